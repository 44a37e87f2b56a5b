package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linkscollection.util.WebXmlUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;

/**
 * Methods used to obtain a list of servlets and the names of classes implementing those servlets
 *
 */
public class ServletsForLink {

	/**
	 * Returns one descriptor per named servlet that has a mapping with a URL pattern. Returns null
	 * for a null project or for any exception, so callers cannot tell failure from a project
	 * without a web app.
	 */
	static ServletDescriptor[] getServlets(IProject project) {
		if (project == null) {
			return null;
		}

		try {
			List classNames = new Vector();
			List descriptors = new Vector();

			WebApp webApp = null;
			webApp = WebXmlUtil.getWebApp(project);
			// A null web app throws here and is absorbed by the catch below, producing null.
			List list = webApp.getServletNames();
			for (int i = 0; i < list.size(); i++) {
				Servlet servlet = webApp.getServletNamed((String) list.get(i));
				// Names that no longer resolve to a servlet are skipped rather than stopping the
				// scan.
				if (servlet == null)
					continue;

				// Get the servlet mapping for the servlet - it'll contain the URL for the servlet
				ServletMapping servletMapping = webApp.getServletMapping(servlet);
				if (servletMapping != null) {
					String urlPattern = servletMapping.getUrlPattern();
					if (urlPattern == null) {
						// Servlets mapped without a URL pattern are left out because they give no
						// link target.
						continue;
					}							
					
					if (servlet.getWebType().isServletType()) {
						// If it's a servlet then we must record the class name that implements it
						WebType wt = servlet.getWebType();
						// The cast relies on isServletType() having confirmed that the web type is
						// a ServletType.
						String name = ((ServletType) wt).getClassName();
						classNames.add(name);
					}
					
					// Save the descriptor
					descriptors.add(new ServletDescriptor(servletMapping));
				}
			}
			// Convert to array and return
			return (ServletDescriptor[]) descriptors.toArray(new ServletDescriptor[descriptors.size()]);
		} catch (Exception e) {
		}
		return null;
	}
}
