package com.ibm.etools.references.internal.bplustree.tree;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.nls.Messages;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

public class Node<K extends Key> extends DBRecord {
	
	public abstract class CachingList<T> extends AbstractList<T> {
	
		public abstract void insertAt(int pos);
		
		public abstract void removeAt(int pos);
	
	}
	
	private class ChildList extends AbstractList<Node<K>> implements RandomAccess {

		public Node<K> get(int index) {
			if (isLeaf()) {
				return null;
			}
			// Child pointer i sits at 4 + (keySize + 4) * i, after the fill-size int and i
			// key/pointer pairs; for example, with keySize 16, child 2 is read at 4 + 32 + 8 = 44.
			int offset = 4 + (index > 0 ? tree.keySize * index : 0) + (4 * index);
			int nodeId = 65535;
			ByteBuffer buf = getBuffer().duplicate();
			buf.limit(offset + 4);
			buf.position(offset);
			nodeId = buf.getInt();
			Node<K> node = null;
			try {
				node = tree.getNode(nodeId);
			} catch (TreeInconsistencyException e) {
				throw new TreeInconsistencyException(NLS.bind(Messages.bTreeMsg_couldnotfindchildXforindexYwithinnodeZ,
						new Object[] {nodeId, index, getId()}), e);
			}
			return node;
		}

		public int size() {
			if (isLeaf())
				return 0;
			return getFillSize() + 1;
		}
	}
	
	private class DataList extends Node<K>.CachingList<byte[]> implements RandomAccess {
		
		public DataList(BPTree<K> tree) {
		}

		@Override
		public void insertAt(int pos) {
		}
		
		@Override
		public void removeAt(int pos) {
		}

		public byte[] get(int index) {
			int offset = 0;
			if (isLeaf()) {
				offset = 4 + (tree.keySize + tree.dataSize) * index + tree.keySize;
			}
			else {
				throw new IndexOutOfBoundsException();
			}
			byte[] dataBytes = new byte[tree.dataSize];
			ByteBuffer buf = getBuffer().duplicate();
			buf.limit(offset + tree.dataSize);
			buf.position(offset);
			buf.get(dataBytes, 0, tree.dataSize);
			return dataBytes;
		}

		public int size() {
			return getFillSize();
		}
	}
	
	private class KeyInfos extends Node<K>.CachingList<KeyInfo<K>> implements RandomAccess {

		private KeyInfo[] cache;

		public KeyInfos(BPTree<K> tree) {
			cache = new KeyInfo[tree.branches - 1];
		}

		public void clear() {
			cache = new KeyInfo[tree.branches - 1];
		}
		
		@Override
		public void insertAt(int pos) {
			if (pos < 0) {
				return;
			}
			
			// Called for its reading of the node header; the result is unused.
			isLeaf();
			synchronized(this) {
				// The fill size already counts the inserted entry, so the last occupied slot is
				// fill - 1. Cached objects are copied one slot up from the top down so that
				// nothing is overwritten before it has been moved.
				int fill = getFillSize() - 1;
				for (int i = fill; i > pos; i--) {
					KeyInfo current = cache[i];
					KeyInfo before = (i == 0 ? null : cache[i - 1]);
					if (before == null || before.getCachedObject() == null) {
						// No cached information above.  Clear this cache if necessary.
						if (current != null) {
							current.setCachedObject(null);
						}
					}
					else {
						if (current == null) {
							current = get(i);
						}
						current.setCachedObject(before.getCachedObject());
					}
				}
				// The inserted slot gets no cache entry and is rebuilt from the buffer on the next
				// get.
				cache[pos] = null;
			}
			if (useLevel2ConsistencyChecks) {
				isKeyCacheConsistent();
			}									
		}
		
		@Override
		public void removeAt(int pos) {
			if (pos < 0) {
				return;
			}

			synchronized(this) {
				// Slots from pos up to the old last slot take the cached object of the slot after
				// them. The top slot is cleared because its content has moved down.
				int size = getFillSize() + 1;
				for (int i = pos; i < size - 1; i++) {
					KeyInfo current = cache[i];
					KeyInfo after = cache[i + 1];
					if (after == null) {
						// No cached information below.  Clear this cache if necessary.
						if (current != null) {
							current.setCachedObject(null);
						}
					}
					else {
						if (current == null) {
							current = get(i);
						}
						current.setCachedObject(after.getCachedObject());
					}
				}
				cache[size - 1] = null;
			}
			if (useLevel2ConsistencyChecks) {
				isKeyCacheConsistent();
			}									
		}

		public KeyInfo<K> get(int index) {
			synchronized(this) {
				if (InternalAPI.Tweaks.USE_LEVEL_TWO_CACHE && cache[index] != null) {
					return (KeyInfo<K>) cache[index];
				}
				int offset = 0;
				if (isLeaf()) {
					// Leaf entries are packed as key then data after the fill-size int; for
					// example, with keySize 16 and dataSize 8, key 2 starts at 4 + 24 * 2 = 52.
					offset = 4 + (tree.keySize + tree.dataSize) * index;
				}
				else {
					// Inner nodes start with the fill-size int and the first child pointer, so key
					// i sits at 8 + (4 + keySize) * i; for example, with keySize 16, key 1 sits at
					// 28.
					offset = 8 + (4 + tree.keySize) * index;
				}
				ByteBuffer buf = getBuffer().duplicate();

				// A factory size of -1 marks variable-length keys, whose first byte flags whether
				// the key bytes live in an overflow record.
				if (tree.factory.getSize() == -1) {
					buf.limit(offset + tree.keySize);
					buf.position(offset);
					buf.mark();

					byte overflow = buf.get();
					KeyInfo<K> info;
					if (overflow == 1) {
						// points to another node
						int oid = buf.getInt();
						OverflowedKeyRecord<K> record = tree.getOverflowNode(oid);
						if (record == null) {
							return null;
						}
						// Back to the flag byte, so the slice handed to the KeyInfo covers the
						// whole key slot, including the flag and the overflow id.
						buf.reset();
						ByteBuffer keyData = buf.slice();

						// The callback clears this slot, so the next get rebuilds the KeyInfo from
						// the buffer instead of returning a stale one.
						info = new KeyInfo<K>(record, tree, new Runnable() {
							public void run() {
								synchronized(KeyInfos.this) {
									cache[index] =  null;
								}
							}
						});
						info.setKeyData(keyData);
						cache[index] = info;
						return info;
					}
					else {
						buf.reset();
						info = new KeyInfo<K>(tree, new Runnable() {
							public void run() {
								synchronized(KeyInfos.this) {
									cache[index] =  null;
								}
							}
						});
						info.isproxy = true;
						info.setKeyData(buf.slice());
						cache[index] = info;
						return info;
					}
				}
				else {
					buf.limit(offset + tree.keySize);
					buf.position(offset);
	
					KeyInfo<K> info = new KeyInfo<K>(buf.slice(), tree, new Runnable() {
						public void run() {
							synchronized(KeyInfos.this) {
								cache[index] =  null;
							}
						}
					});
					cache[index] = info;
					return info;
				}
			}
		}

