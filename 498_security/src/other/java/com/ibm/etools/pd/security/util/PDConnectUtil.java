/*
 * Connects the UI to an agent controller on one host and port, showing a dialog for each failure
 * and returning one of the CONNECTION_ codes. connect resolves the host and reuses a node that is
 * already connected. Otherwise it creates a node and connects on the parsed port. Security
 * exceptions go to connectUnderException, which gets credentials, switches _port to the secure
 * port, attaches a user and keystore spec, and calls connect again, so the two methods recurse
 * until success, cancel or a non-retried error. _hostAddr, _port, _userId and _node are mutable
 * state shared by these calls. Dialogs run through syncExec, which runs them on the display thread
 * and blocks the caller until they close.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.logging.tracing.control.AgentControllerUnavailableException;
import com.ibm.etools.logging.tracing.control.Application;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.security.DuplicateUserException;
import com.ibm.etools.logging.tracing.security.KeyStoreHelper;
import com.ibm.etools.logging.tracing.security.LoginFailedException;
import com.ibm.etools.logging.tracing.security.SecureConnectionRequiredException;
import com.ibm.etools.logging.tracing.security.UntrustedAgentControllerException;
import com.ibm.etools.logging.tracing.security.User;
import com.ibm.etools.logging.tracing.security.UserFactory;
import com.ibm.etools.pd.security.PDSecurityPlugin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Provides connection utility for the UI. 
 **/
public class PDConnectUtil {
	private static final String kCBIBMCopyright =
		"Acme Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Ltd. 2000, 2002";

	/**
	 * These are the codes connect returns. connectUnderException reports a cancelled login and
	 * keystore problems as CONNECTION_HOST_ERROR too.
	 */
	public final static int CONNECTION_SUCCESS = 0;
	public final static int CONNECTION_CONTROLLER_ERROR = 1;
	public final static int CONNECTION_HOST_ERROR = 2;
	public final static int CONNECTION_PORT_ERROR = 3;

	private Application _app;
	private String _port;
	private String _hostName;
	/**
	 * Stays null until connect resolves _hostName, and is then reused by every recursive retry.
	 */
	private InetAddress _hostAddr;
	/**
	 * May be null, empty, a name typed in the login dialog, or the placeholder id set in
	 * connectUnderException.
	 */
	private String _userId;
	/**
	 * Created lazily in connect or adopted by checkConnectionExists, then kept across retries.
	 * Settings made on it, such as server authentication, keystore spec and user, therefore carry
	 * into the next connect.
	 */
	private Node _node;

	/**
	 * Creates a connection helper for the given host name, agent controller
	 * port and Application.
	 */

	public PDConnectUtil(String theHostName, String port, Application theApp) {
		this(theHostName, port, null, theApp);
	}

	/**
	 * Stores the inputs without checking them. A bad host or port shows up later as a return code
	 * from connect, not here.
	 */
	public PDConnectUtil(String theHostName, String port, String userId, Application theApp) {
		this._hostName = theHostName;
		this._port = port;
		this._userId = userId;
		this._app = theApp;
	}

	/**
	 * Creates a connection helper for the given host address, agent controller
	 * port and Application.
	 */

	public PDConnectUtil(InetAddress theHostAddr, String port, Application theApp) {
		this(theHostAddr, port, null, theApp);
	}

	/**
	 * The host name is taken from the address now because the dialogs show _hostName. A null
	 * address throws NullPointerException here.
	 */
	public PDConnectUtil(InetAddress theHostAddr, String port, String userId, Application theApp) {
		this._hostAddr = theHostAddr;
		this._hostName = this._hostAddr.getHostName();
		this._port = port;
		this._userId = userId;
		this._app = theApp;
	}

	/**
	 * Connect method.  
	 * 
	 * Tries to connect to the node. Invokes appropriate 
	 * dialog boxes as required.
	 * 
	 * Possible return codes include CONNECTION_SUCCESS (connected), 
	 * CONNECTION_CONTROLLER_ERROR (controller not available), CONNECTION_PORT_ERROR 
	 * (incorrect port), and CONNECTION_HOST_ERROR (unknown host).
    */

