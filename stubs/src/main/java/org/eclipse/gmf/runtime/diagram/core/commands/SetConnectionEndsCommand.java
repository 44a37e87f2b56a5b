/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Sets the source and target views of an edge; each is read from its adaptor when the command runs. */
public class SetConnectionEndsCommand extends AbstractTransactionalCommand
{
    private IAdaptable edgeAdaptor;
    private IAdaptable newSourceAdaptor;
    private IAdaptable newTargetAdaptor;

    public SetConnectionEndsCommand(TransactionalEditingDomain editingDomain, String label)
    {
        super(editingDomain, label, null);
    }

    public void setEdgeAdaptor(IAdaptable edgeAdaptor)
    {
        this.edgeAdaptor = edgeAdaptor;
    }

    public void setNewSourceAdaptor(IAdaptable newSourceAdaptor)
    {
        this.newSourceAdaptor = newSourceAdaptor;
    }

    public void setNewTargetAdaptor(IAdaptable newTargetAdaptor)
    {
        this.newTargetAdaptor = newTargetAdaptor;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        Edge edge = edgeAdaptor == null ? null : (Edge) edgeAdaptor.getAdapter(Edge.class);
        if (edge == null)
            return CommandResult.newErrorCommandResult("No edge to connect"); //$NON-NLS-1$
        if (newSourceAdaptor != null)
            edge.setSource((View) newSourceAdaptor.getAdapter(View.class));
        if (newTargetAdaptor != null)
            edge.setTarget((View) newTargetAdaptor.getAdapter(View.class));
        return CommandResult.newOKCommandResult(edge);
    }
}