		public int size() {
			return getFillSize();
		}
		
		public boolean isKeyCacheConsistent() {
			boolean result = true;
			synchronized(this) { // protect against updates from other threads.
				int size = KEYLIST.size();
				int sizeOfKeyConfigs = size();
				if (size != sizeOfKeyConfigs) {
					System.out.println("Sizes do not match: sizeOfKeyList=" + size
																	+ ", sizeOfKeyConfigs=" + sizeOfKeyConfigs);
					return false;
				}
				for (int i=0; i < tree.branches - 1; i++) {
					if (i <= size) {
						K key = (K)KEYLIST.get(i);
						if (key instanceof AbstractStringIntLinkKey) {
							AbstractStringIntLinkKey stringKey = (AbstractStringIntLinkKey) key;
							char[] keyValue = stringKey.getString();
							
							if (cache[i] != null) {
								char[] cachedValue = (char[])cache[i].getCachedObject();
								//check for null values...  nulls are ok.
								if ((keyValue == null && cachedValue != null) ||
										(cachedValue != null && ! Arrays.equals(keyValue, cachedValue))) {
									result = false;
									System.out.println(tree.getFile().getName() + ", isLeafNode: " + isLeaf());
									System.out.println("slot[" + i + "], sizeOfKeyInfoList=" + size);
									System.out.println("keyValue1: "
												+ (keyValue == null ? "null" : new String(keyValue)));
									System.out.println("keyValue2: "
												+ (cachedValue == null ? "null" : new String(cachedValue)));
									(new Exception()).fillInStackTrace().printStackTrace();
									System.out.println();
								}
							}
						}
					}
				}
				return result;
			}
		}
			
		public void printKeyConfigs(String header) {
			synchronized(this) { // protect against updates from other threads.
				int size = KEYLIST.size();
				int sizeOfKeyConfigs = size();
				if (size != sizeOfKeyConfigs) {
					System.out.println("Sizes do not match: sizeOfKeyList=" + size
																	+ ", sizeOfKeyConfigs=" + sizeOfKeyConfigs);
				}
				System.out.println(header);
				for (int i=0; i < size; i++) {
					KeyInfo<K> keyInfo = cache[i];
					if (keyInfo != null) {
						System.out.println("Index (" + i + "):" + keyInfo);
					}
				}
				System.out.println();
			}
		}
	}
	
	private class KeyList extends Node<K>.CachingList<K> implements RandomAccess {

		private final Key[] cache;

		public KeyList(BPTree<K> tree) {
			cache = new Key[tree.branches - 1];
		}
		
		@Override
		public void insertAt(int pos) {
		}
		
		@Override
		public void removeAt(int pos) {
		}

		public K get(int index) {
			int offset = 0;
			if (isLeaf()) {
				offset = 4 + (tree.keySize + tree.dataSize) * index;
			}
			else {
				offset = 8 + (4 + tree.keySize) * index;
			}
			ByteBuffer buf = getBuffer().duplicate();

			if (tree.factory.getSize() == -1) {
				buf.limit(offset + tree.keySize);
				buf.position(offset);
				buf.mark();

				byte overflow = buf.get();
				if (overflow == 1) {
					// points to another node
					int oid = buf.getInt();
					OverflowedKeyRecord<K> record = tree.getOverflowNode(oid);
					ByteBuffer overflowData = record.getOverflowKeyData();
					K key = tree.factory.createKey();
					key.readKeyData(overflowData);
					cache[index] = key;
					return key;
				}
			}
			else {
				buf.limit(offset + tree.keySize);
				buf.position(offset);
			}
			K key = tree.factory.createKey();
			key.readKeyData(buf.slice());
			cache[index] = key;
			return key;
		}

		public int size() {
			return getFillSize();
		}
	}

	/**
	 * Allows tracing of cache consistency between the KeyList and List<KeyInfo> caches.
	 * Because of overhead, this should be enabled for testing purposes only.  In Test cases,
	 * this should be enabled at the beginning of test, and disabled ending in a finally
	 * block, as shown in the following example:
	 * <code>
	 *    try {
	 *      Node.setLevelTwoCacheConsistencyEnabled(true);
	 *			testUnderConsistencyCheck();
	 *		}
	 *		finally {
	 *			Node.setLevelTwoCacheConsistencyEnabled(false);
	 *		}
	 *	 function to perform test under consistency check must start with the following:
	 *		private void testUnderConsistencyCheck() throws Exception {
	 *       assertTrue(Node.getLevelTwoCacheConsistencyEnabled());
	 * </code>
	 */	 
	private static boolean useLevel2ConsistencyChecks = false;
	
	private static final ByteBuffer EMPTY = ByteBuffer.allocate(0);
	public static final int INNER = 2;
	public static final int LEAF = 1;
	final BPTree<K> tree;
	ByteBuffer pooled;
	private ByteBuffer buffer;

	int modcount = 0;

	final CachingList<KeyInfo<K>> KeyInfos_2;
	final CachingList<K> KEYLIST;
	final List<Node<K>> CHILDRENLIST;
	final CachingList<byte[]> DATALIST;

