/*
 * Contributes a ViewFragmentIncludeCommand after a template content area command whenever the
 * template's model is a JSF page, with no pre-execute command. The TemplateForCommands adapter
 * class is looked up once by name and cached statically, and a lookup failure becomes a
 * NoClassDefFoundError. Unlike template application, no template type is checked here. The model
 * is read, its document kept, and the model released in finally before the command is built.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.ViewFragmentIncludeCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webpage.template.wizards.model.TemplateForCommands;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class TemplateContentAreaCommandExtensionProvider implements
		CommandExtensionProvider {

	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context,
			String commandName) {
		return null;
	}

	// lazily resolved TemplateForCommands class used as adapter key
	static Class templateForCommandsClass;
	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context,
			String commandName) {
		Class templateClass =  templateForCommandsClass;
		if (templateClass == null){
			try {
				templateClass = Class
						.forName("com.ibm.etools.webpage.template.wizards.model.TemplateForCommands");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());	
			}
			templateForCommandsClass = templateClass;
			}
		
		TemplateForCommands templateForCommand = (TemplateForCommands) context
				.getAdapter(templateClass);

		IDOMModel templateModel = TemplateForCommands
				.getTemplateModelForRead(templateForCommand);
		boolean isJsf = false;
		Document doc = null;
		try {
			isJsf = JsfComponentUtil.isJsfPage(templateModel.getDocument());
			// The document is taken while the read reference is still held, and the command
			// receives it after the model has been released.
			doc = templateModel.getDocument();
		} finally {
			if (templateModel != null)
				templateModel.releaseFromRead();
		}

		if (isJsf) {
			return new ViewFragmentIncludeCommand(doc);
		}
		return null;
	}

}
