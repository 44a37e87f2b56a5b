/*
 * Opens an editor on a Java file that the user picks when the action is constructed, not when it
 * runs.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Action to open a java editor on a selected java file.
 */
public class OpenJavaEditorAction extends Action {

    IFile javaFile;
    
    public OpenJavaEditorAction() {
        super();
        //get java file context
        javaFile = CreatePortletAppCheatSheetUtil.getJavaFileContext();
    }
    
    public void run() {
        IWorkbenchPage page =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try {
            // A null file, from a dialog not closed with OK, makes the action report a failed
            // result instead of opening anything; editor errors are logged.
            if (javaFile != null) {
                IDE.openEditor(page, javaFile);
            } else {
                notifyResult(false);
            }
        } catch (Exception e) {
            String errorMsg =
                CheatSheetPlugin.getResourceString("%OpenJavaEditorAction");
            CheatSheetPlugin.log(errorMsg, e);
        }
    }
}
