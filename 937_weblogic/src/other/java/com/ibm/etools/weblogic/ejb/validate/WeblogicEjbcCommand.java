/*
 * Builds the command line for WebLogic's ejbc tool on an EJB project. The line holds the java
 * executable, a classpath made from the project's resolved library and container entries with the
 * matching server jar first, the ejbc command, an optional -compiler pointing at the preferred
 * JDK's javac, -keepgenerated, and the source and destination paths. The static factory picks the
 * 7.0 or 6.1 variant from the project's nature. The 6.1 variant runs ejbc in a working directory
 * whose path has no spaces. setSourcePath and setDestinationPath must be called before getCommand.
 */
package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.wlsUtil.WeblogicCommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.preference.IPreferenceStore;

public abstract class WeblogicEjbcCommand extends WeblogicCommand
{
	protected IProject project;

	private IPath sourcePath;
	private IPath destinationPath;

	public WeblogicEjbcCommand(IProject project, String cmd, File workingDir)
	{
		super(cmd, workingDir);
		this.project = project;
	}

	public void setSourcePath(IPath p)
	{
		sourcePath = p;
	}

	public void setDestinationPath(IPath p)
	{
		destinationPath = p;
	}

	public String[] getCommand()
	{
		//Get the jdk preference setting
		IPreferenceStore store = CommonPlugin.getInstance().getPreferenceStore();
		String jdkHome = store.getString("jdkHomeDir");
		// A missing or empty jdkHomeDir preference leaves out the -compiler option. A value of
		// /opt/jdk gives -compiler /opt/jdk/bin/javac.
		IPath jdkPath = (jdkHome == null || jdkHome.length() == 0) ? null : new Path(jdkHome);
		if(jdkPath != null)
		{
			jdkPath = jdkPath.append("bin").append("javac");
		}
		
		//Get the ejbc command line
		List cmdArray = new ArrayList();
		cmdArray.add(getJavaExec());
		cmdArray.add("-classpath");
		cmdArray.add(getClasspathAsString(getClasspath()));
		cmdArray.add(getCmd());
		if(jdkPath != null)
		{
			cmdArray.add("-compiler");
			cmdArray.add(jdkPath.toOSString());
		}
		cmdArray.add("-keepgenerated");
		// Throws NullPointerException if the source or destination path was never set.
		cmdArray.add(sourcePath.toOSString());
		cmdArray.add(destinationPath.toOSString());

		Log.trace("Prepare to execute ejbc: " + cmdArray);

		String[] cmdLine = new String[cmdArray.size()];

		cmdArray.toArray(cmdLine);

		return cmdLine;
	}

