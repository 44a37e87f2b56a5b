/*
 * Wizard page that collects three optional choices: creating views over the receive and read UDFs
 * (each with a name and comment), saving the column definitions to a file, and limiting the number
 * of rows. Checkbox clicks reach handleEvent, which calls disableWidgets to enable or disable the
 * dependent inputs and then recompute completion through validatePage. Text edits reach
 * modifyText, which copies the typed values into string fields and revalidates. The isReceive and
 * isRead flags decide which view inputs exist at all. createControl must run before any method
 * that touches the widgets, including the is... getters and getSummaryData.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;

import java.util.Vector;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class provides the wizard page for options that will be invoked after assigning
 * column definitions utilizing the MQ UDF wizard.
 */
public class MQUDFOptionsPage extends WizardPage implements Listener, ModifyListener {

	/**
	 * Holds only the name as typed; getFilename prefixes it with the workspace and document path.
	 * The empty default is what validatePage treats as missing.
	 */
	private String filename = ""; //$NON-NLS-1$
	private String udfReadNameView = ""; //$NON-NLS-1$
	private String udfReadCommentView = ""; //$NON-NLS-1$
	private String udfReceiveNameView = ""; //$NON-NLS-1$
	private String udfReceiveCommentView = ""; //$NON-NLS-1$

	/**
	 * Set once in the constructor and read by createControl; when a flag is false its label and
	 * text widgets are never created and stay null, which is why every later use of them is
	 * guarded by the same flag.
	 */
	private boolean isRead, isReceive;

	private Button createTableViewCB, saveDefinitionsCB, limitRowsCB;
	private Text maxRowsText, filenameText, udfReadNameViewText,
			udfReadCommentViewText, udfReceiveNameViewText, udfReceiveCommentViewText;
	private Button browsePB;
	private Label udfReadNameViewLabel, udfReadCommentViewLabel,
			udfReceiveNameViewLabel, udfReceiveCommentViewLabel, filenameLabel,
			maxRowsLabel;
	/**
	 * Last value of maxRowsText that parsed as an int; the default of 1 matches the text that
	 * createControl puts in the field, and modifyText falls back to it when parsing fails.
	 */
	private int maxRows = 1;

