package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocol;

import org.w3c.dom.Element;

/**
 * Contains information about the XSDElementDeclarations in the Cache File.
 */
public class ElementDeclarationCache extends MSGNamedComponent {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String fType;
	
	/**
	 * Constructor.
	 * @param mxsdCache The MXSDCache.
	 * @param element The XML element.
	 */
	public ElementDeclarationCache(MXSDCache mxsdCache, Element element){
		super(mxsdCache, element);
		this.setImage("icons/full/obj16/XSDElementDeclaration.gif"); //$NON-NLS-1$
		// type holds an encoded URI that getTypeDefinition splits into namespace, name and tag
		// name; a missing attribute becomes an empty string.
		fType = element.getAttribute("type") != null ? element.getAttribute("type") : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the global complex or simple type definition of this element,
	 * depending on whether the type is a complexType or not. 
	 * @return TypeDefinitionCache
	 */
	public TypeDefinitionCache getTypeDefinition(){
		// The tag name part of the type URI chooses between complex and simple lookup.
		MSetProtocol msetProtocol = new MSetProtocol();
		String targetNamespace = msetProtocol.getGlobalConstructTargetNamespaceFromURI(fType);
		String xsdGlobalConstructName = msetProtocol.getGlobalConstructNameFromURI(fType);
		String tagName = msetProtocol.getGlobalConstructTagNameFromURI(fType);
		MessageSetCache messageSetCache = (MessageSetCache)fMXSDCache.getMessageSetCache();
		if ("complexType".equals(tagName)){ //$NON-NLS-1$
			return messageSetCache.getGlobalComplexTypeDefinition(targetNamespace, xsdGlobalConstructName);
		}
		// Any tag other than "complexType", including an empty one, is looked up as a simple type,
		// and the lookup may return null.
		return messageSetCache.getGlobalSimpleTypeDefinition(targetNamespace, xsdGlobalConstructName);
	}
}
