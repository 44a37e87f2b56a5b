package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.etools.mft.pattern.support.Model;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.ColumnType;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * This class contains utility methods for locating table based parameters.
 */
public final class TableUtility {
	
	
	//////////////////////////////////////////////////////////////////////////////
	///////////////////////////// Public Methods /////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns an array of all parameters that are based on the table with the
	 * given ID.
	 * 			
	 * @param tableId the ID of the table to be located, e.g the type
	 * @return the array of parameters to be returned
	 */
	public static ParameterType[] getParameterByTableId(final PatternType patternType, final String tableId) {
		
		// Returns an empty array when no parameter has the given type.
		final List<ParameterType> list = new ArrayList<ParameterType>();

		final Groups groups = patternType.getGroups();
		for (int g = 0; g < groups.getGroup().size(); ++g) {
			Parameters p = ((GroupType)groups.getGroup().get(g)).getParameters();
			for(int pp = 0; pp < p.getParameter().size(); ++pp) {
				final ParameterType pa = (ParameterType)p.getParameter().get(pp);
				// Table parameters use the table id as their schema type; a parameter with no
				// schema or type throws here.
				if(pa.getSchema().getType().equals(tableId)) {
					list.add(pa);
				}
			}
		}

		return list.toArray(new ParameterType[0]);
	}
	
	/**
	 * Creates a default table model.
	 * 
	 * @return a <code>PatternTableType</code> instance.
	 */
	public static PatternTableType createDefaultTable() {
		PatternTableType table = CaptureFactory.eINSTANCE.createPatternTableType();
		table.setTableId(Model.createGeneratorModelId());
		table.setColumns(CaptureFactory.eINSTANCE.createColumnsType());
		return table;
	}
	
	/**
	 * Creates a default column model.
	 * 
	 * @return a <code>ColumnType</code> instance.
	 */
	public static ColumnType createDefaultColumn() {
		ColumnType column = CaptureFactory.eINSTANCE.createColumnType();
		column.setColumnId(Model.createGeneratorModelId());
		column.setDisplayName("");
		column.setMandatory(true);
		column.setHelpText("");
		// Make the reference id unique from the start
		column.setReferenceId(Model.createGeneratorModelId());
		return column;
	}
	
	/**
	 * Creates a unique display name for the given table name.
	 * 
	 * @param pattern the pattern for the tables, a table instance shall not be added.
	 * @param baseName the name to be unique for
	 * @return the unique name.
	 */
	public static String createTableDisplayName(PatternType pattern, String baseName) {
		// Suffixes begin at 1 and climb until no table has the name: "table_1", then "table_2" if
		// that is taken.
		int i = 1;
		String name = null;
		do {
			name = baseName + "_" + i++;
		} while(getTableByDisplayName(pattern, name) != null);
		
		return name;
	}
	
	/**
	 * Gets the table model for a table with the given display name.
	 * 
	 * @param pattern the pattern to search within
	 * @param name the name of the table
	 * @return the found table instance or <code>null</code> if no table with the given name exists.
	 */
	public static PatternTableType getTableByDisplayName(PatternType pattern, String name) {
		final EList<PatternTableType> tables = pattern.getPatternTables().getPatternTable();
		for(int i = 0; i < tables.size(); ++i) {
			final PatternTableType table = tables.get(i);
			// Comparison is exact and case sensitive; a table with a null display name throws
			// here.
			if(table.getDisplayName().equals(name)) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Creates a new table for the given table, this is can be added as a table for
	 * parameters.
	 * The table set through this method contains the same columns in the same order.
	 * 
	 * @param table to be copied
	 * @return copied table, not added
	 */
	public static PatternTableType copyPatternTable(PatternTableType table) {
		// The copy gets a fresh table id and no display name, so the caller must name it before
		// adding it.
		return copyTableColumns(table, TableUtility.createDefaultTable());
	}

	
	
	/**
	 * Copy all columns of a table into an existing table
	 * @param sourceTable from which columns should be copied
	 * @param targetTable in which columns will be copied
	 * @return the modifed targetTable instance, although the object is modified to it
	 * is also returned for convenience sake.
	 */
	public static PatternTableType copyTableColumns(PatternTableType sourceTable, PatternTableType targetTable) {

		// The target's existing columns are dropped first, so the target ends with exactly the
		// source columns in source order.
		targetTable.getColumns().getColumn().clear();
		
		// copy
		for(final ColumnType column : sourceTable.getColumns().getColumn()) {
			// Each copy keeps the source column id but gets a new reference id; help text is not
			// copied and stays empty.
			ColumnType copy = createDefaultColumn();
			copy.setColumnId(column.getColumnId());
			String style = column.getStyle();
			if(style != null) {
				copy.setStyle(style);
			}
			String w = column.getWidth();
			if(w != null) {
				copy.setWidth(w);
			}
			String d = column.getDefault();
			if(d != null) {
				copy.setDefault(d);
			}
			copy.setDisplayName(column.getDisplayName());
			copy.setMandatory(column.isMandatory());
			targetTable.getColumns().getColumn().add(copy);
		}
		
		return targetTable;
	}

	/**
	 * Checks if the given parameter is a table parameter regarding to the given
	 * pattern type.
	 * 
	 * @param pattern the pattern for the parameter.
	 * @param p is the parameter instance
	 * @return <code>true</code> if the given parameter is a table parameter, otherwise <code>false</code>
	 */
	public static boolean isTableParameter(PatternType pattern, ParameterType p) {
		// A parameter counts as a table parameter only when its schema type equals the id of a
		// table in this pattern.
		return getTableById(pattern, p.getSchema().getType()) != null;
	}

	/**
	 * Gets the display name for a table if a table with the given id exists in
	 * the pattern type.
	 * 
	 * @param pattern the pattern where the table id is used and the tables belong
	 * @param tableId the id of the table
	 * @return the display name of the found table, if no table was found <code>null</code>
	 */
	public static String getTableDisplayNameById(PatternType pattern, String tableId) {
		PatternTableType table = getTableById(pattern, tableId);
		if(table == null) {
			return null;
		} else {
			return table.getDisplayName();
		}
	}

	/**
	 * Gets the table model for a table with the given table id.
	 * 
	 * @param pattern the pattern to search within
	 * @param tableId the id of the table
	 * @return the found table instance or <code>null</code> if no table with the given id exists.
	 */
	public static PatternTableType getTableById(PatternType pattern, String tableId) {
		final EList<PatternTableType> tables = pattern.getPatternTables().getPatternTable();
		for(int i = 0; i < tables.size(); ++i) {
			final PatternTableType table = tables.get(i);
			if(table.getTableId().equals(tableId)) {
				return table;
			}
		}
		return null;
	}

	
	//////////////////////////////////////////////////////////////////////////////
	//////////////////////// Private Default Constructor /////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Cannot be instantiated
	 */
	private TableUtility() {
		;
	}
	
	
	
}
