/*
 * Computes the browser URL to open on a local unit-test server for a web file, a Java servlet
 * source or class, a servlet, a servlet mapping or a welcome file list. maySupport is a cheap
 * filter by file extension and plugin activation, while supports goes deeper: it resolves Java
 * resources through the Eclipse Java model to a class extending javax.servlet.GenericServlet and
 * reports an IStatus under a progress monitor. init builds the URL from the server's project root
 * URL, the configured context path and a path taken from the web app's servlet mappings, falling
 * back to "servlet/" plus the class name. It passes that URL to the inherited setURL.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.java.server.WelcomePageClient;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.webapplication.JSPType;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebType;
import com.ibm.etools.webapplication.WelcomeFileList;
import com.ibm.etools.webapplication.gen.ServletGen;
import com.ibm.etools.webapplication.gen.ServletMappingGen;
import com.ibm.etools.webapplication.gen.WebAppGen;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;

public class WebSphereWebClient extends WelcomePageClient {

public static final String copyright = "(c) Copyright IBM Corporation 2001.";

public WebSphereWebClient() {
	super();
}
/**
 * Derives a package-relative path, asks the Java project for the element at that path, and returns
 * the fully qualified name of the first type in it that is a servlet. Returns null when no type
 * qualifies or anything throws, in which case the failure is logged.
 */
protected static String getServletClassName(IResource res) {
	
	// get resource path
	IProject project = res.getProject();
	IPath resPath = res.getFullPath();

	try {
		// The cast assumes the project has the Java nature; any failure here lands in the catch
		// below.
		IJavaProject javaProject = (IJavaProject) project.getNature("org.eclipse.jdt.core.javanature");
	
		if (!javaProject.isOpen()) 
			javaProject.open(null);
	
		IPath outputPath = javaProject.getOutputLocation();
		// For a class file under the output folder, the output path is dropped, so
		// /proj/bin/com/x/A.class with output /proj/bin becomes com/x/A.class.
		if (("class").equals(resPath.getFileExtension()) && outputPath.isPrefixOf(resPath)) {
			resPath = resPath.removeFirstSegments(outputPath.segmentCount());	
		}
		IClasspathEntry[] classpath = javaProject.getResolvedClasspath(true);
		for (int i = 0, length = classpath.length; i < length; ++i) {
			IClasspathEntry cpItem = classpath[i];
			IPath cpPath = cpItem.getPath();
			// Only the first matching classpath prefix is removed: adding length to i ends the
			// loop. For example, /proj/src/com/x/MyServlet.java with source entry /proj/src
			// becomes com/x/MyServlet.java.
			if (cpPath.isPrefixOf(resPath)) {
				resPath = resPath.removeFirstSegments(cpPath.segmentCount());
				i += length;
			}
		}
		IJavaElement element = javaProject.findElement(resPath);
		// An element that is not a compilation unit gives no type array, and the exception that
		// follows is handled by the catch.
		IType[] types = getTypes(element);
		for (int i = 0, n = types.length; i < n; i++) {
			IType type = types[i];
			if (isServlet(type))
				return type.getFullyQualifiedName();
		}
	}
	catch(Exception e) {
		Logger.println(0, WebSphereWebClient.class, "getServletClassName()", "Cannot get the servlet class name: " + res, e);
		return null;
	}
	return null;
}
/**
 * Reads the project's web app model and finds the first servlet whose class name (isServletType
 * true) or JSP file (false) equals name. It then returns the URL pattern of that servlet's first
 * mapping. Returns null for a null or empty name, when nothing matches, or on any exception, which
 * is swallowed.
 */
public static String getServletMapping(IProject project, boolean isServletType, String name) {
	if (name == null || name.equals(""))
		return null;
	
	try {
		WebNatureRuntime runtime = WebNatureRuntime.getRuntime(project);
		WebEditModel editModel = runtime.getWebAppEditModelForRead();
		WebAppGen webApp = (WebAppGen) editModel.getWebApp();
		Iterator servlets = webApp.getServlets().iterator();
		while (servlets.hasNext()) {
			Servlet servlet = (Servlet)servlets.next();
			WebType webType = ((ServletGen)servlet).getWebType();
			
			boolean checkServlet = false;
			// A servlet counts only when its web type agrees with isServletType, so a JSP entry is
			// never matched by class name.
			if (webType.isServletType() && isServletType)
				checkServlet = name.equals(((ServletType)webType).getClassName());
			else if (webType.isJspType() && !isServletType)
				checkServlet = name.equals(((JSPType)webType).getJspFile());
			
			if (checkServlet) {
				// A matched servlet with no mappings throws here, and the empty catch turns that
				// into null.
				ServletMapping servletMapping = (ServletMapping)servlet.getMappings().get(0);
		
				((J2EENature)runtime).releaseEditModel(editModel);
				return ((ServletMappingGen)servletMapping).getUrlPattern();
			}
		}
		
		((J2EENature)runtime).releaseEditModel(editModel);
	}
	catch (Exception ex) {
	}
	return null;
}
/**
 * Returns every type declared in a compilation unit, nested ones included. Returns null for any
 * other element kind or on exception.
 */
