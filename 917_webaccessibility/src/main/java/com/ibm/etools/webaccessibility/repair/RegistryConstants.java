/*
 * Names of the WebAccessibilityRepairer extension point and of the repairer element and its
 * attributes.
 */
package com.ibm.etools.webaccessibility.repair;

interface RegistryConstants {
	
	final static String TAG_REPAIRER = "repairer"; //$NON-NLS-1$
	final static String REPAIRER_ID = "id"; //$NON-NLS-1$
	final static String REPAIRER_NAME = "name"; //$NON-NLS-1$
	final static String REPAIRER_CLASS = "class"; //$NON-NLS-1$
	final static String REPAIRER_REPORTER = "reporter"; //$NON-NLS-1$
	final static String EXTENSIONPOINT_ID = "WebAccessibilityRepairer"; //$NON-NLS-1$

}
