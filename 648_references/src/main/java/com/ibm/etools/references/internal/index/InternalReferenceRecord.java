package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.management.IReferenceElement;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Collections;

/**
 * The record of an element of the links index (or of a pooled string). It is read and written
 * through {@link #doReadRecord(ByteBuffer)} and {@link #doWriteRecord()}.
 */
public abstract class InternalReferenceRecord extends DBRecord {

	protected InternalReferenceRecord(int dataType) {
		super(dataType);
	}

	public final void readRecord(ByteBuffer bytes) {
		doReadRecord(bytes);
	}

	public final ByteBuffer writeRecord() {
		return doWriteRecord();
	}

	/**
	 * Reads the element's fields, as written by {@link #doWriteRecord()}.
	 */
	public abstract void doReadRecord(ByteBuffer bytes);

	/**
	 * @return the element's fields, positioned at 0
	 */
	public abstract ByteBuffer doWriteRecord();

	/**
	 * The element is about to be written; pending changes are made final.
	 */
	public void aboutToUpdate(ReferenceEvent.Kind kind) {
		// nothing pending by default
	}

	/**
	 * The element is about to be deleted; what it still needs is read.
	 */
	public void aboutToDelete() {
		// nothing to read by default
	}

	/**
	 * @return the elements to delete together with this one
	 */
	protected Collection<? extends IReferenceElement> getDeleteCascade() {
		return Collections.emptyList();
	}

	/**
	 * @return the element the record belongs to
	 */
	protected InternalReferenceObject getLinkArtifact() {
		return null;
	}

	/**
	 * @return the ids of the pooled strings the record uses
	 */
	protected int[] getStringIds() {
		return new int[0];
	}
}