	public Node(int style, BPTree<K> tree) {
		super(style);
		this.tree = tree;
		KeyInfos_2 = new KeyInfos(tree);
		KEYLIST = new KeyList(tree);
		CHILDRENLIST = new ChildList();
		DATALIST = new DataList(tree);
	}

	public void init() throws TreeInconsistencyException {
		try {
			tree.nodeExtents.assignId(this);
			pooled = tree.nodeExtents.allocate(this);
			setBuffer(pooled);
		} catch (RuntimeException e) {
			int[] ints = ByteUtils.intToUnsignedShorts(getId());
			throw new TreeInconsistencyException(
					NLS.bind(Messages.bTreeMsg_Node_exception_during_initialization_x_y,
							Integer.valueOf(ints[0]),
							Integer.valueOf(ints[1])),
					e);
		}

		// Filling with 0xFF marks every pointer as -1, which means none. Only the fill size is
		// then reset to 0.
		byte[] blanker = new byte[getBuffer().remaining()];
		Arrays.fill(blanker, (byte) 0xFF);
		getBuffer().put(blanker);
		// Absolute put, so the buffer's position is not moved.
		getBuffer().putInt(0, 0); // reset fillSize
		getBuffer().rewind();
	}
	
	public CachingList<KeyInfo<K>> getKeyInfos() {
		return getKeyInfos(false);
	}
	
	private CachingList<KeyInfo<K>> getKeyInfos(boolean forUpdate) {
		if (useLevel2ConsistencyChecks && ! forUpdate) {
			 ((Node<K>.KeyInfos)KeyInfos_2).isKeyCacheConsistent();
		}
		return KeyInfos_2;
	}

	public CachingList<K> getKeys() {
		return KEYLIST;
	}

	public CachingList<byte[]> getData() {
		return DATALIST;
	}

	public List<Node<K>> getChildren() {
		return CHILDRENLIST;
	}

	public boolean isLeaf() {
		if (getDataType() == LEAF) {
			return true;
		}
		return false;
	}

	public int getFillSize() {
		int fillSize = -1;
		if (getBuffer() == null) {
			Assert.isNotNull(getBuffer(), Messages.bTreeMsg_nodebuffernull);
		}
		fillSize = getBuffer().getInt(0);
		return fillSize;
	}

	public boolean isDirty() {
		boolean ret = modcount > 0;
		return ret;
	}

	public void clean() {
		modcount = 0;
	}

