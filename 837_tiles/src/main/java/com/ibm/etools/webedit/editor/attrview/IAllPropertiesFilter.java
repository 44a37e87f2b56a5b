package com.ibm.etools.webedit.editor.attrview;

import org.w3c.dom.Node;

/**
 * A filter of the attributes view's All page (contributed on the all-properties filter point, read by
 * AllPropertiesFilterRegistryReader): which nodes it filters, and which of their attributes it hides.
 */
public interface IAllPropertiesFilter {
	boolean isFilterFor(Node node);

	boolean shouldHideProperty(Node node, String attributeName);
}
