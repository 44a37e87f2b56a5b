/*
 * Decides whether a new web page gets document editing. shouldRun accepts a page only when its
 * type is DYNAMIC and its template ID is one of two basic portlet templates, and it keeps the page
 * model it was given. editDocument makes no change and returns true.
 */
package com.ibm.etools.portlet.facelet.internal.editor;

import com.ibm.etools.portlet.dojo.core.InsertDojoIncludesCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Document editor that only runs for dynamic pages created from the basic
 * portlet JSP or Facelet templates.
 */
public class DojoDocumentEditor implements IDocumentEditor {

	/**
	 * Set by shouldRun; nothing else in the class reads it.
	 */
	IDataModel model = null;
	

	public boolean editDocument(HTMLEditDomain editDomain) {
		return true;
	}

	public boolean shouldRun(IDataModel pageModel) {
		boolean shouldRun = false;
		
		// Stored on every call, even when the page is then rejected.
		model = pageModel;
		
		boolean isJSP = pageModel.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE").equals("DYNAMIC");
		if (isJSP){
			shouldRun = true;
			ITemplateDescriptor desc = (ITemplateDescriptor)pageModel.getProperty("IWebPageDataModelProperties.TEMPLATE");
			
			// The template is read only for dynamic pages, and both IDs are accepted, so either
			// the basic JSP template or the basic Facelet template lets the editor run.
			if (!desc.getID().equals("com.ibm.etools.portlet.facelet.BasicPortletJSPTemplate") && !desc.getID().equals("com.ibm.etools.portlet.facelet.BasicPortletFaceletTemplate")){
				shouldRun = false;
			}

		}
		
		return shouldRun;
	}
	
	private HTMLCommand insertDojoLib(HTMLEditDomain editDomain) {
		HTMLCommand retVal = null;
		
		InsertDojoIncludesCommand cmd = new InsertDojoIncludesCommand();
		cmd.setCommandTarget(editDomain);
		retVal = cmd;

		return retVal;
	}
	
	
}
