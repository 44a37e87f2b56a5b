package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.msg.coremodel.MRMessage;

/**
 * The MessageRootTreeNode type of the model (interface of MessageRootTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageRootTreeNode extends MessageTreeNode {

	String getType();

	void setType(String newType);

	MRMessage getMrMessage();

	void setMrMessage(MRMessage newMrMessage);

	boolean modifyNamespacePrefix(String namespacePrefix, String replacerString);

}
