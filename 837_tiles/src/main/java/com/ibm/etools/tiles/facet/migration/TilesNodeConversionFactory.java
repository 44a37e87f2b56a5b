package com.ibm.etools.tiles.facet.migration;

import com.ibm.etools.tiles.util.ITilesConstants;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Instances of this class are factories that will transform some Tiles1x tag to Tiles 2x tags where possible
 * and return it.
 *
 */
@SuppressWarnings("restriction")
public class TilesNodeConversionFactory implements ITilesConstants{
	
	private static Map<String, String> versionTagMap = new HashMap<String, String>();
	private static TilesNodeConversionFactory instance = null;
	
	/**
	 * Gets a TilesNodeConversionFactory.
	 * @return the TilesNodeConversionFactory
	 */
	public static TilesNodeConversionFactory getFactory(){
		// The instance is created lazily and without synchronization, so the first call creates it
		// and every later call returns that same object.
		if( instance == null )
			instance = new TilesNodeConversionFactory();
		return instance;
	}
	
	/**
	 * Sets a version tag map in order to certain Tiles tags with attributes.
	 * @param versionTagMap Map containing the version tags.
	 */
	public static void setVersionTagMap( Map<String, String> versionTagMap ){
		// The map passed in replaces the shared static map for every caller, since it is stored by
		// reference rather than copied.
		TilesNodeConversionFactory.versionTagMap = versionTagMap;
	}
	
	/**
	 * Gets the version tag map.
	 * @return Map with version tags.
	 */
	public static Map<String, String> getVersionTagMap(){
		return versionTagMap;
	}
	
	/**
	 * Returns a transformed node of a Tiles 1x node.
	 * @param node to be converted
	 * @param tilesPrefix to which is applied in the node
	 * @return the converted node or <code>null</code> if not converted
	 */
	public Node getTiles2Node(Node node, String tilesPrefix){
		String nodeName = node.getNodeName();
		// Only the local part after the first colon is compared, so "tiles:insert" and "x:insert"
		// both dispatch as "insert" whatever prefix they carry.
		String tagName = getTilesNodeTagName(nodeName);
		Element nodeToReturn = null;
		// Any tag other than insert, put or add, or a name with no prefix, gives null here, and
		// the caller keeps the node unconverted.
		if("insert".equals(tagName))
			nodeToReturn = processTiles2Insert(node, tilesPrefix);
		else if("put".equals(tagName))
			nodeToReturn = processTiles2Put(node, tilesPrefix);
		else if("add".equals(tagName))
			nodeToReturn = processTiles2Add(node, tilesPrefix);
		return nodeToReturn;
	}
	
	/**
	 * Converts Tiles 1.x add tag to Tiles 2.x insertDefinition tag.
	 * @param tilesPrefix prefix associated with the document associated with the node 
	 * @return 2.x tiles tags
	 */
	private Element processTiles2Add(Node node, String tilesPrefix){
		Element nodeElement = (Element)node;
		Element nodeToReturn = null;
		Document ownerDocument = nodeElement.getOwnerDocument();
		NamedNodeMap attributeNodeMap = nodeElement.getAttributes();
		Node definitionItem = attributeNodeMap.getNamedItem("definition");
		Node templateItem = attributeNodeMap.getNamedItem("template");
		// "definition" wins over "template" when both are present, and both become
		// insertDefinition with the value copied into "name".
		if(definitionItem != null){
			String definitionItemValue = definitionItem.getNodeValue();
			// The prefix is joined directly to the tag name, so it must already end with its
			// separator, e.g. "tiles:" gives "tiles:insertDefinition".
			nodeToReturn = ownerDocument.createElement( tilesPrefix + "insertDefinition" );
			nodeToReturn.setAttribute("name", definitionItemValue);
			return nodeToReturn;
		}else if(templateItem!= null){
			String templateItemValue = templateItem.getNodeValue();
			nodeToReturn = ownerDocument.createElement( tilesPrefix + "insertDefinition");
			nodeToReturn.setAttribute("name", templateItemValue);
			return nodeToReturn;
		}
		// An add with neither attribute cannot be converted and yields null.
		return null;
	}

