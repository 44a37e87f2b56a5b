package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlwizard.SQLWizardStatementPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Customize the SQLWizardStatementPage for SQLJ's needs.
 * The page counts as complete if the "Use existing profile" check box on the select statement page is checked.
 */
public class SQLJStatementPage extends SQLWizardStatementPage 
{
  private boolean pageIncluded = true;
  
  public SQLJStatementPage() 
  {
    super("sql_statement_page");
  }

  public void createControl(Composite parent)
  {
    super.createControl(parent);
    setDescription(ResourceHandler.getString("SQLStatementPage.description"));
  }
  
  public boolean isPageComplete()
  {
    // An excluded page never blocks the wizard from finishing.
    if (!isPageIncluded())
      return true;
    
    boolean complete = true;
    // When an existing profile is reused no statement is needed, so only otherwise does the base
    // page's own check apply.
    if (! ((ISQLJWizard) getWizard()).getSelectStatementPage().isUseExisting())
      complete = super.isPageComplete();
    return complete;
  }
  
  public boolean isPageIncluded()
  {
    return pageIncluded;
  }
  
  public void setPageIncluded(boolean b)
  {
    pageIncluded = b;
  }
}
