/*
 * Finds the servlet in a web module's deployment descriptor that runs the proxy servlet class,
 * either directly or through a subclass. The component overload opens a read-only artifact edit,
 * hands it to the WebArtifactEdit overload that scans the servlets, and releases the edit
 * afterwards.
 */
package com.ibm.etools.portlet.ajaxproxy.util;

import java.util.Iterator;

import com.ibm.etools.portlet.ajaxproxy.proxyconfig.xml.IProxyServletConstants;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class AjaxProxyServletUtil {
	
	public final static Object getProxyConfigServlet(IVirtualComponent webComponent) {
		Servlet result = null;
	    // When no edit can be obtained, the method returns null without scanning.
	    WebArtifactEdit webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
	    if (webArtifactEdit != null)
	    {
	    	try
	    	{
	    		result = getProxyConfigServlet(webArtifactEdit);
	    	}
	    	finally
	    	{
	    		// Disposing in finally releases the read handle even if the scan throws.
	    		webArtifactEdit.dispose();
	    	}
	    }
	    return result;
	}	

	public static Servlet getProxyConfigServlet(WebArtifactEdit webArtifactEdit)
	{
		WebApp webApp = webArtifactEdit.getWebApp();
		if (webApp != null)
		{
			// scan servlet list for one that is proxyConfig servlet:
			for (Iterator iterator = webApp.getServlets().iterator(); iterator.hasNext();)
			{
				// Returns the first match in descriptor order, so with two proxy servlets only the
				// earlier one is found.
				Servlet servlet = (Servlet) iterator.next();
				if (isProxyConfigServlet(servlet))
					return servlet;
			}
		}
		return null;
	}	

	public static boolean isProxyConfigServlet(Servlet servlet) {
		WebType webType = servlet.getWebType();
		// Entries whose web type is not a servlet class, such as JSP entries, return false.
		if (webType.isServletType())
		{
			ServletType servletType = (ServletType) webType;
			String servletClassName = servletType.getClassName();
			if (IProxyServletConstants.PROXY_SERVLET_CLASSNAME.equals(servletClassName))
				return true;
			// else ok, the class might still extend the proxy servlet
			JavaClass servletClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(servletClassName, servlet);
			// If either reflected type is null the entry counts as no match; otherwise a servlet
			// whose class extends the proxy servlet class matches.
			if (servletClass != null)
			{
				JavaClass actionServletClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(IProxyServletConstants.PROXY_SERVLET_CLASSNAME, servlet);
				if (actionServletClass != null)
				{
					if (servletClass.inheritsFrom(actionServletClass))
						return true;						
				}
			}
		}
		return false;
	}
}
