/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider of the GMF runtime
 * diagram core (no registry serves a GMF build that runs here; see the ViewService stand-in). A view
 * provider names the view (factory) class it supplies for a diagram kind, a node or an edge hint;
 * it provides a view-creation operation when it names a class for it.
 */
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.notation.View;

public abstract class AbstractViewProvider extends AbstractProvider
{
    /** Whether this provider names a view class for the diagram-creation operation. */
    public boolean provides(IOperation operation)
    {
        if (operation instanceof CreateDiagramViewOperation)
        {
            CreateDiagramViewOperation op = (CreateDiagramViewOperation) operation;
            return getDiagramViewClass(op.getSemanticAdapter(), op.getSemanticHint()) != null;
        }
        return false;
    }

    /** The view class for a diagram of the kind, or null when this provider makes none. */
    protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind)
    {
        return null;
    }

    /** The view class for a node with the hint in the container, or null when this provider makes none. */
    protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint)
    {
        return null;
    }

    /** The view class for an edge with the hint in the container, or null when this provider makes none. */
    protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint)
    {
        return null;
    }
}
