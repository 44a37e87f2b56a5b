/*
 * Builds an update request that locates a component's deployed portlets and iWidgets and places
 * them on a generated static page, which sits under a label node beneath the home page.
 * createDocument first gathers portlet identifiers and markup names. These come from a
 * published-iWidgets XML file in the plugin state location, from the component's portlet
 * deployment model, or from both, and a locate element is written for each one as it is found. It
 * then writes three content-node elements (parent page, label, static page), a horizontal and a
 * vertical container, and one control with a portlet instance per gathered identifier. Unique
 * names of 255 or more characters are shortened with hashUniqueName, and createPageMode adds
 * render-type parameters chosen from the server's mode setting.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portlet.Portlet20ModelUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInfoRegistryReader;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Page XML Generator to generate the xmlaccess document.
 */
public class AddPageXmlRequestv8 extends AbstractPortletXmlRequest {

	/**
	 * These are combined by addition in createDocument: with values 1 and 2, the sum 3 marks a
	 * page holding both kinds and cannot be confused with either kind alone.
	 */
	final static public int PROJECTTYPE_IWIDGET = 1;
	final static public int PROJECTTYPE_PORTLET = 2;

	public AddPageXmlRequestv8() {
		// Configures the superclass with request action "update" and the 8.0.0 portal
		// configuration schema name.
		super("update", true, "PortalConfig_8.0.0.xsd");
	}

