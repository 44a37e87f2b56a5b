/*
 * Reloads the terminal model's recognition screens and then rebuilds the editor's load menu. The
 * action starts disabled and follows whichever TerminalEditor last became the active page. run
 * queues the reload on the display thread with asyncExec and returns at once, then refreshes the
 * load menu, so that refresh can happen before the queued reload has executed.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.ui.IEditorPart;

public class TerminalReloadAction extends EditorAction {
    public final static String copyright = "Licensed Materials - Property of Example Corp 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    private TerminalEditor editor = null;

    /**
     * Constructor for TerminalReloadAction.
     */
    public TerminalReloadAction(TerminalEditor ed) {
        super("Reload", "Terminal"); //$NON-NLS-1$ //$NON-NLS-2$
        editor = ed;
        setTextValue("TipReload"); //$NON-NLS-1$
        setEnabled(false);
        setImage("icons/macmgr16.gif"); //$NON-NLS-1$
        setActiveEditor(editor);
    }

    /**
     * @see com.ibm.etools.terminal.actions.EditorAction#setEnabled(boolean)
     */
    public void setEnabled(boolean value) {
        // Logs each requested state, including the false passed from the constructor, since that
        // call also goes through this override.
        if (Ras.debug) {
            Ras.entry(769, "TerminalReloadAction", "setEnabled", "(" + value + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        super.setEnabled(value);
    }

    /**
     * @param targetEditor
     */
    public void setActivePage(IEditorPart targetEditor) {
        super.setActivePage(targetEditor);
        if (targetEditor instanceof TerminalEditor) {
            editor = (TerminalEditor) targetEditor;
        }
    }

    /**
     * overide of the "do the work" method.
     */
    public void run() {
        if (Ras.debug) {
            Ras.entry(769, "TerminalReloadAction", "run"); //$NON-NLS-1$ //$NON-NLS-2$ 
        }
        editor.getEditorSite().getShell().getDisplay().getActiveShell();
        editor.getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {
            public void run() {
                // reload under the action's lock, then pause briefly on it
                synchronized (TerminalReloadAction.this) {
                    editor.getTerminalModel().reloadRecoScreens();
                    try {
                        // Object.wait needs the monitor it waits on, which is why it sits inside
                        // the synchronized block; it releases that lock for up to 100 ms while
                        // holding up the display thread.
                        TerminalReloadAction.this.wait(100);
                    } catch (InterruptedException cleared) {
                    }
                }
            }
        });

        // Skipped when the editor has no load menu action.
        if (editor.getLoadMenuAction() != null) {
            editor.getLoadMenuAction().refresh();
        }
    }
}
