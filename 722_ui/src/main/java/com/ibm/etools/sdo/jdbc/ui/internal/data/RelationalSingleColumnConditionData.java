package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.IJDBCRdbTagConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.ui.internal.BinaryValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.IBinaryValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.IMultiValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.ISingleQueryColumn;
import com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.MultiValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.QueryVariableValue;
import com.ibm.etools.sdo.ui.internal.SingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.data.SingleColumnConditionData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.query.Predicate;
import org.eclipse.datatools.modelbase.sql.query.PredicateBasic;
import org.eclipse.datatools.modelbase.sql.query.PredicateBetween;
import org.eclipse.datatools.modelbase.sql.query.PredicateExists;
import org.eclipse.datatools.modelbase.sql.query.PredicateIn;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueList;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueRowSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateInValueSelect;
import org.eclipse.datatools.modelbase.sql.query.PredicateIsNull;
import org.eclipse.datatools.modelbase.sql.query.PredicateLike;
import org.eclipse.datatools.modelbase.sql.query.QueryValueExpression;
import org.eclipse.emf.common.util.EList;

public class RelationalSingleColumnConditionData extends SingleColumnConditionData {
	
	MetadataFactory factory = MetadataFactory.eINSTANCE;
	
	private ICommonFilterData fSimpleFilterData;	

	private RelationalMultiConditionData fMultiCondData;
	
	
	private List fFilterList = new java.util.ArrayList();
	
	/**
	 * Creates a condition whose column type map is built from the table
	 * of the given filter data.
	 * @param simpleFilterData
	 * @param fieldList
	 * @param colName
	 * @param operatorValue
	 * @param varName
	 * @param variableValue
	 * @param varType
	 * @param elValuePrefix
	 */
	public static RelationalSingleColumnConditionData createRelationalSingleColumnConditionData(
			ICommonFilterData simpleFilterData, 
			List fieldList, 
			String colName, 
			String operatorValue,
			String varName,
			String variableValue, 
			String varType,
			String elValuePrefix){
			
		RelationalSingleColumnConditionData conditionData = new RelationalSingleColumnConditionData(simpleFilterData, fieldList);
		
		// set preferred EL Prefix value
		conditionData.setELValuePrefix(elValuePrefix);
		
		SingleValueQueryColumn svqc  = new SingleValueQueryColumn();
		svqc.setVariableValue(new RelationalQueryVariableValue());
		if(colName != null){
			svqc.getVariableValue().setColumnName(colName);
		} else if(!fieldList.isEmpty()){
			svqc.getVariableValue().setColumnName((String)fieldList.get(0));
		}
		conditionData.setLHSQueryColumn(svqc);

		if(operatorValue != null)
			conditionData.setOperator(operatorValue);
		
		SingleValueQueryColumn svqc1 = new SingleValueQueryColumn();
		svqc1.setVariableValue(new RelationalQueryVariableValue());
		if(varName != null)
			((QueryVariableValue)(svqc1.getVariableValue())).setVariableName(varName);
		if(variableValue != null)
			((QueryVariableValue)(svqc1.getVariableValue())).setVariableValue(variableValue);
		if(varType != null)
			((QueryVariableValue)(svqc1.getVariableValue())).setVariableType(varType);
		conditionData.setRHSQueryColumn(svqc1);
		
		//set up column type map for value type conversions from string to appropriate types
		//based on the column types.
		List colsList = simpleFilterData.getTable().getColumns();
		HashMap map = new HashMap();
		java.util.Iterator iter = colsList.iterator();
		while(iter.hasNext()) {
			Column col = (Column)iter.next();
			map.put(col.getName(), ColumnNode.getLabelForWDODataType(col.getType()));			
		}			
		conditionData.setColumnTypeMap(map);
									
		return conditionData;
	}

