/*
 * Declares one callback through which an implementer adds its actions to a toolbar manager.
 */
package com.ibm.etools.ocb.ui.parts;

import org.eclipse.jface.action.IToolBarManager;

public interface IActionProvider {

	public final static String copyright = 
		"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public void contributeTo(IToolBarManager toolBarManager);
}
