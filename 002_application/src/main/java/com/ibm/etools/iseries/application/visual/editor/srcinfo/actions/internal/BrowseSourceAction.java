/*
 * Works like OpenSourceAction but makes every opened source read-only.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

public class BrowseSourceAction extends OpenSourceAction {
	public static final String copyright = "(c) Copyright Northwind Labs 2006.";
	
	@Override
	protected boolean openAsReadOnly(){
		return true;
	}
}
