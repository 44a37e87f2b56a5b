/*
 * Reads a workspace IFile as a character source. The encoding given takes precedence, then the
 * file's own charset from the workspace, and then UTF-8 by way of the base class.
 */
package com.ibm.etools.multicore.tuning.data.util;

import com.ibm.etools.multicore.tuning.data.stream.impl.AbstractInputStreamReadable;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/** A collected file of the workspace, readable in the encoding its name records (else the file's own). */
public class InputStreamReadableIFile extends AbstractInputStreamReadable {
	private final IFile _file;

	public InputStreamReadableIFile(IFile file, String encoding) {
		super(encoding != null ? encoding : charsetOf(file));
		_file = file;
	}

	private static String charsetOf(IFile file) {
		try {
			return file.getCharset();
		} catch (CoreException e) {
			// A null encoding here becomes UTF-8 in the base class.
			return null;
		}
	}

	public InputStream getInputStream() throws IOException {
		try {
			return _file.getContents(true);
		} catch (CoreException e) {
			// The CoreException is wrapped to fit the IOException-only signature, and the cause
			// keeps the workspace error.
			throw new IOException(e.getMessage(), e);
		}
	}

	public IFile getFile() {
		return _file;
	}
}
