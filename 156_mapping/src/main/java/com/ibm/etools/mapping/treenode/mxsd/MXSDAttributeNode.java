package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Node 105 of the message trees: an attribute declaration, a leaf. At the top of a message tree it carries the message's
 * map root.
 */
public class MXSDAttributeNode extends AbstractMXSDTreeNode implements IMappableRoot {

	private final XSDAttributeDeclaration attribute;
	private MapRoot mapRoot;

	public MXSDAttributeNode(XSDAttributeDeclaration attribute, MXSDTreeNodeHelper helper) {
		super(helper);
		this.attribute = attribute;
	}

	public MapRoot getMapRoot() {
		return mapRoot;
	}

	/**
	 * Only the first map root is kept; later calls are ignored.
	 */
	public void setMapRoot(MapRoot mapRoot) {
		if (this.mapRoot == null) {
			this.mapRoot = mapRoot;
		}
	}

	public Object getModelObject() {
		return attribute;
	}

	public int getNodeID() {
		return 105;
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
