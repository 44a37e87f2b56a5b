/*
 * Builds an XML access request document that locates the portal and adds or updates a page holding
 * the portlets of one project component. createPageDocument runs its steps in a fixed order: the
 * portal element is created first because every later step appends to it, and the portlet
 * application scan comes next because it fills the portlets list and markups set that the content
 * nodes read. The page tree is the home page, a label under it and the portlet page under the
 * label, linked through objectid and content-parentref values. Unique names that would reach 255
 * characters are shortened using an MD5 hex digest.
 */
package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portlet.Portlet20ModelUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInfoRegistryReader;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInformation;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

/**
 * Holds state gathered during one document build in the fields below; the add methods read and
 * write these fields, so they depend on the order set by createPageDocument.
 */
public class AddPageXmlRequest extends AbstractPortletXmlRequest {

	/**
	 * Constant to indicate the project type is iWidget
	 */
	public static final int PROJECTTYPE_IWIDGET = 1;

	/**
	 * Constant to indicate the project type is Portlet
	 */
	public static final int PROJECTTYPE_PORTLET = 2;

	/**
	 * Set by addPortalNode; every other element in the request is appended under it, so it must be
	 * set before the other add methods run.
	 */
	private Element portal = null;

	/**
	 * Portlet names with spaces replaced by underscores, in scan order; an entry's index fixes its
	 * control ordinal, and "rationalportlet" plus the entry links a portlet element to its
	 * portletinstance.
	 */
	private List<String> portlets = new ArrayList<String>();

	/**
	 * Markup names gathered from the portlets; as a HashSet it collapses duplicates across
	 * portlets, and the order of the supported-markup elements is not fixed.
	 */
	private Set<String> markups = new HashSet<String>();

	/**
	 * Set to true only when the component is found to be a portlet module.
	 */
	private boolean containsPortlets = false;

	private boolean containsIwidgets = false;

	public AddPageXmlRequest(String type, boolean createOids,
			String schemaVersion) {

		super(type, createOids, schemaVersion);
	}

	@Override
	protected void createDocument() {
		createPageDocument();
	}

	protected void createPageDocument() {
		// Must run first, because portal is null until this call.
		addPortalNode();
		addMarkupLocaleNode();
		addWebAppNode();
		// The three content nodes read markups, so addWebAppNode must already have run and,
		// through updateMarkups, made sure the set is not empty.
		addContentNodeForHomePage();
		addConetntNodeForRationalPortletLabel();
		addContentNodeForPortletPage();

	}

	protected void addPortalNode() {
		portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

		//
		// Copy access control attributes from the delegates of this request -
		// specifically, test for ANONYMOUS_ACCESS

		XMLAccessDelegate[] delegates = this.getPreviousDelegates();
		// The first earlier delegate whose ANONYMOUS_ACCESS value is true sets the attribute here
		// and ends the loop; false or absent values leave it unset, so this loop never sets it to
		// false.
		for (int i = 0; i < delegates.length; i++) {
			if (delegates[i].hasAttribute(AbstractPortletXmlRequest.ATTR_ANONYMOUS_ACCESS)) {
				if (delegates[i].getAttribute(
						AbstractPortletXmlRequest.ATTR_ANONYMOUS_ACCESS).getBooleanValue()) {
					setBooleanAttribute(
							AbstractPortletXmlRequest.ATTR_ANONYMOUS_ACCESS,
							true);
					break;
				}
			}
		}
	}

