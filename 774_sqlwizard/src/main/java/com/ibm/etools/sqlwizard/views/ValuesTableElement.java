/*
 * Adapts one column of an INSERT or UPDATE statement to a row of the values table. The constructor
 * reads the column's current value expression out of the statement. The row shows three cells: the
 * column name, its type with length or precision and scale, and that expression. modify takes a
 * new value from a cell edit or from the expression builder dialog and stores it in the expression
 * field. It then writes that value back into the statement's insert list or set clause, or removes
 * the column from the statement when no value is left. The expression field is the state that
 * reading, display and writing share.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMember;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderDialog;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderWizard;
import com.ibm.etools.sqlbuilder.model.SQLBuilderConstants;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLInsertClause;
import com.ibm.etools.sqlquery.SQLInsertList;
import com.ibm.etools.sqlquery.SQLInsertSimple;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLInsertValue;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSetClause;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateList;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLUpdateValue;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/** 
 * Element adapter for Values pane.
 **/

public class ValuesTableElement {
public static final String copyright = "(c) Copyright Sample Vendor 2001, 2002.";
	
	/** SQL Statement  */
	SQLStatement sqlStatement;
	
	/** The domain model */
	SQLDomainModel domainModel;
	
	/** Column for the element */
	RDBColumn column;
	
	/** SQLQueryFactory */
	SQLQueryFactory factory = SQLQueryFactoryImpl.instance();
	
	/** SQLExpression  */
	protected SQLExpression expression = null;

	/**
	 * Class constructor.
	 * 
	 * @param dModel the SQLDomainModel
	 * @param aCol the RDBColumn
	 * @param aSqlStatement the SQLStatement
	 */
	public ValuesTableElement(SQLDomainModel dModel, RDBColumn aCol, SQLStatement aSqlStatement){
		domainModel = dModel;
		column = aCol;
		sqlStatement = aSqlStatement;
		// This must run after sqlStatement and column are assigned, because it looks the column up
		// in the statement; if the column has no value there, expression stays null.
		setExpression();		
	}
	
	/**
	 * Returns the column name with the prepended symbol (+/space).
	 * 
	 * @return the column name with the prepended symbol (+/space)
	 */
	String getColumnName(){
		// Nullable columns get a leading space and non-nullable ones a leading "+", so the two
		// kinds can be told apart in the first table column.
		if (((RDBMember)column).getAllowNull() )
			return " " + column.toString();
		return "+" + column.toString();
	}
	
	/**
	 * Returns the text for the given column.
	 * 
	 * @param columnIndex
	 * @return string for the given column
	 */
	public String getColumnText(int columnIndex){
		// Indexes 0, 1 and 2 give the name, type and value cells; any other index gives an empty
		// string.
		if (columnIndex == 0)
			return getColumnName();
		
		if (columnIndex == 1)
			return getColumnType(); 
		
		if (columnIndex == 2)
			return getColumnValue();
		
		return "";
	}
	
	/**
	 * Returns a string for the table cell type.
	 * 
	 * @return the string for the table cell type
	 */
	String getColumnType(){
		// The cast assumes the column's type is an RDBPredefinedType. A character type of length
		// 10 gets " (10)" appended to its rendered string, and a numeric type with precision 7 and
		// scale 2 gets " (7,2)"; other types show only the rendered string, and a null type shows
		// an empty cell.
		RDBPredefinedType type = (RDBPredefinedType)((RDBField)column).getType();
		if (type != null) {
			String typeString = type.getRenderedString();
			if (type instanceof SQLCharacterStringType) {
				typeString += " (" + ((SQLCharacterStringType) type).getLength() + ")";
			}else 
				if (type instanceof SQLNumeric){
					typeString += " (" + ((SQLNumeric)type).getPrecision() + "," + ((SQLNumeric)type).getScale() + ")" ;
				}
			return typeString;
		}
		else {
			return "";
		}
	}
	
	/**
	 * Returns a string for the column expression.
	 * 
	 * @return the string for the column expression
	 */
	String getColumnValue(){
		// With no expression the value cell is empty.
		if(expression!=null)
			return expression.toString();
		return "";
	}
	/**
	 * Returns the expression for the column.
	 * @return expression for the column
	 */
	
	public SQLExpression getExpression(){
		return expression;
	}
	
