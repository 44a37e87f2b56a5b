package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A method of a Java bean: its name, return type (the type signature), parameters and result. */
public class WTJBMethod extends WTJBFormFieldData implements IWTJBMethod {
	private String methodName;
	private IWTJBMethodParameter[] methodParameters = new IWTJBMethodParameter[0];
	private WTJBMethodResult returnResult;

	public WTJBMethod(String methodName) {
		this(methodName, null);
	}

	public WTJBMethod(String methodName, Object mofNode) {
		super(methodName, mofNode);
		this.methodName = methodName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public IWTJBMethodParameter[] getMethodParameters() {
		return methodParameters;
	}

	public void setMethodParameters(IWTJBMethodParameter[] methodParameters) {
		this.methodParameters = methodParameters;
	}

	/** The method's result, made on first use with the method's id and type signature. */
	public WTJBMethodResult getReturnResult() {
		if (returnResult == null) {
			returnResult = new WTJBMethodResult(getId(), null);
			returnResult.setTypeSignature(getTypeSignature());
			returnResult.setParent(this);
		}
		return returnResult;
	}
}
