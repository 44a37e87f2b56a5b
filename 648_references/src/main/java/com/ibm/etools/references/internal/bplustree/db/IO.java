package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ReferenceException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

/**
 * Storage for the B+ tree files; positions passed to position() are relative to the IO, and
 * read/write advance the position by the bytes moved.
 */
public interface IO {

	/**
	 * @param to
	 * @throws FatalIOException
	 */
	public abstract void position(int to) throws FatalIOException;

	/**
	 * @param temp
	 */
	public abstract void write(ByteBuffer temp) throws FatalIOException;

	/**
	 * @param slot
	 * @return buffer holding the bytes read
	 * @throws FatalIOException
	 */
	public abstract ByteBuffer read(int slot) throws FatalIOException;

	/**
	 * Get IO ready for writing/reading
	 * 
	 * @param create
	 * @param initialSpace
	 *            in bytes
	 * @return true if file existed, false if not
	 * @throws FatalIOException
	 */
	public abstract boolean init(boolean create, int initialSpace) throws FatalIOException;

	/**
	 * Close and release all resources - note that this does NOT delete the
	 * underlying storage
	 * 
	 * @throws FatalIOException
	 */
	public abstract void close() throws FatalIOException;

	/**
	 * Allocate a buffer backed by the IO facility at the current location
	 * 
	 * @param bytes
	 * @return the allocated buffer
	 * @throws FatalIOException
	 */
	public abstract ByteBuffer allocate(int bytes) throws FatalIOException;

	/**
	 * Duplicate this IO at it's current spot - data written to the dup is
	 * written to the original
	 * 
	 * @return a duplicate of the io
	 * @throws FatalIOException
	 */
	public abstract IO duplicate() throws FatalIOException;

	/**
	 * Delete the underlying storage
	 * 
	 * @throws FatalIOException
	 */
	public abstract void delete() throws FatalIOException;

	/**
	 * Flushes the I/O if necessary. Not all implementations need to support
	 * this method
	 */
	public abstract void flush();

	/**
	 * Expand original I/O by newSpace.
	 * Returns new child IO of expanded original.
	 */
	public IO expand(int newSpace);
	
	/**
	 * @return the size of the IO.
	 */
	public int size();
	
	/**
	 * IO buffer implementation based on nio buffers and nio channels
	 */
	class FileChannelIO implements IO {

		/**
		 * Null on child IOs; children always use the root's channel through real.
		 */
		private FileChannel channel;
		private File file;
		private RandomAccessFile raf;
		private FileLock lock;
		private int position;
		/**
		 * Root IO at the base of this child; null when this IO owns the file itself. duplicate()
		 * and expand() always pass the root, so the chain is one level deep.
		 */
		private FileChannelIO real;

		/**
		 * Lets the thread support run the callable on the dedicated IO executor.
		 */
		abstract class CallableExecutorProvider<T> implements Callable<T>,
				ThreadSupport.IExecutorProvider {

			public ExecutorService getThreadPoolExecutor() {
				return service.getIOExceutor();
			}

			public abstract T call() throws Exception;
		}
		
		/**
		 * Offset our all i/o ops by this much
		 */
		private int startOffset = 0;
		/**
		 * End of this IO's range
		 */
		private int endOffset = 0;

		/**
		 * Thread support used to run the i/o operations
		 */
		private final ThreadSupport service;

		/**
		 * IO on the given file
		 * 
		 * @param file
		 */
		public FileChannelIO(File file, ThreadSupport service) {
			this.file = file;
			this.service = service;
		}

		/**
		 * Create an IO that dups an existing IO at the given start and end
		 * offset
		 * 
		 * @param io
		 * @param startOffset
		 * @param endOffset
		 */
		private FileChannelIO(FileChannelIO io, int startOffset, int endOffset, ThreadSupport service) {
			this.real = io;

			// A child starts positioned at the start of its own range, which is relative position
			// 0.
			this.position = startOffset;
			this.startOffset = startOffset;
			this.endOffset = endOffset;
			this.service = service;
		}

