package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * A interface for tool specific implementation of how to setup, run and tear down
 * the raw data collection stream.
 *  
 */

public interface IToolCollector {
	
	/**
	 * Sets up the collection before collect is called; a false return means setup failed.
	 */
	public boolean prepare(IProgressMonitor monitor) throws UserCancelledException;
	
	/**
	 * Create the session, and call the tool to gather data.
	 */
	public boolean collect(IProgressMonitor monitor) throws UserCancelledException;

	/**
	 * @return List of file strings
	 */
	public List<String> getDataFiles();
	
	/**
	 * Get the output of the collection, most notably any error messages that were generated
	 * but perhaps not shown to the user.
	 */
	public InputStream getScriptOutput();
	
	/**
	 * Return the temp directory path.
	 */
	public String getTmpDirectoryPath();
	
	/**
	 * Releases whatever prepare and collect created.
	 */
	public void cleanup();
}
