package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionData;
import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.editor.FormWidgetFactory;
import com.ibm.etools.rft.util.Logger;
import com.ibm.etools.rft.util.XMLDocumentWriter;
import com.ibm.iwt.publish.api.FtpFirewall;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class describes and stores values for a FTP connection. It is used to
 * establish a connection to a FTP server and to transfer a file to a FTP
 * server.
 *
 */
public class FTPConnectionData extends AbstractConnectionData implements Listener {

	/**
	 * The default <i>FTP port </i> of the URL of a FTP server.
	 */
	public final static int DEFAULT_FTP_PORT = 21;

	/**
	 * The default <i>socks port </i> of file transfer through firewall via
	 * SOCKS setting.
	 */
	public final static int DEFAULT_SOCKS_PORT = 1080;

	/**
	 * The default <i>connection timeout </i> value.
	 */
	public final static int DEFAULT_CONNECT_TIMEOUT = 10000;

	/**
	 * The <i>name </i> of the {@link #FTPConnectionData
	 * FTPConnectionData}.
	 */
	protected String name;

	/**
	 * The <i>directory </i> on the server into which the file is transmitted.
	 */
	protected String targetDir;

	/**
	 * Indicates whether the smart file transfer is enabled or not for this connection data.
	 */
	protected boolean isUseSmartFileTransfer = true;

	/**
	 * The control for showing the {@link #name name }.
	 */
	protected Text configNameText;

	/**
	 * The control for showing the {@link #targetDir
	 * targetDir }.
	 */
	protected Text targetDirText;

	/**
	 * The <i>URL</i> of the FTP server.
	 */
	private String url;

	/**
	 * The <i>user ID</i> on the FTP server.
	 */
	private String userLogin;

	/**
	 * The <i>password</i> of the user ID.
	 */
	private String passwd;

	/**
	 * Indicates whether the passive mode is used or not.
	 */
	private boolean isPassiveMode;

	/**
	 * Indicates whether the connection runs through a firewall.
	 */
	private boolean isUseFirewall;

	/**
	 * The firewall parameters.
	 */
	private FtpFirewall firewallData;

	/**
	 * The <i>connection timeout</i> value of the FTP connection.
	 */
	private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

	/**
	 * The default value of the <i>user ID</i> on the target server.
	 */
	private String defaultUserLogin = null;

	/**
	 * The default value of the <i>password</i> of the default user ID on the
	 * target server.
	 */
	private String defaultPasswd = null;

	/**
	 * The default value of {@link #isPassiveMode isPassiveMode }.
	 */
	private boolean defaultIsPassiveMode = false;

	/**
	 * Indicates whether the value of {@link #isPassiveMode isPassiveMode } is
	 * initialized.
	 */
	private boolean isInitializedIsPassiveMode = false;

	/**
	 * The default value of {@link #isUseFirewall isUseFirewall }.
	 */
	private boolean defaultIsUseFirewall = false;

	/**
	 * Indicates whether the value of {@link #isUseFirewall isUseFirewall } is
	 * initialized.
	 */
	private boolean isInitializedIsUseFirewall = false;

	/**
	 * The default value of {@link #firewallData firewallData }.
	 */
	private FtpFirewall defaultFirewallData = null;

	/**
	 * The default value of {@link #connectTimeout connectTimeout }.
	 */
	private int defaultConnectTimeout = DEFAULT_CONNECT_TIMEOUT;

	/**
	 * Indicates whether the value of {@link #connectTimeout connectTimeout } is
	 * initialized.
	 */
	private boolean isInitializedConnectTimeout = false;

	/**
	 * The control for showing the {@link #url url }.
	 */
	private Text urlText;

	/**
	 * The control for showing the {@link #userLogin userLogin }.
	 */
	private Text userLoginText;

	/**
	 * The control for showing the {@link #passwd passwd }.
	 */
	private Text passwordText;

	/**
	 * The control for showing the {@link #isPassiveMode isPassiveMode }.
	 */
	Button isPassiveModeCheckbox;

	/**
	 * The control for showing the {@link #isUseFirewall isUseFirewall }.
	 */
	Button isUseFirewallCheckbox;

	/**
	 * The button to open the Firewall settings dialog.
	 */
	private Button firewallSettings;

	/**
	 * The control for showing the connection timeout value.
	 */
	private Text connectionTimeoutText;

	/**
	 * The control for showing a FTP example.
	 */
	private Label ftpExportServerLabel;

	/**
	 * The control for enabling/disabling the smart file transfer.
	 */
	protected Button isUseSmartFileTransferCheckbox;

	/**
	 * The currently displayed validation error messages.
	 */
	protected String[] validationErrors = new String[6];

	/**
	 * The index of the {@link #name name } validation error
	 * constant value in {@link #validationErrors validationErrors} array.
	 */
	public final static int CONFIG_NAME_VALID_INDEX = 0;

	/**
	 * The index of the {@link #targetDir targetDir } validation
	 * error constant value in {@link #validationErrors validationErrors} array.
	 */
	public final static int TARGET_DIR_VALID_INDEX = 1;

	/**
	 * The index of the {@link #url url } validation error constant
	 * value in {@link #validationErrors validationErrors} array.
	 */
	public final static int FTP_URL_VALID_INDEX = 2;

	/**
	 * The index of the {@link #userLogin userLogin } validation
	 * error constant value in {@link #validationErrors validationErrors} array.
	 */
	public final static int USER_LOGIN_VALID_INDEX = 3;

	/**
	 * The index of the {@link #passwd passwd } validation error
	 * constant value in {@link #validationErrors validationErrors} array.
	 */
	public final static int PASSWD_VALID_INDEX = 4;

	/**
	 * The index of the {@link #connectTimeout connectTimeout }
	 * validation error constant value in {@link #validationErrors validationErrors}
	 * array.
	 */
	public final static int CONNECT_TIMEOUT_VALID_INDEX = 5;

	/**
	 * The unique key for saving the FTP connection data as a file using the
	 * file extension.
	 */
	public final static String FTP_CONNECTION_DATA_FILE_KEY_ID = "FTP connection data file"; //$NON-NLS-1$

	/**
	 * The id of the target directory.
	 */
	public final static String TARGET_DIR_ID = "targetDir"; //$NON-NLS-1$

	/**
	 * The id of the configuration name.
	 */
	public final static String NAME_ID = "name"; //$NON-NLS-1$

	/**
	 * The id of the url.
	 */
	public final static String URL_ID = "url"; //$NON-NLS-1$

	/**
	 * The id of the user login.
	 */
	public final static String USER_LOGIN_ID = "userLogin"; //$NON-NLS-1$

	/**
	 * The id of the password.
	 */
	public final static String PASSWD_ID = "passwd"; //$NON-NLS-1$

