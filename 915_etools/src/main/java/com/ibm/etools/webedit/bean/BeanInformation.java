package com.ibm.etools.webedit.bean;

/**
 * What the page editor knows of a Java bean class (BeanUtil.getBeanInfo): its names, properties
 * and methods, as BeanInformationImpl reads them from the Java model.
 */
public interface BeanInformation {
	void dispose();
	String getClassName();
	String getComment();
	String getCustomizer();
	int getDefaultEventIndex();
	int getDefaultPropertyIndex();
	String getDisplayName();
	String getExtends();
	BeanExtraAttribute getExtraAttribute(int index);
	int getExtraAttributeSize();
	BeanProperty getFilteredProperty(int index);
	int getFilteredPropertySize();
	BeanMethod getMethod(int index);
	int getMethodSize();
	String getModifier();
	String getName();
	String getPackageName();
	BeanProperty getProperty(int index);
	int getPropertySize();
	String getShortDescription();
	boolean isExpert();
	boolean isHidden();
}
