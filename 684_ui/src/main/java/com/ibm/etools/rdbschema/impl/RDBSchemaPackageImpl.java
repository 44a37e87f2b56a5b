package com.ibm.etools.rdbschema.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.rdbschema.*;

/**
 * The RDBSchema model's package: its classes and features, built on Ecore at first use and registered
 * under http:///com/ibm/etools/rdbschema.ecore. Objects are EMF objects of these classes behind the
 * model's interfaces (see RDBSchemaObjectImpl).
 */
public class RDBSchemaPackageImpl extends EPackageImpl implements RDBSchemaPackage {
	private static RDBSchemaPackageImpl instance;
	private final Map classes = new HashMap();
	private final Map features = new HashMap();
	private RDBSchemaPackageImpl() {
		super(eNS_URI, new RDBSchemaFactoryImpl());
	}
	/** The package (built and registered at the first call). */
	public static synchronized RDBSchemaPackage init() {
		if (instance != null) return instance;
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof RDBSchemaPackageImpl) return instance = (RDBSchemaPackageImpl) registered;
		instance = new RDBSchemaPackageImpl();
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
		cls("RDBDatabase", false);
		cls("RDBSchema", false);
		cls("RDBAbstractTable", true);
		cls("RDBTable", false);
		cls("RDBAbstractColumn", true);
		cls("RDBField", true);
		cls("RDBColumn", false);
		cls("RDBMemberType", true);
		cls("RDBPredefinedType", false);
		cls("RDBRowType", false);
		cls("RDBNamedGroup", false);
		cls("RDBConnection", false);
		cls("SQLVendor", false);
		cls("RDBReferenceByKey", false);
		cls("SQLConstraint", false);
		cls("SQLPrimitives", false);
		cls("FilterElement", false);
		cls("JDBCDriver", false);
		// the vendors' domain types, one literal per SQLVendorType (its name and number)
		EEnum domains = EcoreFactory.eINSTANCE.createEEnum();
		domains.setName("SQLVendorType");
		for (java.util.Iterator i = SQLVendorType.VALUES_LIST.iterator(); i.hasNext();) {
			SQLVendorType t = (SQLVendorType) i.next();
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(t.getName());
			l.setLiteral(t.getName());
			l.setValue(t.getValue());
			domains.getELiterals().add(l);
		}
		getEClassifiers().add(domains);
		classes.put("SQLVendorType", domains);
		((EClass) classes.get("RDBReferenceByKey")).getESuperTypes().add((EClass) classes.get("RDBNamedGroup"));
		((EClass) classes.get("RDBTable")).getESuperTypes().add((EClass) classes.get("RDBAbstractTable"));
		((EClass) classes.get("RDBField")).getESuperTypes().add((EClass) classes.get("RDBAbstractColumn"));
		((EClass) classes.get("RDBColumn")).getESuperTypes().add((EClass) classes.get("RDBField"));
		((EClass) classes.get("RDBPredefinedType")).getESuperTypes().add((EClass) classes.get("RDBMemberType"));
		((EClass) classes.get("RDBRowType")).getESuperTypes().add((EClass) classes.get("RDBMemberType"));
		attr("RDBDatabase", "name", e.getEString());
		ref("RDBDatabase", "schemata", type("RDBSchema"), true, true);
		ref("RDBDatabase", "tableGroup", type("RDBAbstractTable"), true, true);
		ref("RDBDatabase", "connection", type("RDBConnection"), true, false);
		ref("RDBDatabase", "rlCon", type("RLDBConnection"), false, false); // a routine-model object (EObject here: the rlogic package builds on this one)
		ref("RDBDatabase", "domain", type("SQLVendor"), false, false);
		ref("RDBDatabase", "statement", type("EObject"), true, true);
		attr("RDBSchema", "name", e.getEString());
		attr("RDBSchema", "comments", e.getEString());
		ref("RDBSchema", "database", type("RDBDatabase"), false, false);
		ref("RDBSchema", "tables", type("RDBAbstractTable"), true, false);
		ref("RDBSchema", "routines", type("RLRoutine"), true, false); // typed and paired with RLRoutine.schema by the rlogic package
		attr("RDBAbstractTable", "name", e.getEString());
		attr("RDBAbstractTable", "comments", e.getEString());
		ref("RDBAbstractTable", "database", type("RDBDatabase"), false, false);
		ref("RDBAbstractTable", "schema", type("RDBSchema"), false, false);
		ref("RDBAbstractTable", "columns", type("RDBAbstractColumn"), true, true);
		ref("RDBTable", "primaryKey", type("RDBNamedGroup"), false, false);
		ref("RDBTable", "namedGroup", type("RDBNamedGroup"), true, true);
		ref("RDBTable", "constraints", type("SQLConstraint"), true, true);
		attr("RDBAbstractColumn", "name", e.getEString());
		attr("RDBAbstractColumn", "comments", e.getEString());
		ref("RDBAbstractColumn", "owningTable", type("RDBAbstractTable"), false, false);
		ref("RDBField", "type", type("RDBMemberType"), false, false);
		attr("RDBColumn", "allowNull", e.getEBoolean());
		attr("RDBColumn", "defaultValue", e.getEString());
		attr("RDBMemberType", "name", e.getEString());
		attr("RDBMemberType", "defaultValue", e.getEString());
		ref("RDBMemberType", "originatingType", type("RDBMemberType"), false, false);
		attr("RDBPredefinedType", "formatterClassName", e.getEString());
		attr("RDBPredefinedType", "length", e.getEInt());
		// the size attributes of a routine parameter's type (read and written by feature name)
		attr("RDBPredefinedType", "precision", e.getEInt());
		attr("RDBPredefinedType", "scale", e.getEInt());
		attr("RDBPredefinedType", "multiplier", e.getEString());
		attr("RDBPredefinedType", "subtype", e.getEString());
		attr("RDBPredefinedType", "encodingScheme", e.getEString());
		attr("RDBPredefinedType", "ccsid", e.getEString());
		attr("RDBPredefinedType", "characterSetByteSize", e.getEInt());
		ref("RDBRowType", "fields", type("RDBField"), true, true);
		attr("RDBNamedGroup", "name", e.getEString());
		ref("RDBNamedGroup", "members", type("RDBAbstractColumn"), true, false);
		ref("RDBNamedGroup", "table", type("RDBTable"), false, false);
		ref("RDBNamedGroup", "referenceByKey", type("RDBReferenceByKey"), true, false);
		ref("RDBReferenceByKey", "target", type("RDBNamedGroup"), false, false);
		ref("RDBNamedGroup", "constraint", type("SQLConstraint"), false, false);
		attr("RDBReferenceByKey", "onDelete", e.getEString());
		attr("RDBReferenceByKey", "onUpdate", e.getEString());
		ref("RDBColumn", "constraints", type("SQLConstraint"), true, false);
		attr("SQLConstraint", "name", e.getEString());
		ref("SQLConstraint", "referenceByKey", type("RDBReferenceByKey"), false, false);
		ref("SQLConstraint", "primaryKey", type("RDBNamedGroup"), false, false);
		ref("SQLConstraint", "members", type("RDBAbstractColumn"), true, false);
		attr("SQLConstraint", "type", e.getEString());
		attr("RDBConnection", "name", e.getEString());
		attr("RDBConnection", "userid", e.getEString());
		attr("RDBConnection", "password", e.getEString());
		attr("RDBConnection", "url", e.getEString());
		attr("RDBConnection", "driver", e.getEString());
		attr("RDBConnection", "dbName", e.getEString());
		attr("RDBConnection", "classLocation", e.getEString());
		attr("RDBConnection", "host", e.getEString());
		ref("RDBConnection", "database", type("RDBDatabase"), true, false);
		attr("SQLVendor", "name", e.getEString());
		attr("SQLVendor", "valueDomainType", e.getEInt());
		attr("SQLVendor", "allowSchemas", e.getEBoolean());
		attr("SQLVendor", "allowSchemaObjectComments", e.getEBoolean());
		attr("SQLVendor", "fkOnDeleteOptions", e.getEString());
		attr("SQLVendor", "fkOnUpdateOptions", e.getEString());
		((EAttribute) features.get("SQLVendor_fkOnDeleteOptions")).setUpperBound(-1);
		((EAttribute) features.get("SQLVendor_fkOnUpdateOptions")).setUpperBound(-1);
		ref("SQLVendor", "dataTypeSet", type("SQLPrimitives"), false, false);
		ref("SQLVendor", "drivers", type("JDBCDriver"), true, true);
		// a JDBC driver: its name, class, whether local or the "other" driver, default port and URL templates
		attr("JDBCDriver", "name", e.getEString());
		attr("JDBCDriver", "driverClassName", e.getEString());
		attr("JDBCDriver", "isLocal", e.getEBoolean());
		attr("JDBCDriver", "isOtherDriver", e.getEBoolean());
		attr("JDBCDriver", "defaultPortNumber", e.getEString());
		attr("JDBCDriver", "protocol", e.getEString());
		attr("JDBCDriver", "subprotocol", e.getEString());
		attr("JDBCDriver", "hostSubnameTemplate", e.getEString());
		attr("JDBCDriver", "portSubnameTemplate", e.getEString());
		attr("JDBCDriver", "dbSubnameTemplate", e.getEString());
		ref("JDBCDriver", "vendor", type("SQLVendor"), false, false);
		((EAttribute) features.get("JDBCDriver_driverClassName")).setUnsettable(true);
		((EAttribute) features.get("JDBCDriver_defaultPortNumber")).setUnsettable(true);
		ref("SQLPrimitives", "types", type("RDBPredefinedType"), true, true);
		ref("SQLPrimitives", "domain", type("SQLVendor"), false, false);
		// a filter element keeps its target, predicate and operator by their names
		attr("FilterElement", "enabled", e.getEBoolean());
		attr("FilterElement", "target", e.getEString());
		attr("FilterElement", "predicate", e.getEString());
		attr("FilterElement", "text", e.getEString());
		attr("FilterElement", "operator", e.getEString());
		opp("RDBDatabase_schemata", "RDBSchema_database");
		opp("RDBAbstractTable_columns", "RDBAbstractColumn_owningTable");
		opp("RDBDatabase_connection", "RDBConnection_database");
		opp("RDBTable_namedGroup", "RDBNamedGroup_table");
		opp("RDBNamedGroup_referenceByKey", "RDBReferenceByKey_target");
		opp("SQLVendor_dataTypeSet", "SQLPrimitives_domain");
		opp("SQLVendor_drivers", "JDBCDriver_vendor");
	}
	public RDBSchemaFactory getRDBSchemaFactory() {
		return (RDBSchemaFactory) getEFactoryInstance();
	}
	public EClass getRDBDatabase() {
		return (EClass) classes.get("RDBDatabase");
	}
	public EAttribute getRDBDatabase_Name() {
		return (EAttribute) features.get("RDBDatabase_name");
	}
	public EReference getRDBDatabase_Schemata() {
		return (EReference) features.get("RDBDatabase_schemata");
	}
	public EReference getRDBDatabase_TableGroup() {
		return (EReference) features.get("RDBDatabase_tableGroup");
	}
	public EReference getRDBDatabase_Connection() {
		return (EReference) features.get("RDBDatabase_connection");
	}
	public EReference getRDBDatabase_RlCon() {
		return (EReference) features.get("RDBDatabase_rlCon");
	}
	public EReference getRDBDatabase_Domain() {
		return (EReference) features.get("RDBDatabase_domain");
	}
	public EReference getRDBDatabase_Statement() {
		return (EReference) features.get("RDBDatabase_statement");
	}
	public EClass getRDBSchema() {
		return (EClass) classes.get("RDBSchema");
	}
	public EAttribute getRDBSchema_Name() {
		return (EAttribute) features.get("RDBSchema_name");
	}
	public EAttribute getRDBSchema_Comments() {
		return (EAttribute) features.get("RDBSchema_comments");
	}
	public EReference getRDBSchema_Database() {
		return (EReference) features.get("RDBSchema_database");
	}
	public EReference getRDBSchema_Tables() {
		return (EReference) features.get("RDBSchema_tables");
	}
	public EClass getRDBAbstractTable() {
		return (EClass) classes.get("RDBAbstractTable");
	}
	public EAttribute getRDBAbstractTable_Name() {
		return (EAttribute) features.get("RDBAbstractTable_name");
	}
	public EAttribute getRDBAbstractTable_Comments() {
		return (EAttribute) features.get("RDBAbstractTable_comments");
	}
	public EReference getRDBAbstractTable_Database() {
		return (EReference) features.get("RDBAbstractTable_database");
	}
	public EReference getRDBAbstractTable_Schema() {
		return (EReference) features.get("RDBAbstractTable_schema");
	}
	public EReference getRDBAbstractTable_Columns() {
		return (EReference) features.get("RDBAbstractTable_columns");
	}
	public EClass getRDBTable() {
		return (EClass) classes.get("RDBTable");
	}
	public EReference getRDBTable_PrimaryKey() {
		return (EReference) features.get("RDBTable_primaryKey");
	}
	public EReference getRDBTable_NamedGroup() {
		return (EReference) features.get("RDBTable_namedGroup");
	}
	public EReference getRDBTable_Constraints() {
		return (EReference) features.get("RDBTable_constraints");
	}
	public EClass getRDBAbstractColumn() {
		return (EClass) classes.get("RDBAbstractColumn");
	}
	public EAttribute getRDBAbstractColumn_Name() {
		return (EAttribute) features.get("RDBAbstractColumn_name");
	}
	public EAttribute getRDBAbstractColumn_Comments() {
		return (EAttribute) features.get("RDBAbstractColumn_comments");
	}
	public EReference getRDBAbstractColumn_OwningTable() {
		return (EReference) features.get("RDBAbstractColumn_owningTable");
	}
	public EClass getRDBField() {
		return (EClass) classes.get("RDBField");
	}
	public EReference getRDBField_Type() {
		return (EReference) features.get("RDBField_type");
	}
	public EClass getRDBColumn() {
		return (EClass) classes.get("RDBColumn");
	}
	public EAttribute getRDBColumn_AllowNull() {
		return (EAttribute) features.get("RDBColumn_allowNull");
	}
	public EAttribute getRDBColumn_DefaultValue() {
		return (EAttribute) features.get("RDBColumn_defaultValue");
	}
	public EClass getRDBMemberType() {
		return (EClass) classes.get("RDBMemberType");
	}
	public EAttribute getRDBMemberType_Name() {
		return (EAttribute) features.get("RDBMemberType_name");
	}
	public EAttribute getRDBMemberType_DefaultValue() {
		return (EAttribute) features.get("RDBMemberType_defaultValue");
	}
	public EClass getRDBPredefinedType() {
		return (EClass) classes.get("RDBPredefinedType");
	}
	public EAttribute getRDBPredefinedType_FormatterClassName() {
		return (EAttribute) features.get("RDBPredefinedType_formatterClassName");
	}
	public EAttribute getRDBPredefinedType_Length() {
		return (EAttribute) features.get("RDBPredefinedType_length");
	}
	public EClass getRDBRowType() {
		return (EClass) classes.get("RDBRowType");
	}
	public EReference getRDBRowType_Fields() {
		return (EReference) features.get("RDBRowType_fields");
	}
	public EClass getRDBNamedGroup() {
		return (EClass) classes.get("RDBNamedGroup");
	}
	public EAttribute getRDBNamedGroup_Name() {
		return (EAttribute) features.get("RDBNamedGroup_name");
	}
	public EReference getRDBNamedGroup_Members() {
		return (EReference) features.get("RDBNamedGroup_members");
	}
	public EClass getRDBConnection() {
		return (EClass) classes.get("RDBConnection");
	}
	public EAttribute getRDBConnection_Name() {
		return (EAttribute) features.get("RDBConnection_name");
	}
	public EAttribute getRDBConnection_Userid() {
		return (EAttribute) features.get("RDBConnection_userid");
	}
	public EAttribute getRDBConnection_Password() {
		return (EAttribute) features.get("RDBConnection_password");
	}
	public EAttribute getRDBConnection_Url() {
		return (EAttribute) features.get("RDBConnection_url");
	}
	public EAttribute getRDBConnection_Driver() {
		return (EAttribute) features.get("RDBConnection_driver");
	}
	public EAttribute getRDBConnection_DbName() {
		return (EAttribute) features.get("RDBConnection_dbName");
	}
	public EAttribute getRDBConnection_ClassLocation() {
		return (EAttribute) features.get("RDBConnection_classLocation");
	}
	public EReference getRDBConnection_Database() {
		return (EReference) features.get("RDBConnection_database");
	}
	public EClass getSQLVendor() {
		return (EClass) classes.get("SQLVendor");
	}
	public EAttribute getSQLVendor_Name() {
		return (EAttribute) features.get("SQLVendor_name");
	}
	public EAttribute getSQLVendor_ValueDomainType() {
		return (EAttribute) features.get("SQLVendor_valueDomainType");
	}
	public EAttribute getRDBField_Name() {
		return getRDBAbstractColumn_Name();
	}
	public EAttribute getRDBMember_AllowNull() {
		return getRDBColumn_AllowNull();
	}
	public EAttribute getRDBMember_DefaultValue() {
		return getRDBColumn_DefaultValue();
	}
	public EReference getRDBColumn_Constraints() {
		return (EReference) features.get("RDBColumn_constraints");
	}
	public EAttribute getRDBReferenceByKey_OnDelete() {
		return (EAttribute) features.get("RDBReferenceByKey_onDelete");
	}
	public EAttribute getRDBReferenceByKey_OnUpdate() {
		return (EAttribute) features.get("RDBReferenceByKey_onUpdate");
	}
	public EReference getRDBReferenceByKey_Target() {
		return (EReference) features.get("RDBReferenceByKey_target");
	}
	public EAttribute getSQLConstraint_Name() {
		return (EAttribute) features.get("SQLConstraint_name");
	}
	public EReference getSQLReference_ReferenceByKey() {
		return (EReference) features.get("RDBNamedGroup_referenceByKey");
	}
	public EClass getJDBCDriver() {
		return (EClass) classes.get("JDBCDriver");
	}
	public EEnum getSQLVendorType() {
		return (EEnum) classes.get("SQLVendorType");
	}
	public EClass getSQLPrimitives() {
		return (EClass) classes.get("SQLPrimitives");
	}
}
