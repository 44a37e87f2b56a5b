package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A parameter of a Java bean method. */
public interface IWTJBMethodParameter extends IWTJBFormFieldData {
	/** The parameter's type as written in Java source, e.g. "java.lang.String" or "int". */
	String getTypeSignature();

	/** Java source that converts a String expression into the parameter's type (see WTJBFormFieldData). */
	String getPrimitiveConversionString(String expr);

	/** Java source of the default value of the parameter's type. */
	String defaultValue();
}
