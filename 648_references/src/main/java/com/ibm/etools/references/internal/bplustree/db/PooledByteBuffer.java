package com.ibm.etools.references.internal.bplustree.db;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A byte buffer lent out by a small pool, so that the many short-lived buffers built while
 * writing records are reused. {@link #INSTANCE} lends buffers with
 * {@link #leaseByteBuffer(int)}; {@link #returnBuffer()} gives a lent buffer back. A wrapper made
 * around a buffer that did not come from the pool is never put in it.
 */
public class PooledByteBuffer {

	public static final PooledByteBuffer INSTANCE = new PooledByteBuffer(null);

	/** Buffers larger than this are not kept. */
	private static final int MAX_POOLED_CAPACITY = 4096;

	private static final int MAX_POOLED = 32;

	private final List<ByteBuffer> free = new ArrayList<ByteBuffer>();

	public final ByteBuffer buffer;

	private final PooledByteBuffer pool;

	private boolean returned;

	public PooledByteBuffer(ByteBuffer buffer) {
		this(buffer, null);
	}

	private PooledByteBuffer(ByteBuffer buffer, PooledByteBuffer pool) {
		this.buffer = buffer;
		this.pool = pool;
	}

	/**
	 * @return a cleared buffer with exactly <code>size</code> bytes between position and limit
	 */
	public PooledByteBuffer leaseByteBuffer(int size) {
		ByteBuffer b = null;
		synchronized (free) {
			for (int i = 0; i < free.size(); i++) {
				if (free.get(i).capacity() >= size) {
					b = free.remove(i);
					break;
				}
			}
		}
		if (b == null) {
			b = ByteBuffer.allocate(size);
		}
		b.clear();
		b.limit(size);
		return new PooledByteBuffer(b, this);
	}

	/**
	 * Gives a lent buffer back to its pool; the buffer must not be used afterwards. Only the first
	 * call counts.
	 */
	public void returnBuffer() {
		if (pool == null || returned) {
			return;
		}
		returned = true;
		if (buffer.capacity() <= MAX_POOLED_CAPACITY) {
			synchronized (pool.free) {
				if (pool.free.size() < MAX_POOLED) {
					pool.free.add(buffer);
				}
			}
		}
	}
}
