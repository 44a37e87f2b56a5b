/*
 * Holds the fixed values the relational data tooling compares against: identifiers for record
 * sets, adapters and code generation wizards, localized search category labels, the data type
 * tables, and the JDBC data source, driver and data store helper class names for each supported
 * database. All of them are interface constants, so there is no state and no call order to
 * respect. Code can read them through the interface name, or implement the interface to use them
 * unqualified.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.consts;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.websphere.wdo.rdb.datahandlers.RelationalToWDOTypeMap;

/**
 * Each field is implicitly public, static and final, so the explicit modifiers below change
 * nothing.
 */
public interface IRdbTagConstants {

    /** Jar files are sparated by this sequence */
	public static final String JARFILE_SEPARATOR = ";"; //$NON-NLS-1$
    
    /**
     * The record set and record identifiers share one prefix and differ only in their last
     * segment.
     */
    public static final String RECORD_SET_ID = "RelationalPlugin.Standard.RecordSet"; //$NON-NLS-1$
    public static final String RECORD_ID = "RelationalPlugin.Standard.Record"; //$NON-NLS-1$
	
    // unique identifier for RDB data adapter extensions
	public static final String SDO_RELATIONAL_DATA_ADAPTER_ID = "SDORelational"; //$NON-NLS-1$
    
	/**
	 * These two identifiers tell apart the wizard that generates a single data object from the one
	 * that generates a data list.
	 */
	public static final String RDB_DATA_OBJECT_CODE_GEN_MODEL_ID = "SDORelationalDataObjectWizard"; //$NON-NLS-1$
	public static final String RDB_DATA_LIST_CODE_GEN_MODEL_ID = "SDORelationalDataListWizard";    //$NON-NLS-1$
	
	/** datatype value for RDB data adapters */
	public static final String DATATYPE_VALUE = "RDB"; //$NON-NLS-1$

	/** Simple Search categories */
	public static final String BY_COLUMNS_CATEGORY_NAME = ResourceHandler.IRdbTagConstants_By_Columns_4;
	public static final String BY_CUSTOM_QUERY_CATEGORY_NAME = ResourceHandler.IRdbTagConstants_Custom_Query_5;
	/**
	 * The array holds only one entry, the by-columns category, so the custom query name above does
	 * not appear among the simple search categories.
	 */
	public static final String[] SIMPLE_SEARCH_CATEGORIES = { BY_COLUMNS_CATEGORY_NAME };
	
	/** mssql 2005 microsoft class names */
	public static final String MSSQL_2005_MICROSOFT_DATASOURCE_CLASSNAME = "com.microsoft.sqlserver.jdbc.SQLServerConnectionPoolDataSource"; //$NON-NLS-1$
	/**
	 * This driver class and the 2005 data source class above both sit in the
	 * com.microsoft.sqlserver.jdbc package.
	 */
	public static final String MSSQL_2005_MICROSOFT_DRIVER_CLASSNAME = "com.microsoft.sqlserver.jdbc.SQLServerDriver"; //$NON-NLS-1$
	
	/**
	 * These fields hold the same array objects as RelationalToWDOTypeMap, not copies, so any
	 * change to an element shows through both names.
	 */
	public static final String[] VARIABLE_TYPES_LABELS = RelationalToWDOTypeMap.VARIABLE_TYPES_LABELS;
	public static final int[] VARIABLE_TYPES = RelationalToWDOTypeMap.VARIABLE_TYPES;
	/** Database specific constants */
	
	public static final String DB2_DEFAULT_DATASOURCE_CLASSNAME = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String DB2_JCC_DEFAULT_DATASOURCE_CLASSNAME = "com.ibm.db2.jcc.DB2ConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String DB2_FOR_AS400_DEFAULT_DATASOURCE_CLASSNAME =	"com.ibm.as400.access.AS400JDBCConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String CLOUDSCAPE_10_DEFAULT_DATASOURCE_CLASSNAME = "org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource"; // $NON-NLS-1$
	public static final String DERBY_CLIENT_DEFAULT_DATASOURCE_CLASSNAME = "org.apache.derby.jdbc.ClientConnectionPoolDataSource"; // $NON-NLS-1$
	public static final String CLOUDSCAPE_DEFAULT_DATASOURCE_CLASSNAME = "com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String ORACLE_DEFAULT_DATASOURCE_CLASSNAME = "oracle.jdbc.pool.OracleConnectionPoolDataSource"; //$NON-NLS-1$
	
