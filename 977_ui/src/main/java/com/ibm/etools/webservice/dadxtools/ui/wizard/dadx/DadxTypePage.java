/*
 * Wizard page with two radio buttons that records whether a DADX is built from SQL or DQS.
 * handleEvent updates dadxType whenever a radio fires, and getDadxType reads it back. The same
 * value drives whether the page offers Next or Finish.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.etools.webservice.dadxtools.ui.common.ViewUtility;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

public class DadxTypePage extends WizardPage implements Listener 
{

  public static final String   copyright="(c) Copyright Example Vendor 2000, 2002."; 

   // DADX Types
  public static final int   UNKNOWN_DADX_TYPE  =   0;
  public static final int   SQL_DADX           =   1;
  public static final int   DQS_DADX           =   2;
 
  /**
   * Starts as SQL, matching the radio selected in createControl.
   */
  private int dadxType=SQL_DADX; 
  
  private Button sqlButton;
  private Button dqsButton;

  public DadxTypePage() {
    super("DADX");
  }
      
  public void createControl(Composite parent) {
    
    Composite composite = new Composite(parent,SWT.NONE);
    
    GridData gd = new GridData();
    gd.horizontalAlignment=GridData.FILL;
    gd.grabExcessHorizontalSpace=true;
    gd.verticalAlignment=GridData.FILL;
    gd.grabExcessVerticalSpace=true;
    composite.setLayoutData(gd);
    
   Group typeGroup = ViewUtility.createGroup( composite, 1, "Dadx Type", false); 
 
   
   sqlButton = ViewUtility.createRadioButton(typeGroup, DadxtoolsUIMessages._UI_LABEL_DADX_SQL); 
   dqsButton = ViewUtility.createRadioButton(typeGroup, DadxtoolsUIMessages._UI_LABEL_DADX_DQS); 
   
    // Preselects SQL so the buttons agree with the initial value of dadxType.
    sqlButton.setSelection(true);
    sqlButton.addListener(SWT.Selection,this); 
    dqsButton.addListener(SWT.Selection,this); 
   
   setPageComplete(true);
 
    setControl(composite);
    
  }

  public void setVisible (boolean visible) {
       super.setVisible(visible);
   }
  
  public void handleEvent(Event event) {
    if (event.widget.equals(sqlButton)) {
    	dadxType=SQL_DADX; 
    } else if (event.widget.equals(dqsButton)) {
    	dadxType=DQS_DADX; 
    } 
    
    // This call makes the wizard refresh its buttons. The overridden isPageComplete below decides
    // the answer from dadxType, not from the flag stored here.
    setPageComplete(true);

  }
  
  /**
   * SQL leads on to more pages and DQS does not. With DQS, Next is off and isPageComplete is true,
   * so only Finish applies; with SQL the reverse holds.
   */
  public  boolean canFlipToNextPage() {
    if (dadxType != DQS_DADX) return true;
    else return false;
  }
  
  public  boolean isPageComplete() {
    if (dadxType == DQS_DADX) return true;
    else return false;
  }
  
  public int getDadxType() {
    return dadxType;
  }   
}
