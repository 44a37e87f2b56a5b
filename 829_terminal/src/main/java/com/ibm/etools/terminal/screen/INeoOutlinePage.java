/*
 * Extends the workbench content outline page contract with getActions, which returns the page's
 * actions as an array.
 */
package com.ibm.etools.terminal.screen;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public interface INeoOutlinePage extends IContentOutlinePage {

	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public IAction[] getActions();

}
