package com.ibm.etools.terminal.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 *
 * This class implements menu creation for our contributions.
 * Basically, it uses a MenuManager to control a menu, which
 * provides an 'add' method for our actions.
 */

class MenuCreator implements IMenuCreator {

   /**
    * Wraps a MenuManager so an action can offer a drop-down menu built from added actions.
    */
   public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved."
   + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";


	/**
	 * The menu manager that controls the menu for this control.
	 */
	private MenuManager menuManager = null;
	
	/**
	 * Tracing to standard output stays off unless this flag is changed.
	 */
	private static boolean debug = false;
	
	/**
	 * MenuCreator constructor.
	 */
	public MenuCreator() {
		if (debug) System.out.println("MenuCreator(void) constructor");		
		menuManager = new MenuManager();
	}
	
	/**
	 * MenuCreator constructor.
	 * @param menuManager MenuManager to use
	 */
	public MenuCreator(MenuManager menuManager) {
		if (debug) System.out.println("MenuCreator(MenuManager) constructor");		
		
		this.menuManager = menuManager;
	}
	
	/**
	 * @see org.eclipse.jface.action.IMenuCreator#dispose()
	 */
	public void dispose() {
	}
	
	/**
	 * Adds an action to the menu manager.  Makes assumption that this is used
	 * and built before the menu is opened.
	 * @param action Action to add
	 */
	public void add(IAction action) {
		menuManager.add(action);
	}
	
	/**
	 * Set the MenuManager to use
	 * @param menuManager new MenuManager to use
	 */
	public void setMenuManager(MenuManager menuManager) {
		this.menuManager = menuManager;
	}
	
	
	/**
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(Control)
	 */
	public Menu getMenu(Control parent) {
		if (debug) System.out.println("MenuCreator.getMenu(Control)");
		
		// Create a new menu based on the current menu manager
		if (menuManager != null) {
			// A new context menu is created on each call.
			return menuManager.createContextMenu(parent);
		}

		// No menu is returned when the manager has been set to null.
		return null;
	}
	
	/**
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(Menu)
	 */
	public Menu getMenu(Menu parent) {
		if (debug) System.out.println("MenuCreator.getMenu(Menu)");

		// Do nothing for now.
		return null;	
	}
	
}
