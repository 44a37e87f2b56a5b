package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class will create XML documents to setup portlet applications for Preview service which will be included in WPS. 
 */
public class Wps50SetupXml extends WpsSetupXml {
	/**
	 * Holds the web-app uid computed in createWebAppTreeForJSR so that createPortletAppTreeForJSR
	 * can reuse it for the portlet-app element; it is overwritten for every JSR project.
	 */
	private String uidForJSR = null;

	/**
	 * Creates the update request for the projects of 'projectInfoLst', putting 'selectedProject' first.
	 * @return ByteArrayOutputStream of XML document
	 */
	public ByteArrayOutputStream updatePackage() {
		// create document object
		doc = new DocumentImpl();
		// create package element
		Element request = doc.createElement("request");
		// Request attributes are set by addRequestAttributeUpdate, which the 5.1 subclasses
		// override to emit the 5.1 attributes.
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		// create portal element
		Element portal = doc.createElement("portal");
		// The portal element is only located, not created, so every child below updates or deletes
		// inside the existing portal.
		portal.setAttribute("action", "locate");
		request.appendChild(portal);

		// Builds the request in a fixed order: web-apps (selected project first), deletes of old
		// preview pages, My Portal, preview place, then new preview pages. The page step reads
		// portlet objectids and refs recorded while building the web-apps, so web-apps must come
		// first.
		WpsProjectInfo projectInfo = null;

		// create selected project at first
		for (int idx = 0; idx < projectInfoLst.size(); idx++) {
			// Null entries in projectInfoLst are skipped here and in the next loop.
			projectInfo = (WpsProjectInfo) projectInfoLst.get(idx);
			if (projectInfo != null && projectInfo.getProject().equals(selectedProject)) {
				// create portal application element tree
				createWebAppTree(projectInfo, portal, getUrlTextNode(projectInfo.getProject()));
				// Only the first entry matching selectedProject is emitted here; if none matches,
				// every project is emitted by the second loop.
				break;
			}
		}

		// create other project
		for (int idx = 0; idx < projectInfoLst.size(); idx++) {
			projectInfo = (WpsProjectInfo) projectInfoLst.get(idx);
			// Any later entry whose project equals selectedProject is skipped, so a duplicate
			// selected entry is never written twice.
			if (projectInfo != null && !projectInfo.getProject().equals(selectedProject)) {
				// create portal application element tree
				createWebAppTree(projectInfo, portal, getUrlTextNode(projectInfo.getProject()));
			}
		}

		// Old pages are deleted before the new ones are written under the same uniquename, so each
		// run replaces the previous preview page. In separate-page mode the index starts at 1,
		// matching the index passed to createContentNodePreviewPage.
		if (isUseSeparatePage) {
			// create separate preview pages
			for (int idx = 0; idx < projectInfoLst.size(); idx++) {
				// create 'delete' element to remove the existing page
				createDeletePreviewPageComponent(portal, (WpsProjectInfo) projectInfoLst.get(idx), idx + 1);
			}
		} else {
			// create preview page
			// create 'delete' element to remove the existing page
			createDeletePreviewPageComponent(portal);
		}

		// create My portal element
		createContentNodeMyPortal(portal);
		// create preview place element
		createContentNodePreviewPlace(portal);
		// In separate-page mode each project gets its own page; entry 2 gets ordinal 200 unless it
		// is the selected project, which gets "first".
		if (isUseSeparatePage) {
			// create separate preview pages
			for (int idx = 0; idx < projectInfoLst.size(); idx++) {
				// create preview page
				createContentNodePreviewPage(portal, (WpsProjectInfo) projectInfoLst.get(idx), idx + 1);
			}
		} else {
			// create preview page
			createContentNodePreviewPage(portal);

		}

		// create output stream and save it as XML file
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Constructing the writer serializes doc into baos; no indent is requested.
		new XMLDocumentWriter(doc, baos, "none");
		return baos;
	}

	/**
	 * Adds one parameter element per child named paramName; none are added when the portlet has no
	 * such child.
	 */
	protected void createParameterTree(Element parent, Element portletNode, String paramName) {
		NodeList nodeLst = portletNode.getElementsByTagName(paramName);
		int len = nodeLst != null ? nodeLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		for (int idx = 0; idx < len; idx++) {
			createParameter(parent, (Element) nodeLst.item(idx));
		}
	}

