/*
 * Builds a wizard page where the user either defines a new JSF managed bean (name, class,
 * description, scope) or, when allowed, picks an existing one from the project's faces-config
 * files. Widget construction fills the existing-bean table and the list of taken bean names from
 * faces-config, then reads the page code class's bean property methods so that name validation can
 * reject clashes. Every listener writes into the shared JSFJavaBeanDataModel, marks the wizard
 * dirty, refreshes the Edit Properties button and recomputes page completion. Managed properties
 * are loaded from faces-config into the model as jsp:setProperty insert elements and edited
 * through a property dialog; doSetModel copies the final widget values into the model.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.support.dialogs.JSFJavaBeanPropertyDialog;
import com.ibm.etools.jsf.support.dialogs.ManagedDataOperation;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PageContainerFillLayout;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ListEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedPropertyType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntryType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

class JSFManagedBeanWizardPage extends WizardPage {

    /**
     * Margin of every base composite and of the button area.
     */
    private final int MARGIN = 7;

    /**
     * Vertical spacing of base composites and horizontal spacing of the button area.
     */
    private final int SPACING = 4;

    // NOTE: used for SDO generated Managed Beans
    public final static String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.websphere.sdo.internal.DataObjectAccessBeanImpl";
    /**
     * Beans whose class equals either of these two constants are left out of the existing-bean
     * table and out of the taken-name list.
     */
    public final static String RELATIONAL_DATA_LIST_CLASS = "com.ibm.websphere.sdo.internal.DataListAccessBeanImpl";

    /**
     * Prefix of page code bean names; beans named with it are skipped before being counted as
     * taken, so a new bean may reuse such a name.
     */
    private static final String CODEBEHINDBEAN = "pc_";

    /**
     * Names of the page code type's bean property methods. Stays null until the last step of
     * widget construction, and while it is null validateBeanName skips the getter/setter clash
     * check.
     */
    private List<String> fMethodNameList = null;
    /**
     * Names collected from faces-config by fillManagedBeans, including beans hidden from the
     * table; stays null when the project is not a JSF project.
     */
    private List<String> fBeanNameList;

    /**
     * When true, a "generate UI" check box is created, initially checked; canFlipToNextPage
     * requires it to be checked.
     */
    private boolean fGenerateUI = false;

    /**
     * Read by createPageControl, so it must be set before createControl runs.
     */
    private boolean fAllowSelectionOfExistingBean = false;

    /**
     * Wizard that owns this page; it is marked dirty on every user change.
     */
    JSFManagedBeanWizard fWizard = null;

    /**
     * Existing-bean table with columns 0 name, 1 description, 2 class, 3 scope; created only when
     * the model is not in edit mode.
     */
    protected Table fTable;

    protected Text fNameText;

    private Text fClassText;

    private Text fDescriptionText;

    private Label fScopeLabel;

    private Label fDescriptionLabel;

    private Combo fScopeCombo;

    private Button fPropertiesButton;

    private Button fGenerateUIButton;

    private Button fSelectExistingButton;

    /**
     * The new-bean area and the existing-bean area share one container; visiblityOption shows
     * exactly one of them.
     */
    private Composite fNewBeanParent;

    private Composite fExistingBeanParent;

    /**
     * Model shared with the wizard; listeners write into it directly rather than waiting for
     * doSetModel.
     */
    private JSFJavaBeanDataModel fDataModel;

    /**
     * Source of the scope combo entries and of its default selection.
     */
    private ScopeType scopes = new ScopeType();

    /**
     * Public constructor
     * 
     * @param pageName -
     *            the name of the page
     * @param dataModel -
     *            the data model
     */
    public JSFManagedBeanWizardPage(JSFManagedBeanWizard wizard,
	    JSFJavaBeanDataModel dataModel, String pageName, boolean bGenerateUI) {

	// Starts with an empty title and the JavaBean insert banner image.
	super(
		pageName,
		"",
		JavaBeanPlugin.getDefault().getImageDescriptor(
			"wizban/insrtjbfrm_wiz"));
	fDataModel = dataModel;
	// Defaults to a managed bean; in edit mode createPageControl overwrites this with the stored
	// old value.
	fDataModel.setManagedBean(true);

	// The table is built later in createPageControl, and only outside edit mode.
	fTable = null;

	fGenerateUI = bGenerateUI;
	fWizard = wizard;
    }

    /**
     * Switches the model to new-bean mode and shows the name/class area; the radio listener then
     * revalidates the page.
     */
    private void addNewButtonSelected() {
	fDataModel.setNewBean(true);
	visiblityOption(true);
	fWizard.setDirty(true);

    }

    /*
     * if action wizard then allow for selection of existing bean, otherwise
     * only allow for adding a new bean through the combo return boolean
     */
    void allowSelectionOfExistingBean(boolean allow) {
	// Must be called before createControl, because the radio buttons are built only when this flag
	// is true at that time.
	fAllowSelectionOfExistingBean = allow;

    }

    /**
     * Opens the JDT type dialog limited to classes of the page's project, with single selection,
     * and copies the chosen type into the class field.
     */
    private void browseButtonSelected() {
	String selectedClassName = null;

	// Supplies progress reporting while the dialog searches for types.
	IRunnableContext context = new ProgressMonitorDialog(PlatformUI
		.getWorkbench().getActiveWorkbenchWindow().getShell());

	IProject project = fDataModel.getJsp().getWebModel().getComponent()
		.getProject();
	
	try {
	    SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI
		    .getWorkbench().getActiveWorkbenchWindow().getShell(),
		    context, project, IJavaElementSearchConstants.CONSIDER_CLASSES,
		    false);

	    dialog
		    .setTitle(Messages.JSFJavaBeanBasicPage_23);
	    dialog
		    .setMessage(Messages.JSFJavaBeanBasicPage_24);

	    // On cancel nothing changes. A JavaModelException while building the dialog is ignored and
	    // the class field keeps its old text.
	    if (dialog.open() == Window.OK) {
		Object[] selection = dialog.getResult();

		if (selection != null && selection.length > 0) {
		    IType type = (IType) selection[0];
		    // Nested types come back dot-separated, e.g. "a.b.Outer.Inner", which is the form
		    // findType accepts during validation.
		    selectedClassName = type.getFullyQualifiedName('.');
		}

		enableButtons();
	    }
	} catch (JavaModelException e) {}

	// Setting the text fires the class field's modify listener, which updates the model, the
	// buttons and the page status.
	if (selectedClassName != null) {

	    fClassText.setText(selectedClassName);
	}

    }

    /*
     * Override to enable the Finish button in the wizard
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#canFlipToNextPage()
     */
    @Override
    public boolean canFlipToNextPage() {
	// Next requires the generate-UI box to be checked. A new bean must then pass validatePage,
	// which also updates the page message; an existing bean needs only a table selection.
	boolean bEnabled = true;

	// don't enable the Next/Finish wizard buttons unless the UI
	// Components later page is checked
	if (!fGenerateUIButton.getSelection())
	    return false;

	if (fDataModel.isNewBean()) {
	    if (!validatePage())
		return false;
	} else {
	    bEnabled = fTable.getSelectionCount() > 0;
	}

	return bEnabled;

    }

    /**
     * Create a composite for the base container of the page
     * 
     * @param parent
     *            - the parent composite
     * @param numColumns
     *            - number of columns
     * @param makeColumnsEqualWidth
     *            - true if equal width
     * @return Composite - composite area
     */
    protected Composite createBaseComposite(Composite parent, int numColumns,
	    boolean makeColumnsEqualWidth) {
	// One-row-or-more grid with MARGIN margins, SPACING rows, a horizontal gap of 4 pixels,
	// horizontal fill and the parent's font.
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginHeight = MARGIN;
	layout.marginWidth = MARGIN;
	layout.verticalSpacing = SPACING;
	layout.horizontalSpacing = 4;
	layout.numColumns = numColumns;
	layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	composite.setFont(parent.getFont());
	return composite;
    }

    public void createControl(Composite parent) {

	// Widgets are built first so that validatePage can read them; the initial status sets
	// completion, and the message is then cleared so the page opens without a prompt while
	// completion still reflects validation.
	Composite composite = createWizardPageComposite(parent);

	createPageControl(composite);
	setPageComplete(validatePage());
	setMessage(null); // Begin with no message showing
	setControl(composite);

    }

    protected void createPageControl(Composite parent) {

	// The new/existing radio pair appears only when selecting existing beans is allowed and the
	// page is not editing a bean.
	if (fAllowSelectionOfExistingBean) {

	    Button addNewButton = null;

	    if (!fDataModel.isEdit()) {
		Composite radioButtonParent = createBaseComposite(parent, 2,
			false);
		addNewButton = new Button(radioButtonParent, SWT.RADIO);
		addNewButton.setText(Messages.JSFJavaBeanBasicPage_0);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		addNewButton.setLayoutData(gridData);
		addNewButton.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
			addNewButtonSelected();
			setPageComplete(validatePage());

		    }
		});

		fSelectExistingButton = new Button(radioButtonParent, SWT.RADIO);
		fSelectExistingButton
			.setText(Messages.JSFJavaBeanBasicPage_1);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		fSelectExistingButton.setLayoutData(gridData);
		fSelectExistingButton.addSelectionListener(new SelectionAdapter() {
		    public void widgetSelected(SelectionEvent e) {
			fSelectExistingButtonSelected();
			setPageComplete(validatePage());

		    }
		});

		// While page-code suppression is active, choosing an existing bean is disabled, so only
		// new beans can be added.
		if (PageCodeConfirmation.isSuppressionActive())
		    fSelectExistingButton.setEnabled(false);

		Label separatorLabel = new Label(radioButtonParent,
			SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.heightHint = 10;
		separatorLabel.setLayoutData(gridData);

		// Setting the selection from code sends no selection event in SWT, so addNewButtonSelected
		// does not run here.
		addNewButton.setSelection(true);
	    }

	}

	Composite composite = createBaseComposite(parent, 1, false);

	Composite container = new Composite(composite, SWT.NONE);
	container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
		| GridData.VERTICAL_ALIGN_BEGINNING));
	// Both bean areas are placed in this container; only one is visible at a time.
	container.setLayout(new PageContainerFillLayout(SWT.NONE, 0, 0, 0));

	// Add New Bean Area
	fNewBeanParent = PartsUtil.createAreaComposite(container, 3, 4, 1);

	Label nameLabel = new Label(fNewBeanParent, SWT.NONE);
	GridData gridData = new GridData();
	nameLabel.setLayoutData(gridData);
	nameLabel.setText(Messages.JSFJavaBeanBasicPage_2);

	fNameText = new Text(fNewBeanParent, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.widthHint = 350;
	fNameText.setLayoutData(gridData);
	// Each keystroke stores the name in the model, marks the wizard dirty, refreshes the Edit
	// Properties button and recomputes completion and the page message.
	fNameText.addModifyListener(new ModifyListener() {
	    public void modifyText(ModifyEvent e) {
		fWizard.setDirty(true);
		String nameText = ((Text) e.getSource()).getText();
		fDataModel.setBeanName(nameText);
		enableButtons();
		setPageComplete(validatePage());
	    }
	});

	// Fills the third cell of the name row so that it matches the class row, which ends with the
	// browse button.
	Label emptyLabel = new Label(fNewBeanParent, SWT.NONE);
	gridData = new GridData();
	emptyLabel.setLayoutData(gridData);

	Label classLabel = new Label(fNewBeanParent, SWT.NONE);
	gridData = new GridData();
	classLabel.setLayoutData(gridData);
	classLabel.setText(Messages.JSFJavaBeanBasicPage_3);

	fClassText = new Text(fNewBeanParent, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.widthHint = 350;
	fClassText.setLayoutData(gridData);
	// Same flow as the name field, but for the class; enabling Edit Properties depends on this
	// text.
	fClassText.addModifyListener(new ModifyListener() {
	    public void modifyText(ModifyEvent e) {
		String nameText = ((Text) e.getSource()).getText();
		fWizard.setDirty(true);
		fDataModel.setClassName(nameText);
		enableButtons();
		setPageComplete(validatePage());
	    }
	});

	Button browseButton = new Button(fNewBeanParent, SWT.PUSH);
	browseButton.setToolTipText(Messages.JSFJavaBeanBasicPage_4);
	// The browse button shows only an image, so its tooltip and the accessible name below carry
	// its meaning.
	Image image = JsfPlugin.getDefault().getImage1("lookup");
	browseButton.setImage(image);
	gridData = new GridData();
	gridData.horizontalSpan = 1;
	browseButton.setLayoutData(gridData);
	browseButton.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent e) {
		browseButtonSelected();
		setPageComplete(validatePage());
	    }
	});

	// Gives screen readers a name for the image-only button, but only for the button itself
	// (CHILDID_SELF).
	browseButton.getAccessible().addAccessibleListener(
		new AccessibleAdapter() {
		    public void getName(AccessibleEvent e) {
			if (e.childID == ACC.CHILDID_SELF) {
			    e.result = Messages.JSFJavaBeanBasicPage_4;
			}
		    }
		});

	// Description area
	fDescriptionLabel = new Label(fNewBeanParent, SWT.NONE);
	fDescriptionLabel.setText(Messages.JSFJavaBeanBasicPage_7);
	gridData = new GridData();
	fDescriptionLabel.setLayoutData(gridData);

	// The description has no listener; its text reaches the model only through doSetModel.
	fDescriptionText = new Text(fNewBeanParent, SWT.MULTI | SWT.BORDER
		| SWT.WRAP | SWT.V_SCROLL);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.heightHint = 30;
	fDescriptionText.setLayoutData(gridData);

	// Scope area
	new Label(fNewBeanParent, SWT.NONE);

	fScopeLabel = new Label(fNewBeanParent, SWT.NONE);
	fScopeLabel.setText(Messages.JSFJavaBeanBasicPage_6);
	gridData = new GridData();
	fScopeLabel.setLayoutData(gridData);

	fScopeCombo = new Combo(fNewBeanParent, SWT.BORDER | SWT.READ_ONLY);
	gridData = new GridData();
	fScopeCombo.setLayoutData(gridData);

	// Fills the third cell of the scope row, after the combo.
	new Label(fNewBeanParent, SWT.NONE);
	// Adds each scope display string and selects the one whose mapped value is "request", so that
	// scope is preselected for new beans.
	Object[] displayStrings = scopes.getDisplayStringList().toArray();
	for (int i = 0; i < displayStrings.length; i++) {
	    String displayString = (String) displayStrings[i];
	    fScopeCombo.add(displayString);
	    if (scopes.isDefault(displayString))
		fScopeCombo.select(i);
	}

	// Existing Bean Area
	if (!fDataModel.isEdit()) {
	    // Outside edit mode the table of existing beans is built; in edit mode fTable stays null.
	    fExistingBeanParent = PartsUtil
		    .createAreaComposite(container, 1, 1, 1);

	    Label label = new Label(fExistingBeanParent, SWT.NONE);
	    label.setText(Messages.JSFJavaBeanBasicPage_18);
	    gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    // Size hint of 64 vertical and 320 horizontal dialog units.
	    gridData.heightHint = convertVerticalDLUsToPixels(4 * 16);
	    gridData.widthHint = convertHorizontalDLUsToPixels(320);
	    // SINGLE selection means getSelection returns at most one item, which handleTableSelected
	    // and propertiesButtonSelected rely on.
	    int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER;

	    fTable = new Table(fExistingBeanParent, style);
	    fTable.setLayoutData(gridData);
	    fTable.setHeaderVisible(true);
	    fTable.setLinesVisible(true);
	    TableColumn[] tableColumns = new TableColumn[4];
	    tableColumns[0] = new TableColumn(fTable, SWT.NONE);
	    tableColumns[0].setText(Messages.JSFJavaBeanBasicPage_19);
	    tableColumns[0].setWidth(80);

	    tableColumns[1] = new TableColumn(fTable, SWT.NONE);
	    tableColumns[1].setText(Messages.JSFJavaBeanBasicPage_20);
	    tableColumns[1].setWidth(200);

	    tableColumns[2] = new TableColumn(fTable, SWT.NONE);
	    tableColumns[2].setText(Messages.JSFJavaBeanBasicPage_21);
	    tableColumns[2].setWidth(150);

	    tableColumns[3] = new TableColumn(fTable, SWT.NONE);
	    tableColumns[3].setText(Messages.JSFJavaBeanBasicPage_22);
	    tableColumns[3].setWidth(50);
	    // Picking a row copies its name and class into the model and then revalidates.
	    fTable.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
		    handleTableSelected(e);
		    setPageComplete(validatePage());

		}
	    });
	}

	// Separator
	Label separatorLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = 1;
	gridData.heightHint = 10;
	separatorLabel.setLayoutData(gridData);

	// Three equal-width columns replace the layout created by createAreaComposite.
	GridLayout layout = new GridLayout();
	layout.marginWidth = MARGIN;
	layout.horizontalSpacing = SPACING;
	layout.numColumns = 3;
	layout.makeColumnsEqualWidth = true;

	Composite buttonArea = PartsUtil.createAreaComposite(composite, 3, 1, 1);
	buttonArea.setLayout(layout);

	// Edit Properties button
	fPropertiesButton = PartsUtil.createButton(buttonArea,
		Messages.JSFJavaBeanBasicPage_8,
		SWT.PUSH, null);

	// Opens the property dialog for the class typed in or for the selected existing bean.
	fPropertiesButton.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent e) {
		propertiesButtonSelected();
	    }
	});

	// The check box goes directly into the outer composite, below the button area, and starts
	// checked so Next is possible.
	if (fGenerateUI) {
	    // Generate UI Components Button
	    fGenerateUIButton = new Button(composite, SWT.CHECK
		    | SWT.LEFT);

	    fGenerateUIButton.setText(Messages.JSFJavaBeanBasicPage_9);

	    fGenerateUIButton.setSelection(true);

	    fGenerateUIButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
		    handleGenerateUIButton(e);
		}
	    });
	}

	// Sets the initial Edit Properties state before the table is filled.
	enableButtons();

	// Ensure that field to have initial focus
	fNameText.setFocus();

	// The table and the taken-name list must exist before the edit-mode setText calls below fire
	// validation.
	fillManagedBeans();
	// In edit mode setText fires both modify listeners, which store name and class in the model
	// and revalidate; the old managed-bean flag is then restored, and for a managed bean its
	// scope, description and properties are loaded from faces-config.
	if (!fDataModel.isEdit()) {
	    enableButtons();
	} else {
	    fNameText.setText(fDataModel.getOldManagedBeanName());
	    fClassText.setText(fDataModel.getOldManagedBeanClass());
	    fDataModel.setManagedBean(fDataModel.isOldIsManagedBean());
	    if (fDataModel.isOldIsManagedBean())
		initializeManagedBean(fDataModel.getOldManagedBeanName());
	}
	
	// Runs last, so validation triggered during construction happens without the getter/setter
	// clash check.
	retrieveMethodNameList();

    }

    /**
     * Create the composite for the page
     * 
     * @param parent
     *            - the parent composite
     * @return Composite - composite for the page
     */
    protected Composite createWizardPageComposite(Composite parent) {
	// Single-column grid that holds every area of the page.
	Composite composite = new Composite(parent, SWT.NONE);

	// create a new grid layout
	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	composite.setLayout(layout);

	GridData gridData = new GridData();
	composite.setLayoutData(gridData);
	return composite;
    }

    protected void doSetModel() {
		// data model is passed by reference, so inner changes already are in the data model
	fDataModel.setNewManagedBeanName(fNameText.getText());
	fDataModel.setNewManagedBeanClass(fClassText.getText());
	fDataModel.setNewManagedBeanDescription(fDescriptionText.getText());
	fDataModel.setNewManagedBeanScope(fScopeCombo.getText());

	// For an existing bean, stores name/class pairs of the selected rows and also overwrites the
	// new bean name with the row's name.
	if (!fDataModel.isNewBean()) {
		TableItem[] tableItems = fTable.getSelection();

		if (tableItems != null && tableItems.length > 0) {
		    String[] beanArray = new String[2 * tableItems.length];
	
		    for (int i = 0; i < tableItems.length; i++) {
			TableItem item = tableItems[i];
			fDataModel.setNewManagedBeanName(item.getText(0));
			beanArray[2 * i] = fDataModel.getNewManagedBeanName();
			// Nested class names from faces-config use '$'; it becomes '.', e.g. "a.Outer$Inner"
			// becomes "a.Outer.Inner". With the single-selection table the array holds one pair.
			beanArray[2 * i + 1] = item.getText(2).replace('$', '.');
		    }
		    fDataModel.setExistingManagedBeans(beanArray);
		}
	}
    }

    /**
     * Enable buttons
     */
    protected void enableButtons() {

		// A new bean enables Edit Properties once the class text is non-empty (untrimmed); an
		// existing bean needs exactly one selected row.
		if (fDataModel.isNewBean()) {
		    String sClassName = fClassText.getText();
		    fPropertiesButton.setEnabled((sClassName != null) && !sClassName.equals("")); //$NON-NLS-1$
	
		} else
		    fPropertiesButton.setEnabled(fTable.getSelectionCount() == 1);
    }

    /*
     * fill the list of managedBeans in faces-config.xml
     */
    private void fillManagedBeans() {
	// Clears old rows when a table exists, then reads every faces-config file of the JSF project,
	// collecting names and adding rows.
	if(!fDataModel.isEdit()){
	    fTable.removeAll();
	}
	IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
	if (project == null)
	    return;

	// JSF implementation
	if (JsfProjectUtil.isJsfProject(project)) {

	    // Rebuilt on each call, so names from an earlier call never linger.
	    fBeanNameList = new ArrayList<String>();

		String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);
		for (int k = 0; k < configFilePaths.length; k++) {
		    FacesConfigArtifactEdit edit = null;
		    try {
		        edit = 
		            FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(
		                    project, 
		                    configFilePaths[k]);
		        // Each config file is opened for read and released in the finally block, even when
		        // reading fails.
		        if (edit != null) {
		            FacesConfigType facesConfig = edit.getFacesConfig();
		            if (facesConfig != null) {
		                EList managedBeans = facesConfig.getManagedBean();
		                for (int i = 0; i < managedBeans.size(); i++) {
		                    ManagedBeanType managedBean = (ManagedBeanType) managedBeans
		                            .get(i);
		                    String sName = managedBean.getManagedBeanName() != null ? managedBean
		                            .getManagedBeanName().getTextContent() : null;
		                    String sClass = managedBean.getManagedBeanClass() != null ? managedBean
		                            .getManagedBeanClass().getTextContent()
		                            : null;
		                    // A bean is skipped when it has no name or class, uses a data-access
		                    // class, has the page code prefix, or has an empty name.
		                    if((sName == null) || (sClass == null))
		                        continue;
		                    if (sClass.equals(RELATIONAL_DATA_LIST_CLASS)) {
		                        continue;
		                    }
		                    if (sClass.equals(RELATIONAL_DATA_OBJECT_CLASS)) {
		                        continue;
		                    }
		                    // Ignore page code beans
		                    if (sName.startsWith(CODEBEHINDBEAN)) {
		                        continue;
		                    }
		                    // Ignore values that don't exist, are empty string
		                    if (sName == null) {
		                        continue;
		                    }
		                    if (sName.equals(""))
		                        continue;
		
		                    // The name counts as taken before the isManagedBeanAdded check, so a
		                    // hidden bean still blocks a new bean with the same name; duplicates
		                    // across files are added again.
		                    fBeanNameList.add(sName);
		                    if (isManagedBeanAdded(sName))
		                        continue;
		                    // Rows are added only outside edit mode, which is also the only case
		                    // where the table exists.
		                    if (!fDataModel.isEdit()) {
			                    TableItem tableItem = new TableItem(fTable, SWT.NONE);
			                    tableItem.setText(0, sName);
			                    if (sClass != null) {
			                        tableItem.setText(2, sClass);
			                    }
			                    // Only the first description element is shown in column 1.
			                    if (managedBean.getDescription()!=null &&
			                    		managedBean.getDescription().size() > 0) {
			                        String sDescription = (DescriptionType) managedBean
			                                .getDescription().get(0) != null ? ((DescriptionType) managedBean
			                                .getDescription().get(0)).getTextContent()
			                                : null;
                
			                        if (sDescription != null) {
			                            tableItem.setText(1, sDescription);
			                        }
			                    }
			                    // The scope text goes into column 3 when present; otherwise that
			                    // cell stays empty.
			                    String sScope = managedBean.getManagedBeanScope() != null ? managedBean
			                            .getManagedBeanScope().getTextContent() : null;
                
			                    if (sScope != null) {
			                        tableItem.setText(3, sScope);
			                    }
		                    }
		                }
		            }
		        }
		    } finally {
		        if (edit != null) {
		            edit.dispose();
		        }
		    }
		}
	    // Refreshes the buttons now that the table has rows; the selection is still empty, so Edit
	    // Properties ends up disabled.
	    if(!fDataModel.isEdit()){
		    enableButtons();

	    }
	}
    }

    /**
     * Switches the model to existing-bean mode and shows the table; the radio listener then
     * revalidates the page.
     */
    private void fSelectExistingButtonSelected() {
	fDataModel.setNewBean(false);
	visiblityOption(false);
	fWizard.setDirty(true);
    }

    /*
     * return current resource
     */
    private IResource getCurrentResource() {
        // Returns the file behind the active page document, or null when there is no document;
        // callers then fall back to the project.
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
		if (xmlDoc != null) {
		    return CodeBehindUtil.getFileForPage(xmlDoc);
		}
	    return null;
    }
        
    /**
     * Returns the bean operation object for this tag
     */
    protected ManagedDataOperation getOperation(String managedBeanName) {
	ManagedDataOperation op = null;
	// The operation targets the core-tag useManagedBean tag for the given bean in the page's edit
	// domain.
	op = new ManagedDataOperation(getTagName(), managedBeanName,
		fDataModel.getHtmlEditDomain());
	return op;
    }

    /*
     * get the tag name
     * 
     * @return String - tag name
     */
    protected String getTagName() {
	// Looks up the prefix the page maps to the JSF core taglib URI, e.g. prefix "f" gives
	// "f:useManagedBean".
	String tagPrefix = null;

        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		Document doc = actionTarget.getActiveModel().getDocument();
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		tagPrefix = util.getPrefixForUri("http://java.sun.com/jsf/core");

		return tagPrefix + ":useManagedBean";
    }

    /**
     * Handle event when the Generate UI Components has been selected/de-selcted
     * 
     * @param e
     */
    protected void handleGenerateUIButton(SelectionEvent e) {

		// Completion itself does not depend on the check box, but setPageComplete makes the wizard
		// refresh its buttons, which re-reads canFlipToNextPage.
		setPageComplete(validatePage());
    }

    /**
     * Handle the event when a selection is made in the table of existing
     * managed beans
     * 
     * @param e
     */
    protected void handleTableSelected(SelectionEvent e) {
	// The table is single-select, so the first selected item is the only one. Name and class come
	// from columns 0 and 2; the class keeps any '$', unlike doSetModel.
	TableItem item = fTable.getSelection()[0];
	fDataModel.setBeanName(item.getText(0));
	fDataModel.setClassName(item.getText(2));
	fWizard.setDirty(true); // adding item to wizard so want to be able to go
	// back

	enableButtons();

    }

    /*
     * initialize other managedBean info which may be in model but not live
     * widget based on bean name
     */
    private void initializeManagedBean(String sBeanName) {
		// Loads scope, description and managed properties for an edited bean. Every bean with the
		// matching name is applied, so a later duplicate overrides an earlier one.
		if (sBeanName == null || sBeanName.equals(""))
		    return;
	
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
		if (project == null)
		    return;
	
		// JSF implementation
		if (JsfProjectUtil.isJsfProject(project)) {
            // Selects the faces-config file by the page's own file, or by the project when no page
            // file is found.
            IResource sourceResource = getCurrentResource();
            if (sourceResource == null)
                sourceResource = project;

		    FacesConfigArtifactEdit edit = null;
		    try {
		        edit = 
		            FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(
                        sourceResource);
		        FacesConfigType facesConfig = edit.getFacesConfig();
		        if (facesConfig != null) {
		            EList managedBeans = facesConfig.getManagedBean();
		            for (int i = 0; i < managedBeans.size(); i++) {
		                ManagedBeanType managedBean = (ManagedBeanType) managedBeans
		                        .get(i);
		                String sName = managedBean.getManagedBeanName() != null ? managedBean
		                        .getManagedBeanName().getTextContent() : null;
		                if (sName == null)
		                    continue;
		
		                if (sName.equals(sBeanName)) {
		                    String sScope = managedBean.getManagedBeanScope() != null ? managedBean
		                            .getManagedBeanScope().getTextContent()
		                            : null;
		
		                    // On a read-only combo, setText only changes the selection when the
		                    // text equals one of the listed scopes.
		                    fScopeCombo.setText(sScope);
		
		                    EList descriptions = managedBean.getDescription();
		                    if (descriptions != null && descriptions.size() > 0) {
		                        DescriptionType description = (DescriptionType) managedBean
		                                .getDescription().get(0);
		                        if (description != null) {
		                            fDescriptionText
		                                    .setText(description != null ? description
		                                            .getTextContent()
		                                            : null);
		                        }
		                    }
		                    // Replaces the model's property list with this bean's managed
		                    // properties.
		                    retrieveProperties(managedBean);
		                }
		
		            }
		        }
		    } finally {
		        if (edit != null) {
		            edit.dispose();
		        }
		    }
		}
    }

    /*
     * returns true if the type has the default package
     */
    private boolean isDefaultPackageError(IType type){
    	// A type is in the default package when its qualified name has no dot. That is an error
    	// unless the project-scoped JDT compliance preference is exactly "1.3"; e.g. "MyBean" with
    	// compliance "1.5", or with the preference unset, returns true.
    	String fullyQualifiedTypeName= type.getFullyQualifiedName();
    	int dotIndex = fullyQualifiedTypeName.indexOf('.');
    	if (dotIndex != -1)
    		return false;
    	
		IProject proj = fDataModel.getJsp().getWebModel().getComponent().getProject();
		IScopeContext projectScope = new ProjectScope(proj); 
		IEclipsePreferences projectNode = projectScope.getNode("org.eclipse.jdt.core"); //$NON-NLS-1$
		String compilerComplianceLevel = projectNode.get("org.eclipse.jdt.core.compiler.compliance", null); //$NON-NLS-1$
		if (compilerComplianceLevel != null && compilerComplianceLevel.equals("1.3")){ //$NON-NLS-1$
			return false;
		}
    	return true;
    }
    
    /**
     * @param beanName
     * @return true/false -- whether or not we should show the given
     *         managedBeanName in the wizard list
     */
    protected boolean isManagedBeanAdded(String beanName) {
	// Hook that can hide a bean from the table; returning false here lists every bean that passes
	// the other filters.
	return false;
    }

    /*
     * returns true if type is package protected
     */
    private boolean isPackageProtected(final IType type){
    	// A default-access class counts as package protected unless it sits in the same package as
    	// the page code type. With suppression active no package comparison is made, so such a
    	// class always counts. A JavaModelException from reading the flags gives false.
    	boolean isPackageProtected = false;
    	try{
	    	if (Flags.isPackageDefault(type.getFlags())){
	    		isPackageProtected = true;
	    		
	    		// unless suppression is active, a type in the pagecode package is accepted
	    		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
				IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
				
		        if (PageCodeConfirmation.isSuppressionActive(xmlDoc)) {
		            return isPackageProtected;
		        }		        
		        
		        // The code-behind model is released in the finally block, whatever happens.
		        JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
				try {
				    // make sure we have a type available
				    IType modelType = model.getType();
				    // If the type is not ready yet, the compilation unit is prepared and the
				    // lookup repeated once.
				    if (modelType == null) {
				        // code typically available on UI thread
				        model.prepareCompilationUnitInBackground();
				        modelType = model.getType();
		            }				
					
				    String pagecodePackageName = modelType.getPackageFragment().getElementName();
				    // Compares package names, e.g. a default-access "pagecode.Helper" next to page
				    // code in "pagecode" is accepted.
				    if (type.getPackageFragment().getElementName().equals(pagecodePackageName)){
				    	isPackageProtected = false;
				    }
		
				} catch (Exception e) {
				    e.printStackTrace();
				} finally{
					model.release();
				}
    		}

    	} catch (JavaModelException jme){
			jme.printStackTrace();    		
    	}
    	return isPackageProtected;	    	
    }

    /*
     * returns true if the type has the same simple name as the page code type
     */
    private boolean isSameTypeNameAsPageCode(final IType type){

    	// True when the class's simple name equals the page code type's simple name, e.g.
    	// "beans.Index" against page code "pagecode.Index"; packages are ignored.
    	boolean sameName = false;
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
	        
	        JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
			try {
			    // make sure we have a type available
			    IType modelType = model.getType();
			    if (modelType == null) {
			        // code typically available on UI thread
			        model.prepareCompilationUnitInBackground();
			        modelType = model.getType();
	            }				
				// When no page code type can be obtained, no clash is reported.
				if (modelType!=null){
			    String pagecodeFileName = modelType.getElementName();
	            if (type.getElementName().equals(pagecodeFileName)){
	            	sameName = true;
	            }
			}

			} catch (Exception e) {
			    e.printStackTrace();
			} finally{
				model.release();
			}
    	return sameName;
    }

    /**
     * For an existing bean, the class comes from column 2 of the selected row, and its properties
     * are reloaded from faces-config by the name in column 0, replacing any edits held in the
     * model.
     */
    private void propertiesButtonSelected() {
	String className;

	if (fDataModel.isNewBean()) {
	    className = fClassText.getText();

	} else {
	    className = fTable.getSelection()[0].getText(2);
	    retrieveProperties(fTable.getSelection()[0].getText());
	}

	Iterator propertiesIterator = null;
	
	// With no stored property list the dialog receives a null iterator.
	if (fDataModel.getManagedPropertiesList() != null)
	    propertiesIterator = fDataModel.getManagedPropertiesList().iterator();

	JSFJavaBeanPropertyDialog dlg = new JSFJavaBeanPropertyDialog(
		getShell(),  
        className,
		propertiesIterator, 
		!fDataModel.isNewBean(), 
		fDataModel.isManagedBean());

	// OK replaces the model's property list with the dialog's values; cancel leaves it untouched.
	if (dlg.open() == Window.OK) {

	    // set the return values in the data model
	    fDataModel.setManagedPropertiesList(dlg.getListValues());
	}
    }

    /*
     * retrieve field names in model
     */
    private void retrieveMethodNameList() {
		// Collects the element names of the page code model's JavaBean property methods, such as
		// "getOrder". Errors are printed, and the list keeps whatever was gathered before the
		// failure.
		fMethodNameList = new ArrayList<String>();
		
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

	        JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
			try {
				List properties = model.getJavaBeanProperties();
				IMethod method;
				for (int i=0; i<properties.size();i++) {
					method = (IMethod)properties.get(i);
					fMethodNameList.add(method.getElementName());  
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				model.release();
			}
    }
    
    /**
     * Given a JavaDocInfo class retrieve the property info. Not applicable to
     * existing beans
     * 
     * @param jDocInfo
     */
    void retrieveProperties(JavaDocInfo jDocInfo) {
		// Reads Javadoc tags "property0", "property1" and so on until the first missing index,
		// turning each "name=value" into a jsp:setProperty element.
		List workList = new Vector();
	
		int i = 0;
		String sProperty;
		while ((sProperty = jDocInfo.getCommentForTag("property" + i)) != null) { //$NON-NLS-1$
	
		    // Splits at the first '=', so "color=red=x" gives property "color" and value "red=x".
		    String propertyName = sProperty.substring(0, sProperty.indexOf("=")); //$NON-NLS-1$
		    String propertyValue = sProperty
			    .substring(sProperty.indexOf("=") + 1); //$NON-NLS-1$
	
		    InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
	
		    ieNew.pushAttribute("property", propertyName); //$NON-NLS-1$
		    ieNew.pushAttribute("value", propertyValue); //$NON-NLS-1$
	
		    workList.add(ieNew);
		    i++;
		}
		// Replaces, not merges, the model's property list.
		fDataModel.setManagedPropertiesList(workList);
    }
    
    /*
     * retrieve property info from model
     */
    private void retrieveProperties(ManagedBeanType managedBean) {
	// Converts each managed-property into a jsp:setProperty element holding "property", an
	// optional "type", and data for the first of: null value, plain value, list entries or map
	// entries. A property with none of these is left out.
	String sValueClass, sKeyClass;
	List workList = new Vector();
	EList managedProperties = managedBean.getManagedProperty();
	for (int j = 0; j < managedProperties.size(); j++) {
	    ManagedPropertyType managedProperty = (ManagedPropertyType) managedProperties
		    .get(j);

	    InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$

	    String propertyName = managedProperty.getPropertyName() != null ? managedProperty
		    .getPropertyName().getTextContent()
		    : null;
	    ieNew.pushAttribute("property", propertyName); //$NON-NLS-1$

	    // type may not be available...
	    String propertyClass = managedProperty.getPropertyClass() != null ? managedProperty
		    .getPropertyClass().getTextContent()
		    : null;

	    if (propertyClass != null) {
		ieNew.pushAttribute("type", propertyClass); //$NON-NLS-1$
	    }

	    if (managedProperty.getNullValue() != null) {
		// A null-value entry is shown as the literal value "Null".
		ieNew.pushAttribute("value", "Null");
		workList.add(ieNew);
	    } else if (managedProperty.getValue() != null) {
		ieNew.pushAttribute("value", managedProperty //$NON-NLS-1$
			.getValue() != null ? managedProperty.getValue()
			.getTextContent() : null);
		workList.add(ieNew);
	    } else if (managedProperty.getListEntries() != null) {
		ListEntriesType listEntries = managedProperty.getListEntries();
		sValueClass = listEntries.getValueClass() != null ? listEntries
			.getValueClass().getTextContent()
			: null;
		if (sValueClass != null) {
		    ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$
		}
		// List data holds one "Null" per null entry followed by the plain values, so nulls always
		// come first, e.g. [Null, a, b].
		Vector values = new Vector();
		for (int i = 0; i < listEntries.getNullValue().size(); i++)
		    values.add("Null");
		for (int i = 0; i < listEntries.getValue().size(); i++) {
		    ValueType valueType = (ValueType) listEntries.getValue()
			    .get(i);
		    String value = valueType != null ? valueType
			    .getTextContent() : null;

		    values.add(value);
		}

		ieNew.setData(values);
		workList.add(ieNew);
	    } else if (managedProperty.getMapEntries() != null) {
		MapEntriesType mapEntries = managedProperty.getMapEntries();
		sKeyClass = mapEntries.getKeyClass() != null ? mapEntries
			.getKeyClass().getTextContent() : null;
		if (sKeyClass != null)
		    ieNew.pushAttribute("keyClass", sKeyClass); //$NON-NLS-1$

		sValueClass = mapEntries.getValueClass() != null ? mapEntries
			.getValueClass().getTextContent() : null;
		if (sValueClass != null) {
		    ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$
		}
		// Map data is flattened into alternating key and value strings, e.g. [k1, v1, k2, v2].
		Vector values = new Vector();

		for (int i = 0; i < mapEntries.getMapEntry().size(); i++) {
		    MapEntryType mapEntry = (MapEntryType) mapEntries
			    .getMapEntry().get(i);
		    values.add(mapEntry.getKey().getTextContent());
		    values.add(mapEntry.getValue().getTextContent());
		}

		ieNew.setData(values);
		workList.add(ieNew);
	    }

	}
	// Replaces the model's property list with the converted entries.
	fDataModel.setManagedPropertiesList(workList);
    }

    /**
     * Find properties given a managed bean name
     * 
     * @param sManagedBeanName
     */
    private void retrieveProperties(String sManagedBeanName) {
	// Loads the properties of the first bean with the given name; the break stops at that match.
	// Without a match, the model's list stays as it was.
	IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
	if (project == null)
	    return;

	// JSF implementation
	if (JsfProjectUtil.isJsfProject(project)) {
        IResource sourceResource = getCurrentResource();
        if (sourceResource == null)
            sourceResource = project;

	    FacesConfigArtifactEdit edit = null;
	    try {
	        edit = 
	            FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(
	                    sourceResource);
	        FacesConfigType facesConfig = edit.getFacesConfig();
	        if (facesConfig != null) {
	            EList managedBeans = facesConfig.getManagedBean();
	            for (int i = 0; i < managedBeans.size(); i++) {
	                ManagedBeanType managedBean = (ManagedBeanType) managedBeans
	                        .get(i);
	                String sName = managedBean.getManagedBeanName() != null ? managedBean
	                        .getManagedBeanName().getTextContent() : null;
	                if (sName == null)
	                    continue;
		
	                if (sName.equals(sManagedBeanName)) {
	                    retrieveProperties(managedBean);
	                    break;
	                }
	            }
	        }
	    } finally {
	        if (edit != null) {
	            edit.dispose();
	        }
	    }
	}
    }

    /**
     * validate the bean class. return IStatus code of OK (status.getCode ==
     * IStatus.OK) for success or status code of IStatus.ERROR for an error.
     * status.getMessage will return the error string, returns empty string ("")
     * if success
     * 
     * @return IStatus
     */
    private IStatus validateBeanClass() {
    
	// Trailing array brackets are stripped so the element type is checked, e.g. "a.B[][]" becomes
	// "a.B".
	String sClassName = fClassText.getText().trim();
	
	while(sClassName.endsWith("[]")) //$NON-NLS-1$
		sClassName = sClassName.substring(0,sClassName.length()-2);

	// Checks run in a fixed order and only the first failure is reported; an empty class gives
	// INFO, which still leaves the page incomplete.
	String sMessage = "";
	int severity = IStatus.OK;

	// a managed bean class must not be an interface or abstract and
	// must have a public default constructor if it declares constructors

	if (sClassName != null && !sClassName.equals("")) {

	    try {

	        // need IType for detail on class name existence
	        IJavaProject jProj = JavaCore.create(
	                fDataModel.getJsp().getWebModel().getComponent().getProject()).getJavaProject();
	        // Resolves the dotted name in the page's Java project; a missing class gives INFO
	        // rather than ERROR.
	        IType type = jProj.findType(sClassName);
	        
	        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
			IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
			
	        if (type == null) {
		// Class was not found
		severity = IStatus.INFO;
		sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_16,
			sClassName);

	        } else if (type.isInterface()) {
		// Class name is an interface
		severity = IStatus.ERROR;
		sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_17,
			sClassName);

	        } else if (Flags.isAbstract(type.getFlags())) {
		severity = IStatus.ERROR;

		sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_13,
			sClassName);

	        } else if (!PageCodeConfirmation.isSuppressionActive(xmlDoc) &&
	        			isSameTypeNameAsPageCode(type)) {
	    		severity = IStatus.ERROR;
	    		sMessage = Messages.JSFJavaBeanBasicPage_27;
			} else if (isDefaultPackageError(type)){
				severity = IStatus.ERROR;	        	
				sMessage = Messages.JSFJavaBeanBasicPage_28;
			} else if (isPackageProtected(type)){
				severity = IStatus.ERROR;	        	
				sMessage = Messages.JSFJavaBeanBasicPage_29;
		    } else {
			// check if there's a public constructor
			IMethod[] methods = type.getMethods();
			// A class with no declared constructor passes through its implicit one. A class whose
			// only constructor is (String) fails, while one that also declares a public ()
			// constructor passes.
			boolean hasConstructor = false;
			boolean hasValidDefaultConstructor = false;
			if (methods != null && methods.length > 0) {
			    for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				if (method.isConstructor()) {
				    hasConstructor = true;
				    // no parms and public modifier
				    if (method.getNumberOfParameters() == 0
					    && Flags.isPublic(method
						    .getFlags()))
					hasValidDefaultConstructor = true;
				}
			    }
			}

			if (hasConstructor && !hasValidDefaultConstructor) {
			    severity = IStatus.ERROR;

			    sMessage = NLS.bind(
				    Messages.JSFJavaBeanBasicPage_14,
				    sClassName);

			}

		    }

		} catch (JavaModelException e) {
			// A JavaModelException is printed, and the status keeps whatever severity was set
			// before the failure.
			e.printStackTrace();
	}

	} else {
	    severity = IStatus.INFO;
	    sMessage = Messages.JSFJavaBeanBasicPage_15;
	}

	// The plugin class name serves as the status id, with code 0.
	IStatus status = new Status(severity, JavaCodeBehindPlugin.class
		.getName(), 0, sMessage, null);
	return status;
    }

    /**
     * validate the bean name. return IStatus code of OK (status.getCode ==
     * IStatus.OK) for success or status code of IStatus.ERROR for an error.
     * status.getMessage will return the error string, returns empty string ("")
     * if success
     * 
     * @return IStatus
     */
    private IStatus validateBeanName() {
	// An empty name gives INFO. An unchanged name in edit mode skips every check and is OK.
	// Otherwise the Java identifier check runs first, then the page code getter/setter clash, then
	// the taken-name list.
	String sMessage = "";
	int severity = IStatus.OK;

	String newPropertyName;
	String newGetterName = null;
	String newSetterName = null;
	String sBeanName = fNameText.getText().trim();

	if (sBeanName != null && !sBeanName.equals("")) { //$NON-NLS-1$
	    // don't check for edit and no name change
	    if (!(fDataModel.isEdit() && sBeanName.equals(fDataModel
		    .getOldManagedBeanName()))) {
		// validate the bean name is a valid java identifier
		IStatus validationStatus = JavaTypeUtil
			.validatePropertyName(sBeanName);
		// An invalid identifier returns the property-name validator's own status and message
		// unchanged.
		if (!validationStatus.isOK())
		    return validationStatus;
		// since sBeanName is valid Java identifer already,
		// only need to ensure first letter is caps
		// to check if the getter/setter names exist
		newPropertyName = JavaCodeUtil.capitalizeFirst(sBeanName);
		// E.g. "order" is checked against "getOrder" and "setOrder" in the page code's property
		// methods.
		newGetterName = "get" //$NON-NLS-1$
			+ newPropertyName;
		newSetterName = "set" //$NON-NLS-1$
			+ newPropertyName;

			if (fMethodNameList != null && (fMethodNameList.contains(newGetterName) || fMethodNameList.contains(newSetterName) )) {
				// Error: Bean with same name as a property name in pagecode class
				severity = IStatus.ERROR;
				sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_11, sBeanName); //$NON-NLS-1$
			}
		
		// The taken-name check runs only when there is no getter/setter clash, so one error
		// message is shown at a time.
		if (severity == IStatus.OK) {
		    if (fBeanNameList != null && fBeanNameList.contains(sBeanName)) {
			// Error: Bean with same name already exists
			severity = IStatus.ERROR;
			sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_12,
				sBeanName); //$NON-NLS-1$
		    }
		}
	    }

	} else {
	    // Bean name must be specified
	    severity = IStatus.INFO;
	    sMessage = Messages.JSFJavaBeanBasicPage_10;

	}

	IStatus status = new Status(severity, JavaCodeBehindPlugin.class
		.getName(), 0, sMessage, null);

	return status;

    }

    /*
     * validate the page and display the resulting message
     */
    protected boolean validatePage() {
		boolean bEnabled = true;
		
		IStatus status = new Status(IStatus.OK, JavaCodeBehindPlugin.class.getName(), 0, "", null);
	
		// A new bean validates name, then class, and the class only when the name is OK. An
		// existing bean needs a selected row, and its status stays OK.
		if (fDataModel.isNewBean()) {

		    status = validateBeanName();
		    if (status.getSeverity() == IStatus.OK) {
			status = validateBeanClass();
		    }
	
		} else {
		    bEnabled = fTable.getSelectionCount() > 0;
		}
	
		// display message
		if (status.getSeverity() == IStatus.OK || status.getMessage() == null || status.getMessage().equals("")) { //$NON-NLS-1$
		    setMessage(null);
		} else {
			// IStatus.ERROR is 4 while IMessageProvider.ERROR is 3, so it is mapped explicitly.
			// INFO (1) and WARNING (2) already equal INFORMATION and WARNING and pass through as
			// they are.
			if (status.getSeverity() == IStatus.ERROR) {
				// map the status error to the dialog's error message type
				setMessage(status.getMessage(), IMessageProvider.ERROR);
			}
		    else 
		    	setMessage(status.getMessage(), status.getSeverity());
		}
	
		

		// Only an OK status with a selection, when one is needed, completes the page; INFO prompts
		// keep it incomplete.
		if (status.getSeverity() == IStatus.OK && bEnabled) {
		    return true;
		}
		
		return false;
    }

    /*
     * visibility of parts of the wizard page
     */
    private void visiblityOption(boolean isAddNew) {
	// Assumes both areas exist; the existing-bean area is built only outside edit mode, which is
	// also the only mode with the radio buttons that call this.
	fNewBeanParent.setVisible(isAddNew);
	fExistingBeanParent.setVisible(!isAddNew);
	enableButtons();
    }
 
    /**
     * Scope choices for the combo: none, application, session and request. isDefault maps a
     * display string to its value and treats "request" as the default.
     */
    class ScopeType extends ComboDataType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.utils.ComboDataType#initData()
	 */
	protected void initData() {
	    initTable(5);
	    add("none"); //$NON-NLS-1$
	    add("application"); //$NON-NLS-1$
	    add("session"); //$NON-NLS-1$
	    add("request"); //$NON-NLS-1$
	}

	/**
	 * @param displayString
	 * @return true if the display string maps to the default scope
	 */
	boolean isDefault(String displayString) {
	    String v = getValueString(displayString);

	    if (v != null && v.equals("request")) //$NON-NLS-1$
		return true;
	    return false;
	}
    }
}
