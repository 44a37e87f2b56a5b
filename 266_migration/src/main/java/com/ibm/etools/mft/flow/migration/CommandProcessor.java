package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.boot.IPlatformRunnable;

/**
 * Entry point for migration command processing. Processes arguments from the
 * migration command, and migrates export files through foreman parsers and
 * generators.
 */

public class CommandProcessor {
    
    /** The program's copyright information. */
    public static final String copyright = 
        "Licensed Material - Property of Example Vendor " +  //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /** Command line arguments. */
    private Object args;

    /** The eclipse project used to contain the resources. */
    private IProject project;

    /** The directory containing export files to be migrated. */
    private File flowDir;

    /** The report to record logging processing details. */
    private MigrationReport report;

    /** The project name to use for the project specified in the command line,
     * as well as the logfile path detected in the parsed command line */
    private String projectName, logPath;
    
    /** Specifies the path to migrate to specified in the command-line */
    private String dirPath;
    
    /** Specifies whether an existing project should be deleted */
    private boolean replace = false;
    
    /**
     * Do not allow a default constructor
     */
    @SuppressWarnings("unused")
    private CommandProcessor() {
    	// EMPTY
    }	// end constructor()
    

    /**
      * Creates a new <code>CommandProcessor</code> instance that takes a single
      * argument available for later use through {@link #process()}.
      *
      * @param args an array of strings specified on the migration command
      */
    public CommandProcessor(Object args) {
        this.args = args;
    } 


    /**
      * Add the message flow nature to the specified project's description.
      *
      * @param project
      * project whose description will be updated
      * @exception <code>org.eclipse.core.runtime.CoreException</code>
      * if this method fails to validate the project's description.
      *      Reasons include:
      * <ul>
      * <li> This resource does not exist.</li>
      * <li> The project description is not accessible.</li>
      * </ul>
      */
    private void addProjectNatures(IProject project) throws CoreException {
        // The nature is appended to the existing ids without checking for duplicates. It is called
        // only for a newly created project.
        IProjectDescription description = project.getDescription();
        String[] natures = description.getNatureIds();
        String[] newNatures = new String[natures.length + 1];
        System.arraycopy(natures, 0, newNatures, 0, natures.length);
        newNatures[natures.length] = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
        description.setNatureIds(newNatures);
        project.setDescription(description, null);
    } 


    /**
      * Parses the arguments specified on the command line.
      */
    private void parseArgs() {
        boolean wmbtData = false;
        boolean projOption = false;
        boolean wmbtDataName = false;
        boolean dirOption = false;
        boolean dirData = false;
        boolean logOption = false;
        boolean logName = false;
        String[] argList = new String[0];
        Iterator iter;
        String arg;
         
        // The report is created only on this branch, so when args is null or not a String[] the
        // report stays null and nothing is written for the run.
        if ((args != null) && (args instanceof String[])) {
            // extract arguments from args and store in String[]
            argList = (String[]) args;
            iter = Arrays.asList(argList).iterator();
            while (iter.hasNext()) {
                arg = (String) iter.next();
                if (arg.equals("-wmbtData")) { //$NON-NLS-1$
                    wmbtData = true;
                    continue;
                } 
                // A flag given last, with no value after it, sets the option flag without its data
                // flag. The checks below then treat it as missing.
                if (arg.equals("-p")) { //$NON-NLS-1$
                    projOption = true;
                    if (iter.hasNext()) {
                        projectName = (String) iter.next();
                        wmbtDataName = true;
                    } 
                    continue;
                } 
                if (arg.equals("-d")) { //$NON-NLS-1$
                    dirOption = true;
                    if (iter.hasNext()) {
                        dirPath = (String) iter.next();
                        dirData = true;
                    } 
                    continue;
                } 
                if (arg.equals("-log")) { //$NON-NLS-1$
                    logOption = true;
                    if (iter.hasNext()) {
                        logPath = (String) iter.next();
                        // A log value that starts with "-" is read as another option, not a path.
                        // Such a token is still consumed here, so "-log -d x" drops "-d", and the
                        // check at 209 then reports the log error.
                        logName = logPath.startsWith("-") ? false : true; //$NON-NLS-1$
                    } 
                    continue;
                } 
                if (arg.equals("-rm")) {
                	replace = true;
                	continue;
                }
            } 
            // report destination set up
            report = new MigrationReport(logName ? logPath : "mqsimigratemsgflows.report.txt");	//$NON-NLS-1$ 
             
            // incorrect arguments and altogether missing arguments
            // generate exceptions for correct reporting
            if (! wmbtData) {
                // Each failure posts its own error followed by the shared 837 error, then throws.
                // process() catches MigrationException silently, so these posts are the only sign
                // of the failure.
                UtilityPlugin.getInstance().postError
                (990
                ,null
				,null
				,null
				,null				
				);
                UtilityPlugin.getInstance().postError
                (837
                ,null
                ,null
                ,null
                ,null
				);
                // Checks run in a fixed order, so only the first problem found is reported:
                // missing -wmbtData, then -p, then -d, then a bad -log value.
                throw new MigrationException();
            } 
            else if (! projOption || ! wmbtDataName) {
                UtilityPlugin.getInstance().postError
                (839
                ,null
                ,null
                ,null
                ,null 
				);
                UtilityPlugin.getInstance().postError
                (837
                ,null
                ,null
                ,null
                ,null
				);
                throw new MigrationException();
            } 
            else if (! dirOption || ! dirData) {
                UtilityPlugin.getInstance().postError 
                (840
                ,null
                ,null
                ,null
                ,null
				);
                UtilityPlugin.getInstance().postError 
                (837
                ,null
                ,null
	            ,null
    	        ,null
				);
                throw new MigrationException();
            } 
            else if (logOption && ! logName) {
                UtilityPlugin.getInstance().postError  
                (972
                ,null
                ,null
                ,null
                ,null
                );
                UtilityPlugin.getInstance().postError  
                (837
                ,null
                ,null
                ,null
                ,null
				); 
                throw new MigrationException();                                
            }
        } 
        else {
            UtilityPlugin.getInstance().postError 
            (838
            ,null
            ,null
            ,null
            ,null 
			);
            UtilityPlugin.getInstance().postError 
            (837
            ,null
            ,null
            ,null
            ,null 
			);
            throw new MigrationException();
        } 
    } 


