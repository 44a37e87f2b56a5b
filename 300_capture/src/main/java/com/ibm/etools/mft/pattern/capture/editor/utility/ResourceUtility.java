package com.ibm.etools.mft.pattern.capture.editor.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the template files shipped in this plug-in.
 */
public final class ResourceUtility {

	private ResourceUtility() {
	}

	/**
	 * @param path the file's path from the root of the plug-in, such as resources/overview.htm
	 * @return the file's text, read as UTF-8
	 * @throws IOException if the plug-in holds no such file or it cannot be read
	 */
	public static String loadBundleResourceString(String path) throws IOException {
		InputStream in = ResourceUtility.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new IOException(path);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8"); //$NON-NLS-1$
		} finally {
			in.close();
		}
	}
}