	/**
	 * The parameter is attached only when both param-name and param-value are present; otherwise
	 * the built element is discarded.
	 */
	protected void createParameter(Element parent, Element resourceElem) {
		// create 'parameter' element
		Element parameterElem = doc.createElement("parameter");

		// set 'name' attribute
		String value = null;
		value = getTextValue(resourceElem, "param-name");
		String paramName = value;
		if (paramName != null) {
			parameterElem.setAttribute("name", paramName);
		}
		// set 'type' attribute
		parameterElem.setAttribute("type", "string");
		// set 'value' attribute
		value = getTextValue(resourceElem, "param-value");
		String paramValue = value;
		if (paramValue != null) {
			parameterElem.appendChild(doc.createTextNode(value));
		}
		// set 'update' attribute
		parameterElem.setAttribute("update", "set");

		// append to parent element if the value was set
		if (paramName != null && paramValue != null) {
			parent.appendChild(parameterElem);
		}
	}

	/**
	 * Emits one localedata element per language element, copying its locale, title, description
	 * and keywords text.
	 */
	protected void createLocaledataTree(Element parent, Element portletNode) {
		NodeList localeLst = portletNode.getElementsByTagName("language");
		int len = localeLst != null ? localeLst.getLength() : 0;
		Element titleElem;
		Element descriptionElem;
		Element keywordsElem;
		Element localeElem = null;
		Element resourceElem = null;
		for (int idx = 0; idx < len; idx++) {
			// get next locale element
			resourceElem = (Element) localeLst.item(idx);
			// create 'locale data' element
			localeElem = doc.createElement("localedata");
			// set 'locale' attribute of the 'locale data' element
			localeElem.setAttribute("locale", resourceElem.getAttribute("locale"));
			parent.appendChild(localeElem);
			// create 'title' element
			titleElem = doc.createElement("title");
			// getTextValue may return null here, which is passed to createTextNode without a
			// check.
			titleElem.appendChild(doc.createTextNode(getTextValue(resourceElem, "title")));
			localeElem.appendChild(titleElem);
			// create 'description' element
			descriptionElem = doc.createElement("description");
			descriptionElem.appendChild(doc.createTextNode(getTextValue(resourceElem, "description")));
			localeElem.appendChild(descriptionElem);
			// create 'keywords' element
			keywordsElem = doc.createElement("keywords");
			keywordsElem.appendChild(doc.createTextNode(getTextValue(resourceElem, "keywords")));
			localeElem.appendChild(keywordsElem);
		}
	}

	/**
	 * Single-portlet form that always uses ordinal 1.
	 */
	protected void createComponentTreeComponent(Element parent, String portletRef) {
		createComponentTreeComponent(parent, portletRef, 1);
	}

	protected void createComponentTreeComponent(Element parent, String portletRef, int ordinal) {
		// create 'component' element
		Element componentElem = doc.createElement("component");
		// set 'action' attribute
		componentElem.setAttribute("action", "update");
		// set 'ordinal' attribute
		componentElem.setAttribute("ordinal", String.valueOf(ordinal));
		// set 'type' attribute
		componentElem.setAttribute("type", "control");
		parent.appendChild(componentElem);

		// create 'portlet instance' element
		Element portletInstanceElem = doc.createElement("portletinstance");
		// set 'action' attribute
		portletInstanceElem.setAttribute("action", "update");
		// set 'portletref' attribute
		portletInstanceElem.setAttribute("portletref", portletRef);
		componentElem.appendChild(portletInstanceElem);
	}

	// create 'delete' element to remove the existing page
	protected void createDeletePreviewPageComponent(Element parent) {
		// create 'content node' element
		Element contentNodeElem = doc.createElement("content-node");
		// set 'action' attribute
		contentNodeElem.setAttribute("action", "delete");
		// set 'uniquename' attribute
		contentNodeElem.setAttribute("uniquename", new StringBuffer("wps.").append(previewPlaceName).append(getLoginUserId()).toString());
		parent.appendChild(contentNodeElem);
	}

