/*
 * Declares an update transform statement, building on TransformStatement with a where clause and a
 * list of table assignments. It adds deep cloning, ESQL composition for a named database, lookup
 * of the assignment for a target node, renaming of a namespace prefix, a runtime copy and a list
 * of all targets.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The UpdateStatement type of the model (interface of UpdateStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface UpdateStatement extends TransformStatement {

	String getWhereClause();

	void setWhereClause(String newWhereClause);

	void unsetWhereClause();

	boolean isSetWhereClause();

	/**
	 * Assignments have no setter or unset; they change through the returned EList.
	 */
	EList getAssignments();

	UpdateStatement deepClone();

	/**
	 * Unlike the switch statement's composer, this one also takes a database name, with a loop
	 * counter and the mapping helper.
	 */
	String composeESQLStatement(String esqlDatabaseName, int loopCounter, TransformMappingHelper helper);

	TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode target);

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	/**
	 * Redeclared here with the same signature as in TransformStatement.
	 */
	TransformStatement createCopyForRuntime();

	List getAllTargets();

}
