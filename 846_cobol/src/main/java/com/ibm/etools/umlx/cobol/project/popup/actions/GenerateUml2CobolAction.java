/*
 * Context-menu action that starts UML to COBOL generation for a selected file. selectionChanged
 * keeps the selection and finds the first element that is, or adapts to, an IFile. run then opens
 * GenerateUml2CobolWizard with that file preset and locked. Since run reads the fields that
 * selectionChanged writes, it works on the last selection reported, and with no file found it
 * passes null. Any failure while opening the wizard is printed and shown in an information dialog.
 */
package com.ibm.etools.umlx.cobol.project.popup.actions;

import com.ibm.etools.umlx.cobol.Uml2CobolMessages;
import com.ibm.etools.umlx.cobol.ui.wizards.GenerateUml2CobolWizard;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class GenerateUml2CobolAction implements IObjectActionDelegate {

	IWorkbenchPart targetPart;
	
	IFile targetfile = null;
	
	IStructuredSelection structsel = null;
	
	boolean isTrace = false;

	public GenerateUml2CobolAction() {
		super();
	    String fDebugOption = Platform.getDebugOption("com.ibm.etools.umlx.cobol.transform" + "/debug"); //$NON-NLS-1$ //$NON-NLS-2$
	    String fTraceOption = Platform.getDebugOption("com.ibm.etools.umlx.cobol.transform" + "/debug/trace"); //$NON-NLS-1$ //$NON-NLS-2$
	    // Trace is on only when both debug options are present and each reads "true", ignoring
	    // case.
	    isTrace = ((fDebugOption != null) && (fTraceOption != null))? "true".equalsIgnoreCase(fDebugOption) && "true".equalsIgnoreCase(fTraceOption) : false;  //$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// A new top-level Shell parents both the wizard dialog and any error dialog.
		Shell shell = new Shell();
		try {

			GenerateUml2CobolWizard wizard = new GenerateUml2CobolWizard();
			wizard.setInitialSourceFile(targetfile);
			wizard.init(PlatformUI.getWorkbench(),structsel);
			// Set again after init, so the wizard ends with targetfile as its source whatever init
			// assigned.
			wizard.setInitialSourceFile(targetfile);
			wizard.setSourceFileReadonly(true);
			WizardDialog wd = new WizardDialog(shell,wizard);
			wd.create();
			wd.open();			
		} catch (Throwable th) {	
			th.printStackTrace(System.out);	
			MessageDialog.openInformation(
				shell,
				Uml2CobolMessages.GenerateUml2CobolAction_MSG_TITLE_RDZ_UML_COBOL_PROJECT,
				Uml2CobolMessages.GenerateUml2CobolAction_MSG_EXCEPTION_THROWN + th.getLocalizedMessage());
		}	
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		IFile result = null;

		if (selection != null && selection instanceof IStructuredSelection) {
			structsel = (IStructuredSelection)selection;
			// Elements are checked in order; a plain IFile is taken directly, and other adaptables
			// count only when their IResource adapter is a file.
			Iterator iter = structsel.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof IFile) {
					result = (IFile) obj;
				} else if (obj instanceof IAdaptable) {
					IAdaptable selnode = (IAdaptable)obj;
					IResource res = (IResource)selnode.getAdapter(IResource.class);	
					if (res instanceof IFile) result = (IFile) res; 
				}
				// Stops at the first file found, so later files in a multiple selection are
				// ignored.
				if (result != null) break;
			}
		}
		// Becomes null when the selection holds no file or is not structured, and the wizard then
		// receives null.
		targetfile = result;
	}

}
