/*
 * A disk-backed B+ tree that maps keys to fixed-size byte values. Leaf and inner nodes are records
 * in one ExtentManager file, and overflowed key records live in a second file named after the node
 * file plus "-o". Public operations hold one ReentrantReadWriteLock: the read side for lookups,
 * iteration and statistics, the write side for changes and maintenance; the same lock is handed to
 * both extent managers. Insert and delete start at the root whose id is kept in a persistent
 * header and recurse by binary search; splits bubble a new sibling upward, while deletes pass
 * underflow, rebalanced separator keys and pending leaf relinks back up through shared fields.
 * Iterators follow the next-leaf pointers between a start and an end position.
 */
package com.ibm.etools.references.internal.bplustree.tree;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.db.DBRecordFactory;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.bplustree.db.FileHeader;
import com.ibm.etools.references.internal.bplustree.db.IntFileHeader;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ReferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

/**
 * Implementation of a balanced multibranch B+Tree data structure.
 *
 * Every data (leaf) node consists of alternating key and data entries followed by a pointer to the next leaf.
 * Every internal node stores keys and pointers to lower nodes.
 *
 * When an insert overflows a node, that node is split into two nodes and a key is bubbled up to the parent.
 */

public class BPTree<K extends Key> {

  /**
   * Same value as the record type that KeyRecordFactory registers for overflowed key records.
   */
  static final int KEY = 3;
  /**
   * Maximum number of children per node.
   */
  final int branches;
  /**
   * Bytes reserved for each key slot. For variable-length keys (factory size -1) it is max(average
   * + 1, 5): an average of 20 gives 21, and an average of 2 gives 5, which leaves room for the
   * one-byte marker and four-byte overflow record id that recurseDelete reads from a key slot.
   */
  int keySize;
  /**
   * Fixed byte width of every stored value; the constructor requires it to be positive.
   */
  final int dataSize;
  /**
   * Leaf layout is a 4-byte prefix, branches-1 key/value slots, then a 4-byte next-leaf pointer;
   * with keySize 11, dataSize 4 and 8 branches this is 4 + 15*7 + 4 = 113 bytes.
   */
  final int leafNodeSize;
  /**
   * Inner layout is a 4-byte prefix, branches-1 key slots and branches 4-byte child pointers; with
   * keySize 11 and 8 branches this is 4 + 77 + 32 = 113 bytes.
   */
  final int innerNodeSize;
  /**
   * This points to the nodes remaining in the database. Baseline unit size is node size (includes key size and data size)
   */
  ExtentManager nodeExtents;
  /**
   * This points to the overflow nodes remaining in the database. The overflow nodes are used where
   * keys are variable length.
   */
  ExtentManager overflowExtents;

  /**
   * Implementation of the iterator interface to return values into a user of the API.
   *
   */
  class BPTreeIterator implements Iterator<Map.Entry<K, byte[]>> {
    /**
     * Leaf where iteration starts; hasNext compares cursorNode against it.
     */
    private Node<K> startNode;
    /**
     * cursor and cursorNode identify the next entry to hand out; cursorNode becomes null once
     * iteration is finished.
     */
    private int cursor;
    private Node<K> cursorNode;
    /**
     * endNode and endPos mark the last entry. hasNext treats endPos as inclusive (it uses endPos +
     * 1) and clamps it to the fill size of endNode.
     */
    int endPos;
    Node<K> endNode;
    /**
     * Set by hasNext and returned by next, so next only succeeds after a hasNext call that
     * returned true.
     */
    private Entry entry;

    /**
     * Map entry bound to a node and slot. Each getKey or getValue call reads from that node, so
     * the entry shows the node contents at the time of the call.
     */
    private class Entry implements Map.Entry<K, byte[]> {

      private final Node<K> node;
      private final int cursor;

      /**
       * Sets the key values.
       * 
       * @param node
       * @param cursor
       */
      public Entry(Node<K> node, int cursor) {
        this.node = node;
        this.cursor = cursor;
      }

      @Override
      public K getKey() {
        return node.getKeys().get(cursor);
      }

      @Override
      public byte[] getValue() {
        return node.getData().get(cursor);
      }

      @Override
      public byte[] setValue(byte[] value) {
        // Entries are read-only views; values cannot be written through the iterator.
        throw new UnsupportedOperationException();
      }

      @Override
      public boolean equals(Object obj) {
        return super.equals(obj);
      }

      @Override
      public int hashCode() {
        return super.hashCode();
      }
    }

    /**
     * Sets the key values.
     * 
     * @param start
     * @param end
     * @param tree
     * @throws TreeInconsistencyException
     */
    public BPTreeIterator(K start, K end, final BPTree<K> tree) throws TreeInconsistencyException {
      // No start key means iteration begins at slot 0 of the leftmost leaf.
      if (start == null) {
        startNode = tree.getFirstLeaf(tree.getRootNode());
        cursorNode = startNode;
        cursor = 0;
      }
      else {
        ByteBuffer buffer = start.writeKeyData();
        KeyInfo<K> startInfo = new KeyInfoWithKey<K>(buffer, tree, start);
        // The lookup is non-exact and not floor, so it yields the slot of the start key or of the
        // next greater key, possibly at slot 0 of the following leaf. A null result leaves
        // cursorNode null, and the iterator then yields nothing.
        SearchResult result = tree.findLeafNode(tree.getRootNode(), startInfo, false, false);
        if (result != null) {
          this.startNode = result.node;
          cursorNode = startNode;
          this.cursor = result.position;
        }
      }
      if (end == null) {
        // No end key means the end is the rightmost leaf; endPos equals its fill size, and the min
        // in hasNext clamps it so the last slot is still included.
        endNode = tree.getLastLeaf(tree.getRootNode());
        endPos = endNode.getFillSize();
      }
      else {
        ByteBuffer buffer = end.writeKeyData();
        KeyInfo<K> endInfo = new KeyInfoWithKey<K>(buffer, tree, end);
        // Floor lookup yields the slot of the end key or of the key just before it. The slot can
        // be -1 when the floor falls at the start of the next leaf; max then becomes 0 and that
        // leaf yields nothing.
        SearchResult result = tree.findLeafNode(tree.getRootNode(), endInfo, false, true);
        if (result != null) {
          this.endNode = result.node;
          this.endPos = result.position;
        }
      }
      // The starting leaf must have its backing buffer loaded, or an assertion fails.
      if (cursorNode != null && cursorNode.getBuffer() == null) {
        Assert.isTrue(false, Messages.bTreeMsg_cursornodenobuffer);
      }
    }

    @Override
    public boolean hasNext() {
      // entry is cleared first so that a stale entry from an earlier call can never be returned by
      // next.
      entry = null;
      if (cursorNode != null) {
        // Inside endNode only the slots up to endPos count: with fill size 5 and endPos 2, max is
        // 3 and slots 0..2 are returned. Any other leaf yields all of its filled slots.
        int max = cursorNode == endNode ? Math.min(endNode.getFillSize(), endPos + 1) : cursorNode.getFillSize();
        if (cursor < max) {
          entry = new Entry(cursorNode, cursor);
          return true;
        }
        else if (cursor >= max) {
          // Once the cursor runs past max, cursorNode is dropped, so every later call returns
          // false.
          cursorNode = null;
          return false;
        }
        // if wrapped around
        else if (cursorNode == startNode) {
          cursorNode = null;
          return false;
        }
      }
      return false;
    }

