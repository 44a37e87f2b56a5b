package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * This wizard Page is used to control the user's
 *  choice of defining the sending
 *  method in one of:
 *  	1) using the Target Bean Send Method
 *      2) using a list of available operations and choosing a certain operation
 *      3) using the '5a' wizard page where the user types the desired method
 *            signature
 * 
 */
public class SenderBeanPage5 extends WizardPage
{
	
	// The main "wizard" page class for this Wizard page.
  protected CMMWizard wizard;
  
  // The Radio buttons corresponding to the three different options for defining
  // the sending method
  protected Button targetButton;
  protected Button enterButton;
  protected Button selectButton;

  /**
   * This wizard page only directs the flow to the next page:
   * 
   *      targetButton   enterButton    selectButton
   *  ---------------------------------------------- 
   *      YES            NO             NO     -->  page 7 
   *      NO             YES            NO     -->  page 5a 
   *      NO             NO             YES    -->  page 6  
   *      NO             NO             NO     -->  null 
   *
   */
  public SenderBeanPage5()
  {
    super(CmmPlugin.getString("add_sending_method"));
    setTitle(CmmPlugin.getString("sb_page5_title"));
    setDescription(CmmPlugin.getString("sb_page5_description"));
  }

  public void createControl(Composite parent)
  {
    Composite page = new Composite(parent,SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns=1;
    page.setLayout(layout);

    Composite composite=new Composite(page,SWT.NULL);

    GridLayout compLayout=new GridLayout();
    compLayout.numColumns=3;
    composite.setLayout(compLayout);
    
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Select the specify a new method button  RADIO WIDGET
    new Label(composite,SWT.NULL);
    enterButton=new Button(composite,SWT.RADIO);
    enterButton.setText(CmmPlugin.getString("enter_method_signature"));
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // Column 0 holds the empty spacer label, so the button spans the remaining two of the three
    // columns and appears indented.
    data.horizontalSpan=compLayout.numColumns-1;
    enterButton.setLayoutData(data);
    // Starting with this option selected ensures getNextPage always has a choice and never returns
    // null on first entry.
    enterButton.setSelection(true);
    WorkbenchHelp.setHelp(enterButton, "com.ibm.etools.websphere.ems.csbn0017");   

    // Select an existing method button   RADIO WIDGET
    new Label(composite,SWT.NULL);    
    selectButton=new Button(composite,SWT.RADIO);
    selectButton.setText(CmmPlugin.getString("define_signature_explicitly"));
    WorkbenchHelp.setHelp(selectButton, "com.ibm.etools.websphere.ems.csbn0019");   

    data=new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan=compLayout.numColumns-1;
    selectButton.setLayoutData(data);

    // Select target bean's Send Method button  RADIO WIDGET
    new Label(composite,SWT.NULL);    
    targetButton=new Button(composite,SWT.RADIO);
    targetButton.setText(CmmPlugin.getString("use_target_method"));

    data=new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan=compLayout.numColumns-1;
    targetButton.setLayoutData(data);
    WorkbenchHelp.setHelp(targetButton, "com.ibm.etools.websphere.ems.csbn0018");   


    // This is needed to get the access to the current wizard for this page.
    setWizard();    
    setControl(page);
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.comn0007");
    // Marking the page incomplete keeps Finish disabled from here; Next is still governed by
    // canFlipToNextPage.
    setPageComplete(false);

  }
  
  /**
   *  Reference to the main wizard for this Create sender bean operation
   */
  protected void setWizard()
  {
    // Throws ClassCastException if this page is added to any wizard other than UpdateSenderDialog.
    wizard = (UpdateSenderDialog)getWizard(); 
  }

  
  
  /**
   * This wizard page is a direction page, don't do anything here except
   *  direct the wizard to the desired page
   * 
   * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
   */
  public IWizardPage getNextPage() {
    // The field is typed CMMWizard, so this cast relies on setWizard having stored an
    // UpdateSenderDialog; getNextPage must not run before createControl.
    UpdateSenderDialog dialog = (UpdateSenderDialog)wizard;    
    if (targetButton.getSelection()) {
      // use the target bean's send method
      dialog.model.sendMethodType=1;
      // Each branch records the choice in the model and calls onEnterPage before returning, so the
      // next page is refreshed from the current model each time the user moves forward.
      SenderBeanPage7 nextPage=dialog.page7;
      nextPage.onEnterPage();
      return nextPage;
    } else if (selectButton.getSelection()) {
      // choose an existing method
      dialog.model.sendMethodType=2;
      dialog.page6.onEnterPage();
      return dialog.page6;
    } else if (enterButton.getSelection()) {
      // Only this branch calls onEnterPage before setting sendMethodType; onEnterPage reads other
      // model fields, so the order has no effect on it.
      dialog.page5a.onEnterPage();
      // signature entered as text
      dialog.model.sendMethodType=3;
      return dialog.page5a; 
    } else {
      // Unreachable in normal use, because enterButton starts selected and radio buttons keep one
      // selection; null would disable Next.
      return null; 
    }
  }


  /**
   * Always true: this page only routes, so Next stays available even though createControl marks
   * the page incomplete.
   */
  public boolean canFlipToNextPage()
  {
    return true;
  }

}
