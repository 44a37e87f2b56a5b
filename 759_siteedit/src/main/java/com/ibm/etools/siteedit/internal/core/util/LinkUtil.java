package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.webedit.links.util.ContextRootManager;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.URI;

import java.util.EnumSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class LinkUtil {

	/**
	 * Returns the absolute location path of the file.
	 * 
	 * The absolute path is also resolved by ContextRootManager
	 * 
	 * @param baseFile
	 * @param src
	 * @param contextRootSensitive
	 * 
	 * @return
	 */
	public static IPath getFileLocation(IFile baseFile, String src, boolean contextRootSensitive) {
		// Returns null if either argument is null. The base file's location is used both as the
		// base and as the document location.
		if (src != null && baseFile != null) {
			String absURL = com.ibm.etools.webedit.viewer.utils.LinkUtilBase.getAbsURL(baseFile.getLocation(), baseFile.getLocation(), src, contextRootSensitive);
			return getFileLocation(absURL);
		}
		return null;
	}
	/**
	 * Returns the workspace file that the given attribute value links to.
	 */
	public static IFile getFile(IFile baseFile, String tagName, String attrName, String attrValue, String baseHref) {
		IFile result = null;
		String URL = com.ibm.etools.webedit.viewer.utils.LinkUtilBase.getAbsURL(baseFile.getLocation(), baseFile.getLocation(), attrValue, true);
		if (URL != null) {
			IPath pathOfFile = new Path(URL);
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(pathOfFile);
		} else {
			String absUrl = null;
			Set<ProviderArguments> args = EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE);
			SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("web.commonlink"); //$NON-NLS-1$
			String linkText = ReferenceManager.getReferenceManager().expandLinkText(linkType, attrValue, baseFile, args);
			IPath path1 = new Path(linkText);
			String relativePathOfSrc = null;
			if (attrValue.startsWith("/")) {
				relativePathOfSrc = path1.removeFirstSegments(1).toString();
			} else {
				relativePathOfSrc = linkText;
			}
			absUrl = URIUtil.makeAbsoluteURI("file:////" + baseFile.getLocation().toString(), relativePathOfSrc);
			// Removes everything up to the first "file/" so that a plain filesystem path is left.
			// If nothing is found there, the result is null.
			if (absUrl.indexOf("file/") >= 0) {
				absUrl = absUrl.split("file/")[1];
			}
			if (absUrl != null) {
				IPath path = new Path(absUrl);
				result = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			}
		}

		return result;
	}

	/**
	 * Returns the absolute location path of the file.
	 */
	private static IPath getFileLocation(String absURL) {
		IPath filePath = null;
		// Only file-scheme URLs and schemeless strings give a path. Any other scheme returns null,
		// and a malformed file URL is logged and also returns null.
		String scheme = URI.getOnlyScheme(absURL);
		if (scheme != null && scheme.length() > 0) {
			if (scheme.compareToIgnoreCase("file") == 0) { //$NON-NLS-1$;
				try {
					FileURL fileURL = new FileURL(absURL);
					filePath = fileURL.getPath();
				} catch (InvalidURLException e) {
					Logger.log(e);
				}
			}
		} else {
			filePath = new Path(absURL);
		}

		return filePath;
	}

	/**
	 * Returns the workspace file for the template that src refers to from the given file.
	 */
	public static IFile getTemplateFile(IFile file, String src) {
		IPath location = getFileLocation(file, src, false);
		if (location == null) {
			return null;
		}
		return SiteResourceUtil.fileForLocation(location);
	}
	/**
	 * Returns the location of the root publishable folder of the given
	 * virtual component, with a trailing separator, or null if there is none.
	 */
	public static IPath getDocumentRoot(IVirtualComponent component) {
		IContainer root = WebComponentUtil.getRootPublishableFolder(component);
		return root == null ? null : root.getLocation().addTrailingSeparator();
	}

	/**
	 * With no project, this returns the folder of sourceLocation including its trailing "/", or ""
	 * if there is no "/". Otherwise it uses the context root location, falling back to the project
	 * location with a trailing separator.
	 */
	public static String getDocRootLocation(IProject newProject, String sourceLocation) {
		String projDocRootLocation = ""; //$NON-NLS-1$
		if (newProject == null) {
			int index = sourceLocation.lastIndexOf('/');
			if (index != -1)
				projDocRootLocation = sourceLocation.substring(0, index + 1);
		} else {
			projDocRootLocation = ContextRootManager.getRootLocation(newProject);
			if (projDocRootLocation == null) {
				projDocRootLocation = newProject.getLocation().addTrailingSeparator().toString();
			}
		}
		return projDocRootLocation;
	}

	/**
	 * Runs makeDocRootRelative() on the given IFile, automatically passing the following arguments (in addition to the IFile argument):
	 * <blockquote>
	 * <pre>component.getProject(), fileToEncode.getLocation().toString(), fileToEncode.getLocation().toString(), getDocumentRoot(component).toString(), WebComponentUtil.getServerContextRoot(component), "A", "href")</pre>
	 * </blockquote>
	 */
	public static String getDocRootRelative(IVirtualComponent component, IFile fileToEncode) {
		return makeDocRootRelative(component.getProject(), fileToEncode.getLocation().toString(), fileToEncode.getLocation().toString(), getDocumentRoot(component).toString(), WebComponentUtil.getServerContextRoot(component), "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This makes docroot-relative links from absolute file links.
	 * 
	 * @param project
	 *            The project.
	 * @param sourceLocation
	 *            The path to the file.
	 * @param absoluteLink
	 *            The absolute link.
	 * @param docRoot
	 *            The document root.
	 * @param serverContextRoot
	 *            The server context root.
	 * @param tagname
	 *            The tag name.
	 * @param attributeName
	 *            The attribute name.
	 * @return The docroot-relative link.
	 */
	public static String makeDocRootRelative(IProject project, String sourceLocation, String absoluteLink, String docRoot, String serverContextRoot, String tagname, String attributeName) {
		// Returns null for links with a scheme other than file, for links on another device, or
		// for links outside docRoot. For example, docRoot /w/p/WebContent, link
		// /w/p/WebContent/a/b.html and context root "app" give /app/a/b.html.
		if (absoluteLink == null || absoluteLink.length() == 0) {
			return (absoluteLink != null ? absoluteLink : ""); //$NON-NLS-1$
		}

		// Return null if the link scheme is neither empty nor "file"
		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		if (!"".equals(protocol) && !"file".equals(protocol)) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		IPath filePath = null;
		FileURL fileURL = null;
		try {
			fileURL = new FileURL(absoluteLink);
		} catch (InvalidURLException e) {
			// A string that does not parse as a URL is treated as a plain filesystem path.
			fileURL = new FileURL(new Path(absoluteLink));
		}
		// Both sides are made relative so that segment matching ignores a leading separator.
		filePath = fileURL.getPath().makeRelative();

		IPath docRootPath = new Path(docRoot).makeRelative();
		if (!LinkUtil.sameDevices(filePath, docRootPath))
			return null;

		int docRootSegments = docRootPath.matchingFirstSegments(filePath);
		if (docRootSegments == docRootPath.segmentCount()) // Make sure that the absolute link is underneath the document root.
			filePath = filePath.removeFirstSegments(docRootSegments);
		else
			return null;

		// If serverContextRoot is not null, prefix it to filePath
		if (serverContextRoot != null && serverContextRoot.length() > 0) {
			IPath serverContextRootIPath = new Path(serverContextRoot);
			IPath webAppPath = serverContextRootIPath.makeAbsolute();
			filePath = filePath.setDevice(null);
			filePath = webAppPath.append(filePath);
		}

		// Finally, make the absolute-style (relative to DocRoot) link
		return filePath.setDevice(null).makeAbsolute().toString();
	}

	/**
	 * Compares devices case-insensitively and ignores leading slashes, so "/C:" matches "c:". Two
	 * paths without a device count as the same.
	 */
	public static boolean sameDevices(IPath path1, IPath path2) {
		String device1 = path1.getDevice();
		String device2 = path2.getDevice();

		if (device1 == null && device2 == null)
			return true;

		if (device1 == null || device2 == null)
			return false;

		while (device1.length() > 0 && device1.charAt(0) == '/')
			device1 = device1.substring(1);

		while (device2.length() > 0 && device2.charAt(0) == '/')
			device2 = device2.substring(1);

		return device1.toLowerCase().equals(device2.toLowerCase());
	}
}
