// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.properties.utils, not
// available): listens to a section's widgets and reports user changes. A text counts as changed when it
// loses focus (or, where asked, on Enter) and its change is valid; a button, combo or list when it is
// selected. Changes made while a non-user change is in progress are not reported.
package com.ibm.ccl.mapping.ui.properties.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public abstract class ChangeHelper implements Listener {
    private int nonUserChange;

    /** A selection widget was changed by the user. */
    public abstract void selectionChanged(Control control);

    /** A text widget was changed by the user. */
    public abstract void textChanged(Control control);

    /** @return whether the change the event reports may be applied */
    public abstract boolean validateChange(Event event);

    public void startNonUserChange() {
        nonUserChange++;
    }

    public void finishNonUserChange() {
        if (nonUserChange > 0)
            nonUserChange--;
    }

    public boolean isNonUserChange() {
        return nonUserChange > 0;
    }

    public void handleEvent(Event event) {
        if (isNonUserChange() || !(event.widget instanceof Control))
            return;
        Control control = (Control) event.widget;
        switch (event.type) {
        case SWT.Modify:
            validateChange(event);
            break;
        case SWT.FocusOut:
            if (validateChange(event))
                textChanged(control);
            break;
        case SWT.DefaultSelection:
            if (control instanceof Text) {
                if (validateChange(event))
                    textChanged(control);
            } else
                selectionChanged(control);
            break;
        case SWT.Selection:
            selectionChanged(control);
            break;
        default:
            break;
        }
    }

    /** Reports changes of the control: typing and focus loss for a text, selection for others. */
    public void startListeningTo(Control control) {
        if (control instanceof Text) {
            control.addListener(SWT.Modify, this);
            control.addListener(SWT.FocusOut, this);
        } else
            control.addListener(SWT.Selection, this);
    }

    /** Also reports a text's change when the user presses Enter in it. */
    public void startListeningForEnter(Control control) {
        control.addListener(SWT.DefaultSelection, this);
    }

    public void stopListeningTo(Control control) {
        if (control == null || control.isDisposed())
            return;
        control.removeListener(SWT.Modify, this);
        control.removeListener(SWT.FocusOut, this);
        control.removeListener(SWT.Selection, this);
        control.removeListener(SWT.DefaultSelection, this);
    }
}
