package com.ibm.etools.systems.files;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

/**
 * A filter string of remote files: a folder path, a file name pattern or a list of file types
 * (ending with ","), and switches " /ns" (no subfolders) and " /nf" (no files), as in
 * "/home/me/*.java /ns" or "C:\work\java,class,".
 */
public class RemoteFileFilterString {

	public static final String SWITCH_NOSUBDIRS = " /ns"; //$NON-NLS-1$
	public static final String SWITCH_NOFILES = " /nf"; //$NON-NLS-1$
	public static final char TYPE_SEP = ',';

	private final String sep;
	private String path;
	private String file = "*"; //$NON-NLS-1$
	private boolean showSubDirs = true, showFiles = true;

	/** All files of all folders (no path: the roots). */
	public RemoteFileFilterString(RemoteFileSubSystemFactory factory) {
		sep = factory == null ? "/" : factory.getSeparator(); //$NON-NLS-1$
	}

	/** The filter string written as {@link #toString()} writes it. */
	public RemoteFileFilterString(RemoteFileSubSystemFactory factory, String input) {
		this(factory);
		String s = input.trim();
		for (boolean found = true; found;) {
			found = false;
			if (s.endsWith(SWITCH_NOSUBDIRS.trim())) {
				showSubDirs = false;
				found = true;
				s = s.substring(0, s.length() - SWITCH_NOSUBDIRS.trim().length()).trim();
			} else if (s.endsWith(SWITCH_NOFILES.trim())) {
				showFiles = false;
				found = true;
				s = s.substring(0, s.length() - SWITCH_NOFILES.trim().length()).trim();
			}
		}
		int at = s.lastIndexOf(sep);
		if (at >= 0) {
			path = s.substring(0, at + 1);
			s = s.substring(at + 1);
		}
		if (s.length() > 0)
			file = s;
	}

	/** A folder and a file name pattern or types list (null or empty: all files). */
	public RemoteFileFilterString(RemoteFileSubSystemFactory factory, String path, String fileOrTypes) {
		this(factory);
		setPath(path);
		if (fileOrTypes != null && fileOrTypes.length() > 0)
			file = fileOrTypes;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path == null || path.length() == 0 ? null : (path.endsWith(sep) ? path : path + sep);
	}

	/** The file name pattern; null when the filter lists types. */
	public String getFile() {
		return getFilterByTypes() ? null : file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/** Whether the filter lists file types rather than a name pattern. */
	public boolean getFilterByTypes() {
		return file.indexOf(TYPE_SEP) >= 0;
	}

	/** The types, as written ("java,class,"); null when the filter has a name pattern. */
	public String getTypesAsString() {
		return getFilterByTypes() ? file : null;
	}

	public boolean getShowSubDirs() {
		return showSubDirs;
	}

	public void setShowSubDirs(boolean show) {
		showSubDirs = show;
	}

	public boolean getShowFiles() {
		return showFiles;
	}

	public void setShowFiles(boolean show) {
		showFiles = show;
	}

	public String toString() {
		return (path == null ? "" : path) + file + (showSubDirs ? "" : SWITCH_NOSUBDIRS) + (showFiles ? "" : SWITCH_NOFILES); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
