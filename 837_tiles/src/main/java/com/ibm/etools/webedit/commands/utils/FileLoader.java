package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Loads the text of a file given by its file URL (written: in no part; EventUtility creates and
 * hands out one, ImportFileCommand and the editor's script insertion read files with it).
 */
public class FileLoader {

	/**
	 * The text of the file the file URL names, or null when it is no file URL or cannot be read.
	 * A workspace file is decoded with its charset, any other file with the platform's default.
	 */
	public String loadFile(String url) {
		if (url == null)
			return null;
		FileURL fileURL;
		try {
			fileURL = new FileURL(url);
		} catch (InvalidURLException e) {
			return null;
		}
		String charset = null;
		IFile file = fileURL.getIFile();
		if (file != null && file.exists()) {
			try {
				charset = file.getCharset();
			} catch (CoreException e) {
				charset = null;
			}
		}
		InputStream is = fileURL.getInputStream();
		if (is == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			if (charset != null) {
				try {
					return out.toString(charset);
				} catch (UnsupportedEncodingException e) {
					// falls back to the default charset
				}
			}
			return out.toString();
		} catch (IOException e) {
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
