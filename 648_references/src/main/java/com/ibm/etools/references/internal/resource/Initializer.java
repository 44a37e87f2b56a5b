package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.InternalAPI;

import java.io.File;

/**
 * Decides at start whether the workspace must be indexed from scratch.
 */
public final class Initializer {

	private Initializer() {
	}

	/**
	 * Empties the database directory when the tweak asks for it.
	 * 
	 * @return <code>true</code> when there is no links database yet (first start, or it was
	 *         cleared), so everything must be indexed
	 */
	public static boolean init() {
		File dir = InternalAPI.getDatabaseDirectory();
		if (dir == null) {
			return true;
		}
		if (InternalAPI.Tweaks.ALWAYS_CLEAR_DB) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
		}
		File[] files = dir.listFiles();
		return files == null || files.length == 0;
	}
}
