/*
 * Declares the EMF model object above the descriptor's elements, with a getter and setter pair for
 * each element kind: plain strings for simple values, and model types for the nested field map,
 * finder, bean and jar structures.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of the descriptor: its top element, kept in the mixed feature map with the namespace maps.
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the feature map that keeps the root's content in document order, including any text
	 * mixed between elements.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes declared on the root element to their namespace URIs.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Maps namespaces to the schema locations given on the root element.
	 */
	EMap getXSISchemaLocation();

	String getCmpField();

	void setCmpField(String value);

	String getCreateDefaultDbmsTables();

	void setCreateDefaultDbmsTables(String value);

	String getDatabaseType();

	void setDatabaseType(String value);

	String getDataSourceName();

	void setDataSourceName(String value);

	String getDbmsColumn();

	void setDbmsColumn(String value);

	String getEjbName();

	void setEjbName(String value);

	String getEnableTunedUpdates();

	void setEnableTunedUpdates(String value);

	/**
	 * Unlike the string-valued elements, this and the finder, bean and jar accessors carry nested
	 * model objects.
	 */
	FieldMapType getFieldMap();

	void setFieldMap(FieldMapType value);

	FinderType getFinder();

	void setFinder(FinderType value);

	String getFinderName();

	void setFinderName(String value);

	String getFinderParam();

	void setFinderParam(String value);

	String getFinderQuery();

	void setFinderQuery(String value);

	String getFinderSql();

	void setFinderSql(String value);

	String getFindForUpdate();

	void setFindForUpdate(String value);

	String getPoolName();

	void setPoolName(String value);

	String getTableName();

	void setTableName(String value);

	String getValidateDbSchemaWith();

	void setValidateDbSchemaWith(String value);

	WeblogicRdbmsBeanType getWeblogicRdbmsBean();

	void setWeblogicRdbmsBean(WeblogicRdbmsBeanType value);

	WeblogicRdbmsJarType getWeblogicRdbmsJar();

	void setWeblogicRdbmsJar(WeblogicRdbmsJarType value);
}
