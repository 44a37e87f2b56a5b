/*
 * Creates a weblogic.xml resource and reads one jsp-param value from a loaded one. createResource
 * builds the resource at RESOURCE_URI without loading it, so a caller fills or loads it before
 * calling getJspParamValue, which walks the document root, then weblogic-web-app, then
 * jsp-descriptor, then its params.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * weblogic.xml 리소스를 생성하고
 * jsp-descriptor의 jsp-param 값을 읽는다.
 */
public class Weblogic700WebJarResourceFactory implements
		IWeblogicWebJarResourceFactroy {

	@Override
	public XMLResource createResource() {
		Weblogic700WebJarResourceImpl resource = null;
		Weblogic700WebJarResourceFactoryImpl factory = new Weblogic700WebJarResourceFactoryImpl();
		// The cast assumes the impl factory returns its own resource type; any other type throws
		// ClassCastException.
		resource = (Weblogic700WebJarResourceImpl) factory.createResource(Weblogic700WebJarUtil.RESOURCE_URI);

		return resource;
	}

	@Override
	public String getJspParamValue(XMLResource resource, String jspParamName)
		      throws IOException {

		String jspParamValue = "";

		EList contents = resource.getContents();
		// The contents must hold a DocumentRoot first, or get(0) or the cast throws.
		DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
		WeblogicWebAppType weblogicWebApp = documentRoot.getWeblogicWebApp();
		JspDescriptorType jspDescriptor = weblogicWebApp.getJspDescriptor();

		if (jspDescriptor != null) {
			EList jspParams = jspDescriptor.getJspParam();

			Iterator iter = jspParams.iterator();
			while(iter.hasNext()) {
				JspParamType jspParam = (JspParamType)iter.next();

				String paramName = jspParam.getParamName();

				// Only the stored name is trimmed and the first match wins, so " keepgenerated "
				// matches "keepgenerated".
				if (paramName.trim().equals(jspParamName)) {
					jspParamValue = jspParam.getParamValue();
					break;
				}
			}
		}

		// With no match or no jsp-descriptor, the empty string is returned.
		return jspParamValue;
	}
}
