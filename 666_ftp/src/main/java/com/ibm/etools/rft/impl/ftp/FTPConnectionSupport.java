package com.ibm.etools.rft.impl.ftp;

import static com.ibm.etools.rft.impl.ftp.FTPConnectionConstants.BACKWARD_SLASH_CHAR;
import static com.ibm.etools.rft.impl.ftp.FTPConnectionConstants.FORWARD_SLASH;
import static com.ibm.etools.rft.impl.ftp.FTPConnectionConstants.FORWARD_SLASH_CHAR;

import com.ibm.etools.ftp.FTPPlugin;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.util.Logger;
import com.ibm.iwt.ftp.FtpSupport;
import com.ibm.iwt.ftp.IDirectoryItem;
import com.ibm.iwt.publish.api.FtpFirewall;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishInfo;
import com.ibm.iwt.publish.api.PublishServerInfo;
import com.ibm.iwt.util.UserCancelledException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

/**
 * FTP connection used to publish files to a remote server.
 * 
 * This class can only be used by one thread at a time.
 */
public class FTPConnectionSupport extends FtpSupport {
	/**
	 * Contains remote server information
	 */
	private PublishServerInfo fServerInfo = null;

	/**
	 * Remote root folder that publish paths are resolved against; it is
	 * built in setup().
	 */
	private String fRootFolder = null;

	/**
	 * serverSocket timeout (ms)
	 */
	private int fServerSocketTimeout = 30000;

	//  prompt for overwrite
	private boolean fPromptOverwrite = false;
	private boolean fToOverwrite = false;
	
