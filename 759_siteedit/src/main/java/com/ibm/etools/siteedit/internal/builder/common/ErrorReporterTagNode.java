package com.ibm.etools.siteedit.internal.builder.common;

import org.eclipse.core.resources.IFile;

/** The place of a parsed tag; {@link #getAttr(String)} narrows it to one of the tag's attributes. */
public class ErrorReporterTagNode extends ErrorReporter {

	public ErrorReporterTagNode(IFile file, int startPosition, int lineNumber, String tagText) {
		super(file, startPosition, lineNumber, tagText);
	}

	/** The attribute's place in the tag text (the tag's own place when the text does not name it). */
	public ErrorReporter getAttr(String attr) {
		String text = getText();
		int at = (text == null || attr == null) ? -1 : text.toLowerCase().indexOf(attr.toLowerCase() + "="); //$NON-NLS-1$
		if (at < 0)
			return this;
		int line = getLineNumber();
		for (int i = 0; i < at; i++)
			if (text.charAt(i) == '\n')
				line++;
		return new ErrorReporter(getFile(), getOffset() + at, line, text.substring(at));
	}
}
