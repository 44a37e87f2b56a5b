package com.ibm.etools.iseries.webfacing.enhancedui;

/** The enhanced user interface's script library that a project's web content holds when the feature is installed. */
public class EUIProvider {

	private static final String JS_LIB_NAME = "enhancedui.js";

	public static String getJsLibName() {
		return JS_LIB_NAME;
	}
}
