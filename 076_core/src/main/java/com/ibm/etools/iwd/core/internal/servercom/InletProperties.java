/*
 * Maps string keys from InletConstants to resource paths and path fragments, and builds full
 * request paths from them. The constructor fills the table through init. The get...URI methods
 * then look up one or more entries and join them with caller-supplied IDs and names by plain
 * string concatenation. The single-key getters throw FailedToResolveIWDVersionStringException when
 * a key has no value, and the composite builders pass that exception on. copyFrom lets one
 * instance take over another instance's entries, adding to its own or replacing them.
 */
package com.ibm.etools.iwd.core.internal.servercom;

import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedToResolveIWDVersionStringException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class that holds array of all the URIs, paths, and name-value pairs used by
 * the Inlet to access the cloud appliance RAD functionality.
 *
 */
public class InletProperties {

	/** The hashtable of properties (name-value pairs) */
	protected Hashtable<String, String> properties_ = new Hashtable<String, String>();

	/**
	 * Construct InletProperties, initialize it, and set the Properties fields
	 * used to access the cloud appliance RAD functionality.
	 */
	public InletProperties() {
		// Field initializers, including the empty properties_ table, run after this super call and
		// before init, so init can store into the table.
		super();
		// init is protected and can be overridden; an override runs here, before any subclass
		// field initializers, and every key it leaves unset makes the matching getter throw.
		init();
	}

