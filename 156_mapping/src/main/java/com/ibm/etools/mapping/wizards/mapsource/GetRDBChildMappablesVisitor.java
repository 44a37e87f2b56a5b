package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treehelper.rdb.RDBContentProvider;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects one mappable reference per column of the node's table, each made by appending a single
 * column segment to the node's own reference. The table is walked with the tree's
 * RDBContentProvider; for a target domain, columns already mapped are left out.
 */
public class GetRDBChildMappablesVisitor
{
	private final List mappableRefs;
	private final RDBTableNode treeNode;
	private final boolean isTarget;
	private final RDBContentProvider walker = new RDBContentProvider();

	GetRDBChildMappablesVisitor(RDBTableNode node, boolean isTargetDomain)
	{
		mappableRefs = new ArrayList();
		treeNode = node;
		isTarget = isTargetDomain;
	}

	List getMappableReferences()
	{
		// Each call walks the table again and adds to the same list, so calling twice duplicates
		// the entries.
		handleTable((RDBTable) treeNode.getModelObject());
		return mappableRefs;
	}

	public void handleColumn(RDBColumn column)
	{
		RdbPathComponent component = RdbFactory.eINSTANCE.createRdbPathComponent(column);
		MappableReferenceExpression mappableRef = treeNode.createMappableReference();
		// The column segment is linked in both directions after the node reference's last segment.
		MapPathSegment formerSegment = mappableRef.getLastSegment();
		formerSegment.setNextSegment(component);
		component.setPreviousSegment(formerSegment);
		// The text is set only after the path is complete, so it includes the column.
		mappableRef.setText(mappableRef.getPath());
		if (!isTarget || !treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef))
			mappableRefs.add(mappableRef);
	}

	public void handleTable(RDBTable table)
	{
		List columns = new ArrayList();
		walker.walkTable(columns, table);
		for (Iterator it = columns.iterator(); it.hasNext();)
			handleColumn((RDBColumn) it.next());
	}

}
