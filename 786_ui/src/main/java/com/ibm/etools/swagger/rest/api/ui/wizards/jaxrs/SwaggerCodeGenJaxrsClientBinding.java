/*
 * Wires a wizard that generates a JAX-RS client from a Swagger definition. The command fragment
 * runs a defaulting command, then shows the client page, then generates sources, copies dependent
 * jars, cleans the target project and, if OSGi tools are installed, updates the OSGi manifest. The
 * data mappings pass values from the defaulting command into the page widget, and from the widget
 * into the later commands. The widget field is set only when the widget factory runs, and the
 * finish condition reads that field, so the page must be created before finish is evaluated.
 */
package com.ibm.etools.swagger.rest.api.ui.wizards.jaxrs;

import com.ibm.etools.openapi.core.commands.CleanTargetProjectCommand;
import com.ibm.etools.openapi.core.commands.CopyDependentJars;
import com.ibm.etools.openapi.core.commands.UpdateOSGiManifestCommand;
import com.ibm.etools.openapi.core.util.OSGiUtil;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.commands.SwaggerCodeGenCommand;
import com.ibm.etools.swagger.rest.api.ui.commands.SwaggerCodeGenDefaultingCommand;

import org.eclipse.wst.command.internal.env.core.common.Condition;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.ui.widgets.CanFinishRegistry;
import org.eclipse.wst.command.internal.env.ui.widgets.CommandWidgetBinding;
import org.eclipse.wst.command.internal.env.ui.widgets.SelectionCommand;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;

/**
 * Binding to Generate SwaggerCodeGen Client
 */
public class SwaggerCodeGenJaxrsClientBinding implements CommandWidgetBinding {
	/**
	 * Links the page registered in registerWidgetMappings to the "Pick data" fragment built in
	 * create, so both places must use this same string.
	 */
	protected final static String SWAGGER_JAXRS_CLIENT_WIDGETREGISTRY_ID = "SWAGGER_JAXRS_CLIENT_WIDGETREGISTRY_ID"; //$NON-NLS-1$

	/**
	 * Stored from the registry passed to registerDataMappings; the shown code only writes it
	 * there.
	 */
	private DataMappingRegistry dataMappingRegistry;
	/**
	 * Assigned by the widget factory in registerWidgetMappings and null until then, so the finish
	 * condition throws a NullPointerException if it is evaluated before the page exists.
	 */
	private SwaggerCodeGenJaxrsClientWidget generateSwaggerJaxrsClientWidget;

	/**
	 * Constructor for the SwaggerCodeGenJaxrsClientBinding class
	 */
	public SwaggerCodeGenJaxrsClientBinding() {
		super();
	}

	/**
	 * Returns a command fragment factory instance
	 * 
	 * @return a command fragment factory instance
	 */
	public CommandFragmentFactory create() {
		// Each call to the returned factory builds a new root sequence, and the OSGi check runs
		// again at that time.
		return new CommandFragmentFactory() {
			public CommandFragment create() {
				SequenceFragment root = new SequenceFragment();

				SwaggerCodeGenDefaultingCommand defaultingCommand = new SwaggerCodeGenDefaultingCommand();
				// Runs first so its outputs, such as the projects, target paths, JSON file,
				// package and jars, can be mapped into the widget before the page appears.
				root.add(new SimpleFragment(defaultingCommand, "")); // Defaulting //$NON-NLS-1$
				// This fragment has an id but no command; it displays the widget registered under
				// that id, and the user's choices feed the commands that follow.
				root.add(new SimpleFragment(SWAGGER_JAXRS_CLIENT_WIDGETREGISTRY_ID)); // Pick data
				// Generation reads the project, source folder, package and definition source that
				// the page supplies, and it runs before the jar copy and the cleanup that work on
				// the same project.
				root.add(new SimpleFragment(new SwaggerCodeGenCommand(), "")); // Generate Swagger sources
				root.add(new SimpleFragment(new CopyDependentJars(), "")); // Copy dependent Jars
				root.add(new SimpleFragment(new CleanTargetProjectCommand(), "")); // Clean up the target project
				// This uses the same check as the mapping at the end of registerDataMappings, so
				// the manifest command gets its target project only when it is added to the
				// sequence.
				if( OSGiUtil.isOSGiToolsInstalled()) {
					root.add(new SimpleFragment(new UpdateOSGiManifestCommand(true), "")); // Update the OSGi Manifest //$NON-NLS-1$
                }

				return root;
			}
		};
	}

