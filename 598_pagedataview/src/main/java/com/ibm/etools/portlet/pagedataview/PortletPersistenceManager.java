/*
 * Keeps a project's portlet variable declarations in an XML persistence document obtained through
 * the inherited PersistenceManager helpers. Under a portlet root element, each scope (application
 * settings, data, preferences, settings, user info, session) is an element whose id is the project
 * name; its variable children carry a name and an optional type attribute. The public static add,
 * remove and rename calls edit that document, write it back, and then make every registered
 * PortletPageDataNode reload its children. The getters return the raw variable elements.
 * processPersistenceInfo walks a page-data tree from a node up to its component and variable to
 * record, clear or read the contained type of collection properties.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.util.PersistenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for managing persisted portlet variable declarations
 */
public class PortletPersistenceManager extends PersistenceManager {
	/**
	 * Scope elements are looked up by tag name anywhere beneath the element that getElement
	 * returns for this name.
	 */
	protected static final String PORTLET_ELEMENT_NAME = "portlet";
	protected static final String PORTLET_APP_SETTINGS_ELEMENT_NAME = "portlet-app-settings";
	protected static final String PORTLET_DATA_ELEMENT_NAME = "portlet-data";
	protected static final String PORTLET_PREFERENCES_ELEMENT_NAME = "portlet-preferences";
	protected static final String PORTLET_SETTINGS_ELEMENT_NAME = "portlet-settings";
	protected static final String PORTLET_USER_INFO_ELEMENT_NAME = "portlet-user-info";
	protected static final String PORTLET_SESSION_ELEMENT_NAME = "portlet-session";	
	// Singleton instance
	private static final PortletPersistenceManager INSTANCE = new PortletPersistenceManager();

	/**
	 * Finds or creates the collectionProperty child named propertyName under the variable element,
	 * hands it to the inherited two-argument overload to record containsType, and writes the
	 * document. A null variableElement makes the call do nothing. It sends no notifications;
	 * processPersistenceInfo decides on those.
	 */
	private static void addContainsNodesToPropertyElement(IProject project, String elementName,  Element variableElement, String filename, String propertyName, String containsType) {
		
		if(variableElement!=null) {
			// Reusing an existing collectionProperty with this name keeps repeated adds from
			// creating a second one.
			Element ret = findChildElement(variableElement,"collectionProperty","name",propertyName);
			if(ret==null) {
				ret = variableElement.getOwnerDocument().createElement("collectionProperty");
				ret.setAttribute("name",propertyName);
				variableElement.appendChild(ret);
			}
			addContainsNodesToPropertyElement(ret,containsType);
			writePersistenceDocument(project,ret.getOwnerDocument());
		}		
	}
	
