package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDModelGroup;

/**
 * Node 109 of the message trees: a nested model group (sequence, choice or all). It adds no path
 * segment and makes no reference of its own; its children are the group's terms.
 */
public class MXSDModelGroupNode extends AbstractMXSDTreeNode {

	private final XSDModelGroup modelGroup;

	public MXSDModelGroupNode(XSDModelGroup modelGroup, MXSDTreeNodeHelper helper) {
		super(helper);
		this.modelGroup = modelGroup;
	}

	public Object getModelObject() {
		return modelGroup;
	}

	public int getNodeID() {
		return 109;
	}

	public boolean hasMappableReference() {
		return false;
	}

	protected List getModelChildren() {
		List children = new ArrayList();
		((MXSDContentProvider) getHelper().getContentProvider()).walkModelGroup(children, modelGroup);
		return children;
	}

	public boolean hasModelChildren() {
		return ((MXSDContentProvider) getHelper().getContentProvider()).walkModelGroup(null, modelGroup);
	}
}
