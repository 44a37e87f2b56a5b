/*
 * Stand-in for the GMF runtime diagram core (org.eclipse.gmf.runtime.diagram.core), see
 * ViewService. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.util;

import java.util.Iterator;

import org.eclipse.gmf.runtime.notation.View;

/** Helpers over notation views. */
public final class ViewUtil
{
    /** The index that appends a view to its container's children. */
    public static final int APPEND = -1;

    private ViewUtil()
    {
    }

    /** The first child of the view whose type is the semantic hint, or null. */
    public static View getChildBySemanticHint(View view, String semanticHint)
    {
        if (view == null || semanticHint == null)
            return null;
        for (Iterator<?> i = view.getChildren().iterator(); i.hasNext();)
        {
            View child = (View) i.next();
            if (semanticHint.equals(child.getType()))
                return child;
        }
        return null;
    }

    /** The view's element, resolved if it is a proxy; null when the view has none. */
    public static org.eclipse.emf.ecore.EObject resolveSemanticElement(View view)
    {
        if (view == null)
            return null;
        org.eclipse.emf.ecore.EObject element = view.getElement();
        return element != null && element.eIsProxy() ? org.eclipse.emf.ecore.util.EcoreUtil.resolve(element, view) : element;
    }

    /**
     * The value of the feature on the view, else on its style of the feature's class, else on its
     * layout constraint (a node's location and size); null when none of them has the feature.
     */
    public static Object getStructuralFeatureValue(View view, org.eclipse.emf.ecore.EStructuralFeature feature)
    {
        org.eclipse.emf.ecore.EObject owner = featureOwner(view, feature);
        return owner == null ? null : owner.eGet(feature);
    }

    /** Sets the feature where getStructuralFeatureValue reads it; nothing when none has it. */
    public static void setStructuralFeatureValue(View view, org.eclipse.emf.ecore.EStructuralFeature feature, Object value)
    {
        org.eclipse.emf.ecore.EObject owner = featureOwner(view, feature);
        if (owner != null)
            owner.eSet(feature, value);
    }

    private static org.eclipse.emf.ecore.EObject featureOwner(View view, org.eclipse.emf.ecore.EStructuralFeature feature)
    {
        if (view == null || feature == null)
            return null;
        org.eclipse.emf.ecore.EClass owning = feature.getEContainingClass();
        if (owning.isInstance(view))
            return view;
        org.eclipse.gmf.runtime.notation.Style style = view.getStyle(owning);
        if (style != null)
            return style;
        if (view instanceof org.eclipse.gmf.runtime.notation.Node)
        {
            org.eclipse.emf.ecore.EObject constraint = ((org.eclipse.gmf.runtime.notation.Node) view).getLayoutConstraint();
            if (owning.isInstance(constraint))
                return constraint;
        }
        return null;
    }
}