	/**
	 * The portlets list is filled in discovery order, so iWidget entries come before
	 * portlet-module entries, and each entry's index later sets its control's ordinal.
	 */
	protected void createDocument() {
		boolean containsIwidgets = false;
		boolean containsPortlets = false;
		Element portal = createPortalActionElement(root, "locate");
		// If any earlier delegate has anonymousAccess set to true, this request gets it too; the
		// loop stops at the first match.
		XMLAccessDelegate[] delegates = getPreviousDelegates();
		for (int i = 0; i < delegates.length; i++) {
			if ((delegates[i]).hasAttribute("anonymousAccess")
					&& (delegates[i]).getAttribute("anonymousAccess")
							.getBooleanValue()) {
				setBooleanAttribute("anonymousAccess", true);
				break;
			}
		}
		// A set, so a markup name reported by several portlets or modes is emitted once; HashSet
		// order is unspecified, so the supported-markup elements come out in no fixed order.
		Set<String> markups = new HashSet<String>();

		// A list, not a set: the same identifier found twice yields two controls and two
		// instances.
		List<String> portlets = new ArrayList<String>();
		Element e;
		// Written for every component, whatever its module type: a chtml markup with UTF-8
		// localedata and a title for each entry of LOCALES.
		Element markupElement = createElement(portal, "markup");
		markupElement.setAttribute("action", "update");
		markupElement.setAttribute("active", "true");
		markupElement.setAttribute("default-charset", "UTF-8");
		markupElement.setAttribute("mimetype", "text/html");
		markupElement.setAttribute("name", "chtml");
		for (int i = 0; i < LOCALES.length; i++) {
			e = createElement(markupElement, "localedata");
			e.setAttribute("locale", LOCALES[i]);
			e.setAttribute("charset", "UTF-8");
			createTextNode(e, "title", "chtml");
		}
		// iWidgets have no portlet model here; their identifiers are read from a file kept per
		// server under the plugin state location.
		if (WPSDebugUtil.isIwidgetModule(component)) {
			containsIwidgets = true;
			// add iwidget to page
			Element webApp = createElement(portal, "web-app");
			webApp.setAttribute("action", "locate");
			webApp.setAttribute("uid",
					"com.ibm.wps.resolver.iwidget.portlet.webmod");
			Element portletApp = createElement(webApp, "portlet-app");
			portletApp.setAttribute("action", "locate");
			portletApp.setAttribute("name",
					"com.ibm.wps.resolver.iwidget.portlet");
			portletApp.setAttribute("uid",
					"com.ibm.wps.resolver.iwidget.portlet");

			// The path is <state location>/iwidget/<server id>. If the directory or file is
			// missing, no iWidget entries are added, yet containsIwidgets stays true, so a page
			// mode is still written.
			IPath path = WPSDebugPlugin.getInstance().getStateLocation().append(
					"iwidget").append(server.getIServer().getId());

			File iwidgetDirectory = path.toFile();
			if (iwidgetDirectory.exists()) {
				IPath iwidgetPublishFile = path
						.append("published_iwidgets.xml");
				File publishedIwidgetFile = iwidgetPublishFile.toFile();
				if (publishedIwidgetFile.exists()) {
					DOMParser parser;
					Document iwidgetPublishDoc = null;
					InputStream ios = null;
					try {
						// The parser is set not to resolve external general or parameter entities
						// and not to load an external DTD, so only the local file's content is
						// read.
						parser = new DOMParser();
						parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						ios = new FileInputStream(publishedIwidgetFile);
						InputSource is = new InputSource(ios);
						parser.parse(is);
						iwidgetPublishDoc = parser.getDocument();
						// Closes the stream on the success path; the catch below closes it only
						// when parsing or reading threw first.
						ios.close();
						NodeList moduleNodeList = iwidgetPublishDoc
								.getElementsByTagName("module");
						int len = moduleNodeList.getLength();
						for (int i = 0; i < len; i++) {
							Element iwidgetPublishModuleElement = (Element) moduleNodeList
									.item(i);
							// Only module elements whose name attribute equals this component's
							// name contribute; modules of other components in the same file are
							// skipped.
							if (component.getName().equals(
									iwidgetPublishModuleElement
											.getAttribute("name"))) {
								NodeList iWidgetNodeList = iwidgetPublishModuleElement
										.getElementsByTagName("iwidget");
								int iwidLen = iWidgetNodeList.getLength();
								for (int j = 0; j < iwidLen; j++) {
									Element iwidgetElement = (Element) iWidgetNodeList
											.item(j);
									// The first seven characters of the id attribute are dropped.
									// The rest is the identifier used for both the wrapper name
									// "IWidgetWrapper.$cloned.<id>" and the objectid
									// "rationalportlet<id>".
									String iwidgetId = iwidgetElement
											.getAttribute("id").substring(7);
									portlets.add(iwidgetId);
									e = createElement(portletApp, "portlet");
									e.setAttribute("action", "locate");
									e.setAttribute("name",
											"IWidgetWrapper.$cloned."
													+ iwidgetId);
									e.setAttribute("objectid",
											"rationalportlet" + iwidgetId);
								}
							}
						}

					} catch (Exception ex) {
						// Any exception abandons the remaining iWidgets but keeps the elements
						// already created; the cause itself is not reported.
						if (null != ios) {
							try {
								ios.close();
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}
					}
				}
			}
		}
		// Runs independently of the iWidget block, so a component that is both kinds contributes
		// both sets of identifiers and both flags.
		if (WPSDebugUtil.isPortletModule(component)) {
			containsPortlets = true;
			String webAppUid = getWebAppUid(component);
			Element webApp = createElement(portal, "web-app");
			webApp.setAttribute("action", "locate");
			webApp.setAttribute("uid", webAppUid);
			PortletArtifactEdit portletAE = null;
			PortletAppModel model = null;

			// The model is taken from the artifact edit before the finally block disposes of it.
			try {
				portletAE = PortletArtifactEdit
						.getPortletArtifactEditForRead(component);
				model = portletAE.getPortletAppModel();
			} finally {
				if (portletAE != null) {
					portletAE.dispose();
				}
			}

			// Three model forms are handled (a 1.0 descriptor, a 2.0 descriptor and
			// PortletAppDef); each writes portlet-app and portlet elements and appends identifiers
			// to portlets.
			if (model instanceof com.ibm.etools.portal.model.app10.PortletAppType) {
				com.ibm.etools.portal.model.app10.PortletAppType app = (com.ibm.etools.portal.model.app10.PortletAppType) model;
				String portletAPIType = PortletArtifactEdit
						.getPortletArtifactEditForRead(component)
						.getPortletType();
				// Children are written only when the reported API type is "JSR168"; otherwise the
				// web-app element is left empty and no identifiers are added.
				if (portletAPIType.equals("JSR168")) {
					Element portletApp = createElement(webApp, "portlet-app");
					portletApp.setAttribute("action", "locate");
					portletApp.setAttribute("name", app.getId());
					String[] portletNames = app.getPortletNames();
					for (int i = 0; i < portletNames.length; i++) {
						String portlet = portletNames[i];

						// Each supported mode's MIME type is mapped through the markup registry to
						// markup names. An exception from one mode entry is swallowed, so only
						// that entry's markups are lost.
						EList modesList = PortletModelUtil.getSupportedModes(
								component, portlet);
						if (modesList != null) {
							for (int j = 0; j < modesList.size(); j++) {
								try {
									String mimeType = ((com.ibm.etools.portal.model.app10.SupportsType) modesList
											.get(j)).getMimeType().getValue();
									if (mimeType != null) {
										MarkupInformation[] markupInfo = MarkupInfoRegistryReader
												.getInstance()
												.getMarkupDefinitionsForContentType(
														mimeType);
										for (int k = 0; k < markupInfo.length; k++) {
											markups.add(markupInfo[k].getName());
										}
									}
								} catch (Exception ex) {
								}
							}
						}
						// The name attribute keeps the declared name, while objectid and the list
						// entry use the underscored form; for example, "My Portlet" gives name "My
						// Portlet" and objectid "rationalportletMy_Portlet".
						e = createElement(portletApp, "portlet");
						e.setAttribute("action", "locate");
						e.setAttribute("name", portlet);
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						e.setAttribute("objectid", "rationalportlet" + portlet);
					}
				}
			} else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
				com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;
				String portletAPIType = PortletArtifactEdit
						.getPortletArtifactEditForRead(component)
						.getPortletType();
				// Same handling as the 1.0 branch, but it requires the 2.0 model with API type
				// "JSR286" and uses the 2.0 mode helper.
				if (portletAPIType.equals("JSR286")) {
					Element portletApp = createElement(webApp, "portlet-app");
					portletApp.setAttribute("action", "locate");
					portletApp.setAttribute("name", app.getId());
					String[] portletNames = app.getPortletNames();
					for (int i = 0; i < portletNames.length; i++) {
						String portlet = portletNames[i];

						EList modesList = Portlet20ModelUtil
								.getSupportedModes(component, portlet);
						if (modesList != null) {
							for (int j = 0; j < modesList.size(); j++) {
								try {
									String mimeType = ((com.ibm.etools.portal.model.app20.SupportsType) modesList
											.get(j)).getMimeType().getValue();
									if (mimeType != null) {
										MarkupInformation[] markupInfo = MarkupInfoRegistryReader
												.getInstance()
												.getMarkupDefinitionsForContentType(
														mimeType);
										for (int k = 0; k < markupInfo.length; k++) {
											markups.add(markupInfo[k].getName());
										}
									}
								} catch (Exception ex) {
								}
							}
						}
						e = createElement(portletApp, "portlet");
						e.setAttribute("action", "locate");
						e.setAttribute("name", portlet);
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						e.setAttribute("objectid", "rationalportlet" + portlet);
					}
				}
			} else if (model instanceof PortletAppDef) {
				PortletAppDef app = (PortletAppDef) model;
				// Markups are read directly from each portlet's supports list, and null or empty
				// names are skipped. A failure on one portlet skips only that portlet's markups.
				EList portlets_ibm = app.getPortletApp().getPortlets();
				if (portlets_ibm != null) {
					for (int i = 0; i < portlets_ibm.size(); i++) {
						try {
							Portlet p = (Portlet) portlets_ibm.get(i);
							EList supportedMarkups = p.getSupports()
									.getMarkups();
							for (int j = 0; j < supportedMarkups.size(); j++) {
								try {
									String markup = ((Markup) supportedMarkups
											.get(j)).getName();
									if (markup != null && markup.length() > 0) {
										markups.add(markup);
									}
								} catch (Exception ex) {
								}
							}
						} catch (Exception ex) {
						}
					}
				}
				// Each concrete portlet app becomes its own portlet-app element, located by uid
				// instead of by name.
				Iterator it = app.getConcretePortletApps().iterator();
				while (it.hasNext()) {
					ConcretePortletApp concreteApp = (ConcretePortletApp) it
							.next();
					Element portletApp = createElement(webApp, "portlet-app");
					portletApp.setAttribute("action", "locate");
					portletApp.setAttribute("uid", concreteApp.getUid());
					List concretePortlets = concreteApp.getConcretePortlets();
					for (int j = 0; j < concretePortlets.size(); j++) {
						ConcretePortlet concrete = (ConcretePortlet) concretePortlets
								.get(j);
						String portletName = concrete.getPortletName();
						Element portlet = createElement(portletApp, "portlet");
						portlet.setAttribute("action", "locate");
						portlet.setAttribute("name", portletName);
						portletName = getParsedPortletName(portletName);
						portlets.add(portletName);
						portlet.setAttribute("objectid", "rationalportlet"
								+ portletName);
					}
				}
			}

		}
		// Boolean.valueOf is true only for "true" in any case, so null or any other value selects
		// the shared single page; for component "Foo" the prefix is "rational.portlets.Foo",
		// otherwise "rational.portlets.common".
		boolean multiPage = Boolean.valueOf(server.getMultiplePage())
				.booleanValue();
		String componentPrefix = "rational.portlets.";
		if (multiPage) {
			componentPrefix += component.getName();
		} else {
			componentPrefix += "common";
		}

		// Fallback so the parent and label nodes always get at least one supported markup, for
		// example when no portlet module or registry entry supplied any.
		if (markups.size() == 0) {
			markups.add("html");
		}

		// Updates the existing home page and gives it objectid MyPortalParentPage, which the label
		// node below names in content-parentref.
		Element contentNode = createElement(portal, "content-node");
		contentNode.setAttribute("action", "update");
		contentNode.setAttribute("uniquename", getParentPageUniqueName());
		contentNode.setAttribute("objectid", "MyPortalParentPage");
		createMarkups(contentNode, component, markups);

		// The label node is placed under the parent page at the server's label ordinal and titled
		// with the label title in every locale.
		contentNode = createElement(portal, "content-node");
		contentNode.setAttribute("action", "update");
		contentNode.setAttribute("active", "true");
		contentNode.setAttribute("content-parentref", "MyPortalParentPage");
		contentNode.setAttribute("create-type", "explicit");
		contentNode.setAttribute("objectid", "RationalPortletsParentPage");
		contentNode.setAttribute("ordinal", server.getLabelOrdinal());
		contentNode.setAttribute("type", "label");
		contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets");
		createMarkups(contentNode, component, markups);
		createLocales(contentNode, server.getLabelTitle());
		createAccessControl(contentNode);

		// The static page goes first under the label; it is linked through the objectid
		// RationalPortletsParentPage given above.
		contentNode = createElement(portal, "content-node");
		contentNode.setAttribute("action", "update");
		contentNode.setAttribute("active", "true");
		contentNode.setAttribute("content-parentref", "RationalPortletsParentPage");
		contentNode.setAttribute("create-type", "explicit");
		contentNode.setAttribute("ordinal", "first");
		contentNode.setAttribute("type", "staticpage");
		contentNode.setAttribute("preserve-old-layout", "true");

		//create uid for the View Page
		if (multiPage) {
			// In multi-page mode each component gets its own page, named the id plus "." plus its
			// MD5 hex, for example "ibm.portal.rational.portlets.Foo.<hex>"; otherwise all
			// components share one page.
			String id = "ibm.portal.rational.portlets." + component.getName();
			contentNode.setAttribute("uniquename", id + "." + hashUniqueName(id));
		} else {
			contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets.page");
		}

		// Unlike the parent and label nodes, which get the gathered markups, the static page
		// always declares only html.
		Set<String> markupPortletPage = new HashSet<String>();
		markupPortletPage.add("html");
		createMarkups(contentNode, component, markupPortletPage);

		if (multiPage) {
			createLocales(contentNode, component.getName());
		} else {
			createLocales(contentNode, server.getLabelTitle());
		}
		// Sets the static page's aggregation profile, layout file and layout template reference;
		// the values are passed as text with their CDATA delimiters included.
		addParameter(contentNode, "resourceaggregation.profile", "profiles/profile_full.json");
		addParameter(contentNode, "com.ibm.portal.static.page.file.name.html", "<![CDATA[ layout.html ]]> ");
		addParameter(contentNode, "com.ibm.portal.layout.template.ref", "<![CDATA[ dav:fs-type1/themes/Portal8.0/layout-templates/1Column/ ]]> ");
		// Uses the summed flag when both kinds were found; when neither was, no render-type
		// parameter is written.
		if (containsPortlets && containsIwidgets) {
			createPageMode(contentNode, PROJECTTYPE_IWIDGET + PROJECTTYPE_PORTLET);
		}else if (containsIwidgets) {
			createPageMode(contentNode, PROJECTTYPE_IWIDGET);
		}else if (containsPortlets) {
			createPageMode(contentNode, PROJECTTYPE_PORTLET);
		}

		createAccessControl(contentNode);

		// Nesting is page, then horizontal container, then vertical container, which holds one
		// control per identifier.
		Element container = contentNode;
		container = createElement(contentNode, "component");
		container.setAttribute("action", "update");
		container.setAttribute("ordinal", "-1");
		container.setAttribute("orientation", "H");
		container.setAttribute("type", "container");
		container.setAttribute("uniquename", componentPrefix + ".pageContainer");

		container = createElement(container, "component");
		container.setAttribute("action", "update");
		container.setAttribute("ordinal", "-1");
		container.setAttribute("orientation", "V");
		container.setAttribute("type", "container");
		String uniqueName = componentPrefix + ".projectVContainer."
				+ component.getName();
		// At 255 characters or more, the name becomes "projectVContainer." plus the MD5 hex,
		// dropping the prefix and the component name.
		if (uniqueName.length() < 255) {
			container.setAttribute("uniquename", uniqueName);
		} else {
			String md5Hash = hashUniqueName(uniqueName);
			container.setAttribute("uniquename", "projectVContainer." + md5Hash);
		}

		addParameter(container, "com.ibm.portal.layoutnode.localname",
				"<![CDATA[ ibmMainContainer ]]> ");

		// for each portlet / iwidget create a portlet control and a portlet
		// instance.
		
		for (int i = 0; i < portlets.size(); i++) {
			Element control = createElement(container, "component");
			control.setAttribute("action", "update");
			control.setAttribute("type", "control");
			// Ordinals step by 100 in list order: 100, 200, 300 and so on.
			control.setAttribute("ordinal", String.valueOf(100 + (i * 100)));
			uniqueName = componentPrefix + ".portletControl."
					+ component.getName() + "." + portlets.get(i);
			// If the name is too long, the hash still comes from the full name, but the stored
			// name is the identifier alone (cut to 200 characters) plus "." and the hex; a
			// 250-character id gives at most 200+1+32 = 233 characters.
			if (uniqueName.length() < 255) {
				control.setAttribute("uniquename", uniqueName);
			} else {
				String md5Hash = hashUniqueName(uniqueName);
				if (portlets.get(i).length() > 200) {
					uniqueName = portlets.get(i).substring(0, 200) + "." + md5Hash;
				} else {
					uniqueName = portlets.get(i) + "." + md5Hash;
				}
				control.setAttribute("uniquename", uniqueName);
			}

			// portletref repeats the objectid set on this identifier's portlet element earlier in
			// the same request, tying the instance to the located portlet.
			Element instance = createElement(control, "portletinstance");
			instance.setAttribute("action", "update");
			instance.setAttribute("portletref", "rationalportlet"
					+ portlets.get(i));
			uniqueName = componentPrefix + ".portletInstance."
					+ component.getName() + "." + portlets.get(i);
			if (uniqueName.length() < 255) {
				instance.setAttribute("uniquename", uniqueName);
			} else {
				String md5Hash = hashUniqueName(uniqueName);
				if (portlets.get(i).length() > 200) {
					uniqueName = portlets.get(i).substring(0, 200) + "." + md5Hash;
				} else {
					uniqueName = portlets.get(i) + "." + md5Hash;
				}
				instance.setAttribute("uniquename", uniqueName);
			}
		}

	}

