package com.ibm.etools.jsf.databind.generator;

/**
 * A code generation provider, contributed to com.ibm.etools.jsf.codeGenerationProvider and ordered
 * by priority in ExtensionRegistry.getCodeGenerationProviders. Its members work on the page data
 * model's code generation nodes (in no part), so none is declared here.
 */
public interface ICodeGenerationProvider {
}
