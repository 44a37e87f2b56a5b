/*
 * Builds the runtime EMF model of the descriptor's seventeen classes and exposes each class and
 * feature through getters. init() runs once: it reuses or constructs the single package instance,
 * prepares the XML type package, then calls createPackageContents, initializePackageContents and
 * freeze in that order. createPackageContents makes bare classes and features by numeric id.
 * initializePackageContents then gives them names, Java interfaces, types, bounds and flags, and
 * its last step attaches the XML name annotations. Every feature getter depends on the first pass
 * having created features in id order, because it fetches its feature by list position.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Model of the WebLogic 7.0 CMP 2.0 RDBMS descriptor (weblogic-cmp-rdbms-jar.xml).
 * It builds the classes and their features in the order of the ids the model classes use, and
 * names each feature after the XML element it is read from and written to.
 */
public class WeblogicRdbms20Persistence700PackageImpl extends EPackageImpl implements WeblogicRdbms20Persistence700Package {
	/**
	 * Holds the class for automatic-key-generation (class id 0), which has three string
	 * attributes: generator type is required, generator name and key cache size are optional. All
	 * seventeen class fields start null and are filled only by createPackageContents. Until that
	 * has run, each class getter returns null and each feature getter throws NullPointerException.
	 */
	private EClass automaticKeyGenerationTypeEClass = null;

	/**
	 * Class id 1, for caching-element. It has cmr-field and group-name strings plus a containment
	 * list of further caching elements of this same class, which lets caching entries nest to any
	 * depth.
	 */
	private EClass cachingElementTypeEClass = null;

	/**
	 * Class id 2, for column-map: a required foreign-key-column string and an optional key-column
	 * string. Relationship role maps hold lists of these.
	 */
	private EClass columnMapTypeEClass = null;

	/**
	 * Class id 3, for db-cascade-delete. It has no features at all, and its XML type is annotated
	 * as empty content.
	 */
	private EClass dbCascadeDeleteTypeEClass = null;

	/**
	 * Class id 4, the document root, with 54 features: the mixed content map, the namespace prefix
	 * map and the schema location map, then one feature for each element that may appear at top
	 * level, 51 in all.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Class id 5, for field-group: a required group name and optional cmp-field and cmr-field
	 * strings, each single-valued in this model.
	 */
	private EClass fieldGroupTypeEClass = null;

	/**
	 * Class id 6, for field-map: required cmp-field and dbms-column strings, plus optional
	 * dbms-column-type and group-name strings. Table maps hold lists of these.
	 */
	private EClass fieldMapTypeEClass = null;

	/**
	 * Class id 7, for method-params: one many-valued string attribute that holds the method-param
	 * entries in order.
	 */
	private EClass methodParamsTypeEClass = null;

	/**
	 * Class id 8, for query-method: a required method name and exactly one contained method-params
	 * object.
	 */
	private EClass queryMethodTypeEClass = null;

	/**
	 * Class id 9, for relationship-caching: an optional caching name and a containment list of
	 * caching-element objects.
	 */
	private EClass relationshipCachingTypeEClass = null;

	/**
	 * Class id 10, for relationship-role-map: optional foreign-key-table and primary-key-table
	 * strings and a containment list of column maps.
	 */
	private EClass relationshipRoleMapTypeEClass = null;

	/**
	 * Class id 11, for table-map: an optional table name, a containment list of field maps, and
	 * optional verify-rows, verify-columns and optimistic-column strings. The list reference sits
	 * between the attributes, at position 1.
	 */
	private EClass tableMapTypeEClass = null;

	/**
	 * Class id 12, for weblogic-query: a description, exactly one query method, then six optional
	 * strings running from weblogic-ql to sql-select-distinct.
	 */
	private EClass weblogicQueryTypeEClass = null;

	/**
	 * Class id 13, for weblogic-rdbms-bean and behind WeblogicRdbmsBeanType. It has eleven
	 * features; four of them are containment lists and one is a single contained
	 * automatic-key-generation object.
	 */
	private EClass weblogicRdbmsBeanTypeEClass = null;

	/**
	 * Class id 14, for weblogic-rdbms-jar: a list of beans that needs at least one entry, a list
	 * of relations that may be empty, then three optional strings.
	 */
	private EClass weblogicRdbmsJarTypeEClass = null;

	/**
	 * Class id 15, for weblogic-rdbms-relation: a required relation name, an optional table name
	 * and a list of at least one relationship role.
	 */
	private EClass weblogicRdbmsRelationTypeEClass = null;

	/**
	 * Class id 16, for weblogic-relationship-role: a required role name, an optional group name,
	 * and at most one each of a relationship role map and a db-cascade-delete marker.
	 */
	private EClass weblogicRelationshipRoleTypeEClass = null;

	/**
	 * The constructor is private, so instances come only from init(), which reuses a registered
	 * instance when one exists. The namespace URI and the factory singleton go to the EPackageImpl
	 * base; getWeblogicRdbms20Persistence700Factory later casts that factory back to its typed
	 * interface.
	 */
	private WeblogicRdbms20Persistence700PackageImpl() {
		super(eNS_URI, WeblogicRdbms20Persistence700Factory.eINSTANCE);
	}

	/**
	 * This flag is static, so one value covers every caller of init(). It turns true before the
	 * contents are built rather than after, and nothing resets it.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package once; later calls return the registered one.
	 */
	public static WeblogicRdbms20Persistence700Package init() {
		// The early return reads the package back from the global registry by eNS_URI instead of
		// holding a static reference. It therefore relies on the first call's package being
		// registered under that URI. An object of another type registered there would make the
		// cast throw ClassCastException.
		if (isInited)
			return (WeblogicRdbms20Persistence700Package) EPackage.Registry.INSTANCE.getEPackage(WeblogicRdbms20Persistence700Package.eNS_URI);
		// A package already registered under the URI is reused only if it is this implementation
		// class. A null result, or an object of any other type, leads to a fresh instance.
		Object registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		WeblogicRdbms20Persistence700PackageImpl thePackage = registered instanceof WeblogicRdbms20Persistence700PackageImpl ? (WeblogicRdbms20Persistence700PackageImpl) registered : new WeblogicRdbms20Persistence700PackageImpl();
		// The flag is set before any building, so a nested init() call made while the steps below
		// run takes the early return instead of starting a second build.
		isInited = true;
		// The XML type package has to be prepared first, because initializePackageContents looks
		// it up in the registry to type every string attribute.
		XMLTypePackageImpl.init();
		// Two passes run in a fixed order. The first creates every class and feature bare, so the
		// second can point references at any class, including a class that refers to itself.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing comes last, once names, types, bounds and XML annotations are all in place on
		// the model.
		thePackage.freeze();
		return thePackage;
	}

