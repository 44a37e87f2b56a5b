package com.ibm.etools.sqlquery.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.sqlquery.*;

/** The SQLQuery model's package: its classes, features and enumerations, built on Ecore at first use. */
public class SQLQueryPackageImpl extends EPackageImpl implements SQLQueryPackage {
	private static SQLQueryPackageImpl instance;
	private final Map classes = new HashMap();
	private final Map features = new HashMap();
	private SQLQueryPackageImpl() {
		super(eNS_URI, new SQLQueryFactoryImpl());
	}
	public static synchronized SQLQueryPackage init() {
		if (instance != null) return instance;
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof SQLQueryPackageImpl) return instance = (SQLQueryPackageImpl) registered;
		instance = new SQLQueryPackageImpl();
		instance.build();
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}
	private EClass cls(String name, boolean isAbstract) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		getEClassifiers().add(c);
		classes.put(name, c);
		return c;
	}
	private EEnum enm(String name, java.util.List values, Class instanceClass) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(instanceClass);
		for (int i = 0; i < values.size(); i++) {
			org.eclipse.emf.common.util.Enumerator v = (org.eclipse.emf.common.util.Enumerator) values.get(i);
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(v.getName());
			l.setValue(v.getValue());
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		classes.put(name, e);
		return e;
	}
	private void attr(String owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		((EClass) classes.get(owner)).getEStructuralFeatures().add(a);
		features.put(owner + "_" + name, a);
	}
	private void ref(String owner, String name, EClassifier type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		((EClass) classes.get(owner)).getEStructuralFeatures().add(r);
		features.put(owner + "_" + name, r);
	}
	private void opp(String a, String b) {
		EReference ra = (EReference) features.get(a), rb = (EReference) features.get(b);
		ra.setEOpposite(rb);
		rb.setEOpposite(ra);
	}
	private EClassifier type(String name) {
		Object c = classes.get(name);
		return c != null ? (EClassifier) c : EcorePackage.eINSTANCE.getEObject();
	}
	private void build() {
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
		EcorePackage e = EcorePackage.eINSTANCE;
		cls("SQLStatement", true);
		cls("SQLQuery", true);
		cls("SQLSelectStatement", false);
		cls("SQLSelectClause", false);
		cls("SQLFromClause", false);
		cls("SQLFromClauseContent", true);
		cls("SQLFromTable", false);
		cls("SQLJoinTable", false);
		cls("SQLCorrelation", false);
		cls("SQLOnWhereBase", true);
		cls("SQLWhereClause", false);
		cls("SQLHavingClause", false);
		cls("SQLOnClause", false);
		cls("SQLSearchCondition", true);
		cls("SQLSearchConditionGroup", false);
		cls("SQLPredicate", false);
		cls("SQLExpression", true);
		cls("SQLSimpleExpression", false);
		cls("SQLSearchColumn", false);
		cls("SQLColumnExpression", false);
		cls("SQLExpressionGroup", false);
		cls("SQLExpressionList", false);
		cls("SQLFunctionInvocationExpression", false);
		cls("SQLCastExpression", false);
		cls("SQLScalarSelectExpression", false);
		cls("SQLCaseExpression", false);
		cls("SQLCaseElseClause", false);
		cls("SQLCaseSearchWhenClause", false);
		cls("SQLCaseSearchWhenContent", false);
		cls("SQLCaseSimpleWhenClause", false);
		cls("SQLCaseSimpleWhenContent", false);
		cls("SQLGroupByClause", false);
		cls("SQLGroupByContent", true);
		cls("SQLGroupingSetContent", true);
		cls("SQLGroupExpressionOrSuperGroup", true);
		cls("SQLGroupExpression", false);
		cls("SQLSuperGroup", false);
		cls("SQLGroupingSet", false);
		cls("SQLGroupingSetGroup", false);
		cls("SQLOrderByClause", false);
		cls("SQLOrderByExpression", false);
		cls("SQLInsertStatement", false);
		cls("SQLInsertClause", true);
		cls("SQLInsertList", false);
		cls("SQLInsertValue", false);
		cls("SQLInsertSimple", false);
		cls("SQLInsertQuery", false);
		cls("SQLUpdateStatement", false);
		cls("SQLSetClause", false);
		cls("SQLUpdateList", true);
		cls("SQLUpdateValue", false);
		cls("SQLUpdateQuery", false);
		cls("SQLDeleteStatement", false);
		cls("SQLFullSelectStatement", false);
		cls("SQLQueryGroup", false);
		cls("SQLValuesClause", false);
		cls("SQLValuesRow", false);
		cls("SQLWithStatement", false);
		cls("SQLWithTable", false);
		cls("RDBView", false);
		cls("SQLTransientTable", false);
		cls("SQLTransientColumn", false);
		enm("SQLSelectKind", SQLSelectKind.VALUES, SQLSelectKind.class);
		enm("SQLOrderByKind", SQLOrderByKind.VALUES, SQLOrderByKind.class);
		enm("SQLExpressionOperator", SQLExpressionOperator.VALUES, SQLExpressionOperator.class);
		getSQLQuery().getESuperTypes().add(getSQLStatement());
		getSQLSelectStatement().getESuperTypes().add(getSQLQuery());
		getSQLFromTable().getESuperTypes().add(getSQLFromClauseContent());
		getSQLJoinTable().getESuperTypes().add(getSQLFromClauseContent());
		getSQLWhereClause().getESuperTypes().add(getSQLOnWhereBase());
		getSQLHavingClause().getESuperTypes().add(getSQLOnWhereBase());
		getSQLOnClause().getESuperTypes().add(getSQLOnWhereBase());
		getSQLSearchConditionGroup().getESuperTypes().add(getSQLSearchCondition());
		getSQLPredicate().getESuperTypes().add(getSQLSearchCondition());
		getSQLSimpleExpression().getESuperTypes().add(getSQLExpression());
		getSQLSearchColumn().getESuperTypes().add(getSQLExpression());
		getSQLColumnExpression().getESuperTypes().add(getSQLExpression());
		getSQLExpressionGroup().getESuperTypes().add(getSQLExpression());
		getSQLExpressionList().getESuperTypes().add(getSQLExpression());
		getSQLFunctionInvocationExpression().getESuperTypes().add(getSQLExpression());
		getSQLCastExpression().getESuperTypes().add(getSQLExpression());
		getSQLScalarSelectExpression().getESuperTypes().add(getSQLExpression());
		getSQLCaseExpression().getESuperTypes().add(getSQLExpression());
		getSQLCaseSearchWhenClause().getESuperTypes().add(getSQLExpression());
		getSQLCaseSimpleWhenClause().getESuperTypes().add(getSQLExpression());
		getSQLGroupExpressionOrSuperGroup().getESuperTypes().add(getSQLGroupByContent());
		getSQLGroupExpressionOrSuperGroup().getESuperTypes().add(getSQLGroupingSetContent());
		getSQLGroupExpression().getESuperTypes().add(getSQLGroupExpressionOrSuperGroup());
		getSQLSuperGroup().getESuperTypes().add(getSQLGroupExpressionOrSuperGroup());
		getSQLGroupingSet().getESuperTypes().add(getSQLGroupByContent());
		getSQLGroupingSetGroup().getESuperTypes().add(getSQLGroupingSetContent());
		getSQLInsertStatement().getESuperTypes().add(getSQLStatement());
		getSQLInsertList().getESuperTypes().add(getSQLInsertClause());
		getSQLInsertQuery().getESuperTypes().add(getSQLInsertClause());
		getSQLUpdateStatement().getESuperTypes().add(getSQLStatement());
		getSQLUpdateValue().getESuperTypes().add(getSQLUpdateList());
		getSQLUpdateQuery().getESuperTypes().add(getSQLUpdateList());
		getSQLDeleteStatement().getESuperTypes().add(getSQLStatement());
		getSQLFullSelectStatement().getESuperTypes().add(getSQLQuery());
		getSQLValuesClause().getESuperTypes().add(getSQLQuery());
		getSQLWithStatement().getESuperTypes().add(getSQLQuery());
		attr("SQLStatement", "name", e.getEString());
		ref("SQLStatement", "database", type("RDBDatabase"), false, false);
		ref("SQLQuery", "orderByClause", type("SQLOrderByClause"), false, true);
		attr("SQLSelectStatement", "selectKind", type("SQLSelectKind"));
		ref("SQLSelectStatement", "selectClause", type("SQLSelectClause"), false, true);
		ref("SQLSelectStatement", "fromClause", type("SQLFromClause"), false, true);
		ref("SQLSelectStatement", "whereClause", type("SQLWhereClause"), false, true);
		ref("SQLSelectStatement", "groupByClause", type("SQLGroupByClause"), false, true);
		ref("SQLSelectStatement", "havingClause", type("SQLHavingClause"), false, true);
		ref("SQLSelectClause", "SQLSelectStatement", type("SQLSelectStatement"), false, false);
		ref("SQLSelectClause", "resultColumn", type("SQLExpression"), true, true);
		ref("SQLFromClause", "SQLSelectStatement", type("SQLSelectStatement"), false, false);
		ref("SQLFromClause", "content", type("SQLFromClauseContent"), true, true);
		ref("SQLFromClauseContent", "SQLFromClause", type("SQLFromClause"), false, false);
		ref("SQLFromTable", "tableAlias", type("SQLCorrelation"), false, true);
		attr("SQLJoinTable", "joinKind", e.getEInt());
		ref("SQLJoinTable", "leftContent", type("SQLFromClauseContent"), false, true);
		ref("SQLJoinTable", "rightContent", type("SQLFromClauseContent"), false, true);
		ref("SQLJoinTable", "onClause", type("SQLOnClause"), false, true);
		attr("SQLCorrelation", "name", e.getEString());
		ref("SQLCorrelation", "referencedTable", type("RDBAbstractTable"), false, false);
		ref("SQLCorrelation", "SQLDeleteStatement", type("SQLDeleteStatement"), false, false);
		ref("SQLCorrelation", "SQLUpdateStatement", type("SQLUpdateStatement"), false, false);
		ref("SQLCorrelation", "SQLExpression", type("SQLExpression"), false, false);
		ref("SQLCorrelation", "SQLFromTable", type("SQLFromTable"), false, false);
		ref("SQLOnWhereBase", "condition", type("SQLSearchCondition"), false, true);
		ref("SQLWhereClause", "SQLSelectStatement", type("SQLSelectStatement"), false, false);
		ref("SQLWhereClause", "SQLUpdateStatement", type("SQLUpdateStatement"), false, false);
		ref("SQLWhereClause", "SQLDeleteStatement", type("SQLDeleteStatement"), false, false);
		ref("SQLHavingClause", "SQLSelectStatement", type("SQLSelectStatement"), false, false);
		ref("SQLOnClause", "SQLJoinTable", type("SQLJoinTable"), false, false);
		attr("SQLSearchCondition", "negation", e.getEBoolean());
		attr("SQLSearchCondition", "hasParen", e.getEBoolean());
		ref("SQLSearchCondition", "SQLOnWhereBase", type("SQLOnWhereBase"), false, false);
		ref("SQLSearchCondition", "SQLCaseSearchWhenContent", type("SQLCaseSearchWhenContent"), false, false);
		ref("SQLSearchCondition", "leftGroup", type("SQLSearchConditionGroup"), false, false);
		ref("SQLSearchCondition", "rightGroup", type("SQLSearchConditionGroup"), false, false);
		attr("SQLSearchConditionGroup", "operatorKind", e.getEInt());
		ref("SQLSearchConditionGroup", "left", type("SQLSearchCondition"), false, true);
		ref("SQLSearchConditionGroup", "right", type("SQLSearchCondition"), false, true);
		attr("SQLPredicate", "comparisonKind", e.getEInt());
		ref("SQLPredicate", "left", type("SQLExpression"), false, true);
		ref("SQLPredicate", "right", type("SQLExpression"), false, true);
		attr("SQLExpression", "name", e.getEString());
		ref("SQLExpression", "alias", type("SQLCorrelation"), false, true);
		attr("SQLExpression", "isResultColumn", e.getEBoolean());
		attr("SQLExpression", "negation", e.getEBoolean());
		attr("SQLExpression", "hasParen", e.getEBoolean());
		attr("SQLExpression", "parameterMarkerName", e.getEString());
		ref("SQLExpression", "SQLSelectClause", type("SQLSelectClause"), false, false);
		ref("SQLExpression", "leftGroup", type("SQLExpressionGroup"), false, false);
		ref("SQLExpression", "rightGroup", type("SQLExpressionGroup"), false, false);
		ref("SQLExpression", "leftPredicate", type("SQLPredicate"), false, false);
		ref("SQLExpression", "rightPrediate", type("SQLPredicate"), false, false);
		ref("SQLExpression", "SQLCaseElseClause", type("SQLCaseElseClause"), false, false);
		ref("SQLExpression", "SQLCaseSearchWhenContent", type("SQLCaseSearchWhenContent"), false, false);
		ref("SQLExpression", "SQLCastExpression", type("SQLCastExpression"), false, false);
		ref("SQLExpression", "SQLExpressionList", type("SQLExpressionList"), false, false);
		ref("SQLExpression", "SQLFunctionInvocationExpression", type("SQLFunctionInvocationExpression"), false, false);
		ref("SQLExpression", "SQLInsertSimple", type("SQLInsertSimple"), false, false);
		ref("SQLExpression", "SQLUpdateValue", type("SQLUpdateValue"), false, false);
		ref("SQLExpression", "scResult", type("SQLCaseSimpleWhenContent"), false, false);
		ref("SQLExpression", "scWhen", type("SQLCaseSimpleWhenContent"), false, false);
		ref("SQLExpression", "orderSelect", type("SQLOrderByExpression"), false, false);
		ref("SQLExpression", "case", type("SQLCaseExpression"), false, false);
		attr("SQLSimpleExpression", "value", e.getEString());
		ref("SQLSearchColumn", "referencedColumn", type("RDBColumn"), false, false);
		ref("SQLColumnExpression", "referencedColumn", type("RDBColumn"), false, false);
		ref("SQLColumnExpression", "tableAlias", type("SQLCorrelation"), false, false);
		attr("SQLExpressionGroup", "operatorKind", type("SQLExpressionOperator"));
		attr("SQLExpressionGroup", "comparisonKind", e.getEString());
		ref("SQLExpressionGroup", "left", type("SQLExpression"), false, true);
		ref("SQLExpressionGroup", "right", type("SQLExpression"), false, true);
		ref("SQLExpressionList", "expression", type("SQLExpression"), true, true);
		ref("SQLFunctionInvocationExpression", "parameterList", type("SQLExpressionList"), false, true);
		ref("SQLCastExpression", "dataType", type("RDBMemberType"), false, true);
		ref("SQLCastExpression", "expression", type("SQLExpression"), false, true);
		attr("SQLCastExpression", "isNull", e.getEBoolean());
		attr("SQLCastExpression", "isParameterMarker", e.getEBoolean());
		ref("SQLCastExpression", "SQLExpression", type("SQLExpression"), false, false);
		ref("SQLScalarSelectExpression", "query", type("SQLQuery"), false, false);
		ref("SQLScalarSelectExpression", "subQuery", type("SQLQuery"), false, true);
		ref("SQLScalarSelectExpression", "leftSubQuery", type("SQLQuery"), false, false);
		attr("SQLCaseExpression", "resultIsNull", e.getEBoolean());
		ref("SQLCaseExpression", "caseClause", type("SQLExpression"), false, true);
		ref("SQLCaseExpression", "elseClause", type("SQLCaseElseClause"), false, true);
		attr("SQLCaseElseClause", "resultIsNull", e.getEBoolean());
		ref("SQLCaseElseClause", "result", type("SQLExpression"), false, true);
		ref("SQLCaseElseClause", "SQLCaseExpression", type("SQLCaseExpression"), false, false);
		ref("SQLCaseSearchWhenClause", "content", type("SQLCaseSearchWhenContent"), true, true);
		ref("SQLCaseSearchWhenContent", "SQLCaseSearchWhenClause", type("SQLCaseSearchWhenClause"), false, false);
		ref("SQLCaseSearchWhenContent", "searchCondition", type("SQLSearchCondition"), false, true);
		ref("SQLCaseSearchWhenContent", "searchCaseResult", type("SQLExpression"), false, true);
		ref("SQLCaseSimpleWhenClause", "expression", type("SQLExpression"), false, true);
		ref("SQLCaseSimpleWhenClause", "content", type("SQLCaseSimpleWhenContent"), true, true);
		ref("SQLCaseSimpleWhenContent", "SQLCaseSimpleWhenClause", type("SQLCaseSimpleWhenClause"), false, false);
		ref("SQLCaseSimpleWhenContent", "when", type("SQLExpression"), false, true);
		ref("SQLCaseSimpleWhenContent", "simpleCaseResult", type("SQLExpression"), false, true);
		ref("SQLGroupByClause", "SQLSelectStatement", type("SQLSelectStatement"), false, false);
		ref("SQLGroupByClause", "groupByContent", type("SQLGroupByContent"), true, true);
		ref("SQLGroupByContent", "SQLGroupByClause", type("SQLGroupByClause"), false, false);
		ref("SQLGroupingSetContent", "SQLGroupingSet", type("SQLGroupingSet"), false, false);
		ref("SQLGroupExpression", "expression", type("SQLExpression"), false, true);
		attr("SQLSuperGroup", "superGroupKind", e.getEInt());
		ref("SQLSuperGroup", "groupExpressionList", type("SQLGroupExpression"), true, true);
		ref("SQLGroupingSet", "groupingSets", type("SQLGroupingSetContent"), true, true);
		ref("SQLGroupingSetGroup", "groupingSetList", type("SQLGroupExpressionOrSuperGroup"), true, true);
		ref("SQLOrderByClause", "SQLQuery", type("SQLQuery"), false, false);
		ref("SQLOrderByClause", "orderBy", type("SQLOrderByExpression"), true, true);
		attr("SQLOrderByExpression", "orderByKind", type("SQLOrderByKind"));
		ref("SQLOrderByExpression", "SQLOrderByClause", type("SQLOrderByClause"), false, false);
		ref("SQLOrderByExpression", "referencedColumn", type("SQLExpression"), false, false);
		ref("SQLInsertStatement", "referencedTable", type("RDBAbstractTable"), false, false);
		ref("SQLInsertStatement", "insertClause", type("SQLInsertClause"), false, true);
		ref("SQLInsertClause", "SQLInsertStatement", type("SQLInsertStatement"), false, false);
		ref("SQLInsertList", "insertValue", type("SQLInsertValue"), true, true);
		ref("SQLInsertValue", "SQLInsertList", type("SQLInsertList"), false, false);
		ref("SQLInsertValue", "referencedColumn", type("RDBColumn"), false, false);
		ref("SQLInsertValue", "value", type("SQLInsertSimple"), true, true);
		attr("SQLInsertSimple", "insertKind", e.getEInt());
		ref("SQLInsertSimple", "SQLInsertValue", type("SQLInsertValue"), false, false);
		ref("SQLInsertSimple", "expression", type("SQLExpression"), false, true);
		ref("SQLInsertQuery", "fullSelect", type("SQLQuery"), false, true);
		ref("SQLInsertQuery", "queryReferencedColumn", type("RDBColumn"), true, false);
		ref("SQLUpdateStatement", "updateTable", type("SQLCorrelation"), false, true);
		ref("SQLUpdateStatement", "setClause", type("SQLSetClause"), false, true);
		ref("SQLUpdateStatement", "whereClause", type("SQLWhereClause"), false, true);
		ref("SQLSetClause", "SQLUpdateStatement", type("SQLUpdateStatement"), false, false);
		ref("SQLSetClause", "updateList", type("SQLUpdateList"), true, true);
		ref("SQLUpdateList", "SQLSetClause", type("SQLSetClause"), false, false);
		attr("SQLUpdateValue", "updateKind", e.getEInt());
		ref("SQLUpdateValue", "referencedColumn", type("RDBColumn"), false, false);
		ref("SQLUpdateValue", "expression", type("SQLExpression"), false, true);
		ref("SQLUpdateQuery", "queryExpression", type("SQLExpression"), true, true);
		ref("SQLUpdateQuery", "queryReferencedColumn", type("RDBColumn"), true, false);
		ref("SQLDeleteStatement", "deleteTable", type("SQLCorrelation"), false, true);
		ref("SQLDeleteStatement", "whereClause", type("SQLWhereClause"), false, true);
		ref("SQLFullSelectStatement", "query", type("SQLQueryGroup"), true, true);
		attr("SQLQueryGroup", "name", e.getEString());
		attr("SQLQueryGroup", "operatorKind", e.getEString());
		ref("SQLQueryGroup", "query", type("SQLQuery"), false, true);
		ref("SQLQueryGroup", "fullSelect", type("SQLFullSelectStatement"), false, false);
		ref("SQLValuesClause", "value", type("SQLValuesRow"), true, true);
		ref("SQLValuesRow", "SQLValuesClause", type("SQLValuesClause"), false, false);
		ref("SQLValuesRow", "expression", type("SQLExpression"), true, true);
		ref("SQLWithStatement", "content", type("SQLWithTable"), true, true);
		ref("SQLWithStatement", "fullSelect", type("SQLQuery"), false, true);
		ref("SQLWithTable", "SQLWithStatement", type("SQLWithStatement"), false, false);
		ref("SQLWithTable", "table", type("SQLTransientTable"), false, true);
		ref("SQLWithTable", "query", type("SQLQuery"), false, true);
		attr("RDBView", "name", e.getEString());
		ref("RDBView", "database", type("RDBDatabase"), false, false);
		ref("RDBView", "schema", type("RDBSchema"), false, false);
		ref("RDBView", "columns", type("EObject"), true, true);
		ref("RDBView", "query", type("SQLQuery"), false, true);
		// a transient table is a table of the relational model: its name, database, schema and columns
		// are RDBAbstractTable's features; a transient column's name, table and type are RDBColumn's
		com.ibm.etools.rdbschema.RDBSchemaPackage rdb = com.ibm.etools.rdbschema.RDBSchemaPackage.eINSTANCE;
		getSQLTransientTable().getESuperTypes().add(rdb.getRDBAbstractTable());
		getSQLTransientColumn().getESuperTypes().add(rdb.getRDBColumn());
		features.put("SQLTransientTable_name", rdb.getRDBAbstractTable_Name());
		features.put("SQLTransientTable_database", rdb.getRDBAbstractTable_Database());
		features.put("SQLTransientTable_schema", rdb.getRDBAbstractTable_Schema());
		features.put("SQLTransientTable_columns", rdb.getRDBAbstractTable_Columns());
		ref("SQLTransientTable", "SQLWithTable", type("SQLWithTable"), false, false);
		features.put("SQLTransientColumn_name", rdb.getRDBAbstractColumn_Name());
		features.put("SQLTransientColumn_table", rdb.getRDBAbstractColumn_OwningTable());
		features.put("SQLTransientColumn_type", rdb.getRDBField_Type());
		ref("SQLTransientColumn", "rowType", rdb.getRDBRowType(), false, false);
		opp("SQLQuery_orderByClause", "SQLOrderByClause_SQLQuery");
		opp("SQLSelectStatement_selectClause", "SQLSelectClause_SQLSelectStatement");
		opp("SQLSelectStatement_fromClause", "SQLFromClause_SQLSelectStatement");
		opp("SQLSelectStatement_whereClause", "SQLWhereClause_SQLSelectStatement");
		opp("SQLSelectStatement_groupByClause", "SQLGroupByClause_SQLSelectStatement");
		opp("SQLSelectStatement_havingClause", "SQLHavingClause_SQLSelectStatement");
		opp("SQLSelectClause_resultColumn", "SQLExpression_SQLSelectClause");
		opp("SQLFromClause_content", "SQLFromClauseContent_SQLFromClause");
		opp("SQLFromTable_tableAlias", "SQLCorrelation_SQLFromTable");
		opp("SQLJoinTable_onClause", "SQLOnClause_SQLJoinTable");
		opp("SQLCorrelation_SQLDeleteStatement", "SQLDeleteStatement_deleteTable");
		opp("SQLCorrelation_SQLUpdateStatement", "SQLUpdateStatement_updateTable");
		opp("SQLCorrelation_SQLExpression", "SQLExpression_alias");
		opp("SQLOnWhereBase_condition", "SQLSearchCondition_SQLOnWhereBase");
		opp("SQLWhereClause_SQLUpdateStatement", "SQLUpdateStatement_whereClause");
		opp("SQLWhereClause_SQLDeleteStatement", "SQLDeleteStatement_whereClause");
		opp("SQLSearchCondition_SQLCaseSearchWhenContent", "SQLCaseSearchWhenContent_searchCondition");
		opp("SQLSearchCondition_leftGroup", "SQLSearchConditionGroup_left");
		opp("SQLSearchCondition_rightGroup", "SQLSearchConditionGroup_right");
		opp("SQLPredicate_left", "SQLExpression_leftPredicate");
		opp("SQLPredicate_right", "SQLExpression_rightPrediate");
		opp("SQLExpression_leftGroup", "SQLExpressionGroup_left");
		opp("SQLExpression_rightGroup", "SQLExpressionGroup_right");
		opp("SQLExpression_SQLCaseElseClause", "SQLCaseElseClause_result");
		opp("SQLExpression_SQLCaseSearchWhenContent", "SQLCaseSearchWhenContent_searchCaseResult");
		opp("SQLExpression_SQLCastExpression", "SQLCastExpression_expression");
		opp("SQLExpression_SQLExpressionList", "SQLExpressionList_expression");
		opp("SQLExpression_SQLInsertSimple", "SQLInsertSimple_expression");
		opp("SQLExpression_SQLUpdateValue", "SQLUpdateValue_expression");
		opp("SQLExpression_scResult", "SQLCaseSimpleWhenContent_simpleCaseResult");
		opp("SQLExpression_scWhen", "SQLCaseSimpleWhenContent_when");
		opp("SQLExpression_orderSelect", "SQLOrderByExpression_referencedColumn");
		opp("SQLExpression_case", "SQLCaseExpression_caseClause");
		opp("SQLCaseExpression_elseClause", "SQLCaseElseClause_SQLCaseExpression");
		opp("SQLCaseSearchWhenClause_content", "SQLCaseSearchWhenContent_SQLCaseSearchWhenClause");
		opp("SQLCaseSimpleWhenClause_content", "SQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause");
		opp("SQLGroupByClause_groupByContent", "SQLGroupByContent_SQLGroupByClause");
		opp("SQLGroupingSetContent_SQLGroupingSet", "SQLGroupingSet_groupingSets");
		opp("SQLOrderByClause_orderBy", "SQLOrderByExpression_SQLOrderByClause");
		opp("SQLInsertStatement_insertClause", "SQLInsertClause_SQLInsertStatement");
		opp("SQLInsertList_insertValue", "SQLInsertValue_SQLInsertList");
		opp("SQLInsertValue_value", "SQLInsertSimple_SQLInsertValue");
		opp("SQLUpdateStatement_setClause", "SQLSetClause_SQLUpdateStatement");
		opp("SQLSetClause_updateList", "SQLUpdateList_SQLSetClause");
		opp("SQLFullSelectStatement_query", "SQLQueryGroup_fullSelect");
		opp("SQLValuesClause_value", "SQLValuesRow_SQLValuesClause");
		opp("SQLWithStatement_content", "SQLWithTable_SQLWithStatement");
		opp("SQLWithTable_table", "SQLTransientTable_SQLWithTable");
	}
	public SQLQueryFactory getSQLQueryFactory() {
		return (SQLQueryFactory) getEFactoryInstance();
	}
	public EClass getSQLStatement() {
		return (EClass) classes.get("SQLStatement");
	}
	public EClass getSQLQuery() {
		return (EClass) classes.get("SQLQuery");
	}
	public EClass getSQLSelectStatement() {
		return (EClass) classes.get("SQLSelectStatement");
	}
	public EClass getSQLSelectClause() {
		return (EClass) classes.get("SQLSelectClause");
	}
	public EClass getSQLFromClause() {
		return (EClass) classes.get("SQLFromClause");
	}
	public EClass getSQLFromClauseContent() {
		return (EClass) classes.get("SQLFromClauseContent");
	}
	public EClass getSQLFromTable() {
		return (EClass) classes.get("SQLFromTable");
	}
	public EClass getSQLJoinTable() {
		return (EClass) classes.get("SQLJoinTable");
	}
	public EClass getSQLCorrelation() {
		return (EClass) classes.get("SQLCorrelation");
	}
	public EClass getSQLOnWhereBase() {
		return (EClass) classes.get("SQLOnWhereBase");
	}
	public EClass getSQLWhereClause() {
		return (EClass) classes.get("SQLWhereClause");
	}
	public EClass getSQLHavingClause() {
		return (EClass) classes.get("SQLHavingClause");
	}
	public EClass getSQLOnClause() {
		return (EClass) classes.get("SQLOnClause");
	}
	public EClass getSQLSearchCondition() {
		return (EClass) classes.get("SQLSearchCondition");
	}
	public EClass getSQLSearchConditionGroup() {
		return (EClass) classes.get("SQLSearchConditionGroup");
	}
	public EClass getSQLPredicate() {
		return (EClass) classes.get("SQLPredicate");
	}
	public EClass getSQLExpression() {
		return (EClass) classes.get("SQLExpression");
	}
	public EClass getSQLSimpleExpression() {
		return (EClass) classes.get("SQLSimpleExpression");
	}
	public EClass getSQLSearchColumn() {
		return (EClass) classes.get("SQLSearchColumn");
	}
	public EClass getSQLColumnExpression() {
		return (EClass) classes.get("SQLColumnExpression");
	}
	public EClass getSQLExpressionGroup() {
		return (EClass) classes.get("SQLExpressionGroup");
	}
	public EClass getSQLExpressionList() {
		return (EClass) classes.get("SQLExpressionList");
	}
	public EClass getSQLFunctionInvocationExpression() {
		return (EClass) classes.get("SQLFunctionInvocationExpression");
	}
	public EClass getSQLCastExpression() {
		return (EClass) classes.get("SQLCastExpression");
	}
	public EClass getSQLScalarSelectExpression() {
		return (EClass) classes.get("SQLScalarSelectExpression");
	}
	public EClass getSQLCaseExpression() {
		return (EClass) classes.get("SQLCaseExpression");
	}
	public EClass getSQLCaseElseClause() {
		return (EClass) classes.get("SQLCaseElseClause");
	}
	public EClass getSQLCaseSearchWhenClause() {
		return (EClass) classes.get("SQLCaseSearchWhenClause");
	}
	public EClass getSQLCaseSearchWhenContent() {
		return (EClass) classes.get("SQLCaseSearchWhenContent");
	}
	public EClass getSQLCaseSimpleWhenClause() {
		return (EClass) classes.get("SQLCaseSimpleWhenClause");
	}
	public EClass getSQLCaseSimpleWhenContent() {
		return (EClass) classes.get("SQLCaseSimpleWhenContent");
	}
	public EClass getSQLGroupByClause() {
		return (EClass) classes.get("SQLGroupByClause");
	}
	public EClass getSQLGroupByContent() {
		return (EClass) classes.get("SQLGroupByContent");
	}
	public EClass getSQLGroupingSetContent() {
		return (EClass) classes.get("SQLGroupingSetContent");
	}
	public EClass getSQLGroupExpressionOrSuperGroup() {
		return (EClass) classes.get("SQLGroupExpressionOrSuperGroup");
	}
	public EClass getSQLGroupExpression() {
		return (EClass) classes.get("SQLGroupExpression");
	}
	public EClass getSQLSuperGroup() {
		return (EClass) classes.get("SQLSuperGroup");
	}
	public EClass getSQLGroupingSet() {
		return (EClass) classes.get("SQLGroupingSet");
	}
	public EClass getSQLGroupingSetGroup() {
		return (EClass) classes.get("SQLGroupingSetGroup");
	}
	public EClass getSQLOrderByClause() {
		return (EClass) classes.get("SQLOrderByClause");
	}
	public EClass getSQLOrderByExpression() {
		return (EClass) classes.get("SQLOrderByExpression");
	}
	public EClass getSQLInsertStatement() {
		return (EClass) classes.get("SQLInsertStatement");
	}
	public EClass getSQLInsertClause() {
		return (EClass) classes.get("SQLInsertClause");
	}
	public EClass getSQLInsertList() {
		return (EClass) classes.get("SQLInsertList");
	}
	public EClass getSQLInsertValue() {
		return (EClass) classes.get("SQLInsertValue");
	}
	public EClass getSQLInsertSimple() {
		return (EClass) classes.get("SQLInsertSimple");
	}
	public EClass getSQLInsertQuery() {
		return (EClass) classes.get("SQLInsertQuery");
	}
	public EClass getSQLUpdateStatement() {
		return (EClass) classes.get("SQLUpdateStatement");
	}
	public EClass getSQLSetClause() {
		return (EClass) classes.get("SQLSetClause");
	}
	public EClass getSQLUpdateList() {
		return (EClass) classes.get("SQLUpdateList");
	}
	public EClass getSQLUpdateValue() {
		return (EClass) classes.get("SQLUpdateValue");
	}
	public EClass getSQLUpdateQuery() {
		return (EClass) classes.get("SQLUpdateQuery");
	}
	public EClass getSQLDeleteStatement() {
		return (EClass) classes.get("SQLDeleteStatement");
	}
	public EClass getSQLFullSelectStatement() {
		return (EClass) classes.get("SQLFullSelectStatement");
	}
	public EClass getSQLQueryGroup() {
		return (EClass) classes.get("SQLQueryGroup");
	}
	public EClass getSQLValuesClause() {
		return (EClass) classes.get("SQLValuesClause");
	}
	public EClass getSQLValuesRow() {
		return (EClass) classes.get("SQLValuesRow");
	}
	public EClass getSQLWithStatement() {
		return (EClass) classes.get("SQLWithStatement");
	}
	public EClass getSQLWithTable() {
		return (EClass) classes.get("SQLWithTable");
	}
	public EClass getRDBView() {
		return (EClass) classes.get("RDBView");
	}
	public EClass getSQLTransientTable() {
		return (EClass) classes.get("SQLTransientTable");
	}
	public EClass getSQLTransientColumn() {
		return (EClass) classes.get("SQLTransientColumn");
	}
	public EEnum getSQLSelectKind() {
		return (EEnum) classes.get("SQLSelectKind");
	}
	public EEnum getSQLOrderByKind() {
		return (EEnum) classes.get("SQLOrderByKind");
	}
	public EEnum getSQLExpressionOperator() {
		return (EEnum) classes.get("SQLExpressionOperator");
	}
	public EAttribute getSQLStatement_Name() {
		return (EAttribute) features.get("SQLStatement_name");
	}
	public EReference getSQLStatement_Database() {
		return (EReference) features.get("SQLStatement_database");
	}
	public EReference getSQLQuery_OrderByClause() {
		return (EReference) features.get("SQLQuery_orderByClause");
	}
	public EAttribute getSQLSelectStatement_SelectKind() {
		return (EAttribute) features.get("SQLSelectStatement_selectKind");
	}
	public EReference getSQLSelectStatement_SelectClause() {
		return (EReference) features.get("SQLSelectStatement_selectClause");
	}
	public EReference getSQLSelectStatement_FromClause() {
		return (EReference) features.get("SQLSelectStatement_fromClause");
	}
	public EReference getSQLSelectStatement_WhereClause() {
		return (EReference) features.get("SQLSelectStatement_whereClause");
	}
	public EReference getSQLSelectStatement_GroupByClause() {
		return (EReference) features.get("SQLSelectStatement_groupByClause");
	}
	public EReference getSQLSelectStatement_HavingClause() {
		return (EReference) features.get("SQLSelectStatement_havingClause");
	}
	public EReference getSQLSelectClause_SQLSelectStatement() {
		return (EReference) features.get("SQLSelectClause_SQLSelectStatement");
	}
	public EReference getSQLSelectClause_ResultColumn() {
		return (EReference) features.get("SQLSelectClause_resultColumn");
	}
	public EReference getSQLFromClause_SQLSelectStatement() {
		return (EReference) features.get("SQLFromClause_SQLSelectStatement");
	}
	public EReference getSQLFromClause_Content() {
		return (EReference) features.get("SQLFromClause_content");
	}
	public EReference getSQLFromClauseContent_SQLFromClause() {
		return (EReference) features.get("SQLFromClauseContent_SQLFromClause");
	}
	public EReference getSQLFromTable_TableAlias() {
		return (EReference) features.get("SQLFromTable_tableAlias");
	}
	public EAttribute getSQLJoinTable_JoinKind() {
		return (EAttribute) features.get("SQLJoinTable_joinKind");
	}
	public EReference getSQLJoinTable_LeftContent() {
		return (EReference) features.get("SQLJoinTable_leftContent");
	}
	public EReference getSQLJoinTable_RightContent() {
		return (EReference) features.get("SQLJoinTable_rightContent");
	}
	public EReference getSQLJoinTable_OnClause() {
		return (EReference) features.get("SQLJoinTable_onClause");
	}
	public EAttribute getSQLCorrelation_Name() {
		return (EAttribute) features.get("SQLCorrelation_name");
	}
	public EReference getSQLCorrelation_ReferencedTable() {
		return (EReference) features.get("SQLCorrelation_referencedTable");
	}
	public EReference getSQLCorrelation_SQLDeleteStatement() {
		return (EReference) features.get("SQLCorrelation_SQLDeleteStatement");
	}
	public EReference getSQLCorrelation_SQLUpdateStatement() {
		return (EReference) features.get("SQLCorrelation_SQLUpdateStatement");
	}
	public EReference getSQLCorrelation_SQLExpression() {
		return (EReference) features.get("SQLCorrelation_SQLExpression");
	}
	public EReference getSQLCorrelation_SQLFromTable() {
		return (EReference) features.get("SQLCorrelation_SQLFromTable");
	}
	public EReference getSQLOnWhereBase_Condition() {
		return (EReference) features.get("SQLOnWhereBase_condition");
	}
	public EReference getSQLWhereClause_SQLSelectStatement() {
		return (EReference) features.get("SQLWhereClause_SQLSelectStatement");
	}
	public EReference getSQLWhereClause_SQLUpdateStatement() {
		return (EReference) features.get("SQLWhereClause_SQLUpdateStatement");
	}
	public EReference getSQLWhereClause_SQLDeleteStatement() {
		return (EReference) features.get("SQLWhereClause_SQLDeleteStatement");
	}
	public EReference getSQLHavingClause_SQLSelectStatement() {
		return (EReference) features.get("SQLHavingClause_SQLSelectStatement");
	}
	public EReference getSQLOnClause_SQLJoinTable() {
		return (EReference) features.get("SQLOnClause_SQLJoinTable");
	}
	public EAttribute getSQLSearchCondition_Negation() {
		return (EAttribute) features.get("SQLSearchCondition_negation");
	}
	public EAttribute getSQLSearchCondition_HasParen() {
		return (EAttribute) features.get("SQLSearchCondition_hasParen");
	}
	public EReference getSQLSearchCondition_SQLOnWhereBase() {
		return (EReference) features.get("SQLSearchCondition_SQLOnWhereBase");
	}
	public EReference getSQLSearchCondition_SQLCaseSearchWhenContent() {
		return (EReference) features.get("SQLSearchCondition_SQLCaseSearchWhenContent");
	}
	public EReference getSQLSearchCondition_LeftGroup() {
		return (EReference) features.get("SQLSearchCondition_leftGroup");
	}
	public EReference getSQLSearchCondition_RightGroup() {
		return (EReference) features.get("SQLSearchCondition_rightGroup");
	}
	public EAttribute getSQLSearchConditionGroup_OperatorKind() {
		return (EAttribute) features.get("SQLSearchConditionGroup_operatorKind");
	}
	public EReference getSQLSearchConditionGroup_Left() {
		return (EReference) features.get("SQLSearchConditionGroup_left");
	}
	public EReference getSQLSearchConditionGroup_Right() {
		return (EReference) features.get("SQLSearchConditionGroup_right");
	}
	public EAttribute getSQLPredicate_ComparisonKind() {
		return (EAttribute) features.get("SQLPredicate_comparisonKind");
	}
	public EReference getSQLPredicate_Left() {
		return (EReference) features.get("SQLPredicate_left");
	}
	public EReference getSQLPredicate_Right() {
		return (EReference) features.get("SQLPredicate_right");
	}
	public EAttribute getSQLExpression_Name() {
		return (EAttribute) features.get("SQLExpression_name");
	}
	public EReference getSQLExpression_Alias() {
		return (EReference) features.get("SQLExpression_alias");
	}
	public EAttribute getSQLExpression_IsResultColumn() {
		return (EAttribute) features.get("SQLExpression_isResultColumn");
	}
	public EAttribute getSQLExpression_Negation() {
		return (EAttribute) features.get("SQLExpression_negation");
	}
	public EAttribute getSQLExpression_HasParen() {
		return (EAttribute) features.get("SQLExpression_hasParen");
	}
	public EAttribute getSQLExpression_ParameterMarkerName() {
		return (EAttribute) features.get("SQLExpression_parameterMarkerName");
	}
	public EReference getSQLExpression_SQLSelectClause() {
		return (EReference) features.get("SQLExpression_SQLSelectClause");
	}
	public EReference getSQLExpression_LeftGroup() {
		return (EReference) features.get("SQLExpression_leftGroup");
	}
	public EReference getSQLExpression_RightGroup() {
		return (EReference) features.get("SQLExpression_rightGroup");
	}
	public EReference getSQLExpression_LeftPredicate() {
		return (EReference) features.get("SQLExpression_leftPredicate");
	}
	public EReference getSQLExpression_RightPrediate() {
		return (EReference) features.get("SQLExpression_rightPrediate");
	}
	public EReference getSQLExpression_SQLCaseElseClause() {
		return (EReference) features.get("SQLExpression_SQLCaseElseClause");
	}
	public EReference getSQLExpression_SQLCaseSearchWhenContent() {
		return (EReference) features.get("SQLExpression_SQLCaseSearchWhenContent");
	}
	public EReference getSQLExpression_SQLCastExpression() {
		return (EReference) features.get("SQLExpression_SQLCastExpression");
	}
	public EReference getSQLExpression_SQLExpressionList() {
		return (EReference) features.get("SQLExpression_SQLExpressionList");
	}
	public EReference getSQLExpression_SQLFunctionInvocationExpression() {
		return (EReference) features.get("SQLExpression_SQLFunctionInvocationExpression");
	}
	public EReference getSQLExpression_SQLInsertSimple() {
		return (EReference) features.get("SQLExpression_SQLInsertSimple");
	}
	public EReference getSQLExpression_SQLUpdateValue() {
		return (EReference) features.get("SQLExpression_SQLUpdateValue");
	}
	public EReference getSQLExpression_ScResult() {
		return (EReference) features.get("SQLExpression_scResult");
	}
	public EReference getSQLExpression_ScWhen() {
		return (EReference) features.get("SQLExpression_scWhen");
	}
	public EReference getSQLExpression_OrderSelect() {
		return (EReference) features.get("SQLExpression_orderSelect");
	}
	public EReference getSQLExpression_Case() {
		return (EReference) features.get("SQLExpression_case");
	}
	public EAttribute getSQLSimpleExpression_Value() {
		return (EAttribute) features.get("SQLSimpleExpression_value");
	}
	public EReference getSQLSearchColumn_ReferencedColumn() {
		return (EReference) features.get("SQLSearchColumn_referencedColumn");
	}
	public EReference getSQLColumnExpression_ReferencedColumn() {
		return (EReference) features.get("SQLColumnExpression_referencedColumn");
	}
	public EReference getSQLColumnExpression_TableAlias() {
		return (EReference) features.get("SQLColumnExpression_tableAlias");
	}
	public EAttribute getSQLExpressionGroup_OperatorKind() {
		return (EAttribute) features.get("SQLExpressionGroup_operatorKind");
	}
	public EAttribute getSQLExpressionGroup_ComparisonKind() {
		return (EAttribute) features.get("SQLExpressionGroup_comparisonKind");
	}
	public EReference getSQLExpressionGroup_Left() {
		return (EReference) features.get("SQLExpressionGroup_left");
	}
	public EReference getSQLExpressionGroup_Right() {
		return (EReference) features.get("SQLExpressionGroup_right");
	}
	public EReference getSQLExpressionList_Expression() {
		return (EReference) features.get("SQLExpressionList_expression");
	}
	public EReference getSQLFunctionInvocationExpression_ParameterList() {
		return (EReference) features.get("SQLFunctionInvocationExpression_parameterList");
	}
	public EReference getSQLCastExpression_DataType() {
		return (EReference) features.get("SQLCastExpression_dataType");
	}
	public EReference getSQLCastExpression_Expression() {
		return (EReference) features.get("SQLCastExpression_expression");
	}
	public EAttribute getSQLCastExpression_IsNull() {
		return (EAttribute) features.get("SQLCastExpression_isNull");
	}
	public EAttribute getSQLCastExpression_IsParameterMarker() {
		return (EAttribute) features.get("SQLCastExpression_isParameterMarker");
	}
	public EReference getSQLCastExpression_SQLExpression() {
		return (EReference) features.get("SQLCastExpression_SQLExpression");
	}
	public EReference getSQLScalarSelectExpression_Query() {
		return (EReference) features.get("SQLScalarSelectExpression_query");
	}
	public EReference getSQLScalarSelectExpression_SubQuery() {
		return (EReference) features.get("SQLScalarSelectExpression_subQuery");
	}
	public EReference getSQLScalarSelectExpression_LeftSubQuery() {
		return (EReference) features.get("SQLScalarSelectExpression_leftSubQuery");
	}
	public EAttribute getSQLCaseExpression_ResultIsNull() {
		return (EAttribute) features.get("SQLCaseExpression_resultIsNull");
	}
	public EReference getSQLCaseExpression_CaseClause() {
		return (EReference) features.get("SQLCaseExpression_caseClause");
	}
	public EReference getSQLCaseExpression_ElseClause() {
		return (EReference) features.get("SQLCaseExpression_elseClause");
	}
	public EAttribute getSQLCaseElseClause_ResultIsNull() {
		return (EAttribute) features.get("SQLCaseElseClause_resultIsNull");
	}
	public EReference getSQLCaseElseClause_Result() {
		return (EReference) features.get("SQLCaseElseClause_result");
	}
	public EReference getSQLCaseElseClause_SQLCaseExpression() {
		return (EReference) features.get("SQLCaseElseClause_SQLCaseExpression");
	}
	public EReference getSQLCaseSearchWhenClause_Content() {
		return (EReference) features.get("SQLCaseSearchWhenClause_content");
	}
	public EReference getSQLCaseSearchWhenContent_SQLCaseSearchWhenClause() {
		return (EReference) features.get("SQLCaseSearchWhenContent_SQLCaseSearchWhenClause");
	}
	public EReference getSQLCaseSearchWhenContent_SearchCondition() {
		return (EReference) features.get("SQLCaseSearchWhenContent_searchCondition");
	}
	public EReference getSQLCaseSearchWhenContent_SearchCaseResult() {
		return (EReference) features.get("SQLCaseSearchWhenContent_searchCaseResult");
	}
	public EReference getSQLCaseSimpleWhenClause_Expression() {
		return (EReference) features.get("SQLCaseSimpleWhenClause_expression");
	}
	public EReference getSQLCaseSimpleWhenClause_Content() {
		return (EReference) features.get("SQLCaseSimpleWhenClause_content");
	}
	public EReference getSQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause() {
		return (EReference) features.get("SQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause");
	}
	public EReference getSQLCaseSimpleWhenContent_When() {
		return (EReference) features.get("SQLCaseSimpleWhenContent_when");
	}
	public EReference getSQLCaseSimpleWhenContent_SimpleCaseResult() {
		return (EReference) features.get("SQLCaseSimpleWhenContent_simpleCaseResult");
	}
	public EReference getSQLGroupByClause_SQLSelectStatement() {
		return (EReference) features.get("SQLGroupByClause_SQLSelectStatement");
	}
	public EReference getSQLGroupByClause_GroupByContent() {
		return (EReference) features.get("SQLGroupByClause_groupByContent");
	}
	public EReference getSQLGroupByContent_SQLGroupByClause() {
		return (EReference) features.get("SQLGroupByContent_SQLGroupByClause");
	}
	public EReference getSQLGroupingSetContent_SQLGroupingSet() {
		return (EReference) features.get("SQLGroupingSetContent_SQLGroupingSet");
	}
	public EReference getSQLGroupExpression_Expression() {
		return (EReference) features.get("SQLGroupExpression_expression");
	}
	public EAttribute getSQLSuperGroup_SuperGroupKind() {
		return (EAttribute) features.get("SQLSuperGroup_superGroupKind");
	}
	public EReference getSQLSuperGroup_GroupExpressionList() {
		return (EReference) features.get("SQLSuperGroup_groupExpressionList");
	}
	public EReference getSQLGroupingSet_GroupingSets() {
		return (EReference) features.get("SQLGroupingSet_groupingSets");
	}
	public EReference getSQLGroupingSetGroup_GroupingSetList() {
		return (EReference) features.get("SQLGroupingSetGroup_groupingSetList");
	}
	public EReference getSQLOrderByClause_SQLQuery() {
		return (EReference) features.get("SQLOrderByClause_SQLQuery");
	}
	public EReference getSQLOrderByClause_OrderBy() {
		return (EReference) features.get("SQLOrderByClause_orderBy");
	}
	public EAttribute getSQLOrderByExpression_OrderByKind() {
		return (EAttribute) features.get("SQLOrderByExpression_orderByKind");
	}
	public EReference getSQLOrderByExpression_SQLOrderByClause() {
		return (EReference) features.get("SQLOrderByExpression_SQLOrderByClause");
	}
	public EReference getSQLOrderByExpression_ReferencedColumn() {
		return (EReference) features.get("SQLOrderByExpression_referencedColumn");
	}
	public EReference getSQLInsertStatement_ReferencedTable() {
		return (EReference) features.get("SQLInsertStatement_referencedTable");
	}
	public EReference getSQLInsertStatement_InsertClause() {
		return (EReference) features.get("SQLInsertStatement_insertClause");
	}
	public EReference getSQLInsertClause_SQLInsertStatement() {
		return (EReference) features.get("SQLInsertClause_SQLInsertStatement");
	}
	public EReference getSQLInsertList_InsertValue() {
		return (EReference) features.get("SQLInsertList_insertValue");
	}
	public EReference getSQLInsertValue_SQLInsertList() {
		return (EReference) features.get("SQLInsertValue_SQLInsertList");
	}
	public EReference getSQLInsertValue_ReferencedColumn() {
		return (EReference) features.get("SQLInsertValue_referencedColumn");
	}
	public EReference getSQLInsertValue_Value() {
		return (EReference) features.get("SQLInsertValue_value");
	}
	public EAttribute getSQLInsertSimple_InsertKind() {
		return (EAttribute) features.get("SQLInsertSimple_insertKind");
	}
	public EReference getSQLInsertSimple_SQLInsertValue() {
		return (EReference) features.get("SQLInsertSimple_SQLInsertValue");
	}
	public EReference getSQLInsertSimple_Expression() {
		return (EReference) features.get("SQLInsertSimple_expression");
	}
	public EReference getSQLInsertQuery_FullSelect() {
		return (EReference) features.get("SQLInsertQuery_fullSelect");
	}
	public EReference getSQLInsertQuery_QueryReferencedColumn() {
		return (EReference) features.get("SQLInsertQuery_queryReferencedColumn");
	}
	public EReference getSQLUpdateStatement_UpdateTable() {
		return (EReference) features.get("SQLUpdateStatement_updateTable");
	}
	public EReference getSQLUpdateStatement_SetClause() {
		return (EReference) features.get("SQLUpdateStatement_setClause");
	}
	public EReference getSQLUpdateStatement_WhereClause() {
		return (EReference) features.get("SQLUpdateStatement_whereClause");
	}
	public EReference getSQLSetClause_SQLUpdateStatement() {
		return (EReference) features.get("SQLSetClause_SQLUpdateStatement");
	}
	public EReference getSQLSetClause_UpdateList() {
		return (EReference) features.get("SQLSetClause_updateList");
	}
	public EReference getSQLUpdateList_SQLSetClause() {
		return (EReference) features.get("SQLUpdateList_SQLSetClause");
	}
	public EAttribute getSQLUpdateValue_UpdateKind() {
		return (EAttribute) features.get("SQLUpdateValue_updateKind");
	}
	public EReference getSQLUpdateValue_ReferencedColumn() {
		return (EReference) features.get("SQLUpdateValue_referencedColumn");
	}
	public EReference getSQLUpdateValue_Expression() {
		return (EReference) features.get("SQLUpdateValue_expression");
	}
	public EReference getSQLUpdateQuery_QueryExpression() {
		return (EReference) features.get("SQLUpdateQuery_queryExpression");
	}
	public EReference getSQLUpdateQuery_QueryReferencedColumn() {
		return (EReference) features.get("SQLUpdateQuery_queryReferencedColumn");
	}
	public EReference getSQLDeleteStatement_DeleteTable() {
		return (EReference) features.get("SQLDeleteStatement_deleteTable");
	}
	public EReference getSQLDeleteStatement_WhereClause() {
		return (EReference) features.get("SQLDeleteStatement_whereClause");
	}
	public EReference getSQLFullSelectStatement_Query() {
		return (EReference) features.get("SQLFullSelectStatement_query");
	}
	public EAttribute getSQLQueryGroup_Name() {
		return (EAttribute) features.get("SQLQueryGroup_name");
	}
	public EAttribute getSQLQueryGroup_OperatorKind() {
		return (EAttribute) features.get("SQLQueryGroup_operatorKind");
	}
	public EReference getSQLQueryGroup_Query() {
		return (EReference) features.get("SQLQueryGroup_query");
	}
	public EReference getSQLQueryGroup_FullSelect() {
		return (EReference) features.get("SQLQueryGroup_fullSelect");
	}
	public EReference getSQLValuesClause_Value() {
		return (EReference) features.get("SQLValuesClause_value");
	}
	public EReference getSQLValuesRow_SQLValuesClause() {
		return (EReference) features.get("SQLValuesRow_SQLValuesClause");
	}
	public EReference getSQLValuesRow_Expression() {
		return (EReference) features.get("SQLValuesRow_expression");
	}
	public EReference getSQLWithStatement_Content() {
		return (EReference) features.get("SQLWithStatement_content");
	}
	public EReference getSQLWithStatement_FullSelect() {
		return (EReference) features.get("SQLWithStatement_fullSelect");
	}
	public EReference getSQLWithTable_SQLWithStatement() {
		return (EReference) features.get("SQLWithTable_SQLWithStatement");
	}
	public EReference getSQLWithTable_Table() {
		return (EReference) features.get("SQLWithTable_table");
	}
	public EReference getSQLWithTable_Query() {
		return (EReference) features.get("SQLWithTable_query");
	}
	public EAttribute getRDBView_Name() {
		return (EAttribute) features.get("RDBView_name");
	}
	public EReference getRDBView_Database() {
		return (EReference) features.get("RDBView_database");
	}
	public EReference getRDBView_Schema() {
		return (EReference) features.get("RDBView_schema");
	}
	public EReference getRDBView_Columns() {
		return (EReference) features.get("RDBView_columns");
	}
	public EReference getRDBView_Query() {
		return (EReference) features.get("RDBView_query");
	}
	public EAttribute getSQLTransientTable_Name() {
		return (EAttribute) features.get("SQLTransientTable_name");
	}
	public EReference getSQLTransientTable_Database() {
		return (EReference) features.get("SQLTransientTable_database");
	}
	public EReference getSQLTransientTable_Schema() {
		return (EReference) features.get("SQLTransientTable_schema");
	}
	public EReference getSQLTransientTable_Columns() {
		return (EReference) features.get("SQLTransientTable_columns");
	}
	public EReference getSQLTransientTable_SQLWithTable() {
		return (EReference) features.get("SQLTransientTable_SQLWithTable");
	}
	public EAttribute getSQLTransientColumn_Name() {
		return (EAttribute) features.get("SQLTransientColumn_name");
	}
	public EReference getSQLTransientColumn_Table() {
		return (EReference) features.get("SQLTransientColumn_table");
	}
	public EReference getSQLTransientColumn_Type() {
		return (EReference) features.get("SQLTransientColumn_type");
	}
	public EReference getSQLTransientColumn_RowType() {
		return (EReference) features.get("SQLTransientColumn_rowType");
	}
	public EAttribute getSQLQuery_Name() {
		return (EAttribute) features.get("SQLStatement_name");
	}
	public EAttribute getSQLInsertStatement_Name() {
		return (EAttribute) features.get("SQLStatement_name");
	}
	public EAttribute getSQLUpdateStatement_Name() {
		return (EAttribute) features.get("SQLStatement_name");
	}
}
