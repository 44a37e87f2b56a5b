/*
 * Adds a servlet to a J2EE web application model with its class, an optional load-on-startup order
 * and a URL mapping, then has IDUtil give the servlet an id. The servlet and its mapping are added
 * on every run; only load-on-startup depends on the input.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.internal.emf.utilities.IDUtil;

public class DefineJ2EEServletRunnable implements Runnable{

	WebApp webApp;
	String servletName;
	String servletClassName;
	String servletMappingUrl;
	String servletLoadOnStartup;
	public DefineJ2EEServletRunnable(WebApp webApp, String servletName, String servletClassName, String servletMappingUrl, String servletLoadOnStartup) {
		this.webApp = webApp;
		this.servletName = servletName;
		this.servletClassName = servletClassName;
		this.servletMappingUrl = servletMappingUrl;
		this.servletLoadOnStartup = servletLoadOnStartup;
	}

	public void run() {

		Servlet servlet = WebapplicationFactory.eINSTANCE.createServlet();
		servlet.setServletName( servletName );
		ServletType servletType = WebapplicationFactory.eINSTANCE.createServletType();
		servletType.setClassName( servletClassName );
		servlet.setWebType( servletType );
		// A null or non-integer string leaves load-on-startup unset. "1" gives 1, while "abc" or "
		// 1" throws NumberFormatException, which is ignored.
		if (servletLoadOnStartup!=null){
			Integer losInt = null;
			try {
				losInt = Integer.valueOf(servletLoadOnStartup);
			} catch (NumberFormatException e){
				;
			}
			if (losInt !=null)
				servlet.setLoadOnStartup(losInt);
		}
		webApp.getServlets().add( servlet );

		ServletMapping servletMapping = WebapplicationFactory.eINSTANCE.createServletMapping();
		servletMapping.setServlet( servlet );
		servletMapping.setUrlPattern( servletMappingUrl );
		webApp.getServletMappings().add( servletMapping );
		// Looks the servlet up by name before assigning its id, so the result relies on
		// servletName being unique in the model.
		IDUtil.getOrAssignID( webApp.getServletNamed(servletName) );
	}
}
