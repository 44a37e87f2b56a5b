/*
 * Picks the icon and error overlay for each node of a relational target mapping tree, switching on
 * the node's integer ID. getImageDescriptor chooses a base image; for database and table nodes it
 * further switches on the class of the node's map root when one is set. getBottomLeftImageOverlay
 * adds an error marker when a node has no model object, or when a select root's statement has no
 * mappable in the edit domain. Each image is loaded by path through the plugin singleton.
 */
package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.MappableImageProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Returns the images associated with each node in each mapping's relation model
 * tree viewer.
 * <p>
 */
public class RDBImageProvider extends MappableImageProvider {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.treehelper.MappableImageProvider#getBottomLeftImageOverlay(com.ibm.etools.mapping.treenode.AbstractTreeNode)
	 */
	protected ImageDescriptor getBottomLeftImageOverlay(AbstractTreeNode node) {
		switch (node.getNodeID()) {
			case 203 : // database
			case 204 : // schema
			case 205 : // table
			case 202 : // column
				// A null model object is the only error case for these four kinds; otherwise the
				// break leads to the null return, meaning no overlay.
				if (node.getModelObject() == null) {
					return MappingPlugin.getInstance().getImageDescriptor("ovr16/error_co.gif");
				}
				break;
			case 201 : // select root
				if (node.getModelObject() != null) {
					// A select root needs both a model object and a mappable for that
					// SelectStatement in the edit domain; missing either one gives the error
					// overlay. The cast assumes ID 201 nodes always hold a SelectStatement.
					if (node.getHelper().getEditDomain().getMappable((SelectStatement) node.getModelObject()) == null) {
						return MappingPlugin.getInstance().getImageDescriptor("ovr16/error_co.gif");
					}
				}
				else {
					return MappingPlugin.getInstance().getImageDescriptor("ovr16/error_co.gif");
				}
				break;
		}
		// Null means no overlay, both for valid nodes and for IDs not listed above.
		return null;
	}

	private ImageDescriptor getDeleteRootImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLDeleteStatement.gif");
	}

	/**
	 * Returns the image descriptor for the given node's View image.
	 * 
	 * @return the node's image descriptor
	 */
	public ImageDescriptor getImageDescriptor(AbstractTreeNode node) {
		switch (node.getNodeID()) {
			case 203 : // database
				// Database and table nodes are cast to IMappableRoot, so any node class using ID
				// 203 or 205 must implement it or this throws ClassCastException.
				IMappableRoot dbRoot = (IMappableRoot) node;
				MapRoot dbMapRoot = dbRoot.getMapRoot();
				if (dbMapRoot != null) {
					// Only classifier ID 10 changes the database icon; any other map root class,
					// or no map root, falls back to the plain database image.
					switch (dbMapRoot.eClass().getClassifierID()) {
						case 10 : // operation root
							return getOperationRootImage();
					}
				}
				return getRDBDatabaseImage();
			case 204 : // schema
				return getRDBSchemaImage();
			case 205 : // table
				IMappableRoot tableRoot = (IMappableRoot) node;
				MapRoot tableMapRoot = tableRoot.getMapRoot();
				if (tableMapRoot != null) {
					// Classifier IDs 6, 8 and 0 select the delete, insert and update icons; any
					// other class, or a null map root, keeps the plain table image.
					switch (tableMapRoot.eClass().getClassifierID()) {
						case 6 : // delete statement
							return getDeleteRootImage();
						case 8 : // insert statement
							return getInsertRootImage();
						case 0 : // update statement
							return getUpdateRootImage();
					}
				}
				return getRDBTableImage();
			case 202 : // column
				return getRDBColumnImage();
			case 201 : // select root
				return getSelectRootImage();
		}
		// Unknown node IDs return null, so callers must cope with having no image.
		return null;
	}

	private ImageDescriptor getInsertRootImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLInsertStatement.gif");
	}

	private ImageDescriptor getOperationRootImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/esql_procedure_global_obj.gif");
	}

	private ImageDescriptor getRDBColumnImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_column_obj.gif");
	}

	private ImageDescriptor getRDBDatabaseImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_database_obj.gif");
	}

	private ImageDescriptor getRDBSchemaImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_schema_obj.gif");
	}

	private ImageDescriptor getRDBTableImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/rdb_table_obj.gif");
	}

	private ImageDescriptor getSelectRootImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLSelectStatement.gif");
	}

	private ImageDescriptor getUpdateRootImage() {
		return MappingPlugin.getInstance().getImageDescriptor("obj16/SQLUpdateStatement.gif");
	}

}