private static IType[] getTypes(IJavaElement elem) {
	IType[] types;
	try {
		if (elem.getElementType() != IJavaElement.COMPILATION_UNIT)
			return null;
	
		types = ((ICompilationUnit) elem).getAllTypes();
	} catch (Exception e) {
		return null;
	}
	return types;
}
/**
 * Does nothing when any argument is null or the server or configuration is not the unit-test kind,
 * leaving the URL unset.
 */
public void init(IServerInstance server, IServerConfiguration serverConfig, IProject project, Object obj) {
	if (server == null || serverConfig == null || project == null || obj == null)
		return;
	if (!(server instanceof UnitTestServerInstance) || !(serverConfig instanceof ServerConfiguration))
		return;
	
	UnitTestServerInstance serverInstance = (UnitTestServerInstance) server; 
	ServerConfiguration webServerConfig = (ServerConfiguration) serverConfig;	
	
	URL baseURL = serverInstance.getProjectRootURL(project);
	
	//get the server configuration project url.
	String cfgProjectURL = webServerConfig.getProjectURL(project);
	// Normalizes the context path: "/" becomes "", "app" becomes "/app", and "" stays "".
	if (cfgProjectURL.equals("/"))
		cfgProjectURL = "";
	else if (cfgProjectURL.length() > 0 && !cfgProjectURL.startsWith("/"))
		cfgProjectURL = "/" + cfgProjectURL;
	
	//now, check for specific pages to show and compute the necessary relative url.
	String relativeURL = null;
	if (obj instanceof IResource) {
		IResource res = (IResource) obj;
		String fileExt = res.getFileExtension();
		List l = WebBrowser.getSupportedFileTypes();
		if (l.contains(fileExt)) {
			// A web file path is made project-relative and then loses the output folder prefix, so
			// WebContent/pages/a.jsp with folder WebContent becomes /pages/a.jsp. For a JSP, a
			// servlet mapping declared for that JSP file replaces the path.
			relativeURL = res.getProjectRelativePath().toString();
			String deploymentDir = WebSpherePlugin.getOutputFolderName(project);
			if (deploymentDir != null && relativeURL.startsWith(deploymentDir)) {
				relativeURL = relativeURL.substring(deploymentDir.length());
				if (fileExt != null && fileExt.equals("jsp")) {
					String mapping = getServletMapping(res.getProject(), false, relativeURL); 
					if (mapping != null)
						relativeURL = mapping;
				}
			}
		} else if (("java").equalsIgnoreCase(fileExt) || ("class").equalsIgnoreCase(fileExt)) {
			// A Java resource resolves to a servlet class, then to its mapping or to "servlet/"
			// plus the class name. A non-servlet ends init with no URL.
			String servletClass = getServletClassName(res);
			if (servletClass != null) {
				String mapping = getServletMapping(res.getProject(), true, servletClass);
				if (mapping == null)
					relativeURL = "servlet/" + servletClass;
				else
					relativeURL = mapping;
			} else
				return;		
		} else {
			return;
		}
	} else if (obj instanceof Servlet) {
		Servlet s = (Servlet) obj;
		ServletMapping mapping = null;
		try {
			// get(0) throws when the servlet has no mappings; mapping then stays null so the
			// class-name or JSP-file fallback is used.
			mapping = (ServletMapping) s.getMappings().get(0);
		} catch (Exception e) {
			//Intentionally blank
		}
		if (mapping != null)
			relativeURL = mapping.getUrlPattern();
		else {
			WebType wt = ((ServletGen)s).getWebType();
			if (wt.isServletType()) {
				String cn = ((ServletType) wt).getClassName();
				relativeURL = "servlet/" + cn;
			}
			else
				relativeURL = ((JSPType)wt).getJspFile();
		}
	} else if (obj instanceof ServletMapping) {
		ServletMapping sm = (ServletMapping) obj;
		relativeURL = sm.getUrlPattern();
	} else if (obj instanceof WelcomeFileList) {
		WelcomeFileList wfl = (WelcomeFileList) obj;
		// An empty relative path makes the URL point at the context root itself.
		relativeURL = "";

	
	}
	
	//Make sure the final computed url is valid. We need to combine cfgProjectURL and relativeURL
	//into a single slash delimited string.
	if (relativeURL.startsWith("/") && cfgProjectURL.endsWith("/"))
		relativeURL = relativeURL.substring(1);
	else if (!relativeURL.startsWith("/") && !cfgProjectURL.endsWith("/"))
		relativeURL = "/" + relativeURL;
	
	// The join keeps exactly one slash between parts. For example, context "/app" with
	// "servlet/com.x.S" gives "/app/servlet/com.x.S", and context "" with "" gives "/".
	String fullRelativeURL = cfgProjectURL;
	if (relativeURL.length() > 0)
		fullRelativeURL += relativeURL;
	
	
	// The combined path always begins with "/", so resolving it against baseURL keeps only the
	// base's protocol, host and port. A malformed URL is ignored and leaves the URL unset.
	try {
		//set the url for this client to be the actual url
		setURL(new URL(baseURL, fullRelativeURL));
	} catch (Exception e) {
		//Intentionally blank.
	}
}
/**
 * Checks if the given type is a servlet class or not.
 */
