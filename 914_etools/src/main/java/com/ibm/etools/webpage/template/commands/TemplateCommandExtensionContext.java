/*
 * Builds a command extension context from a target, a default HTML command and an id, and
 * registers the template object as its TemplateForCommands adapter so extensions can look it up by
 * that class.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;

/**
 * Extends DefaultCommandExtensionContext with TemplateForCommands
 */
public class TemplateCommandExtensionContext extends DefaultCommandExtensionContext {
	
	public TemplateCommandExtensionContext(HTMLCommandTarget target, HTMLCommand defaultCommand, TemplateForCommands templateObject, String id) {
		super(target, defaultCommand, id);
		adapt(TemplateForCommands.class, templateObject);
	}
}
