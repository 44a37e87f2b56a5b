/*
 * Holds the XML name of a global component under one message set representation, read from a DOM
 * element's xmlName attribute or given directly. The static lookup returns the matching cached
 * entry from the component's extensibility elements, else a new default whose XML name is the
 * component's own name.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

import org.w3c.dom.Element;

public class MRBaseXMLElementRepCache extends MRBaseRepCache {

	public static final String copyright =
			"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
				+ " US Government Users Restricted Rights - "
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";
		
	public final static  String _XML_NAME_ = "xmlName";
	
	private String fXmlName;
	private String fMessageSetDefaultRep;
	
	protected MRBaseXMLElementRepCache(Element element) {
		super(element);
		fXmlName = element.getAttribute(_XML_NAME_) != null ?
						element.getAttribute(_XML_NAME_) : "";
	}
	
	protected MRBaseXMLElementRepCache(String xmlName, String messageSetDefaultRep) {
		super(messageSetDefaultRep);
		fXmlName = xmlName;
	}

	public String getXmlName() {
		return fXmlName;
	}

	public static MRBaseXMLElementRepCache getMRBaseXMLElementRepCache(IMSGNamedComponent mxsdContainer, String messageSetRepName) {
		if(messageSetRepName != null) {
			List list = mxsdContainer.getExtensibilityElements();
			for (Object object : list) {
				if (object instanceof MRBaseXMLElementRepCache) {
					MRBaseXMLElementRepCache mRXMLMessageRepCache = (MRBaseXMLElementRepCache) object;
					if (messageSetRepName.equals(mRXMLMessageRepCache.getMRMessageSetRepName())) {
						return mRXMLMessageRepCache;
					}
				}
			}
		}
		// Built when the representation name is null or no entry matches; it reuses the
		// component's name and is not added to the list, so each such call returns a different
		// object.
		return new MRBaseXMLElementRepCache(mxsdContainer.getName(), messageSetRepName);
	}

}
