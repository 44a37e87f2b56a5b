package com.ibm.etools.webfacing.builders;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.externaltools.internal.model.BuilderUtils;

/**
 * Filter out conflicting validators/builders. <br>
 * The constructor takes the project that is being processed.<br>
 *
 */
public class WebFacingProjectBuilderControl implements IRunnableWithProgress {

	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2005 all rights reserved");

	/*
	 * Commands to be filtered
	 */
	private static String[] Commands_to_Filter = {
			"org.eclipse.wst.validation.validationbuilder",
			"com.ibm.etools.webtools.validation.jsp.jspcompilationbuilder"};
	/*
	 * The following commands will be removed
	 */
	private static String[] Commands_to_Remove = { "com.ibm.etools.validation.validationbuilder",
			"com.ibm.etools.j2ee.LibCopyBuilder",
			"com.ibm.etools.webtools.additions.linksbuilder",
			"com.ibm.etools.ctc.serviceprojectbuilder",
			"com.ibm.wtp.migration.MigrationBuilder",
			"com.ibm.etools.j2ee.ui.LibDirBuilder",
			"com.ibm.sse.model.structuredbuilder",
			"com.ibm.wtp.j2ee.LibCopyBuilder"

	};

	/*
	 * The commands to be renamed
	 */
	private static String[] Commands_to_Be_Changed = {
			"com.ibm.etools.webtools.additions.jspcompilationbuilder",
			"com.ibm.etools.webtools.additions.linksbuilder" };

	/*
	 * The commands to change into...
	 */
	private static String[] Commands_to_Change = {
			"com.ibm.etools.webtools.validation.jsp.jspcompilationbuilder",
			"com.ibm.etools.links.management.linksbuilder"
	};

	
	IProject prj = null;
	
	public WebFacingProjectBuilderControl( IProject project  )
	{
		prj = project;
	}
	
	/**
	 * Execute this process.
	 */
	public void execute(final IProgressMonitor monitor) throws CoreException {

		/*
		 * Handle the progress monitoring
		 */
		monitor.beginTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process13, -1); //$NON-NLS-1$

		filterBuilders( prj );
	
