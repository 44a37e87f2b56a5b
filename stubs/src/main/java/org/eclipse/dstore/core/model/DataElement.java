/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves. Only the members the project
 * calls are present.
 */
package org.eclipse.dstore.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the DataStore tree shared by client and server: a fixed set of string attributes
 * (type, id, name, value, source, ...) and nested elements.
 */
public class DataElement {
	private final String[] attributes = new String[DE.A_SIZE];
	private final List<DataElement> nested = new ArrayList<DataElement>();
	private DataElement parent;
	private DataStore dataStore;
	private boolean updated;

	public DataElement() {
	}

	public DataElement(String type, String name) {
		setAttribute(DE.A_TYPE, type);
		setAttribute(DE.A_NAME, name);
	}

	public String getAttribute(int index) {
		return attributes[index];
	}

	public void setAttribute(int index, String value) {
		attributes[index] = value;
	}

	public String getType() {
		return attributes[DE.A_TYPE];
	}

	public String getName() {
		return attributes[DE.A_NAME];
	}

	public String getValue() {
		String value = attributes[DE.A_VALUE];
		return value == null ? getName() : value;
	}

	public String getSource() {
		return attributes[DE.A_SOURCE];
	}

	public String getId() {
		return attributes[DE.A_ID];
	}

	public DataElement getParent() {
		return parent;
	}

	public void addNestedData(DataElement child, boolean checkUnique) {
		if (checkUnique && nested.contains(child))
			return;
		child.parent = this;
		nested.add(child);
	}

	public List<DataElement> getNestedData() {
		return nested;
	}

	public int getNestedSize() {
		return nested.size();
	}

	/** The nested element at that position, or null when there is none (as the DataStore answers). */
	public DataElement get(int index) {
		if (index < 0 || index >= nested.size())
			return null;
		return nested.get(index);
	}

	/** The DataStore the element belongs to. */
	public DataStore getDataStore() {
		return dataStore;
	}

	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}

	/** Whether the element was refreshed since created. */
	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	public String toString() {
		return getType() + ":" + getName(); //$NON-NLS-1$
	}

	private boolean deleted;

	public boolean isDeleted() {
		return deleted;
	}

	void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String[] getAttributes() {
		return attributes;
	}

	/** The element's descriptor: the object descriptor of its type in the schema, or null. */
	public DataElement getDescriptor() {
		return dataStore == null ? null : dataStore.findObjectDescriptor(getType());
	}

	public void removeNestedData(DataElement child) {
		nested.remove(child);
	}

	private boolean spirit;
	private boolean pendingTransfer;

	/** Marks the element as a spirit (a placeholder whose contents the other side dropped). */
	public void setSpirit(boolean spirit) {
		this.spirit = spirit;
	}

	public boolean isSpirit() {
		return spirit;
	}

	/** Marks the element as waiting to be sent to the other side. */
	public void setPendingTransfer(boolean pendingTransfer) {
		this.pendingTransfer = pendingTransfer;
	}

	public boolean isPendingTransfer() {
		return pendingTransfer;
	}

	private DataElement referenced;

	void setReferenced(DataElement referenced) {
		this.referenced = referenced;
	}

	/** The element a reference points to; the element itself when it is no reference. */
	public DataElement dereference() {
		return referenced != null ? referenced : this;
	}
}
