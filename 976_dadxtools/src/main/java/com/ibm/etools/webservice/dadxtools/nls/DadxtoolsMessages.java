/*
 * Binds the plug-in's user-visible strings to public static fields through the Eclipse NLS
 * mechanism, using the properties bundle named by BUNDLE_NAME. These strings cover DADX tasks,
 * progress steps, errors and resource filters. Static initializers run in textual order when the
 * class is first used: the ResourceBundle is loaded, and then the static block resolves the class
 * named by BUNDLE_NAME and has NLS fill the String fields from the bundle's keys. Callers read the
 * fields directly, or use getResourceBundle to look up entries by key.
 */
package com.ibm.etools.webservice.dadxtools.nls;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public final class DadxtoolsMessages extends NLS {
	/**
	 * Serves both as the base name of the properties bundle and as the class name passed to
	 * Class.forName. It matches this class's qualified name, so NLS fills this class's own fields.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages"; //$NON-NLS-1$

	/**
	 * Loaded eagerly during class initialization. ResourceBundle.getBundle throws
	 * MissingResourceException when no bundle with this base name exists, and that makes
	 * initialization of the whole class fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * NLS assigns each public static String field from the bundle entry whose key equals the field
	 * name, so a field and its key must be renamed together.
	 */
	public static String TASK_LABEL_DADX_COPY_DADX_RUNTIME;
	public static String TASK_DESC_DADX_COPY_DADX_RUNTIME;

	public static String TASK_LABEL_DADX_CREATE_WSDL;
	public static String TASK_DESC_DADX_CREATE_WSDL;

	public static String TASK_LABEL_DADX_CREATE_ISD;
	public static String TASK_DESC_DADX_CREATE_ISD;

	public static String TASK_LABEL_DADX_CREATE_WSDD;
	public static String TASK_DESC_DADX_CREATE_WSDD;

	public static String TASK_LABEL_DADX_ACTION;
	public static String TASK_DESC_DADX_ACTION;

	public static String TASK_LABEL_DADX_RENAME_GROUP;
	public static String TASK_DESC_DADX_RENAME_GROUP;

	public static String TASK_LABEL_DADX_UPDATE_GROUP;
	public static String TASK_DESC_DADX_UPDATE_GROUP;

	public static String TASK_LABEL_DADX_DEFAULT_SELECTION;
	public static String TASK_DESC_DADX_DEFAULT_SELECTION;

	public static String TASK_LABEL_DADX_UPDATE_MODEL;
	public static String TASK_DESC_DADX_UPDATE_MODEL;

	public static String TASK_LABEL_DADX_CHECK_RUNTIME_CONSISTENCY;
	public static String TASK_DESC_DADX_CHECK_RUNTIME_CONSISTENCY;

	public static String TASK_LABEL_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML;
	public static String TASK_DESC_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML;

	public static String TASK_LABEL_DADX_ADD_GROUP;
	public static String TASK_DESC_DADX_ADD_GROUP;
	
	public static String TASK_LABEL_DADX_DELETE_GROUP;
	public static String TASK_DESC_DADX_DELETE_GROUP;

	public static String TASK_LABEL_DADX_UPDATE_JDBC_CLASSPATH;
	public static String TASK_DESC_DADX_UPDATE_JDBC_CLASSPATH;
	public static String TASK_LABEL_DADX_WORF_IN_BUILDPATH;
	public static String TASK_DESC_DADX_WORF_IN_BUILDPATH;

	public static String TASK_LABEL_DADX_BUILD_MODEL;
	public static String TASK_DESC_DADX_BUILD_MODEL;

	public static String MSG_ERROR_DADX_COMMAND_NOT_EXECUTED;
	public static String MSG_ERROR_DADX_WSDL_GENERATION;
	public static String MSG_ERROR_DADX_IO;
	public static String MSG_ERROR_DADX_START_SERVER;
	public static String MSG_ERROR_DADX_NO_WEB_NATURE;
	public static String MSG_ERROR_DADX_UNSUPPORTED_WEB_SERVER;
	public static String MSG_ERROR_DADX_UNSUPPORTED_SOAP_ENGINE;
	public static String MSG_ERROR_DADX_NO_WEB_CONTENT_DIRECTORY;
	public static String MSG_ERROR_DADX_MSG_ERROR_UPDATE_WEB_XML;
	public static String MSG_ERROR_DADX_MSG_ERROR_READING_GROUP_PROPERTIES;
	public static String MSG_ERROR_DADX_COPY_AXIS_JAR;
	public static String MSG_ERROR_DADX_REFRESH_PROJECT;
	public static String MSG_ERROR_DADX_DEPLOY_PROJECT;
	public static String MSG_ERROR_DADX_MOVE_RESOURCE;
	public static String MSG_ERROR_DADX_PROJECT_NOT_FOUND;
	public static String MSG_ERROR_DADX_SERVER_INSTANCE_NOT_FOUND;
	public static String PROGRESS_INFO_DADX_COPY_RUNTIME;
	public static String PROGRESS_INFO_DADX_CREATE_WSDL;
	public static String PROGRESS_INFO_DADX_CREATE_ISD;
	public static String PROGRESS_INFO_DADX_CREATE_WSDD;
	public static String PROGRESS_INFO_DADX_RENAMING_GROUP;
	public static String PROGRESS_INFO_DADX_UPDATING_GROUP;
	public static String PROGRESS_INFO_DADX_ACTION_START;
	public static String PROGRESS_INFO_DADX_UPDATE_SOAP_ENGINE_IN_WEB_XML;
	public static String PROGRESS_INFO_DADX_ADDING_GROUP;
	public static String PROGRESS_INFO_DADX_DELETING_GROUP;
	public static String PROGRESS_INFO_DADX_BUILD_PROJECT_BEGIN;
	public static String PROGRESS_INFO_DADX_STARTING_SERVER;
	public static String MSG_INFO_DADX_RESTART_WEB_APP;
	public static String PROGRESS_INFO_DADX_COPY_DEPLOYMENT_FILES;
	public static String PROGRESS_INFO_DADX_DEPLOYING_TO_SERVER;
	public static String PROGRESS_INFO_DADX_START_WEB_PROJECT;

	public static String DADX_FILTER_DESC;
	public static String DADX_FILTER_MSG_ERROR_NO_SUCH_RESOURCE;
	public static String DADX_FILTER_MSG_ERROR_WRONG_EXTENSION;
	public static String DADX_FILTER_NAME;
	public static String FILTER_MSG_ERROR_NULL_OBJECT;

	public static String PROGRESS_INFO_DADX_GROUP_PROPERTIES_BEGIN;

	public static String TASK_DESC_DADX_BUILD_MODEL_FROP_GROUP;
	public static String TASK_DESC_DADX_DEPLOY;
	public static String TASK_DESC_DADX_GROUP_PROPERTIES_ACTION;
	public static String TASK_LABEL_DADX_BUILD_MODEL_FROM_GROUP;
	public static String TASK_LABEL_DADX_DEPLOY;
	public static String TASK_LABEL_DADX_GROUP_PROPERTIES_ACTION;

	public static String FILTER_MSG_ERROR_NOT_FILE;
	public static String PROGRESS_INFO_DADX_GROUP_PROPERTIES_START;
	public static String DADX_FILTER_MSG_ERROR_NOT_IN_GROUP;

	/**
	 * Holds the Class object that NLS.initializeMessages fills. It is set in the static block
	 * below, which runs after this null assignment because static initializers run in source
	 * order.
	 */
	static Class nlsClass = null;
	static {
		if (nlsClass == null) {
			// This resolves the same class, which is already being initialized on this thread, so
			// Class.forName returns without re-running the initializer. A ClassNotFoundException
			// is rethrown as NoClassDefFoundError, because a static initializer cannot throw
			// checked exceptions.
			try {
				nlsClass = Class.forName(BUNDLE_NAME);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Runs once, at class initialization, and fills the public static String fields of
		// nlsClass from the messages bundle.
		NLS.initializeMessages(BUNDLE_NAME, nlsClass);
	}

	/**
	 * Private, so the class is used only through its static fields and getResourceBundle.
	 */
	private DadxtoolsMessages() {
		super();
	}

	/**
	 * Returns the bundle loaded at class initialization, for callers that look up entries by key
	 * rather than through the fields.
	 */
	public static ResourceBundle getResourceBundle() {
		return RESOURCE_BUNDLE;
	}
}
