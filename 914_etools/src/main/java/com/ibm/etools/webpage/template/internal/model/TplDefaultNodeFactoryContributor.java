/*
 * Acts as the fallback contributor: it never claims a parent for child parsing, creates no child
 * nodes and contributes no raw-text filter. It can always build a root, which spans the document's
 * regions from first to last while skipping a leading XML processing instruction.
 * getRootXmlDeclaration returns that instruction's inner text when the text starts with "xml".
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeFactoryContributor;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplRoot;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;

/** 
 * Default template node factory. 
 */
public class TplDefaultNodeFactoryContributor implements TplNodeFactoryContributor{
	
	/**
	 * Always false, so parseAndCreateChidren never picks this contributor to create children.
	 */
	public boolean isApplicable(TplNode parent) {
		return false;
	}
	
	public TplNodeList createNodes(TplRange range, boolean asTemplateChild, TemplateModel model) {
		return null;
	}
		
	public String getRawTextFilter() {
		return null;
	}
	
	/**
	 * Never returns null. When the first region opens a processing instruction, the root starts at
	 * the next region; if that instruction is the only region, both ends become null and the root
	 * covers nothing.
	 */
	public TplRoot createRoot(TemplateModel model){		
		IStructuredDocument flatModel = model.getFlatModel();
		IStructuredDocumentRegion firstNode = flatModel.getFirstStructuredDocumentRegion();
		IStructuredDocumentRegion lastNode = flatModel.getLastStructuredDocumentRegion();
		
		// omit XML declaration if it is at the beginning
		if(firstNode != null){
			ITextRegion reg = (ITextRegion)firstNode.getRegions().get(0);
			if(reg.getType().equals("XML_PI_OPEN")){ //$NON-NLS-1$
				if(lastNode == firstNode){
					lastNode = firstNode = null;
				}
				else{
					firstNode = firstNode.getNext();
				}
			}
		}
		
		TplRefNode refNode = new TplRefNode(firstNode, lastNode, model);
		TplRootImpl root = new TplRootImpl(refNode, model);
		return root;
	}

	public String getRootXmlDeclaration(TemplateModel model){
		String r = null;
		IStructuredDocument flatModel = model.getFlatModel();
		IStructuredDocumentRegion firstNode = flatModel.getFirstStructuredDocumentRegion();
		if(firstNode != null){
			ITextRegion reg = (ITextRegion)firstNode.getRegions().get(0);
			if(reg.getType().equals("XML_PI_OPEN")){ //$NON-NLS-1$
				String text = firstNode.getText();
				// Drops two characters from each end, so a declaration written as <?xml
				// version="1.0"?> yields xml version="1.0". The length guard keeps the result
				// non-empty.
				if (text.length() > 4) {
					text = text.substring(2, text.length()-2);
					if(text.startsWith("xml")){ //$NON-NLS-1$
						r = text;
					}
				}
			}
		}
		return r;
	}
}
