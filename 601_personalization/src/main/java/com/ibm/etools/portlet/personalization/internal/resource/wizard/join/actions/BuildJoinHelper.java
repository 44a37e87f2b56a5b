/*
 * Validates and edits joins between resource tables held in a shared data model. checkJoin runs
 * its checks in a fixed order and returns the first failing negative code, or JOIN_VALID if none
 * fails. addJoinCondition and removeCondition look up or create the join whose originating table
 * is the primary table. They then copy the join list from the
 * "ISQLResourceDataModelProperties.Joins" property into "IResourceDataModelProperties.Joins". The
 * data model passed to the constructor is the only state, and every lookup reads it.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.util.PznDataModelUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BuildJoinHelper {
	
	IDataModel dataModel;

	/**
	 * Result codes of checkJoin: each failure is negative and distinct so callers can switch on
	 * the value, and JOIN_VALID (0) means every check passed.
	 */
	final public static int JOIN_COL_TYPE_MISMATCH = -1;
	final public static int JOIN_COL_USED = -2;
	final public static int JOIN_SAME_TABLE = -3;
	final public static int PERS_JOIN_NON_PRIMARY = -4;
	final public static int PERS_JOIN_EXISTS = -5;
	final public static int PERS_NO_PRIMARY_TABLE = -6;

	final public static int JOIN_VALID = 0;
	final public static String LEFT = "left_col_used";
	final public static String RIGHT = "right_col_used";
	final public static String BOTH = "both_col_used";
	final public static String NONE = "neither_col_used";


	
	public BuildJoinHelper(IDataModel aDataModel) {
		this.dataModel = aDataModel;

	}

	public void addJoinCondition(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn) {
			
		IJoin theJoin= null;
		if (dataModel == null )
			return;
		// Any missing table or column ends the call without touching the model.
		if ( sourceTable == null || targetTable == null || sourceColumn == null || targetColumn == null )
			return;
		// A join is looked up with the primary table as originating table and created from the
		// chosen columns if none exists; when both tables are primary the next block also runs and
		// its join replaces theJoin.
		if (sourceTable.isPrimaryTable()) {
				theJoin = PznDataModelUtil.getJoin(dataModel,sourceTable, targetTable);
				if ( theJoin == null )
					theJoin = PznDataModelUtil.createJoin(dataModel,sourceTable, targetTable,sourceColumn,targetColumn);
			} 
		if (targetTable.isPrimaryTable()) {
			theJoin = PznDataModelUtil.getJoin(dataModel,targetTable,sourceTable);
			if ( theJoin == null )
				theJoin = PznDataModelUtil.createJoin(dataModel,targetTable, sourceTable,targetColumn,sourceColumn);
		} 
			
		// The join list is republished only when a join was found or created, so a pair with no
		// primary table leaves the model untouched.
		if ( theJoin != null ) {
			dataModel.setProperty("IResourceDataModelProperties.Joins",dataModel.getProperty("ISQLResourceDataModelProperties.Joins"));
		}
		return;
	}



	public void removeCondition(
		IResourceTable sourceTable,
		IResourceTable targetTable,
		IResourceColumn sourceColumn,
		IResourceColumn targetColumn) {
		
		IJoin theJoin= null;
	
		theJoin = PznDataModelUtil.getJoin(dataModel,sourceTable, targetTable);
		// Same direction rule as addJoinCondition: the condition is removed with the primary
		// table's column first, so the column order is swapped when the target table is the
		// primary one.
		if (sourceTable.isPrimaryTable()) {
			theJoin = PznDataModelUtil.getJoin(dataModel,sourceTable, targetTable);
			if ( theJoin == null )
				theJoin = PznDataModelUtil.createJoin(dataModel,sourceTable, targetTable);
			if ( theJoin != null )
				theJoin.removeJoinCondition(sourceColumn,targetColumn);
		} 
		if (targetTable.isPrimaryTable()) {
			theJoin = PznDataModelUtil.getJoin(dataModel,targetTable, sourceTable);
			if ( theJoin == null )
				theJoin = PznDataModelUtil.createJoin(dataModel,sourceTable,targetTable);
			if ( theJoin != null )
				theJoin.removeJoinCondition(targetColumn,sourceColumn);
		} 
		if ( theJoin != null ) { 
			dataModel.setProperty("IResourceDataModelProperties.Joins",dataModel.getProperty("ISQLResourceDataModelProperties.Joins"));
		}
		return;
	}

	/**
	 * Method to handle the editor options
	 * 
	 * @param aDataType
	 * @return boolean 'true' if the column is editable, otherwise false
	 */
	public boolean isEditable(int aDataType) {
		boolean editable = false;
		// Nine integer and character types are editable; any other code, for example Types.DATE
		// (91) or Types.DOUBLE (8), yields false.
		switch (aDataType) {
			case java.sql.Types.TINYINT : //-6
			case java.sql.Types.BIGINT : //-5
			case java.sql.Types.LONGVARCHAR : //-1
			case java.sql.Types.CHAR : //1
			case java.sql.Types.NUMERIC : //2
			case java.sql.Types.DECIMAL : //3
			case java.sql.Types.INTEGER : //4
			case java.sql.Types.SMALLINT : //5
			case java.sql.Types.VARCHAR : // 12
				editable = true;
				break;
			default :
				editable = false;
				break;
		}
		return editable;
	}
		/**
		 * Method to check if the source-target column selected for a join are valid
		 * 
		 * @param sourceTable
		 * @param targetTable
		 * @param sourceColumn
		 * @param targetColumn
		 * @param move
		 * @return int
		 */
		public int checkJoin(IResourceTable sourceTable, IResourceTable targetTable, IResourceColumn sourceColumn, IResourceColumn targetColumn, boolean move){
			IResourceTable resourceTable1 = sourceTable;
			IResourceTable resourceTable2 = targetTable;
			boolean t1Primary = false;
			boolean t2Primary = false;
			// Null tables count as non-primary instead of failing here.
			if (resourceTable1 != null)
				t1Primary = resourceTable1.isPrimaryTable();
			if (resourceTable2 != null)
				t2Primary = resourceTable2.isPrimaryTable();
	
			// The first failing check wins: two queryable columns of one table give
			// JOIN_SAME_TABLE even when that table is not primary, and an already joined pair
			// gives PERS_JOIN_EXISTS before the primary-table check runs.
			if (!checkJoinType(sourceColumn, targetColumn))
				return JOIN_COL_TYPE_MISMATCH;
			else if (sourceTable == targetTable )   
			     return  JOIN_SAME_TABLE;
			else if ( anotherJoinExists(sourceTable,targetTable,sourceColumn,targetColumn,move) )
			     return  PERS_JOIN_EXISTS;		
			else if (!t1Primary && !t2Primary) 
			     return  PERS_NO_PRIMARY_TABLE;	
			 else
			 	return columnUsedInOtherJoin(sourceTable, targetTable, sourceColumn, targetColumn, move);
		}
		/**
		 * Method to check data type. Used to compare datatypes across tables
		 * @return boolean
		 */
		public boolean checkJoinType(IResourceColumn sourceColumn, IResourceColumn targetColumn)
		{
				// Columns of any data type pass as long as both are queryable; no type comparison
				// is made.
				if ( sourceColumn.isQueryable() && targetColumn.isQueryable())
					return true;
				else 
					return false;
		}
	
		
		public boolean anotherJoinExists(IResourceTable sourceTable, IResourceTable targetTable, IResourceColumn sourceColumn, IResourceColumn targetColumn, boolean move)
		{
			IJoin[] joins=	(IJoin[]) dataModel.getProperty("ISQLResourceDataModelProperties.Joins");
			IResourceTable leftTable;
			IResourceTable rightTable;
			// Both directions are tested with equals, so an existing join from B to A also blocks
			// a new join from A to B.
			for (int i=0;i<joins.length;i++) {
					leftTable = joins[i].getOriginatingTable();
					rightTable = joins[i].getTargetTable();
					if ( leftTable.equals(sourceTable) && rightTable.equals(targetTable)) 
					     return true;
					if ( leftTable.equals(targetTable) && rightTable.equals(sourceTable)) 
					     return true;
			}
			return false;
		}
					
		public int columnUsedInOtherJoin(IResourceTable sourceTable, IResourceTable targetTable, IResourceColumn sourceColumn, IResourceColumn targetColumn, boolean move)
		{
			IJoin[] joins=	(IJoin[]) dataModel.getProperty("ISQLResourceDataModelProperties.Joins");
			IResourceTable leftTable;
			IResourceTable rightTable;
			for (int i=0;i<joins.length;i++) {
					leftTable = joins[i].getOriginatingTable();
					rightTable = joins[i].getTargetTable();
					// The forward direction is compared with equals and the reverse by reference,
					// and the result depends only on the table pair.
					if ( leftTable.equals(sourceTable) && rightTable.equals(targetTable)) 
						 return JOIN_COL_USED;		
					if ( rightTable == sourceTable && leftTable == targetTable )
						 return JOIN_COL_USED;		
				
			}
			return JOIN_VALID;
		}
}
