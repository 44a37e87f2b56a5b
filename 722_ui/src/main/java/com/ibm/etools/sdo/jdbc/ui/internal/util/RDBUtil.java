package com.ibm.etools.sdo.jdbc.ui.internal.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.rdb.core.internal.ui.util.CatalogUtil;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.constraints.Index;
import org.eclipse.datatools.modelbase.sql.constraints.UniqueConstraint;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;

public class RDBUtil {
	/**
	 * @return returns a list of lower-cased Strings representing the names of
	 * the existing named connections.
	 */
	public static List/*String*/ getExistingConnectionNamesList()
	{
		ConnectionInfo[] infos = RDBCorePlugin.getDefault().getConnectionManager().getAllNamedConnectionInfo();
		List/*String*/ nameList = new ArrayList/*String*/(infos.length);
		for (int i = 0, n=infos.length; i < n; i++){
			// The check compares the original name while the list holds lower-cased names, so
			// names that differ only in case can both be added.
			if (!nameList.contains(infos[i].getName()))
					nameList.add(infos[i].getName().toLowerCase());
		}
		String[] names = new String[nameList.size()];
		// The returned list has a fixed size, so callers cannot add or remove entries.
		names = (String[])nameList.toArray(names);

		return Arrays.asList(names);
	}

	/**
	 * Check for unsupported column.
	 */
	public static boolean isColumnSupported(Column column) {
		boolean ret = true;

		// get vendor type of column
		String vendor = column.getTable().getSchema().getDatabase().getVendor();

		// Only Oracle columns are filtered; columns of every other vendor are treated as
		// supported.
		if(RSCConnectionsHelper.isOracleDatabase(vendor)){
			ret = isOracleColumnSupported(column);
		}

		return ret;
	}

