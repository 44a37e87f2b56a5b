/*
 * Fixes the numbering of the CMP 1.1 descriptor model: five classes take ids 0 to 4, and each
 * class numbers its own features from zero up to a FEATURE_COUNT one past the last. The getters
 * further down return the matching EClass, EAttribute and EReference objects in the same order as
 * the ids. The document root carries one feature for every descriptor element, so any of them can
 * head a parsed document.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbms11Persistence600PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Model of the WebLogic 6.0 CMP 1.1 RDBMS descriptor (weblogic-cmp-rdbms-jar.xml).
 * The ids below are the ones the model classes use in their feature switches.
 */
public interface WeblogicRdbms11Persistence600Package extends EPackage {
	String eNAME = "weblogicRdbms11Persistence600"; //$NON-NLS-1$

	String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.xsd"; //$NON-NLS-1$

	String eNS_PREFIX = "weblogicRdbms11Persistence600"; //$NON-NLS-1$

	/**
	 * Unlike the int and String constants, which are compile-time constants inlined at each use,
	 * reading this field forces the interface to initialize and so runs init().
	 */
	WeblogicRdbms11Persistence600Package eINSTANCE = WeblogicRdbms11Persistence600PackageImpl.init();

	/**
	 * Feature ids are counted separately within each class, so DOCUMENT_ROOT__MIXED and
	 * FIELD_MAP_TYPE__CMP_FIELD are both 0 yet name different features.
	 */
	int DOCUMENT_ROOT = 0;
	/**
	 * The first three slots hold the mixed content, the xmlns prefix map and the
	 * xsi:schemaLocation map, ahead of every element feature.
	 */
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * One feature per descriptor element follows, numbered 3 to 21; these 19 plus the three fixed
	 * slots give the count of 22.
	 */
	int DOCUMENT_ROOT__CMP_FIELD = 3;
	int DOCUMENT_ROOT__CREATE_DEFAULT_DBMS_TABLES = 4;
	int DOCUMENT_ROOT__DATABASE_TYPE = 5;
	int DOCUMENT_ROOT__DATA_SOURCE_NAME = 6;
	int DOCUMENT_ROOT__DBMS_COLUMN = 7;
	int DOCUMENT_ROOT__EJB_NAME = 8;
	int DOCUMENT_ROOT__ENABLE_TUNED_UPDATES = 9;
	int DOCUMENT_ROOT__FIELD_MAP = 10;
	int DOCUMENT_ROOT__FINDER = 11;
	int DOCUMENT_ROOT__FINDER_NAME = 12;
	int DOCUMENT_ROOT__FINDER_PARAM = 13;
	int DOCUMENT_ROOT__FINDER_QUERY = 14;
	int DOCUMENT_ROOT__FINDER_SQL = 15;
	int DOCUMENT_ROOT__FIND_FOR_UPDATE = 16;
	int DOCUMENT_ROOT__POOL_NAME = 17;
	int DOCUMENT_ROOT__TABLE_NAME = 18;
	int DOCUMENT_ROOT__VALIDATE_DB_SCHEMA_WITH = 19;
	int DOCUMENT_ROOT__WEBLOGIC_RDBMS_BEAN = 20;
	int DOCUMENT_ROOT__WEBLOGIC_RDBMS_JAR = 21;
	/**
	 * Adding a root feature means renumbering every id after it and raising this count to match.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 22;

	/**
	 * Class ids and feature ids are separate sequences, so this class id of 1 has no link to
	 * FIELD_MAP_TYPE__DBMS_COLUMN, which is also 1.
	 */
	int FIELD_MAP_TYPE = 1;
	int FIELD_MAP_TYPE__CMP_FIELD = 0;
	int FIELD_MAP_TYPE__DBMS_COLUMN = 1;
	int FIELD_MAP_TYPE_FEATURE_COUNT = 2;

	int FINDER_TYPE = 2;
	int FINDER_TYPE__FINDER_NAME = 0;
	int FINDER_TYPE__FINDER_PARAM = 1;
	int FINDER_TYPE__FINDER_QUERY = 2;
	int FINDER_TYPE__FINDER_SQL = 3;
	int FINDER_TYPE__FIND_FOR_UPDATE = 4;
	int FINDER_TYPE_FEATURE_COUNT = 5;

