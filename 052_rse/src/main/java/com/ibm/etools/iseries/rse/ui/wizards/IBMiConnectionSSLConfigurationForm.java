/*
 * Shows one checkbox for a connector service's SSL setting and tracks whether the user changed it.
 * initValues copies the service's current SSL flag into the checkbox and records it as the
 * baseline for isDirty. updateValues writes the checkbox state back and commits it. createContents
 * must run first, since getUseSSL and setUseSSL use the checkbox directly.
 */
package com.ibm.etools.iseries.rse.ui.wizards;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Special SSL configuration form when creating a new connection.
 */
public class IBMiConnectionSSLConfigurationForm extends SystemBaseForm {

    private Button _checkBoxSSL;
    private boolean _origUseSSL;
    public IBMiConnectionSSLConfigurationForm(Shell shell, ISystemMessageLine msgLine) {
        super(shell, msgLine);
    }

    public boolean isDirty() {
        // XOR is true only when the current selection differs from the baseline saved by
        // initValues, e.g. baseline false and box checked gives true.
        boolean isDirty = _origUseSSL ^ getUseSSL();
        return isDirty;
    }

    public Control createContents(Composite parent)
    {
        // Passing this as the listener sends checkbox events to handleEvent.
        _checkBoxSSL = SystemWidgetHelpers.createCheckBox(parent, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_LABEL, this);
        _checkBoxSSL.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_TIP);

        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        // Spanning two columns keeps the checkbox alone on its row in a two-column parent.
        gridData.horizontalSpan = 2;
        _checkBoxSSL.setLayoutData(gridData);

        return _checkBoxSSL;
    }

    public void initValues(IConnectorService cs)
    {
        boolean useSSL = cs.isUsingSSL();
        setUseSSL(useSSL);
        // The baseline is read back from the checkbox after setting it, so isDirty compares like
        // with like.
        _origUseSSL = getUseSSL();
    }

    public boolean verify()
    {
        // unless we add some restrictions, there is no verification
        // to be done here
        return true;
    }

    public boolean updateValues(ToolboxConnectorService cs)
    {
        boolean useSSL = getUseSSL();
        cs.setIsUsingSSL(useSSL);
        try {
            // Any exception from commit is caught and reported as false, leaving the SSL flag
            // already set on the service.
            cs.commit();
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    public void handleEvent(Event evt)
    {
        // verify always returns true here, so its result is ignored.
        verify();
    }

    protected boolean getUseSSL()
    {
        return _checkBoxSSL.getSelection();
    }

    protected void setUseSSL(boolean use)
    {
        _checkBoxSSL.setSelection(use);
    }
}
