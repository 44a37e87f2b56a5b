/*
 * Turns a relational database model (tables, columns, primary and foreign keys, a live connection)
 * into the pattern model: data sets with persistent and key fields, field mappings, help lists
 * backed by dynamic tables, and domain actions whose SQL text is stored in an RDB extension. The
 * select builders start from createSQLSelectFromString, which uses getAliasTable to alias the main
 * table T1 and each implements table T2, T3 and so on, and addWhereClause to join them along
 * foreign keys. setRDBConnection must be called before the statement builders and the data
 * previews run, because they read the connection's class location or driver and getSQLRealData
 * queries through it. updateCRUD regenerates statements by action type and enables or disables the
 * matching detail-view triggers; the remaining methods manage views, triggers, page titles and the
 * export of used schemas and tables as resources.
 */
package com.ibm.etools.mdl.egl.rdb;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.MdlPlugin;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.services.EGLNameServiceImpl;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSetMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSourceMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDomainActionDescriptorExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDynamicTableMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBExtractFieldExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBFieldMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBHostVariable;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBModelFactory;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.impl.RDBModelPackageImpl;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DataSourceMapping;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.DynamicTableDisplayType;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;
import com.ibm.etools.sqlquery.RDBView;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Utility class for any transformation necessary from RDB to EGL model.
 * 
 */

public class RDBModelTool extends ModelTool {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	// Various string components used in constructing an SQL statement.
	private static final String SQL_SELECT_STRING = "SELECT ";
	/**
	 * Each keyword carries its own surrounding spaces, so it can be appended straight after a
	 * column or table name without adding separators.
	 */
	private static final String SQL_FROM_STRING = " FROM ";
	private static final String SQL_WHERE_STRING = " WHERE ";
	private static final String SQL_AND_STRING = " AND ";
	private static final String SQL_OR_STRING = " OR ";
	private static final String SQL_DELETE_FROM_STRING = "DELETE FROM ";
	private static final String SQL_AS_STRING = " AS ";
	/**
	 * Host variable names are built by swapping spaces for this character, so a field named "last
	 * name" is referenced as :last_name.
	 */
	private static final char UNDERSCORE = '_';

	/**
	 * Supplies the RDB-specific model objects: mappings, statement extensions and host variables.
	 * It is fixed once in the constructor, after the package has been initialized.
	 */
	private final RDBModelFactory rdbFactory;
	/**
	 * Source of the database, driver string and class location. It is null until setRDBConnection
	 * is called, and the statement builders, the data previews and
	 * createDataSourceMapping(DataSet) dereference it.
	 */
	private RDBConnection rdbConnection;
    /**
     * Copy of the first database's table group, filled by initializeRDBTables. While it is null,
     * getAllDatasetMappings, getAllOtherTableNames and getTableNamed return null.
     */
    private ArrayList allTables;
	
	/**
	 * Created lazily by the first createFields call and reused afterwards to derive field names
	 * from column names.
	 */
	private EGLNameService nameService;
	
    /**
     * When true, modifyActionTriggerStatus returns at once, so updateCRUD regenerates SQL but
     * leaves detail-view triggers where they are.
     */
    private boolean isMultiDatasets;

	// record and library attributes
	private boolean recordAndLibray = false;
	/**
	 * This value and the two below it, like the record-and-library flag, are only stored and
	 * returned through their accessors; no other code in this class reads them.
	 */
	private String dataFileName = null;
	private String libraryName = null;
	private String webVersion = null;
	

	/**
	 * RDBModelTool constructor
	 */
	RDBModelTool() {
		// Runs before eINSTANCE is read, so the factory comes from an initialized RDB model
		// package.
		RDBModelPackageImpl.init();
		rdbFactory = RDBModelFactory.eINSTANCE;
	}

	/**
	 * @return
	 */
	public RDBModelFactory getRDBFactory() {
		return rdbFactory;
	}

	// Maps "schema.table" of the main table to T1 and of each implements table to T2, T3, ...
	private static Hashtable getAliasTable(DataSet dataSet) {
		// Alias keys are the schema's string form, a dot and the table name. Example: main table
		// S.EMP with implements tables S.DEPT and S.LOC gives S.EMP to T1, S.DEPT to T2 and S.LOC
		// to T3. If two entries share a key, the later put overwrites the alias, so both resolve
		// to the higher number.
		Hashtable result = new Hashtable();
		RDBAbstractTable parentRDBTable = ((RDBDataSetMapping) dataSet.getDataSetMapping()).getRDBAbstractTable();
		String tableKey = new StringBuffer().append(parentRDBTable.getSchema()).append(".").append(parentRDBTable.getName()).toString();
		result.put(tableKey, "T1");
		int implementSize = dataSet.getDataSetMappings().size();
		for (int i = 0; i < implementSize; i++) {
			parentRDBTable = ((RDBDataSetMapping) dataSet.getDataSetMappings().get(i)).getRDBAbstractTable();
			tableKey = new StringBuffer().append(parentRDBTable.getSchema()).append(".").append(parentRDBTable.getName()).toString();
			String tableAlias = new StringBuffer().append("T").append(Integer.toString(i + 2)).toString();
			result.put(tableKey, tableAlias);
		}
		return result;
	}
	
	public boolean isTableUpdatable(RDBAbstractTable rdbTable) {
		// Plain tables count as updatable and only views consult their own flag. The insert,
		// update and delete builders clear the descriptor's extension and return null when this is
		// false.
		boolean isUpdatable = true;
		
		if (rdbTable instanceof RDBView)  
			isUpdatable = ((RDBView) rdbTable).isUpdatable();
		
		return isUpdatable;
	}

	// Builds "SELECT <all columns> FROM <tables with aliases>" plus the join clause.
	private static String createSQLSelectFromString(DataSet dataSet){
		// Columns are listed in table column order, main table first. Example: S.EMP(ID, NAME)
		// with implements S.DEPT(DID) gives "SELECT T1.ID, T1.NAME, T2.DID FROM S.EMP AS T1,S.DEPT
		// AS T2", followed by the join conditions from addWhereClause.
		String result = SQL_SELECT_STRING;
		String origRDBTableName = null;
		String fromString = SQL_FROM_STRING;
		Hashtable aliasTable = getAliasTable(dataSet);
		RDBAbstractTable parentRDBTable = ((RDBDataSetMapping) dataSet.getDataSetMapping()).getRDBAbstractTable();

		String originalFromTableName = new StringBuffer().append(parentRDBTable.getSchema()).append(".").append(parentRDBTable.getName()).toString();
		String aliasName = (String) aliasTable.get(originalFromTableName);
		// The FROM list starts with the main table so that implements tables can later be appended
		// after commas, in the same order as the alias numbering.
		fromString = new StringBuffer().append(fromString).append(originalFromTableName).append(SQL_AS_STRING).append(aliasName).toString();

		Iterator i = parentRDBTable.getColumns().iterator();
		while (i.hasNext()) {
			RDBColumn rdbColumn = (RDBColumn) i.next();
			result = new StringBuffer().append(result).append(aliasName).append(".").append(rdbColumn.getName()).toString();
			if (i.hasNext())
				result = new StringBuffer().append(result).append(", ").toString();
		}

		// Before an implements table's columns, a comma goes into the FROM list and ", " into the
		// column list, so the separators between tables are written here rather than inside the
		// column loops.
		for (i = dataSet.getDataSetMappings().iterator(); i.hasNext();) {
			fromString = new StringBuffer().append(fromString).append(",").toString();
			result = result + ", ";
			parentRDBTable = ((RDBDataSetMapping) i.next()).getRDBAbstractTable();
			origRDBTableName = new StringBuffer().append(parentRDBTable.getSchema()).append(".").append(parentRDBTable.getName()).toString();
			aliasName = (String) aliasTable.get(origRDBTableName);
			fromString = new StringBuffer().append(fromString).append(origRDBTableName).append(SQL_AS_STRING).append(aliasName).toString();

			for (Iterator j = parentRDBTable.getColumns().iterator(); j.hasNext();) {
				RDBColumn rdbColumn = (RDBColumn) j.next();
				result = new StringBuffer().append(result).append(aliasName).append(".").append(rdbColumn.getName()).toString();
				if (j.hasNext())
					result = new StringBuffer().append(result).append(", ").toString();
			}
		}
		result = new StringBuffer().append(result).append(fromString).toString();
		// Join conditions are added only when implements tables exist. With none, the statement
		// has no " WHERE ", and the callers check for that text to decide whether to append "
		// WHERE " or " AND ".
		if (dataSet.getDataSetMappings().size() > 0)
			result = new StringBuffer().append(result).append(addWhereClause(dataSet)).toString();

		return result;
	}

