/*
 * Handles SAX callbacks for a saved filter and writes into the RSEDOMNode given at construction. A
 * SystemFilter element has its attributes copied onto that node, with a default filled in for most
 * absent flags. A strings element adds one FilterString node under it. All other elements are
 * ignored.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler to extract filter definitions
 */
public class FilterHandler extends RSEXMIHandler {
	/**
	 * Constructor for FilterHandler.
	 */
	public FilterHandler(RSEDOMNode node) {
		super(node);
	}
	
	/**
	 * Start of element 
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attributes
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Attributes are read only from the SystemFilter element itself; its strings children are
		// handled by the branch below, one callback per element.
		if (localName.equals("SystemFilter")) {
			String name = attributes.getValue("name");
			// The filter name becomes both the id attribute and the node name; without a name
			// attribute neither is set.
			if (name != null) {
				_node.addAttribute("id", name);
				_node.setName(name);
			}
			
			// relativeOrder, stringsCaseSensitive and release get no default, so when absent they
			// are left off the node entirely.
			String relativeOrder = attributes.getValue("relativeOrder");
			if (relativeOrder != null)
				_node.addAttribute("relativeOrder", relativeOrder);
				
			String promptable = attributes.getValue("promptable");
			if (promptable != null)
				_node.addAttribute("promptable", promptable);
		    else
				_node.addAttribute("promptable", "false");
				
			String nondeletable = attributes.getValue("nonDeletable");
			if (nondeletable != null)
				_node.addAttribute("nonDeletable", nondeletable);
			else
				_node.addAttribute("nonDeletable", "false");
				
			String nonrenamable = attributes.getValue("nonRenamable");
			if (nonrenamable != null)
				_node.addAttribute("nonRenamable", nonrenamable);
			else
				_node.addAttribute("nonRenamable", "false");

			String nonchangable = attributes.getValue("nonChangable");
			if (nonchangable != null)
				_node.addAttribute("nonChangable", nonchangable);
			else
				_node.addAttribute("nonChangable", "false");

			String stringsCaseSensitive = attributes.getValue("stringsCaseSensitive");
			if (stringsCaseSensitive != null)
				_node.addAttribute("stringsCaseSensitive", stringsCaseSensitive);

			String stringsNonChangable = attributes.getValue("stringsNonChangable");
			if (stringsNonChangable != null)
				_node.addAttribute("stringsNonChangable", stringsNonChangable);
			else
				_node.addAttribute("stringsNonChangable", "false");

			String singleFilterStringOnly = attributes.getValue("singleFilterStringOnly");
			if (singleFilterStringOnly != null)
				_node.addAttribute("singleFilterStringOnly", singleFilterStringOnly);
			else
				_node.addAttribute("singleFilterStringOnly", "false");

			String supportsDuplicateFilterStrings = attributes.getValue("supportsDuplicateFilterStrings");
			if (supportsDuplicateFilterStrings != null)
				_node.addAttribute("supportsDuplicateFilterStrings", supportsDuplicateFilterStrings);
			else
				_node.addAttribute("supportsDuplicateFilterStrings", "false");

			// Unlike the other flags here, which default to false, supportsNestedFilters defaults
			// to true.
			String supportsNestedFilters = attributes.getValue("supportsNestedFilters");
			if (supportsNestedFilters != null)
				_node.addAttribute("supportsNestedFilters", supportsNestedFilters);
			else
				_node.addAttribute("supportsNestedFilters", "true");

			String defaults = attributes.getValue("default");
			if (defaults != null)
				_node.addAttribute("default", defaults);
			else
				_node.addAttribute("default", "false");

			// A missing type is stored as the literal default.
			String type = attributes.getValue("type");
			if (type != null)
				_node.addAttribute("type", type);
			else
				_node.addAttribute("type", "default");

			String release = attributes.getValue("release");
			if (release != null)
				_node.addAttribute("release", release);
		}
		else if (localName.equals("strings")) {
			// Each strings element yields its own FilterString node with _node as parent, using
			// the string value as both node name and string attribute, so several strings elements
			// give several nodes in document order.
			String fstring = attributes.getValue("string");
			RSEDOMNode filterString = new RSEDOMNode(_node, "FilterString", fstring);
			filterString.addAttribute("string", fstring);
		}
	}

}
