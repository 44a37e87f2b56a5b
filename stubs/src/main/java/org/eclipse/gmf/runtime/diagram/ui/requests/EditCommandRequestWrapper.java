// Stand-in: GMF runtime EditCommandRequestWrapper (org.eclipse.gmf.runtime.diagram.ui.requests), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** A GEF request that carries a semantic edit request to the edit parts. */
public class EditCommandRequestWrapper extends Request
{
    private final IEditCommandRequest editCommandRequest;

    public EditCommandRequestWrapper(IEditCommandRequest editCommandRequest)
    {
        super(RequestConstants.REQ_SEMANTIC_WRAPPER);
        this.editCommandRequest = editCommandRequest;
    }

    public IEditCommandRequest getEditCommandRequest()
    {
        return editCommandRequest;
    }
}
