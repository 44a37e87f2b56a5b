/*
 * Builds the first page of a wizard that creates a DOH test file, binding most of its controls to
 * data-model properties through synchHelper. Depending on whether the project has a DOH runner
 * path, the page shows either a warning link or the main form. The class under test can be chosen
 * through content assist on the class name field or through a type dialog. Either way it is stored
 * in CLASS_UNDER_TEST, and propertyChanged then rebuilds a checked tree of that class's functions
 * and its superclasses' functions, which getCheckedFunctions hands to callers. A nested dialog
 * lets the user pick or describe a DOH module, which is added to EXISTING_DOH_MODULE_LIST and
 * selected in the modules combo.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;
import com.ibm.etools.webtools.doh.ui.internal.FolderOrDohModuleFileViewerFilter;
import com.ibm.etools.webtools.doh.ui.internal.FolderViewerFilter;
import com.ibm.etools.webtools.doh.ui.internal.IncludedInPathViewerFilter;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;
import com.ibm.etools.webtools.doh.ui.internal.util.DohUIUtil;
import com.ibm.etools.webtools.doh.ui.internal.fieldassist.JavaScriptContentProposalLabelProvider;
import com.ibm.etools.webtools.doh.ui.internal.fieldassist.JavaScriptContentProposalProviderAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.ITypeHierarchy;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.Signature;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchScope;
import org.eclipse.wst.jsdt.core.search.SearchEngine;
import org.eclipse.wst.jsdt.ui.JavaScriptElementLabelProvider;
import org.eclipse.wst.jsdt.ui.JavaScriptUI;

/**
 * Wizard Page for New DOH Test File wizard.
 */
public class NewDohTestFileWizardPageOne extends DataModelWizardPage {
	/**
	 * Empty value used as the initial module class for the add-module dialog, as the fallback type
	 * search pattern, and to clear the dialog's text fields.
	 */
	private static final String BLANK = "";
	/**
	 * Function name hidden by the methods-tree filter, along with any function whose name matches
	 * its owning type's name ignoring case.
	 */
	private static final String CONSTRUCTOR = "constructor";
	/**
	 * Id of the project property page opened by both links; passing it as the only entry of the
	 * filter array makes the dialog show just that page.
	 */
	private static final String PAGE_SETUP_ID = "com.ibm.etools.webtools.doh.project.setup.properties"; //$NON-NLS-1$

	/**
	 * Bound to TESTS_MODULE_JS_TEST_SUIT_NAME; its items are the model's valid values for that
	 * property and are reloaded after a module is added.
	 */
	private Combo modulesCombo;
	/**
	 * Created in the constructor so it already exists when createClassUnderTestControls sets the
	 * element that completions are resolved against.
	 */
	private JavaScriptContentProposalProviderAdapter proposalProvider;
	/**
	 * Owned by this page and handed to the content-assist adapter; released in dispose.
	 */
	private ILabelProvider jsProposalLabelProvider;
	/**
	 * Bound to CLASS_NAME; its simple name seeds the type dialog's search pattern, and it takes
	 * focus whenever the main form is shown.
	 */
	protected Text classNameText;
	protected Text testFileNameText;
	private Text testClassNameText;
	/**
	 * Input is an array of IType, the class under test followed by its superclasses;
	 * JsFunctionsTreeContentProvider supplies the children, and checked IFunction items are the
	 * page's result.
	 */
	private ContainerCheckedTreeViewer methodsTree;
	private Button selectAllButton;
	private Button clearSelectionButton;
	private Label selectedFunctionsLabel;
	private Button classUnderTestBrowseButton;
	/**
	 * Child of the same parent as noDOHRunnerWarningComposite; setCompositeVisibilities keeps
	 * exactly one of the two visible.
	 */
	private Composite baseComposite;
	private Composite noDOHRunnerWarningComposite;

	/**
	 * Constructor. Initialize page with title and description.
	 * 
	 * @param dataModel
	 * @param pageName
	 */
	public NewDohTestFileWizardPageOne(IDataModel dataModel, String pageName) {
		super(dataModel, pageName);

		this.setTitle(Messages.NewDohTestFileWizardPageOne_doh_test);
		this.setDescription(Messages.NewDohTestFileWizardPageOne_create_new_test);

		// The proposal provider and its label provider are created before any control because
		// createClassUnderTestControls uses both during createTopLevelComposite.
		proposalProvider = new JavaScriptContentProposalProviderAdapter();
		jsProposalLabelProvider = new JavaScriptContentProposalLabelProvider();
	}

	public void dispose() {
		super.dispose();

		// The label provider was created by the page rather than by a widget, so the page releases
		// it after the superclass has disposed the controls.
		jsProposalLabelProvider.dispose();
	}

