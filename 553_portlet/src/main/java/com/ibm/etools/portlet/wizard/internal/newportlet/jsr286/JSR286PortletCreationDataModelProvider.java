/*
 * Supplies the data model for the JSR 286 portlet wizard. It adds a PREFS property to the
 * inherited property names and returns JSR286PortletCreationDataModelOperation as the default
 * operation. propertySet keeps PREFS in step with the business-process settings by adding or
 * removing a page-context enable entry. Portlet name validation is overridden here, and every
 * other property is validated by the superclass.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet.jsr286;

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

public class JSR286PortletCreationDataModelProvider extends PortletAPIExtensionDataModelProvider 
									implements IJSRPortletCreationDataModelProperties {

	protected PortletAPIExtensionOperation doGetDefaultOperation() {
		return new JSR286PortletCreationDataModelOperation(model);
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IJSRPortletCreationDataModelProperties.PREFS");
		return propertyNames;
	}

	/**
	 * Always returns true, whatever the superclass returns. Setting BP_ENABLE turns the
	 * page-context entry on only when BP_TASK is already true, while setting BP_TASK uses its own
	 * value alone. Setting BP_WSDL_PATH always removes the entry.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		super.propertySet(propertyName, propertyValue);
		if ("IPortletAPIExtensionDataModelProperties.BP_ENABLE".equals(propertyName) ||
				"IPortletAPIExtensionDataModelProperties.BP_TASK".equals(propertyName)) {
			// For these two properties the value must be a Boolean, or the cast fails.
			boolean enabled = ((Boolean)propertyValue).booleanValue();
			if ("IPortletAPIExtensionDataModelProperties.BP_ENABLE".equals(propertyName))
				enabled = enabled && getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK");
			if (enabled)
				enablePageContextForBP();
			else
				disablePageContextForBP();
		}
		if ("IPortletAPIExtensionDataModelProperties.BP_WSDL_PATH".equals(propertyName)) {
			disablePageContextForBP();
		}
		return true;
	}

	
	/**
	 * Removes only the first entry with the page-context key. It does nothing when PREFS is null
	 * or no entry matches.
	 */
	private void disablePageContextForBP() {
		Object[] entries = (Object[]) getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		if (entries == null) return;
			
		for (int i=0; i<entries.length; i++) {
			InitParamEntry entry = (InitParamEntry) entries[i];
			if (entry.getKey().equals("com.ibm.portal.pagecontext.enable")) {
				InitParamEntry[] ret = removeCurrentEntry(entries, i);
				setProperty("IJSRPortletCreationDataModelProperties.PREFS", ret);
				break;
			}
		}
	}

	/**
	 * Appends an entry with the value "true" without checking whether one already exists. The new
	 * array replaces the old property value instead of modifying it.
	 */
	private void enablePageContextForBP() {
		Object[] entries = (Object[]) getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		InitParamEntry newEntry = new InitParamEntry();
		newEntry.setKey("com.ibm.portal.pagecontext.enable");
		newEntry.setValue(Boolean.TRUE.toString());
		if (entries == null) {
			entries = new InitParamEntry[1];
			entries[0] = newEntry;
		} else {
			Object[] temp = entries;
			entries = new InitParamEntry[temp.length+1];
			System.arraycopy(temp, 0, entries, 0, temp.length);
			entries[temp.length] = newEntry;
		}
		setProperty("IJSRPortletCreationDataModelProperties.PREFS", entries);
	}

	/**
	 * Returns a copy that is one element shorter and omits index i. For example, with length 3 and
	 * i=1, element 0 is copied, then element 2 lands at index 1. The guards skip copies that would
	 * be empty.
	 */
	private InitParamEntry[] removeCurrentEntry(Object[] entries, int i) {
		InitParamEntry[] ret = new InitParamEntry[entries.length-1];
		if (i > 0)
			System.arraycopy(entries, 0, ret, 0, i);
		if (i < entries.length-1)
			System.arraycopy(entries, i+1, ret, i, entries.length-i-1);
		return ret;
	}

	public IStatus validate(String propertyName) {
		if ("IPortletAPIExtensionDataModelProperties.PORTLET_NAME".equals(propertyName))
			return validatePortletName();
		else
			return super.validate(propertyName);
	
	}

	protected IStatus validatePortletName(){
		String name = getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");

		if("".equals(name))
			return new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, -1, WizardMsg.PortletName_Empty, null);

		for(int i=0;i<name.length();i++){
			char c = name.charAt(i);
			// The first character above 0xff returns a warning immediately, which also skips the
			// duplicate-name check.
			if(c > 0xff)
				return new Status(IStatus.WARNING, PortletWizardPlugin.PLUGIN_ID, -1, 
						NLS.bind(WizardMsg.BaseName_Warning_Latin, name), null);
		}

		IStatus ret = OK_STATUS;
		
		boolean newComp = PortletDataModelUtil.isCreatingNewComponent(model);
		// Duplicate names are checked only when the portlet goes into an existing component, not a
		// newly created one.
		if(!newComp && isExistingPortletName(name))
			ret = new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, -1, 
					NLS.bind(WizardMsg.PortletName_Invalid, name), null);
		
		
        return ret;
	}

	private boolean isExistingPortletName(String portletName) {

	    IProject targetProject = PortletDataModelUtil.getTargetProject(model);
	    
        // The read-only edit model is released in the finally block whether or not the lookup
        // succeeds.
        PortletArtifactEdit editModel = PortletArtifactEdit.getPortletArtifactEditForRead(ComponentCore.createComponent(targetProject));
	        
        try{
        	String[] names = editModel.getPortletNames();
        	return Arrays.asList(names).contains(portletName);
        }finally{
        	if(editModel!=null)
        		editModel.dispose();
        }
	}
}
