/*
 * Stand-in for sun.misc.HexDumpEncoder of the Java 8 runtime (an internal JDK class that javac
 * --release 8 does not offer): the hex view of a message in the enqueue editor pages (319_rad).
 * Only the members the project calls.
 */
package sun.misc;

/** A hex dump: per 16 bytes a line with the offset, the bytes in hex and the printable characters. */
public class HexDumpEncoder extends CharacterEncoder {

	private static final int LINE = 16;

	public String encode(byte[] bytes) {
		StringBuilder out = new StringBuilder();
		for (int start = 0; start < bytes.length; start += LINE) {
			int end = Math.min(start + LINE, bytes.length);
			out.append(String.format("%04X: ", start));
			for (int i = start; i < start + LINE; i++)
				out.append(i < end ? String.format("%02X ", bytes[i] & 0xff) : "   ");
			out.append(' ');
			for (int i = start; i < end; i++) {
				int c = bytes[i] & 0xff;
				out.append(c >= 0x20 && c < 0x7f ? (char) c : '.');
			}
			out.append('\n');
		}
		return out.toString();
	}
}
