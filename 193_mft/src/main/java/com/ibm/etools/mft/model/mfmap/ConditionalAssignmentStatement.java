/*
 * Declares an assignment on top of BaseMessageStatement that holds an expression and a condition
 * string, each unsettable, plus cloning, namespace-prefix renaming, ESQL composition and a runtime
 * copy.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

/**
 * The ConditionalAssignmentStatement type of the model (interface of ConditionalAssignmentStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface ConditionalAssignmentStatement extends BaseMessageStatement {

	String getExpression();

	void setExpression(String newExpression);

	void unsetExpression();

	boolean isSetExpression();

	String getCondition();

	void setCondition(String newCondition);

	void unsetCondition();

	boolean isSetCondition();

	ConditionalAssignmentStatement deepClone();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	String composeESQLStatement(int idlvl, TransformMappingHelper helper);

	/**
	 * Returns the wider TransformStatement rather than this type, unlike deepClone, so callers
	 * that need this type must cast.
	 */
	TransformStatement createCopyForRuntime();

}
