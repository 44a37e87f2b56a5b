package com.ibm.etools.webtools.codebehind.java.qev.dialogs;

import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This dialog supports the Delete Record, Insert Record and Update Record actions.
 */
public class WDORecordActionDialog extends AbstractActionDialog {
    private String title;

    private String labelText;
    
    /**
     * Construct the dialog.
     */
    public WDORecordActionDialog() {
        super();

        // The selected object id is stored under the action variable "recordName".
        setVarName("recordName");
    }

    /**
     * Sets the action and picks the title and label text that match it.
     */
    public void setAction(SimpleAction action) {
        super.setAction(action);
        // Casts to SimpleTextInsertAction, so any other action type throws; an unknown id leaves
        // title and labelText null.
        if (((SimpleTextInsertAction) action).getId().equals("wdo.delete.record")) {
            title = Messages.WDORecordActionDialog_Edit_Delete_Record_Action_2; 
            labelText = Messages.WDORecordActionDialog_Delete_from_the_selected_Data_Component_2; 
        } else if (((SimpleTextInsertAction) action).getId().equals("wdo.insert.record")) {
            title = Messages.WDORecordActionDialog_Edit_Insert_Record_Action_3; 
            labelText = Messages.WDORecordActionDialog_Insert_into_the_selected_Data_Component_3; 
        } else if (((SimpleTextInsertAction) action).getId().equals("wdo.update.record")) {
            title = Messages.WDORecordActionDialog_Edit_Update_Record_Action_4; 
            labelText = Messages.WDORecordActionDialog_Update_into_the_selected_Data_Component_4; 
        }
    }

    /**
     * Fills the items with the ids of the WDO data objects of the page.
     */
    protected void fillItems() {
        // Items are rebuilt from the page's WDO data object ids on each fill; a new list is made
        // so it can be changed.
        String[] objectIds = WDOTagUtil.getWDODataObjects(
            ((ITagEvent) action.getEvent()).getNode().getOwnerDocument());
        items = new ArrayList(Arrays.asList(objectIds));
    }

    /**
     * This dialog does not use the generic label text so we override
     * this method to show the text chosen for the current action.
     */
    protected void createLabel(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setBackground(parent.getBackground());
        // labelText is set only in setAction, so setAction must run before the dialog area is
        // created.
        label.setText(labelText);
        GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(labelData);
        
    }
    
    /**
     * Provide a dialog title.
     */
    protected String getTitle() {
        return title;
    }
    
    /**
     * Stores the selected record name in the action's variable.
     */
    protected void okPressed() {
        // Stores the chosen record before the superclass closes the dialog.
        action.setVariableValue(getVarName(), comboBox.getText());
        super.okPressed();
    }


    /**
     * @see AbstractActionDialog#getErrorMessage()
     */
    protected String getErrorMessage() {
        return Messages.WDORecordActionDialog_6;
    }
}
