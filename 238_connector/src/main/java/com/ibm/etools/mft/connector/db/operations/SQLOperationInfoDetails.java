/*
 * Holds the database, schema, selected tables and parsed query of an SQL operation. It turns the
 * query's WHERE condition into text and records which host variable binds to which column.
 * walkWhereClause recurses through combined conditions and hands each basic predicate to
 * walkWherePredicate. walkWherePredicate qualifies column operands with the schema, splits them
 * back into schema, table and column, fills whereVariableMap, and raises
 * DatabaseOperationException for conflicting or invalid host variables. getXsdSchema builds an XML
 * schema for the selected tables and adopts a name-conversion map, which convertToValidXMLName
 * reads and extends so each database name keeps one unique XML name. whereVariableMap,
 * whereClauseStr and nameConvertedMap fill up across calls on one instance, so results depend on
 * the order of those calls.
 */
package com.ibm.etools.mft.connector.db.operations;

import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceUtil;
import com.ibm.etools.msg.importer.dbm.DBMHelper;
import com.ibm.etools.msg.importer.dbm.gen.xsd.XSDSchemaPerDBSchema;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.datatools.modelbase.sql.query.PredicateBasic;
import org.eclipse.datatools.modelbase.sql.query.PredicateComparisonOperator;
import org.eclipse.datatools.modelbase.sql.query.QuerySearchCondition;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryValueExpression;
import org.eclipse.datatools.modelbase.sql.query.SearchConditionCombined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCombined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionNullValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionVariable;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

/**
 * Subclasses supply the query and model objects through the setters. Nothing in this class resets
 * whereVariableMap or whereClauseStr, so one instance reflects every predicate walked on it.
 */
public abstract class SQLOperationInfoDetails {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Prepended to variable names to form map keys such as ":id", and passed to the name validator
	 * as the prefix to expect.
	 */
	public static final String HOST_VARIABLE_PREFIX = ":"; //$NON-NLS-1$

	protected QueryStatement queryStatement;

	/**
	 * getXsdSchema generates nothing unless this and schema are both set.
	 */
	protected Database database;

	/**
	 * When set, its escaped name goes in front of every column operand, so column ID of table T
	 * becomes SCH.T.ID.
	 */
	protected Schema schema;
	
	/**
	 * The getter returns this list itself, so callers add names to it directly; nothing else in
	 * this class reads it.
	 */
	protected List<String>selectedTableNames= new ArrayList<String>();
	
	/**
	 * Passed to schema generation in getXsdSchema, and also returned as the live list.
	 */
	protected List<Table>selectedTables= new ArrayList<Table>();

	//map of input column's host variable vs. table/column name in where clause  
	protected LinkedHashMap<String, SchemaTableColumn>whereVariableMap = new LinkedHashMap<String, SchemaTableColumn>();

	/**
	 * Read only as a null test in getXsdSchema.
	 */
	protected XSDSchema xsdSchema;
	
	/**
	 * Set by walkWhereClause whenever it produces non-empty text.
	 */
	protected String whereClauseStr;
	
	/**
	 * Keys are database names with one pair of enclosing quotes removed; values are the unique XML
	 * names chosen for them.
	 */
	protected Map<String,String> nameConvertedMap;
	
	/**
	 * Column reference split out of a predicate operand; each part keeps its text as written,
	 * quotes included, and a missing part is an empty string.
	 */
	public static class SchemaTableColumn{
		protected String schemaName;
		protected String tableName;
		protected String columnName;
		
		public SchemaTableColumn(){}

		/**
		 * @param schemaName
		 * @param tableName
		 * @param columnName
		 */
		public SchemaTableColumn(String schemaName,
				String tableName, String columnName) {
			super();
			this.schemaName = schemaName;
			this.tableName = tableName;
			this.columnName = columnName;
		}

		/**
		 * @return the schemaName
		 */
		public String getSchemaName() {
			return schemaName;
		}

		/**
		 * @param schemaName the schemaName to set
		 */
		public void setSchemaName(String schemaName) {
			this.schemaName = schemaName;
		}

		/**
		 * @return the tableName
		 */
		public String getTableName() {
			return tableName;
		}

		/**
		 * @param tableName the tableName to set
		 */
		public void setTableName(String tableName) {
			this.tableName = tableName;
		}

