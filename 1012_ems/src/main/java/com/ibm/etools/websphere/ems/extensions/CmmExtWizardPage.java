/*
 * Wizard page that collects one method policy: a name and description, a late-reply flag, a
 * listener port name, a reply timeout and a message selector, plus a set of EJB method elements
 * ticked in a checkbox tree. createTopLevelComposite first calls loadData to take the edit model
 * and editing domain from the wizard, then builds the widgets, then setupControls hands that
 * editing domain to the tree, so this order must be kept. handleEvent routes every widget event:
 * the buttons, a numeric check on the timeout, then the superclass and a button refresh.
 * isPageComplete gates finishing on a non-empty name. createCommandHelper turns the field values
 * into a new policy and returns a one-slot helper array that adds it to the method-policy list of
 * the metadata supplied by the section.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.etools.common.ui.presentation.CommonFormSection;
import com.ibm.etools.common.ui.wizards.GenericCommandWizard;
import com.ibm.etools.common.ui.wizards.IWizardConstants;
import com.ibm.etools.common.ui.wizards.SimpleCommandWizard;
import com.ibm.etools.common.ui.wizards.helpers.EJBWizardEditModel;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.ejb.ui.wizards.MethodElementPropertyWizardPage;
import com.ibm.etools.ejb.ui.wizards.TreeSelectionControl;
import com.ibm.etools.ejb.ui.wizards.helpers.BeanSelectionWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.listeners.MethodsCheckStateListener;
import com.ibm.etools.ejbext.ui.providers.MethodPageLabelProvider;
import com.ibm.etools.ejbext.ui.providers.MethodsAdapterFactoryContentProvider;
import com.ibm.etools.j2ee.ui.J2EEModifierHelper;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;
import com.ibm.websphere.models.extensions.cmmejbext.impl.CmmejbextFactoryImpl;
import com.ibm.websphere.models.extensions.cmmejbext.impl.CmmejbextPackageImpl;
import com.ibm.websphere.models.extensions.init.PMEExtensionsInit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class CmmExtWizardPage extends MethodElementPropertyWizardPage implements IWizardConstants
{
    private static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

    /**
     * Stays null until createCommandHelper builds a helper with a non-null J2EE edit model;
     * getHelper returns the most recent one.
     */
    protected J2EEModifierHelper helper = null;

    /**
     * Filled by loadData only when the wizard is a GenericCommandWizard whose edit model is an
     * EJBWizardEditModel; otherwise it keeps its earlier value, which is null on first use.
     */
    protected EJBWizardEditModel model;

    protected J2EEEditModel j2eeEditModel;

    protected static final String CMM_EXT_PAGE_TITLE = CmmPlugin.getResourceString("cmm_ext_wiz_page");//$NON-NLS-1$

    protected static final String CMM_EXT_PAGE_DESCR = CmmPlugin.getResourceString("cmm_ext_wiz_page_desc");//$NON-NLS-1$

    protected static final String CMM_MP_WIZARD_IMAGE_KEY = "sb_wiz";//$NON-NLS-1$    

    protected static final String EJB_METHODS = CmmPlugin.getResourceString("ejb_methods_found");//$NON-NLS-1$

    protected static final String POLICY_LABEL = CmmPlugin.getResourceString("policy_name");//$NON-NLS-1$

    protected static final String POLICYDESC_LABEL = CmmPlugin.getResourceString("policy_description");//$NON-NLS-1$

    protected static final String OP_LABEL = CmmPlugin.getResourceString("output_port_extensions");//$NON-NLS-1$

    protected static final String LATEREPLY_LABEL = CmmPlugin.getResourceString("late_reply_enabled");//$NON-NLS-1$

    protected static final String IP_LABEL = CmmPlugin.getResourceString("input_port_extensions");//$NON-NLS-1$

    protected static final String PORT_LABEL = CmmPlugin.getResourceString("port_extensions");//$NON-NLS-1$

    protected static final String TIMEOUT_LABEL = CmmPlugin.getResourceString("timeout_extensions");//$NON-NLS-1$

    protected static final String SELECTOR_LABEL = CmmPlugin.getResourceString("selector_extensions");//$NON-NLS-1$

    Button selectAll;

    Button deselectAll;

    Button addBean;

    /**
     * Passed to setOKStatus on every validateControls call, so the status it sets never depends on
     * field contents.
     */
    private static final Integer PAGE_OK = new Integer(4);

    /**
     * Set by loadData together with model; setupControls reads its adapter factory to build the
     * tree providers.
     */
    AdapterFactoryEditingDomain editingDomain;

    TreeSelectionControl treeControl;

    /**
     * Shared with the tree control so that user ticks and the synthetic events from handleSelect
     * reach the same listener.
     */
    MethodsCheckStateListener checkListener;

    protected Label nameLabel;

    protected Text nameText;

    protected Label descrLabel;

    protected Text descrText;

    protected Text ejbText;

    protected Button lateReplyButton;

    protected Label opLabel;

    protected Label ipLabel;

    protected Label portNameLabel;

    protected Text portNameText;

    protected Label timeoutLabel;

    protected Text timeoutText;

    protected Label selectorLabel;

    protected Text selectorText;

    /**
     * Supplies the metadata that new policies are attached to, and has that metadata set back as
     * its input once a helper is built.
     */
    protected CmmExtSection section;

    /**
     * Constructor for CmmExtWizardPage.
     * @param pageName
     */
    public CmmExtWizardPage(String pageName, CmmExtSection section)
    {
        super(pageName);
        setTitle(CMM_EXT_PAGE_TITLE);
        setDescription(CMM_EXT_PAGE_DESCR);
        setImageDescriptor(CmmPlugin.getDefault().getImageDescriptor("mdb_wiz")); //$NON-NLS-1$
        this.section = section;
    }

    protected Composite createTopLevelComposite(Composite parent)
    {
        // Must run before setupControls, which reads editingDomain and model.
        loadData();
        Composite topComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        topComposite.setLayout(layout);
        createNameDescription(topComposite);
        createMethodElementTree(topComposite);
        createButtons(topComposite);
        createCmmItems(topComposite);

        // Runs after createMethodElementTree, because it configures the tree control created
        // there.
        setupControls();

        // Set help
        WorkbenchHelp.setHelp(topComposite, "com.ibm.etools.websphere.ems.comn0011");
        // Help contexts can only be attached once the widgets exist; the port name and timeout
        // fields share one context id.
        WorkbenchHelp.setHelp(portNameText, "com.ibm.etools.websphere.ems.comn0013");
        WorkbenchHelp.setHelp(timeoutText, "com.ibm.etools.websphere.ems.comn0013");
        WorkbenchHelp.setHelp(selectorText, "com.ibm.etools.websphere.ems.comn0014");

        WorkbenchHelp.setHelp(addBean, "com.ibm.etools.websphere.ems.comn0012");
        WorkbenchHelp.setHelp(treeControl.getTree(), "com.ibm.etools.websphere.ems.comn0012");

        return topComposite;
    }

    protected void createNameDescription(Composite parent)
    {
        // Two columns pair each label on the left with a text field that fills the rest of the
        // row.
        int columns = 2;
        Composite group = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = columns;
        layout.marginHeight = 0;
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameLabel = new Label(group, SWT.NONE);
        nameLabel.setText(POLICY_LABEL);
        nameText = new Text(group, SWT.BORDER);
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        descrLabel = new Label(group, SWT.NONE);
        descrLabel.setText(POLICYDESC_LABEL);
        descrText = new Text(group, SWT.BORDER);
        descrText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    protected void createCmmItems(Composite parent)
    {
        int columns = 2;
        Composite group = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = columns;
        layout.marginHeight = 0;
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Labels that span both columns act as headings; the horizontal bar below separates the
        // output-port settings from the input-port settings.
        opLabel = new Label(group, SWT.NONE);
        GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
        labelData.horizontalSpan = columns;
        opLabel.setLayoutData(labelData);
        opLabel.setText(OP_LABEL);
        lateReplyButton = new Button(group, SWT.CHECK);
        GridData buttonData = new GridData(GridData.FILL_HORIZONTAL);
        buttonData.horizontalSpan = columns;
        lateReplyButton.setLayoutData(buttonData);
        lateReplyButton.setText(LATEREPLY_LABEL);
        
        portNameLabel = new Label(group, SWT.NONE);
        portNameLabel.setText(PORT_LABEL);
        portNameText = new Text(group, SWT.BORDER);
        portNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        timeoutLabel = new Label(group, SWT.NONE);
        timeoutLabel.setText(TIMEOUT_LABEL);
        timeoutText = new Text(group, SWT.BORDER);
        timeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        CMMUtils.createHorizontalBar(group, columns);

        ipLabel = new Label(group, SWT.NONE);
        GridData ipData = new GridData(GridData.FILL_HORIZONTAL);
        ipData.horizontalSpan = columns;
        ipLabel.setLayoutData(ipData);
        ipLabel.setText(IP_LABEL);
        selectorLabel = new Label(group, SWT.NONE);
        selectorLabel.setText(SELECTOR_LABEL);
        // The selector field allows several lines and scrolls vertically, unlike the single-line
        // fields above.
        selectorText = new Text(group, SWT.MULTI|SWT.V_SCROLL|SWT.BORDER);
        selectorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    
    protected void createButtons(Composite parent)
    {
        Composite group = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Three columns place the three buttons side by side in one row.
        layout.numColumns = 3;
        layout.marginHeight = 0;
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        addBean = new Button(group, SWT.NONE);
        addBean.setText(IWizardConstants.SELECT_BEANS);
        selectAll = new Button(group, SWT.NONE);
        selectAll.setText(IWizardConstants.SELECT_ALL);
        deselectAll = new Button(group, SWT.NONE);
        deselectAll.setText(IWizardConstants.DESELECT_ALL);
    }

    protected void addListeners()
    {
        // This page is the listener for every registered widget, so all of these events end up in
        // handleEvent.
        treeControl.getTree().addListener(SWT.Selection, this);
        nameText.addListener(SWT.Modify, this);
        portNameText.addListener(SWT.Modify, this);
        timeoutText.addListener(SWT.Modify, this);
        selectorText.addListener(SWT.Modify, this);
        addButtonListener();
    }

    protected void addButtonListener()
    {
        addBean.addListener(SWT.Selection, this);
        selectAll.addListener(SWT.Selection, this);
        deselectAll.addListener(SWT.Selection, this);
    }

    protected void validateControls()
    {
        // Validation here only reports a fixed status; whether the page can finish is decided by
        // isPageComplete.
        setOKStatus(PAGE_OK);
    }

    public J2EEModifierHelper getHelper()
    {
        return helper;
    }

    protected void setupControls()
    {
        try
        {
            // Tree contents come from the editing domain's adapter factory, scoped by the model's
            // reference; a null model or domain throws here.
            MethodsAdapterFactoryContentProvider contentProvider = new MethodsAdapterFactoryContentProvider(editingDomain.getAdapterFactory(), model.getReference());
            MethodPageLabelProvider labelProvider = new MethodPageLabelProvider(editingDomain.getAdapterFactory());
            getTreeControl().setupTree(contentProvider, labelProvider);
        }
        catch (Throwable e)
        {
            // Any failure, including a missing model, is printed and the page carries on with the
            // tree unconfigured.
            e.printStackTrace();
        }
    }

    protected void loadData()
    {
        if (getWizard() instanceof GenericCommandWizard)
        {
            // The cast works because the instanceof check above guarantees a GenericCommandWizard,
            // which this code uses as a SimpleCommandWizard.
            SimpleCommandWizard wizard = (GenericCommandWizard) getWizard();
            if (wizard.getWizardEditModel() instanceof EJBWizardEditModel)
            {
                model = (EJBWizardEditModel) wizard.getWizardEditModel();
                j2eeEditModel = model.getJ2EEEditModel();
                editingDomain = (AdapterFactoryEditingDomain) model.getEditingDomain();
            }
        }
    }

    protected void enter()
    {
        // Reloads the edit model each time the page is entered, before the superclass entry logic
        // runs.
        loadData();
        super.enter();
    }

    /**
     * Builds the helper that adds a new CMM method policy for the selected method elements.
     */
    public J2EEModifierHelper[] createCommandHelper()
    {
        // Collects each distinct enterprise bean that owns a selected method element; contains
        // uses equals, so three methods from two beans give a list of two beans.
        List list = new ArrayList();
        Object[] methodElements = getMethodElements().toArray();
        for (int i = 0; i < methodElements.length; i++)
        {
            MethodElement element = (MethodElement) methodElements[i];
            if (!list.contains(element.getEnterpriseBean()))
                list.add(element.getEnterpriseBean());
        }

        int i = 1;
        try
        {
            // If extension initialisation throws, the error is logged three ways and null is
            // returned instead of an array, so callers must handle a null result.
            PMEExtensionsInit.init();
        }
        catch (Throwable ex)
        {
            CMMUtils.logException(ex);
            JavaPlugin.log(ex);
            JavaPlugin.logErrorMessage(ex.toString());
            return null;
        }

        // The array always has one slot; it stays null when j2eeEditModel is null or when an
        // exception is thrown below.
        J2EEModifierHelper[] helpers = new J2EEModifierHelper[1];

        try
        {
            // The package implementation gives the feature accessor used when the helper is
            // configured.
            CmmejbextPackageImpl asImpl = (CmmejbextPackageImpl) CmmejbextFactoryImpl.getPackage();
            // Create the Policy
            CMMEJBMethodPolicy policy = CmmejbextPackage.eINSTANCE.getCmmejbextFactory().createCMMEJBMethodPolicy();
            // Name/Description
            policy.setName(nameText.getText());
            policy.setDescription(descrText.getText());
            if (lateReplyButton.getSelection())
                policy.setHandleLateReplies(true);
            else
                policy.setHandleLateReplies(false);
            // A port name that is blank after trimming is stored as null, so the attribute is left
            // unset rather than set to an empty string.
            String portName = portNameText.getText().trim();
            if ("".equals(portName))
                policy.setLateReplyHandlerListenerPortName(null);
            else
                policy.setLateReplyHandlerListenerPortName(portName);
                
            // Set the reply timeout (default is 0 if not set)
            policy.setReplyTimeout(0);
            try
            {
                // Parsed in base 10 from the untrimmed text: "30" gives 30, while "abc", "" or "
                // 30" throw and leave the timeout at 0.
                policy.setReplyTimeout(Integer.parseInt(timeoutText.getText(),10));
            }
            catch (NumberFormatException nfe)
            {
                /* do nothing */
            }
            // Like the port name, a blank selector becomes null rather than an empty string.
            String selector = selectorText.getText().trim();
            if ("".equals(selector))                
                policy.setMessageSelector(null);
            else
                policy.setMessageSelector(selector);
                
            for (int i2 = 0; i2 < list.size(); i2++)
            {
                // For each collected bean, the selection filtered to that bean is appended to the
                // policy's method elements; the whole selection is then appended after the loop.
                List elems = filteredMethodElements((EnterpriseBean) list.get(i2), getMethodElements());
                ((List) policy.getMethodElements()).addAll(elems);
            }
            ((List) policy.getMethodElements()).addAll(getMethodElements());

            CMMEJBJarExtension cmmMetadata = section.getCmmMetadata();

            J2EEModifierHelper helper = new J2EEModifierHelper();
            // When the metadata has no jar extension yet, one is made through the section's page
            // from the EJB jar of that page's edit model, so the new policy has a jar extension to
            // hang under.
            if (cmmMetadata.getEjbJarExtension() == null)
            {

                cmmMetadata.setEjbJarExtension(((CmmExtSection) section).page.createEJBExt2(((AbstractEJBEditModel) ((AbstractEJBPageForm) ((CmmExtSection) section).page).getEditModel()).getEJBJar()));
            }
            // The helper is filled and stored only when a J2EE edit model was loaded; feature and
            // owner tell it to add the policy to the metadata's method-policy list.
            if (j2eeEditModel != null)
            {
                if (cmmMetadata != null)
                {
                    helper.setFeature(asImpl.getCMMEJBJarExtension_CmmEJBMethodPolicies());
                    helper.setOwner(cmmMetadata);
                }
                helper.setValue(policy);
                this.helper = helper;
                ((CommonFormSection) section).setInput(cmmMetadata);
                helpers[0] = helper;
            }
            return helpers;
        }
        catch (Throwable e)
        {
            // Any failure while building the policy is logged, and the array is returned with
            // whatever its slot holds.
            CMMUtils.logException(e);
        }
        return helpers;
    }

    protected void addBeanDialog()
    {
        // The dialog works on the same model and editing domain as this page, so beans chosen in
        // it appear in the model.
        int result = new CmmBeanDialog(getWizard().getContainer().getShell(), model, editingDomain).open();
        if (result != 256)
        {
            // The tree is rebuilt from the model's bean list, treated as a
            // BeanSelectionWizardEditModel, unless the dialog returned 256.
            getTreeControl().setInput(new ItemProvider(((BeanSelectionWizardEditModel) (Object) model).getBeans()));
        }
    }
    
    
    public void handleEvent(Event event)
    {
        // Button events are handled first; the timeout check below runs on its own, and the
        // superclass always sees the event afterwards.
        if (event.widget == selectAll)
        {
            handleSelect(true);
        }
        else if (event.widget == deselectAll)
        {
            handleSelect(false);
        }
        else if (event.widget == addBean)
            addBeanDialog();
        
        // Check for the numeric
        if(event.widget == timeoutText)
        {
            try
            {
                // An unparsable timeout, including empty text, shows an error message; a valid
                // number clears it. The message does not affect isPageComplete.
                Integer.parseInt(timeoutText.getText(),10);
                setErrorMessage(null);
            }
            catch (Throwable t)
            {
                setErrorMessage(CmmPlugin.getString("_EXC_reply_timeout"));
            }
        }
            
        super.handleEvent(event);
        // Refreshing the buttons after every event keeps the wizard's finish state in step with
        // isPageComplete as the name is typed.
        getContainer().updateButtons();
    }

    protected void handleSelect(boolean update)
    {
        // Sends the check listener an event built on the tree viewer, with the model's EJB jar as
        // the element and the flag as the checked state, as if the jar had been ticked (true) or
        // cleared (false).
        checkListener.checkStateChanged(new CheckStateChangedEvent((CheckboxTreeViewer) (Object) treeControl.getViewer(), model.getEJBJar(), update));
    }

    
    
    protected void createMethodElementTree(Composite parent)
    {
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label label = new Label(group, SWT.NONE);
        label.setText(EJB_METHODS);
        label.setLayoutData(new GridData());
        checkListener = new MethodsCheckStateListener();
        // The tree starts with no input; setupControls later gives it its providers and
        // addBeanDialog gives it bean input.
        treeControl = new TreeSelectionControl(group, (Object[]) null, null, null, checkListener);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // A height hint of 200 pixels fixes the tree's height while it still fills the width.
        data.heightHint = 200;
        treeControl.getViewer().getControl().setLayoutData(data);
    }

    protected TreeSelectionControl getTreeControl()
    {
        return treeControl;
    }

    /**
     * Only the policy name is required; every other field is optional, and a bad timeout simply
     * becomes 0 when the policy is built.
     */
    public boolean isPageComplete()
    {
        // valid name?
        if (!CMMUtils.isTextNonEmpty(nameText))
            return false;
        else
            return true;
    }

}
