package com.ibm.etools.sqlwizard.utils;

import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLOnWhereBase;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSearchConditionGroup;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLWhereClause;

import java.util.Iterator;
import java.util.Vector;

/**
 * Stateless helper reached through the lazily created shared instance; the recursive parameter
 * walk calls through that shared instance, so instance() must have run before any parameter
 * lookup.
 */
public class SQLModelHelper {

  public static final String copyright = "(c) Copyright Example Software 2001, 2002.";

  // Singleton instance of this helper class
  private static SQLModelHelper helper = null;

  
  /**
   * Gets a column description and column number
   * and creates a new FieldInfo and adds it to the Vector
   */	
  void createColInfo(RDBColumn rdbColumn, int index, String alias, Vector cols) {
		boolean keyColumn = false;
		RDBAbstractTable tb = ((RDBAbstractColumn)rdbColumn).getOwningTable();
		RDBSchema sch = tb.getSchema();
		String schemaName = null;
		
		SQLReference ref = null;
		if (tb instanceof RDBTable) {
			ref = ((RDBTable)tb).getPrimaryKey();
		}

		if (ref != null) {
			keyColumn = ((RDBNamedGroup)ref).getMembers().contains(rdbColumn);
		}
		else {
			keyColumn = false;
		}
			
		if (sch != null) {
			schemaName = sch.getName();
		} else {
			schemaName = "";
		}
			FieldInfo colInfo = new FieldInfo(schemaName, index, tb.getName(), alias, ((RDBField )rdbColumn).getName(), getColumnType(rdbColumn), keyColumn);
		cols.add(colInfo);
		}
		
    /**
     * Gets the JDBC type of the column. returns 0 if not found
     */			
  int getColumnType(RDBColumn rdbColumn) {
		if (rdbColumn != null) {
			RDBMemberType type = ((RDBField)rdbColumn).getType();
			if (type != null) {
				return type.getJdbcEnumType();
			}			
		}
		return 0;
		}
		
	
	/**
	 * Get information for parameters marker
	 */  
  void getParameterInfo(SQLPredicate cond, Vector parmInfo) {
			
		SQLExpression right = cond.getRight();		
		SQLExpression left  = cond.getLeft();
		
		if (right != null) {
			String markerName = right.getParameterMarkerName();		
			// Name input parameter or parameter valid
			if ((markerName != null) && (!markerName.equals(""))) {
				// Drops the first character of the marker name, e.g. ":dept" gives "dept".
				String parmName =  markerName.substring(1,markerName.length());
				if (left instanceof SQLColumnExpression) {
					// Column is left hand side, so set the corresponding parm type
					SQLColumnExpression colExpr = (SQLColumnExpression) left;
				RDBColumn col = colExpr.getReferencedColumn();
					// The JDBC type comes from the column's member type, and the type object is
					// kept alongside it for later use.
					parmInfo.addElement(new FieldInfo(parmName, this.getColumnType(col),((RDBField)col).getType())); 
				}  else {
					// We still dont know column type so set this parm to string
					//   this may only occur if the user starts entering varchar str for EXAMPLE PARM in the Predicate Dialog before the variable textbox is converted to parm textbox see the prev if condition
					parmInfo.addElement(new FieldInfo(parmName, 1)); 
				}
			} else if ((right.getName()!= null) && (right.getName().equals("?"))) {// Unnamed parameter
				if (left instanceof SQLColumnExpression) {
					// Column is left hand side, so set the corresponding parm type
					SQLColumnExpression colExpr = (SQLColumnExpression) left;
				RDBColumn col = colExpr.getReferencedColumn();
					// String concatenation runs left to right, so with two entries already present
					// this gives "Parm21", not "Parm3".
					parmInfo.addElement(new FieldInfo("Parm" + parmInfo.size() + 1 ,this.getColumnType(col),((RDBField)col).getType())); 
				}  else {
					// We still dont know column type so set this parm to string
				//   this may only occur if the user starts entering varchar str for EXAMPLE PARM in the Predicate Dialog before the variable textbox is converted to parm textbox see the prev if condition
					parmInfo.addElement(new FieldInfo(null, 1)); 
				}
			}
		}
	}
  
	// Lazily loaded class used to recognise condition groups
	static Class searchConditionGroupClass;
	
  void getParameterInfo(SQLSearchCondition cond, Vector parmInfo) {
		if (searchConditionGroupClass == null) {
			searchConditionGroupClass = loadClass("com.ibm.etools.sqlquery.SQLSearchConditionGroup");
		}
		// Groups are checked before predicates, so a nested group is walked recursively and not
		// treated as a single predicate.
		if (searchConditionGroupClass.isInstance(cond)) {
			// Calls through the shared instance, which is null unless instance() has already been
			// called.
			helper.getParameterInfo(((SQLSearchConditionGroup) cond), parmInfo);
		} else {
			if (predicateClass == null) {
				predicateClass = loadClass("com.ibm.etools.sqlquery.SQLPredicate");
			}

			if (predicateClass.isInstance(cond)) {
				helper.getParameterInfo((SQLPredicate) cond, parmInfo);
			} else {
				// Neither a group nor a predicate: report and skip it
				System.out.println("unsupported type :" + cond.getClass());
			}
		}
	}

