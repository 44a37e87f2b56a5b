/*
 * Starts the schemas tool through Access Client Solutions for the host of a selected subsystem.
 * The constructor allows only a single selection, and checkObjectType accepts only SubSystem
 * objects. run casts the first selected element to SubSystem, appends its host name to the plugin
 * command prefix, and hands the command to the launcher.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that allows launching the schemas tool from a connection object.
 */
public class LaunchSchemasAction extends QSYSSystemBaseAction
{
    
    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

    /**
     * Constructor for LaunchSchemasAction.
     */
    public LaunchSchemasAction(Shell shell)
    {
        super(IBMiUIResources.ACTION_LAUNCH_SCHEMAS, shell);
        allowOnMultipleSelection(false);
        setContextMenuGroup("additions");
    }

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        IStructuredSelection sel = getSelection();
        // Only the first element is used, matching the single-selection setting in the
        // constructor.
        SubSystem ss = (SubSystem)sel.getFirstElement();
        final String AC_CMD_PART1 = "/PLUGIN=DB2 /SYSTEM="; //$NON-NLS-1$
        // For a host name such as sys1, cmd becomes "/PLUGIN=DB2 /SYSTEM=sys1".
        String cmd = AC_CMD_PART1 + ss.getHostName();
        AccessClientSolutions.launch(cmd);
    }

    /**
     * @see com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction#checkObjectType(Object)
     */
    public boolean checkObjectType(Object selectedObject)
    {
        // Anything that is not a SubSystem is rejected, including null, since instanceof is false
        // for null.
        if (!(selectedObject instanceof SubSystem))
            return false;

        return true;
    }
}