	/**
	 * The id indicating whether it is a passive mode or not.
	 */
	public final static String IS_PASSIVE_MODE_ID = "isPassiveMode"; //$NON-NLS-1$

	/**
	 * The id indicating whether it is necessary to go through the firewall or
	 * not.
	 */
	public final static String IS_USE_FIREWALL_ID = "isUseFirewall"; //$NON-NLS-1$

	/**
	 * The id of the firewall parameters.
	 */
	public final static String FIREWALL_DATA_ID = "firewallData";

	/**
	 * The ID in the saved file with the connect timeout value.
	 */
	public final static String CONNECT_TIME_ID = "connectTimeout"; //$NON-NLS-1$

	/**
	 * The ID in the saved file indicating whether the smart file transfer is
	 * enabled or not.
	 */
	public final static String IS_USE_SMART_FILE_TRANSFER_ID = "isUseSmartFileTransfer"; //$NON-NLS-1$
	
	// Firewall tags
	/**
	 * The id of the firewall's host name.
	 */
	public final static String FIREWALL_HOST_NAME_ID = "fwHostName"; //$NON-NLS-1$
	
	/**
	 * The id of the type of firewall.
	 */
	public final static String FIREWALL_TYPE_ID = "fwType"; //$NON-NLS-1$
	
	/**
	 * The id of the firewall's port.
	 */
	public final static String FIREWALL_PORT_ID = "fwPort"; //$NON-NLS-1$
	
	/**
	 * The id of the user id on the firewall.
	 */
	public final static String FIREWALL_USER_ID = "fwUserId"; //$NON-NLS-1$
	
	/**
	 * The id of the password for the user on the firewall.
	 */
	public final static String FIREWALL_PASSWD_ID = "fwPasswd"; //$NON-NLS-1$
	
	/**
	 * The id indicating whether the password is saved or not.
	 */
	public final static String FIREWALL_IS_SAVE_PASSWD_ID = "fwIsSavePasswd"; //$NON-NLS-1$
	
	/**
	 * The id indicating whether SOCKS is used or not.
	 */
	public final static String FIREWALL_IS_USE_SOCKS_ID = "fwIsUseSocks"; //$NON-NLS-1$
	
	/**
	 * The id of the SOCKS host name.
	 */
	public final static String FIREWALL_SOCKS_HOST_NAME_ID = "fwSocksHostName"; //$NON-NLS-1$
	
	/**
	 * The id of the SOCKS port.
	 */
	public final static String FIREWALL_SOCKS_PORT_ID = "fwSocksPort"; //$NON-NLS-1$

	/**
	 * The string used to specify the type of mechanism used for file transfer.
	 */
	public static final String FILE_KEY = "FTP File Transfer Mechanism Instance"; //$NON-NLS-1$
	
	/**
	 * Indicates if <tt>initializeValues()</tt> is being run and we should ignore
	 * setName.
	 */
	private boolean isInitializing = false;

	/**
	 * Indicates whether this rft has unsaved changes.
	 */
	protected boolean isDirty = false;

	/**
	 * The shell which serves as the parent for the firewall dialog.
	 */
	private transient Shell displayShell = null;	

	/**
	 * Creates the <tt>element key </tt> with the <tt>text message </tt> for
	 * the <tt>document </tt>.
	 * 
	 * @param document
	 *            The <tt>document </tt> in which the <tt>element key </tt>
	 *            with the <tt>text message </tt> is stored.
	 * @param root
	 *            The <tt>root </tt> to which children can be added.
	 * @param parent
	 *            The <tt>parent element </tt> in the <tt>document </tt> to
	 *            which the indentation is going to be added.
	 * @param key
	 *            The tag of the <tt>text message </tt>.
	 * @param text
	 *            The text message.
	 * @param depth
	 *            The indentation depth of the new <tt>text message </tt>.
	 * @throws IOException
	 */
	private static void addTextElement(Document document, Element root, Element parent, String key, String text, int depth) throws IOException {
		final String INDENTATION = "  ";
		final String LINE_DELIMITER = "\n";
		
		for (int loop = 0; loop < depth; ++loop) {
			parent.appendChild(document.createCDATASection(INDENTATION));
		}
		Node node = document.createElement(key);
		node.appendChild(document.createTextNode(text));
		root.appendChild(node);

		root.appendChild(document.createCDATASection(LINE_DELIMITER));
	}

	/**
	 * Creates a check box button for the given name where a platform native
	 * labels is created if the <tt>isNative </tt> flag is set.
	 * 
	 * @param parent
	 *            The control which is directly interacting with the user.
	 * @param resourceId
	 *            The resource ID.
	 * @param isNative
	 *            Indicates whether the check box button is a native one or not.
	 * @return The create check box button.
	 */
	private Button createCheckbox(Composite parent, String resourceId, boolean isNative) {
		Button button = null;
		if (isNative) {
			button = new Button(parent, SWT.CHECK);
			button.setText(RemoteFileTransferPlugin.getResourceStr(resourceId));
		} else {
			button = FormWidgetFactory.getInstance().createButton(parent, RemoteFileTransferPlugin.getResourceStr(resourceId), SWT.CHECK);
		}
		button.addListener(SWT.Selection, this);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		button.setLayoutData(gd);
		return button;
	}

	/**
	 * Creates a combo box which fills the horizontal space.
	 * 
	 * @param parent
	 *            The control which is directly interacting with the user.
	 * @param style
	 *            The internal style.
	 * @param span
	 *            Number of spans used.
	 * @return The create combo box.
	 */
	private Combo createCombo(Composite parent, int style, int span) {
		Combo combo = new Combo(parent, style);
		combo.addListener(SWT.Modify, this);
		combo.addListener(SWT.Selection, this);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = span;
		combo.setLayoutData(gd);
		return combo;

	}

