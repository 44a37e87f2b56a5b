/*
 * Runs a modal SWT dialog that edits one capture-model parameter: display name and id, the hidden
 * and mandatory flags, watermark, HTML help, the editor with its list or table type and default
 * value, a transform expression and an enablement expression. The constructor loads the editor
 * extensions and builds a pattern model. open() builds the widgets, loads them from the parameter,
 * re-runs type and validation setup, and then blocks in the event loop until the shell is
 * disposed. Most widget listeners end by calling checkParameterIsValid, which picks the single
 * banner message to show and enables OK only when every check passes. OK copies the widget state
 * back into the parameter through setParameterInModel, and the returned flag tells the caller
 * whether that happened.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternGroup;
import com.ibm.broker.pattern.api.PatternModel;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.extensions.edit.api.PatternEditorExtensionPointManager;
import com.ibm.broker.pattern.extensions.edit.api.PatternParameterEditor;
import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.composites.ExpressionComposite;
import com.ibm.etools.mft.pattern.capture.composites.ExpressionFeedback;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.ParametersPage;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExpressionUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ListUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.TableUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.TypeUtility;
import com.ibm.etools.mft.pattern.support.ExtensionUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.patterns.capture.ActionType;
import com.ibm.patterns.capture.Actions;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.Configuration;
import com.ibm.patterns.capture.EditorConfiguration;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.PatternListItemType;
import com.ibm.patterns.capture.PatternListType;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.SchemaType;
import com.ibm.patterns.capture.TargetType;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class is used to add and edit parameters.
 */

public class AddEditParameterDialog extends Dialog {
	public static final String copyright = "Licensed Material - Property of IBM"
		+ " 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved."
		+ " US Government Users Restricted Rights -"
		+ " Use,duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Searched by display name in getExtensionPointEditor and by editor id in
	 * getEditorDisplayName. When no extension manager is found the array is empty, so only the
	 * built-in editors are offered.
	 */
	private PatternParameterEditor[] parameterEditors; // The list of editor extensions
	private PatternEditorExtensionPointManager extensionManager;
	/**
	 * Built from the capture editor by ModelUtility. The first pattern of its first plugin is
	 * where extension editors look up or create the PatternParameter they configure. It is rebuilt
	 * after lists or tables are managed so that the extensions see current data.
	 */
	private PatternModel patternModel;
	private PatternBuilderEditor captureEditor;
	/**
	 * Holds the extension editor that was selected the last time onSelectEditor ran, or null for a
	 * built-in editor. onSelectEditor compares against it to tell whether the user really switched
	 * editors.
	 */
	private PatternParameterEditor currentParameterEditor = null;
	/**
	 * Set to true only by the OK handler, after the model has been updated, and set to false by
	 * Cancel. Closing the shell from its frame leaves it false, because OK returns before
	 * assigning it when the user declines the id-change confirmation.
	 */
	private boolean result;
	private Shell shlParameter;
	private String heading;
	private Text txtWatermark;
	private Button btnParameterIsHidden;
	private Button btnMandatory;
	/**
	 * The parameter is edited in place. Most fields change only in setParameterInModel on OK, but
	 * onSelectEditor and configureExtensionEditor write its editor configuration straight away,
	 * and that change is not undone by Cancel.
	 */
	private ParameterType parameter;
	private Text txtEnteredHelp;
	private Browser browser;
	private Combo comboEditor;
	private Button btnOk;
	private Button btnCancel;
	private Label lblDefaultValue;
	private Text txtDefaultValue;
	private Group grpOptions;
	private Label lblMandatoryHelpText;
	private Group grpParameterHelpText;
	private Label lblWatermark;
	private Label lbTypeSelection;
	private TabFolder tabFolder;
	private TabItem tbtmBasic;
	private TabItem tbtmTransform;

	private Composite compositeBasicTab;
	private Composite compositeTransformTab;
	private Composite compositeDialog;
	private Label lblTransformHelpText;
	private ParametersPage page;
	private Button btnManageLists;
	private Group grpParameterEditor;
	private Label lblWarning;
	private Label lblIncompatibleTypeHelpText;
	private Label lblBanner;
	private Text txtBannerTitle;
	private Text txtBannerPrompt;
	private Combo comboDefaultValue;
	private Label lblHiddenParameterHelpText;
	private Combo comboType;
	private Label lblEditor;
	private Label lblNoEnumeratedTypesHelpText;
	private TabItem tbtmEnable;
	private Label lblNoTablesHelpText;
	private Composite compositeEnableTab;
	private Label lblEnableHelpText;
	private Label lblEnable;
	private TabItem tbtmEditor;
	private Composite compositeEditorTab;
	private Group grpParameterDisplay;
	private Label lblDisplayName;
	private Text txtDisplayName;

	private Group grpDependencies;
	private Tree treeDependencies;
	private Label lblParameterDependenciesHelpText;
	private Label lblDependenciesTree;
	private Label lblHtmlPreview;
	private Label lblEnterHtmlText;
	private Label lblInvalidExpressionHelpText;
	private Label errorDisplayNameImage;

	private Label lblParameterId;
	private Text txtParameterId;

	private Label errorParameterId;

	private Button btnConfigureEditor;

	private Button btnManageTables;

	private ExpressionComposite compositeTransform;

	/**
	 * The last validity reported by the transform ExpressionComposite. While this flag or
	 * enableExpressionValid is false, checkParameterIsValid shows the invalid-expression banner
	 * and keeps OK disabled.
	 */
	boolean transformExpressionValid = true;
	/**
	 * The group that holds the parameter. It is passed to ModelUtility.createPatternParameter when
	 * the pattern model has no parameter with this parameter's reference id.
	 */
	private GroupType group;

	private ExpressionComposite compositeEnable;

	/**
	 * The last validity reported by the enablement ExpressionComposite. It gates OK in
	 * checkParameterIsValid in the same way as transformExpressionValid.
	 */
	boolean enableExpressionValid = true;

	/**
	 * Constructor
	 */

	public AddEditParameterDialog(
			Shell parent,
			String dialogMessage,
			PatternBuilderEditor captureEditor,
			ParameterType parameter,
			GroupType group,									//The group that contains the parameter being edited
			ParametersPage page)								//The parent page
	{
		super(parent);
		setText(dialogMessage);
		this.parameter = parameter;
		this.heading = dialogMessage;
		this.captureEditor = captureEditor;
		this.page = page;
		this.group = group;
		// Without an extension manager, the empty array below keeps every loop over
		// parameterEditors valid, and the editor combo then lists only the four built-in editors.
		extensionManager = ExtensionUtility.getPatternEditorExtensionPointManager();
		if (extensionManager != null) {																			//If the plugins have been deleted save without the extension editors
			parameterEditors = extensionManager.getPatternParameterEditorExtensions();							//Get the plugin settings
		} else {
			parameterEditors = new PatternParameterEditor[0];
		}
		// The model is built here so that populateDependenciesTree, which open() calls, and
		// configureExtensionEditor both have a pattern to read.
		createPatternModel();
	}

