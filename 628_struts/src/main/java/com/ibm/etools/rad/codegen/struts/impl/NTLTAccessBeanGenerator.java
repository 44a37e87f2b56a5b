/*
 * Generates the Java source of a data access bean class for one data source, with one public
 * property, setter and getter per generated field, plus execute methods that run the data source's
 * SQL actions. A visit stores the data source, creates a ClassBuilder and finds the RDB database
 * through the data domain mapping; construct then leads to generateDABCode, which emits the
 * package, imports, declaration, variables, constructor and methods in that order. SQL strings and
 * parameter-marker tables are built lazily once and keyed by descriptor name (version 1 fixed
 * actions) or "<descriptor name> for <refID>". The same keys are baked into the generated
 * initialize() and into the $_currentDADName value that each generated execute method sets at
 * runtime. Most generated helpers appear only when the data source has a data domain mapping;
 * without one, the execute methods are stubs that return at once.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.GenField;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLStatementsCreator;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLInsertList;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLInsertValue;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateQuery;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLUpdateValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Per-data-source state lives in instance fields. doVisit overwrites _ds, _bean, _genFields and
 * _database. The lazily built tables (_statements, _parameters and the action lists) are filled
 * only while they are null, and doVisit never resets them, so they reflect the first data source
 * this instance visits.
 */
public class NTLTAccessBeanGenerator extends NTLTGenerator {
public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * RAD component taken from the context; initializeAllActionsLists searches it for the actions
	 * whose receiver is _ds.
	 */
	private RADComponent _cluster;
	/**
	 * Generator fields for _ds, one per field of the model service's result. Each one yields a
	 * property, setter, getter, a param_instVar_Mapping entry and a getValueOfInstVar branch, and
	 * is matched against statement columns to get positions.
	 */
	private EList _genFields;

	//Hashtable with keys: DAB-method-names and values: Hashtables of (key: col-name, value: integer-positions)
	private java.util.Hashtable _colName_Pos_MappingTab2 = new java.util.Hashtable();
	
