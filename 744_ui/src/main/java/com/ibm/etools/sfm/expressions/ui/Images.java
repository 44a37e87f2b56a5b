/*
 * Holds image paths relative to the plugin root, together with the list that the plugin's image
 * registry loads at startup.
 */
package com.ibm.etools.sfm.expressions.ui;

public class Images {

	public static final String copyright =
		"Licensed Materials - Property of Example Corp. "
			+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String IMG_BULLET ="icons/bullet.gif";
	public static final String IMG_CONJUNCTION ="icons/conjunction.gif";
	public static final String IMG_ELEMENT ="icons/element.gif";
	public static final String IMG_KEYWORD ="icons/keyword.gif";
	public static final String IMG_MESSAGE ="icons/message.gif";

	/**
	 * Only paths listed here are registered. A new constant that is left out of this list is never
	 * put in the registry, so looking it up there returns null.
	 */
	public static String[] IMAGELIST = {IMG_BULLET, IMG_CONJUNCTION, IMG_ELEMENT, IMG_KEYWORD, IMG_MESSAGE};
	
}
