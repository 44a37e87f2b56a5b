package com.ibm.etools.iseries.application.visual.editor.ui.properties;

/**
 *
 * Summary:
 *
 *   Publicly available constants for general iSeries property sheet sections/pages (ex. Connections).
 *
 */

public interface IISeriesApplicationModelPropertiesConstants
{
    public static final String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$
    
	/**
	 * Property key for the connection of an iSeries artifact in general property sections.
	 */
	public static final String CONNECTION_PROP = "connection"; //$NON-NLS-1$
}
