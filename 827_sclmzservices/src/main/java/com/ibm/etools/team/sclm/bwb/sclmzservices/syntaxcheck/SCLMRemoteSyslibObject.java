package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

/** The SYSLIB concatenation of an SCLM member on the host: data set identifiers, in search order. */
public class SCLMRemoteSyslibObject implements IRemoteSyslibObject {

	private IZOSResourceIdentifier[] remoteSyslib;

	/** The identifiers set, as the framework's identifier type (those of another type are left out). */
	public ZOSResourceIdentifier[] getRemoteSyslib() {
		if (remoteSyslib == null || remoteSyslib instanceof ZOSResourceIdentifier[]) {
			return (ZOSResourceIdentifier[]) remoteSyslib;
		}
		java.util.List<ZOSResourceIdentifier> ids = new java.util.ArrayList<ZOSResourceIdentifier>();
		for (IZOSResourceIdentifier id : remoteSyslib) {
			if (id instanceof ZOSResourceIdentifier) {
				ids.add((ZOSResourceIdentifier) id);
			}
		}
		return ids.toArray(new ZOSResourceIdentifier[ids.size()]);
	}

	public void setRemoteSyslib(IZOSResourceIdentifier[] remoteSyslib) {
		this.remoteSyslib = remoteSyslib;
	}
}
