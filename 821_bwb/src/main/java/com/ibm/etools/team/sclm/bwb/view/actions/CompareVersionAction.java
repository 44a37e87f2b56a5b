/*
 * SCLMUIAction subclass that holds a selected VersionElement field; run(IAction) delegates to the
 * no-argument run(), so both entry points behave the same.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.view.VersionElement;

import org.eclipse.jface.action.IAction;

public class CompareVersionAction extends SCLMUIAction {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	VersionElement selectedMember;

	public CompareVersionAction() {

	}

	public void run(IAction action) {
		run();
	}

	public void run() {
	}
}
