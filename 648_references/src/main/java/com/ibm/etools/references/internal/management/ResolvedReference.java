/*
 * Keeps one resolved reference: the link between a Reference and the target ILink it resolved to,
 * with its broken status, an optional model-instance string, a node-id flag and a place in a
 * previous/next chain. Other elements are held by integer id and fetched from the ReferenceManager
 * database on each read. Setters on an object with no id yet park it in a TempResolved, and
 * Record.aboutToUpdate turns those into ids before Record.doWriteRecord writes a fixed 25-byte
 * row. Before the first change to a saved, frozen object, saveOriginal keeps the database keys and
 * a read-only ResolvedReferenceSnapshot of the old state.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.IdentityLinkedSet;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.index.InternalReferenceRecord;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.internal.util.Util;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.IProvider;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;

/**
 * Getters prefer an unsaved value in info over the stored id. Setters compare under the record
 * lock, change fields under this object's lock, and then mark the record dirty under the record
 * lock again.
 */
public class ResolvedReference extends InternalReferenceObject implements IResolvedReference {

	/**
     * This class holds "temporary" (unsaved) changes made to this object
     */
    TempResolved info;

	/**
     * Read-only copy of a resolved reference with all of its data filled in.
     */
    static class ResolvedReferenceSnapshot extends ResolvedReference {

        /**
         * Database id of the live object, captured so that getId works with no backing record.
         */
        private final int id;

        private final String modelId;

        private final ResolvedReference previous;

        private final Reference internalReference;

        private final ResolvedReference next;

        private final Link target;

        /**
         * All linked elements passed in are expected to be snapshots already, taken from the
         * snapMap that ResolvedReference.snapshot fills.
         */
        public ResolvedReferenceSnapshot(final int id, final Reference reference, final ResolvedReference previous, final ResolvedReference next, final Link target,
                final BrokenStatus status, final String modelId, final boolean nodeIdLink) {
            this.id = id;
            this.internalReference = reference;
            this.previous = previous;
            this.next = next;
            this.target = target;
            this.modelId = modelId;
            // Stored as an ordinal so the inherited getBrokenStatus can read it back through
            // BrokenStatus.values().
            this.broken = status.ordinal();
            this.nodeIdLink = nodeIdLink;
        }

