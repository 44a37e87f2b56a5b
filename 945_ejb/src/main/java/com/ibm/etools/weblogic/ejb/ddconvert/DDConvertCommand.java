/*
 * Converts an EJB project's WebLogic deployment descriptors by exporting the project to a
 * temporary jar in the project folder, rewriting its CMP RDBMS descriptor, and running a WebLogic
 * converter class as an external Java process on that jar. getCommand builds the process arguments
 * from the runtime's JDK, the project's classpath and the destination directory. run drives the
 * whole sequence: export, jar update, launch, polling for output, copying the converted META-INF
 * XML files into the destination, cleanup, and a subclass hook. Subclasses supply the destination
 * path, the version tag, the renamer's resource URI and the post-conversion step. The temp jar
 * file and the destination path are shared state, and both must be set before getCommand runs.
 */
package com.ibm.etools.weblogic.ejb.ddconvert;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EJBExportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.WeblogicCommand;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public abstract class DDConvertCommand extends WeblogicCommand {

	/**
	 * Main class name handed to the superclass constructor as the command.
	 */
	public static final String DD_COMMAND =
		"weblogic.ejb20.utils.DDConverter";

	/**
	 * Jar entry that PoolNameElementRenamer rewrites; run later copies its converted form out as
	 * weblogic-cmp-rdbms-jar.xml.
	 */
	private static final String WEBLOGIC_CMP_RDBMS11_PATH =
    	"META-INF/weblogic-cmp11-rdbms-jar.xml";
		
	protected IProject project;
	protected IRuntime runtimeTarget;
	/**
	 * Delegate of runtimeTarget, cast in the constructor; it supplies the JDK home, the WLS home
	 * and the version handler used to build the command.
	 */
	protected WeblogicRuntime weblogicRuntime;
	
	/**
	 * Temp export jar, set lazily by initializeTempEJBJarFile to tempEJBJar.jar in the project
	 * folder; once set it is reused and never reset to null.
	 */
	protected File jarFile;
	/**
	 * Output directory for the converter; getCommand and run dereference it, so a subclass
	 * constructor must set it before either is called.
	 */
	private IPath destinationPath;
	
	public DDConvertCommand(IProject ddProject, File wlsHomeDir) {
		super (DD_COMMAND, wlsHomeDir);
		project = ddProject;
		// The project's runtime target must have a WeblogicRuntime delegate, otherwise the cast
		// below throws ClassCastException.
		IProjectProperties props = ServerCore.getProjectProperties(project);
		runtimeTarget = props.getRuntimeTarget();
		weblogicRuntime = (WeblogicRuntime)runtimeTarget.getDelegate();
	}

	public void setDestinationPath(IPath path) {
		destinationPath = path;
	}
	
	/**
	 * @see com.ibm.etools.weblogic.common.util.WeblogicCommand#getCommand()
	 */
	public String[] getCommand() {
		// The process is launched with the runtime's own JDK, not the one running the workbench.
		IPath jdkDir = new Path (weblogicRuntime.getJavaHomeDir());

		// Argument order: java, -classpath <cp>, the command, -verboseLog, -d <destination>, then
		// the temp jar path.
		ArrayList args = new ArrayList();
		args.add(JdkUtil.getJavaExec(jdkDir));
		args.add("-classpath");
		args.add(getClasspathAsString(getClasspath()));
		args.add(getCmd());
		args.add("-verboseLog");
		args.add("-d");
		args.add(destinationPath.toOSString());
		
		// Must run before jarFile is read below; on its first call it also deletes any leftover
		// tempEJBJar.jar.
		initializeTempEJBJarFile();
		
		args.add(jarFile.toString());

		Log.trace("Prepare to execute ddconvert: " + args);

		String[] callAndArgs = new String[args.size()];
		args.toArray(callAndArgs);

		return callAndArgs;
	}

	/**
	 * Collects library and container entries of the resolved classpath as OS paths. It returns an
	 * empty list if the project has no EJB runtime, and on CoreException it returns whatever was
	 * gathered before the failure.
	 */
	public List getClasspath() {
		ArrayList cp = new ArrayList();
		if (!EJBNatureRuntime.hasRuntime(project))
			return cp;
		IJavaProject javaProject = JavaCore.create(project);

		try {

			// Absolute path "/<projectName>", used to drop folders and projects that lie inside
			// this project.
			IPath projectPrefix = new Path(project.getName()).makeAbsolute();
			IClasspathEntry[] cps = javaProject.getResolvedClasspath(true);
			for (int i = 0; i < cps.length; i++) {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				if (cps[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY
					|| cps[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
					IPath path = cps[i].getPath();
					// Now see if this is a resource in the workspace
					IResource resource = root.findMember(path);
					// A path not found in the workspace is treated as an external file and kept
					// only if it exists on disk.
					if (resource == null) {
						if (path.toFile().exists()) {
							cp.add(path.toOSString());
						}
					} else if (resource.getType() == IResource.FILE)
						cp.add(resource.getLocation().toOSString());
					else if (
						resource.getType() != IResource.FOLDER
							&& resource.getType() != IResource.PROJECT) {
						// Some other workspace resource that we want to skip.
					} else if (projectPrefix.isPrefixOf(path)) {
						// It is a resource in the workspace but also has a project prefix, we don't want this one either.
					} else {
						// A folder or project in the workspace that is not inside this project
						cp.add(resource.getLocation().toOSString());
					}
				}
			}
		}
		catch (CoreException e) {
			Log.trace("Unable to compute classpath.", e);
		}
		return cp;
	}

	/**
	 * Joins entries with the platform path separator and trims the trailing one: ["a.jar","b.jar"]
	 * on Unix gives "a.jar:b.jar", and an empty list gives "".
	 */
	public String getClasspathAsString(List cp) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cp.size(); i++) {
			sb.append(cp.get(i));
			sb.append(java.io.File.pathSeparatorChar);
		}
		return sb.substring(0, Math.max(0, sb.length()-1));
	}

	/**
	 * WLS home directory plus the jar path given by the runtime's version handler, as an OS path;
	 * subclasses prepend it to the classpath.
	 */
	public String getWeblogicJarLocation() {
		String wlsHomeDir = weblogicRuntime.getWlsHomeDir();
		IPath weblogicJarPath = new Path(wlsHomeDir);
		weblogicJarPath = weblogicJarPath.append(weblogicRuntime.getVersionHandler().getWeblogicJarPath());
		return weblogicJarPath.toOSString();
	}

	abstract protected void setWeblogicVersion(WeblogicEjbJarExportOperation exportJarOp); 
	
	abstract protected void postConvertWeblogicDescriptors();
	
	abstract protected PoolNameElementRenamer getPoolNameElementRenamer();
	
	/**
	 * Returns the cached jarFile if it is already set. Otherwise it points jarFile at
	 * tempEJBJar.jar in the project location and deletes any existing file there, so a stale jar
	 * is not seen by the export or by the success check.
	 */
	protected File initializeTempEJBJarFile() {		
		if(jarFile!=null) {					
			return jarFile;
		}
		
		File parentFile = null;
		parentFile = project.getLocation().toFile();
		
		if(parentFile!=null) {
			jarFile = new File(parentFile,"tempEJBJar.jar");
			if (jarFile.exists()) {
				jarFile.delete();
			}				
		}
		
		return jarFile;
	}
	
	/**
	 * Exports the project to a temp jar, runs the DDConverter on it and
	 * writes the converted descriptors into the destination directory.
	 */
	public synchronized  void run() {
		// getCommand is called first and sets up jarFile, which the export below relies on.
		String[] cmd = getCommand();
				
		initializeTempEJBJarFile();
		EJBExportDataModel dm = new EJBExportDataModel();
		dm.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION",
			jarFile.getAbsolutePath());
		dm.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());

		Log.trace("Exporting temp jar");

		WeblogicEjbJarExportOperation jarExport =
			new WeblogicEjbJarExportOperation(dm);
		setWeblogicVersion(jarExport);
		// Export failures are swallowed; the converter is launched regardless, and success is
		// judged only by the polling loop below.
		try {
			jarExport.export();
		} catch (CoreException e) {
			// Export errors are ignored here
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		} catch (SaveFailureException e) {
		}

		Log.trace("Updating temp jar data-source-name to pool-name");

		// Rewrites the CMP 1.1 RDBMS descriptor inside the temp jar before conversion; any error
		// here is also ignored.
		JarUpdater jarUpdater = new JarUpdater(jarFile);

		try {
			jarUpdater.updateArchive(
				new JarUpdater.JarUpdaterDelegate[] { getPoolNameElementRenamer()});
		} catch (Exception e) {}

		Log.trace("launching DDConverter...");

		// Run the command in the project folder rather than the WLS installation folder.
		run(cmd, null, getWorkingDir());

		// Wait up to 20 seconds while checking to see if the command call is completed.
		int i;
		// Ten checks, with a 2000 ms sleep after each failed one, give roughly 20 seconds. The
		// loop stops early once the superclass reports success or tempEJBJar.jar appears in the
		// destination.
		int max_wait_time_interval = 10;
		boolean commandSucceeded = false;
		for (i=0;i<max_wait_time_interval;i++) {
			if(isCommandSucceeded() || destinationPath.append("tempEJBJar.jar").toFile().exists()) {
				System.out.println(i);
				commandSucceeded = true;
				break;
			}
			try {
				// Wait 2 more seconds
				Thread.sleep (2000);
			} catch(Exception e){}
		}
		
		// If successful, write the new descriptors into the destination directory
		if (commandSucceeded) {
			String workingDirString = destinationPath.toOSString();
			File workingDir = new File(workingDirString);
			File[] xmlfiles = workingDir.listFiles();
			JarFile ejbJarFile = null;
			File outputJarFile = null;

			Log.trace("renaming old descriptors...");
			// Existing .xml files in the destination are renamed aside, so weblogic-ejb-jar.xml
			// becomes weblogic-ejb-jar.xml.old. The file named like the temp jar is opened as the
			// converter's output.
			for (i = 0; i < xmlfiles.length; i++) {
				File oldFile = xmlfiles[i];
				String name = oldFile.getName();
				if (name.endsWith(".xml")) { //$NON-NLS-1$
					File newFile = new File(oldFile.getAbsolutePath() + ".old"); //$NON-NLS-1$
					oldFile.renameTo(newFile);
				}
				else if(name.equals(jarFile.getName())) {
					try {
						ejbJarFile = new JarFile(oldFile.getAbsoluteFile());
						outputJarFile = oldFile;
					} catch (IOException e) {
					}
				}
			}
			
			Log.trace("writing new descriptors...");
			if(ejbJarFile!=null) {
				Enumeration enum1 = ejbJarFile.entries();
				while (enum1.hasMoreElements()) {
					JarEntry entry = (JarEntry) enum1.nextElement();
					String entryPath = entry.getName();
					if(entryPath.startsWith("META-INF/")){
						entryPath = entryPath.substring("META-INF/".length());
						if(entryPath.equals("ejb-jar.xml")) continue;
						if(entryPath.equals("weblogic-cmp11-rdbms-jar.xml")){
							entryPath = "weblogic-cmp-rdbms-jar.xml";
						}
						if(entryPath.endsWith(".xml")){
							InputStream is = null;
							try {
								is = ejbJarFile.getInputStream(entry);
								File jarEntry = null;
								jarEntry = new File(workingDir, entryPath);
								// Entries under a subfolder of META-INF get that folder created;
								// if creation fails, the entry is skipped.
								if (jarEntry.getParentFile().exists()
									|| jarEntry.getParentFile().mkdirs()) {
									FileUtil.writeStreamToFile(is, jarEntry);
								}
							} catch (IOException e) {
							} finally {
								FileUtil.safeClose(is);
							}
						}
					}
				}
			}

			Log.trace("DDConverter cleanup. deleting temp files...");

			try {
				// The output jar is closed before its file is deleted below.
				if(ejbJarFile!=null)
					ejbJarFile.close();
			} catch (IOException e) {
			}

			// Remove the temp jar from the project folder if it is still there.
			if(jarFile != null && jarFile.exists()) {
				// Both copies are removed: jarFile in the project folder and outputJarFile in the
				// destination.
				jarFile.delete();
			}
			
			if (outputJarFile != null && outputJarFile.exists()) {
				outputJarFile.delete();
			}
			
			try {
				// Refreshes the project so the workspace sees the new descriptors and the .old
				// files before the subclass hook runs.
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e) {
			}
			
			postConvertWeblogicDescriptors();
		} else {
			// Reached when neither success signal appears within the wait; the temp jar is left in
			// place.
			Log.major("Failed to generate TempEJBJar file");
		}
		
	}
	
	/**
	 * Directory holding the temp jar, that is the project location, used as the converter's
	 * working directory; it is null only if jarFile could not be set.
	 */
	public File getWorkingDir() {
		initializeTempEJBJarFile();
		File test = null;
		if (jarFile != null) {
			test = jarFile.getParentFile();
		}
		return test;
	}



	/**
	 * @see com.ibm.etools.weblogic.common.util.WeblogicCommand#run(java.lang.String[], java.lang.String[], java.io.File)
	 */
	public synchronized void run(String[] cmdArray, String[] env, File workingDir) {
		// Override to make sync.
		super.run(cmdArray, env, workingDir);
	}
	
	/**
	 * Jar updater delegate that touches only the CMP 1.1 RDBMS descriptor entry; the URI selects
	 * the WebLogic version's model used to parse and save it.
	 */
	protected static final class PoolNameElementRenamer
		implements JarUpdater.JarUpdaterDelegate {

		private URI resourceUri = null;
		
		public PoolNameElementRenamer (URI uri) {
			super();
			resourceUri = uri;
		}
		
		public boolean shouldUpdate(JarEntry jarEntry) {
			return WEBLOGIC_CMP_RDBMS11_PATH.equals(jarEntry.getName());
		}

		/**
		 * Loads the entry into an EMF resource, converts its data-source names to pool names, and
		 * writes it back under the same entry name. Any exception is logged, and this method then
		 * writes no entry.
		 */
		public void update(JarFile jarFile, JarOutputStream jarOutputStream,
			JarEntry jarEntry) throws IOException {
			try {
				InputStream jarInputStream = jarFile.getInputStream(jarEntry);
				WeblogicRdbms11Persistence600ResourceFactoryImpl resourceFactory =
					new WeblogicRdbms11Persistence600ResourceFactoryImpl();
				WeblogicRdbms11Persistence600ResourceImpl resource =
					(WeblogicRdbms11Persistence600ResourceImpl) resourceFactory.createResource(resourceUri);
				resource.getDefaultLoadOptions().put("USE_LEXICAL_HANDLER", "false");
				resource.load(jarInputStream, Collections.EMPTY_MAP);
				
				EList contents = resource.getContents();
				// The first content object is expected to be a DocumentRoot; otherwise the cast
				// throws, and the exception is caught below.
				DocumentRoot documentRoot = (DocumentRoot) contents.get(0);

				WeblogicRdbmsJarType weblogicRdbmsJar = documentRoot.getWeblogicRdbmsJar();
				
				WeblogicRdbms11Persistence600Util.convertDataSourceNamesToPoolNames(weblogicRdbmsJar);
					
				JarEntry newJarEntry = new JarEntry(jarEntry.getName());
				jarOutputStream.putNextEntry(newJarEntry);
				resource.save(jarOutputStream, Collections.EMPTY_MAP);
				jarOutputStream.closeEntry();
			} catch (Exception e) {
				Log.trace("unable to update pool-name to data-source-name", e);
			}
		}
	}
}
