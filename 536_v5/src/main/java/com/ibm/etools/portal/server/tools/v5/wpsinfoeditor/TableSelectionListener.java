package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Tracks row clicks in the table: it copies the table's selection index into the shared state and
 * enables up, down and remove to match where that row sits.
 */
class TableSelectionListener extends SelectionAdapter {

    private final SelectionState sel;

    private final StringSharedLibEntryUI ui;

    TableSelectionListener(StringSharedLibEntryUI c, SelectionState sel) {
        super();
        this.ui = c;
        this.sel = sel;
    }

    /**
     * List selection invoked
     */
    public void widgetSelected(SelectionEvent ev) {
        try {
            sel.selection = ui.cpTable.getSelectionIndex();
            // With 3 items, index 0 enables down but not up, index 2 enables up but not down, and
            // index 1 enables both.
            if (sel.selection > 0) {
                ui.up.setEnabled(true);
            } else {
                ui.up.setEnabled(false);
            }
            if (sel.selection < ui.cpTable.getItemCount() - 1) {
                ui.down.setEnabled(true);
            } else {
                ui.down.setEnabled(false);
            }
            ui.remove.setEnabled(true);
        } catch (Exception e) {
            sel.selection = -1;
            ui.setEnableButtons();
        }
    }

}
