/*
 * Builds the command sequences that a web service creation framework runs for an EJB-based
 * service. Each lifecycle method returns a SimpleCommandFactory over a new Vector of command
 * instances, and the commands run in the order they were added. develop branches on the scenario
 * value, 0 for bottom-up and 1 for top-down, and first registers data mappings in the
 * environment's DataMappingRegistry, so that each command's properties are filled from properties
 * of earlier commands. The mappings are keyed by command class, so they also feed the commands
 * that assemble, deploy, install and run return, and those commands only get mapped inputs after
 * develop has registered them. The only state is the WebServiceInfo held by the superclass.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.wsrt;

import com.ibm.ast.ws.rd.operation.UpdateWEBXMLOperation;
import com.ibm.ast.ws.rd.utils.AddServiceEndpointToEJBJarXMLCommand;
import com.ibm.ast.ws.rd.utils.BuildWSDLPort2ImplBeanMappingTask;
import com.ibm.ast.ws.rd.utils.DeleteTempOutputCommand;
import com.ibm.ast.ws.rd.utils.SEICreationCommand;
import com.ibm.ast.ws.rd.utils.UpdateIBMWebServicesBndXMICommand;
import com.ibm.ast.ws.rd.utils.UpdateIBMWebServicesExtXMICommand;
import com.ibm.ast.ws.rd.utils.UpdateJMSRouterCommand;
import com.ibm.ast.ws.rd.utils.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
import com.ibm.etools.webservice.was.consumption.command.ManageDeployFlagCommand;
import com.ibm.etools.webservice.was.consumption.command.VerifyIBMJRECommand;
import com.ibm.etools.webservice.was.consumption.ui.command.RestoreAutoPublishCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.ValidateWSIComplianceCommand;
import com.ibm.etools.webservice.was.consumption.ui.task.BuildWASProjectTask;
import com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask;
import com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.AssociateRouterWithEARCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.BUEJBWASInputCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand;
import com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand;
import com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand;
import com.ibm.etools.webservice.was.creation.ui.command.CopyGeneratedJavaFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand;
import com.ibm.etools.webservice.was.creation.ui.command.ModifyWSDLEndpointAddressCommand;
import com.ibm.etools.webservice.was.creation.ui.command.TDWASInputCommand;
import com.ibm.etools.webservice.was.creation.ui.command.ValidateWSIBP20ComplianceCommand;
import com.ibm.etools.webservice.was.creation.ui.command.WASOutputCommand;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;
import com.ibm.etools.webservice.was.creation.ui.task.DeleteSoapBindingImplTask;
import com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask;
import com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand;

import java.util.Vector;

import org.eclipse.jst.ws.internal.common.StringToIProjectTransformer;
import org.eclipse.jst.ws.internal.consumption.ui.command.data.ProjectName2IProjectTransformer;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand;
import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.AbstractWebService;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.ISelection;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

/**
 * All scenario-specific work is in develop. The other phases return short fixed lists, and run
 * also branches on the scenario, though only to add the same endpoint command in either case.
 */
public class WASv6EJBWebService extends AbstractWebService {
	/**
	 * Hands the info to AbstractWebService; getWebServiceInfo later returns it to the commands
	 * that take it in their constructor (ComputeWASSkeletonBeanCommand and
	 * ModifyWSDLEndpointAddressCommand).
	 */
	public WASv6EJBWebService(WebServiceInfo info)
	{
		super(info);
	}
    
	/**
	 * Returns the router steps and ignores every parameter. Each of the five commands gets its
	 * inputs only through mappings that develop registered for its class. For example,
	 * CreateRouterProjectCommand receives ServerId, ServerFactoryId, EarProjectName, J2EEVersion
	 * and both router project names, and UpdateWEBXMLOperation receives the HTTP router project
	 * and module as its ServiceProject and ServiceModule.
	 */
	public ICommandFactory assemble(IEnvironment environment, 
			                        IContext context,
			                        ISelection selection,
			                        String serviceServerId,
			                        String serviceClientId)
	{    		
       	// The commands run in the order added: the router project is created, then associated with
       	// the EAR, then web.xml and the JMS router are updated, and the bindings are written last.
       	Vector commands = new Vector();   
      
        commands.add(new CreateRouterProjectCommand());
        commands.add(new AssociateRouterWithEARCommand());
        commands.add(new UpdateWEBXMLOperation());
        commands.add(new UpdateJMSRouterCommand());
        // This class is also built with (false) in develop. Mappings are registered per class, so
        // both instances receive the same mapped properties, and only these constructor arguments
        // set them apart.
        commands.add(new UpdateIBMWebServicesBndXMICommand(true,true));
        
        // Each call builds a fresh Vector and factory, so repeated calls never share command
        // instances.
        ICommandFactory factory = new SimpleCommandFactory(commands);
 			
		return factory;
	}
	
	/**
	 * Deploy is a single ManageDeployFlagCommand. Its Project comes from the ServerProject of
	 * whichever input command develop mapped (BUEJBWASInputCommand or TDWASInputCommand), passed
	 * through the project-name transformer.
	 */
	public ICommandFactory deploy(IEnvironment environment, 
			                        IContext context,
			                        ISelection selection,
			                        String serviceServerId,
			                        String serviceClientId)
	{    		
      	Vector commands = new Vector();
        
        commands.add(new ManageDeployFlagCommand());     
        
        ICommandFactory factory = new SimpleCommandFactory(commands);
 			
		return factory;
	}	

