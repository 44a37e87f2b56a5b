/*
 * Models a named principal whose identity is its name joined to a type string from each concrete
 * subclass. Equality compares those ids, and write stores the element under a subclass-chosen tag
 * with only its name attribute.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.ui.IMemento;

public abstract class Principal extends PrincipalElement {
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	public Principal() {
		super();
	}
	public Principal(String name, PrincipalElement parent) {
		super(name, parent);
	}
	static Class principalClass;
	public Object getAdapter(Class adapter) {
		// Looks the class up by name once and caches it in the static field. Asking for exactly
		// Principal yields this element; any other class goes to the inherited lookup.
		Class class_ = principalClass;
		if (class_ == null) {
			try {
				class_ = Class.forName("com.ibm.etools.mft.admin.model.artifacts.Principal");
			} catch (ClassNotFoundException classNotFoundException) {
				throw new NoClassDefFoundError(classNotFoundException
				    .getMessage());
			}
			principalClass = class_;
		}
		if (class_ == adapter) {
			return this;
		}
		return super.getAdapter(adapter);
	}
	/**
	 * @return boolean
	 */
	public boolean isPrincipal() {
		return true;
	}
	public String getId() {
		// A public group named staff gives the id staff.PublicGroup.
		return name + "." + getCMPType();
	}
	public boolean equals(Object obj) {
		if(obj != null && obj instanceof Principal) {
			Principal princ = (Principal)obj;
			// Two distinct principal objects with the same name and type compare equal; a
			// non-principal falls back to the inherited comparison.
			return getId().equals(princ.getId());	
		}
		return super.equals(obj);
	}
	protected abstract String getTagName();
	public abstract String getCMPType();
	public abstract java.lang.Object clone();
	public final IMemento write(IMemento parent) {
		IMemento node = parent.createChild(getTagName());
		node.putString("name", getName());
		return node;
	}
}
