/*
 * Resolves site model components to the workspace files behind them. Each lookup starts from the
 * component's site model container and resolves the page source relative to that container's
 * component. Files are returned only when they exist, except for web project configuration files.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.model.WebprojectModel;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SiteModelResUtil {

	/**
	 * Defaults to following a shared page to its target page.
	 */
	public static IFile getIFile(SiteComponent sc) {

		return getIFile(sc, true);
	}

	/**
	 * Returns the iFile for the passed in sc.
	 * 
	 * @param sc
	 *            SiteComponent
	 * @param allowDerived
	 *            - use target for derived page or not.
	 * 
	 * @return IFile of the passed in SiteComponent.
	 */
	public static IFile getIFile(SiteComponent sc, boolean allowDerived) {
		if (sc == null)
			return null;
		
		// A component whose site model has no registered container cannot be resolved and yields
		// null.
		SiteModelContainer smc = SiteModelManager.getDefault().findModelContainerForTemp(sc.getSiteModel());
		if (smc == null)
			return null;

		String src = null;

		// A shared page is resolved through its target page's `SRC` only when `allowDerived` is
		// true. Otherwise `src` stays null and the method returns null.
		if (sc.getType() == SiteComponentType.SHAREDPAGE) {
			if (allowDerived)
				src = ((SharedPageModel) sc).getTargetPage().getSRC();
		} else if (sc.getType() == SiteComponentType.PAGE) {
			src = ((PageModel) sc).getSRC();
		} else if (sc.getType() == SiteComponentType.WEBPROJECT) {
			// A web project gives its active site configuration file directly, without an
			// existence check, and only when the component has the web site feature.
			IVirtualComponent component = SiteSubProjectUtil2.findComponent((WebprojectModel) sc);
			if (WebComponentUtil.hasWebSiteFeature(component))
			return WebComponentUtil.getActiveWebSiteConfigFile(component);
		}

		if (src != null) {
			// Resolved relative to the container's component and returned only if the file exists,
			// so unrealized pages give null.
			IFile file = SiteResourceUtil.fileForProjectRelative(smc.getComponent(), src);
			if (file != null && file.exists())
				return file;
		}

		return null;
	}

	/**
	 * Skips components that resolve to null and keeps only the first occurrence of each file. For
	 * example, two shared pages targeting one page yield a single entry. A null array gives an
	 * empty result.
	 */
	public static IFile[] getIFile(SiteComponent[] sc, boolean allowDerived) {
		ArrayList result = new ArrayList();
		if (sc != null) {
			for (int i = 0;i < sc.length;i++) {
				IFile file = getIFile(sc[i], allowDerived);
				if (file != null)
					if (!result.contains(file))
						result.add(file);
			}
		}
		return (IFile[]) result.toArray(new IFile[result.size()]);
	}

	/**
	 * True only when the default derived-aware lookup finds a file that exists.
	 */
	public static boolean getRealized(SiteComponent sc) {
		IFile file = getIFile(sc);
		if (file != null && file.exists())
			return true;

		return false;
	}

	public static IVirtualComponent getComponent(SiteComponent sc) {
		SiteModelContainer smc = SiteModelManager.getDefault().findModelContainerForTemp(sc.getSiteModel());
		return smc == null ? null : smc.getComponent();
	}
	
	/**
	 * Only web project models have a target component; any other component gives null.
	 */
	public static IVirtualComponent getTargetComponent(SiteComponent siteComponent) {
		if (siteComponent instanceof WebprojectModel) {
			return SiteSubProjectUtil2.findComponent((WebprojectModel) siteComponent);
		}
		
		return null;
	}
}
