package com.ibm.msl.mapping.xml.ui.actions;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.actions.ClipboardActionDelegateHelper;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;

/**
 * Stand-in for the mapping engine's ClipboardXMLActionDelegateHelper (com.ibm.msl.mapping.xml.ui.actions, not
 * available): decides whether copied or cut input/output designators may be pasted onto a target designator.
 */
public class ClipboardXMLActionDelegateHelper extends ClipboardActionDelegateHelper {

	/**
	 * A paste needs a non-empty selection and a resolved target; a designator is never pasted onto itself or onto one
	 * of its own descendants.
	 */
	protected boolean canPaste(MappingIOSelection selectedInput, MappingDesignator targetDesignator) {
		if (selectedInput == null || selectedInput.getDesignators().isEmpty() || targetDesignator == null
				|| targetDesignator.getObject() == null) {
			return false;
		}
		for (MappingDesignator selected : selectedInput.getDesignators()) {
			for (MappingDesignator d = targetDesignator; d != null; d = d.getParent()) {
				if (d == selected || (d.getObject() != null && d.getObject() == selected.getObject())) {
					return false;
				}
			}
		}
		return true;
	}
}
