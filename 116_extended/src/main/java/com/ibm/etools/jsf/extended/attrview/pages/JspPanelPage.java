package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The JSF page
 *
 */
public class JspPanelPage extends JsfPage {
  // controls generated on this page
  private Composite container = null;
  private IdPair idPair = null;
  
  /**
   * Constructor for JspPanelPage
   */
  public JspPanelPage() {
    super(""); //$NON-NLS-1$
    tagName = EXTENDED_PREFIX + "jspPanel"; //$NON-NLS-1$
  }
  
  /**
   * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
   */
  protected void create() {
    // create page container
    container = createPageContainer(3);
    // Passed to the single column composite; only the left column is created on this page.
    int width = 7;
    // create composite for column
    Composite left = createAreaComposite(container, width);
    
    idPair = new IdPair(this,new String[] {tagName},left);
    
    addPairComponent(idPair);
  }

  /**
   * End interception point for update data model.
   */
  public void fireValueChange(AVData aData)  {
    launchCommand(tagName,aData);
  }
  
  /**
   * Dispose the widgets on this page.
   */
  public void dispose() {
      dispose(idPair); idPair = null;
  }
}
