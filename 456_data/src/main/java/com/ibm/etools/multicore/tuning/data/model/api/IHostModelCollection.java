package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Collection;

/**
 * The host model collection is associated with a session.
 */
public interface IHostModelCollection extends IValidatableModel {

	/**
	 * Return the host associated with the requested role.
	 * @param hostRole role for which host is requested
	 * @return the host model associated with the specified role
	 */
	public IHostModel getHostByRole(IHostModel.HostRole hostRole);

	/**
	 * Return the host associated with the requested alias.
	 * @param alias alias of the host being requested
	 * @return the host model associated with the specified host alias
	 */
	public IHostModel getHostByAlias(String alias);
	
	/**
	 * Get host models
	 * @return host models
	 */
	public Collection<IHostModel> getHosts();
}
