// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// the dictionaries available in a folder: every word-list file matching the pattern ("*.dic":
// plain text, one word a line, '#' lines are comments). The folder is the language's, so every
// entry serves the language asked for.
package com.ibm.dltj;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CapMatrix {
	private final File folder;
	private final String suffix;

	public CapMatrix(String path) throws DLTException {
		if (path == null) {
			throw new DLTException("No dictionary location"); //$NON-NLS-1$
		}
		folder = folderOf(path);
		String name = new File(path).getName();
		suffix = name.startsWith("*") ? name.substring(1) : ".dic"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!folder.isDirectory()) {
			throw new DLTException("No dictionary folder: " + folder); //$NON-NLS-1$
		}
	}

	static File folderOf(String path) {
		File file = new File(path);
		return file.getName().indexOf('*') >= 0 ? file.getParentFile() : file;
	}

	/** The word lists of the folder (sorted by name); the type is the kind of use asked for. */
	public Entry[] getAvailableEntries(String language, int type) {
		File[] files = folder.listFiles();
		List entries = new ArrayList();
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile() && files[i].getName().endsWith(suffix)) {
					entries.add(new Entry(files[i], language, type));
				}
			}
		}
		return (Entry[]) entries.toArray(new Entry[entries.size()]);
	}

	/** One available dictionary; activate loads it. */
	public static class Entry {
		private final File file;
		private final String language;
		private final int type;
		private Dictionary active;

		Entry(File file, String language, int type) {
			this.file = file;
			this.language = language;
			this.type = type;
		}

		public synchronized Dictionary activate() throws DLTException {
			if (active == null) {
				active = new Dictionary(file);
			}
			return active;
		}

		public synchronized void deactivate() {
			active = null;
		}

		public String getLanguage() {
			return language;
		}

		public int getType() {
			return type;
		}

		public File getFile() {
			return file;
		}
	}
}
