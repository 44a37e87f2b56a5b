package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.view.CommandView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * An action to clear the command log.
 */
public class CommandViewClearAction extends SystemBaseAction {
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";
	private CommandView commandView;

	/**
	 * Constructor
	 *
	 * @param parent The parent shell to parent any dialogs we bring up.
	 * @param cview The command view whose log is cleared
	 */
	public CommandViewClearAction(Shell parent, CommandView cview) 
	{
		// The same resource key supplies both text arguments. The icon comes from the base
		// plugin's image descriptor lookup.
		super(getString(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.clear.label"),
		      getString(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.clear.label"),
		      		((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.clearIcon"),
		      parent);

		commandView = cview;
		// Multiple selection is allowed and updateSelection always returns true, so selection
		// never disables this action.
		allowOnMultipleSelection(true);
	}

	/**
	 * Always enable this action
	 * @param selection Not used
	 * @return always true
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		return true;
	}

	/**
	 * Clear the command log
	 */
	public void run() {

		// This clears the log of the view given at construction, which must not be null.
		commandView.clearLog();

	}

}
