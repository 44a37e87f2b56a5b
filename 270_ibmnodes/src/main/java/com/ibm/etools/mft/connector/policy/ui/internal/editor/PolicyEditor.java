package com.ibm.etools.mft.connector.policy.ui.internal.editor;

import org.eclipse.ui.part.EditorPart;

/**
 * Base of the policy editor (editor id com.ibm.etools.mft.connector.policy.ui.PolicyEditor): each
 * policy editor owns one controller that knows the flow node the policy is edited for.
 */
public abstract class PolicyEditor extends EditorPart {

	private final PolicyEditorController controller = new PolicyEditorController();

	public PolicyEditorController getPolicyEditorController() {
		return controller;
	}
}
