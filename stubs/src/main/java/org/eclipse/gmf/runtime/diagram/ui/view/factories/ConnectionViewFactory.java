/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Makes edges between two views: relative bendpoints, a routing and a font style. */
public class ConnectionViewFactory extends AbstractViewFactory
{
    public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
            PreferencesHint hint)
    {
        Edge edge = (Edge)createViewObject(containerView);
        if (semanticHint != null)
            edge.setType(semanticHint);
        org.eclipse.emf.ecore.EObject element = semanticAdapter == null ? null
                : (org.eclipse.emf.ecore.EObject)semanticAdapter.getAdapter(org.eclipse.emf.ecore.EObject.class);
        if (element != null)
            edge.setElement(element);
        edge.getStyles().addAll(createStyles(edge));
        edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
        if (containerView != null && containerView.getDiagram() != null)
            containerView.getDiagram().insertEdge(edge, persisted);
        decorateView(containerView, edge, semanticAdapter, semanticHint, index, persisted);
        return edge;
    }

    protected View createViewObject(View containerView)
    {
        return NotationFactory.eINSTANCE.createEdge();
    }

    protected List createStyles(View view)
    {
        List styles = new ArrayList();
        styles.add(NotationFactory.eINSTANCE.createRoutingStyle());
        styles.add(NotationFactory.eINSTANCE.createFontStyle());
        return styles;
    }
}