	/**
	 * Given a single predicate parsed from an SQL query, construct its represenation
	 * in the WTPP UI, a RelationalSingleColumnConditionData.
	 * 
	 * @param predicate the source SQL predicate
	 * @param simpleFilterData the filter data object
	 * @param list the list of filterargument for dynamic query parameters
	 * @param filterVal the index of the next filter argument in list; updated on return
	 * @param currentOperator the current operator being consumed for the first of this predicate
	 * @return the corrsponding RelationalSingleColumnConditionData
	 */
	public static RelationalSingleColumnConditionData parseQuery(Predicate predicate, 
			ICommonFilterData simpleFilterData, List list, StringBuffer filterVal, int currentOperator) {
		// filterVal carries the running index into list between calls, so several predicates
		// consume consecutive filter arguments. It must hold a decimal integer or parseInt throws.
		int filterIndex = Integer.parseInt(filterVal.toString());
	
		//create a new rscd, set the simple filter data and column list
		RelationalSingleColumnConditionData conditionData = new RelationalSingleColumnConditionData(simpleFilterData, FilterData.getColsList(simpleFilterData.getTable()));
		
		//set up column type map for value type conversions from string to appropriate types
		//based on the column types.
		List colsList = simpleFilterData.getTable().getColumns();
		HashMap map = new HashMap();
		java.util.Iterator iter = colsList.iterator();
		while(iter.hasNext()) {
			Column col = (Column)iter.next();
			map.put(col.getName(), ColumnNode.getLabelForWDODataType(col.getType()));			
		}			
		conditionData.setColumnTypeMap(map);
		
		// Stays empty if the predicate is none of the handled kinds, giving a left column with an
		// empty name and no operator or right side.
		String leftColumnName = "";
		
		//each kind of predicate is processed separately to find the left
		//column and the right value(s)
		if (predicate instanceof PredicateBasic) {
			PredicateBasic basic = (PredicateBasic) predicate;
			leftColumnName = basic.getLeftValueExpr().getName(); //get the name from this 
			String rightValue =  basic.getRightValueExpr().getSQL();
			//get the value and handle it
			//qualified columns are on the left, comparison mark
			//then a ? or column qualified or a constant
			SingleValueQueryColumn svqc = new SingleValueQueryColumn();
			// The parser shows each dynamic parameter as this literal, so a match consumes the
			// next FilterArgument in list order. Parameters must appear in the same order as the
			// arguments, or values are paired wrongly.
			if ("'_WDO_CONSTANT_'".equals(rightValue)) {
				//a dynamic parameter, take the next filter argument from the list
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				// Throws IndexOutOfBoundsException if the query has more markers than list has
				// arguments.
				FilterArgument arg = (FilterArgument) list.get(filterIndex);
				qvv.setVariableName(arg.getName());
				qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
				qvv.setType(arg.getType());
				qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
				qvv.setFilterArgument(arg);
				//add that to the rscd we create
				conditionData.addFilterArgument(arg);
				filterIndex++; //one argument, increment the count
			} else {
				//yes, we're supporting a column representing a constant
				//for example, column4 = 'foobar'
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				qvv.setVariableValue(rightValue);
			}
			conditionData.setRHSQueryColumn(svqc);
			//the got left and right, so get the operator and finish
			conditionData.setOperator(getOperator(basic.getComparisonOperator().getValue()));	
		} else if (predicate instanceof PredicateLike) {
			PredicateLike like = (PredicateLike) predicate;
			leftColumnName = like.getMatchingValueExpr().getName(); //get the name from this 
			String rightValue =  like.getPatternValueExpr().getSQL();
			//get the value and handle it
			//qualified columns are on the left, comparison mark
			//then a ? or column qualified or a constant
			SingleValueQueryColumn svqc = new SingleValueQueryColumn();
			if ("'_WDO_CONSTANT_'".equals(rightValue)) {
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				FilterArgument arg = (FilterArgument) list.get(filterIndex);
				qvv.setVariableName(arg.getName());
				qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
				qvv.setType(arg.getType());
				qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
				qvv.setFilterArgument(arg);
				//add that to the rscd we create
				conditionData.addFilterArgument(arg);
				filterIndex++; //one argument, increment the count
			} else {
				//yes, we're supporting a column representing a constant
				//for example, column4 LIKE 'foobar'
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				qvv.setVariableValue(rightValue);
			}
			conditionData.setRHSQueryColumn(svqc);
			if (like.isNotLike()) {
				conditionData.setOperator("NOT LIKE");
			} else {
				conditionData.setOperator("LIKE");
			}
		} else if (predicate instanceof PredicateBetween) {
			PredicateBetween between = (PredicateBetween) predicate;
			leftColumnName = between.getLeftValueExpr().getName();
			String rightValue1 =  between.getRightValueExpr1().getSQL();
			String rightValue2 =  between.getRightValueExpr2().getSQL();
			BinaryValueQueryColumn bvqc = new BinaryValueQueryColumn();
			// The low and high bounds are checked separately, so BETWEEN can consume zero, one or
			// two filter arguments, low bound first.
			if ("'_WDO_CONSTANT_'".equals(rightValue1)) {
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				bvqc.setLowValue(qvv);
				FilterArgument arg = (FilterArgument) list.get(filterIndex);
				qvv.setVariableName(arg.getName());
				qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
				qvv.setType(arg.getType());
				qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
				qvv.setFilterArgument(arg);
				//add that to the rscd we create
				conditionData.addFilterArgument(arg);
				filterIndex++; //one argument, increment the count
			} else {
				//yes, we're supporting a column representing a constant
				//for example, column4 BETWEEN 'foobar' AND 10
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				bvqc.setLowValue(qvv);
				qvv.setVariableValue(rightValue1);
			}
			//the second value
			if ("'_WDO_CONSTANT_'".equals(rightValue2)) {
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				bvqc.setHighValue(qvv);
				FilterArgument arg = (FilterArgument) list.get(filterIndex);
				qvv.setVariableName(arg.getName());
				qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
				qvv.setType(arg.getType());
				qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
				qvv.setFilterArgument(arg);
				//add that to the rscd we create
				conditionData.addFilterArgument(arg);
				filterIndex++; //one argument, increment the count
			} else {
				//yes, we're supporting a column representing a constant
				//for example, column4 BETWEEN 1 AND 'foobar'
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				bvqc.setHighValue(qvv);
				qvv.setVariableValue(rightValue2);
			}
			conditionData.setRHSQueryColumn(bvqc);
			if (between.isNotBetween()) {
				conditionData.setOperator("NOT BETWEEN");
			} else {
				conditionData.setOperator("BETWEEN");
			}
		} else if (predicate instanceof PredicateIn) {
			PredicateIn in = (PredicateIn) predicate;
			// Stays null for a nested select, so the iteration below throws NullPointerException
			// for PredicateInValueSelect or any other IN form not listed.
			EList rightValues = null; //this is the right value expr list
			if (in instanceof PredicateInValueList) {
				PredicateInValueList valueList = (PredicateInValueList) in;
				leftColumnName = valueList.getValueExpr().getName();
				rightValues = valueList.getValueExprList();
			} else if (in instanceof PredicateInValueRowSelect) {
				PredicateInValueRowSelect rowSelect = (PredicateInValueRowSelect) in;
				leftColumnName = rowSelect.getName();
				rightValues = rowSelect.getValueExprList();
			} else if (in instanceof PredicateInValueSelect) {
				//this is a nested select, only the left column name is taken
				PredicateInValueSelect valueSelect = (PredicateInValueSelect) in;
				leftColumnName = valueSelect.getValueExpr().getName();
			} 
			MultiValueQueryColumn mvqc = new MultiValueQueryColumn();			
			// Each marker in the IN list takes one argument in turn; for example IN (?, 5, ?)
			// consumes two arguments and advances the index by 2.
			java.util.Iterator iter1 = rightValues.iterator();
			while(iter1.hasNext()) {
				QueryValueExpression nextValue = (QueryValueExpression)iter1.next();				
				//now we have a value, if it is DMLLValue with constant
				//_WDO_CONSTANT_ then switch to filterarg, and set the arg object
				//from the list
				//else create a new variablevalue and add that value
				if ("'_WDO_CONSTANT_'".equals(nextValue.getSQL())) {
					RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
					mvqc.getMultiValues().add(qvv);
					FilterArgument arg = (FilterArgument) list.get(filterIndex);
					qvv.setVariableName(arg.getName());
					qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
					qvv.setType(arg.getType());
					qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
					qvv.setFilterArgument(arg);
					//add that to the rscd we create
					conditionData.addFilterArgument(arg);
					filterIndex++; //one argument, increment the count
				} else {
					//yes, we're supporting a column representing a constant
					//for example, column4 IN ('foobar', 101)
					RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
					mvqc.getMultiValues().add(qvv);
					qvv.setVariableValue(nextValue.getSQL());
				}
			}
			conditionData.setRHSQueryColumn(mvqc);
			if (in.isNotIn()) {
				conditionData.setOperator("NOT IN");
			} else {
				conditionData.setOperator("IN");
			}
		} else if (predicate instanceof PredicateIsNull) {
			PredicateIsNull isNull = (PredicateIsNull) predicate;
			leftColumnName = isNull.getValueExpr().getName();
			if (isNull.isNotNull()) {
				conditionData.setOperator("IS NOT NULL");
			} else {
				conditionData.setOperator("IS NULL");
			}
		} else if (predicate instanceof PredicateExists) {
			PredicateExists exists =
				(PredicateExists) predicate;
			// The name and the SQL come from the same expression, so the column name and the right
			// value are taken from one node.
			leftColumnName = exists.getValueExprCaseSearchContent().getName();
			String rightValue =  exists.getValueExprCaseSearchContent().getSQL();
			SingleValueQueryColumn svqc = new SingleValueQueryColumn();
			if ("'_WDO_CONSTANT_'".equals(rightValue)) {
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				FilterArgument arg = (FilterArgument) list.get(filterIndex);
				qvv.setVariableName(arg.getName());
				qvv.setVariableValue(simpleFilterData.getFilterData().getFilterValue(arg));
				qvv.setType(arg.getType());
				qvv.setVariableType(ColumnNode.getLabelForWDODataType(arg.getType()));
				qvv.setFilterArgument(arg);
				//add that to the rscd we create
				conditionData.addFilterArgument(arg);
				filterIndex++; //one argument, increment the count
			} else {
				//yes, we're supporting a column representing a constant
				//for example, column4 EXISTS 'foobar'
				RelationalQueryVariableValue qvv = new RelationalQueryVariableValue();
				svqc.setVariableValue(qvv);
				qvv.setVariableValue(rightValue);
			}
			conditionData.setRHSQueryColumn(svqc);
			conditionData.setOperator("EXISTS");
		}
		SingleValueQueryColumn svqc  = new SingleValueQueryColumn();
		svqc.setVariableValue(new RelationalQueryVariableValue());
		svqc.getVariableValue().setColumnName(leftColumnName);
		conditionData.setLHSQueryColumn(svqc);
		// Only operator code 1 maps to operand 1; every other value gives 0. Passing false stores
		// it without updating metadata while parsing.
		conditionData.setOperand((currentOperator == 1) ? 1 : 0, false);
		// Writes the advanced index back so the caller's next parseQuery call starts at the
		// following argument.
		filterVal.delete(0, (filterVal.toString()).length());
		filterVal.append(filterIndex);					
		return conditionData;				
	}
	
