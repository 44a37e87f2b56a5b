package com.ibm.etools.iwd.core.internal.json;

import java.util.ArrayList;
import java.util.List;

/**
 * One environment profile of the appliance, as its list of profiles describes it: the cloud
 * groups it may deploy to and, for each, the IP groups.
 */
public class EnvironmentProfileNode {

	/** A name with the appliance's id for it. */
	public class NameIDPair {
		private final String name;
		private final String id;

		public NameIDPair(String name, String id) {
			this.name = name;
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}
	}

	/** A cloud group of the profile, with its IP groups. */
	public class CloudGroupNode extends NameIDPair {
		private final List<NameIDPair> ipGroups = new ArrayList<NameIDPair>();

		public CloudGroupNode(String name, String id) {
			super(name, id);
		}

		public void addIPGroup(NameIDPair ipGroup) {
			ipGroups.add(ipGroup);
		}

		public List<NameIDPair> getIPGroups() {
			return ipGroups;
		}

		public EnvironmentProfileNode getProfile() {
			return EnvironmentProfileNode.this;
		}
	}

	private final String name;
	private final String id;
	private final String description;
	private final List<CloudGroupNode> cloudGroups = new ArrayList<CloudGroupNode>();

	public EnvironmentProfileNode(String name, String id, String description) {
		this.name = name;
		this.id = id;
		this.description = description;
	}

	public void addCloudGroup(CloudGroupNode cloudGroup) {
		cloudGroups.add(cloudGroup);
	}

	public List<CloudGroupNode> getCloudGroups() {
		return cloudGroups;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}
}
