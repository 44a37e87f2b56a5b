/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A request to create a connection's view together with its model element, of an element type. */
public class CreateConnectionViewAndElementRequest extends CreateConnectionViewRequest
{
    private final IElementType elementType;

    public CreateConnectionViewAndElementRequest(final IElementType elementType, String semanticHint, PreferencesHint preferencesHint)
    {
        super(new ConnectionViewDescriptor(new IAdaptable()
        {
            public Object getAdapter(Class adapter)
            {
                return adapter.isInstance(elementType) ? elementType : null;
            }
        }, semanticHint, preferencesHint));
        this.elementType = elementType;
    }

    public IElementType getElementType()
    {
        return elementType;
    }

    /** Tells a connection view descriptor the view made for it (for the commands that create views). */
    public static void setCreatedView(ConnectionViewDescriptor descriptor, org.eclipse.gmf.runtime.notation.View view)
    {
        descriptor.setView(view);
    }
}
