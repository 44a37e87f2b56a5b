/*
 * Represents a message-flow entry in a BAR file and answers questions about it by walking its
 * model. The subflow names and configurable properties are each computed once on first request and
 * cached. The deployable is looked up in the owning archive's deploy model by this entry's name.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.CMFConfigurableProperties;
import com.ibm.etools.mft.bar.cmf.CMFModelWalker;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import java.util.List;

import org.w3c.dom.Document;

public class BrokerArchiveCMFDeployableEntry extends BrokerArchiveDeployableEntry {

	private CMFConfigurableProperties fCMFConfigurableProperties;
	
	private List<String> fSubflowNames;

	public BrokerArchiveCMFDeployableEntry(String fileName, byte[] contents, long time, String comment,
			Document document, BrokerArchiveIOFile archive) {
		super(fileName, contents, time, comment, document, archive);
	}

	@Override
	public Deployable getDeployable() {
		// Resolved on every call through the archive's deploy model, not cached.
		return getArchive().getBrokerArchiveDeployModel().getDeployableFromBarResource(getName());
	}
	
	public List<String> getSubflowNames() {
		// The walk runs only on first request; later calls return the same cached list.
		if (fSubflowNames == null) {
			fSubflowNames = new CMFModelWalker(this).getSubflows();
		}
		return fSubflowNames;
	}
	
	public CMFConfigurableProperties getCMFConfigurableProperties() {
		// Computed and cached the same way as the subflow names.
		if (fCMFConfigurableProperties == null) {
			fCMFConfigurableProperties = new CMFModelWalker(this).getConfigurableProperties();
		}
		return fCMFConfigurableProperties;
	}
	
	public BrokerXMLHelper createBrokerXMLHelper() {
		return new BrokerXMLHelper(this);
	}

}
