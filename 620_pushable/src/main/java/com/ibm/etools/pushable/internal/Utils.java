package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.PushableRemoteResource;

import org.eclipse.core.resources.IResource;

/**
 * The utility class
 * which contains common methods
 * shared by classes in this plugin
 * 
 *
 */
public class Utils {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All " +
			"Rights Reserved"; //$NON-NLS-1$
	
	/**
	 * Get a pushable remote resource from an IResource adaptable
	 * 
	 * @param resource the IResource adaptable
	 * @return the pushable remote resource, if not, null
	 */
	public static PushableRemoteResource getPushableRemoteResource(IResource resource){
		return (PushableRemoteResource)resource.getAdapter(PushableRemoteResource.class);
	}

	/**
	 * Check whether a string is null or empty
	 * 
	 * @param item string to check
 	 * @return true if the string is null or empty
	 */
	public static final boolean isEmpty(String item) {
		// Only null and the zero-length string count as empty; whitespace does not.
		if (item == null || item.equals("") ) //$NON-NLS-1$
			return true;
		return false;
	}

}
