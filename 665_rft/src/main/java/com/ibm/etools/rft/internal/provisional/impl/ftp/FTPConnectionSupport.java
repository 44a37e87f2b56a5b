package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.IDirectoryItem;
import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.ftp.core.internal.PublishException;
import com.ibm.etools.ftp.core.internal.PublishServerInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * The FTP session of an {@link FTPConnection}, on Apache Commons Net: opening it (directly, through
 * a SOCKS proxy or through an FTP proxy, see {@link FtpFirewall}), and the file operations the
 * connection needs. Paths are the server's, '/'-separated; files go in binary mode.
 */
public class FTPConnectionSupport {

	private FTPClient client;

	private PublishServerInfo serverInfo;

	/**
	 * Opens the session and logs in, then goes to the server info's folder when
	 * <code>appendServerLocation</code> is set.
	 */
	public void setup(PublishServerInfo info, boolean appendServerLocation) throws PublishException {
		if (info == null || info.getServerName() == null || info.getServerName().trim().length() == 0) {
			throw new PublishException("No FTP server given"); //$NON-NLS-1$
		}
		disconnectQuietly();
		this.serverInfo = info;
		String host = info.getServerName().trim();
		int port = parsePort(info.getFtpPort(), FTP.DEFAULT_PORT);
		int colon = host.lastIndexOf(':');
		if (colon > 0 && host.indexOf(']') < colon) {
			port = parsePort(host.substring(colon + 1), port);
			host = host.substring(0, colon);
		}
		FTPClient ftp = new FTPClient();
		int timeout = Math.max(0, info.getConnectionTimeout());
		if (timeout > 0) {
			ftp.setConnectTimeout(timeout);
			ftp.setDefaultTimeout(timeout);
			ftp.setDataTimeout(java.time.Duration.ofMillis(timeout));
		}
		FtpFirewall firewall = info.isUseFirewall() ? info.getFirewallData() : null;
		try {
			if (firewall != null && firewall.getUseSocks()) {
				ftp.setProxy(new Proxy(Proxy.Type.SOCKS,
						new InetSocketAddress(firewall.getSocksHostName(), firewall.getSocksPort())));
				ftp.connect(host, port);
				login(ftp, info.getUserLogin(), info.getPassword());
			}
			else if (firewall != null) {
				ftp.connect(firewall.getHostname(), firewall.getPort());
				checkReply(ftp, "connect to the firewall"); //$NON-NLS-1$
				throughProxy(ftp, firewall, host, port, info);
			}
			else {
				ftp.connect(host, port);
				checkReply(ftp, "connect"); //$NON-NLS-1$
				login(ftp, info.getUserLogin(), info.getPassword());
			}
			if (info.isPassiveMode()) {
				ftp.enterLocalPassiveMode();
			}
			else {
				ftp.enterLocalActiveMode();
			}
			if (!ftp.setFileType(FTP.BINARY_FILE_TYPE)) {
				throw new PublishException("Binary mode refused: " + ftp.getReplyString()); //$NON-NLS-1$
			}
			this.client = ftp;
			if (appendServerLocation && info.getFtpFolder() != null && info.getFtpFolder().trim().length() > 0) {
				cd(info.getFtpFolder().trim());
			}
		}
		catch (IOException e) {
			closeQuietly(ftp);
			throw new PublishException("Cannot open the FTP session to " + host + ":" + port + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (PublishException e) {
			closeQuietly(ftp);
			throw e;
		}
	}

	private static void throughProxy(FTPClient ftp, FtpFirewall fw, String host, int port, PublishServerInfo info)
			throws IOException, PublishException {
		String target = port == FTP.DEFAULT_PORT ? host : host + ":" + port; //$NON-NLS-1$
		switch (fw.getType()) {
		case FtpFirewall.TYPE_SITE:
			proxyLogin(ftp, fw);
			command(ftp, "SITE", target); //$NON-NLS-1$
			login(ftp, info.getUserLogin(), info.getPassword());
			break;
		case FtpFirewall.TYPE_OPEN:
			proxyLogin(ftp, fw);
			command(ftp, "OPEN", target); //$NON-NLS-1$
			login(ftp, info.getUserLogin(), info.getPassword());
			break;
		case FtpFirewall.TYPE_USER:
			proxyLogin(ftp, fw);
			login(ftp, info.getUserLogin() + "@" + target, info.getPassword()); //$NON-NLS-1$
			break;
		case FtpFirewall.TYPE_USER_NO_LOGON:
			login(ftp, info.getUserLogin() + "@" + target, info.getPassword()); //$NON-NLS-1$
			break;
		default:
			login(ftp, info.getUserLogin(), info.getPassword());
			break;
		}
	}

	private static void proxyLogin(FTPClient ftp, FtpFirewall fw) throws IOException, PublishException {
		if (fw.getUserID() != null && fw.getUserID().trim().length() > 0) {
			login(ftp, fw.getUserID().trim(), fw.getPassword());
		}
	}

	private static void command(FTPClient ftp, String command, String argument) throws IOException, PublishException {
		if (!FTPReply.isPositiveCompletion(ftp.sendCommand(command, argument))) {
			throw new PublishException(command + " " + argument + " refused: " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void login(FTPClient ftp, String user, String password) throws IOException, PublishException {
		String name = user == null || user.length() == 0 ? "anonymous" : user; //$NON-NLS-1$
		if (!ftp.login(name, password == null ? "" : password)) { //$NON-NLS-1$
			throw new PublishException("Login of " + name + " refused: " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void checkReply(FTPClient ftp, String what) throws PublishException {
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			throw new PublishException("Cannot " + what + ": " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static int parsePort(String value, int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			return fallback;
		}
	}

	private FTPClient client() throws IOException {
		if (client == null || !client.isConnected()) {
			throw new IOException("No FTP session"); //$NON-NLS-1$
		}
		return client;
	}

	public PublishServerInfo getServerInfo() {
		return serverInfo;
	}

	/**
	 * @return the server's working directory
	 */
	public String pwd() throws IOException {
		String dir = client().printWorkingDirectory();
		if (dir == null) {
			throw new IOException("PWD refused: " + client.getReplyString()); //$NON-NLS-1$
		}
		return dir;
	}

	public void cd(String dir) throws IOException {
		if (!client().changeWorkingDirectory(trimEnd(dir))) {
			throw new IOException("Cannot change to " + dir + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Makes the folder; with <code>force</code>, its missing parents too. A folder that exists
	 * already is fine.
	 */
	public void createFolder(String dir, boolean force) throws PublishException {
		try {
			String path = trimEnd(dir.replace('\\', '/'));
			if (path.length() == 0 || isDirectory(path)) {
				return;
			}
			if (force) {
				int cut = path.lastIndexOf('/');
				if (cut > 0) {
					createFolder(path.substring(0, cut), true);
				}
			}
			if (!client().makeDirectory(path) && !isDirectory(path)) {
				throw new PublishException("Cannot make the folder " + path + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		catch (IOException e) {
			throw new PublishException("Cannot make the folder " + dir + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void deleteFile(String file) throws IOException {
		if (!client().deleteFile(trimEnd(file))) {
			throw new IOException("Cannot delete " + file + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Removes the folder, which must be empty.
	 */
	public void deleteDir(String dir) throws IOException {
		if (!client().removeDirectory(trimEnd(dir))) {
			throw new IOException("Cannot remove " + dir + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @return whether the path names a folder (the server lets one go there)
	 */
	public boolean isDirectory(String path) throws IOException {
		FTPClient ftp = client();
		String here = ftp.printWorkingDirectory();
		boolean directory = ftp.changeWorkingDirectory(trimEnd(path).length() == 0 ? "/" : trimEnd(path)); //$NON-NLS-1$
		if (directory && here != null) {
			ftp.changeWorkingDirectory(here);
		}
		return directory;
	}

	/**
	 * @return whether a file or folder of that path exists
	 */
	public boolean exists(String path) throws IOException {
		if (isDirectory(path)) {
			return true;
		}
		String p = trimEnd(path);
		int cut = p.lastIndexOf('/');
		String name = cut < 0 ? p : p.substring(cut + 1);
		String parent = cut < 0 ? null : cut == 0 ? "/" : p.substring(0, cut); //$NON-NLS-1$
		FTPFile[] files = parent == null ? client().listFiles() : client().listFiles(parent);
		for (FTPFile f : files) {
			if (f != null && name.equals(f.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the entries of the working directory, as {@link IDirectoryItem}s
	 */
	public Vector list() throws IOException {
		Vector<IDirectoryItem> items = new Vector<IDirectoryItem>();
		for (final FTPFile f : client().listFiles()) {
			if (f == null) {
				continue;
			}
			items.add(new IDirectoryItem() {
				public String getName() {
					return f.getName();
				}

				public boolean isDirectory() {
					return f.isDirectory();
				}

				public long getSize() {
					return f.getSize();
				}

				public Date getTimestamp() {
					return f.getTimestamp() == null ? null : f.getTimestamp().getTime();
				}
			});
		}
		return items;
	}

	/**
	 * Fetches the remote file into the local one.
	 */
	public void getFileFromServer(String fromFullPathName, String toFullPathName) throws IOException {
		OutputStream out = new FileOutputStream(toFullPathName);
		try {
			if (!client().retrieveFile(trimEnd(fromFullPathName), out)) {
				throw new IOException("Cannot fetch " + fromFullPathName + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		finally {
			out.close();
		}
	}

	/**
	 * Sends the local file to the remote path.
	 */
	public void putFileToServer(String fromFullPathName, String toFullPathName) throws IOException {
		InputStream in = new FileInputStream(fromFullPathName);
		try {
			if (!client().storeFile(trimEnd(toFullPathName), in)) {
				throw new IOException("Cannot send " + toFullPathName + ": " + client.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		finally {
			in.close();
		}
	}

	/**
	 * Sends the named files of the local folder into the remote folder.
	 */
	public void putFilesToServer(String fromDir, String toDir, List names) throws IOException {
		String target = trimEnd(toDir.replace('\\', '/'));
		for (Object name : names) {
			putFileToServer(new File(fromDir, (String) name).getPath(), target + "/" + name); //$NON-NLS-1$
		}
	}

	/**
	 * Ends the session (logging out first when it can).
	 */
	public void disconnect() throws IOException {
		FTPClient ftp = client;
		client = null;
		if (ftp != null && ftp.isConnected()) {
			try {
				ftp.logout();
			}
			finally {
				ftp.disconnect();
			}
		}
	}

	private void disconnectQuietly() {
		try {
			disconnect();
		}
		catch (IOException e) {
			// the old session is gone either way
		}
	}

	private static void closeQuietly(FTPClient ftp) {
		try {
			if (ftp.isConnected()) {
				ftp.disconnect();
			}
		}
		catch (IOException e) {
			// nothing more to do
		}
	}

	/**
	 * The path without a trailing '/' and with repeated '/' (which the callers make when joining a
	 * folder ending in '/' to a path starting with one) collapsed.
	 */
	private static String trimEnd(String path) {
		String p = path == null ? "" : path.replaceAll("/{2,}", "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while (p.length() > 1 && p.endsWith("/")) { //$NON-NLS-1$
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}
}
