/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** A compartment item: its type, properties (persisted, transient, title) and the adapters bound to it. */
public class NodeItemImpl extends MinimalEObjectImpl.Container implements NodeItem {
	private final Compartment parent;
	private String type;
	private final EList<Property> persisted = new BasicEList<Property>();
	private final EList<Property> transients = new BasicEList<Property>();
	private Property titleProperty;
	private final Map<Class, Object> adapters = new HashMap<Class, Object>();

	public NodeItemImpl(Compartment parent) {
		this.parent = parent;
	}

	public Compartment getParent() {
		return parent;
	}

	public MNode getNode() {
		return parent == null ? null : parent.getParent();
	}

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

	public void addAdapter(Object adapter, Class type) {
		adapters.put(type, adapter);
	}

	public void removeAdapter(Class type) {
		adapters.remove(type);
	}

	/** A bound adapter, else one the platform's adapter factories give. */
	public Object getAdapter(Class type) {
		Object adapter = adapters.get(type);
		return adapter != null ? adapter : getNewAdapter(type);
	}

	/** An adapter made afresh by the platform's adapter factories, ignoring the bound ones. */
	public Object getNewAdapter(Class type) {
		return Platform.getAdapterManager().getAdapter(this, type);
	}
}
