/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes a notation view of a kind: the subclass makes the view (createViewObject), then it is
 * given its type, element and styles and decorated.
 */
public abstract class AbstractViewFactory
{
    private PreferencesHint preferencesHint = PreferencesHint.USE_DEFAULTS;

    public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
            PreferencesHint hint)
    {
        if (hint != null)
            preferencesHint = hint;
        View view = createViewObject(containerView);
        if (semanticHint != null)
            view.setType(semanticHint);
        EObject element = semanticAdapter == null ? null : (EObject)semanticAdapter.getAdapter(EObject.class);
        if (element != null)
            view.setElement(element);
        view.getStyles().addAll(createStyles(view));
        insertView(containerView, view, index, persisted);
        decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
        return view;
    }

    /** A new, empty view of the factory's kind. */
    protected abstract View createViewObject(View containerView);

    /** Puts the view among the container's persisted children (at the index), or its transient ones. */
    protected void insertView(View containerView, View view, int index, boolean persisted)
    {
        if (containerView == null)
            return;
        if (!persisted)
            containerView.insertChild(view, false);
        else
            containerView.insertChildAt(view, index < 0 ? containerView.getChildren().size() : index);
    }

    protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted)
    {
    }

    protected List createStyles(View view)
    {
        return new ArrayList();
    }

    protected PreferencesHint getPreferencesHint()
    {
        return preferencesHint;
    }
}
