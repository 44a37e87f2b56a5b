// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// finding and parsing classes on a class path.
package com.ibm.toad.cfparse.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.ibm.toad.cfparse.ClassFile;

public class CFUtils {
	/**
	 * The parsed class of the given name from the first class path entry (folder or jar) that holds
	 * it; null when none does or it cannot be read. The flags and the last argument choose how much
	 * of the class is parsed; everything is parsed here.
	 */
	public static Object forName(String[] classpath, String className, int flags, boolean everything) {
		String file = className.replace('.', '/') + ".class";
		for (String entry : classpath) {
			File f = new File(entry);
			try {
				if (f.isDirectory()) {
					File c = new File(f, file);
					if (c.isFile()) {
						try (InputStream in = new FileInputStream(c)) {
							return new ClassFile(in);
						}
					}
				} else if (f.isFile()) {
					try (ZipFile zip = new ZipFile(f)) {
						ZipEntry e = zip.getEntry(file);
						if (e != null) {
							try (InputStream in = zip.getInputStream(e)) {
								return new ClassFile(in);
							}
						}
					}
				}
			} catch (IOException e) {
				// an unreadable entry is passed over
			}
		}
		return null;
	}
}
