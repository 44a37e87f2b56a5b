/*
 * Declares the helper of a transform mapping, extending the EMF MappingHelper. It holds one
 * transform statement and a pseudo-node flag, each unsettable. It answers queries over them:
 * output items, store-message content, and the table assignment for a target tree node.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import java.util.List;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * The TransformMappingHelper type of the model (interface of TransformMappingHelperImpl; written from the implementation and the
 * package metadata).
 */
public interface TransformMappingHelper extends org.eclipse.emf.mapping.MappingHelper {

	/**
	 * This accessor reads the stored, unsettable flag, while containsPseudoNode below is a
	 * separate query method.
	 */
	boolean isContainsPseudoNode();

	void setContainsPseudoNode(boolean newContainsPseudoNode);

	void unsetContainsPseudoNode();

	boolean isSetContainsPseudoNode();

	TransformStatement getStatement();

	void setStatement(TransformStatement newStatement);

	void unsetStatement();

	boolean isSetStatement();

	boolean containsPseudoNode();

	boolean containsStoreMessageStatement();

	TransformMappingHelper deepClone();

	List getOutputItems();

	/**
	 * The lookup is keyed by a BaseMFTTreeNode, whereas a TableAssignment's own target is a
	 * TransformMappingItem.
	 */
	TableAssignment getTableAssignmentForTarget(BaseMFTTreeNode target);

}
