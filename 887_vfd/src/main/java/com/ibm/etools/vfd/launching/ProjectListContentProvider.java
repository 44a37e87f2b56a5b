/*
 * Supplies a workbench viewer with an ArrayList's items as its children.
 */
package com.ibm.etools.vfd.launching;

import java.util.ArrayList;

import org.eclipse.ui.model.WorkbenchContentProvider;

final class ProjectListContentProvider extends WorkbenchContentProvider {
	ProjectListContentProvider(ConnectTab connectTab) {
		this.connectTab = connectTab;
	}

	final ConnectTab connectTab;

	/**
	 * Any element that is not an ArrayList, including null, gets an empty array, so it shows no
	 * children.
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof ArrayList)
			return ((ArrayList) element).toArray();
		else
			return new Object[0];
	}

}
