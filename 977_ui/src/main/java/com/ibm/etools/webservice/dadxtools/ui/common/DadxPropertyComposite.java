package com.ibm.etools.webservice.dadxtools.ui.common;

import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Builds and fills the property panel for one DADX group; setData must be called before saveData,
 * and createComposite before either, since both use the widgets it makes.
 */
public class DadxPropertyComposite {
	/**
	 * COPYRIGHT is a String constant that is used for copyright information.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

	/*Read-only text showing the description of the current group. */
	private Text descriptionLabel_;
	
	/*Text box labeled "Context Factory". */
	private Text contextfactory_;
	/*Context help ID of the Context Factory text box. */
	private final String INFOPOP_CDPR_TEXT_CONTEXT_FACTORY = "com.ibm.etools.webservice.dadx.ui.CDPR0001"; //$NON-NLS-1$

	/*Text box labeled "Datasource". */
	private Text datasource_;
	/*Context help ID of the Datasource text box. */
	private final String INFOPOP_CDPR_TEXT_DATASOURCE = "com.ibm.etools.webservice.dadx.ui.CDPR0002"; //$NON-NLS-1$

	/*Text box labeled "DB Driver". */
	private Text dbdriver_;
	/*Context help ID of the DB Driver text box. */
	private final String INFOPOP_CDPR_TEXT_DB_DRIVER = "com.ibm.etools.webservice.dadx.ui.CDPR0003"; //$NON-NLS-1$

	/*Text box for the DB URL. */
	private Text dburl_;
	/*Context help ID of the DB URL text box. */
	private final String INFOPOP_CDPR_TEXT_DB_URL = "com.ibm.etools.webservice.dadx.ui.CDPR0004"; //$NON-NLS-1$

	/*Text box labeled "User ID". */
	private Text userid_;
	/*Context help ID of the User ID text box. */
	private final String INFOPOP_CDPR_TEXT_USER_ID = "com.ibm.etools.webservice.dadx.ui.CDPR0005"; //$NON-NLS-1$

	/*Read-only text box labeled "Password"; the password is edited through a dialog. */
	private Text password_;
	/*Context help ID of the Password text box. */
	private final String INFOPOP_CDPR_TEXT_PASSWORD = "com.ibm.etools.webservice.dadx.ui.CDPR0006"; //$NON-NLS-1$

	/*Text box labeled "Namespace Table". */
	private Text namespacetable_;
	/*Context help ID of the Namespace Table text box. */
	private final String INFOPOP_CDPR_TEXT_NAMESPACE_TABLE = "com.ibm.etools.webservice.dadx.ui.CDPR0007"; //$NON-NLS-1$

	/*Text box labeled "Autoreload". */
	private Text autoreload_;
	/*Context help ID of the Autoreload text box. */
	private final String INFOPOP_CDPR_TEXT_AUTORELOAD = "com.ibm.etools.webservice.dadx.ui.CDPR0008"; //$NON-NLS-1$

	/*Text box labeled "Reload Interval". */
	private Text reloadinterval_;
	/*Context help ID of the Reload Interval text box. */
	private final String INFOPOP_CDPR_TEXT_RELOAD_INTERVAL = "com.ibm.etools.webservice.dadx.ui.CDPR0009"; //$NON-NLS-1$

	/*Text box labeled "Group Namespace URI". */
	private Text groupNamespaceUri_;
	/*Context help ID of the Group Namespace URI text box. */
	private final String INFOPOP_CDPR_TEXT_GROUP_NAMESPACE_URI = "com.ibm.etools.webservice.dadx.ui.CDPR0010"; //$NON-NLS-1$

	/*Text box labeled "Enable XML CLOB". */
	private Text enableXmlClob_;
	/*Context help ID of the Enable XML CLOB text box. */
	private final String INFOPOP_CDPR_TEXT_ENABLE_XML_CLOB = "com.ibm.etools.webservice.dadx.ui.CDPR0011"; //$NON-NLS-1$

