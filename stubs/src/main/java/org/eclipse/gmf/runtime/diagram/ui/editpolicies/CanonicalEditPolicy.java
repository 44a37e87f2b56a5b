/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the child views of its host's view in step with the semantic children the subclass names:
 * on activation and whenever the host's element changes, a view is made for each semantic child
 * that has none (transient: not saved until persisted; the host's nodes are then laid out), and
 * views whose element is no longer a semantic child are removed.
 */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy
{
    public static final String CANONICAL_ROLE = "Canonical"; //$NON-NLS-1$

    private final AdapterImpl listener = new AdapterImpl()
    {
        public void notifyChanged(Notification msg)
        {
            if (!msg.isTouch())
                handleNotificationEvent(msg);
        }
    };

    private EObject listenedElement;

    public void activate()
    {
        super.activate();
        listenedElement = getHostView() == null ? null : getHostView().getElement();
        if (listenedElement != null)
            listenedElement.eAdapters().add(listener);
        refresh();
    }

    public void deactivate()
    {
        if (listenedElement != null)
            listenedElement.eAdapters().remove(listener);
        listenedElement = null;
        super.deactivate();
    }

    public boolean isEnabled()
    {
        return getHostView() != null && getHostView().getElement() != null;
    }

    public void refresh()
    {
        if (isEnabled())
            refreshSemantic();
    }

    /** Refreshes when the change to the host's element is one to handle. */
    protected void handleNotificationEvent(Notification event)
    {
        if (shouldHandleNotificationEvent(event))
            refresh();
    }

    protected boolean shouldHandleNotificationEvent(Notification event)
    {
        return true;
    }

    /** The host, as the graphical edit part it always is. */
    protected final IGraphicalEditPart host()
    {
        return (IGraphicalEditPart)getHost();
    }

    protected View getHostView()
    {
        Object model = getHost() == null ? null : getHost().getModel();
        return model instanceof View ? (View)model : null;
    }

    protected List getSemanticChildrenList()
    {
        return Collections.EMPTY_LIST;
    }

    protected List getViewChildren()
    {
        View view = getHostView();
        return view == null ? Collections.EMPTY_LIST : new ArrayList(view.getChildren());
    }

    protected boolean shouldDeleteView(View view)
    {
        return true;
    }

    /** Makes the missing child views and removes the stale ones. */
    protected void refreshSemantic()
    {
        View host = getHostView();
        List semantic = getSemanticChildrenList();
        if (host == null || semantic == null)
            return;
        List existing = getViewChildren();
        List have = new ArrayList();
        for (Iterator i = existing.iterator(); i.hasNext();)
        {
            View v = (View)i.next();
            if (v.getElement() == null)
                continue;
            if (!semantic.contains(v.getElement()) && shouldDeleteView(v))
                org.eclipse.emf.ecore.util.EcoreUtil.remove(v);
            else
                have.add(v.getElement());
        }
        boolean created = false;
        for (Iterator i = semantic.iterator(); i.hasNext();)
        {
            EObject element = (EObject)i.next();
            if (!have.contains(element))
            {
                ViewService.createNode(host, element, null, false, ((IGraphicalEditPart)getHost()).getDiagramPreferencesHint());
                created = true;
            }
        }
        if (created)
            arrange(host);
        if (getHost() != null)
            getHost().refresh();
    }

    /** Places the host's child nodes once new ones were made (see LayoutService). */
    protected void arrange(View host)
    {
        org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutService.getInstance().layout(host, "DEFAULT"); //$NON-NLS-1$
    }

    /**
     * Runs a command of the canonical refresh directly, not on the editor's command stack: keeping
     * the views in step with the model is no user edit (nothing to undo, the editor stays clean).
     */
    protected void executeCommand(Command command)
    {
        if (command != null && command.canExecute())
            command.execute();
    }

    protected Collection getSemanticChildren()
    {
        return getSemanticChildrenList();
    }

    /** Removes the views the iterator gives; whether any was removed. */
    protected boolean deleteViews(Iterator views)
    {
        boolean deleted = false;
        while (views.hasNext())
        {
            Object o = views.next();
            if (o instanceof View)
            {
                org.eclipse.emf.ecore.util.EcoreUtil.remove((View)o);
                deleted = true;
            }
        }
        return deleted;
    }
}
