/*
 * Static file helpers: a byte-for-byte copy between two files, a recursive total of file lengths
 * under a path, and creation of a directory with its parents.
 */
package com.ibm.etools.mft.broker.repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);

		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at end of stream, which ends the loop; each pass writes only the len
		// bytes just read, not the whole buffer.
		while ((len = in.read(buf)) > 0){
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
	
	public static double getFileSize(File src) {
		double size = src.length();

		File[] files = src.listFiles();
		// listFiles returns null when src is not a directory or cannot be read, so a plain file
		// counts only its own length.
		if (files == null)
			return size;
		
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				size += getFileSize(files[i]);
			} else {
				size += files[i].length();
			}
		}
		return size;
	}
	
	public static void createDirs(String path) {
		File u = new File(path);
		u.mkdirs();
	}
}
