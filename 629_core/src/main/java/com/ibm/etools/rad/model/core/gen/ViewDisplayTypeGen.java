package com.ibm.etools.rad.model.core.gen;

public interface  ViewDisplayTypeGen
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int FORM = 0;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int FRAME = 1;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int GROUP_BOX = 2;
}
