/*
 * Data list item that pairs a DoType3 with data: one DataListItem, a list of further DataListItem
 * entries, and the DoType3 itself. Since it is a DataListItem itself, these items can nest.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DoType3DataListItem extends DataListItem {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	DataListItem getItem();

	void setItem(DataListItem value);

	List<DataListItem> getItems();

	DoType3 getDoSpecification();

	void setDoSpecification(DoType3 value);

}
