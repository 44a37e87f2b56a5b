/*
 * Handles a press of the add-folder button: it asks the user for an external folder through
 * JavaServerUI and passes that folder's OS path to the editor's addClasspathEntries as a
 * one-element array. Afterwards it clears the SelectionState it shares with the other button
 * listeners and calls the UI to drop the table selection.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

class AddFolderListener extends SelectionAdapter {

    private final Shell curShell;

    private final IStringSharedLibEntryEditor editor;

    private final SelectionState sel;

    private final StringSharedLibEntryUI ui;

    AddFolderListener(StringSharedLibEntryUI c, Shell composite,
            IStringSharedLibEntryEditor editor, SelectionState sel) {
        super();
        this.ui = c;
        this.curShell = composite;
        this.editor = editor;
        this.sel = sel;
    }

    /**
     * Add an external folder entry.
     */
    public void widgetSelected(SelectionEvent ev) {
        IPath path = JavaServerUI.chooseExternalFolder(curShell, null);
        // A null path adds nothing, but the selection is still reset below.
        if (path != null) {
            editor.addClasspathEntries(new String[] { path.toOSString() });
        }
        // deselect item and disable the buttons
        sel.selection = -1;
        ui.setEnableButtons();
    }

}
