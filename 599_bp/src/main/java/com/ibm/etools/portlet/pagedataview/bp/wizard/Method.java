package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.javamodel.model.JavaDocInfo;

/**
 * Data object describing a method to create
 * 
 */
public class Method {
	/** Method modifier * */
	public String modifier;

	/** Method return type * */
	public String returnType;

	/** Method name * */
	public String name;

	/** Method parameter types * */
	public String[] parameterTypes;

	/** Method exception types * */
	public String[] exceptionTypes;

	/** Method body * */
	public String bodySource;

	/** Method JavaDoc * */
	public JavaDocInfo javadoc;

}
