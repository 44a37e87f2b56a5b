package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;

/**
 * The RDBTreeNode type of the model (interface of RDBTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface RDBTreeNode extends BaseMFTTreeNode {

	String getEsqlPath();

	BaseMFTTreeNode shallowClone();

}
