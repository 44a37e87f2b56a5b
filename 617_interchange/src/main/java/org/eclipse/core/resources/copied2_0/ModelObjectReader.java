package org.eclipse.core.resources.copied2_0;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Reads a project description file (.project) from a stream, as the workspace reads its own: the
 * result is an IProjectDescription (name, comment, referenced projects, natures, build spec).
 */
public class ModelObjectReader {

	public ModelObjectReader() {
		super();
	}

	/** The description read; an unreadable description fails with an IOException. */
	public Object read(InputStream input) throws IOException {
		try {
			return ResourcesPlugin.getWorkspace().loadProjectDescription(input);
		} catch (CoreException e) {
			IOException io = new IOException(e.getMessage());
			io.initCause(e);
			throw io;
		}
	}
}
