package com.valrinor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrinor.framework.R;

/**
 * 字母索引条：a vertical strip "↑ A B ... Z #" at the side of a list. Touching or sliding over a
 * letter reports it to the listener (once per letter change) so the list can jump to the first
 * entry under it; the touched letter is drawn in the highlight colour.
 * <p>
 * Layout attributes: fw_indexTextSize (12sp), fw_indexTextColor, fw_indexSelectedColor.
 */
public class QuickIndexBar extends View {

    /**
     * An entry of an indexed list: the letter it is filed under ("A" ... "Z", or "#").
     */
    public interface QuickIndexEntity {
        String getFirstLetter();
    }

    /**
     * Told the letter under the finger ("↑" for the top of the list).
     */
    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {
            "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int textColor;
    private int selectedColor;
    private int touchIndex = -1;
    private OnLetterChangeListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuickIndexBar);
        float textSize = a.getDimension(R.styleable.QuickIndexBar_fw_indexTextSize,
                12 * getResources().getDisplayMetrics().scaledDensity);
        textColor = a.getColor(R.styleable.QuickIndexBar_fw_indexTextColor,
                getResources().getColor(R.color.fw_index_text));
        selectedColor = a.getColor(R.styleable.QuickIndexBar_fw_indexSelectedColor,
                getResources().getColor(R.color.fw_index_selected));
        a.recycle();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for "W" plus padding; tall enough for every letter at 1.4 line height.
        int wantedWidth = (int) Math.ceil(paint.measureText("W")) * 2 + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(LETTERS.length * paint.getTextSize() * 1.4f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            // Each letter is centred in its cell.
            float y = getPaddingTop() + cell * i + cell / 2f + bounds.height() / 2f;
            paint.setColor(i == touchIndex ? selectedColor : textColor);
            paint.setFakeBoldText(i == touchIndex);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                }
                if (getParent() != null) {
                    // The list beside must not take the slide for a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
