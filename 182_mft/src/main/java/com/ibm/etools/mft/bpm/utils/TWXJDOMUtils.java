/*
 * Extends the JDOM helpers with a null-aware encoding: a null Java value becomes an empty element
 * marked isNull="true" instead of empty content. The create methods write that marker and the get
 * methods read it back, returning null for marked elements and parsing the trimmed text otherwise.
 * Each two-argument getter looks for a child element first and falls back to an attribute of the
 * same name. Because these static methods hide rather than override the base ones, the null marker
 * applies only when callers name this class.
 */
package com.ibm.etools.mft.bpm.utils;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.lombardisoftware.client.persistence.common.ID;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.eclipse.osgi.util.NLS;
import org.jdom.Element;

/**
 * Extension to JDOMUtils for TWX specific JDOM handling.
 */
public class TWXJDOMUtils extends JDOMUtils {

	/**
	 * The marker attribute counts only when its value is exactly "true"; any other value is
	 * treated as not null.
	 */
	public static final String ATTR_IS_NULL = "isNull";

	public static Element createElementWithCDATAContent(String name, String value) {
		if (value == null) {
			return createElementWithNullAttr(name);
		}
		return JDOMUtils.createElementWithCDATAContent(name, value);
	}

	public static Element createElementWithContent(String name, Object value) {
		if (value == null) {
			return createElementWithNullAttr(name);
		}
		return JDOMUtils.createElementWithContent(name, value);
	}

	public static Element createElementWithContent(String name, String value) {
		if (value == null) {
			return createElementWithNullAttr(name);
		}
		return JDOMUtils.createElementWithContent(name, value);
	}

	public static Element createElementWithContent(String name, Element value) {
		if (value == null) {
			return createElementWithNullAttr(name);
		}
		return JDOMUtils.createElementWithContent(name, value);
	}

	/**
	 * Stores the timestamp as epoch milliseconds so getTimestamp can parse it back with
	 * Long.parseLong.
	 */
	public static Element createElementWithContent(String name, Timestamp value) {
		if (value == null) {
			return createElementWithNullAttr(name);
		}
		Element eElement = new Element(name);
		eElement.addContent(String.valueOf(value.getTime()));
		return eElement;
	}

	public static Element createElementWithContent(String name, ID<?> id) {
		if (id == null) {
			return createElementWithNullAttr(name);
		}
		// IDs are written in their external string form.
		return JDOMUtils.createElementWithContent(name, ID.toExternalString(id));
	}

	/**
	 * With no child, a missing attribute yields FALSE rather than null; only a child element can
	 * produce null.
	 */
	public static Boolean getBooleanObject(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null) {
			return getBooleanObject(eChild);
		} else {
			String valueString = parent.getAttributeValue(elementName);
			return TRUE.equalsIgnoreCase(valueString);
		}
	}
	
	/**
	 * Boolean.valueOf ignores case, so "TRUE" gives true and any other non-null text gives false.
	 */
	public static Boolean getBooleanObject(Element e) {
		if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
			return null;
		} else {
			return Boolean.valueOf(e.getText().trim());
		}
	}

	public static BigDecimal getBigDecimal(Element e) {
		// Blank or absent elements return null before the marker is checked; text that is not a
		// number throws NumberFormatException.
		if ((e != null) && (!EMPTY_STRING.equals(e.getText().trim()))) {
			if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
				return null;
			} else {
				return new BigDecimal(e.getText().trim());
			}
		} else {
			return null;
		}
	}

	public static BigDecimal getBigDecimal(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null) {
			return getBigDecimal(eChild);
		} else {
			String value = parent.getAttributeValue(elementName);
			return ((value != null) ? new BigDecimal(value) : null);
		}
	}

	/**
	 * Unlike getBigDecimal, blank text without the marker reaches new Long("") and throws
	 * NumberFormatException.
	 */
	public static Long getLong(Element e) {
		if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
			return null;
		} else {
			return new Long(e.getText().trim());
		}
	}

	public static Long getLong(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null) {
			return getLong(eChild);
		} else {
			String value = parent.getAttributeValue(elementName);
			return ((value != null) ? new Long(value) : null);
		}
	}
	
	/**
	 * Blank text without the marker throws NumberFormatException, as in getLong.
	 */
	public static Integer getInteger(Element e) {
		if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
			return null;
		} else {
			return new Integer(e.getText().trim());
		}
	}

	public static Integer getInteger(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null) {
			return getInteger(eChild);
		} else {
			String value = parent.getAttributeValue(elementName);
			return ((value != null) ? new Integer(value) : null);
		}
	}
	
	/**
	 * Text is returned untrimmed, so whitespace round-trips.
	 */
	public static String getString(Element e) {
		if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
			return null;
		} else {
			return e.getText();
		}
	}
	
	public static String getString(Element parent, String elementName) {
		if (parent.getChild(elementName) != null) {
			return getString(parent.getChild(elementName));
		} else {
			return parent.getAttributeValue(elementName);
		}
	}
	
	public static Timestamp getTimestamp(Element e) {
		// Blank or absent elements give null; otherwise the trimmed text must be a millisecond
		// count.
		if ((e != null) && (!EMPTY_STRING.equals(e.getText().trim()))) {
			if (TRUE.equals(e.getAttributeValue(ATTR_IS_NULL))) {
				return null;
			} else {
				return new Timestamp(Long.parseLong(e.getText().trim()));
			}
		} else {
			return null;
		}
	}

	public static Timestamp getTimestamp(Element parent, String elementName) {
		Element eChild = parent.getChild(elementName);
		if (eChild != null) {
			return getTimestamp(eChild);
		} else {
			String value = parent.getAttributeValue(elementName);
			return ((value != null) ? new Timestamp(Long.parseLong(value)) : null);
		}
	}

    public static Element createElementWithNullAttr(String name) {
    	Element element = new Element(name);
    	element.setAttribute(ATTR_IS_NULL, TRUE);
    	return element;
    }
    
    /**
     * A missing element counts as null too, so callers can pass the result of getChild directly.
     */
    public static boolean isNull(Element element) {
    	return element == null || TRUE.equals(element.getAttributeValue(ATTR_IS_NULL));
    }
    
    /**
     * The child must already exist, or TWXException is thrown.
     */
    public static void updateElementWithContent(Element parent, String name, String value) throws TWXException {
    	Element eValue = getChildElement(parent, name);
    	if (value == null) {
    		// Setting the marker leaves any old text in place; readers return null anyway because
    		// they check the marker first.
    		eValue.setAttribute(ATTR_IS_NULL, TRUE);
    	} else {
    		// The marker is removed before the text is set, so an element that was null becomes a
    		// normal value.
    		eValue.removeAttribute(ATTR_IS_NULL);
        	eValue.setText(value);
    	}
    }

    /**
     * Get child element, throws an exception if not found.
     */
    public static Element getChildElement(Element parent, String name) throws TWXException {
    	return getChildElement(parent, name, true);
    }

    /**
     * Get child element, throws an exception if not found and required is set to true.
     */
    public static Element getChildElement(Element parent, String name, boolean required) throws TWXException {
    	// With required false, a missing child comes back as null.
    	Element eChild = parent.getChild(name);
    	if (required && eChild == null) {
    		throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_ElementNotFound, name));
    	} else {
    		return eChild;
    	}
	}
    
    /**
     * Get trimmed text value of a child element
     */
    public static String getTrimmedTextOfChildElement(Element parent, String name) throws TWXException {
    	return getChildElement(parent, name).getText().trim();
    }
    

}
