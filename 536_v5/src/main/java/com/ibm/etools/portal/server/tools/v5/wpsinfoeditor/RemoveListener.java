/*
 * Handles the remove button: it reads the text of the table's selected row and asks the editor to
 * remove the entry with that text, then clears the shared selection and buttons.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class RemoveListener extends SelectionAdapter {

    private final IStringSharedLibEntryEditor editor;

    private final SelectionState sel;

    private final StringSharedLibEntryUI ui;

    RemoveListener(StringSharedLibEntryUI c,
            IStringSharedLibEntryEditor editor, SelectionState sel) {
        super();
        this.ui = c;
        this.editor = editor;
        this.sel = sel;
    }

    /**
     * Remove a classpath entry
     */
    public void widgetSelected(SelectionEvent ev) {
        // The row is looked up from the table's own selection, not from the shared index.
        TableItem tmp = ui.cpTable.getItem(ui.cpTable
                .getSelectionIndex());
        String entry = tmp.getText();
        editor.removeClasspathEntry(entry);
        sel.selection = -1;
        ui.setEnableButtons();
    }
}
