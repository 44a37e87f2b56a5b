/*
 * Supplies the command sequences for developing and running a DADX web service. develop builds
 * commands only when the scenario value is 0. It first registers data mappings on the
 * environment's registry, then lists commands that read input, apply server and DADX defaults,
 * build the model, configure, select a DADX, prepare the service, wait for auto-build and build
 * the project. run returns WSDL-creation and deployment-file copy commands for every scenario
 * value except 2. assemble, deploy and install return null.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.was;

import com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.CopyDeploymentFilesCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.CreateDadxWSDLFilesCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxPrepareServiceCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DefaultDadxSelectionTask;
import com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.BUDadxInputCommand;
import com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxBUConfigCommand;
import com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxTypeRuntimeServerExtractor;

import java.util.Vector;

import org.eclipse.jst.ws.internal.common.StringToIProjectTransformer;
import org.eclipse.jst.ws.internal.consumption.command.common.BuildProjectCommand;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand;
import org.eclipse.wst.command.internal.env.common.WaitForAutoBuildCommand;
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

public class DadxWASWebService extends AbstractWebService 
{

  public DadxWASWebService(WebServiceInfo webServiceInfo)
  {
    super(webServiceInfo);
  }

  public ICommandFactory assemble(IEnvironment environment,
                                  IContext context,
                                  ISelection selection,
                                  String javaProjectName,
                                  String moduleProjectName)
  {
    // No assemble step is provided for any scenario.
    return null;
  }

  public ICommandFactory  deploy(IEnvironment environment,
                                 IContext context,
                                 ISelection selection,
                                 String javaProjectName,
                                 String moduleProjectName)
  {
    return null;
  }

  public ICommandFactory  install(IEnvironment environment,
                                  IContext context,
                                  ISelection selection,
                                  String javaProjectName,
                                  String moduleProjectName)
  {
    return null;
  }

  public ICommandFactory develop(IEnvironment environment,
                                 IContext context,
                                 ISelection selection,
                                 String javaProjectName,
                                 String moduleProjectName)
  {
    Vector commands = new Vector();
    // The cast is unchecked, so develop needs an EclipseEnvironment; any other IEnvironment causes
    // a ClassCastException.
    EclipseEnvironment env = (EclipseEnvironment)environment;

    // The scenario's integer value selects the flow, and only 0 builds commands here.
    int selectedScenario = (context.getScenario()).getValue();
	   
    if (selectedScenario == 0) 
    { 
      // Mappings go onto the command manager's registry before the list is built. Those mappings,
      // keyed by class, carry values between the commands added below.
      registerBUDataMappings(env.getCommandManager().getMappingRegistry());
      // Order matters because later commands take values from earlier ones. For example,
      // DefaultsForDadxWebServiceCommand receives DadxName and ServerProject from
      // BUDadxInputCommand and passes Model to BuildModelFromProjectsCommand and
      // DefaultDadxSelectionTask.
      commands.add(new BUDadxInputCommand(this, javaProjectName, moduleProjectName));
      commands.add(new ServerExtensionDefaultingCommand());
 		  commands.add(new DefaultsForDadxWebServiceCommand());
 		  commands.add(new BuildModelFromProjectsCommand(false));
      commands.add(new DadxBUConfigCommand());
      commands.add(new DefaultDadxSelectionTask());
      commands.add(new DadxPrepareServiceCommand(moduleProjectName));
      // The last two commands, waiting for auto-build and then building the project, come after
      // the service is prepared.
      commands.add(new WaitForAutoBuildCommand());                    
      commands.add(new BuildProjectCommand());  
  
    }
    else 
    { 
		// Any scenario value other than 0 returns null, not an empty factory.
		return null;
    }

	// Wraps the list built above.
	return new SimpleCommandFactory(commands);
  }

  public ICommandFactory run(IEnvironment environment,
                             IContext context,
                             ISelection selection,
                             String javaProjectName,
                             String moduleProjectName)
  {
    Vector commands = new Vector();
    // Unlike develop, run rejects only scenario 2, so values such as 0 and 1 both receive the two
    // commands.
    int selectedScenario = (context.getScenario()).getValue();
	   
    if (selectedScenario == 2) 
    { 
      return null;
    }
		
    // WSDL files are created before deployment files are copied.
    commands.add(new CreateDadxWSDLFilesCommand());
    commands.add(new CopyDeploymentFilesCommand());

    return new SimpleCommandFactory(commands);
  }


  /**
   * Called from develop with the environment's registry. It creates one transformer for the
   * runtime-ID mapping, then repeats the lookup-and-cache pattern before each addMapping. After a
   * class's first lookup, every later reread of that cache field finds it already set.
   */
  public void registerBUDataMappings(DataMappingRegistry registry)
  { 
	// Byte 0 is passed to the extractor, which is used only by the ServiceTypeRuntimeServer to
	// ServiceRuntimeID mapping further down.
	Transformer typeRuntimeIDExtractor = new DadxTypeRuntimeServerExtractor((byte) 0);
	Class buDadxInputCommand = cachedBUDadxInputCommand;
	if (buDadxInputCommand == null) {
		try {
			buDadxInputCommand = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.BUDadxInputCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBUDadxInputCommand = buDadxInputCommand;
	}
	Class defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	// The three-argument form maps the input command's DadxName to the defaults command without
	// naming a separate target property.
	registry.addMapping(buDadxInputCommand,"DadxName",defaultsCommand);
	buDadxInputCommand = cachedBUDadxInputCommand;
	if (buDadxInputCommand == null) {
		try {
			buDadxInputCommand = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.BUDadxInputCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBUDadxInputCommand = buDadxInputCommand;
	}
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	// StringToIProjectTransformer converts the ServerProject string into an IProject, which is
	// stored as the defaults command's ServiceProject.
	registry.addMapping(buDadxInputCommand,"ServerProject",defaultsCommand,"ServiceProject", new StringToIProjectTransformer());
	buDadxInputCommand = cachedBUDadxInputCommand;
	if (buDadxInputCommand == null) {
		try {
			buDadxInputCommand = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.BUDadxInputCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBUDadxInputCommand = buDadxInputCommand;
	}
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	// ServiceServerTypeID, and ServiceExistingServer below, map to the same ServiceProject target
	// through the string-to-project transformer, so three input values feed one property.
	registry.addMapping(buDadxInputCommand,"ServiceServerTypeID",defaultsCommand,"ServiceProject", new StringToIProjectTransformer());
	buDadxInputCommand = cachedBUDadxInputCommand;
	if (buDadxInputCommand == null) {
		try {
			buDadxInputCommand = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.BUDadxInputCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBUDadxInputCommand = buDadxInputCommand;
	}
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	registry.addMapping(buDadxInputCommand,"ServiceExistingServer",defaultsCommand,"ServiceProject", new StringToIProjectTransformer());
	Class serverExtensionDefaultingCommand = cachedServerExtensionDefaultingCommand;
	if (serverExtensionDefaultingCommand == null) {
		try {
			serverExtensionDefaultingCommand = Class.forName("org.eclipse.jst.ws.internal.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedServerExtensionDefaultingCommand = serverExtensionDefaultingCommand;
	}
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	// The server extension command's ServiceTypeRuntimeServer value passes through the extractor
	// created at the top and becomes the defaults command's ServiceRuntimeID.
	registry.addMapping(serverExtensionDefaultingCommand,"ServiceTypeRuntimeServer",defaultsCommand,"ServiceRuntimeID",typeRuntimeIDExtractor);
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	Class buildModelCommand = cachedBuildModelCommand;
	if (buildModelCommand == null) {
		try {
			buildModelCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBuildModelCommand = buildModelCommand;
	}
	// From here, the defaults command's Model goes to both the build command and the DADX
	// selection task. The build command's Model then goes on to the prepare command, and each
	// producer comes before its consumer in develop's list.
	registry.addMapping(defaultsCommand,"Model",buildModelCommand);
	defaultsCommand = cachedDefaultsCommand;
	if (defaultsCommand == null) {
		try {
			defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultsCommand = defaultsCommand;
	}
	Class defaultDadxSelectionTask = cachedDefaultDadxSelectionTask;
	if (defaultDadxSelectionTask == null) {
		try {
			defaultDadxSelectionTask = Class.forName("com.ibm.etools.webservice.dadxtools.admin.tasks.DefaultDadxSelectionTask");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedDefaultDadxSelectionTask = defaultDadxSelectionTask;
	}
	registry.addMapping(defaultsCommand,"Model",defaultDadxSelectionTask);
	buildModelCommand = cachedBuildModelCommand;
	if (buildModelCommand == null) {
		try {
			buildModelCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedBuildModelCommand = buildModelCommand;
	}
	Class prepareServiceCommand = cachedPrepareServiceCommand;
	if (prepareServiceCommand == null) {
		try {
			prepareServiceCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DadxPrepareServiceCommand");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedPrepareServiceCommand = prepareServiceCommand;
	}
	registry.addMapping(buildModelCommand,"Model",prepareServiceCommand);
  }

  /**
   * Static caches shared by every instance and separate from the same-named fields in
   * WebServiceDadxType. Each stays null until registerBUDataMappings first loads that class.
   */
  static Class cachedBUDadxInputCommand;
  static Class cachedDefaultsCommand;
  static Class cachedServerExtensionDefaultingCommand;
  static Class cachedBuildModelCommand;
  static Class cachedDefaultDadxSelectionTask;
  static Class cachedPrepareServiceCommand;

}
