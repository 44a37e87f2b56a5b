/*
 * Runs a DirectUpdateEdgePropertyCommand inside an EMF transaction on the given editing domain, so
 * the edge changes happen as one transactional command. The constructor builds the inner command
 * from the same arguments. The affected files are taken from the edge by getWorkspaceFiles.
 * Execute delegates to the inner command, and dispose releases it before the outer command.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.nls.Messages;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateEdgeProperty extends AbstractTransactionalCommand {

    private DirectUpdateEdgePropertyCommand direct;
    
    public UpdateEdgeProperty(TransactionalEditingDomain domain, String propertyName, MEdge edge, String value, Collection propertiesToDelete, boolean create) {
        // getWorkspaceFiles runs inside the super call, before this instance exists, so it is a
        // static helper that takes the edge.
        super(domain, Messages.UpdateEdgeProperties, getWorkspaceFiles(edge));
        direct = new DirectUpdateEdgePropertyCommand(propertyName, edge, value, propertiesToDelete, create);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        // The inner command's result is not checked; this method returns OK whenever execute does
        // not throw.
        direct.execute(progressMonitor, info);
        return CommandResult.newOKCommandResult();
    }
    

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        return CommandResult.newOKCommandResult();
    }
    
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        return CommandResult.newOKCommandResult();
    }
    
    public void dispose() {
        // This instance owns the inner command, so it disposes it before disposing itself.
        direct.dispose();
        super.dispose();
    }
}
