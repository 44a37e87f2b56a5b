package com.ibm.etools.portlet.personalization.internal.model.sql.impl;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.wcp.runtime.util.PasswordUtil;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.sqm.core.rte.ICatalogProvider;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.connectivity.sqm.internal.core.util.ConnectionUtil;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * {@link SQLDomainSettings} are persisted to this spot on the
 * DOM: <code>&lt;DomainSettings id="SQL" class="foo"&gt;</code>
 * 
 */
public class SQLDomainSettings implements IDomainSettings{

	public static final String DATA_MODEL_NODE = "DataModel";
	
	public static final String CONNECTION_NAME_NODE = "ConnectionName";
	
	public static final String URL_NODE = "Url";
	
	public static final String USER_ID_NODE = "UserId";
	
	public static final String PASSWORD_NODE = "Password";
	
	public static final String CONNECTION_POOLING_ENABLED_NODE = "ConnectionPooling";

	public static final String CREATE_DATASOURCE_NODE = "CreateDataSource";
	
	public static final String DRIVER_CLASS_NODE = "DriverClass";
	
	public static final String DATA_SOURCE_NODE = "DataSource";

	public static final String DATA_SOURCE_CLASS_NODE = "DataSourceClass";
	
	public static final String VENDOR_NODE = "Vendor";

	public static final String LITERAL_DOMAIN_TYPE_NODE = "LiteralDomainType";
	
	public static final String DRIVER_NAME="DriverName";


	public static final String PROTOCOL_ID = "SQL";
	
	private static final String PASSWORD = "password";
	
	/**
	 * Maps JDBC driver class names to their default data source class names
	 */
	 public static final Map driverDataSourceClassMap = new HashMap();
	
	/**
	 * The data model of the underlying SQL project
	 */
	private IDataModel dataModel;
	
	/**
	 * The literal domain type setting
	 */
	private Integer literalDomainType;

	/**
	 * The connection pooling setting
	 */
	private boolean connectionPoolingEnabled;
	
	/**
	 * The create data source setting
	 */
	private boolean createDataSourceEnabled;

	/**
	 * The fully qualified data source class name
	 */
	private String dataSourceClassName;

	/**
	 * The JNDI Name of the overridden data source.  If no override data 
	 * source is required, this setting is null
	 */
	private String dataSourceName;
	
	/**
	 * The JDBC driver class name
	 */
	private String driverClassName;
	
	/**
	 * The password
	 */
	private String password;
	
	/**
	 * The connection URL
	 */
	private String url;
	
	/**
	 * The user ID
	 */
	private String userId;

	/**
	 * The Vendor ID
	 */
	private String vendorId;
	
	/**
	 * The connection name
	 */
	private String connectionName;
	
	/**
	 * Product name
	 */
	private String product;
	
	/**
	 * String representing the path of the DataModel to use
	 */
	private String dataModelPath;
	
	/**
	 * The status of the last failed connection attempt.
	 */
	private IStatus connectionStatus;
	
	/**
	 * Default to standard defaults
	 */
	public SQLDomainSettings() {
		super();
	
		// The map is static and shared by all instances. Each constructor puts the same entries
		// again, which only overwrites them with equal values. These puts must run before line 259
		// reads the map.
		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.app.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.net.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.ibm.as400.access.AS400JDBCDriver","com.ibm.as400.access.AS400JDBCConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("oracle.jdbc.driver.OracleDriver","oracle.jdbc.pool.OracleConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.sybase.jdbc2.jdbc.SybDriver","com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.informix.jdbc.IfxDriver","com.informix.jdbcx.IfxConnectionPoolDataSource");
		driverDataSourceClassMap.put("com.merant.sequelink.jdbc.SequeLinkDriver","com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource");
		
		this.literalDomainType = null;
		this.connectionPoolingEnabled = true;
		this.createDataSourceEnabled = true;
		this.dataSourceClassName = "";
		this.dataSourceName = null;
		this.driverClassName = "";
		this.password = "";
		this.url = "";
		this.userId = "";
		this.vendorId = "";
		this.connectionName= "";
		this.product = "";
		this.dataModelPath = "";
		this.connectionStatus = null;
	}
	
	
	/**
	 * Create SQLDomainSettings using the dataModel
	 * 
	 * @param dataModel
	 */
	public SQLDomainSettings (IDataModel dataModel) {
		super();
		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.app.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.net.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.ibm.as400.access.AS400JDBCDriver","com.ibm.as400.access.AS400JDBCConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("oracle.jdbc.driver.OracleDriver","oracle.jdbc.pool.OracleConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.sybase.jdbc2.jdbc.SybDriver","com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.informix.jdbc.IfxDriver","com.informix.jdbcx.IfxConnectionPoolDataSource");
		driverDataSourceClassMap.put("com.merant.sequelink.jdbc.SequeLinkDriver","com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource");
		
		this.literalDomainType = null;
		this.connectionPoolingEnabled = true;
		this.createDataSourceEnabled = true;
		this.dataSourceClassName = "";
		this.dataSourceName = null;
		this.driverClassName = "";
		this.password = "";
		this.url = "";
		this.userId = "";
		this.vendorId = "";
		this.connectionName= "";
		this.product = "";
		this.dataModelPath = "";
		this.connectionStatus = null;
		this.dataModel = dataModel;
	}	
	