	//a Hashtable with key: DAB-name and value: the DAB-statement-string	
	private java.util.Hashtable _dadStmtString2 = new java.util.Hashtable();
	private Hashtable _initStringHashtable = new Hashtable();
	/**
	 * Wrapper type names whose getter value is wrapped with a constructor call; only the presence
	 * of a key is tested, so the values are never read.
	 */
	private Hashtable _simpleTypeConvertorHashtable = new Hashtable();
	/**
	 * Key to SQL string, built on the first getSQLStatementString call; null means not built yet,
	 * and it is never cleared afterwards.
	 */
	private Hashtable _statements = null;
	/**
	 * Same keys as _statements; each value is a Hashtable whose keys are the parameter marker
	 * names the statement creator recorded for that statement.
	 */
	private Hashtable _parameters = null;
	private String _dataAccessBeanName = "";
	/**
	 * The action lists below stay null until the first getter needing one calls
	 * initializeAllActionsLists, which assigns all of them at once.
	 */
	private EList _allReadByFieldActions = null;
	private EList _allSearchStringActions = null;
	private EList _allDeleteByFieldActions = null;
	private EList _allReadActions = null;
	private EList _allReadByViewActions = null;
	private EList _allSearchActions = null;
	private EList _allDeleteActions = null;
	private EList _allDeleteByViewActions = null;
	private EList _allUpdateActions = null;
	private EList _allUpdateByViewActions = null;
	private EList _allCreateActions = null;
	private EList _allCreateByViewActions = null;
	/**
	 * Data source being generated, set by doVisit(RefObject) and read by almost every method.
	 */
	private DataSource _ds;
	/**
	 * Class builder receiving the declaration, imports, properties and methods of the generated
	 * bean.
	 */
	private ClassBuilder _bean;
	/**
	 * Database from the domain mapping, or null without one. It is handed to
	 * SQLStatementsCreator.getParameterDelimiter, so the delimiter is fixed into the generated
	 * source at generation time.
	 */
	private RDBDatabase _database;
	/**
	 * Every action whose receiver is _ds; the execute-method, initialize and column-table loops
	 * all iterate this list in the same order.
	 */
	private EList _allDSActions = null;

/**
 * Only forwards the context; all generation state is set up per visit in doVisit.
 */
public NTLTAccessBeanGenerator(NTLTContext context) {
	super(context);
}
/**
 * Visits a data source and generates its data access bean.
 */
protected Object doVisit(RefObject anEntity) throws JefException {
	// The component must be set before any action list is initialized, because
	// initializeAllActionsLists queries it.
	_cluster = getNTLTContext().getRADComponent();
	// Any entity that is not a DataSource fails here with a ClassCastException.
	DataSource dataSource = (DataSource)anEntity;
	
	_ds = dataSource;
	// Calls the DataSource overload; the visit always returns null.
	doVisit(_ds);
	return null;
}
protected void doVisit(DataSource dataSource) throws JefException{
	// Fields are created first because the property, getter, setter and position steps all iterate
	// them.
	_genFields = getModelService().createFields(dataSource);
	NameService dabName = getNameService();
	NTLTContext ctx = getNTLTContext();
	_dataAccessBeanName = getNameService().getDataAccessBeanClassName(dataSource);
	
	// The builder gets the bean class name, the project name and the relative Java folder from the
	// context.
	_bean = new ClassBuilder(
		_dataAccessBeanName,
		dabName.getProjectName(ctx),
		ctx.getRelativeJavaFolder(), 
		ctx);
	
	// Reset on every visit so that a data source without a domain mapping leaves _database null
	// rather than another source's database.
	_database = null;
	Object domainMapping = ((DataSourceGen)dataSource).getDataDomainMapping();
	if(domainMapping != null) 
		_database = ((RDBDomainMapping)domainMapping).getRDBDatabase();
	// init must run before construct, since generateFieldGetter consults the wrapper table that
	// init fills.
	init();	
	// The string names generateDABCode, whose two parameters match the builder and data source
	// passed alongside it.
	construct(_bean, "generateDABCode", _ds);
}
/**
 * Registers the wrapper types; calling it again only re-puts identical entries.
 */
protected void init() {
	
	_simpleTypeConvertorHashtable.put("Boolean","Boolean");
	_simpleTypeConvertorHashtable.put("Byte","Byte");
	_simpleTypeConvertorHashtable.put("Short","Short");
	_simpleTypeConvertorHashtable.put("Integer","Integer");
	_simpleTypeConvertorHashtable.put("Long","Long");
	_simpleTypeConvertorHashtable.put("Float","Float");
	_simpleTypeConvertorHashtable.put("Double","Double");
                         
}
protected void generateClassSignature() {
	// The generated code calls execute, executeUpdate, getResultSet and
	// replaceInStringAllOccOfArg1ByArg2 and uses the tables dadStmtString, colName_Pos_MappingTab,
	// param_instVar_Mapping and paramMarkers_Tab, none of which is emitted here, so they come
	// through CommonDataAccessBean.
	String result = "public class " + _dataAccessBeanName + " extends " + "CommonDataAccessBean";
	_bean.setDeclaration(result);
}
public void generateDABCode(ClassBuilder currentType, DataSource ds) throws JefException{
	NTLTContext ctx = getNTLTContext();
	NameService dabName = getNameService();
	String packageStr = dabName.getPackageName(ctx);
	// Package name comes from the name service for the current context.
	currentType.setPackage(packageStr);

	// The data source description is added as a footer comment only when one is set.
	if (((RADEntityGen)_ds).getDescription() != null)
		currentType.setFooter("/** " + ((RADEntityGen)_ds).getDescription() + " **/");
	// Emission order: imports, declaration, instance variables, constructor, then all methods.
	generateImportDeclaration();

	generateClassSignature();
	generateInstanceVariables();
	generateDABConstructor();
	generateMethods();
}
/**
 * A constructor with no mapping gets an empty body; with one it calls super() and then the
 * generated initialize(), which fills the runtime tables before any execute method can use them.
 */
public void generateDABConstructor() {
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("public " + _dataAccessBeanName + "()");
	java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
	if (dbName != null) {	
		method.__("super();");
		method.__("initialize();");
	}
	_bean.addMethod(method);
}
/**
 * Emits one execute method per action. Version 1 gives the three field-based descriptors one
 * method per action and every other descriptor one method per descriptor name. Version 2 gives
 * each recognised action its own method.
 */
protected void generateExecuteActionAPIs() {
	((DataSourceGen)_ds).getDomainActionDescriptors();
	List allDSActions = getAllDSActions();
	Hashtable dictionary = new Hashtable();
	MethodBuilder method=null;
	if (getNTLTContext().getVersion() == 1)
	{
		for (int i = 0; i < allDSActions.size(); i++) {
			Object currentActionRef = null;
			currentActionRef = ((Action)allDSActions.get(i)).getActionDescriptor();
			RADEntityGen currentAction = (RADEntityGen)currentActionRef;
			method = null;
			// Version 1 dispatch: "Read By Field", "Search" and "Delete By Field" get per-action
			// methods; everything else takes the shared-method branch.
			if(currentAction.getName().equals("Read By Field"))
				method = generateMethodForReadByFieldAction((Action)allDSActions.get(i));
			else if(currentAction.getName().equals("Search"))
				method = generateMethodForSearchStringAction((Action)allDSActions.get(i));
			else if(currentAction.getName().equals("Delete By Field"))
				method = generateMethodForDeleteByFieldAction((Action)allDSActions.get(i));
			else 
			{
				// Duplicates are skipped, so two actions of the same descriptor, such as two
				// "Create" actions, yield a single executeCreate-style method.
				if (dictionary.get(currentAction.getName()) != null)
					continue;
				method = new MethodBuilder();
				boolean isVoid = false;
				// "Read" and "Select All" fill a result set through super.execute and return
				// nothing; other names return the update count wrapped in an Integer.
				if (currentAction.getName().equals("Read") ||
						currentAction.getName().equals("Select All"))
						isVoid = true;
				if (isVoid == true)
					method.setDeclaration("public void execute" + GeneratorUtils.removeBlanks(currentAction.getName()) + "() throws SQLException");
				else
					method.setDeclaration("public Integer execute" + GeneratorUtils.removeBlanks(currentAction.getName()) + "() throws SQLException");
				// At runtime the plain descriptor name becomes the current key, which matches the
				// version 1 keys "Read", "Create", "Update", "Delete" and "Select All" used in
				// getSQLStatementString.
				method.__("\t$_currentDADName = \"" + currentAction.getName() + "\";");
				method.__("\t//replace paramMarkers by their real values contained in the inst_vars");
				// The generated code fetches the stored statement by that key and substitutes
				// every parameter marker before executing it.
				method.__("\tString s  = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
				method.__("try {");
				if (isVoid == true)
					method.__("super.execute(s);");
				else
					method.__("return new Integer(super.executeUpdate(s));");
				// The generated catch rethrows the SQLException unchanged, so callers see the
				// driver's exception.
				method.__("} catch (SQLException ex) {");
				method.__("throw ex;");
				method.__("}");
				dictionary.put(currentAction.getName(), currentAction.getName());
			}
			if (method != null)
				_bean.addMethod(method);
		}
	}
	else //beginning VERSION 2
	{
		
		// Version 2: each action goes to the generator for its descriptor name; the names are
		// distinct, so at most one branch assigns, and an unrecognised name adds no method.
		for(int i=0; i<allDSActions.size(); i++) {
			method = null;
			DomainActionDescriptor currentAction = (DomainActionDescriptor)((Action)allDSActions.get(i)).getActionDescriptor();
			if(currentAction.getName().equals("Read")) {
				method = generateMethodForReadAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Read Based on View")) {
				method = generateMethodForReadByViewAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Search")) {
				method = generateMethodForSearchAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Delete")) {
				method = generateMethodForDeleteAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Delete Based on View")) {
				method = generateMethodForDeleteByViewAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Update")) {
				method = generateMethodForUpdateAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Update From View")) {
				method = generateMethodForUpdateByViewAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Create")) {
				method = generateMethodForCreateAction((Action)allDSActions.get(i));
			}
			if(currentAction.getName().equals("Create From View")) {
				method = generateMethodForCreateByViewAction((Action)allDSActions.get(i));
			}

			if (method != null)
				_bean.addMethod(method);
		}
	}//end VERSION 2
}
/**
 * Hashtable.get returns null for an absent key and throws NullPointerException for a null key; the
 * catch turns that exception into an empty string.
 */
protected String getInitStringForType(String javaType) {
	String result = "";
	try {
		result = (String)_initStringHashtable.get(javaType);
	}
	catch(Exception exp){
		result = "";
	}
	return result;
}
/**
 * Emits a getter that reads the field's column from the current result set at the position
 * recorded for the field under the action that ran last.
 */
protected void generateFieldGetter(GenField currentGenField)	{

	String javaType = currentGenField.getJavaType();
	MethodBuilder method = new MethodBuilder();
	
	method.setDeclaration("public " + currentGenField.getJavaType()+ " "+ currentGenField.getMethodGetName() + "()");

	Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
	if (dbName != null)	{
		// The position is looked up at runtime from the field's variable name and
		// $_currentDADName, so the same getter works for every action's column layout.
		method.__("int index = getPositionForFieldAndAction(\"" + GeneratorUtils.validVariable(((RADEntityGen)currentGenField.getField()).getName())+"\",$_currentDADName);");
		String initString = getInitStringForType(javaType);
		// With a null init string this emits, for example, "Integer result = null;".
		method.__(javaType 
				+ " result = " + initString + ";");
		// index > 0 keeps fields that are absent from the current statement returning their
		// initial value instead of reading column 0.
		method.__("if (getResultSet() != null && index > 0)");
		method.__("{");

		method.__("try {");
		// The JDBC getter name is chosen by TypesMapping from the mapped column.
		String getterForSQL = TypesMapping.getGetterForSQL(currentGenField.getMappedColumn());
		// For a wrapper type the read value is boxed, for example "result = new
		// Integer(getResultSet().<getter>(index));"; other types take the getter result as is.
		if (_simpleTypeConvertorHashtable.get(currentGenField.getJavaType()) != null)
			method.__("\tresult = new " + currentGenField.getJavaType() +"(getResultSet()." + getterForSQL + "(index));");
		else
			method.__("\tresult = getResultSet()." + getterForSQL + "(index);");
		// A read failure is printed to standard output and the getter returns the initial value.
		method.__("}catch(SQLException e){");
		method.__("System.out.println(\"Problem retrieving value of column.\" + e.getMessage());");
		method.__("\t}");

		method.__("} //endif");
		method.__("return result;");
	}else {
		// Without a domain mapping there is no result set, so the getter body only returns null.
		method.__("return null;");
	}
	_bean.addMethod(method);
}
/**
 * Emits a setter that stores its argument in the public property named from the field.
 */
protected void generateFieldSetter(GenField currentGenField)	{
	
	MethodBuilder method = new MethodBuilder();
	
	method.setDeclaration("public void " + currentGenField.getMethodSetName() + "(" + currentGenField.getJavaType()+ " value" +")");
	
	method.__("\tthis." + GeneratorUtils.validVariable(((RADEntityGen)currentGenField.getField()).getName()) + " = value;");
	_bean.addMethod(method);
}
/**
 * Emits the runtime position lookup; a field without an entry for that action yields position 0,
 * which the getters treat as "not present".
 */
protected void generateGetPositionForFieldAndAction() {
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("public int getPositionForFieldAndAction(String fieldName, String dadName)");
	//the method body:
	method.__("\t\tint position = 0;");
	method.__("Hashtable ht = (Hashtable)colName_Pos_MappingTab.get(dadName);");
	method.__("Object pos = ht.get(fieldName);");
	method.__("if (pos != null)");
	method.__("position = ((Integer)pos).intValue();");
	method.__("return position;");
	_bean.addMethod(method);
}
/**
 * Imports for the generated code: Vector and Hashtable for the runtime tables, java.sql for
 * SQLException and the date and time types tested in value quoting.
 */
protected void generateImportDeclaration() {

	_bean.addImport("java.util.Vector");
	_bean.addImport("java.util.Hashtable");
	_bean.addImport("java.util.Locale");
	_bean.addImport("java.util.MissingResourceException");
	_bean.addImport("java.util.ResourceBundle");
	_bean.addImport("java.lang.*");
	_bean.addImport("java.sql.*");
}
/**
 * Emits initialize(), which rebuilds the generator-side tables as runtime tables. It must run
 * after generateTheColMappingTableForFieldsAndActions, which fills _dadStmtString2 and
 * _colName_Pos_MappingTab2 and causes _parameters to be built.
 */
protected void generateInitialize() throws JefException {
	String s = null;
	String actionName = null;
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("public void initialize()");

	//generate method body...

	Enumeration dadEnum = _dadStmtString2.keys();
	// One local Hashtable variable is reused in the generated code and re-created for each action
	// key.
	method.__("Hashtable ht = null;");	
	while (dadEnum.hasMoreElements())
	{
		actionName = (String)dadEnum.nextElement();
		method.__("//");
		method.__("ht = new Hashtable();");

		// The SQL is embedded as a Java string literal; prepareStatmentString escapes its double
		// quotes so the literal stays well formed.
		method.__("dadStmtString.put(\"" +  actionName + "\",\"" + prepareStatmentString(((String)_dadStmtString2.get(actionName))) + "\");");
		// Every key of _dadStmtString2 also has a column table, because both are put under the
		// same key in one loop iteration.
		java.util.Hashtable tab2 = (java.util.Hashtable)_colName_Pos_MappingTab2.get(actionName);
		java.util.Enumeration tab2Enum = tab2.keys();
		
		while (tab2Enum.hasMoreElements())
		{	
			s = (String)tab2Enum.nextElement(); //s = col name
			// Example: a field Qty found at column 3 emits ht.put("Qty", new Integer(3)).
			method.__("ht.put(\"" + s + "\", new Integer(" + ((Integer)tab2.get(s)).intValue() + "));");
			
		}
		
		method.__("colName_Pos_MappingTab.put(\"" + actionName + "\", ht );");
	}//endwhile
	
	method.__("//");
	
	// Each field maps to itself, so a parameter marker named after a field resolves to the
	// property with that name.
	for(int i=0; i<((List)_genFields).size(); i++) {

		s = GeneratorUtils.validVariable(((RADEntityGen)((GenField)((List)_genFields).get(i)).getField()).getName());
		method.__("param_instVar_Mapping.put(\"" + s + "\",\"" + s +"\");");
	}	

	// The search-string marker resolves to the $_searchString property set by the search execute
	// methods.
	method.__("param_instVar_Mapping.put(\"$_searchString\",\"$_searchString\");");

	method.__("//");
	method.__("\t\tVector v;");
	DomainActionDescriptor currentAction = null;
	List allDSActions = getAllDSActions();
	Hashtable dictionary = new Hashtable(); 
	// Keys are computed exactly as in generateTheColMappingTableForFieldsAndActions, and the
	// dictionary makes sure each key's marker vector is emitted only once.
	for(int i=0; i<allDSActions.size(); i++) {
		currentAction = (DomainActionDescriptor)((Action)allDSActions.get(i)).getActionDescriptor();
		String key = "";
		if (getNTLTContext().getVersion() == 1)
		{
			if (currentAction.getName().equals("Read") || 	currentAction.getName().equals("Create") || 		currentAction.getName().equals("Update") || 	currentAction.getName().equals("Delete") || 		currentAction.getName().equals("Select All"))
				key = currentAction.getName();
			else				
				key = currentAction.getName() + " for " + ((Action)allDSActions.get(i)).refID();
		}
		else
				key = currentAction.getName() + " for " + ((Action)allDSActions.get(i)).refID();
		if ((String)dictionary.get(key) == null)
		{
			addSQLParamsForAction(method, key);
			dictionary.put(key, key);
		}
	}
	_bean.addMethod(method);
	
}
/**
 * Emits code building a Vector of the marker names recorded for the key in _parameters and
 * registering it in paramMarkers_Tab. The order follows the iteration order of the Hashtable's key
 * set.
 */
protected void addSQLParamsForAction(MethodBuilder method, String actionName) throws JefException {
	java.util.Hashtable paramsHashtable = (java.util.Hashtable)_parameters.get(actionName);
	method.__("\t\tv = new Vector();");
	Set s = paramsHashtable.keySet();
	String pName = "";
	for (Iterator it = s.iterator(); it.hasNext();) {
		pName = ((String)it.next());
		method.__("\t\tv.add(\"" + pName + "\");");
	}
	method.__("paramMarkers_Tab.put(\"" + actionName + "\", v);");
}
/**
 * $_currentDADName holds the key of the action that ran last; $_searchString holds the search
 * pattern.
 */
protected void generateInstanceVariables() {
	_bean.addProperty("protected String $_currentDADName");
	_bean.addProperty("public String $_searchString");

}
/**
 * The per-field members come first; the column tables must be built before initialize is
 * generated, and initialize before anything reading _parameters.
 */
protected void generateMethods() throws JefException {
	GenField currentGenField = null;	
	for(int i = 0; i<((List)_genFields).size(); i++) {
		currentGenField = (GenField)((List)_genFields).get(i);
			generateProperty(currentGenField);	
			generateFieldSetter(currentGenField);
			generateFieldGetter(currentGenField);
	}//end for
	//these methods are only generated when the data source has a data domain mapping
	Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
	// Column positions, initialize and the position lookup need the parsed statements, so they
	// exist only with a domain mapping.
	if (dbName != null) {
			generateTheColMappingTableForFieldsAndActions();
			generateInitialize();
			generateGetPositionForFieldAndAction();
	}
	// Execute methods are always emitted; without a mapping the version 2 generators make them
	// stubs.
	generateExecuteActionAPIs();
	if (dbName != null)
	{
		// These helpers back the execute methods' runtime substitution and exist only when
		// statements exist.
		generateReplaceParamMarkersInStmt();		
		generateGetValueOfInstVar();
		generateGetDataSourceName();
		generateReplaceApost();
		generateGetVectorAsString();
	}
}
/**
 * Emits a lookup of a property value by case-insensitive name, with apostrophes doubled in string
 * values. A null name throws NullPointerException inside the generated try, so null is returned.
 */
protected void generateGetValueOfInstVar() {
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("protected Object getValueOfInstVar(String instVar)");
	method.__("try {");
	// An unmatched name leaves the default empty string, which replaceApost returns unchanged, so
	// the marker is replaced with quotes around nothing.
	method.__("Object var = \"\";");
	for(int i=0; i<((List)_genFields).size(); i++) {
			
			String s = GeneratorUtils.validVariable(((RADEntityGen)((GenField)((List)_genFields).get(i)).getField()).getName());
			// Each comparison is a separate if, so when several names match the last one wins.
			method.__("if (instVar.equalsIgnoreCase(\"" + s + "\")) var = " + s + ";");
	}	
	method.__("if (instVar.equalsIgnoreCase(\"$_searchString\")) var = $_searchString;");
	method.__("if (var instanceof String)");
	method.__("var = replaceApost((String)var);");
	method.__("return var;");
	method.__("} catch (NullPointerException exp) {");
	method.__("\treturn null;");
	method.__("}");
	_bean.addMethod(method);
}
/**
 * Emits a method returning the data source name as a literal fixed at generation time.
 */
protected void generateGetDataSourceName() {
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("protected String getDataSourceName()");
	method.__("return \"" + ((RADEntityGen)_ds).getName() + "\";");
	_bean.addMethod(method);
}
/**
 * Emits a helper that doubles each single quote for SQL string literals, for example it's becomes
 * it''s; a null argument throws NullPointerException.
 */
protected void generateReplaceApost() {
	MethodBuilder method = new MethodBuilder();
	method.setDeclaration("protected String replaceApost(String var)");
	method.__("StringBuffer ret = new StringBuffer();");
	method.__("for (int i = 0; i < var.length(); i++)");
	method.__("{");
	method.__("if (var.charAt(i) == '\\'')");
	method.__("{");
	method.__("ret.append(\"''\");");
	method.__("}");
	method.__("else");
	method.__("{");
	method.__("ret.append(var.charAt(i));");
	method.__("}");
	method.__("}");
	method.__("return ret.toString();");
	_bean.addMethod(method);
}
/**
 * Declares a public property typed with the field's Java type and named by
 * GeneratorUtils.validVariable from the field name.
 */
protected void generateProperty(GenField currentGenField) {
	_bean.addProperty("public " + currentGenField.getJavaType() + " " + GeneratorUtils.validVariable(((RADEntityGen)currentGenField.getField()).getName()));
}
/**
 * Same as the overload above but with the property name given by the caller.
 */
protected void generateProperty(GenField currentGenField, String names) {
	_bean.addProperty("public " + currentGenField.getJavaType() + " " + names);
}
/**
 * Builds the SQL string and the column-position table for each distinct action key. In version 1
 * the five plain descriptors use their bare name, and every other action, like all version 2
 * actions, uses "<name> for <refID>".
 */
protected void generateTheColMappingTableForFieldsAndActions() throws JefException {
	DomainActionDescriptor currentAction = null;
	List allDSActions = getAllDSActions();
	String name = "";
	String sqlString = "";
	Hashtable dictionary = new Hashtable();
	for(int i=0; i<allDSActions.size(); i++) {
			currentAction = (DomainActionDescriptor)((Action)allDSActions.get(i)).getActionDescriptor();
			name = "";
			if (getNTLTContext().getVersion() == 1)
			{
				if (currentAction.getName().equals("Read") || 	currentAction.getName().equals("Create") || 	currentAction.getName().equals("Update") || 	currentAction.getName().equals("Delete") || 	currentAction.getName().equals("Select All"))
							name = currentAction.getName();
				else
					name = currentAction.getName() + " for " + ((Action)allDSActions.get(i)).refID();
			}
			else
				name = currentAction.getName() + " for " + ((Action)allDSActions.get(i)).refID();
			// Several actions can share a bare version 1 key; only the first is processed.
			if ((String)dictionary.get(name) != null)
				continue;
			// The first call here builds all statements and parameter tables for the data source.
			sqlString = getSQLStatementString(name);
			_dadStmtString2.put(name,sqlString);				
			dictionary.put(name, name);
			// Only the bare-name version 1 case uses the descriptor-level table; every other case
			// reads columns for the specific action.
			if (name.equals(currentAction.getName()))
				insertIntoColMappingTable(currentAction);
			else
				insertIntoColMappingTableForAction((Action)allDSActions.get(i));
	}
}
/**
 * Provides a String represeting the display name for the generator
 */
public String getDisplayName() {
	return "Access Bean Generator";
}
/**
 * Parses the stored SQL against the data source's database with DDL2XMI.load. On failure it logs
 * the error, sets generation result code 1 with a resource message and returns null.
 */
protected SQLStatement getParsedStatement(String actionName) throws JefException {
	Object parsedObject = null;
	String s = getSQLStatementString(actionName);
	SQLStatement sqlStatement = null;
	RDBDatabase rdbDatabase = getRDBDatabaseForDataSource();
	try {
		//load (XMI)parses the SQL string
		parsedObject = DDL2XMI.load(rdbDatabase,s);
		sqlStatement = (SQLStatement)parsedObject;
	}catch(Exception exp) {
		String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018",
							"NTLTAccessBeanGenerator",
							exp.toString(),
							getVisitorContext().getObjectName(_ds));
		SCGPlugin.getInstance().logError(message,exp);
		StringBuffer expMsg = new StringBuffer();
		expMsg.append(SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
		getVisitorContext().getGenResult().setGenerationResult(
			1, 
			expMsg.toString());
	}
	return sqlStatement;
}
/**
 * A statement containing both "SELECT" and " * " uses every column of every mapped table;
 * otherwise the parsed insert or update supplies the columns, and any other statement kind gives
 * an empty list.
 */
protected EList getRDBColumnsForDataSetAndDad(String actionName) throws JefException {
	Object statement = null;
	String s = getSQLStatementString(actionName);
	EListImpl columns = new EListImpl();
	
	if ((s.indexOf("SELECT") > -1) &&  (s.indexOf(" * ") > -1))
		return getAllRDBColumnsForReadAction(actionName);	
	statement = getParsedStatement(actionName);
	if (statement instanceof SQLInsertStatement) {
		columns = (EListImpl)getRDBColumnsForCreateActions(actionName);
	}else if(statement instanceof SQLUpdateStatement) {
		columns = (EListImpl)getRDBColumnsForUpdateActions(actionName);
	}
	return columns;
}
/**
 * Columns are appended table by table in mapping order, so a position is the column's index in
 * that concatenation plus one.
 */
protected EList getAllRDBColumnsForReadAction(String actionName) {
	EListImpl result = new EListImpl();
	List tabs = getRDBTablesForDataSet();
	for (int i = 0; i < tabs.size(); i++)
	{
		RDBTable table = (RDBTable)tabs.get(i);
		result.addAll(table.getColumns());
	}
	return result;
}
/**
 * Query columns appear either as columns or as column expressions; expressions contribute their
 * referenced column, so positions follow the select list order.
 */
protected EList getRDBColumnsForReadAction(String actionName) throws JefException {
	List allParamColumns;
	SQLStatement statement = (SQLStatement)getParsedStatement(actionName);
	allParamColumns = ((SQLSelectStatement)statement).getQueryColumns();

	EListImpl columns = new EListImpl();
	for (int i=0; i<allParamColumns.size(); i++) {
		if (allParamColumns.get(i) instanceof RDBColumn)
			columns.add(allParamColumns.get(i));
		else
			columns.add(((SQLColumnExpression)allParamColumns.get(i)).getReferencedColumn());
	}
	return columns;
}
/**
 * Because this list is empty, no field gets a position for delete actions.
 */
protected EList getRDBColumnsForDeleteActions(String actionName) {
	//delete actions have no columns
	return new EListImpl();
}
/**
 * In the SET clause a subquery entry adds all of its referenced columns and a plain value adds one
 * column.
 */
protected EList getRDBColumnsForUpdateActions(String actionName) throws JefException {
	EListImpl allColumns = new EListImpl();
	SQLUpdateStatement updateStatement = (SQLUpdateStatement)getParsedStatement(actionName);
	List updateValuesOrUpdateQueries = updateStatement.getSetClause().getUpdateList();
	for(int i=0; i<updateValuesOrUpdateQueries.size(); i++) {
		if(updateValuesOrUpdateQueries.get(i) instanceof SQLUpdateQuery)
			allColumns.addAll(((SQLUpdateQuery)updateValuesOrUpdateQueries.get(i)).getQueryReferencedColumn());
		else
			allColumns.add(((SQLUpdateValue)updateValuesOrUpdateQueries.get(i)).getReferencedColumn());
	}
	return allColumns;
}
/**
 * Columns come from the insert values in order.
 */
protected EList getRDBColumnsForCreateActions(String actionName) throws JefException {
	EListImpl allColumns = new EListImpl();
	SQLInsertStatement insertStatement = (SQLInsertStatement)getParsedStatement(actionName);
	List insertValues = ((SQLInsertList)insertStatement.getInsertClause()).getInsertValue();
	for(int i=0; i<insertValues.size(); i++) {
		allColumns.add(((SQLInsertValue)insertValues.get(i)).getReferencedColumn());
	}
	return allColumns;
}
/**
 * Casts the domain mapping to RDBDomainMapping; it is reached from getParsedStatement, whose
 * callers run only inside generateMethods' mapping check.
 */
protected RDBDatabase getRDBDatabaseForDataSource() {
	Object domainMapping = ((DataSourceGen)_ds).getDataDomainMapping();
	RDBDomainMapping rdbDomainMapping = (RDBDomainMapping)domainMapping;
	return rdbDomainMapping.getRDBDatabase();
}
/**
 * One table per data source mapping, in mapping order.
 */
protected EList getRDBTablesForDataSet() {
	EListImpl allTables = new EListImpl();
	Object domainMapping =  ((DataSourceGen)_ds).getDataDomainMapping();
	RDBDomainMapping rdbDomainMapping = (RDBDomainMapping)domainMapping;
	List dataSourceMappings = rdbDomainMapping.getDataSourceMappings();
	for(int i=0; i<dataSourceMappings.size(); i++) {
		allTables.add(((RDBDataSourceMapping)dataSourceMappings.get(i)).getRDBTable());
	}
	return allTables;
}
/**
 * On the first call builds every statement and parameter table for the current version; later
 * calls only look up. An unknown key returns null.
 */
protected String getSQLStatementString(String actionName) {
	if (_statements == null)
	{
		_statements = new Hashtable();
		_parameters = new Hashtable();
		Hashtable params = null;
		// Version 1: five fixed statements keyed by bare descriptor name, followed by one
		// statement per field-based action keyed with its refID.
		if (getNTLTContext().getVersion() == 1)
		{		
			params = new Hashtable();
			_statements.put("Read", SQLStatementsCreator.createSQLReadStatement(_ds, params));
			_parameters.put("Read", params);
			params = new Hashtable();
			_statements.put("Create", SQLStatementsCreator.createSQLInsertStatement(_ds, params));
			_parameters.put("Create", params);
			params = new Hashtable();
			_statements.put("Update", SQLStatementsCreator.createSQLUpdateStatement(_ds, params));
			_parameters.put("Update", params);
			params = new Hashtable();
			_statements.put("Delete", SQLStatementsCreator.createSQLDeleteStatement(_ds, params));
			_parameters.put("Delete", params);
			params = new Hashtable();
			_statements.put("Select All", SQLStatementsCreator.createSQLSelectStatement(_ds, params));
			_parameters.put("Select All", params);
			List data = getAllReadByFieldActions();
			Action a = null;
			for (int i = 0; i < data.size(); i++)
			{
				a = (Action)data.get(i);
				params = new Hashtable();
				// The creator receives the action's parameters and records the marker names it
				// uses into params.
				_statements.put("Read By Field for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLReadByFieldsStatement(_ds, ((ActionGen)a).getParameters(), params));
				_parameters.put("Read By Field for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllSearchStringActions();
			for (int i = 0; i < data.size(); i++)
			{
				a = (Action)data.get(i);
				params = new Hashtable();
				_statements.put("Search for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLSearchStatement(_ds, ((ActionGen)a).getParameters(), params));
				_parameters.put("Search for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllDeleteByFieldActions();
			for (int i = 0; i < data.size(); i++)
			{
				a = (Action)data.get(i);
				params = new Hashtable();
				_statements.put("Delete By Field for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLDeleteByFieldsStatement(_ds, ((ActionGen)a).getParameters(), params));
				_parameters.put("Delete By Field for "+ ((RefBaseObject)a).refID(), params);
			}
		}
		else //beginning VERSION 2
		{
			// Version 2 parameter layout for Read: index 0 select list, index 1 search conditions,
			// index 2 a single optional order-by parameter.
			List data = getAllReadActions();
			for (int i = 0; i < data.size(); i++)
			{
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList selectParams = ((ActionParameterList)sc.get(0)).getParameters();
				EList search = ((ActionParameterList)sc.get(1)).getParameters();
				EList orderBy = new EListImpl();
				// A null order-by parameter leaves orderBy empty.
				if (((ActionParameter)sc.get(2)).getParameter() != null)
					orderBy.add(((ActionParameter)sc.get(2)).getParameter());
				params = new Hashtable();
				_statements.put("Read for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLReadStatement(_ds, selectParams, search, orderBy, params));
				_parameters.put("Read for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllReadByViewActions();
			for (int i = 0; i < data.size(); i++)
			{
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList selectParams = ((ActionParameterList)sc.get(0)).getParameters();
				// Index 1 holds a data view whose fields serve as the search conditions.
				DataViewVariable searchView = (DataViewVariable)(Object)((ActionParameter)sc.get(1)).getParameter();
				EList orderBy = new EListImpl();
				if (((ActionParameter)sc.get(2)).getParameter() != null)
					orderBy.add(((ActionParameter)sc.get(2)).getParameter());
				params = new Hashtable();
				_statements.put("Read Based on View for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLReadByViewStatement(_ds, selectParams, searchView, orderBy, params));
				_parameters.put("Read Based on View for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllSearchActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Search layout: 0 select list, 1 conditions, 3 search terms, 4 optional order-by;
				// index 2 is not read here.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList selectParams = ((ActionParameterList)sc.get(0)).getParameters();
				EList search = ((ActionParameterList)sc.get(1)).getParameters();
				EList searchTerms = ((ActionParameterList)sc.get(3)).getParameters();
				EList orderBy = new EListImpl();
				if (((ActionParameter)sc.get(4)).getParameter() != null)
					orderBy.add(((ActionParameter)sc.get(4)).getParameter());
				params = new Hashtable();
				_statements.put("Search for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLSearchStringStatement(_ds, selectParams, searchTerms, search, orderBy, params));
				_parameters.put("Search for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllDeleteActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Delete layout: index 0 holds the conditions.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList search = ((ActionParameterList)sc.get(0)).getParameters();
				params = new Hashtable();
				_statements.put("Delete for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLDeleteStatement(_ds, search, params));
				_parameters.put("Delete for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllDeleteByViewActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Delete-by-view layout: index 0 holds the condition view.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				DataViewVariable searchView = (DataViewVariable)(Object)((ActionParameter)sc.get(0)).getParameter();
				params = new Hashtable();
				_statements.put("Delete Based on View for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLDeleteByViewStatement(_ds, searchView, params));
				_parameters.put("Delete Based on View for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllUpdateActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Update layout: index 0 new values, index 1 conditions.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList values = ((ActionParameterList)sc.get(0)).getParameters();
				EList search = ((ActionParameterList)sc.get(1)).getParameters();
				params = new Hashtable();
				_statements.put("Update for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLUpdateStatement(_ds, values, search, params));
				_parameters.put("Update for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllUpdateByViewActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Update-from-view layout: index 0 the view with the new values, index 1 the
				// conditions.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				DataViewVariable newValues = (DataViewVariable)(Object)((ActionParameter)sc.get(0)).getParameter();
				EList search = ((ActionParameterList)sc.get(1)).getParameters();
				params = new Hashtable();
				_statements.put("Update From View for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLUpdateByViewStatement(_ds, newValues, search, params));
				_parameters.put("Update From View for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllCreateActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Create layout: index 0 the inserted values.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				EList values = ((ActionParameterList)sc.get(0)).getParameters();
				params = new Hashtable();
				_statements.put("Create for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLInsertStatement(_ds, values, params));
				_parameters.put("Create for "+ ((RefBaseObject)a).refID(), params);
			}
			data = getAllCreateByViewActions();
			for (int i = 0; i < data.size(); i++)
			{
				// Create-from-view layout: index 0 the view supplying the values.
				Action a = (Action)data.get(i);
				List sc = ((ActionGen)a).getParameters();
				DataViewVariable newValues = (DataViewVariable)(Object)((ActionParameter)sc.get(0)).getParameter();
				params = new Hashtable();
				_statements.put("Create From View for "+ ((RefBaseObject)a).refID(), SQLStatementsCreator.createSQLInsertByViewStatement(_ds, newValues, params));
				_parameters.put("Create From View for "+ ((RefBaseObject)a).refID(), params);
			}
		}//end VERSION 2
	}
	return (String)_statements.get(actionName);
}
/**
 * Position is the column's list index plus one, so a column at index 2 gives 3, while a missing
 * column gives indexOf -1, position 0, and is left out. The table is keyed by the bare descriptor
 * name.
 */
protected void insertIntoColMappingTable(DomainActionDescriptor currentAction) throws JefException {	
	String name = "";
	EList columns = new EListImpl();
	int i = 0;
	GenField genField = null; 
	Integer pos;
	Hashtable tab2 = new Hashtable();
	
			columns = getRDBColumnsForDataSetAndDad(((RADEntityGen)currentAction).getName());	

			for(i=0; i<((List)_genFields).size(); i++) {
			
				genField = (GenField)((List)_genFields).get(i);
				pos = new Integer(columns.indexOf(genField.getMappedColumn()) + 1);
				if (pos.intValue() >= 1) {
					
					name = GeneratorUtils.validVariable(((RADEntityGen)genField.getField()).getName());
					tab2.put(name, pos);
				}
			}
		_colName_Pos_MappingTab2.put(((RADEntityGen)currentAction).getName(), tab2);
}
/**
 * Picks the column source by descriptor name. Delete actions and unrecognised names keep an empty
 * column list, so their table is empty.
 */
protected void insertIntoColMappingTableForAction(Action currentAction) throws JefException {	
	String name = "";
	EList columns = new EListImpl();
	int i = 0;
	GenField genField = null; 
	Integer pos;
	Hashtable tab2 = new Hashtable();
	RADEntityGen infoAction = (DomainActionDescriptor)((ActionGen)currentAction).getActionDescriptor();
	((ActionGen)currentAction).getParameters();
	if (infoAction.getName().equals("Read By Field") ||
			infoAction.getName().equals("Search") ||
			infoAction.getName().equals("Read") ||
			infoAction.getName().equals("Read Based on View"))
	{
			columns = getRDBColumnsForReadAction(infoAction.getName() + " for " + ((RefBaseObject)currentAction).refID());
	}
	if (infoAction.getName().equals("Delete By Field") ||
			infoAction.getName().equals("Delete") ||
			infoAction.getName().equals("Delete Based on View"))
	{
			columns = getRDBColumnsForDeleteActions(infoAction.getName() + " for " + ((RefBaseObject)currentAction).refID());
	}
	if (infoAction.getName().equals("Update From View") ||
			infoAction.getName().equals("Update"))
	{
			columns = getRDBColumnsForUpdateActions(infoAction.getName() + " for " + ((RefBaseObject)currentAction).refID());
	}
	if (infoAction.getName().equals("Create From View") ||
			infoAction.getName().equals("Create"))
	{
			columns = getRDBColumnsForCreateActions(infoAction.getName() + " for " + ((RefBaseObject)currentAction).refID());
	}
			for(i=0; i<((List)_genFields).size(); i++) {			
				genField = (GenField)((List)_genFields).get(i);
				pos = new Integer(columns.indexOf(genField.getMappedColumn()) + 1);
				if (pos.intValue() >= 1) {
					name = GeneratorUtils.validVariable(((RADEntityGen)genField.getField()).getName());
					tab2.put(name, pos);
				}
			}
		// Stored under "<name> for <refID>", matching the key
		// generateTheColMappingTableForFieldsAndActions used for the statement.
		_colName_Pos_MappingTab2.put(infoAction.getName() + " for " + ((RefBaseObject)currentAction).refID() , tab2);
}
/**
 * Version 1 per-action read: one typed parameter per referenced field, each copied into its
 * property before the query runs, so marker substitution picks the argument up through
 * getValueOfInstVar.
 */
protected MethodBuilder generateMethodForReadByFieldAction(Action a)
{
	MethodBuilder method = new MethodBuilder();	
	RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
	// The method name is built from "execute", the descriptor name, "For" and the refID, all
	// passed through validVariable.
	String methodName = "public void " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
	String declaration = methodName + "(";

	List params = getFieldsForActionForVersion1(((ActionGen)a).getParameters());
	for(int i=0; i<params.size(); i++)
	{
		if(i!=0)
			declaration += ","; 
		PersistentField pField = (PersistentField)params.get(i);
		GenField tempGenField = (GenField)getModelService().createField(_ds, pField);

		// Arguments are named "val" plus the field variable name, which the copy lines below rely
		// on.
		declaration += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(((RADEntityGen)pField).getName());
	}
	declaration += ") throws SQLException";
	method.setDeclaration(declaration);
	for (int i=0; i<params.size(); i++)
	{
		PersistentField pField = (PersistentField)params.get(i);
		method.__("this." + GeneratorUtils.validVariable(pField.getName()) +  "= val" +
				GeneratorUtils.validVariable(pField.getName()) + ";");
	}
	// The runtime key "<name> for <refID>" matches the statement and position tables built for
	// this action.
	method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
	method.__("\tString s  = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
	method.__("try {"); 
		method.__("super.execute(s);");
	method.__("} catch (SQLException ex) {");
		method.__("throw ex;");
	method.__("}");

	return method;
}
/**
 * Version 1 search: the trailing action parameter is the search string, so it is removed before
 * fields are collected and replaced by a String valSearchStr argument.
 */
protected MethodBuilder generateMethodForSearchStringAction(Action a)
{
	MethodBuilder method = new MethodBuilder();	
	DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
	String methodName = "public void " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
	String declaration = methodName + "(";
	EList parameters = new EListImpl(((ActionGen)a).getParameters());
	//the last parameter is the search string
	parameters.remove(((List)((ActionGen)a).getParameters()).size() - 1);
	List params = getFieldsForActionForVersion1(parameters);
	for(int i=0; i<params.size(); i++)
	{
		
		PersistentField pField = (PersistentField)params.get(i);
		GenField tempGenField = (GenField)getModelService().createField(_ds, pField);
		// Every field parameter is followed by a comma because valSearchStr always comes last;
		// with no fields the list is only "String valSearchStr".
		declaration += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(((RADEntityGen)pField).getName()) + ",";
	}
	declaration += "String valSearchStr";
	declaration += ") throws SQLException";
	method.setDeclaration(declaration);
	for (int i=0; i<params.size(); i++)
	{
		PersistentField pField = (PersistentField)params.get(i);
		method.__("this." + GeneratorUtils.validVariable(pField.getName()) +  "= val" +
				GeneratorUtils.validVariable(pField.getName()) + ";");
	}
	// The pattern is upper-cased and wrapped in percent signs, for example ab becomes %AB%.
	method.__("$_searchString = \"%\" + valSearchStr.toUpperCase() + \"%\";");
	// The key starts with "Search for " because this path is taken only for the "Search"
	// descriptor.
	method.__("\t$_currentDADName = \"Search for " + ((RefBaseObject)a).refID() + "\";");
	method.__("\tString s  = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
	method.__("try {"); 
		method.__("super.execute(s);");
	method.__("} catch (SQLException ex) {");
		method.__("throw ex;");
	method.__("}");
	return method;
}
/**
 * Version 1 delete by field: same argument handling as read by field, but it returns the update
 * count from executeUpdate.
 */
protected MethodBuilder generateMethodForDeleteByFieldAction(Action a)
{
	MethodBuilder method = new MethodBuilder();	
	DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
	String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
	String declaration = methodName + "(";
	List params = getFieldsForActionForVersion1(((ActionGen)a).getParameters());
	for(int i=0; i<params.size(); i++)
	{
		if(i!=0)
			declaration += ",";
		PersistentField pField = (PersistentField)params.get(i);
		GenField tempGenField = (GenField)getModelService().createField(_ds, pField);
		declaration += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(((RADEntityGen)pField).getName());
	}
	declaration += ") throws SQLException";
	method.setDeclaration(declaration);
	for (int i=0; i<params.size(); i++)
	{
		PersistentField pField = (PersistentField)params.get(i);
		method.__("this." + GeneratorUtils.validVariable(pField.getName()) +  "= val" +
				GeneratorUtils.validVariable(pField.getName()) + ";");
	}
	method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
	method.__("\tString s  = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
	method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));");
	method.__("} catch (SQLException ex) {");
		method.__("throw ex;");
	method.__("}");

	return method;
}
/**
 * Resolves version 1 parameters to fields of _ds. A variable parameter counts when it is a
 * PersistentField of the data source; an expression counts when the left side of its first '='
 * contains the data source tag and names an existing field.
 */
protected EList getFieldsForActionForVersion1(EList parameters)
{
	EListImpl result = new EListImpl();
	RADExpressionGen parameterExpr;
	String expressionString = "";
	int startIndex, endIndex;
	String fieldName = "";
	List actionParams = parameters;

	for (int i = 0; i < actionParams.size(); i++)
	{
		parameterExpr = (RADExpression)((ActionParameter)actionParams.get(i)).getParameter();
		if (parameterExpr instanceof RADVariable)
		{
			RADVariable l = (RADVariable)parameterExpr;
			if (l instanceof PersistentField)
			{
				PersistentField p = (PersistentField)l;
				if (((List)((DataSourceGen)_ds).getFields()).indexOf(l) >= 0)
					result.add(p);
			}
		}
		else
		{
			expressionString = parameterExpr.getExpression();
			// An expression without '=' makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String lhsStr = expressionString.substring(0,expressionString.indexOf('=')).trim();
			String a = new String("[Data Sources]" + "$" + "[" +((RADEntityGen)_ds).getName() + "]" + "$" + "[");
			startIndex = lhsStr.indexOf(a);
			if (startIndex >= 0)
			{
				//take the field name
				endIndex = lhsStr.length() - 1;
				fieldName = lhsStr.substring(startIndex + a.length(), endIndex).trim();
				List fields = ((DataSourceGen)_ds).getFields();
				PersistentField currentField = null;
				// The last field with the matching name wins; when none matches the parameter is
				// skipped.
				for(int j=0; j<fields.size(); j++)
				{
					if (fieldName.equals(((PersistentField)fields.get(j)).getName()))
					{
					
						currentField = (PersistentField)(fields.get(j));
					}
				}
				if (currentField != null)
					result.add(currentField);
			}
		}
	}
	return result;
}
/**
 * Each lazy getter initializes all lists when its own list is null, so the first call to any of
 * them fills every list.
 */
protected EList getAllReadByFieldActions() {
	if (_allReadByFieldActions == null) initializeAllActionsLists();	
	return _allReadByFieldActions;
}
protected EList getAllSearchStringActions() {
	if (_allSearchStringActions == null) initializeAllActionsLists();	
	return _allSearchStringActions;
}
protected EList getAllDeleteByFieldActions() {
	if (_allDeleteByFieldActions == null) initializeAllActionsLists();	
	return _allDeleteByFieldActions;
}
private EList getAllCreateByViewActions() {
	if (_allCreateByViewActions == null) initializeAllActionsLists();	
	return _allCreateByViewActions;
}
private EList getAllCreateActions() {
	if (_allCreateActions == null) initializeAllActionsLists();	
	return _allCreateActions;
}
private EList getAllUpdateByViewActions() {
	if (_allUpdateByViewActions == null) initializeAllActionsLists();	
	return _allUpdateByViewActions;
}

private EList getAllUpdateActions() {
	if (_allUpdateActions == null) initializeAllActionsLists();	
	return _allUpdateActions;
}

private EList getAllDeleteByViewActions() {
	if (_allDeleteByViewActions == null) initializeAllActionsLists();	
	return _allDeleteByViewActions;
}

private EList getAllDeleteActions() {
	if (_allDeleteActions == null) initializeAllActionsLists();	
	return _allDeleteActions;
}

private EList getAllSearchActions() {
	if (_allSearchActions == null) initializeAllActionsLists();	
	return _allSearchActions;
}

private EList getAllReadByViewActions() {
	if (_allReadByViewActions == null) initializeAllActionsLists();	
	return _allReadByViewActions;
}

private EList getAllReadActions() {
	if (_allReadActions == null) initializeAllActionsLists();	
	return _allReadActions;
}

/**
 * Every list starts empty and is replaced by the cluster's actions for each descriptor of _ds
 * whose name matches. "Search" goes to the search-string list in version 1 and to the search list
 * in version 2, and other names are ignored.
 */
private void initializeAllActionsLists() {
	List dads = ((DataSourceGen)_ds).getDomainActionDescriptors();
	_allReadByFieldActions = new EListImpl();
	_allSearchStringActions = new EListImpl();
	_allDeleteByFieldActions = new EListImpl();
	_allReadActions = new EListImpl();
	_allReadByViewActions = new EListImpl();
	_allSearchActions = new EListImpl();
	_allDeleteActions = new EListImpl();
	_allDeleteByViewActions = new EListImpl();
	_allUpdateActions = new EListImpl();
	_allUpdateByViewActions = new EListImpl();
	_allCreateActions = new EListImpl();
	_allCreateByViewActions = new EListImpl();
	// The full list of actions with _ds as receiver is set here as well, which is why
	// getAllDSActions also triggers this method.
	_allDSActions = ActionUtil.getAllActionsWithReceiver(_cluster, _ds);
	for (int i = 0; i < dads.size(); i++)
	{
		if (((DomainActionDescriptor)dads.get(i)).getName().equals("Read By Field"))
		_allReadByFieldActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Search"))
		{
			if (getNTLTContext().getVersion() == 1)
				_allSearchStringActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
			else
				_allSearchActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		}
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Delete By Field"))
		_allDeleteByFieldActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Read"))		
		_allReadActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Update"))
		_allUpdateActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Delete"))
		_allDeleteActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Create"))
		_allCreateActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Read Based on View"))
		_allReadByViewActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Update From View"))
		_allUpdateByViewActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Delete Based on View"))
		_allDeleteByViewActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
		else if (((DomainActionDescriptor)dads.get(i)).getName().equals("Create From View"))
		_allCreateByViewActions = ModelUtil.getActionsOfActionDescriptor(_cluster, (DomainActionDescriptor)dads.get(i));	
	}

}
/**
 * Emits a helper that joins a Vector with ", ", escaping apostrophes, and quotes every element
 * when the first one is a String, Date, Time or Timestamp; for example a and b'c give 'a', 'b''c'.
 * Null or empty gives "".
 */
private void generateGetVectorAsString() {
	MethodBuilder method = new MethodBuilder();	
	method.setDeclaration("protected String getVectorAsString(Vector v)");
	method.__("if ((v == null) || (v.size() == 0))");
	method.__("\treturn \"\";");
	method.__("String addString = \"\";");
	method.__("if ((v.get(0) instanceof String)");
	method.__("\t|| (v.get(0) instanceof java.sql.Date)");
	method.__("\t|| (v.get(0) instanceof java.sql.Time)");
	method.__("\t|| (v.get(0) instanceof java.sql.Timestamp))");
	method.__("\taddString = \"'\";");
	method.__("String result = addString + replaceApost(v.get(0).toString()) + addString;");
	method.__("for (int i = 1; i < v.size(); i++)");
	method.__("\tresult += \", \" + addString + replaceApost(v.get(i).toString()) + addString;");
	method.__("return result;");
	_bean.addMethod(method);
}
/**
 * For String fields the emitted expression escapes apostrophes but keeps null, for example
 * "(valQty == null ? null : replaceApost(valQty))"; other types pass the name through unchanged.
 */
private String getStringValueExpression(PersistentField p, String valueName) {
	String javaType = ((GenField)getModelService().createField(_ds, p)).getJavaType();
	if ("String".equals(javaType) || "java.lang.String".equals(javaType))
		return "(" + valueName + " == null ? null : replaceApost(" + valueName + "))";
	return valueName;
}
/**
 * Escapes only double quotes, so a"b becomes a\"b; backslashes and other characters are copied as
 * they are.
 */
protected static String prepareStatmentString(String rawStr) {
	String result = new String("");
	char[] rawChars = rawStr.toCharArray();
	for(int i=0; i<rawChars.length; i++) {
		if (rawChars[i] == '\"')
			result = result + "\\\"";
		else
			result = result + rawChars[i];
	}
	return result;
}
/**
 * Emits two helpers. One replaces every marker registered for an action with the value of its
 * mapped property; the other replaces one marker with a literal value. The delimiter text is fixed
 * at generation time from _database.
 */
protected void generateReplaceParamMarkersInStmt() {
	MethodBuilder method = new MethodBuilder();	
	method.setDeclaration("protected String replaceParamMarkersInStmt(String stmt, String actionName)");
	method.__("\t/*String stmt = (String)dadStmtString.get(actionName);*/");
	// The marker vector comes from paramMarkers_Tab, which initialize() fills from _parameters.
	method.__("\tVector v = (Vector)paramMarkers_Tab.get(actionName);");
	method.__("String paramMarker = null;");
	method.__("String mappedInstVar = null;");
	method.__("\tfor (int i=0; i < v.size(); i++){");
	method.__("\t\tparamMarker = (String)v.get(i);");
	method.__("\t\tmappedInstVar = (String)param_instVar_Mapping.get((String)v.get(i));");
	// Each marker name maps through param_instVar_Mapping to a property, and getValueOfInstVar
	// supplies that property's current value.
	method.__("\t\tstmt = replaceParamMarkerInStmt(stmt, paramMarker, getValueOfInstVar(mappedInstVar));");
	method.__("\t}");
	method.__("\treturn stmt;");
	_bean.addMethod(method);

	MethodBuilder method2 = new MethodBuilder();	
	method2.setDeclaration("protected String replaceParamMarkerInStmt(String stmt, String paramMarker, Object paramValue)");
	method2.__("\t\tif (paramValue == null) {");
	// A null value replaces delimiter plus marker name with the SQL keyword NULL, without quotes.
	method2.__("\t\t\tstmt = replaceInStringAllOccOfArg1ByArg2(stmt, \"" + SQLStatementsCreator.getParameterDelimiter(_database) + "\" + paramMarker, \"NULL\");");
	method2.__("\t\t} else {");
	method2.__("\t\tString addString = \"\";");
	// Strings, dates, times and timestamps are wrapped in single quotes, so "abc" becomes 'abc'
	// while an Integer 5 stays 5.
	method2.__("\t\tif ((paramValue instanceof String) || (paramValue instanceof java.sql.Date) || (paramValue instanceof java.sql.Time) || (paramValue instanceof java.sql.Timestamp)) addString=\"'\";");
	method2.__("\t\tstmt = replaceInStringAllOccOfArg1ByArg2(");
	method2.__("\t\t\t\t\tstmt,");
	method2.__("\t\t\t\t\t\"" + SQLStatementsCreator.getParameterDelimiter(_database) + "\" + paramMarker ,");
	method2.__("\t\t\t\t\taddString + paramValue.toString() + addString");
	method2.__("\t\t\t\t);");
	method2.__("\t\t};");
	method2.__("\treturn stmt;");
	_bean.addMethod(method2);
}
	//beginning VERSION 2
	protected EList getAllDSActions() {
		if (_allDSActions == null) initializeAllActionsLists();	
		return _allDSActions;
	}
	/**
	 * Version 2 read: arguments come from the search conditions at index 1. Plain arguments are
	 * copied into properties, vector arguments are substituted directly into the statement, and
	 * the registered markers are replaced last.
	 */
	private MethodBuilder generateMethodForReadAction(Action a)	{		
		MethodBuilder method = new MethodBuilder();	
		RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		String methodName = "public void " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
		String declaration = methodName + "(";
		String bodyParams = generateParamsWithTypes(((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters(),"");
		declaration += bodyParams;
		declaration += ") throws SQLException";
		method.setDeclaration(declaration);
		
		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		// Without a domain mapping the method is a stub that returns at once, matching the absence
		// of statements and helpers.
		if (dbName == null) {
			method.__("return;");
			return method;
		}
		
		generateNonVectorParamsCopyIntoBean(method, ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters());
			
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");		
		method.__("\tString s = (String) dadStmtString.get($_currentDADName);");
		// Vector markers are replaced in the local statement string before the generic marker
		// replacement runs.
		generateVectorParamsCopy(method, ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters());
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");	
		method.__("try {"); 
			method.__("super.execute(s);");
		method.__("} catch (SQLException ex) {");
			method.__("throw ex;");
		method.__("}");
		return method;	
	}//end method
	/**
	 * Version 2 read by view: arguments are the view fields that are persistent fields. There is
	 * no vector step, so all values pass through properties.
	 */
	private MethodBuilder generateMethodForReadByViewAction(Action a)	{
		MethodBuilder method = new MethodBuilder();
		RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		DataViewVariable dv = (DataViewVariable)(Object)((ActionParameter)((ActionGen)a).getParameters().get(1)).getParameter();
		List searchViewFields = dv.getViewFields();
		EList params = new EListImpl();
		for(int i=0; i<searchViewFields.size(); i++) {
			if ((Object)((ViewField)searchViewFields.get(i)).getField() instanceof PersistentField)
				params.add(((ViewField)searchViewFields.get(i)).getField());
		}
		String methodName = "public void " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
		String declaration = methodName + "(";		
		String bodyParams = generateParamsWithTypes(params,"");
		declaration += bodyParams;
		declaration += ") throws SQLException";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return;");
			return method;
		}
		

		generateNonVectorParamsCopyIntoBean(method, params);			
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");		
		method.__("\tString s = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
		method.__("try {"); 
			method.__("super.execute(s);");
		method.__("} catch (SQLException ex) {");
			method.__("throw ex;");
		method.__("}");

		return method;
	}
	/**
	 * Version 2 search: a comma is added only when there are condition arguments, so the
	 * declaration is never left with a stray comma before valSearchStr.
	 */
	private MethodBuilder generateMethodForSearchAction(Action a) {		
		MethodBuilder method = new MethodBuilder();
		DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		String methodName = "public void " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());	
		String declaration = methodName + "(";
		String searchWhereParams = generateParamsWithTypes(((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters(),"");
		declaration += searchWhereParams;
		if (searchWhereParams.length() > 0)
			declaration += ",";
		declaration += "String valSearchStr";
		declaration += ") throws SQLException";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return;");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters());
			
		// The search pattern is upper-cased and wrapped in percent signs before the markers are
		// replaced.
		method.__("$_searchString = \"%\" + valSearchStr.toUpperCase() + \"%\";");
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = (String) dadStmtString.get($_currentDADName);");
		generateVectorParamsCopy(method, ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters());
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");	
		method.__("try {"); 
			method.__("super.execute(s);");
		method.__("} catch (SQLException ex) {");
			method.__("throw ex;");
		method.__("}");
		return method;
	}
	/**
	 * Version 2 update: new values pass through properties, while condition arguments carry the
	 * matching-field prefix and are substituted straight into the statement. A SQLException makes
	 * the method return 0, and the declaration has no throws clause.
	 */
	private MethodBuilder generateMethodForUpdateAction(Action a)	{
		MethodBuilder method = new MethodBuilder();	
		RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		EList updateValues = ((ActionParameterList)((ActionGen)a).getParameters().get(0)).getParameters();
		EList searchWhereParams = ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters();
		// This name is built with " For " including spaces before validVariable, unlike the read,
		// search and delete methods.
		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + " For " + ((RefBaseObject)a).refID());	
		String declaration = methodName + "(";
		String valuesBodyParams = generateParamsWithTypes(updateValues,"");
		// The prefix keeps condition arguments distinct from value arguments, so updating and
		// matching on the same field yields two separate parameters.
		String whereBodyParams = generateParamsWithTypes(searchWhereParams, SQLStatementsCreator.getMatchingFieldPrefix());
		declaration += valuesBodyParams;		
		if (valuesBodyParams.length() > 0 && whereBodyParams.length() > 0)
			declaration += ",";
		declaration += whereBodyParams;
		declaration += ")";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, updateValues);
			
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = (String)dadStmtString.get($_currentDADName);");
		generateVectorParamsCopy(method, searchWhereParams);
		
		// Comparison conditions replace the prefixed marker with the argument, escaped and
		// null-safe for String fields.
		List whereNonVectorParams = getNonVectorParameters(searchWhereParams);			
		for (int i = 0; i < whereNonVectorParams.size(); i++)
		{
			PersistentField p = (PersistentField)whereNonVectorParams.get(i);
			method.__("\ts = replaceParamMarkerInStmt(s, " + "\"" + GeneratorUtils.validVariable(SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + "\"," + getStringValueExpression(p, GeneratorUtils.validVariable("val" + SQLStatementsCreator.getMatchingFieldPrefix() + p.getName())) + ");");
		}
		
		List whereLikeParams = getNonVectorLikeParameters(searchWhereParams);
		for (int i = 0; i < whereLikeParams.size(); i++)
		{
			PersistentField p = (PersistentField)whereLikeParams.get(i);
			// LIKE conditions are upper-cased and escaped here but not wrapped in percent signs,
			// unlike generateNonVectorParamsCopyIntoBean.
			method.__("\ts = replaceParamMarkerInStmt(s, " + "\"" + GeneratorUtils.validVariable(SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + 
				"\",replaceApost(" + GeneratorUtils.validVariable("val" + SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + ".toUpperCase()));");
		}
		// Markers still left, such as those for the value properties, are replaced from the bean's
		// properties last.
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");
		method.__("try {"); 
			method.__("return new Integer(super.executeUpdate(s));"); 
		method.__("} catch (SQLException ex) {");
			method.__("return new Integer(0);");
		method.__("}");
		return method;
	}
	/**
	 * Version 2 update from view: the view's persistent fields become the value arguments;
	 * conditions are handled as in generateMethodForUpdateAction.
	 */
	private MethodBuilder generateMethodForUpdateByViewAction(Action a) {	
		MethodBuilder method = new MethodBuilder();
		DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		EListImpl updateValues = new EListImpl();
		List valuesViewFields = ((DataViewVariable)(Object)((ActionParameter)((ActionGen)a).getParameters().get(0)).getParameter()).getViewFields();
		for(int i=0; i<valuesViewFields.size(); i++) {
			if ((Object)((ViewField)valuesViewFields.get(i)).getField() instanceof PersistentField)
				updateValues.add(((ViewField)valuesViewFields.get(i)).getField());
		}
		EList searchWhereParams = ((ActionParameterList)((ActionGen)a).getParameters().get(1)).getParameters();
		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + " For " + ((RefBaseObject)a).refID());	
		String declaration = methodName + "(";
		String valuesBodyParams = generateParamsWithTypes(updateValues,"");
		String whereBodyParams = generateParamsWithTypes(searchWhereParams, SQLStatementsCreator.getMatchingFieldPrefix());
		declaration += valuesBodyParams;		
		if (valuesBodyParams.length() > 0 && whereBodyParams.length() > 0)
			declaration += ",";
		declaration += whereBodyParams;
		declaration += ")";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, updateValues);
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = (String)dadStmtString.get($_currentDADName);");
		generateVectorParamsCopy(method, searchWhereParams);

		List whereNonVectorParams = getNonVectorParameters(searchWhereParams);			
		for (int i = 0; i < whereNonVectorParams.size(); i++)
		{
			PersistentField p = (PersistentField)whereNonVectorParams.get(i);
			method.__("\ts = replaceParamMarkerInStmt(s, " + "\"" + GeneratorUtils.validVariable(SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + "\"," + getStringValueExpression(p, GeneratorUtils.validVariable("val" + SQLStatementsCreator.getMatchingFieldPrefix() + p.getName())) + ");");
		}

		List whereLikeParams = getNonVectorLikeParameters(searchWhereParams);
		for (int i = 0; i < whereLikeParams.size(); i++)
		{
			PersistentField p = (PersistentField)whereLikeParams.get(i);
			method.__("\ts = replaceParamMarkerInStmt(s, " + "\"" + GeneratorUtils.validVariable(SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + 
				"\",replaceApost(" + GeneratorUtils.validVariable("val" + SQLStatementsCreator.getMatchingFieldPrefix() + p.getName()) + ".toUpperCase()));");
		}
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");
		method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));"); 
		method.__("} catch (SQLException ex) {");
		method.__("return new Integer(0);"); 
		method.__("}");
		return method;
	}
	/**
	 * Version 2 delete: arguments come from the conditions at index 0, and a SQLException is
	 * rethrown rather than turned into 0.
	 */
	private MethodBuilder generateMethodForDeleteAction(Action a) {
		MethodBuilder method = new MethodBuilder();	
		RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());
		String declaration = methodName + "(";
		String bodyParams = generateParamsWithTypes(((ActionParameterList)((ActionGen)a).getParameters().get(0)).getParameters(),"");
		declaration += bodyParams;
		declaration += ") throws SQLException";			
		method.setDeclaration(declaration);
		

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method,((ActionParameterList)((ActionGen)a).getParameters().get(0)).getParameters());

		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = (String) dadStmtString.get($_currentDADName);");
		generateVectorParamsCopy(method, ((ActionParameterList)((ActionGen)a).getParameters().get(0)).getParameters());					
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");
		method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));"); 
		method.__("} catch (SQLException ex) {");
		method.__("throw ex;"); 
		method.__("}");

		return method;
	}
	/**
	 * Version 2 delete by view: the view's persistent fields are the arguments, and all values
	 * pass through properties.
	 */
	private MethodBuilder generateMethodForDeleteByViewAction(Action a) {
		MethodBuilder method = new MethodBuilder();	
		DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		List searchViewFields = ((DataViewVariable)(Object)((ActionParameter)((ActionGen)a).getParameters().get(0)).getParameter()).getViewFields();
		EListImpl params = new EListImpl();
		for(int i=0; i<searchViewFields.size(); i++) {
			if ((Object)((ViewField)searchViewFields.get(i)).getField() instanceof PersistentField)
				params.add(((ViewField)searchViewFields.get(i)).getField());
		}
		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + "For" + ((RefBaseObject)a).refID());
		String declaration = methodName + "(";
		String bodyParams = generateParamsWithTypes(params,"");
		declaration += bodyParams;
		declaration += ") throws SQLException";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, params);

		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = replaceParamMarkersInStmt((String)dadStmtString.get($_currentDADName),$_currentDADName);");
		method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));");
		method.__("} catch (SQLException ex) {");
		method.__("throw ex;");
		method.__("}");
		return method;
	}
	/**
	 * Version 2 create: the inserted values are the arguments; vector values are substituted
	 * directly and a SQLException yields 0.
	 */
	private MethodBuilder generateMethodForCreateAction(Action a)	{
		MethodBuilder method = new MethodBuilder();	
		RADEntityGen currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		EList insertValues = ((ActionParameterList)((ActionGen)a).getParameters().get(0)).getParameters();
		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + " For " + ((RefBaseObject)a).refID());
		String declaration = methodName + "(";
		String bodyParams = generateParamsWithTypes(insertValues,"");
		declaration += bodyParams;
		declaration += ")";
		method.setDeclaration(declaration);

		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, insertValues);
			
		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");

		method.__("\tString s = (String)dadStmtString.get($_currentDADName);");
		generateVectorParamsCopy(method, insertValues);
		
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");
		method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));"); 
		method.__("} catch (SQLException ex) {");
		method.__("return new Integer(0);");
		method.__("}");
		return method;
	}
	/**
	 * Version 2 create from view: the view's persistent fields are the arguments, with no vector
	 * step.
	 */
	private MethodBuilder generateMethodForCreateByViewAction(Action a) {
		MethodBuilder method = new MethodBuilder();	
		DomainActionDescriptor currentAction = (DomainActionDescriptor)((ActionGen)a).getActionDescriptor();
		EListImpl params = new EListImpl();
		List insertViewFields = ((DataViewVariable)(Object)((ActionParameter)((ActionGen)a).getParameters().get(0)).getParameter()).getViewFields();
		for(int i=0; i<insertViewFields.size(); i++) {
			if ((Object)((ViewField)insertViewFields.get(i)).getField() instanceof PersistentField)
				params.add(((ViewField)insertViewFields.get(i)).getField());
		}

		String methodName = "public Integer " + GeneratorUtils.validVariable("execute" + currentAction.getName() + " For " + ((RefBaseObject)a).refID());
		String declaration = methodName + "(";
		String bodyParams = generateParamsWithTypes(params,"");
		declaration += bodyParams;
		declaration += ")";
		method.setDeclaration(declaration);
		java.lang.Object dbName = ((DataSourceGen)_ds).getDataDomainMapping();
		if (dbName == null) {
			method.__("return new Integer(0);");
			return method;
		}

		generateNonVectorParamsCopyIntoBean(method, params);

		method.__("\t$_currentDADName = \"" + currentAction.getName() + " for " + ((RefBaseObject)a).refID() + "\";");
		method.__("\tString s = (String)dadStmtString.get($_currentDADName);");
		method.__("\ts  = replaceParamMarkersInStmt(s,$_currentDADName);");
		method.__("try {"); 
		method.__("return new Integer(super.executeUpdate(s));"); 
		method.__("} catch (SQLException ex) {");
		method.__("return new Integer(0);"); 
		method.__("}");
		return method;
	}
	/**
	 * For each vector argument the emitted code turns the Vector into a list literal and replaces
	 * delimiter plus field name plus "Vector" in the local s; for a field Qty that means
	 * valQtyVector and valQtyVectorAsString. The calling method must have declared s first.
	 */
	private void generateVectorParamsCopy(MethodBuilder method, EList params) {
		List vectorParams = getVectorParameters(params);
		for (int i = 0; i < vectorParams.size(); i++)
		{
			RADEntityGen p = (PersistentField)vectorParams.get(i);
			method.__("String val" + GeneratorUtils.validVariable(p.getName()) + "VectorAsString = getVectorAsString(val" + GeneratorUtils.validVariable(p.getName()) + "Vector);");
			method.__("s = replaceInStringAllOccOfArg1ByArg2(s, \"" + SQLStatementsCreator.getParameterDelimiter(_database) + GeneratorUtils.validVariable(p.getName()) + "Vector" + "\", val" + GeneratorUtils.validVariable(p.getName()) + "VectorAsString);");
		}
	}
	/**
	 * Returns the fields whose expression holds "~@" after position 0, with the field named after
	 * the "~[DS]<data source name>." tag; for "~[DS]Orders.Qty ~@ ..." the field text is Qty.
	 * Variable parameters are skipped.
	 */
	private EList getVectorParameters(EList params) {
		EListImpl result = new EListImpl();
		for (int k = 0; k < params.size(); k++)
		{
			PersistentField field;
			RADExpressionGen re = (RADExpression)((ActionParameter)params.get(k)).getParameter();
			if (re instanceof RADVariable) {}
			else
			{
				String expressionString = re.getExpression();
				int indexOfFieldEnd = expressionString.indexOf("~@");
				if (indexOfFieldEnd > 0)
				{
					String fieldStr = expressionString.substring(0, indexOfFieldEnd).trim();
					String dsTag1 = "~[DS]"; 
					String dsTag = dsTag1 + ((RADEntityGen)_ds).getName() + ".";
					int position = fieldStr.indexOf(dsTag);
					if (position >= 0)
					{
						String fieldName = fieldStr.substring(position + dsTag.length(), fieldStr.length()).trim();
						field = null;
						List fields = ((DataSourceGen)_ds).getFields();
						for(int j=0; j<fields.size(); j++)
						{
							if (fieldName.equals(((PersistentField)fields.get(j)).getName()))
							{
								field = (PersistentField)fields.get(j);
							}
						}
						// Names without a matching field of _ds are dropped.
						if (field != null)
							result.add(field);
					}//if position..
				}//end if indexOfFieldEnd...
			}//end else
		}//end for
		return result;
	}
	/**
	 * Comparison arguments are copied into properties as they are; LIKE arguments are stored
	 * upper-cased and wrapped in percent signs, for example ab becomes %AB%.
	 */
	private void generateNonVectorParamsCopyIntoBean(MethodBuilder method, EList params) {
		List nonLikeParams = getNonVectorParameters(params);
		List likeParams = getNonVectorLikeParameters(params);
		for (int i = 0; i < nonLikeParams.size(); i++)
		{
			PersistentField p = (PersistentField)nonLikeParams.get(i);
			method.__("this." + GeneratorUtils.validVariable(p.getName()) +  "= val" + GeneratorUtils.validVariable(p.getName()) + ";");
		}
		for (int i = 0; i < likeParams.size(); i++)
		{
			PersistentField p = (PersistentField)likeParams.get(i);
			method.__("this." + GeneratorUtils.validVariable(p.getName()) +  "= \"%\" + val" + GeneratorUtils.validVariable(p.getName()) + ".toUpperCase() + \"%\";");
		}
	}
	/**
	 * Collects the fields used with "~LIKE" in parameters that are not themselves persistent
	 * fields; a parameter wrapping a PersistentField directly is skipped.
	 */
	private EList getNonVectorLikeParameters(EList params) {
			EListImpl result = new EListImpl();
		for (int k = 0; k < params.size(); k++)
		{
			PersistentField field = null;
			if (! ((params.get(k)) instanceof PersistentField))
			{
				RADExpressionGen re = (RADExpression)((ActionParameter)params.get(k)).getParameter();
				if (re instanceof PersistentField) {}
				else
				{
					String expressionString = re.getExpression();
					int indexOfFieldEnd = expressionString.indexOf("~LIKE");
					if (indexOfFieldEnd > 0)
					{
						String fieldStr = expressionString.substring(0, indexOfFieldEnd).trim();
						String dsTag1 = "~[DS]"; 
						String dsTag = dsTag1 + ((RADEntityGen)_ds).getName() + ".";
						int position = fieldStr.indexOf(dsTag);
						if (position >= 0)
						{
							String fieldName = fieldStr.substring(position + dsTag.length(), fieldStr.length()).trim();
							List fields = ((DataSourceGen)_ds).getFields();
							for(int j=0; j<fields.size(); j++)
							{
								if (fieldName.equals(((PersistentField)fields.get(j)).getName()))
								{
									field = (PersistentField)fields.get(j);
								}
							}
							if (field != null)
								result.add(field);
						}//if position..
					}//end if indexOfFieldEnd...
				}//end else
			}//end if params...
		}//end for
		return result;
	}
	/**
	 * Collects the fields compared with "~=", "~GT", "~LT", "~GE", "~LE" or "~NE", together with
	 * persistent fields of _ds given directly or wrapped in a parameter.
	 */
	private EList getNonVectorParameters(EList params) {
		EListImpl result = new EListImpl();
		for (int k = 0; k < params.size(); k++)
		{
			PersistentField field = null;
			if ((params.get(k)) instanceof PersistentField)
			{
				PersistentField pF = (PersistentField)params.get(k);
				if (((List)((DataSourceGen)_ds).getFields()).indexOf(pF) >= 0)
					result.add(pF);
			}
			else
			{
				RADExpressionGen re = (RADExpression)((ActionParameter)params.get(k)).getParameter();
				if (re instanceof PersistentField)
				{
					PersistentField pF = (PersistentField)re;
					if (((List)((DataSourceGen)_ds).getFields()).indexOf(pF) >= 0)
						result.add(pF);
				}
				else
				{
					String expressionString = re.getExpression();
					int indexOfFieldEnd1 = expressionString.indexOf("~=");
					int indexOfFieldEnd2 = expressionString.indexOf("~GT");
					int indexOfFieldEnd3 = expressionString.indexOf("~LT");
					int indexOfFieldEnd4 = expressionString.indexOf("~GE");
					int indexOfFieldEnd5 = expressionString.indexOf("~LE");
					int indexOfFieldEnd6 = expressionString.indexOf("~NE");
					int indexOfFieldEnd = 0;
					// An absent operator gives -1, so the maximum is the position of whichever
					// listed operator starts latest; when none occurs the result stays -1.
					indexOfFieldEnd = Math.max (
						indexOfFieldEnd1,
						Math.max( 
						indexOfFieldEnd2,
						Math.max (
							indexOfFieldEnd3,
							Math.max (
								indexOfFieldEnd4,
								Math.max(
									indexOfFieldEnd5,
									indexOfFieldEnd6 
		  						) 
							) 
						) 
					) );


					// Requiring a position above 0 also skips an expression that starts with the
					// operator; expressions using only "~@" or "~LIKE" fall out here.
					if (indexOfFieldEnd > 0)
					{
						String fieldStr = expressionString.substring(0, indexOfFieldEnd).trim();
						String dsTag1 = "~[DS]"; 
						String dsTag = dsTag1 + ((RADEntityGen)_ds).getName() + ".";
						int position = fieldStr.indexOf(dsTag);
						if (position >= 0)
						{
							String fieldName = fieldStr.substring(position + dsTag.length(), fieldStr.length()).trim();
							List fields = ((DataSourceGen)_ds).getFields();
							for(int j=0; j<fields.size(); j++)
							{
								if (fieldName.equals(((PersistentField)fields.get(j)).getName()))
								{
									field = (PersistentField)fields.get(j);
								}
							}
							if (field != null)
								result.add(field);
						}//if position..
					}//end if indexOfFieldEnd...
				}//end else
			}//end if params...
		}//end for
		return result;
	}
	/**
	 * Builds a comma-separated typed argument list, each argument named "val" plus the prefix and
	 * field name. Direct fields use their Java type, "~@" expressions take a Vector argument
	 * ending in "Vector", and "~LIKE" expressions take a String.
	 */
	private String generateParamsWithTypes(EList params, String prefixParamName) {
		String bodyParams = new String();
		for(int i=0; i<params.size(); i++)
		{
			if(i > 0)
				bodyParams += ","; 
			PersistentField field = null;
			if (params.get(i) instanceof PersistentField)
			{
				PersistentField pF = (PersistentField)params.get(i);
				if (((List)((DataSourceGen)_ds).getFields()).indexOf(pF) >= 0)
				{
					GenField tempGenField = (GenField)getModelService().createField(_ds, pF);
					bodyParams += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(prefixParamName + ((RADEntityGen)pF).getName());
				}
			}
			else
			{
				RADExpressionGen re = (RADExpression)((ActionParameter)params.get(i)).getParameter();
				if (re instanceof PersistentField)
				{
					PersistentField pF = (PersistentField)re;
					if (((List)((DataSourceGen)_ds).getFields()).indexOf(pF) >= 0)
					{
						GenField tempGenField = (GenField)getModelService().createField(_ds, pF);
						bodyParams += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(prefixParamName + ((RADEntityGen)pF).getName());
					}

				}
				else
				{
					String expressionString = re.getExpression();
					int indexOfFieldEnd1 = expressionString.indexOf("~=");
					int indexOfFieldEnd2 = expressionString.indexOf("~@");
					int indexOfFieldEnd3 = expressionString.indexOf("~GT");
					int indexOfFieldEnd4 = expressionString.indexOf("~LT");
					int indexOfFieldEnd5 = expressionString.indexOf("~GE");
					int indexOfFieldEnd6 = expressionString.indexOf("~LE");
					int indexOfFieldEnd7 = expressionString.indexOf("~NE");
					int indexOfFieldEnd8 = expressionString.indexOf("~LIKE");
					int indexOfFieldEnd = 0;
					boolean isVector = false;
					// "~@" is checked first, so an expression holding it together with a
					// comparison operator is treated as a vector argument.
					if (indexOfFieldEnd2 > 0)
					{
						indexOfFieldEnd = indexOfFieldEnd2;
						isVector = true;
					}
					else
					{
						indexOfFieldEnd = Math.max (
							indexOfFieldEnd1,
							Math.max( 
							indexOfFieldEnd3,
							Math.max (
								indexOfFieldEnd4,
								Math.max (
									indexOfFieldEnd5,
									Math.max(
										indexOfFieldEnd6,
										Math.max(
											indexOfFieldEnd7,
											indexOfFieldEnd8
											)
		  								) 
									) 
								) 
							) 
						);

					}
					if (indexOfFieldEnd > 0)
					{
						String fieldStr = expressionString.substring(0, indexOfFieldEnd).trim();
						String dsTag1 = "~[DS]"; 
						String dsTag = dsTag1 + ((RADEntityGen)_ds).getName() + ".";
						int position = fieldStr.indexOf(dsTag);
						if (position >= 0)
						{
							String fieldName = fieldStr.substring(position + dsTag.length(), fieldStr.length()).trim();
							List fields = ((DataSourceGen)_ds).getFields();
							for(int j=0; j<fields.size(); j++)
							{
								if (fieldName.equals(((PersistentField)fields.get(j)).getName()))
								{
									field = (PersistentField)fields.get(j);
								}
							}
							if (field != null)
							{
								if (isVector)
									bodyParams += "Vector val" + GeneratorUtils.validVariable(prefixParamName + ((RADEntityGen)field).getName()) + "Vector";
								else
								{
									// A LIKE argument is declared String whatever the field's
									// type, because the generated code upper-cases it.
									if (indexOfFieldEnd8 > 0) //like operator
									{
										GenField tempGenField = (GenField)getModelService().createField(_ds, field);
										bodyParams += "String val" + GeneratorUtils.validVariable(prefixParamName + ((RADEntityGen)field).getName());
									}
									else
									{									
										GenField tempGenField = (GenField)getModelService().createField(_ds, field);
										bodyParams += tempGenField.getJavaType() + " val" + GeneratorUtils.validVariable(prefixParamName + ((RADEntityGen)field).getName());
									}
								}
							}
						}//if position..
					}//end if indexOfFieldEnd...
				}//end else
			}//end if params...
		}//end for..
		// With no parameters the result is empty, which callers check with length() before adding
		// a separating comma.
		return bodyParams;
	}
}