    /**
      * Entry point for the migration procedure.
      *
      * @return IPlatformRunnable.EXIT_OK on success, null otherwise
      */
    public Object process() {
        Object returnVal = null;

        try {
            // Each step relies on fields set by the one before it: parseArgs sets projectName and
            // dirPath, validateProject sets project, and validateDirectory sets flowDir. The order
            // must stay as it is.
            parseArgs();
            validateProject();
            validateDirectory();
            processDirectory();
            // EXIT_OK is returned only when every step completes. Any failure leaves returnVal
            // null.
            returnVal = IPlatformRunnable.EXIT_OK;
        } 
        catch (MigrationException e) {
        } 
        catch (Exception e) {
            // Report exceptions thrown unexpectedly
            UtilityPlugin.getInstance().postError
            (886
            ,null
            ,new String[]
             {
                e.getClass().getName()
             }
            ,new String[]
             {
                e.getClass().getName()
               ,e.getMessage()
             }
            ,null
            ,null
			);
            // The report is null if parseArgs failed before creating it, so unexpected errors are
            // then only posted and not logged.
            if (report != null) {
               report.addEntry
                (886
                ,2
                ,new String[]
                 {
                  e.getClass().getName()
                 }
                ,new String[]
                 {
                  e.getClass().getName()
                 ,e.getMessage()
                 }
				);
            } 
            returnVal = null;
        } 
        finally {
            try {
                // The project is closed even after a failure, because validateProject may already
                // have opened or created it. A failure to close is ignored so that the report is
                // still written.
                if (project != null) {
                    project.close(null);
                } 
            } 
            catch (CoreException e) {
            } 
            if (report != null) {
                report.write();
            } 
        } 

        return returnVal;
    } 


  /**
    * Reads export files from the specified directory on the command line, and
    * sends each file to foreman for processing.
    */
   private void processDirectory() {
      // Only files directly inside the directory are migrated; subdirectories are skipped and not
      // descended into. Each file gets its own MigrationParser, so failures are recorded per file
      // in the shared report.
      File[] files = flowDir.listFiles();
      for (int n = 0; n < files.length; n++) {
         if (files[n].isFile()) {
            File exportFile = files[n];
            String fileName = exportFile.getName();
            // A name with no dot leaves ext null and is still migrated. For "a.b.mrp" the last dot
            // gives ext "mrp", and that file is skipped.
            int dox = fileName.lastIndexOf('.');
            String ext = null;
            if (dox != -1) {
               ext = fileName.substring(dox + 1, fileName.length());
            }

            // specifically disallow mqsi DTD and any mrp files
            if (! files[n].getName().equals("mqsi.dtd") && (ext==null || ! ext.equals("mrp"))) { //$NON-NLS-1$
               MigrationParser foreman = new MigrationParser(
                  project, exportFile, report);
               foreman.migrateFlows();
            } 
         } 
      } 
   } 


