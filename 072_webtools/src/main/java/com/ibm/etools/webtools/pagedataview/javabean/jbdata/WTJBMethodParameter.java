package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A parameter of a Java bean method. */
public class WTJBMethodParameter extends WTJBFormFieldData implements IWTJBMethodParameter {
	public WTJBMethodParameter(String id, Object mofNode) {
		super(id, mofNode);
	}
}
