package com.ibm.etools.sfm.sfpi;

import java.util.List;

import org.eclipse.xsd.XSDSchema;

/**
 * An interface used to represent a message file.
 * 
 */
public interface SFMessageFile {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Returns the message file's name.
	 * 
	 * @return A string representing the name.
	 */
	public String getName();

	/**
	 * Sets the message file's name.
	 * 
	 * @param filename The name to be set
	 * 
	 * @exception SFException If the input file name is null or if
	 * the new name is not unique.
	 */
	public void setName(String filename) throws SFException;

	/**
	 * Returns a list of SFMessage objects associated
	 * with this message file. 
	 * 
	 * @return The list of SFMessages.
	 * 
	 * @throws SFException If the file couldn't be read or if 
	 * messages haven't been declared yet in the file.
	 */
	public List<SFMessage> getMessages() throws SFException;

	/**
	 * Adds the message object to the XSDSchema
	 * 
	 * @param message The message to add.
	 *  
	 * @throws SFException If the schema file could not be found or if the message
	 * already exists.
	 */
	public void addMessage(SFMessage message) throws SFException;

	/**
	 * Returns the XSDSchema associated with this object,
	 * @return The XSDSchema, or null if the file doesn't exists.
	 */
	public XSDSchema getSchema();

	/**
	 * Sets the XSDSchema
	 * 
	 * @param schema The schema to be set
	 * 
	 * @throws SFException If the input schema is null
	 */
	public void setSchema(XSDSchema schema) throws SFException;

	/**
	 * Saves this message file into the underlying IFile.
	 * 
	 * @throws SFException If there's a problem connection to the file.
	 */
	public void save() throws SFException;
}
