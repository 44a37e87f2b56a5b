package com.ibm.etools.sfm.sfpi;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An interface used to represent a message.
 * 
 */
public interface SFMessage {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Returns a string representing the message name.
	 * 
	 * @return A string representing the message name.
	 */
	public String getName();

	/**
	 * Sets the message name.	
	 * 
	 * @param name A string representing the message name.
	 * 
	 * @throws SFException If the input name is null.
	 */
	public void setName(String name) throws SFException;

	/**
	 * Adds a string element to this message and updates
	 * the corresponding XSD.
	 * 
	 * @param elementName 	The name of the new element
	 * @param minOccurs 	Integer representing the minimum number of occurences of this element
	 * @param defaultValue	The default value 
	 * @exception SFException	Indicates if the input min/max occurences is invalid 
	 */
	public void addStringElement(String elementName, int minOccurs, String defaultValue) throws SFException;

	/**
	 * Adds a string element to this message and updates
	 * the corresponding XSD.	
	 * 
	 * @param elementName	The name of the new element
	 * @param minOccurs		Integer representing the minimum number of occurences of this element
	 * @param defaultValue	The default value 
	 * @param maxLength 	The maximum length of the string
	 * @exception SFException	Indicates if the input min/max occurences is invalid
	 */
	public void addStringElement(String elementName, int minOccurs, String defaultValue, int maxLength) throws SFException;


	/**
	 * Adds an integer element to this message and updates
	 * the corresponding XSD.
	 * 
	 * @param elementName	The name of the new element
	 * @param minInclusive	Minimum and maximum inclusive min, max values
	 * @param minValue		The value must be greater than this argument 
	 * @param maxValue		The value must be less than this argument 
	 * @param defaultValue	The default value 
	 * @exception SFException	Indicates if the input min/max occurences is invalid
	 */
	public void addIntegerElement(String elementName, boolean minInclusive, int minValue, int maxValue, Integer defaultValue) throws SFException;
	
	
	/**
	 * Adds an integer element to this message and updates
	 * the corresponding XSD.
	 * 
	 * @param elementName	 The name of the new element
	 * @param minInclusive	 Minimum and maximum inclusive min, max values
	 * @param minValue		 The value must be greater than this argument 
	 * @param maxValue		 The value must be less than this argument 
	 * @param defaultValue	 The default value 
	 * @param totalDigits	 The maximum number of digits allowed for the entire value 
	 */
	public void addIntegerElement(String elementName, boolean minInclusive, int minValue, int maxValue, Integer defaultValue, int totalDigits) throws SFException;


	/**
	 * Adds a floating point element to this message and updates
	 * the corresponding XSD.
	 * 
	 * @param elementName    The name of the new element
	 * @param minInclusive   Minimum and maximum inclusive min, max values
	 * @param minValue		 The value must be greater than this argument 
	 * @param maxValue		 The value must be less than this argument 
	 * @param defaultValue	 The default value 
	 * @exception SFException	Indicates if the input min/max occurences is invalid
	 */
	public void addFloatingPointElement(String elementName, boolean minInclusive, int minValue, int maxValue, Double defaultValue) throws SFException;


	/**
	 * Adds a floating point element to this message and updates
	 * the corresponding XSD.
	 * 
	 * @param elementName  The name of the new element
	 * @param minInclusive Minimum and maximum inclusive min, max values
	 * @param minValue		The value must be greater than this argument 
	 * @param maxValue		 The value must be less than this argument 
	 * @param defaultValue	 The default value
	 * @param totalDigits	 The maximum number of digits allowed for the entire value  
	 * @exception SFException	Indicates if the input min/max occurences is invalid
	 */
	public void addFloatingPointElement(String elementName, boolean minInclusive, int minValue, int maxValue, Double defaultValue, int totalDigits) throws SFException;
	

	/**
	 * Returns the XSD according to the message's structure.
	 * 
	 * @return The XSDElementDeclaration.
	 */
	public XSDElementDeclaration getElementDeclaration();
	
}
