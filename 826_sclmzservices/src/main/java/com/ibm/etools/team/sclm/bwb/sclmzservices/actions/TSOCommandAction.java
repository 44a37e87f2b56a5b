/*
 * Defines an action whose run(IAction) calls run(), which has an empty body, and whose isEnabled
 * returns false.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;

import org.eclipse.jface.action.IAction;

public class TSOCommandAction extends SCLMUIAction {

	public static final String copyright =
		"Licensed Materials - Property of IBM 5655-R37 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	@Override
	public void run(IAction action) {
		run();
	}

	@Override
	public void run() {
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
	
	
	
}
