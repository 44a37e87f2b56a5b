/*
 * Collects the servlets a page can link to and builds link URLs for them. getServlets reads the
 * web app through the registered web component contributor and adds a descriptor for each servlet
 * that has a URL mapping. When serving servlets by class name is enabled, it also adds each
 * HttpServlet subclass in the project whose class name was not already recorded. The dialog then
 * builds a URL for the chosen entry, either from its pattern and the server context root or, for
 * class entries, through getURLforClass and the file utility's link fixup.
 */
package com.ibm.etools.webedit.javaee.proppage.dialogs;

import com.ibm.etools.webedit.common.internal.webapp.WebAppExtProviderManager;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.IWebComponentContributor;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentContributorRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class ServletsForLink {

	static ServletDescriptor[] getServlets(IProject project, IDOMModel model)  {
		// Returns null for no project, for a model with no recognised web app, or after logging a
		// caught exception; otherwise an array, which may be empty.
		if (project == null) return null;
		try {
			// names holds class names already added and is used to skip duplicates in the class
			// scan; descriptors holds the result in table order.
			List names = new ArrayList();
			List descriptors = new ArrayList();
			WebApp j2eeWebApp = null;
			org.eclipse.jst.javaee.web.WebApp javaeeWebApp = null;
			WebComponentContributorRegistry reg = WebComponentContributorRegistry.getInstance();
			IWebComponentContributor jeeWebComponentContributor = reg.getWebComponentContributor();
			try {
				IResource resource = WebComponent.getFileForModel(model);
				jeeWebComponentContributor.init(resource);
				// The web app may be either the older J2EE model or the Java EE model; anything
				// else counts as none.
				Object obj = jeeWebComponentContributor.getWebApp();
				if(obj != null) {
					if(obj instanceof WebApp) {
						j2eeWebApp = (WebApp)obj;
					} else if(obj instanceof org.eclipse.jst.javaee.web.WebApp) {
						javaeeWebApp = (org.eclipse.jst.javaee.web.WebApp)obj;
					}
				}
				// This return still disposes the contributor through the finally block.
				if (j2eeWebApp == null && javaeeWebApp == null) return null;
			} finally {
				if (jeeWebComponentContributor != null)
					jeeWebComponentContributor.dispose();
			}
			
			// Process servlets as defined by servlet-class tags in web.xml
			if(j2eeWebApp != null) {
				EList servlets = j2eeWebApp.getServlets();
				for (int i = 0; i <servlets.size(); i++) {
					Servlet servlet = (Servlet)servlets.get(i);
					if (servlet != null ) {
						ServletMapping servletMapping = j2eeWebApp.getServletMapping(servlet);
						if (servletMapping != null) {
							WebapplicationPackage pkg = (WebapplicationPackage)EPackage.Registry.INSTANCE.getEPackage("webapplication.xmi");
							// Servlets without a mapping or without a set URL pattern are left
							// out. Only entries whose web type is a servlet class record a class
							// name; the others still get a descriptor.
							if (servletMapping.eIsSet(pkg.getServletMapping_UrlPattern())) {
								if (servlet.getWebType().isServletType()) {
									WebType wt = servlet.getWebType();
									String name = ((ServletType)wt).getClassName();
									names.add(name);
								}
								descriptors.add(new ServletDescriptor(servletMapping));
							}
						}
					}
				}
			} else if (javaeeWebApp != null) {
				java.util.List<org.eclipse.jst.javaee.web.Servlet> servlets = javaeeWebApp.getServlets();
				java.util.List<org.eclipse.jst.javaee.web.ServletMapping> mappings = javaeeWebApp.getServletMappings();
				for(org.eclipse.jst.javaee.web.Servlet s : servlets) {
					// Each servlet is paired with every mapping of the same name, so a servlet
					// with two mappings gives two rows, and its class is added to names each time.
					for(org.eclipse.jst.javaee.web.ServletMapping sm: mappings) {
						if(s.getServletName().equals(sm.getServletName())) {
							names.add(s.getServletClass());
							descriptors.add(new ServletDescriptor(s, sm));
						}
					}
				}
			}
			
			// The class scan runs only when the provider manager allows serving servlets by class
			// name for this web app.
			if (WebAppExtProviderManager.isServeServletsByClassnameEnabled((j2eeWebApp!=null)? (Object)j2eeWebApp: javaeeWebApp)) {
			IType[] types = getHTTPServletSubclasses(project);
			/* Process servlets by Class */
			if (types != null) {
				for (int i = 0; i < types.length; i++) {
					String tempName = types[i].getFullyQualifiedName();
					// getAllClasses includes the supertypes Object, GenericServlet and
					// HttpServlet, so these are skipped here.
					if (!(tempName.equals("java.lang.Object") || 
						  tempName.equals("javax.servlet.GenericServlet") || 
						  tempName.equals("javax.servlet.http.HttpServlet"))) {
						
						String name = types[i].getFullyQualifiedName();
						// A class already declared in the deployment descriptor is not listed
						// again as a class entry.
						if (!names.contains(name)) {
							names.add(name);
							descriptors.add(new ServletDescriptor(types[i]));
						}
					}
				}
			}
			}
			return (ServletDescriptor[]) descriptors.toArray(new ServletDescriptor[descriptors.size()]);
		} catch (Exception e) {
			Logger.log(e);
		}
		return null;
	}
	
	/**
	 * Falls back to JavaCore.create on the project's resource when the project does not adapt
	 * directly to a Java element. Returns null when HttpServlet is not on the class path;
	 * otherwise every class in its hierarchy within the project, supertypes included.
	 */
	private static IType[] getHTTPServletSubclasses(IProject project) throws JavaModelException {
		IJavaElement jelem = null;
		IProject proj = null;
		Object adapter = (IJavaElement) project.getAdapter(IJavaElement.class);
		if(adapter == null) {
			IResource resource = (IResource) project.getAdapter(IResource.class);
			if(resource != null) {
				proj = resource.getProject();
				if(proj != null) {
					adapter = JavaCore.create(proj);
				}
			}
		}
		IJavaProject jproject = ((IJavaElement)adapter).getJavaProject();
		
		IType servletType = null;
		// findElement takes a path relative to the package roots; it resolves to a compilation
		// unit when HttpServlet is in source, or to a class file when it is in a library.
		IJavaElement jelement = jproject.findElement(new Path("javax/servlet/http/HttpServlet.java"));
        if  (jelement instanceof ICompilationUnit) {
        	String simpleName = Signature.getSimpleName("javax.servlet.http.HttpServlet");
        	servletType = ((ICompilationUnit)jelement).getType(simpleName);
        } else if (jelement instanceof IClassFile) {
        	servletType = ((IClassFile)jelement).getType();
        } else {
        	servletType = null;
        }

		if (servletType == null) return null;
		
		ITypeHierarchy tH = servletType.newTypeHierarchy(jproject, null);
		IType[] types = tH.getAllClasses();
		return types;
	}
	
	/*
	 * Builds the "servlet/<className>" link under the root publishable folder
	 * and runs it through the link fixup.
	 */
	static String getURLforClass(IDOMModel model, IProject project, FileUtil fileUtil, String className, String tagName, String attrName, Shell shell) {
		// Any null argument gives null, and so does a model without a web component.
		if (model == null || project == null || className == null || tagName == null || attrName == null || shell == null) return null;
		String attrValue = null;
		WebComponent webComp = null; 
		try {
			webComp = new WebComponent(model);
			
			if(webComp.getComponent() != null) {
				// Example: root publishable folder at /ws/proj/WebContent with class
				// com.x.MyServlet gives /ws/proj/WebContent/servlet/com.x.MyServlet, which FileURL
				// turns into a URL and link fixup then adjusts for the tag and attribute.
				IPath url = webComp.getRootPublishableFolder().getLocation();
				url = url.append(new Path("servlet"));
				url = url.append(new Path(className));
				attrValue = FileURL.getURL(url);
				attrValue = fileUtil.doLinkFixup(attrValue, tagName, attrName, shell);
			}
		} finally {
			// Disposed in finally, so the web component is released even if the lookup or the
			// fixup throws.
			if (webComp != null)
				webComp.dispose();
		}
		
		return attrValue;
	}
	
	static String getURLforURLPattern(IDOMModel model, IProject project, String urlPattern, String tagName, String attrName) {
		// Any null argument gives null. The result is '/' + context root + pattern, for example
		// root 'shop' and pattern '/app/list' give '/shop/app/list'.
		if (model == null || project == null || urlPattern == null || tagName == null || attrName == null) return null;
        IPath url = new Path("/");
        String baseLocation = ModelManagerUtil.getBaseLocation(model);
        // isServerContextRootSensitive always returns true, so the context root is always
        // prepended and baseLocation does not affect the result.
        if (isServerContextRootSensitive(baseLocation, tagName, attrName)) {
            WebComponentContributorRegistry reg = WebComponentContributorRegistry.getInstance();
            IWebComponentContributor jeeWebComponentContributor = reg.getWebComponentContributor();
            try {
                jeeWebComponentContributor.init((IResource)model);
                url = url.append(new Path(jeeWebComponentContributor.getServerContextRoot()));
            } finally {
                if (jeeWebComponentContributor != null)
                    jeeWebComponentContributor.dispose();
            }
        }
        url = url.append(new Path(urlPattern));
        return url.toString();
	}

	private static boolean isServerContextRootSensitive(String baseLocation, String tagName, String attrName) {
	    return true;
    }
	
}
