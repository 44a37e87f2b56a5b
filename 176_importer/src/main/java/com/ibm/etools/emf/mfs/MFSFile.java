/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui),
 * which keeps a source file as an MFSFile: its statements and the lines that are no MFS statement, in order.
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** An MFS source file: its statements (MFSStatement) and anonymous lines (MFSAnonymousLine) in source order. */
public interface MFSFile extends EObject {

	/** The source's statements and anonymous lines, in order (a statement is also held by its parent statement). */
	EList getMFSSource();
}
