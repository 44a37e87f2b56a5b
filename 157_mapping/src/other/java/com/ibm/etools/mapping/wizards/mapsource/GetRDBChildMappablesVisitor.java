/*
 * Collects mappable reference expressions for the columns of the table behind an RDBTableNode.
 * getMappableReferences passes the table to handleTable, which has an RDBContentWalker walk it;
 * the walker was built with this visitor as its handler. handleColumn turns each reported column
 * into a reference that extends the node's own reference by one RDB path component. On the target
 * side, columns that are already mapped are left out, and database, schema and stored-procedure
 * parts add nothing.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBContentWalker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.Column;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

/**
 * The GetRDBChildMappablesVisitor searches for mappable references within the RDB model of a tree node.
 * 
 */
public class GetRDBChildMappablesVisitor implements IRDBModelHandler {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //-$NON-NLS-1$

	private final List<MappableReferenceExpression> mappableRefs;
	private final RDBTableNode treeNode;
	private final RDBContentWalker walker;
	private final boolean isTarget;
	
	GetRDBChildMappablesVisitor (final RDBTableNode treeNode, final boolean isTarget) {
		this.isTarget = isTarget;
		walker = new RDBContentWalker(this);
		mappableRefs = new ArrayList<MappableReferenceExpression>();
		this.treeNode = treeNode;
	}

	/**
	 * The list is not cleared between calls, so calling this twice adds the columns again.
	 */
	List getMappableReferences() {
		handleTable((Table)treeNode.getModelObject());
		return mappableRefs;
	}

	public void handleColumn(Column column) {
		// The column's path component is linked after the last segment of the node's reference in
		// both directions. The text is then rebuilt from the path so that it includes the column.
		RdbPathComponent rdbConstraint = RdbFactory.eINSTANCE.createRdbPathComponent(column);

		final MappableReferenceExpression mappableReference = treeNode.createMappableReference();
		MapPathSegment lastSegment = mappableReference.getLastSegment();
		lastSegment.setNextSegment(rdbConstraint);
		rdbConstraint.setPreviousSegment(lastSegment);
		mappableReference.setText(mappableReference.getPath());

		// if we are on the source side, we'll add this item generally. if we're on the target side,
		// only add unmapped items
		if (isTarget) {
			// Checks the mapping table of the node's edit domain, and skips a column reference
			// that is already mapped as a target.
			if (!treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableReference)) {
				mappableRefs.add(mappableReference);
			}
		} else {
			mappableRefs.add(mappableReference);
		}
	}

	public void handleDatabase(Database database) {}

	public void handleSchema(Schema schema) {}

	public void handleTable(Table table) {
		walker.walkTable (table);
	}

	/**
	 * The procedure is still walked, although the parameter, return value and result set handlers
	 * below do nothing.
	 */
	public void handleStoredProcedure(StoredProcedureStatement procedure) {
		walker.walkStoredProcedure (procedure);
	}

	public void handleStoredProcedureParameter(StoredProcedureParameterStatement parameter) {
		// not needed here
	}

	public void handleStoredProcedureReturnValue(StoredProcedureReturnValue returnValue) {
		// not needed here
	}

	public void handleStoredProcedureResultSet(StoredProcedureResultSet resultSet) {
		// not needed here
	}

	public void handleStoredProcedureResultSetColumn(StoredProcedureResultSetColumn column) {
		// not needed here
	}
}
