package com.ibm.etools.portlet.validation.references.internal.providers.transformers;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.links.EncoderPreferenceUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.services.providers.ILinkTransformerProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Provider that expands and contracts proprietary portlet URLs in JSPs.  WP4 URLs surrounded by <% = renderResponse.encodeURL(renderRequest.getContextPath() + ") and <%=" things
 * become real paths in the project (and vice versa) in order to make it easier for references to be managed.
 * 
 * JSF component links are also transformed.
 */
public class PortletJSPLinkTransformerProvider implements ILinkTransformerProvider {
	
	private static final String WP4_ENCODE_PREFIX = "<%= portletResponse.encodeURL(\""; //$NON-NLS-1$
	
	private static final String WP4_ENCODE_PREFIX_OLD = "<%= response.encodeURL(\""; //$NON-NLS-1$
	
	private static final String JSR168_ENCODE_PREFIX = "<%= renderResponse.encodeURL(renderRequest.getContextPath() + \""; //$NON-NLS-1$
	
	private static final String JSR168_ENCODE_PREFIX_FACELET = "#{request.contextPath}";//$NON-NLS-1$
		
	private static final String ENCODE_SUFFIX = "\") %>"; //$NON-NLS-1$
			
	private static final String[][] encodedTagAttPairs = {
		    {"img", "src"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"embed", "src"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"input", "src"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"script", "src"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"link", "href"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"applet", "archive"}, //$NON-NLS-1$ //$NON-NLS-2$
		    {"table", "background"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"td", "background"},  //$NON-NLS-1$ //$NON-NLS-2$
		    {"th", "background"}   //$NON-NLS-1$ //$NON-NLS-2$
		    };
	
	private String prefix = null;

	public PortletJSPLinkTransformerProvider() {
	}

	public String contract(ILink link, String prevResult, Set<ProviderArguments> renameArguments) throws ReferenceException {
		IProject project = link.getContainer().getResource().getProject();
		String sourceLocation = link.getContainer().getResource().getLocation().toString();
		String contextText = link.getContextText();
		String tagname = null;
		String attName = null;

		// Dropping '<' and lowercasing lets the context text be matched against the tag names by
		// prefix. The first pair whose tag starts the text wins, and tagname stays null when
		// nothing matches.
		contextText = contextText.replace("<", "").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
		for(int i = 0; i < encodedTagAttPairs.length; i++){
			if(contextText.startsWith(encodedTagAttPairs[i][0])) {
				tagname = encodedTagAttPairs[i][0];
				attName = encodedTagAttPairs[i][1];
				break;
			}
		}
		return contract(project, prevResult, sourceLocation, tagname, attName);
	}
	
	public String expand(ILink link, String prevResult, Set<ProviderArguments> renameArguments) throws ReferenceException {
		if(prevResult == null)
			return null;
		
		IProject project = link.getContainer().getResource().getProject();
		if(!EncoderPreferenceUtil.encodeUrls(project)) 
			return prevResult;
		
		// The decision to expand is made on the raw link text, because prevResult may already have
		// been rewritten by an earlier provider.
		String backTransformation = AbstractWebProvider.trimQuotes(link.getLinkText());
		if(!needsExpanding(backTransformation))
			return prevResult; // don't change paths
		
		String sourceLocation = link.getContainer().getResource().getLocation().toString();
		prevResult = removeQuotes(prevResult);
		IPath path = new Path(expand(project, prevResult, sourceLocation, sourceLocation));
		String fileURL = getURL(path);
		return fileURL;
	}

	/**
	 * Reverses contract: strips the encoding prefix and suffix, then resolves the remaining
	 * context-relative path against the web module's root folder and returns its file system
	 * location. The url is returned unchanged when it carries no known prefix or the source
	 * resource does not exist.
	 */
	public String expand(IProject project, String url, String sourceLocation, String rootLocation) {
		
		// pre-conditions
		if(!needsExpanding(url)) 
			return url;
		
		IResource resource = getSourceResource(project, sourceLocation);
		
		if(resource == null || !resource.exists())
			return url;
		
		// determine convention used
		String prefix = null;
		// The old WP4 prefix is never produced by getPrefix, so it has to be detected from the url
		// itself before falling back to the prefix derived from the source file.
		if(url.startsWith(WP4_ENCODE_PREFIX_OLD))
			prefix = WP4_ENCODE_PREFIX_OLD;
		else
			prefix = getPrefix(resource);
		
		// create the real URL by removing <%= renderResponse ... and reverse engineering it
		String relLink = null;
		// The facelet form has no closing suffix, so only the prefix is cut. Every other form is
		// assumed to end in ENCODE_SUFFIX, whose 5 characters are dropped from the end.
		if(url.startsWith(JSR168_ENCODE_PREFIX_FACELET))
			relLink = url.substring(prefix.length());
		else relLink = url.substring(prefix.length(), url.length() - ENCODE_SUFFIX.length());
		
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
		IFile file = rootFolder.getFile(new Path(relLink));
		String tempPath = file.getLocation().toString();

		return tempPath;
	}
	
	public boolean needsExpanding(String url) {
		if(url.startsWith(JSR168_ENCODE_PREFIX) || url.startsWith("/.") || //$NON-NLS-1$
				url.startsWith(JSR168_ENCODE_PREFIX_FACELET) ||
				url.startsWith(WP4_ENCODE_PREFIX) ||
				url.startsWith(WP4_ENCODE_PREFIX_OLD) ) 
			return true;
		return false;
	}

	public String contract(IProject project, String url, String sourceLocation, String tagname, String attName) {
		if(!EncoderPreferenceUtil.encodeUrls(project)) 
			return url;
		
		if(!needsContracting(tagname, attName))
			return url;
		
		String protocol = "file:///"; //$NON-NLS-1$
		String tempPath = null;	
		
		IResource resource = getSourceResource(project, sourceLocation);

		if(!url.startsWith(protocol)){ 
			IVirtualComponent module = ComponentCore.createComponent(project);
			IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
			url = constructFullURL(sourceLocation, url);
			// When the workspace cannot map the file to a location, the joined source-relative
			// path is used as is.
			IFile file = rootFolder.getFile(new Path(url).makeRelativeTo(rootFolder.getLocation()));
			if(file.getLocation()!=null)
				tempPath = file.getLocation().toString();
			else
				tempPath = constructFullURL(sourceLocation, url);

				tempPath = protocol + tempPath;
		} else {
			tempPath = url;
		}
		
		// The result is made relative to the web module root with "/" as the context root. For
		// example, a root of /ws/p/WebContent/ and a target of /ws/p/WebContent/img/a.gif give
		// "/img/a.gif" between the prefix and the suffix.
		return getPrefix(resource) + makeDocRootRelative(tempPath, getComponentRoot(project, resource), "/") //$NON-NLS-1$
		+ ENCODE_SUFFIX;
	}

	public boolean needsContracting(String tagName, String attName){		
		for(int i = 0; i < encodedTagAttPairs.length; i++){
			if(encodedTagAttPairs[i][0].equalsIgnoreCase(tagName) && encodedTagAttPairs[i][1].equalsIgnoreCase(attName))
				return true;
		}
		return false;
	}
	
	private IResource getSourceResource(IProject project, String sourceLocation) {
		// A null location falls back to the project itself. Otherwise the project's location
		// prefix is cut off so the remainder can be looked up as a project-relative file.
		if(sourceLocation == null) return project;
		
		String projectLocation = project.getLocation().toString();
		if(sourceLocation.startsWith(projectLocation))
			sourceLocation = sourceLocation.substring(projectLocation.length());
		return project.getFile(new Path(sourceLocation));
	}

	/**
	 * The result depends on the source file's extension. .xhtml in a JSF 2.0 project gives the
	 * facelet form, .html gives "/." plus the project name, and anything else gives the JSR 168
	 * scriptlet form. A valid portlet module of type WP4 overrides all of these.
	 */
	private String getPrefix(IResource sourceResource) {
		IProject project = sourceResource.getProject();
		String resourceName = sourceResource.getName();
		
		String resourceFileExtension = getFileExtension(resourceName);
		
		if (isJSF20Project(project) && ".xhtml".equals(resourceFileExtension)){//$NON-NLS-1$
			prefix = JSR168_ENCODE_PREFIX_FACELET;
		} else if(".html".equals(resourceFileExtension))//$NON-NLS-1$
		{
			prefix = "/." + project.getName(); //$NON-NLS-1$
		} else 
		{
			prefix = JSR168_ENCODE_PREFIX;
		}
		
		IVirtualComponent component = ComponentCore.createComponent(sourceResource.getProject());
		if (component != null && PortletArtifactEdit.isValidPortletModule(component)) {
			PortletArtifactEdit portletArtifactEdit = null;
			portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
			if (portletArtifactEdit != null) {
				try {
					// The artifact edit is opened for read and disposed in the finally block, so
					// it is released even if getPortletType throws.
					if (portletArtifactEdit.getPortletType() == "WP4") { //$NON-NLS-1$
						prefix = WP4_ENCODE_PREFIX;
					}
				}
				finally {
					portletArtifactEdit.dispose();
				}
			}
	
		}
		return prefix;
	}

	//Added to avoid simple case sensitivity..
	private String getFileExtension(String resourceName) {
		int loc = resourceName.lastIndexOf('.');
		if(loc > -1)
			return resourceName.substring(loc).toLowerCase();
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Check whether the given project is a JSF project with version 2.0. 
	 * 
	 * @param project to be tested
	 * @return true if this is a JSF2.0 project
	 */
	public static boolean isJSF20Project(IProject project)
	{
		try {
			Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager
			.create(project).getProjectFacets();

			// True if any installed facet is jst.jsf at exactly version "2.0". A CoreException is
			// printed and treated as false.
			for (Iterator iter = existingFacets.iterator(); iter.hasNext();) {
				IProjectFacetVersion txt = (IProjectFacetVersion) iter
						.next();
				if (txt.getProjectFacet().getId().equals(
						"jst.jsf") //$NON-NLS-1$
						&& txt.getVersionString().equals("2.0")) {//$NON-NLS-1$
					return true;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	protected String getComponentRoot(IProject project, IResource resource){
		IVirtualComponent module = ComponentCore.createComponent(project);
		String rootPathString = module.getRootFolder().getUnderlyingFolder().getLocation().addTrailingSeparator().toString();
		return rootPathString;
	}
	
	private String removeQuotes(String url) {
		// Single quotes are removed everywhere and double-quote handling is skipped. Without
		// single quotes, one leading double quote is removed, and a trailing one only if a leading
		// one was found.
		if(url.contains("'")) //$NON-NLS-1$
			return url.replaceAll("'",""); //$NON-NLS-1$ //$NON-NLS-2$
		if(url.startsWith("\"")){ //$NON-NLS-1$
			url = url.replaceFirst("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if(url.endsWith("\"")) //$NON-NLS-1$
				return url.substring(0, url.length()-1);
		}
		return url;
	}

	/**
	 * Construct a URL from an IPath
	 * 
	 * @param path
	 * @return url
	 */
	private String getURL(IPath path) {

		/*
		 * A UNC path should be handled like "file://<host name>(+":"+<port>)"/"+segs.  Otherwise,
		 * the filesystem doc root provider will not recognize the path.
		 */
		final String FILEURLSCHEME = "file"; //$NON-NLS-1$
		final String URLCOLON = ":"; //$NON-NLS-1$
		final String FILEURLPREFIX = FILEURLSCHEME + URLCOLON + "//"; //$NON-NLS-1$
		final String URLSEPARATOR = "/"; //$NON-NLS-1$
		
		// A UNC path already starts with "//", so only "file:" is added in front of it.
		if (path.isUNC()) {
			return FILEURLSCHEME + URLCOLON + path.toString();
		}
	
		// an absolute path with a drive letter device gets an extra separator
		String device = path.getDevice();
		if ((device != null) && ((device.length() == 2) && path.isAbsolute())) {
			char first = device.charAt(0);
			if (Character.isLetter(first)) {
				char second = device.charAt(1);
				if (second == ':')
					return FILEURLPREFIX + URLSEPARATOR + path.toString();
			}
		}
		
		return FILEURLPREFIX + path.toString();
	}
	
	private String constructFullURL(String sourceLocation, String partialURL) {
		IPath path = new Path(sourceLocation);
		path = path.removeLastSegments(1);
		path = path.append(partialURL);
		return path.toString();
	}

	private String fixSpacesinFilePath(String path) {
		String p = path;
		// If we're using anything other than "forward slash" as a file
		// separator, convert to "forward slash"
		if (File.separatorChar != '/') {
			p = p.replace(File.separatorChar, '/');
		}
		
		// Spaces are escaped only so that java.net.URI can parse the string to find its scheme.
		// The unescaped absoluteLink is still the one used afterwards.
		p= p.replaceAll(" ", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
		return p;
	}

	/**
	 * Make an absolute link document root relative.
	 * 
	 * @param absoluteLink
	 *            The absolute path on disk to the target file.
	 * @param docRoot
	 *            The document root the link is made relative to.
	 * @param serverContextRoot
	 *            The server context root prepended to the result. Value can be null or a string.
	 * @return The doc root relative path, or null for links with other
	 *         protocols, on other devices or outside the doc root.
	 */
	public String makeDocRootRelative(String absoluteLink, String docRoot, String serverContextRoot) {

		// Null and empty strings can't be processed, just return them.
		if ((absoluteLink == null) || (absoluteLink.length() == 0)) {
			return (absoluteLink == null) ? "" : absoluteLink; //$NON-NLS-1$
		}

		// Try to make a URI out of absoluteLink. If it isn't a URI, treat as a
		// regular path. Extract the scheme.
		String protocol = null;
		try {
			String absoluteStringforURI = fixSpacesinFilePath(absoluteLink);
			protocol = new URI(absoluteStringforURI).getScheme();
		} catch (URISyntaxException e) {
			// A string that cannot be parsed as a URI is treated like one with no scheme.
			protocol = ""; //$NON-NLS-1$
			e.printStackTrace();
		}
		// Only support protocol-less and file:/ protocol links.
		if (!"".equals(protocol) && !"file".equals(protocol)) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		IPath filePath = null;
		
		String fileURL = removeScheme(absoluteLink, protocol);
		filePath = new Path(fileURL).makeRelative();

		// Do the search root and the file path have the same root and device?
		IPath docRootPath = new Path(docRoot).makeRelative();
		// Both paths were made relative above, so only the device parts are compared here. A
		// mismatch, such as a different drive, means the file cannot lie under the doc root.
		if (!sameDevices(filePath, docRootPath)) {
			return null;
		}

		// See if the search root is a part of the match root.
		int docRootSegments = docRootPath.matchingFirstSegments(filePath);
		// The link is only rewritten if every segment of the doc root matches the start of the
		// file path.
		if(docRootSegments == docRootPath.segmentCount()){
			// Make the link doc root relative.
			filePath = filePath.removeFirstSegments(docRootSegments);
			// if the context root was removed, add it back.
			if (serverContextRoot != null && serverContextRoot.length() > 0) {
				IPath serverContextRootIPath = new Path(serverContextRoot);
				IPath webAppPath = serverContextRootIPath.makeAbsolute();
				// The device is cleared before appending, so a drive letter on the file path
				// cannot override the context root.
				filePath = filePath.setDevice(null);
				filePath = webAppPath.append(filePath);
			}

			// Make the link doc root relative.
			return filePath.setDevice(null).makeAbsolute().toString();
		}

		// If the resource was not in this file system return null.
		return null;
	}
	
	/**
	 * Removes the given scheme from the start of the path.  If the path contains no scheme then the path is returned
	 * @param absolutePath
	 * @param scheme - scheme type
	 * @return absolutePath minus the scheme
	 */
	private String removeScheme(String absolutePath, String scheme) {
		String pathWithoutScheme = null;
		if (absolutePath == null)
			return null;
		if(scheme == null)
			return absolutePath;
		// Remove any scheme prefix from the front of the path.
		if(absolutePath.startsWith(scheme)){
			pathWithoutScheme = absolutePath.substring(scheme.length());
		}
	
		// Remove extra leading :'s and /'s.
		while (pathWithoutScheme.length() > 0 && 
			   (pathWithoutScheme.charAt(0) == ':' ||
				pathWithoutScheme.charAt(0) == '/')) {
			pathWithoutScheme = pathWithoutScheme.substring(1);
		}
		return pathWithoutScheme;
	}
	
	/**
	 * Match the devices of two paths. Ignore leading '/'s and JVM destructive
	 * Windows logic that strips unnecessary leading '/'s.
	 * 
	 * @param path1
	 *            An eclipse IPath to compare with.
	 * @param path2
	 *            An eclipse IPath to compare to.
	 * @return boolean Whether the device parts of the two paths are the same.
	 */
	public boolean sameDevices(IPath path1, IPath path2) {
		String device1 = path1.getDevice();
		String device2 = path2.getDevice();
		// If both devices are null, they match.
		if ((device1 == null) && (device2 == null)) {
			return true;
		}
		// If both devices are not null look deeper for matching devices.
		else if ((device1 != null) && (device2 != null)) {
			// remove leading slashes to comply with windows/DOS
			while ((device1.length() > 0) && (device1.charAt(0) == '/')) {
				device1 = device1.substring(1);
			}
			while ((device2.length() > 0) && (device2.charAt(0) == '/')) {
				device2 = device2.substring(1);
			}
			if (device1.toLowerCase().equals(device2.toLowerCase())) {
				return true;
			}
		}
		// otherwise not the same
		return false;
	}

}
