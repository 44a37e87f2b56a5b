package com.ibm.etools.webedit.extension.override;

/**
 * Contributed (extension point overrideActions, element actionListenerProvider) to listen to
 * the page editor's actions.
 */
public interface ActionListenerProvider {
	/** The listeners this provider has for the action with the given id; null or empty when none. */
	ActionListener[] getActionListeners(String id);
}
