/*
 * Lists the plugin-relative paths of the arrow icons that the activator puts into its image
 * registry when that registry is first built, plus named constants for looking each one up.
 */
package com.ibm.etools.wdz.common.ui;

public class Images {
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
	                                       "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - " + //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
    /**
     * Each entry is both the registry key and the path resolved against the bundle root, so
     * entries must be relative to that root.
     */
    public static String[] imagelist =
    {
            "icons/hedown.gif", //$NON-NLS-1$
            "icons/heleft.gif", //$NON-NLS-1$
            "icons/heright.gif", //$NON-NLS-1$
            "icons/heup.gif" //$NON-NLS-1$
    };

	/**
	 * Each constant equals an entry of imagelist, so passing it to the activator's getImage finds
	 * the registered image by key.
	 */
	public static final String IMG_ARROW_UP    = "icons/heup.gif"; //$NON-NLS-1$
	public static final String IMG_ARROW_DOWN  = "icons/hedown.gif"; //$NON-NLS-1$
    public static final String IMG_ARROW_LEFT  = "icons/heleft.gif"; //$NON-NLS-1$
    public static final String IMG_ARROW_RIGHT = "icons/heright.gif"; //$NON-NLS-1$
}
