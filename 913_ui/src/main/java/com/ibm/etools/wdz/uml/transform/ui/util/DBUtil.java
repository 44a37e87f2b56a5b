package com.ibm.etools.wdz.uml.transform.ui.util;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.dbdefinition.PredefinedDataTypeDefinition;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Utility methods for converting JDBC SQL types to Zapg data SQL builtin
 * types.
 * 
 */
public class DBUtil {

	/**
	 * Takes a table and returns a pruned set of columns that are supported by
	 * the zapg data builder. Columns that are not supported by the data
	 * builder are not returned.
	 * 
	 * @param table
	 * @param conInfo
	 * @return the supported columns
	 */
	public static List getSupportedColumns(Table table, ConnectionInfo conInfo) {
		// Keeps the table's column order, dropping any column getSqlType cannot map.
		List<Column> cols = new ArrayList<Column>();
		EList list = table.getColumns();
		for (int i = 0; i < list.size(); i++) {
			if (getSqlType((Column) list.get(i), conInfo) != null) {
				cols.add((Column) list.get(i));
			}
			
		}

		return cols;
	}

	/**
	 * Maps DataBuilder sql types to those in the jdbc layer. If this method
	 * returns null, then the sql type is not known to zapg data
	 * 
	 * @param column
	 *            the the column in which we are grabbing the sql type from
	 * @param conInfo
	 *            the connection information that specifies the database
	 * @return the jdbc enumeration mapped to a Zapg Databuilder SqlType
	 */
	public static SqlType getSqlType(Column column, ConnectionInfo conInfo) {
		// Created up front so the GRAPHIC and VARGRAPHIC branches can fill and return it early.
		SqlType zapgType = ModelFactory.eINSTANCE.createSqlType();
		
		//add code for GRAPHIC and VARGRAPHIC
    	PredefinedDataType dt = (PredefinedDataType)column.getContainedType();
    	
    	// A null contained type or a GRAPHIC or VARGRAPHIC name triggers a database metadata
    	// lookup, because these have no direct JDBC mapping.
    	if(dt == null || 
    			(dt != null && (dt.getName().equals("GRAPHIC") || dt.getName().equals("VARGRAPHIC"))))    	 
    	{
    		/*
        	This is a potentially unmapped type.  It is possible that this is a 
        	GRAPHIC or VARGRAPHIC type which doesn't have 1-1 JDBC mapping, so the
        	database metadata is looked up for it.
    		 */      
        	Connection jcon = null;
        	try
			{
				// Connects the profile first; the lookup runs only when connecting returns an OK
				// status.
				IStatus s =	conInfo.getConnectionProfile().connect();
				if(s.matches(IStatus.OK))
				{
					jcon = conInfo.getSharedConnection();
					
		        	Table t = column.getTable();
		        	DatabaseMetaData dmd = jcon.getMetaData();
		        	ResultSet rs = dmd.getColumns(null, 
		        			t.getSchema().getName(), 
		        			t.getName(), 
		        			column.getName());
		        	
		        	if(rs.next()){
		            	// Columns 6 and 7 of DatabaseMetaData.getColumns are TYPE_NAME and
		            	// COLUMN_SIZE.
		            	String catType = rs.getString(6);
		            	int colsize = rs.getInt(7);
		            	rs.close();
		            	if(catType.equals("GRAPHIC")){
		                	dt = (PredefinedDataType)column.getContainedType();
		                	EStructuralFeature f = dt.eClass().getEStructuralFeature("length");
		                	// GRAPHIC takes its length from the model's length feature, while
		                	// VARGRAPHIC below uses the database column size.
		                	Integer len = (Integer)dt.eGet(f);
		                	
		                	zapgType.setType(SqlBuiltinType.GRAPHIC_LITERAL);
		                	zapgType.setTypeLength(len);
		                	return zapgType;
		            	} else if(catType.equals("VARGRAPHIC")){
		                	zapgType.setType(SqlBuiltinType.VARGRAPHIC_LITERAL);        	                
		                	zapgType.setTypeLength(colsize);
		                	return zapgType;
		            	}
		        	}
		        	rs.close();
				}				
			} catch(Exception e)
			{
				//couldn't do lookup; ignore
			} finally{
				try{
					// The shared connection is closed after every lookup, successful or not.
					if(jcon != null)
						jcon.close();
				}catch(SQLException se){
					//couldn't close lookup connection
				}
			}//end extra type mapping lookup attempt
					
    	}//end potentially unmapped types
		
		// When the contained type was null and the lookup returned nothing, dt is still null here
		// and this dereference throws.
		PredefinedDataTypeDefinition pre = conInfo.getDatabaseDefinition()
				.getPredefinedDataTypeDefinition(dt.getName());

		SqlBuiltinType type = getSqlBuiltinType(pre);

		// Null tells callers the column is unsupported; getSupportedColumns drops such columns.
		if (type == null) {
			// default
			return null;
		}

		zapgType.setType(type);

		// if the selected column has length fields, they need to get
		// pushed into the sql type
		applyLengthAttributes(zapgType, column);

		return zapgType;
	}

