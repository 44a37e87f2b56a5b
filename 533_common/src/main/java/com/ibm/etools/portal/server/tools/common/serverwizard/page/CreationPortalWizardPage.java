package com.ibm.etools.portal.server.tools.common.serverwizard.page;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.internal.wizard.page.CreationWizardPage;
import com.ibm.etools.rft.internal.wizard.page.EditConnectionDataWizardPage;
import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.ui.dialogs.ISelectionValidator;

/**
 * Creation page that puts a connection data editing page in front of the
 * selected element's own wizard pages.
 */
public abstract class CreationPortalWizardPage extends CreationWizardPage implements ISelectionValidator, IActionWizardPage {
  /**
   * Mirrors the superclass index so getWizardPages can tell which create mode is selected.
   */
  private int           selectCreateIndex             = 0;
  private Hashtable     wizardPageCache               = new Hashtable();

  public CreationPortalWizardPage(String pageName) {
	  super(pageName);
  }

  protected void setSelectCreateIndex(int aIndex) {
	super.setSelectCreateIndex(aIndex);
	selectCreateIndex = aIndex;
  }
  
  /**
   * Returns the wizard pages for the selected create method, cached per selection.
   */
  protected List getWizardPages() {
    // Any create index other than 0 contributes no extra pages.
    if ( selectCreateIndex != 0)
      return new Vector();

    // Cache key is the table selection, so each row builds its page list once and later calls
    // return the same pages.
    int createIndex = createMethodTable.getSelectionIndex();

    // Any failure reading the cache falls through and the list is rebuilt.
    try {
      List result = (List)wizardPageCache.get(new Integer(createIndex));
      if (result != null)
        return result;
    } catch (Exception e) {
      // Continue;
    }

    IEditableElement editableElement = getElement();

    Vector wizardPages = new Vector();
    if (editableElement instanceof IConnectionData) {
      // Add a wizard to update the properties of the new Connection Data object
      IConnectionData connectionData = (IConnectionData) editableElement;
      // For connection data the edit page comes first, followed by the element's own pages.
      EditConnectionDataWizardPage page = new EditPortalConnectionDataWizardPage("editConnectionData0", connectionData, this);
      page.setDefaultContainer(container);
      wizardPages.addElement(page);
      editableElement = (IEditableElement)connectionData;
    }

    List lst = editableElement.getWizardPages();
    // A null list from the element leaves only the edit page, or an empty list.
    if (lst != null) {
      // Append the element's own wizard pages
      for (Iterator itr=lst.iterator();itr.hasNext();)
        wizardPages.addElement(itr.next());
    }

    wizardPageCache.put(new Integer(createIndex), wizardPages);

    return wizardPages;
  }
}
