/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A request to make an edge view between two edit parts' views, described by a descriptor; the
 * new view is handed back through getNewObject (an adapter of the edge).
 */
public class CreateConnectionViewRequest extends CreateConnectionRequest
{
    private final ConnectionViewDescriptor descriptor;

    public CreateConnectionViewRequest(ConnectionViewDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public ConnectionViewDescriptor getConnectionViewDescriptor()
    {
        return descriptor;
    }

    public Object getNewObject()
    {
        return descriptor;
    }

    /** The command that makes the edge from the source's view to the target's. */
    public static Command getCreateCommand(final CreateConnectionViewRequest request, final EditPart source, final EditPart target)
    {
        request.setSourceEditPart(source);
        request.setTargetEditPart(target);
        return new Command()
        {
            public boolean canExecute()
            {
                return source != null && target != null && source.getModel() instanceof View && target.getModel() instanceof View;
            }

            public void execute()
            {
                ConnectionViewDescriptor d = request.getConnectionViewDescriptor();
                EObjectHolder element = new EObjectHolder(d.getElementAdapter());
                Edge edge = ViewService.createEdge((View)source.getModel(), (View)target.getModel(), element.get(), d.getSemanticHint(),
                        d.isPersisted(), d.getPreferencesHint());
                d.setView(edge);
            }
        };
    }

    private static final class EObjectHolder
    {
        private final IAdaptable adapter;

        EObjectHolder(IAdaptable adapter)
        {
            this.adapter = adapter;
        }

        org.eclipse.emf.ecore.EObject get()
        {
            return adapter == null ? null : (org.eclipse.emf.ecore.EObject)adapter.getAdapter(org.eclipse.emf.ecore.EObject.class);
        }
    }

    /** Says what edge to make (element, view type, preferences) and holds it once made. */
    public static class ConnectionViewDescriptor implements IAdaptable
    {
        private final IAdaptable elementAdapter;
        private final String semanticHint;
        private final PreferencesHint preferencesHint;
        private View view;
        private boolean persisted = true;

        public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint)
        {
            this.elementAdapter = elementAdapter;
            this.semanticHint = semanticHint;
            this.preferencesHint = preferencesHint;
        }

        /** With the index and persistence the new view gets (the edge is appended). */
        public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, int index, boolean persisted,
                PreferencesHint preferencesHint)
        {
            this(elementAdapter, semanticHint, preferencesHint);
            this.persisted = persisted;
        }

        /** Whether the edge is kept with the diagram's persisted edges (else its transient ones). */
        public boolean isPersisted()
        {
            return persisted;
        }

        public ConnectionViewDescriptor(IAdaptable elementAdapter, PreferencesHint preferencesHint)
        {
            this(elementAdapter, null, preferencesHint);
        }

        public IAdaptable getElementAdapter()
        {
            return elementAdapter;
        }

        public String getSemanticHint()
        {
            return semanticHint;
        }

        public PreferencesHint getPreferencesHint()
        {
            return preferencesHint;
        }

        protected void setView(View view)
        {
            this.view = view;
        }

        public Object getAdapter(Class adapter)
        {
            if (adapter != null && view != null && adapter.isInstance(view))
                return view;
            return null;
        }
    }
}