	/**
	 * MQUDFOptionsPage constructor.
	 * 
	 * @param pageName - name of page to be displayed to user.
	 */
	public MQUDFOptionsPage(String pageName, boolean receiveUDFEnabled, boolean readUDFEnabled) {
		
		super(pageName);

		this.setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
				"MQ_WIZARD_NAME")); //$NON-NLS-1$
		this.setDescription(SUBuilderPlugin.getPlugin().getResourceBundle()
				.getString("MQ_OPTIONS_PAGE_DESC")); //$NON-NLS-1$

		// These must be set before createControl runs, because that method branches on them to
		// build the view-name rows.
		isReceive = receiveUDFEnabled;
		isRead = readUDFEnabled;
		
	}

	/**
	 * This function creates the widgets on the options page (static widgets).
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The page is a single column that stacks each checkbox above an indented two-column group
		// of label and text rows that the checkbox controls.
		Composite composite = new Composite(parent, SWT.NONE);
			
		WorkbenchHelp.setHelp(composite,	
								"com.ibm.etools.subuilder.mqudf_default"); //$NON-NLS-1$
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		Label label = new Label(composite, SWT.NONE);
		label.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_OPTIONS_PAGE_INSTR")); //$NON-NLS-1$

		Label blankLabel2 = new Label(composite, SWT.NONE);

		Label blankLabel1 = new Label(composite, SWT.NONE);

		createTableViewCB = new Button(composite, SWT.CHECK);
		createTableViewCB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_OPTIONS_PAGE_VIEW")); //$NON-NLS-1$
		createTableViewCB.setSelection(false);
		createTableViewCB.addListener(SWT.Selection, this);

		// A marginWidth of 20 indents these rows under the view checkbox; if both flags are false
		// the group is created but stays empty.
		Composite auxGroup = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 20;
		auxGroup.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		auxGroup.setLayoutData(gridData);

		// Receive rows are added before read rows, so they appear first in the two-column grid,
		// one label and text per row.
		if (isReceive) {
			udfReceiveNameViewLabel = new Label(auxGroup, SWT.NONE);
			udfReceiveNameViewLabel
					.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
							"MQ_OPTIONS_PAGE_VNAME_RECEIVEUDF")); //$NON-NLS-1$
			udfReceiveNameViewText = new Text(auxGroup, SWT.SINGLE | SWT.BORDER);
			udfReceiveNameViewText.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			udfReceiveNameViewText.addModifyListener(this);
			
			udfReceiveCommentViewLabel = new Label(auxGroup, SWT.NONE);
			udfReceiveCommentViewLabel
					.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
							"MQ_OPTIONS_PAGE_VCOMMENT_RECEIVEUDF")); //$NON-NLS-1$
			udfReceiveCommentViewText = new Text(auxGroup, SWT.SINGLE
					| SWT.BORDER);
			udfReceiveCommentViewText.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			udfReceiveCommentViewText.addModifyListener(this);
		
			WorkbenchHelp.setHelp(udfReceiveNameViewText, "com.ibm.etools.subuilder.mqudf_optionspage_udfReceiveNameView");	 //$NON-NLS-1$
			WorkbenchHelp.setHelp(udfReceiveCommentViewText, "com.ibm.etools.subuilder.mqudf_optionspage_udfReceiveCommentView");	 //$NON-NLS-1$
		
		}
	
		if (isRead) {
			udfReadNameViewLabel = new Label(auxGroup, SWT.NONE);
			udfReadNameViewLabel
					.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
							"MQ_OPTIONS_PAGE_VNAME_READUDF")); //$NON-NLS-1$
			udfReadNameViewText = new Text(auxGroup, SWT.SINGLE | SWT.BORDER);
			udfReadNameViewText.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			udfReadNameViewText.addModifyListener(this);
			
			udfReadCommentViewLabel = new Label(auxGroup, SWT.NONE);
			udfReadCommentViewLabel
					.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
							"MQ_OPTIONS_PAGE_VCOMMENT_READUDF")); //$NON-NLS-1$
			udfReadCommentViewText = new Text(auxGroup, SWT.SINGLE | SWT.BORDER);
			udfReadCommentViewText.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			udfReadCommentViewText.addModifyListener(this);
		
			WorkbenchHelp.setHelp(udfReadNameViewText, "com.ibm.etools.subuilder.mqudf_optionspage_udfReadNameView");	 //$NON-NLS-1$
			WorkbenchHelp.setHelp(udfReadCommentViewText, "com.ibm.etools.subuilder.mqudf_optionspage_udfReadComment");	 //$NON-NLS-1$
		
		}
			
		// Every checkbox is registered with this object as its Selection listener, so any click
		// goes to handleEvent.
		saveDefinitionsCB = new Button(composite, SWT.CHECK);
		saveDefinitionsCB
				.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_OPTIONS_PAGE_SAVE_DEFINITION")); //$NON-NLS-1$
		saveDefinitionsCB.setSelection(false);
		saveDefinitionsCB.addListener(SWT.Selection, this);

		Composite filenameGroup = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 20;
		filenameGroup.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		filenameGroup.setLayoutData(gridData);

		filenameLabel = new Label(filenameGroup, SWT.NONE);
		filenameLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
				"MQ_OPTIONS_PAGE_FILENAME")); //$NON-NLS-1$
		filenameText = new Text(filenameGroup, SWT.SINGLE | SWT.BORDER);
		filenameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		filenameText.addModifyListener(this);

		limitRowsCB = new Button(composite, SWT.CHECK);
		limitRowsCB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
				"MQ_OPTIONS_PAGE_LIMIT_NUMROWS")); //$NON-NLS-1$
		limitRowsCB.setSelection(false);
		limitRowsCB.addListener(SWT.Selection, this);

		Composite maxRowsGroup = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 20;
		maxRowsGroup.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		maxRowsGroup.setLayoutData(gridData);

		maxRowsLabel = new Label(maxRowsGroup, SWT.NONE);
		maxRowsLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString(
				"MQ_OPTIONS_PAGE_NUMROWS")); //$NON-NLS-1$
		maxRowsText = new Text(maxRowsGroup, SWT.SINGLE | SWT.BORDER);
		// Starting at "1" keeps the field in step with the maxRows default before the user edits
		// anything.
		maxRowsText.setText("1"); //$NON-NLS-1$
		maxRowsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		maxRowsText.addModifyListener(this);

		// Must come after every widget exists, since disableWidgets reads all three checkboxes;
		// with all of them unchecked, every dependent input starts disabled and validatePage
		// returns true, so the page starts complete.
		disableWidgets();
		setErrorMessage(null);
		setControl(composite);
		
		WorkbenchHelp.setHelp(filenameText, "com.ibm.etools.subuilder.mqudf_optionspage_filename");	 //$NON-NLS-1$
		WorkbenchHelp.setHelp(maxRowsText, "com.ibm.etools.subuilder.mqudf_optionspage_maxRows");	 //$NON-NLS-1$
		WorkbenchHelp.setHelp(createTableViewCB, "com.ibm.etools.subuilder.mqudf_optionspage_createTableView");	 //$NON-NLS-1$
		WorkbenchHelp.setHelp(saveDefinitionsCB, "com.ibm.etools.subuilder.mqudf_optionspage_saveDefinitions");	 //$NON-NLS-1$
		WorkbenchHelp.setHelp(limitRowsCB, "com.ibm.etools.subuilder.mqudf_optionspage_limitRows");	 //$NON-NLS-1$
		
	}

	/**
	 * When widgets are selected, this function determines the availability of
	 * subsequent widgets.
	 * 
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {

		// Any checkbox toggle recomputes the state of all dependent widgets and completion, not
		// just those of the box that changed.
		disableWidgets();

	}

	/**
	 * This function disables widgets selections depending on the choices made.
	 */
	private void disableWidgets() {

		// The view name and comment inputs follow createTableViewCB; each call is guarded because
		// a widget for a disabled UDF kind was never created.
		if (!(createTableViewCB.getSelection())) {
			
			if (isReceive)
				udfReceiveNameViewText.setEnabled(false);
			
			if (isReceive)
				udfReceiveCommentViewText.setEnabled(false);
	
			if (isReceive)
				udfReceiveNameViewLabel.setEnabled(false);
		
			if (isReceive)
				udfReceiveCommentViewLabel.setEnabled(false);
		
			if (isRead)
				udfReadNameViewText.setEnabled(false);
			
			if (isRead)
				udfReadCommentViewText.setEnabled(false);
			
			if (isRead)
				udfReadNameViewLabel.setEnabled(false);
			
			if (isRead)
				udfReadCommentViewLabel.setEnabled(false);
			
		} else {
		
			if (isReceive)
				udfReceiveNameViewText.setEnabled(true);
				
			if (isReceive)
				udfReceiveCommentViewText.setEnabled(true);
		
			if (isReceive)
				udfReceiveNameViewLabel.setEnabled(true);
			
			if (isReceive)
				udfReceiveCommentViewLabel.setEnabled(true);
			
			if (isRead)
				udfReadNameViewText.setEnabled(true);
			
			if (isRead)
				udfReadCommentViewText.setEnabled(true);
			
			if (isRead)
				udfReadNameViewLabel.setEnabled(true);
			
			if (isRead)
				udfReadCommentViewLabel.setEnabled(true);
		
		}
		
		// Disabling an input keeps its text and the stored field; validatePage and getSummaryData
		// ignore the value while its checkbox is cleared.
		if (saveDefinitionsCB.getSelection()) {
			
			filenameText.setEnabled(true);
			filenameLabel.setEnabled(true);
				
		} else {
			
			filenameText.setEnabled(false);
			filenameLabel.setEnabled(false);
				
		}
		
		// Same pattern for the row limit: maxRowsText and its label are editable only while
		// limitRowsCB is checked.
		if (limitRowsCB.getSelection()) {
			
			maxRowsText.setEnabled(true);
			maxRowsLabel.setEnabled(true);				
				
		} else {
			
			maxRowsText.setEnabled(false);
			maxRowsLabel.setEnabled(false);
			
		}
		
		// Verify that required fields on page are set
		setPageComplete(validatePage());

	}

	/**
	 * Dispatches on which widget fired; comparisons against widgets that were never created are
	 * simply false, so no flag guard is needed here.
	 */
	public void modifyText(ModifyEvent e) {

		if (e.widget == filenameText)
			setFilename(filenameText.getText());

		if (e.widget == udfReceiveNameViewText)
			setUdfReceiveNameView(udfReceiveNameViewText.getText());

		if (e.widget == udfReceiveCommentViewText)
			setUdfReceiveCommentView(udfReceiveCommentViewText.getText());

		if (e.widget == udfReadNameViewText)
			setUdfReadNameView(udfReadNameViewText.getText());

		if (e.widget == udfReadCommentViewText)
			setUdfReadCommentView(udfReadCommentViewText.getText());

		if (e.widget == maxRowsText) {
			try {
				// Clearing the field puts "1" back; that setText fires this method again, which
				// parses "1", and then the outer call parses it too, so the field does not stay
				// empty after an edit.
				if (maxRowsText.getText().equals(""))
					maxRowsText.setText("1"); //$NON-NLS-1$
				// No range check is made here, so input such as "0" or "-5" parses and is stored
				// as typed.
				setMaxRows(new Integer(maxRowsText.getText()).intValue());
			} catch (NumberFormatException nfe) {
				// Non-numeric text or a number too big for an int lands here; for example, with
				// maxRows at 10, typing "10x" is logged and the text is reset to "10", which fires
				// another modify event that parses 10 again.
				SUBuilderPlugin.getPlugin().writeLog(
						IStatus.ERROR,
						0,
						SUBuilderPlugin.getPlugin().getResourceBundle().getString(
								"MQ_MSG_ERROR_FOUND"), nfe); //$NON-NLS-1$
				maxRowsText.setText("" + getMaxRows()); //$NON-NLS-1$
			}
		}

		// Verify that required fields on page are set
		setPageComplete(validatePage());

	}

	/**
	 * Checks prompt data for validity
	 * 
	 * @return boolean - valid status of prompt page
	 */
	private boolean validatePage() {

		// The page is complete unless a checked option lacks its required value; the view comments
		// are optional and never checked. For example, with both flags set, the view box checked,
		// the receive name "V1" and the read name empty, the result is false.
		boolean isValid = true;

		// The view names are checked through the fields that modifyText updates, not by reading
		// the widgets.
		if (createTableViewCB.getSelection() && isReceive) {
			if (udfReceiveNameView.equals("")) //$NON-NLS-1$
				isValid = false;
		}
		
		if (createTableViewCB.getSelection() && isRead) {
			if (udfReadNameView.equals("")) //$NON-NLS-1$
				isValid = false;
		}

		if (saveDefinitionsCB.getSelection()) {
			if (filename.equals("")) //$NON-NLS-1$
				isValid = false;
		}

		if (limitRowsCB.getSelection()) {
			if (maxRowsText.getText().equals("")) //$NON-NLS-1$
				isValid = false;
		}

		return isValid;

	}

	/**
	 * Builds an absolute path from the workspace root location, the database document path taken
	 * from the wizard's database page, and the typed name, joined with "/". It requires this page
	 * to belong to an MQUDFWizard whose database page has a database set; an empty name yields a
	 * path ending in "/".
	 */
	protected String getFilename() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IPath workspaceLoc = workspace.getRoot().getLocation();
		return new StringBuffer(workspaceLoc.toString()).append("/") //$NON-NLS-1$
				.append(
						((MQUDFWizard) getWizard()).getDbPage()
								.getRDBDatabase().getDocumentPath()).append("/").append(filename).toString(); //$NON-NLS-1$
	}

	/**
	 * The setters are private, so modifyText is the only path by which typed values reach these
	 * fields.
	 */
	private void setFilename(String filename) {
		this.filename = filename;
	}

	protected String getUdfReceiveNameView() {
		return udfReceiveNameView;
	}

	private void setUdfReceiveNameView(String udfReceiveNameView) {
		this.udfReceiveNameView = udfReceiveNameView;
	}

	protected String getUdfReadNameView() {
		return udfReadNameView;
	}
	
	private void setUdfReadNameView(String udfReadNameView) {
		this.udfReadNameView = udfReadNameView;
	}
	
	protected String getUdfReceiveCommentView() {
		return udfReceiveCommentView;
	}

	private void setUdfReceiveCommentView(String udfReceiveCommentView) {
		this.udfReceiveCommentView = udfReceiveCommentView;
	}

	protected String getUdfReadCommentView() {
		return udfReadCommentView;
	}
	
	private void setUdfReadCommentView(String udfReadCommentView) {
		this.udfReadCommentView = udfReadCommentView;
	}
	
	protected int getMaxRows() {
		return maxRows;
	}

	private void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * These read the checkbox state live, so they fail if called before createControl has built
	 * the widgets.
	 */
	protected boolean isCreateTableView() {
		return createTableViewCB.getSelection();
	}

	protected boolean isSaveColumnDefinition() {
		return saveDefinitionsCB.getSelection();
	}

	protected boolean isLimitNumberOfRows() {
		return limitRowsCB.getSelection();
	}

	/**
	 * This function collects the options selected on this page so that they
	 * can be displayed on the summary page.
	 * 
	 * @return data - user selections
	 */
	protected Vector getSummaryData() {

		// Rows are added in a fixed order: the view option, the receive name, the receive comment,
		// the read name, the read comment, the save option with its full path, and then the row
		// limit. The comment rows appear only when their comment is not empty. For example, if
		// only the limit box is checked with maxRows 5, the vector holds one row whose value is
		// "5".
		Vector data = new Vector();

		// Selected options
		if (this.isCreateTableView()) {
			// A view name row is added whenever its UDF kind is enabled, because validatePage has
			// already required a non-empty name.
			data.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
					.getString("MQ_OPTIONS_PAGE_VIEW"), SUBuilderPlugin.getPlugin().getResourceBundle() //$NON-NLS-1$
					.getString("MQ_UDF_SELECTED")));  //$NON-NLS-1$
			
			if (isReceive) {
				data
						.add(new SummaryTableElement(SUBuilderPlugin
								.getPlugin()
								.getResourceBundle()
								.getString("MQ_OPTIONS_PAGE_VNAME_RECEIVEUDF"), this.getUdfReceiveNameView())); //$NON-NLS-1$
				if (!this.getUdfReceiveCommentView().equals(""))  { //$NON-NLS-1$
					data
					.add(new SummaryTableElement(SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_OPTIONS_PAGE_VCOMMENT_RECEIVEUDF"), this.getUdfReceiveCommentView())); //$NON-NLS-1$
				}			
			}
			if (isRead) {
				data
				.add(new SummaryTableElement(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_OPTIONS_PAGE_VNAME_READUDF"), this.getUdfReadNameView())); //$NON-NLS-1$
				if (!this.getUdfReadCommentView().equals("")) { //$NON-NLS-1$
					data
					.add(new SummaryTableElement(SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_OPTIONS_PAGE_VCOMMENT_READUDF"), this.getUdfReadCommentView())); //$NON-NLS-1$
				}
			}
		}
		if (this.isSaveColumnDefinition()) {
			data.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
					.getString("MQ_OPTIONS_PAGE_SAVE_DEFINITION"), SUBuilderPlugin.getPlugin() //$NON-NLS-1$
					.getResourceBundle().getString("MQ_UDF_SELECTED"))); //$NON-NLS-1$
			// This calls getFilename, so it needs the wizard's database page to be set up just as
			// that method does.
			data.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
					.getString("MQ_UDF_FILENAME"), this.getFilename())); //$NON-NLS-1$
		}
		if (this.isLimitNumberOfRows()) {
			// This shows the last value that parsed, which modifyText keeps in step with the text
			// field.
			data.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
					.getString("MQ_OPTIONS_PAGE_NUMROWS"), "" + this.getMaxRows())); //$NON-NLS-1$
		}

		return data;

	}

}
