/*
 * Writes a site model tree into an existing DOM document as a visitor. Visiting the SiteModel
 * rebuilds the website element's structure child, and each later node is appended as an element
 * under the element written for its parent. The elements map ties each visited node to its
 * element, so a parent must be visited before its children. Before the new structure is filled,
 * the pages of the replaced structure are indexed so that a page can keep its old style attribute.
 * Null or empty model values become absent attributes or missing text children.
 */
package com.ibm.etools.siteedit.site.model;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a site model into a site file's document, as SiteModelLoader reads it back: the
 * website element (with the given version) gets a new structure element in place of its old one;
 * its other elements stay, and pages keep the style attribute their old elements had when the
 * model names none (the loader does not read styles).
 */
public class SiteModelDumper implements SiteComponentVisitor {
	private final Document document;
	private final String version;
	/**
	 * Maps each visited node to its element. A child looks up its parent's element here, so the
	 * SiteModel's structure element is recorded too.
	 */
	private final Map<SiteComponent, Element> elements = new HashMap<SiteComponent, Element>();
	/** The old structure's page elements, by nid and by "src:" + src: their style stays. */
	private final Map<String, Element> oldPages = new HashMap<String, Element>();

	private SiteModelDumper(Document document, String version) {
		this.document = document;
		this.version = version;
	}

	public static SiteModelDumper create(Document document, String version) {
		return new SiteModelDumper(document, version);
	}

	public boolean visit(SiteComponent c) {
		if (c instanceof SiteModel) {
			elements.put(c, structure((SiteModel) c));
			return true;
		}
		// A node whose parent got no element, because it was not visited yet or was skipped, is
		// not written, and the method returns false.
		Element parent = elements.get(c.getParent());
		if (parent == null) return false;
		Element e = document.createElement(c.getType().toString());
		if (c.getNodeId() != null) e.setAttribute("nid", c.getNodeId());
		if (c instanceof PageModel) {
			PageModel p = (PageModel) c;
			e.setAttribute("src", p.getSRC());
			put(e, "template", p.getTemplate());
			put(e, "status", p.getDocStatus());
			put(e, "author", p.getAuthor());
			if (p.getNavroot()) e.setAttribute("navroot", "true");
			put(e, "servleturl", p.getServletUrl());
			// The old page is looked up by node id first and then by src. For example, a page with
			// nid 3 and an old element <page nid='3' style='s'> keeps style s.
			Element old = oldPages.get(p.getNodeId());
			if (old == null) old = oldPages.get("src:" + p.getSRC());
			// keep runs before put, so a non-empty model style replaces the old style, and an
			// empty model style leaves the old one in place.
			keep(old, e, "style");
			put(e, "style", p.getStyle());
			put(e, "layout", p.getLayout());
		} else if (c instanceof SharedPageModel) {
			SharedPageModel s = (SharedPageModel) c;
			// A shared page with no target page gets no ref attribute.
			if (s.getTargetPage() != null) put(e, "ref", s.getTargetPage().getNodeId());
			e.setAttribute("synclabel", String.valueOf(s.getSyncLabel()));
		} else if (c instanceof WebprojectModel) {
			e.setAttribute("src", ((WebprojectModel) c).getSRC());
		} else if (c instanceof LinkModel) {
			e.setAttribute("src", ((LinkModel) c).getSRC());
		} else if (c instanceof GroupModel) {
			GroupModel g = (GroupModel) c;
			put(e, "gid", g.getGourpId());
			e.setAttribute("depth", String.valueOf(g.getDepth()));
			put(e, "color", g.getColor());
		}
		put(e, "id", c.getId());
		if (c instanceof NavItemSiteComponent) {
			NavItemSiteComponent n = (NavItemSiteComponent) c;
			e.setAttribute("navigation", String.valueOf(n.getNavigation()));
			e.setAttribute("sitemap", String.valueOf(n.getSiteMap()));
			// No title child is written for a WebprojectModel node, nor for a shared page whose
			// synclabel is true. This matches TitleProperty, which does not let such a shared
			// page's title be edited.
			if (!(c instanceof WebprojectModel) && !(c instanceof SharedPageModel && ((SharedPageModel) c).getSyncLabel()))
				text(e, "title", n.getTitle());
		}
		parent.appendChild(e);
		// The node is recorded only after it has been appended, so that its children can then find
		// their parent element.
		elements.put(c, e);
		return true;
	}

	private Element structure(SiteModel site) {
		Element website = document.getDocumentElement();
		// A missing root, or one not named website (compared case-insensitively), is replaced by a
		// new website element, and everything the old root held is dropped.
		if (website == null || !"website".equalsIgnoreCase(website.getNodeName())) {
			if (website != null) document.removeChild(website);
			website = document.createElement("website");
			document.appendChild(website);
		}
		if (version != null) website.setAttribute("version", version);
		Element oldStructure = null;
		// Only the first structure child is removed and remembered; any later structure elements
		// stay in the document.
		for (Node n = website.getFirstChild(); n != null; n = n.getNextSibling()) {
			if ("structure".equalsIgnoreCase(n.getNodeName())) {
				oldStructure = (Element) n;
				website.removeChild(n);
				break;
			}
		}
		Element structure = document.createElement("structure");
		// The new structure is placed first among the website's children; the other children keep
		// their order after it.
		website.insertBefore(structure, website.getFirstChild());
		// Indexing reads the detached old structure, so it never sees the new structure, which is
		// still empty.
		if (oldStructure != null) indexPages(oldStructure);
		put(structure, "layout", site.getLayout());
		put(structure, "template", site.getTemplate());
		text(structure, "description", site.getDescription());
		text(structure, "author", site.getAuthor());
		return structure;
	}

	/**
	 * Walks every descendant element, not only direct children, so pages nested in pages or groups
	 * are found. For a duplicate key, the later element wins.
	 */
	private void indexPages(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) continue;
			Element c = (Element) n;
			if ("page".equalsIgnoreCase(c.getNodeName())) {
				if (c.hasAttribute("nid")) oldPages.put(c.getAttribute("nid"), c);
				if (c.hasAttribute("src")) oldPages.put("src:" + c.getAttribute("src"), c);
			}
			indexPages(c);
		}
	}

	/** Copies an attribute the model does not hold (a page's style) from the old element. */
	private static void keep(Element from, Element to, String name) {
		if (from != null && from.hasAttribute(name)) to.setAttribute(name, from.getAttribute(name));
	}

	/**
	 * Null or empty values leave the attribute out; since the element is new, it has no earlier
	 * value to keep.
	 */
	private static void put(Element e, String name, String value) {
		if (value != null && value.length() > 0) e.setAttribute(name, value);
	}

	/**
	 * Like put, this skips null or empty values and then writes no element at all.
	 */
	private void text(Element parent, String name, String value) {
		if (value == null || value.length() == 0) return;
		Element e = document.createElement(name);
		e.appendChild(document.createTextNode(value));
		parent.appendChild(e);
	}
}
