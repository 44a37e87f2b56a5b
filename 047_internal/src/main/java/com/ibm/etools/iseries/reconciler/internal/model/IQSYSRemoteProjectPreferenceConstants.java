package com.ibm.etools.iseries.reconciler.internal.model;

public interface IQSYSRemoteProjectPreferenceConstants 
{
	/**
	 * Preference key for the list of file types ignored for qsys remote projects.
	 * In the project resources view and adding/removing resources from the remote qsys project. 
	 * The value will be a comma separated list of file types
	 */
	public static final String FILE_TYPE_LIST = "com.ibm.etools.iseries.projects.remoteqsys.file_type_list"; //$NON-NLS-N$
	
	
	/**
	 * Each entry is "pattern:flag", entries separated by commas; parsePreferenceString splits on
	 * exactly these separators, so patterns cannot contain ',' or ':'.
	 */
	public static final String DEFAULT_FILE_TYPE_LIST = ".ibmi:true,*.properties:true,.*:true,org.eclipse.core.resources.prefs:true"; //$NON-NLS-N$
	
	
	/**
	 * Boolean key; initDefaults sets its default to true.
	 */
	public static final String SHOW_PROJECTS = "com.ibm.etools.iseries.projects.remoteqsys.show_projects"; //$NON-NLS-N$
	
}