	/**
	 * Returns the RDBColumn for the column.
	 * 
	 * @return the RDBColumn for the column
	 */
	public RDBColumn getRDBColumn(){
		return column;
	}
	
	/**
	 * Modifies the column value in the column matrix.
	 * 
	 * @param key
	 * @param propValue
	 */
	void modify(Object key, Object propValue){
		// The key is compared by reference to the string literal, so only that interned "Prop
		// Value" string matches; any other key leaves the statement untouched.
		if (key == "Prop Value"){
			// A build, edit or replace command opens the expression builder, and its result
			// replaces the expression only when the dialog returns one, so cancelling keeps the
			// old value. A direct SQLExpression is stored as is, and any other value, including
			// other strings, clears the expression.
			if (propValue instanceof String && (((String)propValue).equals(SQLBuilderConstants.P_BUILD_EXPRESSION) || 
					((String)propValue).equals(SQLBuilderConstants.P_EDIT_EXPRESSION)||
					((String)propValue).equals(SQLBuilderConstants.P_REPLACE_EXPRESSION))){
					SQLExpression expr = showExpressionBuilder(key, false, (String)propValue);
					if(expr != null)
						expression = expr;
					}
			else if( propValue instanceof SQLExpression)
				expression = (SQLExpression)propValue;
			else
				expression = null;
					
			// For an insert, a null expression or one that renders as an empty string removes the
			// column from the statement; otherwise its value is set or replaced.
			if( sqlStatement instanceof SQLInsertStatement){
				SQLInsertStatement insertStatement = (SQLInsertStatement)sqlStatement;
				if(expression != null ){
					if(expression.toString().equals("")){
						insertStatement.removeInsertColumn(column);
					}else
						setInsertValue(expression);
				}else
					insertStatement.removeInsertColumn(column);
				
			}else
				if( sqlStatement instanceof SQLUpdateStatement){
					// Same rule for an update: a null or empty-rendering expression drops the
					// column from the set clause.
					SQLUpdateStatement updateStatement = (SQLUpdateStatement)sqlStatement;
					if(expression != null ){
						if(expression.toString().equals("")){
							updateStatement.removeUpdateColumn(column);
						}else
							setUpdateValue(expression);
					}else
						updateStatement.removeUpdateColumn(column);
					
				}
			}
	}
			
	/**
	 * Sets the expression value for the column.
	 *
	 */
	public void setExpression(){
		
		// The set clause is scanned for an SQLUpdateValue whose column is this exact object
		// (identity, not equality), and the first match supplies the expression; entries of other
		// SQLUpdateList kinds are skipped.
		if( sqlStatement instanceof SQLUpdateStatement){
			SQLSetClause clause = ((SQLUpdateStatement)sqlStatement).getSetClause();
			if(clause != null){			
				Iterator iterator = ((List)clause.getUpdateList()).iterator();
				while(iterator.hasNext()){
					SQLUpdateList value = (SQLUpdateList)iterator.next();
					if( value instanceof SQLUpdateValue ){
						SQLUpdateValue iv = (SQLUpdateValue)value;
						if (iv.getReferencedColumn() == column){
							expression = iv.getExpression();
							return;
						}
					}			
				}
			}
		}else
			if( sqlStatement instanceof SQLInsertStatement){
				SQLInsertStatement insertStatement = (SQLInsertStatement)sqlStatement;
				SQLInsertClause clause = ((SQLInsertStatement)sqlStatement).getInsertClause();
				// Only an insert clause of the SQLInsertList kind is read. For the first value
				// entry of this column, the expression of its first element, cast to
				// SQLInsertSimple, is taken; an entry with no elements leaves expression unchanged
				// but still ends the search.
				if(clause != null && clause instanceof SQLInsertList ){
					Iterator iterator = ((SQLInsertList)clause).getInsertValue().iterator(); 
					while(iterator.hasNext()){
						SQLInsertValue iv = (SQLInsertValue)iterator.next();
						if (iv.getReferencedColumn() == column){
							EList values = iv.getValue();
							if(((List) values).size() > 0)
								expression = ((SQLInsertSimple)((List) values).get(0)).getExpression();
							return;
						}
					}
				}
			}
	}
	
