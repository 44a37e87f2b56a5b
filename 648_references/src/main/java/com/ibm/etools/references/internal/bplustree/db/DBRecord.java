package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * A record stored in the slots of an extent file by an {@link ExtentManager}.
 * 
 * The id combines the extent id (high unsigned short) and the slot id (low unsigned short); -1
 * means the record has no slot yet. The data type is written as the slot's type byte, so regular
 * records use types 0 to 127 and split parts use the negative types of {@link SplitRecord}.
 * 
 * The flags follow the record through its life: a new record is dirty until it is written; a
 * record marked for deletion ("deleteme") is deleted by the write-back, after which it is
 * "record deleted"; once written out it is "commited" and a later read refills the instance from
 * disk; a record whose file was closed is "stale"; a disposed record gave its data up. A record
 * read without its data (a proxy) is not fully loaded until {@link #loadData()} reads it.
 */
public abstract class DBRecord implements Persistable {

	private int id = -1;

	private final int dataType;

	/**
	 * When the record was moved to another extent, the id of the slot that holds it (the record
	 * keeps the id of the pointer slot); 0xFFFF when it sits in its own slot.
	 */
	int pointerToActual = 0xFFFF;

	private boolean dirty = true;

	private boolean deleteme;

	private boolean recordDeleted;

	private boolean commited;

	private boolean stale;

	private boolean disposed;

	private boolean fullyLoaded = true;

	private boolean assignedNew;

	private ExtentManager manager;

	protected DBRecord(int dataType) {
		this.dataType = dataType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the slot part of the id, keeping the extent part.
	 */
	public void setRecordId(int recordId) {
		this.id = ByteUtils.doubleUnsignedShortToInt(ByteUtils.intToUnsignedShorts(id)[0], recordId);
	}

	public int getDataType() {
		return dataType;
	}

	/**
	 * @return <code>true</code> for the parts of a record cut over several slots
	 */
	public boolean isSplit() {
		return false;
	}

	/**
	 * Binds the record to the manager that stores it, so that its data can be loaded later.
	 */
	public void init(ExtentManager em) {
		this.manager = em;
	}

	protected ExtentManager getManager() {
		return manager;
	}

	/**
	 * Marks the data as present, for a record built in memory.
	 */
	public void markLoaded() {
		fullyLoaded = true;
	}

	public boolean isFullyLoaded() {
		return fullyLoaded;
	}

	public void setFullyloaded(boolean fullyLoaded) {
		this.fullyLoaded = fullyLoaded;
	}

	/**
	 * Reads the record's data if it was read as a proxy.
	 */
	public void loadData() {
		ExtentManager em = manager;
		if (em != null) {
			loadData(em);
		}
	}

	public void loadData(ExtentManager em) {
		if (!isFullyLoaded() && getId() != -1 && !isDeleted() && !isStale()) {
			em.loadData(this);
		}
	}

	/**
	 * Called by the manager, holding its locks and this record's monitor.
	 */
	protected void doLoadData(ExtentManager em) {
		if (!isFullyLoaded() && getId() != -1) {
			em.readRecordFully(this);
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	protected void markDirty() {
		dirty = true;
	}

	protected void clean() {
		dirty = false;
	}

	public boolean isDeleteme() {
		return deleteme;
	}

	public void setDeleteme(boolean deleteme) {
		this.deleteme = deleteme;
	}

	/**
	 * @return <code>true</code> when the record was marked for deletion and the write-back has not
	 *         deleted it yet, or already did
	 */
	public boolean isPendingDelete() {
		return deleteme && !recordDeleted;
	}

	public boolean isRecordDeleted() {
		return recordDeleted;
	}

	public void setRecordDeleted(boolean recordDeleted) {
		this.recordDeleted = recordDeleted;
	}

	public boolean isDeleted() {
		return recordDeleted;
	}

	public boolean isCommited() {
		return commited;
	}

	public void setCommited(boolean commited) {
		this.commited = commited;
	}

	public boolean isStale() {
		return stale;
	}

	public void setStale(boolean stale) {
		this.stale = stale;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void setDisposed(boolean disposed) {
		this.disposed = disposed;
	}

	/**
	 * Gives up the data held in memory; a later read refills the instance.
	 */
	public void dispose() {
		disposed = true;
	}

	public boolean isAssignedNew() {
		return assignedNew;
	}

	public void setAssignedNew(boolean assignedNew) {
		this.assignedNew = assignedNew;
	}

	/**
	 * @return the number of bytes the record needs on disk
	 */
	public int getSize() {
		ByteBuffer b = writeRecord();
		return b == null ? 0 : b.limit();
	}

	public String toDebugString() {
		int[] parts = ByteUtils.intToUnsignedShorts(id);
		return getClass().getName() + " id=" + id + " (extent " + parts[0] + ", slot " + parts[1] + ") type=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ dataType + " dirty=" + isDirty() + " deleteme=" + deleteme + " deleted=" + recordDeleted //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " commited=" + commited + " stale=" + stale + " disposed=" + disposed + " loaded=" + fullyLoaded; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Override
	public String toString() {
		return toDebugString();
	}
}
