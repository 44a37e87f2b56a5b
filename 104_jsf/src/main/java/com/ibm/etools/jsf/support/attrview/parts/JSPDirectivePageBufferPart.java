/*
 * Adapts an integer property part for a page buffer size: the widget holds the bare number, while
 * values going out carry a "kb" suffix. setValue strips the suffix on the way in and getValue adds
 * it back on the way out. The word "none" passes through both untouched, and update hides the
 * units label whenever the stored value is "none".
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.data.IIntegerData;
import com.ibm.etools.jsf.support.attrview.data.IntegerData;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPDirectivePageBufferPart extends IntegerPart {
    private static final String KB = "kb"; //$NON-NLS-1$

    public JSPDirectivePageBufferPart(Composite owner, String title) {
        super(owner, title);

    }

    public JSPDirectivePageBufferPart(Composite owner, String title, String units) {
        super(owner, title, units);
    }

    private static String addSuffix(String value) {
        // Appends the suffix only when the value is not null, not "none", and holds no "kb" in any
        // case; "8" becomes "8kb", while "8KB" is returned as is.
        if ((!(value == null || value.equalsIgnoreCase("none") || value.toLowerCase().indexOf(KB) != -1))) { //$NON-NLS-1$
            value = value + KB;
        }
        return value;
    }

    public int getInteger() {
        // Parses the unsuffixed widget value rather than getValue, so the suffix never reaches the
        // parser.
        return IntegerData.parseInteger(super.getValue());
    }

    public String getValue() {
        return addSuffix(super.getValue());
    }

    public boolean isNone() {
        return isNone(super.getValue());
    }

    private static boolean isNone(String value) {
        return StringUtil.compareIgnoreCase(value, "none"); //$NON-NLS-1$
    }

    private static String removeSuffix(String value) {
        String result = value;
        // process
        if (!(result == null || isNone(result))) {
            // Cuts at the first case-insensitive match, so "16kb" yields "16" and "16 KB" yields
            // "16 " with its trailing space kept.
            int k = result.toLowerCase().indexOf(KB);
            if (k != -1) {
                result = result.substring(0, k);
            }
        }
        // result
        return result;
    }

    public void setValue(String value) {
        super.setValue(removeSuffix(value));
    }

    public void update(IIntegerData data) {
        super.update(data);
        // hide the unit label when the buffer is "none"
        if (getSuffixControl() != null) {
            ((Control) getSuffixControl()).setVisible(!isNone());
        }
    }
}
