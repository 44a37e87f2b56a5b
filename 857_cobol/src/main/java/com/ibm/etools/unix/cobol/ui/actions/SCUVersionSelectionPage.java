package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A WizardPage that asks the user which version of the source conversion
 * utility to use: the enhanced one or the older one.
 */
public class SCUVersionSelectionPage extends WizardPage {

    /**
     * This is a fixed page identifier string, so it is not translated.
     */
    public static final String PAGE_ID = "SCUVersionSelectionPage"; //$NON-NLS-1$
    private Composite comp;
    private Button _olderSCU;
    private Button _newSCU;

    private Label _label;

    private boolean _useEnhancedSCU;

    /**
     * 
     * @param pageName
     *            the name of this wizard page
     */
    protected SCUVersionSelectionPage(String pageName) {
        super(pageName);
        setTitle(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_TITLE);
        setDescription(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_DESCRIPTION);
    }

    /**
     * Returning null leaves the choice of initial focus to the caller.
     */
    protected Control getInitialFocusControl() {
        return null;
    }

    /**
     * This page never finishes the wizard on its own.
     */
    public boolean performFinish() {
        return false;
    }

    public void createControl(Composite parent) {
        comp = new Composite(parent, SWT.NONE);

        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.verticalSpacing = 25;
        comp.setLayout(gridLayout);

        GridData gridData = new GridData();
        comp.setLayoutData(gridData);

        // setControl is called again at the end of the method. This early call registers the
        // composite before its children are built.
        setControl(comp);

        // Label
        gridData = new GridData(GridData.GRAB_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;
        gridData.widthHint = 600;
        _label = new Label(comp, SWT.WRAP);
        _label.setLayoutData(gridData);
        _label.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_PAGE_LABEL);

        // Button 1
        _newSCU = new Button(comp, SWT.RADIO);
        _newSCU.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_USE_ENHANCED_SCU);
        _newSCU.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                _useEnhancedSCU = true;
            }
        });

        // Button 2
        _olderSCU = new Button(comp, SWT.RADIO);
        _olderSCU.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SCU_VERSION_USE_OLDER_SCU);
        _olderSCU.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                _useEnhancedSCU = false;
            }
        });

        // If the wizard forces the older utility, select it by default and
        // grey out the option to use the enhanced one.
        if (((SCUWizard) getWizard()).getForceOldSCU()) {
            _newSCU.setEnabled(false);
            _olderSCU.setSelection(true);
        } else {
            _newSCU.setSelection(true);
            // The radio listeners fire only on user interaction, so the flag must be set here to
            // match the preselected enhanced radio.
            _useEnhancedSCU = true;
        }

        setControl(comp);
    }

    /**
     * 
     * @return true if the user wants to use the newer version of source
     *         conversion utility
     */
    public boolean getUseEnhancedSCU() {
        return _useEnhancedSCU;
    }
}