	/**
	 * Create SQLDomainSettings using the dataModel and the connectionInfo
	 * 
	 * @param dataModel
	 * @param connectionInfo
	 */
	public SQLDomainSettings(IDataModel dataModel, ConnectionInfo connectionInfo) {
		// This delegates so that every field except dataModel is filled from the connection
		// profile.
		this(connectionInfo);
		this.dataModel = dataModel;
	}	
		
	public SQLDomainSettings(ConnectionInfo connectionInfo) {
		super();

		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.app.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
		driverDataSourceClassMap.put("COM.ibm.db2.jdbc.net.DB2Driver","COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.ibm.as400.access.AS400JDBCDriver","com.ibm.as400.access.AS400JDBCConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("oracle.jdbc.driver.OracleDriver","oracle.jdbc.pool.OracleConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.sybase.jdbc2.jdbc.SybDriver","com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource"); 
		driverDataSourceClassMap.put("com.informix.jdbc.IfxDriver","com.informix.jdbcx.IfxConnectionPoolDataSource");
		driverDataSourceClassMap.put("com.merant.sequelink.jdbc.SequeLinkDriver","com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource");
		
		this.literalDomainType = null;
		this.connectionPoolingEnabled = true;
		this.createDataSourceEnabled = true;
		this.dataSourceClassName = "";
		this.dataSourceName = null;
		this.driverClassName = "";
		this.password = "";
		this.url = "";
		this.userId = "";
		this.vendorId = "";
		this.connectionName= "";
		this.product = "";
		this.dataModelPath = "";
		this.connectionStatus = null;

		IConnectionProfile conProfile = connectionInfo.getConnectionProfile();
		Properties baseProperties = conProfile.getBaseProperties();

		// Profile properties not present become null, so these fields can be null even though the
		// defaults were "".
		url = (String)baseProperties.get("org.eclipse.datatools.connectivity.db.URL");	
		connectionName = conProfile.getName();
		userId = (String)baseProperties.get("org.eclipse.datatools.connectivity.db.username");	
		password = (String)baseProperties.get("org.eclipse.datatools.connectivity.db.password");	
		driverClassName = (String)baseProperties.get("org.eclipse.datatools.connectivity.db.driverClass");
		// A driver not listed in the map gives an empty data source class name rather than null.
		dataSourceClassName = (String)driverDataSourceClassMap.get(driverClassName);
		if (dataSourceClassName==null){
			dataSourceClassName = "";
		}	
		dataSourceName = null;
		// getDatabaseDefinition is assumed to be non-null for the profile.
		vendorId = connectionInfo.getDatabaseDefinition().getDescription();
	}

	public String getDefaultKey() {
		return this.getClass().getName();
	}

	public IStatus getConnectionStatus() {
		return this.connectionStatus;
	}

	/**
	 * Connect to the configured database, obtaining e.g. metadata 
	 * 
	 * @return true if successful 
	 */	
	public boolean connect() {
		// An imported database model needs no live connection, so this counts as success without
		// touching the connection info.
		if (dataModel.getBooleanProperty("IResourceDataModelProperties.UseImportedDBModel")) {
			return true;
		}

		ConnectionInfo connectionInfo = (ConnectionInfo) dataModel.getProperty("ISQLResourceDataModelProperties.ConnectionInfo");
	
		/*
		 * Try using the connectionName
		 */
		if (connectionInfo == null && getConnectionName() != null) {
			IManagedConnection mConnection = null;			
			IConnectionProfile conProfile = ProfileManager.getInstance().getProfileByName(getConnectionName());
			
			if (conProfile != null) {
				mConnection = conProfile
				.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
			
				if (mConnection != null) {
					connectionInfo = (ConnectionInfo) mConnection.getConnection().getRawConnection();
				}
				
				// The result of the lookup is written back even when it is null, so a later call
				// repeats the search.
				dataModel.setProperty("ISQLResourceDataModelProperties.ConnectionInfo", connectionInfo);
			} 
			
		}
				
		/*  Iterate through the connections, find the matching URL
		 */	
		if (connectionInfo == null) {
			IConnectionProfile[] infos= ProfileManager.getInstance().getProfiles();
	
				IConnectionProfile profile = null;
				IManagedConnection managedConnection = null;
				ConnectionInfo tempInfo = null;				
				for (int i=0; i<infos.length; i++) {
					profile = infos[i];
					
					managedConnection = profile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
					
					if (managedConnection != null) {
						tempInfo = (ConnectionInfo) managedConnection.getConnection().getRawConnection();
						// tempInfo.getURL() is assumed to be non-null. The first profile whose URL
						// equals this object's url wins.
						if (tempInfo.getURL().equals(url)) {
							connectionInfo = tempInfo;
							break;
						}
					}
				}
		}
		
		/*
		 * Process ConnectionInfo
		 */
		if (connectionInfo != null) {		
			ICatalogProvider catalogProvider = connectionInfo.getDatabaseDefinition().getDatabaseCatalogProvider();			

			// Remember the connectionName		
			setConnectionName(connectionInfo.getName());				
				
			Connection connection = null;		
			// The return value is discarded.
			connectionInfo.getPassword();		
			try {
				connection = connectionInfo.getSharedConnection();
			} catch (Exception e) {
				PznPlugin.getLogger().log(e);
				// Only a failure to get the shared connection records a status. Other false
				// returns leave connectionStatus as it was.
				connectionStatus = new Status(IStatus.ERROR, PznPlugin.getDefault().getBundle().getSymbolicName(), 1, e.getLocalizedMessage(), e);
				return false;
			}					
			
			if (connection != null){	
				Database database = catalogProvider.getCatalogDatabase(connection);		              

				ConnectionUtil.setConnectionProfile(database, connectionInfo.getName());

				// Any earlier shared database is removed first, so the connection info holds only
				// the catalog just read.
				if (connectionInfo.getSharedDatabase()!=null) {
					connectionInfo.removeSharedDatabase();
				}
				connectionInfo.setSharedDatabase(database);	

				return true;
			}
		}
		// False here means either that no matching profile was found or that the shared connection
		// was null.
		return false;
	}	

	/**
	 * Converts the given URL to a qualified data source name by
	 * dropping separator characters and prefixing <code>jdbc/</code>.
	 * 
	 * @param url the connection URL
	 * @return the converted data source name
	 */
	protected String convertUrlToDataSourceName(String url) {
		// Separator characters are dropped, not replaced. For example, "jdbc:db2:SAMPLE" becomes
		// "jdbc/jdbcdb2SAMPLE", and a null URL gives just "jdbc/".
		String dsName = "jdbc/"; //$NON-NLS-1$


		if (url != null){
			for( int i = 0; i < url.length(); i++ ) {
				char c = url.charAt(i);
				if( !(c == ';' || c == ':' || c == '=' || c == '/' || c == '\\' || c == '&' || c == '@' || c == '#' || c == '[' || c == ']') ){
					dsName += c;
				}
			}
			return dsName;
		} else {
			return dsName;
		}
	}	
	
	/**
	 * Parses the vendor-specific URL 
	 * 
	 * @return a Map containing the parts of the URL, empty if the URL
	 * could not be parsed
	 */
	public Map getVendorParts() {
		String url = getUrl();
		
		if (url != null) {
			try {
				JDBCURL jdbcUrl = new JDBCURL(url);
				return jdbcUrl.getParts();
			} catch (MalformedURLException e) {					
				PznPlugin.getLogger().log(e);
			}
		} 
		// On a parse failure the error is only logged and an empty, immutable map is returned.
		// Unchecked parser exceptions are not caught here.
		return Collections.EMPTY_MAP;
	}
	
	/**
	 * Returns the int literal domainType setting.  The default String domain will be
	 * used if this setting is <code>null</code>
	 * 
	 * @return the int literal domain type setting
	 */
	public Integer getLiteralDomainType() {
		return this.literalDomainType;
	}
	
	/**
	 * Sets the int literal domain type setting.   The default String domain will be
	 * used if this setting is <code>null</code>
	 */
	public void setLiteralDomainType(Integer literalDomainType) {
		this.literalDomainType = literalDomainType;
	}	
	
	/**
	 * Indicates if connection pooling is enabed.
	 * 
	 * @return
	 */
	public boolean isConnectionPoolingEnabled() {
		return this.connectionPoolingEnabled;
	}

	/**
	 * Turns connection pooling on or off.
	 */
	public void setConnectionPoolingEnabled(boolean connectionPoolingEnabled) {
		this.connectionPoolingEnabled = connectionPoolingEnabled;
	}
	/**
	 * Returns the connection URL
	 * 
	 * @return the connection URL
	 */
	public String getUrl() {
		return this.url;
	}
	
	/**
	 * Sets the connection URL
	 * 
	 * @param url the connection URL
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * The URL after double escaping characters so that it may
	 * be properly inserted into the DOM
	 */
	public String getEncodedUrl() {
		if (this.url != null && this.url.length() > 0){
			// This doubles each run of backslashes. For example, "C:\db\x" becomes "C:\\db\\x".
			// The tokenizer merges adjacent delimiters and drops leading and trailing ones, so
			// "a\\b" also becomes "a\\b" and a trailing '\' is lost. A URL made only of
			// backslashes has no tokens, and nextToken throws.
			StringTokenizer tokenizer = new StringTokenizer(this.url, "\\");
			String encodedUrl = new String();
			int tokenCount = tokenizer.countTokens();
			for (int i=0;i<tokenCount-1;i++){
				encodedUrl += tokenizer.nextToken() + "\\\\";
			}
			encodedUrl += tokenizer.nextToken();
			
			return encodedUrl;
		} else {
			return getUrl();
		}
	}
	
	/**
	 * Returns the user ID for the connection
	 * 
	 * @return the user ID 
	 */
	public String getUserId() {
		return this.userId;
	}
	
	/**
	 * The userId to be used in connecting to the specified url 
	 * 
	 * @param userId the userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Returns the password for the connection.  This password is plaintext, not
	 * encrypted.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Returns the password for the connection, encoded with {@link PasswordUtil}.
	 * 
	 * @return the encoded password
	 */
	public String getEncryptedPassword() {
		return PasswordUtil.encode(getPassword());
	}
	
	/**
	 * Sets the password for the connection from its encoded form.
	 * 
	 * @param password the encoded password
	 */
	protected void setEncryptedPassword(String password) {
		setPassword(PasswordUtil.decode(password));
	}
	
	/**
	 * Sets the password for the connection.  This password is plaintext, not
	 * encrypted.
	 * 
	 * @param password the password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getDriverClassName() {
		return this.driverClassName;
	}

	public void setDriverClassName(String driverClassName) {
		this .driverClassName = driverClassName;
	}

	/**
	 * @return the name of a Connection Profile 
	 */
	public String getConnectionName() {
		return connectionName;
	}

	public String getDataModelPath() {
		return dataModelPath;
	}

	public void setDataModelPath(String dataModelPath) {
		this.dataModelPath = dataModelPath;
	}	

	/**
	 * Sets the name of the connection profile
	 */
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	/**
	 * The default dataSourceClassName 
	 * 
	 * @return	a fully qualified class name
	 */
	public String getDataSourceClassName() {
		return dataSourceClassName;
	}

	/**
	 * Sets the dataSourceClass name.
	 *
	 * @param	className a fully qualified class name
	 */
	public void setDataSourceClassName(String className) {
		dataSourceClassName = className;
	}
	
	/**
	 * Returns the data source name
	 * 
	 * @return	the data source name, null if no override data source
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}
		
	/**
	 * Sets the name of the override data source
	 * 
	 * @param dataSourceName
	 */
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	
	/**
	 * Determines if an override data source name is set
	 */	
	public boolean isSetDataSourceName() {
		return (dataSourceName!=null);
	}	
	

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {

		// A vendor string starting with "Microsoft SQL" has its first 14 characters replaced by
		// "MS SQL ". Example: "Microsoft SQL Server 2000" becomes "MS SQL Server 2000". A null
		// vendorId throws NullPointerException.
		if (vendorId.indexOf("Microsoft SQL") == 0){
			vendorId = "MS SQL " + vendorId.substring(14);
		}
		
		this.vendorId = vendorId;
	}

	/**
	 * @return boolean whether a data source should be created on import to the portal
	 */
	public boolean isCreateDataSourceEnabled() {
		return createDataSourceEnabled;
	}
	
	/**
	 * Sets whether to create a data source on import to the portal
	 * 
	 * @param enabled
	 */
	public void setCreateDataSourceEnabled(boolean enabled) {
		this.createDataSourceEnabled = enabled;
	}
	
	/**
	 * Load self from the DOM.
	 * 
	 * @param element the <code>DomainSettings</code> element
	 */
	public IStatus initializeFromDOM(Element element) {
		NodeList nodeList = element.getChildNodes();
		int nodeCount = nodeList.getLength();
		for (int i = 0; i < nodeCount; i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				Element childElement = (Element) node;
				String tagName = childElement.getTagName();
				Node textNode = childElement.getFirstChild();
				// Only an element whose first child is a Text node is read. Empty elements are
				// skipped, so their fields keep the defaults.
				if (textNode instanceof Text) {
					String value = ((Text) textNode).getNodeValue();
					
					if (tagName.equals(SQLDomainSettings.DATA_SOURCE_NODE)) {
						setDataSourceName(value);
					} else if (tagName.equals(SQLDomainSettings.LITERAL_DOMAIN_TYPE_NODE)) {	
						try {
							// A non-numeric value is logged and ignored, which leaves the domain
							// type unchanged.
							setLiteralDomainType(new Integer(value));
						}catch (NumberFormatException e){
							PznPlugin.getLogger().log(e);
						} 
					} else if (tagName.equals(SQLDomainSettings.CONNECTION_POOLING_ENABLED_NODE)) {
						// Anything other than a case-insensitive "false" counts as enabled.
						setConnectionPoolingEnabled(value==null || !value.equalsIgnoreCase(Boolean.FALSE.toString()));
					} else if (tagName.equals(SQLDomainSettings.DRIVER_CLASS_NODE)) {
						setDriverClassName(value);
					} else if (tagName.equals(SQLDomainSettings.DATA_SOURCE_CLASS_NODE)) {
						setDataSourceClassName(value);					
					} else if (tagName.equals(SQLDomainSettings.URL_NODE)) {
						setUrl(value);			
					} else if (tagName.equals(SQLDomainSettings.CONNECTION_NAME_NODE)) {
						setConnectionName(value);
					} else if (tagName.equals(SQLDomainSettings.DATA_MODEL_NODE)) {
						setDataModelPath(value);						
					} else if (tagName.equals(SQLDomainSettings.USER_ID_NODE)) {
						setUserId(value);
					} else if (tagName.equals(SQLDomainSettings.PASSWORD_NODE)) {
						setEncryptedPassword(value);
					} else if (tagName.equals(SQLDomainSettings.VENDOR_NODE)) {
						setVendorId(value);
					} else if (tagName.equals(SQLDomainSettings.CREATE_DATASOURCE_NODE)) {
						setCreateDataSourceEnabled(value==null || !value.equalsIgnoreCase(Boolean.FALSE.toString()));
					}
					
				} 

			}
		}

		// It always returns null, and unknown tags are silently ignored.
		return null; 
	}	

