package com.ibm.etools.webtools.wizards.markuplanguage;

/**
 * A markup language a new web page can be written in (the web page wizard core is in no part;
 * only the members callers use).
 */
public interface IMarkupLanguage {
	/** The language's id, e.g. "html" or "xhtml". */
	String getID();

	/** The language's display name. */
	String getName();
}
