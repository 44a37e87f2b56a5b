/*
 * Supplies the command factories that drive a DADX web service through the wizard's stages. Only
 * develop and run return commands: develop, in the bottom-up scenario, registers the property
 * mappings and queues the input, defaults, model, configuration, selection, prepare and build
 * steps, while run, outside the client scenario, queues WSDL creation, deployment-file copying and
 * a project refresh. The registered mappings carry values such as the model from one command to
 * the next in execution order. run registers no mappings of its own, so its commands depend on
 * those that develop's bottom-up branch registered on the same registry.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.CopyDeploymentFilesCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.CreateDadxWSDLFilesCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxPrepareServiceCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.RefreshProjectCommand;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DefaultDadxSelectionTask;
import com.ibm.etools.webservice.dadxtools.ui.wizard.WebServiceInfoExtractor;

import java.util.Vector;

import org.eclipse.jst.ws.internal.common.StringToIProjectTransformer;
import org.eclipse.jst.ws.internal.consumption.command.common.BuildProjectCommand;
import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.data.Transformer;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.AbstractWebService;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.ISelection;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceScenario;

public class DadxWebService extends AbstractWebService {

  /**
   * Keeps the service description in the base class; the class holds no state of its own.
   */
  public DadxWebService(WebServiceInfo webServiceInfo) {
    super(webServiceInfo);
  }

  /**
   * Contributes no command factory for the assemble stage, whatever the scenario; deploy and
   * install below behave the same way.
   */
  public ICommandFactory assemble(
    IEnvironment environment,
    IContext context,
    ISelection selection,
    String client,
    String type) {

    return null;
  }

  public ICommandFactory deploy(
    IEnvironment environment,
    IContext context,
    ISelection selection,
    String client,
    String type) {

    return null;
  }

  public ICommandFactory install(
    IEnvironment environment,
    IContext context,
    ISelection selection,
    String client,
    String type) {

    return null;
  }

  public ICommandFactory develop(
    IEnvironment environment,
    IContext context,
    ISelection selection,
    String client,
    String type) {

    Vector cmds = new Vector();
    // The cast requires the environment to be an EclipseEnvironment and runs before the scenario
    // test, so any other environment throws ClassCastException even when no commands would be
    // built.
    EclipseEnvironment env = (EclipseEnvironment) environment;

    // Only the bottom-up scenario gets develop commands; every other scenario falls through to
    // return null.
    if (context.getScenario().getValue()
      == WebServiceScenario.BOTTOMUP) {
      // register mappings of properties between commands
      registerBUDataMappings(
        env.getCommandManager().getMappingRegistry());

      // add commands to be executed, in order of execution
      // wait for user input
      cmds.add(new BUDadxInputCommand(this, client, type));

      //create a model
      cmds.add(new DefaultsForDadxWebServiceCommand());
      cmds.add(new BuildModelFromProjectsCommand(false));

      // configure dadx webservice using model
      cmds.add(new DadxBUConfigCommand());

      // default selection in user interace
      cmds.add(new DefaultDadxSelectionTask());

      // prepare service
      cmds.add(
        new DadxPrepareServiceCommand(type));

      // build the service project    
      cmds.add(new BuildProjectCommand());

      // The factory supplies the commands in vector order, and that order must match the mappings,
      // because each command reads properties produced by an earlier one; for example, the
      // defaults command receives DadxName from the input command queued before it.
      SimpleCommandFactory factory = new SimpleCommandFactory(cmds);
      return factory;
    }

    return null;
  }

  public ICommandFactory run(
    IEnvironment environment,
    IContext context,
    ISelection selection,
    String client,
    String type) {

    Vector cmds = new Vector();

    // Client scenarios get no run commands, and the check happens before any command is queued.
    if (context.getScenario().getValue()
      == WebServiceScenario.CLIENT)
      return null;

    //create wsdl file
    cmds.add(new CreateDadxWSDLFilesCommand());

    //copy deployment files
    cmds.add(new CopyDeploymentFilesCommand());

    //refresh service project
    cmds.add(new RefreshProjectCommand());

    SimpleCommandFactory factory = new SimpleCommandFactory(cmds);
    return factory;
  }

  /**
   * Wires properties between command classes in the registry: the three-argument form passes a
   * property under the same name, and the five-argument form names the target property and an
   * optional transformer applied to the value.
   */
  public void registerBUDataMappings(DataMappingRegistry registry) {
    // Transformer in RUNTIMEID mode, applied to ServiceTypeRuntimeServer before it reaches
    // TypeRuntimeServer.
    Transformer typeRuntimeIDExtractor =
      new DadxTypeRuntimeServerExtractor(DadxTypeRuntimeServerExtractor.RUNTIMEID);
    // Transformer in EXISTING_SERVER mode, applied to ServerInstanceId before it reaches
    // ServiceExistingServer.
    Transformer serverInstanceExtractor =
      new WebServiceInfoExtractor(WebServiceInfoExtractor.EXISTING_SERVER);

    // register mappings from user input to the defaults command
    registry.addMapping(
      BUDadxInputCommand.class,
      "DadxName",
      DefaultsForDadxWebServiceCommand.class);
    // The project value from the input command passes through StringToIProjectTransformer, and
    // ServerEARProject below is handled the same way.
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServerProject",
      DefaultsForDadxWebServiceCommand.class,
      "ServerProject",
      new StringToIProjectTransformer());
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServerEARProject",
      DefaultsForDadxWebServiceCommand.class,
      "ServerEARProject",
      new StringToIProjectTransformer());
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServerExistingServer",
      DefaultsForDadxWebServiceCommand.class);
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServiceServerTypeID",
      DefaultsForDadxWebServiceCommand.class);
    // Renames WebServiceRuntimeId to serviceRuntimeID with no transformer, so the value arrives
    // unchanged.
    registry.addMapping(
      BUDadxInputCommand.class,
      "WebServiceRuntimeId",
      DefaultsForDadxWebServiceCommand.class,
      "serviceRuntimeID",
      null);
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServerInstanceId",
      DefaultsForDadxWebServiceCommand.class,
      "ServiceExistingServer",
      serverInstanceExtractor);
    registry.addMapping(
      BUDadxInputCommand.class,
      "ServiceTypeRuntimeServer",
      DefaultsForDadxWebServiceCommand.class,
      "TypeRuntimeServer",
      typeRuntimeIDExtractor);
    // WebServiceInfo skips the commands in between and goes straight to the prepare command.
    registry.addMapping(
      BUDadxInputCommand.class,
      "WebServiceInfo",
      DadxPrepareServiceCommand.class);

    // register default selection task and model
    registry.addMapping(
      DefaultsForDadxWebServiceCommand.class,
      "Model",
      BuildModelFromProjectsCommand.class);

    // One source property can feed several targets, so the same Model also goes to the selection
    // task.
    registry.addMapping(
      DefaultsForDadxWebServiceCommand.class,
      "Model",
      DefaultDadxSelectionTask.class);

    // pass the model on to the prepare command
    registry.addMapping(
      BuildModelFromProjectsCommand.class,
      "Model",
      DadxPrepareServiceCommand.class);

    // pass model and service info on to the WSDL and deployment commands
    registry.addMapping(
      DadxPrepareServiceCommand.class,
      "Model",
      CreateDadxWSDLFilesCommand.class);

    registry.addMapping(
      DadxPrepareServiceCommand.class,
      "WebServiceInfo",
      CreateDadxWSDLFilesCommand.class);

    registry.addMapping(
      CreateDadxWSDLFilesCommand.class,
      "Model",
      CopyDeploymentFilesCommand.class);

    // ServerProject is delivered under the name Project, with no conversion.
    registry.addMapping(
      CreateDadxWSDLFilesCommand.class,
      "ServerProject",
      RefreshProjectCommand.class,
      "Project",
      null);
  }

}
