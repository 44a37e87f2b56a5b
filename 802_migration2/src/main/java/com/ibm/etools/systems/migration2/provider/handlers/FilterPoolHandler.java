/*
 * Handles SAX callbacks for a saved filter pool by copying the attributes of a SystemFilterPool
 * element onto the RSEDOMNode given at construction; every other element is ignored.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler to extract filter pool definitions
 */
public class FilterPoolHandler extends RSEXMIHandler {
	/**
	 * Constructor for FilterPoolHandler.
	 */
	public FilterPoolHandler(RSEDOMNode node) {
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
		if (localName.equals("SystemFilterPool")) {
			// deletable and release get no default and are simply not added when absent.
			String deletable = attributes.getValue("deletable");
			if (deletable != null)
				_node.addAttribute("deletable", deletable);
			
			String defaultPool = attributes.getValue("default");
			if (defaultPool != null)
				_node.addAttribute("default", defaultPool);
			else
				_node.addAttribute("default", "false");
			
			// stringsCaseSensitive, supportsNestedFilters and supportsDuplicateFilterStrings
			// default to true here, while default and nonRenamable default to false.
			String stringsCaseSensitive = attributes.getValue("stringsCaseSensitive");
			if (stringsCaseSensitive != null)
  				_node.addAttribute("stringsCaseSensitive", stringsCaseSensitive);
			else
				_node.addAttribute("stringsCaseSensitive", "true");
				
			String nonRenamable = attributes.getValue("nonRenamable");
			if (nonRenamable != null)
				_node.addAttribute("nonRenamable", nonRenamable);
			else
				_node.addAttribute("nonRenamable", "false");
				
			String supportsNestedFilters = attributes.getValue("supportsNestedFilters");
			if (supportsNestedFilters != null)
				_node.addAttribute("supportsNestedFilters", supportsNestedFilters);
			else
				_node.addAttribute("supportsNestedFilters", "true");
			
			String supportsDuplicateFilterStrings = attributes.getValue("supportsDuplicateFilterStrings");
			if (supportsDuplicateFilterStrings != null)
				_node.addAttribute("supportsDuplicateFilterStrings", supportsDuplicateFilterStrings);
			else
				_node.addAttribute("supportsDuplicateFilterStrings", "true");
						
			// Even when owningParentName is absent the attribute is still added, with a null
			// value, instead of being omitted.
			String owningParentName = attributes.getValue("owningParentName");
			if (owningParentName != null)
				_node.addAttribute("owningParentName", owningParentName);
			else
				_node.addAttribute("owningParentName", null);
			
			// A missing type is recorded as the literal default.
			String type = attributes.getValue("type");
			if (type != null)
				_node.addAttribute("type", type);
			else
				_node.addAttribute("type", "default");
				
			String release = attributes.getValue("release");
			if (release != null)
				_node.addAttribute("release", release);
		}
	}

}
