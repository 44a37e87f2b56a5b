package com.ibm.etools.jsf.databind.commands.builder;

/**
 * A data binding command provider, contributed to com.ibm.etools.jsf.bindingCommandProvider
 * and ordered by priority in ExtensionRegistry.getBindingCommandProviders. Its members work on the
 * page data model's BindingContext (in no part), so none is declared here.
 */
public interface IBindingCommandProvider {
}