    @Override
    public Map.Entry<K, byte[]> next() {
      if (entry == null) {
        throw new NoSuchElementException();
      }
      // The entry was captured before advancing. After the last slot of a leaf, the cursor moves
      // to slot 0 of the next leaf, which is null at the end of the chain and makes hasNext return
      // false.
      int fillsize = cursorNode.getFillSize();
      if (cursor + 1 >= fillsize) {
        cursor = 0;
        this.cursorNode = this.cursorNode.getNextNode();
      }
      else {
        cursor++;
      }
      return entry;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Factory for centralized file storage for records within the BPTree.
   */
  class DirectNodeFileFactory extends DBRecordFactory {

    /**
     * Record type 1 is a leaf and type 2 is an inner node, matching how getRootNode and insert
     * create them.
     */
    private final int treeBranches;

    /**
     * Sets the key values.
     */
    DirectNodeFileFactory(int treeBranches) {
      this.treeBranches = treeBranches;
    }

    @Override
    public int[] recordTypes() {
      return new int[] {1, 2};
    }

    @Override
    public Node<K> createRecord(int recordType, ExtentManager manager) {
      // Only types 1 and 2 are built; any other type yields null.
      if (recordType == 1) {
        return new Node<K>(1, BPTree.this);
      }
      else if (recordType == 2) {
        return new Node<K>(2, BPTree.this);
      }
      return null;
    }

    @Override
    public int getSize(int recordType) {
      // Same size formulas as the outer fields, recomputed here from treeBranches; an unknown
      // record type yields -1.
      int leafNodeSize = 4 + (keySize + dataSize) * (treeBranches - 1) + 4;
      int innerNodeSize = 4 + (keySize) * (treeBranches - 1) + 4 * (treeBranches);
      if (recordType == 1) {
        return leafNodeSize;
      }
      else if (recordType == 2) {
        return innerNodeSize;
      }
      return -1;
    }

    @Override
    public int getAverageSize(int recordType) {
      // Nodes have a fixed width, so the average size equals the fixed size.
      return getSize(recordType);
    }
  }

  /**
   * Factory for the overflow file. It has a single record type, 3, for OverflowedKeyRecord, and
   * its sizes come from the key factory.
   */
  class KeyRecordFactory extends DBRecordFactory {

    @Override
    public int[] recordTypes() {
      return new int[] {3};
    }

    @Override
    public OverflowedKeyRecord<K> createRecord(int recordType, ExtentManager manager) {
      if (recordType == 3) {
        return new OverflowedKeyRecord<K>(3, BPTree.this);
      }
      return null;
    }

    @Override
    public int getSize(int recordType) {
      return factory.getSize();
    }

    @Override
    public int getAverageSize(int recordType) {
      return factory.getAverageSize();
    }
  }

  /**
   * Search result for finding a key.
   *
   */
  class SearchResult {

    /**
     * Node containing the result
     */
    public Node<K> node;
    /**
     * Index into the key array of the node.
     */
    public int position;

  }

  /**
   * Delete result for returning one or many nodes that are potentially in underflow.
   *
   */
  class DeleteResult {

    /**
     * Underflow nodes from a deletion attempt.
     */
    public Node<K> underflow;
    /**
     * Value removed by the delete; null when the key was not in the tree.
     */
    byte[] data;

    /**
     * Sets the key values.
     * 
     * @param node
     */
    public DeleteResult(Node<K> node) {
      this.underflow = node;
    }

    /**
     * Sets the key values.
     * 
     * @param node
     * @param data
     */
    public DeleteResult(Node<K> node, byte[] data) {
      this.underflow = node;
      this.data = data;
    }
  }

  /**
   * Root node & fields etc...
   */
  private IntFileHeader rootNodeIdHeader = null;
  /**
   * 0 until getOverflowExtents first creates the overflow file, then 1. close and delete touch the
   * overflow file only when it is 1.
   */
  private IntFileHeader hasOverflowHeader = null;
  /**
   * Number of entries. It goes up on every leaf insert and down on every leaf removal or decSize
   * call.
   */
  private IntFileHeader size = null;
  /**
   * Number of levels added by root splits minus levels removed when the root collapses.
   */
  private IntFileHeader height = null;
  /**
   * Read by recurseDelete after a leaf rebalance to decide whether the left neighbour's last leaf
   * must be relinked to the balance node.
   */
  public boolean rightshiftormerge;
  public boolean merge;
  /**
   * Separator key bytes waiting to be written into a parent slot. recurseDelete writes them and
   * then sets this field to null.
   */
  public byte[] newkey;

  /**
   * Sibling used in the latest rebalance. recurseDelete compares it with newLeft and newRight to
   * choose which separator slot receives newkey, and delete resets it before every call.
   */
  Node<K> balanceNode;
  BPTree<K>.KeyRecordFactory keyFactory;
  final KeyFactory<K> factory;
  /**
   * Create flag from construction; it is reused when an already-recorded overflow file is opened.
   */
  private final boolean create;
  private final File index;
  private final Comparator<KeyInfo<K>> comparator;
  private final int cacheSize;
  private final int extentSize;
  /**
   * One lock shared by both ExtentManagers. Being reentrant, it lets recreate and reload call
   * delete, close and init while already holding the write lock.
   */
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private final ReentrantReadWriteLock.WriteLock write = lock.writeLock();
  private final ReentrantReadWriteLock.ReadLock read = lock.readLock();
  private final boolean ENABLE_ASSERT = false;
  /**
   * Callback from the key factory; recurseDelete uses it to balance increment and decrement calls
   * when a fixed-size separator key is replaced.
   */
  private final KeyLifecycleCallback<? extends K> keyLifecycleCallback;
  private final ThreadSupport support;

  /**
   * Instantiate a new BPTree.
   * 
   * @param index
   * @param cacheSize
   * @param branches
   * @param nodesPerExtent
   * @param factory
   * @param dataSize
   * @param create
   * @param support
   * @throws FatalIOException
   */
  public BPTree(File index, int cacheSize, int branches, int nodesPerExtent, KeyFactory<K> factory, int dataSize,
      boolean create, ThreadSupport support) throws FatalIOException {
    this.index = index;
    this.cacheSize = cacheSize;
    this.branches = branches;
    this.factory = factory;
    // A non-positive value size is rejected before any sizes are derived from it.
    Assert.isLegal(dataSize > 0);
    this.dataSize = dataSize;
    this.create = create;
    // A size of -1 marks variable-length keys, which are stored as slots of at least 5 bytes
    // rather than at full length.
    if (factory.getSize() == -1) {
      this.keySize = Math.max(factory.getAverageSize() + 1, 5);
    }
    else {
      this.keySize = factory.getSize();
    }
    leafNodeSize = 4 + (keySize + dataSize) * (this.branches - 1) + 4;
    innerNodeSize = 4 + (keySize) * (this.branches - 1) + 4 * (this.branches);
    // Extents are sized by the larger node type, so either node type fits in an extent; for
    // example, 113 bytes times 64 nodes gives 7232.
    extentSize = Math.max(leafNodeSize, innerNodeSize) * nodesPerExtent;
    directNodeFileFactory = new DirectNodeFileFactory(branches);
    keyFactory = new KeyRecordFactory();
    comparator = factory.keyComparator();
    keyLifecycleCallback = factory.getKeyLifecycleCallback();
    this.support = support;
    // init runs last because it opens the node file and reads or creates the root, which needs the
    // sizes and directNodeFileFactory set above.
    init(create);
  }

  /**
   * Retrieve the key lifecycle callback handler.
   * 
   * @return
   */
  public KeyLifecycleCallback<? extends K> getKeyLifecycleCallback() {
    return keyLifecycleCallback;
  }

  /**
   * Accesses the file that the tree is stored in.
   * 
   * @return
   */
  public File getFile() {
    return index;
  }

  /**
   * Lazily opens the extent manager holding overflowed keys.
   * 
   * @return
   * @throws FatalIOException
   */
  ExtentManager getOverflowExtents() throws FatalIOException {
    // Synchronized because callers may hold only the read lock, and two readers must not both
    // build an overflow manager.
    synchronized (this) {
      if (overflowExtents == null) {
        File keyfile = new File(nodeExtents.getFile() + "-o");
        int overflowSize = 128000;
        // On first use the overflow file is created fresh and the header is set to 1. Later opens
        // use the tree's create flag, so existing overflow records are kept.
        if (this.hasOverflowHeader.getHeaderValue() == 0) {
          overflowExtents = new ExtentManager(InternalAPI.Tweaks.INDEX_OVERFLOW_CACHE_SIZE, keyfile, keyFactory,
              overflowSize, Collections.<FileHeader> emptyList(), 1.0f, true, lock, support);
          overflowExtents.setBPtree(true);
          this.hasOverflowHeader.setHeaderValue(1);
        }
        else {
          overflowExtents = new ExtentManager(InternalAPI.Tweaks.INDEX_OVERFLOW_CACHE_SIZE, keyfile, keyFactory,
              overflowSize, Collections.<FileHeader> emptyList(), 1.0f, this.create, lock, support);
          overflowExtents.setBPtree(true);
        }
      }
      return overflowExtents;
    }
  }

  /**
   * @param create
   */
  private void init(boolean create) {
    // The headers are registered with the node ExtentManager, so they are stored in the node file.
    // getRootNode then ensures a root exists, creating an empty leaf in a new file.
    List<FileHeader> headers = initHeaders();
    nodeExtents = new ExtentManager(cacheSize, index, directNodeFileFactory, extentSize, headers, 1.0f, create, lock,
        support);
    nodeExtents.setBPtree(true);
    loadHeaders();
    getRootNode();
  }

  /**
   * @return
   */
  private List<FileHeader> initHeaders() {
    // A root id of -1 tells getRootNode that no root record exists yet.
    rootNodeIdHeader = new IntFileHeader("BPTree root node id", -1);
    hasOverflowHeader = new IntFileHeader("BPTree has overflow", 0);
    size = new IntFileHeader("BPTree size", 0);
    height = new IntFileHeader("BPTree height", 0);

    List<FileHeader> headers = new ArrayList<FileHeader>();
    headers.add(rootNodeIdHeader);
    headers.add(hasOverflowHeader);
    headers.add(size);
    headers.add(height);
    return headers;
  }

  private void loadHeaders() {
  }

  private void saveHeaders() {
  }

  /**
   * Accesses the number of node records in the file. This is different from the tree size which is the number of
   * entries added to the tree (where # of entries >= # of nodes).
   * 
   * @return
   * @throws FatalIOException
   */
  public int getNumberOfNodes() throws FatalIOException {
    read.lock();
    try {
      // Counts used node slots, which is not the entry count given by getSize.
      return nodeExtents.getTotalSlotsUsage();
    }
    finally {
      read.unlock();
    }
  }

  /**
   * Retrieve a string based dump of the tree.
   * 
   * @return
   */
  public String printToString() {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // The autoflush stream writes into the byte buffer, and the dump includes reference links.
    PrintStream printStream = new PrintStream(stream, true);
    printToStream(printStream, true, true, ReferenceManager.getReferenceManager());
    return stream.toString();
  }

  /**
   * Print the tree to a stream for troubleshooting or dump.
   * 
   * @param stream
   * @param justTree
   * @param includeLinks
   * @param manager
   */
  public void printToStream(PrintStream stream, boolean justTree, boolean includeLinks, ReferenceManager manager) {
    try {
      stream.println(">>>Dumping Tree ");
      stream.println("Iteration: ");
      // The iterator takes the read lock only while it is built; the loop itself runs without the
      // lock.
      Iterator<Map.Entry<K, byte[]>> itr = iterator(null, null);
      int count = 0;
      while (itr.hasNext()) {
        Map.Entry<K, byte[]> entry = itr.next();
        stream.print("Key: " + entry.getKey());
        stream.print(" Value: " + Node.printData(entry.getValue()));
        if (includeLinks) {
          // With links enabled, the first four bytes of each value are read as an int id and
          // looked up in the reference database.
          int id = ByteUtils.bytesToInt(ByteBuffer.wrap(entry.getValue()));
          stream.println(" Link: " + manager.getDatabase().getReferenceElement(id));
        }
        else {
          stream.println();
        }
        count++;
      }
      // Printing the size header next to the counted entries exposes any mismatch between them.
      stream.println("Tree size: " + getSize() + " iteration count: " + count);
      if (!justTree) {
        stream.println("==== DATA EXTENTS");
        nodeExtents.debugPrintRecords(stream);
        stream.println("=== END OF DATA");
        if (overflowExtents != null) {
          stream.println("===== OVERFLOW EXTENTS");
          getOverflowExtents().debugPrintRecords(stream);
          stream.println("===== END OF OVERFLOW");
        }
        else {
          stream.println("NO OVERFLOWS");
        }
      }
      getRootNode().print(stream, "");
      stream.println("<<<Dumping Tree ");
    }
    catch (RuntimeException e) {
      e.printStackTrace(stream);
    }
  }

  /**
   * Print the btree to stdout.
   */
  public void print() {
    printToStream(System.out, false, false, ReferenceManager.getReferenceManager());
  }

  public void print(boolean justTree) {
    printToStream(System.out, justTree, true, ReferenceManager.getReferenceManager());
  }

  /**
   * Retrieves the number of entries stored in the btree
   * 
   * @return
   */
  public int getSize() {
    read.lock();
    try {
      return size.getHeaderValue();
    }
    finally {
      read.unlock();
    }
  }

  /**
   * Close the B+Tree and its state
   * 
   * @param flush
   * @throws FatalIOException
   */
  public void close(boolean flush) throws FatalIOException {
    write.lock();
    try {
      // The overflow file is closed in a finally block, so it is still closed when closing the
      // node file throws; it is closed only if it was both created and opened.
      saveHeaders();
      try {
        if (nodeExtents != null) {
          nodeExtents.close(flush);
        }
      }
      finally {
        if (hasOverflowHeader.getHeaderValue() == 1 && overflowExtents != null) {
          overflowExtents.close(flush);
        }
      }
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Delete the btree and cleanup the files involved.
   * 
   * @throws FatalIOException
   */
  public void delete() throws FatalIOException {
    write.lock();
    try {
      if (nodeExtents != null) {
        nodeExtents.delete();
      }
      if (hasOverflowHeader.getHeaderValue() == 1 && overflowExtents != null) {
        getOverflowExtents().delete();
      }
      // Both managers are dropped after the files are removed, so the tree cannot be used again
      // until init runs, as recreate does.
      nodeExtents = null;
      overflowExtents = null;
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Search for a particular byte-buffer key within the btree. The given byte array if found will be returned with a
   * pointer to a data record. 1) Look for the leaf node containing the key. 2) Search for the key in that leaf node 3)
   * If found the key, return the data index.
   * 
   * @param key
   * @return
   * @throws TreeInconsistencyException
   */
  public byte[] search(K key) throws TreeInconsistencyException {
    read.lock();
    try {
      Node<K> root = getRootNode();
      ByteBuffer data = key.writeKeyData();
      KeyInfo<K> keyInfo = new KeyInfoWithKey<K>(data, this, key);
      // An exact lookup returns null when the key is absent. When it is found, the value stored at
      // the matching leaf slot is returned.
      SearchResult result = findLeafNode(root, keyInfo, true, false);
      keyInfo.dispose();
      if (result == null) {
        return null;
      }
      assertStuff();
      return result.node.getData().get(result.position);
    }
    finally {
      read.unlock();
    }
  }

  /**
   * Retrieve a node from the DB.
   * 
   * @param id
   * @return
   */
  Node<K> getNode(int id) throws TreeInconsistencyException {
    try {
      // Runtime failures from the extent manager are wrapped with the requested node id.
      Node<K> r = nodeExtents.readRecord(id, Node.class);
      if (r == null) {
        return null;
      }
      return r;
    }
    catch (RuntimeException e) {
      throw new TreeInconsistencyException("Could not get node with id: " + id, e);
    }
  }

  /**
   * Retrieve an overflow node from the overflow DB.
   * 
   * @param id
   * @return
   */
  OverflowedKeyRecord<K> getOverflowNode(int id) throws TreeInconsistencyException {
    try {
      OverflowedKeyRecord<K> r = getOverflowExtents().readRecord(id, OverflowedKeyRecord.class);
      if (r == null) {
        return null;
      }
      return r;
    }
    catch (RuntimeException e) {
      throw new TreeInconsistencyException("Could not get node with id: " + id, e);
    }
  }

  /**
   * Stores a node in the btree, possibly attempting to cache the update to it.
   * 
   * @param node
   *          Node record to store.
   * @throws TreeInconsistencyException
   */
  void updateNode(Node<K> node) throws TreeInconsistencyException {
    // With mapped buffers, the node is flushed and touched in the extent manager and its dirty
    // flag is cleared. Otherwise it goes through update, and any runtime failure becomes a
    // TreeInconsistencyException naming the node id.
    if (InternalAPI.Tweaks.SHOULD_USE_MAPPED_BUFFER) {
      nodeExtents.flush(node);
      nodeExtents.touch(node);
      if (node.isDirty()) {
        node.clean();
      }
    }
    else {
      try {
        nodeExtents.update(node);
      }
      catch (RuntimeException e) {
        throw new TreeInconsistencyException(NLS.bind(Messages.bTreeMsg_exception_during_update_of_X, node.getId()), e);
      }
    }
  }

  private void deleteNode(Node<K> directNode) throws TreeInconsistencyException {
    try {
      nodeExtents.delete(directNode);
    }
    catch (RuntimeException e) {
      throw new TreeInconsistencyException(Messages.bTreeMsg_exception_deleting_node_from_extents, e);
    }
  }

  /**
   * Helper method to grab the root node of the tree.
   * 
   * @return
   * @throws TreeInconsistencyException
   */
  /**
   * Read access to the tree's nodes for tools outside this package (the index viewers); the caller
   * holds the tree's read lock.
   *
   * @param requester who asks
   */
  public Access getAccess(Object requester) {
    // Each call returns a new Access whose getRootNode delegates to the tree.
    return new Access();
  }

  /** The tree's nodes, read from outside the package. */
  public class Access {
    public Node<K> getRootNode() throws TreeInconsistencyException {
      return BPTree.this.getRootNode();
    }
  }

  Node<K> getRootNode() throws TreeInconsistencyException {
    Node<K> root = null;
    // For an empty file a new leaf is created, its next-leaf pointer is set to -1 to end the
    // chain, and the leaf is stored before its id goes into the header. With the sample sizes, the
    // pointer sits at offset 4 + 15*7 = 109, the last four of 113 bytes.
    if (rootNodeIdHeader.getHeaderValue() == -1) {
      root = directNodeFileFactory.createRecord(1, null);
      root.init();
      int ptrOffset = 4 + (keySize + dataSize) * (branches - 1);
      root.getBuffer().limit(ptrOffset + 4);
      root.getBuffer().position(ptrOffset);
      root.getBuffer().putInt(-1);
      root.modcount++;
      updateNode(root);
      rootNodeIdHeader.setHeaderValue(root.getId());
    }
    else {
      root = getNode(rootNodeIdHeader.getHeaderValue());
      // If the header names a node that no longer reads back, a fresh leaf replaces it and the
      // header is updated.
      if (root == null) {
        root = directNodeFileFactory.createRecord(1, null);
        root.init();
        updateNode(root);
        rootNodeIdHeader.setHeaderValue(root.getId());
      }
    }
    return root;
  }

  /**
   * Search for the leaf node that will contain the key.
   * 
   * @param node
   * @param key
   * @param exact
   * @param floor
   * @return
   * @throws TreeInconsistencyException
   */
  SearchResult findLeafNode(Node<K> node, KeyInfo<K> key, boolean exact, boolean floor)
      throws TreeInconsistencyException {
    List<KeyInfo<K>> buffers = node.getKeyInfos();
    // Collections.binarySearch returns the index of a match, or -(insertion point) - 1 when there
    // is no match.
    int insertionPt = Collections.binarySearch(buffers, key, comparator);
    if (node.isLeaf()) {
      if (insertionPt >= 0) {
        SearchResult result = new SearchResult();
        result.node = node;
        result.position = insertionPt;
        return result;
      }
      else if (exact) {
        return null;
      }
      else {
        // Leaf keys [10,20,30] searched for 25 give -3, so closest is 2. The floor lookup picks
        // slot 1 (20); otherwise slot 2 (30).
        int closest = -insertionPt - 1;
        SearchResult result = new SearchResult();
        // An empty leaf always answers with slot 0.
        if (node.getFillSize() == 0) {
          result.node = node;
          result.position = 0;
        }
        else if (closest < node.getFillSize()) {
          result.node = node;
          if (floor) {
            result.position = closest - 1;
          }
          else {
            result.position = closest;
          }
        }
        else if (closest >= node.getFillSize()) {
          // When the key is beyond the last slot (35 above), the search moves to the next leaf at
          // slot 0, or slot -1 for floor. At the end of the chain it stays on this leaf at slot
          // fill size.
          Node<K> next = node.getNextNode();
          if (next == null) {
            result.position = node.getFillSize();
            result.node = node;
          }
          else {
            result.node = next;
            if (floor) {
              result.position = -1;
            }
            else {
              result.position = 0;
            }
          }
        }
        return result;
      }
    }
    else {
      Node<K> child = null;
      int childId = insertionPt;
      // Inner keys [20,40]: a search for 10 gives -1 and child 0, for 30 gives -2 and child 1, and
      // for 20 is found at 0 and goes to child 1. Keys equal to a separator therefore descend to
      // the right.
      if (childId < 0) {
        childId = -childId - 1;
        child = node.getChildren().get(childId);
      }
      else if (childId <= node.getFillSize())
        child = node.getChildren().get(childId + 1);
      // A missing child ends the search with null instead of an exception.
      return child == null ? null : findLeafNode(child, key, exact, floor);
    }
  }

  /**
   * Insert a key:data pair into the tree.
   * 
   * @param key
   * @param data
   * @throws TreeInconsistencyException
   */
  public void insert(K key, byte[] data) throws TreeInconsistencyException {
    write.lock();
    try {
      Node<K> root = getRootNode();
      ByteBuffer kData = key.writeKeyData();
      KeyInfo<K> info = new KeyInfoWithKey<K>(kData, this, key);
      // recurseInsert returns the root itself unless the root split, in which case it returns the
      // new sibling.
      Node<K> newNode = recurseInsert(info, data, root);
      if (newNode != root) {
        Node<K> newRoot = directNodeFileFactory.createRecord(2, null);
        newRoot.init();
        // The separator for the new root is the sibling's first key. increment is called on it
        // because the new root stores it too; both key infos are disposed once the root is
        // written.
        KeyInfo<K> newNodeKey = newNode.getKeyInfos().get(0);
        newNodeKey.increment();
        KeyInfo<K> oldRootKey = root.getKeyInfos().get(0);
        // Whichever node starts with the smaller key becomes the left child. If that node is a
        // leaf, its next pointer is set to the right node.
        if (comparator.compare(newNodeKey, oldRootKey) < 0) {
          if (newNode.isLeaf()) {
            reLinkLeaf(newNode, root.getId());
          }
          newRoot.createRoot(newNode.getId(), newNodeKey, root.getId());
        }
        else {
          if (root.isLeaf()) {
            reLinkLeaf(root, newNode.getId());
          }
          newRoot.createRoot(root.getId(), newNodeKey, newNode.getId());
        }
        updateNode(newRoot);
        rootNodeIdHeader.setHeaderValue(newRoot.getId());
        // The root split adds exactly one level.
        height.setHeaderValue(height.getHeaderValue() + 1);
        newNodeKey.dispose();
        oldRootKey.dispose();
      }
      else {
        // Without a split, only the root is rewritten; any split of a lower node was already
        // stored during recursion.
        updateNode(root);
      }
      info.dispose();
      assertStuff();
    }
    catch (RuntimeException e) {
      // The class name is the fallback message because toString of the key may itself throw.
      String toString = key.getClass().getCanonicalName(); // worst case
      try {
        toString = key.toString();
      }
      catch (RuntimeException ignored) {
      }
      throw new TreeInconsistencyException("Error inserting key: " + toString, e);
    }
    finally {
      write.unlock();
    }
  }

  private void assertStuff() throws TreeInconsistencyException {
  }

  /**
   * Counts the entries of the iterator and checks that the keys are in ascending order.
   * 
   * @param itr
   * @return
   * @throws TreeInconsistencyException
   */
  private int itrCount(Iterator<Map.Entry<K, byte[]>> itr) throws TreeInconsistencyException {
    // Walks an iterator, requiring every key to compare strictly greater than the previous one;
    // equal or descending keys throw. Returns the number of entries.
    int c = 0;
    K prev = null;
    while (itr.hasNext()) {
      Map.Entry<K, byte[]> entry = itr.next();
      if (c != 0 && prev != null) {
        K current = entry.getKey();
        ByteBuffer cd = current.writeKeyData();
        ByteBuffer pd = prev.writeKeyData();
        KeyInfo<K> cinfo = new KeyInfoWithKey<K>(cd, this, current);
        KeyInfo<K> pinfo = new KeyInfoWithKey<K>(pd, this, prev);
        if (comparator.compare(cinfo, pinfo) <= 0) {
          cinfo.dispose();
          pinfo.dispose();
          throw new TreeInconsistencyException(Messages.bTreeMsg_incorrect_key_ordering);
        }
        cinfo.dispose();
        pinfo.dispose();
      }
      prev = entry.getKey();
      c++;
    }
    return c;
  }

  public int getHeight() {
    return height.getHeaderValue();
  }

  /**
   * @param info
   * @param data
   * @param node
   * @return
   * @throws TreeInconsistencyException
   */
  private Node<K> recurseInsert(KeyInfo<K> info, byte[] data, Node<K> node) throws TreeInconsistencyException {
    // Returns this node, or the new sibling when this node split and its parent must take a
    // separator.
    List<KeyInfo<K>> buffers = node.getKeyInfos();
    Node<K> overflow = node;
    int insertionPt = Collections.binarySearch(buffers, info, comparator);
    if (node.isLeaf()) {
      // The raw binarySearch result is handed to addData, which receives either the found slot or
      // the encoded insertion point.
      overflow = node.addData(info, data, insertionPt);
      // The size header grows for every call that reaches a leaf.
      size.setHeaderValue(size.getHeaderValue() + 1);
    }
    else {
      Node<K> child = null;
      int childId = insertionPt;
      // The child is chosen as in findLeafNode; a missing child fails an assertion with diagnostic
      // details.
      if (childId < 0) {
        childId = -childId - 1;
        child = node.getChildren().get(childId);
        if (child == null) {
          Assert
              .isNotNull(child, NLS
                  .bind(
                      "Could not find child index: {0} for context node id {1}, fillSize = {2}, isLeaf={3}.  Root node id = {4}", //$NON-NLS-1$
                      new Object[] { Integer.valueOf(childId), Integer.valueOf(node.getId()),
                          Boolean.toString(node.isLeaf()), Integer.valueOf(node.getFillSize()),
                          rootNodeIdHeader.getHeaderValue() }));
        }
      }
      else {
        child = node.getChildren().get(childId + 1);
        if (child == null) {
          Assert
              .isNotNull(child, NLS
                  .bind(
                      "Could not find child index: {0} for context node id {1}, fillSize = {2}, isLeaf={3}.  Root node id = {4}", //$NON-NLS-1$
                      new Object[] { Integer.valueOf(childId), Integer.valueOf(node.getId()),
                          Boolean.toString(node.isLeaf()), Integer.valueOf(node.getFillSize()),
                          rootNodeIdHeader.getHeaderValue() }));
        }
      }
      Node<K> newNode = null;
      Node<K> keyOverflow = recurseInsert(info, data, child);
      // A returned node other than the child means the child split; the sibling's first key then
      // becomes a new separator in this node.
      if (child != keyOverflow) {
        newNode = keyOverflow;
      }
      if (newNode != null) {
        KeyInfo<K> overFlowKeyBuffer = newNode.getKeyInfos().get(0);
        boolean fixLinks = false;
        int pos = -1;
        int overFlowId = newNode.getId();
        if (newNode.isLeaf()) {
          // Example: insertionPt -2 gives pos 1; after ++pos, pos is 2, so left is child 1, the
          // leaf that split, and its next pointer is set to the new sibling. When the key matched
          // a separator, no relink happens here.
          if (insertionPt < 0) {
            pos = -insertionPt - 1;
          }
          if (pos >= 0) {
            fixLinks = true;
          }
        }
        newNode = node.addKey(overFlowKeyBuffer, newNode, insertionPt);
        if (fixLinks && ++pos > 0) {
          Node<K> left = node.getChildren().get(pos - 1);
          reLinkLeaf(left, overFlowId);
        }
        // When addKey split this node too, the new sibling is passed further up.
        if (newNode != node) {
          overflow = newNode;
        }
      }
    }
    return overflow;
  }

  /**
   * Retrieves an iterator on a given range.
   * 
   * @param start
   * @param end
   * @return the iterator (never returns <code>null</code>)
   * @throws TreeInconsistencyException
   */
  public Iterator<Map.Entry<K, byte[]>> iterator(K start, K end) throws TreeInconsistencyException {
    read.lock();
    try {
      // The read lock covers only construction; hasNext and next run without it.
      return new BPTreeIterator(start, end, this);
    }
    finally {
      read.unlock();
    }
  }

  /**
   * Retrieves an iterator over all of the items in the tree.
   * 
   * @return
   * @throws TreeInconsistencyException
   */
  public Iterator<Map.Entry<K, byte[]>> allEntries() throws TreeInconsistencyException {
    read.lock();
    try {
      // Same as iterator(null, null): every entry from the leftmost to the rightmost leaf.
      return new BPTreeIterator(null, null, this);
    }
    finally {
      read.unlock();
    }

  }

  String before = null;
  private final boolean EXTRA_ASSERTS = false;

  /**
   * Delete a given key from the btree.
   */
  public byte[] delete(K key) throws TreeInconsistencyException {
    write.lock();
    try {
      ByteBuffer kData = key.writeKeyData();
      KeyInfo<K> info = new KeyInfoWithKey<K>(kData, this, key);
      // balanceNode is cleared so that a sibling left over from an earlier delete cannot steer
      // separator updates.
      balanceNode = null;
      DeleteResult result = recurseDelete(getRootNode(), null, null, null, null, info, null);
      Node<K> newRoot = result.underflow;
      // A non-null result is the node that must be the root after the delete: either the same root
      // or the child that replaced it.
      if (newRoot != null) {
        rootNodeIdHeader.setHeaderValue(newRoot.getId());
        newRoot.clearCache();
      }
      info.dispose();
      Assert.isTrue(getSize() >= 0, Messages.BPTree_1 + getSize());
      // Null when the key was not found.
      return result.data;
    }
    catch (RuntimeException e) {
      String toString = key.getClass().getCanonicalName(); // worst case
      try {
        toString = key.toString();
      }
      catch (RuntimeException ignored) {
      }
      throw new TreeInconsistencyException("Error deleting key: " + toString, e);
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Records navigated entries during recursive delete operation. Used to relink next to prev pointers
   */
  private boolean reLinkLeaf = false;
  private int relinkNodeId = -1;
  public final BPTree<K>.DirectNodeFileFactory directNodeFileFactory;

  /**
   * Delete the key from the tree.
   * 
   * @param left
   *          Left node anchor.
   * @param right
   *          Right node anchor.
   * @param leftAnchor
   * @param rightAnchor
   * @param keyBuffer
   * @return
   */
  private BPTree<K>.DeleteResult recurseDelete(Node<K> node, Node<K> left, Node<K> right, Node<K> leftAnchor,
      Node<K> rightAnchor, KeyInfo<K> keyBuffer, Node<K> parent) throws TreeInconsistencyException {
    // left and right are the neighbouring nodes on this level, possibly in adjacent subtrees; the
    // anchors are the nodes holding the separator between this node and each neighbour; parent is
    // the caller's node.
    Assert.isNotNull(node, "Tried to recurse down a null btree node"); //$NON-NLS-1$
    List<KeyInfo<K>> buffers = node.getKeyInfos();
    int insertionPt = Collections.binarySearch(buffers, keyBuffer, comparator);
    // data node
    byte[] data = null;
    Node<K> underflow = node;
    // childIndex follows the insert descent: the insertion point when there is no match, the slot
    // right of a matching key otherwise. In a leaf, childIndex - 1 is therefore the matched slot.
    int childIndex = 65535;
    Node<K> child = null;
    if (insertionPt < 0) {
      childIndex = -insertionPt - 1;
      child = node.getChildren().get(childIndex);
    }
    else {
      childIndex = insertionPt + 1;
      child = node.getChildren().get(childIndex);
    }
    if (node.isLeaf()) {
      if (insertionPt >= 0) {
        // pop it
        data = node.getData().get(childIndex - 1);
        // underflow can be null or node depending on what happened
        underflow = node.removeData(childIndex - 1, left, right, leftAnchor, rightAnchor, parent);
        // Each successful removal lowers the size header by one; a missing key leaves it and
        // returns null data.
        size.setHeaderValue(size.getHeaderValue() - 1);
      }
      else {
        underflow = null;
      }
      return new DeleteResult(underflow, data);
    }
    else {
      /* step 1: determine left and right nodes wrt the context. */
      Node<K> newLeft = null;
      Node<K> newLeftAnc = null;
      Node<K> newRight = null;
      Node<K> newRightAnc = null;
      // For the leftmost child, the left neighbour is the last child of this level's left
      // neighbour, under the inherited anchor. Otherwise it is the sibling at childIndex - 1,
      // anchored by this node. The right side mirrors this with the first child of the right
      // neighbour.
      if (childIndex == 0) {
        newLeft = left == null ? null : left.getChildren().get(left.getFillSize());
        newLeftAnc = leftAnchor;
      }
      else {
        newLeft = node.getChildren().get(childIndex - 1);
        newLeftAnc = node;
      }
      if (childIndex == node.getFillSize()) {
        newRight = right == null ? null : right.getChildren().get(0);
        newRightAnc = rightAnchor;
      }
      else {
        newRight = node.getChildren().get(childIndex + 1);
        newRightAnc = node;
      }
      /* end step 1 */
      DeleteResult result = recurseDelete(child, newLeft, newRight, newLeftAnc, newRightAnc, keyBuffer, node);
      underflow = result.underflow;
      // Kept because balanceNode is cleared below, while the relink decisions still need to know
      // whether a rebalance happened.
      Node<K> oldBalance = balanceNode;
      // possibly bubble any changes in the corresponding left or right...
      if (balanceNode != null) {
        if (newkey != null) {
          // Key i of an inner node starts at 8 + (keySize + 4) * i, since slots alternate with
          // 4-byte child pointers after the prefix; keySize 11 and i 2 give 38. A left rebalance
          // rewrites the separator before the child, any other the one at childIndex.
          int keyStart = 8 + (keySize + 4) * childIndex;
          if (balanceNode == newLeft) {
            keyStart = 8 + (keySize + 4) * (childIndex - 1);
          }
          else if (balanceNode == newRight) {
            if (underflow != null & childIndex == 0) {
              keyStart = 8 + (keySize + 4) * (childIndex);
            }
            else {
              keyStart = 8 + (keySize + 4) * (childIndex);
            }
          }
          node.getBuffer().limit(keyStart + keySize);
          node.getBuffer().position(keyStart);
          // For variable keys, a slot starting with byte 1 holds an overflow record id. If the old
          // slot differs from newkey, the old record is decremented, and the record named by
          // newkey is incremented. At the root this happens only when the root has at least one
          // key.
          if (factory.getSize() == -1) {
            if (node == getRootNode()) {
              if (node.getFillSize() >= 1) {
                if (underflow == null) {
                  ByteBuffer existingOne = node.getBuffer().duplicate();
                  ByteBuffer newOne = ByteBuffer.wrap(newkey);
                  if (!existingOne.equals(newOne)) {
                    if (existingOne.get() == 1) {
                      int existingRec = existingOne.getInt();
                      OverflowedKeyRecord<K> eKRec = getOverflowNode(existingRec);
                      eKRec.decrement();
                    }
                  }
                  if (newOne.get() == 1) {
                    int recId = newOne.getInt();
                    OverflowedKeyRecord<K> kRec = getOverflowNode(recId);
                    kRec.increment();
                  }
                }
                else {
                  ByteBuffer existingOne = node.getBuffer().duplicate();
                  ByteBuffer newOne = ByteBuffer.wrap(newkey);
                  if (!existingOne.equals(newOne)) {
                    if (existingOne.get() == 1) {
                      int existingRec = existingOne.getInt();
                      OverflowedKeyRecord<K> eKRec = getOverflowNode(existingRec);
                      eKRec.decrement();
                    }
                  }
                  if (newOne.get() == 1) {
                    int recId = newOne.getInt();
                    OverflowedKeyRecord<K> kRec = getOverflowNode(recId);
                    kRec.increment();
                  }
                }
              }
            }
            else {
              ByteBuffer existingOne = node.getBuffer().duplicate();
              ByteBuffer newOne = ByteBuffer.wrap(newkey);
              if (!existingOne.equals(newOne)) {
                if (existingOne.get() == 1) {
                  int eId = existingOne.getInt();
                  OverflowedKeyRecord<K> eRec = getOverflowNode(eId);
                  eRec.decrement();
                }
              }
              if (newOne.get() == 1) {
                int recId = newOne.getInt();
                OverflowedKeyRecord<K> kRec = getOverflowNode(recId);
                kRec.increment();
              }
            }
          }
          else if (getKeyLifecycleCallback() != null) {
            // For fixed-size keys, the callback sees the old slot contents being released and the
            // new bytes being taken.
            ByteBuffer oldKeyBuffer = node.getBuffer().slice();
            getKeyLifecycleCallback().decrement(oldKeyBuffer);
            ByteBuffer newOne = ByteBuffer.wrap(newkey);
            getKeyLifecycleCallback().increment(newOne);
          }
          // The buffer's limit and position were set to the chosen slot above, so newkey
          // overwrites exactly that separator before the node is stored.
          node.getBuffer().put(newkey);
          newkey = null;
          node.modcount++;
          updateNode(node);
        }
        balanceNode = null;
      }
      // A relink pending from a deeper level is done once a left neighbour exists: the last leaf
      // under it gets relinkNodeId as its next pointer.
      if (reLinkLeaf && left != null) {
        reLinkLeaf(getLastLeaf(left), relinkNodeId);
        reLinkLeaf = false;
        relinkNodeId = 65535;
      }
      if (underflow != null) {
        // An underflowed leaf with no rebalance is dropped. That is only allowed with no left
        // neighbour at this level, so its predecessor is relinked to the leaf's successor at a
        // higher level.
        if (!reLinkLeaf) {
          // no merge - no link
          if (oldBalance == null && underflow.isLeaf()) {
            // nothing merged to left - assert no collision on left
            if (left != null) {
              throw new TreeInconsistencyException(Messages.bTreeMsg_collision_merging_left);
            }
            reLinkLeaf = true;
            relinkNodeId = underflow.getNextNodeId();
          }
          else if (oldBalance == null) {
            throw new TreeInconsistencyException(Messages.bTreeMsg_balance_node_is_null);
          }
          else if (oldBalance.isLeaf()) {
            // After a leaf rebalance, the left neighbour's last child must point to the balance
            // node. Without a left neighbour here, the relink is deferred upward.
            if (rightshiftormerge && left != null) {
              Node<K> leftChild = left.getChildren().get(left.getFillSize());
              if (leftChild.isLeaf()) {
                reLinkLeaf(leftChild, oldBalance.getId());
              }
              else {
                throw new TreeInconsistencyException(Messages.bTreeMsg_child_of_leaf_is_non_data_node);
              }
            }
            else if (rightshiftormerge && left == null) {
              reLinkLeaf = true;
              relinkNodeId = oldBalance.getId();
            }
          }
        }
        // The underflowed child is removed from the file, and its separator at childIndex - 1 is
        // removed when it is within the fill size. removeKey reports whether this node now
        // underflows.
        deleteNode(underflow);
        if (childIndex - 1 < node.getFillSize()) {
          int removeIndex = childIndex - 1;
          Node<K> tmpUnderFlow = node.removeKey(removeIndex, left, right, leftAnchor, rightAnchor, parent);
          underflow = tmpUnderFlow;
        }
        else {
          underflow = null;
        }
        if (node == getRootNode()) {
          // A root left with no keys hands its first child the root role, and the height drops by
          // one.
          if (node.getFillSize() == 0) {
            // schedule the node for deletion
            deleteNode(node);
            // the only remaining child becomes the root
            Node<K> newRoot = node.getChildren().get(0);
            rootNodeIdHeader.setHeaderValue(newRoot.getId());
            height.setHeaderValue(height.getHeaderValue() - 1);
            reLinkLeaf = false;
            relinkNodeId = 65535;
            result.underflow = newRoot;
          }
          else if (node.getFillSize() == 1) {
            Node<K> one = node.getChildren().get(0);
            Node<K> two = node.getChildren().get(1);
            // exactly one of the two children is set
            if ((one != null) ^ (two != null)) {
              Node<K> newRoot = one;
              if (newRoot == null) {
                newRoot = two;
              }
              deleteNode(node);
              rootNodeIdHeader.setHeaderValue(newRoot.getId());
              height.setHeaderValue(height.getHeaderValue() - 1);
              reLinkLeaf = false;
              relinkNodeId = 65535;
              result.underflow = newRoot;
            }
            else {
              reLinkLeaf = false;
              relinkNodeId = 65535;
              result.underflow = node;
            }
          }
          else {
            reLinkLeaf = false;
            relinkNodeId = 65535;
            result.underflow = node;
          }
        }
        else {
          result.underflow = underflow;
        }
      }
      else {
        // With no underflow, the root clears any pending relink, and the result names the root.
        // Below the root, a null underflow is passed up.
        if (node == getRootNode()) {
          reLinkLeaf = false;
          relinkNodeId = 65535;
          result.underflow = node;
        }
        else {
          result.underflow = underflow;
        }
      }
      return result;
    }
  }

  /**
   * Sets the next-leaf pointer of the given leaf to the given node id.
   * 
   * @param left
   * @param id
   * @throws TreeInconsistencyException
   */
  private void reLinkLeaf(Node<K> left, int id) throws TreeInconsistencyException {
    // The next-leaf pointer occupies the last 4 bytes of a leaf; with the sample sizes it is at
    // offset 109. modcount is bumped before the node is stored.
    int ptrOffset = 4 + (keySize + dataSize) * (branches - 1);
    left.getBuffer().limit(ptrOffset + 4);
    left.getBuffer().position(ptrOffset);
    left.getBuffer().putInt(id);
    left.modcount++;
    updateNode(left);
  }

  /**
   * Traverse to the deepest left child node in this sub-tree.
   * 
   * @param subNode
   * @return
   */
  Node<K> getFirstLeaf(Node<K> subNode) {
    // Descends through child 0 until it reaches a leaf or an empty node.
    while (subNode.getFillSize() > 0 && !subNode.isLeaf()) {
      subNode = subNode.getChildren().get(0);
    }
    return subNode;
  }

  /**
   * @param subNode
   * @return
   */
  private Node<K> getLastLeaf(Node<K> subNode) {
    // Descends through the child at the fill size, the rightmost child since an inner node with n
    // keys has n + 1 children.
    while (subNode.getFillSize() > 0 && !subNode.isLeaf()) {
      subNode = subNode.getChildren().get(subNode.getFillSize());
    }
    return subNode;
  }

  public void recreate() throws FatalIOException {
    write.lock();
    try {
      // delete already drops both managers; init(true) then builds a fresh node file with an empty
      // root leaf.
      delete();
      overflowExtents = null;
      init(true);
    }
    finally {
      write.unlock();
    }
  }

  public void reload() throws FatalIOException {
    write.lock();
    try {
      // The headers are flushed with the files before init(false) reopens the existing node file.
      close(true);
      init(false);
    }
    finally {
      write.unlock();
    }
  }

  public void debugDump(PrintStream stream) throws FatalIOException {
    read.lock();
    try {
      stream.println("Data...");
      nodeExtents.debugPrintRecords(stream);
      stream.println("Overflows...");
      // getOverflowExtents opens the overflow file, or creates it and sets its header, if it is
      // not open yet.
      getOverflowExtents().debugPrintRecords(stream);
    }
    finally {
      read.unlock();
    }
  }

  public void sync() {
    ExtentManager nodeExtentsRef;
    ExtentManager overflowExtentsRef;
    write.lock();
    try {
      // Caches are drained under the write lock. The managers are captured there so that the waits
      // below use the same instances after unlocking, without blocking other threads.
      nodeExtentsRef = nodeExtents;
      if (nodeExtentsRef != null) {
        nodeExtentsRef.drainCache(false);
      }
      overflowExtentsRef = overflowExtents;
      if (overflowExtentsRef != null) {
        overflowExtentsRef.drainCache(false);
      }
    }
    finally {
      write.unlock();
    }
    if (nodeExtentsRef != null) {
      nodeExtentsRef.joinPendingWrites();
    }
    if (overflowExtentsRef != null) {
      overflowExtentsRef.joinPendingWrites();
    }
  }

  public void assertNoKeyRecs(PrintStream stream) throws FatalIOException {
    // After sync, the tree must hold no overflow records and exactly one node record, the empty
    // root.
    sync();
    write.lock();
    try {
      stream.println("Data...");
      nodeExtents.debugPrintRecords(stream);
      int slotUsage = nodeExtents.getTotalSlotsUsage();
      stream.println("Overflows...");
      getOverflowExtents().debugPrintRecords(stream);
      int overflowusage = getOverflowExtents().getTotalSlotsUsage();
      Assert.isTrue(overflowusage == 0,
          "Should not have any overflow records. Actual overflow size: " + overflowusage);
      Assert.isTrue(slotUsage == 1,
          "Tree was not empty: Actual Size: " + slotUsage);
    }
    finally {
      write.unlock();
    }
  }

  @Override
  public String toString() {
    // getSize takes the read lock, and height is printed through its header object.
    return "Size=" + getSize() + ", Height=" + height + ", file=" + getFile().getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Prints the cache stats to the given stream.
   * 
   * @param out
   */
  public void printCacheStats(java.io.PrintStream out) {
    read.lock();
    try {
      out.println("\tNode extents: ");
      out.print("\t\t");
      nodeExtents.printCacheStats(out);
      out.println("\tOverflow keys: ");
      out.print("\t\t");
      // Like debugDump, this may create the overflow file through getOverflowExtents.
      getOverflowExtents().printCacheStats(out);
    }
    finally {
      read.unlock();
    }
  }

  /**
   * Resets the cache statistics.
   */
  public void resetCacheStats() {
    write.lock();
    try {
      nodeExtents.resetStats();
      // overflowExtents is read under the same monitor that getOverflowExtents uses to create it.
      synchronized (this) {
        if (overflowExtents != null) {
          overflowExtents.resetStats();
        }
      }
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Clears the cache entirely.
   */
  public void clearCache() {
    write.lock();
    try {
      if (nodeExtents != null) {
        nodeExtents.clearCache();
      }
      // The overflow file is touched only if it was opened; the node file is touched only while it
      // exists.
      if (overflowExtents != null) {
        getOverflowExtents().clearCache();
      }
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Drains the cache of the ExtentManagers.
   */
  public void drainCache(boolean immediate) {
    write.lock();
    try {
      if (nodeExtents != null) {
        nodeExtents.drainCache(immediate);
      }
      if (overflowExtents != null) {
        getOverflowExtents().drainCache(immediate);
      }
    }
    finally {
      write.unlock();
    }
  }

  /**
   * Clears the write back cache for the ExtentManagers.
   */
  public void clearWriteBack() {
    write.lock();
    try {
      if (nodeExtents != null) {
        nodeExtents.clearWriteBack();
      }
      if (overflowExtents != null) {
        getOverflowExtents().clearWriteBack();
      }
    }
    finally {
      write.unlock();
    }
  }

  void decSize() {
    // Lowers the size header without taking any lock.
    size.setHeaderValue(size.getHeaderValue() - 1);
  }

  /**
   * Exposes the tree lock for sequences that span several calls; each begin must be matched by its
   * end call on the same thread.
   */
  public void beginWrite() {
    write.lock();
  }

  public void endWrite() {
    write.unlock();
  }

  public void beginRead() {
    read.lock();
  }

  public void endRead() {
    read.unlock();
  }

  /**
   * Retrieve the total number of allocated bytes for data inside this B+Tree.
   * 
   * This includes both the normal record data, as well as whatever is stored away in the overflow buffer area.
   * 
   * @return number of bytes
   */
  public long getAllocatedBytes() {
    long totalAllocated = 0;
    read.lock();
    try {
      // The sum covers both files; the overflow file counts only once it has been opened.
      if (nodeExtents != null) {
        totalAllocated += nodeExtents.getTotalAllocatedBytes();
      }
      if (overflowExtents != null) {
        totalAllocated += overflowExtents.getTotalAllocatedBytes();
      }
    }
    finally {
      read.unlock();
    }
    return totalAllocated;
  }

  /**
   * Retrieves the number of bytes used by records of this B+tree.
   * 
   * @return byte count.
   */
  public long getTotalUsedBytes() {
    long totalUsed = 0;
    read.lock();
    try {
      if (nodeExtents != null) {
        totalUsed += nodeExtents.getRecordUsedBytes();
      }
      if (overflowExtents != null) {
        totalUsed += overflowExtents.getRecordUsedBytes();
      }
    }
    finally {
      read.unlock();
    }
    return totalUsed;
  }

  BPTree<K>.DirectNodeFileFactory getNodeFactory() {
    return directNodeFileFactory;
  }

  public K firstKey() {
    read.lock();
    try {
      // An empty tree yields null; otherwise the answer is slot 0 of the leftmost leaf.
      if (getSize() == 0) {
        return null;
      }
      Node<K> node = getFirstLeaf(getRootNode());
      return node.getKeys().get(0);
    }
    finally {
      read.unlock();
    }
  }

  public K lastKey() {
    read.lock();
    try {
      // An empty tree yields null; otherwise the key is read from the rightmost leaf found by
      // getLastLeaf.
      if (getSize() == 0) {
        return null;
      }
      Node<K> endNode = getLastLeaf(getRootNode());
      return endNode.getKeys().get(endNode.getFillSize());
    }
    finally {
      read.unlock();
    }
  }
}