	/**
	 * Writes these settings to the DOM as a <code>DomainSettings</code> element.
	 * 
	 * @param parent the DOM node to append the settings to
	 * @return the created element
	 */
	public Node generateContentsToDOM(Node parent) {
		
		Document doc = null;
		// The parent may be the Document itself, whose getOwnerDocument would be null.
		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("DomainSettings");		
		parent.appendChild(element);
		element.setAttribute("id", PROTOCOL_ID);
		element.setAttribute("class", getClass().getName());

		Element child = null;
		Text text = null;

		child = doc.createElement(SQLDomainSettings.CONNECTION_POOLING_ENABLED_NODE);
		// Pooling is always written. CreateDataSource is written only when false, because reading
		// treats a missing element as enabled.
		text = doc.createTextNode(new Boolean(isConnectionPoolingEnabled()).toString());
		child.appendChild(text);
		element.appendChild(child);

		if (isSetDataSourceName()) {
			child = doc.createElement(SQLDomainSettings.DATA_SOURCE_NODE);
			text = doc.createTextNode(getDataSourceName());
			child.appendChild(text);
			element.appendChild(child);			
		}
		if (getLiteralDomainType() != null) {
			child = doc.createElement(SQLDomainSettings.LITERAL_DOMAIN_TYPE_NODE);
			text = doc.createTextNode(getLiteralDomainType().toString());
			child.appendChild(text);
			element.appendChild(child);
		}
		if (getDriverClassName() != null) {
			child = doc.createElement(SQLDomainSettings.DRIVER_CLASS_NODE);
			text = doc.createTextNode(getDriverClassName());
			child.appendChild(text);
			element.appendChild(child);
		}	
		if (getDataSourceClassName()!= null) {
			child = doc.createElement(SQLDomainSettings.DATA_SOURCE_CLASS_NODE);
			text = doc.createTextNode(getDataSourceClassName());
			child.appendChild(text);
			element.appendChild(child);			
		}
		if (getConnectionName() != null) {
			child = doc.createElement(SQLDomainSettings.CONNECTION_NAME_NODE);
			text = doc.createTextNode(getConnectionName());
			child.appendChild(text);
			element.appendChild(child);									
		}
		// This is guarded by the connection name, not by dataModelPath, so a null path would give
		// a null text node.
		if(getConnectionName() != null) {
			child = doc.createElement(SQLDomainSettings.DATA_MODEL_NODE);
			text = doc.createTextNode(getDataModelPath());
			child.appendChild(text);
			element.appendChild(child);									
		}		
		if (getUrl() != null) {
			child = doc.createElement(SQLDomainSettings.URL_NODE);
			text = doc.createTextNode(getUrl());
			child.appendChild(text);
			element.appendChild(child);
		}
		if (getUserId() != null) {
			child = doc.createElement(SQLDomainSettings.USER_ID_NODE);
			text = doc.createTextNode(getUserId());
			child.appendChild(text);
			element.appendChild(child);
		}
		// The stored password is the PasswordUtil encoding. initializeFromDOM decodes it through
		// setEncryptedPassword.
		if (getPassword() != null) {
			child = doc.createElement(SQLDomainSettings.PASSWORD_NODE);
			text = doc.createTextNode(getEncryptedPassword());
			child.appendChild(text);
			element.appendChild(child);
		}
		if (getVendorId() != null) {
			child = doc.createElement(SQLDomainSettings.VENDOR_NODE);
			text = doc.createTextNode(getVendorId());
			child.appendChild(text);
			element.appendChild(child);
		}
		
		if (!isCreateDataSourceEnabled()) {
			child = doc.createElement(SQLDomainSettings.CREATE_DATASOURCE_NODE);
			text = doc.createTextNode(Boolean.FALSE.toString());
			child.appendChild(text);
			element.appendChild(child);			
		}
		return element;
	}