        /**
         * Every mutator and every accessor of original state throws, so a snapshot cannot be
         * edited or turned into an original itself.
         */
        protected synchronized void clearOriginalKeys() {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public boolean isSnapshot() {
            return true;
        }

        public void copyFrom(ResolvedReference ref) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public int getId() {
            return id;
        }

        public String getModelInstanceIdReference() {
            return modelId;
        }

        public IResolvedReference getNext() {
            return next;
        }

        public void getObjectGraph(IdentityLinkedSet<InternalReferenceObject> graph, Map<Object, Object> objMarkers) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        /**
         * A snapshot is its own snapshot, which stops the recursion when snapshots are nested in a
         * snapMap.
         */
        public ResolvedReference snapshot(Map<IReferenceElement, IReferenceElement> snapMap) {
            return this;
        }

        protected synchronized List<LinkKey> getOriginalKeys() {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public IResolvedReference getPrevious() {
            return previous;
        }

        /**
         * A snapshot has no database row, so callers that write or load records get null here.
         */
        public InternalReferenceRecord getRecord() {
            return null;
        }

        public Reference getReference() {
            return internalReference;
        }

        /**
         * Reads the id from the captured Reference, not from the inherited refId field, which a
         * snapshot never sets; the result is -1 when no reference was captured.
         */
        public int getReferenceId() {
            Reference r = getReference();
            return r == null ? -1 : r.getId();
        }

        public String getReferenceType() {
            return super.getReferenceType();
        }

        /**
         * The inherited method goes through getReference, which here returns the captured
         * reference, so no database lookup takes place.
         */
        public ILink getSource() {
            return super.getSource();
        }

        public ILink getTarget() {
            return target;
        }

        public boolean isNodeIdLinkTarget() {
            return super.isNodeIdLinkTarget();
        }

        public void setBrokenLinkInfo(String brokenLinkInfo) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public void setBrokenStatus(BrokenStatus broken) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        protected void setNext(IResolvedReference next) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public void setNodeIdLinkTarget(boolean nodeIdLinkTarget) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public void setPrevious(IResolvedReference previous) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public void setReference(Reference reference) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public void setTarget(ILink target) {
            throw new UnsupportedOperationException("Object is read only"); //$NON-NLS-1$
        }

        public String toString() {
            return super.toString();
        }

        @Override
        public void freeze() {
            // do nothing
        }

        @Override
        public void init(ExtentManager db) {
            // do nothing
        }

        @Override
        protected boolean isFrozen() {
            // snapshots are always frozen
            return true;
        }

        @Override
        public void loadData() {
            // do nothing...already loaded
        }

        @Override
        public void markLoaded() {
            // do nothing
        }
    }

    /**
    * This class holds "temporary" (unsaved) changes made to this object
    */
    static class TempResolved {
        /**
         * Each field is set only while the matching element has no id yet (modelInstanceId holds
         * the new string itself); a null field means the stored id holds the value.
         */
        IResolvedReference next;
        IResolvedReference previous;
        Reference reference;
        String modelInstanceId;
        BrokenStatus broken;

        public String toString() {
            return super.toString();
        }
    }

    /**
     * Handles the database side of its ResolvedReference: reading and writing the row, resolving
     * pending ids before a write, and choosing what a delete takes with it.
     */
    static class Record extends InternalReferenceRecord {
        private final ResolvedReference resolved;
        /**
         * True when the row in memory differs from the one stored; it is read and written under
         * the record's own lock.
         */
        boolean dirty;

        public Record(ResolvedReference resolved) {
            super(IReferenceElement.ElementType.RESOLVED_REFERENCE.ordinal());
            this.resolved = resolved;
        }

        @Override
        protected void clean() {
            this.dirty = false;
        }

        @Override
        public boolean isDirty() {
            return this.dirty;
        }

        @Override
        public void doReadRecord(java.nio.ByteBuffer bytes) {
            // The read order has to match the write order in doWriteRecord field by field, or
            // every later field shifts. Once read, the record is clean and the object is frozen,
            // so the next change saves its original first.
            this.resolved.targetId = ByteUtils.bytesToInt(bytes);
            this.resolved.refId = ByteUtils.bytesToInt(bytes);
            this.resolved.broken = ByteUtils.bytesToUnsignedShort(bytes);
            this.resolved.prevId = ByteUtils.bytesToInt(bytes);
            this.resolved.nextId = ByteUtils.bytesToInt(bytes);
            this.resolved.modelInstanceId = ByteUtils.bytesToInt(bytes);
            this.resolved.providerId = ByteUtils.bytesToUnsignedShort(bytes);
            this.resolved.nodeIdLink = ByteUtils.bytesToBoolean(bytes);
            this.clean();
            this.resolved.freeze();
        }

        @Override
        protected int[] getStringIds() {
            // The model-instance string lives in the database string table, and this row holds
            // only its id.
            return new int[] {
                this.resolved.modelInstanceId
            };
        }

        @Override
        public void aboutToUpdate(ReferenceEvent.Kind kind) {
            // Runs before the row is written. Each element held in info is turned into the id it
            // reports at that moment, and a pending model-instance string is passed to
            // updateString with the old string id, which returns the id to store.
            if (this.resolved.info == null) {
                return;
            }
            int id;
            if (this.resolved.info != null && this.resolved.info.reference != null) {
                this.resolved.refId = this.resolved.info.reference.getId();
            }
            if (this.resolved.info != null && this.resolved.info.previous != null) {
                this.resolved.prevId = this.resolved.info.previous.getId();
            }
            if (this.resolved.info != null && this.resolved.info.next != null) {
                this.resolved.nextId = this.resolved.info.next.getId();
            }
            if (this.resolved.info != null && this.resolved.info.modelInstanceId != null) {
                id = ReferenceManager.getReferenceManager().getDatabase().updateString(this.resolved.modelInstanceId, this.resolved.info.modelInstanceId);
                this.resolved.modelInstanceId = id;
            }
            // Dropping info means the getters read the id fields from now on.
            this.resolved.info = null;
        }

        @Override
        public ByteBuffer doWriteRecord() {
            // Writes each field into its own buffer, sums their limits to size one buffer, copies
            // them in the same order doReadRecord reads them, and rewinds so the caller reads from
            // the start.
            List<ByteBuffer> buffers = new ArrayList<>();
            buffers.add(ByteUtils.intToBytes(this.resolved.targetId));
            buffers.add(ByteUtils.intToBytes(this.resolved.refId));
            buffers.add(ByteUtils.unsignedShortToBytes(this.resolved.broken));
            buffers.add(ByteUtils.intToBytes(this.resolved.prevId));
            buffers.add(ByteUtils.intToBytes(this.resolved.nextId));
            buffers.add(ByteUtils.intToBytes(this.resolved.modelInstanceId));
            buffers.add(ByteUtils.unsignedShortToBytes(this.resolved.providerId));
            buffers.add(ByteUtils.booleanToBytes(this.resolved.nodeIdLink));
            int size = 0;
            for (ByteBuffer byteBuffer : buffers) {
                size += byteBuffer.limit();
            }
            ByteBuffer buffer = ByteBuffer.allocate(size);
            for (ByteBuffer byteBuffer : buffers) {
                buffer.put(byteBuffer);
            }
            buffer.rewind();
            return buffer;
        }

        @Override
        public int getSize() {
            // Five ints at four bytes, two unsigned shorts at two bytes and one boolean byte add
            // up to 25. This holds only while ByteUtils uses those widths, and it has to change
            // along with the field lists in doWriteRecord and doReadRecord.
            int size = 25;
            return size;
        }

        @Override
        protected InternalReferenceObject getLinkArtifact() {
            return this.resolved;
        }

        @Override
        protected Collection< ? extends IReferenceElement> getDeleteCascade() {
            // Deleting this element also deletes the next one in its chain. That one cascades in
            // turn, so removing the head removes the whole chain after it.
            IResolvedReference next = this.resolved.getNext();
            if (next == null) {
                return Collections.emptyList();
            } else {
                return Collections.singleton(next);
            }
        }
    }

    /**
     * This object provides access to this elements side of the artifact
     */
    final Record record;

    /**
     * The id of the target link, or -1 if there is none.
     */
    int targetId = -1;

    /**
     * For refId, prevId and nextId, -1 means none; the getters look up ids that are zero or more.
     */
    int refId = -1;

    int prevId = -1;

    int nextId = -1;

    boolean nodeIdLink;

    /**
     * A string-table id, not the string; getModelInstanceIdReference resolves it through the
     * database.
     */
    int modelInstanceId = -1;

    /**
     * contains the ordinal value of a BrokenStatus enum
     */
    int broken;

    /**
     * Keys the database held for this object before its first unsaved change; clearOriginalKeys
     * decrements each one and drops the list.
     */
    List<LinkKey> originalKeys = null;

    /**
     * A copy of the object that can be used do a complete compare because it has all data filled in
     */
    private ResolvedReference snapshot;

    /**
     * A new object starts dirty, so it is written even if no setter is ever called.
     */
    public ResolvedReference() {
        record = new Record(this);
        record.dirty = true;
    }

    public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
        return getAdapterFor(adapter);
    }

