/*
 * Wraps one JSch SSH session and sets up remote and local port forwards over it. The session is
 * opened through the Eclipse JSch service with the host, user and password from the sign-on
 * information. connectSession reuses a live session, and each tunnel method opens one on port 22
 * when none is connected. The tunnel methods then record the forwarded ports in fields, which
 * disconnectSession reads to remove the forwards before closing. The inner user-info class answers
 * JSch prompts with the stored password and shows SSH questions and messages as dialogs on the
 * display thread.
 */
package com.ibm.etools.unix.core.connectorservice;

import com.ibm.etools.unix.core.UnixCorePlugin;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jsch.core.IJSchService;
import org.eclipse.rse.core.model.SystemSignonInformation;
import org.eclipse.swt.widgets.Display;

public class SSHService
{

	/**
	 * Serves the stored password for both password and passphrase requests, and declines every
	 * passphrase prompt.
	 */
	private class TheUserInfo implements UserInfo, UIKeyboardInteractive {

		private String _password;
		private boolean _attemptedConnect = false;
		
		public TheUserInfo(String user, String password) {
			_password = password;
		}
		
		public String getPassphrase() {
			return _password;
		}

		public String getPassword() {
			return _password;
		}

		public boolean promptPassphrase(String message) {
			return false;
		}

		public boolean promptPassword(String message) {
			if (_attemptedConnect) {
				// Fall back to the stored password once keyboard-interactive was tried
				return true;
			}
			return false;
		}

		public boolean promptYesNo(final String message) {
			// syncExec blocks until the dialog closes on the UI thread, so the one-element array
			// carries the answer back to the calling thread.
			final boolean[] result = new boolean[1];
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					result[0] = MessageDialog.openQuestion(null, "SSH Message", message);
				}
			});
			return result[0];
		}

		public void showMessage(final String msg) {
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					MessageDialog.openInformation(null, "SSH Message", msg);
				}
			});
		}

		public String[] promptKeyboardInteractive(String destination, String name, String instruction,
				String[] prompt, boolean[] echo) {
			// Returns no responses to keyboard-interactive; the flag set here makes later
			// promptPassword calls on this instance return true.
			_attemptedConnect = true;
			return null;
		}
		
	}
	private SystemSignonInformation _signonInfo;
	private Session _session;
	private String _localHost;
	/**
	 * The R fields belong to the remote forward and the L fields to the local one; zero means no
	 * port has been recorded, which disconnectSession checks.
	 */
	private int _localPortR, _remotePortR;
	private int _localPortL, _remotePortL;
	private int _timeout;
	
	public SSHService(SystemSignonInformation info, String localHost) {
		_signonInfo = info;
		// The given local host is ignored; tunnels always target localhost
		_localHost = "localhost";
		// Milliseconds, used as both the socket timeout and the connect timeout, so setTimeout
		// must be called before connectSession to take effect.
		_timeout = 10000;
	}
	
	public void setTimeout(int timeout) {
		_timeout = timeout;
	}
	
	public SystemSignonInformation getSignonInformation() {
		return _signonInfo;
	}
	
	public void setSignonInformation(SystemSignonInformation info) {
		_signonInfo = info;
	}
	
	public boolean isConnected() {
		if (_session != null) {
			return _session.isConnected();
		}
		return false;
	}

	
	public String getClientIP() {
		return _localHost;
	}
	
	public int getLocalPortR() {
		return _localPortR;
	}

	public int getRemotePortR() {
		return _remotePortR;
	}

	public int getLocalPortL() {
		return _localPortL;
	}

	public int getRemotePortL() {
		return _remotePortL;
	}
	
	public void disconnectTunnelR() {
		try {
			_session.delPortForwardingR(_localPortR);
		}
		catch (Exception e)
		{}
	}

	public void disconnectTunnelL() {
		try {
			_session.delPortForwardingL(_localPortL);
		}
		catch (Exception e)
		{}
	}
	
	public void disconnectSession() {
		try {
			// A forward is removed only when a port was recorded, and failures are swallowed so
			// the session still gets disconnected.
			if (_localPortL > 0) {
				disconnectTunnelL();
			}
			if (_localPortR > 0){
				disconnectTunnelR();
			}
		}
		catch(Exception e){}
		_session.disconnect();
		_session = null;
	}
	
	public Session connectSession(int sshPort) throws JSchException {
		if (isConnected()) {
			return _session;
		}
		IJSchService service = UnixCorePlugin.getDefault().getJSchService();
		// A fresh session replaces any stale, disconnected one held in the field.
		_session = service.createSession(_signonInfo.getHostname(), sshPort, _signonInfo.getUserId());

		_session.setPassword(_signonInfo.getPassword());
		TheUserInfo info = new TheUserInfo(_signonInfo.getUserId(), _signonInfo.getPassword());
		_session.setUserInfo(info);
		// Keep-alive messages go every 200000 ms, and JSch drops the session after 6 go
		// unanswered.
		_session.setServerAliveCountMax(6);
		_session.setServerAliveInterval(200000);
        
		_session.setTimeout(_timeout);
		
        _session.connect(_timeout);
		
		return _session;
	}
	
	public int connectTunnelR(int localPort, int remotePort) throws Exception {
		return connectTunnelR(localPort, remotePort, false);
	}

	/**
	 * Forwards remotePort on the server to localPort on localhost. With findNextPort, each failure
	 * increments remotePort, so if 4035 is busy then 4036 is tried. The loop ends only on success,
	 * and the port that worked is stored and returned.
	 */
	public int connectTunnelR(int localPort, int remotePort, boolean findNextPort) throws Exception {
		try {
			String remoteHost = _signonInfo.getHostname();
			if (!isConnected()) {
				connectSession(22);
			}
			if (findNextPort) {
				boolean tunnelDone = false;
				// Loop until a port is found
				while (!tunnelDone) {
					try {
						_session.setPortForwardingR(remotePort, _localHost, localPort);
						tunnelDone = true;
					}
					catch (Exception e)
					{
						remotePort++;
					}
				}
			}
			else {
				_session.setPortForwardingR(remotePort, _localHost, localPort);
			}
			System.out.println(remoteHost + ":" + remotePort + " -> " + _localHost + ":" + localPort);
			_localPortR= localPort;
			_remotePortR = remotePort;
		}
		catch (Exception e)
		{
			// Failures are logged and rethrown, and the session is left open.
			System.out.println(e);
			e.printStackTrace();
			throw e;
		}
		return remotePort;
	}

	
	/**
	 * As in connectTunnelR, the session is opened on port 22 if needed, and findNextPort retries
	 * with remotePort raised by one per failure; the recorded remotePort is returned.
	 */
	public int connectTunnelL(int localPort, int remotePort, boolean findNextPort) throws Exception {
		try {
			String remoteHost = _signonInfo.getHostname();
			if (!isConnected()) {
				connectSession(22);
			}
			if (findNextPort) {
				boolean tunnelDone = false;
				// Loop until a port is found
				while (!tunnelDone) {
					try {
						_session.setPortForwardingL(remotePort, remoteHost, localPort);
						tunnelDone = true;
					}
					catch (Exception e)
					{
						remotePort++;
					}
				}
			}
			else {
				_session.setPortForwardingL(localPort, remoteHost, remotePort);
			}
			_localPortL= localPort;
			_remotePortL = remotePort;
		}
		catch (Exception e)
		{
			System.out.println(e);
			e.printStackTrace();
			// On any failure the session is closed and cleared, so the next call builds a new one.
			_session.disconnect();
			_session = null;
			throw e;
		}
		return remotePort;
	}
	
}
