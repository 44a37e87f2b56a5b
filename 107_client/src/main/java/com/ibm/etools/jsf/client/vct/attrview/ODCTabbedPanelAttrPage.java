/*
 * Builds the Basics attribute page for a tabbed panel and keeps its widgets and the model in step
 * in both directions. The constructor lays out an id field, width and height fields each paired
 * with a unit combo, tab options and button options. setup then attaches one ODCUpdateCommand per
 * widget, which copies a changed value into fModel and usually writes it to the document.
 * update(control) works the other way: it loads fModel from the selected control and refreshes
 * each widget only where it differs. The commands dereference fModel, so update must have run
 * before any widget edit reaches them.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanel;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCTabbedPanelAttrPage extends ODCAttrPage {

    /**
     * Title of the first pane, used by the tabbed panel attribute view when it creates that pane.
     */
    public static final String DEFAULT_PAGE_TITLE = ResourceHandler
            .getString("_UI_ODC_TOOLS_ODCTabbedPanelAttrPage.Basics_1");//$NON-NLS-1$

    ODCTabbedPanel fModel;
    Text fIdText;
    Text fWidthText;
    Text fHeightText;
    Combo fNumOfTabsCombo;
    Button fUseFinishButtonOnSubmitButton;
    Button fShowBackNextButtonButton;
    Button fShowTabsButton;
    Button fVariableTabLengthButton;
    Combo fWidthCombo;
    Combo fHeightCombo;

    public ODCTabbedPanelAttrPage(Composite parent) {
        super(parent);

        Composite composite = baseComposite;

        GridLayout gLayout = new GridLayout();
        gLayout.numColumns = 3;

        composite.setLayout(gLayout);
        fIdText = createTextField(composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0")); //$NON-NLS-1$
        createSeparator(composite, 
        		ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Size_4")); //$NON-NLS-1$
        // createSizeFieldWithUnit returns its widgets in an array, with element 1 the value text
        // and element 2 the unit combo; element 0 is not kept.
        Object[] widthFields = createSizeFieldWithUnit(composite, true, ResourceHandler
        								.getString("_UI_ODC_TOOLS_ATTRVIEW_Width__0")); //$NON-NLS-1$
        fWidthText = (Text)widthFields[1];
        fWidthCombo = (Combo)widthFields[2];
        Object[] heightFields = createSizeFieldWithUnit(composite, true, ResourceHandler
								.getString("_UI_ODC_TOOLS_ATTRVIEW_Height__0")); //$NON-NLS-1$
		fHeightText = (Text)heightFields[1];
		fHeightCombo = (Combo)heightFields[2];		
        createSeparator(composite, 
        		ResourceHandler
						.getString("_UI_ODC_TOOLS_ODCTabbedPanelAttrPage.Tabs_4")); //$NON-NLS-1$
        fShowTabsButton = createCheckBox(composite, 
        		ResourceHandler
								.getString("_UI_ODC_TOOLS_ATTRVIEW_Show_tabs_11")); //$NON-NLS-1$
        // Despite the field name, this checkbox is labelled as a fixed tab label width. Its
        // checked state is therefore the inverse of the model's variable-tab-length flag, both in
        // the updater and in update.
        fVariableTabLengthButton  = createCheckBox(composite,
                ResourceHandler.getString(
                        "_UI_ODC_TOOLS_ODCTabbedPanelAttrPage.Fixed_tab_labels_width_5")); //$NON-NLS-1$
        // update replaces this combo's items with a blank entry plus one numbered entry per child
        // of the panel.
        fNumOfTabsCombo = createComboBox(composite, 
						ResourceHandler
								.getString("_UI_ODC_TOOLS_ATTRVIEW_Number_of_tabs__5"), 2, 10);//$NON-NLS-1$
        createSeparator(composite, 
	        	ResourceHandler
							.getString("_UI_ODC_TOOLS_ODCTabbedPanelAttrPage.Buttons_7")); //$NON-NLS-1$
        fUseFinishButtonOnSubmitButton = createCheckBox(composite,
                ResourceHandler.getString(
                        "_UI_ODC_TOOLS_ATTRVIEW_Use_Finish_button_for_submission_1")); //$NON-NLS-1$
        fShowBackNextButtonButton = createCheckBox(composite,
                ResourceHandler.getString(
                        "_UI_ODC_TOOLS_ATTRVIEW_Show_Previous_and_Next_buttons_10")); //$NON-NLS-1$

        setupScrolledComposite();
        setup();
    }

    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.odct0030"; //$NON-NLS-1$
    }
    
    /**
     * Each command follows one pattern: compare the widget with the model, return when they
     * already match so that repeated events do nothing, otherwise set the model and call
     * updateDocument.
     */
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

        class WidthUpdater implements ODCUpdateCommand {
            public void execute() {
                try {
                	// With executing_command clear, this only sets the model width; the document
                	// is written only when the command runs with executing_command set.
                	if (!executing_command){
                		// The unit is appended only for percent: text 50 with combo % gives "50%",
                		// and with any other unit gives just "50".
                		String newWidth = fWidthCombo.getText().equals("%") ? fWidthText.getText() + "%" : fWidthText.getText(); //$NON-NLS-1$ //$NON-NLS-2$
                		if (newWidth.equals(fModel.getWidth())) {
                    		return;
                		}
                        // An empty text under the percent unit yields a bare "%". When the model
                        // still has a width, this becomes an empty string that clears the
                        // attribute, so a model "100" plus empty text with % gives "".
                        if (newWidth.equals("%") && fModel.getWidth().length() > 0 )	 //$NON-NLS-1$ 
                        	newWidth = ""; //$NON-NLS-1$
                        fModel.setWidth(newWidth);
                	}
                	else {
                		fModel.updateDocument();
                	}
                }
                catch (ODCAttributeValueException e) {
                    throw e;
                }
            }
        }
        setupListenerForPercentageText(fWidthText, fWidthCombo, new WidthUpdater());

        class HeightUpdater implements ODCUpdateCommand {
            public void execute() {
                try {
                	if (!executing_command){
                		// Same rules as width: text 30 with % becomes "30%", and an empty text
                		// with % clears a non-empty model height.
                		String newHeight = fHeightCombo.getText().equals("%") ? fHeightText.getText() + "%" : fHeightText.getText(); //$NON-NLS-1$ //$NON-NLS-2$
                        if (newHeight.equals(fModel.getHeight())) {
                            return;
                        }
                        if (newHeight.equals("%") && fModel.getHeight().length() > 0 )	 //$NON-NLS-1$
                        	newHeight = ""; //$NON-NLS-1$
                        fModel.setHeight(newHeight);
                	}
                	else {
                		fModel.updateDocument();
                	}
                }
                catch (ODCAttributeValueException e) {
                    throw e;
                }
            }
        }
        setupListenerForPercentageText(fHeightText, fHeightCombo, new HeightUpdater());

        class VariableTabLengthUpdater implements ODCUpdateCommand {
            public void execute() {
                // Checked means fixed width, so the widget agrees with the model when its
                // selection differs from isVariableTabLength; the model is set to the negation.
                if (fVariableTabLengthButton.getSelection() == !fModel.isVariableTabLength()) {
                    return;
                }
                fModel.setVariableTabLength(!fVariableTabLengthButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fVariableTabLengthButton, new VariableTabLengthUpdater());

        class UseFinishButtonOnSubmitUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fUseFinishButtonOnSubmitButton.getSelection() == fModel
                        .isUseFinishButtonOnSubmit()) {
                    return;
                }
                fModel.setUseFinishButtonOnSubmit(fUseFinishButtonOnSubmitButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fUseFinishButtonOnSubmitButton, new UseFinishButtonOnSubmitUpdater());

        class ShowPrevNextButtonUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fShowBackNextButtonButton.getSelection() == fModel.isShowBackNextButton()) {
                    return;
                }
                fModel.setShowBackNextButton(fShowBackNextButtonButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fShowBackNextButtonButton, new ShowPrevNextButtonUpdater());

        class ShowTabsUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fShowTabsButton.getSelection() == fModel.isShowTabs()) {
                    return;
                }
                fModel.setShowTabs(fShowTabsButton.getSelection());
                fModel.updateDocument();
                // Tab length and tab count apply only while tabs are shown, so their controls
                // follow the show-tabs checkbox after each change.
                fVariableTabLengthButton.setEnabled(fShowTabsButton.getSelection());
                fNumOfTabsCombo.setEnabled(fShowTabsButton.getSelection());
            }
        }
        setupListenerForCheckBox(fShowTabsButton, new ShowTabsUpdater());
        
        class NumOfTabsComboUpdater implements ODCUpdateCommand {
            public void execute() {
		        // The items are "", "1", "2", ..., so the selected item text is stored as is, and
		        // the blank item stores an empty count.
		        String selectedValue = fNumOfTabsCombo.getItem(fNumOfTabsCombo.getSelectionIndex());
		        if (!selectedValue.equals(fModel.getNumOfTabs())) {
		           	fModel.setNumOfTabs(selectedValue);
		           	fModel.updateDocument();
		        }
            }
        }
        setupListenerForCombo(fNumOfTabsCombo, new NumOfTabsComboUpdater());
    }


    /**
     * Reloads every widget from the control, which must be an ODCTabbedPanel. It returns at once
     * while a command is executing, so the page does not overwrite the widget being edited.
     * updating stays true for the whole refresh and is reset only at the end.
     */
    public void update(ODCControl control) {
        if (executing_command) {
            return;
        }

        fModel = (ODCTabbedPanel)control;
        updating = true;

        // ID Text field
        if (!fIdText.getText().equals(fModel.getId())) {
            fIdText.setText(fModel.getId());
        }
        // the width text field and its unit combo; a trailing "%" selects
        // the percent unit.
        if (!(new StringBuffer().append(fWidthText.getText()).append(fWidthCombo.getText()).toString()).equals(fModel.getWidth())) {
        	// For example, model "75%" gives text "75" with combo index 1, and "200" gives text
        	// "200" with index 0. An empty width, or a bare "%", leaves the text empty and
        	// deselects the unit.
        	String width = fModel.getWidth();
        	int comboIndex;
        	if (width.endsWith("%")){ //$NON-NLS-1$
        		width = width.substring(0, width.length() - 1 );
                fWidthText.setText(width);
        		comboIndex = 1;
        	}
        	else {
                fWidthText.setText(width);
        		comboIndex = 0;
        	}
        	if (width.length() > 0 ){
		        fWidthCombo.select(comboIndex);
        	}
        	else {
		    	fWidthCombo.deselectAll ();	
        	}
        }
        // the height text field and its unit combo; a trailing "%" selects
        // the percent unit.
        if (!(new StringBuffer().append(fHeightText.getText()).append(fHeightCombo.getText()).toString()).equals(fModel.getHeight())) {
        	// Same split as width: "40%" shows 40 with the percent unit, and an empty height
        	// clears the unit selection.
        	String height = fModel.getHeight();
        	int comboIndex;
        	if (height.endsWith("%")){ //$NON-NLS-1$
        		height = height.substring(0, height.length() - 1 );
                fHeightText.setText(height);
        		comboIndex = 1;
        	}
        	else {
                fHeightText.setText(height);
        		comboIndex = 0;
        	}
        	if (height.length() > 0 ){
        		fHeightCombo.select(comboIndex);
        	}
        	else {
		    	fHeightCombo.deselectAll ();	
        	}
        }	
        // Rebuilt on every refresh so the choices track the current child count. Three children
        // give "", "1", "2", "3", and each item's index equals its number.
        int childNumber = fModel.getNumberOfChildren();
        String[] items = new String[childNumber + 1];
        items[0] = ""; //$NON-NLS-1$
        for(int i = 1; i < childNumber + 1; i++){
            items[i] = Integer.toString(i);
        }
        fNumOfTabsCombo.setItems(items);
        // Because index equals value, comparing the selection index as a string with the model's
        // count detects a mismatch.
        if(!Integer.toString(fNumOfTabsCombo.getSelectionIndex()).equals(fModel.getNumOfTabs())) {            
            // An empty value maps to the blank first item.
            if (fModel.getNumOfTabs().equals("")) { //$NON-NLS-1$
               fNumOfTabsCombo.select(0);
           } else {
               // A non-empty count is parsed and used directly as the index, so "2" selects item
               // 2.
               fNumOfTabsCombo.select(Integer.parseInt(fModel.getNumOfTabs()));
           }
        }
        
        // Show previous next buttons
        if (fShowBackNextButtonButton.getSelection() != fModel.isShowBackNextButton()) {
            fShowBackNextButtonButton.setSelection(fModel.isShowBackNextButton());
        }

        // Use Finish button on submit.
        if (fUseFinishButtonOnSubmitButton.getSelection() != fModel.isUseFinishButtonOnSubmit()) {
            fUseFinishButtonOnSubmitButton.setSelection(fModel.isUseFinishButtonOnSubmit());
        }
        if(fVariableTabLengthButton.getSelection() != !fModel.isVariableTabLength()) {
        	fVariableTabLengthButton.setSelection(!fModel.isVariableTabLength());
        }
        if(fShowTabsButton.getSelection() != fModel.isShowTabs()) {
        	fShowTabsButton.setSelection(fModel.isShowTabs());
        }
        // Applied on every refresh, so the tab controls' enabled state is correct even when
        // show-tabs did not change.
        fVariableTabLengthButton.setEnabled(fShowTabsButton.getSelection());
        fNumOfTabsCombo.setEnabled(fShowTabsButton.getSelection());
        updating = false;
    }
}
