// Stand-in: WebSphere Application Server's client proxy of the configuration service (com.ibm.websphere.management.configservice.ConfigServiceProxy), outside code.
package com.ibm.websphere.management.configservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

/**
 * The configuration service of the server an admin client connects to. This stand-in keeps each server's
 * configuration (by connector host and port) in memory: a session works on its own copy, save makes the copy the
 * server's configuration, discard drops it. A query expression is not evaluated.
 */
public class ConfigServiceProxy implements ConfigService {

	/** A configuration object: its parent and its attributes. */
	private static final class ConfigObject {
		final ObjectName parent;
		final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

		ConfigObject(ObjectName parent) {
			this.parent = parent;
		}

		ConfigObject copy() {
			ConfigObject c = new ConfigObject(parent);
			for (Map.Entry<String, Object> e : attributes.entrySet()) {
				Object v = e.getValue();
				c.attributes.put(e.getKey(), v instanceof List ? new ArrayList<Object>((List<?>) v) : v);
			}
			return c;
		}
	}

	private static final Map<String, Map<ObjectName, ConfigObject>> SERVERS = new HashMap<String, Map<ObjectName, ConfigObject>>();
	private static int nextId;

	private final Map<ObjectName, ConfigObject> saved;
	private final Map<Session, Map<ObjectName, ConfigObject>> workspaces = new HashMap<Session, Map<ObjectName, ConfigObject>>();

	public ConfigServiceProxy(AdminClient adminClient) throws ConnectorException {
		if (adminClient == null) throw new ConnectorException("No admin client"); //$NON-NLS-1$
		String server = adminClient.getConnectorProperties().getProperty("host") + ':' //$NON-NLS-1$
				+ adminClient.getConnectorProperties().getProperty("port"); //$NON-NLS-1$
		synchronized (SERVERS) {
			Map<ObjectName, ConfigObject> config = SERVERS.get(server);
			if (config == null) {
				config = new LinkedHashMap<ObjectName, ConfigObject>();
				SERVERS.put(server, config);
			}
			saved = config;
		}
	}

	private Map<ObjectName, ConfigObject> workspace(Session session) {
		Map<ObjectName, ConfigObject> ws = workspaces.get(session);
		if (ws == null) {
			ws = new LinkedHashMap<ObjectName, ConfigObject>();
			synchronized (saved) {
				for (Map.Entry<ObjectName, ConfigObject> e : saved.entrySet()) ws.put(e.getKey(), e.getValue().copy());
			}
			workspaces.put(session, ws);
		}
		return ws;
	}

	private ConfigObject get(Session session, ObjectName name) throws ConfigServiceException {
		ConfigObject o = name == null ? null : workspace(session).get(name);
		if (o == null) throw new ConfigServiceException("No configuration object " + name); //$NON-NLS-1$
		return o;
	}

	private static boolean isUnder(Map<ObjectName, ConfigObject> ws, ObjectName name, ObjectName scope) {
		for (ConfigObject o = ws.get(name); o != null && o.parent != null; o = ws.get(o.parent)) {
			if (o.parent.equals(scope)) return true;
		}
		return false;
	}

	public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
			throws ConfigServiceException, ConnectorException {
		Map<ObjectName, ConfigObject> ws = workspace(session);
		List<ObjectName> found = new ArrayList<ObjectName>();
		for (ObjectName name : ws.keySet()) {
			if ((pattern == null || pattern.apply(name)) && (scope == null || isUnder(ws, name, scope))) found.add(name);
		}
		return found.toArray(new ObjectName[found.size()]);
	}

	public Object getAttribute(Session session, ObjectName configObject, String attributeName)
			throws ConfigServiceException, ConnectorException {
		return get(session, configObject).attributes.get(attributeName);
	}

	public void setAttributes(Session session, ObjectName configObject, AttributeList attributes)
			throws ConfigServiceException, ConnectorException {
		ConfigObject o = get(session, configObject);
		for (Iterator<?> i = attributes.iterator(); i.hasNext();) {
			Attribute a = (Attribute) i.next();
			o.attributes.put(a.getName(), a.getValue());
		}
	}

	public void addElement(Session session, ObjectName parent, String attributeName, AttributeList value, int index)
			throws ConfigServiceException, ConnectorException {
		ConfigObject p = get(session, parent);
		ConfigObject child = new ConfigObject(parent);
		String displayName = null;
		for (Iterator<?> i = value.iterator(); i.hasNext();) {
			Attribute a = (Attribute) i.next();
			child.attributes.put(a.getName(), a.getValue());
			if ("name".equals(a.getName()) && a.getValue() != null) displayName = a.getValue().toString(); //$NON-NLS-1$
		}
		ObjectName childName;
		try {
			int id;
			synchronized (SERVERS) {
				id = ++nextId;
			}
			String keys = ConfigServiceHelper.ID + '=' + ConfigServiceHelper.value(attributeName + '_' + id);
			if (displayName != null) keys += ',' + ConfigServiceHelper.DISPLAY_NAME + '=' + ConfigServiceHelper.value(displayName);
			childName = new ObjectName(ConfigServiceHelper.DOMAIN + ':' + keys);
		} catch (MalformedObjectNameException e) {
			throw new ConfigServiceException(e.getMessage());
		}
		workspace(session).put(childName, child);
		Object list = p.attributes.get(attributeName);
		List<Object> elements = list instanceof List ? (List<Object>) list : new ArrayList<Object>();
		if (index < 0 || index > elements.size()) elements.add(childName);
		else elements.add(index, childName);
		p.attributes.put(attributeName, elements);
	}

	public void removeElement(Session session, ObjectName parent, String attributeName, ObjectName element)
			throws ConfigServiceException, ConnectorException {
		Object list = get(session, parent).attributes.get(attributeName);
		if (list instanceof List) ((List<?>) list).remove(element);
		workspace(session).remove(element);
	}

	public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException {
		Map<ObjectName, ConfigObject> ws = workspaces.get(session);
		if (ws == null) return;
		synchronized (saved) {
			saved.clear();
			saved.putAll(ws);
		}
		workspaces.remove(session);
	}

	public void discard(Session session) throws ConfigServiceException, ConnectorException {
		workspaces.remove(session);
	}
}
