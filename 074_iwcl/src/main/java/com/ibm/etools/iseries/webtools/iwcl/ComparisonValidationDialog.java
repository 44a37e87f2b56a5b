package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the class which represent the Comparison validation Dialog
 * which allows user to choose different comparison type and specify 
 * comparison value.
 *
 */
public class ComparisonValidationDialog extends Dialog {

	final public static String Copyright =
		"(C) Copyright Example Vendor 2004, 2006  All Rights Reserved.";

    protected Label compTypeLabel;
    protected Label errorMsgLabel;
   	protected Label valClassLabel;
    protected Combo compTypeCombo;
    protected Text compValueText;
    protected Text errorMsgText;
    protected Text valClassText;
   	protected GridLayout gridLayout;
      
    private Composite propertyComposite;  
	private Shell parentShell;
    private IWCLPage avPage;
    private Node childNode;

/**
 * 
 * ComparisonValidationDialog constructor
 * @param parentShell The parent Shell
 * @param avPage The attributes page
 * @param childNode The IWCLValidator tag
 */
public ComparisonValidationDialog(Shell parentShell, IWCLPage avPage, Node childNode) {
	super(parentShell);
	this.parentShell = parentShell;
    this.avPage = avPage; 
    this.childNode = childNode;
}
/**
 * Description: sets the title of the dialog shell.
 */
protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(IWCLResources.iwcl_val_comparisonValidation); 
}
/** 
* retrieves the data from the respective tag and 
* populates the corresponding fields.
* Does nothing unless the page's node is an Element.
 */
private void getTagData() {

     Node node = avPage.getNode();
     
        if(node instanceof Element) {
            compTypeCombo.select(0);
            String compType = "";
            String compValue = "";

            // Only a DataAttributesPage supplies stored values; other pages leave both fields
            // empty.
            if(avPage instanceof DataAttributesPage) {
            compType = ((DataAttributesPage)avPage).getComparisonType();
            compValue = ((DataAttributesPage)avPage).getValue1();
            }

            for (int i=0;i<IWCLConstants.VAL_comparisonType.length ;i++) {
                        if (compType.equalsIgnoreCase(IWCLConstants.VAL_comparisonType[i])) {
                        	compTypeCombo.select(i);
                        	break;
                        }
            }
            
            compValueText.setText(compValue);
        }
}
/**
 * creates the contents of dialog
 */
protected Control createDialogArea(Composite parent) {

    GridData gridData;
	Composite rootBox = new Composite(parent, SWT.NONE);
    
  	// mainGroup
   	gridLayout = new GridLayout();
   	gridLayout.marginHeight = 0;
   	gridLayout.marginWidth = 0;
   	gridLayout.verticalSpacing = 0;
   	gridLayout.horizontalSpacing = 0;
   	gridLayout.numColumns = 1;
	rootBox.setLayout(gridLayout);
	rootBox.setLayoutData(new GridData(GridData.FILL_BOTH));
   
   	gridData = new GridData(GridData.FILL_BOTH);
   	gridData.heightHint	= 400;
	gridData.widthHint	= 500;

    // property group      
	propertyComposite = new Composite(rootBox, SWT.NONE);
	gridLayout = new GridLayout();
   	gridLayout.numColumns = 2;

   	propertyComposite.setLayout(gridLayout);

    // comparison Type Label
    compTypeLabel = new Label(propertyComposite, SWT.NONE);
    compTypeLabel.setText(IWCLResources.iwcl_val_comparisonType);
    
    // comparison Type Combo 
    compTypeCombo = new Combo(propertyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

   	gridData = new GridData();
   	gridData.horizontalAlignment = GridData.FILL;
   	gridData.grabExcessHorizontalSpace = true;
   	compTypeCombo.setLayoutData(gridData);
    compTypeCombo.setItems(IWCLPluginConstants.comparisonType); // populate all available comparison types.
	compTypeCombo.select(0);

    // comparison Value Label
    Label compValueLabel = new Label(propertyComposite, SWT.NONE);
    compValueLabel.setText(IWCLResources.iwcl_val_comparisonValue);
  
    // comparison Value Text
    compValueText = new Text(propertyComposite, SWT.BORDER);

   	gridData = new GridData();
   	gridData.horizontalAlignment = GridData.FILL;
   	gridData.grabExcessHorizontalSpace = true;
   	compValueText.setLayoutData(gridData);

    // Must run after the combo and text exist, since it fills them.
    getTagData();
    WorkbenchHelp.setHelp(rootBox,"com.ibm.etools.iseries.webtools.iwcl.iwcl3002");
    
	return rootBox;
}
/**
 * handles the OK button click event.
 */
protected void okPressed() {

        // Index 0 means no comparison: the validator child node is removed and the validator type
        // combo reset to its first item.
        String compType = IWCLConstants.VAL_comparisonType[compTypeCombo.getSelectionIndex()];

        // set the values to instance of DataAttributes page
        ((DataAttributesPage)avPage).setComparisonType(compType);
        ((DataAttributesPage)avPage).setValue1("");
        ((DataAttributesPage)avPage).setValue2("");

        if(childNode==null) {
                // Get the fixed prefix based on the current page.
           	 	childNode = avPage.createChildNodeOfName(avPage.getPrefixValue() + "Validator");
        }

        if(compTypeCombo.getSelectionIndex() > 0) {
                String compValue = compValueText.getText();
		        ((DataAttributesPage)avPage).setValue1(compValue);

				// set the values to the respective tag
                avPage.setAttribute( (Element)childNode, "validationType", IWCLConstants.VAL_validationType[1]);
                avPage.setAttribute( (Element)childNode, "comparisonType", compType);
                avPage.setAttribute( (Element)childNode, "value1", ((DataAttributesPage)avPage).getValue1());
                avPage.setAttribute( (Element)childNode, "value2", ((DataAttributesPage)avPage).getValue2());

         } else {
                // restore the values here....
                ((DataAttributesPage)avPage).getValidatorTypeCombo().select(0);
                avPage.removechildNode(childNode);   
                childNode = null;             
        }     
        
	super.okPressed();
}
}
