package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.ILocalSyslibObject;

import org.eclipse.core.runtime.IPath;

/** The SYSLIB of an SCLM member for a local syntax check: the local copies' folders, in search order. */
public class SCLMLocalSyslibObject implements ILocalSyslibObject {

	private IPath[] localSyslib;

	public IPath[] getLocalSyslib() {
		return localSyslib;
	}

	public void setLocalSyslib(IPath[] localSyslib) {
		this.localSyslib = localSyslib;
	}
}