	protected void addMarkupLocaleNode() {
		// Updates the chtml markup definition and gives it one localedata entry per LOCALES
		// element, each with the title "chtml".
		Element markupElement = createElement(portal, "markup");//$NON-NLS-1$
		markupElement.setAttribute("action", "update");//$NON-NLS-1$//$NON-NLS-2$
		markupElement.setAttribute("active", "true");//$NON-NLS-1$//$NON-NLS-2$
		markupElement.setAttribute("default-charset", "UTF-8");//$NON-NLS-1$//$NON-NLS-2$
		markupElement.setAttribute("mimetype", "text/html"); //$NON-NLS-1$ //$NON-NLS-2$
		markupElement.setAttribute("name", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$

		for (int i = 0; i < LOCALES.length; i++) {
			Element e = createElement(markupElement, "localedata");//$NON-NLS-1$
			e.setAttribute("locale", LOCALES[i]); //$NON-NLS-1$		
			e.setAttribute("charset", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			createTextNode(e, "title", "chtml");//$NON-NLS-1$//$NON-NLS-2$

		}
	}

	protected void addWebAppNode() {

		addPortletAppInfoForWebApp();

	}

	protected void addPortletAppInfoForWebApp() {

		// A component that is not a portlet module gets no web-app element, but updateMarkups
		// still runs at the end.
		if (WPSCommonUtil.isPortletModule(component)) {

			containsPortlets = true;
			String webAppUid = getWebAppUid(component);

			Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
			webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("uid", webAppUid); //$NON-NLS-1$

			// The artifact edit is opened only to read the model and is disposed in finally even
			// if getPortletAppModel throws; the model is still used after dispose.
			PortletArtifactEdit portletAE = null;
			PortletAppModel model = null;
			try {
				portletAE = PortletArtifactEdit
						.getPortletArtifactEditForRead(component);
				model = portletAE.getPortletAppModel();
			} finally {
				if (portletAE != null)
					portletAE.dispose();
			}

			// Three model types are handled: app10, app20 and the wps PortletAppDef. Any other
			// model leaves the web-app element with no portlet-app child.
			if (model instanceof PortletAppType) {
				PortletAppType app = (PortletAppType) model;
				String portletAPIType = PortletArtifactEdit
						.getPortletArtifactEditForRead(component)
						.getPortletType();
				// Portlet elements are written only when the component reports "JSR168"; otherwise
				// this branch adds nothing.
				if (portletAPIType
						.equals("JSR168")) { //$NON-NLS-1$
					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("name", app.getId()); //$NON-NLS-1$				
					String[] portletNames = app.getPortletNames();

					for (int i = 0; i < portletNames.length; i++) {
						String portlet = portletNames[i];
						// Each supported mode entry's mime type is mapped through the markup
						// registry to zero or more markup names. An entry that throws, for example
						// through a failed cast or a missing mime type, is skipped without
						// stopping the loop.
						EList modesList = PortletModelUtil.getSupportedModes(
								component, portlet);
						if (modesList != null)
							for (int j = 0; j < modesList.size(); j++) {
								try {
									String mimeType = ((SupportsType) modesList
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
								} catch (Exception e) {
									continue;
								}
							}

						Element e = createElement(portletApp, "portlet");//$NON-NLS-1$
						e.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						e.setAttribute("name", portlet); //$NON-NLS-1$
						// The element keeps the raw name while objectid and the portlets list use
						// the parsed one, e.g. "My Portlet" gives name "My Portlet" and objectid
						// "rationalportletMy_Portlet".
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						e
								.setAttribute("objectid", "rationalportlet" //$NON-NLS-1$ //$NON-NLS-2$
										+ portlet);
					}
				}
			} else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) {

				// Follows the same steps as the app10 branch, but uses the app20 types and
				// Portlet20ModelUtil and requires the type "JSR286".
				com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;

				String portletAPIType = PortletArtifactEdit
						.getPortletArtifactEditForRead(component)
						.getPortletType();
				if (portletAPIType
						.equals("JSR286")) { //$NON-NLS-1$

					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("name", app.getId()); //$NON-NLS-1$
					String[] portletNames = app.getPortletNames();

					for (int i = 0; i < portletNames.length; i++) {
						String portlet = portletNames[i];
						EList modesList = Portlet20ModelUtil
								.getSupportedModes(component, portlet);
						if (modesList != null)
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
								} catch (Exception e) {
									continue;
								}
							}

						Element e = createElement(portletApp, "portlet");//$NON-NLS-1$
						e.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						e.setAttribute("name", portlet); //$NON-NLS-1$
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						e
								.setAttribute("objectid", "rationalportlet" //$NON-NLS-1$ //$NON-NLS-2$
										+ portlet);
					}
				}
			} else if (model instanceof PortletAppDef) {
				PortletAppDef app = (PortletAppDef) model;

				// Markups come from each portlet's declared markup names, and null or empty names
				// are dropped. A portlet whose supports lookup throws is skipped as a whole.
				EList portlets_ibm = app.getPortletApp().getPortlets();
				if (portlets_ibm != null) {
					for (int i = 0; i < portlets_ibm.size(); i++) {
						try {
							Portlet portlet = (Portlet) portlets_ibm.get(i);
							EList supportedMarkups = portlet.getSupports()
									.getMarkups();

							for (int j = 0; j < supportedMarkups.size(); j++) {
								try {
									String markup = ((Markup) supportedMarkups
											.get(j)).getName();
									if (markup != null && markup.length() > 0)
										markups.add(markup);
								} catch (Exception ex) {
									continue;
								}
							}

						} catch (Exception ex) {
							continue;
						}
					}
				}

				// Writes one portlet-app per concrete application, located by uid rather than
				// name, with one portlet element per concrete portlet. Only these concrete names
				// fill the portlets list.
				Iterator concreteApps = app.getConcretePortletApps().iterator();

				while (concreteApps.hasNext()) {
					ConcretePortletApp concreteApp = (ConcretePortletApp) concreteApps
							.next();

					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("uid", concreteApp.getUid()); //$NON-NLS-1$

					EList concretePortlets = concreteApp.getConcretePortlets();
					for (int j = 0; j < concretePortlets.size(); j++) {
						ConcretePortlet concrete = (ConcretePortlet) concretePortlets
								.get(j);
						String portletName = concrete.getPortletName();
						Element portlet = createElement(portletApp, "portlet");//$NON-NLS-1$
						portlet.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						portlet.setAttribute("name", portletName); //$NON-NLS-1$
						portletName = getParsedPortletName(portletName);
						portlets.add(portletName);
						portlet
								.setAttribute("objectid", "rationalportlet" //$NON-NLS-1$ //$NON-NLS-2$
										+ portletName);
					}

				}
			}
		}
		// Runs whether or not the component was a portlet module.
		updateMarkups();
	}

