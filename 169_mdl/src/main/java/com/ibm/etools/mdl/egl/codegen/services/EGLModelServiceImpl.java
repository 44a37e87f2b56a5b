/*
 * Adapts the relational model service to EGL: it creates EGLGenField instances, gives each one an
 * EGL data item for its column, and sets its EGL names. It also rewrites a DAD's SQL statement
 * into EGL host-variable form. In computeSQLstatementWithParameters the statement text is
 * normalized by getSQLStatementString and parsed against the data source's database by
 * getParsedStatement. Its markers are then collected by getParameterMarkers, each marker is
 * matched to a field by column name through getRDBGenField, and each marker is replaced in turn.
 * getRDBColumnsForDataSetAndDad reuses the same normalization and parsing to list the columns a
 * statement references.
 */
package com.ibm.etools.mdl.egl.codegen.services;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.egl.internal.sql.util.EGLSQLRetrieveUtility;
import com.ibm.etools.mdl.egl.codegen.EGLModelService;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.codegen.model.EGLGenField;
import com.ibm.etools.mdl.egl.codegen.model.RDBGenField;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSourceMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLInsertClause;
import com.ibm.etools.sqlquery.SQLInsertList;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLInsertValue;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLSetClause;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateQuery;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLUpdateValue;
import com.ibm.etools.sqlquery.SQLWhereClause;

