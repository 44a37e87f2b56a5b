package com.ibm.etools.references.refactoring.processor;

import org.eclipse.core.resources.IFile;

/**
 * A range of text in a file (a link text that a rename refactoring rewrites).
 */
public class FileTextRange {
	private final IFile file;
	private final int length;
	private final int offset;

	public FileTextRange(IFile file, int length, int offset) {
		this.file = file;
		this.length = length;
		this.offset = offset;
	}

	public IFile getFile() {
		return file;
	}

	public int getLength() {
		return length;
	}

	public int getOffset() {
		return offset;
	}

	public String toString() {
		return file + "[" + offset + "," + length + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
