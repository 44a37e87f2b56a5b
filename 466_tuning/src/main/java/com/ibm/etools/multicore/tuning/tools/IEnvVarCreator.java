package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/*
 * Returns a set of environment variables to set for this toolfile.
 * 
 */
public interface IEnvVarCreator {

	/**
	 * Called for each tool file; the returned name/value pairs are environment variables to set
	 * for that file. May throw if the user cancels.
	 */
	Map<String, String> createEnvVars(IToolFile toolFile, IProgressMonitor monitor) 
		throws IOException, ToolException, UserCancelledException;
}