  /**
   * Left side is walked before right, so parameters are collected in the order they appear in the
   * condition tree.
   */
  void getParameterInfo(SQLSearchConditionGroup cond, Vector parmInfo) {
	  SQLSearchCondition left  = cond.getLeft();
	  SQLSearchCondition right = cond.getRight();
		if (left != null) {
			getParameterInfo(left, parmInfo);		
		}
			
		if (right != null) {
			getParameterInfo(right, parmInfo);		
		}			
	}

  
  
  /** 
   * getParameterInfo
   * returns a list of FieldInfo objects which are the parameters to the /select statement
   */ 
  public FieldInfo[] getParameterInfo(SQLSelectStatement select) {
			
	Vector parmInfo = new Vector();
		
	SQLWhereClause whereClause = select.getWhereClause();		
  if (whereClause != null) {
		SQLSearchCondition cond =	((SQLOnWhereBase)whereClause).getCondition();

		if (cond != null) {
			getParameterInfo(cond, parmInfo);
		}
  }
		
	// With no WHERE clause or no condition the result is an empty array, never null.
	return 	 (FieldInfo[]) parmInfo.toArray(new FieldInfo[0]);
	}

  
  /**
   * getSelectColumnInfo
   * returns a list of FieldInfo objects which are the columns retrieved by the select statement
   */
  public FieldInfo[] getSelectColumnInfo(SQLSelectStatement select) {
		
	Vector cols = new Vector();
	
	// Numbering is 1-based, matching JDBC result set column positions.
	int index = 1;   // column number (as determined by its relative position in the select statement result set)
	SQLSelectClause selectClause =  select.getSelectClause();
	
	boolean found = false;
	// Check to see if the Select List is just a "SELECT *" or if the list has
	// been explicity declared. The setIs Result column will be set to True
	// for all explicitly declared columns in the SELECT LIST of the statement
	  for (Iterator it = selectClause.getResultColumn().iterator(); it.hasNext();) {
		SQLExpression expr = (SQLExpression)it.next();
		if(expr.getIsResultColumn()) { 
		  found = true;
		}
	  }
	  
	  // SELECT * was used in the query
	  if (!found) {
		// For SELECT * every column of every referenced table is listed, numbered on across
		// tables, e.g. two tables of 3 and 2 columns give positions 1 to 5.
		Vector tables = ((SQLStatement )select).getReferencedTables();
		for (int i =0; i < tables.size(); i++) {
		 Object item = tables.elementAt(i);
		 RDBAbstractTable table = null;
		   // Get the name of the correlation, if the column does not have a correlation name
		   // then the Column Qualifier Name Defaults to the table name
		   String alias = null;	
		   if (item instanceof SQLCorrelation) {
			table = ((SQLCorrelation) item).getReferencedTable();
			alias = ((SQLCorrelation) item).getName();
		   } else if (item instanceof  RDBAbstractTable) {
		table = (RDBAbstractTable)item;
			// A plain table has no correlation name, so its columns get a null alias.
			alias = null;
		   }
		   // If an entry is neither a correlation nor a table, table stays null and this throws.
		   Iterator it = table.getColumns().iterator();
			while ( it.hasNext() ) {
				RDBColumn rdbColumn = (RDBColumn)it.next();			
		helper.createColInfo(rdbColumn, index, alias, cols);
		index ++;
			}
	  }
	} else {
	  index = 1;
		// Itereate through the columns of the select clause.
	  for (Iterator it = selectClause.getResultColumn().iterator(); it.hasNext();) {
			SQLExpression sqlExpr = (SQLExpression)it.next();
			// Only explicit select statement columns are selected 
			if (sqlExpr.getIsResultColumn()) {
				// If the sqlExpression is a Column Expression ...
				// then it can have a relation to an RDBColumn and which can be used to determine the column type
			// create regular FieldInfo object for the column element
				if (sqlExpr instanceof SQLColumnExpression) {
					SQLColumnExpression colExp = (SQLColumnExpression)sqlExpr;
					// call createColInfo method to make a FieldInfo object for the column indentified by the sqlExpr 
					this.createColInfo(colExp.getReferencedColumn(), index, getAlias(colExp), cols);
				} else {  // its a non column expression (e.g., like sysintr)
					// create FieldInfo object for the expression 
					FieldInfo expCol = new FieldInfo(sqlExpr.toString(), index, true);//Need To Add Expression Type
					cols.add(expCol);
				}
			}	
			// The index advances for every entry, including ones not flagged as result columns, so
			// positions reflect each entry's place in the clause list.
			index ++;
	  }
	}
	return (FieldInfo[]) cols.toArray(new FieldInfo[0]);		
	}

  
  /**
   * Returns the shared <code>SQLModelHelper</code>.
   * Create the helper if this is the first request
   */	
  public static SQLModelHelper instance() {
	  // Not synchronized; concurrent first calls can each create an instance.
	  if (helper == null) {
		  helper = new SQLModelHelper();
		}
	  return helper;
	}

  
  /**
   * getAlias 
   * returns the value of the correlation name for the column of type String.
   * Returns null value if the correlation name is not set.
   */
  protected String getAlias(SQLColumnExpression colExp) {
	  SQLCorrelation alias = colExp.getTableAlias();
	  if (alias != null && alias.getName() != null) {
		  return alias.getName();
		}
	  return null;
	}
  
  // Lazily loaded class used to recognise predicates
  static Class predicateClass;
  
  
	// Loads a class by name; a missing class becomes a NoClassDefFoundError
  static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
		  // Turns the checked exception into an unchecked error so callers need not declare it.
		  throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
