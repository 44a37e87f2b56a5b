package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import java.util.List;

/**
 * The BaseMessageStatement type of the model (interface of BaseMessageStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface BaseMessageStatement extends TransformStatement {

	TransformMappingItem getTarget();

	void setTarget(TransformMappingItem newTarget);

	void unsetTarget();

	boolean isSetTarget();

	BaseMessageStatement copy(BaseMessageStatement fromStatement);

	String composeESQLStatement(int indentLevel, TransformMappingHelper mappingHelper);

	List getAllTargets();

}
