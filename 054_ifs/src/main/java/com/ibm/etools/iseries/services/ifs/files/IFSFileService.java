package com.ibm.etools.iseries.services.ifs.files;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.etools.iseries.services.ifs.IFSServicePlugin;
import com.ibm.etools.iseries.services.ifs.IFSServiceResources;
import com.ibm.etools.iseries.services.ifs.rse.IHostFile;
import com.ibm.etools.iseries.services.qsys.internal.RSEUtilWrapper;
import com.ibm.etools.iseries.services.qsys.rse.SimpleSystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemEncodingUtil;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import com.ibm.etools.iseries.services.qsys.rse.SystemRemoteMessageException;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class IFSFileService implements IIFSFileService {
	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	/** Constant for get all files in a folder */
	public static final int FILE_TYPE_FILES = 1;

	/** Constant for get all subfolders in a folder */
	public static final int FILE_TYPE_FOLDERS = 2;

	/** Constant for get all files and subfolders in a folder */
	public static final int FILE_TYPE_FILES_AND_FOLDERS = 0;

	public static final int APPEND = 1;

	/** Constant to not check for sequence numbers */
	public static final int NONE = 0;

	/** Constant for binary transfer mode */
	public static final int BINARY_MODE = 0;

	/** Constant for text transfer mode */
	public static final int TEXT_MODE = 2;

	/** One kilobyte in bytes */
	public static final int KB_IN_BYTES = 1024;

	/** Number of kilobytes of data sent in a packet */
	public static final int NUM_OF_KB = 4;

	/** Size of the buffer used for transfers */
	public static final int BUFFER_SIZE = KB_IN_BYTES * NUM_OF_KB;

	private static final String CLASSNAME = "IFSFileService"; //$NON-NLS-1$

	private IToolboxSessionProvider sessionProvider = null;

	private boolean stripSequenceNumber = true;

	/** Constant for unknown source file size */
	private final long FILE_SIZE_UNKNOWN = -1;

	/**
	 * These fixed paths are the roots returned by getRoots, in this order.
	 */
	private static final String[] ALLDRIVES = {"/", "/QDLS", "/QFileSvr.400", "/QOpenSys", "/QOPT", "/QNetWare", "/QNTC", "/QSYS.LIB" //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	};

	private static final String MEMBER_PATH_PREFIX = "/QSYS.LIB/"; //$NON-NLS-1$


	/**
	 * Constructor
	 * 
	 * @param toolboxProvider The AS400 provider to use to connect to the host.
	 */
	public IFSFileService(IToolboxSessionProvider toolboxProvider) {
		sessionProvider = toolboxProvider;
	}

	public void copy(String srcParent, String srcName, String tgtParent, String tgtName, IProgressMonitor monitor) throws SystemMessageException {
		boolean done = false;
		String command = null;

		// Construct the full source and target names
		String src = srcParent + '/' + srcName;
		String tgt = tgtParent + '/' + tgtName;

		IFSFile srcIFSFile = new IFSFile(getAS400(), src);
		IFSFile tgtIFSFile = new IFSFile(getAS400(), tgt);
		boolean folderCopy = false;
		try {
			// For a folder copy an existing target is removed first. If it were left in place, cp
			// -r would copy the source into the existing target folder instead of replacing it.
			folderCopy = srcIFSFile.isDirectory();
			// See if the target exists. If so and the source is a folder, we need to remove it first.
			// that's the way the IFS copy works.
			if (folderCopy && tgtIFSFile.exists()) {
				if (tgtIFSFile.isDirectory())
					deleteDir(tgtIFSFile);
				else
					tgtIFSFile.delete();
			}
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}

		// Make sure all the special characters have an escape applied to them so that
		// we don't lose them on the way
		StringBuffer srcBuf = new StringBuffer(src);
		StringBuffer tgtBuf = new StringBuffer(tgt);
		int i;
		for (i = 0; i < srcBuf.length(); i++) {
			// Each of backtick, backslash, double quote and dollar gets a backslash put before it,
			// because the path is wrapped in double quotes for the QSH shell, where those
			// characters would otherwise be read as quoting or substitution. After the insert, i
			// is moved past the backslash so it points at the original character again; a path
			// such as a$b becomes a\$b.
			if (srcBuf.charAt(i) == '`' || srcBuf.charAt(i) == '\\' || srcBuf.charAt(i) == '"' || srcBuf.charAt(i) == '$') {
				srcBuf.insert(i, "\\"); //$NON-NLS-1$
				i++;
			}
			// This check runs on the same index as the one above, which cannot match a quote, so a
			// single quote is doubled exactly once. The whole shell command is later placed inside
			// the single-quoted CMD('...') parameter, so it's becomes it''s.
			if (srcBuf.charAt(i) == '\'') {
				// double the single quote so it survives inside the quoted QSH command
				srcBuf.insert(i, "'"); //$NON-NLS-1$
				i++;
			}
		}
		for (i = 0; i < tgtBuf.length(); i++) {
			if (tgtBuf.charAt(i) == '`' || tgtBuf.charAt(i) == '\\' || tgtBuf.charAt(i) == '"' || tgtBuf.charAt(i) == '$') {
				tgtBuf.insert(i, "\\"); //$NON-NLS-1$
				i++;
			}
			if (tgtBuf.charAt(i) == '\'') {
				// double the single quote so it survives inside the quoted QSH command
				tgtBuf.insert(i, "'"); //$NON-NLS-1$
				i++;
			}
		}
		// The escaped paths are wrapped in double quotes so names with blanks reach cp as one
		// argument each.
		src = "\"" + srcBuf.toString() + "\"";//$NON-NLS-1$ //$NON-NLS-2$
		tgt = "\"" + tgtBuf.toString() + "\"";//$NON-NLS-1$ //$NON-NLS-2$

		if (folderCopy)
			// cp -r will recursively copy the folder and everything in it (files and folders).
			command = "cp  -r " + src + " " + tgt; //$NON-NLS-1$ //$NON-NLS-2$
		else
			command = "cp " + src + " " + tgt; //$NON-NLS-1$ //$NON-NLS-2$

		done = issueQShellCommand(command);
		return;
	}

	public void copyBatch(String[] srcParents, String[] srcNames, String tgtParent, IProgressMonitor monitor) throws SystemMessageException {
		// An empty name is bound first, so the task label has no file name until the first
		// subtask.
		String deletingMessage = NLS.bind(IFSServiceResources.FILEMSG_COPYING, ""); //$NON-NLS-1$
		if (monitor != null)
			monitor.beginTask(deletingMessage, srcParents.length);

		for (int i = 0; i < srcParents.length; i++) {
			deletingMessage = NLS.bind(IFSServiceResources.FILEMSG_COPYING, srcNames[i]);
			if (monitor != null)
				monitor.subTask(deletingMessage);
			copy(srcParents[i], srcNames[i], tgtParent, srcNames[i], monitor);
			if (monitor != null)
				monitor.worked(1);
		}
	}

	public IHostFile createFile(String remoteParent, String fileName, IProgressMonitor monitor) throws SystemMessageException {
		// first, make sure the absolute parent directory exists...
		IFSFile parentFolder = new IFSFile(getAS400(), remoteParent);

		IFSFile newFile = null;

		try {
			/* Check to see if the parent folder is there */
			if (!parentFolder.exists()) {
				String msgTxt = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED;
				String msgDetails = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1302", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);
				SystemMessageException e = new SystemMessageException(msg);
				throw e;
			}

			newFile = new IFSFile(getAS400(), remoteParent + '/' + fileName);
			if (newFile.exists()) /* file already exist */
			{
				String msgTxt = IFSServiceResources.FILEMSG_FILE_ALREADY_EXIST;
				String msgDetails = NLS.bind(IFSServiceResources.FILEMSG_FILE_ALREADY_EXIST_DETAILS, newFile.getPath());
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.services.ifs", "RSEF1303", 4, msgTxt, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
				throw new SystemMessageException(msg);
			}

			boolean done = newFile.createNewFile();

			if (!done) {
				String msgTxt = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED;
				String msgDetails = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1302", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);
				SystemMessageException e = new SystemMessageException(msg);
				throw e;
			}
			/* set CCSID of the IFS file */
			String inputCCSID = "*JOB";
			// inputCCSID is fixed to *JOB, so only this branch runs. Files under /QSYS.LIB are
			// skipped because their CCSID can't be set, and done stays true from createNewFile.
			if (inputCCSID.equalsIgnoreCase("*JOB")) { //$NON-NLS-1$				
				// check to see if it's being created in /QSYS.LIB.  CCSID can't be set for it.
				String fullPath = newFile.getAbsolutePath();
				// The path is upper-cased before the prefix test so that a lower-case /qsys.lib
				// path is matched as well.
				if (!fullPath.toUpperCase().startsWith(MEMBER_PATH_PREFIX)) {
					// use the RSE job's CCSID
					done = setIFSCCSIDUsingRSEJOBCCSID(newFile);
				}
			} else {
				try {
					int ccsid = Integer.parseInt(inputCCSID);
					done = newFile.setCCSID(ccsid);
				} catch (NumberFormatException e) {
					// not a number, so fall back to the RSE job's CCSID
					done = setIFSCCSIDUsingRSEJOBCCSID(newFile);
				}
			}			
			// Reaching this point means the file already exists on the host. The warning (severity
			// 2) is still thrown, and the catch below passes it through, so the caller gets an
			// exception instead of the new file.
			if (!done) {
				/* report a warning that the CCSID was not set */
				String msgTxt = "File CCSID was not set correctly on the IFS after creation"; //$NON-NLS-1$
				String msgDetails = "The file was created but the CCSID was not set correctly on the IFS when trying to use the RSE's Job CCSID."; //$NON-NLS-1$
				SystemMessage msg = new SimpleSystemMessage( 
										"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
										"RSEF1317", //$NON-NLS-1$
										2, // warning severity
										msgTxt,
										msgDetails);
				SystemMessageException e = new SystemMessageException(msg);
				throw e;
					
				
			}
						
			return new IFSHostFile(newFile, sessionProvider);
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}

	}

	public IHostFile createFolder(String remoteParent, String folderName, IProgressMonitor monitor) throws SystemMessageException {
		// first, make sure the absolute parent directory exists...
		IFSFile parentFolder = new IFSFile(getAS400(), remoteParent);
		IFSFile foldername = null;

		try {
			/* Check to see if the parent folder is there */
			if (!parentFolder.exists()) {
				String msgTxt = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED;
				String msgDetails = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1304", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);

				SystemMessageException e = new SystemMessageException(msg);
				throw e;
			}

			foldername = new IFSFile(getAS400(), remoteParent + '/' + folderName);
			if (foldername.exists()) /* folder already exist */
			{
				String msgTxt = IFSServiceResources.FILEMSG_FOLDER_ALREADY_EXIST;
				String msgDetails = NLS.bind(IFSServiceResources.FILEMSG_FOLDER_ALREADY_EXIST_DETAILS, foldername.getPath());
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1309", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);

				throw new SystemMessageException(msg);
			}

			// mkdirs also creates missing parents, but the parent was already checked above. If it
			// returns false, the RSEF1302 message after the try block is thrown.
			boolean done = foldername.mkdirs();
			if (done) {
				return new IFSHostFile(foldername, sessionProvider);
			}
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
		String msgTxt = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED;
		String msgDetails = IFSServiceResources.FILEMSG_CREATE_FILE_FAILED_DETAILS;
		SystemMessage msg = new SimpleSystemMessage( 
									"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
									"RSEF1302", //$NON-NLS-1$
									4, // error severity
									msgTxt,
									msgDetails);
		SystemMessageException e = new SystemMessageException(msg);
		throw e;
	}

	public void delete(String remoteParent, String fileName, IProgressMonitor monitor) throws SystemMessageException {
		IFSFile deleteObj = new IFSFile(getAS400(), remoteParent + '/' + fileName);
		boolean ok = false;

		try {
			/* Make sure the file to be deleted is exists on the system */
			if (!deleteObj.exists()) {
				String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_DELETE_FILE_FAILED, deleteObj.getPath());
				String msgDetails = IFSServiceResources.FILEMSG_DELETE_FILE_FAILED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1300", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);

				throw new SystemMessageException(msg);
			}

			// An object that exists but is neither a file nor a folder leaves ok false, so the
			// delete-failed message is thrown.
			if (deleteObj.isFile())
				ok = deleteObj.delete();
			else if (deleteObj.isDirectory())
				ok = deleteDir(deleteObj);
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
		if (ok)
			return;
		String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_DELETE_FILE_FAILED, deleteObj.getPath());
		String msgDetails = IFSServiceResources.FILEMSG_DELETE_FILE_FAILED_DETAILS;
		SystemMessage msg = new SimpleSystemMessage( 
									"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
									"RSEF1300", //$NON-NLS-1$
									4, // error severity
									msgTxt,
									msgDetails);

		throw new SystemMessageException(msg);
	}

	public void deleteBatch(String[] remoteParents, String[] fileNames, IProgressMonitor monitor) throws SystemMessageException {
		for (int i = 0; i < remoteParents.length; i++) {
			// Each delete gets a null monitor, and the first failure stops the batch with the
			// remaining items left in place.
			delete(remoteParents[i], fileNames[i], null);
		}
	}

	/**
	 * Answer if a file exists and has read access for the current user
	 * 
	 * @param fullName Fully qualified path and name of the file
	 */
	public boolean canRead(String fullName) throws SystemMessageException {
		AS400 as400 = getAS400();
		IFSFile ifsFile = new IFSFile(as400, fullName);
		try {
			return ifsFile.canRead();
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
	}

	/**
	 * Download a host remote file to a local file.
	 * 
	 * @param remoteParent The remote parent folder
	 * @param remoteFile The name of the remote file to download
	 * @param localFile The name of the file on the local system
	 * @param isBinary - True for binary copy, false for ASCII copy. Binary copy is just a byte-to-byte copy with no ccsid alterations.
	 * @param hostEncoding The encoding of the host file
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void download(String remoteParent, String remoteFile, File localFile, boolean isBinary, String hostEncoding, IProgressMonitor monitor) throws SystemMessageException {

		String remotePath = remoteParent + '/' + remoteFile;
		IFSFileInputStream inputStream = null;
		BufferedInputStream bufInputStream = null;
		FileOutputStream outputStream = null;
		BufferedOutputStream bufOutputStream = null;
		boolean isCancelled = false;

		try {
			IFSFile ifsFile = new IFSFile(getAS400(), remotePath);
			long totalBytes = ifsFile.length();

			if (monitor != null) {
				// The file length is narrowed to int for the monitor, so sizes above
				// Integer.MAX_VALUE do not fit.
				monitor.beginTask(remotePath, (int) totalBytes);
			}

			// Only parent folders are created here; FileOutputStream creates or truncates the file
			// itself.
			if (!localFile.exists()) // if local file doesn't exist, need to create all of its parent folders
			{
				File parentDir = localFile.getParentFile();
				parentDir.mkdirs();
			}
			
			inputStream = new IFSFileInputStream(ifsFile);
			bufInputStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
			outputStream = new FileOutputStream(localFile);
			bufOutputStream = new BufferedOutputStream(outputStream, BUFFER_SIZE);

			// If the host CCSID can't be read, the error is logged and 437 is used for the text
			// conversion.
			int ccsid = 437; // default, though this should never be used
			try {
				ccsid = ifsFile.getCCSID();
			} catch (Exception e) {
			    // log the error and go on with the default CCSID
			    IFSServicePlugin.logError(CLASSNAME+"download", e); //$NON-NLS-1$				
			}
			
			ISeriesCodepageConverter converter = null;
			boolean isText = !isBinary; 
			if (isText) { // binary copy is just a transfer of the bytes without 
						  // any translation of ccsids or obeying line delimiters, etc.
				converter = new ISeriesCodepageConverter(ccsid, getAS400()); 
			}

			byte[] buffer = new byte[BUFFER_SIZE];
			int numToRead = 0;
			long totalSent = 0;
			int available = bufInputStream.available();

			// loop through read bytes from input stream until end of file reached
			while (available > 0 && !isCancelled) {
				numToRead = (available < BUFFER_SIZE) ? available : BUFFER_SIZE;
				int bytesRead = bufInputStream.read(buffer, 0, numToRead);
				if (bytesRead == -1) // end of file reached
					break;
				
				totalSent += bytesRead;
				if (isText) { 
					String localEncoding = SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
					byte[] convBytes = converter.convHostBytesToClientBytes(buffer, 0, bytesRead, localEncoding);
					bufOutputStream.write(convBytes);
				}else { // binary is easy
					bufOutputStream.write(buffer, 0, bytesRead);
				}

				// update progress monitor
				if (monitor != null) {
					monitor.worked(bytesRead);
					// The percentage uses whole numbers; for example, 3000 of 8000 bytes gives
					// 37%. The KB figures divide by 1000, not 1024.
					long percent = (totalSent * 100) / totalBytes;
					String[] substitutions = { (totalSent / 1000) + " KB", (totalBytes / 1000) + " KB", percent + "%" }; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_MSG_PERCENT_DONE, substitutions);
					monitor.subTask(msgTxt);
					isCancelled = monitor.isCanceled(); // get isCancelled state
				}
				available = bufInputStream.available();

			} // end while loop
		} catch (FileNotFoundException e) {
			IFSServicePlugin.logError(CLASSNAME + ".download: error reading file " + remotePath, e); //$NON-NLS-1$
			throw new SystemRemoteMessageException("error reading file " + remotePath, e); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			IFSServicePlugin.logError(CLASSNAME + ".download: error reading file " + remotePath, e); //$NON-NLS-1$
			throw new SystemRemoteMessageException("error reading file " + remotePath, e); //$NON-NLS-1$

		} catch (SocketException e) {
			throw new SystemRemoteMessageException(e);
		} catch (ConnectionDroppedException e) {
			throw new SystemRemoteMessageException(e);
		} catch (IOException e) {
			IFSServicePlugin.logError(CLASSNAME + ".download: error reading file " + remotePath, e); //$NON-NLS-1$
			throw new SystemRemoteMessageException("error reading file " + remotePath, e); //$NON-NLS-1$
		} catch (AS400SecurityException e) {
			IFSServicePlugin.logError(CLASSNAME + ".download: error reading file " + remotePath, e); //$NON-NLS-1$
			throw new SystemRemoteMessageException("error reading file " + remotePath, e); //$NON-NLS-1$	
		} finally {
			try {
				IOException ioe = null;
				// Both streams are closed even if the first close fails. The last close error is
				// then rethrown as a remote message exception.
				if (bufInputStream != null) try { bufInputStream.close(); } catch (IOException e) { ioe = e; } 
				if (bufOutputStream != null) try { bufOutputStream.close(); } catch (IOException e) { ioe = e; } 
				if (ioe != null) throw ioe;
			} catch (IOException e) {
				IFSServicePlugin.logError(CLASSNAME + ".download: error reading file " + remotePath, e); //$NON-NLS-1$
				throw new SystemRemoteMessageException(e);
			}
		}

	}
		 
	/**
	 * This returns the <code>encoding</code> type (if there is one) of passed-in resource (file, member,
	 * etc). This returns null is encodings aren't supported.
	 * 
	 * @param monitor A progress monitor to indicate progress to
	 */
	public String getEncoding(IProgressMonitor monitor) throws SystemMessageException {
		return null;
	}

	/**
	 * This returns an in-memory representation of a file on the host system.
	 * 
	 * @param remoteParent The remote parent folder
	 * @param name The name of the file or member to retrieve
	 * @param monitor A progress monitor to indicate progress to
	 * @return The remote corresponding remote file.
	 */
	public IHostFile getFile(String remoteParent, String name, IProgressMonitor monitor) throws SystemMessageException {
		String fullName = null;

		String parent = remoteParent.trim(); // trimming makes sure last char is not a blank
		// A parent that already ends in '/' (such as the root "/") gets no second separator, so /
		// plus a gives /a, not //a.
		if (parent.lastIndexOf('/') == parent.length() - 1) {
			fullName = parent + name;
		} else {
			fullName = parent + '/' + name;
		}

		IFSFile ifsFile = new IFSFile(getAS400(), fullName);

		return new IFSHostFile(ifsFile, sessionProvider);
	}

	/**
	 * This fills a list with in-memory representations of files or members on the host system.
	 * 
	 * @param remoteParents The names of the remote parent folders
	 * @param names The names of the files or members to retrieve
	 * @param hostFiles The list of host files being filled
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void getFileMultiple(String[] remoteParents, String[] names, List hostFiles, IProgressMonitor monitor) throws SystemMessageException {
		for (int i = 0; i < remoteParents.length; i++) {
			hostFiles.add(getFile(remoteParents[i], names[i], null));
		}
	}

	/**
	 * Returns an input stream on the host. This is similar to getFile but the protocol is Abstract in
	 * that the on-other end of the stream can be a file, a member of a file, or some hybrid in the
	 * future.
	 */
	public InputStream getInputStream(String remoteParent, String remoteFile, boolean isBinary, IProgressMonitor monitor) throws SystemMessageException {
		IFSFile file = new IFSFile(getAS400(), (remoteParent + "/" + remoteFile)); //$NON-NLS-1$
		InputStream stream = null;
		try {
			stream = new BufferedInputStream(new IFSFileInputStream(file), BUFFER_SIZE);
		} catch (Exception e) {
			IFSServicePlugin.logError(CLASSNAME + ".getInputStream: error getting input stream for " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		}
		return stream;
	}

	
	
	/**
	 * Returns an output stream on the host. This is can be used to set the contents of a file or member
	 * in ASCII or other format. The data would be converted on the host!
	 * 
	 * @param remoteParent the remote Parent Folder
	 * @param remoteFile The remote file name or member name Call the close() operation on the stream
	 *            object to complete the operation.
	 */
	public OutputStream getOutputStream(String remoteParent, String remoteFile, int options, IProgressMonitor monitor) throws SystemMessageException {
		IFSFile file = new IFSFile(getAS400(), (remoteParent + "/" + remoteFile)); //$NON-NLS-1$
		OutputStream stream = null;

		try {
			// -4 is the share option passed to the toolbox stream
			if ((options & APPEND) == NONE) {
				// write operation
				stream = new BufferedOutputStream(new IFSFileOutputStream(file, -4, false), BUFFER_SIZE);
			} else {
				// append operation
				stream = new BufferedOutputStream(new IFSFileOutputStream(file, -4, true), BUFFER_SIZE);
			}
		} catch (Exception e) {
			IFSServicePlugin.logError(CLASSNAME + ".getInputStream: error getting output stream for " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		}

		return stream;
	}

	/**
	 * Gets the root host files on the host. These are a fixed set of IFS file system roots that
	 * directly populate the root level of the tree browser system view.
	 * 
	 * @param monitor A progress monitor to indicate progress to
	 * @return an array of IHostFile objects representing the roots for the system (e.g.: /, /QDLS,
	 *         /QSYS.LIB, etc.)
	 */
	public IHostFile[] getRoots(IProgressMonitor monitor) throws SystemMessageException {
		AS400 as400 = getAS400();
		IFSHostFile[] roots = new IFSHostFile[ALLDRIVES.length];
		for (int i = 0; i < ALLDRIVES.length; i++) {
			IFSFile thisIFSFile = new IFSFile(as400, ALLDRIVES[i]);
			roots[i] = new IFSHostFile(thisIFSFile, sessionProvider);
		}

		return roots;
	}

	/**
	 * Get the default of "user home" folder
	 */
	public IHostFile getUserHome() {
		IFSFile homeDir = new IFSFile(getAS400(), "/home");
		return new IFSHostFile(homeDir, sessionProvider);
	}

	/**
	 * Answers if the file system is case sensitive. This is less important in terms of host browsing
	 * where forcing upper case is done by the host and more with respect to other files systems beneath
	 * the host file systems like predominately UNIX file systems. Return the answer appropriate for the
	 * underlying physical file system.
	 */
	public boolean isCaseSensitive() {
		return false;
	}

	/**
	 * Move file to a target
	 * 
	 * @param srcParent The source parent folder
	 * @param srcName The source file name
	 * @param tgtParent The target parent folder
	 * @param tgtName The target file name
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void move(String srcParent, String srcName, String tgtParent, String tgtName, IProgressMonitor monitor) throws SystemMessageException {
		String command = null;

		// Construct the full source and target names
		String src = srcParent + '/' + srcName;
		String tgt = tgtParent + '/' + tgtName;

		IFSFile srcIFSFile = new IFSFile(getAS400(), src);
		IFSFile tgtIFSFile = new IFSFile(getAS400(), tgt);
		boolean folderMove = false;
		try {
			// As in copy, an existing target is deleted before a folder move so that mv replaces
			// it rather than moving the source inside it.
			folderMove = srcIFSFile.isDirectory();

			// See if the target exists. If so and the source is a folder, we need to remove it first.
			if (folderMove && tgtIFSFile.exists()) {
				if (tgtIFSFile.isDirectory())
					deleteDir(tgtIFSFile);
				else
					tgtIFSFile.delete();
			}
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}

		// Make sure all the special characters have an escape applied to them so that
		// we don't lose them on the way
		StringBuffer srcBuf = new StringBuffer(src);
		StringBuffer tgtBuf = new StringBuffer(tgt);
		int i;
		for (i = 0; i < srcBuf.length(); i++) {
			// Same escaping as in copy: backtick, backslash, double quote and dollar are prefixed
			// with a backslash for the double-quoted shell argument, and i is moved past the
			// inserted character.
			if (srcBuf.charAt(i) == '`' || srcBuf.charAt(i) == '\\' || srcBuf.charAt(i) == '"' || srcBuf.charAt(i) == '$') {
				srcBuf.insert(i, "\\"); //$NON-NLS-1$
				i++;
			}
			// The single quote is doubled because the command ends up inside the single-quoted
			// CMD('...') parameter of QSH.
			if (srcBuf.charAt(i) == '\'') {
				// double the single quote so it survives inside the quoted QSH command
				srcBuf.insert(i, "'"); //$NON-NLS-1$
				i++;
			}
		}
		for (i = 0; i < tgtBuf.length(); i++) {
			if (tgtBuf.charAt(i) == '`' || tgtBuf.charAt(i) == '\\' || tgtBuf.charAt(i) == '"' || tgtBuf.charAt(i) == '$') {
				tgtBuf.insert(i, "\\"); //$NON-NLS-1$
				i++;
			}
			if (tgtBuf.charAt(i) == '\'') {
				// double the single quote so it survives inside the quoted QSH command
				tgtBuf.insert(i, "'"); //$NON-NLS-1$
				i++;
			}
		}
		src = "\"" + srcBuf.toString() + "\"";//$NON-NLS-1$ //$NON-NLS-2$
		tgt = "\"" + tgtBuf.toString() + "\"";//$NON-NLS-1$ //$NON-NLS-2$
		command = "mv " + src + " " + tgt; //$NON-NLS-1$ //$NON-NLS-2$

		issueQShellCommand(command);
		return;
	}

	/**
	 * Rename file
	 * 
	 * @param remoteParent The remote parent folder
	 * @param oldName The current file name
	 * @param newName The new file name
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void rename(String remoteParent, String oldName, String newName, IProgressMonitor monitor) throws SystemMessageException {
		AS400 as400 = getAS400();
		IFSFile fileOldName = new IFSFile(as400, (remoteParent + '/' + oldName));
		IFSFile fileNewName = new IFSFile(as400, (remoteParent + '/' + newName));
		try {
			// file/folder already exist
			if (fileNewName.exists())
			{
				String msgTxt = null;
				String msgDetails = null;

				if (fileNewName.isDirectory()) {
					msgTxt = IFSServiceResources.FILEMSG_FOLDER_ALREADY_EXIST;
					msgDetails = NLS.bind(IFSServiceResources.FILEMSG_FOLDER_ALREADY_EXIST_DETAILS, fileNewName.getPath());
				} else {
					msgTxt = IFSServiceResources.FILEMSG_FILE_ALREADY_EXIST;
					msgDetails = NLS.bind(IFSServiceResources.FILEMSG_FILE_ALREADY_EXIST_DETAILS, fileNewName.getPath());
				}
				SystemMessage msg = new SimpleSystemMessage( 
											"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
											"RSEF1301", //$NON-NLS-1$
											4, // error severity
											msgTxt,
											msgDetails);

				throw new SystemMessageException(msg);
			}
			// The boolean result of renameTo is ignored, so a rename the host refuses without
			// throwing is not reported.
			fileOldName.renameTo(fileNewName);
		} catch (Exception e) {
			IFSServicePlugin.logError(CLASSNAME + ".rename " + oldName + " -> " + newName + " failed: ", e); //$NON-NLS-1$ //$NON-NLS-2$
			throw makeSystemMessageException(e);
		}
	}

	/**
	 * Rename file
	 * 
	 * @param remoteParent The remote parent folder
	 * @param oldName The current file name
	 * @param newName The new file name
	 * @param oldFile The in-memory representation of the original file
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void rename(String remoteParent, String oldName, String newName, IHostFile oldFile, IProgressMonitor monitor) throws SystemMessageException {
		rename(remoteParent, oldName, newName, monitor);
	}

	/**
	 * Set a file's last modified date
	 * 
	 * @param parent The parent folder
	 * @param name The file name
	 * @param timestamp The time stamp
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void setLastModified(String parent, String name, long timestamp, IProgressMonitor monitor) throws SystemMessageException {
		AS400 as400 = getAS400();
		String fullName = parent + '/' + name;
		IFSFile ifsFile = new IFSFile(as400, fullName);
		try {
			ifsFile.setLastModified(timestamp);
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
	}

	/**
	 * Set a read-only flag
	 * 
	 * @param parent The parent folder
	 * @param name The file name
	 * @param readOnly The read only flag
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void setReadOnly(String parent, String name, boolean readOnly, IProgressMonitor monitor) throws SystemMessageException {
		AS400 as400 = getAS400();
		String fullName = parent + '/' + name;
		IFSFile ifsFile = new IFSFile(as400, fullName);
		try {
			ifsFile.setReadOnly(readOnly);
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
	}

	/**
	 * Answers if the subsystem supports encoding conversions. If it does support encoding translation,
	 * then if the local client and the target thing have different encodings, the client will do the
	 * translations. The two encodings required are the local client's encoding and the encoding returned
	 * from the getEncoding() call. Returns true if the subsystem supports encoding conversions.
	 */
	public boolean supportsEncodingConversion() {
		return false;
	}

	/**
	 * Upload a file to the host from an input stream
	 * 
	 * @param inStream stream used to upload the file
	 * @param remoteParent The remote parent folder
	 * @param remoteFile The name of the remote file
	 * @param isBinary True if it's binary file. Otherwise the file will be considered as text file
	 * @param hostEncoding The encoding of the host file
	 * @param monitor A progress monitor to indicate progress to
	 */	
	public void upload(InputStream inStream, String remoteParent, String remoteFile, boolean isBinary, String hostEncoding, IProgressMonitor monitor) throws SystemMessageException {		
		upload(inStream, FILE_SIZE_UNKNOWN, remoteParent, remoteFile, isBinary, null, hostEncoding, monitor, NONE);
		
	}
	
	/**
	 * Upload a file to the host from an input stream
	 * 
	 * @param inStream stream used to upload the file
	 * @param srcBytes the size of the source file in bytes.
	 * @param remoteParent The remote parent folder
	 * @param remoteFile The name of the remote file
	 * @param isBinary True if it's binary file. Otherwise the file will be considered as text file
	 * @param srcEncoding The encoding name of the file to be uploaded. For example, <code>Cp1147</code>
	 *            or <code>UTF8</code>
	 * @param hostEncoding The encoding of the host file
	 * @param monitor A progress monitor to indicate progress to
	 * @param sequenceState the sequence number state of the source; when it is 1 and stripping is on,
	 *            the leading 12 characters of each line are removed
	 * @return true if a text or binary transfer completed without being cancelled
	 */

	protected boolean upload(InputStream inStream, long srcBytes, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding, String hostEncoding, IProgressMonitor monitor, int sequenceState) throws SystemMessageException {
		BufferedInputStream bufInputStream = null;
		IFSFileOutputStream outputStream = null;
		BufferedOutputStream bufOutputStream = null;
		boolean isCancelled = false;

		try {
			IFSFile ifsParent = new IFSFile(getAS400(), remoteParent);
			
			// create the parent folder if it is missing, otherwise the file can't be uploaded there
			if (!ifsParent.exists())
			{
				ifsParent.mkdirs();
			}
			
			IFSFile ifsFile = new IFSFile(getAS400(), (remoteParent + "/" + remoteFile)); //$NON-NLS-1$
			// A missing target is created with createFile, which also sets its CCSID before the
			// CCSID is read below for the conversion.
			if (!ifsFile.exists()) {
				IHostFile file = createFile(remoteParent, remoteFile, new NullProgressMonitor());
				if (file == null)
					return false;
			}

			int ccsid = ifsFile.getCCSID();

			if (monitor != null) {
				String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_UPLOADING, remoteFile);
				// When the size is unknown (-1), the task is started with a single unit and no
				// per-chunk progress is reported, which also avoids dividing by -1.
				if (srcBytes != FILE_SIZE_UNKNOWN) {
					monitor.beginTask(msgTxt,(int) srcBytes);
				}else {
					monitor.beginTask(msgTxt,1);
				}
			}

			bufInputStream = new BufferedInputStream(inStream, BUFFER_SIZE);
			outputStream = new IFSFileOutputStream(ifsFile);
			bufOutputStream = new BufferedOutputStream(outputStream, BUFFER_SIZE);

			ISeriesCodepageConverter converter = null;
			long totalSent = 0;
			
			if (isBinary) { // copy and update progress monitor
				byte[] buffer = new byte[BUFFER_SIZE];
				int numToRead = 0;

				int available = bufInputStream.available();

				// loop through read bytes from input stream until end of file reached
				while (available > 0 && !isCancelled) {
					numToRead = (available < BUFFER_SIZE) ? available : BUFFER_SIZE;
					int bytesRead = bufInputStream.read(buffer, 0, numToRead);
					if (bytesRead == -1) // end of file reached
						break;
					
					totalSent += bytesRead;

					bufOutputStream.write(buffer, 0, bytesRead);

					// update progress monitor
					if (monitor != null) {
						if (srcBytes != FILE_SIZE_UNKNOWN) {
							monitor.worked(bytesRead);
							long percent = (totalSent * 100) / srcBytes;
							String[] substitutions = { (totalSent / 1000) + " KB", (srcBytes / 1000) + " KB", percent + "%" }; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_MSG_PERCENT_DONE, substitutions);
							monitor.subTask(msgTxt);
						}
						isCancelled = monitor.isCanceled(); // get isCancelled state
					}
					available = bufInputStream.available();

				} // end while loop
				// The binary branch returns here, but the finally block still runs. It closes both
				// streams and, if the upload was cancelled, replaces this result with false.
				return true;
			} else { // copy with ccsid conversion
				converter = new ISeriesCodepageConverter(ccsid, getAS400());
				
				InputStreamReader reader = null; 
				if (srcEncoding != null) {
					reader = new InputStreamReader(bufInputStream, srcEncoding);
				}else {
					// if we don't have an encoding specified, then 
					// read using the platform default encoding.
					reader = new InputStreamReader(bufInputStream); 
				}		

				LineNumberReader lineReader = new LineNumberReader(reader);
				String line = lineReader.readLine();
				String localEncoding = srcEncoding != null ? srcEncoding : SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
								
				while (line != null && !isCancelled) {
					// readLine removes line terminators, so every line is written with a single
					// \n, whatever terminator it had in the source.
					line = line + "\n"; //$NON-NLS-1$
					int bytesRead = 0;

					// When the source has sequence numbers (state 1) and stripping is on, the
					// first 12 characters of each line are dropped. Those 12 are still counted
					// toward progress so that totals follow the source size; a line shorter than
					// 12, including its added newline, becomes empty.
					if (sequenceState == 1 && shouldStripSequenceNumber()) {
						// always strip a 12 char sequence number.
						if (line.length() >= 12) {
							line = line.substring(12);
							bytesRead += 12;
						} else {
							bytesRead += line.length();
							line = ""; //$NON-NLS-1$
						}
					}

					// The line is encoded with hostEncoding, and the converter is then told the
					// bytes are in localEncoding (the source encoding if given). These two must
					// agree, or the host CCSID conversion reads the bytes wrongly.
					byte[] lineBytes = line.getBytes(hostEncoding);
					bytesRead += lineBytes.length; 

					byte[] convBytes = converter.convClientBytesToHostBytes(lineBytes, 0, lineBytes.length, localEncoding);
					bufOutputStream.write(convBytes);
					totalSent += bytesRead;
					if (monitor != null) {
						if (srcBytes != FILE_SIZE_UNKNOWN) {
							monitor.worked(bytesRead);
							long percent = (totalSent * 100) / srcBytes;
							String[] substitutions = { (totalSent / 1000) + " KB", (srcBytes / 1000) + " KB", percent + "%" }; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							String msgTxt = NLS.bind(IFSServiceResources.FILEMSG_MSG_PERCENT_DONE, substitutions);
							monitor.subTask(msgTxt);
						}
						isCancelled = monitor.isCanceled(); // get isCancelled state
					}

					line = lineReader.readLine();
				} // end while loop
			}
		} catch (AS400SecurityException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException("upload", e); //$NON-NLS-1$
		} catch (FileNotFoundException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		} catch (UnsupportedEncodingException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);

		} catch (SocketException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		} catch (ConnectionDroppedException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		} catch (IOException e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException(e);
		} finally {
			try {
				if (bufInputStream != null) {
					bufInputStream.close();
				}
				if (bufOutputStream != null) {
					bufOutputStream.close();
				}
				// A return in finally overrides the try's result. A cancelled upload returns false
				// even after the streams have been closed.
				if (isCancelled) return false;
			} catch (IOException e) {
				IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
				throw new SystemRemoteMessageException(e);
			}
		}

		return true;
	}

	/**
	 * Upload a local file to the host
	 * 
	 * @param localFile The local file to be uploaded
	 * @param remoteParent The remote parent folder
	 * @param remoteFile The name of the remote file
	 * @param isBinary True if it's binary file. Otherwise the file will be considered as text file
	 * @param srcEncoding The encoding name of the file to be uploaded. For example, <code>Cp1147</code>
	 *            or <code>UTF8</code>
	 * @param hostEncoding The encoding of the host file
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void upload(File localFile, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding, String hostEncoding, IProgressMonitor monitor) throws SystemMessageException {
		FileInputStream inputStream;
		int sequenceState = NONE;
		try {
			inputStream = new FileInputStream(localFile.getAbsolutePath());
			// The file is read once to detect sequence numbers, then closed and opened again, so
			// the upload starts reading from the first byte.
			sequenceState = FileSequenceNumberChecker.hasSequenceNumbers(inputStream, srcEncoding);
			inputStream.close();
			inputStream = new FileInputStream(localFile.getAbsolutePath());
		} catch (Exception e) {
			IFSServicePlugin.logError(CLASSNAME + ".upload error for: " + remoteParent + "/" + remoteFile, e); //$NON-NLS-1$ //$NON-NLS-2$
			throw new SystemRemoteMessageException("upload", e); //$NON-NLS-1$
		}

		upload(inputStream, localFile.length(), remoteParent, remoteFile, isBinary, srcEncoding, hostEncoding, monitor, sequenceState);

	}

	/**
	 * Upload an array of local files to the host
	 * 
	 * @param localFiles The local files to be uploaded
	 * @param remoteParents The remote parent folders
	 * @param remoteFiles The name of the remote files
	 * @param isBinaries True if it's binary file. Otherwise the file will be considered as text file
	 * @param srcEncodings The encoding name of the file to be uploaded. For example, <code>Cp1147</code>
	 *            or <code>UTF8</code>
	 * @param hostEncodings The encoding of the host file
	 * @param monitor A progress monitor to indicate progress to
	 */
	public void uploadMultiple(File[] localFiles, String[] remoteParents, String[] remoteFiles, boolean[] isBinaries, String[] srcEncodings, String[] hostEncodings, IProgressMonitor monitor)
			throws SystemMessageException {
		boolean result = true;
		// result is never changed inside the loop, so every file is uploaded. The first failure
		// ends the loop by throwing.
		for (int i = 0; i < localFiles.length && result; i++) {
			File localFile = localFiles[i];
			String remoteParent = remoteParents[i];
			String remoteFile = remoteFiles[i];
			boolean isBinary = isBinaries[i];
			String srcEncoding = srcEncodings[i];
			String hostEncoding = hostEncodings[i];
			upload(localFile, remoteParent, remoteFile, isBinary, srcEncoding, hostEncoding, monitor);
		}

	}

	/**
	 * getDescription for File Service
	 */
	public String getDescription() {
		return IFSServiceResources.IFS_File_Service_Description;
	}

	/**
	 * getName for File Service
	 */
	public String getName() {
		return IFSServiceResources.IFS_File_Service_Name;
	}

	/**
	 * Starting the service always turns sequence number stripping back on.
	 */
	public void initService(IProgressMonitor monitor) throws SystemMessageException {
		setSequenceNumberStrip(true);
	}

	public void uninitService(IProgressMonitor monitor) {
		// nothing to clean up
	}

	// ************************* PRIVATE METHODS ***********************

	private boolean deleteDir(IFSFile fileObj) throws Exception {
		boolean result = true;
		try {
			// Pattern matching is set to 1 on the folder before listing it, the same as in list.
			fileObj.setPatternMatching(1);
			IFSFile[] list = fileObj.listFiles();

			// Files are deleted first and subfolders recursively, and the folder itself is deleted
			// last, only if all its children are gone. The first failure stops the walk and
			// returns false.
			for (int i = 0; i < list.length && result; i++) {
				if (list[i].isFile()) {
					result = list[i].delete();
					if (!result)
						break;
				} else {
					result = deleteDir(list[i]);
					if (!result)
						break;
				}
			}
			if (result)
				result = fileObj.delete();
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Existing SystemMessageExceptions are returned as they are; anything else is wrapped with its
	 * cause. A null or blank message text is replaced so that the dialog is never empty.
	 */
	private SystemMessageException makeSystemMessageException(Exception e) {
		if (e instanceof SystemMessageException) {
			return (SystemMessageException) e;
		}
		
		// if exception comes from IFS Toolbox, then there's a chance the message
		// was blank, meaning that there won't be any message text to display, and thus
		// a blank in a dialog. Therefore, replace with something more useful.
		String msgText = e.getMessage();
		if (msgText == null || msgText.trim().length() <= 0) {
			msgText = "FILE OPERATION FAILED";
		}
		
		SystemMessage msg = new SimpleSystemMessage( 
										"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
										"RSEF1002",
										4, // error severity
										msgText, 
										msgText); 

		SystemRemoteMessageException msgException = new SystemRemoteMessageException(msg,
				e);

		return msgException;
	}

	/**
	 * Perform the file retrieval. Note how we use the varying parms file type and whether or not to
	 * match the filePrefix to indicate the variations of the underlying retrieve.
	 */
	public IHostFile[] list(String parentPath, String fileFilter, int fileType, IProgressMonitor monitor) throws SystemMessageException {
		IFSFile fileobj = new IFSFile(getAS400(), parentPath);

		IHostFile[] ifsHostFileList = null;

		boolean allowFiles = false;
		boolean allowFolders = false; 
		// Any fileType other than the three constants allows neither files nor folders in the
		// filter.
		if (fileType == FILE_TYPE_FILES) {
			allowFiles = true;
		}else if (fileType == FILE_TYPE_FOLDERS) {
			allowFolders = true;
		}else if (fileType == FILE_TYPE_FILES_AND_FOLDERS){
			allowFiles = true; allowFolders = true;   
		}
		IFSFileSystemFilter ifsFilter = new IFSFileSystemFilter(fileFilter, allowFiles, allowFolders);
		try {
			IFSFile[] list = null;

			// A missing parent folder gives an empty array, not an error.
			if (!fileobj.exists()) {
				return new IFSHostFile[0];
			}

			fileobj.setPatternMatching(1);

			list = fileobj.listFiles(ifsFilter);	
			
			ifsHostFileList = convertToHostFiles( list, fileType );
		} catch (Exception e) {
			IFSServicePlugin.logError(CLASSNAME+"internalFetch", e); //$NON-NLS-1$
			throw makeSystemMessageException(e);
		}

		return ifsHostFileList;
	}

	/**
	 * Convert the IFSFiles to RSE IHostFiles.
	 * @param list - the list of files
	 * @param type - the type such as files or directories, etc.
	 * @return The list of IHostFiles
	 * @throws SystemMessageException
	 */
	
	protected IHostFile[] convertToHostFiles(IFSFile[] list, int type) throws SystemMessageException {
		List<IFSHostFile> results = new ArrayList<IFSHostFile>();
		try {
			if (list != null) {				
				for (int i = 0; i < list.length; i++) {
					IFSFile file = list[i]; 
					if (file.isDirectory()) {
						if (type == FILE_TYPE_FILES_AND_FOLDERS || type == FILE_TYPE_FOLDERS)
							results.add( new IFSHostFile(file, sessionProvider) );
					}else if (file.isFile()) {
						if (type == FILE_TYPE_FILES_AND_FOLDERS || type == FILE_TYPE_FILES)
							results.add( new IFSHostFile(file, sessionProvider) );
					}else if (file.exists()) { 
						// else it's not a file, not a directory.  So, if it exists, it must be an object of some sort
						// such as a /QSYS.LIB member, input device, compiled program, whatever.  
						results.add( new IFSHostFile(file, sessionProvider) );
					}
				} 
			}
		} catch (Exception e) {
			throw makeSystemMessageException(e);
		}
		return results.toArray(new IHostFile[results.size()]);
	}
	
	/**
	 * Issues a command that runs in QShell
	 * @param qshellCommand the command
	 * @return true if the command succeeded
	 * @throws SystemMessageException I/O problems or problem running the command
	 */
	private boolean issueQShellCommand(String qshellCommand) throws SystemMessageException {
		boolean ok = false;
		// The whole shell command becomes one single-quoted CL parameter. This is why copy and
		// move double every single quote in the paths before calling here.
		String cmd = "QSH CMD('" + qshellCommand + "')"; //$NON-NLS-1$ //$NON-NLS-2$
		try {
			CommandCall thisCommandCall = new CommandCall(getAS400());
			ok = thisCommandCall.run(cmd);
			// When the command fails, every host message is logged, but only the first one becomes
			// the thrown message, carrying its message ID. If the failure brings no messages,
			// nothing is thrown and false is returned.
			if (!ok) {
				AS400Message[] messagelist = thisCommandCall.getMessageList();
				for (int i = 0; i < messagelist.length; i++) {
					IFSServicePlugin.logError(CLASSNAME + " issueQShellCommand: " + qshellCommand + " " + messagelist[i].getText(), null); //$NON-NLS-1$ //$NON-NLS-2$
				}

				SystemMessageException e = null;
				if (messagelist.length > 0) {
					String msgTxt = messagelist[0].getText();
					String msgID = messagelist[0].getID();
					SystemMessage msg = new SimpleSystemMessage( 
												"com.ibm.etools.iseries.services.ifs", //$NON-NLS-1$
												msgID, 
												4, // error severity
												msgTxt,
												msgTxt);
					e = new SystemMessageException(msg);
					throw e;
				}
			} else {
				System.out.println("Command succeeded!"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// makeSystemMessageException passes a SystemMessageException through unchanged, so the
			// exception built above reaches the caller as it is.
			throw makeSystemMessageException(e);	
		}
		return ok;
	}
	
	/**
	 * @return the AS400 for the current connection.
	 */
	private AS400 getAS400() {
		return sessionProvider.getAS400();
	}

	public boolean shouldStripSequenceNumber() {
		return stripSequenceNumber;
	}

	public void setSequenceNumberStrip(boolean shouldStrip) {
		stripSequenceNumber = shouldStrip;
	}
	
	/**
	 * @see com.ibm.etools.iseries.services.ifs.files.IIFSFileService#getCurrentDirectory()
	 */
	public String getCurrentDirectory() throws SystemMessageException {
	    try {
		    RSEUtilWrapper wrapper = new RSEUtilWrapper(sessionProvider.getAS400());
		    return wrapper.getCurrentDirectory();
	    }
	    catch (Exception exc) {
	        IFSServicePlugin.logError(CLASSNAME+".getCurrentDirectory", exc); //$NON-NLS-1$
	        // Any failure is logged and an empty string is returned instead of throwing.
	        return ""; //if we encountered an error, return blank. 
	    }
	}
	
	/**
	 * Sets an IFS file's CCSID based on the CCSID of the RSE's job.  The idea here
	 * is to reduce possible confusion if the user mixes and matches IFS operations 
	 * with Physical File operations.
	 * Note that this shouldn't be applied to files in /QSYS.LIB.
	 * @param file
	 * @throws SystemMessageException
	 */
	private boolean setIFSCCSIDUsingRSEJOBCCSID(IFSFile file) throws SystemMessageException {
		// The CCSID of the connection's job decides the file CCSID. Only the listed job CCSIDs are
		// mapped to another CCSID; for any other value the file is left untouched and true is
		// returned.
		int ccsid = getAS400().getCcsid();
		boolean done = true;
		try {
			// only some DBCS job CCSIDs are mapped; all others leave the file as it is
			if (ccsid == 5035 || ccsid == 5026) { 
				// Japanese
				done = file.setCCSID(943);
			} else if (ccsid == 933) { // Korean
				done = file.setCCSID(944);
			} else if (ccsid == 935) { // Simplified-chinese
				done = file.setCCSID(946);
			} else if (ccsid == 937) { // Traditional-chinese
				done = file.setCCSID(948);
			} else if (ccsid == 1399 ) { 
				// maps to UTF-16
				done = file.setCCSID(1200);
			}
		} catch (Exception e) {
			done = false;
			throw makeSystemMessageException(e);
		}
		return done;
	}

}
