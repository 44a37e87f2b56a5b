package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.application.operations.EARExportDataModel;
import com.ibm.etools.archive.ear.operations.EARExportOperation;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.web.archive.WeblogicWarExportOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WARExportDataModel;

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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * 
 * This sets up all of the EJB modules to use the DeployableEjbJarUpdaterDelegates
 * and the web moudles to use the WarUpdaterDelegates.  This is easily done through 
 * the JarUpdater and it's delegates.
 */
public class WeblogicEarExportOperation extends EARExportOperation {
	private Map ejbModules = new HashMap();
	private Map webModules = new HashMap();
	private String weblogicVersion;
	private boolean generateDeployCode;
	private IPath sourceJarPath;
	private boolean ejbcFailed;

	public WeblogicEarExportOperation(EARExportDataModel model) {
		super(model);
	}
	
	public void setWeblogicVersion(String version) {
		this.weblogicVersion = version;
	}
	public void setGenerateDeployCode(boolean generateDeployCode) {
		this.generateDeployCode = generateDeployCode;
	}

	public void setSourceJarPath(IPath sourceJarPath) {
		this.sourceJarPath = sourceJarPath;
	}
	
	public Map getMappedEjbModules() {
		return ejbModules;
	}
	
	public Map getMappedWebModules() {
		return webModules;
	}
	
	public boolean isEjbcFailed() {
		return ejbcFailed;
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		// Log the export parameters
		Log.trace("Dumping export parameters: "+toString());
		
		// First call the super to build the ear
		super.execute(monitor);
		
		// Checked only after super.execute has written the EAR, so a non-EAR project still gets
		// the base export and just skips the WebLogic-specific steps.
		if (!EARNatureRuntime.hasRuntime(project)) {
			Log.major("The project argument does not have the EAR nature enabled.");
			return;  // No reason to do anything
		}
				
		// Get the module projects:
		Map map = EARNatureRuntime.getRuntime(project).getModuleProjects();
		
		// Loop through EJB and WAR projects
		Iterator i = map.entrySet().iterator();
		// Modules are keyed by their URI in the EAR; the delegates later match jar entry names
		// against these keys, so a module is rewritten only when its URI equals its entry name
		// exactly. Natures that are neither EJB nor web are left out.
		while (i.hasNext()) {
			// Get the info in the iterator
			Map.Entry entry = (Map.Entry)i.next();
			String uri = (String)entry.getKey(); // The module URI within the EAR
			J2EENature nature = (J2EENature)entry.getValue(); // The nature of the module project

			if (nature instanceof EJBNatureRuntime) {
				ejbModules.put(uri, nature);
			} else if (nature instanceof J2EEWebNatureRuntime) {
				webModules.put(uri, nature);
			}
		}
		
		try {
			// Call the method that injects the descriptor
			generateWeblogicArchive();
			if (generateDeployCode) {
				// Call the method that runs the deploy-code delegate
				generateDeployCodeForWeblogicArchive();
			}
		} catch (IOException ioe) {
			// Wrapped so the IOException reaches the caller through the operation's declared
			// exception; the publish operation unwraps it into an error status.
			throw new InvocationTargetException(ioe);
		}

	}
		
	/**
	 * Look in the project to find the weblogic-application.xml file.
	 */
	protected File getWeblogicApplicationFile() {
		// The descriptor is looked up under a folder named after weblogicVersion, so that version
		// has to be set before execute runs.
		IPath path = project.getLocation().append(weblogicVersion).append("weblogic-application.xml");
		File file = new File(path.toOSString());
		
		if (file.exists()) {
			return file;
		}
		return null;
	}
	
	/*
	 * Adds the weblogic descriptor to the EAR and updates its EJB and web modules.
	 */
	public void generateWeblogicArchive() throws IOException {

		// Create the target file to install the weblogic descriptor into
		File ear = new File(destinationPath.toOSString());
		JarUpdater updater = new JarUpdater(ear);
		
		File dd = getWeblogicApplicationFile();
		
		// The paths and files of the descriptor to add (none if it is missing)
		String[] paths = null;
		File[] files = null;		
		// When no descriptor exists, null paths and files are passed, so the EJB and WAR delegates
		// still run without adding a descriptor entry.
		if (dd != null) {
			paths = new String[] {"META-INF/weblogic-application.xml"}; 
			files = new File[] {dd};
		}

		updater.updateArchive(paths, files, new JarUpdater.JarUpdaterDelegate[]{new EjbJarUpdaterDelegate(), new WarUpdaterDelegate()});
	}
	

	/*
	 * Updates the EJB modules of the EAR through the DeployableEjbJarUpdaterDelegate.  
	 */
	public void generateDeployCodeForWeblogicArchive() throws IOException {
		// Open the exported EAR for updating
		File ear = new File(destinationPath.toOSString());
		JarUpdater updater = new JarUpdater(ear);
		// Reset on every run, so isEjbcFailed reports only this pass.
		ejbcFailed = false;
		// The EAR is opened a second time here, which means the descriptor pass must have finished
		// writing it before this runs.
		updater.updateArchive(null, null, new JarUpdater.JarUpdaterDelegate[]{new DeployableEjbJarUpdaterDelegate()});
	}
	
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("generate-deploy-code: ").append(generateDeployCode).append("\n");
		buffer.append("incremental-build: ").append(buildIncremental).append("\n");
		buffer.append("source-path: ").append(sourceJarPath).append("\n");

