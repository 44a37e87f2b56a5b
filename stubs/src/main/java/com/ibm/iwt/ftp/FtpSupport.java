// Stand-in for the maker's old web tooling FTP client (com.ibm.iwt.ftp.FtpSupport), which no registry
// serves: an FTP client (RFC 959) on plain sockets. The control connection goes to the server,
// directly or through a SOCKS proxy (fUseSocks); data connections are passive (PASV) or active
// (PORT); login through an FTP proxy by SITE, USER user@host or OPEN.
package com.ibm.iwt.ftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.eclipse.ui.dialogs.IOverwriteQuery;

import com.ibm.iwt.util.UserCancelledException;

public class FtpSupport {
	/** The control connection. */
	protected Socket serverSocket;
	protected boolean fUseSocks;
	protected String fSocksHostName;
	protected int fSocksPort = 1080;
	/** Asked before an existing file is replaced (by subclasses that publish). */
	protected IOverwriteQuery fOverwriteCallback;

	private boolean passive = true;
	private int connectionTimeout = 30000;
	private BufferedReader in;
	private Writer out;
	private String lastReply;
	private volatile boolean cancelled;
	/** A data connection handed to a subclass is open: its closing reply comes before the next command's. */
	private boolean transferPending;

	public void setPassiveTransferMode(boolean passive) {
		this.passive = passive;
	}

	/** @param timeout milliseconds for opening connections (0 or less: the default, 30 s) */
	public void setConnectionTimeout(int timeout) {
		this.connectionTimeout = timeout > 0 ? timeout : 30000;
	}

	public void setOverwriteCallback(IOverwriteQuery callback) {
		this.fOverwriteCallback = callback;
	}

	/** Stops the transfer running now; it ends with a UserCancelledException. */
	public void cancel() {
		cancelled = true;
	}

