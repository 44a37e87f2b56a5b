/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest of the GMF runtime diagram
 * UI (no registry serves it): a request to lay out edit parts, of a request type (arrange all or
 * arrange selection) with a layout type; without parts to arrange, the whole container is laid out.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ArrangeRequest extends ChangeBoundsRequest
{
    private final String layoutType;
    private List partsToArrange = new ArrayList();

    public ArrangeRequest(Object requestType, String layoutType)
    {
        super(requestType);
        this.layoutType = layoutType;
    }

    public ArrangeRequest(Object requestType)
    {
        this(requestType, "DEFAULT"); //$NON-NLS-1$
    }

    public String getLayoutType()
    {
        return layoutType;
    }

    /** The edit parts to lay out; empty means all of the container's children. */
    public List getPartsToArrange()
    {
        return partsToArrange;
    }

    public void setPartsToArrange(List parts)
    {
        partsToArrange = parts == null ? new ArrayList() : parts;
    }
}
