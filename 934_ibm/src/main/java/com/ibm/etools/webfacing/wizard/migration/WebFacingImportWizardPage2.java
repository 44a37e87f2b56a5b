package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModel;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.wizard.common.IJ2EESelectionChanged;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Wizard page listing the projects found under the directory entered on page one, letting the user
 * check projects to migrate, rename them, and pick an EAR name.
 */
public class WebFacingImportWizardPage2 extends WizardPage implements IJ2EESelectionChanged, SelectionListener {
	public static final String copyRight = "(C) Copyright IBM Corporation 1999-2004 all rights reserved"; //$NON-NLS-1$

	public static final String UNABLE_TO_MIGRATE = "Unable To Migrate";


	private ResourceBundle res; // WebFacing resource bundle

	private Font font; // banner font for the page titles

	// Listener shared by the buttons
	private SelectionAdapter selectionListener = null;

	Table table = null;

	// Buttons used to check, uncheck or rename projects
	Button selectAllButton = null;
	Button deselectAllButton = null;
	Button changeNameButton = null;
	Button deleteOldButton = null;

	// Fields / text used to display project info
	private Text locationText = null;
	private Text releaseText = null;
	private Text lastModifiedText = null;
	private Text statusText = null;
	private Text J2EEText = null;
	Text EARText = null;

	private ProjectNameValidator nameValidator; // validation object employed

	// when changing name of project

	TableItemEnabler itemEnabler;

	Vector data; // ProjectInfo entries found by the search

	int currentSelectedItemIndex = 0;

	int itemsChecked = 0;
	String multiEARText = "";

	boolean typeFound = false;

	private J2EEWebNatureRuntime webNature = null;

	private String originalJ2EELevel;
	private Combo cbLevel = null;
	private Text textInfo = null;

	public static final String J2EE_V14 = "1.4"; //$NON-NLS-1$
	public static final String J2EE_V13 = "1.3"; //$NON-NLS-1$

	// WIZARD CONSTRUCTORS

	/**
	 * Constructor for WebFacingImport
	 */
	protected WebFacingImportWizardPage2(String s) {
		super(s);

		res = WebFacingPlugin.loadResourceBundle("webfacingview");
		setImageDescriptor(WebFacingImagePlugin.create("full/wizban/createwebfacingprj_import_wiz.gif"));
	}

	/**
	 * Constructor for WebFacingImport
	 */
	protected WebFacingImportWizardPage2(String s, String s1, ImageDescriptor imagedescriptor) {
		super(s, s1, imagedescriptor);
		res = WebFacingPlugin.loadResourceBundle("webfacingview");
	}

