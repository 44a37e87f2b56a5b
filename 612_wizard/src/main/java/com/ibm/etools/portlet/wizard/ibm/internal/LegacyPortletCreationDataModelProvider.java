/*
 * Extends the portlet creation data model with legacy descriptor properties and computes their
 * defaults on demand from CLASSNAME, PORTLET_NAME and the INITPARAMS entries. When one of those
 * source properties is set, propertySet fires change notifications for the derived names so that
 * listeners fetch fresh defaults through getDefaultProperty. Setting BP_TASK or BP_ENABLE adds or
 * removes two items together: a page context flag in the PSTNG map and a read-only init param
 * entry that holds the class name. A LegacyPortletCreationDataModelOperation is bound to the same
 * model.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionOperation;
import com.ibm.etools.portlet.wizard.internal.newportlet.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LegacyPortletCreationDataModelProvider extends
		PortletAPIExtensionDataModelProvider implements ILegacyPortletCreationDataModelProperties {

	public LegacyPortletCreationDataModelProvider() {
		super();
	}

	/**
	 * Adds the nine legacy property names to the set that the superclass returns, changing that
	 * set in place rather than copying it.
	 */
	public Set getPropertyNames() {
		Set old = super.getPropertyNames();
		old.add(APP_NAME);
		old.add(APAPPUID);
		old.add(CTX);
		old.add(APID);
		old.add(APHREF);
		old.add(INITPARAM);
		old.add(PSTNG);
		old.add(CPAPPUID);
		old.add(CPHREF);
		return old;
	}
	
	/**
	 * The superclass is asked first for every name, but its answer is returned only for names not
	 * handled below. Each derived property returns null while its source property is unset, and no
	 * value is cached.
	 */
	public Object getDefaultProperty(String propertyName) {
		
		Object ret = super.getDefaultProperty(propertyName);
		// The two application UIDs come from CLASSNAME. The hrefs, the abstract portlet id and the
		// application name come from PORTLET_NAME.
		if (APAPPUID.equals(propertyName)){
		    String className = getStringProperty(CLASSNAME);
			if (className != null){
				return NamingConventions.getAbstractPortletAppUID(className);
			}else {
				return null;
			}			
		}else if (CPAPPUID.equals(propertyName)){
		    String className = getStringProperty(CLASSNAME);
		    if (className != null){
		    	return NamingConventions.getConcretePortletAppUID(className);
		    }else {
		    	return null;
		    }
			
		} else if (CPHREF.equals(propertyName)){
		    String portletName = getStringProperty(PORTLET_NAME);
		    if (portletName != null){
		    	return NamingConventions.getConcretePortletHref(portletName);
		    }else {
		    	return null;
		    }

		} else if (APHREF.equals(propertyName)){
		    String portletName = getStringProperty(PORTLET_NAME);
		    if (portletName != null){
		    	return NamingConventions.getAbstractPortletHref(portletName);
		    }else {
		    	return null;
		    }

		} else if (APID.equals(propertyName)){
		    String portletName = getStringProperty(PORTLET_NAME);
		    if (portletName != null){
		    	return NamingConventions.getAbstractPortletId(portletName);
		    }else {
		    	return null;
		    }

		} else if (APP_NAME.equals(propertyName)){
		    String portletName = getStringProperty(PORTLET_NAME);
		    if (portletName != null){
		    	return NamingConventions.getPortletAppName(portletName);
		    }else {
		    	return null;
		    }
		} else if (INITPARAM.equals(propertyName)) {
			InitParamEntry[] entries = (InitParamEntry[]) 
				getProperty(PortletAPIExtensionDataModelProvider.INITPARAMS);
			if (entries != null && entries.length > 0) {
				Map configParams = null;
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].isReadOnly()) {
						// The map is created only when a matching entry is found, so an array with
						// no matching entries gives null rather than an empty map.
						if (configParams == null) configParams = new HashMap(1);
						configParams.put(entries[i].getKey(), entries[i].getValue());
					}
				}
				if (configParams != null) {
					return configParams;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else if (CTX.equals(propertyName)) {
			InitParamEntry[] entries = (InitParamEntry[]) 
				getProperty(PortletAPIExtensionDataModelProvider.INITPARAMS);
			if (entries != null && entries.length > 0) {
				Map appSettingParams = null;
				for (int i = 0; i < entries.length; i++) {
					if (!entries[i].isReadOnly()) {
						if (appSettingParams == null) appSettingParams = new HashMap(1);
						appSettingParams.put(entries[i].getKey(), entries[i].getValue());
					}
				}
				if (appSettingParams != null) {
					return appSettingParams;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} 
		
		return ret;
	}

	
	/**
	 * The superclass result is kept and returned unchanged. The branches below only add side
	 * effects for particular property names.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean ret = super.propertySet(propertyName, propertyValue);
		if (PortletAPIExtensionDataModelProvider.CLASSNAME.equals(propertyName)){
			handleSetClassname(propertyValue);
		}else if (PortletAPIExtensionDataModelProvider.PORTLET_NAME.equals(propertyName)){
			handleSetPortletName(propertyValue);
		} else if (PortletAPIExtensionDataModelProvider.INITPARAMS.equals(propertyName)) {
			handleSetInitParams(propertyValue);
		} else if (PortletAPIExtensionDataModelProvider.BP_TASK.equals(propertyName)
				|| PortletAPIExtensionDataModelProvider.BP_ENABLE.equals(propertyName)) {
			// The value is cast straight to Boolean, so these two properties must always be set
			// with a non-null Boolean.
			boolean enabled = ((Boolean)propertyValue).booleanValue();
			// For example, BP_ENABLE set to true while BP_TASK is false gives enabled false, and
			// the removal path runs.
			if (PortletAPIExtensionDataModelProvider.BP_ENABLE.equals(propertyName)) {
				// The Business Portlet feature is only on when BP_TASK is set as well.
				enabled = enabled && getBooleanProperty(PortletAPIExtensionDataModelProvider.BP_TASK);
			}
			
			handleSetBPTask(enabled);
							
		} else if (PortletAPIExtensionDataModelProvider.LOCALE_SPECIFIC_INFO.equals(propertyName)) {
			// The current locale info is read back from the model, its "unspecified" locale is
			// removed, and the same object is stored again.
			CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo)
				model.getProperty(PortletAPIExtensionDataModelProvider.LOCALE_SPECIFIC_INFO);
			info.removeLocale("unspecified"); //$NON-NLS-1$
			model.setProperty(PortletAPIExtensionDataModelProvider.LOCALE_SPECIFIC_INFO, info);
		}
		
		return ret;
	}

	private void handleSetBPTask(boolean enabled) {
		// Add or remove the page context config param and the
		// c2a application portlet class init param.
		if (enabled) {
			addConfigParamForBPTask();
			addServletInitParamForBPTask();
		} else {
			removeConfigParamForBPTask();
			removeServletInitParamForBPTask();
		}		
	}

	/**
	 * Creates the PSTNG map if it is absent and writes it back with setProperty, so the model
	 * records the change even when the map already existed.
	 */
	private void addConfigParamForBPTask() {
		Map entries = (Map) getProperty(ILegacyPortletCreationDataModelProperties.PSTNG);
		if (entries == null) {
			entries = new HashMap();
		} 
		entries.put("com.ibm.portal.pagecontext.enable", Boolean.TRUE.toString()); //$NON-NLS-1$
		setProperty(ILegacyPortletCreationDataModelProperties.PSTNG, entries);
	}

	/**
	 * Appends the entry at the end by copying into an array one element longer. It is marked
	 * read-only, so INITPARAM's default picks it up and CTX leaves it out.
	 */
	private void addServletInitParamForBPTask() {
		InitParamEntry[] entries = (InitParamEntry[]) 
			model.getProperty(PortletAPIExtensionDataModelProvider.INITPARAMS);
		InitParamEntry newEntry = new InitParamEntry();
		newEntry.setReadOnly(true);
		newEntry.setKey("c2a-application-portlet-class"); //$NON-NLS-1$
		newEntry.setValue(getStringProperty(PortletAPIExtensionDataModelProvider.CLASSNAME));
		if (entries == null) {
			entries = new InitParamEntry[1];
			entries[0] = newEntry;
		} else {
			InitParamEntry[] temp = new InitParamEntry[entries.length+1];
			System.arraycopy(entries, 0, temp, 0, entries.length);
			temp[entries.length] = newEntry;
			entries = temp;
		}
		setProperty(PortletAPIExtensionDataModelProvider.INITPARAMS, entries);
	}

	private void removeConfigParamForBPTask() {
		Map entries = (Map) getProperty(ILegacyPortletCreationDataModelProperties.PSTNG);
		if (entries != null && entries.size() > 0) {
			entries.remove("com.ibm.portal.pagecontext.enable"); //$NON-NLS-1$
			setProperty(ILegacyPortletCreationDataModelProperties.PSTNG, entries);
		}
	}
	
	/**
	 * Removes only the first entry with the c2a key. The array is written back even when nothing
	 * matched.
	 */
	private void removeServletInitParamForBPTask() {
		InitParamEntry[] entries = (InitParamEntry[]) 
			model.getProperty(PortletAPIExtensionDataModelProvider.INITPARAMS);
		if (entries != null && entries.length > 0) {
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getKey().equals("c2a-application-portlet-class")) { //$NON-NLS-1$
					entries = removeCurrentEntry(entries, i);
					break;
				}
			}
		}
		setProperty(PortletAPIExtensionDataModelProvider.INITPARAMS, entries);
	}
	
	/**
	 * Requires a non-empty array and 0 <= i < length. For example, length 3 and i 1: ret[0] comes
	 * from entries[0], and ret[1] comes from entries[2].
	 */
	private InitParamEntry[] removeCurrentEntry(Object[] entries, int i) {
		InitParamEntry[] ret = new InitParamEntry[entries.length-1];
		if (i > 0) System.arraycopy(entries, 0, ret, 0, i);
		if (i < entries.length-1) System.arraycopy(entries, i+1, ret, i, entries.length-i-1);
		return ret;
	}
	
	/**
	 * Fires notifications with the same event code 2 that is used for every notification in this
	 * class, so views re-read the INITPARAM and CTX defaults.
	 */
	private void handleSetInitParams(Object propertyValue){
		model.notifyPropertyChange(INITPARAM, 2); 
		model.notifyPropertyChange(CTX, 2);
	}
	private void handleSetPortletName(Object propertyValue){
		model.notifyPropertyChange(APP_NAME, 2); 
	}
	
	/**
	 * The five names notified here are the ones whose defaults are taken to follow the class name.
	 */
	private void handleSetClassname(Object propertyValue){
		model.notifyPropertyChange(APAPPUID, 2); 
		model.notifyPropertyChange(CPAPPUID, 2);
		model.notifyPropertyChange(CPHREF, 2);
		model.notifyPropertyChange(APHREF, 2);
		model.notifyPropertyChange(APID, 2);
	}
	
	protected PortletAPIExtensionOperation doGetDefaultOperation() {
		return new LegacyPortletCreationDataModelOperation(model);
	}
}
