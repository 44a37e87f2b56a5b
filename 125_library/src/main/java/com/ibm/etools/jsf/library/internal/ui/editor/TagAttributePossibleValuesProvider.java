/*
 * Supplies candidate values for an item by collecting the name attributes of the attribute
 * elements under the nearest enclosing tag element. The results come back in a TreeMap keyed and
 * valued by the same name, so they are sorted and each name appears once.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides the names of the attributes declared on the enclosing 'tag' element as possible values.
 *
 */
public class TagAttributePossibleValuesProvider implements ICustomPossibleValuesObject {
		
    public Map getPosibleValues(String value, Node itemNode, Element closestAncestor, IResource resource) {
    	Map<String, String> map = new TreeMap<String, String>();
    	
    	// The search starts at the parent of closestAncestor, so closestAncestor itself is never
    	// taken as the tag element.
    	Element tagNode = (Element) closestAncestor.getParentNode();
    	while ((tagNode != null) && (!"tag".equals(tagNode.getNodeName()))) { //$NON-NLS-1$
    	    tagNode = (Element) tagNode.getParentNode();
    	}
    	if (tagNode != null) {
    		// getElementsByTagName searches every descendant in document order, so only the first
    		// attributes element found anywhere below the tag is used.
    		NodeList attributesRootNodes = tagNode.getElementsByTagName("attributes");  //$NON-NLS-1$
    		if (attributesRootNodes.getLength() > 0) {
       			Element attributesNode = (Element) attributesRootNodes.item(0);
       			NodeList attributesNodes = attributesNode.getElementsByTagName("attribute"); //$NON-NLS-1$
       			for (int i = 0; i < attributesNodes.getLength(); i++) {
       				Element attributeNode = (Element) attributesNodes.item(i);
       				String name = attributeNode.getAttribute("name"); //$NON-NLS-1$
       				// getAttribute gives an empty string when name is absent, so such entries are
       				// skipped. Two entries both named id collapse into one key.
       				if ((name != null) && (!"".equals(name))) { //$NON-NLS-1$
       					map.put(name, name);
       				}
       			}
    		}
    	}
    	return map;
    }
}
