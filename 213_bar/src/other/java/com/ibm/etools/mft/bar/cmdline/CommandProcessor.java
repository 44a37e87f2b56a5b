/*
 * Runs a command-line broker archive build from process. It parses the argument array, makes the
 * projects named by -p present and open in the workspace, and waits for the referential-integrity
 * listener when projects were added or opened. It then adds the -o files to a BrokerArchiveFile,
 * writes it to the -b path and closes again the projects that had been closed. Fields filled by
 * parseArgs are read by openWorkspace, doCompile and saveBar, so parsing must come first. The
 * result is EXIT_OK on success, 2 when adding entries reported errors, and 1 when any step threw;
 * numbered errors are posted through UtilityPlugin along the way.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.builder.IReferentialListener;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IStartup;

public class CommandProcessor implements BARConstants {
    
	public static final String copyright =
"Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
"(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
"Contract with Acme Ltd.";  //$NON-NLS-1$

    private static final boolean fDebug = false;
    
    /**
     * Raw launch argument; parseArgs accepts only a String[] and posts errors 956 and 955 for
     * anything else, including null.
     */
    private Object fArgs;
    private String fBarname = null;
    /**
     * Collects versionNumber, EsqlFormat and OVERRIDE_BROKER_XML from the options and is handed to
     * addEntry with the files; its emptiness also counts in parseArgs's nothing-given check.
     */
    private Properties fProperties = null;
    private boolean fWMBTData;
    /**
     * Paths from -p; only each path's first segment, the project name, is used.
     */
    private IPath[] fProjectPaths = null;
    /**
     * Workspace-relative paths from -o, each needing a project segment and a file name; parseArgs
     * guarantees it is non-empty before doCompile runs.
     */
    private IPath[] fFilePaths = null;
    private BrokerArchiveFile fBaf = null;
    private boolean fEsql21CompilVersion = false;
    private boolean fOverrideBrokerXML = false ;
    private final boolean fWasAutoBuilding;
    private IWorkspaceRoot fWsroot = null;
    private UtilityPlugin fUtilityPlugin;
    
    /**
     * Only stores the argument; validation waits for process, so bad arguments are reported as
     * numbered errors and an exit code rather than as a constructor exception.
     */
    public CommandProcessor(Object args) {
        fArgs = args;
        fProperties = new Properties();
        IWorkspace ws = ResourcesPlugin.getWorkspace();
        fWasAutoBuilding = ws.isAutoBuilding();
        fWsroot = ws.getRoot();
        fUtilityPlugin = UtilityPlugin.getInstance();
    	fBaf = new BrokerArchiveFile(); 
    	TraceFactory.eINSTANCE.entry(this.getClass(), 
    			"CommandProcessor", new Object[] { args }); //$NON-NLS-1$
    	TraceFactory.eINSTANCE.exit(this.getClass(), 
    			"CommandProcessor"); //$NON-NLS-1$
    }

    public Object process() {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "process"); //$NON-NLS-1$
    	// Stays 1 unless the normal path completes, so every caught exception yields exit code 1.
    	Integer result = new Integer(1);
        try {
            URIPlugin fUriPlugin = URIPlugin.getInstance();

            // Force early start up of the esqlobj and xsi plugins
			
			((IStartup) (Platform.getPlugin("com.ibm.etools.mft.builder.esqlobj"))).earlyStartup(); //$NON-NLS-1$
			((IStartup) (Platform.getPlugin("com.ibm.etools.mft.builder.xsi"))).earlyStartup();     //$NON-NLS-1$

			// Process the command line arguments 
            parseArgs();

            // Wait for the configuration of the URI reference plugin before
            // accessing its API.
            fUriPlugin.waitForInit();
            
            // Add the listener before opening the workspace.

            ProjectsToAddSet fProjectsToImport = new ProjectsToAddSet();
            // Both sets start empty and are filled inside openWorkspace; the listener holds the
            // same instances, so it sees the projects queued for adding.
            ClosedProjectsSet fProjectsToOpen = new ClosedProjectsSet();
            WaitForIntegrity integrityListener = new WaitForIntegrity(fProjectsToImport, fProjectsToOpen);
            // Registered before the workspace is opened so that no integrity pass that follows the
            // opening can go unobserved.
            fUriPlugin.getIntegrityEngine().addReferentialIntegrityListener(integrityListener);
            
            // Open the workspace
            synchronized (integrityListener) {
            	// The enclosing lock on the listener is needed for wait, and it makes an
            	// integrityEnd on another thread block until wait releases the monitor, so its
            	// notifyAll cannot slip in between. openWorkspace returns false when nothing was
            	// added or opened, and then no wait happens.
            	if (openWorkspace(fProjectsToImport, fProjectsToOpen)) {
            		try {
            			// Waits without a timeout until integrityEnd calls notifyAll; an
            			// InterruptedException just ends the wait and processing continues.
            			integrityListener.wait();
            	    } catch (InterruptedException e) {
            	    }
            	}
				
			}
    		// Entry errors come back as true rather than as an exception, so the archive is still
    		// saved and the projects still closed.
    		boolean buildError = doCompile();
    		
            // parseArgs has already rejected a missing -b, so this holds whenever control reaches
            // it.
            if (null!=fBarname) {
		        saveBar();
    		
    		    // 988 reports a saved archive whose entries had errors, 986 an error-free one.
    		    if (buildError) {
                    fUtilityPlugin.postError(988, null, null,
    	                null, null);
    		    } else {
                    fUtilityPlugin.postError(986, null, null,
    		            null, null);
    		    }
            }
        
      		// Exit code 2 means the BAR was written but adding entries reported an error.
      		if (buildError) {
    			result = new Integer(2);			
			} else {
				result = IPlatformRunnable.EXIT_OK;
			}
            // Runs only when nothing above threw, and re-closes only projects that were closed
            // before the run; projects that were added are not passed on.
            closeWorkspace(fProjectsToImport, fProjectsToOpen);

        } catch(MqsiCreateBarException Ex) {
        	// The thrower has already posted its numbered errors, so only diagnostic data is
        	// recorded here and the exit code stays 1.
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), Ex);

        } catch(Throwable Ex) {
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), Ex);
            String msg = Ex.getLocalizedMessage();
            // A null message becomes a literal pair of quotes so that error 965 still shows a
            // visible argument.
            if (null==msg)
                msg = "\"\""; //$NON-NLS-1$
            
            fUtilityPlugin.postError(965, null, null,
                new Object[] {msg},
                Ex);
        }
    	TraceFactory.eINSTANCE.exit(this.getClass(), "process", result);	 //$NON-NLS-1$
        return result;
    }

    /**
     * Makes a single pass over the arguments and skips unrecognised ones silently, then checks in
     * a fixed order. A missing -wmbtData posts 955. No -b, no -o files and no property options
     * together post 955. No -b posts 957 and 955, and no -o files post 958 and 955. Each failure
     * throws MqsiCreateBarException, so only the first failing check reports.
     */
    private void parseArgs() throws MqsiCreateBarException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "parseArgs"); //$NON-NLS-1$
        String[] argList = new String[0];
        if (null==fArgs || !(fArgs instanceof String[])) {
            fUtilityPlugin.postError(956, null, null, null,
                    null);
            fUtilityPlugin.postError(955, null, null, null,
                    null);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "parseArgs"); //$NON-NLS-1$
            throw new MqsiCreateBarException();
        } 
        
    	String[] strArray = (String[]) fArgs;
        StringBuffer sb = new StringBuffer();
        // convert array into string buffer
        for (int i = 0; i < strArray.length; i++) {
            String anArg = strArray[i];
            sb.append(anArg + " "); //$NON-NLS-1$
        }
           
        for (int i = 0; i < strArray.length; i++) {
            String anArg = strArray[i];
            
            // Get BAR file name
            if ("-b".equals(anArg)) { //$NON-NLS-1$
                // -b consumes the next argument, and only the first -b sets the name. A value
                // starting with '-' is rejected: "-b -o" stores "-o", sees the dash and posts 957
                // and 955.
                i++;
                if (i >= strArray.length) {
                    post957and955();
                }
                if (null == fBarname)
                    fBarname = strArray[i];
                if (fBarname.charAt(0) == '-') {
                    post957and955();
                }
            }

            // -wmbtData must be present
            else if ("-wmbtData".equals(anArg)) { //$NON-NLS-1$
                // Marks -wmbtData as seen and skips the following argument unread, so in
                // "-wmbtData d -b x.bar" the d is skipped and -b is handled next.
                i++;
                fWMBTData = true;
            } else if ("-version".equals(anArg)) { //$NON-NLS-1$
                i++;
                if (i >= strArray.length) {
                    post957and955();
                }
                // The version value is stored as given, with no check for a leading '-'.
                fProperties.setProperty("versionNumber", strArray[i]); //$NON-NLS-1$
            } else if ("-esql21".equals(anArg)) { //$NON-NLS-1$
                // Flag option with no value; the property goes to addEntry and the boolean to
                // saveBar.
                fProperties.setProperty("EsqlFormat", "Version21Format"); //$NON-NLS-1$ //$NON-NLS-2$
                fEsql21CompilVersion = true;            
            } else if ("-overridevalues".equalsIgnoreCase(anArg)) { //$NON-NLS-1$
                fProperties.setProperty("OVERRIDE_BROKER_XML", "OVERRIDE_BROKER_XML"); //$NON-NLS-1$ //$NON-NLS-2$
                fOverrideBrokerXML = true;            
            }  
            
            // get project list 
            else if ("-p".equals(anArg)) { //$NON-NLS-1$
                i++;
                // Trace for ["-p","A","B","-o","A/f.msgflow"]: jStart is 1, the scan stops at i=3
                // on -o, and i-- gives 2. The array then holds A and B (2-1+1 entries), and the
                // outer loop's i++ resumes at -o.
                int jStart = i;
                
                for (; i < strArray.length; i++) {
                    if (strArray[i].charAt(0) == '-')
                        break;
                }
                // Backing off the option that ended the list lets the outer loop's i++ land on
                // that option.
                if (i < strArray.length && strArray[i].charAt(0) == '-') {
                    i--;
                }
                // A list running to the end stops with i equal to the length, so this moves i back
                // onto the last value. A trailing "-p", or "-p -o", leaves i below jStart and
                // gives an empty array.
                if (i == strArray.length) {
                    i--;
                }
                if (i < jStart) {
                    fProjectPaths = new IPath[0];
                } else {
                    fProjectPaths = new IPath[i - jStart + 1];
                    int k = jStart;
                    for (int j = 0; j < fProjectPaths.length; j++) {
                        IPath p = new Path(strArray[k]);
                        fProjectPaths[j] = p;
                        k++;
                    }
                }
            } 
            
            // Get list of files to add to BAR output file
            else if ("-o".equals(anArg)) { //$NON-NLS-1$
                // Gathers every following argument up to the next one starting with '-', then
                // backs i up so the outer loop handles that option. An empty list leaves
                // fFilePaths as it was, and a later non-empty -o replaces an earlier one.
                i++;
                List list = new ArrayList();

                for (; i < strArray.length; i++) {
                    String aFilename = strArray[i];
                    if (aFilename.startsWith("-")) { //$NON-NLS-1$
                    	// start a new parameter set
                        i--;
                        break;
                    }
                    Path m = new Path(aFilename);
                    list.add(m);	
                }
                if (!list.isEmpty()) {
                    fFilePaths = new IPath[list.size()];
                    for (int j = 0; j < list.size(); j++) {
                        IPath path = (IPath) list.get(j);
                        fFilePaths[j] = path;
                    }
                }
            }
            
        }

        if (!fWMBTData) {
            // No -wmbtData parameter specified 
            fUtilityPlugin.postError(955, null, null, null,
                    null);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "parseArgs"); //$NON-NLS-1$
            throw new MqsiCreateBarException();
        }
        // Only reached with -wmbtData given; it reports the case where nothing else was passed
        // with the single general message 955.
        if (null==fBarname && null == fFilePaths && fProperties.isEmpty()) {
                fUtilityPlugin.postError(955, null, null,
                        null,
                        null);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "parseArgs"); //$NON-NLS-1$
                throw new MqsiCreateBarException();
        }
        
		if (null == fBarname) {
	        // No -b parameter specified
		    fUtilityPlugin.postError(957, null, null, null,
                    null);
            fUtilityPlugin.postError(955, null, null, null,
                    null);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "parseArgs"); //$NON-NLS-1$
            throw new MqsiCreateBarException();
		}
		
		if (null == fFilePaths || fFilePaths.length == 0) {
	        // No -o parameter specified or its empty (i.e. "-o")
		    fUtilityPlugin.postError(958, null, null, null,
                    null);
        
            fUtilityPlugin.postError(955, null, null, null,
                    null);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "parseArgs"); //$NON-NLS-1$
        	throw new MqsiCreateBarException();
		}

    }
    
    /**
     * Always throws, so parseArgs code after a call runs only when the check passed.
     */
    private void post957and955() throws MqsiCreateBarException {
        // wrong number of params supplied 
        fUtilityPlugin.postError(957, null, null,
                null, null);
        fUtilityPlugin.postError(955, null, null,
                null, null);
        throw new MqsiCreateBarException();
    }
    
    /**
     * Closes again only the projects that were closed before the run, using the one-argument
     * runnable, so nothing is removed. A CoreException becomes MqsiCreateBarException; for a
     * failed close the runnable has already posted 961.
     */
    private void closeWorkspace(ProjectsToAddSet fProjectsToImport,
            ClosedProjectsSet fProjectsToOpen) throws MqsiCreateBarException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "closeWorkspace"); //$NON-NLS-1$
    	CloseWorkspaceRunnable closeWorkspaceRunnable = new CloseWorkspaceRunnable(fProjectsToOpen);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		try {
			ws.run(closeWorkspaceRunnable, new NullProgressMonitor());
		} catch (CoreException ex) {
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), ex);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "closeWorkspace"); //$NON-NLS-1$
			throw new MqsiCreateBarException();
		}
		TraceFactory.eINSTANCE.exit(this.getClass(), "closeWorkspace"); //$NON-NLS-1$
    }
    
    /**
     * Returns true only after projects were handed to OpenWorkspaceRunnable, which tells process
     * to wait for the integrity listener. With no -p, or only already-open projects, it returns
     * false without running anything.
     */
    private boolean openWorkspace(ProjectsToAddSet projectsToAdd, ClosedProjectsSet projectsToOpen) 
    throws MqsiCreateBarException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "openWorkspace"); //$NON-NLS-1$

    	Iterator fileIter = null;
    	if (null != fProjectPaths) {
			fileIter = Arrays.asList(fProjectPaths).iterator();
	    	findProjectsToAddOrOpen(projectsToAdd, projectsToOpen, fileIter);
    	}
    	
    	if (projectsToAdd.isEmpty() &&
    			projectsToOpen.isEmpty()) {
    		// No projects in workspace need to be opened 
    		return false;
    	}
    	
		OpenWorkspaceRunnable openWorkspaceRunnable =
			new OpenWorkspaceRunnable(projectsToOpen, projectsToAdd);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		try {
            ws.run(openWorkspaceRunnable, new NullProgressMonitor());
		} catch (CoreException ex) {
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), ex);
        	TraceFactory.eINSTANCE.exit(this.getClass(), "openWorkspace"); //$NON-NLS-1$
			throw new MqsiCreateBarException();
		} finally {
	    	TraceFactory.eINSTANCE.exit(this.getClass(), "openWorkspace"); //$NON-NLS-1$
		}
        
        return true;
    }
    	
	/**
	 * For each path the first segment names the project, so "A/flows/x.msgflow" gives A. A project
	 * unknown to the workspace is queued for adding if a directory of that name exists directly
	 * under the workspace location; otherwise 960 is posted and thrown. A known but closed project
	 * is queued for opening, and an open one is left alone; the sets absorb duplicate names.
	 */
	private void findProjectsToAddOrOpen(
			ProjectsToAddSet projectsToAdd,
			ClosedProjectsSet projectsToOpen,
			Iterator fileIter) throws MqsiCreateBarException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "findProjectsToAddOrOpen", //$NON-NLS-1$
    			new Object[]{ projectsToAdd, projectsToOpen, fileIter });
    	
    	while (fileIter.hasNext()) {
    		IPath path = (IPath) fileIter.next();
    		String projectName = path.segment(0);

    		// segment(0) is null for a path with no segments, such as one made from "/", which
    		// posts 959 and 955.
    		if (null==projectName || "".equals(projectName)) { //$NON-NLS-1$
    			fUtilityPlugin.postError(959, null, null,
					null, null);
    			fUtilityPlugin.postError(955, null, null,
					null, null);
    		    TraceFactory.eINSTANCE.exit(this.getClass(), "findProjectsToAddOrOpen"); //$NON-NLS-1$
    			throw new MqsiCreateBarException();			
    		}
    		
    		IProject project = fWsroot.getProject(projectName);
        	if (!project.exists()) {
    	    	String projectLocation = fWsroot.getLocation().append(projectName).toOSString();
    	    	File pointer = new File(projectLocation);
    	    	if (!pointer.exists() || pointer.isFile()) {
        	    	Object[] args1 = new Object[1];
        	    	args1[0] = projectName;
        			fUtilityPlugin.postError(960, null, null,
        					args1, null);
        		    TraceFactory.eINSTANCE.exit(this.getClass(), "findProjectsToAddOrOpen"); //$NON-NLS-1$
        			throw new MqsiCreateBarException();			
    	    	}
    	    	projectsToAdd.add(project);
	    
        	} else 
		        if (!project.isOpen()) {
				    projectsToOpen.add(project);
	        }
        }

    	TraceFactory.eINSTANCE.exit(this.getClass(), "findProjectsToAddOrOpen"); //$NON-NLS-1$
	}

	/**
	 * Checks every -o path before adding any, and each failed check posts an error and throws. A
	 * path needs a project and a file name, the file must exist in the workspace, and its
	 * extension must be allowed. The files and properties then go to addEntry; error statuses are
	 * printed rather than thrown, and their presence is returned as true.
	 */
	private boolean doCompile() throws MqsiCreateBarException { 
    	TraceFactory.eINSTANCE.entry(this.getClass(), "doCompile"); //$NON-NLS-1$

        boolean buildMessageOccurred = false;
		// Load resource
		IFile[] elements = new IFile[fFilePaths.length];
		for (int i = 0; i < elements.length; i++) {
			IPath path = fFilePaths[i];
			// "x.msgflow" has one segment and posts 964 with the path as typed; "A/x.msgflow"
			// passes.
			if (path.segmentCount() < 2) {
				Object[] args1 = new Object[1];
				args1[0] = path.toString();
				fUtilityPlugin.postError(964, null, null,
					args1, null);
	    		TraceFactory.eINSTANCE.exit(this.getClass(), "doCompile"); //$NON-NLS-1$
				throw new MqsiCreateBarException();
			}
			elements[i] = fWsroot.getFile(path);
			if (!elements[i].exists()) {
				Object[] args1 = new Object[1];
				// Reports the file's file-system location rather than the argument as typed.
				args1[0] = elements[i].getLocation().toString();
				fUtilityPlugin.postError(964, null, null,
					args1, null);
	    		TraceFactory.eINSTANCE.exit(this.getClass(), "doCompile"); //$NON-NLS-1$
				throw new MqsiCreateBarException();
			}
			String extension = path.getFileExtension();
            // Extensions are compared case-sensitively, so "A/X.MSGFLOW" is rejected with 989.
            if ("msgflow".equals(extension) || //$NON-NLS-1$
            		"mset".equals(extension) || //$NON-NLS-1$
            		"xml".equals(extension) || //$NON-NLS-1$
            		"xsl".equals(extension) || //$NON-NLS-1$
            		"xslt".equals(extension) || //$NON-NLS-1$
            		"jar".equals(extension)) { //$NON-NLS-1$
	    		// do nothing
			} else {
				Object[] args1 = new Object[1];
				args1[0] = elements[i].getLocation().toString();
				fUtilityPlugin.postError(989, null, null,
					args1, null);
	    		TraceFactory.eINSTANCE.exit(this.getClass(), "doCompile"); //$NON-NLS-1$
				throw new MqsiCreateBarException();
			}
		}
		// All files go to the archive in one call, made only after every path passed the checks
		// above, so a bad path leaves the archive untouched.
		IStatus[] statusArray = fBaf.addEntry(elements, fProperties);
		
		for (int i = 0; i < statusArray.length; i++) { 
			IStatus status = statusArray[i];
			// Null entries and non-error severities are skipped; each error prints "ERROR: " plus
			// its message and makes the method return true.
			if (status != null) {
			    if (status.getSeverity() == IStatus.ERROR) {
			    	String statusMsg = status.getMessage();
	    			ConsoleWriter.out.print("ERROR: "); //$NON-NLS-1$
	    			ConsoleWriter.out.println(statusMsg);
					buildMessageOccurred = true;
			    }
			}
		}
		
    	TraceFactory.eINSTANCE.exit(this.getClass(), "doCompile"); //$NON-NLS-1$
		return buildMessageOccurred;
		
	}    


    /**
     * The ESQL 2.1 flag from parseArgs is applied just before writing. A relative -b path resolves
     * against the process's working directory. Any IOException, including one for a path that
     * cannot be opened, posts 963 with the name and message.
     */
    private void saveBar() throws MqsiCreateBarException {
    	TraceFactory.eINSTANCE.exit(this.getClass(), "saveBar"); //$NON-NLS-1$
		fBaf.setEsql21VersionSelected(fEsql21CompilVersion);
		try {
			FileOutputStream outputStream = new FileOutputStream(fBarname);
			fBaf.save(outputStream);
		} catch (IOException e) {
			Object[] arg = new  Object[2];
			arg[0] = fBarname;
			arg[1] = e.getLocalizedMessage();
			fUtilityPlugin.postError(963, null, null,arg, e);
			TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
	    	TraceFactory.eINSTANCE.exit(this.getClass(), "saveBar"); //$NON-NLS-1$
			throw new MqsiCreateBarException();
		}
    	TraceFactory.eINSTANCE.exit(this.getClass(), "saveBar"); //$NON-NLS-1$
	}
    
    /**
     * Integrity listener that lets process wait until every project queued for adding has appeared
     * in the reference closure of some integrity pass.
     */
    private class WaitForIntegrity implements IReferentialListener {

		final Thread main;
		private final ProjectsToAddSet projectsToAdd;
		private final ClosedProjectsSet projectsToOpen;
		private Set builtProjects = null;
		
		WaitForIntegrity(ProjectsToAddSet fProjectsToImport, ClosedProjectsSet fProjectsToOpen) {
			super();
			main = Thread.currentThread();
			projectsToAdd = fProjectsToImport;
			projectsToOpen = fProjectsToOpen;
			builtProjects = null;
		}
 
		public void integrityStart(Set referenceClosure, IProgressMonitor monitor) {
            // Track the added projects that have not been built yet
			if (null == builtProjects) {
				// The copy is made at the first integrityStart, so projects must be in
				// projectsToAdd before the first pass begins. With none to add the set starts
				// empty and the first integrityEnd wakes the waiter.
				builtProjects = new HashSet();
				builtProjects.addAll(projectsToAdd);
			}
			// With {A,B} queued, a closure {A} leaves {B} and its end does not notify; a later
			// closure {B,C} empties the set and that end calls notifyAll.
			builtProjects.removeAll(referenceClosure);
		}

		/**
		 * Synchronized because notifyAll needs the monitor, the same one process holds around
		 * wait; an end before any start finds builtProjects null and does nothing.
		 */
		public synchronized void integrityEnd(IProgressMonitor monitor) {
            // Wake the waiting thread once all of the added projects have been built

			if (builtProjects == null || !builtProjects.isEmpty())
	            return;
	            
	        notifyAll();
		}
    }

}
