package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import java.util.Vector;
import org.eclipse.emf.edit.tree.TreeNode;

/**
 * The BaseMFTTreeNode type of the model (interface of BaseMFTTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface BaseMFTTreeNode extends org.eclipse.emf.edit.tree.TreeNode {

	String getItemName();

	void setItemName(String newItemName);

	void unsetItemName();

	boolean isSetItemName();

	boolean isRepresentBrokenReference();

	void setRepresentBrokenReference(boolean newRepresentBrokenReference);

	Vector getAllDescendants();

	String getEsqlPath();

	String getTreePath();

	boolean modifyNamespacePrefix(String newPrefix, String namespace);

	BaseMFTTreeNode shallowClone();

}
