/*
 * Switches the terminal editor between its two editing modes and keeps this action's label and
 * icon in step with the mode the editor reports. run shows a wait cursor, toggles the mode,
 * recomputes the appearance and then clears the cursor; setActivePage rebinds to a newly activated
 * TerminalEditor and recomputes the appearance too.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Toggle between edit modes
 */
public class TerminalToggleEditorAction extends EditorAction {
    public final static String copyright = "Licensed Materials - Property of Example Corp 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private TerminalEditor editor = null;

    /**
     * Constructor for TerminalToggleEditorAction.
     */
    public TerminalToggleEditorAction(TerminalEditor ed) {
        super("Toggle", "Terminal"); //$NON-NLS-1$ //$NON-NLS-2$ 
        editor = ed;
        setEnabled(true);
        setActiveEditor(editor);
        // Sets label and icon before first display; a null editor gets the generic toggle text and
        // the green ball icon.
        updateAppearance();
    }

    /**
     * @see com.ibm.etools.terminal.actions.EditorAction#run()
     */
    public void run() {
        if (Ras.debug)
            Ras.entry(769, "TerminalToggleEditorAction", "run");

        Shell sh = null;
        Display display = null;
        // The item can be null before the action is shown, in which case the editor's shell is
        // used instead.
        if (item != null) {
            display = item.getDisplay();
        }
        if (display != null) {
            sh = display.getActiveShell();
        } else {
            // no display from the menu item; fall back to the editor's shell
            sh = editor.getEditorSite().getShell();
        }
        
        sh.setCursor(new Cursor(display, SWT.CURSOR_WAIT));
        
        editor.toggleEditorMode();
        // Must follow the toggle so the label names the mode that the next run switches to.
        updateAppearance();
        
        sh.setCursor(null);
    }
    
    private void updateAppearance() {
        // Example: mode 0 gives "go to Flow Mode" with the sequence flow icon; mode 1 gives "go to
        // Screen Operations Mode" with the screen operations icon.
        String txt = (editor != null)
            ? ((editor.getMode() == 0)
                ? "go to Flow Mode" : "go to Screen Operations Mode")
            : "Toggle Flow/Screen Operations Mode";
        setTextValue(txt);
        String img = (editor != null) 
        	? ((editor.getMode() == 1)
        			? "icons/scropfile.gif" : "icons/sequenceflow_view.gif")
        	: "icons/green-ball16.gif";
        setImage(img);        
    }
    
    /**
     * @see com.ibm.etools.terminal.actions.EditorAction#setActivePage(IEditorPart)
     */
    public void setActivePage(IEditorPart activePart) {
        super.setActivePage(activePart);
        if (activePart instanceof TerminalEditor) {
            this.editor = (TerminalEditor) activePart;
            updateAppearance();
        }
    }
}