private static boolean isServlet(IType element) {
	// Walks only superclasses, not interfaces, so a class is a servlet only if GenericServlet is
	// among its ancestors. Any Java model failure counts as not a servlet.
	try {
		ITypeHierarchy t = element.newSupertypeHierarchy(null);
		IType[] supertypes = t.getAllSuperclasses(element);
		for (int i = 0; i < supertypes.length; i++) {
			IType type = supertypes[i];
			String sname = type.getFullyQualifiedName();
			if ("javax.servlet.GenericServlet".equals(sname))
				return true;
		}
		return false;
	} catch (Exception e) {
		//Intentionally blank
		return false;
	}
}
/**
 * Answers without consulting the Java model: any supported browser file type passes, and a .java
 * or .class file passes when its project is a web project.
 */
public boolean maySupport(IServerInstance server, IProject project, Object obj) {
	boolean maySupports = false;
	if (server == null || project == null || obj == null)
		return maySupports;
	if (!(server instanceof UnitTestServerInstance))
		return maySupports;
	
	//For the config and the server, return true only if we have an appropriate file.
	//For the J2EE objects, return true if the J2EE plugin is activated.
	//Deep inspection of the alternate resource is not to be performed.
	
	if (obj instanceof IResource) {
		IResource res = (IResource) obj;
		String fileExt = res.getFileExtension();
		List l = WebBrowser.getSupportedFileTypes();
		if (l.contains(fileExt)) {
			maySupports = true;
		} else if (("java").equalsIgnoreCase(fileExt) || ("class").equalsIgnoreCase(fileExt)) {
			//Is this a part of a web project?
			if (J2EEUtil.isWebProject(res.getProject()))
				maySupports = true;
		}
	} else {
		// Non-resource objects are accepted only while the J2EE plugin is already activated.
		IPluginDescriptor desc = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.j2ee");
		if (desc.isPluginActivated()) {
			if (obj instanceof Servlet) {
				maySupports = true;
			} else if (obj instanceof ServletMapping) {
				maySupports = true;
			} else if (obj instanceof WelcomeFileList) {
				maySupports = true;
			}
		}
	}
	return maySupports;
}
/**
 * Returns null for null or wrong-kind arguments, an INFO status when cancelled, OK when the object
 * can be shown, and ERROR otherwise. Progress runs from 30 to 100 of 100 units around the check.
 */
public org.eclipse.core.runtime.IStatus supports(IServerInstance server, IServerConfiguration serverConfig, IProject project, Object obj, IProgressMonitor monitor) {	
	boolean supports = false;
	if (server == null || serverConfig == null || project == null || obj == null)
		return null;
	if (!(server instanceof UnitTestServerInstance) || !(serverConfig instanceof ServerConfiguration))
		return null;
	
	IProgressMonitor pmon = ProgressUtil.getMonitorFor(monitor);
	pmon.beginTask(WebSpherePlugin.getResourceStr("L-ProgressClientSupportCheck"), 100);
	pmon.worked(30);		
	
	if (pmon.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null);
		
	if (obj instanceof IResource) {
		IResource res = (IResource) obj;
		String fileExt = res.getFileExtension();
		List l = WebBrowser.getSupportedFileTypes();
		if (l.contains(fileExt)) {
			supports = true;
		} else if (("java").equalsIgnoreCase(fileExt) || ("class").equalsIgnoreCase(fileExt)) {
			// Unlike maySupport, a Java resource counts only if a servlet type is actually found
			// in it.
			String servletClass = getServletClassName(res);
			supports = (servletClass == null) ? false : true;
		}
	} else {
		if (obj instanceof Servlet) {
			supports = true;
		} else if (obj instanceof ServletMapping) {
			supports = true;
		} else if (obj instanceof WelcomeFileList) {
			supports = true;
		}
	}
	
	if (pmon.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null);
	pmon.worked(70);		
	pmon.done();
	
	if (supports)
		return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,WebSpherePlugin.getResourceStr("L-WebPageAvailable"), null);	
	else
		return new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,WebSpherePlugin.getResourceStr("L-OnlyServletClassCanRunOnServer"), null);	
}
}
