/*
 * Answers property tests from Eclipse core expressions for remote files, mapping each supported
 * property name to the matching query on the IRemoteFile; virtual status is decided from the
 * file's absolute path by the archive handler manager.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class RemoteFilePropertyTester extends PropertyTester {
	
	public static String copyright = "© Copyright IBM Corp 2008.";
    public static final String PROPERTY_ISDIRECTORY = "isDirectory"; 
    public static final String PROPERTY_ISROOT = "isRoot"; 
    public static final String PROPERTY_ISVIRTUAL = "isVirtual"; 
    public static final String PROPERTY_ISARCHIVE = "isArchive";
	

	public boolean test (Object receiver, String property, Object[] args, Object expectedValue) {
	    // A receiver that is not an IRemoteFile tests false for every property; args and
	    // expectedValue are never read.
	    if (!(receiver instanceof IRemoteFile))
	    	return false;
	    if (property.equals(PROPERTY_ISDIRECTORY))
	      return ((IRemoteFile)receiver).isDirectory();
	    else if (property.equals(PROPERTY_ISROOT))    
	      return ((IRemoteFile)receiver).isRoot();
	    else if (property.equals(PROPERTY_ISVIRTUAL))    
	    	return ArchiveHandlerManager.isVirtual(((IRemoteFile)receiver).getAbsolutePath());
	     else if (property.equals(PROPERTY_ISARCHIVE))    
		    return ((IRemoteFile)receiver).isArchive();		
	      
	    // An unrecognised property name also yields false.
	    return false;
	}

}
