package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

/**
 * This class is a utility class for logging migration errors, warnings and
 * informative messages into a common report file. 
 */
public class MigrationLogger {

    public static final String copyright =
            "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

    public static final String REPORT_FILE_NAME = "migratedbdefinitions.log"; //$NON-NLS-1$
    
    private static final String TAG_ERROR   = "Error";//$NON-NLS-1$
    private static final String TAG_WARNING = "Warning";//$NON-NLS-1$
    private static final String TAG_INFO    = "Info"; //$NON-NLS-1$


    public static final int ERROR   = 1;
    public static final int WARNING = 2;
    public static final int INFO    = 3;
    /**
     * A shared instance; each instance has its own report file and counters.
     */
    public static final MigrationLogger INSTANCE = new MigrationLogger();

    private static String BORDER_HED, BORDER_MAJ, BORDER_MIN;
    static {
        // 105-character border lines: '#' for headers, '=' for major and '-' for minor separators.
        char[] buf = new char[105];
        char[] buf2 = new char[105];
        Arrays.fill(buf, '#');
        BORDER_HED = new String(buf);
        Arrays.fill(buf, '=');
        BORDER_MAJ = new String(buf);
        Arrays.fill(buf2, '-');
        BORDER_MIN = new String(buf2);
    }

    private File reportFile;
    private PrintWriter report;

    private int errorCount;
    private int warningCount;
    private int infoCount;
    private StringBuffer prefix = new StringBuffer(""); //$NON-NLS-1$

    /**
     * This method initializes this MigrationLogger for writing report to
     * the given destination.
     *
     * @param reportDestination The destination to append log
     * @return true if initialized successfully
     */
    public boolean initialize(String reportDestination) {
        try {
        	final IPath path;
        	if (reportDestination == null) {
        		reportDestination = REPORT_FILE_NAME;
        		path = RdbPlugin.getInstance().getStateLocation().append(reportDestination);
        	}
        	else {
        		path = new Path(reportDestination);
        	}

        	this.reportFile = new File(path.toOSString());

        	this.report = new PrintWriter(new BufferedWriter(new FileWriter(this.reportFile, true)));

        	this.report.println(BORDER_HED);
        	this.report.println("# " + RdbPlugin.getLocaleIndependentLabelAndVersion() + ", " + new Date()); //$NON-NLS-1$ //$NON-NLS-2$
        	this.report.println(BORDER_HED);
        }
        catch (Throwable e) {
        	String message = NLS.bind(RdbPluginMessages.RDBMigration_createLogFailed, new Object[] {reportDestination});
        	UtilityPlugin.getLogger().log(Level.WARNING, message, e);
        	
        	return false;
        }

        // Counters are reset only after the file opens successfully.
        this.infoCount = 0;
        this.warningCount = 0;
        this.errorCount = 0;                
        
        return true;
    }

    /**
     * Writes summary counts into report and closes the logger.
     * This method should be called when migration finishes normally.
     */
    public void terminateNormally() {
        printToReport
        (NLS.bind(RdbPluginMessages.RDBMigration_log_summary, 
        		new Object[] {new Date().toString(), new Integer(this.errorCount),
        		new Integer(this.warningCount), new Integer(this.infoCount)}));
        printToReport(""); //$NON-NLS-1$
        dispose();
    }

    /**
     * Writes fatal error message with the exception class and message into log.
     * This method should be called when migration is being terminated abnormally.
     * @param e The exception that causes this termination.
     */
    public void terminateAbnormally(Throwable e) {
        String message = RdbPluginMessages.RDBMigration_log_terminateAbnormally;
        addMajorSeparator();
        printToReport(message);
        printToConsole(message);
        log(e);
        dispose();
    }
    
    private void dispose() {
        if (this.report != null) {
            this.report.flush();
            this.report.close();
        }
    }
    
    public void startNewProject(IProject project){
        String message = NLS.bind(RdbPluginMessages.RDBMigration_log_newProject, new Object[] {project.getName()});
        printToReport(message);
        printToReport(""); //$NON-NLS-1$
        printToConsole(message);
    }

    /**
     * Logs the migration event. This method will format the event to be placed
     * into report and counts messages placed into the report (Error, Warning
     * or Info). The message can contain \n to make multi lines messages.
     * 
     * @param level The severity level of the event (ERROR, WARNING or INFO)
     * @param message The message template string
     * @param args The arguments 
     */
    public void log(int level, String message, Object[] args) {
        // An unknown level is written with an empty tag and is not counted.
        String kind = ""; //$NON-NLS-1$
        if (level == ERROR) {
            ++this.errorCount;
            kind = TAG_ERROR;
        }
        else if (level == WARNING) {
            ++this.warningCount;
            kind = TAG_WARNING;
        }
        else if (level == INFO) {
            ++this.infoCount;
            kind = TAG_INFO;
        }
        // Each continuation line gets the current prefix, so multi-line messages stay aligned in
        // the report.
        message = NLS.bind(message, args).replaceAll("\n", "\n" + this.prefix); //$NON-NLS-1$ //$NON-NLS-2$
        printToReport(kind + ":" + message); //$NON-NLS-1$
        printToReport(""); //$NON-NLS-1$
    }
   
    /**
     * Write string to report
     * @param message
     */
    public void log(String message) {
        printToReport(message);
    }
    
    /**
     * Write string to report without newline
     * @param message
     */
    public void logSameline(String message) {
        printToReportSameline(this.prefix + message);
    }    
    
    /**
     * Same semantics/usage as log with params, however a boolean 
     * parameter determines whether the message should also be logged 
     * to the console.
     */
    public void log(int level, String message, Object[] args, boolean toConsole) {
    	log(level, message, args);
    	if (toConsole) {
        	// The console copy has no tag or prefix.
        	printToConsole(NLS.bind(message, args));
    	}
    }
    
    /**
     * Logs the exception class name and message into the migration report.
     * @param e
     */
    public void log(Throwable e) {
        Object[] args = { e.getClass().getName(), e.getMessage() };
        log(ERROR, RdbPluginMessages.RDBMigration_log_unhandledException, args);
    }

    /**
     * Adds major separator into the report, to separate major portions of 
     * migration messages apart.  
     */
    public void addMajorSeparator() {
        // Unlike the other writers, this line is not prefixed.
        this.report.println(BORDER_MAJ);
    }

    /**
     * Adds minor separator into the report, which visually isolates a message
     * line from others. 
     */
    public void addMinorSeparator() {
        printToReport(BORDER_MIN);
    }

    private void printToReport(String message) {
        this.report.println(this.prefix + message);
    }

    private void printToReportSameline(String message) {
        this.report.print(this.prefix + message);
    }
    
    /**
     * Prints given string to the console writer when the workbench is not running.
     */
    public void printToConsole(String message) {
    	// Console output happens only in headless runs; with the workbench running, nothing is
    	// printed.
    	if (!PlatformUI.isWorkbenchRunning()) {
            ConsoleWriter.out.println(message);
            ConsoleWriter.out.flush();
    	}
    }
    
    public PrintWriter getPrintWriter() {
        return this.report;
    }
     
}
