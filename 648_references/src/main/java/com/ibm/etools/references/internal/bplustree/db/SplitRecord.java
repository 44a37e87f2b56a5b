package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

/**
 * One slot of a record too large for a single slot, or a pointer to a record moved to another
 * extent. The data type tells the kind, and the slot's bytes after the type byte are:
 * <ul>
 * <li>-2 begin: the original data type (1 byte), the next slot (unsigned short), then data</li>
 * <li>-3 middle: the next slot (unsigned short), then data</li>
 * <li>-4 end: data only</li>
 * <li>-5 pointer: the extent id and the slot id (unsigned shorts) of the moved record</li>
 * </ul>
 */
public class SplitRecord extends DBRecord {

	public static final int BEGIN = -2;
	public static final int MIDDLE = -3;
	public static final int END = -4;
	public static final int POINTER = -5;

	/** Data type of the record that was cut (begin parts only). */
	int originalDataType = Extent.NULL;

	/** Slot id of the next part, {@link Extent#NULL} at the end of the chain. */
	int nextRecord = Extent.NULL;

	private ByteBuffer originalBuffer;

	private int pointerExtent = Extent.NULL;

	private int pointerRecord = Extent.NULL;

	public SplitRecord(int type) {
		super(type);
	}

	@Override
	public boolean isSplit() {
		return true;
	}

	public void setOriginalBuffer(ByteBuffer buffer) {
		this.originalBuffer = buffer;
	}

	/**
	 * @return this part's share of the record's bytes, positioned at 0
	 */
	public ByteBuffer getOriginalBuffer() {
		ByteBuffer b = originalBuffer.duplicate();
		b.rewind();
		return b;
	}

	public int getOriginalBufferSize() {
		return originalBuffer == null ? 0 : originalBuffer.limit();
	}

	void setEntryPointerData(int extentId, int recordId) {
		this.pointerExtent = extentId;
		this.pointerRecord = recordId;
	}

	/**
	 * @return the id of the slot a pointer refers to
	 */
	int getEntryPointerData() {
		return ByteUtils.doubleUnsignedShortToInt(pointerExtent, pointerRecord);
	}

	/**
	 * Reads only the chain fields from the first bytes after the type byte (3 bytes are given).
	 */
	void readNextRecordField(ByteBuffer data) {
		switch (getDataType()) {
			case BEGIN:
				originalDataType = data.get();
				nextRecord = ByteUtils.bytesToUnsignedShort(data);
				break;
			case MIDDLE:
				nextRecord = ByteUtils.bytesToUnsignedShort(data);
				break;
			default:
				nextRecord = Extent.NULL;
		}
	}

	public void readRecord(ByteBuffer data) {
		switch (getDataType()) {
			case BEGIN:
				originalDataType = data.get();
				nextRecord = ByteUtils.bytesToUnsignedShort(data);
				originalBuffer = data.slice();
				break;
			case MIDDLE:
				nextRecord = ByteUtils.bytesToUnsignedShort(data);
				originalBuffer = data.slice();
				break;
			case POINTER:
				pointerExtent = ByteUtils.bytesToUnsignedShort(data);
				pointerRecord = ByteUtils.bytesToUnsignedShort(data);
				nextRecord = Extent.NULL;
				break;
			default:
				nextRecord = Extent.NULL;
				originalBuffer = data.slice();
		}
		clean();
	}

	public ByteBuffer writeRecord() {
		ByteBuffer out;
		switch (getDataType()) {
			case BEGIN:
				out = ByteBuffer.allocate(3 + getOriginalBufferSize());
				out.put((byte) originalDataType);
				out.put(ByteUtils.unsignedShortToBytes(nextRecord));
				out.put(getOriginalBuffer());
				break;
			case MIDDLE:
				out = ByteBuffer.allocate(2 + getOriginalBufferSize());
				out.put(ByteUtils.unsignedShortToBytes(nextRecord));
				out.put(getOriginalBuffer());
				break;
			case POINTER:
				out = ByteBuffer.allocate(4);
				out.put(ByteUtils.unsignedShortToBytes(pointerExtent));
				out.put(ByteUtils.unsignedShortToBytes(pointerRecord));
				break;
			default:
				out = ByteBuffer.allocate(getOriginalBufferSize());
				out.put(getOriginalBuffer());
		}
		out.rewind();
		return out;
	}

	@Override
	public int getSize() {
		switch (getDataType()) {
			case BEGIN:
				return 3 + getOriginalBufferSize();
			case MIDDLE:
				return 2 + getOriginalBufferSize();
			case POINTER:
				return 4;
			default:
				return getOriginalBufferSize();
		}
	}
}