	int WEBLOGIC_RDBMS_BEAN_TYPE = 3;
	/**
	 * Bean features are not in alphabetical order: ejb-name 0, pool-name 1, data-source-name 2,
	 * then table-name, field-map, finder and enable-tuned-updates, for a count of 7.
	 */
	int WEBLOGIC_RDBMS_BEAN_TYPE__EJB_NAME = 0;
	int WEBLOGIC_RDBMS_BEAN_TYPE__POOL_NAME = 1;
	int WEBLOGIC_RDBMS_BEAN_TYPE__DATA_SOURCE_NAME = 2;
	int WEBLOGIC_RDBMS_BEAN_TYPE__TABLE_NAME = 3;
	int WEBLOGIC_RDBMS_BEAN_TYPE__FIELD_MAP = 4;
	int WEBLOGIC_RDBMS_BEAN_TYPE__FINDER = 5;
	int WEBLOGIC_RDBMS_BEAN_TYPE__ENABLE_TUNED_UPDATES = 6;
	int WEBLOGIC_RDBMS_BEAN_TYPE_FEATURE_COUNT = 7;

	int WEBLOGIC_RDBMS_JAR_TYPE = 4;
	/**
	 * The bean list comes first at 0, ahead of the three jar-wide string settings.
	 */
	int WEBLOGIC_RDBMS_JAR_TYPE__WEBLOGIC_RDBMS_BEAN = 0;
	int WEBLOGIC_RDBMS_JAR_TYPE__CREATE_DEFAULT_DBMS_TABLES = 1;
	int WEBLOGIC_RDBMS_JAR_TYPE__VALIDATE_DB_SCHEMA_WITH = 2;
	int WEBLOGIC_RDBMS_JAR_TYPE__DATABASE_TYPE = 3;
	int WEBLOGIC_RDBMS_JAR_TYPE_FEATURE_COUNT = 4;

	/**
	 * The root's three fixed slots and its element-valued entries come back as EReference, the
	 * rest as EAttribute.
	 */
	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EAttribute getDocumentRoot_CmpField();
	EAttribute getDocumentRoot_CreateDefaultDbmsTables();
	EAttribute getDocumentRoot_DatabaseType();
	EAttribute getDocumentRoot_DataSourceName();
	EAttribute getDocumentRoot_DbmsColumn();
	EAttribute getDocumentRoot_EjbName();
	EAttribute getDocumentRoot_EnableTunedUpdates();
	EReference getDocumentRoot_FieldMap();
	EReference getDocumentRoot_Finder();
	EAttribute getDocumentRoot_FinderName();
	EAttribute getDocumentRoot_FinderParam();
	EAttribute getDocumentRoot_FinderQuery();
	EAttribute getDocumentRoot_FinderSql();
	EAttribute getDocumentRoot_FindForUpdate();
	EAttribute getDocumentRoot_PoolName();
	EAttribute getDocumentRoot_TableName();
	EAttribute getDocumentRoot_ValidateDbSchemaWith();
	EReference getDocumentRoot_WeblogicRdbmsBean();
	EReference getDocumentRoot_WeblogicRdbmsJar();

	EClass getFieldMapType();
	EAttribute getFieldMapType_CmpField();
	EAttribute getFieldMapType_DbmsColumn();

	EClass getFinderType();
	EAttribute getFinderType_FinderName();
	/**
	 * finder-param is an attribute, so the list from FinderType.getFinderParam holds simple values
	 * rather than child objects.
	 */
	EAttribute getFinderType_FinderParam();
	EAttribute getFinderType_FinderQuery();
	EAttribute getFinderType_FinderSql();
	EAttribute getFinderType_FindForUpdate();

	EClass getWeblogicRdbmsBeanType();
	EAttribute getWeblogicRdbmsBeanType_EjbName();
	EAttribute getWeblogicRdbmsBeanType_PoolName();
	EAttribute getWeblogicRdbmsBeanType_DataSourceName();
	EAttribute getWeblogicRdbmsBeanType_TableName();
	/**
	 * Field maps and finders are references, so a bean holds child objects in those lists, while
	 * its other features are plain attributes.
	 */
	EReference getWeblogicRdbmsBeanType_FieldMap();
	EReference getWeblogicRdbmsBeanType_Finder();
	EAttribute getWeblogicRdbmsBeanType_EnableTunedUpdates();

	EClass getWeblogicRdbmsJarType();
	EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean();
	EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables();
	EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith();
	EAttribute getWeblogicRdbmsJarType_DatabaseType();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	WeblogicRdbms11Persistence600Factory getWeblogicRdbms11Persistence600Factory();
}
