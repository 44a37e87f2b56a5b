package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionData;
import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.XMLDocumentWriter;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FTPConnectionData extends AbstractConnectionData implements Listener {
	public static final String ID = "FTP file transfer"; //$NON-NLS-1$	
	/**
	 * The default ftp port number
	 */	
	public static final int DEFAULT_FTP_PORT = 21;

	public static final int DEFAULT_SOCKS_PORT = 1080;	
	public static final int DEFAULT_CONNECT_TIMEOUT = 10000;	
	
	protected String targetDir;
	protected boolean isUseSmartFileTransfer = true;	
	protected Text targetDirText;

	protected String url;

	protected String userLogin;
	protected String passwd;

	/**
	 * Contains the value of the isPassiveMode
	 */
	protected boolean isPassiveMode;
	/**
	 * Contains the value of the isUseFirewall
	 */
	protected boolean isUseFirewall;	
	protected FtpFirewall firewallData;

	/**
	 * Contains the connect timeout value (ms)
	 */
	protected int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

	private String defaultUserLogin = null;
	private String defaultPasswd = null;
	private boolean isInitializedIsPassiveMode = false;
	private boolean isInitializedIsUseFirewall = false;	

	private FtpFirewall defaultFirewallData = null;
	private boolean isInitializedConnectTimeout = false;

	
	protected Text userLoginText;
	protected Text passwordText;

	/**
	 * The {@link Button} passive-mode-checkbox
	 */
	public Button isPassiveModeCheckbox;
	
	/**
	 * The {@link Button} use-firewall-checkbox
	 */
	public Button isUseFirewallCheckbox;	
	
	/**
	 * The {@link Button} firewall-settings-button
	 */
	protected Button firewallSettings;

	/**
	 * The {@link Text} connection-timeout-field
	 */
	protected Text connectionTimeoutText;	

	/**
	 * The {@link Button} isUseSmartFileTransferCheckbox
	 */
	protected Button isUseSmartFileTransferCheckbox;	

	/**
	 * The index for a targetDir validtion error for use in the 
	 * validationErrors array
	 */
	public static final int TARGET_DIR_VALID_INDEX = 1;
	
	/**
	 * The index for a ftpURL validtion error for use in the 
	 * validationErrors array
	 */
	public static final int FTP_URL_VALID_INDEX = 2;	

	/**
	 * The index for a user login validtion error for use in the 
	 * validationErrors array
	 */
	public static final int USER_LOGIN_VALID_INDEX = 3;

	/**
	 * The index for a userpasswd validtion error for use in the 
	 * validationErrors array
	 */
	public static final int PASSWD_VALID_INDEX = 4;

	/**
	 * The index for a connectTimeout validtion error for use in the 
	 * validationErrors array
	 */
	public static final int CONNECT_TIMEOUT_VALID_INDEX = 5;	
	
	/**
	 * The index for the firewall data
	 */
	public static final int FIREWALL_DATA_INDEX = 9;

	/**
	 * The private key for the FTP connection data element in the connection data file. Value: "FTP connection data file"
	 */
	public static final String FTP_CONNECTION_DATA_FILE_KEY_ID = "FTP connection data file"; //$NON-NLS-1$	
	
	/**
	 * The node id for the target dir location value element in the connection data file. Value: "targetDir"
	 */
	public static final String TARGET_DIR_ID = "targetDir"; //$NON-NLS-1$	
	public static final String NAME_ID = "name"; //$NON-NLS-1$	
	public static final String URL_ID = "url"; //$NON-NLS-1$
	public static final String USER_LOGIN_ID = "userLogin"; //$NON-NLS-1$
	public static final String PASSWD_ID = "passwd"; //$NON-NLS-1$
	public static final String IS_PASSIVE_MODE_ID = "isPassiveMode"; //$NON-NLS-1$
	public static final String IS_USE_FIREWALL_ID = "isUseFirewall"; //$NON-NLS-1$
	public static final String FIREWALL_DATA_ID = "firewallData"; //$NON-NLS-1$
	public static final String CONNECT_TIME_ID = "connectTimeout"; //$NON-NLS-1$	

	public static final String IS_USE_SMART_FILE_TRANSFER_ID = "isUseSmartFileTransfer"; //$NON-NLS-1$		

	
	/*
	 * The ids for the firewall data values.
	 */
	public static final String FIREWALL_HOST_NAME_ID = "fwHostName"; //$NON-NLS-1$
	public static final String FIREWALL_TYPE_ID = "fwType"; //$NON-NLS-1$
	public static final String FIREWALL_PORT_ID = "fwPort"; //$NON-NLS-1$
	public static final String FIREWALL_USER_ID = "fwUserId"; //$NON-NLS-1$
	public static final String FIREWALL_PASSWD_ID = "fwPasswd"; //$NON-NLS-1$
	public static final String FIREWALL_IS_SAVE_PASSWD_ID = "fwIsSavePasswd"; //$NON-NLS-1$
	public static final String FIREWALL_IS_USE_SOCKS_ID = "fwIsUseSocks"; //$NON-NLS-1$
	public static final String FIREWALL_SOCKS_HOST_NAME_ID = "fwSocksHostName"; //$NON-NLS-1$
	public static final String FIREWALL_SOCKS_PORT_ID = "fwSocksPort"; //$NON-NLS-1$

	/**
	 * The file key which is added to the connection data file name.
	 */
	public static final String FILE_KEY = "FTP File Transfer Mechanism Instance";

	/**
	 * The prefix added to the non-firewall properties.
	 */
	public static final String RFT_FTP_PREFIX = "rft_ftp_";

	/**
	 * The prefix added to the firewall properties.
	 */
	public static final String RFT_FTP_FIREWALL_PREFIX = RFT_FTP_PREFIX + "firewall_";

	/**
	 * The active property id. Value: rft_ftp_isActive
	 */
	public static final String PROPERTY_ACTIVE = RFT_FTP_PREFIX + "isActive";

	/**
	 * The target dir property id. Value: rft_ftp_target_dir
	 */
	public static final String PROPERTY_TARGET_DIR = RFT_FTP_PREFIX + "target_dir";
	
	/**
	 * The url property id. Value: rft_ftp_url
	 */
	public static final String PROPERTY_URL_ID = "rft_ftp_url";

	/**
	 * The user login property id. Value: rft_ftp_userLogin
	 */
	public static final String PROPERTY_USER_LOGIN_ID = RFT_FTP_PREFIX + "userLogin";

	/**
	 * The password property id. Value: rft_ftp_passwd
	 */
	public static final String PROPERTY_PASSWD_ID = RFT_FTP_PREFIX + "passwd";

	/**
	 * The is passive mode property id. Value: rft_ftp_isPassiveMode
	 */
	public static final String PROPERTY_IS_PASSIVE_MODE_ID = RFT_FTP_PREFIX + "isPassiveMode";

	/**
	 * The is use firewall property id. Value: rft_ftp_isUseFirewall
	 */
	public static final String PROPERTY_IS_USE_FIREWALL_ID = RFT_FTP_PREFIX + "isUseFirewall";	

	/**
	 * The connect timeout property id. Value: rft_ftp_connectTimeout
	 */
	public static final String PROPERTY_CONNECT_TIME_ID = RFT_FTP_PREFIX + "connectTimeout";

	/*
	 * The ids for the firewall data properties values.
	 */
	
	/**
	 * The firewall host name id. Value: rft_ftp_firewall_fwHostName
	 */
	public static final String PROPERTY_FIREWALL_HOST_NAME_ID = RFT_FTP_FIREWALL_PREFIX + "fwHostName";

	/**
	 * The firewall type id. Value: rft_ftp_firewall_fwType
	 */
	public static final String PROPERTY_FIREWALL_TYPE_ID = RFT_FTP_FIREWALL_PREFIX + "fwType";

	/**
	 * The firewall port id. Value: rft_ftp_fwPort
	 */
	public static final String PROPERTY_FIREWALL_PORT_ID = "rft_ftp_fwPort";

	/**
	 * The firewall user id. Value: rft_ftp_firewall_fwUserId
	 */
	public static final String PROPERTY_FIREWALL_USER_ID = RFT_FTP_FIREWALL_PREFIX + "fwUserId";

	/**
	 * The firewall password id. Value: rft_ftp_firewall_fwPasswd
	 */
	public static final String PROPERTY_FIREWALL_PASSWD_ID = RFT_FTP_FIREWALL_PREFIX + "fwPasswd";

	/**
	 * The firewall save password id. Value: rft_ftp_firewall_fwIsSavePasswd
	 */
	public static final String PROPERTY_FIREWALL_IS_SAVE_PASSWD_ID = RFT_FTP_FIREWALL_PREFIX + "fwIsSavePasswd";

	/**
	 * The firewall use socks id. Value: rft_ftp_firewall_fwIsUseSocks
	 */
	public static final String PROPERTY_FIREWALL_IS_USE_SOCKS_ID = RFT_FTP_FIREWALL_PREFIX + "fwIsUseSocks";

	/**
	 * The firewall socks host name id. Value: rft_ftp_firewall_fwSocksHostName
	 */
	public static final String PROPERTY_FIREWALL_SOCKS_HOST_NAME_ID = RFT_FTP_FIREWALL_PREFIX + "fwSocksHostName";

	/**
	 * The firewall socks port id. Value: rft_ftp_firewall_fwSocksPort
	 */
	public static final String PROPERTY_FIREWALL_SOCKS_PORT_ID = RFT_FTP_FIREWALL_PREFIX + "fwSocksPort";
	
	/**
	 * A String array of control validation errors. Each index holds the
	 * validation error for the corresponding field.
	 */
	protected String[] validationErrors = new String[6];

	private boolean isInitializing = false;
	
	/**
	 * If true the object is dirty (Needs to be saved)
	 */
	protected boolean isDirty = false;	
	protected transient Shell displayShell = null;

	/**
	 * Adds a text element.
	 * @param curDocument The xml document to add the element to
	 * @param parentElement The xml element to add the tag to
	 * @param curElement The element to add the indentation to
	 * @param textNodeId The text element id
	 * @param textNodeValue The text element value
	 * @param numOfTabs The number of tabs to use in formatting
	 * @throws IOException
	 */
	private static void addTextElement(Document curDocument, 		
			Element parentElement,
			Element curElement,
			String textNodeId, 
			String textNodeValue,
			int numOfTabs) throws IOException {
    	
		String tabStr = "  "; //$NON-NLS-1$
		String endOfLineStr = "\n"; //$NON-NLS-1$
    	
		int i;
		for (i = 0; i < numOfTabs; i++) {
			curElement.appendChild(curDocument.createCDATASection(tabStr));
		}
		
		Element textNodeElement = curDocument.createElement(textNodeId);
		org.w3c.dom.Text textAttrNode = curDocument.createTextNode(textNodeValue);
    
		textNodeElement.appendChild(textAttrNode);				    	    
    	parentElement.appendChild(textNodeElement);
    	parentElement.appendChild(curDocument.createCDATASection(endOfLineStr));
	}
	
    public Button createCheckbox(final Composite parent, String textKey, boolean inWizard) {
    	Button button= null;
    	if(inWizard) {
    		button = new Button(parent, SWT.CHECK);
    		button.setText(RemoteFileTransferPlugin.getResourceStr(textKey+"1")); //$NON-NLS-1$
    	} else {
    		button = FormToolkitFactory.getInstance(parent).createButton(
    				parent, RemoteFileTransferPlugin.getResourceStr(textKey), SWT.CHECK);    				
    	}
		button.addListener(SWT.Selection,this);
		GridData data= new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		button.setLayoutData(data);
    	return button;    	
    }	
    
	public Label createHorizontalFiller(Composite parent, int horizontalSpan, boolean inWizard) {
    	Label label= null;
    	if(inWizard) {
    		label = new Label(parent,SWT.LEFT);    		
    	} else {
    		label = FormToolkitFactory.getInstance(parent).createLabel(parent,""); //$NON-NLS-1$
    	}
    	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	data.horizontalSpan = horizontalSpan;
    	label.setLayoutData(data);
    	return label;
    }

    
    public Label createLabel(Composite parent, String text, boolean inWizard) {
    	if(inWizard) {
    		Label label = new Label(parent,SWT.LEFT);
        	label.setText(RemoteFileTransferPlugin.getResourceStr(text));
        	return label;
    	} else {
    		return FormToolkitFactory.getInstance(parent).createLabel(parent, RemoteFileTransferPlugin.getResourceStr(text));
    	}
    }

    public Text createLabelText(Composite parent, String text, boolean inWizard) {
    	if(inWizard) {
    		Text labelText = new Text(parent, SWT.LEFT);
    		labelText.setText(RemoteFileTransferPlugin.getResourceStr(text));
    		labelText.setEditable(false);
    		labelText.setBackground(parent.getBackground());
    		return labelText;
    	} else {
			Composite composite = FormToolkitFactory.getInstance(parent).createComposite(parent);
			GridLayout gl = new GridLayout();
			gl.numColumns = 1;
			gl.marginHeight = 0 ;
			gl.marginWidth = 0 ;
			composite.setLayout(gl);
			GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			composite.setLayoutData(gd);
			return FormToolkitFactory.getInstance(parent).createText(composite, RemoteFileTransferPlugin.getResourceStr(text));
    	}
    }
    
	protected Text createTextField(Composite composite, String labelStrKey, boolean isFillHorizontal, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(composite);
	    if(inWizard) {
	    	new Label(composite,SWT.NONE).setText(RemoteFileTransferPlugin.getResourceStr(labelStrKey+"1")+":");         	                    	                
	    } else {
    		factory.createLabel(composite, RemoteFileTransferPlugin.getResourceStr(labelStrKey)+":"); 
	    }
		
		Text textField = null;
		if(inWizard) {
			textField = new Text(composite, SWT.BORDER);	
		} else {
			textField = factory.createText(composite, ""); //$NON-NLS-1$
		}
		GridData data = null;		
		if(isFillHorizontal) {
			data = new GridData(GridData.FILL_HORIZONTAL);
		} else {
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		}

		
		textField.setLayoutData(data);
		return textField;
	}

	
	@Override
	public boolean equals(Object curObject) {
		boolean result = true;
		
		try {
			FTPConnectionData curFtpConnectData = (FTPConnectionData) curObject;
			
			String curValue = curFtpConnectData.getTargetDir();
						
			result &= ((this.targetDir == curValue) 
				|| ((this.targetDir != null) 
					&& this.targetDir.equals(curValue)));

			curValue = curFtpConnectData.getUrl();
			
			result &= ((this.url == curValue) 
				|| ((this.url != null) 
					&& this.url.equals(curValue)));

			curValue = curFtpConnectData.getUserLogin();
			
			result &= ((this.userLogin == curValue) 
				|| ((this.userLogin != null) 
					&& this.userLogin.equals(curValue)));

			curValue = curFtpConnectData.getUserPasswd();
			
			result &= ((this.passwd == curValue) 
				|| ((this.passwd != null) 
					&& this.passwd.equals(curValue)));
	
			result &= (this.isPassiveMode == 
				curFtpConnectData.getIsPassiveMode());		

			result &= (this.isUseFirewall == 
				curFtpConnectData.getIsUseFirewall());
					
			result &= (this.connectTimeout == 
				curFtpConnectData.getConnectTimeout());		
		} catch (ClassCastException e) {
			result = false;
		}
		
		return result;
	}	

	protected void forceIsNotDirty() {
		this.isDirty = false;
	}
	
	/**
	 * Returns the key which may be added to the connection data file
	 * to make it unique.
	 * @return Returns the key which may be added to the connection data file
	 * to make it unique.
	 */
	public String getConnectionDataFileKey() {
		return FILE_KEY;
	}

	/**
	 * Gets the connectTimeout
	 *
	 * @return Returns an int
	 */
	public int getConnectTimeout() {
		return connectTimeout;
	}
	
	/**
	 * Gets the project or folder for the current path,
	 * <code>null</code> if none exists.
	 */
	protected IContainer getContainer() {
		try {
			if (this.path == null || this.path.equals("")) { //$NON-NLS-1$
				return null;
			}
	
			// Get the project for the given path
			IProject project =
				ResourcesPlugin.getWorkspace().getRoot().getProject(
					path);
			if (project != null && project.exists()) {
				return project;
			}
	
			IFolder folder =
				ResourcesPlugin.getWorkspace().getRoot().getFolder(
					new Path(path));
			if (folder != null && folder.exists()) {
				return folder;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}	
    
	public void createPartControl(Composite parent,boolean inWizard) {
		displayShell  = parent.getShell();
		
		Composite composite = parent;
		
		this.targetDirText = createTextField(composite, "L-TargetDir", true, inWizard); //$NON-NLS-1$
		this.targetDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					ICommand command = new SetTargetDirCommand(editor, targetDirText.getText());
					fireCommandManagerEvent(command);
				}
				validateTextField(targetDirText, FTPConnectionData.TARGET_DIR_VALID_INDEX, 
						"E-EmptyTextField", "L-TargetDir");						 //$NON-NLS-1$ //$NON-NLS-2$
				String curTargetDir = targetDirText.getText();
				curTargetDir = trimWrappingQuotes(curTargetDir);
				setTargetDir(curTargetDir);
			}
		});
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(targetDirText, "com.ibm.etools.rft.ifgl0002");		 //$NON-NLS-1$

		createHorizontalFiller(composite, 1, inWizard);		
		createHorizontalFiller(composite, 1, inWizard);				

		Label urlExampleLabel = createLabel(composite, "L-TargetDirFTPExample", inWizard); //$NON-NLS-1$
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		urlExampleLabel.setLayoutData(data);

		createHorizontalFiller(composite, 1, inWizard);
		
		this.userLoginText = createTextField(composite, "L-UserLogin", true, inWizard); //$NON-NLS-1$
		this.userLoginText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					ICommand command = new SetUserLoginCommand(editor, userLoginText.getText());
					fireCommandManagerEvent(command);
				}
				
				validateTextField(userLoginText, FTPConnectionData.USER_LOGIN_VALID_INDEX, 
						"E-EmptyTextField", "L-UserLogin");						 //$NON-NLS-1$ //$NON-NLS-2$
				setUserLogin(userLoginText.getText());
			}
		});
		whs.setHelp(userLoginText, "com.ibm.etools.rft.ifgl0005");		 //$NON-NLS-1$

		createHorizontalFiller(composite, 1, inWizard);		
		
		this.passwordText = createTextField(composite, "L-UserPasswd", true, inWizard); //$NON-NLS-1$
		this.passwordText.setEchoChar('*');
		this.passwordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					ICommand command = new SetUserPasswdCommand(editor, passwordText.getText());
					fireCommandManagerEvent(command);
				}
				
				validateTextField(passwordText, FTPConnectionData.PASSWD_VALID_INDEX, 
						"E-EmptyTextField", "L-UserPasswd");						 //$NON-NLS-1$ //$NON-NLS-2$
				setUserPasswd(passwordText.getText());
			}
		});
		whs.setHelp(passwordText, "com.ibm.etools.rft.ifgl0006");		 //$NON-NLS-1$

		createHorizontalFiller(composite, 1, inWizard);		

		this.connectionTimeoutText = createTextField(composite, "L-ConnectTimeout", true, inWizard); //$NON-NLS-1$
		this.connectionTimeoutText.setText(String.valueOf(DEFAULT_CONNECT_TIMEOUT));
		this.connectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					
					try {
						int connectTimeoutValue = Integer.parseInt(connectionTimeoutText.getText());
						ICommand command = new SetConnectTimeoutCommand(editor, connectTimeoutValue);
						fireCommandManagerEvent(command);
					} catch(NumberFormatException e){}
				}
				
				if(validateIntField(connectionTimeoutText, FTPConnectionData.CONNECT_TIMEOUT_VALID_INDEX, 
						"E-InvalidField", "L-ConnectTimeout")){						 //$NON-NLS-1$ //$NON-NLS-2$
					int connectTimeoutValue = Integer.parseInt(connectionTimeoutText.getText());
					setConnectTimeout(connectTimeoutValue);
				}
			}
		});
		whs.setHelp(connectionTimeoutText, "com.ibm.etools.rft.ifgl0012");		 //$NON-NLS-1$

		createHorizontalFiller(composite, 1, inWizard);		
		createHorizontalFiller(composite, 1, inWizard);		
		
		Label labelText = createLabel(composite, "L-ConnectTimeoutMilliseconds", inWizard); //$NON-NLS-1$
		data = new GridData();
		labelText.setLayoutData(data);

		createHorizontalFiller(composite, 1, inWizard);
		Label emptyLabel = createLabel(composite, "", inWizard); //$NON-NLS-1$
    	data = new GridData();
    	data.horizontalSpan = 3;
    	emptyLabel.setLayoutData(data);

		createLabel(composite, "L-Options", inWizard); //$NON-NLS-1$		
	
		this.isPassiveModeCheckbox = createCheckbox(composite, "L-IsPassiveMode", inWizard); //$NON-NLS-1$		
		this.isPassiveModeCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					ICommand command = new SetIsPassiveModeCommand(editor, isPassiveModeCheckbox.getSelection());
					fireCommandManagerEvent(command);
				}
				
				setIsPassiveMode(isPassiveModeCheckbox.getSelection());
			}
		});
		whs.setHelp(isPassiveModeCheckbox, "com.ibm.etools.rft.ifgl0009");		 //$NON-NLS-1$
		
		createHorizontalFiller(composite, 1, inWizard);
		createHorizontalFiller(composite, 1, inWizard);		
		
		Composite subComposite = null;
		if(inWizard) {
			subComposite = new Composite(composite, 0);
		} else {
			FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
			subComposite = factory.createComposite(composite, 0);
		}
		GridLayout layout = new GridLayout();			
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;			
		subComposite.setLayout(layout);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;	
		subComposite.setLayoutData(data);
		
		this.isUseFirewallCheckbox = createCheckbox(subComposite, "L-IsUseFireWall", inWizard); //$NON-NLS-1$
		data = new GridData(GridData.BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
		isUseFirewallCheckbox.setLayoutData(data);

		this.isUseFirewallCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				IEditableElementEditor editor = getEditor();
				if ((editor != null) && (!editor.isUpdating())) {
					ICommand command = new SetIsUseFirewallCommand(editor, isUseFirewallCheckbox.getSelection());
					fireCommandManagerEvent(command);
				}
				
				setIsUseFirewall(isUseFirewallCheckbox.getSelection());
			}
		});
		whs.setHelp(isUseFirewallCheckbox, "com.ibm.etools.rft.ifgl0010");		 //$NON-NLS-1$

		if(inWizard) {
			this.firewallSettings = new Button(subComposite, SWT.PUSH);
			this.firewallSettings.setText(RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings1")); //$NON-NLS-1$			
		} else {
			this.firewallSettings = FormToolkitFactory.getInstance(parent).createButton(
					subComposite, RemoteFileTransferPlugin.getResourceStr("L-FirewallSettings"), SWT.PUSH); //$NON-NLS-1$					
		}
		data = new GridData();		
		data.horizontalAlignment = GridData.END;
		data.grabExcessHorizontalSpace = true;
		this.firewallSettings.setLayoutData(data);
		this.firewallSettings.addListener(SWT.Selection,this);
		this.firewallSettings.setEnabled(false);
		whs.setHelp(firewallSettings, "com.ibm.etools.rft.ifgl0011");		 //$NON-NLS-1$

		initializeValues( false );
	
		targetDirText.setFocus();		
	}

	public String[] getControlValidationErrors() {
		return this.validationErrors;
	}

	/**
	 * Gets the encrypted userPasswd
	 *
	 * @return Returns a String
	 */
	public String getEncryptedUserPasswd() {
		String encryptedPasswd = PasswordUtil.passwordEncode(this.getUserPasswd());
		return encryptedPasswd;
	}
	
	/**
	 * Gets the firewallData
	 *
	 * @return Returns a FtpFirewall
	 */
	public FtpFirewall getFirewallData() {
		return this.firewallData;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return RFTPluginGraphicResources.getImageDescriptor("ftpRft"); //$NON-NLS-1$
	}

	/**
	 * Gets the isPassiveMode
	 *
	 * @return Returns a boolean
	 */
	public boolean getIsPassiveMode() {
		return this.isPassiveMode;
	}
	
	/**
	 * Gets the isUseFirewall
	 *
	 * @return Returns a boolean
	 */
	public boolean getIsUseFirewall() {
		return this.isUseFirewall;
	}	
	
	boolean getIsUseSmartFileTransfer() {		
		return this.isUseSmartFileTransfer;
	}
	
	/**
	 * Returns the name of the connection data.
	 * @return Returns the name of the connection data.
	 */
	public String getName() {
		return "ShouldNotCalled"; //$NON-NLS-1$
	}	

	
	public String getTargetDir() {
		return this.targetDir;
	}
	
	/**
	 * Gets the url
	 *
	 * @return Returns a String
	 */
	public String getUrl() {
		return this.url;
	}

	/**
	 * Gets the userLogin
	 *
	 * @return Returns a String
	 */
	public String getUserLogin() {
		return this.userLogin;
	}

	/**
	 * Gets the userPasswd
	 *
	 * @return Returns a String
	 */
	String getUserPasswd() {
		return this.passwd;
	}

	public void handleEvent(Event event) {
        
		Widget source = event.widget;
       
		if (source.equals(isUseFirewallCheckbox) && event.type == SWT.Selection) {
        	firewallSettings.setEnabled(isUseFirewallCheckbox.getSelection());
		}

		if (source.equals(firewallSettings) && event.type == SWT.Selection) {
			handleFirewall();
		}
	}

    /**
     * Handle the firewall button
     */
    protected void handleFirewall() {
        FirewallDialog firewallDlg = null;
        if (getFirewallData() != null) {
            // Update with the ftpConnectionData which is currently being modified
            firewallDlg = new FirewallDialog(displayShell, getFirewallData());
        }
        else {
            firewallDlg = new FirewallDialog(displayShell);
        }
        
        firewallDlg.setBlockOnOpen(true);
        firewallDlg.open();
        
        if (firewallDlg.getReturnCode() ==  Dialog.OK) {
            FtpFirewall curFirewallData = new FtpFirewall(firewallDlg.getHostname(), firewallDlg.getType());
            curFirewallData.setPort(firewallDlg.getPort());
            curFirewallData.setUserID(firewallDlg.getUserID());
			curFirewallData.setPassword(firewallDlg.getPassword());
			curFirewallData.setSavePassword(firewallDlg.getSavePassword());
			curFirewallData.setUseSocks(firewallDlg.getUseSocks());
			curFirewallData.setSocksHostName(firewallDlg.getSocksHostName());
			curFirewallData.setSocksPort(firewallDlg.getSocksPort());
			
			IEditableElementEditor editor = getEditor();
			if (editor == null) {
				setFirewallData(curFirewallData);
			}
			else if (!editor.isUpdating()) {
				ICommand command = new SetFirewallDataCommand(editor, curFirewallData);
				fireCommandManagerEvent(command);
			}
		}
	}	
	/**
	 * This will initialize all fields with the defaults
	 */
	public void initializeValues(boolean isReadOnly) {
	    this.isInitializing = true;
		if (editor != null) {
		  	editor.setUpdating(true);
		}
				
		if (this.targetDir == null && this.defaultTargetDir != null && this.defaultTargetDir.length() > 0) {
			this.targetDir = this.defaultTargetDir;
		}

		if (this.targetDirText != null && this.targetDir != null && this.targetDir.length() > 0) {
			this.targetDirText.setText(this.targetDir);
		}

		if (this.url == null && this.defaultHostAddress != null && this.defaultHostAddress.length() > 0) {
			this.url = this.defaultHostAddress;
		}

		if (this.userLogin == null && this.defaultUserLogin != null && this.defaultUserLogin.length() > 0) {
			this.userLogin = this.defaultUserLogin;
		}

		if (this.userLoginText != null && this.userLogin != null && this.userLogin.length() > 0) {
			this.userLoginText.setText(this.userLogin);
		}

		if (this.passwd == null && this.defaultPasswd != null && this.defaultPasswd.length() > 0) {
			this.passwd = this.defaultPasswd;
		}
		
		if (this.passwordText != null && this.passwd != null && this.passwd.length() > 0) {
			this.passwordText.setText(this.passwd);
		}
		
		if (!this.isInitializedIsPassiveMode)  {
			this.isInitializedIsPassiveMode = true;
		}
		
		if (this.isPassiveModeCheckbox != null) {
			this.isPassiveModeCheckbox.setSelection(this.isPassiveMode);
		}
		
		if (!this.isInitializedIsUseFirewall)  {
			this.isInitializedIsUseFirewall = true;
		}
		
		if (this.isUseFirewallCheckbox != null) {
			this.isUseFirewallCheckbox.setSelection(this.isUseFirewall);
			this.firewallSettings.setEnabled(this.isUseFirewall);
		}
		
		if (this.firewallData == null && this.defaultFirewallData != null) {
			this.firewallData = this.defaultFirewallData;
		}

		if (this.connectionTimeoutText != null) {
			if (this.connectTimeout > 0) {
				// The field already shows the default value
				if(this.connectTimeout != DEFAULT_CONNECT_TIMEOUT)
					this.connectionTimeoutText.setText(new Integer(this.connectTimeout).toString());
			}
		}
		
		if (this.isUseSmartFileTransferCheckbox != null) {
			this.isUseSmartFileTransferCheckbox.setSelection(this.isUseSmartFileTransfer);
		}
		  
		if (this.targetDirText != null) {
			this.targetDirText.setEnabled(!isReadOnly);
		}
		if (this.userLoginText != null) {
			this.userLoginText.setEnabled(!isReadOnly);
		}
		if (this.passwordText != null) {
			this.passwordText.setEnabled(!isReadOnly);
		}
		if (this.isPassiveModeCheckbox != null) {
			this.isPassiveModeCheckbox.setEnabled(!isReadOnly);
		}
		if (this.isUseFirewallCheckbox != null) {
			this.isUseFirewallCheckbox.setEnabled(!isReadOnly);
		}
		if(this.firewallSettings != null) {
			if(isReadOnly) {
				this.firewallSettings.setEnabled(false);
			} else {
				if (this.isUseFirewallCheckbox != null && this.isUseFirewallCheckbox.getSelection()) {
					this.firewallSettings.setEnabled(true);
				} else {
					this.firewallSettings.setEnabled(false);
				}
			}
		}
		if (this.connectionTimeoutText != null) {
			this.connectionTimeoutText.setEnabled(!isReadOnly);
		}
		if (this.isUseSmartFileTransferCheckbox != null) {
			this.isUseSmartFileTransferCheckbox.setEnabled(!isReadOnly);
		}		
	
		
		if (editor != null) {
		  	editor.setUpdating(false);
		}        
		this.isInitializing = false;
	}

	/**
	 * Returns the active value
	 * @return Returns the active value
	 */
	@Override
	public boolean isActive() {
		return this.isActive;
	}
	
	/**
	 * Returns the dirty value
	 * @return Returns the dirty value
	 */
	public boolean isDirty() {
		return this.isDirty;
	}	
	
	/**
	 * Gets the isInitializedConnectTimeout
	 *
	 * @return Returns a boolean
	 */
	public boolean isInitializedConnectTimeout() {
		return this.isInitializedConnectTimeout;
	}	
	
	/**
	 * This will perform the work when the finish button is pressed	 
	 */
	public boolean performFinish() {
		return true;
	}
	
	/**
	 * Saves the object as a xml file
	 * @param file The file to use
	 * @throws IOException
	 */
	public void save(File file) throws IOException {
		try {
			String tabStr = "  "; //$NON-NLS-1$
			String endOfLineStr = "\n"; //$NON-NLS-1$
						
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("connectionData"); //$NON-NLS-1$
			root.setAttribute("date", new Date().toString()); //$NON-NLS-1$
			root.setAttribute("connectionDataFileKey", getConnectionDataFileKey()); //$NON-NLS-1$
		
			document.appendChild(root);

			root.appendChild(document.createCDATASection(endOfLineStr));

			// name
			addTextElement(document, root, document.getDocumentElement(), 
					NAME_ID, "DummyName", 1); //$NON-NLS-1$

			// targetDir
			addTextElement(document, root, document.getDocumentElement(), 
					TARGET_DIR_ID, this.targetDir, 1);

			// url
			addTextElement(document, root, document.getDocumentElement(), 
					URL_ID, this.url, 1);

			// login
			addTextElement(document, root, document.getDocumentElement(), 
					USER_LOGIN_ID, this.userLogin, 1);

			// passwd
			String encryptedPasswd = PasswordUtil.passwordEncode(this.passwd);
			addTextElement(document, root, document.getDocumentElement(), 
					PASSWD_ID, encryptedPasswd, 1);

			// Passive mode
			addTextElement(document, root, document.getDocumentElement(), 
					IS_PASSIVE_MODE_ID, String.valueOf(this.isPassiveMode), 1);

			// Use Firewall
			addTextElement(document, root, document.getDocumentElement(), 
					IS_USE_FIREWALL_ID, String.valueOf(this.isUseFirewall), 1);

			// connect timeout
			addTextElement(document, root, document.getDocumentElement(), 
					CONNECT_TIME_ID, String.valueOf(this.connectTimeout), 1);
					
			// Use Smart File Transfer
			addTextElement(document, root, document.getDocumentElement(), 
					IS_USE_SMART_FILE_TRANSFER_ID, String.valueOf(this.isUseSmartFileTransfer), 1);
					
			document.getDocumentElement().appendChild(document.createCDATASection(tabStr));			
							
			// firewall data
			Element firewallDataElement = document.createElement(FIREWALL_DATA_ID);
	    	firewallDataElement.appendChild(document.createCDATASection(endOfLineStr));				
       	
			if (this.firewallData != null) {						
				// fwHostName
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_HOST_NAME_ID, this.firewallData.getHostname(), 2);
				
				// fwType
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_TYPE_ID, String.valueOf(this.firewallData.getType()), 2);				

				// fwPort
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_PORT_ID, String.valueOf(this.firewallData.getPort()), 2);				
			
				// fwUserId
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_USER_ID, this.firewallData.getUserID(), 2);
			
				// fwpasswd
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_PASSWD_ID, this.firewallData.getPassword(), 2);
					
				// fwIsSavePasswd		
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_IS_SAVE_PASSWD_ID, String.valueOf(this.firewallData.getSavePassword()), 2);									

				// fwIsUseSocks		
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_IS_USE_SOCKS_ID, String.valueOf(this.firewallData.getUseSocks()), 2);																	

				// fwSocksHostName					
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_SOCKS_HOST_NAME_ID, this.firewallData.getSocksHostName(), 2);																						

				// fwSocksPort		
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_SOCKS_PORT_ID, String.valueOf(this.firewallData.getSocksPort()), 2);				
			} else {
				addTextElement(document, firewallDataElement, firewallDataElement, 
				FIREWALL_HOST_NAME_ID, "", 2); //$NON-NLS-1$
				
				// fwType
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_TYPE_ID, String.valueOf(2), 2);				

				// fwPort
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_PORT_ID, "21", 2);				
			
				// fwUserId
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_USER_ID, "", 2); //$NON-NLS-1$
			
				// fwpasswd
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_PASSWD_ID, "", 2); //$NON-NLS-1$
					
				// fwIsSavePasswd		
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_IS_SAVE_PASSWD_ID, "", 2); //$NON-NLS-1$								

				// fwIsUseSocks		
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_IS_USE_SOCKS_ID, "true", 2); //$NON-NLS-1$																	

				// fwSocksHostName					
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_SOCKS_HOST_NAME_ID, "", 2); //$NON-NLS-1$																						

				// fwSocksPort		
				addTextElement(document, firewallDataElement, firewallDataElement, 
					FIREWALL_SOCKS_PORT_ID, "1080", 2); //$NON-NLS-1$												
			}					
	   		root.appendChild(firewallDataElement);
			root.appendChild(document.createCDATASection(endOfLineStr));				

			new XMLDocumentWriter(document, file.getAbsolutePath()); 
			forceIsNotDirty();
		} catch (Exception e) {
			if (Logger.ERROR) Logger.println("/debug/error", this, "save()", "Cannot save connection data.", e); //$NON-NLS-1$ //$NON-NLS-2$
			String errMsg = e.getLocalizedMessage();
			if (errMsg == null) {
				errMsg = e.getMessage();
				if (errMsg == null) {
					errMsg = e.toString();
				}

			}
			throw new IOException(RemoteFileTransferPlugin.getResourceStr("L-CouldNotSaveConnectData", errMsg)); //$NON-NLS-1$
		}
	}

	/**
	 * Saves the object as a xml file with the given name in the given container
	 */
	public void save(IContainer container, String fileName) throws IOException {
	
		String fullPathFileName = container.getLocation().append(fileName).toOSString(); 	 
		this.save(new File(fullPathFileName));
	}

	/**
	 * Sets the active value.
	 * @param isActive A boolean that when set to true indicates that
	 * this connection data is active
	 */
	@Override
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	void setConnectDataNameToControl(String curName) {
	}

	/**
	 * Sets the connectTimeout
	 *
	 * @param curConnectTimeout The connectTimeout to set
	 */
	public void setConnectTimeout(int curConnectTimeout) {
		this.connectTimeout = curConnectTimeout;
		this.isDirty = true;

		firePropertyChangeEvent(new ConnectDataControlChangedEvent(CONNECT_TIMEOUT_VALID_INDEX));				
	}	

	
	void setConnectTimeoutToControl(int curConnectTimeout) {	
		if (this.editor == null ||
				this.editor.isUpdating()) {
			return;
		}
		if (this.connectionTimeoutText == null){
			return;
		}
		this.editor.setUpdating(true);
		this.connectionTimeoutText.setText(String.valueOf(curConnectTimeout));
		this.editor.setUpdating(false);

		validateIntField(connectionTimeoutText, FTPConnectionData.CONNECT_TIMEOUT_VALID_INDEX, 
			"E-InvalidField", "L-ConnectTimeout");
	}
	
	/**
	 * Sets the default connectionData
	 * @param curConnnectionData The default connection data
	 */
	public void setDefaultConnectionData(IConnectionData curConnnectionData) {
		if (curConnnectionData instanceof com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData) {
			FTPConnectionData curFtpConnectData = (FTPConnectionData) curConnnectionData;
			this.defaultTargetDir = curFtpConnectData.getTargetDir();
			this.defaultHostAddress = curFtpConnectData.getUrl();

			this.defaultUserLogin = curFtpConnectData.getUserLogin();
			this.defaultPasswd = curFtpConnectData.getUserPasswd();
			this.defaultFirewallData = curFtpConnectData.getFirewallData();
		}
	}

	/**
	 * Sets the firewall data
	 * @param curFirewallData The firewall data.
	 */
	public void setFirewallData(FtpFirewall curFirewallData) {
		this.firewallData = curFirewallData;
		this.isDirty = true;
	}	
	
	/**
	 * Sets the isInitializedConnectTimeout
	 *
	 * @param isInitializedConnectTimeout The isInitializedConnectTimeout to set
	 */
	public void setInitializedConnectTimeout(boolean isInitializedConnectTimeout) {
		this.isInitializedConnectTimeout = isInitializedConnectTimeout;
	}

	/**
	 * Sets the isPassiveMode
	 *
	 * @param curIsPassiveMode The isPassiveMode to set
	 */
	protected void setIsPassiveMode(boolean curIsPassiveMode) {
		this.isPassiveMode = curIsPassiveMode;
		this.isDirty = true;
	}	

	void setIsPassiveModeToControl(boolean curIsPassiveMode) {		
		if (this.editor == null ||
				this.editor.isUpdating()) {
			return;
		}
		if (this.isPassiveModeCheckbox == null){
			return;
		}
		this.editor.setUpdating(true);
		this.isPassiveModeCheckbox.setSelection(curIsPassiveMode);
		setIsPassiveMode(curIsPassiveMode);
		this.editor.setUpdating(false);
	}

	/**
	 * Sets the isUseFirewall
	 *
	 * @param curIsUseFirewall The isUseFirewall to set
	 */
	protected void setIsUseFirewall(boolean curIsUseFirewall) {
		this.isUseFirewall = curIsUseFirewall;
		this.isDirty = true;
	}
	
	void setIsUseFirewallToControl(boolean curIsUseFirewall) {

		if (this.editor == null || this.editor.isUpdating()) {
			return;
		}
		if (this.isUseFirewallCheckbox == null) {
			return;
		}
		this.editor.setUpdating(true);
		this.isUseFirewallCheckbox.setSelection(curIsUseFirewall);
		setIsUseFirewall(curIsUseFirewall);
		if (this.firewallSettings != null) {
			this.firewallSettings.setEnabled(this.isUseFirewallCheckbox.getSelection());
		}
		this.editor.setUpdating(false);

	}	

	/**
	 * Sets the isUseSmartFileTransfer
	 *
	 * @param curIsUseSmartFileTransfer The isUseSmartFileTransfer to set
	 */
	protected void setIsUseSmartFileTransfer(boolean curIsUseSmartFileTransfer) {
		this.isUseSmartFileTransfer = curIsUseSmartFileTransfer;
		this.isDirty = true;		
	}
	
	void setIsUseSmartFileTransferToControl(boolean curIsUseSmartFileTransfer) {		
		if (this.editor == null ||
				this.editor.isUpdating()) {
			return;
		}
		if (this.isUseSmartFileTransferCheckbox == null) {
			return;
		}
		this.editor.setUpdating(true);
		this.isUseSmartFileTransferCheckbox.setSelection(curIsUseSmartFileTransfer);
		this.editor.setUpdating(false);
	}
	
	/**
	 * Does nothing; the name of this connection data is fixed.
	 *
	 * @param curName The name to set
	 */
	public void setName(String curName) {
	}

	/**
	 * Sets the target directory.
	 *
	 * @param curTargetDir The new directory name
	 */
	public void setTargetDir(String curTargetDir) {
		this.targetDir = curTargetDir;
		this.isDirty = true;

		firePropertyChangeEvent(new ConnectDataControlChangedEvent(TARGET_DIR_VALID_INDEX));				
	}

	/**
	 * Sets the controls target location directory.
	 *
	 * @param curTargetDir The new target location directory
	 */
	void setTargetDirToControl(String curTargetDir) {		
		if (this.editor == null ||
		        this.editor.isUpdating()) {
			return;
		}
		if (this.targetDirText == null){
			return;
		}
		this.editor.setUpdating(true);
		this.targetDirText.setText(curTargetDir);
		this.editor.setUpdating(false);

		validateTextField(this.targetDirText,
				FTPConnectionData.TARGET_DIR_VALID_INDEX,
				"E-EmptyTextField", "L-TargetDir"); //$NON-NLS-1$ //$NON-NLS-2$
	}	

	
	/**
	 * Sets the url
	 *
	 * @param curUrl The url to set
	 */
	public void setUrl(String curUrl) {
		this.url = curUrl;
		if (!this.isInitializing) {
			firePropertyChangeEvent(new ConnectDataControlChangedEvent(FTP_URL_VALID_INDEX));				
	 		this.isDirty = true;
		}
	}
	
	void setUrlToControl(String curUrl) {
	}

	/**
	 * Sets the userLogin
	 *
	 * @param curUserLogin The userLogin to set
	 */
	public void setUserLogin(String curUserLogin) {
		this.userLogin = curUserLogin;
		this.isDirty = true;

		firePropertyChangeEvent(new ConnectDataControlChangedEvent(USER_LOGIN_VALID_INDEX));				
	}	
	
	void setUserLoginToControl(String curUserLogin) {		
		if (this.editor == null ||
				this.editor.isUpdating()) {
			return;
		}
		if (this.userLoginText == null){
			return;
		}
		this.editor.setUpdating(true);
		this.userLoginText.setText(curUserLogin);
		this.editor.setUpdating(false);

		validateTextField(this.userLoginText,
			FTPConnectionData.USER_LOGIN_VALID_INDEX,
			"E-EmptyTextField", "L-UserLogin"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sets the userPasswd
	 *
	 * @param curUserPasswd The userPasswd to set
	 */
	public void setUserPasswd(String curUserPasswd) {
		this.passwd = curUserPasswd;
		this.isDirty = true;
 
		firePropertyChangeEvent(new ConnectDataControlChangedEvent(PASSWD_VALID_INDEX));				
	}
	
	void setUserPasswdToControl(String curUserPasswd) {		
		if (this.editor == null ||
				this.editor.isUpdating()) {
			return;
		}
		if (this.passwordText == null){
			return;
		}
		this.editor.setUpdating(true);
		this.passwordText.setText(curUserPasswd);
		this.editor.setUpdating(false);

		validateTextField(this.passwordText,
			FTPConnectionData.PASSWD_VALID_INDEX,
			"E-EmptyTextField", "L-UserPasswd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Removes a leading and a trailing single or double quote.
	 * @param curString The string to trim
	 * @return Returns the string without wrapping quotes
	 */
	protected String trimWrappingQuotes(String curString) {
		if(curString == null || curString.length()<=0){
			return curString;
		}		
		if(curString.startsWith("\"") || curString.startsWith("'")){ //$NON-NLS-1$ //$NON-NLS-2$
			curString = curString.substring(1);
		}
		if((curString.length()>0)&& (curString.endsWith("\"") || curString.endsWith("'"))){ //$NON-NLS-1$ //$NON-NLS-2$
			curString =  curString.substring(0,curString.length()-1);
		}
		return curString;
	}

	/**
	 * Returns a boolean that indicates that all the fields on the control
	 * have valid values.
	 * @return Returns a boolean that indicates that all the fields on the control
	 * have valid values.
	 */
	public boolean validateControl() {
		boolean result = true;
		result &= validateTextField(this.targetDirText,
				FTPConnectionData.TARGET_DIR_VALID_INDEX,
				"E-EmptyTextField", "L-TargetDir"); //$NON-NLS-1$ //$NON-NLS-2$

		result &= validateTextField(this.userLoginText,
			FTPConnectionData.USER_LOGIN_VALID_INDEX,
			"E-EmptyTextField", "L-UserLogin"); //$NON-NLS-1$ //$NON-NLS-2$

		result &= validateTextField(this.passwordText,
			FTPConnectionData.PASSWD_VALID_INDEX,
			"E-EmptyTextField", "L-UserPasswd"); //$NON-NLS-1$ //$NON-NLS-2$

		result &= validateIntField(this.connectionTimeoutText,
			FTPConnectionData.CONNECT_TIMEOUT_VALID_INDEX,
			"E-InvalidField", "L-ConnectTimeout"); //$NON-NLS-1$ //$NON-NLS-2$	

		return result;
	}

	/**
	 * This will check all the error values and fire a validation
	 * event with the first error found, or a valid event if there is none.
	 * @param x The index to check first
	 */
	protected void validateControl(int x) {
		// If the current value is invalid fire it
		if ((x >= 0) && (this.validationErrors[x] != null)) {
			fireValidationEvent(false, this.validationErrors[x]);
			return;
		}
		
		// Loop through all the values
		int size = this.validationErrors.length;
		for (int i = 0; i < size; i++) {
			if (this.validationErrors[i] != null) {
				fireValidationEvent(false, this.validationErrors[i]);
				return;
			}
		}
		
		fireValidationEvent(true, null);
	}

	/**
	 * This will check if a text field is valid for a integer value
	 * @param textField The text field to check
	 * @param validationIndex The index to use for the validation array
	 * @param baseValidErrorStrKey The base validation error key (key for a validation 
	 * errormessage which has an '%s' in it)
	 * @param validErrorStrKey The non-display key to use within the validtion error message 
	 * for base validation error message key
	 * @return returns a boolean that indicates if the field's value is valid
	 */
	public boolean validateIntField(Text textField, int validationIndex,
		String baseValidErrorStrKey, String validErrorStrKey) {
		
		boolean result = false;
		
		String curTextStr = null;
		if (textField != null) {
			curTextStr = textField.getText();
			result = ((curTextStr != null) && (curTextStr.length() > 0));
		}
		
		if(result) {
			// check is a valid integer.
			try {
				Integer.parseInt(curTextStr);
			} catch(NumberFormatException e) {
				result = false;
			}				
			if(! result) {
				this.validationErrors[validationIndex] = RemoteFileTransferPlugin.getResourceStr(baseValidErrorStrKey,
				validErrorStrKey);						
			} else {
			    this.validationErrors[validationIndex] = null;
			}
		} else {
			// An empty field gets a blank error message.
			this.validationErrors[validationIndex] = ""; //$NON-NLS-1$
		}

		validateControl(validationIndex);
		
		return result;
	}

	/**
	 * This will check if a text field is valid for a non-empty string
	 * @param textField The text field to check
	 * @param validationIndex The index to use for the validation array
	 * @param baseValidErrorStrKey The base validation error key
	 * @param validErrorStrKey The key to use within the validation error message
	 * @return returns a boolean that indicates if the field's value is valid
	 */
	protected boolean validateTextField(Text textField, int validationIndex,
		String baseValidErrorStrKey, String validErrorStrKey) {
		
		boolean result = false;
		
		if (textField != null) {
			String curTextStr = textField.getText();
			result = ((curTextStr != null) && (curTextStr.trim().length() > 0));
		}
		
		if (!result) {
			this.validationErrors[validationIndex] = RemoteFileTransferPlugin.getResourceStr(baseValidErrorStrKey,
				validErrorStrKey, true);
		}
		else {
		    this.validationErrors[validationIndex] = null;
		}

		validateControl(validationIndex);
		
		return result;
	}
 
	/**
	 * Creates a connection data object from the given values.
	 * @return Returns a Connection Data obj
	 */
	public static FTPConnectionData loadConnectionData(
	    boolean isActive,
	    String targetDir,
	    String url,
	    String userLogin,
	    String encryptPwd,
	    boolean isPassiveMode,
	    boolean isUseFireWall,
	    int timOut,
	    FtpFirewall fwData
	    ) {
	    FTPConnectionData ftpConnectData = new FTPConnectionData();
	    try {	       
			ftpConnectData.setName("DummyFTPName"); //$NON-NLS-1$

	    	ftpConnectData.setActive(isActive);
		    ftpConnectData.setTargetDir(targetDir);
			ftpConnectData.setUrl(url);
			ftpConnectData.setUserLogin(userLogin);
			
			// passwd
			if (encryptPwd != null && !(encryptPwd.trim()).equals("")) { //$NON-NLS-1$
			    String curUserPasswd = PasswordUtil.decode(encryptPwd);
			    
			    ftpConnectData.setUserPasswd(curUserPasswd);
			}			
			ftpConnectData.setIsPassiveMode(isPassiveMode);
			ftpConnectData.setIsUseFirewall(isUseFireWall);
			ftpConnectData.setConnectTimeout(timOut);
		
			// firewall
			ftpConnectData.setFirewallData(fwData);
			ftpConnectData.setIsUseSmartFileTransfer(true);
			ftpConnectData.forceIsNotDirty();
			
	    } catch (Exception e) {
	        if (Logger.WARNING) Logger.println("/debug/warning", null, "loadConnectionData()", "Could not load the rft connection data." , e); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    return ftpConnectData;
	}
	

	@Override
	public String getAttributeString() {
		StringBuffer strBuf = new StringBuffer();
		String attrib = genAtrribHeaderString(ID);
		try {
			if ( this.getTargetDir() != null && this.targetDir.trim().length() > 0){
				strBuf.append(this.getTargetDir().trim()).append("||");
			}
			else{
				strBuf.append(" ").append("||");
			}
			if ( this.getUrl() != null && this.getUrl().trim().length() > 0){
				strBuf.append(this.getUrl().trim()).append("||");
			}
			else{
				strBuf.append(" ").append("||");
			}
			if ( this.getUserLogin() != null && this.getUserLogin().trim().length() > 0){
				strBuf.append(this.getUserLogin().trim()).append("||");
			}
			else{
				strBuf.append(" ").append("||");
			}
			if ( this.getEncryptedUserPasswd() != null && this.getEncryptedUserPasswd().trim().length() > 0){
				strBuf.append(this.getEncryptedUserPasswd()).append("||");
			}
			else{
				strBuf.append(" ").append("||");
			}
			strBuf.append(this.getIsPassiveMode()).append("||");
			strBuf.append(this.getIsUseFirewall()).append("||");
			strBuf.append(this.getConnectTimeout()).append("||");
			if ( firewallData	!= null ){
				strBuf.append(firewallData.getUseSocks()).append("||");
				if ( firewallData.getSocksHostName().trim().length() > 0){
					strBuf.append(firewallData.getSocksHostName().trim()).append("||");
				}
				else{
					strBuf.append(" ").append("||");
				}
				strBuf.append(firewallData.getSocksPort()).append("||");
				if ( firewallData.getHostname().trim().length() > 0){
					strBuf.append(firewallData.getHostname().trim()).append("||");
				}
				else{
					strBuf.append(" ").append("||");
				}
				if ( firewallData.getUserID() != null && firewallData.getUserID().trim().length() > 0){
					strBuf.append(firewallData.getUserID().trim()).append("||");
				}
				else{
					strBuf.append(" ").append("||");
				}
				if ( firewallData.getPassword() != null && firewallData.getPassword().trim().length() > 0){
					strBuf.append(firewallData.getPassword().trim()).append("||");
				}
				else{
					strBuf.append(" ").append("||");
				}
				strBuf.append(firewallData.getSavePassword()).append("||");
				strBuf.append(firewallData.getPort()).append("||");
				strBuf.append(firewallData.getType()).append("||");				
			}
			else{
				strBuf.append(true).append("||");
				strBuf.append(" ").append("||");
				strBuf.append(DEFAULT_SOCKS_PORT).append("||");
				strBuf.append(" ").append("||");
				strBuf.append(" ").append("||");
				strBuf.append(" ").append("||");
				strBuf.append(false).append("||");
				strBuf.append(2121).append("||");
				strBuf.append(2).append("||");
			}
			attrib = attrib + strBuf.toString();
			// The attribute string holds passwords, so only its length is logged
			if ( Logger.INFO) Logger.println("/debug/info", this, "getAttributeString()", "attributeString length = " + attrib.length()); //$NON-NLS-1$ //$NON-NLS-2$			
		}
		catch (Throwable e) {
			if (Logger.INFO) Logger.println("/debug/info", this, "getAttributeString()", e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return attrib;
	}

	@Override
	public void initFromAttributeString(String attributeString) {
		try {			
			String[] attribute = decodeAttribString(attributeString);
			for ( int i=0; i<attribute.length; i++){
				// Indexes 5 and 14 hold passwords
				String logValue = (i == 5 || i == 14) ? "****" : attribute[i]; //$NON-NLS-1$
				if (Logger.INFO) Logger.println("/debug/info", this, "initFromAttributeString()", logValue); //$NON-NLS-1$ //$NON-NLS-2$
			}
			int attributeSize = attribute.length;			
			this.setActive(new Boolean(attribute[1]).booleanValue());
			this.setTargetDir(attribute[2]);
			this.setUrl(attribute[3]);
			this.setUserLogin(attribute[4]);
			String encryptPwd = attribute[5];
			if (encryptPwd != null && !(encryptPwd.trim()).equals("")) { //$NON-NLS-1$
				String curUserPasswd = PasswordUtil.decode(encryptPwd);
				this.setUserPasswd(curUserPasswd);			    
			}
			this.setIsPassiveMode( new Boolean(attribute[6]).booleanValue());
			this.setIsUseFirewall( new Boolean(attribute[7]).booleanValue());
			this.setConnectTimeout( new Integer(attribute[8]).intValue());
			this.setIsUseSmartFileTransfer(true);
			if ( attributeSize > 9){
				if ( this.firewallData == null ){
					firewallData = new FtpFirewall();
				}				
				this.firewallData.setUseSocks(new Boolean(attribute[9]).booleanValue());
				this.firewallData.setSocksHostName(attribute[10]);
				this.firewallData.setSocksPort(new Integer(attribute[11]).intValue());
				this.firewallData.setHostname(attribute[12]);
				this.firewallData.setUserID(attribute[13]);
				this.firewallData.setPassword(attribute[14]);
				this.firewallData.setSavePassword(new Boolean(attribute[15]).booleanValue());
				this.firewallData.setPort(new Integer(attribute[16]).intValue());
				this.firewallData.setType(new Integer(attribute[17]).intValue());
			}			
		}
		catch (Throwable thw) {
			if (Logger.INFO) Logger.println("/debug/info", this, "initFromAttributeString()", "exception", thw); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public void setServerUrl(String urlStr) {
		this.url = urlStr;
	}


	@Override
	public String getId() {
		return ID;
	}
	
	public void setConnectionModelData(IConnectionData curConnectionData) {
		if (curConnectionData instanceof com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData) {
			FTPConnectionData curFTPconnectionData = (FTPConnectionData) curConnectionData;
			this.setActive(curFTPconnectionData.isActive());
			String targetDir = curFTPconnectionData.getTargetDir();
			if (targetDir != null && targetDir.length() > 0) {
				this.setTargetDir(targetDir);
			}
			String userLogin = curFTPconnectionData.getUserLogin();
			if (userLogin != null && userLogin.length() > 0) {
				this.setUserLogin(userLogin);
			}
			String pwd = curFTPconnectionData.getUserPasswd();
			if (pwd != null && pwd.length() > 0) {
				this.setUserPasswd(pwd);
			}
			int timeout = curFTPconnectionData.getConnectTimeout();
			// Only a non-default timeout is taken over
			if(timeout != DEFAULT_CONNECT_TIMEOUT){
				this.setConnectTimeout(timeout);
			}
		} else {
			if(Logger.ERROR) Logger.println("/debug/error", this, "setConnectionModelData", 
				"Invalid connectionData: id =" + curConnectionData.getId());
		}
	}				
			
}
