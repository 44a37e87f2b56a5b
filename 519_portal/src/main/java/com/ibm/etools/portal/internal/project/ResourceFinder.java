package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Locates theme, skin and screen resources under the component's root folder, following the layout
 * rootName/markup/[resourceRootName]/[client]/[locale]/resourceName, where bracketed segments are
 * optional.
 */
public class ResourceFinder {

	public static final int TYPE_UNKNOWN = 0; 
	public static final int TYPE_THEME = 1; 
	public static final int TYPE_SKIN = 2; 
	public static final int TYPE_SCREEN = 3;
	
	public static final int RES_ANY = 0;
	public static final int RES_FILE = 1;
	public static final int RES_FOLDER = 2;
	
	private IContainer container;
	
	public ResourceFinder(IVirtualComponent component) {
		IVirtualFolder folder = component.getRootFolder();
		// Every lookup returns null or an empty list while this container is null.
		container = folder.getUnderlyingFolder();
	}

	public IFile findInTheme(String themeName, String resourceName) {
		IResource res = findInTheme(themeName, resourceName, RES_FILE);
		// A folder with the requested name yields null here, because the lookup asks for RES_FILE
		// only.
		return res instanceof IFile ? (IFile) res : null;
	}
	
	/**
	 * Finds an existing IResource in themes.
	 * @param type one of the RES_ANY, RES_FILE or RES_FOLDER constants
	 * @return the resource, or null if none matches
	 */
	public IResource findInTheme(String themeName, String resourceName, int type) {
		return find("themes", themeName, resourceName, type);
	}

	public List /* IResource */ getSearchFolderListInTheme(String themeName) {
		return getSearchFolderList("themes",themeName);
	}
	
	public IFile findInSkin(String skinName, String resourceName) {
		IResource res = findInSkin(skinName, resourceName, RES_FILE);
		return res instanceof IFile ? (IFile) res : null;
	}

	/**
	 * Finds an existing IResource in skins.
	 * @param type one of the RES_ANY, RES_FILE or RES_FOLDER constants
	 * @return the resource, or null if none matches
	 */
	public IResource findInSkin(String skinName, String resourceName, int type) {
		return find("skins", skinName, resourceName, type);
	}

	/**	 
	 * @param skinName name of the target skin
	 * @return List of IFolders that would be used for search in order (the most preferable is first)
	 */
	public List /* IResource */ getSearchPathListInSkin(String skinName) {
		return getSearchFolderList("skins",skinName);
	}

	public IFile findThemeJSP(String themeName) {
		IResource resource = find("themes",themeName,"Default.jsp",RES_FILE);
		return resource instanceof IFile ? (IFile) resource : null;
	}

	public IFile findSkinJSP(String skinName) {
		IResource resource = find("skins",skinName,"Control.jsp",RES_FILE);
		return resource instanceof IFile ? (IFile) resource : null;
	}

	public IFile findScreenJSP(String screenName) {
		String fileName = screenName + ".jsp"; 
		// Screens have no per-name folder, so only the shared screens/markup tree and its client
		// and locale subfolders are searched.
		IResource resource = find("screens",null,fileName,RES_FILE);
		return resource instanceof IFile ? (IFile) resource : null;
	}

	/**
	 * Finds a file resource of the specified icon name, 
	 * by looking for images/icons/iconName in the root container.
	 * @return IFile object, or null, if the specified icon file does not exists.
	 */
	public IFile getIcon(String iconName) {
		IPath path = new Path("images/icons"); 
		IFolder folder = container.getFolder(path);
		if (folder != null) {
			IFile iconFile = folder.getFile(iconName);
			return iconFile != null && iconFile.exists() ? iconFile : null;
		}
		return null;
	}
	
	/**
	 * Determines the resource type by checking the location of the resource.
	 * @return TYPE_THEME or TYPE_SKIN or TYPE_SCREEN, or TYPE_UNKNOWN if 
	 * the type cannot be identified.
	 */
	public int getResourceType(IResource resource) {
		IPath path = resource.getProjectRelativePath();
		IPath containerPath = container.getProjectRelativePath();
		// The resource must lie at least two segments below the container, so both segments read
		// below exist. For example, with container WebContent, WebContent/themes/html/Default.jsp
		// has 4 segments, and 3 > 1 passes.
		if (path.segmentCount()-1 > containerPath.segmentCount()) { // in the theme, skin, or screens folder
			path = path.removeFirstSegments(containerPath.segmentCount());
			String segment0 = path.segment(0);
			String segment1 = path.segment(1);
			String markup = PortalPlugin.getDefault().getMarkup();
			if ("themes".equals(segment0) && markup.equals(segment1)) {
				return TYPE_THEME;
 			} else if ("skins".equals(segment0) && markup.equals(segment1)) {
 				return TYPE_SKIN;
  			} else if ("screens".equals(segment0) && markup.equals(segment1)) {
  				return TYPE_SCREEN;
  			}
		}
		return TYPE_UNKNOWN;
	}

//// private methods	
	/** 
	 * List of container of resources to look at, ordered by preference 
	 */
	private List /* < IResource > */ getSearchFolderList(String rootName, String resourceRootName) {
		List list = new ArrayList();
		// Returns an empty list rather than null when nothing can be searched.
		if (container == null || rootName == null) return list;
		String markup = PortalPlugin.getDefault().getMarkup();
		String client = PortalPlugin.getDefault().getClientName();
		Locale locale = PortalPlugin.getDefault().getUILocale();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		if (resourceRootName != null) {
			// Folders are added in the same precedence as find(), and every existing level is
			// kept, so one request usually yields several folders.
			getSearchFolderList(rootName, markup, resourceRootName, client, language, country, list);
			getSearchFolderList(rootName, markup, resourceRootName, null, language, country, list);
		}
		getSearchFolderList(rootName, markup, null, client, language, country, list);
		getSearchFolderList(rootName, markup, null, null, language, country, list);
		return list;
	}

