/*
 * Holds the selected table index shared by the listeners of one UI, where -1 means no selection.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

class SelectionState {

    /**
     * Selected item
     */
    int selection;

    /**
     * Owning UI
     */
    private final StringSharedLibEntryUI ui;

    SelectionState(StringSharedLibEntryUI c) {
        super();
        this.ui = c;
        // default selection
        selection = -1;
    }
}
