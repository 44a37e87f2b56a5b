package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.sfpi.internal.impl.SFMessageFileImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFMessageImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDSchema;

/**
 * Creates SFMessage objects.
 * 
 */
public class SFMessageFactory {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Creates a new SFMessageFile.
	 * 
	 * @param project  The project object.
	 * @param filename The file's name.  
	 * 
	 * @return The message file.
	 * 
	 * @throws SFException If the input is invalid or the file already exists.
	 */
	public static SFMessageFile createMessageFile(IProject project, String filename) throws SFException {
		// Uniqueness and argument checks are left to SFMessageFileImpl; the factory adds none of
		// its own.
		return new SFMessageFileImpl(project, filename);
	}

	/**
	 * Creates a new SFMessageFile.
	 * 
	 * @param project The project object.
	 * @param filename The file's name.
	 * @param xsdSchema The schema to use.
	 * 
	 * @return The SFMessageFile.
	 * @throws SFException If the input is invalid or the file already exists.
	 */
	public static SFMessageFile createMessageFile(IProject project, String filename, XSDSchema xsdSchema) throws SFException {
		// If setSchema throws, for example on a null schema, the file object already built is
		// returned to no one.
		SFMessageFile msgFile = new SFMessageFileImpl(project, filename);
		msgFile.setSchema(xsdSchema);
		return msgFile;		
	}

	/**
	 * Creates a new message with a specified name.
	 * 
	 * @param name The name of the message to create.
	 * 
	 * @return a SFMessage.
	 * 
	 * @throws SFException If the input is invalid.
	 */
	public static SFMessage createMessage(String name) throws SFException {
		// The name is set after construction, so a null or invalid name fails in setName and no
		// message is returned.
		SFMessage message = new SFMessageImpl();
		message.setName(name);
		return message;
	}
}
