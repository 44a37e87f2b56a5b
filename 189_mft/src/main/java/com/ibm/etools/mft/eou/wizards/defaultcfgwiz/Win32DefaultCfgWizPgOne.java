package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.wizards.IEouWizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class Win32DefaultCfgWizPgOne
    extends DefaultCfgWizPgOne

{
	
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private static final String nlPageKey = "DefaultCfgWizPgOne."; //$NON-NLS-1$
	private static final String osNlPageKey = "Win32DefaultCfgWizPgOne."; //$NON-NLS-1$

  public Win32DefaultCfgWizPgOne() {
      super();
      // Loads the "eou" native library so that jniCreateUser can be bound. A missing library fails
      // construction of the page.
      System.loadLibrary( "eou" ); //$NON-NLS-1$
  }


  /**
   * Moving forward is allowed only once this page reports itself complete.
   */
  public boolean canFlipToNextPage() {
    return isPageComplete();
  }




  /**
   * @see IWizardPage#getNextPage()
  *@return IWizardPage
  */
  public IWizardPage getNextPage() {
  	
	// A hidden page delegates straight to the default navigation without checking credentials.
	if ( pageIsVisible == false ) {
	    return super.getNextPage();
    }
    
    // The user name and password are handed to the wizard for checking;
    // the result does not keep the user on this page.
    if ( !( ( DefaultConfigCreatingWizard ) getWizard() ).isRemoveConfigWizard() ) {
	    
	    // bFound is never changed after this line, so the page always advances.
	    boolean bFound = true;
	    String[] args = {txt_UserName.getText(), txt_Password.getText()};
	    ( (IEouWizard)getWizard() ).getComboList( -13, args );
	    if ( bFound == false ) {
	        return this;
	    }
    } // end if !isRemoveConfigWizard()
    
    return super.getNextPage();
}

  // Prompt the creator for any db2 settings needed
  protected void addDb2InstanceSelector( Composite parent ) {
      // The label and combo are both stored in fields, so later methods can hide or fill them.
      lbl_db2Instance = new Label( parent, SWT.READ_ONLY );
      lbl_db2Instance.setText( getResourceString( nlPageKey + "lbl_db2instance" ) ); //$NON-NLS-1$


      combo_db2Instance = new Combo( parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER );

      combo_db2Instance.setLayoutData(new GridData( GridData.FILL_HORIZONTAL ) );

  }


  // The db2 instance is not selected on this page, so hide its combo.
  protected void selectDb2Instance() {
      // Overrides the base selection so no instance choice is offered on this page.
      hideDb2InstanceCombo();
  }


  private native long jniCreateUser( String userName, String grpName, String fullName, long
                                     grpuid ) throws Throwable;

}
