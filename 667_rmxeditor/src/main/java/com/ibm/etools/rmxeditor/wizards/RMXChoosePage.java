package com.ibm.etools.rmxeditor.wizards;

import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Creates the wizard page where the user can choose the type of mapping model to be created.
 * The model can be based on tables in a relational database or on a SQL query.
 */
public class RMXChoosePage extends WizardPage
{
public static final String copyright =
  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  
  protected Button radioButton1;
  protected Button radioButton2;
  protected boolean firstEntry = true;
  
  /**
   * Constructs the RMX choose page by calling the super constructor
   */
  public RMXChoosePage()
  {
    super("RMXChoosePage"); //$NON-NLS-1$
  }
  
  /**
   * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
   */
  public boolean isPageComplete()
  {
    // The choice is always valid, because setVisible selects the first radio button on the first
    // showing, so the wizard can finish from this page at any time.
    return true;
  }
  
  /**
   * Returns whether the RMX model is based on tables or not by checking if the radio button is selected
   * @return boolean <code>true</code> if the model is based on tables and 
   * 				 <code>false</code> if it is based on a SQL query
   */
  public boolean isRDBTableMap()
  {
    // Only valid after createControl has run; before that the button is null.
    return radioButton1.getSelection();
  }
  
  /**
   * @see org.eclipse.jface.wizard.IWizardPage#setVisible(boolean)
   */
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    if(visible)
    {
      // Default to the table-based choice only on the first showing, so a choice made earlier is
      // kept when the user comes back to this page.
      if(firstEntry)
      {
        radioButton1.setFocus();
        radioButton1.setSelection(true);
        firstEntry = false;
      }
      else
      {
        // Returning to the page puts focus on whichever radio button is selected, so keyboard
        // users land on their own choice.
        if(radioButton1.getSelection())
          radioButton1.setFocus();
        else if(radioButton2.getSelection())
          radioButton2.setFocus();          
      }
    }
  }
  
  /**
   * Returns whether the RMX model is based on a SQL query or not by checking if the radio button is selected
   * @return boolean <code>true</code> if the model is based on a SQL query and 
   * 				 <code>false</code> if it is based on tables
   */
  public boolean isSQLQueryMap()
  {
    // Only valid after createControl has run; with two radio buttons in one composite, this is the
    // opposite of isRDBTableMap.
    return radioButton2.getSelection();
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {
    GridData gridData;

    // Create a composite with standard margins and spacing
    Composite mainComposite = new Composite(parent, SWT.NULL);
    WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.mapping.rmxeditor.rmxc0010"); //$NON-NLS-1$
    
    mainComposite.setLayout(new GridLayout());
    new Label(mainComposite, SWT.LEFT).setText(RMXEditorPlugin.getRMXString("_UI_LABEL_CHOOSE_RMX_TYPE")); //$NON-NLS-1$
    
    // Both radio buttons share this composite, which makes SWT treat them as one group where
    // selecting one clears the other.
    Composite radioComposite = new Composite(mainComposite, SWT.NULL);
    WorkbenchHelp.setHelp(radioComposite, "com.ibm.etools.mapping.rmxeditor.rmxc0020"); //$NON-NLS-1$
    GridLayout layout2 = new GridLayout();
    layout2.numColumns = 1;
    layout2.makeColumnsEqualWidth = true;
    layout2.marginWidth = 0;
    radioComposite.setLayout(layout2);
    gridData = new GridData();
    gridData.horizontalAlignment = gridData.FILL;
    gridData.verticalAlignment = gridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    radioComposite.setLayoutData(gridData);
    
    radioButton1 = new Button(radioComposite, SWT.RADIO);
    // The data tags let the buttons be told apart without referring to the fields.
    radioButton1.setData("button1"); //$NON-NLS-1$
    radioButton1.setText(RMXEditorPlugin.getRMXString("_UI_RADIO_CREATE_FROM_TABLES")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(radioButton1, "com.ibm.etools.mapping.rmxeditor.rmxc0030"); //$NON-NLS-1$
    gridData = new GridData();
    gridData.horizontalAlignment = gridData.FILL;
    radioButton1.setLayoutData(gridData);
    
    radioButton2 = new Button(radioComposite, SWT.RADIO);
    radioButton2.setData("button2"); //$NON-NLS-1$
    radioButton2.setText(RMXEditorPlugin.getRMXString("_UI_RADIO_CREATE_FROM_QUERY")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(radioButton2, "com.ibm.etools.mapping.rmxeditor.rmxc0040"); //$NON-NLS-1$
    gridData = new GridData();
    gridData.horizontalAlignment = gridData.FILL;
    radioButton2.setLayoutData(gridData);

    // The page control must be set here, or JFace has no control to show for this page.
    setControl(mainComposite);
  }

  /**
   * @see org.eclipse.jface.wizard.IWizardPage#performFinish()
   */
  public boolean performFinish()
  {
    return true;
  }
}
