/*
 * Rewrites a page path into the URL through which the project's Faces servlet would serve it,
 * based on that servlet's URL patterns in the web deployment descriptor.
 * collectFacesServletMappings reads the patterns from either the legacy J2EE web model or the Java
 * EE 5 model, keeping descriptor order. getFacesURL applies the first extension pattern, else the
 * first pattern ending in a star, else returns the path unchanged.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.javaee.model.internal.IJEE5ModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class FacesURLUtil {
	private static final String SERVLET_CLASS = "javax.faces.webapp.FacesServlet"; //$NON-NLS-1$

	private FacesURLUtil() {
		
	}
	
	/**
	 * Returns null only for a null resource; a project without a readable web model or Faces
	 * servlet yields no mappings and so the original path.
	 */
	public static IPath getFacesURL(IResource resource, IPath originalURL) {
		if (resource == null)
			return null;
		IProject project = resource.getProject();
		List mappings = new ArrayList();
		collectFacesServletMappings(mappings, project);
		String mapping, newURL;
		Iterator iter = mappings.iterator();
		while(iter.hasNext()) {
			mapping = (String)iter.next();
			if (mapping.startsWith("*.")) { // extension mapping //$NON-NLS-1$
				newURL = originalURL.toString();
				// With "*.faces", "pages/index.jsp" has its last dot at 11, becomes "pages/index",
				// then gets ".faces" from the pattern minus its star, giving "pages/index.faces";
				// a path with no dot just gets the suffix appended.
				int lastDotIndex = newURL.lastIndexOf("."); //$NON-NLS-1$
				if (lastDotIndex > -1)
					newURL = newURL.substring(0, lastDotIndex);
				newURL += mapping.substring(1);
				return new Path(newURL);
			}
		}
		iter = mappings.iterator();
		while(iter.hasNext()) {
			mapping = (String)iter.next();
			if (mapping.endsWith("*")) //$NON-NLS-1$
				return new Path(mapping.substring(0, mapping.length() - 1)).append(originalURL);
		}
		return originalURL;
	}

	private static final void collectFacesServletMappings(List mappings, IProject project) {
		if (!(J2EEProjectUtilities.isJEEProject(project) || J2EEProjectUtilities.isLegacyJ2EEProject(project))) {
			return;
		}
		IModelProvider provider = ModelProviderManager.getModelProvider(project);
		if (provider == null) {
			return;
		}
		if (J2EEProjectUtilities.isLegacyJ2EEProject(project)) {
			Object webAppObj = provider.getModelObject();
			if (webAppObj == null)
				return;
			if (webAppObj instanceof WebApp) {
				WebApp webApp = (WebApp)webAppObj;
				Iterator servletsIter = webApp.getServlets().iterator();
				Servlet facesServlet = null;
				// Only the first servlet whose class is the Faces servlet is used; in the legacy
				// model its mappings hang directly off the servlet object.
				while(servletsIter.hasNext()) {
					Servlet servlet = (Servlet)servletsIter.next();
					ServletType type = (ServletType)servlet.getWebType();
					String className = type.getClassName();
					if (SERVLET_CLASS.equals(className)) {
						facesServlet = servlet;
						break;
					}
				}
				if (facesServlet != null) {
					Iterator mappingsIter = facesServlet.getMappings().iterator();
					while(mappingsIter.hasNext()) {
						ServletMapping mapping = (ServletMapping)mappingsIter.next();
						mappings.add(mapping.getUrlPattern());
					}
				}
			}
		}
		else
		if (J2EEProjectUtilities.isJEEProject(project)) {
			Object webAppObj = provider.getModelObject(IJEE5ModelProvider.WEB_DD_MODEL_XML);
			if (webAppObj == null)
				return;
			if (webAppObj instanceof org.eclipse.jst.javaee.web.WebApp) {
				org.eclipse.jst.javaee.web.WebApp webApp = (org.eclipse.jst.javaee.web.WebApp)webAppObj;
				Iterator servletsIter = webApp.getServlets().iterator();
				// The Java EE model links mappings to servlets by name, so the name is found first
				// and then every mapping with that name contributes all of its URL patterns.
				String facesServletName = null;
				while(servletsIter.hasNext()) {
					org.eclipse.jst.javaee.web.Servlet servlet = (org.eclipse.jst.javaee.web.Servlet)servletsIter.next();
					if (SERVLET_CLASS.equals(servlet.getServletClass())) {
						facesServletName = servlet.getServletName();
						break;
					}
				}
				if (facesServletName != null) {
					Iterator mappingsIter = webApp.getServletMappings().iterator();
					while(mappingsIter.hasNext()) {
						org.eclipse.jst.javaee.web.ServletMapping mapping = (org.eclipse.jst.javaee.web.ServletMapping)mappingsIter.next();
						if (facesServletName.equals(mapping.getServletName())) {
							Iterator patterns = mapping.getUrlPatterns().iterator();
							while(patterns.hasNext()) {
								org.eclipse.jst.javaee.core.UrlPatternType pattern = (org.eclipse.jst.javaee.core.UrlPatternType)patterns.next();
								mappings.add(pattern.getValue());
							}
						}
					}
				}
			}
		}
	}
}
