/*
 * Converts a layout document into an HTML table preview held in a separate unmanaged structured
 * model, and collects a LayoutPart for each named cell along the way. convert takes the input
 * model's document, builds an html/head/body skeleton with decorateHtml, then walks the layout
 * tree recursively with processNode. That walk maps layout to table plus tbody, arearow to tr and
 * areapart to td. Border, shared colour and URL must be set before convert, because
 * processTableElement and processTdElement read those fields while building.
 */
package com.ibm.etools.siteedit.site.util;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class LayoutParser {
	
	/**
	 * Source layout model; its document is read only when convert runs.
	 */
	protected IDOMModel layoutModel;
	/**
	 * Target model created once in the constructor; convert fills it and returns this same
	 * instance.
	 */
	protected IDOMModel outModel;
	protected SiteModelUtil smu;
	protected Node table;
	protected Document laydoc;
	protected Document outdoc;
	/**
	 * Filled by processTdElement with one LayoutPart per named cell and never cleared, so repeated
	 * convert calls keep adding to it.
	 */
	protected List partArray;
	/**
	 * Used as a cell's content when a named cell has no content of its own; empty until setUrl is
	 * called.
	 */
	protected String strUrl;
	/**
	 * Written as the border attribute of every generated table.
	 */
	protected int border;
	protected String sharedColor;
	/**
	 * Rule text placed in the head style element so cell and table edges show in the preview.
	 */
	protected String TABLE_STYLE = "TD { border-width : 5px 5px 5px 5px; border-style : solid solid solid solid; border-color : black black black black; }";
	protected String TABLE_STYLE2 = "TABLE {border-width : 5px 5px 5px 5px; border-style : solid solid solid solid; border-color : black black black black;}";

	
	public LayoutParser(IDOMModel inModel)
	{
		this.layoutModel = inModel;
		smu = new SiteModelUtil();
		this.outModel = smu.createUnManagedStructuredModel();
		this.outdoc = this.outModel.getDocument();
		partArray = new ArrayList(0);
		strUrl = "";
		border = 0;
		sharedColor = "#cccccc";
	}
	
	public void setBorder(int border)
	{
		this.border = border;
	}
	public void setSharedColor(String color)
	{
		this.sharedColor = color;
	}
	
	/**
	 * The walk starts at the document node, so the layout root element is examined as an ordinary
	 * child.
	 */
	public IDOMModel convert() {
		laydoc = layoutModel.getDocument();
		Node body = decorateHtml();
		processNode(laydoc,body);
		return outModel;
	}

	public List getPartArray()
	{
		return partArray;
	}
	
	public void setUrl(String strUrl)
	{
		this.strUrl = strUrl;
	}

	/**
	 * Returns the body element, which becomes the parent of the top-level tables built by
	 * processNode.
	 */
	protected Node decorateHtml()
	{
		Node html, head,body;
		Node parent = outModel.getDocument();
		html = this.outdoc.createElement("html");
		parent.appendChild(html);
		head = this.outdoc.createElement("head");
		parent.appendChild(head);
		// add style
		Node style = outdoc.createElement("style");
		// Both rules go into one text node, separated by CRLF.
		String strStyle = TABLE_STYLE + "\r\n" + TABLE_STYLE2;
		Text sText = outdoc.createTextNode(strStyle);
		if (style!=null && sText!=null)
		{
			style.appendChild(sText);
			head.appendChild(style);
		}
		body = this.outdoc.createElement("body");
		html.appendChild(body);
		return body;
	}
	
	/**
	 * Visits only the direct children of laynode, recursing per element. Names are lowercased
	 * first, so "Layout" matches. Text, comments and unrecognised elements are skipped together
	 * with their whole subtree.
	 */
	protected void processNode(Node laynode, Node parent)
	{
		Node child = laynode.getFirstChild();
		short type;
		while(child!=null)
		{
			type = child.getNodeType();
			if(type==Node.ELEMENT_NODE)
			{
				String nodeName = child.getNodeName();
				nodeName = nodeName.toLowerCase();
				
				if(nodeName.equals("layout"))
				{
					Element element = (Element)child;
					Element table = this.outdoc.createElement("table");  
					this.processTableElement(element, table);
					parent.appendChild(table);
					
					Element tbody = this.outdoc.createElement("tbody");
					table.appendChild(tbody);
					
					if (child.hasChildNodes())
					{
						// Children of a layout go into the tbody, so its arearow rows land inside
						// it.
						this.processNode(child, tbody);
					}	
				}
				else if(nodeName.equals("areaset"))
				{
					if (child.hasChildNodes())
					{
						// An areaset emits no element of its own; its children attach to the
						// current parent.
						this.processNode(child, parent);
					}
				}
				else if(nodeName.equals("arearow"))
				{
					Element tr = this.outdoc.createElement("tr");
					parent.appendChild(tr);
					
					if (child.hasChildNodes()) 							
					{
						this.processNode(child, tr);
					}
				}
				else if(nodeName.equals("areapart"))
				{
					Element element = (Element)child;	
					Element td = this.outdoc.createElement("td");
					// The children of an areapart are not visited; the cell is built from its
					// attributes only.
					this.processTdElement(element, td);
					parent.appendChild(td);
				}
			}
			//get the next node
			child = child.getNextSibling();
		}
	}
	
	/**
	 * Every table fills its parent and uses the configured border, e.g. setBorder(2) gives
	 * border="2" with zero padding and spacing.
	 */
	protected void processTableElement(Element element, Element table)
	{
		String strBorder = Integer.toString(border);
		table.setAttribute("width","100%");
		table.setAttribute("height","100%");
		table.setAttribute("border",strBorder);
		table.setAttribute("cellpadding","0");
		table.setAttribute("cellspacing","0");
	}
	
	/**
	 * Copies colspan, rowspan, align and valign onto the cell, colours it with sharedColor when
	 * content is non-null, and records a part for a named cell. Example: name="top", content=""
	 * gives id="top" and a part (top, strUrl, false); name="nav", content="nav.html" gives a part
	 * (nav, nav.html, true).
	 */
	protected void processTdElement(Element element, Element td)
	{
		String colspan = element.getAttribute("colspan");
		String rowspan = element.getAttribute("rowspan");
		String name = element.getAttribute("name");
		String align = element.getAttribute("align");
		String valign = element.getAttribute("valign");
		String content = element.getAttribute("content");
		boolean shared = false;
		
		if (colspan!=null)
		{
			td.setAttribute("colspan",colspan);
		}
		if (rowspan!=null)
		{
			td.setAttribute("rowspan",rowspan);
		}
		if (align!=null)
		{
			td.setAttribute("align",align);
		}
		if (valign!=null)
		{
			td.setAttribute("valign",valign);
		}
		if (content!=null)
		{
			td.setAttribute("bgcolor",sharedColor);
		}
		if (name!=null)
		{
			shared = true;
			td.setAttribute("id", name);
			if (content==null || content.length()==0)
			{
				content = strUrl;
				shared = false;
			}
			// add LayoutPart
			LayoutPart p = new LayoutPart(name, content, shared);
			this.partArray.add(p);
		}
		// Every generated cell gets class "default", whatever its attributes.
		td.setAttribute("class","default");
	}
}
