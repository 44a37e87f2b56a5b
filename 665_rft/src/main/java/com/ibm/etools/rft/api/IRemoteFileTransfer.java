package com.ibm.etools.rft.api;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A pluggable transfer facility; it creates and loads connection data and opens connections from
 * that data.
 */
public interface IRemoteFileTransfer {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Create an IConnectionData object.
	 */
	public IConnectionData createConnectionData();
	
	/**
	 * Returns the description of this facility.
	 */
	public String getDescription();
	
	/**
	 * Returns the unique identifier that was given to this facility.
	 */
	public String getId();

	/**
	 * Returns the image descriptor for the runtime's icon.  Could be null if none provided.
	 */
	public ImageDescriptor getImageDescriptor();
	
	/**
	 * Returns the name of this facility for wizard selection.
	 */	
	public String getName();
	
	/**
	 * Returns the name of the this facility.
	 */
	public String getShortName();
	
	/**
	 * This is the method that is called when this IRemoteFileTransfer
	 * should take the provided File and return the IConnectionData
	 * representing those contents.
	 */
	public IConnectionData loadConnectionData(File fileToBeLoadedInto)
		throws IOException;

	/**
	 * This is the method that is called when the RFT framework is 
	 * ready to make a connection with the custom configuration that
	 * the user provided.
	 */
	public IConnection openConnection(IConnectionData connectionData)
		throws IOException;
}
