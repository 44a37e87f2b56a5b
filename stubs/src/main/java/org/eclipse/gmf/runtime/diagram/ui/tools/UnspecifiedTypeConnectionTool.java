/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.tools): not served at
 * the 4.26 platform's release. Only the members the project calls are present: GEF's connection
 * creation tool asking for a connection of one of several relationship types.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;

/** Creates a connection of one of the given relationship types between two clicked parts. */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool
{
    private final List relationshipTypes;

    public UnspecifiedTypeConnectionTool(List relationshipTypes)
    {
        this.relationshipTypes = relationshipTypes;
    }

    protected Request createTargetRequest()
    {
        return new CreateUnspecifiedTypeConnectionRequest(relationshipTypes, false, PreferencesHint.USE_DEFAULTS);
    }
}
