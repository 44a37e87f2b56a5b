/*
 * Supplies the data model for a portlet creation wizard: default values, valid choices, enablement
 * and validation for the target web component, the portlet API, the portlet type, the base name
 * and a set of feature flags. API and type choices come from the creation extension registry and
 * are filtered by the facets the target runtime supports. The runtime and facet data are cached in
 * the targetRuntime, availableFacets, allProjectFacets and runtimeName fields, and they are
 * refreshed when runtimeChanged is set. Setting a property starts a cascade: a new target
 * component flips runtimeChanged, which clears the API and type selections, and a new API resets
 * the type and bridge location. Setting COMMIT_MODEL nests the cached per-API and per-type data
 * models and, for a new component, replaces the main facets in the facet data model map.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet;

import static com.ibm.etools.portlet.wizard.internal.IPortletWizardConstants.NESTED_PORTLET_TYPE_DM;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.LibertyUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.facets.description.PortletFacetsManager;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.ext.AbstractExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionRegistryReader;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.portlet.wizard.internal.util.PortletBridgeGroupUtil;
import com.ibm.etools.portlet.wizard.internal.util.ValidationUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Provider class for Portlet Creation Wizard containing sub operations for
 * Portlet API specific and Portlet feature specific operations to
 * create portlets based on sub model providers and extension registry.
 */
