package com.ibm.etools.webservice.uddiexplorer.datamodel;

import java.io.Serializable;

/**
 * FavoriteBusinessService<br>
 * (DO NOT MODIFY THE CLASS VARIABLES! IT WILL CAUSE CURRENT FAVORITE DATA FILES
 * TO BECOME UNREADABLE.)
 */
public class FavoriteBusinessService implements Serializable {
	/** The business service name. */
	private String fName;
	/** The service key. */
	private String fServiceKey;
	/** The clone of the business service element. This field must be transient. */
	private transient BusinessServiceElement fBusinessServiceElementClone;
	public final String getName() {
		return fName;
	}
	public final String getServiceKey() {
		return fServiceKey;
	}
	/**
	 * Sets the business service element clone.
	 */
	public final void setBusinessServiceElementClone(BusinessServiceElement businessServiceElementClone) {
		fBusinessServiceElementClone = businessServiceElementClone;
	}
	/**
	 * Returns the business service element clone.
	 */
	public final BusinessServiceElement getBusinessServiceElementClone() {
		return fBusinessServiceElementClone;
	}
	/**
	 * Name and key are copied once here and do not follow later changes to the element.
	 */
	public FavoriteBusinessService(BusinessServiceElement businessServiceElementClone) {
		super(); 
		fName = businessServiceElementClone.getName();
		fServiceKey = businessServiceElementClone.getPropertyAsString("Key");
		fBusinessServiceElementClone = businessServiceElementClone;
	}
}
