package com.ibm.etools.multicore.tuning.data.model.api;

import org.eclipse.core.runtime.CoreException;

/**
 * Matches local source locations against remote ones. The mappings must be loaded before
 * isCompatible can use them.
 */
public interface IFilePathConverter {

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/**
	 * Given a local source file and line number, try to match it with the 
	 * remote source file and line number.
	 * 
	 * @param localFileNameAndLineNum the source file and line number in the local system
	 * @param remoteFileNameAndLineNum the source file and line number in the remote system
	 * 
	 * @return true if they match, otherwise return false.
	 */
	public boolean isCompatible(String localFileNameAndLineNum, String remoteFileNameAndLineNum);
	
	/**
	 * Load the local to remote path mappings.
	 * 
	 * @throws CoreException For any IO error or unexpected errors
	 */
    public void loadPathMappings() throws CoreException;
    
    /**
	 * Save the path mappings.
	 * 
	 * @throws CoreException, For any IO error or unexpected errors
	 */
    public void savePathMappings() throws CoreException;
}