public class PortletCreationDataModelProvider extends AbstractDataModelProvider
		implements IPortletCreationDataModelProperties {

	/**
	 * Facet versions the target runtime supports, loaded by the validFacets default and kept with
	 * runtimeName so the runtime manager is not asked again for the same runtime.
	 */
	private IProjectFacetVersion[] allProjectFacets;
	private String runtimeName;
	/**
	 * Facet versions read from validFacets and used by isSupportedByTargetRuntime. Null or empty
	 * means no filter, because isAvailable then accepts every requirement.
	 */
	private Set availableFacets;
	/**
	 * Runtime that choices are filtered against. It is resolved lazily in
	 * isSupportedByTargetRuntime and again whenever runtimeChanged is set, and the validFacets
	 * default returns null while it is null.
	 */
	private IRuntime targetRuntime;

	/**
	 * Computes a default for each known property name, usually from the current API, type, runtime
	 * or target component. Any name not handled here, or any branch that falls through without
	 * returning, goes to the superclass default.
	 */
	public Object getDefaultProperty(String propertyName) {
		// A portlet is added to an existing component unless a caller sets this to true.
		if ("IPortletCreationDataModelProperties.NEW_COMPONENT".equals(propertyName))
			return Boolean.FALSE;
		else if (PORTLET_TARGET_COMPONENT.equals(propertyName)) {
			// The default target is the first portlet-capable web module in the order returned by
			// getValidPropertyDescriptors, or null when the workspace has none.
			DataModelPropertyDescriptor descriptors[] = getValidPropertyDescriptors(PORTLET_TARGET_COMPONENT);
			if (descriptors != null && descriptors.length > 0)
				return descriptors[0].getPropertyValue();
			return null;
		} else if (SELECTED_PORTLET_API.equals(propertyName)) {
			DataModelPropertyDescriptor descriptors[] = getValidPropertyDescriptors(SELECTED_PORTLET_API);
			if (descriptors != null && descriptors.length != 0) {
				// The registry's default API wins only if it survived the runtime filter. For
				// example, with choices [A, B] and default B the result is B, but with default C
				// it is A.
				String defaultId = PortletCreationExtensionRegistryReader
						.getInstance().getDefaultAPIExtension().getApiId();
				for (int i = 0; i < descriptors.length; i++)
					if (descriptors[i].getPropertyValue().equals(defaultId))
						return defaultId;

				return descriptors[0].getPropertyValue();
			} else {
				return null;
			}

		} else if (SELECTED_PORTLET_TYPE.equals(propertyName)) {

			// The type default depends on the chosen API, so there is none until an API is set.
			String selectedAPI = (String) model
					.getStringProperty(SELECTED_PORTLET_API);
			if (selectedAPI == null || selectedAPI.length() <= 0)
				return null;
			PortletCreationExtensionElement element = PortletCreationExtensionRegistryReader
					.getInstance().getDefaultFeatureExtension(selectedAPI);
			// The registry's default feature for the API is kept only when the runtime supports
			// it. Otherwise the first feature extension for the API that passes
			// isSupportedByTargetRuntime, in registry order, replaces it.
			if (element == null
					|| !isSupportedByTargetRuntime(element)) {
				List list = PortletCreationExtensionRegistryReader
						.getInstance().getFeatureExtensionsSupportingAPI(
								selectedAPI);
				for (int i = 0; i < list.size(); i++)
					if (isSupportedByTargetRuntime(((PortletCreationExtensionElement) list
							.get(i)))) {
						element = (PortletCreationExtensionElement) list.get(i);
						break;
					}

			}
			return element != null ? element.getTypeId() : null;
		} else if (PORTLET_BASE_NAME.equals(propertyName)) {
			//base name of a portlet, should return adjusted default when
			//necessary
			if (model.getBooleanProperty("IPortletCreationDataModelProperties.NEW_COMPONENT")){
				return null;
			}
			IVirtualComponent module = (IVirtualComponent) model.getProperty(IPortletCreationDataModelProperties.PORTLET_TARGET_COMPONENT);
			if (module==null)
				return null;
			// Proposes the module name, adding a counter when needed so the name is not already
			// used by a portlet in the module.
			String baseName = module.getName();
			String newBaseName = baseName;
			
			// Opened for read only and disposed before returning. If no artifact edit is
			// available, execution falls through to the superclass default.
			PortletArtifactEdit portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (portletArtifactEdit!=null){
				PortletAppModel portletAppModel = portletArtifactEdit.getPortletAppModel();
				if (portletAppModel!=null) {
					String[] portletNames = portletAppModel.getPortletNames();
					List namesList = Arrays.asList(portletNames);
					HashSet namesSet = new HashSet(namesList);
					boolean found = false;
					// The suffix is skipped on the first pass, so the candidates are baseName,
					// baseName2, baseName3 and so on. For example, with module "Shop" and existing
					// portlets {"Shop", "Shop2"}, "Shop" and "Shop2" are taken and "Shop3" is
					// returned.
					int cnt=1;
					while (!found){
						if (cnt!=1){
							newBaseName = baseName+cnt;
						}
						if (!namesSet.contains(newBaseName)){
							found = true;
						}
						cnt++;
					}
					portletAppModel = null;	
				}
				portletArtifactEdit.dispose();
				return newBaseName;
			}
		} else if ("IPortletCreationDataModelProperties.apiModelCache".equals(propertyName)) {
				// Each cache starts as an empty map. getNestedAPIModel and getNestedTypeModel fill
				// it and write it back to the model.
				return new HashMap(1);
		} else if ("IPortletCreationDataModelProperties.typeModelCache".equals(propertyName)) {
			return new HashMap(1);
		} else if ("IPortletCreationDataModelProperties.validFacets".equals(propertyName)) {
			// Recomputes the supported facets only on first use or when the runtime's name is not
			// the same one that was cached. A new LinkedHashSet is returned on each call, so
			// changes to it leave the cached array untouched.
			if (targetRuntime != null) {
				if (allProjectFacets == null || runtimeName != targetRuntime.getName()) {
					runtimeName = targetRuntime.getName();
					allProjectFacets = PortletFacetsManager.getAllProjectFacetsSupportedByRuntime(targetRuntime);
				}
				Set ret = new LinkedHashSet(1);
				ret.addAll(Arrays.asList(allProjectFacets));
				return ret;
			} else
				return null;						
		} else if ("IPortletCreationDataModelProperties.mainFacets".equals(propertyName)) {
			// Main facets come from the API extension when a new component is created without a
			// portlet, and from the selected type's extension otherwise. Each source gives general
			// facets plus runtime-specific facets.
			IProjectFacetVersion[] facets = null;
			IProjectFacetVersion[] runtimeSpecific = null;
			//Assemble the mainFacets from API and TYPE extensions
			if (PortletDataModelUtil.isCreatingNewComponent(model)
					&& !PortletDataModelUtil.getBooleanProperty(model, "IPortletComponentCreationDataModelProperties.CREATE_PORTLET")) {
				String type = (String) getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_API);
				PortletAPIExtensionElement element = PortletCreationExtensionRegistryReader
						.getInstance().getAPIExtension(type);
				facets = element.getRequiredFacets();
				runtimeSpecific = element.getRequiredFacetsForRuntime(targetRuntime);
			} else {
				String type = (String) getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE);
				PortletCreationExtensionElement element = PortletCreationExtensionRegistryReader
						.getInstance().getFeatureExtension(type);
				facets = element.getRequiredFacets();
				runtimeSpecific = element.getRequiredFacetsForRuntime(targetRuntime);
			}				
			// If only one array is present, that array is returned. If both are null, execution
			// falls through to the superclass default.
			if (facets != null && runtimeSpecific == null)
				return facets;
			if (facets == null && runtimeSpecific != null)
				return runtimeSpecific;
			if (facets != null && runtimeSpecific != null) {
				// A faces type with faces support switched off needs only the runtime-specific
				// facets.
				String portletType = (String) getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE);
				if(portletType!=null && (portletType.equals("jsr168.faces") || portletType.equals("jsr286.faces")) && 			  		
				   !getBooleanProperty(IPortletCreationDataModelProperties.JSR_FACES_ENABLE))
					return runtimeSpecific;
				// concat the facet arrays
				IProjectFacetVersion[] ret = new IProjectFacetVersion[facets.length + runtimeSpecific.length];
				System.arraycopy(facets, 0, ret, 0, facets.length);
				System.arraycopy(runtimeSpecific, 0, ret, facets.length, runtimeSpecific.length);
				return ret;
			}				
		} else if (SILENT_MODE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if ("IPortletCreationDataModelProperties.WEB2_ENABLE".equals(propertyName)) {
		    // On by default only when PortalversionUtil recognises the target runtime as a portal
		    // one.
		    IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
		    boolean initial = PortalversionUtil.isPortalProject(runtime);
		    if (initial)
		        return Boolean.TRUE;
		    else
		        return Boolean.FALSE;
		} else if ("IPortletCreationDataModelProperties.ASA_ENABLE".equals(propertyName)) {
			IProject project = PortletDataModelUtil.getTargetProject(model);
			PortletDataModelUtil.getTargetRuntime(model);
			// Both the API and the type are dereferenced without null checks, so this default is
			// only meaningful after both are set.
			String api = model.getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_API);
			String type = model.getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE);
			
			if (api.equals("WP4")) {
				return Boolean.FALSE;
			}
			
			if (type.endsWith("empty")) {
				return Boolean.FALSE;
			}
			
			// Only Portal 7.0 runtimes look at the per-project choice stored under
			// ASA_ENABLE_SETTING. Every other case is false.
			if (project != null && PortalversionUtil.isPortal70Project(PortletDataModelUtil.getTargetRuntime(model))) {
				String choice = null;
				try {
					if(project.exists()){
						choice = project.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
					}
				} catch (CoreException e) {
					// A failure to read the stored choice is printed and then treated as no stored
					// choice, which gives false.
					e.printStackTrace();
				}
				// Boolean.valueOf(String) returns one of the two shared Boolean constants, so the
				// identity test is true exactly when the stored text parses as true.
				if (choice!=null && Boolean.valueOf(choice) == Boolean.TRUE) {
					return Boolean.TRUE;
				} else {
					return Boolean.FALSE;
				}
			}
			return Boolean.FALSE;
			
		} else if ("IPortletCreationDataModelProperties.AJAX_ENABLE".equals(propertyName)) {
			//AJAX toolkits are disabled by default
			return false;
		} else if ("IPortletCreationDataModelProperties.DOJO_ENABLE".equals(propertyName)) {
			return false;
		} else if ("IPortletCreationDataModelProperties.JQUERY_ENABLE".equals(propertyName)) {
			return false;
		} else if ("IPortletCreationDataModelProperties.JS_ENABLE".equals(propertyName)) {
			return false;
		} else if ("IPortletCreationDataModelProperties.RPC_ENABLE".equals(propertyName)) {
			return false;
		} else if ("IPortletCreationDataModelProperties.MOBILE".equals(propertyName)) {
			// The returned primitive false is autoboxed to Boolean.FALSE, the same as the other
			// toolkit flags above.
			return false;
		} else if ("IPortletCreationDataModelProperties.TABLET".equals(propertyName)) {
			return false;
		} else if (JSR_FACES_ENABLE.equals(propertyName)) {
			// Uses the same two faces type ids that mainFacets checks, so a faces type starts with
			// faces support switched on.
			String type = (String) model.getStringProperty(IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE);
			if(type!=null && (type.equals("jsr168.faces") || type.equals("jsr286.faces"))) 
				return true;
			else
				return false;
		} else if ("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST".equals(propertyName)) {
			// An empty array rather than null, so callers can iterate the list without a null
			// check.
			String[] list = new String[0];
			return list;
		} else if ("IPortletCreationDataModelProperties.CDI_ENABLED".equals(propertyName)) {
			return false;
		}

		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Decides in two stages whether an API or type extension can be offered. First its general
	 * required facets must be available. Then a target runtime must exist, the element must
	 * support that runtime, and its runtime-specific facets must also be available.
	 */
	private boolean isSupportedByTargetRuntime(AbstractExtensionElement element) {
		if (availableFacets == null)
			availableFacets = (Set) getProperty("IPortletCreationDataModelProperties.validFacets");
		IProjectFacetVersion[] facets = element.getRequiredFacets();
		boolean supportedType = isAvailable(availableFacets, facets);
		if (supportedType) {
			if (targetRuntime == null)
				targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
			// Without a runtime, nothing passes the second stage, so the API and type lists come
			// back empty.
			if (targetRuntime == null)
				return false;
			facets = element.getRequiredFacetsForRuntime(targetRuntime);
			supportedType = element.supportsRuntime(targetRuntime);
			if (supportedType)
				supportedType = isAvailable(availableFacets,facets);			
		}
		return supportedType;
	}

	/**
	 * Returns true when nothing is required or when there is no facet set to check against.
	 * Otherwise every required facet must be in the set. For example, with the set {a, b}, the
	 * requirement [a] passes and [a, c] fails at c.
	 */
	private boolean isAvailable(Set availableFacets, IProjectFacetVersion[] facets) {
		boolean available = true;
		if (facets == null || facets.length <= 0)
			return available;
		if (availableFacets == null || availableFacets.size() <= 0)
			return available;
		for (int i = 0; i < facets.length; i++) {
			if (!availableFacets.contains(facets[i])) {
				available = false;
				break;
			}
		}
		return available;		
	}
	
	/**
	 * The operation runs against this same model, including whatever nested API and type models
	 * handleCommitModel has attached.
	 */
	public IDataModelOperation getDefaultOperation() {
		return new PortletCreationOperation(model);
	}

	/**
	 * Several registered names, such as COMMIT_MODEL, runtimeChanged, JSF_BRIDGE_LOCATION,
	 * JAXRS_ENABLE and the two PROPS names, have no case in getDefaultProperty and take the
	 * superclass default.
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IPortletCreationDataModelProperties.NEW_COMPONENT");
		propertyNames.add(PORTLET_BASE_NAME);
		propertyNames.add(PORTLET_TARGET_COMPONENT);
		propertyNames.add(SELECTED_PORTLET_API);
		propertyNames.add(SELECTED_PORTLET_TYPE);
		propertyNames.add(COMMIT_MODEL);
		propertyNames.add("IPortletCreationDataModelProperties.apiModelCache");
		propertyNames.add("IPortletCreationDataModelProperties.typeModelCache");
		propertyNames.add("IPortletCreationDataModelProperties.validFacets");
		propertyNames.add("IPortletCreationDataModelProperties.runtimeChanged");
		propertyNames.add("IPortletCreationDataModelProperties.mainFacets");
		propertyNames.add(SILENT_MODE);
		propertyNames.add("IPortletCreationDataModelProperties.WEB2_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.ASA_ENABLE");
		propertyNames.add( JSF_BRIDGE_LOCATION);
		propertyNames.add("IPortletCreationDataModelProperties.AJAX_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.DOJO_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.RPC_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.MOBILE");
		propertyNames.add("IPortletCreationDataModelProperties.TABLET");
		propertyNames.add("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
		propertyNames.add("IPortletCreationDataModelProperties.JAXRS_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.JQUERY_ENABLE");
		propertyNames.add("IPortletCreationDataModelProperties.JS_ENABLE");
		propertyNames.add(JSR_FACES_ENABLE);
		propertyNames.add("IPortletCreationDataModelProperties.DOJO_PROPS");
		propertyNames.add("IPortletCreationDataModelProperties.JQUERY_PROPS");
		propertyNames.add("IPortletCreationDataModelProperties.CDI_ENABLED");
		return propertyNames;
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		// API choices are the registry's API extensions that pass the runtime filter. Each
		// descriptor's value is the API id and its text is the extension label.
		if (SELECTED_PORTLET_API.equals(propertyName)) {
			List extensions = PortletCreationExtensionRegistryReader
					.getInstance().getAPIExtensions();
			List portletAPIs = new ArrayList();
			for (int i = 0; i < extensions.size(); i++) {
				PortletAPIExtensionElement element = (PortletAPIExtensionElement) extensions
						.get(i);
				if (isSupportedByTargetRuntime(element))
					portletAPIs.add(new DataModelPropertyDescriptor(element
							.getApiId(), element.getLabel()));
			}

			return (DataModelPropertyDescriptor[]) portletAPIs
					.toArray(new DataModelPropertyDescriptor[portletAPIs.size()]);
		}
		
		// Type choices are the feature extensions declaring support for the selected API, filtered
		// the same way. There is an empty list until an API is chosen.
		if (SELECTED_PORTLET_TYPE.equals(propertyName)) {
			String selectedAPI = model.getStringProperty(SELECTED_PORTLET_API);
			if (selectedAPI == null || selectedAPI.length() == 0)
				return new DataModelPropertyDescriptor[0];
			List typeEx = PortletCreationExtensionRegistryReader.getInstance()
					.getFeatureExtensionsSupportingAPI(selectedAPI);
			List desc = new ArrayList();
			for (int i = 0; i < typeEx.size(); i++) {
				PortletCreationExtensionElement element = (PortletCreationExtensionElement) typeEx
						.get(i);
				if (isSupportedByTargetRuntime(element))
					desc.add(new DataModelPropertyDescriptor(element
							.getTypeId(), element.getLabel()));
			}

			return (DataModelPropertyDescriptor[]) desc
					.toArray(new DataModelPropertyDescriptor[desc.size()]);
		}
		
		// Target choices are the workspace projects typed jst.web whose component
		// PortletArtifactEdit accepts as a portlet module. Each descriptor holds the component
		// itself with its name as the label.
		if (PORTLET_TARGET_COMPONENT.equals(propertyName)) {
			IProject projects[] = J2EEProjectUtilities
					.getAllProjectsInWorkspaceOfType("jst.web");
			IVirtualComponent webModule = null;
			List ret = new ArrayList();
			for (int i = 0; i < projects.length; i++) {
				webModule = ComponentCore.createComponent(projects[i]);
				if (PortletArtifactEdit.isValidPortletModule(webModule))
					ret.add(new DataModelPropertyDescriptor(webModule,webModule.getName()));
			}
			return (DataModelPropertyDescriptor[]) ret.toArray(new DataModelPropertyDescriptor[0]);
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/**
	 * Finds the descriptor matching the current value among the valid choices, so its label can be
	 * shown. If the value is unset or no longer valid, the superclass descriptor is returned.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		if (SELECTED_PORTLET_API.equals(propertyName)) {
			String selectedAPI = model.getStringProperty(SELECTED_PORTLET_API);
			if (selectedAPI != null) {
				DataModelPropertyDescriptor desc[] = getValidPropertyDescriptors(SELECTED_PORTLET_API);
				for (int i = 0; desc != null && i < desc.length; i++)
					if (desc[i].getPropertyValue().equals(selectedAPI))
						return desc[i];

			}
		} else if (SELECTED_PORTLET_TYPE.equals(propertyName)) {
			String selectedType = model.getStringProperty(SELECTED_PORTLET_TYPE);
			if (selectedType != null) {
				DataModelPropertyDescriptor desc[] = getValidPropertyDescriptors(SELECTED_PORTLET_TYPE);
				for (int i = 0; i < desc.length; i++)
					if (desc[i].getPropertyValue().equals(selectedType))
						return desc[i];

			}
		} else if (PORTLET_TARGET_COMPONENT.equals(propertyName)) {
			IVirtualComponent comp = (IVirtualComponent) model.getProperty(PORTLET_TARGET_COMPONENT);
			if (comp != null) {
				DataModelPropertyDescriptor desc[] = getValidPropertyDescriptors(PORTLET_TARGET_COMPONENT);
				for (int i = 0; i < desc.length; i++)
					if (desc[i].getPropertyValue().equals(comp))
						return desc[i];

			}
		}
		return super.getPropertyDescriptor(propertyName);
	}

	/**
	 * The superclass stores the value first, and then the cascades below update dependent
	 * properties and the nested models. Its return value is passed through, except for a target
	 * component that is not an IVirtualComponent, which returns false after the value has already
	 * been stored.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean ret = super.propertySet(propertyName, propertyValue);
		if (COMMIT_MODEL.equals(propertyName))
			handleCommitModel();
		else if (PORTLET_BASE_NAME.equals(propertyName)) {
			// Keeps the portlet name in the nested API model in step with the base name.
			if (model.isNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API")) {
				IDataModel nested = model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
				nested.setProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME",propertyValue);
			}
		} else if (PORTLET_TARGET_COMPONENT.equals(propertyName)){
			if (! (propertyValue instanceof IVirtualComponent))
				return false;
			IVirtualComponent module = (IVirtualComponent)propertyValue;
			// The value of runtimeChanged is never read. Flipping it runs the runtimeChanged
			// branch of this method, which re-reads the runtime and facets and clears the API and
			// type.
			boolean value = model.getBooleanProperty("IPortletCreationDataModelProperties.runtimeChanged");
			model.setBooleanProperty("IPortletCreationDataModelProperties.runtimeChanged", !value);
			// Also we need to update the web module for nested portlet API model
			if (model.isNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API")) {
				IDataModel nested = model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
				nested.setProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME", module.getName());
				nested.setProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT", propertyValue);
				nested.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", module.getProject().getName());
				nested.setProperty("IArtifactEditOperationDataModelProperties.TARGET_PROJECT", module.getProject());
			}
			// Announced after the module switch, because the proposed base name depends on the
			// portlets already in the new module.
			model.notifyPropertyChange(PORTLET_BASE_NAME, 2);
			
			// If the new module rejects the current API, the first other valid API the module
			// accepts is chosen. A null status counts as compatible. If no choice fits, the API is
			// left as it was.
			IStatus compatible = validateModuleAPICompatibility();		
			if (compatible!=null && !compatible.isOK()) {
				//try to find a default API type
				String apiType;
				String oldAPI = model.getStringProperty(SELECTED_PORTLET_API);
				DataModelPropertyDescriptor apiChoices[] = getValidPropertyDescriptors(SELECTED_PORTLET_API);
				for (int i = 0; i < apiChoices.length; i++) {
					apiType = (String) apiChoices[i].getPropertyValue();
					if (apiType.equals(oldAPI))continue;
					compatible = isAPITypeCompatibleWithModule(module, apiType);
					if (compatible!=null && !compatible.isOK())continue;
					model.setStringProperty(SELECTED_PORTLET_API, apiType);
					break;
				}
			}  
		} else if (SELECTED_PORTLET_API.equals(propertyName)) {
			model.notifyPropertyChange(SELECTED_PORTLET_TYPE, 4);
			model.notifyPropertyChange(JSF_BRIDGE_LOCATION, 4);
			// The type and bridge location are replaced by their defaults for the new API, because
			// the earlier values may not belong to it.
			model.setProperty(SELECTED_PORTLET_TYPE, getDefaultProperty(SELECTED_PORTLET_TYPE));
			model.setProperty(JSF_BRIDGE_LOCATION, getDefaultProperty(JSF_BRIDGE_LOCATION));
			PortletBridgeGroupUtil.setBridgeControls(getDataModel());		
			model.notifyPropertyChange("IPortletAPIExtensionDataModelProperties.MODES", 4);
		} else if (SELECTED_PORTLET_TYPE.equals(propertyName)) {
			model.notifyPropertyChange("IPortletAPIExtensionDataModelProperties.MODES", 4);		
			//clear the user's choices in the nested API model
			if (model.isNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API")){
				IDataModel nested = model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
				nested.setProperty("IPortletAPIExtensionDataModelProperties.superCLASSNAME",null);
				nested.setProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX",null);
				nested.setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE", false);
				nested.setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", false);				
				PortletDataModelUtil.setProperty(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST",null);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.PACKAGE", 2);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 2);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.superCLASSNAME", 2);
			}			
			PortletBridgeGroupUtil.setBridgeControls(getDataModel());
		} else if ("IPortletCreationDataModelProperties.runtimeChanged".equals(propertyName)) {
			// The runtime must be refreshed before validFacets is read, because that default
			// returns null while targetRuntime is null. The API and type are then cleared so that
			// they can be chosen again from the newly filtered lists.
			targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
			availableFacets = (Set) getProperty("IPortletCreationDataModelProperties.validFacets");
			model.notifyPropertyChange("IPortletCreationDataModelProperties.validFacets", 4);
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 2);
			model.notifyPropertyChange("IPortletAPIExtensionDataModelProperties.superCLASSNAME", 4);
			model.setProperty(SELECTED_PORTLET_API, null);
			model.notifyPropertyChange(SELECTED_PORTLET_API, 4);
			model.setProperty(SELECTED_PORTLET_TYPE, null);
			model.notifyPropertyChange(SELECTED_PORTLET_TYPE, 4);
			model.notifyPropertyChange("IPortletAPIExtensionDataModelProperties.MODES", 4);
			model.notifyPropertyChange(IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION, 2);
		} else if (IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION.equals(propertyName)) {
			// Update IPortletAPIExtensionDataModelProperties user choices
			if (model.isNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API")){
				IDataModel nested = model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
				nested.setProperty("IPortletAPIExtensionDataModelProperties.superCLASSNAME",null);
				nested.setProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX",null);
				nested.setProperty("IPortletAPIExtensionDataModelProperties.MODES", null);
				nested.setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE", false);
				nested.setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", false);	
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.PACKAGE", 2);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 2);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.superCLASSNAME", 2);
				PortletDataModelUtil.notifyPropertyChange(nested, "IPortletAPIExtensionDataModelProperties.MODES", 2);
			}
		} 
		return ret;
	}

	/**
	 * Ensures that the cached model for the selected API is the one nested under
	 * NESTED_PORTLET_API, and that the cached model for the selected type is nested inside it.
	 * Models that have just been attached are initialized, and listeners are notified. For a new
	 * component, the main facets in the facet map are then replaced.
	 */
	private void handleCommitModel() {
		String apiSelection = getStringProperty(SELECTED_PORTLET_API);		
		if (apiSelection != null) {
			IDataModel nestedAPI = getNestedAPIModel(apiSelection);					
			if (nestedAPI != null) {
				boolean apiModelAdded = false;
				boolean typeModelAdded = false;
				// Compared by identity, so the model is only replaced when it is missing or when a
				// different cached instance is now selected.
				if (!model.isNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API") || nestedAPI != model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API")){
					model.removeNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
					model.addNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API", nestedAPI);
					apiModelAdded = true;
				}
				
				String selection = getStringProperty(SELECTED_PORTLET_TYPE);
				IDataModel nestedType = null;
				if (selection != null){
					nestedType = getNestedTypeModel(selection);					
					// When the type model is missing or different, every model nested in the API
					// model is removed before the type model is added, so only one type model
					// stays attached.
					if (!nestedAPI.isNestedModel(NESTED_PORTLET_TYPE_DM) || nestedType != null && nestedType != nestedAPI.getNestedModel(NESTED_PORTLET_TYPE_DM)) {
						Collection names = nestedAPI.getNestedModelNames();
						Iterator iter = names.iterator();
						while (iter.hasNext()){
							nestedAPI.removeNestedModel((String)iter.next());
						}						
						nestedAPI.removeNestedModel(NESTED_PORTLET_TYPE_DM);
						nestedAPI.addNestedModel(NESTED_PORTLET_TYPE_DM, nestedType);
						typeModelAdded = true;
					}
				}
				if (apiModelAdded){
					// Initialized only after being nested, and then given the current base name as
					// its portlet name if one is set.
					initializeNestedModel(nestedAPI);
					//set portlet base name
					String baseName = model.getStringProperty(PORTLET_BASE_NAME);
					if (baseName!=null && baseName.length()>0)
						nestedAPI.setStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME", baseName);
					//resend notifications to proper UI notify
					PortletDataModelUtil.notifyPropertyChange(model, SELECTED_PORTLET_TYPE, 1);
				}
				if (typeModelAdded){
					initializeNestedModel(nestedType);
					PortletDataModelUtil.notifyPropertyChange(model, SELECTED_PORTLET_TYPE, 1);
				}					
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST", 2);
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.PACKAGE", 3);
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 3);
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.PACKAGE", 2);
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 2);
				PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.superCLASSNAME", 2);
			}
			if (PortletDataModelUtil.isCreatingNewComponent(model)){
				// The old facets are removed before the new ones are added, so facets from an
				// earlier API or type selection do not remain. addMainFacetToMap records the new
				// set for the next commit.
				removeOldMainFacetFromMap();
				addMainFacetToMap();
			}
		}
	}

	/**
	 * Adds an install configuration to the facet data model map for each main facet. It uses the
	 * facet's own config when that is an IDataModel, and creates a plain install model carrying
	 * only the facet id when the config is null. A config of any other kind is not added.
	 */
	private void addMainFacetToMap() {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) PortletDataModelUtil.getProperty(model, "IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IProjectFacetVersion[] mainFacets = (IProjectFacetVersion[]) PortletDataModelUtil
		.getProperty(model, "IPortletCreationDataModelProperties.mainFacets");
		String projectName = PortletDataModelUtil.getStringProperty(model,"IFacetDataModelProperties.FACET_PROJECT_NAME");
		for (int i = 0; i < mainFacets.length; i++) {
			Object config = null;
			try {
				config = mainFacets[i].createActionConfig(
						IFacetedProject.Action.Type.INSTALL, projectName);
				if (config instanceof IDataModel) {
					map.add((IDataModel) config);
				} else {
					if (config == null) {
						IDataModel newConfig = DataModelFactory.createDataModel(new FacetInstallDataModelProvider());
						newConfig.setStringProperty("IFacetDataModelProperties.FACET_ID", mainFacets[i].getProjectFacet().getId());
						map.add(newConfig);
					}
				}
			} catch (CoreException e) {
				// A facet whose config cannot be created is logged and skipped, and the remaining
				// facets are still processed.
				PortletWizardPlugin.getLogger().log(e);
			}
		}
		PortletDataModelUtil.setProperty(model, "IFacetProjectCreationDataModelProperties.FACET_DM_MAP", map);
		// Saved so that removeOldMainFacetFromMap can take exactly these facets out on the next
		// commit.
		PortletDataModelUtil.setProperty(model, "IPortletComponentCreationDataModelProperties.oldMainFacets", mainFacets);
	}

	/**
	 * Removes from the facet map, by facet id, the facets recorded by the last addMainFacetToMap.
	 * If nothing was recorded, it does nothing.
	 */
	private void removeOldMainFacetFromMap() {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) PortletDataModelUtil.getProperty(model, "IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IProjectFacetVersion[] oldFacets = (IProjectFacetVersion[]) PortletDataModelUtil.getProperty(model, "IPortletComponentCreationDataModelProperties.oldMainFacets");
		if (oldFacets != null) {
			for (int i = 0; i < oldFacets.length; i++) {
				String facetId = oldFacets[i].getProjectFacet().getId();
				if (facetId != null && !facetId.equals("")) { //$NON-NLS-1$
					if (map.containsKey(facetId)) {
						map.remove(facetId);
					}
				}
			}
		}				
	}

	/**
	 * Returns the API data model cached for this API id, creating it from the extension's model
	 * provider on the first request. An id with no API extension yields null and is not cached.
	 */
	private IDataModel getNestedAPIModel(String apiSelection) {
		Map nestedAPIModels = (Map)model.getProperty("IPortletCreationDataModelProperties.apiModelCache");
		IDataModel nestedAPI = nestedAPIModels == null ? null : (IDataModel)nestedAPIModels.get(apiSelection);
		if (nestedAPI == null) {
			PortletAPIExtensionElement element = PortletCreationExtensionRegistryReader
					.getInstance().getAPIExtension(apiSelection);
			if (element != null) {
				nestedAPI = DataModelFactory.createDataModel(element
						.getModelProvider());
				// Writing the map back through setProperty stores it as an explicit value instead
				// of relying on the default.
				nestedAPIModels.put(apiSelection, nestedAPI);
				model.setProperty("IPortletCreationDataModelProperties.apiModelCache", nestedAPIModels);
			}
		}
		return nestedAPI;
	}

	/**
	 * Works the same way as getNestedAPIModel, but for type models keyed by type id in
	 * typeModelCache.
	 */
	private IDataModel getNestedTypeModel(String selection) {
		Map nestedTypeModels = (Map)model.getProperty("IPortletCreationDataModelProperties.typeModelCache");
		IDataModel nestedType = nestedTypeModels==null?null:(IDataModel)nestedTypeModels.get(selection);
		if (nestedType == null) {
			PortletCreationExtensionElement extElement = PortletCreationExtensionRegistryReader
					.getInstance().getFeatureExtension(selection);
			if (extElement != null) {
				nestedType = DataModelFactory.createDataModel(extElement
						.getModelProvider());
				nestedTypeModels.put(selection, nestedType);
				model.setProperty("IPortletCreationDataModelProperties.typeModelCache", nestedTypeModels);
			}
		}
		return nestedType;
	}

	/**
	 * Points a nested model at its target. For a new component, the facet project name serves as
	 * both project and component name, and it is set only when it is non-empty. For an existing
	 * component, the target module and its project are used.
	 */
	private void initializeNestedModel(IDataModel nested) {
		if (PortletDataModelUtil.isCreatingNewComponent(model)){
			String projectName = PortletDataModelUtil.getStringProperty(model, "IFacetDataModelProperties.FACET_PROJECT_NAME");
			if (projectName != null && projectName.length()>0) {
				nested.setStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", projectName);
				nested.setStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME", projectName);
			}
		} else {
			IVirtualComponent module = (IVirtualComponent) PortletDataModelUtil
					.getProperty(model, PORTLET_TARGET_COMPONENT);
			if (module != null) {
				nested.setStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME",module.getName());
				nested.setStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME",module.getProject().getName());
				nested.setProperty("IArtifactEditOperationDataModelProperties.TARGET_PROJECT",module.getProject());
				nested.setProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT",module);
			}
		}
	}

	public boolean isPropertyEnabled(String propertyName) {
		if (SELECTED_PORTLET_TYPE.equals(propertyName)) {
			// For a new component, the type can only be chosen when the first nesting model asks
			// for a portlet to be created. For an existing component, it is always enabled.
			if (PortletDataModelUtil.isCreatingNewComponent(model)){
				IDataModel compDataModel = (IDataModel) (model
						.getNestingModels().toArray())[0];
				boolean createPortlet = compDataModel
						.getBooleanProperty("IPortletComponentCreationDataModelProperties.CREATE_PORTLET");
				if (createPortlet)
					return true;
				return false;
			}
			return true;
		} 
		// The API can only be changed while a new component is being created.
		if (SELECTED_PORTLET_API.equals(propertyName)) {
			if (PortletDataModelUtil.isCreatingNewComponent(model))
				return true;
			return false;
		}
		if (PORTLET_BASE_NAME.equals(propertyName)) {
			// The base name is editable exactly when the type is.
			return isPropertyEnabled(SELECTED_PORTLET_TYPE);
		}
		return super.isPropertyEnabled(propertyName);
	}

	/**
	 * The named properties are delegated to ValidationUtil, and the nested API model validates
	 * itself. Every other name also goes through the runtime feature check below before the
	 * superclass validation.
	 */
	public IStatus validate(String name) {
		if (PORTLET_TARGET_COMPONENT.equals(name))
			return validateTargetComponent();
		if (PORTLET_BASE_NAME.equals(name))
			return validatePortletBaseName();
		if (SELECTED_PORTLET_API.equals(name))
			return validateSelectedPortletAPI();
		if (SELECTED_PORTLET_TYPE.equals(name))
			return validateSelectedPortletType();
		if ("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API".equals(name)) {
			IDataModel nested = model.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
			return nested.validate();
		}
		if (JSF_BRIDGE_LOCATION.equals(name)) {
			model.getBooleanProperty("IPortletCreationDataModelProperties.NEW_COMPONENT");
		}
		IRuntime runtime=PortletDataModelUtil.getTargetRuntime(model);
		String id = (String) runtime.getProperty("id");
		// Looks up the server runtime behind the facet runtime using the facet runtime's id
		// property.
		org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore
			.findRuntime(id);
		String runtypeId = realRuntime.getRuntimeType().getId();
		// Only for this runtime type, the runtime must have LibertyUtil.isFeatureInstalled return
		// true for usr:portlet-2., and any type whose id contains "faces" must also have it return
		// true for usr:jsfPortletBridge-1.0.
		if(runtypeId.equals("com.ibm.ws.st.runtime.wlp")) {
			boolean isPortletContainerFeatureInstalled=LibertyUtil.isFeatureInstalled(realRuntime,"usr:portlet-2."); 
			if(!isPortletContainerFeatureInstalled){
				return WTPCommonPlugin.createErrorStatus(WizardUI.PortletContainerFeature_NotInstalledError);
			}
			String type=(String) model.getStringProperty(SELECTED_PORTLET_TYPE); 
			if(type.contains("faces")){
				boolean isJsfPortletBridgeFeatureInstalled=LibertyUtil.isFeatureInstalled(realRuntime,"usr:jsfPortletBridge-1.0");
				if(!isJsfPortletBridgeFeatureInstalled){
					return WTPCommonPlugin.createErrorStatus(WizardUI.JSFPortletBridgeFeature_NotInstalledError);
				}
			}
		}
		return super.validate(name);
	}

	/**
	 * First checks the bridge group's file path, then applies ValidationUtil's rules for the
	 * selected bridge.
	 */
	private IStatus validatePortletBridgeLocation() {
		if (!PortletBridgeGroupUtil.validate())
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
					-1, WizardMsg.PortletBridgeGroup_InvalidFilePath, null);
		return ValidationUtil.validateSelectedPortletBridge(model);
	}

	/**
	 * These wrappers keep the validation rules in ValidationUtil, and each passes it this
	 * provider's model.
	 */
	private IStatus validateSelectedPortletType() {
		return ValidationUtil.validateSelectedPortletType(model);
	}

	private IStatus validateSelectedPortletAPI() {
		return ValidationUtil.validateSelectedPortletAPI(model);
	}

	private IStatus validatePortletBaseName() {
		return ValidationUtil.validatePortletBaseName(model);
	}

	private IStatus validateTargetComponent() {
		return ValidationUtil.validateTargetComponent(model);
	}

	/**
	 * Returns a status for one API id against one module. The caller in propertySet treats a null
	 * result as compatible.
	 */
	private IStatus isAPITypeCompatibleWithModule(IVirtualComponent module, String apiType) {
		return ValidationUtil.isAPITypeCompatibleWithModule(module, apiType);
	}

	private IStatus validateModuleAPICompatibility() {
		return ValidationUtil.validateModuleAPICompatibility(model);
	}
}
