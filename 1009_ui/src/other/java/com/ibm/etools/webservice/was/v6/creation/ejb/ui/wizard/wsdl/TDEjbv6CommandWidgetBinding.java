/*
 * Declares, without running any of it, the wiring of a wizard flow. handlesSelection and
 * processSelection accept only a single selected element that the WSDL resource filter admits.
 * registerWidgetMappings names two wizard pages, and registerDataMappings links named properties
 * of one command, widget or fragment class to properties of another. create() fixes the order in
 * which the commands run. Whenever both ends of a mapping are commands built in create(), the
 * source sits earlier in that sequence than the target, so values only flow forward. The labels
 * and module flags are plain state, set and read through their accessors.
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
import com.ibm.etools.webservice.consumption.common.WSDLResourceFilter;
import com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand;
import com.ibm.etools.webservice.consumption.ui.command.data.ProjectName2IProjectTransformer;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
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
 * Besides the accessor state, an instance holds only a filter and a message lookup.
 * registerDataMappings and create() read no instance field at all. registerDataMappings shares the
 * classes it resolves with every other instance through the static fields declared further down.
 */
public class TDEjbv6CommandWidgetBinding implements CommandWidgetBinding {

    /**
     * One filter per binding, made when the binding is constructed. Once the size check in
     * handlesSelection passes, this filter's accept rule alone decides the answer for the lone
     * selected element.
     */
    private WSDLResourceFilter filter_ = new WSDLResourceFilter();
    /**
     * serverName_ and runtimeName_ back the server and runtime label accessors under different
     * names. They stay null until the matching setter is called, and nothing else in this class
     * reads them.
     */
    private String serverName_;
    private String runtimeName_;
    /**
     * Both module flags start false, as Java boolean fields do, and change only through their
     * setters. No other method here consults them.
     */
    private boolean isWebModuleRequired_;
    private boolean isEJBModuleRequired_;
    /**
     * Has two roles: it is the plug-in id reported in the error status from processSelection, and
     * it is the prefix of the message bundle name used by msgUtils_.
     */
    private String pluginId_ = "com.ibm.etools.webservice.was.v6.creation.ejb.ui";
    /**
     * Field initialisers run in declaration order, so pluginId_ is already set when this line
     * runs. Moving this line above pluginId_ would build the bundle name from a null id, giving
     * "null.plugin". It supplies the error text in processSelection and the first page's title and
     * description in registerWidgetMappings.
     */
    private MessageUtils msgUtils_ = new MessageUtils(pluginId_ + ".plugin", this);

    /**
     * Only chains to Object. The field initialisers run right after this super() call returns, so
     * every field is set before any method can be called on the new instance.
     */
    public TDEjbv6CommandWidgetBinding() {
        super();
    }

    public String getServerLabel() {
        return serverName_;
    }

    public String getRuntimeLabel() {
        return runtimeName_;
    }

    public boolean isWebModuleRequired() {
        return isWebModuleRequired_;
    }

    public boolean isEJBModuleRequired() {
        return isEJBModuleRequired_;
    }

    public void setServerLabel(String serverLabel) {
        serverName_ = serverLabel;
    }

    public void setRuntimeLabel(String runtimeLabel) {
        runtimeName_ = runtimeLabel;
    }

    public void setWebModuleRequired(boolean requireWebModule) {
        isWebModuleRequired_ = requireWebModule;
    }

    public void setEJBModuleRequired(boolean requireEJBModule) {
        isEJBModuleRequired_ = requireEJBModule;
    }

