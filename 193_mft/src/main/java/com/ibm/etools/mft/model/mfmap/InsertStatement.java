/*
 * Declares an insert statement on top of TransformStatement whose content is an unsettable list of
 * assignments, with queries for a tree node's table assignment, whether the entire message is
 * stored, and all targets.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The InsertStatement type of the model (interface of InsertStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface InsertStatement extends TransformStatement {

	EList getAssignments();

	void unsetAssignments();

	boolean isSetAssignments();

	InsertStatement deepClone();

	/**
	 * Takes a schema name before the int and the helper, unlike the two-argument
	 * composeESQLStatement on BaseMessageStatement.
	 */
	String composeESQLStatement(String schemaName, int repeatBound, TransformMappingHelper helper);

	TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode element);

	boolean isStoreEntireMessage();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	TransformStatement createCopyForRuntime();

	List getAllTargets();

}
