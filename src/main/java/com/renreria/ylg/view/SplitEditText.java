package com.renreria.ylg.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A card number field that shows what is typed in groups of four, e.g. "6222 0212 3456 7890".
 * The spaces are part of the text; readers strip them.
 */
public class SplitEditText extends EditText {

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder split = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        split.append(' ');
                    }
                    split.append(digits.charAt(i));
                }
                if (!split.toString().equals(s.toString())) {
                    // Editing s calls this again, and the second pass finds it already split.
                    s.replace(0, s.length(), split);
                }
            }
        });
    }
}
