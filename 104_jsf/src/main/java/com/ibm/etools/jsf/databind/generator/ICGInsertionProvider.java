package com.ibm.etools.jsf.databind.generator;

/**
 * A code generation insertion provider, contributed to com.ibm.etools.jsf.CGInsertionProvider and
 * ordered by priority in ExtensionRegistry.getCGInsertionProviders. Its operation works on the page
 * data model (in no part), so no member is declared here.
 */
public interface ICGInsertionProvider {
}
