package com.ibm.etools.mft.mapping.migration.log;

import com.ibm.etools.mft.mapping.migration.MigrationPlugin;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;

/**
 * Manages logging (aka. the migration report) for the Migration command.
 */
public class MigrationLogger {
  /**
   * Singleton writing the migration report file, with summaries echoed to the console and
   * exceptions to the workbench log. Not thread-safe; all counters and the prefix are shared
   * state.
   */
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
    + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
  
  private static final String REPORT_FILE_NAME = "mqsimigratemfmaps.report.txt";
  /**
   * One nesting level for inlined submaps; each level prefixes every report line with this text.
   */
  private static final String PREFIX_SEGMENT = "    |";
  private static final String TAG_ERROR = "Error";
  private static final String TAG_WARNING = "Warning";
  private static final String TAG_INFO = "Info";
  
  public final static MigrationLogger INSTANCE = new MigrationLogger();
  
  private static String BORDER_HED;
  private static String BORDER_MAJ;
  private static String BORDER_MIN;
  
  private File reportFile;
  private PrintWriter report;
  private int checkedProjectCount;
  private int affectedProjectCount;
  private int checkedFileCount;
  private int affectedFileCount;
  private int errorCount;
  private int warningCount;
  private int infoCount;
  private StringBuffer prefix;
  private boolean isCurrentProjectAffected;
  
  private MigrationLogger() {
    prefix = new StringBuffer("");
  }
  
  // *** Logger Initialization and Termination *** //
  
  /**
   * Initializes the report file.
   * 
   * @param reportFileName specifies the name of the log to be created. Set this
   * argument to null will get the default name.
   * @return true if the report file is initialized successfully.
   */
  public boolean initialize(String reportFileName) {
    // A relative name resolves against the process working directory.
    if (reportFileName == null)
      reportFileName = REPORT_FILE_NAME;
    
    try {
      // Open the report file
      reportFile = new File(reportFileName);
      // FileWriter truncates an existing report of the same name.
      report = new PrintWriter(
                  new BufferedWriter(
                  new FileWriter(reportFile)));
      
      // Write header
      report.println(BORDER_HED);
      report.println(
          "# " + MigrationPlugin.getLocaleIndependentLabelAndVersion()
              + ", " + (new Date()));
      report.println(BORDER_HED);
    } catch (Throwable e) {
      // Failed to create the log file, report this to the user and abort.
      String msg = getMsg(101, new Object[]{reportFileName});
      printToWorkbenchLog(101, msg, e);
      printToConsole(msg);
      return false;
    }
    
    // Done.
    infoCount = 0;
    warningCount = 0;
    errorCount = 0;
    affectedFileCount = 0;
    checkedFileCount = 0;
    affectedProjectCount = 0;
    checkedProjectCount = 0;
    return true;
  }
  
  
  /**
   * Called when the command has finished successfully. The logger will
   * shut down properly.
   */
  public void terminateNormally() {
    String msg = getMsg("log.summary", new Object[]{
        new Integer(affectedProjectCount), new Integer(checkedProjectCount),
        new Integer(affectedFileCount), new Integer(checkedFileCount),
        new Integer(errorCount), new Integer(warningCount),
        new Integer(infoCount)
      });
    
    addMajorSeparator();
    printToReport(msg);
    printToConsole("");
    printToConsole(msg);
    showEpilog();
    // dispose flushes; without it buffered report text may be lost.
    dispose();
  }
  
  
  /**
   * Called when the command has terminated abnormally such as due to an
   * exception. The arguments specifies the cause.
   * 
   * @param thr the cause of the termination
   */
  public void terminateAbnormally(Throwable thr) {
    String msg = getMsg("log.failure", null);
    addMajorSeparator();
    printToReport(msg);
    // Logged after the failure message, so the cause appears below it and counts as one more
    // error.
    log(thr);
    printToConsole("");
    printToConsole(msg);
    showEpilog();
    dispose();
  }


  private void dispose() {
    if (report != null) {
      report.flush();
      report.close();
    }
  }


  // *** Events *** //
  
