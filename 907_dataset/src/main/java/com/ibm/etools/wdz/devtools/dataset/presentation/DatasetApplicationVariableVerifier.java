package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.generation.VariableType;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Rejects edits that would make a name longer than its type allows.
 */
public class DatasetApplicationVariableVerifier implements VerifyListener {

    /**
     * Stays 0 for any type the switch does not handle, so every non-blank result is refused.
     */
    private int max;

    public DatasetApplicationVariableVerifier() {
        this(VariableType.COBOL_VARIABLE);
    }

    /**
     * @param variableType the kind of name being entered
     */
    public DatasetApplicationVariableVerifier(VariableType variableType) {
        switch (variableType) {
            case COBOL_VARIABLE:
                max = 30; // COBOL variables have a maximum length of 30
                break;
            case CICS_FILENAME:
                max = 8; // CICS filenames have a maximum length of 8
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
     */
    public void verifyText(VerifyEvent e) {
        int start = e.start;
        int end = e.end;
        String text = e.text;
        String oldText = ((Text)e.getSource()).getText();
        String newText = "";

        // Build the text as it would look after the edit
        if (start == 0 && end == 0 && oldText.length() > 0) {
            newText = text + oldText;
        } else {
            // Same reconstruction of the edited text as the integer verifier.
            newText = (start > 0 ? oldText.substring(0, start) : "") + text + (end > 0 && end < oldText.length() ? oldText.substring(end, oldText.length()) : "");
        }

        // Surrounding spaces are not counted against the limit.
        newText = newText.trim();
        int newTextLength = newText.length();
        if (newTextLength > max) {
            e.doit = false;
        }

        // Beeps only on a refusal that leaves non-blank text.
        if (newTextLength > 0 && !e.doit) {
            Display display = ((Control)e.getSource()).getDisplay();
            display.beep();
        }
    }
}
