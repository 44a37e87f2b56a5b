/*
 * Stand-in for sun.misc.CharacterEncoder of the Java 8 runtime (an internal JDK class that javac
 * --release 8 does not offer): the type the enqueue editor's General page (319_rad) holds its hex
 * encoder as. Only the members the project calls: encode and encodeBuffer of a byte array.
 */
package sun.misc;

public abstract class CharacterEncoder {

	/** The bytes as text. */
	public abstract String encode(byte[] bytes);

	/** The bytes as text, ending with a line break. */
	public String encodeBuffer(byte[] bytes) {
		String text = encode(bytes);
		return text.endsWith("\n") ? text : text + "\n";
	}
}
