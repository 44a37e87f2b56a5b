package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileFilter;
import com.ibm.as400.access.SystemValue;
import com.ibm.as400.access.User;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProjectRoot;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.systems.core.messages.SystemMessageException;

import java.io.IOException;
import java.sql.Time;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;

/**
 * Deletes old remote build files named Q followed by nine digits from the .eclipse/RB folder under
 * the user's home directory on each connected system. It records the last failure in a status
 * rather than throwing.
 */
public class ArtifactCleanupAction extends Action {

    public static final String Copyright =
        "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    // Age, in days, of artifacts deleted by this action
    private int age;
    // Maximum number of artifacts to delete
    private int fileMax;
    
    private int fileCount;

    /**
     * Only the most recent failure is kept, since each error overwrites this field, and the field
     * is null until run() is called.
     */
    private RBStatus status;

    /**
     * Constructs a new action with the specified file age and maximum file
     * count. An attempt will be made to delete remote build artifacts in the
     * user's home directory of any connected system used by a workspace
     * project that were last modified more than the specified age (in days)
     * ago, up to the specified maximum number of files.
     * 
     * @param age the minimum age, in days, of files to delete
     * @param fileMax the maximum number of files to delete
     */
    public ArtifactCleanupAction(int age, int fileMax) {
        this.age = age;
        this.fileMax = fileMax;
    }

    /**
     * Delete remote artifacts, up to the maximum count, that are more than the
     * specified age, from any connected system used by a workspace project
     * 
     * @see Action#run()
     */
    public void run() {
        status = RBStatus.OK;
        // The file count is reset for each run, so fileMax limits one run across all connections,
        // not each connection separately.
        fileCount = 0;
        cleanupWorkspace();
    }
    
    /**
     * Returns the status of the method as a whole. Meaningful results are
     * available only after {@link #run()} has been invoked.
     * 
     * @return the status for the method as a whole
     */
    public RBStatus getStatus() {
        return status;
    }
    
    private void cleanupWorkspace() {
        // Connections are needed to access folders
        Set connections = new HashSet();
        // Get the workspace projects
        AbstractISeriesProjectRoot root =
            ISeriesModelUtil.getISeriesProjectRoot();
        List projects = root.getProjects();
        // Remember the RSE connections for each project
        Iterator projectIterator = projects.iterator();
        while (projectIterator.hasNext()) {
            AbstractISeriesProject project =
                (AbstractISeriesProject)projectIterator.next();
            ISeriesConnection connection =
                ISeriesProjectRSEUtil.getAssociatedConnection(
                    project,
                    false);
            // The false flag is passed as is; projects without a connected system are skipped, not
            // connected on demand.
            if (
                connection != null && connection.isConnected()) {
                connections.add(connection);
            }
        }
        // Remove artifacts
        Iterator connectionIterator = connections.iterator();
        while (connectionIterator.hasNext()) {
            ISeriesConnection connection =
                (ISeriesConnection)connectionIterator.next();
            cleanupConnection(connection);
        }
    }

    private void cleanupConnection(ISeriesConnection connection) {
        // Ensure that we have an active connection
        if (!connection.isConnected()) {
            return;
        }
        // Get an active iSeries system
        AS400 system = getSystem(connection);
        if (system == null) {
            return;
        }
        // Determine the remote build working directory
        String userID = connection.getUserID();
        String home = getHomeDirectory(system, userID);
        if (home == null) {
            return;
        }
        String rbPath = home + "/.eclipse/RB"; //$NON-NLS-1$
        // The cutoff is measured on the remote system's clock, so local clock skew does not change
        // which files count as old.
        long cutoffTime = getCutoffTime(system);
        // Get the RB files
        IFSFile[] fileList = getFileList(system, rbPath, cutoffTime);
        if (fileList == null) {
            return;
        }
        // Delete the files
        deleteFiles(fileList);
    }

    private AS400 getSystem(ISeriesConnection connection) {
        AS400 system = null;
        try {
            system = connection.getAS400ToolboxObject(null);
        } catch (RuntimeException e) {
            // 9998 is CODE_UNEXPECTED_EXCEPTION.
            status = new RBStatus(9998, e);
        }
        return system;
    }
    
    private String getHomeDirectory(AS400 system, String userID) {
        String home = null;
        try {
            User user = new User(system, userID);
            home = user.getHomeDirectory();
        } catch (Exception e) {
            status = new RBStatus(9998, e);
        }
        return home;
    }

    private IFSFile[] getFileList(AS400 system, String path, final long cutoffTime) {
        IFSFile directory = new IFSFile(system, path);
        // Accepts files named 'Q' followed by nine digits that are older than the cutoff
        IFSFileFilter filter = new IFSFileFilter() {
            public boolean accept(IFSFile file) {
                try {
                    if (!file.isFile()) {
                        return false;
                    }
                } catch (IOException e) { return false; }
                String name = file.getName();
                // Names of ten or more characters are accepted, so Q123456789.txt also matches;
                // only the first ten characters are checked.
                if (name.length() < 10) {
                    return false;
                }
                char[] chars = name.toCharArray();
                if (chars[0] != 'Q') {
                    return false;
                }
                
                for (int i = 1; i < 10; i += 1) {
                    if (!Character.isDigit(chars[i])) {
                        return false;
                    }
                }
                
                try {
                    // If the system time could not be read, the cutoff is 0 minus the interval,
                    // which is negative, so no file passes this test and nothing is deleted.
                    if (file.lastModified() < cutoffTime) {
                        return true;
                    }
                } catch (IOException e) { return false; }
                return false;
            }
        };
        IFSFile[] fileList = null;
        try {
            fileList = directory.listFiles(filter);
        } catch (Exception e) {
            status = new RBStatus(9998, e);
        }
        return fileList;
    }
    
    private long getCutoffTime(AS400 system) {
        // The long literals force 64-bit arithmetic; for example, age 30 gives 2,592,000,000 ms,
        // which would overflow an int.
        long interval = age * 24l * 60l * 60l * 1000l;
        long now = getCurrentSystemTime(system);
        long then = now - interval;
        return then;
    }
    
    private long getCurrentSystemTime(AS400 system) {
        // QTIME is read as a java.sql.Time and used directly as the current time; any failure
        // returns 0.
        SystemValue timeValue = new SystemValue(system, "QTIME"); //$NON-NLS-1$
        try {
            Time time = (Time)timeValue.getValue();
            return time.getTime();
        } catch (Exception e) {
            // System time could not be determined
            return 0;
        }
    }
    
    private void deleteFiles(IFSFile[] fileList) {
        try {
            // An IOException stops the remaining deletions on this connection, but the count of
            // files already deleted is kept.
            for (int i = 0; i < fileList.length && fileCount < fileMax; i += 1) {
                IFSFile file = fileList[i];
                // The result of delete() is not checked, so a file that was not removed is still
                // counted and logged.
                file.delete();
                fileCount += 1;
                RBPlugin.logInfo(new RBStatus(RBStatus.CODE_IFS_FILE_DELETED,
                    file.getPath(),
                    file.getSystem().getSystemName()));
                // Pause briefly between deletions
                sleep(100);
            }
        } catch (IOException e) {
            status = new RBStatus(9998, e);
        }
    }
    
    private void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) { /* Do nothing */ }
    }

}
