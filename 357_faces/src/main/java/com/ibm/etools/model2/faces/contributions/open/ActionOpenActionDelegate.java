/*
 * Base for open delegates on Faces action nodes: run(action) forwards only providers that are
 * ActionModelProviders to the typed run, and returns false for any other provider. Subclasses use
 * the helpers to get the project's managed bean helper, adapted from the project by class, and to
 * find an action by the provider's name.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenActionDelegate;

public abstract class ActionOpenActionDelegate implements IOpenActionDelegate
{
    /**
     * Caches the helper Class on first use, so the reflective lookup runs once.
     */
    static Class facesManagedBeanHelperClass;

    public boolean run(IContributedAction action)
    {
        if (action.getProvider() instanceof ActionModelProvider)
        {
            return run(action, (ActionModelProvider) action.getProvider());
        }
        else
            return false;
    }

    public abstract boolean run(IContributedAction action, ActionModelProvider actionMapping);

    protected FacesManagedBeanHelper getManagedBeanHelper(ActionModelProvider provider)
    {
        return (FacesManagedBeanHelper) provider.getProject().getAdapter(
                facesManagedBeanHelperClass == null ? (facesManagedBeanHelperClass = classForName("com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper")) : facesManagedBeanHelperClass);
    }

    /**
     * Releases the bean helper before returning, and returns null when the project yields no
     * helper or no action matches the provider name.
     */
    protected FacesManagedBeanHelper.FacesActionHelper getActionHelper(ActionModelProvider provider)
    {
        FacesManagedBeanHelper managedBeanHelper = getManagedBeanHelper(provider);
        FacesManagedBeanHelper.FacesActionHelper actionHelper = null;
        if (managedBeanHelper != null)
        {
            actionHelper = managedBeanHelper.findAction(provider.getName());
            managedBeanHelper.release();
        }
        return actionHelper;
    }

    public boolean isEnabled(IContributedAction action)
    {
        return true;
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
     * can be used inside an expression.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
