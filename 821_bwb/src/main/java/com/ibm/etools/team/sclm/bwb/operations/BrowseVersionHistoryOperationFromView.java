package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.DeletedVersion;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.VersionElement;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Class BrowseVersionHistoryOperationFromView.
 */
public class BrowseVersionHistoryOperationFromView extends SCLMOperation
{
    
    public static final String copyright = "Licensed Materials - Property of Example Vendor 5655-S72 " //$NON-NLS-1$
      + "(C) Copyright Example Vendor 2005, 2006, 2007 " //$NON-NLS-1$
      + "All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /** The version information. */
    private VersionInformation verInfo;
    
    /** The tree element. */
    private TreeElement treeElement;
    
    /** The user name. */
    private String userName;
    
    /** The tmp file. */
    private File tmpFile;


    /**
     * Instantiates a new browse version history operation from view.
     * 
     * @param verInfo
     *            the ver info
     * @param versionElement
     *            the version element
     * @param userName
     *            the user name
     */
    public BrowseVersionHistoryOperationFromView(VersionInformation verInfo, VersionElement versionElement, String userName)
    {
        // Both constructors take the location from the element's root, so the element must already
        // hang under a root with a location.
        super(versionElement.getRoot().getLocation());
        this.verInfo = verInfo;
        this.treeElement = versionElement;
        this.userName = userName;
    }
    
    /**
     * Instantiates a new browse version history operation from view.
     * 
     * @param verInfo
     *            the ver info
     * @param deletedVersion
     *            the deleted version
     * @param userName
     *            the user name
     */
    public BrowseVersionHistoryOperationFromView(VersionInformation verInfo, DeletedVersion deletedVersion, String userName)
    {
        super(deletedVersion.getRoot().getLocation());
        this.verInfo = verInfo;
        this.treeElement = deletedVersion;
        this.userName = userName;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException 
    {
        if (isFailedConnection())
        {
            return;
        }
        // Five work units are declared, but this method never calls worked(), so any progress
        // comes from the connector, which gets this monitor.
        monitor.beginTask("", 5);
        monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$

        try {
            //Get the connection for this project location
            this.connection = SCLMTeamPlugin.getConnections().getConnection(treeElement.getRoot().getLocation());
            
            this.funcProps = new SCLMFunctionProperties();
            // This sends VERHIST with the same keys as a version browse, and the result is fetched
            // the same way from the user's VERSION directory.
            funcProps.setProperty("SCLMFUNC", "VERHIST");
            //Put project, projdef, repdgrp, group, type, member, verdate & vertime 
            //in the Funcprop
            funcProps.setProperty("PROJECT", treeElement.getProject().getProjectName());
            funcProps.setProperty("PROJDEF", treeElement.getProject().getProjDef());
            funcProps.setProperty("REPDGRP", treeElement.getProject().getDevGroup());
            funcProps.setProperty("GROUP", verInfo.getGroup());
            // TYPE is the name of the element's grandparent, so the version element must sit two
            // levels below its type node.
            funcProps.setProperty("TYPE", treeElement.getParent().getParent().getName());
            funcProps.setProperty("MEMBER", verInfo.getMemberName());
            funcProps.setProperty("VERDATE", verInfo.getAuditDate());
            funcProps.setProperty("VERTIME", verInfo.getAuditTime());

            //Do the connection
            Object connectionKey = 
                SCLMTeamPlugin.getConnections().getConnectorKey(treeElement.getRoot().getLocation());
            
            // Every request to one location is serialised on the shared connector key, so the
            // query, the download and the delete run as one block.
            synchronized (connectionKey)
            {
                con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
                con.setMonitor(monitor);
                con.connect(connection);
                
                //Send functional properties
                con.doPut(funcProps);
                //Get server response
                con.doGet(connection);
                
                int rc = getRC();
                // A non-zero return code leaves before tmpFile is set, so getTmpFile() then
                // returns null.
                if (rc != 0)
                {
                    //Server reported an error, so can't browse
                    return;
                }
                
                //BROWSE-MEMBERNAME-SYSTEMTIME
                tmpFile = SCLMTeamPlugin.getTmpPath().append("BROWSE-" + verInfo.getMemberName() + "-" + 
                    System.currentTimeMillis()).toFile();
                con.connect(connection, "/DWGET/" + userName + "/VERSION/" + verInfo.getMemberName());
                con.doGet(tmpFile);
                // The download return code is saved here because the delete request that follows
                // overwrites the value getRC() returns.
                int operationRC = getRC();

                //Delete the version file on the host
                con.connect(connection);
                funcProps.setProperty("SCLMFUNC", "DELHFS");
                // The path matches the download path without its /DWGET prefix.
                funcProps.setProperty("FILENAME", "/"+userName+"/VERSION/"+verInfo.getMemberName()); //$NON-NLS-1$
                con.doPut(funcProps);
                con.doGet(connection);
                
                // The host delete always runs once the download is done, but the download's return
                // code is what the operation reports.
                this.setRCForced(operationRC);
            }
        } catch (Exception ioe) {
            // Any failure, checked or not, is wrapped with code 4, so callers see a single
            // exception type.
            throw new SCLMException(4, ioe);
        }
    }

    
    /* (non-Javadoc)
     * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#cancel()
     */
    public void cancel()
    {
        //Nothing to cancel for now
    }
    
    /**
     * Gets the tmp file.
     * 
     * @return the tmp file
     */
    public File getTmpFile()
    {
        return this.tmpFile;
    }
    
    /**
     * Gets the file contents as string.
     * 
     * @return the file contents as string
     * 
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public StringBuffer getFileContentsAsString() throws IOException
    {
        // Each line is stored with a "\n" ending, so "\r\n" breaks become "\n". The file must
        // exist, or FileReader throws.
        StringBuffer contents = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(this.tmpFile));
        String text;
        while ((text = reader.readLine()) != null)
        {
            contents.append(text + "\n");
        }
        // The reader is closed only when the loop ends normally; a read error leaves it open.
        reader.close();
        return contents;
    }

}
