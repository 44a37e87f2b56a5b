/*
 * Basics page for a data grid control, covering id, value binding with a browse button, row
 * filter, page size and an editable check box. The constructor lays out the fields in three
 * columns and then calls setup, which pairs each control with an update command that writes
 * changes to fModel and refreshes the document. update(model) copies model values back into the
 * controls. fModel is assigned only in update, so update must have run for the current control
 * before any edit reaches a command.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * DataGrid attribute page
 */
public class ODCDataGridAttrPage extends ODCAttrPage {

    public static final String DEFAULT_PAGE_TITLE =        ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridAttrPage.Basics_1"); //$NON-NLS-1$;
    ODCDataGrid fModel;
    Text fIdText;
    Text fValueRefText;
    Button fValueRefButton;
    Text fRowFilterText;
    Text fPageSizeText;
    Button fAllowRowAddAndDeleteButton;

  

    public ODCDataGridAttrPage(Composite parent) {
      super(parent);

      Composite editor = baseComposite;
      GridLayout gridLayout = new GridLayout();
      gridLayout.numColumns = 3;
      editor.setLayout(gridLayout);
      
      fIdText = ODCAttrPage.createTextField(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0"));
      // Entry 1 of the returned array is the text field and entry 2 is the button.
      Object[] o = ODCAttrPage.createTextWithButton(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0"));
      fValueRefText = (Text)o[1];
      fValueRefButton = (Button)o[2];
      // Separators split the page into binding, paging and editing groups.
      ODCAttrPage.createSeparator(editor);
      fRowFilterText = ODCAttrPage.createTextField(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Row_filter__6"));
      // Page size is edited as text, and its listener is set up by setupListenerForNumericText
      // below.
      fPageSizeText = ODCAttrPage.createNumberInputField(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Items/Page__7"));
      ODCAttrPage.createSeparator(editor);
      fAllowRowAddAndDeleteButton = ODCAttrPage.createCheckBox(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Editable_9"));

      setupScrolledComposite();
      setup();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage#getPageHelpId()
     */
    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.extended.odct0040";
    }

    /**
     * Listener setup
     */
    private void setup() {
        class IdUpdater implements ODCUpdateCommand {       
            public void execute() {
                if (!fIdText.getText().equals(fModel.getId())) {
                    fModel.setId(fIdText.getText());  
                    fModel.updateDocument();
                }
            }     
        }
        setupListenerForText(fIdText, new IdUpdater());


        class ValueRefUpdater implements ODCUpdateCommand {    
            public void execute() {
        		// The catch rethrows the exception unchanged, so a rejected value propagates out
        		// of execute to whoever runs the command.
        		try {
                    if (!fValueRefText.getText().equals(fModel.getValue())) {                
                        fModel.setValue(fValueRefText.getText());
                        fModel.updateDocument();
                    }
        		}catch(ODCAttributeValueException e)
        		{
        			throw e;
        		}
            }
        }
        setupListenerForValue(fValueRefText, new ValueRefUpdater());    


        fValueRefButton.addSelectionListener(
           new SelectionListener() {
		
		    public void widgetSelected(SelectionEvent e) {
		        // The shared openBindDataDialog receives both the model and the text field; this
		        // handler writes nothing to the model itself.
		        openBindDataDialog(fModel, fValueRefText, true);   	
		    }
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
     

        class RowFilterUpdater implements ODCUpdateCommand {    
              public void execute() {
                  if (!fRowFilterText.getText().equals(fModel.getRowFilter())) {                
                      fModel.setRowFilter(fRowFilterText.getText());
                      fModel.updateDocument();
                  }
              }
        }
        setupListenerForText(fRowFilterText, new RowFilterUpdater());    



        class PageSizeUpdater implements ODCUpdateCommand {    
            public void execute() {
            	try {
                    // Outside a running command the text is handed to setPageSize; while
                    // executing_command is set, only the document is refreshed. Unlike the other
                    // updaters, there is no compare with the current value.
                    if (!executing_command) {
                        fModel.setPageSize(fPageSizeText.getText());
                    } else {
                        fModel.updateDocument();
                    }
            	}catch (ODCAttributeValueException e){
            		throw e;
            	}
            }     
        }
        setupListenerForNumericText(fPageSizeText, new PageSizeUpdater());  


        class AllowRowAddAndDeleteUpdater implements ODCUpdateCommand {
            public void execute() {
                // Compare the booleans so an unchanged box does not rewrite the document.
                if (fAllowRowAddAndDeleteButton.getSelection() != fModel.isAllowRowAddAndDelete()) {
                    fModel.setAllowRowAddAndDelete(fAllowRowAddAndDeleteButton.getSelection());
                    fModel.updateDocument();				    
                }
            }
        }
        setupListenerForCheckBox(fAllowRowAddAndDeleteButton, new AllowRowAddAndDeleteUpdater());
        
    }  

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage#update()
     */
    public void update(ODCControl model) {
        // While a command from this page is executing, its own model change is not copied back
        // into the controls.
        if (executing_command) {
            return;
        }  
        
        fModel = (ODCDataGrid) model;
        updating = true;
        if (!fIdText.getText().equals(fModel.getId())) {
            fIdText.setText(fModel.getId());
        }
        if (!fValueRefText.getText().equals(fModel.getValue())) {        	
            fValueRefText.setText(fModel.getValue());
        }
        if (!fRowFilterText.getText().equals(fModel.getRowFilter())) {        	
            fRowFilterText.setText(fModel.getRowFilter());
        }
        // Page size is compared as a string, so a field showing "010" against a model value of
        // "10" counts as different and the field is rewritten to "10".
        if (!fPageSizeText.getText().equals(fModel.getPageSize())) {        	
            fPageSizeText.setText(fModel.getPageSize());
        }
        // Only the check state is written, and only when it differs from the model flag.
        if (fAllowRowAddAndDeleteButton.getSelection() != fModel.isAllowRowAddAndDelete()) {
            fAllowRowAddAndDeleteButton.setSelection(fModel.isAllowRowAddAndDelete());
        }
        updating = false;
    }
    
}
