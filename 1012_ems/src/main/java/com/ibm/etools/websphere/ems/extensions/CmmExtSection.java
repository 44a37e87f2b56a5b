/*
 * Provides an editor section that shows a tree of CMM EJB method policies above a form for the
 * selected policy's name, description, late-reply flag, listener port, reply timeout and message
 * selector. createPartControl lets the superclass build the tree, then adds a sash holding the
 * detail form. setupTextListeners binds each form widget to one CMMEJBMethodPolicy attribute
 * through focus modifiers. setInputFromModel loads the PME extension resource from the edit model
 * and makes its CMM jar extension the tree input. Add opens a wizard; Remove and the Delete key
 * share one removal path; name key-ups and checkbox clicks are written straight into the selected
 * policy.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.SectionEditableCommon;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableTree;
import com.ibm.etools.common.ui.wizards.GenericCommandWizard;
import com.ibm.etools.common.ui.wizards.helpers.WizardEditModel;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejb.ui.wizards.helpers.BeanSelectionWizardEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;
import com.ibm.websphere.models.extensions.cmmejbext.impl.CmmejbextFactoryImpl;
import com.ibm.websphere.models.extensions.init.PMEExtensionsInit;
import com.ibm.websphere.models.extensions.pmeext.PMEEJBJarExtension;
import com.ibm.websphere.models.extensions.pmeext.PmeextFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class CmmExtSection extends SectionEditableTree implements IEJBConstants, Listener {

    private static final String copyright = "(c) Copyright IBM Corporation 2002.";    //$NON-NLS-1$

    protected static final String CMM_WIZARD_EXTENSION_TITLE = CmmPlugin.getResourceString("cmm_ext_wiz_page");//$NON-NLS-1$	
    /**
     * Resource path handed to the edit model by getPmeMetadata; it is neither private nor final,
     * so other code in the package can reassign it.
     */
    static String PME_EXT_URI = "META-INF\\ibm-ejb-jar-ext-pme.xmi"; //$NON-NLS-1$ 
    /**
     * Width and height hints used only by the multi-line message selector field.
     */
    protected final int DEFAULT_TEXT_WIDTH = 100;
    protected final int descriptionWidgetHeight = 50;

    protected Label nameLabel;
    protected Text nameText;
    protected Label descrLabel;
    protected Text descrText;
    protected Button lateReplyButton;
    protected Label opLabel; // output port
    protected Label portLabel;
    protected Text portText;
    protected Label timeoutLabel;
    protected Text timeoutText;
    protected Label ipLabel; // input port
    protected Label selectorLabel;
    protected Text selectorText;

    /**
     * Tree input, taken from pmeMetadata in setInputFromModel or created lazily by getCmmMetadata;
     * it can stay null when the PME extension holds no CMM extension.
     */
    protected CMMEJBJarExtension cmmMetadata;
    /**
     * Container of cmmMetadata; getCmmMetadata needs it set before it can attach a new CMM
     * extension.
     */
    protected PMEEJBJarExtension pmeMetadata;

    protected CmmExtPage page;

    /**
     * CmmExtSection constructor.
     * @param page com.ibm.etools.websphere.ems.extensions.CmmExtPage
     * @param parent org.eclipse.swt.widgets.Composite
     * @param style int
     * @param controlInitializer com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer
     */
    public CmmExtSection(CmmExtPage page, Composite parent, int style, SectionEditableControlInitializer controlInitializer) {
        super(parent, style, controlInitializer);
        this.page = page;
    }

    /**
     * CmmExtSection constructor.
     * @param page com.ibm.etools.websphere.ems.extensions.CmmExtPage
     * @param parent org.eclipse.swt.widgets.Composite
     * @param style int
     * @param title java.lang.String
     * @param desc java.lang.String
     * @param controlInitializer com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer
     */
    public CmmExtSection(CmmExtPage page, Composite parent, int style, String title, String desc, SectionEditableControlInitializer controlInitializer) {
        super(parent, style, title, desc, controlInitializer);
        this.page = page;
    }

    /**
     * Returns null when there is no edit model; otherwise the edit model must be an EJBEditModel
     * or the cast throws.
     */
    protected EJBJar getEJBJar() {
        if (getEditModel() != null)
            return ((EJBEditModel) getEditModel()).getEJBJar();
        else
            return null;
    }

    /**
     * Handles the selection of the 'Add...' button by launching the CMM extension wizard
     */
    protected void handleAddButtonSelected(SelectionEvent selectionEvent) {
        // The tree is refreshed after the wizard closes so that any policies it added appear.
        launchGenericWizard(createCmmExtWizard(getEditingDomain(), getEditModel()));
        ((StructuredViewer) getTreeViewer()).refresh();

    }

    /**
     * The wizard edit model wraps the EJB jar so its single page can offer beans for selection;
     * this section is passed to that page.
     */
    protected IWizard createCmmExtWizard(EditingDomain editingDomain, J2EEEditModel aModel) {
        WizardEditModel wizEditModel = new BeanSelectionWizardEditModel(editingDomain, getEJBJar());
        wizEditModel.setJ2EEEditModel(aModel);
        Wizard wizard = new GenericCommandWizard(wizEditModel);
        wizard.setWindowTitle(CMM_WIZARD_EXTENSION_TITLE);
        wizard.addPage(new CmmExtWizardPage("page1", this));

        return wizard;
    }

    protected void handleRemoveButtonSelected(SelectionEvent selectionEvent) {

        // Both arguments are null, so the superclass decides what to remove; the refresh then
        // drops removed entries from the tree.
        removeModelObjects(null, null);
        ((StructuredViewer) getTreeViewer()).refresh();
    }

    protected void createMainViewerComposite(Composite parent) {
        // The superclass must build the viewer first, because the text adapter is registered on
        // that viewer.
        super.createMainViewerComposite(parent);
        ((SectionEditableCommon) this).addTextAdapterAsViewerListener();
    }

    public void createPartControl(Composite parent) {
        // The sash is added after the superclass content, so the detail form follows the tree in
        // the parent.
        super.createPartControl(parent);
        createSashForm(parent);
    }

    /**
     * The sash holds one child, so the weight of 100 gives the detail form all of the space.
     */
    protected void createSashForm(Composite parent) {
        BackgroundColorSashForm sash = new BackgroundColorSashForm(parent, SWT.HORIZONTAL);
        GridLayout layout = commonGridLayout();
        layout.numColumns = 1;
        layout.makeColumnsEqualWidth = true;
        sash.setLayout(layout);
        sash.setLayoutData(new GridData(GridData.FILL_BOTH));
        sash.setForeground(white);
        sash.setBackground(white);

        createDetailComposite(sash);
        sash.setWeights(new int[] { 100 });
        sash.SASH_WIDTH = 10;

    }

    /**
     * Uses a two-column grid: labels go in the first column and fields in the second, while
     * headings, the checkbox and spacers span both columns.
     */
    protected void createDetailComposite(Composite parent)
    {
        Composite composite = getWf().createComposite(parent);
        GridLayout layout = commonGridLayout();
        layout.marginWidth = 4;
        layout.marginHeight = 4;
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        createNameDescrEntries(composite);
        createOPEntries(composite);
        createIPEntries(composite);

        // Help contexts are attached only after the create*Entries calls, because the widgets they
        // reference are null until then.
        WorkbenchHelp.setHelp(this, "com.ibm.etools.websphere.ems.comn0010");
        WorkbenchHelp.setHelp(lateReplyButton, "com.ibm.etools.websphere.ems.comn0013");
        WorkbenchHelp.setHelp(portText, "com.ibm.etools.websphere.ems.comn0013");
        WorkbenchHelp.setHelp(timeoutText, "com.ibm.etools.websphere.ems.comn0013");
        WorkbenchHelp.setHelp(selectorText, "com.ibm.etools.websphere.ems.comn0014");

        getWf().paintBordersFor(composite);

    }

    /*
     * Create name and description entries
     */
    protected void createNameDescrEntries(Composite composite) {
        GridData gd;
        nameLabel = getWf().createLabel(composite, (CmmPlugin.getResourceString("policy_name"))); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        nameLabel.setLayoutData(gd);
        nameText = getWf().createText(composite, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        nameText.setLayoutData(gd);
        descrLabel = getWf().createLabel(composite, (CmmPlugin.getResourceString("policy_description"))); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        descrLabel.setLayoutData(gd);
        descrText = getWf().createText(composite, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        descrText.setLayoutData(gd);
        // An empty label spanning both columns puts a blank row between the name group and the
        // output-port group.
        Label spacer = getWf().createLabel(composite, "");
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        spacer.setLayoutData(gd);

    }

    protected void createOPEntries(Composite composite) {
        GridData gd;

        opLabel = getWf().createLabel(composite, CmmPlugin.getResourceString("output_port_extensions")); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        opLabel.setLayoutData(gd);
        // The checkbox carries its own text, so it spans both columns with no separate label.
        lateReplyButton = getWf().createButton(composite, CmmPlugin.getResourceString("late_reply_enabled"), SWT.CHECK); //$NON-NLS-1$
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        lateReplyButton.setLayoutData(gd);

        portLabel = getWf().createLabel(composite, CmmPlugin.getResourceString("port_extensions")); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        portLabel.setLayoutData(gd);
        portText = getWf().createText(composite, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);

        portText.setLayoutData(gd);
        timeoutLabel = getWf().createLabel(composite, CmmPlugin.getResourceString("timeout_extensions")); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        timeoutLabel.setLayoutData(gd);
        timeoutText = getWf().createText(composite, "");
        gd = new GridData(GridData.FILL_HORIZONTAL);
        timeoutText.setLayoutData(gd);

        Label spacer = getWf().createLabel(composite, "");
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        spacer.setLayoutData(gd);
    }

    protected void createIPEntries(Composite composite) {
        GridData gd;
        ipLabel = getWf().createLabel(composite, CmmPlugin.getResourceString("input_port_extensions")); //$NON-NLS-1$
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        ipLabel.setLayoutData(gd);
        selectorLabel = getWf().createLabel(composite, CmmPlugin.getResourceString("selector_extensions")); //$NON-NLS-1$
        // VERTICAL_ALIGN_BEGINNING keeps this label at the top of the taller, multi-line selector
        // box instead of centring it.
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
        selectorLabel.setLayoutData(gd);
        selectorText = getWf().createText(composite, "", SWT.MULTI | SWT.V_SCROLL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint = descriptionWidgetHeight;
        gd.widthHint = DEFAULT_TEXT_WIDTH;
        selectorText.setLayoutData(gd);
    }

    /**
     * Wires each form widget to its policy attribute, and the name field and checkbox to
     * handleEvent.
     */
    protected void setupTextListeners() {
        boolean policyRefresh = true;

        try {
            // The extension packages must be initialised before the package accessors below are
            // used; on any failure the error is logged three ways and the method returns, so no
            // widget is bound.
            PMEExtensionsInit.init();
        } catch (Throwable t)
        {
            CMMUtils.logException(t);
            JavaPlugin.log(t);
            JavaPlugin.logErrorMessage(t.toString());
            return;
        }

        CmmejbextPackage cp = CmmejbextFactoryImpl.getPackage();

        // Each call gets the widget, its policy attribute, the refresh flag and an array of extra
        // controls; only the name entry's array includes removeButton.
        createFocusListenerModifier(nameText, cp.getCMMEJBMethodPolicy_Name(), policyRefresh, new Control[] { nameLabel, removeButton });
        createFocusListenerModifier(descrText, cp.getCMMEJBMethodPolicy_Description(), policyRefresh, new Control[] { descrLabel, descrText });
        createFocusListenerModifier(lateReplyButton, cp.getCMMEJBMethodPolicy_HandleLateReplies(), policyRefresh, new Control[] { lateReplyButton });
        createFocusListenerModifier(portText, cp.getCMMEJBMethodPolicy_LateReplyHandlerListenerPortName(), policyRefresh, new Control[] { portLabel, portText, opLabel });
        createFocusListenerModifier(timeoutText, cp.getCMMEJBMethodPolicy_ReplyTimeout(), policyRefresh, new Control[] { timeoutLabel, timeoutText });
        createFocusListenerModifier(selectorText, cp.getCMMEJBMethodPolicy_MessageSelector(), policyRefresh, new Control[] { selectorLabel, selectorText, ipLabel });

        // Besides the focus-based modifiers, key-ups in the name field and checkbox clicks go to
        // handleEvent at once, so the tree label tracks typing.
        nameText.addListener(SWT.KeyUp, this);
        lateReplyButton.addListener(SWT.Selection, this);

    }

    /**
     * If getPmeMetadata returns null, the next line throws a NullPointerException, the catch logs
     * it and setInput is skipped; a PME extension with no CMM extension makes the tree input null.
     */
    protected void setInputFromModel(J2EEEditModel aModel) {
        try {
            pmeMetadata = getPmeMetadata(aModel);
            cmmMetadata = pmeMetadata.getCmmEJBJarExtension();
            setInput(cmmMetadata);
        } catch (Throwable t) {
            CMMUtils.logException(t);
        }

    }

    /**
     * Finds or creates the root object: the first content object of the resource is used, and an
     * empty resource gets a new PMEEJBJarExtension. Returns null when the resource cannot be
     * obtained, or when any Throwable occurs, such as a first object of another type failing the
     * cast.
     */
    public static PMEEJBJarExtension getPmeMetadata(J2EEEditModel aModel) {
        try {
            /* Find or create metadata */
            Resource cmm = null;
            PMEEJBJarExtension metadata = null;
            try {
                cmm = aModel.getResource(URI.createURI(PME_EXT_URI));
            } catch (Exception e) {
                CMMUtils.logException(e);
                CMMUtils.logErrorMessage(CmmPlugin.getResourceString("_EXC_loading_metadata") + e);
            }
            if (cmm != null) {
                if (cmm.getContents().size() > 0) {
                    metadata = (PMEEJBJarExtension) cmm.getContents().get(0);
                }
                if (metadata == null) {
                    metadata = PmeextFactory.eINSTANCE.createPMEEJBJarExtension();
                    cmm.getContents().add(metadata);
                    // The flag is cleared so that adding the root alone does not mark the resource
                    // as needing a save.
                    cmm.setModified(false); // could be created but not have any content
                }
            }
            return metadata;
        } catch (Throwable t) {
            CMMUtils.logException(t);
            return null;
        }

    }

    /**
     * Lazily creates the CMM extension and attaches it to pmeMetadata so it is stored in the same
     * resource. A NullPointerException follows if setInputFromModel has not set pmeMetadata. The
     * tree input is not reset here.
     */
    public CMMEJBJarExtension getCmmMetadata() {
        if (cmmMetadata != null)
            return cmmMetadata;
        cmmMetadata = CmmejbextPackage.eINSTANCE.getCmmejbextFactory().createCMMEJBJarExtension();
        pmeMetadata.setCmmEJBJarExtension(cmmMetadata);
        return cmmMetadata;
    }

    /**
     * Fixed height hint of 150, returned to the superclass for sizing.
     */
    protected int getTreeHeightHint() {
        return 150;
    }

    /**
     * Handles both the name field's KeyUp and the checkbox's Selection, and in each case copies
     * nameText into the first selected element. That element must be a CMMEJBMethodPolicy; with an
     * empty selection getFirstElement gives null and setName throws.
     */
    public void handleEvent(Event event) {

        // Keep the selected policy's name in sync with the name field
        CMMEJBMethodPolicy policy = (CMMEJBMethodPolicy) ((IStructuredSelection) ((StructuredViewer) getTreeViewer()).getSelection()).getFirstElement();
        policy.setName(nameText.getText());
        ((StructuredViewer) getTreeViewer()).refresh();

    }

    /**
     * The Delete key takes the same removal path as the Remove button, with a null event.
     */
    public void handleDeleteKeyPressed() {
        handleRemoveButtonSelected(null);
    }
}
