/*
 * Shows a table of contents for one book type, grade, volume and chapter in a dialog that slides
 * in from the left and takes half the screen width. loadContent queries the entries, sorts them by
 * natural_code and flattens them through buildTree and childrenOf into visibleEntries.
 * ContentTreeAdapter renders those entries as top-level title rows and indented chapter rows. show
 * converts the caller's zero-based code into selectedCode before the dialog is built, and
 * onCreateDialog uses it to pick and scroll to the highlighted row. Tapping a row posts a
 * ContentSelectEvent with the zero-based code and dismisses the dialog.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.config.GradeInfo;
import com.pelbelor.xxxx.aphone.config.GradeLevel;
import com.pelbelor.xxxx.aphone.database.ContentDataManager;
import com.pelbelor.xxxx.aphone.entity.ContentEntity;
import com.pelbelor.xxxx.aphone.event.ContentSelectEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zhl.common.base.BaseDialogFragment;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import zhl.common.utils.NameUtils;

public class ReadContentDFragment extends BaseDialogFragment {
	/**
	 * Built once; later onCreateDialog calls reuse it and skip view setup and loading.
	 */
	private Dialog dialog;
	private int bookType, gradeId, volumeId ,chapterId;
	private ContentTreeAdapter contentAdapter;
	private static final String ARG_GRADE_ID = "argument_1";
	private static final String ARG_VOLUME_ID = "argument_2";
	private static final String ARG_CHAPTER_ID = "argument_3";
	private static final String ARG_BOOK_TYPE = "argument_0";
	/**
	 * Entries in flattened tree order; the adapter's positions index this list.
	 */
	private List<ContentEntity> visibleEntries = new ArrayList<ContentEntity>();
	/**
	 * Working pool for buildTree: childrenOf removes each entry as it is placed, so only entries
	 * not reached from parent id 1 remain afterwards.
	 */
	private List<ContentEntity> allEntries = new ArrayList<ContentEntity>();
	/**
	 * One-based natural code of the current entry, set by show.
	 */
	private int selectedCode = 0;
	@ViewInject(R.id.tlv)
	ListView contentListView;
	@ViewInject(R.id.empty_view)
	TextView emptyView;

	public static ReadContentDFragment newInstance(int book_type, int gradeId, int volumeId,int chapterId) {
		ReadContentDFragment fragment = new ReadContentDFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_BOOK_TYPE, book_type);
		bundle.putInt(ARG_GRADE_ID, gradeId);
		bundle.putInt(ARG_VOLUME_ID, volumeId);
		bundle.putInt(ARG_CHAPTER_ID, chapterId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookType = getArguments().getInt(ARG_BOOK_TYPE);
		gradeId = getArguments().getInt(ARG_GRADE_ID);
		volumeId = getArguments().getInt(ARG_VOLUME_ID);
		chapterId = getArguments().getInt(ARG_CHAPTER_ID);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LogUtil.logDebug("onCreateDialog","onCreateDialog");
		if (dialog == null) {
			dialog = new Dialog(getActivity(), R.style.dim_dialog);
			dialog.setContentView(R.layout.read_menu_content_tree);
			dialog.getWindow().setGravity(Gravity.LEFT);
			dialog.setCanceledOnTouchOutside(true);
			// Full screen height and half the screen width, pinned to the left edge.
			dialog.getWindow().getAttributes().height = NameUtils.getScreenHeight(getActivity());
			dialog.getWindow().getAttributes().width = (int) (NameUtils.getScreenWidth(getActivity()) * 0.5);
			dialog.getWindow().setWindowAnimations(R.style.anim_slide_leftin_leftout); // 添加动画属性
			// Views must be injected before loadContent, which uses emptyView and contentListView.
			ViewUtils.inject(this, dialog.getWindow().getDecorView());
			setupViews();
			loadContent();
		}
		if (visibleEntries != null && visibleEntries.size() > 0) {
			// selectedPosition becomes the index of the last entry whose natural_code is at most
			// selectedCode. For example, codes 1,2,4,5 with selectedCode 3 give 1. If the first code
			// already exceeds selectedCode, it is -1. If no code exceeds it, it is the last index.
			int selectedPosition = -1;
			for (ContentEntity ce : visibleEntries) {
				if (ce.natural_code > selectedCode) {
					break;
				}
				selectedPosition++;
			}
			contentListView.setSelectionFromTop(selectedPosition, 200);
			// The adapter highlights the row whose index equals selectedPosition, so a value of -1
			// highlights no row.
			if (visibleEntries.get(0).natural_code > selectedCode) {
				contentAdapter.selectedPosition=selectedPosition;
			} else {
				contentAdapter.selectedPosition=selectedPosition;
			}
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void setupViews() {

	}

	/**
	 * Adds 1 so the value compares against natural_code, and the click handlers subtract 1 again.
	 * For example, show(activity, 4) highlights natural_code 5, and tapping that row posts 4.
	 */
	public void show(FragmentActivity activity, int selectedCode) {
		this.selectedCode = selectedCode + 1;
		super.showDialog(activity);
	}

	@Override
	public void loadContent() {
		emptyView.setVisibility(View.GONE);
		List<ContentEntity> list = ContentDataManager.getInstance().queryContents(bookType, gradeId, volumeId, chapterId, 8);
		// With no entries, the list is hidden and contentAdapter stays null; visibleEntries is
		// then empty, so onCreateDialog never touches the adapter.
		if (list == null || list.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			contentListView.setVisibility(View.GONE);
		} else {
			allEntries.addAll(list);
			// Sorting first matters because childrenOf keeps list order, so siblings come out in
			// natural_code order.
			Collections.sort(allEntries, new Comparator<ContentEntity>() {
				@Override
				public int compare(ContentEntity lhs, ContentEntity rhs) {
					return lhs.natural_code - rhs.natural_code;
				}
			});
			// The null root is not added itself; children of parent id 1 get level 1, their
			// children level 2, and so on.
			buildTree(null, 0);
			contentAdapter = new ContentTreeAdapter();
			TextView header = (TextView) View.inflate(getActivity(), R.layout.read_menu_header, null);
			header.setText(GradeLevel.fromValue(bookType).getLabel() +  GradeInfo.fromValue(gradeId).getLabel());
			// Passing false makes the header row unselectable.
			contentListView.addHeaderView(header, null, false);
			contentListView.setAdapter(contentAdapter);
		}
	}

	// Flattens the entries depth-first into visibleEntries, starting below parent id 1
	private void buildTree(ContentEntity ce, int lvl) {
		List<ContentEntity> chs;
		// With A (id 10, parent 1), B (id 11, parent 10) and C (id 12, parent 1), visibleEntries
		// becomes A at level 1, B at level 2 and C at level 1.
		if (ce != null) {
			ce.level = lvl;
			visibleEntries.add(ce);
			chs = childrenOf(ce.id);
		} else {
			chs = childrenOf(1);
		}
		if (chs.size() > 0) {
			for (int i = 0; i < chs.size(); i++)
				buildTree(chs.get(i), lvl + 1);
		}

	}

	/**
	 * Moves every entry with this parent_id out of allEntries into the result, in the current
	 * order. The index advances only when nothing was removed, because remove shifts the next
	 * entry into slot i.
	 */
	private List<ContentEntity> childrenOf(int pid) {
		List<ContentEntity> chs = new ArrayList<ContentEntity>();
		for (int i = 0; i < allEntries.size();) {
			ContentEntity ee = allEntries.get(i);
			if (ee.parent_id == pid) {
				chs.add(ee);
				allEntries.remove(i);
			} else {
				i++;
			}
		}
		return chs;
	}

	class ContentTreeAdapter extends BaseAdapter {
		/**
		 * Index into visibleEntries of the highlighted row, set by onCreateDialog.
		 */
		int selectedPosition = 0;

		@Override
		public Object getItem(int position) {
			return getEntity(position);
		}

		public int getCount() {
			return visibleEntries.size();
		}

		public ContentEntity getEntity(int position) {
			return visibleEntries.get(position);
		}

		public long getItemId(int position) {
			return visibleEntries.get(position).id;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ContentTreeViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.read_menu_content_tree_item, null);
				holder = new ContentTreeViewHolder();
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (ContentTreeViewHolder) view.getTag();
			}
			final ContentEntity ce = getEntity(position);
			// Entries directly under parent id 1 use the title layout; deeper entries use the
			// chapter layout.
			if (ce.parent_id == 1) {
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.chapterLayout.setVisibility(View.GONE);
				holder.titleText.setText(ce.content);
				holder.pageTitle.setText(ce.manual_code);
				// The title's page number and dot are hidden when the next row is a child entry,
				// and shown when this is the last row or the next row is another top-level entry.
				if(position!=getCount()-1 && position <getCount()-1&&getEntity(position+1).parent_id!=1){
					holder.pageTitle.setVisibility(View.GONE);
					holder.pointIcon.setVisibility(View.GONE);
				}else{
					holder.pageTitle.setVisibility(View.VISIBLE);
					holder.pointIcon.setVisibility(View.VISIBLE);
				}
			} else {
				holder.titleLayout.setVisibility(View.GONE);
				holder.chapterLayout.setVisibility(View.VISIBLE);
				holder.chapterTitle.setText(ce.content);
				// Indents by 40 pixels per level; for example, level 2 gets a left padding of 80.
				holder.chapterTitle.setPadding(ce.level * 40, holder.chapterTitle.getPaddingTop(), 0, holder.chapterTitle.getPaddingBottom());
				holder.chapterPage.setText(ce.manual_code);
			}
			// Both layouts are recoloured on every bind, because a recycled view may still carry
			// the highlight of another position.
			if (position == selectedPosition) {
				holder.titleText.setTextColor(getResources().getColor(R.color.common_txt_orange));
				holder.chapterTitle.setTextColor(getResources().getColor(R.color.common_txt_orange));
				holder.chapterPointIcon.setBackgroundResource(R.drawable.read_content_point_aph);
				holder.pointIcon.setBackgroundResource(R.drawable.read_content_point_aph);
				holder.chapterPage.setTextColor(getResources().getColor(R.color.common_txt_orange));
				holder.pageTitle.setTextColor(getResources().getColor(R.color.common_txt_orange));
			} else {
				holder.titleText.setTextColor(getResources().getColor(R.color.content_green_bg));
				holder.chapterTitle.setTextColor(getResources().getColor(R.color.common_txt_black));
				holder.chapterPointIcon.setBackgroundResource(R.drawable.read_content_point);
				holder.pointIcon.setBackgroundResource(R.drawable.read_content_point);
				holder.chapterPage.setTextColor(getResources().getColor(R.color.common_txt_black));
				holder.pageTitle.setTextColor(getResources().getColor(R.color.common_txt_black));
			}
			// Both layouts post the same event; dismissAllowingStateLoss lets the dismiss go
			// through even after the activity has saved its state.
			holder.chapterLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					de.greenrobot.event.EventBus.getDefault().post(new ContentSelectEvent(getEntity(position).natural_code - 1));
					dismissAllowingStateLoss();
				}
			});
			holder.titleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					de.greenrobot.event.EventBus.getDefault().post(new ContentSelectEvent(getEntity(position).natural_code - 1));
					dismissAllowingStateLoss();
				}
			});
			return view;
		}

		/**
		 * Fields are filled by ViewUtils.inject from their annotations, and the holder is cached
		 * in the row view's tag for reuse.
		 */
		public class ContentTreeViewHolder {
			@ViewInject(R.id.ll_title)
			private LinearLayout titleLayout;
			@ViewInject(R.id.title)
			private TextView titleText;
			@ViewInject(R.id.iv_title_point)
			ImageView pointIcon;
			@ViewInject(R.id.title_page)
			com.pelbelor.xxxx.aphone.ui.normal.TextView pageTitle;

			@ViewInject(R.id.chapter_ll)
			private LinearLayout chapterLayout;
			@ViewInject(R.id.chapter_title)
			private TextView chapterTitle;
			@ViewInject(R.id.iv_point)
			private ImageView chapterPointIcon;
			@ViewInject(R.id.chapter_page)
			private TextView chapterPage;

		}

	}
}
