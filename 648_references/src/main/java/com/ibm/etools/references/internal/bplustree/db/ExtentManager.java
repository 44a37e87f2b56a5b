/*
 * Stores variable-length database records in fixed-size slots spread over numbered extents of one
 * index, where a record id packs an extent id and a slot id as two unsigned shorts. Reads first
 * consult a weak map of live record instances, so each id keeps at most one usable object in
 * memory, and share loads through a cache of record futures. Writes are deferred: update parks a
 * dirty record in that cache, and entries that are evicted, replaced or drained pass to a
 * background write-back job that writes, deletes or disposes them under the write lock. Payloads
 * larger than a slot are split over several slots, and a record that outgrows its extent is moved
 * to another extent with its old slot turned into a pointer. Locks are taken as write or read lock
 * first, then cacheLock, then the record's monitor.
 */
package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.internal.InternalReferencesJob;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.cache.ARCCache;
import com.ibm.etools.references.internal.cache.Cache;
import com.ibm.etools.references.internal.cache.LRUCache;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.MemoryListener;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ReferenceException;

import java.io.File;
import java.io.PrintStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ExtentManager
{

	/**
	 * Shared read/write lock; the two shorter constructors create a ReentrantReadWriteLock, and
	 * the longest accepts one from the caller.
	 */
	private final ReadWriteLock lock;

	/**
	 * The write lock is held for slot assignment, writes, deletes and close; the read lock is held
	 * for record reads and size queries.
	 */
	private final Lock write, read;

	private final WriteBack writeBack;

	/**
	 * Capacity of recordCache; at 0 or below, readRecord bypasses the cache and update throws, and
	 * the two shorter constructors pass 0.
	 */
	private final int cacheSize;

	/**
	 * Maps record ids to futures for records read or updated recently, guarded by cacheLock;
	 * entries leaving it are handed to the write-back job instead of being dropped.
	 */
	private final Cache<Integer, DBRecordFuture> recordCache;

	/**
	 * ARC cache whose evicted or displaced entries are queued for write-back, so a dirty record
	 * leaving the cache still gets written.
	 */
	private class ARCRecordCache<K, V extends DBRecordFuture> extends ARCCache<K, V>
	{
		public ARCRecordCache()
		{
			super(cacheSize);
		}

		@Override
		public V put(K key, V value)
		{
			// A put that replaces a different future for the same id sends the displaced one to
			// write-back; re-putting the same future sends nothing.
			V old = super.put(key, value);
			if (old != null && old != value)
				writeBack.addFuture(old);
			return old;
		}

		/**
		 * Called on eviction; the evicted future is queued for write-back.
		 */
		@Override
		protected void removeFromCache(K key, V value)
		{
			writeBack.addFuture(value);
		}
	}

	/**
	 * Same write-back hand-off as ARCRecordCache, built on LRUCache.
	 */
	private class LRURecordCache<K, V extends DBRecordFuture> extends LRUCache<K, V>
	{
		public LRURecordCache()
		{
			super(cacheSize);
		}

		@Override
		public V put(K key, V value)
		{
			V old = super.put(key, value);
			if (old != null && old != value)
				writeBack.addFuture(old);
			return old;
		}

		@Override
		protected void removeFromCache(K key, V value)
		{
			writeBack.addFuture(value);
		}
	}

	/**
	 * Orders records for the write-back queue by id, then by identity hash for distinct objects
	 * sharing an id. It never returns 0 for two different objects, so the binary search in
	 * addRecord matches only the same instance and inserts a second instance with the same id
	 * beside it. Example: ids 5 and 7 give -1, ids 7 and 5 give 1.
	 */
	static class RecordComparator implements Comparator<DBRecord>
	{
		public int compare(DBRecord o1, DBRecord o2)
		{
			if (o1.getId() < o2.getId())
				return -1;
			else if (o1.getId() == o2.getId())
			{
				if (o1 == o2)
					return 0;
				int id1 = System.identityHashCode(o1);
				int id2 = System.identityHashCode(o2);
				if (id1 == id2)
				{
					Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.USER, "Hashcode for unequal obejcts is the same"); //$NON-NLS-1$
				}

				// Both remaining outcomes of the tie are 1, so two distinct objects with equal
				// identity hashes compare as greater in either order.
				return id1 < id2 ? -1 : id1 == id2 ? 1 : 1;
			}
			// Reached only when o1's id is greater than o2's.
			return 1;
		}
	}

	/**
	 * Registered for the CRITICAL and SERIOUS severities; on either it empties the record cache
	 * into the write-back queue and asks for an immediate write-back pass.
	 */
	private class RecordMemoryListener extends MemoryListener
	{

		public RecordMemoryListener()
		{
			super(Severity.CRITICAL, Severity.SERIOUS);
		}

		@Override
		public void handleMemoryEvent(Severity severity)
		{
			drainCache(true);
		}

	}

	/**
	 * Future that loads a record once through realReadRecord; threads that find the same task in
	 * the cache wait on its monitor for the outcome of the first run.
	 */
	private static class LoadDBRecordTask implements DBRecordFuture
	{

		private final ExtentManager manager;

		private final int id;

		private final boolean fullRead;

		private DBRecord record;

		/**
		 * Guarded by this task's monitor; once true, record or saved holds the outcome.
		 */
		private boolean done;

		private ExecutionException saved;

		public LoadDBRecordTask(ExtentManager manager, int id, boolean fullRead)
		{
			this.manager = manager;
			this.id = id;
			this.fullRead = fullRead;
		}

		/**
		 * Goes through getResult, which keeps waiting across interrupts and unwraps the failure
		 * cause.
		 */
		public DBRecord getRecord()
		{
			return manager.getResult(this);
		}

		public boolean isFullRead()
		{
			return fullRead;
		}

		/**
		 * Blocks until some thread has completed run; a failed load is rethrown as the saved
		 * ExecutionException on every call.
		 */
		public DBRecord get() throws InterruptedException, ExecutionException
		{
			synchronized (this)
			{
				while (!done)
				{
					wait();
				}
			}
			if (saved != null)
				throw saved;
			return record;
		}

		public void run()
		{
			synchronized (this)
			{
				// Only the first run loads; any exception, runtime ones included, is kept for get
				// instead of escaping.
				if (!done)
				{
					try
					{
						record = load();
					}
					catch (Exception e)
					{
						saved = new ExecutionException(e);
					}
					done = true;
				}
				// Waiters are woken on every run, including repeated ones.
				notifyAll();
			}
		}

		/**
		 * A loaded record must not come back committed unless deleted: realReadRecord clears
		 * committed on anything it reads from disk, and returns a live instance directly only when
		 * it is not committed, so a committed result trips the assertion.
		 */
		private DBRecord load()
		{
			DBRecord rec = manager.realReadRecord(id, fullRead);
			if (rec != null)
			{
				synchronized (rec)
				{
					if (!rec.isDeleted() && rec.isCommited())
					{
						Assert.isTrue(false, Messages.bTreeMsg_readacommitedrecord + rec);
					}
				}
			}
			return rec;
		}

	}

	/**
	 * Wraps a record already in memory, so run does nothing and get never blocks; update caches
	 * these for dirty records awaiting write-back.
	 */
	private static class DBRecordHolder implements DBRecordFuture
	{

		private final DBRecord rec;

		public DBRecordHolder(DBRecord rec)
		{
			this.rec = rec;
		}

		/**
		 * Reflects the wrapped record's load state, so readRecord replaces this holder with a
		 * loader when a full read is needed and the record is partial.
		 */
		public boolean isFullRead()
		{
			return rec.isFullyLoaded();
		}

		public DBRecord getRecord()
		{
			return rec;
		}

		public void run()
		{
			// no work to do
		}

		public DBRecord get() throws InterruptedException, ExecutionException
		{
			return rec;
		}
	}

	/**
	 * Deferred writer: records queued by delete and futures handed over by the cache are processed
	 * in run, which takes the write lock and cacheLock per record, skips ids that are back in the
	 * cache, and otherwise writes, deletes or disposes them. Every access to both queues is
	 * guarded by the comparator's monitor.
	 */
	private class WriteBack extends InternalReferencesJob implements ThreadSupport.IExecutorProvider
	{

		/**
		 * Records kept sorted by RecordComparator; getNext drains these before futureQueue.
		 */
		private List<DBRecord> queue;

		/**
		 * Futures in arrival order, from cache eviction, cache replacement and drainCache.
		 */
		private List<DBRecordFuture> futureQueue;

		private final Comparator<DBRecord> comparator;

		/**
		 * False while executeNow is working, so call skips its own pass and a second executeNow
		 * does not start another.
		 */
		private final AtomicBoolean canRun = new AtomicBoolean(true);

		/**
		 * Scheduled passes run on the support's scheduled executor; the outer support field must
		 * already be set when this constructor runs.
		 */
		public WriteBack()
		{
			comparator = new RecordComparator();
			setExecutor(support.getScheduled());
			init();
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.references.internal.ThreadSupport.IExecutorProvider#getThreadPoolExecutor()
		 */
		public ExecutorService getThreadPoolExecutor()
		{
			return support.getWriteBackExecutor();
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString()
		{
			File f = getFile();
			if (f != null)
				return "WriteBack thread for " + getFile().getName(); //$NON-NLS-1$
			return "WriteBack thread <init>"; //$NON-NLS-1$
		}

		/**
		 * These init methods replace the lists with new ones instead of clearing them; the
		 * comparator monitor is reentrant, so init can call them while holding it.
		 */
		private void initQueue()
		{
			synchronized (comparator)
			{
				queue = new ArrayList<DBRecord>();
			}
		}

		private void initFutureQueue()
		{
			synchronized (comparator)
			{
				futureQueue = new ArrayList<DBRecordFuture>();
			}
		}

		private void init()
		{
			synchronized (comparator)
			{
				initQueue();
				initFutureQueue();
			}
		}

		public void clear()
		{
			init();
		}

		public void schedule(long delay)
		{
			schedule(delay, TimeUnit.MILLISECONDS);
		}

		/**
		 * Runs a pass now: with wait true on the calling thread, otherwise by scheduling at zero
		 * delay. If another executeNow already holds canRun, this call falls through to get
		 * instead.
		 */
		public void executeNow(boolean wait)
		{
			if (canRun.compareAndSet(true, false))
			{
				try
				{
					cancelJoin();
					if (!wait)
					{
						schedule(0);
						return;
					}
					run(null);
				}
				finally
				{
					canRun.set(true);
				}
				return;
			}
			get();
		}

		/**
		 * Queues the future and schedules a pass 2000 ms out.
		 */
		public void addFuture(DBRecordFuture future)
		{
			synchronized (comparator)
			{
				futureQueue.add(future);
			}

			schedule(2000);
		}

		public void addRecord(DBRecord record)
		{
			addRecord(record, true);
		}

		/**
		 * Inserts a record in id order; shouldSchedule false is used by the run loop when it
		 * requeues after an interrupt, so the pass does not reschedule itself.
		 */
		private void addRecord(DBRecord record, boolean shouldSchedule)
		{
			boolean schedule = false;
			synchronized (comparator)
			{
				// A negative result means no element compared equal; with RecordComparator only
				// the same instance can, so re-adding a queued record changes nothing. Example: a
				// result of -3 inserts at index 2.
				int insertionPoint = Collections.binarySearch(queue, record, comparator);
				if (insertionPoint < 0)
				{
					int idx = (-insertionPoint) - 1;
					queue.add(idx, record);
				}
				schedule = true;
			}

			if (shouldSchedule && schedule)
			{
				schedule(2000);
			}
		}

		/**
		 * Hands out sorted records first, each wrapped in a holder, then queued futures; once both
		 * are empty it resets both lists and returns null.
		 */
		public DBRecordFuture getNext()
		{
			synchronized (comparator)
			{
				if (!queue.isEmpty())
				{
					if (futureQueue.isEmpty())
						initFutureQueue();
					DBRecord record = queue.remove(0);
					return createRecordHolderTask(record);
				}

				if (!futureQueue.isEmpty())
				{
					if (queue.isEmpty())
						initQueue();
					DBRecordFuture record = futureQueue.remove(0);
					return record;
				}
				init();
			}
			return null;
		}

		/**
		 * Backlog across both queues, read by the interrupt check.
		 */
		private int getSize()
		{
			int i;
			synchronized (comparator)
			{
				i = queue.size() + futureQueue.size();
			}
			return i;
		}

		/**
		 * Scheduled entry point; the pass is skipped while executeNow is in progress.
		 */
		public IStatus call()
		{
			if (canRun.get())
				run(null);
			return Status.OK_STATUS;
		}

		/**
		 * True ends the pass on interrupt; with more than 1000 pending entries the pass keeps
		 * going. Example: 1001 pending continues, 1000 pending stops.
		 */
		private boolean shouldBreakOnInterrupt()
		{
			if (getSize() > 1000)
				return false; // keep going for a tad longer if we have too many records
			return true;
		}

		/**
		 * Processes entries until getNext returns null. A runtime failure is logged and the loop
		 * moves on, while an interrupt during a lock wait puts the record back in the sorted
		 * queue.
		 */
		private IStatus run(IProgressMonitor monitor)
		{
			DBRecordFuture recordFuture = getNext();
			try
			{
				while (recordFuture != null)
				{
					DBRecord record = null;
					try
					{
						// For a loader future that has not finished, getResult waits for it.
						record = getResult(recordFuture);
						if (record != null)
						{
							boolean gotWrite = false;
							try
							{
								// Interruptible so a cancelled pass can stop waiting; holding the
								// write lock keeps readers and updaters out while the record's
								// slots change.
								write.lockInterruptibly();
								gotWrite = true;
								boolean shouldUpdate = true;
								boolean isActive = false;
								cacheLock.lockInterruptibly();
								try
								{
									// Active means some caller still holds a reachable instance
									// for this id.
									RecordWeakRefernece<? extends DBRecord> weakRef = activeObjects.get(record.getId());
									if (weakRef != null && weakRef.get() != null)
									{
										isActive = true;
									}
									// Matched by id only, so a cache entry for this id, even one
									// holding another instance, skips the write.
									DBRecordFuture fromCache = recordCache.get(record.getId());
									if (fromCache != null)
									{
										shouldUpdate = false;
									}
									if (shouldUpdate)
									{
										// if the record is still in the record cache, then we don't want to update right
										// now, since it is pointless.
										boolean deleteme = false;
										boolean deleted = false;
										boolean dirty = false;
										boolean commited = false;
										// Flags are read and acted on under the record's monitor,
										// so no other thread changes them between the check and
										// the write. Order matters: a deleted record is updated,
										// one marked for deletion is deleted, a dirty one is
										// written, and only otherwise is it disposed.
										synchronized (record)
										{
											deleteme = record.isDeleteme();
											deleted = record.isRecordDeleted();
											commited = record.isCommited();
											dirty = record.isDirty();
											if (deleted)
											{
												// did a delete, just the metadata needs updated.
												realUpdate(record);
											}
											else if (deleteme)
											{
												// realDelete and realUpdate take cacheLock again; it
												// is a ReentrantLock, so this thread, which already
												// holds it, re-enters.
												realDelete(record);
											}
											else if (dirty)
											{
												realUpdate(record);
											}
											else if (!isActive || commited)
											{
												// dispose of this record, it
												// is taking up space, but
												// there is no reference to it or it has already been flushed
												// and won't be read again
												record.dispose();
											}
										}
									}
								}
								catch (InterruptedException e)
								{
									// Requeued without scheduling; whether the pass ends depends
									// on the backlog size.
									addRecord(record, false);
									if (shouldBreakOnInterrupt())
										break;
									continue;
								}
								finally
								{
									cacheLock.unlock();
								}
							}
							catch (InterruptedException e)
							{
								addRecord(record, false);
								if (shouldBreakOnInterrupt())
									break;
								continue;
							}
							finally
							{
								if (gotWrite)
									write.unlock();
							}
						}
					}
					catch (RuntimeException e)
					{
						if (record != null)
							Logger.logException("Error during write back, record: " + record.getId() + " file "
									+ getFile().getAbsolutePath(), e); //$NON-NLS-1$
						else
							Logger.logException("Error during write back, file " + getFile().getAbsolutePath(), e); //$NON-NLS-1$
					}

					// Clears the interrupt flag; the pass ends on it only when the backlog is 1000
					// or fewer.
					if (Thread.interrupted())
					{
						if (shouldBreakOnInterrupt())
							break;
					}

					recordFuture = getNext();
				}
			}
			catch (Exception e)
			{
				Logger.logException("Exception during write back processing", e); //$NON-NLS-1$
			}
			return Status.OK_STATUS;
		}

	}

	/**
	 * Weak reference that remembers its record's id, so put can remove the activeObjects entry
	 * after the referent is collected.
	 */
	private static class RecordWeakRefernece<T> extends WeakReference<T>
	{

		private final int recordId;

		public RecordWeakRefernece(int recordId, T referent, ReferenceQueue<? super T> q)
		{
			super(referent, q);
			this.recordId = recordId;
		}

		public int getRecordId()
		{
			return recordId;
		}

	}

	/**
	 * Guards recordCache and activeObjects; taken after the write or read lock and before any
	 * record monitor.
	 */
	private final ReentrantLock cacheLock = new ReentrantLock();

	/**
	 * Record id to a weak reference of the one live instance for that id; put replaces and
	 * disposes any other live instance.
	 */
	private final HashMap<Integer, RecordWeakRefernece<DBRecord>> activeObjects;

	/**
	 * Number of extents; saved into the header on close, read back from it on open, and raised by
	 * createOrGetFreeExtent.
	 */
	private int totalExtents = 0;

	/**
	 * bytesPerExtent / slotSize gives the default slot count of each extent; replaced by the
	 * header value on open.
	 */
	private int bytesPerExtent;

	/**
	 * Largest record size over all types as computed by calculateSlotSize, then replaced by the
	 * header value on open.
	 */
	private int slotSize;

	/**
	 * The manager's three headers sit at indexes 0, 1 and 2, followed by the caller's headers;
	 * loadHeaders and saveHeaders cast by those indexes.
	 */
	private List<FileHeader> allHeaders;

	private final List<? extends FileHeader> otherHeaders;

	/**
	 * Loaded extents by id, guarded by their own monitor; ids below totalExtents that are missing
	 * here are created by getExtent.
	 */
	private final HashMap<Integer, Extent> extents;

	private final File file;

	private final DBRecordFactory factory;

	private final float loadFactor;

	/**
	 * Create flag given at construction, reused for extents that getExtent creates.
	 */
	private final boolean originalCreateMode;

	/**
	 * Receives weak references whose records were collected; drained in put.
	 */
	private final ReferenceQueue<DBRecord> queue = new ReferenceQueue<DBRecord>();

	private boolean bptree = false;

	private final MemoryListener listener;

	/**
	 * Guarded by this object's monitor.
	 */
	private boolean closed;

	private static final float LOAD_FACTOR = .75f;

	private final ThreadSupport support;

	/**
	 * Uses the default load factor of 0.75.
	 */
	public ExtentManager(File file, DBRecordFactory factory, int bytesPerExtent, List<? extends FileHeader> headers,
			boolean create, ThreadSupport support) throws FatalIOException
	{
		this(file, factory, bytesPerExtent, headers, LOAD_FACTOR, create, support);
	}

	public ExtentManager(File index, DBRecordFactory factory, int extentSize, List<? extends FileHeader> headers,
			float load, boolean create, ThreadSupport support) throws FatalIOException
	{
		// Passes a cache size of 0, so reads through this manager are never cached and update
		// throws.
		this(0, index, factory, extentSize, headers, load, create, new ReentrantReadWriteLock(), support);
	}

	/**
	 * Construction order matters: cacheSize must be set before the ARC cache is built and support
	 * before WriteBack, because both constructors read them, and slotSize and bytesPerExtent
	 * before init. init may throw before the memory listener is connected.
	 */
	public ExtentManager(int cacheSize, File index, DBRecordFactory directNodeFileFactory, int extentSize,
			List<? extends FileHeader> headers, float load, boolean create, ReadWriteLock lock, ThreadSupport support)
	{
		this.support = support;
		Assert.isNotNull(index);
		Assert.isNotNull(directNodeFileFactory);
		Assert.isNotNull(lock);
		this.lock = lock;
		this.write = lock.writeLock();
		this.read = lock.readLock();
		this.cacheSize = cacheSize;
		this.activeObjects = new HashMap<Integer, RecordWeakRefernece<DBRecord>>();
		this.extents = new HashMap<Integer, Extent>();
		this.file = index;
		this.factory = directNodeFileFactory;
		this.loadFactor = load;
		this.otherHeaders = headers;
		this.slotSize = calculateSlotSize(factory);
		this.bytesPerExtent = extentSize;
		this.recordCache = new ARCRecordCache<Integer, DBRecordFuture>();
		this.writeBack = new WriteBack();
		init(create);
		this.originalCreateMode = create;
		this.listener = new RecordMemoryListener();
		this.listener.connect();
	}

	/**
	 * Builds the header list, creates extent 0 with every header, opens it, then loads the field
	 * values from the headers and checks file consistency. If opening fails, extent 0 is closed
	 * and deleted before a FatalIOException or runtime exception is rethrown.
	 */
	private void init(boolean create) throws FatalIOException
	{
		synchronized (this)
		{
			this.closed = false;
		}
		// A new list each time, so a reload does not accumulate headers.
		allHeaders = new ArrayList<FileHeader>();
		allHeaders.addAll(createHeaders(slotSize, bytesPerExtent));
		allHeaders.addAll(otherHeaders);
		for (FileHeader header : allHeaders)
		{
			header.reset();
		}
		// Slot capacity of extent 0; for example, 4096 bytes with 32-byte slots gives 128.
		int slots = bytesPerExtent / slotSize;
		Extent e = createNewExtent(create, 0, slots, allHeaders);
		try
		{
			e.ensureOpen();
		}
		catch (Throwable eIO)
		{
			close(true);
			e.delete();
			if (eIO instanceof FatalIOException)
			{
				throw (FatalIOException) eIO;
			}
			else if (eIO instanceof RuntimeException)
			{
				throw (RuntimeException) eIO;
			}
		}

		loadHeaders();
	}

	/**
	 * Takes the maximum over record types: a fixed size counts as is, and a variable size (-1)
	 * counts as its average plus 3. Example: a fixed size of 20 and a variable average of 30 give
	 * max(20, 33) = 33.
	 */
	private int calculateSlotSize(DBRecordFactory factory)
	{
		int size = 0;
		for (int type : factory.recordTypes())
		{
			int fSize = factory.getSize(type);
			if (fSize == -1)
			{
				size = Math.max(3 + factory.getAverageSize(type), size);
			}
			else
			{
				size = Math.max(size, factory.getSize(type));
			}
		}
		return size;
	}

	/**
	 * Their order fixes the indexes loadHeaders and saveHeaders use; the extent count starts at 1
	 * for a new index.
	 */
	private List<? extends FileHeader> createHeaders(int minimumRecordSize, int bytesPerExtent)
	{
		List<FileHeader> headers = new ArrayList<FileHeader>();
		headers.add(new IntFileHeader("Minimum record size", minimumRecordSize)); //$NON-NLS-1$
		// Holds bytesPerExtent, which loadHeaders reads back into bytesPerExtent.
		headers.add(new IntFileHeader("Records/extent", bytesPerExtent)); //$NON-NLS-1$
		headers.add(new UnsignedShortFileHeader("Total Extents", 1)); //$NON-NLS-1$
		return headers;
	}

	/**
	 * Overwrites the constructor's slot size, extent size and extent count with what the headers
	 * hold after extent 0 was opened, then validates.
	 */
	private void loadHeaders()
	{
		slotSize = ((IntFileHeader) allHeaders.get(0)).getHeaderValue();
		bytesPerExtent = ((IntFileHeader) allHeaders.get(1)).getHeaderValue();
		totalExtents = ((UnsignedShortFileHeader) allHeaders.get(2)).getHeaderValue();

		validateDBConsistency();
	}

	/**
	 * Rejects an index with no extents, an empty .e0 file, or an .e0 file whose length differs
	 * from the summed allocated size of all extents; each case closes, deletes files and throws
	 * ReferenceException.
	 */
	private void validateDBConsistency()
	{
		File dbFile = new File(getFile().getAbsolutePath() + ".e0"); //$NON-NLS-1$
		String fileName = dbFile.getName();
		long fileSize = dbFile.length();

		if (totalExtents < 1)
		{
			ReferenceStatus status = new ReferenceStatus(IStatus.WARNING, 123,
					NLS
							.bind(
									"ExtentManagager has detected index corruption.  Index {0} has no extents.", fileName)); //$NON-NLS-1$
			close(true);
			Extent headerExtent = null;
			synchronized (extents)
			{
				headerExtent = extents.get(0);
			}
			if (headerExtent != null)
				headerExtent.delete();
			throw new ReferenceException(status);
		}
		if (fileSize == 0L)
		{
			ReferenceStatus status = new ReferenceStatus(IStatus.WARNING, 123,
					NLS.bind(
							"ExtentManager has detected an empty index file.  Index {0} has a size of 0", fileName)); //$NON-NLS-1$
			close(true);
			Extent headerExtent = null;
			synchronized (extents)
			{
				headerExtent = extents.get(0);
			}
			if (headerExtent != null)
				headerExtent.delete();
			else
				delete();
			throw new ReferenceException(status);
		}

		// getExtent creates any extent object not yet loaded, so this check touches every extent.
		long calculatedFileSize = 0L;
		for (int i = 0; i < totalExtents; i++)
		{
			Extent extent = getExtent(i);
			calculatedFileSize = calculatedFileSize + extent.getAllocatedSize();
		}
		if (calculatedFileSize != fileSize)
		{
			ReferenceStatus status = new ReferenceStatus(IStatus.WARNING, 123,
					NLS
							.bind(
									Messages.ExtentManager_InconsistencyDetectedInExtentFileSize, new Object[]
									{ fileName, slotSize, bytesPerExtent, totalExtents, fileSize, calculatedFileSize }));
			close(true);
			delete();
			throw new ReferenceException(status);
		}
	}

	private void saveHeaders()
	{
		((IntFileHeader) allHeaders.get(0)).setHeaderValue(slotSize);
		((IntFileHeader) allHeaders.get(1)).setHeaderValue(bytesPerExtent);
		((UnsignedShortFileHeader) allHeaders.get(2)).setHeaderValue(totalExtents);
	}

	public DBRecordFactory getFactory()
	{
		return factory;
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Links each new extent to its predecessor, which getExtent may itself have to create, and
	 * registers it under its id.
	 */
	private Extent createNewExtent(boolean create, int id, int capacity, List<FileHeader> headers)
			throws FatalIOException
	{
		Extent e;
		synchronized (extents)
		{
			Extent previous = null;
			if (id > 0)
			{
				previous = getExtent(id - 1);
			}
			e = new Extent(this, id, capacity, headers, create, previous);
			extents.put(id, e);
		}
		return e;
	}

	/**
	 * Returns null for ids outside 0 to totalExtents - 1. A missing extent is built by walking
	 * down to the nearest loaded one and creating every extent above it in order. Example: with
	 * extents 0 and 1 loaded and 5 in total, asking for 4 creates 2, 3 and 4 and returns 4.
	 */
	Extent getExtent(int extentid) throws FatalIOException
	{
		if (extentid < 0)
		{
			return null;
		}

		if (extentid > totalExtents - 1)
		{
			return null;
		}

		Extent e;

		synchronized (extents)
		{
			int id = extentid;
			e = extents.get(id);
			if (e == null)
			{
				// find the most recent loaded extent

				while (e == null && id > 0)
				{
					--id;
					e = extents.get(id);
				}

				// now create the missing extents up to extentid
				int slots = bytesPerExtent / slotSize;
				while (id < extentid)
				{
					++id;
					e = createNewExtent(originalCreateMode, id, slots, Collections.<FileHeader> emptyList());
				}
			}
		}
		return e;
	}

	/**
	 * Marks the record for deletion and queues it; the slot is freed later by realDelete on the
	 * write-back pass. A stale record throws at once.
	 */
	public void delete(DBRecord record) throws FatalIOException
	{
		checkClosed();
		synchronized (record)
		{
			if (record.isStale())
				throw new FatalIOException(Messages.bTreeMsg_stalerecord, null);
		}
		try
		{
			write.lock();
			DBRecordFuture oldFuture = null;
			try
			{
				cacheLock.lock();
				record.setDeleteme(true);
				// Removing the entry is required: the write-back pass skips any id still in the
				// cache, so the delete would never run.
				oldFuture = recordCache.remove(record.getId());
			}
			finally
			{
				cacheLock.unlock();
			}
			DBRecord oldRecord = getResult(oldFuture);
			// A different instance with this id was cached; both are marked and queued, so neither
			// survives the write-back.
			if (oldRecord != null && oldRecord != record)
			{
				Logger.logWarning(Logger.Category.DEBUG, Logger.Mode.DEV_MANDATORY,
						"A different record with same id exists in cache"); //$NON-NLS-1$
				writeBack.addRecord(record);
				oldRecord.setDeleteme(true);
				writeBack.addRecord(oldRecord);
			}
			else
			{
				writeBack.addRecord(record);
			}
		}
		finally
		{
			write.unlock();
		}
	}

	/**
	 * Fails once closed; FatalIOException is thrown here without a throws clause, so it is
	 * unchecked.
	 */
	private void checkClosed()
	{
		synchronized (this)
		{
			if (closed)
				throw new FatalIOException(NLS.bind("File {0} is closed", getFile()), 1); //$NON-NLS-1$
		}
	}

	private boolean isClosed()
	{
		boolean closed;
		synchronized (this)
		{
			closed = this.closed;
		}
		return closed;
	}

	/**
	 * Frees the record's slot in its extent and marks the record deleted and disposed; an already
	 * deleted record returns at once and a stale one throws.
	 */
	void realDelete(DBRecord record) throws FatalIOException, InterruptedException
	{
		synchronized (record)
		{
			if (record.isStale())
			{
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_tried_to_delete_stale_X_Y, record.getId(),
						record.toDebugString()), null);
			}
			if (record.isDeleted())
			{
				return;
			}
			try
			{
				write.lock();
				cacheLock.lockInterruptibly();
				try
				{
					// Registers this instance as the live one for its id before it is disposed,
					// disposing any other instance that held the id.
					put(record);
					int[] ints = ByteUtils.intToUnsignedShorts(record.getId());
					Extent e = getExtent(ints[0]);
					if (e == null)
					{
						throw new FatalIOException(Messages.bTreeMsg_recordmissingextent, null);
					}
					e.delete(ints[1]);
					record.setRecordDeleted(true);
					record.dispose();
				}
				finally
				{
					cacheLock.unlock();
				}
			}
			finally
			{
				write.unlock();
			}
		}
	}

	/**
	 * Returns the payload itself when the bytes from position to limit fit one slot. Otherwise it
	 * slices from offset 0 a begin segment of slotSize - 3 bytes carrying the data type, middle
	 * segments of slotSize - 2 bytes, and an end segment up to the original limit. Example:
	 * slotSize 33 and 100 bytes give [0,30), [30,61), [61,92) and [92,100). The buffer is left
	 * with the last segment's position and limit.
	 */
	private List<DBRecord> splitRecordPayload(DBRecord payload, ByteBuffer buffer)
	{
		int origLimit = buffer.limit();
		int remainingCapacity = buffer.remaining();

		int segs = getNeededSplitRecords(remainingCapacity);
		if (segs == 1)
		{
			return Collections.singletonList(payload);
		}
		else
		{
			List<DBRecord> splitPayload = new ArrayList<DBRecord>();
			int pos = 0;
			int chunk = slotSize - 3;
			int length = pos + chunk;
			buffer.limit(length);
			buffer.position(pos);
			// nextRecord starts at 0xFFFF; performUpdate chains the slot ids when it reuses old
			// slots.
			SplitRecord begin = new SplitRecord(-2);
			begin.originalDataType = payload.getDataType();
			begin.nextRecord = 0xFFFF;
			begin.setOriginalBuffer(buffer.slice());
			splitPayload.add(begin);
			pos = pos + chunk;
			for (int i = 1; i < segs - 1; ++i)
			{
				chunk = slotSize - 2;
				length = pos + chunk;
				buffer.limit(length);
				buffer.position(pos);
				SplitRecord middle = new SplitRecord(-3);
				middle.nextRecord = 0xFFFF;
				middle.setOriginalBuffer(buffer.slice());
				splitPayload.add(middle);
				pos = pos + chunk;
			}
			// The end slice is capped at the original limit.
			length = Math.min(pos + slotSize, origLimit);
			buffer.limit(length);
			buffer.position(pos);
			SplitRecord end = new SplitRecord(-4);
			end.setOriginalBuffer(buffer.slice());
			splitPayload.add(end);
			pos = pos + length;
			return splitPayload;
		}
	}

	/**
	 * One slot if the bytes fit; otherwise one begin segment holding slotSize - 3 bytes plus
	 * enough slotSize - 2 segments for the rest, rounded up. Example: slotSize 33 and 100 bytes:
	 * 100 - 30 = 70, and 70 / 31 = 2 remainder 8, so 1 + 2 + 1 = 4.
	 */
	private int getNeededSplitRecords(int totalBytes)
	{
		if (totalBytes <= slotSize)
		{
			return 1;
		}
		else
		{
			int segs = 1;
			totalBytes -= slotSize - 3;
			if (totalBytes < 0)
				totalBytes = 0;
			segs += totalBytes / (slotSize - 2);
			totalBytes = totalBytes % (slotSize - 2);
			if (totalBytes > 0)
				segs++;
			return segs;
		}
	}

	/**
	 * Does not write: it leaves a dirty record in the record cache, and eviction, replacement or
	 * drainCache later hands it to write-back. Records marked for deletion or already clean are
	 * ignored, and a record without an id gets one first.
	 */
	public void update(DBRecord record) throws FatalIOException
	{
		if (record.isStale())
			Assert.isTrue(false, Messages.bTreeMsg_stalerecord);
		if (record.isDeleteme())
		{
			return;
		}

		if (!record.isDirty())
		{
			return;
		}

		checkClosed();
		try
		{
			write.lock();
			if (record.getId() == -1)
				assignId(record);
			// The write path depends on the cache holding the record, so a manager without a cache
			// cannot update.
			if (cacheSize <= 0)
				throw new RuntimeException("Cache size of at least 1 is necessary"); //$NON-NLS-1$
			try
			{
				cacheLock.lock();
				DBRecordFuture fromCache = recordCache.get(record.getId());
				// if the task is still in cache we can leave it
				DBRecord old = getResult(fromCache);
				if (old != null)
				{
					// if this record is deleted or stale then it is in the cache but not active
					if (old.isDeleted() || old.isStale() || old.isDisposed())
					{
						// Replacing the cached entry sends the old one to write-back through the
						// cache's put.
						DBRecordFuture task = createRecordHolderTask(record);
						recordCache.put(record.getId(), task);
					}
				}
				else
				{
					// Not cached: the live instance for this id is cached, which may be a
					// different object from the argument.
					RecordWeakRefernece<DBRecord> weakRef = activeObjects.get(record.getId());
					DBRecord rec = weakRef == null ? null : weakRef.get();
					if (weakRef != null && rec != null)
					{
						// weak references should not be in the cache.  We do not want the cache to evict
						// something used, which would cause duplicate records to exist in memory.
						DBRecordFuture task = createRecordHolderTask(rec);
						recordCache.put(record.getId(), task);
					}
					else
					{
						// A dirty record that is neither cached nor live under its id fails the
						// assertion.
						Assert.isTrue(false, Messages.bTreeMsg_recordmissinginobjtracker);
					}
				}
			}
			finally
			{
				cacheLock.unlock();
			}
		}
		finally
		{
			write.unlock();
		}
	}

	private DBRecordFuture createRecordHolderTask(DBRecord rec)
	{
		return new DBRecordHolder(rec);
	}

	/**
	 * readRecord creates loader futures and runs them outside cacheLock.
	 */
	private DBRecordFuture createRecordRetrieval(int id, boolean fullyRead)
	{
		return new LoadDBRecordTask(this, id, fullyRead);
	}

	/**
	 * Writes the record to its extents and returns its id, or 0xFFFF when the record is already
	 * deleted. A record that is only partly loaded or clean is re-registered as live and returned
	 * without writing.
	 */
	int realUpdate(DBRecord record) throws FatalIOException, InterruptedException
	{
		synchronized (record)
		{
			if (record.isDeleted())
			{
				return 0xFFFF;
			}

			if (record.isStale())
			{
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_tried_to_update_stale_X_Y, record.getId(),
						record.toDebugString()), null);
			}

			if (Logger.SHOULD_TRACE_EXTENT_MANAGER_DETAILED)
			{
				try
				{
					Logger.trace(Logger.Category.EXTENT_MANAGER_DETAILED, "Updating " + record.toDebugString()); //$NON-NLS-1$
				}
				catch (Exception e)
				{
				}
			}

			// if we are not loaded we don't want to read it in and then possibly return a stale version.
			if (record.getId() != -1 && !record.isFullyLoaded())
			{
				// it can never change, and it is cheaper to re-put it in the cache than to check identity
				cacheLock.lockInterruptibly();
				try
				{
					put(record);
				}
				finally
				{
					cacheLock.unlock();
				}
				return record.getId();
			}

			if (!record.isDirty() && record.getId() != -1)
			{
				// it can never change, and it is cheaper to re-put it in the cache than to check identity
				// or try to read it from disk.
				cacheLock.lockInterruptibly();
				try
				{
					put(record);
				}
				finally
				{
					cacheLock.unlock();
				}
				return record.getId();
			}
			// Write lock before cacheLock, the same order as the write-back loop that calls this.
			try
			{
				write.lock();
				cacheLock.lockInterruptibly();
				try
				{
					return performUpdate(record);
				}
				finally
				{
					cacheLock.unlock();
				}
			}
			finally
			{
				write.unlock();
			}
		}
	}

	/**
	 * Serializes the record, marks it committed and places its segments. With no slot yet (slot
	 * 0xFFFF) the segments go to a free extent and the id is rebuilt from that extent and the
	 * first segment's slot. Otherwise the old segment ids are read from the extent it moved to, or
	 * from its own extent, and the new segments either reuse those slots or, if growing needs more
	 * slots than that extent has free, move to a free extent with the original slot turned into a
	 * pointer.
	 */
	private int performUpdate(DBRecord record)
	{
		int[] ints = ByteUtils.intToUnsignedShorts(record.getId());
		int recId = ints[1];
		int extentId = ints[0];
		ByteBuffer payload = record.writeRecord();
		Assert.isNotNull(payload, Messages.bTreeMsg_recordreturnednulldata);
		record.setCommited(true); // mark that it was once written out and that it should not be read again

		/*
		 * Records are rewritten in place when they fit in their extent.  If they do not fit, they are written
		 * to a free extent and the original slot is turned into a pointer to the new location.
		 */

		/**
		 * No slot has been assigned yet, so write the record into a free extent
		 */
		if (recId == 0xFFFF)
		{
			List<DBRecord> records = splitRecordPayload(record, payload);
			Extent free = createOrGetFreeExtent(records.size());
			free.writeRecords(records, payload);
			// Packs the free extent's id and the first segment's slot back into one id.
			record.setId(ByteUtils.doubleUnsignedShortToInt(free.getId(), ByteUtils
					.intToUnsignedShorts(records.get(0).getId())[1]));
			record.setAssignedNew(false);
			record.clean(); // so it doesn't get re-inserted into the idle tracker
			put(record);
			return record.getId();
		}

		/*
		 * Else we may have split records and the like to deal with
		 */
		SplitRecord pointer = null;
		int[] pointerData = null;
		Extent pointerExtent = null;
		// pointerToActual holds the packed id of the moved copy; 0xFFFF means the record has not
		// moved.
		if (record.pointerToActual != 0xFFFF)
		{
			pointerData = ByteUtils.intToUnsignedShorts(record.pointerToActual);
			pointerExtent = getExtent(pointerData[0]);
			Assert.isNotNull("Pointer refers to non-existant extent: " + pointerData[0]); //$NON-NLS-1$
			pointer = getExtent(extentId).readSplitRecord(recId);
			Assert.isNotNull("Pointer record refers to non-existant record: " + pointerData[1]); //$NON-NLS-1$
		}

		Extent originalExtent = getExtent(extentId);
		List<DBRecord> records = splitRecordPayload(record, payload);
		// only get the old splits if we really need them
		int[] oldSplits = record.isAssignedNew() ? new int[] { record.getId() } : pointerData != null && pointerExtent != null ? pointerExtent
				.readSplitIds(pointerData[1])
				: originalExtent.readSplitIds(recId);
		// Extra slots needed; an empty old split list counts as one slot. Example: 4 new segments
		// over 2 old slots gives 2.
		int recordDifference = records.size() - (oldSplits.length == 0 ? 1 : oldSplits.length);

		/**
		 * If the new splits do not fit, then we need to move the record to a free extent
		 */
		if (recordDifference > 0
				&& !canHoldUpdateRecords(pointerExtent == null ? originalExtent : pointerExtent, recordDifference))
		{
			Extent free = createOrGetFreeExtent(records.size());
			free.writeRecords(records, payload);

			// set the pointer
			pointer = originalExtent.convertToExtentPointer(record, free.getId(),
					ByteUtils.intToUnsignedShorts(records.get(0).getId())[1]);
			// cleanup to avoid duplicate slots

			if (pointerExtent != null)
			{
				// The moved copy is rewritten elsewhere, so all of its old slots in the extent it
				// had moved to are freed.
				for (int splitId : oldSplits)
				{
					pointerExtent.deleteSingle(ByteUtils.intToUnsignedShorts(splitId)[1]);
				}
			}
			else
			{
				// skip the first one as it is the pointer.
				for (int i = 1; i < oldSplits.length; ++i)
				{
					originalExtent.deleteSingle(ByteUtils.intToUnsignedShorts(oldSplits[i])[1]);
				}
			}

		}
		else
		{
			// set the record ids appropriately if need be.
			if (oldSplits.length == 0)
			{
				// A record without split ids keeps its own slot for its single segment.
				records.get(0).setRecordId(recId);
			}
			else if (records.size() > 1)
			{
				// Segment i reuses the slot of old split i and links to old split i + 1, and the
				// segment on the last old slot links to 0xFFFF; segments beyond the old count get
				// no reused slot here.
				for (int i = 0; i < records.size() && i < oldSplits.length; ++i)
				{
					records.get(i).setRecordId(ByteUtils.intToUnsignedShorts(oldSplits[i])[1]);
					if (i < oldSplits.length - 1)
					{
						int nextRecord = oldSplits[i + 1];
						((SplitRecord) records.get(i)).nextRecord = ByteUtils.intToUnsignedShorts(nextRecord)[1];
					}
					else
					{
						((SplitRecord) records.get(i)).nextRecord = 0xFFFF;
					}
				}
			}

			// write the records out, reusing space where possible
			if (pointerExtent != null)
			{
				// A moved record that fits one slot again is written back into its original slot,
				// and all its slots in the other extent are freed.
				if (records.size() == 1)
				{
					records.get(0).setId(record.getId());
					originalExtent.writeRecords(records, payload);
					for (int i = 0; i < oldSplits.length; ++i)
					{
						pointerExtent.deleteSingle(ByteUtils.intToUnsignedShorts(oldSplits[i])[1]);
					}
				}
				else
				{
					pointerExtent.writeRecords(records, payload);
					// delete the old splits that are no longer needed
					for (int i = records.size(); i < oldSplits.length; ++i)
					{
						pointerExtent.deleteSingle(ByteUtils.intToUnsignedShorts(oldSplits[i])[1]);
					}
				}
			}
			else
			{
				// Old splits beyond the new count are freed; shrinking from 4 segments to 2 frees
				// the old splits at indexes 2 and 3.
				originalExtent.writeRecords(records, payload);
				for (int i = records.size(); i < oldSplits.length; ++i)
				{
					originalExtent.deleteSingle(ByteUtils.intToUnsignedShorts(oldSplits[i])[1]);
				}
			}
		}
		// With assignedNew cleared, later updates read split ids from the extent instead of
		// treating the id as one fresh slot.
		record.setAssignedNew(false);
		record.clean(); // so it doesn't get re-inserted into the idle tracker
		put(record);
		return record.getId();
	}

	/**
	 * Slot count that keeps the given number of used slots within the load factor; for example, 3
	 * slots at 0.75 gives ceil(4.0) = 4.
	 */
	private int getNewSize(int startingSize)
	{
		return (int) Math.ceil(startingSize / loadFactor);
	}

	/**
	 * Accepts an extent only if the new usage fits its capacity and keeps the fill at or below
	 * loadFactor. Example: capacity 100 and usage 70 at 0.75: 5 more gives 0.75 and passes, 6 more
	 * gives 0.76 and fails.
	 */
	private boolean canHoldNewRecords(Extent e, int requiredSlots)
	{
		int newsize = e.getSlotUsage() + requiredSlots;
		if (newsize > e.getSlotsCapacity())
		{
			return false;
		}
		float fillPercent = newsize / (float) e.getSlotsCapacity();
		if (fillPercent <= loadFactor)
		{
			return true;
		}
		return false;
	}

	/**
	 * Capacity check only, without the load factor, so updates may fill an extent beyond it.
	 */
	private boolean canHoldUpdateRecords(Extent e, int requiredSlots)
	{
		int newsize = e.getSlotUsage() + requiredSlots;
		if (newsize > e.getSlotsCapacity())
		{
			return false;
		}
		return true;
	}

	/**
	 * @param requiredSlots is the number of slots required in the target extent to write out this record
	 * @return the new or existing Extent that should be used.
	 */
	private Extent createOrGetFreeExtent(int requiredSlots) throws FatalIOException
	{
		// Takes the first loaded extent that fits, in the map's unspecified iteration order;
		// extents not yet loaded are not considered. Otherwise a new extent is appended at index
		// totalExtents with the default slot count or more for a large record, and the count is
		// raised.
		Extent freeExtent = null;
		synchronized (extents)
		{
			for (Extent extent : extents.values())
			{
				if (canHoldNewRecords(extent, requiredSlots))
				{
					freeExtent = extent;
					break;
				}
			}
			// need to create an extent, so we will add one at the end
			if (freeExtent == null)
			{
				int slots = bytesPerExtent / slotSize;
				freeExtent = createNewExtent(true, totalExtents, Math.max(getNewSize(requiredSlots), slots),
						Collections.<FileHeader> emptyList());
				totalExtents++;
			}
			return freeExtent;
		}
	}

	/**
	 * Gives a new record an id by reserving a slot in an extent with room for all its segments,
	 * then registers it as live. A dirty record that already has an id is only re-registered, and
	 * a clean one with an id is left alone.
	 */
	public void assignId(DBRecord record) throws FatalIOException
	{
		if (!record.isDirty() && record.getId() != -1)
		{
			// it is not dirty
			return;
		}

		checkClosed();
		try
		{
			write.lock();
			boolean didassign = false;
			if (record.getId() == -1)
			{
				didassign = true;
				record.init(this);
				record.markLoaded();

				// The extent is chosen by room for every segment the record will need, though only
				// one slot id is assigned here.
				int neededBytes = record.getSize();
				int recordSize = getNeededSplitRecords(neededBytes);
				Extent e = createOrGetFreeExtent(recordSize);
				int recId = e.assignSlotId();
				int realId = ByteUtils.doubleUnsignedShortToInt(e.getId(), recId);
				record.setId(realId);
				// assignedNew tells performUpdate that only this single slot exists so far.
				record.setAssignedNew(true);
			}
			put(record);
		}
		finally
		{
			write.unlock();
		}
	}

	/**
	 * Registers record as the live instance for its id. A different live instance that held the id
	 * is disposed, so holders of that object see a disposed record and readRecord fetches again.
	 * Entries of collected records are then dropped from activeObjects.
	 */
	private void put(DBRecord record)
	{
		cacheLock.lock();
		try
		{
			RecordWeakRefernece<DBRecord> existing = activeObjects.put(record.getId(), new RecordWeakRefernece<DBRecord>(
					record.getId(), record, queue));
			if (existing != null)
			{
				DBRecord old = existing.get();
				if (old != null && old != record)
				{
					synchronized (old) // be more careful about this case
					{
						if (!old.isDisposed())
						{
							old.dispose();
						}
					}
					if (Logger.SHOULD_TRACE_EXTENT_MANAGER_DETAILED)
						Logger.trace(Logger.Category.EXTENT_MANAGER_DETAILED, "Recycling id: " + record.getId() //$NON-NLS-1$
								+ " for new object: " + record + " old: " + old); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			for (RecordWeakRefernece<? extends DBRecord> ref = (RecordWeakRefernece<? extends DBRecord>) queue.poll(); ref != null; ref = (RecordWeakRefernece<? extends DBRecord>) queue
					.poll())
			{
				// drop entries of collected records, keeping a live entry that reuses the id
				RecordWeakRefernece<DBRecord> old = activeObjects.remove(ref.getRecordId());
				if (old != null && old.get() != null)
				{
					activeObjects.put(old.getRecordId(), old);
				}
			}
		}
		finally
		{
			cacheLock.unlock();
		}
	}

	public void setBPtree(boolean bptree)
	{
		this.bptree = bptree;
	}

	public boolean isBPTree()
	{
		return bptree;
	}

	/**
	 * Asks the record's extent for a buffer at its slot, tagged with the record's data type as a
	 * byte; the record must already have an id.
	 */
	public ByteBuffer allocate(DBRecord record) throws FatalIOException
	{
		checkClosed();
		try
		{
			write.lock();
			int id[] = ByteUtils.intToUnsignedShorts(record.getId());
			int rId = id[1];
			int eId = id[0];
			Extent e = getExtent(eId);
			return e.allocate(rId, (byte) record.getDataType());
		}
		finally
		{
			write.unlock();
		}
	}

	int getSlotSize()
	{
		return slotSize;
	}

	/**
	 * Returns null for id -1 and for missing, deleted or marked-for-deletion records; Class.cast
	 * throws ClassCastException if the stored record has another type.
	 */
	public <T extends DBRecord> T readRecord(int id, Class<T> clazz) throws FatalIOException
	{
		checkClosed();
		if (id == -1)
			return null;
		DBRecord record = readRecord(id, false);
		if (record != null)
			return clazz.cast(record);
		return null;
	}

	/**
	 * Looks up or installs a future in the cache, runs it outside cacheLock and checks the result.
	 * A committed or disposed result loops and fetches again; a stale one is returned as is.
	 */
	private DBRecord readRecord(int id, boolean fullRead) throws FatalIOException
	{
		while (true)
		{
			DBRecordFuture retrieval = null;
			boolean createdRetrieval = false;
			if (cacheSize > 0)
			{
				try
				{
					cacheLock.lock();
					retrieval = recordCache.get(id);
					// Installing the loader before running it lets concurrent readers of the same
					// id share one load.
					if (retrieval == null)
					{
						retrieval = createRecordRetrieval(id, fullRead);
						createdRetrieval = true;
						recordCache.put(id, retrieval);
					}
					else if (fullRead && !retrieval.isFullRead())
					{
						// A partial entry cannot satisfy a full read, so a full loader replaces it
						// and the replaced future goes to write-back.
						retrieval = createRecordRetrieval(id, fullRead);
						createdRetrieval = true;
						recordCache.put(id, retrieval); // replace the record retrieval object
					}
					else
					{
						if (retrieval instanceof DBRecordHolder)
						{
							DBRecord r = retrieval.getRecord();
							// if for some reason (bug) it is in the cache but not active
							if (r.isCommited() || r.isDisposed())
							{
								retrieval = createRecordRetrieval(id, fullRead);
								createdRetrieval = true;
								recordCache.put(id, retrieval);
							}
						}
					}
				}
				finally
				{
					cacheLock.unlock();
				}
			}
			else
			{
				retrieval = createRecordRetrieval(id, fullRead);
			}
			// A loader loads only on its first run; a holder does nothing.
			retrieval.run();
			DBRecord actual = getResult(retrieval);
			if (actual == null)
			{
				return actual;
			}
			else
			{
				synchronized (actual)
				{
					if (actual.isDeleted() || actual.isDeleteme())
					{
						actual = null;
					}
					else if (actual.isStale())
					{
						if (Logger.SHOULD_TRACE_EXTENT_MANAGER_DETAILED)
							Logger.trace(Logger.Category.EXTENT_MANAGER_DETAILED, Messages.bTreeMsg_stalerecord + ": " //$NON-NLS-1$
									+ actual.toDebugString() + " created " + createdRetrieval); //$NON-NLS-1$
					}
					else if (actual.isCommited())
					{
						if (Logger.SHOULD_TRACE_EXTENT_MANAGER_DETAILED)
							Logger.trace(Logger.Category.EXTENT_MANAGER_DETAILED, Messages.bTreeMsg_readacommitedrecord
									+ ": " + actual.toDebugString() + " created " + createdRetrieval); //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					else if (actual.isDisposed())
					{
						if (Logger.SHOULD_TRACE_EXTENT_MANAGER_DETAILED)
							Logger.trace(Logger.Category.EXTENT_MANAGER_DETAILED,
									Messages.ExtentManager_ReadADisposedRecord + ": " + actual.toDebugString()); //$NON-NLS-1$
						continue;
					}
					else if (fullRead && !actual.isFullyLoaded())
					{
						Assert.isTrue(false, Messages.ExtentManager_FullReadFailed + ": " + actual.toDebugString() //$NON-NLS-1$
								+ " created " + createdRetrieval); //$NON-NLS-1$
					}
				}
				return actual;
			}
		}
	}

	/**
	 * Lets the record fill in its data under the read lock, cacheLock and its own monitor, in the
	 * manager's usual lock order.
	 */
	public void loadData(DBRecord record)
	{
		checkClosed();
		try
		{
			read.lock();
			try
			{
				cacheLock.lock();
				synchronized (record)
				{
					record.doLoadData(this);
				}
			}
			finally
			{
				cacheLock.unlock();
			}
		}
		finally
		{
			read.unlock();
		}
	}

	/**
	 * Forces a full read of an in-memory record; realReadRecord refills the live instance, so the
	 * result must be that same object or the assertion fails. Ids of -1 and deleted, marked or
	 * stale records are skipped.
	 */
	public void readRecordFully(DBRecord record) throws FatalIOException
	{
		checkClosed();
		if (record.getId() == -1)
			return;
		synchronized (record)
		{
			if (record.isDeleted() || record.isDeleteme())
				return;
			if (record.isStale())
				return;
		}
		DBRecord readRecord = readRecord(record.getId(), true);
		if (readRecord != record)
			Assert.isTrue(false, Messages.ExtentManager_RecordsDoNotMatch);
	}

	/**
	 * Returns the live instance when it is usable, and otherwise reads the slot from its extent. A
	 * live instance that is committed, disposed, or partial when a full read is wanted becomes the
	 * template and is refilled in place, which keeps one object per id. A record read this way has
	 * committed, disposed and stale cleared and is registered as live.
	 */
	DBRecord realReadRecord(int id, boolean fullRead) throws FatalIOException
	{
		if (id == -1)
		{
			return null;
		}

		try
		{
			read.lock();

			DBRecord template = null;
			cacheLock.lock();
			try
			{
				WeakReference<DBRecord> activeRef = activeObjects.get(id);
				if (activeRef != null)
				{
					DBRecord rec = activeRef.get();
					if (rec != null)
					{
						synchronized (rec)
						{
							if (rec.isDeleted())
							{
								return rec;
							}
							if (rec.isCommited() || rec.isDisposed() || (!rec.isFullyLoaded() && fullRead))
							{
								// once written out data is not reloaded unless it is stale.
								// ditto for disposed records, they were not marked as stale.
								template = rec;
							}
							else
							{
								return rec;
							}
						}
					}
					else
					{
						template = null;
					}
				}
			}
			finally
			{
				cacheLock.unlock();
			}

			// The id is written big-endian, ByteBuffer's default, and read back as two unsigned
			// shorts: the first is taken as the extent id, the second as the slot.
			ByteBuffer idBuffer = ByteBuffer.allocate(4);
			idBuffer.putInt(id);
			idBuffer.rewind();

			int extentId = ByteUtils.bytesToUnsignedShort(idBuffer);
			int recId = ByteUtils.bytesToUnsignedShort(idBuffer);

			// 0xFFFF in either half means unassigned, so nothing is read.
			if (recId == 0xFFFF || extentId == 0xFFFF)
			{
				return null;
			}

			// An extent id equal to totalExtents passes here, but getExtent returns null for it.
			if (extentId > totalExtents)
			{
				return null;
			}

			Extent e = getExtent(extentId);

			if (e == null)
			{
				return null;
			}

			if (template != null)
			{
				synchronized (template)
				{
					DBRecord rec = e.read(recId, template, fullRead);
					if (rec != null)
					{
						if (template != rec)
							Assert.isTrue(false, Messages.bTreeMsg_failedtoreuserecord);

						// reset the identity of this object (on the original template instance)
						rec.setCommited(false);
						rec.setDisposed(false);
						rec.setStale(false);
						put(rec);

						// return the original template instance, it was modified in place
						return rec;
					}
					return null;
				}
			}

			DBRecord rec = e.read(recId, template, fullRead);
			if (rec != null)
			{
				synchronized (rec)
				{
					rec.setCommited(false);
					rec.setDisposed(false);
					rec.setStale(false);
					put(rec);
					return rec;
				}
			}
		}
		finally
		{
			read.unlock();
		}
		return null;
	}

	/**
	 * The cache is drained, write-back runs and is waited for, so the sum counts the slots of
	 * every pending record.
	 */
	public int getTotalSlotsUsage() throws FatalIOException
	{
		checkClosed();
		drainCache(true);
		joinPendingWrites();
		int size = 0;
		try
		{
			read.lock();
			for (int i = 0; i < totalExtents; i++)
			{
				size += getExtent(i).getSlotUsage();
			}
			return size;
		}
		finally
		{
			read.unlock();
		}
	}

	public int getExtents()
	{
		return totalExtents;
	}

	/**
	 * Deletes every extent file under the write lock, first closing without a flush so pending
	 * writes are dropped. Extents go from the highest id down; a failure on one is logged and the
	 * rest are still deleted.
	 */
	public void delete() throws FatalIOException
	{
		try
		{
			write.lock();
			if (!isClosed())
				close(false);
			synchronized (extents)
			{
				for (int i = totalExtents - 1; i >= 0; i--)
				{
					try
					{
						Extent e = extents.get(i);
						if (e != null)
							e.delete();
					}
					catch (RuntimeException ee)
					{
						IStatus error = new Status(IStatus.ERROR, "com.ibm.etools.references", NLS.bind( //$NON-NLS-1$
								Messages.bTreeMsg_exception_during_delete, i), ee);
						Logger.log(error);
					}
				}
				extents.clear();
			}
		}
		finally
		{
			write.unlock();
		}
	}

	/**
	 * Marks every live record stale, so later update, delete or realUpdate calls on those objects
	 * fail, then forgets them.
	 */
	private void clearActive()
	{
		cacheLock.lock();
		try
		{
			for (Map.Entry<Integer, RecordWeakRefernece<DBRecord>> entry : activeObjects.entrySet())
			{
				RecordWeakRefernece<DBRecord> dbRecordHolder = entry.getValue();
				if (dbRecordHolder != null)
				{
					DBRecord r = dbRecordHolder.get();
					if (r != null)
					{
						r.setStale(true);
					}
				}
			}
			activeObjects.clear();
		}
		finally
		{
			cacheLock.unlock();
		}
	}

	/**
	 * Runs once; later calls return at once. With flush true the cache is drained and pending
	 * writes finish before closing; otherwise queued writes are dropped.
	 */
	public void close(boolean flush)
	{
		synchronized (this)
		{
			if (closed)
				return;
			closed = true;
		}

		if (flush)
		{
			drainCache(false);
			joinPendingWrites();
		}
		else
		{
			clearWriteBack();
		}

		doClose();
	}

	/**
	 * Under the write lock it drops the write-back queues, marks live records stale, empties the
	 * cache, copies the field values into the header objects and closes extents from the highest
	 * id down, logging and skipping failures. Headers are saved before extent 0, which was built
	 * with the header list, is closed last.
	 */
	private void doClose()
	{
		try
		{
			write.lock();
			clearWriteBack();
			clearActive();
			clearCache();
			saveHeaders();
			synchronized (extents)
			{
				for (int i = totalExtents - 1; i >= 0; i--)
				{
					Extent e = extents.get(i);
					if (e != null)
					{
						try
						{
							e.close();
						}
						catch (RuntimeException ee)
						{
							IStatus error = new Status(IStatus.ERROR, "com.ibm.etools.references", NLS.bind( //$NON-NLS-1$
									"Exception during close of [e={0}]", i), ee); //$NON-NLS-1$
							Logger.log(error);
						}
					}
				}
			}
		}
		finally
		{
			write.unlock();
		}
	}

	/**
	 * Flushes pending writes, then under the write lock closes, forgets loaded extents and reopens
	 * from the existing files with create false.
	 */
	public void reload() throws FatalIOException
	{
		drainCache(false);
		joinPendingWrites();

		try
		{
			write.lock();
			doClose();
			synchronized (extents)
			{
				extents.clear();
			}
			init(false);
		}
		finally
		{
			write.unlock();
		}
	}

	/**
	 * Deletes every extent file, then opens a fresh index with create true.
	 */
	public void recreate() throws FatalIOException
	{
		delete();
		init(true);
	}

	public void debugPrintRecords()
	{
		checkClosed();
		debugPrintRecords(System.out);
	}

	/**
	 * The overall figure is the integer mean of per-extent averages over loaded extents only.
	 */
	public void debugPrintRecords(PrintStream stream)
	{
		checkClosed();
		try
		{
			stream.println("AVERAGE RECORD SIZE: "); //$NON-NLS-1$
			int total = 0;
			for (Extent e : extents.values())
			{
				int i = e.getAvgRecordSize();
				stream.println("Extent: " + e.getId() + "AVG REG SIZE: " + i); //$NON-NLS-1$ //$NON-NLS-2$
				total += i;
			}
			stream.println("AVERAGE FOR ALL: " + total / extents.values().size()); //$NON-NLS-1$

			stream.println("Dumping data: "); //$NON-NLS-1$
			for (Extent e : extents.values())
			{
				stream.println("Extent: " + e.getId()); //$NON-NLS-1$
				e.debugDumpRecords(stream);
			}
			for (Extent e : extents.values())
			{
				stream.println("Extent: " + e.getId()); //$NON-NLS-1$
				e.debugPrintRecords(stream);
			}
		}
		catch (FatalIOException e)
		{
			e.printStackTrace(stream);
		}
	}

	/**
	 * Sums each extent's record bytes; getExtent loads any missing extent as it goes.
	 */
	public long getRecordUsedBytes()
	{
		checkClosed();
		long total = 0L;

		read.lock();

		try
		{
			synchronized (extents)
			{
				for (int i = 0; i < totalExtents; i++)
				{
					total += getExtent(i).getRecordsSize();
				}
				return total;
			}
		}
		finally
		{
			read.unlock();
		}
	}

	public long getTotalAllocatedBytes()
	{
		checkClosed();
		long total = 0;
		read.lock();
		try
		{
			synchronized (extents)
			{
				for (int i = 0; i < totalExtents; i++)
				{
					total += getExtent(i).getAllocatedSize();
				}
				return total;
			}
		}
		finally
		{
			read.unlock();
		}
	}

	/**
	 * Walks every extent id and loads missing ones, while debugGetRecIds covers only extents
	 * already loaded.
	 */
	public void debugRaw()
	{
		for (int i = 0; i < totalExtents; i++)
		{
			System.out.println("Extent " + i); //$NON-NLS-1$
			getExtent(i).debugRaw();
			System.out.println(""); //$NON-NLS-1$
		}
	}

	public List<Integer> debugGetRecIds()
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (Extent e : extents.values())
		{
			ids.addAll(e.getIds());
		}
		return ids;
	}

	public void flush(DBRecord node)
	{
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return NLS.bind("SlotSize={0}, BytesPerExtent={1}, TotalExtents={2}, File={3}", //$NON-NLS-1$
				new Object[]
				{ slotSize, bytesPerExtent, totalExtents, file.getAbsolutePath() });
	}

	/**
	 * Waits for a future across interrupts: an interrupt is remembered, the wait is retried, and
	 * the interrupt flag is set again before returning. A FatalIOException or ReferenceException
	 * cause is rethrown as is, any other cause is wrapped in FatalIOException, and a null future
	 * gives null.
	 */
	DBRecord getResult(GettableDBRecord record) throws FatalIOException
	{
		if (record == null)
			return null;
		boolean interrupted = false;
		try
		{
			while (true)
			{
				try
				{
					return record.get();
				}
				catch (InterruptedException e)
				{
					interrupted = true;
					continue;
				}
				catch (ExecutionException e)
				{
					if (e.getCause() instanceof FatalIOException)
						throw (FatalIOException) e.getCause();
					else if (e.getCause() instanceof ReferenceException)
						throw (ReferenceException) e.getCause();
					else
					{
						Throwable t = e.getCause() == null ? e : e.getCause();
						throw new FatalIOException("Exception retrieving result", t); //$NON-NLS-1$
					}
				}
			}
		}
		finally
		{
			if (interrupted)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	/*
	* Start of cache support methods
	*/

	/**
	 * drain all records from the cache
	 */
	public void drainCache(boolean immediate)
	{
		// Moves every cached future to the write-back queue and empties the cache; with immediate
		// true and something moved, a pass starts without waiting for it. A failure queuing one
		// entry is logged and the rest continue.
		boolean didDrain = false;
		try
		{
			cacheLock.lock();
			Collection<DBRecordFuture> records = recordCache.values();
			didDrain = !records.isEmpty();
			for (DBRecordFuture futureTask : records)
			{
				try
				{
					writeBack.addFuture(futureTask);
				}
				catch (RuntimeException e)
				{
					Logger.logException(Messages.bTreeMsg_errordrainingcache, e);
				}
			}
			recordCache.clear();
		}
		finally
		{
			cacheLock.unlock();
		}
		if (didDrain && immediate)
			writeBack.executeNow(false);
	}

	/**
	 * Use the best means possible to ensure that all pending records have been written back, and are no longer
	 * in cache or the write back.  This is a blocking call.
	 */
	public void joinPendingWrites()
	{
		// With true, executeNow runs the pass on this thread when no other executeNow is active.
		writeBack.executeNow(true);
	}

	/**
	 * clear any pending write back records.  They will not be written back.
	 */
	public void clearWriteBack()
	{
		// Clearing again after cancelJoin drops anything queued while that call ran.
		writeBack.clear();
		writeBack.cancelJoin();
		writeBack.clear();
	}

	/**
	 * clear records that have not been written back from the cache.  They will not be written back.
	 */
	public void clearCache()
	{
		try
		{
			cacheLock.lock();
			recordCache.clear();
		}
		finally
		{
			cacheLock.unlock();
		}
	}

	/**
	 * Touch, to mark, this record is seen recently and to keep it in
	 * the cache
	 * @param node to update in the cache
	 */
	public void touch(DBRecord node)
	{
		checkClosed();
		try
		{
			cacheLock.lock();
			// The result is discarded.
			recordCache.get(node.getId());
		}
		finally
		{
			cacheLock.unlock();
		}
	}

	public void printCacheStats(PrintStream out)
	{
		checkClosed();
		out.println("Hit ratio: " + recordCache.getHitRatio()); //$NON-NLS-1$
	}

	public void resetStats()
	{
		checkClosed();
		recordCache.resetStats();
	}

	/*
	* End of cache support methods
	*/

	private interface DBRecordFuture extends GettableDBRecord
	{

		/**
		 * readRecord uses this to decide whether a cached entry can serve a full read.
		 */
		boolean isFullRead();

		/**
		 * For loader futures this waits through getResult.
		 */
		DBRecord getRecord();

		/**
		 * Must run before get can return; for a loader, only the first call loads.
		 */
		void run();

	}

	/**
	 * Shared by both future kinds so getResult can wait on either.
	 */
	private interface GettableDBRecord
	{
		DBRecord get() throws InterruptedException, ExecutionException;
	}

	ThreadSupport getSupport()
	{
		return support;
	}

}
