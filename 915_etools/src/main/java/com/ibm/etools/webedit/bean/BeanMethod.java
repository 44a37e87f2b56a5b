package com.ibm.etools.webedit.bean;

/**
 * A method of a Java bean, as BeanMethodImpl reads it from the Java model.
 */
public interface BeanMethod {
	void dispose();
	String getDisplayName();
	BeanExtraAttribute getExtraAttribute(int index);
	int getExtraAttributeSize();
	String getModifier();
	String getName();
	BeanParameter getParameter(int index);
	int getParameterSize();
	String getShortDescription();
	String getType();
	boolean isExpert();
	boolean isHidden();
}
