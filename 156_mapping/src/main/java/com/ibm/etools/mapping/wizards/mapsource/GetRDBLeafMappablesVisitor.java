package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Collects a reference for every column under a database, schema or table, keeping the containers
 * that were walked as intermediate segments. The database model is walked with the tree's
 * RDBContentProvider; for a target domain, columns already mapped are left out.
 */
public class GetRDBLeafMappablesVisitor
{
	private final List mappableRefs;
	/**
	 * Holds the containers currently being walked, from outermost to innermost; each push is
	 * matched by a pop after the walk.
	 */
	private final Stack segments;
	private final AbstractMappableTreeNode treeNode;
	private final EditDomain editDomain;
	private final boolean isTarget;
	private final RDBContentProvider walker = new RDBContentProvider();

	GetRDBLeafMappablesVisitor(EditDomain domain, AbstractMappableTreeNode node, boolean isTargetDomain)
	{
		editDomain = domain;
		isTarget = isTargetDomain;
		mappableRefs = new ArrayList();
		treeNode = node;
		segments = new Stack();
	}

	/**
	 * Walks the contents of the node's database, schema or table; a node that shows no database
	 * object itself (a select root) walks its child nodes' objects, each as a segment.
	 */
	List getMappableReferences()
	{
		Object object = treeNode.getModelObject();
		if (object instanceof RDBDatabase || object instanceof RDBSchema || object instanceof RDBTable) {
			walkContents(object);
		}
		else {
			for (Iterator it = treeNode.getChildren().iterator(); it.hasNext();) {
				handle(((AbstractTreeNode) it.next()).getModelObject());
			}
		}
		return mappableRefs;
	}

	private void walkContents(Object object)
	{
		List children = new ArrayList();
		if (object instanceof RDBDatabase)
			walker.walkDatabase(children, (RDBDatabase) object);
		else if (object instanceof RDBSchema)
			walker.walkSchema(children, (RDBSchema) object);
		else if (object instanceof RDBTable)
			walker.walkTable(children, (RDBTable) object);
		for (Iterator it = children.iterator(); it.hasNext();)
			handle(it.next());
	}

	private void handle(Object object)
	{
		if (object instanceof RDBDatabase)
			handleDatabase((RDBDatabase) object);
		else if (object instanceof RDBSchema)
			handleSchema((RDBSchema) object);
		else if (object instanceof RDBTable)
			handleTable((RDBTable) object);
		else if (object instanceof RDBColumn)
			handleColumn((RDBColumn) object);
	}

	public void handleColumn(RDBColumn column)
	{
		// New path components are made from the stacked ones so that each expression gets its own
		// segment objects.
		MappableReferenceExpression mappableRef = treeNode.createMappableReference();
		MapPathSegment formerSegment = mappableRef.getLastSegment();
		// rebuild the sequence of all intermediary path segment.
		for (Iterator it = segments.iterator(); it.hasNext();) {
			RdbPathComponent intermediarySegment = (RdbPathComponent) it.next();
			RdbPathComponent component =
				RdbFactory.eINSTANCE.createRdbPathComponent(intermediarySegment.getMappable());
			formerSegment.setNextSegment(component);
			component.setPreviousSegment(formerSegment);
			formerSegment = component;
		}
		// add the column path segment
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(column);
		formerSegment.setNextSegment(component);
		component.setPreviousSegment(formerSegment);
		// set path in expression
		mappableRef.setText(mappableRef.getPath());
		// add expression to mappable list; for a target domain only columns not mapped yet
		if (!isTarget || !editDomain.getMappingTable().isTargetMapped(mappableRef))
			mappableRefs.add(mappableRef);
	}

	public void handleDatabase(RDBDatabase database)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(database);
		// Pushing before the walk lets columns reached from here see this database in their paths.
		segments.push(component);
		walkContents(database);
		segments.pop();
	}

	public void handleSchema(RDBSchema schema)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(schema);
		segments.push(component);
		walkContents(schema);
		segments.pop();
	}

	public void handleTable(RDBTable table)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(table);
		segments.push(component);
		walkContents(table);
		segments.pop();
	}

}
