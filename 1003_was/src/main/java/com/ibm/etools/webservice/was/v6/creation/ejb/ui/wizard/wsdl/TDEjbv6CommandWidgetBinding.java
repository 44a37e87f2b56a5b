/*
 * Supplies a wizard flow that takes one selected WSDL resource and builds a web service with an
 * EJB skeleton, through the CommandWidgetBinding contract. The framework first calls
 * handlesSelection or processSelection to check that exactly one selected element passes the WSDL
 * resource filter. It then calls registerDataMappings to connect named properties of one command
 * or widget class to properties of another. It calls registerWidgetMappings to register the two
 * wizard pages, and create() to build the ordered command sequence that those mappings link
 * together. Mapping endpoint classes are loaded by name on first use and cached in static fields
 * that every instance shares. The server label, runtime label and two module flags are plain
 * per-instance properties that nothing else in this class reads.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.wizard.wsdl;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.CommandFragment;
import com.ibm.env.command.fragment.CommandFragmentFactory;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.widgets.CanFinishRegistry;
import com.ibm.env.widgets.CommandWidgetBinding;
import com.ibm.env.widgets.WidgetContributor;
import com.ibm.env.widgets.WidgetContributorFactory;
import com.ibm.env.widgets.WidgetRegistry;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringToIProjectTransformer;
import com.ibm.etools.webservice.consumption.common.WSDLResourceFilter;
import com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand;
import com.ibm.etools.webservice.consumption.ui.command.data.ProjectName2IProjectTransformer;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand;
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask;
import com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand;
import com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget;
import com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.ValidateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand;
import com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand;
import com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand;
import com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask;
import com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask;
import com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Each instance holds its own WSDL filter, message helper and bean properties. The Class cache
 * further down is static, so it is shared by every instance and outlives any one of them.
 */
public class TDEjbv6CommandWidgetBinding  implements CommandWidgetBinding {
	/**
	 * Used only by handlesSelection to decide whether the selected element is a WSDL resource, so
	 * processSelection depends on it indirectly.
	 */
	private WSDLResourceFilter filter_ = new WSDLResourceFilter();
	/**
	 * The server and runtime labels are stored exactly as given and stay null until their setters
	 * are called. No method in this class reads them apart from their getters.
	 */
	private String serverName_;
	private String runtimeName_;
	/**
	 * Both module flags default to false until a setter changes them. Like the labels, they are
	 * exposed only through their getters and play no part in the selection checks or the command
	 * sequence.
	 */
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;
	/**
	 * Has two roles. It is the base name of this class's message bundle, and it is the plugin id
	 * placed on the ERROR status that processSelection returns for an unsupported selection.
	 */
	private String pluginId_ =
			"com.ibm.etools.webservice.was.v6.creation.ejb.ui";
	/**
	 * Field initializers run in declaration order, so pluginId_ is already set when this
	 * concatenation runs and the bundle name becomes the plugin id followed by ".plugin". If this
	 * field were declared above pluginId_, the concatenation would read null and produce
	 * "null.plugin".
	 */
	private MessageUtils msgUtils_ = 
 			new MessageUtils(pluginId_+".plugin", this);
 			
	public String getServerLabel(){
		return serverName_;
	}

	public void setServerLabel(String label){
		serverName_ = label;
	}

	public String getRuntimeLabel(){
		return runtimeName_;
	}

	public void setRuntimeLabel(String label){
		runtimeName_ = label;
	}

	public boolean isWebModuleRequired(){
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean required){
		isWebModuleRequired_ = required;
	}

	public boolean isEJBModuleRequired(){
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean required){
		isEJBModuleRequired_ = required;
	}

