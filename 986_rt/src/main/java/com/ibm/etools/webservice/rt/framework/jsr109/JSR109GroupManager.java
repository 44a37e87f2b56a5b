package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ClassResourceLoader;

import javax.servlet.ServletContext;

/***************************************************************
 * JSR109GroupManager is an implementation of the GroupManager.
 * This implementation should be used when deploying the runtime as a part of a Java Web Service Deployment.
 */

public class JSR109GroupManager extends GroupManager {

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	/*************************************************************
	 * Constructor
	 */
	public JSR109GroupManager() {
		WORFLogger.getLogger().log((short) 4, this, "JSR109GroupManager()", "trace entry");
	}
	/****************************************************************
	 * Sets up the ClassLoader, resource loader, and namespace information for the Group.
	 */
	public void init(ServletContext initializationContext, String groupName, JSR109Factory factory) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "init(HttpServlet, HttpServletRequest", "trace entry");

		super.init(initializationContext, groupName, factory);

		// The class loader read from the context is not used; the group uses the class loader that
		// loaded this class.
		ClassLoader servletClassLoader = (ClassLoader) initializationContext.getAttribute("servletClassLoader");

		groupClassLoader = this.getClass().getClassLoader();

		// groupLocation is expected to be set by super.init, which is why this comes after it.
		loader = new ClassResourceLoader(groupClassLoader, groupLocation);

		namespaceUri = "http://tempuri.org" + groupName;

	}


}