	/**
	 * Creates a grid filler label used to occupy a particular horizontal
	 * position of a displayed item.
	 * 
	 * @param parent
	 *            The control which is directly interacting with the user.
	 * @param span
	 *            Number of spans used.
	 * @param isNative
	 *            Indicates whether the filler label is a native one or not.
	 * @return The filler label.
	 */
	private Label createHorizontalFiller(Composite parent, int span, boolean isNative) {
		Label label = null;
		if (isNative) {
			label = new Label(parent, SWT.LEFT);
		} else {
			label = FormWidgetFactory.getInstance().createLabel(parent, ""); //$NON-NLS-1$
		}
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = span;
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * Creates a label for the given text where a platform native labels is
	 * created if the <tt>isNative </tt> flag is set.
	 * 
	 * @param parent
	 *            The control which is directly interacting with the user.
	 * @param resourceId
	 *            The resource ID.
	 * @param isNative
	 *            Indicates whether the label is a native one or not.
	 * @return The label.
	 */
	private Label createLabel(Composite parent, String resourceId, boolean isNative) {
		Label label = null;
		if (isNative) {
			label = new Label(parent, SWT.LEFT);
			label.setText(RemoteFileTransferPlugin.getResourceStr(resourceId));
		} else {
			label = FormWidgetFactory.getInstance().createLabel(parent, RemoteFileTransferPlugin.getResourceStr(resourceId));
		}
		return label;
	}

	/**
	 * Create a text field for the given text <tt>labelID </tt>. The label of
	 * the <tt>Text </tt> is controlled by <tt>labelID </tt>. Whether the
	 * TextField grabs the excess horizontal space is controlled by
	 * <tt>isMultiLined </tt>. It is a
	 * "Native SWT objects" if <tt>isNative </tt> is true, and a
	 * "RFT-Extend form toolkit objects" if <tt>isNative </tt> is false.
	 * 
	 * @param parent
	 *            The parent class which holds the <tt>Label</tt> and the
	 *            <tt>Text</tt> objects.
	 * @param labelID
	 *            The label text ID, which is used to get the actual label text
	 *            from resource bundle.
	 * @param isMultiLined
	 *            <tt>true</tt> if this text field grabs the excess horizontal
	 *            space, otherwise <tt>false</tt>.
	 * @param isNative
	 *            <tt>true</tt> if SWT native objects are used, otherwise
	 *            <tt>false</tt>.
	 * 
	 * @return A reference to the new created text widget.
	 */
	private Text createTextField(Composite parent, String labelID, boolean isMultiLined, boolean isNative) {
		// Create label.
		FormWidgetFactory factory = FormWidgetFactory.getInstance();
		if (isNative) {
			Label label = new Label(parent, SWT.NONE);
			label.setText(RemoteFileTransferPlugin.getResourceStr(labelID) + ":");
		} else {
			Label label = factory.createLabel(parent, RemoteFileTransferPlugin.getResourceStr(labelID) + ":");
		}

		// Create text box.
		Text text = null;
		if (isNative) {
			text = new Text(parent, SWT.BORDER);
		} else {
			text = factory.createText(parent, "");
		}

		// Adjust GridData for text field.
		GridData data = null;
		if (isMultiLined) {
			data = new GridData(GridData.FILL_HORIZONTAL);
		} else {
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		}
		text.setLayoutData(data);

		return text;
	}

	/**
	 * Compares the specified object with this <tt>FTPConnectionData</tt>
	 * instance for equality. Returns true if the given object is also a
	 * <tt>FTPConnectionData</tt> and its values of property
	 * <ul>
	 * <li><tt>url</tt></li>
	 * <li><tt>user id</tt></li>
	 * <li><tt>password</tt></li> <br>
	 * are equal to those of this <tt>FTPConnectionData</tt>.
	 * 
	 * @param obj
	 *            The object to be compared for equality with this
	 * <tt>FTPConnectionData</tt> instance.
	 * @return <tt>true</tt> if the object is equal to this
	 *             <tt>FTPConnectionData</tt> instance, otherwise
	 *             <tt>false</tt>.
	 */
	public boolean equals(Object obj) {
		boolean isEqual = true;

		try {
			FTPConnectionData tempConnectData = (FTPConnectionData) obj;

			/**
			 * To check, whether <CODE>targetDir</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>targetDir</CODE> value of this <tt>FTPConnectionData</tt>
			 * instance.
			 */
			String theTargetDir = tempConnectData.getTargetDir();
			isEqual = isEqual & ((targetDir == theTargetDir) || (targetDir != null && targetDir.equals(theTargetDir)));

			/**
			 * To check, whether <CODE>url</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>url</CODE> value of this <tt>FTPConnectionData</tt>
			 * instance.
			 */
			String theUrl = tempConnectData.getUrl();
			isEqual = isEqual & ((url == theUrl) || (url != null && url.equals(theUrl)));

			/**
			 * To check, whether <CODE>user id</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>user id</CODE> value of this <tt>FTPConnectionData</tt>
			 * instance.
			 */
			String theUserLogin = tempConnectData.getUserLogin();
			isEqual = isEqual & ((userLogin == theUserLogin) || (userLogin != null && userLogin.equals(theUserLogin)));

			/**
			 * To check, whether <CODE>password</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>password</CODE> value of this <tt>FTPConnectionData</tt>
			 * instance.
			 */
			String thePasswd = tempConnectData.getUserPasswd();
			isEqual = isEqual & ((passwd == thePasswd) || (passwd != null && passwd.equals(thePasswd)));

			/**
			 * To check, whether <CODE>passive mode</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>passive mode</CODE> value of this
			 * <tt>FTPConnectionData</tt> instance.
			 */
			boolean theIsPassiveMode = tempConnectData.getIsPassiveMode();
			isEqual = isEqual & (isPassiveMode == theIsPassiveMode);

			/**
			 * To check, whether <CODE>use firewall</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>use firewall</CODE> value of this
			 * <tt>FTPConnectionData</tt> instance.
			 */
			boolean theIsUseFirewall = tempConnectData.getIsUseFirewall();
			isEqual = isEqual & (isUseFirewall == theIsUseFirewall);

			/**
			 * To check, whether <CODE>connectTimeout</CODE> value of the passed
			 * <tt>FTPConnectionData</tt> object is equal to the
			 * <CODE>connectTimeout</CODE> value of this
			 * <tt>FTPConnectionData</tt> instance.
			 */
			int theConnectTimeout = tempConnectData.getConnectTimeout();
			isEqual = isEqual & (connectTimeout == theConnectTimeout);
		} catch (ClassCastException ex) {
			isEqual = false;
		}

		return isEqual;
	}

	void forceIsNotDirty() {
		isDirty = false;
	}

	public String getConnectionDataFileKey() {
		return FILE_KEY;
	}

	/**
	 * Returns the <i>connection timeout</i> value of this
	 * {@link #FTPConnectionData FTPConnectionData}.
	 * 
	 * @return The <i>connection timeout</i> value.
	 */
	int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * Gets the container of this connection data file if it is stored as a file
	 * resource.
	 * 
	 * @return the container or <code>null</code> if the container can not be
	 *             found.
	 */
	protected IContainer getContainer() {
		try {
			if (path == null || path.equals("")) {
				return null;
			}
			IContainer container = null;
			//First assume it's a project.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path);
			if (project != null && project.exists()) {
				container = project;
			} else {
				//Not a project, try a folder.
				IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(path));
				if (folder != null && folder.exists()) {
					container = folder;
				}
			}
			return container;
		} catch (Exception ex) {
			return null;
		}
	}

