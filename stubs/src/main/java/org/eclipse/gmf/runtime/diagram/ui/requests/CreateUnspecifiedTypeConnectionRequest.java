/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.requests): not served at
 * the 4.26 platform's release. Only the members the project calls are present: a connection
 * creation request for one of several relationship types; the new object it names is the first.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Asks to create a connection of one of the given relationship types. */
public class CreateUnspecifiedTypeConnectionRequest extends CreateConnectionRequest
{
    private final List elementTypes;
    private final boolean useModelingAssistantService;
    private final PreferencesHint preferencesHint;

    public CreateUnspecifiedTypeConnectionRequest(List elementTypes, boolean useModelingAssistantService,
        PreferencesHint preferencesHint)
    {
        this.elementTypes = elementTypes == null ? Collections.EMPTY_LIST : elementTypes;
        this.useModelingAssistantService = useModelingAssistantService;
        this.preferencesHint = preferencesHint;
        setFactory(new CreationFactory()
        {
            public Object getNewObject()
            {
                return CreateUnspecifiedTypeConnectionRequest.this.elementTypes.isEmpty() ? null
                    : CreateUnspecifiedTypeConnectionRequest.this.elementTypes.get(0);
            }

            public Object getObjectType()
            {
                return IElementType.class;
            }
        });
    }

    public List getElementTypes()
    {
        return elementTypes;
    }

    public boolean useModelingAssistantService()
    {
        return useModelingAssistantService;
    }

    public PreferencesHint getPreferencesHint()
    {
        return preferencesHint;
    }
}
