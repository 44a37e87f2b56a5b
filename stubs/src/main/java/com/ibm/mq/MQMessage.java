/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * A message: its descriptor fields and its data, a byte buffer read and written at a cursor.
 * Strings are written in the message's characterSet (a CCSID; 0 is the queue manager's, UTF-8
 * here), integers in the integer encoding of its encoding field (normal: big-endian; reversed:
 * little-endian).
 */
public class MQMessage extends MQMD {

	private byte[] data = new byte[0];
	private int length;
	private int cursor;

	/** Discards the message data; the descriptor fields stay. */
	public void clearMessage() throws IOException {
		data = new byte[0];
		length = 0;
		cursor = 0;
	}

	public int getMessageLength() {
		return length;
	}

	/** The cursor: where the next read or write happens. */
	public int getDataOffset() {
		return cursor;
	}

	/** The bytes after the cursor. */
	public int getDataLength() {
		return length - cursor;
	}

	public void seek(int offset) throws EOFException {
		if (offset < 0 || offset > length) {
			throw new EOFException("offset " + offset + " is outside the message (" + length + " bytes)");
		}
		cursor = offset;
	}

	public void write(byte[] bytes) throws IOException {
		ensure(bytes.length);
		System.arraycopy(bytes, 0, data, cursor, bytes.length);
		advance(bytes.length);
	}

	public void writeString(String text) throws IOException {
		write(text.getBytes(charsetName(characterSet)));
	}

	public void writeInt(int value) throws IOException {
		byte[] b = new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
		if (reversed()) {
			b = new byte[] { b[3], b[2], b[1], b[0] };
		}
		write(b);
	}

	public byte readByte() throws IOException {
		need(1);
		return data[cursor++];
	}

	/** Fills the array with the next bytes of the message. */
	public void readFully(byte[] bytes) throws IOException {
		need(bytes.length);
		System.arraycopy(data, cursor, bytes, 0, bytes.length);
		cursor += bytes.length;
	}

	public int readInt() throws IOException {
		need(4);
		int b0 = data[cursor] & 0xFF, b1 = data[cursor + 1] & 0xFF, b2 = data[cursor + 2] & 0xFF, b3 = data[cursor + 3] & 0xFF;
		cursor += 4;
		return reversed() ? (b3 << 24) | (b2 << 16) | (b1 << 8) | b0 : (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
	}

	/** Reads the given number of characters in the message's character set. */
	public String readString(int characters) throws IOException {
		CharsetDecoder decoder = java.nio.charset.Charset.forName(charsetName(characterSet)).newDecoder();
		ByteBuffer in = ByteBuffer.wrap(data, cursor, length - cursor);
		CharBuffer out = CharBuffer.allocate(characters);
		CoderResult result = decoder.decode(in, out, true);
		if (result.isError() || out.position() < characters) {
			throw new EOFException("the message holds no " + characters + " characters at offset " + cursor);
		}
		cursor = in.position();
		out.flip();
		return out.toString();
	}

	private boolean reversed() {
		return (encoding & 0x0F) == 2;
	}

	private void need(int n) throws EOFException {
		if (cursor + n > length) {
			throw new EOFException("the message ends at " + length);
		}
	}

	private void ensure(int n) {
		if (cursor + n > data.length) {
			data = Arrays.copyOf(data, Math.max(data.length * 2, cursor + n));
		}
	}

	private void advance(int n) {
		cursor += n;
		length = Math.max(length, cursor);
	}

	static String charsetName(int ccsid) throws UnsupportedEncodingException {
		switch (ccsid) {
		case 0:
		case 1208:
			return "UTF-8";
		case 1200:
			return "UTF-16BE";
		case 819:
			return "ISO-8859-1";
		case 437:
			return "Cp437";
		case 850:
			return "Cp850";
		case 1252:
			return "Cp1252";
		case 37:
			return "Cp037";
		case 500:
			return "Cp500";
		default:
			throw new UnsupportedEncodingException("CCSID " + ccsid);
		}
	}

	/** The message as the stand-in queue manager stores it: descriptor, then data. */
	void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(format);
		out.writeInt(characterSet);
		out.writeInt(encoding);
		out.writeInt(messageType);
		out.writeInt(persistence);
		out.writeInt(priority);
		out.write(messageId, 0, 24);
		out.write(correlationId, 0, 24);
		out.writeUTF(replyToQueueName);
		out.writeUTF(replyToQueueManagerName);
		out.writeLong(putDateTime.getTimeInMillis());
		out.writeInt(length);
		out.write(data, 0, length);
	}

	void readFrom(DataInputStream in) throws IOException {
		format = in.readUTF();
		characterSet = in.readInt();
		encoding = in.readInt();
		messageType = in.readInt();
		persistence = in.readInt();
		priority = in.readInt();
		messageId = new byte[24];
		in.readFully(messageId);
		correlationId = new byte[24];
		in.readFully(correlationId);
		replyToQueueName = in.readUTF();
		replyToQueueManagerName = in.readUTF();
		putDateTime = new GregorianCalendar();
		putDateTime.setTimeInMillis(in.readLong());
		length = in.readInt();
		data = new byte[length];
		in.readFully(data);
		cursor = 0;
	}

	byte[] toBytes() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		writeTo(out);
		out.close();
		return bytes.toByteArray();
	}
}
