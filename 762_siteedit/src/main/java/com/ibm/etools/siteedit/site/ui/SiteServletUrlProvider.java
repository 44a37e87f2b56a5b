/*
 * Encodes a file in a virtual component as a string; canEncode reports whether encode applies to
 * that pair.
 */
package com.ibm.etools.siteedit.site.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface SiteServletUrlProvider {
	public String encode(IVirtualComponent virtualComponent, IFile file);
	
	public boolean canEncode(IVirtualComponent virtualComponent, IFile file);
}
