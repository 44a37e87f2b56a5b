package com.ibm.etools.iseries.subsystems.ifs.files;

import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;

/**
 * An IFS filter string: folder path, file name pattern(s), then options /ns (no subfolders) and /nf (no files);
 * an empty path (or "/" followed by nothing on Windows-style systems) lists the roots.
 */
public class IFSFileFilterString extends RemoteFileFilterString
{
	private final String path;
	private final String files;
	private final boolean showSubDirs;
	private final boolean showFiles;

	public IFSFileFilterString(IRemoteFileSubSystemConfiguration config, String filterString)
	{
		super(config, strip(filterString));
		String fs = filterString == null ? "" : filterString.trim(); //$NON-NLS-1$
		showSubDirs = fs.indexOf(" /ns") < 0; //$NON-NLS-1$
		showFiles = fs.indexOf(" /nf") < 0; //$NON-NLS-1$
		path = super.getPath();
		String f = super.getFile();
		files = f.length() == 0 ? "*" : f; //$NON-NLS-1$
	}

	private static String strip(String fs)
	{
		if (fs == null)
			return ""; //$NON-NLS-1$
		int i = fs.indexOf(" /n"); //$NON-NLS-1$
		return (i < 0 ? fs : fs.substring(0, i)).trim();
	}

	public boolean listRoots() { return path.length() == 0 && "*".equals(files); } //$NON-NLS-1$

	public boolean getShowSubDirs() { return showSubDirs; }

	public boolean getShowFiles() { return showFiles; }

	public String getPath() { return path; }

	public String getFileOrTypes() { return files; }
}