	private void getSearchFolderList(String rootName, String markup, String resourceRootName, String client, String language, String country, List list) {
		IResource resource = null;
		// An empty country skips the combined folder, which would otherwise be named like "en_".
		if (country.length() != 0) {
			resource = getExistingResource(rootName, markup, resourceRootName, client, language + "_"	+ country, null, RES_ANY);
			if (resource != null) list.add(resource);
		}
		resource = getExistingResource(rootName, markup, resourceRootName, client, language, null, RES_ANY);
		if (resource != null) list.add(resource);
		resource = getExistingResource(rootName, markup, resourceRootName, client, null, null, RES_ANY);
		if (resource != null) list.add(resource);
	}
	
	private IResource find(String rootName, String resourceRootName, String resourceName, int type) {
		// Precedence: named root with client, named root without client, then shared root with
		// client, then shared root without client. The first hit wins.
		if (container == null || rootName == null || resourceName == null) return null;
		String markup = PortalPlugin.getDefault().getMarkup();
		String client = PortalPlugin.getDefault().getClientName();
		Locale locale = PortalPlugin.getDefault().getUILocale();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		IResource resource = null;
		if (resourceRootName != null) {
			// resourceRootName-specific, client-specific resource:
			resource = find(rootName, markup, resourceRootName, client, language, country, resourceName, type);
			if (resource != null) return resource;
			// resourceRootName-specific, default client resource:
			resource = find(rootName, markup, resourceRootName, null, language, country, resourceName, type);
			if (resource != null) return resource;
		}
		// default resourceRootName, client-specific resource:
		resource = find(rootName, markup, null, client, language, country, resourceName, type);
		if (resource != null) return resource;
		// default resourceRootName, default client resource:
		return find(rootName, markup, null, null, language, country, resourceName, type);
	}
	
	private IResource find(String rootName, String markup, String resourceRootName, String client, String language, String country, String resourceName, int type) {
		IResource resource = null;
		// Within one root and client, locale folders go from most to least specific. For en_US
		// that is en_US, then en, then no locale folder.
		if (country.length() != 0) {
			resource = getExistingResource(rootName, markup, resourceRootName, client, language + "_"	+ country, resourceName, type);
			if (resource != null) return resource;
		}
		resource = getExistingResource(rootName, markup, resourceRootName, client, language, resourceName, type);
		if (resource != null) return resource;
		resource = getExistingResource(rootName, markup, resourceRootName, client, null, resourceName, type);
		if (resource != null) return resource;
		// Reaching here means a null return, so find() moves on to its next, less specific level.
		return null;
	}

	private IResource getExistingResource(String rootName, String markup, String resourceRootName, String client, String locale, String resourceName, int type) {
		IFolder folder = container.getFolder(new Path(rootName));
		if (!folder.exists()) return null;
		// Null segments are skipped, not matched, so a null client or locale means the parent
		// folder itself.
		if (markup != null) {
			folder = folder.getFolder(markup);
			if (!folder.exists()) return null;
		}
		if (resourceRootName != null) {
			folder = folder.getFolder(resourceRootName);
			if (!folder.exists()) return null;
		}
		if (client != null) {
			folder = folder.getFolder(client);
			if (!folder.exists()) return null;
		}
		if (locale != null) {
			folder = folder.getFolder(locale);
			if (!folder.exists()) return null;
		}
		if (resourceName != null) {
			IResource resource = folder.findMember(resourceName);
			// A missing intermediate folder or member ends only this candidate path. The caller
			// then tries the next fallback.
			if (resource == null || !resource.exists()) return null;
			// A type mismatch also counts as not found, so a folder named like the wanted file
			// does not hide a real file at a less specific level.
			if (type == RES_ANY
					|| type == RES_FILE && resource instanceof IFile
					|| type == RES_FOLDER && resource instanceof IFolder) {
				return resource;
			}
			return null;
		} else {
			// With no resourceName, the deepest existing folder itself is the result, which is how
			// the search-folder lists are built.
			return folder;
		}
	}
}
