/*
 * Implements a remote file connection over FTP, handing protocol work to an FTPConnectionSupport
 * object created in the constructor. Caller paths are treated as relative to targetDir, which the
 * constructor normalizes to forward slashes with a trailing slash and which connect() may make
 * absolute. Sending a directory walks the local tree recursively. It can trim the upload list by
 * comparing timestamps with a remote listing (smart transfer) and can delete remote entries with
 * no local counterpart (smart delete). Copying a remote file goes through a temporary local file:
 * receive, send, then delete. Transfer methods assume connect() has already opened the session.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.rft.util.Logger;
import com.ibm.etools.rft.util.WorkbenchUtil;
import com.ibm.iwt.ftp.FtpSupport;
import com.ibm.iwt.ftp.IDirectoryItem;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Title: FTPConnection
 * - a connection to access the server via FTP protocol
 * 
 */
public class FTPConnection implements IConnection {
				
	public static final String copyright = "(c) Copyright Acme Works 2001."; //$NON-NLS-1$
	private static final int BUFFER = 10240; // 10k buffer
	private static byte buf[] = new byte[BUFFER];
	/**
	 * Remote base directory that caller paths are appended to. After construction it uses '/'
	 * separators and ends with '/'. connect() may prefix it with '/'.
	 */
	protected String targetDir;
	
	/**
	 * When true, sendDirectory filters each directory's entries through createSmartSrcFileLst,
	 * unless it has just created that remote directory.
	 */
	protected boolean isUseSmartFileTransfer = true;

	protected String[] lastOperation;
	/**
	 * Several methods cast this to FtpSupport, so the object stored here must be of that type.
	 */
	protected FTPConnectionSupport ftpSupport = null;
	protected FTPConnectionData connectData = null;
	/**
	 * When true, sendDirectory removes the remote entries collected by getDeleteFileLst after
	 * uploading. It is off by default.
	 */
	private boolean isAllowSmartDelete = false;
	// The temporary transfer directory
	private final static String TMP_TRANSFER_DIR = "TMP_TRANSFER_DIR"; //$NON-NLS-1$
	
