/*
 * Answers which CSS properties relate to a given element attribute, read from
 * attr_and_property.xml through the base-class search helpers. getRelative, isRelative and
 * hasRelative all go through getPropertyNames. That method looks in a two-level cache (element
 * name, then attribute name) before searching the document, and stores every result, misses
 * included.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class AttrPropertyReader extends AttrDataReader implements StyleRelationProvider {

/**
 * Keys compare case-sensitively, so "TD" and "td" are cached apart even though the XML search
 * ignores case.
 */
private Map relationMap = new HashMap();

public AttrPropertyReader() {
	super();
}

protected String getFileName() {
	return "attr_and_property.xml";
}

public String[] getRelative(String elementName, String attrName) {
	return getPropertyNames(elementName, attrName);
}

public boolean isRelative(String elementName, String attrName, String propertyName) {
	String propertyNames[] = getPropertyNames(elementName, attrName);
	return StringUtil.belongsToIgnoreCase(propertyName, propertyNames);
}

/**
 * A miss is cached as an empty array and reported as null, so an attribute with no property
 * children is searched only once. On a hit, the array returned is the cached instance itself.
 */
private String[] getPropertyNames(String elementName, String attrName) {
	if(document == null || elementName == null) return null;
	String cachedNames[] = getFromRelationMap(elementName, attrName);
	if(cachedNames != null) {
		return cachedNames.length > 0 ? cachedNames : null;
	}
	Element root = document.getDocumentElement();
	// Each getElement returns null when its parent is null, so a missing element or attribute
	// falls through to an empty result.
	Element tmpElement = getElement(root, "element", "name", elementName);
	tmpElement = getElement(tmpElement, "attribute", "name", attrName);
	List list = getElementList(tmpElement, "property", true);
	String returnStrings[] = null;
	if(list != null && list.size() > 0) {
		int size = list.size();
		returnStrings = new String[size];
		for (int index = 0; index < size; index++) {
			returnStrings[index] = ((Element) list.get(index)).getAttribute("name");
		}
	}
	putToRelationMap(elementName, attrName, returnStrings);
	return returnStrings;
}

public boolean hasRelative(String elementName, String attrName) {
	String properties[] = getPropertyNames(elementName, attrName);
	if(properties == null || properties.length <= 0) {
		return false;
	}
	return true;
}

private String[] getFromRelationMap(String elementName, String attrName) {
	if(elementName == null) return null;
	if(attrName == null) attrName = ATTR_NULL;
	Map attrToPropMap = (Map) relationMap.get(elementName);
	if(attrToPropMap == null) return null;	
	String[] props = (String[]) attrToPropMap.get(attrName);
	return props;
}

private void putToRelationMap(String elementName, String attrName, String props[]) {
	if(elementName == null) return;
	if(attrName == null) attrName = ATTR_NULL;
	if(props == null) props = new String[0];
	Map attrToPropMap = (Map) relationMap.get(elementName);
	if(attrToPropMap == null) {
		attrToPropMap = new HashMap();
		relationMap.put(elementName, attrToPropMap);
	}
	attrToPropMap.put(attrName, props);
}

}
