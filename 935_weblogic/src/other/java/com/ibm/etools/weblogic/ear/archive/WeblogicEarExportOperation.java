package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.archive.ear.operations.EARExportOperation;
import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.IEJBNature;
import com.ibm.etools.j2ee.j2eeproject.IJ2EENature;
import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjb11JarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjb11JarExportOperation;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.util.JarUpdater;
import com.ibm.etools.weblogic.web.archive.WeblogicWarExportOperation;
import com.ibm.itp.wt.nature.IJ2EEWebNature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Runs the standard EAR export, then rewrites the EJB and web module entries of that archive with
 * WebLogic export operations. It adds weblogic-application.xml and, unless delayed, runs a second
 * ejbc pass over the EJB modules.
 */
public class WeblogicEarExportOperation extends EARExportOperation implements IWeblogicEarConstants {
	// weblogic version
	private String weblogicVersion;
	// weblogic ejbdeploy command options
	private boolean delayEjbc;
	private IPath clientPath;
	private IPath sourceJarPath;
	/**
	 * Set only by DeployableEjbJarUpdaterDelegate, and reset at the start of each deploy-code
	 * pass.
	 */
	private boolean ejbcFailed;

	// ejb modules that are part of this ear
	private Map ejbModules = new HashMap();
	// web modules that are part of this ear
	private Map webModules = new HashMap();

	public WeblogicEarExportOperation(IProject project, IPath destinationPath) {
		super(project, destinationPath);
	}

	public void setWeblogicVersion(String version) {
		this.weblogicVersion = version;
	}

	public void setDelayEjbcCommand(boolean delay) {
		this.delayEjbc = delay;
	}

	public void setSourceJarPath(IPath sourceJarPath) {
		this.sourceJarPath = sourceJarPath;
	}

	public void setClientPath(IPath clientPath) {
		this.clientPath = clientPath;
	}

	public Map getMappedEjbModules() {
		return this.ejbModules;
	}

	public Map getMappedWebModules() {
		return this.webModules;
	}

	public boolean isEjbcFailed() {
		return ejbcFailed;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		Log.trace("Dumping export parameters: " + this.toString()); //$NON-NLS-1$
		// Writes the plain EAR to the destination first. Both later passes read and rewrite that
		// file, so this call must come first.
		super.execute(monitor);

		// Without the EAR nature the plain export is left as is, and the caller gets no error.
		if(!EARNatureRuntime.hasRuntime(project)) {
			Log.major("The project argument does not have the EAR nature enabled.");
			return;
		}

		EARNatureRuntime ear = EARNatureRuntime.getRuntime(project);
		Map moduleNatures = ear.getModuleProjects();
		Iterator iterator = moduleNatures.entrySet().iterator();

		// Keys are module URIs and must equal the archive entry names for the delegates to pick
		// them up. Modules that are neither EJB nor web stay as the base export wrote them.
		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			String uri = (String)entry.getKey();
			IJ2EENature nature = (IJ2EENature)entry.getValue(); // get the nature
			if(nature instanceof IEJBNature) {
				// The maps are never cleared, so a second execute on the same instance keeps the
				// earlier entries.
				ejbModules.put(uri, nature);
			} else if(nature instanceof IJ2EEWebNature) {
				webModules.put(uri, nature);
			}
		}

