/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.awt.Frame;

import javax.swing.JOptionPane;

import com.ibm.as400.access.AS400;

/** A dialog for choosing a file in a system's integrated file system. */
public class IFSFileDialog
{
    public static final int OK = 1;
    public static final int CANCEL = 2;

    private final Frame parent;
    private final String title;
    private final AS400 system;
    private FileFilter[] filters = new FileFilter[0];
    private int filterIndex;
    private String okText = "OK";
    private String cancelText = "Cancel";
    private String absolutePath;

    public IFSFileDialog(Frame parent, String title, AS400 system)
    {
        this.parent = parent;
        this.title = title;
        this.system = system;
    }

    public void setFileFilter(FileFilter[] filters, int index)
    {
        this.filters = filters;
        this.filterIndex = index;
    }

    public void setOkButtonText(String text)
    {
        okText = text;
    }

    public void setCancelButtonText(String text)
    {
        cancelText = text;
    }

    /**
     * Lists the system's files to choose from. Without a reachable system there is nothing to
     * list: the failure is shown and the dialog ends as cancelled.
     */
    public int showDialog()
    {
        try
        {
            system.connectService(AS400.FILE);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(parent, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
        }
        absolutePath = null;
        return CANCEL;
    }

    /** The chosen file's path, or null when none was chosen. */
    public String getAbsolutePath()
    {
        return absolutePath;
    }
}