	public static boolean isOracleColumnSupported(Column column) {
		boolean ret = true;

		DataType type = column.getDataType();

		// Type names are matched exactly and case-sensitively, and a column whose data type is
		// null throws here.
		if ("BFILE".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("LONG".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("NCHAR".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("NCLOB".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("NVARCHAR2".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("RAW".equals(
			type.getName())) { //$NON-NLS-1$
			ret = false;
		}
		else if ("LONG RAW".equals(type.getName())) { //$NON-NLS-1$
			ret = false;
		}

		return ret;
	}

	/**
	 * Compute JDBC type of a data type. Types that are not predefined
	 * map to JAVA_OBJECT.
	 */
	public static int getJDBCType(DataType dataType){
		// Anything that is not a PredefinedDataType, including null, maps to JAVA_OBJECT.
		int ret = java.sql.Types.JAVA_OBJECT;

		if (dataType instanceof PredefinedDataType) {
			PredefinedDataType primType = (PredefinedDataType)dataType;
			ret = getJDBCType(primType);
		}

		return ret;
	}

	/** 
	 * Compute JDBC type.
	 * 
	 * @param type - prim type.
	 * @return JDBC data type.
	 */
	public static int getJDBCType(PredefinedDataType type) {
		return getJDBCType(type.getPrimitiveType());
	}

	/**
	 * Compute JDBC type from primitive type.
	 * 
	 * @param primitiveType - primitive type.
	 * @return JDBC type.
	 */
    public static int getJDBCType(PrimitiveType primitiveType) {
        int ret = java.sql.Types.OTHER;
        // map the primitive type value to its java.sql.Types code
        switch(primitiveType.getValue()) {
            case 0:
                ret = java.sql.Types.CHAR;
                break;
            case 1:
                ret = java.sql.Types.VARCHAR;
                break;
            case 2:
                ret = java.sql.Types.CLOB;
                break;
            case 3:
                ret = java.sql.Types.CHAR;
                break;
            case 4:
                ret = java.sql.Types.VARCHAR;
                break;
            case 5:
                ret = java.sql.Types.CLOB;
                break;
            case 6:
                ret = java.sql.Types.BINARY;
                break;
            case 7:
                ret = java.sql.Types.VARBINARY;
                break;
            case 8:
                ret = java.sql.Types.BLOB;
                break;
            case 9:
                ret = java.sql.Types.NUMERIC;
                break;
            case 10:
                ret = java.sql.Types.DECIMAL;
                break;
            case 11:
                ret = java.sql.Types.SMALLINT;
                break;
            case 12:
                ret = java.sql.Types.INTEGER;
                break;
            case 13:
                ret = java.sql.Types.BIGINT;
                break;
            case 14:
                ret = java.sql.Types.FLOAT;
                break;
            case 15:
                ret = java.sql.Types.REAL;
                break;
            case 16:
                ret = java.sql.Types.DOUBLE;
                break;
            case 17:
                ret = java.sql.Types.BOOLEAN;
                break;
            case 18:
                ret = java.sql.Types.DATE;
                break;
            case 19:
                ret = java.sql.Types.TIME;
                break;
            case 20:
                ret = java.sql.Types.TIMESTAMP;
                break;
            case 21:
                ret = java.sql.Types.OTHER;
                break;
            case 22:
                ret = java.sql.Types.DATALINK;
                break;
            case 23:
                ret = java.sql.Types.OTHER;
                break;
            default:
                break;
        }
            return ret;
    }
    
    /**
     * Compute the parent table of a foreign key. There are 2 cases to consider.
     * 1. The foreign key has a unique constraint.
     * 2. The foreign key has a unique index.
     * 
     * @param foreignKey - foreign key to compute the table.
     * @return base table referenced by the foreign key, or null.
     */
    public static BaseTable getForeignKeyParentTable(ForeignKey foreignKey) {
    	UniqueConstraint uniqueConstraint = foreignKey.getUniqueConstraint();
    	Index index = foreignKey.getUniqueIndex();
    	BaseTable parentTable = null;
    	// A unique constraint takes priority over a unique index when both are set.
    	if (uniqueConstraint != null) {
    		parentTable = uniqueConstraint.getBaseTable();
    	} else if (index != null) {
    		// The cast throws if the index belongs to a table that is not a BaseTable.
    		parentTable = (BaseTable) index.getTable();
    	}
    	return parentTable;
    }
    
	/**
     * Get the fully qualified name of the table.
	 * 
	 * @param table
     * @return fully qualified table name, or an empty string if table is null.
	 */
	public static String getQualifiedName(Table table) {
		if(table == null){
			return "";//$NON-NLS-1$
		}
		
		StringBuffer name = new StringBuffer(table.getName());
		
		// The schema prefix is added only when the schema has a non-empty name, e.g. schema "HR"
		// and table "EMP" gives HR.EMP, otherwise just EMP.
		if(table.getSchema() != null && 
		   table.getSchema().getName() != null && 
		   table.getSchema().getName().length() > 0){
			
			name.insert(0, '.');
		   	name.insert(0, table.getSchema().getName());
		}
		
		return name.toString();
	}
	
	/**
	 * Get the list of dependent on table.
	 * @param table
	 * @return list of dependents.
	 */
	public static List getDependentBaseTables(BaseTable table, IProgressMonitor monitor) {
		List ret = new ArrayList();
		
		RDBUtil.setPercentComplete(0);
		double innerCount = 0;
		double percent = 0;
		double outerCount = 0;
		int increment = 10;
		double innerSubInc = 0;
		List schemas = table.getSchema().getDatabase().getSchemas();
		// The whole schema load takes 10 units of the caller's monitor, split 10 units per schema.
		SubProgressMonitor loadSchemaMonitor = new SubProgressMonitor(monitor, increment, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
		loadSchemaMonitor.beginTask(table.getSchema().getDatabase().getName(), table.getSchema().getDatabase().getSchemas().size()*increment);
		double innerPercent = 0;
		double outerParts = schemas.size() * increment;
		// Each schema's share of 100 percent, e.g. 4 schemas give 25 percent each.
		innerSubInc = 100.0 / (outerParts/increment);

		// Cancellation is checked before each schema and before loading each base table, so a
		// cancelled load can stop partway.
		for (int i = 0; i < schemas.size() && !monitor.isCanceled(); i++) {
			Schema schema = (Schema) schemas.get(i);
			List tables = schema.getTables();
			SubProgressMonitor spm = new SubProgressMonitor(loadSchemaMonitor, increment, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			double innerParts = tables.size(); 
			innerCount = 0;
			spm.beginTask(schema.getName(), (int) innerParts*increment);
			for (int j = 0; j < tables.size(); j++) {
				Table element = (Table) tables.get(j);
				spm.subTask(element.getName());
				if (element instanceof BaseTable) {
					if(monitor.isCanceled()) break;
					// Every base table in every schema is loaded first, so the referencing foreign
					// keys read below are filled in.
					CatalogUtil.load(element, spm, increment);
				} 
				innerCount++;
				// E.g. with 4 schemas, after 2 of 5 tables in the second schema, percent is 25 +
				// 0.4 * 25 = 35.
				innerPercent = (innerCount / innerParts) * innerSubInc;
				percent = ((outerCount / outerParts) * 100) + innerPercent;
				RDBUtil.setPercentComplete((int)percent);
			}
			loadSchemaMonitor.worked(increment);
			outerCount = outerCount + increment;
			// After each schema the percent snaps to a whole share, e.g. 50 after the second of 4
			// schemas.
			percent = (outerCount / outerParts) * 100;
			RDBUtil.setPercentComplete((int)percent);
			
		}
		
		//	1) Foreign Keys - Get tables pointing here
		List keys = table.getReferencingForeignKeys();		
		// Tables referring here are added without a duplicate check, so this list can hold the
		// same table twice.
		for (int i = 0; i < keys.size(); i++) ret.add(((ForeignKey)keys.get(i)).getBaseTable());
		
		// 2) Primary Key 
		// Primary Key - If table has a primary key, add tables using pk 
		if(table.getPrimaryKey() != null){
			keys = table.getPrimaryKey().getForeignKey();
			for (int i = 0; i < keys.size(); i++) {
				BaseTable refTable = ((ForeignKey)keys.get(i)).getBaseTable();
				if(!ret.contains(refTable)){  // don't add if already in list
					ret.add(refTable);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * This method compares to identifiers and will return 0 if the names match.  It takes into account whether
	 * the names are quoted; unquoted names are compared case-insensitively.
	 */
	public static int compareIdentifiers(Database database, String identifier, String lookupName) {
		int compResult = -1;
		
		//The first part of this code is concerned with handling quoted identifiers.  The first two clauses handle
		//the case where the lookupName is quoted due to a space or due to case sensitivity issues
		String delimiter = "\""; //$NON-NLS-1$
		// A quoted lookup name is never matched against an unquoted identifier that starts with a
		// quote mark.
		if(lookupName.startsWith(delimiter)){
			//Unquoted identifiers can not refer to quoted identifiers.  Thus if the identifier does not start with the
			//delimiter no match will occur so compResult will keep its initialized value of -1
			if(identifier.startsWith(delimiter)){
				//Note that a quoted identifier will always be case sensitive
				compResult = identifier.compareTo(lookupName);
			}else if(lookupName.endsWith(delimiter)){
				//Note that to compare the name we remove the beginning and ending quotes
				String lookupNameContent = lookupName.substring(1, lookupName.length() - 1);				
				// If the lookup name has only an opening quote, the result stays -1.
				compResult = identifier.compareTo(lookupNameContent);
			}
		}else{
			//Unquoted identifiers are compared case-insensitively
			compResult = identifier.compareToIgnoreCase(lookupName);
		}
		return compResult;
	}
	
    /**
     * Percent completed loading metadata.
     * Read and written only through the synchronized accessors below.
     */
    private static int fPercentComplete = 0;

    /**
     * Get the percent complete of the metadata load.
     * @return percent complete from 0 to 100.
     */
	public static synchronized int getPercentComplete() {
		return fPercentComplete;
	}

	/**
     * Set the percent complete of the metadata load.
     * @param percentComplete - complete 0 to 100.
     */
	public static synchronized void setPercentComplete(int percentComplete) {
		// The value is not clamped, so callers must pass 0 to 100 themselves.
		fPercentComplete = percentComplete;
	}	    
}
