package com.ibm.etools.jsf.databind.commands.builder;

/**
 * A data binding command provider, contributed to com.ibm.etools.jsf.bindingCommandProvider
 * and ordered by priority in ExtensionRegistry.getBindingCommandProviders. Its members work on the
 * page data model's BindingContext.
 */
public interface IBindingCommandProvider {
	/** 1: this provider makes the command; 2: binding to targetNode is forbidden; other: ask the next one. */
	int getBindingIntent(org.w3c.dom.Node targetNode, BindingContext context);

	com.ibm.etools.webedit.common.commands.HTMLCommand determineBindingCommand(org.w3c.dom.Node targetNode, BindingContext context);
}
