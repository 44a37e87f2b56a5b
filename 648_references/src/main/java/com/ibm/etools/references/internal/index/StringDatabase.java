/*
 * Keeps each distinct string once on disk as a reference-counted CountedString record and hands
 * out its record id, returning -1 for a null string or a failed lookup. An ExtentManager file
 * holds the records, and a disk B+ tree index keyed by (hash, id) pairs finds the candidates for a
 * string, which are then confirmed by comparing the text. Adding a string either raises the count
 * of an equal record or creates one. Removing lowers the count, and at zero the method deletes
 * both the record and its index entry. A single ReentrantReadWriteLock, which is also passed to
 * the ExtentManager, guards both stores. An integer file header tracks how many distinct records
 * exist.
 */
package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.bplustree.db.DBRecordFactory;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.bplustree.db.FileHeader;
import com.ibm.etools.references.internal.bplustree.db.IntFileHeader;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.keys.IndexKeyFactory;
import com.ibm.etools.references.internal.index.keys.IntIntComparator;
import com.ibm.etools.references.internal.index.keys.IntIntComparatorForLinkKey;
import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;
import com.ibm.etools.references.internal.index.keys.KeyUtil;
import com.ibm.etools.references.internal.index.keys.artifact.StringDatabaseKey;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.management.ReferenceException;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class StringDatabase {

	/**
	 * Tells the ExtentManager how to build string records: one declared record type, variable
	 * length with an average-size estimate, and records loaded directly rather than through a
	 * proxy.
	 */
	private static class StringRecordFactory extends DBRecordFactory {

		@Override
		public int[] recordTypes() {
			return new int[]{ 1000 };
		}

		@Override
		public DBRecord createRecord(int type, ExtentManager db) {
			return new CountedString(type);
		}

		@Override
		public int getAverageSize(int type) {
			return 84;
		}

		@Override
		public int getSize(int type) {
			// Records are variable sized
			return -1;
		}

		@Override
		public boolean shouldProxyLoad(int type) {
			return false;
		}

	}

	/**
	 * The same lock object goes to the ExtentManager, so this class and the extent store
	 * coordinate on it. Reentrancy matters: write-locked methods call getCountedString, which
	 * takes the read lock, and _addString calls incSize, which takes the write lock again.
	 */
	ReadWriteLock rwlock = new ReentrantReadWriteLock();
	Lock read = rwlock.readLock();
	Lock write = rwlock.writeLock();

	ExtentManager db;
	/**
	 * Built during field initialization, before the constructor body runs. It is a one-element
	 * list whose only IntFileHeader counts the distinct string records, and the list is handed to
	 * the ExtentManager with the file.
	 */
	List<FileHeader> headers = createHeaders();

	private final DiskBasedReferenceIndex<IntIntLinkKey> idx;

	public StringDatabase(ThreadSupport support) {
		File strDbFile = new File(InternalAPI.getDatabaseDirectory(), "string.db"); //$NON-NLS-1$
		// Resets the count header before the headers list is handed to the ExtentManager.
		initHeaders();
		this.db = new ExtentManager(InternalAPI.Tweaks.STRINGDB_CACHE_SIZE, strDbFile, new StringRecordFactory(), 500 * 1024, this.headers, 1.0f, false, this.rwlock, support);
		File strIdxFile = new File(InternalAPI.getDatabaseDirectory(), "string.idx"); //$NON-NLS-1$
		StringDatabaseKey idxKey = new StringDatabaseKey();
		
		// Orders index keys by their int pair, so all entries sharing one hash sit next to each
		// other and can be read with one range query.
		Comparator<KeyInfo<IntIntLinkKey>> c = new IntIntComparator<IntIntLinkKey>();
		IndexKeyFactory<IntIntLinkKey> keyFactory = new IndexKeyFactory<IntIntLinkKey>(StringDatabaseKey.class,
				StringDatabaseKey.class,
				null,
				c,
				new IntIntComparatorForLinkKey(), 8, 8, false);

		this.idx = new DiskBasedReferenceIndex<IntIntLinkKey>(strIdxFile, idxKey.getIndexName(), keyFactory, 4, support);
	}

	private void init() {
	}
	
	private List<FileHeader> createHeaders() { 
		IntFileHeader size = new IntFileHeader("StringDB size", 0);  //$NON-NLS-1$
		return Collections.<FileHeader>singletonList(size);
	}

	void initHeaders() {
		IntFileHeader size = (IntFileHeader) this.headers.get(0);
		size.reset();
	}

	// Unguarded access
	private int getSizeInternal() {
		IntFileHeader size = (IntFileHeader) this.headers.get(0);
		return size.getHeaderValue();
	}

	public void incSize() {
		init();
		try {
			this.write.lock();
			IntFileHeader size = (IntFileHeader) this.headers.get(0);
			size.setHeaderValue(size.getHeaderValue() + 1);
		} finally {
			this.write.unlock();
		}
	}
	
	public void decSize() {
		init();
		try {
			this.write.lock();
			IntFileHeader size = (IntFileHeader) this.headers.get(0);
			size.setHeaderValue(size.getHeaderValue() - 1);
		} finally {
			this.write.unlock();
		}
	}

	public int getSize() {
		init();
		this.rwlock.writeLock().lock();
		try {
			return getSizeInternal();
		} finally {
			this.rwlock.writeLock().unlock();
		}
	}

	/**
	 * May be called while the caller already holds the write lock, because a writer of a
	 * ReentrantReadWriteLock may also take the read lock. Any RuntimeException from the read is
	 * rethrown as a ReferenceException that names the id.
	 */
	public CountedString getCountedString(int id) {
		init();
		this.rwlock.readLock().lock();
		try {
			return this.db.readRecord(id, CountedString.class);
		} catch (RuntimeException e) {
			throw new ReferenceException(new ReferenceStatus(4, 0, "Could not read String record: " + Integer.toString(id), e)); //$NON-NLS-1$
		} finally {
			this.rwlock.readLock().unlock();
		}
	}

	/**
	 * Returns null when no record exists for the id, and getChars below does the same.
	 */
	public String getString(int id) {
		CountedString countedString = getCountedString(id);
		if (countedString != null) {
			return countedString.getString();
		}
		return null;
	}

	public char[] getChars(int id) {
		CountedString countedString = getCountedString(id);
		if (countedString != null) {
			return countedString.getChars();
		}
		return null;
	}

	/**
	 * @param string
	 * @return -1 if no such String, else its id.
	 */
	public int lookupKey(String string) {
		Assert.isNotNull(string, "String can not be null");
		init();
		try {
			this.read.lock();

			final StringDatabaseKey keyStart = new StringDatabaseKey();
			// Id -1 is the start of the range for this hash; the end comes from the same key's
			// getMaximumValueKey.
			keyStart.setIntPair(getHash(string), -1);
			final int[] ids = KeyUtil.getIds(this.idx.entries(keyStart, (StringDatabaseKey) keyStart.getMaximumValueKey()), -1);
 
			CountedString found = null;
			for (int id : ids) {
				InternalReferenceRecord rec = getCountedString(id);

				if (rec instanceof CountedString) {
					CountedString other = (CountedString) rec;
					if (string.equals(other.getString())) {
						found = other;
						break;
					}
				}
			}
			if (found != null) {
				return found.getId();
			}
			return -1;
		} finally {
			this.read.unlock();
		}
	}

	/**
	 * Moves one reference from oldString to newString and returns newString's id. For example, if
	 * old id 5 holds "a" with count 1 and "b" already exists as id 9 with count 2, id 5 is
	 * deleted, id 9 becomes 3, and 9 is returned. An old id of -1 behaves like addString.
	 */
	public int updateString(int oldString, String newString) {
		Assert.isNotNull(newString, "String can not be null");
		if (oldString == -1) {
			return addString(newString);
		}
		init();
		try {
			this.write.lock();

			// Try to find a StringDatabase record with matching string
			final StringDatabaseKey keyStart = new StringDatabaseKey();
			final int hash = getHash(newString);
			keyStart.setIntPair(hash, -1);
			final int[] ids = KeyUtil.getIds(this.idx.entries(keyStart, (StringDatabaseKey) keyStart.getMaximumValueKey()), -1);

			CountedString found = null;
			for (int id : ids) {
				InternalReferenceRecord rec = getCountedString(id);

				if (rec instanceof CountedString) {
					CountedString other = (CountedString) rec;
					if (newString.equals(other.getString())) {
						found = other;
						break;
					}
				}
			}

			// Increment usage of existing found record
			if (found != null) {
				// If the new text is already the record that oldString names, the reference stays
				// where it is, so the count must not change.
				if (oldString == found.getId()) {
					if (Logger.SHOULD_TRACE_STRING) {
						Logger.trace(Logger.Category.STRING, "UPDATE [noop] STRING: " + found); //$NON-NLS-1$
					}
				} else {
					decrementString(oldString);
					found.setCount(found.getCount() + 1);
					this.db.update(found);
					if (Logger.SHOULD_TRACE_STRING) {
						commonUpdate(found);
					}
				}
			} else {
				// The old reference is released first, then a fresh record is created for the new
				// text with count 1.
				decrementString(oldString);
				found = _addString(newString, hash, 1);
				if (Logger.SHOULD_TRACE_STRING) {
					commonUpdate(found);
				}
			}

			return found.getId();
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * Each call adds one to the count of an equal record or creates a record with count 1, so
	 * every successful add needs a matching remove. A null string returns -1 without taking the
	 * lock.
	 */
	public int addString(String string) {
		if (string == null) {
			return -1;
		}
		init();
		try {
			this.write.lock();
			// Try to find a StringDatabase record with matching string
			final StringDatabaseKey keyStart = new StringDatabaseKey();
			final int hash = getHash(string);
			keyStart.setIntPair(hash, -1);
			final int[] ids = KeyUtil.getIds(this.idx.entries(keyStart, (StringDatabaseKey) keyStart.getMaximumValueKey()), -1);

			CountedString found = null;
			for (int id : ids) {
				InternalReferenceRecord rec = getCountedString(id);

				if (rec instanceof CountedString) {
					CountedString other = (CountedString) rec;
					if (string.equals(other.getString())) {
						found = other;
						break;
					}
				}
			}

			// Increment usage of existing found record
			if (found == null) {
				found = _addString(string, hash, 1);
			} else {
				found.setCount(found.getCount() + 1);
				this.db.update(found);
				if (Logger.SHOULD_TRACE_STRING) {
					commonAddInc(found);
				}
			}

			return found.getId();
		} finally {
			this.write.unlock();
		}
	}

	private void commonAddInc(CountedString found) {
		Logger.trace(Logger.Category.STRING, "ADD+   STRING: " + found); //$NON-NLS-1$
	}
	
	private void commonUpdate(CountedString found) {
		Logger.trace(Logger.Category.STRING, "UPDATE STRING: " + found); //$NON-NLS-1$
	}

	/**
	 * Seeds with the first character, or 31 for an empty string. Strings shorter than 8 mix in
	 * every later character from the end backwards; for "ab", 97*31+98 gives 3105. Longer strings
	 * mix every second character from the end down to index 17 below the last: with length 20 that
	 * is indices 19, 17 … 5. Overflow wraps, and the final mask keeps the result non-negative.
	 */
	private int getHash(String name) {
		final int len = name.length();
		int hash = len == 0 ? 31 : name.charAt(0);
		if (len < 8) {
			// Use all the characters
			for (int i = len; --i > 0;) {
				hash = hash * 31 + name.charAt(i);
			}
			return hash & 0x7fffFFFF;
		}
		// Else we will skip around
		for (int i = len - 1, j = i > 16 ? i - 16 : 0; i > j; i -= 2) {
			hash = hash * 31 + name.charAt(i);
		}
		return hash & 0x7fffFFFF;
	}

	/**
	 * Must give the same value as the String version for equal content. decrementString hashes
	 * getChars() while addString hashes the String, so any difference would build a delete key
	 * that misses the entry that was inserted.
	 */
	private int getHash(char[] name) {
		final int len = name.length;
		int hash = len == 0 ? 31 : name[0];
		if (len < 8) {
			// Use all the characters
			for (int i = len; --i > 0;) {
				hash = hash * 31 + name[i];
			}
			return hash & 0x7fffFFFF;
		}
		// Else we will skip around
		for (int i = len - 1, j = i > 16 ? i - 16 : 0; i > j; i -= 2) {
			hash = hash * 31 + name[i];
		}
		return hash & 0x7fffFFFF;
	}

	/**
	 * Same as addString but takes a char array, compared with Arrays.equals; a null array returns
	 * -1.
	 */
	public int addChars(char[] string) {
		if (string == null) {
			return -1;
		}
		init();
		try {
			this.write.lock();
			// Try to find a StringDatabase record with matching string
			final StringDatabaseKey keyStart = new StringDatabaseKey();
			final int hash = getHash(string);
			keyStart.setIntPair(hash, -1);
			final int[] ids = KeyUtil.getIds(this.idx.entries(keyStart, (StringDatabaseKey) keyStart.getMaximumValueKey()), -1);

			CountedString found = null;
			for (int id : ids) {
				InternalReferenceRecord rec = getCountedString(id);

				if (rec instanceof CountedString) {
					CountedString other = (CountedString) rec;
					if (Arrays.equals(string, other.getChars())) {
						found = other;
						break;
					}
				}
			}

			// Increment usage of existing found record
			if (found == null) {
				found = _addString(string, hash, 1);
			} else {
				found.setCount(found.getCount() + 1);
				this.db.update(found);
				if (Logger.SHOULD_TRACE_STRING) {
					commonAddInc(found);
				}
			}

			return found.getId();
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * Ignores -1. An unknown id fails the Eclipse Assert check with an unchecked exception instead
	 * of creating a record.
	 */
	public void incString(int stringId) {
		if (stringId == -1) {
			return;
		}
		init();
		try {
			this.write.lock();
			CountedString countedString = getCountedString(stringId);
			Assert.isNotNull(countedString, "Could not find string with id: " + stringId); //$NON-NLS-1$
			countedString.setCount(countedString.getCount() + 1);
			this.db.update(countedString);
			if (Logger.SHOULD_TRACE_STRING) {
				commonInc(countedString);
			}
		} finally {
			this.write.unlock();
		}
	}

	private void commonInc(CountedString countedString) {
		Logger.trace(Logger.Category.STRING, "INC    STRING: " + countedString); //$NON-NLS-1$
	}

	/**
	 * The caller must hold the write lock. assignId runs before update so that the record has an
	 * id to store and to put in the index key. The index value is the id encoded as bytes. incSize
	 * re-enters the write lock.
	 */
	private CountedString _addString(String string, int hashVal, final int count) {
		CountedString countedString = new CountedString(102);
		countedString.setString(string);
		countedString.setCount(count);

		this.db.assignId(countedString);
		this.db.update(countedString);

		final StringDatabaseKey key = new StringDatabaseKey();
		key.setIntPair(hashVal, countedString.getId());
		this.idx.add(key, ByteUtils.intToBytes(countedString.getId()).array());

		incSize();
		if (Logger.SHOULD_TRACE_STRING) {
			commonAdd(countedString);
		}
		return countedString;
	}

	private void commonAdd(CountedString countedString) {
		Logger.trace(Logger.Category.STRING, "ADD    STRING: " + countedString); //$NON-NLS-1$
	}
	
	/**
	 * Char-array twin of the method above; the same lock and ordering rules apply.
	 */
	private CountedString _addString(char[] string, int hashVal, final int count) {
		CountedString countedString = new CountedString(102);
		countedString.setString(string);
		countedString.setCount(count);

		this.db.assignId(countedString);
		this.db.update(countedString);

		final StringDatabaseKey key = new StringDatabaseKey();
		key.setIntPair(hashVal, countedString.getId());
		this.idx.add(key, ByteUtils.intToBytes(countedString.getId()).array());

		incSize();
		if (Logger.SHOULD_TRACE_STRING) {
			commonAdd(countedString);
		}
		return countedString;
	}

	/**
	 * Takes the write lock once for the whole batch. An id that appears twice is decremented
	 * twice, and -1 entries are skipped.
	 */
	public void removeStrings(Collection<Integer> cellProjectIds) {
		Assert.isNotNull(cellProjectIds, "int[] can not be null");
		init();
		try {
			this.write.lock();
			for (Integer i : cellProjectIds) {
				decrementString(i);
			}
		} finally {
			this.write.unlock();
		}
	}

	public void removeString(int cellProjectId) {
		init();
		try {
			this.write.lock();
			decrementString(cellProjectId);
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * Array form of the batch removal above, with the same duplicate and -1 handling.
	 */
	public void removeStrings(int[] ids) {
		Assert.isNotNull(ids, "int[] can not be null");
		init();
		try {
			this.write.lock();
			for (int i = 0; i < ids.length; i++) {
				decrementString(ids[i]);
			}
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * The caller must hold the write lock. For example, a count of 2 becomes 1 and the record is
	 * rewritten, while a count of 1 becomes 0 and the record is removed. An id with no record only
	 * produces a trace line.
	 */
	private void decrementString(int id) {
		if (id == -1) {
			return;
		}
		InternalReferenceRecord rec = getCountedString(id);
		if (rec instanceof CountedString) {
			CountedString cs = (CountedString) rec;
			final int newCount = cs.getCount() - 1;
			cs.setCount(newCount);
			// Removal order: the index entry is deleted first, using the hash recomputed from the
			// stored chars and the record id, then the record, then the size header is lowered.
			if (newCount <= 0) {
                final StringDatabaseKey key = new StringDatabaseKey();
                key.setIntPair(getHash(cs.getChars()), cs.getId());//Hash key  
                this.idx.delete(key);

                this.db.delete(cs);
				decSize();
				if (Logger.SHOULD_TRACE_STRING) {
					commonRemove(cs);
				}
			} else {
				this.db.update(cs);
				if (Logger.SHOULD_TRACE_STRING) {
					commonRemove(cs);
				}
			}
		} else {
			if (Logger.SHOULD_TRACE_STRING) {
				Logger.trace(Logger.Category.STRING, "WARNING REMOVE STRING that doesn't exist: " + id); //$NON-NLS-1$
			}
		}
	}
	
	private void commonRemove(CountedString cs) {
		Logger.trace(Logger.Category.STRING, "REMOVE STRING: " + cs); //$NON-NLS-1$
	}

	/**
	 * Pending writes are drained and joined before the stores are closed, so the close runs after
	 * queued writes have finished.
	 */
	public void shutdown() {
		init();
		// Make sure writes are flushed
		this.joinPendingWrites();
		try {
			this.write.lock();
			try {
				db.close(true);
				idx.close();
			} catch (RuntimeException e) {
				throw e;
			}
		} finally {
			this.write.unlock();
		}
	}

	public void print() {
		print(System.out);
	}

	/**
	 * Joins pending db writes, then sorts the record ids so the listing is stable. An id whose
	 * record cannot be read is printed as missing instead of being skipped.
	 */
	public void print(PrintStream stream) {
		init();
		this.db.joinPendingWrites();
		try {
			this.read.lock();
			stream.println("=== Dumping sorted list of all strings");
			List<Integer> ids = this.db.debugGetRecIds();
			// Force sort ordering
			Collections.sort(ids);
			for (Integer id : ids) {
			    CountedString element = getCountedString(id);
			    if (element != null)
			        stream.println(element.toString());
                else
                    stream.println("Could not find element with id: " + id);
			}
			stream.println("=== Dumping low level extent store");
			this.db.debugPrintRecords(stream);
		} finally {
			this.read.unlock();
		}
	}

	public void printIndex(PrintStream stream) {
		init();
		try {
			this.read.lock();
			this.idx.print(stream, false);
		} finally {
			this.read.unlock();
		}
	}

	public void clearCache() {
		init();
		this.write.lock();
		try {
			this.db.clearCache();
			this.idx.clearCache();
		} finally {
			this.write.unlock();
		}
	}
	
	public void drainCache(boolean flushAll) {
		init();
		this.write.lock();
		try {
			this.db.drainCache(flushAll);
			this.idx.drainCache(flushAll);
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * Drains the caches without flushing everything while holding the write lock, then waits for
	 * the db writes and syncs the index after releasing it.
	 */
	public void joinPendingWrites() {
		this.write.lock();
		try {
			drainCache(false);
		} finally {
			this.write.unlock();
		}
		this.db.joinPendingWrites();
		this.idx.sync();
	}

	/**
	 * Recreates both stores and then resets the count header, so the stored count matches the
	 * now-empty stores.
	 */
	public void reset() throws FatalIOException {
		try {
			this.write.lock();
			try {
				db.recreate();
				idx.recreate();
			} catch (RuntimeException e) {
				throw e;
			}
			initHeaders();
		} finally {
			this.write.unlock();
		}
	}

	public void resetStats() {
		this.write.lock();
		try {
			this.db.resetStats();
			this.idx.resetCacheStats();
		} finally {
			this.write.unlock();
		}
	}

	public void reload() throws FatalIOException {
		init();
		this.write.lock();
		try {
			this.db.reload();
			this.idx.reload();
		} finally {
			this.write.unlock();
		}
	}

	/**
	 * Collects up to three figures, each worth one unit of progress. On cancellation, the figures
	 * gathered so far are returned.
	 */
	public InternalAPI.DBStatistic[] getStatistics(IProgressMonitor monitor) {
		final List<InternalAPI.DBStatistic> toFill = new ArrayList<InternalAPI.DBStatistic>();
		
		SubMonitor progress = SubMonitor.convert(monitor, 3);
		InternalAPI.DBStatistic sizeRecords = new InternalAPI.DBStatistic("String DB size (records)"); //$NON-NLS-1$
		progress.subTask(sizeRecords.name);
		sizeRecords.count = getSize();
		progress.worked(1);
		toFill.add(sizeRecords);

		if (progress.isCanceled()) {
			return toFill.toArray(new InternalAPI.DBStatistic[toFill.size()]);
		}

		InternalAPI.DBStatistic sizeBytesUsed  = new InternalAPI.DBStatistic("String DB total used (bytes)"); //$NON-NLS-1$
		progress.subTask(sizeBytesUsed.name);
		sizeBytesUsed.count = this.db.getRecordUsedBytes();
		progress.worked(1);
		toFill.add(sizeBytesUsed);

		if (progress.isCanceled()) {
			return toFill.toArray(new InternalAPI.DBStatistic[toFill.size()]);
		}

		InternalAPI.DBStatistic sizeAllocatedUsed  = new InternalAPI.DBStatistic("String DB total allocated (bytes)"); //$NON-NLS-1$
		progress.subTask(sizeAllocatedUsed.name);
		sizeAllocatedUsed.count = this.db.getTotalAllocatedBytes();
		progress.worked(1);
		toFill.add(sizeAllocatedUsed);

		if (progress.isCanceled()) {
			return toFill.toArray(new InternalAPI.DBStatistic[toFill.size()]);
		}

		return (InternalAPI.DBStatistic[]) toFill.toArray(new InternalAPI.DBStatistic[toFill.size()]);
	}

	public void printCacheStats(PrintStream out) {
		out.println("String database cache: ");
		this.db.printCacheStats(out);
	}


}
