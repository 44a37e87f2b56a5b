/*
 * Holds one connection profile's settings as plain strings, one field per element that
 * DBConfigXMLParser recognizes; the parser creates an instance for each PROFILE element and calls
 * a setter as each element closes. Getters and setters only store and return, with no checks or
 * conversion, so a setting whose element never appeared stays null and a later setter call
 * replaces an earlier one.
 */
package com.ibm.etools.systems.pushtoclient.database;

/**
 * One database connection profile as the database configuration file holds it: its name,
 * description, provider and the connection settings; a value the file does not give is null.
 */
public class DBProfile {

	/**
	 * Every field is null until set; an element present with no value lines gives an empty string
	 * rather than null, and a value over several lines keeps them joined by \n.
	 */
	private String _profileName;
	private String _profileDescription;
	private String _providerID;
	private String _connectionProperties;
	/**
	 * Kept as the text the file held; nothing here turns it into a boolean.
	 */
	private String _savePWD;
	private String _defaultSchema;
	/**
	 * May hold characters such as < and quotes unescaped, for example SCHEMA LIKE 'A%' AND x < 3,
	 * since the file is read line by line.
	 */
	private String _schemaFilters;
	private String _aliasName;
	private String _definitionType;
	/**
	 * The parser stores this after passing a non-blank list through
	 * DBProfileUtils.replaceGeneralizedURL; a blank list is stored as read.
	 */
	private String _jarList;
	private String _userName;
	private String _driverClass;
	private String _databaseName;
	private String _driverDefinitionID;
	private String _version;
	private String _vendor;
	private String _serverVersion;
	/**
	 * Filled from the elements named by technologyNameTag and technologyVersionTag.
	 */
	private String _techName;
	private String _serverName;
	private String _techVersion;
	private String _driverName;
	/**
	 * Filled by the parser from the element named by driverTypeIDTag, while _driverDefinitionID
	 * comes from driverDefinitionIDTag.
	 */
	private String _driverType;
	private String _url;

	public String getProfileName() {
		return _profileName;
	}

	public void setProfileName(String profileName) {
		_profileName = profileName;
	}

	public String getProfileDescription() {
		return _profileDescription;
	}

	public void setProfileDescription(String profileDescription) {
		_profileDescription = profileDescription;
	}

	public String getProviderID() {
		return _providerID;
	}

	public void setProviderID(String providerID) {
		_providerID = providerID;
	}

	public String getConnectionProperties() {
		return _connectionProperties;
	}

	public void setConnectionProperties(String connectionProperties) {
		_connectionProperties = connectionProperties;
	}

	public String getSavePWD() {
		return _savePWD;
	}

	public void setSavePWD(String savePWD) {
		_savePWD = savePWD;
	}

	public String getDefaultSchema() {
		return _defaultSchema;
	}

	public void setDefaultSchema(String defaultSchema) {
		_defaultSchema = defaultSchema;
	}

	public String getSchemaFilters() {
		return _schemaFilters;
	}

	public void setSchemaFilters(String schemaFilters) {
		_schemaFilters = schemaFilters;
	}

	public String getAliasName() {
		return _aliasName;
	}

	public void setAliasName(String aliasName) {
		_aliasName = aliasName;
	}

	public String getDefinitionType() {
		return _definitionType;
	}

	public void setDefinitionType(String definitionType) {
		_definitionType = definitionType;
	}

	public String getJarList() {
		return _jarList;
	}

	public void setJarList(String jarList) {
		_jarList = jarList;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public String getDriverClass() {
		return _driverClass;
	}

	public void setDriverClass(String driverClass) {
		_driverClass = driverClass;
	}

	public String getDatabaseName() {
		return _databaseName;
	}

	public void setDatabaseName(String databaseName) {
		_databaseName = databaseName;
	}

	public String getDriverDefinitionID() {
		return _driverDefinitionID;
	}

	public void setDriverDefinitionID(String driverDefinitionID) {
		_driverDefinitionID = driverDefinitionID;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public String getVendor() {
		return _vendor;
	}

	public void setVendor(String vendor) {
		_vendor = vendor;
	}

	public String getServerVersion() {
		return _serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		_serverVersion = serverVersion;
	}

	public String getTechName() {
		return _techName;
	}

	public void setTechName(String techName) {
		_techName = techName;
	}

	public String getServerName() {
		return _serverName;
	}

	public void setServerName(String serverName) {
		_serverName = serverName;
	}

	public String getTechVersion() {
		return _techVersion;
	}

	public void setTechVersion(String techVersion) {
		_techVersion = techVersion;
	}

	public String getDriverName() {
		return _driverName;
	}

	public void setDriverName(String driverName) {
		_driverName = driverName;
	}

	public String getDriverType() {
		return _driverType;
	}

	public void setDriverType(String driverType) {
		_driverType = driverType;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}

}
