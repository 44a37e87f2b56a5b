package com.ibm.etools.webservice.rt.util;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.ibm.etools.webservice.rt.framework.Service;

/**
 * WSILWriter
 * Writes the WS-Inspection document of a group: one service entry per web service, with its
 * documentation and a description reference to its WSDL.
 */
public class WSILWriter {

	public static final String WSIL_NAMESPACE = "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; //$NON-NLS-1$
	public static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	public static String getWsilHtml(HttpServletRequest req, List services, String contextPath) throws Exception {
		StringBuffer out = new StringBuffer();
		out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		out.append("<inspection xmlns=\"").append(WSIL_NAMESPACE).append("\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator it = services.iterator(); it.hasNext();) {
			Service service = (Service) it.next();
			out.append("  <service>\n"); //$NON-NLS-1$
			String doc = service.getDocumentation();
			if (doc != null && doc.trim().length() > 0)
				out.append("    <abstract>").append(XMLEscapeCharacters.insert(doc.trim())).append("</abstract>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("    <description referencedNamespace=\"").append(WSDL_NAMESPACE) //$NON-NLS-1$
				.append("\" location=\"").append(XMLEscapeCharacters.insert(service.makeWsdlLocationUri(req))) //$NON-NLS-1$
				.append("\"/>\n"); //$NON-NLS-1$
			out.append("  </service>\n"); //$NON-NLS-1$
		}
		out.append("</inspection>\n"); //$NON-NLS-1$
		return out.toString();
	}
}
