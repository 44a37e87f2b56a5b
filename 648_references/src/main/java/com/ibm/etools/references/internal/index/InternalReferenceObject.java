package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.management.IReferenceElement;

import java.util.List;
import java.util.Map;

/**
 * The stored form of an element of the links index: a live object backed by a record of the
 * database, or a read-only snapshot of one.
 * 
 * An object read from the database is frozen; the first change of a frozen object keeps its index
 * keys and a snapshot of its state ({@link #getOriginalKeys()}, {@link #getOriginal()}), so that
 * the index entries can be replaced and the listeners told what changed.
 */
public abstract class InternalReferenceObject implements IReferenceElement {

	/** Set once the object holds stored data; changes then keep the original state. */
	protected volatile boolean frozen;

	/** The provider that made the element, -1 for none. */
	protected int providerId = -1;

	/**
	 * @return the record holding the element, <code>null</code> for a snapshot
	 */
	public abstract InternalReferenceRecord getRecord();

	public int getId() {
		InternalReferenceRecord r = getRecord();
		return r == null ? -1 : r.getId();
	}

	/**
	 * From now on, changes keep the original state.
	 */
	public void freeze() {
		frozen = true;
	}

	protected boolean isFrozen() {
		return frozen;
	}

	/**
	 * Binds the element's record to the store holding it.
	 */
	public void init(ExtentManager em) {
		getRecord().init(em);
	}

	/**
	 * Reads the element's data if it was read as a proxy.
	 */
	public void loadData() {
		InternalReferenceRecord r = getRecord();
		if (r != null) {
			r.loadData();
		}
	}

	public void markLoaded() {
		getRecord().markLoaded();
	}

	public int getProviderId() {
		return providerId;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	/**
	 * @return <code>false</code> once the element was deleted from the database
	 */
	public boolean isValid() {
		if (isSnapshot()) {
			return true;
		}
		InternalReferenceRecord r = getRecord();
		return r != null && !r.isDeleted() && !r.isDeleteme() && !r.isStale();
	}

	/**
	 * @return a key telling elements with the same content apart from others
	 */
	protected String getCachingKey() {
		return getElementType() + ":" + getId(); //$NON-NLS-1$
	}

	/**
	 * Adds the element and the elements it refers to, each once.
	 */
	public abstract void getObjectGraph(IdentityLinkedSet<InternalReferenceObject> graph, Map<Object, Object> objMarkers);

	/**
	 * @return the index keys the element had before its first change, or <code>null</code>
	 */
	protected abstract List<LinkKey> getOriginalKeys();

	/**
	 * Forgets the original state, once the change is stored.
	 */
	protected abstract void clearOriginalKeys();

	/**
	 * @return the snapshot of the element before its first change, or <code>null</code>
	 */
	protected abstract InternalReferenceObject getOriginal();

	public abstract boolean isSnapshot();

	/**
	 * @param snapMap the snapshots made so far, so that shared elements get one snapshot
	 * @return a read-only copy of the element's current state
	 */
	public abstract InternalReferenceObject snapshot(Map<IReferenceElement, IReferenceElement> snapMap);
}
