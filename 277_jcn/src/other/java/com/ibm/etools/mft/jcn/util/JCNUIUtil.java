package com.ibm.etools.mft.jcn.util;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.ide.IDE;

/**
 * Contains utility methods for the function in the JCN package 
 * that uses UI classes.
 */
public class JCNUIUtil implements IJCNConstants {
  /** @stereotype constant */
  public static final String copyright = "Licensed Material - Property of Example Vendor "
      + "5724-E11, 5724-E26"
      + " (c)Copyright Example Vendor 2002, 2006"
      + " - All Rights Reserved."
      + " US Government Users Restricted Rights"
      + " - Use,duplication or disclosure restricted"
      + " by GSA ADP Schedule Contract with Example Vendor.";

  /*
   * Private constructor as all the methods are static.
   */
  private JCNUIUtil() {
  }

  /**
   * Opens the Type selection dialog to select the type.
   * 
   * @param shell
   *          The {@link org.eclipse.swt.widgets.Shell}.
   * @return The fully qualified type name selected by the customer or null if none.
   */
  public static String selectJCNExtenderType(final Shell shell) {
    String jcnString = null;
    try {
      // A null type means MbJavaComputeNode is on no Java project's build path, so there is no
      // hierarchy to search and only an information box is shown.
      IType jcnType = JCNUtil.getJCNType();
      if (jcnType == null) {
        MessageDialog.openInformation(shell, JCN_TYPE_SELECTION_DIALOG_NO_TYPE_TITLE,
            JCN_TYPE_SELECTION_DIALOG_NO_TYPE_MESSAGE);
      } else {
        // search style flags for the type dialog
        SelectionDialog dialog =
          JavaUI.createTypeDialog(shell, new ProgressMonitorDialog(shell), SearchEngine
              .createHierarchyScope(jcnType), 6, false);
        dialog.setTitle(JCN_TYPE_SELECTION_DIALOG_TITLE);
        dialog.setMessage(JCN_TYPE_SELECTION_DIALOG_MESSAGE);
        // Any close other than Cancel is read as a selection; the result array is still checked
        // because it can be null or empty.
        if (dialog.open() != IDialogConstants.CANCEL_ID) {
          Object[] types = (Object[])dialog.getResult();
          if ((types != null) && (types.length != 0)) {
            // Only the first selected type is used, since the dialog is opened in single-selection
            // mode.
            IType selectedType =
              (IType)types[0];
            jcnString = selectedType.getFullyQualifiedName();
          }
        }
      }
    } catch (JavaModelException jme) {
      // Search failures are reported to the user here and the method then returns null, the same
      // as a cancel.
      ErrorDialog.openError(shell, JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE,
          JCN_TYPE_SELECTION_DIALOG_ERROR_MESSAGE, jme.getStatus());
    }
    return jcnString;
  }
  /**
   * Logs an exception and posts a Message Dialog.
   * 
   * @param e
   *          The InvocationTargetException thrown
   * @param msgNum
   *          The message to post
   * @param title
   *          The title for the MessageDialog
   * @param sParm
   *          The input variable to the message
   */
  public static void handleException(final InvocationTargetException e, int msgNum,
      String title, String sParm) {
    // the input variable of the message
    Object[] sParms = {sParm};
    String rParm1;
    String rParm2;
    /*
     * Use the exception's own message if defined, else the target exception's
     */
    JCNUtil.logInfo("handleException method start");
    JCNUtil.logInfo("InvocationTargetException: ");
    JCNUtil.logInfo(e);
    JCNUtil.logInfo("InvocationTargetException cause: ");
    JCNUtil.logInfo(e.getCause());
    JCNUtil.logInfo("InvocationTargetException target: ");
    JCNUtil.logInfo(e.getTargetException());
    // replacement variables are the exception class name and its message
    Throwable target = e.getTargetException();
    // The wrapper's own message wins when it is non-empty; otherwise the class and message of the
    // wrapped target are reported, so the dialog names the real failure.
    if (e.getMessage() != null && e.getMessage().length() > 0) {
      rParm1 = e.getClass().getName();
      rParm2 = e.getMessage();
    } else {
      // This assumes a target exception exists whenever the wrapper message is null or empty; a
      // null target would throw here.
      rParm1 = target.getClass().getName();
      rParm2 = target.getMessage();
    }
    Object[] rParms = {rParm1, rParm2};

    // sParms fills the message's substitution slot and rParms the class name and text shown as the
    // reason.
    UtilityPlugin.getInstance().postError(msgNum, title, sParms, rParms, e);
    JCNUtil.logInfo("handleException method end");
  }

  /**
   * Gets the resource with the name fullyQualifiedName. If there are problems the Message Dialog
   * will be posted.
   * 
   * @param shell
   *          The Shell
   * @param fullyQualifiedName
   *          The name to resolve
   * @return The resource or null if it is not found.
   */
  public static IResource getResource(Shell shell, String fullyQualifiedName) {
    try {
      return JCNUtil.getResource(fullyQualifiedName);
    } catch (JavaModelException jme) {
      // The failing name is put into the message so the user sees which type could not be
      // resolved; null is returned after the dialog.
      ErrorDialog.openError(shell,
          JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, JCNToolingPlugin.getString(
              "JcnTypeSelectionDialog.error.find.message", new Object[] {fullyQualifiedName}), jme
              .getStatus());
      return null;
    }
  }
  
  /**
   * Gets the fully qualified name of the type in the file. If there are problems the Message Dialog
   * will be posted.
   * 
   * @param shell
   *          The Shell
   * @param file
   *          The file to resolve
   * @return The fully qualified name or null if it is not found.
   */
  public static String getFullyQualifiedName(Shell shell, IFile file) {
    try {
      return JCNUtil.getFullyQualifiedName(file);
    } catch (JavaModelException jme) {
      // The file itself is substituted into the message, so its string form is what the user sees.
      ErrorDialog.openError(shell,
          JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, JCNToolingPlugin.getString(
              "JcnTypeSelectionDialog.error.find.message", new Object[] {file}), jme
              .getStatus());
      return null;
    }
  }
  /**
   * Opens the file in the active editor.
   * 
   * @param resource The resource to open
   */
  public static void openResource(final IFile resource) {
    JCNToolingPlugin plugin = JCNToolingPlugin.getInstance();
    final IWorkbenchPage activePage = plugin.getActivePage();
    // With no active page, for example during shutdown, nothing is opened and no error is raised.
    if (activePage != null) {
      Display display = plugin.getWorkbench().getDisplay();
      if (display != null) {
        // The editor is opened later on the UI thread, so this method can be called from any
        // thread and returns before the editor appears.
        display.asyncExec(new Runnable() {
          public void run() {
            try {
              IDE.openEditor(activePage, resource, true);
            } catch (PartInitException e) {
              Object[] sParms = {e.getClass().getName()};
              Object[] rParms = {e.getClass().getName(), e.getMessage()};
              // Failures are only logged, since the runnable runs after the caller has returned
              // and cannot report back.
              UtilityPlugin.getInstance().logError(800, sParms, rParms, e);
            }
          }
        });
      }
    }
  }
}