	/**
	 * Each feature getter below reads its owning class's feature list at a fixed position. It
	 * works only after createPackageContents has run, and only while that position holds a feature
	 * of the kind it casts to. Every call returns the same feature object, whose list position was
	 * fixed when the features were created.
	 */
	public EClass getAutomaticKeyGenerationType() {
		return automaticKeyGenerationTypeEClass;
	}

	/**
	 * Positions 0 to 2 of this class are all attributes, matching the three createEAttribute calls
	 * for class id 0.
	 */
	public EAttribute getAutomaticKeyGenerationType_GeneratorType() {
		return (EAttribute) automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAutomaticKeyGenerationType_GeneratorName() {
		return (EAttribute) automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAutomaticKeyGenerationType_KeyCacheSize() {
		return (EAttribute) automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCachingElementType() {
		return cachingElementTypeEClass;
	}

	public EAttribute getCachingElementType_CmrField() {
		return (EAttribute) cachingElementTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCachingElementType_GroupName() {
		return (EAttribute) cachingElementTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is the class's only reference, the nested caching-element list. A change that
	 * made it an attribute would break this EReference cast.
	 */
	public EReference getCachingElementType_CachingElement() {
		return (EReference) cachingElementTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getColumnMapType() {
		return columnMapTypeEClass;
	}

	public EAttribute getColumnMapType_ForeignKeyColumn() {
		return (EAttribute) columnMapTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getColumnMapType_KeyColumn() {
		return (EAttribute) columnMapTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * DbCascadeDeleteType has only this class getter, because the class has no features to fetch.
	 */
	public EClass getDbCascadeDeleteType() {
		return dbCascadeDeleteTypeEClass;
	}

	/**
	 * The document root's feature getters that follow cover positions 0 to 53 with no gap and in
	 * the same order as its create calls.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 is the mixed feature map; positions 1 and 2 are the prefix and schema location
	 * maps. The element features start at 3.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * From position 3 on, ids follow the alphabetical order of the feature names, ignoring case.
	 * Adding an element in the middle would shift every later position and every getter that reads
	 * one.
	 */
	public EReference getDocumentRoot_AutomaticKeyGeneration() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_CachingElement() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDocumentRoot_CachingName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDocumentRoot_CheckExistsOnMethod() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDocumentRoot_CmpField() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_CmrField() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_ColumnMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDocumentRoot_CreateDefaultDbmsTables() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDocumentRoot_DatabaseType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * As an example of that order, databaseType sits at 11, ahead of dataSourceName at 12, because
	 * b comes before s once case is ignored.
	 */
	public EAttribute getDocumentRoot_DataSourceName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_DbCascadeDelete() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getDocumentRoot_DbmsColumn() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getDocumentRoot_DbmsColumnType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDocumentRoot_DelayDatabaseInsertUntil() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getDocumentRoot_Description() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EReference getDocumentRoot_FieldGroup() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_FieldMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getDocumentRoot_ForeignKeyColumn() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getDocumentRoot_ForeignKeyTable() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getDocumentRoot_GeneratorName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getDocumentRoot_GeneratorType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getDocumentRoot_GroupName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getDocumentRoot_IncludeUpdates() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getDocumentRoot_KeyCacheSize() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getDocumentRoot_KeyColumn() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getDocumentRoot_LockOrder() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getDocumentRoot_MaxElements() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getDocumentRoot_MethodName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * MethodParam at 32 is a string attribute, while MethodParams at 33 is a reference to the
	 * method-params class. Their names differ by one letter but their kinds differ too, so
	 * swapping the two indexes would make both casts throw.
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(32);
	}

	public EReference getDocumentRoot_MethodParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getDocumentRoot_OptimisticColumn() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getDocumentRoot_PrimaryKeyTable() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(35);
	}

	public EReference getDocumentRoot_QueryMethod() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(36);
	}

	public EAttribute getDocumentRoot_RelationName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(37);
	}

	public EReference getDocumentRoot_RelationshipCaching() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(38);
	}

	public EReference getDocumentRoot_RelationshipRoleMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(39);
	}

	public EAttribute getDocumentRoot_RelationshipRoleName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(40);
	}

	public EAttribute getDocumentRoot_SqlSelectDistinct() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(41);
	}

