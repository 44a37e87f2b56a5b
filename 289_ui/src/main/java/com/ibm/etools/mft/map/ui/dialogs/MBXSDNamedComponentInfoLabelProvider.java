/*
 * Label provider for the JSON-aware type dialogs. When built with flag 16, it labels a complex
 * type recognised as a JSON array with a message that combines the inherited text and the item
 * type's display name. Every other element keeps the inherited text.
 */
package com.ibm.etools.mft.map.ui.dialogs;

import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentInfoLabelProvider;
import com.ibm.msl.mapping.xml.util.XSDUtils;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

class MBXSDNamedComponentInfoLabelProvider extends XSDNamedComponentInfoLabelProvider {
	
    MBXSDNamedComponentInfoLabelProvider(int flags) {
		super(flags);
	}

    @Override
    public String getText(Object element) {
    	String name = super.getText(element);
    	// Other flag values, such as the 32 given to the second provider in both dialogs, return
    	// the inherited text unchanged.
    	if (fFlags == 16 && element instanceof XSDComplexTypeDefinition) {
    		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition)element;
    		if (JSONUtils.isJSONArrayType(type)) {
    			// describe JSON array types together with their item type
    			XSDTypeDefinition itemType = JSONUtils.getJSONArrayItemType(type);
    			name = NLS.bind(MapUIPluginMessages.JSONArray_TypeDescription, new String[] {name, XSDUtils.getDisplayName(itemType)});
    		}
    	}
        
    	return name;
    }
}
