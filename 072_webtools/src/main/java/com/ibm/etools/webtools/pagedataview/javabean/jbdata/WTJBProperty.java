package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A property of a Java bean, with its accessor methods. */
public class WTJBProperty extends WTJBFormFieldData implements IWTJBProperty {
	private IWTJBMethod getterMethod;
	private IWTJBMethod setterMethod;

	public WTJBProperty(String id, Object mofNode) {
		super(id, mofNode);
	}

	public IWTJBMethod getGetterMethod() {
		return getterMethod;
	}

	public void setGetterMethod(IWTJBMethod getterMethod) {
		this.getterMethod = getterMethod;
	}

	public IWTJBMethod getSetterMethod() {
		return setterMethod;
	}

	public void setSetterMethod(IWTJBMethod setterMethod) {
		this.setterMethod = setterMethod;
	}
}
