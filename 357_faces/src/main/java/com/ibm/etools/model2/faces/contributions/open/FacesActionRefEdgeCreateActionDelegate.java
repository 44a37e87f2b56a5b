/*
 * Creating a reference from a Faces action edge opens an editor on the edge's source page, and
 * succeeds if an editor is returned.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesActionRefEdgeProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;

import org.eclipse.core.resources.IFile;

public class FacesActionRefEdgeCreateActionDelegate extends FacesActionRefEdgeOpenActionDelegate
{
    public boolean run(IContributedAction action, FacesActionRefEdgeProvider provider)
    {
        IFile file = getFile(provider);

        return Model2Util.openEditorOn(file) != null;
    }
}
