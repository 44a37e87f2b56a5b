package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.ftp.FTPPlugin;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.webtools.nls.ResourceHandler;
import com.ibm.iwt.ftp.DirectoryItem;
import com.ibm.iwt.ftp.FtpOutputStream;
import com.ibm.iwt.ftp.IDirectoryItem;
import com.ibm.iwt.publish.api.FtpFirewall;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishInfo;
import com.ibm.iwt.publish.api.PublishServerInfo;
import com.ibm.iwt.util.UserCancelledException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class FtpExportEngine extends com.ibm.iwt.ftpexport.FtpExportEngine {
	/**
	 * Absolute remote path of the publish root, always ending with "/", set in setup; every remote
	 * target folder is built from it.
	 */
	private String rootFolder = null;
	private String ftpFolder = null;
	/**
	 * Remote folder, relative to rootFolder, that was last created; createFolders runs again only
	 * when a file goes to a different folder.
	 */
	private String currentFtpFolder = null;
	/**
	 * File being published, kept so getProgressReport can compute the percentage against its size.
	 */
	private PublishInfo overriddenCurrentPublishInfo = null;

	/**
	 * Most attempts made for one remote operation; the exception from the third failure is
	 * rethrown.
	 */
	private static final int RETRIES = 3;

	/**
	 * Size, in bytes, of both the copy buffer and the input buffer used by put.
	 */
	private final int BUFLIMIT = 50000;
	private static final String WPSWAR = "wps.war";
	private static final String NLSDIR = "nls";

	/**
	 * This function recursively deletes items from a directory on the remote server. The navigation of directories within the start directory (specified
	 * by the folder param.) is done depth-first. Files named web.xml are kept.
	 * 
	 * @param folder
	 *            path to the folder whose contents are to be deleted.
	 */
	public void deleteDirectoryItems(String folder) throws PublishException {
		try {

			Vector items = null;
			//a folder with a trailing separator is made absolute and the separator dropped; otherwise it is used as given.
			String folderDir = null;
			if (!folder.endsWith("\\") && !folder.endsWith("/")) {
				folderDir = folder;
			} else {
				// Example: "a/b/" becomes "/a/b". The recursive call passes folder + name + '/',
				// so each level is entered by absolute path.
				folderDir = "/" + folder.substring(0, folder.length() - 1);
			}
			cd(folderDir);
			items = list();

			for (int i = 0; i < items.size(); i++) {
				DirectoryItem d = (DirectoryItem) items.elementAt(i);
				if (d.isDirectory()) {
					// Depth-first: the subdirectory is emptied before it is removed. The recursion
					// leaves the session inside the child, so "..".
					deleteDirectoryItems(folder + d.getName() + '/');
					cd("..");
					try {
						// A directory that still holds a kept web.xml may fail to delete; that is
						// logged and the loop goes on.
						deleteDir(d.getName());
					} catch (IOException ioe) {
						ServerAttachV5Plugin.getInstance().log(ioe);
					}
				} else if (!d.getName().equalsIgnoreCase("web.xml"))
					deleteFile(d.getName());
			}
		} catch (IOException e) {
			ServerAttachV5Plugin.getInstance().log(e);
		}
	}

	/**
	 * Deletes the files (not the subdirectories and not files starting with ".") directly inside a directory on the remote server.
	 * 
	 * @param folder
	 *            path to the folder whose files are to be deleted.
	 */
	public void deleteDirectoryFiles(String folder) throws PublishException {
		try {

			Vector items = null;
			// a folder with a trailing separator is made absolute and the
			// separator dropped; otherwise it is used as given.
			String folderDir = null;
			if (!folder.endsWith("\\") && !folder.endsWith("/")) {
				folderDir = folder;
			} else {
				folderDir = "/" + folder.substring(0, folder.length() - 1);
			}
			int count = 0;

			try {
				// A SocketTimeoutException is caught before its parent SocketException. Any other
				// IOException goes straight to the handler below.
				while (true) { // retries up to 3 times on socket-related
								// exceptions.
					try {
						cd(folderDir);
						break;
					} catch (SocketTimeoutException e) {
						count++;
						ServerAttachV5Plugin
								.getInstance()
								.log(new StringBuffer().append("Retrying cd due to Socket Timeout exception: ").append(e.getMessage()).toString());
						if (count == RETRIES)
							throw (e);
					} catch (SocketException e) {
						count++;
						ServerAttachV5Plugin.getInstance().log(
								new StringBuffer().append("Retrying cd due to Socket exception: ").append(e.getMessage()).toString());
						if (count == RETRIES)
							throw (e);
					}
					// Never true, because the third failure rethrows before the count can pass
					// RETRIES.
					if (count > RETRIES)
						break;
				}
			} catch (IOException ioe) {
				// A folder that cannot be entered is treated as having
				// nothing to delete.
				return;

			}
			// Here every IOException is retried, not only socket errors.
			count = 0;
			while (true) { // retries up to 3 times on I/O exceptions.
				try {
					items = list();
					break;
				} catch (SocketTimeoutException e) {
					count++;
					ServerAttachV5Plugin
							.getInstance()
							.log(new StringBuffer().append("Portal Project Deploy: Retrying cd due to Socket Timeout exception: ").append(e.getMessage())
									.toString());
					if (count == RETRIES)
						throw (e);
				} catch (IOException e) {
					count++;
					ServerAttachV5Plugin
							.getInstance()
							.log(new StringBuffer().append("Portal Project Deploy: Retrying list due to IO exception: ").append(e.getMessage())
									.toString());
					if (count == RETRIES)
						throw (e);
				}
				if (count > RETRIES)
					break;
			}
			// Files whose names start with "." and all subdirectories are left in place.
			for (int i = 0; i < items.size(); i++) {
				DirectoryItem d = (DirectoryItem) items.elementAt(i);
				if (!d.isDirectory() && !d.getName().startsWith(".")) {
					count = 0;
					while (true) { // retries up to 3 times on socket-related
									// exceptions.
						try {
							deleteFile(d.getName());
							break;
						} catch (SocketTimeoutException e) {
							count++;
							ServerAttachV5Plugin
									.getInstance()
									.log(new StringBuffer().append("Portal Project Deploy: Retrying cd due to Socket Timeout exception: ").append(
											e.getMessage()).toString());
							if (count == RETRIES)
								throw (e);
						} catch (SocketException e) {
							count++;
							ServerAttachV5Plugin
									.getInstance()
									.log(new StringBuffer().append("Portal Project Deploy: Retrying file delete due to Socket exception: ").append(
											e.getMessage()).toString());
							if (count == RETRIES)
								throw (e);
						}
						if (count > RETRIES)
							break;
					}

				}
			}

		} catch (IOException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			//Throw this to indicate that we were unable to delete all the
			//files in a folder.
			throw new PublishException(MessageFormat.format(Messages.getString("_UI_FtpExportEngine.4"), folder),
					9);
		}
	}

	/**
	 * Empties the whole publish folder set by setup. Failures are only logged, so the caller gets
	 * no error.
	 */
	public void deleteDirectoryItems() {
		try {
			deleteDirectoryItems(ftpFolder);
		} catch (PublishException pe) {
			ServerAttachV5Plugin.getInstance().log(pe);
		}
	}

	/**
	 * Connects and logs in (directly, through SOCKS or through an FTP proxy), resolves the root folder and checks that it contains the WPS war or the
	 * nls folder.
	 */
	public void setup(PublishServerInfo psi) throws PublishException {
		//set the use passive mode
		setPassiveTransferMode(psi.getPassiveMode());
		//set the connection timeout in milliseconds
		setConnectionTimeout(psi.getConnectionTimeout());
		//connect directly, or use a firewall
		if (!psi.getUseFirewall()) {
			// Direct connection; SOCKS is switched off so that openServer does not route through a
			// proxy left over from an earlier setup.
			Integer port = new Integer(psi.getFtpPort());

			String hostname = psi.getServerName();
			try {
				fUseSocks = false;
				openServer(hostname, port);
			} catch (Exception e) {
				throw new PublishException(ResourceHandler.getString("Failed_to_connect_to_the_s_ERROR_"),
						2);
			}

			//set the socket time out in socket-level to the connection time out set above for the FTP session
			try {
				// The read timeout is applied only after the socket is open, so it also covers the
				// login replies.
				serverSocket.setSoTimeout(psi.getConnectionTimeout());
				//initialize an FTP session to log in with user/password
				login(psi.getUserLogin(), psi.getPassword());
			} catch (Exception e) {
				throw new PublishException(ResourceHandler.getString("Invalid_user_name/password_EXC_"),
						2);
			}
		} else {
			//use the firewall
			Integer port = new Integer(psi.getFtpPort());
			//for a socks connection passive transfer mode is always enabled
			if (psi.getFirewallData().getUseSocks()) {
				try {
					// The SOCKS host and port must be set before openServer, which makes the
					// connection through them.
					fUseSocks = true;
					fSocksHostName = psi.getFirewallData().getSocksHostName();
					fSocksPort = psi.getFirewallData().getSocksPort();
					//explicitly set passive mode to "on" here
					setPassiveTransferMode(true);
					//make the connection
					openServer(psi.getServerName(), port);
				} catch (Exception e) {
					throw new PublishException(ResourceHandler.getString("connection_to_socks_failed_EXC_"),
							2);
				}
				try {
					login(psi.getUserLogin(), psi.getPassword());
				} catch (Exception e) {
					throw new PublishException(ResourceHandler.getString("Invalid_user_name/password_EXC_"),
							2);
				}
			} else {
				try {
					FtpFirewall fwData = psi.getFirewallData();
					// Proxy path: connect to the firewall host. How login proceeds depends on the
					// firewall type; types 1, 3 and 4 first log in to the proxy itself, and type 2
					// does not.
					openServer(fwData.getHostname(), fwData.getPort());
					//set the socket time out in socket-level to the connection time out set above for the FTP session
					serverSocket.setSoTimeout(psi.getConnectionTimeout());
					int firewallType = fwData.getType();

					if (firewallType == 1) {
						login(fwData.getUserID(), fwData.getPassword());
						loginPastFirewall(psi.getServerName(), psi.getUserLogin(), psi.getPassword());
					} else if (firewallType == 3) {
						login(fwData.getUserID(), fwData.getPassword());
						loginPastFirewall2(psi.getServerName(), psi.getUserLogin(), psi.getPassword());
					} else if (firewallType == 2) {
						loginPastFirewall2(psi.getServerName(), psi.getUserLogin(), psi.getPassword());
					} else if (firewallType == 4) {
						login(fwData.getUserID(), fwData.getPassword());
						loginPastFirewall3(psi.getServerName(), psi.getUserLogin(), psi.getPassword());
					}
				} catch (Exception e) {
					throw new PublishException(ResourceHandler.getString("connection_to_proxy_failed_EXC_"),
							2);
				}
			}
		}
		try {
			//the FTP folder is relative to the login directory unless it starts with /
			ftpFolder = psi.getFtpFolder();
			//replace all \ with /
			ftpFolder = ftpFolder.replace('\\', '/');
			//make sure that we have no leading / chars
			boolean hasLeadingSlash = ftpFolder.startsWith("/");
			// Example: "//x\\y" becomes "x/y/" after the replace, this loop and the trailing "/"
			// below. A folder made only of slashes becomes "".
			while (ftpFolder.startsWith("/")) {
				if (ftpFolder.length() > 1)
					ftpFolder = ftpFolder.substring(1);
				else
					ftpFolder = "";
			}
			if (!ftpFolder.equals("")) {
				if (!ftpFolder.endsWith("/")) {
					ftpFolder = ftpFolder + "/";
				}
			}
			if (hasLeadingSlash) {
				rootFolder = "/";
			} else {
				// pwd must run before any cd, while the session is still in the login directory.
				rootFolder = pwd();
			}
			if (!rootFolder.endsWith("\\") && !rootFolder.endsWith("/")) {
				// Example: pwd "/home/u" with folder "x/" gives "/home/u/x/".
				rootFolder = rootFolder + "/" + ftpFolder;
			} else {
				rootFolder = rootFolder + ftpFolder;
			}
		} catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PublishException(Messages.getString("_UI_FtpExportEngine.1"), 4);
		}

		//check for the wps war
		try {
			// The root counts as a portal server only if it directly contains "wps.war" or "nls".
			// Otherwise setup fails with type 5.
			cd(rootFolder);
			boolean containsWPS = false;
			Vector items = null;
			items = list();
			for (Iterator iter = items.iterator(); iter.hasNext();) {
				IDirectoryItem item = (IDirectoryItem) iter.next();
				String itemName = item.getName();
				if (itemName.equals(WPSWAR) || itemName.equals(NLSDIR)) {
					containsWPS = true;
					break;
				}
			}
			if (!containsWPS)
				throw new Exception();
		} catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PublishException(Messages.getString("_UI_FtpExportEngine.2"), 5);
		}

		// Called only after a successful login and root check, so the base engine is set up only
		// for a verified target.
		super.setup(psi);
	}

	/**
	 * Refuses to publish the application.xml file; every other file is published through optimalPublish.
	 */
	public void publish(PublishInfo psi) throws PublishException {
		IFile local = psi.getLocalFile();
		IPath localPath = local.getLocation();
		// Only the last segment is compared, ignoring case, so an application.xml in any folder is
		// refused with type 8.
		boolean isappXMLfile = localPath.lastSegment().replace('\\', '/').equalsIgnoreCase("application.xml");
		if (isappXMLfile) {
			throw new PublishException(Messages.getString("_UI_FtpExportManager.5"), 8);
		}
		try {
			optimalPublish(psi);
		} catch (PublishException e) {
			// Rethrown with the same message and type.
			throw new PublishException(e.getMessage(), e.getExceptionType());
		}
	}

	private void optimalPublish(PublishInfo psi) throws PublishException {
		this.overriddenCurrentPublishInfo = psi;

		IFile local = psi.getLocalFile();
		IPath localPath = local.getLocation();
		localPath = localPath.removeLastSegments(1);
		localPath = localPath.addTrailingSeparator();
		String publishDir = localPath.toString();
		String localFolder = publishDir.replace('\\', '/');

		String fileName = local.getLocation().lastSegment();
		fileName = fileName.replace('\\', '/');

		//remote folder of the file, relative to the root folder
		String publishPath = new Path(psi.getPublishPath()).removeLastSegments(1).addTrailingSeparator().toString().replace('\\', '/');
		// A file at the publish root has the parent path "/", which is cleared so it is not
		// appended after rootFolder's own "/".
		if (publishPath.equals("/")) {
			publishPath = "";
		}

		String ftpNewFolder = rootFolder + publishPath;

		try {
			if (currentFtpFolder == null || !currentFtpFolder.equals(publishPath)) {
				createFolders(ftpNewFolder);
				currentFtpFolder = publishPath;
			}
		} catch (Exception ex) {
			throw new PublishException(ex.getMessage(), 6);
		}
		try {
			String extension = new Path(fileName).getFileExtension();
			if (extension == null)
				extension = "";
			// The transfer mode comes from the FTP plugin's per-extension registry; a file with no
			// extension is looked up under "".
			if (FTPPlugin.getDefault().getFileExtensionRegistry().getFtpAsciiMode(extension))
				ascii();
			else
				binary();

			int count = 0;
			while (true) {
				try {
					put(localFolder, fileName);
					break;
				} catch (SocketTimeoutException e) {
					count++;
					if (count == RETRIES) {
						throw (e);
					}
					if (e.getMessage() != null && !e.getMessage().equals(""))
						ServerAttachV5Plugin.getInstance().log(
								MessageFormat.format(
										"Portal Project Deploy: FTP Publishing failed for file {0} with exception: {1}. Retrying publish.", psi
												.getLocalFile().getFullPath().toString(), e.getMessage()));
					else
						ServerAttachV5Plugin.getInstance().log(
								MessageFormat.format("Portal Project Deploy: FTP Publing failed for file {0}. Retrying publish.", psi.getLocalFile()
										.getFullPath().toString()));
				} catch (SocketException e) {
					count++;
					if (count == RETRIES) {
						throw (e);
					}
					if (e.getMessage() != null && !e.getMessage().equals(""))
						ServerAttachV5Plugin.getInstance().log(
								MessageFormat.format(
										"Portal Project Deploy: FTP Publishing failed for file {0} with exception: {1}. Retrying publish.", psi
												.getLocalFile().getFullPath().toString(), e.getMessage()));
					else
						ServerAttachV5Plugin.getInstance().log(
								MessageFormat.format("Portal Project Deploy: FTP Publing failed for file {0}. Retrying publish.", psi.getLocalFile()
										.getFullPath().toString()));
				} catch (Exception e) { //any other exception is not retried
					// Anything other than a socket error is not retried. Cancellation surfaces as
					// type 8, other failures as type 7.
					throw (e);
				}
				if (count > RETRIES)
					break;
			}

		} catch (UserCancelledException ex) {
			throw new PublishException(ex.getMessage(), 8);
		} catch (Exception ex) {
			throw new PublishException(ex.getMessage(), 7);
		}
	}

	/*
	 * Get the progress report string.
	 */
	protected String getProgressReport(long bytesSent) {
		long progress = 100;
		IFile file = overriddenCurrentPublishInfo.getLocalFile();

		File f = file.getLocation().toFile();
		if (f.length() > 0) {
			progress = (bytesSent * 100) / f.length();
		}
		if (progress < 0) {
			progress = 0;
		} else {
			if (progress > 100)
				progress = 100;
		}
		StringBuffer progressReport = new StringBuffer();
		progressReport.append("(").append(new Long(progress).toString()).append("%) ");
		progressReport.append(file.getProjectRelativePath().toString());

		// Clamped to 0..100; a zero-length file reports 100%. Example: 25,000 of 100,000 bytes
		// gives (25000*100)/100000 = 25.
		return progressReport.toString();
	}

	/**
	 * Uploads a local file to the current remote directory.
	 * 
	 * @param fromDirectory
	 *            Path to the local folder of the file, ending with a forward slash.
	 * @param fileName
	 *            Name of the local file that is to be published including the file extension.
	 * @throws IOException
	 */
	public void put(String fromDirectory, String fileName) throws IOException {
		FtpOutputStream net_out = null;
		BufferedInputStream buffered_in = null;
		FileInputStream file_in = null;
		int read = 0;
		int byte_count = 0;
		Socket s = null;

		try {
			byte[] buffer = new byte[BUFLIMIT];
			String localFilePath = fromDirectory + fileName;
			file_in = new FileInputStream(localFilePath);
			// Both openers receive the same STOR command; the server info decides between passive
			// and active mode.
			if (getServerInfo().getPassiveMode())
				s = openDataConnectionPASV("STOR " + fileName);
			else
				s = openDataConnection("STOR " + fileName);
			net_out = new FtpOutputStream(s.getOutputStream(), true);
			buffered_in = new BufferedInputStream(file_in, BUFLIMIT);
			byte_count = 0;
			// Resets the inherited transfer total at the start of each file.
			totalSize = 0;

			while ((read = buffered_in.read(buffer, 0, BUFLIMIT)) != -1)
				net_out.write(buffer, 0, read);
		} catch (SocketException se) {
			throw se;
		} catch (SocketTimeoutException ste) {
			throw ste;
		} catch (IOException e) {
			throw e;
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError becomes an IOException, so callers treat it as a failed upload
			// rather than a fatal error.
			throw new FileNotFoundException(e.getMessage());
		} finally {
			// Flushed before the streams are closed, so the last buffered bytes reach the data
			// socket before it closes.
			if (net_out != null)
				net_out.flush();
			if (buffered_in != null)
				buffered_in.close();
			if (file_in != null)
				file_in.close();
			if (net_out != null)
				net_out.close();
			if (s != null)
				s.close();
		}
	}
}