	/*Text box labeled "Use Document Style". */
	private Text useDocumentStyle_;
	/*Context help ID of the Use Document Style text box. */
	private final String INFOPOP_CDPR_TEXT_USE_DOCUMENT_STYLE = "com.ibm.etools.webservice.dadx.ui.CDPR0012"; //$NON-NLS-1$

	/*Group name this tab is for */
	private String groupName_;

	/*Pointer to data     */
	private DadxGroupData groupData_;
	private String passwordInternal;

	/**
	 * <p>
	 * Method createComposite constructs the property composite.
	 * 
	 * This function creates the user interface and places it in the parent window.
	 * </p>
	 * 
	 * @param parent
	 *            Parent window on which to construct the UI.
	 * 
	 * @return Component that contains the UI elements.
	 */
	public Composite createComposite(final Composite parent) {

		/*Set the LayoutData of the composite to GridData.FILL_HORIZONTAL. */
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		// Create the grid layout.
		GridLayout layout = new GridLayout();
		// Three columns: a label, then a text box spanning two, except the password row, where the
		// read-only box and the edit button take one column each.
		layout.numColumns = 3;

		// Create the UI components and set their resources.
		Composite composite = new Composite(parent, SWT.NONE);
		/*Set the Layout Manager of the Composite to the Grid Layout */
		composite.setLayout(layout);
		// Fills the parent's width so the text boxes stretch with the panel.
		composite.setLayoutData(gridData);
		
		/* Create a read-only Text box for the description of this panel, spanning all three columns. */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		// A fixed height hint keeps the description row the same height whatever its text.
		gridData.heightHint = 20;
		gridData.verticalAlignment = GridData.CENTER;
		// Left empty here; setData fills in the group name text.
		descriptionLabel_ = new Text(composite, SWT.READ_ONLY);
		descriptionLabel_.setLayoutData(gridData);
		descriptionLabel_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_LABEL_DESCRIPTION);

