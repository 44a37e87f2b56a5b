/*
 * Supplies a ViewFragmentIncludeCommand, built on the template's document, to run after the
 * content-area operation whenever the adapted template's model reads as a JSF page. Unlike the
 * apply provider, it checks every template type. It returns null before execution and for pages
 * that are not JSF.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.ViewFragmentIncludeCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * This class is a CommmandExtensionProvider that checks to see if it is run on
 * a Jsf template. If so, it returns a ViewFragmentIncludeCommand.
 */
public class TemplateContentAreaCommandExtensionProvider implements
		CommandExtensionProvider {

	public TemplateContentAreaCommandExtensionProvider() {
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
		// A null model leaves isJsf false, so no command is returned.
		IDOMModel templateModel = TemplateForCommands.getTemplateModelForRead(templateForCommand);
		boolean isJsf = false;
		Document doc = null;
		try {
			if (templateModel != null) {
				isJsf = JsfComponentUtil.isJsfPage(templateModel.getDocument());
				// Keeps the document so the command can be built after the finally block has
				// released the model.
				doc = templateModel.getDocument();
			}
		} finally {
			if (templateModel != null) templateModel.releaseFromRead();
		}
		if (isJsf) { 
			return new ViewFragmentIncludeCommand(doc);
		}
		return null;
	}

}
