/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of an edge view, drawn as a polyline between its ends. */
public abstract class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart
{
    public ConnectionEditPart(View view)
    {
        setModel(view);
    }

    public View getNotationView()
    {
        return (View)getModel();
    }

    public View getPrimaryView()
    {
        return getNotationView();
    }

    protected IFigure createFigure()
    {
        return new PolylineConnection();
    }

    protected void createEditPolicies()
    {
    }

    public EObject resolveSemanticElement()
    {
        return GraphicalEditPartSupport.resolveSemanticElement(getNotationView());
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        return GraphicalEditPartSupport.getEditingDomain(getNotationView());
    }

    public PreferencesHint getDiagramPreferencesHint()
    {
        return GraphicalEditPartSupport.getDiagramPreferencesHint(this);
    }

    public IGraphicalEditPart getChildBySemanticHint(String semanticHint)
    {
        return GraphicalEditPartSupport.getChildBySemanticHint(this, semanticHint);
    }

    public Object getStructuralFeatureValue(EStructuralFeature feature)
    {
        return GraphicalEditPartSupport.getStructuralFeatureValue(getNotationView(), feature);
    }

    public void setStructuralFeatureValue(EStructuralFeature feature, Object value)
    {
        GraphicalEditPartSupport.setStructuralFeatureValue(getNotationView(), feature, value);
        refreshVisuals();
    }
}
