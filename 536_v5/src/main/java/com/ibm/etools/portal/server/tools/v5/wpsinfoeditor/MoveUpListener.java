/*
 * Handles the move-up button: it swaps the selected entry with the previous one in the editor and
 * moves the table selection and shared index to follow it.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveUpListener extends SelectionAdapter {

    private final SelectionState sel;

    private final IStringSharedLibEntryEditor editor;

    private final StringSharedLibEntryUI ui;

    MoveUpListener(StringSharedLibEntryUI c, SelectionState sel,
            IStringSharedLibEntryEditor editor) {
        super();
        this.ui = c;
        this.sel = sel;
        this.editor = editor;
    }

    /**
     * Move an entry up the classpath file
     */
    public void widgetSelected(SelectionEvent ev) {
        if (sel.selection < 0)
            return;

        editor.swapClasspathEntries(sel.selection, sel.selection - 1);

        ui.cpTable.setSelection(sel.selection - 1);
        sel.selection--;
        // Moving from index 1 to 0 reaches the top, so up is disabled; down is enabled because an
        // item now lies below.
        if (sel.selection == 0) {
            ui.up.setEnabled(false);
        }
        ui.down.setEnabled(true);
    }
}
