package com.ibm.etools.mft.navigator.resource.properties;

import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The navigator's Properties view page: its rows come from NamespaceNavigatorPropertySourceProvider
 * (virtual folders, files, folders, projects).
 */
public class NamespaceNavigatorPropertySheetPage extends PropertySheetPage {

	public NamespaceNavigatorPropertySheetPage() {
		setPropertySourceProvider(new NamespaceNavigatorPropertySourceProvider());
	}
}
