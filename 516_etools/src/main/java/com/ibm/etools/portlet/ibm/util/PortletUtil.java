/*
 * Reads portlet deployment descriptors of a virtual component and answers questions about its
 * portlets: ids, names, class names, whether a portlet is JSF or simple, default JSF pages per
 * mode, and preference values. Each public entry point first picks one of two models by
 * isWPPortletProject: the legacy "WP4" model (PortletAppDef with concrete portlets whose hrefs
 * point to portlets, whose hrefs in turn point to web.xml servlets) or the standard portlet.xml
 * model (PortletAppType). Methods that open a PortletArtifactEdit or WebArtifactEdit for read
 * dispose it in a finally block, so callers get plain values back. Legacy portlet ids are
 * composite, built as the concrete app uid, the '&' separator, then the portlet id;
 * getConcretePortletId builds them and getConcretePortlet parses them.
 */
package com.ibm.etools.portlet.ibm.util;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.common.ParamValue;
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

public class PortletUtil {
	/** Name of Portlet Wrapper class */
	public static final String PORTLETWRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$

	/** Init param name of C2A application portlet class */
	public static final String C2AAPPLICATIONPORTLETCLASS = "c2a-application-portlet-class"; //$NON-NLS-1$

	public static final String PORTLETTYPE_SIMPLE = "com.ibm.etools.portal.designtime.portlet.simple"; //$NON-NLS-1$

	public static final String PORTLETTYPE_JSF = "com.ibm.etools.portal.designtime.portlet.jsf"; //$NON-NLS-1$

	public static final String JSF_SERVLET = "com.ibm.faces.webapp.WPFacesGenericPortlet"; //$NON-NLS-1$
	///////////////////////////////////////////////////////////////////////////
	//           Portlet Application classes
	///////////////////////////////////////////////////////////////////////////
	public static final String JSF_STD_PORTLET = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
	public static final String JSF20_STD_PORTLET = "com.ibm.faces20.portlet.FacesPortlet"; //$NON-NLS-1$
	public static final String OLD_JSF_STD_PORTLET = "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$

	///////////////////////////////////////////////////////////////////////////
	//            Portlet Modes
	///////////////////////////////////////////////////////////////////////////
	public static final String VIEW_MODE = "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
	public static final String HELP_MODE = "com.ibm.faces.portlet.page.help"; //$NON-NLS-1$
	public static final String EDIT_MODE = "com.ibm.faces.portlet.page.edit"; //$NON-NLS-1$
	public static final String CONFIG_MODE = "com.ibm.faces.portlet.page.config"; //$NON-NLS-1$
	public static final String EDIT_DEFAULTS = "com.ibm.faces.portlet.page.edit_defaults"; //$NON-NLS-1$

	///////////////////////////////////////////////////////////////////////////
	//            The character separates the module id and portlet id
	///////////////////////////////////////////////////////////////////////////
	private static final char SEPARATOR = '&';

