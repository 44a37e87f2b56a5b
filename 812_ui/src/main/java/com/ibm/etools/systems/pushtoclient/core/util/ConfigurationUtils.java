package com.ibm.etools.systems.pushtoclient.core.util;

import com.ibm.etools.systems.pushtoclient.core.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Helpers of push-to-client: copying and comparing files, and the settings kept between exports
 * and imports (the update level, i.e. the serial number of the last configuration exported or
 * imported, and the host last exported to), which live in the core's instance preferences.
 */
public class ConfigurationUtils {

	public static final String PREF_UPDATE_LEVEL = "configurationUpdateLevel"; //$NON-NLS-1$
	public static final String PREF_LAST_EXPORT_HOST = "lastExportHost"; //$NON-NLS-1$

	private ConfigurationUtils() {
	}

	/** Copies source to target (replacing it); false when either cannot be opened or written. */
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

	/** Whether both files can be read and have the same content (by SHA-256 digest). */
	public static boolean checkSumsMatch(File a, File b) {
		byte[] da = digest(a);
		byte[] db = digest(b);
		return da != null && db != null && Arrays.equals(da, db);
	}

	private static byte[] digest(File f) {
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
			in = new FileInputStream(f);
			byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				md.update(buffer, 0, read);
			}
			return md.digest();
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			close(in);
		}
	}

	/** The serial number of the last configuration exported or imported here; null if none. */
	public static String getConfigurationUpdateLevel() {
		return preferences().get(PREF_UPDATE_LEVEL, null);
	}

	public static void setConfigurationUpdateLevel(String serialNumber) {
		put(PREF_UPDATE_LEVEL, serialNumber);
	}

	public static void setConfigurationUpdateLevel(int serialNumber) {
		put(PREF_UPDATE_LEVEL, Integer.toString(serialNumber));
	}

	/** The alias of the connection the last configuration was exported to or imported from. */
	public static String getLastExportHost() {
		return preferences().get(PREF_LAST_EXPORT_HOST, null);
	}

	public static void setLastExportHost(String hostAlias) {
		put(PREF_LAST_EXPORT_HOST, hostAlias);
	}

	/**
	 * The version (major.minor.micro) of the installed bundle that names a product; null when no
	 * such bundle is installed.
	 */
	public static String getProductVersion(String productBundleName) {
		Bundle bundle = Platform.getBundle(productBundleName);
		if (bundle == null) {
			return null;
		}
		Version v = bundle.getVersion();
		return v.getMajor() + "." + v.getMinor() + "." + v.getMicro(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static IEclipsePreferences preferences() {
		return InstanceScope.INSTANCE.getNode(Activator.PLUGIN_ID);
	}

	private static void put(String key, String value) {
		IEclipsePreferences prefs = preferences();
		if (value == null) {
			prefs.remove(key);
		} else {
			prefs.put(key, value);
		}
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			// kept in memory for this session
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