	/**
	 * Constructs the UI for this page.
	 */
	public void createControl(Composite parent) {
		Composite workArea = new Composite(parent, SWT.NONE);

		GridData gd = new GridData(GridData.FILL_BOTH);
		workArea.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 10;
		layout.marginWidth = 5;

		workArea.setLayout(layout);

		selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Widget item = event.widget;
				if (item == selectAllButton) {
					selectButtonsProcess(true);
				} else if (item == deselectAllButton) {
					selectButtonsProcess(false);
				} else if (item == changeNameButton) {
					callRenameDialog();
				} else if (item == deleteOldButton) {
					// delete old project when it was checked and selected
					TableItem[] items = getTable().getItems();
					for (int i = 0; i < items.length; i++) {
						// Checked rows are matched to data by position, which holds only because
						// startPopulating inserts item i for data element i and rows are never
						// reordered.
						if (items[i].getChecked()) {
							((ProjectInfo) data.elementAt(i)).setDeleteOldProject(deleteOldButton.getSelection());

						}
					}
				}
			}
		};

		// Feed in a better font for project label

		font = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT);
		Label l1 = new Label(workArea, SWT.NONE);
		l1.setFont(font);
		l1.setText(res.getString("WebFacing.Import.page2.title1"));
		Label l2 = new Label(workArea, SWT.NONE);
		l2.setFont(font);
		l2.setText(res.getString("WebFacing.Import.page2.title2"));

		createListSection(workArea);
		createDetailsSection(workArea);
		createCheckBox(workArea);

		setPageComplete(false);
		setControl(workArea);


	}

	/**
	 * Creates the check box for Delete Original
	 */

	private void createCheckBox(Composite parent) {

		Composite checkBoxComposite = new Composite(parent, SWT.NONE);
		GridData spanTwoGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		spanTwoGridData.horizontalSpan = 2;
		checkBoxComposite.setLayoutData(spanTwoGridData);
		GridLayout checkBoxLayout = new GridLayout();
		checkBoxLayout.numColumns = 1;
		checkBoxLayout.marginHeight = 10;
		checkBoxComposite.setLayout(checkBoxLayout);

		this.deleteOldButton = new Button(checkBoxComposite, SWT.CHECK);
		deleteOldButton.setText(res.getString("WebFacing.Import.page2.chkbox1"));
		deleteOldButton.addSelectionListener(selectionListener);


	}

	/**
	 * Creates the part of the interface that displays the list of of
	 * Applications to migrate.
	 */

	private void createListSection(Composite parent) {
		// Create child panel
		Composite listArea = new Composite(parent, SWT.NONE);
		listArea.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		listArea.setLayout(layout);

		table = new Table(listArea, SWT.CHECK | SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The height hint comes from the row height, so the table shows about 8 rows before
		// scrolling.
		gd.heightHint = table.getItemHeight() * 8; // 8 rows
		table.setLayoutData(gd);

		// Handle selections in the table
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object source = event.getSource();
				// Did we check a column?
				if (event.detail == SWT.CHECK) {
					TableItem item = (TableItem) event.item;

					// If it is grayed out when it was selected, reverse the
					// selected box.
					if (item.getGrayed()) {
						item.setChecked(false);
					} else {
						itemEnabler.impactDueToChecking(item);
						checkIfFinished();
					}
				}

				// This runs for check clicks too, so a checkbox toggle also moves the current
				// selection and rebuilds the EAR text.
				if (source.equals(table)) {
					// A project was selected; refresh the EAR text and the
					// details
					TableItem item = (TableItem) event.item;
					int index = table.indexOf(item);
					currentSelectedItemIndex = index;

					multiEARText = ""; //$NON-NLS-1$
					itemsChecked = 0;

					TableItem[] items = table.getItems();
					for (int i = 0; i < items.length; i++) {
						if (items[i].getChecked() == true) {

							// Each checked project contributes its name plus "EAR" and a space;
							// for checked rows A and B this gives "AEAR BEAR ".
							multiEARText += items[i].getText() + "EAR" + " "; //$NON-NLS-1$
							itemsChecked++;

						}

					}

					// With more than one project checked the field shows the generated list of EAR
					// names, so it is made read-only to stop one name being applied to all.
					if (itemsChecked > 1) {
						EARText.setEnabled(false);
					} else {
						EARText.setEnabled(true);
					}

					populateDetails(index);
					checkIfFinished();
				}
			}
		});

		nameValidator = new ProjectNameValidator(table);
		itemEnabler = new TableItemEnabler(table, nameValidator);

		TableColumn tc1 = new TableColumn(table, SWT.LEFT);
		tc1.setResizable(true);
		tc1.setWidth(200);

		// Create panel for the buttons
		Composite rightPanel = new Composite(listArea, SWT.NONE);
		rightPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));

		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 3;
		layout2.marginWidth = 10;
		rightPanel.setLayout(layout2);

		// Button definitions for all the buttons

		selectAllButton = new Button(rightPanel, SWT.NO_FOCUS);
		selectAllButton.setText(res.getString("WebFacing.Import.page2.button1"));
		selectAllButton.addSelectionListener(selectionListener);

		deselectAllButton = new Button(rightPanel, SWT.NO_FOCUS);
		deselectAllButton.setText(res.getString("WebFacing.Import.page2.button2"));
		deselectAllButton.addSelectionListener(selectionListener);

		changeNameButton = new Button(rightPanel, SWT.NO_FOCUS);
		changeNameButton.setText(res.getString("WebFacing.Import.page2.button5"));
		changeNameButton.addSelectionListener(selectionListener);

	}

	/**
	 * Creates the part of the interface that displays details of the
	 * Applications currently chosen to migrate.
	 */

	private void createDetailsSection(Composite parent) {

		// Create child panel
		Composite detailsPanel = new Composite(parent, SWT.NONE);
		detailsPanel.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout detailsLayout = new GridLayout();
		detailsLayout.numColumns = 2;
		detailsLayout.marginHeight = 10;
		detailsLayout.verticalSpacing = 5;
		detailsPanel.setLayout(detailsLayout);

		// Create all the labels and text fields for the segment

		// Project Release, last modified date & location

		Label labelRelease = new Label(detailsPanel, SWT.NONE);
		labelRelease.setText(res.getString("WebFacing.Import.page2.field1"));

		releaseText = new Text(detailsPanel, SWT.BORDER);
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		releaseText.setLayoutData(gd3);
		releaseText.setEditable(false);

		Label labelLastModifiedDate = new Label(detailsPanel, SWT.NONE);
		labelLastModifiedDate.setText(res.getString("WebFacing.Import.page2.field2"));

		lastModifiedText = new Text(detailsPanel, SWT.BORDER);
		GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
		lastModifiedText.setLayoutData(gd4);
		lastModifiedText.setEditable(false);

		Label labelLocation = new Label(detailsPanel, SWT.NONE);
		labelLocation.setText(res.getString("WebFacing.Import.page2.field4"));

		locationText = new Text(detailsPanel, SWT.BORDER);
		GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
		locationText.setLayoutData(gd5);
		locationText.setEditable(false);

		Label labelJ2EE = new Label(detailsPanel, SWT.NONE);
		labelJ2EE.setText(NLText.getString("J2EE_LEVEL"));

		J2EEText = new Text(detailsPanel, SWT.BORDER);
		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
		J2EEText.setLayoutData(gd6);
		J2EEText.setEditable(false);

		Label labelEAR = new Label(detailsPanel, SWT.NONE);
		GridData gdEAR = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdEAR.horizontalSpan = 2;
		labelEAR.setLayoutData(gdEAR);
		labelEAR.setText(res.getString("WebFacing.Import.earfile")); //$NON-NLS-1$

		EARText = new Text(detailsPanel, SWT.BORDER);

		GridData gdEARText = new GridData(GridData.FILL_HORIZONTAL);
		gdEARText.horizontalSpan = 2;
		EARText.setLayoutData(gdEARText);
		EARText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent event) {
				if (event.widget == EARText) {
					((ProjectInfo) data.elementAt(currentSelectedItemIndex)).setEARFile(EARText.getText().trim());
				}

			}
		});

		EARText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				if (event.widget == EARText) {
					// Completion is rechecked on every key release because the EAR name decides
					// whether Finish is allowed.
					checkIfFinished();
				}

			}
		});

		// Spacer
		new Label(detailsPanel, SWT.NONE);

		// Information messages
		Label labelStatus = new Label(detailsPanel, SWT.NONE);
		GridData gdstatus = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdstatus.horizontalSpan = 2;
		labelStatus.setLayoutData(gdstatus);
		labelStatus.setText(res.getString("WebFacing.Import.page2.field7"));

		// Set a default size because when text widgets are empty, they may
		// collapse

		statusText = new Text(detailsPanel, SWT.WRAP);
		GridData gd12 = new GridData(GridData.FILL_BOTH);

		gd12.horizontalSpan = 2;
		// Set the size to the size it would be if the label were 50 chars
		// wide

		GC gc = new GC(labelStatus);
		gc.setFont(labelStatus.getFont());
		FontMetrics fontMetrics = gc.getFontMetrics();
		// Width for 50 average characters including leading; for example an average width of 7 and
		// leading of 1 gives 400 pixels, which keeps the empty wrapping text from collapsing.
		int width = (fontMetrics.getAverageCharWidth() + fontMetrics.getLeading()) * 50;
		gc.dispose();

		// Specify the hint to grid data
		gd12.widthHint = width;
		statusText.setLayoutData(gd12);
		statusText.setEditable(false);

	}

	/**
	 * Does the actual Select All or Deselect All functions
	 * 
	 * @param select
	 *            true to check all enabled items, false to uncheck them
	 */
	final void selectButtonsProcess(boolean select) {
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			if (!items[i].getGrayed()) {
				items[i].setChecked(select);
				itemEnabler.impactDueToChecking(items[i]);
			}
		}
		checkIfFinished();

	}

	/**
	 * Returns the table used as part of this page.
	 * 
	 * @return the table used as part of this page.
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * Returns the data used for this page's list
	 * 
	 * @return Vector containing all of the projects to migrate
	 */
	public Vector getData() {
		return data;
	}

	/**
	 * Returns the currently selected project name.
	 * 
	 * @return The name in String format of the project that is currently
	 *         selected (by one left-click or more).
	 */
	private String getSelectedProjectName() {
		String rValue = ""; //$NON-NLS-1$
		ProjectInfo info = (ProjectInfo) data.elementAt(currentSelectedItemIndex);
		if (info != null) {
			rValue = info.getName();
		}
		return rValue;
	}

	/**
	 * Runs the search, filling in the searchMethod object
	 */
	private void startPopulating() {
		// Get the page one text filed where the user entered directory.
		WebFacingImportWizardPage1 page = (WebFacingImportWizardPage1) getWizard().getPage("PAGE1");
		SearchLogic searchMethod = new SearchLogic(page.getTextField().getText());
		try {
			// Runs the search forked and cancellable; any failure is only printed, and the page
			// then shows whatever data the search returned.
			getWizard().getContainer().run(true, true, searchMethod);
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}

		// Obtain search result
		data = searchMethod.getData();

		table.removeAll();
		ProjectInfo info = null;
		TableItem tableItem = null;

		for (int i = 0; i < data.size(); i++) {
			info = (ProjectInfo) data.elementAt(i);

			// Items are inserted at index i so that table row i and data element i always refer to
			// the same ProjectInfo; every index lookup on this page depends on that.
			tableItem = new TableItem(table, SWT.CHECK, i);
			tableItem.setText(info.getName());
			tableItem.setImage(getImage(info.getProjectDefinition()));

			// getImage just ran for this info and left typeFound true only when an extension
			// defines its project type, so these two calls must stay in this order.
			if (typeFound || nameValidator.isWFWebProject(info)) {
				// Set checked item as auto-selected.
				itemEnabler.initialAddingOfItem(tableItem);
			} else {
				// Grayed rows are skipped by select all and rejected when checked; the
				// UNABLE_TO_MIGRATE data tag is what callRenameDialog tests to refuse renaming
				// them.
				tableItem.setGrayed(true);
				tableItem.setData(UNABLE_TO_MIGRATE);
			}
		}

		// With no projects found nothing is selected and the details stay empty, while
		// checkIfFinished and getSelectedProjectName still expect an element at
		// currentSelectedItemIndex.
		if (data.size() > 0) {
			nameValidator.setFoundProjectInfo(data);

			// Select the first project
			table.select(0);
			populateDetails(0);
		}
	}

	/**
	 * Makes the page visible or invisible; when going from invisible to visible
	 * rebuilds the page from the previous page's inputs.
	 * 
	 * @param visible
	 *            true to make it visible, false to make it invisible.
	 */
	public void setVisible(boolean visible) {
		// The search runs again every time the page is shown, so changes to the directory on page
		// one take effect; previous checks, renames and EAR edits are discarded.
		if (visible) {
			startPopulating();
		}
		super.setVisible(visible);
	}

	/**
	 * Populates the details for the current WebFacing to migrate.
	 * 
	 * @param index
	 *            The index of the WebFacing selected to display further details
	 *            for, according to the list of WebFacings found in this work
	 *            space.
	 */
	final void populateDetails(int index) {
		ProjectInfo info = (ProjectInfo) data.elementAt(index);
		if (info != null) {
			locationText.setText(info.getDirectoryLocation());
			lastModifiedText.setText(info.getDateString());
			releaseText.setText(info.getCreatedBy());
		}

		// Change EAR File Text when the table item is clicked.
		if (itemsChecked > 1) {
			EARText.setText(multiEARText);
		} else {
			// With zero or one checked project the field shows this project's own EAR file name
			// instead of the combined list.
			EARText.setText(info.getEARFile());
		}

		// Populate data on page when found one have status other than nomal
		if (info.getProjectState() == 0) {
			statusText.setText(res.getString("WebFacing.Import.page2.warning2"));
		} else if (info.getProjectState() == 3 || info.getProjectState() == 2 || info.getProjectState() == 1) {
			String warningMessage = res.getString("WebFacing.Import.page2.warning6") + "\n" + res.getString("WebFacing.Import.warning_msg2");
			statusText.setText(warningMessage);
		} else if (info.getProjectState() == -1) {
			statusText.setText(res.getString("WebFacing.Import.page2.warning4"));
		}

		// Projects that cannot be migrated get an error message
		if (table.getItem(index).getGrayed()) {
			statusText.setText(res.getString("WebFacing.Import.page2.error4"));
		}

		// Show the J2EE level; default to 1.2 when none is set.
		String sLevel = info.getJ2EELevel();
		// A missing J2EE level is shown as 1.2; values not in the list leave the previous text
		// showing.
		if (sLevel == null) {
			J2EEText.setText("1.2");
		} else {
			if (sLevel.equals("J2EE_1_2")) {
				J2EEText.setText("1.2");
			} else if (sLevel.equals("J2EE_1_3")) {
				J2EEText.setText("1.3");
			} else if (sLevel.equals("J2EE_1_4")) {
				J2EEText.setText("1.4");
			}
		}
	}

	/**
	 * Dispose this page.
	 */

	public void dispose() {
		super.dispose();
	}

	/**
	 * Calls the renaming dialog; if a new name was set on that dialog, renames
	 * the project that is currently selected. This method is usually called as
	 * the result of the user selecting the "Change Name" button on the page
	 * containing this list.
	 */
	final void callRenameDialog() {
		// Only the focused selection index is renamed even though the table allows multiple
		// selection; with nothing selected the method does nothing.
		int index = table.getSelectionIndex();
		if (index < 0) {
			return;
		}

		// Do not allow rename items that are unable to migrate
		String nullString = (String) table.getItem(index).getData();
		if (nullString != null && ((String) table.getItem(index).getData()).equals(UNABLE_TO_MIGRATE)) {
			return;
		}

		ProjectInfo info = (ProjectInfo) data.elementAt(index);
		InputDialog dlg = new InputDialog(getShell(), res.getString("WebFacing.Import.dialog1"), res.getString("WebFacing.Import.dialog2"), info.getName(), nameValidator);
		// The name validator on the dialog decides which new names are accepted before OK can be
		// pressed.
		if (dlg.open() == InputDialog.OK) {
			info.setName(dlg.getValue());
			info.setNewName(dlg.getValue());
			TableItem item = table.getItem(index);
			item.setText(info.getName());
			populateDetails(index);
			// The row text has to be updated before the enabler is told, so it sees the new name.
			itemEnabler.impactDueToRenaming(item);
		}
	}

	/**
	 * Called if a change is done in the wizard that might complete the wizard.
	 */
	final void checkIfFinished() {
		boolean flag = false;
		boolean atLeastOneItemChecked = false;
		TableItem[] items = table.getItems();
		for (int j = 0; j < items.length; j++) {
			if (items[j].getChecked()) {
				atLeastOneItemChecked = true;
				break;
			}
		}
		final String EARFileName = EARText.getText();
		// Finish needs at least one checked project and a non-empty EAR name that differs,
		// ignoring case, from the current project name and names no existing project.
		if (atLeastOneItemChecked && EARFileName.length() > 0 && !EARFileName.equalsIgnoreCase(getSelectedProjectName())) {
			if (!projectExists(EARFileName)) {
				flag = true;
			}
		}
		setPageComplete(flag);

	}

	/**
	 * Returns the EAR text. 
	 * 
	 * @return The value of the EAR text field with all whitespace trimmed.
	 */
	public String getEARText() {
		return EARText.getText().trim();
	}

	/**
	 * Returns whether a WebFacing project with the given name exists in the
	 * workspace; true when the model cannot be loaded.
	 */
	private boolean projectExists(String projectName) {
		// Starts as true so that when the model cannot be loaded even after a workspace refresh,
		// the name counts as taken and the page stays incomplete.
		boolean rValue = true;
		WebfacingModelManager webfacingModelManager = null;
		WebfacingModel model = null;

		webfacingModelManager = WebfacingModelManager.getWebfacingModelManager();
		model = webfacingModelManager.getModel();
		// If there is no model yet, the workspace is refreshed once to build it before the lookup
		// is tried again.
		if (model == null) {
			WebfacingModelManager.getWebfacingModelManager().refreshWorkspace(WebFacingPlugin.getPluginWorkspace(),
					true);
			model = webfacingModelManager.getModel();
		}
		if (model != null) {
			Object thisProject = model.getWebfacingProject(projectName);
			if (thisProject == null) {
				rValue = false;
			}
		}
		return rValue;
	}

	/**
	 * Returns the image to be used for a WebFacingProject of the given type
	 * 
	 * 
	 * @param projectDefinition
	 *            The project definition of the WebFacingProject.
	 * @return The image to use for a WebFacingProject of the given definition
	 */
	public Image getImage(WebFacingProjectDefinition projectDefinition) {
		// typeFound is a field, not a local: startPopulating reads it right after this call to
		// decide whether the item can be migrated.
		typeFound = false;
		// The 1.3 icon is the default; when no extension claims the type, a missing or 1.2 level
		// switches to the 1.2 icon and 1.4 to the 1.4 icon.
		Image image = WebFacingImagePlugin.get("projectv13_obj.gif");
		Vector vector = null;
		ExtensionPointManager extensionPointManager = ExtensionPointManager.getInstance();

		vector = extensionPointManager.getDefinedElementTypes();
		for (int i = 0; i < vector.size() && !typeFound; i++) {
			IDefinedElementType definedElementType = (IDefinedElementType) vector.elementAt(i);
			// The first extension whose project type matches, ignoring case, supplies the icon for
			// the project's J2EE level.
			if (definedElementType.getProjectType().equalsIgnoreCase(projectDefinition.getProjectType())) {
				image = definedElementType.getImageForElement(0, projectDefinition.getProjectJ2EELevel());
				typeFound = true;
			}
		}

		if (!typeFound) {
			String projectJ2EELevel = projectDefinition.getProjectJ2EELevel();
			if (projectJ2EELevel == null || projectJ2EELevel.equalsIgnoreCase("J2EE_1_2")) {
				image = WebFacingImagePlugin.get("projectv12_obj.gif");
			} else if (projectJ2EELevel.equalsIgnoreCase("J2EE_1_4")) {
				image = WebFacingImagePlugin.get("projectv14_obj.gif");
			}
		}
		return image;
	}

	public void j2EESelectionChanged(String selection) {
		if (selection.equals(J2EE_V13) || selection.equals("1.2")) {
		}
	}

	// ---------------------------------------------------------------
	// Private methods
	// ---------------------------------------------------------------

	private void setNoJ2EESelectionText() {
		if (textInfo != null) {
			textInfo.setText(NLText.getString("MAKE_J2EE_MIGRATION"));
			textInfo.append("\n     ");
			textInfo.append(NLText.getString("TECHNICAL_NOTES_4"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_5"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_6"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_7"));
			textInfo.append(NLText.getString("TECHNICAL_NOTES_8"));

			textInfo.setTopIndex(0);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		Widget w = e.widget;
		// Any selection event from a widget that uses this page as its listener resets the
		// information text; nothing happens while textInfo has not been created.
		setNoJ2EESelectionText();
	}

}
