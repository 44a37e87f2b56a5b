package com.ibm.etools.jsf.pagecode.java.tasks;

/**
 * Temporary or semi permanent place for keeping constants used by this package
 * 
 * 
 */

public class PageCodeGenerationConstants {
	/**
	 * Doclet key whose values are the element classes defined below.
	 */
	public static final String ELEMENT_CLASS_DOCLETKEY = "pcElementClass"; //$NON-NLS-1$
	public static final String ELEMENT_CLASS_ACTION = "action"; // $NON-NLS-1$
	public static final String ELEMENT_CLASS_DATA = "data"; //$NON-NLS-1$
	public static final String ELEMENT_CLASS_TAG = "tag"; // $NON-NLS-1$
}
