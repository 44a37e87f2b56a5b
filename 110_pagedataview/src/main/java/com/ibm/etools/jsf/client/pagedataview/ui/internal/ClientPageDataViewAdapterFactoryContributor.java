package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewAdapterFactoryContributor;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This is the actual factory contributor for the Client PageDataView.
 */
public class ClientPageDataViewAdapterFactoryContributor extends  PageDataViewAdapterFactoryContributor {

  /**
   * Returns the adapter key that is attached to this contributor
   * @return Class
   */
  public Class getAdapterKey() {
    // The interface class is looked up once by name and then cached.
    return clientPageDataViewPageClass == null ? clientPageDataViewPageClass = ClientPageDataViewAdapterFactoryContributor.classForName("com.ibm.etools.jsf.client.pagedataview.ui.IClientPageDataViewPage") : clientPageDataViewPageClass; //$NON-NLS-1$
  }
  
  /**
   * This method is called to generate an object of the type specified
   * by the corresponding <code>getAdapterKey</code> for an instance of
   * an <code>HTMLEditDomain</code> object.
   * @return Object
   */
  public Object createAdapterFor(HTMLEditDomain htmlEditDomain) {
    IDOMModel activeModel = htmlEditDomain.getActiveModel();
    
    // get to the pageDataModel (which is what we want) from the IDOM document off the
    // model object monitored
    PageDataModelAdapter adapter = (PageDataModelAdapter)activeModel.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		
    // Without an adapter or model no page is made, and the factory caches nothing.
    if (adapter != null && adapter.getPageDataModel() != null) {
      ClientPageDataViewPage result = new ClientPageDataViewPage(adapter.getPageDataModel());
      return result;
    }
		
    return null;
  }

  static Class clientPageDataViewPageClass;

  /**
   * Class.forName hook.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }	
}