		/**
		 * @return the columnName
		 */
		public String getColumnName() {
			return columnName;
		}

		/**
		 * @param columnName the columnName to set
		 */
		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		/**
		 * This overloads rather than overrides Object.equals, so it is picked only when the
		 * argument's static type is SchemaTableColumn, as in walkWherePredicate. It compares the
		 * three parts as text and needs all of them non-null.
		 */
		public boolean equals(SchemaTableColumn st) {
			if(this.schemaName.equals(st.schemaName) && this.tableName.equals(st.tableName)	&&
			   this.columnName.equals(st.columnName)){
				return true;
			}
				
			return false;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Builds outward from the column and stops at the first empty part: ("S","T","C")
			// gives "S.T.C", ("S","","C") gives just "C", and an empty column gives "" whatever
			// the other parts hold.
			String retStr="";
			if(this.columnName.isEmpty())
				return retStr;
			
			retStr = this.columnName;
			if(this.tableName.isEmpty())
				return retStr;
			
			retStr = this.tableName + "." + retStr ; //$NON-NLS-1$
			if(this.schemaName.isEmpty())
				return retStr;
				
			retStr = this.schemaName + "." + retStr; //$NON-NLS-1$
			return retStr;
		}
		
		
		
	}

	/**
	 * valueKind is meant to hold one of the four VALUEKIND codes, but no check here limits it.
	 */
	public static class SQLValue {
		public static final int VALUEKIND_INPUT_PARAMETER = 0;
		public static final int VALUEKIND_NULL = 1;
		public static final int VALUEKIND_DEFAULT = 2;
		public static final int VALUEKIND_CONSTANT = 3;
		
		protected int valueKind;
		protected String value;
		protected String sqlDataType;
		
		public SQLValue(){}
		
		/**
		 * @param valueKind
		 * @param value
		 * @param sqlDataType
		 */
		public SQLValue(int valueKind, String value, String sqlDataType) {
			super();
			this.valueKind = valueKind;
			this.value = value;
			this.sqlDataType = sqlDataType;
		}

		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}

		/**
		 * @param value the value to set
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * @return the valueKind
		 */
		public int getValueKind() {
			return valueKind;
		}

		/**
		 * @param valueKind the valueKind to set
		 */
		public void setValueKind(int valueKind) {
			this.valueKind = valueKind;
		}

		/**
		 * @return the sqlDataType
		 */
		public String getSqlDataType() {
			return sqlDataType;
		}

