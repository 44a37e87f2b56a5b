/*
 * Wizard page that lets the user keep the default service point or name a service point and an
 * optional policy. Two radio buttons turn the label and text pairs on and off through handleEvent.
 * modifyText copies each text into its string field. Both listeners then rerun validatePage, which
 * holds the page incomplete only when the specify option is chosen with an empty service point
 * name. The stored strings and the def flag are what the getters and getSummaryData report, and
 * validatePage reads defaultRB, so createControl must run before any validation.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;

import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class MQUDFSourcePage extends WizardPage implements Listener, ModifyListener
{
    private Button defaultRB;
    private Button specifyRB;
    private Text servicePointNameText;
    private Text policyNameText;
    
    /**
     * These start as empty strings rather than null so validatePage and getSummaryData can call
     * equals before the user has typed anything.
     */
    private String servicePointName = new String("");
    private String policyName = new String("");
    
    private Label policyNameLabel;
    private Label servicePointNameLabel;
    
    /**
     * True while the default radio button is chosen; only handleEvent changes it, and isDefault
     * reports it.
     */
    private boolean def = true;
    
    public MQUDFSourcePage(String pageName)
    {
        super(pageName);
        
        setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_WIZARD_NAME"));
        setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_DESC"));
    }

    public void createControl(Composite parent)
    {
        Composite topLevel = new Composite(parent,SWT.NONE);
        // Indicate the associated help docs
        WorkbenchHelp.setHelp(topLevel,"com.ibm.etools.subuilder.mqudf_default");
                
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        topLevel.setLayout(layout);
        topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        Label instructionLabel = new Label(topLevel,SWT.NONE);
        instructionLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_INSTR"));

        // Three empty labels act as vertical spacing between the instruction and the radio buttons
        // in the one-column grid.
        Label lab = new Label(topLevel,SWT.NONE);
        lab = new Label(topLevel,SWT.NONE);
        lab = new Label(topLevel,SWT.NONE);
        
        defaultRB = new Button(topLevel,SWT.RADIO);
        defaultRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_USE_DEFAULT"));
        // Default starts selected, matching the initial value of def and the disabled fields
        // created below.
        defaultRB.setSelection(true);
        defaultRB.addListener(SWT.Selection,this);
        
        specifyRB = new Button(topLevel,SWT.RADIO);
        specifyRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_SPECIFY_SERVICE_PT"));
        specifyRB.addListener(SWT.Selection,this);
        
        // A nested two-column grid puts each label beside its text field, and the 20-pixel side
        // margin indents the pairs under the radio buttons.
        Composite optionsComp = new Composite(topLevel,SWT.NONE);
        GridLayout optionsLayout = new GridLayout();
        optionsLayout.numColumns = 2;
        optionsLayout.marginHeight = 0;
        optionsLayout.marginWidth = 20;
        optionsComp.setLayout(optionsLayout);
        optionsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        servicePointNameLabel = new Label(optionsComp,SWT.NONE);
        servicePointNameLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_SERVICE_PT_NAME"));
        // The label and text start disabled because the default option is selected; handleEvent
        // enables them when the specify option is picked.
        servicePointNameLabel.setEnabled(false);
        servicePointNameText = new Text(optionsComp,SWT.SINGLE | SWT.BORDER);
        servicePointNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        servicePointNameText.setEnabled(false);
        // Every edit goes through modifyText, which keeps servicePointName in step with this
        // field.
        servicePointNameText.addModifyListener(this);
    
        policyNameLabel = new Label(optionsComp,SWT.NONE);
        policyNameLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_POLICY_NAME"));
        policyNameLabel.setEnabled(false);
        policyNameText = new Text(optionsComp,SWT.SINGLE | SWT.BORDER);
        policyNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        policyNameText.setEnabled(false);
        policyNameText.addModifyListener(this);
        
        setPageComplete(true);  // Page is initially complete because the default option is OK
        setErrorMessage(null);
        setControl(topLevel);
        
        WorkbenchHelp.setHelp(defaultRB,"com.ibm.etools.subuilder.mqudf_sourcepage_default");
        WorkbenchHelp.setHelp(specifyRB,"com.ibm.etools.subuilder.mqudf_sourcepage_specify");
        WorkbenchHelp.setHelp(servicePointNameText,"com.ibm.etools.subuilder.mqudf_sourcepage_servicePointName");
        WorkbenchHelp.setHelp(policyNameText,"com.ibm.etools.subuilder.mqudf_sourcepage_policyName");
    }
    
    // ModifyListener method
    public void modifyText(ModifyEvent e)
    {
        // A single event comes from one widget, so at most one of the two stored names is updated
        // per call.
        if (e.widget == servicePointNameText)
        {
            setServicePointName(servicePointNameText.getText());
        }
        if (e.widget == policyNameText)
        {
            setPolicyName(policyNameText.getText());
        }
        // Revalidating after every edit means that clearing the service point name while specify
        // is chosen marks the page incomplete at once.
        this.setPageComplete(validatePage());
    }
    
    // Listener method
    public void handleEvent(Event event)
    {
        // Switching options only changes the enabled state; the typed names stay in their fields
        // and string members, so switching back to specify brings them back.
        if (event.widget == defaultRB)
        {
            def = true;
            servicePointNameLabel.setEnabled(false);
            policyNameLabel.setEnabled(false);
            servicePointNameText.setEnabled(false);
            policyNameText.setEnabled(false);
        }
        if (event.widget == specifyRB)
        {
            def = false;
            servicePointNameLabel.setEnabled(true);
            policyNameLabel.setEnabled(true);
            servicePointNameText.setEnabled(true);
            policyNameText.setEnabled(true);
        }
        // Completion is recomputed because the choice alone can change it: specify with an empty
        // name is incomplete, default is always complete.
        this.setPageComplete(validatePage());
    }
    
    // Validate the user's input and return a boolean true or false indicating whether given the data that is set, the page is complete
    private boolean validatePage()
    {
        // The page is incomplete only when specify is chosen and the name is exactly empty. A name
        // of a single space passes, since equals compares against "" without trimming. The policy
        // name is never required.
        if (!defaultRB.getSelection() && getServicePointName().equals(""))
            return false;
        else
            return true;
    }
    
    /**
     * Returns the last typed name even while the default option is chosen, so isDefault decides
     * whether it applies.
     */
    protected String getServicePointName()
    {
        return servicePointName;
    }
    
    private void setServicePointName(String servicePointName)
    {
        this.servicePointName = servicePointName;
    }
    
    protected String getPolicyName()
    {
        return policyName;
    }
    
    private void setPolicyName(String policyName)
    {
        this.policyName = policyName;
    }
    
    protected boolean isDefault()
    {
        return def;
    }
    
    // Return the summary page data
    protected Vector getSummaryData()
    {
        Vector result = new Vector();
        
        // Default mode gives one row, and specify mode gives the option row plus the service point
        // name row.
        if (isDefault())
        {
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_USE_DEFAULT"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
        }
        else
        {
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_SPECIFY_SERVICE_PT"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_SERVICE_PT_NAME"),getServicePointName()));
        }
        
        // The policy row depends only on the stored text, not on the option, so a policy name
        // typed before switching back to default still appears.
        if (!getPolicyName().equals(""))
        {
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SOURCE_PAGE_POLICY_NAME"),getPolicyName()));
        }
        
        return result;
    }
}
