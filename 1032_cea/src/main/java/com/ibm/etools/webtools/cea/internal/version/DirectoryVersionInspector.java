package com.ibm.etools.webtools.cea.internal.version;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.core.runtime.Path;

/**
 * Supports inspecting a directory for version details of CEA, Dojo, etc.
 * 
 */
@SuppressWarnings("restriction")
public class DirectoryVersionInspector extends AbstractVersionInspector {
	private File directory;

	public DirectoryVersionInspector(File directory) {
		super();
		this.directory = directory;
	}

	/**
	 * Initializes an InputStream to a file within a directory.
	 * 
	 * @param file
	 *            The file we are searching
	 * @param searchFile
	 *            The name of the file to search for within the directory
	 * @return InputStream to the specified file or null if the file cannot be found
	 */
	private InputStream doRecursiveInitInputStreams(File file, String searchFile) {
		try {
			if (file.isDirectory()) {
				for (File child : file.listFiles()) {
					InputStream result = doRecursiveInitInputStreams(child, searchFile);
					if (result != null) {
						return result;
					}
				}
			} else {
				String filePath = new Path(file.getAbsolutePath()).toString();
				if (!filePath.endsWith(searchFile)) {
					return null;
				}
				return new FileInputStream(file);
			}
		} catch (FileNotFoundException e) {
			CeaWidgetPlugin.logException(e);
		}
		return null;
	}

	@Override
	protected InputStream getLoaderFileInputStream() {
		return doRecursiveInitInputStreams(directory, DOJO_BASE_LOADER_BOOTSTRAP_JS);
	}

	@Override
	protected InputStream getVersionFileInputStream() {
		return doRecursiveInitInputStreams(directory, CEA_VERSION_TXT);
	}

}
