/*
 * Drives a wizard page where the user either describes a new bean or picks a managed bean already
 * declared in the project's faces-config files. Every text field, checkbox, radio button and table
 * listener writes into the shared JSFJavaBeanDataModel, marks the wizard dirty and then calls
 * validatePage, which sets the page message and completion. createControl builds the widgets
 * through createPageControl, which reads existing managed beans into the table and a name list,
 * applies edit-mode values and finally loads the page-code getter names. validateBeanName checks a
 * new name against those two lists, and validateBeanClass checks the class through the JDT model.
 * doSetModel copies the widget values back into the data model when the wizard needs them.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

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
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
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
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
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

/**
 * 
 * Wizard page for adding a new JavaBean or selecting an existing managed bean.
 */
public class JSFJavaBeanBasicPage extends WizardPage {

    /**
     * Pixel margin used by createBaseComposite for both the width and height margins of its grid
     * layout.
     */
    private final int MARGIN = 7;

    /**
     * Pixel gap used by createBaseComposite between grid cells, both horizontally and vertically.
     */
    private final int SPACING = 4;

    /**
     * Beans whose class equals this name are left out of the existing-bean list and out of the
     * duplicate-name list built by fillManagedBeans.
     */
    public static final String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.websphere.sdo.internal.DataObjectAccessBeanImpl"; //$NON-NLS-1$

    /**
     * Excluded by fillManagedBeans in the same way as the data object class above.
     */
    public static final String RELATIONAL_DATA_LIST_CLASS = "com.ibm.websphere.sdo.internal.DataListAccessBeanImpl"; //$NON-NLS-1$

    /**
     * Name prefix; fillManagedBeans skips every managed bean whose name starts with it, so such
     * names are neither listed nor checked for duplicates.
     */
    private static final String CODEBEHINDBEAN = "pc_"; //$NON-NLS-1$

    /**
     * Simple names of the methods the page-code model reports as JavaBean properties. Stays null
     * until retrieveMethodNameList runs at the end of createPageControl, so the getter-clash loop
     * in validateBeanName guards against null.
     */
    private Vector fMethodNameList = null;

    /**
     * Every qualifying managed bean name found by fillManagedBeans, filled in edit mode as well,
     * where no table exists. validateBeanName rejects a new name that appears here. Stays null
     * when the project is null or is not a JSF project.
     */
    private String[] fBeanNameList;

    /**
     * Set from the constructor; when true, createPageControl adds the generate-UI checkbox that
     * canFlipToNextPage reads.
     */
    private boolean fGenerateUI = false;

    /**
     * Read once by createPageControl, so allowSelectionOfExistingBean must be called before
     * createControl for the new/existing radio buttons to appear.
     */
    private boolean fAllowSelectionOfExistingBean = false;
    
    /**
     * Owning wizard; each user edit on this page calls setDirty(true) on it.
     */
    JSFJavaBeanWizard wizard = null;

    /**
     * Table of existing managed beans. It is created only when the data model is not in edit mode,
     * so code that touches it first checks isEdit or isNewBean.
     */
    protected Table fTable;

    protected Text fNameText;

    private Text fClassText;

    private Text fDescriptionText;

    private Label fScopeLabel;

    private Label fDescriptionLabel;

    private Combo fScopeCombo;

    private Button fPropertiesButton;

    private Button fShareButton;

    private Button fGenerateUIButton;

    private Button fSelectExistingButton;

    private Composite fNewBeanParent;

    private Composite fExistingBeanParent;

    /**
     * Model shared with the wizard: it holds the mode flags (new bean, edit, managed bean), the
     * old values in edit mode and the results this page collects.
     */
    private JSFJavaBeanDataModel fDataModel;

    /**
     * Supplies the scope display strings for the combo and tells which of them is the default.
     */
    private ScopeType scopes = new ScopeType();

    /**
     * Starts with an empty title and the insert-bean banner image. The table reference is cleared
     * here and assigned only if createPageControl builds it.
     */
    public JSFJavaBeanBasicPage(final JSFJavaBeanWizard wizard,
            JSFJavaBeanDataModel dataModel, String pageName, boolean bGenerateUI) {
        super(pageName,
                "",//$NON-NLS-1$
                JavaBeanPlugin.getDefault().getImageDescriptor("wizban/insrtjbfrm_wiz")); //$NON-NLS-1$
        fDataModel = dataModel;
        fTable = null;
        fGenerateUI = bGenerateUI;
        this.wizard = wizard;
    }

    /**
     * Switches the model to new-bean mode and shows the new-bean fields in place of the
     * existing-bean table. The radio listener revalidates afterwards.
     */
    private void addNewButtonSelected() {
        fDataModel.setNewBean(true);
        visiblityOption(true);
        wizard.setDirty(true);
    }

    /**
     * Must be called before createControl, because createPageControl reads the flag only while it
     * builds the radio buttons.
     */
    void allowSelectionOfExistingBean(boolean allow) {
        fAllowSelectionOfExistingBean = allow;
    }

    /**
     * Opens the JDT type selection dialog for the page's project. On OK it takes the first chosen
     * type, so a multi-type result uses only its first entry. A JavaModelException while building
     * the dialog leaves the class field unchanged.
     */
    private void browseButtonSelected() {
        String str = null;

        IRunnableContext context = new ProgressMonitorDialog(PlatformUI
                .getWorkbench().getActiveWorkbenchWindow().getShell());

        IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

        try {
            //get the type in standard java dialog
            SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI
                    .getWorkbench().getActiveWorkbenchWindow().getShell(),
                    context, project, 2,
                    false);

            dialog.setTitle(Messages.JSFJavaBeanBasicPage_23);

            dialog.setMessage(Messages.JSFJavaBeanBasicPage_24);

            if (dialog.open() == Window.OK) {
                Object[] o = dialog.getResult();
                if(o != null && o.length > 0) {
                    IType type = (IType) o[0];
                    // Using '.' as the nested-type separator gives names like a.b.Outer.Inner
                    // instead of a.b.Outer$Inner.
                    str = type.getFullyQualifiedName('.'); 
                }
                
                //refresh UI
                enableButtons();
            }

        } catch (JavaModelException e) {
        }

