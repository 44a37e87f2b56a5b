package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** The result (return value) of a Java bean method. */
public class WTJBMethodResult extends WTJBFormFieldData implements IWTJBMethodResult {
	public WTJBMethodResult(String id, Object mofNode) {
		super(id, mofNode);
	}
}
