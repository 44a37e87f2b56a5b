/*
 * Sets up the inherited workspace-file-copy compiler for files with the "descriptor" extension. It
 * supplies REST API message keys for a missing file and for a wrong file type, and a fixed
 * compiler name.
 */
package com.ibm.etools.mft.bar.compiler.restapi;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;

import java.util.HashSet;
import java.util.Set;

public class RESTAPIDescriptorCompiler extends WorkspaceFileCopyCompiler {

	@Override
	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.RESTAPICompiler_BAR_canAdd_warning1;
	}

	@Override
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.RESTAPICompiler_BAR_canAdd_notrestapi;
	}

	@Override
	protected Set<String> getWorkspaceExtensions() {
		Set<String> extensions = new HashSet<>();
		extensions.add("descriptor"); //$NON-NLS-1$
		return extensions;
	}

	public String getCompilerName() {
		// The literal matches this class's fully qualified name and will not change if the class
		// is renamed or moved.
		return "com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler"; //$NON-NLS-1$
	}

}
