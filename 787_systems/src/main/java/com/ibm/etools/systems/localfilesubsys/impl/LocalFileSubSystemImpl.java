/*
 * Gives a Local connection its file subsystem on this machine. Each IRemoteFile handle is turned
 * into a java.io.File through its absolute path, and each result is wrapped back into a
 * LocalFileImpl. Listing filters names with a regex built from a * and ? pattern, ignoring case on
 * Windows. Filter strings are parsed by RemoteFileFilterString into either a name pattern or a
 * list of types. Copies go through transfer(), which moves bytes unless both encodings are given
 * and differ, and then re-encodes the text. Commands and properties are not offered: those methods
 * throw.
 */
package com.ibm.etools.systems.localfilesubsys.impl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyPage;

import com.ibm.etools.systems.core.ui.uda.UDActionSubsystem;
import com.ibm.etools.systems.files.RemoteFileFilterString;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystem;
import com.ibm.etools.systems.localfilesubsys.gen.impl.LocalFileSubSystemGenImpl;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.etools.systems.subsystems.RemoteFileSecurityException;
import com.ibm.etools.systems.subsystems.RemoteFolderNotEmptyException;
import com.ibm.etools.systems.subsystems.impl.RemoteFileContext;

/**
 * The file subsystem of a Local connection: the files of this machine, through java.io. Text
 * copies convert between this machine's encoding and the one asked for; binary copies move bytes.
 */
public class LocalFileSubSystemImpl extends LocalFileSubSystemGenImpl implements LocalFileSubSystem {

	/**
	 * A backslash separator means Windows, which makes names and glob patterns case-insensitive.
	 */
	private static final boolean WINDOWS = File.separatorChar == '\\';
	/**
	 * Created on the first getSystem() call and kept afterwards.
	 */
	private LocalFileSystemImpl system;

	protected LocalFileSubSystemImpl() {
		super();
	}

	public ISystem getSystem() {
		if (system == null)
			system = new LocalFileSystemImpl(this);
		return system;
	}

	public boolean isCaseSensitive() {
		return !WINDOWS;
	}

	/**
	 * Only the handle's absolute path is used to reach the file.
	 */
	private static File file(IRemoteFile f) {
		return new File(f.getAbsolutePath());
	}

	private IRemoteFile wrap(File f, IRemoteFile parent, boolean root) {
		// The absolute form keeps the wrapped path independent of the working folder; parent may
		// be null.
		return new LocalFileImpl(new RemoteFileContext(this, parent, null), f.getAbsoluteFile(), root);
	}

	// ---- listing

	public IRemoteFile[] listRoots() {
		// For example "/" on Unix, or one entry for each drive on Windows; each entry is marked as
		// a root.
		File[] roots = File.listRoots();
		IRemoteFile[] out = new IRemoteFile[roots.length];
		for (int i = 0; i < roots.length; i++)
			out[i] = wrap(roots[i], null, true);
		return out;
	}

	/**
	 * The folder's folders and/or files whose names match the pattern (* and ?; null: all); listing
	 * both, the pattern picks the files and every folder is listed.
	 */
	private IRemoteFile[] list(IRemoteFile parent, String pattern, boolean folders, boolean files) {
		// listFiles gives null for a non-folder or on an I/O error; the loop treats that as an
		// empty folder.
		File[] all = file(parent).listFiles();
		List out = new ArrayList();
		Pattern p = pattern == null ? null : glob(pattern);
		for (int i = 0; all != null && i < all.length; i++) {
			boolean dir = all[i].isDirectory();
			// With both kinds listed, folders skip the pattern: "*.java" on a folder keeps every
			// subfolder and only the .java files. With one kind listed, each entry must match, so
			// folders-only with "src*" keeps "src" but not "lib".
			if ((dir ? folders : files) && (p == null || dir && folders && files || p.matcher(all[i].getName()).matches()))
				out.add(wrap(all[i], parent, false));
		}
		return (IRemoteFile[]) out.toArray(new IRemoteFile[out.size()]);
	}

	/**
	 * "*" becomes ".*" and "?" becomes "."; every other character is quoted, so "*.java" matches a
	 * literal dot. matches() needs the whole name to fit.
	 */
	private Pattern glob(String pattern) {
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return Pattern.compile(re.toString(), isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE);
	}

	public IRemoteFile[] listFolders(IRemoteFile parentFolder) {
		return list(parentFolder, null, true, false);
	}

	public IRemoteFile[] listFolders(IRemoteFile parentFolder, String namePatternFilter) {
		return list(parentFolder, namePatternFilter, true, false);
	}

	public IRemoteFile[] listFiles(IRemoteFile parentFolder) {
		return list(parentFolder, null, false, true);
	}

