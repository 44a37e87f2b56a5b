package com.ibm.etools.sqlj.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the class file compiled from a translated .sqlj file debuggable against the .sqlj file:
 * the line numbers of every method's line number table are mapped back to .sqlj lines, and the
 * SourceFile attribute names the .sqlj file.
 */
public class ClassMapper {

	/**
	 * Rewrites the class file in place with the map of its generated Java file. Returns 0 when the
	 * file was rewritten, 1 when it could not be read or written (it is then left as it was).
	 */
	public static int mainStatus(String classFileLocation, SourceMapper map) {
		try {
			byte[] bytes = new byte[(int) new File(classFileLocation).length()];
			DataInputStream in = new DataInputStream(new FileInputStream(classFileLocation));
			try {
				in.readFully(bytes);
			} finally {
				in.close();
			}
			byte[] mapped = map(bytes, map);
			FileOutputStream out = new FileOutputStream(classFileLocation);
			try {
				out.write(mapped);
			} finally {
				out.close();
			}
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}

	static byte[] map(byte[] bytes, SourceMapper map) throws IOException {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 32);
		DataOutputStream out = new DataOutputStream(buffer);
		out.writeInt(in.readInt()); // magic
		out.writeInt(in.readInt()); // minor and major version
		int count = in.readUnsignedShort();
		String sourceName = map.getSourceName();
		out.writeShort(sourceName != null ? count + 1 : count);
		String[] utf8 = new String[count];
		for (int i = 1; i < count; i++) {
			int tag = in.readUnsignedByte();
			out.writeByte(tag);
			switch (tag) {
			case 1: // Utf8
				utf8[i] = in.readUTF();
				out.writeUTF(utf8[i]);
				break;
			case 5: // Long
			case 6: // Double
				copy(in, out, 8);
				i++;
				break;
			case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: // four bytes
				copy(in, out, 4);
				break;
			case 15: // MethodHandle
				copy(in, out, 3);
				break;
			default: // Class, String, MethodType, Module, Package
				copy(in, out, 2);
			}
		}
		// the .sqlj file name goes at the end of the pool, so no other index changes
		if (sourceName != null) {
			out.writeByte(1);
			out.writeUTF(sourceName);
		}
		copy(in, out, 6); // access flags, this class, super class
		int interfaces = in.readUnsignedShort();
		out.writeShort(interfaces);
		copy(in, out, 2 * interfaces);
		for (int members = 0; members < 2; members++) { // fields, then methods
			int n = in.readUnsignedShort();
			out.writeShort(n);
			for (int i = 0; i < n; i++) {
				copy(in, out, 6);
				attributes(in, out, utf8, map, sourceName != null ? count : 0);
			}
		}
		attributes(in, out, utf8, map, sourceName != null ? count : 0);
		return buffer.toByteArray();
	}

	private static void attributes(DataInputStream in, DataOutputStream out, String[] utf8, SourceMapper map,
			int sourceIndex) throws IOException {
		int n = in.readUnsignedShort();
		out.writeShort(n);
		for (int i = 0; i < n; i++) {
			int nameIndex = in.readUnsignedShort();
			int length = in.readInt();
			out.writeShort(nameIndex);
			out.writeInt(length);
			String name = utf8[nameIndex];
			if ("Code".equals(name)) { //$NON-NLS-1$
				copy(in, out, 4); // max stack, max locals
				int codeLength = in.readInt();
				out.writeInt(codeLength);
				copy(in, out, codeLength);
				int handlers = in.readUnsignedShort();
				out.writeShort(handlers);
				copy(in, out, 8 * handlers);
				attributes(in, out, utf8, map, 0);
			} else if ("LineNumberTable".equals(name)) { //$NON-NLS-1$
				int lines = in.readUnsignedShort();
				out.writeShort(lines);
				for (int l = 0; l < lines; l++) {
					out.writeShort(in.readUnsignedShort()); // start pc
					map.tgtLineToSrc(in.readUnsignedShort(), 0);
					out.writeShort(map.startLine());
				}
			} else if ("SourceFile".equals(name) && sourceIndex != 0) { //$NON-NLS-1$
				in.readUnsignedShort();
				out.writeShort(sourceIndex);
			} else {
				copy(in, out, length);
			}
		}
	}

	private static void copy(DataInputStream in, DataOutputStream out, int length) throws IOException {
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		out.write(bytes);
	}
}
