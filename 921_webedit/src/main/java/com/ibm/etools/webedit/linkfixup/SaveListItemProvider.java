/*
 * Supplies the save-list table's rows by returning the item array of the dialog given at
 * construction.
 */
package com.ibm.etools.webedit.linkfixup;

public class SaveListItemProvider {
	private SaveListDialog sld = null;
	
	public SaveListItemProvider(SaveListDialog dialog) {
		sld = dialog;
	}
	
	public Object[] getElements() {
		return sld.getSaveListItemArray();
	}
}