		/**
		 * @param sqlDataType the sqlDataType to set
		 */
		public void setSqlDataType(String sqlDataType) {
			this.sqlDataType = sqlDataType;
		}
		
		
	}
	
	/**
	 * @return the database
	 */
	public Database getDatabase() {
		return database;
	}

	/**
	 * @param database the database to set
	 */
	public void setDatabase(Database database) {
		this.database = database;
	}

	/**
	 * @return the schema
	 */
	public Schema getSchema() {
		return schema;
	}

	/**
	 * @param schema the schema to set
	 */
	public void setSchema(Schema schema) {
		this.schema = schema;
	}
	 
	/**
	 * @return the selectedTableNames
	 */
	public List<String> getSelectedTableNames() {
		return selectedTableNames;
	}

	/**
	 * @return the selectedTables
	 */
	public List<Table> getSelectedTables() {
		return selectedTables;
	}

	/**
	 * @return the whereVariableMap
	 */
	public LinkedHashMap<String, SchemaTableColumn> getWhereVariableMap() {
		return whereVariableMap;
	}

	/**
	 * Builds a fresh XML schema only when xsdSchema is unset and database, schema and table list
	 * are all present; in every other case it returns null.
	 */
	public XSDSchema getXsdSchema(){
		if(xsdSchema==null && database!=null && schema!=null && selectedTables!=null){
			//clear name conversion map since we use it for generating new schema
			DBMHelper.nameConvertedMap.clear();
			XSDSchema newSchema= XSDFactory.eINSTANCE.createXSDSchema();
			String nsURI=XSDSchemaPerDBSchema.getTargetNamespace(database, schema);
			newSchema.setTargetNamespace(nsURI);
			XSDSchemaPerDBSchema perDBSchema= new XSDSchemaPerDBSchema( newSchema, database, schema, selectedTables);
			// Runs synchronously, with a monitor that ignores progress and cancellation.
			perDBSchema.processSchema(new NullProgressMonitor());
			XSDSchema generatedSchema= perDBSchema.getXSDSchema();
			// Adopts the helper's conversion map only when none is held yet; later calls keep the
			// map already held, and convertToValidXMLName reads and extends that map.
			if(nameConvertedMap==null)
				nameConvertedMap= DBMHelper.getInstance().getNameConvertedMap();
			
			return generatedSchema;
		}
			
		return null;
	}
	
	/**
	 * @return the nameConvertedMap
	 */
	public Map<String, String> getNameConvertedMap() {
		return nameConvertedMap;
	}
	/**
	 * @return the queryStatement
	 */
	public QueryStatement getQueryStatement() {
		return queryStatement;
	}

	/**
	 * @param queryStatement the queryStatement to set
	 */
	public void setQueryStatement(QueryStatement queryStatement) {
		this.queryStatement = queryStatement;
	}
	
	/**
	 * Maps operator codes 0 to 5 to SQL symbols; any other code yields "", which leaves two spaces
	 * between the operands in walkWherePredicate's output.
	 */
	protected String getPredicateComparisonOperator(int operator){
		switch (operator){
		case 0:
			return "="; //$NON-NLS-1$
		case 1:
			return "<>"; //$NON-NLS-1$
		case 2:
			return "<"; //$NON-NLS-1$
		case 3:
			return ">"; //$NON-NLS-1$
		case 4:
			return "<="; //$NON-NLS-1$
		case 5:
			return ">="; //$NON-NLS-1$
		default: 
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Same scheme for codes 0 to 4, covering arithmetic and concatenation, with "" for anything
	 * else.
	 */
	protected String getCombinedOperator(int operator){
		switch (operator){
		case 0:
			return "+"; //$NON-NLS-1$
		case 1:
			return "-"; //$NON-NLS-1$
		case 2:
			return "*"; //$NON-NLS-1$
		case 3:
			return "/"; //$NON-NLS-1$
		case 4:
			return "||"; //$NON-NLS-1$
		default: 
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Recurses depth-first, so the text follows the tree left to right. For example,
	 * OR(AND(P1,P2),P3) yields "P1 AND P2 OR P3", with no parentheses added. Condition types other
	 * than basic predicates and combined conditions add nothing. An exception from any predicate
	 * propagates at once, and whereVariableMap keeps the entries from predicates already walked.
	 */
	protected String walkWhereClause(QuerySearchCondition searchCondition) throws DatabaseOperationException{
		// where clause in model follows the sequence of the where clause in the sql statement.
		String whereClause="";
		
		if(searchCondition==null)
			return whereClause;
		if(searchCondition instanceof PredicateBasic){
			whereClause +=walkWherePredicate((PredicateBasic)searchCondition);
		}else if (searchCondition instanceof SearchConditionCombined){
			SearchConditionCombined condition = (SearchConditionCombined)searchCondition;
			QuerySearchCondition leftCondition=condition.getLeftCondition();
			if(leftCondition instanceof PredicateBasic){
				whereClause +=walkWherePredicate((PredicateBasic)leftCondition);
			}else if(leftCondition instanceof SearchConditionCombined){
				whereClause +=walkWhereClause((QuerySearchCondition)leftCondition);
			}
			
			if(condition.getCombinedOperator()!=null)
				whereClause +=" "+condition.getCombinedOperator().getLiteral()+" ";  //$NON-NLS-1$
			
			QuerySearchCondition rightCondition=condition.getRightCondition();
			if(rightCondition instanceof PredicateBasic){
				whereClause +=walkWherePredicate((PredicateBasic)rightCondition);
			}else if(rightCondition instanceof SearchConditionCombined){
				whereClause +=walkWhereClause((QuerySearchCondition)rightCondition);
			}
			
		}
		
		// Recursive calls also assign this, but the outermost call finishes last, so the stored
		// text is the whole clause.
		if(whereClause.length()>0)
			this.whereClauseStr=whereClause;
		return whereClause;
	}
	
	/**
	 * Returns "left op right", for example "SCH.T.ID = :id". When one side is a host variable, it
	 * records that variable against the column on the other side.
	 */
	private String walkWherePredicate(PredicateBasic predicate) throws DatabaseOperationException{
		String comparisonOperator="";
		String leftOperand="";
		String rightOperand="";
		
		boolean hasHostVariable=false;
		boolean onRight=false;
		
		PredicateComparisonOperator operator=predicate.getComparisonOperator();
		if(operator!=null)
			comparisonOperator=getPredicateComparisonOperator(operator.getValue());
		
		QueryValueExpression leftExpression=predicate.getLeftValueExpr();
		if(leftExpression!=null){
			if(leftExpression instanceof ValueExpressionColumn){
				ValueExpressionColumn column=(ValueExpressionColumn)leftExpression;
					// The table name comes from the resolved database table if there is one,
					// otherwise from the table expression; with neither, the operand stays empty.
					if(column.getTableInDatabase()!=null)
						leftOperand = (schema!=null? DataServiceUtil.encloseEscapeQuoteForSpecialChars( schema.getName())+ ".":"")//$NON-NLS-1$ //$NON-NLS-2$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars( column.getTableInDatabase().getName() )+ "."//$NON-NLS-1$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars(column.getName()); 
					else if(column.getTableExpr()!=null)
							leftOperand = (schema!=null? DataServiceUtil.encloseEscapeQuoteForSpecialChars( schema.getName())+ ".":"")//$NON-NLS-1$ //$NON-NLS-2$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars( column.getTableExpr().getName() ) + "."//$NON-NLS-1$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars(column.getName()); 
			}else if(leftExpression instanceof ValueExpressionSimple)
				leftOperand = ((ValueExpressionSimple)leftExpression).getValue();
			else if (leftExpression instanceof ValueExpressionVariable){
				// A variable on the left marks the column on the right as its binding target.
				ValueExpressionVariable var = (ValueExpressionVariable) leftExpression;
				leftOperand = HOST_VARIABLE_PREFIX + var.getName();
				hasHostVariable=true;
				onRight=false;
			}					
		}
		
		// Only the right side accepts NULL or a combined expression, and it throws for any other
		// unsupported type; an unsupported left expression just leaves leftOperand empty.
		QueryValueExpression rightExpression=predicate.getRightValueExpr();
		if(rightExpression!=null){
			if(rightExpression instanceof ValueExpressionColumn){
				ValueExpressionColumn column=(ValueExpressionColumn)rightExpression;
					if(column.getTableInDatabase()!=null)
						rightOperand = (schema!=null? DataServiceUtil.encloseEscapeQuoteForSpecialChars( schema.getName())+ ".":"") //$NON-NLS-1$ //$NON-NLS-2$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars( column.getTableInDatabase().getName() )+ "." 	 //$NON-NLS-1$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars(column.getName()); 
					else if(column.getTableExpr()!=null)
						rightOperand = (schema!=null? DataServiceUtil.encloseEscapeQuoteForSpecialChars( schema.getName())+ ".":"")//$NON-NLS-1$ //$NON-NLS-2$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars(column.getTableExpr().getName())+"."//$NON-NLS-1$
								+DataServiceUtil.encloseEscapeQuoteForSpecialChars(column.getName()); 
			}else if(rightExpression instanceof ValueExpressionSimple)
				rightOperand = ((ValueExpressionSimple)rightExpression).getValue();
			else if(rightExpression instanceof ValueExpressionVariable){ 
				ValueExpressionVariable var = (ValueExpressionVariable) rightExpression;
				rightOperand = HOST_VARIABLE_PREFIX + var.getName();
				hasHostVariable=true;
				onRight=true;
			}else if(rightExpression instanceof ValueExpressionNullValue){
				ValueExpressionNullValue nullValue =(ValueExpressionNullValue)rightExpression;
				rightOperand = nullValue.getSQL();
			}else if(rightExpression instanceof ValueExpressionCombined){
				//a host variable may show up as a combined expression; report it as an invalid host variable name
				ValueExpressionCombined combinedExpr= (ValueExpressionCombined)rightExpression;
				String varName="";
				// The source snippet is checked first so the message shows the text as typed. If
				// it doesn't start with ":", the expression's generated SQL is checked instead. A
				// combined value that isn't a variable gets the generic invalid-value error.
				if(combinedExpr.getSourceInfo()!=null){
					varName = combinedExpr.getSourceInfo().getSourceSnippet();
					if(varName!=null && varName.startsWith(":")){
						throw new DatabaseOperationException(NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{varName.toLowerCase()} ));
					}
				}
				String sql= combinedExpr.getSQL();
				if(sql!=null && sql.startsWith(":")){
					throw new DatabaseOperationException(NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{sql.toLowerCase()} ));
				}else{
					throw new DatabaseOperationException(Messages.Error_valueSpecifiedNotValid);
				}
			}else
				throw new DatabaseOperationException(Messages.Error_valueSpecifiedNotValid);
			
		}
		
		// The non-variable side is split back into schema, table and column. Quoted identifiers
		// may contain dots, so the split first finds where the last quoted part begins instead of
		// simply taking the last dot.
		if(hasHostVariable){
			if(onRight){
				String columnName="";
				String tableName="";
				String schemeName="";
				int pos=-1;
				// Trace for "MY.S"."T"."C": searching back from length-2 finds the quote that
				// opens "C". The dot before it splits column "C" from "MY.S"."T", and the same
				// step on that part gives table "T" and schema "MY.S".
				if( leftOperand.endsWith("\"") ){
					pos= leftOperand.lastIndexOf("\"", (leftOperand.length()-2));
					// A single quoted identifier, whose opening quote is at index 0, is the column
					// alone.
					if(pos==0){
						columnName=leftOperand;
					}else if(pos>0){
						pos=leftOperand.lastIndexOf(".",pos);
						if(pos>=0){
							columnName=leftOperand.substring(pos+1);
							tableName=leftOperand.substring(0, pos);
							// A table part that is one quoted identifier gets no schema, because
							// the pos==0 branch leaves it whole.
							if( tableName.endsWith("\"") ){
								pos= tableName.lastIndexOf("\"", (tableName.length()-2));
								if(pos>0){
									pos=tableName.lastIndexOf(".",pos);
									if(pos>=0){
										schemeName=tableName.substring(0, pos);
										tableName=tableName.substring(pos+1);
									}
								}else if(pos==0){
									
								}else{
									pos=tableName.lastIndexOf(".");
									if(pos>=0){
										schemeName=tableName.substring(0, pos);
										tableName=tableName.substring(pos+1);
									}
								}
							}else{
								pos=tableName.lastIndexOf(".");
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}
						}
					}
				}else{
					// Unquoted form: S.T.C splits at the last dot into column C and S.T, then
					// again into schema S and table T. With no dot, the whole operand is the
					// column.
					pos= leftOperand.lastIndexOf(".");
					if(pos>=0){
						columnName=leftOperand.substring(pos+1);
						tableName=leftOperand.substring(0, pos);
						if( tableName.endsWith("\"") ){
							pos= tableName.lastIndexOf("\"", (tableName.length()-2));
							if(pos>0){
								pos=tableName.lastIndexOf(".",pos);
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}else if(pos==0){
								
							}else{
								pos=tableName.lastIndexOf(".");
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}
						}else{
							pos=tableName.lastIndexOf(".");
							if(pos>=0){
								schemeName=tableName.substring(0, pos);
								tableName=tableName.substring(pos+1);
							}
						}
					}else{
						columnName=leftOperand;
					}
				}
				
				SchemaTableColumn st= new SchemaTableColumn(schemeName,tableName,columnName);
				// A variable may appear several times only if every use binds an equal column;
				// otherwise this throws a duplicate-name error. The check comes before name
				// validation, so a variable that is both reused and malformed reports the
				// duplicate.
				if(whereVariableMap.containsKey(rightOperand)  ){
					
					if(!whereVariableMap.get(rightOperand).equals(st))
						throw new DatabaseOperationException(NLS.bind(Messages.Error_DuplicateInputParameterName, new Object[]{rightOperand.toLowerCase()}));
				}
				if(! DataServiceUtil.validateInputParameterName(rightOperand, HOST_VARIABLE_PREFIX)){
					throw new DatabaseOperationException(NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{rightOperand.toLowerCase()} ));
				}
				// Putting an equal entry again for an existing key keeps its original insertion
				// position.
				whereVariableMap.put(rightOperand, st);
				
			}else{
				// Mirrors the branch above with the sides swapped: the variable is on the left and
				// the column text is on the right.
				String columnName="";
				String tableName="";
				String schemeName="";
				int pos=-1;
				if( rightOperand.endsWith("\"") ){
					pos= rightOperand.lastIndexOf("\"", (rightOperand.length()-2));
					if(pos==0){
						columnName=rightOperand;
					}else if(pos>0){
						pos=rightOperand.lastIndexOf(".",pos);
						if(pos>=0){
							columnName=rightOperand.substring(pos+1);
							tableName=rightOperand.substring(0, pos);
							if( tableName.endsWith("\"") ){
								pos= tableName.lastIndexOf("\"", (tableName.length()-2));
								if(pos>0){
									pos=tableName.lastIndexOf(".",pos);
									if(pos>=0){
										schemeName=tableName.substring(0, pos);
										tableName=tableName.substring(pos+1);
									}
								}else if(pos==0){
									
								}else{
									pos=tableName.lastIndexOf(".");
									if(pos>=0){
										schemeName=tableName.substring(0, pos);
										tableName=tableName.substring(pos+1);
									}
								}
							}else{
								pos=tableName.lastIndexOf(".");
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}
						}
					}
				}else{
					pos= rightOperand.lastIndexOf(".");
					if(pos>=0){
						columnName=rightOperand.substring(pos+1);
						tableName=rightOperand.substring(0, pos);
						if( tableName.endsWith("\"") ){
							pos= tableName.lastIndexOf("\"", (tableName.length()-2));
							if(pos>0){
								pos=tableName.lastIndexOf(".",pos);
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}else if(pos==0){
								
							}else{
								pos=tableName.lastIndexOf(".");
								if(pos>=0){
									schemeName=tableName.substring(0, pos);
									tableName=tableName.substring(pos+1);
								}
							}
						}else{
							pos=tableName.lastIndexOf(".");
							if(pos>=0){
								schemeName=tableName.substring(0, pos);
								tableName=tableName.substring(pos+1);
							}
						}
					}else{
						columnName=rightOperand;
					}
					
				}
				SchemaTableColumn st= new SchemaTableColumn(schemeName,tableName,columnName);
				if(whereVariableMap.containsKey(leftOperand) ){
					if(!whereVariableMap.get(leftOperand).equals(st) )
						throw new DatabaseOperationException(NLS.bind(Messages.Error_DuplicateInputParameterName, new Object[]{leftOperand.toLowerCase()}));
				}
				if(! DataServiceUtil.validateInputParameterName(leftOperand, HOST_VARIABLE_PREFIX)){
					throw new DatabaseOperationException(NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{leftOperand.toLowerCase()} ));
				}
				whereVariableMap.put(leftOperand, st);
			}
		}
		
		// The parts are joined even when some are empty; a missing operator with "ID" and ":id"
		// gives "ID  :id".
		return leftOperand+" "+comparisonOperator+" "+rightOperand;  //$NON-NLS-1$ 
	}

	
	/**
	 * @return the whereClauseStr
	 */
	public String getWhereClauseStr() {
		return whereClauseStr;
	}
	
	public String convertToValidXMLName(String name){
		// Same as the two-argument form, without reverting doubled quotes.
		return convertToValidXMLName( name, false);
	}
	
	public String convertToValidXMLName(String name, boolean convertTwoQuotesToOneQuoteBeforeConvertToValidXMLName){
		// Strips one pair of enclosing quotes, optionally reverts doubled quotes, then returns the
		// cached XML name or makes a new unique one.
		String s=name;
		
		if(s.startsWith("\"") && s.endsWith("\"") ) //$NON-NLS-1$ //$NON-NLS-2$
			s = s.substring(1, s.length()-1);
		
		
		if(convertTwoQuotesToOneQuoteBeforeConvertToValidXMLName)
			s = DataServiceUtil.revertConversionFromTwoQuotesToOneQuote(s);
		
		// The lookup uses the stripped name, so the quoted and bare forms of a name share one
		// mapping.
		if(nameConvertedMap!=null && nameConvertedMap.containsKey(s))
			return nameConvertedMap.get(s);
		
		// For uniqueness, if several different names all convert to R, the first keeps R, the next
		// gets R1, then R2, counting up until the value is not already in use.
		String result =XSDSchemaPerDBSchema.toValidXMLName(s);
		String uniqueName= result;
		// Without a map there is no uniqueness check and no caching, so different names that
		// convert alike get identical XML names.
		if(nameConvertedMap!=null ){
			int count =1;
			while(nameConvertedMap.containsValue(uniqueName)){
				uniqueName=result+count;
				count++;
			}
			nameConvertedMap.put(s, uniqueName);
		}
		return uniqueName;
	}
	
}
