package com.ibm.etools.portlet.wizard.internal.ext;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.RegistryReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Extension reader for the portlet feature and API creation extension points
 * <p>
 * <b>The classes in this package are not part of an exposed API. </b>
 * </p>
 */
public class PortletCreationExtensionRegistryReader extends RegistryReader {

	private static PortletCreationExtensionRegistryReader instance;

	/**
	 * extendedDataModel extension
	 */
	public static final String ELEMENT_EXTENDED_DATAMODEL = "extendedDataModel"; //$NON-NLS-1$

	/** The portlet feature creation extension point id */
	public static final String FEATURE_EXT_POINT_ID = "portletFeatureCreationExtension"; //$NON-NLS-1$
	/** The portlet API creation extension point id */
	public static final String API_EXT_POINT_ID = "portletAPICreationExtension"; //$NON-NLS-1$

	// represents the 'id' of api extension of the selection in the last page of 
	// creation wizard
	private String lastSelectedAPI;
	// represents the 'id' of portlet feature creation extension of the selection in the last page of 
	// creation wizard
	private String lastSelectedType;
	//recall the last selection from creation wizard, so we can initialize the next wizard to be opened
	//with the selection of the last one
	private static final String LAST_API = "PortletCreationExtensionRegistryReader.lastAPI"; //$NON-NLS-1$
	private static final String LAST_TYPE = "PortletCreationExtensionRegistryReader.lastType"; //$NON-NLS-1$
	
	private List featureExtensions;
	private List apiExtensions;

	/**
	 * Lazily created singleton with no synchronization; the registry is parsed only once per
	 * instance.
	 */
	public static PortletCreationExtensionRegistryReader getInstance() {
		if (instance == null)
			instance = new PortletCreationExtensionRegistryReader();
		return instance;
	}
	/**
	 * Restore default settings from dialog settings
	 */
	private void restoreDefaultSettings(){
		IDialogSettings settings = PortletWizardPlugin.getDefault().getDialogSettings();
		lastSelectedAPI = settings.get(LAST_API);
		lastSelectedType = settings.get(LAST_TYPE);
	}
	
	/**
	 * Only non-null selections are written, so an earlier stored choice is kept when nothing was
	 * selected this time.
	 */
	public static void storeDefaultSettings(){
		IDialogSettings settings = PortletWizardPlugin.getDefault().getDialogSettings();
		if(getInstance().lastSelectedAPI!=null)
			settings.put(LAST_API, getInstance().lastSelectedAPI);
		if(getInstance().lastSelectedType!=null)
			settings.put(LAST_TYPE, getInstance().lastSelectedType);
	}
	/**
	 * set last selected api type for later use
	 * @param api
	 */
	public void setLastSelectedAPI(String api){
		lastSelectedAPI = api;
	}
	
	/**
	 * set last selected portlet type for later user
	 * @param type
	 */
	public void setLastSelectedType(String type){
		lastSelectedType = type;
	}
	public PortletAPIExtensionElement getDefaultAPIExtension() {
		// if lastSelectedAPI is set, return its extension.
		// or pick one of the "default" extensions
		if(lastSelectedAPI!=null && lastSelectedAPI.length()>0){
			return getAPIExtension(lastSelectedAPI);
		}
		List extensions = getAPIExtensions();
		List defaults = new ArrayList(1);
		for (int i = 0; i < extensions.size(); i++) {
			PortletAPIExtensionElement element = (PortletAPIExtensionElement) extensions
					.get(i);
			if (element.isDefaultChoice()) {
				defaults.add(element);
			}
		}
		PortletAPIExtensionElement[] defaultArray = (PortletAPIExtensionElement[]) defaults
				.toArray(new PortletAPIExtensionElement[0]);
		if (defaultArray.length == 0) {
			return null;
		}else if(defaultArray.length == 1){
			return defaultArray[0];
		}
		ConfigurationElementComparator comp = new ConfigurationElementComparator(
				defaultArray) {

			/**
			 * @see ConfigurationElementComparator#getConfigurationElement(java.lang.Object)
			 */
			IConfigurationElement getConfigurationElement(Object obj) {
				return ((PortletAPIExtensionElement) obj)
						.getConfigurationElement();
			}
		};
		Arrays.sort(defaultArray, comp);
		// Among several API defaults the last one in comparator order is chosen, while the feature
		// lookup below takes the first.
		return defaultArray[defaultArray.length - 1];
	}

	/**
	 * Get the default portlet feature extension for the argument api
	 * 
	 * @param apiId
	 */
	public PortletCreationExtensionElement getDefaultFeatureExtension(String apiId) {
		// if lastSelectedType is set and was selected for the given apiId,
		// return its extension.
		// or pick one of the "default" extensions
		if(lastSelectedType!=null && lastSelectedType.length()>0 
				&& lastSelectedAPI!=null
				&& lastSelectedAPI.equals(apiId)){
			return getFeatureExtension(lastSelectedType);
		}
		
		List extensions = getFeatureExtensionsSupportingAPI(apiId);
		//if there is a lastSelectedType, find the corresponding portlet type extension
		//based on the suffix of the type id
		if (lastSelectedType!=null && lastSelectedType.length()>0){
			for (int i = 0; i < extensions.size(); i++) {
	
				PortletCreationExtensionElement element = (PortletCreationExtensionElement) extensions
						.get(i);
				String typeId = element.getTypeId();
				// Matches by the part of the type id after its first dot, so a type chosen under
				// another API carries over to the matching type here; for example "x.basic"
				// matches a stored "y.basic". The match is then stored as the new selection.
				if (lastSelectedType.endsWith(typeId
						.substring(typeId.indexOf(".") + 1))){
					setLastSelectedType(element.getTypeId());
					setLastSelectedAPI(apiId);
					return element;
				}
			}
		}
		
		List defaults = new ArrayList(1);
		for (int i = 0; i < extensions.size(); i++) {

			PortletCreationExtensionElement element = (PortletCreationExtensionElement) extensions
					.get(i);
			if (element.isDefaultChoice()) {
				defaults.add(element);
			}
		}
		PortletCreationExtensionElement[] defaultArray = (PortletCreationExtensionElement[]) defaults
				.toArray(new PortletCreationExtensionElement[0]);
		if (defaultArray.length == 0){
			return null;
		}else if(defaultArray.length == 1){
			return defaultArray[0];
		}

		ConfigurationElementComparator comp = new ConfigurationElementComparator(
				defaultArray) {

			/**
			 * @see ConfigurationElementComparator#getConfigurationElement(java.lang.Object)
			 */
			IConfigurationElement getConfigurationElement(Object obj) {
				return ((PortletCreationExtensionElement) obj)
						.getConfigurationElement();
			}
		};
		Arrays.sort(defaultArray, comp);
		return defaultArray[0]; 
	}

