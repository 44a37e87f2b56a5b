package com.ibm.etools.rlogic;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A run settings profile of a routine: its name and comment, whether the run commits, and the SQL executions run before and after it. */
public interface RLRun extends EObject {
	String getName();
	void setName(String value);
	String getComment();
	void setComment(String value);
	boolean isAutoCommit();
	void setAutoCommit(boolean value);
	/** The executions (RLExecution) run before the routine. */
	EList getPreExecution();
	/** The executions (RLExecution) run after the routine. */
	EList getPostExecution();
}
