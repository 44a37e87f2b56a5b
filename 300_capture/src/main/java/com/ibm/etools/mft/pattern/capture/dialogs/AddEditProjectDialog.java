/*
 * Shows a modal SWT dialog that edits a ReferencedProjectType through two check boxes, a create
 * expression on a second tab and an optional link to a pattern parameter. open builds the widgets,
 * copies the project's values into them with configurePanel, then runs an event loop until the
 * shell is disposed. OK writes the widget values back into the project with setProjectInModel and
 * returns true; any other way of closing returns false and leaves the project as it was. The
 * createExpressionValid flag is set by the expression composite's feedback callback and read by
 * checkProjectIsValid, which shows or hides the warning icon and error label and enables or
 * disables OK. The chosen parameter is kept as the data object of a disabled text field, which is
 * read back when OK is pressed.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.composites.ExpressionComposite;
import com.ibm.etools.mft.pattern.capture.composites.ExpressionFeedback;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.ReferencedProjectType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class AddEditProjectDialog extends Dialog {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Example Corp."; //$NON-NLS-1$

	/**
	 * Store a pointer to the pattern builder editor so we can get the pattern
	 * from it.
	 */
	private PatternBuilderEditor captureEditor;

	/**
	 * True if the user confirms his changes in the dialog by pressing 'OK'.
	 */
	private boolean result;

	/**
	 * The modal shell built in createContents; the loop in open runs until this shell is disposed.
	 */
	private Shell shlProject;
	private String heading;
	private Button btnPrefixProjectName;
	private Button btnCustomProject;
	/**
	 * The model object edited in place; it is written only from the OK handler, through
	 * setProjectInModel.
	 */
	private ReferencedProjectType project;
	private Composite compositeDialog;
	private Button btnOk;
	private Button btnCancel;
	private Group grpProjectOptions;
	private Label lblCustomProjectHelpText;
	private Label lblPrefixProjectNameHelpText;
	private Label lblBanner;

	private Text txtBannerTitle;
	private Text txtBannerPrompt;
	private TabFolder tabFolder;
	private TabItem tbtmBasic;
	private Composite compositeBasicTab;
	private Composite compositeCreateTab;
	private TabItem tbtmCreate;
	private ExpressionComposite compositeCreate;

	// flag to keep track of whether the Create Expression is valid
	boolean createExpressionValid = true;

	private Label lblCreateHelpText;
	private Label lblInvalidExpressionHelpText;
	private Label lblWarning;
	private Label lblSelectParameter;
	private Button btnSelectPatternParameter;
	private Label lblPatternParameter;
	/**
	 * Disabled field that shows the chosen parameter's display name; its data slot holds that
	 * ParameterType, or null when none is chosen.
	 */
	private Text txtPatternParameter;
	private Button btnClearPatternParameter;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param title
	 * @param captureEditor
	 * @param project
	 */
	public AddEditProjectDialog(Shell parent, String title,
			PatternBuilderEditor captureEditor, ReferencedProjectType project) {
		super(parent);
		// Sets the title on the Dialog object; the shell's own title comes from heading, which
		// open applies after the shell exists.
		setText(title);

		this.captureEditor = captureEditor;
		this.project = project;
		this.heading = title;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return true if the user pressed 'OK'
	 */
	public boolean open() {
		// createContents must run first because configurePanel writes into the widgets it creates.
		createContents();
		configurePanel(); // Set up the controls with initial values.
		// pack resizes the shell to the size its children need, so the size set in createContents
		// does not decide the final size.
		shlProject.pack();
		shlProject.open();
		shlProject.setText(heading);
		Display display = getParent().getDisplay();
		// Blocks here until OK, Cancel or the window's close box disposes the shell; result stays
		// false unless the OK handler set it.
		while (!shlProject.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create the dialog's contents.
	 */
	private void createContents() {

		// APPLICATION_MODAL stops input to other windows of the application while this dialog is
		// open.
		shlProject = new Shell(getParent(), SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL);
		shlProject.setSize(950, 792);
		shlProject.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/project.gif")); //$NON-NLS-1$ //$NON-NLS-2$

		compositeDialog = new Composite(shlProject, SWT.NONE);
		{
			compositeDialog.setBounds(0, 0, 990, 760);

			{
				tabFolder = new TabFolder(compositeDialog, SWT.NONE);
				// Starts at y=98, just below the 92-pixel white banner that holds the title, the
				// prompt and the warning.
				tabFolder.setBounds(10, 98, 970, 618);

				{
					txtBannerPrompt = new Text(compositeDialog, SWT.WRAP);
					txtBannerPrompt.setText(Messages.getString(
							"AddEditProjectDialog.txtBannerPrompt.text")); //$NON-NLS-1$
					txtBannerPrompt.setBounds(20, 35, 960, 42);
				}
				{
					txtBannerTitle = new Text(compositeDialog, SWT.NONE);
					txtBannerTitle.setFont(SWTResourceManager.getFont("Tahoma",
							10, SWT.BOLD));
					txtBannerTitle.setText(Messages
							.getString("AddEditProjectDialog.txtBannerTitle.text")); //$NON-NLS-1$
					txtBannerTitle.setBounds(10, 10, 970, 19);
				}
				{
					tbtmBasic = new TabItem(tabFolder, SWT.NONE);
					tbtmBasic.setText(Messages
							.getString("AddEditProjectDialog.tbtmBasic.text")); //$NON-NLS-1$
					{
						compositeBasicTab = new Composite(tabFolder, SWT.NONE);
						tbtmBasic.setControl(compositeBasicTab);

						{
							grpProjectOptions = new Group(compositeBasicTab,
									SWT.NONE);
							grpProjectOptions
									.setText(Messages
											.getString("AddEditProjectDialog.grpProjectOptions.text")); //$NON-NLS-1$
							grpProjectOptions.setBounds(10, 10, 942, 257);

							{
								// Parented to compositeDialog, not to the group, so the label
								// appears in the banner at y=70. It starts hidden because
								// createExpressionValid starts true.
								lblInvalidExpressionHelpText = new Label(
										compositeDialog, SWT.NONE);
								lblInvalidExpressionHelpText
										.setText(Messages
												.getString("AddEditProjectDialog.lblInvalidExpressionHelpText.text")); //$NON-NLS-1$
								lblInvalidExpressionHelpText.setBounds(42, 70,
										938, 19);
								lblInvalidExpressionHelpText
										.setBackground(SWTResourceManager
												.getColor(SWT.COLOR_WHITE));
								lblInvalidExpressionHelpText
										.setVisible(!createExpressionValid);
							}

							{
								// Error icon placed just left of the invalid-expression label at
								// x=42; checkProjectIsValid shows and hides both together.
								lblWarning = new Label(compositeDialog,
										SWT.NONE);
								lblWarning.setBounds(20, 70, 16, 16);
								lblWarning.setImage(ResourceManager
										.getPluginImage(
												"com.ibm.etools.mft.pattern.capture.ui", //$NON-NLS-1$
												"icons/error.gif")); //$NON-NLS-1$
								lblWarning.setVisible(!createExpressionValid);
								lblWarning.setBackground(SWTResourceManager
										.getColor(SWT.COLOR_WHITE));

							}
							{
								btnCustomProject = new Button(
										grpProjectOptions, SWT.CHECK);
								btnCustomProject.setBounds(10, 40, 441, 27);
								btnCustomProject
										.setText(Messages
												.getString("AddEditProjectDialog.btnCustomProject.text")); //$NON-NLS-1$
							}
							{
								btnPrefixProjectName = new Button(
										grpProjectOptions, SWT.CHECK);
								btnPrefixProjectName.setBounds(10, 106, 441,
										27);
								btnPrefixProjectName
										.setText(Messages
												.getString("AddEditProjectDialog.btnPrefixProjectName.text")); //$NON-NLS-1$
							}
							{
								lblCustomProjectHelpText = new Label(
										grpProjectOptions, SWT.WRAP);
								lblCustomProjectHelpText.setBounds(457, 40,
										475, 60);
								lblCustomProjectHelpText
										.setText(Messages
												.getString("AddEditProjectDialog.lblCustomProjectHelpText.text")); //$NON-NLS-1$
							}
							{
								lblPrefixProjectNameHelpText = new Label(
										grpProjectOptions, SWT.WRAP);
								lblPrefixProjectNameHelpText.setBounds(457,
										106, 475, 60);
								lblPrefixProjectNameHelpText
										.setText(Messages
												.getString("AddEditProjectDialog.lblPrefixProjectNameHelpText.text")); //$NON-NLS-1$
							}
							{
								lblSelectParameter = new Label(
										grpProjectOptions, SWT.WRAP);
								lblSelectParameter.setBounds(10, 172, 922, 36);
								lblSelectParameter
										.setText(Messages
												.getString("AddEditProjectDialog.lblSelectParameter.text")); //$NON-NLS-1$
							}
							{
								lblPatternParameter = new Label(
										grpProjectOptions, SWT.NONE);
								lblPatternParameter.setBounds(10, 221, 326, 13);
								lblPatternParameter
										.setText(Messages
												.getString("AddEditProjectDialog.lblPatternParameter.text")); //$NON-NLS-1$
							}
							{
								btnSelectPatternParameter = new Button(
										grpProjectOptions, SWT.NONE);
								btnSelectPatternParameter.setBounds(828, 214,
										104, 27);
								btnSelectPatternParameter
										.setText(Messages
												.getString("AddEditProjectDialog.btnSelectPatternParameter.text")); //$NON-NLS-1$
								btnSelectPatternParameter
										.addSelectionListener(new SelectionAdapter() {
											@Override
											public void widgetSelected(
													SelectionEvent e) {
												// Passes the current selection, which may be null,
												// so the parameter dialog can start from it.
												ParameterType existing = (ParameterType) txtPatternParameter
														.getData();
												PatternType model = captureEditor
														.getPattern();
												PatternParameterDialog dialog = new PatternParameterDialog(
														shlProject, model,
														existing);
												// Only a confirmed choice changes the field; on
												// cancel the previous parameter and the state of the
												// Clear button stay as they were.
												if (dialog.open()) {
													ParameterType selection = dialog
															.getParameter();
													txtPatternParameter
															.setData(selection);
													String name = selection
															.getDisplayName();
													txtPatternParameter
															.setText(name);
													btnClearPatternParameter
															.setEnabled(true);
												}
											}
										});
							}
							{
								txtPatternParameter = new Text(
										grpProjectOptions, SWT.BORDER);
								// Disabled so the user cannot type a name; the field changes only
								// through the Select and Clear buttons and configurePanel.
								txtPatternParameter.setEnabled(false);
								txtPatternParameter
										.setBounds(342, 216, 370, 23);
							}
							{
								btnClearPatternParameter = new Button(
										grpProjectOptions, SWT.NONE);
								btnClearPatternParameter.setBounds(718, 214,
										104, 27);
								btnClearPatternParameter
										.setText(Messages
												.getString("AddEditProjectDialog.btnClearPatternParameter.text")); //$NON-NLS-1$
								btnClearPatternParameter
										.addSelectionListener(new SelectionAdapter() {
											@Override
											public void widgetSelected(
													SelectionEvent e) {
												// A null data slot makes setProjectInModel leave the
												// project's referenceId as the empty string.
												txtPatternParameter.setData(null);
												txtPatternParameter
														.setText("");
												btnClearPatternParameter
														.setEnabled(false);
											}
										});
							}
						}
						{
							// Tab traversal on the Basic tab goes straight into the options group.
							compositeBasicTab.setTabList(new Control[] { grpProjectOptions });
						}
					}
				}
				{

					compositeCreateTab = new Composite(tabFolder, SWT.NONE);
					compositeCreateTab.setBounds(100, 100, 500, 500);
					{
						compositeCreate = new ExpressionComposite(
								compositeCreateTab, SWT.NONE, captureEditor,
								Editor.groupEnabled, Editor.groupDisabled);
						compositeCreate.setBounds(0, 55, 950, 527);
						compositeCreate
								.setExpressionFeedback(new ExpressionFeedback() {

									// Runs on each expression edit: it stores the validity the
									// composite reports, then refreshes the warning and the OK
									// button.
									@Override
									public void onModifyExpression(
											String expression, boolean valid) {
										createExpressionValid = valid;
										checkProjectIsValid();
									}
								});
					}
					{
						tbtmCreate = new TabItem(tabFolder, SWT.NONE);
						tbtmCreate.setControl(compositeCreateTab);
						tbtmCreate
								.setText(Messages
										.getString("AddEditProjectDialog.tbtmCreate.text")); //$NON-NLS-1$
					}
					{
						lblCreateHelpText = new Label(compositeCreateTab,
								SWT.WRAP);
						lblCreateHelpText.setBounds(10, 12, 940, 47);
						lblCreateHelpText
								.setText(Messages
										.getString("AddEditProjectDialog.lblCreateHelpText.text")); //$NON-NLS-1$
					}
					// Keyboard focus on the Create tab goes only to the expression composite,
					// skipping the help label.
					compositeCreateTab.setTabList(new Control[] { compositeCreate });
				}
				// Tab order in the group is the two check boxes, then Clear, then Select; the
				// disabled text field and the labels are left out.
				grpProjectOptions.setTabList(new Control[] {
						btnCustomProject, btnPrefixProjectName,
						btnClearPatternParameter, btnSelectPatternParameter });
			}
			{
				btnOk = new Button(compositeDialog, SWT.NONE);
				btnOk.setBounds(812, 723, 81, 27);
				btnOk.setText(Messages
						.getString("AddEditProjectDialog.btnOk.text")); //$NON-NLS-1$
				btnOk.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Sets result before closing, because close disposes the shell and returns
						// control to the loop in open, which then returns result.
						result = true;
						setProjectInModel();
						shlProject.close();
					}
				});
				// Pressing Enter in the dialog activates OK.
				shlProject.setDefaultButton(btnOk);
			}
			{
				btnCancel = new Button(compositeDialog, SWT.NONE);
				btnCancel.setBounds(899, 723, 81, 27);
				btnCancel.setText(Messages
						.getString("AddEditProjectDialog.btnCancel.text")); //$NON-NLS-1$
				btnCancel.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Cancel only closes the shell; the project is not written.
						result = false;
						shlProject.close();
					}
				});
			}
			// Tab order for the dialog: the tab folder, then OK, then Cancel; banner texts and
			// labels are skipped.
			compositeDialog.setTabList(new Control[] { tabFolder, btnOk,
					btnCancel });
		}
		{
			// White strip across the top 92 pixels; the warning icon and error label are given a
			// white background to match it.
			lblBanner = new Label(compositeDialog, SWT.NONE);
			lblBanner.setLocation(0, 0);
			lblBanner.setSize(990, 92);
			lblBanner.setBackground(SWTResourceManager
					.getColor(SWT.COLOR_WHITE));
		}

		// call this to set up correct button states for initial selection in
		// GUI.
		checkProjectIsValid();
	}

	/**
	 * Builds a multi-line summary of a project without opening the dialog. It uses the check
	 * boxes' message keys, so the labels match the dialog. For a project named P with custom on
	 * and prefix off it gives P, a blank line, the custom label with ": " and Editor.yes, the
	 * prefix label with ": " and Editor.no, a blank line, then Editor.editProjectHelpText.
	 */
	public static String createTooltip(ReferencedProjectType project) {

		String tooltip = project.getDisplayName() + "\n\n";

		tooltip += Messages
				.getString("AddEditProjectDialog.btnCustomProject.text")
				+ ": ";
		tooltip += (project.isCustomProject() ? Editor.yes : Editor.no) + "\n";

		tooltip += Messages
				.getString("AddEditProjectDialog.btnPrefixProjectName.text")
				+ ": ";
		tooltip += (project.isPrefixProjectName() ? Editor.yes : Editor.no);

		tooltip = tooltip + "\n\n" + Editor.editProjectHelpText;

		return tooltip;
	}

	// Initialize the widgets to values from the project object.
	private void configurePanel() {

		// Basic Tab
		btnPrefixProjectName.setSelection(project.isPrefixProjectName());
		// Read here and passed to the expression composite below, which shows it on the Create
		// tab.
		String createExpression = project.getExpression();
		btnCustomProject.setSelection(project.isCustomProject());

		// Create tab
		compositeCreate.setExpression(createExpression);

		// Pattern parameter
		btnClearPatternParameter.setEnabled(false);
		// Resolves the stored reference id against the editor's current pattern. If no parameter
		// matches, the field stays empty and Clear stays disabled.
		PatternType model = captureEditor.getPattern();
		String referenceId = project.getReferenceId();
		ParameterType parameter = ModelUtility.getParameterByReferencedId(
				model, referenceId);
		if (parameter != null) {

			// Stores the ParameterType itself, not just its name, so setProjectInModel can read
			// its reference id later.
			txtPatternParameter.setData(parameter);
			String displayName = parameter.getDisplayName();
			txtPatternParameter.setText(displayName);
			btnClearPatternParameter.setEnabled(true);
		}

	}

	// Set the controls in the project object based on dialog widgets.
	private void setProjectInModel() {

		// Basic Tab
		project.setPrefixProjectName(this.btnPrefixProjectName.getSelection());
		// Check box states are copied as they are; none of the options depends on another here.
		project.setCustomProject(btnCustomProject.getSelection());

		// Create tab
		String createExpression = compositeCreate.getExpression();
		// Written whether it is valid or not; OK can only be pressed while checkProjectIsValid has
		// it enabled.
		project.setExpression(createExpression);

		// referenceId attribute.
		project.setReferenceId("");
		// The reference id was reset to "" just before this, so clearing the parameter removes the
		// link; a selected parameter then overwrites it with its own id.
		ParameterType selected = (ParameterType) txtPatternParameter.getData();
		if (selected != null) {

			String id = selected.getReferenceId();
			project.setReferenceId(id);
		}
	}

	/**
	 * Only the create expression's validity is checked. Runs at the end of createContents, once
	 * every control it touches exists, and again from the expression feedback callback. An invalid
	 * expression shows the icon and error label and disables OK.
	 */
	private void checkProjectIsValid() {

		boolean disable = !createExpressionValid;
		lblWarning.setVisible(disable);
		lblInvalidExpressionHelpText.setVisible(disable);
		btnOk.setEnabled(!disable);
	}
}
