/*
 * Informational page that shows DB2 guidance text under the same help context as the current mode,
 * create or remove. Because getNextPage returns null, the wizard offers no page after this one.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.widgets.EouMultiLineLabel;
import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class DefaultCfgWizPgTwo extends EouPage {


    ////////////////////////////////////////////////////////////////////////////
    //  FIELDS
    ////////////////////////////////////////////////////////////////////////////

    private static final String nlControlKey = "EouUserAccount."; //$NON-NLS-1$
    /**
     * Passed to the EouPage constructor as the resource key prefix.
     */
    private static final String nlPageKey = "DefaultCfgWizPgTwo."; //$NON-NLS-1$

    protected EouMultiLineLabel mlbl_DB2Info;

    ////////////////////////////////////////////////////////////////////////////
    //  LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     */
    public DefaultCfgWizPgTwo() {
        super(nlPageKey);
    }

    public void createControl(Composite parent) {
        Composite host = new Composite(parent, SWT.NONE);
        // The base page's control setup runs on the host composite before the host is given its
        // one-column layout.
        super.createControl(host);
        GridLayout hostLayout = new GridLayout();
        hostLayout.numColumns = 1;
        host.setLayout(hostLayout);
        host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        mlbl_DB2Info = new EouMultiLineLabel(host, SWT.MULTI | SWT.READ_ONLY, this);
        mlbl_DB2Info.setText(getResourceString("DefaultCfgWizPgTwo.mlbl_DB2Info")); //$NON-NLS-1$
        mlbl_DB2Info.setToolTipText(getResourceString("DefaultCfgWizPgTwo.mlbl_DB2Info.tip")); //$NON-NLS-1$
        // The removal help context is used in remove mode and the creation context otherwise,
        // matching page one.
        if (((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard()) {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(host, "com.ibm.etools.mft.eou.rdcw");
        }
        else {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(host, "com.ibm.etools.mft.eou.dcw");
        }
        setControl(host);
        // No input fields exist, so validation runs once after the label is created.
        validatePage();
    }

    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * getNextPage
     */
    public IWizardPage getNextPage() {
        // Returning null makes this the last page when moving forward.
        return null;
    }

    public void setVisible(boolean visible) {
        // Adds nothing beyond the inherited behaviour.
        super.setVisible(visible);
    }

} ///////////////////////////////////////////////////////////////////////////////
