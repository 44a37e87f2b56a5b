/*
 * Supplies property names, defaults, validation and the creation operation for the SQL part of the
 * resource wizard, which is nested inside a parent resource model. init adds a listener to the
 * first nesting model, and it acts only while that model's protocol is SQL. When the primary table
 * is cleared, the listener empties Joins. When selected tables or columns change, it prunes a
 * stale join, and when a database is imported, it creates SQL domain settings if none exist.
 * validate checks Joins against the selected tables, and checks each join from the primary table
 * for column types, primary keys and condition columns.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.sql;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.AssociationProperty;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.ISchema;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.util.PznDataModelUtil;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.sql.Types;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class SQLResourceDataModelProvider extends AbstractDataModelProvider 
										  implements ISQLResourceDataModelProperties
{


	public IDataModelOperation getDefaultOperation() {
		// The operation is built around this provider's data model and reads the wizard properties
		// from it.
		return new SQLResourceCreationOperation(getDataModel());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Property keys are plain strings, and the same strings are used to read the nesting
		// model's properties.
		Set props = new HashSet();
		props.add("ISQLResourceDataModelProperties.ConnectionInfo");
		props.add("ISQLResourceDataModelProperties.Joins");
		props.add("ISQLResourceDataModelProperties.Schemas");
		props.add("ISQLResourceDataModelProperties.EnableConnectionPooling");
		props.add("INestedModelProperties.protocol");
		return props;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
	 */
	public void init() {
		super.init();
		Object[] nestingModels = getDataModel().getNestingModels().toArray();
		// Without a nesting model no listener is added, so Joins is never pruned automatically.
		if (nestingModels.length == 0)
			return;
		
		// Only the first nesting model is watched; any other nesting models are ignored.
		final IDataModel model = (IDataModel) nestingModels[0];
		// keeps joins and domain settings in step with the nesting model
		model.addListener(new IDataModelListener(){
			public void propertyChanged(DataModelEvent event) {
				
				// Events are ignored unless the nesting model's protocol is SQL, so this provider
				// does not change joins for other protocols.
				if(model.getStringProperty("IResourceDataModelProperties.Protocol").equals(
						"SQL"))
				{
					if("IResourceDataModelProperties.PrimaryTable".equals(event.getPropertyName()))
					{
						IResourceTable primaryTable = (IResourceTable)PznDataModelUtil.getProperty(getDataModel(), 
								"IResourceDataModelProperties.PrimaryTable");
						// Only a cleared primary table resets Joins; changing it to another table
						// leaves the existing joins in place.
						if(primaryTable==null) // the primary table was cleared
							setProperty("ISQLResourceDataModelProperties.Joins", new IJoin[0]);
					}
					else if("IResourceDataModelProperties.SelectedTables".equals(event.getPropertyName()) ||
							"IResourceDataModelProperties.SelectedColumns".equals(event.getPropertyName()))
					{
						// Each event removes at most one join, so several stale joins are pruned
						// only as further selection events arrive.
						updateJoins();
					}
					else if("IResourceDataModelProperties.ImportedDB".equals(event.getPropertyName())){
						IDomainSettings settings = (IDomainSettings) model.getProperty("IResourceDataModelProperties.DomainSettings");
						// Existing settings are kept; a new SQLDomainSettings bound to the nesting
						// model is created only when none is set.
						if (settings == null){
							model.setProperty("IResourceDataModelProperties.DomainSettings", new SQLDomainSettings(model));
						}
					}
				}
			}
		});
	}
	/**
	 * Called when SelectedTables or SelectedColumns has changed.
	 * 
	 * Removes the first join whose tables or condition columns
	 * are no longer selected; at most one join is removed per call.
	 */
	private void updateJoins(){
		// A join is stale if either end table is deselected, or if any condition column on either
		// side is deselected; removal goes through PznDataModelUtil.removeJoin, keyed by the
		// originating and target tables.
		IJoin[] joins = (IJoin[]) getProperty("ISQLResourceDataModelProperties.Joins");
		boolean found = false;
		for (int i = 0; i < joins.length && !found; i++) {
			IJoin join = joins[i];
			if (!join.getOriginatingTable().isSelected() || !join.getTargetTable().isSelected()) {
				PznDataModelUtil.removeJoin(getDataModel(), join
						.getOriginatingTable(), join.getTargetTable());
				found=true;
				break;
			}
			IJoinCondition[] conditions = join.getJoinConditions();
			for (int j = 0; j < conditions.length && !found; j++) {
				if (!conditions[j].getOriginatingColumn().isSelected()
					|| !conditions[j].getTargetColumn().isSelected()) {
					PznDataModelUtil.removeJoin(getDataModel(), join
							.getOriginatingTable(), join.getTargetTable());
					found=true;
					break;
				}				
			}
		} 		
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		// Joins and Schemas default to empty arrays rather than null, so code that reads Joins can
		// use length without a null check.
		if("ISQLResourceDataModelProperties.Joins".equals(propertyName))
			return new IJoin[0];
		else if("ISQLResourceDataModelProperties.Schemas".equals(propertyName))
			return new ISchema[0];
		else if("ISQLResourceDataModelProperties.EnableConnectionPooling".equals(propertyName))
			return Boolean.TRUE;
		else if("INestedModelProperties.protocol".equals(propertyName))
			return "SQL";
		return super.getDefaultProperty(propertyName);
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate(java.lang.String)
	 */
	public IStatus validate(String name) {

		// Only Joins has its own checks here; every other name goes straight to the superclass.
		if ("ISQLResourceDataModelProperties.Joins".equals(name)) {
			// check for joins from primary table to each other table
			IResourceTable tables[] = (IResourceTable[]) PznDataModelUtil.getProperty(getDataModel(),
					"IResourceDataModelProperties.SelectedTables");
			IJoin joins[] = (IJoin[]) getProperty("ISQLResourceDataModelProperties.Joins");
			IResourceTable primaryTable = (IResourceTable) PznDataModelUtil
					.getProperty(getDataModel(),
							"IResourceDataModelProperties.PrimaryTable");
			// The lookup runs only when the counts disagree. Example: with tables [P,A,B] and one
			// join P-A, 3 is not 1+1, so A and B are each looked up in both directions, and B
			// gives JOIN_MISSING. With two joins, the counts match and the lookup is skipped.
			if (tables.length != joins.length + 1) {
				for (int i = 0; i < tables.length; i++) {
					if (tables[i] != primaryTable) {
						IJoin join = PznDataModelUtil.getJoin(getDataModel(),
								primaryTable, tables[i]);
						if (join == null) {
							join = PznDataModelUtil.getJoin(getDataModel(),
									tables[i], primaryTable);
						}
						if (join == null) {
							return new Status(
									IStatus.ERROR,
									PznPlugin.getDefault().getBundle()
											.getSymbolicName(),
									-1,
									NLS
											.bind(
													PersonalizationMsg.JOIN_MISSING,
													new Object[] {
															primaryTable
																	.getName(),
															tables[i].getName() }),
									null);
						}
					}
				}
			}
			// From here, only joins that start at the primary table are checked, and primaryTable
			// must not be null.
			joins = primaryTable.getOriginatedJoins();
			Set<IResourceTable> targetTables = new HashSet<IResourceTable>();
			for (int i = 0; i < joins.length; i++) {
				targetTables.add(joins[i].getTargetTable());
				// Set when any resulting property is nested; later it adds the target-column check
				// for this join's conditions.
				boolean joinResultsInNestedResource= false;
				IResourceProperty[] properties = joins[i].getResultingResourceProperties();
				for (int j = 0; j < properties.length; j++) {
					if (properties[j] instanceof NestedResourceProperty) {
						joinResultsInNestedResource=true;
						IResourceTable owningTable = properties[j].getOwningTable();
						// A nested resource needs its owning table to declare primary key columns,
						// and every one of them must be among that table's resource columns.
						if (owningTable.getResourcePrimaryKeyColumns().length==0 
								|| !Arrays.asList(owningTable.getResourceColumns()).containsAll(Arrays.asList(owningTable.getResourcePrimaryKeyColumns()))){
							return new Status(IStatus.ERROR,PznPlugin.getDefault().getBundle().getSymbolicName(),-1, 
									NLS.bind(PersonalizationMsg.PrimaryKeyNotSet,new Object[]{owningTable.getName(), tables[i].getName()}),null);
						}
					} else if (properties[j] instanceof IResourceColumn) {
						IResourceColumn column = (IResourceColumn) properties[j];
						int sqlType = column.getSQLType();
						// BLOB, CLOB and the binary JDBC types from java.sql.Types are rejected
						// for columns that the join exposes.
						if ((sqlType == Types.BLOB) || (sqlType == Types.CLOB)
								|| (sqlType == Types.VARBINARY)
								|| (sqlType == Types.BINARY)
								|| (sqlType == Types.LONGVARBINARY)) {
							return new Status(IStatus.ERROR, PznPlugin
									.getDefault().getBundle().getSymbolicName(),
									-1,
									NLS
											.bind(
													PersonalizationMsg.UI_ER_UNSUPPORTED_SQL_TYPE,
													new Object[] {
															column.getName(true,true),
															column.getSQLTypeString() }),
									null);
						}
					} else if (properties[j] instanceof AssociationProperty){
						// For an association, every resource column of its owning table is
						// checked, and the first column of a rejected type returns the error.
						IResourceColumn[] columns = ((AssociationProperty)properties[j]).getOwningTable().getResourceColumns();
						for (int k = 0; k < columns.length; k++) {
							int sqlType = columns[k].getSQLType();
							if ((sqlType == Types.BLOB) || (sqlType == Types.CLOB)
									|| (sqlType == Types.VARBINARY)
									|| (sqlType == Types.BINARY)
									|| (sqlType == Types.LONGVARBINARY)) {
								return new Status(IStatus.ERROR, PznPlugin
										.getDefault().getBundle().getSymbolicName(),
										-1,
										NLS
												.bind(
														PersonalizationMsg.UI_ER_UNSUPPORTED_SQL_TYPE,
														new Object[] {
																columns[k].getName(true,true),
																columns[k].getSQLTypeString() }),
										null);
							}
						}
					}
				}
				IJoinCondition[] conditions = joins[i].getJoinConditions();

				for (int j = 0; j < conditions.length; j++) {
					IResourceColumn originatingColumn = conditions[j].getOriginatingColumn();
					IResourceColumn targetColumn = conditions[j].getTargetColumn();
					
					// The originating column must always be a resource column. The target column
					// is checked only for joins that produce a nested resource, and the first
					// failure is returned.
					if (!Arrays.asList(joins[i].getOriginatingTable().getResourceColumns()).contains(originatingColumn)){
						return new Status(IStatus.ERROR, PznPlugin
								.getDefault().getBundle().getSymbolicName(),
								-1,
								NLS.bind(PersonalizationMsg.UI_ER_ORIGINATING_COLUMN_NOT_INCLUDED,
										new Object[] {originatingColumn.getName(true,true) }),
								null);
					} else if(joinResultsInNestedResource && !Arrays.asList(joins[i].getTargetTable().getResourceColumns()).contains(targetColumn)){
						return new Status(IStatus.ERROR, PznPlugin
								.getDefault().getBundle().getSymbolicName(),
								-1,
								NLS.bind(PersonalizationMsg.UI_ER_TARGET_COLUMN_NOT_INCLUDED,
										new Object[] {targetColumn.getName(true,true) }),
								null);
					}
					
					
				}
			}
		}
		// Reached when the join checks find no error, or for any other property name.
		return super.validate(name);
	}

}
