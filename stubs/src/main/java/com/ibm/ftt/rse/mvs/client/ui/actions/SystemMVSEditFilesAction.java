/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.rse.mvs.client.ui.actions;

import org.eclipse.rse.internal.files.ui.actions.SystemEditFilesAction;
import org.eclipse.swt.widgets.Shell;

/** Opens the selected data sets and members in their editors. */
public class SystemMVSEditFilesAction extends SystemEditFilesAction {
	public SystemMVSEditFilesAction(String text, String tooltip, Shell parent) {
		super(text, tooltip, parent);
	}
}
