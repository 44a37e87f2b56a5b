package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

/**
 * The AssignmentStatement type of the model (interface of AssignmentStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface AssignmentStatement extends BaseMessageStatement {

	String getExpression();

	void setExpression(String newExpression);

	void unsetExpression();

	boolean isSetExpression();

	AssignmentStatement deepClone();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	TransformStatement createCopyForRuntime();

	String composeESQLStatement(int nindent, TransformMappingHelper esqlEmitter);

}
