/*
 * Keeps JSF pages in step with the project's shared flash objects. When a page data model for a
 * JSP or Facelet JSF page is initialized, its root node is registered with JsfPersistenceManager
 * and one flash node is added under it for each object stored in the project's persistence file.
 * Once registered, the root also receives flash changes that other pages in the same project make.
 * Deregistering on release removes the root from the shared notification list.
 */
package com.ibm.etools.jsf.internal.pagedata;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScopePageDataModelListener implements IPageDataModelLifeCycleListener {

    public void pageDataModelToBeInitialized(IPageDataModel model) {
    	// Do nothing
    }
    public void pageDataModelInitialized(IPageDataModel pdm) {
        IDOMModel webDoc = ((PageDataModel)pdm).getIDOMModel();
        IDOMDocument doc = webDoc.getDocument();
        if (webDoc.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP) || (JsfComponentUtil.isFacelet(doc))) { 	
            if(JsfComponentUtil.isJsfPage(doc)){
            	// get the project for this page
            	IProject project = JsfProjectUtil.getProjectForPage(doc);
            	IPageDataNode rootNode = pdm.getRoot();
                
            	// The root stays in the shared list until pageDataModelToBeReleased removes it.
            	JsfPersistenceManager.registerForNotification(rootNode);
            	
                // The persistence file is read without being created, so a project without one
                // yields an empty list and no flash nodes.
                List<Node> flashNodes = JsfPersistenceManager.getFlashObjects(project);
                if(flashNodes != null && flashNodes.size() > 0){
                    int size = flashNodes.size();
                    for(int i = 0; i < size; i++){
                       FlashPageDataNode newFlashNode = 
                          new FlashPageDataNode(pdm, rootNode);
				       Element element = (Element) flashNodes.get(i);
				       // DOM getAttribute returns an empty string when the attribute is absent, as
				       // it is for objects stored without a type.
				       newFlashNode.setClassName(element.getAttribute(JsfPersistenceManager.TYPE_ATTRIBUTE_NAME));
				       newFlashNode.setInstanceID(element.getAttribute(JsfPersistenceManager.NAME_ATTRIBUTE_NAME));
				       newFlashNode.setCategory(ScopeConstants.PDV_CATEGORY_FLASH);
				       ((PageDataNode) rootNode).addChild(newFlashNode);
				    }
                }
            }
        }
            
	}
	public void pageDataModelToBeReleased(IPageDataModel pdm) {
    	IPageDataNode rootNode = pdm.getRoot();
	    // Removal matches by equals, so getRoot must return the same root that was registered at
	    // initialization.
	    JsfPersistenceManager.deregisterFromNotification(rootNode);
	}
	public void pageDataModelReleased() {
		// Do nothing
	}
}