	/**
	 * Accepts a selection only when it holds exactly one element and the WSDL filter accepts that
	 * element. Everything else returns false, so a null argument never reaches the size or element
	 * calls.
	 */
	public boolean handlesSelection(IStructuredSelection selection){
		// A null selection, an empty one (size 0) and a multiple one (for example two WSDL files,
		// size 2) are all rejected here, before any element is looked at.
		if( selection == null || selection.size() != 1 ){
			return false;
		}
		// With size known to be 1, the first element is the only element.
		Object sel = selection.getFirstElement();
		// The decision rests entirely on the filter's view of that single element. If the filter
		// does not accept it, the method falls through to the final false.
		if( filter_.accepts(sel) ){
			return true;
		}

		return false;
	}
    /**
     * Turns the boolean from handlesSelection into an IStatus, so the framework gets a status
     * object and, on refusal, a localized reason. The selection test lives in handlesSelection
     * alone, so a change to the rule changes both methods together.
     */
    public IStatus processSelection(IStructuredSelection selection){
    	if( handlesSelection(selection) ){
    		// The OK status uses severity OK, code 0 and an empty message, with no exception. Its
    		// plugin id is the consumption UI plugin id written as a literal, not pluginId_.
    		return new Status(IStatus.OK,"com.ibm.etools.webservice.consumption.ui",0,"",null);
    	}else{
			// The ERROR status carries this plugin's id, code 0 and the text that msgUtils_
			// returns for the key MSG_SELECTION_NOT_SUPPORTED, with no exception attached.
			return new Status(IStatus.ERROR, 
					pluginId_,0,
					msgUtils_.getMessage("MSG_SELECTION_NOT_SUPPORTED"),null);
    	}
    }
	
	
	/**
	 * Ignores its argument and returns every project under the workspace root, so the result is
	 * the same whatever was selected.
	 */
	public IProject[] getProjects(IStructuredSelection result){
		return ResourceUtils.getWorkspaceRoot().getProjects();
	}
    public void registerCanFinish(CanFinishRegistry registry) {
    }

    /**
     * One cache slot per mapping endpoint class. Each slot starts null and is filled the first
     * time registerDataMappings needs that class. Because the slots are static, a later call to
     * registerDataMappings, from this instance or any other, finds them filled and skips the name
     * lookup.
     */
    static Class serverExtensionCommandClass;
    static Class initializeEmitterCommandClass;
    static Class selectionCommandClass;
    static Class wasSkeletonDefaultingCommandClass;
    static Class objectSelectionOutputCommandClass;
    static Class defaultsForHttpBasicAuthTaskClass;
    static Class validateWsdlCommandClass;
    static Class defaultsForWsdl2SkeletonEjbTaskClass;
    static Class wsdlEjbConfigArrivalTaskClass;
    static Class validateEjbJarXmlCommandClass;
    static Class ejbSkeletonConfigWidgetClass;
    static Class serverDeployableConfigurationCommandClass;
    static Class createRouterProjectCommandClass;
    static Class verifyRouterProjectCommandClass;
    static Class ejbMappingFragmentClass;
    static Class wasMappingsWidgetClass;
    static Class addJarsToProjectBuildPathTaskClass;
    static Class createTempDeploymentFilesCommandClass;
    static Class backupSoapImplFileCommandClass;
    static Class abstractEmitterLauncherCommandClass;
    static Class retrieveJaxrpcMappingInfoCommandClass;
    static Class skeleton2WsdlTaskClass;
    static Class addIbmWsSecurityDsigCommandClass;
    static Class addIbmWsSecurityEnccCommandClass;
    static Class addIbmWsSecurityDsigAndEnccCommandClass;
    static Class updateWebServicesXmlCommandClass;
    static Class updateEjbJarXmlCommandClass;
    static Class updateRouterCommandClass;
    static Class updateJmsRouterCommandClass;
    static Class updateIbmWsBndXmiCommandClass;
    static Class updateIbmWsExtXmiCommandClass;
    static Class copyServerSideFilesTaskClass;
    static Class serverExtensionOutputCommandClass;
    static Class wasProxyWidgetClass;
    static Class computeWasSkeletonBeanCommandClass;
    static Class updateModulePublishRecommendationCommandClass;
    static Class openJavaEditorCommandClass;

