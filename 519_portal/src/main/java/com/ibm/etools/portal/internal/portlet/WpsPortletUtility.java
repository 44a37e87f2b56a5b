/*
 * Reads a portlet application definition (concrete portlet apps, their concrete portlets and the
 * abstract portlets they point to) to list portlets, find each one's initial page and choose a
 * localized title. The initial-page lookup follows a chain: concrete portlet, then abstract
 * portlet matched by href id, then the web.xml servlet matched by its DOM id attribute, then a
 * type of jsf, struts or simple. That type decides whether the page comes from a config parameter,
 * the welcome file or the portlet meta properties. Title lookup scores each declared language
 * against the requested locale through localeHelper.
 */
package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * WPS Portlet handling.
 */
public class WpsPortletUtility extends AbstractPortletUtility {
	/**
	 * Wrapper servlet class; when a servlet uses it, the real portlet class is read from the init
	 * parameter named below.
	 */
	private static final String PORTLETWRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$
	private static final String C2AAPPLICATIONPORTLETCLASS = "c2a-application-portlet-class"; //$NON-NLS-1$
	private static final String STRUTS_SERVLET = "com.ibm.wps.portlets.struts.WpsStrutsPortlet"; //$NON-NLS-1$
	private static final String JSF_SERVLET = "com.ibm.faces.webapp.WPFacesGenericPortlet"; //$NON-NLS-1$
	private static final String TYPE_JSF = "jsf"; //$NON-NLS-1$
	private static final String TYPE_STRUTS = "struts"; //$NON-NLS-1$
	private static final String TYPE_SIMPLE = "simple"; //$NON-NLS-1$

