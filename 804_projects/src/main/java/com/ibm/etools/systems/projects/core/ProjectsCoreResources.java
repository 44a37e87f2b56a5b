/*
 * Holds the core's translatable texts, which NLS fills into the public static fields from a
 * properties bundle when the class is first loaded.
 */
package com.ibm.etools.systems.projects.core;

import org.eclipse.osgi.util.NLS;

/**
 * The remote projects core's texts: job names, messages, and the names of the project types
 * and resource statuses.
 */
public class ProjectsCoreResources extends NLS {

	/**
	 * Resolves to ProjectsCoreResources.properties in this package, with locale variants beside
	 * it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.projects.core.ProjectsCoreResources"; //$NON-NLS-1$

	/**
	 * Each field is filled from the key of the same name; a key missing from the bundle leaves a
	 * placeholder text naming it.
	 */
	public static String JOB_PULL_RESOURCES;
	public static String JOB_PUSH_RESOURCES;
	public static String JOB_SET_PRIMARY_CONTEXT;
	public static String JOB_SYNCHRONIZE;
	public static String MSG_CONNECT_WITHOUT_PROMPTING;
	public static String MSG_DELETE_REMOTE_RESOURCE_PROMPT;
	public static String MSG_DELETE_REMOTE_RESOURCE_TITLE;
	public static String MSG_NOT_CONNECTED;
	public static String MSG_OPERATION_NEEDS_CONNECTION;
	public static String PROJECT_TYPE_LOCAL;
	public static String PROJECT_TYPE_MOUNTED;
	public static String PROJECT_TYPE_REMOTE;
	public static String RESOURCE_STATUS_CONFLICT;
	public static String RESOURCE_STATUS_IN_SYNC;
	public static String RESOURCE_STATUS_IN_TRANSIT;
	public static String RESOURCE_STATUS_NEW_LOCAL;
	public static String RESOURCE_STATUS_NEW_REMOTE;
	public static String RESOURCE_STATUS_NONE;
	public static String RESOURCE_STATUS_PENDING;
	public static String RESOURCE_STATUS_POST_TRANSIT;
	public static String RESOURCE_STATUS_REMOTE_UPDATE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ProjectsCoreResources.class);
	}

	/**
	 * No instances; the texts are used only through the static fields.
	 */
	private ProjectsCoreResources() {
	}
}
