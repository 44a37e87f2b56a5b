package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * Form holding the SSL check box of an IBM i connection.
 */
public class IBMiSystemConnectionSSLForm extends SystemBaseForm
{
    private Button _sslCheckBox;

    /**
     * Constructor for when all properties are to be manually set based on
     * a call to parent.setMessageLine and setWizard
     */
    public IBMiSystemConnectionSSLForm(ISystemMessageLine msgLine)
    {
        // No parent is passed, so the shell is taken from the parent composite when createContents
        // runs.
        super(null, msgLine);
    }

    /**
     * Create the visible form contents
     * @see org.eclipse.rse.ui.SystemBaseForm#createContents(Composite)
     */
    public Control createContents(Composite parent)
    {
        // The shell comes from the composite this form is drawn into.
        super.setShell(parent.getShell());

        _sslCheckBox = SystemWidgetHelpers.createCheckBox(parent,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_LABEL, this);
        _sslCheckBox.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_TIP);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        // Spanning two columns makes the check box fill a full row of the two-column page grid.
        gridData.horizontalSpan = 2;
        _sslCheckBox.setLayoutData(gridData);
        
        // The parent is returned because the check box is added straight into it and no composite
        // of its own is made.
        return parent;
    }

    /**
     * Valid only after createContents has made the check box; earlier calls throw
     * NullPointerException.
     */
    public boolean isSSLChecked()
    {
        return _sslCheckBox.getSelection();
    }
    
    public void setSSLIsChecked(boolean flag)
    {
        _sslCheckBox.setSelection(flag);
    }
    /**
     * Event listener. Called when an event occurs we have registered an interest in.
     */
    @Override
    public void handleEvent(Event evt)
    {
    }
}
