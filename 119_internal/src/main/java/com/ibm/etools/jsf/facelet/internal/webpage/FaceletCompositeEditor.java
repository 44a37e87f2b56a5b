/*
 * Turns the active page's DOM into a composite-component skeleton. It declares the composite, core
 * and html namespaces on the first html element and appends empty composite:interface and
 * composite:implementation elements to it, each followed by a newline text node. It then deletes
 * every head and body element in the document.
 */
package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaceletCompositeEditor implements IDocumentEditor {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#editDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean editDocument(HTMLEditDomain domain) {
		IDOMModel model = domain.getActiveModel();
		if(model != null) {
			// first change the name spaces
			Document doc = model.getDocument();
			NodeList list = doc.getElementsByTagName("html"); //$NON-NLS-1$
			// item(0) yields null when the page has no html element, so both html blocks are
			// skipped but head and body removal still runs.
			Node html = list.item(0);
			if (html != null) {
				((Element)html).setAttribute("xmlns:composite", "http://java.sun.com/jsf/composite"); //$NON-NLS-1$ //$NON-NLS-2$
				((Element)html).setAttribute("xmlns:f", "http://java.sun.com/jsf/core"); //$NON-NLS-1$ //$NON-NLS-2$
				((Element)html).setAttribute("xmlns:h", "http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$				
			}
			
			// insert composite:interface and composite:implementation
			Element compInterface = doc.createElement("composite:interface"); //$NON-NLS-1$
			// Both elements are created even without an html element; in that case they are never
			// attached.
			Element compImplementation = doc.createElement("composite:implementation"); //$NON-NLS-1$
			
			// add the elements
			if (html != null) {
				html.appendChild(compInterface);
				html.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
				html.appendChild(compImplementation);
				html.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
			}
			
			// remove the <head> and <body>
			list = doc.getElementsByTagName("head"); //$NON-NLS-1$
			// The NodeList is live, so removing an item shifts the ones after it; walking from the
			// end keeps the remaining indexes valid. With two heads, index 1 is removed, then
			// index 0.
			for (int i = list.getLength() - 1; i >= 0; i--) {
				Node head = list.item(i);
				Node parent = head.getParentNode();
				parent.removeChild(head);
			}
			list = doc.getElementsByTagName("body"); //$NON-NLS-1$
			for (int i = list.getLength() - 1; i >= 0; i--) {
				Node body = list.item(i);
				Node parent = body.getParentNode();
				parent.removeChild(body);
			}			
		}
		// Returns true whether or not an active model existed.
		return true;
	}
	
	/**
	 * The edit runs for every data model.
	 */
	public boolean shouldRun(IDataModel model) {
		return true;
	}	
}
