/*
 * Stand-in for JsTranslation of the JavaScript Development Tools' web support
 * (org.eclipse.wst.jsdt.web.core), which no registry serves: the script blocks of the page are kept at their
 * offsets and the rest is blanked (line breaks kept), so JavaScript and page offsets are the same.
 */
package org.eclipse.wst.jsdt.web.core.javascript;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.WorkingCopyOwner;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class JsTranslation implements IJsTranslation {
	private static final Pattern SCRIPT = Pattern.compile("<script\\b[^>]*>(.*?)</script\\s*>", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final IStructuredDocument fHtmlDocument;

	public JsTranslation(IStructuredDocument htmlDocument, IJavaScriptProject javaProj, boolean listenForChanges) {
		fHtmlDocument = htmlDocument;
	}

	public IDocument getHtmlDocument() {
		return fHtmlDocument;
	}

	public String getJsText() {
		String page = fHtmlDocument == null ? "" : fHtmlDocument.get(); //$NON-NLS-1$
		StringBuilder js = new StringBuilder(page.length());
		for (int i = 0; i < page.length(); i++) {
			char c = page.charAt(i);
			js.append(c == '\n' || c == '\r' ? c : ' ');
		}
		Matcher m = SCRIPT.matcher(page);
		while (m.find()) {
			js.replace(m.start(1), m.end(1), m.group(1));
		}
		return js.toString();
	}

	/** A working copy (outside any project) whose buffer holds the translated text; null if none can be made. */
	public IJavaScriptUnit getCompilationUnit() {
		try {
			IJavaScriptUnit unit = new WorkingCopyOwner() {
			}.newWorkingCopy("page.js", null, null); //$NON-NLS-1$
			unit.getBuffer().setContents(getJsText());
			return unit;
		} catch (JavaScriptModelException e) {
			return null;
		}
	}

	public int getWebPageOffset(int jsOffset) {
		return jsOffset;
	}
}
