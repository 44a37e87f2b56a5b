/*
 * Edits a java.sql.Timestamp as text, with a format hint label beneath the inherited controls.
 * isValid applies ordered checks to the trimmed text: required but empty, more than six fractional
 * digits, Timestamp.valueOf parsing, exactly two space-separated parts, and then separate date and
 * time validation by DateTimeValidator. getValue parses the same trimmed text and returns null if
 * parsing throws.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.sql.Timestamp;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TimestampPropertyEditor extends AbstractStringPropertyEditor {
    private static final String PROPERTY_QUALIFIER = "TimestampPropertyEditor."; //$NON-NLS-1$

    public void createControls(Composite parent) {
        super.createControls(parent);

        // empty label fills the first grid column before the format hint
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE).setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                + "format"));//$NON-NLS-1$
    }

    public void createMessageNodeControls(Composite parent) {
        super.createMessageNodeControls(parent);
        
        String labelName = MsgFlowToolingPlugin
                .getString(PROPERTY_QUALIFIER + "format"); //$NON-NLS-1$
        factory.createLabel(parent, labelName);
    }

    public Object getValue() {
        Object value = null;
        try {
            // Timestamp.valueOf expects yyyy-[m]m-[d]d hh:mm:ss[.f...], so empty or malformed text
            // yields null here.
            value = Timestamp.valueOf(text.getText().trim());
        } catch (Exception e) {
            return null;
        }
        return value;
    }

    public String isValid() {
        if (text == null || text.isDisposed())
            return null;

        String value = text.getText().trim();
        if (value.equals("")) { //$NON-NLS-1$
            if (required)
                return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                        + "errorOnRequired"); //$NON-NLS-1$
            return null;
        }

        // at most six fractional second digits
        if ((value.indexOf(".") > 0) //$NON-NLS-1$
                && (value.substring(value.indexOf(".")).length() > 7)) { //$NON-NLS-1$
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFractions"); //$NON-NLS-1$
        }
        try {
            Timestamp.valueOf(value);
        } catch (Exception e) {
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFormat"); //$NON-NLS-1$
        }
        StringTokenizer tokenizer = new StringTokenizer(value, " "); //$NON-NLS-1$
        // Splitting on spaces must give exactly one date token and one time token, which the next
        // steps validate separately.
        if (tokenizer.countTokens() != 2)
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFormat"); //$NON-NLS-1$

        String date = tokenizer.nextToken();
        String time = tokenizer.nextToken();
        // validate the date and time parts separately
        try {
            DateTimeValidator.validateDate(date);
            DateTimeValidator.validateTime(time);
        } catch (Exception e) {
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFormat"); //$NON-NLS-1$
        }

        return null;
    }

    public void setCurrentValue(Object currentValue) {
        if ((currentValue != null)
                && (currentValue instanceof Timestamp)) {
            // Timestamp.toString gives a yyyy-mm-dd hh:mm:ss.f form that Timestamp.valueOf in
            // getValue can parse back.
            currentValue = currentValue.toString();
        }
        this.currentValue = currentValue;
        if ((currentValue != null) && (text != null) && (!text.isDisposed())) {
            text.setText(currentValue.toString());
        }
    }
}
