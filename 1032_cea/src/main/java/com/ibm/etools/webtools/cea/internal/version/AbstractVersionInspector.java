package com.ibm.etools.webtools.cea.internal.version;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.version.CeaWidgetVersion;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * An abstract base class that clients may extend to support reading the CEA version.
 * 
 * <p>
 * CEA can be discovered based on a version text file or a mapping from Dojo version numbers to CEA
 * version numbers.
 * </p>
 * 
 */
@SuppressWarnings("restriction")
public abstract class AbstractVersionInspector {

	/**
	 * Path to the cea/version.txt file relative to the root of the CEA widget directory.
	 */
	protected static final String CEA_VERSION_TXT = "cea/version.txt";

	/**
	 * Path to the dojo/_base/_loader/bootstrap.js file relative to the root of the CEA widget
	 * directory.
	 */
	protected static final String DOJO_BASE_LOADER_BOOTSTRAP_JS = "dojo/_base/_loader/bootstrap.js";

	private InputStream versionFileIn;
	private InputStream loaderIn;

	/**
	 * Disposes of resources held by the version.txt file InputStream.
	 */
	protected final void disposeVersionFileInputStream() {
		try {
			if (versionFileIn != null) {
				versionFileIn.close();
				versionFileIn = null;
			}
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
	}

	/**
	 * Disposes of resources held by the bootstrap.js file InputStream.
	 */
	protected final void disposeLoaderInputStream() {
		try {
			if (loaderIn != null) {
				loaderIn.close();
				loaderIn = null;
			}
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
	}

	/**
	 * Retrieves the CEA version from the CEA facet on a project. Only projects convertible to
	 * faceted projects should implement this method.  Otherwise, they should always return 
	 * <code>null</code>.
	 * 
	 * @return either the CEA version from the project's CEA facet or <code>null</code> if it cannot be determined
	 */
	protected String getVersionFromCeaFacet() {
		return null;
	}

	/**
	 * Retrieves the CEA version from the the version.txt file.
	 * 
	 * @return either the CEA version from the version.txt file or <code>null</code> if it cannot be determined
	 */
	public final String getVersionFromCeaVersionFile() {
		String result = null;
		versionFileIn = getVersionFileInputStream();
		if (versionFileIn != null) {
			try {
				// Don't expect contents to exceed 8 bytes. Allocate 16 bytes to be safe.
				byte[] versionBytes = new byte[16];
				int read = -1;
				if ((read = versionFileIn.read(versionBytes)) != -1) {
					String ceaVersion = new String(versionBytes, 0, read);
					if (!ceaVersion.isEmpty()) {
						result = ceaVersion;
					}
				}
			} catch (IOException e) {
				CeaWidgetPlugin.logException(e);
			}
		}
		disposeVersionFileInputStream();
		return result;
	}

	/**
	 * Retrieves the CEA version from the mappings between Dojo and CEA versions.
	 * 
	 * @return either the CEA version from the Dojo mappings or <code>null</code> if it cannot be
	 *         determined
	 */
	protected final String getVersionFromDojoVersion() {
		String result = null;
		loaderIn = getLoaderFileInputStream();
		if (loaderIn != null) {
			// Can we find the version from dojo/_base/_loader/bootstrap.js?
			try {
				InputStreamReader reader = new InputStreamReader(loaderIn);
				ScriptEngineManager mgr = new ScriptEngineManager();
				ScriptEngine engine = mgr.getEngineByExtension("js");
				// Question: There must be a way to avoid having to evaluate the entire file
				engine.eval(reader);
				String dojoVersion = engine.eval("dojo.version.toString()").toString();
				// The dojo.version property includes a release name; trim starting from the first left parenthesis
				int indexOfEndOfVersion = dojoVersion.indexOf('(');
				if (indexOfEndOfVersion != -1) {
					dojoVersion = dojoVersion.substring(0, indexOfEndOfVersion).trim();
				}
				String ceaVersion = CeaWidgetVersion.DOJO_TO_CEA_VERSIONS.get(dojoVersion);
				if (ceaVersion != null) {
					result = ceaVersion;
				}
			} catch (ScriptException e) {
				CeaWidgetPlugin.logException(e);
			}
		}
		disposeLoaderInputStream();
		return result;
	}

	/**
	 * Returns the InputStream to the cea/version.txt file.
	 * 
	 * @return the InputStream to the cea/version.txt file or <code>null</code> if the file does not exist
	 */
	protected abstract InputStream getVersionFileInputStream();

	/**
	 * Returns the InputStream to the dojo/_base/_loader/bootstrap.js file.
	 * 
	 * @return the InputStream to the dojo/_base/_loader/bootstrap.js file or <code>null</code> if
	 *         the file does not exist.
	 */
	protected abstract InputStream getLoaderFileInputStream();

	/**
	 * Determines what CEA version is associated with this instance.
	 * 
	 * @return The CEA version for this instance or <code>null</code> if not able to automatically probe for the version
	 */
	public final String probeForCeaVersion() {
		String result = getVersionFromCeaVersionFile();
		if (result == null) {
			result = getVersionFromCeaFacet();
			if (result == null) {
				result = getVersionFromDojoVersion();
			}
		}
		if (result != null) {
			result = result.trim();
			boolean found = false;
			for (String ceaVersion : CeaWidgetVersion.CEA_VERSIONS) {
				if (ceaVersion.equals(result)) {
					found = true;
					break;
				}
			}
			if (!found) {
				result = null;
			}
		}
		return result;
	}
}
