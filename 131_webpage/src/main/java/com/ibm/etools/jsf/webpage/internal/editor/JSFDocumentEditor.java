/*
 * Adds JSF core support to a newly created dynamic page. shouldRun must be called before
 * editDocument, since it stores the page model and records whether the chosen template is
 * Tiles-based. editDocument builds one compound command that adds the core taglib and, for
 * non-Tiles pages, a view element. It runs that command while the edit domain is registered with
 * EditDomainUtil.
 */
package com.ibm.etools.jsf.webpage.internal.editor;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.webpage.internal.JSFTaglibInfo;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class JSFDocumentEditor implements IDocumentEditor {
    
	private IDataModel pageModel;
	/**
	 * Once shouldRun sets this to true, it stays true for this instance.
	 */
	private boolean isTiles = false;

	public boolean shouldRun(IDataModel model) {
		boolean shouldRun = false;
		this.pageModel = model;
		boolean isJSP = pageModel.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE").equals("DYNAMIC");
		if (isJSP) {
			boolean hasProperty = pageModel.isProperty("IJSFDataModelProperties.JSF_ENABLED");
			if (hasProperty) {
				// The editor runs only when JSF_ENABLED is both enabled, which
				// JSFDataModelProvider denies for WML doctypes, and checked.
				shouldRun = pageModel.isPropertyEnabled("IJSFDataModelProperties.JSF_ENABLED") && 
				pageModel.getBooleanProperty("IJSFDataModelProperties.JSF_ENABLED");
				if (shouldRun) {
					//check if tiles
					ITemplateDescriptor descriptor = (ITemplateDescriptor)pageModel.getProperty("IWebPageDataModelProperties.TEMPLATE");
					if (descriptor!=null && descriptor.isTiles()) {
						isTiles = true;
					}
				}
			}
		}
		return shouldRun;
	}

	public boolean editDocument(HTMLEditDomain editDomain) {
		
		try {
			
			EditDomainUtil.setEditDomain(editDomain);
			
			JsfCompoundCommand command = new JsfCompoundCommand(""); //$NON-NLS-1$
			
			//find drop target for core tags
			Node dropTarget = findFirst(editDomain);
			if (dropTarget == null) {
			    dropTarget = editDomain.getActiveModel().getDocument();
			}
			
			//add taglib
			JSFTaglibInfo jsfTaglib =  new JSFTaglibInfo();
			JsfCommandUtil.appendTaglibCommand(editDomain.getActiveModel().getDocument(), command, jsfTaglib.getURI(), jsfTaglib.getShortName());

			//add view
			if (!isTiles) {
				JsfCommandUtil.insertView(command, dropTarget);
			}			
			
            command.setAllCommandTargets(editDomain);
            command.execute();
		}finally {
			// Cleared in finally so that a failing command does not leave this edit domain
			// registered.
			EditDomainUtil.unsetEditDomain();
		}
		return false;
	}
	
	/**
	 * Returns the document's first child, or null when the document is empty; editDocument then
	 * falls back to the document itself.
	 */
	private static Node findFirst(HTMLEditDomain editDomain) {
		Node firstNode = null;
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		Node docChild = doc.getFirstChild();
		if (docChild != null) {
			firstNode = docChild;
		}
		return firstNode;
	}
}
