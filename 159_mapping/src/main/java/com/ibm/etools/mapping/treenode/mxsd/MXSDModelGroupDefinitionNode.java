/*
 * Tree node for a model group definition. Its children come from the content provider's walk over
 * the definition, and it can serve as a mappable root whose map root is set only once. Because
 * hasMappableReference returns false, no reference expression is built for it when it is added to
 * a parent.
 */
package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDModelGroupDefinition;

public class MXSDModelGroupDefinitionNode extends AbstractMXSDTreeNode implements IMappableRoot {

	private final XSDModelGroupDefinition modelGroupDefinition;
	private MapRoot mapRoot;

	public MXSDModelGroupDefinitionNode(XSDModelGroupDefinition modelGroupDefinition, MXSDTreeNodeHelper helper) {
		super(helper);
		this.modelGroupDefinition = modelGroupDefinition;
	}

	public MapRoot getMapRoot() {
		return this.mapRoot;
	}

	protected List getModelChildren() {
		List modelChildren = new ArrayList();
		// A null definition gives an empty list, not null.
		if (modelGroupDefinition != null) {
			((MXSDContentProvider) getHelper().getContentProvider()).walkModelGroupDefinition(modelChildren,
							modelGroupDefinition);
		}
		return modelChildren;
	}

	public Object getModelObject() {
		return modelGroupDefinition;
	}

	public int getNodeID() {
		return 108;
	}

	public boolean hasMappableReference() {
		return false;
	}

	/**
	 * @return boolean true if this node has model children.
	 * 
	 */
	public boolean hasModelChildren() {
		boolean result = false;
		if (modelGroupDefinition != null) {
			// The same walk is called here with a null list, and its boolean result is returned.
			result = ((MXSDContentProvider) getHelper().getContentProvider()).walkModelGroupDefinition(null,
							modelGroupDefinition);
		}
		return result;
	}

	public void setMapRoot(MapRoot mapRoot) {
		// Only the first non-null map root is kept; later calls are ignored. A null argument
		// leaves the field null, so a later call can still set it.
		if (this.mapRoot == null) {
			this.mapRoot = mapRoot;
		}
	}
}
