/*
 * Builds an event table page whose rows come from the list given to the constructor: once the
 * inherited create has built the table, one row is added per string array, and getSpec reports the
 * listbox options page specification.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.core.OnOffData;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;

public class EventPage extends EventEditorPage{

		
	public static final String Copyright =
	"(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	private OnOffData multipleData;
	private String[][] _tableValues;
	
	public EventPage(IVisualizer visualizer, String[][] list)
	{
		super(visualizer);
		_tableValues = list;
	}
	
	public void create()
	{
		super.create();

		// A null list adds no rows; a list of two arrays adds two rows in list order.
		if (_tableValues != null) {
			for (int i = 0; i < _tableValues.length; i++) {
				this.createTableItem(_tableValues[i]);
			}
		}
		
		multipleData = new OnOffData("multiple");
	}
	
	
	public PageSpec getSpec()
	{
		return PropertyPageSpecification.LISTBOX_OPTIONS_PAGE;
	}
}
