/*
 * Shows the English home tab: a header with the user's name and round avatar, and a tabbed pager
 * whose tabs come from the server. initViews prepares the avatar and sends request type 605.
 * onResponse turns each returned item into a title and a GraderVolumeFragment, then setupViewPager
 * builds the adapter and applies pendingTabIndex. Failures and empty lists are shown in the
 * loading view, whose retry sends the request again. onResume refreshes the header each time the
 * fragment returns.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelbelor.lib.core.ApplicationInitializer;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.config.SessionHelper;
import com.pelbelor.xxxx.aphone.common.fragment.BaseVpFragment;
import com.pelbelor.xxxx.aphone.english.adapter.EnglishPagerAdapter;
import com.pelbelor.xxxx.aphone.english.entity.BookGradeVolumeImageConfig;
import com.pelbelor.xxxx.aphone.entity.WebEntity;
import com.pelbelor.xxxx.aphone.personal.activity.MeSettingActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeUserInfoActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseFragment;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import zhl.common.utils.JsonHp;

/**
 * Description:     业务包对  英语
 */
public class EnglishFragment extends BaseVpFragment implements ViewPager.OnPageChangeListener, RequestListener{

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_loading)
    RequestLoadingView rlLoadingView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    SimpleDraweeView img_head;
    /**
     * This is the avatar URL shown last. It is compared with the current one, so the placeholder
     * is cleared only when the URL changes.
     */
    private String lastAvatarUrl;

    private WebEntity webEntity = new WebEntity();

    /**
     * Only onHiddenChanged sets this field: true when shown, false when hidden.
     */
    private boolean visibleToUser=true;

    /**
     * Parallel lists: entry i of tabTitles labels entry i of tabFragments. Both are rebuilt on
     * each 605 response.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> tabFragments = new ArrayList<>();
    private List<BaseFragment> fragmentList;
    /**
     * Stays null until the first non-empty 605 response, and isPagerReady checks exactly that.
     */
    private EnglishPagerAdapter pagerAdapter;
    /** 页面就绪前要求选中的标签，setupViewPager 时由 selectTab 应用 */
    public int pendingTabIndex;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_english;
    }

    @Override
    public void bindViews() {
        // ButterKnife.bind creates EnglishFragment_ViewBinding, which fills the @BindView fields.
        // The returned Unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the hint only to the page on screen. The null checks cover calls that arrive
        // before the views are bound or before the tabs have loaded.
        if (pagerAdapter != null && viewPager != null) {
            pagerAdapter.getItem(viewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            this.visibleToUser = true;
        } else {
            this.visibleToUser = false;
        }
    }

    @Override
    public void initViews() {
        applyCircleHierarchy(img_head);

        rlLoadingView.setOnRetryListener(new RequestLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                requestGradeVolumes();
            }
        });

        requestGradeVolumes();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Bolds the selected tab's title and sets the rest to normal. It relies on the tab
        // layout's first child being the LinearLayout that holds one view per tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            boolean selected = i == position;
            TextView textView = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (textView != null) {
                textView.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only request type 605 is handled. A response that reports failure shows the server's message
     * in the loading view, which offers retry.
     */
    @Override
    public void onResponse(Request request, Response response) {
        hideLoadingDialog();
        if (response.isSuccess()) {
            switch (request.getRequestType()) {
                case 605:
                    List<BookGradeVolumeImageConfig> list = (List<BookGradeVolumeImageConfig>) response.getData();
                    // Clearing first keeps a retry or a repeated response from adding each tab a
                    // second time.
                    tabTitles.clear();
                    tabFragments.clear();
                    if (list != null) for (BookGradeVolumeImageConfig item : list) {
                        GraderVolumeFragment fragment = GraderVolumeFragment.newInstance(item);
                        tabTitles.add(item.exercise_type_name);
                        tabFragments.add(fragment);
                    }
                    // A null or empty list leaves any existing pager as it is and shows a message
                    // in its place.
                    if (list == null || list.isEmpty())
                        rlLoadingView.showMessage("暂无资源");
                    else {
                        rlLoadingView.hide();
                        setupViewPager();
                    }

                    break;
            }
        } else {
            rlLoadingView.showMessage(response.getMessage());
        }
    }

    private void applyCircleHierarchy(SimpleDraweeView draweeView) {
        draweeView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(RoundingParams.asCircle().setBorder(Color.WHITE,2.0F))
                .build());
    }

    private void refreshUserInfo() {
        SessionHelper.check();
        UserEntity userInfo = OwnApplicationLike.getUserInfo();
        // real_name is trimmed, so it must not be null here.
        tv_name.setText(userInfo.real_name.trim());
        // An empty avatar URL leaves both the image and lastAvatarUrl untouched.
        if (!AppUtils.isEmpty(userInfo.avatar_url)) {
            // The first load has no lastAvatarUrl, so the placeholder stays. A later change, for
            // example from URL A to URL B, removes the placeholder before B loads.
            if (!AppUtils.isEmpty(lastAvatarUrl) && !AppUtils.isEmpty(userInfo.avatar_url) && !EnglishFragment.this.lastAvatarUrl.equals(userInfo.avatar_url)) {
                GenericDraweeHierarchy hierarchy = img_head.getHierarchy();
                hierarchy.setPlaceholderImage(null);
                img_head.setHierarchy(hierarchy);
            }
            img_head.setImageURI(ApplicationInitializer.toImageUri(userInfo.avatar_url));
            lastAvatarUrl = userInfo.avatar_url;
        }

    }

    /**
     * 获取首页的tab资源信息
     */
    private void loadHomeWebTab() {
        // Cached JSON from preferences fills webEntity at once, and request type 256 is then sent
        // in any case.
        String cacheJson = PreferenceUtil.getString(context, "home_page_web_tab");
        if (!TextUtils.isEmpty(cacheJson)) {
            webEntity = JsonHp.getGson().fromJson(cacheJson, WebEntity.class);
        }
        executeRequest(RequestBuilder.build(256, "home_page_web_tab", "home_page_web_tab"), this);
    }

    @Override
    public void onFailure(Request request, String error) {
            // A network failure shows its error text in the loading view, which offers retry just
            // as an unsuccessful response does.
            hideLoadingDialog();
            rlLoadingView.showMessage(error);
    }

    /**
     * 初始化主线页面的控件
     */
    private void setupViewPager() {
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        pagerAdapter = new EnglishPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter is set, because it takes its tab count and
        // titles from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        // A tab requested before the tabs existed is applied now that the tab count is known.
        selectTab(pendingTabIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both the avatar and the settings button send clicks here, and the view id decides which
     * screen opens.
     */
    @OnClick({R.id.img_head, R.id.btn_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                MeUserInfoActivity.start(getContext());
                break;
            case R.id.btn_setting:
                MeSettingActivity.start(getContext());
                break;

        }
    }

    /** 标签页已建好（605 已返回） */
    public boolean isPagerReady() {
        return pagerAdapter != null;
    }

    public void selectTab(int tabIndex) {
        // Out-of-range indexes, including any index while there are no tabs, fall back to the
        // first tab. For example, index 5 with 3 tabs selects tab 0.
        if (tabIndex < 0 || tabIndex >= tabLayout.getTabCount()) {
            tabIndex = 0;
        }
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(tabIndex, false);
        // The pending index is reset, so a later setupViewPager starts on the first tab unless a
        // new index is requested.
        pendingTabIndex = 0;
    }

    private void requestGradeVolumes() {
        // The response comes back to onResponse under request type 605.
        executeLoadingRequest(RequestBuilder.build(605), this);
    }

}
