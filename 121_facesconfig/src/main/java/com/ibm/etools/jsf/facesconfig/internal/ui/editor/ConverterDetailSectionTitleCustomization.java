/*
 * Builds the title for a converter's detail section from the converter element's own children. It
 * walks the direct children in document order, and the first converter-id or converter-for-class
 * element that has a text value decides the label. If neither is found, a fixed no-identifier
 * message is returned.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConverterDetailSectionTitleCustomization implements
		ICustomLabelObject {

	public String getLabel(Element element, IResource resource) {
		
		NodeList nodelist = element.getChildNodes();
		for ( int i = 0; i < nodelist.getLength(); i++ ){
			Node child = nodelist.item(i);
			if ( child.getNodeType() == Node.ELEMENT_NODE){
				if (child.getNodeName().equals("converter-id")){
					// An id or class element with no text child is skipped, so a later sibling can
					// still supply the title.
					if ( child.getFirstChild() != null && child.getFirstChild().getNodeValue() != null ){
						// For example, a converter-id holding "  myConv " is bound into the Id
						// message as "myConv".
						return Messages.bind(Messages.ConverterDetailSectionTitleCustomization_Id, child.getFirstChild().getNodeValue().trim());
					}
				} else if (child.getNodeName().equals("converter-for-class")){
					if ( child.getFirstChild() != null && child.getFirstChild().getNodeValue() != null ){
						return Messages.bind(Messages.ConverterDetailSectionTitleCustomization_ForClass, child.getFirstChild().getNodeValue().trim());
					}
				}	
			}
		}
		return Messages.ConverterDetailSectionTitleCustomization_None;
	}

}
