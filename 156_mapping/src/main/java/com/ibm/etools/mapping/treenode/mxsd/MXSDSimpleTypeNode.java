package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Node 110 of the message trees: a simple type, a leaf. At the top of a message tree it carries the message's
 * map root.
 */
public class MXSDSimpleTypeNode extends AbstractMXSDTreeNode implements IMappableRoot {

	private final XSDSimpleTypeDefinition type;
	private MapRoot mapRoot;

	public MXSDSimpleTypeNode(XSDSimpleTypeDefinition type, MXSDTreeNodeHelper helper) {
		super(helper);
		this.type = type;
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
		return type;
	}

	public int getNodeID() {
		return 110;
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
