package com.ibm.etools.mft.debug.common.resource;

/**
 * Implemenation of Type-Resource pair.
 * 
 */
public class WBITypeRes implements IWBITypeRes {

	public static final String COPYRIGHT = 
		("\n\nLicensed Materials - Property of IBM\n5724-I66\n" + //$NON-NLS-1$
		"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n").intern(); //$NON-NLS-1$
	
	/**
	 * Both fields start null; a pair made by addType keeps a null path.
	 */
	String fTypeID = null;
	String fTypeResPath = null;
	
	/**
	 * Constructor for Type-Res pair.
	 * @param typeID Type ID for the deployed type.
	 * @param resPath Full string path for the resource associated with deployed type.
	 */
	public WBITypeRes(String typeID, String resPath){
		super();
		this.fTypeID = typeID;
		this.fTypeResPath = resPath;
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.common.resource.IWBITypeRes#getTypeID()
	 */
	public String getTypeID() {
		return fTypeID;
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.resource.IWBITypeRes#setTypeID(java.lang.String)
	 */
	public void setTypeID(String typeID) {
		fTypeID = typeID;
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.resource.IWBITypeRes#getResPath()
	 */
	public String getResPath() {
		return fTypeResPath;
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.resource.IWBITypeRes#setResPath(java.lang.String)
	 */
	public void setResPath(String resPath) {
		this.fTypeResPath = resPath;
	}
	
	/**
	 * Equal when the type IDs match and the paths match, with two null paths counting as equal.
	 * This takes WBITypeRes, so it is picked only when the argument's static type is WBITypeRes. A
	 * null type ID on this object throws.
	 */
	public boolean equals(WBITypeRes typeRes){
		if (this.getTypeID().equals(typeRes.getTypeID()) == false)
			return false;
		if (this.getResPath() == null){
			if (typeRes.getResPath() == null)
				return true;
			else
				return false;
		}
		else {
			if (this.getResPath().equals(typeRes.getResPath()))
				return true;
			else
				return false;
		}
	}

}
