/*
 * Builds one weblogic-enterprise-bean element for a given bean. addDefaultContents appends
 * children in this order: ejb-name, the descriptor for the bean's kind, a transaction-descriptor,
 * then jndi-name and local-jndi-name as the bean's clients allow. Subclasses supply the entity
 * descriptor and may override the checks that decide which children appear. isCmp1x is only stored
 * here, for subclasses.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

import org.jdom.Element;

public abstract class WeblogicEntBeanElement
	extends AbstractElement
	implements IWeblogicEjbJarConstants {

	protected EnterpriseBean forBean;
	protected boolean isCmp1x;

	public WeblogicEntBeanElement(EnterpriseBean bean, boolean isCmp1x) {
		super(WEBLOGIC_ENT_BEAN);
		forBean = bean;
		this.isCmp1x = isCmp1x;
	}

	/**
	 * Any descriptor step that yields null is skipped, so a bean of an unknown kind still gets its
	 * name, transaction descriptor and any JNDI names.
	 */
	public void addDefaultContents() {
		Element child = new Element(EJB_NAME);
		child.setText(forBean.getName());
		addContent(child);

		child = createBeanContent();
		if (child != null)
			addContent(child);
		if (canHaveTransaction()) {
			child = new Element(TRANSACTION_DESCRIPTOR);
			addContent(child);
		}
		if (canHaveRemoteJndiName()) {
			child = createJndiName(false);
			if (child != null)
				addContent(child);
		}

		if (canHaveLocalJndiName()) {
			child = createJndiName(true);
			if (child != null)
				addContent(child);
		}
	}

	/**
	 * Entities, whether container- or bean-managed, take precedence. A bean that is none of the
	 * listed kinds gets null.
	 */
	protected Element createBeanContent() {
		Element child = null;
		if (forBean.isContainerManagedEntity()
			|| forBean.isBeanManagedEntity()) {
			child = createEntity();
		} else if (forBean.isSession()) {
			child = createSession();
		} else if (forBean.isMessageDriven()) {
			child = createMessageDriven();
		}
		return child;
	}

	/**
	 * The interface name is added as text only when preserved is true; otherwise the element is
	 * empty. addDefaultContents uses the one-argument form, which always adds the text.
	 */
	protected Element createJndiName(boolean isLocal, boolean preserved) {
		Element el;
		if (isLocal) {
			el = new Element(LOCAL_JNDI_NAME);
			if (preserved)
				el.addContent(forBean.getLocalHomeInterfaceName());
		} else {
			el = new Element(JNDI_NAME);
			if (preserved)
				el.addContent(forBean.getHomeInterfaceName());
		}
		return el;
	}

	protected Element createJndiName(boolean isLocal) {
		Element el;
		if (isLocal) {
			el = new Element(LOCAL_JNDI_NAME);
			el.addContent(forBean.getLocalHomeInterfaceName());
		} else {
			el = new Element(JNDI_NAME);
			el.addContent(forBean.getHomeInterfaceName());
		}
		return el;
	}

	protected boolean canHaveTransaction() {
		return true;
	}
	/**
	 * Message-driven beans never get either JNDI name; other beans get one only for a client view
	 * they have.
	 */
	protected boolean canHaveLocalJndiName() {
		return !forBean.isMessageDriven() && forBean.hasLocalClient();
	}
	protected boolean canHaveRemoteJndiName() {
		return !forBean.isMessageDriven() && forBean.hasRemoteClient();
	}

	protected abstract Element createEntity();

	/**
	 * A session whose type is unset is treated as stateless; type 0 gives the stateful layout.
	 */
	protected Element createSession() {
		Element el;
		Session session = (Session)forBean;
		el = null;
		if (session.isSetSessionType()) {
			// session type 0 is stateful
			if (0 == session.getSessionType().intValue()) {
				el = new Element(STATEFUL_SESSION_DESCRIPTOR);
				el.addContent(new Element(STATEFUL_SESSION_CACHE));
				el.addContent(new Element(STATEFUL_SESSION_CLUSTERING));
			} else {
				el = new Element(STATELESS_SESSION_DESCRIPTOR);
				el.addContent(new Element(POOL));
				el.addContent(new Element(STATELESS_CLUSTERING));
			}
		} else {
			el = new Element(STATELESS_SESSION_DESCRIPTOR);
			el.addContent(new Element(POOL));
			el.addContent(new Element(STATELESS_CLUSTERING));
		}
		return el;
	}

	/**
	 * Pool comes first, followed by a destination-jndi-name holding DEFAULT_DESTINATION_JNDI_VAL.
	 */
	protected Element createMessageDriven() {
		Element el;
		el = new Element(MESSAGE_DRIVEN_DESCRIPTOR);
		el.addContent(new Element(POOL));
		Element tmp = new Element(DESTINATION_JNDI_NAME);
		tmp.addContent(DEFAULT_DESTINATION_JNDI_VAL);
		el.addContent(tmp);
		return el;
	}

}
