/*
 * Written for this build: an archive entry holding ESQL deployed with its flows (.esql files
 * added when the archive includes ESQL); a deployable entry of its own kind.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import org.w3c.dom.Document;

public class BrokerArchiveDeployableESQLEntry extends BrokerArchiveDeployableEntry {

	public BrokerArchiveDeployableESQLEntry(String name, byte[] contents, long date, String comments,
			Document brokerFragment, BrokerArchiveIOFile archive) {
		super(name, contents, date, comments, brokerFragment, archive);
	}
}
