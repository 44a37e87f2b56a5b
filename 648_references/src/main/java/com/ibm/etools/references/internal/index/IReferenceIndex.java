package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.internal.index.keys.LinkKey;

import java.io.File;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One index of the links database: a sorted map from keys to the ids (4 bytes) of the elements.
 * It is kept on disk, or in memory while the database is small.
 */
public interface IReferenceIndex<K extends LinkKey> {

	String getIndexName();

	/**
	 * @return the file of the index (for an index in memory, the file of its disk form)
	 */
	File getFile();

	int getSize();

	/**
	 * Maps the key to the element's id.
	 */
	void add(K key, InternalReferenceObject element);

	void add(K key, byte[] value);

	/**
	 * @return the value the key had, or <code>null</code> when it was not in the index
	 */
	byte[] delete(K key);

	/**
	 * @return the entries from the start key to the end key, both included, in key order
	 *         (<code>null</code> for no bound)
	 */
	Iterator<Map.Entry<K, byte[]>> entries(K start, K end);

	Iterator<Map.Entry<K, byte[]>> allEntries();

	/**
	 * Copies the entries into the index in memory and returns it.
	 */
	IReferenceIndex<K> convertToHeap(IReferenceIndex<K> heapIndex, IProgressMonitor monitor);

	/**
	 * Copies the entries into the index on disk and returns it.
	 */
	IReferenceIndex<K> convertToDisk(IReferenceIndex<K> diskIndex, IProgressMonitor monitor);

	/**
	 * Empties the index.
	 */
	void recreate();

	/**
	 * Reads the index again from its storage.
	 */
	void reload();

	/**
	 * Writes pending changes out.
	 */
	void sync();

	void close();

	void drainCache(boolean immediate);

	void resetCacheStats();

	void printCacheStats(PrintStream out);

	void print();

	void print(PrintStream stream, boolean printValues);

	long getTotalUsedBytes();

	long getTotalAllocatedBytes();
}