	protected void updateMarkups() {
		// Falls back to html and chtml only when nothing was collected, so every content node
		// still gets supported-markup entries.
		if (markups.size() == 0) {
			markups.add("html"); //$NON-NLS-1$
			markups.add("chtml"); //$NON-NLS-1$
		}
	}

	protected void addContentNodeForHomePage() {
		// Updates the existing home page, located by getParentPageUniqueName. Its objectid
		// MyPortalParentPage is what the label node's content-parentref points to.
		Element contentNode = createElement(portal, "content-node");//$NON-NLS-1$
		contentNode.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$		
		contentNode.setAttribute("uniquename", getParentPageUniqueName());//$NON-NLS-1$
		contentNode.setAttribute("objectid", "MyPortalParentPage");//$NON-NLS-1$ //$NON-NLS-2$
				
		createMarkups(contentNode, component, markups);
	}

	protected void addConetntNodeForRationalPortletLabel() {
		// Creates the label node under the home page; its objectid RationalPortletsParentPage is
		// the parent of the portlet page. Its ordinal and title come from the server settings.
		Element contentNode = createElement(portal, "content-node");//$NON-NLS-1$
		contentNode.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("active", "true");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("content-parentref", "MyPortalParentPage");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("create-type", "explicit");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("objectid", "RationalPortletsParentPage");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("ordinal", server.getLabelOrdinal());//$NON-NLS-1$
		contentNode.setAttribute("type", "label");	//$NON-NLS-1$ //$NON-NLS-2$	

		contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets");//$NON-NLS-1$ //$NON-NLS-2$

		createMarkups(contentNode, component, markups);		
		createLocales(contentNode, server.getLabelTitle());
		createAccessControl(contentNode);

	}

	protected void addContentNodeForPortletPage() {
		// Boolean.valueOf gives true only for "true" in any letter case; null or any other text
		// selects single-page mode.
		boolean multiPage = Boolean.valueOf(server.getMultiplePage());
		Element contentNode = createElement(portal, "content-node");//$NON-NLS-1$
		// Children are appended in this order: attributes, markups, locales, access control and
		// then the component tree.
		setPortletPageAttributes(multiPage, contentNode);
		createMarkups(contentNode, component, markups);
		createLocalesForPortletPage(multiPage, contentNode);
		createAccessControl(contentNode);
		createComponentNode(multiPage, contentNode);
	}

	protected void setPortletPageAttributes(boolean multiPage, Element contentNode) {
		contentNode.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("active", "true");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("content-parentref",//$NON-NLS-1$
				"RationalPortletsParentPage");//$NON-NLS-1$
		contentNode.setAttribute("create-type", "explicit");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("ordinal", "first");//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("type", "page");	//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("preserve-old-layout", "true");	//$NON-NLS-1$ //$NON-NLS-2$
		setUniqueNameOfPortletPage(multiPage, contentNode);
	}

	protected void setUniqueNameOfPortletPage(boolean multiPage,
			Element contentNode) {
		// In multi-page mode each component gets its own page named by its id plus "." plus the
		// MD5 hex of that id. In single-page mode all components share one fixed unique name.
		if (multiPage) {
			String id = "ibm.portal.rational.portlets."//$NON-NLS-1$
					+ component.getName();
			contentNode.setAttribute("uniquename", id//$NON-NLS-1$
					+ "." + hashUniqueName(id)); //$NON-NLS-1$

		} else {
			contentNode.setAttribute("uniquename",//$NON-NLS-1$
					"ibm.portal.rational.portlets.page");//$NON-NLS-1$
		}
	}

