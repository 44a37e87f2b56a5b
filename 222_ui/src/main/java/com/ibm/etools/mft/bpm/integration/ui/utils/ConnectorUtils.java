/*
 * Reads a workspace file's contents into a byte array sized from the stream's available() count,
 * looping because a single read may return fewer bytes than asked for.
 */
package com.ibm.etools.mft.bpm.integration.ui.utils;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class ConnectorUtils {

	public static final byte[] readFileAsBytes(IFile file) throws CoreException, IOException {
		InputStream contents = file.getContents();
		int remaining = contents.available();
		int readIn = 0;
		int readPos = 0;
		byte[] bytes = new byte[remaining];

		// Handle InputStream#read not reading the entire content of the file
		while (remaining > 0) {
			readIn = contents.read(bytes, readPos, remaining);
			readPos += readIn;
			remaining -= readIn;
		}

		return bytes;
	}

}
