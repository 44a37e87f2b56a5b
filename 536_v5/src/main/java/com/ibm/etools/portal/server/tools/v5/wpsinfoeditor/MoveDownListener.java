/*
 * Handles the move-down button: it swaps the selected entry with the next one in the editor and
 * moves the table selection and shared index to follow it.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveDownListener extends SelectionAdapter {

    private final SelectionState sel;

    private final IStringSharedLibEntryEditor editor;

    private final StringSharedLibEntryUI ui;

    MoveDownListener(StringSharedLibEntryUI c, SelectionState sel,
            IStringSharedLibEntryEditor editor) {
        super();
        this.ui = c;
        this.sel = sel;
        this.editor = editor;
    }

    /**
     * Move an entry down the classpath file
     */
    public void widgetSelected(SelectionEvent ev) {
        // no selection
        if (sel.selection < 0)
            return;

        editor.swapClasspathEntries(sel.selection, sel.selection + 1);

        ui.cpTable.setSelection(sel.selection + 1);
        sel.selection++;
        // With 4 items, moving from 2 to 3 reaches the last index, so down is disabled; up is
        // always valid afterwards.
        if (sel.selection == ui.cpTable.getItemCount() - 1) {
            ui.down.setEnabled(false);
        }
        ui.up.setEnabled(true);
    }
}
