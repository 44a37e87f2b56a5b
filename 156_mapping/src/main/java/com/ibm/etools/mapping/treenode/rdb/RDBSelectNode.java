package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Node 201 of the database trees: the top of a source database tree, showing a select statement
 * map root. The select is both its model object and its map root; its child is the tree of the
 * database object the edit domain resolves for the select, when there is one.
 */
public class RDBSelectNode extends AbstractRDBTreeNode implements IMappableRoot {

	private final SelectStatement select;

	public RDBSelectNode(SelectStatement select, RDBTreeNodeHelper helper) {
		super(helper);
		this.select = select;
	}

	public MapRoot getMapRoot() {
		return select;
	}

	public Object getModelObject() {
		return select;
	}

	public int getNodeID() {
		return 201;
	}

	public boolean hasMappableReference() {
		return true;
	}

	protected List getModelChildren() {
		List children = new ArrayList();
		EObject mappable = select == null ? null : getHelper().getEditDomain().getMappable((MapRoot) select);
		if (mappable != null) {
			children.add(mappable);
		}
		return children;
	}

	public boolean hasModelChildren() {
		return !getModelChildren().isEmpty();
	}
}
