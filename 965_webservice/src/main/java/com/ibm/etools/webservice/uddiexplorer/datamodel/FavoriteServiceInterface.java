package com.ibm.etools.webservice.uddiexplorer.datamodel;

import java.io.Serializable;

/**
 * FavoriteServiceInterface<br>
 * (DO NOT MODIFY THE CLASS VARIABLES! IT WILL CAUSE CURRENT FAVORITE DATA FILES
 * TO BECOME UNREADABLE.)
 */
public class FavoriteServiceInterface implements Serializable {
	/** The service interface name. */
	private String fName;
	/** The key. */
	private String fTModelKey;
	/** The clone of the service interface element. This field must be transient. */
	private transient ServiceInterfaceElement fServiceInterfaceElementClone;
	public final String getName() {
		return fName;
	}
	public final String getTModelKey() {
		return fTModelKey;
	}
	/**
	 * Sets the service interface element clone.
	 */
	public final void setServiceInterfaceElementClone(ServiceInterfaceElement serviceInterfaceElementClone) {
		fServiceInterfaceElementClone = serviceInterfaceElementClone;
	}
	/**
	 * Returns the service interface element clone.
	 */
	public final ServiceInterfaceElement getServiceInterfaceElementClone() {
		return fServiceInterfaceElementClone;
	}
	/**
	 * Name and key are copied once here and do not follow later changes to the element.
	 */
	public FavoriteServiceInterface(ServiceInterfaceElement serviceInterfaceElementClone) {
		super();
		fName = serviceInterfaceElementClone.getName();
		fTModelKey = serviceInterfaceElementClone.getPropertyAsString("Key");
		fServiceInterfaceElementClone = serviceInterfaceElementClone;
	}
}
