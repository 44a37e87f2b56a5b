package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

/**
 * The TableAssignment type of the model (interface of TableAssignmentImpl; written from the implementation and the
 * package metadata).
 */
public interface TableAssignment extends org.eclipse.emf.ecore.EObject {

	TableAssignment createCopyForRuntime();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	TableAssignment deepClone();

	String getExpression();

	void setExpression(String newExpression);

	void unsetExpression();

	boolean isSetExpression();

	TransformMappingItem getTarget();

	void setTarget(TransformMappingItem newTarget);

	void unsetTarget();

	boolean isSetTarget();

	boolean isStoreEntireMessage();

}
