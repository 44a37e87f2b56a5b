/*
 * Holds the names that InletProperties uses as keys for its table of resource paths, plus the list
 * of SSL protocol names. Each key is looked up by its whole string and maps to a different value,
 * for example LOGIN_URI to /resources/status.
 */
package com.ibm.etools.iwd.core.internal.servercom;

/**
 * Class to hold various constants used by the Inlet.
 *
 */
public class InletConstants {

	/**
	 * LOGIN_URI and CHECK_ALIVE_URI are separate keys, but InletProperties maps both to the same
	 * status path.
	 */
	public static final String LOGIN_URI = "/inlet/login";
	public static final String CHECK_ALIVE_URI = "/inlet/checkAlive";
	public static final String INLET_APPLICATION_PATTERNS =  "/inlet/appPatterns";
	public static final String INLET_APPLICATION_PATTERNS_W_PARAMS =  "/inlet/appPatternsWParams";
	/**
	 * Keys ending in /suffix name fragments that get appended after an ID or after another path;
	 * they are not used as a base path.
	 */
	public static final String INLET_ARTIFACT_SUFFIX = "/inlet/artifacts/suffix";
	public static final String INLET_VIRTUAL_APPLICATIONS = "/inlet/virtualApps";
	public static final String INLET_VIRTUAL_APPLICATIONS_SUFFIX = "/inlet/virtualApps/suffix";
	public static final String INLET_VIRTUAL_APPLICATIONS_OPERATION_ARTIFACTS_SUFFIX = "/inlet/virtualApps/operationArtifacts/suffix";
	public static final String INLET_VIRTUAL_APPLICATIONS_OPERATIONS_SUFFIX = "/inlet/virtualApps/operations/suffix";
	public static final String INLET_VM_ROLES_SUFFIX = "/inlet/vmRoles/suffix";
	public static final String INLET_CONFIG_ATTRIBUTES_SUFFIX = "/inlet/configAttributes/suffix";
	public static final String INLET_CLOUD_GROUPS = "/inlet/cloudGroups";
	/**
	 * This key is not under /inlet, but lookup uses the whole string, so the prefix makes no
	 * difference.
	 */
	public static final String INLET_IWD_VERSION = "/version/iwd";
	public static final String INLET_ENV_PROFILES = "/inlet/envProfiles";
	public static final String INLET_PATTERN_TYPES = "/inlet/patternTypes";
	public static final String INLET_PLUGINS = "/inlet/plugins";
	public static final String INLET_PLUGINS_SUFFIX = "/inlet/plugins/suffix";
	public static final String INLET_METADATA_SUFFIX = "/inlet/metadata/suffix";
	public static final String INLET_SIMPLE_SUFFIX = "/inlet/simple/suffix";
	public static final String INLET_DOWNLOAD_SUFFIX = "/inlet/download/suffix";

	/** Array of acceptable SSL protocols */
    public static final String[] SOCKET_PROTOCOLS = new String[]{"TLS", "TLSv1.2"};
}
