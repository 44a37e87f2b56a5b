package com.ibm.etools.sqlscrapbook.internal.gui;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Selection helper of the SQL scrapbook's windows (written: the scrapbook, com.ibm.etools.sqlscrapbook, is in no
 * part; only the member the SQL builder's new statement actions use).
 */
public class WindowUtility {

	/** The selected object (the first of several), or null for an empty selection. */
	public static Object getSelection(IStructuredSelection selection) {
		return selection == null ? null : selection.getFirstElement();
	}
}
