/*
 * Extends the entity-based bean with the message-selector text and answers as message-driven, not
 * entity.
 */
package com.ibm.etools.ejb.impl;

import org.w3c.dom.Element;

import com.ibm.etools.ejb.MessageDriven;

/**
 * A message-driven bean of a deployment descriptor.
 */
public class MessageDrivenImpl extends EnterpriseBeanImpl implements MessageDriven {

	protected String messageSelector;

	protected MessageDrivenImpl(EJBJarImpl ejbJar, Element element) {
		super(ejbJar, element);
		messageSelector = EJBJarImpl.childText(element, "message-selector"); //$NON-NLS-1$
	}

	public String getMessageSelector() {
		return messageSelector;
	}

	public boolean isMessageDriven() {
		return true;
	}

	/**
	 * The base class answers true for isEntity, so without this override the entity persistence
	 * checks would also apply to message-driven beans.
	 */
	public boolean isEntity() {
		return false;
	}
}
