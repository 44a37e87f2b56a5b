/*
 * Asks the user through selection dialogs for a project, a web page file or a Java file and
 * returns the choice. Each method follows the same sequence: parent the dialog on the active
 * window's shell, open it, then return the selection only when the return code is Window.OK, and
 * null otherwise. Unlike the context manager, nothing is stored here.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 *  Util class to open the select dialogs for projects, web pages and java class files.
 */
public class CreatePortletAppCheatSheetUtil {

    public static IProject getProjectContext() {
        // Requires an active workbench window; without one the getShell call fails with a
        // NullPointerException.
        Shell shell =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        SelectProjectContextDialog dialog =
            new SelectProjectContextDialog(shell);
        IProject project = null;
        if (dialog != null) {
            dialog.open();
            int ret = dialog.getReturnCode();
            if (ret == Window.OK) {
                project = dialog.getSelectedProject();
            }
        }
        return project;
    }

    public static IFile getWebPageContext() {
        Shell shell =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        SelectWebPageDialog dialog = new SelectWebPageDialog(shell);
        IFile webPageFile = null;
        if (dialog != null) {
            dialog.open();
            int ret = dialog.getReturnCode();
            if (ret == Window.OK) {
                webPageFile = dialog.getSelectedFile();
            }
        }
        return webPageFile;
    }
    
    public static IFile getJavaFileContext() {
        Shell shell =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // Gives the same OK-or-null result as the other two methods, so cancelling yields null.
        SelectJavaFileDialog dialog = new SelectJavaFileDialog(shell);
        IFile javaFile = null;
        if (dialog != null) {
            dialog.open();
            int ret = dialog.getReturnCode();
            if (ret == Window.OK) {
                javaFile = dialog.getSelectedFile();
            }
        }
        return javaFile;
    }
}
