/*
 * Provides the Panel attribute page, which edits the child panel that currently has focus inside a
 * tabbed panel rather than the tabbed panel itself. update receives the tabbed panel, finds its
 * focused child and loads that panel's id, name key and Show Finish setting. setup attaches
 * commands that write edits back to that panel and to the document. When no child is focused,
 * setEnabled clears and disables the fields. pageSelected repeats update with the last parent, so
 * the page reflects the current focus when shown.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCBFPanel;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanel;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCTabbedPanelPanelAttrPage extends ODCAttrPage {

    public static final String DEFAULT_PAGE_TITLE = ResourceHandler
            .getString("_UI_ODC_TOOLS_ATTRVIEW_Panel_1");//$NON-NLS-1$

    /**
     * The parent tabbed panel, kept so that name and Finish changes can refresh its visualizer and
     * pageSelected can re-run update.
     */
    ODCTabbedPanel fParentModel;
    ODCBFPanel fModel;    
    Text fIdText;
    Text fNameKeyText;
    Button fShowFinishCancelButtonButton;
    /**
     * Tracks the widgets' enabled state, so update calls setEnabled only when that state has to
     * change.
     */
    private boolean fEnabled = true;

    public ODCTabbedPanelPanelAttrPage(Composite parent) {
        super(parent);

        Composite composite = baseComposite;

        GridLayout gLayout = new GridLayout();
        gLayout.numColumns = 3;

        composite.setLayout(gLayout);
        fIdText = createTextField(composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0")); //$NON-NLS-1$
        fNameKeyText = createTextField(composite,
                ResourceHandler.getString(
                        "_UI_ODC_TOOLS_ATTRVIEW_Name_key__3")); //$NON-NLS-1$
        fShowFinishCancelButtonButton = createCheckBox(composite,
                ResourceHandler.getString(
                        "_UI_ODC_TOOLS_ATTRVIEW_Show_Finish_button_8")); //$NON-NLS-1$

        setupScrolledComposite();
        setup();
    }

    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.odct0032"; //$NON-NLS-1$
    }
    
    private void setup() {
        class IdUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fIdText.getText().equals(fModel.getId())) {
                    return;
                }
                fModel.setId(fIdText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForText(fIdText, new IdUpdater());

        class NameKeyUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fNameKeyText.getText().equals(fModel.getName())) {
                    return;
                }
                fModel.setName(fNameKeyText.getText());
                fModel.updateDocument();
                // A name key change refreshes the visualizer of the whole tabbed panel, not only
                // the child.
                refreshVisualizer(fParentModel);
            }
        }
        setupListenerForText(fNameKeyText, new NameKeyUpdater());

        class ShowFinishButtonUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fShowFinishCancelButtonButton.getSelection() == fModel
                        .isShowFinishCancelButton()) {
                    return;
                }
                fModel
                        .setShowFinishCancelButton(fShowFinishCancelButtonButton
                                .getSelection());
                fModel.updateDocument();
                // Same parent refresh as for the name key.
                refreshVisualizer(fParentModel);
            }
        }
        setupListenerForCheckBox(fShowFinishCancelButtonButton,
                new ShowFinishButtonUpdater());
    }
    
    public void update(ODCControl control) {

        if (executing_command) {
            return;
        }
        updating = true;
        fParentModel = (ODCTabbedPanel)control;
        // -1 means no child has focus; the page then shows empty, disabled fields and stops.
        int index = fParentModel.getFocusedChildIndex();
        if(index == -1) {            
            if(fEnabled)
                setEnabled(false);
            return;            
        }
            
        // A missing child at the focused index is treated the same as no focus.
        this.fModel = (ODCBFPanel)fParentModel.getChild(index);      
        if(fModel == null) {
            if(fEnabled)
                setEnabled(false);
            return;            
        }
        if(!fEnabled)
            setEnabled(true);        
        // ID Text field
        if (!fIdText.getText().equals(fModel.getId())) {
            fIdText.setText(fModel.getId());
        }
        //Name key text field
        if (!fNameKeyText.getText().equals(fModel.getName())) {
            fNameKeyText.setText(fModel.getName());
        }

        // Show Finish button
        if (fShowFinishCancelButtonButton.getSelection() != fModel
                .isShowFinishCancelButton()) {
            fShowFinishCancelButtonButton.setSelection(fModel
                    .isShowFinishCancelButton());
        }
        
        updating = false;

    }
    
    /**
     * Disabling first clears all three widgets so that no stale panel values stay visible.
     * Enabling leaves the values for update to fill in.
     */
    private void setEnabled(boolean enabled) {
        fEnabled = enabled;
        if(!enabled) {
            fIdText.setText(""); //$NON-NLS-1$
            fNameKeyText.setText(""); //$NON-NLS-1$
            fShowFinishCancelButtonButton.setSelection(false);
        }
    	fIdText.setEnabled(enabled);
    	fNameKeyText.setEnabled(enabled);
    	fShowFinishCancelButtonButton.setEnabled(enabled);
    }
    
    /**
     * Refreshes from the last parent; before any update has run there is no parent, so it does
     * nothing.
     */
    public void pageSelected(){
        if(fParentModel != null){
            update(fParentModel);
        }
    }
}
