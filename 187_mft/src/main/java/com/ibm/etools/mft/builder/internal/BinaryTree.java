package com.ibm.etools.mft.builder.internal;

import com.ibm.etools.mft.builder.engine.IndexMatcher;

/**
 * This class is an implementation of a binary tree built over IntegerHeap. It
 * allows for common operations of searching and adding/removing nodes, but does
 * not insist upon keeping the tree balanced, or sorted (this must be handled by
 * the client). This class allows multiple elements with the same key to be
 * added to the tree. The handles returned by the heap therefore do not uniquely
 * identifiy the tree nodes, but additional information kept at the root of the
 * tree uniquely identifies each element of the tree.
 *
 */
public class BinaryTree {
	
	/**
	 * Nodes live in this heap; each has NODE_SIZE header ints before the handle that callers see.
	 */
	IntegerHeap _intheap = new IntegerHeap();
	int _header = -1;
	private int _depth = 0;		// maximum depth
	
	protected final static int[] __emptyResult = new int[0];
	
	private final static int NODE_SIZE = 4;

	private final static int H_LEFT = 0;
	private final static int H_RIGHT = 1;
	private final static int T_EXTERNAL_LEFT = 2;		// count of left side leaf nodes
	private final static int T_EXTERNAL_TOTAL = 3; // total leaf node count

	public BinaryTree() {
		clear();
	}

	public final void clear() {
		_intheap.clear();
		// Header node; a negative link means a thread back to a node rather than a child.
		_header = allocTreeNode(0, -_header, _header, 0, 0);
		_depth = 0;
	}

	/** NEEDS TO BE IMPLEMENTED TO MANAGE STATISICS ON THE TREE ON REMOVAL **/
	public final void removeTreeNode(int handle) {

	}

	/**
	 * Return an array of integer handles which match the classifier 's value.
	 */
	public final int[] searchTree(IndexMatcher matcher) {

		// A negative result means no node matched the matcher.
		int lcp = searchForLCP(matcher);
		// Algorithm helps to pick up the for loop but then opens a new problem. If the
				// root element is empty, then should its count be 0 or 1?
		if (lcp < 0)
			return __emptyResult;

		int count = 1;
		int[] heap = _intheap._heap;
		int first = _header;
		// Walks the left spine below the first match to find the leftmost equal node, counting
		// equal nodes on the way.
		int current = heap[lcp + H_LEFT];
		while (current > 0) {
			int search = matcher.match(current + NODE_SIZE);
			if (search == 0) {
				first = current;
				count += 1 + getTreeNodeCount(heap[current + NODE_SIZE + 1]); // we use explicit
																				// counting in
																				// left
																				// sub-tree
				current = heap[current + H_LEFT];
			} else if (search < 0) {
				current = heap[current + H_LEFT];
			} else {
				// Nodes left of a match must compare equal or less; a greater result means the
				// order rule was broken.
				throw new IllegalStateException("Binary tree not sorted in-order");
			}
		}
		count += countRightSubTree(lcp, matcher); // work back up, the hard way;

		// Only the match itself was found, so no in-order walk is needed.
		if (count == 1)
			return new int[] { lcp };

		int[] result = new int[count];
		// Returns count handles in order, starting from the leftmost match.
		copyInOrder(first, result);
		return result;
	}

	private void copyInOrder(int startNode, int[] result) {
		// TODO - ensure that storage of tree pointers to doesn't get moved
		// around in the memory heap during iteration !!!!!
		int[] heap = _intheap._heap; // the heap should not be changing in
										// any way, don't need to re-acquire
		int node = startNode;
		for (int i = 0; i < result.length; i++) {

			result[i] = node;

			// A non-negative right link is a child, so descend to its leftmost node; a negative
			// one is a thread to the in-order successor.
			node = heap[node + H_RIGHT]; // we inspect *past* the right
												// pointer
			if (node >= 0) {
				int next = heap[node + H_LEFT];
				while (next > 0) {
					node = next;
					next = heap[node + H_LEFT];
				}
			} else {
				node = heap[-node];
			}
		}
	}

