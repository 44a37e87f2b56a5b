package com.ibm.etools.portal.internal.pagelayout;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Static pages are layout elements with the parameter type=staticpage (as AddStaticPageCommand
 * makes them); the layout files of a static page lie in the static page folder named by the
 * page's unique name, the layout file is named by the page's static html file parameter.
 */
public class StaticPageUtil {

	public static boolean isStaticPage(LayoutElement page) {
		return page != null && "staticpage".equals(ModelUtil.getParameter(page.getParameter(), "type")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** whether the container belongs to (lies in) the layout of a static page */
	public static boolean isStaticPageContainer(Container container) {
		EObject o = container;
		while (o != null && !(o instanceof LayoutElement))
			o = o.eContainer();
		return isStaticPage((LayoutElement) o);
	}

	/** the name of the page's static page folder */
	public static String getFolderName(LayoutElement page) {
		return page.getUniqueName();
	}

	/** the static page of the folder, or null */
	public static LayoutElement getLayoutElement(IbmPortalTopology topology, StaticPageFolder folder) {
		if (topology == null || folder == null || folder.getName() == null)
			return null;
		LayoutElement page = ModelUtil.getLayoutElement(topology, folder.getName());
		return isStaticPage(page) ? page : null;
	}

	/** the page's layout file in its static page folder (localized if asked and present), or null */
	public static IFile getStaticPageLayoutFile(LayoutElement page, boolean localized) {
		String fileName = (String) ModelUtil.getParameter(page.getParameter(), ContentMetadataUtil.getStaticHtmlFileName());
		if (fileName == null)
			return null;
		IVirtualComponent component = ComponentCore.createComponent(ProjectUtilities.getProject(page));
		StaticPageFolderManager manager = StaticPageFolderManager.getStaticPageFolderManager(component);
		try {
			return manager.getStaticPageFolder(getFolderName(page)).getLayoutFile(fileName, localized);
		} finally {
			manager.release();
		}
	}

	/** deletes the static page folder of the page */
	public static void RemoveStaticLayoutFolderForPage(IVirtualComponent component, LayoutElement page) {
		StaticPageFolderManager manager = StaticPageFolderManager.getStaticPageFolderManager(component);
		try {
			manager.deleteStaticPageFolder(manager.getStaticPageFolder(getFolderName(page)), false);
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		} finally {
			manager.release();
		}
	}
}
