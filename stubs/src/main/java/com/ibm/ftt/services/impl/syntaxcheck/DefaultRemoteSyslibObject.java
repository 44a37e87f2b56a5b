/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;
import java.util.ArrayList;
import java.util.List;

/** The SYSLIB data sets of a remote syntax check. */
public class DefaultRemoteSyslibObject implements IRemoteSyslibObject {
	private IZOSResourceIdentifier[] syslib = new IZOSResourceIdentifier[0];

	public ZOSResourceIdentifier[] getRemoteSyslib() {
		List<ZOSResourceIdentifier> ids = new ArrayList<ZOSResourceIdentifier>();
		for (IZOSResourceIdentifier id : syslib) {
			if (id instanceof ZOSResourceIdentifier) {
				ids.add((ZOSResourceIdentifier) id);
			} else if (id != null) {
				com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier copy = new com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier();
				copy.setSystem(id.getSystem());
				copy.setDataSetName(id.getDataSetName());
				copy.setMemberName(id.getMemberName());
				ids.add(copy);
			}
		}
		return ids.toArray(new ZOSResourceIdentifier[ids.size()]);
	}

	public void setRemoteSyslib(IZOSResourceIdentifier[] syslib) {
		this.syslib = syslib;
	}
}
