/*
 * Abstract wizard page that builds the SWT controls for a class-generating or mapping-based page,
 * fills them from an IModel2RegionData, keeps them in step with it, validates it and turns widget
 * events into region data changes. createControl calls the subclass's createComponents, then
 * initContent, then updateView, then installs the composite as the page control. Events flow
 * through handleEvent, which records the last event and hands it to the subclass's
 * handleComponents. That usually reaches handleClassRDP or handleClassPage, which update the
 * region data and call signalRegionDataChanged with a key. handleRegionDataChanged receives
 * changed keys, passes each to updateOnKey, and reruns updateView for "packageFragment".
 * updateView refreshes widgets, button states and page completion, collecting problems in the
 * shared pageStatus.
 */
package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.UIComponents;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.SuperInterfaceSelectionDialog;
import com.ibm.etools.webtools.wizards.basic.TypeRegionDataPage;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.util.TypeSearchEngine;
import com.ibm.etools.webtools.wizards.util.WizardPageStatus;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Integrates the Model2RegionData class with the WizardPage framework.
 */
public abstract class Model2RegionDataPage extends TypeRegionDataPage {
    /**
     * A model label equal to this marks "no generation model"; createGenerationControl builds no
     * model combo when every label in getModelLabels equals it.
     */
    protected static final String DUMMY_MODEL_NAME = "None";
    /**
     * Counter handed out by getPriority, which post-increments it so calls return 0, 1, 2 and so
     * on; validatePage resets it to 0 before recording the no-projects error.
     */
    protected int priority = 0;

    protected static final int GRID_COLUMNS = 2;

    // new to this page
    protected Button gateButton = null;
    /**
     * Project row widgets, taken from indexes 0, 1 and 2 of the createProjectControl result; they
     * are only assigned by the RDP builders (createClassRDPBasicControls and
     * createMappingRDPControls), so they stay null on plain and gated pages.
     */
    protected Label projLabel = null;
    protected Text projText = null;
    protected Button projButton = null;

    /**
     * Context combo and id text come from the map returned by createBasicStanzaInfoControl; the
     * reuse and generate radios come from the subclass's createBackingControl map in
     * createMappingBasedRDP.
     */
    protected Label contextLabel = null;
    protected Combo contextCombo = null;
    protected Label idLabel = null;
    protected Text idText = null;
    protected Button nothingRadio = null;
    protected Button reuseRadio = null;
    protected Button generateRadio = null;

    // method stub checkboxes
    protected Button iAMButton = null;
    /**
     * Method stub checkboxes are matched by identity in handleClassPage and set in
     * initMethodStubs, which dereferences all three without a null check, so the subclass must
     * create them in createMethodStubsControl before initMethodStubs runs.
     */
    protected Button cFSButton = null;
    protected Button dcButton = null;

    // new and different for the dsp
    protected Button wtPublicButton = null;
    /**
     * Together with wtPublicButton, these checkboxes are created by createModifierControls and
     * mirror the region data's isPublic, isAbstract and isFinal flags.
     */
    protected Button wtAbstractButton = null;
    protected Button wtFinalButton = null;
    /**
     * The viewer shows the super interfaces of the type region data; its content provider is built
     * lazily by getSuperInterfaceContentProvider and the add and remove buttons are wired in
     * createSuperInterfaceControl.
     */
    protected TableViewer wtSuperInterfaceViewer = null;
    protected IStructuredContentProvider wtSuperInterfaceContentProvider = null;
    protected ILabelProvider wtSuperInterfaceLabelProvider = null;
    protected Button wtAddSuperInterfaceButton = null;
    protected Button wtRemoveSuperInterfaceButton = null;

    /**
     * Constructor for Model2RegionDataPage.
     */
    public Model2RegionDataPage() {
        super();
    }
    /**
     * Constructor for Model2RegionDataPage.
     * 
     * @param pn
     */
    public Model2RegionDataPage(String pn) {
        super(pn);
    }

    public Model2RegionDataPage(String pn, String title, ImageDescriptor titleImage) {
        super(pn, title, titleImage);
    }

    // Public methods

    /**
     * Returns the region data of this page as an IModel2RegionData.
     */
    public IModel2RegionData getModel2RegionData() {
        // Casts the inherited region data; the page assumes it was given an IModel2RegionData, and
        // any other region data type fails here with a ClassCastException, as well as in every
        // method that starts from this one.
        return (IModel2RegionData) this.getRegionData();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Widgets must exist before initContent writes region data into them, and updateView
        // relies on that content to enable controls and validate, so the order is create, init,
        // update, and only then setControl with the subclass's composite.
        IModel2RegionData srd = getModel2RegionData();

        Composite child = createComponents(parent, srd);

        this.initContent(srd);
        this.updateView(srd);

        this.setControl(child);

    }

    /**
     * The subclass builds the whole widget tree under parent, typically through one of the
     * createClassBased or createMappingBased builders below, and returns the composite that
     * becomes the page control.
     */
    public abstract Composite createComponents(Composite parent, IModel2RegionData srd);

    // Protected methods

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {

        // When the page appears, the class name text is fully selected so typing replaces it; the
        // null check covers mapping pages that never build a class name field.
        super.setVisible(visible);
        if (visible) {
            if (wtClassNameText != null) {
                wtClassNameText.selectAll();
            }
        }
    }

    /**
     * Fill in the parts of the page common to classes
     */
    protected Composite createClassBasicControls(Composite c, String cnl, String cnt) {
        // Builds the package row and then the class name row; package widgets come from indexes 1
        // and 2 of createPackageControl and class name widgets from indexes 0 and 1 of
        // createClassNameControl, and each is tagged with its field name under the "name" data
        // key.
        Object[] oa = null;

        oa = createPackageControl(c);
        wtJavaPackageText = (Text) oa[1];
        wtJavaPackageText.setData("name", "wtJavaPackageText"); // TBD use symbolic constant and discuss
        wtJavaPackageBrowseButton = (Button) oa[2];
        wtJavaPackageBrowseButton.setData("name", "wtJavaPackageBrowseButton"); // TBD use symbolic constant and
        // discuss

        oa = this.createClassNameControl(c, cnl, cnt);
        wtClassNameLabel = (Label) oa[0];
        wtClassNameLabel.setData("name", "wtClassNameLabel"); // TBD use symbolic constant and discuss
        wtClassNameText = (Text) oa[1];
        wtClassNameText.setData("name", "wtClassNameText"); // TBD use symbolic constant and discuss

        // The region data prefix prefills the class name when present; initClassNameText later
        // writes the same value again from the same source.
        String cn = getRegionData().getPrefix();
        if (cn != null) {
            wtClassNameText.setText(cn);
        }

        return c;
    }

    /**
     * Fill in the parts common to classes that are used in controllers and model objects
     */
    protected Composite createClassRDPBasicControls(Composite c, String cnl, String cnt) {
        // Places the project row above the package and class name rows, so class RDP pages get
        // project, package and class name in that order.
        Object[] projControl = createProjectControl(c);
        projLabel = (Label) projControl[0];
        projText = (Text) projControl[1];
        projButton = (Button) projControl[2];

        return createClassBasicControls(c, cnl, cnt);
    }