	/**
	 * Registers every property link for the flow as pairs of source class and target class. Each
	 * link is preceded by the same steps for each of its two classes: read the static cache into a
	 * local, load the class by its fully qualified name if the cache is still null, and store the
	 * result back. A ClassNotFoundException is rethrown as NoClassDefFoundError with the same
	 * message, so a missing class stops registration as an Error, and the mappings already handed
	 * to the registry stay there. The locals are reused freely, and only the value a local holds
	 * at the addMapping call counts.
	 */
	public void registerDataMappings(DataMappingRegistry registry) {
		Class clazz1;
		
		// The first block links the server extension defaulting class to the emitter
		// initialization command. Neither the server extension class nor several other sources
		// below appear in the sequence that create() builds, so their values come from steps
		// outside this flow.
		clazz1 = serverExtensionCommandClass;
		// Without braces, only the try statement is the body of this if. The addMapping call that
		// follows therefore runs whether the class came from the cache or from Class.forName,
		// despite its deeper indentation.
		if (clazz1 == null)
			try {
				clazz1 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz1;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		Class clazz2 = initializeEmitterCommandClass;
		if (clazz2 == null)
			try {
				clazz2 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz2;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				// The five-argument form names the source property and the target property
				// separately and takes a transformer, null here. Here the source's ServerServer
				// value goes into the target's ServiceServer.
				registry.addMapping(clazz1,"ServerServer",clazz2, "ServiceServer",null);
			
		// clazz3 and clazz4 repeat the cache checks that clazz1 and clazz2 have just filled, so on
		// this pass both are taken from the static fields without another lookup.
		Class clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		Class clazz4 = initializeEmitterCommandClass;
		if (clazz4 == null)
			try {
				clazz4 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz4;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		// The three-argument form gives a single property name, here ServiceJ2EEVersion, for this
		// source and target pair.
		registry.addMapping(clazz3,"ServiceJ2EEVersion",clazz4);
		
		// The initial wizard selection, held by the framework's selection command, is passed to
		// the skeleton defaulting command as InitialSelection. That command is the second step in
		// the sequence built by create().
		Class clazz5 = selectionCommandClass;
		if (clazz5 == null)
			try {
				clazz5 = Class.forName("com.ibm.env.widgets.SelectionCommand");
				selectionCommandClass = clazz5;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		Class clazz6 = wasSkeletonDefaultingCommandClass;
		if (clazz6 == null)
			try {
				clazz6 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz6;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz5,"InitialSelection",clazz6);
		 	
		// Emitter initialization runs first in create(), so its JavaWSDLParam exists before the
		// skeleton defaulting command that receives it. This is the first of many links that carry
		// JavaWSDLParam from step to step.
		Class clazz7 = initializeEmitterCommandClass;
		if (clazz7 == null)
			try {
				clazz7 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz7;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		Class clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz7,"JavaWSDLParam",clazz8);
		
		// The object selection output command's ObjectSelection is also given to the skeleton
		// defaulting command. clazz8 is read from the cache again even though the previous block
		// has just loaded it.
		Class clazz9 = objectSelectionOutputCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.object.ObjectSelectionOutputCommand");
				objectSelectionOutputCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ObjectSelection",clazz8);
		 	
		// The server extension's WebServicesParser reaches the skeleton defaulting command. That
		// command then passes WebServicesParser on to several later steps under the same name or
		// another one.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"WebServicesParser",clazz8);
		
		// The HTTP basic-auth defaults task gets the parser under a different property name,
		// WSParser, which is why the five-argument form is needed.
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForHttpBasicAuthTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				defaultsForHttpBasicAuthTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz8,"WebServicesParser",clazz9,"WSParser",null);
		 	
		// The same task gets the skeleton defaulting command's WsdlURI as WsdlServiceURL. The two
		// names differ in case and wording, so the source and target names must each match their
		// own class.
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForHttpBasicAuthTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				defaultsForHttpBasicAuthTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz8,"WsdlURI",clazz9,"WsdlServiceURL",null);
		 	
		// With the three-argument form, JavaWSDLParam is named once and passed unchanged from the
		// skeleton defaulting command to the basic-auth defaults task.
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForHttpBasicAuthTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				defaultsForHttpBasicAuthTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"JavaWSDLParam",clazz9);
		
		// ValidateWSDLCommand, fourth in create(), gets both the WebServicesParser and the WsdlURI
		// from the skeleton defaulting command through two separate three-argument mappings.
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = validateWsdlCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
				validateWsdlCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"WebServicesParser",clazz9);
		
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = validateWsdlCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
				validateWsdlCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"WsdlURI",clazz9);
		