	/**
	 * Writes one supported-markup element with update "set" for each set entry, and casts each
	 * entry to String.
	 */
	protected void createMarkups(Element parent, IVirtualComponent portlet,
			Set markups) {

		Iterator it = markups.iterator();
		while (it.hasNext()) {
			Element markup = createElement(parent, "supported-markup");
			markup.setAttribute("markup", (String) it.next());
			markup.setAttribute("update", "set");
		}
	}

	/**
	 * Writes one localedata element per LOCALES entry, all with the same title text and, unlike
	 * the chtml markup, without a charset attribute.
	 */
	protected void createLocales(Element parent, String text) {

		Element e;
		for (int i = 0; i < LOCALES.length; i++) {
			e = createElement(parent, "localedata");
			e.setAttribute("locale", LOCALES[i]);
			createTextNode(e, "title", text);
		}
	}

	/**
	 * The fixed unique name of the page that the label node is placed under.
	 */
	public String getParentPageUniqueName() {
		return "ibm.portal.Home";
	}

	/**
	 * Replaces every space with an underscore and leaves all other characters unchanged; for
	 * example, "a b c" becomes "a_b_c".
	 */
	public String getParsedPortletName(String portletName) {
		if (portletName.indexOf(" ") != -1) {
			portletName = portletName.replace(' ', '_');
		}
		return portletName;
	}

