package com.ibm.etools.jsf.ri.menu.actions;

import com.ibm.etools.jsf.palette.actions.JsfMenuAction;

/**
 * The command button action class.
 */
public class CommandButtonAction extends JsfMenuAction
{
	/**
	 * The constructor for the class CommandButtonAction.
	 */
	public CommandButtonAction()
	{
		// The class name serves as the action's identifier.
		super(CommandButtonAction.class.getName());
		
		// The taglib URI together with the tag name identifies the element this action inserts;
		// "h" is only the preferred prefix.
		setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		setPreferredPrefix("h"); //$NON-NLS-1$
		setTagName("commandButton"); //$NON-NLS-1$
	}
}
