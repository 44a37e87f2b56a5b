/*
 * Rename action shared by activities and sessions: the two factory methods build the same action
 * with different dialog title, prompt and error title. run asks for a new name in a validated
 * InputDialog prefilled with the current name, returns if the name is unchanged, then renames the
 * selected element through an ErrorTolerantProgressService that reports failures under the chosen
 * error title.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.views.explorer.actions.NameValidatorFactory;
import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class RenameAction extends Action {

  private PerformanceExplorerView view;
  private String inputDialogTitle;
  private String inputDialogMessage;
  private String errorDialogTitle;

  /**
   * Private so instances come only from forActivity or forSession, which fill in the three dialog
   * strings this constructor leaves unset.
   */
  private RenameAction(PerformanceExplorerView view) {
    super(Messages.NL_PerformanceExplorerView_renameAction);
    this.view = view;
  }

  static public RenameAction forActivity(PerformanceExplorerView view) {
    RenameAction action = new RenameAction(view);
    action.inputDialogTitle = Messages.NL_PerformanceExplorerView_renameActivity;
    action.inputDialogMessage = Messages.NL_PerformanceExplorerView_renameActivityInput;
    action.errorDialogTitle = Messages.NL_PerformanceExplorerView_renameActivityErrorTitle;
    return action;
  }

  static public RenameAction forSession(PerformanceExplorerView view) {
    RenameAction action = new RenameAction(view);
    action.inputDialogTitle = Messages.NL_PerformanceExplorerView_renameSession;
    action.inputDialogMessage = Messages.NL_PerformanceExplorerView_renameSessionInput;
    action.errorDialogTitle = Messages.NL_PerformanceExplorerView_renameSessionErrorTitle;
    return action;
  }

  public void run() {
    final IResourceTuningModelElement element = (IResourceTuningModelElement) view.getSelectedElement();
    // InputDialog passes each typed value to this validator and keeps OK disabled while it returns
    // an error message, so only accepted names reach the code below.
    IInputValidator validator = NameValidatorFactory.createNameValidator(element, true);
    InputDialog inputDialog = new InputDialog(view.getSite().getShell(), inputDialogTitle, inputDialogMessage,
        element.getName(), validator);
    if (inputDialog.open() == InputDialog.OK) {
      final String newName = inputDialog.getValue();
      // Exact, case-sensitive comparison: submitting the same name does nothing, while a change
      // only in letter case, such as "Run" to "run", still renames.
      if (element.getName().equals(newName)) {
        return;
      }
      IRunnableWithProgress runnable = new IRunnableWithProgress() {
        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
          try {
            element.rename(newName, monitor);
          } catch (CoreException e) {
            // Wrapped because IRunnableWithProgress.run cannot throw the checked CoreException;
            // the service receives it as the cause of the InvocationTargetException.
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