    /**
     * Builds a package row by hand instead of through UIComponents: a label in the parent, then a
     * three-column composite holding the text, a default label and a right-aligned browse button.
     * The page listens for Modify on the text and Selection on the button so both reach
     * handleEvent, and scn is bound into the text's tooltip.
     */
    protected Composite createPackageSelectionControl(Composite c, String scn) {
        Label javaPackageLabel = new Label(c, SWT.NONE);
        javaPackageLabel.setText(ResourceHandler.wizards_common_cp_package_label);

        Composite javaPackageComposite = createBaseComposite(c, 3);
        wtJavaPackageText = WidgetUtils.createText(javaPackageComposite);
        wtJavaPackageText.addListener(SWT.Modify, this);

        wtDefaultLabel = new Label(javaPackageComposite, SWT.NONE);
        wtDefaultLabel.setText(ResourceHandler.wizards_common_cp_package_label_default);

        wtJavaPackageBrowseButton = new Button(javaPackageComposite, SWT.PUSH);
        wtJavaPackageBrowseButton.setText(ResourceHandler.Button_Browse_r_UI_);
        wtJavaPackageBrowseButton.addListener(SWT.Selection, this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
        wtJavaPackageBrowseButton.setLayoutData(data);

        wtJavaPackageText.setToolTipText(NLS.bind(ResourceHandler.wizard_common_destinationPackage_text_tip, scn));
        wtJavaPackageBrowseButton.setToolTipText(ResourceHandler.wizard_common_destinationPackage_browse_tip);
        wtJavaPackageBrowseButton.setText(ResourceHandler.Button_Browse_r_UI_);

        return c;
    }

    protected Object[] createClassNameControl(Composite c, String cnl, String cnt) {
        // The returned array is read by createClassBasicControls as label at index 0 and text at
        // index 1.
        return UIComponents.createLabeledText(c, cnl, this, cnt);
    }

    /**
     * Shared control on the Class page.
     */
    public Object[] createSuperclassControl(Composite c) {
        // The page is passed as listener for both the text and the browse button;
        // createAdvancedOptions reads the text at index 1 and the button at index 2.
        return UIComponents.createSuperclassControl(c,
                ResourceHandler.wizards_common_cp_superclass_label, this,
                ResourceHandler.wizards_common_cp_superclass_text_tip, ResourceHandler.Button_Browse_s_UI_, this,
                ResourceHandler.wizards_common_cp_superclass_browse_tip);
    }

    /**
     * Label, then a two-column composite with the table on the left and a one-column button
     * composite on the right. The viewer's input is the type region data itself, so its content
     * provider lists that object's super interfaces and a refresh re-reads them after add or
     * remove; the table asks for 60 pixels of height and fills the rest.
     */
    protected void createSuperInterfaceControl(Composite c) {
        Label superInterfaceLabel = new Label(c, SWT.NONE);
        superInterfaceLabel.setText(ResourceHandler.wizards_common_cp_interfaces_group_label);
        superInterfaceLabel.setToolTipText(ResourceHandler.wizards_common_cp_interfaces_group_tip);

        Composite superInterfaceComposite = createBaseComposite(c, 2);
        wtSuperInterfaceViewer = new TableViewer(superInterfaceComposite, SWT.BORDER);
        wtSuperInterfaceViewer.setContentProvider(getSuperInterfaceContentProvider());
        wtSuperInterfaceViewer.setLabelProvider(getSuperInterfaceLabelProvider());
        wtSuperInterfaceViewer.addSelectionChangedListener(this);
        wtSuperInterfaceViewer.setInput(this.getTypeRegionData());
        GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
        data.heightHint = 60;
        wtSuperInterfaceViewer.getTable().setLayoutData(data);

        Composite buttonComposite = createBaseComposite(superInterfaceComposite, 1, GridData.HORIZONTAL_ALIGN_CENTER);
        wtAddSuperInterfaceButton = new Button(buttonComposite, SWT.PUSH);
        wtRemoveSuperInterfaceButton = new Button(buttonComposite, SWT.PUSH);
        createAddRemoveButtons(wtAddSuperInterfaceButton, wtRemoveSuperInterfaceButton);

        wtAddSuperInterfaceButton.setToolTipText(ResourceHandler.wizard_common_interfaces_add_tip);
        wtRemoveSuperInterfaceButton.setToolTipText(ResourceHandler.wizard_common_interfaces_remove_tip);
    }

    /**
     * Common styling of add and remove button pair
     */
    protected void createAddRemoveButtons(Button addButton, Button removeButton) {
        // Both buttons send Selection events to this page and fill their column horizontally, so
        // they line up at the same width in the one-column button composite.
        addButton.setText(ResourceHandler.Button_Add__UI_);
        addButton.addListener(SWT.Selection, this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        addButton.setLayoutData(data);

        removeButton.setText(ResourceHandler.Button_Remove__UI_);
        removeButton.addListener(SWT.Selection, this);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        removeButton.setLayoutData(data);
    }

    /**
     * Fill in the optional controls pane
     */
    protected Composite createAdvancedOptions(Composite c) {
        // Advanced rows are stacked in this order: modifiers, superclass, super interfaces, then
        // the subclass's method stub checkboxes.
        createModifierControls(c);
        Object[] oa = this.createSuperclassControl(c);
        wtSuperClassText = (Text) oa[1];
        wtSuperClassButton = (Button) oa[2];
        createSuperInterfaceControl(c);
        createMethodStubsControl(c);

        return c;
    }

    protected void createModifierControls(Composite c) {
        // The helper gets three as the checkbox count and four labels; indexes 1 to 3 of its
        // result are the public, abstract and final checkboxes in the order of the last three
        // labels.
        Object controls[] = UIComponents.createCheckboxRowControl(c, 3, new String[]{
                ResourceHandler.wizards_common_cp_modifiers_group_label,
                ResourceHandler.wizards_common_cp_modifiers_public_label,
                ResourceHandler.wizards_common_cp_modifiers_abstract_label,
                ResourceHandler.wizards_common_cp_modifiers_final_label});
        wtPublicButton = (Button) controls[1];
        wtPublicButton.setData("name", "wtPublicButton"); // TBD use symbolic constant and discuss
        wtAbstractButton = (Button) controls[2];
        wtAbstractButton.setData("name", "wtAbstractButton"); // TBD use symbolic constant and discuss
        wtFinalButton = (Button) controls[3];
        wtFinalButton.setData("name", "wtFinalButton"); // TBD use symbolic constant and discuss
        wtPublicButton.addListener(SWT.Selection, this);
        wtPublicButton.setToolTipText(ResourceHandler.wizards_common_cp_modifiers_public_tip);
        wtAbstractButton.addListener(SWT.Selection, this);
        wtAbstractButton.setToolTipText(ResourceHandler.wizards_common_cp_modifiers_abstract_tip);
        wtFinalButton.addListener(SWT.Selection, this);
        wtFinalButton.setToolTipText(ResourceHandler.wizards_common_cp_modifiers_final_tip);
    }

    /**
     * The subclass creates the stub checkboxes here, including the three fields matched in
     * handleClassPage.
     */
    protected abstract void createMethodStubsControl(Composite c);

    /**
     * Generation-related controls are common across object types
     */
    protected Composite createGenerationControl(Composite c) {
        // Chooses between three cases from the model labels. A single DUMMY_MODEL_NAME label
        // builds no combo and activates the first known model id. Labels such as {"None", "None"}
        // also build nothing, while {"None", "X"} builds the combo and description. The combo
        // preselects the current model's label, falling back to index 0 if that label is absent,
        // or the region data's default index when there is no current model.
        GridData data = null;
        String[] modelLabels = getModelLabels();
        if (modelLabels.length == 1 && modelLabels[0].equals(DUMMY_MODEL_NAME)) {
            // no generation model to choose from: take the first known model id
            if (fCodeGenModelIds != null && fCodeGenModelIds.length >= 1) {
                handleNewModelSelected(fCodeGenModelIds[0]);
            }
        } else {
            // beware: if the array just contains DUMMY_MODEL_NAME's it means
            // we have no possible generationModels

            boolean allNone = true;

            // The loop stops at the first label that is not DUMMY_MODEL_NAME, which is enough to
            // prove there is a real model to offer.
            for (int i = 0; i < modelLabels.length; i++) {
                if (!modelLabels[i].equals(DUMMY_MODEL_NAME)) {
                    allNone = false;
                    break;
                }
            }
            if (!allNone) {
                // Records in the inherited flag that this page built a model section.
                fHasModelSection = true;
                wtModelCombo = new Combo(c, SWT.READ_ONLY);
                wtModelCombo.setItems(getModelLabels());

                if (getRegionData().getCurrentCodeGenModel() != null) {
                    String currentModelLabel = getRegionData().getCurrentCodeGenModel().getLabel();
                    // indexOf returns -1 when the current model's label is not among the combo
                    // items, and the first entry is selected instead.
                    int index = wtModelCombo.indexOf(currentModelLabel);
                    if (index == -1) {
                        index = 0;
                    }
                    wtModelCombo.select(index);
                } else {
                    // SWT's Combo.select ignores an index that is out of range, so a default index
                    // beyond the item list leaves the combo without a selection.
                    wtModelCombo.select(getRegionData().getDefaultCodeGenModelIndex());
                }

                // Combo.select does not send a Selection event, so the inherited handler is called
                // directly to bring the region data in line with the preselected entry before any
                // user action.
                handleModelComboSelection();

                data = new GridData(GridData.FILL_HORIZONTAL);
                wtModelCombo.setLayoutData(data);
                wtModelCombo.addListener(SWT.Selection, this);

                // The description hook runs after the combo so the text area sits below it; it
                // assigns wtModelDescriptionText, which the tooltip line after this block uses.
                createDescriptionControl(c);

            }
        }

        wtModelCombo.setToolTipText(ResourceHandler.wizards_common_rdp_models_combo_tip);

        wtModelDescriptionText.setToolTipText(ResourceHandler.wizards_common_rdp_models_textarea_tip);

        return c;
    }

    /**
     * Generation-related controls are common across object types hook for overriding, always called from
     * #createGenerationControl
     */
    protected void createDescriptionControl(Composite c) {

        // Creates a labeled text area holding the region data's model description; index 1 of the
        // helper's result is the Text kept in wtModelDescriptionText.
        Object[] dc = null;
        dc = UIComponents.createLabeledTextArea(c, ResourceHandler.wizards_common_rdp_models_textarea_label,
                getRegionData().getModelDescription());
        wtModelDescriptionText = (Text) dc[1];
    }

    /**
     * Create the basic page for Java Class content.
     *
     * @param child Composite
     * @param cnl String
     * @param cnt String
     * @return Composite
     */
    public Composite createClassPageControls(Composite child, String cnl, String cnt) {

        // Class pages without a project row: package and class name, a two-column separator, then
        // the advanced options, with no generation section.
        createClassBasicControls(child, cnl, cnt);
        WidgetUtils.createSeparator(child, 2);
        createAdvancedOptions(child);

        return child;
    }

    // Fill in the rest of the Class based RDP controls.
    public Composite createClassRDPControls(Composite c, String cnl, String cnt) {

        // Full class RDP layout: project, package and class name, separator, advanced options,
        // separator, then the model generation section.
        createClassRDPBasicControls(c, cnl, cnt);
        WidgetUtils.createSeparator(c, 2);
        createAdvancedOptions(c);
        WidgetUtils.createSeparator(c, 2);
        createGenerationControl(c);

        return c;
    }

    /**
     * Create the basic information pane.
     */
    public Composite createClassBasedRDP(Composite parent, String infopopID, String cnl, String cnt) {
        // The help context is attached to the parent before any child controls are built.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);
        Composite child = this.createClassRDPControls(parent, cnl, cnt);
        return child;
    }

    public Composite createGatedClassBasedPage(Composite c, String infopopID, String gl, String gt, String cnl,
            String cnt) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(c, infopopID);
        // A gated page starts with the gate checkbox, which reports to this page, then a
        // separator, then the ordinary class page controls in the same composite.
        gateButton = UIComponents.createGateControl(c, gl, this, gt);
        WidgetUtils.createSeparator(c, 2);

        return createClassPageControls(c, cnl, cnt);
    }

    /**
     * Create the basic page for Java Class content.
     *
     * @param parent Composite
     * @param infopopID String
     * @param cnl String
     * @param cnt String
     * @return Composite
     */
    public Composite createClassBasedPage(Composite parent, String infopopID, String cnl, String cnt) {

        // Same layout as the gated variant without the gate and without a project row.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);

        return createClassPageControls(parent, cnl, cnt);
    }

    /**
     * Mapping RDP pages add the subclass's backing control below a separator. Its map must hold
     * "reuse.radio", "reuse", "generate.radio" and "generate.combo"; the "reuse" entry is cast to
     * SimpleReuseControl, and the combo replaces wtModelCombo so the model handling and update
     * methods act on it.
     */
    public Composite createMappingBasedRDP(Composite parent, String infopopID, String cfl, String idls, String idts) {

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);

        Composite child = createMappingRDPControls(parent, cfl, idls, idts);

        WidgetUtils.createSeparator(child, 2);

        Map bcOut = createBackingControl(child);
        reuseRadio = (Button) bcOut.get("reuse.radio");
        reuseRadio.setData("name", "reuseRadio"); // TBD use symbolic constant and discuss
        setReuseControl((SimpleReuseControl) bcOut.get("reuse"));
        // Reads the control back through getReuseControl, so the subclass's setReuseControl and
        // getReuseControl must store and return the same object.
        getReuseControl().setData("name", "reuseControl"); // TBD use symbolic constant and discuss
        generateRadio = (Button) bcOut.get("generate.radio");
        generateRadio.setData("name", "generateRadio"); // TBD use symbolic constant and discuss
        wtModelCombo = (Combo) bcOut.get("generate.combo");
        wtModelCombo.setData("name", "wtModelCombo"); // TBD use symbolic constant and discuss

        return child;
    }

