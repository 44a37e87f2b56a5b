/*
 * Lays out an SWT form of label and text pairs for a DADX group's settings, copies a
 * DadxGroupData's string fields into the text fields, and writes the edited text back into that
 * same object. Calls must run in order: createComposite builds every widget, setData then fills
 * them and remembers the group object, and saveData copies the text back. Calling either later
 * step too early dereferences a null field. The password never lives in its text field:
 * setPassword and getPassword keep it in passwordInternal, and the edit button replaces it through
 * a dialog.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Builds the controls for editing the properties of a DADX group.
 */
public class DadxPropertyComposite {
	// Description object
	private final String								TOOLTIP_CDPR_LABEL_DESCRIPTION	= "%TOOLTIP_CDPR_LABEL_DESCRIPTION";
	/**
	 * Read-only text across the top row; it stays empty until setData fills it with a message
	 * naming the group.
	 */
	private org.eclipse.swt.widgets.Text				descriptionLabel_;
	private org.eclipse.swt.widgets.Text				contextfactory_;
	/**
	 * Help context id handed to WorkbenchHelp.setHelp for the matching text field; each INFOPOP
	 * constant below plays the same role for its own field.
	 */
	private final String								INFOPOP_CDPR_TEXT_CONTEXT_FACTORY	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0001";
	/**
	 * Key passed to WebServiceConsumptionSOAPUIPlugin.getMessage for the tooltip of both the label
	 * and its text field; each TOOLTIP constant below is used the same way.
	 */
	private final String								TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY	= "%TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY";
	private org.eclipse.swt.widgets.Text				datasource_;
	private final String								INFOPOP_CDPR_TEXT_DATASOURCE		= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0002";
	private final String								TOOLTIP_CDPR_TEXT_DATASOURCE		= "%TOOLTIP_CDPR_TEXT_DATASOURCE";
	private org.eclipse.swt.widgets.Text				dbdriver_;
	private final String								INFOPOP_CDPR_TEXT_DB_DRIVER		= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0003";
	private final String								TOOLTIP_CDPR_TEXT_DB_DRIVER		= "%TOOLTIP_CDPR_TEXT_DB_DRIVER";
	private org.eclipse.swt.widgets.Text				dburl_;
	private final String								INFOPOP_CDPR_TEXT_DB_URL			= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0004";
	private final String								TOOLTIP_CDPR_TEXT_DB_URL			= "%TOOLTIP_CDPR_TEXT_DB_URL";
	private org.eclipse.swt.widgets.Text				userid_;
	private final String								INFOPOP_CDPR_TEXT_USER_ID			= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0005";
	private final String								TOOLTIP_CDPR_TEXT_USER_ID			= "%TOOLTIP_CDPR_TEXT_USER_ID";
	/**
	 * Created read-only and echo-masked, so its content changes only through setPassword, not by
	 * typing.
	 */
	private org.eclipse.swt.widgets.Text				password_;
	private final String								INFOPOP_CDPR_TEXT_PASSWORD		= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0006";
	private final String								TOOLTIP_CDPR_TEXT_PASSWORD		= "%TOOLTIP_CDPR_TEXT_PASSWORD";
	private org.eclipse.swt.widgets.Text				namespacetable_;
	private final String								INFOPOP_CDPR_TEXT_NAMESPACE_TABLE	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0007";
	private final String								TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE	= "%TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE";
	private org.eclipse.swt.widgets.Text				autoreload_;
	private final String								INFOPOP_CDPR_TEXT_AUTORELOAD		= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0008";
	private final String								TOOLTIP_CDPR_TEXT_AUTORELOAD		= "%TOOLTIP_CDPR_TEXT_AUTORELOAD";
	private org.eclipse.swt.widgets.Text				reloadinterval_;
	private final String								INFOPOP_CDPR_TEXT_RELOAD_INTERVAL	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0009";
	private final String								TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL	= "%TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL";
	private org.eclipse.swt.widgets.Text				groupNamespaceUri_;
	private final String								INFOPOP_CDPR_TEXT_GROUP_NAMESPACE_URI	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0010";
	private final String								TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI	= "%TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI";
	private org.eclipse.swt.widgets.Text				enableXmlClob_;
	private final String								INFOPOP_CDPR_TEXT_ENABLE_XML_CLOB	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0011";
	private final String								TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB	= "%TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB";
	private org.eclipse.swt.widgets.Text				useDocumentStyle_;
	private final String								INFOPOP_CDPR_TEXT_USE_DOCUMENT_STYLE	= "com.ibm.etools.webservice.consumption.soap.ui.CDPR0012";
	private final String								TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE	= "%TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE";
	/**
	 * Kept from setData; within this class it only feeds the description message.
	 */
	private String										groupName_;
	/**
	 * The object saveData writes into, so edits land in the very instance the caller passed to
	 * setData.
	 */
	private DadxGroupData							groupData_;

	public DadxPropertyComposite() {
	}

