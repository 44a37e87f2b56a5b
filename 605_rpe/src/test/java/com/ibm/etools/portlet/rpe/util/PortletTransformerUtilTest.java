/*
 * Checks PortletTransformerUtil's path rewriting and node search on small parsed documents.
 * Encoded portlet URLs in stylesheet links and media sources become paths relative to the page's
 * folder, plain paths are not corrected, and nested elements are found whatever the tag case.
 */
package com.ibm.etools.portlet.rpe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class PortletTransformerUtilTest {

	/**
	 * Fake project answering only getName, with "Shop"; every other call returns null.
	 */
	private static final IProject PROJECT = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
			new Class<?>[] { IProject.class }, (p, m, a) -> "getName".equals(m.getName()) ? "Shop" : null);

	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * String.format turns %% into % and %s into the path, and the parser decodes the entities, so
	 * for css/site.css the attribute reads <%=
	 * renderResponse.encodeURL(renderRequest.getContextPath() + "/css/site.css") %>.
	 */
	private static final String ENC = "&lt;%%= renderResponse.encodeURL(renderRequest.getContextPath() + &quot;/%s&quot;) %%&gt;";

	@Test
	public void cssLinksAndMediaSourcesBecomePageRelative() throws Exception {
		Document doc = parse("<HTML><LINK rel='stylesheet' href='" + String.format(ENC, "css/site.css") + "'/>"
				+ "<LINK rel='icon' href='" + String.format(ENC, "img/x.ico") + "'/>"
				+ "<video><source src='" + String.format(ENC, "media/a.mp4") + "'/></video></HTML>");
		PortletTransformerUtil.fixForCSS(doc, PROJECT, new Path("/Shop/WebContent/jsp"));
		PortletTransformerUtil.fixForHTML5MMTags(doc, doc.getElementsByTagName("video"), PROJECT, new Path("/Shop/WebContent/jsp"));

		assertEquals("../css/site.css", ((Element) doc.getElementsByTagName("LINK").item(0)).getAttribute("href"));
		// not a style sheet: left as written
		assertTrue(((Element) doc.getElementsByTagName("LINK").item(1)).getAttribute("href").contains("encodeURL"));
		assertEquals("../media/a.mp4", ((Element) doc.getElementsByTagName("source").item(0)).getAttribute("src"));
	}

	@Test
	public void plainPathsAreNotCorrected() {
		// Without the encodeURL wrapper the path is not rewritten and null comes back.
		assertEquals(null, PortletTransformerUtil.correctPath("css/site.css", PROJECT, new Path("/Shop/WebContent")));
	}

	@Test
	public void findsNestedNodesIgnoringCase() throws Exception {
		Document doc = parse("<div><p><img src='a.png'/></p></div>");
		assertTrue(PortletTransformerUtil.checkIfNodeIsThere(doc.getDocumentElement(), "IMG"));
		assertFalse(PortletTransformerUtil.checkIfNodeIsThere(doc.getDocumentElement(), "video"));
	}
}