		monitor.done();
	}

	/**
	 * Any exception from execute is discarded, so a caller cannot tell whether filtering worked.
	 */
	public void run(IProgressMonitor monitor)
	{
		try {
			execute(monitor);
		} catch (Exception e) {
		}
	}

	/**
	 * @param project
	 */
	public static void filterBuilders(IProject project) {
		IProjectDescription description = null;
		try {
			description = project.getProject().getDescription();
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		if ( description == null )
			return;
		ICommand[] commandsOrg = null;
		
		/* 
		 * Disable these validators
		 */
		{
			ICommand disabledCommand = null;
			commandsOrg = description.getBuildSpec();
			boolean found = false;
			
			if (commandsOrg != null) {
				for (int i = 0; i < commandsOrg.length ; i++) {
					found = false;
					for (int j = 0; j < Commands_to_Filter.length && !found; j++) {
						if (commandsOrg[i].getBuilderName().equals(Commands_to_Filter[j])) {
							// Matching builders are replaced in place by a disabled external-tools
							// command. If disabling fails (null), the original command stays and
							// remains enabled.
							disabledCommand = disableCommand(commandsOrg[i],project);
							if ( disabledCommand != null )
								commandsOrg[i] = disabledCommand;
							found = true;
						}
					}	
				}
			}	
		}
		
		// The build spec is written back even when nothing matched; order and length are
		// unchanged.
		description.setBuildSpec(commandsOrg);
		try {
			project.setDescription(description, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private static ICommand disableCommand(ICommand command, IProject project) {
		Map arguments = command.getArguments();

		/*
		 * Load the launch config type for External Tools builds
		 */
		final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		final ILaunchConfigurationType[] types = manager.getLaunchConfigurationTypes();
		ILaunchConfigurationType type = null;
		// Takes the first launch configuration type in the external-tools builder category;
		// without one, no builder can be disabled.
		for (int i = 0; i < types.length && type == null; i++) {
			final ILaunchConfigurationType configurationType = types[i];
			if ("org.eclipse.ui.externaltools.builder".equals(configurationType.getCategory())) {
				type = configurationType;
			}
		}
		if (type == null) {
			return null;
		}

		try {
			/*
			 * External tools use Launch Configurations to store all their
			 * builder info. Make one.
			 */
			ILaunchConfigurationWorkingCopy workingCopy = null;
			final String builderName = command.getBuilderName();
			// The unique name keeps repeated filtering of the same builder from colliding with an
			// existing launch configuration.
			final String name = manager.generateUniqueLaunchConfigurationNameFrom(builderName); 
			workingCopy = type.newInstance(BuilderUtils.getBuilderFolder(project.getProject(), true), name);

			/*
			 * Set the name of the builder we maim
			 */
			workingCopy.setAttribute(
					"org.eclipse.ui.externaltools.ATTR_DISABLED_BUILDER", builderName);
			/*
			 * Set the arguments of the builder we maim
			 */
			if (arguments != null) {
				workingCopy.setAttribute(
						"org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", arguments);
			}

			/*
			 * Mark the builder as disabled
			 */
			workingCopy.setAttribute(
					"org.eclipse.ui.externaltools.ATTR_BUILDER_ENABLED", false);

			/*
			 * Get it written to disk and committed
			 */
			ILaunchConfiguration config = null;
			// The configuration must be saved before it can be converted into a build command.
			config = workingCopy.doSave();

			/*
			 * Now that its created, mutate it into the command we need. This
			 * doesn't seem ideal since we don't have access to the
			 * internalBuilder class
			 */
			return BuilderUtils.commandFromLaunchConfig(project.getProject(), config);
		} catch (CoreException e) {
			WFTrace.logError("WebFacingProjectBuilderControl.disableCommand()", e);
		}
		return null;
	}

	/**
	 * The method parses the build spec of the project, renames the builders
	 * listed in Commands_to_Be_Changed and removes the builders listed in
	 * Commands_to_Remove.
	 * 
	 * @param project
	 *            project the build spec is a part of.
	 */
	public static void removeAndChangeValidationBuilder(IProject project) {
		IProjectDescription description = null;
		boolean found = false;
		int totalValidations = 0; // the total number of builders to be
								  // removed

		try {
			description = project.getDescription();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		if ( description == null )
			return;

		ICommand[] buildSpec = description.getBuildSpec();
		ICommand[] buildSpecNew = null; // the new array with builders removed

		// For each builder, a rename is tried first; a renamed builder is never also removed. The
		// rename arrays are parallel, so index j in Commands_to_Be_Changed maps to index j in
		// Commands_to_Change.
		for (int index = 0; index < buildSpec.length; index++) {
			boolean removedOrChanged = false;
			String builderName = buildSpec[index].getBuilderName();

			for (int j = 0; j < Commands_to_Be_Changed.length && !removedOrChanged; j++) {
				if (builderName.equals(Commands_to_Be_Changed[j])) {
					buildSpec[index].setBuilderName(Commands_to_Change[j]);
					removedOrChanged = true;
					found = true;
				}
			}

			// The links builder is in both the rename and remove lists. Because the rename runs
			// first, that builder is renamed, not removed.
			for (int k = 0; k < Commands_to_Remove.length && !removedOrChanged; k++) {
				if (builderName.equals(Commands_to_Remove[k])) {
					// Removed entries are nulled in place and compacted below. For example, 5
					// builders with 2 removed gives a new array of length 3.
					buildSpec[index] = null;
					found = true;
					removedOrChanged = true;
					totalValidations++;
				}
			}
		} // end for ( int index = 0; index < buildSpec.length; index++ )

		// The description is rewritten only if something was renamed or removed.
		if (found) {
            int j=0;
            buildSpecNew = new ICommand[buildSpec.length - totalValidations];
            for (int index = 0; index < buildSpec.length; index++) {
                if ( buildSpec[index] != null )
                {
                	buildSpecNew[j] = buildSpec[index];
                	j++;
                }
            }

			description.setBuildSpec(buildSpecNew);
			try {
				project.setDescription(description, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
}