	// create 'delete' element to remove the existing page
	protected void createDeletePreviewPageComponent(Element parent, WpsProjectInfo info, int idx) {
		// create 'content node' element
		Element contentNodeElem = doc.createElement("content-node");
		// set 'action' attribute
		contentNodeElem.setAttribute("action", "delete");
		// set 'uniquename' attribute
		contentNodeElem.setAttribute("uniquename", new StringBuffer("wps.").append(previewPlaceName).append(getLoginUserId()).append(
				getProjectName(info)).toString());
		parent.appendChild(contentNodeElem);
	}

	/**
	 * Grants the User role to uid, plus the anonymous portal user when isUseAnonymousUserAccess is
	 * set. The admin id gets no explicit mapping, so for the admin only the role element and any
	 * anonymous mapping are written.
	 */
	protected void createAccessRightUser(Element parent, String uid) {
		// create 'access control' element
		Element accessControlElem = doc.createElement("access-control");
		parent.appendChild(accessControlElem);

		// create two role block to inherit from the parent
		createRoleBlock(accessControlElem);

		// create 'role' element
		Element roleElem = doc.createElement("role");
		// set 'actionset' attribute
		roleElem.setAttribute("actionset", "User");
		// set 'update' attribute
		roleElem.setAttribute("update", "set");
		accessControlElem.appendChild(roleElem);
		// create 'mapping' element
		if (!uid.equals(getAdminId())) {
			Element mappingElem = doc.createElement("mapping");
			// set 'subjectid' attribute
			mappingElem.setAttribute("subjectid", uid);
			// set 'subjecttype' attribute
			mappingElem.setAttribute("subjecttype", "user");
			// set 'update' attribute
			mappingElem.setAttribute("update", "set");
			roleElem.appendChild(mappingElem);
		}
		if (this.isUseAnonymousUserAccess) {
			// create 'mapping' element
			Element mappingElem = doc.createElement("mapping");
			// set 'subjectid' attribute
			mappingElem.setAttribute("subjectid", "anonymous portal user");
			// set 'subjecttype' attribute
			mappingElem.setAttribute("subjecttype", "user");
			// set 'update' attribute
			mappingElem.setAttribute("update", "set");
			roleElem.appendChild(mappingElem);
		}
	}

	/**
	 * Adds Privileged User inheritance and propagation role blocks so that access settings are
	 * inherited from the parent and passed to children.
	 */
	protected void createRoleBlock(Element parent) {
		// create 'role block' element for inheritance
		Element roleBlockInh = doc.createElement("role-block");
		// set 'type' attribute
		roleBlockInh.setAttribute("type", "inheritance");
		// set 'actionset' attribute
		roleBlockInh.setAttribute("actionset", "Privileged User");
		parent.appendChild(roleBlockInh);

		// create 'role block' element for propagation
		Element roleBlockProp = doc.createElement("role-block");
		// set 'type' attribute
		roleBlockProp.setAttribute("type", "propagation");
		// set 'actionset' attribute
		roleBlockProp.setAttribute("actionset", "Privileged User");
		parent.appendChild(roleBlockProp);
	}

	// no-op in this version
	protected void createPreviewPlaceComposition(Element parent) {
	}

	// no-op in this version
	protected void createPreviewPageComposition(Element parent) {
	}

	// no-op in this version
	protected void createComponentTree(Element parent, Element rootNode) {
	}

	// no-op in this version
	protected void createPackageTree(IProject project, Element portal, String rootHandle) {
	}

	// no-op in this version
	protected void createPortletTree(Element parent, Element rootNode, Element portletTitle, String rootHandle) {
	}

	// no-op in this version
	protected void createPortletTemplate(Element parent, Element rootNodeConc, String rootHandlePortlet) {
	}

	// no-op in this version
	protected void createApplicationTree(Element parent, Element rootNode, Element appTitle) {
	}

	// no-op in this version
	protected void createRootComposition(Element parent) {
	}

	// no-op in this version
	protected void createDeletePreviewComponent(Element parent) {
	}

