package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.extension.override.SubCommand;
import com.ibm.etools.webedit.extension.override.SubCommandContext;
import com.ibm.etools.webedit.extension.override.SubCommandProvider;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistryReader;

/**
 * Runs the sub commands contributed (extension point overrideActions, element subCommandProvider)
 * for the action a clipboard command was made by. The action is keyed by its id, or by its
 * definition id when it has no id, as HookAction keys the action listeners.
 */
public class SubCommandUtil {
	private String actionId;
	private String actionDefinitionId;

	public SubCommandUtil(String actionId, String actionDefinitionId) {
		this.actionId = actionId;
		this.actionDefinitionId = actionDefinitionId;
	}

	public String getOverrideActionId() {
		return (actionId != null) ? actionId : actionDefinitionId;
	}

	/**
	 * Executes, in contribution order, the sub command each provider gives for the action.
	 */
	public void execSubCommands(SubCommandContext context) {
		String id = getOverrideActionId();
		if (id == null || context == null)
			return;
		SubCommandProvider[] providers = OverrideActionRegistryReader.getInstance().getSubCommandProviders();
		for (int i = 0; i < providers.length; i++) {
			SubCommand command = providers[i].getSubCommand(id);
			if (command != null)
				command.execute(context);
		}
	}
}
