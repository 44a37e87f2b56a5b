/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a compartment view: a part of a shape that holds other views. */
public abstract class CompartmentEditPart extends GraphicalEditPart
        implements org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener
{
    /** Follows its view: children and styles (a collapsed drawer). */
    public void activate()
    {
        addNotationalListeners();
        super.activate();
    }

    public void deactivate()
    {
        removeNotationalListeners();
        super.deactivate();
    }

    /** Listens to its own view. */
    protected void addNotationalListeners()
    {
        addListenerFilter("View", this, getNotationView()); //$NON-NLS-1$
    }

    public void notifyChanged(org.eclipse.emf.common.notify.Notification notification)
    {
        handleNotificationEvent(notification);
    }

    protected void handleNotificationEvent(org.eclipse.emf.common.notify.Notification event)
    {
        org.eclipse.gmf.runtime.notation.NotationPackage n = org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE;
        if (event.getFeature() == n.getView_PersistedChildren() || event.getFeature() == n.getView_TransientChildren())
            refreshChildren();
        else
            refreshVisuals();
    }

    public CompartmentEditPart(View view)
    {
        super(view);
    }

    public CompartmentEditPart(org.eclipse.emf.ecore.EObject model)
    {
        super(model);
    }

    protected List getModelChildren()
    {
        View view = getNotationView();
        return view == null ? Collections.EMPTY_LIST : view.getVisibleChildren();
    }
}