		return buffer.toString();
	}
	
	
	// JarUpdaterDelegate abstract
	private abstract class J2EEUpdaterAbstract implements JarUpdater.JarUpdaterDelegate {
		private File updatedFile;
		
		abstract public J2EENature getNature(JarEntry entry);

		abstract public void updateStream(JarEntry entry, File updatedFile) throws IOException;
		
		/**
		 * Returns null when there is no temporary file; update then writes no replacement entry.
		 */
		public InputStream getUpdatedStream() {
			if (updatedFile != null && updatedFile.exists()) {
				try {
					return new FileInputStream(updatedFile);
				} catch (FileNotFoundException fnfe) {
					// Log it
					Log.critical("Cannot find file to update.", fnfe);
				}
			}
			return null;
		}
		
		public File getUpdatedFile() {
			return updatedFile;
		}
		
		/**
		 * Copies the entry to a temporary file, lets updateStream modify it and
		 * writes the result back as a new entry.
		 */
		public void update(JarFile file, JarOutputStream output, JarEntry entry) throws IOException {
			// Get the input stream
			InputStream is = file.getInputStream(entry);
			// The entry is copied to a temporary file because updateStream may rewrite it in
			// place, and the WAR export does exactly that.
			updatedFile = FileUtil.writeStreamToFile(is, WeblogicEarExportOperation.class.getName(), ".jar");
						
			JarEntry newEntry = null;
			InputStream uis = null;
			try {
				updateStream(entry, updatedFile);
				
				// Now get the update stream.
				uis = getUpdatedStream();
				if (uis != null) {
					// A fresh entry is needed because the original's size and CRC describe the old
					// bytes and would no longer match the rewritten content.
					newEntry = new JarEntry(entry.getName()); // MUST DO THIS TO UPDATE CRC!!!!
					output.putNextEntry(newEntry);
					
					// Write to the output stream
					FileUtil.writeStreamToStream(uis, output);
				}
			} catch (IOException ioe) {
				// The failure is only logged, so one bad module does not stop the other modules
				// from being processed.
				Log.major("Unable to update stream.", ioe);
			} finally {
				// Close the streams
				FileUtil.safeClose(is);
				FileUtil.safeClose(uis);
				// The temporary file is deleted whatever the outcome; getUpdatedStream must not be
				// called after this point.
				FileUtil.safeDelete(getUpdatedFile());

				// Close the entry;
				if (newEntry != null) {
					// Only closed when an entry was opened, since closeEntry without an open entry
					// would be unbalanced.
					output.closeEntry();
				}
			}
		
		}		
	}
	
	// JarUpdaterDelegate for EJB
	private class EjbJarUpdaterDelegate extends J2EEUpdaterAbstract {
		public boolean shouldUpdate(JarEntry entry) {
			return ejbModules.containsKey(entry.getName());
		}
		public J2EENature getNature(JarEntry entry) {
			return (J2EENature)ejbModules.get(entry.getName());
		}
		public void updateStream(JarEntry entry, File updatedFile) throws IOException {
			// EJB modules pass through unchanged: update still rewrites each one as a new entry
			// containing the same bytes.
			return;
		}
	}
	
	// JarUpdaterDelegate for deploy code; leaves the EJB jar unchanged
	private class DeployableEjbJarUpdaterDelegate extends EjbJarUpdaterDelegate {
		public void updateStream(JarEntry entry, File updatedFile) throws IOException {
		}		
	}
	
	// JarUpdaterDelegate for WAR
	private class WarUpdaterDelegate extends J2EEUpdaterAbstract {
		public boolean shouldUpdate(JarEntry entry) {
			return webModules.containsKey(entry.getName());
		}

		public J2EENature getNature(JarEntry entry) {
			return (J2EENature)webModules.get(entry.getName());
		}

		public void updateStream(JarEntry entry, File updatedFile) throws IOException {
			// Hard code to use the WeblogicWarExportOperation
			IProject project = getNature(entry).getProject();
			
			// The WAR is re-exported over its own temporary copy, which becomes the replacement
			// entry.
			IPath path = new Path(updatedFile.getAbsolutePath());

			// Call the export method for the WAR
			try {
				WARExportDataModel model = new WARExportDataModel();
				model.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", updatedFile.getAbsolutePath());
				model.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());

				WeblogicWarExportOperation op = new WeblogicWarExportOperation(model);
				op.setWeblogicVersion(weblogicVersion);
				op.setBuildIncremental(buildIncremental);
				op.setExportSource(exportSource);
				op.setProgressMonitor(monitor);

				op.export();				
			} catch (Exception e) {
				// Failures here are traced and not rethrown, so the copied WAR bytes are written
				// back unchanged.
				Log.trace("Unable to apply weblogic nature to the archive.", e);
			}
		}		
	}

	public void setBuildIncremental(boolean newBuildIncremental) {
		this.buildIncremental = newBuildIncremental;
	}

}