	public EReference getDocumentRoot_TableMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(42);
	}

	public EAttribute getDocumentRoot_TableName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(43);
	}

	public EAttribute getDocumentRoot_UseSelectForUpdate() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(44);
	}

	public EAttribute getDocumentRoot_ValidateDbSchemaWith() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(45);
	}

	public EAttribute getDocumentRoot_VerifyColumns() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(46);
	}

	public EAttribute getDocumentRoot_VerifyRows() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(47);
	}

	public EAttribute getDocumentRoot_WeblogicQl() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(48);
	}

	public EReference getDocumentRoot_WeblogicQuery() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(49);
	}

	public EReference getDocumentRoot_WeblogicRdbmsBean() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Position 51 is the document root feature typed with the jar class, whose annotated XML name
	 * is weblogic-rdbms-jar.
	 */
	public EReference getDocumentRoot_WeblogicRdbmsJar() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(51);
	}

	public EReference getDocumentRoot_WeblogicRdbmsRelation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Position 53 is the last document root feature; the create calls for this class also stop at
	 * id 53.
	 */
	public EReference getDocumentRoot_WeblogicRelationshipRole() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(53);
	}

	public EClass getFieldGroupType() {
		return fieldGroupTypeEClass;
	}

	/**
	 * Field groups and field maps share feature names but not positions. cmp-field is 1 here but 0
	 * in FieldMapType, and group-name is 0 here but 3 there, so each class keeps its own getters.
	 */
	public EAttribute getFieldGroupType_GroupName() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldGroupType_CmpField() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldGroupType_CmrField() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getFieldMapType() {
		return fieldMapTypeEClass;
	}

	public EAttribute getFieldMapType_CmpField() {
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldMapType_DbmsColumn() {
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldMapType_DbmsColumnType() {
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFieldMapType_GroupName() {
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getMethodParamsType() {
		return methodParamsTypeEClass;
	}

	public EAttribute getMethodParamsType_MethodParam() {
		return (EAttribute) methodParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getQueryMethodType() {
		return queryMethodTypeEClass;
	}

	public EAttribute getQueryMethodType_MethodName() {
		return (EAttribute) queryMethodTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is the contained method-params object, created with createEReference, which is
	 * why this getter casts to EReference.
	 */
	public EReference getQueryMethodType_MethodParams() {
		return (EReference) queryMethodTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRelationshipCachingType() {
		return relationshipCachingTypeEClass;
	}

	public EAttribute getRelationshipCachingType_CachingName() {
		return (EAttribute) relationshipCachingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRelationshipCachingType_CachingElement() {
		return (EReference) relationshipCachingTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRelationshipRoleMapType() {
		return relationshipRoleMapTypeEClass;
	}

	public EAttribute getRelationshipRoleMapType_ForeignKeyTable() {
		return (EAttribute) relationshipRoleMapTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRelationshipRoleMapType_PrimaryKeyTable() {
		return (EAttribute) relationshipRoleMapTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getRelationshipRoleMapType_ColumnMap() {
		return (EReference) relationshipRoleMapTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTableMapType() {
		return tableMapTypeEClass;
	}

	public EAttribute getTableMapType_TableName() {
		return (EAttribute) tableMapTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The field-map list reference sits at position 1, between the table-name attribute at 0 and
	 * the three attributes at 2 to 4.
	 */
	public EReference getTableMapType_FieldMap() {
		return (EReference) tableMapTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTableMapType_VerifyRows() {
		return (EAttribute) tableMapTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTableMapType_VerifyColumns() {
		return (EAttribute) tableMapTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTableMapType_OptimisticColumn() {
		return (EAttribute) tableMapTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getWeblogicQueryType() {
		return weblogicQueryTypeEClass;
	}

	public EAttribute getWeblogicQueryType_Description() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The query-method reference is at position 1, between the description at 0 and the six string
	 * attributes at 2 to 7.
	 */
	public EReference getWeblogicQueryType_QueryMethod() {
		return (EReference) weblogicQueryTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWeblogicQueryType_WeblogicQl() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWeblogicQueryType_GroupName() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getWeblogicQueryType_CachingName() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getWeblogicQueryType_MaxElements() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getWeblogicQueryType_IncludeUpdates() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getWeblogicQueryType_SqlSelectDistinct() {
		return (EAttribute) weblogicQueryTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getWeblogicRdbmsBeanType() {
		return weblogicRdbmsBeanTypeEClass;
	}

	public EAttribute getWeblogicRdbmsBeanType_EjbName() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWeblogicRdbmsBeanType_DataSourceName() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Positions 2 to 5 are the bean's four list references. They match the EList getters of
	 * WeblogicRdbmsBeanType, which has no setters for them.
	 */
	public EReference getWeblogicRdbmsBeanType_TableMap() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicRdbmsBeanType_FieldGroup() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicRdbmsBeanType_RelationshipCaching() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWeblogicRdbmsBeanType_WeblogicQuery() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getWeblogicRdbmsBeanType_UseSelectForUpdate() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getWeblogicRdbmsBeanType_LockOrder() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9 is the single contained automatic-key-generation object, typed with the class
	 * from getAutomaticKeyGenerationType.
	 */
	public EReference getWeblogicRdbmsBeanType_AutomaticKeyGeneration() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getWeblogicRdbmsBeanType_CheckExistsOnMethod() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(10);
	}

	public EClass getWeblogicRdbmsJarType() {
		return weblogicRdbmsJarTypeEClass;
	}

	/**
	 * The jar class is the only one whose position 0 holds a reference. Both of its lists, beans
	 * and relations, come before its three attributes.
	 */
	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean() {
		return (EReference) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsRelation() {
		return (EReference) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getWeblogicRdbmsJarType_DatabaseType() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getWeblogicRdbmsRelationType() {
		return weblogicRdbmsRelationTypeEClass;
	}

	public EAttribute getWeblogicRdbmsRelationType_RelationName() {
		return (EAttribute) weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWeblogicRdbmsRelationType_TableName() {
		return (EAttribute) weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is the relation's list of roles, typed with the class from
	 * getWeblogicRelationshipRoleType.
	 */
	public EReference getWeblogicRdbmsRelationType_WeblogicRelationshipRole() {
		return (EReference) weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWeblogicRelationshipRoleType() {
		return weblogicRelationshipRoleTypeEClass;
	}

	public EAttribute getWeblogicRelationshipRoleType_RelationshipRoleName() {
		return (EAttribute) weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWeblogicRelationshipRoleType_GroupName() {
		return (EAttribute) weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The role's two references at 2 and 3 are both single-valued containments, each to a separate
	 * class.
	 */
	public EReference getWeblogicRelationshipRoleType_RelationshipRoleMap() {
		return (EReference) weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicRelationshipRoleType_DbCascadeDelete() {
		return (EReference) weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the factory handed to the constructor, cast to its typed interface. The cast holds
	 * because the constructor passes WeblogicRdbms20Persistence700Factory.eINSTANCE.
	 */
	public WeblogicRdbms20Persistence700Factory getWeblogicRdbms20Persistence700Factory() {
		return (WeblogicRdbms20Persistence700Factory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call does nothing. It is a per-instance flag,
	 * separate from the static isInited.
	 */
	private boolean isCreated = false;

	/**
	 * Builds each class with createEClass(id) and its features with createEAttribute or
	 * createEReference, in ascending id order. Each call appends to its owner's feature list, so
	 * the position a getter reads equals the id only because the calls follow that order.
	 * Inserting a feature in the middle shifts every later position. Creating a reference where a
	 * getter casts to EAttribute, or the reverse, makes that getter throw ClassCastException.
	 */
	public void createPackageContents() {
		// Returning early keeps repeated calls from reassigning the fields and appending a second
		// set of classes and features.
		if (isCreated)
			return;
		isCreated = true;
		// Class ids run from 0 to 16 in the alphabetical order of the class names, the same order
		// as the fields above. Feature ids restart at 0 within each class.
		automaticKeyGenerationTypeEClass = createEClass(0);
		createEAttribute(automaticKeyGenerationTypeEClass, 0);
		createEAttribute(automaticKeyGenerationTypeEClass, 1);
		createEAttribute(automaticKeyGenerationTypeEClass, 2);

		// The third feature is a reference, not an attribute, because it is the nested list typed
		// with this same class.
		cachingElementTypeEClass = createEClass(1);
		createEAttribute(cachingElementTypeEClass, 0);
		createEAttribute(cachingElementTypeEClass, 1);
		createEReference(cachingElementTypeEClass, 2);

		columnMapTypeEClass = createEClass(2);
		createEAttribute(columnMapTypeEClass, 0);
		createEAttribute(columnMapTypeEClass, 1);

		// The class is created with no features, matching the empty-content annotation it gets
		// later.
		dbCascadeDeleteTypeEClass = createEClass(3);

		// The document root's 54 features: an attribute for the mixed map, references for the two
		// map entries, then ids 3 to 53 for the top-level elements. Their kinds follow the element
		// content: 3 and 4 are references to the automatic-key-generation and caching-element
		// classes, while 5 is the caching-name string attribute.
		documentRootEClass = createEClass(4);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEReference(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEReference(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEAttribute(documentRootEClass, 15);
		createEAttribute(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEReference(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEAttribute(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEAttribute(documentRootEClass, 27);
		createEAttribute(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEReference(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEReference(documentRootEClass, 36);
		createEAttribute(documentRootEClass, 37);
		createEReference(documentRootEClass, 38);
		createEReference(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEAttribute(documentRootEClass, 41);
		createEReference(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEAttribute(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEReference(documentRootEClass, 49);
		createEReference(documentRootEClass, 50);
		createEReference(documentRootEClass, 51);
		createEReference(documentRootEClass, 52);
		createEReference(documentRootEClass, 53);

		// Each remaining block follows class ids 5 to 16, and every call kind has to match the
		// cast in the getter of the same class and position.
		fieldGroupTypeEClass = createEClass(5);
		createEAttribute(fieldGroupTypeEClass, 0);
		createEAttribute(fieldGroupTypeEClass, 1);
		createEAttribute(fieldGroupTypeEClass, 2);

		fieldMapTypeEClass = createEClass(6);
		createEAttribute(fieldMapTypeEClass, 0);
		createEAttribute(fieldMapTypeEClass, 1);
		createEAttribute(fieldMapTypeEClass, 2);
		createEAttribute(fieldMapTypeEClass, 3);

		methodParamsTypeEClass = createEClass(7);
		createEAttribute(methodParamsTypeEClass, 0);

		// The query-method class mixes kinds: a name attribute at 0 and the method-params
		// reference at 1.
		queryMethodTypeEClass = createEClass(8);
		createEAttribute(queryMethodTypeEClass, 0);
		createEReference(queryMethodTypeEClass, 1);

		relationshipCachingTypeEClass = createEClass(9);
		createEAttribute(relationshipCachingTypeEClass, 0);
		createEReference(relationshipCachingTypeEClass, 1);

		relationshipRoleMapTypeEClass = createEClass(10);
		createEAttribute(relationshipRoleMapTypeEClass, 0);
		createEAttribute(relationshipRoleMapTypeEClass, 1);
		createEReference(relationshipRoleMapTypeEClass, 2);

		// Here the reference is created second, so the verify and optimistic-column attributes
		// land at 2, 3 and 4, where their getters read them.
		tableMapTypeEClass = createEClass(11);
		createEAttribute(tableMapTypeEClass, 0);
		createEReference(tableMapTypeEClass, 1);
		createEAttribute(tableMapTypeEClass, 2);
		createEAttribute(tableMapTypeEClass, 3);
		createEAttribute(tableMapTypeEClass, 4);

		weblogicQueryTypeEClass = createEClass(12);
		createEAttribute(weblogicQueryTypeEClass, 0);
		createEReference(weblogicQueryTypeEClass, 1);
		createEAttribute(weblogicQueryTypeEClass, 2);
		createEAttribute(weblogicQueryTypeEClass, 3);
		createEAttribute(weblogicQueryTypeEClass, 4);
		createEAttribute(weblogicQueryTypeEClass, 5);
		createEAttribute(weblogicQueryTypeEClass, 6);
		createEAttribute(weblogicQueryTypeEClass, 7);

		// References sit at positions 2 to 5 and 9, among string attributes at 0, 1, 6 to 8 and
		// 10.
		weblogicRdbmsBeanTypeEClass = createEClass(13);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 0);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 1);
		createEReference(weblogicRdbmsBeanTypeEClass, 2);
		createEReference(weblogicRdbmsBeanTypeEClass, 3);
		createEReference(weblogicRdbmsBeanTypeEClass, 4);
		createEReference(weblogicRdbmsBeanTypeEClass, 5);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 6);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 7);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 8);
		createEReference(weblogicRdbmsBeanTypeEClass, 9);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 10);

		// The two list references come first here, at 0 and 1, ahead of the three attributes.
		weblogicRdbmsJarTypeEClass = createEClass(14);
		createEReference(weblogicRdbmsJarTypeEClass, 0);
		createEReference(weblogicRdbmsJarTypeEClass, 1);
		createEAttribute(weblogicRdbmsJarTypeEClass, 2);
		createEAttribute(weblogicRdbmsJarTypeEClass, 3);
		createEAttribute(weblogicRdbmsJarTypeEClass, 4);

		weblogicRdbmsRelationTypeEClass = createEClass(15);
		createEAttribute(weblogicRdbmsRelationTypeEClass, 0);
		createEAttribute(weblogicRdbmsRelationTypeEClass, 1);
		createEReference(weblogicRdbmsRelationTypeEClass, 2);

		// The last class has two attributes followed by two single-valued references, at positions
		// 2 and 3.
		weblogicRelationshipRoleTypeEClass = createEClass(16);
		createEAttribute(weblogicRelationshipRoleTypeEClass, 0);
		createEAttribute(weblogicRelationshipRoleTypeEClass, 1);
		createEReference(weblogicRelationshipRoleTypeEClass, 2);
		createEReference(weblogicRelationshipRoleTypeEClass, 3);
	}

	/**
	 * Guards initializePackageContents the same way isCreated guards creation. Because the two
	 * flags are independent, a caller other than init() must still call createPackageContents
	 * first.
	 */
	private boolean isInitialized = false;

	/**
	 * Names the package, then gives every class its Java interface and name, and every feature its
	 * name, type, bounds and flags. It reaches the features through the position-based getters.
	 * Attribute flags after the container class are, in order: transient, volatile, changeable,
	 * unsettable, ID, unique, derived, ordered. Reference flags are: transient, volatile,
	 * changeable, containment, resolve proxies, unsettable, unique, derived, ordered. An upper
	 * bound of -1 means unbounded and -2 means unspecified, as in ETypedElement.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		// The name, prefix and URI come from the constants of the package interface; the URI
		// matches the one the constructor passed to the base class.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// The XML type package is fetched from the global registry, not created here. init()
		// prepares it beforehand; a direct call without that step could leave this null and fail
		// at the first getString().
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// All seventeen classes are declared concrete and not interfaces. key-cache-size is typed
		// as an XML string like every other value in this model, so a value such as 10 is kept as
		// the text 10 with no numeric conversion.
		initEClass(automaticKeyGenerationTypeEClass, AutomaticKeyGenerationType.class, "AutomaticKeyGenerationType", false, false, true);
		initEAttribute(getAutomaticKeyGenerationType_GeneratorType(), theXMLTypePackage.getString(), "generatorType", null, 1, 1, AutomaticKeyGenerationType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getAutomaticKeyGenerationType_GeneratorName(), theXMLTypePackage.getString(), "generatorName", null, 0, 1, AutomaticKeyGenerationType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getAutomaticKeyGenerationType_KeyCacheSize(), theXMLTypePackage.getString(), "keyCacheSize", null, 0, 1, AutomaticKeyGenerationType.class, false, false, true, false, false, false, false, true);

		initEClass(cachingElementTypeEClass, CachingElementType.class, "CachingElementType", false, false, true);
		initEAttribute(getCachingElementType_CmrField(), theXMLTypePackage.getString(), "cmrField", null, 0, 1, CachingElementType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getCachingElementType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, CachingElementType.class, false, false, true, false, false, false, false, true);
		// The nested list is typed with its own class and has no opposite reference. As a
		// containment without proxy resolution, each nested caching element belongs to the one
		// caching element that holds it.
		initEReference(getCachingElementType_CachingElement(), this.getCachingElementType(), null, "cachingElement", null, 0, -1, CachingElementType.class, false, false, true, true, false, false, true, false, true);

		initEClass(columnMapTypeEClass, ColumnMapType.class, "ColumnMapType", false, false, true);
		// foreign-key-column is required (bounds 1..1), while key-column may be absent (0..1).
		initEAttribute(getColumnMapType_ForeignKeyColumn(), theXMLTypePackage.getString(), "foreignKeyColumn", null, 1, 1, ColumnMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getColumnMapType_KeyColumn(), theXMLTypePackage.getString(), "keyColumn", null, 0, 1, ColumnMapType.class, false, false, true, false, false, false, false, true);

		// No features are initialized here, matching the featureless class created earlier.
		initEClass(dbCascadeDeleteTypeEClass, DbCascadeDeleteType.class, "DbCascadeDeleteType", false, false, true);

		// Unlike the other classes, the document root's features pass null as container class. Its
		// element features are flagged transient, volatile and derived, with upper bound -2, so
		// the metadata marks their values as computed rather than stored.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// Mixed is a list of Ecore feature-map entries. It is the only document root feature not
		// marked transient, and one of only three, with the two map references, not marked
		// derived.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// The prefix and schema location maps are containment lists of string-to-string map
		// entries. They are transient but not derived, and they are the only two element-free
		// references here not flagged unique.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		// From here each top-level element gets a derived, volatile feature of unspecified upper
		// bound. Elements with element content, such as automatic-key-generation, are references
		// to their classes; text-only elements, such as caching-name, are string attributes.
		initEReference(getDocumentRoot_AutomaticKeyGeneration(), this.getAutomaticKeyGenerationType(), null, "automaticKeyGeneration", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_CachingElement(), this.getCachingElementType(), null, "cachingElement", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_CachingName(), theXMLTypePackage.getString(), "cachingName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CheckExistsOnMethod(), theXMLTypePackage.getString(), "checkExistsOnMethod", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CmrField(), theXMLTypePackage.getString(), "cmrField", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ColumnMap(), this.getColumnMapType(), null, "columnMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DatabaseType(), theXMLTypePackage.getString(), "databaseType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_DbCascadeDelete(), this.getDbCascadeDeleteType(), null, "dbCascadeDelete", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DbmsColumnType(), theXMLTypePackage.getString(), "dbmsColumnType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DelayDatabaseInsertUntil(), theXMLTypePackage.getString(), "delayDatabaseInsertUntil", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_FieldGroup(), this.getFieldGroupType(), null, "fieldGroup", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ForeignKeyColumn(), theXMLTypePackage.getString(), "foreignKeyColumn", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ForeignKeyTable(), theXMLTypePackage.getString(), "foreignKeyTable", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_GeneratorName(), theXMLTypePackage.getString(), "generatorName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_GeneratorType(), theXMLTypePackage.getString(), "generatorType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_IncludeUpdates(), theXMLTypePackage.getString(), "includeUpdates", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_KeyCacheSize(), theXMLTypePackage.getString(), "keyCacheSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_KeyColumn(), theXMLTypePackage.getString(), "keyColumn", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LockOrder(), theXMLTypePackage.getString(), "lockOrder", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxElements(), theXMLTypePackage.getString(), "maxElements", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodName(), theXMLTypePackage.getString(), "methodName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_OptimisticColumn(), theXMLTypePackage.getString(), "optimisticColumn", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_PrimaryKeyTable(), theXMLTypePackage.getString(), "primaryKeyTable", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_QueryMethod(), this.getQueryMethodType(), null, "queryMethod", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_RelationName(), theXMLTypePackage.getString(), "relationName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_RelationshipCaching(), this.getRelationshipCachingType(), null, "relationshipCaching", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_RelationshipRoleMap(), this.getRelationshipRoleMapType(), null, "relationshipRoleMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_RelationshipRoleName(), theXMLTypePackage.getString(), "relationshipRoleName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_SqlSelectDistinct(), theXMLTypePackage.getString(), "sqlSelectDistinct", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_TableMap(), this.getTableMapType(), null, "tableMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_UseSelectForUpdate(), theXMLTypePackage.getString(), "useSelectForUpdate", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_VerifyColumns(), theXMLTypePackage.getString(), "verifyColumns", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_VerifyRows(), theXMLTypePackage.getString(), "verifyRows", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_WeblogicQl(), theXMLTypePackage.getString(), "weblogicQl", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_WeblogicQuery(), this.getWeblogicQueryType(), null, "weblogicQuery", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_WeblogicRdbmsJar(), this.getWeblogicRdbmsJarType(), null, "weblogicRdbmsJar", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_WeblogicRdbmsRelation(), this.getWeblogicRdbmsRelationType(), null, "weblogicRdbmsRelation", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_WeblogicRelationshipRole(), this.getWeblogicRelationshipRoleType(), null, "weblogicRelationshipRole", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

		// The group name is required, while cmp-field and cmr-field are single optional strings,
		// so this model holds at most one of each per field group.
		initEClass(fieldGroupTypeEClass, FieldGroupType.class, "FieldGroupType", false, false, true);
		initEAttribute(getFieldGroupType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 1, 1, FieldGroupType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldGroupType_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 0, 1, FieldGroupType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldGroupType_CmrField(), theXMLTypePackage.getString(), "cmrField", null, 0, 1, FieldGroupType.class, false, false, true, false, false, false, false, true);

		// cmp-field and dbms-column are both required (1..1); the column type and group name are
		// optional.
		initEClass(fieldMapTypeEClass, FieldMapType.class, "FieldMapType", false, false, true);
		initEAttribute(getFieldMapType_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 1, 1, FieldMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldMapType_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 1, 1, FieldMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldMapType_DbmsColumnType(), theXMLTypePackage.getString(), "dbmsColumnType", null, 0, 1, FieldMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldMapType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, FieldMapType.class, false, false, true, false, false, false, false, true);

		// The method-param list is ordered and many-valued. Because unique is false, the same type
		// may appear twice, as for a method that takes two String arguments.
		initEClass(methodParamsTypeEClass, MethodParamsType.class, "MethodParamsType", false, false, true);
		initEAttribute(getMethodParamsType_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -1, MethodParamsType.class, false, false, true, false, false, false, false, true);

		// A query method needs a name and exactly one method-params object (1..1 containment). For
		// a method with no parameters, that object's method-param list is simply empty, since the
		// list's lower bound is 0.
		initEClass(queryMethodTypeEClass, QueryMethodType.class, "QueryMethodType", false, false, true);
		initEAttribute(getQueryMethodType_MethodName(), theXMLTypePackage.getString(), "methodName", null, 1, 1, QueryMethodType.class, false, false, true, false, false, false, false, true);
		initEReference(getQueryMethodType_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 1, 1, QueryMethodType.class, false, false, true, true, false, false, true, false, true);

		// Both the caching name and the caching-element list are optional; the list reuses the
		// self-nesting caching-element class.
		initEClass(relationshipCachingTypeEClass, RelationshipCachingType.class, "RelationshipCachingType", false, false, true);
		initEAttribute(getRelationshipCachingType_CachingName(), theXMLTypePackage.getString(), "cachingName", null, 0, 1, RelationshipCachingType.class, false, false, true, false, false, false, false, true);
		initEReference(getRelationshipCachingType_CachingElement(), this.getCachingElementType(), null, "cachingElement", null, 0, -1, RelationshipCachingType.class, false, false, true, true, false, false, true, false, true);

		// Both table names are optional (0..1), and the column-map list may be empty (0..-1).
		initEClass(relationshipRoleMapTypeEClass, RelationshipRoleMapType.class, "RelationshipRoleMapType", false, false, true);
		initEAttribute(getRelationshipRoleMapType_ForeignKeyTable(), theXMLTypePackage.getString(), "foreignKeyTable", null, 0, 1, RelationshipRoleMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getRelationshipRoleMapType_PrimaryKeyTable(), theXMLTypePackage.getString(), "primaryKeyTable", null, 0, 1, RelationshipRoleMapType.class, false, false, true, false, false, false, false, true);
		initEReference(getRelationshipRoleMapType_ColumnMap(), this.getColumnMapType(), null, "columnMap", null, 0, -1, RelationshipRoleMapType.class, false, false, true, true, false, false, true, false, true);

		// Only the field-map list is many-valued; verify-rows, verify-columns and
		// optimistic-column are single optional strings.
		initEClass(tableMapTypeEClass, TableMapType.class, "TableMapType", false, false, true);
		initEAttribute(getTableMapType_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, 1, TableMapType.class, false, false, true, false, false, false, false, true);
		initEReference(getTableMapType_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -1, TableMapType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getTableMapType_VerifyRows(), theXMLTypePackage.getString(), "verifyRows", null, 0, 1, TableMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getTableMapType_VerifyColumns(), theXMLTypePackage.getString(), "verifyColumns", null, 0, 1, TableMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getTableMapType_OptimisticColumn(), theXMLTypePackage.getString(), "optimisticColumn", null, 0, 1, TableMapType.class, false, false, true, false, false, false, false, true);

		// Only the query method is required (1..1). max-elements, include-updates and
		// sql-select-distinct are plain optional strings rather than numbers or booleans.
		initEClass(weblogicQueryTypeEClass, WeblogicQueryType.class, "WeblogicQueryType", false, false, true);
		initEAttribute(getWeblogicQueryType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicQueryType_QueryMethod(), this.getQueryMethodType(), null, "queryMethod", null, 1, 1, WeblogicQueryType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicQueryType_WeblogicQl(), theXMLTypePackage.getString(), "weblogicQl", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicQueryType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicQueryType_CachingName(), theXMLTypePackage.getString(), "cachingName", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicQueryType_MaxElements(), theXMLTypePackage.getString(), "maxElements", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicQueryType_IncludeUpdates(), theXMLTypePackage.getString(), "includeUpdates", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicQueryType_SqlSelectDistinct(), theXMLTypePackage.getString(), "sqlSelectDistinct", null, 0, 1, WeblogicQueryType.class, false, false, true, false, false, false, false, true);

		// Only ejb-name is required. The four lists may be empty, and automatic key generation is
		// a single optional containment, which is why WeblogicRdbmsBeanType has a setter for it
		// but none for the lists.
		initEClass(weblogicRdbmsBeanTypeEClass, WeblogicRdbmsBeanType.class, "WeblogicRdbmsBeanType", false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicRdbmsBeanType_TableMap(), this.getTableMapType(), null, "tableMap", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRdbmsBeanType_FieldGroup(), this.getFieldGroupType(), null, "fieldGroup", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRdbmsBeanType_RelationshipCaching(), this.getRelationshipCachingType(), null, "relationshipCaching", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRdbmsBeanType_WeblogicQuery(), this.getWeblogicQueryType(), null, "weblogicQuery", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil(), theXMLTypePackage.getString(), "delayDatabaseInsertUntil", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_UseSelectForUpdate(), theXMLTypePackage.getString(), "useSelectForUpdate", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_LockOrder(), theXMLTypePackage.getString(), "lockOrder", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicRdbmsBeanType_AutomaticKeyGeneration(), this.getAutomaticKeyGenerationType(), null, "automaticKeyGeneration", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_CheckExistsOnMethod(), theXMLTypePackage.getString(), "checkExistsOnMethod", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);

		// A jar needs at least one bean (lower bound 1, upper -1), while relations may be absent.
		// The three settings after them are optional strings.
		initEClass(weblogicRdbmsJarTypeEClass, WeblogicRdbmsJarType.class, "WeblogicRdbmsJarType", false, false, true);
		initEReference(getWeblogicRdbmsJarType_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 1, -1, WeblogicRdbmsJarType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRdbmsJarType_WeblogicRdbmsRelation(), this.getWeblogicRdbmsRelationType(), null, "weblogicRdbmsRelation", null, 0, -1, WeblogicRdbmsJarType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsJarType_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsJarType_DatabaseType(), theXMLTypePackage.getString(), "databaseType", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);

		// A relation needs a name and at least one relationship role; its table name is optional.
		initEClass(weblogicRdbmsRelationTypeEClass, WeblogicRdbmsRelationType.class, "WeblogicRdbmsRelationType", false, false, true);
		initEAttribute(getWeblogicRdbmsRelationType_RelationName(), theXMLTypePackage.getString(), "relationName", null, 1, 1, WeblogicRdbmsRelationType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsRelationType_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, 1, WeblogicRdbmsRelationType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicRdbmsRelationType_WeblogicRelationshipRole(), this.getWeblogicRelationshipRoleType(), null, "weblogicRelationshipRole", null, 1, -1, WeblogicRdbmsRelationType.class, false, false, true, true, false, false, true, false, true);

		// The role name is required; the role map and the cascade-delete marker are each at most
		// one contained object.
		initEClass(weblogicRelationshipRoleTypeEClass, WeblogicRelationshipRoleType.class, "WeblogicRelationshipRoleType", false, false, true);
		initEAttribute(getWeblogicRelationshipRoleType_RelationshipRoleName(), theXMLTypePackage.getString(), "relationshipRoleName", null, 1, 1, WeblogicRelationshipRoleType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRelationshipRoleType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, WeblogicRelationshipRoleType.class, false, false, true, false, false, false, false, true);
		initEReference(getWeblogicRelationshipRoleType_RelationshipRoleMap(), this.getRelationshipRoleMapType(), null, "relationshipRoleMap", null, 0, 1, WeblogicRelationshipRoleType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRelationshipRoleType_DbCascadeDelete(), this.getDbCascadeDeleteType(), null, "dbCascadeDelete", null, 0, 1, WeblogicRelationshipRoleType.class, false, false, true, true, false, false, true, false, true);

		// Places the package in a resource under its namespace URI. The XML annotations are added
		// last, through the same getters, once every feature has its final name and type.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	/**
	 * The XML names: the package is unqualified (no namespace), each class is the type of one element
	 * and each feature one child element, as the DTD of the descriptor names them.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This is the annotation source that EMF's ExtendedMetaData reads. Each annotation below
		// is a flat array of alternating keys and values, so kind, element, name, generator-type
		// means kind=element and name=generator-type.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// With qualified=false, the ##targetNamespace on every element annotation below resolves
		// to no namespace, so elements such as ejb-name are matched by local name alone.
		addAnnotation(this, source, new String[] {"qualified", "false"}); //$NON-NLS-1$ //$NON-NLS-2$
		// Each element class is named after its element's anonymous type, the element name
		// followed by _._type. Kind elementOnly says its content is child elements only.
		addAnnotation(automaticKeyGenerationTypeEClass, source, new String[] {"name", "automatic-key-generation_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The Java feature name and the XML name are set apart, so only this string decides which
		// element a feature matches: here generatorType corresponds to generator-type.
		addAnnotation(getAutomaticKeyGenerationType_GeneratorType(), source, new String[] {"kind", "element", "name", "generator-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getAutomaticKeyGenerationType_GeneratorName(), source, new String[] {"kind", "element", "name", "generator-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getAutomaticKeyGenerationType_KeyCacheSize(), source, new String[] {"kind", "element", "name", "key-cache-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(cachingElementTypeEClass, source, new String[] {"name", "caching-element_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getCachingElementType_CmrField(), source, new String[] {"kind", "element", "name", "cmr-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getCachingElementType_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getCachingElementType_CachingElement(), source, new String[] {"kind", "element", "name", "caching-element", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(columnMapTypeEClass, source, new String[] {"name", "column-map_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getColumnMapType_ForeignKeyColumn(), source, new String[] {"kind", "element", "name", "foreign-key-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getColumnMapType_KeyColumn(), source, new String[] {"kind", "element", "name", "key-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// db-cascade-delete has kind empty, meaning the element carries no content, which matches
		// its featureless class.
		addAnnotation(dbCascadeDeleteTypeEClass, source, new String[] {"name", "db-cascade-delete_._type", "kind", "empty"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// An empty name with kind mixed marks this class as the document root, whose features
		// stand for top-level elements rather than the content of a named type.
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The mixed feature is a wildcard named :mixed that keeps text and elements in document
		// order. The next two annotations bind the prefix map to xmlns declarations and the
		// location map to xsi:schemaLocation.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Each top-level element feature carries the same hyphenated name as the matching child
		// feature inside the element types. For example, cmr-field appears here and again on
		// caching-element and field-group.
		addAnnotation(getDocumentRoot_AutomaticKeyGeneration(), source, new String[] {"kind", "element", "name", "automatic-key-generation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CachingElement(), source, new String[] {"kind", "element", "name", "caching-element", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CachingName(), source, new String[] {"kind", "element", "name", "caching-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CheckExistsOnMethod(), source, new String[] {"kind", "element", "name", "check-exists-on-method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CmpField(), source, new String[] {"kind", "element", "name", "cmp-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CmrField(), source, new String[] {"kind", "element", "name", "cmr-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ColumnMap(), source, new String[] {"kind", "element", "name", "column-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_CreateDefaultDbmsTables(), source, new String[] {"kind", "element", "name", "create-default-dbms-tables", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DatabaseType(), source, new String[] {"kind", "element", "name", "database-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DataSourceName(), source, new String[] {"kind", "element", "name", "data-source-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DbCascadeDelete(), source, new String[] {"kind", "element", "name", "db-cascade-delete", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DbmsColumn(), source, new String[] {"kind", "element", "name", "dbms-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DbmsColumnType(), source, new String[] {"kind", "element", "name", "dbms-column-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_DelayDatabaseInsertUntil(), source, new String[] {"kind", "element", "name", "delay-database-insert-until", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_FieldGroup(), source, new String[] {"kind", "element", "name", "field-group", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_FieldMap(), source, new String[] {"kind", "element", "name", "field-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ForeignKeyColumn(), source, new String[] {"kind", "element", "name", "foreign-key-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ForeignKeyTable(), source, new String[] {"kind", "element", "name", "foreign-key-table", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_GeneratorName(), source, new String[] {"kind", "element", "name", "generator-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_GeneratorType(), source, new String[] {"kind", "element", "name", "generator-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_IncludeUpdates(), source, new String[] {"kind", "element", "name", "include-updates", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_KeyCacheSize(), source, new String[] {"kind", "element", "name", "key-cache-size", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_KeyColumn(), source, new String[] {"kind", "element", "name", "key-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_LockOrder(), source, new String[] {"kind", "element", "name", "lock-order", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MaxElements(), source, new String[] {"kind", "element", "name", "max-elements", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodName(), source, new String[] {"kind", "element", "name", "method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodParam(), source, new String[] {"kind", "element", "name", "method-param", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_MethodParams(), source, new String[] {"kind", "element", "name", "method-params", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_OptimisticColumn(), source, new String[] {"kind", "element", "name", "optimistic-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_PrimaryKeyTable(), source, new String[] {"kind", "element", "name", "primary-key-table", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_QueryMethod(), source, new String[] {"kind", "element", "name", "query-method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RelationName(), source, new String[] {"kind", "element", "name", "relation-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RelationshipCaching(), source, new String[] {"kind", "element", "name", "relationship-caching", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RelationshipRoleMap(), source, new String[] {"kind", "element", "name", "relationship-role-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_RelationshipRoleName(), source, new String[] {"kind", "element", "name", "relationship-role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_SqlSelectDistinct(), source, new String[] {"kind", "element", "name", "sql-select-distinct", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TableMap(), source, new String[] {"kind", "element", "name", "table-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_TableName(), source, new String[] {"kind", "element", "name", "table-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_UseSelectForUpdate(), source, new String[] {"kind", "element", "name", "use-select-for-update", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_ValidateDbSchemaWith(), source, new String[] {"kind", "element", "name", "validate-db-schema-with", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_VerifyColumns(), source, new String[] {"kind", "element", "name", "verify-columns", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_VerifyRows(), source, new String[] {"kind", "element", "name", "verify-rows", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicQl(), source, new String[] {"kind", "element", "name", "weblogic-ql", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicQuery(), source, new String[] {"kind", "element", "name", "weblogic-query", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicRdbmsBean(), source, new String[] {"kind", "element", "name", "weblogic-rdbms-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicRdbmsJar(), source, new String[] {"kind", "element", "name", "weblogic-rdbms-jar", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicRdbmsRelation(), source, new String[] {"kind", "element", "name", "weblogic-rdbms-relation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getDocumentRoot_WeblogicRelationshipRole(), source, new String[] {"kind", "element", "name", "weblogic-relationship-role", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The per-class blocks that follow repeat one pattern: the class gets its element's type
		// name, then each feature gets the name of its child element, in feature id order.
		addAnnotation(fieldGroupTypeEClass, source, new String[] {"name", "field-group_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getFieldGroupType_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getFieldGroupType_CmpField(), source, new String[] {"kind", "element", "name", "cmp-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getFieldGroupType_CmrField(), source, new String[] {"kind", "element", "name", "cmr-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(fieldMapTypeEClass, source, new String[] {"name", "field-map_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getFieldMapType_CmpField(), source, new String[] {"kind", "element", "name", "cmp-field", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getFieldMapType_DbmsColumn(), source, new String[] {"kind", "element", "name", "dbms-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getFieldMapType_DbmsColumnType(), source, new String[] {"kind", "element", "name", "dbms-column-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getFieldMapType_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(methodParamsTypeEClass, source, new String[] {"name", "method-params_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getMethodParamsType_MethodParam(), source, new String[] {"kind", "element", "name", "method-param", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(queryMethodTypeEClass, source, new String[] {"name", "query-method_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getQueryMethodType_MethodName(), source, new String[] {"kind", "element", "name", "method-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getQueryMethodType_MethodParams(), source, new String[] {"kind", "element", "name", "method-params", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(relationshipCachingTypeEClass, source, new String[] {"name", "relationship-caching_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getRelationshipCachingType_CachingName(), source, new String[] {"kind", "element", "name", "caching-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getRelationshipCachingType_CachingElement(), source, new String[] {"kind", "element", "name", "caching-element", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(relationshipRoleMapTypeEClass, source, new String[] {"name", "relationship-role-map_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getRelationshipRoleMapType_ForeignKeyTable(), source, new String[] {"kind", "element", "name", "foreign-key-table", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getRelationshipRoleMapType_PrimaryKeyTable(), source, new String[] {"kind", "element", "name", "primary-key-table", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getRelationshipRoleMapType_ColumnMap(), source, new String[] {"kind", "element", "name", "column-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(tableMapTypeEClass, source, new String[] {"name", "table-map_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getTableMapType_TableName(), source, new String[] {"kind", "element", "name", "table-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTableMapType_FieldMap(), source, new String[] {"kind", "element", "name", "field-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTableMapType_VerifyRows(), source, new String[] {"kind", "element", "name", "verify-rows", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTableMapType_VerifyColumns(), source, new String[] {"kind", "element", "name", "verify-columns", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getTableMapType_OptimisticColumn(), source, new String[] {"kind", "element", "name", "optimistic-column", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(weblogicQueryTypeEClass, source, new String[] {"name", "weblogic-query_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicQueryType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_QueryMethod(), source, new String[] {"kind", "element", "name", "query-method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_WeblogicQl(), source, new String[] {"kind", "element", "name", "weblogic-ql", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_CachingName(), source, new String[] {"kind", "element", "name", "caching-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_MaxElements(), source, new String[] {"kind", "element", "name", "max-elements", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_IncludeUpdates(), source, new String[] {"kind", "element", "name", "include-updates", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicQueryType_SqlSelectDistinct(), source, new String[] {"kind", "element", "name", "sql-select-distinct", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(weblogicRdbmsBeanTypeEClass, source, new String[] {"name", "weblogic-rdbms-bean_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicRdbmsBeanType_EjbName(), source, new String[] {"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_DataSourceName(), source, new String[] {"kind", "element", "name", "data-source-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_TableMap(), source, new String[] {"kind", "element", "name", "table-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_FieldGroup(), source, new String[] {"kind", "element", "name", "field-group", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_RelationshipCaching(), source, new String[] {"kind", "element", "name", "relationship-caching", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_WeblogicQuery(), source, new String[] {"kind", "element", "name", "weblogic-query", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil(), source, new String[] {"kind", "element", "name", "delay-database-insert-until", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_UseSelectForUpdate(), source, new String[] {"kind", "element", "name", "use-select-for-update", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_LockOrder(), source, new String[] {"kind", "element", "name", "lock-order", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_AutomaticKeyGeneration(), source, new String[] {"kind", "element", "name", "automatic-key-generation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsBeanType_CheckExistsOnMethod(), source, new String[] {"kind", "element", "name", "check-exists-on-method", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// Unlike the other element classes, the jar class is named weblogic-rdbms-jar itself
		// rather than with the _._type suffix.
		addAnnotation(weblogicRdbmsJarTypeEClass, source, new String[] {"name", "weblogic-rdbms-jar", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicRdbmsJarType_WeblogicRdbmsBean(), source, new String[] {"kind", "element", "name", "weblogic-rdbms-bean", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsJarType_WeblogicRdbmsRelation(), source, new String[] {"kind", "element", "name", "weblogic-rdbms-relation", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), source, new String[] {"kind", "element", "name", "create-default-dbms-tables", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsJarType_ValidateDbSchemaWith(), source, new String[] {"kind", "element", "name", "validate-db-schema-with", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsJarType_DatabaseType(), source, new String[] {"kind", "element", "name", "database-type", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(weblogicRdbmsRelationTypeEClass, source, new String[] {"name", "weblogic-rdbms-relation_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicRdbmsRelationType_RelationName(), source, new String[] {"kind", "element", "name", "relation-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsRelationType_TableName(), source, new String[] {"kind", "element", "name", "table-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRdbmsRelationType_WeblogicRelationshipRole(), source, new String[] {"kind", "element", "name", "weblogic-relationship-role", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(weblogicRelationshipRoleTypeEClass, source, new String[] {"name", "weblogic-relationship-role_._type", "kind", "elementOnly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addAnnotation(getWeblogicRelationshipRoleType_RelationshipRoleName(), source, new String[] {"kind", "element", "name", "relationship-role-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRelationshipRoleType_GroupName(), source, new String[] {"kind", "element", "name", "group-name", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		addAnnotation(getWeblogicRelationshipRoleType_RelationshipRoleMap(), source, new String[] {"kind", "element", "name", "relationship-role-map", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The last annotation names the role's cascade-delete child db-cascade-delete, the same
		// element name the document root uses for its top-level feature.
		addAnnotation(getWeblogicRelationshipRoleType_DbCascadeDelete(), source, new String[] {"kind", "element", "name", "db-cascade-delete", "namespace", "##targetNamespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
