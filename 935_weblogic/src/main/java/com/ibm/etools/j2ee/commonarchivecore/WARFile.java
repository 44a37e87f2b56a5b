/*
 * Own gap (the common archive model's WAR file, held by no part): written for the WebLogic WAR
 * import operation of 935_weblogic, with the members it uses.
 */
package com.ibm.etools.j2ee.commonarchivecore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A WAR archive on disk, named by its file path; files inside it are named by their URIs
 * (e.g. WEB-INF/web.xml). Each read opens and closes the archive.
 */
public class WARFile {

	private final String uri;

	public WARFile(String uri) {
		this.uri = uri;
	}

	/** The path of the archive file. */
	public String getURI() {
		return uri;
	}

	public boolean containsFile(String fileUri) {
		try (ZipFile zip = new ZipFile(uri)) {
			return zip.getEntry(fileUri) != null;
		} catch (IOException e) {
			return false;
		}
	}

	/** The contents of the named file, read whole; FileNotFoundException when the archive lacks it. */
	public InputStream getInputStream(String fileUri) throws IOException {
		try (ZipFile zip = new ZipFile(uri)) {
			ZipEntry entry = zip.getEntry(fileUri);
			if (entry == null)
				throw new FileNotFoundException(fileUri + " in " + uri); //$NON-NLS-1$
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = zip.getInputStream(entry)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					bytes.write(buf, 0, n);
			}
			return new ByteArrayInputStream(bytes.toByteArray());
		}
	}
}
