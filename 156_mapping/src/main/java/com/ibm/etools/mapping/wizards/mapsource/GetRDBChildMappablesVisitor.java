/*
 * Collects one mappable reference per column of the table behind a table tree node.
 * getMappableReferences passes the node's table to a content walker built around this visitor.
 * Each column the walker reports back adds one column segment to a fresh reference made from the
 * node. Results build up in one list across calls.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBContentWalker;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.List;

public class GetRDBChildMappablesVisitor implements IRDBModelHandler
{
	private final List mappableRefs;
	private final RDBTableNode treeNode;
	private final RDBContentWalker walker;

	GetRDBChildMappablesVisitor(EditDomain domain, RDBTableNode node)
	{
		walker = new RDBContentWalker(this);
		mappableRefs = new ArrayList();
		treeNode = node;
	}

	List getMappableReferences()
	{
		handleTable((RDBTable) treeNode.getModelObject());
		return mappableRefs;
	}

	public void handleColumn(RDBColumn column)
	{
		RdbPathComponent component = RdbFactory.eINSTANCE.createRdbPathComponent(column);
		// A new reference for each column. Its last segment is where the node's path ends, and the
		// column segment is linked to it in both directions.
		MappableReferenceExpression mappableRef = treeNode.createMappableReference();
		MapPathSegment formerSegment = mappableRef.getLastSegment();
		formerSegment.setNextSegment(component);
		component.setPreviousSegment(formerSegment);
		mappableRef.setText(mappableRef.getPath());
		mappableRefs.add(mappableRef);
	}

	/**
	 * No-ops, so only column callbacks add references.
	 */
	public void handleDatabase(RDBDatabase database)
	{	}

	public void handleSchema(RDBSchema schema)
	{	}

	public void handleTable(RDBTable table)
	{
		walker.walkTable(table);
	}

}
