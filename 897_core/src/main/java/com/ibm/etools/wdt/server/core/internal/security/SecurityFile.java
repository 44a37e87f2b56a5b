package com.ibm.etools.wdt.server.core.internal.security;

import com.ibm.etools.wdt.server.core.internal.configuration.AbstractConfiguration;
import com.ibm.etools.wdt.server.core.security.events.AbstractSecurityEvent;
import com.ibm.etools.wdt.server.core.security.events.GroupAddedEvent;
import com.ibm.etools.wdt.server.core.security.events.GroupRemovedEvent;
import com.ibm.etools.wdt.server.core.security.events.UserAddedEvent;
import com.ibm.etools.wdt.server.core.security.events.UserRemovedEvent;
import com.ibm.etools.wdt.server.core.security.ISecurityEventListener;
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

/**
 * Represents securityRegistry.xml file. Stores all the users and groups.
 */
public class SecurityFile extends AbstractConfiguration implements
		ISecurityEventListener {

	/**
	 * Server directory; securityRegistry.xml is resolved under its security subfolder.
	 */
	private IPath serverLocation;

	/**
	 * The basicRegistry element under the root; null if the file failed to load or has no such
	 * element.
	 */
	private Element securityElement;

	private Map<String, WDTUser> usersMap;

	private Map<String, WDTGroup> groupsMap;

	public SecurityFile(IPath serverLocation) {
		this.serverLocation = serverLocation;
		load();
	}

	/**
	 * Loads securityRegistry.xml into SecurityFile java class.
	 */
	private void load() {
		InputStream in = null;
		File file = new File(serverLocation.append(
				"security/securityRegistry.xml").toOSString());//$NON-NLS-1$
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);//$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);//$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			parser.setErrorHandler(new ErrorHandler() {

				@Override
				public void warning(SAXParseException e) throws SAXException {
					Trace
							.trace(
									(byte) 1,
									"Warning while reading security file",//$NON-NLS-1$
									e);
				}

				@Override
				public void fatalError(SAXParseException e) throws SAXException {
					Trace
							.logError(
									"Error while reading security file",//$NON-NLS-1$
									e);

				}

				@Override
				public void error(SAXParseException e) throws SAXException {
					Trace
							.logError(
									"Error while reading security file",//$NON-NLS-1$
									e);
				}

			});

			document = parser.parse(new InputSource(in));
			Element serverElement = document.getDocumentElement();

			if (serverElement == null) {
				throw new IOException(
						"Could not read security file");//$NON-NLS-1$
			}

			// Holds only the first basicRegistry element; any later ones are ignored.
			securityElement = getFirstChildElement(serverElement,
					"basicRegistry");//$NON-NLS-1$

			// Users are read before groups because group members are resolved against usersMap.
			usersMap = new HashMap<String, WDTUser>();
			// Duplicate user names keep only the last one read.
			for (Element elem = getFirstChildElement(securityElement, "user"); elem != null; elem = getNextElement(elem, "user")) {//$NON-NLS-1$ //$NON-NLS-2$
				WDTUser user = new WDTUser();
				user.setName(elem.getAttribute("name"));//$NON-NLS-1$
				user.setPassword(elem.getAttribute("password"));//$NON-NLS-1$
				// This file listens to every user so the maps follow add and remove events.
				user.registerListener(this);
				usersMap.put(user.getName(), user);
			}

			groupsMap = new HashMap<String, WDTGroup>();
			for (Element elem = getFirstChildElement(securityElement, "group"); elem != null; elem = getNextElement(elem, "group")) {//$NON-NLS-1$ //$NON-NLS-2$
				WDTGroup group = new WDTGroup();
				group.setName(elem.getAttribute("name"));//$NON-NLS-1$
				for (Element child = getFirstChildElement(elem, "member"); child != null; child = getNextElement(child, "member")) {//$NON-NLS-1$//$NON-NLS-2$
					String userName = child.getAttribute("name");//$NON-NLS-1$
					// Members naming an unknown user are left out of the in-memory group.
					if (usersMap.containsKey(userName)) {
						WDTUser user = usersMap.get(userName);
						// The group listens to each of its members so it hears of changes to them.
						user.registerListener(group);
						group.addChild(user);
					}
				}
				group.registerListener(this);
				groupsMap.put(group.getName(), group);
			}

		} catch (FileNotFoundException e1) {
			// Failures are printed and swallowed, leaving the maps null until a getter creates
			// them empty.
			e1.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves securityRegistry.xml, overwriting the previous file.
	 * 
	 * @throws IOException
	 */
	public void save() throws IOException {
		BufferedOutputStream w = null;

		try {
			File file = new File(serverLocation
					.append("security/securityRegistry.xml").toOSString());//$NON-NLS-1$
			// Truncates the existing securityRegistry.xml before writing.
			w = new BufferedOutputStream(new FileOutputStream(file));
			save(w);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getLocalizedMessage());
		} finally {
			try {
				if (w != null) {
					w.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds new user.
	 * 
	 * @param userName
	 *            Name of the user.
	 * @param password
	 *            Password for the user.
	 */
	public void addUser(String userName, String password) {
		if (securityElement == null) {
			return;
		}
		addPreElementText(securityElement);

		Element user = createChild(securityElement, "user");//$NON-NLS-1$
		user.setAttribute("name", userName);//$NON-NLS-1$
		user.setAttribute("password", password);//$NON-NLS-1$

		addPostElementText(securityElement);
	}

	/**
	 * Removes user.
	 * 
	 * @param userName
	 *            Name of the user to remove.
	 */
	public void removeUser(String userName) {
		// Has no null check on securityElement, unlike addUser; behaviour then depends on
		// removeElement.
		removeElement(securityElement, "user", "name", userName);//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Adds new group.
	 * 
	 * @param groupName
	 *            Name of the group.
	 */
	public void addGroup(String groupName) {
		if (securityElement == null) {
			return;
		}
		addPreElementText(securityElement);

		Element group = createChild(securityElement, "group");//$NON-NLS-1$
		group.setAttribute("name", groupName);//$NON-NLS-1$

		addPostElementText(securityElement);
	}

	/**
	 * Removes group.
	 * 
	 * @param groupName
	 *            Name of the Group to remove.
	 */
	public void removeGroup(String groupName) {
		removeElement(securityElement, "group", "name", groupName);//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Adds new user to the group.
	 * 
	 * @param group
	 *            Name of the Group.
	 * @param name
	 *            Name of the user.
	 */
	public void addGroupMember(String group, String name) {
		// Every group with a matching name receives the member; a null group argument throws.
		for (Element elem = getFirstChildElement(securityElement, "group"); elem != null; elem = getNextElement(elem, "group")) {//$NON-NLS-1$//$NON-NLS-2$
			if (group.equals(elem.getAttribute("name")))//$NON-NLS-1$
			{
				addPreElementText(elem);
				Element member = createChild(elem, "member");//$NON-NLS-1$
				member.setAttribute("name", name);//$NON-NLS-1$
				addPostElementText(elem);
			}
		}
	}

	/**
	 * Removes user from the group.
	 * 
	 * @param group
	 *            Name of the group.
	 * @param name
	 *            Name of the user to remove.
	 */
	public void removeGroupMember(String group, String name) {
		for (Element elem = getFirstChildElement(securityElement, "group"); elem != null; elem = getNextElement(elem, "group")) {//$NON-NLS-1$//$NON-NLS-2$
			if (group.equals(elem.getAttribute("name")))//$NON-NLS-1$
			{
				removeElement(elem, "member", "name", name);//$NON-NLS-1$//$NON-NLS-2$
			}
		}
	}

	/**
	 * Get map of the users contained in the file.
	 * 
	 * @return Map<String,WDTUser> Map of the users.
	 */
	public Map<String, WDTUser> getUsersMap() {
		// Creates the map lazily, so RoleMappingFile always receives a live map object that later
		// events will update.
		if (usersMap == null) {
			usersMap = new HashMap<String, WDTUser>();
		}
		return usersMap;
	}

	/**
	 * Get map of groups contained in the file.
	 * 
	 * @return Map<String,WDTGroup> Map of the groups.
	 */
	public Map<String, WDTGroup> getGroupsMap() {
		if (groupsMap == null) {
			groupsMap = new HashMap<String, WDTGroup>();
		}
		return groupsMap;
	}

	/**
	 * Get list of the users contained in the file.
	 * 
	 * @return List<WDTUser> list of the users.
	 */
	public List<WDTUser> getUsersList() {
		if (usersMap == null) {
			usersMap = new HashMap<String, WDTUser>();
		}
		// Returns a copy; edits to the list do not reach usersMap.
		return new ArrayList<WDTUser>(usersMap.values());
	}

	/**
	 * Get list of the groups contained in the file.
	 * 
	 * @return List<WDTGroup> list of the groups.
	 */
	public List<WDTGroup> getGroupsList() {
		if (groupsMap == null) {
			groupsMap = new HashMap<String, WDTGroup>();
		}
		return new ArrayList<WDTGroup>(groupsMap.values());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.wdt.server.core.security.ISecurityEventListener#handleSecurityEvent(com.ibm.etools.wdt.server.core.internal.security.events.AbstractSecurityEvent )
	 */
	@Override
	public void handleSecurityEvent(AbstractSecurityEvent event) {
		// The checks are independent ifs, so a single event can match more than one branch.
		if (event instanceof UserAddedEvent) {
			WDTUser user = (WDTUser) event.getSource();
			// If load failed and no getter has run, usersMap is null here and this throws.
			usersMap.put(user.getName(), user);
		}
		if (event instanceof UserRemovedEvent) {
			WDTUser user = (WDTUser) event.getSource();
			usersMap.remove(user.getName());
		}
		if (event instanceof GroupAddedEvent) {
			WDTGroup group = (WDTGroup) event.getSource();
			// Only updates the map; the XML is changed through addGroup and removeGroup.
			groupsMap.put(group.getName(), group);
		}
		if (event instanceof GroupRemovedEvent) {
			WDTGroup group = (WDTGroup) event.getSource();
			groupsMap.remove(group.getName());
		}

	}
}