  /**
   * Called when the migrator starts processing a new MFT project
   * 
   * @param project the new IProject being processed by the migrator
   */
  public void startNewProject(IProject project) {
    checkedProjectCount++;
    // Lets endStandaloneMap count each project as affected at most once.
    isCurrentProjectAffected = false;
    String msg = getMsg("log.newProject", new Object[]{project.getName()});
    addMajorSeparator();
    printToReport(msg);
    printToReport("");
    printToConsole("");
    printToConsole(msg);
  }
  
  
  /**
   * Called when the migrator starts working on a new MFM file in the
   * current project. 
   * 
   * @param mfmapFile the new IFile being processed by the migrator
   */
  public void startNewStandaloneMap(IFile mfmapFile) {
    checkedFileCount++;
    String msg = getMsg("log.newStandaloneMap",
                        new Object[]{mfmapFile.getProjectRelativePath()});
    addMinorSeparator(true);
    printToReport(msg);
    printToReport("");
    printToConsole(msg);
  }
  
  
  /**
   * Called when the migrator starts processing a new MFM file which
   * is being referenced to by an MFM file currently being processed.
   * 
   * @param mfmapFile the new IFile being processed by the migrator
   */
  public void startNewInlinedSubmap(IFile mfmapFile) {
    // Must be balanced by endInlinedSubmap; the separator and header are printed at the new depth.
    incrementPrefix();
    String msg = getMsg("log.newInlinedSubmap",
                        new Object[]{mfmapFile.getProjectRelativePath()});
    addMinorSeparator(false);
    printToReport(msg);
    printToReport("");
  }
  
  
  /**
   * Called when the migrator finishes processing a standalone MFM file
   * to mark its end.
   * 
   * @param mapIsAltered true if the map was changed by the migrator
   */
  public void endStandaloneMap(boolean mapIsAltered) {
    // Clears all nesting, so an unbalanced inlined submap does not indent the next map.
    prefix.setLength(0);
    
    if (mapIsAltered) {
      affectedFileCount++;
      if (!isCurrentProjectAffected) {
        affectedProjectCount++;
        isCurrentProjectAffected = true;
      }
    }
  }
  
  
  /**
   * Called when the migrator finishes processing an inlined MFM file
   * to mark its end.
   */
  public void endInlinedSubmap() {
    decrementPrefix();
  }
  
  
  /**
   * Reports a log entry to the migration report without printing anything to
   * the workbench's error log file or the console. This method should be
   * used only when there are no Java exceptions involved in the event.
   * 
   * @param type the category of the entry
   * @param index the message number
   * @param args the message arguments
   */
  public void log(LogEntryType type, int index, Object[] args) {
    String categoryText = "";
    
    // Count different types of log entries
    if (type == LogEntryType.ERROR) {
      errorCount++;
      categoryText = TAG_ERROR;
    } else if (type == LogEntryType.WARNING) {
      warningCount++;
      categoryText = TAG_WARNING;
    } else if (type == LogEntryType.INFO) {
      infoCount++;
      categoryText = TAG_INFO;
    }
    
    // Print the entry to the migration report
    String logText = getMsg(index, args).replaceAll("\n",
        "\n" + prefix.toString());
    printToReport(categoryText + ":" + index + ": " + logText);
    printToReport("");
  }
  
  
  /**
   * Reports a log entry to the migration report without printing anything to
   * the workbench's error log file or the console. This method should be
   * used only when there are no Java exceptions involved in the event.
   * 
   * @param e the exception describing the entry
   */
  public void log(MigrationException e) {
    log(e.getType(), e.getKey(), e.getArgs());
  }
  
  
  /**
   * Reports a log entry to the migration report and the workbench error log.
   * This method should be used for logging Java exceptions.
   * 
   * @param e the exception to log
   */
  public void log(Throwable e) {
    // getMessage may be null; the message text then gets that null as its argument.
    Object[] args = new Object[] {e.getClass().getName(), e.getMessage()};
    log(LogEntryType.ERROR, 112, args);
    printToWorkbenchLog(112, getMsg(112, args), e);
  }
  
  
  // *** Utility functions *** //
  private void addMajorSeparator() {
    // Major sections always start at the left margin, whatever the nesting depth.
    prefix.setLength(0);
    report.println();
    report.println();
    report.println();
    report.println(BORDER_MAJ);
  }
  
  
  private void addMinorSeparator(boolean leadingEmptyLine) {
    if (leadingEmptyLine)
      printToReport("");
    printToReport(BORDER_MIN);
  }


  private void showEpilog() {
    printToConsole(getMsg("log.epilog", new Object[]{
        reportFile.getAbsolutePath()}));
  }
  
  
  private void printToReport(String text) {
    // Throws NullPointerException if initialize failed or was never called.
    report.println(prefix + text);
  }
  

  public static void printToConsole(int key, Object[] args) {
    printToConsole(getMsg(key, args));
  }


  private static void printToConsole(String text) {
    ConsoleWriter.out.println(text);
    ConsoleWriter.out.flush();
  }


  private static void printToWorkbenchLog(int key, String text, Throwable e) {
    Status status = new Status(Status.ERROR,
        "com.ibm.etools.mft.mapping.migration", key, text, e);
    UtilityPlugin.getInstance().getMsgLogger().write(7, status);
  }


  private static String getMsg(String key, Object[] args) {
    return MigrationPlugin.getString(key, args);
  }
  
  private static String getMsg(int index, Object[] args) {
    // Numbered messages use keys such as "msg101" and "msg124".
    return getMsg("msg" + index, args);
  }
  
  
  private void incrementPrefix() {
    prefix.append(PREFIX_SEGMENT);
  }


  private void decrementPrefix() {
    // Removes only the last segment; the call does nothing at depth zero, so extra calls are
    // harmless.
    int decrementPoint = prefix.lastIndexOf(PREFIX_SEGMENT);
    
    if (decrementPoint >= 0) {
      prefix.delete(decrementPoint, prefix.length());
    }
  }
  
  
  static {
    // Header and major borders are 100 characters, minor borders 70; the same array is refilled
    // for each of the first two.
    char[] borders = new char[100];
    char[] min_border = new char[70];
    Arrays.fill(borders, '#'); // Level 0
    BORDER_HED = new String(borders);
    Arrays.fill(borders, '='); // Level 1
    BORDER_MAJ = new String(borders);
    Arrays.fill(min_border, '-'); // Level 2
    BORDER_MIN = new String(min_border);
  }
}
