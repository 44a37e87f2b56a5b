package com.ibm.etools.wdz.devtools.dataset.presentation;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Rejects edits that would leave the text outside an integer range.
 */
public class DatasetApplicationIntegerVerifier implements VerifyListener {
    /**
     * Bounds are inclusive; the verifier only reads them, so setMin and setMax apply to the next
     * edit.
     */
    private int min;
    private int max;
    private boolean allowZero;

    public DatasetApplicationIntegerVerifier() {
        this(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * @param allowNegative whether values below zero are accepted
     */
    public DatasetApplicationIntegerVerifier(boolean allowNegative) {
        this(allowNegative ? Integer.MIN_VALUE : 0, Integer.MAX_VALUE);
    }

    /**
     * @param min smallest accepted value
     * @param max largest accepted value
     */
    public DatasetApplicationIntegerVerifier(int min, int max) {
        this.min = min;
        this.max = max;
        // Zero is allowed whenever the range spans it, e.g. min -5, max 10 gives true, min 1 gives
        // false.
        allowZero = (min <= 0 && max >= 0);
    }

    /**
     * @param allowNegative whether values below zero are accepted
     * @param allowZero whether zero is accepted
     */
    public DatasetApplicationIntegerVerifier(boolean allowNegative, boolean allowZero) {
        this(allowNegative);
        // Runs after this(allowNegative), so it replaces the value that constructor derived from
        // the range.
        this.allowZero = allowZero;
    }

    /*
     * @see VerifyListener*/
    public void verifyText(VerifyEvent e) {
        int start = e.start;
        int end = e.end;
        String text = e.text;
        Display display = ((Control)e.getSource()).getDisplay();
        String oldText = ((Text)e.getSource()).getText();
        String newText = "";

        // Build the text as it would look after the edit
        if (start == 0 && end == 0 && oldText.length() > 0) {
            newText = text + oldText;
        } else {
            // With start 2 and end 3 on "1234" and text "9" this builds "12" + "9" + "4" = "1294".
            newText = (start > 0 ? oldText.substring(0, start) : "") + text + (end > 0 && end < oldText.length() ? oldText.substring(end, oldText.length()) : "");
        }

        // A lone "-" is the start of a negative number, so check it as -1
        if (newText.equals("-")) {
            // Treated as -1 so that typing the sign is accepted only when negatives are within the
            // range.
            newText = "-1";
        }

        try {
            int i = Integer.parseInt(newText);
            if (i < min || i > max || (!allowZero && i == 0)) {
                // Out-of-range values share the handling of text that does not parse.
                throw new NumberFormatException();
            }
        } catch (NumberFormatException nfe) {
            // Deletions are always allowed
            if (text.length() != 0) {
                // Only edits that insert text are refused; an edit with empty text passes even
                // when the result is invalid or empty.
                e.doit = false;
                display.beep();
                return;
            }
        }

        e.doit = true;
    }

    /**
     * @param i smallest accepted value
     */
    public void setMin(int i) {
        min = i;

    }

    /**
     * @param i largest accepted value
     */
    public void setMax(int i) {
        max = i;

    }

}
