package com.ibm.etools.webtools.cea.scriptgrammar.core;

/**
 * Supplies the markup grammar of a script library (registered on the ceaScriptGrammarProvider
 * extension point for the script references whose source matches its pattern): the content model
 * of its elements and, where it has them, its widget descriptions.
 */
public interface IScriptGrammarProvider {

	/** A unique id of the provider. */
	public String getId();

	/** What the library allows where, for content assist; null when it declares nothing. */
	public IContentModelHandler getContentModelHandler();

	/** The library's widget descriptions; null when it has none. */
	public IWidgetProvider getWidgetProvider();
}
