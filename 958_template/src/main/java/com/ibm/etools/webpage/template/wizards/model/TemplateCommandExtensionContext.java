/*
 * Builds a command extension context for template commands. The constructor passes the target,
 * current command and override id to the default context, then hands the TemplateForCommands
 * object to adapt under that class object. The class object is looked up by name once and cached
 * in a static field.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;

public class TemplateCommandExtensionContext extends DefaultCommandExtensionContext {

	public TemplateCommandExtensionContext(HTMLCommandTarget target, HTMLCommand currentCommand, TemplateForCommands templateObject, String overrideId) {
		super(target, currentCommand, overrideId);
		adapt(templateObjectClass(), templateObject);		
	}

	static Class templateForCommandsClass;
	/**
	 * Loads the class on the first call only. A missing class is rethrown as NoClassDefFoundError,
	 * not as a checked exception.
	 */
	private static Class templateObjectClass() {
		if (templateForCommandsClass == null) {
			try {
				Class c = Class.forName("com.ibm.etools.webpage.template.wizards.model.TemplateForCommands");
				templateForCommandsClass = c;

			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return templateForCommandsClass;
	}


}