        // setText fires the class field's modify listener, which stores the class in the model,
        // updates the Properties button and revalidates the page.
        if (str != null)
            fClassText.setText(str);
    }

    /**
     * Next is offered only while the generate-UI checkbox is checked. A new bean must also pass
     * full validation, while an existing bean needs at least one selected table row.
     */
    public boolean canFlipToNextPage() {
        boolean bEnabled = true;

        if (fGenerateUIButton.getSelection() == false)
            return false;

        if (fDataModel.isNewBean()) {
            if (validatePage() == false)
                return false;
        } else {
            bEnabled = (fTable.getSelectionCount() > 0);
        }

        return bEnabled;
    }

    /**
     * Builds a composite with a grid layout using MARGIN and SPACING, fills it horizontally and
     * gives it the parent's font so child widgets match the dialog.
     */
    protected Composite createBaseComposite(Composite parent, int numColumns,
            boolean makeColumnsEqualWidth) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = MARGIN;
        layout.marginWidth = MARGIN;
        layout.verticalSpacing = SPACING;
        layout.horizontalSpacing = SPACING;

        layout.numColumns = numColumns;
        layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
        composite.setLayout(layout);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(data);
        composite.setFont(parent.getFont());

        return composite;
    }

    /**
     * Order matters: validatePage sets the initial completion state and may post a message, and
     * setMessage(null) then clears that message so the page opens without a complaint before the
     * user has typed anything.
     */
    public void createControl(Composite parent) {

        // top level group
        Composite composite = createWizardPageComposite(parent);

        createPageControl(composite);

        setPageComplete(validatePage());
        setMessage(null);
        setControl(composite);
    }

    /**
     * Builds the optional new/existing selector, the new-bean fields, the existing-bean table and
     * the button row, then loads the state they depend on. Data loading runs after all widgets
     * exist, because the loaders write into them.
     */
    protected void createPageControl(Composite parent) {

        // The new/existing radio pair appears only when existing-bean selection was allowed and
        // the page is not editing a bean.
        if (fAllowSelectionOfExistingBean) {
            Button addNewButton = null;
            GridData gridData = null;

            // new/existing bean selector
            if (fDataModel.isEdit() == false) {
                Composite radioButtonParent = createBaseComposite(parent, 2,
                        false);

                // add a new managed bean
                addNewButton = new Button(radioButtonParent, SWT.RADIO);
                addNewButton.setText(Messages.JSFJavaBeanBasicPage_0);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 1;
                addNewButton.setLayoutData(gridData);
                addNewButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        addNewButtonSelected();
                        setPageComplete(validatePage());
                    }
                });

                // select an existing managed bean
                fSelectExistingButton = new Button(radioButtonParent,
                        SWT.RADIO);
                fSelectExistingButton.setText(Messages.JSFJavaBeanBasicPage_1);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 1;
                fSelectExistingButton.setLayoutData(gridData);
                fSelectExistingButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        fSelectExistingButtonSelected();
                        setPageComplete(validatePage());
                    }
                });

                // While page code is suppressed for the document, choosing an existing bean is
                // disabled. shareButtonSelected enables it again after the page is switched to
                // Java page code.
                if (PageCodeConfirmation.isSuppressionActive()) {
                    fSelectExistingButton.setEnabled(false);
                }

                Label separatorLabel = new Label(radioButtonParent,
                        SWT.SEPARATOR | SWT.HORIZONTAL);
                gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 2;
                gridData.heightHint = 10;
                separatorLabel.setLayoutData(gridData);

                // Only the radio button's look changes here: SWT's setSelection sends no selection
                // event, so addNewButtonSelected is not run.
                addNewButton.setSelection(true);
            }
        }

        // composite for page
        Composite composite = createBaseComposite(parent, 1, false);
        GridData gridData;
        Label emptyLabel;

        // new bean group
        Composite container = new Composite(composite, SWT.NONE);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        // Both the new-bean area and the existing-bean area are children of this container;
        // visiblityOption shows one of them and hides the other.
        container.setLayout(new PageContainerFillLayout(SWT.NONE, 0, 0, 0));

        // --------- New Managed Bean
        fNewBeanParent = PartsUtil.createAreaComposite(container, 3, 4, 1);

        // line
        Label label = new Label(fNewBeanParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        label.setLayoutData(gridData);
        label.setText(Messages.JSFJavaBeanBasicPage_2);

        // first text box for manged bean name
        fNameText = new Text(fNewBeanParent, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        fNameText.setLayoutData(gridData);
        // On every keystroke the name goes into the model and the page is revalidated, so messages
        // follow the text as it is typed.
        fNameText.addModifyListener(new ModifyListener() {
                    public void modifyText(ModifyEvent e) {
                    	wizard.setDirty(true);
                        String nameText = ((Text) e.getSource()).getText();
                        fDataModel.setBeanName(nameText);
                        enableButtons();
                        setPageComplete(validatePage());
                    }
                });

        // line
        emptyLabel = new Label(fNewBeanParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel.setLayoutData(gridData);

        // second text box for class
        label = new Label(fNewBeanParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        label.setLayoutData(gridData);
        label.setText(Messages.JSFJavaBeanBasicPage_3);

        fClassText = new Text(fNewBeanParent, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        fClassText.setLayoutData(gridData);
        // Same flow as the name field: store the class name, enable the Properties button when the
        // text is non-empty, then revalidate.
        fClassText.addModifyListener(new ModifyListener() {
                    public void modifyText(ModifyEvent e) {
                        String nameText = ((Text) e.getSource()).getText();
                        wizard.setDirty(true);
                        fDataModel.setClassName(nameText);
                        enableButtons();
                        setPageComplete(validatePage());
                    }
                });

        Button browseButton = new Button(fNewBeanParent, SWT.PUSH);
        browseButton.setToolTipText(Messages.JSFJavaBeanBasicPage_4);
        Image image = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$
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

        // The browse button shows only an image, so its tooltip text is also given as the
        // accessible name for screen readers.
        browseButton.getAccessible().addAccessibleListener(
                new AccessibleAdapter() {
                    public void getName(AccessibleEvent e) {
                        if (e.childID == ACC.CHILDID_SELF) {
                            e.result = Messages.JSFJavaBeanBasicPage_4;
                        }
                    }
                });

        // shared with page-code option
        // line
        emptyLabel = new Label(fNewBeanParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel.setLayoutData(gridData);

        // line
        fShareButton = new Button(fNewBeanParent, SWT.CHECK);
        fShareButton.setText(Messages.JSFJavaBeanBasicPage_5);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.heightHint = 40;
        fShareButton.setLayoutData(gridData);
        // Checking or unchecking the share option may open confirmation dialogs and switch the
        // page-code language before the page is revalidated.
        fShareButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                shareButtonSelected(((Button) e.getSource()).getSelection());
                setPageComplete(validatePage());
            }
        });

        // -- empty line
        emptyLabel = new Label(fNewBeanParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel.setLayoutData(gridData);

        // ---- managed bean scope ----
        Composite scopeComposite = new Composite(fNewBeanParent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        scopeComposite.setLayout(layout);
        scopeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        scopeComposite.setFont(parent.getFont());

        // line
        fDescriptionLabel = new Label(scopeComposite, SWT.NONE);
        fDescriptionLabel.setText(Messages.JSFJavaBeanBasicPage_7);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        fDescriptionLabel.setLayoutData(gridData);

        // line
        fDescriptionText = new Text(scopeComposite, SWT.MULTI | SWT.BORDER
                | SWT.V_SCROLL | SWT.WRAP);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.heightHint = 30;
        fDescriptionText.setLayoutData(gridData);

        // line
        fScopeLabel = new Label(scopeComposite, SWT.NONE);
        fScopeLabel.setText(Messages.JSFJavaBeanBasicPage_6);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        fScopeLabel.setLayoutData(gridData);

        fScopeCombo = new Combo(scopeComposite, SWT.BORDER | SWT.READ_ONLY);
        gridData = new GridData();
        fScopeCombo.setLayoutData(gridData);
        // Adds the scope display strings in order and preselects the one whose underlying value is
        // "none", as decided by ScopeType.isDefault.
        Object[] o = scopes.getDisplayStringList().toArray();
        for (int i = 0; i < o.length; i++) {
            String s = (String)o[i];
            fScopeCombo.add(s);
            if (scopes.isDefault(s))
                fScopeCombo.select(i);
        }

        // --------- Existing Managed Bean
        if (fDataModel.isEdit() == false) {
            fExistingBeanParent = PartsUtil.createAreaComposite(container, 1,
                    1, 1);

            // label
            Label label2 = new Label(fExistingBeanParent, SWT.NONE);
            label2.setText(Messages.JSFJavaBeanBasicPage_18);
            gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.verticalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            gridData.grabExcessVerticalSpace = true;
            // Size hints use dialog units, so the table scales with the dialog font rather than
            // using fixed pixels.
            gridData.heightHint = convertVerticalDLUsToPixels(64);
            gridData.widthHint = convertHorizontalDLUsToPixels(320);

            // existing beans table
            int style = 67588;//SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER;
            fTable = new Table(fExistingBeanParent, style);
            fTable.setLayoutData(gridData);
            fTable.setHeaderVisible(true);
            fTable.setLinesVisible(true);
            // Columns follow the indices fillManagedBeans writes: 0 is the name, 1 the first
            // description, 2 the class and 3 the scope.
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
            // Selecting a row copies its name and class into the model before the page is
            // revalidated.
            fTable.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    handleTableSelected(e);
                    setPageComplete(validatePage());
                }
            });
        }

        // line
        Label separatorLabel2 = new Label(composite, SWT.SEPARATOR
                | SWT.HORIZONTAL);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.heightHint = 10;
        separatorLabel2.setLayoutData(gridData);

        // The button row uses three equal-width columns with its own margin and spacing, which
        // replace the layout given to it by createAreaComposite.
        layout = new GridLayout();
        layout.marginWidth = 7;
        layout.horizontalSpacing = 4;
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = true;

        // all buttons group
        Composite buttonArea = PartsUtil.createAreaComposite(composite, 3, 1, 1);
        buttonArea.setLayout(layout);


        fPropertiesButton = PartsUtil.createButton(buttonArea, Messages.JSFJavaBeanBasicPage_8, SWT.PUSH, null); 
        // The Properties button does not revalidate, because editing properties does not change
        // the name or class that validatePage checks.
        fPropertiesButton.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                    	propertiesButtonSelected();

                    }
                });
        
        // Add the generate UI option
        if (fGenerateUI) {
            fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
            fGenerateUIButton.setText(Messages.JSFJavaBeanBasicPage_9);
            fGenerateUIButton.setSelection(true);
            
            fGenerateUIButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    handleGenerateUIButton(e);
                }
            });
        }

        // Scope and description start disabled; shareButtonSelected enables them only while the
        // bean is registered as a managed bean.
        fScopeLabel.setEnabled(false);
        fScopeCombo.setEnabled(false);
        fDescriptionLabel.setEnabled(false);
        fDescriptionText.setEnabled(false);

        enableButtons();
        fNameText.setFocus();

        // Must run after the table exists: it fills the table outside edit mode and always builds
        // fBeanNameList for duplicate-name checks.
        fillManagedBeans();

        // For a new bean the share option is checked ahead of time when page code is suppressed or
        // the model already marks the bean as managed. shareButtonSelected is called directly
        // because setSelection sends no event.
        if (fDataModel.isEdit() == false) {
            IDOMDocument doc = fDataModel.getHtmlEditDomain()
                    .getActiveModel().getDocument();

            if (PageCodeConfirmation.isSuppressionActive(doc)
                    || fDataModel.isManagedBean()) {
                fShareButton.setSelection(true);
                shareButtonSelected(true);
            }

        } else {
            // These setText calls fire the modify listeners, so the model's bean and class names
            // and the validation state follow the old values.
            fNameText.setText(fDataModel.getOldManagedBeanName());
            fClassText.setText(fDataModel.getOldManagedBeanClass());
            fShareButton.setSelection(fDataModel.isOldIsManagedBean());
            fDataModel.setManagedBean(fDataModel.isOldIsManagedBean());
            // Only a bean that was previously managed has scope, description and properties in
            // faces-config to load into the page.
            if (fDataModel.isOldIsManagedBean()) {
                fScopeLabel.setEnabled(true);
                fScopeCombo.setEnabled(true);
                fDescriptionLabel.setEnabled(true);
                fDescriptionText.setEnabled(true);
                initializeManagedBean(fDataModel.getOldManagedBeanName());
            }
        }

        // Runs last; createControl calls validatePage only after this returns, so the first full
        // validation already sees the page-code getter names.
        retrieveMethodNameList();
    }

    /**
     * Single-column outer composite that holds everything createPageControl builds.
     */
    protected Composite createWizardPageComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);

        GridData gridData = new GridData();
        composite.setLayoutData(gridData);

        return composite;
    }

    /**
     * Copies the name, class, description and scope widgets into the model's new-bean fields. For
     * an existing bean it also stores the selected rows as a flat array of name and class pairs,
     * and the last selected name overwrites the new bean name.
     */
    protected void doSetModel() {
        // page 1 items
        fDataModel.setNewManagedBeanName(fNameText.getText());
        fDataModel.setNewManagedBeanClass(fClassText.getText());
        fDataModel.setNewManagedBeanDescription(fDescriptionText.getText());
        fDataModel.setNewManagedBeanScope(fScopeCombo.getText());

        if (fDataModel.isNewBean() == false) {
            TableItem[] tableItems = fTable.getSelection();
            if (tableItems != null && tableItems.length > 0) {
                // Two slots per selected row. Example: one row with name myBean and class
                // com.x.Outer$Inner gives ["myBean", "com.x.Outer.Inner"], with '$' turned into
                // '.'.
                String[] beanArray = new String[2 * tableItems.length];
                for (int i = 0; i < tableItems.length; i++) {
                    TableItem item = tableItems[i];
                    fDataModel.setNewManagedBeanName(item.getText(0));
                    beanArray[2 * i] = fDataModel.getNewManagedBeanName();
                    beanArray[2 * i + 1] = item.getText(2).replace('$', '.');
                }
                fDataModel.setExistingManagedBeans(beanArray);
            }
        }
    }

    /**
     * In new-bean mode the Properties button needs a non-empty class text, which is not trimmed,
     * so a lone space still enables it. In existing-bean mode exactly one selected row is needed,
     * because the dialog reads only the first selection.
     */
    protected void enableButtons() {
        if (fDataModel.isNewBean()) {
            String sClassName = fClassText.getText();

            fPropertiesButton.setEnabled(!(sClassName == null || sClassName.equals(""))); //$NON-NLS-1$
        } else {
            fPropertiesButton.setEnabled(fTable.getSelectionCount() == 1);
        }
    }

    /**
     * Reads every faces-config file of a JSF project in read-only mode and keeps each managed bean
     * that has a name and class, an allowed class and a name without the page-code prefix. Every
     * kept name goes into fBeanNameList, duplicates across files included. Table rows are added
     * only outside edit mode.
     */
    private void fillManagedBeans() {
        // The table exists only outside edit mode, so it is cleared only then.
        if (fDataModel.isEdit() == false)
            fTable.removeAll();

        IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

        // Returning here leaves fBeanNameList null, which validateBeanName's loop treats as "no
        // existing names".
        if (project == null)
            return;

        if (JsfProjectUtil.isJsfProject(project)) {
            Vector v = new Vector();
            String[] configFilePaths = JSFFacesConfigUtil
                    .getFacesConfigPaths(project);
            for (int k = 0; k < configFilePaths.length; k++) {
                FacesConfigArtifactEdit edit = null;
                try {
                    // Each artifact edit is opened for read and disposed in the finally block,
                    // even when reading the config fails.
                    edit = FacesConfigArtifactEdit
                            .getFacesConfigArtifactEditForRead(project,
                                    configFilePaths[k]);
                    if (edit != null) {
                        FacesConfigType facesConfig = edit.getFacesConfig();
                        if (facesConfig != null) {
                            EList managedBeans = facesConfig.getManagedBean();
                            for (int i = 0; i < managedBeans.size(); i++) {
                                ManagedBeanType managedBean = (ManagedBeanType) managedBeans
                                        .get(i);

                                String sName = managedBean.getManagedBeanName() != null ? managedBean
                                        .getManagedBeanName().getTextContent()
                                        : null;

                                String sClass = managedBean.getManagedBeanClass() != null ? managedBean
                                        .getManagedBeanClass().getTextContent()
                                        : null;
                                if (sName != null
                                        && sClass != null
                                        && !sClass
                                                .equals(RELATIONAL_DATA_LIST_CLASS)
                                        && !sClass
                                                .equals(RELATIONAL_DATA_OBJECT_CLASS)
                                        && ! sName.startsWith(CODEBEHINDBEAN) 
                                        && sName != null && !sName.equals("")) { //$NON-NLS-1$
                                    v.add(sName);
                                    // isManagedBeanAdded returns false in this class, so every
                                    // kept bean gets a row unless a subclass overrides it to hide
                                    // some.
                                    if (isManagedBeanAdded(sName) == false
                                            && fDataModel.isEdit() == false) {
                                        TableItem tableItem = new TableItem(
                                                fTable, SWT.NONE);
                                        tableItem.setText(0, sName);
                                        if (sClass != null)
                                            tableItem.setText(2, sClass);

                                        if (managedBean.getDescription() != null
                                                && managedBean
                                                        .getDescription().size() > 0) {
                                            // Only the first description element is shown; the
                                            // remaining ones are ignored.
                                            String sDescription = (DescriptionType) managedBean
                                                    .getDescription().get(0) != null ? ((DescriptionType) managedBean
                                                    .getDescription().get(0))
                                                    .getTextContent()
                                                    : null;
                                            if (sDescription != null)
                                                tableItem.setText(1,
                                                        sDescription);
                                        }
                                        String sScope = managedBean
                                                .getManagedBeanScope() != null ? managedBean
                                                .getManagedBeanScope()
                                                .getTextContent()
                                                : null;
                                        if (sScope != null)
                                            tableItem.setText(3, sScope);
                                    }
                                }
                            }
                        }

                    }
                } finally {
                    // Releases the read access taken on this config file before the next path is
                    // opened.
                    if (edit != null) {
                        edit.dispose();                            
                    }
                }
            }
            
            // The names are copied into a String array for the indexed loop in validateBeanName.
            Object[] o = v.toArray();
            fBeanNameList = new String[o.length];
            for (int i = 0; i < o.length; i++)
                fBeanNameList[i] = (String)o[i];
            // Outside edit mode the Properties button state is refreshed after the table contents
            // change.
            if (fDataModel.isEdit() == false)
                enableButtons();
        }
    }

    /**
     * Switches the model to existing-bean mode, shows the table in place of the new-bean fields
     * and marks the wizard dirty.
     */
    private void fSelectExistingButtonSelected() {
        fDataModel.setNewBean(false);
        visiblityOption(false);
        wizard.setDirty(true);
    }

    /**
     * Resolves the file behind the active editor document; returns null when there is no document,
     * and callers then fall back to the project.
     */
    private IResource getCurrentResource() {
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();

        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

        //assume that the document is already existed
        if (xmlDoc != null) {
            return CodeBehindUtil.getFileForPage(xmlDoc);
        }

        return null;
    }

    /**
     * Creates the managed bean operation for the given bean name.
     */
    protected ManagedDataOperation getOperation(String managedBeanName) {
        ManagedDataOperation op = new ManagedDataOperation(getTagName(),
                managedBeanName, fDataModel.getHtmlEditDomain());
        return op;
    }

    /**
     * Looks up the prefix the active document maps to the JSF core taglib URI and appends the tag
     * name; for example, prefix f gives f:useManagedBean.
     */
    protected String getTagName() {
        // get the current document model
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        Document doc = actionTarget.getActiveModel().getDocument();

        // get the prefix used for the JSF core tag library
        TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);

        String tagPrefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
        return tagPrefix + ":useManagedBean"; //$NON-NLS-1$
    }

    /**
     * Only revalidates; canFlipToNextPage reads the checkbox state directly.
     */
    protected void handleGenerateUIButton(SelectionEvent e) {

        setPageComplete(validatePage());
    }

    /**
     * Uses the first selected row and copies its name (column 0) and class (column 2) into the
     * model, then refreshes the Properties button.
     */
    protected void handleTableSelected(SelectionEvent e) {
        TableItem item = fTable.getSelection()[0];
        fDataModel.setBeanName(item.getText(0));
        fDataModel.setClassName(item.getText(2));
        wizard.setDirty(true);
        enableButtons();
    }

    /**
     * In edit mode, finds the bean with this name in the faces-config reached from the current
     * page, or from the project when the page has no file, and loads its scope, first description
     * and managed properties into the page. An empty or null name, a null project or a non-JSF
     * project leave the fields as they are.
     */
    private void initializeManagedBean(String sBeanName) {
        if (sBeanName == null || sBeanName.equals("")) //$NON-NLS-1$
            return;

        IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject(); 

        if (project == null)
            return;

        if (JsfProjectUtil.isJsfProject(project)) {
            IResource sourceResource = getCurrentResource();
            if (sourceResource == null)
                sourceResource = project;

            FacesConfigArtifactEdit edit = null;
            try {
                // The edit handle is released in the finally block, so it is disposed even if a
                // later step throws.
                edit = FacesConfigSchemeUtil
                        .getFacesConfigArtifactEditManagedBeanForRead(sourceResource);

                FacesConfigType facesConfig = edit.getFacesConfig();
                if (facesConfig != null) {

                    EList managedBeans = facesConfig.getManagedBean();
                    for (int i = 0; i < managedBeans.size(); i++) {
                        ManagedBeanType managedBean = (ManagedBeanType) managedBeans
                                .get(i);

                        String sName = managedBean.getManagedBeanName() != null ? managedBean
                                .getManagedBeanName().getTextContent()
                                : null;

                        // The loop does not stop at a match, so if several beans share the name,
                        // the values from the last one are the ones left in the page.
                        if (sName != null && sName.equals(sBeanName)) {
                            String sScope = managedBean
                                    .getManagedBeanScope() != null ? managedBean
                                    .getManagedBeanScope().getTextContent()
                                    : null;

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

    /**
     * Checks to see if the bean class(IType) is within the default java package
     * in an environment where default packages are not supported (1.4+). If the
     * type name includes a package or the compiler level is 1.3 return
     * false, otherwise any bean that is not in a java package should be an
     * error.
     */
    private boolean isDefaultPackageError(IType type) {
        String fullyQualifiedTypeName = type.getFullyQualifiedName();
        int dotIndex = fullyQualifiedTypeName.indexOf('.');

        // Any dot means the type is in a package. For example, com.x.Bean returns false at once,
        // while Bean goes on to the compliance check.
        if (dotIndex != -1)
            return false;

        // ----  Check compiler compliance level for modern compilers ----
        IProject proj = fDataModel.getJsp().getWebModel().getComponent().getProject();
        IScopeContext projectScope = new ProjectScope(proj);
        // Only the project-scope JDT setting is read. A project without its own compliance setting
        // yields null here and is therefore treated as an error, just like a project set to 1.5.
        IEclipsePreferences projectNode = projectScope.getNode(JavaCore.PLUGIN_ID);
        String compilerComplianceLevel = projectNode.get(
                JavaCore.COMPILER_COMPLIANCE, null);
        // If 1.3 compliance -- then no error
        if (compilerComplianceLevel != null
                && compilerComplianceLevel.equals("1.3")) //$NON-NLS-1$
            return false;

        // Non 1.3 compliance -- then this is an error
        return true;
    }

    protected boolean isManagedBeanAdded(String beanName) {
        return false;
    }

    /**
     * Check if the bean is package protected and if the page-code is currently
     * generated and whether the page-code and the bean are in the same package.
     */
    private boolean isPackageProtected(IType type) {
        boolean isPackageProtected = false;
        try {
            int flags = type.getFlags();
            if (Flags.isPackageDefault(flags)) {
                isPackageProtected = true;
                HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
                IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
                // While page code is suppressed there is no page-code package to compare with, so
                // any package-default bean is reported as an error.
                if (PageCodeConfirmation.isSuppressionActive(xmlDoc))
                    return isPackageProtected;
                JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
                try {
                    IType modelType = model.getType();
                    if (modelType == null) {
                        // The page-code type may not be available until its compilation unit has
                        // been prepared, so the lookup is tried a second time.
                        model.prepareCompilationUnitInBackground();
                        modelType = model.getType();
                    }
                    String pagecodePackageName = modelType
                            .getPackageFragment().getElementName();
                    String packageName = type.getPackageFragment()
                            .getElementName();
                    // A package-default bean in the same package as the page code is accessible
                    // from it, so it is not reported.
                    if (packageName.equals(pagecodePackageName))
                        isPackageProtected = false;
                } catch (Exception e) {
                    // Any failure while reading the page-code model is printed, and the result
                    // stays true for a package-default type.
                    e.printStackTrace();
                } finally {
                    // The model returned by getCBModel is released on every path.
                    model.release();
                }
            }
        } catch (JavaModelException jme) {
            jme.printStackTrace();
        }
        return isPackageProtected;
    }

    /**
     * Check if the bean and page-code type names are the same.
     */
    private boolean isSameTypeNameAsPageCode(IType type) {
        boolean sameName = false;
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

        JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
        try {
            IType modelType = model.getType();
            if (modelType == null) {
                model.prepareCompilationUnitInBackground();
                modelType = model.getType();
            }
            if (modelType != null) {
                String pagecodeFileName = modelType.getElementName();
                String fileName = type.getElementName();
                // Only simple names are compared. For example, a bean com.a.Index and page code
                // pagecode.Index count as the same name even though their packages differ.
                if (fileName.equals(pagecodeFileName))
                    sameName = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            model.release();
        }

        return sameName;
    }

    /**
     * Opens the property editor for the class in the text field, or for the class of the selected
     * row. For an existing bean it first reloads the stored properties from faces-config so the
     * dialog starts from them. On OK the dialog's list replaces the model's property list.
     */
    private void propertiesButtonSelected() {
        String className = null;

        if (fDataModel.isNewBean()) {
            className = fClassText.getText();

            fDataModel.isEdit();
        } else {
            className = fTable.getSelection()[0].getText(2);
            // TableItem.getText() without an index returns column 0, which is the bean name.
            retrieveProperties(fTable.getSelection()[0].getText());
        }

        Iterator propertiesIterator = null;
        // With no property list in the model, the dialog receives a null iterator.
        if (fDataModel.getManagedPropertiesList() != null)
            propertiesIterator = fDataModel.getManagedPropertiesList()
                    .iterator();

        JSFJavaBeanPropertyDialog dlg = new JSFJavaBeanPropertyDialog(getShell(),
                className, propertiesIterator, !fDataModel.isNewBean(),
                fDataModel.isManagedBean());
        if (dlg.open() == Window.OK) {
            fDataModel.setManagedPropertiesList(dlg.getListValues());
        }
    }

    /**
     * Collects the simple method names the page-code model reports as JavaBean properties. Any
     * failure is printed, which leaves the list partly filled or empty, and the model is always
     * released.
     */
    private void retrieveMethodNameList() {
        fMethodNameList = new Vector();

        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

        JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
        try {
            List properties = model.getJavaBeanProperties();

            for (int i = 0; i < properties.size(); i++) {
                IMethod method = (IMethod) properties.get(i);
                fMethodNameList.add(method.getElementName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            model.release();
        }

    }

    /**
     * Reads javadoc tags property0, property1 and so on until the first one that is missing, so a
     * gap stops the scan. Each value is split at its first '='; for example, title=Hello=World
     * gives property title and value Hello=World. The resulting jsp:setProperty entries replace
     * the model's property list.
     */
    void retrieveProperties(JavaDocInfo jDocInfo) {
        String sProperty = null;

        List workList = new Vector();
        for (int i = 0; (sProperty = jDocInfo.getCommentForTag("property" + i)) != null; i++) { //$NON-NLS-1$
            String propertyName = sProperty.substring(0, sProperty.indexOf("=")); //$NON-NLS-1$
            String propertyValue = sProperty.substring(sProperty.indexOf("=") + 1); //$NON-NLS-1$

            InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
            ieNew.pushAttribute("property", propertyName); //$NON-NLS-1$
            ieNew.pushAttribute("value", propertyValue); //$NON-NLS-1$
            workList.add(ieNew);
        }

        fDataModel.setManagedPropertiesList(workList);
    }

    /**
     * Turns each managed property into a jsp:setProperty element, choosing the first of null
     * value, plain value, list entries and map entries that is present. A property with none of
     * these is not added to the list.
     */
    private void retrieveProperties(ManagedBeanType managedBean) {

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

            String propertyClass = managedProperty.getPropertyClass() != null ? managedProperty
                    .getPropertyClass().getTextContent()
                    : null;
            if (propertyClass != null)
                ieNew.pushAttribute("type", propertyClass); //$NON-NLS-1$

            // A null value is stored as the literal text Null and takes priority over any other
            // value form.
            if (managedProperty.getNullValue() != null) {
                ieNew.pushAttribute("value", "Null"); //$NON-NLS-1$ //$NON-NLS-2$
                workList.add(ieNew);
            } else if (managedProperty.getValue() != null) {
                ieNew
                        .pushAttribute("value", //$NON-NLS-1$
                                managedProperty.getValue() != null ? managedProperty
                                        .getValue().getTextContent()
                                        : null);
                workList.add(ieNew);
            } else if (managedProperty.getListEntries() != null) {
                ListEntriesType listEntries = managedProperty.getListEntries();
                String sValueClass = listEntries.getValueClass() != null ? listEntries
                        .getValueClass().getTextContent()
                        : null;
                if (sValueClass != null)
                    ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$

                // List null entries are placed before the values, so the original order is not
                // kept. For example, one null entry and values a and b give ["Null", "a", "b"].
                Vector v = new Vector();
                for (int i = 0; i < listEntries.getNullValue().size(); i++)
                    v.add("Null"); //$NON-NLS-1$

                for (int i = 0; i < listEntries.getValue().size(); i++) {
                    ValueType valueType = (ValueType) listEntries.getValue()
                            .get(i);
                    String value = valueType != null ? valueType
                            .getTextContent() : null;
                    v.add(value);
                }
                ieNew.setData(v);
                workList.add(ieNew);
            } else if (managedProperty.getMapEntries() != null) {
                MapEntriesType mapEntries = managedProperty.getMapEntries();
                String sKeyClass = mapEntries.getKeyClass() != null ? mapEntries
                        .getKeyClass().getTextContent()
                        : null;
                if (sKeyClass != null)
                    ieNew.pushAttribute("keyClass", sKeyClass); //$NON-NLS-1$

                String sValueClass = mapEntries.getValueClass() != null ? mapEntries
                        .getValueClass().getTextContent()
                        : null;
                if (sValueClass != null)
                    ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$

                // Map entries are flattened into key and value pairs; for example, k1 to v1 and k2
                // to v2 give ["k1", "v1", "k2", "v2"].
                Vector v = new Vector();
                for (int i = 0; i < mapEntries.getMapEntry().size(); i++) {
                    MapEntryType mapEntry = (MapEntryType) mapEntries
                            .getMapEntry().get(i);
                    v.add(mapEntry.getKey().getTextContent());
                    v.add(mapEntry.getValue().getTextContent());
                }
                ieNew.setData(v);
                workList.add(ieNew);
            }
        }

        fDataModel.setManagedPropertiesList(workList);
    }

    /**
     * Loads the managed properties of the first bean with this name in the faces-config reached
     * from the current page or the project. It does nothing for a null or non-JSF project.
     */
    private void retrieveProperties(String sManagedBeanName) {
        IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

        if (project == null)
            return;

        if (JsfProjectUtil.isJsfProject(project)) {
            IResource sourceResource = getCurrentResource();
            if (sourceResource == null)
                sourceResource = project;

            FacesConfigArtifactEdit edit = null;
            try {
                edit = FacesConfigSchemeUtil
                        .getFacesConfigArtifactEditManagedBeanForRead(sourceResource);

                FacesConfigType facesConfig = edit.getFacesConfig();
                if (facesConfig != null) {

                    EList managedBeans = facesConfig.getManagedBean();
                    for (int i = 0; i < managedBeans.size(); i++) {
                        ManagedBeanType managedBean = (ManagedBeanType) managedBeans
                                .get(i);

                        String sName = managedBean.getManagedBeanName() != null ? managedBean
                                .getManagedBeanName().getTextContent()
                                : null;

                        // Unlike initializeManagedBean, this stops at the first matching bean.
                        if (sName != null && sName.equals(sManagedBeanName)) {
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
     * Records whether the bean is to be registered as a managed bean. In edit mode, unchecking a
     * previously managed bean asks for confirmation, and a refusal puts the checkbox and the model
     * back to managed. Unchecking while page code is suppressed switches the page to Java page
     * code, or restores the check if the user declines.
     */
    private void shareButtonSelected(boolean checked) {
        fDataModel.setManagedBean(checked);
        
        boolean confirmed = true;
        // The confirmation is asked only when an existing managed registration would be removed,
        // not when the option is checked.
        if (fDataModel.isEdit() && fDataModel.isOldIsManagedBean()
                && checked == false) {
            if (MessageDialog
                    .openConfirm(
                            PlatformUI.getWorkbench()
                                    .getActiveWorkbenchWindow().getShell(),
                            Messages.JSFJavaBeanBasicPage_25, 
                            Messages.JSFJavaBeanBasicPage_26)) {
                fDataModel.setManagedBean(false);
            } else {
                fDataModel.setManagedBean(true);
                fShareButton.setSelection(true);
                confirmed = false;
            }
        }
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

        if (confirmed) {
            // Switch the page to Java page-code
            if (PageCodeConfirmation.isSuppressionActive(xmlDoc)
                    && checked == false) {
                if (PageCodeConfirmation.isPageCodeOK(getShell(), xmlDoc)) {
                    ICBLanguage cbAdapter = CodeBehindCoreUtil
                            .getICBLanguage(xmlDoc);
                    ICBLanguageFactory javaFactory = CodeBehindLanguageRegistry
                            .getRegistry().getCodeBehindLanguageFactory(
                                    "java"); //$NON-NLS-1$
                    ILocationGenerator locGen = javaFactory
                            .getLocationGenerator();
                    IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);

                    // The new page-code location comes from the Java language factory's generator
                    // for this JSP file, and the page's code-behind language is switched to java
                    // there.
                    IPath newPath = locGen.getLocationForJSP(jspFile);
                    cbAdapter.switchLanguage("java", //$NON-NLS-1$
                            newPath, false);

                    // Page code is now visible, so the existing-bean radio that was disabled
                    // during suppression is enabled again outside edit mode.
                    if (fAllowSelectionOfExistingBean && fSelectExistingButton != null)
                        if (fSelectExistingButton != null
                                && fDataModel.isEdit() == false)
                            fSelectExistingButton.setEnabled(true);
                } else {
                    // The user declined the switch, so the bean stays managed and the local flag
                    // follows, which keeps scope and description enabled below.
                    fDataModel.setManagedBean(true);
                    fShareButton.setSelection(true);
                    checked = true;
                }
            }
        }

        // Scope and description are editable only while the bean is to be managed.
        fScopeLabel.setEnabled(checked);
        fScopeCombo.setEnabled(checked);
        fDescriptionLabel.setEnabled(checked);
        fDescriptionText.setEnabled(checked);

        enableButtons();
        wizard.setDirty(true);
    }

    /**
     * Checks the class name and returns the first problem found, in this order: not found (INFO),
     * interface, abstract, same simple name as visible page code, default package,
     * package-protected, no public no-argument constructor. An empty name gives INFO. Any INFO
     * status still keeps validatePage from completing the page.
     */
    private IStatus validateBeanClass() {
        /* Specific validations: The class name should not be an interface or be abstract. */
        String sClassName = fClassText.getText().trim();
        // Array markers are removed pair by pair, so com.x.Bean[][] is checked as com.x.Bean.
        while (sClassName.endsWith("[]")) //$NON-NLS-1$
            sClassName = sClassName.substring(0, sClassName.length() - 2);
        String sMessage = ""; //$NON-NLS-1$
        int severity = IStatus.OK;
        if (sClassName != null && !sClassName.equals("")) { //$NON-NLS-1$
            try {
                IJavaProject jProj = JavaCore.create(
                        fDataModel.getJsp().getWebModel().getComponent().getProject()).getJavaProject();
                IType type = jProj.findType(sClassName);

                HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
                IDOMDocument xmlDoc = actionTarget.getActiveModel()
                        .getDocument();

                if (type == null) {
                    /* Either package name is wrong or the class name. */
                    severity = IStatus.INFO;
                    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_16, sClassName);
                } else if (type.isInterface()) {
                    /* It should not be an interface. */
                    severity = IStatus.ERROR;
                    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_17, sClassName);
                } else if (Flags.isAbstract(type.getFlags())) {
                    /* It should not be an abstract. */
                    severity = IStatus.ERROR;
                    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_13, sClassName);
                } else if (!PageCodeConfirmation.isSuppressionActive(xmlDoc)
                        && (isSameTypeNameAsPageCode(type))) {
                    // bean's type name is the same as page-code (and page-code is visible)
                    severity = IStatus.ERROR;
                    sMessage = Messages.JSFJavaBeanBasicPage_27;
                } else if (isDefaultPackageError(type)) {
                    // If source level compiler does not allow default packages
                    severity = IStatus.ERROR;
                    sMessage = Messages.JSFJavaBeanBasicPage_28;
                } else if (isPackageProtected(type)) {
                    severity = IStatus.ERROR;
                    // If bean is package protected and not in the page-code's package
                    sMessage = Messages.JSFJavaBeanBasicPage_29;
                } else {
                    // It doesn't define a zero-parameter constructor.
                    IMethod[] methods = type.getMethods();
                    // A class that declares no constructors has the implicit public no-argument
                    // one, so the error below needs at least one declared constructor and none
                    // that is public with no parameters.
                    boolean hasConstructor = false;
                    boolean hasValidDefaultConstructor = false;
                    if (methods != null && methods.length > 0) {
                        for (int i = 0; i < methods.length; i++) {
                            IMethod method = methods[i];
                            if (method.isConstructor()) {
                                hasConstructor = true;
                                // must have public constructor with 0 parameters
                                if (method.getNumberOfParameters() == 0
                                        && Flags.isPublic(method.getFlags()))
                                    hasValidDefaultConstructor = true;
                            }
                        }
                    }
                    if (hasConstructor && !hasValidDefaultConstructor) {
                        severity = IStatus.ERROR;
                        sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_14, sClassName);
                    }
                }
            } catch (JavaModelException e) {
                // A JavaModelException is printed, and the status keeps whatever severity and
                // message were set before it was thrown.
                e.printStackTrace();
            }
        } else {
            severity = IStatus.INFO;
            sMessage = Messages.JSFJavaBeanBasicPage_15;
        }
        IStatus status = new Status(severity,
                JavaCodeBehindPlugin.class.getName(), 0, sMessage, null);

        return status;
    }

    /*
     * Validate the managed bean name and return the corresponding status.
     */
    private IStatus validateBeanName() {
        String sBeanName = fNameText.getText().trim();
        String sMessage = ""; //$NON-NLS-1$
        int severity = IStatus.OK;
        if (sBeanName != null && !sBeanName.equals("")) { //$NON-NLS-1$
            if (fDataModel.isEdit() == false
                    || (fDataModel.isEdit() && !sBeanName.equals(fDataModel
                            .getOldManagedBeanName()))) {
                // Validation of Name of Property.
                IStatus status;
                if (!(status = JavaTypeUtil.validatePropertyName(sBeanName))
                        .isOK())
                    return status;

                for (int i = 0; fMethodNameList != null
                        && i < fMethodNameList.size(); i++) {
                    // A bean named customer clashes when the page code already has getCustomer,
                    // since the new bean's getter would use that name.
                    if (("get" + JavaCodeUtil.capitalizeFirst(sBeanName)).equals(fMethodNameList.get(i))) {//$NON-NLS-1$
                        severity = IStatus.ERROR;
                        sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_11, sBeanName);
                        break;
                    }
                }
                if (severity == IStatus.OK) {
                    for (int i = 0; fBeanNameList != null
                            && i < fBeanNameList.length; i++) {
                        if (sBeanName.equals(fBeanNameList[i])) {
                            severity = IStatus.ERROR;
                            sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_12, sBeanName);
                            break;
                        }
                    }
                }
            }
        } else { // name is empty
            severity = IStatus.INFO;
            sMessage = Messages.JSFJavaBeanBasicPage_10;
        }
        IStatus status = new Status(severity,
                JavaCodeBehindPlugin.class.getName(), 0, sMessage, null);

        return status;
    }

    /**
     * For a new bean, the class is validated only after the name passes. For an existing bean,
     * only the table selection counts. The page is complete only when the status is OK and, in
     * existing mode, a row is selected, so INFO messages also block completion.
     */
    protected boolean validatePage() {
        IStatus status = new Status(IStatus.OK,
                JavaCodeBehindPlugin.class.getName(), 0, "", null); //$NON-NLS-1$

        boolean bEnabled = true;
        if (fDataModel.isNewBean()) {
            status = validateBeanName();
            if (status.getSeverity() == IStatus.OK)
                status = validateBeanClass();
        } else
            bEnabled = fTable.getSelectionCount() > 0;

        if (status.getSeverity() == IStatus.OK
                || status.getMessage() == null
                || status.getMessage().equals(""))//$NON-NLS-1$
            setMessage(null);
        else {
            // IStatus.ERROR does not share its number with IMessageProvider.ERROR, so it is mapped
            // here. INFO and WARNING have the same numbers as the message types and are passed
            // through unchanged.
            if(status.getSeverity() == IStatus.ERROR)
            setMessage(status.getMessage(), IMessageProvider.ERROR);
            else
                setMessage(status.getMessage(), status.getSeverity());
        }

        if (status.getSeverity() == IStatus.OK && bEnabled)
            return true;
        else
            return false;
    }

    /**
     * Shows one area and hides the other; it is called only from the radio buttons, which exist
     * only outside edit mode, when the existing-bean area has also been built.
     */
    private void visiblityOption(boolean isAddNew) {
        fNewBeanParent.setVisible(isAddNew);
        fExistingBeanParent.setVisible(!isAddNew);

        enableButtons();
    }

    /**
     * Scope choices for the combo: none, application, session and request, in that order.
     */
    class ScopeType extends ComboDataType {

        /* (non-Javadoc)
         * @see com.ibm.etools.webedit.utils.ComboDataType#initData()
         */
        protected void initData() {
        	initTable( 5 );
            add("none"); //$NON-NLS-1$
            add("application"); //$NON-NLS-1$
            add("session"); //$NON-NLS-1$
            add("request"); //$NON-NLS-1$
        }

        /**
         * Maps a display string back to its value through ComboDataType and treats the value none
         * as the default scope.
         */
        boolean isDefault(String displayString) {
            String v = getValueString(displayString);
            if (v != null && v.equals("none")) //$NON-NLS-1$
                return true;
            return false;
        }
    }

}
