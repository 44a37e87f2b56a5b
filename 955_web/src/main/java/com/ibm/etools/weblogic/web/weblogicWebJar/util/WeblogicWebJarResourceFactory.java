/*
 * Produces the weblogic.xml resource for this package and reads a named jsp-param value from it.
 * Callers create the resource, load it, then query it, because the lookup reads the first content
 * object and walks down to jsp-descriptor's params.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * weblogic.xml 리소스를 생성하고
 * jsp-descriptor의 jsp-param 값을 읽는다.
 */
public class WeblogicWebJarResourceFactory implements
		IWeblogicWebJarResourceFactroy {

	public XMLResource createResource() {
		WeblogicWebJarResourceImpl resource = null;
		WeblogicWebJarResourceFactoryImpl factory = new WeblogicWebJarResourceFactoryImpl();
		// A resource type other than WeblogicWebJarResourceImpl here would throw
		// ClassCastException before anything is returned.
		resource = (WeblogicWebJarResourceImpl) factory.createResource(WeblogicWebJarUtil.RESOURCE_URI);

		return resource;
	}

	@Override
	public String getJspParamValue(XMLResource resource, String jspParamName)
		      throws IOException {

		String jspParamValue = "";

		EList contents = resource.getContents();
		// An empty contents list throws IndexOutOfBoundsException, so the resource must already be
		// loaded.
		DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
		WeblogicWebAppType weblogicWebApp = documentRoot.getWeblogicWebApp();
		JspDescriptorType jspDescriptor = weblogicWebApp.getJspDescriptor();

		if (jspDescriptor != null) {
			EList jspParams = jspDescriptor.getJspParam();

			Iterator iter = jspParams.iterator();
			while(iter.hasNext()) {
				JspParamType jspParam = (JspParamType)iter.next();

				String paramName = jspParam.getParamName();

				// Matching is exact and case-sensitive after trimming the stored name, and the
				// loop stops at the first hit. With two params named "encoding", the first one's
				// value is returned.
				if (paramName.trim().equals(jspParamName)) {
					jspParamValue = jspParam.getParamValue();
					break;
				}
			}
		}

		return jspParamValue;
	}
}
