package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import org.w3c.dom.Element;

/**
 * Contains information about the XSDAttributeGroupDefinition components in the Cache File.
 */
public class AttributeGroupDefinitionCache extends MSGNamedComponent {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param mxsdCache The MXSDCache.
	 * @param element The XML element.
	 */
	public AttributeGroupDefinitionCache(MXSDCache mxsdCache, Element element){
		super(mxsdCache, element);
		// Icon path relative to the plugin, used when the component is displayed.
		this.setImage("icons/full/obj16/XSDAttributeGroupDefinition.gif"); //$NON-NLS-1$
	}
}
