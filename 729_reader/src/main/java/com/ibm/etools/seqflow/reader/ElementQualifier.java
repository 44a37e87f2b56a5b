package com.ibm.etools.seqflow.reader;

import org.w3c.dom.Element;

public class ElementQualifier {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * ElementQualifier default constructor.
	 */
	public ElementQualifier() {
	}

	/**
	 * ElementQualifier constructor.
	 */
	public ElementQualifier(Element mrElement)
	{
		/*
		 * If element is null, throw an exception with a message.
		 */
		if (mrElement == null)
		{
			errorMsg = "element not found";
			// A null element fails with NullPointerException, while a wrong tag fails with a plain
			// RuntimeException, so callers can tell the two apart.
			throw new NullPointerException(errorMsg);
		}

		/*
		 * Keep the element if it is a MRElement element, otherwise throw an exception with a message
		 */
		else if (mrElement.getTagName().equals("MRElement"))
		{
			setElement(mrElement);
		}
		else
		{
			errorMsg = "element not found";
			throw new RuntimeException(errorMsg);
		}

		return;
	}

	/**
	 * getElement.
	 */
	public Element getElement()
	{
		return element;
	}

	/**
	 * getValidValues.
	 */
	public Element[] getValidValues()
	{
		return validValues;
	}

	/**
	 * setElement.
	 */
	public void setElement(Element newElement)
	{
		element = newElement;
	}

	/**
	 * setValidValues.
	 */
	public void setValidValues(Element[] newValidValues)
	{
		// The array is stored as given, without copying, so later changes by the caller show
		// through.
		validValues = newValidValues;
	}

	protected Element     element       = null; /* element used by this qualifier */
	/**
	 * This stays null until setValidValues is called; the constructor never fills it.
	 */
	protected Element     validValues[] = null; /* valid values for this element */

	private String errorMsg        = ""; /* error message */
}
