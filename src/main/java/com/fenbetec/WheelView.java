/*
 * Vertical picker wheel that draws adapter texts in rows and keeps one index as the current item.
 * Drags go through doScroll, which moves a pixel offset and picks a new current item each time the
 * offset passes half a row. A fling feeds the same method from a Scroller, which a main-thread
 * Runnable steps through. When motion stops, justify animates the remaining offset back to zero,
 * and finishScrolling then tells the scroll listeners. currentItem and scrollingOffset are the
 * shared state that onDraw reads to place each row.
 */
package com.fenbetec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.fenbetec.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：拖动或快速滑动来转动，停下时对齐到一项；中间一项为当前项
 */
public class WheelView extends View {

    /** 每项高度（dp） */
    private static final int ITEM_HEIGHT_DP = 40;
    /**
     * Length in milliseconds of the slide that brings the offset back to zero.
     */
    private static final int SETTLE_DURATION = 200;
    /**
     * Pause between animation steps in milliseconds, giving roughly sixty steps per second.
     */
    private static final int FRAME_DELAY = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    /**
     * Row height in pixels, converted once from the dp constant; offsets, drawing positions and
     * the measured height are all built from it.
     */
    private final int itemHeight;
    /** 当前项相对中心的偏移（像素），拖动时保持在半项之内 */
    private int scrollingOffset;
    /**
     * Set by the first move of a drag and cleared by finishScrolling, so the started and finished
     * calls come once per drag; an animated setCurrentItem alone never sets it, so it notifies no
     * scroll listener.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a fling; it decides whether the animator reads the Scroller
     * position as distance travelled or as the offset itself.
     */
    private boolean flinging;
    /**
     * Scroller position at the previous fling step, reset to 0 when a fling starts.
     */
    private int lastScrollY;
    /**
     * Touch Y already handed to doScroll, advanced by whole pixels so that fractions carry into
     * the next move.
     */
    private float lastTouchedY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /** 逐帧推进滚动：快速滑动时转动各项，停下后对齐；对齐时只把偏移收回到 0 */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // Advances the Scroller to the present time before its position is read.
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            if (flinging) {
                // A fling starts at 0, so the difference from the previous step is the distance
                // travelled since then, and doScroll turns it into item changes.
                doScroll(y - lastScrollY);
                lastScrollY = y;
            } else {
                // While settling, the Scroller runs from the leftover offset to 0, so its position
                // is the offset itself and the current item does not change.
                scrollingOffset = y;
                invalidate();
            }
            if (!scroller.isFinished()) {
                handler.postDelayed(this, FRAME_DELAY);
            } else if (flinging) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF999999);
        // The center paint starts as a copy of the text paint, then gets a darker color and fake
        // bold.
        centerPaint.set(textPaint);
        centerPaint.setColor(0xFF333333);
        centerPaint.setFakeBoldText(true);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                flinging = true;
                // The fling starts at position 0 with no practical bounds; on a non-cyclic wheel
                // doScroll stops it early at an end.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                startAnimation();
                return true;
            }
        });
        // Long-press detection is off, so a finger held still before swiping can still end in a
        // fling.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Layout is requested because the measured height depends on the row count.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 设置当前项；循环时越界的下标绕回，否则忽略。animated 时当前项立即改变，画面从原位置滑过去
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no adapter or no items there is nothing to select.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Out-of-range indices wrap around: with count 10, -1 gives 9 and 12 gives 2.
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int distance = index - currentItem;
            // On a cyclic wheel the shorter way round is used: with count 10, moving from 1 to 9
            // gives a distance of 8, which is above 5, so it becomes -2 and the wheel moves back
            // two rows.
            if (cyclic && Math.abs(distance) > count / 2) {
                distance -= Integer.signum(distance) * count;
            }
            // The offset absorbs the jump so the new current item is first drawn where it already
            // was, and justify then slides it to the center; here the offset can exceed half a
            // row.
            scrollingOffset += distance * itemHeight;
            changeCurrentItem(index);
            justify();
        } else {
            // A jump without animation drops any leftover offset.
            scrollingOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        // With no adapter the wheel counts as empty, which every entry point checks.
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        // Listeners hear only real changes, in the order they were added, with the old and the new
        // index.
        if (index == old) {
            return;
        }
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * 转动 delta 像素（向下为正）：离中心最近的一项成为当前项；不循环时停在两端
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // With rows of 100 px, current item 5 and offset 0, a 60 px drag down gives offset 60,
        // round(0.6) = 1 and new position 4; the offset then becomes -40, which draws item 4
        // exactly where it already was.
        int items = Math.round((float) scrollingOffset / itemHeight);
        int pos = currentItem - items;
        if (cyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0 || pos >= count) {
            // Past an end on a non-cyclic wheel the position is clamped and the offset ends at 0.
            // Any running fling is stopped, so the animator moves straight to settling.
            pos = pos < 0 ? 0 : count - 1;
            items = currentItem - pos;
            scrollingOffset = items * itemHeight;
            scroller.forceFinished(true);
        }
        scrollingOffset -= items * itemHeight;
        changeCurrentItem(pos);
        invalidate();
    }

    private void startAnimation() {
        // Removing the callback first keeps a single chain of steps when a fling or a settle is
        // restarted.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    /** 对齐：把偏移滑回 0 */
    private void justify() {
        // Clearing the flag first makes the animator treat the next Scroller run as a settle.
        flinging = false;
        if (scrollingOffset == 0) {
            // Nothing is left to slide, so the scroll listeners are told at once.
            finishScrolling();
            return;
        }
        scroller.startScroll(0, scrollingOffset, 0, -scrollingOffset, SETTLE_DURATION);
        startAnimation();
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // With no items, touches are still consumed but do nothing.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchedY = event.getY();
            // A new touch stops any fling or settle where it is, and the leftover offset is
            // settled on release.
            scroller.forceFinished(true);
            handler.removeCallbacks(animator);
            flinging = false;
            if (getParent() != null) {
                // Keeps parent views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // delta is truncated to whole pixels. Adding it rather than assigning the raw Y keeps
            // the remainder: a move from 100.0 to 102.7 scrolls 2 px and keeps 0.7 for the next
            // move.
            int delta = (int) (event.getY() - lastTouchedY);
            if (delta != 0) {
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                lastTouchedY += delta;
                doScroll(delta);
            }
        }
        // If the detector reports a fling on release, the fling animation takes over; otherwise a
        // release or cancel settles on the nearest row.
        if (!gestureDetector.onTouchEvent(event)
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly visibleItems rows plus padding, and the preferred width is two
        // row heights; the parent's constraints apply to both.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(itemHeight * 2, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 画出可见的各项文字，中间一项高亮，并在其上下画分隔线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // shift moves the drawn window by whole rows when the offset exceeds a row, as after an
        // animated jump: an offset of -2 rows with 5 visible items gives shift -2 and draws rows
        // -1 to 5.
        int shift = scrollingOffset / itemHeight;
        // One extra row on each side covers rows that are partly scrolled into view; 5 visible
        // items give half = 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half - shift; i <= half - shift; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            }
            CharSequence text = viewAdapter.getItemText(index);
            // Indices past either end of a non-cyclic wheel get null text from the adapter, and
            // those rows are skipped.
            if (text == null) {
                continue;
            }
            // Row 0 is the current item, highlighted wherever the offset places it.
            Paint paint = i == 0 ? centerPaint : textPaint;
            // Subtracting the mean of ascent and descent puts the vertical middle of the text on
            // the row center, not its baseline.
            float y = centerY + scrollingOffset + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), x, y, paint);
        }
        // The two lines mark the top and bottom of the center row and use the grey text paint.
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, textPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, textPaint);
    }
}
