package com.ibm.etools.webservice.uddiexplorer.datamodel;

import java.io.Serializable;
import java.util.Vector;

/**
 * FavoriteBusinessEntity<br>
 * (DO NOT MODIFY THE CLASS VARIABLES! IT WILL CAUSE CURRENT FAVORITE DATA FILES
 * TO BECOME UNREADABLE.)
 */
public class FavoriteBusinessEntity implements Serializable {
	/** The business entity name. */
	private String fName;
	/** The business key. */
	private String fBusinessKey;
	/** The favorite business services. */
	private Vector fFavoriteBusinessServices;
	/** The clone of the business entity element. This field must be transient */
	private transient BusinessEntityElement fBusinessEntityElementClone;
	public final String getName() {
		return fName;
	}
	public final String getBusinessKey() {
		return fBusinessKey;
	}
	/**
	 * Sets the business entity element clone.
	 */
	public final void setBusinessEntityElementClone(BusinessEntityElement businessEntityElementClone) {
		fBusinessEntityElementClone = businessEntityElementClone;
	}
	/**
	 * Returns the business entity element clone.
	 */
	public final BusinessEntityElement getBusinessEntityElementClone() {
		return fBusinessEntityElementClone;
	}
	/**
	 * Adds the business service data.
	 */
	public final FavoriteBusinessService addBusinessServiceData(BusinessServiceElement businessServiceEle) {
		FavoriteBusinessService favoriteBusinessService = new FavoriteBusinessService(businessServiceEle);
		// No duplicate check is made; the same service can be added twice.
		fFavoriteBusinessServices.addElement(favoriteBusinessService);
		return favoriteBusinessService;
	}
	/**
	 * Removes the business service data.
	 */
	public final boolean removeBusinessServiceData(BusinessServiceElement businessServiceEle) {
		// Remove the target favorite business service element
		String serviceKey = businessServiceEle.getPropertyAsString("Key");
		FavoriteBusinessService fbs;
		for (int i = 0; i < fFavoriteBusinessServices.size(); i++) {
			fbs = (FavoriteBusinessService) fFavoriteBusinessServices.elementAt(i);
			// business service is found by checking the key field value.
			if (fbs.getServiceKey().equals(serviceKey)) {
				// Remove the business service element.
				fFavoriteBusinessServices.removeElementAt(i);
				return true;
			}
		}
		// Business service not found.
		return false;
	}
	/**
	 * Returns the target business service data from the vector of the favorite business services.
	 * Returns null if the business service does not exist.
	 */
	public final FavoriteBusinessService getFavoriteBusinessService(BusinessServiceElement businessServiceEle) {
		// Get the selectedServiceKey
		String serviceKey = businessServiceEle.getPropertyAsString("Key");
		FavoriteBusinessService fbs;
		for (int i = 0; i < fFavoriteBusinessServices.size(); i++) {
			fbs = (FavoriteBusinessService) fFavoriteBusinessServices.elementAt(i);
			// business service is found by checking the key field value.
			if (fbs.getServiceKey().equals(serviceKey)) {
				return fbs;
			}
		}
		// Business service not found.
		return null;
	}
	/**
	 * Returns the favorite business service data as a Vector object.
	 */
	public final Vector getFavoriteBusinessServices() {
		return fFavoriteBusinessServices;
	}
	/**
	 * Name and key are copied once here and do not follow later changes to the element.
	 */
	public FavoriteBusinessEntity(BusinessEntityElement businessEntityElementClone) {
		super(); 
		fName = businessEntityElementClone.getName();
		fBusinessKey = businessEntityElementClone.getPropertyAsString("Key");
		fFavoriteBusinessServices = new Vector();
		fBusinessEntityElementClone = businessEntityElementClone;
	}
}
