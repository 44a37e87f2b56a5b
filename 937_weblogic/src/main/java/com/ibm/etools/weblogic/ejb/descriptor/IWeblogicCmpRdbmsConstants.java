/*
 * Names the CMP RDBMS persistence descriptor file, the public and system identifiers for its
 * DOCTYPE declarations, and the names of the elements that WeblogicCmpRdbmsDescriptor reads and
 * writes. Bean and relation entries are found by path from the root, such as
 * weblogic-rdbms-bean/ejb-name or weblogic-rdbms-relation/relation-name, matched on the text of
 * the last element.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

/**
 * Constants for the Weblogic CMP RDBMS descriptor document.
 */
public interface IWeblogicCmpRdbmsConstants {

	/**
	 * Default file name; the two-argument WeblogicCmpRdbmsDescriptor constructor passes it to its
	 * superclass.
	 */
	public static final String FILE_NAME = "weblogic-cmp-rdbms-jar.xml";

	/**
	 * Public identifier that goes with the system identifier in the next constant; the pair forms
	 * one DOCTYPE, here for EJB 1.1 persistence.
	 */
	public static final String WEBLOGIC_RDBMS11_JAR_61_PUBLIC =
		"-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN"; //$NON-NLS-1$

	public static final String WEBLOGIC_RDBMS11_JAR_61_DTD =
		"http://www.bea.com/servers/wls600/dtd/weblogic-rdbms11-persistence-600.dtd"; //$NON-NLS-1$

	/**
	 * Public identifier that goes with the system identifier in the next constant.
	 */
	public static final String WEBLOGIC_RDBMS_JAR_61_PUBLIC =
		"-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB RDBMS Persistence//EN"; //$NON-NLS-1$

	public static final String WEBLOGIC_RDBMS_JAR_61_DTD =
		"http://www.bea.com/servers/wls600/dtd/weblogic-rdbms20-persistence-600.dtd"; //$NON-NLS-1$

	/**
	 * Public identifier that goes with the system identifier in the next constant.
	 */
	public static final String WEBLOGIC_RDBMS_JAR_70_PUBLIC =
		"-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB RDBMS Persistence//EN"; //$NON-NLS-1$

	public static final String WEBLOGIC_RDBMS_JAR_70_DTD =
		"http://www.bea.com/servers/wls700/dtd/weblogic-rdbms20-persistence-700.dtd"; //$NON-NLS-1$

	/**
	 * Root element; bean and relation entries are its direct children, and the descriptor adds
	 * them to it and removes them from it.
	 */
	public static final String RDBMS_JAR = "weblogic-rdbms-jar"; //$NON-NLS-1$
	public static final String RDBMS_BEAN = "weblogic-rdbms-bean"; //$NON-NLS-1$
	public static final String DATA_SOURCE_NAME = "data-source-name"; //$NON-NLS-1$
	public static final String POOL_NAME = "pool-name"; //$NON-NLS-1$
	public static final String TABLE_MAP = "table-map"; //$NON-NLS-1$
	public static final String TABLE_NAME = "table-name"; //$NON-NLS-1$
	public static final String FIELD_MAP = "field-map"; //$NON-NLS-1$
	public static final String CMP_FIELD = "cmp-field"; //$NON-NLS-1$
	public static final String DBMS_COLUMN = "dbms-column"; //$NON-NLS-1$
	public static final String FINDER = "finder"; //$NON-NLS-1$
	public static final String FINDER_NAME = "finder-name"; //$NON-NLS-1$
	public static final String FINDER_PARAM = "finder-param"; //$NON-NLS-1$
	public static final String FINDER_QUERY = "finder-query"; //$NON-NLS-1$
	public static final String WEBLOGIC_RDBMS_RELATION = "weblogic-rdbms-relation"; //$NON-NLS-1$
	/**
	 * Text of this child identifies a bean entry when the descriptor looks it up, adds it or
	 * removes it.
	 */
	public static final String EJB_NAME = "ejb-name"; //$NON-NLS-1$
	/**
	 * Text of this child identifies a relation entry in the same way that ejb-name identifies a
	 * bean.
	 */
	public static final String RELATION_NAME = "relation-name"; //$NON-NLS-1$
	public static final String WEBLOGIC_RELATIONSHIP_ROLE = "weblogic-relationship-role"; //$NON-NLS-1$
	public static final String RELATIONSHIP_ROLE_NAME = "relationship-role-name"; //$NON-NLS-1$
	public static final String RELATIONSHIP_ROLE_MAP = "relationship-role-map"; //$NON-NLS-1$
	public static final String COLUMN_MAP = "column-map"; //$NON-NLS-1$
	public static final String FOREIGN_KEY_COLUMN = "foreign-key-column"; //$NON-NLS-1$
	public static final String KEY_COLUMN = "key-column"; //$NON-NLS-1$

	public static final String DEFAULT_DATA_SRC_VAL = "MyDataSource"; //$NON-NLS-1$
}
