package com.ibm.etools.webtools.cea.internal.version;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.Path;

/**
 * Supports inspecting an archive for version details of CEA, Dojo, etc.
 * 
 */
@SuppressWarnings("restriction")
public class ArchiveVersionInspector extends AbstractVersionInspector {

	private URI archiveURI;

	public ArchiveVersionInspector(URI archiveURI) {
		super();
		this.archiveURI = archiveURI;
	}

	/**
	 * Create an InputStream for a specific ZipEntry.
	 * 
	 * @param input
	 *            The currently opened ZipInputStream
	 * @param entry
	 *            The ZipEntry to create the InputStream against
	 * @return an InputStream over the entry's contents or <code>null</code> if it cannot be read
	 */
	private InputStream createInputStreamForEntry(ZipInputStream input, ZipEntry entry) {
		InputStream inputStreamResult = null;
		try {
			byte[] buf = new byte[8024];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 0;
			while ((n = input.read(buf, 0, 1024)) > -1) {
				out.write(buf, 0, n);
			}
			out.flush();
			out.close();
			inputStreamResult = new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
		return inputStreamResult;
	}

	/**
	 * Get an InputStream for the specified search entry name.
	 * 
	 * @param searchEntryName
	 *            The name of the ZipEntry to search for
	 * @return an InputStream for the matching entry or <code>null</code> if it cannot be found
	 */
	private InputStream getInputStreamForEntry(String searchEntryName) {
		try {
			ZipInputStream input = new ZipInputStream(archiveURI.toURL().openStream());

			for (ZipEntry entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
				String entryName = new Path(entry.getName()).removeFirstSegments(1).toString();
				if (!entry.isDirectory() && searchEntryName.equals(entryName)) {
					InputStream result = createInputStreamForEntry(input, entry);
					input.close();
					return result;
				}
			}
			input.close();
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
		return null;
	}

	@Override
	protected InputStream getLoaderFileInputStream() {
		return getInputStreamForEntry(DOJO_BASE_LOADER_BOOTSTRAP_JS);
	}

	@Override
	protected InputStream getVersionFileInputStream() {
		return getInputStreamForEntry(CEA_VERSION_TXT);
	}

}
