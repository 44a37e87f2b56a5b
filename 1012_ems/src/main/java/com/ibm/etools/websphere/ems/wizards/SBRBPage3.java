package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Third wizard page belonging to Sending bean + receiving bean interaction,
 * in which the user will be able to define receiving bean parameters.
 */
public class SBRBPage3 
            extends ReceiverBeanPage1 
            implements DisplayingPage 
{

    /**
     * The reply buttons are selected again on every entry to match the sender's reply type.
     */
    private static final String copyright = "(c) Copyright Example Vendor 2002.";


    /** 
     * Initializes the page 
     */
    public SBRBPage3(IWorkbench workbench, IStructuredSelection selection) 
    {
        super(workbench, selection);
        setTitle(CmmPlugin.getString("sb_rb_page3_title"));
        setDescription(CmmPlugin.getString("sb_rb_page3_description"));
    
    }
    
    /**
     * Creates controls on the page.
     */
    public void createControl(Composite parent)
    {
        // create a new composite out of the given one
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        int numColumns = 3;
        layout.numColumns = numColumns;
        container.setLayout(layout);
        
        // create the project-related stuff here
        Label label = new Label(container, SWT.NONE);
        label.setText(CmmPlugin.getString("ejb_project"));
        super.ejbProjectsCombo = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
        super.ejbProjectsCombo.addListener(SWT.Selection, this);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = layout.numColumns - 1;
        super.ejbProjectsCombo.setLayoutData(data);
    
        WorkbenchHelp.setHelp(super.ejbProjectsCombo, "com.ibm.etools.websphere.ems.comn0001");
    
        label = new Label (container, SWT.NONE);
        label.setText(CmmPlugin.getString("ejb"));
        super.ejbCombo = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
        super.ejbCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        super.ejbCombo.addListener(SWT.Selection, this);
        WorkbenchHelp.setHelp(super.ejbCombo, "com.ibm.etools.websphere.ems.comn0002");
    
        super.createButton = new Button(container, SWT.PUSH);
        super.createButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        super.createButton.addListener(SWT.Selection, this);
        super.createButton.setText(CmmPlugin.getString("create_rb_short"));
    
        // create the composite groupping all of the beans
    
        Composite beansComposite = CMMUtils.createHorizontalBar(container, numColumns);
    
        // create the middle entirely anew
        Composite middle = new Composite (beansComposite, SWT.NONE);
        GridLayout middleLayout = new GridLayout();
        middleLayout.numColumns = numColumns;
        middle.setLayout(middleLayout);
        data = new GridData (GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns;
        middle.setLayoutData(data);
        
        label = new Label(middle, SWT.NONE);
        label.setText (CmmPlugin.getString("ip_info"));
        data = new GridData (GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns;
        label.setLayoutData(data);
        
        super.ipNameLabel = new Label(middle, SWT.NONE);
        super.ipNameLabel.setText(CmmPlugin.getString("use_ip_name"));
        super.ipName = new Text(middle, SWT.BORDER);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.horizontalSpan = numColumns - 1;
        super.ipName.setLayoutData(data);
        super.ipName.addListener(SWT.KeyUp, this);
        
        // now add the jndi label and text
        label = new Label(middle, SWT.NONE);
        label.setText(CmmPlugin.getString("ip_jndi_name"));
        super.jndiName = new Text(middle, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns - 1;
        super.jndiName.setLayoutData(data);
        super.jndiName.addListener(SWT.KeyUp, this);
    
        // add help here
        WorkbenchHelp.setHelp(super.ipName, "com.ibm.etools.websphere.ems.crbs0001");
    
        // complete the page with the reply section
    
        Composite mdbComposite = CMMUtils.createHorizontalBar(beansComposite, numColumns);
        Composite noReply = new Composite(mdbComposite, SWT.NONE);
        GridLayout noReplyLayout = new GridLayout();
        noReplyLayout.numColumns = numColumns;
        noReply.setLayout(noReplyLayout);
        data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = numColumns;
        noReply.setLayoutData(data);
    
        // add the default labels for the Mdb
        Label mdbLabel = new Label(noReply, SWT.NONE);
        mdbLabel.setText(CmmPlugin.getString("reply_information"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns;
        mdbLabel.setLayoutData(data);
        
        // add the buttons
        super.noReplyButton = new Button(noReply, SWT.RADIO);
        // No reply is selected by default until onEnterPage applies the sender reply type.
        super.noReplyButton.setSelection(true);
        super.noReplyButton.setText(CmmPlugin.getString("no_reply_rb"));
        super.noReplyButton.addListener(SWT.Selection, this);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns;
        super.noReplyButton.setLayoutData(data);
        
        super.syncReplyButton = new Button(noReply, SWT.RADIO);
        super.syncReplyButton.addListener(SWT.Selection, this);
        super.syncReplyButton.setText(CmmPlugin.getString("sync_reply_rb"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = numColumns;
        super.syncReplyButton.setLayoutData(data);
    
    //add words for context sensitive help
        WorkbenchHelp.setHelp(super.noReplyButton, "com.ibm.etools.websphere.ems.crbm0001");
        WorkbenchHelp.setHelp(super.syncReplyButton, "com.ibm.etools.websphere.ems.crbm0001");    
    
        // The page starts incomplete; canFlipToNextPage decides later whether Next is allowed.
        setPageComplete(false);
        // The page control is the reply bar nested inside beansComposite, not the outer container
        // holding the project and bean combos.
        setControl(mdbComposite);
        
        //populate the combo box with appropriate values from the plugins
        CMMBrowserHelper.populateProjectContainerCombo(super.ejbProjectsCombo);
        
        //wizard facilities - context-sensitive help
        WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csrs0001");
    
        // setup the wizard
        setWizard();
    
        // set a default value for IP name
        super.ipName.setText("ems/iPort");
        
    }
    
    /**
     * Needed for subclassing.
     */
    protected void setWizard()
    {
        super.wizard = (SBRBDialog)getWizard();
    }
    
    
    /**
     * Returns the next page.
     * Before that, saves all the parmeters into the model.
     */
    
    public IWizardPage getNextPage()
    {
        // Fields are first saved into the model by the inherited step; the receiveOne and
        // interface flags below are derived from it.
        beforeLeavingPage();
    
        // set up the 'receiveOne' parameter
        if (wizard.model.senderParamTypes != null)
        {
            // receiveOne is true when the sender has no parameters or exactly one, and false for
            // two or more.
            if (wizard.model.senderParamTypes.length <= 1)
            {
                wizard.model.receiveOne = true;
            } // end if 
            else
            {
                wizard.model.receiveOne = false;
            } // end else
        } // end if
    
        // reply with data mapping never receives a single parameter
        if (wizard.model.receiverReply && wizard.model.dataMapping)
        {
            wizard.model.receiveOne = false;
        } // end if
    
        // set flags about whether the receiving bean has
        // local or remote interfaces
        wizard.model.rbHasRemote =
            wizard.model.receivingBean.getRemoteInterface() != null;
        wizard.model.rbHasLocal =
            wizard.model.receivingBean.getLocalInterface() != null;
    
        // we already have methods generated; now
        // we need to adjust for the given number of parameters
        SBRBPage4 page = ((SBRBDialog) wizard).page4r;
        // Reply section visibility is set before onEnterPage so the next page builds its content
        // with the right sections showing.
        page.changeReplySectionVisibility(wizard.model.receiverReply);
        page.onEnterPage();
        return page;
    
    
    }
    
    /**
     * Reacts whenever this page is displayed: clear out all the
     * receiver methods that may have been generated and select
     * the reply button matching the sender reply type.
     */
    public void onEnterPage()
    {
        // cancel everything
        if (wizard.model.receiverGeneratedMethods!= null)
        {
            wizard.model.receiverGeneratedMethods.clear();
            wizard.model.receiverRemoteMethods.clear();
            wizard.model.receiverLocalMethods.clear();
        } // end if 
    
        // Reply type 1 selects No reply and any other value selects the synchronous reply; both
        // buttons are set so the radio pair never shows both as selected.
        if (wizard.model.senderReplyType 
            == 1)
        {
            noReplyButton.setSelection(true);
            syncReplyButton.setSelection(false);
        } // end if 
        else
        {
            noReplyButton.setSelection(false);
            syncReplyButton.setSelection(true);
        } // end else 
    }
    
    /**
     * Refer to super-interface for documentation.
     */
    public boolean canFlipToNextPage()
    {
    
        // Any pending error message blocks Next, whatever the combos contain.
        if (getErrorMessage() != null)
        {
            return false;
        } // end if 
    
        // Next stays disabled until both a project and a bean have been chosen.
        if (!CMMUtils.isTextNonEmpty(
            super.ejbProjectsCombo)
            || !CMMUtils.isTextNonEmpty(
                super.ejbCombo))
        {
    
            return false;
        } // end if 
    
    return true;
    
    }
    


} // end class