	/**
	 * Opens the dialog to add/edit parameters
	 * 
	 * @return True if adding/editing was successful, false otherwise
	 */
	public boolean open() {
		// The order of these steps matters. Every later step reads widgets, so createContents must
		// run first. configurePanel then selects the editor in comboEditor, and configureTypes
		// uses that selection to fill the type and default-value combos.
		createContents();

		configurePanel();
		configureTypes();
		populateDependenciesTree();

		// Passing false records the current extension editor without clearing the stored editor
		// configuration, because the editor here comes from the model and not from a choice made
		// by the user.
		onSelectEditor(false);
		configureTypes();
		// Sets the error icon, the banner and the OK state for the values just loaded, so a dialog
		// that opens with invalid data starts with OK disabled.
		validateDisplayName();
		checkParameterIsValid();

		// The shell has no layout manager, so pack sizes it from the bounds of its children. The
		// size given in createContents does not decide the final window size.
		shlParameter.pack();
		shlParameter.open();
		Display display = getParent().getDisplay();
		// Standard SWT modal loop: it dispatches events until OK, Cancel or the window close
		// disposes the shell, and only then is result returned to the caller.
		while (!shlParameter.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create a pattern model so we can obtain the extension editor.
	 */
	private void createPatternModel() {
		patternModel = ModelUtility.createPatternModel(captureEditor);
	}

	/**
	 * Create the contents of the dialog
	 */

	private void createContents() {
		// All containers here use null layouts, and every control is placed in pixels with
		// setBounds. Moving or resizing a control means adjusting its neighbours by hand.
		shlParameter = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shlParameter.setSize(783, 775);

		Image paramImage = ImageResources.getParameterImage(parameter);
		shlParameter.setImage(paramImage);

		shlParameter.setLayout(null);
		shlParameter.setText(heading);

		compositeDialog = new Composite(shlParameter, SWT.NONE);
		compositeDialog.setBounds(0, 0, 980, 730);
		compositeDialog.setLayout(null);

		// This label, the other three help labels and txtBannerPrompt all share the banner line.
		// checkParameterIsValid hides all of them and then shows at most one, adding the
		// lblWarning icon in the error cases.
		lblIncompatibleTypeHelpText = new Label(compositeDialog, SWT.NONE);
		lblIncompatibleTypeHelpText.setBounds(42, 36, 928, 19);
		lblIncompatibleTypeHelpText.setText(Messages
				.getString("AddEditParameterDialog.lblIncompatibleTypeHelpText.text")); //$NON-NLS-1$
		lblIncompatibleTypeHelpText.setVisible(false);
		lblIncompatibleTypeHelpText
		.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblIncompatibleTypeHelpText.setVisible(false);

		lblNoEnumeratedTypesHelpText = new Label(compositeDialog, SWT.NONE);
		lblNoEnumeratedTypesHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblNoEnumeratedTypesHelpText.text")); //$NON-NLS-1$
		lblNoEnumeratedTypesHelpText.setBounds(42, 36, 928, 19);
		lblNoEnumeratedTypesHelpText.setBackground(SWTResourceManager
				.getColor(SWT.COLOR_WHITE));
		lblNoEnumeratedTypesHelpText.setVisible(false);

		lblNoTablesHelpText = new Label(compositeDialog, SWT.NONE);
		lblNoTablesHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblNoTablesHelpText.text")); //$NON-NLS-1$
		lblNoTablesHelpText.setBounds(42, 36, 928, 19);
		lblNoTablesHelpText.setBackground(SWTResourceManager
				.getColor(SWT.COLOR_WHITE));
		lblNoTablesHelpText.setVisible(false);

		lblInvalidExpressionHelpText = new Label(compositeDialog, SWT.NONE);
		lblInvalidExpressionHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblInvalidExpressionHelpText.text")); //$NON-NLS-1$
		lblInvalidExpressionHelpText.setBounds(42, 36, 928, 19);
		lblInvalidExpressionHelpText.setBackground(SWTResourceManager
				.getColor(SWT.COLOR_WHITE));
		lblInvalidExpressionHelpText.setVisible(false);

		lblWarning = new Label(compositeDialog, SWT.NONE);
		lblWarning.setBounds(20, 35, 16, 16);
		lblWarning.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/error.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		lblWarning.setVisible(false);
		lblWarning.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		txtBannerPrompt = new Text(compositeDialog, SWT.NONE);
		txtBannerPrompt.setText(Messages
				.getString("AddEditParameterDialog.txtBannerPrompt.text")); //$NON-NLS-1$
		txtBannerPrompt.setBounds(20, 36, 950, 19);

		txtBannerTitle = new Text(compositeDialog, SWT.NONE);
		txtBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtBannerTitle.setText(Messages
				.getString("AddEditParameterDialog.txtBannerTitle.text")); //$NON-NLS-1$
		txtBannerTitle.setBounds(10, 10, 960, 19);

		// White strip across the top 60 pixels, where the title, the prompt and the validation
		// messages are placed.
		lblBanner = new Label(compositeDialog, SWT.NONE);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblBanner.setBounds(0, 0, 980, 60);

		tabFolder = new TabFolder(compositeDialog, SWT.NONE);
		tabFolder.setBounds(10, 66, 961, 618);

		tbtmBasic = new TabItem(tabFolder, SWT.NONE);
		tbtmBasic.setText(Messages.getString("AddEditParameterDialog.tbtmBasic.text")); //$NON-NLS-1$

		compositeBasicTab = new Composite(tabFolder, SWT.NONE);
		tbtmBasic.setControl(compositeBasicTab);

		grpOptions = new Group(compositeBasicTab, SWT.NONE);
		grpOptions.setText(Messages.getString("AddEditParameterDialog.grpOptions.text")); //$NON-NLS-1$
		grpOptions.setBounds(10, 71, 933, 216);

		btnMandatory = new Button(grpOptions, SWT.CHECK);
		// Reads the hidden checkbox, not the mandatory one, and reapplies setEnabledState. That
		// call recomputes whether the watermark is enabled, using the new mandatory selection.
		btnMandatory.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean visible = btnParameterIsHidden.getSelection();
				setEnabledState(!visible);

			}
		});
		btnMandatory.setBounds(10, 113, 227, 19);
		btnMandatory.setText(Messages
				.getString("AddEditParameterDialog.btnMandatory.text")); //$NON-NLS-1$

		lblMandatoryHelpText = new Label(grpOptions, SWT.WRAP);
		lblMandatoryHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblMandatoryHelpText.text")); //$NON-NLS-1$
		lblMandatoryHelpText.setBounds(242, 107, 680, 70);

		grpParameterHelpText = new Group(compositeBasicTab, SWT.NONE);
		grpParameterHelpText.setText(Messages
				.getString("AddEditParameterDialog.grpParameterHelpText.text")); //$NON-NLS-1$
		grpParameterHelpText.setBounds(10, 293, 933, 289);

