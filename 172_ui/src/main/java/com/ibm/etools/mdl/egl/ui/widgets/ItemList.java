/*
 * Holds one item list, empty by default.
 */
package com.ibm.etools.mdl.egl.ui.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of items.
 */
public class ItemList {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	private List itemList;

public ItemList() {
	
	setItemList(new ArrayList());
}

/**
 * Keeps the given list itself, so outside changes to it show through getItemList.
 */
public ItemList(ArrayList field) {
	super();
	setItemList(field);

}

public List getItemList() {
	return itemList;
}

protected void setItemList(List newItemList) {
	itemList = newItemList;
}
}
