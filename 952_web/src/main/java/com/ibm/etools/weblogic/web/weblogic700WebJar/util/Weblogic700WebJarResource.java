/*
 * Wraps an EMF XML resource for the WebLogic 7.0 web descriptor behind IWeblogicWebJarResource.
 * Callers load it from a stream first, then read a JSP parameter by walking document root, web
 * app, JSP descriptor and its parameter list.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class Weblogic700WebJarResource implements IWeblogicWebJarResource {

	XMLResource resource;
	
	public Weblogic700WebJarResource(Weblogic700WebJarResourceImpl res) {
		resource = res;
	}
	
	public void load(InputStream inputStream, Map options) throws IOException {
		resource.load(inputStream,options);	
	}

	public String getJspParamValue(String jspParamName) throws IOException{

		String jspParamValue = "";
		
		// Requires load to have produced at least one root object, since get(0) on empty contents
		// throws.
		EList contents = resource.getContents();
		// get document root 
		DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
	
		// get the web app root
		WeblogicWebAppType weblogicWebApp = documentRoot.getWeblogicWebApp();
	
		// get the jsp descriptor type
		JspDescriptorType jspDescriptor = weblogicWebApp.getJspDescriptor();

		// With no JSP descriptor present the result stays the empty string.
		if (jspDescriptor != null) {
			
			EList jspParams = jspDescriptor.getJspParam();
			Iterator iter = jspParams.iterator();
			
			JspParamType jspParam = null;
			while (iter.hasNext()) {
				
				jspParam = (JspParamType)iter.next();
				String paramName = jspParam.getParamName();
				// Only the stored name is trimmed, not the argument, and the first match ends the
				// search; if no name matches, the result is the empty string.
				if (paramName.trim().equals(jspParamName)) { 
					jspParamValue = jspParam.getParamValue();		
					break;
				}	
			}						
		}	
			
		return jspParamValue;	
	}
}
