/*
 * Renders a chapter as an ri:chapter element that declares the ri prefix with the stored
 * namespace. The element contains the output of each child element in list order.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Iterator;
import java.util.Vector;

public class RIchapter implements IDocumentElement {
	
	final static String					COPYRIGHT					="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	private String							namespace								=null;
	private Vector<IDocumentElement>		elements								= new Vector<IDocumentElement>(1);

	protected String getNamespace() {
		return namespace;
	}
	
	protected void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	protected Vector<IDocumentElement> getElements() {
		return elements;
	}
	protected void setElements(Vector<IDocumentElement> elements) {
		this.elements = elements;
	}

	public String asFormattedString() {
		StringBuffer buffer = new StringBuffer(50);
		buffer.append("<ri:chapter"); //$NON-NLS-1$
		buffer.append(" "); //$NON-NLS-1$
		buffer.append("xmlns:ri=\""); //$NON-NLS-1$
		// A namespace that was never set is written as the text null, because StringBuffer appends
		// null strings that way.
		buffer.append(getNamespace());
		buffer.append("\""); //$NON-NLS-1$
		buffer.append(">"); //$NON-NLS-1$

		// An empty list produces an element with nothing between its tags.
		for(Iterator iter = getElements().iterator(); iter.hasNext();){
			Object objElement = iter.next();
			if(objElement instanceof IDocumentElement){
				buffer.append(((IDocumentElement)objElement).asFormattedString());
			}
		}

		buffer.append("</ri:chapter>"); //$NON-NLS-1$

		return buffer.toString();
	}
		
	
}
