package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.utils.JDOMUtils;

import org.jdom.Element;

/**
 * This class models the Teamworks XML Schema Activity child element
 * &#60;layoutData&#62; This class is referenced and contained by the
 * TWProcessItem class.
 */
public class TWProcessItemLayoutData implements TWModelConstants {

	public static final String ATTR_X = "x"; //$NON-NLS-1$
	public static final String ATTR_Y = "y"; //$NON-NLS-1$
	public static final String TAG_ERROR_LINK = "errorLink"; //$NON-NLS-1$

	/**
	 * Default error link layout, kept when the element has no errorLink child, so toXML always has
	 * something to write.
	 */
	private TWProcessLinkLayoutData errorLinkLayoutData = new TWProcessLinkLayoutData();

	/*
	 * <layoutData> = the location of the item in units
	 */
	private int x = 0;

	/*
	 * <layoutData> = the location of the item in units
	 */
	private int y = 0;

	/**
	 * Constructor
	 */
	public TWProcessItemLayoutData() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param elem
	 * @throws TWXException
	 */
	public TWProcessItemLayoutData(Element elem) throws TWXException {
		this();
		loadXML(elem);
	}

	public int getX() {
		return x;
	}

	/**
	 * Sets the x attribute of the TWProcessItemLayoutData object
	 * 
	 * @param x
	 *            The new x value
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Gets the y attribute of the TWProcessItemLayoutData object
	 * 
	 * @return The y value
	 */
	public int getY() {
		return y;
	}

	/**
	 * Sets the y attribute of the TWProcessItemLayoutData object
	 * 
	 * @param y
	 *            The new y value
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Method which allows for the loading of state relative to this object
	 * 
	 * @param elem
	 *            Element object from which state for this object can be loaded
	 * @throws TWXException
	 *             If it occurs when attempting to load state for this object
	 */
	public void loadXML(Element elem) throws TWXException {

		// retrieve x,y coords
		String tmp = JDOMUtils.getAttributeValue(elem, ATTR_X);
		// A missing attribute keeps the default 0. A non-numeric value throws
		// NumberFormatException.
		if (tmp != null)
			this.x = Integer.valueOf(tmp);

		tmp = JDOMUtils.getAttributeValue(elem, ATTR_Y);
		if (tmp != null)
			this.y = Integer.valueOf(tmp);

		// retrieve error link layout data
		Element errorLink = elem.getChild(TAG_ERROR_LINK);
		if (errorLink != null)
			this.errorLinkLayoutData = new TWProcessLinkLayoutData(errorLink);
	}

	/**
	 * Method which allows for writing of the XML contained within this class
	 * 
	 * @param parent
	 *            Element object to which this object's XML data will be added
	 *            as a child
	 */
	public void toXML(Element parent) {

		Element elem = new Element("layoutData"); //$NON-NLS-1$

		elem.setAttribute(ATTR_X, String.valueOf(x));
		elem.setAttribute(ATTR_Y, String.valueOf(y));

		// write error link layout data
		Element errorEnd = new Element(TAG_ERROR_LINK);
		errorLinkLayoutData.toXML(errorEnd);
		elem.addContent(errorEnd);

		parent.addContent(elem);
	}
}
