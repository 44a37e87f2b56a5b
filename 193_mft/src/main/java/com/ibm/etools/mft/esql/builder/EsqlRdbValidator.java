package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.ExpressionList;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;

import java.util.Vector;

/**
 * Checks a "schema.table" or "table" left value, optionally with a column, against the RDB symbols
 * known to the builder. Results are message numbers.
 */
public class EsqlRdbValidator {

	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-N|LS-10$
			"(c)Copyright Exemplar Corp. 2002, 2004 - All Rights Reserved. " + //$NON-N|LS-11$
			"US Government Users Restricted Rights - Use," + //$NON-N|LS-1$
			"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-N|LS-2$
			" Contract with Exemplar Corp."; //$NON-N|LS-3$

	public static final String RDB_CORRELATION = "Database"; //$NON-N|LS-1$
	public static final String RDB_CORRELATION_DOT = "Database."; //$NON-N|LS-1$

	/**
	 * NO_PROBLEM means valid; the other values are message numbers.
	 */
	public static final int NO_PROBLEM = -1;
	public static final int MSG_NUMBER_INVALID = 97;
	
	private static final int MSG_NUMBER_AMBIGUOUS = 100;
	private static final int MSG_NUMBER_UNRESOLVABLE = 101;
	
	private LeftValue fLeftValue = null;

	/**
	 * Constructor for EsqlRdbValidator
	 */
	private EsqlRdbValidator(LeftValue lv) {
		super();
		fLeftValue = lv;
	}

	/**
	 * 
	 * @param lv LeftValue The LeftValue to be validated
	 * @return message number indicating the validity
	 */
	public static int validate(LeftValue lv) {
		return (new EsqlRdbValidator(lv)).internalValidate(null);
	}
	
	/**
	 * 
	 * @param lv LeftValue The LeftValue to be validated
	 * @param name - String The name of the column to verify
	 * @param isTableName boolean value which indicates whether the schema and table are to be validated before the column
	 * @return message number indicating the validity
	 */
	public static int validate(LeftValue lv, String name, boolean isTableName){
		EsqlRdbValidator rdbValidator = new EsqlRdbValidator(lv);
		if(isTableName){
			return (rdbValidator.internalValidate(name));
		}else{
			// When the name is not a table name, the column is checked against the parsed schema
			// and table without first resolving the table.
			String[] rdbNames = rdbValidator.getSchemaAndTableNames();
			if(rdbNames != null){
				return (rdbValidator.validateColumn(rdbNames[0], rdbNames[1], name));
			}else{
				return MSG_NUMBER_INVALID;
			}
		}
	}

	/**
	 * Verify the lvalue for validity
	 * @return the integer representing the validity of the name
	 */

	private int internalValidate(String colName) {
		String[] rdbNames = getSchemaAndTableNames();
		if (rdbNames == null){
			return MSG_NUMBER_INVALID;
		}

		final String schName = rdbNames[0];
		final String tblName = rdbNames[1];
		
		ProtocolComposer bldr = new ProtocolComposer();
		
		if(schName != null){
			// With a schema, the schema must resolve to at least one symbol and the table to
			// exactly one. More than one table match is ambiguous.
			Object[] symbols = EsqlUtil.getPublicSymbolsFromBuilder(bldr.getRDBSchema(schName));
			if(symbols.length < 1){
				return MSG_NUMBER_UNRESOLVABLE;
			}
			String selectorForTable = bldr.getRDBTable(schName, tblName);
			symbols = EsqlUtil.getPublicSymbolsFromBuilder(selectorForTable);
			switch(symbols.length){
				case 0: return MSG_NUMBER_UNRESOLVABLE;

				case 1:
					// The table is recorded as referenced before the column is checked, so it is
					// recorded even when the column fails.
					Scopes.getResourceProcessor().addReferencedRdbTable(selectorForTable);
					if (colName != null) {
						return validateColumn(schName, tblName, colName);
					}
					return NO_PROBLEM;
								
				default: return MSG_NUMBER_AMBIGUOUS;
			}
		}else{
			// Without a schema, every matching table is recorded and no ambiguity is reported.
			final Object[] symbols = EsqlUtil.getPublicSymbolsFromBuilder(bldr.getSelectorForRDBTable(tblName));
			if (symbols.length > 0){
				EsqlResourceProcessor resProc = Scopes.getResourceProcessor();
				for (int i = 0; i < symbols.length; i++){
					resProc.addReferencedRdbTable((String)symbols[i]);
				}
				if (colName != null) {
					return validateColumn(null, tblName, colName);
				}
				return NO_PROBLEM;
			}
			return MSG_NUMBER_UNRESOLVABLE;
		}
	}
	
	private int validateColumn(String schName, String tblName, String colName){
		ProtocolComposer bldr = new ProtocolComposer();
		Object builderValue;
		// A null schema searches the column by table name alone.
		if(schName == null){
			builderValue = bldr.getSelectorForRDBColumnInTable(tblName, colName);
		}else{
			builderValue = bldr.getRDBColumn(schName, tblName, colName);	
		}
		if (EsqlUtil.getPublicSymbolsFromBuilder(builderValue).length > 0){
			return NO_PROBLEM;
		}else{
			return MSG_NUMBER_UNRESOLVABLE;
		}
	}
	
	/**
	 * Split the name into Schema & Table Name.
	 * Return a String array in which element at index[0] -> Schema Name and index[1] -> Table Name
	 *
	 * @returns String[] array containing schema name and table name
	 */
	private String[] getSchemaAndTableNames(){
		ExpressionList nameParts = fLeftValue.getTerms();
		String tableName = null;
		String schemaName = null;
		if(nameParts != null) {
			Vector vTemp = nameParts.getVector();
			if(vTemp != null){
				int vSize = vTemp.size();
				
				// Only one or two name parts are accepted: "S.T" gives {S, T} and "T" gives {null,
				// T}. Zero or three or more parts make the name invalid.
				if(vSize < 1 || vSize > 2){
					return null;
				}

				if(vSize == 1){
					tableName = ((Expression)vTemp.get(0)).getIdString();
				}else{
					schemaName = ((Expression)vTemp.get(0)).getIdString();
					tableName = ((Expression)vTemp.get(1)).getIdString();
				}
				
				String[] retVal = {schemaName, tableName};
				return retVal;
			}else{
				return null;
			}
		}else{
			return null;
		}

	}
	
}
