/*
 * Turns Serializable objects into strings and back. Java serialization, optionally
 * GZIP-compressed, produces bytes, and an Encoding maps those bytes to text. BASE64 packs three
 * bytes into four characters, while BASE256 maps each byte to one character, so its output length
 * equals the byte count. Decoding must use the same encoding and compression flag that encoding
 * used. Class lookup tries the context class loader first.
 */
package com.ibm.etools.unix.core.execute.miner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** 
 * Utility class to serialize and deserialize
 * objects to/from string representation. All
 * objects that should be serialized need to implement
 * the <code>java.io.Serializable</code> interface.
 *
 */
public class StringSerializer {

	/**
	 * Each constant dispatches to the matching public static encode and decode pair, letting
	 * serialize and deserialize take the encoding as a parameter.
	 */
	enum Encoding {
		BASE64 {
			String encode(byte[] buffer) {
				return encodeBase64(buffer);
			}

			byte[] decode(String s) {
				return decodeBase64(s);
			}
		},
		BASE256 {
			String encode(byte[] buffer) {
				return encodeBase256(buffer);
			}

			byte[] decode(String s) {
				return decodeBase256(s);
			}
		};
		abstract String encode(byte[] buffer);

		abstract byte[] decode(String s);
	}

	private static final char[] BASE256_CHARS = new char[256];
	/**
	 * Sized 384 because the highest BASE256 character is 0x17F (383); indices are characters and
	 * values are byte positions.
	 */
	private static final byte[] BASE256_INVERSE = new byte[256 + 128];
	private static final char[] BASE64_CHARS = new char[64];
	/**
	 * Sized 123 because the highest BASE64 character is 'z' (122).
	 */
	private static final byte[] BASE64_INVERSE = new byte[123];

	static {
		int k = 0;
		for (char ch = 'A'; ch <= 'Z'; ++ch) {
			BASE256_CHARS[k++] = ch;
		}
		for (char ch = 'a'; ch <= 'z'; ++ch) {
			BASE256_CHARS[k++] = ch;
		}
		for (char ch = '0'; ch <= '9'; ++ch) {
			BASE256_CHARS[k++] = ch;
		}
		BASE256_CHARS[k++] = '+';
		BASE256_CHARS[k++] = '/';

		// After the 64 ASCII characters come 0xC0-0xFF (64 chars) and 0x100-0x17F (128 chars),
		// filling all 256 slots.
		for (char ch = 0xC0; ch <= 0xFF; ch++) {
			BASE256_CHARS[k++] = ch;
		}
		for (char ch = 0x100; ch <= 0x17F; ++ch) {
			BASE256_CHARS[k++] = ch;
		}
		for (int i = 0; i < BASE256_CHARS.length; ++i) {
			// Inverse lookup, where table[char] gives back the byte index; for example 'A' gives 0
			// and 0x17F gives 255.
			BASE256_INVERSE[BASE256_CHARS[i]] = (byte) i;
		}
		k = 0;
		for (char ch = 'A'; ch <= 'Z'; ++ch) {
			BASE64_CHARS[k++] = ch;
		}
		for (char ch = 'a'; ch <= 'z'; ++ch) {
			BASE64_CHARS[k++] = ch;
		}
		for (char ch = '0'; ch <= '9'; ++ch) {
			BASE64_CHARS[k++] = ch;
		}
		BASE64_CHARS[k++] = '+';
		BASE64_CHARS[k++] = '/';
		for (int i = 0; i < BASE64_CHARS.length; ++i) {
			BASE64_INVERSE[BASE64_CHARS[i]] = (byte) i;
		}
	}

	public static String serializeBase64(Object o) throws IOException {
		return serialize(o, false, Encoding.BASE64);
	}

	public static String serializeBase64(Object o, boolean compress) throws IOException {
		return serialize(o, compress, Encoding.BASE64);
	}

	public static String serializeBase256(Object o) throws IOException {
		return serialize(o, false, Encoding.BASE256);
	}

	public static String serializeBase256(Object o, boolean compress) throws IOException {
		return serialize(o, compress, Encoding.BASE256);
	}

