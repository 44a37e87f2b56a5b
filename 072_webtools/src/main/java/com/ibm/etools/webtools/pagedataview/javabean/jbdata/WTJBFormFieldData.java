package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** Base of the Java bean page data nodes (bean, property, method) that the bean wizard pages list and filter. */
public class WTJBFormFieldData implements IWTJBFormFieldData {
	private final Object mofNode;

	/** @param mofNode the Java model object of the node's type, or null when unresolved */
	public WTJBFormFieldData(Object mofNode) {
		this.mofNode = mofNode;
	}

	public Object getMofNode() {
		return mofNode;
	}

	/** A property or method node is a leaf: no children. Bean nodes override this with their properties and methods. */
	public IWTJBFormFieldData[] getChildren() {
		return new IWTJBFormFieldData[0];
	}
}
