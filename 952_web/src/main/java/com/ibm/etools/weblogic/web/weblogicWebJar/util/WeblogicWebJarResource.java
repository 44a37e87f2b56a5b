/*
 * Wraps the EMF XML resource for the WebLogic web-jar descriptor at the wls61 URI, so callers can
 * load it from a stream and then read one JSP parameter by name. Call load first, because
 * getJspParamValue takes the first content object as the document root.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.util;

import com.ibm.etools.weblogic.server.IWeblogicWebJarResource;
import com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class WeblogicWebJarResource implements IWeblogicWebJarResource
{
	XMLResource resource;

	public WeblogicWebJarResource(WeblogicWebJarResourceImpl r)
	{
		resource = (XMLResource) r;
	}

	public void load(InputStream in, java.util.Map options) throws java.io.IOException
	{
		resource.load(in, options);
	}

	public String getJspParamValue(String paramName) throws java.io.IOException
	{
		// Stays as the empty string when there is no JSP descriptor or no parameter matches.
		String value = "";
		EList properties = resource.getContents();
		DocumentRoot root = (DocumentRoot) properties.get(0);
		WeblogicWebAppType bean = root.getWeblogicWebApp();
		JspDescriptorType descriptor = bean.getJspDescriptor();
		if (descriptor != null)
		{
			EList paramEList = descriptor.getJspParam();
			Iterator p = paramEList.iterator();
			while (p.hasNext())
			{
				JspParamType param = (JspParamType) (p.next());
				String name = (String) (param.getParamName());
				// Only the stored name is trimmed, so " verbose " in the file matches "verbose",
				// and the first match ends the search.
				if (name.trim().equals(paramName))
				{
					value = param.getParamValue();
					break;
				}
			}
		}
		return value;
	}
}
