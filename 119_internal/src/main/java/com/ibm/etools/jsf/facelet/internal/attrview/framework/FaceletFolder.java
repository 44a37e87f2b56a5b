/*
 * A folder that takes pages from FaceletAttributesViewFactory first and turns off the style page.
 * When the selected node sits directly under the document, it adds the view metadata page if that
 * page is not already present.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.ri.attrview.framework.RiAttributesViewSpecification;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.w3c.dom.Node;

public class FaceletFolder extends JsfFolder {

	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		HTMLPage page = FaceletAttributesViewFactory.createPage(pageDesc);
		if (page != null) {
			return page;
		}
		// Falls back to the parent's page creation when the factory returns null.
		return super.createPage(pageDesc);
	}


	protected boolean canUseStylePage() {
		return false;
	}

	protected AVPage[] getPages() {
        try{
        	AVEditorContextProvider editorContext = this.getEditorContext();
        	// Takes the first selected node; any exception in this block, such as from a selection
        	// that is not a NodeSelection, is caught, and the existing pages are returned.
        	Node selection = ((NodeSelection) editorContext.getSelection()).getNodeList().item(0);
        	if ( selection.getParentNode().getNodeType() == Node.DOCUMENT_NODE) { // Could be a view metadata node, check to see if already added or not
		        AVPage[] newPages = super.getPages();
		        if (newPages != null) {
			        for(AVPage page : newPages) {
			        	// Compares the canonical class name with the descriptor's class name, so
			        	// an already-added page is not added a second time.
			        	if (page.getClass().getCanonicalName().equals(RiAttributesViewSpecification.VIEWMETADATAPAGE.getClassName())) {
			        		return newPages;
			        	}
			        }
		        }
		        JsfPage page = (JsfPage) createPage(RiAttributesViewSpecification.VIEWMETADATAPAGE);
		        if (page != null) {
		        	page.setFolder(this);
		        	page.setTagName(selection.getNodeName(), true);
		        	page.setPageDescriptor(RiAttributesViewSpecification.VIEWMETADATAPAGE);
		        	page.setEditorContext(editorContext);
		        	// Added only after its tag name, descriptor and editor context are set; the
		        	// final super.getPages call then includes it.
		        	super.addPage(page);
		        }
        	}
        } catch (Exception e){}
		return super.getPages();
	}

}
