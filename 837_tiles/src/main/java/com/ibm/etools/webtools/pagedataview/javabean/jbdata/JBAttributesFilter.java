package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/**
 * Narrows the attributes (properties, methods) of a Java bean shown in the bean wizard pages' tables.
 * Written for the filters JavaBeanPageDataNode.addFilter takes (JunkPropertiesFilter, JBMethodsFilter,
 * the code behind bean wizard pages) and for 072's bean wizard filters; here beside IWTJBFormFieldData so
 * the page data node can see it.
 */
public interface JBAttributesFilter {
	/** The attributes to keep, in order; may be the given array itself when nothing is dropped. */
	IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes);
}
