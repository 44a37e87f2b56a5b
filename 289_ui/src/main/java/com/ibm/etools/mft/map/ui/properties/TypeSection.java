/*
 * Type property section that, before the inherited handling of a user-chosen content type, renames
 * the default JSON array type to a name unique within the mapping root.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

import org.eclipse.xsd.XSDTypeDefinition;

public class TypeSection extends com.ibm.msl.mapping.rdb.ui.properties.TypeSection {
	
	@Override
	protected boolean processUserDefinedContentTypeChange(XMLDataContentNode node, XSDTypeDefinition selectedType) {
		// Only a type with this exact name in the fixed JSON namespace is renamed, and the
		// selected type object itself is changed before it is passed on.
		if ("JSONArray_Default".equals(selectedType.getName()) && "http://www.ibm.com/iib/msl/json".equals(selectedType.getTargetNamespace())) { //$NON-NLS-1$
			JSONArrayTypeFactory arrayTypeFactory = new JSONArrayTypeFactory(getMappingRoot());
			selectedType.setName(arrayTypeFactory.getUniqueTypeName());
		}
		return super.processUserDefinedContentTypeChange(node, selectedType);
	}
}
