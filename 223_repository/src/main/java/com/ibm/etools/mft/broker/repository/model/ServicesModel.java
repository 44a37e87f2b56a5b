/*
 * Holds a snapshot of a repository's services for display. refresh, which the constructor also
 * runs, copies the current services into a new list, so lists returned earlier keep their old
 * contents.
 */
package com.ibm.etools.mft.broker.repository.model;

import java.util.ArrayList;
import java.util.List;

public class ServicesModel {

	private RepositoryModel broker;
	private List<ServiceModel> displayedService = new ArrayList<ServiceModel>();

	public ServicesModel(RepositoryModel broker) {
		this.broker = broker;
		refresh();
	}

	public synchronized void refresh() {
		this.displayedService = new ArrayList<ServiceModel>();

		for (ServiceModel service : broker.getServices()) {
			displayedService.add(service);
		}
	}

	public List<ServiceModel> getServices() {
		return displayedService;
	}

	public RepositoryModel getBroker() {
		return broker;
	}
}
