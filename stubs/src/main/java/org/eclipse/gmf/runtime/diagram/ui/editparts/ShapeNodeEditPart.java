/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.notation.View;

/** A shape that connections end at: they are anchored at its border, towards its middle. */
public abstract class ShapeNodeEditPart extends ShapeEditPart implements NodeEditPart
{
    public ShapeNodeEditPart(View view)
    {
        super(view);
    }

    /** Connections end here: a connection view request makes its edge from the source's view to this one's. */
    protected void createEditPolicies()
    {
        super.createEditPolicies();
        installEditPolicy(org.eclipse.gef.EditPolicy.GRAPHICAL_NODE_ROLE, new org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy()
        {
            protected org.eclipse.gef.commands.Command getConnectionCreateCommand(org.eclipse.gef.requests.CreateConnectionRequest request)
            {
                if (!(request instanceof org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest))
                    return null;
                org.eclipse.gef.commands.Command start = new org.eclipse.gef.commands.Command()
                {
                };
                request.setStartCommand(start);
                return start;
            }

            protected org.eclipse.gef.commands.Command getConnectionCompleteCommand(org.eclipse.gef.requests.CreateConnectionRequest request)
            {
                if (!(request instanceof org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest))
                    return null;
                return org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest.getCreateCommand(
                        (org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest)request, request.getSourceEditPart(), getHost());
            }

            protected org.eclipse.gef.commands.Command getReconnectTargetCommand(org.eclipse.gef.requests.ReconnectRequest request)
            {
                return null;
            }

            protected org.eclipse.gef.commands.Command getReconnectSourceCommand(org.eclipse.gef.requests.ReconnectRequest request)
            {
                return null;
            }
        });
    }

    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)
    {
        return new ChopboxAnchor(getFigure());
    }

    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection)
    {
        return new ChopboxAnchor(getFigure());
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request request)
    {
        return new ChopboxAnchor(getFigure());
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request request)
    {
        return new ChopboxAnchor(getFigure());
    }
}
