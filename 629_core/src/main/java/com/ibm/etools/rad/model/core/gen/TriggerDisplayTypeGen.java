package com.ibm.etools.rad.model.core.gen;

public interface  TriggerDisplayTypeGen
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int BUTTON = 0;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int LINK = 1;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int KEY_EVENT = 2;
}
