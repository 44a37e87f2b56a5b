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
import org.eclipse.gmf.runtime.notation.IdentityAnchor;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/** Sets the terminals (identity anchors) at the ends of an edge, read from its adaptor when the command runs. */
public class SetConnectionAnchorsCommand extends AbstractTransactionalCommand
{
    private IAdaptable edgeAdaptor;
    private String newSourceTerminal;
    private String newTargetTerminal;

    public SetConnectionAnchorsCommand(TransactionalEditingDomain editingDomain, String label)
    {
        super(editingDomain, label, null);
    }

    public void setEdgeAdaptor(IAdaptable edgeAdaptor)
    {
        this.edgeAdaptor = edgeAdaptor;
    }

    public void setNewSourceTerminal(String newSourceTerminal)
    {
        this.newSourceTerminal = newSourceTerminal;
    }

    public void setNewTargetTerminal(String newTargetTerminal)
    {
        this.newTargetTerminal = newTargetTerminal;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        Edge edge = edgeAdaptor == null ? null : (Edge) edgeAdaptor.getAdapter(Edge.class);
        if (edge == null)
            return CommandResult.newErrorCommandResult("No edge to anchor"); //$NON-NLS-1$
        if (newSourceTerminal != null)
            edge.setSourceAnchor(anchor(newSourceTerminal));
        if (newTargetTerminal != null)
            edge.setTargetAnchor(anchor(newTargetTerminal));
        return CommandResult.newOKCommandResult(edge);
    }

    private static IdentityAnchor anchor(String terminal)
    {
        IdentityAnchor anchor = NotationFactory.eINSTANCE.createIdentityAnchor();
        anchor.setId(terminal);
        return anchor;
    }
}
