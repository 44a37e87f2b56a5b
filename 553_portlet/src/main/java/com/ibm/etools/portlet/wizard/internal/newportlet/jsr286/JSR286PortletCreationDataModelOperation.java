/*
 * Creates the portlet 2.0 (JSR 286) artifacts for a new portlet from the wizard's data model. The
 * default descriptor text comes from a template. updateExistingPortletAppModel instead builds one
 * new portlet element from model properties and appends it to an existing portlet application
 * model. doExtendedExecute edits the web module, optionally adding a business-process EJB
 * reference, and then writes one resource bundle file per specified locale. The bundle file paths
 * and the descriptor's resource-bundle value are both built from the javaResourcePkg and
 * javaResourcePrefix properties.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet.jsr286;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceBundleTemplate;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionOperation;
import com.ibm.etools.portlet.wizard.internal.jsr.templates.Portlet20DDTemplate;
import com.ibm.etools.portlet.wizard.internal.jsr.templates.PortletResourceBundleTemplate;
import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSR286PortletCreationDataModelOperation extends
		PortletAPIExtensionOperation {

	public JSR286PortletCreationDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Renders the complete default portlet descriptor text from the current model using
	 * Portlet20DDTemplate.
	 */
	protected String getDefaultPortletXMLContents() {
		
		String xml  = (new Portlet20DDTemplate()).generate(model, false);
		return xml;
	}

	/**
	 * Returns null when every step succeeds. Otherwise it returns an error status that holds only
	 * the last failure, because ret is overwritten by each caught exception.
	 */
	protected IStatus doExtendedExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException{

		IStatus ret = null;
		
        IVirtualComponent comp = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
        // The edit is opened for write, so the finally block must dispose it even when the EJB
        // step or the save throws.
        WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(comp);

		try{
			WebApp webApp = webModel.getWebApp();
			// The EJB reference is added only when both BP_ENABLE and BP_INIT are true.
			if(model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE")){
				if(model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT")){	
					PortletDataModelUtil.createBusinessProcessEJBRef(webApp,model);
				}
			}
			
			// Persists the web module only if the edit actually changed it.
			webModel.saveIfNecessary(monitor);
		}finally{
			if(webModel != null)
				webModel.dispose();
		}
		
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
		CommonLocaleSpecificInfo lInfo
		   = (CommonLocaleSpecificInfo)model.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		// Each element of the specified locales is cast to String in the loop below.
		Iterator locales = lInfo.getSpecifiedLocales().iterator();

		IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));

		try{
			// Only the first source container is used. A JavaModelException here skips all bundle
			// generation and becomes the returned error status.
			IFolder sourceFolder = (IFolder) J2EEProjectUtilities.getSourceContainers(module.getProject())[0].getUnderlyingResource();
		
			String nlpackage = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		
			//convert package to folder
			nlpackage = nlpackage.replace('.', '/');
		
		    // One template instance is reused for every locale; the locale is passed to generate
		    // on each call.
		    IPortletResourceBundleTemplate template = new PortletResourceBundleTemplate();

			while(locales.hasNext()){ // for each locale generate a separate resource bundle file
				String locale = (String) locales.next();
				String filename = NamingConventions.getResourceBundleFileName(bundleName, locale);
				
				String path = nlpackage+"/"+filename;
				IFile tocreate = sourceFolder.getFile(path);
	
				try{
					// A failing file creation records an error status but does not stop the loop,
					// so the remaining locales are still written.
					FileUtil.createFile(tocreate, template.generate(model,locale),null,monitor);
				} catch (CoreException ce) {
					ret =  new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, -1, ce.getMessage(), ce);
				}
			}
		} catch (JavaModelException e) {
			ret =  new Status(IStatus.ERROR, PortletWizardPlugin.PLUGIN_ID, -1, e.getMessage(), e);
		}
				
		// Null signals success to the caller.
		return ret;

	}

	/**
	 * Appends a fully populated portlet element to appModel, which is cast to PortletAppType and
	 * so must be a portlet 2.0 application model. The element is added only at the end, after all
	 * of its children are set.
	 */
	protected void updateExistingPortletAppModel(PortletAppModel appModel) {
		
		JSRPortlet20Factory factory = JSRPortlet20Factory.eINSTANCE;
		
		PortletType newPortlet = factory.createPortletType();
		
		newPortlet.setPortletClass(model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"));
		
		String portletShortName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		PortletNameType name = factory.createPortletNameType();
		name.setValue(portletShortName);
		newPortlet.setPortletName(name);
		
		String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
		// For example, package "com.ex.nl" and prefix "MyPortlet" give the bundle name
		// "com.ex.nl.MyPortlet".
		String resourceBundle = packageName+"."+bundleName;
		ResourceBundleType rb = factory.createResourceBundleType();
		rb.setValue(resourceBundle);
		newPortlet.setResourceBundle(rb);
		ExpirationCacheType expirationCache = factory.createExpirationCacheType();
		// The expiration cache is fixed at 0 seconds.
		expirationCache.setValue(0);
		newPortlet.setExpirationCache(expirationCache);
		
		CommonLocaleSpecificInfo localeInfo
		     = (CommonLocaleSpecificInfo)model.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");

		// Setting <portlet><portlet-info>
		
		PortletInfoType infoType = factory.createPortletInfoType();
		TitleType title = factory.createTitleType();
		// Title, short title and keywords in portlet-info come only from the entries stored under
		// the "unspecified" locale key.
		title.setValue(localeInfo.getTitle("unspecified"));
		infoType.setTitle(title);
		ShortTitleType shortTitle = factory.createShortTitleType();
		shortTitle.setValue(localeInfo.getShortTitle("unspecified"));
		infoType.setShortTitle(shortTitle);
		KeywordsType keywords = factory.createKeywordsType();
		keywords.setValue(localeInfo.getKeywords("unspecified"));
		infoType.setKeywords(keywords);
		newPortlet.setPortletInfo(infoType);		
		
		// Setting <portlet><description> and <portlet><display-name>
		
		List descs = newPortlet.getDescription();
		List displayNames = newPortlet.getDisplayName();

		Iterator locales = localeInfo.getSpecifiedLocales().iterator();
		// For each specified locale, adds at most one description and one display name, tagged
		// with that locale's language.
		while(locales.hasNext()){ 
			String locale = (String) locales.next();
			String language = null;
			if(locale.equals("unspecified"))
				language = null;
			else
				language = locale.replace('_', '-');

			String description = localeInfo.getDescription(locale);
			
			// A locale without a description contributes no description element.
			if(description != null){
				DescriptionType desc = factory.createDescriptionType();
				if (language != null) {
					desc.setLang(language);
				}
				desc.setValue(description);
				descs.add(desc);
			}
			String displayName = localeInfo.getDisplayName(locale);
			// If display name is not set, set display name with the value of Title if it's set
			if (displayName == null) {
				displayName = localeInfo.getTitle(locale);
			}
			// If both the display name and the title are null for this locale, no display-name
			// element is added.
			if(displayName != null){
				DisplayNameType dname = factory.createDisplayNameType();
				if (language != null) {
					dname.setLang(language);
				}
				dname.setValue(displayName);
				displayNames.add(dname);
			}
		}
		
		// Setting <portlet><supported-locale>
		
		List supportedLocales = newPortlet.getSupportedLocale();
		String localesString = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
		// The LOCAL property is a comma-separated list. For example, "en,,de" yields two
		// supported-locale elements because empty pieces are skipped.
		String[] localesArray = localesString.split(",");
		
		for (int i = 0; i < localesArray.length; i ++){
			if(localesArray[i] != null && !localesArray[i].equals("")){
				SupportedLocaleType oneLocale = factory.createSupportedLocaleType();
				oneLocale.setValue(localesArray[i]);
				supportedLocales.add(oneLocale);
			}
		}

		// Setting <portlet><init-param>
		List initParams = newPortlet.getInitParam();
		
		InitParamEntry[] paramEntries = (InitParamEntry[]) model.getProperty("IPortletAPIExtensionDataModelProperties.INITPARAMS");

		// A null or empty INITPARAMS array produces no init-param elements.
		if(paramEntries != null && paramEntries.length > 0){
			for(int i=0; i<paramEntries.length; i++){
				InitParamType oneParam = factory.createInitParamType();
				NameType oneParamName = factory.createNameType();
				oneParamName.setValue(paramEntries[i].getKey());
				oneParam.setName(oneParamName);
				ValueType oneParamValue = factory.createValueType();
				oneParamValue.setValue(paramEntries[i].getValue());
				oneParam.setValue(oneParamValue);
				initParams.add(oneParam);
			}
		}

		// Setting <portlet><supports>
		List supportedModes = newPortlet.getSupports();
		
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
		String[] supportedMime = modeSupport.getSupportedMarkupTypes();
		// Adds one supports element per markup type, each listing the modes that modeSupport
		// reports for that type.
		for (int i=0; i<supportedMime.length; i++) {
			SupportsType oneMime = factory.createSupportsType();
			MimeTypeType oneMimeType = factory.createMimeTypeType();
			oneMimeType.setValue(supportedMime[i]);
			oneMime.setMimeType(oneMimeType);
			List modes = oneMime.getPortletMode();

			String[] modeStrings = modeSupport.getSupportedModes(supportedMime[i]);
			for (int j=0; j<modeStrings.length; j++) {
				PortletModeType oneModeType = factory.createPortletModeType();
				oneModeType.setValue(modeStrings[j]);
				modes.add(oneModeType);
			}
			supportedModes.add(oneMime);
		}
		
		// Setting <portlet><portlet-preferences>
		Object[] prefEntries = (Object[]) model.getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		if(prefEntries != null && prefEntries.length > 0){
			PortletPreferencesType prefs = newPortlet.getPortletPreferences();
			// Reuses the portlet's preferences element if one exists and creates it otherwise.
			if(prefs == null){
				prefs = factory.createPortletPreferencesType();
				newPortlet.setPortletPreferences(prefs);
			}
			List section = prefs.getPreference();
			for(int i=0; i<prefEntries.length; i++){
				
				InitParamEntry prefEntry = (InitParamEntry) prefEntries[i];
				
				PreferenceType newPref = factory.createPreferenceType();
				NameType prefName = factory.createNameType();
				prefName.setValue(prefEntry.getKey());
				ValueType prefValue = factory.createValueType();
				prefValue.setValue(prefEntry.getValue());
				newPref.setName(prefName);
				newPref.getValue().add(prefValue);
				// Read-only is set only for true entries; for the others the attribute is left
				// unset.
				if (prefEntry.isReadOnly()) newPref.setReadOnly(ReadOnlyType.TRUE_LITERAL);
				
				section.add(newPref);
			}
		}
		
		((PortletAppType)appModel).getPortlet().add(newPortlet);
	}

}
