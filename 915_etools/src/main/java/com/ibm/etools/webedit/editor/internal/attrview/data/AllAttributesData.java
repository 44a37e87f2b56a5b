/*
 * Builds the rows of a two-column attribute table for one or more selected DOM nodes, where each
 * row pairs a name item with a value item. Attribute names come from the element's content-model
 * declaration, merged with any extra attributes present on the node. Each value item carries
 * enumerated choices, a file type and class, bean class, color and tag library flags taken from
 * the declarations. For several nodes, getItems(NodeList) keeps one attribute-map cache for the
 * whole pass and gathers rows in allItems, so later nodes merge into existing rows, which keep a
 * value or flag only where all nodes agree.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.AllAttributesItem;
import com.ibm.etools.webedit.editor.internal.attrview.FileTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.wst.sse.ui.internal.util.Sorter;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMNamedNodeMapImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AllAttributesData extends com.ibm.etools.webedit.common.attrview.data.TableAllAttributesData {
	/**
	 * Rows collected so far in the current getItems(NodeList) pass; each entry is an AVValueItem
	 * array whose index 0 holds the name item and index 1 the value item.
	 */
	private List allItems;

	/**
	 * Per-pass cache from node to its merged attribute declaration map; it is null between passes,
	 * created by initCache and dropped by destroyCache, and getCMAttributeDeclarationFromCache
	 * needs it to be non-null.
	 */
	private HashMap<Node, CMNamedNodeMap> nodeElementListMap;

	public AllAttributesData(AVPage page, String[] names) {
		super(page, names);
	}

	/**
	 * Returns the first row whose item at column type has a value equal to name ignoring case,
	 * e.g. name "HREF" with type 0 finds the row named "href"; null rows and rows too short for
	 * the column are skipped, and null input, a negative column or no match gives null.
	 */
	protected static AVValueItem[] findItem(List list, String name, int type) {
		if (list == null || name == null || type < 0)
			return null;
			
		int size = list.size();
		for (int i = 0; i < size; i++) {
			AVValueItem[] items = (AVValueItem[]) list.get(i);
			if (items != null && 
				type < items.length && 
				name.equalsIgnoreCase(items[type].getValue())) 
				return items;
		}
		return null;
	}

	/**
	 * Returns CMElementDeclaration corresponding with the given node.
	 * 
	 * @param node
	 *            A DOM node for which we want to get the corresponding
	 *            CMElementDeclaration.
	 * @return CMElementDeclaration if it is found.
	 * @return null if nothing can be found.
	 */
	public static CMElementDeclaration getCMElementDeclaration(Node node) {

		// Only element nodes can have a declaration; text, comment and other nodes give null.
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if (modelQuery == null)
			return null;
		CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(node);
		if (cmdoc == null)
			return null;
		CMNamedNodeMap map = cmdoc.getElements();
		if (map == null)
			return null;
		return (CMElementDeclaration) map.getNamedItem(node.getNodeName());
	}

	/**
	 * Returns CMAttributeDeclaration.
	 * 
	 * @param node
	 *            A DOM node for which we want to get the corresponding
	 *            CMAttributeDeclaration.
	 * @param attrName
	 *            Name of the attribute
	 * @return CMAttributeDeclaration if it is found.
	 * @return null if nothing can be found.
	 */
	public static CMAttributeDeclaration getCMAttributeDeclaration(Node node, String attrName) {
		// Goes through the node overload, so attributes the model query lists as available for
		// this element are found too, not only the declared ones.
		CMNamedNodeMap amap = getCMAttributeDeclaration(node);
		if (amap == null) {
			return null;
		}
		return (CMAttributeDeclaration) amap.getNamedItem(attrName);
	}

	/**
	 * Same lookup as getCMAttributeDeclaration(Node, String) but reuses the node's map from
	 * nodeElementListMap, so it must only run while the cache exists, between initCache and
	 * destroyCache.
	 */
	public CMAttributeDeclaration getCMAttributeDeclarationFromCache(Node node, String attrName) {
		CMNamedNodeMap amap = nodeElementListMap.get(node);
		if (amap == null) {
			amap = getCMAttributeDeclaration(node);
			nodeElementListMap.put(node, amap);

		}
		if (amap == null) {
			return null;
		}
		return (CMAttributeDeclaration) amap.getNamedItem(attrName);
	}

	/**
	 * Unlike the other overloads, amap must not be null here.
	 */
	public static CMAttributeDeclaration getCMAttributeDeclaration(CMNamedNodeMap amap, String attrName) {
		return (CMAttributeDeclaration) amap.getNamedItem(attrName);
	}

	/**
	 * Merges the element declaration's own attributes with those the model query reports as
	 * available content for this element, so the result can hold attributes the declaration alone
	 * lacks.
	 */
	public static CMNamedNodeMap getCMAttributeDeclaration(Node node) {
		CMElementDeclaration edecl = getCMElementDeclaration(node);
		if (edecl == null) {
			return null;
		}

		CMNamedNodeMap attrMap = edecl.getAttributes();
		// Starts from the declared attributes; the available ones found below are put into this
		// new map.
		CMNamedNodeMapImpl allAttributes = new CMNamedNodeMapImpl(attrMap);
		// The model query is not null here, since getCMElementDeclaration has already returned a
		// declaration through it.
		List nodelist = ModelQueryUtil.getModelQuery(node.getOwnerDocument()).getAvailableContent((Element) node, edecl, ModelQuery.INCLUDE_ATTRIBUTES);

		for (int k = 0; k < nodelist.size(); k++) {
			CMNode cmnode = (CMNode) nodelist.get(k);

			// Entries of the available content that are not attribute declarations are skipped.
			if (cmnode.getNodeType() == CMNode.ATTRIBUTE_DECLARATION) {
				allAttributes.put(cmnode);
			}

		}
		return allAttributes;
	}

	/**
	 * Returns true if the attribute is "class" on an element known to the
	 * content model, unless it is a bean class attribute.
	 */
	protected boolean getClassAttrInfo(Node node, String attrName) {

		if (node == null || attrName == null) {
			return false;
		}
		
		// A jsp:useBean "class" is reported as a bean class attribute instead, so the class and
		// bean class flags are never both true for one attribute.
		if (getBeanClassAttrInfo(node, attrName))
			return false;

		CMElementDeclaration elemDecl = getCMElementDeclaration(node);

		if (elemDecl == null) {
			return false;
		}
		// The name check is case-sensitive, so "CLASS" gives false.
		if (attrName.equals("class")) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if the attribute is "beanName" or "class" of jsp:useBean.
	 */
	protected boolean getBeanClassAttrInfo(Node node, String attrName) {

		if (node == null || attrName == null) {
			return false;
		}
		CMElementDeclaration elemDecl = getCMElementDeclaration(node);
		if (elemDecl == null) {
			return false;
		}

		// The tag name comes from the declaration, not the DOM node, and both names are compared
		// case-sensitively.
		String tagName = elemDecl.getNodeName();
		if (tagName.equals("jsp:useBean") && attrName.equals("beanName")) {
			return true;
		}
		if (tagName.equals("jsp:useBean") && attrName.equals("class")) {
			return true;
		}
		return false;

	}

	/**
	 * Returns true if the given attribute has "COLOR" type.
	 */
	@Deprecated
	protected boolean getColorAttrInfo(Node node, String attrName) {

		if (node == null || attrName == null) {
			return false;
		}
		// This overload looks the declaration up again on each call; the overload taking a
		// CMAttributeDeclaration works from one already found.
		CMAttributeDeclaration attrDecl = getCMAttributeDeclaration(node, attrName);
		if (attrDecl == null) {
			return false;
		}
		// The test is on the content-model data type name, so a type with no name gives false.
		String dataType = attrDecl.getAttrType().getDataTypeName();
		if (dataType != null && dataType.equals("COLOR")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the given attribute has "COLOR" type.
	 */
	protected boolean getColorAttrInfo(CMAttributeDeclaration attrDecl) {

		if (attrDecl == null) {
			return false;
		}
		String dataType = attrDecl.getAttrType().getDataTypeName();
		if (dataType != null && dataType.equals("COLOR")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the attribute is the "uri" attribute of
	 * jsp:directive.taglib and its type is not other than URI.
	 */
	@Deprecated
	protected boolean getTagLibraryAttrInfo(Node node, String attrName) {

		if (node == null || attrName == null) {
			return false;
		}
		CMElementDeclaration elemDecl = getCMElementDeclaration(node);

		if (elemDecl == null) {
			return false;
		}
		CMAttributeDeclaration attrDecl = getCMAttributeDeclaration(node, attrName);

		if (attrDecl == null) {
			return false;
		}
		String dataType = attrDecl.getAttrType().getDataTypeName();
		// A declaration with no data type name passes; only a named type other than URI rejects
		// the attribute.
		if (dataType != null && !dataType.equals(CMDataType.URI)) {
			return false;
		}
		String tagName = elemDecl.getNodeName();
		if (tagName.equals("jsp:directive.taglib") && attrName.equals("uri")) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if the attribute is the "uri" attribute of
	 * jsp:directive.taglib and its type is not other than URI.
	 */
	protected boolean getTagLibraryAttrInfo(CMAttributeDeclaration attrDecl, CMElementDeclaration elemDecl,
			String attrName) {

		if (elemDecl == null) {
			return false;
		}

		if (attrDecl == null) {
			return false;
		}
		String dataType = attrDecl.getAttrType().getDataTypeName();
		// As above, an unnamed data type is let through and only a named non-URI type rejects.
		if (dataType != null && !dataType.equals(CMDataType.URI)) {
			return false;
		}
		String tagName = elemDecl.getNodeName();
		if (tagName.equals("jsp:directive.taglib") && attrName.equals("uri")) {
			return true;
		}

		return false;
	}

	// lookup tables for file type attributes: key is the tag name, value is the attribute name
	private static final Map ftypeAllMap = new HashMap<String, String>(3);
	static {
		// A match here gives file type 0; keys are compared case-sensitively with the
		// declaration's tag name and values with the declaration's attribute name.
		ftypeAllMap.put("FORM", "action");
		ftypeAllMap.put("FRAME", "src");
		ftypeAllMap.put("IFRAME", "src");
	}

	private static final Map ftypeHtmlMap = new HashMap<String, String>(6);
	static {
		// A match here gives file type 1, except that the four-argument getFileTypeInfo gives a
		// LINK href type 12, and only when its type attribute contains "css".
		ftypeHtmlMap.put("A", "href");
		ftypeHtmlMap.put("AREA", "href");
		ftypeHtmlMap.put("LINK", "href");
		ftypeHtmlMap.put("jsp:directive.include", "file");
		ftypeHtmlMap.put("jsp:include", "page");
		ftypeHtmlMap.put("jsp:forward", "page");
	}

	private static final Map ftypeHtmlMapForWML = new HashMap<String, String[]>(4);
	static {
		// Used only when the edit domain is WML; each tag maps to several attribute names, and any
		// of them gives file type 1.
		ftypeHtmlMapForWML.put("card", new String[] { "onenterbackward", "onenterforward", "ontimer" });
		ftypeHtmlMapForWML.put("go", new String[] { "href" });
	}

	private static final Map ftypeImageMap = new HashMap<String, String>(3);
	static {
		// A match here gives file type 2; an INPUT src counts only when the node's type attribute
		// is "image", ignoring case.
		ftypeImageMap.put("BODY", "background");
		ftypeImageMap.put("IMG", "src");
		ftypeImageMap.put("INPUT", "src");
	}

	/**
	 * Returns FiletypeInfo instance if this node is assocciated with file type.
	 * 
	 * @deprecated
	 */
	@Deprecated
	protected FileTypeInfo getFileTypeInfo(Node node, String attrName) {
		if ((node == null) || (attrName == null))
			return null;

		CMElementDeclaration elemDecl = getCMElementDeclaration(node);
		CMAttributeDeclaration attrDecl = getCMAttributeDeclaration(node, attrName);

		if (elemDecl == null || attrDecl == null)
			return null;

		String dataType = attrDecl.getAttrType().getDataTypeName();
		boolean isWML = isWML();
		// Outside WML only URI-typed attributes qualify, in WML the expected type is CDATA
		// instead, and an unnamed type passes either way.
		String expectedDataType = CMDataType.URI;
		if (isWML) {
			expectedDataType = CMDataType.CDATA;
		}
		if (dataType != null && !dataType.equals(expectedDataType))
			return null;

		String tagName = elemDecl.getNodeName();
		int fileType = -1;
		// The checks run in order and a later match overwrites fileType, so the image map wins
		// over the maps before it.
		if (ftypeAllMap.containsKey(tagName) && ((String) ftypeAllMap.get(tagName)).equals(attrDecl.getNodeName())) {
			fileType = 0;
		}
		if (ftypeHtmlMap.containsKey(tagName) && ((String) ftypeHtmlMap.get(tagName)).equals(attrDecl.getNodeName())) {
			fileType = 1;
		}
		if (isWML && ftypeHtmlMapForWML.containsKey(tagName)) {
			String[] attrNames = (String[]) ftypeHtmlMapForWML.get(tagName);
			if (StringUtil.belongsTo(attrDecl.getNodeName(), attrNames)) {
				fileType = 1;
			}
		}
		if (ftypeImageMap.containsKey(tagName) && ((String) ftypeImageMap.get(tagName)).equals(attrDecl.getNodeName())) {
			if (tagName.equalsIgnoreCase("INPUT")) {
				String attrValue = getAttributeValue(node, "type");
				if (attrValue != null && attrValue.equalsIgnoreCase("image"))
					fileType = 2;
			} else {
				fileType = 2;
			}
		}
		// For example, IMG src of type URI misses the first two maps and hits the image map,
		// giving FileTypeInfo("IMG", attrName, 2); an INPUT src whose type is "text" keeps -1 and
		// returns null.
		if (fileType != -1) {
			return new FileTypeInfo(tagName, attrName, fileType);
		}
		return null;
	}

	/**
	 * Returns FiletypeInfo instance if this node is associated with file type.
	 */
	protected FileTypeInfo getFileTypeInfo(CMAttributeDeclaration attrDecl, CMElementDeclaration elemDecl, Node node, String attrName) {
		// Takes declarations already found so nothing is looked up again; node is read only for
		// the type attribute of LINK and INPUT.
		if ((attrName == null) || elemDecl == null || attrDecl == null)
			return null;


		String dataType = attrDecl.getAttrType().getDataTypeName();
		boolean isWML = isWML();
		String expectedDataType = CMDataType.URI;
		if (isWML) {
			expectedDataType = CMDataType.CDATA;
		}
		if (dataType != null && !dataType.equals(expectedDataType))
			return null;

		String tagName = elemDecl.getNodeName();
		int fileType = -1;
		if (ftypeAllMap.containsKey(tagName) && ((String) ftypeAllMap.get(tagName)).equals(attrDecl.getNodeName())) {
			fileType = 0;
		}
		if (ftypeHtmlMap.containsKey(tagName) && ((String) ftypeHtmlMap.get(tagName)).equals(attrDecl.getNodeName())) {
			// Unlike the deprecated overload, a LINK href is typed only as 12, and only when its
			// type attribute contains "css", e.g. "text/css"; any other LINK href keeps -1.
			if (tagName.equalsIgnoreCase("LINK")) {
				String type = null;
				// A node that is not an Element leaves type null, so no style sheet type is set.
				if (node instanceof Element) {
					type = ((Element) node).getAttribute("type");
				}
				if (type != null && type.contains("css"))
					fileType = 12;
			} else {
				fileType = 1;
			}
		}
		if (isWML && ftypeHtmlMapForWML.containsKey(tagName)) {
			String[] attrNames = (String[]) ftypeHtmlMapForWML.get(tagName);
			if (StringUtil.belongsTo(attrDecl.getNodeName(), attrNames)) {
				fileType = 1;
			}
		}
		if (ftypeImageMap.containsKey(tagName) && ((String) ftypeImageMap.get(tagName)).equals(attrDecl.getNodeName())) {
			if (tagName.equalsIgnoreCase("INPUT")) {
				String attrValue = getAttributeValue(node, "type");
				if (attrValue != null && attrValue.equalsIgnoreCase("image"))
					fileType = 2;
			} else {
				fileType = 2;
			}
		}
		if (fileType != -1) {
			return new FileTypeInfo(tagName, attrName, fileType);
		}
		return null;
	}

	@Override
	protected Object[] getItems(Node node) {
		// initCache reports true only when no pass is running, so a call on a single node makes
		// and later drops its own cache, while calls from getItems(NodeList) share the pass's
		// cache.
		boolean clearCache = initCache();
		CMElementDeclaration elemDecl = getCMElementDeclaration(node);

		// The node's attribute map is cached here so the per-attribute lookups below reuse it
		// instead of querying the model again.
		CMNamedNodeMap attrMap = nodeElementListMap.get(node);
		if (attrMap == null) {
			attrMap = getCMAttributeDeclaration(node);
			nodeElementListMap.put(node, attrMap);
		}

		// Names are the declared attributes plus any extra ones present on the node, sorted; null
		// when there are none, which makes this method return null.
		String[] attrNames = extractAttrs(attrMap, node);
		if (attrNames != null) {

			List items = new Vector();
			CMAttributeDeclaration attrDecl = null;
			for (int i = 0; i < attrNames.length; i++) {
				String attr = attrNames[i];

				attrDecl = getCMAttributeDeclarationFromCache(node, attr);
				String value = getAttributeValue(node, attr);
				// Rows from earlier nodes of the pass are searched first, then rows already made
				// for this node; names match ignoring case, so "HREF" and "href" share one row.
				AVValueItem[] oldItems = findItem(allItems, attr, 0);
				if (oldItems == null) {
					oldItems = findItem(items, attr, 0);
				}

				// Merging into an existing row: every item records this node, and the value item
				// keeps only what this node agrees with.
				if (oldItems != null) {

					for (int j = 0; j < oldItems.length; j++) {

						((AllAttributesItem) oldItems[j]).addNode(node);

						if (j == 1) {
							// Differing values across nodes blank the shared value, e.g. width
							// "10" on one node and "20" on the next leaves "".
							if (!oldItems[j].matches(value)) {
								((AllAttributesItem) oldItems[j]).setValue("");
							}
							AVValueItem[] oldSelectionItems = ((AllAttributesItem) oldItems[j]).getItems();
							AVValueItem[] selectionItems = getSelectionItems(attrDecl, node, attr);

							// Choice lists are compared by their values, and any difference drops
							// the list.
							if (!StringUtil.compare(AVValueItemUtil.getValues(oldSelectionItems), AVValueItemUtil.getValues(selectionItems))) {
								((AllAttributesItem) oldItems[j]).setItems(null);
							}

							FileTypeInfo oldFileTypeItem = ((AllAttributesItem) oldItems[j]).getFileTypeInfo();
							FileTypeInfo fileTypeItem = getFileTypeInfo(attrDecl, elemDecl, node, attr);
							// File type info stays only while every node gives the same type; once
							// cleared it stays null, since the check needs a non-null old value.
							if (oldFileTypeItem != null && !oldFileTypeItem.isSameFileType(fileTypeItem)) {
								((AllAttributesItem) oldItems[j]).setFileTypeInfo(null);
							}

							boolean oldBeanClassAttribute = ((AllAttributesItem) oldItems[j]).isBeanClassAttribute();
							boolean beanClassAttribute = getBeanClassAttrInfo(node, attr);
							// Each flag ends true only if it is true for all nodes: a mismatch
							// either way sets it false, and a false flag stays false; the flags
							// below follow the same rule.
							if (oldBeanClassAttribute != beanClassAttribute) {
								((AllAttributesItem) oldItems[j]).setBeanClassAttribute(false);
							}

							boolean oldClassAttribute = ((AllAttributesItem) oldItems[j]).isClassAttribute();
							boolean classAttribute = getClassAttrInfo(node, attr);
							if (oldClassAttribute != classAttribute) {
								((AllAttributesItem) oldItems[j]).setClassAttribute(false);
							}

							boolean oldColorAttribute = ((AllAttributesItem) oldItems[j]).isColorAttribute();
							boolean colorAttribute = getColorAttrInfo(attrDecl);
							if (oldColorAttribute != colorAttribute) {
								((AllAttributesItem) oldItems[j]).setColorAttribute(false);
							}

							boolean oldTagLibraryAttribute = ((AllAttributesItem) oldItems[j]).isTagLibraryAttribute();
							boolean tagLibraryAttribute = getTagLibraryAttrInfo(attrDecl, elemDecl, attr);
							if (oldTagLibraryAttribute != tagLibraryAttribute) {
								((AllAttributesItem) oldItems[j]).setTagLibraryAttribute(false);
							}
						}
					}
				} else {
					// A new row: index 0 is the name item and index 1 the value item, which
					// carries this node's choices, file type and flags.
					AVValueItem[] attrItems = new AVValueItem[2];

					attrItems[0] = new AllAttributesItem(attr, node);
					attrItems[1] = new AllAttributesItem(value, node);

					AVValueItem[] selectionItems = getSelectionItems(attrDecl, node, attr);
					((AllAttributesItem) attrItems[1]).setItems(selectionItems);

					FileTypeInfo fileTypeInfo = getFileTypeInfo(attrDecl, elemDecl, node, attr);
					((AllAttributesItem) attrItems[1]).setFileTypeInfo(fileTypeInfo);

					boolean beanClassAttribute = getBeanClassAttrInfo(node, attr);
					((AllAttributesItem) attrItems[1]).setBeanClassAttribute(beanClassAttribute);

					boolean classAttribute = getClassAttrInfo(node, attr);
					((AllAttributesItem) attrItems[1]).setClassAttribute(classAttribute);

					boolean colorAttribute = getColorAttrInfo(attrDecl);
					((AllAttributesItem) attrItems[1]).setColorAttribute(colorAttribute);

					boolean tagLibraryAttribute = getTagLibraryAttrInfo(attrDecl, elemDecl, attr);
					((AllAttributesItem) attrItems[1]).setTagLibraryAttribute(tagLibraryAttribute);
					// Only new rows go into items; rows merged above already sit in allItems or
					// items and are not added twice.
					items.add(attrItems);
				}
			}
			// Drops the cache only if this call created it, so a running getItems(NodeList) pass
			// keeps its cache for the next node.
			if (clearCache) {
				destroyCache();
				clearCache = false;
			}
			// Hands this node's new rows to the getItems overload that takes a List.
			return getItems(items);
		}
		if (clearCache) {
			destroyCache();
			clearCache = false;
		}
		return null;
	}


	@Override
	protected Object[] getItems(NodeList nodeList) {
		// Creates the pass's cache, so each getItems(Node) call below finds it and leaves it in
		// place until all nodes are done.
		initCache();
		if (nodeList == null) {
			return null;
		}

		// Reset on each pass, so rows from an earlier selection never merge into this one.
		allItems = new Vector();
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);

			Object[] nodeItems = getItems(node);
			if (nodeItems != null) {
				for (int j = 0; j < nodeItems.length; j++) {
					// Adding the returned entries here lets later nodes in the loop match them
					// through findItem.
					if (nodeItems[j] != null) {
						allItems.add(nodeItems[j]);
					}
				}
			}

		}
		destroyCache();
		// Sorting happens once, over the rows of all nodes.
		return getSortedItems(allItems);
	}

	private void destroyCache() {
		// Clears and releases the cache so the next initCache call creates a new one and reports
		// true.
		if (nodeElementListMap != null) {
			nodeElementListMap.clear();
			nodeElementListMap = null;
		}
	}

	private boolean initCache() {
		// Returns true only when it created the map, telling the caller it owns the cache and must
		// destroy it.
		if (nodeElementListMap == null)
		{
			nodeElementListMap = new HashMap<Node, CMNamedNodeMap>();
			return true;
		}
		return false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	protected AVValueItem[] getSelectionItems(Node node, String attrName) {
		// Same as the overload taking a declaration, but looks the declaration up from node and
		// attrName first.
		if (attrName == null) {
			return null;
		}
		CMAttributeDeclaration attributeDeclaration = getCMAttributeDeclaration(node, attrName);
		if (attributeDeclaration == null) {
			return null;
		}
		CMDataType cmDataType = attributeDeclaration.getAttrType();
		String dataType = cmDataType.getDataTypeName();
		String[] typeValue = null;
		if (dataType != null && dataType.equals(CMDataType.ENUM)) {
			typeValue = cmDataType.getEnumeratedValues();
		}

		if (typeValue != null) {
			String value = getAttributeValue(node, attrName);
			boolean includeValue = StringUtil.belongsTo(value, typeValue);

			AVValueItem[] items = null;
			int index = 0;
			if (includeValue) {
				items = new AVValueItem[typeValue.length];
			} else {
				items = new AVValueItem[typeValue.length + 1];
				items[index++] = new ValueItem(value, value, isIgnoreCase());
			}
			for (int i = 0; i < typeValue.length; i++) {
				items[index++] = new ValueItem(typeValue[i], typeValue[i], isIgnoreCase());
			}

			return items;
		}
		return null;
	}

	/**
	 * Gives choices only for attributes of enumerated type; other types, a missing declaration or
	 * a null name give null.
	 */
	protected AVValueItem[] getSelectionItems(CMAttributeDeclaration attributeDeclaration, Node node, String attrName) {
		if (attrName == null) {
			return null;
		}
		if (attributeDeclaration == null) {
			return null;
		}
		CMDataType cmDataType = attributeDeclaration.getAttrType();
		String dataType = cmDataType.getDataTypeName();
		String[] typeValue = null;
		if (dataType != null && dataType.equals(CMDataType.ENUM)) {
			typeValue = cmDataType.getEnumeratedValues();
		}

		if (typeValue != null) {
			String value = getAttributeValue(node, attrName);
			// When the current value is not among the allowed values it is put first so the list
			// still shows it; e.g. values {left, right, center} with current "top" give top, left,
			// right, center, while current "left" gives just the three.
			boolean includeValue = StringUtil.belongsTo(value, typeValue);

			AVValueItem[] items = null;
			int index = 0;
			if (includeValue) {
				items = new AVValueItem[typeValue.length];
			} else {
				items = new AVValueItem[typeValue.length + 1];
				items[index++] = new ValueItem(value, value, isIgnoreCase());
			}
			for (int i = 0; i < typeValue.length; i++) {
				items[index++] = new ValueItem(typeValue[i], typeValue[i], isIgnoreCase());
			}

			return items;
		}
		return null;
	}

	private boolean isWML() {

		// WML applies only when the edit domain found for this data is a WMLEditDomain that itself
		// reports WML.
		HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(this);

		if (domain instanceof WMLEditDomain) {
			if (((WMLEditDomain) domain).isWML()) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Puts attributes present on the node but missing from the declarations, matched ignoring
	 * case, ahead of the declared names and then sorts all; e.g. declared {href, name} and node
	 * {HREF, data-x} give {data-x, href, name} before sorting.
	 */
	private String[] extractAttrs(CMNamedNodeMap attrMap, Node node) {
		String[] attrsFromCM = extractAttrs(attrMap);
		String[] attrsFromNode = getAttributesNode(node);
		ArrayList undefinedAttr = new ArrayList();
		if (attrsFromNode != null && attrsFromNode.length > 0) {
			int len = (attrsFromCM != null) ? attrsFromCM.length : 0;
			for (int i = 0; i < attrsFromNode.length; i++) {
				String attrNode = attrsFromNode[i];
				if (attrNode != null) {
					int j = 0;
					for (j = 0; j < len; j++) {
						String attrCM = attrsFromCM[j];
						if ((attrCM != null) && (attrCM.compareToIgnoreCase(attrNode) == 0)) {
							break;
						}
					}
					// The inner loop ran to its end without a match, so this name is not declared.
					if (j == len) {
						undefinedAttr.add(attrNode);
					}
				}
			}
		}
		int undefinedAttrSize = undefinedAttr.size();
		String[] targetAttrs;
		if (undefinedAttrSize > 0) {
			if (attrsFromCM == null) {
				targetAttrs = new String[undefinedAttrSize];
				undefinedAttr.toArray(targetAttrs);
			} else {
				targetAttrs = new String[undefinedAttrSize + attrsFromCM.length];
				undefinedAttr.toArray(targetAttrs);
				System.arraycopy(attrsFromCM, 0, targetAttrs, undefinedAttrSize, attrsFromCM.length);
			}
		} else {
			// With nothing extra, the declared names are used as they are, which may be null.
			targetAttrs = attrsFromCM;
		}

		return sortAttrNames(targetAttrs);
	}

	/**
	 * Collects names of the entries that are attribute declarations and trims the array to the
	 * names found; a null or empty map gives null.
	 */
	private String[] extractAttrs(CMNamedNodeMap attrMap) {
		if (attrMap == null)
			return null;
		int length = attrMap.getLength();
		if (length <= 0)
			return null;

		String[] attrs = new String[length];
		int j = 0;
		for (int i = 0; i < length; i++) {
			CMNode node = (CMNode) attrMap.item(i);
			if (node instanceof CMAttributeDeclaration) {
				CMAttributeDeclaration decl = (CMAttributeDeclaration) node;
				if (decl != null)
					attrs[j++] = decl.getAttrName();
			}
		}
		// When every entry was an attribute declaration, the full array is returned without
		// copying.
		if (j == length)
			return attrs;

		String[] rets = new String[j];
		System.arraycopy(attrs, 0, rets, 0, j);
		return rets;
	}

	/**
	 * Orders names with String.compareTo, which compares by character code and does not ignore
	 * case; null or empty input gives null.
	 */
	private String[] sortAttrNames(String[] attrs) {
		if (attrs == null)
			return null;
		int length = attrs.length;
		if (length <= 0)
			return null;

		Sorter sorter = new Sorter() {
			// Reports true exactly when o1 sorts before o2 under String.compareTo; equal names and
			// nulls give false.
			public boolean compare(Object o1, Object o2) {
				if (o1 == o2)
					return false;
				if ((o1 == null) || (o2 == null))
					return false;
				String attr2 = (String) o2;
				if (attr2 == null)
					return false;
				String attr1 = (String) o1;
				if (attr1 == null)
					return false;
				int ret = attr2.compareTo(attr1);
				if (ret == 0)
					return false;
				if (ret > 0)
					return true;
				return false;
			}
		};

		// Sorter returns an Object array, so the result is copied into a String array for callers.
		Object result[] = sorter.sort(attrs);
		if ((result != null) && (result.length > 0)) {
			String[] rets = new String[result.length];
			System.arraycopy(result, 0, rets, 0, result.length);
			return rets;
		}
		return null;
	}



}
