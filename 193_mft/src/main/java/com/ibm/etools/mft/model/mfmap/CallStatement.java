/*
 * Declares a call statement on top of TransformStatement: unsettable procedure and schema strings,
 * three lists of outputs, input arguments and output arguments, plus a deep clone, ESQL
 * composition and a runtime copy.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The CallStatement type of the model (interface of CallStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface CallStatement extends TransformStatement {

	String getProcedure();

	void setProcedure(String newProcedure);

	void unsetProcedure();

	boolean isSetProcedure();

	String getSchema();

	void setSchema(String newSchema);

	void unsetSchema();

	boolean isSetSchema();

	/**
	 * None of the three lists has a setter, so changes go through the returned EList.
	 */
	EList getOutputs();

	EList getInputArgs();

	EList getOutputArgs();

	CallStatement deepClone();

	String composeESQLStatement(int index, TransformMappingHelper context);

	List getAllTargets();

	TransformStatement createCopyForRuntime();

}
