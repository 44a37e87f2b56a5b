package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.bplustree.db.DBRecordFactory;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.bplustree.db.FileHeader;
import com.ibm.etools.references.internal.bplustree.db.IO;
import com.ibm.etools.references.internal.bplustree.db.IntFileHeader;
import com.ibm.etools.references.internal.bplustree.tree.BPTree;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.management.ErrorRecovery;
import com.ibm.etools.references.internal.management.Link;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.management.ResolvedReference;
import com.ibm.etools.references.internal.management.SavedIndexQueue;
import com.ibm.etools.references.internal.management.SavedMarkerQueue;
import com.ibm.etools.references.internal.management.Scheduler;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.search.InternalSearchEngine;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IReferenceElement.ElementType;
import com.ibm.etools.references.management.IReferenceStatus;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.SearchEngine;

import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This class represents the on disk storage of all of the links and manages all
 * of the reading and writing to that backing store. It uses the bplustree
 * and extent storage system. E.g. the ExtentManager.<br><br>
 * 
 * This class is used by ReferenceManager to persist and retrieve
 * all the reference artifacts.
 * 
 * The {@link IReferenceElement}s are stored on disk as {@link DBRecord}s.
 *
 */
public class ReferenceDatabase {
	
    /**
     * Paths are relative to the plug-in state location. reset() deletes both files, and the
     * saved-queue methods read and write them.
     */
    private static final String QUEUE_BIN = "refDB" + File.separator + "queue.bin"; //$NON-NLS-1$ //$NON-NLS-2$
    private static final String MARKER_BIN = "refDB" + File.separator + "marker.bin"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Record type codes for records that are not reference elements. They must stay distinct from
     * every ElementType ordinal, because createRecord treats any other code as an ordinal.
     */
    public static final int TYPE_SAVEDINDEXQUEUE = 100;
    public static final int TYPE_PROPERTYSTORE = 101;
    public static final int TYPE_COUNTED_STRING = 102;
    public static final int TYPE_SAVEDMARKERQUEUE = 103;

    /**
     * This class specializes the loading of DBRecord instances from the
     * on-disk store.
     */
    public class ReferenceRecordFactory extends DBRecordFactory {
    	
        public ReferenceRecordFactory(ReferenceDatabase refDB) {}
        
        @Override
		public DBRecord createRecord(int recordType, ExtentManager manager) {
            // The four fixed codes are checked first. Any other code must be a valid ElementType
            // ordinal, or the values() lookup below throws.
            if (recordType == TYPE_SAVEDINDEXQUEUE) {
                return new SavedIndexQueue(recordType);
            } else if (recordType == TYPE_PROPERTYSTORE) {
                return new PropertyStore(recordType);
            } else if (recordType == TYPE_COUNTED_STRING) {
                return new CountedString(recordType);
            } else if (recordType == TYPE_SAVEDMARKERQUEUE) {
                return new SavedMarkerQueue(recordType);
            } else {
                // loading an IReferenceElement
                ElementType elementType = ElementType.values()[recordType];

                InternalReferenceRecord result = null;
                if (elementType == ElementType.LINK) {
                    // Element records need an ExtentManager to be bound to. Only the saved-queue
                    // and property-store types may be created with a null manager, as the create*
                    // helpers do.
                    Assert.isNotNull(manager, Messages.ReferenceRecordFactory_ManageCannotBeNull);
                    // The record is obtained from a fresh object bound to the manager, so the
                    // returned record is always owned by a live InternalReferenceObject.
                    InternalReferenceObject o = new Link();
                    o.init(manager);
                    result = o.getRecord();
                } else if (elementType == ElementType.REFERENCE) {
                    Assert.isNotNull(manager, Messages.ReferenceRecordFactory_ManageCannotBeNull);
                    InternalReferenceObject o = new Reference(null, null);
                    o.init(manager);
                    result = o.getRecord();
                } else if (elementType == ElementType.RESOLVED_REFERENCE) {
                    Assert.isNotNull(manager, Messages.ReferenceRecordFactory_ManageCannotBeNull);
                    InternalReferenceObject o = new ResolvedReference();
                    o.init(manager);
                    result = o.getRecord();
                }
                return result;
            }
        }

        @Override
		public boolean shouldProxyLoad(int recordType) {
        	// Codes above the element-type count, such as the 100-103 types, are never proxy
        	// loaded.
        	if (recordType > ElementType.values().length) {
        		return false;
        	}
            ElementType elementType = ElementType.values()[recordType];
            if (elementType == ElementType.LINK) {
                return true;
            } else if (elementType == ElementType.REFERENCE) {
                return true;
            } else if (elementType == ElementType.RESOLVED_REFERENCE) {
                return true;
            }
            return super.shouldProxyLoad(recordType);
        }

        @Override
		public int getAverageSize(int recordType) {
            // The recordType is used as an ordinal before any branch runs, so callers must pass an
            // element type code here.
            ElementType elementType = ElementType.values()[recordType];
            if (elementType == ElementType.LINK) {
                // These are size hints in bytes for allocation. RESOLVED_REFERENCE and other types
                // use the 128 default.
                return 40;
            } else if (elementType == ElementType.REFERENCE) {
                return 36;
            } else if (elementType == ElementType.RESOLVED_REFERENCE) {
            	// uses the default size
            } else if (recordType == TYPE_COUNTED_STRING) {
                return 84;
            }
            return 128;
        }

        @Override
		public int getSize(int recordType) {
            // Only RESOLVED_REFERENCE reports a fixed size of 25. The -1 return means the record
            // size varies.
            ElementType elementType = ElementType.values()[recordType];
            if (elementType == ElementType.RESOLVED_REFERENCE) {
                return 25;
            }
            return -1;
        }

        @Override
		public int[] recordTypes() {
            // Only the three element types are registered with the factory here.
            return new int[]{ElementType.RESOLVED_REFERENCE.ordinal(),
                    ElementType.REFERENCE.ordinal(), ElementType.LINK.ordinal()};
        }
    }

    private static final int MEM_INDEX_MIN_THRESHOLD = InternalAPI.Tweaks.INDEX_MIN_THRESHOLD;
    private static final int MEM_INDEX_MAX_THRESHOLD = InternalAPI.Tweaks.INDEX_MAX_THRESHOLD;
    private static final int MEM_DB_SIZE_THRESHOLD = InternalAPI.Tweaks.INDEX_MAX_DBSIZE_THRESHOLD;
	
    /**
     * Whether or not the {@link ReferenceDatabase} should verify that all
     * the indexes were properly updated when removing the artifacts from the 
     * database.
     */
    private static boolean verifyDeletesToIndices = false;
    
    /**
     * This is where all the {@link DBRecord}s go on disk
     */
    private ExtentManager db = null;
    
    /**
     * This is the mechanism to load the DBRecords from disk.
     */
    private final ReferenceRecordFactory referenceFactory = new ReferenceRecordFactory(this);
    
    /**
     * The four int headers have a fixed order: 0 is the saved index id, 1 the property store id, 2
     * the record count and 3 the saved marker id. Several methods below read and write them by
     * position, so reordering createHeaders breaks them.
     */
    private final List<FileHeader> headers;
    
    /**
     * This lock is also handed to the ExtentManager, so this class and the extent store serialize
     * on the same lock. Both read and write are reentrant, which lets methods that hold the write
     * lock call ones that take it again.
     */
    private final ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
    
    private final ReentrantReadWriteLock.WriteLock write = rwlock.writeLock();
    
    private final ReentrantReadWriteLock.ReadLock read = rwlock.readLock();
    
    /**
     * This is the size seen at the last convertIndexes(int, boolean) call. It is used to tell
     * whether the database grew since then.
     */
    private int lastSize;
    
