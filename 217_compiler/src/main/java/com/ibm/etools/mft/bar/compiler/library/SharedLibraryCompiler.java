/*
 * Builds shared library projects the same way LibraryCompiler builds libraries, but names the
 * entries ".shlibzip" and accepts only shared library projects. addDependencies is replaced by a
 * check that rejects COMPILE_SOURCE mode, so no referenced libraries are added to the dependency
 * set. createAppLibFile and getAddedBarEntryName must keep using the same suffix so an existing
 * entry is found again.
 */
package com.ibm.etools.mft.bar.compiler.library;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.StatusUtil;

import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SharedLibraryCompiler extends LibraryCompiler {
	
	@Override
	public String getDisplayName() {
		return BARCompilerMessages.SharedLibraryCompiler_BAR_Display_name_libraries;
	}

	@Override
	public String getBARFolderName() {
		return null;
	}

	@Override
	public String getCompilerName() {
		return "com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler"; //$NON-NLS-1$
	}

	@Override
	public IStatus canAddToBarFile(IResource aResourceToAdd) {
		BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (aResourceToAdd instanceof IFile
					&& aResourceToAdd.getName().equals(".project")) { //$NON-NLS-1$
			IProject project = aResourceToAdd.getProject();
			
			// Any shared library project is accepted; the parent compiler refuses these, so each
			// kind of library is handled by exactly one of the two compilers.
			if (ApplicationLibraryHelper.isSharedLibraryProject(project)) {
				Object[] msgParams = new Object[] { project.getName() };
				String msg = new String();
				msg = NLS.bind(
							BARCompilerMessages.LibraryCompiler_BAR_canAddLibrary_success,
							msgParams);
				return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
							IStatus.OK, msg, null);
			} else {
				Object[] msgParams = new Object[] { project.getName() };
				String msg = NLS.bind(
							BARCompilerMessages.LibraryCompiler_BAR_canAddProject_error,
							msgParams);
				return new Status(IStatus.CANCEL,
							"com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
			}
		} else {
			Object[] msgParams = new Object[] { aResourceToAdd.getName() };
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error,
						msgParams);
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
						IStatus.OK, msg, null);
		}
	}
	
	// Shared libraries cannot be built with sources compiled inline
	@Override
	protected void addDependencies(IResource aResourceToAdd, Set aDependenciesList, Properties aModeProperties) throws BrokerArchiveException {
		// Properties cannot hold null values, so this is the same test as the containsKey check in
		// the parent. Because the parent calls this before its try block, the error reaches the
		// caller directly and no compiler log is written.
		if(aModeProperties.get("COMPILE_SOURCE")!=null) //$NON-NLS-1$
			throw new BrokerArchiveException(StatusUtil.createErrorStatus(NLS.bind(BARCompilerMessages.SharedLibraryCompiler_errorInlineResources, aResourceToAdd.getProject().getName()),null));
	}
	
	@Override
	protected BrokerApplicationLibraryIOFile createAppLibFile(IResource aResourceToAdd) {
		// Looked up under the ".shlibzip" key, so an entry with the ".libzip" name for the same
		// project is never reused here.
		if(deployableEntryies.containsKey(aResourceToAdd.getProject().getName() + ".shlibzip")){	//$NON-NLS-1$
			return ((BrokerArchiveAppLibDeployableEntry)deployableEntryies.get(aResourceToAdd.getProject().getName() + ".shlibzip")).getAppArchiveFile(); //$NON-NLS-1$
		}else
			return new BrokerApplicationLibraryIOFile(aResourceToAdd.getProject().getName()+
							".shlibzip"); //$NON-NLS-1$
	}
	
	@Override
	public String getAddedBarEntryName(IResource aResourceToAdd, Properties aProperties) {
		// Must match the key used in createAppLibFile.
		return aResourceToAdd.getProject().getName()+".shlibzip"; //$NON-NLS-1$
	}
	
}
