package com.ibm.etools.ejb.impl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.java.JavaClass;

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

	/**
	 * Writes the class's name as the bean's service-endpoint element (before its ejb-class, as
	 * the EJB 2.1 schema orders them); a null class removes the element.
	 */
	public void setServiceEndpoint(JavaClass serviceEndpoint) {
		Element old = EJBJarImpl.child(element, "service-endpoint"); //$NON-NLS-1$
		if (serviceEndpoint == null) {
			if (old != null) {
				element.removeChild(old);
				ejbJar.added = true;
			}
			return;
		}
		String name = serviceEndpoint.getQualifiedName();
		if (old != null) {
			if (name.equals(old.getTextContent().trim()))
				return;
			old.setTextContent(name);
		} else {
			Element e = element.getOwnerDocument().createElementNS(element.getNamespaceURI(), element.getPrefix() == null ? "service-endpoint" //$NON-NLS-1$
					: element.getPrefix() + ":service-endpoint"); //$NON-NLS-1$
			e.setTextContent(name);
			Element ejbClass = EJBJarImpl.child(element, "ejb-class"); //$NON-NLS-1$
			element.insertBefore(e, ejbClass);
			// the indentation of the element that follows, for the new one's line
			Node space = ejbClass == null ? null : e.getPreviousSibling();
			if (space instanceof Text && space.getTextContent().trim().length() == 0)
				element.insertBefore(space.cloneNode(false), ejbClass);
		}
		ejbJar.added = true;
	}

	public boolean isSession() {
		return true;
	}

	public boolean isEntity() {
		return false;
	}
}
