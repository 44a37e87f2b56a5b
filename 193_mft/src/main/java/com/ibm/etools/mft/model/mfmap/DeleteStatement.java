package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The DeleteStatement type of the model (interface of DeleteStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface DeleteStatement extends TransformStatement {

	String getWhereClause();

	void setWhereClause(String newWhereClause);

	void unsetWhereClause();

	boolean isSetWhereClause();

	EList getTargets();

	void unsetTargets();

	boolean isSetTargets();

	DeleteStatement deepClone();

	String composeESQLStatement(String schemaName, int loopLevel, TransformMappingHelper helper);

	void modifyNamespacePrefix(String from, String to);

	TransformStatement createCopyForRuntime();

	List getAllTargets();

}
