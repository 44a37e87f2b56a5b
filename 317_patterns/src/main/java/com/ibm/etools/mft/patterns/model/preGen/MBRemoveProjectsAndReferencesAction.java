/*
 * Picks how projects and references are removed for the open pattern: one fixed pattern id gets a
 * plain action with no project set, any other id uses the default setup.
 */
package com.ibm.etools.mft.patterns.model.preGen;

import com.ibm.etools.patterns.action.RemoveProjectsAndReferencesAction;
import com.ibm.etools.patterns.action.RemoveProjectsAndReferencesDefaultAction;

public class MBRemoveProjectsAndReferencesAction extends
		RemoveProjectsAndReferencesDefaultAction {

	private static final String WESB_CONVERSION_PATTERN_ID = "com.ibm.etools.mft.pattern.conversion.esb.pattern";
	
	@Override
	public void actionSetup() {
		// A null pattern id throws here, since equals is called on it.
		if (getParentEditor().getEditorInputPattern().getId().equals(WESB_CONVERSION_PATTERN_ID)) {
			RemoveProjectsAndReferencesAction action = new RemoveProjectsAndReferencesAction();
			setProjectToBeRemoved(null);
			setAction(action);
		} else {
			super.actionSetup();
		}
	}
}
