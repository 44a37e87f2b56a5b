package com.ibm.etools.mft.broker.repository.model;

/** One policy (of the broker's WorkloadManagement policy manager) shown under a broker's policies node. */
public class PolicyModel {

	private RepositoryModel broker;
	private String policyName;

	public PolicyModel(RepositoryModel broker, String policyName) {
		this.broker = broker;
		this.policyName = policyName;
	}

	public String getPolicyName() {
		return policyName;
	}

	public RepositoryModel getBroker() {
		return broker;
	}
}