	public IRemoteFile[] listFiles(IRemoteFile parentFolder, String namePatternFilter) {
		return list(parentFolder, namePatternFilter, false, true);
	}

	public IRemoteFile[] listFoldersAndFiles(IRemoteFile parentFolder) {
		return list(parentFolder, null, true, true);
	}

	public IRemoteFile[] listFoldersAndFiles(IRemoteFile parentFolder, String namePatternFilter) {
		return list(parentFolder, namePatternFilter, true, true);
	}

	public IRemoteFile getParentFolder(IRemoteFile folder) {
		File parent = file(folder).getParentFile();
		// The parent counts as a root when it has no parent of its own; it is wrapped without a
		// parent context.
		return parent == null ? null : wrap(parent, null, parent.getParentFile() == null);
	}

	public String getParentFolderName(IRemoteFile folder) {
		return file(folder).getParent();
	}

	public IRemoteFile getRemoteFileObject(String absolutePathName) {
		// The path is not checked; the handle may name a file that does not exist.
		return wrap(new File(absolutePathName), null, false);
	}

	public IRemoteFile getRemoteFileObject(IRemoteFile parentFolder, String relativeName) {
		return wrap(new File(file(parentFolder), relativeName), parentFolder, false);
	}

	/** What a filter string lists: the roots or a folder's folders and/or files by name or by types. */
	public Object[] resolveFilterString(String filterString, Shell shell) throws Exception {
		RemoteFileFilterString fs = new RemoteFileFilterString(getParentRemoteFileSubSystemFactory(), filterString);
		// A string with no path lists the roots.
		if (fs.getPath() == null)
			return listRoots();
		return resolve(getRemoteFileObject(fs.getPath()), fs);
	}

	private Object[] resolve(IRemoteFile folder, RemoteFileFilterString fs) {
		if (!fs.getFilterByTypes())
			return list(folder, fs.getFile(), fs.getShowSubDirs(), fs.getShowFiles());
		List out = new ArrayList();
		if (fs.getShowSubDirs())
			out.addAll(java.util.Arrays.asList(listFolders(folder)));
		// Types are comma-separated. "java, txt" lists "*.java" then "*.txt"; blank entries are
		// skipped, and folders come before files.
		String[] types = fs.getTypesAsString().split(","); //$NON-NLS-1$
		for (int i = 0; fs.getShowFiles() && i < types.length; i++)
			if (types[i].trim().length() > 0)
				out.addAll(java.util.Arrays.asList(listFiles(folder, "*." + types[i].trim()))); //$NON-NLS-1$
		return out.toArray();
	}

	public Object[] resolveFilterStrings(String[] filterStrings, Shell shell) throws Exception {
		// Results are joined in string order, without removing duplicates.
		List out = new ArrayList();
		for (int i = 0; i < filterStrings.length; i++)
			out.addAll(java.util.Arrays.asList(resolveFilterString(filterStrings[i], shell)));
		return out.toArray();
	}

	/** What the filter string's name or types part lists within the given folder. */
	public Object[] resolveFilterString(Object parent, String filterString, Shell shell) throws Exception {
		// parent must be an IRemoteFile; only the name or types part of the string is used, inside
		// that folder.
		return resolve((IRemoteFile) parent, new RemoteFileFilterString(getParentRemoteFileSubSystemFactory(), filterString));
	}

	public boolean doesFilterListContentsOf(SystemFilter filter, String objectType) {
		return false;
	}

	public boolean doesFilterStringListContentsOf(SystemFilterString filterString, String objectType) {
		return false;
	}

	// ---- changes

	private IRemoteFile refreshed(IRemoteFile f) {
		// A fresh handle, so the status reflects the file after the change; it carries no parent
		// context.
		return wrap(file(f), null, false);
	}

	public IRemoteFile createFile(IRemoteFile newFile) throws RemoteFileSecurityException, RemoteFileIOException {
		try {
			// createNewFile's false, returned for an existing file, is not checked, so an existing
			// file is returned without an error.
			file(newFile).createNewFile();
		} catch (IOException e) {
			throw new RemoteFileIOException(e);
		} catch (SecurityException e) {
			throw new RemoteFileSecurityException(e);
		}
		return refreshed(newFile);
	}

	public IRemoteFile createFolder(IRemoteFile newFolder) throws RemoteFileSecurityException, RemoteFileIOException {
		// mkdir also fails when the folder already exists, so the isDirectory check lets an
		// existing folder through; a missing parent makes it throw.
		if (!file(newFolder).mkdir() && !file(newFolder).isDirectory())
			throw new RemoteFileIOException(new IOException("Folder " + newFolder.getAbsolutePath() + " could not be made")); //$NON-NLS-1$ //$NON-NLS-2$
		return refreshed(newFolder);
	}

