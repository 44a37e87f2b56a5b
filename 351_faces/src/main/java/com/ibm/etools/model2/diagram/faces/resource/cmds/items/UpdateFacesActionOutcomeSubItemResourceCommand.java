/*
 * Changes the from-action of the Faces config navigation case that a diagram sub-item adapts to,
 * replacing oldAction with newAction. Execution first checks the shared approver and then compares
 * the case's current from-action with oldAction in method-expression form. Only when both checks
 * pass does it build and run a FacesChangeCommand. That command is kept in setFromAction, and
 * redo, undo and dispose delegate to it. When execution skipped the change, the field stays null
 * and those calls do nothing.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class UpdateFacesActionOutcomeSubItemResourceCommand
    extends AbstractCommand {

    private SubItem subOutcome;
    private String newAction;
    private String oldAction;
    /**
     * Created only by a successful doExecuteWithResult; null means nothing was changed, and later
     * undo and redo rely on that.
     */
    private FacesChangeCommand setFromAction;
    private final CommandExecutionAprover updateOutcomeSubItems;
    
    public UpdateFacesActionOutcomeSubItemResourceCommand(String label, SubItem subOutcome, String newAction, String oldAction, CommandExecutionAprover updateOutcomeSubItems) {
        super(label);

        this.subOutcome = subOutcome;
        this.newAction = newAction;
        this.oldAction = oldAction;
        this.updateOutcomeSubItems = updateOutcomeSubItems;
    }
    
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (!updateOutcomeSubItems.isProceed())
            return CommandResult.newOKCommandResult();
        
        
        // The navigation case is reached through the sub-item's adapter, not stored on the
        // command.
        final NavigationCaseHandle caseHandle = (NavigationCaseHandle) subOutcome.getAdapter(NavigationCaseHandle.class);
        // Do not change if old action is not correct
        if (!caseHandle.getFromAction().equals(FacesImageUtility.addMethodValueExpression(oldAction)))
            return CommandResult.newOKCommandResult();

        // doFacesChanges ignores its facesConfig argument and sets the new, wrapped from-action
        // directly on the handle's navigation case, returning true.
        setFromAction = new FacesChangeCommand(caseHandle.getNavigationCase()) {
            protected boolean doFacesChanges(FacesConfigType facesConfig) {
                caseHandle.getNavigationCase().setFromAction(
                        FacesImageUtility.addMethodValueExpression(newAction));
                return true;
            }
        };
        // The change command runs at once, not as part of a composite, and this object keeps it
        // for undo and redo.
        setFromAction.execute();

        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // Redo has an effect only if an earlier execution actually made the change.
        if (setFromAction != null)
            setFromAction.redo();
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // canUndo is checked as well, so undo is left to the inner command's own state.
        if (setFromAction != null && setFromAction.canUndo())
            setFromAction.undo();
        return CommandResult.newOKCommandResult();
    }
    
    public void dispose() {
        super.dispose();
        // The inner change command is disposed after this command's own dispose, and only if one
        // was created.
        if (setFromAction != null)
            setFromAction.dispose();
    }
}
