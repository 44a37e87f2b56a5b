/*
 * The deploy model is not passed to the constructor and starts as null, so
 * setBrokerArchiveDeployModel must be called before convertToString, which calls straight through
 * to the model. The byte contents given to the constructor are handed to the superclass and play
 * no part in the string form.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import org.w3c.dom.Document;

/**
 * Archive entry whose string form is produced by its broker archive deploy model.
 */

public class BARArchiveDescriptionEntry extends BrokerArchiveEntry {

	private BrokerArchiveDeployModel fHandler;

	public BARArchiveDescriptionEntry(String type, byte[] content, long lastModTime, String osVersion, Document broker,
			BrokerArchiveIOFile archFile) {
		super(type, content, lastModTime, osVersion, broker, archFile);
	}

	@Override
	public String convertToString() {
		return getBrokerArchiveDeployModel().convertToString();
	}

	public BrokerArchiveDeployModel getBrokerArchiveDeployModel() {
		return fHandler;
	}

	public void setBrokerArchiveDeployModel(BrokerArchiveDeployModel deploy) {
		fHandler = deploy;
	}
}
