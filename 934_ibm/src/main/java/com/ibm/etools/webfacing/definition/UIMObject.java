package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.core.model.IUIMFile;

/**
 * Represents a UIM file path member reference (lib-srcpf-member) and a UIM model, so that
 * generated UIM artifacts found under that path can be attached to the right UIM file.
 */
public class UIMObject {
	/**
	 * This is the deepest folder of the UIM path. Its parents srcpf and library are reached
	 * through getParentFolder.
	 */
	private MemberFolder mem;
	
	/**
	 * checkFile adds matched generated objects to this file, so it must be set together with mem.
	 */
	private IUIMFile uimFile;
	/**
	 * @return MemberFolder
	 */
	public MemberFolder getMem() {
		return mem;
	}

	/**
	 * Sets the mem.
	 * @param mem The mem to set
	 */
	public void setMem(MemberFolder mem) {
		this.mem = mem;
	}

	/**
	 * Returns the uimFile.
	 * @return IUIMFile
	 */
	public IUIMFile getUimFile() {
		return uimFile;
	}

	/**
	 * Sets the uimFile.
	 * @param uimFile The uimFile to set
	 */
	public void setUimFile(IUIMFile uimFile) {
		this.uimFile = uimFile;
	}
}