	public Node<K> addEntry(KeyInfo<K> key, byte[] data, int offset, int pos) throws TreeInconsistencyException {
		Node<K> ret = this;
		int keySize = tree.keySize;
		int dataSize = data.length; // this is not the inner data size although for inner nodes they will be
										// the same

		int curFillSize = getFillSize();
		int newSize = (curFillSize) + 1;
		// Median is the rounded-up half of the post-insert count; for example, a fill of 4 gives
		// newSize 5 and median 3.
		int median = (newSize + 1) >> 1;
		int insertPos = -1;

		// A non-negative pos inside the fill is an existing key whose data is replaced, so the
		// count does not grow. A negative pos is a search miss, encoded as -(insertion point) - 1.
		if (pos >= 0 && pos < curFillSize) {
			newSize--;
			tree.decSize();
		}
		else {
			key.commit();
		}
		if (pos < 0) {
			insertPos = -pos - 1;
		}
		else {
			insertPos = Math.abs(pos);
		}
		int startOffset = 4 + offset + (keySize + dataSize) * (insertPos);
		// A split happens only when the node is already full and this is a real insertion, not a
		// replacement.
		if (curFillSize == tree.branches - 1 && newSize > curFillSize) {
			ret = tree.getNodeFactory().createRecord(getDataType(), tree.nodeExtents);
			ret.init();
			clearCache();

			// If the current node is a leaf node we need to
			// link the new node into the chain

			if (isLeaf()) {
				// The leaf chain pointer sits right after the last possible entry. The new node
				// inherits this node's next pointer, and this node then points to the new node, so
				// the chain order stays intact.
				int ptrOffset = 4 + offset + (keySize + dataSize) * (tree.branches - 1);
				getBuffer().limit(ptrOffset + 4);
				getBuffer().position(ptrOffset);
				getBuffer().mark();
				ret.getBuffer().limit(ptrOffset + 4);
				ret.getBuffer().position(ptrOffset);
				ret.getBuffer().put(getBuffer());
				getBuffer().reset();
				getBuffer().putInt(ret.getId());
			}

			// Split Node
			ByteBuffer splitNodeBuffer = ret.getBuffer();
			if (!isLeaf()) {
				// lastchild
				ret.getBuffer().putInt(4, -1);
			}
			// This is the number of entries from the median slot up to the old last entry; these
			// move into the new node. For example, with fill 4 and median 3 this is 2.
			int recordsAtAndAboveMedian = (curFillSize + 1) - median;

			int medianOffset = 4 + offset + (keySize + dataSize) * (median - 1);
			int endMedianRange = medianOffset + (keySize + dataSize) * (recordsAtAndAboveMedian);
			int insertPosOffset = 4 + offset + (keySize + dataSize) * (insertPos);
			// When the insert point lies outside the median range, the new key is not copied into
			// the split node in the middle; it is either appended to it or placed in this node.
			if (insertPosOffset < medianOffset || insertPosOffset >= endMedianRange) {
				int addedToOverflow = 0;

				if (insertPosOffset == endMedianRange) {
					// We are sitting at the end of the original (pre
					// split) last entry. This means that the new
					// entry replaces the original last entry and it
					// should go into the overflow.
					addedToOverflow++;
				}
				else {
					// This means that we need to overwrite the last entry
					// in the original intermediate node. It will need
					// to show up in the overflow.
					medianOffset = medianOffset - (keySize + dataSize);
					addedToOverflow++;
				}
				getBuffer().limit(endMedianRange);
				getBuffer().position(medianOffset);
				// split data
				splitNodeBuffer.rewind();
				// The split node's fill size counts the moved entries plus the one extra from the
				// overflow.
				splitNodeBuffer.putInt(recordsAtAndAboveMedian + addedToOverflow);
				// !!! Assuming here that the beginning of the tree nodes are structurally the
				// same as
				// this tree class !!!
				splitNodeBuffer.position(splitNodeBuffer.position() + offset);
				splitNodeBuffer.put(getBuffer());
				if (insertPosOffset == endMedianRange) {
					writeKeyToBuffer(key.writeKeyData(), splitNodeBuffer);
					splitNodeBuffer.put(data);
				}
				// Now shift the original intermediate node data around such that the new
				// entry can be placed somewhere in the middle as replacement for the last
				// entry.
				newSize -= recordsAtAndAboveMedian + addedToOverflow;
			}
			else {
				getBuffer().limit(insertPosOffset);
				getBuffer().position(medianOffset);
				// split data
				splitNodeBuffer.rewind();
				splitNodeBuffer.putInt(recordsAtAndAboveMedian + 1);
				// !!! Assuming here that the beginning of the tree nodes are structurally the
				// same as
				// this tree class !!!
				splitNodeBuffer.position(splitNodeBuffer.position() + offset);
				splitNodeBuffer.put(getBuffer());
				// The new entry is written between the entries copied from below and above the
				// insert point, so the split node stays sorted.
				writeKeyToBuffer(key.writeKeyData(), splitNodeBuffer);
				splitNodeBuffer.put(data);

				getBuffer().limit(endMedianRange);
				getBuffer().position(insertPosOffset);
				splitNodeBuffer.put(getBuffer());
				newSize -= recordsAtAndAboveMedian + 1;
			}
			ret.modcount++;						
			tree.updateNode(ret); // Cache update
		}
		// The entry is written into this node when it falls in the lower half, or when there was
		// no split and the count grew.
		if (insertPos < median || newSize > curFillSize) {
			if (insertPos < newSize - 1 && newSize != curFillSize) {
				// This means we have inserted a new key that has to be
				// somewhere in the middle of the node. The amount of
				// space in different node implementation is difference
				// as it could have either no data or data.

				// insertOffset in intermediate nodes includes
				// the child pointer at the end. Subsequently it
				// only accounts for the key for inner nodes and the key
				// plus the data in leaf nodes.
				int newPosOffset = 4 + offset + (keySize + dataSize) * (insertPos) + (keySize + dataSize);
				int entriesAboveInsert = newSize - 1 - insertPos;
				int entryRange = (keySize + dataSize) * entriesAboveInsert;

				int lastDataOffset = 4 + offset + (keySize + dataSize) * (tree.branches - 1);
				int endRange = newPosOffset + entryRange;
				// The shift is skipped if it would run into the leaf's next pointer.
				if (endRange <= lastDataOffset) {
					getBuffer().limit(endRange);
					getBuffer().position(newPosOffset);
					ByteBuffer destination = getBuffer().slice();

					getBuffer().limit(startOffset + entryRange);
					getBuffer().position(startOffset);
					destination.put(getBuffer());
				}

				// Shift KeyInfos down one slot in the cache
				getKeyInfos(true).insertAt(insertPos);
				// Shift Keys down one slot in the cache
				getKeys().insertAt(insertPos);
				// Shift Data down one slot in the cache
				getData().insertAt(insertPos);
			}
			getBuffer().limit(getSize());
			if (newSize == curFillSize) {
				// For a replacement, the key bytes stay as they are and only the data after them
				// is overwritten.
				getBuffer().position(startOffset + tree.keySize); // replace
			}
			else {
				getBuffer().position(startOffset); // append
				writeKeyToBuffer(key.writeKeyData(), getBuffer());
			}
			getBuffer().put(data);
			modcount++;
		}
		if (curFillSize != newSize) {
			// The fill-size header is written last, after the entries are in place.
			getBuffer().putInt(0, newSize);
			modcount++;
		}
		tree.updateNode(this);
		return ret;
	}
	
	private void writeKeyToBuffer(ByteBuffer keydata, ByteBuffer targetBuffer) {
		keydata.rewind();
		int keySize = tree.keySize;
		if (keydata.remaining() > keySize) {
			Assert.isTrue(
				false,
				"Key data (size = "
					+ keydata.remaining()
					+ ") can not fit into tree "
					+ "(keySize = "
					+ keySize
					+ ")");
		}
		
		// Shorter keys leave the remaining bytes of the slot untouched, so every slot keeps a
		// fixed width of keySize.
		int padding = keySize - keydata.remaining();
		targetBuffer.put(keydata);
		targetBuffer.position(targetBuffer.position() + padding);
	}

	public Node<K> addData(KeyInfo<K> key, byte[] data, int pos) throws TreeInconsistencyException {
		Node<K> ret = this;
		if (isLeaf()) {
			ret = addEntry(key, data, 0, pos);
			return ret;
		}
		throw new UnsupportedOperationException(
				Messages.bTreeMsg_Node_Cant_add_data_to_non_data_node);
	}

	public Node<K> addKey(KeyInfo<K> key, Node<K> overflow, int index) throws TreeInconsistencyException {
		ByteBuffer nodeId = ByteBuffer.allocate(4);
		nodeId.putInt(overflow.getId());
		Node<K> ret = addEntry(key, nodeId.array(), 4, index);
		return ret;
	}

	// Caution: only called for leaves
	public Node<K> getNextNode() throws TreeInconsistencyException {
		int ptrOffset = 4 + (tree.keySize + tree.dataSize) * (tree.branches - 1);
		getBuffer().limit(ptrOffset + 4);
		getBuffer().position(ptrOffset);
		int nextNodeId = getBuffer().getInt();
		return tree.getNode(nextNodeId);
	}

	public boolean isFull() {
		if (getFillSize() >= tree.branches - 1) {
			return true;
		}
		return false;
	}

	public int getSize() {
		if (getDataType() == LEAF) {
			return tree.leafNodeSize;
		}
		else if (getDataType() == INNER) {
			return tree.innerNodeSize;
		}
		return -1;
	}