	private static void applyLengthAttributes(SqlType zapgType, Column column) {
		PredefinedDataType dt = (PredefinedDataType) column.getContainedType();

		// int length
		if (isLimitedLengthChar(zapgType)) {

			EStructuralFeature f = dt.eClass().getEStructuralFeature("length"); //$NON-NLS-1
			Integer len = (Integer) dt.eGet(f);
			// CHAR and VARCHAR lengths are capped at 32767, e.g. a length of 40000 becomes 32767.
			if (len.intValue() > 32767) {
				len = new Integer(32767);
			}

			zapgType.setTypeLength(len);

		} else if (isDecimalType(zapgType)) {

			EStructuralFeature fPrecis = dt.eClass().getEStructuralFeature(
					"precision"); //$NON-NLS-1
			EStructuralFeature fScale = dt.eClass().getEStructuralFeature(
					"scale"); //$NON-NLS-1
			Integer len = (Integer) dt.eGet(fPrecis);
			Integer dec = (Integer) dt.eGet(fScale);
			// Precision is capped at 32, and scale is clamped to the range 0 to 32, e.g.
			// DECIMAL(40,-1) becomes DECIMAL(32,0).
			if (len.intValue() > 32) {
				len = new Integer(32);
			}

			if (dec.intValue() > 32) {
				dec = new Integer(32);
			} else if (dec.intValue() < 0) {
				dec = new Integer(0);
			}

			zapgType.setTypeLength(len);
			zapgType.setDecimals(dec);

		}
	}

	/**
	 * Returns true if this sql type needs the user to type in a max number of
	 * characters for the column, such as VARCHAR(20); This size type can not be
	 * above 32767.
	 * 
	 * @return whether the type is CHAR or VARCHAR
	 */
	private static boolean isLimitedLengthChar(SqlType zapgType) {
		if (zapgType.getType() == SqlBuiltinType.CHAR_LITERAL
				|| zapgType.getType() == SqlBuiltinType.VARCHAR_LITERAL) {
			return true;
		}

		return false;

	}

	/**
	 * returns true if the user needs to fill in precision/scale for this column
	 * type, such as DECIMAL(12,2);
	 */
	private static boolean isDecimalType(SqlType zapgType) {
		if (zapgType.getType() == SqlBuiltinType.DECIMAL_LITERAL) {
			return true;
		}

		return false;

	}

	/**
	 * Maps jdbc sql types to those in DataBuilder. If this method returns null,
	 * then the sql type is not known to zapg data
	 * 
	 * @return the jdbc enumeration mapped to a Zapg Databuilder SqlType
	 */
	public static SqlBuiltinType getSqlBuiltinType(
			PredefinedDataTypeDefinition pre) {

		SqlBuiltinType type = null;
		// Values are java.sql.Types codes, and any code not listed below maps to null.
		int intType = pre.getJdbcEnumType();

		/*********************************
		 * -7 --- BIT -> SMALLINT_LITERAL<br/>
		 * -5 --- BIGINT -> BIGINT_LITERAL<br/>
		 * 1 ---- CHAR -> CHAR_LITERAL<br/>
		 * 2 ---- NUMERIC -> DECIMAL_LITERAL<br/>
		 * 3 ---- DECIMAL -> DECIMAL_LITERAL<br/>
		 * 4 ---- INTEGER -> INTEGER_LITERAL<br/>
		 * 5 ---- SMALLINT -> SMALLINT_LITERAL<br/>
		 * 6 ---- FLOAT -> DOUBLE_LITERAL<br/>
		 * 7 ---- REAL -> REAL_LITERAL<br/>
		 * 8 ---- DOUBLE -> DOUBLE_LITERAL<br/>
		 * 12 --- VARCHAR -> VARCHAR_LITERAL<br/>
		 * -1 --- LONGVARCHAR -> VARCHAR_LITERAL<br/>
		 * 91 --- DATE -> DATE_LITERAL<br/>
		 * 92 --- TIME -> TIME_LITERAL<br/>
		 * 93 --- TIMESTAMP -> TIMESTAMP_LITERAL<br/>
		 *********************************** 
		 */

		switch (intType) {
		// BIT maps to SMALLINT rather than to a boolean type.
		case -7:
			type = SqlBuiltinType.SMALLINT_LITERAL;
			break;
		case -5:
			type = SqlBuiltinType.BIGINT_LITERAL;
			break;
		// LONGVARCHAR is treated as VARCHAR, so its length is also capped at 32767 later.
		case -1:
		case 12:
			type = SqlBuiltinType.VARCHAR_LITERAL;
			break;
		case 1:
			type = SqlBuiltinType.CHAR_LITERAL;
			break;
		case 2:
		case 3:
			type = SqlBuiltinType.DECIMAL_LITERAL;
			break;
		case 4:
			type = SqlBuiltinType.INTEGER_LITERAL;
			break;
		case 5:
			type = SqlBuiltinType.SMALLINT_LITERAL;
			break;
		// FLOAT and DOUBLE both map to DOUBLE.
		case 6:
		case 8:
			type = SqlBuiltinType.DOUBLE_LITERAL;
			break;
		case 7:
			type = SqlBuiltinType.REAL_LITERAL;
			break;
		case 91:
			type = SqlBuiltinType.DATE_LITERAL;
			break;
		case 92:
			type = SqlBuiltinType.TIME_LITERAL;
			break;
		case 93:
			type = SqlBuiltinType.TIMESTAMP_LITERAL;
			break;
		default:
			break;
		}

		return type;

	}

}