	/**
	 * Adds one PortletInfo for each concrete portlet of each concrete portlet app that has a uid.
	 * The web app id passed in is the portlet app's uid; a null model or missing portlet app adds
	 * nothing.
	 */
	@Override
	protected void getPortletInfos(IVirtualComponent component, PortletAppModel appModel,
			Set portlets) {
		PortletAppDef appDef = (PortletAppDef) appModel;
		if (appDef == null)
			return;
		PortletApp portletApp = appDef.getPortletApp();
		if (portletApp == null)
			return;
		String webAppUID = portletApp.getUid();
		// Concrete apps with a null uid are skipped with all their portlets, since the uid becomes
		// part of the PortletInfo.
		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr.hasNext();) {
			ConcretePortletApp cpa = (ConcretePortletApp) itr.next();
			String portletAppUID = cpa.getUid();
			if (portletAppUID != null) {
				for (Iterator itr2 = cpa.getConcretePortlets().iterator(); itr2.hasNext();) {
					ConcretePortlet cp = (ConcretePortlet) itr2.next();
					String portletReuserefName = cp.getPortletName();
					// Carries every language's title rather than one resolved for a locale.
					Title portletTitle = getTitle(cp);

					portlets.add(new PortletInfo(component.getProject().getName(), component
							.getRootFolder().getProjectRelativePath(), webAppUID, portletAppUID,
							portletReuserefName, portletTitle));
				}
			}
		}
	}

	/**
	 * Returns null at any broken link in the concrete portlet, portlet, servlet chain, or when the
	 * web model cannot be opened.
	 */
	@Override
	protected String getInitialPage(IVirtualComponent component, PortletAppModel appModel,
			String webappid, String portletappid, String portletname) {
		PortletAppDef appDef = (PortletAppDef) appModel;
		if (appDef == null)
			return null;
		ConcretePortlet concretePortlet = getConcretePortlet(portletappid, portletname, appDef);
		// The href is what links the concrete portlet to its abstract portlet, so without it
		// nothing further can be resolved.
		if (concretePortlet == null || concretePortlet.getHref() == null)
			return null;
		Portlet portlet = getPortlet(concretePortlet, appDef);
		if (portlet == null)
			return null;
		// The read-only edit must be released; the finally block disposes it on every return path
		// inside the try.
		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (webModel == null)
			return null;
		try {
			WebApp webApp = webModel.getWebApp();
			Servlet servlet = getServlet(portlet, webApp);
			if (servlet == null)
				return null;
			IProject project = component.getProject();
			String type = getPortletType(project, servlet);
			// JSF portlets prefer a configured view page and fall back to the welcome file; Struts
			// portlets always use the welcome file; simple portlets read DEFAULT_PAGE from meta
			// properties.
			if (TYPE_JSF.equals(type)) {
				String file = getInitialPageForJSF(project, concretePortlet);
				if (file != null)
					return file;
				return getWelcomeFile(component, webApp);
			} else if (TYPE_STRUTS.equals(type))
				return getWelcomeFile(component, webApp);
			// The key is the app id followed by the raw href, so app id "app1" with href "#p1"
			// gives "app1#p1". portletappid is non-null here because getConcretePortlet returns
			// null for a null id.
			String portletid = new StringBuilder(String.valueOf(portletappid)).append(
					concretePortlet.getHref()).toString();
			PortletMetaProperties prop = PortletMetaProperties.getPortletMetaProperties(component,
					portletid);
			if (prop == null)
				return null;
			return prop.getProperty("DEFAULT_PAGE"); //$NON-NLS-1$
		} finally {
			webModel.dispose();
		}
	}

	/**
	 * Return initial page for jsf portlet
	 * 
	 * @param project
	 * @param concretePortlet
	 * @return
	 */
	protected String getInitialPageForJSF(IProject project, ConcretePortlet concretePortlet) {
		// The first parameter whose name matches either key, ignoring case, wins; null when none
		// matches.
		for (Iterator itr = concretePortlet.getConfigParams().iterator(); itr.hasNext();) {
			ConfigParam param = (ConfigParam) itr.next();
			String name = param.getParamName();
			if ("com.ibm.faces.portlet.page.view".equalsIgnoreCase(name) //$NON-NLS-1$
					|| "viewMode.page".equalsIgnoreCase(name)) //$NON-NLS-1$
				return param.getParamValue();
		}
		return null;
	}

	/**
	 * @param id
	 * @param portletname
	 * @param appDef
	 * @return
	 */
	protected ConcretePortlet getConcretePortlet(String id, String portletname, PortletAppDef appDef) {
		// Only the first concrete app with a matching uid is searched; if it lacks the named
		// portlet, null is returned without checking later apps.
		if (id == null || appDef == null)
			return null;
		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr.hasNext();) {
			ConcretePortletApp concreteApp = (ConcretePortletApp) itr.next();
			String uid = concreteApp.getUid();
			if (id.equals(uid)) {
				for (Iterator itr2 = concreteApp.getConcretePortlets().iterator(); itr2.hasNext();) {
					ConcretePortlet concretePortlet = (ConcretePortlet) itr2.next();
					if (portletname.equals(concretePortlet.getPortletName()))
						return concretePortlet;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * @param concretePortlet
	 * @param appDef
	 * @return
	 */
	protected Portlet getPortlet(ConcretePortlet concretePortlet, PortletAppDef appDef) {
		// Strips one leading '#' before the id lookup, so "#p1" looks up "p1", while "#" alone
		// becomes empty and yields null.
		if (concretePortlet == null || appDef == null)
			return null;
		String href = concretePortlet.getHref();
		if (href == null || href.length() == 0)
			return null;
		if (href.charAt(0) == '#')
			href = href.substring(1);
		if (href.length() == 0)
			return null;
		return getPortlet(href, appDef);
	}

	/**
	 * @param id
	 * @param appDef
	 * @return
	 */
	protected Portlet getPortlet(String id, PortletAppDef appDef) {
		// Matches the portlet id exactly against each portlet of the app's portlet list, returning
		// the first hit.
		if (id == null || appDef == null)
			return null;
		PortletApp app = appDef.getPortletApp();
		for (Iterator itr = app.getPortlets().iterator(); itr.hasNext();) {
			Portlet portlet = (Portlet) itr.next();
			String uid = portlet.getId();
			if (id.equals(uid))
				return portlet;
		}
		return null;
	}

	/**
	 * @param portlet
	 * @param webApp
	 * @return
	 */
	protected Servlet getServlet(Portlet portlet, WebApp webApp) {
		if (portlet == null || webApp == null)
			return null;
		String href = portlet.getHref();
		if (href == null)
			return null;
		// index is the position just after the first '#'. No '#' gives 0 and a trailing '#' gives
		// the length; both yield null. "web.xml#Servlet_1" yields "Servlet_1".
		int index = href.indexOf('#') + 1;
		if (index <= 0 || index >= href.length())
			return null;
		String id = href.substring(index);
		return getServlet(id, webApp);
	}

	/**
	 * @param id
	 * @param webApp
	 * @return
	 */
	protected Servlet getServlet(String id, WebApp webApp) {
		if (id == null || webApp == null)
			return null;
		// Servlets are matched by the id attribute of their backing XML element; servlets with no
		// element node are skipped.
		for (Iterator itr = webApp.getServlets().iterator(); itr.hasNext();) {
			Servlet servlet = (Servlet) itr.next();
			Node node = getNodeFromEObject(servlet);
			if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element element = (Element) node;
			String uid = element.getAttribute("id"); //$NON-NLS-1$
			if (id.equals(uid))
				return servlet;
		}
		return null;
	}

	/**
	 * @param eObject
	 * @return
	 */
	protected Node getNodeFromEObject(EObject eObject) {
		// The EMF2DOMAdapter ties a model object to its XML node; returns null when the object has
		// no such adapter.
		EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(eObject.eAdapters(),
				EMF2DOMAdapter.ADAPTER_CLASS);
		if (idomAdapter != null)
			return idomAdapter.getNode();
		return null;
	}

	/**
	 * @param project
	 * @param servlet
	 * @return
	 */
	protected String getPortletType(IProject project, Servlet servlet) {
		// Non-servlet web types are always simple. For the wrapper class, the init parameter
		// overrides the class name before comparison. An exact class match is tried first, then a
		// subclass check through the project's Java model.
		WebType webType = servlet.getWebType();
		if (webType.isServletType()) {
			String className = ((ServletType) webType).getClassName();
			if (PORTLETWRAPPER.equals(className)) {
				EList params = servlet.getParams();
				for (int i = 0; i < params.size(); ++i) {
					InitParam param = (InitParam) params.get(i);
					if (C2AAPPLICATIONPORTLETCLASS.equals(param.getParamName())) {
						className = param.getParamValue();
						break;
					}
				}
			}
			if (STRUTS_SERVLET.equals(className))
				return TYPE_STRUTS;
			if (JSF_SERVLET.equals(className))
				return TYPE_JSF;
			IJavaElement javaElement = (IJavaElement) project.getAdapter(IJavaElement.class);
			if (javaElement != null) {
				IJavaProject jProject = javaElement.getJavaProject();
				if (jProject != null) {
					if (isExtendOf(jProject, className, STRUTS_SERVLET))
						return TYPE_STRUTS;
					if (isExtendOf(jProject, className, JSF_SERVLET))
						return TYPE_JSF;
				}
			}
		}
		return TYPE_SIMPLE;
	}

	/*
	 * Picks the title of the closest matching locale; without any match, falls back to the
	 * portlet's default locale.
	 */
	protected String getTitle(IProject project, PortletAppModel appModel, String webappid,
			String portletappid, String portletname, Locale locale) {
		PortletAppDef appDef = (PortletAppDef) appModel;
		if (appDef == null)
			return null;
		ConcretePortlet concretePortlet = getConcretePortlet(portletappid, portletname, appDef);
		if (concretePortlet == null)
			return null;
		// localePoint is the score of a full match. The loop keeps the highest-scoring language
		// and returns at once on a full match. Because the test is a strict greater-than, a zero
		// score never becomes a candidate, and on ties the earlier language is kept.
		int localePoint = localeHelper.getReqPoint(locale);
		EList list = concretePortlet.getLanguages();
		Language candidate = null;
		int candidatePoint = 0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Language language = (Language) iter.next();
			String lang = language.getLocale();
			Locale loc = localeHelper.createLocale(lang);
			int point = localeHelper.compare(locale, loc, localePoint);
			if (point > candidatePoint) {
				candidate = language;
				candidatePoint = point;
				if (point == localePoint)
					return candidate.getTitle();
			}
		}
		if (candidate != null)
			return candidate.getTitle();
		// With no scored match, the title of the language equal to the portlet's default locale is
		// used. An empty string, unlike the null for an unknown portlet, means the portlet exists
		// but no title was found.
		String defaultLocale = concretePortlet.getDefaultLocale();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Language language = (Language) iter.next();
			String lang = language.getLocale();
			if (defaultLocale.equals(lang))
				return language.getTitle();
		}
		return "";
	}

	/**
	 * Delegates to the project-based overload with the component's project.
	 */
	@Override
	protected String getTitle(IVirtualComponent component, PortletAppModel appModel, String webappid,
			String portletappid, String portletname, Locale locale) {
		IProject project = component.getProject();
		return getTitle(project, appModel, webappid, portletappid, portletname, locale);
	}

	/**
	 * @param concretePortlet
	 * @return
	 */
	private Title getTitle(ConcretePortlet concretePortlet) {
		// Builds a new Title holding one NlsString per language, in list order, copying each
		// language's locale and title text.
		Title portletTitle = BaseFactory.eINSTANCE.createTitle();
		EList nlsStrings = portletTitle.getNlsString();
		EList list = concretePortlet.getLanguages();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Language language = (Language) iter.next();
			String lang = language.getLocale();
			String title = language.getTitle();
			NlsString nlsSring = BaseFactory.eINSTANCE.createNlsString();
			if (nlsSring != null) {
				nlsSring.setLang(lang);
				nlsSring.setValue(title);
			}
			nlsStrings.add(nlsSring);
		}
		return portletTitle;
	}
}
