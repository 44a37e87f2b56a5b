package com.ibm.etools.pd.security.util;

import com.ibm.etools.logging.tracing.control.AgentControllerUnavailableException;
import com.ibm.etools.logging.tracing.control.Application;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.security.DuplicateUserException;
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
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.execution.security.ISecureClientParameters;
import org.eclipse.hyades.execution.security.KeystoreHelper;
import org.eclipse.hyades.security.SecurityPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * This class provides basic support for connecting with the Agent Controller
 * using PD security.
 * </p>
 */

public class PDConnectUtil {
	public static final int CONNECTION_SUCCESS = 0;
	public static final int CONNECTION_CONTROLLER_ERROR = 1;
	public static final int CONNECTION_HOST_ERROR = 2;
	public static final int CONNECTION_PORT_ERROR = 3;
	public static final int CONNECTION_SECURITY_NOT_SUPPORTED = 4;
	private Application _app;
	private String _port;
	private String _hostName;
	private InetAddress _hostAddr;
	private String _userId;
	private Node _node;
	private ISecureClientParameters _parameters;

	/**
	 * Creates an instance of the class using specified target destination, port
	 * number and <code>Application</code> object.
	 * 
	 * @param hostName
	 *            IP address (or host name) of target destination.
	 * @param port
	 *            Port number of the agent controller for target machine.
	 * @param app
	 *            An <code>Application</code> object used in identification
	 *            of agent controller clients.
	 */
	public PDConnectUtil(String hostName, String port, Application app) {
		this(hostName, port, null, app);
	} // PDConnectUtil

	/**
	 * Creates an instance of the class using specified target destination, port
	 * number, user ID and <code>Application</code> object.
	 * 
	 * @param hostName
	 *            IP address (or host name) of target destination.
	 * @param port
	 *            Port number of the agent controller for target machine.
	 * @param userId
	 *            String value of user ID.
	 * @param app
	 *            An <code>Application</code> object used in identification
	 *            of agent controller clients.
	 */
	public PDConnectUtil(String hostName, String port, String userId,
			Application app) {
		_hostName = hostName;
		_port = port;
		_userId = userId;
		_app = app;
	} // PDConnectUtil

	/**
	 * Creates an instance of the class using specified target destination, port
	 * number and <code>Application</code> object.
	 * 
	 * @param hostAddr
	 *            InetAddress of target destination.
	 * @param port
	 *            Port number of the agent controller for target machine.
	 * @param app
	 *            An <code>Application</code> object used in identification
	 *            of agent controller clients.
	 */
	public PDConnectUtil(InetAddress hostAddr, String port, Application app) {
		this(hostAddr, port, null, app);
	} // PDConnectUtil

	/**
	 * Creates an instance of the class using specified target destination, port
	 * number, user ID and <code>Application</code> object.
	 * 
	 * @param hostAddr
	 *            InetAddress of target destination.
	 * @param port
	 *            Port number of the agent controller for target machine.
	 * @param userId
	 *            String value of user ID.
	 * @param app
	 *            An <code>Application</code> object used in identification
	 *            of agent controller clients.
	 */
	public PDConnectUtil(InetAddress hostAddr, String port, String userId,
			Application app) {
		_hostAddr = hostAddr;
		_hostName = _hostAddr.getHostName();
		_port = port;
		_userId = userId;
		_app = app;
	} // PDConnectUtil

	/**
	 * This method looks up the <code>JSSESecurityProviders</code> extension
	 * point and registers the first client parameters found there.
	 * 
	 * @return The parameter object used to tell the <code>Node</code> how to
	 *         connect in a secure manner
	 */
	private ISecureClientParameters getClientParms() {

		IPluginRegistry pluginRegistry = Platform.getPluginRegistry();
		/*
		 * Get the extension point and return null as a default in case we fail
		 */

		IConfigurationElement[] configElements = Platform.getPluginRegistry()
				.getConfigurationElementsFor(SecurityPlugin.getPluginId(),
						"JSSESecurityProviders");
		for (int i = 0; i < configElements.length; i++) {
			// Get the next configuration element
			IConfigurationElement configElement = configElements[i];
			// Get the data passed into the tag for the plugin, note that this
			// comes back as a string only
			String securityProviderName = configElement.getAttribute("name");
			String securityProviderClass = configElement.getAttribute("class");

			if (securityProviderClass != null) {
				try {
					Object o = configElement.createExecutableExtension("class");
					if (o instanceof ISecureClientParameters) {
						ISecureClientParameters clientParms = (ISecureClientParameters) o;
						Security.addProvider(clientParms.getSecurityProvider());
						clientParms.getKeystoreManager().setProvider(
								clientParms.getSecurityProvider());
						return (ISecureClientParameters) o;
					}
				} catch (CoreException ce) {
					// skip this element and try the next one
				}
			}
		}
		return null;
	}

