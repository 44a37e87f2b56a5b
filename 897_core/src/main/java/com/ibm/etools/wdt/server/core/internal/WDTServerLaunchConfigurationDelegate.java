/*
 * Builds and starts the Java VM process for a server bound to a launch configuration. launch
 * validates the server adapter and picks a VM runner for the mode, falling back to run mode. It
 * then assembles program and VM arguments, the environment plus two directory variables, and a
 * classpath. That classpath has the launcher jar first, then the configuration's entries, then
 * those of Java projects referenced by deployed modules. It runs the VM and labels the first
 * process. finalLaunchCheck publishes incrementally before launch, and getProjectClasspath with
 * collectClasspathEntries walks a project's raw classpath recursively, turning workspace paths
 * into file system locations through getFullPath.
 */
package com.ibm.etools.wdt.server.core.internal;

import org.eclipse.wst.server.core.internal.ServerSchedulingRule;
import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;
import org.eclipse.jdt.launching.ExecutionArguments;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMRunner;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.jst.server.core.ServerProfilerDelegate;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Launches a WDT server in a Java VM.
 */
public class WDTServerLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {

  /**
   * Pattern for the launch time in the process label; K is the 0-11 hour within AM/PM, so noon
   * prints as 0:mm:ss PM.
   */
  private final static SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy K:mm:ss a");

  public WDTServerLaunchConfigurationDelegate() {
    super();
  }