	/**
	 * Converts Tiles 1.x put tag to Tiles 2.x putAttribute tag.
	 * @param tilesPrefix prefix associated with the document associated with the node
	 * @return 2.x tiles tags
	 */
	private Element processTiles2Put(Node node, String tilesPrefix) {
		Element nodeElement = (Element)node;
		Element nodeToReturn = null;
		Document ownerDocument = nodeElement.getOwnerDocument();
		NamedNodeMap attributeNodeMap = nodeElement.getAttributes();
		Node nameItem = attributeNodeMap.getNamedItem("name");
		Node valueItem = attributeNodeMap.getNamedItem("value");
		Node typeItem = attributeNodeMap.getNamedItem("type");
		Node directItem = attributeNodeMap.getNamedItem("direct");
		nodeToReturn = ownerDocument.createElement( tilesPrefix + "putAttribute" );
		// A put with no "name" attribute throws NullPointerException here, because the result is
		// used without a check.
		nodeToReturn.setAttribute("name", nameItem.getNodeValue());
		if(valueItem != null)
			nodeToReturn.setAttribute("value", valueItem.getNodeValue());
		if(typeItem != null)
			nodeToReturn.setAttribute("type", typeItem.getNodeValue());
		// When "direct" is present, whatever its value, "type" is set to "string", overwriting any
		// type copied just before.
		if(directItem != null)
			nodeToReturn.setAttribute("type", "string");
		return nodeToReturn;
	}

	/**
	 * Converts Tiles 1.x insert tag to Tiles 2.x insertAttribute or insertDefinition tag.
	 * @param tilesPrefix prefix associated with the document associated with the node
	 * @return 2.x tiles insert tags
	 */
	private Element processTiles2Insert(Node node, String tilesPrefix) {
		Element nodeElement = (Element)node;
		Element nodeToReturn = null;
		Document ownerDocument = nodeElement.getOwnerDocument();
		NamedNodeMap attributeNodeMap = nodeElement.getAttributes();
		Node definitionItem = attributeNodeMap.getNamedItem("definition");
		Node templateItem = attributeNodeMap.getNamedItem("template");
		Node attributeItem = attributeNodeMap.getNamedItem("attribute");
		// The order definition, template, attribute sets which attribute decides when several are
		// present; only "attribute" gives insertAttribute.
		if(definitionItem != null){
			String definitionItemValue = definitionItem.getNodeValue();
			nodeToReturn = ownerDocument.createElement( tilesPrefix + "insertDefinition");
			nodeToReturn.setAttribute("name", definitionItemValue);
			return nodeToReturn;
		}else if(templateItem != null){
			String templateItemValue = templateItem.getNodeValue();
			nodeToReturn = ownerDocument.createElement( tilesPrefix + "insertDefinition");
			nodeToReturn.setAttribute("name", templateItemValue);
			return nodeToReturn;
		}else if(attributeItem != null){
			String attributeValue = attributeItem.getNodeValue();
			nodeToReturn = ownerDocument.createElement( tilesPrefix + "insertAttribute");
			nodeToReturn.setAttribute("name", attributeValue);
			return nodeToReturn;
		}
		return null;
	}
	
	/**
	 * Gets a tag name from a Node name or <code>null</code> if not found.
	 * @param nodeName to which should get its tag name
	 * @return the tag name or <code>null</code> if not found
	 */
	String getTilesNodeTagName(String nodeName ){
		// The check needs a colon at index 1 or later, so a name that starts with a colon or has
		// none gives null; "tiles:put" gives "put".
		if( nodeName != null && nodeName.length() != 0 && nodeName.indexOf(':') >= 1 ){
			String tagName = null;
			int initIndex = nodeName.indexOf(':');
			int lastIndex = nodeName.length();
			
			// Everything after the first colon is kept, so "a:b:c" gives "b:c".
			tagName = nodeName.substring( initIndex + 1, lastIndex);
			
			return tagName;
		}else
			return null;
	}

}