	private Socket connect(String host, int port) throws IOException {
		Socket socket = fUseSocks && fSocksHostName != null
				? new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(fSocksHostName, fSocksPort)))
				: new Socket();
		socket.connect(new InetSocketAddress(host, port), connectionTimeout);
		return socket;
	}

	/** Connects the control connection and reads the server's greeting. */
	public void openServer(String host, int port) throws IOException {
		closeServer();
		serverSocket = connect(host, port);
		in = new BufferedReader(new InputStreamReader(serverSocket.getInputStream(), "ISO-8859-1")); //$NON-NLS-1$
		out = new OutputStreamWriter(serverSocket.getOutputStream(), "ISO-8859-1"); //$NON-NLS-1$
		int code = readReply();
		if (code != 220) {
			closeServer();
			throw new IOException(lastReply);
		}
	}

	public boolean serverIsOpen() {
		return serverSocket != null && !serverSocket.isClosed();
	}

	public void closeServer() throws IOException {
		if (serverSocket == null) {
			return;
		}
		try {
			if (!serverSocket.isClosed()) {
				try {
					command("QUIT"); //$NON-NLS-1$
				}
				catch (IOException e) {
					// closing anyway
				}
			}
		}
		finally {
			serverSocket.close();
			serverSocket = null;
		}
	}

	/** Sends a command and returns the reply code (the whole reply: {@link #getLastReply()}). */
	protected int command(String cmd) throws IOException {
		if (serverSocket == null) {
			throw new IOException("Not connected"); //$NON-NLS-1$
		}
		if (transferPending) {
			transferPending = false;
			readReply();
		}
		out.write(cmd + "\r\n"); //$NON-NLS-1$
		out.flush();
		return readReply();
	}

	private int readReply() throws IOException {
		String line = in.readLine();
		if (line == null || line.length() < 3) {
			throw new IOException("Connection closed by the server"); //$NON-NLS-1$
		}
		StringBuffer reply = new StringBuffer(line);
		if (line.length() > 3 && line.charAt(3) == '-') {
			String end = line.substring(0, 3) + " "; //$NON-NLS-1$
			do {
				line = in.readLine();
				if (line == null) {
					throw new IOException("Connection closed by the server"); //$NON-NLS-1$
				}
				reply.append('\n').append(line);
			} while (!line.startsWith(end));
		}
		lastReply = reply.toString();
		try {
			return Integer.parseInt(lastReply.substring(0, 3));
		}
		catch (NumberFormatException e) {
			throw new IOException("Bad reply: " + lastReply); //$NON-NLS-1$
		}
	}

	public String getLastReply() {
		return lastReply;
	}

	private void expect(int code, String cmd) throws IOException {
		int got = command(cmd);
		if (got / 100 != code / 100) {
			throw new IOException(lastReply);
		}
	}

	public void login(String user, String password) throws IOException {
		int code = command("USER " + user); //$NON-NLS-1$
		if (code == 331 || code == 332) {
			code = command("PASS " + (password == null ? "" : password)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (code / 100 != 2) {
			throw new IOException(lastReply);
		}
	}

	/** Through a proxy logged in to already: SITE host, then the server's login. */
	public void loginPastFirewall(String host, String user, String password) throws IOException {
		expect(200, "SITE " + host); //$NON-NLS-1$
		login(user, password);
	}

	/** Through a proxy: USER user@host, then the server's password. */
	public void loginPastFirewall2(String host, String user, String password) throws IOException {
		login(user + "@" + host, password); //$NON-NLS-1$
	}

	/** Through a proxy logged in to already: OPEN host, then the server's login. */
	public void loginPastFirewall3(String host, String user, String password) throws IOException {
		expect(200, "OPEN " + host); //$NON-NLS-1$
		login(user, password);
	}

	public String pwd() throws IOException {
		expect(257, "PWD"); //$NON-NLS-1$
		int first = lastReply.indexOf('"');
		int last = lastReply.lastIndexOf('"');
		if (first < 0 || last <= first) {
			return lastReply.substring(4).trim();
		}
		return lastReply.substring(first + 1, last).replace("\"\"", "\""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void cd(String dir) throws IOException {
		if (dir == null || dir.length() == 0) {
			return;
		}
		expect(250, "CWD " + dir); //$NON-NLS-1$
	}

	public void mkdir(String dir) throws IOException {
		expect(257, "MKD " + dir); //$NON-NLS-1$
	}

	public void deleteFile(String path) throws IOException {
		expect(250, "DELE " + path); //$NON-NLS-1$
	}

	public void deleteDir(String path) throws IOException {
		expect(250, "RMD " + path); //$NON-NLS-1$
	}

	public void ascii() throws IOException {
		expect(200, "TYPE A"); //$NON-NLS-1$
	}

	public void binary() throws IOException {
		expect(200, "TYPE I"); //$NON-NLS-1$
	}

	/** Opens the data connection of a transfer command; the caller reads or writes it, then calls endTransfer. */
	private Socket openData(String cmd) throws IOException {
		return openData(cmd, passive);
	}

	/**
	 * Opens the data connection of a transfer command in active mode (PORT) for the subclass to read or
	 * write and close; the transfer's closing reply is read before the next command.
	 */
	protected Socket openDataConnection(String cmd) throws IOException {
		Socket data = openData(cmd, false);
		transferPending = true;
		return data;
	}

	/** As {@link #openDataConnection(String)}, in passive mode (PASV). */
	protected Socket openDataConnectionPASV(String cmd) throws IOException {
		Socket data = openData(cmd, true);
		transferPending = true;
		return data;
	}

	private Socket openData(String cmd, boolean passiveMode) throws IOException {
		cancelled = false;
		if (passiveMode || fUseSocks) {
			expect(227, "PASV"); //$NON-NLS-1$
			int open = lastReply.indexOf('(');
			int close = lastReply.indexOf(')', open + 1);
			String[] n = (open >= 0 && close > open ? lastReply.substring(open + 1, close) : lastReply.substring(4)).split(","); //$NON-NLS-1$
			if (n.length < 6) {
				throw new IOException("Bad PASV reply: " + lastReply); //$NON-NLS-1$
			}
			int port = Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim());
			String host = n[0].trim() + "." + n[1].trim() + "." + n[2].trim() + "." + n[3].trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (fUseSocks || "0.0.0.0".equals(host)) { //$NON-NLS-1$
				host = serverSocket.getInetAddress().getHostAddress();
			}
			Socket data = connect(host, port);
			int code = command(cmd);
			if (code / 100 != 1) {
				data.close();
				throw new IOException(lastReply);
			}
			return data;
		}
		ServerSocket listener = new ServerSocket(0, 1, serverSocket.getLocalAddress());
		try {
			listener.setSoTimeout(connectionTimeout);
			byte[] a = serverSocket.getLocalAddress().getAddress();
			int port = listener.getLocalPort();
			expect(200, "PORT " + (a[0] & 255) + "," + (a[1] & 255) + "," + (a[2] & 255) + "," + (a[3] & 255) + "," + (port >> 8) + "," + (port & 255)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			int code = command(cmd);
			if (code / 100 != 1) {
				throw new IOException(lastReply);
			}
			return listener.accept();
		}
		finally {
			listener.close();
		}
	}

	private void endTransfer() throws IOException {
		int code = readReply();
		if (code / 100 != 2) {
			throw new IOException(lastReply);
		}
	}

	/** The entries of the current directory. */
	public Vector list() throws IOException {
		Vector items = new Vector();
		Socket data = openData("LIST"); //$NON-NLS-1$
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(data.getInputStream(), "ISO-8859-1")); //$NON-NLS-1$
			String line;
			while ((line = reader.readLine()) != null) {
				DirectoryItem item = DirectoryItem.parse(line);
				if (item != null) {
					items.add(item);
				}
			}
		}
		finally {
			data.close();
		}
		endTransfer();
		return items;
	}

	/** Fetches a server file into the stream. */
	public void get(String remotePath, OutputStream target) throws IOException {
		Socket data = openData("RETR " + remotePath); //$NON-NLS-1$
		try {
			copy(data.getInputStream(), target);
		}
		finally {
			data.close();
		}
		endTransfer();
	}

	/** Sends the local file dir/fileName to the server's current directory under the same name. */
	public void put(String localDir, String fileName) throws IOException {
		File file = new File(localDir, fileName);
		InputStream source = new FileInputStream(file);
		try {
			Socket data = openData("STOR " + fileName.replace('\\', '/')); //$NON-NLS-1$
			try {
				copy(source, data.getOutputStream());
			}
			finally {
				data.close();
			}
		}
		finally {
			source.close();
		}
		endTransfer();
	}

	private void copy(InputStream from, OutputStream to) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = from.read(buffer)) > 0) {
			if (cancelled) {
				throw new UserCancelledException();
			}
			to.write(buffer, 0, n);
		}
		to.flush();
	}

	/** The address the control connection uses locally (for active mode). */
	protected InetAddress getLocalAddress() {
		return serverSocket == null ? null : serverSocket.getLocalAddress();
	}
}