	public void readRecord(ByteBuffer input) {
		tree.beginRead();
		try {
			// Holding the KeyInfos lock while swapping buffers keeps cache readers from seeing a
			// new buffer with old cached entries.
			synchronized (KeyInfos_2) {
				KeyInfos_2.clear();
				Assert.isNotNull(input, "Null node input");
				pooled = input;
				setBuffer(input);
				Assert.isNotNull(input, "Null node input");
				getBuffer().rewind();
			}
		} finally {
			tree.endRead();
		}
	}

	public ByteBuffer writeRecord() {
		tree.beginWrite();
		try {
			getBuffer().limit(getSize());
			getBuffer().rewind();
			// The pooled buffer is handed back and the node drops its reference, so later access
			// goes through getBuffer and reloads.
			ByteBuffer tmp = pooled;
			setBuffer(null);
			pooled = null;
			return tmp;
		} finally {
			tree.endWrite();
		}
	}

	public void clearCache() {
		KeyInfos_2.clear();
	}

	public void dispose() {
		super.dispose();
		setBuffer(null);
		pooled = null;
	}

	public void createRoot(int leftNodeId, KeyInfo<K> key, int rightNodeId) {
		getBuffer().position(0);
		// A new root holds one key between two children: the fill size 1, the left id, the key,
		// then the right id.
		getBuffer().putInt(1);
		// !!! Assuming here that the beginning of the tree nodes are structurally the same as
		// this tree class !!!
		getBuffer().putInt(leftNodeId);
		writeKeyToBuffer(key.writeKeyData(), getBuffer());
		getBuffer().putInt(rightNodeId);
		modcount++;
	}

	public boolean isMinimal() {
		return isMinimal(getFillSize());
	}

	private boolean isMinimal(int size) {
		// A node is minimal at ceil(branches / 2) - 1 keys; for example, branches 5 gives 2.
		// Removing from such a node needs a shift from a sibling or a merge.
		if (size == ((tree.branches + 1) >> 1) - 1) {
			return true;
		}
		return false;
	}

	public Node<K> removeData(int insertionPt, Node<K> left, Node<K> right,
			Node<K> leftAnchor, Node<K> rightAnchor, Node<K> parent)
				throws TreeInconsistencyException {
		Node<K> ret = null;
		
		// The root may fall below the minimum, so it only has its entry removed.
		if (isMinimal() && this != tree.getRootNode()) {
			KeyInfo<K> realKeyToRemove = getKeyInfos().get(insertionPt);
			realKeyToRemove.decrement();
			realKeyToRemove.dispose();
			// TODO: on concurrency look at this! need to protect against
			// other threads!
			if (left == null && right == null) {
				removeEntry(insertionPt, tree.dataSize);
				modcount++;
				tree.updateNode(this);
				return this;
			}
			if (left == null) {
				tree.balanceNode = right;
			} else if (right == null) {
				tree.balanceNode = left;
			} else {
				// The fuller sibling is chosen; on a tie the right one is used.
				tree.balanceNode = left.getFillSize() <= right.getFillSize() ?
						right :
						left;
			}

			// A minimal sibling has nothing to lend, so the two nodes merge. Otherwise entries are
			// shifted across.
			if (tree.balanceNode.isMinimal()) {
				Node<K> anchorNode = parent;
				Node<K> mergeNode = null;
				if (anchorNode == leftAnchor && left != null) {
					mergeNode = left;
				} else if (anchorNode == rightAnchor && right != null) {
					mergeNode = right;
				}

				tree.rightshiftormerge = mergeNode == right;
				// When merging into the left leaf, that leaf takes over this node's next pointer,
				// so the leaf chain skips the node being emptied.
				if (!tree.rightshiftormerge) {
					int nextId = getNextNodeId();
					int ptrOffset = 4 + (tree.keySize + tree.dataSize)
							* (tree.branches - 1);
					left.getBuffer().limit(ptrOffset + 4);
					left.getBuffer().position(ptrOffset);
					left.getBuffer().putInt(nextId);
					left.modcount++;
					tree.updateNode(left);
				}
				merge(mergeNode, anchorNode, mergeNode == right, insertionPt);
				tree.balanceNode = mergeNode;

				// load up tree.newkey for parent
				if (mergeNode == left) {
					tree.newkey = null;
				} else {
					// The first key of the merged right node is handed to the parent as its new
					// separator in tree.newkey.
					Node<K> bNode = mergeNode;
					bNode.getBuffer().limit(4 + tree.keySize);
					bNode.getBuffer().position(4);
					tree.newkey = new byte[tree.keySize];
					bNode.getBuffer().get(tree.newkey);
				}
				ret = this;

			} else {
				Node<K> anchorNode = tree.balanceNode == right ? rightAnchor
						: leftAnchor;
				tree.rightshiftormerge = tree.balanceNode == right;
				shift(tree.balanceNode, anchorNode, tree.balanceNode == left, insertionPt);
				
				// load up tree.newkey for parent
				if (tree.balanceNode == left) {
					getBuffer().limit(4 + tree.keySize);
					getBuffer().position(4);
					tree.newkey = new byte[tree.keySize];
					getBuffer().get(tree.newkey);
				} else {
					Node<K> bNode = tree.balanceNode;
					bNode.getBuffer().limit(4 + tree.keySize);
					bNode.getBuffer().position(4);
					tree.newkey = new byte[tree.keySize];
					bNode.getBuffer().get(tree.newkey);
				}

			}
		}
		else {
			if (isLeaf() && insertionPt >= 0) {
				// disconnect key when removing data
				KeyInfo<K> realKeyToRemove = getKeyInfos().get(insertionPt);
				realKeyToRemove.decrement();
			}
			removeEntry(insertionPt, tree.dataSize);
			modcount++;
			tree.updateNode(this);
		}
		return ret;
	}

