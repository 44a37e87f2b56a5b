package com.ibm.etools.webfacing.wizard.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/** File copy, move, rename and delete helpers of the wizards. */
public class WFFileUtility {

	public static boolean fileExists(String name) {
		return name != null && new File(name).exists();
	}

	/** Copies a file; an existing target is replaced. */
	public static void copy(String from, String to) throws IOException {
		copy(from, to, true);
	}

	/** Copies a file; an existing target is kept unless overwrite is set. */
	public static void copy(String from, String to, boolean overwrite) throws IOException {
		File target = new File(to);
		if (target.exists() && !overwrite) {
			return;
		}
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** Copies a text file, reading and writing it as UTF-8; when append is set the text is added at the end. */
	public static void copyUTF8(String from, String to, boolean append) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream(from), "UTF-8");
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(to, append), "UTF-8");
			try {
				char[] buf = new char[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** Copies a folder with everything in it. */
	public static void copyDirTree(String from, String to) throws IOException {
		File src = new File(from);
		new File(to).mkdirs();
		String[] names = src.list();
		if (names == null) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			File f = new File(src, names[i]);
			String t = to + File.separator + names[i];
			if (f.isDirectory()) {
				copyDirTree(f.getPath(), t);
			} else {
				copy(f.getPath(), t);
			}
		}
	}

	/** Moves a folder's content to another folder and deletes the source. */
	public static void moveDirTree(String from, String to) throws IOException {
		copyDirTree(from, to);
		deleteDirTree(from);
	}

	public static boolean deleteDirTree(String dir) {
		return deleteDirTree(new File(dir));
	}

	/** Deletes a file or folder with everything in it. */
	public static boolean deleteDirTree(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				deleteDirTree(files[i]);
			}
		}
		return dir.delete();
	}

	/** Renames a file within its folder. */
	public static boolean renameFile(String file, String newName) {
		File f = new File(file);
		return f.renameTo(new File(f.getParentFile(), newName));
	}

	/** Renames a workspace file within its folder; false when it cannot be moved. */
	public static boolean renameFile(IFile file, String newName) {
		try {
			file.move(file.getFullPath().removeLastSegments(1).append(newName), true, null);
			return true;
		} catch (CoreException e) {
			return false;
		}
	}
}
