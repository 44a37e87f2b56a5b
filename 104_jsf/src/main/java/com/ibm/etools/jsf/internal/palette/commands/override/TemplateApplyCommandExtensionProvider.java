/*
 * Supplies a TemplateApplyCommand to run after a template is applied, but only when the adapted
 * template is dynamic and its model reads as a JSF page. Otherwise, and before execution, it
 * supplies nothing.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.TemplateApplyCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This class is a CommmandExtensionProvider that checks to see if it is run on
 * a JSF template. If so, it returns a TemplateApplyCommand.
 */
public class TemplateApplyCommandExtensionProvider implements
		CommandExtensionProvider {

	public TemplateApplyCommandExtensionProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.extension.override.CommandExtensionProvider#getPreExecuteCommand(com.ibm.etools.webedit.extension.override.CommandExtensionContext,
	 *      java.lang.String)
	 */
	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context, String id) {
		// Null means no extra command runs before the operation.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.extension.override.CommandExtensionProvider#getPostExecuteCommand(com.ibm.etools.webedit.extension.override.CommandExtensionContext,
	 *      java.lang.String)
	 */
	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context, String id) {
		TemplateForCommands templateForCommand = (TemplateForCommands) context.getAdapter(TemplateForCommands.class);
		// If the context does not adapt to a template, no command is added.
		if (templateForCommand == null)
			return null;
		// Only dynamic templates are checked; every other type gets no command.
		if (templateForCommand.getTemplateType() == TemplateForCommands.DYNAMIC) {
			// A model obtained for read must be released; the finally block releases it even when
			// isJsfPage throws.
			IDOMModel templateModel = TemplateForCommands.getTemplateModelForRead(templateForCommand);
			boolean isJsf = false;
			try {
				isJsf = templateModel != null && JsfComponentUtil.isJsfPage(templateModel.getDocument());
			} finally {
				if (templateModel != null) templateModel.releaseFromRead();
			}
			if (isJsf) { 
				return new TemplateApplyCommand();
			}
		}
		return null;
	}

}