    /**
     * Returns true only for a selection of exactly one element that filter_ accepts. For example,
     * null, an empty selection (size 0) and two accepted files (size 2) all yield false. A single
     * accepted element yields true.
     */
    public boolean handlesSelection(IStructuredSelection selection) {
        // The && chain is evaluated left to right and stops at the first false. A null selection
        // therefore never reaches size(), and getFirstElement() is only called once the size is
        // known to be 1.
        if (selection != null && selection.size() == 1 && filter_.accepts(selection.getFirstElement())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses handlesSelection, so both methods agree on what is supported. The severity carries
     * the distinction, OK or ERROR, not the code: the code argument is IStatus.OK in both
     * branches.
     */
    public IStatus processSelection(IStructuredSelection selection) {
        if (handlesSelection(selection)) {
            // The success status uses a different plug-in id string from pluginId_, carries an
            // empty message and attaches no exception.
            return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", IStatus.OK, "", null);
        } else {
            // The text is looked up under the key MSG_SELECTION_NOT_SUPPORTED in this plug-in's
            // bundle on every call, and no exception is attached to the status.
            return new Status(IStatus.ERROR, pluginId_, IStatus.OK, msgUtils_.getMessage("MSG_SELECTION_NOT_SUPPORTED"), null);
        }
    }

    /**
     * The selection argument is ignored. The result is every project in the workspace root,
     * whatever was selected, and an empty workspace yields an empty array.
     */
    public IProject[] getProjects(IStructuredSelection selection) {
        return ResourceUtils.getWorkspaceRoot().getProjects();
    }

    public void registerCanFinish(CanFinishRegistry registry) {

    }

    /**
     * These static fields cache the Class objects that registerDataMappings resolves by name. Each
     * starts null and is filled the first time its class is looked up. From then on it is shared
     * by every instance, so in a single-threaded run each name goes through Class.forName only
     * once. They are package-visible and not final, so other code in the package can read or
     * replace them.
     */
    static Class serverExtensionDefaultingCommandClass;
    static Class initializeEmitterExtensionCommandClass;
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
    static Class abstractEmitterLauncherCommandClass;
    static Class skeleton2WsdlTaskClass;
    static Class addIbmWebServicesSecurityDsigCommandClass;
    static Class addIbmWebServicesSecurityEnccCommandClass;
    static Class addIbmWebServicesSecurityDsigAndEnccClass;
    static Class updateWebServicesXmlCommandClass;
    static Class updateEjbJarXmlCommandClass;
    static Class updateRouterCommandClass;
    static Class updateJmsRouterCommandClass;
    static Class updateIbmWebServicesBndXmiCommandClass;
    static Class updateIbmWebServicesExtXmiCommandClass;
    static Class copyServerSideFilesTaskClass;
    static Class serverExtensionOutputCommandClass;
    static Class wasProxyWidgetClass;
    static Class computeWasSkeletonBeanCommandClass;
    static Class updateModulePublishRecommendationCommandClass;
    static Class openJavaEditorCommandClass;

    /**
     * Registers every property mapping of the flow, one self-contained block per mapping: two
     * Class lookups followed by one addMapping call. The three-argument addMapping form gives a
     * single property name. The five-argument form also names the target property and passes a
     * transformer or null. Every mapping is added again on each call, so calling this method twice
     * hands the registry each mapping twice.
     */
    public void registerDataMappings(DataMappingRegistry registry) {
        Class cls0 = serverExtensionDefaultingCommandClass;
        // This is the lookup pattern repeated in every block. It reads the cached static and, only
        // while that is still null, resolves the class by name and stores it. Once a name is
        // resolved, later blocks for that name skip the try entirely. For example,
        // serverExtensionDefaultingCommandClass is resolved here and reused by all the later
        // ServerProject, ServerProjectEAR and ServerServer mappings.
        if (cls0 == null) {
            try {
                // Class.forName with one argument loads and initialises the class through the
                // loader that defined this binding class, so the named class must be visible to
                // that loader.
                cls0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls0;
            } catch (ClassNotFoundException e) {
                // Turns the checked exception into an unchecked Error so the method needs no
                // throws clause. Only the message text is carried over; the original exception is
                // not attached as a cause. The Error leaves registerDataMappings and stops
                // registration at that block, and nothing here removes the mappings added before
                // it.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls1 = initializeEmitterExtensionCommandClass;
        if (cls1 == null) {
            try {
                cls1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
                initializeEmitterExtensionCommandClass = cls1;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The server value reaches InitializeEmitterExtensionCommand under a different property
        // name, ServiceServer, with no transformer. The same ServerServer value also goes to
        // CreateRouterProjectCommand as ServerFactoryId and to
        // UpdateModulePublishRecommendationCommand as ServerType, so a change to what it holds
        // affects all three targets.
        registry.addMapping(cls0, "ServerServer", cls1, "ServiceServer", null);
        // first output: "ServiceJ2EEVersion"
        Class cls2 = serverExtensionDefaultingCommandClass;
        if (cls2 == null) {
            try {
                cls2 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls2;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls3 = initializeEmitterExtensionCommandClass;
        if (cls3 == null) {
            try {
                cls3 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
                initializeEmitterExtensionCommandClass = cls3;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Uses the three-argument form, so the version is linked under one name. With the mapping
        // above, this is everything InitializeEmitterExtensionCommand receives in this method. Its
        // own outputs, JavaWSDLParam and Wsdl2JavaCommand, feed later commands.
        registry.addMapping(cls2, "ServiceJ2EEVersion", cls3);
        // input: "InitialSelection"
        Class cls4 = selectionCommandClass;
        // SelectionCommand is referenced only through this name string, so if it cannot be loaded,
        // the failure appears only when this method reaches this block, not when the binding class
        // itself is loaded.
        if (cls4 == null) {
            try {
                cls4 = Class.forName("com.ibm.env.widgets.SelectionCommand");
                selectionCommandClass = cls4;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls5 = wasSkeletonDefaultingCommandClass;
        if (cls5 == null) {
            try {
                cls5 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls5;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // SelectionCommand is not among the commands built in create(). This mapping therefore
        // brings the initial selection in from outside the sequence, into
        // WASSkeletonDefaultingCommand, the second command create() adds.
        registry.addMapping(cls4, "InitialSelection", cls5);
        // input: "JavaWSDLParam"
        Class cls6 = initializeEmitterExtensionCommandClass;
        if (cls6 == null) {
            try {
                cls6 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
                initializeEmitterExtensionCommandClass = cls6;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls7 = wasSkeletonDefaultingCommandClass;
        if (cls7 == null) {
            try {
                cls7 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls7;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Starts the JavaWSDLParam chain: the value leaves the first command in the sequence and
        // enters the second. From WASSkeletonDefaultingCommand it fans out to
        // DefaultsForHTTPBasicAuthTask and DefaultsForWSDL2SkeletonEJBTask. It then passes through
        // WSDLEJBConfigArrivalTask and the configuration page widget, and from there reaches most
        // later commands.
        registry.addMapping(cls6, "JavaWSDLParam", cls7);
        // input: "ObjectSelection"
        Class cls8 = objectSelectionOutputCommandClass;
        if (cls8 == null) {
            try {
                cls8 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.object.ObjectSelectionOutputCommand");
                objectSelectionOutputCommandClass = cls8;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls9 = wasSkeletonDefaultingCommandClass;
        if (cls9 == null) {
            try {
                cls9 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls9;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // ObjectSelectionOutputCommand is another class known here only by name. Like
        // SelectionCommand, it feeds WASSkeletonDefaultingCommand from outside the sequence built
        // in create().
        registry.addMapping(cls8, "ObjectSelection", cls9);
        Class cls10 = serverExtensionDefaultingCommandClass;
        if (cls10 == null) {
            try {
                cls10 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls10;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls11 = wasSkeletonDefaultingCommandClass;
        if (cls11 == null) {
            try {
                cls11 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls11;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // WASSkeletonDefaultingCommand takes WebServicesParser in here and later passes its own
        // WebServicesParser on to six targets. These are DefaultsForHTTPBasicAuthTask (renamed to
        // WSParser), ValidateWSDLCommand, WSDLEJBConfigArrivalTask, Skeleton2WSDLTask,
        // UpdateEJBJarXMLCommand and ComputeWASSkeletonBeanCommand.
        registry.addMapping(cls10, "WebServicesParser", cls11);
        // input: "WebServicesParser"
        Class cls12 = wasSkeletonDefaultingCommandClass;
        if (cls12 == null) {
            try {
                cls12 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls12;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls13 = defaultsForHttpBasicAuthTaskClass;
        if (cls13 == null) {
            try {
                cls13 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
                defaultsForHttpBasicAuthTaskClass = cls13;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Uses the five-argument form only to rename: the parser arrives in
        // DefaultsForHTTPBasicAuthTask as WSParser, and the null last argument means no
        // transformer is applied.
        registry.addMapping(cls12, "WebServicesParser", cls13, "WSParser", null);
        // input: "WsdlURI"
        Class cls14 = wasSkeletonDefaultingCommandClass;
        if (cls14 == null) {
            try {
                cls14 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls14;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls15 = defaultsForHttpBasicAuthTaskClass;
        if (cls15 == null) {
            try {
                cls15 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
                defaultsForHttpBasicAuthTaskClass = cls15;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Trace of the service URL: WASSkeletonDefaultingCommand's WsdlURI goes to
        // DefaultsForHTTPBasicAuthTask as WsdlServiceURL here. It goes to ValidateWSDLCommand
        // unchanged as WsdlURI, and to WSDLEJBConfigArrivalTask as WSDLServiceURL. Later,
        // Skeleton2WSDLTask's own WSDLServiceURL is sent back out as WsdlURI to
        // ServerExtensionOutputCommand and ComputeWASSkeletonBeanCommand.
        registry.addMapping(cls14, "WsdlURI", cls15, "WsdlServiceURL", null);
        // input: "JavaWSDLParam"
        Class cls16 = wasSkeletonDefaultingCommandClass;
        if (cls16 == null) {
            try {
                cls16 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls16;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls17 = defaultsForHttpBasicAuthTaskClass;
        if (cls17 == null) {
            try {
                cls17 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
                defaultsForHttpBasicAuthTaskClass = cls17;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // DefaultsForHTTPBasicAuthTask receives three mappings in all: the parser, the URL and
        // this parameter object. All three come from WASSkeletonDefaultingCommand, which create()
        // places immediately before it.
        registry.addMapping(cls16, "JavaWSDLParam", cls17);
        // input: "WebServicesParser"
        Class cls18 = wasSkeletonDefaultingCommandClass;
        if (cls18 == null) {
            try {
                cls18 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls18;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls19 = validateWsdlCommandClass;
        if (cls19 == null) {
            try {
                cls19 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
                validateWsdlCommandClass = cls19;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // ValidateWSDLCommand receives the parser here and the URL in the next block. Both come
        // from WASSkeletonDefaultingCommand, two positions earlier in the sequence.
        registry.addMapping(cls18, "WebServicesParser", cls19);
        // input: "WsdlURI"
        Class cls20 = wasSkeletonDefaultingCommandClass;
        if (cls20 == null) {
            try {
                cls20 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls20;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls21 = validateWsdlCommandClass;
        if (cls21 == null) {
            try {
                cls21 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
                validateWsdlCommandClass = cls21;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The property has the same name on both sides, so the three-argument form is enough.
        // Contrast the two renaming mappings of this WsdlURI, to WsdlServiceURL and to
        // WSDLServiceURL.
        registry.addMapping(cls20, "WsdlURI", cls21);
        // input: "JavaWSDLParam"
        Class cls22 = wasSkeletonDefaultingCommandClass;
        if (cls22 == null) {
            try {
                cls22 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls22;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls23 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls23 == null) {
            try {
                cls23 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls23;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // DefaultsForWSDL2SkeletonEJBTask receives the parameter object from
        // WASSkeletonDefaultingCommand. It is in turn the source of the parameter object for
        // WSDLEJBConfigArrivalTask, of OutputWSDLFolder for the configuration widget and of
        // DefaultRouterProjectName for CreateRouterProjectCommand.
        registry.addMapping(cls22, "JavaWSDLParam", cls23);
        // input: "ServerProject", output: "EJBProjectName"
        Class cls24 = serverExtensionDefaultingCommandClass;
        if (cls24 == null) {
            try {
                cls24 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls24;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls25 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls25 == null) {
            try {
                cls25 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls25;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The server project value is delivered to a property called EJBProjectName. Across this
        // method the same ServerProject value is renamed to EJBProjectName for twelve targets and
        // to ProjectName for one. For three others it is passed through a
        // ProjectName2IProjectTransformer, into ServiceProject, ProxyProject and Project.
        registry.addMapping(cls24, "ServerProject", cls25, "EJBProjectName", null);
        // input: "ServerProjectEAR", output: "EarProjectName"
        Class cls26 = serverExtensionDefaultingCommandClass;
        if (cls26 == null) {
            try {
                cls26 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls26;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls27 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls27 == null) {
            try {
                cls27 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls27;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The EAR project name reaches four targets, each as EarProjectName with no transformer:
        // this task, the configuration widget, CreateRouterProjectCommand and
        // UpdateModulePublishRecommendationCommand.
        registry.addMapping(cls26, "ServerProjectEAR", cls27, "EarProjectName", null);
        // input: JavaWSDLParam
        Class cls28 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls28 == null) {
            try {
                cls28 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls28;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls29 = wsdlEjbConfigArrivalTaskClass;
        if (cls29 == null) {
            try {
                cls29 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls29;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // WSDLEJBConfigArrivalTask takes its parameter object from the defaults task, not directly
        // from WASSkeletonDefaultingCommand. Its parser and URL, however, come straight from
        // WASSkeletonDefaultingCommand in the blocks below.
        registry.addMapping(cls28, "JavaWSDLParam", cls29);
        // input: "ServerProject"
        Class cls30 = serverExtensionDefaultingCommandClass;
        if (cls30 == null) {
            try {
                cls30 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls30;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls31 = wsdlEjbConfigArrivalTaskClass;
        if (cls31 == null) {
            try {
                cls31 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls31;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The arrival task gets the project name under the same renamed property as the defaults
        // task above. Both mappings pass null, so the value arrives unconverted in both.
        registry.addMapping(cls30, "ServerProject", cls31, "EJBProjectName", null);
        // input: "WebServicesParser"
        Class cls32 = wasSkeletonDefaultingCommandClass;
        if (cls32 == null) {
            try {
                cls32 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls32;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls33 = wsdlEjbConfigArrivalTaskClass;
        if (cls33 == null) {
            try {
                cls33 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls33;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The third of the six targets of WASSkeletonDefaultingCommand's parser. The arrival task
        // runs four positions after that command in create().
        registry.addMapping(cls32, "WebServicesParser", cls33);
        Class cls34 = wasSkeletonDefaultingCommandClass;
        if (cls34 == null) {
            try {
                cls34 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls34;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls35 = wsdlEjbConfigArrivalTaskClass;
        if (cls35 == null) {
            try {
                cls35 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls35;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Renames WsdlURI to WSDLServiceURL. The capitalisation differs from the WsdlServiceURL
        // used for DefaultsForHTTPBasicAuthTask, so a similar new mapping has to spell the target
        // name exactly as its target class does.
        registry.addMapping(cls34, "WsdlURI", cls35, "WSDLServiceURL", null);
        // Validation of the ejb-jar.xml
        // input: "ServerProject"
        Class cls36 = serverExtensionDefaultingCommandClass;
        if (cls36 == null) {
            try {
                cls36 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls36;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls37 = validateEjbJarXmlCommandClass;
        if (cls37 == null) {
            try {
                cls37 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.ValidateEJBJarXMLCommand");
                validateEjbJarXmlCommandClass = cls37;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // ValidateEJBJarXMLCommand receives only this one mapping in the method, the project name.
        // In create() it runs just before the EJBSkeletonConfig page.
        registry.addMapping(cls36, "ServerProject", cls37, "EJBProjectName", null);
        // input: JavaWSDLParam
        Class cls38 = wsdlEjbConfigArrivalTaskClass;
        if (cls38 == null) {
            try {
                cls38 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls38;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls39 = ejbSkeletonConfigWidgetClass;
        if (cls39 == null) {
            try {
                cls39 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls39;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // EjbSkeletonConfigWidget is the widget that the EJBSkeletonConfig page factory creates.
        // It takes its parameter object from the arrival task and passes it on to four targets:
        // CreateRouterProjectCommand, CreateTempDeploymentFilesCommand,
        // AbstractEmitterLauncherCommand (as EmitterData) and Skeleton2WSDLTask. It also passes
        // the object to WASMappingsWidget as JavaParameter.
        registry.addMapping(cls38, "JavaWSDLParam", cls39);
        // input: "ServerProject"
        Class cls40 = serverExtensionDefaultingCommandClass;
        if (cls40 == null) {
            try {
                cls40 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls40;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls41 = ejbSkeletonConfigWidgetClass;
        if (cls41 == null) {
            try {
                cls41 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls41;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // This is the only ServerProject mapping into the widget, and it passes the value through
        // a new ProjectName2IProjectTransformer on its way to ServiceProject. The widget therefore
        // receives the transformer's result, not the raw value that the null-transformer renames
        // pass along.
        registry.addMapping(cls40, "ServerProject", cls41, "ServiceProject", new ProjectName2IProjectTransformer());
        // input: "OutputWSDLFolder"
        Class cls42 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls42 == null) {
            try {
                cls42 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls42;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls43 = ejbSkeletonConfigWidgetClass;
        if (cls43 == null) {
            try {
                cls43 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls43;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The widget receives OutputWSDLFolder from the defaults task here and OutputWSDLFile from
        // the arrival task in the next block, so the folder and the file come from two different
        // commands.
        registry.addMapping(cls42, "OutputWSDLFolder", cls43);
        // input: "OutputWSDLFile"
        Class cls44 = wsdlEjbConfigArrivalTaskClass;
        if (cls44 == null) {
            try {
                cls44 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls44;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls45 = ejbSkeletonConfigWidgetClass;
        if (cls45 == null) {
            try {
                cls45 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls45;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls44, "OutputWSDLFile", cls45);
        // input: "ServerProjectEAR", output: "EarProjectName"
        Class cls46 = serverExtensionDefaultingCommandClass;
        if (cls46 == null) {
            try {
                cls46 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls46;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls47 = ejbSkeletonConfigWidgetClass;
        if (cls47 == null) {
            try {
                cls47 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls47;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // With this block the widget has all five of its inputs. Three come from commands earlier
        // in create(), and ServiceProject and EarProjectName come from
        // ServerExtensionDefaultingCommand.
        registry.addMapping(cls46, "ServerProjectEAR", cls47, "EarProjectName", null);
        // The following mappings are used to create router project associated with the ejb project
        // input: "ServiceExistingServerInstId", output: "ServerId"
        Class cls48 = serverDeployableConfigurationCommandClass;
        if (cls48 == null) {
            try {
                cls48 = Class.forName("com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand");
                serverDeployableConfigurationCommandClass = cls48;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls49 = createRouterProjectCommandClass;
        if (cls49 == null) {
            try {
                cls49 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls49;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Router project creation is fed from three places. ServerDeployableConfigurationCommand,
        // known here only by name, supplies the server instance id as ServerId.
        // ServerExtensionDefaultingCommand supplies the server as ServerFactoryId and the EAR as
        // EarProjectName.
        registry.addMapping(cls48, "ServiceExistingServerInstId", cls49, "ServerId", null);
        // input: "ServerServer", output: "ServerFactoryId"
        Class cls50 = serverExtensionDefaultingCommandClass;
        if (cls50 == null) {
            try {
                cls50 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls50;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls51 = createRouterProjectCommandClass;
        if (cls51 == null) {
            try {
                cls51 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls51;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls50, "ServerServer", cls51, "ServerFactoryId", null);
        // input: "ServerProjectEAR", output: EarProjectName
        Class cls52 = serverExtensionDefaultingCommandClass;
        if (cls52 == null) {
            try {
                cls52 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls52;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls53 = createRouterProjectCommandClass;
        if (cls53 == null) {
            try {
                cls53 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls53;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls52, "ServerProjectEAR", cls53, "EarProjectName", null);
        Class cls54 = wsdlEjbConfigArrivalTaskClass;
        if (cls54 == null) {
            try {
                cls54 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
                wsdlEjbConfigArrivalTaskClass = cls54;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls55 = createRouterProjectCommandClass;
        if (cls55 == null) {
            try {
                cls55 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls55;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // CreateRouterProjectCommand receives JavaWSDLParam twice under the same property name:
        // from the arrival task here and from EjbSkeletonConfigWidget in the next block. The
        // registry is handed two mappings for one target property, in this call order.
        registry.addMapping(cls54, "JavaWSDLParam", cls55);
        Class cls56 = ejbSkeletonConfigWidgetClass;
        if (cls56 == null) {
            try {
                cls56 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls56;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls57 = createRouterProjectCommandClass;
        if (cls57 == null) {
            try {
                cls57 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls57;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls56, "JavaWSDLParam", cls57);
        // The following mapping sets the initial router project name for the create router command
        Class cls58 = defaultsForWsdl2SkeletonEjbTaskClass;
        if (cls58 == null) {
            try {
                cls58 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
                defaultsForWsdl2SkeletonEjbTaskClass = cls58;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls59 = createRouterProjectCommandClass;
        if (cls59 == null) {
            try {
                cls59 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls59;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // DefaultsForWSDL2SkeletonEJBTask's DefaultRouterProjectName feeds
        // CreateRouterProjectCommand's RouterProjectName. The next block maps the widget's
        // RouterProjectName to the same property, so the router name has both a defaulted source
        // and a widget source.
        registry.addMapping(cls58, "DefaultRouterProjectName", cls59, "RouterProjectName", null);
        // input: RouterProjectName, output: RouterProjectName
        Class cls60 = ejbSkeletonConfigWidgetClass;
        if (cls60 == null) {
            try {
                cls60 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls60;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls61 = createRouterProjectCommandClass;
        if (cls61 == null) {
            try {
                cls61 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls61;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls60, "RouterProjectName", cls61);
        Class cls62 = createRouterProjectCommandClass;
        if (cls62 == null) {
            try {
                cls62 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls62;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls63 = verifyRouterProjectCommandClass;
        if (cls63 == null) {
            try {
                cls63 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls63;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // CreateRouterProjectCommand's RouterProjectName here, and its parameter object next, pass
        // to VerifyRouterProjectCommand, which runs right after it. VerifyRouterProjectCommand
        // then becomes a source for many later commands, mostly through RouterProject renamed to
        // ServiceProject.
        registry.addMapping(cls62, "RouterProjectName", cls63);
        Class cls64 = createRouterProjectCommandClass;
        if (cls64 == null) {
            try {
                cls64 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls64;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls65 = verifyRouterProjectCommandClass;
        if (cls65 == null) {
            try {
                cls65 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls65;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls64, "JavaWSDLParam", cls65);
        // The following mappings sets the fragment for allowing the mappings to be modified
        // input: "ShowMapping", output: "CustomizeServiceMappings"
        Class cls66 = ejbSkeletonConfigWidgetClass;
        if (cls66 == null) {
            try {
                cls66 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls66;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls67 = ejbMappingFragmentClass;
        if (cls67 == null) {
            try {
                cls67 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment");
                ejbMappingFragmentClass = cls67;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Links the widget's ShowMapping value to CustomizeServiceMappings on EJBMappingFragment.
        // create() places that fragment directly after VerifyRouterProjectCommand, and here the
        // mapping targets the fragment class itself, not a command.
        registry.addMapping(cls66, "ShowMapping", cls67, "CustomizeServiceMappings", null);
        // input: JavaWSDLParam, output: JavaParameter
        Class cls68 = ejbSkeletonConfigWidgetClass;
        if (cls68 == null) {
            try {
                cls68 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls68;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls69 = wasMappingsWidgetClass;
        if (cls69 == null) {
            try {
                cls69 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
                wasMappingsWidgetClass = cls69;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // WASMappingsWidget is also the widget the WASServiceBeanMapping page factory creates. It
        // receives the parameter object as JavaParameter. It passes that value on to
        // AbstractEmitterLauncherCommand as EmitterData, and back to Skeleton2WSDLTask as
        // JavaWSDLParam.
        registry.addMapping(cls68, "JavaWSDLParam", cls69, "JavaParameter", null);
        // input: "ServerProject", output: "ProxyProject"
        Class cls70 = serverExtensionDefaultingCommandClass;
        if (cls70 == null) {
            try {
                cls70 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls70;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls71 = addJarsToProjectBuildPathTaskClass;
        if (cls71 == null) {
            try {
                cls71 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask");
                addJarsToProjectBuildPathTaskClass = cls71;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // AddJarsToProjectBuildPathTask receives only this mapping: the server project, passed
        // through its own new ProjectName2IProjectTransformer and delivered as ProxyProject.
        registry.addMapping(cls70, "ServerProject", cls71, "ProxyProject", new ProjectName2IProjectTransformer());
        // input: JavaWSDLParam
        Class cls72 = ejbSkeletonConfigWidgetClass;
        if (cls72 == null) {
            try {
                cls72 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls72;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls73 = createTempDeploymentFilesCommandClass;
        if (cls73 == null) {
            try {
                cls73 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
                createTempDeploymentFilesCommandClass = cls73;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // CreateTempDeploymentFilesCommand receives the parameter object from two sources, the
        // widget here and VerifyRouterProjectCommand next. It also receives the project name as
        // EJBProjectName.
        registry.addMapping(cls72, "JavaWSDLParam", cls73);
        Class cls74 = verifyRouterProjectCommandClass;
        if (cls74 == null) {
            try {
                cls74 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls74;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls75 = createTempDeploymentFilesCommandClass;
        if (cls75 == null) {
            try {
                cls75 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
                createTempDeploymentFilesCommandClass = cls75;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls74, "JavaWSDLParam", cls75);
        // input: "ServerProject", output: "EJBProjectName"
        Class cls76 = serverExtensionDefaultingCommandClass;
        if (cls76 == null) {
            try {
                cls76 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls76;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls77 = createTempDeploymentFilesCommandClass;
        if (cls77 == null) {
            try {
                cls77 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
                createTempDeploymentFilesCommandClass = cls77;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls76, "ServerProject", cls77, "EJBProjectName", null);
        // input: JavaWSDLParam
        Class cls78 = verifyRouterProjectCommandClass;
        if (cls78 == null) {
            try {
                cls78 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls78;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls79 = abstractEmitterLauncherCommandClass;
        if (cls79 == null) {
            try {
                cls79 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
                abstractEmitterLauncherCommandClass = cls79;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // AbstractEmitterLauncherCommand's EmitterData is the target of three mappings: from
        // VerifyRouterProjectCommand here, from EjbSkeletonConfigWidget and from
        // WASMappingsWidget. Its Wsdl2JavaCommand comes from the first command in the sequence.
        registry.addMapping(cls78, "JavaWSDLParam", cls79, "EmitterData", null);
        Class cls80 = ejbSkeletonConfigWidgetClass;
        if (cls80 == null) {
            try {
                cls80 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls80;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls81 = abstractEmitterLauncherCommandClass;
        if (cls81 == null) {
            try {
                cls81 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
                abstractEmitterLauncherCommandClass = cls81;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls80, "JavaWSDLParam", cls81, "EmitterData", null);
        Class cls82 = wasMappingsWidgetClass;
        if (cls82 == null) {
            try {
                cls82 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
                wasMappingsWidgetClass = cls82;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls83 = abstractEmitterLauncherCommandClass;
        if (cls83 == null) {
            try {
                cls83 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
                abstractEmitterLauncherCommandClass = cls83;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls82, "JavaParameter", cls83, "EmitterData", null);
        // input: "Wsdl2JavaCommand"
        Class cls84 = initializeEmitterExtensionCommandClass;
        if (cls84 == null) {
            try {
                cls84 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
                initializeEmitterExtensionCommandClass = cls84;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls85 = abstractEmitterLauncherCommandClass;
        if (cls85 == null) {
            try {
                cls85 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
                abstractEmitterLauncherCommandClass = cls85;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Wsdl2JavaCommand, an output of InitializeEmitterExtensionCommand, goes to
        // AbstractEmitterLauncherCommand here and to ComputeWASSkeletonBeanCommand near the end of
        // this method. In create() those two come thirteen and twenty-five positions after the
        // first command.
        registry.addMapping(cls84, "Wsdl2JavaCommand", cls85);
        // input: "WebServicesParser"
        Class cls86 = wasSkeletonDefaultingCommandClass;
        if (cls86 == null) {
            try {
                cls86 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls86;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls87 = skeleton2WsdlTaskClass;
        if (cls87 == null) {
            try {
                cls87 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls87;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Skeleton2WSDLTask takes in the parser, the project name, the router project, and the
        // parameter object from three sources. It then supplies JavaWSDLParam to the ten security,
        // descriptor, router and copy commands that follow it in create().
        registry.addMapping(cls86, "WebServicesParser", cls87);
        // input: "ServerProject", output: EJBProjectName
        Class cls88 = serverExtensionDefaultingCommandClass;
        if (cls88 == null) {
            try {
                cls88 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls88;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls89 = skeleton2WsdlTaskClass;
        if (cls89 == null) {
            try {
                cls89 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls89;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls88, "ServerProject", cls89, "EJBProjectName", null);
        // input: "RouterProject"
        Class cls90 = verifyRouterProjectCommandClass;
        if (cls90 == null) {
            try {
                cls90 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls90;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls91 = skeleton2WsdlTaskClass;
        if (cls91 == null) {
            try {
                cls91 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls91;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // VerifyRouterProjectCommand's RouterProject is delivered to Skeleton2WSDLTask under the
        // name ServerProject. Every other RouterProject mapping in this method targets a property
        // named ServiceProject instead.
        registry.addMapping(cls90, "RouterProject", cls91, "ServerProject", null);
        Class cls92 = ejbSkeletonConfigWidgetClass;
        if (cls92 == null) {
            try {
                cls92 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls92;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls93 = skeleton2WsdlTaskClass;
        if (cls93 == null) {
            try {
                cls93 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls93;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls92, "JavaWSDLParam", cls93);
        // input: "JavaParameter", output: "JavaWSDLParam"
        Class cls94 = wasMappingsWidgetClass;
        if (cls94 == null) {
            try {
                cls94 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
                wasMappingsWidgetClass = cls94;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls95 = skeleton2WsdlTaskClass;
        if (cls95 == null) {
            try {
                cls95 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls95;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Renames the value back: WASMappingsWidget's JavaParameter becomes JavaWSDLParam again on
        // Skeleton2WSDLTask, the name it had on EjbSkeletonConfigWidget before it reached
        // WASMappingsWidget.
        registry.addMapping(cls94, "JavaParameter", cls95, "JavaWSDLParam", null);
        // input: "JavaWSDLParam"
        Class cls96 = verifyRouterProjectCommandClass;
        if (cls96 == null) {
            try {
                cls96 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls96;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls97 = skeleton2WsdlTaskClass;
        if (cls97 == null) {
            try {
                cls97 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls97;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // This is the third source of Skeleton2WSDLTask's JavaWSDLParam, after
        // EjbSkeletonConfigWidget and WASMappingsWidget. All three reach the same target property.
        registry.addMapping(cls96, "JavaWSDLParam", cls97);
        // input: "JavaWSDLParam"
        Class cls98 = skeleton2WsdlTaskClass;
        if (cls98 == null) {
            try {
                cls98 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls98;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls99 = addIbmWebServicesSecurityDsigCommandClass;
        if (cls99 == null) {
            try {
                cls99 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
                addIbmWebServicesSecurityDsigCommandClass = cls99;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The three security commands, DSIG, ENC and DSIGandENCC, are wired the same way:
        // JavaWSDLParam from Skeleton2WSDLTask, ServerProject as EJBProjectName, and RouterProject
        // as ServiceProject. A new command following this pattern needs all three mappings plus
        // its own entry in create().
        registry.addMapping(cls98, "JavaWSDLParam", cls99);
        // input: "ServerProject", output: EJBProjectName
        Class cls100 = serverExtensionDefaultingCommandClass;
        if (cls100 == null) {
            try {
                cls100 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls100;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls101 = addIbmWebServicesSecurityDsigCommandClass;
        if (cls101 == null) {
            try {
                cls101 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
                addIbmWebServicesSecurityDsigCommandClass = cls101;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls100, "ServerProject", cls101, "EJBProjectName", null);
        // input: "RouterProject", output: ServiceProject
        Class cls102 = verifyRouterProjectCommandClass;
        if (cls102 == null) {
            try {
                cls102 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls102;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls103 = addIbmWebServicesSecurityDsigCommandClass;
        if (cls103 == null) {
            try {
                cls103 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
                addIbmWebServicesSecurityDsigCommandClass = cls103;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls102, "RouterProject", cls103, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls104 = skeleton2WsdlTaskClass;
        if (cls104 == null) {
            try {
                cls104 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls104;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls105 = addIbmWebServicesSecurityEnccCommandClass;
        if (cls105 == null) {
            try {
                cls105 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
                addIbmWebServicesSecurityEnccCommandClass = cls105;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls104, "JavaWSDLParam", cls105);
        // input: "ServerProject", output: EJBProjectName
        Class cls106 = serverExtensionDefaultingCommandClass;
        if (cls106 == null) {
            try {
                cls106 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls106;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls107 = addIbmWebServicesSecurityEnccCommandClass;
        if (cls107 == null) {
            try {
                cls107 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
                addIbmWebServicesSecurityEnccCommandClass = cls107;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls106, "ServerProject", cls107, "EJBProjectName", null);
        // input: "RouterProject", output: ServiceProject
        Class cls108 = verifyRouterProjectCommandClass;
        if (cls108 == null) {
            try {
                cls108 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls108;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls109 = addIbmWebServicesSecurityEnccCommandClass;
        if (cls109 == null) {
            try {
                cls109 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
                addIbmWebServicesSecurityEnccCommandClass = cls109;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The ENC command's router mapping completes its three inputs. The DSIGandENCC blocks that
        // follow repeat the same three mappings for the combined variant.
        registry.addMapping(cls108, "RouterProject", cls109, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls110 = skeleton2WsdlTaskClass;
        if (cls110 == null) {
            try {
                cls110 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls110;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls111 = addIbmWebServicesSecurityDsigAndEnccClass;
        if (cls111 == null) {
            try {
                cls111 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
                addIbmWebServicesSecurityDsigAndEnccClass = cls111;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls110, "JavaWSDLParam", cls111);
        // input: "ServerProject", output: EJBProjectName
        Class cls112 = serverExtensionDefaultingCommandClass;
        if (cls112 == null) {
            try {
                cls112 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls112;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls113 = addIbmWebServicesSecurityDsigAndEnccClass;
        if (cls113 == null) {
            try {
                cls113 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
                addIbmWebServicesSecurityDsigAndEnccClass = cls113;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls112, "ServerProject", cls113, "EJBProjectName", null);
        // input: "RouterProject", output: ServiceProject
        Class cls114 = verifyRouterProjectCommandClass;
        if (cls114 == null) {
            try {
                cls114 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls114;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls115 = addIbmWebServicesSecurityDsigAndEnccClass;
        if (cls115 == null) {
            try {
                cls115 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGandENCC");
                addIbmWebServicesSecurityDsigAndEnccClass = cls115;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls114, "RouterProject", cls115, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls116 = skeleton2WsdlTaskClass;
        if (cls116 == null) {
            try {
                cls116 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls116;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls117 = updateWebServicesXmlCommandClass;
        if (cls117 == null) {
            try {
                cls117 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
                updateWebServicesXmlCommandClass = cls117;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // UpdateWebServicesXmlCommand receives only the parameter object and the project name,
        // with no RouterProject mapping unlike the commands around it. It is also the only source
        // here of IsWebProjectStartupRequested.
        registry.addMapping(cls116, "JavaWSDLParam", cls117);
        // input: "ServerProject", output: EJBProjectName
        Class cls118 = serverExtensionDefaultingCommandClass;
        if (cls118 == null) {
            try {
                cls118 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls118;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls119 = updateWebServicesXmlCommandClass;
        if (cls119 == null) {
            try {
                cls119 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
                updateWebServicesXmlCommandClass = cls119;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls118, "ServerProject", cls119, "EJBProjectName", null);
        // input: "JavaWSDLParam"
        Class cls120 = skeleton2WsdlTaskClass;
        if (cls120 == null) {
            try {
                cls120 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls120;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls121 = updateEjbJarXmlCommandClass;
        if (cls121 == null) {
            try {
                cls121 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
                updateEjbJarXmlCommandClass = cls121;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // UpdateEJBJarXMLCommand receives three mappings: the parameter object, the project name,
        // and WASSkeletonDefaultingCommand's parser two blocks later. Like
        // UpdateWebServicesXmlCommand, it has no router mapping.
        registry.addMapping(cls120, "JavaWSDLParam", cls121);
        // input: "ServerProject", output: EJBProjectName
        Class cls122 = serverExtensionDefaultingCommandClass;
        if (cls122 == null) {
            try {
                cls122 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls122;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls123 = updateEjbJarXmlCommandClass;
        if (cls123 == null) {
            try {
                cls123 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
                updateEjbJarXmlCommandClass = cls123;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls122, "ServerProject", cls123, "EJBProjectName", null);
        // input: "WebServicesParser"
        Class cls124 = wasSkeletonDefaultingCommandClass;
        if (cls124 == null) {
            try {
                cls124 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls124;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls125 = updateEjbJarXmlCommandClass;
        if (cls125 == null) {
            try {
                cls125 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
                updateEjbJarXmlCommandClass = cls125;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls124, "WebServicesParser", cls125);
        // input: "JavaWSDLParam"
        Class cls126 = skeleton2WsdlTaskClass;
        if (cls126 == null) {
            try {
                cls126 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls126;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls127 = updateRouterCommandClass;
        if (cls127 == null) {
            try {
                cls127 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
                updateRouterCommandClass = cls127;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // UpdateRouterCommand takes JavaWSDLParam and ServiceProject. UpdateJMSRouterCommand below
        // takes the same two, with its router mapping registered first.
        registry.addMapping(cls126, "JavaWSDLParam", cls127);
        // input: "RouterProject", output: "ServiceProject"
        Class cls128 = verifyRouterProjectCommandClass;
        if (cls128 == null) {
            try {
                cls128 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls128;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls129 = updateRouterCommandClass;
        if (cls129 == null) {
            try {
                cls129 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
                updateRouterCommandClass = cls129;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls128, "RouterProject", cls129, "ServiceProject", null);
        // input: "RouterProject", output: "ServiceProject"
        Class cls130 = verifyRouterProjectCommandClass;
        if (cls130 == null) {
            try {
                cls130 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls130;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls131 = updateJmsRouterCommandClass;
        if (cls131 == null) {
            try {
                cls131 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
                updateJmsRouterCommandClass = cls131;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls130, "RouterProject", cls131, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls132 = skeleton2WsdlTaskClass;
        if (cls132 == null) {
            try {
                cls132 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls132;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls133 = updateJmsRouterCommandClass;
        if (cls133 == null) {
            try {
                cls133 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
                updateJmsRouterCommandClass = cls133;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls132, "JavaWSDLParam", cls133);
        // input: "JavaWSDLParam"
        Class cls134 = skeleton2WsdlTaskClass;
        if (cls134 == null) {
            try {
                cls134 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls134;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls135 = updateIbmWebServicesBndXmiCommandClass;
        if (cls135 == null) {
            try {
                cls135 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
                updateIbmWebServicesBndXmiCommandClass = cls135;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // UpdateIBMWebServicesBndXMICommand, and UpdateIBMWebServicesExtXMICommand after it, each
        // receive the same three mappings as the security commands: the parameter object,
        // EJBProjectName and ServiceProject.
        registry.addMapping(cls134, "JavaWSDLParam", cls135);
        // input: "ServerProject", output: "EJBProjectName"
        Class cls136 = serverExtensionDefaultingCommandClass;
        if (cls136 == null) {
            try {
                cls136 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls136;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls137 = updateIbmWebServicesBndXmiCommandClass;
        if (cls137 == null) {
            try {
                cls137 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
                updateIbmWebServicesBndXmiCommandClass = cls137;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls136, "ServerProject", cls137, "EJBProjectName", null);
        // input: "RouterProject", output: ServiceProject
        Class cls138 = verifyRouterProjectCommandClass;
        if (cls138 == null) {
            try {
                cls138 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls138;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls139 = updateIbmWebServicesBndXmiCommandClass;
        if (cls139 == null) {
            try {
                cls139 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
                updateIbmWebServicesBndXmiCommandClass = cls139;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls138, "RouterProject", cls139, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls140 = skeleton2WsdlTaskClass;
        if (cls140 == null) {
            try {
                cls140 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls140;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls141 = updateIbmWebServicesExtXmiCommandClass;
        if (cls141 == null) {
            try {
                cls141 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
                updateIbmWebServicesExtXmiCommandClass = cls141;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls140, "JavaWSDLParam", cls141);
        // input: "ServerProject", output: EJBProjectName
        Class cls142 = serverExtensionDefaultingCommandClass;
        if (cls142 == null) {
            try {
                cls142 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls142;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls143 = updateIbmWebServicesExtXmiCommandClass;
        if (cls143 == null) {
            try {
                cls143 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
                updateIbmWebServicesExtXmiCommandClass = cls143;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls142, "ServerProject", cls143, "EJBProjectName", null);
        // input: "RouterProject", output: ServiceProject
        Class cls144 = verifyRouterProjectCommandClass;
        if (cls144 == null) {
            try {
                cls144 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls144;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls145 = updateIbmWebServicesExtXmiCommandClass;
        if (cls145 == null) {
            try {
                cls145 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
                updateIbmWebServicesExtXmiCommandClass = cls145;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls144, "RouterProject", cls145, "ServiceProject", null);
        // input: "JavaWSDLParam"
        Class cls146 = skeleton2WsdlTaskClass;
        if (cls146 == null) {
            try {
                cls146 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls146;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls147 = copyServerSideFilesTaskClass;
        if (cls147 == null) {
            try {
                cls147 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
                copyServerSideFilesTaskClass = cls147;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // CopyServerSideFilesTask receives the parameter object and the router project. Its own
        // JavaWSDLParam then feeds ComputeWASSkeletonBeanCommand, the command right after it in
        // create().
        registry.addMapping(cls146, "JavaWSDLParam", cls147);
        // input: "RouterProject", output: ServiceProject
        Class cls148 = verifyRouterProjectCommandClass;
        if (cls148 == null) {
            try {
                cls148 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
                verifyRouterProjectCommandClass = cls148;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls149 = copyServerSideFilesTaskClass;
        if (cls149 == null) {
            try {
                cls149 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
                copyServerSideFilesTaskClass = cls149;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls148, "RouterProject", cls149, "ServiceProject", null);
        // input: "WSDLServiceURL"
        Class cls150 = skeleton2WsdlTaskClass;
        if (cls150 == null) {
            try {
                cls150 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls150;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls151 = serverExtensionOutputCommandClass;
        if (cls151 == null) {
            try {
                cls151 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
                serverExtensionOutputCommandClass = cls151;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // ServerExtensionOutputCommand is not built in create(). It receives the service URL as
        // WsdlURI from Skeleton2WSDLTask here and IsWebProjectStartupRequested from
        // UpdateWebServicesXmlCommand, so these values leave the sequence through it.
        registry.addMapping(cls150, "WSDLServiceURL", cls151, "WsdlURI", null);
        // output: "WsSecurityConfig"
        Class cls152 = ejbSkeletonConfigWidgetClass;
        if (cls152 == null) {
            try {
                cls152 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
                ejbSkeletonConfigWidgetClass = cls152;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls153 = wasProxyWidgetClass;
        if (cls153 == null) {
            try {
                cls153 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASProxyWidget");
                wasProxyWidgetClass = cls153;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // EjbSkeletonConfigWidget's WsSecurityConfig goes to WASProxyWidget, a class referenced
        // only by this name string and not built in create().
        registry.addMapping(cls152, "WsSecurityConfig", cls153);
        // input: IsWebProjectStartupRequested
        Class cls154 = updateWebServicesXmlCommandClass;
        if (cls154 == null) {
            try {
                cls154 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
                updateWebServicesXmlCommandClass = cls154;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls155 = serverExtensionOutputCommandClass;
        if (cls155 == null) {
            try {
                cls155 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
                serverExtensionOutputCommandClass = cls155;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls154, "IsWebProjectStartupRequested", cls155);
        // input: "WSDLServiceURL"
        Class cls156 = skeleton2WsdlTaskClass;
        if (cls156 == null) {
            try {
                cls156 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
                skeleton2WsdlTaskClass = cls156;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls157 = computeWasSkeletonBeanCommandClass;
        if (cls157 == null) {
            try {
                cls157 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
                computeWasSkeletonBeanCommandClass = cls157;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // ComputeWASSkeletonBeanCommand collects four inputs: the service URL renamed to WsdlURI
        // here, the parser, CopyServerSideFilesTask's parameter object and the Wsdl2JavaCommand
        // output. It then supplies ClassNames to OpenJavaEditorCommand.
        registry.addMapping(cls156, "WSDLServiceURL", cls157, "WsdlURI", null);
        // input: "WebServicesParser"
        Class cls158 = wasSkeletonDefaultingCommandClass;
        if (cls158 == null) {
            try {
                cls158 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
                wasSkeletonDefaultingCommandClass = cls158;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls159 = computeWasSkeletonBeanCommandClass;
        if (cls159 == null) {
            try {
                cls159 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
                computeWasSkeletonBeanCommandClass = cls159;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls158, "WebServicesParser", cls159);
        // input: "JavaWSDLParam"
        Class cls160 = copyServerSideFilesTaskClass;
        if (cls160 == null) {
            try {
                cls160 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
                copyServerSideFilesTaskClass = cls160;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls161 = computeWasSkeletonBeanCommandClass;
        if (cls161 == null) {
            try {
                cls161 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
                computeWasSkeletonBeanCommandClass = cls161;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls160, "JavaWSDLParam", cls161);
        // input: "Wsdl2JavaCommand"
        Class cls162 = initializeEmitterExtensionCommandClass;
        if (cls162 == null) {
            try {
                cls162 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
                initializeEmitterExtensionCommandClass = cls162;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls163 = computeWasSkeletonBeanCommandClass;
        if (cls163 == null) {
            try {
                cls163 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
                computeWasSkeletonBeanCommandClass = cls163;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The fourth and last input of ComputeWASSkeletonBeanCommand comes from the very first
        // command in the sequence, twenty-five positions earlier.
        registry.addMapping(cls162, "Wsdl2JavaCommand", cls163);
        // input: "ServerProject", output: ProjectName
        Class cls164 = serverExtensionDefaultingCommandClass;
        if (cls164 == null) {
            try {
                cls164 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls164;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls165 = updateModulePublishRecommendationCommandClass;
        if (cls165 == null) {
            try {
                cls165 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
                updateModulePublishRecommendationCommandClass = cls165;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // UpdateModulePublishRecommendationCommand, last in create(), gathers five values. It gets
        // ServerProject as ProjectName, ServerProjectEAR as EarProjectName and ServerServer as
        // ServerType. It also gets RouterProjectName and RouterCreated from
        // CreateRouterProjectCommand, nineteen positions earlier.
        registry.addMapping(cls164, "ServerProject", cls165, "ProjectName", null);
        // input: "ServerProjectEAR", output: EarProjectName
        Class cls166 = serverExtensionDefaultingCommandClass;
        if (cls166 == null) {
            try {
                cls166 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls166;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls167 = updateModulePublishRecommendationCommandClass;
        if (cls167 == null) {
            try {
                cls167 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
                updateModulePublishRecommendationCommandClass = cls167;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls166, "ServerProjectEAR", cls167, "EarProjectName", null);
        // input: "ServerServer", output: ServerType
        Class cls168 = serverExtensionDefaultingCommandClass;
        if (cls168 == null) {
            try {
                cls168 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls168;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls169 = updateModulePublishRecommendationCommandClass;
        if (cls169 == null) {
            try {
                cls169 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
                updateModulePublishRecommendationCommandClass = cls169;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls168, "ServerServer", cls169, "ServerType", null);
        // input: RouterProjectName
        Class cls170 = createRouterProjectCommandClass;
        if (cls170 == null) {
            try {
                cls170 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls170;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls171 = updateModulePublishRecommendationCommandClass;
        if (cls171 == null) {
            try {
                cls171 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
                updateModulePublishRecommendationCommandClass = cls171;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        registry.addMapping(cls170, "RouterProjectName", cls171);
        // input: "RouterCreated"
        Class cls172 = createRouterProjectCommandClass;
        if (cls172 == null) {
            try {
                cls172 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
                createRouterProjectCommandClass = cls172;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls173 = updateModulePublishRecommendationCommandClass;
        if (cls173 == null) {
            try {
                cls173 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.command.UpdateModulePublishRecommendationCommand");
                updateModulePublishRecommendationCommandClass = cls173;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // CreateRouterProjectCommand is read for three properties in all: RouterProjectName,
        // JavaWSDLParam and this RouterCreated. This final command is the only target of
        // RouterCreated.
        registry.addMapping(cls172, "RouterCreated", cls173);
        // input: "ClassNames"
        Class cls174 = computeWasSkeletonBeanCommandClass;
        if (cls174 == null) {
            try {
                cls174 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
                computeWasSkeletonBeanCommandClass = cls174;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls175 = openJavaEditorCommandClass;
        if (cls175 == null) {
            try {
                cls175 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
                openJavaEditorCommandClass = cls175;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // OpenJavaEditorCommand receives the class names from ComputeWASSkeletonBeanCommand, which
        // runs just before it. It receives the project through a transformer in the final block.
        registry.addMapping(cls174, "ClassNames", cls175);
        // input: "ServerProject", output: "Project"
        Class cls176 = serverExtensionDefaultingCommandClass;
        if (cls176 == null) {
            try {
                cls176 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
                serverExtensionDefaultingCommandClass = cls176;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Class cls177 = openJavaEditorCommandClass;
        if (cls177 == null) {
            try {
                cls177 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
                openJavaEditorCommandClass = cls177;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The last of the three transformer mappings. A new ProjectName2IProjectTransformer is
        // created here too, so no transformer instance is shared between mappings.
        registry.addMapping(cls176, "ServerProject", cls177, "Project", new ProjectName2IProjectTransformer());
    }

    /**
     * Registers two page ids with their localised titles and descriptions. Each factory builds a
     * new widget on every create() call, so a widget instance is never reused by its factory. The
     * EJBSkeletonConfig id must match the string that create() uses for the page fragment.
     */
    public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
        // The title and description are looked up in this plug-in's bundle when this method runs,
        // not when the page is shown.
        widgetRegistry.add("EJBSkeletonConfig", msgUtils_.getMessage("PAGE_TITLE_WSSKEL_CONFIG"), msgUtils_.getMessage("PAGE_DESC_WSSKEL_CONFIG"), new WidgetContributorFactory() {

            // Returns a new EjbSkeletonConfigWidget on every call. Its properties are among those
            // registerDataMappings links, such as JavaWSDLParam, RouterProjectName, ShowMapping
            // and WsSecurityConfig.
            public WidgetContributor create() {
                EjbSkeletonConfigWidget ejbWidget = new EjbSkeletonConfigWidget();
                return ejbWidget;
            }
        });
        // The second page's texts come from a different plug-in's bundle, so a separate
        // MessageUtils is built here on each call instead of using msgUtils_.
        String pluginId = "com.ibm.etools.webservice.was.consumption.ui";
        MessageUtils axisMsgUtils = new MessageUtils(pluginId + ".plugin", this);
        // The page id WASServiceBeanMapping appears only here in this class. create() names only
        // the EJBSkeletonConfig page.
        widgetRegistry.add("WASServiceBeanMapping", axisMsgUtils.getMessage("PAGE_TITLE_WS_XML2BEAN"), axisMsgUtils.getMessage("PAGE_DESC_N2P_MAPPINGS"), new WidgetContributorFactory() {

            public WidgetContributor create() {
                // The int literal 3 is cast to byte because Java does not narrow an int argument
                // implicitly in a method call. The cast makes the call match a byte parameter of
                // the WASMappingsWidget constructor.
                return new WASMappingsWidget((byte) 3);
            }
        });
    }

    /**
     * Returns a factory, not a tree, so that each call to the factory's create() builds a new
     * SequenceFragment with new command instances. No command object is shared between two trees
     * it builds.
     */
    public CommandFragmentFactory create() {
        return new CommandFragmentFactory() {

            public CommandFragment create() {
                // Entries are added in the order the mappings rely on. Every mapping between two
                // commands built here points from an earlier entry to a later one, so moving an
                // entry ahead of one of its sources would break that forward flow.
                SequenceFragment root = new SequenceFragment();
                // Each SimpleFragment wraps one new command with an empty string as its second
                // argument. The first seven commands supply, through the mappings, every value the
                // configuration page widget receives except ServiceProject and EarProjectName.
                root.add(new SimpleFragment(new InitializeEmitterExtensionCommand(), ""));
                root.add(new SimpleFragment(new WASSkeletonDefaultingCommand(), ""));
                root.add(new SimpleFragment(new DefaultsForHTTPBasicAuthTask(), ""));
                root.add(new SimpleFragment(new ValidateWSDLCommand(), ""));
                root.add(new SimpleFragment(new DefaultsForWSDL2SkeletonEJBTask(), ""));
                root.add(new SimpleFragment(new WSDLEJBConfigArrivalTask(), ""));
                root.add(new SimpleFragment(new ValidateEJBJarXMLCommand(), ""));
                // This entry holds a page id, not a command. The id names the page registered in
                // registerWidgetMappings, so renaming either string alone breaks the link between
                // them.
                root.add(new SimpleFragment("EJBSkeletonConfig"));
                // Router creation comes after the page so it can take the widget's JavaWSDLParam
                // and RouterProjectName. VerifyRouterProjectCommand follows it and becomes the
                // source of RouterProject for later steps.
                root.add(new SimpleFragment(new CreateRouterProjectCommand(), ""));
                root.add(new SimpleFragment(new VerifyRouterProjectCommand(), ""));
                // The mapping fragment is added directly as a fragment object, not wrapped in a
                // SimpleFragment. It receives CustomizeServiceMappings from the page widget's
                // ShowMapping.
                root.add(new EJBMappingFragment());
                root.add(new SimpleFragment(new AddJarsToProjectBuildPathTask(), ""));
                root.add(new SimpleFragment(new CreateTempDeploymentFilesCommand(), ""));
                // AbstractEmitterLauncherCommand is instantiated directly, so it is a concrete
                // class. It runs after the page and the mapping fragment, whose widgets' values
                // feed its EmitterData.
                root.add(new SimpleFragment(new AbstractEmitterLauncherCommand(), ""));
                // Skeleton2WSDLTask sits before the ten security, descriptor, router and copy
                // commands because each of them takes its JavaWSDLParam from it.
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
                // ComputeWASSkeletonBeanCommand comes before OpenJavaEditorCommand because it
                // supplies the ClassNames that command receives.
                root.add(new SimpleFragment(new ComputeWASSkeletonBeanCommand(), ""));
                root.add(new SimpleFragment(new OpenJavaEditorCommand(), ""));
                // The final entry. It has no outgoing mappings here and takes its inputs from
                // ServerExtensionDefaultingCommand and CreateRouterProjectCommand.
                root.add(new SimpleFragment(new UpdateModulePublishRecommendationCommand(), ""));
                return root;
            }
        };
    }
}