	public IRemoteFile createFolders(IRemoteFile firstFolder) throws RemoteFileSecurityException, RemoteFileIOException {
		// mkdirs also makes missing parent folders.
		if (!file(firstFolder).mkdirs() && !file(firstFolder).isDirectory())
			throw new RemoteFileIOException(new IOException("Folders " + firstFolder.getAbsolutePath() + " could not be made")); //$NON-NLS-1$ //$NON-NLS-2$
		return refreshed(firstFolder);
	}

	public boolean delete(IRemoteFile file) throws RemoteFolderNotEmptyException, RemoteFileSecurityException, RemoteFileIOException {
		File f = file(file);
		// list() is null for a plain file, so files go straight to delete; a folder with entries
		// throws, and an empty one is deleted.
		String[] children = f.list();
		if (children != null && children.length > 0)
			throw new RemoteFolderNotEmptyException();
		return f.delete();
	}

	public boolean rename(IRemoteFile oldFile, String newName) throws RemoteFileSecurityException, RemoteFileIOException {
		File f = file(oldFile);
		// The new name stays in the same parent folder; renameTo's false is returned as it is.
		return f.renameTo(new File(f.getParentFile(), newName));
	}

	private static File target(IRemoteFile from, IRemoteFile toFolder, String newNameOrBlank) {
		// A null or blank new name keeps the source's name.
		String name = newNameOrBlank == null || newNameOrBlank.trim().length() == 0 ? from.getName() : newNameOrBlank;
		return new File(file(toFolder), name);
	}

	public boolean copy(IRemoteFile fileNameFrom, IRemoteFile directoryNameTo, String newNameOrBlank)
			throws RemoteFileSecurityException, RemoteFileIOException {
		copyTree(file(fileNameFrom), target(fileNameFrom, directoryNameTo, newNameOrBlank));
		return true;
	}

	private static void copyTree(File from, File to) throws RemoteFileIOException {
		try {
			if (from.isDirectory()) {
				// Folders are copied recursively into newly made folders; files overwrite any file
				// already at the target.
				to.mkdirs();
				File[] children = from.listFiles();
				for (int i = 0; children != null && i < children.length; i++)
					copyTree(children[i], new File(to, children[i].getName()));
			} else
				Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new RemoteFileIOException(e);
		}
	}

	public boolean move(IRemoteFile fileNameFrom, IRemoteFile directoryNameTo, String newNameOrBlank)
			throws RemoteFileSecurityException, RemoteFileIOException {
		try {
			// Without REPLACE_EXISTING an existing target makes Files.move throw, and that is
			// reported as a RemoteFileIOException.
			Files.move(file(fileNameFrom).toPath(), target(fileNameFrom, directoryNameTo, newNameOrBlank).toPath());
			return true;
		} catch (IOException e) {
			throw new RemoteFileIOException(e);
		}
	}

	public boolean setLastModified(IRemoteFile file, long newTimestamp) {
		return file(file).setLastModified(newTimestamp);
	}

	public boolean setReadOnly(IRemoteFile file) {
		return file(file).setReadOnly();
	}

	// ---- copies between the "remote" file (here, also on this machine) and a client file

	/** Copies bytes, or (both encodings given) text decoded from one and encoded in the other. */
	private static void transfer(File from, Charset in, File to, Charset out) throws RemoteFileIOException {
		try {
			// Bytes are copied as they are unless both encodings are given and differ. In that
			// case the whole file is read into memory, decoded with in and encoded with out.
			if (in == null || out == null || in.equals(out))
				Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else
				Files.write(to.toPath(), new String(Files.readAllBytes(from.toPath()), in).getBytes(out));
		} catch (IOException e) {
			throw new RemoteFileIOException(e);
		}
	}

	/**
	 * The default charset of this JVM, used as the "remote" side's encoding because that side is
	 * this machine.
	 */
	private static final Charset HERE = Charset.defaultCharset();

	private static File local(IFile f) {
		return f.getLocation().toFile();
	}

	private static void refresh(IFile f) {
		try {
			// DEPTH_ZERO refreshes only this one file.
			f.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			// the copy is there; the workspace sees it on its next refresh
		}
	}

	public void copy(IRemoteFile remoteName, String clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(file(remoteName), null, new File(clientName), null);
	}

	public void copy(IRemoteFile remoteName, String encodingType, File clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		// The remote file is read in this machine's encoding and written in the named one; an
		// unknown name makes Charset.forName throw.
		transfer(file(remoteName), HERE, clientName, Charset.forName(encodingType));
	}

	public void copy(IRemoteFile remoteName, String encodingType, String clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		copy(remoteName, encodingType, new File(clientName));
	}

	public void copyUTF8(IRemoteFile remoteName, String clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		copyUTF8(remoteName, new File(clientName));
	}

	public void copy(IRemoteFile remoteName, File clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(file(remoteName), null, clientName, null);
	}