	/**
	 * Streams the file through a 10 KB buffer; any failure is logged and rethrown as an
	 * IOException carrying only the message, and both streams are closed on every path with close
	 * errors ignored.
	 */
	private static void copyFile(String fromFullPathName, String toFullPathName) throws IOException {
		byte[] buffer = new byte[10*1024];
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(fromFullPathName);			
			out = new FileOutputStream(toFullPathName);
			int bytesRead = in.read(buffer);
			while (bytesRead > 0) {
				out.write(buffer,0,bytesRead);
				bytesRead = in.read(buffer);
			}
		}
		catch (Exception e) {
			Logger.println(0, FTPConnectionSupport.class, "copyFile()", "Cannot copy file: from=" + fromFullPathName + ", to=" + toFullPathName, e);
			throw new IOException(e.getMessage());
		}
		finally {
			try {
				if (in != null)
					in.close();				
			}
			catch (Exception e) {}
			try {
				if (out != null)
					out.close();				
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Create folder on remote FTP server.
	 * 
	 * @param folderFullPath
	 * @param currentFTPLocationFullPath
	 * @param isFullPath
	 */
	private void createFolder(String folderFullPath, String currentFTPLocationFullPath, boolean isFullPath) throws PublishException {
		try {
			String path = folderFullPath.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
			String currentPath = currentFTPLocationFullPath.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
			String tempPath = path;

			if (isFullPath) {
				// Only strips the current location when the path starts with it; a path shorter
				// than currentPath makes substring throw, and the outer catch turns that into
				// PublishException code 6.
				if (path.substring(0, currentPath.length()).equals(currentPath)) {
					tempPath = path.substring(currentPath.length());
				}
				// The remaining segments are created relative to currentPath, so the cd must
				// happen before the loop.
				cd(currentPath);
			}
			else {
				int index = tempPath.lastIndexOf(FORWARD_SLASH);
				if (index != -1) {
					try {
						cd(tempPath.substring(0, index));
					}
					catch (IOException e) {
						Logger.println(0, this, "createFolder()", "Cannot create folder.", e);
						throw new PublishException(e.getMessage(), 6);
					}
				}
				// When index is -1 this yields the whole path, since -1 + 1 is 0; for "a/b/c" the
				// cd goes to "a/b" and only "c" is created.
				tempPath = tempPath.substring(index +1);
			}

			String folder;
			// Each segment is entered if it exists, otherwise made and entered, so "x/y" creates
			// x, then y inside x, leaving the session in the last folder.
			for ( StringTokenizer token = new StringTokenizer(tempPath, FORWARD_SLASH); token.hasMoreTokens();) {
				folder = token.nextToken();
				// Trailing platform separators are trimmed, but a single-character segment is
				// kept.
				while (folder.endsWith(File.separator) && folder.length() > 1)
					folder = folder.substring(0, folder.length() - 1);
				try {
					cd(folder);
				}
				catch (Exception e) {
					// Any failure to enter the folder is taken as "does not exist"; if mkdir or
					// the second cd fails the whole call fails with code 6.
					try {
						mkdir(folder);
						cd(folder);
					}
					catch (IOException e1) {
						throw new PublishException(e1.getMessage(), 6);
					}
				}
			}
		}
		catch (Exception e) {
			throw new PublishException(e.getMessage(), 6);
		}
	}
	/**
	 * Creates the given remote folder location. If it exists,no error. If
	 * not, it will be created. This method needs fRootFolder has been initialized
	 * first.
	 * 
	 * If this remote location is relative from the remote root folder, then isFullPath should be false.
	 * If this remote location is relative from the remote server root, then isFullPath should be true.
	 */
	public void createFolder(String dir, boolean isFullPath) throws PublishException {
		// A successful cd means the folder already exists and nothing is created; note this leaves
		// the session inside dir.
		try {
			cd(dir);
		}
		catch (Exception e) {
			try {
				// fRootFolder must be set by setup() first, otherwise the private overload gets a
				// null currentFTPLocationFullPath and fails.
				createFolder(dir, fRootFolder, isFullPath);
			}
			catch (Exception e1) {
				throw new PublishException(e1.getMessage(), 0);
			}
		}
	}
	/**
	 * Create the remote root folder (fRootFolder). If it exists, no error. If
	 * not, it will be created.
	 */

	public void createRootFolder() throws PublishException {
		try {
			cd(fRootFolder);
		}
		catch (Exception e) {
			//if fails because the dir doesn't exist, create it
			try {
				// Resolves the root folder against the current server directory, creating each
				// missing segment.
				createFolder(fRootFolder, pwd(), true);
			}
			catch (Exception e1) {
				throw new PublishException(e1.getMessage(), 6);
			}
		}
	}

	/**
	 * Adds or removes the leading separator. Backward slashes count as
	 * separators when checking, but the path is otherwise returned unchanged.
	 */
	public static String ensureStartPathSeparator(String path, boolean bwantSlash) {
		// Null and empty paths are returned as is.
		if (path != null && path.length() > 0) {
			boolean bfindSlash = path.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR).startsWith(FORWARD_SLASH);
			if (bfindSlash != bwantSlash) {
				if (bwantSlash) {
					path = FORWARD_SLASH + path;
				}
				else {
					//take away the prefix
					path = path.substring(1, path.length());
				}
			}
		}
		return path;
	}
	/**
	 * Adds or removes the trailing separator. Backward slashes count as
	 * separators when checking, but the path is otherwise returned unchanged.
	 */

	public static String ensureEndingPathSeparator(String path, boolean bwantSlash) {
		// Unlike the start variant, an empty path is handled: with bwantSlash true it becomes "/".
		if (path != null) {
			boolean bfindSlash = path.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR).endsWith(FORWARD_SLASH);
			if (bfindSlash != bwantSlash) {
				if (bwantSlash) {
					path = path + FORWARD_SLASH;
				}
				else {
					//take away the suffix
					path = path.substring(0, path.length() - 1);
				}
			}
		}
		return path;
	}

	/**
	 * Check if the remote vftp location is an existing file or a folder.
	 * 
	 * @param remotePathName
	 */
	public boolean exists(String remotePathName) throws IOException {
		if (remotePathName == null)
			return false;

		boolean bexists = false;
		// The original directory is restored after the lookup; a failing pwd or final cd
		// propagates as IOException.
		String origDir = pwd();
		String remoteFile = null;
		
		try {
			int index = remotePathName.lastIndexOf(FORWARD_SLASH);
			if (index == -1) {
				// A name with no slash is looked up in the server root, not the current directory.
				cd(FORWARD_SLASH);
				remoteFile = remotePathName;
			} else {
				cd(remotePathName.substring(0, index));
				remoteFile = remotePathName.substring(index+1);
			}
			// Matches by exact, case-sensitive name, so it is true for files and folders alike.
			Vector allItems = list();		
			Iterator iter = allItems.iterator(); 
			while (!bexists && iter.hasNext()) {
				IDirectoryItem item = (IDirectoryItem) iter.next();
				if (item.getName().equals(remoteFile))
					bexists = true;
			}
		} catch (IOException e) {
			bexists = false;
		}
		
		cd(origDir);

		return bexists;
	}