    /**
     * This tracks whether the indexes are currently converted to heap, so convertIndexes(int,
     * boolean) converts only on a change of state.
     */
    private boolean usingHeap;
    
    /**
     * Simple flag to determine if the database has been accessed yet.
     */
    private volatile boolean init;
    
    /**
     * Manages the indexes of LinkKeys.
     */
    private final IndexManager indexManager;
    
    /**
     * Handle to access the RefString database.
     */
    private final StringDatabase stringDatabase;
    
    /**
     * Threading support.
     */
    private final ThreadSupport support;

    /**
     * Create a ReferenceDatabase with some threading support to use
     * during its lifetime as well as the indexes.
     * 
     * @param support
     * @throws FatalIOException
     */
    public ReferenceDatabase(ThreadSupport support) throws FatalIOException {
    	// Headers are built in the constructor, but the extent store is opened lazily on first use
    	// by init().
    	this.support = support;
    	this.headers = createHeaders();
    	this.indexManager = new IndexManager(support);
    	this.stringDatabase = new StringDatabase(support);
    }

    /**
     * Perform the actual initialization of the database.
     */
    private void doinit() {
    	// This runs under the same monitor as init() and shutdown(). reset() calls it directly,
    	// and the db == null check keeps it from opening a second store.
    	synchronized (this) {
    		if (db == null) {
    			ReferenceManager.getReferenceManager();
    			File databaseFile = new File(InternalAPI.getDatabaseDirectory(), "artifact.db"); //$NON-NLS-1$
    			// Headers go back to their defaults before the store is opened, so values left
    			// from an earlier session do not leak into the new ExtentManager.
    			initHeaders();
    			db = new ExtentManager(
    					InternalAPI.Tweaks.DB_CACHE_SIZE, 
    					databaseFile, 
    					referenceFactory,  
    					512000, 
    					headers, 
    					1.0F, 
    					false, 
    					rwlock, 
    					support);
    			// The flag is set only after db is assigned. The volatile write means a thread
    			// that sees init == true in init() also sees db.
    			init = true;
    		}
    	}
    }

    /**
     * Access the {@link StringDatabase} component of the overlall {@link ReferenceDatabase}.
     * @return
     */
    public StringDatabase getStringDB() {
		return this.stringDatabase;
	}

	/**
     * Initialize the database if it has not been initialized yet.
     */
    private void init() {
    	// This is double-checked locking on the volatile flag. The common already-open path takes
    	// no monitor.
    	if (!init) {
		    synchronized (this) {
		    	if (!init) {
		    		doinit();
		    	}
		    }
    	}
    }

    /**
     * Intentionally empty.
     */
    private void waitReady() {
    }

    /**
     * Intentionally empty.
     * @param headers
     */
	private void loadHeaders(List<FileHeader> headers) {
	}

    /**
     * Intentionally empty.
     */
    private void saveHeaders() {
    }

	/**
	 * Accessor for the property store id that is stored in the FileHeader. This value
	 * is read, assumed to be immediately after the first entry of the file header.
	 */
	private int getPropertyStoreId() {
		// Header 1 holds the property store record id. The value 0xffff means no property store
		// has been written yet.
		IntFileHeader fileHeader = (IntFileHeader) headers.get(1);
		return fileHeader.getHeaderValue();
	}

	/**
	 * Accessor for the size of the references database that is stored in the 
	 * FileHeader. This value is read, assumed to be exactly two entries after 
	 * the first entry of the file header.
	 */
	private int getRefDBSize() {
		// Header 2 is the record count kept by incSize() and decSize().
		IntFileHeader fileHeader = (IntFileHeader) headers.get(2);
		return fileHeader.getHeaderValue();
	}

	/**
	 * Create the file headers currently required for the {@link ReferenceManager}
	 * implementation.
	 */
	private List<FileHeader> createHeaders() {
    	// The id headers default to 0xffff, which is used as the "no record" value. The size
    	// header starts at 0.
    	IntFileHeader savedindex = new IntFileHeader("RefDB saved index items id", 0xffff); //$NON-NLS-1$
    	IntFileHeader propStoreId = new IntFileHeader("RefDB property store id", 0xffff); //$NON-NLS-1$
    	IntFileHeader size = new IntFileHeader("RefDB size", 0); //$NON-NLS-1$
    	IntFileHeader savedmarkers = new IntFileHeader("RefDB saved marker items id", 0xffff); //$NON-NLS-1$
    	
    	List<FileHeader> headers = new ArrayList<FileHeader>();
    	Collections.addAll(headers, savedindex, propStoreId, size, savedmarkers);
    	
		return headers;
	}

	/**
	 * Reset the headers to their default values.
	 */
	private void initHeaders() {
		((IntFileHeader) headers.get(0)).reset();
		((IntFileHeader) headers.get(1)).reset();
		((IntFileHeader) headers.get(2)).reset();
		((IntFileHeader) headers.get(3)).reset();
	}
	
    /**
     * Print the contents of the string database
     * @param stream
     */
    public void printStringDb(PrintStream stream) {
    	getStringDB().print(stream);
    }
    
    /**
     * Print the contents of the database to System.out.
     */
    public void print() {
    	print(System.out);
    }

    /**
     * Print the contents of the database to the provided PrintStream.
     * @param stream
     */
    public void print(PrintStream stream) {
    	// print() opens the database if needed and then holds the read lock for the whole dump.
    	init();
    	try {
    		read.lock();
    		stream.println("=== Dumping sorted list of all artifacts"); //$NON-NLS-1$
    		List<Integer> integers = db.debugGetRecIds();
    		// Ids are sorted so the dump order is stable between runs.
    		Collections.sort(integers);
    		for (Integer id : integers) {
    			InternalReferenceRecord element = (InternalReferenceRecord) getInternalReferenceRecord(id);
    			if (element != null) {
    				stream.println(element.toString());
    			} else {
    				stream.println("Could not find element with id: " + id); //$NON-NLS-1$
    			}
    		}
    		stream.println("=== Dumping low level extent store"); //$NON-NLS-1$
    		db.debugPrintRecords(stream);
    	} finally {
    		read.unlock();
    	}
    }
    
    /**
     * Stores the {@link IReferenceElement} and its object graph if it is dirty,
     * updates the indexes and collects the resulting events.
     * 
     * @param artifact - the {@link IReferenceElement} we will look at to store.
     * @param collector - contains the {@link ReferenceEvent}s if any.
     * @throws ReferenceException
     */
    public void addOrUpdateArtifact(IReferenceElement artifact, EventCollector collector) throws ReferenceException {
    	init();
        // Objects that are not InternalReferenceObject, and clean objects, are ignored and produce
        // no events.
        if (artifact instanceof InternalReferenceObject) {
        	InternalReferenceObject refObject = (InternalReferenceObject)artifact;
            if (refObject.getRecord().isDirty()) {
                IdentityHashMap<Object, Object> markers = new IdentityHashMap<Object, Object>();
                IdentityLinkedSet<InternalReferenceObject> graph = new IdentityLinkedSet<InternalReferenceObject>();
                // The object graph is collected before the write lock is taken. Only id assignment
                // and record updates run under the lock.
                refObject.getObjectGraph(graph, markers);
                try {
                    write.lock();
                    assignAndUpdate(collector, refObject, graph.getList());
                } finally {
                    write.unlock();
                }
            }
        }
    }

