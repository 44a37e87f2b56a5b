package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A method of a Java bean (also the accessor of a bean property). */
public interface IWTJBMethod extends IWTJBFormFieldData {
	/** The method's name, e.g. "getName". */
	String getMethodName();

	/** The method's type as written in Java source (its return type; "void" when it returns nothing). */
	String getTypeSignature();

	/** The method's result. */
	IWTJBMethodResult getReturnResult();

	/** The method's parameters, in order (none: an empty array). */
	IWTJBMethodParameter[] getMethodParameters();

	/** Java source that makes an object of an expression of the method's type (see WTJBFormFieldData). */
	String getObjectConversionString(String expr);
}
