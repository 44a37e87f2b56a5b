// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** A document parser of a view; it names the language of the document it parses. */
public class LpexCommonParser implements LpexParser {

	private final LpexView view;
	private final String language;

	public LpexCommonParser(LpexView view, String language) {
		this.view = view;
		this.language = language;
	}

	public LpexView view() {
		return view;
	}

	/** Whether a line can hold a breakpoint: any line with text that is not a comment line. */
	public boolean isDebuggable(int line) {
		if (line < 1 || line > view.elements())
			return false;
		String text = view.elementText(line).trim();
		return text.length() > 0 && !text.startsWith("*") && !text.startsWith("//"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The name of the LPEX syntax-highlighting token set of the language (its name in lower case). */
	public String getLshToken() {
		return language == null ? null : language.toLowerCase();
	}

	public String getLanguage() {
		return language;
	}
}
