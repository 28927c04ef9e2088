/*
 * Routes two inputs into search(): an editor action from the soft keyboard and a released enter or
 * search key. search() hides the keyboard, then calls the listener if one is set. onDraw decides
 * on every frame whether to shift the whole text layout right by half the free width. The centred
 * look therefore needs no layout change, and it ends as soon as focus or text appears.
 */
package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A search field. While it is empty and not focused, its drawableLeft (the search icon) and hint
 * are drawn centred; once it has focus or text they move to the start as usual. The keyboard's
 * search (or enter) key hides the keyboard and calls the OnSearchClickListener.
 */
public class IconCenterEditText extends EditText {

    private OnSearchClickListener onSearchClickListener;

    public IconCenterEditText(Context context) {
        this(context, null);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // All of these actions, including an unspecified one, count as a search and bypass the
        // default handling.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_DONE
                || actionCode == EditorInfo.IME_ACTION_GO || actionCode == EditorInfo.IME_ACTION_UNSPECIFIED) {
            search();
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
            search();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (!isFocused() && length() == 0 && left != null) {
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            float bodyWidth = left.getBounds().width() + getCompoundDrawablePadding() + textWidth;
            // This is the free width inside the padding. For example, a 300 px view with 10 px
            // padding on each side, a 20 px icon, 8 px drawable padding and a 60 px hint leaves
            // 192 px, so everything moves 96 px right.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // save/restore keeps the shift from applying to anything drawn on this canvas after
            // the view's text.
            canvas.save();
            // Never shifts left, so when the icon and hint are wider than the area they stay at
            // the start.
            canvas.translate(Math.max(0, space / 2f), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
