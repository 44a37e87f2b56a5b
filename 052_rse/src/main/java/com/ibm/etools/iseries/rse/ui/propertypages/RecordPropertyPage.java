/*
 * Shows a record format's name, ID, length, field count and description as read-only labeled
 * labels in a two-column grid. createContentArea creates the labels first, then fills them once
 * through doInitializeFields, with initDone as the guard, and attaches a help context.
 * doInitializeFields reads the page element as an IQSYSFileRecordFormat. If the element is null,
 * it returns and leaves the labels as created. performOk returns the result of verifyPageContents,
 * which always accepts.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class RecordPropertyPage extends SystemBasePropertyPage
{
    public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2008.  All Rights Reserved.";

    // Common details
    private Label textName;
    private Label textID;
    private Label textText;
    private Label textNbrFlds;
    private Label textLength;        
    
    /**
     * Set at the start of doInitializeFields, before the null check, so a null element still
     * counts as initialized.
     */
    protected boolean initDone = false;
    
    public RecordPropertyPage()
    {
    }

    protected boolean verifyPageContents()
    {
		return true;
    }

    protected Control createContentArea(Composite parent)
    {
      int gridColumns = 2;
      Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, gridColumns);
      // The labels must exist before doInitializeFields writes to them, so this call comes first.
      populateFieldPropertyPrompts(composite_prompts);

      if (!initDone)
        doInitializeFields();
      SystemWidgetHelpers.setHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.nfdf0000");
      return composite_prompts;
    }
    
    private void populateFieldPropertyPrompts(Composite parent)
    {           
    	boolean wantBorder = false;
        // Creation order sets display order: name, ID, length, field count, then text. This
        // differs from the order of the field declarations.
        textName  = SystemWidgetHelpers.createLabeledLabel(parent,
        			IBMiUIResources.RESID_PP_RCDPROPERTY_NAME_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_RCDPROPERTY_NAME_ROOT_TOOLTIP,
        			wantBorder);
        
        textID  = SystemWidgetHelpers.createLabeledLabel(parent,
        			IBMiUIResources.RESID_PP_RCDPROPERTY_ID_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_RCDPROPERTY_ID_ROOT_TOOLTIP,
        			wantBorder);
        
        textLength = SystemWidgetHelpers.createLabeledLabel(parent,
			    	 IBMiUIResources.RESID_PP_RCDPROPERTY_LENGTH_ROOT_LABEL,
			    	 IBMiUIResources.RESID_PP_RCDPROPERTY_LENGTH_ROOT_TOOLTIP,
			    	 wantBorder);

        textNbrFlds = SystemWidgetHelpers.createLabeledLabel(parent,
                IBMiUIResources.RESID_PP_RCDPROPERTY_NBRFLDS_ROOT_LABEL,
                IBMiUIResources.RESID_PP_RCDPROPERTY_NBRFLDS_ROOT_TOOLTIP,
                wantBorder);

        textText = SystemWidgetHelpers.createLabeledLabel(parent,
                IBMiUIResources.RESID_PP_RCDPROPERTY_TEXT_ROOT_LABEL,
                IBMiUIResources.RESID_PP_RCDPROPERTY_TEXT_ROOT_TOOLTIP,
                wantBorder);
    }
    
    protected void doInitializeFields()
    {
      initDone = true;
      String s;
      IQSYSFileRecordFormat record = (IQSYSFileRecordFormat)getElement();
    
      if (record == null) 
    	  return;
  
      textName.setText(record.getName());
      // Description and ID may be null; they are skipped rather than passed to setText, leaving
      // the label as created.
      s = record.getDescription();
      if (s != null)
    	  textText.setText(s);
      s = record.getID();
      if (s != null)
    	  textID.setText(s);
     
      // Numeric values are shown as decimal strings; for example, a length of 92 becomes "92".
      textLength.setText(Integer.toString(record.getLength()));
      textNbrFlds.setText(Integer.toString(record.getFieldCount()));
    }
    public boolean performOk()
    {
       // Returns exactly what verifyPageContents returns, which is true.
       if (verifyPageContents())
         return true;
       else
         return false;
    }
}
