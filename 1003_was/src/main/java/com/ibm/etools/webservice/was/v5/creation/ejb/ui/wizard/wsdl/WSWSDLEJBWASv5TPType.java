/*
 * Describes one web service creation type that turns a single selected WSDL resource into an EJB
 * skeleton service, and supplies what the command framework asks of a CommandWidgetBinding:
 * selection checks, labels, wizard pages, property mappings between commands, and the command
 * sequence itself. create builds a 30-step SequenceFragment. It runs from emitter set-up and
 * defaulting, through the EJBSkeletonConfig page and router project creation, to code and WSDL
 * generation, descriptor updates, EJB deploy and opening the generated classes in an editor.
 * registerDataMappings wires named output properties of one class to input properties of another,
 * renaming some and converting project names through transformers. registerWidgetMappings
 * registers two page ids, one of which the sequence names directly. The mapping code resolves each
 * class by name once and caches it in package-level static fields shared by every instance.
 */
package com.ibm.etools.webservice.was.v5.creation.ejb.ui.wizard.wsdl;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.CommandFragment;
import com.ibm.env.command.fragment.CommandFragmentFactory;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.command.WaitForAutoBuildCommand;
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
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask;
import com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand;
import com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget;
import com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask;
import com.ibm.etools.webservice.was.creation.ejb.common.command.EJBDeployCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand;
import com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment;
import com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand;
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
 * WSDL to EJB through WAS v5 Type
 *
 */
public class WSWSDLEJBWASv5TPType implements CommandWidgetBinding {

  /* plugin ID */
  private static final String PLUGIN_ID = "com.ibm.etools.webservice.was.v5.creation.ejb.ui";
 
   /*
   * The selection filter
   */
  private WSDLResourceFilter filter_ = new WSDLResourceFilter();

  /**
   * Both labels are plain holders: null until the matching setter runs, and returned unchanged by
   * the getters, with no lookup or defaulting in this class.
   */
  private String serverName_;
  private String runtimeName_;
  /**
   * Both flags start false and change only through their setters; nothing else in this class reads
   * them.
   */
  private boolean isWebModuleRequired_;
  private boolean isEJBModuleRequired_;

  /* message utilities */
  private MessageUtils msgUtils_;
  
  /*
   * Constructor
   */
  public WSWSDLEJBWASv5TPType() {
    // The MessageUtils built next is keyed by PLUGIN_ID plus ".plugin", so getName,
    // getDescription, getWebServiceTypeLabel and the selection error text all read from that one
    // bundle; registerWidgetMappings builds a second lookup for the consumption plugin's messages.
    super();
    
    /* set up the message utilities */
    msgUtils_ = new MessageUtils(PLUGIN_ID+".plugin", this);
  }
  
  /**
   * The name is looked up on every call rather than cached, and toString returns the same text, so
   * the type shows under this localized name wherever it is printed.
   */
  public String getName() {
    return msgUtils_.getMessage("WS_NAME_WSDLEJBWAS5TP");
  }

  /**
   * Same per-call lookup as getName, with its own key.
   */
  public String getDescription() {
    return msgUtils_.getMessage("WS_DESC_WSDLEJBWAS5TP");
  }
  
  /**
   * Returns whatever setServerLabel last stored, or null if it was never called.
   */
  public String getServerLabel() {
    return serverName_; 
  }

  public void setServerLabel(String serverLabel) {
    this.serverName_ = serverLabel;
  }

  /**
   * Returns whatever setRuntimeLabel last stored, or null if it was never called.
   */
  public String getRuntimeLabel() {
    return runtimeName_;
  }

  public void setRuntimeLabel(String runtimeLabel) {
    this.runtimeName_ = runtimeLabel;
  }
  
  /**
   * A third message key from this plugin's bundle, read on each call.
   */
  public String getWebServiceTypeLabel() {
    return msgUtils_.getMessage("WEBSERVICETYPE_NAME_WSDL_EJB_TP");
  }

  /**
   * False until setWebModuleRequired(true) is called.
   */
  public boolean isWebModuleRequired() {
    return isWebModuleRequired_;
  }

  public void setWebModuleRequired(boolean requireWebModule) {
    isWebModuleRequired_ = requireWebModule;
  }

  /**
   * False until setEJBModuleRequired(true) is called.
   */
  public boolean isEJBModuleRequired() {
    return isEJBModuleRequired_;
  }

  public void setEJBModuleRequired(boolean requireEJBModule) {
    isEJBModuleRequired_ = requireEJBModule;
  }

  /**
   * Returns true if this type handles the given selection
   * 
   * @param aSelection -
   *            selection in the GUI
   */
  public boolean handlesSelection(IStructuredSelection aSelection) {
    // Exactly one element is required: a null selection, an empty one or a multi-element one all
    // give false without consulting the filter, and only the single element is passed to the WSDL
    // resource filter.
    if ((aSelection != null) && (aSelection.size() == 1))
      return filter_.accepts(aSelection.getFirstElement());
    else
      return false;
  }

