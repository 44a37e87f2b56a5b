/*
 * Opens an editor on a web page file chosen through a selection dialog shown in the constructor,
 * so the choice is fixed for the life of the action.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Action to open a web page editor on a selected web page file.
 */
public class OpenWebPageFileAction extends Action {

    IFile webPage;
    
    public OpenWebPageFileAction() {
        super();
        //get web page file context
        webPage = CreatePortletAppCheatSheetUtil.getWebPageContext();
    }
    
    public void run() {
        IWorkbenchPage page =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try {
            // Without a selected file the action reports a failed result; exceptions from opening
            // the editor are logged with a localized message.
            if (webPage != null) {
                IDE.openEditor(page, webPage);                
            } else {
                notifyResult(false);                
            }
        } catch (Exception e) {
            String errorMsg =
                CheatSheetPlugin.getResourceString("%OpenWebPageFileAction_ERROR");
            CheatSheetPlugin.log(errorMsg, e);
        }
    }
}
