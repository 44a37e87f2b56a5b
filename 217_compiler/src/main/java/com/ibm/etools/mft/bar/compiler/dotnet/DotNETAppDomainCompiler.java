/*
 * Packages a whole workspace project that has the .NET nature as a single .appdomainzip entry in a
 * broker archive. canAddToBarFile accepts only a project's .project file. addToBarFile then hands
 * the project to the inner AppDomainZipWriter, which recurses through folders and writes each
 * accessible, non-derived file under its project-relative path. The isEmpty field carries state
 * from addToBarFile to postAddToBarFile, so the post call must follow the add call for the same
 * project to report an empty project. getAddedBarEntryName names the zip after an application or
 * shared library project named without the _DotNET suffix, if there is one.
 */
package com.ibm.etools.mft.bar.compiler.dotnet;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerPlugin;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class DotNETAppDomainCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate, BARConstants {

	public static String DOTNET_APPDOMAIN_COMPILER_ID = "com.ibm.etools.mft.bar.compiler.dotnet.DotNETAppDomainCompiler"; //$NON-NLS-1$

	public static String DOT_PROJECT_FILE = ".project"; //$NON-NLS-1$

	public static String DOTNET_PROJECT_SUFFIX = "_DotNET"; //$NON-NLS-1$
	
	/**
	 * A failed nature lookup counts as not being a .NET project, so callers get false instead of
	 * an exception.
	 */
	private static boolean isDotNETAppDomainProject(IProject project) {
		if (project != null && project.exists()) {
			try {
				return project.hasNature("com.ibm.etools.mft.dotnet.dotNetNature"); //$NON-NLS-1$
			} catch (CoreException exception) {
				// Return false
			}
		}
		return false;
	}	
	
	public String getCompilerName() {
		return DOTNET_APPDOMAIN_COMPILER_ID;
	}	
	
	public String getDisplayName() {
		return BARCompilerMessages.DotNETAppDomainCompiler_BAR_Display_name;
	}		

	/**
	 * Written by addToBarFile, which resets it at the start of every call, and read by the
	 * postAddToBarFile call that follows.
	 */
	private boolean isEmpty = false;
	
	public IStatus isValidResource(IResource resource) {
		// For a .NET project the whole project is validated rather than the single resource. Any
		// other project gets the shared cancel status.
		if (isDotNETAppDomainProject(resource.getProject())) {			
			return BrokerArchiveUtil.isValidResource(resource.getProject());
		}
		return Status.CANCEL_STATUS;
	}	
	
	public IStatus postAddToBarFile(IResource resource) {
		// report error if the project is empty
		if (isEmpty) {
			// The message names the project, because emptiness is a property of the project as a
			// whole.
			String errorMessage = NLS.bind(BARCompilerMessages.DotNETAppDomainCompiler_BAR_EmptyProject_failure, resource.getProject().getName());
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", errorMessage); //$NON-NLS-1$
		}
		return super.postAddToBarFile(resource);
	}	

	public void addToBarFile(IResource resource, OutputStream barOutputStream, OutputStream baroverridesOutputStream, OutputStream userLogger, OutputStream serviceLogger, Set callStack, Set localReferences, IProgressMonitor monitor, Properties properties) throws Exception {
		BARTrace.debug(getClass(), "addToBarFile", "");//$NON-NLS-1$ //$NON-NLS-2$

		// Only the project's .project file triggers zipping of the whole project
		monitor = ProgressUtil.getMonitorFor(monitor);
		
		// reset "isEmpty" whenever processing new project
		isEmpty = false;
		
		// The full workspace path is used only in the failure messages.
		String resourceName = resource.getFullPath().toString();

		BARCompilerLog log = new BARCompilerLog(resource);
		
		// Log the start of the process
		log.start();

		try {
			
			// Other resources of the project are accepted but produce no output. The finally block
			// still writes their logs.
			if (resource.getType() == IResource.FILE && resource.getName().equals(DOT_PROJECT_FILE)) {
				
				IProject project = resource.getProject();
				
				// Detect an empty project...
				IResource[] projectResources = project.members();
				// members() lists only the top level, so a project whose single child is .project
				// counts as empty. The early return leaves the archive untouched, and the finally
				// block still generates the logs.
				if (projectResources.length == 1 && projectResources[0].getName().equals(DOT_PROJECT_FILE)) {
					isEmpty = true;
					return;
				}
				
				AppDomainZipWriter writer = new AppDomainZipWriter(barOutputStream);
				// This returns false only when the project itself is inaccessible or derived.
				// Files skipped inside it do not change the result.
				boolean success = writer.write((IContainer) project);
				// Closing the ZipOutputStream also closes the BufferedOutputStream and the archive
				// stream beneath it.
				writer.finish();
				
				if (success == true) {
					// Level 0 is used on success, 1 for the not-found message, and 4 in the
					// exception handlers.
					log.updateUserLog(0, NLS.bind(BARCompilerMessages.DotNETAppDomainCompiler_BAR_canAdd_success, new String[] {project.getName()}));
					log.addElapsedTime();
					log.updateServiceLog(0, null);
				}
				else {
					String logMessage = NLS.bind(BARCompilerMessages.JARCompiler_BAR_file_not_found, resourceName);
					log.updateUserLog(1, logMessage);
					log.updateServiceLog(1, logMessage);
				}
			}
		} 
		catch(IOException exception) {
			BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", exception); //$NON-NLS-1$
			log.updateUserLog(4, exception.getMessage());
			log.updateServiceLog(exception, NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] {resourceName}) + "\n");
			log.updateServiceLog(4, exception.getLocalizedMessage());
			// The exception is logged and then rethrown, so the caller still sees the failure
			// after the finally block has generated the logs.
			throw exception;
		} 
		catch (CoreException exception) {
			BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", exception); //$NON-NLS-1$
			log.updateUserLog(4, exception.getMessage());
			log.updateServiceLog(exception, NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] {resourceName}) + "\n");
			log.updateServiceLog(4, exception.getLocalizedMessage());
			throw exception;
		}
		finally {
			log.generateLogs(userLogger, serviceLogger);
			BARCompilerPlugin.getLogger().exiting(this.getClass().getName(), "addToBarFile"); //$NON-NLS-1$
		}
	}
	
	public IStatus canAddToBarFile(IResource resource) {
		BARTrace.debug(getClass(), "canAddToBarFile", "");//$NON-NLS-1$ //$NON-NLS-2$
		
		IStatus status;
		// Only an IFile named .project passes this test. The project nature then chooses between
		// OK and CANCEL, and every other resource is cancelled with a message naming that
		// resource.
		if (resource instanceof IFile && resource.getName().equals(DOT_PROJECT_FILE)) {
			IProject project = ((IFile) resource).getProject();
			if (isDotNETAppDomainProject(project)) {
				String statusMessage = NLS.bind(BARCompilerMessages.DotNETAppDomainCompiler_BAR_canAdd_success, project.getName());
				status = new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", statusMessage); //$NON-NLS-1$
			}
			else {
				String statusMessage = NLS.bind(BARCompilerMessages.DotNETAppDomainCompiler_BAR_canAddProject_error, project.getName());
				status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", statusMessage); //$NON-NLS-1$
			}
		}		
		else {
			String statusMessage = NLS.bind(BARCompilerMessages.DotNETAppDomainCompiler_BAR_canAddResource_error, resource.getName());
			status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", statusMessage); //$NON-NLS-1$
		}
		return status;
	}	
	
	public String getAddedBarEntryName(IResource resource, Properties properties) {
		/*
		 * If the project without the _DotNET suffix is an application or shared library project,
		 * the appdomainzip is named after that project; otherwise after the resource's own project.
		 */
		String libName = resource.getProject().getName();
		if (libName.endsWith(DOTNET_PROJECT_SUFFIX)) {
			// indexOf takes the first occurrence, so Billing_DotNET becomes Billing and
			// A_DotNET_DotNET becomes A.
			libName = libName.substring(0, libName.indexOf(DOTNET_PROJECT_SUFFIX));
		}
		ResourcesPlugin.getPlugin();
		// For Billing_DotNET the lookup is for Billing. If Billing is an application or shared
		// library, the entry is Billing.appdomainzip; otherwise it is Billing_DotNET.appdomainzip.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(libName);
		if (project != null && (ApplicationLibraryHelper.isApplicationProject(project) || ApplicationLibraryHelper.isSharedLibraryProject(project))) {
			return project.getName() + ".appdomainzip"; //$NON-NLS-1$
		}
		return resource.getProject().getName() + ".appdomainzip"; //$NON-NLS-1$
	}	

	
	/**
	 * Wraps the archive stream in a zip stream. It is used once per project and must be closed
	 * with finish after writing.
	 */
	private class AppDomainZipWriter {
		private ZipOutputStream zipOutputStream = null;
		
		public AppDomainZipWriter(OutputStream os) {
			zipOutputStream = new ZipOutputStream(new BufferedOutputStream(os));
		}
		
		public void finish() throws IOException {
			zipOutputStream.close();
		}
		
		public boolean write(IFile file) throws CoreException, IOException {			
			/* 
			 * Determine whether the file should be included in the appdomainzip:
			 * 
			 * - Exclude .project files
			 * - Exclude inaccessible files
			 * - Exclude all derived files
			 */
			if (file.getName().equals(DOT_PROJECT_FILE)) {
				return false;
			}
				
			if (!file.isAccessible()) {
				return false;
			}
			
			if (file.isDerived()) {
				return false;
			}
			
			// Dropping the first segment, the project name, gives project-relative entry names, so
			// /Billing_DotNET/bin/a.dll is stored as bin/a.dll.
			String name = file.getFullPath().removeFirstSegments(1).toString();
			
			ZipEntry entry = new ZipEntry(name);
			zipOutputStream.putNextEntry(entry);
			zipOutputStream.write(read(file));
			zipOutputStream.closeEntry();
			
			return true;
		}
		
		public boolean write(IContainer container) throws CoreException, IOException {
			/* 
			 * Determine whether the container should be included in the appdomainzip:
			 * 
			 * - Exclude inaccessible containers
			 * - Exclude all derived folders
			 */
			if (!container.isAccessible()) {
				return false;
			}

			if (container.isDerived()) {
				return false;
			}
			
			// Each child goes back through write(IResource), which recurses into folders. The
			// children's results are ignored.
			IResource[] resources = container.members();
			
			for (int i = 0; i < resources.length; i++) {
				write(resources[i]);
			}
			
			return true;
		}

		/**
		 * Dispatches on the resource type, with folders and projects both taking the container
		 * path. Any other type is skipped and returns false.
		 */
		public boolean write(IResource resource) throws CoreException, IOException {
			if (resource.getType() == IResource.FILE) {
				return write((IFile) resource);
			} 
			else if (resource.getType() == IResource.FOLDER) {
				return write((IContainer) resource);
			}
			else if (resource.getType() == IResource.PROJECT) {
				return write((IContainer) resource);
			}
			return false;
		}
		
		private byte[] read(IFile resource) throws IOException, CoreException {			
			/* 
			 * Read the file contents into a buffer sized by the available bytes.
			 * Read errors are ignored and yield whatever was collected.
			 */
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				int len;
				InputStream is = resource.getContents(false);
				byte[] b = new byte[is.available()];
				len = is.read(b);
				while (len > 0) {
					len = is.read(b);
				}
				buffer.write(b);
			} catch (CoreException e) {
				
			} catch (IOException ex) {
				
			}
			return buffer.toByteArray();
		}
	}

}
