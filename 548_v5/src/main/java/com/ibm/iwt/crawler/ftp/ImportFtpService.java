package com.ibm.iwt.crawler.ftp;

import com.ibm.iwt.crawler.common.ImportException;
import com.ibm.iwt.ftp.DirectoryItem;
import com.ibm.iwt.ftp.FTPRequest;
import com.ibm.iwt.ftp.FTPResponse;
import com.ibm.iwt.publish.api.FtpFirewall;
import com.ibm.iwt.util.UserCancelledException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The FTP session of an FTP site crawl, on Apache Commons Net: it logs in to one host (directly,
 * through a SOCKS server or through an FTP proxy firewall), lists folders and downloads files in
 * binary mode.
 */
public class ImportFtpService {

	private static final int BUFFER_SIZE = 8192;

	private final String host;

	private final int port;

	private final FTPConnectionParams params;

	/**
	 * Whether server paths are taken relative to the folder the login starts in.
	 */
	private final boolean relativePaths;

	private final IProgressMonitor monitor;

	private int connectionTimeout;

	private FTPClient client;

	/**
	 * @param host
	 *            the FTP server
	 * @param port
	 *            its control port
	 * @param params
	 *            the login data
	 * @param relativePaths
	 *            whether paths are relative to the login folder (the host URL is not absolute)
	 * @param monitor
	 *            the progress monitor whose cancelling stops a download
	 */
	public ImportFtpService(String host, int port, FTPConnectionParams params, boolean relativePaths,
			IProgressMonitor monitor) {
		this.host = host;
		this.port = port;
		this.params = params;
		this.relativePaths = relativePaths;
		this.monitor = monitor;
	}

