package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocol;

import org.w3c.dom.Element;

public abstract class TypeDefinitionCache extends MSGNamedComponent {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
	    + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users "
	    + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with IBM Corp.";
    public TypeDefinitionCache(MXSDCache cache, Element element)
    {
        super(cache,element);
    }
    /**
     * @return the targetnamespace of the base type definition
     */
    public String getBaseTypeTargetNamespace() {
        // If the base type cannot be resolved, this and getBaseTypeName depend on what the message
        // set cache returns for a missing type.
        return getBaseTypeDefinition().getTargetNamespace();

    }

    /** 
     * @return the name of the base type definition
     */
    public String getBaseTypeName() {
        return getBaseTypeDefinition().getName();
    }
    
    /**
     * Resolves the baseType attribute of the element.
     * 
     * @return the global complex or simple type definition it refers to
     */
    public TypeDefinitionCache getBaseTypeDefinition() {
        // set baseType attribute to empty string if it
        // was not declared on the element
        String xsdQName = fElement.getAttribute("baseType") != null ? fElement.getAttribute("baseType") : "";
        // The baseType value is a URI from which the namespace, the name and the tag of a global
        // construct are read.
        MSetProtocol protocol = new MSetProtocol();
        String targetNamespace = protocol.getGlobalConstructTargetNamespaceFromURI(xsdQName);
        String typename = protocol.getGlobalConstructNameFromURI(xsdQName);
        String type = protocol.getGlobalConstructTagNameFromURI(xsdQName);
        // Only a tag of exactly complexType resolves as a complex type; any other tag, including
        // one from an empty baseType, is looked up as a simple type.
        if ("complexType".equals(type)) { //$NON-NLS-1$
            return ((MessageSetCache)fMXSDCache.getMessageSetCache()).getGlobalComplexTypeDefinition(targetNamespace, typename);
        }
        else {
            return ((MessageSetCache)fMXSDCache.getMessageSetCache()).getGlobalSimpleTypeDefinition(targetNamespace, typename);
        }
    }
}
