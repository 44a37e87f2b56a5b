/*
 * Builds at run time the EMF metamodel for a WebLogic RDBMS persistence descriptor: a document
 * root plus four element types (field map, finder, bean, jar), each with string-typed features.
 * init() obtains an instance and runs two phases in a fixed order. createPackageContents makes
 * empty classes and features with numeric IDs, and initializePackageContents then names them, sets
 * types and multiplicities, and adds XML-mapping annotations. Every typed getter fetches a feature
 * by its position in its class's feature list, so the getters depend on the creation order in
 * createPackageContents. Three boolean flags keep the entry point and each phase from repeating.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Extends EMF's EPackageImpl, so createEClass, initEAttribute, addAnnotation and similar builders
 * come from the base class and act on this package's own classifier list.
 */
public class WeblogicRdbms11Persistence600PackageImpl extends EPackageImpl implements WeblogicRdbms11Persistence600Package {
	/**
	 * Stays null until createPackageContents runs; the getters below dereference it, so calling
	 * them earlier throws a NullPointerException.
	 */
	private EClass documentRootEClass = null;

	private EClass fieldMapTypeEClass = null;

	private EClass finderTypeEClass = null;

	private EClass weblogicRdbmsBeanTypeEClass = null;

	private EClass weblogicRdbmsJarTypeEClass = null;

