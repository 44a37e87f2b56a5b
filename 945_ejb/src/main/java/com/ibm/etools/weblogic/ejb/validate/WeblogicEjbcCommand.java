/*
 * Builds the command line that runs the WebLogic EJB compiler as a separate Java process for an
 * Eclipse project. The constructor reads the project's runtime target and keeps its
 * WeblogicRuntime delegate, and callers set the source and destination paths before getCommand.
 * getCommand joins the JDK's java executable, a classpath built from the project's resolved Java
 * classpath, the compiler class name, the javac path and the two paths. A static factory picks a
 * subclass by runtime type id, and every subclass puts the server jar first on the classpath.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.WeblogicCommand;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public abstract class WeblogicEjbcCommand extends WeblogicCommand {

	/**
	 * Class name that every factory method passes as cmd; getCommand places it right after the
	 * classpath argument.
	 */
	public static String EJBC_COMMAND = "weblogic.ejbc";
	
	protected IProject project;
	protected IRuntime runtimeTarget;
	protected WeblogicRuntime weblogicRuntime;
	/**
	 * Both paths must be set before getCommand runs, because it calls toOSString on each of them.
	 */
	private IPath sourcePath;
	private IPath destinationPath;

	public WeblogicEjbcCommand(IProject project, String cmd, File workingDir ) {
		super(cmd, workingDir);
		this.project = project;
		IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
		runtimeTarget = projectProperties.getRuntimeTarget();
		// The runtime target's delegate must be a WeblogicRuntime, or this cast throws
		// ClassCastException.
		weblogicRuntime = (WeblogicRuntime) runtimeTarget.getDelegate();
	}	

	public void setSourcePath(IPath sourcePath){
		this.sourcePath = sourcePath;
	}	

	public void setDestinationPath(IPath destinationPath){
		this.destinationPath = destinationPath;
	}	

	/**
	 * The argument order is java, -classpath, the classpath, the compiler class, -compiler, javac,
	 * -keepgenerated, the source path, then the destination path.
	 */
	public String[] getCommand() {
		
		IPath javaPath = new Path(weblogicRuntime.getJavaHomeDir());
		ArrayList cliArgs = new ArrayList();
		cliArgs.add( JdkUtil.getJavaExec( javaPath ) );
		cliArgs.add("-classpath");
		cliArgs.add(getClasspathAsString(getClasspath()));
		cliArgs.add(getCmd());
		cliArgs.add("-compiler");
		cliArgs.add(JdkUtil.getJavacExec( javaPath ));
		cliArgs.add("-keepgenerated");
		cliArgs.add(sourcePath.toOSString());
		cliArgs.add(destinationPath.toOSString());
		
		Log.trace("Prepare to execute ejbc: " + cliArgs);
		
		String[] callAndArgs = new String[cliArgs.size()];
		cliArgs.toArray(callAndArgs);
		return callAndArgs;
	}


	public List getClasspath(){
		ArrayList cp = new ArrayList();			
		// Without the EJB nature runtime the list is empty, but the subclasses still add the
		// server jar to it.
		if (! EJBNatureRuntime.hasRuntime(project)) {
			return cp;
		}
		EJBNatureRuntime moduleNature = EJBNatureRuntime.getRuntime(project);
		IJavaProject jproject = JavaCore.create(project);
		IPath nameOfRootProject = new Path(project.getName());
		IPath stringOfRootProject = nameOfRootProject.makeAbsolute();
		IWorkspaceRoot workspaceRoot;
		try {
			// Passing true skips classpath entries that cannot be resolved instead of failing on
			// them.
			IClasspathEntry[] classpath = jproject.getResolvedClasspath(true);
			for (int i = 0; i < classpath.length; i++) {
				workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IClasspathEntry classpathEntry = classpath[i];
				IPath classpathEntryPath = classpathEntry.getPath();
				// findMember resolves workspace-relative paths; null means the entry lies outside
				// the workspace, such as an external jar, and it is added only if it exists on
				// disk.
				IResource member = workspaceRoot.findMember(classpathEntryPath);
				if (member == null) {
					if (classpathEntryPath.toFile().exists())
					 cp.add(classpathEntryPath.toOSString());
				}
				else if (!member.exists()){
					//Do nothing if the classpath entry is not exist.
				}
				else if (member.getType() == IResource.PROJECT) {
					//append the project entry with output folder
					IProject proj = (IProject) member.getProject();					
					if (proj.hasNature(JavaCore.NATURE_ID)) {
						IJavaProject javaproject = (IJavaProject) (proj.getNature(JavaCore.NATURE_ID));
						IPath outputPath = javaproject.getOutputLocation();
						// Output locations start with the project name, so /Proj/bin has two
						// segments, and dropping the first leaves bin, a folder inside the
						// project; a single segment such as /Proj means the project root itself is
						// the output folder.
						if(outputPath.segmentCount() > 1){
							IContainer outputFolder = proj.getFolder(outputPath.removeFirstSegments(1));
							cp.add(outputFolder.getLocation().toOSString());
						}
						else {
							//Root output folder
							cp.add(member.getLocation().toOSString());
						}
					}
					else {
						// For a project without the Java nature, its location on the file system
						// is used as is.
						cp.add(member.getLocation().toOSString());
					}
						
				} else {
					cp.add(member.getLocation().toOSString());
				}
			}	
		} catch (CoreException ce) {
			// Entries gathered before the exception stay in the returned list.
			Log.trace("Unable to compute classpath.", ce);
		}

		return cp;
	}

	public String getClasspathAsString(List cp){
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<cp.size();i++){
			sb.append(cp.get(i)).append(File.pathSeparatorChar);
		}
		// For [a.jar, lib] on Windows the buffer holds "a.jar;lib;" and the trailing separator is
		// cut off; for an empty list, Math.max keeps the end index at 0, so the result is "".
		return sb.substring(0, Math.max(0, sb.length()-1));
	}


	public String getWeblogicJarLocation() {
		String 	wlsHome = weblogicRuntime.getWlsHomeDir();
		IPath 	wlsJarAb = new Path(wlsHome);
		// The server jar path is the WebLogic home directory plus the relative path given by the
		// runtime's version handler.
		wlsJarAb = wlsJarAb.append(weblogicRuntime.getVersionHandler().getWeblogicJarPath());
		return wlsJarAb.toOSString();
	}	

	/**
	 * Returns null for any other runtime type id. The 8.1 and 7.0 commands get a null working
	 * directory.
	 */
	public static WeblogicEjbcCommand getWeblogicEjbcCommand(IProject project){
		IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
		IRuntime rt = projectProperties.getRuntimeTarget();
		String serverID = rt.getRuntimeType().getId();
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(serverID)){
			return getWeblogic81EjbcCommand(project, null );
		}
		else if ("com.ibm.etools.weblogic.server.runtime.70".equals(serverID)){
			return getWeblogic70EjbcCommand(project, null);
		}
		else if ("com.ibm.etools.weblogic.server.runtime.61".equals(serverID)) {
			return getWeblogic61EjbcCommand(project);
		}
		return null;
	}

	public static WeblogicEjbcCommand getWeblogic61EjbcCommand(IProject project){
		return new Weblogic61EjbcCommand( project, EJBC_COMMAND);
	}

	public static WeblogicEjbcCommand getWeblogic70EjbcCommand(IProject project, File workingDir ){
		return new Weblogic70EjbcCommand( project, EJBC_COMMAND, workingDir);
	}


	public static WeblogicEjbcCommand getWeblogic81EjbcCommand(IProject project, File workingDir ){
		return new Weblogic81EjbcCommand( project, EJBC_COMMAND, workingDir);
	}


	static public class Weblogic81EjbcCommand extends WeblogicEjbcCommand {
		public Weblogic81EjbcCommand( IProject project, String cmd, File workingDir ) {
			super( project, cmd, workingDir );
		}
		public List getClasspath(){
			List cp = super.getClasspath();
			// Index 0 puts the server jar ahead of every project entry.
			cp.add(0, getWeblogicJarLocation());
			return cp;
		}
	}

	static public class Weblogic70EjbcCommand extends WeblogicEjbcCommand {
		public Weblogic70EjbcCommand( IProject project, String cmd, File workingDir ) {
			super( project, cmd, workingDir );
		}
		public List getClasspath(){
			List cp = super.getClasspath();
			cp.add(0, getWeblogicJarLocation());
			return cp;
		}
	}

	static public class Weblogic61EjbcCommand extends WeblogicEjbcCommand {
		/**
		 * Working directory in which ejbc is run: a writable folder whose
		 * absolute path contains no space character.
		 */
		private File ejbcGenDirectory;

		public Weblogic61EjbcCommand( IProject project, String cmd ) {
			super( project, cmd, null );
		}

		public List getClasspath() {
			List cp = super.getClasspath();
			cp.add(0, getWeblogicJarLocation());
			return cp;
		}

		/**
		 * getWorkingDir picks the ejbc directory the first time it is called and reuses it
		 * afterwards.
		 */
		public synchronized void run() {
			String[] cmd = getCommand();
			run(cmd, null, getWorkingDir());
		}

		public File getWorkingDir() {
			return getEjbcGenDirectory();
		}

		/**
		 * @return Returns the ejbcGenDirectory.
		 */
		private File getEjbcGenDirectory() {
			// The result is cached, but if no suitable folder is found it stays null and the
			// search runs again on the next call.
			if (this.ejbcGenDirectory == null) {
				/*
				 * Prefer the project folder or one of its parents; otherwise fall back
				 * to the temporary folder or one of its parents.
				 */
				this.ejbcGenDirectory = getDirectoryWithoutSpaceChar(project.getLocation().toFile());
				if (this.ejbcGenDirectory == null) {
					File tmp = null;
					try {
						// The temporary file is created only to locate the temp folder, and the
						// finally block deletes it. An IOException leaves the directory null.
						tmp = File.createTempFile(getClass().getName(), null);
						this.ejbcGenDirectory = getDirectoryWithoutSpaceChar(tmp.getParentFile());
					} catch (IOException ioe) {
					} finally {
						if (tmp != null && tmp.exists())
							tmp.delete();
					}
				}
			}
			return this.ejbcGenDirectory;
		}

		/**
		 * Makes use of recursion to find a writable folder that has no space.
		 */
		private File getDirectoryWithoutSpaceChar(File startFrom) {
			// For example, if C:\My Work\proj is writable it still fails because its path has a
			// space; C:\My Work fails the same way, and C:\ is returned if it is writable. The
			// walk returns null once no parent is left.
			if (startFrom.canWrite() && startFrom.getAbsolutePath().indexOf(' ') < 0)
				return startFrom;
			File parentFile = startFrom.getParentFile();
			if (parentFile != null)
				return getDirectoryWithoutSpaceChar(parentFile);
			else
				return null;
		}
	}
}
