package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * MB specialization of ElementOccurrenceSection to disable MinOccurs/MaxOccurs table edits for JSON arrays
 *
 */
@SuppressWarnings("restriction")
public class ElementOccurrenceSection extends
		com.ibm.msl.mapping.xml.ui.properties.ElementOccurrenceSection {
	
	@Override
	public boolean isEditable() {
		// See if the map object is one editable or not
		if (super.isEditable()) {
			Object model = getModel();
			if (model instanceof XMLDataContentNode) {
				EObject eObject = ((XMLDataContentNode) model).getObject();
				if (eObject instanceof XSDElementDeclaration)
					return !JSONUtils.isJSONArrayItem((XSDElementDeclaration) eObject);
			}
			return true;
		} else {
			return false;
		}
	}

}