	private PortletCreationExtensionRegistryReader() {
		// Parsing must come before restoring settings, since later lookups rely on the parsed
		// lists.
		parse();
		restoreDefaultSettings();
	}

	private void parse() {
		String pluginId = PortletWizardPlugin.getDefault().getBundle()
				.getSymbolicName();
		// The extension point id is built as the bundle symbolic name, a dot and the short id.
		String extensionPointId = new StringBuffer(String.valueOf(pluginId)).append(".")
				.append(PortletCreationExtensionRegistryReader.FEATURE_EXT_POINT_ID).toString();
		IExtensionPoint point = Platform.getExtensionRegistry()
				.getExtensionPoint(extensionPointId);
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			extensions = orderExtensions(extensions);
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}
		extensionPointId = new StringBuffer(String.valueOf(pluginId)).append(".")
			.append(PortletCreationExtensionRegistryReader.API_EXT_POINT_ID).toString();
		point = Platform.getExtensionRegistry()
				.getExtensionPoint(extensionPointId);
		if(point!=null){
			IExtension[] extensions = point.getExtensions();
			extensions = orderExtensions(extensions);
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}else{
				return;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portlet.wizard.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(ELEMENT_EXTENDED_DATAMODEL)) {
			String extPointId = element.getDeclaringExtension()
					.getExtensionPointUniqueIdentifier();
			// A substring test on the unique id decides which list the element goes to.
			if (extPointId.indexOf(FEATURE_EXT_POINT_ID) >= 0) {
				// Feature contributions for the same extension are merged into one element, while
				// API elements are always added as new entries.
				PortletCreationExtensionElement existing = findFeatureExtension(element);
				if (existing != null) {
					existing.merge(element);
				} else {
					PortletCreationExtensionElement ext = new PortletCreationExtensionElement(
							element);
					if (featureExtensions == null)
						featureExtensions = new ArrayList(1);
					featureExtensions.add(ext);
				}
				return true;
			}else if (extPointId.indexOf(API_EXT_POINT_ID) >= 0) {
				PortletAPIExtensionElement ext = new PortletAPIExtensionElement(
						element);
				if (apiExtensions == null)
					apiExtensions = new ArrayList(1);
				apiExtensions.add(ext);
				return true;

			}
		}
		return false;
	}

	/**
	 * Find a portlet feature extension extension registered from the argument extension
	 * element.
	 * 
	 * @param e
	 */
	private PortletCreationExtensionElement findFeatureExtension(
			IConfigurationElement e) {
		if (featureExtensions != null) {
			Iterator itr = featureExtensions.iterator();
			while (itr.hasNext()) {
				PortletCreationExtensionElement one = (PortletCreationExtensionElement) itr
						.next();
				if (one.isForSameExtension(e))
					return one;
			}
		}
		return null;
	}

	/**
	 * Return all portlet feature extensions
	 */
	public List getFeatureExtensions() {
		// Stays null when no feature extension was read; the lookups below then throw on the null
		// list.
		return featureExtensions;
	}

	/**
	 * Return portlet feature extension with id x
	 */
	public PortletCreationExtensionElement getFeatureExtension(String id) {
		// Returns the first element whose typeId equals the id, or null if none does.
		for (int i=0; i < featureExtensions.size(); i++) {
			PortletCreationExtensionElement element = (PortletCreationExtensionElement) featureExtensions.get(i);
			if (element.getTypeId().equals(id)) {
				return element;
			}
		}
		return null;
	}
	
	/**
	 * Return all api extensions
	 */
	public List getAPIExtensions() {
		return apiExtensions;
	}
	/**
	 * Return api extension with id x
	 */
	public PortletAPIExtensionElement getAPIExtension(String id) {
		for (int i=0; i < apiExtensions.size(); i++) {
			PortletAPIExtensionElement element = (PortletAPIExtensionElement) apiExtensions.get(i);
			if (element.getApiId().equals(id)) {
				return element;
			}
		}
		return null;
	}	
		
	/**
	 * Get the portlet feature extensions which support the argument api
	 * 
	 * @param apiId
	 */
	public List getFeatureExtensionsSupportingAPI(String apiId) {
		List features = getFeatureExtensions();
		List ret = new ArrayList();
		for (int i=0; i< features.size(); i++) {
			PortletCreationExtensionElement element = (PortletCreationExtensionElement) features.get(i);
			if(element.supportsAPI(apiId)) ret.add(element);
		}
		return ret;
	}
}
