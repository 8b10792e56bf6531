/*
 * Drives one LottieAnimationView. Each load method hands the view a composition, from a file, a
 * JSON string, a raw resource or an asset, and starts playback; play, cancel and pause pass
 * straight through. The constructor registers the helper as the view's animator listener, so the
 * view's start, end, cancel and repeat callbacks update animState. getAnimState reads that state,
 * which stays STATE_IDE until the first callback, and start, end and cancel also show a short
 * toast.
 */
package com.pelbelor.xxxx.aphone.util;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.JsonReader;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.StringReader;

/**
 * 动画加载类
 */

public class LottieAnimHelper implements Animator.AnimatorListener {

    private Context context;
    /**
     * 动画状态
     */
    public enum AnimState {
        START, END, CANCLE, REPEAT, STATE_IDE;
    }

    /*********************************************************变量*******************************************************************************/
    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_3 = 3;
    private static final int FLAG_4 = 4;
    private AnimState animState = AnimState.STATE_IDE;
    private LottieAnimationView animationView;
    /*******************************************************方法**********************************************************************************/

    public LottieAnimHelper(Context context, LottieAnimationView lottieAnimationView) {
        // The listener is added at construction, so callbacks are recorded from the first
        // animation this view plays.
        this.context = context;
        this.animationView = lottieAnimationView;
        lottieAnimationView.addAnimatorListener(this);
    }

    /**
     * 通过本地json文件
     */
    public void loadFromFile(String lottieFilePath){
        // A missing file and a FileNotFoundException on opening end the same way: fis stays null,
        // a toast says the resource is missing, and nothing plays.
        File f = new File(lottieFilePath);
        FileInputStream fis = null;
        if (f.exists()) {
            try {
                fis = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (fis == null) {
            Toast.makeText(context,"动画资源不存在",Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Playback starts only when the factory hands the loaded composition to the listener,
            // not when this method returns.
            LottieComposition.Factory.fromInputStream(fis, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    animationView.setComposition(composition);
                    animationView.playAnimation();
                }
            });
        }

    }


    /**
     * 设置动画数据
     */
    public void  loadFromJson(String sourceJson) {
        // The string is parsed through android.util.JsonReader; a null sourceJson throws
        // NullPointerException at toString before any parsing.
        LottieComposition.Factory.fromJsonReader(new JsonReader(new StringReader(sourceJson.toString())), new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                animationView.setComposition(composition);
                animationView.playAnimation();
            }
        });
    }

    /**
     * 设置动画资源
     *
     * @param resId
     */
    public void setAnimationRes(int resId) {
        // Setting the animation by resource id and starting it happen together; setAnimationAsset
        // does the same by asset name.
        animationView.setAnimation(resId);
        animationView.playAnimation();
    }

    /**
     * 设置动画资源
     *
     * @param assetName
     */
    public void setAnimationAsset(String assetName) {
        animationView.setAnimation(assetName);
        animationView.playAnimation();
    }
    /**
     * 开始动画
     */
    public void playAnimation() {
        animationView.playAnimation();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        animationView.cancelAnimation();
    }

    public void pauseAnimation() {
        animationView.pauseAnimation();
    }

    /***************************************************************************************************************************************
     * ********************************动画监听******************************************
     ****************************************************************************************************************************************/
    @Override
    public void onAnimationStart(Animator animation) {
        // Each callback overwrites animState, so getAnimState reports only the latest event, such
        // as REPEAT during a looping animation.
        Toast.makeText(context,"开始",Toast.LENGTH_SHORT).show();
        this.animState = AnimState.START;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Toast.makeText(context,"结束",Toast.LENGTH_SHORT).show();
        this.animState = AnimState.END;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Toast.makeText(context,"取消",Toast.LENGTH_SHORT).show();
        this.animState = AnimState.CANCLE;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        this.animState = AnimState.REPEAT;
    }

    /**
     * Returns the state from the latest listener callback, or STATE_IDE if none has fired yet.
     */
    public AnimState getAnimState() {
        return animState;
    }
}
