/*
 * Wraps a DOM element describing a model group definition as a named component of the given
 * MXSDCache, handing both to the superclass and giving it the model group definition icon.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import org.w3c.dom.Element;

public class ModelGroupDefinitionCache extends MSGNamedComponent {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	    + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users "
	    + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with IBM Corp.";
    
    /**
     * Explicit Value Ctor
     */
    public ModelGroupDefinitionCache(MXSDCache cache, Element element) {
        super(cache, element);
        setImage("icons/full/obj16/XSDModelGroupDefinition.gif");
    }

}