		// DefaultsForWSDL2SkeletonEJBTask gets JavaWSDLParam from the skeleton defaulting command.
		// The next two mappings give it project names from the server extension.
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"JavaWSDLParam",clazz9);
		
		// ServerProject from the server extension becomes EJBProjectName on the defaults task, so
		// the EJB project is the project the server extension picked.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProject",clazz9,"EJBProjectName",null);
		 	
		// ServerProjectEAR becomes EarProjectName. The same pair of source and target names is
		// mapped again below for the skeleton config widget, CreateRouterProjectCommand and
		// UpdateModulePublishRecommendationCommand.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProjectEAR",clazz9,"EarProjectName",null);
		 	
		// WSDLEJBConfigArrivalTask, which follows the defaults task in create(), takes its
		// JavaWSDLParam from the defaults task rather than straight from the skeleton defaulting
		// command.
		clazz9 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		// The arrival task also gets the EJB project name, the parser and the WSDL address. In the
		// fourth mapping of this group the target name is WSDLServiceURL, spelled differently from
		// the basic-auth task's WsdlServiceURL.
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"WebServicesParser",clazz3);
		
		clazz8 = wasSkeletonDefaultingCommandClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz8,"WsdlURI",clazz3,"WSDLServiceURL",null);
		 	
		// ValidateEJBJarXMLCommand, the last step before the configuration page in create(), gets
		// only EJBProjectName, taken from the server extension's ServerProject.
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = validateEjbJarXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.ValidateEJBJarXMLCommand");
				validateEjbJarXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		// The following mappings fill EjbSkeletonConfigWidget, the page shown by the
		// EJBSkeletonConfig fragment. The page gets its JavaWSDLParam from the arrival task.
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"JavaWSDLParam",clazz9);
		
		// Unlike the string project names mapped elsewhere, ServiceProject on the widget is filled
		// through a new ProjectName2IProjectTransformer, created once and passed with this one
		// mapping.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProject",clazz9,"ServiceProject",new ProjectName2IProjectTransformer());
		 	
		// The output WSDL folder comes from the defaults task and the output WSDL file from the
		// arrival task, so the page receives the two parts of the output location from two
		// different steps.
		clazz3 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"OutputWSDLFolder",clazz9);
		
		clazz8 = wsdlEjbConfigArrivalTaskClass;
		if (clazz8 == null)
			try {
				clazz8 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz8;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz8,"OutputWSDLFile",clazz9);
		
		// The page's EarProjectName comes from the server extension's ServerProjectEAR, as it does
		// for the defaults task.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProjectEAR",clazz9,"EarProjectName",null);
		 	
		// CreateRouterProjectCommand gets ServerId from a server deployable configuration class,
		// which does not appear in this flow's sequence, by renaming ServiceExistingServerInstId.
		clazz9 = serverDeployableConfigurationCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand");
				serverDeployableConfigurationCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = createRouterProjectCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServiceExistingServerInstId",clazz3,"ServerId",null);
		 	
		// ServerServer from the server extension, already mapped to the emitter as ServiceServer,
		// goes here as ServerFactoryId. The same source value thus feeds differently named
		// properties on different targets.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerServer",clazz9,"ServerFactoryId",null);
		 	
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = createRouterProjectCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProjectEAR",clazz3,"EarProjectName",null);
		 	
		// Two mappings target JavaWSDLParam on CreateRouterProjectCommand, one from the arrival
		// task and one from the configuration page, which runs later in the sequence. Both feed
		// the same property name.
		clazz3 = wsdlEjbConfigArrivalTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				wsdlEjbConfigArrivalTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"JavaWSDLParam",clazz9);
		
		clazz3 = ejbSkeletonConfigWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"JavaWSDLParam",clazz9);
		
		// RouterProjectName also has two sources. The defaults task supplies
		// DefaultRouterProjectName under a new name, and the configuration page supplies its own
		// RouterProjectName under the same name.
		clazz3 = defaultsForWsdl2SkeletonEjbTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				defaultsForWsdl2SkeletonEjbTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"DefaultRouterProjectName",clazz9,"RouterProjectName",null);
		 	
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = createRouterProjectCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"RouterProjectName",clazz3);
		
		// VerifyRouterProjectCommand, the next step in create(), takes RouterProjectName and
		// JavaWSDLParam from CreateRouterProjectCommand. Many later mappings use the verifier as
		// the source of JavaWSDLParam and RouterProject.
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = verifyRouterProjectCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"RouterProjectName",clazz3);
		
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = verifyRouterProjectCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		// The page's ShowMapping value becomes CustomizeServiceMappings on EJBMappingFragment,
		// which sits right after the verifier in the sequence.
		clazz3 = ejbSkeletonConfigWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = ejbMappingFragmentClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment");
				ejbMappingFragmentClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ShowMapping",clazz9,"CustomizeServiceMappings",null);
		 	
		// WASMappingsWidget, the class behind the WASServiceBeanMapping page that
		// registerWidgetMappings registers, gets the page's JavaWSDLParam under the name
		// JavaParameter. It passes that value back under its original name in later mappings.
		clazz3 = ejbSkeletonConfigWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = wasMappingsWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				wasMappingsWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"JavaWSDLParam",clazz9,"JavaParameter",null);
		
		// AddJarsToProjectBuildPathTask gets the server project as ProxyProject, converted through
		// a new ProjectName2IProjectTransformer like the page's ServiceProject.
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = addJarsToProjectBuildPathTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask");
				addJarsToProjectBuildPathTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProject",clazz9,"ProxyProject",new ProjectName2IProjectTransformer());
		 	
		// CreateTempDeploymentFilesCommand gets JavaWSDLParam from both the configuration page and
		// the verifier, and its EJBProjectName from the server extension.
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = createTempDeploymentFilesCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				createTempDeploymentFilesCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = createTempDeploymentFilesCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				createTempDeploymentFilesCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = createTempDeploymentFilesCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				createTempDeploymentFilesCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProject",clazz9,"EJBProjectName",null);
		 	
		// BackupSoapImplFileCommand gets JavaWSDLParam from three sources: the verifier, the
		// configuration page, and WASMappingsWidget, whose JavaParameter is renamed back to
		// JavaWSDLParam.
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = backupSoapImplFileCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
				backupSoapImplFileCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz3 = ejbSkeletonConfigWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = backupSoapImplFileCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
				backupSoapImplFileCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"JavaWSDLParam",clazz9);
		
		clazz3 = wasMappingsWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				wasMappingsWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = backupSoapImplFileCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
				backupSoapImplFileCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"JavaParameter",clazz9,"JavaWSDLParam",null);
		 	
		// The backup command also gets the parser from the skeleton defaulting command and
		// Wsdl2JavaCommand from emitter initialization, which is the first step of the sequence.
		clazz3 = wasSkeletonDefaultingCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = backupSoapImplFileCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
				backupSoapImplFileCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"WebServicesParser",clazz9);
		
		clazz9 = initializeEmitterCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = backupSoapImplFileCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
				backupSoapImplFileCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"Wsdl2JavaCommand",clazz3);
		
		// AbstractEmitterLauncherCommand receives all of its parameter data as EmitterData. The
		// verifier, the configuration page and WASMappingsWidget each feed EmitterData, from
		// JavaWSDLParam or JavaParameter.
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = abstractEmitterLauncherCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				abstractEmitterLauncherCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"JavaWSDLParam",clazz3,"EmitterData",null);
		 	
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = abstractEmitterLauncherCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				abstractEmitterLauncherCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3,"EmitterData",null);
		
		clazz9 = wasMappingsWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				wasMappingsWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = abstractEmitterLauncherCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				abstractEmitterLauncherCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaParameter",clazz3,"EmitterData",null);
		
		// The emitter launcher also takes Wsdl2JavaCommand from emitter initialization, as the
		// backup command does.
		clazz9 = initializeEmitterCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = abstractEmitterLauncherCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				abstractEmitterLauncherCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"Wsdl2JavaCommand",clazz3);
		
		// RetrieveJAXRPCMappingInfoCommand gets its Project through a StringToIProjectTransformer,
		// a different transformer class from the ProjectName2IProjectTransformer used for the
		// other project conversions.
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"Project",new StringToIProjectTransformer());
		 	
		// The cache checks run in the opposite order here: clazz3 is filled first, and the mapping
		// passes the verifier as source and the retrieve command as target.
		clazz3 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		// Only the source class is looked up in this block. clazz3 still holds
		// RetrieveJAXRPCMappingInfoCommand from the previous block, so this mapping targets that
		// command.
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		 	
		// WASMappingsWidget's JavaParameter also reaches the retrieve command as JavaWSDLParam,
		// the same renaming used for the backup command.
		clazz9 = wasMappingsWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				wasMappingsWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"JavaParameter",clazz3,"JavaWSDLParam",null);
		 	
		// Skeleton2WSDLTask gets the parser and, from the server extension, EJBProjectName. The
		// verifier's RouterProject becomes its ServerProject, so its server project is the router
		// project, not the EJB project.
		clazz3 = wasSkeletonDefaultingCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz3,"WebServicesParser",clazz9);
		
		clazz3 = serverExtensionCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz3,"ServerProject",clazz9,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = skeleton2WsdlTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServerProject",null);
		 	
		// Skeleton2WSDLTask receives JavaWSDLParam from the configuration page, from
		// WASMappingsWidget (renamed from JavaParameter) and from the verifier.
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = skeleton2WsdlTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = wasMappingsWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				wasMappingsWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = skeleton2WsdlTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"JavaParameter",clazz3,"JavaWSDLParam",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = skeleton2WsdlTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		// NamespaceToPackageMapping from the retrieve command, which comes just before this task
		// in create(), is passed on under the same name.
		clazz9 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = skeleton2WsdlTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"NamespaceToPackageMapping",clazz3);
		
		// AddIBMWebServicesSecurityDSIGCommand takes JavaWSDLParam from Skeleton2WSDLTask,
		// EJBProjectName from the server extension's ServerProject, and ServiceProject from the
		// verifier's RouterProject. The next two security commands repeat this same set of three
		// mappings.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				addIbmWsSecurityDsigCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				addIbmWsSecurityDsigCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				addIbmWsSecurityDsigCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// The encryption command is wired in exactly the same way as the signature command:
		// JavaWSDLParam from the task, EJBProjectName, and ServiceProject from RouterProject.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				addIbmWsSecurityEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				addIbmWsSecurityEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				addIbmWsSecurityEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// The class that combines signature and encryption, whose name carries no Command suffix,
		// gets the same three mappings as the other two security commands.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigAndEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
				addIbmWsSecurityDsigAndEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigAndEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
				addIbmWsSecurityDsigAndEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = addIbmWsSecurityDsigAndEnccCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
				addIbmWsSecurityDsigAndEnccCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// UpdateWebServicesXmlCommand gets JavaWSDLParam from Skeleton2WSDLTask and EJBProjectName
		// from the server extension. Later it serves as the source of
		// IsWebProjectStartupRequested.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateWebServicesXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
				updateWebServicesXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateWebServicesXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
				updateWebServicesXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		// UpdateEJBJarXMLCommand gets JavaWSDLParam, EJBProjectName, the parser from the skeleton
		// defaulting command, and NamespaceToPackageMapping from the retrieve command.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateEjbJarXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				updateEjbJarXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateEjbJarXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				updateEjbJarXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = wasSkeletonDefaultingCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateEjbJarXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				updateEjbJarXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"WebServicesParser",clazz3);
		
		clazz9 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateEjbJarXmlCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				updateEjbJarXmlCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"NamespaceToPackageMapping",clazz3);
		
		// UpdateRouterCommand and UpdateJMSRouterCommand each receive the verifier's RouterProject
		// as ServiceProject and JavaWSDLParam from Skeleton2WSDLTask.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateRouterCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
				updateRouterCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateRouterCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
				updateRouterCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateJmsRouterCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
				updateJmsRouterCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateJmsRouterCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
				updateJmsRouterCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		// UpdateIBMWebServicesBndXMICommand gets JavaWSDLParam from the task, EJBProjectName from
		// ServerProject, and ServiceProject from the verifier's RouterProject.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsBndXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				updateIbmWsBndXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsBndXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				updateIbmWsBndXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsBndXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				updateIbmWsBndXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// UpdateIBMWebServicesExtXMICommand receives the same three mappings as the binding
		// command just above.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsExtXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				updateIbmWsExtXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsExtXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				updateIbmWsExtXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"EJBProjectName",null);
		 	
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateIbmWsExtXmiCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				updateIbmWsExtXmiCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// CopyServerSideFilesTask gets JavaWSDLParam from Skeleton2WSDLTask and ServiceProject
		// from the verifier's RouterProject. It is then the source of JavaWSDLParam for
		// ComputeWASSkeletonBeanCommand.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = copyServerSideFilesTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				copyServerSideFilesTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = verifyRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				verifyRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = copyServerSideFilesTaskClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				copyServerSideFilesTaskClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"RouterProject",clazz3,"ServiceProject",null);
		 	
		// Here the flow hands values back out. Skeleton2WSDLTask's WSDLServiceURL goes to the
		// server extension output command as WsdlURI, the reverse of the name pair used earlier.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = serverExtensionOutputCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
				serverExtensionOutputCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"WSDLServiceURL",clazz3,"WsdlURI",null);
		 	
		// The configuration page's WsSecurityConfig goes to WASProxyWidget under the same name.
		// That widget is not a step in the sequence built by create().
		clazz9 = ejbSkeletonConfigWidgetClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				ejbSkeletonConfigWidgetClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = wasProxyWidgetClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASProxyWidget");
				wasProxyWidgetClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"WsSecurityConfig",clazz3);
		
		// UpdateWebServicesXmlCommand passes IsWebProjectStartupRequested to the server extension
		// output command, the second value that leaves the flow through that class.
		clazz9 = updateWebServicesXmlCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
				updateWebServicesXmlCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = serverExtensionOutputCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
				serverExtensionOutputCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"IsWebProjectStartupRequested",clazz3);
		
		// ComputeWASSkeletonBeanCommand gets WsdlURI from the task's WSDLServiceURL, the parser,
		// JavaWSDLParam from CopyServerSideFilesTask, and Wsdl2JavaCommand from emitter
		// initialization.
		clazz9 = skeleton2WsdlTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				skeleton2WsdlTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = computeWasSkeletonBeanCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"WSDLServiceURL",clazz3,"WsdlURI",null);
		 	
		clazz9 = wasSkeletonDefaultingCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				wasSkeletonDefaultingCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = computeWasSkeletonBeanCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"WebServicesParser",clazz3);
		
		clazz9 = copyServerSideFilesTaskClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				copyServerSideFilesTaskClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = computeWasSkeletonBeanCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"JavaWSDLParam",clazz3);
		
		clazz9 = initializeEmitterCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				initializeEmitterCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = computeWasSkeletonBeanCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"Wsdl2JavaCommand",clazz3);
		
		// UpdateModulePublishRecommendationCommand, the last step of the sequence, gets
		// ProjectName, EarProjectName and ServerType from the server extension, where ServerServer
		// is renamed to ServerType.
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateModulePublishRecommendationCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
				updateModulePublishRecommendationCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"ProjectName",null);
		 	
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateModulePublishRecommendationCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
				updateModulePublishRecommendationCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProjectEAR",clazz3,"EarProjectName",null);
		 	
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateModulePublishRecommendationCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
				updateModulePublishRecommendationCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerServer",clazz3,"ServerType",null);
		 	
		// From CreateRouterProjectCommand, the publish recommendation command receives both
		// RouterProjectName and RouterCreated under the same names.
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateModulePublishRecommendationCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
				updateModulePublishRecommendationCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"RouterProjectName",clazz3);
		
		clazz9 = createRouterProjectCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				createRouterProjectCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = updateModulePublishRecommendationCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
				updateModulePublishRecommendationCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"RouterCreated",clazz3);
		
		// The compute command also takes NamespaceToPackageMapping from the retrieve command. It
		// is the third target of that property, after Skeleton2WSDLTask and
		// UpdateEJBJarXMLCommand.
		clazz9 = retrieveJaxrpcMappingInfoCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
				retrieveJaxrpcMappingInfoCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = computeWasSkeletonBeanCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"NamespaceToPackageMapping",clazz3);
		
		// OpenJavaEditorCommand gets ClassNames from the compute command, which comes just before
		// it in create().
		clazz9 = computeWasSkeletonBeanCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				computeWasSkeletonBeanCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = openJavaEditorCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
				openJavaEditorCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		registry.addMapping(clazz9,"ClassNames",clazz3);
		
		// The editor command's Project comes from ServerProject through a new
		// ProjectName2IProjectTransformer. This is the last mapping registered.
		clazz9 = serverExtensionCommandClass;
		if (clazz9 == null)
			try {
				clazz9 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				serverExtensionCommandClass = clazz9;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
		clazz3 = openJavaEditorCommandClass;
		if (clazz3 == null)
			try {
				clazz3 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
				openJavaEditorCommandClass = clazz3;
					}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
				registry.addMapping(clazz9,"ServerProject",clazz3,"Project",new ProjectName2IProjectTransformer());
	}

	/**
	 * Registers two wizard pages by id, each with a title, a description and a factory. The id
	 * EJBSkeletonConfig must match the widget fragment id in create(), or that fragment names no
	 * page.
	 */
	public void registerWidgetMappings(WidgetRegistry registry) {
		// Title and description come from this plugin's bundle through msgUtils_. The factory
		// builds a new EjbSkeletonConfigWidget each time it is asked, so no widget state is
		// carried between creations.
		registry.add("EJBSkeletonConfig",
				msgUtils_.getMessage("PAGE_TITLE_WSSKEL_CONFIG"),
				msgUtils_.getMessage("PAGE_DESC_WSSKEL_CONFIG"),
				new WidgetContributorFactory() {
					public WidgetContributor create() {
						EjbSkeletonConfigWidget widget = new EjbSkeletonConfigWidget();
						return widget;
					}
				});

		// The second page's texts live in the consumption UI plugin's bundle, so a separate
		// MessageUtils is built for that plugin id with the same ".plugin" suffix.
		String conPluginId = "com.ibm.etools.webservice.was.consumption.ui";
		MessageUtils conMsgUtils = new MessageUtils(conPluginId+".plugin", this);

		// The WASServiceBeanMapping page is built on WASMappingsWidget, which appears in several
		// data mappings as source and target of JavaParameter and JavaWSDLParam. Each create()
		// call makes a new widget with the byte argument 3.
		registry.add("WASServiceBeanMapping",
				conMsgUtils.getMessage("PAGE_TITLE_WS_XML2BEAN"),
				conMsgUtils.getMessage("PAGE_DESC_N2P_MAPPINGS"),
				new WidgetContributorFactory() {
					public WidgetContributor create() {
						return new WASMappingsWidget((byte) 3);
					}
				});
	}

	/**
	 * Returns a factory rather than a fragment, and every call to the factory's create() builds a
	 * new sequence with new command instances. Separate runs of the flow therefore never share
	 * command objects.
	 */
	public CommandFragmentFactory create() {
		return new CommandFragmentFactory() {
			public CommandFragment create() {
				// The steps run in the order added. The data mappings mostly carry values from
				// earlier steps to later ones, for example from VerifyRouterProjectCommand to the
				// security and update commands, so reordering steps can leave a target running
				// before its source.
				SequenceFragment root = new SequenceFragment();
				// Each command is wrapped with an empty-string id, unlike the page fragment below,
				// which is identified only by its widget id.
				root.add(new SimpleFragment(new InitializeEmitterExtensionCommand(), ""));
				root.add(new SimpleFragment(new WASSkeletonDefaultingCommand(), ""));
				root.add(new SimpleFragment(new DefaultsForHTTPBasicAuthTask(), ""));
				root.add(new SimpleFragment(new ValidateWSDLCommand(), ""));
				root.add(new SimpleFragment(new DefaultsForWSDL2SkeletonEJBTask(), ""));
				root.add(new SimpleFragment(new WSDLEJBConfigArrivalTask(), ""));
				root.add(new SimpleFragment(new ValidateEJBJarXMLCommand(), ""));
				// This is the fragment that shows the page registered as EJBSkeletonConfig. It
				// comes after the WSDL validation, defaults, arrival and ejb-jar validation steps,
				// so the values mapped into the page are produced before it appears.
				root.add(new SimpleFragment("EJBSkeletonConfig"));
				// Router creation and verification follow the page because they take
				// RouterProjectName and JavaWSDLParam from the page.
				root.add(new SimpleFragment(new CreateRouterProjectCommand(), ""));
				root.add(new SimpleFragment(new VerifyRouterProjectCommand(), ""));
				// EJBMappingFragment is added as a fragment in its own right, not wrapped in a
				// SimpleFragment. It receives CustomizeServiceMappings from the page's
				// ShowMapping.
				root.add(new EJBMappingFragment());
				root.add(new SimpleFragment(new AddJarsToProjectBuildPathTask(), ""));
				root.add(new SimpleFragment(new CreateTempDeploymentFilesCommand(), ""));
				root.add(new SimpleFragment(new BackupSoapImplFileCommand(), ""));
				root.add(new SimpleFragment(new AbstractEmitterLauncherCommand(), ""));
				root.add(new SimpleFragment(new RetrieveJAXRPCMappingInfoCommand(), ""));
				// Skeleton2WSDLTask follows the retrieve command that supplies its
				// NamespaceToPackageMapping. It comes before the security, descriptor and router
				// updates that take JavaWSDLParam from it.
				root.add(new SimpleFragment(new Skeleton2WSDLTask(), ""));
				root.add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGCommand(), ""));
				root.add(new SimpleFragment(new AddIBMWebServicesSecurityENCCommand(), ""));
				root.add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGandENCC(), ""));
				root.add(new SimpleFragment(new UpdateWebServicesXmlCommand(), ""));
				root.add(new SimpleFragment(new UpdateEJBJarXMLCommand(), ""));
				root.add(new SimpleFragment(new UpdateRouterCommand(), ""));
				root.add(new SimpleFragment(new UpdateJMSRouterCommand(), ""));
				root.add(new SimpleFragment(new UpdateIBMWebServicesBndXMICommand(), ""));
				root.add(new SimpleFragment(new UpdateIBMWebServicesExtXMICommand(), ""));
				root.add(new SimpleFragment(new CopyServerSideFilesTask(), ""));
				// The compute command runs after CopyServerSideFilesTask, its JavaWSDLParam
				// source, and before OpenJavaEditorCommand, which consumes its ClassNames.
				root.add(new SimpleFragment(new ComputeWASSkeletonBeanCommand(), ""));
				root.add(new SimpleFragment(new OpenJavaEditorCommand(), ""));
				// The publish recommendation step is last and takes values such as RouterCreated
				// from CreateRouterProjectCommand, which runs much earlier.
				root.add(new SimpleFragment(new UpdateModulePublishRecommendationCommand(), ""));
				return root;
			}
		};
	}

}
