/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.requests): not served at
 * the 4.26 platform's release. Only the members the project calls are present: a creation request
 * for one of several element types; the new object it names is the first of them.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Asks to create a node of one of the given element types. */
public class CreateUnspecifiedTypeRequest extends CreateRequest
{
    private final List elementTypes;
    private final PreferencesHint preferencesHint;

    public CreateUnspecifiedTypeRequest(List elementTypes, PreferencesHint preferencesHint)
    {
        this.elementTypes = elementTypes == null ? Collections.EMPTY_LIST : elementTypes;
        this.preferencesHint = preferencesHint;
        setFactory(new CreationFactory()
        {
            public Object getNewObject()
            {
                return CreateUnspecifiedTypeRequest.this.elementTypes.isEmpty() ? null
                    : CreateUnspecifiedTypeRequest.this.elementTypes.get(0);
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

    public PreferencesHint getPreferencesHint()
    {
        return preferencesHint;
    }
}