	// placeholder value in this version
	protected String getHandleAttribute() {
		return "dummy";
	}

	// placeholder value in this version
	protected String getComponentNameAttribute() {
		return "dummy";
	}

	/**
	 * JSR portlet projects use a different descriptor layout and are handled in
	 * createWebAppTreeForJSR. Nothing is emitted when the project has no root element.
	 */
	protected void createWebAppTree(WpsProjectInfo projectInfo, Element portal, String url) {
		
		if (projectInfo.isJSRPortlet()) {
			createWebAppTreeForJSR(projectInfo, portal, url);
			return;
		}		

		// retrive root node
		Element rootNode = getRootElement(projectInfo.getProject());
		if (rootNode == null) {
			return;
		}

		// create 'web application' element
		Element webAppElem = doc.createElement("web-app");
		// set 'action' attribute
		webAppElem.setAttribute("action", "update");
		// set 'active' attribute
		webAppElem.setAttribute("active", "true");
		// retrieve uid of the portlet application
		String handle = getAttributeValue(rootNode, "portlet-app", "uid");
		// set 'uid' attribute
		if (handle != null) {
			webAppElem.setAttribute("uid", handle);
		}
		// set 'removable' attribute
		webAppElem.setAttribute("removable", "true");
		// append 'WAR application' element to parent
		portal.appendChild(webAppElem);

		// create 'URL' element
		Element urlElem = doc.createElement("url");
		urlElem.appendChild(doc.createTextNode(url));
		webAppElem.appendChild(urlElem);
		// create 'access control' element
		createAccessControl(webAppElem);

		// create child portlet application element
		NodeList portletLst = rootNode.getElementsByTagName("portlet");
		int len = portletLst != null ? portletLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		// Markup is collected for every portlet before the concrete apps are written.
		for (int idx = 0; idx < len; idx++) {
			Element portletNode = (Element) portletLst.item(idx);
			pickupMarkup(portletNode, projectInfo);
		}
		//now retrieve portlet-app (wps:)
		//start first getting concret port apps, each of which contain a portlet.
		NodeList portletAppLst = rootNode.getElementsByTagName("concrete-portlet-app");
		len = portletAppLst != null ? portletAppLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		// Each concrete-portlet-app becomes its own portlet-app under the one web-app.
		for (int idx = 0; idx < len; idx++) {
			Element portletAppElem = (Element) portletAppLst.item(idx);
			//add this Portlet appication 
			createPortletAppTree(webAppElem, portletAppElem, projectInfo);
		}
	}

	protected void createPortletAppTree(Element parent, Element appNode, WpsProjectInfo projectInfo) {
		// create 'portlet application' element
		Element portletAppElem = doc.createElement("portlet-app");
		// set 'action' attribute
		portletAppElem.setAttribute("action", "update");
		// set 'active' attribute
		portletAppElem.setAttribute("active", "true");

		// If appNode has no uid attribute, DOM getAttribute returns an empty string, not null, so
		// an empty uid is written.
		String value = null;
		// retrieve uid of the concrete portlet application
		value = appNode.getAttribute("uid");
		// set 'uid' attribute
		if (value != null) {
			portletAppElem.setAttribute("uid", value);
		}
		parent.appendChild(portletAppElem);
		//need access control here
		createAccessControl(portletAppElem);
		// create child portlet element
		NodeList portletLst = appNode.getElementsByTagName("concrete-portlet");
		int len = portletLst != null ? portletLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		Element portletNode;
		Element portletElem;
		for (int idx = 0; idx < len; idx++) {
			portletNode = (Element) portletLst.item(idx);
			// create portlet element
			portletElem = doc.createElement("portlet");
			//set the action attribute
			portletElem.setAttribute("action", "update");
			// set active attribute
			portletElem.setAttribute("active", "true");
			// create handle identifier
			value = getObjectId();
			// add reference id of the current portlet for future use in page creation
			projectInfo.addPortletRef(value);
			// set 'objectid' attribute
			if (value != null) {
				portletElem.setAttribute("objectid", value);
			}
			value = getTextValue(portletNode, "portlet-name");
			// set portlet name attribute
			if (value != null) {
				portletElem.setAttribute("name", value);
			}
			createAccessControl(portletElem);
			portletAppElem.appendChild(portletElem);

		}
	}

