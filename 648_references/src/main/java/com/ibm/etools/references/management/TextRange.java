package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.bplustree.db.Persistable;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

import org.eclipse.core.runtime.Assert;

/**
 * This class is used to keep a few bits of info on the area in a doc that contains the symbol
 */
public final class TextRange implements Persistable {

    /**
     * An empty text range
     */
    public final static TextRange EMPTY = new TextRange(0, 0, 1);

    // Text range values
    private int offset;
    private int length;
    private int linenumber;

    /**
     * Create a new text range
     * @param offset The offset
     * @param length The length
     * @param linenumber The line number
     */
    public TextRange(int offset, int length, int linenumber) {
        Assert.isLegal(offset >= 0, "Offset must be positive");
        Assert.isLegal(offset >= 0, "Offset must be positive");
        Assert.isLegal(offset >= 0, "Offset must be positive");

        this.offset = offset;
        this.length = length;
        this.linenumber = linenumber;
    }

    /**
     * This method can be used to check if a character offset is contained in this
     * range.
     * @param point A character position into this document
     * @return A boolean which indicates containment
     */
    public boolean contains(int point) {
        // Both ends are inclusive: offset 10 and length 5 contain the points 10 through 15, and a
        // zero length range contains only its offset.
        if ((point >= offset) && (point <= offset + length)) {
            return true;
        }

        return false;
    }

    /**
     * This method can be used to check if a range is contained in this one
     * @param range The range to check
     * @return a boolean indicating containment
     */
    public boolean contains(TextRange range) {
        // Compares only the two end points of range, as single points. A null range throws here,
        // unlike intersets.
        if (contains(range.getOffset()) && contains(range.getOffset() + range.getLength())) {
            return true;
        }

        return false;
    }

    /**
     * Returns the offset
     * @return The offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Returns the length
     * @return The length
     */
    public int getLength() {
        return length;
    }

    /**
     * Returns the line number
     * @return The line number
     */
    public int getLinenumber() {
        return linenumber;
    }

    /**
     * Create and return a new instance of this text range with the same values
     */
    public TextRange copy() {
        // Returns a separate instance, so a later readRecord on either one does not change the
        // other.
        return new TextRange(offset, length, linenumber);
    }

    /**
     * The number of bytes a stored record takes: three unsigned shorts
     */
    static int storageSize() {
        // Three fields of two bytes each: 3 * 2 = 6.
        return 6;
    }

    /**
     * @see com.ibm.etools.references.internal.bplustree.db.Persistable#writeRecord()
     */
    @Override
    public ByteBuffer writeRecord() {
        // The fields go in the order offset, length, line number, each as two bytes. readRecord
        // must read them in the same order.
        ByteBuffer bytes = ByteBuffer.allocate(storageSize());

        bytes.put(ByteUtils.unsignedShortToBytes(offset));
        bytes.put(ByteUtils.unsignedShortToBytes(length));
        bytes.put(ByteUtils.unsignedShortToBytes(linenumber));

        // Sets the position back to 0 so the caller reads the whole six bytes from the start.
        bytes.rewind();

        return bytes;
    }

    /**
     * @see com.ibm.etools.references.internal.bplustree.db.Persistable#readRecord(java.nio.ByteBuffer)
     */
    @Override
    public void readRecord(ByteBuffer bytes) {
        // Reads from the buffer's current position and advances it by storageSize() bytes, so one
        // buffer can hold several records back to back.
        offset = ByteUtils.bytesToUnsignedShort(bytes);
        length = ByteUtils.bytesToUnsignedShort(bytes);
        linenumber = ByteUtils.bytesToUnsignedShort(bytes);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields as equals, so equal ranges share a hash code.
        result = prime * result + length;
        result = prime * result + linenumber;
        result = prime * result + offset;
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        TextRange other = (TextRange) obj;
        if (length != other.length) {
            return false;
        }

        if (linenumber != other.linenumber) {
            return false;
        }

        if (offset != other.offset) {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "Range: [Offset: " + offset + ", Length: " + length + ", Line Number: " + linenumber + "]";
    }

    /**
     * Checks to see if the start or end of this range lies within the given range
     * @param range the range to check
     * @return returns true if range intersects
     */
    public boolean intersets(TextRange range) {
        if (range == null) {
            return false;
        }

        // True when this range's start or end falls inside range, ends included. Whether range
        // lies in this one is not checked.
        int end = offset + length;
        if (range.contains(offset) || range.contains(end)) {
            return true;
        }

        return false;
    }
}
