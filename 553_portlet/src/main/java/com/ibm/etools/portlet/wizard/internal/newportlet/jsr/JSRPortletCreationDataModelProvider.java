/*
 * Configures the wizard data model for JSR portlet creation. It adds the preference-list property,
 * hands out the matching creation operation and validates the portlet name. Changes to the
 * business-process properties keep a pagecontext entry in the PREFS array in step. The entry is
 * appended when the BP_ENABLE or BP_TASK change leaves support on. It is removed when either
 * change leaves support off, or when the WSDL path changes.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet.jsr;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.newportlet.jsr.IJSRPortletCreationDataModelProperties;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionOperation;
import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class JSRPortletCreationDataModelProvider extends
		PortletAPIExtensionDataModelProvider implements
		IJSRPortletCreationDataModelProperties {

	protected PortletAPIExtensionOperation doGetDefaultOperation() {
		return new JSRPortletCreationDataModelOperation(model);
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IJSRPortletCreationDataModelProperties.PREFS");
		return propertyNames;
	}
	
	/**
	 * Runs the superclass first and always returns true. For BP_ENABLE the outcome also requires
	 * BP_TASK to be true, while for BP_TASK the new value decides alone. E.g. setting BP_ENABLE to
	 * true while BP_TASK is false removes the entry.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		super.propertySet(propertyName, propertyValue);
		if ("IPortletAPIExtensionDataModelProperties.BP_ENABLE".equals(propertyName) ||
				"IPortletAPIExtensionDataModelProperties.BP_TASK".equals(propertyName)) {
			boolean enabled = ((Boolean)propertyValue).booleanValue();
			if ("IPortletAPIExtensionDataModelProperties.BP_ENABLE".equals(propertyName)) {
				enabled = (enabled == true) 
						&& getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK");
			}
			if (enabled) {
				enablePageContextForBP();
			} else {
				disablePageContextForBP();
			}
		}
		if ("IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH".equals(propertyName)) {
			//the WSDL path changed, so the pagecontext entry is removed
			disablePageContextForBP();
		}
		return true;
	}

	//removes the pagecontext preference entry, if present
	private void disablePageContextForBP() {
		Object[] entries = (Object[]) getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		if (entries != null) {
			for (int i = 0; i  < entries.length; i++) {
				final InitParamEntry entry = (InitParamEntry) entries[i];
				// Only the first matching entry is removed before returning, and PREFS is replaced
				// by a new, shorter array.
				if (entry.getKey().equals("com.ibm.portal.pagecontext.enable")) { //$NON-NLS-1$
					InitParamEntry[] ret = removeCurrentEntry(entries, i);
					setProperty("IJSRPortletCreationDataModelProperties.PREFS", ret);
					return;
				}
			}
		}
	}
	
	/**
	 * Appends a new entry with value true to a copy of the array without checking for one already
	 * present, so two enable calls leave two entries.
	 */
	private void enablePageContextForBP() {
		Object[] entries = (Object[]) getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		InitParamEntry newEntry = new InitParamEntry();
		newEntry.setKey("com.ibm.portal.pagecontext.enable");
		newEntry.setValue(Boolean.TRUE.toString());
		if (entries == null) {
			entries = new InitParamEntry[] {newEntry};
		} else {
			Object[] temp = entries;
			entries = new InitParamEntry[temp.length + 1];
			System.arraycopy(temp, 0, entries, 0, temp.length);
			entries[temp.length] = newEntry;
		}
		setProperty("IJSRPortletCreationDataModelProperties.PREFS", entries);
	}

	/**
	 * Copies everything except index i in two parts. E.g. for length 3 and i equal to 1, element 0
	 * is copied, then element 2 goes into slot 1, giving length 2. i must be a valid index.
	 */
	private InitParamEntry[] removeCurrentEntry(Object[] entries, int i) {
		InitParamEntry[] ret = new InitParamEntry[entries.length - 1];
		if (i > 0) {
			System.arraycopy(entries, 0, ret, 0, i);
		}
		if (i < entries.length - 1) {
			System.arraycopy(entries, i + 1, ret, i , entries.length - i - 1);
		}
		return ret;
	}

	public IStatus validate(String propertyName) {
		if ("IPortletAPIExtensionDataModelProperties.PORTLET_NAME".equals(propertyName)) { 
			return validatePortletName();
		} else {
			return super.validate(propertyName);
		}
	}

	protected IStatus validatePortletName() {
		String name = getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		if ("".equals(name)) {
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID,
					-1, WizardMsg.PortletName_Empty, null);
		}
		// warn about characters outside Latin-1
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// The first character above 0xFF returns a warning at once, so the duplicate-name
			// check below is skipped for such names.
			if (c <= 0xff) {
				continue;
			}
			// return low-severity warning for using anything except latin
			return new Status(
					IStatus.WARNING,
					PortletWizardPlugin.PLUGIN_ID,
					-1,
					NLS.bind(WizardMsg.BaseName_Warning_Latin, name),
					null);
		}
		IStatus ret = OK_STATUS;
		boolean newComp = PortletDataModelUtil.isCreatingNewComponent(model);
		// A new component has no existing descriptor to compare against, so the status stays OK.
		if (newComp) {
			//existing portlet names are only checked when adding to an existing component
		} else {
			if (isExistingPortletName(name)) {
				ret = new Status(IStatus.ERROR,
						PortletWizardPlugin.PLUGIN_ID, -1, NLS.bind(
								WizardMsg.PortletName_Invalid,
								name), null);
			}
		}
		return ret;
	}

	private boolean isExistingPortletName(String portletName) {
		IProject targetProject = PortletDataModelUtil.getTargetProject(model);
		// Opens the portlet descriptor for reading and disposes it in finally. The name match is
		// exact and case-sensitive.
		PortletArtifactEdit editModel = PortletArtifactEdit.getPortletArtifactEditForRead(ComponentCore.createComponent(targetProject));
		try {
			String [] names = editModel.getPortletNames();
			return Arrays.asList(names).contains(portletName);
		} finally {
			if (editModel != null) {
				editModel.dispose();
			}
		}
	}
}
