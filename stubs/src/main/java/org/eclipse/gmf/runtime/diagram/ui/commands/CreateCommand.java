/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest.ConnectionViewDescriptor;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the view a descriptor describes in a container view: for a connection, an edge of the
 * descriptor's semantic hint in the container's diagram; the descriptor then adapts to the new view.
 */
public class CreateCommand extends AbstractTransactionalCommand
{
    private final ConnectionViewDescriptor viewDescriptor;
    private final View containerView;
    private Edge created;

    public CreateCommand(TransactionalEditingDomain editingDomain, ConnectionViewDescriptor viewDescriptor, View containerView)
    {
        super(editingDomain, "", null); //$NON-NLS-1$
        this.viewDescriptor = viewDescriptor;
        this.containerView = containerView;
    }

    public boolean canExecute()
    {
        return containerView != null && viewDescriptor != null;
    }

    /** The created view, once the command ran. */
    public View getCreatedView()
    {
        return created;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        Diagram diagram = containerView.getDiagram();
        created = NotationFactory.eINSTANCE.createEdge();
        created.setType(viewDescriptor.getSemanticHint());
        if (diagram != null)
            diagram.insertEdge(created);
        org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest.setCreatedView(viewDescriptor, created);
        return CommandResult.newOKCommandResult(created);
    }
}
