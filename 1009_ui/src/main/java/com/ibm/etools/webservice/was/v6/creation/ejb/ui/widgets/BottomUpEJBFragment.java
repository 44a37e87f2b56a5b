/*
 * Builds the ordered chain of commands for the bottom-up EJB case (router project creation,
 * Java-to-WSDL generation, security, descriptor and file updates) and declares how property values
 * produced by one command feed properties of later ones. The constructor adds six children, and
 * they run in that order: three nested command groups, two SimpleFragments that carry only an id,
 * and an EJBMappingFragment. registerDataMappings pairs source and target Class objects with
 * property names, resolving each Class lazily through the static cache fields and getClass. For
 * every mapping whose two classes are both commands added here, the source is added earlier in the
 * sequence than the target, so edits to either method must keep the two in step.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.widgets;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.etools.webservice.common.StringToIProjectTransformer;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.ToggleAutoBuildCommand;
import com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand;
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand;
import com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask;
import com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand;
import com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;
import com.ibm.etools.webservice.was.creation.ui.task.DeleteSoapBindingImplTask;
import com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask;
import com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.AddServiceEndpointToEJBJarXMLCommand;

/**
 * A top-level SequenceFragment whose children run in the order the constructor adds them. It keeps
 * no per-instance state; registerDataMappings writes only the static Class caches declared below.
 */
public class BottomUpEJBFragment extends SequenceFragment
{
    /**
     * Lazily filled Class caches, one for each class named in registerDataMappings. Each starts
     * null and is set on the first mapping line that needs it. Later lines reuse it, and so do
     * later calls, because the fields are static and shared by all instances.
     */
    static Class cachedServerExtensionDefaultingCommand;
    static Class cachedInitializeEmitterExtensionCommand;
    static Class cachedBuejbDefaultingCommand;
    /**
     * This cache and those for ServerExtensionDefaultingCommand,
     * ServerDeployableConfigurationCommand, ServerExtensionOutputCommand, BeanConfigWidget and
     * WasProxyWidget name classes that appear here only as strings, never as a `new` expression or
     * import. A missing one therefore first shows up as NoClassDefFoundError from getClass while
     * registerDataMappings runs, not when the fragment is constructed.
     */
    static Class cachedObjectSelectionOutputCommand;
    static Class cachedServerDeployableConfigurationCommand;
    static Class cachedCreateRouterProjectCommand;
    static Class cachedVerifyRouterProjectCommand;
    static Class cachedDefaultsForServerJavaWSDLTask;
    static Class cachedJavaToWSDLMethodCommand;
    static Class cachedAddJarsToProjectBuildPathTask;
    static Class cachedSeiCreationTask;
    static Class cachedSeiCreationCommand;
    static Class cachedCreateTempDeploymentFilesCommand;
    static Class cachedAbstractEmitterLauncherCommand;
    static Class cachedBuildWSDLPort2ImplBeanMappingTask;
    static Class cachedAddIBMWebServicesSecurityDSIGCommand;
    static Class cachedAddIBMWebServicesSecurityENCCommand;
    static Class cachedAddIBMWebServicesSecurityDSIGandENCC;
    static Class cachedUpdateWebServicesXmlCommand;
    static Class cachedUpdateRouterCommand;
    static Class cachedUpdateJMSRouterCommand;
    static Class cachedDeleteSoapBindingImplTask;
    static Class cachedUpdateIBMWebServicesBndXMICommand;
    static Class cachedUpdateIBMWebServicesExtXMICommand;
    static Class cachedAddServiceEndpointToEJBJarXMLCommand;
    static Class cachedCopyServerSideFilesTask;
    static Class cachedUpdateModulePublishRecommendationCommand;
    static Class cachedServerExtensionOutputCommand;
    static Class cachedBeanConfigWidget;
    static Class cachedWasProxyWidget;

    
    /**
     * Child order is execution order. BUEJBFragment1 comes first because its
     * InitializeEmitterExtensionCommand and BUEJBDefaultingCommand are the sources of
     * JavaWSDLParam, EJBProjectName, EjbName and router-name values that commands in
     * BUEJBFragment2 and BUEJBFragment3 receive through the mappings.
     */
    public BottomUpEJBFragment()
    {
        add(new BUEJBFragment1(this));
        // Carries only an id and no command, so it adds no work of its own here. Its position puts
        // that id after the defaulting steps and before the router and WSDL steps of
        // BUEJBFragment2.
        add(new SimpleFragment("EJBClass"));
        add(new BUEJBFragment2(this));
        // A second id-only fragment, placed after JavaToWSDLMethodCommand has run and before the
        // EJB mapping step.
        add(new SimpleFragment("EJBBeanConfig"));
        // Built with no arguments. It sits between JavaToWSDLMethodCommand and
        // AddJarsToProjectBuildPathTask, so SEICreationTask's JavaWSDLParam supplier and that
        // consumer are separated by this fragment.
        add(new EJBMappingFragment());
        // The last child holds the file-generation, security and descriptor-update commands that
        // consume most of the mapped values. It ends with a ToggleAutoBuildCommand set to true,
        // followed by the publish-recommendation update.
        add(new BUEJBFragment3(this));
    }
    
