/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** An item of a compartment (node item or sub item): its type, properties (persisted, transient, title) and adapters. */
public abstract class ItemImpl extends AdaptableImpl implements Item {
	private String type;
	private final EList<Property> persisted = new BasicEList<Property>();
	private final EList<Property> transients = new BasicEList<Property>();
	private Property titleProperty;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The persisted properties followed by the transient ones. */
	public EList<Property> getProperties() {
		EList<Property> all = new BasicEList<Property>(persisted);
		all.addAll(transients);
		return all;
	}

	public EList<Property> getPersistedProperties() {
		return persisted;
	}

	public EList<Property> getTransientProperties() {
		return transients;
	}

	public Property getTitleProperty() {
		return titleProperty;
	}

	public void setTitleProperty(Property property) {
		this.titleProperty = property;
	}
}
