/*
 * Data-object setup page for EIS regions, built on the SDO type-selection page, that limits the
 * create and fetch choices to the region's available action codes and lets a combo pick the
 * fetch-type action. The chosen action code is kept in the RegionDataContrib: 1 when create is
 * chosen, otherwise the combo text converted through EISSDOToolsFactory. When existing data is
 * being configured, the id and action controls are locked and name validation always passes.
 */
package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.webtools.sdo.ui.wizards.SDODataObjectTypeSelectionPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

public class EISSDODataInitPage extends SDODataObjectTypeSelectionPage implements ModifyListener {
    
    /**
     * Created only when some available action code other than 1 exists, so every use outside
     * creation checks it for null.
     */
    private Combo actionCombo;
    private Label actionLabel;

    public EISSDODataInitPage() {
        super();
    }

    public void createControl(Composite parent) {
        super.createControl(parent);
        
        EISRegionData sdoData = (EISRegionData)getRegionData();
        if (sdoData.isConfigureExistingData()) {
            // EIS data id is not supposed to change
            fIdText.setEditable(false);
        }
    }
    
    /**
     * Action code 1 enables the create choice, and any other code enables the fetch choice. Codes
     * 2, 3 and 4 become the combo items "Retrieve", "Update" and "Delete"; other codes enable
     * fetch but add no item. Example: {1,2,4} leaves both choices enabled and the combo lists
     * Retrieve and Delete.
     */
    protected void createDefaultActionComposite(Composite parent,
            int parentSpan, boolean createSpace) {
        short[] availableActions = ((EISRegionData)getRegionData()).getAvailableActions();
        if (availableActions == null || availableActions.length == 0) {
            return; // no action composite without available actions
        }
        super.createDefaultActionComposite(parent,parentSpan,createSpace);
        boolean canCreate = false;
        boolean canFill = false;
        for (int i = 0; i < availableActions.length; i++) {
            if (availableActions[i] == 1) {
                canCreate = true;
            } else {
                canFill = true;
            }
        }
        if (!canCreate) {
            fCreateActionChoice.setEnabled(false);
        }
        // With no fetch-type code, fetch is disabled and no combo is built, so actionCombo stays
        // null.
        if (!canFill) {
            fFecthActionChoice.setEnabled(false);
            return;
        }
        // Nest the combo for available actions in the composite
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 20;
        area.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = parentSpan;
        data.grabExcessVerticalSpace = false;
        data.verticalAlignment = GridData.BEGINNING;
        area.setLayoutData(data);
        
        actionLabel = new Label(area, SWT.NONE);
        actionLabel.setText(UIResourceHandler.EISSDODataInitPage_UI_action);
        actionCombo = new Combo(area, SWT.DROP_DOWN);
        data = new GridData();
        data.widthHint = 100;
        actionCombo.setLayoutData(data);
        List actions = new ArrayList();
        for (int i = 0; i < availableActions.length; i++) {
            short action = availableActions[i];
            if (action == 2) {
                actions.add("Retrieve"); //$NON-NLS-1$
            } else if (action == 3) {
                actions.add("Update"); //$NON-NLS-1$
            } else if (action == 4) {
                actions.add("Delete"); //$NON-NLS-1$
            }
        }
        actionCombo.setItems((String[])actions.toArray(new String[0]));
        // The contrib's current action code is turned into its display string; if that string is
        // an item it is selected, otherwise the page falls back to create and hides the combo.
        String existingAction = EISSDOToolsFactory
                .getActionStringFromCode(getRContrib()
                        .getAction());
        int idx = actions.indexOf(existingAction);
        if (idx >= 0) {
            actionCombo.select(idx);
        } else {
            fCreateActionChoice.setSelection(true);
            fFecthActionChoice.setSelection(false);
            actionLabel.setVisible(false);
            actionCombo.setVisible(false);
        }
        // Registered after the initial selection, so the setup above does not write back to the
        // contrib through modifyText.
        actionCombo.addModifyListener(this);
        // In configure mode the existing id is shown, and the id and every action control are
        // disabled.
        if (((EISRegionData) getRegionData()).isConfigureExistingData()) {
            fIdText.setText(getSDOData().getId());
            fIdText.setEnabled(false);
            fCreateActionChoice.setEnabled(false);
            fFecthActionChoice.setEnabled(false);
            actionLabel.setEnabled(false);
            actionCombo.setEnabled(false);
        }
    }

    /**
     * Edits in the combo store the converted action code in the contrib; any modify event then
     * revalidates the page.
     */
    public void modifyText(ModifyEvent e) {
        if (e.widget == actionCombo) {
            short action = retrieveAction();
            getRContrib().setAction(action);
        }
        setPageComplete(validatePage());
    }
    
    private short retrieveAction() {
        String actionString = actionCombo.getText();
        return EISSDOToolsFactory.getActionCodeFromString(actionString);
    }
    
    private RegionDataContrib getRContrib() {
        return (RegionDataContrib)
            getRegionData().getCurrentCodeGenModel()
                .getRegion_data_contrib();
    }
    
    /*
     * @see AbstractWizardPage#handleEvent(Event)
     */
    public void handleEvent(Event event) {        
        // The create choice stores code 1 and hides the combo; the fetch choice shows the combo
        // and stores the code converted from its current text.
        if (event.widget == fCreateActionChoice) {
            // the action combo only exists when non-create actions are available
            if (actionCombo != null) {
                actionLabel.setVisible(false);
                actionCombo.setVisible(false);
            }
            getRContrib().setAction((short) 1);
            
        } else if (event.widget == fFecthActionChoice) {
            actionLabel.setVisible(true);
            actionCombo.setVisible(true);
            getRContrib().setAction(retrieveAction());
        }
        try {
            super.handleEvent(event);
        } catch (ClassCastException cce) {
           // ignored
        }
    }
    
    /**
     * Beyond the superclass checks, a non-create action with empty combo text makes the page
     * invalid.
     */
    protected boolean validatePage() {
        boolean valid = super.validatePage();
        if (valid) {
            if (actionCombo != null) {
                // check the action combo field still allows us to complete
                // the wizard
                if (getRContrib().getAction() != 1
                        && (actionCombo.getText() == null || actionCombo
                                .getText().equals(""))) { //$NON-NLS-1$
                    valid = false;
                }
            }
        }
        return valid;
    }
    
    /**
     * In configure mode the id is fixed, so an OK status with an empty message is returned in
     * place of the superclass check.
     */
    protected IStatus validateName() {
        if (!((EISRegionData)getRegionData()).isConfigureExistingData()) {
            return super.validateName();
        }
        return new Status(IStatus.OK, ""); //$NON-NLS-1$
    }
}
