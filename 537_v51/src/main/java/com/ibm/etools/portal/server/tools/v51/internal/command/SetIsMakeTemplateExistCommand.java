/*
 * Undoable command on a server configuration that sets the make-template-exist flag; execute saves
 * the current flag before writing the new one, and undo writes the saved flag back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for changing whether to make template exist
 *
 */
public class SetIsMakeTemplateExistCommand extends ConfigurationCommand {

	protected boolean isMakeTemplateExist;
	protected boolean oldIsMakeTemplateExist;

	public SetIsMakeTemplateExistCommand(WASServerConfiguration config,
			boolean curIsMakeTemplateExist) {
		// The flag is rendered as "true" or "false" text inside the label.
		super(config, WebSpherePluginV51.getResourceStr(
				"L-SetIsMakeTemplateExistCommandLabel", String //$NON-NLS-1$
						.valueOf(curIsMakeTemplateExist)));
		this.isMakeTemplateExist = curIsMakeTemplateExist;
	}

	public void execute() {
		oldIsMakeTemplateExist = config.isMakeTemplateExist();
		config.setIsMakeTemplateExist(isMakeTemplateExist);
	}

	public void undo() {
		config.setIsMakeTemplateExist(oldIsMakeTemplateExist);
	}

}
