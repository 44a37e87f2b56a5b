/*
 * Edits the three attributes of an ODCClientData model (id, bound value reference and model name)
 * through a text field each, plus a bind button beside the value field. The constructor lays out
 * the widgets, and setup then attaches listeners that write edited text back to fModel and call
 * updateDocument. update goes the other way and copies model values into the fields. fModel is
 * only assigned in update, so the listeners depend on update having run before the user edits
 * anything.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDErrHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.model.ODCClientData;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCClientDataAttrPage extends ODCAttrPage {

    public static final String DEFAULT_PAGE_TITLE =        ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Client_Data_1"); //$NON-NLS-1$;
    ODCClientData fModel;
    Text fIdText;
    Button fValueRefButton;
    Text fValueRefText;
    Text fModelNameText;



    public ODCClientDataAttrPage(Composite parent) {
      super(parent);

      Composite editor = baseComposite;
      GridLayout gridLayout = new GridLayout();
      // Each label, text and button row from the helper fills the three columns.
      gridLayout.numColumns = 3;
      editor.setLayout(gridLayout);
      
      fIdText = ODCAttrPage.createTextField(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0"));
      // The helper returns an array: element 1 is the text and element 2 is the button. Element 0
      // is not used here.
      Object[] o = ODCAttrPage.createTextWithButton(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0"));
      fValueRefText = (Text)o[1];
      fValueRefButton = (Button)o[2];
      fModelNameText = ODCAttrPage.createTextField(editor, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Model_name__0"));
      
      // setup must run after the fields exist, because it attaches listeners to them.
      setupScrolledComposite();
      setup();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage#getPageHelpId()
     */
    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.extended.odct0010";
    }


    /**
     * Listener setup
     */
    private void setup() {
        class IdUpdater implements ODCUpdateCommand {       
            public void execute() {
                // The model and document change only when the text really differs, so a listener
                // firing with unchanged text does not rewrite the document.
                if (!fIdText.getText().equals(fModel.getId())) {
                    fModel.setId(fIdText.getText());  
                    fModel.updateDocument();
                }
            }     
        }
        setupListenerForText(fIdText, new IdUpdater());


        class ValueRefUpdater implements ODCUpdateCommand {    
            public void execute() {
                if (!fValueRefText.getText().equals(fModel.getValue())) {                
                    fModel.setValue(fValueRefText.getText());
                    fModel.updateDocument();
                }
            }
        }
        setupListenerForText(fValueRefText, new ValueRefUpdater());    


        fValueRefButton.addSelectionListener(
           new SelectionListener() {
		
		    // The dialog may have put a new value reference into the text field. If it was
		    // cancelled, or no binding was chosen, the text still equals the model value and
		    // nothing is written.
		    public void widgetSelected(SelectionEvent e) {
		        openBindDataDialogForDataModel();
                if (!fValueRefText.getText().equals(fModel.getValue())) {                
                    fModel.setValue(fValueRefText.getText());
                    fModel.updateDocument();
                }		    	
		    }
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
     

        class ModelNameUpdater implements ODCUpdateCommand {    
            public void execute() {
                if (!fModelNameText.getText().equals(fModel.getModelName())) {                
                    fModel.setModelName(fModelNameText.getText());
                    fModel.updateDocument();
                }
            }
        }
        setupListenerForText(fModelNameText, new ModelNameUpdater());    
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage#update()
     */
    public void update(ODCControl model) {
        // While executing_command is set, the fields keep their current contents rather than being
        // refreshed from the model.
        if (executing_command) {
            return;
        }  
        
        fModel = (ODCClientData) model;
        // updating stays true only while the fields are rewritten from the model, and is reset
        // afterwards.
        updating = true;
        // Each field is set only when it differs from the model, which avoids needless setText
        // calls.
        if (!fIdText.getText().equals(fModel.getId())) {
            fIdText.setText(fModel.getId());
        }
        if (!fValueRefText.getText().equals(fModel.getValue())) {        	
            fValueRefText.setText(fModel.getValue());
        }
        if (!fModelNameText.getText().equals(fModel.getModelName())) {        	
            fModelNameText.setText(fModel.getModelName());
        }
        updating = false;
    }
  
	/**
	 * Specialized openBindDataDialog that gets the pagedatamodel for the ODCControl model
	 * and then uses the PageDataView select dialog.
	 */
	void openBindDataDialogForDataModel() {
		IDOMNode xmlNode = (IDOMNode)fModel.getNode();
		IPageDataModel pdm = PageDataModelUtil.getPageDataModel(xmlNode);
		SelectPageDataDialog dlg = new SelectPageDataDialog(null, pdm); 
		IPageDataNode pdn = null;
		// The dialog reopens after each rejected pick and stops on cancel or on the first accepted
		// one. For example, a nested node whose parent is not the model root shows error 5 and
		// loops. A top-level node without a binding adapter returns and leaves the text as it was.
		// A top-level node with the adapter gets its generated value reference written to
		// fValueRefText.
		while (dlg.open() == Window.OK) {
			pdn = dlg.getSelectedNode();
            if (pdn.getParent() != pdm.getRoot()) {
                ODCPDErrHandler.showError(fValueRefText.getShell(), xmlNode.getLocalName(),
                				        5, null);
            	continue;
            }
			if (pdn.getAdapter(IBindingAttribute.ADAPTER_KEY) == null) {
				return;
			}
			String valueRef = ODCPDUtil.generateValueRef(pdn);
			fValueRefText.setText(valueRef);
			return;
		}
	}	    
}
