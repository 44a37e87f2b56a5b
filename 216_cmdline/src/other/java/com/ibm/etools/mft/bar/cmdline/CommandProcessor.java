package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.builder.ProjectBuilder;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.boot.IPlatformRunnable;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class CommandProcessor {

    public static final String copyright = 
        "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " +
        "(c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";

    /**
     * Command processor for the MQSICreateBar utility will check
     * that the command syntax is valid. If it is then it opens the projects which
     * are requested in the command.
     *
     */

    /* Properties specified on the command line */
    private String barname_ = null;
    private Properties properties_ = null;

    /* Workspace paths */
    private String workspace_ = null;

    /* Project paths from command line that are to be opened */
    private IPath[] projectPaths_ = null;

    /* Project files from command line that are to be added */
    private IPath[] filePaths_ = null;

    /* Bar file being produced */
    private BrokerArchiveFile baf_ = null;

    /* Workspace root object */
    private IWorkspaceRoot wsroot_ = null;

    private ResourceBundle resBundle_ = null;
    
    private UtilityPlugin utilityPlugin_;
	
	private Object args_ = null;
	
    /**
     * Constructor
     */
    public CommandProcessor(Object arg) {
    	
    	args_ = arg;
    	
        properties_ = new Properties();

        /* Get anonymous workspace root object */
        wsroot_ = ResourcesPlugin.getWorkspace().getRoot();
        
        utilityPlugin_ = UtilityPlugin.getInstance();         
        
        resBundle_= (ResourceBundle)
                     Platform.getPlugin("com.ibm.etools.mft.bar.cmdline").
                     getDescriptor().getResourceBundle();
        

        /* Get anonymous bar file object */
        baf_ = new BrokerArchiveFile();
    }


    /**
     * Process command arguments
     */
    public Object process()  {
    	
 		// Stays -1 unless every step below completes, so any failure makes the runnable report a
 		// non-zero exit code.
 		Integer processExitCode = new Integer(-1);

 		try {
 			// Make sure the builder plugin is loaded
    		Platform.getPlugin("com.ibm.etools.mft.builder");
    		
	        //Parse Arguments
	        parseArgs();
	
	        //Open Workspace
	        openWorkspace();
	
			//Rebuild the workspace
	        rebuildWorkspace();
	       
	        // Add files to bar
	        doCompile();
	
	        // Save bar
	        if (barname_ != null)
	        {
	        	saveBar();
	        	// Message 981 is posted only after saveBar returns without throwing.
	        	utilityPlugin_.postError(981, null,null,null,null);
	        }
	
	        processExitCode = IPlatformRunnable.EXIT_OK;	
			
		}
		catch (MqsiCreateBarException e) { 
			// already exits out and already posted custom error messages

		}
		catch (Throwable t) {
			// getLocalizedMessage may be null, so an empty quoted pair is inserted instead to keep
			// message 965 well formed.
			String explanation = t.getLocalizedMessage();
			if(explanation == null)
				explanation = "\"\"";  //default message
			Object[] insertionStrings = {explanation};
			utilityPlugin_.postError(965, null, null, insertionStrings, t);	    
		} 
 		
		return processExitCode;
    }

    /**
     * Order of checks after the loop matters: with no -b, no -o and no -version only usage is
     * printed; otherwise a missing -b gives 957 and a missing or empty -o list gives 958.
     */
    private void parseArgs() throws MqsiCreateBarException
    {
        /* verify arguments */
    	String[] args = new String[0];
       	// The runnable argument must be a String array; anything else, including null, is reported
       	// as missing options.
       	if (args_==null  || !(args_ instanceof String[]))
    	{
            /* 956: options not specified */
            utilityPlugin_.postError(956, null, null, null, null);
            utilityPlugin_.postError(955, null, null, null, null);
            throw new MqsiCreateBarException();
    	}
       	else {
       		// convert object to String[]
       		args = (String[])args_;
       	}

        for (int i = 0; i < args.length; ++i)
        {
            String arg = args[i];

            /* process bar file name */
            if ("-b".equals(arg))
            {
                // A flag with no following value ends parsing through post957and955, which always
                // throws.
                if (++i >= args.length) {
                    /* inadequate number of arguments */
                    post957and955();
                }
                // Only the first -b is kept; later ones still consume their value but are ignored.
                if (barname_==null)
                {
                    barname_ = args[i];
                }
                // Checks the kept name, so a value such as "-p" taken as the bar name is rejected;
                // an empty string here would throw StringIndexOutOfBoundsException.
                if (barname_.charAt(0) == '-')
                {
                    post957and955();
                }
            }
            /* process workspace name */
            else if ("-data".equals(arg))
            {
                if (++i >= args.length) {
                    /* inadequate number of arguments */
                    post957and955();
                }
                // Only the first -data value is kept.
                if (workspace_ == null)
                {
                    workspace_ = args[i];
                }
            }
            /* process versionNumber attribute */
            else if ("-version".equals(arg))
            {
                if (++i >= args.length) {
                    /* inadequate number of arguments */
                    post957and955();
                }
                // A repeated -version overwrites the earlier value; this property also counts as a
                // mandatory element for the first usage check.
                properties_.setProperty("versionNumber", args[i]);
            }
            /* process project specifiers */
            else if ("-p".equals(arg))
            {
                /* extract an array of project paths from command line */
                int start = ++i;
                // Collects values up to the next argument starting with '-'. For "-p A B -o X"
                // start is 2 and the loop stops at 4, then i is stepped back to 3 so the outer ++i
                // lands on "-o"; the array gets A and B.
                while (i < args.length && args[i].charAt(0) != '-')
                {
                    i++;
                }
                if ((i < args.length) && (args[i].charAt(0) == '-'))
                {
                    i--;
                }
                // When the values run to the end, i is pulled back to the last index so i - start
                // + 1 counts them.
                if (i == args.length)
                {
                    i--;
                }

                /* set array of projects-to-be-opened */
                if (i >= start)
                {
                    // A later -p replaces rather than extends an earlier list.
                    projectPaths_ = new IPath[i - start + 1];

                    /* fill array with paths converted from command line strings */
                    int j = start;
                    for (int k=0; k<projectPaths_.length; k++)
                    {
                        IPath path = new Path(args[j++]);
                        projectPaths_[k] = path;
                    }
                }
                else
                {
                    // "-p" directly followed by another flag or the end yields an empty list.
                    projectPaths_ = new IPath[0];
                }
            }
            /* process addfile specifiers */
            else if ("-o".equals(arg))
            {
                // -o takes every remaining argument, including ones starting with '-', so it must
                // be the last option.
                int k = 0;
                /* extract an array of filenames to be added from command line */

                filePaths_ = new IPath[args.length-(i+1)];

                ++i;
                /* fill array with paths converted from command line strings */
                while (i < args.length)
                {
                    IPath path = new Path(args[i]);
                    filePaths_[k++] = path;
                    ++i;
                }

            }
        }

        /* if mandatory command line elements not present then print usage */
        if (barname_ == null && filePaths_ == null && properties_.isEmpty())
        {
            /* 955: usage */
            utilityPlugin_.postError(955, null, null, null, null);
            throw new MqsiCreateBarException();
        }

        /* if no bar file name then print usage */
        if (barname_ == null)
        {
            /* 957: no bar file specified */
            utilityPlugin_.postError(957, null, null, null, null);
            /* 955: usage */
            utilityPlugin_.postError(955, null, null, null, null);

            throw new MqsiCreateBarException();
        }

         /* if no addfile options specified then print usage */
        if ((filePaths_ == null) || (filePaths_.length==0))
        {
            /* 958: no files specified */
            utilityPlugin_.postError(958, null, null, null, null);
            /* 955: usage */
            utilityPlugin_.postError(955, null, null, null, null);
            throw new MqsiCreateBarException();
        }

    }

    private void post957and955() throws MqsiCreateBarException {
        utilityPlugin_.postError(957, null, null, null, null);
        /* 955: usage */
        utilityPlugin_.postError(955, null, null, null, null);
        throw new MqsiCreateBarException();
    }

    /**
     * Opens all requested projects in Workspace, and adds requested projects
     * to the Workspace
     * if requested.
     */
    private void openWorkspace() throws MqsiCreateBarException
    {
        // barfile entries
        //     addprojects = Collection
        HashSet addProjects = new HashSet();
        //     openprojects = Collection
        HashSet openProjects = new HashSet();

        // error text variables
        String insertion = null;

        ////////////////////////////////////////////////////////////////////////
        // given a list of open-project paths, place Workspace objects
        // for those locations into addProject[] or openProject[]
        //     case 1. The location is occupied by a project-existing[]
        //        action: add to open-project[] if closed
        //     case 2. The location is occupied by a file
        //        action: return with error
        //     case 3. The location is occupied by a directory
        //        action: add to add-project[]
        //     case 4. The location is unoccupied
        //        action: return with error
        // preprocess given a list of open-project paths and add-project paths

        if (projectPaths_ != null)
        {
            // Project paths are only checked and opened here; they are not added to the bar.
            findProjectsToAddOrOpen(addProjects, openProjects, Arrays.asList(projectPaths_).iterator());
        }
        
        // The project of each -o file is also prepared, so a file's project need not be listed
        // with -p. filePaths_ is non-null here because parseArgs throws otherwise.
        findProjectsToAddOrOpen(addProjects, openProjects, Arrays.asList(filePaths_).iterator());
        
        // OpenWorkspaceRunnable will only create and open projects that don't exist or are closed
        
        OpenWorkspaceRunnable runnable = new OpenWorkspaceRunnable(openProjects,addProjects);
        
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
                
        try {
	        // Running inside workspace.run batches the create, open and refresh as one workspace
	        // operation. A CoreException has already posted 961 or 962 inside the runnable.
	        workspace.run(runnable, new NullProgressMonitor());
        }
        catch (CoreException coreExc)
        {
        	throw new MqsiCreateBarException();
        }
        
        
        return;

    }
   
	/*
	 *  Given a list of paths to projects or files, determine if (referenced) project
	 *  already exists in the workspace.  If it does add to open list if it is closed
	 *  and do nothing otherwise.  If the referenced project does not exist check if
	 *  there is a folder with that name; if so, add the project to the list
	 *  to be created, otherwise stop and error.  
	 *  
	 */
	private void findProjectsToAddOrOpen(Set addProjects, Set openProjects, Iterator projectAndFileIterator )
			throws MqsiCreateBarException {

		while(projectAndFileIterator.hasNext())
		{
			IProject project;
			
			
			String projname;
		    IPath path = (IPath) projectAndFileIterator.next();
		    // Path uses '/' as fixed string separator across all platforms

		    projname = path.segment(0);
		    // Catches an empty path, whose segment(0) is null.
		    if (projname == null || "".equals(projname))
		    {
		        /* 959: directory not specified */
		        utilityPlugin_.postError(959, null, null, null,
		                                           null);
		        /* 955: usage */
		        utilityPlugin_.postError(955, null, null, null, null);
		
		        throw new MqsiCreateBarException();
		    }
		
		    project = wsroot_.getProject(projname);
			if (!project.exists())
			{
			    // A missing project is accepted only if a directory with its name exists under the
			    // workspace location; it will then be created over that directory.
			    File dir = new File(((IResource) wsroot_).getLocation().append(projname).toOSString());
			    if (!dir.exists() || dir.isFile())
			    {
			        Object[] insertionStrings = {projname};
			        utilityPlugin_.postError(960, null, null, insertionStrings,
			                                       null);
			        throw new MqsiCreateBarException();
			    }
			    addProjects.add(project);
			} 
			else 
			{
			    if (!project.isOpen())
			    {
			        // Sets avoid duplicates when several paths name the same project; open
			        // projects need no action.
			        openProjects.add(project);
			    }
			}
		}
	}

    /**
     * Do MDI Compile
     */
	private void doCompile() throws MqsiCreateBarException

    {
        // All desired projects should be open now. Packager can
        // interact with only open projects presumably
        String insertion;

        IFile[] files = new IFile[filePaths_.length];
        IStatus[] stati;
        Object[] stringarray = new Object[1];

        /* set array of project files for addition to bar file */
        for (int k = 0; k < files.length; ++k)
        {
            IPath path = filePaths_[k];
            
            // Make sure we have a project/file name - not just confirming a 
            // directory is valid.
            int count = path.segmentCount();
            // A single segment names only a project, not a file, so it is rejected with 964.
            if ( count < 2) {
                Object[] InsertionStrings = { path.toString() };
                utilityPlugin_.postError(964, null, null, InsertionStrings, null );
                throw new MqsiCreateBarException();
            }
            
            
            IContainer container = (IContainer) wsroot_;
            files[k] = (IFile) container.getFile(path);
            // The path is relative to the workspace root, with the project as first segment.
            if ( !(files[k]).exists() )
            {
            	
                insertion = (((IResource) files[k]).getLocation()).toString();
                stringarray[0] = insertion;
                utilityPlugin_.postError(964, null, null, stringarray, null);
                throw new MqsiCreateBarException();
            }
        }

        // Each returned status may be null; only ERROR severity is printed, and printing does not
        // stop the run or change the exit code.
        stati = baf_.addEntry(files, properties_);
        int severity;
        IStatus status;
        for (int k = 0; k < stati.length; k++)
        {
            status = stati[k];
            if (status != null)
            {
                severity = status.getSeverity();
                if (severity == IStatus.ERROR)
                {
                	// The formatted text is built but the raw status message is what gets printed.
                	MessageFormat mf = new MessageFormat(resBundle_.getString("Status.severity.error"));                    
                	stringarray[0]=status.getMessage();                    
                    String formatted = mf.format(stringarray);
                    ConsoleWriter.out.print("ERROR: ");
                    ConsoleWriter.out.println(status.getMessage());            
                }
            }
        }
    }

    /**
     * Every project in the workspace is built, not only the ones named on the command line; the
     * first failure stops the run.
     */
    private void rebuildWorkspace() throws MqsiCreateBarException {
        ProjectBuilder builder = new ProjectBuilder();
        IProject[] ps = wsroot_.getProjects();

        for (int i = 0; i < ps.length; i++) {
            IProject p = ps[i];
            try {
                // 10: incremental build
                p.build(10, new NullProgressMonitor());
            } catch (CoreException e1) {
                Object[] insertionStrings = {e1.getLocalizedMessage()};
                utilityPlugin_.postError(965, null, null, insertionStrings, e1);
                throw new MqsiCreateBarException();
            }
        }
    }

    private void saveBar() throws MqsiCreateBarException

    {
        FileOutputStream os = null;

        try
        {
            // Relative bar names resolve against the process working directory; an existing file
            // is overwritten.
            os = new FileOutputStream(barname_);
            baf_.save(os);
        }
        catch (IOException io)
        {
            Object[] insertionStrings = {barname_, io.getLocalizedMessage()};
            utilityPlugin_.postError(963, null, null, insertionStrings, io);
            throw new MqsiCreateBarException();
        }
    }
}
