/*
 * Answers the table-editing queries of its superclass in layout terms, so table commands work on
 * layout markup: layout plays the table, areaset the row group, arearow the row and areapart the
 * cell. Every name check ignores case and returns false for a null element. New cells and rows are
 * created as areapart and arearow elements in the given document.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.webedit.common.internal.commands.utils.HTMLEditModelQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Edit model query that maps table editing onto layout, areaset, arearow and areapart elements.
 */
public class LayoutEditModelQuery extends HTMLEditModelQuery {
/**
 * Returns null when no document is given, otherwise a new areapart element.
 */
public Element createTdElement(Document document) {
	if (document==null) return null;
	Element el = (Element)(document.createElement("areapart"));
	if (el == null) return null;
	if(el.getAttribute("name")==null) {
	el.setAttribute("name", "body");
	}
	return el;
	
}
public Element createTrElement(Document document) {
	if (document==null) return null;
	Element el = (Element)(document.createElement("arearow"));
	return el;
}
/**
 * Return the attributes to be removed when the new table cell is inserted
 * @return java.lang.String[]
 */
public String[] getRemovedAttributesForNewCell() {

	// An empty array, so no attributes are stripped from a newly inserted cell.
	return new String[0];
}
/**
 * Width and height are allowed on a layout element; every other case is decided by the superclass.
 */
public boolean isAttributeAvailable(Element element, String attName) {
	  if (element.getNodeName().equalsIgnoreCase("layout")) {
    if (attName.equalsIgnoreCase("width") || attName.equalsIgnoreCase("height")) {
      return true;
    }
  }
	return super.isAttributeAvailable(element, attName);
}
public String getTableElementName() {
	return "layout";
}
public String getTbodyElementName() {
	return "areaset";
}
public String getTdElementName() {
	return "areapart";
}
public String getTrElementName() {
	return "arearow";
}public boolean isCellElement(Element element) {
	if (element == null)
		return false;
		

	if (element.getNodeName().equalsIgnoreCase("areapart")) 
	  return true;

	return false;
}
public boolean isTableCell(Element element) {
	if (element == null)
		return false;
		

	if (element.getNodeName().equalsIgnoreCase("areapart")) 
	  return true;

	return false;
}
public boolean isTableElement(Element element) {
	if (element == null) return false;
	if (element.getNodeName().equalsIgnoreCase("layout")) return true;
	return false;
}
public boolean isTableRowGroupElement(Element element) {
	if (element == null)
		return false;


	if (element.getNodeName().equalsIgnoreCase("areaset")) return true;
	return false;
}
public boolean isTrElement(Element element) {
	if (element == null)
		return false;
		

	if (element.getNodeName().equalsIgnoreCase("arearow"))
	  return true;
	return false;
}
}
