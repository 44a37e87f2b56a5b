package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** Narrows the attributes (properties, methods) of a Java bean shown in the bean wizard pages' tables. */
public interface JBAttributesFilter {
	/** The attributes to keep, in order; may be the given array itself when nothing is dropped. */
	IWTJBFormFieldData[] filter(IWTJBFormFieldData[] attributes);
}
