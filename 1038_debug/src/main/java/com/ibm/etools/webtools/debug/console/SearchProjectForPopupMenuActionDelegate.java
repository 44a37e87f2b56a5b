/*
 * Acts as an editor action delegate for a popup menu entry. The workbench passes the active editor
 * and action to setActiveEditor, which keeps them in two fields. selectionChanged and run only
 * print a trace line when console debugging is on.
 */
package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * 
 * <p>
 * Search this project source code for the popup menu phrase.
 * </p>
 * 
 */
public class SearchProjectForPopupMenuActionDelegate implements
        IEditorActionDelegate {
    /**
     * Set by setActiveEditor and null until the workbench first reports an active editor.
     */
    private IEditorPart _part;
    private IAction _action;
    /**
     * True only when the plug-in instance exists, reports debugging, and the console debug option
     * equals "true" ignoring case; any other value, or an unset option, gives false.
     */
    private static boolean debug() {
        final String debugOption = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getInstance() != null &&
            FireclipsePlugin.getInstance().isDebugging() &&
            "true".equalsIgnoreCase(optionValue)) {
            return true;
        } else {
            return false;
        }
    }
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        if (debug())System.out.println("SearchProjectForPopupMenuActionDelegate.run");
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (debug())System.out.println("SearchProjectForPopupMenuActionDelegate.selectionChanged");
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction, org.eclipse.ui.IEditorPart)
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        _action = action;
        _part = targetEditor;
    }
}