    /**
     * @param collector
     * @param refObject
     * @param objList
     */
    private void assignAndUpdate(EventCollector collector, InternalReferenceObject refObject, List<InternalReferenceObject> objList) {
        // compute events to fire
        IdentityHashMap<InternalReferenceObject, ReferenceEvent> events = new IdentityHashMap<InternalReferenceObject, ReferenceEvent>();

        // If the root object is already deleted, nothing in its graph is stored and no events are
        // produced.
        if (refObject.getRecord().isDeleted()) {
            // don't do anything
            return;
        }

        // All ids in the graph are assigned before any record is updated, so every object already
        // has an id when records are written.
        for (InternalReferenceObject graphObject : objList) {
            dbAssignIds(graphObject, events);
        }

        for (InternalReferenceObject graphObject : objList) {
            dbUpdateRecord(graphObject, collector, events);
        }
    }

    /**
     * Compute the kind of event for the listener(s) for this artifact,
     * assigning a new id if the artifact is not yet in the database.
     * 
     * @param graphObject - an {@link InternalReferenceObject} to evaluate.
     * 
     * @param events - map of {@link InternalReferenceObject}s to their corresponding
     * {@link ReferenceEvent}s.
     * 
     * @throws ReferenceException if assigning the id fails.
     */
    private void dbAssignIds(InternalReferenceObject graphObject, IdentityHashMap<InternalReferenceObject, ReferenceEvent> events) throws ReferenceException {
    	init();
        ReferenceEvent event = null;
        // An id of -1 means the object has never been stored. It gets an id now and is treated as
        // an ADD. Every other object counts as a CHANGE.
        if (graphObject.getRecord().getId() == -1) {
            event = new ReferenceEvent(null, null, ReferenceEvent.Kind.ADD);
            try {
            	db.assignId(graphObject.getRecord());
            } catch (RuntimeException e) {
            	// Any runtime failure during id assignment is reported as status code 105, with
            	// the object text as the message.
            	throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 105, graphObject.toString(), e));
            }
        } else {
            event = new ReferenceEvent(null, null, ReferenceEvent.Kind.CHANGE);
        }
        events.put(graphObject, event);
    }

    /**
     * Update the information loaded from disk and make sure that the
     * index is aware of the changes as well.
     * 
     * @param artifact - {@link IReferenceElement} that was obtained from the on-disk
     * representation needing to be updated.
     * @param collector - {@link EventCollector} used to queue up {@link ReferenceEvent}s
     * to be fired off to the {@link IReferenceListener}s.
     * @param events - used to determine the kind of {@link ReferenceEvent} that has 
     * occurred via this method.
     * 
     * @throws ReferenceException
     */
    private void dbUpdateRecord(IReferenceElement artifact, EventCollector collector, IdentityHashMap<InternalReferenceObject, ReferenceEvent> events) throws ReferenceException {
    	init();
    	// Every object passed here must have had its entry put by dbAssignIds, or event is null.
    	ReferenceEvent event = events.get(artifact);
        InternalReferenceRecord record = ((InternalReferenceObject)artifact).getRecord();
        List<LinkKey> originalKeys = ((InternalReferenceObject)artifact).getOriginalKeys();
        try {
            write.lock();
            // Original keys are present only for objects that were already stored. The assert
            // enforces that, which makes this the CHANGE path.
            if (originalKeys != null) {
                Assert.isTrue(event.getKind() == ReferenceEvent.Kind.CHANGE, "Contract violation: getOriginalKeys()" + " returned keys when the object was not added to the db yet."); //$NON-NLS-1$ //$NON-NLS-2$
                // a change event
                ReferenceEvent realEvent = new ReferenceEvent(((InternalReferenceObject)artifact).getOriginal(), artifact, ReferenceEvent.Kind.CHANGE);
                // Records are also locked on their own monitor, so aboutToUpdate does not overlap
                // other users of the same record.
                synchronized (record)  {
                	record.aboutToUpdate(realEvent.getKind());
                }
                collector.addEvent(realEvent);
                // update indexes
                indexManager.updateFromIndexes(originalKeys, (InternalReferenceObject) artifact);
            } else if (event.getKind() == ReferenceEvent.Kind.ADD) {
                // The count is raised before the record is written. If db.update throws, the
                // header has already been incremented.
                incSize();
                synchronized (record)  {
                	record.aboutToUpdate(event.getKind());
                }
                db.update(record);
                indexManager.addToIndexes((InternalReferenceObject) artifact);
                ReferenceEvent realEvent = new ReferenceEvent(null, artifact, ReferenceEvent.Kind.ADD);
                collector.addEvent(realEvent);
            }
            ((InternalReferenceObject)artifact).clearOriginalKeys();
        } catch (RuntimeException e) {
            // A ReferenceException keeps its own status. Other runtime failures are wrapped with
            // code 106.
            if (e instanceof ReferenceException) {
                throw (ReferenceException)e;
            } else {
                throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 106, artifact.toString(), e));
            }
        } finally {
            write.unlock();
        }
    }

    /**
     * Get the {@link InternalReferenceRecord} that is associated to the given
     * id.  Essentially, this will look through the backing store and load the
     * {@link InternalReferenceRecord} if one is found.
     * 
     * @param id - to used to lookup the true underlying {@link InternalReferenceRecord}.
     * 
     * @return the backing {@link InternalReferenceRecord} COULD BE NULL - meaning it's not
     * found! - for the given id.
     * @throws ReferenceException
     */
    public InternalReferenceRecord getInternalReferenceRecord(int id) throws ReferenceException {
    	// An id of -1 returns null without opening the database.
    	if (id != -1) {
	    	init();
	        try {
	            read.lock();
	            // This returns null when no record has the id, as the Javadoc notes.
	            InternalReferenceRecord rec = (InternalReferenceRecord) db.readRecord(id, InternalReferenceRecord.class);
	            return rec;
	        } catch (RuntimeException e) {
	            throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 107, Integer.toString(id), e));
	        } finally {
	            read.unlock();
	        }
    	}
    	return null;
    }

    /**
     * Get the {@link IReferenceElement} associated to the given id
     * from the {@link InternalReferenceRecord}.
     * 
     * @param id - id of {@link InternalReferenceRecord} to be used to
     * retrieve the {@link IReferenceElement}.
     * 
     * @return {@link IReferenceElement} found otherwise COULD BE NULL.
     * 
     * @throws ReferenceException
     */
    public IReferenceElement getReferenceElement(int id) throws ReferenceException {
    	InternalReferenceRecord record = getInternalReferenceRecord(id);
    	if (record != null) {
    		IReferenceElement o = record.getLinkArtifact();
    		return o;
    	}
    	
        return null;
    }
    
    /**
     * Get the {@link IReferenceElement} associated to the given id
     * from the {@link InternalReferenceRecord}.
     * 
     * @param id - id of {@link InternalReferenceRecord} to be used to
     * retrieve the {@link IReferenceElement}.
     * @param clazz - type of {@link IReferenceElement} we are expecting or
     * have a right to see!
     * 
     * @return T the {@link IReferenceElement} associated to the given
     * id or NULL if not found or the class cast failed.
     * 
     * @throws ReferenceException
     */
    public <T extends IReferenceElement> T getReferenceElement(int id, Class<T> clazz) throws ReferenceException {
    	InternalReferenceRecord record = getInternalReferenceRecord(id);
    	if (record != null) {
            try {
            	// If the stored element is not of the requested class, the caller gets null rather
            	// than an exception.
            	T artifact = clazz.cast(record.getLinkArtifact());
            	return artifact;
            } catch (ClassCastException e) {
            	// object in db of incompatible type
            	return null;
            }
    	}
        return null;
    }

    /**
     * Remove a given {@link IReferenceElement} from the resident database and
     * record the event so that the appropriate listeners can be notified.
     * 
     * @param artifact - an {@link IReferenceElement} to remove from the resident database.
     * 
     * @param collector - an {@link EventCollector} which will record the {@link ReferenceEvent}s
     * associated to any {@link IReferenceListener}s for {@link IReferenceElement} removal.
     * 
     * @throws ReferenceException
     */
    public void removeReferenceElement(IReferenceElement artifact, EventCollector collector) throws ReferenceException {
        removeReferenceElements(Collections.singleton(artifact), collector);
    }

    /**
     * Mass delete for a given collection of {@link IReferenceElement}s from the resident database
     * and make sure the event is properly recorded.
     *
     * @param artifacts - a {@link Collection} of {@link IReferenceElement}s we wish to remove from the database.
     *
     * @param collector - {@link EventCollector} to record any {@link ReferenceEvent}s for any
     * {@link IReferenceListener}s.
     *
     * @throws ReferenceException
     */
    public void removeReferenceElements(Collection<? extends IReferenceElement> artifacts, EventCollector collector) throws ReferenceException {
    	// An empty collection returns before the database is opened.
    	if (artifacts.isEmpty()) {
    		return;
    	}
    	
    	init();
        Set<IReferenceElement> toBeDeleted = new LinkedHashSet<IReferenceElement>();
        // The copy keeps the caller's collection unchanged. The LinkedHashSet drops duplicates
        // while keeping the caller's order first.
        toBeDeleted.addAll(artifacts); // make sure you don't modify the parameter
        for(IReferenceElement referenceElement : artifacts) {
            // Unstored objects have no delete cascade to follow. They stay in the set but are
            // skipped again under the lock.
            if (referenceElement.getId() == -1) {
                continue;
            }
            InternalReferenceRecord record = ((InternalReferenceObject) referenceElement).getRecord();
            // This expands the delete cascade transitively. Each pass removes what is already
            // queued, moves one new element into toBeDeleted and adds its own cascade. Because
            // queued elements are filtered out each time, cycles in the cascade still terminate.
            Set<IReferenceElement> cascade = new LinkedHashSet<IReferenceElement>(record.getDeleteCascade());
            while (!cascade.isEmpty()) {
                cascade.removeAll(toBeDeleted);
                Iterator<IReferenceElement> itr = cascade.iterator();
                if (itr.hasNext()) {
                    IReferenceElement c = itr.next();
                    itr.remove();
                    cascade.addAll(((InternalReferenceObject)c).getRecord().getDeleteCascade());
                    toBeDeleted.add(c);
                }
            }
        }
        Map<IReferenceElement, IReferenceElement> originalToSnapshot = new HashMap<IReferenceElement, IReferenceElement>();
        Map<IReferenceElement, Collection<LinkKey>> deleteKeys = new HashMap<IReferenceElement, Collection<LinkKey>>();
        Iterator<IReferenceElement> iterator = toBeDeleted.iterator();
        while (iterator.hasNext()) {
            IReferenceElement referenceElement = iterator.next();
            // Records already pending delete are dropped here, so they get no snapshot, no key
            // removal and no REMOVE event.
            if (((InternalReferenceObject)referenceElement).getRecord().isPendingDelete()) {
                iterator.remove();
                continue;
            }
            // The snapshot and the index keys are captured before aboutToDelete changes the
            // record, so the REMOVE event and the key deletion see the pre-delete state. This work
            // runs outside the write lock.
            IReferenceElement snap = ((InternalReferenceObject) referenceElement).snapshot(new HashMap<IReferenceElement,IReferenceElement>(1, 1f));
            originalToSnapshot.put(referenceElement, snap);
            List<LinkKey> keys = indexManager.getKeys((InternalReferenceObject) referenceElement);
            deleteKeys.put(referenceElement, keys);
        }

        try {
            write.lock();
            for(IReferenceElement referenceElement : toBeDeleted) {
                if (referenceElement.getId() == -1) {
                    continue;
                }
                InternalReferenceRecord record = ((InternalReferenceObject) referenceElement).getRecord();
                if (record.isPendingDelete()) {
                    continue;
                }
                try {
                    // The order is mark the record, remove its index keys, lower the count, delete
                    // the extent, then release its strings. The keys come from the map built
                    // before the lock.
                    record.aboutToDelete();
                    Collection<LinkKey> keys = deleteKeys.get(referenceElement);
                    indexManager.deleteKeys(keys);
                    decSize();
                    db.delete(record);
                    getStringDB().removeStrings(record.getStringIds());
                } catch (RuntimeException e) {
                    // The first failure stops the loop with code 108. Elements after it are not
                    // deleted and get no event.
                    throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 108, referenceElement.toString(), e));
                } finally  {
                    // The REMOVE event is recorded even when this element's deletion threw, with
                    // the snapshot as the old value.
                    collector.addEvent(new ReferenceEvent(originalToSnapshot.get(referenceElement), null, ReferenceEvent.Kind.REMOVE));
                }
            }
            // Key counts are decremented only after every record has been deleted.
            for (Collection<LinkKey> linkKeys : deleteKeys.values()) {
            	for(LinkKey linkKey : linkKeys) {
            		linkKey.decrement();
            	}
            }
            
            // validate that there was nothing found for that key in the index
            if (verifyDeletesToIndices) {
                for(IReferenceElement referenceElement : toBeDeleted) {
                    int id = referenceElement.getId();
                    if (id == -1) {
                        continue;
                    }
                    InternalReferenceRecord record = ((InternalReferenceObject) referenceElement).getRecord();
                    List<File> indexes = ReferenceManager.getReferenceManager().getIndexes();
                    for (File file : indexes) {
                        BPTree<?> tree = (BPTree<?>) ReferenceManager.getReferenceManager().getTree(file);
                        Iterator<?> itr = tree.iterator(null, null);
                        while(itr.hasNext()) {
                            Map.Entry<?, byte[]> entry = (Map.Entry<?, byte[]>) itr.next();
                            // Index values hold the record id as bytes. A match means a key for a
                            // deleted record was left behind.
                            if (record.getId() == ByteUtils.bytesToInt(entry.getValue())) {
                                System.out.println("Key still exists for deleted record in Index: " + file.getName() + ", Key: " + entry.getKey());
                                System.out.println();
                            }
                        }
                    }
                }
            }
        } finally {
            write.unlock();
        }
    }

    /**
     * Reset the {@link ReferenceDatabase} and clears all entries from the db and the indexes.
     * Perform a reset on the indexes loaded from disk and reset the {@link StringDatabase}.
     * 
     * @throws ReferenceException
     */
    public void reset() throws ReferenceException {
    	// remove queue file
        IPath location = InternalAPI.getStateLocation();
        // The queue and marker files are removed before the store is recreated. A missing state
        // location skips this step without an error.
        if(location != null) {
        	File directory = location.toFile();
            File queuefile = new File(directory, QUEUE_BIN);
            if (queuefile.exists()) {
            	queuefile.delete();
            }
        }
        // remove marker file
        IPath location1 = InternalAPI.getStateLocation();
        if(location1 != null) {
        	File directory = location1.toFile();
            File queuefile = new File(directory, MARKER_BIN);
            if (queuefile.exists()) {
            	queuefile.delete();
            }
        }

        // doinit is called without the flag check, which opens the store if it was shut down. It
        // does nothing if the store is already open.
        doinit();
        // Each step below records its failure and continues, so one failing part does not stop the
        // others from being reset. All failures are thrown together at the end as code 111.
        List<Exception> exceptions = new ArrayList<Exception>();
        try {
            write.lock();
           
            try {
            	db.recreate();
            } catch (Exception e) {
                IReferenceStatus status = new ReferenceStatus(IStatus.ERROR, 112, null, e);
                exceptions.add(new ReferenceException(status));
            }
            // resets the cache 
            InternalSearchEngine.removeCache();
            
            // Headers are reset after the store is recreated, which returns the record count to 0
            // and the ids to 0xffff.
            initHeaders();
            loadHeaders(headers);
            
            // recreate each of the indexes
            try {
    			this.indexManager.recreateIndexes();
    		} catch (RuntimeException e) {
                exceptions.add(e);
    		}
            
        } finally {
            write.unlock();
        }
        
        // Failures from the string database are wrapped with code 112, the same code used for
        // db.recreate.
        try {
        	// do the string database here, outside the scope of the global write lock
			getStringDB().reset();
		} catch (RuntimeException e) {
            IReferenceStatus status = new ReferenceStatus(IStatus.ERROR, 112, null, e);
            exceptions.add(new ReferenceException(status));
		}

        // convert list exceptions into one single ReferenceException
        ReferenceException x = InternalAPI.convertMultipleExceptions(111, exceptions);
        if (x != null) {
            throw x;
        }
    }

    /**
     * The extent cache is cleared under the write lock. The string database is cleared after the
     * lock is released.
     */
    public void clearCache() {
    	init();
        write.lock();
        // #1 - db
        try {
            db.clearCache();
        } finally {
            write.unlock();
        }
        // #2 - stringDb
        getStringDB().clearCache();
    }

    /**
     * Drain the caches of the db, the indexes and the string database.
     * 
     * @param immediate - A hint to write any pending cache entries 
     * to the database. Each manager can take this to mean write now or wait
     * until I tell you to do it later.
     */
    public void drainCache(boolean immediate) {
    	// The drain order is extent store, then indexes, then strings. Only the extent store drain
    	// holds this class's write lock.
    	init();
        // #1 - db
        write.lock();
        try {
            db.drainCache(immediate);
        } finally {
            write.unlock();
        }
        
        // #2 - indexes
        indexManager.drainCache(immediate);
        
        // #3 - stringDb
        getStringDB().drainCache(immediate);
    }

    public void joinPendingWrites() {
        // drainCache takes the write lock again. That works because the lock is reentrant.
        write.lock();
        try {
            drainCache(false);
        } finally {
            write.unlock();
        }

        // Waiting for pending writes happens after the lock is released, so the background writers
        // are not blocked by it.
        db.joinPendingWrites();
        indexManager.syncIndexes(false);
        getStringDB().joinPendingWrites();
    }

    /**
     * Clean up all of the objects and the in-memory representation of the
     * data. Makes sure all pending writes are done before closing the
     * database, the indexes and the string database.
     * 
     * @throws ReferenceException if there is an error closing.
     */
    public void shutdown() throws ReferenceException {
    	// init() opens the store if it is closed, so shutdown always has a non-null db to close.
    	init();
        // clear pending events
        joinPendingWrites();
        // Failures are collected so that indexes, store and strings each get a chance to close.
        // All failures are thrown together as code 117.
        List<Throwable> exceptions = new ArrayList<Throwable>();
        try {
            write.lock();
            try {
                // The indexes are moved back to disk and synced before the store closes.
                resetIndexes(true);
            } catch (ReferenceException e) {
                exceptions.add(e);
            }
            saveHeaders();
            
            try {
                db.close(true);
            } catch (RuntimeException e) {
                ReferenceStatus s = new ReferenceStatus(IStatus.ERROR, 113, null, e);
                exceptions.add(new ReferenceException(s));
            }
            // resets the cache 
            InternalSearchEngine.removeCache();
            
            // close indexes
            try {
    			this.indexManager.closeIndexes();
    		} catch (ReferenceException e) {
                exceptions.add(e);
    		}
        } finally {
            write.unlock();
        }
        
        try {
        	// do the string database here, outside the scope of the global write lock
			getStringDB().shutdown();
		} catch (RuntimeException e) {
            ReferenceStatus s = new ReferenceStatus(IStatus.ERROR, 113, null, e);
            exceptions.add(new ReferenceException(s));
		}
		
        // Clearing the flag and db under the monitor means the next init() reopens the database
        // from disk.
        synchronized (this) {
            init = false;
            db = null;
        }

        // convert list exceptions into one single ReferenceException
        ReferenceException x = InternalAPI.convertMultipleExceptions(117, exceptions);
        if (x != null) {
            throw x;
        }
    }

    /**
     * Reload the database and the string database.
     * 
     * @throws FatalIOException
     */
    public void reload() throws FatalIOException {
    	// The store is reloaded under the write lock. The string database reloads after the lock
    	// is released.
    	init();
        write.lock();
        try {
        	db.reload();
    		loadHeaders(headers);
		} finally {
			write.unlock();
		}
        
        getStringDB().reload();
    }

    public SavedIndexQueue createSavedIndexQueue() {
        // These create empty queue records that are not bound to the extent store. That is why a
        // null manager is allowed here.
        SavedIndexQueue savedIndexQueue = (SavedIndexQueue) referenceFactory.createRecord(TYPE_SAVEDINDEXQUEUE, null);
        return savedIndexQueue;
    }

    public SavedMarkerQueue createSavedMarkerIndexQueue() {
        SavedMarkerQueue savedIndexQueue = (SavedMarkerQueue) referenceFactory.createRecord(TYPE_SAVEDMARKERQUEUE, null);
        return savedIndexQueue;
    }

    /**
     * The queue file holds a 4-byte int length followed by that many bytes of record data. This
     * method does not call init().
     */
    public SavedIndexQueue getSavedIndexQueue() throws FatalIOException {
    	waitReady();
        SavedIndexQueue queue = null;
        try {
            write.lock();
            IO io = null;
            IPath location = InternalAPI.getStateLocation();
            if(location != null) {
            	File directory = location.toFile();
            	File queuefile = new File(directory, QUEUE_BIN);
            	// A missing file means no queue was saved, and an empty queue is returned.
            	if (!queuefile.exists()) {
            		queue =  createSavedIndexQueue();
                	return queue;
            	}
            	
            	if(InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER) {
                    io = new IO.BufferIO(queuefile);
            	} else {
            		io = new IO.FileChannelIO(queuefile, support);
            	}
            }
            // A null state location leads here and throws, because io was never created.
            if (io == null) {
                throw new RuntimeException("Errors reading saved index queue"); //$NON-NLS-1$
            }
            
            ByteBuffer buffer = null;
            try {
                // Only the 4-byte length is sized up front. The payload is then read using that
                // length.
                io.init(false, 4);
                ByteBuffer length = io.read(4);
                int size = length.getInt();
                buffer = io.read(size);
                SavedIndexQueue queue1 = createSavedIndexQueue();
                queue1.readRecord(buffer);
                queue = queue1;
            } finally {
                try {
                    // Close failures are logged and not rethrown, so a queue already read is still
                    // returned.
                    io.close();
                } catch (Exception e) {
                    com.ibm.etools.references.internal.friend.Logger.logException("Problems closing saved index queue file",e); //$NON-NLS-1$
                }
            }
        } finally {
            write.unlock();
        }
		return queue;
    }

    /**
     * This writes the same layout getSavedIndexQueue reads: a 4-byte length, then the payload.
     */
    public void updateSavedIndexQueue(SavedIndexQueue queue) throws FatalIOException {
    	waitReady();
        try {
            write.lock();
            IO io = null;
            IPath location = InternalAPI.getStateLocation();
            if(location != null) {
            	File directory = location.toFile();
            	File queuefile = new File(directory, QUEUE_BIN);
            	// mkdirs on the file path creates the parent folders and an empty folder at the
            	// file path itself, which the delete then removes. If an old file exists and
            	// cannot be deleted, io stays null and the failure is only logged.
            	queuefile.mkdirs();
            	boolean deleted = queuefile.delete();
            	if (deleted || !queuefile.exists()) {
            		if(InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER) {
	                    io = new IO.BufferIO(queuefile);
            		} else {
            			io = new IO.FileChannelIO(queuefile, support);
            		}
            	}
            }
            if (io != null) {
                ByteBuffer buffer = queue.writeRecord();
                try {
                    // The size is the payload plus the 4-byte length. For example, a 120-byte
                    // queue gives a 124-byte file.
                    io.init(true, buffer.remaining() + 4);
                    io.write(ByteUtils.intToBytes(buffer.remaining()));
                    io.write(buffer);
                } finally {
                    try {
                        io.close();
                    } catch (Exception e) {
                        com.ibm.etools.references.internal.friend.Logger.logException("Problems closing file for saved index queue",e); //$NON-NLS-1$
                    }
                }
            } else {
                com.ibm.etools.references.internal.friend.Logger.logException("Could not write saved index queue", null); //$NON-NLS-1$
            }
        } finally {
            write.unlock();
        } 
    }

    /**
     * This uses the same length-prefixed layout and the same missing-file and null-location rules
     * as getSavedIndexQueue.
     */
    public SavedMarkerQueue getSavedMarkerQueue() {
    	waitReady();
        SavedMarkerQueue queue = null;
        try {
            write.lock();
            IO io = null;
            IPath location = InternalAPI.getStateLocation();
            if(location != null) {
            	File directory = location.toFile();
            	File queuefile = new File(directory, MARKER_BIN);
            	if (!queuefile.exists()) {
            		queue =  createSavedMarkerIndexQueue();
                	return queue;
            	}
            	if(InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER) {
            		io = new IO.BufferIO(queuefile);
            	} else {
            		io = new IO.FileChannelIO(queuefile, support);
            	}
            }
            if (io == null) {
                throw new RuntimeException("Errors reading saved marker queue"); //$NON-NLS-1$
            }
            
            ByteBuffer buffer = null;
            try {
                io.init(false, 4);
                ByteBuffer length = io.read(4);
                int size = length.getInt();
                buffer = io.read(size);
                SavedMarkerQueue queue1 = createSavedMarkerIndexQueue();
                queue1.readRecord(buffer);
                queue = queue1;
            } finally {
                try {
                    io.close();
                } catch (Exception e) {
                    com.ibm.etools.references.internal.friend.Logger.logException("Problems closing saved marker queue file",e); //$NON-NLS-1$
                }
            }
        } finally {
            write.unlock();
        }
		return queue;
    }

    /**
     * This mirrors updateSavedIndexQueue for the marker file.
     */
    public void updateSavedMarkerQueue(SavedMarkerQueue queue) throws FatalIOException {
    	waitReady();
        try {
            write.lock();
            IO io = null;
            IPath location = InternalAPI.getStateLocation();
            if(location != null) {
            	File directory = location.toFile();
            	File queuefile = new File(directory, MARKER_BIN);
            	queuefile.mkdirs();
            	boolean deleted = queuefile.delete();
            	if (deleted || !queuefile.exists()) {
            		if(InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER) {
	                    io = new IO.BufferIO(queuefile);
            		} else {
            			io = new IO.FileChannelIO(queuefile, support);
            		}
            	}
            }
            if (io != null) {
                ByteBuffer buffer = queue.writeRecord();
                try {
                    io.init(true, buffer.remaining() + 4);
                    io.write(ByteUtils.intToBytes(buffer.remaining()));
                    io.write(buffer);
                } finally {
                    try {
                        io.close();
                    } catch (Exception e) {
                        com.ibm.etools.references.internal.friend.Logger.logException("Problems closing file for saved marker queue",e); //$NON-NLS-1$
                    }
                }
            } else {
                com.ibm.etools.references.internal.friend.Logger.logException("Could not write saved marker queue", null); //$NON-NLS-1$
            }
        } finally {
            write.unlock();
        } 
    }

    /**
     * The size is the header-2 count, not a scan of stored records.
     */
    public int getSize() {
    	init();
    	read.lock();

    	try {
    		return getRefDBSize();
    	} finally {
    		read.unlock();
    	}
    }

    public void incSize() {
    	init();

    	try {
    		write.lock();
    		// The count changes under the write lock, because incSize and decSize are
    		// read-modify-write operations on the header.
    		IntFileHeader fileHeader = (IntFileHeader) headers.get(2);
    		fileHeader.setHeaderValue(fileHeader.getHeaderValue() + 1);
    	} finally {
    		write.unlock();
    	}
    }

    public void decSize() {
    	init();

    	try {
    		write.lock();
    		IntFileHeader fileHeader = (IntFileHeader) headers.get(2);
    		fileHeader.setHeaderValue(fileHeader.getHeaderValue() - 1);
    	} finally {
    		write.unlock();
    	}
    }

    /**
     * Convert the indexes to the requested storage medium.
     * 
     * @param toHeap - if True, save to memory. Otherwise, save to disk.
     * @param progressMonitor - the monitor watching the conversion of the indexes
     * @return whether the indexes were converted successfully
     */
    public boolean convertIndexes(boolean toHeap, IProgressMonitor progressMonitor) {
        init();
        boolean success = false;
        try {
            write.lock();
            // The timing is taken only around the conversion itself and is traced only when timing
            // tracing is on.
            long s = System.currentTimeMillis();
            success = indexManager.convertIndexes(toHeap, progressMonitor);
            long e = System.currentTimeMillis();
            if (Logger.SHOULD_TRACE_TIMING) {
                Logger.trace(Logger.Category.TIMING, "Converted: (style=" + (toHeap ? "to heap" : "toDisk") + ") in " + ((e - s) / 1000f) + "s"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
        } catch (RuntimeException e) {
            String friendlyMsg = Messages.errorMsg_fatalerrorwhileconverting;
            // A runtime failure is reported to ErrorRecovery with log and block hints, and the
            // method reports false instead of throwing.
            ErrorRecovery.handleFrameworkException(ErrorRecovery.CONVERT_INDEXES_ERROR, friendlyMsg, e, EnumSet.of(ErrorEvent.PresentationHints.LOG, ErrorEvent.PresentationHints.BLOCK), true);
            return false;
        } finally {
            write.unlock();
        }
        
        return success;
    }
    
    public PropertyStore getPropertyStore() throws FatalIOException {
    	init();
        int id = 0xffff;
        try {
            write.lock();
            id = getPropertyStoreId();
            // 0xffff means no store was ever saved, so a new empty store that is not yet in the
            // database is returned.
            if (id == 0xffff) {
                return (PropertyStore) referenceFactory.createRecord(ReferenceDatabase.TYPE_PROPERTYSTORE, null);
            }
            PropertyStore nodes = (PropertyStore) db.readRecord(id, PropertyStore.class);
            return nodes;
        } catch (FatalIOException e) {
            // FatalIOException code 1 is turned into a null store. Callers such as storeValue
            // treat null as a closed database.
            if (e.getCode() == 1) {
                return null;
            }
            throw e;
        } finally {
            write.unlock();
        }
    }

    public void storeValue(String nameSpace, String key, String value) {
    	init();
        try {
            write.lock();
            PropertyStore store = getPropertyStore();
            if (store != null) {
                // After the first write, header 1 takes the id the store was given by update, so
                // later reads load the saved store instead of a new one.
                store.writeValue(nameSpace, key, value);
                db.update(store);
                ((IntFileHeader)headers.get(1)).setHeaderValue(store.getId());
            } else {
                Logger.logWarning(Logger.Category.REFERENCE_MANAGER, Logger.Mode.USER, "Store property after db is closed");  //$NON-NLS-1$
            }
        } finally {
            write.unlock();
        } 
    }

    public void clearValue(String nameSpace, String key) {
    	init();
    	try {
    		write.lock();
    		PropertyStore store = getPropertyStore();
    		if (store != null) {
    			store.removeValue(nameSpace, key);
    			db.update(store);
    			((IntFileHeader) headers.get(1)).setHeaderValue(store.getId());
    		} else {
    			Logger.logWarning(Logger.Category.REFERENCE_MANAGER,
    					Logger.Mode.USER, "Clear property after db is closed");  //$NON-NLS-1$
    		}
    	} finally {
    		write.unlock();
    	}
    }

    public String readValue(String nameSpace, String key, IProgressMonitor monitor) throws OperationCanceledException {
    	SubMonitor sub = SubMonitor.convert(monitor);
    	sub.beginTask("", 1); //$NON-NLS-1$
    	init();
    	boolean gotLock = false;
    	try {
    		// The lock is polled in 250 ms steps so that cancelling the monitor is noticed while
    		// waiting. An interrupt is also turned into cancellation.
    		while (!gotLock) {
				if(sub.isCanceled()) {
					throw new OperationCanceledException();
				}
				gotLock = write.tryLock(250, TimeUnit.MILLISECONDS);
    		}
    		PropertyStore store = getPropertyStore();
    		String value = null;
    		if (store != null) {
    			value = store.readValue(nameSpace, key);
    		}
    		return value;
    	} catch (InterruptedException e) {
    		throw new OperationCanceledException();
    	} finally {
    		// The lock is released only if it was actually acquired.
    		if (gotLock) {
    			write.unlock();
    		}
    	}
    }

    /**
     * See if the database should convert the indexes to or from the heap.
     *  
     * @param size - the size of the linked to or out of scope indices.
     * @param toHeap - if true convert to heap, otherwise convert to disk.
     */
    public void convertIndexes(int size, boolean toHeap) {
    	// The indexes move to heap only while the database is small and growing, and move back to
    	// disk once the size reaches MEM_DB_SIZE_THRESHOLD. For example, if lastSize was 500 and
    	// current is 520, delta is 20, so a size strictly between the two index thresholds
    	// converts to heap. With delta 0 or less, nothing is converted to heap.
    	int current = getSize();
    	int delta = current - lastSize;
    	// lastSize is updated on every call, so delta always covers the time since the previous
    	// call.
    	this.lastSize = current;
    	if (toHeap) {
    		if (current >= MEM_DB_SIZE_THRESHOLD && usingHeap) {
    			convertIndexes(false, null);
    			usingHeap = false;
    		} else if (size > MEM_INDEX_MIN_THRESHOLD && size < MEM_INDEX_MAX_THRESHOLD && current < MEM_DB_SIZE_THRESHOLD && delta > 0) 
    		{
    			if (!usingHeap) {
    				convertIndexes(true, null);
    			}
    			usingHeap = true;
    		}
    	} else {
    		// A disk request converts only when the indexes are on heap now.
    		if (usingHeap) {
    			convertIndexes(false, null);
    		}
    		usingHeap = false;
    	}
    }

    private void resetIndexes(boolean ensureDisk) throws ReferenceException {
		// The indexes are always brought back to disk before syncing.
		convertIndexes(false, null);
		indexManager.syncIndexes(ensureDisk);
	}

    public void printCacheStats(PrintStream out) {
    	// printCacheStats does not call init(), so it needs an already opened database.
    	read.lock();
    	try {
    		out.println("Reference Database"); //$NON-NLS-1$
    		out.print("\t");//$NON-NLS-1$
    		db.printCacheStats(out);
    	} finally {
    		read.unlock();
    	}
    	

    	this.getStringDB().printCacheStats(out);
		
	}

    public void resetStats() {
    	init();
    	write.lock();
    	try {
        	db.resetStats();
    	} finally {
    		write.unlock();
    	}
    	this.getStringDB().resetStats();
	}

    public Link createNewLink(boolean parseLinksOnly) {
        if (parseLinksOnly) {
            Link link = new Link.ParsedLink();
            // Each new element is bound to the current store and marked loaded, so it is not
            // fetched from disk.
            link.init(db);
            link.markLoaded();
            return link;
        }
        
        Link link = new Link();
        link.init(db);
        link.markLoaded();
        return link;
    }

    public ExtentManager getExtentManager() {
		return db;
	}

	public ResolvedReference createNewResolvedReference() {
        ResolvedReference reference = new ResolvedReference();
        reference.init(db);
        reference.markLoaded();
        return reference;
    }

    public InternalAPI.DBStatistic[] getStatistics(IProgressMonitor monitor, final ReferenceManager manager) {
        List<InternalAPI.DBStatistic> stats = new ArrayList<InternalAPI.DBStatistic>();
        // The progress is split as 80 for the database, indexes and workspace, and 20 for the
        // string database statistics.
        SubMonitor outer = SubMonitor.convert(monitor, 100);
        // drain the queue and the cache.
        SubMonitor sub = outer.newChild(80);
        
        sub.beginTask("", 100); //$NON-NLS-1$

        sub.subTask("Flushing caches"); //$NON-NLS-1$
        // Caches are drained and writes joined first, so the counts and byte sizes below reflect
        // what is on disk.
        drainCache(true);
        joinPendingWrites();
        
        sub.worked(10);
        
        read.lock();
        try {
            // The NOWAIT hint is set while the read lock is held and is always cleared in the
            // finally block.
            SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
            
            SpecializedType fileType = ReferenceManager.getReferenceManager().getLinkType("builtin.file.nodeid"); //$NON-NLS-1$
            SpecializedType folderType = ReferenceManager.getReferenceManager().getLinkType("builtin.folder.nodeid"); //$NON-NLS-1$
            SpecializedType projectType = ReferenceManager.getReferenceManager().getLinkType("builtin.project.nodeid"); //$NON-NLS-1$
            ElementType[] types = ElementType.values();
            // add statistic for total number of links.
            InternalAPI.DBStatistic regularLinks = new InternalAPI.DBStatistic("regularLinks"); //$NON-NLS-1$
            InternalAPI.DBStatistic fileLinks = new InternalAPI.DBStatistic("fileLinks"); //$NON-NLS-1$
            InternalAPI.DBStatistic folderLinks = new InternalAPI.DBStatistic("folderLinks"); //$NON-NLS-1$
            InternalAPI.DBStatistic projectLinks = new InternalAPI.DBStatistic("projectLinks"); //$NON-NLS-1$
            InternalAPI.DBStatistic references = new InternalAPI.DBStatistic("references"); //$NON-NLS-1$
            InternalAPI.DBStatistic resolved = new InternalAPI.DBStatistic("resolved"); //$NON-NLS-1$
            InternalAPI.DBStatistic totalBrokenLinks = new InternalAPI.DBStatistic("Actual broken links"); //$NON-NLS-1$
            
            sub.subTask("Collecting database artifact statistics"); //$NON-NLS-1$
            List<Integer> ids = db.debugGetRecIds();
            SubMonitor dbStatMon = sub.newChild(45);
            dbStatMon.beginTask("", ids.size()); //$NON-NLS-1$
            
            for (Integer integer : ids) {
                DBRecord record = db.readRecord(integer.intValue(), DBRecord.class);
                if (record != null) {
                	// Record types outside the element range, such as the 100-103 types, are
                	// skipped but still counted as work.
                	if (record.getDataType() < 0 || record.getDataType() > types.length) {
                		dbStatMon.worked(1);
                		continue;
                	}
                    ElementType type = types[record.getDataType()];
                    if (type == ElementType.LINK) {
                        ILink link = (ILink) ((InternalReferenceRecord)record).getLinkArtifact();
                        if (fileType.equals(link.getSpecializedType())) {
                        	fileLinks.count += 1;
                        } else if (folderType.equals(link.getSpecializedType())) {
                        	folderLinks.count += 1;
                        } else if (projectType.equals(link.getSpecializedType())) {
                        	projectLinks.count += 1;
                        } else {
                        	regularLinks.count += 1;
                        	// Broken references are counted only for regular links, not for file,
                        	// folder or project links.
                        	totalBrokenLinks.count += link.findBrokenReferences(null).size();
                        }
                    } else if (type == ElementType.REFERENCE) {
                    	references.count += 1;
                    } else if (type == ElementType.RESOLVED_REFERENCE) {
                    	resolved.count += 1;
                    }
                }
                dbStatMon.worked(1);
            }

            stats.add(regularLinks);
            stats.add(fileLinks);
            stats.add(folderLinks);
            stats.add(projectLinks);
            stats.add(references);
            stats.add(resolved);
            
            // After cancellation, the statistics gathered so far are returned, and the string
            // statistics are left out.
            if (sub.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            SubMonitor otherStats = sub.newChild(45);
            otherStats.beginTask("", 7); //$NON-NLS-1$
            
            final InternalAPI.DBStatistic ignoredContainedLinks = new InternalAPI.DBStatistic("Ignored contained links"); //$NON-NLS-1$
            final InternalAPI.DBStatistic ignoredCompletely = new InternalAPI.DBStatistic("Ignored completely"); //$NON-NLS-1$
            
            IResourceVisitor visitor = new IResourceVisitor(){
                public boolean visit(IResource resource) throws CoreException {
                    // The workspace root is not counted, but its children are visited.
                    if (resource.getType() == IResource.ROOT) {
                        return true;
                    }
                    if (Scheduler.isTargettable(resource, manager)
                            && !manager.getPreferences().isDisabledWithStar()) 
                    {
                        if (Scheduler.isIgnoringContainedLinks(resource, manager)) {
                            ignoredContainedLinks.count++;
                        }
                    } else {
                        ignoredCompletely.count++;
                    }
                    return true;
                }
                
            };
            
            otherStats.subTask("Ignored resources"); //$NON-NLS-1$
            try {
                // A CoreException during the visit leaves the ignored counts at whatever was
                // reached.
                ResourcesPlugin.getWorkspace().getRoot().accept(visitor);
            } catch (CoreException e) {
                // can this happen? 
            }
            otherStats.worked(1);
            stats.add(ignoredContainedLinks);
            stats.add(ignoredCompletely);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic dbSizeRecords = new InternalAPI.DBStatistic("DB size (records)"); //$NON-NLS-1$
            otherStats.subTask(dbSizeRecords.name);
            
            dbSizeRecords.count = getSize();
            otherStats.worked(1);
            stats.add(dbSizeRecords);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic dbSizeDiskUsed = new InternalAPI.DBStatistic("DB total used (bytes)"); //$NON-NLS-1$
            otherStats.subTask(dbSizeDiskUsed.name);
            dbSizeDiskUsed.count = db.getRecordUsedBytes();
            otherStats.worked(1);
            stats.add(dbSizeDiskUsed);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic dbSizeDiskAlloc = new InternalAPI.DBStatistic("DB total allocated (bytes)"); //$NON-NLS-1$
            otherStats.subTask(dbSizeDiskAlloc.name);
            dbSizeDiskAlloc.count = db.getTotalAllocatedBytes();
            otherStats.worked(1);
            stats.add(dbSizeDiskAlloc);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic totalIndexUsed = new InternalAPI.DBStatistic("Index size used (bytes)"); //$NON-NLS-1$
            otherStats.subTask(totalIndexUsed.name);
            totalIndexUsed.count = indexManager.getTotalUsedBytes();
            otherStats.worked(1);
            stats.add(totalIndexUsed);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic totalIndexAlloc = new InternalAPI.DBStatistic("Index size allocated (bytes)"); //$NON-NLS-1$
            otherStats.subTask(totalIndexAlloc.name);
            totalIndexAlloc.count = indexManager.getTotalAllocatedBytes();
            otherStats.worked(1);
            stats.add(totalIndexAlloc);
            
            if (otherStats.isCanceled()) {
                return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
            }
            
            InternalAPI.DBStatistic totalMarkers = new InternalAPI.DBStatistic("Broken links (markers)"); //$NON-NLS-1$
            otherStats.subTask(dbSizeRecords.name);
            
            try {
                // Markers are counted over the whole workspace, including subtypes is disabled by
                // the false flag.
                IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers("com.ibm.etools.references.linkmarker", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
                totalMarkers.count = markers.length;
            } catch (CoreException e) {
                // can this happen?
            }

            otherStats.worked(1);
            stats.add(totalMarkers);
            stats.add(totalBrokenLinks);
        } finally {
        	read.unlock();
        	
        	SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
        }

        // String statistics are gathered after the read lock is released.
        stats.addAll(Arrays.asList(this.getStringDB().getStatistics(outer.newChild(20))));
        
        return stats.toArray(new InternalAPI.DBStatistic[stats.size()]);
    }

    public void removeString(int id) {
    	this.getStringDB().removeString(id);
	}

    public void removeStrings(int[] ids) {
    	this.getStringDB().removeStrings(ids);
	}

    public int addString(String string) {
		return this.getStringDB().addString(string);
	}

    public int addChars(char[] string) {
		return this.getStringDB().addChars(string);
	}

    public int lookupKey(String key) {
		return this.getStringDB().lookupKey(key);
	}

    public String getString(int i) {
		return this.getStringDB().getString(i);
	}

    public char[] getChars(int i) {
		return this.getStringDB().getChars(i);
	}

    public int updateString(int s1, String s2) {
		return this.getStringDB().updateString(s1, s2);
	}

    public CountedString getCountedString(int id) {
    	return this.getStringDB().getCountedString(id);
    }

    public void incString(int stringId) {
    	this.getStringDB().incString(stringId);
    }

	public void printStringIndex(PrintStream stream) {
		this.getStringDB().printIndex(stream);
	}

	/**
	 * Create keys to be used to access the indexes for the given pattern.
	 * 
	 * @param searchType
	 * @param limitTo
	 * @param pattern
	 * @return the collection of LinkKeys
	 */
    public Collection<LinkKey> createKey(IndexConstants searchType, ElementType limitTo, String pattern) {
		return indexManager.createKey(searchType, limitTo, pattern);
	}

    /**
     * Search the indexes for matches to a given {@link LinkKey}.
     * 
     * @param key - subclass {@link LinkKey} used to perform database lookup.
     * 
     * @param maximumValueKey - the upper bound key of the search.
     * 
     * @return
     */
	public int[] search(LinkKey key, LinkKey maximumValueKey) {
		return indexManager.search(key, maximumValueKey);
	}

	public int[] getAllLinkIds() {
		return indexManager.getAllLinkIds();
	}

	public List<Map.Entry<LinkKey, byte[]>> entries(LinkKey key, int[] sortedScopeIds) {
		return indexManager.entries(key, sortedScopeIds);
	}

	/**
	 * Get the index keys for the given object.
	 * 
	 * @param object
	 * @return
	 */
	public List<LinkKey> getKeys(InternalReferenceObject object) {
		return indexManager.getKeys(object);
	}

	public void printIndexCacheStats(PrintStream stream) {
		indexManager.printIndexCacheStats(stream);
	}

	public void resetIndexCacheStats() {
		indexManager.resetCacheStats();
	}

	public void printIndexes() {
		indexManager.printIndexes();
	}

	public void reloadIndexes() {
		indexManager.reloadIndexes();
	}

	public IndexManager getIndexManager() {
		return indexManager;
	}

	public static boolean getVerifyDeletesToIndices() {
	    return verifyDeletesToIndices;
	}

	public static void setVerifyDeletesToIndices(boolean verifyDeletes) {
	    verifyDeletesToIndices = verifyDeletes;
	}
	
}
