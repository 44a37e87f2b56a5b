package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A property of a Java bean, with its accessor methods. */
public interface IWTJBProperty extends IWTJBFormFieldData {
	/** The read method, or null when the property has none. */
	IWTJBMethod getGetterMethod();

	/** The write method, or null when the property has none. */
	IWTJBMethod getSetterMethod();
}
