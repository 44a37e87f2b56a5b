package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class SiteManagerUtil {
	
	/**
	 * Returns null when the path does not resolve to a file in the project. The read model is
	 * released right after the SiteManager is built, so the manager must not depend on the model
	 * staying open.
	 */
	public static SiteManager getSiteManager(String pageFilePath) {
		SiteManager siteManager = null;
		
		Path path = new Path(pageFilePath);
		IProject project = WebProject.getProjectForIPath(path);
		SiteModelUtil util = new SiteModelUtil(project);
		IFile sitefile = util.getIFileFromFullPath(pageFilePath);
		
		if(sitefile != null) {
			XMLModel xmlmodel = util.getModelForRead(sitefile, false);
			siteManager = new SiteManager(xmlmodel.getDocument());
			((StructuredModel)xmlmodel).releaseFromRead();
		}
		
		return siteManager;
	}
	
	/**
	 * Returns null when no site manager can be obtained.
	 */
	public static String getLayoutOf(String pageFilePath, String src) {
		String layout = null;
		SiteManager manager = getSiteManager(pageFilePath);
		if(manager != null) {
			layout = manager.getLayoutOf(src);
		}
		return layout;
	}

	public static String getStyleOf(String pageFilePath, String src) {
		String style = null;
		SiteManager manager = getSiteManager(pageFilePath);
		if(manager != null) {
			style = manager.getStyleOf(src);
		}
		return style;
	}

}
