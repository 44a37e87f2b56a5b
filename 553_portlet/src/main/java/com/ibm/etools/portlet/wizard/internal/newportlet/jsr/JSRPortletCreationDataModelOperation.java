/*
 * Builds a new JSR portlet from the wizard's data model. It supplies default descriptor XML from a
 * template, writes extra project files, and appends a fully populated portlet element to an
 * existing portlet application model. doExtendedExecute first opens the web module for writing, to
 * add a business-process EJB reference when both flags are set. It then writes one resource-bundle
 * file per specified locale under the project's first source folder. updateExistingPortletAppModel
 * reads names, locales, init parameters, modes and preferences from the same data model and builds
 * the EMF portlet objects through the JSR portlet factory.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet.jsr;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceBundleTemplate;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionOperation;
import com.ibm.etools.portlet.wizard.internal.jsr.templates.PortletDDTemplate;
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

public class JSRPortletCreationDataModelOperation extends
		PortletAPIExtensionOperation {

	public JSRPortletCreationDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Generates the whole descriptor text from the template, using the current data model, and
	 * returns it unchanged.
	 */
	protected String getDefaultPortletXMLContents() {
		String strXml = new PortletDDTemplate().generate(model, false);
		return strXml;
	}

	/**
	 * Returns null when every step succeeds, or an ERROR status wrapping the exception from a
	 * failing step. A failure on one resource bundle does not stop the loop, so later locales are
	 * still written and the returned status holds the last error.
	 */
	protected IStatus doExtendedExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus ret = null;
		//if we are using business process we need to add an ejbreference
		IVirtualComponent comp =  ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
		// The edit model must be disposed whatever happens, hence the finally block.
		// saveIfNecessary writes the web descriptor back only if the edit model was changed.
		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(comp);
		try {
			
        	WebApp webApp = (WebApp) webModel.getWebApp();
			// Both flags must be true; BP_ENABLE alone adds no reference.
			if (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE") &&
					model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT")) {
				PortletDataModelUtil.createBusinessProcessEJBRef(webApp, model);
			}
			webModel.saveIfNecessary(monitor);
		} finally {
			if (null != webModel) {
				webModel.dispose();
			}
		}
		//generate a resource bundle for each specified locale
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
		CommonLocaleSpecificInfo lInfo = (CommonLocaleSpecificInfo) model.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
    	Iterator locales = lInfo.getSpecifiedLocales().iterator();
        IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
        try {
        	// Bundles go into the first source container of the project, and the cast expects its
        	// underlying resource to be a folder.
        	IFolder sourceFolder = (IFolder)J2EEProjectUtilities.getSourceContainers(module.getProject())[0].getUnderlyingResource();
        	String nlpackage = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
        	// Turns the package into a folder path, e.g. com.example.nl becomes com/example/nl,
        	// which is then joined with the bundle file name.
        	nlpackage = nlpackage.replace('.', '/');
        	IPortletResourceBundleTemplate template = new PortletResourceBundleTemplate();
        	while (locales.hasNext()) {
        		String locale = (String) locales.next();
        		String filename = NamingConventions.getResourceBundleFileName(bundleName, locale);
        		String path = nlpackage + "/" + filename;
        		IFile tocreate = sourceFolder.getFile(path);
        		try {
					// Each locale gets its own file, generated from the same template with that
					// locale. A CoreException is recorded as the status and the loop moves on to
					// the next locale.
					FileUtil.createFile(tocreate, template.generate(model, locale), null, monitor);
				} catch (CoreException ce) {
					ret = new Status(IStatus.ERROR,
							PortletWizardPlugin.PLUGIN_ID, -1, ce.getMessage(), ce);
				}
        	}
		} catch (JavaModelException e) {
			// A JavaModelException while finding the source folder aborts all bundle writing and
			// replaces any earlier status.
			ret = new Status(IStatus.ERROR,
					PortletWizardPlugin.PLUGIN_ID, -1, e.getMessage(), e);
		}
		return ret;
	}

	/**
	 * The parameter model is the portlet application being edited and shadows the data-model
	 * field, so all inputs are read through this.model. The parameter is cast to PortletAppType,
	 * and the new portlet is appended only as the last step, after it is fully built.
	 */
	protected void updateExistingPortletAppModel(PortletAppModel model) {
		JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
		PortletType newPortlet = factory.createPortletType();
		newPortlet.setPortletClass(this.model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"));
		String portletShortName = this.model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		PortletNameType name = factory.createPortletNameType();
		name.setValue(portletShortName);
		newPortlet.setPortletName(name);
		String packageName = this.model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		String bundleName = this.model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
		// Fully qualified base name, e.g. package com.example.nl with prefix Messages gives
		// com.example.nl.Messages, matching the folder and files written in doExtendedExecute.
		String resourceBundle = packageName + "." + bundleName; //$NON-NLS-1$
		ResourceBundleType rb = factory.createResourceBundleType();
		rb.setValue(resourceBundle);
		newPortlet.setResourceBundle(rb);
		
		//set expiration cache
		ExpirationCacheType expirationCache = factory.createExpirationCacheType();
		// An expiration cache of 0 is written explicitly rather than left unset.
		expirationCache.setValue(0);
		newPortlet.setExpirationCache(expirationCache);
		
		CommonLocaleSpecificInfo localeInfo = (CommonLocaleSpecificInfo)this.model.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO"); 
		{
			PortletInfoType infoType = factory.createPortletInfoType();
			TitleType title = factory.createTitleType();
			// Title, short title and keywords always come from the unspecified locale entry,
			// because portlet-info holds a single value each.
			title.setValue(localeInfo.getTitle("unspecified"));
			infoType.setTitle(title);
			ShortTitleType shortTitle = factory.createShortTitleType();
			shortTitle.setValue(localeInfo.getShortTitle("unspecified"));
			infoType.setShortTitle(shortTitle);
			KeywordsType keywords = factory.createKeywordsType();
			keywords.setValue(localeInfo.getKeywords("unspecified"));
			infoType.setKeywords(keywords);
			
			newPortlet.setPortletInfo(infoType);
		}
		
		{	
			List descs = newPortlet.getDescription();
			List displayNames = newPortlet.getDisplayName();
			Iterator locales = localeInfo.getSpecifiedLocales().iterator();
			while (locales.hasNext()) {
				String locale = (String)locales.next();
				String language = null;
				// The unspecified locale yields elements with no lang attribute. Other locales
				// swap underscore for hyphen, e.g. en_US becomes en-US.
				if (locale.equals("unspecified")) {
					language = null;
				} else {
					language = locale.replace('_', '-');
				}
				String description = localeInfo.getDescription(locale);
				if (null != description) {
					DescriptionType desc = factory.createDescriptionType();
					if (null != language) {
						desc.setLang(language);
					}
					desc.setValue(description);
					descs.add(desc);
				}
				String displayName = localeInfo.getDisplayName(locale);
				// When a locale has no display name, its title is used instead. If both are null,
				// no display-name element is added for that locale.
				if (null == displayName) {
					displayName = localeInfo.getTitle(locale);
				}
				if (null != displayName) {
					DisplayNameType dname = factory.createDisplayNameType();
					if (null != language) {
						dname.setLang(language);
					}
					dname.setValue(displayName);
					displayNames.add(dname);
				}
			}
		}

		{
			List supportedLocales = newPortlet.getSupportedLocale();
			String localesString = this.model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
			// LOCAL is a comma-separated list and empty pieces are skipped, so en,,de yields two
			// supported-locale elements. Spaces around a piece are kept as part of the value.
			String[] localesArray = localesString.split(",");
			for (int i = 0; i < localesArray.length; i++) {
				if (localesArray[i] != null && !localesArray[i].equals("")) {
					SupportedLocaleType oneLocale = factory.createSupportedLocaleType();
					oneLocale.setValue(localesArray[i]);
					supportedLocales.add(oneLocale);
				}
			}
		}

		{
			List initParams = newPortlet.getInitParam();
			InitParamEntry [] paramEntries = (InitParamEntry[])this.model.getProperty("IPortletAPIExtensionDataModelProperties.INITPARAMS");
			// A null or empty INITPARAMS array adds nothing. Otherwise each entry becomes one
			// init-param with its name and value, in array order.
			if (null != paramEntries && paramEntries.length > 0) {
				for (int i = 0; i < paramEntries.length; i++) {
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
		}
		
		{
			List supportedModes = newPortlet.getSupports();
			CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)this.model.getProperty("IPortletAPIExtensionDataModelProperties.MODES"); 
			String[] supportedMime = modeSupport.getSupportedMarkupTypes();
			// One supports element per markup type, each listing the modes that the mode-support
			// object reports for that type.
			for (int i = 0; i < supportedMime.length; i++) {
				SupportsType oneMime = factory.createSupportsType();
				MimeTypeType oneMimeType = factory.createMimeTypeType();
				oneMimeType.setValue(supportedMime[i]);
				oneMime.setMimeType(oneMimeType);
				List modes = oneMime.getPortletMode();
	    		String[] modeStrings = modeSupport.getSupportedModes(supportedMime[i]);
	    		for (int j = 0; j < modeStrings.length; j++) {
	    			PortletModeType oneModeType = factory.createPortletModeType();
	    			oneModeType.setValue(modeStrings[j]);
	    			modes.add(oneModeType);
	    		}
	    		supportedModes.add(oneMime);
			}
		}
		
		Object [] prefEntries = (Object[])this.model.getProperty("IJSRPortletCreationDataModelProperties.PREFS");
		if (prefEntries != null && prefEntries.length > 0) {
			// The preferences element is only touched when there is at least one entry, and an
			// existing one on the new portlet is reused.
			PortletPreferencesType prefs = newPortlet.getPortletPreferences();
			if (prefs == null) {
				prefs = factory.createPortletPreferencesType();
				newPortlet.setPortletPreferences(prefs);
			}
			List section = prefs.getPreference();
			for (int i = 0; i < prefEntries.length; i++) {
				// PREFS is stored as Object[], but each element must be an InitParamEntry; each
				// becomes a preference with exactly one value.
				InitParamEntry prefEntry = (InitParamEntry)prefEntries[i];
				
				PreferenceType newPref = factory.createPreferenceType();
				NameType prefName = factory.createNameType();
	    		prefName.setValue(prefEntry.getKey());
	    		ValueType prefValue = factory.createValueType();
	    		prefValue.setValue(prefEntry.getValue());
	    		newPref.setName(prefName);
	    		newPref.getValue().add(prefValue);
	    		// read-only is written only when true, as the string true; otherwise the attribute
	    		// is left unset.
	    		if (prefEntry.isReadOnly()) {
	    			newPref.setReadOnly(Boolean.toString(prefEntry.isReadOnly()));
	    		}
	    		section.add(newPref);
			}
		}
		
		((PortletAppType) model).getPortlet().add(newPortlet);
	}
}