	public String createSQLSelectStatement(DataSet dataSet, DomainActionDescriptor domainActionDescriptor) {
		String sqlStatement = createSQLSelectFromString(dataSet);
		// A new extension replaces whatever extension the descriptor held. The same text is also
		// returned to the caller.
		RDBDomainActionDescriptorExtension actionExtension = getRDBFactory().createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	/**
	 * Builds at most one help list per foreign key of the main table. A key qualifies only when
	 * the main table is an RDBTable, the key and the target's primary key each have exactly one
	 * column, and no existing dynamic table of the data set has the target table's name. The new
	 * dynamic tables are returned in foreign key order.
	 */
	public ArrayList initializeHelpLists(com.ibm.etools.mdl.model.DataSet dataSet) {
		ArrayList result = new ArrayList();
		boolean addDynamicTable = true;
		RDBAbstractTable table = ((RDBDataSetMapping) dataSet.getDataSetMapping()).getRDBAbstractTable();
		RDBModelFactory rdbFactory = getRDBFactory();

		// includes any help lists directly relating to the table
		if (table instanceof RDBTable) {
			EList foreignKeyList = ((RDBTable) table).getForeignKeys();
			int foreignKeySize = foreignKeyList.size();
			for (int i = 0; i < foreignKeySize; i++) {
				// Reset for every foreign key, so a name clash found for one key does not block
				// the next.
				addDynamicTable = true;
				RDBReferenceByKey rbk = (RDBReferenceByKey) foreignKeyList.get(i);
				EList memberList = rbk.getMembers();
				int memberSize = memberList.size();
				RDBTable targetTable = rbk.getTarget().getTable();
				//check to see if this table already has a dynamic table
				for (Iterator iter = dataSet.getDynamicTables().iterator(); iter.hasNext();) {
					DynamicTable element = (DynamicTable) iter.next();
					if (element.getName().equals(targetTable.getName()))
					{
						addDynamicTable=false;
						break;
					}		
				}
		  
			// Help lists all have only two fields, key and value;
			// only single-column keys produce a help list
				EList targetMemberList = targetTable.getPrimaryKey().getMembers();
				int targetMemberSize = targetMemberList.size();
				
			if (addDynamicTable && memberSize == 1 && targetMemberSize == 1) {
				// create DynamicTable
				DynamicTable dynamicTable = createDynamicTable(dataSet, targetTable.getName());
				RDBDynamicTableMapping rdbDynamicTableMapping = rdbFactory.createRDBDynamicTableMapping();
				rdbDynamicTableMapping.setRDBAbstractTable(targetTable);
				dynamicTable.setDisplayType(DynamicTableDisplayType.LABEL_ONLY_LITERAL);
				dynamicTable.setDynamicTableMapping(rdbDynamicTableMapping);
				result.add(dynamicTable);
				
				// The key is the target's single primary key column and the value is the column at
				// position 1 of the target's column list, so the target needs at least two
				// columns.
				RDBColumn key = (RDBColumn) targetMemberList.get(0);
				RDBColumn value = (RDBColumn)targetTable.getColumns().get(1);
				
				// create primitive field the same as key column
				PersistentField keyFld = createPersistentField(key.getName().toLowerCase(), dynamicTable);
				PersistentField valueFld = createPersistentField(value.getName().toLowerCase(), dynamicTable);
				dynamicTable.getPersistentFields().add(keyFld);
				dynamicTable.getPersistentFields().add(valueFld);
				
				// map database column to field
				RDBFieldMapping fieldMapping = rdbFactory.createRDBFieldMapping();
				fieldMapping.setPersistentField(keyFld);
				fieldMapping.setRDBColumn(key);
				rdbDynamicTableMapping.getFieldMappings().add(fieldMapping);
				
				fieldMapping = rdbFactory.createRDBFieldMapping();
				fieldMapping.setPersistentField(valueFld);
				fieldMapping.setRDBColumn(value);
				rdbDynamicTableMapping.getFieldMappings().add(fieldMapping);
				
				// The joined field goes from the data set's field for the foreign key column
				// (source) to the help list's key field (target). getDynamicFieldType and
				// getHelpListRealData rely on this direction. findCorrespondingField returns null
				// when no field maps that column.
				PersistentField persistentField = findCorrespondingField(dataSet, (RDBColumn) memberList.get(0));
				JoinedField joinedField = createJoinedField();
				joinedField.setSourceField(persistentField);
				joinedField.setTargetField(keyFld);
				rdbDynamicTableMapping.getJoinedFields().add(joinedField);
				}
			}
		}

		return result;
	}

	/**
	 * Produces the join conditions for createSQLSelectFromString. Example: EMP has foreign key
	 * DEPT_ID to DEPT(ID) and DEPT is implements table T2, giving " WHERE T1.DEPT_ID=T2.ID". A
	 * second matching key adds " AND " and its pairs. The result is empty when the main table is
	 * not an RDBTable or no foreign key targets an implements table.
	 */
	private static String addWhereClause(DataSet dataSet) {

		EList impldataSets = dataSet.getDataSetMappings();
		
		int impldataSetsSize = impldataSets.size();
		Hashtable aliasTable = getAliasTable(dataSet);
		
		String whereClause = "";
		
		RDBAbstractTable origTable = ((RDBDataSetMapping) dataSet.getDataSetMapping()).getRDBAbstractTable();
		
	  if (origTable instanceof RDBTable) { 
		   RDBTable table = (RDBTable) origTable;
		// All of the implements datasets is used in the sud.
		   EList implTables = new BasicEList();
		   for (int i=0;i<impldataSetsSize;i++) {
			 implTables.add(
				((RDBDataSetMapping) impldataSets.get(i)).getRDBAbstractTable()
			 );
		   }
		   
	   // Find the foreign keys for the table and match them with the join
		// operations of the implements tables.  Only create a where clause
		// entry for that join operation if one or more of the implements tables
		// are to be targeted by the join.
		EList foreignKeysList = table.getForeignKeys();

		for (int i = 0, up1 = foreignKeysList.size(); i < up1; i++) {
			// Referential constraint for key
			RDBReferenceByKey rbk = (RDBReferenceByKey) foreignKeysList.get(i);

			// key composition
			EList src = rbk.getMembers();

			int up = src.size();

			// Table that the key belongs to.
			RDBTable neighbourTable = rbk.getTarget().getTable();
			// Append join operation only if the source table
			// is in the SUD implements list.
			if (implTables.contains(neighbourTable)) {

				// add keyword and where to where clause if necessary.
				if (whereClause.equals(""))
					whereClause = SQL_WHERE_STRING;
				else
					whereClause += SQL_AND_STRING;

				EList trg = neighbourTable.getPrimaryKey().getMembers();

				// When the source and target keys have different column counts, up is set to 0 and
				// no column pairs are written for this key.
				if (trg.size() != up) {
					up = 0;
				}

				// Source and target columns are paired by position, so the foreign key's member
				// order must match the target primary key's member order. Pairs inside one key are
				// joined by " AND ".
				for (int j = 0; j < up; j++) {
					RDBColumn srcColumnName = (RDBColumn) src.get(j);
					RDBColumn trgColumnName = (RDBColumn) trg.get(j);
					// The alias lookup keys are built in the same schema-dot-name format as
					// getAliasTable, so they find T1 and the neighbour's Tn alias.
					whereClause +=
						(String) aliasTable.get(origTable.getSchema() + "." + origTable.getName())
							+ "."
							+ srcColumnName.getName()
							+ "="
							+ (String) aliasTable.get(neighbourTable.getSchema() + "." + neighbourTable.getName())
							+ "."
							+ trgColumnName.getName();

					if (j != (up -1)) {
						whereClause += SQL_AND_STRING;
					}

				}
			} 
		}
	   }
		return whereClause;

	}

	public String createSQLSelectWithRole(DataSet parentDataSet, DomainActionDescriptor domainActionDescriptor, FieldRole role) {
		// Adds a condition on the role's first field to the base select. A role named like the
		// _DD_ROLE_SEARCH resource string gets "LIKE :host". Otherwise the db2zos flag chooses "=
		// ?" or "= :host". Example: field "last name" mapped to T1.LNAME gives "... WHERE T1.LNAME
		// = :last_name".
		boolean db2zos = false;
		// The db2zos flag is set when the lowercased class location contains "db2j.jar" at an
		// index above 0. It then switches comparisons to positional ? markers instead of named
		// host variables.
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar") > 0) {
			db2zos = true;
		}
		String hostVar = "";
		String sqlStatement = createSQLSelectFromString(parentDataSet);
		
		// If the joins already produced a WHERE, the role condition is added with AND instead.
		if (sqlStatement.indexOf(SQL_WHERE_STRING) == -1)
			sqlStatement += SQL_WHERE_STRING;
		else
			sqlStatement += SQL_AND_STRING;
		Hashtable aliasTable = getAliasTable(parentDataSet);
		// The role needs at least one field. That first field must be a PersistentField with an
		// RDB field mapping; any further fields are ignored.
		PersistentField roleField = (PersistentField) role.getFields().get(0);
		RDBFieldMapping mapping = (RDBFieldMapping) roleField.getFieldMapping();
		RDBColumn column = mapping.getRDBColumn();
		// The column's owning table is turned into the alias key format, so the condition uses the
		// alias of whichever joined table holds the column.
		String clause = new StringBuffer().append(column.getOwningTable().getSchema()).append(".").append(column.getOwningTable().getName()).toString();
		sqlStatement = new StringBuffer().append(sqlStatement).append((String) aliasTable.get(clause)).append(".").append(column.getName()).toString();
		if (role.getName().equals(MdlPlugin.getResourceString("_DD_ROLE_SEARCH")))
			sqlStatement = new StringBuffer().append(sqlStatement).append(" LIKE :").append(constructHostVariableName(roleField)).toString();
		else if (db2zos) {
			sqlStatement += " = ?";
			} else {
			hostVar = " = :" + constructHostVariableName(roleField);
			sqlStatement += hostVar;
		}
		RDBDomainActionDescriptorExtension actionExtension = getRDBFactory().createRDBDomainActionDescriptorExtension();
		
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}
	
	/**
	 * Like createSQLSelectWithRole, but with one condition per role, joined by AND in role order.
	 * Example: a search role on T1.NAME and a plain role on T2.ID give "T1.NAME LIKE :name AND
	 * T2.ID = :id". Only the first field of each role is used.
	 */
	public String createSQLSelectWith2Roles(DataSet parentDataSet, DomainActionDescriptor domainActionDescriptor, FieldRole role1, FieldRole role2) {
		boolean db2zos = false;
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		}
		String hostVar = "";
		
		String sqlStatement = createSQLSelectFromString(parentDataSet);

		if (sqlStatement.indexOf(SQL_WHERE_STRING) == -1)
			sqlStatement += SQL_WHERE_STRING;
		else
			sqlStatement += SQL_AND_STRING;

		
		Hashtable aliasTable = getAliasTable(parentDataSet);
		PersistentField roleField = (PersistentField) role1.getFields().get(0);
		RDBFieldMapping mapping = (RDBFieldMapping) roleField.getFieldMapping();
		RDBColumn column = mapping.getRDBColumn();

		PersistentField roleField2 = (PersistentField) role2.getFields().get(0);
		RDBFieldMapping mapping2 = (RDBFieldMapping) roleField2.getFieldMapping();
		RDBColumn column2 = mapping2.getRDBColumn();

		// Generate where clause for first role from column in Hashtable alias table.
		String clause = new StringBuffer().append(column.getOwningTable().getSchema()).append(".").append(column.getOwningTable().getName()).toString();
		sqlStatement = new StringBuffer().append(sqlStatement).append((String) aliasTable.get(clause)).append(".").append(column.getName()).toString();
		// Every branch for the first role ends with " AND ", so the second role's column can be
		// appended directly.
		if (role1.getName().equals(MdlPlugin.getResourceString("_DD_ROLE_SEARCH")))
			{sqlStatement = new StringBuffer().append(sqlStatement).append(" LIKE :").append(constructHostVariableName(roleField)).append(SQL_AND_STRING).toString();}
		else  if (db2zos) {
			sqlStatement += " = ?";
			sqlStatement = sqlStatement + SQL_AND_STRING;
		}else {
			hostVar = " = :" + constructHostVariableName(roleField);
			sqlStatement += hostVar;
			sqlStatement = sqlStatement + SQL_AND_STRING;
		}
		
		// Generate where clause for second role from column in Hashtable alias table.
		String clause2 = new StringBuffer().append(column2.getOwningTable().getSchema()).append(".").append(column2.getOwningTable().getName()).toString();
		sqlStatement = new StringBuffer().append(sqlStatement).append((String) aliasTable.get(clause2)).append(".").append(column2.getName()).toString();
		if (role2.getName().equals(MdlPlugin.getResourceString("_DD_ROLE_SEARCH")))
			sqlStatement = new StringBuffer().append(sqlStatement).append(" LIKE :").append(constructHostVariableName(roleField2)).toString();
		else if (db2zos) {
			sqlStatement += " = ?";
			} else {
			hostVar = " = :" + constructHostVariableName(roleField2);
			sqlStatement += hostVar;
		}
		RDBDomainActionDescriptorExtension actionExtension = getRDBFactory().createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	/**
	 * Builds one parenthesized group per extract field, ORing a ">=" comparison for each of its
	 * host variables; the groups are joined by AND. Example: field SAL with host variables minSal
	 * and lowSal gives "(T1.SAL >= :minSal OR T1.SAL >= :lowSal)". With no extract fields the base
	 * select is stored unchanged.
	 */
	public String createSQLSelectByExtractFields(DataSet parentDataSet, DomainActionDescriptor domainActionDescriptor) {

		boolean db2zos = false;
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		}

		String sqlStatement = createSQLSelectFromString(parentDataSet);
		Hashtable aliasTable = getAliasTable(parentDataSet);

		EList extractFields = domainActionDescriptor.getExtractFields();

		int up = extractFields.size();
		if (up > 0) {
			if (sqlStatement.indexOf(SQL_WHERE_STRING) == -1)
				sqlStatement += SQL_WHERE_STRING;
			else
				sqlStatement += SQL_AND_STRING;

			RDBColumn column;
			RDBFieldMapping mapping;
			RDBExtractFieldExtension extractFieldExtension;
			ExtractField field;
			// For each field
			for (int i = 0; i < up; i++) {
				field = (ExtractField) extractFields.get(i);
				mapping = (RDBFieldMapping) field.getFieldMapping();
				column = mapping.getRDBColumn();
				// The extract field must carry an RDB extension, which
				// createFieldandMappingExtract creates and createHostVariable fills.
				extractFieldExtension = (RDBExtractFieldExtension) field.getExtractFieldExtension();
				EList hostVars = extractFieldExtension.getHostVariables();

				// For each host var
				int hostVarsSize = hostVars.size();

				String tmpString = "";
				// andRequired records that a comparison was already written, so the next
				// comparison in the same group is preceded by " OR ".
				boolean andRequired = false;
				for (int j = 0; j < hostVarsSize; j++) {
					if (andRequired)
						tmpString += SQL_OR_STRING;

					String clause = new StringBuffer().append(column.getOwningTable().getSchema()).append(".").append(column.getOwningTable().getName()).toString();
					tmpString += (String) aliasTable.get(clause) + "." + column.getName();
					if (db2zos) {
						tmpString += " >= ?";
					} else {
						tmpString += " >= :" + constructHostVariableName((RDBHostVariable) hostVars.get(j));
					}
					andRequired = true;
				}
				sqlStatement = new StringBuffer().append(sqlStatement).append("(").append(tmpString).append(")").toString();
				if (i != (up -1))
					sqlStatement += SQL_AND_STRING;
			}
		}
		RDBDomainActionDescriptorExtension actionExtension = getRDBFactory().createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		// Statements built here are flagged as not dynamic extracts; the other builders leave this
		// flag at the extension's default.
		actionExtension.setDynamicExtract(false);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	/**
	 * Appends one equality per key field of the data set, in key field order, joined by AND and
	 * aliased through the owning table. Example: keys ID and SEQ on the main table give "... WHERE
	 * T1.ID = :id AND T1.SEQ = :seq".
	 */
	public String createSQLSelectByKey(DataSet parentDataSet, DomainActionDescriptor domainActionDescriptor) {
		boolean db2zos = false;
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		}

