package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;

/**
 * The MessageRepeatInstanceTreeNode type of the model (interface of MessageRepeatInstanceTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageRepeatInstanceTreeNode extends MessageTreeNode {

	BaseMFTTreeNode shallowClone();

	int getInstanceLocation();

	MessageRepeatableTreeNode getInstanceFor();

	void setInstanceFor(MessageRepeatableTreeNode newInstanceFor);

}