	/**
	 * Locates My Portal and names it "parentPage" so the preview place can reference it through
	 * content-parentref.
	 */
	protected void createContentNodeMyPortal(Element parent) {
		// create 'content node' element
		Element nodeElem = doc.createElement("content-node");
		// set 'action' attribute
		nodeElem.setAttribute("action", "locate");
		// set 'objectid' and 'uniquename' attributes
		nodeElem.setAttribute("objectid", "parentPage");
		nodeElem.setAttribute("uniquename", "wps." + "My Portal");
		parent.appendChild(nodeElem);
		// create 'access control' element
		createAccessControl(nodeElem);
	}

	/**
	 * The preview place label hangs under parentPage. Its objectid is previewPlaceName, which the
	 * preview pages use as their content-parentref.
	 */
	protected void createContentNodePreviewPlace(Element parent) {
		// create 'content node' element
		Element nodeElem = doc.createElement("content-node");
		// set 'action' attribute
		nodeElem.setAttribute("action", "update");
		// set 'active' attribute
		nodeElem.setAttribute("active", "true");
		// set 'ordinal' attribute
		nodeElem.setAttribute("ordinal", previewPlaceOrdinal);
		// set 'content-parentref' attribute
		nodeElem.setAttribute("content-parentref", "parentPage");
		// set 'uniquename' attribute
		nodeElem.setAttribute("uniquename", new StringBuffer("wps.").append(previewPlaceName).toString());
		// set 'create-type' attribute
		nodeElem.setAttribute("create-type", "explicit");
		// set 'type' attribute
		nodeElem.setAttribute("type", "label");
		// set 'objectid' attribute
		nodeElem.setAttribute("objectid", previewPlaceName);
		parent.appendChild(nodeElem);
		// create supported markup element
		createSupportedMarkUp(nodeElem);
		// create 'locale data' element
		createAllLocaleData(nodeElem, previewPlaceTitle);
		// create 'access control' element
		createAccessControl(nodeElem);
	}

	/**
	 * The shared page adds a component for every portlet element already under parent, which are
	 * the web-app portlets built earlier, so this must run after createWebAppTree.
	 */
	protected void createContentNodePreviewPage(Element parent) {
		// create 'content node' element
		Element nodeElem = doc.createElement("content-node");
		// set 'action' attribute
		nodeElem.setAttribute("action", "update");
		// set 'active' attribute
		nodeElem.setAttribute("active", "true");
		// set 'ordinal' attribute
		nodeElem.setAttribute("ordinal", previewPageOrdinal);
		// set 'content-parentref' attribute
		nodeElem.setAttribute("content-parentref", previewPlaceName);
		// set 'uniquename' attribute
		nodeElem.setAttribute("uniquename", new StringBuffer("wps.").append(previewPlaceName).append(getLoginUserId()).toString());
		// set 'create-type' attribute
		nodeElem.setAttribute("create-type", "explicit");
		// set 'type' attribute
		nodeElem.setAttribute("type", "page");
		parent.appendChild(nodeElem);
		// create supported markup element
		createSupportedMarkUp(nodeElem);
		// create 'locale data' element
		createAllLocaleData(nodeElem, getLoginUserId());
		// create 'access control' element
		createAccessControl(nodeElem);
		Element compElem;
		// create 'component' element
		compElem = doc.createElement("component");
		// set 'action' attribute
		compElem.setAttribute("action", "update");
		// set 'ordinal' attribute
		compElem.setAttribute("ordinal", "100");
		// set 'orientation' attribute
		compElem.setAttribute("orientation", "V");
		// set 'type' attribute
		compElem.setAttribute("type", "container");
		nodeElem.appendChild(compElem);
		// create portlet instance element
		NodeList portletLst = parent.getElementsByTagName("portlet");
		int len = portletLst != null ? portletLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		String value = null;
		Element portletNode;
		for (int idx = 0; idx < len; idx++) {
			portletNode = (Element) portletLst.item(idx);
			// getAttribute returns "" rather than null when objectid is absent, so such portlets
			// get an empty portletref.
			value = portletNode.getAttribute("objectid");
			if (value != null) {
				createComponentTreeComponent(compElem, value);

			}
		}

	}

