/*
 * Registers a wizard web-service type that accepts exactly one WSDL resource the filter approves,
 * and supplies the wizard with labels, a workspace project list, data mappings, two widget pages
 * and a fixed command sequence. create() returns a factory whose fragment tree runs emitter setup,
 * defaulting, WSDL validation, EJB and router configuration, mapping customization, WSDL and
 * descriptor generation, build waits, EJB deploy, file copy and editor opening in that order.
 * registerDataMappings links named properties of earlier steps to later ones, so each step
 * receives what the steps before it computed. The static Class fields are shared by every instance
 * and are filled lazily while the mappings are registered.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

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
import com.ibm.etools.webservice.consumption.common.WSDLResourceFilter;
import com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand;
import com.ibm.etools.webservice.consumption.ui.command.data.ProjectName2IProjectTransformer;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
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
 * Implements CommandWidgetBinding, so all of its behaviour is reached through the interface
 * methods below; apart from the two labels and two module flags, which are only stored and
 * returned, it keeps no state between wizard runs.
 */
public class WSWSDLEJBWASv5TPType implements CommandWidgetBinding {

	/**
	 * Used only by handlesSelection to test the single selected element; each binding object gets
	 * its own filter instance.
	 */
	private WSDLResourceFilter filter_ = new WSDLResourceFilter();
	/**
	 * Holds whatever setServerLabel last stored, null until then; no code in this class reads it
	 * except getServerLabel.
	 */
	private String serverName_;
	/**
	 * Holds whatever setRuntimeLabel last stored, null until then; nothing here checks or derives
	 * it.
	 */
	private String runtimeName_;
	/**
	 * Defaults to false until setWebModuleRequired is called; the fragment sequence built by
	 * create() does not consult it.
	 */
	private boolean isWebModuleRequired_;
	/**
	 * Defaults to false until setEJBModuleRequired is called; like the web-module flag it is only
	 * stored and returned.
	 */
	private boolean isEJBModuleRequired_;
	/**
	 * Serves two roles: the prefix of the message bundle name for msgUtils_ and the plugin id
	 * reported in the ERROR status from processSelection.
	 */
	static final String pluginId_ = "com.ibm.etools.webservice.was.v51.creation.ejb.ui";
	/**
	 * Resolves every localized string of this type against the bundle named pluginId_ plus
	 * ".plugin"; it is created once per binding object, with this binding passed as the second
	 * argument.
	 */
	private MessageUtils msgUtils_ = new MessageUtils(pluginId_ + ".plugin", this);

	/**
	 * Performs no set-up of its own; all fields receive their values from their initializers or
	 * stay at their defaults.
	 */
	public WSWSDLEJBWASv5TPType() {
		super();
	}

	/**
	 * Returns the localized display name for the key WS_NAME_WSDLEJBWAS5TP; toString returns the
	 * same text.
	 */
	public String getName() {
		return msgUtils_.getMessage("WS_NAME_WSDLEJBWAS5TP");
	}

	/**
	 * Returns the localized description for the key WS_DESC_WSDLEJBWAS5TP, read from the same
	 * bundle as the name.
	 */
	public String getDescription() {
		return msgUtils_.getMessage("WS_DESC_WSDLEJBWAS5TP");
	}
	
	/**
	 * Returns the label last set, or null when setServerLabel has never been called.
	 */
	public String getServerLabel() {
		return serverName_;
	}
	
