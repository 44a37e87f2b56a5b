package com.ibm.etools.portal.server.tools.common.core.theme.handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * Use this class to create Content Zip for the Theme, a Base Class.
 * 
 */
public abstract class AbstractThemeModuleContent {
	/**
	 * Reused for every read, so one instance must not be shared by streams copying at the same
	 * time.
	 */
	private byte[] buffer;

	/**
	 * 
	 * Constructor to initiate the file buffer
	 * 
	 * @param buffer
	 *            a file buffer
	 * 
	 */
	public AbstractThemeModuleContent(byte[] buffer) {
		this.buffer = buffer;
	}

	/**
	 * 
	 * Constructor to initiate the file buffer
	 * 
	 */
	public AbstractThemeModuleContent() {
		buffer = new byte[1024];
	}

	/**
	 * Writes this module's entries into the stream given to the subclass; the caller owns and
	 * closes that stream.
	 */
	public abstract void addModules() throws IOException;

	/**
	 * 
	 * write content to the Content.zip
	 * 
	 * @param zout
	 *            ZipOutputStream
	 * @param file
	 *            - the resource file under Theme project
	 * 
	 */
	protected void writeContent(ZipOutputStream zout, File file)
			throws IOException {

		BufferedInputStream in = null;
		try {
			// A null file leaves the current zip entry empty instead of failing.
			if (file != null) {
				in = new BufferedInputStream(
						new FileInputStream(file));
				int length;
				// read returns -1 only at end of file; a zero-length read just loops again.
				while ((length = in.read(buffer)) > -1) {
					zout.write(buffer, 0, length);
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
}