	/**
	 * Get all Portlets from the deployment descriptor.
	 * 
	 * @return a Map. The key is the portlet id. The value is the portlet
	 *         name.
	 */
	public static Map getPortlets(final IVirtualComponent module) {
		// An empty map, not null, is returned for a missing or non-existent module and when no
		// edit model can be opened.
		final Map map = new HashMap();
		if (module == null || !module.exists()) {
			return map;
		}
		PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (model == null) {
			return map;
		}
		try {
			// isWPPortletProject opens and disposes its own read model, separate from the one held
			// here.
			if (PortletUtil.isWPPortletProject(module)) {
				final PortletAppDef appDef = (PortletAppDef) model.getPortletAppModel();
				// Ids come from getConcretePortletId, so each key looks like "app1&p2" when the
				// concrete app has uid "app1", and the value is the concrete portlet's name.
				EList elist = getConcretePortlets(appDef);
				if (elist != null) {
					for (int i = 0; i < elist.size(); i++) {
						ConcretePortlet portlet = (ConcretePortlet) elist.get(i);
						final String id = getConcretePortletId(portlet, appDef);
						if (id != null) {
							// Concrete portlets whose id cannot be resolved, even through the
							// href, are left out; two portlets that yield the same id keep the
							// later one's name.
							map.put(id, portlet.getPortletName());
						}
					}
				}
				return map;
			} else {
				// portlet.xml
				PortletAppType appType = (PortletAppType) model.getPortletAppModel();
				// On this path a missing model gives null rather than the empty map.
				if (appType == null)
					return null;
				EList portlets = appType.getPortlet();
				if (portlets != null) {
					Iterator ite = portlets.iterator();
					while (ite.hasNext()) {
						PortletType portlet = (PortletType) ite.next();
						// In the standard model key and value are both the portlet-name value,
						// since the getPortletId(EObject) overload is used for both.
						String id = PortletUtil.getPortletId(portlet);
						String name = getPortletId(portlet);
						// A missing portlet-name gives an empty-string value, while the key stays
						// null.
						name = name != null? name:""; //$NON-NLS-1$
						map.put(id,name);
					}
					return map;

				}
			}
		} finally {
			// The edit model is disposed on every return path, including the early returns above.
			if (model != null) {
				model.dispose();
			}
		}
		// Reached only when the standard model's portlet list is null.
		return null;
	}

	/**
	 * Returns the portlet id. The difference between this method and the
	 * getPortletName() is that a concrete portlet has a portlet id. The id of
	 * the concrete portlet might be null and then one needs to get the portlet
	 * name through the "hrefPortlet".
	 */
	public static String getPortletId(final EObject portlet) {
		// For a standard portlet the id is the portlet-name text.
		if (portlet instanceof PortletType) {
			PortletNameType portletName = ((PortletType) portlet).getPortletName();
			return portletName != null ? portletName.getValue() : null;
		} else if (portlet instanceof ConcretePortlet) {
			// A concrete portlet sits inside a ConcretePortletApp, which sits inside the
			// PortletAppDef, so the grandparent holds the lookup context needed for the composite
			// id.
			EObject parent = portlet.eContainer();
			if (parent != null) {
				parent = parent.eContainer();
				if (parent instanceof PortletAppDef) {
					return PortletUtil.getConcretePortletId((ConcretePortlet) portlet, (PortletAppDef) parent);
				}
			}
		}
		return null;
	}

