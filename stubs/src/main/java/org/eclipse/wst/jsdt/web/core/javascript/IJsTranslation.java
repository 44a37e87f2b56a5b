/*
 * Stand-in for IJsTranslation of the JavaScript Development Tools' web support
 * (org.eclipse.wst.jsdt.web.core), which no registry serves. Only the members the project calls.
 */
package org.eclipse.wst.jsdt.web.core.javascript;

import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/** The JavaScript of a web page, laid out at the page's own offsets. */
public interface IJsTranslation {
	/** The page document the translation was made from. */
	IDocument getHtmlDocument();

	/** The page's script text; every other character of the page is a blank. */
	String getJsText();

	/** A JavaScript working copy holding the translated text. */
	IJavaScriptUnit getCompilationUnit();

	/** The page offset of a JavaScript offset. */
	int getWebPageOffset(int jsOffset);
}