		String sqlStatement = createSQLSelectFromString(parentDataSet);
		if (sqlStatement.indexOf(SQL_WHERE_STRING) == -1)
			sqlStatement += SQL_WHERE_STRING;
		else
			sqlStatement += SQL_AND_STRING;

		Hashtable aliasTable = getAliasTable(parentDataSet);
		EList keyFields = parentDataSet.getKeyFields();
		int keyFieldsSize = keyFields.size();

		// construct the WHERE clause from all the key fields
		for (int i = 0; i < keyFieldsSize; i++) {
			KeyField keyField = (KeyField) keyFields.get(i);
			PersistentField persistentField = keyField.getPersistentField();
			RDBFieldMapping mapping = (RDBFieldMapping) persistentField.getFieldMapping();
			RDBColumn column = mapping.getRDBColumn();
			String clause = new StringBuffer().append(column.getOwningTable().getSchema()).append(".").append(column.getOwningTable().getName()).toString();
			sqlStatement += (String) aliasTable.get(clause) + "." + column.getName();
			if (db2zos) {
				sqlStatement += " = ?";
			} else {
				sqlStatement += " = :" + constructHostVariableName(persistentField);
			}

			if (i != (keyFieldsSize -1))
				sqlStatement += SQL_AND_STRING;
		}

		RDBDomainActionDescriptorExtension actionExtension = getRDBFactory().createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	/**
	 * Builds "DELETE FROM [schema.]table WHERE" followed by one equality per key field of the main
	 * table mapping, in mapping order. Example: "DELETE FROM S.EMP WHERE EMP.ID = :id".
	 * Non-updatable tables clear the extension and return null, which modifyActionTriggerStatus
	 * turns into a disabled Delete trigger.
	 */
	public String createSQLDeleteStatement(DataSet dataSet, DomainActionDescriptor domainActionDescriptor) {

		RDBConnection connection = getRDBConnection();
		boolean informix = false;
		boolean db2zos = false;
		// The informix flag is set when the lowercased driver name contains "informix" at an index
		// above 0; it drops the schema prefix from the target table.
		if (connection.getDriver().toLowerCase().indexOf("informix")>0) {
			informix = true;
		} 
		if (connection.getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		} 
				
		String sqlStatement = SQL_DELETE_FROM_STRING;
		
		RDBDataSetMapping rdbDataSetMapping = (RDBDataSetMapping) dataSet.getDataSetMapping();
		RDBAbstractTable rdbTable = rdbDataSetMapping.getRDBAbstractTable();
		
		if (!isTableUpdatable(rdbTable)){
			domainActionDescriptor.setDomainActionDescriptorExtension(null);
		    return null;
		}
		
	    String tableName = "T1";
	
		if (!informix){
			sqlStatement += rdbTable.getSchema() + ".";
		} 

		sqlStatement += rdbTable.getName();
         // Key columns are qualified with the bare table name instead of an alias, because the
         // DELETE target is written without an alias.
         tableName = rdbTable.getName();
		sqlStatement += SQL_WHERE_STRING;
		
		// construct the WHERE clause from all the key fields

		boolean needAnd = false;
		RDBModelFactory rdbFactory = getRDBFactory();

		for (Iterator itor = rdbDataSetMapping.getFieldMappings().iterator(); itor.hasNext();) {
			RDBFieldMapping fieldMapping = (RDBFieldMapping) itor.next();
			PersistentField pfield = fieldMapping.getPersistentField();
			RDBColumn column = fieldMapping.getRDBColumn();

			// Key status comes from the data set's key fields through
			// ModelTool.isPersistentFieldKey. Only the main table's mappings are scanned, so
			// implements-table columns never appear here.
			if (ModelTool.isPersistentFieldKey(pfield, dataSet)) {
				if (needAnd)
					sqlStatement += SQL_AND_STRING;
				
					sqlStatement += tableName + "." + column.getName();
				
					if (db2zos) {
						sqlStatement += " = ?";
					} else {
						sqlStatement += " = :" + constructHostVariableName(pfield);
					}
				    
				needAnd = true;
			}
		}
		
		RDBDomainActionDescriptorExtension actionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);

