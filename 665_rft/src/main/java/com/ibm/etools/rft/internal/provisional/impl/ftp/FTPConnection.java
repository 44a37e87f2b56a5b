package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.IDirectoryItem;
import com.ibm.etools.ftp.core.internal.PublishException;
import com.ibm.etools.ftp.core.internal.PublishServerInfo;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.WorkbenchUtil;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Defines a connection to a remote FTP host.  A <code>IConnection</code> provides to the client tools for sending,
 * receiving, and listing remote files.
 * 
 */
public class FTPConnection implements com.ibm.etools.rft.api.IConnection {
	/**
	 * Holds the target directory name.
	 */
	protected String targetDir;

	/**
	 * Indicates whether it is allowed to use smart file transfer mode.
	 */
	protected boolean isUseSmartFileTransfer = true;

	/**
	 * Holds the information of last transfer operation.
	 */
	protected String[] lastOperation;

	/**
	 * Holds a <code>FTPConnectionSupport</code> object which encapsulates the FTP functions.
	 */
	protected FTPConnectionSupport ftpSupport = null;

	/**
	 * Holds the FTP connection data.
	 */
	protected FTPConnectionData connectData = null;

	/**
	 * Indicates whether it is allowed to delete target files that do not exist on the source.
	 */
	private boolean isAllowSmartDelete = false;

	/**
	 * Holds the temporary directory name.
	 */
	private static final String TMP_TRANSFER_DIR = "TMP_TRANSFER_DIR"; //$NON-NLS-1$

	/**
	 * Normalizes targetDir to forward slashes with exactly one trailing '/', so every other method
	 * can build a remote path as targetDir + relativePath. For example, "pub\site" becomes
	 * "pub/site/".
	 */
	public FTPConnection(FTPConnectionData data) {
		targetDir = data.targetDir;
		targetDir = targetDir.replace(File.separatorChar, '/'); //$NON-NLS-1$
		if (!targetDir.endsWith("/")) { //$NON-NLS-1$
			targetDir += '/';
		}

		this.connectData = data;
		ftpSupport = new FTPConnectionSupport();
	}

	/**
	 * Closes a connection to this remote host.
	 *
	 * @exception IOException 
	 *     Failure occurred during the disconnection.
	 */
	public void close() throws java.io.IOException {
		ftpSupport.disconnect();
	}

	/**
	 * Connects to this host.
	 *
	 * @return Whether it is successful to connect to the remote host or not.
	 * @exception java.io.IOException 
	 *     Failure occurred during connecting.
	 */
	public boolean connect() throws java.io.IOException {
		boolean result = false;
		try {
			ftpSupport.setup(createPublishServerInfo(connectData), false);

			String defaultRootDir = ftpSupport.pwd();
			// When the server reports an absolute working directory but targetDir is relative, a
			// leading '/' is added so remote paths resolve from the server root. For example,
			// "pub/site/" becomes "/pub/site/".
			if (defaultRootDir != null && defaultRootDir.startsWith("/") && !targetDir.startsWith("/")) { //$NON-NLS-1$ //$NON-NLS-2$
				targetDir = "/" + targetDir; //$NON-NLS-1$
			}
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "connect()", RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", connectData.getUrl()), e); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				ftpSupport.disconnect();
			} catch (Exception e1) {
				if (Logger.WARNING) {
					Logger.println("/debug/warning", this, "connect()", "Failed to disconnect.", e1); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", connectData.getUrl() + ": " + e.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// This point is reached only when no exception occurred, so connect() never returns false;
		// failures always surface as IOException.
		result = true;
		if (Logger.ERROR) {
			Logger.println("/debug/error", this, "connect()", "Connect result is: " + result);
		}
		
		return result;
	}

	/**
	 * Copy a remote directory to another remote directory
	 *
	 * @param from The full path of the remote directory to be copied. For example, when the file to be copied is <code>/dir/from/srcdir</code>, the path should be <code>"/dir/from/srcdir"</code> or <code>"\dir\from\srcdir"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param to The full path of the target remote directory. For example, when the target directory is <code>/dir/to/targetdir</code>, the path should be <code>"/dir/to/taregtdir"</code> or <code>"\dir\to\targetdir"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param createDir Indicates whether the directory <code>to</code> should be created if does not exist.
	 * @param includeSubdirectories Indicates whether the subdirectories of <code>from</code> should be copied or not.
	 * @param monitor progress monitor to cancel a directory copy. This operation may be canceled without having the remote connection closed.
	 * @exception IOException 
	 *     Failure occurred during the copying.
	 */
	public void copyDirectory(String from, String to, boolean createDir, boolean includeSubdirectories, IProgressMonitor monitor) throws IOException {
		if ((from == null) || (to == null)) {
			return;
		}

		// The leading separator is stripped so that targetDir + to does not produce a doubled '/'.
		to = WorkbenchUtil.removeBeginSeparator(to);

		final char separatorChar = '/';

		String fullTargetDir = null;

		// First of all, check the target directory
		if (isDirectory(from)) {
			fullTargetDir = targetDir + to;

			if (Logger.INFO) {
				Logger.println("/debug/info", this, "copyDirectory()", "Copying directory: " + fullTargetDir + "..."); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				// An existing non-directory, or a missing directory while createDir is false,
				// falls through to the generic throw. That routes every case into the single
				// catch, which reports the target as not existing.
				if (!ftpSupport.isDirectory(fullTargetDir)) {
					if (createDir && !ftpSupport.exists(fullTargetDir)) {
						createDirectory(to, createDir);
					} else {
						throw new Exception();
					}
				}
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "copyDirectory()", "Cannot access or create the target directory: " + fullTargetDir, e); //$NON-NLS-1$ //$NON-NLS-2$
				}

				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullTargetDir)); //$NON-NLS-1$
			}

