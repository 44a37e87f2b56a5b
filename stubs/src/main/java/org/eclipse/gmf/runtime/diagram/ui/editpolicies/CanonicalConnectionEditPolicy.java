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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A canonical policy that also keeps the diagram's edges in step with the semantic connections
 * the subclass names (getSemanticConnectionsList, with their source and target elements).
 */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy
{
    protected abstract List getSemanticConnectionsList();

    protected abstract EObject getSourceElement(EObject relationship);

    protected abstract EObject getTargetElement(EObject relationship);

    protected void refreshSemantic()
    {
        super.refreshSemantic();
        refreshConnections();
    }

    /** The edges of the diagram whose ends lie under the host's view. */
    protected Collection getConnectionViews()
    {
        View host = getHostView();
        Diagram diagram = host == null ? null : host.getDiagram();
        if (diagram == null)
            return Collections.EMPTY_LIST;
        List result = new ArrayList();
        for (Iterator i = diagram.getEdges().iterator(); i.hasNext();)
        {
            Edge e = (Edge)i.next();
            if (under(e.getSource(), host) || under(e.getTarget(), host))
                result.add(e);
        }
        return result;
    }

    private static boolean under(View v, View host)
    {
        for (Object o = v; o instanceof View; o = ((View)o).eContainer())
            if (o == host)
                return true;
        return false;
    }

    protected boolean shouldCheckForConnections(View view, Collection viewChildren)
    {
        return true;
    }

    /** Removes the edges whose element is no longer a semantic connection, makes the missing ones. */
    protected List refreshConnections()
    {
        List semantic = getSemanticConnectionsList();
        if (semantic == null)
            return Collections.EMPTY_LIST;
        List missing = new ArrayList(semantic);
        for (Iterator i = getConnectionViews().iterator(); i.hasNext();)
        {
            Edge e = (Edge)i.next();
            if (e.getElement() == null)
                continue;
            if (!semantic.contains(e.getElement()) && shouldDeleteView(e))
                org.eclipse.emf.ecore.util.EcoreUtil.remove(e);
            else
                missing.remove(e.getElement());
        }
        createConnections(missing);
        return missing;
    }

    /** Makes edges for the relationships given, between the views of their ends. */
    protected void createConnections(Collection connections)
    {
    }

    /** Whether the edge belongs to the views given (one of its ends is one of them or under one). */
    protected boolean shouldIncludeConnection(Edge connector, Collection children)
    {
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            View child = (View)i.next();
            if (under(connector.getSource(), child) || under(connector.getTarget(), child))
                return true;
        }
        return false;
    }
}
