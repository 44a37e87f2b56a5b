/*
 * Shared string constants for deployment: id prefixes for the BLA, asset and composition unit,
 * option keys and values for asset handling, the names of asset update operations, and the
 * execution state strings. They are grouped by the id prefix or option key they pair with.
 */
package com.ibm.etools.sca.internal.server.websphere.core.constants;

public interface IBLAConstants {
	/**
	 * The target server name, and the storage type value, used for test deployments.
	 */
	public static final String UNIT_TEST_MAP_TARGETS = "server1"; //$NON-NLS-1$
	public static final String UNIT_TEST_STORAGE_TYPE_FULL = "FULL"; //$NON-NLS-1$

	public static final String UNIT_TEST_TRUE = "true"; //$NON-NLS-1$
	public static final String UNIT_TEST_FALSE = "false"; //$NON-NLS-1$

	/**
	 * Ends in "=", in the same key=value id form as the asset and composition unit prefixes.
	 */
	public static final String UNIT_TEST_BLA_ID_PREFIX = "WebSphere:blaname="; //$NON-NLS-1$
	public static final String UNIT_TEST_BLA_DESCRIPTION = ""; //$NON-NLS-1$

	/**
	 * Same value as UNIT_TEST_COMPOSITION_UNIT_SOURCE_ID_PREFIX, so the two stay interchangeable
	 * only while both are kept equal.
	 */
	public static final String UNIT_TEST_ASSET_ID_PREFIX = "WebSphere:assetname="; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_DESTINATION_KEY = "destination"; //$NON-NLS-1$

	public static final String UNIT_TEST_ASSET_OPTION_TYPE_ASPECT_KEY = "typeAspect"; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_TYPE_ASPECT_VALUE = "spec=sharedlib"; //$NON-NLS-1$

	public static final String UNIT_TEST_ASSET_OPTION_RELATIONSHIP_KEY = "relationship"; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_VALIDATE_KEY = "validate"; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_FILE_PERMISSION_KEY = "filePermission"; //$NON-NLS-1$

	/**
	 * The Java literal yields .*\.dll=755, which is a pattern for file names ending in .dll, then
	 * "=", then the permission digits.
	 */
	public static final String UNIT_TEST_ASSET_OPTION_FILE_PERMISSION_DEFAULT_VALUE = ".*\\.dll=755"; //$NON-NLS-1$

	public static final String UNIT_TEST_DEPLOYABLE_UNITS = "default"; //$NON-NLS-1$

	/**
	 * Shares the value "name" with UNIT_TEST_COMPOSITION_UNIT_NAME_KEY.
	 */
	public static final String UNIT_TEST_ASSET_OPTION_NAME = "name"; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_UPDATE_ASSOCIATED_CUS_KEY = "updateAssociatedCUs"; //$NON-NLS-1$
	public static final String UNIT_TEST_ASSET_OPTION_UPDATE_ASSOCIATED_CUS_VALUE_ALL = "all"; //$NON-NLS-1$

	/**
	 * Operation names for an asset update. Each is a plain lowercase word.
	 */
	public static final String UPDATE_ASSET_OPERATION_DELETE = "delete"; //$NON-NLS-1$
	public static final String UPDATE_ASSET_OPERATION_ADD = "add"; //$NON-NLS-1$
	public static final String UPDATE_ASSET_OPERATION_ADDUPDATE = "addupdate"; //$NON-NLS-1$
	public static final String UPDATE_ASSET_OPERATION_UPDATE = "update"; //$NON-NLS-1$
	public static final String UPDATE_ASSET_OPERATION_MERGE = "merge"; //$NON-NLS-1$
	public static final String UPDATE_ASSET_OPERATION_REPLACE = "replace"; //$NON-NLS-1$

	public static final String UNIT_TEST_COMPOSITION_UNIT_ID_PREFIX = "WebSphere:cuname="; //$NON-NLS-1$
	public static final String UNIT_TEST_COMPOSITION_UNIT_NAME_KEY = "name"; //$NON-NLS-1$
	public static final String UNIT_TEST_COMPOSITION_UNIT_DESCRIPITON_KEY = "description"; //$NON-NLS-1$
	public static final String UNIT_TEST_COMPOSITION_UNIT_DESCRIPITON_VALUE = "Composition Unit for tesing";//$NON-NLS-1$
	public static final String UNIT_TEST_COMPOSITION_UNIT_SOURCE_ID_PREFIX = "WebSphere:assetname="; //$NON-NLS-1$
	public static final String COMPOSITION_UNIT_APP_NAME_KEY = "appname"; //$NON-NLS-1$

	/**
	 * Execution states are written as "ExecutionState." followed by the state name, so they must
	 * be matched in full and not by the bare name.
	 */
	public static final String BLA_EXECUTION_STATE_STARTED = "ExecutionState.STARTED"; //$NON-NLS-1$
	public static final String BLA_EXECUTION_STATE_STOPPED = "ExecutionState.STOPPED"; //$NON-NLS-1$
	public static final String BLA_EXECUTION_STATE_PARTIAL_START = "ExecutionState.PARTIAL_START"; //$NON-NLS-1$
	public static final String BLA_EXECUTION_STATE_UNKNOWN = "ExecutionState.UNKNOWN"; //$NON-NLS-1$
}