	public void createPartControl(Composite parent, boolean isNative) {
		displayShell = parent.getShell();
		Composite composite = parent;

		// Add control for the FTP connection data name ..
		configNameText = createTextField(composite, "L-Name", true, isNative);
		configNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetConnectionDataNameCommand command = new SetConnectionDataNameCommand(thisEditor, configNameText.getText());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				validateName();
				setName(configNameText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(configNameText, "com.ibm.etools.rft.ifgl0001");

		createHorizontalFiller(composite, 1, isNative);

		// Add control for target directory ..
		targetDirText = createTextField(composite, "L-TargetDir", true, isNative);
		targetDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetTargetDirCommand command = new SetTargetDirCommand(thisEditor, targetDirText.getText());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				// Validate and set the target directory ..
				validateTextField(targetDirText, TARGET_DIR_VALID_INDEX, "E-EmptyTextField", "L-TargetDir");
				String temp = targetDirText.getText();
				temp = trimWrappingQuotes(temp);
				setTargetDir(temp);
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(targetDirText, "com.ibm.etools.rft.ifgl0002");

		createHorizontalFiller(composite, 1, isNative);
		createHorizontalFiller(composite, 1, isNative);

		// Add control for FTP connect data target directory example.
		Label ftpTargetDirExampleLabel = createLabel(composite, "L-TargetDirFTPExample", isNative);
		ftpTargetDirExampleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		createHorizontalFiller(composite, 1, isNative);

		// Add control for URL of FTP connect data ..
		urlText = createTextField(composite, "L-FTPUrl", true, isNative);
		urlText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetFTPUrlCommand command = new SetFTPUrlCommand(thisEditor, urlText.getText());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				// Validate and set the URL ..
				validateTextField(urlText, FTP_URL_VALID_INDEX, "E-EmptyTextField", "L-FTPUrl");
				setUrl(urlText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(urlText, "com.ibm.etools.rft.ifgl0003");

		createHorizontalFiller(composite, 1, isNative);
		createHorizontalFiller(composite, 1, isNative);

		// Add control for FTP connect data URL example ..
		Label ftpUrlExampleLabel = createLabel(composite, "L-FTPUrlExample", isNative);
		ftpUrlExampleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		createHorizontalFiller(composite, 1, isNative);

		// Add control for user login name of FTP connect data ..
		userLoginText = createTextField(composite, "L-UserLogin", true, isNative);
		userLoginText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetUserLoginCommand command = new SetUserLoginCommand(thisEditor, userLoginText.getText());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				// Validate and set the user login ..
				validateTextField(userLoginText, USER_LOGIN_VALID_INDEX, "E-EmptyTextField", "L-UserLogin");
				setUserLogin(userLoginText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(userLoginText, "com.ibm.etools.rft.ifgl0005");

		createHorizontalFiller(composite, 1, isNative);

		// Add control for user password of FTP connect data ..
		passwordText = createTextField(composite, "L-UserPasswd", true, isNative);
		passwordText.setEchoChar('*');
		passwordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetUserPasswdCommand command = new SetUserPasswdCommand(thisEditor, passwordText.getText());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				// Validate and set the password ..
				validateTextField(passwordText, PASSWD_VALID_INDEX, "E-EmptyTextField", "L-UserPasswd");
				setUserPasswd(passwordText.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(passwordText, "com.ibm.etools.rft.ifgl0006");

		createHorizontalFiller(composite, 1, isNative);

		// Add control for Connection Timeout
		connectionTimeoutText = createTextField(composite, "L-ConnectTimeout", true, isNative); //$NON-NLS-1$
		connectionTimeoutText.setText(String.valueOf(DEFAULT_CONNECT_TIMEOUT));
		connectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						try {
							int timout = Integer.parseInt(connectionTimeoutText.getText());
							SetConnectTimeoutCommand command = new SetConnectTimeoutCommand(thisEditor, timout);
							thisEditor.getCommandManager().executeCommand(command);
						} catch (NumberFormatException ex) {
							// Do nothing
						}
						thisEditor.setUpdating(false);
					}
				}
				if (validateIntField(connectionTimeoutText, CONNECT_TIMEOUT_VALID_INDEX, "E-InvalidField", "L-ConnectTimeout")) {
					int connectionTimout = Integer.parseInt(connectionTimeoutText.getText());
					setConnectTimeout(connectionTimout);
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(connectionTimeoutText, "com.ibm.etools.rft.ifgl0012");

		createHorizontalFiller(composite, 1, isNative);
		createHorizontalFiller(composite, 1, isNative);
		Label connectionTiemoutLabel = createLabel(composite, "L-ConnectTimeoutMilliseconds", isNative);
		connectionTiemoutLabel.setLayoutData(new GridData());
		createHorizontalFiller(composite, 1, isNative);

		// Add empty control for formatting ..
		Control label = createLabel(composite, "", isNative); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Add label for Options ..
		createLabel(composite, "L-Options", isNative);

		isPassiveModeCheckbox = createCheckbox(composite, "L-IsPassiveMode", isNative);
		isPassiveModeCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetIsPassiveModeCommand command = new SetIsPassiveModeCommand(thisEditor, isPassiveModeCheckbox.getSelection());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				setIsPassiveMode(isPassiveModeCheckbox.getSelection());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isPassiveModeCheckbox, "com.ibm.etools.rft.ifgl0009");

		createHorizontalFiller(composite, 1, isNative);
		createHorizontalFiller(composite, 1, isNative);

		isUseFirewallCheckbox = createCheckbox(composite, "L-IsUseFireWall", isNative);
		isUseFirewallCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IEditableElementEditor thisEditor = getEditor();
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetIsUseFirewallCommand command = new SetIsUseFirewallCommand(thisEditor, isUseFirewallCheckbox.getSelection());
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
				setIsUseFirewall(isUseFirewallCheckbox.getSelection());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(isUseFirewallCheckbox, "com.ibm.etools.rft.ifgl0010");
		if (isNative) {
			firewallSettings = new Button(composite, SWT.PUSH);
			firewallSettings.setText(RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings")); //$NON-NLS-1$
		} else {
			firewallSettings = FormWidgetFactory.getInstance().createButton(composite, RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings"), SWT.PUSH); //$NON-NLS-1$
		}
		firewallSettings.addListener(SWT.Selection, this);
		firewallSettings.setEnabled(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(firewallSettings, "com.ibm.etools.rft.ifgl0011");

		initializeValues(false);
		targetDirText.setFocus();
	}

	public String[] getControlValidationErrors() {
		return validationErrors;
	}

	/**
	 * Gets the firewall data.
	 * @return      The firewall data.
	 */
	FtpFirewall getFirewallData() {
		return firewallData;
	}

	public ImageDescriptor getImageDescriptor() {
		return RFTPluginGraphicResources.getImageDescriptor("ftpRft");
	}

	/**
	 * Returns <tt>true</tt> if this <tt>FTPConnectionData</tt> object
	 * is using passive mode, otherwise <tt>false</tt>.
	 * 
	 * @return <tt>true</tt> if this <tt>FTPConnectionData</tt> instance
	 *             is a passive mode, otherwise <tt>false</tt>.
	 */
	boolean getIsPassiveMode() {
		return isPassiveMode;
	}

	/**
	 * Returns <tt>true</tt> if this <tt>FTPConnectionData</tt> object
	 * is using the firewall, otherwise <tt>false</tt>.
	 * 
	 * @return <tt>true</tt> if this <tt>FTPConnectionData</tt> instance
	 *             is using the firewall, otherwise <tt>false</tt>
	 */
	boolean getIsUseFirewall() {
		return isUseFirewall;
	}

	/**
	 * Returns whether the smart file transfer mechanism is used for this instance or not.
	 * 
	 * @return	Returns <code>true</code> if this instance is using the smart file transfer, otherwise returns <code>false</code>.
	 */
	boolean getIsUseSmartFileTransfer() {
		return isUseSmartFileTransfer;
	}

	/**
	 * Gets the name.
	 *
	 * @return  The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the target directory.
	 * 
	 * @return  The target directory.
	 */
	public String getTargetDir() {
		return targetDir;
	}

	/**
	 * Gets the URL.
	 * 
	 * @return  The URL.
	 */
	String getUrl() {
		return url;
	}

	/**
	 * Gets the user login value.
	 * 
	 * @return  The user login value.
	 */
	String getUserLogin() {
		return userLogin;
	}

	/**
	 * Gets the user password.
	 *
	 * @return  Returns the user password.
	 */
	String getUserPasswd() {
		return passwd;
	}

	public void handleEvent(Event e) {
		Widget w = e.widget;
		if (w.equals(isUseFirewallCheckbox)) {
			if (e.type == SWT.Selection) {
				firewallSettings.setEnabled(isUseFirewallCheckbox.getSelection());
			}
		}
		if (w.equals(firewallSettings)) {
			if (e.type == SWT.Selection) {
				handleFirewall();
			}
		}
	}

	private void handleFirewall() {
		FirewallDialog firewallDialog = null;
		if (getFirewallData() != null) {
			firewallDialog = new FirewallDialog(displayShell, getFirewallData());
		} else {
			firewallDialog = new FirewallDialog(displayShell);
		}
		firewallDialog.setBlockOnOpen(true);
		firewallDialog.open();
		if (firewallDialog.getReturnCode() == Window.OK) {
			FtpFirewall tempFirewallData = new FtpFirewall(firewallDialog.getHostname(), firewallDialog.getType());
			tempFirewallData.setPort(firewallDialog.getPort());
			tempFirewallData.setUserID(firewallDialog.getUserID());
			tempFirewallData.setPassword(firewallDialog.getPassword());
			tempFirewallData.setSavePassword(firewallDialog.getSavePassword());
			tempFirewallData.setUseSocks(firewallDialog.getUseSocks());
			tempFirewallData.setSocksHostName(firewallDialog.getSocksHostName());
			tempFirewallData.setSocksPort(firewallDialog.getSocksPort());
			IEditableElementEditor thisEditor = getEditor();
			if (thisEditor == null) {
				setFirewallData(tempFirewallData);
			} else {
				if (thisEditor != null) {
					if (!thisEditor.isUpdating()) {
						thisEditor.setUpdating(true);
						SetFirewallDataCommand command = new SetFirewallDataCommand(thisEditor, tempFirewallData);
						thisEditor.getCommandManager().executeCommand(command);
						thisEditor.setUpdating(false);
					}
				}
			}

		}
	}

	/**
	 * Initializes certain values with previous  persistent data and default values.
	 */
	public void initializeValues(boolean isReadOnly) {
		isInitializing = true;
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			thisEditor.setUpdating(true);
		}
		// Set the default name
		String defaultName = "rft"; //$NON-NLS-1$
		if (configNameText != null) {
			if (name != null && name.length() > 0) {
				configNameText.setText(name);
			} else {
				IResource resource = getContainer();
				int counter = 1;
				name = defaultName + counter;
				if (resource != null) {
					while (resource.getLocation().append(name + "." + getExtension()).toFile().exists()) {
						counter++;
						name = defaultName + counter;
					}
				}
				configNameText.setText(name);
			}
		}

		// Set Target Directory
		if (targetDir == null && defaultTargetDir != null && defaultTargetDir.length() > 0) {
			targetDir = defaultTargetDir;
		}
		if (targetDirText != null && targetDir != null && targetDir.length() > 0) {
			targetDirText.setText(targetDir);
		}

		// Set URL
		if (url == null && defaultHostAddress != null && defaultHostAddress.length() > 0) {
			url = defaultHostAddress;
		}
		if (urlText != null && url != null && url.length() > 0) {
			urlText.setText(url);
		}

		// Set User Login
		if (userLogin == null && defaultUserLogin != null && defaultUserLogin.length() > 0) {
			userLogin = defaultUserLogin;
		}
		if (userLoginText != null && userLogin != null && userLogin.length() > 0) {
			userLoginText.setText(userLogin);
		}

		// Set Password
		if (passwd == null && defaultPasswd != null && defaultPasswd.length() > 0) {
			passwd = defaultPasswd;
		}
		if (passwordText != null && passwd != null && passwd.length() > 0) {
			passwordText.setText(passwd);
		}
		
		/**
		 * Sets the value of <CODE>isPassiveMode</CODE> according to default
		 * value.
		 */
		if (!isInitializedIsPassiveMode) {
			isPassiveMode = defaultIsPassiveMode;
			isInitializedIsPassiveMode = true;
		}
		if (isPassiveModeCheckbox != null) {
			isPassiveModeCheckbox.setSelection(isPassiveMode);
		}
		
		/**
		 * Sets the value of <CODE>isUseFirewall</CODE> according to default
		 * value.
		 */
		if (!isInitializedIsUseFirewall) {
			isUseFirewall = defaultIsUseFirewall;
			isInitializedIsUseFirewall = true;
		}
		if (isUseFirewallCheckbox != null) {
			isUseFirewallCheckbox.setSelection(isUseFirewall);
			firewallSettings.setEnabled(isUseFirewall);
		}
		
		/**
		 * Sets the <CODE>firewallData</CODE> according to default value of
		 * <CODE>firewallData</CODE>.
		 */
		if (firewallData == null && defaultFirewallData != null) {
			firewallData = defaultFirewallData;
		}

		/**
		 * Sets the value of <CODE>connectTimeout</CODE> according to default
		 * value.
		 */
		if (!isInitializedConnectTimeout) {
			connectTimeout = defaultConnectTimeout;
			isInitializedConnectTimeout = true;
		}
		if (connectionTimeoutText != null && connectTimeout > 0 && connectTimeout != DEFAULT_CONNECT_TIMEOUT) {
			/**
			 * Converts the int value as String.
			 */
			String time = new Integer(connectTimeout).toString();
			connectionTimeoutText.setText(time);
		}

		if (isUseSmartFileTransferCheckbox != null) {
			isUseSmartFileTransferCheckbox.setSelection(isUseSmartFileTransfer);
		}
		
		// Set the editable flag.
		if (configNameText != null) {
			configNameText.setEnabled(!isReadOnly);
		}
		if (targetDirText != null) {
			targetDirText.setEnabled(!isReadOnly);
		}
		if (urlText != null) {
			urlText.setEnabled(!isReadOnly);
		}
		if (userLoginText != null) {
			userLoginText.setEnabled(!isReadOnly);
		}
		if (passwordText != null) {
			passwordText.setEnabled(!isReadOnly);
		}

		if (isPassiveModeCheckbox != null) {
			isPassiveModeCheckbox.setEnabled(!isReadOnly);
		}
		if (isUseFirewallCheckbox != null) {
			isUseFirewallCheckbox.setEnabled(!isReadOnly);
		}
		if (firewallSettings != null) {
			if (isReadOnly) {
				firewallSettings.setEnabled(false);
			} else {
				if (isUseFirewallCheckbox != null && isUseFirewallCheckbox.getSelection()) {
					firewallSettings.setEnabled(true);
				} else {
					firewallSettings.setEnabled(false);
				}
			}
		}
		if (connectionTimeoutText != null) {
			connectionTimeoutText.setEnabled(!isReadOnly);
		}

		if (isUseSmartFileTransferCheckbox != null) {
			isUseSmartFileTransferCheckbox.setEnabled(!isReadOnly);
		}

		if (thisEditor != null) {
			thisEditor.setUpdating(false);
		}
		isInitializing = false;
	}

	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Always returns <tt>true</tt>.
	 * @see com.ibm.etools.rft.api.IConnectionData#performFinish()
	 */
	public boolean performFinish() {
		return true;
	}

	private void putPropertyValue(Properties properties, String key, String value, boolean allowEmpty_nullPuts) {
		if (properties == null) {
			return;
		}
		if (key == null) {
			return;
		}
		if (value == null) {
			if (allowEmpty_nullPuts) {
				value = ""; //$NON-NLS-1$
			} else {
				return;
			}
		}
		properties.put(key, value);
	}

	public void save(File file) throws IOException {
		try {
			final String INDENTATION = "  ";
			final String LINE_DELIMITER = "\n";

			org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			// Create the rootNode.
			Element rootNode = doc.createElement("connectionData");
			rootNode.setAttribute("date", new Date().toString());
			rootNode.setAttribute("connectionDataFileKey", getConnectionDataFileKey());
			doc.appendChild(rootNode);
			rootNode.appendChild(doc.createCDATASection(LINE_DELIMITER));

			// Save the name.
			addTextElement(doc, rootNode, doc.getDocumentElement(), NAME_ID, name, 1);

			// Save the target directory.
			addTextElement(doc, rootNode, doc.getDocumentElement(), TARGET_DIR_ID, targetDir, 1);

			// Save the FTP URL.
			addTextElement(doc, rootNode, doc.getDocumentElement(), URL_ID, url, 1);

			// Save the user login.
			addTextElement(doc, rootNode, doc.getDocumentElement(), USER_LOGIN_ID, userLogin, 1);

			// Save the password.
			String encodedPasswd = PasswordUtil.passwordEncode(passwd);
			addTextElement(doc, rootNode, doc.getDocumentElement(), PASSWD_ID, encodedPasswd, 1);

			// Save whether this is a passive mode.
			addTextElement(doc, rootNode, doc.getDocumentElement(), IS_PASSIVE_MODE_ID, String.valueOf(isPassiveMode), 1);

			// Save whether this uses a firewall ..
			addTextElement(doc, rootNode, doc.getDocumentElement(), IS_USE_FIREWALL_ID, String.valueOf(isUseFirewall), 1);

			// Save the connection timeout.
			addTextElement(doc, rootNode, doc.getDocumentElement(), CONNECT_TIME_ID, String.valueOf(connectTimeout), 1);

			// Saves whether the smart file transfer mechanism should be used for the file transfer or not.
			addTextElement(doc, rootNode, doc.getDocumentElement(), IS_USE_SMART_FILE_TRANSFER_ID, String.valueOf(isUseSmartFileTransfer), 1);

			/**
			 * Saves the firewall parameters ..
			 */
			doc.getDocumentElement().appendChild(doc.createCDATASection(INDENTATION));
			Element firewallDataElement = doc.createElement(FIREWALL_DATA_ID);
			firewallDataElement.appendChild(doc.createCDATASection(LINE_DELIMITER));
			if (firewallData != null) {
				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_HOST_NAME_ID, firewallData.getHostname(), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_TYPE_ID, String.valueOf(firewallData.getType()), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_PORT_ID, String.valueOf(firewallData.getPort()), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_USER_ID, firewallData.getUserID(), 2);

				String firewallPasswd = firewallData.getSavePassword() ? firewallData.getPassword() : "";
				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_PASSWD_ID, firewallPasswd, 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_IS_SAVE_PASSWD_ID, String.valueOf(firewallData.getSavePassword()), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_IS_USE_SOCKS_ID, String.valueOf(firewallData.getUseSocks()), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_SOCKS_HOST_NAME_ID, firewallData.getSocksHostName(), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_SOCKS_PORT_ID, String.valueOf(firewallData.getSocksPort()), 2);
			} else {
				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_HOST_NAME_ID, "", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_TYPE_ID, String.valueOf(2), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_PORT_ID, String.valueOf(DEFAULT_FTP_PORT), 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_USER_ID, "", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_PASSWD_ID, "", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_IS_SAVE_PASSWD_ID, "", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_IS_USE_SOCKS_ID, "true", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_SOCKS_HOST_NAME_ID, "", 2);

				addTextElement(doc, firewallDataElement, firewallDataElement, FIREWALL_SOCKS_PORT_ID, String.valueOf(DEFAULT_SOCKS_PORT), 2);

			}
			rootNode.appendChild(firewallDataElement);
			rootNode.appendChild(doc.createCDATASection(LINE_DELIMITER));

			// Write Document to string and save locally.
			XMLDocumentWriter myXMLDocWriter = new XMLDocumentWriter(doc, file.getAbsolutePath());
			forceIsNotDirty();
		} catch (Exception ex) {
			Logger.println(0, this, "save()", "Cannot save connection data.", ex);
			String info = ex.getLocalizedMessage();
			if (info == null) {
				info = ex.getMessage();
				if (info == null) {
					info = ex.toString();
				}
			}
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("L-CouldNotSaveConnectData", info));
		}
	}

