/*
 * Edits new pages that use a mobile template. shouldRun checks the template and stores the model,
 * and editDocument later passes that model with the edit domain to MobilePageEditorsHelper, so
 * shouldRun must be called first.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileHTMLPageEditor implements IDocumentEditor {
	
	private IDataModel model;
	
	/**
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#editDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean editDocument(HTMLEditDomain editDomain){
		MobilePageEditorsHelper helper = new MobilePageEditorsHelper(model, editDomain);
		helper.process();
		// Reports success whatever the helper did.
		return true;
	}
	
	/**
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#shouldRun
	 */
	public boolean shouldRun(IDataModel model){
		// Kept here so that editDocument, which receives only the edit domain, can reach the
		// model.
		this.model = model;
		
		String propertyName = "IWebPageDataModelProperties.TEMPLATE";
        ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty(propertyName);
        if(template != null && MobileWebPageUtils.isMobileTemplate(template)){
        	return true;
        }
		
        return false;
	}
}