	public RelationalSingleColumnConditionData(ICommonFilterData simpleFilterData, List colsList){
		super();
		fSimpleFilterData = simpleFilterData;
		setColumnList(colsList);
		setVariableTypeList(Arrays.asList(IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS));		
	}

	public FilterArgument[] constructSingleQueryAndOperand(StringBuffer filter,boolean insertOperand){				
										
		StringBuffer singleFilter = new StringBuffer();
		List list = new java.util.ArrayList();
		singleFilter.append(" ");			
		// -1 means no type is known, so the string quoting of constants in
		// constructSingleFilterArg never happens.
		int lhsColumnType = -1; //no type is the default we use if the column isn't specified
		if(getLHSQueryColumn().isColumn()){
			lhsColumnType = ColumnNode.getWDODataTypeForLabel(getColumnType(getLHSQueryColumn().getColumn()));		
		}
		constructFilterArg(singleFilter, getLHSQueryColumn(), list, lhsColumnType);
		singleFilter.append(" ");
		// Pieces are joined with single spaces, for example " col = ? AND ".
		singleFilter.append(getOperator() + " "); 																
		// The right side is rendered with the left column's type so a bare constant can be quoted
		// when that column is a string.
		constructFilterArg(singleFilter , getRHSQueryColumn(), list, lhsColumnType);																		
		if(insertOperand){
			// Operand 0 renders AND and any other value renders OR.
			String operand = (getOperand() == 0) ? "AND" : "OR"; 			
			singleFilter.append(" " + operand);
		} 
		singleFilter.append(" ");
		filter.append(singleFilter);
		// Arguments come back in the order their ? markers were written, which is the order the
		// SQL binds them.
		return (FilterArgument[]) list.toArray(new FilterArgument[list.size()]);			
	}
	
