/*
 * Collects the web components inside one HTML form element and caches the form's attributes. The
 * constructor stores the element, document and parser, then fills one vector: first every prefixed
 * WTable in the whole document, then the prefixed components inside the form, then its plain
 * input, select, textarea and table elements. Plain items of type 8 that share a GroupName are
 * then merged into one group. The setters change both the cached value and the element attribute,
 * but only when the object was not built as a table.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

public class FormsWithVCT {
	public static final String
	Copyright = "(C) Copyright Example Corp. 2002, 2004, 2005  All Rights Reserved."; 
	
	/**
	 * The fields must be assigned before the two parse calls, because both read xdoc, xparser and
	 * xvecVCTs instead of their own arguments.
	 */
	public FormsWithVCT(Element elemNode, IDOMDocument doc, WebUIParser parser, boolean isTable) {
		super();
		xFormElem = elemNode;
		xdoc = doc;
		xparser = parser;
		xboolisTable = isTable;
		xvecVCTs = new Vector<>();
		
		// Searches the entire document rather than only the form, so every matching WTable in the
		// page lands in this form's vector, ahead of the form's own components.
		parseWebComponentTables(xdoc);
		parseForm(xFormElem);
		
		// DOM getAttribute returns an empty string for an absent attribute, so a form with no name
		// attribute caches "" here.
		xstrAction = xFormElem.getAttribute("action");
		xstrMethod = xFormElem.getAttribute("method");
		xstrName = xFormElem.getAttribute("name");
		xstrOnSubmit = xFormElem.getAttribute("onSubmit");	
		xstrDelimiter = xFormElem.getAttribute("delimiter");
		
	}
	
	private void parseWebComponentTables(IDOMDocument doc) {
		// The tag searched for is the parser's FTLD prefix joined to ":WTable"; a null list is
		// skipped and null results from the factory are dropped.
		NodeListForParsing webComponentTableNodesList = 
			WebUIParser.findNodesGivenName(xdoc, xparser.getFTLDPrefix() + ":" + "WTable", false);
	
		if (webComponentTableNodesList != null) {
			for (int i = 0; i < webComponentTableNodesList.getLength(); i++) {
					WebUIComponentImpl newWebui =
							WebUIComponentFactory.createVCT(xdoc, (Element) webComponentTableNodesList.item(i), xparser.getFTLDPrefix());
					if (newWebui != null) {
							xvecVCTs.addElement(newWebui);
					}
			}//end of for	
		}	
	}

	/** Methods from FormsWithDTC Interface-Start */
	public String getAction() {
		return xstrAction;
	}

	public String getMethod() {
		return xstrMethod;
	}

	public String getName() {
		return xstrName;
	}

	public Vector getVCTs() {
		return xvecVCTs;
	}

	public String getOnSubmit() {
		return xstrOnSubmit;
	}

	public String getDelimiter() {
		return xstrDelimiter;
	}
	
	/**
	 * When xboolisTable is true the call does nothing, so neither the cached value nor the element
	 * changes.
	 */
	public void setAction(String action) {
		if (xboolisTable == false) {
			xstrAction = action;
			xFormElem.setAttribute("action",xstrAction);
		}	
	}

	public void setMethod(String method) {
		if (xboolisTable == false) {
			xstrMethod = method;
			xFormElem.setAttribute("method",xstrMethod);
		}	
	}

	public void setName(String name) {
		if (xboolisTable == false) {
			xstrName = name;
			xFormElem.setAttribute("name",xstrName);
		}	
	}

	public void setOnSubmit(String onSubmit) {
		if (xboolisTable == false) {
			xstrOnSubmit = onSubmit;
			xFormElem.setAttribute("onSubmit",xstrOnSubmit);
		}	
	}

	/**
	 * Always returns an empty string, whatever the form holds.
	 */
	public String getURLSkeleton() {
		return "";
	}

	protected String xstrAction = null;
	protected String xstrMethod = null;
	protected String xstrName = null;
	protected String xstrOnSubmit = null;
	protected boolean xboolisTable = false;
	protected Element xFormElem = null;
	protected IDOMDocument xdoc = null;
	protected WebUIParser xparser = null;
	protected String xstrDelimiter = null;
	//contains the components found in the FORM element
	protected Vector xvecVCTs = null;
	protected WebIntPlugin plugin = WebIntPlugin.getDefault();
	
	/**
	 * Items are appended in two passes, so the vector lists all prefixed components before all
	 * plain HTML elements rather than in document order.
	 */
	protected void parseForm(Element formElem) {

		NodeListForParsing webComponentNodes = 
			xparser.findNodesGivenNamespacePrefix(formElem, null, false);

		if (webComponentNodes != null) {
			for (int i = 0; i < webComponentNodes.getLength(); i++) {
				WebUIComponent newWebui = null;
				newWebui = WebUIComponentFactory.createVCT(xdoc, (Element) webComponentNodes.item(i), xparser.getFTLDPrefix());
				if (newWebui != null) {
					xvecVCTs.addElement(newWebui);
				}
			}
		}

	
		NodeListForParsing plainHTMLNodes = WebUIParser.findPlainHTMLNodes(formElem, false);		
		if (plainHTMLNodes != null) {
			for (int i = 0; i < plainHTMLNodes.getLength(); i++) {
				WebUIComponent newWebui = null;
				String strTagName = plainHTMLNodes.item(i).getNodeName();
				// Tag names match regardless of case; any other plain element is ignored.
				if (strTagName.equalsIgnoreCase("input") ||
				    strTagName.equalsIgnoreCase("select") ||
				    strTagName.equalsIgnoreCase("textarea") ||
					strTagName.equalsIgnoreCase("table")
					){
					newWebui = PlainHtmlInputElemFactory.createElem(
									strTagName, xdoc, (Element) plainHTMLNodes.item(i), xparser
									);
					if (newWebui != null) {
						xvecVCTs.addElement(newWebui);
					}				   
	   			}
			}
		}
		
		// A fresh table is passed for each form, so groups are merged only within this form and
		// the tables nested in it.
		collapsePlainHTMLRadioButtonGroups(xvecVCTs, new Hashtable<>());

	}


	//////////////////////////////////////////////////////////////////////////////////////////============================\\
	//For Plain HTML For elem: combine radio buttons that belong to a grouped named radio button
	/////////////////////////////////////////////////////////////////////////////////////////============================\\

	protected void collapsePlainHTMLRadioButtonGroups(Vector webuiVector, Hashtable htRBGroup) {
		// Since this method will substitute some items with RBGroups, it's more
		// efficient to just reference the vector.
		int i = 0;
		// Works in place on the given vector. Example: [rb1 (GroupName g), text, rb2 (g)] becomes
		// [group g holding rb1 and rb2, text], since the first item is replaced by a new group and
		// the later one is removed and added to it.
		while (i < webuiVector.size()) {
			WebUIComponent vct = (WebUIComponent) webuiVector.elementAt(i);			
			if (!vct.elementIsVCT() && vct.getVCTtype() == 8) {
				Hashtable htRB = vct.getParamAndValues();
				String strRBGroupName = (String) htRB.get("GroupName");
				// The shared table maps each GroupName to its group, which lets buttons inside
				// nested tables join a group begun outside them.
				PlainHtmlInputElemRBGroup group = (PlainHtmlInputElemRBGroup) htRBGroup.get(strRBGroupName);
				if (group == null) {
					group = new PlainHtmlInputElemRBGroup(strRBGroupName);
					group.addRadioButton(vct);					
					htRBGroup.put(strRBGroupName, group);
					webuiVector.setElementAt(group, i);
					// i is not incremented; the RBGroup now at this position is checked next
				} else {
					group.addRadioButton(vct);
					webuiVector.removeElementAt(i);
					// i is not incremented now, in order to check the next element
				}
			} else if (vct.getVCTtype() == 11 && !vct.elementIsVCT()) {
				// cycle down
				collapsePlainHTMLRadioButtonGroups(((PlainHtmlInputElemTable)vct).getVPlainHTMLInTable(), htRBGroup);
				// The nested table's items were collapsed inside its own vector, so the table
				// itself stays in place and the scan moves past it.
				i++;
			} else {
				i++;
			}// end if..else-if..else
		} // end of while
	}
	//////////////////////////////////////////////////////////////////////////////////////////============================\\
	//End of For Plain HTML For elem: combine radio buttons that belong to a grouped named radio button
	/////////////////////////////////////////////////////////////////////////////////////////============================\\
	
}