	/**
	 * Constructor for FTPConnection.
	 * @param connectData
	 */
	public FTPConnection(FTPConnectionData connectData) {
		super();
		// connectData and its targetDir must be non-null, or a NullPointerException is thrown here
		// or on the next line.
		this.targetDir = connectData.targetDir;
		// For example, on Windows "web\site" becomes "web/site" here and then "web/site/" below.
		this.targetDir = targetDir.replace(File.separatorChar, '/');

		// If the target dir does not end with a slash
		// then add one in
		if (!this.targetDir.endsWith("/")) //$NON-NLS-1$
			this.targetDir += '/';

		this.connectData = connectData;
		// The support object starts unconnected; connect() opens the session.
		this.ftpSupport = new FTPConnectionSupport();
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#close()
	 */
	public void close() throws IOException {
		this.ftpSupport.closeServer();
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#connect()
	 */
	public boolean connect() throws IOException {
		boolean returnVal = false;
		try {
			// Server info is rebuilt from connectData on every connect, with the port fixed at 21.
			this.ftpSupport.setup(createPublishServerInfo(connectData),false); // Connect to the server
			// A failure anywhere in the try, including pwd(), throws an IOException instead of
			// returning. So this method only ever returns true.
			returnVal = true;
			
			// If the server's working directory is absolute, make the
			// target directory absolute as well
			String tmpDir = this.ftpSupport.pwd();
			// For example, a server working directory of "/home/u" with targetDir "site/" turns
			// targetDir into "/site/", so later paths are absolute on the server.
			if (tmpDir != null && (tmpDir.startsWith("/")) && 
				(!this.targetDir.startsWith("/"))) {
					this.targetDir = "/" + this.targetDir;
			}
		} catch (Exception ex) {
			Logger.println(0, this, "connect()", //$NON-NLS-1$
				RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", connectData.getUrl()), ex); //$NON-NLS-1$
			// Errors while closing are swallowed, so the caller receives the original connection
			// failure.
			try {
				this.ftpSupport.closeServer();
			} catch (Exception e) {
			}					
			throw new IOException (RemoteFileTransferPlugin.getResourceStr("E-ConnectionFailed", connectData.getUrl() + ": " +ex.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Logger.println(0, this, "connect()", "Connect result is: " + returnVal); //$NON-NLS-1$ //$NON-NLS-2$

		return returnVal;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#copyDirectory(String, String, boolean, boolean, IProgressMonitor)
	 */
	public void copyDirectory(String localPath, String remotePath, boolean create, boolean includeSubdirs, IProgressMonitor monitor) throws IOException {
		// Null paths make this a silent no-op rather than an error.
		if (localPath == null || remotePath == null) {
			return;
		}
		// The leading separator is stripped so the path can be appended to targetDir, which
		// already ends in '/'.
		remotePath = WorkbenchUtil.removeBeginSeparator(remotePath);
		
		char sep = '/';
		// localPath is checked and listed through this class's own isDirectory and listDirectory,
		// so it is resolved against targetDir on the server. If it is not a directory there,
		// nothing happens.
		if (this.isDirectory(localPath)) {
			String fullPath = targetDir + remotePath;

			if (Logger.isLog()) Logger.println(1, this, "copyDirectory()", "Copying directory: " + fullPath + "..."); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				// A missing target is created only when create is true and nothing, not even a
				// file, exists at that path. Otherwise the bare Exception jumps to the catch and
				// is reported as E-TargetDirNotExist.
				if (!this.ftpSupport.isDirectory(fullPath)) {
					if (create && !this.ftpSupport.exists(fullPath)) this.createDirectory(remotePath, create);
					else throw new Exception();
				}
			} catch (Exception e) {
				Logger.println(0, this, "copyDirectory()", //$NON-NLS-1$
					"Cannot access or create the target directory: " + fullPath, e); //$NON-NLS-1$
				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullPath)); //$NON-NLS-1$
			}

			// Only immediate children are listed; deeper levels come from the recursive call
			// below, so includeSubdirs controls the depth.
			RemoteFile[] files = this.listDirectory(localPath, false);
			String remoteFileName = null;
			RemoteFile curFromFile = null;
			for (int i = 0; i < files.length; i++) {
				curFromFile = files[i];
				
				if (curFromFile != null) {
					remoteFileName = curFromFile.getFilename();
	
					// Directories are skipped entirely when includeSubdirs is false.
					if (curFromFile.isDirectory() && includeSubdirs) {
						copyDirectory(localPath + sep + remoteFileName, remotePath + sep + remoteFileName, create, includeSubdirs, monitor);
					} else if (!curFromFile.isDirectory()) {
						// Copy file
						copyRemoteFile(localPath + sep + remoteFileName, remotePath + sep + remoteFileName);
					}
				}
				
				// Cancellation is checked after each entry. Entries already copied stay in place.
				if (monitor != null && monitor.isCanceled()) {
					return;
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#copyRemoteFile(String, String)
	 */
	public boolean copyRemoteFile(String pathOnRemote, String toPath) throws IOException {
		boolean success = false;
		// Null arguments return false without logging.
		if (pathOnRemote == null || toPath == null) {
			return success;
		}

		if (Logger.isLog()) Logger.println(1, this, "copyRemoteFile()", "Copying remote file from: " + pathOnRemote + ", to: " + toPath); //$NON-NLS-1$ //$NON-NLS-2$
		String tempFile = null;
		try {
			// The temporary file lives under the plugin's state location, in the TMP_TRANSFER_DIR
			// subdirectory.
			String transferTempDir = RemoteFileTransferPlugin.getInstance().getStateLocation().append(TMP_TRANSFER_DIR).toString();

			// Compute the full path on the local system
			String tempTo = toPath.replace(File.separatorChar, '/');
			// The index is taken from the slash-normalized copy but applied to the original
			// toPath. This works because replace keeps the length. The substring keeps the
			// separator, so "a/b/c.txt" yields "/c.txt".
			int lindex = tempTo.lastIndexOf('/');
			if (lindex >= 0)
				tempFile = toPath.substring(lindex);
			else
				tempFile = toPath;
			tempFile = transferTempDir + "/" + tempFile; //$NON-NLS-1$

			// Get the file from remote to the temporary local file
			IStatus status[] = this.receiveFiles(new String[] { pathOnRemote }, new String[] { tempFile }, true);
			// Only status[0] is checked because exactly one file is passed. If the receive fails,
			// success stays false and nothing is sent.
			if (status != null && status[0].getCode() == IStatus.OK) {
				// Send the file to the target location
				status = this.sendFiles(new String[] { tempFile }, new String[] { toPath }, true);
				if (status == null || status[0].getCode() != IStatus.OK) {
					Logger.println(0, this, "copyRemoteFile()", "Cannot send file to: " + toPath); //$NON-NLS-1$ //$NON-NLS-2$
					success = false;
				} else
					success = true;
			}
		} catch (IOException e) {
			// An IOException is logged and the method returns false. Other exceptions propagate
			// after the finally block runs.
			Logger.println(0, this, "copyRemoteFile()", "Cannot copy file from: " + pathOnRemote + " to: " + toPath); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			// Delete the temporary transfer file
			if (tempFile != null) {
				// The temporary file is deleted whether or not the copy succeeded. File.delete
				// returns false rather than throwing when the file is missing.
				try {
					File temp = new File(tempFile);
					if (temp != null)
						temp.delete();
				} catch (Exception e) {
					Logger.println(2, this, "copyRemoteFile()", "Cannot clean up temporary file: " + tempFile); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

		if (success && Logger.isLog())
			Logger.println(1, this, "copyRemoteFile()", "Copy file success from: " + pathOnRemote + " to: " + toPath); //$NON-NLS-1$ //$NON-NLS-2$
		return success;
	}
	
	/**
	 * @see com.ibm.etools.rft.api.IConnection#createDirectory(String, boolean)
	 */
	public boolean createDirectory(String pathOnRemote, boolean create) throws IOException {
		// The path is made relative and then prefixed with targetDir. The create flag is passed to
		// createFolder unchanged.
		pathOnRemote = this.targetDir + WorkbenchUtil.removeBeginSeparator(pathOnRemote);
		if (Logger.isLog()) Logger.print(1, this, "createDirectory()", "Creating directory: " + pathOnRemote + ", force=" + create + "..." , null); //$NON-NLS-1$ //$NON-NLS-2$

		boolean success = false;
		// With no support object, the method returns false without attempting anything.
		if (this.ftpSupport != null) {
			try {
				this.ftpSupport.createFolder(pathOnRemote, create);
				if(Logger.isLog()) Logger.println(1, null, null, "Success."); //$NON-NLS-1$
				this.ftpSupport.createFolder(pathOnRemote, create);
				success = true;
			} catch (PublishException e) {
				// The PublishException is logged and rethrown as an IOException carrying its text,
				// so callers only need to handle IOException.
				Logger.print(0, this, "createDirectory()", "Cannot create directory: " + pathOnRemote, e); //$NON-NLS-1$ //$NON-NLS-2$
				throw new IOException(e.toString());
			}
		}
		if (Logger.isLog())
			Logger.println(1, null, null, success ? "Success." : "Failed");  //$NON-NLS-1$ //$NON-NLS-2$
			
		return success;
	}

	/**
	 * Create the publish server info
	 * @param connectData
	 * @return PublishServerInfo
	 */
	public static PublishServerInfo createPublishServerInfo(FTPConnectionData connectData) {
		// A null argument gives null rather than an exception.
		if (connectData == null)
			return null;
		PublishServerInfo servInfo = new PublishServerInfo();

		servInfo.setServerName(connectData.getUrl());
		servInfo.setUserLogin(connectData.getUserLogin());
		servInfo.setPassword(connectData.getUserPasswd());
		servInfo.setPassiveMode(connectData.getIsPassiveMode());
		servInfo.setUseFirewall(connectData.getIsUseFirewall());
		// Firewall data is copied only when the firewall is enabled.
		if (connectData.getIsUseFirewall()) {
			servInfo.setFirewallData(connectData.getFirewallData());
		}
		servInfo.setConnectionTimeout(connectData.getConnectTimeout());
		// The port is fixed at 21; connectData is not consulted for it.
		servInfo.setFtpPort(String.valueOf(21));
		// Uses connectData's target directory as stored, not the normalized targetDir field.
		servInfo.setFtpFolder(connectData.getTargetDir());

		return servInfo;
	}

	/**
	 * 
	 * This function compares timestamps between source and destination files.
	 * Files that are to be transferred are added into a vector and in turn into an array 
	 * which is then returned.
	 * 
	 * @param srcFiles	Set of files to start with, typically rooted at fromPath
	 * @param fromPath	Empty string or local mount point where files to be transferred are rooted 
	 * @param toPath	The path on the target (remote server), relative to the target directory
	 * @param deleteList	Receives the remote files that do not exist locally
	 */
	private File[] createSmartSrcFileLst(File[] srcFiles, String fromPath, String toPath, Vector deleteList) {
		if(Logger.isDetailedLog()) Logger.println(1, this, "createSmartSrcFileList()", "CreateSmartSrcFileLst fromDir=" + fromPath + ", toDir=" + toPath); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			// Lists one level of toPath relative to targetDir. Entry paths come back as toPath +
			// '/' + name.
			RemoteFile[] toFileCollection = this.listDirectory(toPath, false);
			Vector toFileLst = new Vector();
			for (int i = 0; i < toFileCollection.length; i++) {
				toFileLst.addElement(toFileCollection[i]);
			}
			
			// Collect the remote files missing locally into deleteList
			getDeleteFileLst(toFileLst, fromPath, toPath, deleteList);

			// Remote entries are keyed by getFilename() so each local name can be looked up
			// directly.
			Hashtable toFilesMap = new Hashtable();
			Iterator it = toFileLst.iterator();
			RemoteFile tmpCurToFile;
	
			while (it.hasNext()) {
				tmpCurToFile = (RemoteFile) it.next();
				toFilesMap.put(tmpCurToFile.getFilename(), tmpCurToFile);
			}
	
			Vector newSrcFileLst = new Vector();
			String filename;
			
			// +1 for the slash which separates path from filename
			int startIndex = fromPath.length()+1;
	
			RemoteFile curToFile = null;
			File curSrcFile;
	
			for (int i = 0; i < srcFiles.length; i++) {
					curSrcFile = srcFiles[i];

					filename = curSrcFile.getPath().substring(startIndex);
	
					curToFile = (RemoteFile) toFilesMap.get(filename);
	
					// An entry is kept if it has no remote match, if it is newer than the remote
					// copy, or if it is a directory. Directories are always kept so recursion can
					// visit them. For example, local 2000 against remote 1500 is kept, while equal
					// times are dropped.
					if (curToFile == null || (curSrcFile.lastModified() > curToFile.getLastModified()) || curSrcFile.isDirectory()) {
						if(Logger.isDetailedLog()) {
							Logger.println(1, null, null, "curToFile=" + curToFile + ", curSrcFile.isDirectory()=" + curSrcFile.isDirectory()); //$NON-NLS-1$ //$NON-NLS-2$
							if (curToFile != null) {
								Logger.println(1, null, null, "curSrcFile.lastModified()=" + curSrcFile.lastModified() + ", curToFile.getLastModified()=" + curToFile.getLastModified()); //$NON-NLS-1$ //$NON-NLS-2$
							}
							Logger.println(1, null, null, "Adding element: " + curSrcFile.getName()); //$NON-NLS-1$
						}
						newSrcFileLst.addElement(curSrcFile);
					}
			}
	
			// Replaces the parameter with the filtered array, keeping the original order.
			srcFiles = new File[newSrcFileLst.size()];

			Iterator srcIt = newSrcFileLst.iterator();
			File tmpFile;
			int count = 0;
			while (srcIt.hasNext()) {
				tmpFile = (File) srcIt.next();
				srcFiles[count++] = tmpFile;
			}
			
		} catch (Exception ex) {
			// An exception before the filtered array is built leaves srcFiles as passed in, so
			// every entry is sent. deleteList may already be partly filled.
			Logger.println(0, this, "createSmartSrcFileLst()", "Cannot create smart source file list.", ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return srcFiles;
		
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#deleteFiles(String[])
	 */
	public IStatus[] deleteFiles(String[] remotePaths) throws IOException {
		// Null input returns null instead of throwing, unlike receiveFiles and sendFiles.
		if ((remotePaths == null) || (this.ftpSupport == null)) {
			return null;
		}

		// Holds one status per input path, in the same order.
		IStatus[] statuses = new IStatus[remotePaths.length];
		if (Logger.isLog()) Logger.println(1, this, "deleteFiles()", "Deleting files..."); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = null;
		String remotePath;
		Exception ex;
		boolean success = false;
		int count = remotePaths.length;

		for (int i = 0; i < count; i++) {
			ex = null;
			// Each path is made relative and then prefixed with targetDir, as in the other
			// transfer methods.
			remotePath = WorkbenchUtil.removeBeginSeparator(remotePaths[i]);
			remotePath = this.targetDir + remotePath;

			if (Logger.isLog()) Logger.print(1, null, null, "Deleting file: " + remotePath + "..." , null); //$NON-NLS-1$ //$NON-NLS-2$

			// A failure on one file is recorded as an ERROR status with its exception, and the
			// loop continues with the rest.
			try {
				this.ftpSupport.deleteFile(remotePath);
				success = true;
			} catch (Exception e) {
				success = false;
				ex = e;
			}

			if (success) {
				status = WorkbenchUtil.createStatus(IStatus.OK, "L-DeleteFileSuccess", remotePath, null); //$NON-NLS-1$
			} else {
				status = WorkbenchUtil.createStatus(IStatus.ERROR, "L-DeleteFileFailed", remotePath, ex); //$NON-NLS-1$
			}
			statuses[i] = status;
			if (Logger.isLog()) Logger.println(1, null, null, success ? "Success." : "Failed: " + ex, null);  //$NON-NLS-1$ //$NON-NLS-2$
		}

		return statuses;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#exists(String)
	 */
	public boolean exists(String remotePath) throws IOException {
		boolean exists = false;
		if (this.ftpSupport == null) {
			return exists;
		}
		try {
			// A null or empty path checks targetDir itself with its trailing slash dropped, so
			// "/site/" becomes "/site". A non-empty path is appended as given, without stripping a
			// leading separator.
			remotePath = (remotePath == null || remotePath.length() == 0) ? this.targetDir.substring(0, this.targetDir.length()-1) : this.targetDir + remotePath;
			exists = this.ftpSupport.exists(remotePath);
		} catch (Exception e) {
		}
		return exists;
	}


	/**
	 * Collects the remote files that have no local counterpart.
	 * @param toFileCollection identifies files that really exist on remote
	 * @param localPath rootpoint of files compared
	 * @param remotePath rootpoint of files compared
	 * @param deleteList will eventually contain files that do not exist in local environment but exist on remote
	 */
	private Vector getDeleteFileLst(Vector toFileCollection, String localPath, String remotePath, Vector deleteList) {
		try {
			String separator = File.separator;
			// listFiles returns null when localPath is not a readable directory. The resulting
			// exception is caught below, leaving deleteList unchanged.
			File[] fromFiles = new File(localPath).listFiles();
			int fromLength = fromFiles.length;
			// Iteration runs over a copy, so removals from toFileCollection inside the loop do not
			// disturb the iterator.
			Vector toFileLst = (Vector) toFileCollection.clone();
			// For example, remotePath "css" and entry path "css/a.css" give "/a.css" below, which
			// becomes "a.css" once the slash is dropped.
			int startIndex = remotePath.length();
			Iterator it = null;
			String curToFileFullPath = null;
			String curToFileShortPath = null;
			boolean isDirectory = false;
			boolean shouldDelete = false;
			it = toFileLst.iterator();
			RemoteFile curToFile = null;
			
			while (it.hasNext()) {
				curToFile = (RemoteFile) it.next();
				curToFileShortPath = curToFile.getPath().substring(startIndex);
				if (curToFileShortPath.startsWith(separator) || curToFileShortPath.startsWith("/")) {  //$NON-NLS-1$
					curToFileShortPath = curToFileShortPath.substring(1);//exclude /
				}
	
				isDirectory = curToFile.isDirectory();
				shouldDelete = false;
				// shouldDelete becomes true when a local entry has the same name and the same
				// file-or-directory kind. The loop stops at that first match.
				for (int i = 0; !shouldDelete && i < fromLength; i++) {
					if (curToFileShortPath.equals(fromFiles[i].getName()) && (isDirectory == fromFiles[i].isDirectory())) {
						shouldDelete = true;
					}
				}
				// Entries without a match are collected. For example, a remote file "img" is
				// collected when "img" is a local directory, because the kinds differ.
				if (!shouldDelete) {
					curToFileFullPath = curToFile.getPath();
					toFileCollection.remove(curToFileFullPath);
					// The stored path is relative to targetDir, as listDirectory produced it. That
					// is the form removeDirectory and deleteFiles expect.
					deleteList.addElement(curToFileFullPath);
				}
			}
		} catch (Exception ex) {
			Logger.println(0, this, "getDeleteFileLst()", "Cannot create delete file list.", ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return deleteList;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getIsAllowSmartDelete()
	 */
	public boolean getIsAllowSmartDelete() {
		return this.isAllowSmartDelete;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getIsSmartFileTransfer()
	 */
	public boolean getIsSmartFileTransfer() {
		return this.isUseSmartFileTransfer;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getLastTransfer()
	 */
	public String[] getLastTransfer() {
		return this.lastOperation;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#getRemoteFile(String)
	 */
	public RemoteFile getRemoteFile(String pathOnRemote) throws IOException {
		// A missing support object is an error, while an empty path simply means there is no file.
		if (this.ftpSupport == null) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-NoConnectionAvailable")); //$NON-NLS-1$
		} else if (pathOnRemote == null || pathOnRemote.length() <= 0) {
			return null;
		}

		RemoteFile foundFile = null;
		
		// For example, "docs/a.txt/" becomes "docs/a.txt", which splits into parent "docs" and
		// name "a.txt". A path without any slash uses "/" as its parent.
		pathOnRemote = pathOnRemote.replace(File.separatorChar, '/');
		if (pathOnRemote.endsWith("/")) { //$NON-NLS-1$
			pathOnRemote = pathOnRemote.substring(0, pathOnRemote.length()-1);
		}
		String filename = null;
		// Find the last slash index delimiting the file from its path
		String parentPath = null;
		int lastSlash = pathOnRemote.lastIndexOf('/');
		if (lastSlash != -1) {
			parentPath = pathOnRemote.substring(0, lastSlash);
			filename = pathOnRemote.substring(lastSlash+1);
		} else {
			parentPath = "/"; //$NON-NLS-1$
			filename = pathOnRemote;
		}
		
		// List the parent directory to see if the file is there
		RemoteFile[] files = listDirectory(parentPath, false);
		if (files != null) {
			// The first entry whose getFilename() matches wins.
			for (int i = 0; foundFile == null && i < files.length; i++) {
				if (filename.equals(files[i].getFilename())) {
					foundFile = files[i];
				}
			}
		}
		return foundFile;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#isDirectory(String)
	 */
	public boolean isDirectory(String remotePath) throws IOException {
		boolean isDir = false;
		if (this.ftpSupport == null) {
			return isDir;
		}
		try {
			// Resolves the path the same way as exists().
			remotePath = (remotePath == null || remotePath.length() == 0) ? this.targetDir.substring(0, this.targetDir.length()-1) : this.targetDir + remotePath;
			// When targetDir is just "/", the trimmed path would be empty, so it is replaced with
			// "/" to mean the server root.
			if (remotePath.length() == 0) {
				remotePath = "/"; //$NON-NLS-1$
			}
			isDir = this.ftpSupport.isDirectory(remotePath);
		} catch (Exception e) {
		}
		return isDir;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#isOpen()
	 */
	public boolean isOpen() throws IOException {
		boolean isOpen = false;
		if (this.ftpSupport == null) {
			return isOpen;
		}
		try {
			// Liveness is probed with pwd(). Any exception, including a failed cast, means the
			// connection is not open.
			FtpSupport ftp = (FtpSupport) this.ftpSupport;
			ftp.pwd();
			isOpen = true;
		} catch (Exception e) {
		}
		
		return isOpen;
	}
	
	/**
	 * @see com.ibm.etools.rft.api.IConnection#listDirectory(String, boolean)
	 */
	public RemoteFile[] listDirectory(String pathOnServer, boolean includeSubDir) throws IOException {
		if (Logger.isLog()) {
			Logger.println(1, this, "listDirectory()", "Listing the directory: dir=" + pathOnServer + ", includeSubDirs=" + includeSubDir); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A null path returns null before the connection is checked.
		if (pathOnServer == null) {
			return null;
		}
		if (this.ftpSupport == null) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-NoConnectionAvailable")); //$NON-NLS-1$
		}
		String relativePath = WorkbenchUtil.removeBeginSeparator(pathOnServer);
		
		String fullPathName;
		Vector fileLst = new Vector();
		char separator = '/';

		// Changes the session's working directory as a side effect. A failure returns null rather
		// than throwing, so callers must check for null.
		try {
			((FtpSupport) ftpSupport).cd(targetDir + relativePath);
		} catch (IOException ioe) {
			return null;
		}

		AbstractList childList = null;
		// list() reads the working directory set by the cd above, so these two steps must stay in
		// this order.
		try {
			 childList = ((FtpSupport) ftpSupport).list();
		} catch (Exception e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotListDirectory", "I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		IDirectoryItem item = null;
		for (Iterator iter = childList.iterator(); iter.hasNext();) {
			item = (IDirectoryItem) iter.next();

			// Skip null items or any relative reference to the "." or ".." directory
			if (item != null && !".".equals(item.getName()) && !"..".equals(item.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
				// Child paths are built from pathOnServer as given, so they stay relative to
				// targetDir rather than absolute.
				fullPathName = pathOnServer + separator + item.getName();
				// A missing timestamp is treated as 0
				long ts = (item.getTimestamp() == null) ? 0 : item.getTimestamp().getTime();
				fileLst.add(new RemoteFile(fullPathName, item.isDirectory(), item.getSize(), ts));

				if (item.isDirectory()) {
					if (includeSubDir) {
						// The recursive call changes the working directory again. This loop is
						// unaffected because childList was already fetched. The result is
						// flattened, with each directory listed before its contents.
						RemoteFile[] subFiles = listDirectory(fullPathName, includeSubDir);
						for (int j = 0; j < subFiles.length; j++) {
							fileLst.add(subFiles[j]);
						}
					}
				}
			}
		}
		RemoteFile[] result = new RemoteFile[fileLst.size()];
		fileLst.toArray(result);
		return result;

	}

	/**
	 * Creates the local directory if it does not exist yet.
	 * @param localPath
	 */
	private static boolean makeLocalDir(String localPath) {
		boolean success = true;
		// A null or empty path counts as success, with nothing created.
		if (localPath != null && localPath.length() > 0) {
			try {
				File createDir = new File(localPath);
				// mkdirs is also attempted when the path exists as a plain file. In that case it
				// returns false.
				if (createDir != null && (!createDir.exists() || !createDir.isDirectory())) {
					success = createDir.mkdirs();
				}
			} catch (Exception e) {
				success = false;
			}
		}
		return success;
	}


	/**
	 * @see com.ibm.etools.rft.api.IConnection#receiveFiles(String[], String[], boolean)
	 */
	public IStatus[] receiveFiles(String[] remotePaths, String[] localPaths, boolean create) throws IOException {
		// Any bad argument, including a missing support object, throws "Bad arguments".
		if (((remotePaths == null) || (localPaths == null))) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		} else if (remotePaths.length != localPaths.length) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		} else if (this.ftpSupport == null) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		}

		IStatus[] statuses = new IStatus[remotePaths.length];
		if (Logger.isLog()) Logger.println(1, this, "receiveFiles()", "Receiving files..."); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = null;
		String remotePath;
		Exception ex;
		boolean success = false;
		int count = remotePaths.length;

		for (int i = 0; i < count; i++) {
			ex = null;
			remotePath = WorkbenchUtil.removeBeginSeparator(remotePaths[i]);
			remotePath = this.targetDir + remotePath;

			// For example, with create set to true, local path "C:/tmp/x/a.txt" causes "C:/tmp/x"
			// to be created. The result of makeLocalDir is ignored; a missing directory shows up
			// as a failed status for the download.
			if (create) {
				String localPath = localPaths[i].replace(File.separatorChar, '/');
				int lsindex = localPath.lastIndexOf('/');
				if (lsindex != -1) {
					localPath = localPath.substring(0, lsindex);
					makeLocalDir(localPath);
				} 
			}

			if (Logger.isLog()) Logger.print(1, null, null, "Receving file: " + remotePath + "..." , null); //$NON-NLS-1$ //$NON-NLS-2$

			try {
				// Per-file failures are recorded as ERROR statuses rather than thrown, so the
				// remaining files are still attempted.
				this.ftpSupport.getFileFromServer(remotePath, localPaths[i]);
				success = true;
			} catch (Exception e) {
				success = false;
				ex = e;
			}

			if (success) {
				status = WorkbenchUtil.createStatus(IStatus.OK, "L-ReceiveFileSuccess", remotePath, null); //$NON-NLS-1$
			} else {
				status = WorkbenchUtil.createStatus(IStatus.ERROR, "L-ReceiveFileFailed", remotePath, ex); //$NON-NLS-1$
			}
			statuses[i] = status;
			if (Logger.isLog()) Logger.println(1, null, null, success ? "Success." : "Failed.", null);  //$NON-NLS-1$ //$NON-NLS-2$ 
		}

		return statuses;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#removeDirectory(String, boolean)
	 */
	public boolean removeDirectory(String remotePath, boolean delFiles) throws IOException {
		// A null path or missing support object returns false instead of throwing.
		if (remotePath == null || this.ftpSupport == null) {
			return false;
		}
		String fullPath = this.targetDir + WorkbenchUtil.removeBeginSeparator(remotePath);

		if (Logger.isLog()) Logger.print(1, this, "removeDirectory()", "Removing directory: " + fullPath + "..." , null); //$NON-NLS-1$ //$NON-NLS-2$

		try {
			// Both a non-directory result and a failing check end in the same message, so callers
			// cannot tell the two cases apart.
			if (!this.ftpSupport.isDirectory(fullPath)) {
				throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", fullPath) + RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", fullPath) + RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// When delFiles is set, children are removed first: directories recursively, files one by
		// one.
		if (delFiles) {
			RemoteFile[] files = this.listDirectory(fullPath, false);
			if (files != null) {
				String curFilePath = null;
				String dirPath = this.targetDir + remotePath + File.separator;
				for (int i = 0; i < files.length; i++) {
					curFilePath = dirPath + files[i].getPath();
					if (this.ftpSupport.isDirectory(curFilePath)) {
						removeDirectory(remotePath + File.separator + files[i], delFiles);
					} else {
						// Errors deleting a single file are ignored so the loop continues.
						// deleteDir below then reports the failure if the directory is not empty.
						try {
							((FtpSupport) ftpSupport).deleteFile(curFilePath);
						} catch (IOException e) {
							// Ignore
						}
					}
				}
			}
		}

		// result becomes true only if deleteDir succeeds; a failure throws instead of returning
		// false.
		boolean result = false;
		try {
			((FtpSupport) ftpSupport).deleteDir(fullPath);
			result = true;
		} catch (IOException e) {
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", fullPath)); //$NON-NLS-1$
		}

		if (Logger.isLog()) Logger.println(1, null, null, result ? "Success." : "Failed");  //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#sendDirectory(String, String, boolean, boolean, IProgressMonitor)
	 */
	public void sendDirectory(String localPath, String remotePath, boolean create, boolean includeSubdirs, IProgressMonitor monitor) throws IOException {
		// The public entry point passes true for checkLocal, so the local-directory check in the
		// private method is skipped at the top level.
		sendDirectory(localPath, remotePath, create, includeSubdirs, true, monitor);
	}

	/**
	 * Sends a directory. This method is private; callers should use the
	 * public version. 
	 * 
	 * @see com.ibm.etools.rft.api.IConnection#sendDirectory(String, String, boolean, boolean, IProgressMonitor)
	 *  
	 * @param checkLocal If checkLocal is true, then the method bypasses the check
	 *		   that the specified local directory exists. 
	 */
	private void sendDirectory(String localPath, String remotePath, boolean create, boolean includeSubdirs, boolean checkLocal, IProgressMonitor monitor) throws IOException {
		if (localPath == null || remotePath == null) {
			return;
		}
		remotePath = WorkbenchUtil.removeBeginSeparator(remotePath);
		
		char sep = '/';
		boolean dirCreated = false;

		// If check local is false, the local directory must exist
		File localDir = new File(localPath);
		// When checkLocal is true no local check is made here. The recursive calls pass false, so
		// a missing or non-directory local subdirectory is skipped silently.
		if (localDir == null || (!checkLocal && (!localDir.exists() || !localDir.isDirectory()))) {
			return;
		}
		String fullPath = this.targetDir + remotePath;

		if (Logger.isLog()) Logger.println(1, this, "sendDirectory()", "Sending directory: " + fullPath + "..."); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			// Uses the same creation rule as copyDirectory. dirCreated records that the remote
			// directory is new.
			if (!this.ftpSupport.isDirectory(fullPath)) {
				if (create && !this.ftpSupport.exists(fullPath)) {
					this.createDirectory(remotePath, create);
					dirCreated = true;
				}
				else throw new Exception();
			}
		} catch (Exception e) {
			Logger.println(0, this, "sendDirectory()", //$NON-NLS-1$
				"Cannot access or create the target directory: " + fullPath, e); //$NON-NLS-1$
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", fullPath)); //$NON-NLS-1$
		}

		File[] files = localDir.listFiles();
		Vector delFiles = new Vector();
		// A newly created remote directory has nothing to compare against, so every entry is sent
		// and delFiles stays empty.
		if (!dirCreated && this.isUseSmartFileTransfer)
			files = createSmartSrcFileLst(files, localPath, remotePath, delFiles);

		File curFrom = null;
		String fileName = null;
		List children = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			curFrom = files[i];

			if (curFrom != null) {
				fileName = curFrom.getName();

				// Subdirectories are sent before this directory's own files are uploaded below.
				if (curFrom.isDirectory() && includeSubdirs) {
					sendDirectory(localPath + sep + fileName,
							remotePath + sep + fileName, create, includeSubdirs, 
							false, //subdirs are checked locally
							monitor);
				}
				else if(curFrom.isFile()){
					children.add(fileName); // file name only; the directories are passed to putFilesToServer
				}
			}
			
			// On cancellation the method returns before putFilesToServer, so none of this
			// directory's files are sent. Subdirectories already processed keep their uploads.
			if (monitor != null && monitor.isCanceled()) {
				return;
			}
		}
		
		// This directory's files are uploaded in one batch: localPath is the source directory, and
		// the names in children are taken from it.
		this.ftpSupport.putFilesToServer(localPath, this.targetDir + remotePath, children);
		
		// Check the delete flag
		if (this.isAllowSmartDelete) {
			RemoteFile curFile = null;
			Iterator it = delFiles.iterator();
			Vector files_Vec = new Vector();
			while (it.hasNext()) {
				// A failure on one entry is ignored so the others are still removed.
				try {
					curFile = (RemoteFile) it.next();
					if (curFile.isDirectory()) {
						// Remote directories are removed together with their contents.
						this.removeDirectory(curFile.getPath(),true);
					}
					else files_Vec.addElement(curFile.getPath());
				} catch (Exception e) {
				}
			}

			// Delete the files
			if (files_Vec.size() > 0) {
				// All collected files are deleted in one deleteFiles call. Its statuses are
				// discarded, and only an exception is logged.
				try {
					String[] files_arr = new String[files_Vec.size()];
					it = files_Vec.iterator();
					int count = 0;
					while (it.hasNext())
						files_arr[count++] = (String) it.next();
					this.deleteFiles(files_arr);
				} catch (Exception e) {
					Logger.println(0, this, "sendDirectory()", "Cannot delete the removed files.", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#sendFiles(String[], String[], boolean)
	 */
	public IStatus[] sendFiles(String[] localPaths, String[] remotePaths, boolean create) throws IOException {
		// Unlike receiveFiles, there is no check on the support object here.
		if (((localPaths == null) || (remotePaths == null))) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		} else if (localPaths.length != remotePaths.length) {
			throw new IOException("Bad arguments"); //$NON-NLS-1$
		}

		IStatus[] statuses = new IStatus[localPaths.length];
		if (Logger.isLog()) Logger.println(1, this, "sendFiles()", "Sending files..."); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = null;
		String remotePath;
		Exception ex;
		boolean success = false;
		int count = localPaths.length;

		for (int i = 0; i < count; i++) {
			ex = null;
			// Each remote path is made relative and then prefixed with targetDir.
			remotePath = this.targetDir + WorkbenchUtil.removeBeginSeparator(remotePaths[i]);

			if (Logger.isLog()) Logger.print(1, null, null, "Sending file: " + remotePath + "..." , null); //$NON-NLS-1$ //$NON-NLS-2$

			// For example, "img/logo.png" causes "img" to be created first. A failure there throws
			// out of the whole method, unlike an upload failure, which only marks that file's
			// status.
			if (create) {
				String tmpPath = remotePaths[i].replace(File.separatorChar, '/');
				int lsindex = tmpPath.lastIndexOf('/');
				if (lsindex != -1) {
					tmpPath = tmpPath.substring(0, lsindex);
					this.createDirectory(tmpPath, true);
				}
			}

			if (Logger.isLog()) Logger.print(1, null, null, "Sending file from: " + localPaths[i] + " to: " + remotePath + " ..." , null); //$NON-NLS-1$ //$NON-NLS-2$

			try {
				// An upload failure is recorded in this file's status, and the loop goes on to the
				// next file.
				this.ftpSupport.putFileToServer(localPaths[i], remotePath);
				success = true;
			} catch (Exception e) {
				success = false;
				ex = e;
			}

			if (success) {
				status = WorkbenchUtil.createStatus(IStatus.OK, "L-SendFileSuccess", remotePath, null); //$NON-NLS-1$
			} else {
				status = WorkbenchUtil.createStatus(IStatus.ERROR, "L-SendFileFailed", remotePath, ex); //$NON-NLS-1$
			}
			statuses[i] = status;
			if (Logger.isLog()) Logger.println(1, null, null, success ? "Success." : "Failed.", ex);  //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return statuses;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#setIsAllowSmartDelete(boolean)
	 */
	public void setIsAllowSmartDelete(boolean isAllowSmartDelete) {
		// Read by sendDirectory on its next call. It has an effect only when smart transfer is on.
		this.isAllowSmartDelete = isAllowSmartDelete;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnection#setIsSmartFileTransfer(boolean)
	 */
	public void setIsSmartFileTransfer(boolean isSmartTransfer) {
		// Read by sendDirectory on its next call.
		this.isUseSmartFileTransfer = isSmartTransfer;
	}
}
