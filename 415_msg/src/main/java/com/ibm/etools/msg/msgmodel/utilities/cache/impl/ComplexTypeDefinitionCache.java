package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import org.w3c.dom.Element;

/**
 * Contains information about the global XSDComplexTypeDefinitions in the cache file (written for the
 * build after SimpleTypeDefinitionCache: MessageSetCache lists and looks up these entries; the base
 * type comes from TypeDefinitionCache).
 */
public class ComplexTypeDefinitionCache extends TypeDefinitionCache {

	public static final String _COMPLEX_TYPE_DEFINITION_IMAGE_ = "icons/full/obj16/XSDComplexTypeDefinition.gif"; //$NON-NLS-1$

	public ComplexTypeDefinitionCache(MXSDCache cache, Element element) {
		super(cache, element);
		setImage(_COMPLEX_TYPE_DEFINITION_IMAGE_);
	}
}
