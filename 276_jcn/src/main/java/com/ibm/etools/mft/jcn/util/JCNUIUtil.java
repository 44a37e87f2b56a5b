/*
 * Puts a user-facing layer over JCNUtil lookups and JDT type dialogs. It builds or opens
 * type-selection dialogs limited to types related to the JCN base type, and shows lookup failures
 * as error dialogs. It also logs and posts errors taken from an InvocationTargetException, and
 * opens files in an editor on the UI thread. Every method is static and the constructor is
 * private, so calls share no instance state. The dialog and lookup methods return null when
 * nothing is found or an error occurs, so callers must handle null.
 */
package com.ibm.etools.mft.jcn.util;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.ide.IDE;

/*******************************************************************************
 * Utility class for general ux methods
 *
 */

public class JCNUIUtil implements IJCNConstants {
   public final static String copyright = 
         "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. "
         + "US Government Users Restricted Rights - " +
               "Use,duplication or disclosure restricted by GSA ADP " +
               "Schedule Contract with IBM Corp."; 
  
   
	/**
	 * Private constructor so initiation of this class is not possible
	 */
	private JCNUIUtil() {
	   
	}
   
   /**
    * Lets the user to select a single JCN extender type. It returns the
    * fully qualified name of the selected type or null if the
    * user cancelled the dialog. Errors that occur while the dialog is
    * being opened are reported in an error dialog.
    * @param shell
    * @return String
    */
   public static String selectJCNExtenderType(Shell shell) {
      // ret stays null on cancel, on an empty selection, when no base type exists and on a
      // JavaModelException, so null covers all of these cases.
      String ret = null;
      List extenderTypes;
      IType type;
      SelectionDialog selectionDialog;
      Object[] result;
      
      try {
         IType jcnType = JCNUtil.getJCNType();
         // Wrapping the single base type in a one-element list makes the loop below run at most
         // once; a null type leads to the information dialog in the else branch.
         extenderTypes = jcnType != null ? java.util.Collections.singletonList(jcnType) : null;
         if ( extenderTypes != null ) {
            for ( int i = 0; i < extenderTypes.size(); ++i) {
               type = (IType)extenderTypes.get(i);
               // The hierarchy scope limits the offered types to the hierarchy of the base type,
               // and false turns off multiple selection.
               selectionDialog = JavaUI.createTypeDialog(shell,
                     new ProgressMonitorDialog(shell), SearchEngine.createHierarchyScope(type),
                     512, false );
               selectionDialog.setTitle(JCN_TYPE_SELECTION_DIALOG_TITLE);
               selectionDialog.setMessage(JCN_TYPE_SELECTION_DIALOG_MESSAGE);
               // Any return code other than CANCEL counts as confirmation.
               if (selectionDialog.open() != org.eclipse.jface.window.Window.CANCEL) {
                  result = selectionDialog.getResult();
                  if (result != null && result.length > 0) {
                     // Only the first result is read; with multiple selection off there is at most
                     // one.
                     ret = ((IType)result[0]).getFullyQualifiedName();
                  }
               }
            }
         } else {
            // No extender base type found in the workspace.
            MessageDialog.openInformation(
               shell, JCN_TYPE_SELECTION_DIALOG_NO_TYPE_TITLE,
               JCN_TYPE_SELECTION_DIALOG_NO_TYPE_MESSAGE);
         }
      } catch (JavaModelException e) {
         // The exception can come from getJCNType or from creating the dialog; ret is still null,
         // so the caller gets null after the user closes the error dialog.
         ErrorDialog.openError( shell, 
                                JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, 
                                JCN_TYPE_SELECTION_DIALOG_ERROR_MESSAGE, 
                                e.getStatus());
      }
      
      return ret;
   }
   
