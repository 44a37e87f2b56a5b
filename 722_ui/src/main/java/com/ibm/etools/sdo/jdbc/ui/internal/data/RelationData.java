package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;

/**
 * The model of the add and edit relationship wizards: the table a relationship starts from, the
 * relationships the database offers for it (its foreign keys and those that point at it), and the
 * one selected. It is also the scheduling rule of the job that loads the database's relationships.
 */
public class RelationData implements ISchedulingRule {
	private IQueryData fQueryData;
	private Table fTable;
	private RelationshipData fSelectedRelationshipData;
	private RelationshipData[] fExistingRelations;

	public RelationData(IQueryData queryData) {
		fQueryData = queryData;
	}

	public IQueryData getQueryData() {
		return fQueryData;
	}

	/** The metadata table the relationship starts from. */
	public Table getTable() {
		return fTable;
	}

	public void setTable(Table table) {
		fTable = table;
		clearExistingRelations();
	}

	/** The first node that shows the table, or null. */
	public ITableNode getTableNode() {
		if (fTable == null || fQueryData == null) {
			return null;
		}
		ITableNode[] nodes = fQueryData.getTableNode(fTable);
		return nodes != null && nodes.length > 0 ? nodes[0] : null;
	}

	public RelationshipData getSelectedRelationshipData() {
		return fSelectedRelationshipData;
	}

	public void setSelectedRelationshipData(RelationshipData relationshipData) {
		fSelectedRelationshipData = relationshipData;
	}

	/**
	 * The relationships the database defines for the table: one per foreign key of the table (the
	 * table is the child) and one per foreign key of another table that refers to it (the table
	 * is the parent). Loaded once, then kept until clearExistingRelations.
	 */
	public synchronized RelationshipData[] getExistingRelations(IProgressMonitor monitor) {
		if (fExistingRelations == null) {
			if (monitor == null) {
				monitor = new NullProgressMonitor();
			}
			List relations = new ArrayList();
			ITableNode tableNode = getTableNode();
			org.eclipse.datatools.modelbase.sql.tables.Table rdbTable = tableNode != null ? tableNode.getRDBCommonTable() : null;
			if (rdbTable instanceof BaseTable) {
				BaseTable baseTable = (BaseTable) rdbTable;
				for (Iterator iter = baseTable.getForeignKeys().iterator(); iter.hasNext() && !monitor.isCanceled();) {
					addRelation(relations, (ForeignKey) iter.next(), false);
				}
				List dependents = RDBUtil.getDependentBaseTables(baseTable, monitor);
				List seen = new ArrayList();
				for (Iterator iter = dependents.iterator(); iter.hasNext() && !monitor.isCanceled();) {
					BaseTable dependent = (BaseTable) iter.next();
					if (seen.contains(dependent)) {
						continue;
					}
					seen.add(dependent);
					for (Iterator keys = dependent.getForeignKeys().iterator(); keys.hasNext();) {
						ForeignKey key = (ForeignKey) keys.next();
						if (RDBUtil.getForeignKeyParentTable(key) == baseTable) {
							addRelation(relations, key, true);
						}
					}
				}
			}
			fExistingRelations = (RelationshipData[]) relations.toArray(new RelationshipData[relations.size()]);
		}
		return fExistingRelations;
	}

	private void addRelation(List relations, ForeignKey key, boolean tableIsParent) {
		BaseTable parent = RDBUtil.getForeignKeyParentTable(key);
		if (parent == null) {
			return;
		}
		RelationshipData data = new RelationshipData(this);
		data.setRelationName(key.getName());
		data.setParentRDBCommonTable(parent);
		data.setChildRDBCommonTable(key.getBaseTable());
		List parentColumns = key.getUniqueConstraint() != null ? key.getUniqueConstraint().getMembers()
				: key.getUniqueIndex() != null ? indexColumns(key) : new ArrayList();
		data.setParentColumns((Column[]) parentColumns.toArray(new Column[parentColumns.size()]));
		data.setChildColumns((Column[]) key.getMembers().toArray(new Column[key.getMembers().size()]));
		data.setRelationType(tableIsParent ? RelationshipData.PRIMARY_FOREIGN : RelationshipData.FOREIGN_PRIMARY);
		relations.add(data);
	}

	private static List indexColumns(ForeignKey key) {
		List columns = new ArrayList();
		for (Iterator iter = key.getUniqueIndex().getMembers().iterator(); iter.hasNext();) {
			columns.add(((org.eclipse.datatools.modelbase.sql.constraints.IndexMember) iter.next()).getColumn());
		}
		return columns;
	}

	/** Forgets the loaded relationships, so that the next request reads them again. */
	public synchronized void clearExistingRelations() {
		fExistingRelations = null;
	}

	public boolean contains(ISchedulingRule rule) {
		return rule == this;
	}

	public boolean isConflicting(ISchedulingRule rule) {
		return rule == this;
	}
}