	public void copyUTF8(IRemoteFile remoteName, File clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		// Re-encodes from this machine's encoding to UTF-8; when the default already is UTF-8, the
		// bytes are copied unchanged.
		transfer(file(remoteName), HERE, clientName, StandardCharsets.UTF_8);
	}

	public void copy(IRemoteFile remoteName, IFile clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		copy(remoteName, local(clientName));
		// Refreshed after the write so the workspace sees the new contents.
		refresh(clientName);
	}

	public void copy(IRemoteFile remoteName, String encodingType, IFile clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		copy(remoteName, encodingType, local(clientName));
		refresh(clientName);
	}

	public void copyUTF8(IRemoteFile remoteName, IFile clientName) throws RemoteFileSecurityException, RemoteFileIOException {
		copyUTF8(remoteName, local(clientName));
		refresh(clientName);
	}

	public void copy(String clientName, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(new File(clientName), null, file(remoteName), null);
	}

	/** Both ends are on this machine, in its encoding: text and binary copies are the same bytes. */
	public void copy(String clientName, IRemoteFile remoteName, String bin_OR_text) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(new File(clientName), null, file(remoteName), null);
	}

	public void copyLocalToRemote(String clientName, String remoteForeignName) throws RemoteFileSecurityException, RemoteFileIOException {
		// The foreign name is used as a plain path on this machine.
		transfer(new File(clientName), null, new File(remoteForeignName), null);
	}

	public void copyLocalToRemote(String srcFileToCopy, String catalogedDestDirectory, String newNameOrBlank)
			throws RemoteFileSecurityException, RemoteFileIOException {
		File src = new File(srcFileToCopy);
		String name = newNameOrBlank == null || newNameOrBlank.trim().length() == 0 ? src.getName() : newNameOrBlank;
		// The destination directory is a plain path on this machine; the file keeps its own name
		// when none is given.
		transfer(src, null, new File(catalogedDestDirectory, name), null);
	}

	public void copyUTF8(String string, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		copyUTF8(new File(string), remoteName);
	}

	public void copy(File clientName, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(clientName, null, file(remoteName), null);
	}

	public void copy(File clientName, IRemoteFile remoteName, String inCCSID) throws RemoteFileSecurityException, RemoteFileIOException {
		// The client file is decoded with inCCSID and written in this machine's encoding.
		transfer(clientName, Charset.forName(inCCSID), file(remoteName), HERE);
	}

	public void copyUTF8(File clientFile, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		transfer(clientFile, StandardCharsets.UTF_8, file(remoteName), HERE);
	}

	public void copy(IFile clientName, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		// The workspace file is reached through its location on disk.
		copy(local(clientName), remoteName);
	}

	public void copy(IFile fileNameFrom, IRemoteFile remoteName, String inCCSID) throws RemoteFileSecurityException, RemoteFileIOException {
		copy(local(fileNameFrom), remoteName, inCCSID);
	}

	public void copyUTF8(IFile clientFile, IRemoteFile remoteName) throws RemoteFileSecurityException, RemoteFileIOException {
		copyUTF8(local(clientFile), remoteName);
	}

	public void download(IRemoteFile file, File localFile) throws RemoteFileIOException {
		// Both download and upload are plain byte copies.
		transfer(file(file), null, localFile, null);
	}

	public void upload(File localFile, IRemoteFile file) throws RemoteFileIOException {
		transfer(localFile, null, file(file), null);
	}

	// ---- what the local file subsystem does not do (its factory says so: no commands, no properties)

	public Object[] runCommand(String cmd, Shell shell) throws Exception {
		// The local file subsystem offers no commands, so calling this always throws.
		throw new Exception("The local file subsystem does not run commands: " + cmd); //$NON-NLS-1$
	}

	public String[] getExecutedCommands() {
		// No command is ever run, so the history is always empty.
		return new String[0];
	}

	public Object setProperty(String property, String value, Shell shell) throws Exception {
		// Every property access throws, because this subsystem has no properties.
		throw new Exception("The local file subsystem has no properties: " + property); //$NON-NLS-1$
	}

	public String getProperty(String property, Shell shell) throws Exception {
		throw new Exception("The local file subsystem has no properties: " + property); //$NON-NLS-1$
	}

	public Object setProperties(String[] properties, String[] values, Shell shell) throws Exception {
		throw new Exception("The local file subsystem has no properties"); //$NON-NLS-1$
	}

	public String[] getProperties(String[] properties, Shell shell) throws Exception {
		throw new Exception("The local file subsystem has no properties"); //$NON-NLS-1$
	}

	public PropertyPage getPropertyPage(Composite parent) {
		return null;
	}

	public UDActionSubsystem getUDActionSubsystem() {
		return null;
	}
}
