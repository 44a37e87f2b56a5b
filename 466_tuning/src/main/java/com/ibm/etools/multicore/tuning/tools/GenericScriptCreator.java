/*
 * Produces a tool script by copying a file bundled with the plug-in, located under the script
 * directory by the script name, to the given output stream, passing the progress monitor along.
 */
package com.ibm.etools.multicore.tuning.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericScriptCreator extends AbstractToolScriptCreator {

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.AbstractToolScriptCreator#createScript(java.io.OutputStream, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void createScript(OutputStream out, IProgressMonitor monitor) throws IOException {
		URL url= getPluginFileURL(SCRIPT_DIR+getScriptName());
		copyScript(url, out, monitor);
	}

}
