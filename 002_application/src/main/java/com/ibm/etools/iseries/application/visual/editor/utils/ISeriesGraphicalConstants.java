/*
 * Holds the *LIBL library token and a lookup of image keys to icon paths that
 * ISeriesGraphicalUtils consults before its superclass.
 */
package com.ibm.etools.iseries.application.visual.editor.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants for the iSeries graphical editor.
 *
 */
public class ISeriesGraphicalConstants
{
    public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$

    public static String LIBL = "*LIBL"; //$NON-NLS-1$
    
	protected static Map<String, String> imageConstants;
	public static Map<String, String> getImageConstants()
	{
		// Built on the first call and reused afterwards; keys are an image id followed by its size
		// suffix.
		if (imageConstants == null)
		{
			imageConstants = new HashMap<String, String>();		
			imageConstants.put("icon_sourcecontainer__SIZE_L", "icons/dia24/srcmbr.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			imageConstants.put("icon_sourcecontainer__SIZE_S", "icons/obj16/srcmbr_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return imageConstants;
	}
}