			// Copy each file and directory
			RemoteFile[] fromRemoteFileLst = listDirectory(from, false);
			RemoteFile curFp = null;
			String curFpName = null;

			for (int i = 0; i < fromRemoteFileLst.length; i++) {
				curFp = fromRemoteFileLst[i];
				if (curFp == null) {
					continue;
				}

				curFpName = curFp.getFilename();

				if (curFp.isDirectory() && includeSubdirectories) {
					// Subdirectories are copied depth-first before the remaining entries of this
					// level. Paths stay relative to targetDir, so "a" with child "b" recurses on
					// "a/b".
					copyDirectory(from + separatorChar + curFpName, to + separatorChar + curFpName, createDir, includeSubdirectories, monitor);
				} else if (!curFp.isDirectory()) { // file
					copyRemoteFile(from + separatorChar + curFpName, to + separatorChar + curFpName);
				}

				// Cancellation is checked only after each entry finishes, so a canceled copy
				// leaves the target partly populated.
				if (monitor != null && monitor.isCanceled()) {
					return;
				}
			}
		}
	}

	/**
	 * Copies a remote file to another remote file
	 *
	 * @param from The full path of the remotefile to be copied. For example, when the file to be copied is <code>/dir/from/from.txt</code>, the path should be <code>"/dir/from/from.txt"</code> or <code>"\dir\from\from.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param to The full path of the target remote file. For example, when the target directory is <code>/dir/to/to.txt</code>, the path should be <code>"/dir/to/to.txt"</code> or <code>"\dir\to\to.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @return True if the copy successes
	 * @exception IOException  
	 *     Failure occurred during the copying.
	 */
	public boolean copyRemoteFile(String from, String to) throws IOException {
		boolean result = false;

		if ((from == null) || (to == null)) {
			return result;
		}

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "copyRemoteFile()", "Copying remote file from: " + from + ", to: " + to); //$NON-NLS-1$ //$NON-NLS-2$
		}

		int fileNameIndex;
		String tmpFilePath = null;
		try {
			// Remote-to-remote copy is done as a local round trip: the file is downloaded into the
			// plugin state location, then uploaded again.
			String tmpTransferDir = RemoteFileTransferPlugin.getInstance().getStateLocation().append(TMP_TRANSFER_DIR).toString();
			// The temp file is named after the last path segment of to. For example, to =
			// "dir/x.txt" yields a temp file under TMP_TRANSFER_DIR ending in "x.txt".
			fileNameIndex = to.replace(File.separatorChar, '/').lastIndexOf('/');
			if (fileNameIndex >= 0) {
				tmpFilePath = to.substring(fileNameIndex);
			} else {
				tmpFilePath = to;
			}
			tmpFilePath = tmpTransferDir + "/" + tmpFilePath; //$NON-NLS-1$

			// createDir is true here so that the local temp directory is created on first use.
			IStatus[] receiveStatus = receiveFiles(new String[] { from }, new String[] { tmpFilePath }, true);

			// A failed download leaves result false without throwing; callers learn of it only
			// through the return value.
			if (receiveStatus != null && receiveStatus[0].getCode() == IStatus.OK) // success
			{
				IStatus[] sendStatus = sendFiles(new String[] { tmpFilePath }, new String[] { to }, true);
				if (sendStatus != null && sendStatus[0].getCode() == IStatus.OK) {
					result = true; // success
				} else // failed
				{
					if (Logger.ERROR) {
						Logger.println("/debug/error", this, "copyRemoteFile()", "Cannot send file to: " + to); //$NON-NLS-1$ //$NON-NLS-2$
					}

					result = false;
				}
			}

		} catch (IOException e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "copyRemoteFile()", "Cannot copy file from: " + from + " to: " + to); //$NON-NLS-1$ //$NON-NLS-2$
			}

		} finally {
			// Clean up the temporary file
			if (tmpFilePath != null) {
				try {
					File tmpFile = new File(tmpFilePath);
					tmpFile.delete();
				} catch (Exception e) {
					if (Logger.WARNING) {
						Logger.println("/debug/warning", this, "copyRemoteFile()", "Cannot clean up temporary file: " + tmpFilePath); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}

		if (result && Logger.INFO) {
			Logger.println("/debug/info", this, "copyRemoteFile()", "Copy file success from: " + from + " to: " + to); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return result;
	}

	/**
	 * Creates the directory <code>dir</code> in the remote host.
	 *
	 * @param dir Full path of directory to create
	 * @param force Whether to create all the parents of this directory.
	 *
	 * @return Whether the directory has been created or not.
	 * @exception IOException  
	 *     Failure occurred during the creation.
	 */
	public boolean createDirectory(String dir, boolean force) throws IOException {
		// dir is taken relative to targetDir, and its leading separator is stripped to avoid a
		// doubled '/'.
		String createDir = targetDir + WorkbenchUtil.removeBeginSeparator(dir);

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "createDirectory()", "Creating directory: " + createDir + ", force=" + force + "...", null); //$NON-NLS-1$
		}

		boolean result = false;

		if (ftpSupport != null) {
			try {
				ftpSupport.createFolder(createDir, force);
				
				if (Logger.INFO) {
					Logger.println("/debug/info", null, null, "Success."); //$NON-NLS-1$
				}
				
				ftpSupport.createFolder(createDir, force);

				result = true;
			} catch (PublishException e) {
				result = false;

				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "createDirectory()", "Cannot create directory: " + createDir, e); //$NON-NLS-1$
				}

				throw new IOException(e.toString());
			}
		}

		if (Logger.INFO) {
			Logger.println("/debug/info", null, null, (result ? "Success." : "Failed")); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Builds the PublishServerInfo that ftpSupport.setup uses to open the session. Returns null
	 * when connectData is null.
	 */
	public static PublishServerInfo createPublishServerInfo(FTPConnectionData connectData) {
		if (connectData == null) {
			return null;
		}

		com.ibm.etools.ftp.core.internal.PublishServerInfo publishInfo = new com.ibm.etools.ftp.core.internal.PublishServerInfo();
		publishInfo.setServerName(connectData.getUrl());
		publishInfo.setUserLogin(connectData.getUserLogin());
		publishInfo.setPassword(connectData.getUserPasswd());
		publishInfo.setPassiveMode(connectData.getIsPassiveMode());

		publishInfo.setUseFirewall(connectData.getIsUseFirewall());
		// Firewall settings are passed only when the firewall is enabled; otherwise they are left
		// unset.
		if (connectData.getIsUseFirewall()) {
			publishInfo.setFirewallData(connectData.getFirewallData());
		}

		publishInfo.setConnectionTimeout(connectData.getConnectTimeout());

		// The control port is always 21; FTPConnectionData supplies no port to this method.
		publishInfo.setFtpPort(String.valueOf(21));
		publishInfo.setFtpFolder(connectData.getTargetDir());

		return publishInfo;
	}

	/**
	 * Creates the source file list based on the target file list.
	 * @param srcFileLst - This array contains the file or directory needs to be transferred
	 * @param fromDir - parent directory of srcFileLst
	 * @param toDir - target directory
	 * @param deleteFileLst - the file list that needs to be deleted
	 * @return the updated source file list
	 */
	private File[] createSmartSrcFileLst(File[] srcFileLst, String fromDir, String toDir, Vector deleteFileLst) {
		// Returns the subset of srcFileLst that must be sent: entries missing on the target,
		// entries newer than the target copy, and all directories. As a side effect, remote
		// entries with no local counterpart are appended to deleteFileLst.
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "createSmartSrcFileList()", "CreateSmartSrcFileLst fromDir=" + fromDir + ", toDir=" + toDir);
		}

		try {
			// Create file list of target dir
			RemoteFile[] toFiles = listDirectory(toDir, false);
			Vector smartToFileLst = new Vector();

			for (int i = 0; i < toFiles.length; i++) {
				smartToFileLst.addElement(toFiles[i]);
			}

			// This must run before the lookup table is built. It removes entries that have no
			// local counterpart from smartToFileLst, so those entries never match a source file.
			// deleteFileLst is filled in place, so the caller's Vector sees the additions.
			deleteFileLst = getDeleteFileLst(smartToFileLst, fromDir, toDir, deleteFileLst);

			// create file lookup table
			Hashtable smartToFileLookupTable = new Hashtable();

			Iterator smartToFileIter = smartToFileLst.iterator();
			RemoteFile curRemoteFile = null;
			while (smartToFileIter.hasNext()) {
				curRemoteFile = (RemoteFile) smartToFileIter.next();
				smartToFileLookupTable.put(curRemoteFile.getFilename(), curRemoteFile);
			}

			// iterate over source file list and only add out of date file
			Vector smartSrcFileLst = new Vector(); // dynamic based on thenumber of source files out of date
			File curSrcFile = null;

			// The lookup key is the source path with fromDir and one separator cut off. For
			// example, fromDir "c:\src" and file "c:\src\a.txt" give key "a.txt", which matches
			// the remote entry's filename.
			int cutLen = fromDir.length() + 1;

			RemoteFile curToFile = null;
			for (int i = 0; i < srcFileLst.length; i++) {
				curSrcFile = srcFileLst[i];

				curToFile = (RemoteFile) smartToFileLookupTable.get(curSrcFile.getPath().substring(cutLen));
				// Directories are always kept so that the recursive send can compare their
				// contents. A remote timestamp of 0, used when the listing has none, makes any
				// local file count as newer.
				if (curToFile == null || (curSrcFile.lastModified() > curToFile.getLastModified()) || curSrcFile.isDirectory()) {
					if (Logger.INFO) {
						Logger.println("/debug/info", null, null, "curToFile=" + curToFile + ", curSrcFile.isDirectory()=" + curSrcFile.isDirectory());
					}

					if (curToFile != null && Logger.INFO) {
						Logger.println("/debug/info", null, null, "curSrcFile.lastModified()=" + curSrcFile.lastModified() + ", curToFile.getLastModified()=" + curToFile.getLastModified());
					}

					if (Logger.INFO) {
						Logger.println("/debug/info", null, null, "Adding element: " + curSrcFile.getName());
					}

					smartSrcFileLst.addElement(curSrcFile);
				}
			}

			// Get the new master file list from the smart source file list
			srcFileLst = new File[smartSrcFileLst.size()];
			Iterator iterator = smartSrcFileLst.iterator();
			int index = 0;

			while (iterator.hasNext()) {
				srcFileLst[index++] = (File) iterator.next();
			}

			return srcFileLst;

		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "createSmartSrcFileLst()", "Cannot create smart source file list.", e); //$NON-NLS-1$
			}
		}

		return srcFileLst;
	}

	/**
	 * Deletes an array of remote files.
	 *
	 * @param files The full path of the file to delete. For example, when the file to be deleted is <code>/dir/from/from.txt</code>, the path should be <code>"/dir/from/from.txt"</code> or <code>"\dir\from\from.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @return An array of org.eclipse.core.runtime.IStatus object which tells the success of each deletion. For example, the return for <code>{"L-DeleteFileSuccess", originalName}</code> is it is successful to delete the file <code>originalName</code>.
	 * @exception IOException  
	 *     Failure occurred during the deletion.
	 * @see IStatus
	 */
	public IStatus[] deleteFiles(String[] files) throws IOException {
		// Returns null, not an empty array, for null input or no support object. One failed
		// deletion does not stop the rest; each entry gets its own OK or ERROR status.
		if (files == null || ftpSupport == null) {
			return null;
		}

		IStatus[] resultLst = new IStatus[files.length];

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "deleteFiles()", "Deleting files..."); //$NON-NLS-1$
		}

		int size = files.length;
		String targetFile = null;
		boolean result = false;
		Exception curException = null;

		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;

			targetFile = WorkbenchUtil.removeBeginSeparator(files[i]);
			String fullFileName = targetDir + targetFile;

			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, "Deleting file: " + fullFileName + "...", null); //$NON-NLS-1$
			}

			try {
				ftpSupport.deleteFile(fullFileName);
				result = true;
			} catch (Exception e) {
				result = false;
				curException = e;
			}

			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-DeleteFileSuccess", fullFileName, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-DeleteFileFailed", fullFileName, curException)); //$NON-NLS-1$ //$NON-NLS-2$

			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, (result ? "Success." : ("Failed: " + curException)), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		return resultLst;
	}

	/**
	 * Returns true if the object (remote file or directory) specified by the argument exists.
	 *
	 * @param file The full path of the file or directory. For example, when the file is <code>/dir/from/from.txt</code>, the path should be <code>"/dir/from/from.txt"</code> or <code>"\dir\from\from.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @return True if the file exists.
	 * @exception IOException   
	 *     Failure occurred during the checking.
	 */
	public boolean exists(String file) throws IOException {
		if (ftpSupport == null) {
			return false;
		}

		boolean result = false;

		try {
			// An empty or null file means targetDir itself, with its trailing '/' removed. For
			// example, "/pub/" becomes "/pub". Any exception is reported as "does not exist".
			String fullFile = ((file != null && file.length() != 0) ? (targetDir + file) : (targetDir.substring(0, targetDir.length() - 1)));
			result = ftpSupport.exists(fullFile);
		} catch (Exception e) {}

		return result;
	}

	/**
	 * Changes the working directory to the specified target directory.
	 *
	 * @exception java.io.IOException  
	 *     If some problem happened.
	 */
	protected void gotoTargetDirectory() throws java.io.IOException {
		ftpSupport.cd(targetDir);
	}

	/**
	 * Creates the file list that should be deleted based on the target file list.
	 * 
	 * @param toFileLst - The file represents the target files
	 * @param fromDir - The source directory
	 * @param toDir - The target directory
	 * @param deleteFileLst - The file list that should be deleted
	 * @return the update delete file list
	 */
	private Vector getDeleteFileLst(Vector toFileLst, String fromDir, String toDir, Vector deleteFileLst) {
		// Compares remote entries of toDir against the local children of fromDir by name and kind.
		// Remote entries with no match are removed from toFileLst and appended to deleteFileLst.
		try {
			// Create a list of files needs to be deleted
			File fromDirFp = new File(fromDir);
			File[] fromFiles = fromDirFp.listFiles();
			int fromSize = fromFiles.length;

			// A copy is iterated so that entries can be removed from toFileLst during the loop
			// without disturbing the iterator.
			Vector orgToFileLst = (Vector) toFileLst.clone();

			// Remote paths from listDirectory are dir + "/" + name. Cutting toDir's length and
			// then one leading separator yields the bare name. For example, toDir "site" and path
			// "site/a.txt" give "a.txt".
			int fileNameIndex = toDir.length();
			RemoteFile curToFile = null;
			Iterator orgToFileIter = orgToFileLst.iterator();
			String separator = File.separator;

			while (orgToFileIter.hasNext()) {
				curToFile = (RemoteFile) orgToFileIter.next();
				String filePath = curToFile.getPath();
				String name = filePath.substring(fileNameIndex);
				if (name.startsWith(separator) || name.startsWith("/")) { //$NON-NLS-1$
					name = name.substring(1);
				}

				boolean isDir = curToFile.isDirectory();
				boolean found = false;

				for (int j = 0; (!found) && (j < fromSize); j++) {
					// A file and a directory with the same name do not match, so a type change
					// causes the remote entry to be deleted and replaced.
					if (name.equals(fromFiles[j].getName()) && (isDir == fromFiles[j].isDirectory())) {
						found = true;
					}
				}

				// Not found, we need to delete this file
				if (!found) {
					toFileLst.remove(curToFile);
					deleteFileLst.addElement(curToFile);
				}
			}

			return deleteFileLst;
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "getDeleteFileLst()", "Cannot create delete file list.", e); //$NON-NLS-1$
			}
		}

		return deleteFileLst;
	}

	/**
	 * Returns whether it is allowed to delete the files that exist on the target system, but are not on the source system.
	 *
	 * @return True if it is allowed
	 */
	public boolean getIsAllowSmartDelete() {
		return isAllowSmartDelete;
	}

	/**
	 * Returns whether the smart file transfer is allowed.
	 *
	 * @return True if it is allowed
	 */
	public boolean getIsSmartFileTransfer() {
		return isUseSmartFileTransfer;
	}

	/**
	 * Returns the information of last transfer operation.
	 *
	 * @return The information of last transfer operation.
	 */
	public String[] getLastTransfer() {
		return lastOperation;
	}

	/**
	 * Returns the RemoteFile object which represents the file specified by the argument <code>file</code> on the remote host.
	 *
	 * @param file The full path of the file or directory. For example, when the file is <code>/dir/from/from.txt</code>, the path should be <code>"/dir/from/from.txt"</code> or <code>"\dir\from\from.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @return The information of the specified remote file.
	 * @exception java.io.IOException  
	 *     If some problem happend.
	 */
	public RemoteFile getRemoteFile(String file) throws java.io.IOException {

		// Unlike most methods, this one throws when there is no support object. An empty or null
		// path returns null.
		if (ftpSupport == null) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-NoConnectionAvailable")); //$NON-NLS-1$
		}
		if (file == null || file.length() <= 0) {
			return null;
		}

		RemoteFile remoteFile = null;
		file = file.replace(File.separatorChar, '/');
		// A trailing '/' is trimmed so that lastIndexOf finds the parent rather than an empty
		// final segment.
		if (file.endsWith("/")) { //$NON-NLS-1$
			file = file.substring(0, file.length() - 1);
		}

		int fileNameIndex = file.lastIndexOf('/');
		String dir = null;
		String filename = null;

		if (fileNameIndex != -1) {
			dir = file.substring(0, fileNameIndex);
			filename = file.substring(fileNameIndex + 1);
		} else {
			// A bare name is looked up in "/", which listDirectory reduces to targetDir itself.
			dir = "/"; //$NON-NLS-1$
			filename = file;
		}

		RemoteFile[] dirLst = listDirectory(dir, false);
		if (dirLst != null) {
			// The scan stops at the first entry whose filename matches; null is returned when
			// nothing matches.
			for (int i = 0; (remoteFile == null) && (i < dirLst.length); i++) {
				if (filename.equals(dirLst[i].getFilename())) {
					remoteFile = dirLst[i];
				}
			}
		}

		return remoteFile;
	}

	/**
	 * Returns true if the object (remote file or directory) specified by the argument is indeed a directory.
	 *
	 * @param dir The full path of the directory. For example, when the file is <code>/dir/from/from.txt</code>, the path should be <code>"/dir/from"</code> or <code>"\dir\from"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @return True if the directory is indeed a dirctory.
	 * @exception IOException  
	 *     Failure occurred during the checking.
	 */
	public boolean isDirectory(String dir) throws IOException {
		if (ftpSupport == null) {
			return false;
		}

		boolean result = false;

		try {
			// The empty-argument rule is the same as in exists(). When targetDir is just "/",
			// trimming leaves "", so "/" is used instead.
			String fullDir = ((dir != null && dir.length() != 0) ? (targetDir + dir) : (targetDir.substring(0, targetDir.length() - 1)));
			if (fullDir.length() == 0) {
				fullDir = "/"; //$NON-NLS-1$
			}

			result = ftpSupport.isDirectory(fullDir);
		} catch (Exception e) {}

		return result;
	}

	/**
	 * Returns if the connection to the remote host is open.
	 *
	 * @return Whether the connection is open or not.
	 * @exception IOException  
	 *     Failure occurred during the checking.
	 */
	public boolean isOpen() throws IOException {
		if (ftpSupport == null) {
			return false;
		}

		// pwd serves as a liveness probe: any failure counts as the connection being closed.
		try {
			ftpSupport.pwd();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Lists the information of files and directories in a specified directory.
	 *
	 * @param dir The full path of the directory. For example, when the directory is <code>/dir/from</code>, the path should be <code>"/dir/from"</code> or <code>"\dir\from"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor. If <code>null</code> is specified, <code>null</code> is returned.
	 * @param includeSubDirs Indicates whether to list subdirectorie, too.
	 * @return An array of the RemoteFile object which represents the information of a file in the specified directory.
	 * @exception IOException  
	 *     Failure occurred during the listing.
	 */
	public RemoteFile[] listDirectory(String dir, boolean includeSubDirs) throws IOException {
		
		if(Logger.INFO) {
			Logger.println("/debug/info", this, "listDirectory()", "Listing the directory: dir=" + dir + ", includeSubDirs=" + includeSubDirs);
		}

		// A null dir yields null. A directory that cannot be entered also yields null rather than
		// an exception, so callers must handle null.
		if (dir == null) {
			return null;
		}
		if (ftpSupport == null) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-NoConnectionAvailable")); //$NON-NLS-1$
		}

		String curDir = WorkbenchUtil.removeBeginSeparator(dir);
		Vector remoteFiles = new Vector();
		Vector fileLst;

		// Go to the current directory
		try {
			// list() works on the current working directory, so the cd must succeed first.
			ftpSupport.cd(targetDir + curDir);
			fileLst = null;
		} catch (java.io.IOException e) {
			return null;
		}

		try {
			fileLst = ftpSupport.list();
		} catch (Exception e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotListDirectory", "I-DirectoryNotExist"));
		}

		Iterator fileIter = fileLst.iterator();
		while (fileIter.hasNext()) {
			IDirectoryItem dirItem = (IDirectoryItem) fileIter.next();
			if (dirItem == null) {
				continue;
			}

			// Skip the current and parent directory entries
			if (".".equals(dirItem.getName()) || "..".equals(dirItem.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}

			// Paths are built from the caller's dir, not the absolute remote path, so returned
			// entries stay relative to targetDir, like the method's input.
			String path = dir + "/" + dirItem.getName(); //$NON-NLS-1$
			// A missing timestamp becomes 0, the oldest possible value, which makes any local file
			// compare as newer.
			long timeStamp = (dirItem.getTimestamp() == null ? 0 : dirItem.getTimestamp().getTime());
			RemoteFile rf = new RemoteFile(path, dirItem.isDirectory(), dirItem.getSize(), timeStamp);
			remoteFiles.add(rf);

			// Subdirectory contents are appended directly after their directory entry, giving a
			// flat pre-order list.
			if (dirItem.isDirectory() && includeSubDirs) {
				RemoteFile[] srf = listDirectory(path, includeSubDirs);
				int size2 = srf.length;
				for (int j = 0; j < size2; j++) {
					remoteFiles.add(srf[j]);
				}
			}
		}

		RemoteFile[] rf = new RemoteFile[remoteFiles.size()];
		remoteFiles.toArray(rf);
		return rf;
	}

	/**
	 * Creates the local direcotry
	 * 
	 * @param dirName - the diectory name that needs to be created
	 * @return True is successful
	 */
	private static boolean makeLocalDir(String dirName) {
		boolean result = true;

		// A null or empty name counts as success, with nothing created. mkdirs creates missing
		// parents too.
		if (dirName == null || dirName.length() <= 0) {
			return result;
		}

		try {
			File fp = new File(dirName);
			if (!fp.exists() || !fp.isDirectory()) {
				result = fp.mkdirs();
			}
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Received an array of remote files.
	 *
	 * @param from An array of remote file paths. For example, when the file<code>/dir/from/from.txt</code>, the path should be <code>"/dir/from/from.txt"</code> or <code>"\dir\from\from.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param to An array of the file paths when your local site.
	 * @param createDir Indicates whether the destination directories should be created if do not exist.
	 * @return An array of org.eclipse.core.runtime.IStatus object which tells the success of each receiving. For example, the return for <code>{"L-ReceiveFileSuccess", originalName}</code> is it is successful to receive the file <code>originalName</code>.
	 * @exception IOException  
	 *     Failure occurred during the receiving.
	 * @see IStatus
	 */
	public IStatus[] receiveFiles(String[] from, String[] to, boolean createDir) throws IOException {
		// from and to are paired by index, so their lengths must match.
		if ((from == null) || (to == null) || (from.length != to.length) || (ftpSupport == null)) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		}

		IStatus[] resultLst = new IStatus[from.length];

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "receiveFiles()", "Receiving files..."); //$NON-NLS-1$
		}

		int size = from.length;
		boolean result = false;
		Exception curException = null;

		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;

			String target = targetDir + WorkbenchUtil.removeBeginSeparator(from[i]);

			// Create the target dir
			if (createDir) {
				// Only the parent of each local destination is created. A path with no separator
				// gets no directory created.
				String toDir = to[i].replace(File.separatorChar, '/');
				int dirIndex = toDir.lastIndexOf('/');

				if (dirIndex != -1) {
					toDir = toDir.substring(0, dirIndex);
					makeLocalDir(toDir);
				}
			}

			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, "Receving file: " + target + "...", null); //$NON-NLS-1$
			}

			try {
				// One failed download does not stop the rest; each entry gets its own status.
				ftpSupport.getFileFromServer(target, to[i]);
				result = true;
			} catch (Exception e) {
				result = false;
				curException = e;
			}

			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-ReceiveFileSuccess", target, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-ReceiveFileFailed", target, curException)); //$NON-NLS-1$ //$NON-NLS-2$

			if (Logger.INFO) {
				Logger.println("/debug/info", null, null, (result ? "Success." : "Failed."), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		return resultLst;
	}

	/**
	 * Removes the directory <code>dir</code> from the remote host if it is empty.
	 *
	 * @param dir The full path of the directory. For example, when the directory to be deleted is <code>/dir/from</code>, the path should be <code>"/dir/from"</code> or <code>"\dir\from"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param force Indicates whether the directory will be deleted even if is not empty.
	 * @return Whether the directory has been removed from the remote host.
	 * @exception IOException   
	 *     Failure occurred during the removing.
	 */
	public boolean removeDirectory(String dir, boolean force) throws IOException {
		if ((dir == null) || (ftpSupport == null)) {
			return false;
		}

		String removeDir = targetDir + WorkbenchUtil.removeBeginSeparator(dir);

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "removeDirectory()", "Removing directory: " + removeDir + "...", null); //$NON-NLS-1$
		}

		// Any error while checking, including a lookup failure, is reported as the directory not
		// existing.
		try {
			if (!ftpSupport.isDirectory(removeDir)) {
				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", removeDir) + RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", removeDir) + RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// With force, contents are removed depth-first so that the directory is empty by the time
		// deleteDir runs. Listed paths are relative to targetDir, so targetDir is prefixed again
		// for the support calls.
		if (force) {
			RemoteFile[] fileList = this.listDirectory(dir, false);
			if (fileList != null) {
				String curFile = null;
				String curBasePath = targetDir;

				for (int i = 0; i < fileList.length; i++) {
					curFile = curBasePath + fileList[i].getPath();

					if (ftpSupport.isDirectory(curFile)) {
						this.removeDirectory(fileList[i].getPath(), force);
					} else {
						// Failures on individual files are ignored here; the final deleteDir
						// reports the overall failure.
						try {
							ftpSupport.deleteFile(curFile);
						} catch (IOException e) {}
					}
				}
			}
		}

		boolean result = false;
		try {
			ftpSupport.deleteDir(removeDir);
			result = true;
		} catch (IOException e) {
			result = false;
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", removeDir)); //$NON-NLS-1$
		}

		if (Logger.INFO) {
			Logger.println("/debug/info", null, null, ((result ? "Success." : "Failed"))); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return result;
	}

	/**
	 * Sends a directory to the remote host.  All directories under the the local directory will be sent.
	 *
	 * @param from The full path of the local directory to be sent. For example, to send the directory <code>c:\dir\from</code>, the path should be <code>"c:\dir\from"</code>.
	 * @param to The full path of the target remote directory. For example, when the target directory is <code>/dir/to</code>, the path should be <code>"/dir/to"</code> or <code>"\dir\to"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param createDir Indicates whether the target directory should be created if does not exist.
	 * @param includeSubdirectories Indicates whether the subdirectories of <code>from</code> should be sent or not.
	 * @param monitor progress monitor to cancel a directory send. This operation may be canceled without having the remote connection closed.
	 * @exception IOException   
	 *     Failure occurred during the sending.
	 */
	public void sendDirectory(String from, String to, boolean createDir, boolean includeSubdirectories, IProgressMonitor monitor) throws IOException {
		// Passes true so that the top-level call skips the local existence check; only recursive
		// calls perform it.
		sendDirectory(from, to, createDir, includeSubdirectories, true, monitor);
	}

	/**
	 * Sends a directory to the remote host.  All directories under the the local directory will be sent.
	 *
	 * @param from The full path of the local directory to be sent. For example, to send the directory <code>c:\dir\from</code>, the path should be <code>"c:\dir\from"</code>.
	 * @param to The full path of the target remote directory. For example, when the target directory is <code>/dir/to</code>, the path should be <code>"/dir/to"</code> or <code>"\dir\to"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param createDir Indicates whether the target directory should be created if does not exist.
	 * @param includeSubdirectories Indicates whether the subdirectories of <code>from</code> should be sent or not.
	 * @param isDoDirectoryCheck Tell this method whether this method should do the directory create check or not.
	 * @param monitor progress monitor to cancel a directory send. This operation may be canceled without having the remote connection closed.
	 * @exception IOException   
	 *     Failure occurred during the sending.
	 */
	private void sendDirectory(String from, String to, boolean createDir, boolean includeSubdirectories, boolean isDoDirectoryCheck, IProgressMonitor monitor) throws IOException {
		if ((from == null) || (to == null)) {
			return;
		}

		to = WorkbenchUtil.removeBeginSeparator(to);

		final char separatorChar = '/';

		String fullTargetDir = null;
		boolean isCreatedTargetDir = false;

		// First of all, check the target directory
		File srcFp = new File(from);

		// Recursive calls pass false, so a child that is not an existing local directory is
		// skipped silently.
		if (isDoDirectoryCheck || (srcFp.exists() && srcFp.isDirectory())) {
			fullTargetDir = targetDir + to;

			if (Logger.INFO) {
				Logger.println("/debug/info", this, "sendDirectory()", "Sending directory: " + fullTargetDir + "..."); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				if (!ftpSupport.isDirectory(fullTargetDir)) {
					if (createDir && !ftpSupport.exists(fullTargetDir)) {
						createDirectory(to, createDir);
						isCreatedTargetDir = true;
					} else {
						throw new Exception();
					}
				}
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "sendDirectory()", "Cannot access or create the target directory: " + fullTargetDir, e); //$NON-NLS-1$ //$NON-NLS-2$
				}

				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullTargetDir)); //$NON-NLS-1$
			}

			// Send each file and directory
			File[] srcFileLst = srcFp.listFiles();
			Vector deleteFileLst = new Vector();

			// Smart filtering is skipped when the target was just created, since there is nothing
			// remote to compare against. It is also skipped when smart transfer is disabled, so
			// every child is sent.
			if (!isCreatedTargetDir && isUseSmartFileTransfer) {
				srcFileLst = createSmartSrcFileLst(srcFileLst, from, to, deleteFileLst);
			}

			File curFp = null;
			String curFpName = null;
			List curDirFileLst = new ArrayList();

			for (int i = 0; i < srcFileLst.length; i++) {
				curFp = srcFileLst[i];
				if (curFp == null) {
					continue;
				}

				curFpName = curFp.getName();

				// If current name is a directory and including subdirectories, recursively send this directory to remote target directory
				if (curFp.isDirectory() && includeSubdirectories) {
					// Subdirectories are sent recursively before this level's files are uploaded.
					sendDirectory(from + separatorChar + curFpName, to + separatorChar + curFpName, createDir, includeSubdirectories, false, monitor);
				} else if(curFp.isFile()) { // file
					// Files are only collected here and are uploaded together in one batch after
					// the loop.
					curDirFileLst.add(curFpName);
				}

				// A cancel returns before the batch upload and before any smart deletions, so this
				// level's files are neither sent nor removed.
				if (monitor != null && monitor.isCanceled()) {
					return;
				}
			}
			
			ftpSupport.putFilesToServer(from, targetDir + to, curDirFileLst);
			
			
			// Deletions run only after the upload, and only when smart delete is enabled.
			// deleteFileLst is filled only when smart filtering ran.
			if (isAllowSmartDelete) {
				// Delete files that needs to be deleted
				Iterator deleteFileIter = deleteFileLst.iterator();
				RemoteFile curRemoteFile = null;
				Vector deleteFileOnlyLst = new Vector(); // dynamic based on the number of files that needs to be deleted

				while (deleteFileIter.hasNext()) {
					try {
						curRemoteFile = (RemoteFile) deleteFileIter.next();
						// Directories are removed with force, including their contents. Per-entry
						// failures are swallowed so that the remaining entries are still
						// processed.
						if (curRemoteFile.isDirectory()) {
							// remove the directory
							removeDirectory(curRemoteFile.getPath(), true);
						} else {
							deleteFileOnlyLst.addElement(curRemoteFile.getPath());
						}
					} catch (Exception e) {
					}
				}

				// Delete the files
				if (deleteFileOnlyLst.size() > 0) {
					try {
						String[] deleteFileOnlyStrLst = new String[deleteFileOnlyLst.size()];

						Iterator deleteFileOnlyIter = deleteFileOnlyLst.iterator();
						int index = 0;

						while (deleteFileOnlyIter.hasNext()) {
							deleteFileOnlyStrLst[index++] = (String) deleteFileOnlyIter.next();
						}

						deleteFiles(deleteFileOnlyStrLst);
					} catch (Exception e) {
						if (Logger.ERROR) {
							Logger.println("/debug/error", this, "sendDirectory()", "Cannot delete the removed files.", e); //$NON-NLS-1$
						}
					}
				}
			}
		}
	}

	/**
	 * Sends an array of local files to the remote host.
	 *
	 * @param from An array of local file paths. For example, to send the file <code>c:\dir\from\from.txt</code>, the path should be <code>"c:\dir\from\from.txt"</code>.
	 * @param to The full path of the target file. For example, when the target directory is <code>/dir/to/to.txt</code>, the path should be <code>"/dir/to/to.txt"</code> or <code>"\dir\to\to.txt"</code>. This path will be treated as the relative to the directory specified by the parameter <code>targetDir</code> of the constructor.
	 * @param createDir Indicates whether the target directory should be created if does not exist.
	 * @return An array of org.eclipse.core.runtime.IStatus object which tells the success of each sending. For example, the return for <code>{"L-SendFileSuccess", originalName}</code> is it is successful to send the file <code>originalName</code>.
	 * @exception IOException   
	 *     Failure occurred during the sending.
	 * @see IStatus
	 */
	public IStatus[] sendFiles(String[] from, String[] to, boolean createDir) throws IOException {
		if ((from == null) || (to == null) || (from.length != to.length)) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		}

		IStatus[] resultLst = new IStatus[from.length];

		if (Logger.INFO) {
			Logger.println("/debug/info", this, "sendFiles()", "Sending files..."); //$NON-NLS-1$
		}

		int size = from.length;
		boolean result = false;
		Exception curException = null;

		for (int i = 0; i < size; i++) {
			result = false;
			curException = null;

			// to is relative to targetDir; only its leading separator is stripped.
			String target = targetDir + WorkbenchUtil.removeBeginSeparator(to[i]);

			if (Logger.INFO) {
				Logger.println("/debug/info", this, "sendFiles()", "Sending file: " + target + "...", null); //$NON-NLS-1$
			}

			// The remote parent of each target is created with force, so missing ancestors are
			// created too. A name with no separator gets no directory created.
			if (createDir) {
				String toDir = to[i].replace(File.separatorChar, '/');
				int dirIndex = toDir.lastIndexOf('/');
				if (dirIndex != -1) {
					toDir = toDir.substring(0, dirIndex);
					createDirectory(toDir, true);
				}
			}

			if (Logger.INFO) {
				Logger.println("/debug/info", this, "sendFiles()", "Sending file from: " + from[i] + " to: " + target + " ...", null); //$NON-NLS-1$
			}

			try {
				// One failed upload does not stop the rest; each entry gets its own status.
				ftpSupport.putFileToServer(from[i], target);
				result = true;
			} catch (Exception e) {
				result = false;
				curException = e;
			}

			resultLst[i] = (result ? WorkbenchUtil.createStatus(IStatus.OK, "L-SendFileSuccess", target, null) : WorkbenchUtil.createStatus(IStatus.ERROR, "L-SendFileFailed", target, curException)); //$NON-NLS-1$ //$NON-NLS-2$

			if (Logger.INFO) {
				Logger.println("/debug/info", this, "sendFiles()", (result ? "Success." : "Failed."), curException); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		return resultLst;
	}

	/**
	 * Sets whether it is allowed to delete the files that exist on the target system, but are not on the source system.
	 *
	 * @param curIsAllowSmartDelete - True if it is allowed 
	 * @see setIsSmartFileTransfer
	 */
	public void setIsAllowSmartDelete(boolean curIsAllowSmartDelete) {
		this.isAllowSmartDelete = curIsAllowSmartDelete;
	}

	/**
	 * Enables or disables the smart file transfer feature.
	 *
	 * <p>Smart file transfer feature is used when one client sends the files that are out of date.  It is faster to send only files that are out of date than to send all the files.</p>
	 * 
	 * @param curIsSmartFileTransfer True if it is allowed.
	 */
	public void setIsSmartFileTransfer(boolean curIsSmartFileTransfer) {
		isUseSmartFileTransfer = curIsSmartFileTransfer;
	}
}