	/**
	 * This method connects to the agent controller.
	 * 
	 * @return <code>int</code> status of the connection result
	 */
	public final int connect() {
		try {
			if (_hostAddr == null) {
				_hostAddr = InetAddress.getByName(_hostName);
			}
		} catch (UnknownHostException exception) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("TIMEOUT_NODE_ERROR_"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, exception);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		}

		try {
			if (checkConnectionExists()) {
				return CONNECTION_SUCCESS;
			}
			if ( _node == null ) {
				_node = NodeFactory.createNode(_hostAddr, _app);
			}
			_node.connect( Integer.parseInt( _port ) );
		} catch (UnknownHostException exception) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("TIMEOUT_NODE_ERROR_"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, exception);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		} catch (SecureConnectionRequiredException exception) {
			return connectUnderException(exception);
		} catch (LoginFailedException exception) {
			return connectUnderException(exception);
		} catch (UntrustedAgentControllerException exception) {
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_CERTIF_UNAV_ERROR_"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			String messageText = TString.change(SecurityPlugin
					.getResourceString("STR_UNTRUSTED_AGENT_CONTROLLER"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					_hostName);
			if (!openQuestionDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText)) { //$NON-NLS-1$
				resetConnection();
				String connectionFailText = TString.change(SecurityPlugin
						.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
						_hostName);
				Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
						IStatus.WARNING, errorMsg, exception);
				openErrorDialog(getValidShell(), SecurityPlugin
						.getResourceString("SEC_MSG"), connectionFailText, status); //$NON-NLS-1$
				return CONNECTION_CONTROLLER_ERROR;
			}
			ISecureClientParameters clientParms = _node.getSecurityParameters();
			if (clientParms != null) {
				clientParms.disableServerAuthentication();
			}
			return connect();
		} catch (AgentControllerUnavailableException exception) {
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_AGENT_CONTROLLER_UNAV_ERROR_"), //$NON-NLS-1$
					"%1", _hostName); //$NON-NLS-1$
			
			resetConnection();
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, exception);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_CONTROLLER_ERROR;
		} catch (NumberFormatException exception) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("INVALID_PORT_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					String.valueOf(_port));
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, exception);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_PORT_ERROR;
		}
		return CONNECTION_SUCCESS;
	}

	/**
	 * This method returns the user ID currently being used for connection.
	 * 
	 * @return User ID String.
	 */
	public String getUserId() {
		return _userId;
	}

	/**
	 * This method returns the <code>Node</code> being used for connection.
	 * 
	 * @return AC Node.
	 */
	public Node getNode() {
		return _node;
	}

	/**
	 * Resets and clean up connection status.
	 */
	private void resetConnection() {
		if (_userId != null) {
			UserFactory.removeUser(_app, _userId);
		}
		if (_node != null) {
			_node.setSecurityParameters(null);
		}
	}

	/**
	 * Sets up the user and security parameters required by the given
	 * exception and retries the connection.
	 */
	private int connectUnderException(AgentControllerUnavailableException exception) {
		try {
			User user = null;

			if (_userId != null && !_userId.equals("")) { //$NON-NLS-1$
				user = UserFactory.getUser(_app, _userId);
			}
			if (user == null) {
				if (exception instanceof SecureConnectionRequiredException
						&& ((SecureConnectionRequiredException) exception)
								.isPasswordProtected()) {
					Shell shell = getValidShell();
					PDConnectivityDialog connectivityDialog = new PDConnectivityDialog(
							shell, _userId, (_userId == null || _userId
									.equals("")) ? true : false); //$NON-NLS-1$
					String description = SecurityPlugin
							.getResourceString("STR_PWD_REQ_INFO_"); //$NON-NLS-1$

					connectivityDialog.setDescription(description);
					openDialog(shell, connectivityDialog);

					if (connectivityDialog.getReturnCode() != IDialogConstants.OK_ID) {
						resetConnection();
						String info = SecurityPlugin
								.getResourceString("STR_PWD_REQ_INFO_"); //$NON-NLS-1$
						String messageText = TString.change(SecurityPlugin
								.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
								_hostName);
						Status status = new Status(IStatus.WARNING,"org.eclipse.core.resources",IStatus.WARNING, info, null); //$NON-NLS-1$
						openErrorDialog(getValidShell(), SecurityPlugin.getResourceString("SEC_MSG"), messageText,status); //$NON-NLS-1$
						return CONNECTION_HOST_ERROR;
					} else {
						_userId = connectivityDialog.getUserId();
						if (UserFactory.getUser(_app, _userId) != null) {
							UserFactory.removeUser(_app, _userId);
						}
						user = UserFactory.createUser(_app, _userId,
								connectivityDialog.getPassword());
					}
				} else {
					/*
					 * No password is required, so any user name is accepted
					 */
					_userId = "ignoredUserId"; //$NON-NLS-1$
					user = UserFactory.createUser(_app, _userId, "dummyPass"); //$NON-NLS-1$

				}
			} else if (exception instanceof LoginFailedException) {
				Shell shell = getValidShell();
				PDConnectivityDialog connectivityDialog = new PDConnectivityDialog(
						shell, _userId);
				String description = SecurityPlugin
						.getResourceString("STR_LOGIN_FAILED_INFO_"); //$NON-NLS-1$
				connectivityDialog.setDescription(description);

				openDialog(shell, connectivityDialog);

				if (connectivityDialog.getReturnCode() != IDialogConstants.OK_ID) {
					resetConnection();
					String info = SecurityPlugin
							.getResourceString("STR_PWD_REQ_INFO_"); //$NON-NLS-1$
					String messageText = TString.change(SecurityPlugin
							.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
							_hostName);
					Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
							IStatus.WARNING, info, null);
					openErrorDialog(getValidShell(), SecurityPlugin
							.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
					return CONNECTION_HOST_ERROR;
				}
				_userId = connectivityDialog.getUserId();
				user = UserFactory.getUser(_app, _userId);
				if (user != null) {
					user.setPassword(connectivityDialog.getPassword());
				} else {
					try {
						user = UserFactory.createUser(_app, _userId,
								connectivityDialog.getPassword());
					} catch (DuplicateUserException de) {
					}
				}
			}
			if (exception instanceof SecureConnectionRequiredException) {
				_port = new Long(((SecureConnectionRequiredException) exception)
						.getSecurePort()).toString();
			} else if (exception instanceof LoginFailedException) {
				_port = new Long(((LoginFailedException) exception)
						.getSecurePort()).toString();
			}

			if (_node.getSecurityParameters() == null) {
				if (getClientParms() == null) {
					resetConnection();
					String errorMsg = TString.change(SecurityPlugin
							.getResourceString("STR_CLIENT_CANNOT_USE_SECURITY_ERROR_"), //$NON-NLS-1$
							"%1", _hostName); //$NON-NLS-1$
					String messageText = TString.change(SecurityPlugin
							.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
							_hostName);
					Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
							IStatus.WARNING, errorMsg, null);
					openErrorDialog(getValidShell(), SecurityPlugin
							.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
					return CONNECTION_SECURITY_NOT_SUPPORTED;
				}
				_node.setSecurityParameters(getClientParms());
				_node.getSecurityParameters().getKeystoreManager()
					.loadKeystore(
						_node.getSecurityParameters().getKeystoreFileName(),
						_node.getSecurityParameters()
							.getKeystoreFilepassword());
			}

			_node.setUser(user);
			return connect();
		} catch (DuplicateUserException userExists) {
			resetConnection();
			return CONNECTION_SUCCESS;
		} catch (IOException io) {
			// The keystore could not be loaded; create it and retry
			try {
				if (_node.getSecurityParameters() == null) {
					resetConnection();
					String errorMsg = TString.change(SecurityPlugin
							.getResourceString("STR_CLIENT_CANNOT_USE_SECURITY_ERROR_"), //$NON-NLS-1$
							"%1", _hostName); //$NON-NLS-1$
					String messageText = TString.change(SecurityPlugin
							.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
							_hostName);
					Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
							IStatus.WARNING, errorMsg, io);
					openErrorDialog(getValidShell(), SecurityPlugin
							.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
					return CONNECTION_SECURITY_NOT_SUPPORTED;
				}
				KeystoreHelper.createKeyStore(SecurityPlugin
						.getKeyStoreLocation(), SecurityPlugin
						.getWorkspaceName());
				_node.setSecurityParameters(getClientParms());
				_node.getSecurityParameters().getKeystoreManager()
					.loadKeystore(
						_node.getSecurityParameters().getKeystoreFileName(),
						_node.getSecurityParameters()
							.getKeystoreFilepassword());

				_node.setUser(UserFactory.getUser(_app, _userId));
				return connect();
			} catch (Exception ex) {
				resetConnection();
				String errorMsg = TString.change(SecurityPlugin
						.getResourceString("STR_KEY_NOT_FOUND_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
						PDSecurityPlugin.getKeyStoreLocation());
				String messageText = TString.change(SecurityPlugin
						.getResourceString("CONNECTION_FAIL_TEXT"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
						_hostName);
				Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
						IStatus.WARNING, errorMsg, io);
				openErrorDialog(getValidShell(), SecurityPlugin
						.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
				return CONNECTION_HOST_ERROR;
			}
		} catch (CertificateException ce) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_KEY_LOAD_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					PDSecurityPlugin.getKeyStoreLocation());
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, ce);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		} catch (KeyManagementException kme) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_KEY_MANAG_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					PDSecurityPlugin.getKeyStoreLocation());
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, kme);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		} catch (KeyStoreException kse) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_KEY_STORE_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					PDSecurityPlugin.getKeyStoreLocation());
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, kse);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		} catch (NoSuchAlgorithmException nsae) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_ALGORITHM_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					PDSecurityPlugin.getKeyStoreLocation());
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, nsae);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		} catch (UnrecoverableKeyException uke) {
			resetConnection();
			String errorMsg = TString.change(SecurityPlugin
					.getResourceString("STR_UNREC_KEY_ERROR_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
					PDSecurityPlugin.getKeyStoreLocation());
			String messageText = TString.change(SecurityPlugin
					.getResourceString("CONNECTION_FAIL_TEXT"), "%1", _hostName); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, errorMsg, uke);
			openErrorDialog(getValidShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), messageText, status); //$NON-NLS-1$
			return CONNECTION_HOST_ERROR;
		}
	}

	private boolean checkConnectionExists() {
		// Look in the existing connections
		Node node = NodeFactory.getNode(_hostAddr, _app);
		if (node != null && node.isConnected()) {
			_node = node;
			return true;
		}
		return false;
	}


	private void openErrorDialog(final Shell shell, final String title,
			final String msg, final Status err) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, title, msg, err);
			}
		});
	}

	private void openDialog(final Shell shell, final Dialog dialog) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});
	}

	private static Shell getValidShell(){
		Object returnShell = null;
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null)
		{
			if (workbench.getActiveWorkbenchWindow() != null)
			{
				returnShell = workbench.getActiveWorkbenchWindow().getShell();
				if (returnShell == null || ((Shell)returnShell).isDisposed())
				{
					returnShell = null;
				}
				else
					return (Shell)returnShell;
			}
			if (returnShell == null)
			{
				if (workbench.getWorkbenchWindows().length > 0)
				{
					returnShell = workbench.getWorkbenchWindows()[0].getShell();
				    if (returnShell == null || ((Shell)returnShell).isDisposed())
				    {
				    	returnShell = null;
				    }
				    else
				    	return (Shell)returnShell;
				}
			}
		}
		if (returnShell == null)
		{
			if (Display.getCurrent() != null)
			{
				returnShell = new Shell(Display.getCurrent());
				if (returnShell == null || ((Shell)returnShell).isDisposed())
				{
					returnShell = null;
				}
				else
					return (Shell)returnShell;
			}
			if (returnShell == null)
			{
				if (Display.getDefault() != null)
				{
					returnShell = new Shell(Display.getDefault());
				    if (returnShell == null || ((Shell)returnShell).isDisposed())
				    	returnShell = null;
				    else
				    	return (Shell)returnShell;
				}
			}
		}
		return null;
	}
	private boolean okPressed = false;
	private boolean openQuestionDialog(final Shell shell, final String title, final String msg) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				okPressed = MessageDialog.openQuestion(shell, title, msg);
			}
		});
		return okPressed;
	}
}
