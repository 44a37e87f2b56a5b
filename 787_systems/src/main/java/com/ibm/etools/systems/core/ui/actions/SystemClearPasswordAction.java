package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.swt.widgets.Shell;

/**
 * Action that forces the clearing of the cached password for a connection.
 */
public class SystemClearPasswordAction extends SystemBaseAction implements ISystemConstants, ISystemMessages
{
    /**
     * Constructor for SystemClearPasswordAction
     */
    public SystemClearPasswordAction(Shell shell)
    {
        super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.clearPassword", shell);
        // run acts on the first selection only, so the action is restricted to a single selected
        // item.
        allowOnMultipleSelection(false);
        setContextMenuGroup("group.connection");
        setHelp("com.ibm.etools.systems.core.actn0049");
    }

    /**
     * Override of this so it is only enabled for subsystems whose connections are offline and have a 
     *  cached password
     */
    public boolean checkObjectType(Object obj)
    {
        if (obj instanceof SubSystem)
        {
            // Enabled only when the connection is offline and a password is cached, so a live
            // session's credentials are never cleared from here.
            if (!((SubSystem) obj).getSystem().isConnected() && ((SubSystem) obj).getSystem().isPasswordCached())
                return true;
        }
        return false;
    }

    /**
     *   @see SystemBaseAction#run()
     */
    public void run()
    {
        // The cast relies on checkObjectType having accepted only SubSystem objects.
        SubSystem ss = (SubSystem) getFirstSelection();
        try
        {
            // Any exception from clearing the cache or firing the event is swallowed, so a failure
            // gives the user no feedback.
            ss.getSystem().clearUserIdCache();
            // event type 85: notify listeners that the subsystem changed
            com.ibm.etools.systems.core.SystemPlugin.getTheSystemRegistry().fireEvent(
                    new SystemResourceChangeEvent(ss, 85, ss.getSystemConnection()));
        }
        catch (Exception exc)
        {
        }
    }

}
