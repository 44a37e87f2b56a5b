/*
 * Builds the wizard page on which a user supplies a broker server's connection settings: host,
 * queue manager, listener port, HTTP listener port, security exit class and jar, and SSL cipher
 * suite, names and stores. Two radio options compete: take all values from a valid .configmgr file
 * found at the top of an open workspace project, or type them by hand. Each setting is held three
 * ways: a cached string, the widget showing it, and for most fields an int validity flag that the
 * validators set. Modify listeners re-read a widget, validate it, report the first failing field
 * through the wizard handle, and copy good values into the server working copy once setServer has
 * supplied one. The constructor builds every widget before determineConfigmgrOption runs, because
 * loading a file writes into those widgets.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.preferences.MBDASSLPreferencePageHelper;
import com.ibm.etools.mft.admin.ui.BAFileFieldEditor;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.runtime.core.util.MBServerUIUtil;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.server.IMBServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import java.io.File;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;

/**
 * Wizard composite for entering the test server connection parameters.
 */
public class MBTestServerConnectionParamsWizardComposite extends Composite implements BARConstants, IMBRuntimeConstants, ModifyListener, FocusListener{
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The generic working copy given to setServer; server holds its delegate. Both stay null until
	 * setServer runs, and every listener checks server for null first, so values typed earlier
	 * live only in the cached fields until setServer copies them across.
	 */
	protected IServerWorkingCopy serverWC;	
	protected IMBServerWorkingCopy server;
	protected IWizardHandle wizard;
	/**
	 * Validity states kept in the int flags below. The flags are never explicitly initialised, so
	 * each starts at 0, which is ERROR; modifyText re-runs the validator for a flagged field, so a
	 * field holding a good default such as "1414" clears its own flag when the chain reaches it.
	 */
	private static final int UNINITIALIZED = -1;
	private static final int ERROR = 0;
	private static final int OK = 1;
	/**
	 * Margin and spacing used inside the security exit and SSL groups; field labels are indented
	 * by four times this, 12 pixels.
	 */
	private static int DEFAULT_SPACING = 3;
	
	/**
	 * Wizard message and type saved while the cipher suite combo has focus, so focusLost can put
	 * them back.
	 */
	private String ivPreviousMessage = null;
	private int ivPreviousMessageType = ERROR;
	
	// SSL properties
	protected Combo ivCipherSuiteCombo;
	/**
	 * Holds whatever the cipher suite was last set to: "" at start, a suite name, the string read
	 * from a file, the localized none label, or the literal "NONE". updateSSLEnablement disables
	 * the other SSL fields only for the literal "NONE".
	 */
	protected String ivCipherSuiteValue = ""; //$NON-NLS-1$
	protected Text ivSSLCipherSuiteDescription;
	protected StringFieldEditor ivSSLCRLNameList;
	protected Text ivSSLCRLNameListText;
	protected String ivSSLCRLNameListValue = ""; //$NON-NLS-1$
	protected StringFieldEditor ivSSLDistingushedNames;
	protected Text ivSSLDistingushedNamesText;
	protected String ivSSLDistingushedNamesValue = ""; //$NON-NLS-1$
	protected BAFileFieldEditor ivSSLKeyStore;
	protected Text ivSSLKeyStoreText;
	/**
	 * Set by validateKeyStore and the key store modify listener; an empty path counts as OK.
	 */
	protected int ivSSLKeyStoreValid;
	protected String ivSSLKeyStoreValue = ""; //$NON-NLS-1$
	protected BAFileFieldEditor ivSSLTrustStore;
	protected Text ivSSLTrustStoreText;
	protected int ivSSLTrustStoreValid;
	protected String ivSSLTrustStoreValue = ""; //$NON-NLS-1$
	protected Button ivMoreCipherSuitesButton;
	/**
	 * Supported cipher suites in combo order, shifted by one: combo item i is list element i - 1,
	 * because item 0 is the none label.
	 */
	protected List ivCipherSuitesValues;

	// Configmgr file things	
	private Button fUseConfigmgrFileButton;
	/**
	 * Holds the full workspace paths of the .configmgr files found by findConfigmgrFiles, in the
	 * same order, so a combo index also indexes that list.
	 */
	private Combo fConfigmgrFileCombo;
	private Button fEnterConfigmgrParamsButton;
	
	private Text fQueueManagerText;
	private String fQueueManager = "";  //$NON-NLS-1$
	private int fQueueManagerValid;
	
	private Text fHostText;
	/**
	 * These defaults become the initial widget text because the add methods copy the field into
	 * the Text before a listener is attached, so no modify event validates them at start.
	 */
	private String fHost = "localhost"; //$NON-NLS-1$
	private int fHostValid;
	
	private Text fListenerText;
	private String fListener = "1414"; //$NON-NLS-1$
	private int fListenerValid;
	
	private Text fHTTPListenerText;
	private String fHTTPListener = "7080"; //$NON-NLS-1$
	private int fHTTPListenerValid;
	
	private Text fClassText;
	private String fClass = ""; //$NON-NLS-1$
	private int fClassValid;
	
	private Text fJarFileLocationText;
	private String fJarFileLocation = ""; //$NON-NLS-1$
	private int fJarFileLocationValid;
		
