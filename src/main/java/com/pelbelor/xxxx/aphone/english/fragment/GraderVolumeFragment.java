/*
 * Shows the grade volumes from a serialized config as a vertical list of rows, each holding one or
 * two cover images, and opens the reading activity for a tapped cover. newInstance puts the config
 * into the arguments. loadData reads it back, copies its grade_list into volumes, stamps each
 * volume with its index, pairs the volumes into shows and then builds the adapter. Each cover view
 * carries its volume's index as a tag, and the click listener uses that tag to look the volume up
 * in volumes. setupAdapter attaches to rv_choiceness, so initViews must have bound the views
 * before loadData runs.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.lib.core.ApplicationInitializer;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseVpFragment;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.english.entity.BookGradeVolumeForShow;
import com.pelbelor.xxxx.aphone.english.entity.BookGradeVolumeImageConfig;

import java.util.ArrayList;
import java.util.List;

public class GraderVolumeFragment extends BaseVpFragment {

    @BindView(R.id.rv_choiceness)
    RecyclerView rv_choiceness;


    private BaseQuickAdapter adapter;

    /**
     * Source volumes in config order; positions in this list are the tags that convert sets on the
     * cover views.
     */
    private List<BookGradeVolumeImageConfig.BookGradeVolume> volumes = new ArrayList<>();

    /**
     * Rows for the adapter, each pairing one or two entries of volumes.
     */
    private List<BookGradeVolumeForShow> shows = new ArrayList<>();

    private BookGradeVolumeImageConfig volumeConfig;


    /**
     * Stores the config under the "data" key that loadData reads back; putSerializable requires
     * the config type to be Serializable.
     */
    public static GraderVolumeFragment newInstance(BookGradeVolumeImageConfig volumeConfig) {
        GraderVolumeFragment fragment = new GraderVolumeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", volumeConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grader_volume;
    }


    @Override
    public void initViews() {
        // The binder is kept in the inherited unbinder field so the binding can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        rv_choiceness.setLayoutManager(new LinearLayoutManager(getContext()));

    }


    @Override
    public void loadData() {
        volumeConfig = (BookGradeVolumeImageConfig) getArguments().getSerializable("data");
        // When the config or its grade_list is null or empty, volumes is left as it was, which on
        // a first load means an empty list and no rows.
        if (volumeConfig != null && volumeConfig.grade_list != null && !volumeConfig.grade_list.isEmpty()) {
            volumes.clear();
            volumes.addAll(volumeConfig.grade_list);
        }
        // Pair the volumes two per row; an odd last volume gets a row of its own
        shows.clear();
        BookGradeVolumeForShow bookGradeVolumeForShow = null;
        // With three volumes, i=1 starts row A with volume 0 and i=2 fills A with volume 1 and
        // adds it. Then i=3 starts row B with volume 2 and, being the last, adds it at once, which
        // gives two rows.
        for (int i = 1; i <= volumes.size(); i++) {
            int currentPos = i - 1;
            BookGradeVolumeImageConfig.BookGradeVolume item = volumes.get(currentPos);
            // The index is stored on the volume so that convert can tag each cover view with it.
            item.positionIndex = currentPos;
            if ((i & 1) == 1) {
                bookGradeVolumeForShow = new BookGradeVolumeForShow();
                bookGradeVolumeForShow.bookGradeVolume1 = item;
                if (i == volumes.size()) {
                    this.shows.add(bookGradeVolumeForShow);
                }
            } else {
                // An even i always follows an odd i that created the row, so the row is never null
                // at this point.
                if (bookGradeVolumeForShow != null) {
                    bookGradeVolumeForShow.bookGradeVolume2 = item;
                    this.shows.add(bookGradeVolumeForShow);
                }
            }
        }
        setupAdapter();
    }

    private void setupAdapter() {
        // A new adapter is created on each call and bound to the RecyclerView in place of any
        // earlier one.
        adapter = new AnshaoVolumeAdapter(shows);
        adapter.bindToRecyclerView(rv_choiceness);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.sdv_img1:
                        // The tag is the positionIndex set in convert, so it indexes volumes
                        // directly, not the row position i passed to this callback.
                        int tag = (int) view.getTag();
                        BookGradeVolumeImageConfig.BookGradeVolume bookGradeVolume = volumes.get(tag);
                        ReadBookCampaignActivity.start(getContext(), bookGradeVolume.grade_id, bookGradeVolume.volume, bookGradeVolume.book_type);
                        break;
                    case R.id.sdv_img2:
                        tag = (int) view.getTag();
                        bookGradeVolume = volumes.get(tag);
                        ReadBookCampaignActivity.start(getContext(), bookGradeVolume.grade_id, bookGradeVolume.volume, bookGradeVolume.book_type);

                        break;
                }
            }
        });
    }

    /**
     * Binds a row the same way as AnshaoVolumeAdapter, but uses the item_grade_volume layout.
     */
    private class VolumeAdapter extends BaseQuickAdapter<BookGradeVolumeForShow, BaseViewHolder> {

        public VolumeAdapter(@Nullable List<BookGradeVolumeForShow> data) {
            super(R.layout.item_grade_volume, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookGradeVolumeForShow item) {
            SimpleDraweeView img1 = helper.getView(R.id.sdv_img1);
            SimpleDraweeView img2 = helper.getView(R.id.sdv_img2);
            // Registering both covers as child click targets routes their taps to the listener set
            // in setupAdapter.
            helper.addOnClickListener(R.id.sdv_img1);
            helper.addOnClickListener(R.id.sdv_img2);
            img1.setImageURI(ApplicationInitializer.toImageUri(item.bookGradeVolume1.big_image_url));
            img1.setTag(item.bookGradeVolume1.positionIndex);
            String volumeName = getVolumeName(item.bookGradeVolume1.grade_id, item.bookGradeVolume1.volume);
            // A status of 1 shows the plain name; any other status appends the in-preparation
            // suffix.
            helper.setText(R.id.tv_name1, item.bookGradeVolume1.status == 1 ? volumeName : volumeName + "(资源准备中)");
            if (item.bookGradeVolume2 != null) {
                volumeName = getVolumeName(item.bookGradeVolume2.grade_id, item.bookGradeVolume2.volume);
                helper.setText(R.id.tv_name2, item.bookGradeVolume2.status == 1 ? volumeName : volumeName + "(资源准备中)");
                img2.setVisibility(View.VISIBLE);
                img2.setImageURI(ApplicationInitializer.toImageUri(item.bookGradeVolume2.big_image_url));
                img2.setTag(item.bookGradeVolume2.positionIndex);
            } else {
                // The second cover is made invisible rather than gone, so its space in the row
                // stays reserved for a row with only one volume.
                img2.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class AnshaoVolumeAdapter extends BaseQuickAdapter<BookGradeVolumeForShow, BaseViewHolder> {

        public AnshaoVolumeAdapter(@Nullable List<BookGradeVolumeForShow> data) {
            super(R.layout.item_grade_volume_anshao, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookGradeVolumeForShow item) {
            SimpleDraweeView img1 = helper.getView(R.id.sdv_img1);
            SimpleDraweeView img2 = helper.getView(R.id.sdv_img2);
            // Registering both covers as child click targets routes their taps to the listener set
            // in setupAdapter.
            helper.addOnClickListener(R.id.sdv_img1);
            helper.addOnClickListener(R.id.sdv_img2);
            img1.setImageURI(ApplicationInitializer.toImageUri(item.bookGradeVolume1.big_image_url));
            img1.setTag(item.bookGradeVolume1.positionIndex);
            String volumeName = getVolumeName(item.bookGradeVolume1.grade_id, item.bookGradeVolume1.volume);
            // A status of 1 shows the plain name; any other status appends the in-preparation
            // suffix.
            helper.setText(R.id.tv_name1, item.bookGradeVolume1.status == 1 ? volumeName : volumeName + "(资源准备中)");
            if (item.bookGradeVolume2 != null) {
                volumeName = getVolumeName(item.bookGradeVolume2.grade_id, item.bookGradeVolume2.volume);
                helper.setText(R.id.tv_name2, item.bookGradeVolume2.status == 1 ? volumeName : volumeName + "(资源准备中)");
                img2.setVisibility(View.VISIBLE);
                img2.setImageURI(ApplicationInitializer.toImageUri(item.bookGradeVolume2.big_image_url));
                img2.setTag(item.bookGradeVolume2.positionIndex);
            } else {
                // Invisible rather than gone keeps the second cover's space in the row when the
                // row has only one volume.
                img2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Joins a grade word for gradeId 1 to 6 with a volume word for volume 1 or 2, and leaves
     * either part empty for any other value. For example, gradeId 3 with volume 2 gives "三年级下册",
     * and gradeId 7 with volume 1 gives just "上册".
     */
    public String getVolumeName(int gradeId, int volume) {
        String grade_str = "";
        String volume_str = "";
        switch (gradeId) {
            case 1:
                grade_str = "一年级";
                break;
            case 2:
                grade_str = "二年级";
                break;
            case 3:
                grade_str = "三年级";
                break;
            case 4:
                grade_str = "四年级";
                break;
            case 5:
                grade_str = "五年级";
                break;
            case 6:
                grade_str = "六年级";
                break;
        }
        if (volume == 1) {
            volume_str = "上册";
        } else if (volume == 2) {
            volume_str = "下册";
        }
        return grade_str + volume_str;
    }


}
