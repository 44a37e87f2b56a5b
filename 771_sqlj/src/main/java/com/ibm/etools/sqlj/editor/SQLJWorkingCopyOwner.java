package com.ibm.etools.sqlj.editor;

import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.internal.core.DefaultWorkingCopyOwner;

/**
 * The owner of the SQLJ compilation units that SQLJDocumentProvider creates. A SQLJ unit counts as
 * primary when PRIMARY owns it (SQLJCompilationUnit.isPrimary), so the SQLJ units and their working
 * copies are kept apart from the Java ones of JDT's primary owner.
 */
public class SQLJWorkingCopyOwner extends WorkingCopyOwner {

	/** The shared owner of the primary SQLJ compilation units. */
	public static final SQLJWorkingCopyOwner PRIMARY = new SQLJWorkingCopyOwner();

	protected SQLJWorkingCopyOwner() {
		super();
	}

	/** The buffers of JDT's primary owner: the editor's document, which a save commits. */
	public IBuffer createBuffer(ICompilationUnit workingCopy) {
		return DefaultWorkingCopyOwner.PRIMARY.createBuffer(workingCopy);
	}
}
