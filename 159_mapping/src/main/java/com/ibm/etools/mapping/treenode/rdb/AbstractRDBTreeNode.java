/*
 * Builds maplang reference expressions for nodes of a relational-database tree, in one of two ways
 * chosen by the helper's tree usage. For a source tree it walks up the parents, creating one RDB
 * path component per model object until it reaches a select node, whose map root becomes the
 * mappable. For a target tree it builds the chain from the schema objects themselves (column,
 * table, schema, database). When a table or database node has no model object, the names come from
 * the statement held as its map root instead. It then finds the map root by walking the parents.
 * Both createMappableSegment overloads link each new segment in front of the one passed in.
 */
package com.ibm.etools.mapping.treenode.rdb;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.treehelper.rdb.RDBTreeNodeHelper;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractRDBTreeNode extends AbstractMappableTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	public AbstractRDBTreeNode(RDBTreeNodeHelper helper) {
		super(helper);
	}

	/**
	 * Any other tree usage value returns an expression with no mappable, no segments and no text.
	 */
	public MappableReferenceExpression createMappableReference() {
		MappableReferenceExpression mre = MaplangFactory.eINSTANCE.createMappableReferenceExpression();

		// source tree
		if (1 == getHelper().getTreeUsage()) { 

			MapPathSegment nextPathSegment = null;
			AbstractTreeNode node = this;
			// The walk also stops at the first node with a null model object, which leaves the
			// expression without a mappable.
			while ((node != null) && (((EObject) node.getModelObject()) != null)) {
				// do not add a path segment for select nodes
				if (node.getNodeID() == 201) {
					// A select node without a map root throws IllegalStateException instead of
					// returning a partial path.
					MapRoot mapRoot = ((RDBSelectNode) node).getMapRoot();
					if (mapRoot != null) {
						mre.setMappable(mapRoot);
						mre.setName(mapRoot.getRootName());

						if (nextPathSegment != null) {
							mre.setNextSegment(nextPathSegment);
							nextPathSegment.setPreviousSegment(mre);
						}
						String text = mre.getPath();
						mre.setText(text);
					}
					else {
						throw new IllegalStateException();
					}
					break; // done now
				}
				else {
					MapPathSegment mapPathSegment = createMappableSegment((EObject) node.getModelObject(),
									nextPathSegment);
					if (mapPathSegment != null) {
						nextPathSegment = mapPathSegment;
					}
				}
				node = node.getParent();
			}
					
		} else if (2 == getHelper().getTreeUsage()) { // target tree
				
			MapPathSegment nextPathSegment = null;
			switch(this.getNodeID()){
				// Segments are created bottom-up, each placed in front of the last. For column C
				// of table T in schema S of database D, the chain after the expression reads D, S,
				// T, C.
				case 202: // column
					RDBColumn col = (RDBColumn)this.getModelObject();
					nextPathSegment = createMappableSegment(col, nextPathSegment);
					RDBAbstractTable table = col.getOwningTable();
					nextPathSegment = createMappableSegment(table, nextPathSegment);
					RDBSchema schema = table.getSchema(); 
					nextPathSegment = createMappableSegment(schema, nextPathSegment);
					nextPathSegment = createMappableSegment(schema.getDatabase(),nextPathSegment);
					break;
				case 205: // table
				{
					MapPathSegment mapPathSegment = null;
					RDBTable tab = (RDBTable)this.getModelObject();
					if (tab != null) {
						nextPathSegment = createMappableSegment(tab, nextPathSegment);
						RDBSchema sch = tab.getSchema();
						nextPathSegment = createMappableSegment(sch, nextPathSegment);
						nextPathSegment = createMappableSegment(sch.getDatabase(),nextPathSegment);						
					} else {
						// With no table model object, the path is built from the target statement
						// stored as map root. The table component gets the database, schema and
						// table names, then schema and database components are placed in front of
						// it.
						AbstractRdbTargetStatement as = (AbstractRdbTargetStatement)((RDBTableNode)this).getMapRoot();
						if (as != null) {
							String db = as.getDsnName();
							String schemaName = as.getSchemaName();
							String tabName = as.getTableName();
							mapPathSegment = createMappableSegment(db, schemaName, tabName, null);							
							nextPathSegment = createMappableSegment(db, schemaName, null, mapPathSegment);
							nextPathSegment = createMappableSegment(db, null, null, nextPathSegment);
						}
					}
					break;
				}
				case 204: // schema
				{
					RDBSchema sch = (RDBSchema)this.getModelObject();
					nextPathSegment = createMappableSegment(sch, nextPathSegment);
					nextPathSegment = createMappableSegment(sch.getDatabase(),nextPathSegment);
					break;
				}
				case 203: // database
				{
					RDBDatabase db = (RDBDatabase)this.getModelObject();
					if (db != null) {
						nextPathSegment = createMappableSegment(db, nextPathSegment);						
					} else {
						AbstractRdbTargetStatement as = (AbstractRdbTargetStatement)((RDBDatabaseNode)this).getMapRoot();
						if (as != null) {
							String dsnName = as.getDsnName();
							nextPathSegment = createMappableSegment(dsnName, null, null, null);							
						}
					}
					break;
				}
				default:
					// Other node ids add no segments; the expression then points only at the map
					// root.
					break;
			}
			
			// Unlike the source-tree branch, the map root may come from any IMappableRoot at or
			// above this node; if none has one, IllegalStateException is thrown.
			MapRoot mapRoot = findMapRoot(this);
			if (mapRoot != null) {
				mre.setMappable(mapRoot);
				mre.setName(mapRoot.getRootName());

				if (nextPathSegment != null) {
					mre.setNextSegment(nextPathSegment);
					nextPathSegment.setPreviousSegment(mre);
				}
				String text = mre.getPath();
				mre.setText(text);
			}
			else {
				throw new IllegalStateException();
			}
		}

		return mre;
	}

	/**
	 * A null element gives null and links nothing.
	 */
	private MapPathSegment createMappableSegment(EObject element, MapPathSegment nextPathSegment) {
		MapPathSegment mapPathSegment = null;
		if (element != null) {
			mapPathSegment = RdbFactory.eINSTANCE.createRdbPathComponent(element);
			if (nextPathSegment != null) {
				mapPathSegment.setNextSegment(nextPathSegment);
				nextPathSegment.setPreviousSegment(mapPathSegment);
			}
		}

		return mapPathSegment;		
	}
	
	/**
	 * Name-based variant: builds a component from the database, schema and table names, where the
	 * lower levels may be null, and links it before nextPathSegment.
	 */
	private MapPathSegment createMappableSegment(String databaseOrTable, String schema, String table, MapPathSegment nextPathSegment) {
		MapPathSegment mapPathSegment = null;
		String db = null;
		db = databaseOrTable;
		mapPathSegment = RdbFactory.eINSTANCE.createRdbPathComponent(db, schema, table, null);
		if (nextPathSegment != null) {
			mapPathSegment.setNextSegment(nextPathSegment);
			nextPathSegment.setPreviousSegment(mapPathSegment);
		}
		return mapPathSegment;		
	}

	/**
	 * Returns the map root of the nearest IMappableRoot at or above node that has one, or null.
	 * Roots with no map root are passed over.
	 */
	private MapRoot findMapRoot(AbstractTreeNode node) {
		MapRoot mapRoot = null;
		AbstractTreeNode tn = node; 
		while (tn != null) {
			if (tn instanceof IMappableRoot) {
				mapRoot = ((IMappableRoot)tn).getMapRoot();
				if (mapRoot != null) {
					break;
				}
			}
			tn = tn.getParent();
		}
		return mapRoot;
	}
}
