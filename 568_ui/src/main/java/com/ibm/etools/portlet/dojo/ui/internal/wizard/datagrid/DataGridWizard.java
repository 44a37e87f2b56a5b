/*
 * Builds the wizard that collects data grid settings on one definition page backed by a data
 * model. The edit domain given to the constructor goes to the default model provider. A URL set
 * with setURL before the pages are built is passed to that page. The wizard's operation runs on
 * the calling thread rather than forked.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.pages.DataGridDefinitionPage;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class DataGridWizard extends DataModelWizard
{
  private HTMLEditDomain domain;
  /**
   * Stays null unless setURL is called. It is read only when doAddPages builds the page, so a
   * later call does not reach a page that already exists.
   */
  private String URL;
  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#DataModelWizard(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
   */
  public DataGridWizard(IDataModel model, HTMLEditDomain domain) 
  {
    super(model);
    this.domain = domain;
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
   */
  protected IDataModelProvider getDefaultProvider() 
  {
    // The provider receives the edit domain stored by the constructor.
    return new DataGridWizardModelProvider(this.domain);
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
   */
  protected void doAddPages() 
  {    
    DataGridDefinitionPage dataGridDefinitionPage = new DataGridDefinitionPage(getDataModel(),"definitionPage");//$NON-NLS-1$
    // Copies whatever URL is set at page-creation time; a null URL is passed through unchanged.
    dataGridDefinitionPage.setURL(URL);
    addPage(dataGridDefinitionPage);
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.IDataModelWizard#getWindowTitle()
   */
  public String getWindowTitle() {
    return DojoUIMessages.DataGridWizard_DojoDataGrid;
  }
  
  protected boolean runForked() 
  {
    // Returning false keeps the wizard's operation on the calling thread instead of a forked one.
    return false; 
  }
  
  public void setURL(String URL)
  {
    this.URL = URL;
  }
}