  /**
   * Steps run in a fixed order: validate, choose runner, build arguments, environment and
   * classpath, call preLaunch, set bootpath and source locator, configure profiling if asked, run,
   * then label the process and attach listeners.
   */
  public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, final IProgressMonitor monitor) throws CoreException {
    IServer server = ServerUtil.getServer(configuration);
    // A configuration with no server attached launches nothing and reports no error.
    if (server == null)
      return;
    final WDTServer wsServer = (WDTServer) server.loadAdapter(WDTServer.class, null);
    WDTServerBehaviour wsb = (WDTServerBehaviour) server.loadAdapter(WDTServerBehaviour.class, null);

    // A failed validation aborts the launch by throwing a CoreException that carries the
    // validation status.
    IStatus status = wsServer.validate();
    if (status != null && !status.isOK())
      throw new CoreException(status);

    IVMInstall vm = verifyVMInstall(configuration);
    IVMRunner runner = vm.getVMRunner(mode);
    // When the VM has no runner for the requested mode, such as debug, the launch proceeds in run
    // mode.
    if (runner == null)
      runner = vm.getVMRunner(ILaunchManager.RUN_MODE);

    File workingDir = verifyWorkingDirectory(configuration);
    String workingDirName = null;
    if (workingDir != null)
      workingDirName = workingDir.getAbsolutePath();

    String pgmArgs = getProgramArguments(configuration);
    String serverName = wsServer.getServerName();
    if (serverName != null) {
      if (pgmArgs != null && !pgmArgs.trim().isEmpty())
        pgmArgs = serverName + " " + pgmArgs;
      else
        pgmArgs = serverName;
    }
    pgmArgs += " --clean";
    String vmArgs = getVMArguments(configuration);
    if (vmArgs == null)
      vmArgs = "";
    else
      vmArgs = vmArgs.trim();
    // With tracing on, a java agent is added by a relative path, which resolves against the
    // process working directory.
    if (wsServer.isTracing()) {
      if (vmArgs.length() > 0)
        vmArgs += " ";
      vmArgs += "-javaagent:lib/bootstrap-agent.jar";
    }
    // Get environment variables array and add two variables
    String[] envp = getEnvironment(configuration);
    IPath userPath = wsServer.getUsrPath();
    IPath outputPath = wsServer.getOutputPath();
    // With no environment in the configuration, the native environment is copied and the two
    // variables are appended. For example, 3 native entries give a 5-slot array whose indices 3
    // and 4 hold WLP_USER_DIR and WLP_OUTPUT_DIR.
    if (envp == null) {
      Map<?, ?> map = DebugPlugin.getDefault().getLaunchManager().getNativeEnvironmentCasePreserved();
      String[] env = new String[map.size() + 2];
      Iterator<?> iterator = map.entrySet().iterator();
      int i = 0;
      while (iterator.hasNext()) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
        env[i++] = (String) entry.getKey() + "=" + (String) entry.getValue();
      }
      env[i++] = "WLP_USER_DIR=" + userPath.toOSString();
      env[i] = "WLP_OUTPUT_DIR=" + outputPath.toOSString();
      envp = env;
    } else {
      // Create an array with the current values
      int size = envp.length;
      // A configured environment is kept as is, with the two variables added at the end.
      String[] env = new String[size + 2];
      System.arraycopy(envp, 0, env, 0, size);
      // Add the user and output directories
      env[size] = "WLP_USER_DIR=" + userPath.toOSString();
      env[size + 1] = "WLP_OUTPUT_DIR=" + outputPath.toOSString();
      envp = env;
    }

    // ExecutionArguments splits the two argument strings into the arrays the runner configuration
    // needs.
    ExecutionArguments execArgs = new ExecutionArguments(vmArgs, pgmArgs);

    Map<String, Object> vmAttributesMap = getVMSpecificAttributesMap(configuration);

    // Classpath
    String[] projectClasspath = getClasspath(configuration);
    String[] extraCP = getExtraClasspath(wsb);
    // Configuration classpath entries come first and referenced-project entries follow them.
    String[] classpath = new String[projectClasspath.length + extraCP.length];
    System.arraycopy(projectClasspath, 0, classpath, 0, projectClasspath.length);
    System.arraycopy(extraCP, 0, classpath, projectClasspath.length, extraCP.length);

    //add ws-launch.jar
    IPath jarPath = WDTServerUtil.getRuntimeLocation().append("lib").append("ws-launch.jar");
    // Every entry moves up one slot so that ws-launch.jar sits at index 0, ahead of the whole
    // classpath.
    String[] paddedClasspath = new String[classpath.length + 1];
    System.arraycopy(classpath, 0, paddedClasspath, 1, classpath.length);
    paddedClasspath[0] = jarPath.toOSString();
    classpath = paddedClasspath;

    // java name
    String classToLaunch = wsServer.getWDTServerRuntime().getMainClass();
    VMRunnerConfiguration runConfig = new VMRunnerConfiguration(classToLaunch, classpath);
    runConfig.setProgramArguments(execArgs.getProgramArgumentsArray());
    runConfig.setVMArguments(execArgs.getVMArgumentsArray());
    runConfig.setWorkingDirectory(workingDirName);
    runConfig.setEnvironment(envp);
    runConfig.setVMSpecificAttributesMap(vmAttributesMap);

    // The server behaviour is told about the launch before the VM starts.
    wsb.preLaunch(mode, launch, monitor);

    String[] bootpath = getBootpath(configuration);
    if (bootpath != null && bootpath.length > 0)
      runConfig.setBootClassPath(bootpath);

    setDefaultSourceLocator(launch, configuration);

    if (ILaunchManager.PROFILE_MODE.equals(mode)) {
      try {
        // Any failure while setting up profiling is rethrown unchanged, so the launch stops before
        // the VM runs.
        ServerProfilerDelegate.configureProfiling(launch, vm, runConfig, monitor);
      } catch (CoreException ce) {
        throw ce;
      }
    }

    // The runner starts the VM and registers the process with the launch.
    runner.run(runConfig, launch, monitor);

    String label = NLS.bind(Messages.WDTServer_ProcessLabel, new Object[] { server.getName(), wsServer.getServerName(), sdf.format(new Date()) });
    // The first process of the launch is treated as the server process; it gets the label and the
    // process listeners.
    launch.getProcesses()[0].setAttribute(IProcess.ATTR_PROCESS_LABEL, label);
    wsb.addProcessListeners(launch.getProcesses()[0]);
  }

  /**
   * Gathers the full classpath of every Java-nature project referenced by the projects of the
   * server's modules, skipping modules that have no project or an inaccessible one. The HashSet
   * drops duplicates, but the returned order is not defined. A CoreException for one project is
   * logged, and the loop moves on to the next module.
   */
  private String[] getExtraClasspath(WDTServerBehaviour behavior) {
    Set<String> set = new HashSet<String>();
    IModule[] modules = behavior.getServer().getModules();
    for (IModule module : modules) {
      IProject project = module.getProject();
      if (project != null && project.isAccessible()) {
        try {
          IProject[] referencedProjects = project.getReferencedProjects();
          for (IProject refProject : referencedProjects) {
            if (refProject.hasNature(JavaCore.NATURE_ID)) {
              Trace.trace((byte) 6, Messages.WDTServer_AddingReferencedProject   + ":" + refProject.getName());
              set.addAll(Arrays.asList(getProjectClasspath(refProject, false)));
            }
          }
        } catch (CoreException e) {
          e.printStackTrace();
          Trace.trace((byte) 4, "getExtraClasspath:", e);
        }
      }
    }
    return (String[]) set.toArray(new String[0]);
  }

  /**
   * The superclass result is returned unchanged; the publish happens only when the configuration
   * maps to a server.
   */
  public boolean finalLaunchCheck(ILaunchConfiguration configuration, String mode, IProgressMonitor monitor) throws CoreException {
    boolean result = super.finalLaunchCheck(configuration, mode, monitor);
    IServer server = ServerUtil.getServer(configuration);
    if (server == null)
      return result;

    IJobManager jobManager = Job.getJobManager();
    ISchedulingRule rule = new ServerSchedulingRule(server);
    // Holding the server scheduling rule keeps jobs with a conflicting rule from running while the
    // incremental publish runs.
    jobManager.beginRule(rule, monitor);
    server.publish(IServer.PUBLISH_INCREMENTAL, monitor);
    jobManager.endRule(rule);

    return result;
  }

  /**
   * Same as the three-argument form with workbenchMode false.
   */
  public static String[] getProjectClasspath(IProject project, boolean exportedOnly) throws JavaModelException {
    return getProjectClasspath(project, exportedOnly, false);
  }

  /**
   * Returns an empty array for a null project, no Java project or an empty raw classpath.
   * Otherwise it returns the output location plus collected entries, in no defined order because a
   * HashSet holds them.
   */
  public static String[] getProjectClasspath(IProject project, boolean exportedOnly, boolean workbenchMode) throws JavaModelException {
    if (project == null)
      return new String[0];

    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject == null)
      return new String[0];

    IClasspathEntry[] cpEntries = null;

    cpEntries = javaProject.getRawClasspath();
    if (cpEntries == null || cpEntries.length == 0)
      return new String[0];

    Set<String> classpath = new HashSet<String>(cpEntries.length);

    // Add the project output location
    IPath path = javaProject.getOutputLocation();
    if (path != null) {
      classpath.add(getFullPath(path));
      Trace.trace((byte) 6, Messages.WDTServer_AddedOutputLocation + ": " + getFullPath(path));
    }

    // Libraries are always included here, since excludeLibraries is false; workbenchMode is only
    // passed along to nested project lookups.
    collectClasspathEntries(classpath, cpEntries, exportedOnly, false, workbenchMode, javaProject);
    return (String[]) classpath.toArray(new String[classpath.size()]);
  }

  /**
   * Collects the resolved classpath entries into the given set.
   * JRE containers are skipped.
   */
  private static void collectClasspathEntries(Set<String> classpath, IClasspathEntry[] cpEntries, boolean exportedOnly, boolean excludeLibraries,
      boolean workbenchMode, IJavaProject javaProject) throws JavaModelException {

    for (int i = 0; i < cpEntries.length; i++) {
      // Gets entry and perform variable substitution. Entries must be
      // absolute paths
      IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(cpEntries[i]);

      // Nested project references set exportedOnly, so a dependency contributes only its exported
      // entries plus its own output location.
      if (exportedOnly && !entry.isExported())
        continue;

      String fullPath = null;

      switch (entry.getEntryKind()) {
      case IClasspathEntry.CPE_SOURCE:
        // add output location
        fullPath = getFullPath(entry.getOutputLocation());
        if (fullPath != null)
          classpath.add(fullPath);
        break;
      case IClasspathEntry.CPE_PROJECT:
        // get path root in registry
        IPath projectPath = entry.getPath().makeAbsolute();
        IProject i_project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectPath.toString());
        // Recurses into the referenced workspace project with exportedOnly set to true.
        classpath.addAll(Arrays.asList(getProjectClasspath(i_project, true, workbenchMode)));
        break;
      case IClasspathEntry.CPE_LIBRARY:
      case IClasspathEntry.CPE_VARIABLE:
        // add path root
        if (!excludeLibraries) {
          // Variables are already resolved above, so a variable entry yields the library path it
          // points to.
          fullPath = getFullPath(entry.getPath());
          if (fullPath != null)
            classpath.add(fullPath);
        }
        break;
      case IClasspathEntry.CPE_CONTAINER:
        String entryPathString = entry.getPath().toString();
        if (entryPathString != null) {
          entryPathString = entryPathString.trim();
          // Containers other than the JRE are expanded recursively with the same flags, so the JRE
          // libraries never reach the classpath.
          if (!entryPathString.startsWith(JavaRuntime.JRE_CONTAINER))
            collectClasspathEntries(classpath, JavaCore.getClasspathContainer(entry.getPath(), javaProject).getClasspathEntries(), exportedOnly,
                excludeLibraries, workbenchMode, javaProject);
        }
        break;
      }
    }
    Trace.trace((byte) 6, Messages.WDTServer_AddedReferencedCPEntries);
  }

  /**
   * A path that names a workspace resource is replaced by that resource's location on disk, so a
   * project folder path becomes its absolute file system folder. A path outside the workspace is
   * returned as given, and null gives null.
   */
  private static String getFullPath(IPath path) {
    if (path == null)
      return null;

    IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(path.makeAbsolute());
    if (res != null)
      path = res.getLocation().makeAbsolute();
    return path.toString();
  }
}