import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EGLModelServiceImpl extends RDBModelServiceImpl implements EGLModelService { 
	
	protected GenField createGenField() {
		return new EGLGenField();
	}

	/**
	 * Sets the EGL data item created for the field's mapped column
	 */
	protected void addAdditionalProperties(RDBGenField genField) {
		// The cast relies on createGenField producing EGLGenField, and the mapped column must
		// already be set so a data item can be built for it.
		EGLGenField eglGenField = (EGLGenField)genField;
		eglGenField.setActualEGLItem(
				EGLSQLRetrieveUtility.getInstance().createDataItemForThisColumn(
				eglGenField.getMappedColumn()));
		
	}

	
	/**
	 * Initialize a field based on an attribute found in the DAD
	 * 
	 * @param genField the EGL generator's field info
	 * @param fName the field name
	 */	
	protected void initFieldFromName(GenField genField, String fName) {
		// Fill out generic fields
		super.initFieldFromName(genField, fName);

		// Fill name fields
		EGLNameService nameService = (EGLNameService) getNameService();
		EGLGenField field = (EGLGenField) genField;
		field.setEGLDataItemName(nameService.getEGLDataItemName(fName));
		field.setEGLFieldName(nameService.getEGLRecordItemName(fName));

	}
	
	/**
	 * Replaces the parameter markers of the DAD's SQL statement by references
	 * to the matching fields of the given record.
	 * 
	 * @param dataSet
	 * @param dad
	 * @param dataSetFields
	 * @param uiRecordName record name used to qualify the fields
	 * @return the SQL statement with the markers replaced
	 */
	public String computeSQLstatementWithParameters(
		DataSet dataSet,
		DomainActionDescriptor dad,
		EList dataSetFields,
		String uiRecordName) {

		// The text and the parse both come from the same whitespace-normalized string, so the
		// replacements act on the text that was parsed.
		String sqlStatement = getSQLStatementString(dad);
		// If parsing fails the parsed statement is null. null fails every instanceof in
		// getParameterMarkers, so no markers are found and the statement comes back unchanged.
		Vector parameterMarkers = getParameterMarkers(getParsedStatement(dataSet, dad));
		
		int markersSize = parameterMarkers.size();
		SQLCorrelation correlation = null;
		
		int descriptorID = 0;
		
		EList extractFields = createExtractFields(dataSet);

		/*
		 * A parameter marker only gives the column it refers to, so the matching
		 * EGLGenField is looked up by column name. Each marker is replaced in the
		 * statement text by :record.field.
		 */
		
		String markerString = null;
		String parmMarkerName = null;
		RDBColumn referencedDAC = null;
		boolean isJDBCparm = false;


		for (int i = 0; i < markersSize; i++) {
			parmMarkerName = ((SQLExpression) parameterMarkers.get(i)).getParameterMarkerName();
			// A named marker such as ":custId" yields the column name "custId" once its colon is
			// dropped. A bare "?" carries no name, so its column is taken from the enclosing
			// SQLUpdateValue (SET col = ?) or from the left side of the enclosing SQLPredicate.
			// The code relies on each "?" sitting under one of those two.
			isJDBCparm = parmMarkerName.equals("?");
			if (! isJDBCparm) 
				markerString = parmMarkerName.substring(1, parmMarkerName.length());
			else {
				referencedDAC = null;
				EObject referencingSQLExpressionParent = ((SQLExpression) parameterMarkers.get(i)).eContainer();
				if (referencingSQLExpressionParent instanceof com.ibm.etools.sqlquery.SQLUpdateValue) {
					referencedDAC = ((com.ibm.etools.sqlquery.SQLUpdateValue)referencingSQLExpressionParent).getReferencedColumn();
				}
				if (referencingSQLExpressionParent instanceof com.ibm.etools.sqlquery.SQLPredicate) {
					referencedDAC = (RDBColumn)((SQLColumnExpression)((SQLPredicate)referencingSQLExpressionParent).getLeft()).getReferencedColumn();
				}
				markerString = referencedDAC.getName();

			}

			EGLGenField genField = null;
			// For an action type value of 5 the field is looked up among the fields from
			// createExtractFields instead of dataSetFields; each marker is expected to match some
			// field.
			if (dad.getActionType().getValue() == 5)
				genField = (EGLGenField) getRDBGenField(markerString, extractFields);
			else
				genField = (EGLGenField) getRDBGenField(markerString, dataSetFields);
			

			
			// Only the first occurrence is replaced, so markers handled in order consume the text
			// left to right. With record "rec" and EGL field names nameFld and idFld, "UPDATE T
			// SET NAME = ? WHERE ID = ?" becomes "UPDATE T SET NAME = :rec.nameFld WHERE ID =
			// :rec.idFld".
			if (isJDBCparm)
				sqlStatement = ((EGLNameService) getNameService()).replaceInStringFirstOccOfArg1ByArg2(
					sqlStatement,		
					"?",
					":" + 
					uiRecordName + 
					"." + 
					genField.getEGLFieldName());
			

			else {
				String replaceString = ":" + markerString;
				sqlStatement = ((EGLNameService) getNameService()).replaceInStringFirstOccOfArg1ByArg2(
					sqlStatement,		
					replaceString,
					":" + 
					uiRecordName + 
					"." + 
					genField.getEGLFieldName());
			}
		}
		return sqlStatement;
	}
	

	protected String getSQLStatementString(DomainActionDescriptor dad) {
		// Each whitespace character becomes exactly one space, so "SELECT\t*\nFROM T" becomes
		// "SELECT * FROM T" with the same length. The " * " test in getRDBColumnsForDataSetAndDad
		// depends on this.
		String sqlStatement = ((RDBDomainActionDescriptorExtension) dad.getDomainActionDescriptorExtension())
				.getSQLStatement();
		
		/*Replace every whitespace character of the statement string by a space.*/
		String normalizedSqlStatement = "";
		char currentChar;
		for (int i = 0; i < sqlStatement.length(); i++) {
			currentChar = sqlStatement.charAt(i);
			if (Character.isWhitespace(currentChar))
				normalizedSqlStatement = normalizedSqlStatement + " ";
			else {
				normalizedSqlStatement = normalizedSqlStatement + currentChar;
			}
			
		}


		return normalizedSqlStatement;
		
	}
	
	protected SQLStatement getParsedStatement(
		DataSet dataSet,
		DomainActionDescriptor dad) {
		SQLStatement parsedStatement = null;
		String s = getSQLStatementString(dad);


		RDBDatabase rdbDatabase = ((RDBDataSourceMapping) dataSet.getDataSourceMapping()).getRDBDatabase();


		// Parsing against the data source's database lets column references resolve to RDBColumn
		// objects. Any exception is only logged and null is returned, so callers must cope with a
		// null statement.
		try {
			parsedStatement = (SQLStatement) DDL2XMI.load(rdbDatabase, s);
		} catch (Exception e) {
			// A statement that cannot be parsed yields null
			debug(e.getMessage());
		}
		
		return parsedStatement;
	}

	/**
	 * Given the column name, return the genField that corresponds to it
	 * 
	 * @param name
	 * @param genFields
	 * @return the matching field, or null if none matches
	 */
	private EGLGenField getRDBGenField(String name, EList genFields) {
		
		// An empty name matches nothing.
		if (name.equals("")) return null;
		EGLGenField genField = null;
		int size = genFields.size();
		boolean found = false;
		// An exact name match is tried first and a case-insensitive one second; in each pass the
		// first match in list order wins. For example, "CUSTID" finds a field named custId only in
		// the second loop.
		for (int i = 0; i < size; i++) {
			EGLGenField current = (EGLGenField) genFields.get(i);
			if (current.getField().getName().equals(name)) {
				genField = current;
				found = true;
				break;
			}
		}
		
		// No exact match: search case-insensitive
		if (!found) {
			for (int i = 0; i < size; i++) {
				EGLGenField candidate = (EGLGenField) genFields.get(i);
				if (candidate.getField().getName().toLowerCase().equals(name.toLowerCase())) {
					return candidate;
				}
			}
		}
		
		return genField;
	}
	
	
	/**
	 * Collects the parameter markers of a query, update, insert or delete
	 * statement.
	 * 
	 * @param sqlStatement
	 * @return the parameter markers
	 */
	protected Vector getParameterMarkers(SQLStatement sqlStatement) {
		Vector parmMarkers = new Vector();
		// Queries report their own markers. Updates collect SET markers before WHERE markers,
		// which matches their order in the text; inserts use the insert clause and deletes the
		// WHERE condition. Any other statement, including null, yields an empty vector.
		if (sqlStatement instanceof SQLQuery) {
			return sqlStatement.getParameterMarkers();
		}
	
		SQLDeleteStatement deleteStatement = null;
		SQLInsertStatement insertStatement = null;
		SQLUpdateStatement updateStatement = null;
		SQLSearchCondition whereCondition = null;
		
		if (sqlStatement instanceof SQLUpdateStatement) {
			updateStatement = (SQLUpdateStatement) sqlStatement;
			SQLSetClause setClause = updateStatement.getSetClause();
			if (setClause != null) setClause.getParameterMarkers(parmMarkers);
			SQLWhereClause whereClause = updateStatement.getWhereClause();
			if (whereClause != null) {
				whereCondition = whereClause.getCondition();
				if (whereCondition != null) whereCondition.getParameterMarkers(parmMarkers);
			}
		}
		
		if (sqlStatement instanceof SQLInsertStatement) {
			insertStatement = (SQLInsertStatement) sqlStatement;
			SQLInsertClause insertClause = insertStatement.getInsertClause();
			if (insertClause != null) insertClause.getParameterMarkers(parmMarkers);
		}
		
		if (sqlStatement instanceof SQLDeleteStatement) {
			deleteStatement = (SQLDeleteStatement) sqlStatement;
			SQLWhereClause whereClause = deleteStatement.getWhereClause();
			if (whereClause != null) {
				whereCondition = whereClause.getCondition();
				if (whereCondition != null) whereCondition.getParameterMarkers(parmMarkers);
			}
		}
		
		return parmMarkers;
	}
	
	/**
	 * Returns the RDB columns referenced by the SQL statement of the DAD
	 */
	public EList getRDBColumnsForDataSetAndDad(DataSet dataSet, DomainActionDescriptor dad) {
		SQLCorrelation correlation = null;
		String selectClauses = null;
		Object stmt = null;
		String sqlStatement = getSQLStatementString(dad);
		EList columnList = new BasicEList();
		SQLStatement ddlStatement = getParsedStatement(dataSet,dad);
		// A SELECT * is found by text alone: "SELECT" together with " * ". It then returns every
		// column of each FROM table in FROM order. The check is case-sensitive, and "COUNT(*)"
		// does not contain " * ".
		if (sqlStatement.indexOf("SELECT") > -1 && sqlStatement.indexOf(" * ") > -1) {
				EList list = ((SQLSelectStatement) ddlStatement).getFromClause().getFromTable();
				for (int i = 0; i < list.size(); i++) {
					columnList.addAll(((SQLCorrelation) list.get(i)).getReferencedTable().getColumns());
				}
		} else if (ddlStatement instanceof SQLQuery) {
					// In an explicit select list, each result column is expected to be a column
					// expression, and its referenced column is added.
					EList list = ((SQLSelectStatement) ddlStatement).getSelectClause().getResultColumn();
					for (int i = 0; i < list.size(); i++) {
						columnList.add(((SQLColumnExpression)list.get(i)).getReferencedColumn());
					}
		} else if ( ddlStatement instanceof SQLInsertStatement ){
				// The insert clause is taken as a column list, and each insert value contributes
				// its referenced column.
				EList list = ((SQLInsertList)((SQLInsertStatement)ddlStatement).getInsertClause()).getInsertValue();
				for (int i = 0; i < list.size(); i++) {
					columnList.add(((SQLInsertValue) list.get(i)).getReferencedColumn());
				}
		} else if ( ddlStatement instanceof SQLUpdateStatement ){
				
				// A SET entry that is a subquery contributes all of its referenced columns; any
				// other entry contributes one column.
				EList list = ((SQLUpdateStatement)ddlStatement).getSetClause().getUpdateList();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) instanceof SQLUpdateQuery)
						columnList.addAll(((SQLUpdateQuery) list.get(i)).getQueryReferencedColumn());
					else
						columnList.add(((SQLUpdateValue) list.get(i)).getReferencedColumn());
				}
				}else if ( ddlStatement instanceof SQLDeleteStatement ){
					// Deletes give an empty list, as does any other kind of statement, or an
					// unparsed one, that is not caught by the SELECT * text check.
					columnList = new BasicEList();
				}

				
		return columnList;
	}
}
