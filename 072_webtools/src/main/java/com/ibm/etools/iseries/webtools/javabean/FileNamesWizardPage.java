package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;
import com.ibm.etools.webtools.wizards.impl.FileNamesTableContentProvider;
import com.ibm.etools.webtools.wizards.impl.FileNamesTableLabelProvider;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.util.FileSystemUtil;
import com.ibm.etools.webtools.wizards.util.WizardPageStatus;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This is the wizard page that shows a preview of the names of the files
 * that will be created for this region wizard, given the user-entered
 * prefix string.
 */
public class FileNamesWizardPage extends WizardPage implements Listener {
	/**
	 * The text field widget which contains the prefix string
	 */
	protected Text wtPrefixText = null;
	/**
	 * The table viewer which contains (Files,File Names) label/text
	 * combinations 
	 */
	protected TableViewer wtTableViewer = null;
	/**
	 * Storage to indicate whether the prefix was edited by this page
	 */
	private String editedPrefix = null;
	/**
	 * The reporting mechanism helper class.
	 */
	protected WizardPageStatus pageStatus = new WizardPageStatus();

	/**
	 * Constructor for FileNamesWizardPage.
	 */
	public FileNamesWizardPage() {
		this(WebIntResources.Files_Names_Preview_Page_1);
	}

	/**
	 * Constructor for FileNamesWizardPage.
	 * @param pageName java.lang.String
	 */
	public FileNamesWizardPage(String name) {
		super(name);
	}
	/**
	 * Constructor for FileNamesWizardPage.
	 * @param pageName java.lang.String
	 * @param title java.lang.String
	 * @param titleImage org.eclipse.jface.resource.ImageDescriptor
	 */
	public FileNamesWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = createBaseComposite(parent);
		createPrefixControl(composite);

		Composite tableComposite = createTableComposite(composite);
		createTable(tableComposite);
		setControl(composite);

