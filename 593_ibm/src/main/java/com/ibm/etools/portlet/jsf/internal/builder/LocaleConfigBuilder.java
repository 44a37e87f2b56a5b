/*
 * Incremental builder that copies the supported locales declared for portlets in
 * WEB-INF/portlet.xml into the supported-locale list of faces-config.xml. build decides whether to
 * run, getLocales reads the distinct locale values through a read-only portlet artifact edit, and
 * setLocales rewrites the first locale-config it finds through a write edit of faces-config. The
 * portlet edit is disposed before the faces-config edit is opened, and each edit is released in a
 * finally block even when reading or saving throws.
 */
package com.ibm.etools.portlet.jsf.internal.builder;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.LocaleConfigType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Updates faces-config.xml to contain the locales from portlet.xml
 */
public class LocaleConfigBuilder extends IncrementalProjectBuilder {
	/**
	 * build()
	 * 
	 * @see IncrementalProjectBuilder#build(int, Map, IProgressMonitor)
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
	throws CoreException {
		IProject project = getProject();
		if(project == null) return null;
		IVirtualComponent ivc = ComponentCore.createComponent(project);
		if(ivc == null) return null;
		if(!PortletArtifactEdit.isValidPortletModule(ivc)) return null;
		// On incremental and auto builds the builder skips unless the resource delta touches
		// portlet.xml under the web content root; a full build always syncs.
		if(kind != FULL_BUILD) {
			IResourceDelta delta = getDelta(project);
			if(delta.findMember(ivc.getRootFolder().getUnderlyingFolder().
							getProjectRelativePath().
							append(new Path("WEB-INF/portlet.xml"))) == null) { //$NON-NLS-1$
				return null;
			}
		}
		PortletArtifactEdit paEdit = PortletArtifactEdit.getPortletArtifactEditForRead(ivc);
		if(paEdit == null) return null;
		String[] locales = null;
		try {
			locales = getLocales(paEdit.getPortletAppModel());
		} finally {
			paEdit.dispose();
		}
		// A null result means the portlet model is not the PortletAppType variant, so faces-config
		// is left untouched; an empty array still goes on and clears the supported locales.
		if(locales == null) return null;

		FacesConfigArtifactEdit fcEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForWrite(project);
		if(fcEdit == null) return null;
		try {
			setLocales(fcEdit.getFacesConfig(),	locales);
			fcEdit.saveIfNecessary(monitor);			
		} finally {
			fcEdit.dispose();
		}
		// Returning null asks the platform for no other projects' deltas on the next build.
		return null;
	}
	
	/**
	 * Walks every portlet and keeps each non-empty locale once, in first-seen order; for example,
	 * portlets declaring en,de and de,fr yield [en, de, fr].
	 */
	protected String[] getLocales(PortletAppModel model) {
		if(!(model instanceof PortletAppType)) return null;
		List locales = new ArrayList();
		for(Iterator pi = ((PortletAppType)model).getPortlet().iterator(); pi.hasNext();) {
			for(Iterator sli = ((PortletType)pi.next()).getSupportedLocale().iterator(); sli.hasNext();) {
				String locale = ((SupportedLocaleType)sli.next()).getValue();
				if(locale != null && locale.length() != 0 && !locales.contains(locale)) locales.add(locale);
			}
		}
		return (String[]) locales.toArray(new String[locales.size()]);
	}
	
	/**
	 * Picks the first locale-config of any application, creating an application, or a
	 * locale-config on the first application, when none exists. It then replaces that config's
	 * supported locales wholesale, so locales dropped from portlet.xml disappear too; the default
	 * locale is not touched.
	 */
	protected void setLocales(FacesConfigType fc, String[] locales) {
		if(fc == null || locales == null) return;
		FacesConfigFactory fcFactory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
		LocaleConfigType localeConfig = null;
		EList applications = fc.getApplication();
		if(applications.isEmpty()) {
			ApplicationType application = fcFactory.createApplicationType();
			applications.add(application);
			localeConfig = fcFactory.createLocaleConfigType();
			application.getLocaleConfig().add(localeConfig);
		}
		else {
			for(Iterator ai = applications.iterator(); ai.hasNext();) {
				ApplicationType application = (ApplicationType) ai.next();
				EList localeConfigs = application.getLocaleConfig();
				if(!localeConfigs.isEmpty()) {
					localeConfig = (LocaleConfigType)localeConfigs.get(0);
					break;
				}
			}
			if(localeConfig == null) {
				localeConfig = fcFactory.createLocaleConfigType();
				((ApplicationType)applications.get(0)).getLocaleConfig().add(localeConfig);
			}
		}
		EList supportedLocales = localeConfig.getSupportedLocale();
		if(!supportedLocales.isEmpty()) supportedLocales.clear();
		for(int li = 0; li < locales.length; ++ li) {
			// Fully qualified because the portlet model's SupportedLocaleType is imported under
			// the same simple name.
			org.eclipse.jst.jsf.facesconfig.emf.SupportedLocaleType supportedLocale = fcFactory.createSupportedLocaleType();
			supportedLocale.setTextContent(locales[li]);
			supportedLocales.add(supportedLocale);
		}
	}
}
