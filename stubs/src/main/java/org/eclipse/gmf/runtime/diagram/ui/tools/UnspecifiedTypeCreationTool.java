/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.tools): not served at
 * the 4.26 platform's release. Only the members the project calls are present: GEF's creation
 * tool asking for a node of one of several element types.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;

/** Creates a node of one of the given element types where the user clicks. */
public class UnspecifiedTypeCreationTool extends CreationTool
{
    private final List elementTypes;

    public UnspecifiedTypeCreationTool(List elementTypes)
    {
        this.elementTypes = elementTypes;
    }

    protected Request createTargetRequest()
    {
        return new CreateUnspecifiedTypeRequest(elementTypes, PreferencesHint.USE_DEFAULTS);
    }
}
