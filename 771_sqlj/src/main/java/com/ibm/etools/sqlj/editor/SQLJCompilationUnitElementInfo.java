package com.ibm.etools.sqlj.editor;

import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.internal.core.CompilationUnitElementInfo;

/**
 * The element info of a SQLJCompilationUnit: JDT's compilation unit info, with the members the SQLJ
 * unit and its structure requestor use made reachable from the SQLJ package (the modification stamp
 * recorded at each structure build, the source range).
 */
public class SQLJCompilationUnitElementInfo extends CompilationUnitElementInfo {

	/** Records the file's modification stamp of the last structure build. */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** The modification stamp recorded by setTimestamp, compared in hasResourceChanged. */
	public long getTimestamp() {
		return this.timestamp;
	}

	/** The range of the whole unit: from 0 over the source length the requestor set. */
	public ISourceRange getSourceRange() {
		return super.getSourceRange();
	}

	/**
	 * An info is found only for an open element (the Java model drops the info when the element
	 * closes), so an info asked for this is open.
	 */
	public boolean isOpen() {
		return true;
	}
}
