package com.ibm.etools.rpe.menu;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.jface.action.MenuManager;
import org.w3c.dom.Node;

/**
 * 
 * This class is used to manage menu actions.
 * 
 * 
 */
public abstract class AbstractMenuContributor {

	/*
	 * Show menu items based on the properties in the given editor context
	 */
	public abstract void showMenuItems(IEditorContext context,
			MenuManager menuMgr, Node node);
}
