/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider of the GMF runtime
 * diagram core (no registry serves a GMF build that runs here; see the ViewService stand-in). A view
 * provider names the view (factory) class it supplies for a diagram kind, a node or an edge hint;
 * it provides a view-creation operation when it names a class for it. Providers contributed to the
 * viewProviders extension point make the nodes ViewService is asked for when they name a factory.
 */
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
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

    /** The EClass of the element the semantic adapter adapts to, or null when it adapts to none. */
    protected EClass getSemanticEClass(IAdaptable semanticAdapter)
    {
        if (semanticAdapter == null)
            return null;
        EObject element = (EObject)semanticAdapter.getAdapter(EObject.class);
        return element == null ? null : element.eClass();
    }

    /**
     * The node this provider makes for the element with the hint in the container: its view
     * factory (getNodeViewClass) makes it; null when this provider names no factory for it.
     */
    public org.eclipse.gmf.runtime.notation.Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint,
            int index, boolean persisted, org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint preferencesHint)
    {
        Class factoryClass = getNodeViewClass(semanticAdapter, containerView, semanticHint);
        if (factoryClass == null)
            return null;
        Object factory;
        try
        {
            factory = factoryClass.getConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("View factory " + factoryClass.getName() + " can't be made", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
        View view = ((org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory)factory).createView(semanticAdapter,
                containerView, semanticHint, index, persisted, preferencesHint);
        return (org.eclipse.gmf.runtime.notation.Node)view;
    }
}
