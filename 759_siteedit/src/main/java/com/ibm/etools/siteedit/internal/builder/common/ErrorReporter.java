package com.ibm.etools.siteedit.internal.builder.common;

import org.eclipse.core.resources.IFile;

/** Where a navigation builder problem is: the file, the offset and line of the text in it, and the text. */
public class ErrorReporter {
	private final IFile file;
	private final int offset;
	private final int lineNumber;
	private final String text;

	public ErrorReporter(IFile file, int offset, int lineNumber, String text) {
		this.file = file;
		this.offset = offset;
		this.lineNumber = lineNumber;
		this.text = text;
	}

	public IFile getFile() {
		return file;
	}

	public int getOffset() {
		return offset;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String getText() {
		return text;
	}
}
