/*
 * Fills in two descriptors for a new portlet from the shared data model.
 * updateExistingPortletAppModel appends an abstract portlet and a concrete portlet to the portlet
 * application model, creating the containing applications only when they are missing.
 * doExtendedExecute adds a servlet, its URL mapping and, if enabled, a business-process EJB
 * reference to the web application, then saves it. The APID property becomes both the abstract
 * portlet's id and the servlet's XML ID, so the two descriptors share that identifier.
 * getDefaultPortletXMLContents supplies the starting portlet descriptor text from
 * PortletDDTemplate.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.ContextParam;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;
import com.ibm.etools.portlet.wizard.ibm.internal.templates.PortletDDTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ext.PortletAPIExtensionOperation;
import com.ibm.etools.portlet.wizard.internal.newportlet.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.newportlet.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class LegacyPortletCreationDataModelOperation extends PortletAPIExtensionOperation {
	public LegacyPortletCreationDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Expects appModel to be a PortletAppDef, or the cast fails. An existing abstract application
	 * and the first concrete application are reused, so running this for several portlets adds
	 * them all to the same apps.
	 */
	protected void updateExistingPortletAppModel(PortletAppModel appModel) {
		PortletapplicationFactory factory = PortletapplicationFactory.eINSTANCE;
		PortletAppDef root = (PortletAppDef) appModel;
		PortletApp abstractPortletApp = root.getPortletApp();

		if (abstractPortletApp == null) {
			abstractPortletApp = factory.createPortletApp();
			abstractPortletApp.setUid(model.getStringProperty("ILegacyPortletCreationDataModelProperties.APAPPUID")); //$NON-NLS-1$
			abstractPortletApp.setMajorVersion("1"); //$NON-NLS-1$
			abstractPortletApp.setMinorVersion("0"); //$NON-NLS-1$
			abstractPortletApp.setPortletAppName(model.getStringProperty("ILegacyPortletCreationDataModelProperties.APP_NAME")); //$NON-NLS-1$
			root.setPortletApp(abstractPortletApp);

		}

		Portlet newPortlet = factory.createPortlet();
		newPortlet.setId(model.getStringProperty("ILegacyPortletCreationDataModelProperties.APID")); //$NON-NLS-1$
		newPortlet.setHref(model.getStringProperty("ILegacyPortletCreationDataModelProperties.APHREF")); //$NON-NLS-1$
		newPortlet.setMajorVersion("1"); //$NON-NLS-1$
		newPortlet.setMinorVersion("0"); //$NON-NLS-1$
		newPortlet.setPortletName(model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME")); //$NON-NLS-1$
		// Every new portlet gets the same fixed cache settings and empty maximize and minimize
		// allowances; none of these come from the data model.
		Cache cache = factory.createCache();
		cache.setExpires("0"); //$NON-NLS-1$
		cache.setShared("no"); //$NON-NLS-1$
		newPortlet.setCache(cache);
		Allows allows = factory.createAllows();
		allows.setMaximized(""); //$NON-NLS-1$
		allows.setMinimized(""); //$NON-NLS-1$
		newPortlet.setAllows(allows);
		Supports supports = factory.createSupports();

		// This is the live list of the new Supports, so the markups added below are in it before
		// it is attached to the portlet.
		List markups = supports.getMarkups();
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model
				.getProperty("IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
		String[] markupTypes = modeSupport.getSupportedMarkupTypes();

		// Makes one Markup per supported markup type, with a child only for each of view, edit,
		// help and config that the type lists; for example, html with modes view and edit yields a
		// Markup named html holding View and Edit, and other mode names are ignored.
		for (int i = 0; i < markupTypes.length; i++) {
			Markup one = factory.createMarkup();
			one.setName(markupTypes[i]);
			String[] modes = modeSupport.getSupportedModes(markupTypes[i]);

			List modeList = Arrays.asList(modes);

			if (modeList.contains("view")) { //$NON-NLS-1$
				View view = factory.createView();
				one.setView(view);
			}

			if (modeList.contains("edit")) { //$NON-NLS-1$
				Edit edit = factory.createEdit();
				one.setEdit(edit);
			}

			if (modeList.contains("help")) { //$NON-NLS-1$
				Help help = factory.createHelp();
				one.setHelp(help);
			}

			if (modeList.contains("config")) { //$NON-NLS-1$
				Configure config = factory.createConfigure();
				one.setConfigure(config);
			}

			markups.add(one);
		}

		newPortlet.setSupports(supports);
		abstractPortletApp.getPortlets().add(newPortlet);
		// concretePortletApp is the app written to below; newConcretePortletApp stays null when an
		// existing app is reused, and otherwise marks the app that must be attached to root at the
		// end.
		ConcretePortletApp concretePortletApp = null;
		ConcretePortletApp newConcretePortletApp = null;
		List concretePortletApps = root.getConcretePortletApps();

		if (concretePortletApps.isEmpty()) {
			newConcretePortletApp = factory.createConcretePortletApp();
			newConcretePortletApp.setPortletAppName(model.getStringProperty("ILegacyPortletCreationDataModelProperties.APP_NAME")); //$NON-NLS-1$
			newConcretePortletApp.setUid(model.getStringProperty("ILegacyPortletCreationDataModelProperties.CPAPPUID")); //$NON-NLS-1$
			concretePortletApp = newConcretePortletApp;
		} else {
			concretePortletApp = (ConcretePortletApp) concretePortletApps.get(0);
		}

		// Context params are appended to whatever the chosen app already holds; a null or empty
		// CTX array adds none.
		List contextParams = concretePortletApp.getContextParams();
		InitParamEntry[] entries = (InitParamEntry[]) model
				.getProperty("ILegacyPortletCreationDataModelProperties.CTX"); //$NON-NLS-1$

		if (entries != null && entries.length > 0) {
			for (int i = 0; i < entries.length; i++) {
				ContextParam param = factory.createContextParam();
				param.setParamName(entries[i].getKey());
				param.setParamValue(entries[i].getValue());
				contextParams.add(param);
			}
		}

		// The concrete portlet carries the same PORTLET_NAME as the abstract one, with its own
		// href from CPHREF.
		ConcretePortlet concretePortlet = factory.createConcretePortlet();
		concretePortlet.setPortletName(model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME")); //$NON-NLS-1$
		concretePortlet.setHref(model.getStringProperty("ILegacyPortletCreationDataModelProperties.CPHREF")); //$NON-NLS-1$
		String defaultLocale = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL"); //$NON-NLS-1$
		concretePortlet.setDefaultLocale(defaultLocale);
		List languages = concretePortlet.getLanguages();
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo) model
				.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO"); //$NON-NLS-1$

		// Each specified locale except the literal unspecified becomes a Language. A null
		// description, keywords or short title is left unset, so a locale with only a title gets
		// just that attribute.
		if (info != null) {
			Iterator itr = info.getSpecifiedLocales().iterator();

			while (itr.hasNext()) {
				String locale = (String) itr.next();

				if (locale.equals("unspecified")) //$NON-NLS-1$
					continue;

				Language lang = factory.createLanguage();
				lang.setLocale(locale);
				String desc = info.getDescription(locale);

				if (desc != null)
					lang.setDescription(desc);

				String keywords = info.getKeywords(locale);

				if (keywords != null)
					lang.setKeywords(keywords);

				String shortTitle = info.getShortTitle(locale);

				if (shortTitle != null)
					lang.setTitleShort(shortTitle);

				String title = info.getTitle(locale);

				if (title != null)
					lang.setTitle(title);

				languages.add(lang);
			}
		}

		List configParams = concretePortlet.getConfigParams();
		// PSTNG is read as a map whose keys and values are written through toString, in the map's
		// iteration order; a null or empty map adds no config params.
		Map paramEntries = (Map) model
				.getProperty("ILegacyPortletCreationDataModelProperties.PSTNG"); //$NON-NLS-1$

		if (paramEntries != null && paramEntries.size() > 0) {
			Iterator itr = paramEntries.entrySet().iterator();

			while (itr.hasNext()) {
				Map.Entry entry = (Map.Entry) itr.next();
				ConfigParam one = factory.createConfigParam();
				one.setParamName(entry.getKey().toString());
				one.setParamValue(entry.getValue().toString());
				configParams.add(one);
			}
		}

		concretePortletApp.getConcretePortlets().add(concretePortlet);

		// A newly built app is attached only now, after its context params and concrete portlet
		// are in place.
		if (newConcretePortletApp != null) {
			root.getConcretePortletApps().add(newConcretePortletApp);
		}
	}

	protected String getDefaultPortletXMLContents() {
		return new PortletDDTemplate().generate(model);
	}

	/**
	 * Opens the web artifact for writing and disposes it in the finally block, so the edit is
	 * released even when building the servlet throws.
	 */
	protected IStatus doExtendedExecute(IProgressMonitor monitor, IAdaptable info) {
		IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
		WebArtifactEdit webmodel = WebArtifactEdit.getWebArtifactEditForWrite(module);

		try {
			String classname = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
			String portletname = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
			boolean tasks = model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE") //$NON-NLS-1$
					&& model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK"); //$NON-NLS-1$
			WebApp webapp = webmodel.getWebApp();
			WebapplicationFactory factory = WebapplicationFactory.eINSTANCE;
			Servlet servlet = factory.createServlet();
			// The servlet name, display name, class name and URL pattern all come from
			// NamingConventions, using the portlet name or the class name.
			String servletName = NamingConventions.getServletName(portletname);
			servlet.setServletName(servletName);
			servlet.setDisplayName(NamingConventions.getServletDisplayName(portletname));
			ServletType servletType = factory.createServletType();

			// Task support needs both BP_ENABLE and BP_TASK; it sets the servlet class to the
			// wrapper instead of the class derived from CLASSNAME.
			if (tasks) {
				servletType.setClassName("com.ibm.wps.pb.wrapper.PortletWrapper"); //$NON-NLS-1$
			} else {
				servletType.setClassName(NamingConventions.getServletClassName(classname));
			}

			servlet.setWebType(servletType);
			InitParamEntry[] initParams = (InitParamEntry[]) model
					.getProperty("IPortletAPIExtensionDataModelProperties.INITPARAMS"); //$NON-NLS-1$

			if (initParams != null && initParams.length > 0) {
				for (int i = 0; i < initParams.length; i++) {
					// Only entries flagged read-only are written as servlet init params; the
					// others are skipped here.
					if (initParams[i].isReadOnly()) {
						// J2EE 1.4 and later use param-value elements for servlet init params
						if (webapp.getJ2EEVersionID() >= 14) {
							ParamValue newParam = CommonFactory.eINSTANCE.createParamValue();
							newParam.setName(initParams[i].getKey());
							newParam.setValue(initParams[i].getValue());
							servlet.getInitParams().add(newParam);
						} else {
							InitParam ip = factory.createInitParam();
							ip.setParamName(initParams[i].getKey());
							ip.setParamValue(initParams[i].getValue());
							servlet.getParams().add(ip);
						}
					}
				}
			}

			webapp.getServlets().add(servlet);
			ServletMapping mapping = factory.createServletMapping();
			// The mapping points at the servlet object itself, so it must be the one just added to
			// the servlets list.
			mapping.setServlet(servlet);
			mapping.setUrlPattern(NamingConventions.getServletUrlPattern(portletname));
			mapping.setWebApp(webapp);
			webapp.getServletMappings().add(mapping);
			// A business-process EJB reference is added only when BP_ENABLE and BP_INIT are both
			// set.
			if (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE") //$NON-NLS-1$
					&& model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT")) { //$NON-NLS-1$
				PortletDataModelUtil.createBusinessProcessEJBRef(webapp, model);
			}

			// eResource is non-null here only because the servlet was added to the web app above;
			// the ID is set only when that resource is an XML resource.
			Resource resource = servlet.eResource();

			if (resource instanceof XMLResource) {
				((XMLResource) resource).setID(servlet, model
						.getStringProperty("ILegacyPortletCreationDataModelProperties.APID")); //$NON-NLS-1$
			}

			// Saves the edit only if needed, before it is disposed in the finally block.
			webmodel.saveIfNecessary(monitor);
		} finally {
			if (webmodel != null) {
				webmodel.dispose();
			}
		}

		// Reached only when no exception escaped; the status carries code -1 and an empty message.
		return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