    /**
     * The five SQL Server data source classes here line up, in the same order, with the five
     * driver classes below. Each driver sits in the jdbc package that matches its data source's
     * jdbcx package.
     */
    public static final String MSSQL_DATADIRECT_CONNECTJDBC_TYPE4_DATASOURCE_CLASSNAME = "com.ddtek.jdbcx.sqlserver.SQLServerDataSource";//$NON-NLS-1$
	public static final String MSSQL_DATADIRECT_SEQUELINK_TYPE3_DATASOURCE_CLASSNAME = "com.ddtek.jdbcx.sequelink.SequeLinkDataSource";//$NON-NLS-1$
	public static final String MSSQL_DATADIRECT_SEQUELINK_DATASOURCE_CLASSNAME = "com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource";//$NON-NLS-1$    
    public static final String MSSQL_WEBSPHERE_CONNECT_DATASOURCE_CLASSNAME = "com.ibm.websphere.jdbcx.sqlserver.SQLServerDataSource";//$NON-NLS-1$
    public static final String MSSQL_MICROSOFT_DATASOURCE_CLASSNAME = "com.microsoft.jdbcx.sqlserver.SQLServerDataSource";//$NON-NLS-1$

	/**
	 * This default holds the same string as the DataDirect Connect type 4 data source above.
	 */
	public static final String MSSQL_DEFAULT_DATASOURCE_CLASSNAME = "com.ddtek.jdbcx.sqlserver.SQLServerDataSource";//$NON-NLS-1$
    
    public static final String MSSQL_DATADIRECT_CONNECTJDBC_TYPE4_DRIVER_CLASSNAME = "com.ddtek.jdbc.sqlserver.SQLServerDriver";//$NON-NLS-1$
	public static final String MSSQL_DATADIRECT_SEQUELINK_TYPE3_DRIVER_CLASSNAME = "com.ddtek.jdbc.sequelink.SequeLinkDriver";//$NON-NLS-1$
    public static final String MSSQL_DATADIRECT_SEQUELINK_DRIVER_CLASSNAME = "com.merant.sequelink.jdbc.SequeLinkDriver";//$NON-NLS-1$
    public static final String MSSQL_WEBSPHERE_CONNECT_DRIVER_CLASSNAME = "com.ibm.websphere.jdbc.sqlserver.SQLServerDriver";//$NON-NLS-1$
    public static final String MSSQL_MICROSOFT_DRIVER_CLASSNAME = "com.microsoft.jdbc.sqlserver.SQLServerDriver";//$NON-NLS-1$
    
	/**
	 * Two data store helpers exist for SQL Server: the default one for the Connect JDBC driver,
	 * and a separate one for the WebSphere Connect driver.
	 */
	public static final String MSSQL_DEFAULT_DATASTORE_HELPER_CLASSNAME = "com.ibm.websphere.rsadapter.ConnectJDBCDataStoreHelper";//$NON-NLS-1$
    public static final String MSSQL_WSCONNECT_DATASTORE_HELPER_CLASSNAME = "com.ibm.websphere.rsadapter.WSConnectJDBCDataStoreHelper";//$NON-NLS-1$
	public static final String INFORMIX_DEFAULT_DATASOURCE_CLASSNAME = "com.informix.jdbcx.IfxConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String INFORMIX_DEFAULT_DATASTORE_HELPER_CLASSNAME = "com.ibm.websphere.rsadapter.InformixDataStoreHelper"; //$NON-NLS-1$
	public static final String SYBASE_DEFAULT_DATASOURCE_CLASSNAME = "com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource"; //$NON-NLS-1$
	public static final String SYBASE_DEFAULT_DATASTORE_HELPER_CLASSNAME = "com.ibm.websphere.rsadapter.SybaseDataStoreHelper"; //$NON-NLS-1$
	
