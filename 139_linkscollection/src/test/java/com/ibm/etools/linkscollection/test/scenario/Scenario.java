/*
 * Runs three pages, index.html, page.jsp and WEB-INF/web.xml under the given site folder, through
 * collect, which looks up the collector by location, fills an XML structured document with inline
 * text and has the collector read it. For each page it appends a header line with the collector's
 * class name and one line per link found, and run returns the joined text for the test to compare.
 */
package com.ibm.etools.linkscollection.test.scenario;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.management.LinksBuilder;

import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Runs inside the test platform: asks the links management for the collector of each page (by its
 * file pattern), has it read the page's text (with the XML parser: the platform has no HTML or JSP
 * one) and answers the links found, one line each.
 */
public class Scenario {

	public static String run(String site) throws Exception {
		StringBuilder b = new StringBuilder();
		// Pages are collected in this fixed order, which the expected text in the test follows.
		collect(b, site + "/index.html", "<html>\n<body background=\"img/bg.gif\">\n"
				+ "<a href=\"about.html#team\">About</a> <a href=\"<%= next %>\">Next</a>\n"
				+ "<img src=\"../img/logo.gif\"/>\n"
				+ "<applet code=\"Clock.class\" codebase=\"classes\" archive=\"clock.jar,util.jar\"></applet>\n"
				+ "<script type=\"text/javascript\">window.open('popup.html')</script>\n"
				+ "<!-- <a href=\"old.html\">Old</a> -->\n</body>\n</html>\n");
		collect(b, site + "/page.jsp", "<html><head><base href=\"http://www.example.com/app/\"/></head>\n"
				+ "<body><jsp:include page=\"header.jsp\"/> <a href=\"cart/view.html\">Cart</a></body></html>\n");
		collect(b, site + "/WEB-INF/web.xml", "<web-app>\n<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>\n"
				+ "<error-page><location>/errors/404.html</location></error-page>\n</web-app>\n");
		return b.toString();
	}

	private static void collect(StringBuilder b, String location, String text) {
		ILinkCollectorManager manager = LinksBuilder.getLinksBuilderSpecificLinkCollectorManager();
		// The collector is picked from the location string alone; the page files are not read from
		// disk, the text below is used.
		ILinkCollector collector = manager.getCollector(location, null);
		IStructuredDocument document = StructuredModelManager.getModelManager().createStructuredDocumentFor(
				"org.eclipse.core.runtime.xml"); //$NON-NLS-1$
		document.set(text);
		LinksModel model = ((ILinksProcessor) collector).getLinksModel(document, null, location, null, null, null);
		b.append(location.substring(location.lastIndexOf('/') + 1)).append(" (")
				.append(collector.getClass().getSimpleName()).append(")\n");
		// The root runs up to the slash before "site/", e.g. /w/site/index.html gives /w/, so
		// /w/img/logo.gif prints as img/logo.gif and links outside the work folder print whole.
		String root = location.substring(0, location.lastIndexOf("/site/") + 1);
		ILinkTag[] links = model.getLinksArray();
		for (int i = 0; i < links.length; i++) {
			IGeneralLinkTag link = (IGeneralLinkTag) links[i];
			String absolute = link.getAbsoluteLink();
			// The start offset gives the 1-based line, and the end offset is the link's last
			// character, hence the +1 when the raw text is cut from the page.
			b.append("  ").append(link.getTagName()).append(' ').append(((com.ibm.etools.linkscollection.linksmodel.Link) link).getAttributeName())
					.append(" \"").append(link.getFullRawLink()).append("\" -> ")
					.append(absolute.startsWith(root) ? absolute.substring(root.length()) : absolute)
					.append(link.isUndefined() ? " (dynamic)" : "")
					.append(" at ").append(document.getLineOfOffset(link.getColumnStart()) + 1).append(':')
					.append(text.substring(link.getColumnStart(), link.getColumnEnd() + 1)).append('\n');
		}
	}
}
