/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/** The outline tree item of a view: labelled by its element's name feature, else its type. */
public class TreeEditPart extends AbstractTreeEditPart implements org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener
{
    public TreeEditPart(Object model)
    {
        super(model);
    }

    protected View getNotationView()
    {
        return getModel() instanceof View ? (View)getModel() : null;
    }

    protected List getModelChildren()
    {
        return Collections.EMPTY_LIST;
    }

    protected String getText()
    {
        View view = getNotationView();
        if (view == null)
            return String.valueOf(getModel());
        EObject element = view.getElement();
        if (element != null)
        {
            EStructuralFeature name = element.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
            if (name != null && element.eGet(name) != null)
                return String.valueOf(element.eGet(name));
            return element.eClass().getName();
        }
        return view.getType() == null ? "" : view.getType(); //$NON-NLS-1$
    }

    public void activate()
    {
        super.activate();
        if (getNotationView() != null)
            getDiagramEventBroker().addNotificationListener(getNotationView(), this);
    }

    public void deactivate()
    {
        if (getNotationView() != null)
            getDiagramEventBroker().removeNotificationListener(getNotationView(), this);
        super.deactivate();
    }

    protected org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker getDiagramEventBroker()
    {
        return org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.getInstance(null);
    }

    public void notifyChanged(org.eclipse.emf.common.notify.Notification notification)
    {
        handleNotificationEvent(notification);
    }

    /** Refreshes the item (its children when a child view came or went, else its label). */
    protected void handleNotificationEvent(org.eclipse.emf.common.notify.Notification event)
    {
        if (org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getView_PersistedChildren() == event.getFeature()
                || org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getView_TransientChildren() == event.getFeature())
            refreshChildren();
        else
            refreshVisuals();
    }
}