	private void removeEntry(int insertionPt, int dataSize) throws TreeInconsistencyException {
		// decrement fillsize and delete any stray entries
		int startPos = 0;
		int endPos = 0;
		// Records end after fillSize entries; inner nodes carry an extra leading child pointer.
		int endOfRecords = 4 + (tree.keySize + dataSize) * getFillSize();

		// inner nodes carry an extra leading child pointer
		if (!isLeaf()) {
			endOfRecords += 4;
		}
		boolean shift = true;

		// A negative insertion point removes the first entry: for a leaf, the key 0 entry; for an
		// inner node, the leading child pointer.
		if (insertionPt < 0) {
			if (this != tree.getRootNode()) {
				shift = true;
				if (isLeaf()) {
					startPos = 4 + (tree.keySize + dataSize);
					endPos = endOfRecords;
				} else {
					endPos = 4 + (tree.keySize + dataSize) * 1;
					startPos = 4;
				}
			} else {
				shift = true;
				if (isLeaf()) {
					startPos = 4 + (tree.keySize + dataSize);
					endPos = endOfRecords;
				} else {
					endPos = 4 + (tree.keySize + dataSize) * 1;
					startPos = 4;
				}
			}
		} else {
			startPos = 4 + (tree.keySize + dataSize) * insertionPt;
			if (!isLeaf()) {
				startPos += 4;
			}
			endPos = startPos + (tree.keySize + dataSize);

		}

		if (shift) {
			if (endPos <= endOfRecords) {
				int range = endOfRecords - endPos;
				getBuffer().limit(endOfRecords);
				getBuffer().position(endPos);
				ByteBuffer shiftedData = getBuffer().slice();

				getBuffer().limit(startPos + range);
				getBuffer().position(startPos);
				getBuffer().put(shiftedData);
			}
			// The fill size drops by one in every case where shift is true.
			getBuffer().putInt(0, getFillSize() - 1);
		} else {
			getBuffer().limit(startPos + 4);
			getBuffer().position(startPos);
			getBuffer().putInt(-1);
		}
		
		// Keep the key infos in sync with the keys
		getKeyInfos(true).removeAt(insertionPt);

	}
	
	private void shift(Node<K> balanceNode, Node<K> anchorNode, boolean fromLeft, int insertionPt) throws TreeInconsistencyException {
		tree.merge = false;

		int innerOffset = 0;
		int dataSize = tree.dataSize;
		int key0adjustment = 0;
		if (!isLeaf()) {
			innerOffset = 4;
			if (insertionPt < 0) { key0adjustment = -4; }
			dataSize = 4;
		}

		// difference is how many entries must move over to bring this node back to the minimum
		// after it loses one entry; for example, branches 5 and fill 2 gives 2 - 1 = 1.
		int needed = ((tree.branches + 1) >> 1) - 1;
		int difference = needed - (getFillSize() - 1);

		if (fromLeft) {
			int startPos = 4 + innerOffset + (tree.keySize + dataSize)
					* (balanceNode.getFillSize() - difference);
			int length = (tree.keySize + dataSize) * difference;
			int endOfRecords = 4 + innerOffset + (tree.keySize + dataSize)
					* (getFillSize());
			int deleteOffset = 4
					+ innerOffset
					+ (tree.keySize + dataSize)
					* (insertionPt < 0 ? 0 : insertionPt);
			// Entries from the left sibling go in front, so this node's remaining entries are
			// moved down by difference slots first.
			int newStartPos = 4 + innerOffset + (tree.keySize + dataSize)
					* difference;

			// Capture the data that is before the deleted entry.
			getBuffer().limit(deleteOffset);
			getBuffer().position(4 + innerOffset);
			ByteBuffer beforeChunk = getBuffer().slice();

			// Capture the data that comes after the deleted entry
			getBuffer().limit(endOfRecords);
			getBuffer().position(
					deleteOffset + (tree.keySize + dataSize));
			ByteBuffer afterChunk = getBuffer().slice();

			// Get a buffer where the combined data will be written to.
			getBuffer().limit(
					newStartPos + beforeChunk.limit() + afterChunk.limit());
			getBuffer().position(newStartPos);
			ByteBuffer destination = getBuffer().slice();

			// Write out the first chunk
			destination.put(beforeChunk);
			getBuffer().position(
					getBuffer().position()
							+ beforeChunk.limit() - beforeChunk.position());

			// If the position where the after chunk starts is still the
			// old insert position we are sitting on the now, closed up
			// slot and don't write it.
			if (deleteOffset + (tree.keySize + dataSize) != getBuffer()
					.position()) {
				// If not we will write out the chunk.
				destination.put(afterChunk);
			}

			balanceNode.getBuffer().limit(startPos + length);
			balanceNode.getBuffer().position(startPos);


			getBuffer().limit(4 + innerOffset + length);
			getBuffer().position(4 + innerOffset);
			getBuffer().put(balanceNode.getBuffer());
		}
		else {
			int startPos = 4 + innerOffset;
			int length = (tree.keySize + dataSize) * difference;
			int endOfRecords = 4 + innerOffset + (tree.keySize + dataSize)
					* getFillSize();
			int deleteOffset = 4 + innerOffset + (tree.keySize + dataSize)
					* (insertionPt < 0 ? 0 : insertionPt);
			ByteBuffer beforeChunk; 
			ByteBuffer afterChunk;
			
			if (insertionPt < 0) {
				beforeChunk = EMPTY;
				int start = 4 + (tree.keySize + dataSize)*1;
				getBuffer().limit(endOfRecords);
				getBuffer().position(start);
				afterChunk = getBuffer().slice();
			}
			else {
			// Capture the data before the deleted entry and
			// straight up delete the first of the entries that
			// are already in this node.
			getBuffer().limit(deleteOffset);
			getBuffer().position(4 + innerOffset);
			beforeChunk = getBuffer().slice();

			// Capture the data that is after the deleted entry.
			getBuffer().limit(endOfRecords);
			getBuffer().position(
					deleteOffset + (tree.keySize + dataSize));
			afterChunk = getBuffer().slice();
			}

			getBuffer().limit(
					4 + innerOffset + beforeChunk.limit() + afterChunk.limit() + key0adjustment);
			getBuffer().position(4 + innerOffset + key0adjustment);
			getBuffer().put(beforeChunk);
			getBuffer().put(afterChunk);

			// Shift to the end of the old, now shortened buffer
			balanceNode.getBuffer().limit(startPos + length);
			balanceNode.getBuffer().position(startPos);

			// Append the new data
			getBuffer().limit(endOfRecords - length + length);
			getBuffer().position(endOfRecords - length);
			getBuffer().put(balanceNode.getBuffer());

			// Now adjust the other node.
			int otherEndOfRecords = 4 + innerOffset
					+ (tree.keySize + dataSize)
					* (balanceNode.getFillSize());

			// The right sibling then moves its remaining entries to the front to close the gap.
			int otherStartPos = 4 + innerOffset + (tree.keySize + dataSize)
					* difference;

			balanceNode.getBuffer().limit(otherEndOfRecords);
			balanceNode.getBuffer().position(otherStartPos);
			ByteBuffer source = balanceNode.getBuffer().slice();

			balanceNode.getBuffer().limit(
					4 + innerOffset
							+ (tree.keySize + dataSize)
							* (balanceNode.getFillSize() - difference));
			balanceNode.getBuffer().position(4 + innerOffset);
			balanceNode.getBuffer().put(source);
			balanceNode.getBuffer().limit(4 + innerOffset + tree.keySize);
			balanceNode.getBuffer().position(4 + innerOffset);
		}
		// The fill sizes and caches of both nodes are updated after the bytes move, because the
		// cached KeyInfos point at the old slots.
		balanceNode.getBuffer().putInt(0, balanceNode.getFillSize() - difference);
		balanceNode.modcount++;
		tree.updateNode(balanceNode);
		// Invalidate the cache
		balanceNode.clearCache();
		
		modcount++;
		tree.updateNode(this);
		// Invalidate the cache
		clearCache();
	}
	
