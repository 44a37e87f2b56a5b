/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** What the node and connection edit parts share: the view's element, styles and editing domain. */
final class GraphicalEditPartSupport
{
    private GraphicalEditPartSupport()
    {
    }

    static EObject resolveSemanticElement(View view)
    {
        if (view == null)
            return null;
        EObject element = view.getElement();
        return element != null && element.eIsProxy() ? org.eclipse.emf.ecore.util.EcoreUtil.resolve(element, view) : element;
    }

    static TransactionalEditingDomain getEditingDomain(View view)
    {
        if (view == null)
            return null;
        EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(view);
        return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain)domain : null;
    }

    static PreferencesHint getDiagramPreferencesHint(EditPart part)
    {
        // Reads the hint from a viewer property and falls back to USE_DEFAULTS; GMF's
        // GraphicalEditPart asks its root edit part for the hint instead.
        EditPartViewer viewer = part.getViewer();
        Object hint = viewer == null ? null : viewer.getProperty(PreferencesHint.class.getName());
        return hint instanceof PreferencesHint ? (PreferencesHint)hint : PreferencesHint.USE_DEFAULTS;
    }

    static IGraphicalEditPart getChildBySemanticHint(EditPart part, String semanticHint)
    {
        // Scans only this part's child edit parts, active or not; GMF's version returns null for
        // an inactive part and looks the child view's edit part up in the viewer's registry.
        for (Iterator i = part.getChildren().iterator(); i.hasNext();)
        {
            Object child = i.next();
            if (child instanceof IGraphicalEditPart)
            {
                View v = ((IGraphicalEditPart)child).getNotationView();
                if (v != null && semanticHint != null && semanticHint.equals(v.getType()))
                    return (IGraphicalEditPart)child;
            }
        }
        return null;
    }

    /** Reads a feature of the view, of one of its styles, or of its element. */
    static Object getStructuralFeatureValue(View view, EStructuralFeature feature)
    {
        if (view == null || feature == null)
            return null;
        EObject owner = owner(view, feature);
        return owner == null ? null : owner.eGet(feature);
    }

    static void setStructuralFeatureValue(View view, EStructuralFeature feature, Object value)
    {
        if (view == null || feature == null)
            return;
        EObject owner = owner(view, feature);
        if (owner == null && feature.getEContainingClass() != null && NotationPackage.eINSTANCE.getStyle().isSuperTypeOf(feature.getEContainingClass()))
        {
            owner = view.createStyle(feature.getEContainingClass());
        }
        if (owner != null)
            owner.eSet(feature, value);
    }

    private static EObject owner(View view, EStructuralFeature feature)
    {
        if (feature.getEContainingClass().isSuperTypeOf(view.eClass()))
            return view;
        EObject style = view.getStyle(feature.getEContainingClass());
        if (style != null)
            return style;
        EObject element = view.getElement();
        if (element != null && feature.getEContainingClass().isSuperTypeOf(element.eClass()))
            return element;
        return null;
    }
}
