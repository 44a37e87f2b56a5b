/*
 * Adds portlet-type properties to an artifact-edit operation data model and supplies their
 * defaults, partly through abstract hooks that subclasses implement. Whether the custom class
 * option is enabled follows the extension registered for the selected portlet type. Validation
 * checks that choice against other wizard settings, which are read from the shared model by string
 * key. When the custom class setting changes, dependent package, class-prefix and super-class
 * properties are notified before the inherited handling runs.
 */
package com.ibm.etools.portlet.wizard.ext;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ext.IPortletTypeExtensionDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionElement;
import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionRegistryReader;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.operation.ArtifactEditOperationDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public abstract class PortletTypeExtensionDataModelProvider extends
		ArtifactEditOperationDataModelProvider implements
		IPortletTypeExtensionDataModelProperties {

	/**
	 * Adds the eight portlet-type property names to the set returned by the superclass and returns
	 * that same set object.
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(PORTLET_RESOURCE_ENTRIES);
		propertyNames.add(GENERATE_CUSTOM_PORTLET_CLASS);
		propertyNames.add(DEFAULT_SUPER_CLASS_NAME);
		propertyNames.add(DEFAULT_CONTENT_TYPE);
		propertyNames.add(ADD_EDIT_MODE);
		propertyNames.add(ADD_CONFIG_MODE);
		propertyNames.add(REQUIRE_CV_HANDLING_IN_PORTLET);
		propertyNames.add(PORTLET_BRIDGE);
		return propertyNames;
	}

	/**
	 * Finds the project that contains the current workbench module, then opens a read-only portlet
	 * artifact edit on that project's component.
	 */
	public ArtifactEdit getArtifactEditForRead() {
		WorkbenchComponent module = getWorkbenchModule();
		IProject project = StructureEdit.getContainingProject(module);
		IVirtualComponent comp = ComponentCore.createComponent(project);
		return PortletArtifactEdit.getPortletArtifactEditForRead(comp);
	}

	/**
	 * The custom class option is enabled according to the allowSubclass flag of the extension
	 * registered for the selected portlet type, which is looked up on every call; all other
	 * properties use the inherited enablement rules.
	 */
	public boolean isPropertyEnabled(String propertyName) {
		if (propertyName.equals(GENERATE_CUSTOM_PORTLET_CLASS)) {
			String type = PortletDataModelUtil.getStringProperty(model,
					"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			PortletCreationExtensionElement typeElement = PortletCreationExtensionRegistryReader
					.getInstance().getFeatureExtension(type);
			return typeElement.allowSubclass();
		}
		return super.isPropertyEnabled(propertyName);
	}

	/**
	 * Dispatches on the property name; resource entries, the custom-class default and the super
	 * class all come from subclass hooks.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (PORTLET_RESOURCE_ENTRIES.equals(propertyName))
			return getPortletResourceEntries();
		if (GENERATE_CUSTOM_PORTLET_CLASS.equals(propertyName))
			return isGenerateCustomPortletClassByDefault();
		if ( DEFAULT_SUPER_CLASS_NAME.equals(propertyName))
			return getDefaultPortletSuperClass();
		if (DEFAULT_CONTENT_TYPE.equals(propertyName)) {
			// The content types are copied from the array into a new List, so with the base
			// getDefaultContentTypes the default is a one-item list holding "text/html".
			String[] contentTypes = getDefaultContentTypes();
			List contentTypesList = new ArrayList();
			for (int i = 0; i < contentTypes.length; i++)
				contentTypesList.add(contentTypes[i]);
			return contentTypesList;
		}
		if (ADD_EDIT_MODE.equals(propertyName))
			return shouldAddEditMode() ? Boolean.TRUE : Boolean.FALSE;
		if (ADD_CONFIG_MODE.equals(propertyName))
			return shouldAddConfigMode() ? Boolean.TRUE : Boolean.FALSE;
		// This default of true means the CV warning in validate applies whenever CV is enabled and
		// no custom class is generated, unless the property is changed.
		if (REQUIRE_CV_HANDLING_IN_PORTLET.equals(propertyName))
			return Boolean.TRUE;
		
		return super.getDefaultProperty(propertyName);
	}

	protected abstract PortletCreationResourceEntry[] getPortletResourceEntries();

	protected abstract boolean isGenerateCustomPortletClassByDefault();

	protected abstract String getDefaultPortletSuperClass();
	
	/**
	 * The edit-mode default simply mirrors the CV_ENABLE flag read from the model.
	 */
	protected boolean shouldAddEditMode()
	{
		return PortletDataModelUtil.getBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.CV_ENABLE");
	}
	
	protected boolean shouldAddConfigMode()
	{
		boolean editMode = PortletDataModelUtil.getBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.CV_ENABLE");
		// Config mode needs CV to be enabled and a slot type of 2 or 3; for example, CV on with
		// slot type 1 gives false, and CV off gives false whatever the slot type.
		if(editMode)
		{
			int type = PortletDataModelUtil.getIntProperty(model, "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE");
			return type == 2 || type == 3;
		}
		return false;
	}
	
	/**
	 * For the custom class property, the notifications are sent before delegating to the inherited
	 * handling, whose return value is passed back unchanged.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (GENERATE_CUSTOM_PORTLET_CLASS.equals(propertyName)) {
			// 3: valid values changed, 2: enablement changed
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.PACKAGE", 3);
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 3);
			// The enablement notices follow the valid-values ones; the super class name receives
			// only an enablement notice.
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.PACKAGE", 2);
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX", 2);
			PortletDataModelUtil.notifyPropertyChange(model, "IPortletAPIExtensionDataModelProperties.superCLASSNAME", 2);
		}
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Only the custom class property gets extra checks here, and they run in order, with the first
	 * failing check returning its status.
	 */
	public IStatus validate(String propertyName) {
		String type = PortletDataModelUtil.getStringProperty(model,
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		
		if (GENERATE_CUSTOM_PORTLET_CLASS.equals(propertyName)) {
			boolean bpEnabled = PortletDataModelUtil.getBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.BP_ENABLE");
			
			// Having BP enabled while no custom class is generated is an error.
			if (bpEnabled && !(getBooleanProperty(GENERATE_CUSTOM_PORTLET_CLASS)))
				return WTPCommonPlugin
						.createErrorStatus(WizardMsg.PortletTypeExtensionDataModelProvider_Error_BP);
			
			boolean cvEnabled = PortletDataModelUtil.getBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.CV_ENABLE");
			
			// This case is only a warning, and it applies only while
			// REQUIRE_CV_HANDLING_IN_PORTLET is true.
			if (cvEnabled && (getBooleanProperty(REQUIRE_CV_HANDLING_IN_PORTLET)) && !getBooleanProperty(GENERATE_CUSTOM_PORTLET_CLASS))
				return WTPCommonPlugin
						.createWarningStatus(WizardMsg.PortletTypeExtensionDataModelProvider_Error_CV);
			
			// Without a custom class, a mobile or tablet target is an error, and so is a type
			// ending in "html"; a null type skips that last check.
			if(!getBooleanProperty(GENERATE_CUSTOM_PORTLET_CLASS)) {
				boolean mobile = PortletDataModelUtil.getBooleanProperty(model, "IPortletCreationDataModelProperties.MOBILE");
				if(mobile || PortletDataModelUtil.getBooleanProperty(model, "IPortletCreationDataModelProperties.TABLET")) {
					return WTPCommonPlugin.createErrorStatus(WizardUI.Devices_CustomPortletError);
				}
				//else it must be scripting
				if(type != null && type.endsWith("html")) {
					return WTPCommonPlugin.createErrorStatus(WizardUI.Devices_CustomScriptPortletError);
				}
			}
		}
		// Other properties, and custom class values that pass every check, fall through to the
		// inherited validation.
		return super.validate(propertyName);
	}

	/**
	 * Subclasses can override this; getDefaultProperty turns the returned array into a list.
	 */
	public String[] getDefaultContentTypes() {
		return new String[] { "text/html" };
	}
}
