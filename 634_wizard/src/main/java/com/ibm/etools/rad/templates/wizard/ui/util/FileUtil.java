package com.ibm.etools.rad.templates.wizard.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File system helpers for the template library: copying a library folder to its new place and
 * deleting an invalid one.
 */
public class FileUtil {

	private FileUtil() {
	}

	/**
	 * Copies a file, or a folder with everything under it, to the destination (created as needed).
	 * 
	 * @throws IOException when the source does not exist or a file cannot be read or written
	 */
	public static void copy(File source, File destination) throws IOException {
		if (!source.exists())
			throw new IOException("No such file or folder: " + source); //$NON-NLS-1$
		if (source.isDirectory()) {
			if (!destination.isDirectory() && !destination.mkdirs())
				throw new IOException("Cannot create folder " + destination); //$NON-NLS-1$
			String[] names = source.list();
			for (int i = 0; i < names.length; i++)
				copy(new File(source, names[i]), new File(destination, names[i]));
			return;
		}
		File parent = destination.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs())
			throw new IOException("Cannot create folder " + parent); //$NON-NLS-1$
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(destination);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		destination.setLastModified(source.lastModified());
	}

	/**
	 * Deletes a file, or a folder with everything under it.
	 * 
	 * @return whether the file or folder is gone
	 */
	public static boolean deleteFile(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (int i = 0; children != null && i < children.length; i++)
				deleteFile(children[i]);
		}
		return file.delete() || !file.exists();
	}
}
