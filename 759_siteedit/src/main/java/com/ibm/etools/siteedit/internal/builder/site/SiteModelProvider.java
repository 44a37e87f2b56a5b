/*
 * Supplies the site model for a virtual component, together with a modification stamp for it.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.site.model.SiteModel;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface SiteModelProvider {
	public SiteModel getSiteModel(IVirtualComponent comp) ;
	
	public long getModificationStamp(IVirtualComponent comp);
}