	/**
	 * Gets all concrete portlets
	 * 
	 * @param appDef
	 *            the portlet application
	 * @return all concrete portlets. null is returned if the argument is null
	 */
	public static EList getConcretePortlets(final PortletAppDef appDef) {
		if (appDef == null) {
			return null;
		}
		// A new plain BasicEList gathers the concrete portlets of every concrete app in order; the
		// containing apps' lists are read, not changed.
		BasicEList list = new BasicEList();
		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr.hasNext();) {
			ConcretePortletApp app = (ConcretePortletApp) itr.next();
			list.addAll(app.getConcretePortlets());
		}
		return list;
	}

	/**
	 * Gets the id of a portlet. It is possible that the id is null. An null is
	 * returned if the argument is null.
	 */
	public static String getPortletId(final Portlet portlet) {
		if (portlet == null) {
			return null;
		}
		return portlet.getId();
	}

	/**
	 * Gets the id of a concrete portlet
	 */
	public static String getConcretePortletId(final ConcretePortlet concretePortlet, final PortletAppDef appDef) {
		if (concretePortlet == null || appDef == null) {
			return null;
		}
		// Falls back to the id of the portlet the concrete portlet's href points to when the
		// concrete portlet has no id of its own.
		String id = concretePortlet.getId();
		if (id == null) {
			Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
			if (portlet == null) {
				return null;
			}
			id = portlet.getId();
		}
		// The container is cast to ConcretePortletApp, so the concrete portlet must be attached to
		// one.
		ConcretePortletApp concretePortletApp = (ConcretePortletApp) concretePortlet.eContainer();
		String uid = concretePortletApp.getUid();
		if (uid != null) {
			// Example: uid "app1" and id "p2" give "app1&p2"; without a uid the bare id is
			// returned.
			id = new StringBuilder(String.valueOf(uid)).append(SEPARATOR).append(id).toString();
		}
		return id;
	}

	public static Portlet getPortlet(final ConcretePortlet concretePortlet, final PortletAppDef appDef) {
		if (concretePortlet == null || appDef == null) {
			return null;
		}
		// The href is a same-document reference; one leading '#' is removed, so "#p2" looks up
		// portlet id "p2" and "#" alone gives null.
		String href = concretePortlet.getHref();
		if (href == null || href.length() == 0) {
			return null;
		}
		if (href.charAt(0) == '#') {
			href = href.substring(1);
		}
		if (href.length() == 0) {
			return null;
		}
		return getPortlet(href, appDef);
	}

	public static Portlet getPortlet(final String id, final PortletAppDef appDef) {
		if (id == null || appDef == null) {
			return null;
		}
		final PortletApp app = appDef.getPortletApp();
		// Linear search of the portlet app's portlets by exact id; the first match wins.
		for (Iterator itr = app.getPortlets().iterator(); itr.hasNext();) {
			final Portlet portlet = (Portlet) itr.next();
			if (id.equals(portlet.getId())) {
				return portlet;
			}
		}
		return null;
	}

	public static ConcretePortlet getConcretePortlet(final String id, final PortletAppDef appDef) {
		if (id == null || appDef == null) {
			return null;
		}
		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr.hasNext();) {
			final ConcretePortletApp concreteApp = (ConcretePortletApp) itr.next();
			final String uid = concreteApp.getUid();
			// Only concrete apps with a uid that prefixes the id are searched; the prefix check
			// alone is not enough, so the remainder is compared exactly below.
			if (uid != null && id.startsWith(uid)) {
				for (Iterator itr2 = concreteApp.getConcretePortlets().iterator(); itr2.hasNext();) {
					final ConcretePortlet concretePortlet = (ConcretePortlet) itr2.next();
					// Resolves each concrete portlet's effective id the same way
					// getConcretePortletId does: own id, else the href target's id.
					String pId = concretePortlet.getId();
					if (pId == null) {
						final Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
						if (portlet != null) {
							pId = portlet.getId();
						}
					}
					if (pId != null) {
						// Skips the uid and the one separator char: "app1&p2" with uid "app1"
						// leaves "p2". With uid "app" it leaves "1&p2", which fails the
						// comparison.
						String tempId = id.substring(uid.length() + 1);
						if (pId.equals(tempId)) {
							return concretePortlet;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * appType must not be null. A null portletId matches the first portlet that has no
	 * portlet-name element.
	 */
	public static PortletType getPortlet(final String portletId, final PortletAppType appType) {
		EList portlets = appType.getPortlet();
		Iterator ite = portlets.iterator();
		while (ite.hasNext()) {
			PortletType portlet = (PortletType) ite.next();
			PortletNameType nameType = portlet.getPortletName();
			boolean isEquals = portletId != null ? nameType != null ? portletId.equals(nameType.getValue()) : false
					: nameType == null;
			if (isEquals) {
				return portlet;
			}
		}
		return null;
	}

	/**
	 * Returns the portlet type of the given portlet
	 * 
	 * @param portletModel
	 *            Reference to portlet artifact edit model for read
	 * @param aModule
	 *            portlet module
	 * @param portletId
	 *            id of the portlet for which the type is to be fetched
	 * @return portlet type associated with the input portlet
	 */
	public static String getPortletType(final PortletArtifactEdit portletModel, final IVirtualComponent aModule,
			final String portletId) {
		// Both branches return PORTLETTYPE_JSF, PORTLETTYPE_SIMPLE, or an empty string when the
		// portlet or its web module cannot be resolved.
		if (PortletUtil.isWPPortletProject(aModule))
			return getLegacyType(portletModel, aModule, portletId);
		else
			return getStandardPortletType(portletModel, aModule, portletId);
	}

	/**
	 * Follows concrete portlet, then portlet, then web.xml servlet, and classifies the servlet;
	 * any broken link gives an empty string.
	 */
	private static String getLegacyType(final PortletArtifactEdit portletModel, final IVirtualComponent aModule,
			final String portletId) {
		final PortletAppDef appDef = (PortletAppDef) portletModel.getPortletAppModel();
		final ConcretePortlet concretePortlet = getConcretePortlet(portletId, appDef);
		if (concretePortlet == null) { return ""; //$NON-NLS-1$
		}

		// A RuntimeException from the web module check is handled the same as an invalid module.
		try {
			if (!WebArtifactEdit.isValidWebModule(aModule)) return ""; //$NON-NLS-1$
		} catch (RuntimeException e) {
			return ""; //$NON-NLS-1$
		}
		// The web model is opened only after the checks above and disposed in the finally block
		// below.
		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(aModule);
		try {
			if (webModel == null) return ""; //$NON-NLS-1$
			final Portlet portlet = getPortlet(concretePortlet, appDef);

			if (portlet == null) { return ""; //$NON-NLS-1$
			}

			final WebApp webApp = webModel.getWebApp();
			final Servlet servlet = getServlet(portlet, webApp);

			if (servlet == null) { return ""; //$NON-NLS-1$
			}

			return getPortletType(servlet);
		} finally {
			if (webModel != null) {
				webModel.dispose();
			}
		}
	}

	private static String getStandardPortletType(final PortletArtifactEdit portletModel,
			final IVirtualComponent aModule, final String portletId) {
		// Classifies from the portlet class in portlet.xml; the web module check only decides
		// whether a type is returned at all.
		final PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
		final PortletType portlet = getPortlet(portletId, appType);
		if (portlet == null) { return ""; //$NON-NLS-1$
		}

		try {
			if (!WebArtifactEdit.isValidWebModule(aModule)) return ""; //$NON-NLS-1$
		} catch (RuntimeException e) {
			return ""; //$NON-NLS-1$
		}

		return getPortletType(portlet);
	}

	public static Servlet getServlet(final Portlet portlet, final WebApp webApp) {
		if (portlet == null || webApp == null) {
			return null;
		}
		final String href = portlet.getHref();
		if (href == null) {
			return null;
		}
		// indexOf returns -1 when there is no '#', so index becomes 0 and is rejected; a trailing
		// '#' makes index equal the length and is rejected too. Example: "x#s1" gives servlet id
		// "s1".
		final int index = href.indexOf('#') + 1;
		if (index <= 0 || index >= href.length()) {
			return null;
		}
		final String id = href.substring(index);
		return getServlet(id, webApp);
	}

	public static Servlet getServlet(final String id, final WebApp webApp) {
		if (id == null || webApp == null) {
			return null;
		}
		// Servlets are matched by the id attribute of their XML element, read through the
		// EMF-to-DOM adapter; servlets without an adapter or element node are skipped.
		for (Iterator itr = webApp.getServlets().iterator(); itr.hasNext();) {
			final Servlet servlet = (Servlet) itr.next();
			final Node node = getNodeFromEObject(servlet);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE && id.equals(((Element) node).getAttribute("id"))) //$NON-NLS-1$
			{
				return servlet;
			}
		}
		return null;
	}

	public static String getServletId(final Portlet portlet) {
		if (portlet == null) {
			return null;
		}

		final String href = portlet.getHref();
		if (href == null) {
			return null;
		}

		// Same href parsing as getServlet(Portlet, WebApp), returning the text after the first
		// '#'.
		final int index = href.indexOf('#') + 1;
		if (index <= 0 || index >= href.length()) {
			return null;
		}

		return href.substring(index);
	}

	private static Node getNodeFromEObject(final EObject eObject) {
		// Finds the EMF2DOMAdapter among the object's adapters, which gives access to the backing
		// DOM node; null when the object has none.
		final EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(eObject.eAdapters(),
				EMF2DOMAdapter.ADAPTER_CLASS);
		if (idomAdapter != null) {
			return idomAdapter.getNode();
		}
		return null;
	}

	/**
	 * Servlets whose web type is not a servlet class are always classified as simple.
	 */
	public static String getPortletType(final Servlet servlet) {
		final WebType webType = servlet.getWebType();
		if (webType.isServletType()) {
			String className = ((ServletType) webType).getClassName();
			// A portlet wrapper servlet names the real portlet class in its
			// c2a-application-portlet-class init parameter; if that parameter is absent, the
			// wrapper class name itself is classified.
			if (PORTLETWRAPPER.equals(className)) {
				EList params = null;
				// Version ID 24 models init params as ParamValue through getInitParams; other
				// versions use InitParam through getParams, so the accessors differ.
				if (servlet.getWebApp().getVersionID() == 24) {
					params = servlet.getInitParams();
					for (int i = 0; i < params.size(); i++) {
						ParamValue param = (ParamValue) params.get(i);
						if (C2AAPPLICATIONPORTLETCLASS.equals(param.getName())) {
							className = param.getValue();
							break;
						}
					}
				} else {
					params = servlet.getParams();
					for (int i = 0; i < params.size(); i++) {
						InitParam param = (InitParam) params.get(i);
						if (C2AAPPLICATIONPORTLETCLASS.equals(param.getParamName())) {
							className = param.getParamValue();
							break;
						}
					}
				}
			}
			if (JSF_SERVLET.equals(className)) {
				return PORTLETTYPE_JSF;
			} else {
				// depending on class extension defined in JSR 168....
				IProject project = ProjectUtilities.getProject(servlet);
				IJavaElement javaElement = (IJavaElement) project.getAdapter(IJavaElement.class);
				IJavaProject jProject = null;
				if (javaElement != null)
					jProject = javaElement.getJavaProject();
				if (jProject != null) {
					if (isExtendOf(jProject, className, JSF_SERVLET)) { return PORTLETTYPE_JSF; }
				}
			}
		}
		return PORTLETTYPE_SIMPLE;
	}

	/**
	 * Walks the superclass chain of className1 through the project until a type's qualified name
	 * equals className2. It returns false when a type cannot be found, including past the top of
	 * the chain, or when a Java model error occurs.
	 */
	private static boolean isExtendOf(IJavaProject project, String className1, String className2) {
		if (className1 == null)
			return false;
		// the short name stands for com.ibm.faces.webapp.FacesGenericPortlet
		if ("FacesGenericPortlet".equals(className1)) { //$NON-NLS-1$
			className1 = "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$
		}
		IType type = null;
		try {
			type = project.findType(className1);
		} catch (JavaModelException exception) {
			exception.printStackTrace();
			type = null;
		}
		if (type == null)
			return false;
		if (type.getFullyQualifiedName().equals(className2))
			return true;
		try {
			// getSuperclassName can return a name as written in source, so a simple name other
			// than the mapped one may not resolve and then ends the walk as false.
			return isExtendOf(project, type.getSuperclassName(), className2);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getPortletType(final PortletType portlet) {
		String portletClassName = portlet.getPortletClass();
		// The three known JSF portlet classes match directly; other classes are checked for
		// extending any of them.
		if (JSF_STD_PORTLET.equals(portletClassName) || JSF20_STD_PORTLET.equals(portletClassName)
				|| OLD_JSF_STD_PORTLET.equals(portletClassName)) {
			return PORTLETTYPE_JSF;
		} else {
			// depending on class extension defined in JSR 168....
			IProject project = ProjectUtilities.getProject(portlet);
			// Projects without a Java nature give no Java project and are classified as simple.
			IJavaElement javaElement = (IJavaElement) project.getAdapter(IJavaElement.class);
			IJavaProject jProject = null;
			if (javaElement != null)
				jProject = javaElement.getJavaProject();
			if (jProject != null) {
				if (isExtendOf(jProject, portletClassName, JSF_STD_PORTLET)
						|| isExtendOf(jProject, portletClassName, JSF20_STD_PORTLET)
						|| isExtendOf(jProject, portletClassName, OLD_JSF_STD_PORTLET)) {
					return PORTLETTYPE_JSF;
				}
			}
		}
		return PORTLETTYPE_SIMPLE;
	}

	public static boolean isWPPortletProject(IVirtualComponent module) {
		PortletArtifactEdit editModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		try {
			if (editModel == null)
				return false;
			// Only a portlet type of exactly "WP4" selects the legacy model; a missing edit model
			// means the standard model.
			return "WP4".equals(editModel.getPortletType()); //$NON-NLS-1$
		} finally {
			if (editModel != null) {
				editModel.dispose();
			}
		}
	}

	/**
	 * mode is the name of the config or init parameter to read, such as VIEW_MODE. Returns the
	 * page configured for that mode, or null when the module or portlet is not found, the portlet
	 * is not JSF, or no parameter has that name.
	 */
	public static String getDefaultJSFPage(final String mode, final IVirtualComponent module, final String portletID) {
		PortletArtifactEdit portletModel = null;
		try {
			if (!PortletArtifactEdit.isValidPortletModule(module))
				return null;
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (portletModel != null) {
				// getPortletType returns an empty string on failure, so unresolved portlets also
				// return null here.
				if (!PortletUtil.getPortletType(portletModel, module, portletID).equals(PORTLETTYPE_JSF))
					return null;
				if (isWPPortletProject(module)) {
					ConcretePortlet targetPortlet = getConcretePortlet(portletID, (PortletAppDef) portletModel
							.getPortletAppModel());
					if (targetPortlet == null) { return null; }
					EList params = targetPortlet.getConfigParams();
					for (Iterator ite = params.iterator(); ite.hasNext();) {
						ConfigParam p = (ConfigParam) ite.next();
						// The first config param whose name equals mode wins; mode must not be
						// null.
						if (mode.equals(p.getParamName()))
							return p.getParamValue();
					}
				} else {
					PortletType targetPortlet = getPortlet(portletID, (PortletAppType) portletModel
							.getPortletAppModel());
					if (targetPortlet == null) { return null; }
					EList params = targetPortlet.getInitParam();
					for (Iterator ite = params.iterator(); ite.hasNext();) {
						InitParamType param = (InitParamType) ite.next();
						NameType nameType = param.getName();
						// Init params without a name element are skipped rather than compared.
						if (nameType == null)
							continue;
						if (mode.equals(nameType.getValue())) { return param.getValue().getValue(); }
					}
				}
			}
		} finally {
			if (portletModel != null) {
				portletModel.dispose();
			}
		}
		return null;
	}

	public static boolean isStringLatin1(String text) {
		// Checks each UTF-16 char, so a surrogate pair fails; an empty string is Latin-1, and text
		// must not be null.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// ISO-8859-1 covers the code points up to U+00FF
			if (c > '\u00FF')
				return false;
		}
		return true;
	}

	/**
	 * True only for a servlet-class web type whose class is exactly the portlet wrapper.
	 */
	public static boolean isPortletWrapper(Servlet servlet) {
		final WebType webType = servlet.getWebType();
		if (webType.isServletType()) { return PORTLETWRAPPER
				.equals(((ServletType) webType).getClassName()); }

		return false;
	}

	/**
	 * Gets the value of a preference. A null is returned if not found.
	 */
	public static String getPreferenceValue(PortletType portlet, String preferenceName) {
		// A portlet without a preferences element gives null.
		PortletPreferencesType prefs = portlet.getPortletPreferences();
		if (prefs != null) {
			EList pref = prefs.getPreference();
			Iterator ite = pref.iterator();
			while (ite.hasNext()) {
				PreferenceType p = (PreferenceType) ite.next();
				NameType nameType = p.getName();
				if (nameType != null && preferenceName.equals(nameType.getValue())) {
					// The value list is read through the reflective EMF feature; only the first
					// value of a matching preference is returned.
					EList valueList = (EList) p.eGet(JSRPortletPackage.eINSTANCE.getPreferenceType_Value());
					if (valueList.isEmpty())
						return null;
					ValueType value = (ValueType) valueList.get(0);
					// If that first value is null, the loop goes on to later preferences with the
					// same name.
					if (value != null)
						return value.getValue();

				}
			}

		}
		return null;
	}

	/**
	 * Returns the implementing class name of the portlet: for legacy portlets the class of the
	 * web.xml servlet, unwrapped from the portlet wrapper, and for standard portlets the
	 * portlet-class. Unresolved portlets and invalid modules give an empty string.
	 */
	public static String getPortletClassName(final IVirtualComponent module, final String portletId) {
		String portletClassName = ""; //$NON-NLS-1$
		PortletArtifactEdit portletModel = null;
		if (PortletArtifactEdit.isValidPortletModule(module)) {
			try {
				portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
				if (PortletUtil.isWPPortletProject(module)) {
					if (portletModel != null) {
						PortletAppDef appDef = (PortletAppDef) portletModel.getPortletAppModel();
						ConcretePortlet concretePortlet = getConcretePortlet(portletId, appDef);
						// A null concrete portlet is handled inside getPortlet and yields null
						// here.
						Portlet portlet = getPortlet(concretePortlet, appDef);
						if (portlet == null) {
							return portletClassName;
						}
						if (WebArtifactEdit.isValidWebModule(module)) {
							WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(module);
							if (webModel != null) {
								try {
									final WebApp webApp = webModel.getWebApp();
									final Servlet servlet = getServlet(portlet, webApp);
									if (servlet == null) {
										return portletClassName;
									}
									final WebType webType = servlet.getWebType();
									if (webType.isServletType()) {
										portletClassName = ((ServletType) webType).getClassName();
										if (PORTLETWRAPPER.equals(portletClassName)) {
											EList params = null;
											// The same version-specific init param lookup as
											// getPortletType(Servlet), replacing the wrapper class
											// name with the c2a-application-portlet-class value
											// when present.
											if (servlet.getWebApp().getVersionID() == 24) {
												params = servlet.getInitParams();
												for (int i = 0; i < params.size(); i++) {
													ParamValue param = (ParamValue) params.get(i);
													if (C2AAPPLICATIONPORTLETCLASS.equals(param.getName())) {
														portletClassName = param.getValue();
														break;
													}
												}
											} else {
												params = servlet.getParams();
												for (int i = 0; i < params.size(); i++) {
													InitParam param = (InitParam) params.get(i);
													if (C2AAPPLICATIONPORTLETCLASS.equals(param.getParamName())) {
														portletClassName = param.getParamValue();
														break;
													}
												}
											}
										}
									}
								} finally {
									// The web model is disposed here, inside the outer try, so it
									// is released before the portlet model.
									webModel.dispose();
								}
							}
						}
					}
				} else {
					if (portletModel != null) {
						PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
						PortletType portlet = getPortlet(portletId, appType);
						if (portlet != null) {
							portletClassName = portlet.getPortletClass();
						}
					}
				}
			} catch (RuntimeException e) {
				return portletClassName;
			} finally {
				if (portletModel != null) {
					portletModel.dispose();
				}
			}
		}
		return portletClassName;
	}

}