	/**
	 * Stores the label as given, with no check for null or empty text.
	 */
	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}
	
	/**
	 * Returns the runtime label last set, or null if none was stored.
	 */
	public String getRuntimeLabel() {
		return runtimeName_;
	}
	
	/**
	 * Stores the runtime label as given; a later call replaces the earlier value.
	 */
	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}
	
	/**
	 * Returns the localized label of the web-service type for the key
	 * WEBSERVICETYPE_NAME_WSDL_EJB_TP, which is distinct from the name returned by getName.
	 */
	public String getWebServiceTypeLabel() {
		return msgUtils_.getMessage("WEBSERVICETYPE_NAME_WSDL_EJB_TP");
	}
	
	/**
	 * Reports the flag stored by setWebModuleRequired, false by default.
	 */
	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}
	
	/**
	 * Records whether a web module is required; nothing else in this class reacts to the change.
	 */
	public void setWebModuleRequired(boolean requireWebModule) {
		isWebModuleRequired_ = requireWebModule;
	}
	
	/**
	 * Reports the flag stored by setEJBModuleRequired, false by default.
	 */
	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}
	
	/**
	 * Records whether an EJB module is required; the value is only stored and later returned.
	 */
	public void setEJBModuleRequired(boolean requireEJBModule) {
		isEJBModuleRequired_ = requireEJBModule;
	}
	
	/**
	 * Accepts only a non-null selection holding exactly one element that the filter accepts. A
	 * null or empty selection, or one of two elements even if both pass the filter, yields false,
	 * and the filter is never called in those cases because the && chain stops first.
	 */
	public boolean handlesSelection(IStructuredSelection selection) {
		if ((selection != null)
			&& (selection.size() == 1)
			&& filter_.accepts(selection.getFirstElement()))
			return true;
		return false;
	}

	/**
	 * Turns the yes/no answer of handlesSelection into a status without throwing. Success carries
	 * the consumption UI plugin id and an empty message; failure carries this plugin's id and the
	 * localized MSG_SELECTION_NOT_SUPPORTED text. Both use code 0 and no exception.
	 */
	public IStatus processSelection(IStructuredSelection selection) {
		if (handlesSelection(selection))
			return new Status(IStatus.OK,"com.ibm.etools.webservice.consumption.ui", 0, "", null);
		else
			return new Status(IStatus.ERROR,pluginId_, 0, msgUtils_.getMessage("MSG_SELECTION_NOT_SUPPORTED"), null);
	}
	
	/**
	 * Ignores the selection argument and returns every project in the workspace root, so the
	 * choice of project is not narrowed by what was selected.
	 */
	public IProject[] getProjects(IStructuredSelection selection) {
		return ResourceUtils.getWorkspaceRoot().getProjects();
	}

	/**
	 * Delegates to getName so that any list or combo that prints this object shows the localized
	 * type name.
	 */
	public String toString() {
		return getName();
	}

	/**
	 * Registers no finish conditions, so this binding adds no extra checks on when the wizard may
	 * finish.
	 */
	public void registerCanFinish(CanFinishRegistry canFinishRegistry) {
	}

	/**
	 * Each static Class field below caches a class that registerDataMappings looks up by its fully
	 * qualified name. A field stays null until the first mapping block that needs it runs; after
	 * that, later blocks and later calls, including calls on other instances, reuse the stored
	 * Class instead of calling Class.forName again.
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
	static Class addIbmWebServicesSecurityEncCommandClass;
	static Class updateWebServicesXmlCommandClass;
	static Class updateEjbJarXmlCommandClass;
	static Class updateRouterCommandClass;
	static Class updateJmsRouterCommandClass;
	static Class updateIbmWebServicesBndXmiCommandClass;
	static Class updateIbmWebServicesExtXmiCommandClass;
	static Class ejbDeployCommandClass;
	static Class copyServerSideFilesTaskClass;
	static Class serverExtensionOutputCommandClass;
	static Class wasProxyWidgetClass;
	static Class computeWasSkeletonBeanCommandClass;
	static Class openJavaEditorCommandClass;
	/**
	 * Registers, one block at a time, a link from a named property of a source command or widget
	 * to a property of a target. The three-argument form of addMapping names one property; the
	 * five-argument form also names the target property and passes either null or a
	 * ProjectName2IProjectTransformer. Blocks run top to bottom, and the first class that cannot
	 * be found ends the method with a NoClassDefFoundError, leaving the mappings added before it
	 * in the registry.
	 */
	public void registerDataMappings(DataMappingRegistry dataRegistry) {
		{
			// Every block below follows this shape: read the cached Class, and if it is null, load
			// it with Class.forName, turn ClassNotFoundException into NoClassDefFoundError (an
			// Error, so callers catching Exception do not see it) and store it back. The braces
			// keep each pair of locals scoped to its block, so the names sourceClass0 and
			// targetClass1 can be reused.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = initializeEmitterExtensionCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initializeEmitterExtensionCommandClass = targetClass1;
			}
			// The server chosen by the server defaulting step, exposed as ServerServer, reaches
			// the emitter initialization as ServiceServer; InitializeEmitterExtensionCommand is
			// the first command in the sequence built by create().
			dataRegistry.addMapping(sourceClass0,"ServerServer",targetClass1,"ServiceServer",null);
		}
		{
			// Passes ServiceJ2EEVersion from the server defaulting step to the emitter
			// initialization under the same property name.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = initializeEmitterExtensionCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initializeEmitterExtensionCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServiceJ2EEVersion",targetClass1);
		}
		{
			// SelectionCommand is referenced here only by name and is not created in the sequence
			// built by create(); its InitialSelection feeds the skeleton defaulting command, which
			// runs second.
			Class sourceClass0 = selectionCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.env.widgets.SelectionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				selectionCommandClass = sourceClass0;
			}
			Class targetClass1 = wasSkeletonDefaultingCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"InitialSelection",targetClass1);
		}
		{
			// The local is named targetClass0 but serves as the source: the emitter
			// initialization, which runs first, hands its JavaWSDLParam to the skeleton defaulting
			// command that runs right after it.
			Class targetClass0 = initializeEmitterExtensionCommandClass;
			if (targetClass0 == null) {
				try {
					targetClass0 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initializeEmitterExtensionCommandClass = targetClass0;
			}
			Class targetClass1 = wasSkeletonDefaultingCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass1;
			}
			dataRegistry.addMapping(targetClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The selected object, exposed by ObjectSelectionOutputCommand as ObjectSelection, is
			// another input of the skeleton defaulting command; that command class too is only
			// named here.
			Class sourceClass0 = objectSelectionOutputCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.object.ObjectSelectionOutputCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				objectSelectionOutputCommandClass = sourceClass0;
			}
			Class targetClass1 = wasSkeletonDefaultingCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ObjectSelection",targetClass1);
		}
		{
			// The WebServicesParser from the server defaulting step reaches the skeleton
			// defaulting command, which then passes it on to several later steps in the blocks
			// that follow.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = wasSkeletonDefaultingCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// Again the local called targetClass0 is the source. The skeleton defaulting command
			// passes its parser to the HTTP basic authentication defaults, where the property is
			// named WSParser instead of WebServicesParser.
			Class targetClass0 = wasSkeletonDefaultingCommandClass;
			if (targetClass0 == null) {
				try {
					targetClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass0;
			}
			Class targetClass1 = defaultsForHttpBasicAuthTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForHttpBasicAuthTaskClass = targetClass1;
			}
			dataRegistry.addMapping(targetClass0,"WebServicesParser",targetClass1,"WSParser",null);
		}
		{
			// The WSDL location flows from WsdlURI on the skeleton defaulting command into
			// WsdlServiceURL on the HTTP basic authentication defaults; only the property name
			// changes, since the transformer is null.
			Class targetClass0 = wasSkeletonDefaultingCommandClass;
			if (targetClass0 == null) {
				try {
					targetClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass0;
			}
			Class targetClass1 = defaultsForHttpBasicAuthTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForHttpBasicAuthTaskClass = targetClass1;
			}
			dataRegistry.addMapping(targetClass0,"WsdlURI",targetClass1,"WsdlServiceURL",null);
		}
		{
			// The JavaWSDLParam computed by the skeleton defaulting command also reaches the HTTP
			// basic authentication defaults, which run right after it in the sequence.
			Class targetClass0 = wasSkeletonDefaultingCommandClass;
			if (targetClass0 == null) {
				try {
					targetClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = targetClass0;
			}
			Class targetClass1 = defaultsForHttpBasicAuthTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForHTTPBasicAuthTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForHttpBasicAuthTaskClass = targetClass1;
			}
			dataRegistry.addMapping(targetClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// ValidateWSDLCommand, the fourth step, receives the same parser the skeleton
			// defaulting command holds, so validation and the later steps work from one parser.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = validateWsdlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				validateWsdlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// The WSDL location checked by ValidateWSDLCommand is the WsdlURI set by the skeleton
			// defaulting command, under the same property name.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = validateWsdlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.ValidateWSDLCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				validateWsdlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WsdlURI",targetClass1);
		}
		{
			// DefaultsForWSDL2SkeletonEJBTask, the fifth step, starts from the JavaWSDLParam held
			// by the skeleton defaulting command.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The server defaulting step's ServerProject arrives as EJBProjectName; this
			// ServerProject-to-EJBProjectName pair recurs for many later commands in this method.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// ServerProjectEAR is renamed to EarProjectName for the EJB skeleton defaults; the
			// same pair is registered again for the configuration widget and the router project
			// command.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProjectEAR",targetClass1,"EarProjectName",null);
		}
		{
			// As in the earlier blocks, the local named targetClass0 is the source. The EJB
			// skeleton defaults pass their JavaWSDLParam to WSDLEJBConfigArrivalTask, the next
			// step in the sequence.
			Class targetClass0 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (targetClass0 == null) {
				try {
					targetClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = targetClass0;
			}
			Class targetClass1 = wsdlEjbConfigArrivalTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = targetClass1;
			}
			dataRegistry.addMapping(targetClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The arrival task also receives the server project, as EJBProjectName, from the
			// server defaulting step.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = wsdlEjbConfigArrivalTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The arrival task gets the parser held by the skeleton defaulting command, under the
			// same property name.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = wsdlEjbConfigArrivalTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// WsdlURI from the skeleton defaulting command becomes WSDLServiceURL on the arrival
			// task; note the different capitalization from the WsdlServiceURL target used for the
			// authentication defaults.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = wsdlEjbConfigArrivalTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WsdlURI",targetClass1,"WSDLServiceURL",null);
		}
		{
			// The EJBSkeletonConfig page widget receives the JavaWSDLParam prepared by the arrival
			// task, which runs just before the page in the sequence.
			Class sourceClass0 = wsdlEjbConfigArrivalTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = sourceClass0;
			}
			Class targetClass1 = ejbSkeletonConfigWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The configuration widget's ServiceProject comes from ServerProject, passed through a
			// ProjectName2IProjectTransformer rather than copied as is; this is one of three
			// blocks here that supply a transformer.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = ejbSkeletonConfigWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"ServiceProject",new ProjectName2IProjectTransformer());
		}
		{
			// The page reads OutputWSDLFolder from the EJB skeleton defaults, not from the arrival
			// task that runs later.
			Class sourceClass0 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = sourceClass0;
			}
			Class targetClass1 = ejbSkeletonConfigWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"OutputWSDLFolder",targetClass1);
		}
		{
			// OutputWSDLFile comes from the arrival task, while the folder in the block above
			// comes from the defaults task, so the page draws its two output settings from two
			// different sources.
			Class sourceClass0 = wsdlEjbConfigArrivalTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = sourceClass0;
			}
			Class targetClass1 = ejbSkeletonConfigWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"OutputWSDLFile",targetClass1);
		}
		{
			// The configuration page also gets the EAR project name, renamed from ServerProjectEAR
			// as for the defaults task.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = ejbSkeletonConfigWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProjectEAR",targetClass1,"EarProjectName",null);
		}
		{
			// ServerDeployableConfigurationCommand is only named here; its
			// ServiceExistingServerInstId becomes ServerId on the router project creation command.
			Class sourceClass0 = serverDeployableConfigurationCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverDeployableConfigurationCommandClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServiceExistingServerInstId",targetClass1,"ServerId",null);
		}
		{
			// The ServerServer value that went to the emitter as ServiceServer goes to router
			// project creation as ServerFactoryId.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerServer",targetClass1,"ServerFactoryId",null);
		}
		{
			// Router project creation receives the EAR project name, the third target of the
			// ServerProjectEAR-to-EarProjectName pair.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProjectEAR",targetClass1,"EarProjectName",null);
		}
		{
			// Router project creation receives JavaWSDLParam from the arrival task, and the next
			// block registers a second source for the same property.
			Class sourceClass0 = wsdlEjbConfigArrivalTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.task.WSDLEJBConfigArrivalTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wsdlEjbConfigArrivalTaskClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// This second source of JavaWSDLParam for router project creation is the configuration
			// page, which runs after the arrival task. This method does not decide which of the
			// two registered values prevails.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The default router project name computed by the EJB skeleton defaults arrives as
			// RouterProjectName.
			Class sourceClass0 = defaultsForWsdl2SkeletonEjbTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.DefaultsForWSDL2SkeletonEJBTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				defaultsForWsdl2SkeletonEjbTaskClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"DefaultRouterProjectName",targetClass1,"RouterProjectName",null);
		}
		{
			// The configuration page also supplies RouterProjectName under the same name, so
			// router project creation has both a computed default and the page's value mapped to
			// one property.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = createRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProjectName",targetClass1);
		}
		{
			// VerifyRouterProjectCommand runs right after router project creation and gets the
			// router project name from it.
			Class sourceClass0 = createRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = verifyRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProjectName",targetClass1);
		}
		{
			// Verification also receives JavaWSDLParam from router project creation, so the
			// parameter passes along the chain of steps.
			Class sourceClass0 = createRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.CreateRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = verifyRouterProjectCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The page's ShowMapping value becomes CustomizeServiceMappings on EJBMappingFragment,
			// the fragment added after router verification in create().
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = ejbMappingFragmentClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EJBMappingFragment");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbMappingFragmentClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ShowMapping",targetClass1,"CustomizeServiceMappings",null);
		}
		{
			// The page's JavaWSDLParam becomes JavaParameter on the WASServiceBeanMapping widget;
			// the same widget later returns it under that name.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = wasMappingsWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasMappingsWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1,"JavaParameter",null);
		}
		{
			// AddJarsToProjectBuildPathTask gets ProxyProject from ServerProject, converted by a
			// ProjectName2IProjectTransformer.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = addJarsToProjectBuildPathTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addJarsToProjectBuildPathTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"ProxyProject",new ProjectName2IProjectTransformer());
		}
		{
			// CreateTempDeploymentFilesCommand receives JavaWSDLParam from the configuration page
			// here and from router verification in the next block.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = createTempDeploymentFilesCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createTempDeploymentFilesCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The second JavaWSDLParam source for the temporary deployment files is router
			// verification, which runs after the page.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = createTempDeploymentFilesCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createTempDeploymentFilesCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The temporary deployment files step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = createTempDeploymentFilesCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				createTempDeploymentFilesCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The emitter launcher's EmitterData is mapped from three sources in turn: router
			// verification here, then the configuration page, then the mappings widget.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = abstractEmitterLauncherCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				abstractEmitterLauncherCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1,"EmitterData",null);
		}
		{
			// The configuration page is the second of the three sources of EmitterData for
			// AbstractEmitterLauncherCommand.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = abstractEmitterLauncherCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				abstractEmitterLauncherCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1,"EmitterData",null);
		}
		{
			// The mappings widget is the third source, feeding its JavaParameter back in as
			// EmitterData.
			Class sourceClass0 = wasMappingsWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasMappingsWidgetClass = sourceClass0;
			}
			Class targetClass1 = abstractEmitterLauncherCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				abstractEmitterLauncherCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaParameter",targetClass1,"EmitterData",null);
		}
		{
			// The emitter launcher also needs the Wsdl2JavaCommand that the emitter initialization
			// set up at the start of the sequence.
			Class sourceClass0 = initializeEmitterExtensionCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initializeEmitterExtensionCommandClass = sourceClass0;
			}
			Class targetClass1 = abstractEmitterLauncherCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.command.AbstractEmitterLauncherCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				abstractEmitterLauncherCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"Wsdl2JavaCommand",targetClass1);
		}
		{
			// Skeleton2WSDLTask gets the parser held by the skeleton defaulting command, as do
			// validation and several other steps.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// The WSDL generation step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// Router verification's RouterProject becomes ServerProject on the WSDL generation
			// step. Here ServerProject is the target, unlike the blocks where the server
			// defaulting step's ServerProject is the source.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServerProject",null);
		}
		{
			// Skeleton2WSDLTask has three registered sources of JavaWSDLParam: the configuration
			// page here, then the mappings widget, then router verification.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The mappings widget's JavaParameter returns as JavaWSDLParam on the WSDL generation
			// step, the reverse of the renaming used when it fed the widget.
			Class sourceClass0 = wasMappingsWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASMappingsWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasMappingsWidgetClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaParameter",targetClass1,"JavaWSDLParam",null);
		}
		{
			// Router verification is the third source of JavaWSDLParam for the WSDL generation
			// step.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = skeleton2WsdlTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// From here on, Skeleton2WSDLTask supplies JavaWSDLParam to the security, descriptor,
			// router, deploy and copy steps that follow it in the sequence; the signing handler
			// step is the first.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityDsigCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityDsigCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The signing handler step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityDsigCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityDsigCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The signing handler step receives the verified router project as ServiceProject, a
			// pattern repeated for most later steps.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityDsigCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityDsigCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// The encryption handler step receives JavaWSDLParam from the WSDL generation step,
			// just as the signing step does.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityEncCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityEncCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The encryption handler step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityEncCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityEncCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The encryption handler step receives the router project as ServiceProject.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = addIbmWebServicesSecurityEncCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				addIbmWebServicesSecurityEncCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// UpdateWebServicesXmlCommand receives JavaWSDLParam from the WSDL generation step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateWebServicesXmlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateWebServicesXmlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// UpdateWebServicesXmlCommand receives the server project as EJBProjectName; no router
			// project mapping is registered for it.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = updateWebServicesXmlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateWebServicesXmlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// UpdateEJBJarXMLCommand receives JavaWSDLParam from the WSDL generation step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateEjbJarXmlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateEjbJarXmlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// UpdateEJBJarXMLCommand receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = updateEjbJarXmlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateEjbJarXmlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// UpdateEJBJarXMLCommand is the only descriptor step that also gets the parser from
			// the skeleton defaulting command.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = updateEjbJarXmlCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateEJBJarXMLCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateEjbJarXmlCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// UpdateRouterCommand receives JavaWSDLParam from the WSDL generation step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateRouterCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateRouterCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// UpdateRouterCommand receives the router project as ServiceProject but no
			// EJBProjectName mapping.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = updateRouterCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateRouterCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// UpdateJMSRouterCommand gets its ServiceProject from router verification; this block
			// comes before its JavaWSDLParam block, while the other steps are registered in the
			// opposite order.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = updateJmsRouterCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateJmsRouterCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// UpdateJMSRouterCommand receives JavaWSDLParam from the WSDL generation step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateJmsRouterCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.UpdateJMSRouterCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateJmsRouterCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// UpdateIBMWebServicesBndXMICommand receives JavaWSDLParam from the WSDL generation
			// step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesBndXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesBndXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The binding descriptor step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesBndXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesBndXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The binding descriptor step receives the router project as ServiceProject, so it
			// gets both project values.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesBndXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesBndXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// UpdateIBMWebServicesExtXMICommand receives JavaWSDLParam from the WSDL generation
			// step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesExtXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesExtXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The extension descriptor step receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesExtXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesExtXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// The extension descriptor step receives the router project as ServiceProject,
			// matching the binding descriptor step.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = updateIbmWebServicesExtXmiCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				updateIbmWebServicesExtXmiCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// EJBDeployCommand, which runs between the two build waits, receives JavaWSDLParam
			// from the WSDL generation step.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = ejbDeployCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.EJBDeployCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbDeployCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// EJBDeployCommand receives the server project as EJBProjectName.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = ejbDeployCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.EJBDeployCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbDeployCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"EJBProjectName",null);
		}
		{
			// CopyServerSideFilesTask receives JavaWSDLParam from the WSDL generation step, and
			// later hands it on to the bean computation.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = copyServerSideFilesTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				copyServerSideFilesTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// CopyServerSideFilesTask receives the router project as ServiceProject.
			Class sourceClass0 = verifyRouterProjectCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.command.VerifyRouterProjectCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				verifyRouterProjectCommandClass = sourceClass0;
			}
			Class targetClass1 = copyServerSideFilesTaskClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				copyServerSideFilesTaskClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"RouterProject",targetClass1,"ServiceProject",null);
		}
		{
			// The WSDLServiceURL produced by the WSDL generation step becomes WsdlURI on
			// ServerExtensionOutputCommand, which is only named here and is not in the sequence
			// built by create().
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = serverExtensionOutputCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionOutputCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionOutputCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WSDLServiceURL",targetClass1,"WsdlURI",null);
		}
		{
			// The configuration page's WsSecurityConfig goes to WASProxyWidget, another class that
			// is only named here.
			Class sourceClass0 = ejbSkeletonConfigWidgetClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ejb.common.widgets.EjbSkeletonConfigWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ejbSkeletonConfigWidgetClass = sourceClass0;
			}
			Class targetClass1 = wasProxyWidgetClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.consumption.ui.widgets.WASProxyWidget");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasProxyWidgetClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WsSecurityConfig",targetClass1);
		}
		{
			// ComputeWASSkeletonBeanCommand takes its WsdlURI from the WSDLServiceURL of the WSDL
			// generation step, not from the skeleton defaulting command.
			Class sourceClass0 = skeleton2WsdlTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				skeleton2WsdlTaskClass = sourceClass0;
			}
			Class targetClass1 = computeWasSkeletonBeanCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				computeWasSkeletonBeanCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WSDLServiceURL",targetClass1,"WsdlURI",null);
		}
		{
			// The bean computation also receives the parser from the skeleton defaulting command.
			Class sourceClass0 = wasSkeletonDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.widgets.skeleton.WASSkeletonDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				wasSkeletonDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = computeWasSkeletonBeanCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				computeWasSkeletonBeanCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"WebServicesParser",targetClass1);
		}
		{
			// The bean computation takes JavaWSDLParam from CopyServerSideFilesTask, the step just
			// before it.
			Class sourceClass0 = copyServerSideFilesTaskClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				copyServerSideFilesTaskClass = sourceClass0;
			}
			Class targetClass1 = computeWasSkeletonBeanCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				computeWasSkeletonBeanCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"JavaWSDLParam",targetClass1);
		}
		{
			// The bean computation reuses the Wsdl2JavaCommand from the emitter initialization, as
			// the emitter launcher does.
			Class sourceClass0 = initializeEmitterExtensionCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				initializeEmitterExtensionCommandClass = sourceClass0;
			}
			Class targetClass1 = computeWasSkeletonBeanCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				computeWasSkeletonBeanCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"Wsdl2JavaCommand",targetClass1);
		}
		{
			// ClassNames computed by the bean computation go to OpenJavaEditorCommand, the last
			// step in the sequence.
			Class sourceClass0 = computeWasSkeletonBeanCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.was.creation.ui.command.ComputeWASSkeletonBeanCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				computeWasSkeletonBeanCommandClass = sourceClass0;
			}
			Class targetClass1 = openJavaEditorCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				openJavaEditorCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ClassNames",targetClass1);
		}
		{
			// The editor command's Project is derived from ServerProject through a
			// ProjectName2IProjectTransformer, the third block here that converts the value
			// instead of copying it.
			Class sourceClass0 = serverExtensionDefaultingCommandClass;
			if (sourceClass0 == null) {
				try {
					sourceClass0 = Class.forName("com.ibm.etools.webservice.consumption.ui.widgets.extensions.ServerExtensionDefaultingCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverExtensionDefaultingCommandClass = sourceClass0;
			}
			Class targetClass1 = openJavaEditorCommandClass;
			if (targetClass1 == null) {
				try {
					targetClass1 = Class.forName("com.ibm.etools.webservice.consumption.ui.command.OpenJavaEditorCommand");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				openJavaEditorCommandClass = targetClass1;
			}
			dataRegistry.addMapping(sourceClass0,"ServerProject",targetClass1,"Project",new ProjectName2IProjectTransformer());
		}
 	}

	/**
	 * Registers two pages under string ids. EJBSkeletonConfig is the id that create() adds as a
	 * plain SimpleFragment, so that fragment shows this page; WASServiceBeanMapping is not
	 * referenced by id in this class. Each factory builds a new widget every time create() is
	 * called on it.
	 */
	public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
		widgetRegistry.add(
			"EJBSkeletonConfig",
			msgUtils_.getMessage("PAGE_TITLE_WSSKEL_CONFIG"),
			msgUtils_.getMessage("PAGE_DESC_WSSKEL_CONFIG"),
			new WidgetContributorFactory() {
				// Returns a fresh EjbSkeletonConfigWidget on every call, so no page state is
				// shared between wizard runs through this factory.
				public WidgetContributor create() {
					EjbSkeletonConfigWidget widget = new EjbSkeletonConfigWidget();
					return widget;
				}
			});

		// The second page's title and description come from another plugin's bundle, so a separate
		// MessageUtils is built from that id on each call of this method.
		String conPluginId = "com.ibm.etools.webservice.was.consumption.ui";
		// The local name axisMsgUtils aside, it reads the WAS consumption plugin's bundle, looking
		// up PAGE_TITLE_WS_XML2BEAN and PAGE_DESC_N2P_MAPPINGS.
		MessageUtils axisMsgUtils = new MessageUtils(conPluginId + ".plugin", this);
		widgetRegistry.add(
			"WASServiceBeanMapping",
			axisMsgUtils.getMessage("PAGE_TITLE_WS_XML2BEAN"),
			axisMsgUtils.getMessage("PAGE_DESC_N2P_MAPPINGS"),
			new WidgetContributorFactory() {

				// Passes the byte value 3 to the widget's constructor; what that value selects is
				// decided inside WASMappingsWidget, not here.
				public WidgetContributor create() {
					return new WASMappingsWidget((byte)3);
				}
			});
	}

	/**
	 * Returns a new anonymous factory on each call; the factory in turn builds a new command tree
	 * each time it is asked, so command objects, which carry the mapped properties, are not reused
	 * across runs.
	 */
	public CommandFragmentFactory create() {
		return new CommandFragmentFactory() {

			// Builds the step sequence, adding each fragment in order. Most are SimpleFragment
			// wrappers around a new command with an empty id string; the exceptions are the
			// EJBSkeletonConfig page, named by id, and the EJBMappingFragment. The order must
			// match the data mappings, since each target is fed from steps placed before it.
			public CommandFragment create() {
				// Root of the tree; each later add appends the next step, so moving an add changes
				// which values exist when a step runs.
				SequenceFragment root = new SequenceFragment();		

				// initialize the emitter extension
				root.add(new SimpleFragment(new InitializeEmitterExtensionCommand(), ""));

				// compute defaults for the skeleton bean creation
			    root.add(new SimpleFragment(new WASSkeletonDefaultingCommand(), ""));
                
			    // compute defaults for http basic authentication
			    root.add(new SimpleFragment(new DefaultsForHTTPBasicAuthTask(), ""));
                
			    // validate the wsdl
				root.add(new SimpleFragment(new ValidateWSDLCommand(), ""));
            
				// compute defaults for this configuration/page
				root.add(new SimpleFragment(new DefaultsForWSDL2SkeletonEJBTask(), ""));
            
				// allow user to configure this new skeleton EJB
				root.add(new SimpleFragment(new WSDLEJBConfigArrivalTask(), ""));
				
				//Allow user to configure selected EJB
				root.add(new SimpleFragment("EJBSkeletonConfig"));
            
			    // Set up the router project for this webservice application
			    root.add(new SimpleFragment(new CreateRouterProjectCommand(), ""));
			    // Runs right after router project creation, from which it gets RouterProjectName
			    // and JavaWSDLParam; its RouterProject output then feeds WSDL generation, both
			    // security handlers, the router updates, both XMI updates and the file copy.
			    root.add(new SimpleFragment(new VerifyRouterProjectCommand(), ""));
			    
				// This fragment will allow the user to customize service mapping files
				root.add(new EJBMappingFragment());

				// Receives ProxyProject, converted from the server project, and runs once the
				// mapping fragment is done.
				root.add(new SimpleFragment(new AddJarsToProjectBuildPathTask(), ""));
			    // Receives JavaWSDLParam from the configuration page and from router verification,
			    // plus EJBProjectName from the server defaults.
			    root.add(new SimpleFragment(new CreateTempDeploymentFilesCommand(), ""));
				// Runs after both EmitterData sources, the page and the mappings widget, and after
				// the emitter initialization that supplies Wsdl2JavaCommand.
				root.add(new SimpleFragment(new AbstractEmitterLauncherCommand(), ""));

				// generate the required mapping files and WSDL
				root.add(new SimpleFragment(new Skeleton2WSDLTask(), ""));
				// add WS-Security signing handler
			  	root.add(new SimpleFragment(new AddIBMWebServicesSecurityDSIGCommand(), ""));
			  	// add WS-Security encryption handler
			  	root.add(new SimpleFragment(new AddIBMWebServicesSecurityENCCommand(), ""));
                
                // update the deployment descriptors and routers
                root.add(new SimpleFragment(new UpdateWebServicesXmlCommand(), ""));
                // Placed after WSDL generation, whose JavaWSDLParam it consumes, and uses the same
                // parser that validation checked.
                root.add(new SimpleFragment(new UpdateEJBJarXMLCommand(), ""));
                // Needs the router project from verification, which has run long before this
                // point.
                root.add(new SimpleFragment(new UpdateRouterCommand(), ""));
                // Gets the same router project and JavaWSDLParam inputs as the router update just
                // above.
                root.add(new SimpleFragment(new UpdateJMSRouterCommand(), ""));
                // Gets JavaWSDLParam, EJBProjectName and ServiceProject, all from steps earlier in
                // this list.
                root.add(new SimpleFragment(new UpdateIBMWebServicesBndXMICommand(), ""));
                // Gets the same three inputs as the binding XMI update above.
                root.add(new SimpleFragment(new UpdateIBMWebServicesExtXMICommand(), ""));
                
				// wait for build to finish
				root.add(new SimpleFragment(new WaitForAutoBuildCommand(), ""));

				// deploy the EJB
				root.add(new SimpleFragment(new EJBDeployCommand(), ""));

				// wait for build to finish
				root.add(new SimpleFragment(new WaitForAutoBuildCommand(), ""));
				
				// copy the server side files
				root.add(new SimpleFragment(new CopyServerSideFilesTask(), ""));
								
				// Placed after the file copy, whose JavaWSDLParam it uses, and before the editor
				// command, which needs its ClassNames.
				root.add(new SimpleFragment(new ComputeWASSkeletonBeanCommand(), ""));
                
                //open a java editor in the end.
                root.add(new SimpleFragment(new OpenJavaEditorCommand(), ""));
				// Hands the whole sequence back to the caller as one CommandFragment.
				return root;
			}
		};
	}
}
