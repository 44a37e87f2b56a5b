/*
 * Keeps one index of the links database in a B+ tree file, with cache size, branch count and nodes
 * per extent taken from the internal tweaks. Nearly every method hands its work straight to the
 * tree. The class adds the index name, the mapping of an element to its 4-byte id, and the
 * entry-by-entry copy into another index, used to move between the disk and memory forms.
 */
package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.tree.BPTree;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.keys.IndexKeyFactory;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.management.ReferenceManager;

import java.io.File;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * An index kept in a B+ tree file.
 */
public class DiskBasedReferenceIndex<K extends LinkKey> implements IReferenceIndex<K> {

	private final File file;

	private final String indexName;

	private final BPTree<K> tree;

	public DiskBasedReferenceIndex(File file, String indexName, IndexKeyFactory<K> factory, int dataSize,
			ThreadSupport support) {
		// Opens the existing file instead of starting empty.
		this(file, indexName, factory, dataSize, false, support);
	}

	/**
	 * @param create whether to start empty instead of opening the existing file
	 */
	public DiskBasedReferenceIndex(File file, String indexName, IndexKeyFactory<K> factory, int dataSize, boolean create,
			ThreadSupport support) {
		this.file = file;
		this.indexName = indexName;
		this.tree = new BPTree<K>(file, InternalAPI.Tweaks.INDEX_CACHE_SIZE, InternalAPI.Tweaks.INDEX_BRANCHES,
				InternalAPI.Tweaks.INDEX_NODES_PER_EXTENT, factory, dataSize, create, support);
	}

	public String getIndexName() {
		return indexName;
	}

	public File getFile() {
		return file;
	}

	public BPTree<K> getTree() {
		return tree;
	}

	/**
	 * The entry count as the tree reports it; copyInto uses it to size the progress.
	 */
	public int getSize() {
		return tree.getSize();
	}

	public void add(K key, InternalReferenceObject element) {
		// The element is stored by its id, as the bytes of intToBytes. The heap index encodes it
		// the same way, so values stay readable after a conversion.
		add(key, ByteUtils.intToBytes(element.getId()).array());
	}

	public void add(K key, byte[] value) {
		tree.insert(key, value);
	}

	public byte[] delete(K key) {
		return tree.delete(key);
	}

	public Iterator<Map.Entry<K, byte[]>> entries(K start, K end) {
		return tree.iterator(start, end);
	}

	public Iterator<Map.Entry<K, byte[]>> allEntries() {
		return tree.allEntries();
	}

	public IReferenceIndex<K> convertToHeap(IReferenceIndex<K> heapIndex, IProgressMonitor monitor) {
		return copyInto(heapIndex, monitor);
	}

	public IReferenceIndex<K> convertToDisk(IReferenceIndex<K> diskIndex, IProgressMonitor monitor) {
		// Converting to itself returns this at once; no entries are copied.
		return diskIndex == this ? this : copyInto(diskIndex, monitor);
	}

	private IReferenceIndex<K> copyInto(IReferenceIndex<K> target, IProgressMonitor monitor) {
		// Progress is sized to the entry count and advances once per copied entry: an index of 3
		// entries reports 3 units of work.
		SubMonitor sub = SubMonitor.convert(monitor, getSize());
		for (Iterator<Map.Entry<K, byte[]>> it = allEntries(); it.hasNext();) {
			Map.Entry<K, byte[]> e = it.next();
			// The copy only adds: the target's own entries are kept, and an entry with an existing
			// key is added over it as the target's add decides.
			target.add(e.getKey(), e.getValue());
			sub.worked(1);
		}
		return target;
	}

	public void recreate() {
		tree.recreate();
	}

	public void reload() {
		tree.reload();
	}

	public void sync() {
		tree.sync();
	}

	public void close() {
		tree.close(true);
	}

	/**
	 * Deletes the files of the index.
	 */
	public void delete() {
		tree.delete();
	}

	public void clearCache() {
		tree.clearCache();
	}

	public void drainCache(boolean immediate) {
		tree.drainCache(immediate);
	}

	public void resetCacheStats() {
		tree.resetCacheStats();
	}

	public void printCacheStats(PrintStream out) {
		tree.printCacheStats(out);
	}

	public void print() {
		tree.print();
	}

	public void print(PrintStream stream, boolean printValues) {
		tree.printToStream(stream, true, printValues, ReferenceManager.getReferenceManager(false));
	}

	public long getTotalUsedBytes() {
		return tree.getTotalUsedBytes();
	}

	public long getTotalAllocatedBytes() {
		return tree.getAllocatedBytes();
	}

	@Override
	public String toString() {
		return indexName + " " + tree; //$NON-NLS-1$
	}
}