	/**
	 * Helper class that parses JDBC URLs.
	 * 
	 * This class will break into parts for the following URLs
	 * <ul>	
	 * <li>jdbc:db2j:databaseName 
	 * <li>jdbc:db2:databasename
	 * <li>jdbc:db2://host:port/databaseName 
	 * <li>jdbc:as400://serverName
	 * <li>jdbc:informix-sqli://<hostname>:<port>/<databaseName>:INFORMIXSERVER=<servername>
	 * <li>jdbc:microsoft:sqlserver://<host>:1433;DatabaseName=<DATABASE>
	 * <li>jdbc:oracle:<any oracle-provided syntax>
	 * <li>jdbc:sybase:Tds:host:port/databasename
	 * <li>jdbc:sequelink://host:port;databaseName=database
	 */
	
	public class JDBCURL {
		
		/**
		 * The parser is an inner class, not static, so it needs an enclosing SQLDomainSettings
		 * instance.
		 */
		private String myURL = null;
		private int myType = -1;
		private final HashMap myParts = new HashMap();
		
        public static final int UNSUPPORTED = -1;
        public static final int DB2_LOCAL = 0;
        public static final int DB2_REMOTE = 1;
        public static final int DB2_AS400 = 2;
        public static final int ORACLE = 3;
        public static final int SYBASE = 4;
        public static final int INFORMIX = 5;
        public static final int SQLSERVER_MERANT = 6;
        public static final int SQLSERVER_MS = 7;  
        public static final int CLOUDSCAPE = 8;        
        