	/**
	 * One page per project. The ordinal is idx*100, for example idx 3 gives 300, except that the
	 * selected project uses "first" so it sorts ahead.
	 */
	protected void createContentNodePreviewPage(Element parent, WpsProjectInfo projectInfo, int idx) {
		// create 'content node' element
		Element nodeElem = doc.createElement("content-node");
		// set 'action' attribute
		nodeElem.setAttribute("action", "update");
		// set 'active' attribute
		nodeElem.setAttribute("active", "true");
		// calculate 'ordinal' number
		String ordinal = String.valueOf((idx) * 100);
		if (projectInfo.getProject().equals(selectedProject)) {
			ordinal = "first";
		}
		// build 'uniquename' value
		String projectName = projectInfo.getProject().getName();
		String uniquename = new StringBuffer("wps.").append(previewPlaceName).append(getLoginUserId()).append(projectName).toString();
		// set 'ordinal' attribute
		nodeElem.setAttribute("ordinal", ordinal);
		// set 'content-parentref' attribute
		nodeElem.setAttribute("content-parentref", previewPlaceName);
		// set 'uniquename' attribute
		nodeElem.setAttribute("uniquename", uniquename);
		// set 'create-type' attribute
		nodeElem.setAttribute("create-type", "explicit");
		// set 'type' attribute
		nodeElem.setAttribute("type", "page");
		parent.appendChild(nodeElem);
		// create supported markup element
		createSupportedMarkUp(nodeElem, projectInfo);
		// create 'locale data' element
		createAllLocaleData(nodeElem, new StringBuffer(getLoginUserId()).append("/").append(getProjectName(projectInfo)).toString());
		// create 'access control' element
		createAccessControl(nodeElem);
		Element compElem;
		// A project with no recorded portlet refs gets a page without a container component.
		String[] portletRefs = projectInfo.getPortletRefs();
		// create 'component' element
		int len = portletRefs != null ? portletRefs.length : 0;
		if (len == 0) {
			return;
		}
		compElem = doc.createElement("component");
		// set 'action' attribute
		compElem.setAttribute("action", "update");
		// set 'ordinal' attribute
		compElem.setAttribute("ordinal", "100");
		// set 'orientation' attribute
		compElem.setAttribute("orientation", "V");
		// set 'type' attribute
		compElem.setAttribute("type", "container");
		nodeElem.appendChild(compElem);
		// create portlet instance element
		String portletref = null;
		for (int i = 0; i < len; i++) {
			portletref = portletRefs[i];
			if (portletref != null) {
				// Portlet ordinals step by 10 from 100: 100, 110, 120 and so on.
				createComponentTreeComponent(compElem, portletref, 100 + i * 10);
			}
		}
	}

	protected void createAccessControl(Element parent) {
		// create 'access control' element
		createAccessRightUser(parent, getLoginUserId());
	}

	/**
	 * Returns "x" followed by the current counter and then advances it, so ids are unique within
	 * one document build as long as handleIndex is not reset.
	 */
	protected String getObjectId() {
		String objectId = new StringBuffer("x").append(handleIndex).toString();
		handleIndex++;
		return objectId;
	}