    // Loads a class by name; a missing class is reported as NoClassDefFoundError.
    private static Class getClass(String className)
    {
        try
        {
            // Class.forName resolves the name with this class's own loader. On success the caller
            // stores the result in its cache field. On failure the exception is thrown before any
            // assignment, so the field stays null and the next call tries the lookup again.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an Error, so the long mapping
            // expressions need no try/catch. Only the message is passed on; the
            // ClassNotFoundException is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Each addMapping call receives a source Class, a source property name and a target Class. The
     * five-argument form adds a target property name and a transformer, and null means none. The
     * three-argument form gives a single property name. Every Class operand is written as cache !=
     * null ? cache : (cache = getClass(name)), so the first line that touches a class loads it and
     * every later line reuses the field. Entries are keyed by Class objects, not by the instances
     * the constructors create.
     */
    public void registerDataMappings(DataMappingRegistry registry)
    {
        // This shows the five-argument form. ServerExtensionDefaultingCommand's ServerServer goes
        // to InitializeEmitterExtensionCommand as ServiceServer, with no transformer. The same
        // source property also feeds BUEJBDefaultingCommand as ServiceServerTypeID,
        // CreateRouterProjectCommand as ServerFactoryId and
        // UpdateModulePublishRecommendationCommand as ServerType, so one source value can fan out
        // under different target names. ServerExtensionDefaultingCommand,
        // ObjectSelectionOutputCommand and ServerDeployableConfigurationCommand appear here only
        // as sources and are not among the commands this fragment adds.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerServer", (cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand"))), "ServiceServer", null);
        // A three-argument mapping: only the name ServiceJ2EEVersion is given, with no separate
        // target name and no transformer.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServiceJ2EEVersion", (cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerServer", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))), "ServiceServerTypeID", null);
        // ServerIsExistingServer is renamed ServiceServerExists for the defaulting command, so the
        // two ends use different names for the flag.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerIsExistingServer", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))), "ServiceServerExists", null);
        // JavaWSDLParam enters the chain here. Traced through the lines below, it passes from
        // InitializeEmitterExtensionCommand to BUEJBDefaultingCommand, then to
        // CreateRouterProjectCommand, VerifyRouterProjectCommand, DefaultsForServerJavaWSDLTask,
        // JavaToWSDLMethodCommand, SEICreationTask and SEICreationCommand. Each hop follows the
        // order in which the commands are added.
        registry.addMapping(cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand")), "JavaWSDLParam", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))));
        // ObjectSelection becomes BUEJBDefaultingCommand's InitialSelection. This is the only
        // mapping from ObjectSelectionOutputCommand.
        registry.addMapping(cachedObjectSelectionOutputCommand != null ? cachedObjectSelectionOutputCommand : (cachedObjectSelectionOutputCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.object.ObjectSelectionOutputCommand")), "ObjectSelection", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))), "InitialSelection", null);
        // ServerProject reaches BUEJBDefaultingCommand as ServiceProject with a null transformer.
        // The same pairing for JavaToWSDLMethodCommand, SEICreationTask, the three security
        // commands and UpdateWebServicesXmlCommand goes through a StringToIProjectTransformer
        // instead. The transformer is chosen per mapping, so a new target has to pick the form its
        // peers use.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))), "ServiceProject", null);
        // ServerProjectEAR is mapped to EarProjectName on three targets: BUEJBDefaultingCommand
        // here, then CreateRouterProjectCommand and UpdateModulePublishRecommendationCommand.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProjectEAR", (cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand"))), "EarProjectName", null);
        // This is the only mapping from ServerDeployableConfigurationCommand. Its
        // ServiceExistingServerInstId becomes CreateRouterProjectCommand's ServerId, next to
        // ServerFactoryId, which comes from ServerServer on the following line.
        registry.addMapping(cachedServerDeployableConfigurationCommand != null ? cachedServerDeployableConfigurationCommand : (cachedServerDeployableConfigurationCommand = getClass("com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand")), "ServiceExistingServerInstId", (cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"))), "ServerId", null);
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerServer", (cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"))), "ServerFactoryId", null);
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProjectEAR", (cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"))), "EarProjectName", null);
        // From here JavaWSDLParam moves forward one command at a time, each line naming the
        // previous holder as the source. This mirrors the add order in BUEJBFragment2, so moving a
        // command there means checking which mapping names it as the source.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "JavaWSDLParam", (cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"))));
        // DefaultRouterProjectName is renamed RouterProjectName. CreateRouterProjectCommand then
        // passes RouterProjectName on to VerifyRouterProjectCommand and to
        // UpdateModulePublishRecommendationCommand.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "DefaultRouterProjectName", (cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand"))), "RouterProjectName", null);
        registry.addMapping(cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand")), "RouterProjectName", (cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand"))));
        registry.addMapping(cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand")), "JavaWSDLParam", (cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand"))));
        // DefaultsForServerJavaWSDLTask gathers three inputs from BUEJBDefaultingCommand:
        // EJBProjectName, Mode, and RemoteInterfaceName renamed JavaBeanName. It also takes
        // JavaWSDLParam and RouterProject from VerifyRouterProjectCommand, so it depends on both
        // earlier command groups.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask"))));
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "Mode", (cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask"))));
        // The bean name the task receives is BUEJBDefaultingCommand's RemoteInterfaceName, not a
        // property of its own.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "RemoteInterfaceName", (cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask"))), "JavaBeanName", null);
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "JavaWSDLParam", (cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask"))));
        // RouterProject from VerifyRouterProjectCommand later also becomes ServiceProject on
        // UpdateRouterCommand, UpdateJMSRouterCommand, both XMI update commands and
        // CopyServerSideFilesTask, all without a transformer.
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask"))));
        registry.addMapping(cachedDefaultsForServerJavaWSDLTask != null ? cachedDefaultsForServerJavaWSDLTask : (cachedDefaultsForServerJavaWSDLTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask")), "JavaWSDLParam", (cachedJavaToWSDLMethodCommand != null ? cachedJavaToWSDLMethodCommand : (cachedJavaToWSDLMethodCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand"))));
        // Each mapping that uses a transformer builds its own new StringToIProjectTransformer,
        // eight in all in this method. No instance is shared between mappings.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedJavaToWSDLMethodCommand != null ? cachedJavaToWSDLMethodCommand : (cachedJavaToWSDLMethodCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand"))), "ServiceProject", new StringToIProjectTransformer());
        // AddJarsToProjectBuildPathTask receives the server project under the name ProxyProject,
        // and this is its only mapping. It is also the first command BUEJBFragment3 adds.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedAddJarsToProjectBuildPathTask != null ? cachedAddJarsToProjectBuildPathTask : (cachedAddJarsToProjectBuildPathTask = getClass("com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask"))), "ProxyProject", new StringToIProjectTransformer());
        // SEICreationTask takes JavaWSDLParam from JavaToWSDLMethodCommand in BUEJBFragment2. The
        // EJBClass and EJBBeanConfig ids, EJBMappingFragment and AddJarsToProjectBuildPathTask all
        // run between that supplier and this consumer.
        registry.addMapping(cachedJavaToWSDLMethodCommand != null ? cachedJavaToWSDLMethodCommand : (cachedJavaToWSDLMethodCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand")), "JavaWSDLParam", (cachedSeiCreationTask != null ? cachedSeiCreationTask : (cachedSeiCreationTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedSeiCreationTask != null ? cachedSeiCreationTask : (cachedSeiCreationTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask"))), "ServiceProject", new StringToIProjectTransformer());
        // SEICreationCommand receives both JavaWSDLParam and SEICreationInfo from SEICreationTask,
        // the step added immediately before it.
        registry.addMapping(cachedSeiCreationTask != null ? cachedSeiCreationTask : (cachedSeiCreationTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask")), "JavaWSDLParam", (cachedSeiCreationCommand != null ? cachedSeiCreationCommand : (cachedSeiCreationCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand"))));
        registry.addMapping(cachedSeiCreationTask != null ? cachedSeiCreationTask : (cachedSeiCreationTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.SEICreationTask")), "SEICreationInfo", (cachedSeiCreationCommand != null ? cachedSeiCreationCommand : (cachedSeiCreationCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand"))));
        // SEICreationCommand is where JavaWSDLParam branches. It feeds
        // CreateTempDeploymentFilesCommand here, AbstractEmitterLauncherCommand under the name
        // EmitterData, and BuildWSDLPort2ImplBeanMappingTask, all three added after it.
        registry.addMapping(cachedSeiCreationCommand != null ? cachedSeiCreationCommand : (cachedSeiCreationCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand")), "JavaWSDLParam", (cachedCreateTempDeploymentFilesCommand != null ? cachedCreateTempDeploymentFilesCommand : (cachedCreateTempDeploymentFilesCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand"))));
        // CreateTempDeploymentFilesCommand also takes EJBProjectName straight from
        // BUEJBDefaultingCommand, skipping every command in between.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedCreateTempDeploymentFilesCommand != null ? cachedCreateTempDeploymentFilesCommand : (cachedCreateTempDeploymentFilesCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand"))));
        // This is the only line where JavaWSDLParam arrives under another name: the launcher
        // receives it as EmitterData.
        registry.addMapping(cachedSeiCreationCommand != null ? cachedSeiCreationCommand : (cachedSeiCreationCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand")), "JavaWSDLParam", (cachedAbstractEmitterLauncherCommand != null ? cachedAbstractEmitterLauncherCommand : (cachedAbstractEmitterLauncherCommand = getClass("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand"))), "EmitterData", null);
        // The launcher also gets Java2WsdlCommand and Wsdl2JavaCommand from
        // InitializeEmitterExtensionCommand, which is added in BUEJBFragment1, two command groups
        // earlier.
        registry.addMapping(cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand")), "Java2WsdlCommand", (cachedAbstractEmitterLauncherCommand != null ? cachedAbstractEmitterLauncherCommand : (cachedAbstractEmitterLauncherCommand = getClass("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand"))));
        registry.addMapping(cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand")), "Wsdl2JavaCommand", (cachedAbstractEmitterLauncherCommand != null ? cachedAbstractEmitterLauncherCommand : (cachedAbstractEmitterLauncherCommand = getClass("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand"))));
        registry.addMapping(cachedSeiCreationCommand != null ? cachedSeiCreationCommand : (cachedSeiCreationCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.SEICreationCommand")), "JavaWSDLParam", (cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask"))));
        // BuildWSDLPort2ImplBeanMappingTask takes Wsdl2JavaCommand as well as JavaWSDLParam. From
        // this task JavaWSDLParam fans out to ten later commands, from the DSIG security command
        // through CopyServerSideFilesTask.
        registry.addMapping(cachedInitializeEmitterExtensionCommand != null ? cachedInitializeEmitterExtensionCommand : (cachedInitializeEmitterExtensionCommand = getClass("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand")), "Wsdl2JavaCommand", (cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask"))));
        // Each security command gets the same three inputs: JavaWSDLParam from the mapping task,
        // EJBProjectName from BUEJBDefaultingCommand, and ServiceProject built from ServerProject
        // through the transformer. The ENC and DSIGandENCC groups below repeat this pattern line
        // for line.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedAddIBMWebServicesSecurityDSIGCommand != null ? cachedAddIBMWebServicesSecurityDSIGCommand : (cachedAddIBMWebServicesSecurityDSIGCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand"))));
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedAddIBMWebServicesSecurityDSIGCommand != null ? cachedAddIBMWebServicesSecurityDSIGCommand : (cachedAddIBMWebServicesSecurityDSIGCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedAddIBMWebServicesSecurityDSIGCommand != null ? cachedAddIBMWebServicesSecurityDSIGCommand : (cachedAddIBMWebServicesSecurityDSIGCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand"))), "ServiceProject", new StringToIProjectTransformer());
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedAddIBMWebServicesSecurityENCCommand != null ? cachedAddIBMWebServicesSecurityENCCommand : (cachedAddIBMWebServicesSecurityENCCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand"))));
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedAddIBMWebServicesSecurityENCCommand != null ? cachedAddIBMWebServicesSecurityENCCommand : (cachedAddIBMWebServicesSecurityENCCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedAddIBMWebServicesSecurityENCCommand != null ? cachedAddIBMWebServicesSecurityENCCommand : (cachedAddIBMWebServicesSecurityENCCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand"))), "ServiceProject", new StringToIProjectTransformer());
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedAddIBMWebServicesSecurityDSIGandENCC != null ? cachedAddIBMWebServicesSecurityDSIGandENCC : (cachedAddIBMWebServicesSecurityDSIGandENCC = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC"))));
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedAddIBMWebServicesSecurityDSIGandENCC != null ? cachedAddIBMWebServicesSecurityDSIGandENCC : (cachedAddIBMWebServicesSecurityDSIGandENCC = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedAddIBMWebServicesSecurityDSIGandENCC != null ? cachedAddIBMWebServicesSecurityDSIGandENCC : (cachedAddIBMWebServicesSecurityDSIGandENCC = getClass("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC"))), "ServiceProject", new StringToIProjectTransformer());
        // UpdateWebServicesXmlCommand takes JavaWSDLParam, ServiceProject through the transformer,
        // and EjbName. It also takes EJBProjectName in the five-argument form, with the same
        // target name and a null transformer.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand"))));
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand"))), "ServiceProject", new StringToIProjectTransformer());
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EjbName", (cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand"))));
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand"))), "EJBProjectName", null);
        // The two router update commands get matching mappings: JavaWSDLParam from the mapping
        // task, and ServiceProject taken from VerifyRouterProjectCommand's RouterProject without a
        // transformer. Only the target class differs.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedUpdateRouterCommand != null ? cachedUpdateRouterCommand : (cachedUpdateRouterCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand"))));
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedUpdateRouterCommand != null ? cachedUpdateRouterCommand : (cachedUpdateRouterCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand"))), "ServiceProject", null);
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedUpdateJMSRouterCommand != null ? cachedUpdateJMSRouterCommand : (cachedUpdateJMSRouterCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand"))));
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedUpdateJMSRouterCommand != null ? cachedUpdateJMSRouterCommand : (cachedUpdateJMSRouterCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand"))), "ServiceProject", null);
        // DeleteSoapBindingImplTask receives only JavaWSDLParam.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedDeleteSoapBindingImplTask != null ? cachedDeleteSoapBindingImplTask : (cachedDeleteSoapBindingImplTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.DeleteSoapBindingImplTask"))));
        // The binding and extension XMI commands share one pattern: JavaWSDLParam, ServiceProject
        // from RouterProject, and EJBProjectName under the same name.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedUpdateIBMWebServicesBndXMICommand != null ? cachedUpdateIBMWebServicesBndXMICommand : (cachedUpdateIBMWebServicesBndXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand"))));
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedUpdateIBMWebServicesBndXMICommand != null ? cachedUpdateIBMWebServicesBndXMICommand : (cachedUpdateIBMWebServicesBndXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand"))), "ServiceProject", null);
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedUpdateIBMWebServicesBndXMICommand != null ? cachedUpdateIBMWebServicesBndXMICommand : (cachedUpdateIBMWebServicesBndXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand"))), "EJBProjectName", null);
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedUpdateIBMWebServicesExtXMICommand != null ? cachedUpdateIBMWebServicesExtXMICommand : (cachedUpdateIBMWebServicesExtXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand"))));
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedUpdateIBMWebServicesExtXMICommand != null ? cachedUpdateIBMWebServicesExtXMICommand : (cachedUpdateIBMWebServicesExtXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand"))), "ServiceProject", null);
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedUpdateIBMWebServicesExtXMICommand != null ? cachedUpdateIBMWebServicesExtXMICommand : (cachedUpdateIBMWebServicesExtXMICommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand"))), "EJBProjectName", null);
        // AddServiceEndpointToEJBJarXMLCommand reads the EJB project as EjbProject, converted
        // through the transformer. The other EJBProjectName targets are mapped with null or with
        // no transformer argument. It also gets EjbName on the next line.
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EJBProjectName", (cachedAddServiceEndpointToEJBJarXMLCommand != null ? cachedAddServiceEndpointToEJBJarXMLCommand : (cachedAddServiceEndpointToEJBJarXMLCommand = getClass("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.AddServiceEndpointToEJBJarXMLCommand"))), "EjbProject", new StringToIProjectTransformer());
        registry.addMapping(cachedBuejbDefaultingCommand != null ? cachedBuejbDefaultingCommand : (cachedBuejbDefaultingCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.widgets.BUEJBDefaultingCommand")), "EjbName", (cachedAddServiceEndpointToEJBJarXMLCommand != null ? cachedAddServiceEndpointToEJBJarXMLCommand : (cachedAddServiceEndpointToEJBJarXMLCommand = getClass("com.ibm.etools.webservice.was.v6.creation.ejb.ui.command.AddServiceEndpointToEJBJarXMLCommand"))));
        // CopyServerSideFilesTask gets JavaWSDLParam, and as ServiceProject it gets
        // VerifyRouterProjectCommand's RouterProject rather than ServerProject.
        registry.addMapping(cachedBuildWSDLPort2ImplBeanMappingTask != null ? cachedBuildWSDLPort2ImplBeanMappingTask : (cachedBuildWSDLPort2ImplBeanMappingTask = getClass("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask")), "JavaWSDLParam", (cachedCopyServerSideFilesTask != null ? cachedCopyServerSideFilesTask : (cachedCopyServerSideFilesTask = getClass("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask"))));
        registry.addMapping(cachedVerifyRouterProjectCommand != null ? cachedVerifyRouterProjectCommand : (cachedVerifyRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand")), "RouterProject", (cachedCopyServerSideFilesTask != null ? cachedCopyServerSideFilesTask : (cachedCopyServerSideFilesTask = getClass("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask"))), "ServiceProject", null);
        // UpdateModulePublishRecommendationCommand has five inputs. ProjectName, EarProjectName
        // and ServerType come from ServerExtensionDefaultingCommand; RouterProjectName and
        // RouterCreated come from CreateRouterProjectCommand. It is the last command
        // BUEJBFragment3 adds, so it follows both CreateRouterProjectCommand and every other
        // supplier added here.
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProject", (cachedUpdateModulePublishRecommendationCommand != null ? cachedUpdateModulePublishRecommendationCommand : (cachedUpdateModulePublishRecommendationCommand = getClass("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand"))), "ProjectName", null);
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerProjectEAR", (cachedUpdateModulePublishRecommendationCommand != null ? cachedUpdateModulePublishRecommendationCommand : (cachedUpdateModulePublishRecommendationCommand = getClass("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand"))), "EarProjectName", null);
        registry.addMapping(cachedServerExtensionDefaultingCommand != null ? cachedServerExtensionDefaultingCommand : (cachedServerExtensionDefaultingCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand")), "ServerServer", (cachedUpdateModulePublishRecommendationCommand != null ? cachedUpdateModulePublishRecommendationCommand : (cachedUpdateModulePublishRecommendationCommand = getClass("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand"))), "ServerType", null);
        registry.addMapping(cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand")), "RouterProjectName", (cachedUpdateModulePublishRecommendationCommand != null ? cachedUpdateModulePublishRecommendationCommand : (cachedUpdateModulePublishRecommendationCommand = getClass("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand"))));
        registry.addMapping(cachedCreateRouterProjectCommand != null ? cachedCreateRouterProjectCommand : (cachedCreateRouterProjectCommand = getClass("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand")), "RouterCreated", (cachedUpdateModulePublishRecommendationCommand != null ? cachedUpdateModulePublishRecommendationCommand : (cachedUpdateModulePublishRecommendationCommand = getClass("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand"))));
        // Only the last three mappings have a target class that this fragment does not add.
        // UpdateWebServicesXmlCommand hands WsdlURI, and on the last line
        // IsWebProjectStartupRequested, to ServerExtensionOutputCommand.
        registry.addMapping(cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand")), "WsdlURI", (cachedServerExtensionOutputCommand != null ? cachedServerExtensionOutputCommand : (cachedServerExtensionOutputCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand"))));
        // Neither end is a command created in this file. BeanConfigWidget's WsSecurityConfig is
        // mapped to WASProxyWidget, and both are loaded only by name.
        registry.addMapping(cachedBeanConfigWidget != null ? cachedBeanConfigWidget : (cachedBeanConfigWidget = getClass("com.ibm.etools.webservice.was.creation.ui.widgets.bean.BeanConfigWidget")), "WsSecurityConfig", (cachedWasProxyWidget != null ? cachedWasProxyWidget : (cachedWasProxyWidget = getClass("com.ibm.etools.webservice.was.consumption.ui.widgets.WASProxyWidget"))));
        registry.addMapping(cachedUpdateWebServicesXmlCommand != null ? cachedUpdateWebServicesXmlCommand : (cachedUpdateWebServicesXmlCommand = getClass("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand")), "IsWebProjectStartupRequested", (cachedServerExtensionOutputCommand != null ? cachedServerExtensionOutputCommand : (cachedServerExtensionOutputCommand = getClass("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand"))));
        
    }
    
    /**
     * The first command group runs ToggleAutoBuildCommand as constructed, then
     * InitializeEmitterExtensionCommand, then BUEJBDefaultingCommand. The last two must stay in
     * this order because JavaWSDLParam is mapped from the emitter command into the defaulting
     * command.
     */
    private static class BUEJBFragment1 extends SequenceFragment
    {
        /**
         * Holds the enclosing fragment passed to the constructor. The nested class is static, so
         * this field is its only link to that instance.
         */
        final BottomUpEJBFragment outer;

        public BUEJBFragment1(BottomUpEJBFragment outer)
        {
            this.outer = outer;
            // Every command in the nested groups is wrapped in a SimpleFragment with an empty id.
            // This ToggleAutoBuildCommand is left without setAutoBuildFlag, unlike the one near
            // the end of BUEJBFragment3, which sets it to true.
            add(new SimpleFragment(new ToggleAutoBuildCommand(), ""));
            add(new SimpleFragment(new InitializeEmitterExtensionCommand(), ""));
            add(new SimpleFragment(new BUEJBDefaultingCommand(), ""));
        }
    }
    
    /**
     * The router, defaults and Java-to-WSDL group. Each command here takes JavaWSDLParam from the
     * one added just before it, and CreateRouterProjectCommand takes it from
     * BUEJBDefaultingCommand in the previous group.
     */
    private static class BUEJBFragment2 extends SequenceFragment
    {
        final BottomUpEJBFragment outer;

        public BUEJBFragment2(BottomUpEJBFragment outer)
        {
            this.outer = outer;
            add(new SimpleFragment(new CreateRouterProjectCommand(), ""));
            // Placed after CreateRouterProjectCommand, which is the source of its
            // RouterProjectName and JavaWSDLParam. Its RouterProject output feeds the defaults
            // task next and five commands in BUEJBFragment3.
            add(new SimpleFragment(new VerifyRouterProjectCommand(), ""));
            add(new SimpleFragment(new DefaultsForServerJavaWSDLTask(), ""));
            add(new SimpleFragment(new JavaToWSDLMethodCommand(), ""));
        }
    }
    
    /**
     * The final group. Its add order matches the direction values travel in registerDataMappings:
     * for example SEICreationCommand precedes CreateTempDeploymentFilesCommand,
     * AbstractEmitterLauncherCommand and BuildWSDLPort2ImplBeanMappingTask, and that task precedes
     * every command it feeds.
     */
    private static class BUEJBFragment3 extends SequenceFragment
    {
        final BottomUpEJBFragment outer;

        public BUEJBFragment3(BottomUpEJBFragment outer)
        {
            this.outer = outer;
            add(new SimpleFragment(new AddJarsToProjectBuildPathTask(), ""));
            add(new SimpleFragment(new SEICreationTask(), ""));
            add(new SimpleFragment(new SEICreationCommand(), ""));
            add(new SimpleFragment(new CreateTempDeploymentFilesCommand(), ""));
            add(new SimpleFragment(new AbstractEmitterLauncherCommand(), ""));
            add(new SimpleFragment(new BuildWSDLPort2ImplBeanMappingTask(), ""));
            // All three security commands are added unconditionally, and each receives the same
            // mapped inputs. Nothing in this file chooses among them.
            add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGCommand(), ""));
            add(new SimpleFragment(new AddIBMWebServicesSecurityENCCommand(), ""));
            add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGandENCC(), ""));
            add(new SimpleFragment(new UpdateWebServicesXmlCommand(), ""));
            add(new SimpleFragment(new UpdateRouterCommand(), ""));
            add(new SimpleFragment(new UpdateJMSRouterCommand(), ""));
            add(new SimpleFragment(new DeleteSoapBindingImplTask(), ""));
            add(new SimpleFragment(new UpdateIBMWebServicesBndXMICommand(), ""));
            add(new SimpleFragment(new UpdateIBMWebServicesExtXMICommand(), ""));
            add(new SimpleFragment(new AddServiceEndpointToEJBJarXMLCommand(), ""));
            add(new SimpleFragment(new CopyServerSideFilesTask(), ""));
            // A second, separate ToggleAutoBuildCommand with its flag set to true before it is
            // wrapped. It runs after CopyServerSideFilesTask, and only
            // UpdateModulePublishRecommendationCommand runs after it.
            ToggleAutoBuildCommand toggleCmd = new ToggleAutoBuildCommand();
            toggleCmd.setAutoBuildFlag(true);
            add(new SimpleFragment(toggleCmd, ""));
            // Added last, so CreateRouterProjectCommand's RouterProjectName and RouterCreated,
            // which come from BUEJBFragment2, are produced well before this step.
            add(new SimpleFragment(new UpdateModulePublishRecommendationCommand(), ""));
        }
    }

}
