// Stand-in: Rational XTools' tabbed properties dynamic tab item (com.ibm.xtools.common.ui.properties.IDynamicTabItem), an item of the page's tab list; its caller (the message flow property page) reads the shown label.
package com.ibm.xtools.common.ui.properties;

/** One entry of the tab list of a tabbed property sheet page. */
public interface IDynamicTabItem {
	/** The label the tab list shows for this item. */
	String getText();
}
