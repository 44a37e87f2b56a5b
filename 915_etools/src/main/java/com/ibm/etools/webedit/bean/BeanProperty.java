package com.ibm.etools.webedit.bean;

/**
 * A property of a Java bean (its getter/setter pair), as BeanPropertyImpl reads it.
 */
public interface BeanProperty {
	void dispose();
	String getDisplayName();
	BeanExtraAttribute getExtraAttribute(int index);
	int getExtraAttributeSize();
	String getIndexedPropertyType();
	BeanMethod getIndexedReadMethod();
	BeanMethod getIndexedWriteMethod();
	String getName();
	String getPropertyEditor();
	String getPropertyType();
	BeanMethod getReadMethod();
	String getShortDescription();
	BeanMethod getWriteMethod();
	boolean isBound();
	boolean isConstrained();
	boolean isExpert();
	boolean isHidden();
}
