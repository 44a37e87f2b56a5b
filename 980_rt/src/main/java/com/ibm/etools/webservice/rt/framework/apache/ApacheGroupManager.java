/*
 * Prepares a group manager for one context path. It runs the superclass init with the servlet
 * context, the path and the factory, then sets groups to load through this class's own class
 * loader, builds a resource loader over the group location, and derives a namespace URI from the
 * context path.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ClassResourceLoader;

import javax.servlet.ServletContext;

import org.apache.soap.server.http.ServerHTTPUtils;

public class ApacheGroupManager extends GroupManager {

	/**
	 * Constructor for ApacheGroupManager.
	 */
	public ApacheGroupManager() {
		super();
		WORFLogger.getLogger().log((short)4,this,"ApacheGroupManager()","trace entry");
	}

	/**
	 * Initializes this group manager for the given servlet context and context path.
	 */
	public void init(ServletContext new_ctx, String context, ApacheFactory factory) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short)4,this,"init(HttpServlet, HttpServletRequest","trace entry");

		super.init(new_ctx, context, factory);
		ServerHTTPUtils.getServletClassLoaderFromContext(new_ctx);
		ClassLoader servletClassLoader = (ClassLoader)new_ctx.getAttribute("servletClassLoader");

		// Groups load through the loader that loaded ApacheGroupManager; the resource loader is
		// built from groupLocation only after super.init has run.
		groupClassLoader = this.getClass().getClassLoader();
		loader = new ClassResourceLoader(groupClassLoader, this.groupLocation);
		namespaceUri = "http://tempuri.org"+context;
	}

}
