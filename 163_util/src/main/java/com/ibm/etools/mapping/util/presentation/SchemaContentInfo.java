/*
 * Builds a short text summary of the DTD declaration behind an XML tree node, for display as hover
 * text. getContentInfoString resolves the node's schema origin through MappingUtil and chooses by
 * its kind. Element references and elements are summarized by their content model through
 * getContentDetail, and attributes through getAttributeDetail. Anything else, including input that
 * is not an XMLNode, yields an empty string.
 */
package com.ibm.etools.mapping.util.presentation;

import com.ibm.etools.dtd.DTDAnyContent;
import com.ibm.etools.dtd.DTDAttribute;
import com.ibm.etools.dtd.DTDElement;
import com.ibm.etools.dtd.DTDElementContent;
import com.ibm.etools.dtd.DTDElementReferenceContent;
import com.ibm.etools.dtd.DTDEmptyContent;
import com.ibm.etools.dtd.DTDGroupContent;
import com.ibm.etools.dtd.DTDObject;
import com.ibm.etools.dtd.DTDPCDataContent;
import com.ibm.etools.dtd.DTDRepeatableContent;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.xml.XMLNode;

public class SchemaContentInfo implements IContentInfo {

	 public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
    public String getContentInfoString(Object drs){
		String contentInfo = ""; //$NON-NLS-1$
		if(drs instanceof XMLNode){
			XMLNode xmlnode = (XMLNode)drs;
			RefObject target = MappingUtil.getSchemaOrigin(xmlnode);
			if(target instanceof DTDObject){		// Holds the DTD object
				// A reference is followed to its referenced element, so the summary shows that
				// element's content model rather than the reference itself.
				if(target instanceof DTDElementReferenceContent){
					DTDElementContent dtdnode = ((DTDElementReferenceContent)target).getReferencedElement().getContent();
					return getContentDetail(dtdnode);
				}
				if(target instanceof DTDElement){
					DTDElementContent dtdnode = ((DTDElement)target).getContent();
					return getContentDetail(dtdnode);
				}
				if(target instanceof DTDAttribute){
					return getAttributeDetail((DTDAttribute)target);
				}
		    }
		}
    	return contentInfo;
    }
    
    /**
     * Joins the name, a colon, the DTD type text, then " #" and the default kind. For example, if
     * an attribute named id has a type printing as ID and a default kind REQUIRED, the result is
     * "id: ID #REQUIRED".
     */
    public String getAttributeDetail(DTDAttribute attribute){
		StringBuffer sb= new StringBuffer();
		sb.append(((ENamedElement)attribute).getName());	// Attribute name
    	sb.append(": ");	//$NON-NLS-1$	

		String strDTDType = attribute.getDTDType().toString();
    	sb.append(strDTDType);

    	sb.append(" #");	//$NON-NLS-1$	
    	sb.append(attribute.getStringDefaultKind());
		
		return  sb.toString();
    }
    
    /**
     * Any and empty content return the detail text bare, PCDATA and element references are wrapped
     * in parentheses, and groups get only an appended occurrence indicator. For example, a
     * reference with detail "title" and occurrence '+' gives "(title+)".
     */
    public String getContentDetail(DTDElementContent content){
		String contentDetail = content.getContentDetail();
    	if(content instanceof DTDAnyContent || content instanceof DTDEmptyContent){
    		return contentDetail;
    	}
    	if(content instanceof DTDPCDataContent){
			return "("+ contentDetail + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    	}
		if(content instanceof DTDElementReferenceContent){
			return "("+ contentDetail + getOccurrenceIndicator((DTDElementReferenceContent)content) + ")";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if(content instanceof DTDGroupContent){
			return contentDetail + getOccurrenceIndicator((DTDGroupContent)content);
		}
		return contentDetail;
    }
    	
	/**
	 * Maps the stored occurrence character to its suffix. Both '1' and any unrecognized value give
	 * an empty string.
	 */
	String getOccurrenceIndicator(DTDRepeatableContent content){
		// Occurrence is stored as the indicator character code
		switch (content.getValueOccurrence()) {
			case '1': {
				return ""; //$NON-NLS-1$
			}
			case '+': {
				return "+"; //$NON-NLS-1$
			}
			case '*': {
				return "*"; //$NON-NLS-1$
			}
			case '?': {
				return "?"; //$NON-NLS-1$
			}
		}
		return ""; //$NON-NLS-1$
	}
}