	/**
	 * Private, so instances come only from init(); the namespace URI given here is the same string
	 * init() uses as the registry key, and the factory given here is what getEFactoryInstance
	 * later returns.
	 */
	private WeblogicRdbms11Persistence600PackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd", WeblogicRdbms11Persistence600Factory.eINSTANCE);
	}

	/**
	 * Static, so the guard is shared by the whole class rather than per instance; it only records
	 * that init() has been entered once.
	 */
	private static boolean isInited = false;

	public static WeblogicRdbms11Persistence600Package init() {
		// Later calls skip construction and return whatever the global registry holds under the
		// namespace URI.
		if (isInited)
			return (WeblogicRdbms11Persistence600Package) EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd");

		// Reuses an object already registered under the URI if it is an instance of this class; if
		// the entry is absent or of another type, a fresh package is constructed instead.
		WeblogicRdbms11Persistence600PackageImpl theWeblogicRdbms11Persistence600Package = (WeblogicRdbms11Persistence600PackageImpl) (EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd") instanceof WeblogicRdbms11Persistence600PackageImpl ? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd") : new WeblogicRdbms11Persistence600PackageImpl());

		// Set before the content builders run, so a nested call to init() made while the steps
		// below are still in progress takes the early return instead of starting a second build.
		isInited = true;

		// Must precede initializePackageContents, which fetches the XMLType package from the
		// registry and uses its String type for every attribute; if that package were not
		// initialized, the lookup could yield null and the first getString() call would fail.
		XMLTypePackageImpl.init();

		// Creation must come before initialization: initializePackageContents reads the features
		// back through the getters, which index into lists that only this step fills.
		theWeblogicRdbms11Persistence600Package.createPackageContents();

		theWeblogicRdbms11Persistence600Package.initializePackageContents();

		return theWeblogicRdbms11Persistence600Package;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 matches createEAttribute(documentRootEClass, 0); each getter here reads the slot
		// with the same number as its create call, and the cast must match the kind that was
		// created there.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Slots 1 and 2 were made with createEReference, so they are cast to EReference; swapping the
	 * kind or the order in createPackageContents would make these casts throw a
	 * ClassCastException.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDocumentRoot_CmpField() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDocumentRoot_CreateDefaultDbmsTables() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDocumentRoot_DatabaseType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDocumentRoot_DataSourceName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDocumentRoot_DbmsColumn() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_EnableTunedUpdates() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * FieldMap and Finder (slots 10 and 11) are references because their targets are the
	 * FieldMapType and FinderType classes, while the neighbouring slots are plain string
	 * attributes.
	 */
	public EReference getDocumentRoot_FieldMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_Finder() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDocumentRoot_FinderName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDocumentRoot_FinderParam() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getDocumentRoot_FinderQuery() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getDocumentRoot_FinderSql() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDocumentRoot_FindForUpdate() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getDocumentRoot_PoolName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getDocumentRoot_TableName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getDocumentRoot_ValidateDbSchemaWith() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_WeblogicRdbmsBean() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Slot 21 is the last of the 22 document-root features, numbered 0 to 21.
	 */
	public EReference getDocumentRoot_WeblogicRdbmsJar() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EClass getFieldMapType() {
		return fieldMapTypeEClass;
	}

	public EAttribute getFieldMapType_CmpField() {
		// Feature positions restart at 0 for each class; this class has only slots 0 and 1.
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldMapType_DbmsColumn() {
		return (EAttribute) fieldMapTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFinderType() {
		return finderTypeEClass;
	}

	public EAttribute getFinderType_FinderName() {
		// FinderType has five attributes in slots 0 to 4, matching the five createEAttribute calls
		// made after createEClass(2).
		return (EAttribute) finderTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFinderType_FinderParam() {
		return (EAttribute) finderTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFinderType_FinderQuery() {
		return (EAttribute) finderTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFinderType_FinderSql() {
		return (EAttribute) finderTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFinderType_FindForUpdate() {
		return (EAttribute) finderTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getWeblogicRdbmsBeanType() {
		return weblogicRdbmsBeanTypeEClass;
	}

	public EAttribute getWeblogicRdbmsBeanType_EjbName() {
		// The bean class mixes kinds: slots 0 to 3 and 6 are attributes, and slots 4 and 5 are
		// references.
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWeblogicRdbmsBeanType_PoolName() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWeblogicRdbmsBeanType_DataSourceName() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWeblogicRdbmsBeanType_TableName() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicRdbmsBeanType_FieldMap() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWeblogicRdbmsBeanType_Finder() {
		return (EReference) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getWeblogicRdbmsBeanType_EnableTunedUpdates() {
		return (EAttribute) weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getWeblogicRdbmsJarType() {
		return weblogicRdbmsJarTypeEClass;
	}

	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean() {
		// The jar class starts with a reference in slot 0, followed by three attributes in slots 1
		// to 3.
		return (EReference) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWeblogicRdbmsJarType_DatabaseType() {
		return (EAttribute) weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(3);
	}

	public WeblogicRdbms11Persistence600Factory getWeblogicRdbms11Persistence600Factory() {
		// Casts the factory passed to the constructor; the cast holds because init() is the only
		// path that constructs this class.
		return (WeblogicRdbms11Persistence600Factory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so a repeated createPackageContents call leaves the existing classes and
	 * features in place instead of adding duplicates.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier IDs 0 to 4 are given in order; each createEClass call adds one class to this
		// package's classifier list.
		documentRootEClass = createEClass(0);
		// Feature IDs run from 0 to 21 in this order. For example,
		// createEReference(documentRootEClass, 10) makes the FieldMap reference that
		// getDocumentRoot_FieldMap reads back with get(10).
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEAttribute(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEReference(documentRootEClass, 10);
		createEReference(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEAttribute(documentRootEClass, 15);
		createEAttribute(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEReference(documentRootEClass, 21);

		// Two attributes, cmpField and dbmsColumn, at positions 0 and 1.
		fieldMapTypeEClass = createEClass(1);
		createEAttribute(fieldMapTypeEClass, 0);
		createEAttribute(fieldMapTypeEClass, 1);

		// Five attributes for the finder name, parameters, query, SQL and find-for-update flag, in
		// the order the FinderType getters expect.
		finderTypeEClass = createEClass(2);
		createEAttribute(finderTypeEClass, 0);
		createEAttribute(finderTypeEClass, 1);
		createEAttribute(finderTypeEClass, 2);
		createEAttribute(finderTypeEClass, 3);
		createEAttribute(finderTypeEClass, 4);

		// The two references at 4 and 5 sit between attributes, so the order here, and not the
		// kind, decides each getter's index.
		weblogicRdbmsBeanTypeEClass = createEClass(3);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 0);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 1);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 2);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 3);
		createEReference(weblogicRdbmsBeanTypeEClass, 4);
		createEReference(weblogicRdbmsBeanTypeEClass, 5);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 6);

		// The bean reference comes first at position 0, matching
		// getWeblogicRdbmsJarType_WeblogicRdbmsBean.
		weblogicRdbmsJarTypeEClass = createEClass(4);
		createEReference(weblogicRdbmsJarTypeEClass, 0);
		createEAttribute(weblogicRdbmsJarTypeEClass, 1);
		createEAttribute(weblogicRdbmsJarTypeEClass, 2);
		createEAttribute(weblogicRdbmsJarTypeEClass, 3);
	}

	/**
	 * Per-instance guard for the second phase, independent of isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first, because every getter used below
	 * dereferences the EClass fields it sets.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("weblogicRdbms11Persistence600");
		setNsPrefix("weblogicRdbms11Persistence600");
		// The namespace URI is the same string used by the constructor, init() and createResource,
		// so registry lookups and the resource agree.
		setNsURI("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd");

		// Relies on init() having already called XMLTypePackageImpl.init(); the result supplies
		// the XML Schema string type used for every attribute in this package.
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// This local copy shadows the field; the same pattern repeats before each class's block.
		EClass documentRootEClass = this.documentRootEClass;
		// Arguments mark the class as concrete (not abstract), not an interface, and generated,
		// bound to the DocumentRoot Java interface.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// The mixed feature-map attribute has lower bound 0 and upper bound -1, EMF's unbounded
		// marker, so it can hold any number of entries in document order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// String-to-string map entries held by containment and marked transient, so namespace
		// prefixes and the schema location are kept beside the document content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true);
		// Each root element attribute uses upper bound -2, EMF's unspecified-multiplicity marker,
		// with null container class, and is flagged transient, volatile and derived, so it keeps
		// no stored value of its own.
		initEAttribute(getDocumentRoot_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DatabaseType(), theXMLTypePackage.getString(), "databaseType", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EnableTunedUpdates(), theXMLTypePackage.getString(), "enableTunedUpdates", null, 0, -2, null, true, true, true, false, false, false, true, true);
		// Typed by FieldMapType from this package and marked as containment, so an element placed
		// here is owned by the root.
		initEReference(getDocumentRoot_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Finder(), this.getFinderType(), null, "finder", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_FinderName(), theXMLTypePackage.getString(), "finderName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FinderParam(), theXMLTypePackage.getString(), "finderParam", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FinderQuery(), theXMLTypePackage.getString(), "finderQuery", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FinderSql(), theXMLTypePackage.getString(), "finderSql", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FindForUpdate(), theXMLTypePackage.getString(), "findForUpdate", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_PoolName(), theXMLTypePackage.getString(), "poolName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		// The jar reference lets a parsed document expose its weblogic-rdbms-jar element as a
		// WeblogicRdbmsJarType object.
		initEReference(getDocumentRoot_WeblogicRdbmsJar(), this.getWeblogicRdbmsJarType(), null, "weblogicRdbmsJar", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

		EClass fieldMapTypeEClass = this.fieldMapTypeEClass;
		initEClass(fieldMapTypeEClass, FieldMapType.class, "FieldMapType", false, false, true);
		// Bounds 1 and 1 make cmpField required and single-valued; dbmsColumn below has the same
		// bounds.
		initEAttribute(getFieldMapType_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 1, 1, FieldMapType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFieldMapType_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 1, 1, FieldMapType.class, false, false, true, false, false, false, false, true);

		EClass finderTypeEClass = this.finderTypeEClass;
		initEClass(finderTypeEClass, FinderType.class, "FinderType", false, false, true);
		initEAttribute(getFinderType_FinderName(), theXMLTypePackage.getString(), "finderName", null, 1, 1, FinderType.class, false, false, true, false, false, false, false, true);
		// finderParam is the only list-valued finder attribute (0 to -1); the other finder
		// attributes are optional singles (0 to 1). All are strings, so findForUpdate keeps its
		// text as written and is not parsed as a boolean.
		initEAttribute(getFinderType_FinderParam(), theXMLTypePackage.getString(), "finderParam", null, 0, -1, FinderType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFinderType_FinderQuery(), theXMLTypePackage.getString(), "finderQuery", null, 0, 1, FinderType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFinderType_FinderSql(), theXMLTypePackage.getString(), "finderSql", null, 0, 1, FinderType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getFinderType_FindForUpdate(), theXMLTypePackage.getString(), "findForUpdate", null, 0, 1, FinderType.class, false, false, true, false, false, false, false, true);

		EClass weblogicRdbmsBeanTypeEClass = this.weblogicRdbmsBeanTypeEClass;
		initEClass(weblogicRdbmsBeanTypeEClass, WeblogicRdbmsBeanType.class, "WeblogicRdbmsBeanType", false, false, true);
		// ejbName and tableName are required with bounds 1 and 1, while poolName and
		// dataSourceName are optional with bounds 0 and 1.
		initEAttribute(getWeblogicRdbmsBeanType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_PoolName(), theXMLTypePackage.getString(), "poolName", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_TableName(), theXMLTypePackage.getString(), "tableName", null, 1, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);
		// A containment list of field maps (0 to unbounded) with proxy resolution off; finder
		// below uses the same flags.
		initEReference(getWeblogicRdbmsBeanType_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWeblogicRdbmsBeanType_Finder(), this.getFinderType(), null, "finder", null, 0, -1, WeblogicRdbmsBeanType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicRdbmsBeanType_EnableTunedUpdates(), theXMLTypePackage.getString(), "enableTunedUpdates", null, 0, 1, WeblogicRdbmsBeanType.class, false, false, true, false, false, false, false, true);

		EClass weblogicRdbmsJarTypeEClass = this.weblogicRdbmsJarTypeEClass;
		initEClass(weblogicRdbmsJarTypeEClass, WeblogicRdbmsJarType.class, "WeblogicRdbmsJarType", false, false, true);
		// Lower bound 1 and upper bound -1 mean a jar needs at least one bean and may have any
		// number of them.
		initEReference(getWeblogicRdbmsJarType_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 1, -1, WeblogicRdbmsJarType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsJarType_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWeblogicRdbmsJarType_DatabaseType(), theXMLTypePackage.getString(), "databaseType", null, 0, 1, WeblogicRdbmsJarType.class, false, false, true, false, false, false, false, true);

		// Builds a resource under the namespace URI and places this package in it.
		createResource("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd");

		// Runs last because the annotations are attached to features that must already exist and
		// be initialized.
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		// The annotation source key that EMF's ExtendedMetaData reads when mapping features to XML
		// names and kinds.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Marks the package as unqualified, although each element annotation below names
		// ##targetNamespace explicitly.
		addAnnotation(this, source, new String[]{"qualified", "false"});
		// An empty name with kind mixed marks this class as the document root rather than a named
		// XML type.
		addAnnotation(documentRootEClass, source, new String[]{"name", "", "kind", "mixed"});
		// The mixed feature takes the element-wildcard kind, which lets it carry the root's
		// content.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[]{"kind", "elementWildcard", "name", ":mixed"});
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[]{"kind", "attribute", "name", "xmlns:prefix"});
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[]{"kind", "attribute", "name", "xsi:schemaLocation"});
		// Each key/value array pairs a feature with its XML element name; for example, the
		// CmpField feature is read and written as the cmp-field element in the target namespace.
		addAnnotation(getDocumentRoot_CmpField(), source, new String[]{"kind", "element", "name", "cmp-field", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_CreateDefaultDbmsTables(), source, new String[]{"kind", "element", "name", "create-default-dbms-tables", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_DatabaseType(), source, new String[]{"kind", "element", "name", "database-type", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_DataSourceName(), source, new String[]{"kind", "element", "name", "data-source-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_DbmsColumn(), source, new String[]{"kind", "element", "name", "dbms-column", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_EnableTunedUpdates(), source, new String[]{"kind", "element", "name", "enable-tuned-updates", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FieldMap(), source, new String[]{"kind", "element", "name", "field-map", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Finder(), source, new String[]{"kind", "element", "name", "finder", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FinderName(), source, new String[]{"kind", "element", "name", "finder-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FinderParam(), source, new String[]{"kind", "element", "name", "finder-param", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FinderQuery(), source, new String[]{"kind", "element", "name", "finder-query", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FinderSql(), source, new String[]{"kind", "element", "name", "finder-sql", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_FindForUpdate(), source, new String[]{"kind", "element", "name", "find-for-update", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_PoolName(), source, new String[]{"kind", "element", "name", "pool-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_TableName(), source, new String[]{"kind", "element", "name", "table-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_ValidateDbSchemaWith(), source, new String[]{"kind", "element", "name", "validate-db-schema-with", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_WeblogicRdbmsBean(), source, new String[]{"kind", "element", "name", "weblogic-rdbms-bean", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_WeblogicRdbmsJar(), source, new String[]{"kind", "element", "name", "weblogic-rdbms-jar", "namespace", "##targetNamespace"});
		// Type names ending in _._type give the anonymous complex type of the field-map element;
		// the finder and bean types below use the same form, and elementOnly means no text content
		// appears between child elements.
		addAnnotation(fieldMapTypeEClass, source, new String[]{"name", "field-map_._type", "kind", "elementOnly"});
		addAnnotation(getFieldMapType_CmpField(), source, new String[]{"kind", "element", "name", "cmp-field", "namespace", "##targetNamespace"});
		addAnnotation(getFieldMapType_DbmsColumn(), source, new String[]{"kind", "element", "name", "dbms-column", "namespace", "##targetNamespace"});
		addAnnotation(finderTypeEClass, source, new String[]{"name", "finder_._type", "kind", "elementOnly"});
		addAnnotation(getFinderType_FinderName(), source, new String[]{"kind", "element", "name", "finder-name", "namespace", "##targetNamespace"});
		addAnnotation(getFinderType_FinderParam(), source, new String[]{"kind", "element", "name", "finder-param", "namespace", "##targetNamespace"});
		addAnnotation(getFinderType_FinderQuery(), source, new String[]{"kind", "element", "name", "finder-query", "namespace", "##targetNamespace"});
		addAnnotation(getFinderType_FinderSql(), source, new String[]{"kind", "element", "name", "finder-sql", "namespace", "##targetNamespace"});
		addAnnotation(getFinderType_FindForUpdate(), source, new String[]{"kind", "element", "name", "find-for-update", "namespace", "##targetNamespace"});
		// The bean type keeps the same element names as the root-level features, so ejb-name,
		// field-map and finder map the same way in both places.
		addAnnotation(weblogicRdbmsBeanTypeEClass, source, new String[]{"name", "weblogic-rdbms-bean_._type", "kind", "elementOnly"});
		addAnnotation(getWeblogicRdbmsBeanType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_PoolName(), source, new String[]{"kind", "element", "name", "pool-name", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_DataSourceName(), source, new String[]{"kind", "element", "name", "data-source-name", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_TableName(), source, new String[]{"kind", "element", "name", "table-name", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_FieldMap(), source, new String[]{"kind", "element", "name", "field-map", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_Finder(), source, new String[]{"kind", "element", "name", "finder", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsBeanType_EnableTunedUpdates(), source, new String[]{"kind", "element", "name", "enable-tuned-updates", "namespace", "##targetNamespace"});
		// Unlike the other three types, the jar type is named after its element, without the
		// _._type suffix.
		addAnnotation(weblogicRdbmsJarTypeEClass, source, new String[]{"name", "weblogic-rdbms-jar", "kind", "elementOnly"});
		// The jar's bean list is written as repeated weblogic-rdbms-bean elements.
		addAnnotation(getWeblogicRdbmsJarType_WeblogicRdbmsBean(), source, new String[]{"kind", "element", "name", "weblogic-rdbms-bean", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), source, new String[]{"kind", "element", "name", "create-default-dbms-tables", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsJarType_ValidateDbSchemaWith(), source, new String[]{"kind", "element", "name", "validate-db-schema-with", "namespace", "##targetNamespace"});
		addAnnotation(getWeblogicRdbmsJarType_DatabaseType(), source, new String[]{"kind", "element", "name", "database-type", "namespace", "##targetNamespace"});
	}

} //WeblogicRdbms11Persistence600PackageImpl
