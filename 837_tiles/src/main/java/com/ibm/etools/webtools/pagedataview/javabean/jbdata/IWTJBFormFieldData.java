package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** The Java bean (or bean property) data behind a Java bean page data node. */
public interface IWTJBFormFieldData {
	/** The Java model object of the bean's type (a com.ibm.etools.java JavaHelpers), or null when unresolved. */
	Object getMofNode();

	/** The bean's attributes (properties and methods), each as its own field data. */
	IWTJBFormFieldData[] getChildren();
}