	/**
	 * Sets the expression value for the element.
	 * 
	 * @param propValue
	 */
	void setInsertValue(Object propValue){
		// The method finds this column's existing insert value, if any. When the statement has no
		// insert clause, or one that is not an SQLInsertList, a new empty list is created and set
		// as the statement's insert clause first.
		SQLInsertValue insertValue = null;
		if( sqlStatement instanceof SQLInsertStatement){
			SQLInsertStatement insertStatement = (SQLInsertStatement)sqlStatement;
			SQLInsertClause clause = ((SQLInsertStatement)sqlStatement).getInsertClause();
			if(clause != null && clause instanceof SQLInsertList ){
				 Iterator iterator = ((SQLInsertList)clause).getInsertValue().iterator();
				 while(iterator.hasNext()){
				    SQLInsertValue iv = (SQLInsertValue)iterator.next();
					if (iv.getReferencedColumn() == column){
						insertValue = iv;
						break;
					}
				 }
			}
			else{
				clause = factory.createSQLInsertList();
				insertStatement.setInsertClause(clause);
			}
	 					
		 	// Without an existing entry the statement builds a new one for the column at position
		 	// 0; otherwise the entry's value at position 0 is replaced in the list.
		 	if(insertValue == null)
			 	((SQLInsertStatement)sqlStatement).buildSimpleStatement(column, 0, propValue);
		 	else
		 		if(clause instanceof SQLInsertList){
		 			SQLInsertList iList = ( SQLInsertList)clause;
		 		 	iList.replaceValue(insertValue,propValue,0);
		 		}
		}
	}
	
	
	/**
	 * Sets the update value for the element.
	 * 
	 * @param expression
	 */
	void setUpdateValue(SQLExpression expression){
		// The method finds this column's update value in the set clause, creating the set clause
		// if the statement has none.
		SQLUpdateValue updateValue = null;
		if( sqlStatement instanceof SQLUpdateStatement){
			SQLUpdateStatement updateStatement = (SQLUpdateStatement)sqlStatement;
			SQLSetClause clause = ((SQLUpdateStatement)sqlStatement).getSetClause();
			if(clause != null){
				Iterator iterator = (clause.getUpdateList()).iterator();
				while(iterator.hasNext()){
					SQLUpdateList listItem = (SQLUpdateList)iterator.next();
					if(listItem instanceof SQLUpdateValue)
						if (((SQLUpdateValue) listItem).getReferencedColumn() == column){
							updateValue = (SQLUpdateValue) listItem;
							break;
						}
				}
			}
			else{
				clause = factory.createSQLSetClause();
				updateStatement.setSetClause(clause);
			}
					
			// A missing entry is created for this column and appended to the end of the update
			// list before the expression is set.
			if(updateValue == null){
				updateValue = factory.createSQLUpdateValue();
				updateValue.setReferencedColumn(column);
				((List)clause.getUpdateList()).add(updateValue);
			}
				
			// The new or existing entry always ends up holding the given expression.
			updateValue.setExpression(expression);
		}
	}
	
	/**
	 * Shows the expression builder wizard.
	 * 
	 * @return the SQLExpression
	 */
	public SQLExpression showExpressionBuilder(Object key, boolean isColumn, String sProperty){
		
		// The wizard is bound to the domain model and the current statement.
		ExpressionBuilderWizard wizard = new ExpressionBuilderWizard(domainModel, sqlStatement);
		if (key == "Prop Value"){
			// Build and replace start the wizard with no input, while edit starts it with the
			// current expression when there is one.
			if (sProperty.equals(SQLBuilderConstants.P_BUILD_EXPRESSION) || sProperty.equals(SQLBuilderConstants.P_REPLACE_EXPRESSION) ){
				wizard.setInputExpression( null);
			}
			else if (sProperty.equals(SQLBuilderConstants.P_EDIT_EXPRESSION) ){
				if(expression != null)
					wizard.setInputExpression(expression);
				else
					wizard.setInputExpression( null);
			}
		}
		// The dialog is parented to the active shell and opened modally, so open blocks until the
		// user closes it.
		Window dialog = new ExpressionBuilderDialog(Display.getDefault().getActiveShell(), wizard);
		dialog.create();
		dialog.setBlockOnOpen(true);	
		int result = dialog.open();
		// Zero is Window.OK; any other result, such as cancel, returns null, which modify treats
		// as "keep the current expression".
		if(result == 0)  {
			return wizard.getSQLExpression();
		}
		else  {
			return null;	
		}
	}
		
}
