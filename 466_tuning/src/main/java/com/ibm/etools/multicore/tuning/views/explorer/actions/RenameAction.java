/*
 * Renames the selected session or activity through an input dialog. The two factory methods differ
 * only in the dialog titles and messages, and the private constructor makes callers go through
 * them. run asks for a new name, checked by a validator from NameValidatorFactory. It then
 * performs the rename through an ErrorTolerantProgressService, so a failure appears in a dialog
 * titled for the element kind.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

public class RenameAction extends Action{

	private PerformanceExplorerView view;
	/**
	 * These three texts are assigned only in forActivity or forSession, right after construction.
	 */
	private String inputDialogTitle;
	private String inputDialogMessage;
	private String errorDialogTitle;

	private RenameAction(PerformanceExplorerView view) {
		super(Messages.NL_PerformanceExplorerView_renameAction);
		this.view = view;
	}

	public static RenameAction forActivity(PerformanceExplorerView view ) {
		RenameAction action = new RenameAction(view);
		action.inputDialogTitle   = Messages.NL_PerformanceExplorerView_renameActivity;
		action.inputDialogMessage = Messages.NL_PerformanceExplorerView_renameActivityInput;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_renameActivityErrorTitle;
		return action;
	}

	public static RenameAction forSession(PerformanceExplorerView view ) {
		RenameAction action = new RenameAction(view);
		action.inputDialogTitle   = Messages.NL_PerformanceExplorerView_renameSession;
		action.inputDialogMessage = Messages.NL_PerformanceExplorerView_renameSessionInput;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_renameSessionErrorTitle;
		return action;
	}

	@Override
	public void run(){
		// The selected element must implement IResourceTuningModelElement, and its current name
		// prefills the dialog.
		final IResourceTuningModelElement element = (IResourceTuningModelElement) view.getSelectedElement();

		/*
		 * Use the appropriate input validator
		 */
		IInputValidator validator = NameValidatorFactory.createNameValidator(element, true);

		InputDialog inputDialog = new InputDialog( view.getSite().getShell(), inputDialogTitle, inputDialogMessage, element.getName(), validator );

		// Cancelling the dialog, or confirming the unchanged name, leaves the element untouched
		// and starts no operation.
		if ( inputDialog.open() == Window.OK ) {
			final String newName = inputDialog.getValue();
			if (element.getName().equals(newName)) {
				return;
			}

			final IRunnableWithProgress runnable = new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					try {
						element.rename(newName, monitor);
					} catch(CoreException e){
						// IRunnableWithProgress cannot throw CoreException, so it is wrapped in
						// InvocationTargetException for the progress service to report under
						// errorDialogTitle.
						throw new InvocationTargetException(e);
					}
				}

			};

			ErrorTolerantProgressService service = new ErrorTolerantProgressService(view.getSite().getShell());
			service.setErrorDialogTitle(errorDialogTitle);
			service.run(runnable);
		}

	}
}