	protected void createLocalesForPortletPage(boolean multiPage,
			Element contentNode) {
		if (multiPage) {
			// The title is the component name in multi-page mode; otherwise it is the same server
			// label title that the label node uses.
			createLocales(contentNode, component.getName());
		} else {
			createLocales(contentNode, server.getLabelTitle());
		}
	}

	protected void createComponentNode(boolean multiPage, Element contentNode) {
		// For example, component "Foo" in multi-page mode gives "rational.portlets.Foo", and
		// single-page mode gives "rational.portlets.common". This prefix begins every unique name
		// in the component tree.
		String componentPrefix = "rational.portlets.";//$NON-NLS-1$
		if (multiPage) {
			componentPrefix = componentPrefix + component.getName();
		} else {
			componentPrefix = componentPrefix + "common";//$NON-NLS-1$
		}

		// Builds a horizontal container that holds a vertical container, which in turn holds one
		// control per portlet.
		Element HContainer = createElement(contentNode, "component");//$NON-NLS-1$
		Element VContainer = addContainerToComponentNode(HContainer,
				componentPrefix);
		AddControlAndPortletToContainer(VContainer, componentPrefix);
	}

	protected Element addContainerToComponentNode(Element container,
			String componentPrefix) {
		// Configures the outer horizontal container that the caller created.
		container.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "-1");//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation", "H");	//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container");//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("uniquename", componentPrefix//$NON-NLS-1$
				+ ".pageContainer");//$NON-NLS-1$

		// Reassigns container to a new vertical child and returns it, so the controls are placed
		// inside the vertical container.
		container = createElement(container, "component");//$NON-NLS-1$
		container.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "-1");//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation", "V");	//$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container");//$NON-NLS-1$ //$NON-NLS-2$		

		// Names of 255 characters or more are replaced by a hash
		if ((componentPrefix + ".projectVContainer." + component.getName()).length() < 255) //$NON-NLS-1$
		{
			container.setAttribute("uniquename", componentPrefix//$NON-NLS-1$
					+ ".projectVContainer." //$NON-NLS-1$ 
					+ component.getName());
		} else
		{
			String md5Hash = hashUniqueName(componentPrefix
					+ ".projectVContainer." + component.getName()); //$NON-NLS-1$
			container.setAttribute("uniquename", "projectVContainer." //$NON-NLS-1$ //$NON-NLS-2$
					+ md5Hash);
		}
		return container;
	}

	protected void AddControlAndPortletToContainer(Element container,
			String componentPrefix) {
		// Ordinals run 100, 200, 300 for i = 0, 1, 2, so the controls keep the scan order.
		for (int i = 0; i < portlets.size(); i++) {
			Element control = createElement(container, "component");//$NON-NLS-1$
			control.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
			control.setAttribute("type", "control");//$NON-NLS-1$ //$NON-NLS-2$
			control.setAttribute("ordinal", String.valueOf(100 + i * 100)); //$NON-NLS-1$
			// When the full control name reaches 255 characters, the name becomes the portlet
			// name, cut to its first 200 characters, plus "." plus at most 32 hex digits, which
			// stays under 255 (200 + 1 + 32 = 233).
			if ((componentPrefix + ".portletControl." + component.getName()
					+ "." + portlets.get(i)).length() < 255) //$NON-NLS-1$
			{
				control.setAttribute("uniquename", componentPrefix//$NON-NLS-1$
						+ ".portletControl." //$NON-NLS-1$
						+ component.getName() + "."//$NON-NLS-1$
						+ portlets.get(i));
			} else {
				String md5Hash = hashUniqueName(componentPrefix
						+ ".portletControl." + component.getName() + "."//$NON-NLS-1$ //$NON-NLS-2$
						+ portlets.get(i));
				if (((String) portlets.get(i)).length() > 200)
				
				{
					control.setAttribute("uniquename", //$NON-NLS-1$
							((String) portlets.get(i)).substring(0, 200) + "."//$NON-NLS-1$
									+ md5Hash);
				} else {
					control.setAttribute("uniquename", //$NON-NLS-1$
							portlets.get(i) + "." + md5Hash);//$NON-NLS-1$
				}

			}
			// The portletref matches the objectid "rationalportlet" plus the name set on the
			// portlet element, which ties this instance to that portlet.
			Element instance = createElement(control, "portletinstance");//$NON-NLS-1$
			instance.setAttribute("action", "update");//$NON-NLS-1$ //$NON-NLS-2$
			instance.setAttribute("portletref", "rationalportlet"//$NON-NLS-1$ //$NON-NLS-2$
					+ portlets.get(i));

			// Applies the same 255-character rule and 200-character cut as the control name, but
			// with ".portletInstance.".
			if ((componentPrefix + ".portletInstance." //$NON-NLS-1$
					+ component.getName() + "." + (String) portlets.get(i)).length() < 255) {
				instance.setAttribute("uniquename", componentPrefix//$NON-NLS-1$
						+ ".portletInstance." + component.getName() + "." //$NON-NLS-1$ //$NON-NLS-2$
						+ (String) portlets.get(i));
			} else {
				String md5Hash = hashUniqueName(componentPrefix
						+ ".portletInstance." + component.getName() + "." //$NON-NLS-1$ //$NON-NLS-2$
						+ portlets.get(i));
				if (portlets.get(i).length() > 200)
				
				{
					instance.setAttribute("uniquename", //$NON-NLS-1$
							((String) portlets.get(i)).substring(0, 200) + "."//$NON-NLS-1$
									+ md5Hash);
				} else {
					instance.setAttribute("uniquename", portlets.get(i) + "."//$NON-NLS-1$ //$NON-NLS-2$
							+ md5Hash);
				}
			}
		}

	}

	/**
	 * Adds one supported-markup element with update="set" per set entry; an empty set adds
	 * nothing.
	 */
	protected void createMarkups(Element parent, IVirtualComponent component,
			Set markups) {

		Iterator it = markups.iterator();
		while (it.hasNext()) {
			Element markup = createElement(parent, "supported-markup");//$NON-NLS-1$
			markup.setAttribute("markup", (String) it.next());//$NON-NLS-1$
			markup.setAttribute("update", "set");//$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Adds one localedata element per LOCALES entry with the given title; unlike
	 * addMarkupLocaleNode, it sets no charset attribute.
	 */
	protected void createLocales(Element parent, String text) {

		for (int i = 0; i < LOCALES.length; i++) {
			Element e = createElement(parent, "localedata");//$NON-NLS-1$
			e.setAttribute("locale", LOCALES[i]); //$NON-NLS-1$			
			createTextNode(e, "title", text);//$NON-NLS-1$
		}
	}

	public String getParentPageUniqueName() {
		return "ibm.portal.Home";//$NON-NLS-1$
	}

	/**
	 * Replaces only spaces, e.g. "a b c" becomes "a_b_c"; other characters are kept.
	 */
	public String getParsedPortletName(String portletName) {

		if (portletName.indexOf(" ") != -1) //$NON-NLS-1$
		{
			portletName = portletName.replace(' ', '_');
		}

		return portletName;
	}

	/**
	 * Returns the digest as unsigned hexadecimal; BigInteger drops leading zeros, so the result
	 * can be shorter than 32 characters.
	 */
	protected String hashUniqueName(String uName) {
		byte[] md5Hash = new byte[32];
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(uName.getBytes(), 0, uName.length());
			md5Hash = md5.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return new BigInteger(1, md5Hash).toString(16);
	}

	/**
	 * Adds a string parameter whose text content is value, with the given update type.
	 */
	protected void addParameter(Element element, String paramName,
			String value, String updateType) {
		Element parameter = createTextNode(element, "parameter", value); //$NON-NLS-1$
		parameter.setAttribute("name", paramName); //$NON-NLS-1$
		parameter.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		parameter.setAttribute("update", updateType); //$NON-NLS-1$
	}

	/**
	 * Adds the same kind of string parameter as the other overload, but without any text content.
	 */
	protected void addParameter(Element element, String paramName,
			String updateType) {
		Element parameter = createElement(element, "parameter"); //$NON-NLS-1$
		parameter.setAttribute("name", paramName); //$NON-NLS-1$
		parameter.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		parameter.setAttribute("update", updateType); //$NON-NLS-1$
	}

	public Element getPortalElement() {
		return portal;
	}

	public void setPortalElement(Element portal) {
		this.portal = portal;
	}

	public boolean isContainsPortlets() {
		return containsPortlets;
	}

	public void setContainsPortlets(boolean containsPortlets) {
		this.containsPortlets = containsPortlets;
	}

	public boolean isContainsIwidgets() {
		return containsIwidgets;
	}

	public void setContainsIwidgets(boolean containsIwidgets) {
		this.containsIwidgets = containsIwidgets;
	}

	/**
	 * Returns the live set, so changes made by the caller reach the supported-markup elements
	 * built later.
	 */
	public Set<String> getMarkups() {
		return markups;
	}

	/**
	 * Replacing the set before the build makes the scan add to the new set; the html and chtml
	 * fallback still applies if that set ends up empty.
	 */
	public void setMarkups(Set<String> markups) {
		this.markups = markups;
	}	

}