	private void merge(Node<K> neighborNode, Node<K> anchorNode, boolean prepend, int insertionPt) throws TreeInconsistencyException {
		tree.merge = true;
		
		int innerOffset = 0;
		int dataSize = tree.dataSize;
		if (!isLeaf()) {
			innerOffset = 4;
			dataSize = 4;
		}

		// When an inner node prepends, the copy starts 4 bytes earlier so that the leading child
		// pointer is carried along.
		int key0adjustment = (prepend && !isLeaf()) ? -4 : 0;
		int endOfRecords = 4 + innerOffset + (tree.keySize + dataSize)
					* getFillSize();
		int deleteOffset = 4 + innerOffset + (tree.keySize + dataSize)
						* (insertionPt < 0 ? 0 : insertionPt);
			
		ByteBuffer beforeChunk; 
		ByteBuffer afterChunk;
			
		if (insertionPt < 0) {
			beforeChunk = EMPTY;
			int start = 4 + (tree.keySize + dataSize)*1;
			getBuffer().limit(endOfRecords);
			getBuffer().position(start);
			afterChunk = getBuffer().slice();
		}
		else {
		// Capture the data that is before the deleted entry.
		getBuffer().limit(deleteOffset);
		getBuffer().position(4 + innerOffset + key0adjustment);
		beforeChunk = getBuffer().slice();

		// Capture the data that comes after the deleted entry
		getBuffer().limit(endOfRecords);
		getBuffer().position(
				deleteOffset + (tree.keySize + dataSize));
		afterChunk = getBuffer().slice();
		}
		
		/**
		 * Delete one entry from the node we will copy. This entry has already been recorded in the
		 * anchor node and is about to be thrown away.
		 */
		int length = (tree.keySize + dataSize) * (getFillSize() - 1);

		/**
		 * The side determines whether we are merging left or adding them to the end
		 * and it impacts what we need to do with the shifting.
		 * On the right side, this is a pretty straightforward re-shift and copy. Start at the
		 * end and work your way forward. Simple since we are only merging one extra entry. 
		 * In the case of left, we are injecting the nodes from the right in front of the
		 * already ordered neighbor. Requires us to shift to the end first and then put the new
		 * stuff at the front.
		 */
		if (prepend) {
			// The neighbor's entries are first moved up by the incoming size, and then this node's
			// entries are written in front of them.
			int shiftAmount = (tree.keySize + dataSize) * (getFillSize() - 1);
			int sizeOfData = (tree.keySize + dataSize) * neighborNode.getFillSize();
			neighborNode.getBuffer().limit(4 + innerOffset + shiftAmount + sizeOfData);
			neighborNode.getBuffer().position(4 + innerOffset + shiftAmount);
			ByteBuffer destination = neighborNode.getBuffer().slice();

			neighborNode.getBuffer().limit(4 + innerOffset + sizeOfData);
			neighborNode.getBuffer().position(4 + innerOffset);
			destination.put(neighborNode.getBuffer());		
						
			neighborNode.getBuffer().limit(4 + innerOffset + beforeChunk.limit() + afterChunk.limit() + key0adjustment);
			neighborNode.getBuffer().position(4 + innerOffset + key0adjustment);
			neighborNode.getBuffer().put(beforeChunk);
			neighborNode.getBuffer().put(afterChunk);
			
			// The neighbor gains fill - 1 entries, leaving this node's content fully carried over.
			neighborNode.getBuffer().putInt(0, neighborNode.getFillSize() + (getFillSize() - 1));
			neighborNode.modcount++;
			tree.updateNode(neighborNode);
			// Invalidate the cache
			neighborNode.clearCache();
		}
		else {
			int destStartPos = 4 + innerOffset + (tree.keySize + dataSize) * (neighborNode.getFillSize());
			neighborNode.getBuffer().limit(destStartPos + length);
			neighborNode.getBuffer().position(destStartPos);
			neighborNode.getBuffer().put(beforeChunk);
			neighborNode.getBuffer().put(afterChunk);
			
			neighborNode.getBuffer().putInt(0, neighborNode.getFillSize() + (getFillSize() - 1));
			neighborNode.modcount++;
			tree.updateNode(neighborNode);
			// Invalidate the cache
			neighborNode.clearCache();
		}
	}