		return sqlStatement;
	}

	/**
	 * Lists every main-table mapping, in mapping order, as a column together with its value
	 * marker. Example: "INSERT INTO S.EMP (ID,NAME) VALUES (:id,:name)", or "(?,?)" when db2zos.
	 * Unlike update and delete, the table is always schema-qualified here.
	 */
	public String createSQLInsertStatement(DataSet dataSet, DomainActionDescriptor domainActionDescriptor) {
		boolean db2zos = false;
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		} 

		String sqlStatement = "INSERT INTO ";
		RDBDataSetMapping rdbDataSetMapping = (RDBDataSetMapping) dataSet.getDataSetMapping();
		RDBAbstractTable rdbTable = rdbDataSetMapping.getRDBAbstractTable();
		
		if (!isTableUpdatable(rdbTable)){
				domainActionDescriptor.setDomainActionDescriptorExtension(null);
				return null;
			}
		
		sqlStatement += rdbTable.getSchema() + "." + rdbTable.getName();
		
		// construct all the fields into the sql statement
		Iterator itor = rdbDataSetMapping.getFieldMappings().iterator();
		String columnString = "";
		String valueString = "";

		while (itor.hasNext()) {
		RDBFieldMapping fieldMapping = (RDBFieldMapping) itor.next();
			PersistentField pfield = fieldMapping.getPersistentField();
			RDBColumn column = fieldMapping.getRDBColumn();
			columnString += column.getName();
			if (db2zos) {
				valueString += "?";
			} else {
				valueString += ":" + constructHostVariableName(pfield);
			}
			if (itor.hasNext()) {
				columnString += ",";
				valueString += ",";
			}
		}

		sqlStatement += " (" + columnString + ") VALUES (" + valueString + ")";

		RDBModelFactory rdbFactory = getRDBFactory();
		RDBDomainActionDescriptorExtension actionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);

		return sqlStatement;
	}

	/**
	 * Puts non-key mappings in SET and key mappings in WHERE, both in mapping order. Example:
	 * "UPDATE S.EMP SET NAME = :name,SAL = :sal WHERE EMP.ID = :id". It returns null and clears
	 * the extension when the table is not updatable or has no non-key columns.
	 */
	public String createSQLUpdateStatement(DataSet dataSet, DomainActionDescriptor domainActionDescriptor) {
		String tableName = "T1";
		String sqlStatement = "UPDATE ";

		boolean informix = false;
		boolean db2zos = false;
		RDBConnection connection = getRDBConnection();
		if (connection.getDriver().toLowerCase().indexOf("informix")>0) {
			informix = true;
		} 
		if (connection.getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		} 
		
		RDBDataSetMapping rdbDataSetMapping = (RDBDataSetMapping) dataSet.getDataSetMapping();
		RDBAbstractTable rdbTable = rdbDataSetMapping.getRDBAbstractTable(); 
			
		if (!isTableUpdatable(rdbTable)){
			domainActionDescriptor.setDomainActionDescriptorExtension(null);
		    return null;
		}
        // For Informix the table name is not qualified with the schema
		if (!informix){
			sqlStatement += rdbTable.getSchema() + ".";
		} 
		sqlStatement += rdbTable.getName();

		tableName = rdbTable.getName();

		Iterator itor = rdbDataSetMapping.getFieldMappings().iterator();
		// needComma starts as true, meaning nothing has been written yet, and turns false after
		// the first assignment. It is still true after the loop only when no non-key column
		// exists.
		boolean needComma = true;
		RDBModelFactory rdbFactory = getRDBFactory();
		String equalsClause = "";
		
		while (itor.hasNext()) {
			RDBFieldMapping fieldMapping = (RDBFieldMapping) itor.next();
			PersistentField pfield = fieldMapping.getPersistentField();

			if (!ModelTool.isPersistentFieldKey(pfield, dataSet)) {
				if (!needComma)
					{equalsClause += ",";}
				RDBColumn column = fieldMapping.getRDBColumn();
				equalsClause += column.getName();
				equalsClause = equalsClause + " = ";
				if (db2zos) {
					equalsClause += "?";
				} else {
					equalsClause += ":" + constructHostVariableName(pfield);
				}
			    needComma = false;
			}
		}

		// No non-key columns to set.
		if (needComma) {
			domainActionDescriptor.setDomainActionDescriptorExtension(null);
	           return null;
		}else sqlStatement = new StringBuffer().append(sqlStatement).append(" SET ").append(equalsClause).append(SQL_WHERE_STRING).toString();

		// construct the WHERE clause from all the key fields

		needComma = false;

		// needComma is reused with the opposite sense: true once a key condition has been written,
		// so the next one is preceded by " AND ".
		for (Iterator itor2 = rdbDataSetMapping.getFieldMappings().iterator(); itor2.hasNext();) {
			RDBFieldMapping fieldMapping = (RDBFieldMapping) itor2.next();
			PersistentField pfield = fieldMapping.getPersistentField();

			if (ModelTool.isPersistentFieldKey(pfield, dataSet)) {
				if (needComma)
					{sqlStatement += SQL_AND_STRING;}
				RDBColumn column = fieldMapping.getRDBColumn();

				sqlStatement += tableName + "." + column.getName();
				sqlStatement = sqlStatement + " = ";
				if (db2zos) {
					sqlStatement += "?";
				} else {
					sqlStatement += ":" + constructHostVariableName(pfield);
				}
			    needComma = true;
			}
		}

		RDBDomainActionDescriptorExtension actionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	/**
	 * Reads one row through the full joined select, restricted by equalities on the main table's
	 * key columns. Example: "... WHERE T1.ID= :id". updateCRUD uses it for action types 1 and 2.
	 */
	public String createSQLEditStatement(DataSet aDataSet, DomainActionDescriptor domainActionDescriptor) {
		boolean db2zos = false;
		if (getRDBConnection().getClassLocation().toLowerCase().indexOf("db2j.jar")>0) {
			db2zos = true;
		}

		// Construct the full select
		String sqlStatement = createSQLSelectFromString(aDataSet);
		// add the where clause
		if (sqlStatement.indexOf(SQL_WHERE_STRING) == -1)
			sqlStatement += SQL_WHERE_STRING;
		else
			sqlStatement += SQL_AND_STRING;

		RDBModelFactory rdbFactory;
		Hashtable aliasTable = getAliasTable(aDataSet);
		boolean isNotFirst = false;
		for (Iterator fieldMappingsItor = aDataSet.getDataSetMapping().getFieldMappings().iterator(); fieldMappingsItor.hasNext();) {

			RDBFieldMapping fieldMapping = (RDBFieldMapping) fieldMappingsItor.next();
			PersistentField pfield = fieldMapping.getPersistentField();
			RDBColumn column = fieldMapping.getRDBColumn();
			// Add all the key columns
			if (ModelTool.isPersistentFieldKey(pfield, aDataSet)) {
				if (isNotFirst)
					sqlStatement += SQL_AND_STRING;
				String clause = new StringBuffer().append(column.getOwningTable().getSchema()).append(".").append(column.getOwningTable().getName()).toString();
				sqlStatement += (String) aliasTable.get(clause) + "." + column.getName();
				if (db2zos) {
					sqlStatement += "= ?";
				} else {
					sqlStatement += "= :" + constructHostVariableName(pfield);
				}
				isNotFirst = true;
			}
		}

		rdbFactory = getRDBFactory();
		RDBDomainActionDescriptorExtension actionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
		return sqlStatement;
	}

	public EList getSQLStatements(DataSet dataSet) {
		EList result = new BasicEList();

		for (Iterator iter = dataSet.getDomainActionDescriptors().iterator(); iter.hasNext();) {
			DomainActionDescriptor element = (DomainActionDescriptor) iter.next();
			// Each descriptor must hold an RDB extension. One whose extension was cleared to null
			// by the insert, update or delete builders throws here when its statement is read.
			result.add(((RDBDomainActionDescriptorExtension) element.getDomainActionDescriptorExtension()).getSQLStatement());
		}
		return result;
	}

	public String getSQLStatement(String actionName, DataSet dataSet) {
		String statement = null;
		// The loop stops at the first descriptor with the exact name that carries a non-null
		// statement. It returns null when none qualifies.
		for (Iterator itor = dataSet.getDomainActionDescriptors().iterator(); itor.hasNext() && (statement == null);) {

			DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
			if (element.getName().compareTo(actionName) == 0) {
				statement = ((RDBDomainActionDescriptorExtension) element.getDomainActionDescriptorExtension()).getSQLStatement();
			}
		}
		return statement;
	}

	public String getSQLStatement(DomainActionDescriptor descriptor) {
		return ((RDBDomainActionDescriptorExtension) descriptor.getDomainActionDescriptorExtension()).getSQLStatement();
	}

	// Returns 0 for a join source field, 1 for a join target field, 2 otherwise.
	public int getDynamicFieldType(DynamicTable dynamicTable, PersistentField field) {

		// Fields are matched by identity, and the first joined field that names the field decides
		// the result. The -1 sentinel becomes 2 both when nothing matches and when the table has
		// no mapping.
		int fieldType = -1;
		RDBDynamicTableMapping rdbDTM = (RDBDynamicTableMapping) dynamicTable.getDynamicTableMapping();
		if (rdbDTM != null)
			for (Iterator itor = rdbDTM.getJoinedFields().iterator(); itor.hasNext();) {

				JoinedField jfield = (JoinedField) itor.next();
				if (jfield.getSourceField() == field) {
					fieldType = 0;
					break;
				} else if (jfield.getTargetField() == field) {
					fieldType = 1;
					break;
				}
			}

		if (fieldType == -1) {
			fieldType = 2;
		}
		return fieldType;
	}

	/**
	 * The main mapping is searched first and returned as soon as it matches. In the implements
	 * mappings, break leaves only the inner loop, so if several implements mappings map the same
	 * column, the last one wins. The result is null when none matches.
	 */
	private static PersistentField findCorrespondingField(DataSet dataSet, RDBColumn column) {
		
		PersistentField pfield = null;
		RDBFieldMapping fieldMapping = null;
        DataSetMapping implementMapping = null;

		for (Iterator itor = dataSet.getDataSetMapping().getFieldMappings().iterator(); itor.hasNext();) {

			fieldMapping = (RDBFieldMapping) itor.next();
			if (((RDBFieldMapping) fieldMapping).getRDBColumn() == column) {
				pfield = ((RDBFieldMapping) fieldMapping).getPersistentField();
				break;
			}
		}
		if (pfield!= null)
		   return pfield;
		
		// For joins check the implements dataset also  
		for (Iterator itor = dataSet.getDataSetMappings().iterator(); itor.hasNext();) {
				
			implementMapping = (DataSetMapping) itor.next();
			for (Iterator fitor = ((DataSetMapping) implementMapping).getFieldMappings().iterator(); fitor.hasNext();) {
						
				fieldMapping = (RDBFieldMapping) fitor.next();
				if (((RDBFieldMapping) fieldMapping).getRDBColumn() == column) {
					pfield = ((RDBFieldMapping) fieldMapping).getPersistentField();
					break;
				}
			}		
		}
		

		return pfield;
	}

	/**
	 * Returns the table whose mapping maps this field, comparing fields by identity. The main
	 * mapping wins; among implements mappings, the last match wins because break leaves only the
	 * inner loop.
	 */
	public RDBAbstractTable findCorrespondingTable(com.ibm.etools.mdl.model.DataSet dataSet, com.ibm.etools.mdl.model.Field field) {

		RDBAbstractTable table = null;
		RDBFieldMapping fieldMapping = null;
		DataSetMapping implementMapping = null;

		DataSetMapping dataSetMapping = dataSet.getDataSetMapping();

		for (Iterator itor = dataSetMapping.getFieldMappings().iterator(); itor.hasNext();) {

			fieldMapping = (RDBFieldMapping) itor.next();
			if (((com.ibm.etools.mdl.model.FieldMapping) fieldMapping).getPersistentField() == field) {
				table = ((RDBDataSetMapping) dataSetMapping).getRDBAbstractTable();
				break;
			}
		}
		if (table!= null)
		   return table;
		
		// For joins check the implements dataset also  
		for (Iterator itor = dataSet.getDataSetMappings().iterator(); itor.hasNext();) {
				
			implementMapping = (DataSetMapping) itor.next();
			for (Iterator fitor = implementMapping.getFieldMappings().iterator(); fitor.hasNext();) {
						
				FieldMapping implementFieldMapping = (FieldMapping) fitor.next();
				if (implementFieldMapping.getPersistentField() == field) {
					table = ((RDBDataSetMapping) implementMapping).getRDBAbstractTable();
					break;
				}
			}		
		}
						

		return table;
	}

	/**
	 * The dynamic table must have an RDB mapping. The first field mapping whose field is this
	 * exact object supplies the column, otherwise null is returned.
	 */
	public Object findDynamicTableColumn(DynamicTable dynamicTable, Field field) {
		RDBColumn column = null;

		RDBFieldMapping fMapping;
		RDBDynamicTableMapping dynamicTableMapping = (RDBDynamicTableMapping) dynamicTable.getDynamicTableMapping();

		for (Iterator itor = dynamicTableMapping.getFieldMappings().iterator(); itor.hasNext();) {
			fMapping = (RDBFieldMapping) itor.next();

			if (fMapping.getPersistentField() == field) {
				column = fMapping.getRDBColumn();
				break;
			}
		}
		return column;
	}

	/**
	 * The data set argument is not read. Non-persistent fields give null, and a persistent field
	 * must carry an RDB field mapping.
	 */
	public static RDBColumn findMappedColumn(DataSet dataSet, Field field) {
		RDBColumn column = null;

		if (field instanceof PersistentField)
			column = ((RDBFieldMapping) (((PersistentField) field).getFieldMapping())).getRDBColumn();

							return column;
	}

	/**
     * find the column and extract field that are mapped .
	 * 
	 * 
	 */
	public ExtractField findMappedExtractField(DataSet dataSet, RDBColumn column) {
	
		int fieldMappingsSize;
		RDBFieldMapping fieldMapping;
		ExtractField efield = null;

		// The data set must already have an extract mapping, as built by
		// createExtractDataSetMapping. Columns are compared by identity and the first match wins.
		fieldMappingsSize = dataSet.getExtractDataSetMapping().getFieldMappings().size();

		for (int j = 0; j < fieldMappingsSize; j++) {
			fieldMapping = (RDBFieldMapping) dataSet.getExtractDataSetMapping().getFieldMappings().get(j);
			if (column == fieldMapping.getRDBColumn()) {
				efield = (ExtractField) fieldMapping.getPersistentField();
				break;
			}
		}
		return efield;
	}



	public DataSourceMapping createDataSourceMapping(DataSet dataSet, Object source) {
		// The old mapping is cleared first, so a source that is not an RDBDatabase leaves the data
		// set without any data source mapping and returns null.
		dataSet.setDataSourceMapping(null);
		DataSourceMapping result = null;
		if (source instanceof RDBDatabase) {
			RDBDataSourceMapping dataSourceMapping = getRDBFactory().createRDBDataSourceMapping();
			dataSourceMapping.setRDBDatabase((RDBDatabase) source);
			result = dataSourceMapping;
			dataSet.setDataSourceMapping(result);
		}
		return result;
	}

	/**
	 * Replaces the extension with a new one holding only the statement, so flags such as dynamic
	 * extract return to the extension's default.
	 */
	public void updateDomainActionDescriptor(DomainActionDescriptor domainActionDescriptor, String sqlStatement) {

		RDBModelFactory rdbFactory = getRDBFactory();
		RDBDomainActionDescriptorExtension actionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		actionExtension.setSQLStatement(sqlStatement);
		domainActionDescriptor.setDomainActionDescriptorExtension(actionExtension);
	}

	public void updateDomainActionDescriptor(String actionName, DataSet dataSet, String sqlStatement) {
		DomainActionDescriptor domainActionDescriptor = null;
		// Only the first descriptor with the exact name is updated; if no name matches, nothing
		// changes.
		for (Iterator itor = dataSet.getDomainActionDescriptors().iterator(); itor.hasNext();) {
			DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
			if (element.getName().equals(actionName)) {
				domainActionDescriptor = element;
				break;
			}
		}
		if (domainActionDescriptor != null)
			updateDomainActionDescriptor(domainActionDescriptor, sqlStatement);
	}

	public RDBConnection getRDBConnection() {
		return rdbConnection;
	}

	public void setRDBConnection(RDBConnection newRDBConnection) {
		rdbConnection = newRDBConnection;
	}

	public DomainActionDescriptor getDomainActionDescriptor(String actionName, DataSet dataSet) {
		for (Iterator itor = dataSet.getDomainActionDescriptors().iterator(); itor.hasNext();) {

			DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
			// compareTo returning 0 means the names are equal, so this returns the first
			// descriptor with exactly that name.
			if (element.getName().compareTo(actionName) == 0) {
				return element;
			}
		}
		return null;
	}

	// Copies the actions of newDataSet into currentDataSet, points all views to
	// currentDataSet and replaces newDataSet by it in the cluster.
	public void mergeDatasets(DataSet newDataSet, DataSet currentDataSet) {

		// Get a number to add to the action names.
		int actionListSize = currentDataSet.getDomainActionDescriptors().size();
		// The suffix comes from the digits 1 to 9 of the current data set's last action name, with
		// zeros skipped, plus one. Examples: "Read12" gives 13, "Read10" gives 2, and a name
		// without digits gives 1. The current data set needs at least one action.
		String lastActionName = ((DomainActionDescriptor) currentDataSet.getDomainActionDescriptors().get(actionListSize -1)).getName();
		char digit;
		String digits = "";
		for (int i = 0, up = lastActionName.length(); i < up; i++) {
			digit = lastActionName.charAt(i);
			if (digit >= '1' && digit <= '9')
				digits = digits + digit;
		}
		// String stored the name in. Add one to the number it contains.
		String lastActionNumber = "1";
		if (!digits.equals(""))
			lastActionNumber = Integer.toString(Integer.parseInt(digits) + 1);

		// For every action of type 0 or 4 already in the dataset merge its trigger.
		boolean mergeCreateTrigger = false;
		boolean mergeDeleteTrigger = false;
		
		int actionType;
		
		for (Iterator itor = currentDataSet.getDomainActionDescriptors().iterator(); itor.hasNext();) {
			DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
			actionType = ((DomainActionDescriptor) element).getActionType().getValue();
			// Action types 0 and 4 are the ones updateCRUD builds as insert and delete. Finding
			// them here both merges their triggers and allows the new data set's actions of the
			// same type to be copied.
			if (actionType == 0){	
				mergeCreateTrigger = true;
				mergeActionTrigger(element);
			}
			if (actionType == 4) {	
				mergeDeleteTrigger = true;
				mergeActionTrigger(element);
				}
		}

		// Copy the actions of the new dataset
		for (Iterator itor = newDataSet.getDomainActionDescriptors().iterator(); itor.hasNext();) {
			DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
			actionType = ((DomainActionDescriptor) element).getActionType().getValue();
			// Types 0 and 4 are only copied if the current dataset has one of the same type
			if (!((actionType == 5) || (actionType == 3) || (actionType == 1) || (actionType == 2)
				|| (actionType == 0 && mergeCreateTrigger)
				|| (actionType == 4 && mergeDeleteTrigger)))
				continue;
			String actionName = element.getName();
			// All but types 0 and 4 get the number obtained earlier as a suffix.
			if (actionType != 0 && actionType != 4)
				actionName += lastActionNumber;
			// The new description is the resource text filled with the original description and
			// the current pattern's name.
			String resString = 
				MdlPlugin.getResourceString(
					"_NEW_DESCRIPTION",
					new String[] { element.getDescription(), MdlContext.getPattern().getName()});
			// The copy is created under the original name and then renamed, so types other than 0
			// and 4 end up with the numeric suffix, such as "List3".
			DomainActionDescriptor newDomainAction = createDomainActionDescriptor(element.getName(), currentDataSet);
			newDomainAction.setName(actionName);
			newDomainAction.setActionType(element.getActionType());
			newDomainAction.setDescription(resString);
			// A new extension carries over only the SQL text; descriptors without an extension are
			// copied without one.
			if (element.getDomainActionDescriptorExtension() != null) {
				RDBDomainActionDescriptorExtension actionExtension = (RDBDomainActionDescriptorExtension) element.getDomainActionDescriptorExtension();
				RDBModelFactory rdbFactory = getRDBFactory();
				RDBDomainActionDescriptorExtension newActionExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
				newActionExtension.setSQLStatement(actionExtension.getSQLStatement());
				newDomainAction.setDomainActionDescriptorExtension(newActionExtension);
			}
			mergeActionTrigger(newDomainAction);
		}

		// For every view point it to the current dataset
		for (Iterator itor = getCluster().getInterfaceUnits().iterator(); itor.hasNext();) {

			EList list = ((InterfaceUnit) itor.next()).getViews();
			for (Iterator itor2 = list.iterator(); itor2.hasNext();) {
				View element = (View) itor2.next();
				element.setDataSet(currentDataSet);
			}
		}

		// Remove the new dataset and add the current one.
		EList dataSetList = getCluster().getDataSets();
		// The cluster list loses the new data set, and the current one is appended at the end
		// before the pattern updates its model from it.
		dataSetList.remove(newDataSet);
		dataSetList.add(currentDataSet);

		// Synchronize the Detail/List view datastructures with the suds.	
		MdlContext.getPattern().updateModel(currentDataSet);
	}

	/**
	 * Only spaces are replaced, so other characters in the field name reach the SQL text
	 * unchanged.
	 */
	private static String constructHostVariableName(PersistentField field) {
		return field.getName().replace(' ', UNDERSCORE);
	}

	private static String constructHostVariableName(RDBHostVariable rdbHostVariable) {
		return rdbHostVariable.getName().replace(' ', UNDERSCORE);
	}

	/**
	 * Method getCorrespondingExtractField.
	 * 
	 * @param set
	 * @param field
	 * @return ExtractField
	 */
	public ExtractField getCorrespondingExtractField(DataSet set, PersistentField field) {
		// Compares mapped columns by identity. If no extract field matches, the loop leaves result
		// at the last extract field examined, or null when the data set has none.
		ExtractField result = null;
		RDBFieldMapping mapping = (RDBFieldMapping) field.getFieldMapping();
		RDBColumn eCol = mapping.getRDBColumn();

		for (Iterator iter = set.getExtractFields().iterator(); iter.hasNext();) {
			result = (ExtractField) iter.next();
			mapping = (RDBFieldMapping) result.getFieldMapping();
			if (mapping.getRDBColumn() == eCol)
				break;
		}
		return result;
	}
	
	
	/**
	 * Gathers the main, implements and help list tables. The HashSet drops duplicates, and its
	 * iteration order is what getRealDataColumnIndex counts columns in.
	 */
	private Set getUsedRDBTables(DataSet dataSet) {
		Set usedTables = new HashSet();
		 usedTables.add(((RDBDataSetMapping) dataSet.getDataSetMapping()).getRDBAbstractTable());
		 for (Iterator itr =dataSet.getDataSetMappings().iterator();itr.hasNext();){
			RDBDataSetMapping pdbDataSetMappings = (RDBDataSetMapping) itr.next();
			usedTables.add(pdbDataSetMappings.getRDBAbstractTable());
		 }
		 for (Iterator itr =dataSet.getDynamicTables().iterator();itr.hasNext();){
		 	DynamicTable element = (DynamicTable) itr.next();
			usedTables.add(((RDBDynamicTableMapping)element.getDynamicTableMapping()).getRDBAbstractTable());
		 }
		  return usedTables;
	}
	
	
	protected void loadTechResources(DataSet dataSet) {

		
		// The lists are only iterated for their side effect, so the schemata and table groups of
		// the databases behind the used tables are loaded before resources are built from them.
		Set itor = getUsedRDBTables(dataSet);

		for (Iterator iter = itor.iterator(); iter.hasNext();) {
			RDBAbstractTable rTable = (RDBAbstractTable)iter.next();
			rTable.getSchema();
			RDBSchema rSchema = rTable.getSchema();
			RDBDatabase rDatabase = rSchema.getDatabase();
			// Walk the lists so their contents get loaded.
			for (Iterator schemaItor = rDatabase.getSchemata().iterator(); schemaItor.hasNext();) {
				schemaItor.next();
			}
			for (Iterator tableItor = rDatabase.getTableGroup().iterator(); tableItor.hasNext();) {
				tableItor.next();
			}
		}
	}
	
	/**
	 * Resources live under techDirName/<tech directory>_<cluster name>/. Example: database SAMPLE,
	 * schema ADMIN and table EMP give SAMPLE_ADMIN.schxmi, SAMPLE_ADMIN_EMP.tblxmi and
	 * SAMPLE.dbxmi. The model is pruned in place: unused tables leave their schemas, unused
	 * schemata and tables leave the database, and the database's connections are closed and
	 * cleared.
	 */
	protected List getTechResources(ResourceSet set, String techDirName) {
	
		List techResources = new ArrayList();	
		
		String techPath =
			new StringBuffer()
				.append(techDirName)
				.append("/")
				.append(MdlContext.getTechManager().getTechDirectory()) 
				.append("_")
				.append(getCluster().getName())
				.toString();

				List rdbUsedTables = new ArrayList();
				
		// Get list of used tables.
		for  (Iterator itr = getCluster().getDataSets().iterator() ; itr.hasNext();){
			DataSet dSet = (DataSet) itr.next();
			for (Iterator tblItr = getUsedRDBTables(dSet).iterator(); tblItr.hasNext();) {
				RDBAbstractTable table = (RDBAbstractTable)tblItr.next();
				// The list is filled from getDependentTables results for tables not already in it.
				// Duplicates are skipped, so each table appears once.
				if (! rdbUsedTables.contains(table))
					{RDBAbstractTable[] relUsedTables = new ImportToFolderHelper().getDependentTables(table);
					
					for (int i = 0; i < relUsedTables.length; i++){
						if (!rdbUsedTables.contains(relUsedTables[i])){
							rdbUsedTables.add(relUsedTables[i]);}
					}
				}
			}						
		}
		
		// Strip the resources of any non-used resources.
		String prefix = techPath + "/";
		List schemaList = new ArrayList();
		
			for (Iterator tblItr = rdbUsedTables.iterator() ; tblItr.hasNext();){
					RDBAbstractTable rTable = (RDBAbstractTable) tblItr.next();
					RDBSchema rSchema = rTable.getSchema() ;
					String schemaPrefix = rSchema.getDatabase().getName() +  "_" + rSchema.getName();
					// A schema is written only the first time one of its used tables is met;
					// before that, its unused tables are removed from its table list.
					if (!schemaList.contains(rSchema)){
						schemaList.add(rSchema);
						// Remove other tables
						List extraTables = new ArrayList();
						RDBAbstractTable rTable2 ;
			
						for (Iterator innerItr =rSchema.getTables().iterator(); innerItr.hasNext();){
							rTable2 = (RDBAbstractTable)innerItr.next();
							if (!rdbUsedTables.contains(rTable2)){
								extraTables.add(rTable2);
							}
						}
						rSchema.getTables().removeAll(extraTables);
						techResources.add(createResource(rSchema,prefix + schemaPrefix +".schxmi",set));
						debug(new StringBuffer()
						.append("RDBSchema <")
						.append(rSchema.getName())
						.append(">")
						.toString());
						
					}
					RDBAbstractTable drToml = rTable;
					// A view's query is cleared before its resource is created.
					if (drToml instanceof RDBView) {
						((RDBView)drToml).setQuery(null);

					}
					techResources.add(createResource(drToml,prefix + schemaPrefix + "_" + drToml.getName() + ".tblxmi",set));
					debug(new StringBuffer()
					.append("RDBTable <")
					.append(drToml.getName())
					.append(">")
					.toString());


					}

	   // prune the unused schemata and tables from the database. 
	  	if (rdbUsedTables.size() >0){
	  		// The database is taken from the first used table, so the pruning and the .dbxmi
	  		// resource cover only that one database.
	  		RDBDatabase rDatabase = ((RDBAbstractTable)rdbUsedTables.get(0)).getSchema().getDatabase();
			List extraTables = new ArrayList();
			RDBAbstractTable rTable ;
			
			for (Iterator innerItr = rDatabase.getSchemata().iterator(); innerItr.hasNext();){
				RDBSchema rSchema = (RDBSchema)innerItr.next();
				if (!schemaList.contains(rSchema))  {
					extraTables.add(rSchema);}
			}
			rDatabase.getSchemata().removeAll(extraTables);			

			extraTables = new ArrayList();
			
			for (Iterator innerItr = rDatabase.getTableGroup().iterator(); innerItr.hasNext();){
				rTable = (RDBAbstractTable)innerItr.next();
				if (!rdbUsedTables.contains(rTable)){
					extraTables.add(rTable);
				}
			}
			rDatabase.getTableGroup().removeAll(extraTables);
					
			// Force the connections to close.
			for (Iterator itrCon = rDatabase.getConnection().iterator(); itrCon.hasNext();){
				// Closing failures are ignored; the connection list is cleared and rlCon reset
				// either way, so the saved database holds no connection.
				try{
				RDBConnectionAPI.getInstance().closeConnection((RDBConnection)itrCon.next());}
				catch (Exception e) {
				
				// Nothing to do
				}
			}
			rDatabase.getConnection().clear();
			rDatabase.setRlCon(null);
			techResources.add(createResource(rDatabase,prefix + rDatabase.getName()+".dbxmi",set));
			debug(new StringBuffer()
			.append("RDBDatabase <")
			.append(rDatabase.getName())
			.append(">")
			.toString());
		}
		return techResources;
	}

	/**
	 * Drops everything up to the first dot of the qualified name, so "ADMIN.EMP" gives "EMP".
	 * Without a dot, indexOf returns -1 and substring(0) keeps the whole name.
	 */
	private static String getRDBTableName(RDBAbstractTable rdbTable) {
		String name = rdbTable.getQualifiedName();
		int index = name.indexOf(".");
		String result = name.substring((index +1), name.length());
		return result;
	}
	
	public void createDataSourceMapping(DataSet dataSet) {

		// The old mapping is dropped first. The new one points at the connection's first database,
		// so the connection must be set and hold at least one database.
		dataSet.setDataSourceMapping(null);

		//create the dataSourceMapping 
		RDBModelFactory rdbFactory = getRDBFactory();
		RDBDataSourceMapping rdbDataSourceMapping = rdbFactory.createRDBDataSourceMapping();

		rdbDataSourceMapping.setRDBDatabase((RDBDatabase) getRDBConnection().getDatabase().get(0));

		dataSet.setDataSourceMapping(rdbDataSourceMapping);

	}

	/**
	 * Runs only with a connection that has at least one database; otherwise allTables keeps its
	 * previous value, which may be null.
	 */
	public void initializeRDBTables() {

		// Initialize tables.
		if (!(getRDBConnection() == null) && getRDBConnection().getDatabase().size() > 0) {

			RDBDatabase db = (RDBDatabase) getRDBConnection().getDatabase().get(0);

			allTables = new ArrayList();
			
			for (Iterator iter = db.getTableGroup().iterator(); iter.hasNext();) {
				RDBAbstractTable element = (RDBAbstractTable) iter.next();
				allTables.add(element);
			}
		}
	}

	public static String getLabel(DataSetMapping dataSetMapping) {
		String result = getRDBTableName(((RDBDataSetMapping) dataSetMapping).getRDBAbstractTable());
		return result;
	}

	public static String getLabel(DomainActionDescriptor domainActionDescriptor) {
		String result = null;
		// The descriptor must carry an RDB extension. A null statement becomes an empty label.
		RDBDomainActionDescriptorExtension rdbExtension = (RDBDomainActionDescriptorExtension) domainActionDescriptor.getDomainActionDescriptorExtension();	
		result = rdbExtension.getSQLStatement();
		
		if (result == null)
			result = "";
		return result;
	}

	/**
	 * Clears the mapping's field mappings, then creates one persistent field and one field mapping
	 * per table column, in column order. Key fields are added only when the mapping is the data
	 * set's main mapping and its table is an RDBTable.
	 */
	public void createFields(DataSet dataSet, RDBDataSetMapping rdbDataSetMapping) {

		rdbDataSetMapping.getFieldMappings().clear();

		if (nameService == null) {
			nameService = new EGLNameServiceImpl();
		}

		//find the columns and create the fields and fieldMappings
		RDBAbstractTable rdbTable = rdbDataSetMapping.getRDBAbstractTable();
		for (Iterator itor = rdbTable.getColumns().iterator(); itor.hasNext();) {

			RDBColumn rdbColumn = (RDBColumn) itor.next();
			String fieldName = rdbColumn.getName().toLowerCase();
			PersistentField pfield = createPersistentField(nameService.getEGLDataItemName(rdbColumn.getName()), dataSet);
			// key fields only for the main table mapping
			if (dataSet.getDataSetMapping().equals(rdbDataSetMapping)) {
				if (rdbTable instanceof RDBTable)
					createKeyField(dataSet, pfield, (RDBTable) rdbTable, rdbColumn);
			}
			RDBModelFactory rdbFactory = getRDBFactory();
			RDBFieldMapping rdbFieldMapping = rdbFactory.createRDBFieldMapping();
			rdbFieldMapping.setRDBColumn(rdbColumn);
			rdbFieldMapping.setPersistentField(pfield);
			rdbDataSetMapping.getFieldMappings().add(rdbFieldMapping);
		}
	}

	/**
	 * A key field is added only when the table has a primary key that contains this exact column.
	 */
	public void createKeyField(DataSet dataSet, PersistentField pfield, RDBTable rdbTable, RDBColumn rdbColumn) {

		if (rdbTable.getPrimaryKey() != null && rdbTable.getPrimaryKey().getMembers().contains(rdbColumn)) {
			KeyField keyField = getFactory().createKeyField();
			keyField.setPersistentField(pfield);

			dataSet.getKeyFields().add(keyField);
		}
	}

	/**
	 * The new extract field takes the persistent field's name and maps the same column. Its RDB
	 * extension starts without host variables; createHostVariable adds them.
	 */
	public ExtractField createFieldandMappingExtract(PersistentField pfield) {

		ExtractField eField = getFactory().createExtractField();
		eField.setName(pfield.getName());

		RDBFieldMapping rdbFieldMapping = getRDBFactory().createRDBFieldMapping();
		rdbFieldMapping.setPersistentField(eField);
		rdbFieldMapping.setRDBColumn(((RDBFieldMapping) pfield.getFieldMapping()).getRDBColumn());
		eField.setFieldMapping(rdbFieldMapping);
		RDBExtractFieldExtension rdbEextractField = getRDBFactory().createRDBExtractFieldExtension();
		eField.setExtractFieldExtension(rdbEextractField);
		return eField;
	}

	public void createHostVariable(ExtractField eField) {

		// The host variable takes the extract field's name. The field must already carry the RDB
		// extension created by createFieldandMappingExtract.
		RDBHostVariable rdbHostVar = getRDBFactory().createRDBHostVariable();
		rdbHostVar.setName(eField.getName());
		RDBExtractFieldExtension rdbEextractField = (RDBExtractFieldExtension) eField.getExtractFieldExtension();
		rdbEextractField.getHostVariables().add(rdbHostVar);
	}

	public void createExtractDataSetMapping(DataSet dataSet, ExtractField eField) {

		RDBDataSetMapping rdbDataSetMapping = null;

		// The choice depends on whether the data set's extract field list is empty at call time.
		// If eField has not been added to that list yet, the first call creates the mapping and
		// later calls reuse it.
		if (dataSet.getExtractFields().isEmpty())
			rdbDataSetMapping = getRDBFactory().createRDBDataSetMapping();
		else
			rdbDataSetMapping = (RDBDataSetMapping) dataSet.getExtractDataSetMapping();

		rdbDataSetMapping.getFieldMappings().add(eField.getFieldMapping());
		dataSet.setExtractDataSetMapping(rdbDataSetMapping);

	}

	public static String getLabel(FieldMapping fieldMapping) {
		String label = ((RDBFieldMapping) fieldMapping).getRDBColumn().getName();
		return label;
	}

	/**
	 * Offsets are summed over the tables in the iteration order of getUsedRDBTables. Example: EMP
	 * with 5 columns comes first and the column sits at index 2 of DEPT, giving 5 + 2 = 7. A
	 * column found in no table returns the total column count.
	 */
	public int getRealDataColumnIndex(com.ibm.etools.mdl.model.DataSet dataSet, RDBColumn rdbColumn) {
		int index = 0;

		int columnIndex = -1;

		for (Iterator itor = getUsedRDBTables(dataSet).iterator(); itor.hasNext();) {

			columnIndex = -1;
			RDBAbstractTable table = (RDBAbstractTable) itor.next();
			if (table.getColumns().contains(rdbColumn)) {
				columnIndex = table.getColumns().indexOf(rdbColumn);
				index += columnIndex;
				break;
			}
			index += table.getColumns().size();
		}
		return index;
	}

	public Object[][] getRealData(DataSet dataSet) {

		// The tables are listed without join conditions. Up to 20 rows are read, and the number of
		// data set fields sets how many result columns are fetched.
		String sql = "SELECT * FROM ";
		
		RDBAbstractTable masterTable = ((RDBDataSetMapping)dataSet.getDataSetMapping()).getRDBAbstractTable();		
		
			sql = sql + masterTable.getSchema()+"."+masterTable.getName();
				
		
		EList implTables = dataSet.getDataSetMappings();
		int implTablesSize = implTables.size();
		
		if (implTablesSize>0){
			sql = sql + ",";
		}
		
		for (int i=0;i<implTablesSize;i++){		
			RDBAbstractTable rdbTable = ((RDBDataSetMapping) implTables.get(i)).getRDBAbstractTable();
			sql = sql + rdbTable.getSchema() + "." + rdbTable.getName();
			if (i < implTables.size()-1){
				sql = sql + ",";
			}
		}	

	
		Object data[][] = getSQLRealData(sql, dataSet.getFields().size(), 20);

		return data;
	}

	// Runs the query and returns the data transposed as [column][row], or null if there are no rows.
	private Object[][] getSQLRealData(String sql, int fieldSize, int numRow) {
		Object[][] transposedData = null;
		java.sql.ResultSet resultSet = null;
		Object[] row = null;
		debug(new StringBuffer().append("SQL Statement = ").append(sql).toString());
		debug(new StringBuffer().append("max Rows = ").append(numRow).toString());

		// If executing fails here the method returns null. executeSQL also returns null on its own
		// errors; resultSet.next() then throws, the outer catch swallows it, no rows remain, and
		// null is returned.
		try {
			resultSet = executeSQL(sql, getRDBConnection(), numRow);
		} catch (Exception exception) {
			exception.printStackTrace();
			return transposedData;
		}

		java.util.ArrayList rows = new java.util.ArrayList();

		try {
			while (resultSet.next()) {

				row = new Object[fieldSize];

				for (int i = 0; i < fieldSize; i++) {

					try

					{
						// Columns are read by position from 1. A value that cannot be read becomes
						// the string "na".
						row[i] = resultSet.getObject(i +1);
					} catch (SQLException exception) {

						row[i] = "na";
					}

					try {

						// BLOB cells are replaced by at most their first 32768 bytes, or an empty
						// array if reading fails. Metadata errors leave the cell as it is.
						if (resultSet.getMetaData().getColumnType(i +1) == java.sql.Types.BLOB) {

							int maxBlobLength = 32768;

							try {

								row[i] = ((Blob) row[i]).getBytes(1, maxBlobLength);
							} catch (Exception ex) {

								row[i] = new byte[0];
							}
						}
					} catch (Exception exception) {

						;
					}

				}
				rows.add(row);
			}

			// Any failure while reading stops the loop; the outer catch keeps the rows collected
			// so far.
			resultSet.close();

		} catch (Exception exception) {

			;
		}

		int rowSize = rows.size();
		if (rowSize == 0)
			return transposedData;

		// The data is stored column-major, so 3 rows of 2 fields become data[2][3], with
		// data[k][j] holding column k of row j. Without rows the method returns null.
		transposedData = new Object[fieldSize][rowSize];

		for (int j = 0; j < rowSize; j++) {

			row = (Object[]) rows.get(j);

			for (int k = 0; k < fieldSize; k++) {
				transposedData[k][j] = row[k];
			}
		}

		return transposedData;
	}

	/**
	 * Only data sets with an RDB data source are handled. Every descriptor is marked default and
	 * rebuilt by type: 0 insert, 1 and 2 edit, 3 update, 4 delete, 5 extract select. Types 0, 3
	 * and 4 also enable or disable the Create, Update or Delete trigger, depending on whether a
	 * statement was produced.
	 */
	public void updateCRUD(com.ibm.etools.mdl.model.DataSet dataSet) {

		if (dataSet.getDataSourceMapping() instanceof RDBDataSourceMapping) {
			// regenerate the statements
			for (Iterator itor = dataSet.getDomainActionDescriptors().iterator(); itor.hasNext();) {
				DomainActionDescriptor element = (DomainActionDescriptor) itor.next();
				element.setDefault(true);

				// Create an insert statement
				if (element.getActionType().getValue() == 0) {
					createSQLInsertStatement(dataSet, (DomainActionDescriptor) element);
					modifyActionTriggerStatus((DomainActionDescriptor) element, "Create");
				} else if (element.getActionType().getValue() == 1) {
					createSQLEditStatement(dataSet, (DomainActionDescriptor) element);
				} else if (element.getActionType().getValue() == 2) {
					createSQLEditStatement(dataSet, (DomainActionDescriptor) element);
				} else if (element.getActionType().getValue() == 3) {
					createSQLUpdateStatement(dataSet, (DomainActionDescriptor) element);
					modifyActionTriggerStatus((DomainActionDescriptor) element, "Update");
				} else if (element.getActionType().getValue() == 4) {
					createSQLDeleteStatement(dataSet, (DomainActionDescriptor) element);
					modifyActionTriggerStatus((DomainActionDescriptor) element, "Delete");
				} else if (element.getActionType().getValue() == 5) { 
					createSQLSelectByExtractFields(dataSet, (DomainActionDescriptor) element);
				}

			}
		}
	}

	// Returns the help list data as two rows: the join key column first, then the other column.
	public Object[][] getHelpListRealData(DynamicTable dynamicTable, DataSet dataSet) {

		// Selects the help list's columns from its table, then returns the join key column as row
		// 0 and one other column as row 1. Example: fields [code, label] with code as the join
		// target give keyIndex 0 and setNumber 1, so row 0 holds codes and row 1 labels.
		String sql = "SELECT ";
		PersistentField keyField = null;

		int setNumber = 1;
		Iterator iter;

		RDBAbstractTable ta = ((RDBDynamicTableMapping) dynamicTable.getDynamicTableMapping()).getRDBAbstractTable();

		boolean first = true;

		//walk thru all fields to find the field on the target side of the join
		//and list all columns separated by commas
		for (iter = dynamicTable.getPersistentFields().iterator(); iter.hasNext();)
		{
			PersistentField pf = (PersistentField) iter.next();
			RDBFieldMapping fMap = (RDBFieldMapping) pf.getFieldMapping();

			if (first)
			{
				first = false;
			}
			else //more then 1 column
				sql = sql + ",";

			// Columns are qualified as schema.table.column, since this query uses no aliases.
			sql = sql + " " + ta.getSchema() + "." + ta.getName() + "." + fMap.getRDBColumn().getName();

			for (Iterator iterator4 = dynamicTable.getDynamicTableMapping().getJoinedFields().iterator(); iterator4.hasNext();)
				if (((JoinedField) iterator4.next()).getTargetField() == pf)
				{
					// this field is the key
					keyField = pf;
					// This break leaves only the joined field loop; the outer loop continues so
					// every field's column still goes into the select list.
					break;
				}
		}

		// setNumber picks the other column of a two-field help list: index 1 when the key is
		// first, otherwise index 0.
		int keyIndex = dynamicTable.getPersistentFields().indexOf(keyField);
		if (keyIndex == 0)
			setNumber = 1;
		else
			setNumber = 0;

		sql = sql + " FROM " + ta.getSchema() + "." + ta.getName();

		Object data[][] = getSQLRealData(sql, dynamicTable.getPersistentFields().size(), 20);
		Object result[][] = null;

		//go thru the joined columns to display
		if (data != null)
		{
			// The result width comes from the row count of the first column in the transposed
			// data.
			result = new Object[2][data[0].length];

			for (int j = 0; j < data[0].length; j++)
			{
				//populate display data
				result[0][j] = data[keyIndex][j];
				result[1][j] = data[setNumber][j];
			}
		}

		return result;
	}


	/**
	 * Returns new mappings, one per loaded table, in allTables order and attached to no data set;
	 * null if initializeRDBTables never filled the list.
	 */
	public DataSetMapping[] getAllDatasetMappings() {

		RDBDataSetMapping[] others = null; 

		if (allTables != null) {

			int setSize = allTables.size();
			others = new RDBDataSetMapping[setSize];

			for (int i = 0; i < setSize; i++) {
				others[i] = getRDBFactory().createRDBDataSetMapping();
				others[i].setRDBAbstractTable((RDBAbstractTable) allTables.get(i));
			}
		} 
		return others;
	}

	public String[] getAllOtherTableNames(DataSet invoker) {

		String thisName = ((RDBDataSetMapping) invoker.getDataSetMapping()).getRDBAbstractTable().getName();

		String[] others = null; 
		if (allTables != null) {
			int setSize = allTables.size();
			// The array is sized on the assumption that exactly one loaded table has the invoker's
			// name; names are compared without schema.
			others = new String[setSize - 1];

			int topIndex = 0;
			for (int i = 0; i < setSize; i++) {
				String tName = ((RDBAbstractTable) allTables.get(i)).getName();
			
				if (!tName.equals(thisName)) {
					others[topIndex] = tName;
					topIndex++;
				}
			}
		}
		return others;
	}

	/**
	 * Returns the first loaded table with exactly this name, ignoring schema; null when none
	 * matches or the tables are not loaded.
	 */
	public RDBAbstractTable getTableNamed(String tableName) {
		RDBAbstractTable table = null; 
		if (allTables != null) {
			int setSize = allTables.size();

			for (int i = 0; i < setSize; i++) {

				RDBAbstractTable candidate = (RDBAbstractTable) allTables.get(i);
				if (tableName.equals(candidate.getName()))
					return candidate;
			}
		}
		return table;
	}

	/**
	 * On detail views, a field is mandatory only when its column explicitly disallows nulls; an
	 * unknown setting leaves it optional. Detail, list and extract views get labels from
	 * formatLabel, so FIRST_NAME shows as "First Name".
	 */
	public FieldDisplay createFieldDisplay(String viewName, View view, Field field, boolean isNew) {

		FieldDisplay fieldDisplay = super.createFieldDisplay(viewName, view, field, isNew);
		if (view instanceof DetailView) {
			DetailFieldDisplay detailFieldDisplay = (DetailFieldDisplay) fieldDisplay;
			boolean mandatory = false;
			RDBColumn rdbColumn = findMappedColumn(view.getDataSet(), field);
			if (rdbColumn != null) {
				Boolean nullAllowed = rdbColumn.getAllowNull();
				if (nullAllowed != null)
					mandatory = !nullAllowed.booleanValue();
				fieldDisplay.setLabel(formatLabel(rdbColumn.getName()));
			}
			detailFieldDisplay.setMandatory(mandatory);
		} else if (view instanceof ListView ||  view instanceof ExtractView) {
			RDBColumn rdbColumn = findMappedColumn(view.getDataSet(), field);
			if (rdbColumn != null) {
				fieldDisplay.setLabel(formatLabel(rdbColumn.getName()));
			}			
		}
		return fieldDisplay;
	}

	/**
	 * Two different field objects count as the same field only when both are persistent fields
	 * whose RDB mappings point at the identical column object.
	 */
	public boolean isSameField(Field f1, Field f2) {

		boolean sameField = (f1 == f2);
		if (sameField == true)
			return sameField;

		// If not same object check that they refer to the same RDB table column
		if (!(f1 instanceof PersistentField))
			sameField = false;
		else if (!(f2 instanceof PersistentField))
			sameField = false;
		else {
			PersistentField pf1 = (PersistentField) f1;
			PersistentField pf2 = (PersistentField) f2;

			RDBFieldMapping fieldMapping1 = (RDBFieldMapping) pf1.getFieldMapping();
			RDBFieldMapping fieldMapping2 = (RDBFieldMapping) pf2.getFieldMapping();
		
				sameField = fieldMapping1.getRDBColumn() == fieldMapping2.getRDBColumn(); 
		}
		return sameField;
	}
	
	// Creates one extract field display per host variable of the extract field.
	public ArrayList createExtractFieldDisplay(
		String viewName,
		View view,
		ExtractField eField) {
			
		// Views other than extract views get an empty list. Otherwise one editable display is
		// created per host variable, named and labelled after it and linked back to the extract
		// field.
		ArrayList result = new ArrayList();
		
		if (view instanceof ExtractView){
			
			RDBExtractFieldExtension rdbEextractField = (RDBExtractFieldExtension) eField.getExtractFieldExtension();
			EList hostVariableList = rdbEextractField.getHostVariables();
	 		Iterator itor = (hostVariableList).iterator();
 			while (itor.hasNext()){
 			
		 		RDBHostVariable rdbHostVariable = (RDBHostVariable) itor.next();
				ExtractFieldDisplay fieldDisplay = getFactory().createExtractFieldDisplay();
				fieldDisplay.setLabel(rdbHostVariable.getName());
				fieldDisplay.setName(rdbHostVariable.getName());
				fieldDisplay.setExtractField((ExtractField)eField);
				fieldDisplay.setDisplayType(FieldDisplayType.EDIT_LITERAL);
				result.add(fieldDisplay);
 			}
		}		
		return result;
	}
	
	
	// Executes a SQL statement over the JDBC connection, connecting first if needed.
	private static ResultSet executeSQL(String sqlStatement, RDBConnection rdbConnection, int maxRows) {
		// Connects through ConnectionUtil when the connection has no open SQL connection. The row
		// limit is set on the statement. Errors are printed and null is returned, which
		// getSQLRealData handles as no rows.
		ResultSet rdbResultSet = null;
		try {
			Connection rdbConn = rdbConnection.getSQLConnection();
			if (rdbConn == null){
			ConnectionUtil.doConnect( null, rdbConnection, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CREATECONNECTION_UI_"), true);
			rdbConn = rdbConnection.getSQLConnection();}
			
			Statement rdbStmt = rdbConn.createStatement();
			rdbStmt.setMaxRows(maxRows);
			rdbStmt.execute(sqlStatement);
			rdbResultSet = rdbStmt.getResultSet();
		} 
		catch (Exception e) {
			e.printStackTrace();
			}	
		return rdbResultSet;
	}

	/**
	 * Creates and returns a ListView with a page size of 5.
	 * 
	 * @return newly created ListView
	 */
	public ListView createListView(String id, InterfaceUnit interfaceUnit) {
		ListView listView = super.createListView(id,interfaceUnit);
		// The page size of 5 is set after the base class creates the view, overriding its value.
		listView.setPageSize(5);
		return listView;
	}	
	
	/**
	 * Logging hook; currently does nothing.
	 * 
	 * @param msg java.lang.String
	 */
	
	public void debug(String msg) {
		
	}
	

	/**
	 * Underscores become spaces and start a new word; the first letter of each word is uppercased
	 * and the rest lowercased. Example: "ORDER_DATE" gives "Order Date", and an empty string gives
	 * "".
	 */
	public String formatLabel(String str) {
		int size = str.length();
		boolean nextToUpper = true;
		StringBuffer buffer = new StringBuffer(size);
		for (int i = 0; i < size; ++i) {
			char ch = str.charAt(i);
			if (ch == '_') {
				buffer.append(' ');
				nextToUpper = true;
			} else if (nextToUpper) {
				buffer.append(Character.toUpperCase(ch));
				nextToUpper = false;
			} else {
				buffer.append(Character.toLowerCase(ch));
			}
		}
		return buffer.toString();
	}

/**
 * Method isMultiDatasets.
 * @return boolean
 */
public boolean isMultiDatasets() {
	return isMultiDatasets;
}

/**
 * Method setMultiDatasets.
 * @param b
 */
public void setMultiDatasets(boolean b) {
	isMultiDatasets = b;
}

	public boolean getRecordAndLibrary()
	{
		return recordAndLibray;
	}

	public String getDataFileName()
	{
		return dataFileName;
	}

	
	public String getLibraryName()
	{
		return libraryName;
	}	

	public void setRecordAndLibrary(boolean recordAndLibrary)
	{
		this.recordAndLibray = recordAndLibrary;
	}

	public void setDataFileName(String dataFileName)
	{
		this.dataFileName = dataFileName;
	}
	
	public void setLibraryName(String libraryName)
	{
		this.libraryName = libraryName;
	}	

	public String getWebVersion()
	{
		return webVersion;
	}
	
	public void setWebVersion(String webVersion)
	{
		this.webVersion = webVersion;
	}	
	

	// add an ExtractView, Extract LinkActionTrigger and 
	// an Extract ExtractActionTrigger
	public void addExtractViewAndTriggers(DomainActionDescriptor eda)
	{
	
		// Does nothing when the cluster has no list view. Otherwise it uses the first list view's
		// data set to create an extract page named from a resource, an extract view on it, an
		// extract trigger bound to eda, and a link trigger from the list view to the extract view.
		ListView listView = getListView();
		if (listView != null) {
			DataSet dataSet = listView.getDataSet();
			
			// Create ExtractView and Extract CRUD trigger
			String[] values = new String[]{dataSet.getName()};
			InterfaceUnit interfaceUnit = createFirstInterfaceUnit("Extract page");
			interfaceUnit.setName(
				MdlUIPlugin.getResourceString("_EXTRACT_DETAIL_PAGE_NAME",values));
			interfaceUnit.setTitle(
				MdlUIPlugin.getResourceString("_EXTRACT_DETAIL_PAGE_NAME",values));
	
			ExtractView extractView = createExtractView("Extract",dataSet, interfaceUnit);
			extractView.setLabel(MdlPlugin.getResourceString("_EXTRACT_CRITERIA_LABEL"));
	
			createExtractActionTrigger(
				extractView,
				listView,
				eda,
				"Extract",
				MdlPlugin.getResourceString("_EXTRACT_LABEL"),
				true);
			
			createLinkActionTrigger(
				listView,
				extractView,
				"Extract",
				MdlPlugin.getResourceString("_EXTRACT_CRITERIA_LABEL"),
				true);
		}
		
	}
	
	// return the DELETE ActionTrigger of the given view
	// return null if DELETE is not found
	public ActionTrigger getDeleteActionTrigger(View view)
	{
		Iterator itor = view.getActionTriggers().iterator();
		while (itor.hasNext()) {
				ActionTrigger trigger = (ActionTrigger) itor.next();
				// The name is compared with ==, which in Java checks reference identity. Because
				// equal string literals are interned, names assigned from the literal "Delete"
				// match; other names do not.
				if (trigger.getName() == "Delete") {
					return trigger;
				}
			}
		
		return null;
	}

	// Retrieve the DetailView of the specified action trigger
	public DetailView getDetailViewWithActionTriggerType(String actionTriggerType)
	{
	 	// Returns the first detail view in the cluster whose active or removed triggers include
	 	// the given name, compared by reference; null if none.
	 	Iterator iuItor = getCluster().getInterfaceUnits().iterator();
		while (iuItor.hasNext()) {
			InterfaceUnit interfaceUnit = (InterfaceUnit) iuItor.next();
				Iterator viewItor = interfaceUnit.getViews().iterator();
				while (viewItor.hasNext()) {
					View view = (View) viewItor.next();
					if ((view instanceof DetailView) && hasActionTriggerType(view, actionTriggerType)) {
						return (DetailView)view;
					}
				}
			}
			
			return null;
	}

	// Retrieve the Default 'Read' DomainActionDescriptor on this dataSet
	public DomainActionDescriptor getDefaultReadDomainActionDescriptor(DataSet dataSet)
	{
	 	Iterator desItor = dataSet.getDomainActionDescriptors().iterator();
		while (desItor.hasNext()) {
			DomainActionDescriptor descriptor =
				(DomainActionDescriptor) desItor.next();
			// As in getDeleteActionTrigger, the name is compared by reference with the literal
			// "Read".
			if (descriptor.getName() == "Read") {
				return descriptor;
			}
		}
		
		return null;
	}
		
	public ExtractView getExtractView()
	{
		// Returns the first extract view found while scanning interface units in order, or null.
		for (Iterator iter = getCluster().getInterfaceUnits().iterator();iter.hasNext();){
			for (Iterator iterator = ((InterfaceUnit) iter.next()).getViews().iterator();iterator.hasNext();){
				View element = (View) iterator.next();
				if (element instanceof ExtractView){
					return (ExtractView)element;
				}
			}
		}
		return null;
	}
	
	public ListView getListView()
	{
		// Returns the first list view found while scanning interface units in order, or null.
		// addExtractViewAndTriggers and initPattern depend on this choice.
		for (Iterator iter = getCluster().getInterfaceUnits().iterator();iter.hasNext();){
			for (Iterator iterator = ((InterfaceUnit) iter.next()).getViews().iterator();iterator.hasNext();){
				View element = (View) iterator.next();
				if (element instanceof ListView){
					return (ListView)element;
				}
			}
		}
		return null;
	}
	
	public boolean hasActionTriggerType(View view, String actionTriggerType)
	{
		
		// Removed triggers count as well, so a detail view whose trigger modifyActionTriggerStatus
		// disabled can still be found and re-enabled later. Names are compared by reference.
		for (Iterator iterator = view.getActionTriggers().iterator();iterator.hasNext();){
			ActionTrigger element = (ActionTrigger) iterator.next();
			if (element.getName() == actionTriggerType){
				return true;
			}
		}
		
		for (Iterator iterator2 = view.getRemovedActions().iterator();iterator2.hasNext();){
			{
				ActionTrigger element = (ActionTrigger) iterator2.next();
				if (element.getName() == actionTriggerType){
						return true;}
					}
		}
		return false;
	}
	
	public boolean hasExtractView()
	{
		// Reports whether any interface unit of the cluster holds an extract view.
		for (Iterator iter = getCluster().getInterfaceUnits().iterator();iter.hasNext();){
			for (Iterator iterator = ((InterfaceUnit) iter.next()).getViews().iterator();iterator.hasNext();){
				View element = (View) iterator.next();
				if (element instanceof ExtractView){
					return true;
				}
			}
		}
		return false;
	}
	
	// remove Delete trigger from the ListView
	// add a Read trigger to the DetailView that has the Create trigger
	public void initPattern()
	{
		// Removes the Delete trigger from the first list view; if none is found, null is passed to
		// remove and the list stays unchanged. Then the detail view with a Create trigger gets a
		// Read trigger when its data set has a Read action.
		ListView listView = getListView();
		if (listView != null) {
			ActionTrigger actionTriggerDelete = getDeleteActionTrigger(listView);
			if (listView != null) {
				listView.getActionTriggers().remove(actionTriggerDelete);
			}
		}
		DetailView detailView =
			getDetailViewWithActionTriggerType("Create");
		if (detailView != null) {
			DomainActionDescriptor readDomainActionDescriptor =
				getDefaultReadDomainActionDescriptor(detailView.getDataSet());
			if (readDomainActionDescriptor != null) {
				createActionTrigger(
					detailView,
					readDomainActionDescriptor,
					"Read",
					MdlPlugin.getResourceString("_READ_LABEL"),
					false);
			}
		}
	}

	// Delete the extract view and its action triggers if they have no display fields. 
	// Also, delete action triggers by select, for extract views with no display fields.
	public void purgeEmptyExtractViewAndTriggers()
	{
				// First pass: removes extract views that have no field displays and whose data set
				// has no extract fields, and collects interface units left empty. If no unit
				// became empty, the method returns before any trigger is touched.
				EList list = getCluster().getInterfaceUnits();
				EList iusToRemove = new BasicEList();
				EList viewsToRemove = new BasicEList();
				for (int i = 0; i < list.size(); i++) {
					InterfaceUnit element = (InterfaceUnit) list.get(i);
					EList list2 = element.getViews();
					EList removeList = new BasicEList();
					for (int j = 0; j < list2.size(); j++) {
						View view = (View) list2.get(j);
						if ((view instanceof ExtractView) && (((ExtractView) view).getFieldDisplays().isEmpty()) && (view.getDataSet().getExtractFields().isEmpty())){
							removeList.add(view);
						}
					}
					viewsToRemove.addAll(removeList);
					element.getViews().removeAll(removeList);
					if (element.getViews().isEmpty())  iusToRemove.add(element);

				}
				
				if (iusToRemove.isEmpty()) return;
				
				// Second pass: after the empty units are dropped, triggers in the remaining views
				// that point at a removed view are deleted.
				getCluster().getInterfaceUnits().removeAll(iusToRemove);
				EList iuList = getCluster().getInterfaceUnits();

				// for each view, remove the action triggers with select equal to the view.
				for (int i = 0; i < iuList.size(); i++) {
				
					EList list2 = ((InterfaceUnit) iuList.get(i)).getViews();
								
					for (int j = 0; j < list2.size(); j++){
						
						View view = (View)list2.get(j);
						EList atList = view.getActionTriggers();
						EList toRemove = new BasicEList();
						for (int k = 0; k < atList.size(); k++){
							ActionTrigger at = (ActionTrigger) atList.get(k);
							if (viewsToRemove.contains(at.getView())) toRemove.add(at);
						}
						view.getActionTriggers().removeAll(toRemove);		
					}
				}
		
	}	

	
	// Update the names and titles after the user specifies the Table Name for a Dataset/Table
	public void refreshInterfaceUnitTitles() {
		
				// Names come from the first data set only, and the first view of each interface
				// unit decides its name. Example: data set Customer gives CreateCustomer or
				// CustomerDetail for detail views, CustomerSelection for extract views and
				// CustomerList for list views. The cluster needs a data set, and each unit needs
				// at least one view.
				InterfaceCluster cluster = getCluster();
		               
				// Only the first dataset is used for the page names,
				// regardless if more than 1 has been created.
				
				String[] values = {((DataSet)cluster.getDataSets().get(0)).getName()};
				
				Iterator iuItor = cluster.getInterfaceUnits().iterator();
				while (iuItor.hasNext()) {
					InterfaceUnit interfaceUnit = (InterfaceUnit) iuItor.next();
					View view = (View) interfaceUnit.getViews().get(0); // assume only 1 view per IU
					if (view instanceof DetailView) {
						if (hasActionTriggerType(view, "Create")) {
							interfaceUnit.setName("Create"+values[0]);
							interfaceUnit.setTitle(
								MdlUIPlugin.getResourceString("_CREATE_DETAIL_PAGE_NAME",values));
						} else {
							interfaceUnit.setName(values[0]+"Detail");
							interfaceUnit.setTitle(
								MdlUIPlugin.getResourceString("_DETAIL_PAGE_NAME",values));
						}				
					} else if (view instanceof ExtractView) {
						interfaceUnit.setName(values[0]+"Selection");
						interfaceUnit.setTitle(
							MdlUIPlugin.getResourceString("_EXTRACT_DETAIL_PAGE_NAME",values));
					} else if (view instanceof ListView) {
						interfaceUnit.setName(values[0]+"List");
						interfaceUnit.setTitle(
							MdlUIPlugin.getResourceString("_LIST_PAGE_NAME",values));
					}				
				}
	}
	
 	 /**
 	  * A null extension, as set by the builders for non-updatable tables or updates without
 	  * non-key columns, moves the trigger named sCRUDType from active to removed. A statement
 	  * moves it back. Names are compared by reference and only the first match moves.
 	  */
 	 protected void modifyActionTriggerStatus(DomainActionDescriptor domainAction, String sCRUDType) {
	 //  enable the action trigger if the action has an SQL extension
	 //  disable the action trigger if the action has none
	 
			if (isMultiDatasets()) return;
	 
		 	DetailView detailView = this.getDetailViewWithActionTriggerType(sCRUDType);
			if (detailView != null) {
				if (domainAction.getDomainActionDescriptorExtension() == null) {				
					ActionTrigger actionTrigger = null;
					Iterator inerItor = detailView.getActionTriggers().iterator();
					while (inerItor.hasNext()) {
						ActionTrigger element = (ActionTrigger) inerItor.next();
						if (element.getName() == sCRUDType) {
							actionTrigger = (ActionTrigger) element;
							break;
						}
					}
					if(actionTrigger != null)
						{
						detailView.getActionTriggers().remove(actionTrigger);
						detailView.getRemovedActions().add(actionTrigger);
						}
					return;
				} 
				//loop thru this detailView Removed Actions to see if need to reenable
				//an action trigger.
				ActionTrigger actionTrigger = null;
				Iterator inerItor = detailView.getRemovedActions().iterator();
				while (inerItor.hasNext()) {
					ActionTrigger element = (ActionTrigger) inerItor.next();
					if (element.getName() == sCRUDType) {
						actionTrigger = (ActionTrigger) element;
						break;
					}
				}
				if(actionTrigger != null)
				{
					detailView.getActionTriggers().add(actionTrigger);
					detailView.getRemovedActions().remove(actionTrigger);
				}
			}
	   }

	/**
	 * Creates a DataSet.
	 * <ul>
	 * <li> When the cluster is in 'zero state', the first data set is reused.
	 * <li> Otherwise, it creates a new data set.
	 * <li> The dataSetMapping is created as well.
	 * @param tableName the name of the rdb table to be used as the key in creating the dataSet
	 * @return DataSet
	 */
	public DataSet createDatasetAndMapping(String tableName) {
          
		// Zero state means some data set has no fields; the first such data set is reused.
		// Otherwise the pattern creates a model, the new data set is read at the old list size,
		// and the cluster's interface units are cleared. The data set is named after the table and
		// gets a data source mapping if it had none, which needs the connection to be set.
		InterfaceCluster ic = getCluster();
		DataSet thisDataSet = null;
		
		// identify if in zero state
		Iterator itrSet = ic.getDataSets().iterator();
		while (itrSet.hasNext()) {
			DataSet element = (DataSet) itrSet.next();
			int fieldSize = element.getFields().size();
			if (fieldSize == 0) {
				thisDataSet = element;
				break;
			}
		}
        
		// If not in zero state, create a new dataset
		if (thisDataSet==null){
			int setSize = ic.getDataSets().size();
			MdlContext.getPattern().createModel();
			// This relies on createModel appending exactly one data set at the end of the
			// cluster's list.
			thisDataSet = (DataSet) ic.getDataSets().get(setSize);
			getCluster().getInterfaceUnits().clear();
		}
		
		// initialize dataSet & mapping
		thisDataSet.setName(tableName);
		if (thisDataSet.getDataSourceMapping()==null){
			// create mapping
			this.createDataSourceMapping(thisDataSet);
			}		
		
		return thisDataSet;
	}
	
	/***
	* Identify if all datasets have key fields
	*/
	
	public boolean checkAllDatasetsKeyFields() {
		// Quit on first dataset without key fields
			if (getCluster().getDataSets().size()==0) {
				return false;
			}
		
			Iterator itor = getCluster().getDataSets().iterator();
			while(itor.hasNext()) {
				DataSet element = (DataSet) itor.next();
				if (element.getKeyFields().size()==0) {
					return false;
				}			
			}
			return true;
			}

 	/***
	* Identify if all datasets have mapping for table
	*/
	
	public boolean checkAllDatasetsMappings() {
		// Quit on first dataset without a table mapping
			if (getCluster().getDataSets().size()==0) {
				return false;
			}
		
			Iterator itor = getCluster().getDataSets().iterator();
			while(itor.hasNext()) {
				DataSet element = (DataSet) itor.next();
				if (element.getDataSetMapping()==null) {
					return false;
				}			
			}
			return true;
			}

		
	/**
	 * Matches the data set whose main mapping is this exact object; implements mappings are not
	 * searched, and null is returned when nothing matches.
	 */
	public DataSet findDatasetFromMapping(RDBDataSetMapping rdbDataSetMapping){		
		
		DataSet thisDataSet = null;

		Iterator setItr = getCluster().getDataSets().iterator();
		while(setItr.hasNext()){

			DataSet dSet = (DataSet) setItr.next();

			if(dSet.getDataSetMapping() == rdbDataSetMapping){
				thisDataSet = dSet;
				break;
			}
		}
		
		return thisDataSet;
	}
		
}