	/**
	 * Picks the command list by scenario value. 0 is the bottom-up path, where the input side
	 * supplies EjbName, and 1 is the top-down path, where it supplies WsdlURI. For any other value
	 * no mappings are registered and the factory wraps an empty Vector. In both branches the
	 * mappings are registered before the commands are created, because the framework reads them
	 * when it sets each command's properties.
	 */
	public ICommandFactory develop(IEnvironment environment, 
			                       IContext context,
			                       ISelection selection,
			                       String serviceServerId,
			                       String serviceClientId)
	{
		Vector commands = new Vector();
		// The cast gives access to the command manager's mapping registry. It throws
		// ClassCastException for any other IEnvironment, and since it comes before the scenario
		// test, even an unrecognised scenario needs an EclipseEnvironment.
		EclipseEnvironment eclipseEnvironment = (EclipseEnvironment) environment;

		// scenario 0: bottom-up
		if(context.getScenario().getValue()==0)
		{
			// Registered on every bottom-up call to develop. These mappings also cover classes
			// used only by the later phases, such as CreateRouterProjectCommand,
			// BuildWASProjectTask and ModifyWSDLEndpointAddressCommand.
			registerBUDataMappings(eclipseEnvironment.getCommandManager().getMappingRegistry());	
			
			// The JRE check is the first command in the list, ahead of every input, defaulting and
			// validation step.
			commands.add(new VerifyIBMJRECommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.bottomup"));		
            
            // The input command receives this object and both server ids directly. Its properties
            // (ServerProject, ServerModule, ServerProjectEAR, ServerEARModule, ServerInstanceId,
            // ServiceServerTypeID, ServiceJ2EEVersion, EjbName) are the source of most bottom-up
            // mappings.
            BUEJBWASInputCommand buEjbInputCmd = 
            		new BUEJBWASInputCommand(this, serviceServerId, serviceClientId);
         
            commands.add(buEjbInputCmd);
            // Gets Project from the input's ServerProject through the project-name transformer, so
            // it must follow the input command.
            commands.add(new ValidateWSIBP20ComplianceCommand());
            // Publishes JavaWSDLParam, Java2WsdlCommand and Wsdl2JavaCommand. Defaulting, the
            // emitter launcher and the port mapping task read these, so this step must stay ahead
            // of all three.
            commands.add(new InitializeEmitterExtensionCommand());
        	// Takes the context directly and the emitter's JavaWSDLParam through a mapping. Its
        	// outputs (EJBProjectName, EjbName, the default router project names, the interface,
        	// JNDI and class names, Mode) feed most of the remaining chain.
        	commands.add(new BUEJBDefaultingCommand(context));
        	// Two ValidateWSIComplianceCommand instances appear, differing only in their string
        	// argument. Mappings are per class, so both are targets of the JavaWSDLParam mappings
        	// from BUEJBDefaultingCommand and JavaToWSDLMethodCommand.
        	commands.add(new ValidateWSIComplianceCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASEjbClassWidgetPlaceHolderCommand"));
        	// Receives the default HTTP and JMS router project names from defaulting. It publishes
        	// the router projects, router module names and EarProjectName that the WSDL defaults,
        	// router, bindings and endpoint-address steps read.
        	commands.add(new VerifyRouterProjectCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASEjbBindingWidgetPlaceHolder"));
        	// Gathers the EJB, interface, JNDI and bean names, Mode, ServerInstanceId and the HTTP
        	// router project and module. Its JavaWSDLParam goes to JavaToWSDLMethodCommand, and it
        	// also publishes WsdlRelativePath, ComputeDeletionsForEjb and GuessWebProjectURL for
        	// later steps.
        	commands.add(new DefaultsForServerJavaWSDLTask());
        	// Sits between the WSDL defaults and the second WS-I check, which reads this command's
        	// JavaWSDLParam twice: under that name and as JavaParameter.
        	commands.add(new JavaToWSDLMethodCommand());
        	commands.add(new ValidateWSIComplianceCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASEjbConfigWidgetPlaceHolderCommand"));
        	// Receives ComputeDeletionsForEjb from the WSDL defaults and JavaWSDLParam from
        	// JavaToWSDLMethodCommand. Its own JavaWSDLParam becomes the launcher's EmitterData
        	// and the port mapping task's input.
        	commands.add(new SEICreationCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASEjbMappingWidgetPlaceHolder"));            
       		// Reads EmitterData from SEICreationCommand and both emitter commands from
       		// InitializeEmitterExtensionCommand, so it cannot move ahead of either.
       		commands.add(new AbstractEmitterLauncherCommand());
            // From here on, most bottom-up consumers read JavaWSDLParam from this task: the
            // security, descriptor, router, output, build and endpoint-address commands. If it
            // moved later in the list, those steps would run before their input exists.
            commands.add(new BuildWSDLPort2ImplBeanMappingTask());         
            // The three security commands share the same inputs: JavaWSDLParam from the port
            // mapping task, EJBProjectName from defaulting, and the input's ServerProject and
            // ServerModule as ServiceProject (transformed) and ServiceModule.
            commands.add(new AddIBMWebServicesSecurityDSIGCommand());
            commands.add(new AddIBMWebServicesSecurityENCCommand());           
            commands.add(new AddIBMWebServicesSecurityDSIGandENCC());            
            // Reads WsdlRelativePath from the WSDL defaults and publishes WsdlURI, which
            // WASOutputCommand reads.
            commands.add(new UpdateWebServicesXmlCommand());
            // Its Project is EJBProjectName converted by a StringToIProjectTransformer, and its
            // JavaWSDLParam comes from the port mapping task.
            commands.add(new DeleteSoapBindingImplTask()); 
            // Here the bindings take ServiceProject from the HTTP router project, EarProject from
            // router verification's EarProjectName, and EJBProjectName and ServiceModule from
            // defaulting and the input.
            commands.add(new UpdateIBMWebServicesBndXMICommand(false));
            commands.add(new UpdateIBMWebServicesExtXMICommand());
            // Receives EjbProject (EJBProjectName transformed), EjbModule from ServerModule,
            // EjbName and JavaWSDLParam. No other bottom-up command is mapped from its output.
            commands.add(new AddServiceEndpointToEJBJarXMLCommand());
       	
       		// Temporary output is removed before WASOutputCommand runs. WASOutputCommand reads
       		// JavaWSDLParam and the WsdlURI from UpdateWebServicesXmlCommand, and its own WsdlURI
       		// later feeds ModifyWSDLEndpointAddressCommand in run.
       		commands.add(new DeleteTempOutputCommand());         
        	commands.add(new WASOutputCommand(this)); 
		}
		// scenario 1: top-down
		else if(context.getScenario().getValue()==1)
        { 
			// Registered before the list is built, as in the bottom-up branch. The sources here
			// are mainly TDWASInputCommand, WASSkeletonDefaultingCommand,
			// VerifyRouterProjectCommand, RetrieveJAXRPCMappingInfoCommand and Skeleton2WSDLTask.
			registerTDDataMappings(eclipseEnvironment.getCommandManager().getMappingRegistry());	
			
			commands.add(new VerifyIBMJRECommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.topdown"));
			
			// The top-down input publishes WsdlURI, ServerServer and EarModule in addition to the
			// project, module, EAR, server type and J2EE version names.
			TDWASInputCommand tdInputCommand = new TDWASInputCommand(this, serviceServerId, serviceClientId); 
            
			commands.add(tdInputCommand);  
            
			commands.add(new ValidateWSIBP20ComplianceCommand());
            commands.add(new InitializeEmitterExtensionCommand());   
        	// Takes the context directly and the input's WsdlURI. Its WebServicesParser, WsdlURI
        	// and JavaWSDLParam feed the basic-auth defaults, WSDL validation, EJB defaults,
        	// config arrival, backup, skeleton and endpoint steps.
        	commands.add(new WASSkeletonDefaultingCommand(context));            
           	commands.add(new DefaultsForHTTPBasicAuthTask());                 
            // Reads WebServicesParser and WsdlURI from skeleton defaulting, so it must come after
            // that step.
            commands.add(new ValidateWSDLCommand(true));                            
            // Supplies the default HTTP and JMS router project names to router verification and
            // JavaWSDLParam to the config arrival task. It takes EJBProjectName straight from the
            // input's ServerProject, without conversion.
            commands.add(new DefaultsForWSDL2SkeletonEJBTask()); 
            commands.add(new WSDLEJBConfigArrivalTask()); 
            // In this branch router verification reads JavaWSDLParam from this WS-I command, which
            // reads it from WSDLEJBConfigArrivalTask. That makes config arrival, WS-I check and
            // router verification an ordered chain.
            commands.add(new ValidateWSIComplianceCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASSkeletonWidgetPlaceHolderCommand"));           
            commands.add(new VerifyRouterProjectCommand("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.WASSkeletonMappingWidgetPlaceHolder"));
           	// Runs ahead of the emitter and reads JavaWSDLParam from router verification, the
           	// parser from skeleton defaulting, and Wsdl2JavaCommand.
           	commands.add(new BackupSoapImplFileCommand(true));	
           	// Here EmitterData comes from router verification's JavaWSDLParam rather than from
           	// SEICreationCommand, and only Wsdl2JavaCommand is mapped to the launcher.
           	commands.add(new AbstractEmitterLauncherCommand());            
            // Gets Project (transformed ServerProject), ModuleName and JavaWSDLParam. It publishes
            // NamespaceToPackageMapping and PortTypeToSEIMapping, which Skeleton2WSDLTask,
            // ComputeWASSkeletonBeanCommand and UpdateEJBJarXMLCommand read, so it must come
            // before those steps.
            commands.add(new RetrieveJAXRPCMappingInfoCommand());
            // The hub of the top-down chain. Its JavaWSDLParam is mapped to every later command in
            // this list and to the router, build and endpoint commands of the other phases. It
            // also publishes WSDLServiceURL, WsdlRelativePath, GuessWebProjectURL and
            // OriginalWSDLDestination.
            commands.add(new Skeleton2WSDLTask());           
            // Gets the WebServiceInfo through its constructor, and through mappings its WsdlURI
            // from Skeleton2WSDLTask's WSDLServiceURL plus the parser, emitter and namespace
            // mapping.
            commands.add(new ComputeWASSkeletonBeanCommand(getWebServiceInfo()));                              
            commands.add(new CopyGeneratedJavaFilesCommand());  
            commands.add(new AddIBMWebServicesSecurityDSIGCommand());
            commands.add(new AddIBMWebServicesSecurityENCCommand());  
            commands.add(new AddIBMWebServicesSecurityDSIGandENCC()); 
            commands.add(new UpdateWebServicesXmlCommand());
            // Only the top-down list has UpdateEJBJarXMLCommand; it reads both JAX-RPC mappings
            // and the parser besides the project and module names.
            commands.add(new UpdateEJBJarXMLCommand());
            commands.add(new UpdateIBMWebServicesBndXMICommand(false));
            commands.add(new UpdateIBMWebServicesExtXMICommand());
       		commands.add(new DeleteTempOutputCommand());
        	// WASOutputCommand's WsdlURI comes from Skeleton2WSDLTask's WSDLServiceURL in this
        	// branch, not from UpdateWebServicesXmlCommand.
        	commands.add(new WASOutputCommand(this));                   
        }
		
		// For scenario values other than 0 or 1, this wraps an empty Vector.
		ICommandFactory factory = new SimpleCommandFactory(commands);
 			
		return factory;
	}

	/**
	 * Install only builds the project. BuildWASProjectTask(true) gets Project from the input's
	 * ServerProject, and JavaWSDLParam from the port mapping task (bottom-up) or Skeleton2WSDLTask
	 * (top-down).
	 */
	public ICommandFactory install(IEnvironment environment, 
			                       IContext context,
			                       ISelection selection,
			                       String serviceServerId,
			                       String serviceClientId)
	{
		Vector commands = new Vector();

		commands.add(new BuildWASProjectTask(true));

		ICommandFactory factory = new SimpleCommandFactory(commands);

		return factory;
	}

	/**
	 * Both recognised scenarios add the same ModifyWSDLEndpointAddressCommand with the web service
	 * info, but its mapped inputs differ. Bottom-up maps ServerInstanceId directly and WSParser
	 * from the port mapping task. Top-down maps ServerServer onto ServerInstanceId, the skeleton
	 * parser onto WSParser, and also OriginalWSDLDestination.
	 */
	public ICommandFactory run(IEnvironment environment, 
			                   IContext context,
			                   ISelection selection,
			                   String serviceServerId,
			                   String serviceClientId)
	{
		Vector commands = new Vector();

		if(context.getScenario().getValue()==0)
		{
			commands.add(new ModifyWSDLEndpointAddressCommand(getWebServiceInfo()));
		}
		else if(context.getScenario().getValue()==1)
		{
			commands.add(new ModifyWSDLEndpointAddressCommand(getWebServiceInfo()));
		}
		// Added for every scenario value, including ones outside 0 and 1, after any endpoint
		// change. Deploy adds the same class, so both instances get Project from the same mapping.
		commands.add(new ManageDeployFlagCommand());

		ICommandFactory factory = new SimpleCommandFactory(commands);

		return factory;
	}
	
	/**
	 * Each addMapping names a source class and property, a target class and property, and a
	 * transformer that may be null. The three-argument form gives no target property, so the
	 * target receives the value under the source's property name.
	 */
	private void registerBUDataMappings(DataMappingRegistry dataRegistry)
	{  
    	//DTS Transformers
    	ProjectName2IProjectTransformer projectName2IProjectTransformer = new ProjectName2IProjectTransformer();

    	//BUEJBWASInputCommand to ValidateWSIBP20ComplianceCommand
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
   							   ValidateWSIBP20ComplianceCommand.class, "Project", 
   							   projectName2IProjectTransformer);

    	//BUEJBWASInputCommand to InitializeEmitterExtensionCommand    		
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServiceServerTypeID", 
		   							   InitializeEmitterExtensionCommand.class, "ServiceServer", null); 
    	// With no target property named, InitializeEmitterExtensionCommand receives this value as
    	// ServiceJ2EEVersion.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServiceJ2EEVersion", 
		   							   InitializeEmitterExtensionCommand.class);    	
    	// ServerProject is the most reused source in this method: it appears in fourteen mappings,
    	// arriving as Project, ServiceProject or EjbProject depending on the target.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   InitializeEmitterExtensionCommand.class, "Project", 
				   							   projectName2IProjectTransformer);

    	//InitializeEmitterExtensionCommand to BUEJBDefaultingCommand
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "JavaWSDLParam", 
				   							   BUEJBDefaultingCommand.class);    	
		
    	//BUEJBWASInputCommand to BUEJBDefaultingCommand    		
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "EjbName", 
		   							   BUEJBDefaultingCommand.class, "EjbName", null);    	
    	// ServerProject reaches BUEJBDefaultingCommand twice: untransformed as ServiceProject
    	// here, and through the transformer as EjbProject below.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   BUEJBDefaultingCommand.class, "ServiceProject", null);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
				   							   BUEJBDefaultingCommand.class, "EjbModule", null);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProjectEAR", 
				   							   BUEJBDefaultingCommand.class, "EarProjectName", null);
    	// The shared projectName2IProjectTransformer instance is reused here; one instance serves
    	// every mapping in this method that names it.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   BUEJBDefaultingCommand.class, "EjbProject", 
				   							   projectName2IProjectTransformer);    	

    	//BUEJBDefaultingCommand to ValidateWSIComplianceCommand //BUEJBWASInputCommand to ValidateWSIComplianceCommand    		
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "JavaWSDLParam", 
	   							   ValidateWSIComplianceCommand.class);    	
    	// Unlike most ServerProject mappings, this one and several below create a new
    	// StringToIProjectTransformer per mapping instead of using the shared instance.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   ValidateWSIComplianceCommand.class, "ServiceProject", 
				   							   new StringToIProjectTransformer());    	   

    	
       	//BUEJBDefaultingCommand to VerifyRouterProjectCommand
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "DefaultHttpRouterProjectName", 
				   							   VerifyRouterProjectCommand.class, "HttpRouterProjectName", null); 
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "DefaultJmsRouterProjectName", 
				   							   VerifyRouterProjectCommand.class, "JmsRouterProjectName", null);
    	// JavaWSDLParam is passed stage to stage: emitter to defaulting, defaulting to router
    	// verification, router verification to the WSDL defaults, then on to
    	// JavaToWSDLMethodCommand, SEICreationCommand and the port mapping task. Each stage reads
    	// its predecessor's value.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "JavaWSDLParam", 
				   							   VerifyRouterProjectCommand.class);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
	   							   VerifyRouterProjectCommand.class, "EjbProject", 
	   							   projectName2IProjectTransformer);    	
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProjectEAR", 
 							   VerifyRouterProjectCommand.class, "EarProjectName", null);  
    	
    	//BUEJBDefaultingCommand to DefaultsForServerJavaWSDLTask    		
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
	   							   DefaultsForServerJavaWSDLTask.class);
    	// EJBProjectName reaches the WSDL defaults twice: once under its own name and once
    	// transformed as ServiceProject.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   DefaultsForServerJavaWSDLTask.class, "ServiceProject", 
				   							   projectName2IProjectTransformer); 
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
				   							   DefaultsForServerJavaWSDLTask.class, "ServiceModule", null);  
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "Mode", 
				   							   DefaultsForServerJavaWSDLTask.class);
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "RemoteInterfaceName", 
				   							   DefaultsForServerJavaWSDLTask.class);
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "ServiceEndpointName", 
				   							   DefaultsForServerJavaWSDLTask.class);
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "HomeInterfaceName", 
				   							   DefaultsForServerJavaWSDLTask.class);
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EjbJndiName", 
				   							   DefaultsForServerJavaWSDLTask.class);
    	// EjbClassName is renamed JavaBeanName on the target.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EjbClassName", 
				   							   DefaultsForServerJavaWSDLTask.class, "JavaBeanName", null);  
    	// The WSDL defaults take JavaWSDLParam and the HTTP router project and module from router
    	// verification, which is why VerifyRouterProjectCommand comes before
    	// DefaultsForServerJavaWSDLTask in develop.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JavaWSDLParam", 
				   							   DefaultsForServerJavaWSDLTask.class);     
		 dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
		   							   DefaultsForServerJavaWSDLTask.class, "RouterProject", null);     
			dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterModuleName", 
		   							   DefaultsForServerJavaWSDLTask.class, "RouterModule", null);    
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerInstanceId", 
				   							   DefaultsForServerJavaWSDLTask.class);      	   	
    	
    	//DefaultsForServerJavaWSDLTask to JavaToWSDLMethodCommand	    		
    	dataRegistry.addMapping(DefaultsForServerJavaWSDLTask.class, "JavaWSDLParam", 
				   							   JavaToWSDLMethodCommand.class);    
    	
    	//DefaultsForServerJavaWSDLTask to SEICreationCommand	    		
    	dataRegistry.addMapping(DefaultsForServerJavaWSDLTask.class, "ComputeDeletionsForEjb", 
				   							   SEICreationCommand.class);
    	
      	//DefaultsForServerJavaWSDLTask to UpdateWebServicesXmlCommand	    		
    	dataRegistry.addMapping(DefaultsForServerJavaWSDLTask.class, "WsdlRelativePath", 
				   							   UpdateWebServicesXmlCommand.class);

    	// JavaToWSDLMethodCommand and SEICreationCommand both receive ServerProject as
    	// ServiceProject through fresh StringToIProjectTransformer instances.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   JavaToWSDLMethodCommand.class, "ServiceProject", 
				   							   new StringToIProjectTransformer());  
    	
    	//JavaToWSDLMethodCommand to ValidateWSIComplianceCommand	    		
    	dataRegistry.addMapping(JavaToWSDLMethodCommand.class, "JavaWSDLParam", 
				   							   ValidateWSIComplianceCommand.class);    
    	// The same JavaWSDLParam reaches the WS-I command under two target names: JavaWSDLParam
    	// and JavaParameter.
    	dataRegistry.addMapping(JavaToWSDLMethodCommand.class, "JavaWSDLParam", 
				   							   ValidateWSIComplianceCommand.class, "JavaParameter", null);    
    	
    	//JavaToWSDLMethodCommand to SEICreationCommand	    		
    	dataRegistry.addMapping(JavaToWSDLMethodCommand.class, "JavaWSDLParam", 
				   							   SEICreationCommand.class);
    	// SEICreationCommand takes JavaWSDLParam from JavaToWSDLMethodCommand; the WSDL defaults
    	// feed it only ComputeDeletionsForEjb.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   SEICreationCommand.class, "ServiceProject", 
				   							   new StringToIProjectTransformer());    	
    	
    	//SEICreationCommand to AbstractEmitterLauncherCommand    		
    	dataRegistry.addMapping(SEICreationCommand.class, "JavaWSDLParam", 
				   							   AbstractEmitterLauncherCommand.class, "EmitterData", null);  
    	
    	//InitializeEmitterExtensionCommand to AbstractEmitterLauncherCommand    		
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Java2WsdlCommand", 
				   							   AbstractEmitterLauncherCommand.class);  
    	// Both emitter commands go to the launcher in bottom-up, and Wsdl2JavaCommand also goes to
    	// the port mapping task below.
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
				   							   AbstractEmitterLauncherCommand.class);   
    	
    	//SEICreationCommand to BuildWSDLPort2ImplBeanMappingTask    		
    	dataRegistry.addMapping(SEICreationCommand.class, "JavaWSDLParam", 
				   							   BuildWSDLPort2ImplBeanMappingTask.class); 
    	
    	//InitializeEmitterExtensionCommand to BuildWSDLPort2ImplBeanMappingTask    		
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
				   							   BuildWSDLPort2ImplBeanMappingTask.class);
    	
    	//BuildWSDLPort2ImplBeanMappingTask to AddIBMWebServicesSecurityDSIGCommand    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   AddIBMWebServicesSecurityDSIGCommand.class);    	
    	// Each security command gets EJBProjectName from defaulting under the same name, next to
    	// ServerProject transformed as ServiceProject, so each receives both the name and the
    	// converted form.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   AddIBMWebServicesSecurityDSIGCommand.class);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   AddIBMWebServicesSecurityDSIGCommand.class, "ServiceProject", 
				   							   projectName2IProjectTransformer);
    	// ServerModule keeps its value but is renamed ServiceModule on each security command and
    	// on the descriptor commands below.
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
  							   AddIBMWebServicesSecurityDSIGCommand.class, "ServiceModule", null);
    
    	//BuildWSDLPort2ImplBeanMappingTask to AddIBMWebServicesSecurityENCCommand    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   AddIBMWebServicesSecurityENCCommand.class);    	
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   AddIBMWebServicesSecurityENCCommand.class);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   AddIBMWebServicesSecurityENCCommand.class, "ServiceProject", 
				   							   projectName2IProjectTransformer);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
				   							   AddIBMWebServicesSecurityENCCommand.class, "ServiceModule", null);
    
    	//BuildWSDLPort2ImplBeanMappingTask to AddIBMWebServicesSecurityDSIGandENCC    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   AddIBMWebServicesSecurityDSIGandENCC.class);    	
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   AddIBMWebServicesSecurityDSIGandENCC.class);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   AddIBMWebServicesSecurityDSIGandENCC.class, "ServiceProject", 
				   							   projectName2IProjectTransformer);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
				   							   AddIBMWebServicesSecurityDSIGandENCC.class, "ServiceModule", null);    	

 
    	//BuildWSDLPort2ImplBeanMappingTask to UpdateWebservicesXmlCommand    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   UpdateWebServicesXmlCommand.class); 
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
	   							   UpdateWebServicesXmlCommand.class, "ServiceProject", 
	   							   projectName2IProjectTransformer);
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
	   							   UpdateWebServicesXmlCommand.class, "ServiceModule", null);
    	// Through a three-argument mapping, UpdateWebServicesXmlCommand receives EjbName under the
    	// same name.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EjbName", 
				   							   UpdateWebServicesXmlCommand.class);    
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   UpdateWebServicesXmlCommand.class, "EJBProjectName", null);  
    	
    	//BuildWSDLPort2ImplBeanMappingTask to UpdateWEBXMLOperation   		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   UpdateWEBXMLOperation.class); 
    	// web.xml is updated in the HTTP router, not the EJB project: the router project and
    	// module become the operation's ServiceProject and ServiceModule.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
				   							   UpdateWEBXMLOperation.class, "ServiceProject", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterModuleName", 
				   							   UpdateWEBXMLOperation.class, "ServiceModule", null);

    	//BuildWSDLPort2ImplBeanMappingTask to UpdateJMSRouterCommand   		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   UpdateJMSRouterCommand.class); 
    	// Likewise, the JMS router project and module become UpdateJMSRouterCommand's
    	// ServiceProject and EjbModule.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProject", 
				   							   UpdateJMSRouterCommand.class, "ServiceProject", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterModuleName", 
				   							   UpdateJMSRouterCommand.class, "EjbModule", null);    

    	//BuildWSDLPort2ImplBeanMappingTask to DeleteSoapBindingImplTask    		
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   DeleteSoapBindingImplTask.class, "Project", 
				   							   new StringToIProjectTransformer()); 
    	// Together with the EJBProjectName mapping just above, this gives
    	// DeleteSoapBindingImplTask a Project and the port mapping data it needs.
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   DeleteSoapBindingImplTask.class);
    	
       	//BuildWSDLPort2ImplBeanMappingTask to UpdateIBMWebServicesBndXMICommand    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   UpdateIBMWebServicesBndXMICommand.class);   
    	// The bindings command takes EarProject from router verification's EarProjectName rather
    	// than from the input's ServerProjectEAR.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "EarProjectName", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "EarProject", 
	   							   new StringToIProjectTransformer());	   
    	// The HTTP router project becomes the bindings' ServiceProject, while the JMS router
    	// project keeps its own name below.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "ServiceProject", null);	   
		dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProject", 
					   							   UpdateIBMWebServicesBndXMICommand.class);    	   
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
		   							   UpdateIBMWebServicesBndXMICommand.class, "EJBProjectName", null);   
    	  dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
		   							   UpdateIBMWebServicesBndXMICommand.class, "ServiceModule", null);
    	
       	//BuildWSDLPort2ImplBeanMappingTask to UpdateIBMWebServicesExtXMICommand    		
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   UpdateIBMWebServicesExtXMICommand.class);  
    	// The extensions command receives only JavaWSDLParam, EJBProjectName and ServiceModule,
    	// with none of the router or EAR properties that the bindings get.
    	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
		   							   UpdateIBMWebServicesExtXMICommand.class, "EJBProjectName", null);   
    	  dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
		   							   UpdateIBMWebServicesExtXMICommand.class, "ServiceModule", null);    	
    	  
       	  //BuildWSDLPort2ImplBeanMappingTask to AddServiceEndpointToEJBJarXMLCommand   		
      	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
	   							   AddServiceEndpointToEJBJarXMLCommand.class, "EjbProject", 
	   							   new StringToIProjectTransformer());
      	// ServerModule is renamed EjbModule here, alongside EjbProject converted from
      	// EJBProjectName.
      	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerModule", 
  							   AddServiceEndpointToEJBJarXMLCommand.class, "EjbModule", null);
      	dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EjbName", 
				 							   AddServiceEndpointToEJBJarXMLCommand.class);   
        dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   AddServiceEndpointToEJBJarXMLCommand.class);   

       	  //BUEJBWASInputCommand to RestoreAutoPublishCommand
      	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerInstanceId", 
  							   RestoreAutoPublishCommand.class);  
    	  
 
        // The temp cleanup and the output command both read JavaWSDLParam from the port mapping
        // task.
        dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   DeleteTempOutputCommand.class);
        dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
	   							   WASOutputCommand.class); 
        // UpdateWebServicesXmlCommand's WsdlURI reaches WASOutputCommand, so the descriptor update
        // must come before the output step.
        dataRegistry.addMapping(UpdateWebServicesXmlCommand.class, "WsdlURI", 
				   							   WASOutputCommand.class); 
        
        // CreateRouterProjectCommand runs in assemble, but its inputs are registered here:
        // ServerInstanceId as ServerId and ServiceServerTypeID as ServerFactoryId.
        dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerInstanceId", 
	   							   CreateRouterProjectCommand.class, "ServerId", null);
        dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServiceServerTypeID",
	   							   CreateRouterProjectCommand.class, "ServerFactoryId", null);
        dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProjectEAR", 
	   							   CreateRouterProjectCommand.class, "EarProjectName", null);
        dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   CreateRouterProjectCommand.class);		
    	// The router project names come from router verification, which ran during develop.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProjectName", 
				   							   CreateRouterProjectCommand.class); 
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProjectName", 
				   							   CreateRouterProjectCommand.class);
    	 dataRegistry.addMapping(BUEJBDefaultingCommand.class, "EJBProjectName", 
				   							   CreateRouterProjectCommand.class);	
    	 // ServiceJ2EEVersion becomes J2EEVersion on the router creation command.
    	 dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServiceJ2EEVersion", 
	   							   CreateRouterProjectCommand.class, "J2EEVersion", null);
        

        // The EAR association reads all four router names from router verification, and the EAR
        // names from the input's ServerProjectEAR and ServerEARModule.
        dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProjectName", 
	   							   AssociateRouterWithEARCommand.class); 
        dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterModuleName", 
	   							   AssociateRouterWithEARCommand.class);
        dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProjectName", 
	   							   AssociateRouterWithEARCommand.class); 
        dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterModuleName", 
	   							   AssociateRouterWithEARCommand.class); 
        dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProjectEAR", 
	   							   AssociateRouterWithEARCommand.class, "EarProjectName", null);
        dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerEARModule", 
	   							   AssociateRouterWithEARCommand.class, "EarModuleName", null);
        dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
	   							   AssociateRouterWithEARCommand.class);			

    	//BUEJBWASInputCommand to ManageDeployFlagCommand	    		
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   ManageDeployFlagCommand.class, "Project", 
				   							   projectName2IProjectTransformer); 

    	//BUEJBWASInputCommand to BuildWASProjectTask	    		
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerProject", 
				   							   BuildWASProjectTask.class, "Project", 
				   							   projectName2IProjectTransformer); 
    	// With the ServerProject mapping above, this completes BuildWASProjectTask's inputs for
    	// the install phase.
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam", 
				   							   BuildWASProjectTask.class); 
        
        //DefaultsForServerJavaWSDLTask to ModifyWSDLEndpointAddressCommand
    	dataRegistry.addMapping(DefaultsForServerJavaWSDLTask.class, "GuessWebProjectURL", 
				   							   ModifyWSDLEndpointAddressCommand.class);	
    	// The endpoint command in run takes GuessWebProjectURL from the WSDL defaults, and
    	// JavaWSDLParam and WSParser from the port mapping task.
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "JavaWSDLParam",
 							   ModifyWSDLEndpointAddressCommand.class);
    	dataRegistry.addMapping(BuildWSDLPort2ImplBeanMappingTask.class, "WSParser",
	   							   ModifyWSDLEndpointAddressCommand.class);
    	// Its WsdlURI is the one WASOutputCommand exposes, so the output step in develop must have
    	// run before run builds its list.
    	dataRegistry.addMapping(WASOutputCommand.class, "WsdlURI",
	   							   ModifyWSDLEndpointAddressCommand.class);  
    	dataRegistry.addMapping(BUEJBWASInputCommand.class, "ServerInstanceId",
   							   ModifyWSDLEndpointAddressCommand.class);  
      	// The HTTP router project is renamed WebProject for the endpoint command.
      	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject",
	   							   ModifyWSDLEndpointAddressCommand.class, "WebProject", null); 
        
	}

	/**
	 * Mirrors the bottom-up registration for the top-down list. Here EJB project names come
	 * straight from TDWASInputCommand's ServerProject, and most downstream JavaWSDLParam comes
	 * from Skeleton2WSDLTask.
	 */
	private void registerTDDataMappings(DataMappingRegistry dataRegistry)
	{
		//DTS Transformers
    	ProjectName2IProjectTransformer projectName2IProjectTransformer = new ProjectName2IProjectTransformer();
   	
    	//TDWASInputCommand to ValidateWSIBP20ComplianceCommand
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
				   							   ValidateWSIBP20ComplianceCommand.class, "Project", 
				   							   projectName2IProjectTransformer);    	 	
    	
    	//TDWASInputCommand to InitializeEmitterExtensionCommand    		
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServiceServerTypeID", 
		   							   InitializeEmitterExtensionCommand.class, "ServiceServer", null); 
    	// As in bottom-up, the emitter gets ServiceJ2EEVersion under the same name and
    	// ServerProject transformed as Project.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServiceJ2EEVersion", 
		   							   InitializeEmitterExtensionCommand.class);    	
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
				   							   InitializeEmitterExtensionCommand.class, "Project", 
				   							   projectName2IProjectTransformer);
    	
    	//TDWASInputCommand to WASSkeletonDefaultingCommand	    	
    	dataRegistry.addMapping(TDWASInputCommand.class, "WsdlURI", 
				   							   WASSkeletonDefaultingCommand.class, "WsdlURI", null);

    	//InitializeEmitterExtensionCommand to WASSkeletonDefaultingCommand	    	
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "JavaWSDLParam", 
				   							   WASSkeletonDefaultingCommand.class);    
    	
    	//ServerExtensionDefaultingCommand to WASSkeletonDefaultingCommand	    	
    	dataRegistry.addMapping(ServerExtensionDefaultingCommand.class, "WebServicesParser", 
				   							   WASSkeletonDefaultingCommand.class);    	
    	
    	//WASSkeletonDefaultingCommand to DefaultsForHTTPBasicAuthTask	    	
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   DefaultsForHTTPBasicAuthTask.class, "WSParser", null);
    	// WsdlURI is renamed WsdlServiceURL for the basic-auth defaults, while the parser becomes
    	// WSParser.
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WsdlURI", 
				   							   DefaultsForHTTPBasicAuthTask.class, "WsdlServiceURL", null);
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "JavaWSDLParam", 
				   							   DefaultsForHTTPBasicAuthTask.class);
     	
    	//WASSkeletonDefaultingCommand to ValidateWSDLCommand	    	
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   ValidateWSDLCommand.class);
    	// The WSDL validator receives the parser and WsdlURI under their own names.
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WsdlURI", 
				   							   ValidateWSDLCommand.class);
    	
    	//WASSkeletonDefaultingCommand to DefaultsForWSDL2SkeletonEJBTask	    	
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "JavaWSDLParam", 
				   							   DefaultsForWSDL2SkeletonEJBTask.class);
    	// Top-down passes ServerProject untransformed as EJBProjectName, whereas bottom-up gets
    	// EJBProjectName from its defaulting command.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
   							   DefaultsForWSDL2SkeletonEJBTask.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
   							   DefaultsForWSDL2SkeletonEJBTask.class, "EjbModule", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProjectEAR", 
	   							   DefaultsForWSDL2SkeletonEJBTask.class, "EarProjectName", null);
    	// EarModule keeps its name here but becomes EarModuleName on the EAR association below.
    	dataRegistry.addMapping(TDWASInputCommand.class, "EarModule", 
   							   DefaultsForWSDL2SkeletonEJBTask.class, "EarModule", null);    	
    
    	//DefaultsForWSDL2SkeletonEJBTask to WSDLEJBConfigArrivalTask	    	
    	dataRegistry.addMapping(DefaultsForWSDL2SkeletonEJBTask.class, "JavaWSDLParam", 
				   							   WSDLEJBConfigArrivalTask.class);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
				   							   WSDLEJBConfigArrivalTask.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
				   							   WSDLEJBConfigArrivalTask.class, "EjbModule", null);
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   WSDLEJBConfigArrivalTask.class);
    	// WsdlURI is renamed WSDLServiceURL for the config arrival task.
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WsdlURI", 
				   							   WSDLEJBConfigArrivalTask.class, "WSDLServiceURL", null);
    
    	//WSDLEJBConfigArrivalTask to ValidateWSIComplianceCommand	    	
    	dataRegistry.addMapping(WSDLEJBConfigArrivalTask.class, "JavaWSDLParam", 
				   							   ValidateWSIComplianceCommand.class);
    	// The WS-I command's ServiceProject uses the shared project-name transformer here, unlike
    	// the fresh StringToIProjectTransformer in bottom-up.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   ValidateWSIComplianceCommand.class, "ServiceProject", 
	   							   projectName2IProjectTransformer);
    	
    	//DefaultsForWSDL2SkeletonEJBTask to VerifyRouterProjectCommand
    	dataRegistry.addMapping(DefaultsForWSDL2SkeletonEJBTask.class, "DefaultHttpRouterProjectName", 
				   							   VerifyRouterProjectCommand.class, "HttpRouterProjectName", null); 
    	dataRegistry.addMapping(DefaultsForWSDL2SkeletonEJBTask.class, "DefaultJmsRouterProjectName", 
				   							   VerifyRouterProjectCommand.class, "JmsRouterProjectName", null);
    	// Router verification's JavaWSDLParam comes from the WS-I command, which links this step
    	// into the config arrival chain.
    	dataRegistry.addMapping(ValidateWSIComplianceCommand.class, "JavaWSDLParam", 
				   							   VerifyRouterProjectCommand.class);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   VerifyRouterProjectCommand.class, "EjbProject", 
	   							   projectName2IProjectTransformer);    	
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProjectEAR", 
 							   VerifyRouterProjectCommand.class, "EarProjectName", null);      
    	
    	
    	//VerifyRouterProjectCommand to BackupSoapImplFileCommand
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JavaWSDLParam", 
	   							   BackupSoapImplFileCommand.class);
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   BackupSoapImplFileCommand.class);
    	// Only Wsdl2JavaCommand reaches the backup, launcher and skeleton steps in this branch; no
    	// Java2WsdlCommand mapping is registered here.
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
				   							   BackupSoapImplFileCommand.class);   	
    	
    	//VerifyRouterProjectCommand to AbstractEmitterLauncherCommand
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JavaWSDLParam", 
	   							   AbstractEmitterLauncherCommand.class, "EmitterData", null);
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
    							   AbstractEmitterLauncherCommand.class);   	    	
   	
    	//TDWASInputCommand to RetrieveJAXRPCMappingInfoCommand
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
  	   							   RetrieveJAXRPCMappingInfoCommand.class, "Project", 
  	   							   projectName2IProjectTransformer); 
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JavaWSDLParam", 
	   							   RetrieveJAXRPCMappingInfoCommand.class);
    	// ServerModule becomes ModuleName on the JAX-RPC mapping command.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   RetrieveJAXRPCMappingInfoCommand.class, "ModuleName", null);
    	    	
    	//WASSkeletonDefaultingCommand to Skeleton2WSDLTask
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   Skeleton2WSDLTask.class);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   Skeleton2WSDLTask.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   Skeleton2WSDLTask.class, "ServiceModule", null);
    	// The HTTP router project is delivered to Skeleton2WSDLTask as ServerProject, and its name
    	// as RouterProjectName.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   Skeleton2WSDLTask.class, "ServerProject", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProjectName", 
   							   Skeleton2WSDLTask.class, "RouterProjectName", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JavaWSDLParam", 
   							   Skeleton2WSDLTask.class);
    	
    	// Both JAX-RPC mappings reach Skeleton2WSDLTask, so RetrieveJAXRPCMappingInfoCommand must
    	// come before it.
    	dataRegistry.addMapping(RetrieveJAXRPCMappingInfoCommand.class, "NamespaceToPackageMapping", 
				   							   Skeleton2WSDLTask.class);
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
				   							   Skeleton2WSDLTask.class);   
    	dataRegistry.addMapping(RetrieveJAXRPCMappingInfoCommand.class, "PortTypeToSEIMapping", 
				   							   Skeleton2WSDLTask.class);
    	// ServerServer is renamed ServerInstanceId for the skeleton task, and again for the
    	// endpoint command below.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerServer", 
				   							   Skeleton2WSDLTask.class, "ServerInstanceId", null);   	
    	
    	//Skeleton2WSDLTask to ComputeWASSkeletonBeanCommand
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "WSDLServiceURL", 
				   							   ComputeWASSkeletonBeanCommand.class,"WsdlURI", null);
    	// ComputeWASSkeletonBeanCommand gathers the parser, the skeleton's JavaWSDLParam,
    	// Wsdl2JavaCommand and NamespaceToPackageMapping, along with the WsdlURI mapped above.
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
				   							   ComputeWASSkeletonBeanCommand.class);
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
				   							   ComputeWASSkeletonBeanCommand.class);
    	dataRegistry.addMapping(InitializeEmitterExtensionCommand.class, "Wsdl2JavaCommand", 
				   							   ComputeWASSkeletonBeanCommand.class);    	
    	dataRegistry.addMapping(RetrieveJAXRPCMappingInfoCommand.class, "NamespaceToPackageMapping", 
				   							   ComputeWASSkeletonBeanCommand.class);
    	
    	//Skeleton2WSDLTask to CopyGeneratedJavaFilesCommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
				   							   CopyGeneratedJavaFilesCommand.class);
    	
    	//Skeleton2WSDLTask to AddIBMWebServicesSecurityDSIGCommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   AddIBMWebServicesSecurityDSIGCommand.class);
    	// In top-down the security commands get ServerProject untransformed as EJBProjectName, and
    	// their ServiceProject is the HTTP router project, not the EJB project as in bottom-up.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   AddIBMWebServicesSecurityDSIGCommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   AddIBMWebServicesSecurityDSIGCommand.class, "ServiceModule", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   AddIBMWebServicesSecurityDSIGCommand.class, "ServiceProject", null); 
    	
    	//Skeleton2WSDLTask to AddIBMWebServicesSecurityENCCommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   AddIBMWebServicesSecurityENCCommand.class);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   AddIBMWebServicesSecurityENCCommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   AddIBMWebServicesSecurityENCCommand.class, "ServiceModule", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   AddIBMWebServicesSecurityENCCommand.class, "ServiceProject", null);
    	
    	//Skeleton2WSDLTask to AddIBMWebServicesSecurityDSIGandENCC	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   AddIBMWebServicesSecurityDSIGandENCC.class);   	
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   AddIBMWebServicesSecurityDSIGandENCC.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   AddIBMWebServicesSecurityDSIGandENCC.class, "ServiceModule", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   AddIBMWebServicesSecurityDSIGandENCC.class, "ServiceProject", null);
    	
    	//Skeleton2WSDLTask to UpdateWebServicesXMLCommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateWebServicesXmlCommand.class);   	
    	// ServerProject becomes EJBProjectName and WsdlRelativePath comes from Skeleton2WSDLTask,
    	// the same property the WSDL defaults supply in bottom-up.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   UpdateWebServicesXmlCommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   UpdateWebServicesXmlCommand.class, "ServiceModule", null);
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "WsdlRelativePath", 
	   							   UpdateWebServicesXmlCommand.class);   
    	
        //Skeleton2WSDLTask to UpdateEJBJarXMLCommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateEJBJarXMLCommand.class);   	
    	// ServerModule is renamed EjbModule for the ejb-jar update.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   UpdateEJBJarXMLCommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   UpdateEJBJarXMLCommand.class, "EjbModule", null);
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser", 
	   							   UpdateEJBJarXMLCommand.class);   
      	// Both JAX-RPC mappings feed the ejb-jar update as well as the skeleton steps.
      	dataRegistry.addMapping(RetrieveJAXRPCMappingInfoCommand.class, "NamespaceToPackageMapping", 
	   							   UpdateEJBJarXMLCommand.class);  
      	dataRegistry.addMapping(RetrieveJAXRPCMappingInfoCommand.class, "PortTypeToSEIMapping", 
	   							   UpdateEJBJarXMLCommand.class);  
    	
        //Skeleton2WSDLTask to UpdateWEBXMLOperation	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateWEBXMLOperation.class);     	
    	// As in bottom-up, web.xml is edited in the HTTP router project and module.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   UpdateWEBXMLOperation.class, "ServiceProject", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterModuleName", 
	   							   UpdateWEBXMLOperation.class, "ServiceModule", null);
    
        //Skeleton2WSDLTask to UpdateJMSRouterCommand	    	  
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProject", 
	   							   UpdateJMSRouterCommand.class, "ServiceProject", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterModuleName", 
	   							   UpdateJMSRouterCommand.class, "EjbModule", null);   	
    	// UpdateJMSRouterCommand's JavaWSDLParam comes from Skeleton2WSDLTask, while its project
    	// and module are the JMS router's.
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateJMSRouterCommand.class);		
    	
       	//Skeleton2WSDLTask to UpdateIBMWebServicesBndXMICommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateIBMWebServicesBndXMICommand.class);        		   
    	// The top-down bindings get EJBProjectName from the input's ServerProject, and EarProject
    	// from router verification through a StringToIProjectTransformer.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "ServiceModule", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "EarProjectName", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "EarProject", 
	   							   new StringToIProjectTransformer());	
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject", 
	   							   UpdateIBMWebServicesBndXMICommand.class, "ServiceProject", null);    	   
		dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProject", 
					   							   UpdateIBMWebServicesBndXMICommand.class);  		
		
		//Skeleton2WSDLTask to UpdateIBMWebServicesExtXMICommand	    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   UpdateIBMWebServicesExtXMICommand.class);
    	// The extensions command again receives only JavaWSDLParam, EJBProjectName and
    	// ServiceModule.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
	   							   UpdateIBMWebServicesExtXMICommand.class, "EJBProjectName", null);
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerModule", 
	   							   UpdateIBMWebServicesExtXMICommand.class, "ServiceModule", null);
  	
		//Skeleton2WSDLTask to DeleteTempOutputCommand
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   DeleteTempOutputCommand.class);    	
      
		//Skeleton2WSDLTask to WASOutputCommand
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
	   							   WASOutputCommand.class); 
    	// WSDLServiceURL becomes WASOutputCommand's WsdlURI, which run's endpoint command later
    	// reads.
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "WSDLServiceURL",
   							   WASOutputCommand.class, "WsdlURI", null);
    	    	
        //VerifyRouterProjectCommand to AssociateRouterWithEARCommand	    	
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProjectName", 
				   							   AssociateRouterWithEARCommand.class); 
    	// The router names for the EAR association come from router verification, as in bottom-up.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterModuleName", 
				   							   AssociateRouterWithEARCommand.class);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProjectName", 
				   							   AssociateRouterWithEARCommand.class); 
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterModuleName", 
				   							   AssociateRouterWithEARCommand.class); 
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProjectEAR", 
				   							   AssociateRouterWithEARCommand.class, "EarProjectName", null);
    	// EarModule becomes EarModuleName, taking the place of bottom-up's ServerEARModule.
    	dataRegistry.addMapping(TDWASInputCommand.class, "EarModule", 
				   							   AssociateRouterWithEARCommand.class, "EarModuleName", null);
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
   							   AssociateRouterWithEARCommand.class);	

    	//TDWASInputCommand to ManageDeployFlagCommand	    		
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
				   							   ManageDeployFlagCommand.class, "Project", 
				   							   projectName2IProjectTransformer); 
    	
    	//Skeleton2WSDLTask to ModifyWSDLEndpointAddressCommand   		    	
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "GuessWebProjectURL", 
	   							   ModifyWSDLEndpointAddressCommand.class);   
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam",
 							   ModifyWSDLEndpointAddressCommand.class);
    	// The skeleton parser reaches the endpoint command as WSParser, the property bottom-up
    	// fills from the port mapping task.
    	dataRegistry.addMapping(WASSkeletonDefaultingCommand.class, "WebServicesParser",
	   							   ModifyWSDLEndpointAddressCommand.class ,"WSParser", null);
		dataRegistry.addMapping(WASOutputCommand.class, "WsdlURI",
	   							   ModifyWSDLEndpointAddressCommand.class);  
    	// ServerServer, not ServerInstanceId, gives the endpoint command its server instance id in
    	// this scenario.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerServer",
   							   ModifyWSDLEndpointAddressCommand.class, "ServerInstanceId", null);  
      	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProject",
	   							   ModifyWSDLEndpointAddressCommand.class, "WebProject", null); 
    	// Only the top-down registration passes OriginalWSDLDestination to the endpoint command.
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "OriginalWSDLDestination",
    							ModifyWSDLEndpointAddressCommand.class);
    	    	
    	//TDWASInputCommand to BuildWASProjectTask    		
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
					  BuildWASProjectTask.class, "Project", projectName2IProjectTransformer);

    	//Skeleton2WSDLTask to BuildWASProjectTask    		
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
				   							   BuildWASProjectTask.class); 
    	
    	//TDWASInputCommand to CreateRouterProjectCommand   	  
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerServer", 
    							CreateRouterProjectCommand.class, "ServerId", null);   	 
    	// Router creation gets ServerServer as ServerId and ServiceServerTypeID as
    	// ServerFactoryId.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServiceServerTypeID", 
				   							   CreateRouterProjectCommand.class, "ServerFactoryId", null);		
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProjectEAR", 
    							CreateRouterProjectCommand.class, "EarProjectName", null);
    	dataRegistry.addMapping(Skeleton2WSDLTask.class, "JavaWSDLParam", 
				   							   CreateRouterProjectCommand.class);		
    	// ServerProject is passed untransformed as the router creation's EJBProjectName, a
    	// property bottom-up fills from defaulting.
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServerProject", 
				   							   CreateRouterProjectCommand.class, "EJBProjectName", null);				
    	dataRegistry.addMapping(TDWASInputCommand.class, "ServiceJ2EEVersion", 
   							   CreateRouterProjectCommand.class, "J2EEVersion", null);
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "HttpRouterProjectName", 
				   							   CreateRouterProjectCommand.class); 
    	// The JMS router project name, like the HTTP one above, comes from router verification,
    	// which must have run in develop before assemble builds CreateRouterProjectCommand.
    	dataRegistry.addMapping(VerifyRouterProjectCommand.class, "JmsRouterProjectName", 
				   							   CreateRouterProjectCommand.class);   		
		
	}
}