	/**
	 * Builds the widgets into a new child of parent and returns that child; every widget field is
	 * assigned here, so this must run before setData or saveData. The grid has three columns: most
	 * rows are a one-column label followed by a text field spanning two, while the password row
	 * holds label, field and edit button in one column each.
	 */
	public Composite createComposite(final Composite parent) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(layout);
		composite.setLayoutData(gridData);
		// Each control gets its own GridData instance, since SWT layout data must not be shared
		// between controls; that is why the variable is reassigned before every control.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		// Span 3 makes the description fill a whole row above the label and field pairs.
		gridData.heightHint = 20;
		gridData.verticalAlignment = GridData.CENTER;
		descriptionLabel_ = new org.eclipse.swt.widgets.Text(composite, SWT.READ_ONLY);
		descriptionLabel_.setLayoutData(gridData);
		descriptionLabel_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_LABEL_DESCRIPTION));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The label plus this two-column span use all three columns, so the next label starts a
		// new row.
		gridData.horizontalSpan = 2;
		Label contextfactoryLabel = new Label(composite, SWT.NULL);
		contextfactoryLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_CONTEXT_FACTORY"));
		contextfactoryLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY));
		contextfactory_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		contextfactory_.setLayoutData(gridData);
		contextfactory_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_CONTEXT_FACTORY));
		WorkbenchHelp.setHelp(contextfactory_, INFOPOP_CDPR_TEXT_CONTEXT_FACTORY);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label datasourceLabel = new Label(composite, SWT.NULL);
		datasourceLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_DATASOURCE"));
		datasourceLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DATASOURCE));
		datasource_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		datasource_.setLayoutData(gridData);
		datasource_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DATASOURCE));
		WorkbenchHelp.setHelp(datasource_, INFOPOP_CDPR_TEXT_DATASOURCE);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label dbdriverLabel = new Label(composite, SWT.NULL);
		dbdriverLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_DB_DRIVER"));
		dbdriverLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DB_DRIVER));
		dbdriver_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		dbdriver_.setLayoutData(gridData);
		dbdriver_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DB_DRIVER));
		WorkbenchHelp.setHelp(dbdriver_, INFOPOP_CDPR_TEXT_DB_DRIVER);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label dburlLabel = new Label(composite, SWT.NULL);
		dburlLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_DB_URL"));
		dburlLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DB_URL));
		dburl_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		dburl_.setLayoutData(gridData);
		dburl_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_DB_URL));
		WorkbenchHelp.setHelp(dburl_, INFOPOP_CDPR_TEXT_DB_URL);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label useridLabel = new Label(composite, SWT.NULL);
		useridLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_USER_ID"));
		useridLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_USER_ID));
		userid_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		userid_.setLayoutData(gridData);
		userid_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_USER_ID));
		WorkbenchHelp.setHelp(userid_, INFOPOP_CDPR_TEXT_USER_ID);

		// No horizontalSpan here: the field takes one column so the edit button fits in the third.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Label passwordLabel = new Label(composite, SWT.NULL);
		passwordLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_PASSWORD"));
		passwordLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_PASSWORD));
		// READ_ONLY stops typing into the field; the edit button is the only way to change the
		// password from the form.
		password_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		password_.setLayoutData(gridData);
		// The echo char also masks passwords of five characters or fewer, which setPassword writes
		// into the field as they are.
		password_.setEchoChar('*');
		password_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_PASSWORD));
		
		// Right-aligns the button within the third column of the password row.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		Button editButton = new Button(composite, SWT.NULL);
		editButton.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%BUTTON_DADX_EDIT_PASSWORD"));
		editButton.setLayoutData(gridData);
		editButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// parent is final so the listener can reach its shell; the dialog starts from
					// the stored password, not from the placeholder text shown in the field.
					DadxPasswordDialog dialog = new DadxPasswordDialog(parent.getShell(), getPassword());
					int result = dialog.open();
					// Only OK replaces the password; a cancelled dialog leaves passwordInternal
					// and the field as they were.
					if (result == Window.OK) {
						setPassword(dialog.getPassword());
					}
				}
			});
		// This help id applies to the password field only, not to the edit button built just
		// before it.
		WorkbenchHelp.setHelp(password_, INFOPOP_CDPR_TEXT_PASSWORD);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label namespacetableLabel = new Label(composite, SWT.NULL);
		namespacetableLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_NAMESPACE_TABLE"));
		namespacetableLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE));
		namespacetable_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		namespacetable_.setLayoutData(gridData);
		namespacetable_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_NAMESPACE_TABLE));
		WorkbenchHelp.setHelp(namespacetable_, INFOPOP_CDPR_TEXT_NAMESPACE_TABLE);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label autoreloadLabel = new Label(composite, SWT.NULL);
		autoreloadLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_AUTORELOAD"));
		autoreloadLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_AUTORELOAD));
		autoreload_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		autoreload_.setLayoutData(gridData);
		autoreload_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_AUTORELOAD));
		WorkbenchHelp.setHelp(autoreload_, INFOPOP_CDPR_TEXT_AUTORELOAD);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label reloadintervalLabel = new Label(composite, SWT.NULL);
		reloadintervalLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_RELOAD_INTERVAL"));
		reloadintervalLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL));
		reloadinterval_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		reloadinterval_.setLayoutData(gridData);
		reloadinterval_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_RELOAD_INTERVAL));
		WorkbenchHelp.setHelp(reloadinterval_, INFOPOP_CDPR_TEXT_RELOAD_INTERVAL);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label groupNamespaceUriLabel = new Label(composite, SWT.NULL);
		groupNamespaceUriLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_GROUP_NAMESPACE_URI"));
		groupNamespaceUriLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI));
		groupNamespaceUri_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		groupNamespaceUri_.setLayoutData(gridData);
		groupNamespaceUri_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_GROUP_NAMESPACE_URI));
		WorkbenchHelp.setHelp(groupNamespaceUri_, INFOPOP_CDPR_TEXT_GROUP_NAMESPACE_URI);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label enableXmlClobLabel = new Label(composite, SWT.NULL);
		enableXmlClobLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_ENABLE_XML_CLOB"));
		enableXmlClobLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB));
		enableXmlClob_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		enableXmlClob_.setLayoutData(gridData);
		enableXmlClob_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_ENABLE_XML_CLOB));
		WorkbenchHelp.setHelp(enableXmlClob_, INFOPOP_CDPR_TEXT_ENABLE_XML_CLOB);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label useDocumentStyleLabel = new Label(composite, SWT.NULL);
		useDocumentStyleLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_USE_DOCUMENT_STYLE"));
		useDocumentStyleLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE));
		useDocumentStyle_ = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER | SWT.SINGLE);
		useDocumentStyle_.setLayoutData(gridData);
		useDocumentStyle_.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage(TOOLTIP_CDPR_TEXT_USE_DOCUMENT_STYLE));
		WorkbenchHelp.setHelp(useDocumentStyle_, INFOPOP_CDPR_TEXT_USE_DOCUMENT_STYLE);
		
		// The caller lays out the returned composite; parent already holds it as a child.
		return composite;
	}

	/**
	 * Requires createComposite to have run, since it writes into the text fields. The same
	 * groupData instance is stored for saveData to write back into.
	 */
	public void setData(String groupName, DadxGroupData groupData) {
		groupName_										= groupName;
		groupData_									= groupData;
		// The group name is substituted into the description message as its single argument.
		descriptionLabel_.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%DIALOG_DESC_DADX_GROUP", new String[] { groupName_ }));
		contextfactory_.setText(groupData.contextfactory);
		datasource_.setText(groupData.datasource);
		dbdriver_.setText(groupData.dbdriver);
		dburl_.setText(groupData.dburl);
		userid_.setText(groupData.userid);
		// Goes through setPassword so the real value lands in passwordInternal and the field gets
		// only its display form.
		setPassword(groupData.password);
		namespacetable_.setText(groupData.namespacetable);
		autoreload_.setText(groupData.autoreload);
		reloadinterval_.setText(groupData.reloadinterval);
		groupNamespaceUri_.setText(groupData.groupNamespaceUri);
		enableXmlClob_.setText(groupData.enableXmlClob);
		useDocumentStyle_.setText(groupData.useDocumentStyle);
	}

	/**
	 * Copies each field's current text into the DadxGroupData given to setData, overwriting its
	 * values; setData must run first, because groupData_ is otherwise null. Nothing is validated,
	 * so for example a non-numeric reload interval is stored exactly as typed.
	 */
	public void saveData() {
		groupData_.contextfactory						= contextfactory_.getText();
		groupData_.datasource							= datasource_.getText();
		groupData_.dbdriver							= dbdriver_.getText();
		groupData_.dburl									= dburl_.getText();
		groupData_.userid								= userid_.getText();
		// Reads passwordInternal rather than the field text, so a long password is saved in full
		// instead of as the five-asterisk placeholder.
		groupData_.password							= getPassword();
		groupData_.namespacetable						= namespacetable_.getText();
		groupData_.autoreload							= autoreload_.getText();
		groupData_.reloadinterval						= reloadinterval_.getText();
		groupData_.groupNamespaceUri					= groupNamespaceUri_.getText();
		groupData_.enableXmlClob						= enableXmlClob_.getText();
		groupData_.useDocumentStyle                 = useDocumentStyle_.getText();
	}

	/**
	 * Holds the password given to setData or chosen in the dialog; getPassword returns it
	 * unchanged.
	 */
	private String passwordInternal;
	// The real password is kept here; the field only shows a fixed placeholder for longer values.
	final void setPassword(String newPassword) {
		passwordInternal = newPassword;
		// The threshold is length 5: "abc" goes into the field as is and shows as "***" through
		// the echo char, while "secret" (6 characters) puts the fixed "*****" there, so a longer
		// password's length never shows. newPassword must not be null, since its length is read.
		if (newPassword.length() > 5) {
			password_.setText("*****");
		} else {
			password_.setText(newPassword);
		}
	}
	/**
	 * Package-visible and final; the edit button listener and saveData both read the password
	 * through it.
	 */
	final String getPassword() {
		return passwordInternal;
	}

}
