/*
 * Static helpers that inspect a web module's deployment descriptor for the Faces servlet.
 * getUrlPatterns opens a web artifact edit and finds the first servlet whose class is
 * javax.faces.webapp.FacesServlet. It collects that servlet's non-empty mapping URL patterns, and
 * disposes the edit on every exit path. The remaining helpers test URL pattern shapes and whether
 * a component's project is a JSF project.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class IntegrationUtils {

	public static boolean isPrefixUrlPattern(String pattern) {
		if (pattern != null)
			return pattern.endsWith("*"); //$NON-NLS-1$
		return false;
	}

	/**
	 * Example: "*.jsf" returns true. A null pattern returns false.
	 */
	public static boolean isSuffixUrlPattern(String pattern) {
		if (pattern != null)
			return pattern.startsWith("*"); //$NON-NLS-1$
		return false;
	}

	/**
	 * Returns mapped url patterns
	 * 
	 * @return A list of url pattern strings.
	 */
	public static List getUrlPatterns(IVirtualComponent component) {
		// Stays empty when there is no Faces servlet, so callers get an empty list rather than
		// null.
		ArrayList patterns = new ArrayList(0);

		WebArtifactEdit wem = null;
		Servlet s = null;
		try {
			// add all url patterns from action servlet
			wem = IntegrationUtils.getWebEditModel(component);
			// If this or the edit lookup throws, the finally block disposes only an edit that was
			// actually obtained.
			s = findActionServlet(wem);
			if (s == null) {
				// this does not mean corruption.  just return
				return patterns;
			}
			List mappings = s.getMappings();
			for (Iterator it = mappings.iterator(); it.hasNext();) {
				ServletMapping sm = (ServletMapping) it.next();
				if (sm != null) {
					String urlp = sm.getUrlPattern();
					// Empty patterns are logged and skipped, so they never reach the result.
					if (WizardUtils.isEmpty(urlp)) {
						FacesPlugin.getLogger().log(
							ResourceHandler.IntegrationUtils_2);
					} else {
						patterns.add(urlp);
					}
				}
			}
		} finally {
			// Disposing here releases the edit on the early return, on the normal return, and on
			// exceptions.
			if (wem != null)
				wem.dispose();
		}
		return patterns;
	}

	/**
	 * Returns WebArtifactEdit for the given component.
	 * 
	 * @param component
	 * @return WebArtifactEdit
	 */
	public static final WebArtifactEdit getWebEditModel(IVirtualComponent component) {
		return Model2Util.getWebArtifactEdit(component, true);
	}
	/**
	 * Returns Faces servlet defined in web.xml.
	 */
	private final static Servlet findActionServlet(WebArtifactEdit webmodel) {
		WebApp webApp = webmodel.getWebApp();
		Iterator servlets = webApp.getServlets().iterator();
		Servlet ret = null;
		// Stops at the first matching servlet. Later Faces servlets in the descriptor are ignored.
		while (servlets.hasNext() && (ret == null)) {
			Servlet servlet = (Servlet) servlets.next();
			if (isFacesServlet(servlet, webmodel.getComponent())) {
				ret = servlet;
			}
		}
		return ret;
	}
	/**
	 * Is this the Faces servlet?
	 * 
	 * @return true if the servlet class is javax.faces.webapp.FacesServlet
	 */
	public final static boolean isFacesServlet(Servlet servlet, IVirtualComponent component) {
		WebType type = servlet.getWebType();
		// Web types that are not servlet types return false before the cast below, which would
		// otherwise fail.
		if (!type.isServletType()) {
			return false;
		}
		String servletClass = ((ServletType) type).getClassName();
		// Only this exact class name counts. A servlet with any other class name is not treated as
		// the Faces servlet.
		if (servletClass.equals("javax.faces.webapp.FacesServlet")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	public static boolean isFacesComponent(IVirtualComponent component) {
		return JsfProjectUtil.isJsfProject(component.getProject());
	}

}