    /**
     * Tries three sources in turn: this object itself, then the provider found by providerId, then
     * the platform adapter manager.
     */
    private <T> T getAdapterFor(Class<T> adapter) {
        if (adapter.isAssignableFrom(this.getClass())) {
            return adapter.cast(this);
        }
        // The provider may not be of the requested IProvider subtype; a failed cast gives null
        // instead of an exception.
        if (IProvider.class.isAssignableFrom(adapter)) {
            IProvider p = InternalAPI.getProviderById(this.getProviderId());
            if (p != null) {
                try {
                    return adapter.cast(p);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        // Class.cast passes null through, so when no adapter is found the result is null.
        return adapter.cast(Platform.getAdapterManager().loadAdapter(this, adapter.getName()));
    }

    /**
     * Creates the holder lazily, because a non-null info is what marks the object as having
     * unsaved changes, for example in toString.
     */
    private TempResolved getInfo() {
        if (this.info == null) {
            this.info = new TempResolved();
        }
        return this.info;
    }

    public int getId() {
        return super.getId();
    }

    final public ElementType getElementType() {
        return ElementType.RESOLVED_REFERENCE;
    }

    public BrokenStatus getBrokenStatus() {
        loadData();
        // Throws when broken is not a valid ordinal, so only values from BrokenStatus.ordinal()
        // may be stored here.
        return BrokenStatus.values()[this.broken];
    }

    /**
     * The broken-link text shares the model-instance slot: it goes into info.modelInstanceId and
     * is read back through getModelInstanceIdReference.
     */
    public void setBrokenLinkInfo(String brokenLinkInfo) {
        loadData();
        String oldInfo = getModelInstanceIdReference();
        boolean equal;
        // The equality check runs before saveOriginal so that a call with an unchanged value
        // neither takes a snapshot nor dirties the record.
        synchronized (this.record) {
            //check to make sure this is changing
            equal = Util.isEqualOrBothNull(oldInfo, brokenLinkInfo);
        }
        if (!equal) {
            // saveOriginal has to run before the field changes, or the snapshot would capture the
            // new value instead of the old one.
            synchronized (this) {
                saveOriginal();
                this.getInfo().modelInstanceId = brokenLinkInfo;
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    /**
     * A reference with an id is stored as refId straight away; one with a negative id is kept in
     * info until aboutToUpdate reads its id. A null reference sets refId to -1.
     */
    public void setReference(Reference reference) {
        loadData();
        Reference r = getReference();
        boolean equal;
        synchronized (this.record) {
            equal = Util.isEqualOrBothNull(r, reference);
        }
        if (!equal) {
            synchronized (this) {
                saveOriginal();
                if (reference == null) {
                    this.refId = -1;
                } else if (reference.getId() >= 0) {
                    this.refId = reference.getId();
                } else {
                    this.getInfo().reference = reference;
                }
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    public void setNodeIdLinkTarget(boolean nodeIdLinkTarget) {
        loadData();
        boolean equal;
        synchronized (this.record) {
            equal = this.isNodeIdLinkTarget() == nodeIdLinkTarget;
        }
        if (!equal) {
            synchronized (this) {
                saveOriginal();
                this.nodeIdLink = nodeIdLinkTarget;
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    /**
     * Same id-or-pending scheme as setReference. Passing null clears both nextId and info.next, so
     * getNext returns null right away.
     */
    protected void setNext(IResolvedReference next) {
        loadData();
        boolean equal;
        synchronized (this.record) {
            equal = Util.isEqualOrBothNull(this.getNext(), next);
        }
        if (!equal) {
            synchronized (this) {
                saveOriginal();
                if (next == null) {
                    this.nextId = -1;
                    this.getInfo().next = null;
                } else if (next.getId() >= 0) {
                    this.nextId = next.getId();
                } else {
                    this.getInfo().next = next;
                }
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    public void setBrokenStatus(BrokenStatus broken) {
        loadData();
        boolean equal;
        synchronized (this.record) {
            equal = this.getBrokenStatus() == broken;
        }
        if (!equal) {
            synchronized (this) {
                saveOriginal();
                this.broken = broken.ordinal();
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    /**
     * A pending next object in info takes priority; otherwise the element is fetched by id on
     * every call, and -1 gives null.
     */
    public IResolvedReference getNext() {
        loadData();
        synchronized (this.record) {
            if (this.info != null && this.info.next != null) {
                return this.info.next;
            }
        }
        if (this.nextId >= 0) {
            return ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(this.nextId, IResolvedReference.class);
        }
        return null;
    }

    /**
     * After storing the link, this also calls setNext on the new previous element, so both
     * directions of the chain agree. The call back into this object finds next already equal, so
     * the recursion stops there.
     */
    public void setPrevious(IResolvedReference previous) {
        loadData();
        IResolvedReference p = this.getPrevious();
        boolean equal;
        synchronized (this.record) {
            equal = Util.isEqualOrBothNull(p, previous);
        }
        if (!equal) {
            synchronized (this) {
                if (previous == null) {
                    this.prevId = -1;
                    this.getInfo().previous = null;
                } else if (previous.getId() >= 0) {
                    this.prevId = previous.getId();
                } else {
                    this.getInfo().previous = previous;
                }
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
            // The cast requires every previous element to be a ResolvedReference, not some other
            // IResolvedReference.
            if (previous != null) {
                ((ResolvedReference) previous).setNext(this);
            }
        }
    }

    public IResolvedReference getPrevious() {
        loadData();
        synchronized (this.record) {
            if (this.info != null && this.info.previous != null) {
                return this.info.previous;
            }
        }
        if (this.prevId >= 0) {
            return ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(this.prevId, IResolvedReference.class);
        }
        return null;
    }

    /**
     * Only targets that already have an id are accepted, so a target is never held in info and is
     * always stored as targetId.
     */
    public void setTarget(ILink target) {
        loadData();
        ILink t = this.getTarget();
        boolean equal;
        synchronized (this.record) {
            if (target != null) {
                Assert.isLegal(target.getId() >= 0, Messages.ResolvedReference_1);
            }
            equal = Util.isEqualOrBothNull(t, target);
        }
        if (!equal) {
            synchronized (this) {
                saveOriginal();
                if (target == null) {
                    this.targetId = -1;
                } else {
                    this.targetId = target.getId();
                }
            }
            synchronized (this.record) {
                this.record.dirty = true;
            }
        }
    }

    public ILink getTarget() {
        loadData();
        // Both -1 and -99 are treated as having no target, and any other value is looked up in the
        // database.
        if (this.targetId == -1 || this.targetId == -99) {
            return null;
        }
        return ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(this.targetId, ILink.class);
    }

    /**
     * A pending reference is only expected while the record is dirty; the assertion fails if info
     * still holds one after the record was cleaned.
     */
    public Reference getReference() {
        loadData();
        synchronized (this.record) {
            if (this.info != null && this.info.reference != null) {
                // aboutToUpdate clears info before the record is cleaned, so a pending reference
                // on a clean record means that order was broken.
                Assert.isTrue(this.record.dirty, Messages.ResolvedReference_2);
                return this.info.reference;
            }
        }
        if (this.refId >= 0) {
            final Reference reference = ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(this.refId, Reference.class);
            return reference;
        }
        return null;
    }

    /**
     * Returns the stored id without loading data and without looking at info, so it stays -1 while
     * the reference is only pending.
     */
    public int getReferenceId() {
        return this.refId;
    }

    public TextRange getFragmentLocation() {
        final Reference r = this.getReference();
        if (r == null) {
            return null;
        }
        return r.getFragmentLocation();
    }

    public TextRange getAbsoluteFragmentLocation() {
        final Reference r = this.getReference();
        if (r == null) {
            return null;
        }
        return r.getAbsoluteFragmentLocation();
    }

    public String getFragmentText() {
        final Reference r = this.getReference();
        if (r == null) {
            return null;
        }
        return r.getFragmentText();
    }

    public InternalReferenceRecord getRecord() {
        return this.record;
    }

    /**
     * The source comes from the held Reference; with no reference the result is null, and the same
     * holds for the fragment getters above.
     */
    public ILink getSource() {
        final Reference r = this.getReference();
        if (r == null) {
            return null;
        }
        return r.getSource();
    }

    public String getReferenceType() {
        final Reference r = this.getReference();
        if (r == null) {
            return null;
        }
        return r.getReferenceType();
    }

    /**
     * Picks one of four forms: a snapshot shows resolved elements, an object with info shows raw
     * ids and pending values, a fully loaded record shows stored ids, and anything else prints as
     * a proxy.
     */
    public String toString() {
        if (InternalAPI.LOAD_DATA_FOR_TO_STRING) {
            this.loadData();
        }
        if (this.isSnapshot()) {
            String toString = "Snap: "; //$NON-NLS-1$
            toString += this.getElementType().name();
            toString += " "; //$NON-NLS-1$
            toString += super.toString();
            toString += " REF: "; //$NON-NLS-1$
            toString += "[ " + this.getReferenceId() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " TARGET: ["; //$NON-NLS-1$
            if (this.getTarget() == null) {
                toString += "null] "; //$NON-NLS-1$
            } else {
                toString += this.getTarget().getId() + "] "; //$NON-NLS-1$
            }
            toString += " isBroken: "; //$NON-NLS-1$
            toString += "[ " + this.getBrokenStatus() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " next: "; //$NON-NLS-1$
            if (this.getNext() == null) {
                toString += "[ null] "; //$NON-NLS-1$
            } else {
                toString += "[ " + this.getNext().getId() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            }
            toString += " prev: "; //$NON-NLS-1$
            if (this.getPrevious() == null) {
                toString += "[ null] "; //$NON-NLS-1$
            } else {
                toString += "[ " + this.getPrevious().getId() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            }
            toString += " nodeIdLink ["  //$NON-NLS-1$
            + this.isNodeIdLinkTarget() + "]"; //$NON-NLS-1$
            toString += " modelInstanceId: "; //$NON-NLS-1$
            toString += "[ " + this.getModelInstanceIdReference() + " ] "; //$NON-NLS-1$ //$NON-NLS-2$
            if (this.providerId >= 0) {
                toString += " Provided by: " + Service.getProviderType(this.providerId) + "(" + Service.getProviderClass(this.providerId) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
            return toString;
        } else if (this.info != null) {
            String toString = "Unsaved: "; //$NON-NLS-1$
            toString += this.getElementType().name();
            toString += " "; //$NON-NLS-1$
            toString += super.toString();
            toString += " REF: "; //$NON-NLS-1$
            toString += "[ " + this.refId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " TARGET: ["; //$NON-NLS-1$
            toString += "[ " + this.targetId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " isBroken: "; //$NON-NLS-1$
            toString += "[ " + this.info.broken + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " next: "; //$NON-NLS-1$
            toString += "[ " + this.info.next + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " prev: "; //$NON-NLS-1$
            toString += "[ " + this.info.previous + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " nodeIdLink ["  //$NON-NLS-1$
            + this.nodeIdLink + "]"; //$NON-NLS-1$
            toString += " modelInstanceId: "; //$NON-NLS-1$
            if (InternalAPI.LOAD_DATA_FOR_TO_STRING) {
                toString += "[ " + this.getModelInstanceIdReference() + " ] "; //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                toString += "[ " + this.info.modelInstanceId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (this.providerId >= 0) {
                toString += " Provided by: " + Service.getProviderType(this.providerId) + "(" + Service.getProviderClass(this.providerId) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
            return toString;
        } else if (this.record.isFullyLoaded()) {
            String toString = "FullyLoaded: "; //$NON-NLS-1$
            toString += this.getElementType().name();
            toString += " "; //$NON-NLS-1$
            toString += super.toString();
            toString += " REF: "; //$NON-NLS-1$
            toString += "[ " + this.refId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " TARGET: ["; //$NON-NLS-1$
            toString += this.targetId + "] "; //$NON-NLS-1$
            toString += " isBroken: "; //$NON-NLS-1$
            toString += "[ " + this.getBrokenStatus() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " next: "; //$NON-NLS-1$
            toString += "[ " + this.nextId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " prev: "; //$NON-NLS-1$
            toString += "[ " + this.prevId + "] "; //$NON-NLS-1$ //$NON-NLS-2$
            toString += " nodeIdLink ["  //$NON-NLS-1$
            + this.nodeIdLink + "]"; //$NON-NLS-1$
            toString += " modelInstanceId: "; //$NON-NLS-1$
            toString += "[ " + this.getModelInstanceIdReference() + " ] "; //$NON-NLS-1$ //$NON-NLS-2$
            if (this.providerId >= 0) {
                toString += " Provided by: " + Service.getProviderType(this.providerId) + "(" + Service.getProviderClass(this.providerId) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
            return toString;
        } else {
            String toString = ""; //$NON-NLS-1$
            toString += this.getElementType().name();
            toString += "Proxy object: "; //$NON-NLS-1$
            toString += super.toString();
            return toString;
        }
    }

    /**
     * Goes through the setters, so each changed field saves the original and dirties the record.
     * The chain links and the node-id flag are not copied.
     */
    public void copyFrom(ResolvedReference ref) {
        this.setBrokenStatus(ref.getBrokenStatus());
        this.setReference(ref.getReference());
        this.setTarget(ref.getTarget());
        this.setBrokenLinkInfo(ref.getModelInstanceIdReference());
    }

    /**
     * A pending string set through setBrokenLinkInfo wins over the stored string id.
     */
    public String getModelInstanceIdReference() {
        this.loadData();
        if (this.info != null && this.info.modelInstanceId != null) {
            return this.info.modelInstanceId;
        }
        return ReferenceManager.getReferenceManager().getDatabase().getString(this.modelInstanceId);
    }

    /**
     * Does nothing for an object with no id yet, since nothing stored exists to preserve. The keys
     * and the snapshot are each taken once, before the first change since the last
     * clearOriginalKeys.
     */
    private void saveOriginal() {
        if (this.getId() == -1) { // can't be saving the original if not saved
            return;
        }
        synchronized (this) {
            this.loadData();
            // Only a frozen object, one read from or written to the database, has an original
            // state that differs from its in-memory fields.
            if (this.frozen) {
                if (this.originalKeys == null) {
                    this.originalKeys = ReferenceManager.getReferenceManager().getDatabase().getKeys(this);
                }
                if (this.snapshot == null) {
                    this.snapshot = this.snapshot(new HashMap<IReferenceElement, IReferenceElement>(1, 1.0f));
                }
            }
        }
    }

    /**
     * Adds to graph every element reachable through target, reference, previous and next, with
     * each element added after the ones it reaches. This object goes in last.
     */
    public void getObjectGraph(IdentityLinkedSet<InternalReferenceObject> graph, Map<Object, Object> objMarkers) {
        this.loadData();
        if (graph.contains(this)) {
            return;
        }
        // objMarkers records objects already being visited, so the previous/next chain, which
        // points both ways, does not recurse forever.
        if (objMarkers.containsKey(this)) {
            return;
        }
        objMarkers.put(this, this);
        ILink target = this.getTarget();
        if (target != null) {
            ((InternalReferenceObject) target).getObjectGraph(graph, objMarkers);
            // The target is added after its own graph, keeping the rule that reached elements come
            // before the element that reaches them.
            graph.add((InternalReferenceObject) target);
        }
        Reference reference = this.getReference();
        if (reference != null) {
            ((InternalReferenceObject) reference).getObjectGraph(graph, objMarkers);
        }
        graph.add(reference);
        IResolvedReference previous = this.getPrevious();
        if (previous != null) {
            ((InternalReferenceObject) previous).getObjectGraph(graph, objMarkers);
        }
        IResolvedReference next = this.getNext();
        if (next != null) {
            ((InternalReferenceObject) next).getObjectGraph(graph, objMarkers);
        }
        // Adding this object last puts it after every element it depends on.
        graph.add(this);
    }

    protected synchronized List<LinkKey> getOriginalKeys() {
        return this.originalKeys;
    }

    @Override
    protected ResolvedReference getOriginal() {
        return this.snapshot;
    }

    /**
     * Releases the saved keys by decrementing each one and forgets the snapshot, so the next
     * change captures a fresh original.
     */
    protected synchronized void clearOriginalKeys() {
        if (this.originalKeys != null) {
            for (LinkKey key : this.originalKeys) {
                key.decrement();
            }
            this.originalKeys = null;
        }
        this.snapshot = null;
    }

    public boolean isNodeIdLinkTarget() {
        this.loadData();
        return this.nodeIdLink;
    }

    public boolean isSnapshot() {
        return false;
    }

    /**
     * Builds a read-only copy whose linked elements are themselves snapshots, all shared through
     * snapMap so each live object is copied once.
     */
    public ResolvedReference snapshot(Map<IReferenceElement, IReferenceElement> snapMap) {
        // With snapshots turned off, the live object stands in for its own snapshot.
        if (!InternalAPI.Tweaks.SHOULD_USE_SNAPSHOT) {
            return this;
        }
        IReferenceElement snap = snapMap.get(this);
        if (snap != null) {
            return (ResolvedReference) snap;
        }
        // The live object is stored as a placeholder before recursing. A neighbour that points
        // back, for example next B whose previous is this object, finds the entry and returns it
        // instead of recursing again.
        snapMap.put(this, this);

        Reference ref = this.getReference();
        if (ref != null) {
            ((InternalReference) ref).snapshot(snapMap);
        }
        IResolvedReference previous = this.getPrevious();
        if (previous != null) {
            ((ResolvedReference) previous).snapshot(snapMap);
        }
        IResolvedReference next = this.getNext();
        if (next != null) {
            ((ResolvedReference) next).snapshot(snapMap);
        }
        ILink target = this.getTarget();
        if (target != null) {
            ((Link) target).snapshot(snapMap);
        }
        BrokenStatus status = this.getBrokenStatus();
        String modelId = this.getModelInstanceIdReference();
        // Linked elements are looked up in snapMap after the recursion, so each is the snapshot
        // built above, or the placeholder for an element still being copied.
        snap = new ResolvedReferenceSnapshot(this.getId(), (Reference) snapMap.get(ref), (ResolvedReference) snapMap.get(previous), (ResolvedReference) snapMap.get(next),
                (Link) snapMap.get(target), status, modelId, this.isNodeIdLinkTarget());

        // Replaces the placeholder, so later lookups for this object get the finished snapshot.
        snapMap.put(this, snap);
        return (ResolvedReference) snap;
    }
}
