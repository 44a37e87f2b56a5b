/*
 * Holds a connection settings XML document and reads or writes attributes of its first "configmgr"
 * element. A label-to-attribute table maps the four property label constants to the attribute
 * names "host", "listenerPort", "queueManager" and "securityExit".
 */
package com.ibm.etools.mft.admin.domain.editor;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DomainConnectionEditorModel implements IPropertiesConstants {

	public static final String copyright =
	"Licensed Material - Property of Example Co. " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Co. 2002, 2006 - All Rights "+ //$NON-NLS-1$
	"Reserved. US Government Users Restricted "+ //$NON-NLS-1$
	"Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
	"GSA ADP Schedule Contract with Example Co.";  //$NON-NLS-1$

	private Document ivDocument = null;

	private HashMap lookupTable;

	public DomainConnectionEditorModel(Document doc) {
		ivDocument = doc;
		lookupTable = new HashMap(4);

		lookupTable.put(HOST_PROPERTY_LABEL, "host"); //$NON-NLS-1$
		lookupTable.put(PORT_PROPERTY_LABEL, "listenerPort"); //$NON-NLS-1$
		lookupTable.put(QUEUE_MGR_PROPERTY_LABEL, "queueManager"); //$NON-NLS-1$
		lookupTable.put(SECURITY_EXIT_CLASS_PROPERTY_LABEL, "securityExit"); //$NON-NLS-1$
	}

	public String getValue(String property) {

		// item(0) gives null when the document has no "configmgr" element, so null is returned;
		// only the first such element is ever read.
		Element cmUrl = (Element) ivDocument.getElementsByTagName("configmgr").item(0);
		
		if (cmUrl != null){
			return cmUrl.getAttribute(property);
		}
		
		return null;
	}

	public boolean setValue(String property, String value) {

		// With no "configmgr" element nothing changes and false is returned; otherwise the
		// attribute is set on the first one.
		Element cmUrl = (Element) ivDocument.getElementsByTagName("configmgr").item(0);
		
		if (cmUrl != null){
			cmUrl.setAttribute(property, value);
			return true;
		}
		
		return false;
	}

	public Document getDocument() {
		return ivDocument;
	}

	public void setDocument(Document doc) {
		ivDocument = doc;
	}

	public String lookup(String labelId) {

		// A label not among the four mapped constants yields null.
		Object property = lookupTable.get(labelId);

		if (property != null) {
			return (String) property;
		}
		return null;
	}
}