	/**
	 * 
	 * @param singleFilter a StringBuffer to place the SQL into (the SQL being constructed)
	 * @param queryColumn an ISqeryColumn to be converted into SQL
	 * @param list a List of FilterArguments to accumulate the dynamic params into
	 * @param lhsColumnType an int representing the WTPP data type of the left hand side of the predicate
	 * that we are constructing, since dynamic values on RHS may be in '' and we need to know the
	 * type. -1 means none provided.
	 */
	private void constructFilterArg(StringBuffer singleFilter, ISingleQueryColumn queryColumn, 
			List list, int lhsColumnType){
		// Each value is cast to RelationalQueryVariableValue, so a plain QueryVariableValue here
		// throws ClassCastException.
		if (queryColumn instanceof ISingleValueQueryColumn) {
			ISingleValueQueryColumn singleValueQueryColumn = (ISingleValueQueryColumn) queryColumn;			
			constructSingleFilterArg(singleFilter, list, (RelationalQueryVariableValue) singleValueQueryColumn.getVariableValue(), lhsColumnType);
		} else if (queryColumn instanceof IBinaryValueQueryColumn) {
			IBinaryValueQueryColumn binaryValueQueryColumn = (IBinaryValueQueryColumn) queryColumn;
			constructSingleFilterArg(singleFilter, list, (RelationalQueryVariableValue) binaryValueQueryColumn.getLowValue(), lhsColumnType);
			singleFilter.append(" AND ");
			constructSingleFilterArg(singleFilter, list, (RelationalQueryVariableValue) binaryValueQueryColumn.getHighValue(), lhsColumnType);
		} else if (queryColumn instanceof IMultiValueQueryColumn) {
			IMultiValueQueryColumn multiValueQueryColumn = (IMultiValueQueryColumn) queryColumn;
			// Values are comma separated inside parentheses, for example "( ?, 5) ".
			singleFilter.append("( ");
			for (Iterator iter = multiValueQueryColumn.getMultiValues().iterator(); iter.hasNext();) {
				RelationalQueryVariableValue multiValue = (RelationalQueryVariableValue) iter.next();
				constructSingleFilterArg(singleFilter, list, multiValue, lhsColumnType);
				if (iter.hasNext())
					singleFilter.append(", ");
			}
			singleFilter.append(") ");
		}
		isUnary();
		
	}
	
