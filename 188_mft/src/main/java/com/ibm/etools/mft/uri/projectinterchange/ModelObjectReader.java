package com.ibm.etools.mft.uri.projectinterchange;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Reads a project description (.project file contents) from a stream.
 */
public class ModelObjectReader {

	/**
	 * @return the IProjectDescription read from the stream
	 * @throws IOException if the contents are not a project description
	 */
	public Object read(InputStream input) throws IOException {
		try {
			return ResourcesPlugin.getWorkspace().loadProjectDescription(input);
		} catch (CoreException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
