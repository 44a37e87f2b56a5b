package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Node 107 of the message trees: an element declaration; its children are the content of the element's type. At the top of a message tree it carries the message's map
 * root; the model object is null when the message is not found.
 */
public class MXSDElementNode extends AbstractMXSDTreeNode implements IMappableRoot {

	private final XSDElementDeclaration element;
	private MapRoot mapRoot;

	public MXSDElementNode(XSDElementDeclaration element, MXSDTreeNodeHelper helper) {
		super(helper);
		this.element = element;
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
		return element;
	}

	public int getNodeID() {
		return 107;
	}

	public boolean hasMappableReference() {
		return true;
	}

	protected List getModelChildren() {
		List children = new ArrayList();
		if (element != null) {
			((MXSDContentProvider) getHelper().getContentProvider()).walkElementDeclaration(children, element);
		}
		return children;
	}

	public boolean hasModelChildren() {
		return element != null && ((MXSDContentProvider) getHelper().getContentProvider()).walkElementDeclaration(null, element);
	}
}
