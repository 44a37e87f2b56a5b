package com.ibm.etools.webfacing.definition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/** Writes and copies files of the file system (outside the workspace). */
public class FileSystemControl {

	/** Writes the stream's content to the file, appending when asked; the stream is closed. */
	public void write(File file, InputStream in, boolean append, IProgressMonitor monitor) throws IOException {
		try {
			OutputStream out = new FileOutputStream(file, append);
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

	public void copyFile(File source, File target, IProgressMonitor monitor) throws IOException {
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		write(target, new FileInputStream(source), false, monitor);
	}

	/**
	 * Copies a folder's files into the target folder: with IResource.DEPTH_ONE only the files, with
	 * DEPTH_INFINITE the subfolders too.
	 */
	public void copyDirectory(File source, File target, int depth, IProgressMonitor monitor) throws IOException {
		target.mkdirs();
		File[] files = source.listFiles();
		if (files == null || depth == IResource.DEPTH_ZERO) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (monitor != null && monitor.isCanceled()) {
				return;
			}
			File t = new File(target, files[i].getName());
			if (files[i].isDirectory()) {
				if (depth == IResource.DEPTH_INFINITE) {
					copyDirectory(files[i], t, depth, monitor);
				}
			} else {
				copyFile(files[i], t, monitor);
			}
		}
	}
}
