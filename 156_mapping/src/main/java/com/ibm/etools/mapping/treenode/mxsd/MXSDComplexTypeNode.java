package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;

/**
 * Node 106 of the message trees: a complex type; its children are its content, the base type's first. At the top of a message tree it carries the message's map
 * root; the model object is null when the message is not found.
 */
public class MXSDComplexTypeNode extends AbstractMXSDTreeNode implements IMappableRoot {

	private final XSDComplexTypeDefinition type;
	private MapRoot mapRoot;

	public MXSDComplexTypeNode(XSDComplexTypeDefinition type, MXSDTreeNodeHelper helper) {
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
		return 106;
	}

	public boolean hasMappableReference() {
		return true;
	}

	protected List getModelChildren() {
		List children = new ArrayList();
		if (type != null) {
			((MXSDContentProvider) getHelper().getContentProvider()).walkComplexTypeDefinitionIncludingBaseType(children, type);
		}
		return children;
	}

	public boolean hasModelChildren() {
		return type != null && ((MXSDContentProvider) getHelper().getContentProvider()).walkComplexTypeDefinitionIncludingBaseType(null, type);
	}
}
