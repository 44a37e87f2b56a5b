package com.ibm.etools.webedit.extension.override;

/**
 * Contributed (extension point overrideActions, element subCommandProvider) to supply the sub
 * command for an action id.
 */
public interface SubCommandProvider {

	/** The sub command for the action with this id, or null. */
	SubCommand getSubCommand(String actionId);
}
