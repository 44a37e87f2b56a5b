package com.ibm.etools.iseries.subsystems.qsys.resources;

/**
 * Interface for keeping track of constants
 */
public interface IQSYSRemoteEditConstants
{
	
	public static final String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$


	/**
	 * Names of the editor profiles used for members in the QSYS file system and for files in the
	 * integrated file system.
	 */
	public static final String QSYS_EDITOR_PROFILE = "QSYS"; //$NON-NLS-1$
	public static final String IFS_EDITOR_PROFILE  = "IFS"; //$NON-NLS-1$


	/**
	 * Key under which the remote object is stored alongside an editor or resource.
	 */
	public static final String AS400_OBJECT_KEY = "as400_object_key"; //$NON-NLS-1$

	/**
	 * One KB is always 1024 bytes
	 */
	public static final int KB_IN_BYTES = 1024;	
	
	/**
	 * The number of KBs the buffer used to upload text files should be
	 */
	public static final int NUM_OF_KB = 10;
	
	/**
	 * This number is the size of the buffer we use to upload filebytes to the iSeries
	 */
	public static final int BUFFER_SIZE = IQSYSRemoteEditConstants.NUM_OF_KB * IQSYSRemoteEditConstants.KB_IN_BYTES;
}
