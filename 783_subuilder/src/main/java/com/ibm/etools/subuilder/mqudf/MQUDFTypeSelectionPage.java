/*
 * Wizard page where the user picks receive, read or both from one radio group, with receive chosen
 * first. No state is kept beyond the buttons themselves. isRead and isReceive read the selection
 * straight from the widgets, and "both" counts as yes for each. getSummaryData turns those answers
 * into summary rows, so all three methods need createControl to have run first.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;

import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

public class MQUDFTypeSelectionPage extends WizardPage implements Listener
{
    private Button receiveRB;
    private Button readRB;
    private Button bothRB;
    
    public MQUDFTypeSelectionPage(String pageName)
    {
        super(pageName);
        
        setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_WIZARD_NAME"));
        setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SELECTION_PAGE_DESC"));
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
        instructionLabel.setText(SUBuilderPlugin.getString("MQ_SELECTION_PAGE_INSTR"));

        // Three empty labels give vertical spacing between the instruction and the radio buttons.
        Label lab = new Label(topLevel,SWT.NONE);
        lab = new Label(topLevel,SWT.NONE);
        lab = new Label(topLevel,SWT.NONE);

        receiveRB = new Button(topLevel,SWT.RADIO);
        receiveRB.setText(SUBuilderPlugin.getString("MQ_SELECTION_PAGE_RECEIVE_MSG"));
        // Receive starts selected, and SWT keeps the three radio buttons exclusive because they
        // share one parent composite.
        receiveRB.setSelection(true);
        
        readRB = new Button(topLevel,SWT.RADIO);
        readRB.setText(SUBuilderPlugin.getString("MQ_SELECTION_PAGE_READ_MSG"));
        readRB.addListener(SWT.Selection,this);
        
        bothRB = new Button(topLevel,SWT.RADIO);
        bothRB.setText(SUBuilderPlugin.getString("MQ_SELECTION_PAGE_BOTH_MSG"));
        
        // One option is always selected, so the page is complete from the start.
        setPageComplete(true); 
        setErrorMessage(null);
        setControl(topLevel);
        
        WorkbenchHelp.setHelp(receiveRB,"com.ibm.etools.subuilder.mqudf_typepage_receive");
        WorkbenchHelp.setHelp(readRB,"com.ibm.etools.subuilder.mqudf_typepage_read");
        WorkbenchHelp.setHelp(bothRB,"com.ibm.etools.subuilder.mqudf_typepage_both");
    }

    // Listener method
    public void handleEvent(Event event)
    {
        
    }
    
    /**
     * "Both" counts as read here and as receive in isReceive, so selecting it makes both methods
     * return true.
     */
    protected boolean isRead()
    {
        if (readRB.getSelection() || bothRB.getSelection()) 
            return true;
        else
            return false;
    }
    
    protected boolean isReceive()
    {
        if (receiveRB.getSelection() || bothRB.getSelection())
            return true;
        else
            return false;
    }
    
    protected Vector getSummaryData()
    {
        Vector result = new Vector();
       
        // The receive row comes first. With "both" selected the result holds two rows, receive
        // then read; with a single option it holds only that option's row.
        if (isReceive())
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SELECTION_PAGE_RECEIVE_MSG"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
        
        if (isRead())
            result.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SELECTION_PAGE_READ_MSG"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
        
        return result;
    }
}
