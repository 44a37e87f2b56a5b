package org.eclipse.cdt.core.model;

/* Stand-in for the C/C++ tools' model (CDT): the keywords of a language. */
public interface ICLanguageKeywords {
	String[] getKeywords();

	String[] getBuiltinTypes();
}
