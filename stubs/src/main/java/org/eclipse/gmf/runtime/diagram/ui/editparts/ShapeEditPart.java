/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a shape: a node with bounds in its parent's layer; its children are the views
 * it shows (persisted and transient), its connections the edges it is an end of.
 */
public abstract class ShapeEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart
        implements org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener
{
    /** Follows its view: children, edges, bounds and styles. */
    public void activate()
    {
        // listening first: the canonical policies activated with the children may add edges to this view
        org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).addNotificationListener(getNotationView(), this);
        if (getNotationView() instanceof Node)
            org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).addNotificationListener(
                    ((Node)getNotationView()).getLayoutConstraint(), this);
        super.activate();
    }

    public void deactivate()
    {
        org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).removeNotificationListener(getNotationView(), this);
        if (getNotationView() instanceof Node)
            org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null).removeNotificationListener(
                    ((Node)getNotationView()).getLayoutConstraint(), this);
        super.deactivate();
    }

    public void notifyChanged(org.eclipse.emf.common.notify.Notification notification)
    {
        handleNotificationEvent(notification);
    }

    protected void handleNotificationEvent(org.eclipse.emf.common.notify.Notification event)
    {
        org.eclipse.gmf.runtime.notation.NotationPackage n = org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE;
        Object feature = event.getFeature();
        if (feature == n.getView_SourceEdges())
            refreshSourceConnections();
        else if (feature == n.getView_TargetEdges())
            refreshTargetConnections();
        else if (feature == n.getView_PersistedChildren() || feature == n.getView_TransientChildren())
            refreshChildren();
        else
            refreshVisuals();
    }

    public ShapeEditPart(View view)
    {
        super(view);
    }

    protected List getModelChildren()
    {
        View view = getNotationView();
        return view == null ? Collections.EMPTY_LIST : view.getVisibleChildren();
    }

    protected List getModelSourceConnections()
    {
        View view = getNotationView();
        return view == null ? Collections.EMPTY_LIST : view.getSourceEdges();
    }

    protected List getModelTargetConnections()
    {
        View view = getNotationView();
        return view == null ? Collections.EMPTY_LIST : view.getTargetEdges();
    }

    protected void refreshVisuals()
    {
        super.refreshVisuals();
        View view = getNotationView();
        if (view instanceof Node && ((Node)view).getLayoutConstraint() instanceof Bounds && getParent() instanceof GraphicalEditPart)
        {
            Bounds b = (Bounds)((Node)view).getLayoutConstraint();
            Rectangle r = new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            IFigure parentFigure = ((GraphicalEditPart)getParent()).getContentPane();
            if (parentFigure != null && getFigure().getParent() == parentFigure)
                parentFigure.setConstraint(getFigure(), r);
        }
    }
}