	public void getFileFromServer(String fromFullPathName, String toFullPathName) throws IOException {
		
		FileOutputStream out = new FileOutputStream(toFullPathName);
		try
		{
			get(fromFullPathName,out);
		} catch (UserCancelledException e)
		{}
		
		out.close();
	}

	/**
	 * Method getServerInfo.
	 * 
	 * @return PublishServerInfo
	 */
	public PublishServerInfo getServerInfo() {
		return fServerInfo;
	}

	/**
	 * Checks whether the given remote path is a directory by changing into
	 * it, then returns to the original directory.
	 */
	public boolean isDirectory(String remotePath) throws IOException {
		if (remotePath == null)
			return false;

		remotePath = remotePath.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);

		boolean isDir = false;
		String origDir = pwd();

		try {
			cd(remotePath);
			// cd alone is not proof: the server directory is compared with the request after both
			// are trimmed of leading and trailing slashes, so "/a/b/" and "a/b" match.
			String curDir = pwd();
			curDir = curDir.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);

			remotePath = ensureEndingPathSeparator(ensureStartPathSeparator(remotePath, false), false);
			curDir = ensureEndingPathSeparator(ensureStartPathSeparator(curDir, false), false);
			if (remotePath.equals(curDir)) {
				isDir = true;
			}
		}
		catch (IOException e) {
			isDir = false;
		}
		// Failure to return is only logged, so the caller may be left in another directory.
		try {
			cd(origDir);
		}
		catch (IOException e) {
			Logger.println(1, this, "isDirectory()", "Cannot revert back to current directory: " + origDir);
		}

		return isDir;
	}

	public void publish(PublishInfo publishInfo) throws PublishException {
		// Paths are split into folder and file; pubDir "/" is emptied below so that fullDir does
		// not gain a double slash after fRootFolder.
		String localDir = publishInfo.getLocalFile().getFullPath().removeLastSegments(1).addTrailingSeparator().toString().replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
		String localFile = publishInfo.getLocalFile().getFullPath().lastSegment().replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
		String pubDir = new org.eclipse.core.runtime.Path(publishInfo.getPublishPath()).removeLastSegments(1).addTrailingSeparator().toString().replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
		String pubFile = new org.eclipse.core.runtime.Path(publishInfo.getPublishPath()).lastSegment().replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);

		if (pubDir.equals("/"))
			pubDir = "";

		String fullDir = fRootFolder + pubDir;

		//make sure the remote folder exists and go to it
		try {
			// Passing true resolves fullDir against fRootFolder when it must be created.
			createFolder(fullDir, true);
			cd(fullDir);
		}
		catch (Exception e) {
			throw new PublishException(e.getMessage(), 6);
		}

		try {
			//lets check if the file exists
			boolean exists = false;
			Vector files = list();
			// Stops scanning at the first name equal to the target file.
			for (Enumeration e = files.elements(); e.hasMoreElements() && exists == false;) {
				IDirectoryItem newFile = (IDirectoryItem) e.nextElement();
				if (pubFile.equals(newFile.getName()))
					exists = true;
			}
			if (exists) {
				// fPromptOverwrite is set true in setup(); "ALL" and "CANCEL" turn prompting off
				// for the rest of the session, making fToOverwrite the standing answer.
				if (fPromptOverwrite) {
					String result = fOverwriteCallback.queryOverwrite(publishInfo.getPublishPath());

					if (result.equals("YES"))
						fToOverwrite = true;
					if (result.equals("NO"))
						fToOverwrite = false;
					if (result.equals("ALL")) {
						fPromptOverwrite = false;
						fToOverwrite = true;
					}
					if (result.equals("CANCEL")) {
						fPromptOverwrite = false;
						fToOverwrite = false;
					}

				}
				// Code 9 marks a declined overwrite; it is rethrown unchanged by the
				// PublishException catch below.
				if (!fToOverwrite)
					throw new PublishException("File not published because user chose not to overwrite existing file.",9);
				
			}

			String fileExt = new org.eclipse.core.runtime.Path(localFile).getFileExtension();
			// The transfer mode follows the extension registry; ASCII mode converts line endings,
			// which would corrupt binary files.
			if (FTPPlugin.getDefault().getFileExtensionRegistry().getFtpAsciiMode(fileExt)) {
				ascii();
			} else {
				binary();
			}
			put(localDir, localFile);
		} catch (UserCancelledException e2)
		{
			throw new PublishException(e2.getMessage(),8);
		}
		catch (PublishException e3)
		{
			throw e3;
		}
		catch (Exception e) {
			throw new PublishException(e.getMessage(),7);
		}
	}
	/**
	 * Copy file from the local file system to remote vftp server.
	 * 
	 * @param String
	 *            fromFullPathName, this is fully qualified local path name
	 * @param String
	 *            toFullPathName, this is fully qualified vftp absolute path
	 *            name
	 */
	void putFileToServer(String fromFullPathName, String toFullPathName) throws IOException {
		fromFullPathName = fromFullPathName.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
		toFullPathName = toFullPathName.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);

		//Cache the current directory.
		String origDir = pwd();
		
		//Get the destination folder and name.
		String toFolder = ""; //$NON-NLS-1$
		String toFile = ""; //$NON-NLS-1$
		int lastSlash = toFullPathName.lastIndexOf(FORWARD_SLASH);
		if (lastSlash != -1) {
			toFolder = toFullPathName.substring(0, lastSlash);
			toFile = toFullPathName.substring(lastSlash +1);
		}
		else
		{
			// A bare name with no folder is placed in the remote root folder.
			toFolder = fRootFolder;
			toFile = toFullPathName;
		}

		
		// Go to the destination folder (fail if it doesn't exist)
		cd(toFolder);

		//Get the from folder, name and extension
		String fromFolder = ""; //$NON-NLS-1$
		String fromFile = ""; //$NON-NLS-1$
		lastSlash = fromFullPathName.lastIndexOf(FORWARD_SLASH);
		if (lastSlash != -1)
		{
			fromFolder = fromFullPathName.substring(0, lastSlash +1);
			fromFile = fromFullPathName.substring(lastSlash +1);
			
		}
		else
		{
			fromFile = fromFullPathName;
		}

		//Check if we need to copy the local file.
		String tempFile = null;
		// put() uploads under the local name, so a differing target name is produced by copying to
		// a temp file named toFile in the plugin state location; a copy failure is swallowed and
		// the original name is sent.
		if (!fromFile.equals(toFile))
		{
			//Create temp file.
			IPath tempPath = RemoteFileTransferPlugin.getInstance().getStateLocation();			
			
			try
			{
				tempFile = tempPath.append(toFile).toString();			
				copyFile(fromFullPathName,tempFile);
				fromFolder = tempPath.toString() + FORWARD_SLASH;
				fromFile = toFile;
			} catch (Exception e) {}
		}
		
		try {
					
			String fileExt = new org.eclipse.core.runtime.Path(fromFile).getFileExtension();
			if (FTPPlugin.getDefault().getFileExtensionRegistry().getFtpAsciiMode(fileExt))
			{
				ascii();
			}
			else
			{
				binary();
			}
			// A user cancel is silently ignored; other errors become an IOException and skip the
			// final cd, leaving the session in toFolder.
			put(fromFolder, fromFile);
						
		} 
		catch (UserCancelledException e2) {}	
		catch (Exception e) {
			Logger.println(2, this, "putFileToServer()", "Cannot send file to server: fromFullPathName=" + fromFullPathName + ", toFullPathName=" + toFullPathName);
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotSendFileToServer", fromFullPathName));
		}
		finally
		{
			//Check if it is necessary to delete temp file.
			if (tempFile != null)
			{
				try {
					// The temp copy is removed whether or not the upload succeeded.
					new File(tempFile).delete();
				} catch (Exception e)
				{}
			}
		}

		//Go back to the original directory.
		cd(origDir);
	}

	/**
	 * Copy files from the local file system to remote vftp server.
	 * 
	 * @param fromDir
	 *            local folder that the files are relative to
	 * @param toDir
	 *            remote folder; the remote root folder if empty
	 * @param files
	 *            names of the files, relative to fromDir
	 */
	void putFilesToServer(String fromDir, String toDir, List files) throws IOException {
		// Null arguments or an empty list do nothing.
		if (fromDir == null || toDir == null || files == null || files.size() <= 0) {
			return;
		}
		fromDir = fromDir.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
		toDir = toDir.replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);

		if (!fromDir.endsWith(FORWARD_SLASH))
		{
			fromDir = fromDir + FORWARD_SLASH;
		}
		
		//Cache the current directory.
		String origDir = pwd();

		if (toDir.length() > 0) {
			//put files into the specified toDir
		} else { //toDir == ""
			//put files into the remote root folder
			toDir = fRootFolder;
		}
		// Go to the destination folder (fail if it doesn't exist)
		cd(toDir);
		
		//Need to separate the list of files into text and binary lists.  This is so
		// we can do many text transfers and binary transfers at once.
		String curFileName = null;
		// Files are grouped so the mode switches at most twice, text first, then binary.
		List binaries = new ArrayList();
		List texts = new ArrayList();
		for (Iterator i = files.iterator(); i.hasNext();)
		{
			curFileName = (String)i.next();
			try
			{
				
				IPath tempPath = new Path(curFileName);				
				// The extension is read from the path before the trailing slash is trimmed; an
				// empty name throws here and is only logged, skipping that file.
				if (curFileName.replace('\\','/').charAt(curFileName.length() - 1) == '/')
				{
					curFileName = curFileName.substring(0,curFileName.length() - 1);
				}
				String fileExtension = tempPath.getFileExtension();
				if (FTPPlugin.getDefault().getFileExtensionRegistry().getFtpAsciiMode(fileExtension))
					texts.add(curFileName);
				else
					binaries.add(curFileName);
			}
			catch (Exception e)
			{
				Logger.println(2, this, "putFileToServer()", "Cannot determine file transfer mode: fromDir=" + fromDir + ", curFileName=" + curFileName);
			}			
		}
        
		if (!texts.isEmpty())
		{
			//Set ascii mode.
			ascii();
			
			for (Iterator i = texts.iterator(); i.hasNext();)
			{
				try {
					curFileName = (String)i.next();

					// The first non-cancel failure aborts the rest of the batch and leaves the
					// session in toDir.
					put(fromDir, curFileName);
				} catch (UserCancelledException e) {

				} catch (Exception e) {
					Logger.println(2, this, "putFileToServer()", "Cannot send file to server: fromDir=" + fromDir + ", toDir=" + toDir + ", curFileName=" + curFileName);
					String errorMsg = RemoteFileTransferPlugin.getResourceStr("E-CannotSendFileToServer", fromDir + curFileName); //$NON-NLS-1$
					throw new IOException(errorMsg);
				}
			}
		}
		
		if (!binaries.isEmpty())
		{
			//Set binary mode.
			binary();
			
			for (Iterator i = binaries.iterator(); i.hasNext();)
			{
				try {
					curFileName = (String)i.next();

					put(fromDir, curFileName);
				} catch (UserCancelledException e) {

				} catch (Exception e) {
					Logger.println(2, this, "putFileToServer()", "Cannot send file to server: fromDir=" + fromDir + ", toDir=" + toDir + ", curFileName=" + curFileName, e);
					String errorMsg = RemoteFileTransferPlugin.getResourceStr("E-CannotSendFileToServer", fromDir + curFileName); //$NON-NLS-1$
					throw new IOException(errorMsg);
				}
			}
		}
		

		//Go back to the original directory.
		if (origDir != null)
			cd(origDir);
	}

	/**
	 * Connects and logs in to the server described by serverInfo, directly,
	 * through socks or through a proxy, and sets up the remote root folder.
	 */

	public void setup(PublishServerInfo serverInfo, boolean appendServerLocation) throws PublishException {
		//Need to clear prompt overwrite value.
		fPromptOverwrite = true;
		fToOverwrite = false;

		fServerInfo = serverInfo;
		// Socks later forces passive mode regardless of this setting.
		setPassiveTransferMode(fServerInfo.getPassiveMode());
		setConnectionTimeout(fServerInfo.getConnectionTimeout());
		if (!serverInfo.getUseFirewall()) {
			Integer fPort = new Integer(fServerInfo.getFtpPort());
			String fHost = fServerInfo.getServerName();
			try {
				fUseSocks = false;
				openServer(fHost, fPort);
			} catch (Exception e) {
				throw new PublishException(RemoteFileTransferPlugin.getResourceStr("E-FtpCannotConnectToServer"),2);
			}

			try {
				// Socket timeout is 30000 ms; it is set before login so a silent server cannot
				// block forever.
				serverSocket.setSoTimeout(fServerSocketTimeout);
				login(fServerInfo.getUserLogin(), fServerInfo.getPassword());
			} catch (Exception e) {
				throw new PublishException(RemoteFileTransferPlugin.getResourceStr("E-FtpWrongUserNamePasswd"),2);
			}
		} else { //using firewall
			Integer fPort = new Integer(fServerInfo.getFtpPort());
			if (fServerInfo.getFirewallData().getUseSocks()) {
				try {
					fUseSocks = true;
					fSocksHostName = fServerInfo.getFirewallData().getSocksHostName();
					fSocksPort = fServerInfo.getFirewallData().getSocksPort();
					// Always use passive transfer mode when using socks.
					setPassiveTransferMode(true);
					openServer(fServerInfo.getServerName(), fPort);
				} catch (Exception e) {
					throw new PublishException(RemoteFileTransferPlugin.getResourceStr("E-FtpConnectToSocksFailed"),2);
				}
				try {
					login(fServerInfo.getUserLogin(), fServerInfo.getPassword());
				} catch (Exception e) {
					throw new PublishException(RemoteFileTransferPlugin.getResourceStr("E-FtpWrongUserNamePasswd"),2);
				}
			} else // using proxy server (i.e. don't use socks)
			{
				FtpFirewall firewallData = null;
				try {
					firewallData = fServerInfo.getFirewallData();
					openServer(firewallData.getHostname(), firewallData.getPort());
					serverSocket.setSoTimeout(fServerSocketTimeout);
					// Proxy type selects the login sequence: 1, 3 and 4 log in to the firewall
					// first, 2 does not; any other value connects without logging in.
					int type = firewallData.getType();
					if (type == 1) {
						login(firewallData.getUserID(), firewallData.getPassword());
						loginPastFirewall(fServerInfo.getServerName(), fServerInfo.getUserLogin(), fServerInfo.getPassword());
					} else
						if (type == 3) {
							login(firewallData.getUserID(), firewallData.getPassword());
							loginPastFirewall2(fServerInfo.getServerName(), fServerInfo.getUserLogin(), fServerInfo.getPassword());
						} else
							if (type == 2) {
								loginPastFirewall2(fServerInfo.getServerName(), fServerInfo.getUserLogin(), fServerInfo.getPassword());
							} else
								if (type == 4) {

									login(firewallData.getUserID(), firewallData.getPassword());
									loginPastFirewall3(fServerInfo.getServerName(), fServerInfo.getUserLogin(), fServerInfo.getPassword());
								}

				} catch (Exception e) {
					throw new PublishException(RemoteFileTransferPlugin.getResourceStr("E-FtpConnectToProxyFailed"),2);

				}
			}
		}

		try {
			String ftpFolder = fServerInfo.getFtpFolder().replace(BACKWARD_SLASH_CHAR, FORWARD_SLASH_CHAR);
			if (!ftpFolder.equals("")) {
				// allow .getFTPFolder() to be empty ("")
				if (!ftpFolder.endsWith(FORWARD_SLASH))
					ftpFolder = ftpFolder + FORWARD_SLASH;
			}

			// With appendServerLocation the root is the login directory plus ftpFolder, e.g.
			// "/home/u" + "pub/" gives "/home/u/pub/".
			if (appendServerLocation) {
				//Construct the root folder based on the current folder (for
				// uploading files or creating folders)
				fRootFolder = pwd();

				if (fRootFolder.endsWith("\\") //$NON-NLS-1$
					|| fRootFolder.endsWith(FORWARD_SLASH))
					fRootFolder += ftpFolder;
				else
					fRootFolder = fRootFolder + FORWARD_SLASH + ftpFolder;
			} else
				fRootFolder = ftpFolder;
		} catch (Exception e) {
			throw new PublishException("Invalid user name/password.",4);
		}
		try {
			//now lets preserve path starting slash, if it's around
			String path = pwd();
			// Prefixes "/" when the server reports absolute paths but the root is relative.
			if (path != null && path.startsWith(FORWARD_SLASH) && !fRootFolder.startsWith(FORWARD_SLASH))
				fRootFolder = FORWARD_SLASH + fRootFolder;
		} catch (Exception e) {
			Logger.println(2, this, "setup()", "Cannot ensure the beginning slash in root folder.", e);
		}
	}

	public void shutdown() throws PublishException {
		try {
			closeServer();
		} catch (Exception e) {
			throw new PublishException(e.getMessage(),3);
		}
	}
}