	public void save(IContainer container, String connectionName) throws IOException {
		String path = container.getLocation().append(connectionName).toOSString();
		save(new File(path));
	}

	/**
	 * Adds process for the <i>connection data name </i> field. by Recurcive check by modify event 
	 * 
	 * @param name the input connection data name.
	 */
	void setConnectDataNameToControl(String name) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (configNameText != null) {
					thisEditor.setUpdating(true);
					configNameText.setText(name);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>connection timemout </i> field. 
	 * 
	 * @param connectTimeout
	 *            The time out value for connecting to the host.
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(CONNECT_TIMEOUT_VALID_INDEX));
	}

	/**
	 * Adds process for the <i>connection timeout</i> field.
	 * 
	 * Recurcive check by modify event 
	 * @param connectTimeout the input connection timeout in integer.
	 */
	void setConnectTimeoutToControl(int connectTimeout) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (connectionTimeoutText != null) {
					thisEditor.setUpdating(true);
					connectionTimeoutText.setText(String.valueOf(connectTimeout));
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	public void setDefaultConnectionData(IConnectionData element) {
		if(element instanceof FTPConnectionData){
			FTPConnectionData defaultConnectionData = (FTPConnectionData)element;
			/**
			 * Sets target directory.
			 */
			defaultTargetDir = defaultConnectionData.getTargetDir();
	
			/**
			 * Sets the default URL of the FTP server.
			 */
			defaultHostAddress = defaultConnectionData.getUrl();
	
			/**
			 * Sets the default <i>user id</i> of the FTP connection data.
			 */
			defaultUserLogin = defaultConnectionData.getUserLogin();
	
			/**
			 * Sets the default <i>password</i> of the FTP connection data.
			 */
			defaultPasswd = defaultConnectionData.getUserPasswd();
	
			/**
			 * Sets the default value of {@link #isPassiveMode isPassiveMode }.
			 */
			defaultIsPassiveMode = defaultConnectionData.getIsPassiveMode();
	
			/**
			 * Sets the default value of {@link #isUseFirewall isUsefirewall }.
			 */
			defaultIsUseFirewall = defaultConnectionData.getIsUseFirewall();
	
			/**
			 * Sets the default value of {@link #firewallData firewallData }.
			 */
			defaultFirewallData = defaultConnectionData.getFirewallData();
	
			/**
			 * Sets the default value of {@link #connectTimeout connectTimeout}.
			 */
			defaultConnectTimeout = defaultConnectionData.getConnectTimeout();
		}
	}

	/**
	 * Sets the firewall data.
	 * 
	 * @param firewallData
	 *            The new firewall data.
	 */
	void setFirewallData(FtpFirewall firewallData) {
		this.firewallData = firewallData;
		isDirty = true;
	}

	/**
	 * Sets the <i>passive mode </i> field. 
	 * 
	 * @param isPassiveMode
	 *            <tt>true</tt> if this <tt>FTPConnectionData</tt> is a
	 *            passive mode, otherwise to <tt>false</tt>.
	 */
	void setIsPassiveMode(boolean isPassiveMode) {
		this.isPassiveMode = isPassiveMode;
		isDirty = true;
	}

	/**
	 * Adds process for <i>passive mode </i> field. 
	 * 
	 * Recurcive check by modify event 
	 * @param isPassive <tt>true</tt>  when <tt>FTPConnectionData</tt> is a
	 * passive mode, otherwise to <tt>false</tt>.
	 */
	void setIsPassiveModeToControl(boolean isPassive) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (isPassiveModeCheckbox != null) {
					thisEditor.setUpdating(true);
					isPassiveModeCheckbox.setSelection(isPassive);
					setIsPassiveMode(isPassive);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>use firewall </i> field. 
	 * 
	 * @param isUseFirewall
	 *            <tt>true</tt> if the FTP connection runs through the
	 *            firewall, otherwise <tt>false</tt>.
	 */
	void setIsUseFirewall(boolean isUseFirewall) {
		this.isUseFirewall = isUseFirewall;
		isDirty = true;
	}

	/**
	 * Sets the <i>use firewall </i> field. 
	 * @param isUseFirewall
	 *            <tt>true</tt> when a FTP connection runs through the
	 *            firewall, otherwise <tt>false</tt>.
	 */
	void setIsUseFirewallToControl(boolean isUseFirewall) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (isUseFirewallCheckbox != null) {
					thisEditor.setUpdating(true);
					isUseFirewallCheckbox.setSelection(isUseFirewall);
					setIsUseFirewall(isUseFirewall);
					if (firewallSettings != null) {
						firewallSettings.setEnabled(isUseFirewallCheckbox.getSelection());
					}
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets whether this instance should use the smart file transfer mechanism for the file transfer or not.
	 * This method always sets this instance's dirty flag.
	 * @param i_isUseSmartFileTransfer	<code>true</code> if this instance should use the smart file transfer mechanism for the 
	 * 	file transfer, otherwise <code>false</code>.
	 */
	void setIsUseSmartFileTransfer(boolean i_isUseSmartFileTransfer) {
		isUseSmartFileTransfer = i_isUseSmartFileTransfer;
		isDirty = true;
	}

	/**
	 * Shows in the control whether the smart file transfer mechanism is used for the file transfer or not.
	 * While this method is running, the editor is marked as updating.
	 * @param i_isUseSmartFileTransfer	<code>true</code> if the smart file transfer mechanism is used for the 
	 * 	file transfer, otherwise <code>false</code>.
	 */
	void setIsUseSmartFileTransferToControl(boolean i_isUseSmartFileTransfer) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (isUseSmartFileTransferCheckbox != null) {
					thisEditor.setUpdating(true);
					isUseSmartFileTransferCheckbox.setSelection(i_isUseSmartFileTransfer);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>connection name </i> field. {@link #configNameText name }.
	 * 
	 * @param name
	 *            The input connection name.
	 */
	public void setName(String name) {
		this.name = name;
		if (!isInitializing) {
			isDirty = true;
			firePropertyChangeEvent(new ConnectDataControlChangedEvent(CONFIG_NAME_VALID_INDEX));
		}
	}

	/**
	 * Sets the <i>target directory name </i> field. {@link #targetDir targetDir }.
	 * 
	 * @param targetDir
	 *            The input target directory name.
	 *               
	 */
	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(TARGET_DIR_VALID_INDEX));
	}

	/**
	 * Adds process for the <i>target directory</i> field. {@link #targetDir targetDir }.
	 * 
	 * Recurcive check by modify event 
	 * @param targetDir
	 *            The input target directory.
	 */
	void setTargetDirToControl(String targetDir) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (targetDirText != null) {
					thisEditor.setUpdating(true);
					targetDirText.setText(targetDir);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>URL</i> field.
	 * 
	 * @param url
	 *            The input <i>URL</i>.
	 */
	public void setUrl(String url) {
		this.url = url;		
		if (!isInitializing) {
			firePropertyChangeEvent(new ConnectDataControlChangedEvent(FTP_URL_VALID_INDEX));
			isDirty = true;
		}
	}

	/**
	 * Sets the <i>URL</i> field for controll.
	 * 
	 * @param url
	 *            The input <i>URL</i>.
	 */
	void setUrlToControl(String url) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (urlText != null) {
					thisEditor.setUpdating(true);
					urlText.setText(url);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>user login</i> field.
	 * 
	 * @param userLogin
	 *            The input user login.
	 */
	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(USER_LOGIN_VALID_INDEX));
	}

	/**
	 * Sets the <i>user login</i> field for control.
	 * 
	 * @param userLogin
	 *            The input user login.
	 */
	void setUserLoginToControl(String userLogin) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (userLoginText != null) {
					thisEditor.setUpdating(true);
					userLoginText.setText(userLogin);
					thisEditor.setUpdating(false);
				}
			}
		}
	}

	/**
	 * Sets the <i>password</i> field.
	 * 
	 * @param passwd
	 *            The input password.
	 */
	public void setUserPasswd(String passwd) {
		this.passwd = passwd;
		isDirty = true;
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(PASSWD_VALID_INDEX));
	}

	/**
	 * Sets the <i>password</i> field.
	 * 
	 * @param passwd
	 *            The input password.
	 */
	void setUserPasswdToControl(String passwd) {
		IEditableElementEditor thisEditor = editor;
		if (thisEditor != null) {
			if (!thisEditor.isUpdating()) {
				if (passwordText != null) {
					thisEditor.setUpdating(true);
					passwordText.setText(passwd);
					thisEditor.setUpdating(false);
				}
			}
		}
	}
	
	/**
	 * Returns the String after removing the leading and the lagging quotes.
	 *
	 * @param theStr	The String.
	 * @return The String after removing the leading and the lagging quotes.
	 */
	private String trimWrappingQuotes(String theStr) {
		String retStr = theStr;
		if (retStr != null && retStr.length() > 0) {
			// Remove the leading quotes ..
			if (retStr.startsWith("\"") || retStr.startsWith("\'")) {
				retStr = retStr.substring(1);
			}
			// Remove the lagging quotes ..
			if (retStr.length() > 0 && (retStr.endsWith("\"") || retStr.endsWith("\'"))) {
				retStr = retStr.substring(0, retStr.length() - 1);
			}
		}
		return retStr;
	}
	
	/**
	 * Validate all the text fields of this <tt>FTPConnectionData</tt> instance.
	 *
	 * @return	<tt>true </tt>if all fields are valid, otherwise <tt>false</tt>
	 */
	public boolean validateControl() {
		/**
		 * Validate all the text fields.
		 */
		boolean allFieldsValid = true;
		allFieldsValid = allFieldsValid & validateName();
		allFieldsValid = allFieldsValid & validateTextField(targetDirText, TARGET_DIR_VALID_INDEX, "E-EmptyTextField", "L-TargetDir");
		allFieldsValid = allFieldsValid & validateTextField(urlText, FTP_URL_VALID_INDEX, "E-EmptyTextField", "L-FTPUrl");
		allFieldsValid = allFieldsValid & validateTextField(userLoginText, USER_LOGIN_VALID_INDEX, "E-EmptyTextField", "L-UserLogin");
		allFieldsValid = allFieldsValid & validateTextField(passwordText, PASSWD_VALID_INDEX, "E-EmptyTextField", "L-UserPasswd");
		allFieldsValid = allFieldsValid & validateIntField(connectionTimeoutText, CONNECT_TIMEOUT_VALID_INDEX, "E-InvalidField", "L-ConnectTimeout");
		return allFieldsValid;
	}

	protected void validateControl(int validationIndex) {
		// Do nothing.
	}

	/**
	 * Validates the <tt>Text</tt> control which should hold the integer value.
	 */
	private boolean validateIntField(Text intText, int textValidIndex, String errMsgKey, String inputLabelKey) {
		boolean isNoErrorDetected = false;
		String text = null;
		if (intText != null) {
			//Validate input string ..
			text = intText.getText();
			isNoErrorDetected = (text != null) && (text.length() > 0);
		}
		if (isNoErrorDetected) {
			try {
				Integer.parseInt(text);
			} catch (NumberFormatException ex) {
				isNoErrorDetected = false;
			}
			if (!isNoErrorDetected) {
				validationErrors[textValidIndex] = RemoteFileTransferPlugin.getResourceStr(errMsgKey, inputLabelKey);
			} else {
				validationErrors[textValidIndex] = null;
			}
		} else {
			// Input is blank
			validationErrors[textValidIndex] = "";
		}
		validateControl(textValidIndex);
		return isNoErrorDetected;
	}

	/**
	 * Validates the <tt>Name </tt> field of this
	 * <tt>FTPConnectionData</tt> instance and returns the validation state.
	 *
	 * @return <tt>true </tt>if <b>configNameText </b> not contains any of the
	 *             following characters: <b>/</b>, <b>\</b>, <b>?</b>,
	 *             <b>*</b>, <b>:</b>, otherwise <tt>false</tt>
	 */
	protected boolean validateName() {
		boolean noErrorDetected = true;
		name = configNameText.getText();
		if (name != null && !name.equals("")) {
			if (name.indexOf("/") < 0 && name.indexOf("\\") < 0 && name.indexOf("?") < 0 && name.indexOf("*") < 0 && name.indexOf(":") < 0) {
				IResource resource = getContainer();
				if (resource != null) {
					if (resource.getLocation().append(name + "." + getExtension()).toFile().exists()) {
						validationErrors[CONFIG_NAME_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-RFTAlreadyExist");
						noErrorDetected = false;
					} else {
						validationErrors[CONFIG_NAME_VALID_INDEX] = null;
					}
				} else {
					validationErrors[CONFIG_NAME_VALID_INDEX] = null;
				}
			} else {
				validationErrors[CONFIG_NAME_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-InvalidRFTName");
				noErrorDetected = false;
			}
		} else {
			validationErrors[CONFIG_NAME_VALID_INDEX] = "";
			noErrorDetected = false;
		}
		validateControl(CONFIG_NAME_VALID_INDEX);
		return noErrorDetected;
	}

	/**
	 * Validates the {@link #targetDirText targetDirText },{@link #urlText urlText }, {@link #userLoginText userLoginText } or
	 * {@link #passwordText passwordText }.
	 */
	private boolean validateTextField(Text textControl, int validationIndex, String nullValidationKey, String labelKey) {
		boolean isValidationError = false;
		if (textControl != null) {
			//Validate input string ..
			String text = textControl.getText();
			isValidationError = (text != null) && (text.length() > 0);
		}
		if (!isValidationError) {
			validationErrors[validationIndex] = "";
		} else {
			validationErrors[validationIndex] = null;
		}
		validateControl(validationIndex);
		return isValidationError;
	}
}
