/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.pelbelor.xxxx.aphone.english.model;

public class MarkerHolder {
}
