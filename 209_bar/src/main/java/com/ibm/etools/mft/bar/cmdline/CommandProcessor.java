package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.cmdline.jobs.BuildJobWaiter;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.ICompileResourceDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;

public class CommandProcessor implements BARConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Object fArgs;
	private String fBarname = null;
	private Properties fProperties = null;
	private boolean fWMBTData;
	private IPath[] fProjectPaths = null;
	private IPath[] fApplicationProjectPaths = null;
	private IPath[] fLibraryProjectPaths = null;
	private IPath[] fDotNetAppProjectPaths = null;

	private List fFilePaths = new ArrayList(); // filepaths
	private IProject appToAdd = null;
	private IProject libToAdd = null;
	private IResource resourceTryingToAdd = null;
	private BrokerArchiveIOFile fBaf = null;
	private boolean fEsql21CompilVersion = false;

	private boolean fCleanBuildProjects = false;
	private boolean fSkipWSError = false;
	private boolean buildForMqsipackagebar = false;
	private String fLogFilePath = ""; //$NON-NLS-1$

	private final boolean fWasAutoBuilding;
	private boolean fPOption = false;
	private boolean fLOption = false;

	private IWorkspaceRoot fWsroot = null;
	private UtilityPlugin fUtilityPlugin;

	public CommandProcessor(Object pArgs) {
		fArgs = pArgs;
		fProperties = new Properties();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		fWasAutoBuilding = workspace.isAutoBuilding();
		fWsroot = workspace.getRoot();
		fUtilityPlugin = UtilityPlugin.getInstance();
		fBaf = new BrokerArchiveIOFile();
	}

	public Object process() {
		String methodName = "process"; //$NON-NLS-1$
		BARTrace.debug(this.getClass(), methodName, ""); //$NON-NLS-1$
		// The exit code stays 1 when any exception is caught below. It becomes 2 on compile errors
		// and EXIT_OK otherwise.
		Integer rc = new Integer(1);
		try {
			try {
				// Fails fast with a readable message when no display can be created, before any
				// workspace work starts.
				Display.getDefault();
			} catch (SWTError e) {
				throw new Throwable(BARCmdMessages.no_Display_Error, e);
			}

			// Get URI Plugin
			URIPlugin uriPlugin = URIPlugin.getInstance();

			// The startups of these plug-ins are run by hand so that their compilers and builders
			// exist before the workspace is built.
			IStartup compiledEsqlStartup = getStartup("com.ibm.etools.mft.builder.esqlobj"); //$NON-NLS-1$
			if (compiledEsqlStartup != null) {
				compiledEsqlStartup.earlyStartup();
			}
			IStartup compiledMSetStartup = getStartup("com.ibm.etools.mft.builder.xsi"); //$NON-NLS-1$
			if (compiledMSetStartup != null) {
				compiledMSetStartup.earlyStartup();
			}

			// Start the application and library Startup
			IStartup appAndLibStartup = getStartup("com.ibm.etools.mft.applib.ui"); //$NON-NLS-1$
			if (appAndLibStartup != null) {
				appAndLibStartup.earlyStartup();
			}

			BARTrace.debug(this.getClass(), methodName, "Got URIPlugin"); //$NON-NLS-1$

			parseArgs();

			// A length of 0 or 1 means no usable log file. parseArgs also sets the path to null
			// when it is rejected.
			if (fLogFilePath == null || fLogFilePath.length() <= 1) { // do nothing
			} else {
				BARTrace.println(NLS.bind(BARCmdMessages.log_file_msg, fLogFilePath));
				BARTrace.setLogFile(fLogFilePath);
			}

			if (fArgs == null || !(fArgs instanceof String[])) {
				BARTrace.info(this.getClass(), methodName, BARCmdMessages.Console_command_argument_none);
			} else {
				BARTrace.info(this.getClass(), methodName, BARCmdMessages.Console_command_argument);
				BARTrace.info(this.getClass(), methodName, Arrays.asList((String[]) fArgs).toString());
			}

			uriPlugin.waitForInit();
			BARTrace.debug(this.getClass(), methodName, "URIPlugin.waitForInit() complete."); //$NON-NLS-1$
			// check for resources(like messagesets,javaprojects) trying to add
			// that belong to apps or libs. If any found, throw exception.
			if (foundResourcesBelongingToAppsLibs()) {
				// post error
				if (appToAdd != null)
					fUtilityPlugin.postError(1011, null, null, new String[] { resourceTryingToAdd.getName(),
							appToAdd.getName() }, new MqsiCreateBarException());
				else
					fUtilityPlugin.postError(1012, null, null, new String[] { resourceTryingToAdd.getName(),
							libToAdd.getName() }, new MqsiCreateBarException());

				throw new MqsiCreateBarException();
			}

			// Open up the projects and add them to the list of project to build.
			ProjectsToBuildSet projectsToBuild = new ProjectsToBuildSet();
			ClosedProjectsSet closedProjects = new ClosedProjectsSet();
			ImportedProjectSet importedProjects = new ImportedProjectSet();

			// Autobuild is off while projects are opened and imported, so no build starts on a
			// half-opened workspace. It is switched back on and waited for afterwards.
			BARTrace.info(this.getClass(), methodName, BARCmdMessages.Disable_AutoBuild);
			WorkbenchUtil.disableBuilder();
			openWorkspace(projectsToBuild, closedProjects, importedProjects);

			refreshWorkspace();

			BARTrace.debug(this.getClass(), methodName, "openWorkspace() complete"); //$NON-NLS-1$
			BARTrace.info(this.getClass(), methodName, BARCmdMessages.Enable_AutoBuild);
			WorkbenchUtil.enableAutoBuild();
			waitForBuildsToComplete();

			if (fCleanBuildProjects) {
				// Build only the projects present in -p option.
				if (fPOption) {
					if (!projectsToBuild.isEmpty()) {
						BARTrace.info(this.getClass(), methodName, BARCmdMessages.Building_Projects);
						BuildWorkspaceRunnable buildWorkspaceRunnable = new BuildWorkspaceRunnable(projectsToBuild);

						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						try {
							workspace.run(buildWorkspaceRunnable, new NullProgressMonitor());
						} catch (CoreException e) {
							BARTrace.error(this.getClass(), methodName, BARCmdMessages.Error_Building_Projects, e);
							throw new MqsiCreateBarException();
						}
					}
					// Wait for the build to end
					waitForBuildsToComplete();
				}
				cleanBuildProjects();
				// Wait for the build to end
				waitForBuildsToComplete();
			}

			// checkForErrorMarkers() will throw an error the workspace contains
			// errormarkers of level 2.
			if (!fSkipWSError) {
				BARTrace.info(this.getClass(), methodName, BARCmdMessages.Check_Workspace_Error);
				checkForErrorMarkers();
			} else {
				BARTrace.info(this.getClass(), methodName, BARCmdMessages.Skip_Workspace_Error_Check);
			}

			boolean hasComileErrors = false;

			// Compile errors, or any throwable from the compile, trigger a rebuild. rebuild() does
			// nothing unless -cleanBuild was given. A throwable swallowed here leaves
			// hasComileErrors as it was, so the exit code can still be success.
			try {
				hasComileErrors = doCompile();
				if (hasComileErrors) {
					rebuild(projectsToBuild, closedProjects, importedProjects);
				}
			} catch (Throwable t) {
				rebuild(projectsToBuild, closedProjects, importedProjects);
			}

			// The archive is saved even when the compile reported errors. Those errors then only
			// change the exit code.
			if (fBarname != null) {
				saveBar();
			}

			// With -compileOnly the result of this per-project compile replaces hasComileErrors,
			// so earlier compile errors no longer affect the exit code.
			if (buildForMqsipackagebar) {
				hasComileErrors = buildWorkspaceForMqsipackagebar();
			}
			if (hasComileErrors) {
				fUtilityPlugin.postError(988, null, null, null, null);
				rc = new Integer(2);
			} else {
				fUtilityPlugin.postError(986, null, null, null, null);
				rc = IApplication.EXIT_OK;
			}

			// Restores the workspace: reopened projects are closed again and imported ones
			// removed. It is skipped when an exception was thrown earlier.
			closeWorkspace(closedProjects, importedProjects);
		} catch (MqsiCreateBarException e) {
			BARTrace.debug(this.getClass(), methodName,
					NLS.bind(BARCmdMessages.Exception_Building_Bar, e.getMessage()));
			if (e.getCause() != null) {
				if (e.getCause().getMessage() != null) {
					BARTrace.debug(this.getClass(), methodName,
							NLS.bind(BARCmdMessages.Exception_Building_Bar, e.getCause().getMessage()));
				} else {
					BARTrace.debug(this.getClass(), methodName,
							NLS.bind(BARCmdMessages.Exception_Building_Bar, e.getCause()));
				}
			}
		} catch (Throwable t) {
			BARTrace.debug(this.getClass(), methodName, NLS.bind(BARCmdMessages.Exception_Building_Bar, t.getMessage()));
			String message = t.getLocalizedMessage();
			if (message == null) {
				// The message insert must not be null, so an empty quoted string is shown instead.
				message = "\"\""; //$NON-NLS-1$
			}
			Object[] inserts = { message };
			fUtilityPlugin.postError(965, null, null, inserts, t);
		}

		// reset the logFileHandler
		if (fLogFilePath == null || fLogFilePath.length() <= 1) { // do nothing
		} else {
			BARTrace.resetLogFile();
		}

		return rc;
	}

	/**
	 * Compiles every workspace project that is a message set (dictionary compiler) or a Java
	 * project (jar compiler), writing the output into the project's own location. A failing
	 * project is logged and the loop goes on. Returns true if any project failed.
	 */
	private boolean buildWorkspaceForMqsipackagebar() {

		boolean isCompilationFailed = false;
		String methodName = "buildWorkspaceForMqsipackagebar";

		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		BARGeneratorDelegateManager barGeneratorDelegateManager = BARGeneratorDelegateManager.getInstance();

		IProgressMonitor monitor = ProgressUtil.getMonitorFor(null);

		for (int i = 0; i < projects.length; i++) {

			IProject project = projects[i];

			try {

				IBarGeneratorDelegate compileDelegate = null;

				if (project.getNature("com.ibm.etools.msg.validation.msetnature") != null) {
					compileDelegate = barGeneratorDelegateManager
							.getCompiler("com.ibm.etools.msg.dictionary");
				} else if (project.getNature("org.eclipse.jdt.core.javanature") != null) {
					compileDelegate = barGeneratorDelegateManager
							.getCompiler("com.ibm.etools.mft.bar.compiler.java.JarCompiler");
				}

				// Delegates that cannot compile a single resource are skipped silently.
				if (compileDelegate != null && compileDelegate instanceof ICompileResourceDelegate) {
					((ICompileResourceDelegate) compileDelegate).generateCompiledResources(project, project
							.getLocation().toString(), monitor);
				}

				if (project.getNature("com.ibm.etools.msg.validation.msetnature") != null) {
					System.out.println(NLS.bind(BARCmdMessages.compiled_message_set_project, project
							.getLocation().toString()));
				} else if (project.getNature("org.eclipse.jdt.core.javanature") != null) {
					System.out.println(NLS.bind(BARCmdMessages.compiled_java_project, project
							.getLocation().toString()));
				}

			} catch (Exception e) {
				isCompilationFailed = true;
				BARTrace.debug(this.getClass(), methodName, e.getMessage());
			}

		}

		return isCompilationFailed;
	}

	private void rebuild(ProjectsToBuildSet projectsToBuild, ClosedProjectsSet closedProjects,
			ImportedProjectSet importedProjects) throws Throwable {
		boolean hasCompileErrors;
		String methodName = "rebuild"; //$NON-NLS-1$
		BARTrace.info(this.getClass(), methodName, BARCmdMessages.Found_Compiled_Error);

		if (fCleanBuildProjects) {
			Throwable possibleRecompileThrowable = null;

			for (int counter = 1; counter <= 4; ++counter) {
				/*
				 * Close the workspace,clean the projects and recompile.
				 */
				BARTrace.debug(this.getClass(), methodName, "Closing a workspace."); //$NON-NLS-1$
				closeWorkspace(closedProjects, importedProjects);
				refreshWorkspace();
				BARTrace.debug(this.getClass(), methodName, "Disable autoBuild."); //$NON-NLS-1$
				WorkbenchUtil.disableBuilder();
				BARTrace.debug(this.getClass(), methodName, "Re-opening a workspace."); //$NON-NLS-1$
				openWorkspace(projectsToBuild, closedProjects, importedProjects);
				BARTrace.debug(this.getClass(), methodName, "Enable autobuild."); //$NON-NLS-1$
				WorkbenchUtil.enableAutoBuild();
				refreshWorkspace();
				waitForBuildsToComplete();
				BARTrace.debug(this.getClass(), methodName, "Clean and do a full build."); //$NON-NLS-1$
				cleanBuildProjects();
				refreshWorkspace();
				waitForBuildsToComplete();
				/*
				 * Compile again; a compiler exception is logged and the rebuild retried, except on the third attempt,
				 * where the exception is passed on.
				 */
				BARTrace.debug(this.getClass(), methodName, "Try to compile again."); //$NON-NLS-1$
				// Reset on every pass, so only a throw from the third pass can reach the rethrow
				// below.
				possibleRecompileThrowable = null;
				hasCompileErrors = false;
				try {
					hasCompileErrors = doCompile();
					if (!hasCompileErrors) {
						BARTrace.debug(this.getClass(), methodName,
								"Recompiled without errors after the " + counter + " time."); //$NON-NLS-1$ //$NON-NLS-2$
						// no further errors try
						return;
					}
				} catch (Throwable t) {
					// Only a compiler exception on the third pass is kept and rethrown. Exceptions
					// on the other passes are just logged. If the fourth pass ends with compile
					// errors, or throws, the method returns normally.
					if (counter == 3) { // we tried to recompile 3 times without
						// any success. To avoid endless loops we break out here
						// and throw the exception.
						possibleRecompileThrowable = t;
						BARTrace.debug(this.getClass(), methodName,
								"An exception was thrown by the compiler: " + //$NON-NLS-1$
										t
										+ ". Tried to recompile 5 times. The project is likely to be broken."); //$NON-NLS-1$
						break;
					}
					BARTrace.debug(this.getClass(), methodName,
							"An exception was thrown by the compiler: " //$NON-NLS-1$
									+ t
									+ ". If caused by a broken build we will try to recompile for the " + //$NON-NLS-1$
									counter + " time."); //$NON-NLS-1$

				}
			}
			// Pass on the compiler exception of the last attempt, if any.
			if (possibleRecompileThrowable != null) {
				throw possibleRecompileThrowable;
			}

		}
	}

	/**
	 * Throws after listing every error marker when the workspace still holds any marker of error
	 * severity. It first tries up to four clean builds when -cleanBuild was given.
	 */
	private void checkForErrorMarkers() throws CoreException, MqsiCreateBarException {
		String methodName = "checkForErrorMarkers"; //$NON-NLS-1$

		if (fCleanBuildProjects) {
			// check for error
			for (int counter = 0; ResourcesPlugin.getWorkspace().getRoot()
					.findMaxProblemSeverity(null, true, IResource.DEPTH_INFINITE) == IMarker.SEVERITY_ERROR
					&& counter < 4; ++counter) {
				System.out.println("Checking the workspace for markers counter:" + counter); //$NON-NLS-1$
				BARTrace.debug(this.getClass(), methodName, "Checking the workspace for markers counter:" + counter); //$NON-NLS-1$
				cleanBuildProjects();
				waitForBuildsToComplete();
				try {
					// Gives listeners one second to post markers before the severity is checked
					// again.
					Thread.sleep(1000); // wait a bit for the plugins to settle
					// down
				} catch (InterruptedException e) {
				}
			}
		}
		if (IMarker.SEVERITY_ERROR == ResourcesPlugin.getWorkspace().getRoot()
				.findMaxProblemSeverity(null, true, IResource.DEPTH_INFINITE)) {

			String exceptionMsg = BARMessages.BIP0965E_WORKSPACE_ERROR;
			MqsiCreateBarException exception = new MqsiCreateBarException(exceptionMsg);
			BARTrace.error(exceptionMsg, exception);

			if (exceptionMsg == null) {
				exceptionMsg = "\"\""; //$NON-NLS-1$
			}
			Object[] inserts = { exceptionMsg };
			fUtilityPlugin.postError(965, null, null, inserts, exception);

			IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot()
					.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			if (markers != null && markers.length > 0) {
				BARTrace.println(BARCmdMessages.ProblemsListTitle);

				for (int i = 0; i < markers.length; i++) {
					// check if it is an error marker
					if (markers[i].getAttribute(IMarker.SEVERITY) != null
							&& markers[i].getAttribute(IMarker.SEVERITY).equals(IMarker.SEVERITY_ERROR)) {
						String resourceName = ""; //$NON-NLS-1$
						if (markers[i].getResource() != null && markers[i].getResource().getFullPath() != null)
							resourceName += markers[i].getResource().getFullPath().toString();
						String message = ""; //$NON-NLS-1$
						if (markers[i].getAttribute(IMarker.MESSAGE) != null) {
							message = message + markers[i].getAttribute(IMarker.MESSAGE).toString();
						}
						BARTrace.println(NLS.bind(BARCmdMessages.ProblemDetailsMessage, new String[] {
								i + "", resourceName, message })); //$NON-NLS-1$
					}
				}
			}
			throw exception;
		}
	}

	/**
	 * This method waits for all builds to complete
	 */
	private void waitForBuildsToComplete() { // wait for the before construction
		// build to complete before
		// starting a fresh single build
		String methodName = "waitForBuildsToComplete"; //$NON-NLS-1$
		try {
			BARTrace.info(this.getClass(), methodName, BARCmdMessages.BuildJobWaiter);
			BuildJobWaiter buildJobWaiter = new BuildJobWaiter();
			buildJobWaiter.waitForAutoBuild();
		} catch (Exception e) {
			BARTrace.error(this.getClass(), methodName, BARCmdMessages.Error_BuildJobWaiter, e);
		}
	}

	/**
	 * Extract the parameters from the command line.
	 */
	private void parseArgs() throws MqsiCreateBarException {

		// Source is compiled by default. -deployAsSource undoes both of these settings.
		fProperties.setProperty("COMPILE_SOURCE", "COMPILE_SOURCE"); //$NON-NLS-1$ //$NON-NLS-2$
		fBaf.getBrokerArchiveDeployModel().getDeployRoot().setIncludeESQL(true);

		String methodName = "parseArgs"; //$NON-NLS-1$
		String[] sArray = new String[] {};
		boolean traceSet = false;
		if (fArgs == null || !(fArgs instanceof String[])) {
			fUtilityPlugin.postError(956, null, null, null, null);
			fUtilityPlugin.postError(955, null, null, null, null);
			throw new MqsiCreateBarException();
		}
		sArray = (String[]) fArgs;
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < sArray.length; ++i) {
			String arg = sArray[i];
			buff.append(arg + " "); //$NON-NLS-1$
		}

		for (int i = 0; i < sArray.length; ++i) {
			String arg = sArray[i];
			// -b takes the next argument as the archive name. Only the first -b counts, and a
			// value starting with '-' is rejected as a missing name.
			if ("-b".equals(arg)) { //$NON-NLS-1$
				++i;
				if (i >= sArray.length) {
					post957and955();
				}
				if (fBarname == null) {
					fBarname = sArray[i];
				}
				if (fBarname.charAt(0) == '-') {
					post957and955();
				}
			} else if ("-wmbtData".equals(arg)) { //$NON-NLS-1$
				i++;
				fWMBTData = true;
			} else if ("-version".equals(arg)) { //$NON-NLS-1$
				i++;
				if (i >= sArray.length) {
					post957and955();
				}
				fProperties.setProperty("versionNumber", sArray[i]); //$NON-NLS-1$

			} else if ("-esql21".equals(arg)) { //$NON-NLS-1$
				fProperties.setProperty("EsqlFormat", "Version21Format"); //$NON-NLS-1$ //$NON-NLS-2$
				fEsql21CompilVersion = true;
			} else if ("-traceDebug".equalsIgnoreCase(arg)) { //$NON-NLS-1$

				BARTrace.setDebugMode(true, Level.ALL);
			} else if ("-trace".equalsIgnoreCase(arg)) { //$NON-NLS-1$
				BARTrace.setDebugMode(true, Level.INFO);
				traceSet = true;
			} else if ("-includesrc".equalsIgnoreCase(arg)) { //$NON-NLS-1$
				fBaf.setSrcSelected(true);
			} else if ("-cleanBuild".equalsIgnoreCase(arg)) { //$NON-NLS-1$
				fCleanBuildProjects = true;
			} else if ("-overridevalues".equalsIgnoreCase(arg)) { // $NON-NLS-1$
				fProperties.setProperty("OVERRIDE_BROKER_XML", "OVERRIDE_BROKER_XML"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if ("-deployAsSource".equalsIgnoreCase(arg)) { // $NON-NLS-1$
				fProperties.remove("COMPILE_SOURCE"); //$NON-NLS-1$
				fBaf.getBrokerArchiveDeployModel().getDeployRoot().setIncludeESQL(false);
			} else if ("-p".equals(arg) || "-a".equals(arg) || "-l".equals(arg) || "-d".equals(arg)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				// Build projects or not?
				fPOption = true;
				++i;
				int start = i;
				// An empty argument string here would make charAt(0) throw.
				while (i < sArray.length && sArray[i].charAt(0) != '-') {
					i++;
				}
				if (i < sArray.length && sArray[i].charAt(0) == '-') {
					i--;
				}
				if (i == sArray.length) {
					i--;
				}
				// Then the projects
				if ("-p".equals(arg)) { //$NON-NLS-1$
					if (i >= start) {
						fProjectPaths = new IPath[i - start + 1];
						int m = start;
						for (int n = 0; n < fProjectPaths.length; ++n) {
							IPath path = new Path(sArray[m]);
							fProjectPaths[n] = path;
							++m;
						}
					} else {
						fProjectPaths = new IPath[0];
					}
				}
				if ("-d".equals(arg)) { //$NON-NLS-1$
					if (i >= start) {
						fDotNetAppProjectPaths = new IPath[i - start + 1];
						int m = start;
						for (int n = 0; n < fDotNetAppProjectPaths.length; ++n) {
							IPath path = new Path(sArray[m]);
							fDotNetAppProjectPaths[n] = path;
							BARTrace.debug(this.getClass(), methodName,
									"fDotNetAppProjectPaths=" + path.toString()); //$NON-NLS-1$
							// For -a, -l and -d the project's .project file is also queued for
							// compiling. For -p it is not.
							String projectFileName = sArray[m] + "/.project"; //$NON-NLS-1$
							IPath projectFilePath = new Path(projectFileName);
							BARTrace.info(this.getClass(), methodName,
									NLS.bind(BARCmdMessages.Add_File_For_Compile, projectFilePath.toString()));
							fFilePaths.add(projectFilePath);
							++m;
						}
					} else {
						fDotNetAppProjectPaths = new IPath[0];
					}
				}
				if ("-a".equals(arg)) { //$NON-NLS-1$
					if (i >= start) {
						fApplicationProjectPaths = new IPath[i - start + 1];
						int m = start;
						for (int n = 0; n < fApplicationProjectPaths.length; ++n) {
							IPath path = new Path(sArray[m]);
							fApplicationProjectPaths[n] = path;
							BARTrace.debug(this.getClass(), methodName,
									"fApplicationProjectPaths=" + path.toString()); //$NON-NLS-1$
							String projectFileName = sArray[m] + "/.project"; //$NON-NLS-1$
							IPath projectFilePath = new Path(projectFileName);
							BARTrace.info(this.getClass(), methodName,
									NLS.bind(BARCmdMessages.Add_File_For_Compile, projectFilePath.toString()));
							fFilePaths.add(projectFilePath);
							++m;
						}
					} else {
						fApplicationProjectPaths = new IPath[0];
					}
				}
				if ("-l".equals(arg)) { //$NON-NLS-1$
					fLOption = true;
					if (i >= start) {
						fLibraryProjectPaths = new IPath[i - start + 1];
						int m = start;
						for (int n = 0; n < fLibraryProjectPaths.length; ++n) {
							IPath path = new Path(sArray[m]);
							fLibraryProjectPaths[n] = path;
							BARTrace.debug(this.getClass(), methodName,
									"fLibraryProjectPaths=" + path.toString()); //$NON-NLS-1$
							String projectFileName = sArray[m] + "/.project"; //$NON-NLS-1$
							IPath projectFilePath = new Path(projectFileName);
							BARTrace.info(this.getClass(), methodName,
									NLS.bind(BARCmdMessages.Add_File_For_Compile, projectFilePath.toString()));
							fFilePaths.add(projectFilePath);
							++m;
						}
					} else {
						fLibraryProjectPaths = new IPath[0];
					}
				}
			} else if ("-o".equals(arg)) { // $NON-NLS-1$ // files that we will
				// add to the bar
				++i;
				List inputFiles = new ArrayList();
				for (; i < sArray.length; ++i) {
					String filePath = sArray[i];
					if (filePath.startsWith("-")) //$NON-NLS-1$
					{
						--i;
						break;
					}
					inputFiles.add(getDeployableFileDelegate(new Path(filePath)));
				}
				if (!inputFiles.isEmpty()) {
					for (int n = 0; n < inputFiles.size(); ++n) {
						IPath path = (IPath) inputFiles.get(n);
						BARTrace.info(this.getClass(), methodName,
								NLS.bind(BARCmdMessages.Add_File_For_Compile, path.toString()));
						fFilePaths.add(path);
					}
				}
			} else if ("-v".equals(arg)) { //$NON-NLS-1$
				// trace file
				++i;

				if (i >= sArray.length)
					BARTrace.println(BARCmdMessages.error_empty_file_path);

				if (i < sArray.length && (fLogFilePath == null || fLogFilePath.isEmpty())) {
					fLogFilePath = sArray[i];
				}
				if (!fLogFilePath.isEmpty() && fLogFilePath.charAt(0) == '-') {
					BARTrace.println(NLS.bind(BARCmdMessages.error_wrong_file_path, fLogFilePath));
					fLogFilePath = null;
				}
			} else if ("-skipWSErrorCheck".equalsIgnoreCase(arg)) { //$NON-NLS-1$
				fSkipWSError = true;
			} else if ("-compileOnly".equalsIgnoreCase(arg)) { //$NON-NLS-1$
				buildForMqsipackagebar = true;
			}

		}

		// Without -wmbtData the command is refused whatever else was given.
		if (!fWMBTData) {
			fUtilityPlugin.postError(955, null, null, null, null);
			throw new MqsiCreateBarException();
		}

		// fFilePaths is never null, so this check can never fire.
		if (fBarname == null && fFilePaths == null && fProperties.isEmpty()) {
			fUtilityPlugin.postError(955, null, null, null, null);
			throw new MqsiCreateBarException();
		}

		// The archive name and at least one deployable file are required unless -compileOnly was
		// given.
		if (!buildForMqsipackagebar) {

			if (fBarname == null) {
				// Bar name not specified
				fUtilityPlugin.postError(957, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}
			if (fFilePaths == null || fFilePaths.size() == 0) {
				// No deployable file information supplied
				fUtilityPlugin.postError(958, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException();
			}
		}
		// check if the filepath given for trace is valid
		if (fLogFilePath == null || fLogFilePath.length() <= 0) { // do nothing
		} else if (!traceSet) {
			BARTrace.println(BARCmdMessages.error_trace_not_set_file_path);
			fLogFilePath = null;
			return;
		} else {
			// check if the filepath given is valid and exists.
			String fileSeparator = System.getProperty("file.separator"); //$NON-NLS-1$
			String operatingSys = System.getProperty("os.name"); //$NON-NLS-1$
			String userDir = System.getProperty("user.dir"); //$NON-NLS-1$
			// A path that ends in a separator, or is shorter than two characters, cannot name a
			// file.
			if (fLogFilePath.length() < 2 || fLogFilePath.endsWith(fileSeparator)) {
				BARTrace.println(NLS.bind(BARCmdMessages.error_wrong_file_path, fLogFilePath));
				fLogFilePath = null;
			}
			if (fLogFilePath != null) { // format is good. find out the OS
				// check for Windows and UNIX paths.
				if (operatingSys.indexOf("Win") != -1) { //$NON-NLS-1$ // windows

					if (fLogFilePath.contains("/")) { //$NON-NLS-1$
						fLogFilePath = fLogFilePath.replaceAll("/", "\\\\"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (fLogFilePath.indexOf(":") == -1) { //$NON-NLS-1$ // relative path
						if (fLogFilePath.startsWith(fileSeparator)) {
							fLogFilePath = userDir + fLogFilePath;
						} else {
							fLogFilePath = userDir + fileSeparator + fLogFilePath;
						}
					} else if (fLogFilePath.indexOf(":") != 1) { // ":" //$NON-NLS-1$
						// Path format
						// is wrong.
						BARTrace.println(NLS.bind(BARCmdMessages.error_win_path_format_logfile, fLogFilePath));
						fLogFilePath = null;
					}
				} else { // UNIX
					if (fLogFilePath.contains("\\")) { //$NON-NLS-1$
						fLogFilePath = fLogFilePath.replace("\\", fileSeparator); //$NON-NLS-1$
					}
					if (!fLogFilePath.startsWith(fileSeparator)) {
						// relative path
						if (fLogFilePath.lastIndexOf(fileSeparator) == -1) {
							// Only filename given
							fLogFilePath = userDir + fileSeparator + fLogFilePath;
						} else {
							fLogFilePath = fileSeparator + fLogFilePath;
						}
					}
				}
				// check if the file exists.
				File file = new File(fLogFilePath);
				if (!file.exists()) {
					try {
						// Creates any missing parent directories and the file itself. An
						// IOException turns the log file off.
						File parentFile = new File(fLogFilePath.substring(0, fLogFilePath.lastIndexOf(fileSeparator)));
						if (!parentFile.exists()) {
							parentFile.mkdirs(); // make all the directories if
							// they are not present already
						}
						file.createNewFile();
					} catch (IOException e) {
						BARTrace.println(NLS.bind(BARCmdMessages.error_opeining_logfile, new String[] {
								fLogFilePath, e.getMessage() }));
						fLogFilePath = null;
					}
				}
				// After a failed create, the File still points at the rejected path. canWrite()
				// then returns false and prints a second message.
				if (!file.canWrite()) {
					BARTrace.println(NLS.bind(BARCmdMessages.error_read_only_logfile, fLogFilePath));
					fLogFilePath = null;
				}
			}

		}
	}

	/**
	 * Returns true at the first queued path that exists in the workspace and belongs to an
	 * application or library project. It also records that project and resource for the error
	 * message. Paths that are not found, and .project files, are skipped.
	 */
	private boolean foundResourcesBelongingToAppsLibs() {

		boolean foundAppLibStuff = false;

		List pathsBelongingToAppsAndLibraries = new ArrayList();
		IPath path;
		Iterator itr = fFilePaths.iterator();
		while (itr.hasNext()) {
			Object object = itr.next();
			if (object instanceof IPath) {
				path = ((IPath) object);
				// we got the path;check whether the path id application or library
				// if yes, then don't add the paths,set appToAdd or libToAdd and return
				// paths to post the second error.
				IResource resource = fWsroot.findMember(path);
				if (resource == null)
					continue;
				// A resource without an extension makes getFileExtension() return null, and this
				// call then throws.
				if (resource.getFileExtension().equals("project")) //$NON-NLS-1$
					continue;// assumption:.project means that a project was given,not application or library
				IProject project = resource.getProject();
				if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
					// means that path belongs to an app or lib
					pathsBelongingToAppsAndLibraries.add(object);
					if (ApplicationLibraryHelper.isApplicationProject(project)) {
						appToAdd = project;
					} else {// library project
						libToAdd = project;
					}
					resourceTryingToAdd = resource;
					foundAppLibStuff = true;
					return foundAppLibStuff; // we found a project that contains
					// resources that can cause problems
				}// end if
			}
		}
		return foundAppLibStuff;
	}

	/**
	 * A path without a file extension points to a project directory; a .classpath file path is then used instead. A check
	 * is made in the workspace to figure out if the path represents a pattern project. If this is the case the path is
	 * returned unchanged, otherwise the .classpath file path.
	 */
	private IPath getDeployableFileDelegate(IPath path) {
		if (path != null && path.getFileExtension() == null) {
			if (fWsroot != null) {
				IProject dbpProject = fWsroot.getProject(path.toString());
				if (dbpProject != null && BrokerArchiveUtil.isPatternProject(dbpProject))
					return path;
			}

			// If the extension is null then add an entry for the
			// .classpath
			path = new Path(path.toString()).append(".classpath"); //$NON-NLS-1$
		}

		// If a filename with an extension it's the deployable
		// file that the user wants and not the .classpath
		// so just use that instead
		return path;
	}

	/**
	 * Reports a missing archive name, then the usage message, and stops parsing.
	 */
	private void post957and955() throws MqsiCreateBarException {
		// Bar name not specified
		fUtilityPlugin.postError(957, null, null, null, null);
		fUtilityPlugin.postError(955, null, null, null, null);
		throw new MqsiCreateBarException();
	}

	/**
	 * This method closes the projects that have to be closed and removes the projects that have been imported.
	 * 
	 * @param pProjectsToClose
	 *            closed projects
	 * @param pProjectToRemove
	 *            imported projects
	 * @throws MqsiCreateBarException
	 *             any error closing the workspace
	 */
	private void closeWorkspace(ClosedProjectsSet pProjectsToClose, ImportedProjectSet pProjectToRemove)
			throws MqsiCreateBarException {
		BARTrace.info(this.getClass(), "closeWorkspace", ""); //$NON-NLS-1$ //$NON-NLS-2$

		CloseWorkspaceRunnable closeWorkspaceRunnable = new CloseWorkspaceRunnable(pProjectsToClose, pProjectToRemove);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		try {
			workspace.run(closeWorkspaceRunnable, new NullProgressMonitor());
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			throw new MqsiCreateBarException();
		}
	}

	/**
	 * This method opens the passed projects or imports them.
	 * 
	 * @param pProjectsToBuild
	 *            the projects to build
	 * @param closedProjects
	 *            the closed projects to be opened
	 * @param importedProjects
	 *            the projects that need to be imported
	 * @throws MqsiCreateBarException
	 *             any exeception while opening projects
	 */
	private void openWorkspace(ProjectsToBuildSet pProjectsToBuild, ClosedProjectsSet closedProjects,
			ImportedProjectSet importedProjects) throws MqsiCreateBarException {
		String methodName = "openWorkspace"; //$NON-NLS-1$
		BARTrace.info(this.getClass(), methodName, ""); //$NON-NLS-1$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String referencedProjectsList = null;

		// Next, call the find method for projects
		// if that succeeded, call the find method for application/library
		if (fProjectPaths != null || fApplicationProjectPaths != null || fLibraryProjectPaths != null
				|| fDotNetAppProjectPaths != null) {
			// Projects are only collected on the first call. On a rebuild the sets from the first
			// pass are reused.
			if (pProjectsToBuild.size() == 0) {
				if (fProjectPaths != null) {
					// Find all the referenced projects for the projects on the
					// -p flag
					referencedProjectsList = ""; //$NON-NLS-1$
					for (int i = 0; i < fProjectPaths.length; i++) {
						IPath projectPath = fProjectPaths[i];
						referencedProjectsList += projectPath.toString() + " ,"; //$NON-NLS-1$
					}
					BARTrace.info(this.getClass(), methodName,
							NLS.bind(
									BARCmdMessages.Projects_For_Process,
									referencedProjectsList.substring(0,
											referencedProjectsList.length() - 2)));
					findProjectsToAddOrOpen(pProjectsToBuild, closedProjects, importedProjects,
							Arrays.asList(fProjectPaths).iterator());
				}

				if (fDotNetAppProjectPaths != null) {
					// Find all the referenced projects for the projects on the
					// -d flag
					referencedProjectsList = ""; //$NON-NLS-1$
					for (int i = 0; i < fDotNetAppProjectPaths.length; i++) {
						IPath projectPath = fDotNetAppProjectPaths[i];
						referencedProjectsList += projectPath.toString() + " ,"; //$NON-NLS-1$
					}
					BARTrace.info(this.getClass(), methodName,
							NLS.bind(
									BARCmdMessages.DotNetApp_For_Process,
									referencedProjectsList.substring(0,
											referencedProjectsList.length() - 2)));
					findProjectsToAddOrOpen(pProjectsToBuild, closedProjects, importedProjects,
							Arrays.asList(fDotNetAppProjectPaths).iterator());
				}

				if (fApplicationProjectPaths != null) {
					// Find all the referenced projects for the applications on
					// the -a flag
					referencedProjectsList = ""; //$NON-NLS-1$
					for (int i = 0; i < fApplicationProjectPaths.length; i++) {
						IPath appProjectPath = fApplicationProjectPaths[i];
						referencedProjectsList += appProjectPath.toString() + " ,"; //$NON-NLS-1$
					}
					BARTrace.info(this.getClass(), methodName,
							NLS.bind(
									BARCmdMessages.Applications_For_Process,
									referencedProjectsList.substring(0,
											referencedProjectsList.length() - 2)));
					findProjectsToAddOrOpen(pProjectsToBuild, closedProjects, importedProjects,
							Arrays.asList(fApplicationProjectPaths).iterator());
				}

				if (fLibraryProjectPaths != null) {
					// Find all the referenced projects for the libraries on
					// the -l flag
					referencedProjectsList = ""; //$NON-NLS-1$
					for (int i = 0; i < fLibraryProjectPaths.length; i++) {
						IPath libProjectPath = fLibraryProjectPaths[i];
						referencedProjectsList += libProjectPath.toString() + " ,"; //$NON-NLS-1$
					}
					BARTrace.info(this.getClass(), methodName,
							NLS.bind(
									BARCmdMessages.Libraries_For_Process,
									referencedProjectsList.substring(0,
											referencedProjectsList.length() - 2)));
					findProjectsToAddOrOpen(pProjectsToBuild, closedProjects, importedProjects,
							Arrays.asList(fLibraryProjectPaths).iterator());
				}
			}
		}

		try {
			// Open the closed projects and import the missing ones
			if (!(importedProjects.isEmpty() && closedProjects.isEmpty())) {
				workspace.run(new OpenWorkspaceRunnable(closedProjects, importedProjects), new NullProgressMonitor());
			}
		} catch (Throwable e) {
			BARTrace.error(BARCmdMessages.Error_Open_Workspace, e);
			e.printStackTrace(System.out);
			throw new MqsiCreateBarException();
		}
	}

	/**
	 * Refresh the workspace, where refreshing means to make sure it's in sync with the disk
	 */
	private void refreshWorkspace() throws CoreException {
		String methodName = "refreshWorkspace"; //$NON-NLS-1$

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		int counter = 0;

		// Refreshes at most four times, one second apart. The workspace may still be out of sync
		// when the loop ends.
		while (!workspace.getRoot().isSynchronized(IResource.DEPTH_INFINITE) && counter < 4) {
			BARTrace.debug(this.getClass(), methodName, "Refreshing the workspace counter:" + counter++); //$NON-NLS-1$
			workspace.getRoot().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			try {
				Thread.sleep(1000); // wait a bit for the plugins to settle down
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * Given an application or library ProjectPath, look for the referenced projects and add them onto the lists to build
	 * 
	 * @param pProjectsToBuild
	 *            projects to build
	 * @param closedProjects
	 *            closed projects
	 * @param importedProjects
	 *            projects that should be imported
	 * @param p
	 *            IPath iteratior
	 * @throws MqsiCreateBarException
	 *             any exception that may end the process
	 */
	private void findProjectsToAddOrOpen(ProjectsToBuildSet pProjectsToBuild, ClosedProjectsSet closedProjects,
			ImportedProjectSet importedProjects, Iterator p) throws MqsiCreateBarException {
		String methodName = "findProjectsToAddOrOpen"; //$NON-NLS-1$
		String wsLocation = ""; //$NON-NLS-1$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		File appFile = null;
		String appName = null;

		while (p.hasNext()) {
			// Only the first segment of each path is used as the project name. An empty or missing
			// segment is refused with the usage errors.
			appName = ((IPath) p.next()).segment(0);
			if (appName != null && !"".equals(appName)) { //$NON-NLS-1$
				IProject appProject = fWsroot.getProject(appName);

				// The project is queued for build, open or import before its .project is read. For
				// an imported project the file is then read straight from the workspace directory.
				projectToAddorOpen(appName, false, pProjectsToBuild, closedProjects, importedProjects);

				BARTrace.debug(this.getClass(), methodName, "projectName=" + appName); //$NON-NLS-1$
				try {
					appProject = fWsroot.getProject(appName);
					IFile appFile2 = appProject.getFile(".project"); //$NON-NLS-1$
					if (appFile2.exists() && appFile2.isAccessible())
						appFile = appFile2.getLocation().toFile();
					else {
						wsLocation = fWsroot.getLocation().toString();
						appFile = new File(wsLocation + "/" + appName + "/.project"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// References are only followed for applications, libraries and shared
					// libraries. Plain projects add no dependencies.
					if (isApplicationProject(appFile) || isLibraryProject(appFile) || isSharedLibraryProject(appFile)) {

						BARTrace.debug(this.getClass(), methodName, "ApplicationName=" + appName); //$NON-NLS-1$
						// Added this to check for dependencies between libraries
						addReferencedProjectForAppOrLib(appFile, pProjectsToBuild, closedProjects, importedProjects);
					} // not an application or library
				} catch (Exception e) {
					Object[] inserts = { appName };
					fUtilityPlugin.postError(960, null, null, inserts, null);
					throw new MqsiCreateBarException(e.getMessage());
				}

			} else {
				fUtilityPlugin.postError(959, null, null, null, null);
				fUtilityPlugin.postError(955, null, null, null, null);
				throw new MqsiCreateBarException(NLS.bind(BARCmdMessages.Invalid_Project_Name, appName));
			}
		}
	}

	/**
	 * For a given application, look in the .project file and find all the referenced projects
	 * 
	 * @param appFile
	 *            The .project file for an application
	 * @param pProjectsToBuild
	 *            projects to build
	 * @param closedProjectSet
	 *            closed projects
	 * @param importedProjectSet
	 *            projects that will be imported
	 * @throws MqsiCreateBarException
	 *             any exception that may end the process
	 */
	private void addReferencedProjectForAppOrLib(File appFile, ProjectsToBuildSet pProjectsToBuild,
			ClosedProjectsSet closedProjectSet, ImportedProjectSet importedProjectSet) throws IOException,
			MqsiCreateBarException {

		String methodName = "addReferencedProjectForAppOrLib"; //$NON-NLS-1$
		String wsLocation = ""; //$NON-NLS-1$
		String referencedProjectsList = null;
		// Reference order follows the .project file. Each reference is handled depth-first before
		// the next one, with no cycle check, so projects that reference each other recurse without
		// end.
		ArrayList referencedProjects = getReferenceProjects(appFile); // get the referenced projects
		if (referencedProjects != null) {
			referencedProjectsList = ""; //$NON-NLS-1$
			for (int i = 0; i < referencedProjects.size(); i++) {
				String reference = referencedProjects.get(i).toString();
				referencedProjectsList += reference + " ,"; //$NON-NLS-1$

			}
			BARTrace.info(this.getClass(), methodName, NLS.bind(BARCmdMessages.Referenced_Projects_For_Process, new String[] {
					appFile.getAbsolutePath(), referencedProjectsList.substring(0, referencedProjectsList.length() - 2) }));
			// For each reference project, check to see if it's an application or library
			for (int i = 0; i < referencedProjects.size(); i++) {
				String referenceProject = (String) referencedProjects.get(i);
				BARTrace.debug(this.getClass(), methodName, "referenceProject=" + referenceProject); //$NON-NLS-1$
				IProject appProject = fWsroot.getProject(referenceProject);
				File file = null;
				IFile appFile2 = appProject.getFile(".project"); //$NON-NLS-1$
				if (appFile2.exists() && appFile2.isAccessible())
					file = appFile2.getLocation().toFile();
				else {
					wsLocation = fWsroot.getLocation().toString();
					file = new File(wsLocation + "/" + referenceProject + "/.project"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (file.exists()) {
					IPath referenceProjectPath = appFile2.getFullPath();
					try {

						// && binds tighter than ||, so this is true for applications and for
						// libraries that are not shared libraries.
						if (isApplicationProject(file) || isLibraryProject(file) && !isSharedLibraryProject(file)) {

							File referenceProjectPathFile;
							// Referenced libraries are queued for compiling only when -l was
							// given. Their workspace .project path is added, not the file-system
							// one.
							if (isLibraryProject(file) && fLOption) {

								referenceProjectPathFile = new File(file.getAbsolutePath());
								BARTrace.debug(this.getClass(), methodName,
										"referenceProjectPath=" + referenceProjectPathFile.getAbsolutePath()); //$NON-NLS-1$
								BARTrace.info(this.getClass(), methodName,
										NLS.bind(BARCmdMessages.Add_File_For_Compile, file.toString()));
								fFilePaths.add(referenceProjectPath);
							}
							addReferencedProjectForAppOrLib(file, pProjectsToBuild, closedProjectSet, importedProjectSet); // recursive
							// call
						} else if (isSharedLibraryProject(file)) {
							addReferencedProjectForAppOrLib(file, pProjectsToBuild, closedProjectSet, importedProjectSet); // recursive
							// call
						}
						projectToAddorOpen(referenceProject, true, pProjectsToBuild, closedProjectSet, importedProjectSet);

					} catch (Exception e) {
						Object[] inserts = { referenceProject };
						fUtilityPlugin.postError(960, null, null, inserts, null);
						throw new MqsiCreateBarException(NLS.bind(BARCmdMessages.Missing_Required_Project, referenceProject));
					}
				} else {
					BARTrace.info(this.getClass(), methodName, NLS.bind(BARCmdMessages.Missing_Referenced_Project,
							referenceProject));
				}
			}
		}

	}

	/**
	 * Get the referenced projects from the .project file
	 * 
	 * @param appFile
	 *            The .project file for an application
	 * @return The ArrayList of referenced projects
	 * @throws IOException
	 *             read exception
	 */
	private ArrayList getReferenceProjects(File appFile) throws IOException {
		String methodName = "getReferenceProjects"; //$NON-NLS-1$
		ArrayList refProjectList = new ArrayList();
		String currentLine = null;
		InputStream fis = new FileInputStream(appFile);
		BARTrace.debug(this.getClass(), methodName, "file=" + appFile); //$NON-NLS-1$
		if (fis != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8")); //$NON-NLS-1$
				while ((currentLine = reader.readLine()) != null) {
					if (currentLine.indexOf("<project>") >= 0) { //$NON-NLS-1$
						// 9 is the length of "<project>", so the name starts right after the tag.
						String projectName = currentLine.substring(currentLine.indexOf("<project>") + 9, currentLine //$NON-NLS-1$
								.indexOf("</project>")); //$NON-NLS-1$
						refProjectList.add(projectName);
						BARTrace.debug(this.getClass(), methodName, "projectName=" + projectName); //$NON-NLS-1$
					}
				}
			} finally {
				fis.close();
			}
			if (refProjectList.size() == 0) {
				BARTrace.debug(this.getClass(), methodName, "No reference project found"); //$NON-NLS-1$
				refProjectList = null;
			}
		}
		return refProjectList;
	}

	/**
	 * Check if the given .project is the project file for an application
	 * 
	 * @param appFile
	 *            The .project file
	 */
	private boolean isApplicationProject(File appFile) throws IOException {
		String currentLine = null;
		InputStream fis = new FileInputStream(appFile);
		boolean isApplication = false;
		if (fis != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8")); //$NON-NLS-1$
				while ((currentLine = reader.readLine()) != null) {
					if (currentLine.indexOf("com.ibm.etools.msgbroker.tooling.applicationNature") >= 0) {//$NON-NLS-1$
						isApplication = true;
						break;
					}
				}
			} finally {
				fis.close();
			}
		}
		return isApplication;
	}

	/**
	 * Check if the given .project is the project file for a library
	 * 
	 * @param appFile
	 *            The .project file
	 * @return This file represents a library
	 */
	private boolean isLibraryProject(File appFile) throws IOException {
		String currentLine = null;
		InputStream fis = new FileInputStream(appFile);
		boolean isLibrary = false;
		if (fis != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8")); //$NON-NLS-1$
				while ((currentLine = reader.readLine()) != null) {
					if (currentLine.indexOf("com.ibm.etools.msgbroker.tooling.libraryNature") >= 0) {//$NON-NLS-1$
						isLibrary = true;
						break;
					}
				}
			} finally {
				fis.close();
			}
		}
		return isLibrary;
	}

	private boolean isSharedLibraryProject(File appFile) throws IOException {
		String currentLine = null;
		InputStream fis = new FileInputStream(appFile);
		boolean isSharedLibrary = false;
		if (fis != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8")); //$NON-NLS-1$
				while ((currentLine = reader.readLine()) != null) {
					if (currentLine.indexOf("com.ibm.etools.msgbroker.tooling.sharedLibraryNature") >= 0) {//$NON-NLS-1$
						isSharedLibrary = true;
						break;
					}
				}
			} finally {
				fis.close();
			}
		}
		return isSharedLibrary;
	}

	/**
	 * Given a project name, add it to the list of projects to build
	 * 
	 * @param projectName
	 *            The name of the project to build
	 * @param isRefProject
	 *            whether the project is a referenced project
	 * @param pProjectsToBuild
	 *            projects to build
	 * @param closedProjectSet
	 *            closed projects
	 * @param importedProjectSet
	 *            projects to import
	 * @throws MqsiCreateBarException
	 *             any exception that may end the process
	 */
	private void projectToAddorOpen(String projectName, boolean isRefProject, ProjectsToBuildSet pProjectsToBuild,
			ClosedProjectsSet closedProjectSet, ImportedProjectSet importedProjectSet) throws MqsiCreateBarException {
		String methodName = "projectToAddorOpen"; //$NON-NLS-1$
		IProject appProject = fWsroot.getProject(projectName);
		// A project unknown to the workspace is imported if a directory of that name exists under
		// the workspace location. Otherwise it is an error, with a different message for
		// referenced projects.
		if (!appProject.exists()) {
			String appDirectoryName = fWsroot.getLocation().append(projectName).toOSString();
			File appDirectory = new File(appDirectoryName);
			if (!appDirectory.exists() || appDirectory.isFile()) {
				Object[] inserts = { projectName };
				fUtilityPlugin.postError(960, null, null, inserts, null);
				if (isRefProject) {
					BARTrace.info(this.getClass(), methodName, NLS.bind(
							BARCmdMessages.Missing_Required_Reference_Project, projectName));
					throw new MqsiCreateBarException(NLS.bind(BARCmdMessages.Missing_Required_Reference_Project,
							projectName));
				}
				BARTrace.info(this.getClass(), methodName, NLS.bind(BARCmdMessages.Missing_Required_Project, projectName));

				throw new MqsiCreateBarException(NLS.bind(BARCmdMessages.Missing_Required_Project, projectName));
			}

			BARTrace.debug(this.getClass(), methodName, "importedProjects=" + projectName); //$NON-NLS-1$
			importedProjectSet.add(appProject);

		} else if (appProject.exists() && !appProject.isOpen()) {
			BARTrace.debug(this.getClass(), methodName, "projectsToOpen=" + projectName); //$NON-NLS-1$
			closedProjectSet.add(appProject);
		}
		BARTrace.debug(this.getClass(), methodName, "projectsToBuild=" + projectName); //$NON-NLS-1$
		// Every project that passes the checks is queued for build, whether it was already open,
		// reopened or imported.
		pProjectsToBuild.add(appProject);
	}

	/**
	 * This method cleans and builds the projects.
	 * 
	 * @throws MqsiCreateBarException
	 */
	private void cleanBuildProjects() throws MqsiCreateBarException {
		String methodName = "cleanBuildProjects"; //$NON-NLS-1$
		BARTrace.debug(this.getClass(), methodName, ""); //$NON-NLS-1$
		NullProgressMonitor monitor = new NullProgressMonitor();
		// Clean and build of a workspace
		try {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			workspace.getRoot().refreshLocal(IResource.DEPTH_INFINITE, monitor);
			// Compute the changes in regards to the projects built last time
			workspace.computeProjectOrder(workspace.getRoot().getProjects());
			// Clean all the projects in the workspace
			workspace.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);
			// Build all the projects in the workspace
			workspace.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
			BARTrace.info(this.getClass(), methodName, BARCmdMessages.Done_Clean_Projects);
		} catch (CoreException e) {
			BARTrace.error(this.getClass(), methodName, BARCmdMessages.Error_Clean_Build, e);
		}
	}

	/**
	 * This method returns true if there were compiler errors.
	 * 
	 * @return true if there where errors.
	 * @throws MqsiCreateBarException
	 *             any error during compile
	 */
	private boolean doCompile() throws MqsiCreateBarException {
		String methodName = "doCompile"; //$NON-NLS-1$
		BARTrace.info(this.getClass(), methodName, ""); //$NON-NLS-1$
		boolean hasComileErrors = false;
		List resources = new ArrayList();
		IPath path;
		for (Iterator i = fFilePaths.iterator(); i.hasNext();) {
			path = (IPath) i.next();
			IResource resource = fWsroot.findMember(path);
			BARTrace.debug(this.getClass(), methodName, "fFilePaths.size()=" + fFilePaths.size() + ", path=" + path); //$NON-NLS-1$ //$NON-NLS-2$

			if (resource != null && resource.exists() && resource.isAccessible()) {
				if (resource.getType() == IResource.FILE) {
					String extension = path.getFileExtension();
					// the file type is not deployable
					if (!BARGeneratorDelegateManager.getInstance().getWorkspaceDeployableExtensions().contains(extension)) {
						Object[] inserts = new Object[] { path.toString() };
						fUtilityPlugin.postError(989, null, null, inserts, null);
						BARTrace.info(this.getClass(), methodName, Messages.getInstance().getReason(989, inserts));
						throw new MqsiCreateBarException();
					}
				}
				resources.add(resource);
			} else {
				Object[] inserts = new Object[] { path.toString() };
				fUtilityPlugin.postError(964, null, null, inserts, null);
				BARTrace.info(this.getClass(), methodName,
						BARCmdMessages.Resource_Inaccessible + Messages.getInstance().getReason(964, inserts));
				String pathString = path.toString();
				// Reports the first path segment as the missing project. For "P/f.msgflow" that is
				// "P".
				int separatorIndex = pathString.indexOf("/"); //$NON-NLS-1$
				BARTrace.info(this.getClass(), methodName,
						BARCmdMessages.Missing_Required_Project_From_Parameter
								+ (separatorIndex == -1 ? pathString : pathString.substring(0, separatorIndex)));

				throw new MqsiCreateBarException();
			}
		}
		// Do the compile
		IStatus[] iStatusArray = fBaf.addEntry(null, resources, null, fProperties, null, false);

		for (int i = 0; i < iStatusArray.length; ++i) {
			IStatus status = iStatusArray[i];
			if (status != null && status.getSeverity() == IStatus.ERROR) {
				ConsoleWriter.out.print("ERROR: "); //$NON-NLS-1$
				ConsoleWriter.out.println(status.getMessage());
				hasComileErrors = true;
			}
		}
		return hasComileErrors;
	}

	/**
	 * This method saves the created deployObject to a file
	 * 
	 * @throws MqsiCreateBarException
	 *             any exception
	 */
	private void saveBar() throws MqsiCreateBarException {
		BARTrace.info(this.getClass(), "saveBar", ""); //$NON-NLS-1$ //$NON-NLS-2$
		fBaf.setEsql21VersionSelected(fEsql21CompilVersion);

		FileOutputStream os = null;
		try {
			File barFile = new File(fBarname);
			File parentFile = barFile.getParentFile();
			// A bare file name has no parent and is written in the current directory. A mkdirs
			// failure shows up as an IOException on open.
			if (parentFile != null) {
				try {
					parentFile.mkdirs();
				} catch (Exception e) {
				} // Have a go
			}
			os = new FileOutputStream(barFile);
			fBaf.save(os);
		} catch (IOException e) {
			// error saving Broker Assembly
			Object[] inserts = new Object[] { fBarname, e.getLocalizedMessage() };
			fUtilityPlugin.postError(963, null, null, inserts, e);
			throw new MqsiCreateBarException();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
				} // Ignore
			}
		}
	}

	/**
	 * Returns the startup declared by the plug-in with the given namespace, or null if there is none.
	 */
	private IStartup getStartup(String namespace) throws CoreException {
		IConfigurationElement configElements[] = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"org.eclipse.ui.startup"); //$NON-NLS-1$

		for (int i = 0; i < configElements.length; i++) {
			IConfigurationElement config = configElements[i];
			if (config.getDeclaringExtension().getNamespaceIdentifier().equals(namespace)) {
				return (IStartup) config.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		return null;

	}

}