  /**
   * Returns an IStatus. If this type handles the selection it's an OK
   * status; otherwise, it's an ERROR status.
   * 
   * @param aSelection -
   *            selection in the GUI
   */
  public IStatus processSelection(IStructuredSelection aSelection) {
    // The result follows handlesSelection exactly. The OK status carries the consumption UI plugin
    // id and an empty message, while the ERROR status carries this plugin's id and the localized
    // MSG_SELECTION_NOT_SUPPORTED text.
    if (handlesSelection(aSelection))
      return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0, "",
          null);
    else
      return new Status(IStatus.ERROR, PLUGIN_ID, 0, msgUtils_.getMessage("MSG_SELECTION_NOT_SUPPORTED"), null);
  }

  /**
   * Returns all projects in the workspace.
   */
  public IProject[] getProjects(IStructuredSelection aSelection) {
    // The selection argument is not read; the result is every project in the workspace root,
    // unfiltered, whatever was selected.
    IProject[] projects = null;

    projects = ResourceUtils.getWorkspaceRoot().getProjects();
    return projects;
  }

  /**
   * A convenience method to get the name of the type
   */
  public String toString() {
    // Delegates to getName, so the printed form is the localized type name and changes with the
    // message bundle.
    return getName();
  }
  
  /**
   * Registers no finish conditions, so this type adds nothing to the CanFinishRegistry.
   */
  public void registerCanFinish(CanFinishRegistry registry)
  {
  }
 
  /**
   * Each block below adds one mapping from a named property of a source class to a property of a
   * sink class. The three-argument addMapping keeps the property name on both sides. The
   * five-argument form names the sink property separately and passes a transformer or null. The
   * blocks are grouped by sink, and the groups mostly follow the step order of create. Every
   * mapping whose source and sink are both steps of that sequence runs from an earlier step to a
   * later one.
   */
  public void registerDataMappings(DataMappingRegistry registry)
  {
    // name holds the source property of the current block; sourceClass and sinkClass are
    // reassigned in every block before addMapping reads them, so nothing carries over from one
    // mapping to the next.
    String name;
    Class sourceClass, sinkClass;
    
    // Each class reference is resolved lazily: the first block that needs it calls Class.forName
    // with the fully qualified name and stores the result in a static field, and every later block
    // finds the field non-null and skips the lookup. ServerExtensionDefaultingCommand, for
    // instance, is looked up here once and reused by the many later blocks that also map from it;
    // on a second call of this method no lookups run at all.
    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        // A ClassNotFoundException is rethrown as NoClassDefFoundError with only its message.
        // Being an Error, it passes through callers that catch Exception, and the method stops at
        // the first class that cannot be found. Mappings already added stay in the registry. The
        // same handling repeats in every block below.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerServer";
    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = initializeEmitterExtensionCommandClass;
    // ServerServer from ServerExtensionDefaultingCommand goes to
    // InitializeEmitterExtensionCommand, step 1 of the sequence, renamed ServiceServer with no
    // transformer. ServerExtensionDefaultingCommand is not itself a step of the sequence, yet it
    // is the source for more mappings than any other class here.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceServer", null);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServiceJ2EEVersion";
    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = initializeEmitterExtensionCommandClass;
    // The three-argument form keeps the name, so ServiceJ2EEVersion is read and written under the
    // same name on both classes.
    registry.addMapping(sourceClass, name, sinkClass);

    if(selectionCommandClass == null) {
      try {
        selectionCommandClass = Class.forName(
          "com.ibm.env.widgets.SelectionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = selectionCommandClass;
    name = "InitialSelection";
    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasSkeletonDefaultingCommandClass;
    // The initial selection reaches WASSkeletonDefaultingCommand, step 2. SelectionCommand is
    // named only in this block, so its static field is filled only here.
    registry.addMapping(sourceClass, name, sinkClass);

    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = initializeEmitterExtensionCommandClass;
    name = "JavaWSDLParam";
    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasSkeletonDefaultingCommandClass;
    // JavaWSDLParam is the object handed along most of the chain. It starts at step 1 and goes to
    // step 2, then on to the defaulting tasks, the config page, the router commands and the
    // generators registered below. At step 16 Skeleton2WSDLTask takes over as its main source.
    registry.addMapping(sourceClass, name, sinkClass);

    if(objectSelectionOutputCommandClass == null) {
      try {
        objectSelectionOutputCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.object.ObjectSelectionOutputCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = objectSelectionOutputCommandClass;
    name = "ObjectSelection";
    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasSkeletonDefaultingCommandClass;
    // ObjectSelection from ObjectSelectionOutputCommand also feeds step 2, next to the raw
    // InitialSelection mapped above; this output command is named only in this block.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "WebServicesParser";
    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasSkeletonDefaultingCommandClass;
    // WebServicesParser enters the chain here. Step 2 then forwards the same parser to the HTTP
    // auth defaults (as WSParser), WSDL validation, config arrival, backup, Skeleton2WSDLTask, the
    // EJB jar update and the skeleton bean step, all under their own names.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(defaultsForHTTPBasicAuthTaskClass == null) {
      try {
        defaultsForHTTPBasicAuthTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForHTTPBasicAuthTaskClass;
    // DefaultsForHTTPBasicAuthTask, step 3, reads the parser under the name WSParser rather than
    // WebServicesParser.
    registry.addMapping(sourceClass, name, sinkClass, "WSParser", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WsdlURI";
    if(defaultsForHTTPBasicAuthTaskClass == null) {
      try {
        defaultsForHTTPBasicAuthTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForHTTPBasicAuthTaskClass;
    // WsdlURI is renamed WsdlServiceURL for step 3, while the config arrival task below takes the
    // same value as WSDLServiceURL; as written the two sink names differ in letter case.
    registry.addMapping(sourceClass, name, sinkClass, "WsdlServiceURL", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "JavaWSDLParam";
    if(defaultsForHTTPBasicAuthTaskClass == null) {
      try {
        defaultsForHTTPBasicAuthTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForHTTPBasicAuthTaskClass;
    // Step 3 also receives JavaWSDLParam from step 2 under its own name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(validateWSDLCommandClass == null) {
      try {
        validateWSDLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = validateWSDLCommandClass;
    // ValidateWSDLCommand, step 4, gets the parser here and the WSDL URI in the next block, both
    // from step 2, which comes before it in the sequence.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WsdlURI";
    if(validateWSDLCommandClass == null) {
      try {
        validateWSDLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = validateWSDLCommandClass;
    // Same source and sink name, so the URI value passes to validation unchanged.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "JavaWSDLParam";
    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForWSDL2SkeletonEJBTaskClass;
    // DefaultsForWSDL2SkeletonEJBTask, step 5, takes JavaWSDLParam from step 2. The next two
    // blocks give it the server project and EAR names, renamed EJBProjectName and EarProjectName.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForWSDL2SkeletonEJBTaskClass;
    // ServerProject is renamed EJBProjectName here. The same rename repeats for many later sinks,
    // from the config arrival task through the XMI updates and EJB deploy.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProjectEAR";
    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = defaultsForWSDL2SkeletonEJBTaskClass;
    // ServerProjectEAR becomes EarProjectName; the config page and CreateRouterProjectCommand
    // later receive the same value under that name.
    registry.addMapping(sourceClass, name, sinkClass, "EarProjectName", null);

    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = defaultsForWSDL2SkeletonEJBTaskClass;
    name = "JavaWSDLParam";
    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wsdlEJBConfigArrivalTaskClass;
    // WSDLEJBConfigArrivalTask, step 6, takes JavaWSDLParam from step 5, not from step 2. So its
    // copy comes from the later of the two defaulting steps.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wsdlEJBConfigArrivalTaskClass;
    // Step 6 also gets the server project as EJBProjectName, like step 5.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wsdlEJBConfigArrivalTaskClass;
    // The parser reaches step 6 straight from step 2, under the same name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WsdlURI";
    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wsdlEJBConfigArrivalTaskClass;
    // The WSDL URI is renamed WSDLServiceURL for step 6; see the WsdlServiceURL mapping for step 3
    // above.
    registry.addMapping(sourceClass, name, sinkClass, "WSDLServiceURL", null);

    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wsdlEJBConfigArrivalTaskClass;
    name = "JavaWSDLParam";
    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbSkeletonConfigWidgetClass;
    // The EJBSkeletonConfig page, step 7, shows an EjbSkeletonConfigWidget and takes JavaWSDLParam
    // from step 6. The next blocks add the service project, output WSDL folder and file, and EAR
    // name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbSkeletonConfigWidgetClass;
    // Only this mapping and the AddJarsToProjectBuildPathTask and OpenJavaEditorCommand ones pass
    // a ProjectName2IProjectTransformer. Here ServerProject arrives on the page as ServiceProject,
    // and a new transformer instance is created for each such mapping.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", new ProjectName2IProjectTransformer());

    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = defaultsForWSDL2SkeletonEJBTaskClass;
    name = "OutputWSDLFolder";
    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbSkeletonConfigWidgetClass;
    // The output WSDL folder comes from step 5, while the output WSDL file in the next block comes
    // from step 6, so the page's two output values have different earlier sources.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wsdlEJBConfigArrivalTaskClass;
    name = "OutputWSDLFile";
    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbSkeletonConfigWidgetClass;
    // OutputWSDLFile keeps its name from step 6 to the page.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProjectEAR";
    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbSkeletonConfigWidgetClass;
    // The page gets the EAR name under EarProjectName, as steps 5 and 8 do.
    registry.addMapping(sourceClass, name, sinkClass, "EarProjectName", null);

    if(serverDeployableConfigurationCommandClass == null) {
      try {
        serverDeployableConfigurationCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverDeployableConfigurationCommandClass;
    name = "ServiceExistingServerInstId";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // ServerDeployableConfigurationCommand is named only in this block; its
    // ServiceExistingServerInstId reaches CreateRouterProjectCommand, step 8, as ServerId.
    registry.addMapping(sourceClass, name, sinkClass, "ServerId", null);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerServer";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // ServerServer, which reaches step 1 as ServiceServer, reaches step 8 as ServerFactoryId, so
    // one source value feeds two sinks under different names.
    registry.addMapping(sourceClass, name, sinkClass, "ServerFactoryId", null);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProjectEAR";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // Step 8 receives the EAR name as EarProjectName.
    registry.addMapping(sourceClass, name, sinkClass, "EarProjectName", null);

    if(wsdlEJBConfigArrivalTaskClass == null) {
      try {
        wsdlEJBConfigArrivalTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wsdlEJBConfigArrivalTaskClass;
    name = "JavaWSDLParam";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // CreateRouterProjectCommand gets JavaWSDLParam from step 6 here and from the page at step 7
    // in the next block. Both mappings are added and this method chooses neither.
    registry.addMapping(sourceClass, name, sinkClass);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // Second JavaWSDLParam source for step 8: the page, which comes after step 6 in the sequence.
    registry.addMapping(sourceClass, name, sinkClass);

    if(defaultsForWSDL2SkeletonEJBTaskClass == null) {
      try {
        defaultsForWSDL2SkeletonEJBTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = defaultsForWSDL2SkeletonEJBTaskClass;
    name = "DefaultRouterProjectName";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // RouterProjectName also has two sources: the default from step 5, renamed from
    // DefaultRouterProjectName, and the page's own RouterProjectName in the next block.
    registry.addMapping(sourceClass, name, sinkClass, "RouterProjectName", null);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "RouterProjectName";
    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createRouterProjectCommandClass;
    // The page's RouterProjectName reaches step 8 under the same name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = createRouterProjectCommandClass;
    name = "RouterProjectName";
    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = verifyRouterProjectCommandClass;
    // VerifyRouterProjectCommand, step 9, takes the router project name from step 8 under the same
    // name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(createRouterProjectCommandClass == null) {
      try {
        createRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = createRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = verifyRouterProjectCommandClass;
    // Step 9 takes JavaWSDLParam from step 8. From here step 9 is a JavaWSDLParam source for steps
    // 12 to 16. Its RouterProject output is renamed ServiceProject for the security, router, XMI
    // and copy steps, and ServerProject for Skeleton2WSDLTask.
    registry.addMapping(sourceClass, name, sinkClass);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "ShowMapping";
    if(ejbMappingFragmentClass == null) {
      try {
        ejbMappingFragmentClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbMappingFragmentClass;
    // ShowMapping from the page becomes CustomizeServiceMappings on EJBMappingFragment, step 10;
    // in create it is the only step added as a fragment object rather than wrapped in a
    // SimpleFragment.
    registry.addMapping(sourceClass, name, sinkClass, "CustomizeServiceMappings", null);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(wasMappingsWidgetClass == null) {
      try {
        wasMappingsWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasMappingsWidgetClass;
    // WASMappingsWidget is not a SimpleFragment step of the sequence; the WASServiceBeanMapping
    // factory in registerWidgetMappings builds it. It gets the page's JavaWSDLParam as
    // JavaParameter. Later blocks map its JavaParameter back to JavaWSDLParam or to EmitterData.
    registry.addMapping(sourceClass, name, sinkClass, "JavaParameter", null);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(addJarsToProjectBuildPathTaskClass == null) {
      try {
        addJarsToProjectBuildPathTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addJarsToProjectBuildPathTaskClass;
    // AddJarsToProjectBuildPathTask, step 11, receives the server project as ProxyProject through
    // its own ProjectName2IProjectTransformer.
    registry.addMapping(sourceClass, name, sinkClass, "ProxyProject", new ProjectName2IProjectTransformer());

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(createTempDeploymentFilesCommandClass == null) {
      try {
        createTempDeploymentFilesCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createTempDeploymentFilesCommandClass;
    // CreateTempDeploymentFilesCommand, step 12, gets JavaWSDLParam from both the page and step 9
    // (next block), plus the server project as EJBProjectName.
    registry.addMapping(sourceClass, name, sinkClass);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(createTempDeploymentFilesCommandClass == null) {
      try {
        createTempDeploymentFilesCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createTempDeploymentFilesCommandClass;
    // Second JavaWSDLParam source for step 12.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(createTempDeploymentFilesCommandClass == null) {
      try {
        createTempDeploymentFilesCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = createTempDeploymentFilesCommandClass;
    // Step 12 gets ServerProject as EJBProjectName.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(backupSoapImplFileCommandClass == null) {
      try {
        backupSoapImplFileCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = backupSoapImplFileCommandClass;
    // BackupSoapImplFileCommand, step 13, has three JavaWSDLParam sources: step 9 here, the page
    // next, and WASMappingsWidget after that.
    registry.addMapping(sourceClass, name, sinkClass);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(backupSoapImplFileCommandClass == null) {
      try {
        backupSoapImplFileCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = backupSoapImplFileCommandClass;
    // Page's JavaWSDLParam to step 13 under the same name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasMappingsWidgetClass == null) {
      try {
        wasMappingsWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasMappingsWidgetClass;
    name = "JavaParameter";
    if(backupSoapImplFileCommandClass == null) {
      try {
        backupSoapImplFileCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = backupSoapImplFileCommandClass;
    // The reverse rename of the JavaParameter mapping above: WASMappingsWidget's JavaParameter
    // reaches step 13 as JavaWSDLParam.
    registry.addMapping(sourceClass, name, sinkClass, "JavaWSDLParam", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(backupSoapImplFileCommandClass == null) {
      try {
        backupSoapImplFileCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = backupSoapImplFileCommandClass;
    // Step 13 also gets the parser from step 2.
    registry.addMapping(sourceClass, name, sinkClass);

    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = initializeEmitterExtensionCommandClass;
    name = "Wsdl2JavaCommand";
    if(backupSoapImplFileCommandClass == null) {
      try {
        backupSoapImplFileCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.BackupSoapImplFileCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = backupSoapImplFileCommandClass;
    // Wsdl2JavaCommand is produced by step 1. Steps 13, 14 and 29 all take it under the same name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(abstractEmitterLauncherCommandClass == null) {
      try {
        abstractEmitterLauncherCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = abstractEmitterLauncherCommandClass;
    // AbstractEmitterLauncherCommand, step 14, receives JavaWSDLParam under the different name
    // EmitterData, from step 9 here and from the page and WASMappingsWidget in the next two
    // blocks.
    registry.addMapping(sourceClass, name, sinkClass, "EmitterData", null);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(abstractEmitterLauncherCommandClass == null) {
      try {
        abstractEmitterLauncherCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = abstractEmitterLauncherCommandClass;
    // Page's JavaWSDLParam to step 14 as EmitterData.
    registry.addMapping(sourceClass, name, sinkClass, "EmitterData", null);

    if(wasMappingsWidgetClass == null) {
      try {
        wasMappingsWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasMappingsWidgetClass;
    name = "JavaParameter";
    if(abstractEmitterLauncherCommandClass == null) {
      try {
        abstractEmitterLauncherCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = abstractEmitterLauncherCommandClass;
    // WASMappingsWidget's JavaParameter to step 14 as EmitterData, the third source for that
    // property.
    registry.addMapping(sourceClass, name, sinkClass, "EmitterData", null);

    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = initializeEmitterExtensionCommandClass;
    name = "Wsdl2JavaCommand";
    if(abstractEmitterLauncherCommandClass == null) {
      try {
        abstractEmitterLauncherCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = abstractEmitterLauncherCommandClass;
    // Step 14 gets Wsdl2JavaCommand from step 1 under the same name.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = retrieveJAXRPCMappingInfoCommandClass;
    // RetrieveJAXRPCMappingInfoCommand, step 15, gets the server project as Project through
    // StringToIProjectTransformer, a different transformer class from the
    // ProjectName2IProjectTransformer used for the page, AddJars and OpenJavaEditorCommand
    // mappings.
    registry.addMapping(sourceClass, name, sinkClass, "Project", new StringToIProjectTransformer());

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = retrieveJAXRPCMappingInfoCommandClass;
    // Step 15 takes JavaWSDLParam from step 9 here, then from the page and from WASMappingsWidget.
    registry.addMapping(sourceClass, name, sinkClass);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = retrieveJAXRPCMappingInfoCommandClass;
    // Page's JavaWSDLParam to step 15.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasMappingsWidgetClass == null) {
      try {
        wasMappingsWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasMappingsWidgetClass;
    name = "JavaParameter";
    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = retrieveJAXRPCMappingInfoCommandClass;
    // WASMappingsWidget's JavaParameter reaches step 15 as JavaWSDLParam, as it does for steps 13
    // and 16.
    registry.addMapping(sourceClass, name, sinkClass, "JavaWSDLParam", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // Skeleton2WSDLTask, step 16, gets the parser from step 2. The following blocks add
    // EJBProjectName, ServerProject, three JavaWSDLParam sources and the namespace map from step
    // 15.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // ServerProject from the defaulting command becomes EJBProjectName for step 16.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // For step 16 the router project from step 9 is renamed ServerProject, a sink name that
    // matches the source name the defaulting command uses elsewhere; the values are not the same.
    registry.addMapping(sourceClass, name, sinkClass, "ServerProject", null);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "JavaWSDLParam";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // Page's JavaWSDLParam to step 16.
    registry.addMapping(sourceClass, name, sinkClass);

    if(wasMappingsWidgetClass == null) {
      try {
        wasMappingsWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasMappingsWidgetClass;
    name = "JavaParameter";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // WASMappingsWidget's JavaParameter to step 16 as JavaWSDLParam.
    registry.addMapping(sourceClass, name, sinkClass, "JavaWSDLParam", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "JavaWSDLParam";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // Step 9's JavaWSDLParam to step 16, the third source for that property.
    registry.addMapping(sourceClass, name, sinkClass);

    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = retrieveJAXRPCMappingInfoCommandClass;
    name = "NamespaceToPackageMapping";
    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = skeleton2WSDLTaskClass;
    // NamespaceToPackageMapping from step 15 reaches step 16 directly below it; steps 20 and 29
    // take the same map from step 15.
    registry.addMapping(sourceClass, name, sinkClass);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(addIBMWebServicesSecurityDSIGCommandClass == null) {
      try {
        addIBMWebServicesSecurityDSIGCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityDSIGCommandClass;
    // From here Skeleton2WSDLTask, step 16, is the JavaWSDLParam source for steps 17 to 24, 26 and
    // 28. This one feeds the DSIG security command at step 17.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(addIBMWebServicesSecurityDSIGCommandClass == null) {
      try {
        addIBMWebServicesSecurityDSIGCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityDSIGCommandClass;
    // Step 17 also gets the server project as EJBProjectName.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(addIBMWebServicesSecurityDSIGCommandClass == null) {
      try {
        addIBMWebServicesSecurityDSIGCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityDSIGCommandClass;
    // Step 17 gets the router project from step 9 as ServiceProject.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(addIBMWebServicesSecurityENCCommandClass == null) {
      try {
        addIBMWebServicesSecurityENCCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityENCCommandClass;
    // The ENC security command, step 18, takes the same three inputs as step 17: JavaWSDLParam
    // here, then EJBProjectName and ServiceProject.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(addIBMWebServicesSecurityENCCommandClass == null) {
      try {
        addIBMWebServicesSecurityENCCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityENCCommandClass;
    // EJBProjectName for step 18.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(addIBMWebServicesSecurityENCCommandClass == null) {
      try {
        addIBMWebServicesSecurityENCCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = addIBMWebServicesSecurityENCCommandClass;
    // ServiceProject for step 18, from step 9's RouterProject.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateWebServicesXmlCommandClass == null) {
      try {
        updateWebServicesXmlCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateWebServicesXmlCommandClass;
    // UpdateWebServicesXmlCommand, step 19, gets JavaWSDLParam and, next, EJBProjectName, but no
    // router project.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(updateWebServicesXmlCommandClass == null) {
      try {
        updateWebServicesXmlCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateWebServicesXmlCommandClass;
    // EJBProjectName for step 19.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateEJBJarXMLCommandClass == null) {
      try {
        updateEJBJarXMLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateEJBJarXMLCommandClass;
    // UpdateEJBJarXMLCommand, step 20, gets JavaWSDLParam, EJBProjectName, the parser from step 2
    // and the namespace map from step 15.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(updateEJBJarXMLCommandClass == null) {
      try {
        updateEJBJarXMLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateEJBJarXMLCommandClass;
    // EJBProjectName for step 20.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(updateEJBJarXMLCommandClass == null) {
      try {
        updateEJBJarXMLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateEJBJarXMLCommandClass;
    // The parser reaches step 20 from step 2.
    registry.addMapping(sourceClass, name, sinkClass);

    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = retrieveJAXRPCMappingInfoCommandClass;
    name = "NamespaceToPackageMapping";
    if(updateEJBJarXMLCommandClass == null) {
      try {
        updateEJBJarXMLCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateEJBJarXMLCommandClass;
    // The namespace map reaches step 20 from step 15.
    registry.addMapping(sourceClass, name, sinkClass);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateRouterCommandClass == null) {
      try {
        updateRouterCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateRouterCommandClass;
    // UpdateRouterCommand, step 21, gets JavaWSDLParam here and the router project as
    // ServiceProject next.
    registry.addMapping(sourceClass, name, sinkClass);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(updateRouterCommandClass == null) {
      try {
        updateRouterCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateRouterCommandClass;
    // ServiceProject for step 21.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(updateJMSRouterCommandClass == null) {
      try {
        updateJMSRouterCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateJMSRouterCommandClass;
    // UpdateJMSRouterCommand, step 22, gets the same two inputs as step 21, registered here in the
    // other order: ServiceProject first, then JavaWSDLParam.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateJMSRouterCommandClass == null) {
      try {
        updateJMSRouterCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateJMSRouterCommandClass;
    // JavaWSDLParam for step 22.
    registry.addMapping(sourceClass, name, sinkClass);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateIBMWebServicesBndXMICommandClass == null) {
      try {
        updateIBMWebServicesBndXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesBndXMICommandClass;
    // The Bnd XMI update command, step 23, gets JavaWSDLParam, EJBProjectName and ServiceProject,
    // the same set as the security commands.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(updateIBMWebServicesBndXMICommandClass == null) {
      try {
        updateIBMWebServicesBndXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesBndXMICommandClass;
    // EJBProjectName for step 23.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(updateIBMWebServicesBndXMICommandClass == null) {
      try {
        updateIBMWebServicesBndXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesBndXMICommandClass;
    // ServiceProject for step 23.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(updateIBMWebServicesExtXMICommandClass == null) {
      try {
        updateIBMWebServicesExtXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesExtXMICommandClass;
    // The Ext XMI update command, step 24, takes the same three inputs as step 23.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(updateIBMWebServicesExtXMICommandClass == null) {
      try {
        updateIBMWebServicesExtXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesExtXMICommandClass;
    // EJBProjectName for step 24.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(updateIBMWebServicesExtXMICommandClass == null) {
      try {
        updateIBMWebServicesExtXMICommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = updateIBMWebServicesExtXMICommandClass;
    // ServiceProject for step 24.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(ejbDeployCommandClass == null) {
      try {
        ejbDeployCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.EJBDeployCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbDeployCommandClass;
    // EJBDeployCommand, step 26, gets JavaWSDLParam and EJBProjectName; step 25, a
    // WaitForAutoBuildCommand, sits between it and the descriptor updates.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(ejbDeployCommandClass == null) {
      try {
        ejbDeployCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.EJBDeployCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = ejbDeployCommandClass;
    // EJBProjectName for step 26.
    registry.addMapping(sourceClass, name, sinkClass, "EJBProjectName", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "JavaWSDLParam";
    if(copyServerSideFilesTaskClass == null) {
      try {
        copyServerSideFilesTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = copyServerSideFilesTaskClass;
    // CopyServerSideFilesTask, step 28, gets JavaWSDLParam here and the router project as
    // ServiceProject next; it later becomes the JavaWSDLParam source for step 29.
    registry.addMapping(sourceClass, name, sinkClass);

    if(verifyRouterProjectCommandClass == null) {
      try {
        verifyRouterProjectCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = verifyRouterProjectCommandClass;
    name = "RouterProject";
    if(copyServerSideFilesTaskClass == null) {
      try {
        copyServerSideFilesTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = copyServerSideFilesTaskClass;
    // ServiceProject for step 28.
    registry.addMapping(sourceClass, name, sinkClass, "ServiceProject", null);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "WSDLServiceURL";
    if(serverExtensionOutputCommandClass == null) {
      try {
        serverExtensionOutputCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = serverExtensionOutputCommandClass;
    // WSDLServiceURL produced by step 16 goes to ServerExtensionOutputCommand as WsdlURI. That
    // command is named only here and is not a step of the sequence.
    registry.addMapping(sourceClass, name, sinkClass, "WsdlURI", null);

    if(ejbSkeletonConfigWidgetClass == null) {
      try {
        ejbSkeletonConfigWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = ejbSkeletonConfigWidgetClass;
    name = "WsSecurityConfig";
    if(wasProxyWidgetClass == null) {
      try {
        wasProxyWidgetClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.widgets.WASProxyWidget");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = wasProxyWidgetClass;
    // WsSecurityConfig from the page goes to WASProxyWidget under the same name. WASProxyWidget is
    // named only in this block and appears nowhere else in this class.
    registry.addMapping(sourceClass, name, sinkClass);

    if(skeleton2WSDLTaskClass == null) {
      try {
        skeleton2WSDLTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = skeleton2WSDLTaskClass;
    name = "WSDLServiceURL";
    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = computeWASSkeletonBeanCommandClass;
    // ComputeWASSkeletonBeanCommand, step 29, gets five inputs: WsdlURI from step 16's
    // WSDLServiceURL, the parser from step 2, JavaWSDLParam from step 28, Wsdl2JavaCommand from
    // step 1 and the namespace map from step 15.
    registry.addMapping(sourceClass, name, sinkClass, "WsdlURI", null);

    if(wasSkeletonDefaultingCommandClass == null) {
      try {
        wasSkeletonDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = wasSkeletonDefaultingCommandClass;
    name = "WebServicesParser";
    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = computeWASSkeletonBeanCommandClass;
    // Parser for step 29.
    registry.addMapping(sourceClass, name, sinkClass);

    if(copyServerSideFilesTaskClass == null) {
      try {
        copyServerSideFilesTaskClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = copyServerSideFilesTaskClass;
    name = "JavaWSDLParam";
    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = computeWASSkeletonBeanCommandClass;
    // Step 29 takes JavaWSDLParam from step 28, its only source for that property, rather than
    // from step 16.
    registry.addMapping(sourceClass, name, sinkClass);

    if(initializeEmitterExtensionCommandClass == null) {
      try {
        initializeEmitterExtensionCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = initializeEmitterExtensionCommandClass;
    name = "Wsdl2JavaCommand";
    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = computeWASSkeletonBeanCommandClass;
    // Wsdl2JavaCommand for step 29.
    registry.addMapping(sourceClass, name, sinkClass);

    if(retrieveJAXRPCMappingInfoCommandClass == null) {
      try {
        retrieveJAXRPCMappingInfoCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.consumption.ui.command.RetrieveJAXRPCMappingInfoCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = retrieveJAXRPCMappingInfoCommandClass;
    name = "NamespaceToPackageMapping";
    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = computeWASSkeletonBeanCommandClass;
    // Namespace map for step 29.
    registry.addMapping(sourceClass, name, sinkClass);

    if(computeWASSkeletonBeanCommandClass == null) {
      try {
        computeWASSkeletonBeanCommandClass = Class.forName(
          "com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = computeWASSkeletonBeanCommandClass;
    name = "ClassNames";
    if(openJavaEditorCommandClass == null) {
      try {
        openJavaEditorCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = openJavaEditorCommandClass;
    // ClassNames computed by step 29 is the only mapping out of that command, feeding
    // OpenJavaEditorCommand, the final step 30.
    registry.addMapping(sourceClass, name, sinkClass);

    if(serverExtensionDefaultingCommandClass == null) {
      try {
        serverExtensionDefaultingCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sourceClass = serverExtensionDefaultingCommandClass;
    name = "ServerProject";
    if(openJavaEditorCommandClass == null) {
      try {
        openJavaEditorCommandClass = Class.forName(
          "com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    sinkClass = openJavaEditorCommandClass;
    // The editor step gets its project from the server project name through a
    // ProjectName2IProjectTransformer; with this last mapping the method ends.
    registry.addMapping(sourceClass, name, sinkClass, "Project", new ProjectName2IProjectTransformer());
  }

  /**
   * Registers two pages by id, each with a localized title and description and a factory that
   * builds a new widget whenever its create is called.
   */
  public void registerWidgetMappings(WidgetRegistry aWidgetRegistry) {
      // SKELETON CONFIG PAGE
      aWidgetRegistry.add("EJBSkeletonConfig",
          msgUtils_.getMessage("PAGE_TITLE_WSSKEL_CONFIG"),
          msgUtils_.getMessage("PAGE_DESC_WSSKEL_CONFIG"),
          new WidgetContributorFactory() {
           // The id EJBSkeletonConfig is the one named by the SimpleFragment at step 7 of create.
           // The widget built here is of the EjbSkeletonConfigWidget class that
           // registerDataMappings uses as source and sink.
           public WidgetContributor create()
           {
	           EjbSkeletonConfigWidget widget = new EjbSkeletonConfigWidget();
	           return widget;
           }
        });
      
     /* Package/Namespace page */
     String conPluginId = "com.ibm.etools.webservice.was.consumption.ui";
     // Title and description of the mapping page come from the consumption plugin's messages
     // rather than this plugin's, through a second MessageUtils built on each call of this method.
     MessageUtils axisMsgUtils = new MessageUtils(conPluginId+".plugin", this);
     aWidgetRegistry.add("WASServiceBeanMapping",
          axisMsgUtils.getMessage("PAGE_TITLE_WS_XML2BEAN"),
          axisMsgUtils.getMessage("PAGE_DESC_N2P_MAPPINGS"),
          new WidgetContributorFactory() {
          public WidgetContributor create() {
              // Returns a fresh WASMappingsWidget on each call, passing the byte argument as
              // written; registerDataMappings maps to and from this class by its JavaParameter
              // property.
              return new WASMappingsWidget((byte) 3);
          }
      });
  }

  /**
   * The outer factory holds no state. Each call of the inner create builds a new SequenceFragment
   * with new command instances, so two runs of the wizard never share command objects.
   */
  public CommandFragmentFactory create()
  {
    return new CommandFragmentFactory() {
      public CommandFragment create()
      {
        // Steps run in the order added. Each data mapping between two steps of this sequence goes
        // from an earlier step to a later one, so moving a step ahead of its source would place it
        // before the step that supplies its input. Skeleton2WSDLTask, for example, must stay after
        // RetrieveJAXRPCMappingInfoCommand, whose NamespaceToPackageMapping it reads.
        SequenceFragment root = new SequenceFragment();
        root.add(new SimpleFragment(new InitializeEmitterExtensionCommand(),""));
        root.add(new SimpleFragment(new WASSkeletonDefaultingCommand(),""));
        root.add(new SimpleFragment(new DefaultsForHTTPBasicAuthTask(),""));
        root.add(new SimpleFragment(new ValidateWSDLCommand(),""));
        root.add(new SimpleFragment(new DefaultsForWSDL2SkeletonEJBTask(),""));
        root.add(new SimpleFragment(new WSDLEJBConfigArrivalTask(),""));
        // This step is a page, not a command: the string is the page id registered in
        // registerWidgetMappings, and its widget is the source of many mappings to later steps.
        root.add(new SimpleFragment("EJBSkeletonConfig"));
        // Router project creation follows the page, because it reads the page's RouterProjectName
        // and JavaWSDLParam.
        root.add(new SimpleFragment(new CreateRouterProjectCommand(),""));
        root.add(new SimpleFragment(new VerifyRouterProjectCommand(),""));
        // Added directly rather than wrapped; it receives the page's ShowMapping as
        // CustomizeServiceMappings.
        root.add(new EJBMappingFragment());
        root.add(new SimpleFragment(new AddJarsToProjectBuildPathTask(),""));
        root.add(new SimpleFragment(new CreateTempDeploymentFilesCommand(),""));
        root.add(new SimpleFragment(new BackupSoapImplFileCommand(),""));
        root.add(new SimpleFragment(new AbstractEmitterLauncherCommand(),""));
        root.add(new SimpleFragment(new RetrieveJAXRPCMappingInfoCommand(),""));
        // The main JavaWSDLParam source for the descriptor, router, deploy and copy steps that
        // follow.
        root.add(new SimpleFragment(new Skeleton2WSDLTask(),""));
        root.add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGCommand(),""));
        root.add(new SimpleFragment(new AddIBMWebServicesSecurityENCCommand(),""));
        root.add(new SimpleFragment(new UpdateWebServicesXmlCommand(),""));
        root.add(new SimpleFragment(new UpdateEJBJarXMLCommand(),""));
        root.add(new SimpleFragment(new UpdateRouterCommand(),""));
        root.add(new SimpleFragment(new UpdateJMSRouterCommand(),""));
        root.add(new SimpleFragment(new UpdateIBMWebServicesBndXMICommand(),""));
        root.add(new SimpleFragment(new UpdateIBMWebServicesExtXMICommand(),""));
        // The first of two separate WaitForAutoBuildCommand instances; it sits after the XMI
        // updates and before EJBDeployCommand.
        root.add(new SimpleFragment(new WaitForAutoBuildCommand(),""));
        root.add(new SimpleFragment(new EJBDeployCommand(),""));
        // A second wait, between EJBDeployCommand and CopyServerSideFilesTask.
        root.add(new SimpleFragment(new WaitForAutoBuildCommand(),""));
        root.add(new SimpleFragment(new CopyServerSideFilesTask(),""));
        root.add(new SimpleFragment(new ComputeWASSkeletonBeanCommand(),""));
        // Last step; it needs ClassNames from ComputeWASSkeletonBeanCommand just before it and the
        // project from the defaulting command.
        root.add(new SimpleFragment(new OpenJavaEditorCommand(),""));
        
        // The same fragment is not reused; the next call of create builds another.
        return root;
      }
    };
  }
	
	/**
	 * Package-level static caches for the Class objects resolved in registerDataMappings. They are
	 * null until the first call fills them, are shared by every instance, and nothing in this
	 * class clears them, so later calls skip every lookup.
	 */
	static Class serverExtensionDefaultingCommandClass;
	static Class initializeEmitterExtensionCommandClass;
	/**
	 * SelectionCommand, ObjectSelectionOutputCommand and ServerDeployableConfigurationCommand are
	 * reached only by name through these fields; none is imported or added to the sequence.
	 */
	static Class selectionCommandClass;
	static Class wasSkeletonDefaultingCommandClass;
	static Class objectSelectionOutputCommandClass;
	static Class defaultsForHTTPBasicAuthTaskClass;
	static Class validateWSDLCommandClass;
	static Class defaultsForWSDL2SkeletonEJBTaskClass;
	static Class wsdlEJBConfigArrivalTaskClass;
	static Class ejbSkeletonConfigWidgetClass;
	static Class serverDeployableConfigurationCommandClass;
	static Class createRouterProjectCommandClass;
	static Class verifyRouterProjectCommandClass;
	/**
	 * EJBMappingFragment is both imported for create and loaded by name here; the sequence and the
	 * mappings refer to the same class.
	 */
	static Class ejbMappingFragmentClass;
	static Class wasMappingsWidgetClass;
	static Class addJarsToProjectBuildPathTaskClass;
	static Class createTempDeploymentFilesCommandClass;
	static Class backupSoapImplFileCommandClass;
	static Class abstractEmitterLauncherCommandClass;
	static Class retrieveJAXRPCMappingInfoCommandClass;
	static Class skeleton2WSDLTaskClass;
	static Class addIBMWebServicesSecurityDSIGCommandClass;
	static Class addIBMWebServicesSecurityENCCommandClass;
	static Class updateWebServicesXmlCommandClass;
	static Class updateEJBJarXMLCommandClass;
	static Class updateRouterCommandClass;
	static Class updateJMSRouterCommandClass;
	static Class updateIBMWebServicesBndXMICommandClass;
	static Class updateIBMWebServicesExtXMICommandClass;
	static Class ejbDeployCommandClass;
	static Class copyServerSideFilesTaskClass;
	/**
	 * ServerExtensionOutputCommand and WASProxyWidget, like the selection classes above, appear
	 * only as mapping sinks loaded by name.
	 */
	static Class serverExtensionOutputCommandClass;
	static Class wasProxyWidgetClass;
	static Class computeWASSkeletonBeanCommandClass;
	static Class openJavaEditorCommandClass;
}
