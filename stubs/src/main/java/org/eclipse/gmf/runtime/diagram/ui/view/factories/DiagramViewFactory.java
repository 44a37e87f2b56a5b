/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Makes diagrams: a diagram style, the measurement unit the factory names. */
public class DiagramViewFactory extends AbstractViewFactory
{
    public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint hint)
    {
        return (Diagram)createView(semanticAdapter, null, diagramKind, -1, true, hint);
    }

    protected View createViewObject(View containerView)
    {
        Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
        diagram.setMeasurementUnit(getMeasurementUnit());
        return diagram;
    }

    protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted)
    {
        decorateView(view, semanticAdapter, semanticHint);
    }

    protected void decorateView(View view, IAdaptable semanticAdapter, String diagramKind)
    {
    }

    protected List createStyles(View view)
    {
        List styles = new ArrayList();
        styles.add(NotationFactory.eINSTANCE.createDiagramStyle());
        return styles;
    }

    protected MeasurementUnit getMeasurementUnit()
    {
        return MeasurementUnit.HIMETRIC_LITERAL;
    }
}
