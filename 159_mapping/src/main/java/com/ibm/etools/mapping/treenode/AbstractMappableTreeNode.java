package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

/**
 * Base for tree nodes that can hold a maplang reference to the mappable they show.
 */
public abstract class AbstractMappableTreeNode extends AbstractTreeNode {

	private MappableReferenceExpression mre;
	
	public AbstractMappableTreeNode(MappableTreeNodeHelper helper) {
		super(helper);
	}

	/**
	 * The reference is built once, when the node is attached, so the parent chain exists for
	 * createMappableReference to walk; it stays null for nodes that report no mappable reference.
	 */
	protected void addedToParent(AbstractTreeNode parent) {
		if (hasMappableReference()) {
			this.mre = createMappableReference();
		}
	}

	/**
	 * @return the maplang model object for the mappable or reference the tree
	 *         node represents
	 */
	public abstract MappableReferenceExpression createMappableReference();

	/**
	 * @return the previously created maplang model object for the mappable or
	 *         reference the tree node represents
	 */
	public MappableReferenceExpression getMappableReference() {
		return this.mre;
	}
	
	/**
	 * @return the FQPath for the mappable or reference the tree node represents.
	 *         returns an empty string if the mappable reference could not be
	 *         created.
	 */
	public String getPath() {
		// Callers get an empty string rather than null when no reference was created.
		String path = null;
		if (this.mre != null) {
			path = mre.getPath();
		}
		else {
			path = new String();
		}
		return path;

	}
	
	/**
	 * 
	 * @return boolean true if this node will create a mappable reference
	 */
	public abstract boolean hasMappableReference();
}
