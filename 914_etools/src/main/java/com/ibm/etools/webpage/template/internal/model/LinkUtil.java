package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.URI;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*
 * A utility to calculate absolute path of the link.
 */
public class LinkUtil {

	/**
	 * Resolves the given link against the location of the base file.
	 * @return the file system location of the link target, or null
	 * @param baseFile org.eclipse.core.resources.IFile
	 * @param src java.lang.String
	 * @param contextRootSensitive boolean
	 */
	public static IPath getFileLocation(IFile baseFile, String src, boolean contextRootSensitive){
		if (src == null || baseFile == null)
			return null;
		// The base file's own location serves as both source and document-root argument, so
		// root-relative links resolve against it as well.
		String fileName = LinkUtilBase.getAbsURL(baseFile.getLocation(), baseFile.getLocation(), src, contextRootSensitive);
		return getFileLocation(fileName);
	}
	
	public static IPath getFileLocation(IPath baseFileLocation, String src){
		if (src != null && baseFileLocation != null) {
			String fileName = LinkUtilBase.getAbsURL(baseFileLocation, baseFileLocation, src, false);
			return getFileLocation(fileName);
		}
		return null;
	}
	
	/**
	 * Only links with a "file" scheme or with no scheme at all yield a path; any other scheme
	 * gives null, and a malformed file URL is logged and also gives null.
	 */
	private static IPath getFileLocation(String fileName) {
		IPath filePath = null;
		String scheme = URI.getOnlyScheme(fileName);
		if (scheme != null && scheme.length() > 0) {
			if (scheme.compareToIgnoreCase("file") == 0) { //$NON-NLS-1$
				try {
					FileURL fileURL = new FileURL(fileName);
					filePath = fileURL.getPath();
				} catch (InvalidURLException e) {
					Logger.log(e);
				}
			}
		}
		else {
			//relative links come to this part if they are not start with "/"
			filePath = new Path(fileName);
		}
		return filePath;
	}

	/**
	 * Maps the resolved location back to a workspace file; null when the link cannot be resolved.
	 */
	public static IFile getFile(IFile baseFile, String src, boolean contextRootSensitive) {
		IPath location = getFileLocation(baseFile, src, contextRootSensitive);
		if (location == null)
			return null;
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		return wsRoot.getFileForLocation(location);
	}

	/**
	 * Create a non-portal link resolved to the web app context root for the
	 * referenced file.  If the file is outside of the project contents directory
	 * (webcontent dir) null is returned.
	 */
	public static String getResolvedNonPortalAwareURI(IVirtualComponent component, FileURL fileURL) {
		
		IPath contentDirPath = null;
		
		WebComponent webComponent=null;
		try{
			webComponent=new WebComponent(component);
			contentDirPath = webComponent.getDocumentRoot();
			
			// contentDirPath is dereferenced here before the null check in the fourth argument is
			// reached, so that check never takes effect for a null document root.
			return makeDocRootRelative(
					null, 
					contentDirPath.toString(), 
					fileURL.getURL(), 
					contentDirPath != null ? contentDirPath.toString() : null,
					null, // no context root is prepended
					null,
					null, 
					null, 
					false);
		}finally{
			if (webComponent!=null){
				webComponent.dispose();
			}
		}
	}
	
	
	/**
	 * Converts the specified absolute link (specified as absoluteLink) to a document root relative link
	 * @param project unused
	 * @param sourceLocation unused
	 * @param absoluteLink the absolute path (in the local file system) of the resource whose document root
	 * relative path is to be determined.
	 * @param docRoot the document root of the web project
	 * @param serverContextRoot the web server context root, prepended to the result if not empty
	 * @param tagname unused
	 * @param attributeName unused
	 * @param taglibURI unused
	 * @param doEncoding unused
	 * @return returns the path of the specified absoluteLink, relative to the
	 * document root.  If the specified absoluteLink could not be resolved
	 * relative to the document root (e.g., the target of the absoluteLink
	 * argument is not contained within the document root or is not a file link),
	 * then returns null.
	 */
	public static String makeDocRootRelative(
		IProject project,
		String sourceLocation,
		String absoluteLink,
		String docRoot,
		String serverContextRoot, //can be null if can't urlize with context root		
        String tagname,
        String attributeName,
        String taglibURI,
		boolean doEncoding) {
		
		//support null URIs
		if (absoluteLink == null || absoluteLink.length() == 0) {
			// A null link maps to the empty string and an empty link is returned as is, so callers
			// never get null for these inputs.
			return (absoluteLink != null)? absoluteLink : ""; //$NON-NLS-1$
		}

		// A link with no scheme is treated as a local path, so only "" and "file" go on to be
		// resolved.
		String scheme = URI.getOnlyScheme(absoluteLink).toLowerCase();
		if (!"".equals(scheme) && !"file".equals(scheme)) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		IPath filePath = null;
		FileURL fileURL = null;

		try {
			fileURL = new FileURL(absoluteLink);
		} catch (InvalidURLException e) {
			// still try anyway, this can happen when the file
			// says "/folder/My File Name.html". the file might not be
			// created on the underlying workspace, but at least we know its
			// potential location. Try creating the path manually.
			fileURL = new FileURL(new Path(absoluteLink));
		}

		// Both paths are made relative so that segment matching compares only segments, not the
		// leading separator.
		filePath = fileURL.getPath().makeRelative();
		IPath docRootPath = new Path(docRoot).makeRelative();

		// Paths on different drives can never share a document root prefix.
		if (!sameDevices(filePath, docRootPath)) {
			return null;
		}
		
		// The file is inside the document root only when every document root segment matches. For
		// example, root "c:/ws/web" and file "c:/ws/web/a/b.html" match 3 segments, which leaves
		// "a/b.html".
		int docRootSegments = docRootPath.matchingFirstSegments(filePath);
		
		if (docRootSegments == docRootPath.segmentCount()) {
			filePath = filePath.removeFirstSegments(docRootSegments);
			
			// With a context root "app" the example gives "/app/a/b.html"; without one it gives
			// "/a/b.html".
			if (serverContextRoot != null && serverContextRoot.length() > 0 ) {
					IPath serverContextRootIPath = new Path(serverContextRoot);
					IPath webAppPath = serverContextRootIPath.makeAbsolute();
					filePath = filePath.setDevice(null);
					filePath = webAppPath.append(filePath);
			}
			
			String urlized = filePath.setDevice(null).makeAbsolute().toString();
			return urlized;
		}
		return null;
	}
				
	/**
	 * Devices are compared case-insensitively after leading slashes are stripped, so "/C:" and
	 * "c:" are equal. A path with a device never equals one without.
	 */
	public static boolean sameDevices(IPath path1, IPath path2) {
		String device1 = path1.getDevice();
		String device2 = path2.getDevice();
		if ((device1 == null) && (device2 == null)) {
			return true;
		} else if ((device1 != null) && (device2 != null)) {
			while (device1.length() > 0 && device1.charAt(0) == '/') {
				device1 = device1.substring(1);
			}
			while (device2.length() > 0 && device2.charAt(0) == '/') {
				device2 = device2.substring(1);
			}
			return device1.toLowerCase().equals(device2.toLowerCase());
		} else {
			return false;
		}
	}	
}