	/**
	 * @param timeout
	 *            the time-out of connecting and of each reply, in milliseconds; 0 for none
	 */
	public void setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
	}

	/**
	 * Opens the session and logs in.
	 */
	public void setup() throws ImportException {
		FTPClient ftp = new FTPClient();
		if (connectionTimeout > 0) {
			ftp.setConnectTimeout(connectionTimeout);
			ftp.setDefaultTimeout(connectionTimeout);
			ftp.setDataTimeout(java.time.Duration.ofMillis(connectionTimeout));
		}
		FtpFirewall firewall = params.isUseFirewall() ? params.getFirewallData() : null;
		try {
			if (firewall != null && firewall.getUseSocks()) {
				ftp.setProxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(firewall.getSocksHostName(), firewall
						.getSocksPort())));
				ftp.connect(host, port);
				checkReply(ftp, "connect"); //$NON-NLS-1$
				login(ftp, params.getUserName(), params.getPassword());
			}
			else if (firewall != null) {
				ftp.connect(firewall.getHostname(), firewall.getPort());
				checkReply(ftp, "connect to the firewall"); //$NON-NLS-1$
				loginThroughProxy(ftp, firewall);
			}
			else {
				ftp.connect(host, port);
				checkReply(ftp, "connect"); //$NON-NLS-1$
				login(ftp, params.getUserName(), params.getPassword());
			}
			if (params.isPasvMode()) {
				ftp.enterLocalPassiveMode();
			}
			else {
				ftp.enterLocalActiveMode();
			}
			if (!ftp.setFileType(FTP.BINARY_FILE_TYPE)) {
				throw new ImportException("Binary mode refused: " + ftp.getReplyString()); //$NON-NLS-1$
			}
			client = ftp;
		}
		catch (IOException e) {
			close(ftp);
			throw new ImportException("Cannot open the FTP session to " + host + ":" + port + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (ImportException e) {
			close(ftp);
			throw e;
		}
	}

	private void loginThroughProxy(FTPClient ftp, FtpFirewall firewall) throws IOException, ImportException {
		String target = port == FTP.DEFAULT_PORT ? host : host + ":" + port; //$NON-NLS-1$
		String user = params.getUserName() == null ? "" : params.getUserName(); //$NON-NLS-1$
		switch (firewall.getType()) {
		case FtpFirewall.TYPE_SITE:
			proxyLogin(ftp, firewall);
			command(ftp, "SITE", target); //$NON-NLS-1$
			login(ftp, user, params.getPassword());
			break;
		case FtpFirewall.TYPE_OPEN:
			proxyLogin(ftp, firewall);
			command(ftp, "OPEN", target); //$NON-NLS-1$
			login(ftp, user, params.getPassword());
			break;
		case FtpFirewall.TYPE_USER:
			proxyLogin(ftp, firewall);
			login(ftp, user + "@" + target, params.getPassword()); //$NON-NLS-1$
			break;
		case FtpFirewall.TYPE_USER_NO_LOGON:
			login(ftp, user + "@" + target, params.getPassword()); //$NON-NLS-1$
			break;
		default:
			login(ftp, user, params.getPassword());
			break;
		}
	}

	private static void proxyLogin(FTPClient ftp, FtpFirewall firewall) throws IOException, ImportException {
		if (firewall.getUserID() != null && firewall.getUserID().trim().length() > 0) {
			login(ftp, firewall.getUserID().trim(), firewall.getPassword());
		}
	}

	private static void command(FTPClient ftp, String command, String argument) throws IOException, ImportException {
		if (!FTPReply.isPositiveCompletion(ftp.sendCommand(command, argument))) {
			throw new ImportException(command + " " + argument + " refused: " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void login(FTPClient ftp, String user, String password) throws IOException, ImportException {
		String name = user == null || user.length() == 0 ? "anonymous" : user; //$NON-NLS-1$
		if (!ftp.login(name, password == null ? "" : password)) { //$NON-NLS-1$
			throw new ImportException("Login of " + name + " refused: " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void checkReply(FTPClient ftp, String what) throws ImportException {
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			throw new ImportException("Cannot " + what + ": " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @param path
	 *            the server path of a folder
	 * @return the folder's entries, as {@link com.ibm.iwt.ftp.IDirectoryItem}s
	 */
	public Vector list(String path) throws ImportException {
		FTPClient ftp = client();
		String serverPath = serverPath(path);
		try {
			FTPFile[] files = ftp.listFiles(serverPath);
			if (files.length == 0 && !FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				throw new ImportException("Cannot list " + serverPath + ": " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			Vector items = new Vector();
			for (int i = 0; i < files.length; i++) {
				FTPFile f = files[i];
				if (f == null) {
					continue;
				}
				Date time = f.getTimestamp() == null ? null : f.getTimestamp().getTime();
				items.addElement(new DirectoryItem(f.getName(), f.isDirectory(), f.getSize(), time));
			}
			return items;
		}
		catch (IOException e) {
			throw new ImportException("Cannot list " + serverPath + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Downloads the requested file: into the response's temporary file when it has one, else into
	 * memory; the response's body then reads the downloaded contents. An aborted response is not
	 * downloaded.
	 * @exception UserCancelledException
	 *                when the progress monitor was cancelled during the download
	 */
	public void getFile(FTPRequest request, FTPResponse response) throws ImportException, UserCancelledException {
		if (response.isAbortFlag()) {
			return;
		}
		FTPClient ftp = client();
		String serverPath = serverPath(request.getURL().getFile());
		File temp = response.getOSTempDest();
		InputStream in = null;
		OutputStream out = null;
		try {
			ByteArrayOutputStream memory = null;
			if (temp != null) {
				out = new FileOutputStream(temp);
			}
			else {
				memory = new ByteArrayOutputStream();
				out = memory;
			}
			in = ftp.retrieveFileStream(serverPath);
			if (in == null) {
				throw new ImportException("Cannot fetch " + serverPath + ": " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			byte[] buffer = new byte[BUFFER_SIZE];
			int read;
			while ((read = in.read(buffer)) != -1) {
				if (monitor != null && monitor.isCanceled()) {
					in.close();
					in = null;
					ftp.abort();
					ftp.completePendingCommand();
					throw new UserCancelledException();
				}
				out.write(buffer, 0, read);
			}
			in.close();
			in = null;
			out.close();
			out = null;
			if (!ftp.completePendingCommand()) {
				throw new ImportException("Cannot fetch " + serverPath + ": " + ftp.getReplyString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			response.setBody(temp != null ? (InputStream) new FileInputStream(temp) : new ByteArrayInputStream(memory
					.toByteArray()));
		}
		catch (UserCancelledException e) {
			throw e;
		}
		catch (IOException e) {
			throw new ImportException("Cannot fetch " + serverPath + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private FTPClient client() throws ImportException {
		if (client == null || !client.isConnected()) {
			throw new ImportException("No FTP session to " + host); //$NON-NLS-1$
		}
		return client;
	}

	private String serverPath(String path) {
		String p = path == null ? "" : path; //$NON-NLS-1$
		int type = p.indexOf(";type="); //$NON-NLS-1$
		if (type >= 0) {
			p = p.substring(0, type);
		}
		if (relativePaths) {
			while (p.startsWith("/")) { //$NON-NLS-1$
				p = p.substring(1);
			}
			return p.length() == 0 ? "." : p; //$NON-NLS-1$
		}
		return p.length() == 0 ? "/" : p; //$NON-NLS-1$
	}

	private static void close(FTPClient ftp) {
		try {
			if (ftp.isConnected()) {
				ftp.disconnect();
			}
		}
		catch (IOException e) {
			// nothing more to do
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			}
			catch (IOException e) {
				// already failed or closed
			}
		}
	}
}
