/*
 * Base class for building portal XML access request documents from portlet projects. Its pickup
 * methods parse a project's portlet.xml, taken from getRootElement, and gather markup names into a
 * duplicate-free list on this object and, optionally, on a WpsProjectInfo. Its create methods then
 * append supported-markup, access-right, access-control and localedata elements, plus request
 * attributes, to the shared doc field. A subclass must assign doc before calling any create
 * method. Access entries depend on the admin and debugger ids set beforehand.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.websphere.tools.internal.util.DeployableUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereEnterpriseApplication;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public abstract class 	WpsConfigurationXmlCommon {
	/**
	 * Document that every create helper builds into; it stays null until a subclass assigns one.
	 * Only createAccessRightUserPermission checks for null; the other helpers throw
	 * NullPointerException.
	 */
	protected Document doc = null;
	/**
	 * Empty by default; createAccessRight and createAccessControl call equals on the debugger id,
	 * so a null debugger id set through the setter makes them throw.
	 */
	protected String adminId = "";
	protected String debuggerId = "";
	/**
	 * Markup names in the order first collected, shared across every pickup call on this object;
	 * created in the constructor so it is never null.
	 */
	protected List markupNameLst = null;	
	protected List projectInfoLst = null;	
	protected IProject selectedProject = null;	

	/**
	 * Constructor for WpsConfigurationXmlCommon.
	 */
	public WpsConfigurationXmlCommon() {
		markupNameLst = new ArrayList();
	}

	/**
	 * Uses the first element named tagName anywhere below parentElem, not only direct children.
	 * Returns null only when no such element exists; a missing attribute gives whatever the DOM
	 * getAttribute returns, not null.
	 */
	protected String getAttributeValue(Element parentElem, String tagName, String attr) {
		NodeList nl = parentElem.getElementsByTagName(tagName);
		int len = (null != nl)? nl.getLength() : 0;
		if (0 != len) {
			Node node = nl.item(0);
			
			Element elem = (Element)node;
			return new String(elem.getAttribute(attr));
		}
		
		return null;
	}

	/**
	 * Returns the trimmed text only when the first matching descendant's first child is a text
	 * node. An empty element, or one that starts with a comment or child element, gives null.
	 */
	protected String getTextValue(Element parentElem, String tagName)
	{
		NodeList nl = parentElem.getElementsByTagName(tagName);
		int len = (null != nl)? nl.getLength() : 0;
		if (0 != len) {
			Node node = nl.item(0);
			Node childNode = node.getFirstChild();
			if (null != childNode
			 && Node.TEXT_NODE == childNode.getNodeType()) {
			 	String text = childNode.getNodeValue();
			 	return new String(text.trim());
			}
		}
		return null;
	}
	/**
	 * Finds the project's portlet.xml through WPSDebugUtil and parses it into a fresh DOM. It
	 * returns null, with a log entry, when the file is missing or anything in building the URL,
	 * opening or parsing fails.
	 */
	protected Element getRootElement(IProject project) {
		// first, get Portlet.xml file
		IResource curPortletXml = WPSDebugUtil.getPortletXml(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));
		if (null == curPortletXml) {
			if (Logger.isLog())
				Logger.println(1, this, "getRootElement()", "curPortletXml = null");
			return null;
		}
		// parse the portlet.xml and get its root element
		DOMParser parser;
		try {
			parser = new DOMParser();
	    
			// These three features stop the parser from loading an external DTD and from expanding
			// external entities while reading portlet.xml.
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			String path = curPortletXml.getLocation().toOSString();
			final String urlPrefix = "file:";
			// The OS path is appended directly, e.g. /ws/proj/portlet.xml becomes
			// file:/ws/proj/portlet.xml.
			String urlString = urlPrefix + path;
			if (Logger.isLog())
				Logger.println(1, this, "getRootElement()", urlString);
			URL url = new URL(urlString);
			parser.parse(new InputSource(url.openStream()));
		} catch (Exception e) {
			if (Logger.isLog())
				Logger.println(0, this, "getRootElement()", e.toString());
			return null;
		}

		// This local variable shadows the doc field, so parsing portlet.xml never replaces the
		// request document being built.
		Document doc = ((AbstractDOMParser)parser).getDocument();
		return doc.getDocumentElement();			
	}
	/**
	 * Adds the name attribute of every markup element below elem; addMarkupName drops repeats, so
	 * a name that occurs twice is kept once.
	 */
	protected void pickupMarkup(Element elem) {
		NodeList markupNodeList = elem.getElementsByTagName("markup");
		int numNode = (null != markupNodeList)? markupNodeList.getLength() : 0;
		for (int i = 0; i < numNode; ++i) {
			String markupName = ((Element)(markupNodeList.item(i))).getAttribute("name");
			addMarkupName(markupName);
		}
		return;
	}
	/**
	 * Appends one supported-markup element per collected name, in collection order, each with
	 * update="set"; it adds nothing when no names have been collected.
	 */
	protected void createSupportedMarkUp(Element parentElem) {
		String[] markupNames = getMarkupNames();
		if (markupNames.length == 0)
			return;
			
		for (int i = 0; i < markupNames.length; ++i) {
			Element elem = doc.createElement("supported-markup");
			elem.setAttribute("markup", markupNames[i]);
			elem.setAttribute("update", "set");
			parentElem.appendChild(elem);
		}
	}

 	/**
 	 * Same scan as the single-argument form, but each name also goes into projectInfo. The
 	 * object-wide list becomes the union over all projects, while each projectInfo keeps only its
 	 * own names.
 	 */
 	protected void pickupMarkup(Element rootElem, WpsProjectInfo projectInfo) {
		NodeList markupNodeList = rootElem.getElementsByTagName("markup");
		int numNode = (null != markupNodeList)? markupNodeList.getLength() : 0;
		for (int i = 0; i < numNode; ++i) {
			String markupName = ((Element)(markupNodeList.item(i))).getAttribute("name");
			addMarkupName(markupName);
			projectInfo.addMarkupName(markupName);
		}
		return;
	}	
   
	/**
	 * JSR form. Each supports element's mime-type text is mapped through
	 * WPSDebugUtil.getWpsMarkupNames for portletType. Extra names are then read from a
	 * comma-separated wps.markup init parameter.
	 */
	protected void pickupMarkupforJSR(Element rootElem, WpsProjectInfo projectInfo, String portletType) {
 		//<portlet-app ...> 
 		// <portlet ...>
 		//   ..
 		//  <supports ...>
 		//    ..
 		//    <mime-type>text/html</mime-type>
    	NodeList defaultSupportNodelist = rootElem.getElementsByTagName("supports");
		int numNode = (null != defaultSupportNodelist)? defaultSupportNodelist.getLength() : 0;
		for (int i = 0; i < numNode; ++ i) {
			Element supportElemnt = (Element)defaultSupportNodelist.item(i);
			String mimeType = getTextValue(supportElemnt, "mime-type");
			String[] markNames = WPSDebugUtil.getWpsMarkupNames (mimeType, portletType);
			for (int j = 0; j < markNames.length; ++j) {
		        addMarkupName(markNames[j]);
		        projectInfo.addMarkupName(markNames[j]);
			}
		}
		
		/**
		<init-param>
			<param-name>wps.markup</param-name>
			<param-value>xhtml, wml, wml; level=1</param-value>
		</init-param>
		*/
		NodeList initParamNodelist = rootElem.getElementsByTagName("init-param");
		int numInitParam = (null != initParamNodelist)? initParamNodelist.getLength() : 0;
		if (0 == numInitParam)
			return;
		// Only the first init-param in the whole document is examined; if it is not wps.markup,
		// later init-param elements are ignored.
		Element initParamElement = (Element)initParamNodelist.item(0);
		String initParamName = getTextValue(initParamElement, "name");
		// Returns unless the name text equals wps.markup exactly; a null name also returns.
		if (! "wps.markup".equals(initParamName))
			return;
		String initParamValue = getTextValue(initParamElement, "value");
		// Splits on commas and trims each piece. For example, "xhtml, wml; level=1" yields
		// "xhtml", then "wml; level=1" whole, because semicolons do not split. The last piece
		// needs no trim because the value and each remainder are already trimmed.
		while (null != initParamValue && initParamValue.length() > 0) {
			String markupName = null;
			int idx = initParamValue.indexOf(',');
			if (-1 != idx) {
				markupName = initParamValue.substring(0, idx);
				markupName = markupName.trim();
				initParamValue = initParamValue.substring(idx+1);
				initParamValue = initParamValue.trim();
			} else {
				markupName = initParamValue;
				initParamValue = null;
			}
			// Skips empty pieces. For example, "xhtml,,wml" gives "xhtml", then "" (skipped), then
			// "wml".
			if (markupName.length() > 0) {
		        addMarkupName(markupName);
		        projectInfo.addMarkupName(markupName);
			}
		}
			
	}
		
	/**
	 * Same output as the single-argument form, but built from projectInfo's own names rather than
	 * the object-wide list.
	 */
	protected void createSupportedMarkUp(Element parentElem, WpsProjectInfo projectInfo) {
		String[] markupNames = projectInfo.getMarkupNames();
		if (markupNames.length == 0)
			return;
			
		for (int i = 0; i < markupNames.length; ++i) {
			Element elem = doc.createElement("supported-markup");
			elem.setAttribute("markup", markupNames[i]);
			elem.setAttribute("update", "set");
			parentElem.appendChild(elem);
		}
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public void setDebuggerId(String debuggerId) {
		this.debuggerId = debuggerId;
	}
	
	public String getAdminId() {
		return adminId;
	}
	
	public String getDebuggerId() {
		return debuggerId;
	}

	/** Whether the setup grants the anonymous user access (read by the setup writers). */
	protected boolean isUseAnonymousUserAccess = false;

	protected void setIsUseAnonymousUserAccess(boolean isUseAnonymousUserAccess) {
		this.isUseAnonymousUserAccess = isUseAnonymousUserAccess;
	}
	
	/**
	 * The admin always receives the four permissions; the debugger receives them too only when its
	 * id differs. With distinct ids this appends eight access-right elements; with equal ids it
	 * appends four, so no user appears twice.
	 */
	protected void createAccessRight(Element parentElem) {
		createAccessRightUser(parentElem, getAdminId());
		if (! getDebuggerId().equals(getAdminId())) {
			createAccessRightUser(parentElem, getDebuggerId());
		}
	}

	/**
	 * Appends delegate, manage, edit and view, in that order, for the one user.
	 */
	protected void createAccessRightUser(Element parentElem, String userId) {
		createAccessRightUserPermission(parentElem, userId, "delegate");
		createAccessRightUserPermission(parentElem, userId, "manage");
		createAccessRightUserPermission(parentElem, userId, "edit");
		createAccessRightUserPermission(parentElem, userId, "view");
	}
	
	/**
	 * Does nothing when doc or parentElem is null; otherwise it appends one access-right element
	 * granting the permission to the user.
	 */
	protected void createAccessRightUserPermission(Element parentElem, String userId, String permission) {
		if (null == doc || null == parentElem) {
			return;
		}
		
		Element elem = doc.createElement("access-right");
		elem.setAttribute("permission", permission);
		elem.setAttribute("subjectid", userId);
		elem.setAttribute("subjecttype", "user");
		elem.setAttribute("update", "set");
		parentElem.appendChild(elem);
	}
	
	/**
	 * Skipped when debugger and admin ids are equal. Otherwise it appends access-control > role
	 * (actionset User) > mapping, which maps the debugger user into the role, each with
	 * update="set".
	 */
	protected void createAccessControl(Element parentElem) {
		if (getDebuggerId().equals(getAdminId()))
			return;

		Element accessControlElem = doc.createElement("access-control");
		parentElem.appendChild(accessControlElem);
		
		Element roleElem = doc.createElement("role");
		roleElem.setAttribute("actionset", "User");
		roleElem.setAttribute("update", "set");
		accessControlElem.appendChild(roleElem);
		
		Element mappingElem = doc.createElement("mapping");
		mappingElem.setAttribute("subjectid", getDebuggerId());
		mappingElem.setAttribute("subjecttype", "user");
		mappingElem.setAttribute("update", "set");
		roleElem.appendChild(mappingElem);
	}
	
	/**
	 * Maps each entry from getChildDeployableLst to its project, keeping the same order; entries
	 * that are not IDeployable are left out.
	 */
	public Vector getChildProjLst(IProject project) {
	
		Vector v= new Vector();
		Vector childLst= getChildDeployableLst(project);
		Iterator iter= childLst.iterator();
		while (iter.hasNext()) {
			Object child= iter.next();
			if (child instanceof IDeployable) {
				v.addElement(DeployableUtil.getProject((IDeployable)child) );
			}
		}
		return v;
	}
	/**
	 * Collects the enterprise application's J2EE modules first, then, for WebSphere applications,
	 * its loose archives. The result is empty when no enterprise application is found. An
	 * exception is logged and whatever was gathered so far is returned.
	 */
	public Vector getChildDeployableLst(IProject project) {
		
				Vector v= new Vector();

		try {
			IEnterpriseApplication enterpriseApp= J2EEUtil.getEnterpriseApplication(project);
			if (enterpriseApp != null) {
				
				IJ2EEModule[] jmodules = enterpriseApp.getModules();
				if (null != jmodules) {
					for (int i= 0; i < jmodules.length; ++i) {
						IJ2EEModule mod= jmodules[i];
						v.add(mod);
					}
				}
				
				if (enterpriseApp instanceof IWebSphereEnterpriseApplication) {

					ILooseArchive[] arcives = ((IWebSphereEnterpriseApplication)enterpriseApp).getLooseArchives();
					if (null != arcives) {
						for (int i= 0; i < arcives.length; ++i) {
							v.add(arcives[i]);
						}
					}
				}

			}
		} catch (Exception e) {
			Logger.println(2, this, "getChildProjRuntimeLst()", "Error getting childe module list of: "+project);
		}
		return v;
	}

	/**
	 * Appends one localedata element per entry of WpsXmlAccessConstants.ALLLOCALEDATA, all with
	 * the same title text.
	 */
	protected void createAllLocaleData(Element parentElem, String titleText) {
		for (int i = 0; i < WpsXmlAccessConstants.ALLLOCALEDATA.length; ++i) {
			createLocaleData(parentElem, titleText, WpsXmlAccessConstants.ALLLOCALEDATA[i]);
		}
	}
	
	/**
	 * Builds localedata (locale attribute) > title > text node and appends it to parentElem.
	 */
	protected void createLocaleData(Element parentElem, String titleText, String locale) {
		Element localeDataElem = doc.createElement("localedata");
		localeDataElem.setAttribute("locale", locale);
		parentElem.appendChild(localeDataElem);
		
		Node titleElem = doc.createElement("title");
		Text titleTextNode = doc.createTextNode(titleText);
		titleElem.appendChild(titleTextNode);
		localeDataElem.appendChild(titleElem);
	}
	
	protected void addRequestAttributeUpdate(Element parentElem) {
		addRequestAttributeCommon(parentElem, "update");
	}
	
	protected void addRequestAttributeExport(Element parentElem) {
		addRequestAttributeCommon(parentElem, "export");
	}

	/** Whether the v5.1 setup creates the My Portal and toolkit content nodes (as v5 always does). */
	protected boolean isEnabledContentNodeCreation = true;

	/** A v5.1 request: as the common one, against the portal 5.1 schema PortalConfig_1.3.xsd. */
	protected void addRequestAttributeUpdateV51(Element parentElem) {
		// Order matters: the common call sets the 1.2 schema, and the next line overwrites it with
		// 1.3; reversing them would leave 1.2.
		addRequestAttributeCommon(parentElem, "update");
		parentElem.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.3.xsd");
	}

	protected void addRequestAttributeExportV51(Element parentElem) {
		addRequestAttributeCommon(parentElem, "export");
		parentElem.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.3.xsd");
	}
		
	/**
	 * Marks parentElem as a request of the given type with create-oids="true", the 1.2 schema
	 * location, and the XML Schema instance namespace that the xsi prefix needs.
	 */
	protected void addRequestAttributeCommon(Element parentElem, String attrValue) {
		parentElem.setAttribute(
			"create-oids",
			"true");
		parentElem.setAttribute(
			"type",
			attrValue);

		parentElem.setAttribute(
			"xsi:noNamespaceSchemaLocation",
			"PortalConfig_1.2.xsd");
			
		parentElem.setAttribute(
			"xmlns:xsi",
			"http://www.w3.org/2001/XMLSchema-instance");

	}
	
	protected void setProjectInfoLst(List projectInfoLst) {
		this.projectInfoLst = projectInfoLst;
	}
	protected void setSelectedProject(IProject project) {
		this.selectedProject = project;
	}

	/**
		 * Returns the markupNames.
		 * @return String[]
		 */
		public String[] getMarkupNames() {
			// Returns a new array, so changing it leaves the list untouched.
			return (String[])markupNameLst.toArray(new String[markupNameLst.size()]);
		}
	
		/**
		 * Adds a markup name unless it is already present.
		 * @param markupName The markup name to add
		 */
		public void addMarkupName(String markupName) {
			// The contains check uses equals, so names that differ only in case, such as "HTML"
			// and "html", are both kept.
			if (! markupNameLst.contains(markupName))
				markupNameLst.add(markupName);
		}

		/**
		 * Removes a markup name.
		 * @param markupName The markup name to remove
		 */
		public void removeMarkupName(String markupName) {
			// Removes the single stored copy if present; an absent name is ignored.
			markupNameLst.remove(markupName);
		}
}
