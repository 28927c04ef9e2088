package com.renreria.ylg.util.jstojava;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renreria.ylg.R;

/**
 * Desc:  使用CountDownTimer倒计时
 * <p>
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
    }

    /**
     * Runs once per countDownInterval. Integer division shows whole seconds, e.g. 59999 ms shows
     * "59s后重新发送".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "s后重新发送");
        mTextView.setBackgroundResource(R.drawable.btn_send_code_white);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.textGrey));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.textGrey));
        // The span covers only the first two characters. The text always has at least two, since
        // even "0s" does, so setSpan stays in range.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    /**
     * Makes the view clickable again with the base colour so the user can request another code.
     */
    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.btn_send_code);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.baseColor));
    }
}
