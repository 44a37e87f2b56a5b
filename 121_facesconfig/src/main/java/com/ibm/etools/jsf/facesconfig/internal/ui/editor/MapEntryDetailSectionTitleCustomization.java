/*
 * Builds the title of a map entry's detail section from its child elements. It uses the text of a
 * value element, a fixed label for null-value, or a none label when neither is found.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapEntryDetailSectionTitleCustomization implements ICustomLabelObject {

	public String getLabel(Element element, IResource resource) {
		   
		NodeList nodelist = element.getChildNodes();
		   // Children are scanned in order and the first match wins; a value element with no text
		   // child is skipped and the scan goes on. For <value> abc </value> the title binds the
		   // trimmed "abc".
		   for(int i=0; i <nodelist.getLength() ; i++){
		    Node child = (Node)nodelist.item(i);
		   if(child.getNodeType()==Node.ELEMENT_NODE){
		     if(child.getNodeName().equals("value")){ //$NON-NLS-1$
		      if((child.getFirstChild()!=null) && (null != child.getFirstChild().getNodeValue())){
		       return Messages.bind(Messages.MapEntryDetailSectionTitleCustomization_Value, child.getFirstChild().getNodeValue().trim());
		      }
		     }
		     else if(child.getNodeName().equals("null-value")){ //$NON-NLS-1$
		      return Messages.MapEntryDetailSectionTitleCustomization_NullValue;
		     }
		   }
		  }

		   return Messages.MapEntryDetailSectionTitleCustomization_None;
	}
}