		try {
			// Create the weblogic archive.
			generateWeblogicArchive();
			// Unless delayed, run the ejbdeploy command immediately.
			if(!this.delayEjbc) {
				// When delayed, the caller has to call generateDeployCodeForWeblogicArchive
				// itself. Until then isEjbcFailed stays false.
				generateDeployCodeForWeblogicArchive();
			}
		} catch(IOException e) {
			// Wrapped to fit the signature of execute. The wrapper unwraps it into an error
			// status.
			throw new InvocationTargetException(e);
		}
	}

	protected File getWeblogicApplicationFile() {
		// Expects the descriptor at <project location>/<weblogicVersion>/weblogic-application.xml.
		// For example, version "7.0" gives .../7.0/weblogic-application.xml.
		IPath wlsAppPath = ((IResource)project).getLocation().append(weblogicVersion).append("weblogic-application.xml"); //$NON-NLS-1$
		File weblogicApplicationFile = new File(wlsAppPath.toOSString());
		if(weblogicApplicationFile.exists()) {
			return weblogicApplicationFile;
		}
		// Absent descriptor: the archive then gets no application descriptor entry.
		return null;
	}

	/**
	 * First step to generating the Weblogic Archive. Add each module project and then add the
	 * weblogic-application.xml
	 */
	public void generateWeblogicArchive() throws IOException {
		// Set the destination path to the target destination path
		File targetFile = new File(getDestinationPath().toOSString());

		// Create a JAR updater operation
		JarUpdater updater = new JarUpdater(targetFile);
		// Both delegates share one pass over the archive. Each claims only entries found in its
		// own module map.
		JarUpdater.JarUpdaterDelegate[] delegates = new JarUpdater.JarUpdaterDelegate[2];
		delegates[0] = new EjbJarUpdaterDelegate();
		delegates[1] = new WarUpdaterDelegate();

		File weblogicApplicationDD = getWeblogicApplicationFile();

		// Stay null when there is no descriptor, so no extra entries are passed.
		String[] entries = null;
		File[] entryFileSources = null;
		// Check for the existence of the weblogic-application.xml file, if so, add it to the
		// adds array.
		if(weblogicApplicationDD != null) {
			entries = new String[] { WLS_APP_DD_URI };
			entryFileSources = new File[] { weblogicApplicationDD };
		}

		updater.updateArchive(entries, entryFileSources, delegates);
	}

	/**
	 * Last step to generating the Weblogic Archive.
	 */
	public void generateDeployCodeForWeblogicArchive() throws IOException {
		// Set the destination path to the target destination path
		File targetFile = new File(getDestinationPath().toOSString());

		// Create a JAR updater operation
		JarUpdater updater = new JarUpdater(targetFile);
		// Reset so a failure from an earlier run does not carry over into this one.
		this.ejbcFailed = false;
		// Second pass: touches only EJB module entries and adds nothing.
		updater.updateArchive(null, null, new JarUpdater.JarUpdaterDelegate[] { new DeployableEjbJarUpdaterDelegate()});
	}

	/**
	 * Returns a String representation of this Object.
	 */
	public String toString() {
		// Used for the trace dump at the start of execute.
		StringBuffer sb = new StringBuffer();
		sb.append("delay-ejbc: ").append(this.delayEjbc).append("\n"); //$NON-NLS-1$
		sb.append("incremental-build: ").append(this.shouldBuildIncremental()).append("\n"); //$NON-NLS-1$
		sb.append("client-path: ").append(this.clientPath).append("\n"); //$NON-NLS-1$
		sb.append("source-path: ").append(this.sourceJarPath).append("\n"); //$NON-NLS-1$
		return sb.toString();
	}

	/**
	 * Extension for updating J2EE file while it is being archived during the export
	 * process.
	 */
	public abstract class J2EEUpdaterAbstract implements JarUpdater.JarUpdaterDelegate {
		private File updatedFile;

		/**
		 * Returns true if the JarEntry should be updated.
		 */
		public abstract boolean shouldUpdate(JarEntry entry);

		/**
		 * Returns the J2EE nature of the JarEntry.
		 */
		public abstract IJ2EENature getNature(JarEntry entry);

		/**
		 * Updates the J2EE nature.
		 */
		public abstract void updateStream(JarEntry entry, File destinationFile) throws IOException;

		/**
		 * Returns an input stream to the updated file.
		 */
		public InputStream getUpdatedStream() {
			// Null when no temp file exists. update() then writes nothing for the entry.
			if(updatedFile == null || !updatedFile.exists()) {
				return null;
			}

			try {
				return new FileInputStream(updatedFile);
			} catch(FileNotFoundException e) {
				Log.critical("Cannot find file to update.", e); //$NON-NLS-1$
			}

			return null;
		}

		/**
		 * Returns the updated file.
		 */
		public File getUpdatedFile() {
			return this.updatedFile;
		}

		/**
		 * Invoked to write the updates.
		 */
		public void update(JarFile sourceFile, JarOutputStream destinationFile, JarEntry entry) throws IOException {
			((IJavaMOFNature)getNature(entry)).getProject();
			InputStream is = sourceFile.getInputStream(entry);
			// Copies the module bytes to a temp .jar. The subclass export operations rewrite that
			// file, and it is then copied back into the archive.
			this.updatedFile = FileUtil.writeStreamToFile(is, WeblogicEarExportOperation.class.getName(), ".jar"); //$NON-NLS-1$

			JarEntry jarEntry = null;
			InputStream updatedIS = null;
			try {
				// The subclasses catch most exceptions themselves, so a failing module usually
				// shows up only in the log.
				updateStream(entry, updatedFile);
				updatedIS = getUpdatedStream();
				// Copy the updated module into the destination archive
				if(updatedIS != null) {
					jarEntry = new JarEntry(entry.getName());
					destinationFile.putNextEntry(jarEntry);
					FileUtil.writeStreamToStream(updatedIS, destinationFile);
				}
			} catch(IOException e) {
				Log.major("Unable to update stream.", e);
				// Logged and swallowed. The finally block still closes the streams and deletes the
				// temp file.
				return;
			} finally {
				FileUtil.safeClose(is);
				FileUtil.safeClose(updatedIS);
				FileUtil.safeDelete(getUpdatedFile());
				// An entry is closed only if one was started here.
				if(jarEntry != null) {
					destinationFile.closeEntry();
				}
			}
		}// end of update()
	}// end of J2EEUpdaterAbstract

	public class EjbJarUpdaterDelegate extends J2EEUpdaterAbstract {
		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#shouldUpdate(java.util.jar.JarEntry)
		 */
		public boolean shouldUpdate(JarEntry entry) {
			// Matches by exact entry name equal to the module URI, for example "MyEjb.jar".
			return ejbModules.containsKey(entry.getName());
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#getNature(java.util.jar.JarEntry)
		 */
		public IJ2EENature getNature(JarEntry entry) {
			// return the nature of the entry
			return (IJ2EENature)ejbModules.get(entry.getName());
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#updateStream(java.util.jar.JarEntry,
		 * java.io.File)
		 */
		public void updateStream(JarEntry entry, File destinationFile) throws IOException {
			IProject project = ((IJavaMOFNature)getNature(entry)).getProject();
			IPath destinationFilePath = new Path(destinationFile.getAbsolutePath());
			try {
				// Any exception is logged, not rethrown, so the archive pass goes on with the next
				// module.
				WeblogicEjb11JarExportOperation o = new WeblogicEjb11JarExportOperation(project, destinationFilePath);
				o.setWeblogicVersion(weblogicVersion);
				o.setBuildIncremental(shouldBuildIncremental());
				o.setExportSource(isExportSource());
				o.setProgressMonitor(getProgressMonitor());
				o.export();
			} catch(Exception e) {
				Log.major("Unable to apply weblogic nature to the archive.", e); //$NON-NLS-1$
			}
		}
	}// end of EjbJarUpdaterDelegate

	/**
	 * Second-pass delegate that runs ejbc on each EJB module and replaces the temp file with the
	 * result.
	 */
	public class DeployableEjbJarUpdaterDelegate extends EjbJarUpdaterDelegate {
		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation$EjbJarUpdaterDelegate#updateStream(java.util.jar.JarEntry,
		 * java.io.File)
		 */
		public void updateStream(JarEntry entry, File destinationFile) throws IOException {
			IProject project = ((IJavaMOFNature)getNature(entry)).getProject();
			IPath destinationFilePath = new Path(destinationFile.getAbsolutePath());

			WeblogicDeployableEjb11JarExportOperation o = new WeblogicDeployableEjb11JarExportOperation(project, destinationFilePath);
			try {
				o.setWeblogicVersion(weblogicVersion);
				o.setBypassEjbJarExportOperation(true);
				o.setReplaceOriginal(true);
				o.setClientPath(clientPath);
				o.setBuildIncremental(shouldBuildIncremental());
				o.setExportSource(isExportSource());
				o.setProgressMonitor(getProgressMonitor());
				o.export();
			} catch(SaveFailureException e) {
				// Only a SaveFailureException whose operation reports an ejbc failure raises the
				// flag. Other exceptions are just logged.
				if(o.isEjbcFailed()) {
					ejbcFailed = true;
				}
			} catch(Exception e) {
				Log.major("Unable to apply weblogic nature to the archive.", e); //$NON-NLS-1$
			}

			// ejbcFailed is shared by all modules, so once one module fails no later module gets
			// its source JAR copied. The copy runs before update() copies the file back and
			// deletes it.
			if(!ejbcFailed && sourceJarPath != null) {
				try {
					String filename = project.getName() + ".jar"; //$NON-NLS-1$
					// Named after the project, not the module URI. For example, project "Foo"
					// gives <sourceJarPath>/Foo.jar.
					FileUtil.copyFile(destinationFile, sourceJarPath.append(filename).toFile());
				} catch(Exception e) {
					// Copy failures are only traced and do not affect the status.
					Log.trace("Unable to copy source JAR file.", e);
				}
			}
		}
	}// end of DeployableEjbJarUpdaterDelegate

	// WarUpdaterDelegate
	public class WarUpdaterDelegate extends J2EEUpdaterAbstract {
		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#shouldUpdate(java.util.jar.JarEntry)
		 */
		public boolean shouldUpdate(JarEntry entry) {
			return webModules.containsKey(entry.getName());
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#getNature(java.util.jar.JarEntry)
		 */
		public IJ2EENature getNature(JarEntry entry) {
			// return the nature of the entry
			return (IJ2EENature)webModules.get(entry.getName());
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation.J2EEUpdaterAbstract#updateStream(java.util.jar.JarEntry,
		 * java.io.File)
		 */
		public void updateStream(JarEntry entry, File destinationFile) throws IOException {
			IProject project = ((IJavaMOFNature)getNature(entry)).getProject();
			IPath destinationFilePath = new Path(destinationFile.getAbsolutePath());
			try {
				WeblogicWarExportOperation o = new WeblogicWarExportOperation(project, destinationFilePath);
				o.setWeblogicVersion(weblogicVersion);
				o.setBuildIncremental(shouldBuildIncremental());
				o.setExportSource(isExportSource());
				o.setProgressMonitor(getProgressMonitor());
				o.export();
			} catch(Exception e) {
				// Web module failures are logged at trace level, not major as for EJB modules.
				Log.trace("Unable to apply weblogic nature to the archive.", e); //$NON-NLS-1$
			}
		}
	}// end of WarUpdaterDelegate
}// end of WeblogicEarExportOperation