	/**
	 * Scopes are keyed by project, so the file only selects its project, and every file in one
	 * project sees the same variables.
	 */
	public static void addPortletApplicationSettingsVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_APP_SETTINGS_ELEMENT_NAME ,variableName, type);
	}

	/**
	 * Passes true to getPersistenceDocument, where the readers, remove and rename pass false. A
	 * name already present in the scope makes the call a no-op: nothing is written and no node
	 * reloads. A null or empty type leaves the type attribute off.
	 */
	private static void addVariable(IProject project,String elementName, String variableName, String type) {
		Document doc = getPersistenceDocument(project, true);
		Element element = getElementByName(doc ,elementName, project.getName());
		if (element != null) {
			Element var = findChildElement(element, "variable", "name", variableName);
			if (var == null) {
				Element newVariableElement = doc.createElement("variable");
				newVariableElement.setAttribute("name", variableName);
				if (type != null && ! type.equals(""))
					newVariableElement.setAttribute("type", type);
				element.appendChild(newVariableElement);
				writePersistenceDocument(project, doc);
				sendNotifications();
			}
		}
	}
	
	public static void addPortletSessionVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_SESSION_ELEMENT_NAME , variableName, type);
	}
	
	public static List getPortletSessionVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_SESSION_ELEMENT_NAME);
	}
	
	
	protected static Element getPortletSessionElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_SESSION_ELEMENT_NAME, id);
	}
	
	public static void removePortletSessionVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_SESSION_ELEMENT_NAME, variableName);
	}
	
	public static void addPortletDataVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_DATA_ELEMENT_NAME ,variableName, type);
	}

	public static void addPortletPreferencesVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_PREFERENCES_ELEMENT_NAME ,variableName, type);
	}

	public static void addPortletSettingsVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_SETTINGS_ELEMENT_NAME ,variableName, type);
	}

	public static void addPortletUserInfoVariable(IFile file, String variableName, String type) {
		addVariable(file.getProject(), PORTLET_USER_INFO_ELEMENT_NAME ,variableName, type);
	}
	/**
	 * elementName is a bean class name such as portletData, translated by getElementName. The
	 * match uses only the name attribute, whatever the type. Returns false when the scope has no
	 * variables or cannot be read.
	 */
	public static boolean checkVarExistence(String elementName,String variableName,IFile file) {

	 List variables = getVariablesList(file.getProject(),getElementName(elementName));
		if(variables!=null && variables.size()>0) {
			for(int i =0 ;i<variables.size();i++) {
				Element currentVar = (Element) variables.get(i);
				 if(currentVar.getAttribute("name").equals(variableName)) {
					return true;
				 }
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Takes the node off the shared notify list, so later edits stop reloading it.
	 */
	public static void deregisterFromNotification(PortletPageDataNode node) {
		getPortletInstance().getToNotify().remove(node);
	}
	
	/**
	 * Both name and type must match. Returns the first such variable in list order, or null.
	 */
	private static Element findVariableElement(IFile file, String elementName, String variableName, String variableType) {
		List variables = getVariablesList(file.getProject(),elementName);
		if(variables!=null) {
			for(int i =0 ;i<variables.size();i++) {
				Element currentVar = (Element) variables.get(i);
				if(currentVar.getAttribute("name").equals(variableName) && currentVar.getAttribute("type").equals(variableType)) {
					return currentVar;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Collects every variable in the scope whose type attribute equals variableType, in list
	 * order. processPersistenceInfo uses the first entry as a fallback when the name does not
	 * identify the variable.
	 */
	private static List findVariableEntries(IFile file, String elementName, String variableType) { 
		List variables = getVariablesList(file.getProject(),elementName);
		List ret = new ArrayList();
		for(int i =0 ;i<variables.size();i++) {
			Element currentElem = (Element) variables.get(i);
			if(currentElem.getAttribute("type").equals(variableType)) {
				ret.add(currentElem);
			}
		}
		return ret;
	}
	
	/**
	 * Returns null when the document is not obtained with create set to false or lacks a portlet
	 * root. Otherwise it returns the variable children of the project's scope element, which may
	 * be an empty list.
	 */
	private static List getVariablesList(IProject project, String elementName) {
		Document doc = getPersistenceDocument(project, false);
		Element requestElement = getElementByName(doc ,elementName, project.getName());
		if(requestElement!=null) 
			return getVariables(requestElement, "variable");
		else
			return null;
	}

	/**
	 * A node already in the list is not added again, so it reloads once per change.
	 */
	public static void registerForNotification(PortletPageDataNode node) {
		List list = getPortletInstance().getToNotify();
		if(!list.contains(node))
			list.add(node);
	}
	/**
	 * Maps a bean class name to a scope element name; for example, both portletUser and
	 * portletUserInfo give portlet-user-info. Any other value, including null, gives null, and the
	 * session scope has no entry here.
	 */
	private static String getElementName(String name) {
		if(name!=null) {
			if (name.equals("portletApplicationSettings"))
				return PORTLET_APP_SETTINGS_ELEMENT_NAME;
			if (name.equals("portletData"))
				return PORTLET_DATA_ELEMENT_NAME;
			if (name.equals("portletPreferences"))
				return PORTLET_PREFERENCES_ELEMENT_NAME;
			if (name.equals("portletSettings"))
				return PORTLET_SETTINGS_ELEMENT_NAME;
			if (name.equals("portletUserInfo") || name.equals("portletUser"))
				return PORTLET_USER_INFO_ELEMENT_NAME;	
		}
		return null;
	}
	public static void removePortletApplicationSettingsVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_APP_SETTINGS_ELEMENT_NAME ,variableName);
	}

	/**
	 * Opens the document without creating it. If the scope has no variable with this name, nothing
	 * is written and no notifications are sent.
	 */
	public static void removeVariable(IProject project, String elementName, String variableName) {
		Document doc = getPersistenceDocument(project,false);
		Element requestElement = getElementByName(doc ,elementName, project.getName());
		if (requestElement != null) {
			Element var = findChildElement(requestElement, "variable", "name", variableName);
			if (var != null) {
				var.getParentNode().removeChild(var);
				writePersistenceDocument(project, doc);
				sendNotifications();
			}
		}
	}
	
	public static void removePortletDataVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_DATA_ELEMENT_NAME ,variableName);
	}

	public static void removePortletPreferencesVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_PREFERENCES_ELEMENT_NAME ,variableName);
	}

	public static void removePortletSettingsVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_SETTINGS_ELEMENT_NAME ,variableName);
	}

	public static void removePortletUserInfoVariable(IFile file, String variableName) {
		removeVariable(file.getProject(), PORTLET_USER_INFO_ELEMENT_NAME ,variableName);
	}
	public static void renamePortletApplicationSettingsVariable(IFile file, String oldVariableName, String newVariableName) {
		renameVariable(file.getProject(), PORTLET_APP_SETTINGS_ELEMENT_NAME, oldVariableName, newVariableName);
	}

	/**
	 * Changes only the name attribute; the type and any collectionProperty children stay. The new
	 * name is not checked against the other variables in the scope.
	 */
	private static void renameVariable(IProject project,String elementName, String oldName, String newName) {
		Document doc = getPersistenceDocument(project, false);
		Element element = getElementByName(doc ,elementName, project.getName());
		if (element != null) {
			Element var = findChildElement(element, "variable", "name", oldName);
			if (var != null) {
				var.setAttribute("name", newName);
				writePersistenceDocument(project, doc);
				sendNotifications();
			}
		}
	}

	/**
	 * Reloads every registered node with loadChildren(true), whichever file or scope changed.
	 */
	protected static void sendNotifications() {
		Iterator iter = getPortletInstance().getToNotify().iterator();
		while(iter.hasNext()) {
			((PortletPageDataNode) iter.next()).loadChildren(true);
		}
	}
	
	/**
	 * Skips the node equal to pdn, which processPersistenceInfo passes as the component node that
	 * made the change; every other registered node reloads.
	 */
	protected static void sendNotifications(IPageDataNode pdn) {
		Iterator iter = getPortletInstance().getToNotify().iterator();
		while(iter.hasNext()) {
			PortletPageDataNode node=(PortletPageDataNode)iter.next();
			if(!node.equals(pdn))
				node.loadChildren(true);
		}		
	}
	
	
	public static void renamePortletDataVariable(IFile file, String oldVariableName, String newVariableName) {
		renameVariable(file.getProject(), PORTLET_DATA_ELEMENT_NAME, oldVariableName, newVariableName);
	}

	public static void renamePortletSettingsVariable(IFile file, String oldVariableName, String newVariableName) {
		renameVariable(file.getProject(), PORTLET_SETTINGS_ELEMENT_NAME, oldVariableName, newVariableName);
	}

	public static void renamePortletUserInfoVariable(IFile file, String oldVariableName, String newVariableName) {
		renameVariable(file.getProject(), PORTLET_USER_INFO_ELEMENT_NAME, oldVariableName, newVariableName);
	}

	public static void renamePortletPreferencesVariable(IFile file, String oldVariableName, String newVariableName) {
		renameVariable(file.getProject(), PORTLET_PREFERENCES_ELEMENT_NAME, oldVariableName, newVariableName);
	}

	public static List getPortletApplicationSettingsVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_APP_SETTINGS_ELEMENT_NAME);
	}

	
	public static List getPortletDataVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_DATA_ELEMENT_NAME);
	}
	
	public static List getPortletDataVariables(IProject project) {
		return getVariablesList(project, PORTLET_DATA_ELEMENT_NAME);
	}
	
	public static List getPortletPreferencesVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_PREFERENCES_ELEMENT_NAME);
	}
	
	public static List getPortletSettingsVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_SETTINGS_ELEMENT_NAME);
	}
	
	public static List getPortletUserInfoVariables(IFile file) {
		return getVariablesList(file.getProject(), PORTLET_USER_INFO_ELEMENT_NAME);
	}
	
	protected static Element getPortletApplicationSettingsElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_APP_SETTINGS_ELEMENT_NAME, id);
	}
	
	/**
	 * Searches all descendants of the portlet root for elementName tags and takes the first whose
	 * id matches case-insensitively, so projects named Foo and foo share one scope. When none
	 * matches, an empty scope element is created and appended in memory; it reaches storage only
	 * if a caller later writes the document. Returns null when doc is null or has no portlet root.
	 */
	private static Element getElementByName(Document doc, String elementName, String id) {
		Element element = null;
		if (doc != null){
			Element portletRoot = getElement(doc, null, PORTLET_ELEMENT_NAME);
			if (portletRoot != null){
				NodeList nodes = portletRoot.getElementsByTagName(elementName);
				for (int i = 0; i < nodes.getLength(); i++) {
					if(((Element) nodes.item(i)).getAttribute("id").equalsIgnoreCase(id)){
						element =(Element) nodes.item(i);
						break;
					}
				}
				if (element == null) {
					element = doc.createElement(elementName);
					element.setAttribute("id", id);
					portletRoot.appendChild(element);
				}		
			return element;
			}
		}
		return element;
	}
	
	protected static Element getPortletDataElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_DATA_ELEMENT_NAME, id);
	}
	
	protected static Element getPortletPreferencesElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_PREFERENCES_ELEMENT_NAME, id);
	}
	
	protected static Element getPortletSettingsElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_SETTINGS_ELEMENT_NAME, id);
	}
	
	protected static Element getPortletUserInfoElement(Document doc, String id) {
		return getElementByName(doc, PORTLET_USER_INFO_ELEMENT_NAME, id);
	}
	
	public PortletPersistenceManager() {
		super();
	}

	public PortletPersistenceManager(List toNotifyList) {
		super(toNotifyList);
	}

	/**
	 * Return the shared instance of the portlet persistence manager
	 * @return PortletPersistenceManager The singleton instance
	 */
	public static PortletPersistenceManager getPortletInstance() {
		// Every static method reads and changes the notify list of this one instance, so
		// registrations are shared process-wide.
		return INSTANCE;
	}

	// action: 1 = add, 2 = remove, 3 = retrieve, 4 = update the collection's contained type
	public String processPersistenceInfo(IPageDataNode cPdn, String containsType, int action) {
		// ret stays null for every action except 3.
		String ret = null;
		IPageDataNode parent = cPdn.getParent();
		IPageDataNode componentNode = parent;
		IPageDataNode variableNode = parent;
		// depth ends as one plus the number of ContainedTypePageDataNode levels above cPdn. For
		// example, if the parent is a contained-type node whose own parent is a bean property,
		// depth becomes 2 and parent ends at that property.
		int depth = 1;
		IFile file = parent.getPageDataModel().getResource();
		String filename = file.getFullPath().toString();
		IProject project = file.getProject();
		
		// Climbs to the nearest component node, starting at the parent itself; the walk relies on
		// one existing above.
		while(!PageDataModelUtil.isComponentNode(componentNode) ) {
			componentNode = componentNode.getParent();
		}
	
		// The nearest PortletPageDataNode gives the persisted variable's name (instance id) and
		// type (class name).
		while(!(variableNode instanceof PortletPageDataNode) ) {
			variableNode = variableNode.getParent();
		}	
		
		while(parent instanceof ContainedTypePageDataNode) {
			parent = parent.getParent();
			depth++;
		}	
	
		// The component's class name picks the scope; for example, portletData gives portlet-data.
		String elementName = getElementName(((JavaBeanPageDataNode) componentNode).getClassName());
		String variableName = ((JavaBeanPageDataNode) variableNode).getInstanceID();
		String variableType = ((JavaBeanPageDataNode) variableNode).getClassName();
		Element varElem = findVariableElement(file,elementName,variableName,variableType);
		String propertyName = ((JavaBeanPageDataNode) parent).getInstanceID();
		IPageDataNode temp = parent;
		// parent has already been lifted past contained-type nodes, so this walk starts at the
		// property and stops at the next contained-type node or the component, whichever comes
		// first.
		while(!(temp instanceof ContainedTypePageDataNode) && !PageDataModelUtil.isComponentNode(temp)) {
			temp = temp.getParent();
		}		

		// Under an outer contained type, the variable is found by that type instead, taking the
		// first variable of that type in the scope whatever its name.
		if(temp instanceof ContainedTypePageDataNode ) {
			variableType = ((JavaBeanPageDataNode) temp).getClassName();
			List allVars = findVariableEntries(file,elementName,variableType);
			if(allVars!=null && allVars.size()>0)
				varElem = (Element) allVars.get(0);
		}
			
		// Action 1 records only a non-null containsType; with null, nothing is added and only the
		// notification check below runs.
		if( action == 1 && containsType != null)
			 addContainsNodesToPropertyElement(project,elementName,varElem, filename, propertyName, containsType);
		else if (action == 2) {
			removeNodeContainedType(project, varElem, propertyName, depth);
		}
		else if (action == 3) {
			// Reads the type recorded for the property at this depth under varElem.
			ret = super.getContainedType(varElem, propertyName, depth);
			// Another variable of the same type may hold the recorded type, so the entry with this
			// variable's name is dropped and the first remaining one is read. For example, a scope
			// holds a and b of type T and a has nothing recorded, so b is read.
			if(ret == null) { // if its null then try one more time
				List allVarsFromScope = findVariableEntries(file,elementName,variableType);
				Element objToRemove = null;
				for(int i = 0; i <allVarsFromScope.size(); i++) {
					Element currentElem = (Element) allVarsFromScope.get(i);
					if(currentElem != null && currentElem.getAttribute("name").equals(variableName) ) {
							objToRemove = currentElem;
							break;
					}
				}
				// If no entry has the name, removing null leaves the list unchanged.
				allVarsFromScope.remove(objToRemove);
				
				if(allVarsFromScope.size()>0) {
					varElem = (Element) allVarsFromScope.get(0);
					ret = super.getContainedType(varElem, propertyName, depth);
				}
			}
		}

		else if (action == 4) {
			 // Update clears the recorded type before adding containsType, so the two calls must
			 // stay in this order.
			 removeNodeContainedType(project, varElem, propertyName, depth);
			 addContainsNodesToPropertyElement(project,elementName,varElem, filename, propertyName, containsType);
		}
		// Only the three changing actions notify, and the component node that triggered the change
		// does not reload itself.
		if((action == 1 || action == 2 || action == 4)    && (elementName.equals("session") || elementName.equals("application")  ))
			sendNotifications(componentNode);
		return ret;
	}

}
