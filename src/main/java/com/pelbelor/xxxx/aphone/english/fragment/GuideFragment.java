/*
 * Shows one guide image, given as a drawable resource id in the arguments, together with a skip
 * text view whose clicks are handled by this fragment's onClick. onCreate reads the id, and
 * onCreateView inflates the layout, injects the annotated views and then wires the listener and
 * the image. The order matters, because both later steps use the injected fields.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.util.LogUtil;

import zhl.common.base.BaseFragment;

public class GuideFragment extends BaseFragment {
    @ViewInject(R.id.iv_guide)
    private ImageView guideImage;
    @ViewInject(R.id.tv_skip)
    private TextView skipView;

    private int resId;
    private boolean animating = false;
    private boolean finished = false;


    /**
     * Only resId is written to the arguments; the animating and finished parameters are not
     * stored, so both fields keep their false defaults.
     */
    public static GuideFragment newInstance(int resId, boolean animating, boolean finished) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading resId here, before onCreateView calls initImage, means the image id is set when
        // it is used; if the key is absent, getInt returns 0.
        resId = getArguments().getInt("resId");
        LogUtil.logDebugDefault("GuideFragment" + getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment, container, false);
        // Injection must come before initListeners and initImage, because both use the injected
        // views.
        ViewUtils.inject(this, view);
        initListeners();
        initImage();
        return view;
    }

    @Override
    public void initListeners() {
        // Skip clicks go to onClick below, whose switch handles no view ids.
        skipView.setOnClickListener(this);
    }

    @Override
    public void initImage() {
        guideImage.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
