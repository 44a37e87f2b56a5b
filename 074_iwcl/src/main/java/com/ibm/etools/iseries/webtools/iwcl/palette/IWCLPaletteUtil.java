package com.ibm.etools.iseries.webtools.iwcl.palette;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class contains static information for use in the HTML palette.
 */
public class IWCLPaletteUtil extends IWCLPluginUtil {
	public static final String Copyright = "(C) Copyright IBM Corporation 2004, 2006. All Rights Reserved."; //$NON-NLS-1$


	/**
	 * Gets the first free name value that doesn't exist in the name attribute of the specified elements.
	 * 
	 * @param nameValue
	 * @param ElementName
	 * @param targetEditor
	 * @return String - the unique name value
	 */
	public static String getUniqueNameValue(String nameValue ,String ElementName ,HTMLEditDomain targetEditor){
		
		// Numbering starts at 1, so the first name produced is the base followed by 1, for example
		// "button1".
		int incrementalNumber =1;
		String attrValue = null;
		int num = 0;
		boolean nodeWithEqualNameFound=true;
		
		// Always false for a non-null editor, since the parameter is already an HTMLEditor; a null
		// editor makes it true and returns the base name without a number.
		if(! (targetEditor instanceof HTMLEditDomain)){
			return nameValue;
		}

		HTMLEditDomain markupEditor = (HTMLEditDomain)targetEditor;
		Document doc = markupEditor.getModel().getDocument();


        NodeList list = doc.getElementsByTagName(ElementName);

        // If no HTML controls
		if (list == null) {
			// Without a node list the first numbered name is returned without checking for
			// clashes.
			return new StringBuffer(String.valueOf(nameValue)).append(incrementalNumber++).toString();			
		}	

		// The whole list is scanned again for every candidate, so n clashing names cost n+1
		// passes. Comparison ignores case, so "Button1" blocks "button1".
		while (nodeWithEqualNameFound)
		{
			nodeWithEqualNameFound=false;
			attrValue = new StringBuffer(String.valueOf(nameValue)).append(incrementalNumber++).toString();

			num = list.getLength();
			for (int i = 0; i < num ; i++) {			
	
				Node node = list.item(i);
				if(node != null){
					// The cast assumes every node named by the tag is an Element; a missing
					// attribute reads as an empty string, which never equals a numbered candidate.
					String nameAttribute = ((Element)node).getAttribute("name"); //$NON-NLS-1$

					if(nameAttribute != null){
						if(nameAttribute.equalsIgnoreCase(attrValue)){
							nodeWithEqualNameFound=true;
							break;
						}
					}
				}
			}
		}
		return attrValue;
	}
	

}