	/**
	 * Initialize the Properties by setting the fields used to access the cloud
	 * appliance RAD functionality.
	 */
	protected void init() {

		// The first three strings are URI suffixes for fixed paths.
		setProperty(InletConstants.INLET_APPLICATION_PATTERNS, "/resources/applicationPatterns/");
		// This value ends in '?', so the filter, attribute or source text that callers append
		// becomes the query string directly; for example, filters name=x gives
		// /resources/applicationPatterns?name=x.
		setProperty(InletConstants.INLET_APPLICATION_PATTERNS_W_PARAMS, "/resources/applicationPatterns?");
		// The trailing slash lets an artifact name follow directly: app a1 and artifact x.war give
		// /resources/applicationPatterns/a1/artifacts/x.war.
		setProperty(InletConstants.INLET_ARTIFACT_SUFFIX, "/artifacts/");

		// The next strings are URI suffixes and suffixes appended
		// to URIs, e.g. VirtualApps/{id1}/suffix1/recipeName
		setProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS, "/resources/virtualApplications/");
		// getDeployApplicationURI appends this after an application ID, not after the virtual
		// application base.
		setProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_SUFFIX, "/virtualApplications/");
		// Both operation fragments end in '/', so a file name or an operation ID is appended
		// straight after them.
		setProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_OPERATION_ARTIFACTS_SUFFIX, "/operationArtifacts/");
		setProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_OPERATIONS_SUFFIX, "/operations/");
		// There is no trailing slash because getVirtualApplicationRolesURI ends the path with this
		// fragment.
		setProperty(InletConstants.INLET_VM_ROLES_SUFFIX, "/vmRoles");
		// Ends in roleId=, so the role name passed to getVirtualApplicationRoleMetadataURI becomes
		// the query value.
		setProperty(InletConstants.INLET_CONFIG_ATTRIBUTES_SUFFIX, "/configurationAttributes?roleId=");

		// getQueryCloudGroupsURI uses this path alone, with nothing appended.
		setProperty(InletConstants.INLET_CLOUD_GROUPS, "/resources/clouds");

		// This is the login resource (we can also use it for a checkAlive check)
		setProperty(InletConstants.LOGIN_URI, "/resources/status");
		// Same value as the login key, so getLoginURI and getCheckAliveURI return the same path
		// unless one of them is changed with setProperty or copyFrom.
		setProperty(InletConstants.CHECK_ALIVE_URI, "/resources/status");
		
		// This is the appliance version resource
		setProperty(InletConstants.INLET_IWD_VERSION, "/resources/version");
		
		// This gets the environment profiles available in IWD 
		setProperty(InletConstants.INLET_ENV_PROFILES, "/resources/environmentProfiles");

		// This resource is for pattern type metadata
		setProperty(InletConstants.INLET_PATTERN_TYPES, "/resources/patternTypes/");
		// Plugin name and version are appended after this slash, separated by '/', for example
		// /resources/plugins/p/1.0.
		setProperty(InletConstants.INLET_PLUGINS, "/resources/plugins/");
		setProperty(InletConstants.INLET_PLUGINS_SUFFIX, "/plugins");
		setProperty(InletConstants.INLET_METADATA_SUFFIX, "/metadata");
		// These two values start a query string, so the builders that use them append them last.
		setProperty(InletConstants.INLET_SIMPLE_SUFFIX, "?simple");
		setProperty(InletConstants.INLET_DOWNLOAD_SUFFIX, "?download");

	}

	/**
	 * Method to set the value of a named property (field). Replaces a previous
	 * value for the same named property.
	 *
	 * @param propertyName
	 *            The name of the property to replace its value. Could be a new
	 *            (previously unused) name.
	 *
	 * @param propertyValue
	 *            The new value to which to set the named field.
	 */
	public void setProperty(String propertyName, String propertyValue) {
		// Hashtable rejects null keys and null values with a NullPointerException, so no property
		// can be set to null; a later put with the same name replaces the earlier value.
		properties_.put(propertyName, propertyValue);
	}

	/**
	 * Method to get the value of a named property.
	 *
	 * @param propertyName
	 *            The name of the property.
	 *
	 * @return The (String) value of the property.
	 */
	public String getProperty(String propertyName) {
		// Returns null when the name was never set; getProperty(null) throws NullPointerException
		// because Hashtable refuses null keys.
		return properties_.get(propertyName);
	}

	/**
	 * Method to load all properties from another InletProperties to the
	 * properties in this instance of InletProperties. A property with the same
	 * name as one in the given properties will replace the one
	 * already in this class.
	 *
	 * @param newProperties
	 *            The properties instance providing values.
	 */
	public void copyFrom(InletProperties newProperties) {
		// Reads the other instance's protected table directly; a null argument throws
		// NullPointerException here.
		Hashtable<String, String> src = newProperties.properties_;
		@SuppressWarnings("rawtypes")
		Enumeration keys = src.keys();
		// Only keys present in the source are written, so entries that exist only in this instance
		// are kept.
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			properties_.put(key, src.get(key));
		}
	}

	// ===============================================================
	// Methods to return the paths or URI suffixes for the named properties in
	// this class. In each case, an appropriate
	// FailedToResolveIWDVersionStringException is thrown
	// if the property named is missing from the Properties field, which
	// should never happen if the init() method properly initializes all
	// of the fields it must set.
	// ===============================================================

	public String getLoginURI() throws FailedToResolveIWDVersionStringException {

		// A null here can only mean the key was never set, since setProperty cannot store null;
		// the same check guards every single-key getter below.
		String path = getProperty(InletConstants.LOGIN_URI);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getCheckAliveURI() throws FailedToResolveIWDVersionStringException {

		String path = getProperty(InletConstants.CHECK_ALIVE_URI);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getApplianceVersionURI() throws FailedToResolveIWDVersionStringException {

		String path = getProperty(InletConstants.INLET_IWD_VERSION);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	/**
	 * Lists all applications with the bare application patterns path,
	 * /resources/applicationPatterns/.
	 */
	public String getListAllApplicationsURI() throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI();
	}

	public String getListApplicationsByFilterURI(String filters) throws FailedToResolveIWDVersionStringException {

		String path = getProperty(InletConstants.INLET_APPLICATION_PATTERNS_W_PARAMS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}

		// filters is appended unchanged, with no encoding or separator added, and a null becomes
		// the text null.
		return path + filters;
	}

	/**
	 * Builds exactly the same string as getListApplicationsByFilterURI for the same argument.
	 */
	public String getCreateApplicationWithAttributesURI(String attributes)
			throws FailedToResolveIWDVersionStringException {

		String path = getProperty(InletConstants.INLET_APPLICATION_PATTERNS_W_PARAMS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path + attributes;
	}
		
	public String getCreateApplicationFromExistingApplicationOrTemplateURI(String appID, String attributes) 
			throws FailedToResolveIWDVersionStringException {
		
		String path = getProperty(InletConstants.INLET_APPLICATION_PATTERNS_W_PARAMS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		// Joins the source ID and the remaining attributes with '&': a1 and name=x give
		// /resources/applicationPatterns?source=a1&name=x.
		return path + "source=" + appID + "&" + attributes;
		
				
	}

	/**
	 * The app model, detailed description, update and delete paths are each the plain pattern path
	 * plus the ID.
	 */
	public String getApplicationAppModelJSONFileURI(String appID) throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID);
	}

	public String getDownloadApplicationZipFileURI(String appID) throws FailedToResolveIWDVersionStringException {

		final String path = getApplicationPatternURI(appID);
		// The ?zip query is fixed here rather than read from the table, so setProperty and
		// copyFrom cannot change it.
		return path + "?zip";
	}

	public String getApplicationDetailedDescriptionURI(String appID) throws FailedToResolveIWDVersionStringException {

		final String path = getApplicationPatternURI(appID);
		return path;
	}

	public String getUpdateApplicationURI(String appID) throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID);
	}

	public String getDeleteApplicationURI(String appID) throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID);
	}

	/**
	 * Ends at the artifacts fragment and keeps its trailing slash:
	 * /resources/applicationPatterns/a1/artifacts/.
	 */
	public String getListOfAllArtifactsURI(String appID) throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID) + getArtifactSuffix();
	}

	public String getUploadArtifactFileURI(String appID, String artifactName)
			throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID) + getArtifactSuffix() + artifactName;
	}

	public String getDownloadArtifactFileURI(String appID, String artifactName)
			throws FailedToResolveIWDVersionStringException {

		final StringBuffer path = new StringBuffer(getApplicationPatternURI(appID));
		// The download query comes last, after the artifact name: a1 and x.war give
		// /resources/applicationPatterns/a1/artifacts/x.war?download.
		return path.append(getArtifactSuffix()).append(artifactName).append(getDownloadSuffix()).toString();
	}

	public String getArtifactMetadataURI(String appID, String artifactName)
			throws FailedToResolveIWDVersionStringException {

		// ?meta is a literal rather than a table entry, so setProperty cannot replace it.
		return getApplicationPatternURI(appID) + getArtifactSuffix() + artifactName + "?meta";
	}

	/**
	 * Returns the same path as getUploadArtifactFileURI for the same arguments.
	 */
	public String getDeleteArtifactURI(String appID, String artifactName)
			throws FailedToResolveIWDVersionStringException {

		return getApplicationPatternURI(appID) + getArtifactSuffix() + artifactName;
	}

	/**
	 * Deployed applications are listed from the virtual application base,
	 * /resources/virtualApplications/.
	 */
	public String getListAllDeployedApplicationsURI() throws FailedToResolveIWDVersionStringException {

		return getVirtualAppURI();
	}

	public String getDeployApplicationURI(String appID) throws FailedToResolveIWDVersionStringException {

		// Starts from the application patterns path, not the virtual application base: a1 gives
		// /resources/applicationPatterns/a1/virtualApplications/.
		return getApplicationPatternURI() + appID + getVirtualAppSuffix();
	}

	/**
	 * Status, status update and deployment deletion all resolve to the virtual application base
	 * plus the deployment ID; for example, d1 gives /resources/virtualApplications/d1.
	 */
	public String getApplicationInstanceStatusURI(String deployID) throws FailedToResolveIWDVersionStringException {

		return getVirtualAppURI() + deployID;
	}

	public String getUpdateApplicationInstanceStatusURI(String deployID) throws FailedToResolveIWDVersionStringException {

		return getVirtualAppURI() + deployID;
	}

	public String getUploadApplicationInstanceArtifactToTempDirURI(String deployID, String updateFileName)
			throws FailedToResolveIWDVersionStringException {

		// The file name goes after the operation artifacts fragment: d1 and f.zip give
		// /resources/virtualApplications/d1/operationArtifacts/f.zip.
		return getVirtualAppURI() + deployID + getVirtualAppOperationArtifactSuffix() + updateFileName;
	}

	public String getSubmitApplicationInstanceUpdatesURI(String deployID)
			throws FailedToResolveIWDVersionStringException {

		// Gives /resources/virtualApplications/d1/operations/ with a trailing slash, which is the
		// same prefix that getOperationDetailsURI completes with an operation ID.
		return getVirtualAppURI() + deployID + getVirtualAppOperationsSuffix();
	}

	public String getDeleteApplicationDeploymentURI(String deployID) throws FailedToResolveIWDVersionStringException {

		return getVirtualAppURI() + deployID;
	}

	public String getVirtualApplicationRolesURI(String deployID) throws FailedToResolveIWDVersionStringException {

		// Gives /resources/virtualApplications/d1/vmRoles for deployment d1.
		return getVirtualAppURI() + deployID + getVirtualAppRolesSuffix();
	}

	public String getVirtualApplicationRoleMetadataURI(String deployID, String roleName)
			throws FailedToResolveIWDVersionStringException {

		// The role name becomes the roleId query value: d1 and r give
		// /resources/virtualApplications/d1/configurationAttributes?roleId=r.
		return getVirtualAppURI() + deployID + getConfigAttributesSuffix() + roleName;
	}

	public String getOperationDetailsURI(String deployID, String operationID)
			throws FailedToResolveIWDVersionStringException {

		return getVirtualAppURI() + deployID + getVirtualAppOperationsSuffix() + operationID;
	}

	public String getQueryCloudGroupsURI() throws FailedToResolveIWDVersionStringException {
		String path = getProperty(InletConstants.INLET_CLOUD_GROUPS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	/**
	 * Returns the pattern types base, /resources/patternTypes/, with nothing appended.
	 */
	public String getListAllPatternTypes() throws FailedToResolveIWDVersionStringException {

		return getPatternTypesURI();
	}

	public String getPatternTypePlugins(String patternType, String patternVersion)
			throws FailedToResolveIWDVersionStringException {
		final StringBuffer path = new StringBuffer(getPatternTypesURI());
		// Type and version are joined with '/', followed by the plugins fragment and then the
		// simple query: type t and version 1.0 give /resources/patternTypes/t/1.0/plugins?simple.
		path.append(patternType).append('/').append(patternVersion).append(getPluginsSuffix()).append(getSimpleSuffix());
		return path.toString();
	}

	public String getPluginMetadata(String pluginName, String pluginVersion)
			throws FailedToResolveIWDVersionStringException {
		final StringBuffer path = new StringBuffer(getPluginsURI());
		// Gives /resources/plugins/p/1.0/metadata for plugin p, version 1.0.
		path.append(pluginName).append('/').append(pluginVersion).append(getMetadataSuffix());
		return path.toString();
	}

	public String getPluginInformation(String pluginName, String pluginVersion)
			throws FailedToResolveIWDVersionStringException {
		final StringBuffer path = new StringBuffer(getPluginsURI());
		// Builds the same path as getPluginMetadata, without the metadata fragment.
		path.append(pluginName).append('/').append(pluginVersion);
		return path.toString();
	}

	/**
	 * Base for every application pattern path; its trailing slash is what separates it from an
	 * appended ID.
	 */
	public String getApplicationPatternURI() throws FailedToResolveIWDVersionStringException {
		String path = getProperty(InletConstants.INLET_APPLICATION_PATTERNS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getApplicationPatternURI(String appID) throws FailedToResolveIWDVersionStringException {
		// appID is concatenated as given, so a null ID puts the text null into the path.
		final String path = getApplicationPatternURI() + appID;
		return path;
	}

	public String getArtifactSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_ARTIFACT_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	/**
	 * Base for all deployment paths; it ends in '/' so a deployment ID can follow directly.
	 */
	public String getVirtualAppURI() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getVirtualAppSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getVirtualAppOperationArtifactSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_OPERATION_ARTIFACTS_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getVirtualAppOperationsSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_VIRTUAL_APPLICATIONS_OPERATIONS_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getVirtualAppRolesSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_VM_ROLES_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getConfigAttributesSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_CONFIG_ATTRIBUTES_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getPatternTypesURI() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_PATTERN_TYPES);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getPluginsURI() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_PLUGINS);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getPluginsSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_PLUGINS_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getMetadataSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_METADATA_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getEnvironmentProfilesURI() throws FailedToResolveIWDVersionStringException {
		String path = getProperty(InletConstants.INLET_ENV_PROFILES);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	public String getSimpleSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_SIMPLE_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

	/**
	 * getDownloadArtifactFileURI reads this last, so the query follows the artifact name.
	 */
	public String getDownloadSuffix() throws FailedToResolveIWDVersionStringException {
		final String path = getProperty(InletConstants.INLET_DOWNLOAD_SUFFIX);
		if (path == null) {
			throw new FailedToResolveIWDVersionStringException();
		}
		return path;
	}

}
