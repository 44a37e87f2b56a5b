package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;

import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.swt.widgets.Shell;

/**
This is a command that launches IBM Access Client Solutions
*/
public class LaunchAccessClientSolutionsAction
    extends QSYSSystemBaseAction {
    /**
     * LaunchAccessClientSolutionsAction opens Access Client Solutions with no plugin or system, so
     * the selected subsystem is used only to enable the action.
     */
    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	/**
	 * Constructor for LaunchAccessClientSolutionsAction
	 */
	public LaunchAccessClientSolutionsAction(Shell shell) {
		super(IBMiUIResources.ACTION_LAUNCH_ACS, shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}

	public void run() {
	    // An empty argument string starts the product without naming a plugin or host.
	    AccessClientSolutions.launch(""); //$NON-NLS-1$
	}

	/**
	 * Return the validity of the input:
	 * <ul>
	 * <li>Passed in object is a SubSystem
	 * </ul>
	 * @return true if the given object matches these criteria
	 */
	public boolean checkObjectType(Object obj) {
		// select only a SubSystem
		if (!(obj instanceof SubSystem))
		    return false;
        else
            return true;
	}	
}
