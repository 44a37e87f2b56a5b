package com.ibm.etools.jsf.ri.menu.actions;

import com.ibm.etools.jsf.palette.actions.JsfMenuAction;

/**
 * The input text action class.
 */
public class InputTextAction extends JsfMenuAction
{
	/**
	 * The constructor for the class InputTextAction.
	 */
	public InputTextAction()
	{
		super(InputTextAction.class.getName());
		
		// The action inserts inputText from the same taglib as commandButton, with "h" as the
		// preferred prefix.
		setTaglibUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
		setPreferredPrefix("h"); //$NON-NLS-1$
		setTagName("inputText"); //$NON-NLS-1$
	}
}
