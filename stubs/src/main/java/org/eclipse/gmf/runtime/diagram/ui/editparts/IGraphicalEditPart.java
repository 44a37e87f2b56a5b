/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** An edit part of a notation view. */
public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart
{
    View getNotationView();

    View getPrimaryView();

    EObject resolveSemanticElement();

    TransactionalEditingDomain getEditingDomain();

    PreferencesHint getDiagramPreferencesHint();

    IGraphicalEditPart getChildBySemanticHint(String semanticHint);

    Object getStructuralFeatureValue(EStructuralFeature feature);

    void setStructuralFeatureValue(EStructuralFeature feature, Object value);
}