        private static final String JDBC_SIGNATURE = "jdbc";
        private static final String CLOUDSCAPE_SIGNATURE = "db2j";
        private static final String DB2_SIGNATURE = "db2";
        private static final String SYBASE_SIGNATURE1 = "sybase";
        private static final String SYBASE_SIGNATURE2 = "Tds";
        private static final String ORACLE_SIGNATURE = "oracle";
        private static final String DB2AS400_SIGNATURE = "as400";
        private static final String INFORMIX_SIGNATURE = "informix-sqli";
        private static final String SQLSERVER_MERANT_SIGNATURE = "sequelink";
        private static final String SQLSERVER_MS_SIGNATURE1 = "microsoft";
        private static final String SQLSERVER_MS_SIGNATURE2 = "sqlserver";
        
        private static final String PROPERTY_DATABASENAME = "databaseName";
        private static final String PROPERTY_SERVERNAME = "serverName";
        private static final String PROPERTY_PORTNUMBER = "portNumber";
        private static final String PROPERTY_URL = "URL";
        private static final String PROPERTY_DISABLE2PHASE = "disable2Phase";
        private static final String PROPERTY_IFXIFXHOST = "ifxIFXHOST";
        private static final String PROPERTY_INFORMIXLOCKMODEWAIT = "informixLockModeWait";
        
