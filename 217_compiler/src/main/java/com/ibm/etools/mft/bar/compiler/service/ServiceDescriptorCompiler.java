/*
 * Configures the shared workspace copy compiler for service descriptor files. It accepts the
 * "descriptor" extension, reports problems with the PHP compiler's message keys, and identifies
 * itself by its full class name.
 */
package com.ibm.etools.mft.bar.compiler.service;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;

import java.util.HashSet;
import java.util.Set;

/**
 * Compile the service descriptor to BAR
 *
 */
public class ServiceDescriptorCompiler extends WorkspaceFileCopyCompiler{

	@Override
	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.PHPCompiler_BAR_canAdd_warning1;
	}

	@Override
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.PHPCompiler_BAR_canAdd_notscdl;
	}

	@Override
	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		// This is the only extension that the inherited checks treat as a service descriptor.
		extensions.add("descriptor"); //$NON-NLS-1$
		return extensions;
	}
	
	
	public String getCompilerName()
	{
		return "com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler"; //$NON-NLS-1$
	}	

}
