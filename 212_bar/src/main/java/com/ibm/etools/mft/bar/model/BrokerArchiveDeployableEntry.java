/*
 * Written for this build: an archive entry that is deployed (a compiled flow, a dictionary, an
 * application or library, ...), the base of the entries of com.ibm.etools.mft.bar.internal.model.
 * Its deployable is the deploy model's record for its BAR resource name.
 */
package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

import org.w3c.dom.Document;

public class BrokerArchiveDeployableEntry extends BrokerArchiveEntry {

	public BrokerArchiveDeployableEntry(String name, byte[] contents, long date, String comments,
			Document brokerFragment, BrokerArchiveIOFile archive) {
		super(name, contents, date, comments, brokerFragment, archive);
	}

	/** The deploy model's record of this entry, or null when the archive has none. */
	public Deployable getDeployable() {
		if (getArchive() == null || getArchive().getBrokerArchiveDeployModel() == null) return null;
		return getArchive().getBrokerArchiveDeployModel().getDeployableFromBarResource(getName());
	}
}
