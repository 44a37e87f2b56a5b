package com.ibm.etools.siteedit.site.contributions;

import org.eclipse.core.resources.IResource;

/**
 * A site component as contributions see it: its kind (SiteComponentType's name: page, pagelink,
 * link, group) and the workspace resource it stands for (written: no part holds this interface).
 */
public interface SiteComponentResourceProxy {
	String getSiteComponentType();

	/** The component's file; null when it has none. */
	IResource getSiteComponentResource();
}
