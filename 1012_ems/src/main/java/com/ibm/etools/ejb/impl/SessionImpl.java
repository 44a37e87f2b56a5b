package com.ibm.etools.ejb.impl;

import org.w3c.dom.Element;

import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;

/**
 * A session bean of a deployment descriptor.
 */
public class SessionImpl extends EnterpriseBeanImpl implements Session {

	protected SessionType sessionType;

	protected SessionImpl(EJBJarImpl ejbJar, Element element) {
		super(ejbJar, element);
		sessionType = SessionType.get(EJBJarImpl.childText(element, "session-type")); //$NON-NLS-1$
	}

	public SessionType getSessionType() {
		return sessionType;
	}

	public boolean isSession() {
		return true;
	}

	public boolean isEntity() {
		return false;
	}
}
