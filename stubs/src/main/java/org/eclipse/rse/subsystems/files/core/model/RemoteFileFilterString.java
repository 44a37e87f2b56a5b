/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;

/**
 * A file filter string: a folder path, then the file name pattern ("/home/me/*.c"), then the
 * switches " /ns" (no subfolders) and " /nf" (no files) of RSE's filter strings.
 */
public class RemoteFileFilterString
{
    public static final String SWITCH_NOSUBDIRS = " /ns"; //$NON-NLS-1$
    public static final String SWITCH_NOFILES = " /nf"; //$NON-NLS-1$

    private final char separator;
    private String path;
    private String file = "*"; //$NON-NLS-1$
    private boolean showFiles = true;
    private boolean showSubDirs = true;

    /** A filter string for all files and folders; set its path and file pattern afterwards. */
    public RemoteFileFilterString(IRemoteFileSubSystemConfiguration subsysFactory)
    {
        this.separator = subsysFactory == null ? '/' : subsysFactory.getSeparatorChar();
    }

    public RemoteFileFilterString(IRemoteFileSubSystemConfiguration subsysFactory, String filterString)
    {
        this(subsysFactory);
        String input = filterString == null ? "" : filterString; //$NON-NLS-1$
        int sw = input.indexOf(SWITCH_NOSUBDIRS);
        if (sw >= 0)
        {
            showSubDirs = false;
            input = input.substring(0, sw);
        }
        sw = input.indexOf(SWITCH_NOFILES);
        if (sw >= 0)
        {
            showFiles = false;
            input = input.substring(0, sw);
        }
        int i = input.lastIndexOf(separator);
        path = i < 0 ? null : (i == 0 ? input.substring(0, 1) : input.substring(0, i));
        file = input.substring(i + 1);
    }

    /** The folder part of the filter string. */
    public String getPath()
    {
        return path == null ? "" : path; //$NON-NLS-1$
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    /** The file name pattern part of the filter string. */
    public String getFile()
    {
        return file;
    }

    public void setFile(String file)
    {
        this.file = file;
    }

    public void setShowFiles(boolean show)
    {
        showFiles = show;
    }

    public boolean getShowFiles()
    {
        return showFiles;
    }

    public void setShowSubDirs(boolean show)
    {
        showSubDirs = show;
    }

    public boolean getShowSubDirs()
    {
        return showSubDirs;
    }

    /** The file types as one string, each followed by a comma ("java,class,"). */
    public static String getTypesString(String[] types)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < types.length; i++)
            buf.append(types[i]).append(',');
        return buf.toString();
    }

    /** The path and file pattern, without the switches. */
    public String toStringNoSwitches()
    {
        if (path == null || path.length() == 0)
            return file;
        if (path.charAt(path.length() - 1) == separator)
            return path + file;
        return path + separator + file;
    }

    public String toString()
    {
        String fs = toStringNoSwitches();
        if (!getShowSubDirs())
            fs += SWITCH_NOSUBDIRS;
        if (!getShowFiles())
            fs += SWITCH_NOFILES;
        return fs;
    }
}
