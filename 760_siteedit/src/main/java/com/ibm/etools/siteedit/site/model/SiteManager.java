package com.ibm.etools.siteedit.site.model;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The site structure of a web application, read from its site file: the pages in a tree, the
 * style each page is drawn with and the named layouts. The file looks like
 *
 * <pre>
 * &lt;website&gt;
 *   &lt;structure layout="site-comp/layout/a.layout"&gt;
 *     &lt;page src="index.html" title="Home" style="theme/blue.css" layout="site-comp/layout/b.layout"&gt;
 *       &lt;page src="news.html" title="News" navigation="false" sitemap="true"/&gt;
 *     &lt;/page&gt;
 *   &lt;/structure&gt;
 *   &lt;layout name="twoColumns"&gt;&lt;table&gt;...&lt;/table&gt;&lt;/layout&gt;
 * &lt;/website&gt;
 * </pre>
 *
 * navigation and sitemap default to true; a page without a style takes its parent's; a page
 * without a layout file takes the site's (the structure's).
 */
public class SiteManager {
	/** Where the site file lies in a web application, from its root. */
	private static final String SITE_FILE = "/WEB-INF/.website-config";
	/** The folder of the style (theme) files, from the web application's root. */
	private static final String STYLE_PATH = "theme/";

	private final SiteComponent site = new SiteComponent() {
		public SiteComponentType getType() {
			return SiteComponentType.SITE;
		}
	};
	private final Map<String, String> layouts = new HashMap<String, String>();
	/** The layout file named on each page (by src), and on the site (under null). */
	private final Map<String, String> pageLayouts = new HashMap<String, String>();

	public static String getSiteFile() {
		return SITE_FILE;
	}

	public static String getStylePath() {
		return STYLE_PATH;
	}

	/** Reads the site file at the given file system path. */
	public SiteManager(String path) throws ParsingException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(new File(path));
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
		read(doc);
	}

	/** Reads the site structure from an already parsed site file. */
	public SiteManager(Document doc) {
		try {
			read(doc);
		} catch (ParsingException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	private void read(Document doc) throws ParsingException {
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "structure".equals(n.getNodeName())) {
				readPages((Element) n, site);
				if (((Element) n).hasAttribute("layout")) pageLayouts.put(null, ((Element) n).getAttribute("layout"));
			} else if (n instanceof Element && "layout".equals(n.getNodeName())) {
				layouts.put(((Element) n).getAttribute("name"), content((Element) n));
			}
		}
	}

	private void readPages(Element element, SiteComponent parent) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "page".equals(n.getNodeName())) {
				Element e = (Element) n;
				PageModel page = new PageModel();
				page.setSRC(e.getAttribute("src"));
				page.setTitle(e.getAttribute("title"));
				page.setNavigation(!"false".equalsIgnoreCase(e.getAttribute("navigation")));
				page.setSiteMap(!"false".equalsIgnoreCase(e.getAttribute("sitemap")));
				page.setStyle(e.hasAttribute("style") ? e.getAttribute("style") : null);
				page.setLayout(e.getAttribute("layout"));
				if (e.hasAttribute("layout")) pageLayouts.put(page.getSRC(), e.getAttribute("layout"));
				parent.appendChild(page);
				readPages(e, page);
			}
		}
	}

	/** The markup inside an element, as written. */
	private static String content(Element element) throws ParsingException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			NodeList children = element.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				t.transform(new DOMSource(children.item(i)), new StreamResult(out));
			}
			return out.toString().trim();
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
	}

	/** The page whose file is src; null when the site has none. */
	public PageModel getPageOf(String src) {
		return find(site, src);
	}

	private static PageModel find(SiteComponent parent, String src) {
		for (Iterator i = parent.iterator(); i.hasNext();) {
			PageModel page = (PageModel) i.next();
			if (page.getSRC().equals(src)) {
				return page;
			}
			PageModel found = find(page, src);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The top page of the tree that holds src (src's own page when it is a top page); null when src is no page. */
	public PageModel getHomeOf(String src) {
		SiteComponent page = getPageOf(src);
		if (page == null) {
			return null;
		}
		while (page.getParent() != site) {
			page = page.getParent();
		}
		return (PageModel) page;
	}

	/** The page above src; null for a top page or when src is no page. */
	public PageModel getParentOf(String src) {
		PageModel page = getPageOf(src);
		return page == null || page.getParent() == site ? null : (PageModel) page.getParent();
	}

	/** The style src is drawn with: its own, else the nearest one named above it; null when none is. */
	public String getStyleOf(String src) {
		for (SiteComponent c = getPageOf(src); c instanceof PageModel; c = c.getParent()) {
			if (((PageModel) c).getStyle() != null) {
				return ((PageModel) c).getStyle();
			}
		}
		return null;
	}

	/**
	 * The markup of the named layout; for a page's src, the layout file it names, else the site's
	 * (the path as written, from the web content root).
	 */
	public String getLayoutOf(String name) throws ParsingException {
		String layout = layouts.get(name);
		if (layout == null && getPageOf(name) != null) {
			layout = pageLayouts.containsKey(name) ? pageLayouts.get(name) : pageLayouts.get(null);
		}
		if (layout == null) {
			throw new ParsingException("No layout named " + name);
		}
		return layout;
	}
}
