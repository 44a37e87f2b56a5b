/*
 * Maps a servlet already defined in a J2EE web application model to a URL pattern, finding the
 * servlet by name.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

public class DefineJ2EEServletMappingRunnable implements Runnable{
	WebApp webApp;
	String servletName;
	String servletMappingUrl;

	public DefineJ2EEServletMappingRunnable(WebApp webApp, String servletName, String servletMappingUrl) {
		this.webApp = webApp;
		this.servletName = servletName;
		this.servletMappingUrl = servletMappingUrl;
	}

	public void run() {

		// An unknown servlet name leaves the model unchanged.
		Servlet servlet = webApp.getServletNamed(servletName);
		if (servlet != null) {
			ServletMapping servletMapping = WebapplicationFactory.eINSTANCE.createServletMapping();
			servletMapping.setServlet( servlet );
			servletMapping.setUrlPattern( servletMappingUrl );
			webApp.getServletMappings().add( servletMapping );
		}
	}
}