	/**
	 * The wizard handle is used at once for title, description and banner image, so it must not be
	 * null; createControl then builds the whole page.
	 */
	protected MBTestServerConnectionParamsWizardComposite (Composite parent, IWizardHandle wizard)  {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		wizard.setTitle(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_TITLE"));	 //$NON-NLS-1$
		wizard.setDescription(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_CONFIGMGR_DESCRIPTION")); //$NON-NLS-1$
		wizard.setImageDescriptor(MBRuntimePlugin.getInstance().getImageDescriptor("wizban/server_wiz.gif")); //$NON-NLS-1$
		createControl();
	}

	/**
	 * Returns true when the existing-file radio is not selected, and false if createControl has
	 * not yet made that button.
	 */
	public boolean createConfigmgrFile() {
		if(fUseConfigmgrFileButton != null) {
			return !fUseConfigmgrFileButton.getSelection();
		} else
			return false;
	}
	

	
	
	public void createControl() {
		
		// Define the main composite to span the whole width of the wizard page.
		Composite composite = this;
		// A single column stacks the radio options and the nested field composite vertically.
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;				
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		addFirstConfigmgrFileOption(composite);
		
		// Empty label serving as a spacer row between the two radio options.
		new Label(composite, SWT.CENTER)
			.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		addSecondConfigmgrFileOption(composite);
		
		// Put all of the determined connection parameters into a nested composite.
		Composite textEntries = new Composite(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		// Indents the field block under the radio options by 10 pixels.
		data.horizontalIndent = 10;
		textEntries.setLayoutData(data);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		textEntries.setLayout(layout2);
		addHost(textEntries);
		addQueueManager(textEntries);
		addListener(textEntries);
		addHTTPListener(textEntries);
		// Zero-height spacer label; see createEmptyLabel.
		createEmptyLabel(textEntries, 3);
		addSecurityExitGroup(textEntries);
		createEmptyLabel(textEntries, 3);
		addSSLGroup(textEntries);
		
		// Now that all of the controls have been created,
		// determine the default option to display.
		determineConfigmgrOption();
	}
	
	
	private void addFirstConfigmgrFileOption(Composite composite) {
		
		// First option: use existing .configmgr file.
		fUseConfigmgrFileButton = new Button(composite, SWT.RADIO);
		String msg = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_FIRST_CONFIGMGR_OPTION"); //$NON-NLS-1$
		fUseConfigmgrFileButton.setText(msg);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		fUseConfigmgrFileButton.setLayoutData(data);
		
		fUseConfigmgrFileButton.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {				
			}
			
			// This radio is enabled only when determineConfigmgrOption put at least one path in
			// the combo, so selecting item 0 always finds an entry.
			public void widgetSelected(SelectionEvent e) {
				if(fUseConfigmgrFileButton.getSelection()) {
					fConfigmgrFileCombo.setEnabled(true);
					if(fConfigmgrFileCombo.getSelectionIndex() == -1) {
						fConfigmgrFileCombo.select(0);
					}
					
					// While a file supplies the values, the hand-entry widgets are disabled so the
					// two sources cannot mix.
					fQueueManagerText.setEnabled(false);
					fListenerText.setEnabled(false);
					fHTTPListenerText.setEnabled(false);
					fHostText.setEnabled(false);
					fClassText.setEnabled(false);
					fJarFileLocationText.setEnabled(false);
					
					int index = fConfigmgrFileCombo.getSelectionIndex();
					String selectedPath = fConfigmgrFileCombo.getItem(index);
					IFile selection = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(selectedPath));
					// A failed load leaves the fields blank rather than holding values from an
					// earlier file, and the error message is set after emptyAllFields so it
					// replaces any message the cleared fields produced.
					if (!loadConfigmgrFile(selection)) {
						emptyAllFields();
						String msg = MBRuntimePlugin.getMsgString("INVALID_CONFIGMGR_FILE_BRKSERVER_WZD"); //$NON-NLS-1$
						wizard.setMessage(msg, IMessageProvider.ERROR);
					}
					
				}
					
			}
		});
		
		fConfigmgrFileCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 1;
		data2.horizontalIndent = 10;
		fConfigmgrFileCombo.setLayoutData(data2);
		
		fConfigmgrFileCombo.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {				
			}
			
			// Changing the chosen file reloads everything from it; a file that fails to load
			// blanks all fields and shows the invalid-file error.
			public void widgetSelected(SelectionEvent e) {
				int index = fConfigmgrFileCombo.getSelectionIndex();
				String selectedPath = fConfigmgrFileCombo.getItem(index);
				IFile selection = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(selectedPath));
				if (!loadConfigmgrFile(selection)) {
					emptyAllFields();
					String msg = MBRuntimePlugin.getMsgString("INVALID_CONFIGMGR_FILE_BRKSERVER_WZD"); //$NON-NLS-1$
					wizard.setMessage(msg, IMessageProvider.ERROR);
				}
			}
		});
		
	}
	
	
	/**
	 * Returns true only when the file parses and passes the host, listener, queue manager and
	 * class checks; then every value is stored in its field, its widget and the server. Any
	 * Throwable, including a missing file or malformed XML, yields false. Each Text.setText below
	 * fires its modify listener, so modifyText and the store listeners revalidate the values and
	 * update the wizard message along the way; a key store path from the file that does not exist
	 * on disk therefore shows the key store error even though the load succeeds.
	 */
	private boolean loadConfigmgrFile(IFile selectedFile) {

		try {
		
			// The file is read with the platform default charset because no encoding is given to
			// the reader.
			InputStreamReader reader = new InputStreamReader(selectedFile.getContents());
			XMLMemento memnto = XMLMemento.createReadRoot(reader);
			
			if (memnto == null) {
				return false;
			} else {
				
				// Retrieve the strings from the memento
				String host = getMementoString(memnto, "host"); //$NON-NLS-1$
				// Missing attributes come back as "", so a file with no listenerPort fails
				// validateListener and the load returns false.
				String listener = getMementoString(memnto, "listenerPort"); //$NON-NLS-1$
				// The HTTP listener port is not read from the .configmgr file; default to 7080
				String httpListener = "7080"; //$NON-NLS-1$
				String qmgr = getMementoString(memnto, "queueManager"); //$NON-NLS-1$
				String classString = getMementoString(memnto, "securityExit"); //$NON-NLS-1$
				String jar = getMementoString(memnto, "securityExitJar"); //$NON-NLS-1$
				String cipher = getMementoString(memnto, "sslCipherSuite"); //$NON-NLS-1$
				String distNames = getMementoString(memnto, "sslDistinguishedNames"); //$NON-NLS-1$
				String crlList = getMementoString(memnto, "crlNameList"); //$NON-NLS-1$
				String keyStore = getMementoString(memnto, "sslKeyStore"); //$NON-NLS-1$
				String trustStore = getMementoString(memnto, "sslTrustStore"); //$NON-NLS-1$

				// make sure the host, listener and queue manager are not blank.		
				// The security exit class is optional, so an empty
				// string for the class is accepted by validateClass.
				if (validateHost(host) != null || validateListener(listener) != null
					|| validateQueueManager(qmgr) != null
					|| validateClass(classString) != null) {
					return false;
				}
				
				// Set the host, listener, queue manager fields in this wizard and also
				// try to set them in the WorkingCopy server.
				
				this.fHost = host;
				this.fHostText.setText(host);

				
				this.fListener = listener;
				this.fListenerText.setText(listener);

				this.fHTTPListener = httpListener;
				this.fHTTPListenerText.setText(httpListener);
				
				this.fQueueManager = qmgr;
				this.fQueueManagerText.setText(qmgr);
				
				this.fClass = classString;
				this.fClassText.setText(classString);
			
				this.fJarFileLocation = jar;
				this.fJarFileLocationText.setText(jar);
				
				// try to setup SSL values
				this.ivCipherSuiteValue = cipher;
				// On a read-only SWT combo, setText only selects a matching item and otherwise
				// leaves the combo unchanged, while ivCipherSuiteValue keeps the file's string
				// either way; no selection event fires, so the description box is not refreshed.
				this.ivCipherSuiteCombo.setText(cipher);
				this.ivSSLCRLNameListValue = crlList;
				this.ivSSLCRLNameListText.setText(crlList);
				this.ivSSLDistingushedNamesValue = distNames;
				this.ivSSLDistingushedNamesText.setText(distNames);
				this.ivSSLKeyStoreValue = keyStore;
				this.ivSSLKeyStoreText.setText(keyStore);
				this.ivSSLTrustStoreValue = trustStore;
				this.ivSSLTrustStoreText.setText(trustStore);
	
				
				// Without a server yet, setServer later copies these same cached values across.
				if(server != null) {					
					server.setQueueManger(this.fQueueManager);
					server.setHost(this.fHost);
					server.setPort(this.fListener);	
					server.setHTTPListenerPort(this.fHTTPListener);	
					server.setExitClass(this.fClass);
					server.setExitJar(this.fJarFileLocation);
					server.setCipherSuite(this.ivCipherSuiteValue);
					server.setCRLNameList(this.ivSSLCRLNameListValue);
					server.setDistinguishedNames(this.ivSSLDistingushedNamesValue);
					server.setKeyStore(this.ivSSLKeyStoreValue);
					server.setTrustStore(this.ivSSLTrustStoreValue);
				}
					
				return true;
			}
			
		} catch (Throwable t) {
			return false;
		}
	}
	
	
	/**
	 * Turning a missing attribute into "" keeps null away from the validators and from
	 * Text.setText, which rejects null in SWT.
	 */
	private String getMementoString(IMemento memento, String key) {
		
		String value = memento.getString(key);
		if (value == null)
			value = ""; //$NON-NLS-1$
		
		return value;	
	}

	
	/**
	 * Only null and "" fail; a value of spaces passes. The flag is set as a side effect, which
	 * modifyText relies on.
	 */
	protected String validateQueueManager(String queueManager) {
		if( queueManager != null && !queueManager.equals(""))  { //$NON-NLS-1$
			fQueueManagerValid = OK;
			return null;
		}
		fQueueManagerValid = ERROR;
		return MBRuntimePlugin.getMsgString("EMPTY_QMGR_BRKSERVER_WZD");		 //$NON-NLS-1$
	}
	
	/**
	 * Same rule as validateQueueManager: any non-empty string, including "localhost" or spaces, is
	 * accepted.
	 */
	protected String validateHost(String host) {
		if( host != null && !host.equals(""))  { //$NON-NLS-1$
			fHostValid = OK;
			return null;
		}
		fHostValid = ERROR;
		return MBRuntimePlugin.getMsgString("EMPTY_HOST_BRKSERVER_WZD");		 //$NON-NLS-1$
	}
	
	
	/**
	 * The trust store is optional: empty returns null with the flag OK. A non-empty value must
	 * name an existing path on the local file system; a relative name resolves against the process
	 * working directory, as java.io.File does.
	 */
	protected String validateTrustStore(String trustStore) {
		String errorMessage = null;
		
		if ((trustStore != null) && (!trustStore.equals("" ))) { //$NON-NLS-1$
			try {

				File file = new File(trustStore);
				if(!file.exists()) {
					ivSSLTrustStoreValid = ERROR;
					errorMessage = MBRuntimePlugin.getMsgString("TRUST_STORE_ERROR"); //$NON-NLS-1$
					return errorMessage;
				}
			} catch (Exception e) {
				ivSSLTrustStoreValid = ERROR;
			}

			ivSSLTrustStoreValid = OK;
			errorMessage = null;
		} else {

			ivSSLTrustStoreValid = OK;
			errorMessage = null;
		}
		return errorMessage;
	}	
	
	/**
	 * Same rules as validateTrustStore, with its own message; "" is accepted and a path to a
	 * missing file returns the key store error.
	 */
	protected String validateKeyStore(String keyStore) {
		String errorMessage = null;
		
		if ((keyStore != null) && (!keyStore.equals("" ))) { //$NON-NLS-1$
			try {				
				File file = new File(keyStore);
				if(!file.exists()) {
					ivSSLKeyStoreValid = ERROR;
					errorMessage = MBRuntimePlugin.getMsgString("KEY_STORE_ERROR"); //$NON-NLS-1$
					return errorMessage;
				}
			} catch (Exception e) {
				ivSSLKeyStoreValid = ERROR;
			}

			ivSSLKeyStoreValid = OK;
			errorMessage = null;
		} else {

			ivSSLKeyStoreValid = OK;
			errorMessage = null;
		}
		return errorMessage;
	}	
	
	/**
	 * The port must parse as an int greater than 0: "1414" passes, "0" and "-5" get the invalid
	 * message, and "abc", " 1414" (parseInt does not trim) or "99999999999" (overflows int) throw
	 * NumberFormatException and get the same message. Null or "" gets the separate empty message.
	 */
	protected String validateListener(String listener){
		if( listener != null && !listener.equals(""))  { //$NON-NLS-1$
			try {
				if(Integer.parseInt(listener) <= 0) {					
					fListenerValid = ERROR;
					return MBRuntimePlugin.getMsgString("INVALID_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
				}
			} catch (NumberFormatException nfe) {
				fListenerValid = ERROR;
				return MBRuntimePlugin.getMsgString("INVALID_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
			}
			fListenerValid = OK;
			return null;			
		}
		
		fListenerValid = ERROR;
		return MBRuntimePlugin.getMsgString("EMPTY_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
	}
	
	
	/**
	 * Same rules as validateListener, with HTTP-specific messages; "7080" passes, "0" and "x" do
	 * not.
	 */
	protected String validateHTTPListener(String httpListener){
		if( httpListener != null && !httpListener.equals(""))  { //$NON-NLS-1$
			try {
				if(Integer.parseInt(httpListener) <= 0) {					
					fHTTPListenerValid = ERROR;
					return MBRuntimePlugin.getMsgString("INVALID_HTTP_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
				}
			} catch (NumberFormatException nfe) {
				fHTTPListenerValid = ERROR;
				return MBRuntimePlugin.getMsgString("INVALID_HTTP_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
			}
			fHTTPListenerValid = OK;
			return null;			
		}
		
		fHTTPListenerValid = ERROR;
		return MBRuntimePlugin.getMsgString("EMPTY_HTTP_LISTENER_BRKSERVER_WZD");	 //$NON-NLS-1$
	}
	/**
	 * Checks that each dot-separated part of the security exit class name
	 * is a valid Java identifier. An empty class name is accepted.
	 */
	protected String validateClass(String securityExitClassName) {
		// The flag starts as ERROR so every early return below leaves it there; only falling
		// through to the end sets OK.
		fClassValid = ERROR;
		
		if ((securityExitClassName != null) && (!securityExitClassName.equals(""))) { //$NON-NLS-1$
			// With returnDelims false, StringTokenizer yields no empty tokens, so charAt(0) is
			// always safe; "a..b" gives "a" and "b", and "." gives none.
			StringTokenizer st = new StringTokenizer(securityExitClassName,".",false); //$NON-NLS-1$
			while(st.hasMoreTokens()) {
				String token = st.nextToken();
				int length = token.length();
				// Example: "a.b.C" passes every token; "a.1b" fails here because '1' cannot start
				// an identifier, and "a.b-c" fails in the loop below on '-'.
				if (!Character.isJavaIdentifierStart(token.charAt(0))) {
					String errorMessage = MBRuntimePlugin.getMsgString("INVALID_SECURITY_CLASS_BRKSERVER_WZD"); //$NON-NLS-1$
					return errorMessage;
				}
				for(int i=1; i<length; i++) {
					if (!Character.isJavaIdentifierPart(token.charAt(i))) {
						String errorMessage = MBRuntimePlugin.getMsgString("INVALID_SECURITY_CLASS_BRKSERVER_WZD"); //$NON-NLS-1$
						return errorMessage;
					}
				}
			}
			
			// A trailing dot leaves no empty token for the loop to reject, so it is checked here:
			// "a.b." and "." both fail.
			if(securityExitClassName.charAt(securityExitClassName.length() -1) == '.'){
				String errorMessage = MBRuntimePlugin.getMsgString("INVALID_SECURITY_CLASS_BRKSERVER_WZD"); //$NON-NLS-1$
				return errorMessage;			
			}
		}
		
		fClassValid = OK;
		return null;
	}	
	
	
	/**
	 * Blanks every cached value and widget. Each setText fires the modify listeners, so queue
	 * manager, listener, HTTP listener and host are validated as empty and flagged ERROR and are
	 * not sent to the server, while class, jar, names, CRL list and stores are valid when empty
	 * and are sent.
	 */
	private void emptyAllFields() {
		
		fHost = ""; //$NON-NLS-1$
		fHostText.setText(""); //$NON-NLS-1$
		
		fListener = ""; //$NON-NLS-1$
		fListenerText.setText(""); //$NON-NLS-1$
		
		fHTTPListener = ""; //$NON-NLS-1$
		fHTTPListenerText.setText(""); //$NON-NLS-1$
		
		fQueueManager = ""; //$NON-NLS-1$
		fQueueManagerText.setText(""); //$NON-NLS-1$
		
		fClass = ""; //$NON-NLS-1$
		fClassText.setText(""); //$NON-NLS-1$
		
		fJarFileLocation = ""; //$NON-NLS-1$		
		fJarFileLocationText.setText(""); //$NON-NLS-1$
		
		// SSL properties
		String none = MBRuntimePlugin.getMsgString("NONE_PROPERTY_LABEL"); //$NON-NLS-1$
		// The combo shows the localized none label at index 0; the cached value gets that label,
		// not the literal "NONE", so updateSSLEnablement still treats SSL as in use.
		ivCipherSuiteCombo.setText(none);
		ivCipherSuiteValue = none;
		
		ivSSLCRLNameListValue = ""; //$NON-NLS-1$
		ivSSLCRLNameListText.setText(""); //$NON-NLS-1$
			
		ivSSLDistingushedNamesValue =""; //$NON-NLS-1$
		ivSSLDistingushedNamesText.setText(""); //$NON-NLS-1$
			
		ivSSLKeyStoreValue = ""; //$NON-NLS-1$				
		ivSSLKeyStoreText.setText(""); //$NON-NLS-1$
	
		ivSSLTrustStoreValue = ""; //$NON-NLS-1$
		ivSSLTrustStoreText.setText(""); //$NON-NLS-1$
	}
	
	
	private void addSecondConfigmgrFileOption(Composite composite) {
		
		// Second option: enter parameters to create a new .configmgr file.
		
		fEnterConfigmgrParamsButton = new Button(composite, SWT.RADIO);
		String msg = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_SECOND_CONFIGMGR_OPTION"); //$NON-NLS-1$
		fEnterConfigmgrParamsButton.setText(msg);
		
		fEnterConfigmgrParamsButton.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {				
			}
			
			// Hand entry enables the text fields and all SSL controls and disables the file combo;
			// values loaded from a file stay in place as a starting point.
			public void widgetSelected(SelectionEvent e) {
				if(fEnterConfigmgrParamsButton.getSelection()) {
					fConfigmgrFileCombo.setEnabled(false);
					
					fQueueManagerText.setEnabled(true);
					fListenerText.setEnabled(true);
					fHTTPListenerText.setEnabled(true);
					fHostText.setEnabled(true);
					fClassText.setEnabled(true);
					fJarFileLocationText.setEnabled(true);
					
					// enable SSL components				
					updateSSLEnablement(true);
					
					// If the main fields are all empty, clear the message
					// and reset the validation state of every field.
					if (fQueueManager.equals("") //$NON-NLS-1$
						&& fListener.equals("") //$NON-NLS-1$
						&& fHTTPListener.equals("") //$NON-NLS-1$
						&& fHost.equals("")) { //$NON-NLS-1$
						
						wizard.setMessage(null, IMessageProvider.NONE);
						
						// Setting UNINITIALIZED rather than OK keeps these fields out of the error
						// chain in modifyText until the user edits one of them.
						fQueueManagerValid = UNINITIALIZED;
						fListenerValid = UNINITIALIZED;
						fHTTPListenerValid = UNINITIALIZED;
						fHostValid = UNINITIALIZED;
						fClassValid = UNINITIALIZED;
						fJarFileLocationValid = UNINITIALIZED;
						ivSSLKeyStoreValid = UNINITIALIZED;
						ivSSLTrustStoreValid = UNINITIALIZED;
					}
				}
			}
		});	
		
	}
	
	
	/**
	 * Label in the first column; the Text sits in its own borderless two-column composite so it
	 * can stretch across the second column.
	 */
	private void addQueueManager(Composite composite) {
		
		new Label(composite, SWT.NONE).setText(
				MBRuntimePlugin.getMsgString("BRKSERVER_WZD_QUEUE_MGR_LBL")  //$NON-NLS-1$
				+ ":");  //$NON-NLS-1$
				
		Composite comp = new Composite(composite, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp.setLayout(layout);				
		fQueueManagerText = new Text(comp, SWT.BORDER);
		// The text is set before this listener is attached, so the initial value raises no modify
		// event and is not validated yet.
		fQueueManagerText.setText(fQueueManager);
		fQueueManagerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fQueueManagerText.addModifyListener(this);		
	}
	
	
	/**
	 * Same layout as addQueueManager; the Text starts with the cached listener port.
	 */
	private void addListener(Composite composite) {
		
		new Label(composite, SWT.NONE).setText(
			MBRuntimePlugin.getMsgString("BRKSERVER_WZD_LISTENER_LBL")  //$NON-NLS-1$
			+ ":"); //$NON-NLS-1$
			
		Composite comp = new Composite(composite, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp.setLayout(layout);				
		fListenerText = new Text(comp, SWT.BORDER);
		fListenerText.setText(fListener);
		fListenerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fListenerText.addModifyListener(this);		
	}
	
	
	/**
	 * Same layout as addQueueManager; the Text starts with the cached HTTP port.
	 */
	private void addHTTPListener(Composite composite) {
		
		new Label(composite, SWT.NONE).setText(
			MBRuntimePlugin.getMsgString("BRKSERVER_WZD_HTTP_LISTENER_LBL")  //$NON-NLS-1$
			+ ":"); //$NON-NLS-1$
			
		Composite comp = new Composite(composite, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp.setLayout(layout);				
		fHTTPListenerText = new Text(comp, SWT.BORDER);
		fHTTPListenerText.setText(fHTTPListener);
		fHTTPListenerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fHTTPListenerText.addModifyListener(this);		
	}
	
	/**
	 * Same layout as addQueueManager; the Text starts with the cached host.
	 */
	private void addHost(Composite composite) {
		
		new Label(composite, SWT.NONE).setText(
			MBRuntimePlugin.getMsgString("BRKSERVER_WZD_HOST_LBL")  //$NON-NLS-1$
			+ ":"); //$NON-NLS-1$
			
		Composite comp = new Composite(composite, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp.setLayout(layout);				
		fHostText = new Text(comp, SWT.BORDER);
		fHostText.setText(fHost);
		fHostText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fHostText.addModifyListener(this);		
	}
	
	/*
	 * Add the group for SSL properties
	 */
	private void addSSLGroup(Composite parent) {
		
		// Create an empty label to span 'numColumns'
		createEmptyLabel(parent, 3);
		
		// Create a group to fill it all in
		Group group = new Group(parent, SWT.NONE);
		group.setText(MBRuntimePlugin.getMsgString("SSL_GROUP_PROPERTY_LABEL"));		 //$NON-NLS-1$
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 3;
		groupLayout.marginWidth = DEFAULT_SPACING;
		groupLayout.verticalSpacing = DEFAULT_SPACING;
		groupLayout.horizontalSpacing = 0;
		// Three columns: a label column plus two that the text controls mostly span via
		// horizontalSpan 2.
		groupLayout.numColumns = 3;
		group.setLayout(groupLayout);
		GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
		groupdata.horizontalSpan = 3;
		group.setLayoutData(groupdata);

		// First property is Cipher Suite

		GridData cipherlabellayoutData = new GridData();
		cipherlabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		Label cipherlabel = new Label(group, SWT.WRAP);
		cipherlabel.setLayoutData(cipherlabellayoutData);
		cipherlabel.setText(MBRuntimePlugin.getMsgString("CIPHER_SUITE_PROPERTY_LABEL") + ":"); //$NON-NLS-1$ //$NON-NLS-2$

		
		// create a composite for the cipher suite combo and the more cipher suites button
		Composite cipherSouitecomposite = new Composite(group, SWT.NONE);		
		GridLayout gridLayout = new GridLayout();			
		gridLayout.marginHeight = 0;			
		gridLayout.marginWidth = 0;		
		gridLayout.numColumns = 2;	
		cipherSouitecomposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		cipherSouitecomposite.setLayoutData(gridData);
		
		// Create the cipher suite combo 
		
		ivCipherSuiteCombo = new Combo(cipherSouitecomposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Focus events drive the help message shown while the combo is active; see focusGained and
		// focusLost.
		ivCipherSuiteCombo.addFocusListener(this);
		
		String none = MBRuntimePlugin.getMsgString("NONE_PROPERTY_LABEL"); //$NON-NLS-1$
		// The none label must stay at index 0; updateCipherSuiteCombo and the combo-to-list
		// mapping depend on this offset of one.
		ivCipherSuiteCombo.add(none);		

		ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();

		for (Iterator iter = ivCipherSuitesValues.iterator(); iter.hasNext();) {
			ivCipherSuiteCombo.add((String) iter.next());
		}
		// now set the default 
		ivCipherSuiteCombo.select(0);
		GridData editorlayoutData = new GridData(GridData.FILL_HORIZONTAL);
		ivCipherSuiteCombo.setLayoutData(editorlayoutData);
		
		ivCipherSuiteCombo.addSelectionListener(new SelectionListener() {

			// Picking an entry updates the description, caches the text and, only when a server is
			// present, maps the none label to "NONE" before storing it. Without a server the
			// localized label stays cached, so updateSSLEnablement keeps the SSL fields enabled.
			public void widgetSelected(SelectionEvent arg0) {
				if (arg0.getSource() == ivCipherSuiteCombo) {
					
					// Pull out the actual description of the cipher suite						
					ivSSLCipherSuiteDescription.setText(MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(ivCipherSuiteCombo.getText()));
					
					ivCipherSuiteValue = ivCipherSuiteCombo.getText();
					if (null != server) {
						if(MBRuntimePlugin.getMsgString("NONE_PROPERTY_LABEL").equals(ivCipherSuiteValue)) { //$NON-NLS-1$
							ivCipherSuiteValue = "NONE"; //$NON-NLS-1$
							server.setCipherSuite(ivCipherSuiteValue);
						}
						else {
							server.setCipherSuite(ivCipherSuiteValue);
						}
					}
					updateSSLEnablement(true);					
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {					
			}

		});	
		
		// Create the more cipher suites button (to open the preferences page)		
		ivMoreCipherSuitesButton = new Button(cipherSouitecomposite, SWT.PUSH | SWT.CENTER);
		String text = MBRuntimePlugin.getMsgString("MORE_BUTTON_PROPERTY_LABEL"); //$NON-NLS-1$
		ivMoreCipherSuitesButton.setText(text);
		GridData buttonData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		// Height comes from the standard dialog button height and width is the larger of 61 dialog
		// units and the label's natural width, so a long label is not clipped.
		buttonData.heightHint = MBServerUIUtil.convertVerticalDLUsToPixels(ivMoreCipherSuitesButton, IDialogConstants.BUTTON_HEIGHT);
		int widthHint = MBServerUIUtil.convertHorizontalDLUsToPixels(ivMoreCipherSuitesButton, 61);
		buttonData.widthHint =
			Math.max(
				widthHint,
				ivMoreCipherSuitesButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		ivMoreCipherSuitesButton.setLayoutData(buttonData);		
		
		ivMoreCipherSuitesButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent arg0) {
				if (arg0.getSource() == ivMoreCipherSuitesButton) {
					
					// Opens the workbench preference dialog on the SSL page; open blocks until it
					// closes, then the combo is rebuilt and the description refreshed for the
					// re-selected entry.
					PreferenceManager preferenceManager= PlatformUI.getWorkbench().getPreferenceManager();
					if (preferenceManager != null) {			
						
						PreferenceDialog dialog= new PreferenceDialog(getShell(), preferenceManager);
						String id="com.ibm.etools.mft.admin.preference.SSL"; //$NON-NLS-1$
						dialog.setSelectedNode(id);
						dialog.create();
						dialog.open();									
						// Rebuilding does not fire a selection event, so ivCipherSuiteValue and
						// the server keep the earlier choice even if the combo falls back to none.
						updateCipherSuiteCombo();
						// Pull out the actual description of the cipher suite						
						ivSSLCipherSuiteDescription.setText(MBDASSLPreferencePageHelper.getInstance().getCipherSuiteDescription(ivCipherSuiteCombo.getText()));	
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {	}
		});
		
		//Text box with the cipher suite description
		// -------------------------------------------
		StringFieldEditor cipherSuiteDescriptionLabel = new StringFieldEditor("","", group); //$NON-NLS-1$ //$NON-NLS-2$
		ivSSLCipherSuiteDescription = cipherSuiteDescriptionLabel.getTextControl(group);
		GridData descLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		descLayoutData.horizontalSpan = 2;
		ivSSLCipherSuiteDescription.setLayoutData(descLayoutData);
		GridData labellayoutData = new GridData();
		labellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		cipherSuiteDescriptionLabel.getLabelControl(group).setLayoutData(labellayoutData);
		
		// -------------------------------------------
		String label = MBRuntimePlugin.getMsgString("DISTINGUISHED_NAME_PROPERTY_LABEL")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		// Distinguished names are not validated; each keystroke is cached and, with a server
		// present, stored at once.
		ivSSLDistingushedNames = new StringFieldEditor("", label, group); //$NON-NLS-1$
		GridData dnlabellayoutData = new GridData();
		dnlabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		ivSSLDistingushedNames.getLabelControl(group).setLayoutData(dnlabellayoutData);		
		ivSSLDistingushedNamesText = ivSSLDistingushedNames.getTextControl(group);
		ivSSLDistingushedNamesText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				ivSSLDistingushedNamesValue = ivSSLDistingushedNamesText.getText();
				if (null != server) {					
					server.setDistinguishedNames(ivSSLDistingushedNamesValue);
				}
			}});
		GridData dneditorlayoutData = new GridData(GridData.FILL_HORIZONTAL);
		dneditorlayoutData.horizontalSpan = 2;
		ivSSLDistingushedNamesText.setLayoutData(dneditorlayoutData);
		
		// -------------------------------------------
		String Crllabel = MBRuntimePlugin.getMsgString("CRL_NAME_PROPERTY_LABEL")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		// The CRL name list is likewise unvalidated and copied on every change.
		ivSSLCRLNameList = new StringFieldEditor("", Crllabel, group); //$NON-NLS-1$
		GridData layoutData = new GridData();
		layoutData.horizontalIndent = DEFAULT_SPACING*4;
		ivSSLCRLNameList.getLabelControl(group).setLayoutData(layoutData);		
		ivSSLCRLNameListText = ivSSLCRLNameList.getTextControl(group);
		ivSSLCRLNameListText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				ivSSLCRLNameListValue = ivSSLCRLNameListText.getText();
				if (null != server) {					
					server.setCRLNameList(ivSSLCRLNameListValue);
				}
			}});
		GridData crleditorlayoutData = new GridData(GridData.FILL_HORIZONTAL);
		crleditorlayoutData.horizontalSpan = 2;
		ivSSLCRLNameListText.setLayoutData(crleditorlayoutData);
		
		// -------------------------------------------------------
		String keyStorelabel = MBRuntimePlugin.getMsgString("KEY_STORE_PROPERTY_LABEL")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		// The "*" filter lets the browse dialog show files of any extension.
		ivSSLKeyStore = new BAFileFieldEditor("sslKeyStore",keyStorelabel, group); //$NON-NLS-1$
		ivSSLKeyStore.setFileExtensions(new String[] {"*"}); //$NON-NLS-1$
		ivSSLKeyStoreText = ivSSLKeyStore.getTextControl(group);
		GridData gridata = new GridData(GridData.FILL_HORIZONTAL);
		ivSSLKeyStoreText.setLayoutData(gridata);
		
		ivSSLKeyStoreText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {
							
				ivSSLKeyStoreValue = ivSSLKeyStoreText.getText();				
				// A bad path sets the error and returns before the server is updated, so the
				// server keeps the last existing path. A good path does not clear the wizard
				// message here; that waits for the next modifyText call.
				String errorMessage = validateKeyStore(ivSSLKeyStoreValue);				
				if (null != errorMessage) {					
					ivSSLKeyStoreValid = ERROR;
					wizard.setMessage(errorMessage, IMessageProvider.ERROR);					
					return;
				}	
				
				ivSSLKeyStoreValid = OK;
				if (null != server) {					
					server.setKeyStore(ivSSLKeyStoreValue);
				}
			}});
		
		GridData keyStorelabellayoutData = new GridData();
		keyStorelabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		ivSSLKeyStore.getLabelControl(group).setLayoutData(keyStorelabellayoutData);
		
		String trustStorelabel = MBRuntimePlugin.getMsgString("TRUST_STORE_PROPERTY_LABEL")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		// Same arrangement as the key store editor, with validateTrustStore and setTrustStore.
		ivSSLTrustStore = new BAFileFieldEditor("sslTrustStore",trustStorelabel, group); //$NON-NLS-1$
		ivSSLTrustStore.setFileExtensions(new String[] {"*"}); //$NON-NLS-1$
		ivSSLTrustStoreText = ivSSLTrustStore.getTextControl(group);
		GridData tgridata = new GridData(GridData.FILL_HORIZONTAL);
		ivSSLTrustStoreText.setLayoutData(tgridata);
		
		ivSSLTrustStoreText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {				
				
				ivSSLTrustStoreValue = ivSSLTrustStoreText.getText();				
				String errorMessage = validateTrustStore(ivSSLTrustStoreValue);				
				if (null != errorMessage) {					
					ivSSLTrustStoreValid = ERROR;
					wizard.setMessage(errorMessage, IMessageProvider.ERROR);					
					return;
				}	
				
				ivSSLTrustStoreValid = OK;
				if (null != server) {					
					server.setTrustStore(ivSSLTrustStoreValue);
				}
			}});
		
		GridData trustStorelabellayoutData = new GridData();
		trustStorelabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		ivSSLTrustStore.getLabelControl(group).setLayoutData(trustStorelabellayoutData);
		
		//Disable the textbox with the cipher suite description
		ivSSLCipherSuiteDescription.setEnabled(false);

		// The cached cipher value is "" at this point, not "NONE", so all SSL controls start
		// enabled.
		updateSSLEnablement(true);
	}
	
	
	/**
	 * This method updates the cipher suite combo.
	 * It first gets the selection of the combo, then blanks the combo,
	 * then reloads the values, then re-selects the newly loaded version
	 * of the previous selection.
	 */
	protected void updateCipherSuiteCombo() {

		// The previous choice is read from the old list before it is replaced: combo index 3 maps
		// to list element 2; index 0, the none entry, or -1 leaves it null.
		String previousSelection = null;
		int selectionIndex = ivCipherSuiteCombo.getSelectionIndex();
		if(selectionIndex > 0) { //0 is the <NONE> option
			previousSelection = (String)ivCipherSuitesValues.get(selectionIndex - 1);
		}
		
		ivCipherSuiteCombo.removeAll();
		String none = MBRuntimePlugin.getMsgString("NONE_PROPERTY_LABEL"); //$NON-NLS-1$
		ivCipherSuiteCombo.add(none);			
		ivCipherSuitesValues = CMPConnectionParameters.getSupportedSSLCipherSuites();
		for (Iterator iter = ivCipherSuitesValues.iterator(); iter.hasNext();) {
			ivCipherSuiteCombo.add((String) iter.next());
		}
		
		// Now re-select the newly loaded version of the previous selection.
		if(previousSelection != null && ivCipherSuitesValues.contains(previousSelection)) {
			int index = ivCipherSuitesValues.indexOf(previousSelection);
			ivCipherSuiteCombo.select(index + 1); //select the element just after the <NONE> option 
		}
		else { //Otherwise, just select the <NONE> option
			ivCipherSuiteCombo.select(0);	    // <NONE> option			 
		}		
	}	
	
	/**
	 * false disables every SSL control. true enables the combo and the more button, and enables
	 * the text fields and browse buttons unless the cached value is exactly "NONE".
	 */
	protected void updateSSLEnablement(boolean state) {		
		if(state) {			
			ivCipherSuiteCombo.setEnabled(true);
			if ("NONE".equals(ivCipherSuiteValue)) { //$NON-NLS-1$
				ivSSLCRLNameListText.setEnabled(false);		
				ivSSLDistingushedNamesText.setEnabled(false);		
				ivSSLKeyStoreText.setEnabled(false);		
				ivSSLTrustStoreText.setEnabled(false);				
				ivMoreCipherSuitesButton.setEnabled(true);
				ivSSLKeyStore.getBrowseButton().setEnabled(false);
				ivSSLTrustStore.getBrowseButton().setEnabled(false);
			}
			else {
				ivSSLCRLNameListText.setEnabled(true);		
				ivSSLDistingushedNamesText.setEnabled(true);		
				ivSSLKeyStoreText.setEnabled(true);		
				ivSSLTrustStoreText.setEnabled(true);					
				ivMoreCipherSuitesButton.setEnabled(true);
				ivSSLKeyStore.getBrowseButton().setEnabled(true);
				ivSSLTrustStore.getBrowseButton().setEnabled(true);
			}
		}
		else {
			ivCipherSuiteCombo.setEnabled(false);
			ivSSLCRLNameListText.setEnabled(false);		
			ivSSLDistingushedNamesText.setEnabled(false);		
			ivSSLKeyStoreText.setEnabled(false);		
			ivSSLTrustStoreText.setEnabled(false);				
			ivMoreCipherSuitesButton.setEnabled(false);
			ivSSLKeyStore.getBrowseButton().setEnabled(false);
			ivSSLTrustStore.getBrowseButton().setEnabled(false);
		}		
	}	
		
	
	/**
	 *Creates the empty label to span whole grid 
	 */
	private void createEmptyLabel(Composite parent, int numColumns) {
		// heightHint 0 makes a row that adds only layout spacing, used to separate blocks spanning
		// numColumns columns.
		Label label = new Label(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = numColumns;			
		gridData.heightHint = 0;						 
		label.setLayoutData(gridData);			
	}
	
	
	private void addSecurityExitGroup(Composite parent) {
	
		// Group for the Security exit
		Group group = new Group(parent, SWT.NONE);
		// The group spans both columns of the field block and uses three columns inside, like the
		// SSL group.
		String label = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_SECURITY_LBL");	 //$NON-NLS-1$
		group.setText(label);		
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 0;
		groupLayout.marginWidth = DEFAULT_SPACING;
		groupLayout.verticalSpacing = DEFAULT_SPACING;
		groupLayout.horizontalSpacing = 0;
		groupLayout.numColumns = 3;
		group.setLayout(groupLayout);		
		GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
		groupdata.horizontalSpan = 2;
		group.setLayoutData(groupdata);
		
		// --------------------------
		createEmptyLabel(group, 3);
		String classLabel = MBRuntimePlugin.getMsgString("BRKSERVER_EDITOR_EXIT_CLASS_LBL") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		// The label text doubles as the editor's preference name; only the label and Text controls
		// are used.
		StringFieldEditor securityClassEditor = new StringFieldEditor(classLabel, classLabel, group);
		GridData classlabellayoutData = new GridData();
		classlabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		securityClassEditor.getLabelControl(group).setLayoutData(classlabellayoutData);		
		fClassText = securityClassEditor.getTextControl(group);	
		fClassText.setText(fClass);
		// This composite's modifyText validates the class name and sends it to the server.
		fClassText.addModifyListener(this);
		GridData classeditorlayoutData = new GridData(GridData.FILL_HORIZONTAL);
		classeditorlayoutData.horizontalSpan = 2;
		fClassText.setLayoutData(classeditorlayoutData);
			
		
				
		
		String jarLabel = MBRuntimePlugin.getMsgString("BRKSERVER_EDITOR_EXIT_JAR_LBL") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		BAFileFieldEditor securityJarEditor = new BAFileFieldEditor(jarLabel, jarLabel, group);
		// The browse dialog is filtered to .jar files; the typed path itself is not checked.
		securityJarEditor.setFileExtensions(new String[] {"*.jar"}); //$NON-NLS-1$
		fJarFileLocationText = securityJarEditor.getTextControl(group);	
		fJarFileLocationText.setText(fJarFileLocation);
		fJarFileLocationText.addModifyListener(this);
		GridData jarFileLocationEditorlayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fJarFileLocationText.setLayoutData(jarFileLocationEditorlayoutData);
	
		GridData jarFileLocationLabellayoutData = new GridData();
		jarFileLocationLabellayoutData.horizontalIndent = DEFAULT_SPACING*4;
		securityJarEditor.getLabelControl(group).setLayoutData(jarFileLocationLabellayoutData);		
 
		
		createEmptyLabel(group, 3);
	}		
	
	private void determineConfigmgrOption() {
		
		// For each of the .configmgr files in this workspace,
		// check whether each one is valid.
		// As soon as one is valid, select it in the combo and select option 1.
		List configmgrFiles = findConfigmgrFiles();
		// i survives the loop: it ends as the index of the first file that loads, or equals the
		// number of files when none does.
		int i = 0;
		int numberOfConfigmgrFiles = configmgrFiles.size();
		
		for(i = 0; i < numberOfConfigmgrFiles; i++) {
			IFile configmgrFile = (IFile)configmgrFiles.get(i);
			// Files are tried in findConfigmgrFiles order. Example: with files a, b and c where a
			// fails and b loads, the loop stops at i = 1 and b's values fill the page.
			if(loadConfigmgrFile(configmgrFile))
				break;
		}
		
		if(i < numberOfConfigmgrFiles) {
			
			// Load all of the options into the combo box
			
			for(Iterator iter = configmgrFiles.iterator(); iter.hasNext();) {		
				// All files, including ones that failed to load, are listed in the same order as
				// the search, so combo index i is the file just loaded; choosing an invalid one
				// later empties the fields.
				IPath configmgrPath = ((IFile)iter.next()).getFullPath();		
				String selectedFileName = configmgrPath.toString();		
				// Add the selected .configmgr file to the list
				fConfigmgrFileCombo.add(selectedFileName);		
			}
			
			fUseConfigmgrFileButton.setSelection(true);
			// select does not fire the combo listener, so the file loaded above is not read twice.
			fConfigmgrFileCombo.select(i);
			
			// Disable the entry controls
			fQueueManagerText.setEnabled(false);
			fListenerText.setEnabled(false);
			fHTTPListenerText.setEnabled(false);
			fHostText.setEnabled(false);
			fClassText.setEnabled(false);
			fJarFileLocationText.setEnabled(false);	
			
			// SSL properties			
			updateSSLEnablement(false);
		}
		else {
			// With no loadable file, the existing-file option is disabled and hand entry is
			// selected and enabled.
			fUseConfigmgrFileButton.setSelection(false);
			fEnterConfigmgrParamsButton.setSelection(true);
			fUseConfigmgrFileButton.setEnabled(false);
			fConfigmgrFileCombo.setEnabled(false);
			fQueueManagerText.setEnabled(true);
			fListenerText.setEnabled(true);
			fHTTPListenerText.setEnabled(true);
			fClassText.setEnabled(true);
			fJarFileLocationText.setEnabled(true);
			updateSSLEnablement(true);			
		}
	}
	// -----------------------------------------------------
	// FocusListener methods
	// -----------------------------------------------------
	public void focusGained(FocusEvent e) {
		
		// Saves the current message and type before overwriting them with cipher suite help.
		if(e.getSource() == ivCipherSuiteCombo) {	
			
			// Show some help in the info area of the wizard page		
			ivPreviousMessage = wizard.getMessage();
			ivPreviousMessageType = wizard.getMessageType();			
			String msg = MBRuntimePlugin.getMsgString("CIPHER_SUITE_DESCRIPTION");			 //$NON-NLS-1$
			wizard.setMessage(msg, IMessageProvider.INFORMATION);			
		}		
	}
	
	public void focusLost(FocusEvent e) {

		// The saved message is restored only when its type is one of the four standard
		// IMessageProvider values.
		if(e.getSource() == ivCipherSuiteCombo) {	

			// Restore the previous message if it had a known message type
			if(ivPreviousMessageType == IMessageProvider.NONE ||
			   IMessageProvider.INFORMATION == ivPreviousMessageType ||
			   IMessageProvider.WARNING == ivPreviousMessageType    ||
			   IMessageProvider.ERROR == ivPreviousMessageType) {
			 
				wizard.setMessage(ivPreviousMessage, ivPreviousMessageType);
			}
		}
	}
	
	// Private method to find the .configmgr files in the workspace
	private List findConfigmgrFiles() {
				
		// Searches only the direct children of each project, not subfolders.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		List result = new ArrayList();
				
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			// getNature throws CoreException on a closed project, so closed projects are skipped
			// first.
			if(project.isOpen()) {
				try {
					// getNature returns null when the project lacks the nature, so only server
					// projects are searched.
					if (project.getNature("com.ibm.wtp.server.core.nature") != null) { //$NON-NLS-1$
						// members lists only the top level of the project; INCLUDE_PHANTOMS also
						// returns phantom resources.
						IResource[] children = project.members(IProject.INCLUDE_PHANTOMS);											
						for(int j = 0; j < children.length; j++) {
							if (children[j] instanceof IFile) {
								IFile file = (IFile)children[j];
								// getFileExtension returns null for names without a dot, which
								// equals handles; the match is case-sensitive, so "a.CONFIGMGR" is
								// not found.
								if("configmgr".equals(file.getFileExtension())) { //$NON-NLS-1$
									result.add(file);
								}
							}
						}
					} 
				} catch (CoreException e) {
					// Do nothing..
				}					
			}
		}
		
		return result;
	}	
	
	// -----------------------------------------------------
	// Modify listener method
	// -----------------------------------------------------
	public void modifyText(ModifyEvent e) {
		
		// Each branch caches the widget text and validates it; on failure it flags the field,
		// shows that field's error and returns before the summary below, and on success it sends
		// the value to the server if one is set.
		if(e.getSource() == fQueueManagerText) {			
			fQueueManager = fQueueManagerText.getText();
			String errorMessage = validateQueueManager(fQueueManager);			
			if (null != errorMessage) { 
				// We have an error message.
				fQueueManagerValid = ERROR;
				wizard.setMessage(errorMessage, IMessageProvider.ERROR);
				return;
			}
			fQueueManagerValid = OK;
			if (null != server) {
				server.setQueueManger(fQueueManager);
			}
		}
		
		else if(e.getSource() == fListenerText) {			
			fListener = fListenerText.getText();
			String errorMessage = validateListener(fListener);			
			if (null != errorMessage) { 
				// We have an error message.
				fListenerValid = ERROR;
				wizard.setMessage(errorMessage, IMessageProvider.ERROR);
				return;
			}
			fListenerValid = OK;
			
			if (null != server) {
				server.setPort(fListener);
			}
		}
		
		else if(e.getSource() == fHTTPListenerText) {			
			fHTTPListener = fHTTPListenerText.getText();
			String errorMessage = validateHTTPListener(fHTTPListener);
			if (null != errorMessage) { 
				// We have an error message.
				fHTTPListenerValid = ERROR;
				wizard.setMessage(errorMessage, IMessageProvider.ERROR);
				return;
			}
			fHTTPListenerValid = OK;
			
			if (null != server) {			
				server.setHTTPListenerPort(fHTTPListener);			
			}
		}
				
		else if(e.getSource() == fHostText) {			
			fHost = fHostText.getText();
			String errorMessage = validateHost(fHost);			
			if (null != errorMessage) { 
				// We have an error message.
				fHostValid = ERROR;
				wizard.setMessage(errorMessage, IMessageProvider.ERROR);
				return;
			}
			fHostValid = OK;
			
			if (null != server) {
				server.setHost(fHost);
			}
		}
		
		else if(e.getSource() == fClassText) {			
			fClass = fClassText.getText();
			String errorMessage = validateClass(fClass);
			if (null != errorMessage) {
				// We have an error message.
				fClassValid = ERROR;
				wizard.setMessage(errorMessage, IMessageProvider.ERROR);
				return;
			}
			fClassValid = OK;
			
			if (null != server) {				
				server.setExitClass(fClass);
			}
		}
		
		else if(e.getSource() == fJarFileLocationText) {			
			fJarFileLocation = fJarFileLocationText.getText();
			// The jar file location is not validated, so it is always valid.
			fJarFileLocationValid = OK;
			
			if (null != server) {
				server.setExitJar(fJarFileLocation);
			}
		}
			
		// Report the message for the first field that is still invalid;
		// a null message clears the error area.
		String errorMessage = null;
		// The chain checks queue manager, listener, HTTP listener, host, class, key store and
		// trust store in that order and re-runs only the first flagged validator. Example: after
		// the host is fixed while the listener still reads "0", the listener message is shown.
		if(fQueueManagerValid == ERROR) {
			 errorMessage = validateQueueManager(fQueueManager);
		} else if(fListenerValid == ERROR) {
			 errorMessage = validateListener(fListener);
		} else if(fHTTPListenerValid == ERROR) {
			errorMessage = validateHTTPListener(fHTTPListener);
		} else if(fHostValid == ERROR) {
			 errorMessage = validateHost(fHost);
		} else if(fClassValid == ERROR) {
			 errorMessage = validateClass(fClass);
		} else if(ivSSLKeyStoreValid == ERROR) {			
			errorMessage = validateKeyStore(ivSSLKeyStoreValue); 			 
		} else if(ivSSLTrustStoreValid == ERROR) {
			errorMessage = validateTrustStore(ivSSLTrustStoreValue);
		} 

		// OK, set the message in the wizard
		wizard.setMessage(errorMessage, IMessageProvider.ERROR);
	}

	/**
	 * These getters return the cached strings, which may be "" after a failed load or a cleared
	 * field.
	 */
	public String getHost()  {
		return fHost;
	}
	
	public String getExitClass() {
		return fClass;
	}
	
	public String getExitJar() {
		return fJarFileLocation;
	}
	/**
	 * May return "", a suite name, a string from a file, the localized none label, or "NONE"; see
	 * ivCipherSuiteValue.
	 */
	public String getCipherSuiteValue() {
		return ivCipherSuiteValue;
	}
	
	public String getCRLNameListValue() {
		return ivSSLCRLNameListValue;
	}
	
	public String getDistingushedNamesValue() {
		return ivSSLDistingushedNamesValue;
	}
	
	public String getKeyStoreValue() {
		return ivSSLKeyStoreValue;
	}
	
	public String getTrustStoreValue() {
		return ivSSLTrustStoreValue;
	}
	
	public String getListener()  {
		return fListener;
	}
	public String getHTTPListener()  {
		return fHTTPListener;
	}
	
	public String getQueueManager()  {
		return fQueueManager;
	}

	
	/**
	 * Returns the URL to the jar file
	 */
	public static URL getExitJarURL(String filledInString) {
		URL returnURL = null;		
		String urlText = filledInString;
		try {
			// we first find out if the string is a valid URL, or is treated
			// as such.
			returnURL = new URL(urlText);
		} catch (MalformedURLException e) {
			// if it fails, we create an URL from the string value
			try {
				// A plain path has no protocol, so "/opt/x.jar" becomes "file:/opt/x.jar"; if that
				// also fails, null is returned.
				String urlTextFile = "file:" + filledInString;//$NON-NLS-1$
				returnURL = new URL(urlTextFile);
			} catch (MalformedURLException e2) {
				// ignore.
			}
		}
		return returnURL;
	}
	
	protected void setServer(IServerWorkingCopy server) {
		
		if (server == null) {
			serverWC = null;
			this.server = null;
		} else {
			serverWC = server;
			// The delegate must implement IMBServerWorkingCopy, or the cast throws
			// ClassCastException.
			this.server = (IMBServerWorkingCopy)serverWC.getWorkingCopyDelegate();
			
			if(this.server != null) {				
				// Copies every cached value into the new server, so values entered or loaded
				// before a server existed are not lost.
				this.server.setQueueManger(fQueueManager);
				this.server.setHost(fHost);
				this.server.setPort(fListener);	
				this.server.setHTTPListenerPort(fHTTPListener);	
				this.server.setExitClass(fClass);
				this.server.setExitJar(fJarFileLocation);
				this.server.setCipherSuite(ivCipherSuiteValue);
				this.server.setCRLNameList(ivSSLCRLNameListValue);
				this.server.setDistinguishedNames(ivSSLDistingushedNamesValue);
				this.server.setKeyStore(ivSSLKeyStoreValue);
				this.server.setTrustStore(ivSSLTrustStoreValue);
			}
		}
	}
	
}
