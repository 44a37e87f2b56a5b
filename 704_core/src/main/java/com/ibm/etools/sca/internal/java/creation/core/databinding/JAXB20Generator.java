/*
 * Runs databinding generation by unpacking a parameter object into a GenerateJavaCommand and
 * executing it, with the SDO flag taken from an overridable hook.
 */
package com.ibm.etools.sca.internal.java.creation.core.databinding;

import com.ibm.etools.sca.internal.java.creation.core.commands.GenerateJavaCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.environment.IStatusHandler;

/**
 * Generates the JAXB20 objects
 */
public class JAXB20Generator extends DataBindingGenerator {
	@Override
	public void generate(DataBindingGeneratorParameters params) {
		IFile wsdlFile = params.getWsdlFile();
		IProject outputProject = params.getOutputProject();
		String sourceFolderPath = params.getTargetFolder();
		IStatusHandler handler = params.getHandler();

		boolean overwrite = params.isOverwrite();
		String packageName = params.getPackageName();

		// Subclasses turn on SDO output by overriding this hook; the JAXB default is false.
		boolean useSDO = useSDO();

		// A null output project in the parameters fails here, since getProject is called on it.
		GenerateJavaCommand command = new GenerateJavaCommand(wsdlFile, outputProject.getProject(), sourceFolderPath,
				overwrite, handler, packageName, useSDO);
		IProgressMonitor progressMonitor = params.getProgressMonitor();
		// Passes the monitor from the parameters, which is null if never set.
		command.execute(progressMonitor, null);
	}

	protected boolean useSDO() {
		return false;
	}

}
