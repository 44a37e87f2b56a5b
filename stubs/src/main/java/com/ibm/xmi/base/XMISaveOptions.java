// Stand-in for com.ibm.xmi.base.XMISaveOptions, the maker's XMI toolkit's save options (pre-EMF 2),
// which no registry serves. It only holds the option number its callers set and read back; EMF 2
// resources take their save options as a map, so the number is not turned into XMI settings here.
package com.ibm.xmi.base;

public class XMISaveOptions {

	private int option = -1;

	public void setOption(int option) {
		this.option = option;
	}

	public int getOption() {
		return option;
	}
}
