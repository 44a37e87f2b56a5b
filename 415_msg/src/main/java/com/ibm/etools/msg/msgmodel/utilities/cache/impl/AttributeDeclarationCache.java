package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocol;

import org.w3c.dom.Element;

/**
 * Contains information about the global XSDAttributeDeclarations in the cache file (written for the
 * build after ElementDeclarationCache: MessageSetCache lists and looks up these entries).
 */
public class AttributeDeclarationCache extends MSGNamedComponent {

	private String fType;

	public AttributeDeclarationCache(MXSDCache mxsdCache, Element element) {
		super(mxsdCache, element);
		this.setImage("icons/full/obj16/XSDAttributeDeclaration.gif"); //$NON-NLS-1$
		fType = element.getAttribute("type") != null ? element.getAttribute("type") : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The global simple type definition of this attribute, or null when the cache has none. */
	public TypeDefinitionCache getTypeDefinition() {
		MSetProtocol msetProtocol = new MSetProtocol();
		String targetNamespace = msetProtocol.getGlobalConstructTargetNamespaceFromURI(fType);
		String name = msetProtocol.getGlobalConstructNameFromURI(fType);
		MessageSetCache messageSetCache = (MessageSetCache) fMXSDCache.getMessageSetCache();
		return messageSetCache.getGlobalSimpleTypeDefinition(targetNamespace, name);
	}
}
