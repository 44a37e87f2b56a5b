package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.WorkbenchUtil;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Local-file implementation of IConnection. Both "remote" paths and transfer targets are resolved
 * under targetDir on the local file system, so a connection needs no opening or closing.
 */
public class CopyConnection implements IConnection {

	public static final String copyright = "(c) Copyright Acme Software 2001."; //$NON-NLS-1$

	/**
	 * Size of the single buffer shared by every copyFile call on every instance, since the array
	 * is static.
	 */
	private static final int BUFFER = 10240;
	private static byte data[] = new byte[BUFFER];

	protected String targetDir;
	/** Use smart file transfer. Default is true */
	protected boolean isUseSmartFileTransfer = true;

	/** stores the last operation */
	protected String[] lastOperation;

	/** Does the project allow smart Delete */
	private boolean isAllowSmartDelete = false;

	/**
	 * targetDir is normalised to '/' separators with a trailing '/', so every method can simply
	 * write targetDir + relativePath. Example: "C:\out" becomes "C:/out/".
	 */
	public CopyConnection(CopyConnectionData data) {
		targetDir = data.targetDir;
		targetDir = targetDir.replace(File.separatorChar, '/');
		if (!targetDir.endsWith("/")) //$NON-NLS-1$
			targetDir += '/';
		isUseSmartFileTransfer = data.isUseSmartFileTransfer;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#close()
	 */
	public void close() throws IOException {
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#copyDirectory(String, String, boolean, boolean, IProgressMonitor)
	 */
	public void copyDirectory(String from, String to, boolean createDir, boolean includeSubdirectories, IProgressMonitor monitor) throws IOException {
		// Copies one directory to another inside targetDir. Both from and to are relative to
		// targetDir. Unlike sendDirectory, the source is not a local path outside it.
		if (Logger.INFO)
			Logger.println("/debug/info", this, "copyDirectory()", "Copying directory: from=" + from + ", to=" + to);
		char separatorChar = '/';
		boolean isCreatedTargetDir = false;

		to = WorkbenchUtil.removeBeginSeparator(to);
		String fullTargetDir = targetDir + to;
		if (Logger.INFO)
			Logger.println("/debug/info", this, "copyDirectory()", "Sending directory: " + fullTargetDir + "...");

		// A missing source, or a source that is not a directory, ends the call quietly with no
		// error.
		File srcFp = new File(targetDir + from);
		if ((srcFp == null) || (!srcFp.exists()) || (!srcFp.isDirectory())) {
			return;
		}
		File targetFp = new File(fullTargetDir);
		try {
			// A missing target is created only when createDir is set. If it is missing and
			// createDir is false, or the target exists as a file, the code reaches the throw below
			// and reports E-TargetDirNotExist.
			if ((!targetFp.exists()) && createDir) {
				this.createDirectory(to, createDir);
				isCreatedTargetDir = true; // If I create the directory then I
				// must send to all the files in the
				// file was not a directory
			} else
				if (!targetFp.isDirectory())
					throw new Exception();
		} catch (Exception e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullTargetDir)); //$NON-NLS-1$
		}

		// go down through all the directories
		File[] srcFileLst = srcFp.listFiles();

		// smart file transfer, but not if I have create the directory
		// because then all the files need to be there
		Vector deleteFileLst = new Vector();
		// A freshly created target is empty, so every source entry must be copied and there is
		// nothing stale to delete. The smart filter is skipped in that case. Otherwise
		// deleteFileLst is filled as a side effect of createSmartSrcFileLst.
		if ((!isCreatedTargetDir) && (isUseSmartFileTransfer)) {
			srcFileLst = this.createSmartSrcFileLst(srcFileLst, from, to, deleteFileLst);
		}

		File curFp = null;
		String curFpName = null;
		// Entries may be null and are skipped. Subdirectories are followed only when
		// includeSubdirectories is set. Entries that are neither directories nor files are
		// ignored.
		for (int i = 0; i < srcFileLst.length; i++) {
			curFp = srcFileLst[i];
			if (curFp != null) {
				curFpName = curFp.getName();

				if (curFp.isDirectory() && includeSubdirectories)
					this.copyDirectory(from + separatorChar + curFpName, to + separatorChar + curFpName, createDir, includeSubdirectories, monitor);
				else
					if (curFp.isFile())
						this.copyRemoteFile(from + separatorChar + curFpName, to + separatorChar + curFpName);
			}

			// Cancellation is checked after each entry. Returning here also skips the smart delete
			// pass below.
			if (monitor != null) {
				if (monitor.isCanceled()) {
					return;
				}
			}
		}

		// Directories are removed one at a time and recursively. A failure on one of them is
		// ignored and the loop moves on. Plain files are collected and deleted in one call. The
		// statuses returned by that call are not examined.
		if (isAllowSmartDelete) {
			// send the remove information
			Iterator deleteFileIter = deleteFileLst.iterator();
			RemoteFile curRemoteFile = null;

			// First remove any directories (using the recursive
			// removeDirectory) and save all other
			// files to remove them together in one action
			Vector deleteFileOnlyLst = new Vector();
			while (deleteFileIter.hasNext()) {
				try {
					curRemoteFile = (RemoteFile) deleteFileIter.next();
					if (curRemoteFile.isDirectory()) {
						this.removeDirectory(curRemoteFile.getPath(), true);
					} else {
						deleteFileOnlyLst.addElement(curRemoteFile.getPath());
					}
				} catch (Exception e) {
					continue;
				}
			} // while

			if (deleteFileOnlyLst.size() > 0) {
				try {
					String deleteFileOnlyStrLst[] = new String[deleteFileOnlyLst.size()];
					Iterator deleteFileOnlyIter = deleteFileOnlyLst.iterator();
					int i = 0;
					while (deleteFileOnlyIter.hasNext()) {
						deleteFileOnlyStrLst[i++] = (String) deleteFileOnlyIter.next();
					} // while
					this.deleteFiles(deleteFileOnlyStrLst);
				} catch (Exception e) {
					if (Logger.ERROR)
						Logger.println("/debug/error", this, "copyDirectory()", "Cannot send delete the files.", e);
					return;
				}
			}
		} // if
	}

