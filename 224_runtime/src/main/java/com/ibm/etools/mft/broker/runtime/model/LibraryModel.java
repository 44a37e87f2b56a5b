package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.LibraryProxy;

/**
 * Model of a library deployed to an execution group; its children are the objects deployed in it.
 */
public class LibraryModel extends AggregateModel {
	protected LibraryProxy library;

	public LibraryModel(ExecutionGroupModel executionGroup, LibraryProxy library, Object parent) throws ConfigManagerProxyPropertyNotInitializedException {
		super(executionGroup, library, parent);
		this.library = library;
		this.name = library.getName();
		updateDeployedContent();
		updateDisplayedContent();
	}

	protected void updateDeployedContent() {
		try {
			content.clear();
			addContent(library.getDeployedObjects());
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
	}
}