		txtEnteredHelp = new Text(grpParameterHelpText, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
		txtEnteredHelp.setBounds(10, 110, 477, 169);

		// Live HTML preview of txtEnteredHelp. It starts from an empty URL and is refreshed by the
		// modify listener on the help text.
		browser = new Browser(grpParameterHelpText, SWT.NONE);
		browser.setUrl("");
		browser.setBounds(493, 110, 430, 169);

		lblHtmlPreview = new Label(grpParameterHelpText, SWT.NONE);
		lblHtmlPreview.setBounds(493, 20, 430, 84);
		lblHtmlPreview
		.setText(Messages
				.getString("AddEditParameterDialog.lblHtmlPreview.text")); //$NON-NLS-1$

		lblEnterHtmlText = new Label(grpParameterHelpText, SWT.WRAP);
		lblEnterHtmlText.setBounds(10, 20, 477, 84);
		lblEnterHtmlText
		.setText(Messages
				.getString("AddEditParameterDialog.lblEnterHtmlText.text")); //$NON-NLS-1$

		lblWatermark = new Label(grpOptions, SWT.NONE);
		lblWatermark.setBounds(10, 187, 227, 19);
		lblWatermark
		.setToolTipText(Messages
				.getString("AddEditParameterDialog.lblWatermark.toolTipText")); //$NON-NLS-1$
		lblWatermark.setText(Messages
				.getString("AddEditParameterDialog.lblWatermark.text")); //$NON-NLS-1$

		txtWatermark = new Text(grpOptions, SWT.BORDER);
		txtWatermark.setBounds(242, 183, 680, 19);

		btnParameterIsHidden = new Button(grpOptions, SWT.CHECK);
		btnParameterIsHidden.setBounds(10, 37, 227, 19);
		// Passes the parameter's visibility, which is the inverse of hidden, to setEnabledState.
		// That disables the watermark, mandatory and help controls for a hidden parameter and
		// swaps the shell icon.
		btnParameterIsHidden.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean visible = btnParameterIsHidden.getSelection();
				setEnabledState(!visible);

			}
		});
		btnParameterIsHidden.setText(Messages
				.getString("AddEditParameterDialog.btnParameterIsHidden.text")); //$NON-NLS-1$

		lblHiddenParameterHelpText = new Label(grpOptions, SWT.WRAP);
		lblHiddenParameterHelpText.setBounds(243, 31, 680, 70);
		lblHiddenParameterHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblHiddenParameterHelpText.text")); //$NON-NLS-1$

		btnOk = new Button(compositeDialog, SWT.NONE);
		btnOk.setBounds(813, 690, 77, 27);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				PatternType pattern = captureEditor.getPattern();
				// Runs only when the id text differs from the stored id. ExpressionUtility returns
				// the pattern expressions that still reference the old id, and if there are any
				// the user must confirm. Declining returns early, which keeps the dialog open and
				// leaves the model untouched.
				if (!txtParameterId.getText().equals(parameter.getParameterId())) { // Changing the parameter id
					List expressions = ExpressionUtility.isParameterReferencedInPattern(pattern, null, parameter.getParameterId());
					if (expressions.size() > 0) {
						//Warn user
						ConfirmExpressionsDialog confirmExpressionsDialog = new ConfirmExpressionsDialog(shlParameter, expressions, parameter);
						boolean confirm = confirmExpressionsDialog.open();
						if (!confirm) {
							return;
						}
					}												
				}
				// result is set before the model is written and the shell is closed, so open()
				// reports true only on this path.
				result = true;				
				setParameterInModel();
				shlParameter.close();
			}
		});
		btnOk.setText(Messages.getString("AddEditParameterDialog.btnOk.text")); //$NON-NLS-1$
		shlParameter.setDefaultButton(btnOk);

		btnCancel = new Button(compositeDialog, SWT.NONE);
		btnCancel.setBounds(894, 690, 77, 27);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = false;
				shlParameter.close();
			}
		});
		btnCancel.setText(Messages
				.getString("AddEditParameterDialog.btnCancel.text")); //$NON-NLS-1$

		// Each edit of the help text is pushed to the browser as HTML, so the preview follows the
		// typing.
		txtEnteredHelp.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				if (txtEnteredHelp.getText() != null) {
					browser.setText(txtEnteredHelp.getText());
				}
			}
		});

		tbtmEditor = new TabItem(tabFolder, SWT.NONE);
		tbtmEditor.setText(Messages.getString("AddEditParameterDialog.tbtmEditor.text")); //$NON-NLS-1$

		compositeEditorTab = new Composite(tabFolder, SWT.NONE);
		tbtmEditor.setControl(compositeEditorTab);

		tbtmTransform = new TabItem(tabFolder, SWT.NONE);
		tbtmTransform.setText(Messages
				.getString("AddEditParameterDialog.tbtmTransform.text")); //$NON-NLS-1$

		compositeTransformTab = new Composite(tabFolder, SWT.NONE);
		compositeTransformTab.setBounds(100, 100, 500, 500);
		tbtmTransform.setControl(compositeTransformTab);

		// Unlike compositeEnable, the transform composite receives null for both label arguments.
		compositeTransform = new ExpressionComposite(compositeTransformTab,
				SWT.NONE, this.captureEditor, null, null);
		compositeTransform.setBounds(0, 65, 953, 527);
		// Keeps transformExpressionValid in step with the composite and re-runs validation, so the
		// OK button follows the state of the expression while it is edited.
		compositeTransform.setExpressionFeedback(new ExpressionFeedback() {
			public void onModifyExpression(String expression,
					boolean transformExpressionIsValid) {
				transformExpressionValid = transformExpressionIsValid;
				checkParameterIsValid();
			}
		});

		lblTransformHelpText = new Label(compositeTransformTab, SWT.WRAP);
		lblTransformHelpText.setBounds(10, 12, 933, 55);
		lblTransformHelpText.setText(Messages
				.getString("AddEditParameterDialog.lblTransformHelpText.text")); //$NON-NLS-1$

		grpParameterEditor = new Group(compositeEditorTab, SWT.NONE);
		grpParameterEditor.setText(Messages
				.getString("AddEditParameterDialog.grpParameterEditor.text")); //$NON-NLS-1$
		grpParameterEditor.setBounds(10, 10, 933, 127);

		lblDefaultValue = new Label(grpParameterEditor, SWT.NONE);
		lblDefaultValue.setBounds(10, 95, 204, 19);
		lblDefaultValue.setText(Messages
				.getString("AddEditParameterDialog.lblDefaultValue.text")); //$NON-NLS-1$

		txtDefaultValue = new Text(grpParameterEditor, SWT.BORDER);
		txtDefaultValue.setBounds(220, 92, 703, 19);

		lbTypeSelection = new Label(grpParameterEditor, SWT.NONE);
		lbTypeSelection.setBounds(10, 60, 204, 19);
		lbTypeSelection.setText(Messages
				.getString("AddEditParameterDialog.lblTypeSelection.text")); //$NON-NLS-1$

		comboEditor = new Combo(grpParameterEditor, SWT.READ_ONLY);
		comboEditor.setBounds(220, 22, 467, 21);
		//Sort and add the editors to the list and store a reference to the extension		
		Map<String, PatternParameterEditor> sortedMap = new TreeMap<String, PatternParameterEditor>();

		//Editors implemented in native code have null values
		sortedMap.put(Editor.editorBooleanCheckBox, null);
		// The built-ins and extensions all go into one TreeMap, so the combo lists every editor
		// name in sorted order, whatever order the extensions came in.
		sortedMap.put(Editor.editorStandardTextEntry, null);
		sortedMap.put(Editor.editorTable, null);
		sortedMap.put(Editor.editorDropDownList, null);

		//Add the extension editors
		for (PatternParameterEditor patternParameterEditor : parameterEditors) {
			// put replaces an existing key. An extension whose name matches a built-in, or matches
			// another extension, ends up as a single combo entry that carries the extension stored
			// last.
			sortedMap.put(patternParameterEditor.getName(), patternParameterEditor);
		}
		//For each sorted entry
		for (String comboItem : sortedMap.keySet()) {
			// Only extension entries get combo data under their name. Built-in names have a null
			// value and store nothing.
			PatternParameterEditor extensionEditor = sortedMap.get(comboItem);
			//Add the name to the combo list
			comboEditor.add(comboItem);
			//If it has an extension then store the extension editor against the name
			if (extensionEditor != null) {
				comboEditor.setData(comboItem, extensionEditor);
			}
		}

		// Occupies the same place as txtDefaultValue. configureDefaultValue makes exactly one of
		// the two visible, depending on whether the editor presents its values as a list.
		comboDefaultValue = new Combo(grpParameterEditor, SWT.READ_ONLY);
		comboDefaultValue.setBounds(220, 91, 703, 21);
		comboDefaultValue.setVisible(false);

		comboType = new Combo(grpParameterEditor, SWT.READ_ONLY);
		comboType.setBounds(220, 57, 231, 21);
		// A new list or table choice changes both the possible default values and the type that is
		// checked against the parameter's targets, so both steps are re-run.
		comboType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configureDefaultValue();				
				checkParameterIsValid();
			}
		});

		lblEditor = new Label(grpParameterEditor, SWT.NONE);
		lblEditor.setBounds(10, 25, 204, 19);
		lblEditor.setText(Messages
				.getString("AddEditParameterDialog.lblEditor.text")); //$NON-NLS-1$

		btnManageLists = new Button(grpParameterEditor, SWT.NONE);
		btnManageLists.setToolTipText(Messages
				.getString("AddEditParameterDialog.btnManageLists.toolTipText")); //$NON-NLS-1$
		btnManageLists.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/node.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnManageLists.setBounds(457, 53, 230, 27);
		btnManageLists.setText(Messages
				.getString("AddEditParameterDialog.btnManageLists.text")); //$NON-NLS-1$
		btnManageLists.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// If the editor chosen is a drop down list then the list selected in the type combo
				// is passed to the dialog as its initial selection
				String selectedTypeId = null;
				// The current list is passed as the initial selection only when the drop-down list
				// editor is active. Otherwise ManageListsDialog receives null.
				if (comboEditor.getText().equals(Editor.editorDropDownList)) {
					selectedTypeId = comboType.getText();
				}
				ManageListsDialog manageListsDialog = new ManageListsDialog(
						shlParameter,
						SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, 
						captureEditor,
						page,
						selectedTypeId);
				// The type combo, the pattern model and validation are refreshed only when the
				// dialog returns true. Otherwise the dialog keeps its current contents.
				boolean close = manageListsDialog.open();
				if (close) {
					configureTypes();
					//Create a pattern model again in order to get the up to date list of editors (as the user may have associated a list with a custom editor)
					createPatternModel();
					checkParameterIsValid();
				}
			}
		});

		// Starts disabled. onSelectEditor enables it only when the selected editor is a
		// configurable extension.
		btnConfigureEditor = new Button(grpParameterEditor, SWT.NONE);
		btnConfigureEditor.setEnabled(false);
		btnConfigureEditor.setBounds(693, 18, 230, 27);
		btnConfigureEditor.setText(Messages
				.getString("AddEditParameterDialog.btnConfigureEditor.text")); //$NON-NLS-1$

		btnManageTables = new Button(grpParameterEditor, SWT.NONE);
		btnManageTables.setToolTipText(Messages
				.getString("AddEditParameterDialog.btnManageTables.toolTipText")); //$NON-NLS-1$
		btnManageTables.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/table.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnManageTables.setBounds(693, 53, 230, 27);
		btnManageTables.setText(Messages
				.getString("AddEditParameterDialog.btnManageTables.text")); //$NON-NLS-1$
		btnManageTables.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// If the editor chosen is a table then the table selected in the type combo
				// is passed to the dialog as its initial selection
				String selectedTypeId = null;
				if (comboEditor.getText().equals(Editor.editorTable)) {
					selectedTypeId = comboType.getText();
				}
				// The current table is passed as the initial selection only when the table editor
				// is active. Otherwise null is passed.
				ManageTablesDialog dialog = new ManageTablesDialog(shlParameter,
						SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, captureEditor, page, selectedTypeId);
				boolean close = dialog.open();

				if (close) {
					// After a true return the tables are reloaded into the type combo, the default
					// value is recomputed, and the pattern model is rebuilt before validation
					// runs.
					configureTables();
					configureDefaultValue();
					//Create a pattern model again in order to get the up to date list of editors (as the user may have associated a table with a custom editor)
					createPatternModel();
					checkParameterIsValid();
				}
			}
		});
		btnConfigureEditor.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configureExtensionEditor();
			}
		});
		comboEditor.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Order of steps: the dependency tree is rebuilt for the new editor,
				// onSelectEditor may then clear the stored configuration, configureTypes refills
				// the type and default combos, and validation last reads the refilled combos.
				populateDependenciesTree();
				onSelectEditor(true);
				configureTypes();
				checkParameterIsValid();
			}
		});

		grpParameterDisplay = new Group(compositeBasicTab, SWT.NONE);
		grpParameterDisplay
		.setText(Messages
				.getString("AddEditParameterDialog.grpParameterDisplay.text")); //$NON-NLS-1$
		grpParameterDisplay.setBounds(10, 10, 933, 55);

		errorDisplayNameImage = new Label(grpParameterDisplay, SWT.NONE);
		errorDisplayNameImage.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/error.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		errorDisplayNameImage.setSize(16, 16);
		errorDisplayNameImage.setLocation(191, 22);
		errorDisplayNameImage.setVisible(false);

		lblDisplayName = new Label(grpParameterDisplay, SWT.NONE);
		lblDisplayName.setBounds(10, 22, 175, 19);
		lblDisplayName.setText(Messages
				.getString("AddEditGroupDialog.lblDisplayName.text")); //$NON-NLS-1$

		txtDisplayName = new Text(grpParameterDisplay, SWT.BORDER);
		txtDisplayName.setBounds(213, 19, 286, 19);

		lblParameterId = new Label(grpParameterDisplay, SWT.NONE);
		lblParameterId.setBounds(505, 22, 200, 19);
		lblParameterId.setText(Messages
				.getString("AddEditParameterDialog.lblParameterId.text")); //$NON-NLS-1$

		txtParameterId = new Text(grpParameterDisplay, SWT.BORDER);
		txtParameterId.setBounds(733, 19, 190, 19);
		// validateParameterId updates the id error icon right away. checkParameterIsValid then
		// decides the banner and the OK state.
		txtParameterId.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				validateParameterId();
				checkParameterIsValid();
			}
		});

		errorParameterId = new Label(grpParameterDisplay, SWT.NONE);
		errorParameterId.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/error.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		errorParameterId.setBounds(711, 22, 16, 16);

		// Typed characters that ValidationUtility rejects are dropped by setting doit to false.
		// The modify listener below still validates the whole text, which also covers text that
		// arrives without a key press.
		txtDisplayName.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent event) {
				if (!ValidationUtility.isValidGroupOrParameterDisplayNameLetter(event.character)) {
					event.doit = false;
				}
			}

			@Override
			public void keyReleased(KeyEvent event) {
			}
		});

		txtDisplayName.addModifyListener(new ModifyListener() {			
			@Override
			public void modifyText(ModifyEvent e) {
				validateDisplayName();
				checkParameterIsValid();
				
			}
		});

		tbtmEnable = new TabItem(tabFolder, SWT.NONE);
		tbtmEnable
		.setText(Messages.getString("AddEditParameterDialog.tbtmEnable.text")); //$NON-NLS-1$

		compositeEnableTab = new Composite(tabFolder, SWT.NONE);
		tbtmEnable.setControl(compositeEnableTab);

		lblEnableHelpText = new Label(compositeEnableTab, SWT.NONE | SWT.WRAP);
		lblEnableHelpText.setBounds(55, 12, 888, 47);
		lblEnableHelpText.setText(Messages
				.getString("AddEditParameterDialog.lblEnableHelpText.text")); //$NON-NLS-1$

		// The enablement composite gets the Editor.expressionEnabled and Editor.expressionDisabled
		// labels, where the transform composite got nulls.
		compositeEnable = new ExpressionComposite(compositeEnableTab,
				SWT.NONE, this.captureEditor, Editor.expressionEnabled,
				Editor.expressionDisabled);
		compositeEnable.setBounds(0, 65, 943, 517);
		compositeEnable.setExpressionFeedback(new ExpressionFeedback() {
			public void onModifyExpression(String expression,
					boolean enableExpressionIsValid) {
				enableExpressionValid = enableExpressionIsValid;
				checkParameterIsValid();
			}
		});

		lblEnable = new Label(compositeEnableTab, SWT.NONE);
		lblEnable.setImage(ResourceManager.getPluginImage(
				"com.ibm.etools.mft.pattern.capture.ui", "icons/dependency.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		lblEnable.setBounds(10, 10, 32, 32);

		grpDependencies = new Group(compositeEditorTab, SWT.NONE);
		grpDependencies.setText(Messages
				.getString("AddEditParameterDialog.grpDependencies.text")); //$NON-NLS-1$
		grpDependencies.setBounds(10, 143, 933, 439);

		treeDependencies = new Tree(grpDependencies, SWT.BORDER);

		treeDependencies.setBounds(10, 197, 913, 232);

		lblParameterDependenciesHelpText = new Label(grpDependencies, SWT.WRAP);
		lblParameterDependenciesHelpText.setBounds(10, 20, 913, 146);
		lblParameterDependenciesHelpText
		.setText(Messages
				.getString("AddEditParameterDialog.lblParameterDependenciesHelpText.text")); //$NON-NLS-1$

		lblDependenciesTree = new Label(grpDependencies, SWT.NONE);
		lblDependenciesTree.setBounds(10, 172, 913, 19);
		lblDependenciesTree.setText(Messages
				.getString("AddEditParameterDialog.lblDependenciesTree.text")); //$NON-NLS-1$
		// Explicit tab lists set the keyboard order: the tabs first, then OK and Cancel. Inside
		// each tab the groups and controls come in the order listed, and controls left out of a
		// list are not reached by Tab.
		shlParameter.setTabList(new Control[] { compositeDialog });
		compositeDialog.setTabList(new Control[] { tabFolder, btnOk, btnCancel });
		compositeBasicTab.setTabList(new Control[] { grpParameterDisplay, grpOptions, grpParameterHelpText });
		compositeTransformTab.setTabList(new Control[] { compositeTransform });
		compositeEditorTab.setTabList(new Control[] { grpParameterEditor, grpDependencies });

		grpParameterHelpText.setTabList(new Control[] { txtEnteredHelp });
		grpOptions.setTabList(new Control[] { btnParameterIsHidden, btnMandatory, txtWatermark });
		grpParameterDisplay.setTabList(new Control[] { txtDisplayName, txtParameterId });
		grpParameterEditor.setTabList(new Control[] { comboEditor, btnConfigureEditor, comboType, btnManageLists, btnManageTables, txtDefaultValue, comboDefaultValue });
		grpDependencies.setTabList(new Control[] { treeDependencies });

		tabFolder.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent anEvent) {
				// Tab item has been selected - focus will shift to Ok button by default
				if (anEvent.item instanceof TabItem) {
					TabItem tab = (TabItem) anEvent.item;
					// A tab is identified by comparing its text with the same localized message
					// that set it. Focus moves to a chosen control in the Editor, Transform and
					// Enable tabs, while the Basic tab is left alone.
					if (tab.getText().equals(Messages.getString("AddEditParameterDialog.tbtmEditor.text"))) { //$NON-NLS-1$
						btnManageLists.forceFocus();
					}
					if (tab.getText().equals(Messages.getString("AddEditParameterDialog.tbtmTransform.text"))) { //$NON-NLS-1$
						compositeTransform.getBtnEvaluate().forceFocus();
					}
					if (tab.getText().equals(Messages.getString("AddEditParameterDialog.tbtmEnable.text"))) { //$NON-NLS-1$
						compositeEnable.getBtnEvaluate().forceFocus();
					}
				}
			}
		});
	}

	/**
	 * Create the configuration tooltip
	 * 
	 * @param parameter
	 *            The parameter to get the configuration from
	 * @return The tooltip text
	 */
	public static String createTooltip(ParameterType parameter) {
		// Builds a multi-line plain-text summary from the stored parameter, not from the dialog
		// widgets. For example, a visible, non-mandatory parameter gives the hidden label followed
		// by Editor.no and the mandatory label followed by Editor.no, each on its own line.
		String toolTip = parameter.getDisplayName() + "\n\n"; //$NON-NLS-1$
		toolTip += Messages.getString("AddEditParameterDialog.lblParameterId.text") + " "; //$NON-NLS-1$ //$NON-NLS-2$
		toolTip += parameter.getParameterId() + "\n"; //$NON-NLS-1$
		toolTip += Messages
				.getString("AddEditParameterDialog.btnParameterIsHidden.text") + ": "; //$NON-NLS-1$ //$NON-NLS-2$
		// The hidden line is the inverse of isVisible: a visible parameter shows Editor.no.
		toolTip += (parameter.isVisible() ? Editor.no : Editor.yes) + "\n"; //$NON-NLS-1$
		toolTip += Messages
				.getString("AddEditParameterDialog.btnMandatory.text") + ": "; //$NON-NLS-1$ //$NON-NLS-2$
		toolTip += (parameter.isMandatory() ? Editor.yes : Editor.no) + "\n"; //$NON-NLS-1$
		toolTip += Messages
				.getString("AddEditParameterDialog.lblWatermark.text") + " "; //$NON-NLS-1$ //$NON-NLS-2$
		toolTip += parameter.getWaterMark() + "\n"; //$NON-NLS-1$
		toolTip += "\n" + Editor.editParameterHelpText; //$NON-NLS-1$
		return toolTip;
	}

	//Checks whether a type is presented as a list or pick list in the list of editors
	private boolean isTypePresentedAsList(String editorName) {
		// The double negation reduces to: the name equals the Boolean check box, the table or the
		// drop-down list editor. Standard Text Entry and every extension editor name give false.
		// The table editor counts as a list even though its default combo is disabled.
		return !((!editorName.equals(Editor.editorBooleanCheckBox))
				&& (!editorName.equals(Editor.editorTable))
				&& (!editorName.equals(Editor.editorDropDownList)));

	}

	/**
	 * Validate the parameter id.
	 */
	private boolean validateParameterId() {
		// List of all the parameter id's contained within the capture model
		Set parameterIds = ModelUtility.getAllParameterIds(captureEditor
				.getPattern());
		// Removing the parameter's own current id means that leaving the id unchanged is not
		// reported as a clash. The remove call requires the set returned by ModelUtility to be
		// mutable.
		parameterIds.remove(parameter.getParameterId());
		String parmamId = txtParameterId.getText();

		// Duplicates are checked before syntax. For example, with ids {a, b} while editing a, the
		// text "b" fails at once, and the text "a" goes on to isValidIdentifier.
		boolean valid = !parameterIds.contains(parmamId);
		if (valid) {
			//Check for a valid parameter id
			valid = ValidationUtility.isValidIdentifier(parmamId);

		}
		errorParameterId.setVisible(!valid);
		return valid;
	}

	//Configure the default value for a boolean type
	private void configureBooleanDefaultValue() {
		// For Boolean values the display text and the stored value are the same TypeUtility
		// constant. TRUE is selected unless the stored default equals FALSE exactly, and equals is
		// called on the stored default, so the default must not be null.
		String trueString = TypeUtility.TRUE;
		comboDefaultValue.add(trueString);
		comboDefaultValue.setData(trueString, trueString);
		String falseString = TypeUtility.FALSE;
		comboDefaultValue.add(falseString);
		comboDefaultValue.setData(falseString, falseString);
		String selection = trueString;
		if (parameter.getDefault().equals(falseString)) {
			selection = falseString;
		}
		comboDefaultValue.setText(selection);
	}

	//Configure the default value for a list, only applicable if the editor selected is a Drop down list)
	private void configureListDefaultValue() {
		//Get the list of patternlists from the pattern		
		EList patternLists = captureEditor.getPattern().getPatternLists()
				.getPatternList();
		// An empty selection string means no item matched. If it is still empty after the loop,
		// the first item becomes the fallback.
		String selection = ""; //$NON-NLS-1$
		//For each pattern list
		for (int index = 0; index < patternLists.size(); index++) {
			//Get the pattern list
			PatternListType patternList = (PatternListType) patternLists.get(index);
			//If the pattern list is currently displayed in the combo
			if (comboType.getText().equals(patternList.getDisplayName())) {
				//Get the list of values in the pattern list
				EList patternListItems = patternList.getPatternListItems().getPatternListItem();
				for (int patternListItemIndex = 0; patternListItemIndex < patternListItems.size(); patternListItemIndex++) {
					PatternListItemType patternListItem = (PatternListItemType) patternListItems.get(patternListItemIndex);
					{
						String displayName = patternListItem.getDisplayName();						
						comboDefaultValue.add(displayName);
						String value = patternListItem.getValue();
						// The item text is the display name and the data is the stored value. For
						// example, items ("Yes", "Y") and ("No", "N") with the stored default "N"
						// select "No".
						comboDefaultValue.setData(displayName, value);
						if (value.equals(parameter.getDefault())) {
							selection = displayName;
						}
					}
				}
				break;
			}
		}
		// Falls back to the first item when the stored default matches no value. In the example
		// above, a default of "X" would select "Yes".
		if ((selection.length() == 0) && (patternLists.size() > 0) && (comboDefaultValue.getItemCount() > 0)) {
			selection = comboDefaultValue.getItem(0);
		}
		comboDefaultValue.setText(selection);
	}

	//configure the default value, used to set the default value combo in the Default Value field of the Editor tab
	private void configureDefaultValue() {
		String editorName = comboEditor.getText();
		//Boolean indicating whether a type is presented as a list or not (eg Boolean and enumeration)
		boolean presentedInList = isTypePresentedAsList(editorName);

		//If type is not presented in a list 
		//if editor is Standard Text Entry
		txtDefaultValue.setVisible(!presentedInList);
		//If list show the drop down list
		comboDefaultValue.setVisible(presentedInList);

		// Enabled states are reset and old items removed before repopulating, so switching editors
		// never leaves stale values or a disabled field behind. Standard Text Entry and extension
		// editors only get the text field made visible, and its text is kept.
		txtDefaultValue.setEnabled(true);
		comboDefaultValue.removeAll();
		comboDefaultValue.setEnabled(true);

		//Must get the editor based on the name
		if (editorName.equals(Editor.editorBooleanCheckBox)) {				//Boolean editor 
			configureBooleanDefaultValue();
		} else if (editorName.equals(Editor.editorDropDownList)) {			//List 
			configureListDefaultValue();
		} else if (editorName.equals(Editor.editorTable)) {
			//When the editor is a table, Default Value field will be disabled and blank			
			txtDefaultValue.setEnabled(false);
			comboDefaultValue.setEnabled(false);
		}
	}

	/**
	 * Gets the display name of the editor.
	 * 
	 * @return The name of the editor
	 */
	private String getEditorDisplayName() {
		PatternType pattern = captureEditor.getPattern();
		// Do we have an editor (this could be pre existing parameter
		if (parameter.getEditor() != null) {
			// A stored editor id is mapped back to the name of the installed extension that has
			// that id. If no extension has the id, the method falls through to deriving the editor
			// from the schema type.
			String editor = parameter.getEditor();
			for (PatternParameterEditor patternParameterEditor : parameterEditors) {
				if (patternParameterEditor.getEditorId().equals(editor)) {
					return patternParameterEditor.getName();
				}
			}
		}
		// The checks run in a fixed order: boolean, string, the id of a pattern list, the id of a
		// pattern table, and anything else gives Standard Text Entry. For example, a schema type
		// equal to a list's id selects the drop-down list editor.
		String schemaType = parameter.getSchema().getType();
		if (schemaType.equals("xsd:boolean")) { //$NON-NLS-1$ 
			return Editor.editorBooleanCheckBox;
		} else if (schemaType.equals("xsd:string")) { //$NON-NLS-1$ 
			return Editor.editorStandardTextEntry;
		} else if (ListUtility.getListById(pattern, schemaType) != null) {
			return Editor.editorDropDownList;
		} else if (TableUtility.getTableById(pattern, schemaType) != null) {
			return Editor.editorTable;
		} else {
			return Editor.editorStandardTextEntry;
		}
	}

	/**
	 * Gets the data type of the parameter
	 * 
	 * @return string the data type
	 */
	private String getParameterType() {
		// This is the reverse of getEditorDisplayName. An extension supplies its own schema type.
		// For a list or table, the id comes from the object that configureEnumeratedTypes or
		// configureTables stored as combo data under the selected display name.
		String selection = comboEditor.getText();
		// Have we got an extension
		PatternParameterEditor extensionEditor = getExtensionPointEditor(selection);
		if (extensionEditor != null) {
			return extensionEditor.getSchemaType();
		}
		if (selection.equals(Editor.editorBooleanCheckBox)) {
			return "xsd:boolean"; //$NON-NLS-1$
		}
		if (selection.equals(Editor.editorStandardTextEntry)) {
			return "xsd:string"; //$NON-NLS-1$
		}
		if (selection.equals(Editor.editorDropDownList)) {
			String schemaType = comboType.getText();
			if (schemaType != null) {
				PatternListType pattern = (PatternListType) comboType.getData(schemaType);
				if (pattern != null)
					return pattern.getListId();
			}
		}
		if (selection.equals(Editor.editorTable)) {
			String tableId = comboType.getText();
			if (tableId != null) {
				PatternTableType patternTable = (PatternTableType) comboType.getData(tableId);
				if (patternTable != null)
					return patternTable.getTableId();
			}
		}
		// Reached when the editor is unknown, or when a list or table editor has no selected entry
		// with data. In those cases the type is a plain string.
		return "xsd:string"; //$NON-NLS-1$
	}

	/**
	 * Check that the parameter is valid (Display name, parameter id, expressions are valid)
	 */
	private void checkParameterIsValid() {
		PatternType pattern = captureEditor.getPattern();
		boolean isIncompatibleType = false;
		TargetType foundIncompatibleTarget = null;
		String parameterType = getParameterType();
		// Every banner is hidden and OK is disabled first, so each early return below leaves OK
		// disabled with only the message chosen in that branch showing.
		txtBannerPrompt.setVisible(false);
		lblNoEnumeratedTypesHelpText.setVisible(false);
		lblIncompatibleTypeHelpText.setVisible(false);
		lblWarning.setVisible(false);
		lblInvalidExpressionHelpText.setVisible(false);
		lblNoTablesHelpText.setVisible(false);
		btnOk.setEnabled(false);
		//Only check the editor settings when both expressions are valid
		if (transformExpressionValid && enableExpressionValid) {
			if (comboEditor.getText().equals(Editor.editorDropDownList)
					&& comboType.getText().length() == 0) {
				// No enumerated types are available for the combo box
				lblWarning.setVisible(true);

				lblNoEnumeratedTypesHelpText.setVisible(true);
				return;
			} else if (comboEditor.getText().equals(Editor.editorTable)
					&& comboType.getText().length() == 0) {

				// No tables
				lblWarning.setVisible(true);
				lblNoTablesHelpText.setVisible(true);

				return;
			} else {
				boolean enabledCombo = false;
				String text = comboEditor.getText();
				if (text.equals(Editor.editorDropDownList)
						|| text.equals(Editor.editorTable)) {
					enabledCombo = true;

				}
				// Enabling the type combo happens as a side effect here, and only on this path. It
				// is enabled only for the list and table editors.
				comboType.setEnabled(enabledCombo);
				EList targets = parameter.getParameterTargets()	.getParameterTarget();
				// For all targets of a parameter
				for (int index = 0; index < targets.size(); index++) {
					ParameterTargetType target = (ParameterTargetType) targets.get(index);
					// Each target is compared with the type derived from the current editor and
					// type selection, not with the stored schema type. The loop stops at the first
					// incompatible target.
					TargetType t = ModelUtility.getTarget(pattern, target.getTargetId());
					isIncompatibleType = TypeUtility.checkTypesIncompatible(pattern, t, parameterType);
					if (isIncompatibleType) {
						foundIncompatibleTarget = t;
						break;
					}
				}
				String helpText = Messages.getString("AddEditParameterDialog.lblIncompatibleTypeHelpText.text"); //$NON-NLS-1$
				if (isIncompatibleType) {
					// The id of the first incompatible target is appended to the localized message
					// so that the user can see which target conflicts.
					helpText = helpText + " " + foundIncompatibleTarget.getTargetId();					 //$NON-NLS-1$
					lblIncompatibleTypeHelpText.setText(helpText);
					lblIncompatibleTypeHelpText.setVisible(true);
					lblWarning.setVisible(true);
					return;
				}
				txtBannerPrompt.setVisible(true);
			}
			// Because of the short-circuit &&, validateParameterId and its error icon are
			// refreshed here only when the display name is valid. The id's modify listener also
			// refreshes them on each edit.
			if (validateDisplayName() && validateParameterId()) {
				btnOk.setEnabled(true);
			}
		} else {
			lblWarning.setVisible(true);
			lblInvalidExpressionHelpText.setVisible(true);
		}
	}

	/**
	 * Set the enabled state of controls based on the visibility of the parameter
	 * 
	 * @param flag
	 *            the new visibility
	 */
	private void setEnabledState(boolean flag) {
		// The flag is the parameter's visibility. Setting the hidden checkbox to its inverse keeps
		// the checkbox in step when configurePanel calls this method with the stored value.
		btnParameterIsHidden.setSelection(!flag);
		txtWatermark.setEnabled(flag);
		btnMandatory.setEnabled(flag);
		txtEnteredHelp.setEnabled(flag);
		lblMandatoryHelpText.setEnabled(flag);
		// The icon chosen from the parameter in createContents is replaced by the full-colour or
		// washed-out image, depending on visibility.
		Image paramImage = ImageResources.getFullColourParameterImage();
		if (!flag) {
			paramImage = ImageResources.getWashedOutParameterImage();
		}
		shlParameter.setImage(paramImage);
		// The watermark is only enabled for a visible, mandatory parameter
		boolean visible = btnMandatory.getSelection() ? flag : false;
		txtWatermark.setEnabled(visible);
		lblWatermark.setEnabled(visible);

	}

	/**
	 * Configure the panel with the parameter details
	 */
	private void configurePanel() {
		txtDisplayName.setText(parameter.getDisplayName());
		txtWatermark.setText(parameter.getWaterMark());
		btnMandatory.setSelection(parameter.isMandatory());
		String editor = getEditorDisplayName();
		// comboEditor is read-only, so setText selects the item with that name. That selection
		// drives configureTypes, onSelectEditor and getParameterType.
		comboEditor.setText(editor);
		txtParameterId.setText(parameter.getParameterId());
		// Only non-list editors load the stored default into the text field. List-style editors
		// get theirs from configureDefaultValue through the default combo.
		if (!isTypePresentedAsList(editor)) {
			txtDefaultValue.setText(parameter.getDefault());
		}
		String helpText = parameter.getHelpText();
		txtEnteredHelp.setText(helpText);
		browser.setText(helpText);
		txtDisplayName.setFocus();
		// Also sets the hidden checkbox and the shell icon from the stored visibility.
		setEnabledState(parameter.isVisible());
		//Transform 
		String transformExpression = parameter.getExpression();
		if (transformExpression != null) {
			compositeTransform.setExpression(transformExpression);
		}
		// Parameter enablement expressions
		Actions actions = parameter.getActions();
		if (actions != null) {
			EList actionList = actions.getAction();
			// The loop reverses setParameterInModel: an "enablement" action gives its condition
			// expression and an "initEnablement" action gives its value expression. Both write the
			// same composite, so the last matching action in the list wins.
			for (Iterator iterator = actionList.iterator(); iterator.hasNext();) {
				ActionType action = (ActionType) iterator.next();
				String type = action.getType();
				// Is this our enablement action
				if (type.equals("enablement")) { //$NON-NLS-1$
					String expression = action.getConditionExpression();
					compositeEnable.setExpression(expression);
				} else if (type.equals("initEnablement")) { //$NON-NLS-1$ // Is this our initialized state enablement action
					String expression = action.getValueExpression();
					compositeEnable.setExpression(expression);
				}
			}
		}
	}

	/**
	 * Called when an editor has been selected
	 *
	 *@param modified - true if user selected a new editor
	 */
	private void onSelectEditor(boolean modified) {
		String name = comboEditor.getText();
		// The tooltip and the configure button are reset first, so a built-in editor never keeps
		// an extension's description or a live configure button.
		comboEditor.setToolTipText(null);
		btnConfigureEditor.setEnabled(false);
		PatternParameterEditor extensionEditor = getExtensionPointEditor(name);	//Get the editor
		if (extensionEditor != null) {											//If there is an extension editor
			comboEditor.setToolTipText(extensionEditor.getDescription());	
			if (extensionEditor.isConfigurable()) {     						//If the editor is configurable 
				btnConfigureEditor.setEnabled(true);							//Enable the configure button
			}
		}
		// The stored configuration is cleared only for a user choice that changes the extension
		// object. Switching between two built-ins compares null with null and keeps it, while
		// switching from extension A to Standard Text Entry clears it.
		if ((currentParameterEditor != extensionEditor) && modified) { 			//If the editor has changed
			parameter.setEditorConfiguration(null);								//The previous editors configuration is not valid, so reset it
		}
		currentParameterEditor = extensionEditor;
	}

	/**
	 * Configure the extension editor
	 */

	private void configureExtensionEditor() {
		PatternParameterEditor editor = getExtensionPointEditor(comboEditor.getText());
		String copyParamReferenceId = parameter.getReferenceId();
		// The code indexes the first plugin's first pattern, so it depends on the pattern model
		// holding at least one of each.
		if ((editor != null) && editor.isConfigurable()) {
			// Do we have a previous configuration
			Map<String, String> configMap = new HashMap<String, String>();
			Pattern pattern = patternModel.getPlugins()[0].getPatterns()[0];
			PatternParameter patternParameter = pattern.getParameterByReferenceId(copyParamReferenceId);
			// When the model has no parameter with this reference id, one is created from the
			// capture parameter and its group, so the extension always has an object to configure.
			if (patternParameter == null) {
				patternParameter = ModelUtility.createPatternParameter(pattern, parameter, group);
			}
			EditorConfiguration editorConfiguration = parameter.getEditorConfiguration();
			if (editorConfiguration != null) {
				EList configuration = editorConfiguration.getConfiguration();
				for (Iterator iterator = configuration.iterator(); iterator.hasNext();) {
					Configuration config = (Configuration) iterator.next();
					configMap.put(config.getKey(), config.getValue());
				}
			}
			// The map is passed to the extension with the stored key and value pairs, and it may
			// be changed in place. Only a true return replaces the parameter's configuration with
			// new entries built from the map. A false return stores nothing.
			boolean configure = editor.configure(shlParameter, patternModel, pattern, patternParameter, configMap);
			if (configure) {
				EditorConfiguration configuration = CaptureFactory.eINSTANCE.createEditorConfiguration();
				parameter.setEditorConfiguration(configuration);
				for (String key : configMap.keySet()) {
					String value = configMap.get(key);
					Configuration con = CaptureFactory.eINSTANCE.createConfiguration();
					con.setKey(key);
					con.setValue(value);
					configuration.getConfiguration().add(con);
				}
				// The configuration can change which parameters the extension depends on, so the
				// tree is rebuilt from the new map.
				populateDependenciesTree();
			}
		}
	}

	/**
	 * 
	 * Gets the default value for the selected type, e.g. "true", "false" for Boolean, empty for standard editor
	 * 
	 * @return String containing the value
	 */
	private String getDefaultValue() {
		String defValue = txtDefaultValue.getText();
		String editorText = comboEditor.getText();
		// Boolean indicating whether the value comes from a list/pick list
		boolean presentedInList = isTypePresentedAsList(editorText);

		// Table editors store an empty default. Other list-style editors return the value held in
		// the combo data of the selected display name. Standard Text Entry and extensions return
		// the raw text.
		if (editorText.equals(Editor.editorTable)) {
			// When the editor is a table, no default value is stored
			return ""; //$NON-NLS-1$
		} else if (presentedInList) {
			// The value will come from a combo
			String selection = comboDefaultValue.getText();
			// The data part contains the value, the item string is the display name
			defValue = (String) comboDefaultValue.getData(selection);
			// When the selected text carries no data, for example when it is empty, the first
			// item's value is used. An empty string is returned if that also has none.
			if (defValue == null) {
				selection = comboDefaultValue.getItem(0);
				defValue = (String) comboDefaultValue.getData(selection);
				if (defValue == null) {
					defValue = ""; //$NON-NLS-1$
				}
			}
		}
		return defValue;

	}

	/**
	 * Get the parameter editor that corresponds to the name
	 * 
	 * @param name
	 *            the name of the editor
	 * 
	 * @return PatternParameterEditor The editor
	 */
	private PatternParameterEditor getExtensionPointEditor(String name) {
		// Linear search by display name, where the first match wins. A null result means a
		// built-in or unknown name, and callers treat null as "no extension".
		for (PatternParameterEditor patternParameterEditor : parameterEditors) {
			if (patternParameterEditor.getName().equals(name)) {
				return patternParameterEditor;
			}
		}
		return null;
	}

	/**
	 * Set the updated data to the parameter
	 */

	private void setParameterInModel() {
		// The model stores visibility, which is the inverse of the hidden checkbox.
		parameter.setVisible(!btnParameterIsHidden.getSelection());
		parameter.setDisplayName(txtDisplayName.getText());
		parameter.setWaterMark(txtWatermark.getText());
		parameter.setMandatory(btnMandatory.getSelection());
		parameter.setHelpText(txtEnteredHelp.getText());
		parameter.setParameterId(txtParameterId.getText());
		SchemaType schemaType = parameter.getSchema();
		// The schema is always single-valued. minOccurs follows the mandatory flag set a few lines
		// above, so a mandatory parameter gets 1..1 and an optional one gets 0..1.
		schemaType.setMaxOccurs(BigInteger.ONE);
		String parameterType = getParameterType();
		schemaType.setType(parameterType);
		schemaType.setMinOccurs(parameter.isMandatory() ? BigInteger.ONE
				: BigInteger.ZERO);
		// The default is read from the combos, which still show the list or table picked for the
		// new type.
		parameter.setDefault(getDefaultValue());
		String name = comboEditor.getText();
		parameter.setDefaultTranslated(false);
		// Cleared first so that choosing a built-in editor removes any stored extension id. The id
		// is set back only when the name resolves to an extension.
		parameter.setEditor(null); // Setting to a non extension editor, as the next block will set for an extension
		//Extension editor
		PatternParameterEditor extensionEditor = this
				.getExtensionPointEditor(name);
		if (extensionEditor != null) {
			parameter.setEditor(extensionEditor.getEditorId());
		}
		//Transform 
		String transformExpression = compositeTransform.getExpression();
		PatternType pattern = captureEditor.getPattern();
		// Cleared and then set only when TableUtility does not class the parameter as a table
		// parameter. That check sees the schema type already updated above, so a table parameter
		// ends up with an empty transform.
		parameter.setExpression("");
		if (!TableUtility.isTableParameter(pattern, parameter)) {
			parameter.setExpression(transformExpression);
		}
		// Marked translated only for a non-list editor with a non-empty default and the xsd:string
		// type. For example, Standard Text Entry with the default "hello" qualifies, and so does
		// an extension whose schema type is xsd:string.
		if (isTypePresentedAsList(name) == false
				&& txtDefaultValue.getText().length() > 0
				&& parameterType.equals("xsd:string")) { //$NON-NLS-1$
			parameter.setDefaultTranslated(true);
		}
		// Parameter enablement expressions
		parameter.setActions(null);
		String enablementExpression = compositeEnable.getExpression();
		// Is there anything to do ?
		if (enablementExpression.length() != 0 || extensionEditor != null) {
			Actions actions = CaptureFactory.eINSTANCE.createActions();
			parameter.setActions(actions);
			EList actionList = actions.getAction();
			//Expression
			Set parameterList = ExpressionUtility.getParametersReferencedInExpression(pattern,
					enablementExpression);
			// Insert the enablement action if necessary
			if (enablementExpression.length() > 0 && parameterList.size() > 0) {
				ActionType action = ModelUtility.createDefaultAction();
				action.setConditionExpression(enablementExpression);
				action.setDefault("false"); //$NON-NLS-1$
				action.setType("enablement"); //$NON-NLS-1$
				action.setValueExpression("true()"); //$NON-NLS-1$
				actionList.add(action);
			} 
			// Insert init enablement action
			if (enablementExpression.length() > 0 && parameterList.size() == 0) {
				ActionType action = ModelUtility.createDefaultAction();
				action.setConditionExpression("true()"); //$NON-NLS-1$
				action.setDefault("true"); //$NON-NLS-1$
				action.setType("initEnablement"); //$NON-NLS-1$
				action.setValueExpression(enablementExpression);
				actionList.add(action);
			} 
			// Every extension editor also gets a "custom" action, built from ModelUtility's
			// default custom action and added after any enablement action.
			if (extensionEditor != null) {
				ActionType action = ModelUtility.createDefaultCustomAction();
				action.setType("custom"); //$NON-NLS-1$
				actionList.add(action);
			}
		}
	}

	/**
	 * Checks that the list is valid for selection for the target
	 * 
	 * @param list
	 *            the list to be checked
	 * @return True if valid, false otherwise
	 */
	private boolean isEnumerationValidForSelection(PatternListType list) {
		String listId = list.getListId();
		PatternType pattern = captureEditor.getPattern();
		// System lists are never offered in the type combo.
		if (list.isSystemList()) {
			return false;
		}
		EList ptList = parameter.getParameterTargets().getParameterTarget();
		// For each of the parameter's targets
		for (Iterator iterator = ptList.iterator(); iterator.hasNext();) {
			ParameterTargetType pt = (ParameterTargetType) iterator.next();
			TargetType target = ModelUtility.getTarget(pattern, pt.getTargetId());

			if (TypeUtility.checkTypesIncompatible(pattern, target, listId)) { // If the target is incompatible
				return false; // Do not include the list as a selection
			}
		}
		return true;
	}

	/**
	 * Returns true if the editor is Table
	 */
	private boolean isTableEditor() {
		return comboEditor.getText().equals(Editor.editorTable);
	}

	/**
	 * Configure the combo with the appropriate subtypes based on the type selection
	 */
	private void configureTypes() {
		// Clears the type combo in every case. The transform expression is switched off for the
		// table editor and switched back on for all other editors.
		comboType.removeAll();
		boolean transformVis = !isTableEditor();
		compositeTransform.enableTransformExpression(transformVis);

		String editorName = comboEditor.getText();
		if (editorName.equals(Editor.editorDropDownList)) {
			btnManageLists.setEnabled(true);
			btnManageTables.setEnabled(false);
			configureEnumeratedTypes();
		} else {
			if (editorName.equals(Editor.editorTable)) {
				btnManageLists.setEnabled(false);
				btnManageTables.setEnabled(true);
				configureTables();
			}
		}
		// The default value is refreshed whichever editor is selected, so its visibility and
		// contents always match the editor.
		configureDefaultValue();
	}

	/**
	 * Configure the enumerated types combo box with the pattern lists valid for the parameter
	 */
	private void configureEnumeratedTypes() {
		PatternType pattern = captureEditor.getPattern();
		// The list whose id equals the parameter's stored schema type is preselected, and
		// otherwise the first offered list. If no list is offered the combo stays empty, and
		// checkParameterIsValid reports that as no enumerated types.
		String id = parameter.getSchema().getType();
		EList pattList = pattern.getPatternLists().getPatternList();
		for (int index = 0; index < pattList.size(); index++) {
			PatternListType p = (PatternListType) pattList.get(index);
			boolean isInclude = isEnumerationValidForSelection(p);
			if (isInclude) {
				comboType.add(p.getDisplayName());
				comboType.setData(p.getDisplayName(), p);
			}
		}

		PatternListType pattern2 = ListUtility.getListById(pattern, id);
		if (pattern2 != null) {
			String displayName = pattern2.getDisplayName();
			comboType.setText(displayName);
		}
		if (pattern2 == null && comboType.getItemCount() > 0) {
			String item = comboType.getItem(0);
			comboType.setText(item);
		}
	}

	/**
	 * Unlike lists, tables are not filtered against the parameter's targets, so every pattern
	 * table is offered.
	 */
	private void configureTables() {
		PatternType pattern = captureEditor.getPattern();
		btnManageTables.setEnabled(true);
		String id = parameter.getSchema().getType();
		EList pattList = pattern.getPatternTables().getPatternTable();
		for (int index = 0; index < pattList.size(); index++) {
			PatternTableType p = (PatternTableType) pattList.get(index);
			comboType.add(p.getDisplayName());
			comboType.setData(p.getDisplayName(), p);
		}

		// The table whose id equals the stored schema type is preselected, and otherwise the first
		// table. With no tables the combo stays empty, and checkParameterIsValid reports that as
		// no tables.
		PatternTableType table = TableUtility.getTableById(pattern, id);
		if (table != null) {
			String displayName = table.getDisplayName();
			comboType.setText(displayName);
		}
		if (table == null && comboType.getItemCount() > 0) {
			String item = comboType.getItem(0);
			comboType.setText(item);
		}
	}

	/*
	 * Populate the dependencies tree
	 */
	private void populateDependenciesTree() {
		String selection = comboEditor.getText();
		PatternParameter[] dependencies = null;
		String copyParameterReferenceId = parameter.getReferenceId();
		// The tree is emptied before the editor is checked, so built-in editors always leave it
		// blank.
		treeDependencies.clearAll(true);
		treeDependencies.removeAll();
		PatternParameterEditor extensionEditor = getExtensionPointEditor(selection);
		if (extensionEditor == null) {
			return;
		}
		Map<String, String> configMap = new HashMap<String, String>();
		Pattern pattern = patternModel.getPlugins()[0].getPatterns()[0];
		EditorConfiguration editorConfiguration = parameter.getEditorConfiguration();
		if (editorConfiguration != null) {
			EList configuration = editorConfiguration.getConfiguration();
			for (Iterator iterator = configuration.iterator(); iterator.hasNext();) {
				Configuration config = (Configuration) iterator.next();
				configMap.put(config.getKey(), config.getValue());
			}
		}
		// Get the extension
		PatternParameter patternParameter = pattern.getParameterByReferenceId(copyParameterReferenceId);
		if (patternParameter == null) {
			patternParameter = ModelUtility.createPatternParameter(pattern, parameter, this.group);
		}
		// The extension's warning, if any, is added as the first top-level item, above the groups.
		String warningMessage = extensionEditor.getWarningMessage(patternParameter);
		if (warningMessage != null) {
			TreeItem warningItem = new TreeItem(treeDependencies, 0);
			warningItem.setText(warningMessage);
			warningItem.setImage(ResourceManager.getPluginImage(
					"com.ibm.etools.mft.pattern.capture.ui", "icons/warning.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		dependencies = extensionEditor.getDependencies(patternModel, pattern,	patternParameter, configMap);
		// Collecting groups in a HashSet lists each group once. The order of groups follows the
		// set's iteration and not the model's order.
		Set<PatternGroup> groupList = new HashSet<PatternGroup>();
		if (dependencies != null) {
			// Get a list of the groupList
			for (PatternParameter patternParameter2 : dependencies) {
				groupList.add(patternParameter2.getGroup());
			}
		}
		// Insert the groupList and parameterList
		if (groupList.isEmpty() == false) {
			for (Iterator i = groupList.iterator(); i.hasNext();) {
				PatternGroup patternGroup = (PatternGroup) i.next();
				TreeItem groupItem = new TreeItem(treeDependencies, 0);
				groupItem.setData(patternGroup);
				groupItem.setText(patternGroup.getDisplayName());
				groupItem.setImage(ImageResources.getGroupImage());
				// Find parameters that belong to the group
				for (PatternParameter patternParameter2 : dependencies) {
					// Parameters are placed under a group by comparing object identity, so each
					// dependency appears under the group instance it reported.
					if (patternParameter2.getGroup() == patternGroup) {
						TreeItem parameterItem = new TreeItem(groupItem, 0);
						parameterItem.setData(patternParameter2);
						parameterItem.setText(patternParameter2.getDisplayName());
						parameterItem.setImage(ImageResources.getParameterImage(patternParameter2.isVisible()));
						parameterItem.setExpanded(true);
					}
				}
				groupItem.setExpanded(true);
			}
		}
	}

	/**
	 * Check the display name is valid
	 */
	private boolean validateDisplayName() {
		// Shows or hides the error icon beside the display name and returns the result, which
		// checkParameterIsValid combines with the id check.
		boolean valid = ValidationUtility.isValidGroupOrParameterDisplayName(txtDisplayName.getText());
		errorDisplayNameImage.setVisible(!valid);
		return valid;
	}
}
