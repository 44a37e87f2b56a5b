/*
 * Holds one node of a site-map tree, with a title, link, indent image and child nodes, and renders
 * the tree as nested HTML tables. getHTMLFragment writes the root's link in a top row that spans
 * one column per child, and the children's links in a second row. Under each child it writes a
 * table with one row per grandchild, each row a bulleted list of that grandchild and its own
 * children. Only these four levels appear in the output; deeper descendants are not written.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An object representation of a page suitable for SiteMap output.
 */
public class SiteMapPage {
	private String title = "";
	private String link = "";
	private String image = "";

	/**
	 * The order in which children are added is the column and row order of the output.
	 */
	private ArrayList children = new ArrayList();

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setIndentImage(String image) {
		this.image = image;
	}

	public String getIndentImage() {
		return image;
	}

	public void addChild(SiteMapPage child) {
		children.add(child);
	}

	/**
	 * The iterator works on this live list, so its remove() deletes children from this page.
	 */
	public Iterator iterator() {
		return new SiteMapPageIterator(children);
	}

	public String getHTMLFragment() {
		return "<TABLE border=\"1\" cellpadding=\"0\" cellspacing=\"0\">\n" + "  <TBODY>\n" + titleRow() + subtitleRow() + section() + "  </TBODY>\n" + "</TABLE>\n";
	}

	/**
	 * colspan equals the child count: three children give colspan="3", so the root cell spans the
	 * child row, and a childless root gives colspan="0".
	 */
	private String titleRow() {
		return "<TR><TD align=\"center\" colspan=\"" + getChildrenCount() + "\"" + "class=\"sitemap-0\">" + "<A href=\"" + getLink() + "\">" + getTitle() + "</A>" + "</TD></TR>" + "\n";
	}

	private int getChildrenCount() {
		int count = 0;
		for (Iterator iter = this.iterator(); iter.hasNext();) {
			SiteMapPage child = (SiteMapPage) iter.next();
			++count;
		}
		return count;
	}

	private String subtitleRow() {
		String row = "<TR>";
		for (Iterator iter = this.iterator(); iter.hasNext();) {
			SiteMapPage child = (SiteMapPage) iter.next();
			row += "<TD align=\"center\" class=\"sitemap-1\">" + anchor(child.getLink(), child.getTitle()) + "</TD>";
		}
		row += "</TR>" + "\n";
		return row;
	}

	private String section() {
		String row = "<TR>";
		for (Iterator iter = this.iterator(); iter.hasNext();) {
			SiteMapPage child = (SiteMapPage) iter.next();
			row += "<TD valign=\"top\" class=\"sitemap-2\">" + section(child) + "</TD>";
		}
		row += "</TR>" + "\n";
		return row;
	}

	/**
	 * Each grandchild of the root gets its own table row holding the list that subsection builds.
	 */
	private String section(SiteMapPage page) {
		String subrows = "";
		for (Iterator iter = page.iterator(); iter.hasNext();) {
			SiteMapPage subpage = (SiteMapPage) iter.next();
			subrows += "<TR><TD align=\"left\">" + subsection(subpage) + "</TD></TR>";
		}
		String output = "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n" + "  <TBODY>\n" + subrows + "  </TBODY>\n" + "</TABLE>\n" + "\n";
		return output;
	}

	/**
	 * The inner list is added only when the page has children, so a leaf yields just an outer list
	 * item with its own link.
	 */
	private String subsection(SiteMapPage page) {
		String links = "";
		for (Iterator iter = page.iterator(); iter.hasNext();) {
			SiteMapPage subpage = (SiteMapPage) iter.next();
			links += "<LI>" + anchor(subpage.getLink(), subpage.getTitle());
		}
		if (!links.equals("")) {
			links = "<UL>" + links + "</UL>";
		}
		String output = "<UL><LI>" + anchor(page.getLink(), page.getTitle()) + links + "</UL>";
		return output;
	}

	private String anchor(String href, String title) {
		return "<A href=\"" + href + "\">" + title + "</A>";
	}
}
