// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** A document parser of a view; it names the language of the document it parses. */
public class LpexCommonParser {

	private final LpexView view;
	private final String language;

	public LpexCommonParser(LpexView view, String language) {
		this.view = view;
		this.language = language;
	}

	public LpexView view() {
		return view;
	}

	public String getLanguage() {
		return language;
	}
}