	/**
	 * Builds both composites under parent but returns only the main form. Control creation order
	 * matters: methodsTree and classNameText must exist before the focus calls and
	 * setCompositeVisibilities at the end.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		// determine which version of the DOH Runner is being used by the project:
		boolean isUsingNewDohRunnerFormat = false;
		try {
			// If the format cannot be determined the flag stays false, which selects the clickable
			// link text below rather than the error text.
			isUsingNewDohRunnerFormat = DohModelUtil.isDohRunnerUsingNewFormat(getProject());
		} catch (CoreException e) {
			// could not determine if using new format, default will be false
			DohActivator.logException(e);
		}

		// -----------------------------------------------------------------
		// No DOH Runner installed error / warning message
		// -----------------------------------------------------------------
		noDOHRunnerWarningComposite = new Composite(parent, SWT.NONE);
		noDOHRunnerWarningComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		noDOHRunnerWarningComposite.setLayout(new GridLayout(1, false));

		Link link = new Link(noDOHRunnerWarningComposite, SWT.WRAP);
		// With the new runner format only a plain error message is shown and no listener is
		// attached; with the old format the text is a link to the setup page.
		String linkMsg = (isUsingNewDohRunnerFormat) ? Messages.NewDohTestFileWizardPageOne_no_doh_support_error
				: Messages.NewDohTestFileWizardPageOne_no_doh_support_link;
		link.setText(linkMsg);
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, false);
		// The width hint keeps the wrapping link from widening the whole wizard to the length of
		// its message.
		layoutData.widthHint = 200;
		link.setLayoutData(layoutData);
		if (!isUsingNewDohRunnerFormat) {
			link.addListener(SWT.Selection, new Listener() {

				public void handleEvent(Event event) {
					PreferenceDialog prefs = PreferencesUtil.createPropertyDialogOn(getShell(), getProject(),
							PAGE_SETUP_ID, new String[] { PAGE_SETUP_ID }, null);
					prefs.open();

					// The user may have set up a DOH runner in the property dialog, so visibility
					// is checked again; when a runner path now exists the main form replaces the
					// warning and the class name field gets focus.
					setCompositeVisibilities();
				}
			});
		}

		// -----------------------------------------------------------------
		// Base Composite
		// -----------------------------------------------------------------
		baseComposite = new Composite(parent, SWT.NONE);
		baseComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Three columns: label, field, then a button or an empty filler label. Every row helper
		// fills all three cells so the rows stay aligned.
		baseComposite.setLayout(new GridLayout(3, false));

		// -----------------------------------------------------------------
		// Class Name
		// -----------------------------------------------------------------
		createClassUnderTestControls(baseComposite, Messages.NewDohTestFileWizardPageOne_class_name_to_test);

		createHorizontalLineSeparator(baseComposite);

		// -----------------------------------------------------------------
		// Available Methods
		// -----------------------------------------------------------------
		createAvailableMethodsControls(baseComposite);

		try {
			// The format is queried again here; the asynchronous checkbox exists only for the old
			// runner format, and if the query throws the checkbox is left out and the error
			// logged.
			if (!DohModelUtil.isDohRunnerUsingNewFormat(getProject())) {
				createAsynchronousSupportControls(baseComposite);
			}
		} catch (CoreException ce) {
			DohActivator.logException(ce);
		}

		createHorizontalLineSeparator(baseComposite);

		// -----------------------------------------------------------------
		// Test Class Name
		// -----------------------------------------------------------------
		createTestClassNameControls(baseComposite);

		// -----------------------------------------------------------------
		// Test Type
		// -----------------------------------------------------------------
		createTestTypeControls(baseComposite);

		// -----------------------------------------------------------------
		// Modules
		// -----------------------------------------------------------------
		createTestModuleControls(baseComposite);

		createHorizontalLineSeparator(baseComposite);

		// -----------------------------------------------------------------
		// Root Folders
		// -----------------------------------------------------------------
		createRootFoldersInfoControls(baseComposite);

		//---focus the methods tree if a class under test was set prior to opening the wizard
		Object classUnderTest = getDataModel().getProperty("com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST");
		if (classUnderTest != null) {
			methodsTree.getControl().setFocus();
		}

		// Called last so that both composites and classNameText already exist when visibility and
		// focus are set.
		setCompositeVisibilities();

		return baseComposite;
	}

	/**
	 * A DOH runner counts as present when getPathToDohRunner returns a non-null path for the
	 * project. Runs at page creation and again after the warning link's property dialog closes.
	 */
	private void setCompositeVisibilities() {
		boolean hasDOHRunner = (DohModelUtil.getPathToDohRunner(getProject()) != null);
		noDOHRunnerWarningComposite.setVisible(!hasDOHRunner);
		baseComposite.setVisible(hasDOHRunner);

		// Focus is only moved when the main form is visible, since classNameText lives inside
		// baseComposite.
		if (hasDOHRunner) {
			classNameText.setFocus();
		}

	}