   /**
    * Creates a JCN type selection dialog
    * @param shell
    */
   public static SelectionDialog createJCNTypeDialog(Shell shell) {
      // Configures the same hierarchy-scoped dialog as selectJCNExtenderType but does not open it,
      // so the caller decides when to open it and how to read the result.
      SelectionDialog ret = null;
      List extenderTypes;
      IType type;
      
      try {
         IType jcnType = JCNUtil.getJCNType();
         extenderTypes = jcnType != null ? java.util.Collections.singletonList(jcnType) : null;
         if ( extenderTypes != null ) {
            for ( int i = 0; i < extenderTypes.size(); ++i) {
               type = (IType)extenderTypes.get(i);
               ret = JavaUI.createTypeDialog(shell,
                     new ProgressMonitorDialog(shell), SearchEngine.createHierarchyScope(type),
                     512, false );
               ret.setTitle(JCN_TYPE_SELECTION_DIALOG_TITLE);
               ret.setMessage(JCN_TYPE_SELECTION_DIALOG_MESSAGE);
            }
         }
      } catch (Exception e) {
         // Any exception, including runtime ones, is swallowed without a message, so a failure
         // looks the same to the caller as a missing base type.
         return null;
      }
      
      return ret;
   }
   
   /**
    * Creates a type selection dialog for a given project
    * @param shell
    * @param project
    */
   public static SelectionDialog createJCNTypeDialog(Shell shell, IProject project) {
      SelectionDialog ret = null;

      try {
         // Only the first element of extenderTypes is used below; the Java projects decide which
         // of its subtypes are offered.
         IJavaProject[] javaProjects = JCNUtil.getJavaProjects(project);
         IType[] extenderTypes = JCNUtil.getJCNTypes(project);
         if ( extenderTypes != null && extenderTypes.length != 0) {
            // The whole hierarchy is computed on the calling thread with a NullProgressMonitor, so
            // there is no progress feedback and no way to cancel.
            ITypeHierarchy jcnTypeHierarchy = extenderTypes[0].newTypeHierarchy(new NullProgressMonitor());
            IType[] derivedJcnTypes = jcnTypeHierarchy.getAllSubtypes(extenderTypes[0]);
            ArrayList derivedJcnTypesForProject = new ArrayList();
            // A subtype is kept if any of the project's Java projects has it on its classpath; the
            // break stops the same type being added twice when, for example, two projects both see
            // it.
            for (IType derivedJcnType : derivedJcnTypes) {
               for (IJavaProject p : javaProjects) {
                  if (p.isOnClasspath(derivedJcnType)){
                     derivedJcnTypesForProject.add(derivedJcnType);
                     break;
                  }
               }
            }
            // The scope is built only from the filtered subtypes, so the base type itself is not
            // offered; if no subtype matched, the dialog is still created with an empty scope
            // instead of returning null.
            ret = JavaUI.createTypeDialog(shell,
                  new ProgressMonitorDialog(shell), SearchEngine.createJavaSearchScope((IJavaElement[]) derivedJcnTypesForProject.toArray(new IJavaElement[derivedJcnTypesForProject.size()])),
                  2, false );
            ret.setTitle(JCN_TYPE_SELECTION_DIALOG_TITLE);
            ret.setMessage(JCN_TYPE_SELECTION_DIALOG_MESSAGE);
         }
      } catch (Exception e) {
         return null;
      }

      return ret;
   }
   
	/**
	 * This function tries to get the real exception from an 
	 * InvocationTargetException and UtilPlugin to log the exception.
	 * @param e
	 * @param messageId
	 * @param messageKey
	 * @param extraMessage
	 */
	public static void handleException(InvocationTargetException e, 
                                      int messageId, 
                                      String messageKey,
                                      String extraMessage) {
		
		// values holds extraMessage as the single fill-in for the posted message, while
		// messageValues below holds the exception class name and message.
		Object[] values = new Object[1];
		values[0] = extraMessage;

		String target;
		String message;
      
		// The wrapper, its cause and its target are logged separately, so the full chain is in the
		// log even though only one class name and message are posted.
		JCNUtil.logInfo("handleException method start");
		JCNUtil.logInfo("InvocationTargetException: ");
		JCNUtil.logInfo(e);
		JCNUtil.logInfo("InvocationTargetException cause: ");
		JCNUtil.logInfo(e.getCause());
		JCNUtil.logInfo("InvocationTargetException target: ");
		JCNUtil.logInfo(e.getTargetException());

		Throwable throwable = e.getTargetException();
      
		// The wrapper's own message is used when it is non-empty; otherwise the class name and
		// message of the wrapped target exception are reported.
		if (e.getMessage() != null && e.getMessage().length() > 0) {
			target = e.getClass().getName();
			message = e.getMessage();
		} else {
			target = throwable.getClass().getName();
			message = throwable.getMessage();
		}

		Object messageValues[] = new Object[2];
		messageValues[0] = target;
		messageValues[1] = message;

		// The InvocationTargetException itself, not the unwrapped target, is passed as the
		// throwable to post.
		UtilityPlugin.getInstance().postError(messageId,
															  messageKey,
															  values,
															  messageValues,
															  e);
		JCNUtil.logInfo("handleException method end");
	}
    
