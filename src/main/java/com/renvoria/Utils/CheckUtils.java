/*
 * Validates form input from text fields and spinners, reporting each problem through the
 * ErrorAction supplied at construction. The text-field and spinner overloads read the field's text
 * or selected item and pass it to the four-argument checkString, which flags empty values and
 * regex mismatches. Reporting never stops a check: the value read is returned even after an error,
 * so callers learn of failures only through their ErrorAction.
 */
package com.renvoria.Utils;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

    protected ErrorAction errorAction;

    public CheckUtils(ErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    public String checkString(TextView tv, String errorMsg, String regex) {
        CharSequence text = tv.getText();

        return checkString(tv, text.toString(), errorMsg, regex);
    }

    public String checkString(TextView tv, String errorMsg) {
        return checkString(tv, errorMsg, null);
    }

    public String checkString(Spinner sp, String errorMsg) {
        return checkString(sp, errorMsg, null);
    }

    public String checkString(Spinner sp, String errorMsg, String regex) {

        Object item = sp.getSelectedItem();
        String val = null;
        if (item == null) {
            errorAction.error(sp, errorMsg);
        } else {
            val = item.toString();
        }

        return checkString(sp, val, errorMsg, regex);
    }

    /**
     * Returns null when the text does not parse, for example empty text, after reporting the
     * error; "3.5" gives 3.5.
     */
    public Float checkFloat(TextView tv, String errorMsg) {
        Float rs = null;

        String s = tv.getText().toString();
        try {
            rs = Float.parseFloat(s);
        } catch (Exception e) {
            errorAction.error(tv, errorMsg);
        }
        return rs;
    }

    public String checkString(View view, String val, String errorMsg, String regex) {
        if (val == null || "".equals(val)) {
            errorAction.error(view, errorMsg);
        }

        // matches() needs the whole value to fit, so regex "\\d+" rejects "12a" even though it
        // starts with digits.
        if (regex != null && val != null) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(val);
            boolean rs = matcher.matches();
            if (rs) {
            } else {
                errorAction.error(view, errorMsg);
            }
        }
        return val;
    }

    public interface ErrorAction {
        void error(View v, String errorMSg);
    }
}
