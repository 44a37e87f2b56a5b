/*
 * Keeps a page's code-behind in step with its page data model across the model's life cycle. When
 * a JSP or JSP fragment model finishes initializing, the shared synchronizer is connected to it.
 * For JSF pages whose code-behind language is Java, it then syncs or refreshes against the
 * code-behind location. When the model is about to be released, the synchronizer is disconnected,
 * and the other two life-cycle callbacks do nothing.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JavaPDMListener implements IPageDataModelLifeCycleListener
{
  /**
   * A single synchronizer instance is shared by every page data model this listener is notified
   * about; each call passes the model explicitly.
   */
  private CBtoDataSynchronizer synchronizer = new CBtoDataSynchronizer();

  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelInitialized(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
   */
  public void pageDataModelInitialized(IPageDataModel pmodel) 
  {
    // The cast assumes every model delivered here is a PageDataModel; any other implementation
    // would throw ClassCastException.
    IDOMModel model = ((PageDataModel) pmodel).getIDOMModel();
    if (model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP) ||
        model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT))
    {
      IDOMDocument doc = model.getDocument();
      // Connecting happens for any JSP or fragment content, JSF or not, before the JSF check
      // narrows the work.
      synchronizer.connect(pmodel);
      if (JsfComponentUtil.isJsfPage(doc))
      {
        ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(doc);
        CBLanguageInfo cbInfo = null;
        if (cbAdapter != null)
        {
          cbInfo = cbAdapter.getCBInfo();
        }
        // Code-behind sync is skipped when the page has no adapter or no language info; the
        // comparison with "java" ignores case.
        if( cbInfo != null )
        {
          if( cbInfo.language.equalsIgnoreCase("java") ) //$NON-NLS-1$
            synchronizer.syncOrRefresh(pmodel, pmodel.getResource().getProject(), cbInfo.location);
        }
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelReleased()
   */
  public void pageDataModelReleased() {
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelToBeInitialized(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
   */
  public void pageDataModelToBeInitialized(IPageDataModel model) {
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelToBeReleased(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
   */
  public void pageDataModelToBeReleased(IPageDataModel model) {
    // Called for every model about to be released, whatever its content type, so disconnect also
    // receives models that were never connected.
    synchronizer.disconnect(model);
  }

}
