/*
 * Static helpers that build a SiteManager for the site file at a workspace path and query it for a
 * page's layout or style.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class SiteManagerUtil {
	
	/**
	 * Resolves the project for the path, reads the file's DOM model, constructs the SiteManager
	 * from its document, then releases the read reference; returns null when no IFile is found for
	 * the path.
	 */
	public static SiteManager getSiteManager(String pageFilePath) {
		SiteManager siteManager = null;
		
		Path path = new Path(pageFilePath);
		IProject project = WebProject.getProjectForIPath(path);
		SiteModelUtil util = new SiteModelUtil(project);
		IFile sitefile = util.getIFileFromFullPath(pageFilePath);
		
		if(sitefile != null) {
			IDOMModel xmlmodel = util.getModelForRead(sitefile, false);
			siteManager = new SiteManager(xmlmodel.getDocument());
			((IStructuredModel)xmlmodel).releaseFromRead();
		}
		
		return siteManager;
	}
	
	/**
	 * Returns null when no SiteManager could be built; a ParsingException from getLayoutOf
	 * propagates to the caller.
	 */
	public static String getLayoutOf(String pageFilePath, String src) throws ParsingException {
		String layout = null;
		SiteManager manager = getSiteManager(pageFilePath);
		if(manager != null) {
			layout = manager.getLayoutOf(src);
		}
		return layout;
	}

	/**
	 * Same lookup as getLayoutOf, but for the page's style, and it declares no checked exception.
	 */
	public static String getStyleOf(String pageFilePath, String src) {
		String style = null;
		SiteManager manager = getSiteManager(pageFilePath);
		if(manager != null) {
			style = manager.getStyleOf(src);
		}
		return style;
	}

}
