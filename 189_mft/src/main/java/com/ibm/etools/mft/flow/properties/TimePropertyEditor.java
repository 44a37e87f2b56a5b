/*
 * Edits a time value as text and adds a format hint label below the inherited controls. isValid
 * checks the trimmed text in stages: required but empty, more than six fractional digits, parsing
 * by MFTEsqlTime, then DateTimeValidator.validateTime, and it returns the first failing message.
 * getValue parses the same trimmed text and returns null when parsing throws. setCurrentValue
 * turns an incoming MFTEsqlTime into the part of its text after the first space before showing it.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TimePropertyEditor extends AbstractStringPropertyEditor {
    private static final String PROPERTY_QUALIFIER = "TimePropertyEditor."; //$NON-NLS-1$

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
            // Any exception, including one raised for empty text, makes the value null rather than
            // propagating.
            value = MFTEsqlTime.valueOf(text.getText().trim());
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
            MFTEsqlTime.valueOf(value);
        } catch (Exception e) {
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFormat"); //$NON-NLS-1$
        }

        try {
            // Runs only after MFTEsqlTime has parsed the text, as a second check of the time
            // fields.
            DateTimeValidator.validateTime(value);
        } catch (Exception e) {
            return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER
                    + "errorOnFormat"); //$NON-NLS-1$
        }
        return null;
    }

    public void setCurrentValue(Object currentValue) {
        if ((currentValue != null)
                && (currentValue instanceof MFTEsqlTime)) {
            // keep only the time part after the first space
            String timeValue = currentValue.toString();
            // A space at position zero is not treated as a separator, so the string is then kept
            // whole.
            if (timeValue.indexOf(" ") > 0) { //$NON-NLS-1$
                timeValue = timeValue.substring(timeValue.indexOf(" ") + 1); //$NON-NLS-1$
            }
            currentValue = timeValue;
        }
        this.currentValue = currentValue;
        if ((currentValue != null) && (text != null) && (!text.isDisposed())) {
            text.setText(currentValue.toString());
        }
    }
}
