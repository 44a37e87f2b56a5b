/*
 * Drives the wizard that generates a JAX-RS service from a Swagger file through the WST command
 * framework. create() builds the ordered command sequence, and registerWidgetMappings() supplies
 * the wizard page under a registry id. registerDataMappings() routes named values from the
 * defaulting command to the page, and from the page to the later commands. registerCanFinish()
 * gates Finish by reading the page widget, which is held in a field set only when the framework
 * creates the page.
 */
package com.ibm.etools.swagger.rest.api.ui.wizards.jaxrs;

import com.ibm.etools.openapi.core.commands.MoveOpenAPIFileCommand;
import com.ibm.etools.openapi.core.commands.UpdateOSGiManifestCommand;
import com.ibm.etools.openapi.core.util.OSGiUtil;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.commands.SwaggerCodeGenDefaultingCommand;
import com.ibm.etools.swagger.rest.api.ui.commands.SwaggerServiceCodeGenCommand;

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
 * Wizard binding for generating a JAX-RS service from a Swagger file.
 * 
 * It is used for
 * 1. Sequencing - the commands run in order, and the project the Swagger file is moved to is taken from the widget
 * 2. To validate the swagger file has been set
 *
 */
public class SwaggerCodeGenJaxrsServiceBinding implements CommandWidgetBinding {
  
  /**
   * Serves as both the widget registry key and the page fragment id in the sequence, so the two
   * must stay identical for the page to appear in its slot.
   */
  protected static final String SWAGGER_JAXRS_SERVICE_WIDGETREGISTRY_ID = "SWAGGER_JAXRS_SERVICE_WIDGETREGISTRY_ID"; //$NON-NLS-1$
  
  private DataMappingRegistry dataMappingRegistry;
  
  /**
   * Stays null until the widget factory runs; the Finish condition dereferences it, so it relies
   * on the page having been created first.
   */
  private SwaggerCodeGenJaxrsServiceWidget generateSwaggerJaxrsServiceWidget;
  
  @Override
  public CommandFragmentFactory create() {
    return new CommandFragmentFactory() {
      public CommandFragment create() {
        // Defaults are computed first, from the initial selection, so the page can show them. The
        // page comes next, so the user's choices exist before code generation, and the Swagger
        // file is only moved once code has been generated.
        SequenceFragment root = new SequenceFragment();
      
        SwaggerCodeGenDefaultingCommand defaultingCommand = new SwaggerCodeGenDefaultingCommand();
        root.add(new SimpleFragment(defaultingCommand,"")); //$NON-NLS-1$
        root.add(new SimpleFragment(SWAGGER_JAXRS_SERVICE_WIDGETREGISTRY_ID));
        root.add(new SimpleFragment(new SwaggerServiceCodeGenCommand(),"")); //$NON-NLS-1$
        root.add(new SimpleFragment(new MoveOpenAPIFileCommand(), "")); //$NON-NLS-1$
        // The manifest step is added under the same check that guards its mapping in
        // registerDataMappings, so the two conditions must be changed together.
        if (OSGiUtil.isOSGiToolsInstalled()) {
          root.add(new SimpleFragment(new UpdateOSGiManifestCommand(false), "")); //$NON-NLS-1$
        }
                
        return root;
      }
    };
  }
  
  @Override
  public void registerCanFinish(CanFinishRegistry reg) {
    
    reg.addCondition(new Condition()
    {
      public boolean evaluate()
      {
        // Finish is enabled when any one of the three sources is set: a workspace file, a URL or
        // an external file. It stays disabled only when all three are null.
        return generateSwaggerJaxrsServiceWidget.getSwaggerJsonFile()!=null||
               generateSwaggerJaxrsServiceWidget.getUrlOfJsonFile()!=null||
               generateSwaggerJaxrsServiceWidget.getExternalFile()!=null;
      }
    });
    
  }
  
  @Override
  public void registerDataMappings(DataMappingRegistry reg) {
        
    dataMappingRegistry = reg;
    // Each mapping names a property that flows from the first class to the last one. The initial
    // wizard selection seeds the defaulting command, which then fills the page's project, target
    // path, file and package choices.
    dataMappingRegistry.addMapping(SelectionCommand.class, "InitialSelection", SwaggerCodeGenDefaultingCommand.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "AllValidTargetPaths", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "AvailableJavaProjects", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "ValidTargetPathsForProject", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "SwaggerJsonFile", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "SwaggerJsonFilePath", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenDefaultingCommand.class, "TargetPackage", SwaggerCodeGenJaxrsServiceWidget.class);   //$NON-NLS-1$

    // The page's selections feed code generation. All three file sources are mapped, so the
    // command receives whichever one the user filled in.
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SelectedTargetProject", SwaggerServiceCodeGenCommand.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SelectedTargetSourceFolder", SwaggerServiceCodeGenCommand.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SwaggerJsonFile", SwaggerServiceCodeGenCommand.class);   //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "TargetPackage", SwaggerServiceCodeGenCommand.class);  //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "UrlOfJsonFile", SwaggerServiceCodeGenCommand.class); //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "ExternalFile", SwaggerServiceCodeGenCommand.class);  //$NON-NLS-1$
        
    // The move command is given only the selected project and source folder, which decide where
    // the Swagger file ends up.
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SelectedTargetProject", MoveOpenAPIFileCommand.class); //$NON-NLS-1$
    dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SelectedTargetSourceFolder", MoveOpenAPIFileCommand.class); //$NON-NLS-1$
    if (OSGiUtil.isOSGiToolsInstalled()) {
      dataMappingRegistry.addMapping(SwaggerCodeGenJaxrsServiceWidget.class, "SelectedTargetProject", UpdateOSGiManifestCommand.class); //$NON-NLS-1$
    }

  }
  
  @Override
  public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
    widgetRegistry.add(SWAGGER_JAXRS_SERVICE_WIDGETREGISTRY_ID,  
                       SwaggerUIMessages.SWAGGER_WIZARD_SERVICE_TITLE,
                       SwaggerUIMessages.SWAGGER_WIZARD_SERVICE_DESCRIPTION,
                       new WidgetContributorFactory() {
      public WidgetContributor create() {
        // Each call creates a fresh widget, and the field keeps the latest one for the Finish
        // condition.
        generateSwaggerJaxrsServiceWidget = new SwaggerCodeGenJaxrsServiceWidget();
        return generateSwaggerJaxrsServiceWidget;
      }
    });
    
  }
  

}
