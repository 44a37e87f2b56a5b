/*
 * Names shared by the resolvers: the variable types that pick a children layout, the "attr."
 * parameter prefix, and the tag and attribute names written into the generated markup.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

public interface IVisualizationConstants {
	// Visualization tag parts
	String CHILDREN = "children";
	String ROW = "row";
	String GRID = "grid";
	String STACK = "stack";

	/**
	 * For example, the param "attr.columns" reads the node's columns attribute.
	 */
	String PREFIX_ATTR = "attr.";

	// Tagnames
	String TAGNAME_CHILDREN = "CHILDREN";
	String TAGNAME_CHILD = "CHILD";
	String TAGNAME_FACET = "FACET";

	// Attribute names
	String ATTRNAME_NAME = "name";
	String ATTRNAME_NUM = "num";
	String ATTRNAME_ORIGIN = "origin";
	String ATTRNAME_CHILDNUM = "childNum";
	String ATTRNAME_FACETNAME = "dnd.facetname";

	// Attribute values

	String ATTRVALUE_ORIGIN = "STACK";

}
