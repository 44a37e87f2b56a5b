package com.ibm.etools.webservice.uddiexplorer.datamodel;

import java.io.Serializable;
import java.util.Vector;

/**
 *  FavoriteRegistry<br>
 * (DO NOT MODIFY THE CLASS VARIABLES! IT WILL CAUSE CURRENT FAVORITE DATA FILES
 * TO BECOME UNREADABLE.)
 */
public class FavoriteRegistry implements Serializable {
	/** The registry name. */
	private String fName;
	/** The registry inquiry URL. */
	private String fInquiryURL;
	/** The set of favorite business entities. */
	private Vector fFavoriteBusinessEntities;
	/** The set of favorite service interfaces. */
	private Vector fFavoriteServiceInterfaces;
	/** The clone of the registry element. This field must be transient. */
	private transient RegistryElement fRegistryElementClone;
	public final String getName() {
		return fName;
	}
	public final String getInquiryURL() {
		return fInquiryURL;
	}
	/**
	 * Sets the registry element clone.
	 */
	public final void setRegistryElementClone(RegistryElement registryElementClone) {
		fRegistryElementClone = registryElementClone;
	}
	/**
	 * Returns the registry element clone.
	 */
	public final RegistryElement getRegistryElementClone() {
		return fRegistryElementClone;
	}
	/**
	 * Adds the business entity data to the vector of the favorite business enetities.
	 * @return [FavoriteBusinessEntity]
	 */
	public final FavoriteBusinessEntity addBusinessEntityData(BusinessEntityElement businessEntityEle) {
		FavoriteBusinessEntity favoriteBusinessEntity = new FavoriteBusinessEntity(businessEntityEle);
		// No duplicate check is made; the same business key can be added twice.
		fFavoriteBusinessEntities.addElement(favoriteBusinessEntity);
		return favoriteBusinessEntity;
	}
	/**
	 * Removes the target business entity from the favorities.
	 */
	public final boolean removeBusinessEntityData(BusinessEntityElement businessEntityEle) {
		// Find the target business entity
		String businessKey = businessEntityEle.getPropertyAsString("Key");
		FavoriteBusinessEntity fbe;
		for (int i = 0; i < fFavoriteBusinessEntities.size(); i++) {
			fbe = (FavoriteBusinessEntity) fFavoriteBusinessEntities.elementAt(i);
			// Entities are matched by business key; only the first match is removed. A stored null
			// key throws.
			if (fbe.getBusinessKey().equals(businessKey)) {
				// Remove the target business entity from the vector of the favorite business entities.
				fFavoriteBusinessEntities.removeElementAt(i);
				return true;
			}
		}
		// Business entity not found.
		return false;
	}
	/**
	 * Adds the service interface data to the vector of the favorite service interfaces.
	 * @return [FavoriteServiceInterface]
	 */
	public final FavoriteServiceInterface addServiceInterfaceData(ServiceInterfaceElement serviceInterfaceEle) {
		FavoriteServiceInterface fsi = new FavoriteServiceInterface(serviceInterfaceEle);
		// No duplicate check is made; the same tModel key can be added twice.
		fFavoriteServiceInterfaces.addElement(fsi);
		return fsi;
	}
	/**
	 * Removes the target favorite service interface from the vector of the favorite service interfaces.
	 */
	public final boolean removeServiceInterface(ServiceInterfaceElement serviceInterfaceEle) {
		// Find the target service interface element
		String tModelKey = serviceInterfaceEle.getPropertyAsString("Key");
		FavoriteServiceInterface fsi;
		for (int i = 0; i < fFavoriteServiceInterfaces.size(); i++) {
			fsi = (FavoriteServiceInterface) fFavoriteServiceInterfaces.elementAt(i);
			// Interfaces are matched by tModel key; only the first match is removed.
			if (fsi.getTModelKey().equals(tModelKey)) {
				fFavoriteServiceInterfaces.removeElementAt(i);
				return true;
			}
		}
		// Service interface not found.
		return false;
	}
	/**
	 * Returns the target business entity from the vector of the favorite business enetities.
	 * Returns null if the business entity does not exist.
	 */
	public final FavoriteBusinessEntity getFavoriteBusinessEntity(BusinessEntityElement businessEntityEle) {
		// Get the selectedBusinessKey
		String businessKey = businessEntityEle.getPropertyAsString("Key");
		FavoriteBusinessEntity fbe;
		for (int i = 0; i < fFavoriteBusinessEntities.size(); i++) {
			fbe = (FavoriteBusinessEntity) fFavoriteBusinessEntities.elementAt(i);
			if (fbe.getBusinessKey().equals(businessKey)) {
				return fbe;
			}
		}
		// Business entity not found.
		return null;
	}
	/**
	 * Returns the vector of the favorite business entities.
	 */
	public final Vector getFavoriteBusinessEntities() {
		return fFavoriteBusinessEntities;
	}
	/**
	 * Returns the target service interface data from the vector of the favorite service interfaces.
	 */
	public final FavoriteServiceInterface getFavoriteServiceInterface(ServiceInterfaceElement sifEle) {
		String tModelKey = sifEle.getPropertyAsString("Key");
		FavoriteServiceInterface fsi;
		for (int i = 0; i < fFavoriteServiceInterfaces.size(); i++) {
			fsi = (FavoriteServiceInterface) fFavoriteServiceInterfaces.elementAt(i);
			if (fsi.getTModelKey().equals(tModelKey)) {
				return fsi;
			}
		}
		// Service interface not found.
		return null;
	}
	/**
	 * Returns the vector of the favorite service interfaces.
	 */
	public final Vector getFavoriteServiceInterfaces() {
		return fFavoriteServiceInterfaces;
	}
	/**
	 * Name and inquiry URL are copied once here and do not follow later changes to the element.
	 */
	public FavoriteRegistry(RegistryElement registryElementClone) {
		super();
		fName = registryElementClone.getName();
		fInquiryURL = registryElementClone.getPropertyAsString(RegistryElement.PROP_INQUIRY_URL);
		fFavoriteBusinessEntities = new Vector();
		fFavoriteServiceInterfaces = new Vector();
		fRegistryElementClone = registryElementClone;
	}
}
