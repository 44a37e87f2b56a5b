/*
 * Opens the source of the existing Faces action named by the node and returns whether it opened;
 * it returns false when no action is found for the name.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;

public class ActionEditActionDelegate extends ActionOpenActionDelegate
{
    public boolean run(IContributedAction action, ActionModelProvider provider)
    {
        FacesManagedBeanHelper.FacesActionHelper actionHelper = getActionHelper(provider);

        boolean opened = false;

        if (actionHelper != null)
        {
            opened = actionHelper.openToAction();
        }

        return opened;
    }
}
