package com.ibm.etools.mft.builder.internal;

/**
 * This class provides a basic memory allocation capability using a heap houses
 * only integer[]'s. This allocator won't shrink so you might think of the heap
 * references as runs and dealloc as a just being a hint when coalescing runs.
 * Minimum blocks are 3 integers when allocated, which gives room for handle
 * pointers to free block header pairs. low overhead.
 */
public class IntegerHeap {
	public int[] _heap = new int[0];
	private int first_ = -1, last_ = -1;

	public final static int ALLOCATED = 0;
	public final static int NEXT_FREE = 1;
	public final static int PREV_FREE = 2;
	public final static int MINIMUM_BLOCK_LENGTH = 3;

	public final static int HEAP_RESIZE = 1024 * 4; // 4096 integers

	/**
	 * Construct a heap.
	 */
	public IntegerHeap() {
		heapResize(0);
	}

	/**
	 * Clear the heap without deallocating anything.
	 */
	public void clear() {
		_heap = new int[0];
		first_ = -1;
		last_ = -1;
		heapResize(0);
	}

	/*
	 * Allocate an handle of the given size if possible. The implementation of
	 * this method is efficient for small-blocks, but not for large blocks (where
	 * total available free could be larger than total free, but the number of fixed
	 * free blocks could be limiting). We assume that allocation are
	 * of integers sizes and not bytes, so that residual blocks are at least
	 * MINIMUM_BLOCK_LENGTH integers big.
	 */
	public final int alloc(int size) {
		// One extra int holds the block size header.
		size++;

		int bestFitOffset = findBestFitFreeBlock(size);
		if (bestFitOffset == -1) {
			bestFitOffset = heapResize(size);
		}

		rightSizeFreeBlock(bestFitOffset, size);

		// remove the free block
		int p;
		if (first_ == bestFitOffset) {
			// Unlinks the chosen block from the doubly linked free list, which is kept in address
			// order.
			first_ = _heap[bestFitOffset + 1];// the offset should be -1 so no
												// adjustment is necessary here
		} else {
			p = _heap[bestFitOffset + 2];
			_heap[p + 1] = _heap[bestFitOffset + 1];
		}
		if (last_ == bestFitOffset) {
			last_ = _heap[bestFitOffset + 1];
		} else {
			p = _heap[bestFitOffset + 1];
			_heap[p + 2] = _heap[bestFitOffset + 2];
		}

		// The handle points past the size header, so sizeof reads _heap[handle - 1].
		bestFitOffset++; // hide storage of the header by padding the pointer
							// with a ++
		return bestFitOffset;
	}

	/**
	 * Immediately free the given handle and create a free block for its space.
	 */
	public final void free(int handle) {
		// Moves back to the block header.
		handle--;

		// sweep the free list in address order for the blocks adjacent to
		// the block freed

		int prev = first_ >= handle ? -1 : first_;
		int next = first_ >= handle ? first_ : -1;
		while (prev != -1) {
			if (prev >= handle)
				break;
			next = _heap[prev + 1];
			if (next == -1 || next >= handle)
				break;
			prev = next;
		}

		// make sure don't free twice
		if (next == handle)
			return;

		// make a new free block
		if (prev == -1) {
			first_ = handle;
			_heap[handle + 2] = -1;
			_heap[handle + 1] = next;
		} else {
			_heap[prev + 1] = handle;
			_heap[handle + 2] = prev;
			_heap[handle + 1] = next;
		}
		if (next != -1) {
			_heap[next + 2] = handle;
		} else {
			last_ = handle;
		}

		// and try to coalesc
		mergeFreeBlocks(handle);
	}

	/**
	 * Return the size of the handle. There is an 1 integer overhead as the heap
	 * version of the doubly linked list is singly stored (the header for all
	 * intents and purposes).
	 */
	public final int sizeof(int handle) {
		return _heap[--handle];
	}

	/**
	 * Private helper method to heap resize to at least alloc in integers.
	 */
	private int heapResize(int alloc) {
		// Grows in whole 4096-int steps; for example alloc 5000 grows by 8192.
		if (alloc > HEAP_RESIZE) alloc = (1 + (alloc / HEAP_RESIZE)) * HEAP_RESIZE;
		else alloc = HEAP_RESIZE;

		int newHeapSize = _heap.length + alloc;
		int[] temp2 = new int[newHeapSize];
		System.arraycopy(_heap, 0, temp2, 0, _heap.length);
		_heap = temp2;

		int newBlock = _heap.length - alloc;

		if (first_ == -1) {
			first_ = newBlock;
			last_ = newBlock;
			_heap[newBlock + 0] = alloc;
			_heap[newBlock + 1] = -1;
			_heap[newBlock + 2] = -1;
		} else {
			int oldLast = last_;
			last_ = newBlock;
			_heap[newBlock + 0] = alloc;
			_heap[newBlock + 1] = -1;
			_heap[newBlock + 2] = oldLast;
			_heap[oldLast + 1] = newBlock;
			// The new tail may merge with a free block that ends exactly where it starts.
			newBlock = mergeFreeBlocks(newBlock);
		}

		return newBlock;
	}

	private int mergeFreeBlocks(int offset) {
		// merge up
		int next = _heap[offset + 1];
		// Blocks are adjacent when offset plus size equals the next free offset.
		if (offset + _heap[offset + 0] == next) {
			_heap[offset + 0] += _heap[next + 0];
			int newNextFree = _heap[next + 1];
			_heap[offset + 1] = newNextFree;
			if (newNextFree == -1) {
				last_ = offset;
			} else {
				_heap[newNextFree + 2] = offset;
			}
		}

		// merge down
		int prev = _heap[offset + 2];
		if (prev != -1 && prev + _heap[prev + 0] == offset) {
			_heap[prev + 0] += _heap[offset + 0];
			_heap[prev + 1] = _heap[offset + 1];
			if (last_ == offset)
				last_ = prev;
			return prev;
		}

		return offset;
	}

	private int findBestFitFreeBlock(int size) {

		// search for a free block big enough to split
		int testOffset = first_;
		int bestFitOffset = -1;
		while (testOffset != -1) {
			int testSize = _heap[testOffset];

			if (testSize == size) {
				bestFitOffset = testOffset;
				break;
			} else if (testSize > size) {
				// Keeps the smallest block larger than the request; an exact fit stops the search
				// at once.
				if (bestFitOffset == -1 || testSize < _heap[bestFitOffset]) // cache
				{ // best fit seems to be larger than next free size
					bestFitOffset = testOffset;
				}
			}
			testOffset = _heap[testOffset + 1];
		}

		return bestFitOffset;
	}

	private void rightSizeFreeBlock(int bestFitOffset, int size) {
		// reusing a hole bigger than necessary
		int allocatedSize = _heap[bestFitOffset + 0];
		// Splits only when the rest exceeds MINIMUM_BLOCK_LENGTH, so every free block keeps room
		// for size, next and prev.
		if (allocatedSize > size + MINIMUM_BLOCK_LENGTH) {
			int splitOffset = bestFitOffset + size;
			_heap[bestFitOffset + 0] = size;
			_heap[splitOffset + 0] = allocatedSize - size;
			int oldNextFree = _heap[bestFitOffset + 1];
			_heap[splitOffset + 1] = oldNextFree;
			if (oldNextFree == -1) {
				last_ = splitOffset;
			} else {
				_heap[oldNextFree + 2] = splitOffset;
			}
			_heap[splitOffset + 2] = bestFitOffset;
			_heap[bestFitOffset + 1] = splitOffset;
		}
	}

}
