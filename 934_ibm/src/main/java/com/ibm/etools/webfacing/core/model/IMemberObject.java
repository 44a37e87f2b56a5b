package com.ibm.etools.webfacing.core.model;

import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;

/**
 *
 * WebFacing Webfacing member interface.
 * 
 */
public interface IMemberObject extends ICnvBaseObject {
	/**
	 * 
	 * @return Returns the aS400Name.
	 */
	public String getAs400Name();
	/**
	 * 
	 * @return Returns the libraryName.
	 */
	public String getLibraryName();
	/**
	 * 
	 * @return Returns the memberName.
	 */
	public String getMemberName();
	/**
	 * 
	 * @return Returns the srcpfName.
	 */
	public String getSrcpfName();

       /**
         * 
         * @return Returns the Member Name.
         */
        public String getFullyQualifiedName();
        /**
	 * @param name The aS400Name to set.
	 */
	public void setAs400Name(String name);

	/**
	 * @param libraryName The libraryName to set.
	 */
	public void setLibraryName(String libraryName);

	/**
	 * @param memberName The memberName to set.
	 */
	public void setMemberName(String memberName);

	/**
	 * @param srcpfName The srcpfName to set.
	 */
	public void setSrcpfName(String srcpfName);
	
	/**
	 * @return Returns the pData.
	 */
	public IWebFacingPropertyData getPropertyObject();
	/**
	 * @param data The pData to set.
	 */
	public void setPropertyObject(IWebFacingPropertyData data);
	/**
	 * @return The libraryName after character replacement.
	 */
	public String getConvertedLibraryName();
	/**
	 * @return The memberName after character replacement.
	 */
	public String getConvertedMemberName();
	/**
	 *
	 * @return The srcpfName after character replacement.
	 */
	public String getConvertedSrcpfName();
}
