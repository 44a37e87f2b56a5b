/*
 * Holds one node of a site map tree and renders the tree below it as a nested HTML table.
 * getHTMLFragment emits three rows: the node's own title spanning all columns, one column per
 * child with its title, and under each child a table of that child's children. subsection draws
 * each of those as a list with its own children nested. styleMap is read by every row for keys
 * sitemap-0, sitemap-1 and sitemap-2, so set it before rendering.
 */
package com.ibm.etools.siteedit.sitetags.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is responsible for formatting itself in HTML.
 * Internally, an ArrayList is maintained.
 */
public class SiteMapPage {

	private String title = "";
	private String link = "";
	private String image = "";
	/**
	 * Direct children in insertion order; iterator() and every rendering method read this same
	 * list.
	 */
	private ArrayList children = new ArrayList();
	
	private Map styleMap;
	

	public SiteMapPage() {
		super();
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}

	public void setLink(String link) {
		this.link = link;
	}
	
	public String getLink() {
		return this.link;
	}
	
	public void setIndentImage(String image) {
		this.image = image;
	}

	public String getIndentImage() {
		return this.image;
	}
	
	public void addChild(SiteMapPage child) {
		children.add(child);
	}
	
	/**
	 * The iterator works on the live list, so its remove changes this page's children.
	 */
	public Iterator iterator() {
		return new SiteMapPageIterator(children);
	}
	
	public String getHTMLFragment() {
		StringBuffer sb = new StringBuffer();
		sb.append("<TABLE border=\"1\" cellpadding=\"0\" cellspacing=\"0\">\n");
		sb.append("  <TBODY>\n");
		sb.append(titleRow());
		sb.append(subtitleRow());
		sb.append(section());
		sb.append("  </TBODY>\n");
		sb.append("</TABLE>\n");
		return sb.toString();
	}

	/**
	 * colspan equals the number of children, e.g. three children give colspan="3", so the title
	 * spans the whole subtitle row.
	 */
	private String titleRow() {
		String row = "<TR>";
		int cols = getChildrenCount();
		
		String colSpanAndStyle = "colspan=\"" + cols + "\""
				+ "style=\"" + (String)styleMap.get("sitemap-0") + "\"";
		
		row = row
			+ ("<TD align=\"center\" " + colSpanAndStyle + ">")
			+ ("<A href=\"" + getLink() + "\">" + getTitle() + "</A>")
			+ "</TD>";
		row += "</TR>" + "\n";
		return row;
	}
	
	private int getChildrenCount() {
		int cols = 0;
		for (Iterator i = iterator(); i.hasNext();) {
			Object child = i.next();
			cols = cols + 1;
		}
		return cols;
	}
	
	private String subtitleRow() {
		String row = "<TR>";
		
		String style = "style=\"" + (String)styleMap.get("sitemap-1") + "\"";
		
		for (Iterator i = iterator(); i.hasNext();) {
			SiteMapPage child = (SiteMapPage) i.next();
			row = row
				+ ("<TD align=\"center\"" + style + ">") 
				+ (anchor(child.getLink(), child.getTitle())) 
				+ "</TD>"; 
		}
		row += "</TR>" + "\n";
		return row;
	}
	
	/**
	 * One top-aligned cell per child, each holding that child's section table.
	 */
	private String section() {
		String row = "<TR>";
		
		String style = "style=\"" + (String)styleMap.get("sitemap-2") + "\"";
		
		for(Iterator i = iterator(); i.hasNext(); ) {
			SiteMapPage child = (SiteMapPage) i.next();
			row = row
				+ ("<TD valign=\"top\"" + style + ">")
				+ (section(child)) 
				+ "</TD>";
		}
		row += "</TR>" + "\n";
		return row;
	}
	
	/**
	 * One row per child of node, each filled by subsection; a node without children gives an empty
	 * table body. This limits the rendered tree to four levels: root, children, grandchildren and
	 * their children.
	 */
	private String section(SiteMapPage node) {
		String table = "";
		for(Iterator i = node.iterator(); i.hasNext(); ) {
			SiteMapPage child = (SiteMapPage) i.next();
			table += "<TR>"
					+ ("<TD align=\"left\">")
					+ (subsection(child))
					+ "</TD>"
					+ "</TR>";
		}
		return ("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
				+ "\n  <TBODY>" + "\n") 
				+ table + "  </TBODY>"
				+ "\n</TABLE>" + "\n" + "\n";
	}

	/**
	 * Builds a nested list with the node's link and the links of its children.
	 */
	private String subsection(SiteMapPage node) {
		String itemList = "";
		for (Iterator i = node.iterator(); i.hasNext();) {
			SiteMapPage child = (SiteMapPage) i.next();
			itemList += "<LI>"
					+ anchor(child.getLink(), child.getTitle());
		}
		// The inner list is added only when the node has children, so a leaf renders as a
		// single-item list.
		if(!itemList.equals("")) {
			itemList = "<UL>"
					+ itemList 
					+ "</UL>";
		}
		
		return "<UL>"
				+ (("<LI>" + anchor(node.getLink(), node.getTitle())) 
				+ itemList)
				+ "</UL>";
	}
	
	private String anchor(String link, String title) {
		String anchor = "<A href=\"" + link + "\">" 
			+ title 
			+ "</A>";
		return anchor;
	}
	
	public void setStyleMap(Map styleMap) {
		this.styleMap = styleMap;
	}

}
