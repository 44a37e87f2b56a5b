/*
 * Checks two pieces of AJAX proxy support. The first is the XML produced by
 * ProxyConfigFileCreator, parsed with the standard DOM parser. The second is
 * AjaxProxyServletUtil's test for whether a web.xml servlet is the proxy servlet, judged by the
 * class name of its web type.
 */
package com.ibm.etools.portlet.ajaxproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portlet.ajaxproxy.proxyconfig.xml.IProxyServletConstants;
import com.ibm.etools.portlet.ajaxproxy.util.AjaxProxyServletUtil;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.j2ee.webapplication.JSPType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AjaxProxyTest {

	@Test
	public void standardProxyConfigMapsAndAllowsGet() throws Exception {
		// A null argument is expected to give the standard configuration whose root, mapping and
		// policy are checked below.
		InputStream in = new ProxyConfigFileCreator().buildInputStream(null);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		Element root = doc.getDocumentElement();
		assertEquals("proxy:proxy-rules", root.getTagName());
		// Only the first mapping and first policy are checked; the tag names include the "proxy:"
		// prefix because the parser here is not namespace aware.
		Element mapping = (Element) root.getElementsByTagName("proxy:mapping").item(0);
		assertEquals("/proxy", mapping.getAttribute("contextpath"));
		Element policy = (Element) root.getElementsByTagName("proxy:policy").item(0);
		assertEquals("none", policy.getAttribute("acf"));
		assertEquals("GET", policy.getElementsByTagName("proxy:method").item(0).getTextContent());
	}

	@Test
	public void proxyServletIsFoundByItsClass() {
		WebapplicationFactory f = WebapplicationFactory.eINSTANCE;
		Servlet servlet = f.createServlet();
		ServletType type = f.createServletType();
		// The servlet is recognised from its ServletType class name.
		type.setClassName(IProxyServletConstants.PROXY_SERVLET_CLASSNAME);
		servlet.setWebType(type);
		assertTrue(AjaxProxyServletUtil.isProxyConfigServlet(servlet));

		Servlet jsp = f.createServlet();
		JSPType jspType = f.createJSPType();
		// A servlet backed by a JSP file has no class name, so it must not be taken for the proxy
		// servlet.
		jspType.setJspFile("/proxy.jsp");
		jsp.setWebType(jspType);
		assertFalse(AjaxProxyServletUtil.isProxyConfigServlet(jsp));
	}
}
