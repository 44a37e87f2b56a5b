/*
 * Shared string keys and plug-in-relative icon paths for the pattern annotation UI: one
 * context-menu group id, two layer names, and image paths that are all built under a single base
 * folder.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui;

public interface AnnotationUIConstants {
	
	final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	/**
	 * Used both as the separator id in addMenuGroup and as the target group in addMenuActions, so
	 * both sides must keep this same value.
	 */
	static final String ANNOTATION_GROUP = "AnnotationGroup"; //$NON-NLS-1$
	
	static final String ANNOTATION_LAYER = "AnnotationLayer"; //$NON-NLS-1$
	static final String ANNOTATION_ASSOCIATION_LAYER = "AnnotationAssociationLayer"; //$NON-NLS-1$
	
	/**
	 * Every icon path is prefixed with this, e.g. ICON_FLOW resolves to
	 * "icons/full/obj16/msgflow.gif".
	 */
	static final String ICON_BASE_PATH = "icons/full"; //$NON-NLS-1$
	
	static final String ICON_FLOW	= ICON_BASE_PATH + "/obj16/msgflow.gif"; //$NON-NLS-1$
	static final String ICON_GROUP  = ICON_BASE_PATH + "/obj16/propertiesgroup.gif"; //$NON-NLS-1$
	static final String ICON_PROPERTY  = ICON_BASE_PATH + "/obj16/property.gif"; //$NON-NLS-1$	
	/**
	 * Unlike the three icons above, this and the icons below are under "obj" rather than "obj16".
	 */
	static final String ICON_ANNOTATION = ICON_BASE_PATH + "/obj/annotation.gif"; //$NON-NLS-1$
	static final String ICON_ANNOTATION_HOVER = ICON_BASE_PATH + "/obj/annotationHover.gif"; //$NON-NLS-1$
	static final String ICON_CLOSE = ICON_BASE_PATH + "/obj/close.gif"; //$NON-NLS-1$
	static final String ICON_CLOSE_HOVER = ICON_BASE_PATH + "/obj/closeHover.gif"; //$NON-NLS-1$
	static final String ICON_EXPAND	= ICON_BASE_PATH + "/obj/expand.gif"; //$NON-NLS-1$
	static final String ICON_COLLAPSE = ICON_BASE_PATH + "/obj/collapse.gif"; //$NON-NLS-1$

	static final String ICON_CHECKBOX_OFF = ICON_BASE_PATH + "/obj/checkbox_off.gif"; //$NON-NLS-1$
	static final String ICON_CHECKBOX_ON = ICON_BASE_PATH + "/obj/checkbox_on.gif"; //$NON-NLS-1$
	
}