        private static final String DOUBLE_FORWARD_SLASH = "//";
        private static final String FORWARD_SLASH = "/";
        private static final String COLON = ":";
        
        /**
		 * Creates a parser for JDBC URL strings
		 *  
		 * @param url the connection URL of a database
		 * @throws MalformedURLException
		 */
		public JDBCURL(String url) throws MalformedURLException {
			myURL = url;
			myType = getType(myURL);
			parse();
		}
		
		/**
		 * The URL values, suitable for setting on a WebSphere datasource.
		 * 
		 * @return the property mappings
		 */
		public Map getParts() {
			return myParts;
		}
		
		/**
		 * getType
		 * 
		 * Determines the URL type, if it exists
		 * 
		 * @return int the type represented as an int
		 */		
		int getType(String url){
			url = url.toLowerCase();
			if (url.startsWith(JDBC_SIGNATURE+COLON+CLOUDSCAPE_SIGNATURE))
				return CLOUDSCAPE;
			
			if (url.startsWith(JDBC_SIGNATURE+COLON+DB2_SIGNATURE+COLON+DOUBLE_FORWARD_SLASH))
				return DB2_REMOTE;
			
			if (url.startsWith(JDBC_SIGNATURE+COLON+DB2_SIGNATURE))
				return DB2_LOCAL;
			
			if (url.startsWith(JDBC_SIGNATURE+COLON+ORACLE_SIGNATURE))
				return ORACLE;
			
			if (url.startsWith(JDBC_SIGNATURE+COLON+SYBASE_SIGNATURE1))
				return SYBASE;

			if (url.startsWith(JDBC_SIGNATURE+COLON+DB2AS400_SIGNATURE))
				return DB2_AS400;

			if (url.startsWith(JDBC_SIGNATURE+COLON+INFORMIX_SIGNATURE))
				return INFORMIX;
			
			if (url.startsWith(JDBC_SIGNATURE+COLON+SQLSERVER_MERANT_SIGNATURE))
				return SQLSERVER_MERANT;
			
			// Only "jdbc:microsoft:sqlserver" is recognised. Any other URL falls through to
			// UNSUPPORTED, and parse then leaves the parts map empty.
			if (url.startsWith(JDBC_SIGNATURE+COLON+SQLSERVER_MS_SIGNATURE1+COLON+SQLSERVER_MS_SIGNATURE2))
				return SQLSERVER_MS;
					
			return UNSUPPORTED;
		}

		/**
		 * Once myType is determined, this method will be delegated
		 * to pull the correct connection values out from the string.
		 * @throws MalformedURLException
		 */
	    void parse() throws MalformedURLException {
	        // UNSUPPORTED has no case, so an unrecognised URL yields an empty parts map and no
	        // exception.
	        switch (myType) {
	            case DB2_LOCAL:
	                parseDb2Local();
	                break;
	            case DB2_REMOTE:
	                parseDb2Remote();
	                break;
	            case DB2_AS400:
	                parseDb2AS400();
	                break;
	            case CLOUDSCAPE:
	                parseCloudscape();
	                break;	                
	            case ORACLE:
	                parseOracle();
	                break;
	            case SYBASE:
	                parseSybase();
	                break;
	            case INFORMIX:
	                parseInformix();
	                break;
	            case SQLSERVER_MERANT:
	                parseSQLServerMerant();
	                break;	                
	            case SQLSERVER_MS:
	                parseSQLServerMS();
	                break;
	        }
	    }
	    
	    private void parseDb2AS400() throws MalformedURLException{
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(DB2AS400_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }	        	        
	        t = st.nextToken();            
	        int i = t.indexOf(DOUBLE_FORWARD_SLASH);
	        if (i != 0) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String serverName = 
	            t.substring(DOUBLE_FORWARD_SLASH.length());
	        
	        myParts.clear();

	        myParts.put(PROPERTY_SERVERNAME, serverName);
	        
	    }
	    
	    private void parseDb2Local() throws MalformedURLException {
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(DB2_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }	        	        
	        // Only the token after "db2:" is kept. Any further ':' sections are ignored.
	        String databaseName = st.nextToken();            

	        myParts.clear();

	        myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	    }
	    
	    private void parseCloudscape() throws MalformedURLException {
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(CLOUDSCAPE_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }	        	        
	        String databaseName = st.nextToken();            

	        myParts.clear();

	        myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	    }	    
	    
