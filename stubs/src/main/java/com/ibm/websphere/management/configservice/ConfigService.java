// Stand-in: WebSphere Application Server's configuration service (com.ibm.websphere.management.configservice.ConfigService), outside code.
package com.ibm.websphere.management.configservice;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

/** Reads and changes configuration objects in a session's workspace; save applies the session's changes. */
public interface ConfigService {

	/** The configuration objects under scope (all objects when scope is null) whose names match pattern. */
	ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
			throws ConfigServiceException, ConnectorException;

	Object getAttribute(Session session, ObjectName configObject, String attributeName)
			throws ConfigServiceException, ConnectorException;

	void setAttributes(Session session, ObjectName configObject, AttributeList attributes)
			throws ConfigServiceException, ConnectorException;

	/** Adds a new configuration object with the given attributes to the list attribute of parent, at index (-1: at the end). */
	void addElement(Session session, ObjectName parent, String attributeName, AttributeList value, int index)
			throws ConfigServiceException, ConnectorException;

	/** Removes element from the list attribute of parent. */
	void removeElement(Session session, ObjectName parent, String attributeName, ObjectName element)
			throws ConfigServiceException, ConnectorException;

	void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException;

	void discard(Session session) throws ConfigServiceException, ConnectorException;
}
