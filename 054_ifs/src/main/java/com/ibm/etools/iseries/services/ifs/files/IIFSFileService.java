package com.ibm.etools.iseries.services.ifs.files;

/**
 * IIFSFileService interface declaration for a service that handles files on a native IFS file server.
 * 
 * <p>
 * Currently there are no methods unique to a file service on an IFS, so this is 
 * just an empty interface.
 * </p>
 */
public interface IIFSFileService{
	
	/**
	 * Marker type for the IFS file service; it declares no methods beyond this constant.
	 */
	public static final String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
		
}
