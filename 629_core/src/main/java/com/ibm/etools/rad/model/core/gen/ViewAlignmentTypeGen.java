package com.ibm.etools.rad.model.core.gen;

public interface  ViewAlignmentTypeGen
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int RIGHT_JOINED = 0;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int RIGHT_TABBED = 1;
/**
 * @generated This field/method will be replaced during code generation
 */
	static final int CENTERED = 2;
}