		// Register help.
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.webtools.wizards.dbpw9000");
	}
	protected Composite createTableComposite(Composite composite) {
		Composite tableComposite = new Composite(composite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;

		tableComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		tableComposite.setLayoutData(data);

		return tableComposite;
	}

	/**
	 * Create the pre-prefix label and input widgets
	 *
	 * @param composite org.eclipse.swt.widgets.Composite
	 */
	protected void createPrefixControl(Composite composite) {
		Label prefixLabel = new Label(composite, SWT.NULL);
		prefixLabel.setText(WebIntResources.Prefix2);

		Composite prefixComposite = new Composite(composite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;

		prefixComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		prefixComposite.setLayoutData(data);

		wtPrefixText = new Text(prefixComposite, SWT.BORDER);
		String prefix = getRegionData().getPrefix();
		wtPrefixText.setText(prefix);
		data = new GridData(GridData.FILL_HORIZONTAL);
		wtPrefixText.setLayoutData(data);
		// The listener is added after the initial setText, so the initial prefix does not count as
		// an edit.
		wtPrefixText.addListener(SWT.Modify, this);
		wtPrefixText.setEditable(true);

	}

	/**
	 * Create a base composite for this page, laid out in two columns.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @return org.eclipse.swt.widgets.Composite
	 */
	protected Composite createBaseComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;

		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		return composite;
	}

	/**
	 * Create the table viewer that shows the list of filenames/resource paths
	 * as content
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	protected void createTable(Composite parent) {
		wtTableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL);
		wtTableViewer.setContentProvider(new FileNamesTableContentProvider());
		wtTableViewer.setLabelProvider(new FileNamesTableLabelProvider());
		Table table = wtTableViewer.getTable();

		table.setHeaderVisible(true);
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(100, true));
		tableLayout.addColumnData(new ColumnWeightData(200, true));
		table.setLayout(tableLayout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 180;
		gd.heightHint = 120;
		table.setLayoutData(gd);

		TableColumn fileDescColumns = new TableColumn(table, SWT.NONE);
		fileDescColumns.setText(WebIntResources.Files_3);
		fileDescColumns.setResizable(true);

		TableColumn fileNameColumn = new TableColumn(table, SWT.NONE);
		fileNameColumn.setText(WebIntResources.File_Names_4);
		fileNameColumn.setResizable(true);

		// These column property names are not localized, unlike the header texts.
		final String fileDescColumn = "Files";
		final String fileNameColumnStr = "File Names";

		String[] columnProperties = { fileDescColumn, fileNameColumnStr };
		wtTableViewer.setColumnProperties(columnProperties);
		wtTableViewer.setInput(getRegionData());
	}
	/**
	 * Get the full path in the workspace of the main container.
	 *
	 * @return org.eclipse.core.runtime.IPath
	 */
	public IPath getContainerFullPath() {
		IPath container_full_path = null;
		IContainer container = getRegionData().getDestinationFolder();

		if (container != null) {
			container_full_path = (container).getFullPath();
		}

		return container_full_path;
	}
	/**
	 * Get the full path of the java source container (or module). This is
	 * null if the region data has no java source container.
	 *
	 * @return org.eclipse.core.runtime.IPath
	 */
	public IPath getJavaFullPath() {
		IPath path = null;
		if (getRegionData().getJavaContainer() != null) {
			path = getRegionData().getJavaContainer().getFullPath();
		}
		return path;
	}
	public IWTRegionData getRegionData() {
		// Only valid once the page belongs to an IWebRegionWizard; otherwise the cast fails.
		return ((IWebRegionWizard) getWizard()).getRegionData();
	}
	/*
	 * @see IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		return validatePage();
	}
	/**
	 * Handle events that are received here.
	 *
	 * @param event org.eclipse.swt.widgets.Event
	 */
	public void handleEvent(Event event) {
		handlePrefixEvent();
	}
	/**
	 * Handle changes to the prefix text box. This may result from user typing, 
	 * or from the wizard pages being shown for the first time.
	 */
	protected void handlePrefixEvent() {
		// Once set, the page's edited prefix wins over the region data when the page is shown
		// again.
		editedPrefix = wtPrefixText.getText();
		getRegionData().setPrefix(wtPrefixText.getText());
		setPageComplete(validatePage());
	}
	protected void refreshFieldViewer() {
		// nothing to do by default
	}

	/**
	 * Reflect the input data back into the page;
	 *
	 * @param data com.ibm.etools.webtools.wizards.regiondata.IWTRegionData
	 */
	public void resetFieldInput(IWTRegionData data) {
		String prefix = data.getPrefix();
		// An empty edited prefix does not override the region data's prefix.
		if (editedPrefix != null) {
			if (!editedPrefix.equals("")) {
				data.setPrefix(editedPrefix);
				prefix = editedPrefix;
			}
		}
		// This setText fires the Modify listener, which records the prefix as edited.
		wtPrefixText.setText(prefix);
		wtTableViewer.setInput(data);
	}
	/*
	 * @see WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// Re-syncs with region data that other pages may have changed, then revalidates.
			resetFieldInput(getRegionData());
			setPageComplete(validatePage());
		}
		super.setVisible(visible);
	}

	/**
	 * Check that required fields are complete.
	 *
	 * @return boolean
	 */
	protected boolean validatePage() {
		// Clear, check, display must run in this order so only this pass's messages show.
		clearWizardPageStatusMessages();
		whyIsPageNotComplete();
		displayWizardPageStatusMessages();
		return !pageStatus.isError();
	}
	/**
	 * Clear the error, warning, and info messages, and the associated stashed 
	 * IStatus objects.
	 */
	protected void clearWizardPageStatusMessages() {
		pageStatus.clearAll();
	}

	/**
	 * Display the highest priority message set out of the error, warning, and info
	 * messages associated with this page.
	 */
	protected void displayWizardPageStatusMessages() {
		if (pageStatus.isError()) {
			setMessage(pageStatus.getError().getMessage(), IMessageProvider.ERROR);
		} else if (pageStatus.isWarning()) {
			setMessage(pageStatus.getWarning().getMessage(), IMessageProvider.WARNING);
		} else {
			setMessage(null);
		}
	}

	/**
	 * Check that required fields are not empty. You must keep the error, warning, and info 
	 * messages up to date here.
	 *
	 * @return boolean
	 */
	protected boolean whyIsPageNotComplete() {
		boolean ret = true;
		String contents = null;

		if (editedPrefix != null && !editedPrefix.equals("")) {
			contents = editedPrefix;
		} else {
			contents = getRegionData().getPrefix();
		}
		// Throws NullPointerException if the region data prefix is null.
		if (contents.equals("")) {
			pageStatus.addErrorMessage(WebIntResources.Enter_Prefix_5);
			wtPrefixText.setFocus();
			wtTableViewer.setInput(getRegionData());
			ret = false;
		} else {

			// The prefix must be a legal Java identifier, because generated names are built from
			// it.
			IStatus status = 
				JavaConventions.validateIdentifier(contents);
			if (!status.isOK()) {
				pageStatus.addError(status);
				wtPrefixText.setFocus();
				ret = false;
			} else {
				getRegionData().setPrefix(contents);
				wtTableViewer.setInput(getRegionData());
			}

			// Now, validate that the files that should be generated
			// don't already exist in the destination container.
			if (ret) {
				ret = validateFileNames(contents);
			}
		}
		return ret;
	}

	public boolean validateFileNames(String prefix) {
		// A null result means no conflict.
		String error = FileSystemUtil.validateFileNames(prefix, getRegionData());
		if (error != null) {
			pageStatus.addErrorMessage(error);
		}
		return (error == null) ? true : false;
	}
}
