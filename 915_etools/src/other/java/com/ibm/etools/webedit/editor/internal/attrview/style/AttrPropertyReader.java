/*
 * Answers which CSS properties relate to a given HTML tag and attribute, reading
 * attr_and_property.xml. A lookup finds the element entry named after the tag, then the attribute
 * entry inside it, then every property element below that attribute, and returns their names.
 * Results are cached per tag and attribute in relationMap, misses included, so each pair is
 * searched in the DOM once per instance.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class AttrPropertyReader extends AttrDataReader implements
		StyleRelationProvider {

	/**
	 * Maps a tag name to a map from attribute name (ATTR_NULL for null) to property names. An
	 * empty array records a lookup that found nothing.
	 */
	private Map relationMap = new HashMap();

	/**
	 * Constructor for AttrPropertyReader.
	 */
	public AttrPropertyReader() {
		super();
	}

	protected String getFileName() {
		return "attr_and_property.xml";
	}

	public String[] getRelative(String tagName, String attrName) {
		return getPropertyNames(tagName, attrName);
	}

	public boolean isRelative(String tagName, String attrName,
			String propertyName) {
		String[] properties = getPropertyNames(tagName, attrName);
		return StringUtil.belongsToIgnoreCase(propertyName, properties);
	}

	/**
	 * @param tagName
	 * @param attrName
	 * @return Returns the property names for the specified attribute.
	 */
	private String[] getPropertyNames(String tagName, String attrName) {
		if (document == null || tagName == null) {
			return null;
		}

		String[] cachedResult = getFromRelationMap(tagName, attrName);
		if (cachedResult != null) {
			// A cached empty array stands for no match and is returned as null.
			return cachedResult.length > 0 ? cachedResult : null;
		}

		String[] properties = null;

		Element docElement = document.getDocumentElement();
		// If either step finds nothing, getElement returns null, getElementList then returns null,
		// and properties stays null.
		Element element = getElement(docElement, "element", "name", tagName);
		Element attribute = getElement(element, "attribute", "name", attrName);

		List propertyList = getElementList(attribute, "property", true);
		if (propertyList != null && propertyList.size() > 0) {
			int pSize = propertyList.size();
			properties = new String[pSize];
			for (int pIndex = 0; pIndex < pSize; pIndex++) {
				properties[pIndex] = ((Element) propertyList.get(pIndex))
						.getAttribute("name");
			}
		}

		// Cache keys are case-sensitive while the XML match ignores case, so "TD" and "td" are
		// cached as separate entries.
		putToRelationMap(tagName, attrName, properties);

		return properties;
	}

	public boolean hasRelative(String tagName, String attrName) {
		String[] properties = getPropertyNames(tagName, attrName);

		if (properties == null || properties.length <= 0) {
			return false;
		}

		return true;
	}

	private String[] getFromRelationMap(String tagName, String attrName) {
		if (tagName == null) {
			return null;
		}

		if (attrName == null) {
			attrName = ATTR_NULL;
		}

		Map attrToPropMap = (Map) relationMap.get(tagName);
		if (attrToPropMap == null) {
			return null;
		}

		return (String[]) attrToPropMap.get(attrName);
	}

	private void putToRelationMap(String tagName, String attrName,
			String[] properties) {

		if (tagName == null) {
			return;
		}

		if (attrName == null) {
			attrName = ATTR_NULL;
		}

		if (properties == null) {
			properties = new String[0];
		}

		Map attrToPropMap = (Map) relationMap.get(tagName);
		if (attrToPropMap == null) {
			attrToPropMap = new HashMap();
			relationMap.put(tagName, attrToPropMap);
		}

		attrToPropMap.put(attrName, properties);
	}

}
