/*
 * Runs the command-line bar build: parse the arguments, bring the named projects into the
 * workspace, compile the named files into one BrokerArchiveIOFile, save it, then close the
 * projects this run opened. parseArgs fills the option fields every later step reads. When
 * openWorkspace creates or opens projects, process blocks on a WaitForIntegrity listener until the
 * integrity engine reports them built. Failures post numbered errors and throw
 * MqsiCreateBarException, which process turns into its exit code.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveIOFile;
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
import org.eclipse.core.resources.IWorkspaceRunnable;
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

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Object fArgs;
	private String fBarname = null;
	/**
	 * Filled by -version, -esql21 and -overridevalues, and passed with the files to the archive's
	 * addEntry.
	 */
	private Properties fProperties = null;
	private boolean fWMBTData;
	private IPath[] fProjectPaths = null;
	/**
	 * Set by -o; stays null when no -o gave a parameter.
	 */
	private IPath[] fFilePaths = null;
	private BrokerArchiveIOFile fBaf = null;

	private boolean fEsql21CompilVersion = false;
	private boolean fOverrideBrokerXML = false;
	private final boolean fWasAutoBuilding;
	private boolean fPOption = false;

	private IWorkspaceRoot fWsroot = null;
	private UtilityPlugin fUtilityPlugin;

	public CommandProcessor(Object args) {
		fArgs = args;
		fProperties = new Properties();

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		fWasAutoBuilding = workspace.isAutoBuilding();
		fWsroot = workspace.getRoot();

		fUtilityPlugin = UtilityPlugin.getInstance();

		fBaf = new BrokerArchiveIOFile();
	}

	public Object process() {

		// 1 remains the result whenever an exception ends the run; it becomes 2 when compiling
		// reported errors and EXIT_OK otherwise.
		Integer result = new Integer(1);

		if (BARPlugin.getInstance().isBARDebugging())
			System.out.println("\n-> CommandProcesor.process()\n"); //$NON-NLS-1$

		try {
			URIPlugin uriPlugin = URIPlugin.getInstance();
			((IStartup)Platform.getPlugin("com.ibm.etools.mft.builder.esqlobj")).earlyStartup(); //$NON-NLS-1$
			((IStartup)Platform.getPlugin("com.ibm.etools.mft.builder.xsi")).earlyStartup(); //$NON-NLS-1$

			if (BARPlugin.getInstance().isBARDebugging())
				System.out.println("\n-> CommandProcesor.process(): got URIPlugin\n"); //$NON-NLS-1$

			// Parses the command line arguments.
			parseArgs();

			if (BARPlugin.getInstance().isBARDebugging())
				System.out.println("\n-> CommandProcesor.process(): parseArgs() complete\n"); //$NON-NLS-1$

			uriPlugin.waitForInit();

			if (BARPlugin.getInstance().isBARDebugging())
				System.out.println("\n-> CommandProcesor.process(): URIPlugin.waitForInit() complete\n"); //$NON-NLS-1$

			// Opens workspace.

			ProjectsToAddSet projectsToAdd = new ProjectsToAddSet();
			ClosedProjectsSet closedProjectsToOpen = new ClosedProjectsSet();

			// The listener is registered before any project is created or opened, so integrity
			// events caused by openWorkspace are not missed.
			WaitForIntegrity waiter = new WaitForIntegrity(projectsToAdd, closedProjectsToOpen);

			uriPlugin.getIntegrityEngine().addReferentialIntegrityListener(waiter);

			// Holding the waiter's monitor from before the workspace changes until wait() releases
			// it means an integrityEnd call on another thread cannot run its synchronized
			// notifyAll in that gap.
			synchronized (waiter) {

				boolean buildRequired = openWorkspace(projectsToAdd, closedProjectsToOpen);

				if (BARPlugin.getInstance().isBARDebugging())
					System.out.println("\n-> CommandProcesor.process(): openWorkspace() complete; buildRequired = " + //$NON-NLS-1$
									   buildRequired + "\n"); //$NON-NLS-1$

				if (buildRequired) {
					try {
						if (BARPlugin.getInstance().isBARDebugging())
							System.out.println("\n-> CommandProcesor.process(): waiter is waiting for build to complete\n"); //$NON-NLS-1$

						// Returns once integrityEnd finds no added project left unbuilt; an
						// interrupt also ends the wait and the compile goes ahead.
						waiter.wait();
					} catch (InterruptedException e) {
					}

					if (BARPlugin.getInstance().isBARDebugging())
						System.out.println("\n-> CommandProcesor.process(): waiter has been woken; do the compile\n"); //$NON-NLS-1$
				} else {
					if (BARPlugin.getInstance().isBARDebugging())
						System.out.println("\n-> CommandProcesor.process(): do the compile"); //$NON-NLS-1$
				}
			}

			// Do batch processing
			// If an error occurred, we'll report an error but still save the
			// bar file
			boolean errorOccurred = doCompile();

			// If there is a bar name, save the bar.
			if (fBarname != null) {
				// The archive is saved even after compile errors; only the closing message
				// differs, 988 after errors and 986 otherwise.
				saveBar();

				if (errorOccurred) {
					fUtilityPlugin.postError(988, null, null, null, null);
				} else {
					fUtilityPlugin.postError(986, null, null, null, null);
				}
			}

			if (errorOccurred) {
				result = new Integer(2);
			} else {
				result = IPlatformRunnable.EXIT_OK;
			}

			// Clean up the workspace.
			closeWorkspace(projectsToAdd, closedProjectsToOpen);

		} catch (MqsiCreateBarException e) {
			// do nothing
		} catch (Throwable e) {
			// Any other failure posts 965 with its message, or a pair of quote characters when the
			// message is null. An MqsiCreateBarException is passed over because its error was
			// posted where it was thrown. In both cases closeWorkspace is skipped.
			String msg = e.getLocalizedMessage();
			if (msg == null) {
				msg = "\"\"";
			}
			
			Object[] objs = {msg};
			fUtilityPlugin.postError(965, null, null, objs, e);
		}

		return result;
	}

	/**
	 * Scans the arguments left to right; each option branch moves i past the parameters it
	 * consumes, and unknown arguments are ignored. It returns normally only when -wmbtData, a bar
	 * name and at least one -o file were given. Example: -wmbtData x -b out.bar -o P/a.msgflow
	 * passes.
	 */
	private void parseArgs() throws MqsiCreateBarException {
		String[] args = new String[0];

		if (fArgs != null && fArgs instanceof String[]) {
			args = (String[])fArgs;

			StringBuffer arg_cmdline = new StringBuffer();

			for (int i = 0; i < args.length; ++i) {
				String arg = args[i];
				arg_cmdline.append(arg + " "); //$NON-NLS-1$
			}

			for (int i = 0; i < args.length; ++i) {
				String arg = args[i];

				if ("-b".equals(arg)) { //$NON-NLS-1$
					// A -b given as the last argument has no value.
					if (++i >= args.length) {
						post957and955();
					}

					// When -b is repeated the first name wins, though the later value is still
					// consumed.
					if (fBarname == null) {
						fBarname = args[i];
					}

					if (fBarname.charAt(0) == '-') {
						post957and955();
					}
				} else if ("-wmbtData".equals(arg)) { //$NON-NLS-1$
					// The argument after -wmbtData is skipped unread.
					++i;
					fWMBTData = true;
				} else if ("-version".equals(arg)) { //$NON-NLS-1$
					if (++i >= args.length) {
						post957and955();
					}

					fProperties.setProperty("versionNumber", args[i]); //$NON-NLS-1$
				}
				else if ("-esql21".equals(arg)) { //$NON-NLS-1$
					fProperties.setProperty("EsqlFormat", "Version21Format"); //$NON-NLS-1$ //$NON-NLS-2$
					fEsql21CompilVersion = true;
				} else if ("-overridevalues".equalsIgnoreCase(arg)) { //$NON-NLS-1$
					fProperties.setProperty("OVERRIDE_BROKER_XML", "OVERRIDE_BROKER_XML"); //$NON-NLS-1$ //$NON-NLS-2$
					fOverrideBrokerXML = true;
				} else if ("-p".equals(arg)) { //$NON-NLS-1$
					// Example: for -p A B -o P/f.msgflow starting at index 0, firstParamPtr is 1
					// and the scan stops at -o (index 3). lastParamPtr is then 2 and fProjectPaths
					// is [A, B], and the outer ++i resumes at -o.
					fPOption = true;
					
					// Start off by looking at the next argument
					int firstParamPtr = ++i, lastParamPtr;

					// Keep reading parameters into the array until we've either
					// reached the end of the array or the next one starts with a
					// hyphen.
					while (i < args.length && args[i].charAt(0) != '-')
						++i;

					// Did we stop at an argument starting with a hyphen?
					if (i < args.length && args[i].charAt(0) == '-') {
						lastParamPtr = i - 1;
					} else {
						lastParamPtr = i;
					}

					// It's possible for lastParamPtr to equal the length of the
					// array at this point if there was no hyphen after the -p,
					// so decrement.
					if (lastParamPtr == args.length) {
						lastParamPtr--;
					}

					// Continue parsing after the last project path
					i = lastParamPtr;

					// lastParamPtr falls below firstParamPtr when -p is followed directly by an
					// option or is the last argument, which gives an empty array.
					if (lastParamPtr >= firstParamPtr) {
						fProjectPaths = new IPath[lastParamPtr - firstParamPtr + 1];
						for (int j = 0; j < fProjectPaths.length; j++) {
							IPath projectPath = new Path(args[firstParamPtr]);
							fProjectPaths[j] = projectPath;

							firstParamPtr++;
						}
					} else {
						fProjectPaths = new IPath[0];
					}
				} else if ("-o".equals(arg)) { //$NON-NLS-1$
					// Like -p, this collects parameters up to the next hyphen argument; stepping
					// back one at that argument lets the outer ++i handle it as an option.
					++i;

					List tempPaths = new ArrayList();

					while (i < args.length) {
						String temp = args[i];

						if (temp.startsWith("-")) //$NON-NLS-1$
						{
							--i;
							break;
						}

						IPath filePath = new Path(temp);
						tempPaths.add(filePath);
						++i;

					}

					if (!tempPaths.isEmpty()) {
						fFilePaths = new IPath[tempPaths.size()];

						for (int j = 0; j < tempPaths.size(); j++) {
							IPath filePath = (IPath)tempPaths.get(j);
							fFilePaths[j] = filePath;
						}
					}

				} 
			}

			// The checks run in this order, so a missing -wmbtData is reported before a missing
			// bar name or file list.
			if (!fWMBTData) {
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}

			if (fBarname == null && fFilePaths == null && fProperties.isEmpty()) {
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}

			if (fBarname == null) {
				fUtilityPlugin.postError(957, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}

			if(fFilePaths != null && fFilePaths.length > 0) {
				return;
			}

			fUtilityPlugin.postError(958, null, null, null, null);
			fUtilityPlugin.postError(955, null, null, null, null);
			throw new MqsiCreateBarException();
		}

		// Reached only when the arguments are null or not a String array.
		fUtilityPlugin.postError(956, null, null, null, null);
		fUtilityPlugin.postError(955, null, null, null, null);
		throw new MqsiCreateBarException();
	}

	private void post957and955() throws MqsiCreateBarException {
		fUtilityPlugin.postError(957, null, null, null, null);
		fUtilityPlugin.postError(955, null, null, null, null);
		throw new MqsiCreateBarException();
	}

	/**
	 * Only projects that were closed and opened by this run are closed again; projects created by
	 * openWorkspace stay in the workspace.
	 */
	private void closeWorkspace(ProjectsToAddSet projectsToAdd, ClosedProjectsSet closedProjectsToOpen) throws MqsiCreateBarException {
		IWorkspaceRunnable wsrunnable = new CloseWorkspaceRunnable(closedProjectsToOpen);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		try {
			workspace.run(wsrunnable, new NullProgressMonitor());
		} catch (CoreException e) {
			throw new MqsiCreateBarException();
		}
	}

	/**
	 * @return Return true if it is necessary to wait for the build to complete
	 * @throws MqsiCreateBarException
	 */
	private boolean openWorkspace(ProjectsToAddSet projectsToAdd, ClosedProjectsSet closedProjectsToOpen) throws MqsiCreateBarException {
	
		IWorkspace workspace = null;
		
		if (fProjectPaths != null) {
			findProjectsToAddOrOpen(projectsToAdd, closedProjectsToOpen, Arrays.asList(fProjectPaths).iterator());
		}

		// A wait is needed only when projects were created or opened here.
		if (!(projectsToAdd.isEmpty() && closedProjectsToOpen.isEmpty())) {

			IWorkspaceRunnable wsrunnable = new OpenWorkspaceRunnable(closedProjectsToOpen, projectsToAdd);
			workspace = ResourcesPlugin.getWorkspace();
			try {
				workspace.run(wsrunnable, new NullProgressMonitor());
			} catch (CoreException e) {
				throw new MqsiCreateBarException();
			}
			
			return true;
		} else if (fPOption){
			// We have do to a build of the workspace here.
			
			findProjectsToAdd(projectsToAdd, Arrays.asList(fProjectPaths).iterator());	
			
			// This branch means -p was given and every named project already exists and is open.
			// All of them are collected and built synchronously, so there is nothing to wait for.
			if (!projectsToAdd.isEmpty()) {

				IWorkspaceRunnable wsrunnable = new BuildWorkspaceRunnable(projectsToAdd);
				workspace = ResourcesPlugin.getWorkspace();
				
				try {
					workspace.run(wsrunnable, new NullProgressMonitor());
				} catch (CoreException e) {
					throw new MqsiCreateBarException();
				}
			}
		}
		  

		return false;
	}

	/**
	 * Takes each path's first segment as a project name. A project the workspace lacks goes into
	 * projectsToAdd if a directory of that name exists under the workspace location; a closed
	 * project goes into closedProjectsToOpen; an open project is left alone. An empty name posts
	 * 959 and 955, a missing directory posts 960, and both throw.
	 */
	private void findProjectsToAddOrOpen(ProjectsToAddSet projectsToAdd, ClosedProjectsSet closedProjectsToOpen, Iterator fileNames) throws MqsiCreateBarException {
		while(fileNames.hasNext()) {
			IPath path = (IPath)fileNames.next();
			String projectName = path.segment(0);

			if(projectName == null || "".equals(projectName)) { //$NON-NLS-1$
				fUtilityPlugin.postError(959, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}

			// Check if project already exists
			IProject project = fWsroot.getProject(projectName);
			if(!project.exists()) {
				String locationName = fWsroot.getLocation().append(projectName).toOSString();
				File dir = new File(locationName);

				if(dir.exists() && !dir.isFile()) {
					projectsToAdd.add(project);
				} else {
					Object[] objs = {projectName};
					fUtilityPlugin.postError(960, null, null, objs, null);
					throw new MqsiCreateBarException();
				}
			
			} else if (!project.isOpen()){
				closedProjectsToOpen.add(project);
			}
		}
	}


	/**
	 * Same checks as findProjectsToAddOrOpen, except that an existing project, open or closed, is
	 * also added, so every named project gets built.
	 */
	private void findProjectsToAdd(ProjectsToAddSet projectsToAdd, Iterator fileNames) throws MqsiCreateBarException {
		while(fileNames.hasNext()) {
			IPath path = (IPath)fileNames.next();
			String projectName = path.segment(0);

			if(projectName == null || "".equals(projectName)) { //$NON-NLS-1$
				fUtilityPlugin.postError(959, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}

			// Check if project already exists
			IProject project = fWsroot.getProject(projectName);
			if(!project.exists()) {
				String locationName = fWsroot.getLocation().append(projectName).toOSString();
				File dir = new File(locationName);

				if(dir.exists() && !dir.isFile()) {
					projectsToAdd.add(project);
				} else {
					Object[] objs = {projectName};
					fUtilityPlugin.postError(960, null, null, objs, null);
					throw new MqsiCreateBarException();
				}
			
			} else {
				projectsToAdd.add(project);
			}
		}
	}
	
	/**
	 * Every -o path is checked before anything is compiled. Each needs a project segment and a
	 * file segment, must exist in the workspace and must carry a listed extension; the first
	 * failure throws. Example: P/flow.msgflow passes, but flow.msgflow has one segment and posts
	 * 964. fFilePaths is non-null here because parseArgs returns only when it holds a path.
	 */
	private boolean doCompile() throws MqsiCreateBarException {

		boolean errorOccurred = false;

		IFile[] files = new IFile[fFilePaths.length];

		for (int i = 0; i < files.length; ++i) {
			IPath filePath = fFilePaths[i];

			if (filePath.segmentCount() < 2) {
				Object[] objs = {filePath.toString()};
				fUtilityPlugin.postError(964, null, null, objs, null);
				throw new MqsiCreateBarException();
			}

			files[i] = fWsroot.getFile(filePath);

			if (!files[i].exists()) {
				Object[] objs = {filePath.toString()};
				fUtilityPlugin.postError(964, null, null, objs, null);
				throw new MqsiCreateBarException();
			}

			String fileExtension = filePath.getFileExtension();
			if (!("msgflow".equals(fileExtension) || "mset".equals(fileExtension) || "xml".equals(fileExtension)//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "xsl".equals(fileExtension) || "xslt".equals(fileExtension) || "jar".equals(fileExtension))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

				Object[] objs = { filePath.toString() };
				fUtilityPlugin.postError(989, null, null, objs, null); 
				throw new MqsiCreateBarException();
			}

		}

		// All files go in a single call; ERROR statuses are printed and flagged but do not stop
		// the run, and null entries are skipped.
		IStatus[] stats = fBaf.addEntry(files, fProperties);

		// Check for atomic compile errors for print them to standard out
		for (int i = 0; i < stats.length; i++) {
			IStatus stat = stats[i];
			if (stat != null && stat.getSeverity() == IStatus.ERROR) {
				ConsoleWriter.out.print("ERROR: "); //$NON-NLS-1$
				ConsoleWriter.out.println(stat.getMessage());
				errorOccurred = true;
			}
		}

		return errorOccurred;
	}
	
	/**
	 * The ESQL 2.1 flag is set on the archive before saving. The bar name is a file-system path,
	 * so a relative name resolves against the working directory. Any IOException posts 963.
	 */
	private void saveBar() throws MqsiCreateBarException {
		
		fBaf.setEsql21VersionSelected(fEsql21CompilVersion);
		FileOutputStream fs;

		try {
			fs = new FileOutputStream(fBarname);
			fBaf.save(fs);
		} catch (IOException e) {
			Object[] objs = {fBarname, e.getLocalizedMessage()};
			fUtilityPlugin.postError(963, null, null, objs, e);
			throw new MqsiCreateBarException();
		}
	}
	
	/** Waits until there are no more projects to build */
	private class WaitForIntegrity implements IReferentialListener {
	
		final Thread main;
		private final ProjectsToAddSet projectsToAdd;
		private final ClosedProjectsSet closedProjects;

		/**
		 * Starts null so the first integrityStart can seed it; the null check in integrityEnd
		 * ignores ends that arrive before any start.
		 */
		private Set builtProjects = null;

		WaitForIntegrity(ProjectsToAddSet projectsToAdd, ClosedProjectsSet closedProjects) {
			super();
			main = Thread.currentThread();

			this.projectsToAdd = projectsToAdd;
			this.closedProjects = closedProjects;

			builtProjects = null;
		}

		/**
		 * The set is seeded from projectsToAdd only on the first call, and each call removes the
		 * projects reported as built. Example: with P and Q added, one start reporting P and
		 * another reporting Q leaves the set empty.
		 */
		public void integrityStart(Set builtAllReferredProjects, IProgressMonitor monitor) {
			if (builtProjects == null) {
				builtProjects = new HashSet();
				builtProjects.addAll(projectsToAdd);
			}

			builtProjects.removeAll(builtAllReferredProjects);
		}

		/**
		 * Synchronized because notifyAll needs the waiter's monitor, the same one process waits
		 * on.
		 */
		public synchronized void integrityEnd(IProgressMonitor monitor) {
			if (builtProjects != null) {
				if (builtProjects.isEmpty()) {
					notifyAll();
				}
			}
		}
	}
}
