/*
 * Handles a press of the add-jars button: it lets the user choose jar files through JavaServerUI
 * with the true flag, converts each chosen IPath to its OS string in the same order, and hands the
 * whole array to the editor in a single addClasspathEntries call.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

class AddJarsListener extends SelectionAdapter {

    private final Shell curShell;

    private final IStringSharedLibEntryEditor editor;

    private final SelectionState sel;

    private final StringSharedLibEntryUI ui;

    AddJarsListener(StringSharedLibEntryUI c, Shell composite,
            IStringSharedLibEntryEditor editor, SelectionState sel) {
        super();
        this.ui = c;
        this.curShell = composite;
        this.editor = editor;
        this.sel = sel;
    }

    /**
     * Add external jar file entries.
     */
    public void widgetSelected(SelectionEvent ev) {
        IPath[] paths = JavaServerUI.chooseExternalJarFiles(curShell, null,
                true);
        // A null result adds nothing; an empty array is still passed on to the editor.
        if (paths != null) {
            String[] s = new String[paths.length];
            for (int i = 0; i < paths.length; i++) {
                s[i] = paths[i].toOSString();
            }
            editor.addClasspathEntries(s);
        }
        // deselect item and disable the buttons
        sel.selection = -1;
        // This runs whether or not jars were added, so after each press the table is deselected
        // and remove, up and down are disabled, matching the -1 stored in the shared selection
        // state.
        ui.setEnableButtons();
    }
}
