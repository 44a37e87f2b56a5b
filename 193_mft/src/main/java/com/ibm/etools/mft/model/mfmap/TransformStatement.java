package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.TransformStatement;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The TransformStatement type of the model (interface of TransformStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface TransformStatement extends org.eclipse.emf.ecore.EObject {

	String getStatementId();

	void setStatementId(String newStatementId);

	void unsetStatementId();

	boolean isSetStatementId();

	EList getRepeatBounds();

	void unsetRepeatBounds();

	boolean isSetRepeatBounds();

	TransformStatement createCopyForRuntime();

	List getAllTargets();

	String getLoopExpression();

	String getLoopStatementEnd();

	String getLoopStatementStart(int depth);

	String getLoopStatementStart(String indent, int depth);

}