	/**
	 * BigInteger with signum 1 reads the digest as unsigned, and toString(16) drops leading zeros,
	 * so the hex result can be shorter than 32 characters.
	 */
	protected String hashUniqueName(String uName) {
		MessageDigest md5x;
		byte[] md5Hash = new byte[32];
		try {
			md5x = MessageDigest.getInstance("MD5");
			md5x.update(uName.getBytes(), 0, uName.length());
			md5Hash = md5x.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		BigInteger bi = new BigInteger(1, md5Hash);
		return bi.toString(16);
	}
	
	/**
	 * The server returns a mode number for the project kind. 0 removes the render type; 1 sets
	 * "SSA" when the target version is "8.0", otherwise "iwidget" plus render-type version "2.0";
	 * 2 sets "SSA"; any other value writes nothing.
	 */
	protected void createPageMode(Element element, int type) {
		int m = 0;
		if(type == PROJECTTYPE_IWIDGET + PROJECTTYPE_PORTLET){
			m = server.getCSAMode("PORTLET_IWIDGET");
		}else if(type == PROJECTTYPE_IWIDGET){
			m = server.getCSAMode("IWIDGET");
		}else if(type == PROJECTTYPE_PORTLET){
			m = server.getCSAMode("PORTLET");
		}

		Element parameter = null;
		if (m == 0) {
			parameter = createElement(element, "parameter");
			parameter.setAttribute("name", "com.ibm.portal.rendertype");
			parameter.setAttribute("type", "string");
			parameter.setAttribute("update", "remove");
		} else if (m == 1) {
			if(server.getTargetPortalVersion().equals("8.0")){
				parameter = createTextNode(element, "parameter","SSA");
				parameter.setAttribute("name", "com.ibm.portal.rendertype");
				parameter.setAttribute("type", "string");
				parameter.setAttribute("update", "set");
			}else{
				parameter = createTextNode(element, "parameter","iwidget");
				parameter.setAttribute("name", "com.ibm.portal.rendertype");
				parameter.setAttribute("type", "string");
				parameter.setAttribute("update", "set");	
				parameter = createTextNode(element, "parameter","2.0");
				parameter.setAttribute("name", "com.ibm.portal.rendertype.version");
				parameter.setAttribute("type", "string");
				parameter.setAttribute("update", "set");				
			}
		} else if (m == 2) {
			parameter = createTextNode(element, "parameter","SSA");
			parameter.setAttribute("name", "com.ibm.portal.rendertype");
			parameter.setAttribute("type", "string");
			parameter.setAttribute("update", "set");
		}
	}
	
	/**
	 * Adds a string-typed parameter element whose text child holds the value, with update "set".
	 */
	protected void addParameter(Element element, String paramName, String value) {
		Element parameter = createTextNode(element, "parameter",value);
		parameter.setAttribute("name", paramName);
		parameter.setAttribute("type", "string");
		parameter.setAttribute("update", "set");
	}
}