    /**
      * Validates the directory specified on the command line. If it does not
      * exist, is not a directory, is not readable or contains no files, an
      * error is posted and a MigrationException is thrown.
      */
    private void validateDirectory() {
        // dirPath cannot be null here, because parseArgs throws unless -d was given with a value.
        flowDir = new File(dirPath);

        if (flowDir.exists()) {
            if (flowDir.isDirectory()) {
                if (flowDir.canRead()) {
                    // Only regular files count; a directory holding nothing but subdirectories is
                    // rejected with error 846.
                    File[] files = flowDir.listFiles();
                    boolean fileFound = false;
                    for (int n = 0; n < files.length; n++) {
                        if (files[n].isFile()) {
                            fileFound = true;
                            break;
                        } 
                    } 
                    if (! fileFound) {
                        UtilityPlugin.getInstance().postError
                       (846
                       ,null
                       ,new String[] 
                        {
                         dirPath
                        }
                       ,null
                       ,null
                       ,null 
					   ); 
                       throw new MigrationException();
                    } 
                } 
                else {
                    // not readable
                    UtilityPlugin.getInstance().postError
                   (843
                   ,null
                   ,new String[] 
                    {
                     dirPath
                    }
                   ,null
                   ,null
                   ,null 
				   );
                   throw new MigrationException();
                } 
            } 
            else {
                // not a directory
                UtilityPlugin.getInstance().postError
               (844
               ,null
               ,new String[] 
                {
                 dirPath
                }
               ,null
               ,null
               ,null 
			   ); 
                throw new MigrationException();
            } 
        } 
        else {
            // doesn't exist
            UtilityPlugin.getInstance().postError
           (845
           ,null
           ,new String[] 
            {
              dirPath
            }
           ,null
           ,null
           ,null 
		   ); 
            throw new MigrationException();
        } 
    } 


    /**
      * Validates the project named on the command line. An existing project is
      * deleted if replacement was requested, otherwise it must have the message
      * flow nature. A missing project is created. On failure an error is posted
      * and a MigrationException is thrown.
      */
    private void validateProject() {
        // getProject returns a handle whether or not the project exists, so existence is checked
        // separately.
        project = ResourcesPlugin.getWorkspace().getRoot().getProject(
                projectName);
        if (project.exists()) {
            if (! replace) {	// if there is an existing project, then ...
				try {
				    // The project must be open before getDescription can read its natures. An
				    // existing project that is not open would otherwise fail with a CoreException.
				    project.open(null); // null monitor

                    IProjectDescription description = project.getDescription();
                    String[] natures = description.getNatureIds();
                    boolean foundMsgFlowNature = false;
                    for (int n = 0; n < natures.length; n++) {
                        if (natures[n].equals("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
                            foundMsgFlowNature = true;
                            break;
                        } 
                    } 
					if (! foundMsgFlowNature) {
                	    UtilityPlugin.getInstance().postError
                	   (852  // project exists and is not of right nature
                	   ,null
                	   ,new String[]
                        {
                         projectName
                        }
                	   ,null
                	   ,null
                	   ,null 
					   );
	                    throw new MigrationException();
    	            } 
    	        } 
    	        catch (CoreException e) {
                    UtilityPlugin.getInstance().postError
                   (852  // project exists and is not of right nature
                   ,null
                   ,new String[]
                    {
                     projectName
                    }
                   ,null
                   ,e
                   ,e.getStatus() 
				   );
                   throw new MigrationException();
                } 
            } else {
            	try {
            		// With -rm, the existing project is deleted, including its contents on disk,
            		// and the check at 497 then recreates it empty.
            		project.delete(true, true, null);
            	} catch (CoreException e) {
                    UtilityPlugin.getInstance().postError
                   (973
                   ,null
                   ,new String[]
                    {
                     projectName
                    }
                   ,null
                   ,e
                   ,e.getStatus() 
				   );
                   throw new MigrationException();
            	}
            }
        } 
        // This check is separate, not an else, so that it also covers a project that was just
        // deleted under -rm.
        if (! project.exists()) {
            // project does not exist - make one
            try {
                project.create(null); // null monitor

                project.open(null); // null monitor

                // The nature can only be added after the project is created and opened, because
                // its description cannot be read before that.
                addProjectNatures(project);
            } 
            catch (CoreException e) {
                UtilityPlugin.getInstance().postError
               (851  // could not create and save the new project
               ,null
               ,new String[]
                {
                 projectName
                }
               ,null
               ,e
               ,e.getStatus() 
			   );
                throw new MigrationException();
            } 
        } 
    } 
}
