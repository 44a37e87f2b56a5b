package com.ibm.etools.team.sclm.bwb.pages;

import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The Properties view page of the SCLM view: the properties of the selected tree element
 * (TreeElement is its own property source), sorted by name.
 */
public class ViewPropertySheetPage extends PropertySheetPage {

	public ViewPropertySheetPage() {
		super();
		setSorter(new org.eclipse.ui.views.properties.PropertySheetSorter());
	}
}
