package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** The result (return value) of a Java bean method. */
public interface IWTJBMethodResult extends IWTJBFormFieldData {
	/** The result's type as written in Java source, e.g. "java.lang.String" or "int". */
	String getTypeSignature();
}
