/*
 * Keeps one index in a TreeMap ordered by the key factory's comparator. Every method that touches
 * the map holds the object's lock while doing so. Range queries return an iterator over a copy
 * taken under that lock, so callers can walk it while others change the index. Storage and cache
 * hooks do nothing and report zero bytes.
 */
package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.keys.IndexKeyFactory;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.nls.Messages;

import java.io.File;
import java.io.PrintStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * An index kept in memory, ordered by the key factory's object comparator. It stands in for its
 * disk form while the database is small; nothing of it is written.
 */
public class HeapBasedReferenceIndex<K extends LinkKey> implements IReferenceIndex<K> {

	private final File file;

	private final String indexName;

	private final NavigableMap<K, byte[]> map;

	@SuppressWarnings("unchecked")
	public HeapBasedReferenceIndex(File file, String indexName, IndexKeyFactory<? extends LinkKey> factory) {
		this.file = file;
		this.indexName = indexName;
		// The cast is unchecked: the factory must be the one for K, or the comparator fails on the
		// keys with a ClassCastException.
		this.map = new TreeMap<K, byte[]>((Comparator<? super K>) factory.comparator());
	}

	public String getIndexName() {
		return indexName;
	}

	public File getFile() {
		return file;
	}

	public synchronized int getSize() {
		return map.size();
	}

	public void add(K key, InternalReferenceObject element) {
		add(key, ByteUtils.intToBytes(element.getId()).array());
	}

	public synchronized void add(K key, byte[] value) {
		map.put(key, value);
	}

	public synchronized byte[] delete(K key) {
		return map.remove(key);
	}

	public synchronized Iterator<Map.Entry<K, byte[]>> entries(K start, K end) {
		NavigableMap<K, byte[]> range;
		// Null bounds mean open ends, and given bounds are included: with keys a, b, c, start b
		// and no end give tailMap(b, true), that is b and c.
		if (start == null && end == null) {
			range = map;
		}
		else if (start == null) {
			range = map.headMap(end, true);
		}
		else if (end == null) {
			range = map.tailMap(start, true);
		}
		else {
			range = map.subMap(start, true, end, true);
		}
		// The copy keeps the comparator and detaches the iterator from the map, so later adds or
		// deletes don't disturb an iteration in progress.
		return new TreeMap<K, byte[]>(range).entrySet().iterator();
	}

	public Iterator<Map.Entry<K, byte[]>> allEntries() {
		return entries(null, null);
	}

	public IReferenceIndex<K> convertToHeap(IReferenceIndex<K> heapIndex, IProgressMonitor monitor) {
		// Converting to itself returns this at once; no entries are copied.
		return heapIndex == this ? this : copyInto(heapIndex, monitor);
	}

	public IReferenceIndex<K> convertToDisk(IReferenceIndex<K> diskIndex, IProgressMonitor monitor) {
		return copyInto(diskIndex, monitor);
	}

	private IReferenceIndex<K> copyInto(IReferenceIndex<K> target, IProgressMonitor monitor) {
		// Progress has one unit per entry, counted before the copy starts.
		SubMonitor sub = SubMonitor.convert(monitor, getSize());
		// allEntries hands back a copy, so the lock is not held while the target is filled.
		for (Iterator<Map.Entry<K, byte[]>> it = allEntries(); it.hasNext();) {
			Map.Entry<K, byte[]> e = it.next();
			target.add(e.getKey(), e.getValue());
			sub.worked(1);
		}
		return target;
	}

	public synchronized void recreate() {
		map.clear();
	}

	public void reload() {
		// nothing is stored
	}

	public void sync() {
		// nothing is stored
	}

	/**
	 * An index in memory is never closed; it is converted back to disk instead.
	 */
	public void close() {
		throw new UnsupportedOperationException(Messages.errorMsg_HeapBasedReferenceIndex_nocloseheapindex);
	}

	public void drainCache(boolean immediate) {
		// no cache
	}

	public void resetCacheStats() {
		// no cache
	}

	public void printCacheStats(PrintStream out) {
		out.println("In memory, " + getSize() + " entries"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void print() {
		print(System.out, true);
	}

	public synchronized void print(PrintStream stream, boolean printValues) {
		for (Map.Entry<K, byte[]> e : map.entrySet()) {
			// The value is printed as the int id it encodes.
			stream.println("Key: " + e.getKey() + (printValues ? " Value: " + ByteUtils.bytesToInt(e.getValue()) : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	public long getTotalUsedBytes() {
		return 0;
	}

	public long getTotalAllocatedBytes() {
		return 0;
	}
}
