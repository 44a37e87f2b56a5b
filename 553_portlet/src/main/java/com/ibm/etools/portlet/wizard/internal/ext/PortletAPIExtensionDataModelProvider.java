/*
 * Backs the portlet wizard's API extension page with a data model provider. It registers the
 * page's properties and derives their defaults from other wizard values, such as the portlet name,
 * the component name, the selected portlet type and the SUPERCLASS setting. It also decides which
 * properties are editable, and it reacts to each set by notifying dependent properties so
 * listeners re-read them. It validates names, locales, the WSDL path and the superclass choice.
 * Two static flags record whether credential-vault or BP enablement switched GENERATECUST on, so
 * that only those paths switch it back off.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.facets.description.FacetsDescriptionRegistryReader;
import com.ibm.etools.portlet.facets.description.PortletFacetDescription;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedPortletModes;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletClassSearchUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.operation.ArtifactEditOperationDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Subclasses supply the concrete operation through doGetDefaultOperation. Every other method reads
 * and writes the shared data model field model, which is inherited from the base provider.
 */
@SuppressWarnings({"unchecked", "restriction"})
public abstract class PortletAPIExtensionDataModelProvider extends
		ArtifactEditOperationDataModelProvider implements
		IPortletAPIExtensionDataModelProperties {

	// Resolves the project that contains the current workbench module, wraps it as a virtual
	// component and opens a read-only portlet artifact edit on it. Nothing here disposes the edit,
	// so it is still open when it is returned.
	public ArtifactEdit getArtifactEditForRead() {
		WorkbenchComponent module = getWorkbenchModule();

		IVirtualComponent virtualComponent = ComponentCore
				.createComponent(StructureEdit.getContainingProject(module));

		PortletArtifactEdit edit = PortletArtifactEdit
				.getPortletArtifactEditForRead(virtualComponent);

		return edit;
	}

	// Starts from the base provider's names. Each name added here is what lets the data model
	// accept get, set and validate calls for that property: the BP group, the CV group, then the
	// naming, locale and mode properties.
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(BP_ENABLE);
		propertyNames.add(BP_ENABLE_INIT);
		propertyNames.add(BP_ENABLE_TASK);
		propertyNames.add(BP_WSDL_PATH);
		propertyNames.add(BP_INIT_TEMPLATE_NAME);

		propertyNames.add(CV_ENABLE);
		propertyNames.add(CV_SLOT_NAME);
		propertyNames.add(CV_SLOT_TYPE);
		propertyNames.add(CV_SHOW_PASSWORD);

		propertyNames.add(CACHE_ENABLE);
		propertyNames.add(CLASS_PREFIX);
		propertyNames.add(INIT_PARAMS);
		propertyNames.add(JAVA_RESOURCE_NAME);
		propertyNames.add(JAVA_RESOURCE_PACKAGE);
		propertyNames.add(LOCALE_INFO);
		propertyNames.add(LOCALE_SPECIFIC_INFO);
		propertyNames.add(PACKAGE_PREFIX);
		propertyNames.add(PORTLET_CLASS_NAME);
		propertyNames.add(PORTLET_NAME);
		propertyNames.add(PORTLET_MODE_SUPPORT);
		propertyNames.add(RE_EVALUATE_MODES);
		propertyNames.add(SUPER_CLASS_NAME);

		return propertyNames;
	}

	// Marked final so that every caller gets the operation built by the subclass hook, narrowed to
	// PortletAPIExtensionOperation.
	public final IDataModelOperation getDefaultOperation() {
		return doGetDefaultOperation();
	}

	protected abstract PortletAPIExtensionOperation doGetDefaultOperation();

	// Runs only for properties that have no explicit value. Several defaults are computed from
	// other properties on every call, which is why propertySet notifies dependents: listeners then
	// ask again and see the new derived value.
	public Object getDefaultProperty(String propertyName) {
		if (BP_ENABLE_INIT.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (BP_ENABLE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (BP_ENABLE_TASK.equals(propertyName)) {
			// Gives the inverse of BP_ENABLE_INIT. With init at its default of false, the task
			// default is true.
			return !getBooleanProperty(BP_ENABLE_INIT);
		} else if (BP_INIT_TEMPLATE_NAME.equals(propertyName)) {
			return "TemplateName";
		}
		else if (CV_ENABLE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (CV_SLOT_NAME.equals(propertyName)) {
			return "VaultSlot";
		} else if (CV_SLOT_TYPE.equals(propertyName)) {
			return new Integer(0);
		} else if (CV_SHOW_PASSWORD.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (CACHE_ENABLE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (PORTLET_MODE_SUPPORT.equals(propertyName)) {
			// Builds the default mode support. Each default content type of the type-extension
			// model that also appears among the valid PORTLET_MODE_SUPPORT descriptors gets the
			// default mode, plus edit and config when the addEditMode and addConfigMode flags are
			// set.
			ArrayList defaultMimeTypes = (ArrayList) PortletDataModelUtil.getProperty(model,
					"IPortletTypeExtensionDataModelProperties.DEFAULTCONTENTTYPE");
			DataModelPropertyDescriptor[] validTypes = model
					.getValidPropertyDescriptors(PORTLET_MODE_SUPPORT);
			String mode = SupportedPortletModes.getDefaultPortletMode();
			CommonPortletModeSupport supportedModes = new CommonPortletModeSupport();
			boolean isDefaultPortletBridge = true;
			String type = PortletDataModelUtil.getStringProperty(model,
					"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			String customPortletBridge = null;
			// Only the two faces types read the bridge jar. For any other type customPortletBridge
			// stays null, so the default mode is always added.
			if (type.equals("jsr168.faces")
					|| type.equals("jsr286.faces")) {
				customPortletBridge = PortletDataModelUtil
						.getStringProperty(model,
								"IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
				// A bridge path ending in jsf-portletbridge.jar counts as the default bridge. Any
				// other jar marks a custom bridge.
				isDefaultPortletBridge = customPortletBridge
						.endsWith("jsf-portletbridge.jar");
			}
			for (Iterator iter = defaultMimeTypes.iterator(); iter.hasNext();) {
				String mimeType = (String) iter.next();
				for (int i = 0; i < validTypes.length; i++) {
					if (mimeType.equals(validTypes[i].toString())) {
						// With a custom bridge, config and edit_defaults are removed instead of
						// adding the default mode. The addConfigMode check below still runs, so it
						// can put config back for the same type.
						if (customPortletBridge != null
								&& !isDefaultPortletBridge) {
							supportedModes.removeSupportedMode(mimeType,
									"config");
							supportedModes
									.removeSupportedMode(
											mimeType,
											"edit_defaults");
						} else {
							supportedModes.addSupportedMode(mimeType, mode);
						}
						if (PortletDataModelUtil
								.getBooleanProperty(
										model,
										"IPortletTypeExtensionDataModelProperties.addEditMode"))
							supportedModes
									.addSupportedMode(
											mimeType,
											"edit");
						if (PortletDataModelUtil
								.getBooleanProperty(
										model,
										"IPortletTypeExtensionDataModelProperties.addConfigMode"))
							supportedModes
									.addSupportedMode(
											mimeType,
											"config");
						// Stops scanning descriptors once this MIME type has matched, so each
						// default type is handled at most once.
						break;
					}
				}
			}
			// add the default mode to the primary content type if at most one markup type was set above
			if (supportedModes.getSupportedMarkupTypes().length <= 1) {
				// When no default type matched a descriptor, this step is what gives the result
				// any mode at all. The first valid descriptor then receives the default mode and
				// the optional edit and config modes.
				supportedModes
						.addSupportedMode(validTypes[0].toString(), mode);
				if (PortletDataModelUtil
						.getBooleanProperty(
								model,
								"IPortletTypeExtensionDataModelProperties.addEditMode"))
					supportedModes.addSupportedMode(validTypes[0].toString(),
							"edit");
				if (PortletDataModelUtil
						.getBooleanProperty(
								model,
								"IPortletTypeExtensionDataModelProperties.addConfigMode"))
					supportedModes.addSupportedMode(validTypes[0].toString(),
							"config");
			}
			return supportedModes;
		} else if (LOCALE_INFO.equals(propertyName)) {
			return LocaleUtil.getDefaultLocale();
		} else if (LOCALE_SPECIFIC_INFO.equals(propertyName)) {
			String portletName = getStringProperty(PORTLET_NAME);
			// Builds a fresh locale info object from the current portlet name each time the
			// default is requested.
			return initLocaleSpecificInfo(portletName);
		} else if (PACKAGE_PREFIX.equals(propertyName)) {
			// Without GENERATECUST, the package is the part of the SUPERCLASS fully qualified name
			// before its last dot. For example, "a.b.MyPortlet" gives "a.b".
			if (!PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
				String superClass = PortletDataModelUtil.getStringProperty(
						model,
						"IPortletTypeExtensionDataModelProperties.SUPERCLASS");
				return superClass.substring(0, superClass.lastIndexOf('.'));
			}
			// construct default package name
			String projectname = getStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME");
			return NamingConventions.getPortletPackagePrefix(projectname);
		} else if (CLASS_PREFIX.equals(propertyName)) {
			if (!PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
				String superClass = PortletDataModelUtil.getStringProperty(
						model,
						"IPortletTypeExtensionDataModelProperties.SUPERCLASS");
				// Keeps the text after the last dot, so "a.b.MyPortlet" gives "MyPortlet". A name
				// with no dot gives lastIndexOf -1, then index 0, so the whole name is returned.
				return superClass.substring(superClass.lastIndexOf('.') + 1);
			}
			String portletName = getStringProperty(PORTLET_NAME);
			return NamingConventions.getPortletClassPrefix(portletName);
		} else if (PORTLET_CLASS_NAME.equals(propertyName)) {
			// Reads through model so that the prefix defaults above apply. For example, "com.x"
			// and "FooPortlet" give "com.x.FooPortlet". The result is null when either part is
			// null.
			String pkg = model.getStringProperty(PACKAGE_PREFIX);
			String cls = model.getStringProperty(CLASS_PREFIX);
			if (pkg != null && cls != null)
				return pkg + "." + cls; //$NON-NLS-1$
			else
				return null;
		} else if (SUPER_CLASS_NAME.equals(propertyName)) {
			// The local flag holds GENERATECUST. SUPER_CLASS_NAME defaults to SUPERCLASS only
			// while custom-class generation is on; otherwise it is null.
			boolean cvEnable = PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.GENERATECUST");
			if (cvEnable) {
				return PortletDataModelUtil
						.getStringProperty(
								model,
								"IPortletTypeExtensionDataModelProperties.SUPERCLASS");
			}
			return null;
		} else if (JAVA_RESOURCE_NAME.equals(propertyName)) {
			// With GENERATECUST on, the bundle name follows CLASS_PREFIX. Otherwise it is built
			// from a class prefix computed straight from the portlet name, because CLASS_PREFIX
			// would then be the superclass's simple name.
			if (getBooleanProperty
					("IPortletTypeExtensionDataModelProperties.GENERATECUST")){
				return NamingConventions.getResourceBundleName(getStringProperty(CLASS_PREFIX));
			} else {
				String portletName = getStringProperty(PORTLET_NAME);
				return NamingConventions.getResourceBundleName(NamingConventions.getPortletClassPrefix(portletName));
			}
		} else if (JAVA_RESOURCE_PACKAGE.equals(propertyName)) {
			if (getBooleanProperty
					("IPortletTypeExtensionDataModelProperties.GENERATECUST")){
				// Appends ".nl" to the package, so "com.x" becomes "com.x.nl".
				return getStringProperty(PACKAGE_PREFIX)+ ".nl";
			} else {
				String projectname = getStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME");
				return NamingConventions.getPortletPackagePrefix(projectname)+ ".nl";
			}
		}  

		// Any property not handled above falls through to the artifact-edit base provider.
		return super.getDefaultProperty(propertyName);
	}

	public boolean isPropertyEnabled(String propertyName) {
		// PACKAGE and CLASSPFX depend on whether GENERATECUST is enabled.

		if (PACKAGE_PREFIX.equals(propertyName) || CLASS_PREFIX.equals(propertyName)) {
			// The prefixes are editable only when the GENERATECUST property is itself enabled and
			// currently true. In every other case they stay read-only and show values derived from
			// SUPERCLASS.
			if (isPropertyEnabled("IPortletTypeExtensionDataModelProperties.GENERATECUST")){
				return PortletDataModelUtil.getBooleanProperty(model,"IPortletTypeExtensionDataModelProperties.GENERATECUST");
			} else {
				return false;
			}
			
		} else if (CV_SLOT_NAME.equals(propertyName)
				|| CV_SHOW_PASSWORD.equals(propertyName)) {
			// The slot name and show-password controls follow CV_ENABLE.
			return getBooleanProperty(CV_ENABLE);
		} else if (BP_ENABLE.equals(propertyName)) {
			String portletAPI = PortletDataModelUtil
					.getStringProperty(
							model,
							"IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
			String portletType = PortletDataModelUtil
					.getStringProperty(
							model,
							"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			// Requires the API string "JSR286" and a type containing "faces". For example,
			// "jsr286.faces" enables BP, while "jsr168.faces" does not.
			if (portletAPI.equals("JSR286") && portletType.contains("faces")) {
				return true;
			}
			return false;
		} else if (BP_INIT_TEMPLATE_NAME.equals(propertyName)) {
			// Needs BP_ENABLE_INIT to be both set and enabled. Because BP_ENABLE_INIT's enablement
			// follows BP_ENABLE, turning BP off also disables the template name.
			if (getBooleanProperty(BP_ENABLE_INIT)
					&& isPropertyEnabled(BP_ENABLE_INIT)) {
				return true;
			}
			return false;
		} else if (BP_ENABLE_INIT.equals(propertyName) || BP_ENABLE_TASK.equals(propertyName)
				|| BP_WSDL_PATH.equals(propertyName)) {
			return getBooleanProperty(BP_ENABLE);
		}  else if (SUPER_CLASS_NAME.equals(propertyName)) {
			// SUPER_CLASS_NAME can never be edited directly. Its value comes from its default or
			// from setGenerateCustomClass.
			return false;
		}
		return super.isPropertyEnabled(propertyName);
	}

	// The valid PORTLET_MODE_SUPPORT values are the markup types, for the target runtime, of the
	// first required facet of the selected portlet type that has such markups.
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		if (PORTLET_MODE_SUPPORT.equals(propertyName)) {
			IProjectFacetVersion[] facets = (IProjectFacetVersion[]) PortletDataModelUtil
					.getProperty(model, "IPortletCreationDataModelProperties.mainFacets");
			IRuntime targetRuntime = PortletDataModelUtil.getTargetRuntime(model);
			String customPortletBridge = PortletDataModelUtil
					.getStringProperty(model,
							"IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
			boolean isDefaultPortletBridge = customPortletBridge
					.endsWith("jsf-portletbridge.jar");
			String portletType = PortletDataModelUtil
					.getStringProperty(model,
							"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			PortletCreationExtensionElement element = PortletCreationExtensionRegistryReader
					.getInstance().getFeatureExtension(portletType);
			// Replaces the facets read from mainFacets with the required facets that the extension
			// registry lists for the selected portlet type.
			facets = element.getRequiredFacets();
			List topLevel = null;
			// The order of getRequiredFacets decides the result. The first facet that yields a
			// non-null markup list wins.
			for (IProjectFacetVersion fv : facets) {
				topLevel = getSupportedContentTypesForFacet(fv, targetRuntime);
				if (topLevel != null) {
					break;
				}
			}

			// convert working list from String to
			// DataModelPropertyDescriptor[]
			DataModelPropertyDescriptor[] ret = new DataModelPropertyDescriptor[topLevel
					.size()];
			int idx = 0;
			for (Iterator itr = topLevel.iterator(); itr.hasNext();) {
				String type = (String) itr.next();
				if (!isDefaultPortletBridge) {
					if (type.equals("config")) {
						itr.remove();
					}
					if (type.equals("edit_defaults")) {
						itr.remove();
					}

				}
				ret[idx++] = new DataModelPropertyDescriptor(type);
			}
			return ret;
		}

		return super.getValidPropertyDescriptors(propertyName);
	}

	// Looks up the registry description for the facet and wraps its markups for the runtime in a
	// read-only list. It returns null when there is no description or no markups, which tells the
	// caller to try the next facet.
	public List getSupportedContentTypesForFacet(IProjectFacetVersion facet,
			IRuntime targetRuntime) {
		PortletFacetDescription desc = FacetsDescriptionRegistryReader
				.getInstance().getPortletFacetDescription(facet);
		if (desc != null) {
			String[] markups = desc.getSupportedMarkupsForRuntime(targetRuntime);
			if (markups != null) {
				return Collections.unmodifiableList(Arrays.asList(markups));
			}
		}

		return null;
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		// The base class stores the value first, so every getter called below already sees the new
		// value.
		boolean ret = super.propertySet(propertyName, propertyValue);
		if (PORTLET_NAME.equals(propertyName)) {
			String value = (String) propertyValue;
			value = PortletNameUtil.getValidPortletIdentifier(value);
			// fire property changes on the following
			model.notifyPropertyChange(PACKAGE_PREFIX, 2);
			model.notifyPropertyChange(CLASS_PREFIX, 2);
			model.notifyPropertyChange(LOCALE_SPECIFIC_INFO,
					2);
			String portletName = getStringProperty(PORTLET_NAME);
			initLocaleSpecificInfo(portletName);
		} else if (PACKAGE_PREFIX.equals(propertyName) || CLASS_PREFIX.equals(propertyName)) {
			// Changing either prefix changes the joined PORTLET_CLASS_NAME. This branch returns
			// true whatever the base call returned.
			model.notifyPropertyChange(PORTLET_CLASS_NAME, 2);
			ret = true;
		} else if (RE_EVALUATE_MODES.equals(propertyName)) {
			// The value set on RE_EVALUATE_MODES is ignored; any change triggers this branch. It
			// mutates the mode support object returned by getProperty, adding edit and config to
			// every markup type it already holds when the matching flags are set.
			CommonPortletModeSupport modes = (CommonPortletModeSupport) getProperty(PORTLET_MODE_SUPPORT);
			if (PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.addEditMode")) {
				String[] types = modes.getSupportedMarkupTypes();
				for (int i = 0; i < types.length; i++)
					modes.addSupportedMode(types[i],
							"edit");
			}
			if (PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.addConfigMode")) {
				String[] types = modes.getSupportedMarkupTypes();
				for (int i = 0; i < types.length; i++)
					modes.addSupportedMode(types[i],
							"config");
			}

			model.notifyPropertyChange(PORTLET_MODE_SUPPORT, 1);
		} else if (CV_ENABLE.equals(propertyName)) {
			// Refreshes the enablement of the dependent CV controls, then toggles
			// RE_EVALUATE_MODES to recompute modes. Next it may turn GENERATECUST on, and
			// afterwards it checks whether it should be turned back off. The set step must run
			// before the reset step.
			model.notifyPropertyChange(CV_SHOW_PASSWORD,
					3);
			model.notifyPropertyChange(CV_SLOT_NAME, 3);
			reEvaluateModes();
			setGenerateCustomClass();
			resetGenerateCustomClass();
		} else if (BP_ENABLE_INIT.equals(propertyName)) {
			model.notifyPropertyChange(BP_INIT_TEMPLATE_NAME, 3);
		} else if (BP_ENABLE.equals(propertyName)) {
			// BP_ENABLE governs the enablement of all four BP properties, so each one is notified
			// before the custom-class handling runs.
			model.notifyPropertyChange(BP_ENABLE_INIT, 3);
			model.notifyPropertyChange(BP_ENABLE_TASK, 3);
			model.notifyPropertyChange(BP_INIT_TEMPLATE_NAME, 3);
			model.notifyPropertyChange(BP_WSDL_PATH, 3);
			setGenerateCustomClass();
			resetGenerateCustomClass();
		} else if (CV_SLOT_TYPE.equals(propertyName)) {
			// A new slot type only refreshes the modes.
			reEvaluateModes();
		}
		return ret;
	}

	// These flags are static, so every instance of this provider in the JVM shares them. They
	// record which feature, CV or BP, switched GENERATECUST on, so that resetGenerateCustomClass
	// clears only a flag set by that path.
	private static Boolean bpSetCustomClass = false;
	private static Boolean cvSetCustomClass = false;

	// Writes the negation of the current value, so each call is a real change (for example false,
	// then true, then false again). Setting the value through the model runs the RE_EVALUATE_MODES
	// branch of propertySet.
	private void reEvaluateModes() {
		boolean change = PortletDataModelUtil.getBooleanProperty(model,
				RE_EVALUATE_MODES);
		PortletDataModelUtil.setBooleanProperty(model, RE_EVALUATE_MODES,
				!change);
	}

	// Captures PORTLET_CLASS_NAME before GENERATECUST changes. At that moment the name is still
	// derived from SUPERCLASS, so the existing class becomes the superclass of the generated one.
	private void setGenerateCustomClass() {
		if(getBooleanProperty(CV_ENABLE) && PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.cvHandling")
				&& PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.GENERATECUST") == false){
			String currentClass = getStringProperty(PORTLET_CLASS_NAME);
			setProperty(SUPER_CLASS_NAME, currentClass);
			setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", true);
			cvSetCustomClass = true;
		}
		// Re-reads GENERATECUST, so if the CV block above has just set it, this block is skipped
		// and only cvSetCustomClass is true.
		if(getBooleanProperty(BP_ENABLE)&& PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.GENERATECUST") == false){
			String currentClass = getStringProperty(PORTLET_CLASS_NAME);
			setProperty(SUPER_CLASS_NAME, currentClass);
			setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", true);
			bpSetCustomClass = true;
		}
	}
	// Handles three cases. With BP on and CV off, nothing changes. With both off, GENERATECUST is
	// cleared if a flag shows it was set automatically, and the CV flag is checked first. With CV
	// on but cvHandling off and BP off, it is cleared only if BP set it. For example: CV on sets
	// the CV flag, BP on changes nothing, and turning both off clears GENERATECUST and the CV
	// flag.
	private void resetGenerateCustomClass() {
		if(getBooleanProperty(CV_ENABLE) == false
				&& getBooleanProperty(BP_ENABLE)== true){
			return;
		}
		if(getBooleanProperty(CV_ENABLE) == false
				&& getBooleanProperty(BP_ENABLE)== false){
			if(PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.GENERATECUST")){
				if(cvSetCustomClass){
					setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", false);
					cvSetCustomClass = false;
				}else if(bpSetCustomClass){
					setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", false);
					bpSetCustomClass = false;
				}
			}		
		} else if(getBooleanProperty(BP_ENABLE) == false
				&& getBooleanProperty(CV_ENABLE) == true
				&& PortletDataModelUtil.getBooleanProperty(model,
				"IPortletTypeExtensionDataModelProperties.cvHandling") == false){
			if (PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.GENERATECUST") && bpSetCustomClass){
				setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", false);
				bpSetCustomClass = false;
			}
		}
	}
	// Fills the "unspecified" entry and the default locale's entry with the same values. The
	// display name and title come from the portlet title, the short title from the short-title
	// convention, and the keywords are the raw portlet name. No description is set.
	private CommonLocaleSpecificInfo initLocaleSpecificInfo(String portletName) {
		CommonLocaleSpecificInfo info = new CommonLocaleSpecificInfo();
		String displayName = NamingConventions
				.getPortletTitle(portletName);
		info.setDisplayName("unspecified", displayName);
		String keyword = portletName;
		info.setKeywords("unspecified", keyword);
		String shortTitle = NamingConventions
				.getPortletShortTitle(portletName);
		info.setShortTitle("unspecified", shortTitle);
		String title = NamingConventions.getPortletTitle(portletName);
		info.setTitle("unspecified", title);
		String locale = LocaleUtil.getDefaultLocale();

		displayName = NamingConventions.getPortletTitle(portletName);
		info.setDisplayName(locale, displayName);
		keyword = portletName;
		info.setKeywords(locale, keyword);
		shortTitle = NamingConventions.getPortletShortTitle(portletName);
		info.setShortTitle(locale, shortTitle);

		info.setTitle(locale, title);

		return info;
	}

	// Sends each property to its own check. SUPER_CLASS_NAME is checked only while GENERATECUST is
	// on; otherwise it falls through to the base validation.
	public IStatus validate(String propertyName) {

		if (PORTLET_CLASS_NAME.equals(propertyName) || CLASS_PREFIX.equals(propertyName))
			return validatePortletClassName();
		else if (PACKAGE_PREFIX.equals(propertyName))
			return validatePackageName();
		else if (LOCALE_INFO.equals(propertyName))
			return validateLocaleInfo();
		else if (LOCALE_SPECIFIC_INFO.equals(propertyName))
			return validateLocaleSpecificInfo();
		else if (CV_SLOT_NAME.equals(propertyName))
			return validateCredentialVaultSlotName();
		else if (BP_ENABLE.equals(propertyName))
			return validateBP();
		else if (BP_WSDL_PATH.equals(propertyName))
			return validateBP();
		else if (SUPER_CLASS_NAME.equals(propertyName))
			if(PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.GENERATECUST")){
		String superclass = model.getStringProperty(SUPER_CLASS_NAME);
		String defaultsuperclass = PortletDataModelUtil
				.getStringProperty(
						model,
						"IPortletTypeExtensionDataModelProperties.SUPERCLASS");
		// A null or empty superclass falls through to super.validate. A value equal to SUPERCLASS
		// passes at once.
		if (superclass != null && superclass.length() > 0) {
			if (superclass.equals(defaultsuperclass)) {
				return OK_STATUS;
			} else {
		// Both names are resolved in the project. If either one cannot be found, the result is the
		// hierarchy warning instead of an error.
		IType superType = PortletClassSearchUtil.getType(superclass, model);
		IType defaultType = PortletClassSearchUtil.getType(defaultsuperclass, model);
		
		if(superType != null && defaultType !=null){
			try {
				 // Walks every supertype of the chosen class. It succeeds only if one of them has
				 // the default superclass's fully qualified name; otherwise it returns the error
				 // below.
				 ITypeHierarchy hierarchy = superType.newSupertypeHierarchy(new NullProgressMonitor());
				 IType[] types = hierarchy.getAllTypes();
				 if (types != null) {
					 for (int i = 0; i < types.length; i++) {
						 if (types[i].getFullyQualifiedName()
								 .equals(defaultType.getFullyQualifiedName())){
							 return OK_STATUS;
						 }
					 } 
				 } 
			} catch (JavaModelException e) {
				// A JavaModelException is printed, and the check then ends in the same error as a
				// failed hierarchy search.
				e.printStackTrace();
			}
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,-1, 
								NLS.bind(WizardMsg.PortletTypeExtensionDataModelProvider_Error, defaultsuperclass), null);
		}
		return new Status(IStatus.WARNING,PortletWizardPlugin.PLUGIN_ID,-1,
								(NLS.bind(WizardMsg.PortletAPIExtensionDataModelProvider_HIERARCHY_WARNING,defaultsuperclass)) , null);
			}	
		}
			}
		return super.validate(propertyName);
	}

	// Applies only while BP_ENABLE is true. An empty path is an error, and so is a path not ending
	// in "wsdl". For example, "svc.wsdl" passes while "svc.xml" and "svc.WSDL" fail, because
	// endsWith is case-sensitive.
	protected IStatus validateBP() {
		if (PortletDataModelUtil.getBooleanProperty(model, BP_ENABLE)) {
			if ("".equals(model.getStringProperty(BP_WSDL_PATH))) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.BP_WSDL_Empty,
								null), null);
			}
			if (!model.getStringProperty(BP_WSDL_PATH).endsWith("wsdl")) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.BP_WSDL_Invalid,
								null), null);
			}
		}
		return OK_STATUS;
	}

	// A null or empty slot name is an error. Otherwise the name is checked for forbidden
	// characters, and the portlet-title messages are used for the result.
	protected IStatus validateCredentialVaultSlotName() {
		String name = PortletDataModelUtil.getStringProperty(getDataModel(),
				CV_SLOT_NAME);
		if (name == null || "".equals(name)) {
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, -1,
					WizardMsg.CredentialSlotName_Empty, null);
		} else {
			int statusCode;
			statusCode = validateName(name);
			if (statusCode == IStatus.ERROR) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.PortletTitle_Invalid,
								name), null);
			} else if (statusCode == IStatus.WARNING) {
				return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.PortletTitle_Warning,
								name), null);
			} else {
				return OK_STATUS;
			}
		}
	}

	// Checks every locale listed in LOCALE_INFO and returns the first problem found. Each title
	// must be non-empty and free of forbidden characters. A description may be absent, but when
	// present it is checked the same way.
	protected IStatus validateLocaleSpecificInfo() {
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo) getProperty(LOCALE_SPECIFIC_INFO);
		String[] locales = getLocales();
		for (int i = 0; i < locales.length; i++) {
			String title = info.getTitle(locales[i]);
			if (title == null || "".equals(title)) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, WizardMsg.PortletTitle_Empty, null);
			} else {
				int statusCode;
				statusCode = validateName(title);
				if (statusCode == IStatus.ERROR) {
					return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.PortletTitle_Invalid,
									title), null);
				} else if (statusCode == IStatus.WARNING) {
					return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.PortletTitle_Warning,
									title), null);
				}
			}
			String desc = info.getDescription(locales[i]);
			if (desc != null) {
				int statusCode;
				statusCode = validateName(desc);
				if (statusCode == IStatus.ERROR) {
					return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.Description_Invalid,
									desc), null);
				} else if (statusCode == IStatus.WARNING) {
					return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.Description_Warning,
									desc), null);
				}
			}
		}

		return OK_STATUS;
	}

	// Splits on commas without trimming. "en,de" gives ["en","de"], while "en, de" keeps " de"
	// with its space. String.split drops trailing empties, so "en," gives ["en"], but ",en" gives
	// ["","en"]. A null value gives no locales, so nothing gets validated.
	protected String[] getLocales() {
		String name = (String) getStringProperty(LOCALE_INFO);
		if (name == null)
			return new String[0];
		return name.split(",");
	}
	
	// A name is rejected if it contains any of these four characters.
	private static final String InvalidNameChars="<>&\"";
	
	// Returns ERROR at the first character found in InvalidNameChars and OK otherwise. No other
	// status is produced, and the empty string gives OK.
	private int validateName(String name) {
				
		String lowerName=name.toLowerCase();
		for (int i = 0; i < lowerName.length(); i++) {
			if(InvalidNameChars.indexOf(lowerName.charAt(i))!=-1)
				return IStatus.ERROR;
		}
		return IStatus.OK;
			
	}
	

	// Read once when the class loads. Every later locale check compares against this same array.
	private static final Locale[] availableLocales = Locale.getAvailableLocales();

	// Each entry must exactly equal the toString form of an available JVM locale. For example,
	// "en_US" can match, but "en-US" never does. An empty entry, such as the one produced by a
	// leading comma, gets the Locale_Empty error.
	protected IStatus validateLocaleInfo() {
		String[] names = getLocales();
		for (int i = 0; i < names.length; i++) {
			if ("".equals(names[i])) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, WizardMsg.Locale_Empty, null);
			}
			boolean valid = false;
			for (int j = 0; j < availableLocales.length; j++) {
				String strLocale = availableLocales[j].toString();
				if (names[i].equals(strLocale)) {
					valid = true;
					break;
				}
			}
			if (!valid) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.Locale_Invalid,
								names[i]), null);
			}
		}
		return OK_STATUS;
	}

	protected IStatus validatePackageName() {
		String name = getStringProperty(PACKAGE_PREFIX);
		if ("".equals(name)) {
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
					-1, WizardMsg.Package_Empty, null);
		}
		// JavaConventions errors and warnings are returned as they occur, so a name that only
		// draws a warning never reaches the Latin-1 check.
		IStatus status = JavaConventions.validatePackageName(name);
		if (!status.isOK()) {
			if (status.getSeverity() == IStatus.ERROR) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.Package_Invalid,
								name), null);
			} else if (status.getSeverity() == IStatus.WARNING) {
				return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.Package_Warning,
								name), null);
			}
		}

		// Any character above 0xff, outside ISO-8859-1, draws a warning. For example, "com.ü"
		// passes because ü is 0xFC.
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c > 0xff) {
				return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.Package_Warning_Latin,
								name), null);
			}
		}

		return OK_STATUS;
	}

	// Checks the simple class prefix in order: empty, then Java type-name rules. If the name is
	// valid, it checks that the full class does not already exist, and finally warns about
	// characters above 0xff.
	protected IStatus validatePortletClassName() {
		String name = getStringProperty(CLASS_PREFIX);
		if ("".equals(name)) {
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
					-1, WizardMsg.Class_Empty, null);
		} else {
			IStatus status = JavaConventions.validateJavaTypeName(name);
			if (!status.isOK()) {
				if (status.getSeverity() == IStatus.ERROR) {
					return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.Class_Invalid,
									name), null);
				} else if (status.getSeverity() == IStatus.WARNING) {
					return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.Class_Warning,
									name), null);
				}
			} else if (!canCreateJavaType(getStringProperty(PORTLET_CLASS_NAME))) {
				return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
						-1, NLS.bind(
								WizardMsg.Name_Exists,
								name), null);
			}

			for (int i = 0; i < name.length(); i++) {
				char c = name.charAt(i);
				if (c > 0xff) {
					return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID,
							-1, NLS.bind(
									WizardMsg.Class_Warning_Latin,
									name), null);
				}
			}
		}

		return OK_STATUS;
	}

	/**
	 * Checks whether the given class can be created, i.e. no compilation unit
	 * for it already exists in the target project.
	 * 
	 * @param fullClassName
	 * @return true if a new component is being created or the class does not exist yet
	 */
	private boolean canCreateJavaType(String fullClassName) {
		// When a new component is being created, no file can exist yet, so the project is not
		// searched.
		boolean newComponent = PortletDataModelUtil
				.isCreatingNewComponent(model);
		if (newComponent)
			return true;

		IJavaProject javaProject = JemProjectUtilities
				.getJavaProject(getTargetProject());

		int idx;
		idx = fullClassName.lastIndexOf("."); //$NON-NLS-1$
		// Splits at the last dot, so "com.x.Foo" gives the package "com.x" and the class "Foo".
		String packageName = fullClassName.substring(0, idx);
		String className = fullClassName.substring(idx + 1);

		IPackageFragmentRoot root;
		try {
			IPackageFragmentRoot[] roots = javaProject
					.getAllPackageFragmentRoots();
			int index = 0;
			// Remembers the last source root that already holds the package. If no root holds it,
			// index stays 0, the first root of any kind.
			for (int z = 0; z < roots.length; z++) {
				try {
					if (roots[z].getKind() == IPackageFragmentRoot.K_SOURCE) {
						if (roots[z].getPackageFragment(packageName).exists()) {
							index = z;
						}
					}
				} catch (JavaModelException e) {
				}
			}
			// Fetches the roots again and indexes with the position found in the loop above.
			root = (IPackageFragmentRoot)javaProject.getAllPackageFragmentRoots()[index];
			IPackageFragment pack = root.getPackageFragment(packageName);
			if (pack != null) {
				ICompilationUnit cu = pack.getCompilationUnit(className
						+ ".java"); //$NON-NLS-1$
				IResource resource = cu.getResource();
				// An existing Foo.java in that package means the class cannot be created, and
				// validatePortletClassName reports Name_Exists.
				if (resource != null && resource.exists()) {
					return false;
				}
			}

		} catch (Exception ex) {
			// Any exception during the lookup is logged and treated as "cannot create", which also
			// produces the Name_Exists error.
			Logger.getLogger().log(ex);
			return false;
		}

		return true;
	}

}
