/*
 * Opens NewEnqueueFileWizard and records the file it creates in the enqueue history. runWithEvent
 * builds its own selection from the active editor's file, opens the dialog, and on any non-cancel
 * return pushes the new file's full path to EnqueueDropDownAction. Those paths become the
 * drop-down's numbered entries. run(IAction) takes the inherited path instead, which uses the
 * tracked selection and sets the dialog title.
 */
package com.ibm.etools.mft.rad.enqueue.actions;

import com.ibm.etools.mft.rad.enqueue.wizards.NewEnqueueFileWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class OpenEnqueueWizardAction 
	extends AbstractOpenWizardAction
{
	public static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 	 //$NON-NLS-1$


	/**
	 * Constructor for OpenEnqueueWizardAction.
	 */
	public OpenEnqueueWizardAction() {
		super();
	}

	/**
	 * Constructor for OpenEnqueueWizardAction.
	 */
	public OpenEnqueueWizardAction(String text) {
		super(text);
	}

	/**
	 * Constructor for OpenEnqueueWizardAction.
	 */
	public OpenEnqueueWizardAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * @see AbstractOpenWizardAction#createWizard()
	 */
	protected Wizard createWizard() {
		// Returns a new wizard on each call, and each run path calls it once per dialog.
		return new NewEnqueueFileWizard();
	}

	/**
	 * @see Action#runWithEvent(Event)
	 */
	public void runWithEvent(final Event event) {
		Wizard theWizard = createWizard();
		
		IWorkbench theWorkBench = PlatformUI.getWorkbench();
		ISelectionService theService = theWorkBench.getActiveWorkbenchWindow().getSelectionService();
		theService.getSelection();
		
		// Stays empty unless the active part is an editor on a workspace file.
		StructuredSelection theStructuredSelection = StructuredSelection.EMPTY;

		IPartService partService = theWorkBench.getActiveWorkbenchWindow().getPartService();
		IWorkbenchPart part = partService.getActivePart();

		if (part instanceof IEditorPart) {
			IEditorInput editorInput = ((IEditorPart)part).getEditorInput();
			if (editorInput instanceof IFileEditorInput) {
				// The selection holds the IFile being edited, which the wizard receives through
				// init.
				theStructuredSelection = new StructuredSelection(((IFileEditorInput)editorInput).getFile());
			}
		}

		((NewEnqueueFileWizard)theWizard).init(theWorkBench, theStructuredSelection);

		// Unlike the inherited run, this path does not set the dialog title from getTitleKey.
		Shell shell = theWorkBench.getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(shell, theWizard);
		dialog.create();
		dialog.open();
		
		// if finish was pressed, need to update the 'recent' menu
		if (dialog.getReturnCode() != Window.CANCEL) {
			// The workspace full path is stored, for example "/proj/a.enq", which
			// DeployMessageAction later resolves through the workspace root.
			EnqueueDropDownAction.addToHistory( ((NewEnqueueFileWizard)theWizard).getFile().getFullPath().toString() );
		}
	}

	/**
	 * @see AbstractOpenWizardAction#run(IAction)
	 */
	public void run(IAction action) {
		// This path uses fSelection and the title key but does not add the created file to the
		// history.
		super.run(action);	
	}

	/**
	 * @see AbstractOpenWizardAction#getTitleKey()
	 */
	protected String getTitleKey() {
		// The inherited run looks this key up in fBundle for the dialog title.
		return "NewEnqueueFileWizard.title"; //$NON-NLS-1$
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		super.run();
	}

}