	/**
	 * Return the closest match or last well formed node in the binary tree for the
	 * classifier. this is a helper routine which tracks the current trail as it
	 * traverses the tree, but it's only usable for the lcp and nothing else.
	 */
	private final int searchForLCP(IndexMatcher matcher) {
		int[] heap = _intheap._heap;
		int current = heap[_header + H_LEFT];
		if (current < 0)
			return current;

		while (current > 0) {
			int search = matcher.match(current + NODE_SIZE);
			if (search == 0) {
				return current;
			} else if (search < 0) {
				current = heap[current + H_LEFT];
			} else {
				current = heap[current + H_RIGHT];
			}
		}

		return current;
	}

	private final int countRightSubTree(int lcp, IndexMatcher searcher) {
		int[] heap = _intheap._heap;
		int count = 0;
		int current = heap[lcp + H_RIGHT]; // can not be negative - boundary
												// case
		while (current > 0) {
			int search = searcher.match(current + NODE_SIZE);
			if (search == 0) {
				// Here 4 equals NODE_SIZE, the same offset used in searchTree.
				count += 1 + getTreeNodeCount(heap[current + 4]); // we use
																		// stats
				// to jump past entire left
				// sub-tree
				current = heap[current + H_RIGHT];
			} else if (search < 0) {
				throw new IllegalStateException("Binary tree not sorted in-order");
			} else {
				current = heap[current + H_RIGHT];
			}
		}
		return count;
	}

	/**
	 * Insert a handle interally into the binary tree or first empty node of the
	 * binary tree. Does not impose any order upon the tree. Does not use or need
	 * to use handles for the insertion until the insert point is determined.
	 */
	public final void insertTreeNode(int handle, IndexMatcher matcher) {
		int[] heap = _intheap._heap; // TODO - ensure that storage doesn't get
										// moved around in the memory heap
		PathStack pathStack = new PathStack(_depth + 1);
		// A negative root link means the tree is empty.
		int current = heap[_header + H_LEFT]; // always starts on the left
		if (current < 0) {
			heap[_header + H_LEFT] = current;
			heap[current + H_LEFT] = -_header;
			heap[current + H_RIGHT] = -_header;
			_depth = 1;
			return;
		}

		// find the correct place to put the handle
		int search = 0;
		while (current > 0) {
			search = matcher.match(current + NODE_SIZE);
			pathStack.push(current, search);
			if (search == 0) {
				// always put on the left as far as possible so that the search
				// for these guys is shorter. unless, the left sub-tree is getting
				// really large ... aim for the left sub-tree to <= half the
				// size of the root tree.
				if (heap[current + T_EXTERNAL_LEFT] * 2 < heap[current + T_EXTERNAL_TOTAL]) {
					current = heap[current + H_LEFT];
				} else {
					current = heap[current + H_RIGHT];
				}
			} else if (search < 0) {
				// inserting a left node
				current = heap[current + H_LEFT];
			} else {
				// inserting a right node
				current = heap[current + H_RIGHT];
			}
		}
	}

	public final int sizeof(int handle) {
		// Payload size without the node header; the heap's own block size includes its header int.
		return _intheap.sizeof(handle - NODE_SIZE) - NODE_SIZE;
	}

	public final int allocTreeNode(int size) {
		// New nodes start as leaves threaded back to the header on both sides.
		return allocTreeNode(size, -_header, _header, 1, 2);
	}

	protected final int allocTreeNode(int size,
			int handleLeft,
			int handleRight,
			int externalLeft, 
			int externalTotal) {
		int handle = _intheap.alloc(size + NODE_SIZE);
		int[] heap = _intheap._heap;
		heap[handle + H_LEFT] = handleLeft; // left
		heap[handle + H_RIGHT] = handleRight; // right
		heap[handle + T_EXTERNAL_LEFT] = externalLeft; // nodes on the left
		heap[handle + T_EXTERNAL_TOTAL] = externalTotal; // total nodes in
																// tree
		return handle + NODE_SIZE;
	}

	public final int getTreeNodeCount(int index) {
		if (index < 0) {
			return 0;
		}
		// Reads the heap block size word in front of the node header.
		return _intheap._heap[index
				- (NODE_SIZE + IntegerHeap.MINIMUM_BLOCK_LENGTH)] - 1; // need
																					// to
																					// ignore
																					// handle
	}

}
