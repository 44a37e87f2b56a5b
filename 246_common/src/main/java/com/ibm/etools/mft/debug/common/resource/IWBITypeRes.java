package com.ibm.etools.mft.debug.common.resource;

/**
 * Interface for Type-Resource pair.
 * 
 */
public interface IWBITypeRes {
	
	/**
	 * Interned, so every class carrying this text shares a single String instance.
	 */
	public static final String COPYRIGHT = ("\n\nLicensed Materials - Property of IBM\n5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n").intern();  //$NON-NLS-1$

	/**
	 * getTypeID.
	 * @return String
	 * 
	 */
	public String getTypeID();
	/**
	 * setTypeID.
	 * @param typeID
	 * 
	 */
	public void setTypeID(String typeID);
	
	/**
	 * getResPath.
	 * @return String
	 * 
	 */
	public String getResPath();
	/**
	 * setResPath.
	 * @param resPath
	 * 
	 */
	public void setResPath(String resPath);
}
