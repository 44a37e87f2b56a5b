package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;

/**
 * The MessageRepeatForAllTreeNode type of the model (interface of MessageRepeatForAllTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageRepeatForAllTreeNode extends MessageTreeNode {

	MessageRepeatableTreeNode getRepeatFor();

	void setRepeatFor(MessageRepeatableTreeNode newRepeatFor);

}
