// Stand-in for CountryCodePicker: shows the country calling code (India, +91) and joins it with the registered number field.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    private static final String COUNTRY_CODE = "91";
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setText("+" + COUNTRY_CODE);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /** "+91" followed by the digits of the registered field, without a leading trunk 0. */
    public String getFullNumberWithPlus() {
        String digits = carrierNumberEditText == null ? ""
                : carrierNumberEditText.getText().toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return "+" + COUNTRY_CODE + digits;
    }
}