    public Composite createMappingBasedPage(Composite parent, String infopopID, String cfl, String idls, String idts) {

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);

        // Mapping pages without the project row and without the backing control.
        return this.createMappingPageControls(parent, cfl, idls, idts);
    }

    /**
     * Mapping RDP controls
     */
    public Composite createMappingRDPControls(Composite c, String cfl, String idls, String idts) {
        // Places the project row above the context selector and id field of the mapping page.
        Object[] projOut = createProjectControl(c);
        projLabel = (Label) projOut[0];
        projText = (Text) projOut[1];
        projButton = (Button) projOut[2];

        return createMappingPageControls(c, cfl, idls, idts);
    }

    public Composite createMappingPageControls(Composite c, String cfl, String idls, String idts) {
        // The helper's map is read by fixed keys for the context combo and label and the id text
        // and label; the returned composite is whatever the subclass's createOtherControls
        // returns.
        Map bsicOut = createBasicStanzaInfoControl(c, cfl, idls, idts);
        contextLabel = (Label) bsicOut.get("labeledCombo.label");
        contextCombo = (Combo) bsicOut.get("labeledCombo.combo");
        contextCombo.setData("name", "contextCombo"); // TBD use symbolic constant and discuss

        idLabel = (Label) bsicOut.get("labeledText.label");
        idText = (Text) bsicOut.get("labeledText.text");
        idText.setData("name", "idText"); // TBD use symbolic constant and discuss

        return createOtherControls(c);
    }

    /**
     * Additional controls that vary by subclass should overload this method.
     *
     * @param c Composite
     * @return Composite
     */
    protected abstract Composite createOtherControls(Composite c);

    public Composite createGatedMappingBasedPage(Composite c, String infopopID, String kom, String idls,
            String gateLabel, String gateTip, String idts) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(c, infopopID);
        // The gate helper returns a new composite at index 0 and the gate checkbox at index 1, and
        // the mapping controls go into that child composite rather than into c.
        Object[] o = UIComponents.createGateInPage(c, gateLabel, gateTip, this);
        Composite child = (Composite) o[0];
        gateButton = (Button) o[1];

        WidgetUtils.createSeparator(child, 2);

        return createMappingPageControls(child, kom, idls, idts);
    }

    public Object[] createProjectControl(Composite c) {
        // The page is the listener for the browse button; callers read label, text and button at
        // indexes 0, 1 and 2.
        return UIComponents.createComponentControl(c, ResourceHandler.wizards_common_rdp_project_label,
                ResourceHandler.wizards_common_rdp_project_text_tip, ResourceHandler.Button_Browse_o_UI_, this,
                ResourceHandler.wizards_common_rdp_project_button_tip);
    }

    public Object[] createPackageControl(Composite c) {
        // Callers read the package text at index 1 and the browse button at index 2.
        return UIComponents.createPackageControl(c, ResourceHandler.wizards_common_cp_package_label, this,
                ResourceHandler.wizards_common_cp_package_text_tip, ResourceHandler.Button_Browse_w_UI_, this,
                ResourceHandler.wizards_common_cp_package_button_tip);
    }

    /**
     * Create the basic stanza info control
     */
    public Map createBasicStanzaInfoControl(Composite child, String cfl, String idls, String idts) {

        // Collects the widget settings as string keys for UIComponents; the page listens on both
        // the context combo and the mapping text. Seven entries are put, and the initial capacity
        // of 6 is only a sizing hint, so the HashMap grows as needed.
        Map inMap = new HashMap(6);
        inMap.put("composite", child);
        inMap.put("context.combo.listener", this);
        inMap.put("context.label.text", cfl);
        inMap.put("context.combo.tip", ResourceHandler.wizard_common_SCF_combo_tip);
        inMap.put("mapping.text.listener", this);
        inMap.put("mapping.label.text", idls);
        inMap.put("mapping.text.tip", idts);

        return UIComponents.createBasicStanzaInfoControl(inMap);
    }

    /**
     * Must return the map keys read in createMappingBasedRDP; a missing key leaves a null that the
     * following setData calls dereference.
     */
    public abstract Map createBackingControl(Composite c);

    /**
     * The subclass picks one of the init variants below, such as initClassRDP or initMappingRDP,
     * to fill its widgets from srd.
     */
    protected abstract void initContent(IModel2RegionData srd);

    protected void initPackageText(IModel2RegionData srd) {
        // The null and disposed checks let this run on page variants that never built a package
        // row, and a null package name leaves the text unchanged.
        String jpn = WizardUtils.getJavaPackageName(srd);

        if (wtJavaPackageText != null && !wtJavaPackageText.isDisposed() && jpn != null) {
            wtJavaPackageText.setText(jpn);
        }
    }

    protected void initModelCombo(IModel2RegionData srd) {
        // Selects the combo entry whose text equals the model id, then maps the combo's selection
        // index onto getModelIds by position. For example, a selection of 2 with three ids
        // activates ids[2], and no selection (-1) activates nothing. Combo items come from
        // getModelLabels, so the id only matches an item whose text equals it.
        String mId = srd.getModelId();
        if (wtModelCombo != null && mId != null) {
            int index = wtModelCombo.indexOf(mId);
            if (index != -1) {
                wtModelCombo.select(index);
            }

            String[] modelIDs = getModelIds();
            int i = wtModelCombo.getSelectionIndex();
            if (i >= 0 && i < modelIDs.length) {
                handleNewModelSelected((modelIDs[i]));
            }
        }
    }

    protected void initClassNameText(IModel2RegionData srd) {

        // A null prefix or a missing or disposed class name text leaves the widget unchanged.
        String p = srd.getPrefix();

        if (wtClassNameText != null && !wtClassNameText.isDisposed() && p != null) {
            wtClassNameText.setText(p);
        }
    }

    protected void initPublicButton(IModel2RegionData srd) {
        // Each modifier checkbox is set from the matching region data flag, and the step is
        // skipped when the modifier row was not built.
        if (wtPublicButton != null) {
            wtPublicButton.setSelection(srd.isPublic());
        }
    }

    protected void initAbstractButton(IModel2RegionData srd) {
        if (wtAbstractButton != null) {
            wtAbstractButton.setSelection(srd.isAbstract());
        }
    }

    protected void initFinalButton(IModel2RegionData srd) {
        if (wtFinalButton != null) {
            wtFinalButton.setSelection(srd.isFinal());
        }
    }

    protected void initSuperClassText(IModel2RegionData srd) {
        // A resolved superclass wins over the default name; when both are null the text is left as
        // it is.
        IType sc = srd.getSuperClass();

        // the default name is used unless a superclass is already set
        String sct = srd.getDefaultSuperClassName();

        if (sc != null) {
            sct = sc.getFullyQualifiedName();

            assert (sct != null && sct.length() > 0);
        }

        if (wtSuperClassText != null && !wtSuperClassText.isDisposed() && sct != null) {
            wtSuperClassText.setText(sct);
        }
    }

    protected void initSuperInterfaceViewer(IModel2RegionData srd) {
    }

    protected void initClassPage(IModel2RegionData srd) {
        // Runs in a fixed order: package text, then the inherited initContent, then model combo,
        // class name, modifiers, superclass and interfaces. initOtherContents comes last so
        // subclass values land after the common ones.
        initPackageText(srd);
        super.initContent();

        initModelCombo(srd);
        initClassNameText(srd);
        initPublicButton(srd);
        initAbstractButton(srd);
        initFinalButton(srd);
        initSuperClassText(srd);
        initSuperInterfaceViewer(srd);
        initOtherContents(srd);
    }

    protected void initClassRDP(IModel2RegionData srd) {
        // Class RDP pages fill the project text first, then the class page, then the reuse and
        // model backing controls.
        initProjectControl(srd);
        initClassPage(srd);
        initBackingControl(srd);
    }

    protected void initMappingRDP(IModel2RegionData srd) {
        // Same order as initClassRDP with the mapping page in the middle.
        initProjectControl(srd);
        initMappingPage(srd);
        initBackingControl(srd);
    }

    protected void initGatedMappingPage(IModel2RegionData srd) {
        initMappingPage(srd);
    }

    protected void initGatedClassPage(IModel2RegionData srd) {
        initClassPage(srd);
    }

    protected void initMappingPage(IModel2RegionData srd) {
        // initBasicStanzaInfoControl already calls initIDControl, so initIDControl runs twice per
        // call here and implementations must give the same result when repeated.
        initBasicStanzaInfoControl(srd);
        initIDControl(srd);
        initOtherContents(srd);
    }

    protected abstract void initOtherContents(IModel2RegionData srd);

    protected void initBackingControl(IModel2RegionData srd) {
        // Reuse control first, then the model combo selection.
        initReuseControl(srd);
        initModel(srd);
    }

    protected abstract void initReuseControl(IModel2RegionData srd);

    protected void initModel(IModel2RegionData srd) {
        // Looks up the label at the region data's default index and selects it by text. With
        // labels {"A", "B"} and default 1, "B" is found and selected, while a default of 2 selects
        // nothing. wtModelCombo must already exist here.
        int defaultModelIndex = srd.getDefaultCodeGenModelIndex();

        if (getModelLabels().length > defaultModelIndex) {
            String modelLabel = getModelLabels()[defaultModelIndex];
            int index = wtModelCombo.indexOf(modelLabel);
            if (index != -1) {
                wtModelCombo.select(index);
            }
        }
    }

    protected void initProjectControl(IModel2RegionData srd) {
        // With no project the name stays empty, so the project text is cleared rather than left
        // with an older value.
        IProject p = Model2Util.getProject(srd);

        String pn = "";
        if (p != null) {
            pn = p.getName();
        }

        if (projText != null && !projText.isDisposed() && pn != null) {
            projText.setText(pn);
        }
    }

    protected void initBasicStanzaInfoControl(IModel2RegionData srd) {
        // The context selector is set before the id control.
        initContextSelector(srd);
        initIDControl(srd);
    }

    protected abstract void initContextSelector(IModel2RegionData srd);

    protected abstract void initIDControl(IModel2RegionData srd);

    protected void updateView(IModel2RegionData srd) {
        // Without a project every control is disabled through ableAll(false). With one, the
        // subclass refresh runs with the event last recorded by handleEvent, or without an event
        // when none has been recorded yet. Button states and page completion are recomputed in
        // both cases.
        assert (srd != null);
        if (hasProjects(srd)) {
            Event e = srd.getLastEvent();
            if (e == null) {
                updateComponents(srd);
            } else {
                updateComponents(srd, e);
            }
        } else {
            ableAll(false);
        }

        updateButtonStates(srd);

        setPageComplete(validatePage(srd));
    }

    // For the base class handle the case where something must be done if the
    // user already has at least one project
    protected boolean hasProjects(IModel2RegionData srd) {
        // Only the region data's project decides this; subclasses can override it to require more.
        if (srd.getProject() != null) {
            return true;
        }
        return false;
    }

    protected abstract void updateComponents(IModel2RegionData srd);

    protected abstract void updateComponents(IModel2RegionData srd, Event e);

    protected void updateClassPageControls(IModel2RegionData srd, Event e) {

        // Skips refreshing the widget that fired the event so the text being typed is not
        // overwritten. For example, a keystroke in the class name text refreshes the package and
        // superclass from the region data but leaves the class name alone. Modifiers, interfaces,
        // stubs and subclass controls refresh regardless of the source.
        Widget source = e.widget;

        if (source != wtJavaPackageText) {
            updatePackage(srd);
        }

        if (source != wtClassNameText) {
            updateClassname(srd);
        }

        if (source != wtSuperClassText) {
            this.updateSuperclass(srd);
        }

        updateModifiers(srd);
        updateInterfaces(srd);
        updateMethodStubs(srd);
        updateOtherControls(srd, e);
    }

    protected void updateClassRDP(IModel2RegionData srd, Event e) {
        // Enables everything, then refreshes project, class controls and backing controls in that
        // order.
        ableAll(true);
        updateProjectControl(srd);
        updateClassPageControls(srd, e);
        updateBackingControl(srd);
    }

    protected void updateClassRDP(IModel2RegionData srd) {
        // Without an event only the controls are enabled; no widget content is refreshed.
        ableAll(true);
    }

    protected void updateMappingRDP(IModel2RegionData srd, Event e) {

        // Without a context the page disables all but its main control; with one it enables all
        // and refreshes project, mapping fields and backing controls.
        if (hasContext(srd)) {
            ableAll(true);
            updateProjectControl(srd);
            updateMappingPageControls(srd, e);
            updateBackingControl(srd);
        } else {
            ableAllButMainControl(false);
        }

        updateButtonStates(srd);
    }

    protected abstract boolean hasContext(IModel2RegionData srd);

    protected void updateMappingRDP(IModel2RegionData srd) {

        // Event-free variant: only enabling follows hasContext, and no widget content is
        // refreshed.
        if (hasContext(srd)) {
            ableAll(true);
        } else {
            ableAllButMainControl(false);
        }

        updateButtonStates(srd);
    }

    protected abstract void updateBackingControl(IModel2RegionData srd);

    protected void updateMappingPage(IModel2RegionData srd, Event e) {
        // Unlike updateMappingRDP, a page with context is not re-enabled here; only its mapping
        // fields are refreshed.
        if (hasContext(srd)) {
            updateMappingPageControls(srd, e);
        } else {
            ableAllButMainControl(false);
        }

        updateButtonStates(srd);
    }

    protected void updateClassPage(IModel2RegionData srd, Event e, boolean enabled) {
        // enabled decides between a full enable-and-refresh and disabling all but the main
        // control; button states are updated either way.
        if (enabled) {
            ableAll(true);
            updateClassPageControls(srd, e);
        } else {
            ableAllButMainControl(false);
        }

        updateButtonStates(srd);
    }

    protected void updateGatedClassPage(IModel2RegionData srd, Event e, boolean enabled) {
        // The gate checkbox is set to match enabled before the rest of the page is enabled or
        // disabled.
        this.updateGate(enabled);
        updateClassPage(srd, e, enabled);
    }

    protected void updateMappingPageControls(IModel2RegionData srd, Event e) {
        // The id text is not refreshed when it fired the event, so typing in it is not
        // overwritten.
        updateContextSelector(srd);

        if (e.widget != idText) {
            updateIDControl(srd);
        }

        updateOtherControls(srd, e);
    }

    protected void updateMappingPageControls(IModel2RegionData srd) {
        // Event-free variant that refreshes all three parts, including the id text.
        updateContextSelector(srd);
        updateIDControl(srd);
        updateOtherControls(srd);
    }

    protected abstract void updateContextSelector(IModel2RegionData srd);

    protected abstract void updateOtherControls(IModel2RegionData srd, Event e);

    protected abstract void updateOtherControls(IModel2RegionData srd);

    protected abstract void updateIDControl(IModel2RegionData srd);

    protected void updateProjectControl(IModel2RegionData srd) {
        // projText is read before the null check further down, so this must only run on pages that
        // built the project row.
        String uiPn = projText.getText();

        if (uiPn == null) {
            uiPn = "";
        }

        String rdPn = WizardUtils.getProjectName(srd);

        // Writes only when the names differ, since SWT's setText sends a Modify event even when
        // the text is unchanged.
        if (projText != null && !projText.isDisposed() && rdPn != null && !uiPn.equals(rdPn)) {
            projText.setText(rdPn);
        }
    }

    protected void updatePackage(IModel2RegionData srd) {
        // A null package name from the region data leaves the text untouched, and equal names skip
        // the setText and its Modify event.
        String newPn = WizardUtils.getJavaPackageName(srd);
        String oldPn = wtJavaPackageText.getText();

        if (newPn != null && !newPn.equals(oldPn)) {
            wtJavaPackageText.setText(newPn);
        }
    }

    protected void updateClassname(IModel2RegionData srd) {
        // Same compare-before-write rule as updatePackage, using the region data's class name.
        String cn = srd.getClassname();

        if (cn != null && !cn.equals(wtClassNameText.getText())) {
            wtClassNameText.setText(cn);
        }
    }

    protected void updateSuperclass(IModel2RegionData srd) {
        // Only a resolved superclass is written back; while the typed name does not resolve, the
        // user's text stays as typed.
        if (srd.getSuperClass() != null) {
            String scn = srd.getSuperClass().getFullyQualifiedName();
            if (scn != null && !scn.equals(wtSuperClassText.getText())) {
                wtSuperClassText.setText(scn);
            }
        }
    }

    protected void updateModifiers(IModel2RegionData srd) {
        // TBD -- no-op for now
    }

    protected void updateInterfaces(IModel2RegionData srd) {
        // TBD -- no-op for now
    }

    protected abstract void updateMethodStubs(IModel2RegionData srd);

    protected abstract void updateButtonStates(IModel2RegionData srd);

    protected void updateClassPageButtonStates(IModel2RegionData srd, boolean enabled) {
        // When enabled, the inherited button logic decides; when disabled, both browse buttons are
        // turned off directly and must exist.
        if (enabled) {
            super.updateButtonStates();
        } else {
            wtJavaPackageBrowseButton.setEnabled(false);
            wtSuperClassButton.setEnabled(false);
        }
    }

    protected void updateBackingControl(IModel2RegionData srd, boolean reloadReuse) {
        // With a reuse control, all four backing widgets are first switched off and then only the
        // branch chosen by the region data is switched back on. Reuse selects its radio and
        // enables the reuse control, and generate selects its radio and enables the model combo.
        // Without a reuse control only the combo's enabled state follows isGenerate. reloadReuse
        // refills the reuse control from srd before this.
        if (this.hasReuseControl()) {
            if (reloadReuse) {
                initReuseControl(srd);
            }

            reuseRadio.setSelection(false);
            this.getReuseControl().setEnabled(false);
            generateRadio.setSelection(false);
            wtModelCombo.setEnabled(false);

            if (srd.isNothing()) {
                assert (false); // this shouldn't be happening
            } else if (srd.isReuse()) {
                reuseRadio.setSelection(true);
                this.getReuseControl().setEnabled(true);
            } else if (srd.isGenerate()) {
                updateGenerateControl(true);
                generateRadio.setSelection(true);
                wtModelCombo.setEnabled(true);
            }
        } else {
            updateGenerateControl(srd);
        }
    }

    protected abstract boolean hasReuseControl();

    protected void updateGenerateControl(IModel2RegionData srd) {
        // The model combo is enabled exactly when the region data is in generate mode.
        updateGenerateControl(srd.isGenerate());
    }

    protected void updateGate(boolean b) {
        // gateButton is only set by the gated builders, so this requires a gated page.
        gateButton.setSelection(b);
    }

    protected void updateGenerateControl(boolean b) {
        wtModelCombo.setEnabled(b);
    }

    protected abstract void updateReuseControl(boolean enabled);

    protected abstract void validateIDControl(IModel2RegionData srd);

    /**
     * Errors, warnings and information messages from all validate methods collect here;
     * validatePage clears it before each run that follows a run which left something.
     */
    protected WizardPageStatus pageStatus = new WizardPageStatus();

    protected boolean isError() {
        return pageStatus.isError();
    }

    protected void clearStatus() {
        pageStatus.clearAll();
    }

    protected IStatus getWorstStatus() {
        // Severity order is error, then warning, then the first information entry; an empty status
        // gives null.
        IStatus status = pageStatus.getError();
        if (status == null) {
            status = pageStatus.getWarning();
        }
        if (status == null && pageStatus.getInformationList().size() != 0) {
            status = (IStatus) pageStatus.getInformationList().firstElement();
        }
        return status;
    }

    protected String getWorstMessage() {
        IStatus status = getWorstStatus();
        if (status != null) {
            return status.getMessage();
        }
        return null;
    }

    protected void displayStatus() {
        // With a message, errors show as ERROR and warnings as WARNING, while information only
        // clears the message. For example, a page holding just an information entry shows no
        // message at all.
        String worst = getWorstMessage();

        if (WizardUtils.isEmpty(worst)) {
            String status = null;

            if (pageStatus.isError()) {
                status = "error";
            } else if (pageStatus.isWarning()) {
                status = "warning";
            }

            if (status == null) {
                setMessage(null);
            } else {
                assert (false);
            }
        } else {
            if (pageStatus.isError()) {
                setMessage(worst, IMessageProvider.ERROR);
            } else if (pageStatus.isWarning()) {
                setMessage(worst, IMessageProvider.WARNING);
            } else {
                setMessage(null);
            }
        }
    }

    protected int getPriority() {
        // Returns the current value and then increments it, so successive calls give 0, 1, 2 and
        // so on.
        return priority++;
    }

    protected boolean validatePage(IModel2RegionData srd) {
        // The previous worst status is kept so the message is only redisplayed when validation
        // produces a different status object. Statuses are compared by identity, not by equals.
        IStatus then = getWorstStatus();
        if (then != null) {
            // Clearing before validation keeps messages from an earlier run from building up in
            // pageStatus.
            clearStatus();
            setMessage(null);
        }

        if (hasProjects(srd)) {
            validateComponents(srd);

            // Record and display problems, if any
            IStatus now = getWorstStatus();
            // When both the earlier and the new worst status are null, nothing is redisplayed and
            // the message cleared above stays cleared.
            if (now != then) {
                displayStatus();
            }

            // Only errors block completion; warnings and information still allow the page to
            // finish.
            return !isError();
        }
        WizardUtils.trace(this, ".validatePage: ERROR: no projects");

        // Without a project, the no-projects error is the only problem recorded, and the page is
        // reported incomplete.
        priority = 0;
        pageStatus.addErrorMessage(getNoProjectsError());
        displayStatus();

        return false;
    }

    protected abstract String getNoProjectsError();

    protected abstract void validateComponents(IModel2RegionData srd);

    protected void validateMappingRDP(IModel2RegionData srd) {
        // Checks stop at the first missing piece, so a page with no project reports only that
        // error and not the context error. Project and context must both be present before the
        // detailed project, mapping and backing checks run.
        if (Model2Util.getProject(srd) == null) {
            pageStatus.addErrorMessage(ResourceHandler.Dialog_select_project_message);
        } else if (!hasContext(srd)) {
            pageStatus.addErrorMessage(ResourceHandler.wizard_common_mapping_error);
        } else {
            validateProjectControl(srd);
            validateMappingPageControls(srd);
            validateBackingControl(srd);
        }
    }

    protected void validateClassRDP(IModel2RegionData srd) {
        // Class RDP pages check the project first and then run project, class and backing checks,
        // with no context requirement.
        if (srd.getProject() == null) {
            pageStatus.addErrorMessage(ResourceHandler.Dialog_select_project_message);
        } else {
            validateProjectControl(srd);
            validateClassPageControls(srd);
            validateBackingControl(srd);
        }
    }

    protected void validateClassPage(IModel2RegionData srd) {
        // Same as validateClassRDP without the backing control checks.
        if (srd.getProject() == null) {
            pageStatus.addErrorMessage(ResourceHandler.Dialog_select_project_message);
        } else {
            validateProjectControl(srd);
            validateClassPageControls(srd);
        }
    }

    protected void validateMappingPage(IModel2RegionData srd) {
        validateMappingPageControls(srd);
    }

    protected void validateMappingPageControls(IModel2RegionData srd) {
        // Checks run in order: context, id, then subclass controls.
        validateContext(srd);
        validateIDControl(srd);
        validateOtherControls(srd);
    }

    protected void validateGenerateControl(IModel2RegionData srd) {
        // Flags an error when the region data reports the selected model id as a reuse model,
        // since generation cannot use it.
        String mid = srd.getModelId();

        if (srd.isReuseModel(mid)) {
            pageStatus.addErrorMessage(ResourceHandler.wizard_common_error_noReuse);
        }
    }

    protected void validateReuseControl(IModel2RegionData srd) {
    }

    protected abstract void validateBackingControl(IModel2RegionData srd);

    protected void validateClassPageControls(IModel2RegionData srd) {
        // Fixed order: package, class name, superclass, modifiers, interfaces, stubs, then
        // subclass controls. Later checks such as validateSuperclassType look at errors recorded
        // by earlier ones.
        validatePackage(srd);
        validateClassName(srd);
        validateSuperclass(srd);
        validateModifiers(srd);
        validateInterfaces(srd);
        validateStubs(srd);
        validateOtherControls(srd);
    }

    protected void validateProjectControl(IModel2RegionData srd) {
        // TBD -- We don't know if the project contents are consistent
        // with the selected project?
    }

    protected void validatePackage(IModel2RegionData srd) {
        // Validates the package text in the widget rather than the region data; a null or empty
        // reason means the name is usable.
        String msg = whyCanINotUsePackageText(getPackageText());
        if (!WizardUtils.isEmpty(msg)) {
            pageStatus.addErrorMessage(msg);
        }
    }

    protected void validateClassName(IModel2RegionData srd) {
        // Reports at most one class name problem, chosen in order: empty name, no package
        // fragment, an existing compilation unit, then an invalid Java name. For example, a name
        // whose file already exists in the selected package yields only the file-exists error,
        // even if the name would also fail the Java name check.
        String cn = srd.getClassname();
        String msg = null;

        if (WizardUtils.isEmpty(cn)) {
            msg = NLS.bind(ResourceHandler.wizards_common_type_badname_prefix,
                    ResourceHandler.wizard_common_type_emptyname);

            pageStatus.addErrorMessage(msg);
        } else {
            IPackageFragment pf = srd.getJavaPackageFragment();
            if (pf == null) {
                msg = ResourceHandler.wizards_common_project_tryagain;
                pageStatus.addErrorMessage(msg);
            } else {
                // The compilation unit name is derived from the class name by
                // WizardUtils.prefix2filename and looked up in the selected package.
                ICompilationUnit file = pf.getCompilationUnit(WizardUtils.prefix2filename(cn));
                if (file.exists()) {
                    msg = NLS.bind(ResourceHandler.wizard_common_file_exists, file.getElementName());
                    pageStatus.addErrorMessage(msg);
                } else {
                    msg = WizardUtils.whyIsJavaClassNameInvalid(cn, srd);
                    if (msg != null) {
                        pageStatus.addErrorMessage(msg);
                    }
                }
            }
        }
    }

    protected abstract void validateSuperclass(IModel2RegionData srd);

    protected void validateSuperclassName(IModel2RegionData srd) {
        // An error is recorded whenever the region data holds no resolved superclass. The message
        // names the typed text, or the empty-name text when the field is blank.
        IType sc = srd.getSuperClass();
        String scn = wtSuperClassText.getText();
        if (sc == null) {
            String specific = null;
            if (WizardUtils.isEmpty(scn)) {
                specific = ResourceHandler.wizard_common_type_emptyname;
            } else {
                specific = scn;
            }
            pageStatus.addErrorMessage(NLS.bind(ResourceHandler.wizards_common_superclass_badname_prefix, specific));
        }
    }

    protected void validateSuperclassType(IModel2RegionData srd, String fqcn) {
        // Runs only when no error has been recorded yet, so an unresolved superclass caught
        // earlier by validateSuperclassName keeps this from checking a null type. Callers should
        // run the name check first.
        if (!pageStatus.isError()) {
            IType type = srd.getSuperClass();

            assert (type != null);

            // Adds an error naming fqcn when the chosen superclass does not extend it.
            if (!Model2Util.isExtenderOf(type, fqcn)) {
                pageStatus.addErrorMessage(NLS.bind(ResourceHandler.wizard_common_superclass_mustExtend, fqcn));
            }
        }
    }

    protected void validateModifiers(IModel2RegionData srd) {
        // A non-null reason from WizardUtils means the modifier combination held in the region
        // data is rejected.
        String msg = WizardUtils.areModifiersInvalid(srd);
        if (msg != null) {
            pageStatus.addErrorMessage(msg);
        }
    }

    protected void validateInterfaces(IModel2RegionData srd) {
    }

    protected abstract TableItem[] getForwardsTableItems();

    protected abstract void validateOtherControls(IModel2RegionData srd);

    protected abstract void validateStubs(IModel2RegionData srd);

    protected void validateModel(IModel2RegionData srd) {
    }

    protected abstract void validateContext(IModel2RegionData srd);

    public void handleEvent(IModel2RegionData srd, Event e) {
        // A null event is ignored and is not recorded as the last event.
        if (e == null) {
            return;
        }
        // The event is recorded before any filtering, so even a skipped radio deselection becomes
        // the last event seen by updateView.
        srd.setLastEvent(e);

        // Ignore the selection event of a radio button being deselected
        if (e.type == SWT.Selection && WizardUtils.isRadio(e.widget) && !((Button) e.widget).getSelection()) {
            // Selecting one radio in a group also fires Selection on the button being deselected;
            // only the newly selected button goes on to handleComponents.
            return;
        }

        handleComponents(srd, e);
    }

    public abstract void handleComponents(IModel2RegionData srd, Event e);

    /**
     * Handle public, superclass, interfaces, modifiers, method stubs. Barely general.
     */
    public void handleClassPage(IModel2RegionData srd, Event e) {

        // Dispatches by widget identity, and the first match wins. Widgets the page never built
        // stay null and cannot match a real event source. Events from any other widget fall
        // through to the inherited handleEvent.
        Widget source = e.widget;

        if (source == wtClassNameText) {
            handleClassNameText(srd);
        } else if (source == wtSuperClassText) {
            handleSuperclassText(srd);
        } else if (source == wtSuperClassButton) {
            handleSuperClassBrowseButtonPressed(srd);
        } else if (source == wtAddSuperInterfaceButton) {
            handleSuperInterfaceAddButtonPressed(srd);
        } else if (source == wtRemoveSuperInterfaceButton) {
            handleSuperInterfaceRemoveButtonPressed(srd);
        } else if (source == wtPublicButton) {
            handlePublicBoxChecked(srd);
        } else if (source == wtAbstractButton) {
            handleAbstractBoxChecked(srd);
        } else if (source == wtFinalButton) {
            handleFinalBoxChecked(srd);
        } else if (source == cFSButton) {
            handleCFSCheckbox(srd);
        } else if (source == iAMButton) {
            handleIAMCheckbox(srd);
        } else if (source == dcButton) {
            handleDCCheckbox(srd);
        } else if (source == wtJavaPackageBrowseButton) {
            handlePackageBrowseButtonPressed(srd);
        } else if (source == wtJavaPackageText) {
            handlePackageText(srd);
        } else {
            super.handleEvent(e);
        }
    }

    // These could fire off just one event and pass in the control.
    // Creating some sort of classification dispatcher would help.
    public void handleClassRDP(IModel2RegionData srd, Event e) {
        // Project browse, generate radio and model combo are handled here; anything else goes on
        // to the class page dispatcher.
        Widget source = e.widget;

        if (source == projButton) {
            handleComponentBrowseButtonSelected(srd);
        } else if (source == generateRadio) {
            handleGenerateRadioSelected(srd);
        } else if (source == wtModelCombo) {
            handleModelComboSelection(srd);
        } else {
            handleClassPage(srd, e);
        }
    }

    protected abstract void handleGenerateRadioSelected(IModel2RegionData srd);

    protected abstract void handleComponentBrowseButtonSelected(IModel2RegionData srd);

    protected void handleComponentBrowseButtonSelected(IModel2RegionData srd, ProjectSelectionDialog prd) {
        // Only an OK with a component different from the current one (nulls counting as equal)
        // changes the region data and signals "project". Cancelling or reselecting the same
        // project signals nothing.
        int rc = prd.open();
        if (rc == Window.OK) {
            IProject newProject = prd.getProject();
            IVirtualComponent newComp = Model2Util.findComponent(newProject);
            IVirtualComponent oldComp = srd.getComponent();
            if (!Model2Util.isEqualOrBothNull(oldComp, newComp)) {
                srd.setComponent(newComp);
                signalRegionDataChanged("project");
            }
        }
    }

    protected void handleNewComponentSelected(IModel2RegionData srd, IVirtualComponent newComp) {
        // Unlike the dialog variant, this sets and signals even when the component is unchanged.
        srd.setComponent(newComp);
        signalRegionDataChanged("project");
    }

    protected abstract void handleCFSCheckbox(IModel2RegionData srd);

    protected abstract void handleIAMCheckbox(IModel2RegionData srd);

    protected abstract void handleDCCheckbox(IModel2RegionData srd);

    protected void handlePublicBoxChecked(IModel2RegionData srd) {
        // Signals only when the checkbox differs from the region data, so repeated events for the
        // same state do not trigger updates.
        boolean b = wtPublicButton.getSelection();
        if (b != srd.isPublic()) {
            srd.setPublic(b);
            signalRegionDataChanged("public");
        }
    }

    protected void handleAbstractBoxChecked(IModel2RegionData srd) {
        // Same compare-then-signal rule, under the "abstract" key.
        boolean b = wtAbstractButton.getSelection();
        if (b != srd.isAbstract()) {
            srd.setAbstract(b);
            signalRegionDataChanged("abstract");
        }
    }

    protected void handleFinalBoxChecked(IModel2RegionData srd) {
        // Same compare-then-signal rule, under the "final" key.
        boolean b = wtFinalButton.getSelection();
        if (b != srd.isFinal()) {
            srd.setFinal(b);
            signalRegionDataChanged("final");
        }
    }

    protected void handleSuperInterfaceAddButtonPressed(IModel2RegionData srd) {
        // add new java interfaces
        IPackageFragmentRoot root = srd.getJavaPackageFragmentRoot();
        // Without a package fragment root no dialog opens; the dialog gets the region data, the
        // root's Java project and the viewer.
        if (root != null) {
            SuperInterfaceSelectionDialog dialog = new SuperInterfaceSelectionDialog(getShell(), this.getWizard()
                    .getContainer(), srd, root.getJavaProject(), wtSuperInterfaceViewer);
            dialog.setTitle(ResourceHandler.Implemented_Interfaces_Selection_29);
            dialog.setMessage(ResourceHandler.Choose_interfaces__30);
            dialog.open();
        }
    }

    protected void handleSuperInterfaceRemoveButtonPressed(IModel2RegionData srd) {
        // Only IType entries in the selection are removed from the region data. The viewer is
        // refreshed even when nothing was selected, and it re-reads the list through its content
        // provider.
        IStructuredSelection selection = (IStructuredSelection) wtSuperInterfaceViewer.getSelection();
        if (!selection.isEmpty()) {
            Iterator iterator = selection.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof IType) {
                    srd.removeSuperInterface((IType) next);
                }
            }
        }
        wtSuperInterfaceViewer.refresh();
    }

    protected void handleSuperClassBrowseButtonPressed(IModel2RegionData srd) {
        handleSuperClassBrowseButton(srd, this, wtSuperClassText);
    }

    /**
     * Shows a wait cursor, opens a class-only type dialog scoped to the root's Java project and
     * filtered by the current superclass's simple name, and stores the choice. It returns the
     * chosen fully qualified name, an empty string when the type yields no name, or null on
     * cancel, a missing root or a JavaModelException. The cursor is reset on every return path.
     */
    public static String handleSuperClassBrowseButton(IModel2RegionData srd, Model2RegionDataPage m2p, Text scText) {
        Control top = m2p.getControl();
        Shell shell = m2p.getShell();
        IWizardContainer wc = m2p.getWizard().getContainer();

        top.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
        IPackageFragmentRoot root = srd.getPackageFragmentRoot();
        if (root != null) {
            IJavaSearchScope scope = TypeSearchEngine.createJavaSearchScopeForAProject(root.getJavaProject(), true,
                    true);

            IType oldZuper = WizardUtils.getSuperClass(srd);
            // The simple element name, not the qualified one, is used as the dialog's initial
            // filter.
            String oldZuperName = (oldZuper == null) ? null : oldZuper.getElementName();

            SelectionDialog dialog;
            try {
                dialog = JavaUI.createTypeDialog(shell, wc, scope, IJavaElementSearchConstants.CONSIDER_CLASSES, false,
                        oldZuperName);
            } catch (JavaModelException e) {
                top.setCursor(null);
                return null;
            }
            dialog.setTitle(ResourceHandler.Superclass_selection_26);
            dialog.setMessage(ResourceHandler.Choose_a_type__27);

            IType newZuper = null;
            String newZuperName = null;
            if (dialog.open() == Window.OK) {
                Object[] result = dialog.getResult();
                if (result == null || result.length <= 0 || result[0] == null) {
                    // An OK with an empty result falls back to the region data's default
                    // superclass.
                    newZuper = WizardUtils.loadDefaultSuperClass(srd);
                } else {
                    newZuper = (IType) result[0];
                }
                srd.setSuperClass(newZuper);
                // With '.' as separator, a nested type comes out as Outer.Inner rather than
                // Outer$Inner.
                newZuperName = newZuper.getFullyQualifiedName('.');
                if (newZuperName == null) {
                    newZuperName = "";
                }
                scText.setText(newZuperName);
            }

            top.setCursor(null);

            // When nothing usable was chosen, including a cancelled dialog, the previous
            // superclass is put back. Otherwise the page decides whether to signal
            // "superclassType".
            if (newZuper == null || WizardUtils.isEmpty(newZuperName)) {
                // nothing usable was chosen: restore the previous superclass
                srd.setSuperClass(oldZuper);
            } else {
                m2p.newSuperclassSelection(newZuper, oldZuper, srd);
            }

            return newZuperName;
        }

        top.setCursor(null);
        return null;
    }

    protected void handlePackageBrowseButtonPressed(IModel2RegionData srd) {
        // The package fragment is read before and after the inherited browse dialog so a change
        // made by the dialog is detected and signaled.
        IPackageFragment oldPF = WizardUtils.getJavaPackageFragment(srd);

        super.handleJavaPackageBrowseButtonPressed();

        IPackageFragment newPF = WizardUtils.getJavaPackageFragment(srd);
        newPackageSelection(newPF, oldPF, srd);
    }

    protected void handlePackageText(IModel2RegionData srd) {
        IPackageFragment oldPF = WizardUtils.getJavaPackageFragment(srd);
        IPackageFragment newPF = null;

        String newPN = getPackageText();
        // A usable name becomes a fragment of the current package fragment root, but nothing
        // changes when that root is null. An unusable name goes to the inherited two-argument
        // setPackageFragment with a null fragment.
        String error = whyCanINotUsePackageText(newPN);
        if (error == null) {
            IPackageFragmentRoot ipfr = WizardUtils.getJavaPackageFragmentRoot(srd);
            if (ipfr != null) {
                newPF = ipfr.getPackageFragment(newPN);
                setPackageFragment(srd, oldPF, newPF, newPN);
            }
        } else {
            setPackageFragment(null, newPN);
        }

        // The fragment is re-read from the region data so the signal reflects what was actually
        // stored, not what was computed here.
        newPF = WizardUtils.getJavaPackageFragment(srd);
        newPackageSelection(newPF, oldPF, srd);
    }

    protected void setPackageFragment(IModel2RegionData rd, IPackageFragment oldPf, IPackageFragment newPf,
            String packageText) {
        // Any change relative to last value?
        if ((newPf == null && oldPf != null) || (newPf != null && oldPf == null)) {
            // Exactly one of the two fragments being null counts as a change; both null means
            // nothing to do.
            setNewPackage(rd, newPf, packageText);
            return;
        } else if (newPf == null && oldPf == null) {
            return;
        }

        String newPft = newPf.getElementName();
        String oldPft = oldPf.getElementName();

        // Two non-null fragments are compared by element name. For example, "com.a" against
        // "com.a" changes nothing, while "com.a" against "com.b" stores the new fragment.
        if (!newPft.equals(oldPft)) {
            setNewPackage(rd, newPf, packageText);
            return;
        }
    }

    protected void setNewPackage(IModel2RegionData rd, IPackageFragment newPf, String packageText) {
        // Stores the fragment in the region data and then updates the default-package label from
        // the typed text.
        rd.setJavaPackageFragment(newPf);
        updateDefaultPackageLabel(packageText);
    }

    protected void handleClassNameText(IModel2RegionData srd) {
        // getClassnameText returns "" when the widget is missing, so s is never null here; the
        // "prefix" key is signaled only on a real change.
        String s = this.getClassnameText();

        if (!s.equals(srd.getClassname())) {
            srd.setClassname(s);
            signalRegionDataChanged("prefix");
        }
    }

    protected void handleSuperclassText(IModel2RegionData srd) {

        // Two change levels: stringChange when the text differs from the stored superclass's
        // qualified name, and typeChange when the text also resolves, in the project's Java
        // project, to a different type. Text that changes without resolving to a new type signals
        // "superclassName", for example while a name is still being typed. A new type signals
        // "superclassType".
        boolean stringChange = false, typeChange = false;
        String nscn = this.getSuperclassText();
        String oscn = null;
        IType osc = srd.getSuperClass();

        if (osc != null) {
            oscn = osc.getFullyQualifiedName();
        }

        if (!Model2Util.isEqualOrBothNull(oscn, nscn)) {
            stringChange = true;
            IType nsc = null;
            IProject p = srd.getProject();

            if (p != null) {
                try {
                    IJavaProject ijp = Model2Util.getJavaProject(p);
                    if (ijp == null) {
                        Model2BasePlugin.getLogger().log("handleSuperclassText: JavaProject is null");
                    } else {
                        // Without a project or a Java project nothing is resolved, and only the
                        // name-level change is reported.
                        nsc = ijp.findType(nscn);
                        if (!Model2Util.typesEqual(osc, nsc)) {
                            typeChange = true;
                            srd.setSuperClass(nsc);
                        }
                    }
                } catch (JavaModelException e) {
                    // A lookup failure is logged and stringChange stays set, so the change is
                    // still signaled as "superclassName".
                    Model2BasePlugin.getLogger().log(
                            new StringBuffer("handleSuperclassText: JavaModelException finding type for \"")
                                    .append(nscn).append("\"").toString());
                }
            }
        }

        if (!stringChange && !typeChange) {
            return;
        } else if (stringChange && !typeChange) { // name did not resolve to a new type
            signalRegionDataChanged("superclassName");
        } else {
            signalRegionDataChanged("superclassType");
        }
    }

    protected void handleModelComboSelection(IModel2RegionData srd) {
        // Compares the selected item's text with the region data's model id; only a difference
        // runs the inherited handler, refreshes the wizard buttons and signals "model". An index
        // outside the item list is ignored.
        int i = wtModelCombo.getSelectionIndex();
        if (i >= 0 && i < wtModelCombo.getItemCount()) {
            String oldMid = wtModelCombo.getItem(i);
            String newMid = srd.getModelId();

            if (!Model2Util.isEqualOrBothNull(oldMid, newMid)) {
                super.handleModelComboSelection();
                getWizard().getContainer().updateButtons();
                signalRegionDataChanged(new String[]{"model" });
            }
        }
    }

    public void handleRegionDataChanged(IWTRegionData rd, Collection changed) {

        // An empty or null collection is only logged. Otherwise each key goes to updateOnKey, and
        // "packageFragment" also reruns updateView so widgets, button states and validation follow
        // the new package.
        if (WizardUtils.isEmpty(changed)) {
            Model2BasePlugin.getLogger().log("handleRegionDataChanged: null changed");
        } else {
            IModel2RegionData srd = (IModel2RegionData) rd;

            for (Iterator it = changed.iterator(); it.hasNext();) {
                String key = (String) it.next();

                assert (key != null);

                updateOnKey(key, rd);

                if (key.equals("packageFragment")) {
                    updateView(srd);
                }
            }
        }
    }

    protected abstract void handleProjectChanged(IModel2RegionData srd);

    public abstract void updateOnKey(String key, IWTRegionData rd);

    public abstract void signalRegionDataChanged(String key);

    public abstract void signalRegionDataChanged(String[] keys);

    public abstract void signalRegionDataChanged(List keys);

    protected String getModelId() {
        // Maps the combo selection onto getModelIds by position. It returns null when there is no
        // combo, no selection, no ids, or a selection past the end of the id array.
        String ret = null;

        if (wtModelCombo != null) {
            int i = wtModelCombo.getSelectionIndex();
            if (i >= 0) {
                String[] mIDs = getModelIds();
                if (!WizardUtils.isEmpty(mIDs) && i < mIDs.length) {
                    ret = mIDs[i];
                }
            }
        }
        return ret;
    }

    protected abstract void ableAll(boolean enabled);

    protected abstract void ableAllButMainControl(boolean enabled);

    // new package != old package
    protected void newPackageSelection(IPackageFragment newPF, IPackageFragment oldPF, IModel2RegionData srd) {
        // Signals "packageFragment" when exactly one side is null or the two fragments are not
        // equal; two nulls signal nothing.
        if (newPF == null && oldPF == null) {
            return;
        } else if ((newPF == null && oldPF != null) || (newPF != null && oldPF == null)
                || !((Object) newPF).equals(oldPF)) {
            signalRegionDataChanged("packageFragment");
        }
    }
    protected void newSuperclassSelection(IType newSCT, IType oldSCT, IModel2RegionData srd) {
        // Same rule as newPackageSelection, signaling "superclassType" for the superclass.
        if (newSCT == null && oldSCT == null) {
            return;
        } else if ((newSCT == null && oldSCT != null) || (newSCT != null && oldSCT == null)
                || !((Object) newSCT).equals(oldSCT)) {
            signalRegionDataChanged("superclassType");
        }
    }

    protected String getFolderText() {
        // Returns the inherited container text.
        return super.getContainerText();
    }
    protected String getPackageText() {
        return super.getPackageText();
    }
    protected String getClassnameText() {
        // Both getters return "" when their widget was not built, so callers can compare the
        // result without a null check.
        return wtClassNameText != null ? wtClassNameText.getText() : "";
    }
    protected String getSuperclassText() {
        return wtSuperClassText != null ? wtSuperClassText.getText() : "";
    }

    public void setModelComboToolTipText(String ttt) {
        // Both tooltip setters require the model combo and description text to exist already.
        wtModelCombo.setToolTipText(ttt);
    }

    public void setModelDescriptionToolTipText(String ttt) {
        wtModelDescriptionText.setToolTipText(ttt);
    }

    /**
     * Creates the model label, the read-only model combo and the model description.
     */
    public Object[] createModelSelectionControl(Composite composite) {
        // Builds the label, the combo and the description without the DUMMY_MODEL_NAME checks of
        // createGenerationControl. Preselection and the direct handleModelComboSelection call
        // follow the same rules there: current label, else index 0, else the default index. The
        // returned array holds only the combo.
        Label modelLabel = new Label(composite, SWT.NONE);
        modelLabel.setText(ResourceHandler.Model);

        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        modelLabel.setLayoutData(data);

        wtModelCombo = new Combo(composite, SWT.READ_ONLY);

        wtModelCombo.setItems(getModelLabels());

        if (getRegionData().getCurrentCodeGenModel() != null) {
            String currentModelLabel = getRegionData().getCurrentCodeGenModel().getLabel();
            int index = wtModelCombo.indexOf(currentModelLabel);
            if (index == -1) {
                index = 0;
            }
            wtModelCombo.select(index);
        } else {
            wtModelCombo.select(getRegionData().getDefaultCodeGenModelIndex());
        }

        handleModelComboSelection();

        data = new GridData(GridData.FILL_HORIZONTAL);
        wtModelCombo.setLayoutData(data);
        wtModelCombo.addListener(SWT.Selection, this);

        createDescriptionControl(composite);

        return new Object[]{wtModelCombo };

    }

    /**
     * Creates the model label, the read-only model combo and the model description, taking the composite and optional
     * settings from the given map.
     *
     * Supported keys: "composite", "label.text", "label.gridData", "combo.items", "combo.gridData", "combo.listener",
     * "combo.tip" and "description.tip".
     *
     * The returned map holds the label under "modelSelectionControl.label" and the combo under
     * "modelSelectionControl.combo".
     */
    public Map createModelSelectionControl(Map inMap) {
        // Each setting falls back to a default when its key is absent. Defaults are the Model
        // label text, begin-aligned label layout, getModelLabels items, a horizontally filling
        // combo, this page as listener, and empty tooltips. Preselection still matches the current
        // model's label against whatever items were supplied, and wtModelCombo and
        // wtModelDescriptionText are replaced as side effects.
        String key = null;
        String val = null;

        Composite c0 = null;

        key = "composite";
        if (inMap.containsKey(key)) {
            c0 = (Composite) inMap.get(key);
        } else {
            // There is no default (null) composite for this function
            assert (false);
        }

        Label l = new Label(c0, SWT.NONE);

        key = "label.text";

        val = ResourceHandler.Model;

        if (inMap.containsKey(key)) {
            val = (String) inMap.get(key);
        }

        l.setText(val);

        GridData gd = null;

        key = "label.gridData";
        if (inMap.containsKey(key)) {
            gd = (GridData) inMap.get(key);
        } else {
            gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        }
        l.setLayoutData(gd);

        wtModelCombo = new Combo(c0, SWT.READ_ONLY);

        assert (wtModelCombo != null);

        String[] items = (String[]) null;

        key = "combo.items";
        if (inMap.containsKey(key)) {
            items = (String[]) inMap.get(key);
        } else {
            items = getModelLabels();
        }

        wtModelCombo.setItems(items);

        if (getRegionData().getCurrentCodeGenModel() != null) {
            String currentModelLabel = getRegionData().getCurrentCodeGenModel().getLabel();
            int index = wtModelCombo.indexOf(currentModelLabel);
            if (index == -1) {
                index = 0;
            }
            wtModelCombo.select(index);
        } else {
            wtModelCombo.select(getRegionData().getDefaultCodeGenModelIndex());
        }

        handleModelComboSelection();

        key = "combo.gridData";
        gd = new GridData(GridData.FILL_HORIZONTAL);
        if (inMap.containsKey(key)) {
            gd = (GridData) inMap.get(key);
        }

        wtModelCombo.setLayoutData(gd);

        key = "combo.listener";
        if (inMap.containsKey(key)) {
            // A supplied listener replaces this page, so combo selections then bypass handleEvent
            // unless that listener forwards them.
            wtModelCombo.addListener(SWT.Selection, (Listener) inMap.get(key));
        } else {
            wtModelCombo.addListener(SWT.Selection, this);
        }

        String ttt = "";

        key = "combo.tip";
        if (inMap.containsKey(key)) {
            ttt = (String) inMap.get(key);
        }

        // With no "combo.tip" key the tooltip is set to an empty string, not left unset.
        wtModelCombo.setToolTipText(ttt);

        createDescriptionControl(c0);

        assert (wtModelDescriptionText != null);

        key = "description.tip";

        ttt = "";

        if (inMap.containsKey(key)) {
            ttt = (String) inMap.get(key);
        }

        wtModelDescriptionText.setToolTipText(ttt);

        HashMap ret = new HashMap(2);
        assert (l != null);
        ret.put(("modelSelectionControl.label"), l);
        assert (wtModelCombo != null);
        ret.put(("modelSelectionControl.combo"), wtModelCombo);

        return ret;

    }

    public String getWizardPageID() {
        return null;
    }

    protected void setHelp() {
    }

    protected IStructuredContentProvider getSuperInterfaceContentProvider() {
        if (wtSuperInterfaceContentProvider == null) {
            wtSuperInterfaceContentProvider = new IStructuredContentProvider() {
                // A single provider is created lazily and reused. Input that is not an
                // ITypeRegionData yields an empty array, so the viewer shows nothing rather than
                // failing.
                public Object[] getElements(Object inputElement) {
                    Object[] ret = new Object[0];

                    if (inputElement instanceof ITypeRegionData) {
                        ret = ((ITypeRegionData) inputElement).getSuperInterfaces();
                    }

                    return ret;
                }
                public void dispose() {
                }
                public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                }
            };
        }
        return wtSuperInterfaceContentProvider;
    }

    /**
     * Called once from createSuperInterfaceControl when the viewer is built, so it must be ready
     * before the advanced options are created.
     */
    protected abstract ILabelProvider getSuperInterfaceLabelProvider();

    protected void ableBackingControl(boolean b) {
    }

    protected void initMethodStubs(IModel2RegionData data) {
        // All three stub checkboxes must have been created by createMethodStubsControl, since none
        // is checked for null.
        this.iAMButton.setSelection(data.getIAMs());
        this.cFSButton.setSelection(data.getCFS());
        this.dcButton.setSelection(data.getDC());
    }

    /**
     * Must return the control stored by setReuseControl; createMappingBasedRDP stores one and
     * reads it straight back.
     */
    public abstract IReuseControl getReuseControl();

    /**
     * Sets the reuseControl.
     *
     * @param reuseControl The reuseControl to set
     */
    public abstract void setReuseControl(IReuseControl reuseControl);

}
