// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources.impl;

import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;

/** A policy resource a connector generates. */
public class BasePolicyDescriptor implements IPolicyDescriptor {
	private final Object data;
	private final String name;
	private final String path;
	private final String policyName;
	private final String policyType;
	private final String fileExtension;

	public BasePolicyDescriptor(Object data, String name, String path, String policyName, String policyType,
			String fileExtension) {
		this.data = data;
		this.name = name;
		this.path = path;
		this.policyName = policyName;
		this.policyType = policyType;
		this.fileExtension = fileExtension;
	}

	public Object getData() { return data; }
	public String getName() { return name; }
	public String getPath() { return path; }
	public String getFileExtension() { return fileExtension; }
	public String getPolicyName() { return policyName; }
	public String getPolicyType() { return policyType; }
}
