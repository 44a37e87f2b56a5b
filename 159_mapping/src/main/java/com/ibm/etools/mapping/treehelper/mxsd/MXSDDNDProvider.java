/*
 * Picks the drag-and-drop delegate for a mapping XSD tree node by switching on the node's numeric
 * ID. Seven IDs each get a dedicated delegate class that wraps the node, cast to the node class
 * that delegate expects. Every other ID, including the six listed on their own, gets a
 * NullDNDDelegate that wraps the node unchanged.
 */
package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.treednd.AbstractDNDDelegate;
import com.ibm.etools.mapping.treednd.NullDNDDelegate;
import com.ibm.etools.mapping.treednd.mxsd.DerivedTypeElementDND;
import com.ibm.etools.mapping.treednd.mxsd.MXSDAttributeNodeDND;
import com.ibm.etools.mapping.treednd.mxsd.MXSDComplexTypeDND;
import com.ibm.etools.mapping.treednd.mxsd.MXSDElementNodeDND;
import com.ibm.etools.mapping.treednd.mxsd.MXSDSimpleTypeNodeDND;
import com.ibm.etools.mapping.treednd.mxsd.SubstitutingDerivedTypeElementDND;
import com.ibm.etools.mapping.treednd.mxsd.SubstitutingElementDND;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDNDProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.DerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDAttributeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDComplexTypeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDElementNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDSimpleTypeNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingElementNode;

/**
 * Mapping XSD tree drag and drop provider.
 */
public class MXSDDNDProvider extends AbstractTreeNodeDNDProvider
{
	/**
	 * Provides a drag and drop delegate for the specified node.
	 * 
	 * @param node
	 *        the node
	 * 
	 * @return an AbstractDNDDelegate
	 *
	 * @see com.ibm.etools.mapping.treehelper.AbstractTreeNodeDNDProvider#getDNDDelegate(com.ibm.etools.mapping.treenode.AbstractTreeNode)
	 */
	public AbstractDNDDelegate getDNDDelegate(AbstractTreeNode node)
	{
		// Each cast below relies on the node's ID agreeing with its runtime class, and a mismatch
		// throws ClassCastException. A null node fails here, when getNodeID is called.
		switch (node.getNodeID())
		{
			case 106 :
			    return new MXSDComplexTypeDND((MXSDComplexTypeNode) node);
			case 110 :
			    return new MXSDSimpleTypeNodeDND((MXSDSimpleTypeNode) node);
			case 107 :
				return new MXSDElementNodeDND((MXSDElementNode) node);
			case 105 :
				return new MXSDAttributeNodeDND((MXSDAttributeNode) node);
			case 101 :
			    return new DerivedTypeElementDND((DerivedTypeElementNode) node);
			case 113 :
				return new SubstitutingElementDND((SubstitutingElementNode) node);
			case 112 :
			    return new SubstitutingDerivedTypeElementDND((SubstitutingDerivedTypeElementNode) node);
			// These IDs share the default branch, so they get the same NullDNDDelegate as any
			// unlisted ID, and removing them would not change the result.
			case 102 :
			case 103 :
			case 104 :
			case 108 :
			case 109 :
			case 111 :
				default :
				return new NullDNDDelegate(node);
		}
	}
}
