package com.ibm.etools.mapping.emf;

/**
 *
 * Used to track map resources that are open in view
 *
 *
 */
public interface IMapResourceAdapter {

	/**
	 * Sets the {@link EditDomain} of this resource
	 * @param edittingDomain
	 */
	void setEditDomain(EditDomain edittingDomain);
}