	protected boolean isJSRPortlet(IProject project) {
		return WPSDebugUtil.isJSRPortletProject(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));
	}

	protected void createWebAppTreeForJSR(WpsProjectInfo projectInfo, Element portal, String url) {
		// retrive root node
		Element rootNode = getRootElement(projectInfo.getProject());
		if (rootNode == null) {
			return;
		}

		// create 'web application' element
		Element webAppElem = doc.createElement("web-app");
		// set 'action' attribute
		webAppElem.setAttribute("action", "update");
		// set 'active' attribute
		webAppElem.setAttribute("active", "true");
		// getAttribute yields "" when id is missing, which triggers the default. For example, user
		// "u1" and project "P" give "u1.P.war.webmod".
		uidForJSR = rootNode.getAttribute("id"); // use the id of the root element if defined
		// use the uid with .webmod appended
		if ((uidForJSR == null) || (uidForJSR.length() == 0))
			// set a default value
			uidForJSR = getLoginUserId() + "." + projectInfo.getProject().getName() + ".war" + ".webmod";
		else
			uidForJSR = uidForJSR + ".webmod";

		// set 'uid' attribute
		if (uidForJSR != null) {
			webAppElem.setAttribute("uid", uidForJSR);
		}
		// set 'removable' attribute
		webAppElem.setAttribute("removable", "true");
		// append 'WAR application' element to parent
		portal.appendChild(webAppElem);

		// create 'URL' element
		Element urlElem = doc.createElement("url");
		urlElem.appendChild(doc.createTextNode(url));
		webAppElem.appendChild(urlElem);
		// create 'access control' element
		createAccessControl(webAppElem);

		createPortletAppTreeForJSR(webAppElem, rootNode, projectInfo);
	}

	protected void createPortletTreeForJSR(Element parent, Element portletNode, WpsProjectInfo projectInfo) {
		// create portlet element
		Element portletElem = doc.createElement("portlet");
		//set the action attribute
		portletElem.setAttribute("action", "update");
		// set active attribute
		portletElem.setAttribute("active", "true");
		// create handle identifier
		String value = getObjectId();
		// add reference id of the current portlet for future use in page creation
		projectInfo.addPortletRef(value);
		// set 'objectid' attribute
		if (value != null) {
			portletElem.setAttribute("objectid", value);
		}
		parent.appendChild(portletElem);
		value = getTextValue(portletNode, "portlet-name");
		// set portlet name attribute
		if (value != null) {
			portletElem.setAttribute("name", value);
		}
		// portlet title uses display name
		String title = getTextValue(portletNode, "display-name");
		createAllLocaleData(portletElem, title);

		createAccessControl(portletElem);
	}

	protected void createPortletAppTreeForJSR(Element parent, Element appNode, WpsProjectInfo projectInfo) {
		// create 'portlet application' element
		Element portletAppElem = doc.createElement("portlet-app");
		// set 'action' attribute
		portletAppElem.setAttribute("action", "update");
		// set 'active' attribute
		portletAppElem.setAttribute("active", "true");

		//set default locale
		portletAppElem.setAttribute("defaultlocale", "en");

		// create handle identifier (same of the web ap)
		if (uidForJSR != null)
			portletAppElem.setAttribute("uid", uidForJSR);
		String applicationName = null;
		// Only a root named portlet-app supplies an id; any other root falls back to the
		// placeholder name.
		if ("portlet-app".equals(appNode.getNodeName())) {
			//use id of the application if defined to create name on Page
			String appIdInWebXml = appNode.getAttribute("id");
			applicationName = appIdInWebXml;
		}
		//check if ap name is null
		if (applicationName == null || applicationName.length() == 0) {
			applicationName = "Application Name not available for this Application";
		} else
			portletAppElem.setAttribute("uid", applicationName);

		portletAppElem.setAttribute("name", applicationName);
		// The app objectid consumes a handle from the same counter as the portlets.
		portletAppElem.setAttribute("objectid", getObjectId());
		parent.appendChild(portletAppElem);

		// create locale data in parent element
		createAllLocaleData(portletAppElem, applicationName);
		//need access control here
		createAccessControl(portletAppElem);
		//now create portlet element
		NodeList portletLst = appNode.getElementsByTagName("portlet");
		int len = portletLst != null ? portletLst.getLength() : 0;
		if (len == 0) {
			return;
		}
		Element portletNode;
		for (int idx = 0; idx < len; idx++) {
			portletNode = (Element) portletLst.item(idx);
			// Markup is collected for each portlet before its portlet element is written, using
			// the document version from getDocVersion.
			pickupMarkupforJSR(portletNode, projectInfo, getDocVersion());
			createPortletTreeForJSR(portletAppElem, portletNode, projectInfo);
		}
	}
	
	/**
	 * Subclasses override this to report their own version to pickupMarkupforJSR.
	 */
	protected String getDocVersion() {
		return "5.0";
	}
}