	/**
	 * True only when the text both starts with "${" and ends with "}"; null gives false.
	 */
	public static boolean isELExpression(String expression) {
		boolean ret = false;
		if (expression != null) {
			if (expression.startsWith("${") && expression.endsWith("}")) {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Render a single one of the IVariableValue types to SQL.
	 * 
	 * @param singleFilter the stringbuffer to render into
	 * @param list the list of FilterArguments, to which this single query arg is appended
	 * @param variableValue the IvariableValue
	 * @param lhsColumnType the WTPP data type int of the LHS of the current predicate
	 */
	private void constructSingleFilterArg(StringBuffer singleFilter, List list, RelationalQueryVariableValue variableValue, int lhsColumnType){
		// A variable name means a dynamic parameter: it renders as ? and adds a FilterArgument, so
		// it takes precedence over a column name or a constant.
		if(variableValue.getVariableName() != null){	
			singleFilter.append("?");	
			//create a filter argument from the value entered in the ui.
			
			/* Allow to reuse an existing Filter Argument. If we always create a new one 
			 * it will not match the ones created by the parsing of the sql statement.  */
			FilterArgument filterArg;
			// Reusing the parsed argument keeps it the same object as the ones parsing put into
			// fFilterList and the filter data.
			if(variableValue.getFilterArgument() != null){
				filterArg = variableValue.getFilterArgument();
			} else {
				filterArg = MetadataFactory.eINSTANCE.createFilterArgument();
			}
			list.add(filterArg);
			filterArg.setName(variableValue.getVariableName());	
			
			// For an EL expression the value is stored unquoted; the type comes from the UI label
			// when one is set, otherwise the value's own type.
			if (isELExpression(variableValue.getVariableValue())) {
				if(variableValue.getVariableType() != null){				
					// pass in datatype from UI
					filterArg.setType(ColumnNode.getWDODataTypeForLabel(variableValue.getVariableType()));	
				} else {
					//leave type unchanged
					filterArg.setType(variableValue.getType());
				}	
				setFilterValue(filterArg, variableValue.getVariableValue());				
			}else if(variableValue.getVariableType() != null){				
				int type = ColumnNode.getWDODataTypeForLabel(variableValue.getVariableType());
				// Both branches set the type and store the value the same way.
				if (type == 4) {
					String variableValue2 = variableValue.getVariableValue();
					filterArg.setType(type);
					setFilterValue(filterArg, variableValue2);
				} else {
					filterArg.setType(type);
					setFilterValue(filterArg, variableValue.getVariableValue());
				}
			} else{								
				// default to string type
				filterArg.setType(4);
				setFilterValue(filterArg, "'"+variableValue.getVariableValue() +"'");
			}									
		} else if(variableValue.getColumnName() != null){
			//no prefix
			singleFilter.append(variableValue.getColumnName());
		} else{
			//a constant
			String variableValue2 = variableValue.getVariableValue();
			//if we are on rhs of predicate and LHS is a string type, but
			//the RHS is not in single quotes, put it in single quotes, otherwise
			//SQL error generated
			if (lhsColumnType == 4) {
				//only the beginning and end are checked, since escaped single quotes
				//may appear inside the string
				if(getColumnList() == null || !getColumnList().contains(variableValue2)) {
					//aka it is not a column name               
					if(!variableValue2.startsWith("'") && !variableValue2.endsWith("'")){
						//aka string does not have quotes
						variableValue2 = "'" + variableValue2 + "'";
					}
				}
			}
			singleFilter.append(variableValue2);
		}										
	}

	@Override
	public String getCondition() {
		StringBuffer buf = new StringBuffer();		
		RelationalMultiConditionData searchConditionData = this.getMultiCondData();
		
		Object child = this;
		// Opens one parenthesis for each enclosing group where this condition, or the group
		// holding it, is the first predicate. For example the first item of a group nested in
		// another group gets "((".
		while(searchConditionData != null && searchConditionData.predicatesList.indexOf(child) == 0){
			buf.append("(");	
			child = searchConditionData;
			searchConditionData = searchConditionData.getMultiCondData();				
		}
		
		buf.append(super.getCondition());
		
		searchConditionData = this.getMultiCondData(); 
		child = this;
		// Closes one parenthesis for each enclosing group where this condition is the last
		// predicate, matching the opening loop.
		while(searchConditionData != null && searchConditionData.predicatesList.indexOf(child)
				== searchConditionData.predicatesList.size() - 1){
			buf.append(")");
			child = searchConditionData;
			searchConditionData = searchConditionData.getMultiCondData();
		}
		return buf.toString();
	}

	/**
	 * This doesn't do anything
	 */
	public String getVariableType() {
		return null;
	}
	
	/**
	 * Return the filter data for which this condition data is part of
	 * @return the ICommonFilterData for this cond data
	 */
	public ICommonFilterData getSimpleFilterData() {
		return fSimpleFilterData;
	}
	
	
	private int operand = 0;

	/**
	 * This finds top-level operand relative to self, i.e. if this cond is inside a 
	 * more general multi-condition then we return the more general operand. (Or
	 * as close to the top level as possible)
	 */
	public int getOperand() {
        // Walks up while this condition, or its group, is the last predicate, and returns the
        // operand of the outermost such group. The joining operator after a group's last item
        // belongs to the group.
        RelationalMultiConditionData searchConditionData = this.getMultiCondData();
		Object child = this;
		int operand = this.operand;
		while(searchConditionData != null && searchConditionData.predicatesList.indexOf(child)
				== searchConditionData.predicatesList.size() - 1){			
			operand = searchConditionData.getOperand();
			child = searchConditionData;
			searchConditionData = searchConditionData.getMultiCondData();
		}
		return operand;
	}	
	
	public void setOperand(int code) {
		RelationalMultiConditionData searchConditionData = this.getMultiCondData();
		Object child = this;
		int operand = code;
		// Pushes the code into each enclosing group where this condition ends the chain, without
		// metadata updates. The final call then updates this one and metadata once.
		while(searchConditionData != null && searchConditionData.predicatesList.indexOf(child)
				== searchConditionData.predicatesList.size() - 1){			
			searchConditionData.setOperand(operand, false);
			child = searchConditionData;
			searchConditionData = searchConditionData.getMultiCondData();
		}	
		setOperand(code, true);
	}

	public void setOperand(int code,boolean updateMetadata){		
		// Does nothing when the code is unchanged, so no redundant metadata update happens.
		if(operand != code) {
			operand = code;
			if(updateMetadata){
				try {
					getSimpleFilterData().updateMetadata();
				}
				catch (MediatorException e) {					
					// A failed metadata update is only printed; the new operand stays set.
					e.printStackTrace();
				}	
			}
		}				
	}

	public RelationalMultiConditionData getMultiCondData() {
		return fMultiCondData;
	}
	
	public void setMultiCondData(RelationalMultiConditionData data) {
		this.fMultiCondData = data;
	}


	/**
	 * Maps a comparison operator value to its SQL symbol.
	 * @param qOperator
	 */
	static String getOperator(int qOperator) {

		// Maps the parser's comparison codes 0 to 5 to their SQL symbols; any other code gives an
		// empty string.
		switch (qOperator) {
			case 0 :
				return "=";
			case 1 :
				return "<>";
			case 2 :
				return "<";
			case 3 :
				return ">";
			case 4 :
				return "<=";
			case 5 :
				return ">=";
			default :
				return "";
		}
	}
	
	private void addFilterArgument(FilterArgument f){
		fFilterList.add(f);
	}
	
	/**
	 * Stores the value of the filter argument in the filter data
	 * @param filterArg
	 * @param filterValue
	 */
	private void setFilterValue(FilterArgument filterArg, String filterValue){
		// The value is stored in the shared filter data keyed by argument, not in the argument
		// itself.
		getSimpleFilterData().getFilterData().setFilterValue(filterArg, filterValue);				
	}

}
