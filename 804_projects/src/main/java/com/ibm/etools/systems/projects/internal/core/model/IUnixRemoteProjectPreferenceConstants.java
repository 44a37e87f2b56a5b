/*
 * Preference keys and default values for Unix remote project settings, each key built by appending
 * a suffix to the shared ROOT prefix. Every value is a comma-separated list. File type and
 * classification entries take the form pattern:flag, where a true flag marks matching files as
 * ignored. The nature lists hold plain nature IDs.
 */
package com.ibm.etools.systems.projects.internal.core.model;

public interface IUnixRemoteProjectPreferenceConstants
{
	String ROOT = "com.ibm.etools.systems.projects.core.remoteunix."; //$NON-NLS-1$
	
	String FILE_TYPE_LIST = ROOT + "file_type_list"; //$NON-NLS-1$

	/**
	 * The reader splits this on commas and then on colons, so a pattern here can contain neither
	 * character.
	 */
	String DEFAULT_FILE_TYPE_LIST =
		"*.*~:true," +
    	".*:true," +
    	"*.a:true," + 
    	"*.adt:true," + 
    	"*.adt2:true," + 
    	"cmpout.xml:true," +
    	"*.dat:true," +
    	"*.IBMCOB:true," +
    	"*.lst:true," +
    	"*.o:true," +
    	"*.out:true," +
    	"*.par:true," +
    	"*.so:true," +
    	"com.ibm.etools.unix.cobol.projects.prefs:true," +
    	"org.eclipse.core.resources.prefs:true";
	
	String FILE_CLASSIFICATION_LIST = ROOT + "file_classification_list"; //$NON-NLS-1$
	
	/**
	 * These entries use the same pattern:flag form as the file type list.
	 */
	String DEFAULT_FILE_CLASSIFICATION_LIST =
		".*binary.*:true," + //$NON-NLS-1$
		".*executable.*:true," + //$NON-NLS-1$
		".*shared object.*:true"; //$NON-NLS-1$
	
	String SUPPORTED_BUILD_NATURE_LIST = ROOT + "supported_build_nature_list"; //$NON-NLS-1$
	
	/**
	 * A project that has any one of these natures counts as supporting build.
	 */
	String DEFAULT_SUPPORTED_BUILD_NATURE_LIST = "org.eclipse.ptp.rdt.core.remoteNature,com.ibm.etools.unix.cobol.projects.nature"; //$NON-NLS-1$
	
	String SUPPORTED_OFFLINE_NATURE_LIST = ROOT + "supported_offline_nature_list"; //$NON-NLS-1$
	
	String DEFAULT_SUPPORTED_OFFLINE_NATURE_LIST = "org.eclipse.ptp.rdt.core.remoteNature"; //$NON-NLS-1$

}
