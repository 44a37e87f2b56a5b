package com.ibm.etools.mft.broker.repository.model;

import java.util.List;

/** The policies node of a broker in the repository view; its children are the broker's policies. */
public class PoliciesModel {

	private RepositoryModel broker;

	public PoliciesModel(RepositoryModel broker) {
		this.broker = broker;
	}

	public List<PolicyModel> getPolicies() {
		return broker.getPolicyModels();
	}

	public RepositoryModel getBroker() {
		return broker;
	}
}
