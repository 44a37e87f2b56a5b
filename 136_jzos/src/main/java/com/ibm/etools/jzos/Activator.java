/*
 * Manages the plug-in lifecycle and exposes the installed jZOS library levels. On start it records
 * the shared instance, resolves the bundle root to a file-system path, lists the entries of its
 * "lib" folder, and stores them in JZOS_JRE_LEVELS sorted by their leading version number.
 * getExternalPath goes through getDefault, so it can only resolve a path after start has set the
 * instance.
 */
package com.ibm.etools.jzos;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Activator class for the jZOS plug-in.
 */
public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.jzos"; //$NON-NLS-1$

	private static Activator plugin;

	/**
	 * Filled by start; it is null before start runs.
	 */
	public static String[] JZOS_JRE_LEVELS;
	
	public static final String JZOS_JAR = "ibmjzos.jar"; //$NON-NLS-1$
	public static final String JZOS_CONTAINER = "com.ibm.etools.jzos.JZOS_CONTAINER"; //$NON-NLS-1$
	
	/**
	 * Compare versions string "1.4.1", etc
	 */
	private class VersionComparator implements Comparator<String> {
		
		/**
		 * Parses only the digits before the first dot, so "1.4.1" gives 1. A dotless name that
		 * fails to parse gives 99, which sorts it after the numeric levels.
		 */
		private int numValue(String s) {
			int index = s.indexOf('.');
			if (index > 0) {
				String str = s.substring(0, index);
				return Integer.parseInt(str);
			} else {
				try {
					return Integer.parseInt(s);
				} catch(Exception e) {
					return 99;
				}
			}
		}
		
		/**
		 * Only the leading numbers are compared, so "1.4" and "1.5" compare equal.
		 * Collections.sort is stable, so tied names keep their directory-listing order.
		 */
		public int compare(String s1, String s2) {
			int id1 = numValue(s1);
			int id2 = numValue(s2);
			
			if (id1 > id2) {
				return 1;
			} else if (id1 == id2) {
				return 0;
			} else {
				return -1;
			}
		}
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Must be set before getExternalPath below, which reads the instance through getDefault.
		plugin = this;
		
		// get compliance level list
		String libPath = getExternalPath();
		File lFile = new File(libPath + "/lib"); //$NON-NLS-1$
		String[] libFolders = lFile.list();
		List<String> libList = Arrays.asList(libFolders);
		// Sorting writes through the fixed-size list into the libFolders array.
		Collections.sort(libList, new VersionComparator());
		JZOS_JRE_LEVELS = libList.toArray(new String[0]);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Return the path for external files
	 */
	public static String getExternalPath() {
		// Stays null if the bundle root cannot be resolved, because the exception is swallowed.
		String path = null;
		try {
			URL url = FileLocator.toFileURL(getDefault().getBundle().getEntry("/")); //$NON-NLS-1$
			path = url.getPath().trim();
		} catch (Exception e) {
		}
		return path;
	}
}