	    private void parseDb2Remote() throws MalformedURLException {
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(DB2_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();            
	        int i = t.indexOf(DOUBLE_FORWARD_SLASH);
	        if (i != 0) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = t.substring(DOUBLE_FORWARD_SLASH.length());
	        	        
	        
	        // t should now look at this point:
	        // <ipAddr>/<database>, <ipaddr>, or t is exhausted
	        i = t.indexOf(FORWARD_SLASH);
	        
	        myParts.clear();
	        
	        String serverName = null;
	        String portNumber = null;
	        String databaseName = null;
	        
	        if (i < 0) {
	            // Must be jdbc:db2://<ip-address>:<port>/<database>
	            
	            // Get the server name
	            serverName = t;
	            
	            // Get the port Number and the database
	            t = st.nextToken();
	            // If the port token has no '/', i is -1 and substring throws
	            // StringIndexOutOfBoundsException, not MalformedURLException.
	            i = t.indexOf(FORWARD_SLASH);
	            // Get the remaining portion
	            portNumber = t.substring(0, i);
	            databaseName = t.substring(i + 1);
	            
	            
	        } else {
	            // t should have <ipaddr>/<db>
	        	serverName = t.substring(0, i);
	            databaseName = t.substring(i+1);
	            // Port was not provided
	        }
	         
	        if (serverName != null)
	            myParts.put(PROPERTY_SERVERNAME, serverName);
	        if (portNumber != null)
	            myParts.put(PROPERTY_PORTNUMBER, portNumber);
	        if (databaseName != null)
	            myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	    }
	    
	    /**
	     * Oracle URLs are not split. The whole URL is passed through as the URL property.
	     */
	    private void parseOracle() {
	        myParts.clear();
	        myParts.put(PROPERTY_URL, myURL);
	    }
	    
	    private void parseSQLServerMerant() throws MalformedURLException {

	        myParts.clear();
	        
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(SQLSERVER_MERANT_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();            
	        // The first two characters are assumed to be "//" and dropped without a check. The ':'
	        // split separates host and port, so the host comes alone when a port follows.
	        t = t.substring(2);
	        // t should now look like this:
	        // <host> or <host>;databaseName=DATABASE
	        int i = t.indexOf(";");
	        
	        String serverName = null;
	        String portNumber = null;
	        String databaseName = null;

	        if (i < 0) {
	            // We must have <ip-address>:<port>;databaseName=<DATABASE>
	            serverName = t;
	            t = st.nextToken();
	            i = t.indexOf(";");
	            // Get the remaining portion
	            portNumber = t.substring(0, i);
	            // This skips the full ";databaseName=" text by its length, not by searching for
	            // '='. Example: "1433;databaseName=sales" gives port "1433" and database "sales".
	            // If the next token has no ';', i is -1 and substring(0, -1) throws.
	            databaseName = t.substring(i + ";databaseName=".length());

	        } else {
	            // Port was not provided
	            serverName = t.substring(0, i);
	            databaseName = t.substring(i + ";databaseName=".length());
	        }
	        
	        if (serverName != null)
	            myParts.put(PROPERTY_SERVERNAME, serverName);
	        if (portNumber != null)
	            myParts.put(PROPERTY_PORTNUMBER, portNumber);
	        if (databaseName != null)
	            myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	        // And always disable 2-phase commit for Merant
	        myParts.put(PROPERTY_DISABLE2PHASE, "true");
	        
	    }
	    
	    private void parseSQLServerMS() throws MalformedURLException {

	        myParts.clear();
	        
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        // jdbc:
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        // microsoft:
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(SQLSERVER_MS_SIGNATURE1)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        // sqlserver: so far we have jdbc:microsoft:sqlserver://server/name:port
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(SQLSERVER_MS_SIGNATURE2)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();            
	        // The first two characters are dropped as "//" without being checked. The remaining
	        // pieces of the URL are read with nextToken without a hasMoreTokens check, so a short
	        // URL throws NoSuchElementException.
	        t = t.substring(2);
	        // t should now look like this:
	        // <host> or <host>;DatabaseName=DATABASE
	        int i = t.indexOf(";");
	        
	        String serverName = null;
	        String portNumber = null;
	        String databaseName = null;

	        if (i < 0) {
	            // We must have <ip-address>:<port>;DatabaseName=<DATABASE>
	            serverName = t;
	            t = st.nextToken();
	            i = t.indexOf(";");
	            // Get the remaining portion
	            portNumber = t.substring(0, i);
	            // The offset is the length of ";DatabaseName=", which is 14. Example:
	            // "1433;DatabaseName=sales" gives i=4, port "1433" and database from index 18,
	            // "sales". If the token has no ';', substring(0, -1) throws.
	            databaseName = t.substring(i + ";DatabaseName=".length());

	        } else {
	            // Port was not provided
	            serverName = t.substring(0, i);
	            databaseName = t.substring(i + ";DatabaseName=".length());
	        }
	        
	        if (serverName != null)
	            myParts.put(PROPERTY_SERVERNAME, serverName);
	        if (portNumber != null)
	            myParts.put(PROPERTY_PORTNUMBER, portNumber);
	        if (databaseName != null)
	            myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	    }	    

	    private void parseInformix() throws MalformedURLException {

	        myParts.clear();
	        
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(INFORMIX_SIGNATURE)) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        // Unlike the earlier tokens, this one is not checked with hasMoreTokens. The first two
	        // characters are assumed to be "//" and are dropped without being checked, so a token
	        // shorter than 2 throws StringIndexOutOfBoundsException.
	        t = st.nextToken();            
	        t = t.substring(2);
	        // t should now look like this:
	        // <host> or <host>/<databaseName>, followed by :INFORMIXSERVER=<server>
	        int i = t.indexOf("/");
	        
	        String serverName = null;
	        String portNumber = null;
	        String databaseName = null;

	        // Because the URL is split on ':', "//host:1526/db" arrives as "//host" and "1526/db".
	        // So no '/' in the first piece means the port sits in the next token. For example,
	        // "1526/db" gives port "1526" and database "db".
	        if (i < 0) {
	            // We must have <ip-address>:<port>/<DATABASE>
	            serverName = t;
	            t = st.nextToken();
	            i = t.indexOf("/");
	            // Get the remaining portion
	            portNumber = t.substring(0, i);
	            databaseName = t.substring(i + 1);

	        } else {
	            // Port was not provided
	            serverName = t.substring(0, i);
	            databaseName = t.substring(i + 1);

	        }

	        // The Informix form needs a token after the database part. Without one, nextToken
	        // throws NoSuchElementException rather than MalformedURLException.
	        t = st.nextToken();
	        String host = null;
	        // The last colon-separated token is expected to read "INFORMIXSERVER=<name>". Only its
	        // length is checked, so the first 15 characters are dropped whatever they say, and one
	        // trailing ';' is removed.
	        if (t.length() >= "INFORMIXSERVER=".length()) {
	            host = t.substring("INFORMIXSERVER=".length());
	            if (host.endsWith(";"))
	                host = host.substring(0, host.length() - 1);
	        }
	        
	        // The keys are crossed: ifxIFXHOST receives the host part of the URL and serverName
	        // receives the INFORMIXSERVER value. Each is guarded by the null check of the other
	        // variable, so serverName can be stored as null when the last token is shorter than
	        // "INFORMIXSERVER=".
	        if (host != null)
	            myParts.put(PROPERTY_IFXIFXHOST, serverName);
	        if (serverName != null)
	            myParts.put(PROPERTY_SERVERNAME, host);
	        if (portNumber != null)
	            myParts.put(PROPERTY_PORTNUMBER, portNumber);
	        if (databaseName != null)
	            myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	        // By default, we want to use the WAIT lock mode
	        myParts.put(PROPERTY_INFORMIXLOCKMODEWAIT, new Integer(0)); 

	    }

	    private void parseSybase() throws MalformedURLException {
	        StringTokenizer st = 
	            new StringTokenizer(myURL, COLON);
	        if (!st.hasMoreTokens()) { 
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        String t = st.nextToken();
	        if (!t.equalsIgnoreCase(JDBC_SIGNATURE)) {
	            // ERROR malforme URL
	            throw new MalformedURLException();
	        }
	        
	        if (!st.hasMoreTokens()) {
	            // ERROR malformed URL
	            throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(SYBASE_SIGNATURE1)) {
	        	// ERROR malformed URL
	        	throw new MalformedURLException();
	        }
	        t = st.nextToken();
	        if (!t.equalsIgnoreCase(SYBASE_SIGNATURE2)) {
	        	// ERROR malformed URL
	        	throw new MalformedURLException();
	        }
	        // In the Sybase form the host follows "Tds" with no "//". The host and "port/db" are
	        // separate tokens because the split is on ':'.
	        t = st.nextToken();
	        	        
	        // t should now look at this point:
	        // <ipAddr>/<database>, <ipaddr>, or t is exhausted
	        int i = t.indexOf("/");
	        
	        myParts.clear();
	        
	        String serverName = null;
	        String portNumber = null;
	        String databaseName = null;

	        if (i < 0) {
	            // Must be jdbc:sybase:Tds:server_name:port/database
	            
	            // Get the server name
	            serverName = t;
	            
	            // Get the port Number and the database
	            t = st.nextToken();
	            // A token without '/' makes i -1, and substring(0, -1) throws an unchecked
	            // exception.
	            i = t.indexOf("/");
	            // Get the remaining portion
	            portNumber = t.substring(0, i);
	            databaseName = t.substring(i + 1);
	            
	            
	        } else {
	            // t should have <ipaddr>/<db>
	        	serverName = t.substring(0, i);
	            databaseName = t.substring(i+1);
	            // Port was not provided
	        }
	         
	        if (serverName != null)
	            myParts.put(PROPERTY_SERVERNAME, serverName);
	        if (portNumber != null)
	            myParts.put(PROPERTY_PORTNUMBER, portNumber);
	        if (databaseName != null)
	            myParts.put(PROPERTY_DATABASENAME, databaseName);
	        
	    }
	    
	    
		/**
		 * Pull of a URL protocol loosely known as "jdbc". If it doesn't exist,
		 * then there is a problem.
		 * 
		 * @throws MalformedURLException
		 */
		int proceedToJDBCPrefix() throws MalformedURLException {

			int i = myURL.indexOf(JDBC_SIGNATURE);
			if (i < 0)
				throw new MalformedURLException();

			// This returns the signature length, 4, not the index where it was found. It only
			// shows that "jdbc" appears somewhere in the URL.
			return JDBC_SIGNATURE.length();
		}		
		
	}


	public String getProduct() {
		return this.product;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}	
	
}
