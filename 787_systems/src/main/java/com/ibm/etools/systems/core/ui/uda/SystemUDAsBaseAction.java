package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;

import java.util.Iterator;

import org.eclipse.swt.widgets.Shell;

/**
 * Menu action that runs a user-defined action against the current selection.
 */
public class SystemUDAsBaseAction extends SystemBaseAction
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; 

	private UDActionSubsystem udaSubsystem;
 	private UDActionElement action;
 
	/**
	 * Constructor. The action's label is the user-defined action's name; multiple selection is allowed.
	 */
	public SystemUDAsBaseAction(UDActionElement action, Shell parent, UDActionSubsystem udasubsys)
	{		
		// The menu label is taken once here from the action's toString.
		super(action.toString(), parent);
		udaSubsystem = udasubsys;
		this.action = action;
		allowOnMultipleSelection(true);
	}

	/**
	 * Called when user clicks on the popup menu item.
	 */
	public void run()
	{
	    Iterator elements = getSelection().iterator();	      
    	// The whole selection goes to the subsystem as an iterator, not just the first element.
    	udaSubsystem.run(getShell(), action, elements, viewer);
	}
}
