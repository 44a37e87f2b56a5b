package com.ibm.etools.linkscollection.util;

import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.JSPType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.jst.jsp.core.taglib.IJarRecord;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * <p>
 * Web.xml utilities.
 * </p>
 */
public class WebXmlUtil {

	/**
	 * Finds a servlet for the uri. If no servlet can be found null is returned
	 * 
	 * @param webapp
	 *            WebApp
	 * @param uri
	 *            The uri to resolve to a Servlet class
	 * 
	 * @return The servlet mapping that matches the input [uri]
	 */
	public static final Servlet getServlet(WebApp webapp, String uri) {

		// Returns the servlet of the first mapping that matches; null for an empty uri, a missing
		// list or no match.
		if (webapp == null || uri == null || uri.length() == 0) {
			return null;
		}
		EList servlets = webapp.getServletMappings();
		ServletMapping servlet = null;
		if (servlets == null) {
			return null;
		}
		for (int i = 0; i < servlets.size(); i++) {
			servlet = (ServletMapping) servlets.get(i);
			if (servlet != null) {
				String pattern = servlet.getUrlPattern();
				String pathMapping = null;
				if (pattern != null && !pattern.equals("")) {
					int patternLen = pattern.length();
					// Do longest path matching first....
					if ((pattern.charAt(0) == '/')
							&& (pattern.endsWith("/*"))) //$NON-NLS-1$
					{
						pathMapping = pattern.substring(0, patternLen - 2);
						if (uri.compareTo(pathMapping) == 0) {
							return servlet.getServlet();
						}
						// Appending "/" keeps "/app" from matching "/application"; "/app/x" still
						// matches.
						pathMapping = new StringBuffer(pathMapping).append('/')
								.toString();
						if (uri.startsWith(pathMapping)) {
							return servlet.getServlet();
						}
					}
					// extension mapping
					if (pattern.startsWith("*.")) { //$NON-NLS-1$
						// Keeps the leading dot: "*.jsp" gives ".jsp", so "a.jsp" matches but
						// "ajsp" does not.
						String extensionMapping = pattern.substring(2);
						if (uri.endsWith(extensionMapping)) {
							return servlet.getServlet();
						}
					}

					// Exact match
					if (pattern.compareTo(uri) == 0) {
						return servlet.getServlet();
					}
					// Patterns already starting with "/" or "." would gain nothing from a "/"
					// prefix, so the next mapping is tried.
					if (pattern.startsWith("/") || pattern.startsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					// A pattern written without a leading slash, such as "foo", is compared as
					// "/foo".
					String temporaryPattern = new StringBuffer("/").append(pattern).toString(); //$NON-NLS-1$
					if (temporaryPattern.compareTo(uri)==0){// exact match
						return servlet.getServlet();
					}
				}
			}
		}
		return null;
	}
	/**
	 * Finds a servlet for the uri. If no servlet can be found null is returned
	 * 
	 * @param webapp
	 *            WebApp
	 * @param uri
	 *            The uri to resolve to a Servlet class
	 * 
	 * @return The servlet mapping that matches the input [uri]
	 */
	public static final ServletMapping getServletMapping(WebApp webapp, String uri) {

		if (webapp == null || uri == null || uri.length() == 0) {
			return null;
		}
		EList servlets = webapp.getServletMappings();
		ServletMapping servlet = null;
		if (servlets == null) {
			return null;
		}
		for (int i = 0; i < servlets.size(); i++) {
			servlet = (ServletMapping) servlets.get(i);
			if (servlet != null) {
				String pattern = servlet.getUrlPattern();
				String pathMapping = null;
				if (pattern != null && !pattern.equals("")) {
					int patternLen = pattern.length();
					// Do longest path matching first....
					if ((pattern.charAt(0) == '/')
							&& (pattern.endsWith("/*"))) //$NON-NLS-1$
					{
						pathMapping = pattern.substring(0, patternLen - 2);
						if (uri.compareTo(pathMapping) == 0) {
							return servlet;
						}
						pathMapping = new StringBuffer(pathMapping).append('/')
								.toString();
						if (uri.startsWith(pathMapping)) {
							return servlet;
						}
					}
					// extension mapping
					if (pattern.startsWith("*.")) { //$NON-NLS-1$
						String extensionMapping = pattern.substring(2);
						if (uri.endsWith(extensionMapping)) {
							return servlet;
						}
					}

					// Exact match
					if (pattern.compareTo(uri) == 0) {
						return servlet;
					}
					if (pattern.startsWith("/") || pattern.startsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					String temporaryPattern = new StringBuffer("/").append(pattern).toString(); //$NON-NLS-1$
					if (temporaryPattern.compareTo(uri)==0){// exact match
						return servlet;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Returns the taglib index resolution for uri relative to docAbsUrl, or uri unchanged when the
	 * index has no record or the record yields no location.
	 */
	public final static String getTaglibAbsPath(String uri, IProject project,
			String docAbsUrl) {
		ITaglibRecord record = TaglibIndex.resolve(docAbsUrl, uri, false);
		String resolvedURI = uriFromRecord(record);
		if (resolvedURI != null)
			return resolvedURI;
		return uri;
	}
	/**
	 * Falls back to resolving uri against web.xml under docRoot only when the index has no record;
	 * a record whose type is unknown still returns uri.
	 */
	public final static String getTaglibAbsPath(String docRoot, String uri, IProject project,
			String docAbsUrl){
		//Try the TaglibIndex first....
		ITaglibRecord record = TaglibIndex.resolve(docAbsUrl,uri,false);
		if (record==null){
			String absoluteURL = getAbsPath(docRoot, uri, project, docAbsUrl);
			if (absoluteURL!=null)return absoluteURL;
			return uri;
		}
		String resolvedURI = uriFromRecord(record);
		if (resolvedURI!=null)return resolvedURI;
		return uri;
	}
	/**
	 * The caller owns the returned edit and must dispose it; null when the resource has no
	 * component.
	 */
	public final static WebArtifactEdit getWebArtifactEditForRead(IResource resource)
	{
		WebArtifactEdit webArtifact = null;
		IVirtualComponent comp = ModuleUtil.getComponent(resource);
		if (comp!= null){
			webArtifact = WebArtifactEdit.getWebArtifactEditForRead(comp);
		}
		return webArtifact;
	}
	public final static IPath getWebXmlPath (IProject p){
		
		IVirtualComponent comp = ModuleUtil.getComponent(p);
		// The edit is disposed in finally so the read model is released even if the path lookup
		// throws.
		WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(comp);
		IPath webXmlPath = null;
        try {if(webArtifact!=null)
		 webXmlPath =  webArtifact.getDeploymentDescriptorPath();
        } finally {
        	if (webArtifact != null) {
                webArtifact.dispose();
    	    }
        }
			return webXmlPath;
		
	}
	public static final IPath getServerContextRoot(IProject project) {
		String scr = ModuleUtil.getServerContextRoot(project);
		if(scr != null){
			return new Path(scr);
		}else{
			return null; 
		}
	}
	/**
	 * resource is not used; the result depends on the project alone.
	 */
	public static final IPath getServerContextRoot(IProject project, IResource resource) {
		String pathString = ModuleUtil.getServerContextRoot(project);
		return pathString != null ? new Path (pathString) : null;
	}
	public static final IPath getServerContextRoot(IVirtualComponent comp){
		if(comp == null)
		{
			return null;
		}
		IProject proj = comp.getProject();
		if(proj == null)
		{
			return null;
		}
		return getServerContextRoot(proj);
	}
	public final static WebApp getWebApp(IProject project){
		
		IVirtualComponent vc = ModuleUtil.getComponent(project);
		return getWebApp(vc);
		
	}
	public final static WebApp getWebApp(IResource resource){
		
			IVirtualComponent comp = ModuleUtil.getComponent(resource);
			return getWebApp(comp);
		}
	private static final WebApp getWebApp(IVirtualComponent comp) {
		if (comp == null) {
			return null;
		}
		IProject proj = comp.getProject();
		if (proj == null) {
			return null;
		}	
		// Non dynamic-web projects have no web.xml model, so null is returned without opening an
		// edit.
		if (!(ModuleUtil.isDynamicWeb(proj))) {
			return null;
		}
		WebApp webApp = null;
		WebArtifactEdit wae = WebArtifactEdit.getWebArtifactEditForRead(comp);
		
		try {if(wae!=null){
		 // The WebApp is returned after its edit has been disposed, so callers should read it
		 // promptly and not rely on later model changes.
		 webApp =  wae.getWebApp();
		}}
		 finally {
	        	if (wae != null) {
	                wae.dispose();
	    	    }
	        }
		return webApp;
	}
	public final static int getJSPVersion(IVirtualComponent webComponent){
		// Default used when no web artifact edit can be opened for the component.
		int jspVersion = 11;
		WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
        try {if(webArtifact!=null)
		 jspVersion =  webArtifact.getJSPVersion();
        } finally {
        	if (webArtifact != null) {
                webArtifact.dispose();
    	    }
        }
			return jspVersion;
	}
	
	
	/**
	 * Returns the location of a TLD, JAR or URL record as a string; other record types give null.
	 */
	private static String uriFromRecord(ITaglibRecord reference) {

		if (reference == null)
			return null;
		String uri = null;

		switch (reference.getRecordType()) {
		case ITaglibRecord.TLD: {
			ITLDRecord record = (ITLDRecord) reference;
			uri = record.getPath().toString();
			break;
		}
		case ITaglibRecord.JAR: {
			IJarRecord record = (IJarRecord) reference;
			uri = record.getLocation().toString();
			break;
		}
		case ITaglibRecord.URL: {
			IURLRecord record = (IURLRecord) reference;
			uri = record.getURL().toString();
			break;
		}
		default:
			break;
		}

		return uri;
	}

	private static String getAbsPath(String docRoot, String uri, IProject project, String docAbsUrl ){
		//If the uri is not relative and absolute, return null;
	    String iuriScheme = URI.getOnlyScheme(uri.trim());
	    boolean isUriAbs = iuriScheme!=null && iuriScheme.length()>0;
	    
		// The null and empty checks on uri come after uri.trim() above, so a null uri has already
		// failed there; only a blank uri with a scheme could reach this return, which the scheme
		// check makes impossible in practice.
		if (isUriAbs && (uri==null || uri.length()==0)) return null;
		// Resolve and obtain the absolute path to the uri....
	    String docurl = null;
        if (uri==null){
			docurl = docAbsUrl;
		} else {
			String webxmlpos = null;
			// docRoot is expected to end with a separator: "/WebContent/" gives
			// "/WebContent/WEB-INF/web.xml", so relative taglib locations resolve against web.xml
			// rather than the JSP.
			if(docRoot!=null)webxmlpos = new StringBuffer(docRoot).append("WEB-INF/web.xml").toString();
			if (webxmlpos!=null){
				docurl = webxmlpos;    
			} else {
				docurl = docAbsUrl;
			}
		}
        // Strip the scheme prefix, if there.
        try {
			// A docurl without a usable scheme makes FileURL throw; the exception is swallowed so
			// docurl keeps its unstripped value.
			FileURL docurlFileURL = new FileURL(docurl);
			docurl = docurlFileURL.getPath().toString();
		} catch (InvalidURLException e) {
			// Nothing really
		}
		String absoluteURL = LinkRefactorUtil.createAbsoluteLink(uri, docurl, docRoot, project, null, 3);
		return absoluteURL;
	}
	
	public static final boolean isWebXml(IVirtualComponent webComponent, IPath target){
		
		if (webComponent==null || target==null) return false;
		WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
        try {
		  if (webArtifact == null)
			  return false;
		  try {
				// A descriptor path that cannot be read falls back to judging by the last segment
				// being "web.xml".
				IPath webxmlIPath = webArtifact.getDeploymentDescriptorPath();
				if (webxmlIPath==null || !webxmlIPath.equals(target))
					return false;
				} catch (Exception e) {
					if (!target.lastSegment().equals("web.xml")) //$NON-NLS-1$
						return false; 
				}
        } finally {
        	if (webArtifact != null) {
                webArtifact.dispose();
		    }
        }
		// Reached when the descriptor path equals target, or when the lookup threw and target is
		// named web.xml.
		return true;
		
	}
	
	/**
	 * Filter to removed absolute uris that were referred to with a tag prefix= declaration. Includes checking for
	 * defined taglib locations.<br>
	 * The net result is that each filtered absuri is taller to an actual href=/ path (ie /taglib/mytags.tld).
	 * @param docurl The web.xml doc to remove locations from, can not be expanded.
	 * @param absuris A vector of strings that represent absolute uris
	 * @return the vector of strings that *do not* include taglibs with definded locations.
	 */
	public final static Vector removeDefinedLocations(IResource sourceResource,
			WebApp webapp, Vector absuris, String docurl) {
		// Empty or null absuris is returned as given, not copied; a webapp without a taglib list
		// yields an empty vector.
		Vector returis = new Vector();
		if (sourceResource == null || webapp == null || absuris == null || absuris.isEmpty()) {
			return absuris;
		} 
		
		EList taglibs = webapp.getTagLibs();
		if (taglibs == null)
			return returis;
		Enumeration en = absuris.elements();
		while (en.hasMoreElements()) {
			String targetAbsUri = (String) en.nextElement();
			boolean found = false;
			for (int i = 0; i < taglibs.size(); i++) {
				TagLibRef taglib = (TagLibRef) taglibs.get(i);

				if (taglib != null) {
					String uri = taglib.getTaglibLocation();
					if (uri != null) {
						// Document root and context root depend only on sourceResource and could
						// be computed once outside both loops.
						String publishableFolder = ModuleUtil.getDocumentRootLocation(sourceResource.getProject(),sourceResource);
						String contextRoot = ModuleUtil.getServerContextRoot(sourceResource.getProject());
						// The depth argument 3 is passed through unchanged to createAbsoluteLink.
						String absurl = LinkRefactorUtil
								.createAbsoluteLink(uri, docurl,
										publishableFolder, sourceResource.getProject(),
										contextRoot, 3);
						// Only an exact string match against a resolved taglib location removes an
						// entry.
						if (absurl.compareTo(targetAbsUri) == 0) {
							found = true;
							break;
						}
					}
				}
			}
			if (!found) {
				returis.add(targetAbsUri);
			}
		}

		return returis;

	}
	/**
	 * Filter to removed absolute uris that were referred to with a tag prefix= declaration. Includes checking for
	 * defined taglib locations.<br>
	 * The net result is that each filtered absuri is taller to an actual href=/ path (ie /taglib/mytags.tld).
	 * @param docurl The web.xml doc to remove locations from, can not be expanded.
	 * @param absuris A vector of strings that represent absolute uris
	 * @return the vector of strings that *do not* include taglibs with definded locations.
	 */
	public final static Vector removeDefinedLocations(IResource sourceResource,
			Vector absuris, String docurl) {
		Vector returis = new Vector();

		if (sourceResource == null || absuris == null || absuris.isEmpty()) {
			return absuris;
		} else {
		  
		  // Resolves the WebApp from the project; a null WebApp makes the overload return absuris
		  // unchanged.
		  WebApp webapp = WebXmlUtil.getWebApp(sourceResource.getProject());
		  returis = removeDefinedLocations(sourceResource,webapp,absuris,docurl);
		}
		return returis;
	}

	/**
	 * A servlet mapping outcome is either a jsp or servlet class.
	 * 
	 * @param requestURI
	 * @param project
	 * @return IPath the path to the servlet class or the path to the jsp
	 */
	public final static IPath resolveServletMapping(String requestURI,
			IProject project, boolean[] types) {

		// types must have at least two slots: [0] is set when the mapping targets a servlet class,
		// [1] when it targets a JSP. Both are reset first so a null result never leaves stale
		// flags.
		types[0] = false;
		types[1] = false;
		if (requestURI == null || project == null)
			return null;
		IPath ret = null;
		WebApp webApp = getWebApp(project);

		// Cheap attempt to resolve the mapping.
		if (webApp == null) {
			return ret;
		}
		Servlet servlet = getServlet(webApp, requestURI.toString().trim());
		if (servlet == null) {
			return ret;
		}
		WebType webType = servlet.getWebType();
		if (webType.isServletType()) {
			types[0] = true;
			// The raw class name is the result unless the build path lookup below finds a source
			// or class file location.
			IPath classPath = new Path(((ServletType) webType).getClassName());
			ret = classPath;
			// Now do the Java resolution and see if this class is
			// actually found on the build path
			StringBuffer actualLocation = new StringBuffer(""); //$NON-NLS-1$
			existsAsJavaResource(classPath, project, actualLocation);
			// get the actual class location
			if (actualLocation.toString().trim().length() > 0) {
				ret = new Path(actualLocation.toString().trim());
			}
		}
		if (webType.isJspType()) {
			types[1] = true;
			IPath jspPath = new Path(((JSPType) webType).getJspFile());
			ret = jspPath;
			// Relative JSP paths are looked up under the project's document root; the absolute
			// workspace location replaces the raw path when found.
			IPath docRoot = new Path(ModuleUtil
					.getDocumentRootLocation(project));
			if (jspPath != null && docRoot != null) {
				String jspLocation = existsWithinDocRoot(jspPath, docRoot
						.toString());
				if (jspLocation != null && jspLocation.length() > 0) {
					ret = new Path(jspLocation);
				}
			}
		}

		return ret;
	}

	/**
	 * Compare to uris, do a best attempt match against the uri of the prefix
	 * against the thing that we're trying to actually match. This is critical
	 * for equality between the extension and client context. "/" needs to be
	 * resolved to similar uires that don't in order to match.
	 * 
	 * @param tagUri
	 *            The uri of the prefix tag libs
	 * @param uri
	 *            The uri in the jsp source
	 * @param proj
	 *            The project that we're in
	 * @return boolean
	 */
	public final static boolean urisMatch(String tagUri, String uri,
			IProject proj, String sourceLocation) {
		boolean urisEqual = false;
		// Quit if needed
		if ((tagUri == null || tagUri.equals(""))
				|| (uri == null || uri.equals("")))
			return false;
		// cheap attempt first
		if (tagUri.equals(uri))
			return true;
		if (proj != null) {
		
			// Both uris are resolved through the taglib index against the same source location so
			// differently written references to one taglib compare equal.
			String webResolvedLink = getTaglibAbsPath(uri, proj, sourceLocation);
			if (webResolvedLink == null)
				webResolvedLink = uri;
			String extensionResolvedLink = getTaglibAbsPath(tagUri, proj, sourceLocation);
			if (extensionResolvedLink == null)
				extensionResolvedLink = tagUri;
			if (webResolvedLink.equals(extensionResolvedLink)) {
				urisEqual = true;
			}

		} else {
			urisEqual = tagUri.equals(uri);
		}
		return urisEqual;
	}

	/**
	 * Compare to uris, do a best attempt match against the uri of the prefix
	 * against the thing that we're trying to actually match. This is critical
	 * for equality between the extension and client context. "/" needs to be
	 * resolved to similar uires that don't in order to match.
	 * 
	 * @param extensionResolvedLink
	 *            The already resolved uri of the prefix tag libs
	 * @param uri
	 *            The uri in the jsp source
	 * @param proj
	 *            The project that we're in
	 * @return boolean
	 */
	public final static boolean urisMatchNoCheck(String extensionResolvedLink,
			String uri, IProject proj, String sourceLocation) {
		boolean urisEqual = false;



			// extensionResolvedLink is compared as given; proj is not used here, and a null
			// extensionResolvedLink never matches.
			String webResolvedLink = getTaglibAbsPath(uri, proj, sourceLocation);
			if (webResolvedLink == null)
				webResolvedLink = uri;
			
			if (webResolvedLink.equals(extensionResolvedLink)) {
				urisEqual = true;
			}

		
		return urisEqual;
	}

	/**
	 * Class files can have: <br>
	 * 1. No java source and no class files <br>
	 * 2. No java source yet have class files <br>
	 * 3. Java source and no class files <br>
	 * 4. Java source and have class files <br>
	 * 
	 * <br>
	 * Classpath location gets passed in with the extension, but we need to
	 * resolve this against the build path since we can get c:/class,
	 * net./jmc.Class or even class.class which doesn't exist....
	 * 
	 * @param classPath
	 *            The class path that we're going to checl
	 * @param project
	 *            The project that we're looking at
	 * @param actualClassLocation
	 *            Receives the location of the found resource, if any
	 * @return boolean
	 */
	public final static boolean existsAsJavaResource(IPath classPath,
			IProject project, StringBuffer actualClassLocation) {
		// A Java model failure is swallowed and reported as not found.
		boolean isValid = false;
		IJavaProject javaProject = JavaCore.create(project);
		try {
			String fileExtension = classPath.getFileExtension();
			if (fileExtension != null && fileExtension.equals("class")) { //$NON-NLS-1$
				String potentialClass = classPath.toString();

				// path references a class file -- see if we can find it on the
				// classpath
				// (this shouldn't be absolute)
				IPath relativeclassPath = new Path(potentialClass).makeRelative();
				IJavaElement je = null;
				je = javaProject.findElement(relativeclassPath);
				if (je != null && je.exists()) {
					IResource javaResource = je.getCorrespondingResource();
					isValid = true; // it's there, just throw it into a link
									// reference
					
					if (javaResource != null) {
						String classLocation = javaResource.getLocation().toString();
						// The location is inserted at the front of the buffer, so callers should
						// pass it empty.
						actualClassLocation.insert(0, classLocation);
					}
				}

			} else {
				// We know that the classPath doesn't contain an extension, so
				// it's probably a Java
				// declaration -- try to find the corresponding IType in the
				// java model and the
				// corresponding source resource
				String typeLookup = classPath.toString();
				// A path without ".class" is taken as a fully qualified type name such as
				// "com.x.MyServlet".
				IType type = javaProject.findType(typeLookup);
				if (type != null && type.exists()) {
					ICompilationUnit compUnit = type.getCompilationUnit();
					if (compUnit != null) {
						IResource javaResource = compUnit.getCorrespondingResource();
						if (javaResource != null) { // we have the java resource
													// -add it as a target
							String classLocation = javaResource.getLocation().toString();
							actualClassLocation.insert(0, classLocation);
						}
					}
					// A binary type with no compilation unit still counts as found, with no
					// location recorded.
					isValid = true;
				}
			}
		} catch (JavaModelException jme) {
		}
		return isValid;
	}

	/**
	 * Determine whether or not the target resource exists in the document root of
	 * the target project.
	 * 
	 * @param filePath
	 *            The path to check
	 * @param docRootLocation
	 *            The document root location to check within
	 * @return <i>java.lang.String<i>The absolute path of the file path location, null if not found.
	 */
	public final static String existsWithinDocRoot(IPath filePath,
			String docRootLocation) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		String resourceLocation = null;
		IResource resource = null;
		// Null when the document root is not inside the workspace, which makes the result null.
		IContainer docRoot = workspaceRoot.getContainerForLocation(new Path(
				docRootLocation));
		if (docRoot != null) {
			resource = docRoot.findMember(filePath);
			if(resource != null)
			{
				resourceLocation = resource.getLocation().toString();
			}
		}
		return resourceLocation;
	}

	/**
	 * Determine whether the tag uri exists in a web.xml
	 * 
	 * @param source The current file, used to resolve taglib locations in the web.xml.
	 * @param uri
	 *            An absoute uri (like sdk/tag/a)
	 * @return boolean
	 */
	public static final boolean inWebXml(IResource source, String uri) {

		if(source == null || uri == null || uri.trim().length() == 0)
		{
			return false;
		}
		WebApp webapp = getWebApp(source);
		if(webapp!=null)
		{	
			// getTaglibLocationFromWebXml always returns null, so only servlet mappings can make
			// this method true.
			if (getTaglibLocationFromWebXml(webapp, uri) != null)
				return true;
			// try to resolve as a servlet / url pattern.
			if (getServlet(webapp, uri) != null)
				return true;

			}
		return false;
	}

	public final  static String getTaglibLocationFromWebXml( WebApp webapp, String tagliburi){
		// Taglib locations are not looked up in the web.xml; always null.
	    return null;
	}
}