	static String serialize(Object o, boolean compress, Encoding encoding) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(compress ? new GZIPOutputStream(buffer) : buffer);
		out.writeObject(o);
		// Closing before toByteArray flushes the object stream and, when compressing, writes the
		// GZIP trailer; reading the buffer earlier would give truncated data.
		out.close();
		return encoding.encode(buffer.toByteArray());
	}

	public static Object deserializeBase64(String s) throws IOException, ClassNotFoundException {
		return deserialize(s, false, Encoding.BASE64);
	}

	public static Object deserializeBase64(String s, boolean compressed) throws IOException, ClassNotFoundException {
		return deserialize(s, compressed, Encoding.BASE64);
	}

	public static Object deserializeBase256(String s) throws IOException, ClassNotFoundException {
		return deserialize(s, false, Encoding.BASE256);
	}

	public static Object deserializeBase256(String s, boolean compressed) throws IOException, ClassNotFoundException {
		return deserialize(s, compressed, Encoding.BASE256);
	}

	/**
	 * Resolves classes through the thread's context class loader,
	 * falling back to the default resolution if that fails.
	 */
	private static class ContextObjectInputStream extends ObjectInputStream {

		public ContextObjectInputStream(InputStream in) throws IOException {
			super(in);
		}

		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			try {
				// A null context class loader throws NullPointerException here, which is caught
				// like a failed load and sends resolution to the default ObjectInputStream lookup.
				return cl.loadClass(desc.getName());
			} catch (Exception e) {
				return super.resolveClass(desc);
			}
		}
	}

	static Object deserialize(String s, boolean compressed, Encoding encoding)
			throws IOException, ClassNotFoundException {
		byte[] buffer = encoding.decode(s);
		InputStream in = new ByteArrayInputStream(buffer);
		// The compressed flag must match how the data was written, because GZIPInputStream rejects
		// data without a GZIP header with an IOException.
		ObjectInputStream obin = new ContextObjectInputStream(compressed ? new GZIPInputStream(in) : in);
		Object o = obin.readObject();
		obin.close();
		return o;
	}

	public static String encodeBase256(byte[] buffer) {
		char[] encoded = new char[buffer.length];

		for (int i = 0; i < buffer.length; i++) {
			// Masking turns the signed byte into 0-255; for example, byte -1 becomes index 255 and
			// char 0x17F.
			encoded[i] = BASE256_CHARS[0x000000FF & buffer[i]];
		}
		return new String(encoded);
	}

	public static byte[] decodeBase256(String s) {
		char[] encoded = s.toCharArray();
		byte[] buffer = new byte[encoded.length];
		for (int i = 0; i < encoded.length; ++i) {
			// Characters missing from the table decode to 0, and characters above 383 throw
			// ArrayIndexOutOfBoundsException.
			buffer[i] = BASE256_INVERSE[encoded[i]];
		}
		return buffer;
	}

	/**
	 * 
	 * A very simple but incompatible implementation of Base64 encoding -
	 * ok for strings, dubious for real serialization
	 *
	 */
	public static String encodeBase64(byte[] buffer) {
		int n = buffer.length;
		// Four output characters for every started group of three bytes, so 5 bytes give 8
		// characters.
		char[] encoded = new char[((n + 2) / 3) * 4];
		int i = 0;
		int j = 0;
		// q is the length covered by whole three-byte groups, and r (0, 1 or 2) bytes remain for
		// the padded tail.
		int r = (n % 3);
		int q = n - r;
		while (i < q) {
			int nBuffer = (buffer[i++] & 0x000000FF) << 16 | (buffer[i++] & 0x000000FF) << 8
					| (buffer[i++] & 0x000000FF);
			encoded[j++] = BASE64_CHARS[(nBuffer >>> 18) & 0x3F];
			encoded[j++] = BASE64_CHARS[(nBuffer >>> 12) & 0x3F];
			encoded[j++] = BASE64_CHARS[(nBuffer >>> 6) & 0x3F];
			encoded[j++] = BASE64_CHARS[nBuffer & 0x3F];
		}
		if (r != 0) {
			int m, l;
			switch (r) {
			case 2:
				// Two leftover bytes form a 16-bit value split 4/6/6 bits into three characters
				// plus one '='; bytes 0x01 0x02 give m = 258 and characters 'A', 'E', 'C', '='.
				m = (buffer[i++] & 0x000000FF) << 8 | (buffer[i++] & 0x000000FF);
				l = ((m & 0x0000FFFF) >> 6) & 0x3F;
				encoded[j++] = BASE64_CHARS[(m >>> 12) & 0x3F];
				encoded[j++] = BASE64_CHARS[l];
				encoded[j++] = BASE64_CHARS[m & 0x3F];
				encoded[j++] = '=';
				break;
			case 1:
				// One leftover byte is split 2/6 bits, so 0xFF gives 'D', '/', '=', '='.
				m = (buffer[i++] & 0x000000FF);
				l = m & 0x3F;
				encoded[j++] = BASE64_CHARS[(m >>> 6) & 0x3F];
				encoded[j++] = BASE64_CHARS[l];
				encoded[j++] = '=';
				encoded[j++] = '=';
				break;
			default:
				break;
			}
		}
		return new String(encoded);
	}

	public static byte[] decodeBase64(String s) {
		char[] encoded = s.toCharArray();
		int n = encoded.length;
		if ((n % 4) != 0) {
			throw new IllegalArgumentException();
		}
		byte[] buffer = new byte[(n / 4) * 3];
		int r = 0;
		// The count of trailing '=' signs tells how many bytes the last group holds: one '=' means
		// two bytes, and two mean one.
		if (encoded[n - 1] == '=') {
			++r;
			if (encoded[n - 2] == '=') {
				++r;
			}
		}
		int i = 0;
		int j = 0;
		// The padded last group is left out of the main loop and decoded by the switch below.
		n = r == 0 ? n : n - 4;
		while (i < n) {
			int m = (BASE64_INVERSE[encoded[i++]] << 18) | (BASE64_INVERSE[encoded[i++]] << 12)
					| (BASE64_INVERSE[encoded[i++]] << 6) | BASE64_INVERSE[encoded[i++]];
			buffer[j++] = (byte) (m >>> 16);
			buffer[j++] = (byte) (m >>> 8);
			buffer[j++] = (byte) m;
		}
		// we have at most two padded chars
		switch (r) {
		case 2:
			// Reverses the 2/6 split: 'D' and '/' give 3 << 6 | 63 = 255.
			int m = (BASE64_INVERSE[encoded[i++]] << 6) | (BASE64_INVERSE[encoded[i++]]);
			buffer[j++] = (byte) m;
			break;
		case 1:
			// Reverses the 4/6/6 split: 'A', 'E', 'C' give 4 << 6 | 2 = 258, written as bytes 0x01
			// and 0x02.
			m = (BASE64_INVERSE[encoded[i++]] << 12) | (BASE64_INVERSE[encoded[i++]] << 6)
					| (BASE64_INVERSE[encoded[i++]]);
			buffer[j++] = (byte) (m >>> 8);
			buffer[j++] = (byte) m;
			break;
		default:
			break;
		}
		return buffer;
	}
}
