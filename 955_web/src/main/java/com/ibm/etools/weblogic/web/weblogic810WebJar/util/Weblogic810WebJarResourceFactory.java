/*
 * Builds the weblogic.xml resource for this schema package and looks up jsp-param values in it
 * once loaded. A resource from createResource starts empty, since nothing here loads it, and
 * getJspParamValue needs it populated because it starts from the first content object.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResourceFactroy;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * weblogic.xml 리소스를 생성하고
 * jsp-descriptor의 jsp-param 값을 읽는다.
 */
public class Weblogic810WebJarResourceFactory implements
		IWeblogicWebJarResourceFactroy {

	public XMLResource createResource() {
		Weblogic810WebJarResourceImpl resource = null;
		Weblogic810WebJarResourceFactoryImpl factory = new Weblogic810WebJarResourceFactoryImpl();
		// The cast ties the returned resource to Weblogic810WebJarResourceImpl and throws
		// ClassCastException on any other type.
		resource = (Weblogic810WebJarResourceImpl) factory.createResource(Weblogic810WebJarUtil.RESOURCE_URI);

		return resource;
	}

	@Override
	public String getJspParamValue(XMLResource resource, String jspParamName)
		      throws IOException {

		String jspParamValue = "";

		EList contents = resource.getContents();
		DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
		WeblogicWebAppType weblogicWebApp = documentRoot.getWeblogicWebApp();
		// A missing weblogic-web-app element makes this line throw, while a missing jsp-descriptor
		// is allowed and yields "".
		JspDescriptorType jspDescriptor = weblogicWebApp.getJspDescriptor();

		if (jspDescriptor != null) {
			EList jspParams = jspDescriptor.getJspParam();

			Iterator iter = jspParams.iterator();
			while(iter.hasNext()) {
				JspParamType jspParam = (JspParamType)iter.next();

				String paramName = jspParam.getParamName();

				// Each param must have a name, since trim is called on it. The argument itself is
				// not trimmed, so " verbose" never matches.
				if (paramName.trim().equals(jspParamName)) {
					jspParamValue = jspParam.getParamValue();
					break;
				}
			}
		}

		return jspParamValue;
	}
}