	/**
	 * Copies <code>from</code> file into <code>to</code> file
	 */
	private static void copyFile(String from, String to) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);

			int avail = in.read(data);
			while (avail > 0) {
				out.write(data, 0, avail);
				avail = in.read(data);
			}
		} catch (Exception e) {
			if (Logger.ERROR)
				Logger.println("/debug/error", CopyConnection.class, "copyFile()", "Cannot copy file: from=" + from + ", to=" + to, e);
			throw new IOException(e.getMessage());
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}

		// Copy also the lastModified date
		try {
			File fromFile = new File(from);
			File toFile = new File(to);
			toFile.setLastModified(fromFile.lastModified());
		} catch (Exception e) {
		}
	}

	/** Copy one remote file into the another location */
	public boolean copyRemoteFile(String from, String to) throws IOException {
		boolean result = false;
		if ((from != null) && (to != null)) {
			String fromFullPath = targetDir + from;
			String toFullPath = targetDir + to;
			try {
				this.copyFile(fromFullPath, toFullPath);
				result = true;
			} catch (IOException e) {
				if (Logger.ERROR)
					Logger.println("/debug/error", this, "copyRemoteFile()", "Cannot copy file from: " + fromFullPath + " to: " + toFullPath, e);
				result = false;
			}
		}
		return (result);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#createDirectory(String, boolean)
	 */
	public boolean createDirectory(String dir, boolean force) throws IOException {
		boolean result = false;

		String createDir = targetDir + WorkbenchUtil.removeBeginSeparator(dir);
		File newDir = new File(createDir);

		if (Logger.INFO)
			Logger.println("/debug/info", this, "createDirectory()", "Creating directory: " + createDir + "...", null);

		if (force) {
			result = newDir.mkdirs();
		} else {
			result = newDir.mkdir();
		}

		if (Logger.INFO)
			Logger.println("/debug/info", null, null, (result ? "Success." : "Failed"));

		return (result);
	}

	/**
	 * Creates the list of the source files needed in the smart file transfer. These
	 * are discovered by checking the list of all the target files in the target
	 * directory and comparing the time stamps of the files in the source
	 * directory.
	 */
	private File[] createSmartSrcFileLst(File[] srcFileLst, String fromDir, String toDir, Vector deleteFileLst) {
		try {
			RemoteFile toFiles[] = (RemoteFile[]) listDirectory(toDir, false);

			Vector smartToFileLst = new Vector();
			for (int i = 0; i < toFiles.length; i++)
				smartToFileLst.addElement(toFiles[i]);

			// This also removes stale entries from smartToFileLst, so they never appear in the
			// lookup table below.
			deleteFileLst = this.getDeleteFileLst(smartToFileLst, fromDir, toDir, deleteFileLst);

			// Build a look up table from the filename to the RemoteFile so
			// that the file can
			// be found by name while searching the source directory files.
			Hashtable smartToFileLookupTable = new Hashtable();
			Iterator smartToFileIter = smartToFileLst.iterator();
			RemoteFile curRemoteFile = null;
			while (smartToFileIter.hasNext()) {
				curRemoteFile = (RemoteFile) smartToFileIter.next();
				smartToFileLookupTable.put(curRemoteFile.getFilename(), curRemoteFile);
			}

			// Checks the source files. Gets the file from the lookup table
			// for the RemoteFile and then compares to the last modified date
			// to see
			// if all of the files can copied.
			Vector smartSrcFileLst = new Vector();
			File curSrcFile = null;
			// The +1 skips the separator after fromDir. Example: fromDir "C:/src" and path
			// "C:/src/a.txt" give substring(7) = "a.txt".
			int cutLen = fromDir.length() + 1;
			RemoteFile curToFile = null;
			for (int i = 0; i < srcFileLst.length; i++) {
				curSrcFile = srcFileLst[i];

				// Gets the RemoteFile for the current file in the source
				// file list
				curToFile = (RemoteFile) smartToFileLookupTable.get(curSrcFile.getPath().substring(cutLen));
				if ((curToFile == null)
					// Always a directory so it is going to be there
					|| (curSrcFile.isDirectory()) 
					// Source file is more current so it needs to be updated
					|| (curSrcFile.lastModified() > curToFile.getLastModified())) {
					smartSrcFileLst.addElement(curSrcFile);
				}
			}
			srcFileLst = new File[smartSrcFileLst.size()];
			Iterator iterator = smartSrcFileLst.iterator();
			int i = 0;
			while (iterator.hasNext())
				srcFileLst[i++] = (File) iterator.next();
		}
		// catch all exception in case there is some I can't predict
		catch (Exception e) {
			if (Logger.ERROR)
				Logger.println("/debug/error", this, "createSmartSrcFileLst()", "Cannot create smart source file list.", e);
		}
		return srcFileLst;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#deleteFiles(String[])
	 */
	public IStatus[] deleteFiles(String[] files) throws IOException {
		if (files == null) {
			return null;
		}

		IStatus[] resultLst = new IStatus[files.length];

		if (Logger.INFO)
			Logger.println("/debug/info", this, "deleteFiles()", "Deleting files...");

		int size = files.length;
		String curFile = null;
		String fullFileName = null;
		File f = null;
		boolean result = false;
		Exception curException = null;

		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;
			curFile = WorkbenchUtil.removeBeginSeparator(files[i]);
			fullFileName = targetDir + curFile;
			if (Logger.INFO)
				Logger.println("/debug/info", null, null, "Deleting file: " + fullFileName + "...", null);
			try {
				f = new File(fullFileName);
				result = f.delete();
			} catch (Exception e) {
				result = false;
				curException = e;
			}
			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-DeleteFileSuccess", fullFileName, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-DeleteFileFailed", fullFileName, curException)); //$NON-NLS-1$
			if (Logger.INFO)
				Logger.println("/debug/info", null, null, (result ? "Success." : "Failed."), null);
		}

		return (resultLst);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#exists(String)
	 */
	public boolean exists(String file) throws IOException {
		boolean result = false;

		File targetFile = new File(targetDir + WorkbenchUtil.removeBeginSeparator(file));
		result = targetFile.exists();
		return result;

	}

	/**
	 * Returns the list of files that need to be deleted by comparing it to the
	 * source files
	 */
	private Vector getDeleteFileLst(Vector toFileLst, String fromDir, String toDir, Vector deleteFileLst) {

		try {
			// Get a list of the files in the source directory
			File fromDirFp = new File(fromDir);
			File fromFiles[] = fromDirFp.listFiles();
			int fromSize = fromFiles.length;

			// Copy the toFileLst to another Vector and loop through those
			// remoteFiles.
			// If the remote file is in the source directory then delete from
			// the test toFileLst.
			Vector orgToFileLst = (Vector) toFileLst.clone();
			String name = null;
			String filePath = null;
			boolean found = false;
			int fileNameIndex = toDir.length();
			RemoteFile curToFile = null;
			Iterator orgToFileIter = orgToFileLst.iterator();
			int j = 0;
			String separator = File.separator;
			while (orgToFileIter.hasNext()) {
				curToFile = (RemoteFile) orgToFileIter.next();
				filePath = curToFile.getPath();
				// Example: toDir "web" and path "web/a.txt" give "/a.txt", and the leading
				// separator is then dropped to get "a.txt".
				name = filePath.substring(fileNameIndex);
				if (name.startsWith(separator) || name.startsWith("/")) {
					name = name.substring(1);
				}
				boolean isDir = curToFile.isDirectory();

				found = false;
				j = 0;
				while ((!found) && (j < fromSize)) {
					if ((name.equals(fromFiles[j].getName())) && (isDir == fromFiles[j].isDirectory())) {
						found = true;
					}
					j++;
				}
				if (!found) {
					toFileLst.remove(curToFile);
					deleteFileLst.addElement(curToFile);
				}
			}
		}
		// catch all exception in case there is some I can't predict
		catch (Exception e) {
			if (Logger.ERROR)
				Logger.println("/debug/error", this, "getDeleteFileLst()", "Cannot create delete file list.", e);
		}
		return deleteFileLst;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getIsAllowSmartDelete()
	 */
	public boolean getIsAllowSmartDelete() {
		return isAllowSmartDelete;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getIsSmartFileTransfer()
	 */
	public boolean getIsSmartFileTransfer() {
		return isUseSmartFileTransfer;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getLastTransfer()
	 */
	public String[] getLastTransfer() {
		return lastOperation;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getRemoteFile(String)
	 */
	public RemoteFile getRemoteFile(String file) throws IOException {
		if (file == null) {
			return null;
		}

		RemoteFile remoteFile = null;
		File targetFile = new File(targetDir + WorkbenchUtil.removeBeginSeparator(file));
		// A path that does not exist yields null rather than an exception.
		if (targetFile.exists()) {
			/*
			 * RemoteFile.getPath() is a full path such as "/foo/bar". So, it is
			 * better to add the begin separator character to the file parameter
			 * in order to retrieve the correct value in RemoteFile.getPath().
			 */
			if (!file.replace(File.separatorChar, '/').startsWith("/")) {
				file = "/" + file;
			}
			remoteFile = new RemoteFile(file, targetFile.isDirectory(), targetFile.lastModified(), targetFile.length());
		}
		return (remoteFile);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#isOpen()
	 */
	public boolean isOpen() throws IOException {
		return true;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#listDirectory(String, boolean)
	 */
	public RemoteFile[] listDirectory(String dir, boolean includeSubDirs) throws IOException {
		Vector remoteFiles = new Vector();
		File currentDir = new File(targetDir + WorkbenchUtil.removeBeginSeparator(dir));
		RemoteFile[] rf;
		File[] files = currentDir.listFiles();
		if (files == null) {
			return null;
		}
		int cut = targetDir.length();
		int size = files.length;
		for (int i = 0; i < size; i++) {
			String path = files[i].getAbsolutePath();
			path = path.substring(cut);
			RemoteFile rf2 = new RemoteFile(path, files[i].isDirectory(), files[i].length(), files[i].lastModified());
			remoteFiles.add(rf2);

			if (includeSubDirs && files[i].isDirectory()) {
				RemoteFile[] srf = listDirectory(path, true);
				int size2 = srf.length;
				for (int j = 0; j < size2; j++) {
					remoteFiles.add(srf[j]);
				}
			}
		}
		size = remoteFiles.size();
		rf = new RemoteFile[size];
		remoteFiles.toArray(rf);
		return (rf);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#receiveFiles(String[], String[], boolean)
	 */
	public IStatus[] receiveFiles(String[] from, String[] to, boolean createDir) throws IOException {
		if ((from == null) || (to == null) || (from.length != to.length)) {
			throw new IOException("Bad arguments");
		}

		IStatus[] resultLst = new IStatus[from.length];
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "receiveFiles()", "Receiving files...");
		}

		int size = from.length;
		String target = null;
		boolean result = false;
		Exception curException = null;

		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;
			target = targetDir + WorkbenchUtil.removeBeginSeparator(from[i]);

			// If this is to create create if necessary.
			if (createDir) {
				// Only the part before the last '/' is passed to createDirectory. A name with no
				// separator creates nothing.
				String toDir = (to[i]).replace(File.separatorChar, '/');
				int dirIndex = toDir.lastIndexOf('/');
				if (dirIndex != -1) {
					toDir = toDir.substring(0, dirIndex);
					this.createDirectory(toDir, true);
				}
			}
			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, "Receving file: " + target + "...", null);
			}
			try {
				this.copyFile(target, to[i]);
				result = true;
			} catch (Exception e) {
				result = false;
				curException = e;
			}

			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-ReceiveFileSuccess", target, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-ReceiveFileFailed", target, curException)); //$NON-NLS-1$
			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, (result ? "Success." : "Failed."), null);
			}
		}
		return (resultLst);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#removeDirectory(String, boolean)
	 */
	public boolean removeDirectory(String dir, boolean force) throws IOException {

		if (dir == null)
			return false;

		boolean result = false;
		String removeDir = targetDir + WorkbenchUtil.removeBeginSeparator(dir);
		if (Logger.INFO)
			Logger.println("/debug/info", this, "removeDirectory()", "Removing directory: " + removeDir + "...", null);
		File fp = new File(removeDir);
		if ((fp.exists()) && (fp.isDirectory())) {
			// Remove all files and directories in the directory
			String[] fileList = null;
			if (force) {
				fileList = fp.list();
				if (fileList != null) {
					File curFp = null;
					String curBasePath = targetDir + dir + File.separator;
					for (int i = 0; i < fileList.length; i++) {
						curFp = new File(curBasePath + fileList[i]);
						if ((curFp != null) && (curFp.exists())) {
							if (curFp.isDirectory())
								removeDirectory(dir + File.separator + fileList[i], force);
							else
								curFp.delete();
						}
					}
				}
			}

			result = fp.delete();
			if (!result) {
				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", removeDir)); //$NON-NLS-1$
			}
			if (Logger.INFO)
				Logger.println("/debug/info", this, "removeDirectory()", result ? "Success." : "Failed");
		} else {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", removeDir)
				+ RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#sendDirectory(String, String, boolean, boolean, IProgressMonitor)
	 */
	public void sendDirectory(String from, String to, boolean createDir, boolean includeSubdirectories, IProgressMonitor monitor) throws IOException {
		if (Logger.INFO)
			Logger.println("/debug/info", this, "sendDirectory()", "Sending directory: from=" + from + ", to=" + to);
		char separatorChar = '/';
		boolean isCreatedTargetDir = false;

		to = WorkbenchUtil.removeBeginSeparator(to);
		String fullTargetDir = targetDir + to;
		if (Logger.INFO)
			Logger.println("/debug/info", this, "sendDirectory()", "Sending directory: " + fullTargetDir + "...");

		File srcFp = new File(from);
		if ((srcFp == null) || (!srcFp.exists()) || (!srcFp.isDirectory())) {
			return;
		}
		File targetFp = new File(fullTargetDir);
		try {
			if ((!targetFp.exists()) && createDir) {
				this.createDirectory(to, createDir);
				isCreatedTargetDir = true; // If I create the directory then I
				// must send to all the files in the
				// file was not a directory
			} else
				if (!targetFp.isDirectory())
					throw new Exception();
		} catch (Exception e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullTargetDir)); //$NON-NLS-1$
		}

		// go down through all the directories
		File[] srcFileLst = srcFp.listFiles();

		// smart file transfer, but not if I have create the directory
		// because then all the files need to be there
		Vector deleteFileLst = new Vector();
		if ((!isCreatedTargetDir) && (isUseSmartFileTransfer)) {
			srcFileLst = this.createSmartSrcFileLst(srcFileLst, from, to, deleteFileLst);
		}

		File curFp = null;
		String curFpName = null;
		for (int i = 0; i < srcFileLst.length; i++) {
			curFp = srcFileLst[i];
			if (curFp != null) {
				curFpName = curFp.getName();

				if (curFp.isDirectory() && includeSubdirectories)
					this.sendDirectory(from + separatorChar + curFpName, to + separatorChar + curFpName, createDir, includeSubdirectories, monitor);
				else
					if (curFp.isFile())
						this.copyFile(from + separatorChar + curFpName, targetDir + to + separatorChar + curFpName);
			}

			if (monitor != null) {
				if (monitor.isCanceled()) {
					return;
				}
			}
		}

		if (this.isAllowSmartDelete) {
			// send the remove information
			Iterator deleteFileIter = deleteFileLst.iterator();
			RemoteFile curRemoteFile = null;

			// First remove any directories (using the recursive
			// removeDirectory) and save all other
			// files to remove them together in one action
			Vector deleteFileOnlyLst = new Vector();
			while (deleteFileIter.hasNext()) {
				try {
					curRemoteFile = (RemoteFile) deleteFileIter.next();
					if (curRemoteFile.isDirectory()) {
						this.removeDirectory(curRemoteFile.getPath(), true);
					} else {
						deleteFileOnlyLst.addElement(curRemoteFile.getPath());
					}
				} catch (Exception e) {
					continue;
				}
			} // while

			if (deleteFileOnlyLst.size() > 0) {
				try {
					String deleteFileOnlyStrLst[] = new String[deleteFileOnlyLst.size()];
					Iterator deleteFileOnlyIter = deleteFileOnlyLst.iterator();
					int i = 0;
					while (deleteFileOnlyIter.hasNext()) {
						deleteFileOnlyStrLst[i++] = (String) deleteFileOnlyIter.next();
					} // while
					this.deleteFiles(deleteFileOnlyStrLst);
				} catch (Exception e) {
					if (Logger.ERROR)
						Logger.println("/debug/error", this, "sendDirectory()", "Cannot send delete the files.", e);
					return;
				}
			}
		} // if
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#sendFiles(String[], String[], boolean)
	 */
	public IStatus[] sendFiles(String[] from, String[] to, boolean createDir) throws IOException {
		if ((from == null) || (to == null) || (from.length != to.length)) {
			throw new IOException("Bad arguments");
		}

		IStatus[] resultLst = new IStatus[from.length];
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "sendFiles()", "Sending files...");
		}

		int size = from.length;
		String target = null;
		boolean result = false;
		Exception curException = null;

		int targetCutLen = targetDir.length();
		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;
			target = targetDir + WorkbenchUtil.removeBeginSeparator(to[i]);
			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, "Sending file: " + target + "...", null);
			}

			// If this is to create create if necessary.
			if (createDir) {
				String toDir = target.replace(File.separatorChar, '/');
				int dirIndex = toDir.lastIndexOf('/');
				if (dirIndex != -1) {
					toDir = toDir.substring(0, dirIndex);
					// createDirectory adds targetDir again, so the prefix is cut off here.
					// Example: targetDir "C:/out/" and target "C:/out/web/a.txt" give parent
					// "C:/out/web", which is cut to "web". A file directly in targetDir has parent
					// "C:/out", which is shorter than the prefix, so nothing is created.
					if (toDir.length() >= targetCutLen) {
						toDir = toDir.substring(targetCutLen);
						this.createDirectory(toDir, true);
					}
				}
			}
			if (Logger.INFO)
				Logger.println("/debug/info", this, "sendFiles()", "Sending file from: " + from[i] + " to: " + target + " ...", null);

			try {
				this.copyFile(from[i], target);
				result = true;
			} catch (Exception e) {
				result = false;
				curException = e;
			}

			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-SendFileSuccess", target, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-SendFileFailed", target, curException)); //$NON-NLS-1$
			if (Logger.INFO)
				Logger.println("/debug/info", this, "sendFiles()", (result ? "Success." : "Failed."), curException);
		}
		return (resultLst);
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#setIsAllowSmartDelete(boolean)
	 */
	public void setIsAllowSmartDelete(boolean curIsAllowSmartDelete) {
		this.isAllowSmartDelete = curIsAllowSmartDelete;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#setIsSmartFileTransfer(boolean)
	 */
	public void setIsSmartFileTransfer(boolean curIsSmartFileTransfer) {
		isUseSmartFileTransfer = curIsSmartFileTransfer;
	}
}