    /**
     * gets a resource for a given name
     * @param shell
     * @param resourceName
     * @return
     */
    public static IResource getResource(Shell shell, String resourceName) {
        IResource ret = null;
        try {
            // On a JavaModelException the user sees an error dialog that names resourceName, and
            // null is returned.
            ret = JCNUtil.getResource(resourceName);
        } catch (JavaModelException e) {
            ErrorDialog.openError( shell,
                    JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, 
                    NLS.bind( JCNToolingStrings.JcnTypeSelectionDialog_error_find_message,
                            new Object[] {resourceName}),
                    e.getStatus());
        }
        return ret;
    }
    
    /**
     * gets a resource for a given name
     * @param shell
     * @param resourceName
     * @param derivedProject
     * @param isService
     * @return
     */
    public static IResource getResource(Shell shell, String resourceName, IProject derivedProject, boolean isService) {
        IResource ret = null;
        try {
            // This variant catches CoreException, so more lookup failures turn into the error
            // dialog and a null result.
            ret = JCNUtil.getResource(resourceName, derivedProject, isService);
        } catch (CoreException e) {
            ErrorDialog.openError( shell,
                    JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, 
                    NLS.bind( JCNToolingStrings.JcnTypeSelectionDialog_error_find_message,
                            new Object[] {resourceName}),
                    e.getStatus());
        }
        return ret;
    }
    
    /**
     * Resolves the file's fully qualified name through JCNUtil; on a JavaModelException it shows
     * an error dialog with the file bound into the message and returns null.
     */
    public static String getFullyQualifiedName(Shell shell, IFile selectedFile) {
        String ret = null;
        try {
            ret = JCNUtil.getFullyQualifiedName(selectedFile);
        } catch (JavaModelException e) {
            ErrorDialog.openError( shell,
                    JCN_TYPE_SELECTION_DIALOG_ERROR_TITLE, 
                    NLS.bind( JCNToolingStrings.JcnTypeSelectionDialog_error_find_message,
                            new Object[] {selectedFile}),
                    e.getStatus());
        }
        return ret;
    }
    

    /**
     * Opens the provided file in editor.
     * 
     * @param file The file that opens in an editor.
     * 
     */
     public static void openResource(final IFile file) {
        JCNToolingPlugin plugin = JCNToolingPlugin.getInstance();
        final IWorkbenchPage activePage = plugin.getActivePage();
        // With no active page or no display, the method returns without opening anything or
        // telling the user.
        if (activePage != null) {
           final Display display = plugin.getWorkbench().getDisplay();
           if (display != null) {
              // asyncExec queues the open on the UI thread and returns at once, so the editor may
              // not be open yet when openResource returns; activePage is captured first because
              // the Runnable runs later.
              display.asyncExec(new Runnable(){
                 public void run(){
                    try {
                       // true activates the new editor so it takes focus.
                       IDE.openEditor(activePage, file, true);
                       } catch (PartInitException e) {
                          Object[] fill = {e.getClass().getName()};
                          Object[] values = {e.getClass().getName(), e.getMessage()};
                          // An editor that fails to open is only logged, not shown to the user;
                          // fill carries the exception class name and values carries the class
                          // name and message.
                          UtilityPlugin.getInstance().logError(800, fill, values, e);
                       }
                    }
              });
           }
        }
     }
}
