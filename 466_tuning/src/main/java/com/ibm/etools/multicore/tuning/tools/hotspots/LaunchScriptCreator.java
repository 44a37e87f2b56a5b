/*
 * Produces a tool's launch script by copying a fixed script bundled with the plugin into the given
 * stream. The file is chosen from the tool name plus a fixed suffix under scripts.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.tools.AbstractToolScriptCreator;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class LaunchScriptCreator extends AbstractToolScriptCreator {

	/**
	 * Appended to the tool name to form the bundled script's file name.
	 */
	protected static final String SCRIPT_LAUNCH = ".launch.wrapped.sh"; //$NON-NLS-1$
	
	@Override
	protected void createScript(OutputStream os, IProgressMonitor monitor)
			throws IOException
	{
		// The tool name alone selects which bundled script gets copied.
		String	strToolName = getToolName();
		
		// Copy the static script contents into the output stream
		copyScript(getPluginFileURL("scripts/" + strToolName + SCRIPT_LAUNCH), os, monitor); //$NON-NLS-1$

	}

}
