/*
 * Contributes a TemplateApplyCommand after a template is applied, but only when the template is
 * dynamic and its model is a JSF page. There is no pre-execute command. The TemplateForCommands
 * class used as the adapter key is looked up once by name and cached in a static field. The
 * template model is read and always released in a finally block before the command is built.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.TemplateApplyCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webpage.template.wizards.model.TemplateForCommands;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TemplateApplyCommandExtensionProvider implements
		CommandExtensionProvider {

	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context,
			String commandName) {
		return null;
	}

	// lazily resolved TemplateForCommands class used as adapter key
	static Class templateForCommandsClass;
	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context,
			String commandName) {
		Class templateClass = templateForCommandsClass;
		if (templateClass == null) {
			try {
				templateClass = Class
						.forName("com.ibm.etools.webpage.template.wizards.model.TemplateForCommands");
			} catch (ClassNotFoundException e) {
				// Turns a missing class into a NoClassDefFoundError, so the failure stops the
				// command instead of returning null.
				throw new NoClassDefFoundError(e.getMessage());
			}
			templateForCommandsClass = templateClass;
		}
		TemplateForCommands templateForCommand = (TemplateForCommands) context
				.getAdapter(templateClass);
		// Templates that are not dynamic produce no post-execute command and are never opened for
		// reading.
		if (templateForCommand.getTemplateType() == TemplateForCommands.DYNAMIC) {
			IDOMModel templateModel = TemplateForCommands
					.getTemplateModelForRead(templateForCommand);
			boolean isJsf = false;
			try {
				isJsf = JsfComponentUtil.isJsfPage(templateModel.getDocument());
			} finally {
				if (templateModel != null)
					templateModel.releaseFromRead();
			}

			if (isJsf) {
				return new TemplateApplyCommand();
			}
		}
		return null;
	}

}
