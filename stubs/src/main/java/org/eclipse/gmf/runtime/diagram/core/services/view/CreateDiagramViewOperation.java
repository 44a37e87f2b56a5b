/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation of the
 * GMF runtime diagram core, which no registry serves for the 4.26 platform (see the ViewService
 * stand-in). Only the members the project calls: the request to the view service for a diagram of
 * a kind showing an element.
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/** Asks for a new diagram of a kind (the semantic hint) for the element the adapter gives. */
public class CreateDiagramViewOperation implements IOperation
{
    private final IAdaptable semanticAdapter;
    private final String semanticHint;
    private final PreferencesHint preferencesHint;

    public CreateDiagramViewOperation(IAdaptable semanticAdapter, String semanticHint, PreferencesHint preferencesHint)
    {
        this.semanticAdapter = semanticAdapter;
        this.semanticHint = semanticHint;
        this.preferencesHint = preferencesHint;
    }

    public IAdaptable getSemanticAdapter()
    {
        return semanticAdapter;
    }

    public String getSemanticHint()
    {
        return semanticHint;
    }

    public PreferencesHint getPreferencesHint()
    {
        return preferencesHint;
    }

    /** The element the diagram is to show, or null. */
    public EObject getElement()
    {
        return semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
    }

    /** The provider's answer: whether it makes this diagram. */
    public Object execute(IProvider provider)
    {
        return Boolean.valueOf(provider.provides(this));
    }
}
