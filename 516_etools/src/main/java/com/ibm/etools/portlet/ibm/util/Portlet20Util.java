/*
 * Reads a module's portlet deployment descriptor through EMF edit models and answers lookups about
 * its portlets. It handles two descriptor shapes, chosen by isWPPortletProject: a "WP4" model
 * (PortletAppDef) and a standard model (PortletAppType). In the WP4 shape, concrete portlets point
 * to abstract portlets through an href, and abstract portlets point to web-module servlets through
 * an href fragment. Portlets are classified as JSF or simple by checking class names and then
 * walking superclasses with JDT. Each method that opens a PortletArtifactEdit or WebArtifactEdit
 * for reading disposes it in a finally block, after the read.
 */
package com.ibm.etools.portlet.ibm.util;

import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.ValueType;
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

public class Portlet20Util {

	/**
	 * Builds a map from portlet id to portlet name, and returns an empty map when the module is
	 * null, missing or has no edit model. For WP4 projects, keys are composite concrete-portlet
	 * ids and entries with a null id are skipped. For standard projects, key and value both come
	 * from getPortletId, and a null value becomes "".
	 */
	public static Map getPortlets(IVirtualComponent module) {
		Map map = new HashMap();
		if (module == null || !module.exists())
			return map;

		PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (model == null)
			return map;

		try {
			EList elist;

			// isWPPortletProject opens and disposes its own edit model, separate from the one held
			// here.
			if (isWPPortletProject(module)) {
				PortletAppDef appDef = (PortletAppDef) model.getPortletAppModel();
				elist = getConcretePortlets(appDef);
				if (elist != null) {
					for (int i = 0; i < elist.size(); i++) {
						ConcretePortlet portlet = (ConcretePortlet) elist.get(i);

						String id = getConcretePortletId(portlet, appDef);
						if (id != null) {
							map.put(id, portlet.getPortletName());
						}
					}
				}
				return map;
			}

			// A missing standard model returns null rather than an empty map. The finally block
			// still disposes the edit model.
			PortletAppType appType = (PortletAppType) model.getPortletAppModel();
			if (appType == null)
				return null;
			elist = appType.getPortlet();
			if (elist != null) {
				for (Iterator ite = elist.iterator(); ite.hasNext();) {
					PortletType portlet = (PortletType) ite.next();
					String id = getPortletId(portlet);
					String name = getPortletId(portlet);
					if (name == null)
						name = "";
					map.put(id, name);
				}
				return map;
			}
		} finally {
			if (model != null) {
				model.dispose();
			}
		}

		// Reached when the standard model's portlet list is null; callers then get null instead of
		// a map.
		return null;
	}
	
	/**
	 * Accepts either model shape. A standard portlet yields its portlet-name value. A concrete
	 * portlet yields a composite id, but only when its grandparent container is a PortletAppDef;
	 * any other object yields null.
	 */
	public static String getPortletId(EObject portlet) {
		if (portlet instanceof PortletType) {
			PortletNameType portletName = ((PortletType) portlet)
					.getPortletName();
			return portletName != null ? portletName.getValue() : null;

		} else if (portlet instanceof ConcretePortlet) {
			// A concrete portlet sits inside a ConcretePortletApp, which sits inside the
			// PortletAppDef, so two eContainer steps reach the definition.
			EObject parent = portlet.eContainer();
			if (parent != null) {
				parent = parent.eContainer();
				if (parent instanceof PortletAppDef) {
					return PortletUtil.getConcretePortletId(
							(ConcretePortlet) portlet,
							(PortletAppDef) parent);
				}
			}
		}
		return null;	
	}
	
