/*
 * Collects one mappable reference per column found under a database, schema or table. Each path
 * runs from the tree node through the enclosing containers to the column. The walker calls back
 * into this visitor, and each container handler pushes a segment for itself, walks its contents,
 * then pops. The stack therefore holds the chain of containers open at that moment. handleColumn
 * copies that chain into a new reference and ends it with the column.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBContentWalker;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class GetRDBLeafMappablesVisitor implements IRDBModelHandler
{
	private final List mappableRefs;
	/**
	 * Path components of the containers entered during the walk, with the outermost at the bottom.
	 */
	private final Stack segments;
	private final AbstractMappableTreeNode treeNode;
	private final RDBContentWalker walker;

	GetRDBLeafMappablesVisitor(EditDomain domain, AbstractMappableTreeNode node)
	{
		walker = new RDBContentWalker(this);
		mappableRefs = new ArrayList();
		treeNode = node;
		segments = new Stack();
	}

	List getMappableReferences(RDBDatabase database)
	{
		// The starting object is walked without being pushed, so it adds no segment of its own.
		// Only containers reached through the handle callbacks do. Results build up in the same
		// list across calls.
		walker.walkDatabase(database);
		return mappableRefs;
	}

	List getMappableReferences(RDBSchema schema)
	{
		walker.walkSchema(schema);
		return mappableRefs;
	}

	List getMappableReferences(RDBTable table)
	{
		walker.walkTable(table);
		return mappableRefs;
	}

	public void handleColumn(RDBColumn column)
	{
		MappableReferenceExpression mappableRef = treeNode.createMappableReference();
		// Stack iterates from the bottom, so segments are copied outermost first. With database D,
		// schema S and table T open, the path becomes node, D, S, T, then the column. New
		// components are made because linking the stacked ones would rewrite their neighbours for
		// every column.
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
		// add expression to mappable list
		mappableRefs.add(mappableRef);
	}

	public void handleDatabase(RDBDatabase database)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(database);
		segments.push(component);
		walker.walkDatabase(database);
		segments.pop();
	}

	public void handleSchema(RDBSchema schema)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(schema);
		segments.push(component);
		walker.walkSchema(schema);
		segments.pop();
	}

	public void handleTable(RDBTable table)
	{
		RdbPathComponent component =
			RdbFactory.eINSTANCE.createRdbPathComponent(table);
		segments.push(component);
		walker.walkTable(table);
		segments.pop();
	}

}
