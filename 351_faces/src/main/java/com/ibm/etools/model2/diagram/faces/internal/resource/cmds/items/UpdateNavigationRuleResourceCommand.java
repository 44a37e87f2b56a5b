/*
 * Diagram resource command that retargets a faces navigation case in its faces-config file, and
 * can also describe that case as a deletion candidate. The case is reached by adapting
 * navCaseAdaptable to FacesNavigation, and the new destination comes from targetNodeAdapter.
 * Execution is gated by an approver and builds a FacesChangeCommand that sets the case's
 * to-view-id. That inner command is kept in a field so that redo, undo and dispose can delegate to
 * it. An empty target path marks the case as a removal: getDeletionTree then offers it.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.osgi.util.NLS;

public class UpdateNavigationRuleResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

    private final IAdaptable navCaseAdaptable;
    private final TargetNodeAdapter targetNodeAdapter;
    private final List resourceToDelete;
    /**
     * Created on each execution that gets past the guards; it stays null when execution was
     * skipped, which turns redo and undo into no-ops.
     */
    private FacesChangeCommand facesChangeCommand;
    private IFile configFile;
    private final MNode sourceNode;
    private final CommandExecutionAprover updateAprover;

    public UpdateNavigationRuleResourceCommand(MNode sourceNode, IAdaptable navCaseAdaptable, TargetNodeAdapter targetNodeAdapter, List resourceToDelete, CommandExecutionAprover updateAprover) {
        super(ResourceHandler.UpdateNavigationRule);
        this.sourceNode = sourceNode;
        this.navCaseAdaptable = navCaseAdaptable;
        this.targetNodeAdapter = targetNodeAdapter;
        this.resourceToDelete = resourceToDelete;
        this.updateAprover = updateAprover;
    }

    /**
     * Executable only once the source node is realized.
     */
    public boolean canExecute() {
        return sourceNode.isRealized();
    }

    public void dispose() {
        if (facesChangeCommand != null) {
            facesChangeCommand.dispose();
        }
        super.dispose();
    }

    protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // A declined approver ends execution with an OK result and leaves the faces-config file
        // unchanged.
        if (!updateAprover.isProceed()) {
            return CommandResult.newOKCommandResult();
        }

        final FacesNavigation handle = getNavigationCaseHandle();
        if (handle != null) {
            // With an empty target path the case counts as being removed; if a resourceToDelete
            // list was supplied and it does not contain this handle, the file is left as it is.
            if ("".equals(targetNodeAdapter.getTargetPath()) && resourceToDelete != null && !resourceToDelete.contains(getNavigationCaseHandle())) {
                return CommandResult.newOKCommandResult();
            }
            // A command left over from an earlier execution is disposed before it is replaced.
            if (facesChangeCommand != null) {
                facesChangeCommand.dispose();
            }
            FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {

                protected boolean doFacesChanges(FacesConfigType facesConfig) {
                    ToViewIdType toViewId = FacesConfigFactory.eINSTANCE.createToViewIdType();
                    toViewId.setTextContent(FacesLinkUtil.addLeadingSlash(targetNodeAdapter.getTargetPath()));
                    NavigationCaseType navCase = handle.getNavigationCase(facesConfig);
                    // Returning false when the case cannot be found in this faces-config reports
                    // that no change was made; true means the to-view-id was set.
                    if (navCase != null) {
                        handle.getNavigationCase(facesConfig).setToViewId(toViewId);
                        return true;
                    }
                    return false;
                }
            };
            facesChangeCommand = FacesChangeCommand.getFacesCommand(handle.getFacesConfigFile(), changes, true);
            facesChangeCommand.execute();
        }
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (facesChangeCommand != null) {
            facesChangeCommand.redo();
        }
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // Undo is delegated only when the inner command reports that it can undo.
        if (facesChangeCommand != null && facesChangeCommand.canUndo()) {
            facesChangeCommand.undo();
        }
        return CommandResult.newOKCommandResult();
    }

    public String getCurrentTarget() {
        return getNavigationCaseHandle().getFromOutcome();
    }

    /**
     * Yields a tree with one descriptor only when a navigation case exists and the target path is
     * empty. The display text binds the last segment of the config file's location and the case's
     * from-outcome.
     */
    public ResourceTree getDeletionTree() {
        if (getNavigationCaseHandle() == null) {
            return null;
        }
        if (targetNodeAdapter.getTargetPath().equals("")) { //$NON-NLS-1$
            final ResourceDescriptor desc = new ResourceDescriptor(getNavigationCaseHandle());
            desc.setDisplayText(NLS.bind(ResourceHandler.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), getCurrentTarget()));
            return new ResourceTree(desc);
        }
        return null;
    }

    protected IFile getFileToModify() {
        // The cached configFile is preferred; otherwise the navigation case is asked for its
        // faces-config file, and null comes back when there is no case.
        if (configFile == null) {
            FacesNavigation handle = getNavigationCaseHandle();
            if (handle == null) {
                return null;
            }
            return handle.getFacesConfigFile();
        }
        return configFile;
    }

    public FacesNavigation getNavigationCaseHandle() {
        // The adaptable is queried again on every call rather than cached, and the result may be
        // null when it offers no FacesNavigation.
        return (FacesNavigation) navCaseAdaptable.getAdapter(FacesNavigation.class);
    }
}
