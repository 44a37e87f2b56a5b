/*
 * Translates integer SQL type codes into ESQL type names, keeping one lookup table for Oracle
 * databases and one for all others. convertSQLTypeToEsqlType asks VendorHelper which vendor the
 * given Database belongs to, builds that vendor's table on first use and keeps it in an instance
 * field, then looks the code up. Both tables hold codes 0 to 20 and differ only at code 18, which
 * gives DATE in the non-Oracle table and TIMESTAMP in the Oracle one. isSupportedDataType is
 * static and accepts exactly those 21 codes.
 */
package com.ibm.etools.mft.rdb.protocol;

import java.util.Hashtable;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.sqltools.sqlbuilder.model.VendorHelper;

public class RDBDataTypeConverter {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights" + //$NON-NLS-1$
			" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// SQL type codes mapped to ESQL type names
	private Hashtable<Integer,String> db2SqlToEsqlTypeTable = null;
	/**
	 * Both tables stay null until the first lookup for their vendor, then are kept for later calls
	 * on this instance.
	 */
	private Hashtable<Integer,String> oracleSqlToEsqlTypeTable = null;
	
	public RDBDataTypeConverter()
	{
		//empty constructor
		super();
	}
	
	private void createDB2SqlToEsqlTable()
	{
		// Several codes share one ESQL name, so the table is many-to-one and cannot be inverted to
		// recover a code.
		db2SqlToEsqlTypeTable = new Hashtable<Integer,String>();
		db2SqlToEsqlTypeTable.put(new Integer(0), "CHARACTER");  //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(1), "CHARACTER"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(2), "CHARACTER");//$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(3), "CHARACTER"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(4), "CHARACTER");  //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(5), "CHARACTER");//$NON-NLS-1$
		
		
		db2SqlToEsqlTypeTable.put(new Integer(6), "BLOB"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(7), "BLOB");  //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(8), "BLOB"); //$NON-NLS-1$
		
		
		// Codes 9 and 14 to 16 all give FLOAT, while 10 is the only DECIMAL code.
		db2SqlToEsqlTypeTable.put(new Integer(9), "FLOAT"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(14), "FLOAT"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(15), "FLOAT"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(16), "FLOAT"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(10), "DECIMAL"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(11), "INTEGER"); //$NON-NLS-1$
				
		db2SqlToEsqlTypeTable.put(new Integer(12), "INTEGER");//$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(13), "INTEGER"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(17), "BOOLEAN"); //$NON-NLS-1$
		
		
		db2SqlToEsqlTypeTable.put(new Integer(18), "DATE");		//$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(19), "TIME"); //$NON-NLS-1$
		db2SqlToEsqlTypeTable.put(new Integer(20), "TIMESTAMP"); //$NON-NLS-1$				
	}
	
	
	private void createOracleSqlToEsqlTable()
	{
		oracleSqlToEsqlTypeTable = new Hashtable<Integer,String>();
		oracleSqlToEsqlTypeTable.put(new Integer(0), "CHARACTER");  //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(1), "CHARACTER"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(2), "CHARACTER");//$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(3), "CHARACTER"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(4), "CHARACTER");  //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(5), "CHARACTER");//$NON-NLS-1$
		
		
		oracleSqlToEsqlTypeTable.put(new Integer(6), "BLOB"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(7), "BLOB");  //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(8), "BLOB"); //$NON-NLS-1$
		
		
		oracleSqlToEsqlTypeTable.put(new Integer(9), "FLOAT"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(14), "FLOAT"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(15), "FLOAT"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(16), "FLOAT"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(10), "DECIMAL"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(11), "INTEGER"); //$NON-NLS-1$
				
		oracleSqlToEsqlTypeTable.put(new Integer(12), "INTEGER");//$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(13), "INTEGER"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(17), "BOOLEAN"); //$NON-NLS-1$
		
		
		// Code 18 is the one entry that differs from the DB2 table, which maps it to DATE.
		oracleSqlToEsqlTypeTable.put(new Integer(18), "TIMESTAMP");		//$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(19), "TIME"); //$NON-NLS-1$
		oracleSqlToEsqlTypeTable.put(new Integer(20), "TIMESTAMP");	//$NON-NLS-1$			
	
	}
	
	
	public String convertSQLTypeToEsqlType(Integer sqlType, Database db)
	{
		// The empty string survives only if the lookup throws: Hashtable.get throws
		// NullPointerException for a null key, so a null code returns "", while an unknown code
		// such as 21 makes get return null.
		String returnString = ""; //$NON-NLS-1$
		VendorHelper vendorHelper = new VendorHelper(db);
		// Any database that VendorHelper does not report as Oracle uses the DB2 table.
		if (vendorHelper.isOracle())
		{
			if(oracleSqlToEsqlTypeTable == null)
			{
				createOracleSqlToEsqlTable();			
			}
			try
			{
				returnString = oracleSqlToEsqlTypeTable.get(sqlType);
			}
			catch(Exception ex)
			{
						
			}
		}
		else
		{
			if(db2SqlToEsqlTypeTable == null)
			{
				createDB2SqlToEsqlTable();			
			}
			try
			{
				returnString = db2SqlToEsqlTypeTable.get(sqlType);
			}
			catch(Exception ex)
			{
				
			}
		}
		return returnString;
	}
	
	/**
	 * Matches the key set of both tables, codes 0 to 20; switching on an Integer unboxes it, so a
	 * null argument throws NullPointerException instead of returning false.
	 */
	public static boolean isSupportedDataType(Integer sqlType)
	{
		switch (sqlType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			return true;
		default:
			return false;
		}
	}
}