		/**
		 * Walks the real chain up to the IO that owns the channel.
		 */
		protected FileChannelIO getRoot() {
			FileChannelIO fio = this;
			while (fio != null && fio.real != null) {
				fio = fio.real;
			}
			return fio;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#size()
		 */
		public int size() {
			// Only meaningful after init or on a child, since endOffset stays 0 until then.
			return endOffset - startOffset;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#position(int)
		 */
		public void position(final int newPosition) throws FatalIOException {

			/**
			 * note, position is not mapped to where it will be written in the
			 * root file, but rather is relative to this IO object
			 */
			position = newPosition + startOffset;
			// Reaching endOffset exactly is allowed, so a write or read may end at the range
			// boundary.
			if (position > endOffset) {
				Assert.isLegal(false, "Position falls outside io range"); //$NON-NLS-1$
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @seecom.ibm.etools.references.internal.bplustree.db.IO#write(java.nio.
		 * ByteBuffer)
		 */
		public void write(final ByteBuffer src) throws FatalIOException {

			// File channels are closed when the calling thread is interrupted, so the i/o runs on
			// another thread and the caller waits without letting interrupts reach it.
			runUninterruptibly(new CallableExecutorProvider<Object>() {
				@Override
				public Object call() {
					doWrite(src);
					return null;
				}
			});
		}

		/**
		 * Runs on the executor thread; the channel is shared between the root and all children, so
		 * position plus write must happen under one lock.
		 */
		void doWrite(ByteBuffer src) {
			ensureOpen();
			try {
				if (real != null) {
					/*
					 * if we have a real fc to write to, then synchronize on it
					 * so that all writes succeed in correct order
					 */
					synchronized (real.channel) {
						int bytes = src.remaining();
						real.channel.position(position);
						real.channel.write(src);
						// Advances by the bytes requested, not by what write returned.
						position += bytes;
					}
				} else {
					/*
					 * if this is the real fc, then synchronize on it
					 */
					synchronized (channel) {
						int bytes = src.remaining();
						channel.position(position);
						channel.write(src);
						position += bytes;
					}
				}
			} catch (IOException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_write, new Object[] {
						position, src.limit(), fileName }), e);
			}
			// Checked only after the write, so bytes past the range are already in the file when
			// this fires.
			if (position > endOffset) {
				Assert.isLegal(false, "Position falls outside io range"); //$NON-NLS-1$
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#read(int)
		 */
		public ByteBuffer read(final int bytes) throws FatalIOException {

			return runUninterruptibly(new CallableExecutorProvider<ByteBuffer>() {
				@Override
				public ByteBuffer call() {
					return doRead(bytes);
				}
			});
		}

		/**
		 * Returns a buffer rewound to 0 holding bytes bytes; a short read leaves the tail
		 * zero-filled.
		 */
		ByteBuffer doRead(int bytes) {
			ensureOpen();
			try {
				ByteBuffer buf;
				if (real == null) {
					synchronized (channel) {
						channel.position(position);
						buf = ByteBuffer.allocate(bytes);

						int read = channel.read(buf);
						// End of file is only detected on the root; a child read past the end
						// returns a zero-filled buffer.
						if (read == -1) {
							String fileName = (file == null) ? Messages.bTreeMsg_none : file
									.getAbsolutePath();
							long fileLength = (file == null) ? 0 : file.length();
							throw new FatalIOException(
									NLS
											.bind(
													"An attempt was made to read past the end of the file {0}. File length: {1} Bytes, Read start position: {2} Byte, Read length: {3} Bytes", //$NON-NLS-1$
													new Object[] { fileName, fileLength, position,
															bytes }));
						}

						buf.rewind();
						// Position moves by the requested length even when fewer bytes were read.
						position += bytes;
					}
				} else {
					synchronized (real.channel) {
						real.channel.position(position);
						buf = ByteBuffer.allocate(bytes);
						real.channel.read(buf);
						buf.rewind();
						position += bytes;
					}
				}

				return buf;
			} catch (IOException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(
						Messages.bTreeMsg_exception_during_read_offset_x_length_y_file_z,
						new Object[] { position, bytes, fileName }), e);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#flush()
		 */
		public void flush() {
			/* no-op */

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#init(boolean,
		 * int)
		 */
		public boolean init(final boolean create, final int totalBytes) throws FatalIOException {

			return runUninterruptibly(new CallableExecutorProvider<Boolean>() {
				@Override
				public Boolean call() {
					return doInit(create, totalBytes);
				}
			}).booleanValue();
		}

		/**
		 * For a root, create forces a fresh fill; otherwise an existing file is opened as is and
		 * reported with true. For a child, the range counts as existing when the root file already
		 * reaches endOffset, else it is filled.
		 */
		boolean doInit(boolean create, int totalBytes) throws FatalIOException {
			// Example: a child at startOffset 4096 given 1024 bytes ends at 5120.
			endOffset = startOffset + totalBytes;
			if (real == null) {
				if (create) {
					create(totalBytes);
					return false;
				} else {
					if (file.exists()) {
						try {
							raf = new RandomAccessFile(file, "rw"); //$NON-NLS-1$
							channel = raf.getChannel();
							// tryLock returns null when another program holds the lock; that is
							// turned into a failure below rather than sharing the file.
							lock = channel.tryLock();
						} catch (Exception e) {
							String fileName = (file == null) ? Messages.bTreeMsg_none : file
									.getAbsolutePath();
							throw new FatalIOException(NLS.bind(
									Messages.bTreeMsg_exception_during_init, fileName), e);
						}
						if (lock == null) {
							String fileName = (file == null) ? Messages.bTreeMsg_none : file
									.getAbsolutePath();
							throw new FatalIOException(NLS.bind(Messages.bTreeMsg_no_lock, fileName),
									null);
						}
						return true;
					} else {
						create(totalBytes);
						return false;
					}
				}
			} else {
				try {
					if (real.raf.length() >= endOffset) {
						return true;
					} else {
						// Only this child's range is filled; zeroOut starts at startOffset
						// regardless of position.
						zeroOut(totalBytes);
						return false;
					}
				} catch (IOException e) {
					throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_init,
							file.toURI().toString()), e);
				}
			}
		}

		private void create(int totalBytes) throws FatalIOException {

			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
				raf = new RandomAccessFile(file, "rw"); //$NON-NLS-1$
				channel = raf.getChannel();
				lock = channel.tryLock();
			} catch (Exception e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_init,
						fileName), e);
			}
			if (lock == null) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_no_lock, fileName), null);
			}

			zeroOut(totalBytes);
		}

		/**
		 * Despite the name, fills bytes bytes from startOffset with 0xff, and does not move this
		 * IO's position.
		 */
		private void zeroOut(int bytes) {

			ensureOpen();

			/*
			 * fill this IO's range with 0xff bytes
			 */
			ByteBuffer empty = ByteBuffer.allocate(bytes);
			Arrays.fill(empty.array(), (byte) 0xff);
			empty.rewind();

			try {
				if (real == null) {
					/* must be the root file */
					synchronized (channel) {
						channel.position(startOffset + 0);
						channel.write(empty);
					}
				} else {
					/* else synchronize on the root */
					synchronized (real.channel) {
						real.channel.position(startOffset + 0);
						real.channel.write(empty);
					}
				}
				if (position > endOffset) {
					Assert.isLegal(false, "Position falls outside io range"); //$NON-NLS-1$
				}
			} catch (IOException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_init_pos,
						fileName), e);
			}

			if (position > endOffset) {
				Assert.isLegal(false, "Position falls outside io range"); //$NON-NLS-1$
			}
		}

		/**
		 * Waits for the task even across interrupts, then restores the interrupt flag so the
		 * caller can still see it. ReferenceException from the task is rethrown as is; anything
		 * else is wrapped.
		 */
		private <T> T runUninterruptibly(Callable<T> runnable) {
			Future<T> future = service.getScheduled().submit(runnable);

			T result = null;
			boolean interrupted = false;

			try {
				for (;;) {
					try {
						result = future.get();
						break;
					} catch (ExecutionException e) {
						Throwable t = (e.getCause() == null ? e : e.getCause());
						if (t instanceof ReferenceException) {
							throw (ReferenceException) t;
						}

						/**
						 * this is a programmer error, the wrapping runnable
						 * shouldn't be allowed to throw a checked exceptions
						 */
						throw new RuntimeException(t);
					} catch (InterruptedException e) {

						/*
						 * assume thread was OK with interrupt, since this
						 * should be quite unusual
						 */
						interrupted = true;
						// Clears the flag so the next get() does not fail again at once.
						Thread.interrupted();
					}
				}
			} finally {
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}

			return result;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#close()
		 */
		public void close() throws FatalIOException {
			// Lock is released before the channel is closed because releasing needs the channel
			// open. On a child all fields are null, so closing it does nothing to the root.
			try {
				if (lock != null) {
					lock.release();
					lock = null;
				}
				if (channel != null) {
					channel.close();
					channel = null;
				}
				if (raf != null) {
					raf.close();
					raf = null;
				}
			} catch (Exception e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_close,
						fileName), e);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @seecom.ibm.etools.references.internal.bplustree.db.IO#delete()
		 */
		public void delete() throws FatalIOException {
			// Closing first releases the lock and handle so the file can be removed.
			close();
			if (file != null) {
				/* don't bother throwing an exception if delete fails */
				file.delete();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#allocate(int)
		 */
		public ByteBuffer allocate(int bytes) throws FatalIOException {
			// A plain heap buffer, not tied to the file; data reaches storage only through
			// write().
			return ByteBuffer.allocate(bytes);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#duplicate()
		 */
		public IO duplicate() throws FatalIOException {
			// Gets its own position, starting at startOffset, but writes go to the same root
			// channel.
			return new FileChannelIO(getRoot(), startOffset, endOffset, service);
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#expand(int)
		 */
		public IO expand(int newSpace) {
			// The new range starts right after this IO's end; it must still be initialised with
			// init to fill or detect it.
			FileChannelIO newIO = new FileChannelIO(getRoot(), endOffset, endOffset + newSpace, service);
			return newIO;
		}

		
		/**
		 * A child is open exactly as long as its root is.
		 */
		private void ensureOpen() throws FatalIOException {
			if (real == null) {
				if (channel == null) {
					String fileName = (file == null) ? Messages.bTreeMsg_none : file
							.getAbsolutePath();
					throw new FatalIOException(NLS.bind(Messages.bTreeMsg_file_x_has_been_closed,
							fileName), null);
				}
			} else {
				real.ensureOpen();
			}
		}

	}

	/**
	 * IO buffer implementation based on mapped byte buffers
	 */
	class BufferIO implements IO {

		/**
		 * Mapped region of the file; all reads and writes go straight to memory at its position.
		 */
		private ByteBuffer buffer;
		private final File file;
		private RandomAccessFile raf;
		private FileChannel channel;
		private FileLock lock;

		/**
		 * IO on the given file
		 * 
		 * @param file
		 */
		public BufferIO(File file) {
			this.file = file;
		}

		/**
		 * Private ctor for dup
		 */
		private BufferIO(File file, ByteBuffer buffer) {
			this.file = file;
			this.buffer = buffer;
		}

		private void ensureOpen() throws FatalIOException {
			if (buffer == null) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_file_x_has_been_closed,
						fileName), 1);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#duplicate()
		 */
		public IO duplicate() throws FatalIOException {
			ensureOpen();
			// Shares content with the original but keeps its own position and limit.
			ByteBuffer buf = buffer.duplicate();
			return new BufferIO(file, buf);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#position(int)
		 */
		public void position(int to) throws FatalIOException {
			ensureOpen();
			try {
				buffer.position(to);
			} catch (RuntimeException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(
						Messages.bTreeMsg_exception_during_set_position_to_x_for_y, to, fileName), e);
			}
		}

		/**
		 * Not supported for mapped buffers
		 */
		public IO expand(int newSpace) {
			throw new UnsupportedOperationException();
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#size()
		 */
		public int size() {
			// Fixed by the mapping made in init; the mapping never grows.
			return buffer.capacity();
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @seecom.ibm.etools.references.internal.bplustree.db.IO#write(java.nio.
		 * ByteBuffer)
		 */
		public void write(ByteBuffer src) throws FatalIOException {
			ensureOpen();
			int position = buffer.position();
			try {
				buffer.put(src);
			} catch (RuntimeException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_write,
						new Object[] { position, src.limit(), fileName }), e);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#read(int)
		 */
		public ByteBuffer read(int slot) throws FatalIOException {
			ensureOpen();
			int position = buffer.position();
			try {
				// Narrows the shared buffer's limit, so a later write from here stops at this
				// limit too. The returned slice shares content, and the position is not advanced.
				buffer.limit(buffer.position() + slot);
				ByteBuffer slice = buffer.slice();
				return slice;
			} catch (RuntimeException e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();				
				throw new FatalIOException(NLS.bind(
						Messages.bTreeMsg_exception_during_read_offset_x_length_y_file_z,
						new Object[] { position, slot, fileName }), e);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#close()
		 */
		public void close() throws FatalIOException {
			try {
				// Pushes mapped changes to the file before the channel is closed.
				if (buffer != null) {
					((MappedByteBuffer) buffer).force();
				}
				if (lock != null) {
					lock.release();
				}
				if (channel != null) {
					channel.close();
				}
				if (raf != null) {
					raf.close();
				}
				buffer = null;
				raf = null;
				channel = null;
				lock = null;
			} catch (Exception e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_close,
						fileName), e);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#init(boolean,
		 * int)
		 */
		public boolean init(boolean create, int initialSpace) throws FatalIOException {
			if (create) {
				create(initialSpace);
				return false;
			} else {
				if (file.exists()) {
					try {
						raf = new RandomAccessFile(file, "rw"); //$NON-NLS-1$
						channel = raf.getChannel();
						lock = channel.tryLock();
						if (lock == null) {
							throw new FatalIOException(Messages.bTreeMsg_no_lock, null);
						}
						// Maps initialSpace bytes from 0; on a shorter file the mapping extends
						// the file.
						buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, initialSpace);
						return true;
					} catch (Exception e) {
						String fileName = (file == null) ? Messages.bTreeMsg_none : file
								.getAbsolutePath();
						throw new FatalIOException(NLS.bind(
								Messages.bTreeMsg_exception_during_init, fileName), e);
					}
				} else {
					create(initialSpace);
					return false;
				}
			}
		}

		private void create(int initialSpace) throws FatalIOException {

			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
				raf = new RandomAccessFile(file, "rw"); //$NON-NLS-1$
				channel = raf.getChannel();
				lock = channel.tryLock();

			} catch (Exception e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_init,
						fileName), e);
			}

			if (lock == null) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_no_lock, fileName), null);
			}

			try {
				// The mapping comes first, then the fill goes through the channel into the same
				// file region.
				buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, initialSpace);
				/*
				 * fill the new file with 0xff bytes
				 */
				ByteBuffer empty = ByteBuffer.allocate(initialSpace);
				Arrays.fill(empty.array(), (byte) 0xff);
				empty.rewind();
				channel.position(0);
				channel.write(empty);
			} catch (Exception e) {
				String fileName = (file == null) ? Messages.bTreeMsg_none : file.getAbsolutePath();
				throw new FatalIOException(NLS.bind(Messages.bTreeMsg_exception_during_create_X,
						fileName), e);
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @seecom.ibm.etools.references.internal.bplustree.db.IO#delete()
		 */
		public void delete() throws FatalIOException {
			close();

			raf = null;
			lock = null;
			buffer = null;
			channel = null;
			boolean didDelete = file.delete();
			if (!didDelete && Logger.SHOULD_TRACE_DEBUG) {
				Logger.trace(Logger.Category.DEBUG, NLS.bind(Messages.bTreeMsg_file_in_use_X, file
						.getAbsolutePath()), new Throwable[] { null });
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.references.internal.bplustree.db.IO#allocate(int)
		 */
		public ByteBuffer allocate(int bytes) throws FatalIOException {
			// The slice shares content with the mapping from the current position, so writes to it
			// go to the file; the buffer's own position is not moved.
			ByteBuffer copy = buffer.duplicate();
			copy.limit(copy.position() + bytes);
			ByteBuffer newBuf = copy.slice();
			return newBuf;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.references.internal.bplustree.db.IO#flush()
		 */
		public void flush() {
			/* no op */
		}

	}

}
