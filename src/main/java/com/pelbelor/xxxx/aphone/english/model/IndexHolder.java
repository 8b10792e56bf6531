/*
 * Mutable box around one int, so a callee can change the value seen by its caller.
 */
package com.pelbelor.xxxx.aphone.english.model;

public class IndexHolder {
    public int value;

    public IndexHolder(int value) {
        this.value = value;
    }
}
