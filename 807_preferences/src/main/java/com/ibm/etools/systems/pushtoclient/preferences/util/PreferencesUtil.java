package com.ibm.etools.systems.pushtoclient.preferences.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * File helpers for applying deferred preference files: copying a file, merging one properties file
 * into another, and handing the editor's (LPEX) preference file to its profile.
 */
public class PreferencesUtil {

	/** The plug-in whose instance preferences hold the LPEX editor's profile. */
	public static final String LPEX_PLUGIN_ID = "com.ibm.lpex"; //$NON-NLS-1$

	private PreferencesUtil() {
	}

	/** Copies source to target, replacing target; false when either cannot be opened or read. */
	public static boolean copy(File source, File target) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Writes every entry of the source properties file into the target properties file: a key of
	 * the source replaces the same key of the target, and the target's other keys stay.
	 */
	public static boolean mergeWithPropertiesFile(File source, File target) {
		Properties merged = load(target);
		Properties changes = load(source);
		if (merged == null || changes == null) {
			return false;
		}
		merged.putAll(changes);
		OutputStream out = null;
		try {
			out = new FileOutputStream(target);
			merged.store(out, " "); //$NON-NLS-1$
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * Applies a properties file of LPEX settings to the LPEX profile, which the editor keeps in its
	 * plug-in's instance preferences; an empty value removes the setting.
	 */
	public static boolean propertiesToLPEXProfile(File lpexPreferences) {
		Properties properties = load(lpexPreferences);
		if (properties == null) {
			return false;
		}
		IEclipsePreferences profile = InstanceScope.INSTANCE.getNode(LPEX_PLUGIN_ID);
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			if (value.length() == 0) {
				profile.remove(key);
			} else {
				profile.put(key, value);
			}
		}
		try {
			profile.flush();
			return true;
		} catch (BackingStoreException e) {
			return false;
		}
	}

	private static Properties load(File file) {
		Properties properties = new Properties();
		if (!file.exists()) {
			return properties;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			properties.load(in);
			return properties;
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}
