/*
 * Keeps each ejb-ref value in a plain field with direct getters and setters that send no change
 * notifications. The local-ref subclass reuses the home and remote fields for its local home and
 * local interfaces.
 */
package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.j2ee.common.EjbRef;

/**
 * An ejb-ref: its values as read from or to be written to the deployment descriptor.
 */
public class EjbRefImpl extends EObjectImpl implements EjbRef {

	protected String name;
	protected String type;
	/**
	 * The local-ref subclass also reads and writes this field and remote.
	 */
	protected String home;
	protected String remote;
	protected String link;
	protected String description;

	protected EjbRefImpl() {
		super();
	}

	public String getName() { return name; }
	public void setName(String value) { name = value; }
	public String getType() { return type; }
	public void setType(String value) { type = value; }
	public String getHome() { return home; }
	public void setHome(String value) { home = value; }
	public String getRemote() { return remote; }
	public void setRemote(String value) { remote = value; }
	public String getLink() { return link; }
	public void setLink(String value) { link = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { description = value; }

	/**
	 * The label is the name alone; an unnamed ref returns null here.
	 */
	public String toString() {
		return name;
	}
}
