/*
 * Refines the paste check used by this package's copy and cut actions: a paste that the inherited
 * XML check allows is still refused when any copied designator contains a JSON array type and the
 * target is not a node under JSON.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;
import com.ibm.msl.mapping.xml.ui.actions.ClipboardXMLActionDelegateHelper;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class ClipboardMBActionDelegateHelper extends ClipboardXMLActionDelegateHelper {

	@Override
	protected boolean canPaste( MappingIOSelection selectedInput, MappingDesignator targetDesignator ) {
		if (super.canPaste(selectedInput, targetDesignator)) {
			EObject targetObj = targetDesignator.getObject(); 
			// A target that is not an EObjectNode cannot be tested for a JSON parent, so it counts
			// as outside JSON and the paste is refused.
			if (containsJSONArrayType(selectedInput) &&
					(!(targetObj instanceof EObjectNode) || !MessageAssemblyUtil.isUnderJSON((EObjectNode)targetObj))) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * Returns true at the first designator that contains a JSON array type; an empty selection
	 * gives false.
	 */
	private boolean containsJSONArrayType(MappingIOSelection selection) {
		for (Object designator : selection.getDesignators()) {
			if (JSONUtils.containsJSONArrayType((MappingDesignator)designator)){
				return true;
			}
		}
		return false;
	}
	
	
}