	protected void createTestClassNameControls(Composite baseComposite) {
		Label testClassNameLabel = new Label(baseComposite, SWT.NONE);
		testClassNameLabel.setText(Messages.NewDohTestFileWizardPageOne_test_case_title);

		testClassNameText = new Text(baseComposite, SWT.BORDER);
		testClassNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Keeps the text field and the TEST_CLASS_NAME model property in step in both directions.
		synchHelper.synchText(testClassNameText, "com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME", null);

		// Empty filler for the third grid column of this row.
		new Label(baseComposite, SWT.NONE);
	}

	protected void createTestTypeControls(Composite baseComposite) {
		Label testTypeLabel = new Label(baseComposite, SWT.NONE);
		testTypeLabel.setText(Messages.NewDohTestFileWizardPageOne_test_type_title);

		// Read-only, not kept in a field; its items come from the model's valid values for
		// TEST_TYPE through synchCombo.
		Combo typesCombo = new Combo(baseComposite, SWT.READ_ONLY);

		synchHelper.synchCombo(typesCombo, "com.ibm.etools.webtools.doh.core.model.TEST_TYPE", null);

		new Label(baseComposite, SWT.NONE);
	}

	/**
	 * Both ways of choosing a class, the browse button and accepting a content-assist proposal,
	 * end in setClassUnderTest, which fires propertyChanged and rebuilds the methods tree.
	 */
	protected void createClassUnderTestControls(Composite baseComposite, String classNameLabelString) {
		Label classNameLabel = new Label(baseComposite, SWT.NONE);
		classNameLabel.setText(classNameLabelString);

		classNameText = new Text(baseComposite, SWT.BORDER);
		classNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		synchHelper.synchText(classNameText, "com.ibm.etools.webtools.doh.core.model.CLASS_NAME", null);

		classUnderTestBrowseButton = new Button(baseComposite, SWT.PUSH);
		classUnderTestBrowseButton.setText(Messages.NewDohTestFileWizardPageOne_browse_class_to_test);
		setButtonLayoutData(classUnderTestBrowseButton);
		classUnderTestBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IType type = openDialogSelectClassUnderTestType();
				// A null type, from a cancelled, empty or failed dialog, leaves the model
				// unchanged.
				if (type != null)
					setClassUnderTest(type);
			}
		});

		// Picks the element content assist resolves completions against: the preset class under
		// test if there is one, otherwise the project's first package fragment, and on a model
		// error the project itself.
		IType clazz = (IType) getDataModel().getProperty("com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST");
		Object o = clazz; //default to the type under test
		if (clazz == null) {
			//no class under test is available, default the scope to the "default package"
			IJavaScriptProject jsProj = JavaScriptCore.create(getProject());
			try {
				o = jsProj.getPackageFragments()[0];
			} catch (JavaScriptModelException e1) {
				//default the scope to the project itself
				o = (IJavaScriptElement) jsProj;
			}
		}
		proposalProvider.setCompilationUnit((IJavaScriptElement) o);
		// The null command id uses the default content-assist command, null means no
		// auto-activation characters, and true installs the field decoration.
		ContentAssistCommandAdapter contentAssist = new ContentAssistCommandAdapter(classNameText,
				new TextContentAdapter(), proposalProvider, null, null, true);
		// An accepted proposal replaces the whole text of the field instead of being inserted at
		// the caret.
		contentAssist.setProposalAcceptanceStyle(ContentAssistCommandAdapter.PROPOSAL_REPLACE);
		contentAssist.setLabelProvider(jsProposalLabelProvider);
		contentAssist.addContentProposalListener(new IContentProposalListener() {
			public void proposalAccepted(IContentProposal proposal) {
				// The proposal's label is taken as a type name and looked up in the project; on a
				// model error it is logged and the class under test stays as it was.
				String className = proposal.getLabel();
				IJavaScriptProject jsProj = JavaScriptCore.create(getProject());
				IType type;
				try {
					type = jsProj.findType(className);
					setClassUnderTest(type);
				} catch (JavaScriptModelException e) {
					DohActivator.logException(e);	
				}				
			}
		});
	}

	protected void createTestModuleControls(Composite baseComposite) {
		Label testSuitNameLabel = new Label(baseComposite, SWT.NONE);
		testSuitNameLabel.setText(Messages.NewDohTestFileWizardPageOne_test_module_name);

		modulesCombo = new Combo(baseComposite, SWT.READ_ONLY);
		modulesCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Keeps the read-only combo's selection and TESTS_MODULE_JS_TEST_SUIT_NAME in step; the
		// selectable items are the property's valid values.
		synchHelper.synchCombo(modulesCombo,
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME", null);

		Button addDohModuleButton = new Button(baseComposite, SWT.PUSH);
		addDohModuleButton.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_button_add);
		setButtonLayoutData(addDohModuleButton);
		addDohModuleButton.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(SelectionEvent e) {
				AddDOHModuleDialog dialog = new AddDOHModuleDialog(getShell(), BLANK, Activator
						.getWebRoot(getProject()));
				if (dialog.open() == Window.OK) {
					Properties props = (Properties) getDataModel().getProperty(
							"com.ibm.etools.webtools.doh.core.model.EXISTING_DOH_MODULE_LIST");
					// The shared Properties list maps module class to root folder, so adding a
					// class that is already listed replaces its folder instead of adding a second
					// entry.
					props.setProperty(dialog.getDohModuleClass(), dialog.getDohModuleRootFolder());
					// The valid-values change is announced before the property is set, so the
					// combo has reloaded its items and already lists the new class when it is
					// selected.
					getDataModel().notifyPropertyChange(
							"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME", IDataModel.VALID_VALUES_CHG);
					getDataModel().setProperty(
							"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME",
							dialog.getDohModuleClass());
				}
			}
		});
	}

	/**
	 * Shows three read-only fields filled only from the model and a link that spans the row.
	 * Unlike the warning link, closing the dialog opened here does not re-evaluate which composite
	 * is shown.
	 */
	protected void createRootFoldersInfoControls(Composite baseComposite) {
		// source root folder
		Label rootFolderLabel = new Label(baseComposite, SWT.NONE);
		rootFolderLabel.setText(Messages.NewDohTestFileWizardPageOne_source_folder);

		Text rootFolderText = new Text(baseComposite, SWT.BORDER);
		rootFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		synchHelper.synchText(rootFolderText, "com.ibm.etools.webtools.doh.core.model.SOURCE_FOLDER", null);
		// The field only displays the model value; the user changes these folders through the
		// setup page reached from the link below.
		rootFolderText.setEditable(false);

		new Label(baseComposite, SWT.NONE);

		// DOH module folder
		Label dohModuleFolderLabel = new Label(baseComposite, SWT.NONE);
		dohModuleFolderLabel.setText(Messages.NewDohTestFileWizardPageOne_doh_module_folder);

		Text dohModuleFolderText = new Text(baseComposite, SWT.BORDER);
		dohModuleFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		synchHelper.synchText(dohModuleFolderText, "com.ibm.etools.webtools.doh.core.model.DOH_MODULE_FOLDER", null);
		dohModuleFolderText.setEditable(false);

		new Label(baseComposite, SWT.NONE);

		// target root folder
		Label targetFolderLabel = new Label(baseComposite, SWT.NONE);
		targetFolderLabel.setText(Messages.NewDohTestFileWizardPageOne_target_folder);

		Text targetFolderText = new Text(baseComposite, SWT.BORDER);
		targetFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		synchHelper.synchText(targetFolderText, "com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER", null);
		targetFolderText.setEditable(false);

		new Label(baseComposite, SWT.NONE);

		Link link = new Link(baseComposite, SWT.NONE);
		link.setText(Messages.NewDohTestFileWizardPageOne_root_folders_info);
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, false);
		layoutData.horizontalSpan = 3;
		link.setLayoutData(layoutData);
		link.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				PreferenceDialog prefs = PreferencesUtil.createPropertyDialogOn(getShell(), getProject(), PAGE_SETUP_ID,
						new String[] { PAGE_SETUP_ID }, null);
				prefs.open();
			}
		});
	}

	/**
	 * Spans all three columns so it forms its own row; AddDOHModuleDialog also uses it, and its
	 * grid likewise has three columns.
	 */
	protected void createHorizontalLineSeparator(Composite baseComposite) {
		Label horizontalSeparator = new Label(baseComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 3;
		horizontalSeparator.setLayoutData(gData);
	}

	protected void createAsynchronousSupportControls(Composite baseComposite) {
		Composite asynchronousSupportContainer = new Composite(baseComposite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		// Spans two of the three columns; the remaining cell stays empty and the separator added
		// next starts a new row.
		gridData.horizontalSpan = 2;
		asynchronousSupportContainer.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout(2, false);
		// Zero margins line the checkbox up with controls placed directly in the parent grid.
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		asynchronousSupportContainer.setLayout(gridLayout);

		Button asynchronousSupportCheck = new Button(asynchronousSupportContainer, SWT.CHECK);
		asynchronousSupportCheck.setText(Messages.NewDohTestFileWizardPageOne_asynchronous_support_label);

		synchHelper
				.synchCheckbox(asynchronousSupportCheck,
						"com.ibm.etools.webtools.doh.core.model.ASYNCHRONOUS_SUPPORT", null);
	}

	/**
	 * Lays out a full-width label, the tree across two columns with Select All and Deselect All
	 * stacked in the third, then a full-width count label. Check changes, both buttons and tree
	 * rebuilds all refresh the count.
	 */
	protected void createAvailableMethodsControls(Composite baseComposite) {

		Label label = new Label(baseComposite, SWT.LEFT | SWT.WRAP);
		label.setText(Messages.NewDohTestFileWizardPageOne_functions_tree_label);

		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		this.methodsTree = new ContainerCheckedTreeViewer(baseComposite, SWT.BORDER);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.horizontalSpan = 2;
		// Gives the tree a usable height even when it has few or no items.
		gd.heightHint = 150;
		methodsTree.getTree().setLayoutData(gd);
		methodsTree.setAutoExpandLevel(2); //autoexpand from levels 2 & up, so the functions are shown
		methodsTree.setLabelProvider(new JavaScriptElementLabelProvider());
		methodsTree.addCheckStateListener(new ICheckStateListener() {

			@SuppressWarnings("synthetic-access")
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateSelectedCountLabel();
			}
		});
		//a 'ViewerFilter' to not show constructor functions
		methodsTree.addFilter(new ViewerFilter() {
			@SuppressWarnings("synthetic-access")
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Only functions shown directly under a type are tested; for a type named Widget,
				// functions named constructor, widget or WIDGET are hidden, while every other
				// element is shown.
				if (element instanceof IFunction && parentElement instanceof IType) {
					IFunction fn = (IFunction) element;
					IType clazz = (IType) parentElement;
					String fnName = fn.getElementName();
					return !(CONSTRUCTOR.equals(fnName) || fnName.equalsIgnoreCase(clazz
							.getElementName()));
				}
				return true;
			}
		});

		Composite buttonContainer = new Composite(baseComposite, SWT.NONE);
		gd = new GridData(GridData.FILL_VERTICAL);
		buttonContainer.setLayoutData(gd);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		buttonContainer.setLayout(buttonLayout);

		selectAllButton = new Button(buttonContainer, SWT.PUSH);
		selectAllButton.setText(Messages.NewDohTestFileWizardPageOne_selectAll);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		selectAllButton.setLayoutData(gd);
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checks every top-level type in the input and relies on the container-checking
				// tree to carry each check down to that type's function items.
				methodsTree.setCheckedElements((Object[]) methodsTree.getInput());
				updateSelectedCountLabel();
			}
		});

		clearSelectionButton = new Button(buttonContainer, SWT.PUSH);
		clearSelectionButton.setText(Messages.NewDohTestFileWizardPageOne_deselectAll);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		clearSelectionButton.setLayoutData(gd);
		clearSelectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Passing an empty array unchecks every item.
				Object[] emptyArray = {};
				methodsTree.setCheckedElements(emptyArray);
				updateSelectedCountLabel();
			}
		});

		selectedFunctionsLabel = new Label(baseComposite, SWT.LEFT);
		selectedFunctionsLabel.setFont(baseComposite.getFont());
		// Called once at creation, before the tree has input, so the label starts with a count of
		// zero.
		updateSelectedCountLabel();
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		selectedFunctionsLabel.setLayoutData(gd);
	}

	/**
	 * Counts only checked functions, not type nodes; for example two types and three functions
	 * checked gives a count of 3 in the formatted message.
	 */
	private void updateSelectedCountLabel() {
		// update the label showing the number of selected functions
		int selectedMethodsCount = getNumberOfSelectedMethods();
		String label = MessageFormat.format(
				Messages.NewDohTestFileWizardPageOne_selected_functions_label,
				Integer.valueOf(selectedMethodsCount));
		selectedFunctionsLabel.setText(label);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible)
			return;

		refreshTreeWithMethodsFromClassToTest();
	}

	/**
	 * Builds the tree input from the class under test: the class followed by all of its
	 * superclasses when it is a class, or just the type itself otherwise. With no class, or if the
	 * hierarchy cannot be computed, the input is an empty array and the tree shows nothing.
	 */
	private void refreshTreeWithMethodsFromClassToTest() {
		ArrayList<IType> types = null;
		IType classToTest = getClassUnderTest();
		if (classToTest != null) {
			try {
				// A null progress monitor is passed, so the hierarchy is computed without progress
				// reporting.
				ITypeHierarchy hierarchy = classToTest.newSupertypeHierarchy(null);
				IType[] superTypes = null;
				if (classToTest.isClass()) {
					superTypes = hierarchy.getAllSuperclasses(classToTest);
				} else {
					superTypes = new IType[] {};
				}
				// The list is only assigned after the hierarchy lookups succeed, so an exception
				// leaves types null and the empty-array fallback below applies.
				types = new ArrayList<IType>(1 + superTypes.length);
				types.add(classToTest);
				types.addAll(Arrays.asList(superTypes));
			} catch (JavaScriptModelException e) {
				DohActivator.logException(e);	
			}
		}

		if (types == null) {
			types = new ArrayList<IType>();
		}

		IType[] typesArray = types.toArray(new IType[types.size()]);
		// A fresh content provider is built each time because it is constructed around the current
		// type array.
		methodsTree.setContentProvider(new JsFunctionsTreeContentProvider(typesArray));
		methodsTree.setInput(typesArray);

		// With no class the selection is cleared; otherwise the class under test is selected and
		// revealed.
		if (classToTest == null) {
			methodsTree.setSelection(null);
		} else {
			methodsTree.setSelection(new StructuredSelection(classToTest), true);
		}

		updateSelectedCountLabel();
	}

	/**
	 * Returns only the checked functions, dropping checked type nodes, in the order the viewer
	 * reports them; an empty array when nothing is checked.
	 */
	public IFunction[] getCheckedFunctions() {
		ArrayList<IFunction> checkedFunctions = new ArrayList<IFunction>();
		Object[] checked = methodsTree.getCheckedElements();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] instanceof IFunction) {
				checkedFunctions.add((IFunction) checked[i]);
			}
		}
		IFunction[] result = new IFunction[checkedFunctions.size()];
		checkedFunctions.toArray(result);
		return result;
	}

	/**
	 * Applies the same IFunction test as getCheckedFunctions, so the count label matches the
	 * length of the array that method would return.
	 */
	private int getNumberOfSelectedMethods() {
		Object[] checked = methodsTree.getCheckedElements();
		int checkedMethodCount = 0;
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] instanceof IFunction) {
				checkedMethodCount++;
			}
		}
		return checkedMethodCount;
	}

	public void setClassUnderTest(IType classUnderTest) {
		// Setting this property fires propertyChanged on this page, which rebuilds the methods
		// tree.
		getDataModel().setProperty("com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST", classUnderTest);
	}

	public IType getClassUnderTest() {
		return (IType) getDataModel().getProperty("com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST");
	}

	/**
	 * Convenience method.
	 * 
	 * @return The class name property.
	 */
	private String getClassName() {
		return getSingleClassName(getDataModel().getStringProperty("com.ibm.etools.webtools.doh.core.model.CLASS_NAME"));
	}

	/**
	 * @param fullClassName
	 *            Full class name, possibly with package and generic info.
	 * @return The <b>rawtype</b> simple class name of the provided full class
	 *         name. Returns <code>null</code> if the provided full class
	 *         name is <code>null</code> or empty.
	 */
	protected String getSingleClassName(String fullClassName) {
		// A null, empty or whitespace-only name gives null; otherwise Signature.getSimpleName
		// keeps the last dot-separated segment, so "app.widgets.Button" gives "Button".
		if (fullClassName == null || "".equals(fullClassName.trim())) { //$NON-NLS-1$
			return null;
		}
		return Signature.getSimpleName(fullClassName);
	}

	public void propertyChanged(DataModelEvent event) {
		// Only a value change of CLASS_UNDER_TEST rebuilds the tree; every event, including that
		// one, is then passed to the superclass so synchronized controls and validation still
		// update.
		if (event.getFlag() == IDataModel.VALUE_CHG) {
			String propertyName = event.getPropertyName();
			if ("com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST".equals(propertyName)) {
				refreshTreeWithMethodsFromClassToTest();
			}
		}
		super.propertyChanged(event);
	}

	/**
	 * Names the model properties the superclass validates for this page.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "com.ibm.etools.webtools.doh.core.model.PROJECT",
				"com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST",
				"com.ibm.etools.webtools.doh.core.model.CLASS_NAME",
				"com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER",
				"com.ibm.etools.webtools.doh.core.model.TEST_HTML_FILE_PATH",
				"com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME",
				"com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME" };
	}

	protected GridData setButtonLayoutData(Button button) {
		GridData data = super.setButtonLayoutData(button);
		// Aligns the button to the top of its grid cell so it does not stretch or centre beside a
		// taller control in the same row.
		data.verticalAlignment = SWT.BEGINNING;

		return data;
	}

	/**
	 * Opens a type dialog limited to the project, preset with the simple name from CLASS_NAME or
	 * an empty pattern, with single selection. Returns the first chosen type, or null when there
	 * is no project, on cancel, on an empty result, or on any exception, which is logged.
	 */
	private IType openDialogSelectClassUnderTestType() {
		IProject project = getProject();
		if (project == null)
			return null;

		IJavaScriptElement jsProj = JavaScriptCore.create(project);
		IJavaScriptElement[] elements = new IJavaScriptElement[] { jsProj };
		IJavaScriptSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		try {
			String initialSearchPattern = getClassName();
			if (initialSearchPattern == null)
				initialSearchPattern = BLANK;

			// 256: consider classes only
			SelectionDialog dialog = JavaScriptUI.createTypeDialog(getShell(), getWizard().getContainer(), scope,
					256, false, initialSearchPattern);

			dialog.setTitle(Messages.NewDohTestFileWizardPageOne_class_under_test_dialog_title);
			dialog.setMessage(Messages.NewDohTestFileWizardPageOne_class_under_test_dialog_desc);
			if (dialog.open() != Window.OK) {
				return null;
			} else {
				Object[] results = dialog.getResult();
				// An OK with no selection is treated the same as a cancel.
				if (isEmptyArray(results)) {
					return null;
				} else {
					return (IType) results[0];
				}
			}
		} catch (Exception jsme) {
			DohActivator.logException(jsme);
			return null;
		}
	}

	private IProject getProject() {
		// May be null; openDialogSelectClassUnderTestType checks for that before searching.
		return (IProject) getDataModel().getProperty("com.ibm.etools.webtools.doh.core.model.PROJECT");
	}

	/**
	 * @param array
	 *            the array the check.
	 * @return Returns <code>true</code> if the array is <code>null</code>
	 *         or has length of 0.
	 */
	private boolean isEmptyArray(Object[] array) {
		// True for null and for a zero-length array, so the caller never indexes an empty result.
		if (array == null || array.length == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Modal dialog with two modes chosen by radio buttons: pick an existing .js module file, which
	 * fills both fields read-only, or type a new module class and root folder. okPressed copies
	 * the fields into the result fields, which the caller reads through the getters after OK.
	 */
	private class AddDOHModuleDialog extends Dialog {

		/**
		 * Compared ignoring case, so a file ending in .JS passes the validator as well.
		 */
		private static final String JS = "js"; //$NON-NLS-1$
		private Button existingDohModuleRadio;
		private Button newDohModuleRadio;
		private Button existingDohModuleBrowseButton;
		private Text dohModuleClassText;
		private Text dohModuleRootFolderText;
		private Button dohModuleRootBrowseButton;
		/**
		 * Holds the constructor value until OK is pressed, then the module class text field's
		 * contents.
		 */
		private String dohModuleClass;
		private String dohModuleRootFolder;

		protected AddDOHModuleDialog(Shell parentShell) {
			super(parentShell);

			dohModuleClass = null;
			dohModuleRootFolder = null;
		}

		protected AddDOHModuleDialog(Shell parentShell, String dohModuleClass, String dohModuleRootFolder) {
			super(parentShell);

			this.dohModuleClass = dohModuleClass;
			this.dohModuleRootFolder = dohModuleRootFolder;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.window.Window#create()
		 */
		public void create() {
			// The shell only exists after super.create, so the title is set afterwards.
			super.create();
			this.getShell().setText(
					Messages.NewDohTestFileWizardPageOne_test_module_name_dialog_title);
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);

			// GridLayout
			GridLayout summaryLayout = new GridLayout();
			summaryLayout.numColumns = 3;

			composite.setLayout(summaryLayout);

			GridData gData = new GridData(GridData.FILL_BOTH);
			// Width hint for the dialog area so the text fields get a reasonable width.
			gData.widthHint = 400;
			composite.setLayoutData(gData);

			// -----------------------------------------
			// Existing Module 1st radio button
			// ------------------------------------------

			SelectionAdapter sa = new SelectionAdapter() {
				@SuppressWarnings("synthetic-access")
				public void widgetSelected(SelectionEvent e) {
					selectedRadioButtonChanged();
				}
			};

			existingDohModuleRadio = new Button(composite, SWT.RADIO);
			existingDohModuleRadio
					.setText(Messages.NewDohTestFileWizardPageOne_test_module_name_dialog_existing_radio_label);
			// Existing-module mode is the default when the dialog opens.
			existingDohModuleRadio.setSelection(true);
			existingDohModuleRadio.addSelectionListener(sa);

			GridData gridData = new GridData(GridData.VERTICAL_ALIGN_END);
			gridData.horizontalSpan = 2;
			gridData.horizontalAlignment = SWT.FILL;
			existingDohModuleRadio.setLayoutData(gridData);

			existingDohModuleBrowseButton = new Button(composite, SWT.PUSH);
			existingDohModuleBrowseButton.setText(Messages.NewDohTestFileWizardPageOne_browse);
			// Inside this nested Dialog subclass the call binds to Dialog's own
			// setButtonLayoutData, not the page's override, because the inherited method hides the
			// enclosing one.
			setButtonLayoutData(existingDohModuleBrowseButton);
			existingDohModuleBrowseButton.addSelectionListener(new SelectionAdapter() {
				@SuppressWarnings("synthetic-access")
				public void widgetSelected(SelectionEvent e) {
					// Only elements under the project's web root, and only folders or DOH module
					// files, are offered in the tree.
					ViewerFilter[] filters = new ViewerFilter[] {
							new IncludedInPathViewerFilter(new Path(Activator
									.getWebRoot(getProject()))),
							new FolderOrDohModuleFileViewerFilter() };
					ElementTreeSelectionDialog dialog = DohUIUtil
							.browseRootButtonPressed(
									getShell(),
									Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_title,
									Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_desc,
									DohModelUtil.getWebRootContainerFolder(getProject()),
									dohModuleRootFolderText.getText(), false, filters,
									new ISelectionStatusValidator() {

										public IStatus validate(Object[] selection) {
											// OK is only allowed when the first selected element
											// is a file with a js extension; a folder or an empty
											// selection gets an error status, while the info
											// status leaves OK enabled.
											if (selection.length == 0
													|| !(selection[0] instanceof IFile)
													|| !JS.equalsIgnoreCase(((IResource) selection[0])
															.getFullPath().getFileExtension())) {
												return DohModelUtil
														.errorStatus(Messages.NewDohTestFileWizardPageOne_test_module_name_dialog_existing_error_msg);
											}

											return DohModelUtil
													.infoStatus(Messages.NewDohTestFileWizardPageOne_test_module_name_dialog_existing_success_msg);
										}
									});

					if (dialog.open() == Window.OK) {
						Object element = dialog.getFirstResult();
						try {
							if (element instanceof IFile) {
								IFile file = (IFile) element;
								// The module class is derived from the file path, and the root
								// folder is the file path with one trailing segment removed per
								// dot segment of the class. If the class were "my/tests/module",
								// it becomes "my.tests.module", three names, so
								// "/P/WebContent/my/tests/module.js" yields "/P/WebContent".
								String dohModulClass = DohModelUtil.getDOHModuleFullClassName(file
										.getFullPath());
								dohModuleClassText.setText(dohModulClass);
								String dohModuleRootFolder = file.getFullPath().removeLastSegments(
										Signature.getSimpleNames(dohModulClass.replace("/", ".")).length).toString(); //$NON-NLS-1$ //$NON-NLS-2$
								dohModuleRootFolderText.setText(dohModuleRootFolder);
							}
						} catch (Exception exp) {
						}
					}
				}
			});

			// -----------------------------------------
			// New Module 2nd radio button
			// ------------------------------------------
			newDohModuleRadio = new Button(composite, SWT.RADIO);
			newDohModuleRadio
					.setText(Messages.NewDohTestFileWizardPageOne_test_module_name_dialog_new_radio_labelNew);
			newDohModuleRadio.addSelectionListener(sa);

			// Empty filler for the third column of the radio row.
			new Label(composite, SWT.NONE);

			// Resolves to the enclosing page's separator helper; it spans the dialog's three
			// columns.
			createHorizontalLineSeparator(composite);

			// module class
			Label dohModuleClassLabel = new Label(composite, SWT.NONE);
			dohModuleClassLabel
					.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_module_label);

			dohModuleClassText = new Text(composite, SWT.BORDER);
			dohModuleClassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			// Empty filler beside the module class field, which has no browse button.
			new Label(composite, SWT.NONE);

			// root folder
			Label dohModuleRootFolderLabel = new Label(composite, SWT.NONE);
			dohModuleRootFolderLabel
					.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_label);

			dohModuleRootFolderText = new Text(composite, SWT.BORDER);
			dohModuleRootFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			dohModuleRootBrowseButton = new Button(composite, SWT.PUSH);
			dohModuleRootBrowseButton.setText(Messages.NewDohTestFileWizardPageOne_browse);
			setButtonLayoutData(dohModuleRootBrowseButton);
			dohModuleRootBrowseButton.addSelectionListener(new SelectionAdapter() {
				@SuppressWarnings("synthetic-access")
				public void widgetSelected(SelectionEvent e) {
					// Only folders under the project's web root are offered.
					ViewerFilter[] filters = new ViewerFilter[] {
							new IncludedInPathViewerFilter(new Path(Activator
									.getWebRoot(getProject()))),
							new FolderViewerFilter() };
					ElementTreeSelectionDialog dialog = DohUIUtil
							.browseRootButtonPressed(
									getShell(),
									Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_title,
									Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_desc,
									DohModelUtil.getWebRootContainerFolder(getProject()),
									dohModuleRootFolderText.getText(), true, filters);

					if (dialog.open() == Window.OK) {
						Object element = dialog.getFirstResult();
						try {
							// Only a container is accepted; its full workspace path, such as
							// "/P/WebContent/tests", becomes the root folder text.
							if (element instanceof IContainer) {
								IContainer container = (IContainer) element;
								dohModuleRootFolderText.setText(container.getFullPath().toString());
							}
						} catch (Exception exp) {
						}
					}
				}
			});

			// Brings enablement and editability in line with the default existing-module radio;
			// this also clears both text fields.
			selectedRadioButtonChanged();

			return composite;
		}

		protected void okPressed() {
			// Text is read before super.okPressed closes the dialog, because the widgets are
			// disposed once it closes and the caller reads only these copied fields.
			this.dohModuleClass = dohModuleClassText.getText();
			this.dohModuleRootFolder = dohModuleRootFolderText.getText();
			super.okPressed();
		}

		private void selectedRadioButtonChanged() {
			// In existing mode the fields are read-only and filled only by browsing; in new mode
			// they are editable and the folder browse button is enabled.
			boolean existingDohModuleRadioSelected = existingDohModuleRadio.getSelection();
			boolean newDohModuleRadioSelected = newDohModuleRadio.getSelection();

			existingDohModuleBrowseButton.setEnabled(existingDohModuleRadioSelected);
			dohModuleClassText.setEditable(newDohModuleRadioSelected);
			dohModuleRootFolderText.setEditable(newDohModuleRadioSelected);

			// Every mode switch clears both fields, so values from one mode never carry over into
			// the other.
			dohModuleClassText.setText(BLANK);
			dohModuleRootFolderText.setText(BLANK);
			dohModuleRootBrowseButton.setEnabled(newDohModuleRadioSelected);
		}

		public String getDohModuleClass() {
			return dohModuleClass;
		}

		public String getDohModuleRootFolder() {
			return dohModuleRootFolder;
		}

	}

}