	/**
	 * 
	 * @param appDef
	 * @return EList of ConcretePortlet objects or null if appDef is null
	 */
	public static EList getConcretePortlets(PortletAppDef appDef) {
		// Flattens the concrete portlets of every concrete portlet app into one new list, in
		// iteration order. Later methods index into this list, and the model's own lists are not
		// modified.
		if (appDef == null)
			return null;

		BasicEList list = new BasicEList();
		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr.hasNext();) {
			ConcretePortletApp app = (ConcretePortletApp) itr.next();
			list.addAll(app.getConcretePortlets());
		}
		return list;
	}	

	public static String getPortletId(Portlet portlet) {
		if (portlet == null)
			return null;

		return portlet.getId();
	}
	
	/**
	 * Forms the id used as a key everywhere in the WP4 path. It uses the concrete portlet's own
	 * id, falls back to the id of the abstract portlet its href points to, and prefixes the
	 * enclosing app's uid plus SEPARATOR. For example, uid "A" and id "p1" give "A&p1"; with a
	 * null uid the result is just "p1".
	 */
	public static String getConcretePortletId(ConcretePortlet concretePortlet, PortletAppDef appDef) {
		if ((concretePortlet == null) || (appDef == null))
			return null;

		String id = concretePortlet.getId();
		if (id == null) {
			Portlet portlet = getPortlet(concretePortlet, appDef);
			id = portlet.getId();
		}

		// Assumes the concrete portlet's direct container is a ConcretePortletApp; any other
		// container makes this cast throw ClassCastException.
		ConcretePortletApp concretePortletApp = (ConcretePortletApp) concretePortlet
				.eContainer();
		String uid = concretePortletApp.getUid();
		if (uid != null) {
			id = new StringBuilder(uid).append(SEPARATOR).append(id).toString();
		}

		return id;
	}

	/**
	 * Resolves a concrete portlet to the abstract portlet its href names. The href may be a local
	 * reference such as "#p1", which becomes "p1". An empty href, or a bare "#", returns null.
	 */
	public static Portlet getPortlet(ConcretePortlet concretePortlet,
			PortletAppDef appDef) {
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
	 * Linear search of the PortletApp's portlets for an exact id match; the first match wins.
	 */
	public static Portlet getPortlet(String id, PortletAppDef appDef) {

		if (id == null || appDef == null)
			return null;

		PortletApp app = appDef.getPortletApp();
		for (Iterator itr = app.getPortlets().iterator(); itr.hasNext();) {
			Portlet portlet = (Portlet) itr.next();
			if (id.equals(portlet.getId())) {
				return portlet;
			}
		}
		return null;
	}

	/**
	 * Reverses getConcretePortletId. For each app whose uid is a prefix of the given id, the part
	 * after the uid and one separator character is compared with each concrete portlet's id, or
	 * with its abstract portlet's id as a fallback. For example, "A&p1" with uid "A" compares
	 * "p1". Apps with a null uid are never searched.
	 */
	public static ConcretePortlet getConcretePortlet(String id,
			PortletAppDef appDef) {

		if (id == null || appDef == null)
			return null;

		for (Iterator itr = appDef.getConcretePortletApps().iterator(); itr
				.hasNext();) {

			ConcretePortletApp concreteApp = (ConcretePortletApp) itr.next();
			String uid = concreteApp.getUid();
			if (uid != null) {
				if (id.startsWith(uid)) {
					for (Iterator itr2 = concreteApp.getConcretePortlets()
							.iterator(); itr2.hasNext();) {
						ConcretePortlet concretePortlet = (ConcretePortlet) itr2
								.next();
						String pId = concretePortlet.getId();
						if (pId == null) {
							Portlet portlet = getPortlet(concretePortlet,
									appDef);
							if (portlet != null) {
								pId = portlet.getId();
							}
						}
						if ( pId != null ) {
							// Skips uid.length() + 1 characters to drop the uid and the
							// one-character separator. If the id equals the uid exactly, this
							// substring call throws StringIndexOutOfBoundsException.
							String tempId = id.substring(uid.length() + 1);
							if ( pId.equals(tempId) ) {
								return concretePortlet;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Matches on the portlet-name value. A null portletId matches only a portlet that has no name
	 * element, and the first match is returned. A null appType throws here.
	 */
	public static PortletType getPortlet(String portletId, PortletAppType appType) {
		EList portlets = appType.getPortlet();
		Iterator ite = portlets.iterator();
		while (ite.hasNext()) {
			PortletType portlet = (PortletType) ite.next();
			PortletNameType nameType = portlet.getPortletName();
			boolean isEquals = (portletId != null) ? (nameType != null ? portletId
					.equals(nameType.getValue())
					: false)
					: (nameType == null);
			if (isEquals) {
				return portlet;
			}
		}
		return null;
	}
	
	/**
	 * Returns PORTLETTYPE_JSF or PORTLETTYPE_SIMPLE, or "" when the portlet, servlet or web module
	 * can't be resolved. The branch taken follows the descriptor shape. The caller owns
	 * portletModel and must dispose it.
	 */
	public static String getPortletType(PortletArtifactEdit portletModel, IVirtualComponent aModule, String portletId) {
		if ( isWPPortletProject(aModule) ) {
			return getLegacyType(portletModel, aModule, portletId);
		}
		
		return getStandardPortletType(portletModel, aModule, portletId);
	}
	
	/**
	 * WP4 chain: portlet id → concrete portlet → abstract portlet → servlet in the web model →
	 * class-based classification. It opens its own WebArtifactEdit and disposes it in finally.
	 */
	private static String getLegacyType(PortletArtifactEdit portletModel, IVirtualComponent aModule, String portletId) {
		PortletAppDef appDef = (PortletAppDef)portletModel.getPortletAppModel();

		ConcretePortlet concretePortlet = getConcretePortlet(portletId, appDef);
		if ( concretePortlet == null ) {
			return "";
		}

		try {
			// A RuntimeException from the validity check is treated the same as an invalid module.
			if (!WebArtifactEdit.isValidWebModule(aModule))
				return "";
		} catch (RuntimeException e) {
			return "";
		}

		WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(aModule);
		try {
			if (webModel == null)
				return "";
		
			Portlet portlet = getPortlet(concretePortlet, appDef);
			if ( portlet == null ) {
				return "";
			}
		
			WebApp webApp = webModel.getWebApp();
			Servlet servlet = getServlet(portlet, webApp);
			if ( servlet == null ) {
				return "";
			}
			
			return getPortletType(servlet);
		} finally {
			if (webModel != null) {
				webModel.dispose();
			}
		}
		
	}
	
	/**
	 * The web-module check only gates the result; standard classification itself reads nothing
	 * from the web model.
	 */
	private static String getStandardPortletType(PortletArtifactEdit portletModel, IVirtualComponent aModule, String portletId) {
		PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
		
		PortletType portlet = getPortlet(portletId, appType);
		if ( portlet == null ) {
			return "";
		}			

		try {
			if (!WebArtifactEdit.isValidWebModule(aModule))
				return "";
		} catch (RuntimeException e) {
			return "";
		}

		return getPortletType(portlet);
	}
	
	/**
	 * Takes the servlet id from the text after the first '#' in the portlet's href. For example,
	 * "web.xml#s1" gives index 8 and the id "s1". An href with no '#' gives index 0, and one
	 * ending in '#' gives index equal to the length; both return null.
	 */
	public static Servlet getServlet(Portlet portlet, WebApp webApp) {
		if ( portlet == null || webApp == null )
			return null;
		
		String href = portlet.getHref();
		if ( href == null ) {
			return null;
		}
		
		int index = href.indexOf('#')+1;
		if ( index > 0 && index < href.length() ) {
			return getServlet(href.substring(index), webApp);
		}
		
		return null;
	}

	/**
	 * Servlet ids are read from the "id" attribute of the DOM element backing each EMF servlet.
	 * Servlets with no DOM adapter, or a non-element node, are skipped.
	 */
	public static Servlet getServlet(String id, WebApp webApp) {

		if (id == null || webApp == null)
			return null;

		for (Iterator itr = webApp.getServlets().iterator(); itr.hasNext();) {
			
			Servlet servlet = (Servlet) itr.next();

			Node node = getNodeFromEObject(servlet);
			if ( node == null || node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			
			if ( id.equals( ((Element)node).getAttribute("id")) ) {
				return servlet;
			}
		}

		return null;
	}
	
	/**
	 * Uses the same '#' fragment rule as getServlet(Portlet, WebApp), but returns the id text
	 * instead of resolving it.
	 */
	public static String getServletId(Portlet portlet) {
		if ( portlet == null )
			return null;
		
		String href = portlet.getHref();
		if ( href == null ) {
			return null;
		}
		
		int index = href.indexOf('#')+1;
		if ( index > 0 && index < href.length() ) {
			return href.substring(index);
		}
		
		return null;
	}
	
	/**
	 * Returns the DOM node that the EMF-to-DOM adapter holds for the object, or null when no such
	 * adapter is attached.
	 */
	private static Node getNodeFromEObject(EObject eObject) {
		EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter) EcoreUtil.getAdapter(eObject.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		if (idomAdapter != null) {
			return idomAdapter.getNode();
		} else
			return null;
	}	
	
	/**
	 * Finds the servlet's effective class name first. For the portlet wrapper class, the real
	 * class comes from the c2a-application-portlet-class init parameter. Version 2.4 web apps
	 * store init params as ParamValue, and older ones as InitParam. The name is JSF if it equals
	 * JSF_SERVLET or if a superclass in the Java project does. Non-servlet web types, such as JSP
	 * files, are always simple.
	 */
	public static String getPortletType(Servlet servlet) {
		WebType webType = servlet.getWebType();
		if (webType.isServletType()) {
			String className = ((ServletType) webType).getClassName();
			if (PORTLETWRAPPER.equals(className)) {
				EList params = null;
				// When no matching init parameter exists, className stays the wrapper class name,
				// which then fails the JSF checks unless the wrapper itself extends the JSF base.
				if (servlet.getWebApp().getVersionID() == org.eclipse.jst.j2ee.internal.J2EEVersionConstants.WEB_2_4_ID) {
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
						if (C2AAPPLICATIONPORTLETCLASS.equals(param
								.getParamName())) {
							className = param.getParamValue();
							break;
						}
					}
				}
			}
			if (JSF_SERVLET.equals(className)) {
				return PORTLETTYPE_JSF;
			}

			// The project is derived from the servlet's EMF resource. The superclass walk runs
			// only when the project adapts to a Java element.
			IProject project = ProjectUtilities.getProject(servlet);
			IJavaElement javaElement = (IJavaElement) project
					.getAdapter(IJavaElement.class);
			IJavaProject jProject = null;
			if (javaElement != null) {
				jProject = javaElement.getJavaProject();
			}
			if (jProject != null) {
				if (isExtendOf(jProject, className,
						"com.ibm.faces.webapp.WPFacesGenericPortlet")) {
					return PORTLETTYPE_JSF;
				}
			}
		}
		return PORTLETTYPE_SIMPLE;
	}	
	
	/**
	 * Walks up the superclass chain by repeated findType lookups and returns true when a fully
	 * qualified name equals className2. It stops with false on a null name, a type that can't be
	 * found, or a JavaModelException. The short name "FacesGenericPortlet" is expanded before
	 * lookup, since superclass names can come back unqualified.
	 */
	private static boolean isExtendOf(IJavaProject project, String className1,
			String className2) {

		if (className1 == null)
			return false;

		if ("FacesGenericPortlet".equals(className1)) {
			className1 = "com.ibm.faces.webapp.FacesGenericPortlet";
		}

		IType type = null;

		try {
			type = project.findType(className1);
		} catch (JavaModelException exception) {
			exception.printStackTrace();
			type = null;
		}
		if (type == null) {
			return false;
		}
		
		// Checked after resolution, so an unqualified className1 still matches once findType
		// returns the fully qualified type.
		if (type.getFullyQualifiedName().equals(className2))
			return true;

		try {
			return isExtendOf(project, type.getSuperclassName(), className2);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		return false;
	}	
	
	/**
	 * Reads portlet-class from the standard descriptor. It first checks four known JSF bridge
	 * classes by exact name, then checks whether the class extends any of them in the project's
	 * Java model; otherwise the portlet is simple.
	 */
	public static String getPortletType(PortletType portlet) {

		String portletClassName = portlet.getPortletClass();

		if (JSF_STD_PORTLET.equals(portletClassName)
				|| JSF20_STD_PORTLET.equals(portletClassName)
				|| OLD_JSF_STD_PORTLET.equals(portletClassName)
				|| JSF_STD_PORTLET_301.equals(portletClassName)) {
			return PORTLETTYPE_JSF;
		}

		IProject project = ProjectUtilities.getProject(portlet);
		IJavaElement javaElement = (IJavaElement) project
				.getAdapter(IJavaElement.class);
		IJavaProject jProject = null;
		if (javaElement != null) {
			jProject = javaElement.getJavaProject();
		}

		if (jProject != null) {
			if (isExtendOf(jProject, portletClassName, JSF_STD_PORTLET)
					|| isExtendOf(jProject, portletClassName, JSF20_STD_PORTLET)
					|| isExtendOf(jProject, portletClassName,
							OLD_JSF_STD_PORTLET)
					|| isExtendOf(jProject, portletClassName,
							JSF_STD_PORTLET_301)) {
				return PORTLETTYPE_JSF;
			}
		}

		return PORTLETTYPE_SIMPLE;
	}	
	
	/**
	 * Opens a read edit model only to read its portlet type string, and disposes it before
	 * returning. A null model counts as non-WP4.
	 */
	public static boolean isWPPortletProject(IVirtualComponent module) {
		PortletArtifactEdit editModel = PortletArtifactEdit
				.getPortletArtifactEditForRead(module);
		try {
			if (editModel == null)
				return false;

			return "WP4".equals(editModel.getPortletType());
		} finally {
			if (editModel != null) {
				editModel.dispose();
			}
		}
	}
	
	/**
	 * Returns the value of the parameter whose name equals mode, but only for a portlet classified
	 * as JSF. WP4 projects search the concrete portlet's config params, and standard projects
	 * search the portlet's init-params. The first match wins, and no match gives null. mode must
	 * not be null.
	 */
	public static String getDefaultJSFPage ( String mode,
			IVirtualComponent module, String portletID) {
		PortletArtifactEdit portletModel = null;
		try {
			if (!PortletArtifactEdit.isValidPortletModule(module)) {
				return null;
			}
			portletModel = PortletArtifactEdit
					.getPortletArtifactEditForRead(module);
			if (portletModel == null) {
				return null;
			}
			// getPortletType uses this same open model, so the classification happens before
			// disposal in the finally block.
			if (!getPortletType(portletModel, module, portletID).equals(
					PORTLETTYPE_JSF)) {
				return null;
			}
			if ( isWPPortletProject(module)) {
				ConcretePortlet targetPortlet = getConcretePortlet(portletID, (PortletAppDef)portletModel.getPortletAppModel() );
				if (targetPortlet == null) {
					return null;
				}
				EList params = targetPortlet.getConfigParams();
				
				for ( Iterator ite = params.iterator(); ite.hasNext();) {
					ConfigParam p = (ConfigParam) ite.next();
					if (mode.equals(p.getParamName()))
						return p.getParamValue();
				}
			} else {
				PortletType targetPortlet = getPortlet(portletID, (PortletAppType)portletModel.getPortletAppModel() );
				if (targetPortlet == null) {
					return null;
				}
                EList params = targetPortlet.getInitParam();
				
				for ( Iterator ite = params.iterator(); ite.hasNext();) {
					InitParamType param = (InitParamType) ite.next();
					NameType nameType = param.getName();
					// Init-params with no name element are skipped instead of failing the
					// comparison.
					if ( nameType != null && mode.equals(nameType.getValue())) {
						return param.getValue().getValue();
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
	
	/**
	 * True when every character is at or below 255, so an empty string is true. A null text throws
	 * NullPointerException.
	 */
	public static boolean isStringLatin1(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c > 255)
				return false;
		}
		return true;
	}	

	public static final String PORTLETWRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper";
	public static final String C2AAPPLICATIONPORTLETCLASS = "c2a-application-portlet-class";
	public static final String PORTLETTYPE_SIMPLE = "com.ibm.etools.portal.designtime.portlet.simple";
	public static final String PORTLETTYPE_JSF = "com.ibm.etools.portal.designtime.portlet.jsf";
	public static final String JSF_SERVLET = "com.ibm.faces.webapp.WPFacesGenericPortlet";
	public static final String JSF_STD_PORTLET = "com.ibm.faces.portlet.FacesPortlet";
	public static final String JSF20_STD_PORTLET = "com.ibm.faces20.portlet.FacesPortlet";
	public static final String JSF_STD_PORTLET_301 = "javax.portlet.faces.GenericFacesPortlet";
	public static final String OLD_JSF_STD_PORTLET = "com.ibm.faces.webapp.FacesGenericPortlet";

	public static final String VIEW_MODE = "com.ibm.faces.portlet.page.view";
	public static final String HELP_MODE = "com.ibm.faces.portlet.page.help";
	public static final String EDIT_MODE = "com.ibm.faces.portlet.page.edit";
	public static final String CONFIG_MODE = "com.ibm.faces.portlet.page.config";
	public static final String EDIT_DEFAULTS = "com.ibm.faces.portlet.page.edit_defaults";
	
	/**
	 * Joins a concrete app's uid and a portlet id in getConcretePortletId. getConcretePortlet
	 * skips exactly one character after the uid, so this separator must stay a single character.
	 */
	private static final char SEPARATOR = '&';
	
	/**
	 * Compares the servlet class with PortletUtil's wrapper constant; non-servlet web types are
	 * never wrappers.
	 */
	public static boolean isPortletWrapper ( Servlet servlet) {
		WebType webType = servlet.getWebType();
		if ( webType.isServletType() ) {
			return PortletUtil.PORTLETWRAPPER.equals( ((ServletType)webType).getClassName() );
		}
		return false;
	}

	/**
	 * Returns the first value of the first preference whose name matches. It gives null when the
	 * portlet has no preferences, nothing matches, or the matching preference has an empty value
	 * list. The value list is read reflectively through eGet with the package's feature.
	 */
	public static String getPreferenceValue(PortletType portlet,
			String preferenceName) {

		PortletPreferencesType prefs = portlet.getPortletPreferences();
		if (prefs != null) {
			EList pref = prefs.getPreference();
			for (Iterator ite = pref.iterator(); ite.hasNext();) {
				PreferenceType p = (PreferenceType) ite.next();
				NameType nameType = p.getName();
				if (nameType != null
						&& preferenceName.equals(nameType.getValue())) {
					EList valueList = (EList) p
							.eGet(JSRPortlet20Package.eINSTANCE
									.getPreferenceType_Value());
					if (valueList.isEmpty())
						return null;
					ValueType value = (ValueType) valueList.get(0);
					if (value != null)
						return value.getValue();
				}
			}
			return null;
		}
		return null;

	}
	
	/**
	 * Reads descriptor model for a portlet matching given id in a given module
	 * and return value of w:portlet-class or j:portlet-class elements
	 * for WP or Standard portlets respectively. 
	 */
    public static String getPortletClassName(IVirtualComponent module,
			String portletId) {
		String portletClassName = "";
		PortletArtifactEdit portletModel = null;

		// Invalid portlet modules skip all lookups and get "" back.
		if (PortletArtifactEdit.isValidPortletModule(module)) {
			try {
				portletModel = PortletArtifactEdit
						.getPortletArtifactEditForRead(module);

				// Uses PortletUtil's versions of the lookup methods here. The WP4 branch resolves
				// concrete → abstract → servlet, and unwraps the portlet wrapper the same way
				// getPortletType(Servlet) does.
				if (PortletUtil.isWPPortletProject(module)) {
					if (portletModel != null) {
						PortletAppDef appDef = (PortletAppDef) portletModel
								.getPortletAppModel();
						ConcretePortlet concretePortlet = PortletUtil
								.getConcretePortlet(portletId, appDef);
						Portlet portlet = PortletUtil.getPortlet(
								concretePortlet, appDef);

						if (portlet == null
								|| !WebArtifactEdit.isValidWebModule(module)) {
							return "";
						}

						WebArtifactEdit webModel = WebArtifactEdit
								.getWebArtifactEditForRead(module);

						if (webModel != null) {
							WebApp webApp = webModel.getWebApp();
							Servlet servlet = PortletUtil.getServlet(portlet,
									webApp);

							// Any RuntimeException raised along this chain is caught below, and
							// the value assigned so far, "" at first, is returned.
							WebType webType = servlet.getWebType();
							if (webType.isServletType()) {
								portletClassName = ((ServletType) webType)
										.getClassName();
								if (PORTLETWRAPPER.equals(portletClassName)) {
									EList params = null;
									if (servlet.getWebApp().getVersionID() == org.eclipse.jst.j2ee.internal.J2EEVersionConstants.WEB_2_4_ID) {
										params = servlet.getInitParams();
										for (int i = 0; i < params.size(); i++) {
											ParamValue param = (ParamValue) params
													.get(i);
											if (C2AAPPLICATIONPORTLETCLASS
													.equals(param.getName())) {
												portletClassName = param
														.getValue();
												break;
											}
										}
									} else {
										params = servlet.getParams();
										for (int i = 0; i < params.size(); i++) {
											InitParam param = (InitParam) params
													.get(i);
											if (C2AAPPLICATIONPORTLETCLASS
													.equals(param
															.getParamName())) {
												portletClassName = param
														.getParamValue();
												break;
											}
										}
									}
								}
							}
						}
					}
				} else {
					// Standard descriptors give portlet-class directly; an unmatched id keeps "".
					if (portletModel != null) {
						PortletAppType appType = (PortletAppType) portletModel
								.getPortletAppModel();
						PortletType portlet = getPortlet(portletId, appType);

						if (portlet != null) {
							portletClassName = portlet.getPortletClass();
						}
					}
				}
			} catch (RuntimeException e) {
				// don't have much to do here
			} finally {
				if (portletModel != null) {
					portletModel.dispose();
				}
			}
		}

		// The edit model has already been disposed in the finally block above; only the string is
		// returned.
		return portletClassName;
	}
	
}