	/**
	 * Returns an empty list when the project has no EJB runtime. On a CoreException the error is
	 * logged and the entries gathered so far are returned.
	 */
	public List getClasspath()
	{
		List cp = new ArrayList();
		
		if (!EJBNatureRuntime.hasRuntime(project))
			return cp;

		IJavaProject jProj = EJBNatureRuntime.getRuntime(project).getJavaProject();

		try {
				// Holds the absolute workspace path /<project name>, used below to leave out
				// folders inside this project itself.
				IPath relPath = (new Path(project.getName())).makeAbsolute();
				IClasspathEntry[] ce = jProj.getResolvedClasspath(true);
				for (int i = 0; i < ce.length; i++)
				{
					IContainer root = ResourcesPlugin.getWorkspace().getRoot();
					// Only library and container entries are used; source, project and variable
					// kinds are skipped.
					if(ce[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY || ce[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER)
					{
						IPath iPath = ce[i].getPath();
						IResource resource = root.findMember(iPath);
						// A path not found in the workspace is treated as an external file-system
						// path and kept only if it exists on disk.
						if (resource == null)
						{
							File f = iPath.toFile();
							if (f.exists())
							{	
								cp.add(iPath.toOSString());
							}
						}
						else
						{
							if(resource.getType() == IResource.FILE)
							{
								cp.add(resource.getLocation().toOSString());
							}
							else
							{
								// A folder or project whose path lies under this project's path is
								// dropped; any other folder or project contributes its file-system
								// location.
								if( (resource.getType() == IResource.FOLDER || resource.getType() == IResource.PROJECT) && (!relPath.isPrefixOf(iPath)))
								{
									cp.add(resource.getLocation().toOSString());
								}
							}
						}
					}
				}
			} catch (CoreException e) {
				Log.trace("Unable to compute classpath.",e);
			}
		
		return cp;
	}

	/**
	 * Joins the entries with the platform path separator and strips the trailing one. For example,
	 * [a.jar, b.jar] gives a.jar:b.jar on Unix, and an empty list gives an empty string.
	 */
	public String getClasspathAsString(List interestingLocations)
	{
		StringBuffer classpath = new StringBuffer();

		for (int i = 0; i < interestingLocations.size(); i++)
		{
			Object s = interestingLocations.get(i);

			classpath.append(s);

			classpath.append(File.pathSeparatorChar);
		}

		//Strip the last character off the classpath
		return classpath.substring(0,Math.max(0,classpath.length() - 1));
	}
	
	/**
	 * The 7.0 nature is tested first, so a project with both natures gets the 7.0 command. Returns
	 * null when the project has neither nature or the nature check throws.
	 */
	public static WeblogicEjbcCommand getWeblogicEjbcCommand(IProject project)
	{
		try
		{
			if (project.isNatureEnabled("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70") )
			{
				return getWeblogic70EjbcCommand(project, null);
			}
			else if (project.isNatureEnabled("com.ibm.etools.weblogic.ejb.WeblogicEJBNature61") )
			{
				return getWeblogic61EjbcCommand(project);
			}
		}
		catch(CoreException e)
		{
			Log.critical("Unable to generate an ejbc command.",e);
		}
		return null;
	}
	
	public static WeblogicEjbcCommand getWeblogic61EjbcCommand(IProject project)
	{
		return new Weblogic61EjbcCommand(project, WeblogicCommand.EJBC_COMMAND);
	}

	public static WeblogicEjbcCommand getWeblogic70EjbcCommand(IProject project, File cmdDir)
	{
		return new Weblogic70EjbcCommand(project, WeblogicCommand.EJBC_COMMAND, cmdDir);
	}

	public static class Weblogic61EjbcCommand extends WeblogicEjbcCommand
	{
		private File ejbcGenDirectory;

		public Weblogic61EjbcCommand(IProject project, String cmd)
		{
			super(project, cmd, null);
		}

		public List getClasspath()
		{
			List cp = super.getClasspath();
			// Putting the 6.1 server jar at index 0 lets its classes take precedence over the
			// project's entries.
			cp.add(0, WeblogicCommand.getWeblogic61JarLocation());
			return cp;
		}

		public synchronized void run()
		{
			// The command is rebuilt on each run, and the working directory is the space-free
			// directory found below.
			run(getCommand(), null, getWorkingDir());
		}

		public File getWorkingDir()
		{
			return getEjbcGenDirectory();
		}

		/*
		 * WebLogic 6.1 EJBC doesn't work properly when either the project path or TEMP directory contain
		 * spaces.  We attempt to find a directory somewhere that will work for the project's path by working
		 * our way up the tree to find a writable directory with no embedded spaces.
		 *
		 * If we don't find one, we create a temporary file and search upward from its directory
		 * for one that does NOT contain spaces.
		 */
		private File getEjbcGenDirectory()
		{
			// The directory is cached once found. If both searches fail it stays null, and the
			// next call searches again.
			if (ejbcGenDirectory == null)
			{
				ejbcGenDirectory = getDirectoryWithoutSpaceChar(super.project.getLocation().toFile());

				if (ejbcGenDirectory == null)
				{
					File tmp = null;
					try
					{
						// The temp file exists only to reveal the temp directory and is deleted in
						// finally. An IOException leaves the directory null.
						tmp = File.createTempFile(this.getClass().getName(), null);
						//getParentFile gives the directory of temp file.
						ejbcGenDirectory = getDirectoryWithoutSpaceChar(tmp.getParentFile());					
					}
					catch(IOException io)
					{}
					finally
					{
						if(tmp != null && tmp.exists())
						{
							tmp.delete();
						}
					}
				}
			}

			return ejbcGenDirectory;
		}

		/**
		 * Climbs through parents until it reaches a writable directory with no space in its path,
		 * and returns null after the root. For example, /home/a b/proj goes to /home/a b and then
		 * to /home, which is returned if it is writable.
		 */
		private File getDirectoryWithoutSpaceChar(File dir)
		{
			if(dir.canWrite() && dir.getAbsolutePath().indexOf(" ") < 0)
			{
				return dir;
			}
			else 
			{
				File ejbcGenDir = dir.getParentFile();
				if(ejbcGenDir != null)
				{
					return getDirectoryWithoutSpaceChar(ejbcGenDir);
				}
				else
				{
					return null;
				}
			}
		}
	}

	public static class Weblogic70EjbcCommand extends WeblogicEjbcCommand
	{
		public Weblogic70EjbcCommand(IProject project, String cmd, File cmdDir)
		{
			super(project, cmd, cmdDir);
		}

		public List getClasspath()
		{
			List cp = super.getClasspath();
			// Putting the 7.0 server jar at index 0 lets its classes take precedence over the
			// project's entries.
			cp.add(0, WeblogicCommand.getWeblogic70JarLocation());
			return cp;
		}
	}
}