	public final int connect() {
		// Only a helper built from a name does the lookup; an address-based helper already has
		// _hostAddr.
		try {
			// resolve the host name if no address was given
			if (_hostAddr == null)
				_hostAddr = InetAddress.getByName(_hostName);
		} catch (UnknownHostException e) {
			// _node is still null at this point, since it is only set after resolution succeeds,
			// so only the cached user is removed.
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("TIMEOUT_NODE_ERROR_");
			String err = TString.change(htmlErr, "%1", _hostName);

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, e);
			openErrorDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msg, myErr);
			return CONNECTION_HOST_ERROR;
		}
		try {
			// If a node is already connected for this address and application, it is adopted and
			// connect returns success without reconnecting.
			if (checkConnectionExists())
				return (CONNECTION_SUCCESS);
			// establish new node
			if (_node == null)
				_node = NodeFactory.createNode(_hostAddr, _app);
			// Parsing sits inside the try so that a non-numeric port is mapped to
			// CONNECTION_PORT_ERROR. For example, "10002" connects, while "abc" reaches the
			// NumberFormatException handler.
			_node.connect(Integer.parseInt(_port));
		} catch (UnknownHostException e) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("TIMEOUT_NODE_ERROR_");
			String err = TString.change(htmlErr, "%1", _hostName);

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, e);
			openErrorDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msg, myErr);
			return CONNECTION_HOST_ERROR;
		} catch (SecureConnectionRequiredException la) { // secure connection required
			// Both handlers return whatever the retry in connectUnderException yields.
			return connectUnderException(la);
		} catch (LoginFailedException lf) { // login failed
			return connectUnderException(lf);
		} catch (UntrustedAgentControllerException uae) { // untrusted agent controller
			String htmlErr = PDSecurityPlugin.getResourceString("STR_CERTIF_UNAV_ERROR_");
			String err = TString.change(htmlErr, "%1", _hostName);

			String htmlText = PDSecurityPlugin.getResourceString("STR_UNTRUSTED_AGENT_CONTROLLER");
			String msgText = TString.change(htmlText, "%1", _hostName);

			boolean yes = openQuestionDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msgText);

			// On yes, the same _node is told not to require server authentication, and connect
			// runs again. That call skips host resolution and node creation.
			if (yes) {
				// user responded 'yes', accept the untrusted agent controller
				_node.setServerAuthenticationRequired(false);
				return connect();
			}

			// 'no' chosen: remove the user and the keystore information
			// so that the next attempt starts clean.
			resetConnection();

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, uae);
			openErrorDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msg, myErr);
			return CONNECTION_CONTROLLER_ERROR;
		} catch (AgentControllerUnavailableException e) {
			// The two exceptions passed to connectUnderException are subtypes of this one, so they
			// are caught above first and only the other cases arrive here.
			String htmlErr = PDSecurityPlugin.getResourceString("STR_AGENT_CONTROLLER_UNAV_ERROR_");
			String err = TString.change(htmlErr, "%1", _hostName);

			// remove the user and the keystore information
			// so that the next attempt starts clean.
			resetConnection();

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, e);
			openErrorDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msg, myErr);
			return CONNECTION_CONTROLLER_ERROR;
		} catch (NumberFormatException e) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("INVALID_PORT");
			// String.valueOf lets a null _port, which parseInt also rejects, appear as "null" in
			// the message.
			String err = TString.change(htmlErr, "%1", String.valueOf(_port));

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, e);

			openErrorDialog(getValidShell(), PDSecurityPlugin.getResourceString("SEC_MSG"), msg, myErr);
			return CONNECTION_PORT_ERROR;
		}
		// Reached only when _node.connect returned without throwing.
		return CONNECTION_SUCCESS;

	}

	/**
	 * return the userId pertaining to this node.
	 * <br>
	 * userID may have changed in the event of a login failure
	 * <br>
	 */

	public String getUserId() {
		// After a secure retry this is the id entered in the dialog, or the placeholder id used
		// when no password was needed.
		return _userId;
	}

	/**
	 * return the node that was connected. Only fully valid if connection actually occured.
	 */

	public Node getNode() {
		// Null if connect was never called or failed before a node was created.
		return _node;
	}

	/**
	 * Removes the user from the factory and clears the node's keystore information.
	 */

	private void resetConnection() {
		// Skips the removal only for a null id; an empty id is still passed to removeUser.
		if (_userId != null)
			UserFactory.removeUser(_app, _userId);

		// _node is null when the failure came before node creation, for example during host
		// resolution.
		if (_node != null)
			_node.clearKeyStoreInfo();
	}

	/**
	 * On a security exception while connecting: asks for credentials if needed,
	 * switches to the secure port, sets the user on the node and reconnects.
	 * <br>
	 * can have recursion here !
	 */

	private int connectUnderException(AgentControllerUnavailableException la) {
		// Checked exceptions from creating users and setting up the keystore below are each turned
		// into a dialog and a return code by the catches at the end.
		try {
			User user = null;
			// An empty id is treated like null, so no cached user is looked up.
			if (_userId != null && !_userId.equals(""))
				user = UserFactory.getUser(_app, _userId);

			if (user == null) {
				// With no cached user, a password-protected secure connection prompts for
				// credentials. Every other case, including a failed login with no cached user,
				// gets a placeholder user.
				if (la instanceof SecureConnectionRequiredException && ((SecureConnectionRequiredException) la).isPasswordProtected()) {

					// launch the dialog again..
					Shell shell = getValidShell();
					// The boolean passed is true when no user id is known yet.
					PDConnectivityDialog wd = new PDConnectivityDialog(shell, _userId, _userId == null || _userId.equals(""));
					wd.setDescription(PDSecurityPlugin.getResourceString("STR_PWD_REQ_INFO"));

					// openDialog blocks through syncExec until the dialog closes, so the return
					// code read next is final.
					openDialog(shell, wd);

					int code = wd.getReturnCode();
					// A cancel ends the attempt with no retry: it resets, shows an error and
					// returns CONNECTION_HOST_ERROR.
					if (code != Window.OK) {
						resetConnection();
						String err = PDSecurityPlugin.getResourceString("STR_PWD_REQ_INFO");
						String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
						String msg = TString.change(htmlMsg, "%1", _hostName);

						Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, null);

						openErrorDialog(
							getValidShell(),
							PDSecurityPlugin.getResourceString("SEC_MSG"),
							msg,
							myErr);
						return CONNECTION_HOST_ERROR;
					}

					_userId = wd.getUserId();
					// Remove this user and create a new one
					User u = UserFactory.getUser(_app, _userId);
					if (u != null)
						UserFactory.removeUser(_app, _userId);
					user = UserFactory.createUser(_app, _userId, wd.getPassword());

				} else {
					// Even when the controller asks for no password, the node still receives a
					// User, built from fixed credentials.
					_userId = "ignoredUserId";
					user = UserFactory.createUser(_app, _userId, "dummyPass");
				}
			} else {
				// With a cached user, only a failed login prompts again. A
				// SecureConnectionRequiredException reuses the cached user as is.
				if (la instanceof LoginFailedException) {
					// launch the dialog again..
					Shell shell = getValidShell();
					PDConnectivityDialog wd =
						new PDConnectivityDialog(shell, _userId);
					wd.setDescription(PDSecurityPlugin.getResourceString("STR_LOGIN_FAILED_INFO"));
					openDialog(shell, wd);
					int code = wd.getReturnCode();
					if (code != Window.OK) {
						resetConnection();
						String err = PDSecurityPlugin.getResourceString("STR_PWD_REQ_INFO");
						String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
						String msg = TString.change(htmlMsg, "%1", _hostName);

						Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, null);

						openErrorDialog(
							getValidShell(),
							PDSecurityPlugin.getResourceString("SEC_MSG"),
							msg,
							myErr);

						return CONNECTION_HOST_ERROR;
					}
					_userId = wd.getUserId();
					// The entered id may differ from the earlier one. An existing entry gets the
					// new password in place; otherwise a new user is created.
					user = UserFactory.getUser(_app, _userId);
					if (user != null) {
						user.setPassword(wd.getPassword());
					} else {
						// If creation throws DuplicateUserException, user stays null, and that
						// null is still set on the node below.
						try {
							user = UserFactory.createUser(_app, _userId, wd.getPassword());
						} catch (DuplicateUserException de) {
							/* ignored */
						}
					}
				}
			}

			// The retry then parses the secure port taken from the exception. For example, a
			// secure port of 10003 becomes "10003" in _port.
			if (la instanceof SecureConnectionRequiredException)
				_port =
					new Long(((SecureConnectionRequiredException) la).getSecurePort()).toString();
			else {
				if (la instanceof LoginFailedException)
					_port =
						new Long(((LoginFailedException) la).getSecurePort()).toString();
			}

			// The keystore spec and user must be set before reconnecting. An IOException from here
			// goes to the handler that creates the keystore and retries.
			_node.setKeystoreSpec(PDSecurityPlugin.getKeyStoreLocation(),PDSecurityPlugin.getWorkspaceName());
			_node.setUser(user);
			// This is the recursion. A wrong password raises LoginFailedException again and comes
			// back here, so the login dialog repeats until success or cancel.
			return connect();
		} catch (DuplicateUserException he) {
			// Duplicate user: clean up so the next attempt starts fresh
			resetConnection();
			// No further connect attempt is made after the reset, yet the code returned is
			// CONNECTION_SUCCESS.
			return CONNECTION_SUCCESS;
		} catch (IOException io) {
			// The keystore probably does not exist yet; create it and retry
			try {
				// After creating the keystore, the retry uses whatever user is cached for _userId.
				// Any exception in this block ends in the key-not-found dialog.
				KeyStoreHelper.createKeyStore(PDSecurityPlugin.getKeyStoreLocation(),
				PDSecurityPlugin.getWorkspaceName());
				_node.setKeystoreSpec(PDSecurityPlugin.getKeyStoreLocation(),
				PDSecurityPlugin.getWorkspaceName());
				_node.setUser(UserFactory.getUser(_app, _userId));
				return connect();
			} catch (Exception e) {
				// The dialog attaches the original IOException, not e.
				resetConnection();
				String htmlErr = PDSecurityPlugin.getResourceString("STR_KEY_NOT_FOUND_ERROR_");
				String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

				String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
				String msg = TString.change(htmlMsg, "%1", _hostName);
				Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, io);
				openErrorDialog(
					getValidShell(),
					PDSecurityPlugin.getResourceString("SEC_MSG"),
					msg,
					myErr);

				return CONNECTION_HOST_ERROR;
			}
		} catch (CertificateException ce) {
			// Each remaining handler follows the same pattern: reset, report the keystore location
			// in the detail, and return CONNECTION_HOST_ERROR.
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("STR_KEY_LOAD_ERROR_");
			String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);

			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, ce);
			openErrorDialog(
				getValidShell(),
				PDSecurityPlugin.getResourceString("SEC_MSG"),
				msg,
				myErr);
			return CONNECTION_HOST_ERROR;
		} catch (KeyManagementException km) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("STR_KEY_MANAG_ERROR_");
			String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);

			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, km);
			openErrorDialog(
				getValidShell(),
				PDSecurityPlugin.getResourceString("SEC_MSG"),
				msg,
				myErr);
			return CONNECTION_HOST_ERROR;
		} catch (KeyStoreException ks) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("STR_KEY_STORE_ERROR_");
			String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);
			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, ks);
			openErrorDialog(
				getValidShell(),
				PDSecurityPlugin.getResourceString("SEC_MSG"),
				msg,
				myErr);
			return CONNECTION_HOST_ERROR;
		} catch (NoSuchAlgorithmException nsa) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("STR_ALGORITHM_ERROR_");
			String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);

			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, nsa);
			openErrorDialog(
				getValidShell(),
				PDSecurityPlugin.getResourceString("SEC_MSG"),
				msg,
				myErr);
			return CONNECTION_HOST_ERROR;
		} catch (UnrecoverableKeyException uk) {
			resetConnection();
			String htmlErr = PDSecurityPlugin.getResourceString("STR_UNREC_KEY_ERROR_");
			String err = TString.change(htmlErr, "%1", PDSecurityPlugin.getKeyStoreLocation());

			String htmlMsg = PDSecurityPlugin.getResourceString("CONNECTION_FAIL_TEXT");
			String msg = TString.change(htmlMsg, "%1", _hostName);

			Status myErr = new Status(IStatus.WARNING, ResourcesPlugin.PI_RESOURCES, IStatus.WARNING, err, uk);
			openErrorDialog(
				getValidShell(),
				PDSecurityPlugin.getResourceString("SEC_MSG"),
				msg,
				myErr);
			return CONNECTION_HOST_ERROR;
		}
	}

	/**
	 * Try to find if a pre-existing connection exists. If so, there is
	 * no need to re-establish connection.
	 * <br>
	 * Return true for success.
	 */
	private boolean checkConnectionExists() {
		// Any connected node that NodeFactory holds for this address and application is reused,
		// even if another caller created it.
		Node n = NodeFactory.getNode(_hostAddr, _app);
		if ((n != null) && n.isConnected()) {
			_node = n;
			return true;
		}
		return false;
	}

	private void openErrorDialog(final Shell shell, final String title, final String msg, final Status err) {
		// A null shell from getValidShell throws NullPointerException here, before any dialog is
		// shown.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, title, msg, err);
			}
		});
	}

	private void openDialog(final Shell shell, final Dialog d) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				((Window) d).open();
			}
		});
	}

	/**
	 * Tries, in order, the active window's shell, the first workbench window's shell, a new Shell
	 * on the current display, and a new Shell on the default display.
	 */
	private static Shell getValidShell() {
		Shell theShell = null;

		IWorkbench wb = PlatformUI.getWorkbench();

		if (wb != null) {
			if (wb.getActiveWorkbenchWindow() != null)
				theShell = wb.getActiveWorkbenchWindow().getShell();

			if (theShell != null && !theShell.isDisposed())
				return theShell;

			// This covers the case where no workbench window is active.
			if (wb.getWorkbenchWindows().length > 0) {
				theShell = wb.getWorkbenchWindows()[0].getShell();
				if (theShell != null && !theShell.isDisposed())
					return theShell;
			}
		}

		// Display.getCurrent is non-null only on a thread that owns a display, so on other threads
		// this step is skipped and the default display is tried.
		if (Display.getCurrent() != null) {
			theShell = new Shell(Display.getCurrent());
			if (theShell != null && !theShell.isDisposed())
				return theShell;
		}
		if (Display.getDefault() != null) {
			theShell = new Shell(Display.getDefault());
			if (theShell != null && !theShell.isDisposed())
				return theShell;
		}
		return null;

	}

	/**
	 * Written inside the syncExec runnable and read after it returns. Every question dialog of
	 * this instance shares it.
	 */
	private boolean okPressed = false;

	private boolean openQuestionDialog(final Shell shell, final String title, final String msg) {
		shell.getDisplay().syncExec(
			new Runnable() {
				public void run() {
					// syncExec finishes before openQuestionDialog returns, so okPressed holds this
					// dialog's answer when it is read.
					okPressed = MessageDialog.openQuestion(shell, title, msg);
				}
			});
		return okPressed;
	}
}
