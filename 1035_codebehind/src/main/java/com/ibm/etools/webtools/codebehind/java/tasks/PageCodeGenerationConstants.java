/*
 * Holds the string keys and values used to tag generated page-code elements, such as action and
 * data doclets.
 */
package com.ibm.etools.webtools.codebehind.java.tasks;

public class PageCodeGenerationConstants {
	public final static String ELEMENT_CLASS_DOCLETKEY = "pcElementClass";
	public final static String ELEMENT_CLASS_ACTION = "action";
	public final static String ELEMENT_CLASS_DATA = "data";
	public final static String ELEMENT_CLASS_TAG = "tag";
}