	/**
	 * Register a finish condition
	 * 
	 * @param reg the registry to add the finish condition to
	 */
	public void registerCanFinish(CanFinishRegistry reg) {
		reg.addCondition(new Condition() {
			public boolean evaluate() {
				// Finish is enabled when at least one of the three definition sources is set; for
				// example, entering only a URL returns true.
				return (generateSwaggerJaxrsClientWidget.getSwaggerJsonFile() != null ||
						generateSwaggerJaxrsClientWidget.getUrlOfJsonFile() != null ||
						generateSwaggerJaxrsClientWidget.getExternalFile() != null);
			}
		});
	}

	/**
	 * Registers the data mappings between the commands and the widget
	 * 
	 * @param reg the data mapping registry
	 */
	public void registerDataMappings(DataMappingRegistry reg) {
		dataMappingRegistry = reg;

		// InitialSelection property
		dataMappingRegistry.addMapping(SelectionCommand.class, "InitialSelection", SwaggerCodeGenDefaultingCommand.class); //$NON-NLS-1$

		// AllValidTargetPaths property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "AllValidTargetPaths",
				SwaggerCodeGenJaxrsClientWidget.class);

		// AvailableJavaProjects property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "AvailableJavaProjects",
				SwaggerCodeGenJaxrsClientWidget.class);

		// ValidTargetPathsForProject property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "ValidTargetPathsForProject",
				SwaggerCodeGenJaxrsClientWidget.class);

		// SwaggerJsonFile property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "SwaggerJsonFile",
				SwaggerCodeGenJaxrsClientWidget.class);

		// SwaggerJsonFilePath property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "SwaggerJsonFilePath",
				SwaggerCodeGenJaxrsClientWidget.class);

		// TargetPackage property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "TargetPackage",
				SwaggerCodeGenJaxrsClientWidget.class);

		// SelectedTargetProject/SelectedTargetSourceFolder properties
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SelectedTargetProject",
				SwaggerCodeGenCommand.class);
		// The widget's selected project is mapped to four consumers: the generation, jar copy and
		// cleanup commands, plus the manifest command when OSGi tools are installed.
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SelectedTargetSourceFolder",
				SwaggerCodeGenCommand.class);

		// SwaggerJsonFile property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SwaggerJsonFile",
				SwaggerCodeGenCommand.class);

		// TargetPackage property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "TargetPackage",
				SwaggerCodeGenCommand.class);

		// UrlOfJsonFile property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "UrlOfJsonFile",
				SwaggerCodeGenCommand.class);

		// ExternalFile property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "ExternalFile",
				SwaggerCodeGenCommand.class);

		// SelectedTargetProject property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SelectedTargetProject",
				CopyDependentJars.class);

		// JarsToCopy property
		dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "JarsToCopy",
				CopyDependentJars.class);

		// SelectedTargetProject property
		dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SelectedTargetProject",
				CleanTargetProjectCommand.class);

		// This must match the condition in create; otherwise the manifest command would have no
		// project mapping, or a mapping would exist for a command that never runs.
		if( OSGiUtil.isOSGiToolsInstalled() ) {
			// SelectedTargetProject property
			dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsClientWidget.class, "SelectedTargetProject",
					UpdateOSGiManifestCommand.class);
		}
	}

	/**
	 * Registers the client wizard page widget
	 * 
	 * @param widgetRegistry the widget registry
	 */
	public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
		widgetRegistry.add(SWAGGER_JAXRS_CLIENT_WIDGETREGISTRY_ID, 
				SwaggerUIMessages.SWAGGER_WIZARD_CLIENT_TITLE, 
				SwaggerUIMessages.SWAGGER_WIZARD_CLIENT_DESCRIPTION,
				new WidgetContributorFactory() {
					public WidgetContributor create() {
						// Each creation replaces the field, so the finish condition always reads
						// the most recently created widget.
						generateSwaggerJaxrsClientWidget = new SwaggerCodeGenJaxrsClientWidget();
						return generateSwaggerJaxrsClientWidget;
					}
				});
	}
}
