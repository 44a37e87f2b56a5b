/*
 * Builds the JSP scriptlet expression that addresses one RPC adapter service method: it picks the
 * URL-encoding prefix by whether the project has the ibmportlet.base facet, trims the adapter
 * servlet mapping, and joins mapping, httprpc, service name and method name into a quoted path.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal;

import com.ibm.etools.webtools.rpcadapter.core.model.Service;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.core.runtime.CoreException;

public class ServicesUtil {
	
	private final static String URL_PATH_SEPARATOR = "/";

	private final static String URL_MAPPING_WILDCARD = "*"; 
	
	public static String constructURL(Service service, ServiceMethod method) {
		// A facet lookup failure leaves the renderResponse form in use.
		boolean isIBMPortlet=false;

		try {
			isIBMPortlet = ProjectFacetsUtil.projectHasFacet(service.getProject(), "ibmportlet.base", null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		String webRoot = JavaUtil.getWebRoot(service.getProject(), isIBMPortlet);
		
		// strip the wildcard and any trailing separator from the servlet mapping
		String servletMapping = JavaUtil.getRPCAdapterServletMapping(service.getProject());
		int wildcardIndex = servletMapping.indexOf(URL_MAPPING_WILDCARD);
		servletMapping = (wildcardIndex >=0 ? servletMapping.substring(0, wildcardIndex) : servletMapping);
		servletMapping = (servletMapping.endsWith(URL_PATH_SEPARATOR) ? servletMapping.substring(0, servletMapping.lastIndexOf(URL_PATH_SEPARATOR)) : servletMapping);
		
		String finalPath = null;
		if (isIBMPortlet) {
			finalPath = webRoot +
				"\"" + 
				servletMapping + URL_PATH_SEPARATOR + 
				"httprpc" + URL_PATH_SEPARATOR + 
				service.getName() + URL_PATH_SEPARATOR + 
				method.getServiceName() +
				"\"" +
				")";
		} else {
			finalPath = webRoot +
				"\"" + 
				servletMapping + URL_PATH_SEPARATOR + 
				"httprpc" + URL_PATH_SEPARATOR + 
				service.getName() + URL_PATH_SEPARATOR + 
				method.getServiceName() + 		
				"\"" +
				")";
		}
			
		return ("<%=" + finalPath + "%>") ;
	}
}
