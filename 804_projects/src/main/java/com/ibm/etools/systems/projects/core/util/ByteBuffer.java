package com.ibm.etools.systems.projects.core.util;

import java.util.Deque;
import java.util.LinkedList;

/**
 * A dynamic byte store, with efficient ways to add and retrieve
 * data.
 *
 */

public class ByteBuffer {
	
	/**
	 * Ordered chunks of stored data; the first element is always the oldest unread bytes, and an
	 * element is never changed after it is added.
	 */
	private Deque<byte[]> buffers;
	
	/**
	 * Running total of the bytes in all chunks; write, pull and push keep it equal to the sum of
	 * the chunk lengths.
	 */
	private int bufferLength;

	public ByteBuffer() {
		super();
		this.buffers = new LinkedList<byte[]>();
		this.bufferLength = 0;
	}
	
	/**
	 * @return the number of bytes stored within this buffer.
	 */
	public int length() {
		return bufferLength;
	}
	
	/**
	 * Write from a source byte array, starting from an offset and writing
	 * length bytes, to this buffer.
	 * 
	 * @param b
	 * @param off
	 * @param len
	 * @throws IndexOutOfBoundsException if off+len > b.length
	 */
	public void write(byte[] b, int off, int len) throws IndexOutOfBoundsException {
		// Check parameters and fail eagerly
		if ((off+len) > b.length) {
			throw new IndexOutOfBoundsException();
		}
		// Copy the source into a buffer for this portion
		byte[] buffer = new byte[len];
		// The bytes are copied, so later changes to the caller's array do not affect what has been
		// buffered.
		System.arraycopy(b, off, buffer, 0, len);
		buffers.add(buffer);
		bufferLength += buffer.length;
	}
	
	/**
	 * Read from the beginning of this buffer, to a destination byte array, starting
	 * at an offset.
	 * 
	 * @param b
	 * @param off
	 * @param len
	 * @return the number of bytes read
	 */
	public int read(byte[] b, int off, int len) {
		// Check parameters and fail eagerly
		if ((off+len) > b.length) {
			throw new IndexOutOfBoundsException();
		}
		
		// Read data from buffers and copy into destination buffer
		int bytesRead = 0;
		// Stops when the request is met or the buffer is empty, so the result can be less than
		// len, and is 0 when nothing is stored.
		while ((len > 0) && (this.length() > 0)) {
			// Get first buffer and copy from it
			byte[] orig = pull();
			int total = Math.min(len, orig.length);
			System.arraycopy(orig, 0, b, off, total);
			// Update loop variables
			off += total;
			len -= total;
			bytesRead += total;
			// A chunk that was only partly consumed goes back to the front, so the next read
			// continues in order. With a 10-byte chunk and len 4, the last 6 bytes are put back.
			pushSlice(orig, total);
		}
		return bytesRead;
	}
	
	/**
	 * Skip up to a given number of buffered bytes.
	 * 
	 * @param len
	 * @return the number of bytes skipped
	 */
	public int skip(int len) {
		int bytesSkipped = 0;
		// Same consume-and-put-back loop as read, but nothing is copied out.
		while ((len > 0) && (this.length() > 0)) {
			// Get first buffer
			byte[] orig = pull();
			int total = Math.min(len, orig.length);
			// Update loop variables
			len -= total;
			bytesSkipped += total;
			pushSlice(orig, total);
		}
		return bytesSkipped;
	}
	
	/**
	 * Place the part of a byte array that follows its first
	 * <code>total</code> bytes back onto the front of the buffer.
	 * 
	 * @param orig
	 * @param total
	 */
	private void pushSlice(byte[] orig, int total) {
		int remainder = orig.length - total;
		// This can only happen if total is larger than the chunk, which read and skip prevent by
		// taking the minimum.
		if (remainder < 0) {
			throw new IndexOutOfBoundsException();
		} else if (remainder > 0) {
			byte[] buffer = new byte[remainder];
			System.arraycopy(orig, total, buffer, 0, remainder);
			// Push back onto front of the buffer
			this.push(buffer);
		}
	}
	
	/**
	 * Pull next <code>byte[]</code> from the beginning
	 * of the queue, or return <code>null</code> if there aren't any left.
	 * @return the first byte array, or <code>null</code>
	 */
	private byte[] pull() {
		byte[] buf = buffers.pollFirst();
		if (buf != null) {
			// The length is kept in step as soon as a chunk leaves the deque, so length() stays
			// correct while the loop is running.
			bufferLength -= buf.length;
		}
		return buf;
	}

	/**
	 * Push a <code>byte[]</code> to the beginning of the queue.
	 * @param buf
	 */
	private void push(byte[] buf) {
		// Deque.push adds at the head, so a put-back slice is read before any chunk that was
		// written later.
		buffers.push(buf);
		bufferLength += buf.length;
	}
}
