package com.ibm.etools.jsf.databind.commands.builder;

/**
 * A per-taglib data binding customizer, contributed as the dataBindCustomizer of a
 * com.ibm.etools.jsf.jsfTaglib extension and looked up by ExtensionRegistry.getBindingCustomizer.
 * Its commands work on the page data model's BindingContext (in no part), so no member is declared here.
 */
public interface IBindingCustomizer {
}
