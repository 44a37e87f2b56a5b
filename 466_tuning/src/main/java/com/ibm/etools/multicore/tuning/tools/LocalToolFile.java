package com.ibm.etools.multicore.tuning.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;

/** A tool file on this machine (the local counterpart of RemoteToolFile). */
public class LocalToolFile implements IToolFile {

	private final File _file;
	private String _encoding;

	public LocalToolFile(String path) {
		this(new File(path));
	}

	public LocalToolFile(File file) {
		_file = file;
	}

	public String getName() {
		return _file.getName();
	}

	public String getAbsolutePath() {
		return _file.getAbsolutePath();
	}

	public String getSeparator() {
		return File.separator;
	}

	/** True also when the directory already exists. */
	public boolean mkdirs() throws IOException {
		return _file.mkdirs() || _file.isDirectory();
	}

	public IToolFile getChild(String name) throws IOException {
		return new LocalToolFile(new File(_file, name));
	}

	public IToolFile getParent() throws IOException {
		File parent = _file.getAbsoluteFile().getParentFile();
		return parent == null ? null : new LocalToolFile(parent);
	}

	public OutputStream getOutputStream(IProgressMonitor monitor) throws IOException {
		return new FileOutputStream(_file);
	}

	public InputStream getInputStream(IProgressMonitor monitor) throws IOException {
		return new FileInputStream(_file);
	}

	public void setEncoding(String encoding) {
		_encoding = encoding;
	}

	/** The encoding set, else this machine's default. */
	public String getEncoding() {
		return _encoding != null ? _encoding : getDefaultSystemEncoding(null);
	}

	public String getDefaultSystemEncoding(String defaultEncoding) {
		String encoding = Charset.defaultCharset().name();
		return encoding != null ? encoding : defaultEncoding;
	}

	/** Creates the file when missing; an existing one is left as is. */
	public void touch() throws IOException {
		if (!_file.exists() && !_file.createNewFile())
			throw new IOException(_file.getAbsolutePath());
	}

	public boolean delete() throws IOException {
		return !_file.exists() || _file.delete();
	}

	/** Deletes the directory with its contents; a missing one counts as deleted, a plain file is refused. */
	public boolean deleteDirectory() throws IOException {
		if (!_file.exists())
			return true;
		if (_file.isFile())
			return false;
		return deleteTree(_file);
	}

	private static boolean deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				if (!deleteTree(child))
					return false;
		return file.delete();
	}

	/** A new directory below this one named prefix + time + random number, or null. */
	public IToolFile createTmpDir(String prefix) {
		if (!isDirectory())
			return null;
		Random rng = new Random();
		for (int attempts = 0; attempts < 10; attempts++) {
			File dir = new File(_file, (prefix == null ? "" : prefix) + System.currentTimeMillis() + rng.nextInt(Integer.MAX_VALUE)); //$NON-NLS-1$
			if (dir.mkdirs())
				return new LocalToolFile(dir);
		}
		return null;
	}

	public boolean exists() {
		return _file.exists();
	}

	public boolean isFile() {
		return _file.isFile();
	}

	public boolean isDirectory() {
		return _file.isDirectory();
	}

	public List<IToolFile> getChildren() throws IOException {
		List<IToolFile> children = new ArrayList<IToolFile>();
		File[] files = _file.listFiles();
		if (files != null)
			for (File file : files)
				children.add(new LocalToolFile(file));
		return children;
	}

	public List<String> getChildrenPathnames() throws IOException {
		List<String> names = new ArrayList<String>();
		for (IToolFile child : getChildren())
			names.add(child.getAbsolutePath());
		return names;
	}

	/** The file itself: it is already local (null when it is no file). */
	public File getLocalFile(File localDataDirectory, IProgressMonitor monitor) throws IOException {
		return isFile() ? _file : null;
	}

	public File getLocalFile(IProgressMonitor monitor) throws IOException {
		return isFile() ? _file : null;
	}

	public boolean isLocal() {
		return true;
	}

	public String toString() {
		return _file.getAbsolutePath();
	}
}
