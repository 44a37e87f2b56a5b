package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDWildcard;

/**
 * Node 103 of the message trees: an attribute wildcard (xsd:anyAttribute). The model object is the wildcard; the node is a
 * mappable leaf, as the tree walker and the text provider treat node 103.
 */
public class MXSDAnyAttributeNode extends AbstractMXSDTreeNode {

	private final XSDWildcard wildcard;

	public MXSDAnyAttributeNode(XSDWildcard wildcard, MXSDTreeNodeHelper helper) {
		super(helper);
		this.wildcard = wildcard;
	}

	public Object getModelObject() {
		return wildcard;
	}

	public int getNodeID() {
		return 103;
	}

	public boolean hasMappableReference() {
		return true;
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public boolean hasModelChildren() {
		return false;
	}
}
