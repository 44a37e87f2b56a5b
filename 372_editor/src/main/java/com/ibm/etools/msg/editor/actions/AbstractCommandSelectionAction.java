package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * Abstract base class for selection actions that delegate to a command or an action.
 * <p>
 * The selected object is passed to subclasses, which return the command or action used to
 * perform the operation.
 * </p>
 * <p>
 * Note: Subclasses should override getActionDelegate() method to return a command or action used to
 * perform the operation.
 * </p>
 */
public abstract class AbstractCommandSelectionAction extends AbstractSelectionAction {

  public static final String copyright =
    "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
								+ "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
									+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
									+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

  protected Object fActionDelegate;

  protected AbstractCommandSelectionAction() {
    super();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    // The delegate is cleared after it runs, so running the action a second time does nothing
    // until refreshEnablement sets a delegate again.
    BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
      public void run() {
        if (fActionDelegate instanceof Command) {
          // This uses the active editor's domain model, so it throws if no editor has been set.
          getDomainModel().getCommandStack().execute((Command) fActionDelegate);
          fActionDelegate = null;
        } else if (fActionDelegate instanceof Action) {
          Action action = (Action) fActionDelegate;
          action.run();
          fActionDelegate = null;
        }
      }
    });
  }

  protected void refreshEnablement() {
    boolean enabled = false;

    // The old delegate is dropped first, so a selection with no target leaves the action disabled
    // with no delegate.
    fActionDelegate = null;
    Object target = WorkbenchUtil.getSelection(getSelection());

    if (target != null) {
      fActionDelegate = getActionDelegate(target);
      if (fActionDelegate instanceof Command) {
        Command command = (Command) fActionDelegate;
        // The null check is redundant here, because instanceof has already ruled out null.
        enabled = command != null && command.canExecute();
      } else
        if (fActionDelegate instanceof Action) {
          Action action = (Action) fActionDelegate;
          enabled = (action.isEnabled());
        }
    }
    // The action stays disabled when the delegate is null or is neither a Command nor an Action.
    setEnabled(enabled);
  }

  /**
   * Returns the command or action used to perform the operation on the selected object.
   * 
   * @param selection the selected object
   * @return a Command or an Action
   */
  protected abstract Object getActionDelegate(Object selection);
}