		/*Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		/*Create a new label for the Context Factory.*/
		Label contextfactoryLabel = new Label(composite, SWT.NONE);
		contextfactoryLabel.setText(DadxtoolsUIMessages.LABEL_DADX_CONTEXT_FACTORY);
		contextfactoryLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY);
		/*Create a new single-line Text box with a border for Context Factory value entry and edit,
		 * and set its tooltip and context help. */
		contextfactory_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		contextfactory_.setLayoutData(gridData);
		contextfactory_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contextfactory_, INFOPOP_CDPR_TEXT_CONTEXT_FACTORY);

		/*Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label datasourceLabel = new Label(composite, SWT.NONE);
		datasourceLabel.setText(DadxtoolsUIMessages.LABEL_DADX_DATASOURCE);
		datasourceLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DATASOURCE);
		/*Create a new single-line Text box labeled "Datasource". */
		datasource_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		datasource_.setLayoutData(gridData);
		datasource_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DATASOURCE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(datasource_, INFOPOP_CDPR_TEXT_DATASOURCE);
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label dbdriverLabel = new Label(composite, SWT.NONE);
		dbdriverLabel.setText(DadxtoolsUIMessages.LABEL_DADX_DB_DRIVER);
		dbdriverLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DB_DRIVER);
		/*Create a new single-line Text box labeled "DB Driver". */
		dbdriver_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		dbdriver_.setLayoutData(gridData);
		dbdriver_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DB_DRIVER);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dbdriver_, INFOPOP_CDPR_TEXT_DB_DRIVER);
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label dburlLabel = new Label(composite, SWT.NONE);
		dburlLabel.setText(DadxtoolsUIMessages.LABEL_DADX_DB_URL);
		dburlLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DB_URL);
		/*Create a new single-line Text box for the DB URL. */
		dburl_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		dburl_.setLayoutData(gridData);
		dburl_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_DB_URL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dburl_, INFOPOP_CDPR_TEXT_DB_URL);	
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label useridLabel = new Label(composite, SWT.NONE);
		useridLabel.setText(DadxtoolsUIMessages.LABEL_DADX_USER_ID);
		useridLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_USER_ID);
		/*Create a new single-line Text box labeled "User ID". */
		userid_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		userid_.setLayoutData(gridData);
		userid_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_USER_ID);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(userid_, INFOPOP_CDPR_TEXT_USER_ID);	

		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL); it takes one column, the edit button the other. */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// This GridData has no span, so the password box takes one column and leaves the third for
		// the edit button.
		Label passwordLabel = new Label(composite, SWT.NONE);
		passwordLabel.setText(DadxtoolsUIMessages.LABEL_DADX_PASSWORD);
		passwordLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_PASSWORD);
		/*Create a new read-only Text box labeled "Password". */
		password_ = new Text(composite, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		password_.setLayoutData(gridData);
		// The echo char masks the shown text as a second layer over the length cut-off in
		// setPassword.
		password_.setEchoChar('*');
		password_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_PASSWORD);
		
		/* Align the edit button at the end of its cell. */
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		Button editButton = new Button(composite, SWT.NONE);
		editButton.setText(DadxtoolsUIMessages.BUTTON_DADX_EDIT_PASSWORD);
		editButton.setLayoutData(gridData);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				/*Open the password dialog on the current password.*/
				DadxPasswordDialog dialog = new DadxPasswordDialog(parent.getShell(), getPassword());
				int result = dialog.open();
				/*Take over the new password only if the dialog was confirmed.*/
				if (result == DadxPasswordDialog.OK)
					setPassword(dialog.getPassword());
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(password_, INFOPOP_CDPR_TEXT_PASSWORD);

		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label namespacetableLabel = new Label(composite, SWT.NONE);
		namespacetableLabel.setText(DadxtoolsUIMessages.LABEL_DADX_NAMESPACE_TABLE);
		namespacetableLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE);
		/*Create a new single-line Text box labeled "Namespace Table". */
		namespacetable_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		namespacetable_.setLayoutData(gridData);
		namespacetable_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(namespacetable_, INFOPOP_CDPR_TEXT_NAMESPACE_TABLE);
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label autoreloadLabel = new Label(composite, SWT.NONE);
		autoreloadLabel.setText(DadxtoolsUIMessages.LABEL_DADX_AUTORELOAD);
		autoreloadLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_AUTORELOAD);
		/*Create a new single-line Text box labeled "Autoreload". */
		
		autoreload_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		autoreload_.setLayoutData(gridData);
		autoreload_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_AUTORELOAD);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(autoreload_, INFOPOP_CDPR_TEXT_AUTORELOAD);
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label reloadintervalLabel = new Label(composite, SWT.NONE);
		reloadintervalLabel.setText(DadxtoolsUIMessages.LABEL_DADX_RELOAD_INTERVAL);
		reloadintervalLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL);
		/*Create a new single-line Text box labeled "Reload Interval". */
		reloadinterval_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		reloadinterval_.setLayoutData(gridData);
		reloadinterval_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(reloadinterval_, INFOPOP_CDPR_TEXT_RELOAD_INTERVAL);
		
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label groupNamespaceUriLabel = new Label(composite, SWT.NONE);
		groupNamespaceUriLabel.setText(DadxtoolsUIMessages.LABEL_DADX_GROUP_NAMESPACE_URI);
		groupNamespaceUriLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI);
		/*Create a new single-line Text box labeled "Group Namespace URI". */
		groupNamespaceUri_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		groupNamespaceUri_.setLayoutData(gridData);
		groupNamespaceUri_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(groupNamespaceUri_, INFOPOP_CDPR_TEXT_GROUP_NAMESPACE_URI);
		
		/*Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label enableXmlClobLabel = new Label(composite, SWT.NONE);
		enableXmlClobLabel.setText(DadxtoolsUIMessages.LABEL_DADX_ENABLE_XML_CLOB);
		enableXmlClobLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB);
		/*Create a new single-line Text box labeled "Enable XML CLOB". */
		enableXmlClob_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		enableXmlClob_.setLayoutData(gridData);
		enableXmlClob_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(enableXmlClob_, INFOPOP_CDPR_TEXT_ENABLE_XML_CLOB);
		 
		/* Set the LayoutData of the text box to (GridData.FILL_HORIZONTAL). */
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label useDocumentStyleLabel = new Label(composite, SWT.NONE);
		useDocumentStyleLabel.setText(DadxtoolsUIMessages.LABEL_DADX_USE_DOCUMENT_STYLE);
		useDocumentStyleLabel.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE);
		/*Create a new single-line Text box labeled "Use Document Style". */
		useDocumentStyle_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
		useDocumentStyle_.setLayoutData(gridData);
		useDocumentStyle_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(useDocumentStyle_, INFOPOP_CDPR_TEXT_USE_DOCUMENT_STYLE);
		return composite;
	}

	/**
	 * Method setData.
	 * This method is called to set the data information for
	 * the current group whose tab is open.
	 * 
	 * @param groupName
	 * @param groupData
	 */
	public void setData(String groupName, DadxGroupData groupData) {
		
		// The group data is kept by reference, so saveData writes straight back into the object
		// passed in here.
		groupName_ = groupName;
		groupData_ = groupData;
		
		//set description 
		descriptionLabel_.setText(NLS.bind(DadxtoolsUIMessages.DIALOG_DESC_DADX_GROUP, 
		                                   new String[] {groupName_}));
		
		//set property values
		contextfactory_.setText(groupData.contextfactory);
		// Each value goes straight to setText, so every DadxGroupData field read here must be
		// non-null.
		datasource_.setText(groupData.datasource);
		dbdriver_.setText(groupData.dbdriver);
		dburl_.setText(groupData.dburl);
		userid_.setText(groupData.userid);
		// Goes through setPassword, not the text box, so the real value is kept apart from what is
		// shown.
		setPassword(groupData.password);
		namespacetable_.setText(groupData.namespacetable);
		autoreload_.setText(groupData.autoreload);
		reloadinterval_.setText(groupData.reloadinterval);
		groupNamespaceUri_.setText(groupData.groupNamespaceUri);
		enableXmlClob_.setText(groupData.enableXmlClob);
		useDocumentStyle_.setText(groupData.useDocumentStyle);
		
	}
	/**
	 * Method saveData.  This method is called to save
	 * the data information for
	 * the current group whose tab is going away (closing).
	 */
	public void saveData() {
		// Writes every field back, including ones the user did not touch; values are taken as
		// typed, with no checks.
		groupData_.contextfactory = contextfactory_.getText();
		groupData_.datasource = datasource_.getText();
		groupData_.dbdriver = dbdriver_.getText();
		groupData_.dburl = dburl_.getText();
		groupData_.userid = userid_.getText();
		groupData_.password =  getPassword();
		groupData_.namespacetable = namespacetable_.getText();
		groupData_.autoreload = autoreload_.getText();
		groupData_.reloadinterval = reloadinterval_.getText();
		groupData_.groupNamespaceUri = groupNamespaceUri_.getText();
		groupData_.enableXmlClob = enableXmlClob_.getText();
		groupData_.useDocumentStyle = useDocumentStyle_.getText();
		
	}
	/**
	 * Method setPassword.  This sets the password; passwords longer than
	 * five characters are shown as a fixed-length placeholder.
	 * @param newPassword
	 */
	private void setPassword(String newPassword) {
		passwordInternal = newPassword;
		// Throws on null. Values over five characters all show as five masks, which hides their
		// length; shorter ones show as typed behind the echo char, for example a 3-character
		// password shows 3 masks.
		if (newPassword.length() > 5)
			password_.setText("*****"); //$NON-NLS-1$
		else
			password_.setText(newPassword);
			
	}
	/**
	 * Method getPassword.
	 * @return String
	 */
	private String getPassword() {
		return passwordInternal;
	}
	/**
	 * Sets only the user ID box; the group data is changed only when saveData runs.
	 */
	public void setData2(String username)
	{
		userid_.setText(username);
		

	}
}