	public Node<K> removeKey(int insertionPt, Node<K> left, Node<K> right,
			Node<K> leftAnchor, Node<K> rightAnchor, Node<K> parent) throws TreeInconsistencyException {
		Node<K> ret = null;

		// Here the removed entry still has its key reference released. -1 maps to slot 0; lower
		// values skip the release.
		if (this == tree.getRootNode() || !isMinimal()) {
			// cleanup and adjust
			if (insertionPt >= -1) {
				KeyInfo<K> realKeyToRemove = getKeyInfos().get(insertionPt < 0 ? 0 : insertionPt);
				realKeyToRemove.decrement();
			}
			removeEntry(insertionPt, 4);
			modcount++;
			tree.updateNode(this);
		} else {
			KeyInfo<K> realKeyToRemove = getKeyInfos().get(insertionPt < 0 ? 0 : insertionPt);
			realKeyToRemove.decrement();
			realKeyToRemove.dispose();
			if (left == null && right == null) {
				// delete and cleanup
				removeEntry(insertionPt, tree.dataSize);
				modcount++;
				tree.updateNode(this);
				return this;
			}
			if (left == null) {
				tree.balanceNode = right;
			} else if (right == null) {
				tree.balanceNode = left;
			} else {
				tree.balanceNode = left.getFillSize() <= right.getFillSize() ?
						right :
						left;
			}

			if (tree.balanceNode.isMinimal()) {
				Node<K> anchorNode = parent;
				Node<K> mergeNode = null;
				if (anchorNode == leftAnchor && left != null) {
					mergeNode = left;
				} else if (anchorNode == rightAnchor && right != null) {
					mergeNode = right;
				}

				tree.rightshiftormerge = mergeNode == right;
				merge(mergeNode, anchorNode, mergeNode == right, insertionPt);
				tree.balanceNode = mergeNode;

				// load up tree.newkey for parent
				if (mergeNode == left) {
					tree.newkey = null;
				} else {
					Node<K> bNode = mergeNode;
					// Inner nodes keep the first key at offset 8, after the fill size and the
					// first child pointer.
					bNode.getBuffer().limit(8 + tree.keySize);
					bNode.getBuffer().position(8);
					tree.newkey = new byte[tree.keySize];
					bNode.getBuffer().get(tree.newkey);
				}
				ret = this;

			} else {
				Node<K> anchorNode = tree.balanceNode == right ? rightAnchor
						: leftAnchor;
				tree.rightshiftormerge = tree.balanceNode == right;
				shift(tree.balanceNode, anchorNode, tree.balanceNode == left, insertionPt);
				// load up tree.newkey for parent
				if (tree.balanceNode == left) {
					getBuffer().limit(8 + tree.keySize);
					getBuffer().position(8);
					tree.newkey = new byte[tree.keySize];
					getBuffer().get(tree.newkey);
				} else {
					Node<K> bNode = tree.balanceNode;
					bNode.getBuffer().limit(8 + tree.keySize);
					bNode.getBuffer().position(8);
					tree.newkey = new byte[tree.keySize];
					bNode.getBuffer().get(tree.newkey);
				}
			}
		}
		return ret;
	}

	public String toString() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(stream, true);
		if (buffer == null) {
			out.println("BPTree: Brand new or commited/disposed node");
		} else {
			out.println("BPTree Node Id: " + getId() + " FillSize: " + getFillSize() + " isLeaf: " + isLeaf());
			out.println("BTree node contents: ");
			print(out, "");
		}
		out.println(super.toString());
		return stream.toString();
	}

	public static String printData(byte[] bytes) {
		StringBuffer buf = new StringBuffer();
		buf.append("[");
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			buf.append(b);
			if (i < bytes.length - 1) {
				buf.append(",");
			}
		}
		buf.append("]");
		return buf.toString();
	}

	public void print(PrintStream stream, String indent) {
		String newIndent = indent + "\t";
		int treeLevel = indent.length();
		// A top-level leaf prints the tree height as its level.
		if (treeLevel == 0 && isLeaf()) {
			treeLevel = tree.getHeight();
		}
		if (isLeaf()) {
			for (int i = 0; i < getFillSize(); i++) {
				stream.println(indent + "L[" + getId() + " :: "
						+ getNextNodeId() + "] TreeLevel: " + treeLevel
						+ ", Slot[" + i + "], Key: " + getKeyInfos().get(i)
						+ " Data: " + printData(getData().get(i)));
			}
		} else {
			if (getFillSize() != 0) {
				Node<K> node = getChildren().get(0);
				if (node == null) {
					stream.println(indent + indent + "[null]");
				} else {
					node.print(stream, newIndent);
				}
				for (int i = 0; i < getFillSize(); i++) {
					stream.println(indent + "I[" + getId() + "] TreeLevel: "
							+ treeLevel + ", Slot[" + i + "], Key: "
							+ getKeyInfos().get(i) + " No Data");
					Node<K> n = getChildren().get(i + 1);
					if (n == null) {
						stream.println(indent + "NULL CHILD!");
					} else {
						n.print(stream, newIndent);
					}
				}
			} else {
				stream.print(indent + "No children");
			}
		}
	}

	int getNextNodeId() {
		int ptrOffset = 4 + (tree.keySize + tree.dataSize) * (tree.branches - 1);
		ByteBuffer dup = getBuffer().duplicate();
		dup.limit(ptrOffset + 4);
		dup.position(ptrOffset);
		int nextNodeId = dup.getInt();
		return nextNodeId;
	}

	public void setBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public ByteBuffer getBuffer() {
		if (buffer == null) {
			// Loading through the tree is expected to refill this node's buffer through
			// readRecord.
			tree.getNode(getId());
		}
		return buffer;
	}
	
	public static boolean getLevelTwoCacheConsistencyEnabled() {
		return useLevel2ConsistencyChecks;
	}
	
	public static void setLevelTwoCacheConsistencyEnabled(boolean selection) {
		useLevel2ConsistencyChecks = selection;
	}
}
