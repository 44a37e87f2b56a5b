package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeFactory;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.treenode.rdb.RDBDatabaseNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSchemaNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

/**
 * Creates and returns tree nodes associated with a relational target mapping.
 * <p>
 * The nodes show the rdbschema model objects that the RDBContentProvider walks; the matching
 * handle method is called for each of them.
 */
public class RDBTreeNodeFactory extends AbstractTreeNodeFactory {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	protected final RDBTreeNodeHelper helper;

	/**
	 * Set by the handle methods that createAbstractTreeNode calls, then read back by
	 * createAbstractTreeNode; this makes the factory unsafe to use from more than one thread at
	 * once.
	 */
	private AbstractTreeNode fNode;

	public RDBTreeNodeFactory(RDBTreeNodeHelper helper) {
		this.helper = helper;
	}

	/**
	 * Creates and returns the tree node for the relational target.
	 * 
	 * @return the tree node for the relational target
	 */
	public AbstractTreeNode createAbstractTreeNode(Object input) {
		// Other model objects get no node (null).
		fNode = null;
		if (input instanceof RDBDatabase)
			handleDatabase((RDBDatabase) input);
		else if (input instanceof RDBSchema)
			handleSchema((RDBSchema) input);
		else if (input instanceof RDBTable)
			handleTable((RDBTable) input);
		else if (input instanceof RDBColumn)
			handleColumn((RDBColumn) input);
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
