package com.ibm.etools.portal.internal.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;

/**
 * Titles of the portal definitions' themes and skins: message keys are looked up in the properties
 * bundles that sit next to each definition file (same base name), most specific locale first.
 */
public class MessageUtil {

	/** The key's message for the locale from the definition files' bundles, or null. */
	public static String getString(String key, Locale locale, List<IPath> definitionPathList, String portalVersion) {
		if (key == null || definitionPathList == null)
			return null;
		String[] suffixes = locale == null ? new String[] { "" } //$NON-NLS-1$
				: new String[] { "_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage(), "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		for (int s = 0; s < suffixes.length; s++) {
			if (suffixes[s].endsWith("_")) //$NON-NLS-1$
				continue;
			for (IPath def : definitionPathList) {
				String base = def.removeFileExtension().lastSegment();
				File file = def.removeLastSegments(1).append(base + suffixes[s] + ".properties").toFile(); //$NON-NLS-1$
				if (file.isFile()) {
					String value = getProperty(file).getProperty(key);
					if (value != null)
						return value;
				}
			}
		}
		return null;
	}

	/** The file's properties; empty when it can't be read. */
	public static Properties getProperty(File file) {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
		} catch (IOException e) {
			// unreadable: no entries
		}
		return props;
	}
}
