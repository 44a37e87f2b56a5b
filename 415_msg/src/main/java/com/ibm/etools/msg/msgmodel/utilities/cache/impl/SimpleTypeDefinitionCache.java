/*
 * Wraps a DOM element describing a simple type definition as a type definition cache entry. The
 * constructor reads the element's variety attribute once, stores it, and picks an icon to match;
 * getVariety then returns the stored name.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import org.eclipse.xsd.XSDVariety;
import org.w3c.dom.Element;

public class SimpleTypeDefinitionCache extends TypeDefinitionCache {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	    + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users "
	    + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with IBM Corp.";

    /**
     * Icon paths for the generic simple type and for each of the three varieties; the constructor
     * finishes on one of the last three.
     */
    public static final String _SIMPLE_TYPE_DEFINITION_IMAGE_ = "icons/full/obj16/XSDSimpleTypeDefinition.gif";
    public static final String _SIMPLE_TYPE_DEFINITION_ATOMIC_IMAGE_ = "icons/full/obj16/XSDSimpleTypeDefinitionAtomic.gif";
    public static final String _SIMPLE_TYPE_DEFINITION_LIST_IMAGE_ = "icons/full/obj16/XSDSimpleTypeDefinitionList.gif";
    public static final String _SIMPLE_TYPE_DEFINITION_UNION_IMAGE_ = "icons/full/obj16/XSDSimpleTypeDefinitionUnion.gif";

    /**
     * Holds the variety name; the constructor always replaces this empty default, so it is never
     * empty after construction.
     */
    private String fVariety = "";

    /**
     * Explicit Value Ctor
     * @param cache
     * @param element
     */
    public SimpleTypeDefinitionCache(MXSDCache cache, Element element) {
        super(cache, element);
        setImage(_SIMPLE_TYPE_DEFINITION_IMAGE_);

        // A missing or empty variety attribute is treated as atomic: an element with no variety
        // gets the atomic name and the atomic icon.
        String variety = element.getAttribute("variety");
        if ((variety != null) && (!"".equals(variety))) {
            fVariety = variety;
        }
        else
            fVariety = XSDVariety.ATOMIC_LITERAL.getName();

        // Matching is by exact name against the union and list literals; any other value,
        // including an unknown name, gets the atomic icon.
        if (XSDVariety.UNION_LITERAL.getName().equals(getVariety()))
            setImage(_SIMPLE_TYPE_DEFINITION_UNION_IMAGE_);

        else if (XSDVariety.LIST_LITERAL.getName().equals(getVariety()))
            setImage(_SIMPLE_TYPE_DEFINITION_LIST_IMAGE_);

        else
            setImage(_SIMPLE_TYPE_DEFINITION_ATOMIC_IMAGE_);
    }

    public String getVariety() {
        return fVariety;
    }
}
