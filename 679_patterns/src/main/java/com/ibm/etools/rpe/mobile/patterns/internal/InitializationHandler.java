package com.ibm.etools.rpe.mobile.patterns.internal;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Handles the Mobile Patterns initialization and registration from an Extension Point
 */
public class InitializationHandler {

	private static final String EXTENSION_ID = "com.ibm.etools.rpe.mobile.patterns.mobilePatterns"; //$NON-NLS-1$
	private static final String MOBILE_PATTERNS_ELEMENT_NAME = "mobilePatterns"; //$NON-NLS-1$
	private static final String MOBILE_PATTERNS_LOCATION_ATTRIBUTE_NAME = "location"; //$NON-NLS-1$

	/**
	 * Initializes mobile patterns
	 */
	public static void initializeMobilePatterns() {
		// The presence of the patterns folder in the state location marks completion, so the copy
		// runs once per workspace and existing files are not refreshed.
		if (!isMobilePatternsInitialized()) {
			try {
				// copy the gallery shipped with this plugin
				copyBundleEntriesToPluginMetadata(MobilePatternsPlugin.getDefault().getBundle(), MobilePatternConstants.GALLERY_DIRECTORY_NAME);

				// load external extensions
				IConfigurationElement[] extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_ID);
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement configurationElement = extensions[i];
					if (MOBILE_PATTERNS_ELEMENT_NAME.equals(configurationElement.getName())) {
						String location = configurationElement.getAttribute(MOBILE_PATTERNS_LOCATION_ATTRIBUTE_NAME);
						if (location != null) {
							// Entries are read from the contributing bundle, so the location
							// attribute is relative to that plugin.
							Bundle bundle = Platform.getBundle(configurationElement.getContributor().getName());
							copyBundleEntriesToPluginMetadata(bundle, location);
						}
					}
				}
			} catch (Exception exception) {
				// Any failure is logged and not rethrown, so a partial copy can leave the patterns
				// folder in place and block later attempts.
				MobilePatternsPlugin.getDefault().logError("An error ocurred while trying to copy mobile pattern resources into the workspace metadata", exception);
			}
		}
	}

	/**
	 * Determines if mobile patterns have been initialized
	 * 
	 * @return true, if is mobile patterns initialized
	 */
	private static boolean isMobilePatternsInitialized() {
		return MobilePatternsPlugin.getDefault().getStateLocation().append(MobilePatternConstants.PATTERNS_DIRECTORY_NAME).toFile().exists();
	}

	/**
	 * Copies the bundle entries located at rootEntry to the plugin state location
	 * 
	 * @param bundle
	 *            the bundle
	 * @param rootEntry
	 *            the bundle resource path to copy
	 * @throws CoreException
	 * @throws IOException
	 */
	private static void copyBundleEntriesToPluginMetadata(Bundle bundle, String rootEntry) throws CoreException, IOException {
		IPath stateLocation = Platform.getStateLocation(MobilePatternsPlugin.getDefault().getBundle());
		if (stateLocation != null) {
			// get target root directory
			File targetFolder = stateLocation.append(rootEntry).toFile();

			// create directory if it does not exist
			if (!targetFolder.exists()) {
				// mkdir creates one level only; rootEntry may be nested, so the parent directories
				// must already exist.
				targetFolder.mkdir();
			}

			Enumeration<String> entries = bundle.getEntryPaths(rootEntry);
			while (entries != null && entries.hasMoreElements()) {

				final String entryPath = entries.nextElement().toString();

				IPath path = new Path(targetFolder.getAbsolutePath());
				// Strips the rootEntry prefix so that the relative layout is kept; for example,
				// rootEntry "gallery/" and entry "gallery/a/b.html" map to "a/b.html" under the
				// target folder.
				File targetFile = new File(path.append(entryPath.substring(rootEntry.length())).toString());

				if (entryPath.endsWith("/")) {
					// create directory if it does not exist
					if (!targetFile.exists()) {
						targetFile.mkdirs();
					}

					// Recurses with the full entry path, which also becomes the next target folder
					// relative to the state location.
					copyBundleEntriesToPluginMetadata(bundle, entryPath);
				} else {
					copyBundleEntryToPluginMetadata(bundle, entryPath, targetFile);
				}
			}
		}
	}

	/**
	 * Copies the bundle entry located at entryName to the plugin state location
	 * 
	 * @param bundle
	 *            the bundle
	 * @param entryName
	 *            the bundle resource path to copy
	 * @param targetFile
	 *            the file to be used to copy bundle resource
	 * @throws CoreException
	 * @throws IOException
	 */
	private static void copyBundleEntryToPluginMetadata(Bundle bundle, String entryName, File targetFile) throws CoreException, IOException {
		URL entry = bundle.getEntry(entryName);

		if (entry != null) {

			// Streams the entry through a 2048-byte buffer. The output file is truncated and
			// rewritten when it already exists.
			byte[] buffer = new byte[2048];
			InputStream input = entry.openStream();

			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}

			FileOutputStream file = new FileOutputStream(targetFile);

			// Copy ...
			int i = -1;
			while ((i = input.read(buffer)) > -1) {
				file.write(buffer, 0, i);
			}

			// The streams are closed only on success; an exception while copying leaves them open.
			file.close();
			input.close();
		}
	}
}
