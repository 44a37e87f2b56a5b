package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeFactory;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.treenode.rdb.RDBDatabaseNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSchemaNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBModelVisitor;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.ecore.EObject;

/**
 * Creates and returns tree nodes associated with a relational target mapping.
 * <p>
 * This class relies on the RDBModelVisitor from the rdbwalker package, which
 * calls back the matching handle method for each visited model object.
 */
public class RDBTreeNodeFactory extends AbstractTreeNodeFactory implements IRDBModelHandler {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	protected final RDBTreeNodeHelper helper;

	protected final RDBModelVisitor visitor;

	/**
	 * Set by the handle callbacks while the visitor runs, then read back by
	 * createAbstractTreeNode; this makes the factory unsafe to use from more than one thread at
	 * once.
	 */
	private AbstractTreeNode fNode;

	public RDBTreeNodeFactory(RDBTreeNodeHelper helper) {
		this.helper = helper;
		// The visitor calls back into this factory, so it must exist before any node is created.
		visitor = new RDBModelVisitor(this);
	}

	/**
	 * Creates and returns the tree node for the relational target.
	 * 
	 * @return the tree node for the relational target
	 */
	public AbstractTreeNode createAbstractTreeNode(Object input) {
		// Input must be an EObject; if the visitor calls no handler, the node from the previous
		// call, or null on the first call, is returned.
		visitor.visitEObject((EObject) input);
		return fNode;
	}

	/**
	 * Creates and returns the tree node with the RDBDatabase as the model object.
	 * 
	 * @return the tree node with an RDBDatabase as the model object
	 */
	public AbstractTreeNode createDatabaseNode(RDBDatabase input) {
		return new RDBDatabaseNode(input, helper);
	}

	/**
	 * Creates and returns the tree node with the RDBSchema as the model object.
	 * 
	 * @return the tree node with an RDBSchema as the model object
	 */
	public AbstractTreeNode createSchemaNode(RDBSchema input) {
		return new RDBSchemaNode(input, helper);
	}

	/**
	 * Creates and returns the tree node for the RDBTable.
	 * 
	 * @return the tree node with an RDBTable as the model object
	 */
	public AbstractTreeNode createTableNode(RDBTable input) {
		return new RDBTableNode(input, helper);
	}

	/**
	 * Creates and returns the tree node for the RDBColumn.
	 * 
	 * @return the tree node with an RDBColumn as the model object
	 */
	public AbstractTreeNode createColumnNode(RDBColumn input) {
		return new RDBColumnNode(input, helper);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler#handleDatabase(com.ibm.etools.rdbschema.RDBDatabase)
	 */
	public void handleDatabase(RDBDatabase rootNode) {
		fNode = createDatabaseNode(rootNode);
	}

	public void handleSchema(RDBSchema schemaNde) {
		fNode = createSchemaNode(schemaNde);
	}

	public void handleTable(RDBTable tableNode) {
		fNode = createTableNode(tableNode);
	}

	public void handleColumn(RDBColumn columnNode) {
		fNode = createColumnNode(columnNode);
	}
}
