/*
 * Adapts a code generator to Runnable so it can be started on any thread or runner. The
 * constructor pushes the project name, the location, the project model taken from the
 * configuration, and the visual store into the generator. run then only delegates, so all setup is
 * done before execution starts.
 */
package com.ibm.etools.rad.templates.wizard.ui.util;

import com.ibm.etools.rad.codegen.GenerationListener;
import com.ibm.etools.rad.codegen.RADGenerator;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;

/**
 * Runs the code generator.
 */
public class RunCodegen implements Runnable {

	private RADGenerator _generator;

	public RunCodegen(RADGenerator generator, String projectName,
			String projectLocation, ProjectConfiguration projectConfiguration) {
		_generator = generator;
		_generator.setProjectName(projectName);
		_generator.setProjectLocation(projectLocation);
		// Requires the configuration to be a ProjectConfigurationGen, or the cast throws
		// ClassCastException.
		_generator
				.setRADProject(((ProjectConfigurationGen) projectConfiguration)
						.getRADProject());
		_generator.setVisualStore(ConfigurationUtil
				.getVisualStore(projectConfiguration));
	}

	/**
	 * Passes the listener straight to the generator and returns whatever int it reports.
	 */
	public int addGenerationListener(GenerationListener generationListener) {
		return _generator.setGenerationListener(generationListener);
	}

	public void run() {
		_generator.run();
	}
}
