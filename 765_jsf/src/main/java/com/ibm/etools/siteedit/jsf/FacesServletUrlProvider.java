/*
 * Turns a JSF page in the workspace into the link a site should use for it, relative to the web
 * component's document root. canEncode decides whether encode applies: encode maps only the page's
 * file name through the Faces URL mapping and then puts it back under the page's own folder.
 */
package com.ibm.etools.siteedit.jsf;

import com.ibm.etools.jsf.util.FacesURLUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.siteedit.internal.core.util.LinkUtil;
import com.ibm.etools.siteedit.site.ui.SiteServletUrlProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FacesServletUrlProvider implements SiteServletUrlProvider {

	public static boolean isFaces(IFile file) {
		return JsfComponentUtil.isJsfPage(file);
	}
	
	public boolean canEncode(IVirtualComponent comp, IFile currentFile) {
		return JsfComponentUtil.isJsfPage(currentFile);
	}


	public String encode(IVirtualComponent comp, IFile currentFile) {
		
		// original URL
		IPath path = new Path(currentFile.getFullPath().lastSegment());
		// The folder is kept aside so the mapped name can be joined back onto it, keeping the
		// servlet URL in the page's folder.
		IPath base = currentFile.getFullPath().removeLastSegments(1);
		
		// servlet URL
		IPath servletPath = FacesURLUtil.getFacesURL(currentFile, path);	
		servletPath = base.append(servletPath);
		// getFile only builds a workspace handle, so the mapped servlet path does not have to
		// exist as a real file.
		IFile servletFile = currentFile.getWorkspace().getRoot().getFile(servletPath);
				
		return LinkUtil.getDocRootRelative(comp, servletFile);
	}
}
