package com.ibm.etools.model.gplang;

import org.eclipse.emf.common.util.EList;

/**
 * A statement of assignments.
 */
public interface AssignmentStatement extends Statement {

	/** The AssignmentExpressions of the statement. */
	EList getAssignments();
}
