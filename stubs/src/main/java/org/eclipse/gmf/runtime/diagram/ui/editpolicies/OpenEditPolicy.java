/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/** Answers the open request (a double click) with the command the subclass gives. */
public abstract class OpenEditPolicy extends AbstractEditPolicy
{
    public static final String OPEN_ROLE = "OpenPolicy"; //$NON-NLS-1$

    public Command getCommand(Request request)
    {
        if (RequestConstants.REQ_OPEN.equals(request.getType()))
            return getOpenCommand(request);
        return null;
    }

    public boolean understandsRequest(Request request)
    {
        return RequestConstants.REQ_OPEN.equals(request.getType());
    }

    protected abstract Command getOpenCommand(Request request);
}
