package com.ibm.etools.iseries.perspective.internal.util;

import org.eclipse.jface.resource.ImageRegistry;

/**
 * The iSeries projects perspective's registry of overlay (decorated) images, shared by the
 * perspective plug-in with the plug-ins that extend it.
 */
public class ISeriesOverlayImageRegistry extends ImageRegistry
{
}
