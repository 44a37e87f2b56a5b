/*
 * Checks a workspace project's web.xml model against expected values for tests. Each mismatch adds
 * a message to the given TestResult; nothing is thrown. getWebApp loads the model by project name,
 * and the other methods each compare one element of that WebApp, or of a Servlet obtained through
 * getServlet. The methods share no state, so they can be called in any order.
 */
package com.ibm.etools.portlet.util.test;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class WebXmlUtil {
	
	public static WebApp getWebApp(String projectName){
		
		
		// The project is looked up by name in the workspace root, and its web model is opened
		// read-only.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		WebArtifactEdit wae = WebArtifactEdit.getWebArtifactEditForRead(project);
		
		return wae.getWebApp();
	}
	
	public static void checkNoContextParam(WebApp webApp, String name, TestResult result){
		
		Iterator it = webApp.getContextParams().iterator();
		boolean found = false;
		while(it.hasNext()){
			ParamValue param = (ParamValue) it.next();
			// Calling equals on the expected name means an entry with a null name is treated as no
			// match rather than throwing; the loop stops at the first match.
			if( name.equals(param.getName())){
				found = true;
				break;
			}
		}
		if( found ){
			result.addMessage("Context param, "+name+", declared in web.xml");
		}
		
	}
	
	public static void checkContextParam(WebApp webApp, String name, String value, TestResult result){
		
		Iterator it = webApp.getContextParams().iterator();
		boolean found = false;
		while(it.hasNext()){
			ParamValue param = (ParamValue) it.next();
			// Only the first parameter with this name is checked, so a later duplicate with the
			// right value does not clear a mismatch.
			if( name.equals(param.getName())){
				found = true;
				if( ! value.equals(param.getValue()) ){
					// Argument order is expected value, then actual value, as in the other
					// three-argument messages.
					result.addMessage("Context param, "+name+", incorrect in web.xml", value, param.getValue());
				}
				break;
			}
		}
		if( ! found ){
			result.addMessage("Context param, "+name+", not declared in web.xml");
		}
		
	}
	
	public static void checkTagLib(WebApp webApp, String uri, String location, TestResult result){
		boolean found = false;
		JSPConfig jspConfig = webApp.getJspConfig();
		// Taglibs live under jsp-config when present, otherwise directly under the web app
		if( jspConfig != null ){
			Iterator it = jspConfig.getTagLibs().iterator();
			while(it.hasNext()){
				TagLibRefType taglib = (TagLibRefType) it.next();
				// The URI and location must match on the same entry: with uri "x" expected at
				// "/a.tld", one entry "x" at "/b.tld" and another "y" at "/a.tld" still gives
				// found false.
				if( taglib.getTaglibURI().equals(uri) ){
					if( taglib.getTaglibLocation().equals(location) ){
						found = true;
						break;
					}
				}
			}
		}
		else {
			Iterator it = webApp.getTagLibs().iterator();
			while(it.hasNext()){
				TagLibRef taglib = (TagLibRef) it.next();
				if( taglib.getTaglibURI().equals(uri) ){
					if( taglib.getTaglibLocation().equals(location) ){
						found = true;
						break;
					}
				}
			}
		}
		if( ! found ){
			result.addMessage("Taglib, "+uri+", not declared in web.xml");
		}
	}
	
	public static void checkDisplayName(WebApp webApp, String name, TestResult result){

		// A missing display name is null, which equals rejects, so it is reported like a wrong
		// name.
		if( ! name.equals(webApp.getDisplayName())){
			result.addMessage("WebApp display name missing or incorrect in web.xml", name, webApp.getDisplayName());
		}
	}

	public static Servlet getServlet(WebApp webApp, String servletName, TestResult result){
		
		Iterator it = webApp.getServlets().iterator();
		while( it.hasNext()){
			Servlet servlet = (Servlet) it.next();
			if( servletName.equals(servlet.getServletName())){
				return servlet;
			}
		}
		
		// Callers get null here, so they must check for it before passing the result to the
		// servlet checks.
		result.addMessage("Servlet, "+servletName+", missing in web.xml");
		return null;
	}
	
	public static void checkDisplayName(Servlet servlet, String name, TestResult result){
		
		if( ! name.equals(servlet.getDisplayName()) ){
			result.addMessage("Servlet display name missing or incorrect in web.xml", name, servlet.getDisplayName());
		}
	}
	
	public static void checkServletName(Servlet servlet, String name, TestResult result){
		
		if( ! name.equals(servlet.getServletName()) ){
			result.addMessage("Servlet name missing or incorrect in web.xml", name, servlet.getServletName());
		}
	}
	
	public static void checkServletClass(Servlet servlet, String className, TestResult result){
		
		JavaClass cls = servlet.getServletClass();
		// An absent servlet class gets its own message, since there is no actual name to report.
		if( cls == null ){
			result.addMessage("Servlet class, "+className+", missing in web.xml");
		}
		else if( ! className.equals(cls.getQualifiedName())){
			result.addMessage("Servlet class missing or incorrect in web.xml", className, cls.getQualifiedName());
		}
	}
	
	public static void checkServletMapping(WebApp webApp, String servletName, String pattern, TestResult result){
		
		Iterator it = webApp.getServletMappings().iterator();
		boolean found = false;
		while(it.hasNext()){
			ServletMapping mapping = (ServletMapping) it.next();
			if( servletName.equals(mapping.getServlet().getServletName())){
				if( mapping.getUrlPattern() != null && mapping.getUrlPattern().startsWith(pattern)) {
					found = true;
					break;
				}
			}
		}
		if( ! found ){
			result.addMessage("Servlet mapping, "+servletName+":"+pattern+", missing in web.xml");
		}
	}
	
}
