package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.webedit.vct.Context;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table Tag specific generator
 */
public class TableGenerator {
	private final String LAYOUT_TAG = "LAYOUT";
	private final String TABLE_TAG = "TABLE";
	private final String AREASET_TAG = "AREASET";
	private final String TBODY_TAG = "TBODY";
	private final String AREAROW_TAG = "AREAROW";
	private final String TR_TAG = "TR";
	private final String AREAPART_TAG = "AREAPART";
	private final String TD_TAG = "TD";

	// constants for attributes
	private final String NAME_ATTR = "NAME";
	private final String CONTENT_ATTR = "CONTENT";

	// Site Tag construction output
	private Context context;
	// input layout doc
	private Document layoutDoc;
	// area map
	private HashMap areaMap;

	public TableGenerator(Context context, Document layoutDoc, HashMap areaMap) {
		this.context = context;
		this.layoutDoc = layoutDoc;
		this.areaMap = areaMap;
	}

	/**
	 * process the layout doc for the table
	 * @return
	 */
	public Node generate() {
		Element result = null;
		// first check the top node
		Element root = layoutDoc.getDocumentElement();
		// Only a LAYOUT root produces a table; any other root returns null.
		if (root.getNodeName().equalsIgnoreCase(LAYOUT_TAG)) {
			// we are at the LAYOUT node
			// create the TABLE node
			result = context.getDocument().createElement(TABLE_TAG);
			// create the empty doc tree 
			VisualizerUtility.copyAttributes(root, result);
			// now process all child nodes of root node
			processChildren(root, result);
		}
		return result;
	}
	/**
	 * build the HTML tree for all child nodes
	 * @param parentElement the parent node with valid attrs, used to get the parent node in the HTML tree
	 * @param tableElement the output node the generated children are appended to
	 */
	private void processChildren(Element parentElement, Element tableElement) {
		NodeList children = parentElement.getChildNodes();
		if (children != null) {
			// Only element children are handled, so text and comments between layout tags are
			// dropped.
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child instanceof Element) {
					// add node
					processElement((Element)child, tableElement);
				}
			}
		}
	}
	/**
	 * process a single element in the layout tag tree
	 * @param child
	 * @param parentElement
	 */
	private void processElement(Element child, Element parentElement) {
		// determine what this is by tag name
		String tagName = child.getNodeName();
		
		// Tag names match case-insensitively; unknown tags are skipped along with their whole
		// subtree.
		if (tagName.equalsIgnoreCase(AREASET_TAG)) {
			// create a TBODY
			Element tbody = context.getDocument().createElement(TBODY_TAG);
			// add it to the tree
			parentElement.appendChild(tbody);
			// add its children
			processChildren(child, tbody);
		} else if (tagName.equalsIgnoreCase(AREAROW_TAG)) {
			// create a TR
			Element tr = context.getDocument().createElement(TR_TAG);
			// add it to the tree
			parentElement.appendChild(tr);
			// add its children
			processChildren(child, tr);
		} else if (tagName.equalsIgnoreCase(AREAPART_TAG)) {
			// AREAPART is a leaf: its children in the layout are never visited.
			processAreaPartTag(child, parentElement);
		}
	}
	/**
	 * process AREAPART tag node
	 * @param child the AREAPART node
	 * @param parentElement the TR node the generated TD is appended to
	 */
	private void processAreaPartTag(Element child, Element parentElement) {
		// create a TD
		Element td = context.getDocument().createElement(TD_TAG);
		// add it to the parent
		parentElement.appendChild(td);
		// copy the attributes
		VisualizerUtility.copyAttributes(child, td);
		// remove screen preview specific attributes from the TD
		td.removeAttribute(NAME_ATTR);
		// NAME and CONTENT were copied above and are removed here, so they are used only for
		// lookup and never appear on the TD.
		td.removeAttribute(CONTENT_ATTR);
			
		// now process the tag itself:
		// get AREAPART specific attributes
		String partName = VisualizerUtility.getAttributeValue(child,NAME_ATTR);
		// getAttributeValue returns an empty string rather than null when the attribute is
		// missing, so the equals check is safe.
		String partContent = VisualizerUtility.getAttributeValue(child,CONTENT_ATTR);

		// A non-empty CONTENT means included content; an empty one means reusing the existing area
		// registered under NAME.
		if(!partContent.equals("")) {
			Node content = context.include(partContent);

			// always set the style if possible
			// get the fillers, if any
			String fillerType = null;
			// The cast assumes the included node is an Element.
			NodeList fillers = ((Element)content).getElementsByTagName("siteedit:filler");
			for (int i = 0; i < fillers.getLength(); i++) {
				fillerType = ((Element)fillers.item(i)).getAttribute("type");
				// getAttribute returns an empty string, not null, for a missing attribute, so the
				// first filler always ends the loop.
				if (fillerType != null)
					break;
			}
			if (fillerType != null) {
				String[] styleNames = new String[] { fillerType ,};  // Get the style for this node
				// If no style is found, or the style map is null, setAttribute gets null or a
				// NullPointerException occurs.
				td.setAttribute("style", (String)VisualizerUtility.getStyleValueMap(context, styleNames).get(fillerType));
			}

			// A BODY root is unwrapped so only its children go into the TD, not a nested body
			// element.
			if (content.getNodeName().equalsIgnoreCase("body")){
				VisualizerUtility.appendChildren(td, content.getChildNodes());
			} else {
				td.appendChild(content);
			}
		} else {     // Default content node
			// always set the style if possible
			String[] styleNames = new String[] { "content-area" };
			// getStyleValueMap can return null when the including file cannot be read, which would
			// throw here.
			td.setAttribute("style", (String)VisualizerUtility.getStyleValueMap(context, styleNames).get("content-area"));

			// get the old area defined by partName
			NodeList areaNodes = (NodeList)areaMap.get(partName);

			// attach each node of the area to the new tree
			VisualizerUtility.appendChildren(td, areaNodes);
		}
	}
}
