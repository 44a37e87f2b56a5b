/*
 * Keeps the server's security/appbnd.xml in two forms: a parsed DOM, and a map of SecurityRole
 * objects by name. The constructor parses the file, resolving each role's user and group names
 * against the maps of the given SecurityFile, so that file must already hold its users and groups.
 * Member names not in those maps are dropped. The add and remove methods edit only the DOM; save
 * writes the DOM back to the same file. rolesMap changes only through load and
 * handleSecurityEvent, so the two forms are kept in step by the callers.
 */
package com.ibm.etools.wdt.server.core.internal.security;

import com.ibm.etools.wdt.server.core.internal.configuration.AbstractConfiguration;
import com.ibm.etools.wdt.server.core.security.events.AbstractSecurityEvent;
import com.ibm.etools.wdt.server.core.security.events.RoleAddedEvent;
import com.ibm.etools.wdt.server.core.security.events.RoleRemovedEvent;
import com.ibm.etools.wdt.server.core.security.ISecurityEventListener;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;
import com.ibm.etools.wdt.server.core.utils.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class RoleMappingFile extends AbstractConfiguration implements ISecurityEventListener{

	/**
	 * Root element of appbnd.xml; it stays null if loading failed, and addSecurityRole and
	 * removeSecurityRole then do nothing.
	 */
	private Element roleMappingElement;
	private IPath serverLocation;
	private SecurityFile securityFile;
	/**
	 * Taken from the security file in the constructor and used to turn member names into user and
	 * group objects while loading.
	 */
	private Map<String, WDTUser> usersMap;
	private Map<String, WDTGroup> groupsMap;
	/**
	 * Roles by name; it is null when loading failed before it was created, and getSecurityRoles
	 * replaces null with an empty map.
	 */
	private Map<String, SecurityRole> rolesMap;

	/**
	 * Loads the role mappings of the server, resolving members against the users
	 * and groups of the given security file.
	 * @param security
	 * @param path
	 */
	public RoleMappingFile(IPath path, SecurityFile security) {
		serverLocation = path;
		securityFile = security;
		// Both maps must be set before load, because load resolves member names through them.
		usersMap = securityFile.getUsersMap();
		groupsMap = securityFile.getGroupsMap();
		load();
	}


	/**
	 * Read the security/appbnd.xml file and load all the security roles
	 */
	private void load() {
		InputStream in = null;
		// The file sits under the server location at a fixed relative path.
		File uf = new File(serverLocation.append("security/appbnd.xml").toOSString()); //$NON-NLS-1$

		try {
			in = new BufferedInputStream(new FileInputStream(uf));

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Entity references are not expanded and external entities are not read, so parsing
			// uses only the file's own content.
			factory.setExpandEntityReferences(false);
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			} catch (ParserConfigurationException e) {
				// features not supported by this parser
			}
			DocumentBuilder parser = factory.newDocumentBuilder();
			// Warnings go to trace at level 1, while errors and fatal errors go to the error log.
			parser.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException exception) throws SAXException {
					Trace.trace((byte) 1, "Warning while reading security file", exception); //$NON-NLS-1$
				}

				public void fatalError(SAXParseException exception) throws SAXException {
					Trace.logError("Error while reading security file", exception); //$NON-NLS-1$
				}

				public void error(SAXParseException exception) throws SAXException {
					Trace.logError("Error while reading security file", exception); //$NON-NLS-1$
				}
			});
			// Stored in the document field inherited from AbstractConfiguration, which
			// roleMappingElement and the edit methods below work on.
			document = parser.parse(new InputSource(in));
			roleMappingElement = document.getDocumentElement();
			if (roleMappingElement == null) {
				throw new IOException("Could not read security file"); //$NON-NLS-1$
			}
			// Created only after a successful parse, so a failed load leaves it null.
			rolesMap = new HashMap<String, SecurityRole>();
			for (Element currentElement = getFirstChildElement(roleMappingElement, "security-role"); currentElement != null; currentElement = getNextElement(
					currentElement, "security-role")) { //$NON-NLS-1$
				SecurityRole role = new SecurityRole();
				role.setName(currentElement.getAttribute("name")); //$NON-NLS-1$

				// Group members are added before user members; a name that is not in the security
				// file is skipped. For example, user bob is ignored when usersMap has no key bob.
				for (Element currentChild = getFirstChildElement(currentElement, "group"); currentChild != null; currentChild = getNextElement(
						currentChild, "group")) {
					String name = currentChild.getAttribute("name");
					if (this.groupsMap.containsKey(name)) {
						role.addChild(groupsMap.get(name));
					}
				}
				for (Element currentChild = getFirstChildElement(currentElement, "user"); currentChild != null; currentChild = getNextElement(
						currentChild, "user")) { //$NON-NLS-1$
					String name = currentChild.getAttribute("name");
					if (this.usersMap.containsKey(name)) {
						role.addChild(usersMap.get(name));
					}
				}
				// If two security-role elements share a name, the later one replaces the earlier
				// one in the map.
				this.rolesMap.put(role.getName(), role);
			}

			// Completed assigning roles from security-role

		} catch (FileNotFoundException e1) {
			// Each failure is only printed; the object then stays usable, but with whatever
			// roleMappingElement and rolesMap were reached.
			e1.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after both success and failure, so the input stream is closed either way.
			try {
				if (in != null)
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves the configuration to security/appbnd.xml
	 * 
	 * @throws IOException
	 */
	public void save() throws IOException {
		BufferedOutputStream w = null;
		try {
			// The same file that load reads; its contents are replaced by the current DOM.
			File sf = new File(serverLocation.append("security/appbnd.xml").toOSString()); //$NON-NLS-1$
			w = new BufferedOutputStream(new FileOutputStream(sf));
			save(w);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getLocalizedMessage());
		} finally {
			try {
				if (w!= null ) 
				w.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Add a security-role element with the given name to the configuration
	 * 
	 * @param name
	 */
	public void addSecurityRole(String name) {
		// Nothing was loaded, so there is no element to add to; rolesMap is not touched here
		// either.
		if (roleMappingElement == null) {
			return;
		}
		addPreElementText(roleMappingElement);
		Element child = createChild(roleMappingElement, "security-role"); //$NON-NLS-1$
		child.setAttribute("name", name); //$NON-NLS-1$
		addPostElementText(roleMappingElement);

	}
	
	/**
	 * Remove an element security-role from the configuration
	 * @param name
	 */
	public void removeSecurityRole(String name) {
		if (roleMappingElement == null) {
			return;
		}
		// Removes the security-role children of the root whose name attribute equals name.
		removeElement(roleMappingElement, "security-role", "name", name);
	}


	/**
	 * Adds a role-member to a security role in appbnd.xml
	 * @param role
	 * @param name
	 * @param type 
	 */
	public void addRoleMember(String role,  String name,  String type) {

		// Every security-role with a matching name gets the new member, and nothing happens when
		// none matches. type becomes the element name, and load reads back only user and group
		// elements.
		for (Element currentElement = getFirstChildElement(roleMappingElement, "security-role"); currentElement != null; currentElement = getNextElement(
				currentElement, "security-role")) { //$NON-NLS-1$
			if (role.equals(currentElement.getAttribute("name"))) {
				addPreElementText(currentElement);
				Element child = createChild(currentElement, type);
				child.setAttribute("name", name); //$NON-NLS-1$
				addPostElementText(currentElement);
			}
		}
	}
	
	/**
	 * Removes a role-member on a given role in appbnd.xml
	 * @param role
	 * @param name
	 * @param type 
	 */
	public void removeRoleMember(String role,  String name,  String type) {

		// Looks in every security-role with a matching name for a child element named type whose
		// name attribute equals name, and removes it.
		for (Element currentElement = getFirstChildElement(roleMappingElement, "security-role"); currentElement != null; currentElement = getNextElement(
				currentElement, "security-role")) { //$NON-NLS-1$
			if (role.equals(currentElement.getAttribute("name"))) {
				removeElement(currentElement, type, "name", name);
			}
		}
	}
	
	/**
	 * Returns all roles defined in the loaded appbnd.xml file as well as the users and
	 * groups assigned to those roles.
	 * @return
	 */
	public List<SecurityRole> getSecurityRoles(){
		if(rolesMap == null)
			rolesMap = new HashMap<String, SecurityRole>();
		// Returns a new list, so changing the list does not change the map, though the
		// SecurityRole objects in it are the ones the map holds.
		ArrayList<SecurityRole> rolesList = new ArrayList<SecurityRole>(rolesMap.values());
		return rolesList;
	}
	
	@Override
	public void handleSecurityEvent(AbstractSecurityEvent event) {
		// Keeps rolesMap in step with roles added or removed elsewhere, using the role carried as
		// the event source; the DOM is not edited here.
		if (event instanceof RoleAddedEvent) {
			SecurityRole role = (SecurityRole) event.getSource();
			rolesMap.put(role.getName(), role);
		}
		
		if (event instanceof RoleRemovedEvent) {
			SecurityRole role = (SecurityRole) event.getSource();
			rolesMap.remove(role.getName());
		}
	}


	public Element getRoleElement() {
		return roleMappingElement;
	}
}