    /**
     * The Derby network server helper goes with the Derby client data source class.
     */
    public static final String DERBY_NETWORK_CLIENT_DATASOURCE_HELPER_CLASSNAME = "com.ibm.websphere.rsadapter.DerbyNetworkServerDataStoreHelper";//$NON-NLS-1$

    /** Protocols  */
	public static final String DEFAULT_ORACLE_JDBC_PROTOCOL = "jdbc:oracle:thin:"; //$NON-NLS-1$
	/**
	 * Protocol prefixes open a JDBC URL, and the text after the final colon names the specific
	 * database.
	 */
	public static final String DEFAULT_MSSQL_JDBC_PROTOCOL = "jdbc:ibm:sqlserver:"; //$NON-NLS-1$
	
	/**
	 * The 25 entries are grouped by driver family. Each DB2, AS/400, db2j, Informix, Sybase and
	 * Oracle family lists its connection pool class followed by its XA class. Derby lists only its
	 * client and embedded pool classes, and the last five are SQL Server data sources.
	 */
	public static final String[] KNOWN_DATA_SOURCES = { 
		"com.ibm.db2.jcc.DB2ConnectionPoolDataSource", //$NON-NLS-1$
		"com.ibm.db2.jcc.DB2XADataSource", //$NON-NLS-1$
		"COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource", //$NON-NLS-1$
		"COM.ibm.db2.jdbc.DB2XADataSource", //$NON-NLS-1$
		"com.ibm.db2.jdbc.app.UDBConnectionPoolDataSource", // db2 non-jconnect, non-jcc driver //$NON-NLS-1$
		"com.ibm.db2.jdbc.app.UDBXADataSource", // db2 non-jconnect, non-jcc driver //$NON-NLS-1$
		"com.ibm.db2.jdbc.app.DB2StdConnectionPoolDataSource", // db2 non-jconnect, non-jcc driver //$NON-NLS-1$
		"com.ibm.db2.jdbc.app.DB2StdXADataSource", // db2 non-jconnect, non-jcc driver //$NON-NLS-1$
		"com.ibm.as400.access.AS400JDBCConnectionPoolDataSource",  // db2 for i5/OS //$NON-NLS-1$
		"com.ibm.as400.access.AS400JDBCXADataSource",              // db2 for i5/OS //$NON-NLS-1$
		"com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource", //$NON-NLS-1$
		"com.ibm.db2j.jdbc.DB2jXADataSource",              //$NON-NLS-1$
		"com.informix.jdbcx.IfxConnectionPoolDataSource", //$NON-NLS-1$
		"com.informix.jdbcx.IfxXADataSource",              //$NON-NLS-1$
		"com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource", //$NON-NLS-1$
		"com.sybase.jdbc2.jdbc.SybXADataSource",              //$NON-NLS-1$
		"oracle.jdbc.pool.OracleConnectionPoolDataSource", //$NON-NLS-1$
		"oracle.jdbc.xa.client.OracleXADataSource", //$NON-NLS-1$
		"org.apache.derby.jdbc.ClientConnectionPoolDataSource", // CLOUDSCAPE 10
		"org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource", // CLOUDSCAPE 10
		"com.ddtek.jdbcx.sqlserver.SQLServerDataSource", //$NON-NLS-1$
		"com.ibm.websphere.jdbcx.sqlserver.SQLServerDataSource", //$NON-NLS-1$
		"com.ddtek.jdbcx.sequelink.SequeLinkDataSource", //$NON-NLS-1$
		"com.microsoft.jdbcx.sqlserver.SQLServerDataSource", //$NON-NLS-1$
		"com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource" }; //$NON-NLS-1$
		
}
